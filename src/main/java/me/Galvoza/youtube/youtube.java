/*
 * Runs a Bukkit plugin that sends chat announcements when someone starts or stops recording or
 * streaming, or posts a new video, and that looks up channel text stored in the plugin
 * configuration. The YouTube and Twitch prefixes are read once, when the plugin object is built.
 * The per-command colors and messages are read from the configuration on every command. onCommand
 * checks each label in a run of separate if blocks, not else-if, so one call can match more than
 * one block. Only the youtubeversion branch returns true; every other path falls through to return
 * false.
 */
package me.Galvoza.youtube;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class youtube extends JavaPlugin
{
    /**
     * Logs through the shared logger named "Minecraft", so these lines appear in the server's main
     * log rather than under a plugin-specific logger.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    public static youtube plugin;
    /**
     * Built while the instance is created, with '&' codes turned into Bukkit color codes. No shown
     * code reassigns this field, so the reload command does not change the prefix.
     */
    public String youtubeprefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("youtubeprefix"));
    /**
     * Used in place of the YouTube prefix by the streaming, stopstreaming and streamer branches.
     */
    public String twitchprefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("twitchprefix"));
    public FileConfiguration config;
    
    public void onDisable() {
        final PluginDescriptionFile pdfFile = this.getDescription();
        // Logs the plugin name from plugin.yml followed by a fixed Russian disable notice.
        this.logger.info(String.valueOf(pdfFile.getName()) + " Был Выключен");
    }
    
    public void onEnable() {
        final PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(String.valueOf(pdfFile.getName()) + " Version " + pdfFile.getVersion() + " Был Включен");
        // With copyDefaults(false), saveConfig writes the loaded configuration to config.yml
        // without copying in values that exist only as defaults.
        this.getConfig().options().copyDefaults(false);
        this.saveConfig();
    }
    
    /**
     * Matches on commandLabel, the label the sender typed, compared case-insensitively. A sender
     * without the needed permission gets no message from that branch and simply reaches the final
     * return false.
     */
    public boolean onCommand(final CommandSender sender, final Command cmd, final String commandLabel, final String[] args) {
        final PluginDescriptionFile pdfFile = this.getDescription();
        final String name = sender.getName();
        // This is only another name for sender, so it can be the console as well as a player.
        final CommandSender player = sender;
        if (commandLabel.equalsIgnoreCase("newvideo") && player.hasPermission("youtube.newvideo")) {
            // Only args[0] is used; any further arguments are ignored.
            if (args.length == 0) {
                sender.sendMessage(ChatColor.RED + "Укажите допустимый URL-адрес: /newvideo URL");
            }
            else {
                this.getServer().broadcastMessage(this.youtubeprefix + ChatColor.AQUA + ChatColor.BOLD + name + ChatColor.GOLD + " Только что Загрузил новое видео!");
                // For example, Alex running "/newvideo link" broadcasts two lines to everyone: the
                // prefix with Alex's name, then the prefix, the Russian word for link and "link".
                this.getServer().broadcastMessage(this.youtubeprefix + ChatColor.GOLD + " Ссылка" + ChatColor.AQUA + args[0]);
            }
        }
        if (commandLabel.equalsIgnoreCase("recording") && player.hasPermission("youtube.use")) {
            // Read on each call, so edits take effect after a reload without rebuilding the
            // object.
            final String recordingnamecolor = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("recordingnamecolor"));
            final String recordingmsg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("recordingmsg"));
            this.getServer().broadcastMessage(this.youtubeprefix + recordingnamecolor + " " + name + " " + recordingmsg);
        }
        // This branch has no permission check, so any sender who can run the command triggers the
        // broadcast.
        if (commandLabel.equalsIgnoreCase("stoprecording")) {
            final String stoprecordingnamecolor = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("stoprecordingnamecolor"));
            final String stoprecordingmsg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("stoprecordingmsg"));
            this.getServer().broadcastMessage(this.youtubeprefix + stoprecordingnamecolor + " " + name + " " + stoprecordingmsg);
        }
        if (commandLabel.equalsIgnoreCase("streaming") && player.hasPermission("youtube.stream")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.RED + "Укажите допустимый URL-адрес: /streaming URL");
            }
            else {
                final String streamingnamecolor = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("streamingnamecolor"));
                final String streamingmsg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("streamingmsg"));
                // Same layout as the recording broadcast, but with the Twitch prefix and the
                // streaming color and message keys.
                this.getServer().broadcastMessage(this.twitchprefix + streamingnamecolor + " " + name + " " + streamingmsg);
                this.getServer().broadcastMessage(this.twitchprefix + ChatColor.GOLD + " Посмотрите мой канал! Ссылка:" + ChatColor.AQUA + args[0]);
            }
        }
        if (commandLabel.equalsIgnoreCase("stopstreaming")) {
            final String stopstreamingnamecolor = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("stopstreamingnamecolor"));
            final String stopstreamingmsg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("stopstreamingmsg"));
            this.getServer().broadcastMessage(this.twitchprefix + stopstreamingnamecolor + " " + name + " " + stopstreamingmsg);
        }
        // Prints only a pointer to page 1; the pages themselves come from the one-argument check
        // below.
        if (commandLabel.equalsIgnoreCase("youtubehelp") && player.hasPermission("youtube.help") && args.length == 0) {
            sender.sendMessage(ChatColor.RED + "Посмотреть помощь по плагину: /youtubehelp 1");
        }
        // Help pages are shown for any command given exactly one argument
        if (args.length == 1) {
            // Because the check ignores the label, "/recording 1" from a sender with youtube.use
            // both broadcasts the recording line and shows this page to the sender.
            if (args[0].equalsIgnoreCase("1")) {
                player.sendMessage(String.valueOf(ChatColor.GOLD) + "----------------[ " + String.valueOf(ChatColor.WHITE) + ChatColor.BOLD + "You" + ChatColor.DARK_RED + ChatColor.BOLD + "Tube" + ChatColor.DARK_AQUA + "Страница помощи 1" + ChatColor.GOLD + " ]----------------");
                player.sendMessage(String.valueOf(ChatColor.GREEN) + "Страница помощи 2" + ChatColor.GOLD + "/youtubehelp 2");
                player.sendMessage(String.valueOf(ChatColor.GOLD) + "/youtubeversion" + ChatColor.GREEN + " - Узнать версию плагина!");
                player.sendMessage(String.valueOf(ChatColor.GOLD) + "/recording" + ChatColor.GREEN + " - Узнать кто сейчас снимает.");
                player.sendMessage(String.valueOf(ChatColor.GOLD) + "/stoprecording" + ChatColor.GREEN + " - Узнать кто перестал записывать.");
                player.sendMessage(String.valueOf(ChatColor.GOLD) + "/newvideo URL" + ChatColor.GREEN + " - Транслировать своё новое видео");
            }
            if (args[0].equalsIgnoreCase("2")) {
                player.sendMessage(String.valueOf(ChatColor.GOLD) + "----------------[ " + String.valueOf(ChatColor.WHITE) + ChatColor.BOLD + "You" + ChatColor.DARK_RED + ChatColor.BOLD + "Tube" + ChatColor.DARK_AQUA + " Страница помощи 2" + ChatColor.GOLD + " ]----------------");
                player.sendMessage(String.valueOf(ChatColor.GOLD) + "/streaming URL" + ChatColor.GREEN + " - Добавить стрим.");
                player.sendMessage(String.valueOf(ChatColor.GOLD) + "/stopstreaming" + ChatColor.GREEN + " - Узнать кто перестал записывать.");
                player.sendMessage(String.valueOf(ChatColor.GOLD) + "/youtuber username" + ChatColor.GREEN + " - Указать свой канал.");
                player.sendMessage(String.valueOf(ChatColor.GOLD) + "/streamer username" + ChatColor.GREEN + " - Добавить URL канала стримера.");
            }
        }
        if (commandLabel.equalsIgnoreCase("youtubeversion") && player.hasPermission("youtube.version")) {
            // This is the only path that returns true, which also skips every later block for this
            // call.
            player.sendMessage(this.youtubeprefix + ChatColor.GREEN + " Version " + ChatColor.GOLD + ": " + ChatColor.RED + pdfFile.getVersion());
            return true;
        }
        if (commandLabel.equalsIgnoreCase("youtube")) {
            // Only the header line needs youtube.youtube; the three lines after it are sent to
            // every sender of /youtube.
            if (player.hasPermission("youtube.youtube")) {
                player.sendMessage(String.valueOf(ChatColor.GOLD) + "-----------------[ " + String.valueOf(ChatColor.WHITE) + ChatColor.BOLD + "You" + ChatColor.DARK_RED + ChatColor.BOLD + "Tube" + ChatColor.DARK_AQUA + " Плагин" + ChatColor.GOLD + " ]-----------------");
            }
            player.sendMessage(String.valueOf(ChatColor.GREEN) + " Плагин перевёл" + ChatColor.AQUA + ChatColor.BOLD + " PlainFox");
            player.sendMessage(String.valueOf(ChatColor.GREEN) + "Version " + ChatColor.GOLD + ": " + ChatColor.RED + pdfFile.getVersion());
            player.sendMessage(String.valueOf(ChatColor.GREEN) + "Помощь по плагину " + ChatColor.GOLD + "/youtubehelp 1");
        }
        if (commandLabel.equalsIgnoreCase("youtuber") && player.hasPermission("youtube.youtuber")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.RED + "Укажите действительный канал YouTube!");
            }
            else {
                // The argument becomes part of the config path, so "/youtuber Alex" reads
                // Youtubers.Alex. An argument such as "a.b" reads the nested key Youtubers.a.b.
                final String youtuberstr = this.getConfig().getString("Youtubers." + args[0]);
                // getString returns null when the key is absent, which here produces the same
                // error as giving no argument.
                if (youtuberstr == null) {
                    sender.sendMessage(ChatColor.RED + "Укажите действительный канал YouTube!");
                }
                else {
                    player.sendMessage(this.youtubeprefix + ChatColor.WHITE + youtuberstr);
                }
            }
        }
        if (commandLabel.equalsIgnoreCase("streamer") && player.hasPermission("youtube.streamer")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.RED + "Укажите действительный стрим!");
            }
            else {
                // This follows the same rule as /youtuber but under "Streamers.", so "/streamer
                // Alex" reads Streamers.Alex.
                final String streamerstr = this.getConfig().getString("Streamers." + args[0]);
                // A missing Streamers entry gets an error message in the same way as an empty
                // argument.
                if (streamerstr == null) {
                    sender.sendMessage(ChatColor.RED + "казите действительный стрим!");
                }
                else {
                    player.sendMessage(this.twitchprefix + ChatColor.WHITE + streamerstr);
                }
            }
        }
        if (commandLabel.equalsIgnoreCase("youtubereload") && player.hasPermission("youtube.reload")) {
            // reloadConfig reads config.yml from disk again. The getConfig call on the next line
            // discards its result.
            this.reloadConfig();
            this.getConfig();
            // The confirmation is sent only when no arguments are given; the reload itself happens
            // either way.
            if (args.length == 0) {
                sender.sendMessage(ChatColor.GREEN + "Плагин перезагружен. Перевод от PlainFox'a");
            }
        }
        // Reached by every command except youtubeversion, and Bukkit treats false as a failed
        // command when handling usage.
        return false;
    }
}
