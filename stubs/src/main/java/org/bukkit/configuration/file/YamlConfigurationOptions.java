// Paper API stand-in.
package org.bukkit.configuration.file;

/**
 * Both options are ignored here; Bukkit stores them.
 */
public class YamlConfigurationOptions {
    public YamlConfigurationOptions header(String header) { return this; }

    public YamlConfigurationOptions copyDefaults(boolean copy) { return this; }
}
