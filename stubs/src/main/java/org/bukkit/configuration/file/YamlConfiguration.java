// Paper API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> values;

    private YamlConfiguration(Map<String, Object> values) { this.values = values; }

    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return new YamlConfiguration(new Yaml().load(file.exists() ? Files.readString(file.toPath()) : "{}"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dump(values));
    }

    public YamlConfigurationOptions options() { return new YamlConfigurationOptions(); }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> section ? section.get(key) : null;
        }
        return value;
    }

    public boolean isSet(String path) { return get(path) != null; }

    /**
     * Puts the value into the loaded map under the whole dotted path as one key; Bukkit keeps
     * defaults apart and nests dotted paths.
     */
    public void addDefault(String path, Object value) { values.putIfAbsent(path, value); }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) { return isSet(path) ? get(path).toString() : def; }

    public int getInt(String path) { return get(path) instanceof Number value ? value.intValue() : 0; }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    public boolean isConfigurationSection(String path) { return get(path) instanceof Map; }

    public YamlConfiguration getConfigurationSection(String path) {
        return isConfigurationSection(path) ? new YamlConfiguration((Map<String, Object>) get(path)) : null;
    }

    /**
     * Ignores deep and lists only top-level keys.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }
}
