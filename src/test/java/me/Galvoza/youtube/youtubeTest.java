/*
 * Runs the plug-in on the stub server and checks the chat lines each command sends. Each test
 * starts with no config file. start builds a server, enables the plug-in, then joins Steve with
 * the permissions the test names and Alex with none. type clears both players' inboxes, dispatches
 * one line as the given sender and returns the chosen hearer's messages. ownerWrites puts a
 * config.yml in place, before start to seed channels or after it to test a reload.
 */
package me.Galvoza.youtube;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

/** Steve holds the permissions a test gives, Alex none. */
public class youtubeTest
{
    /**
     * Every broadcast expected below begins with one of these prefixes; the reload test expects
     * YOUTUBE to stay even after config.yml sets youtubeprefix.
     */
    private static final String YOUTUBE = "§f[§cYouTube§f]";
    private static final String TWITCH = "§f[§5Twitch§f]";
    /**
     * Relative to the working directory, the same path the stub JavaPlugin builds from
     * plugin.yml's name.
     */
    private final File config = new File("plugins/YouTube/config.yml");
    private Server server;
    private TestPlayer steve;
    private TestPlayer alex;

    /**
     * Records messages instead of printing them, so a test can compare exactly what one player
     * saw.
     */
    private static class TestPlayer extends Player
    {
        final List<String> received = new ArrayList<String>();

        TestPlayer(final String name, final String... permissions) {
            super(name, permissions);
        }

        public void sendMessage(final String message) {
            received.add(message);
        }
    }

    @Before
    public void freshConfig() {
        // Runs before each test so the plug-in starts from its packed defaults; when no file
        // exists, delete returns false and that is ignored.
        config.delete();
    }

    private void start(final String... permissions) throws Exception {
        server = new Server();
        server.enable();
        steve = new TestPlayer("Steve", permissions);
        alex = new TestPlayer("Alex");
        // Players join after enable, so anything the plug-in broadcasts while enabling reaches no
        // one.
        server.join(steve);
        server.join(alex);
    }

    /** Who types the line; returns what the hearer receives from it. */
    private List<String> type(final CommandSender who, final String line, final TestPlayer hearer) {
        // Clearing both inboxes makes the result hold only this line's output; the same list
        // object is returned, so the next type call empties it.
        steve.received.clear();
        alex.received.clear();
        server.dispatchCommand(who, line);
        return hearer.received;
    }

    private void ownerWrites(final String yaml) throws Exception {
        // mkdirs covers a first run, when the plug-in folder does not exist yet.
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void startLogsAndWritesConfigAndStopLogs() throws Exception {
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        final StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        handler.setEncoding("UTF-8");
        // The Minecraft logger is global, so the handler is removed again before the test ends.
        Logger.getLogger("Minecraft").addHandler(handler);
        start();
        assertTrue(config.exists());
        server.disable();
        // StreamHandler buffers its output, so without flush the byte stream may still be empty.
        handler.flush();
        Logger.getLogger("Minecraft").removeHandler(handler);
        // (?s) lets .* cross line breaks, so the pattern only requires the enable line to appear
        // somewhere before the disable line.
        assertTrue(log.toString("UTF-8").matches("(?s).*YouTube Version 1.0 Был Включен.*YouTube Был Выключен.*"));
    }

    @Test
    public void newVideoBroadcastsNameAndLink() throws Exception {
        start("youtube.newvideo");
        assertEquals(asList(YOUTUBE + "§b§lSteve§6 Только что Загрузил новое видео!", YOUTUBE + "§6 Ссылка§bhttps://youtu.be/x"),
                type(steve, "/newvideo https://youtu.be/x", alex));
        // A missing URL sends only the sender a hint; the next assertion checks that Alex heard
        // nothing.
        assertEquals(asList("§cУкажите допустимый URL-адрес: /newvideo URL"), type(steve, "/newvideo", steve));
        assertTrue(alex.received.isEmpty());
        // Alex lacks youtube.newvideo, so Steve receives nothing.
        assertTrue(type(alex, "/newvideo https://youtu.be/x", steve).isEmpty());
    }

    @Test
    public void recordingAndStopRecordingBroadcastName() throws Exception {
        start("youtube.use");
        assertEquals(asList(YOUTUBE + "§b Steve §6начал запись видео!"), type(steve, "/recording", alex));
        assertEquals(asList(YOUTUBE + "§b Alex §6закончил запись видео."), type(alex, "/stoprecording", steve));
        // A sender that is not a Player and holds every permission; its name appears in the
        // broadcast as given.
        final CommandSender console = new CommandSender() {
            public String getName() {
                return "CONSOLE";
            }

            public boolean hasPermission(final String permission) {
                return true;
            }

            public void sendMessage(final String message) {
            }
        };
        assertEquals(asList(YOUTUBE + "§b CONSOLE §6начал запись видео!"), type(console, "/recording", alex));
    }

    @Test
    public void streamingAndStopStreamingUseTwitchPrefix() throws Exception {
        start("youtube.stream");
        assertEquals(asList(TWITCH + "§d Steve §6начал стрим!", TWITCH + "§6 Посмотрите мой канал! Ссылка:§bhttps://twitch.tv/s"),
                type(steve, "/streaming https://twitch.tv/s", alex));
        assertEquals(asList("§cУкажите допустимый URL-адрес: /streaming URL"), type(steve, "/streaming", steve));
        assertEquals(asList(TWITCH + "§d Alex §6закончил стрим."), type(alex, "/stopstreaming", steve));
    }

    @Test
    public void helpHintAndPagesForAnyOneArgumentCommand() throws Exception {
        start("youtube.help");
        assertEquals(asList("§cПосмотреть помощь по плагину: /youtubehelp 1"), type(steve, "/youtubehelp", steve));
        // Index 5 is the sixth line the sender receives for page 1.
        assertEquals("§6/newvideo URL§a - Транслировать своё новое видео", type(steve, "/youtubehelp 1", steve).get(5));
        assertTrue(type(alex, "/youtubehelp", alex).isEmpty());
        // Alex holds no permissions, yet /youtuber with the single argument 2 yields help page 2,
        // whose fifth line is expected here.
        assertEquals("§6/streamer username§a - Добавить URL канала стримера.", type(alex, "/youtuber 2", alex).get(4));
    }

    @Test
    public void versionAndAboutShowPluginYmlVersion() throws Exception {
        start("youtube.version", "youtube.youtube");
        assertEquals(asList(YOUTUBE + "§a Version §6: §c1.0"), type(steve, "/youtubeversion", steve));
        // Steve gets four lines, while Alex, without youtube.youtube, gets the three below.
        assertEquals(4, type(steve, "/youtube", steve).size());
        assertEquals(asList("§a Плагин перевёл§b§l PlainFox", "§aVersion §6: §c1.0", "§aПомощь по плагину §6/youtubehelp 1"),
                type(alex, "/youtube", alex));
    }

    @Test
    public void youtuberAndStreamerReadOwnersChannels() throws Exception {
        // Written before start so the plug-in reads these channels when it loads its config.
        ownerWrites("Youtubers:\n  Steve: https://youtube.com/@steve\nStreamers:\n  Alex: https://twitch.tv/alex\n");
        start("youtube.youtuber", "youtube.streamer");
        assertEquals(asList(YOUTUBE + "§fhttps://youtube.com/@steve"), type(steve, "/youtuber Steve", steve));
        // An unknown name and a missing name both produce the same error line.
        assertEquals(asList("§cУкажите действительный канал YouTube!"), type(steve, "/youtuber Bob", steve));
        assertEquals(asList("§cУкажите действительный канал YouTube!"), type(steve, "/youtuber", steve));
        assertEquals(asList(TWITCH + "§fhttps://twitch.tv/alex"), type(steve, "/streamer Alex", steve));
        // Only the red colour code of the error is checked.
        assertTrue(type(steve, "/streamer Bob", steve).get(0).startsWith("§c"));
    }

    @Test
    public void reloadRereadsMessagesButKeepsPrefixes() throws Exception {
        start("youtube.use", "youtube.reload");
        // Written after start, so only /youtubereload can pick these values up.
        ownerWrites("youtubeprefix: '&eНОВЫЙ'\nrecordingmsg: '&aснова снимает!'\n");
        assertEquals(asList("§aПлагин перезагружен. Перевод от PlainFox'a"), type(steve, "/youtubereload", steve));
        // The text comes from the rewritten recordingmsg, while the prefix is still the original
        // YOUTUBE.
        assertEquals(asList(YOUTUBE + "§b Steve §aснова снимает!"), type(steve, "/recording", alex));
    }
}
