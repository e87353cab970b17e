// Stand-in for the server API's plug-in description: what the plug-in and the stand-in server
// read from plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(final InputStream pluginYml) {
        this.yaml = new Yaml().load(pluginYml);
    }

    public String getName() {
        return String.valueOf(this.yaml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(this.yaml.get("version"));
    }

    public String getMain() {
        return String.valueOf(this.yaml.get("main"));
    }

    @SuppressWarnings("unchecked")
    public Set<String> getCommands() {
        return ((Map<String, Object>) this.yaml.get("commands")).keySet();
    }
}
