// Stand-in for the game server: it loads the plug-in, keeps the players online and hands them
// their typed commands. It does the host's part and no more.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
    /** The server whose plug-in is being constructed, for the plug-in's base class. */
    public static Server loading;
    private final PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
    private final List<Player> players = new ArrayList<Player>();
    private JavaPlugin plugin;

    /** Constructs the class that plugin.yml's main names, then enables it. */
    public void enable() throws ReflectiveOperationException {
        loading = this;
        this.plugin = (JavaPlugin) Class.forName(this.description.getMain()).getDeclaredConstructor().newInstance();
        this.plugin.onEnable();
    }

    public void disable() {
        this.plugin.onDisable();
    }

    public void join(final Player player) {
        this.players.add(player);
    }

    /** Prints the message on the console and sends it to every player online. */
    public int broadcastMessage(final String message) {
        System.out.println("[broadcast] " + message);
        for (final Player player : this.players) {
            player.sendMessage(message);
        }
        return this.players.size();
    }

    /** Runs a chat line such as "/newvideo URL" if plugin.yml has its label, ignoring case. */
    public boolean dispatchCommand(final CommandSender sender, final String line) {
        final String[] words = line.replaceFirst("^/", "").split(" ");
        final String label = words[0].toLowerCase(Locale.ROOT);
        for (final String name : this.description.getCommands()) {
            if (name.equalsIgnoreCase(label)) {
                return this.plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command: /" + label);
        return false;
    }

    /** args: a player's name, then its permissions. Each line of input is a command it types. */
    public static void main(final String[] args) throws Exception {
        final Server server = new Server();
        server.enable();
        final Player player = new Player(args[0], Arrays.copyOfRange(args, 1, args.length));
        server.join(player);
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.dispatchCommand(player, line);
        }
        server.disable();
    }
}
