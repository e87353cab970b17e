// Stand-in for the server API's YAML configuration: only what the plug-in calls, read and
// written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * The values of one YAML file, over the defaults packed in the plug-in.
 */
public class FileConfiguration
{
    private final File file;
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    /**
     * Reads file, or starts empty when it does not exist yet.
     */
    public FileConfiguration(final File file, final InputStream defaults) throws IOException {
        this.file = file;
        this.values = file.exists() ? load(new FileInputStream(file)) : new LinkedHashMap<String, Object>();
        this.defaults = load(defaults);
    }

    /**
     * A dotted path walks nested sections: "Youtubers.Steve" is the key Steve in the section
     * Youtubers. Falls back to the defaults; null when neither has the path.
     */
    public String getString(final String path) {
        Object value = get(this.values, path);
        if (value == null) {
            value = get(this.defaults, path);
        }
        return value == null ? null : String.valueOf(value);
    }

    public Options options() {
        return new Options();
    }

    /**
     * Writes the values to the file, over the top-level defaults if copyDefaults is on.
     */
    public void save() throws IOException {
        this.file.getParentFile().mkdirs();
        final Map<String, Object> written = new LinkedHashMap<String, Object>();
        if (this.copyDefaults) {
            written.putAll(this.defaults);
        }
        written.putAll(this.values);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(this.file), StandardCharsets.UTF_8)) {
            new Yaml().dump(written, out);
        }
    }

    public class Options
    {
        public Options copyDefaults(final boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    private static Map<String, Object> load(final InputStream in) throws IOException {
        try (InputStream yaml = in) {
            final Map<String, Object> map = new Yaml().load(yaml);
            return map == null ? new LinkedHashMap<String, Object>() : map;
        }
    }

    private static Object get(final Map<?, ?> section, final String path) {
        final int dot = path.indexOf('.');
        if (dot < 0) {
            return section.get(path);
        }
        final Object inner = section.get(path.substring(0, dot));
        return inner instanceof Map ? get((Map<?, ?>) inner, path.substring(dot + 1)) : null;
    }
}
