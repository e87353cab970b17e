// Stand-in for the server API's plug-in base class: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** Ready while the plug-in is constructed; its config is plugins/NAME/config.yml. */
public abstract class JavaPlugin
{
    private final Server server = Server.loading;
    private final PluginDescriptionFile description = new PluginDescriptionFile(this.getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    private FileConfiguration config;

    public PluginDescriptionFile getDescription() {
        return this.description;
    }

    public Server getServer() {
        return this.server;
    }

    public FileConfiguration getConfig() {
        if (this.config == null) {
            this.reloadConfig();
        }
        return this.config;
    }

    public void reloadConfig() {
        final File file = new File(new File("plugins", this.description.getName()), "config.yml");
        try {
            this.config = new FileConfiguration(file, this.getClass().getClassLoader().getResourceAsStream("config.yml"));
        }
        catch (IOException e) {
            // Unlike Bukkit's JavaPlugin, which logs failed config loads and saves, this stub lets
            // the IOException escape as UncheckedIOException, both here and in saveConfig.
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            this.getConfig().save();
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        return false;
    }
}
