// Paper API stand-in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public final class Bukkit {
    private static final PluginManager PLUGIN_MANAGER = new PluginManager();

    public static PluginManager getPluginManager() { return PLUGIN_MANAGER; }

    /**
     * Bukkit has no tick; here it runs one scheduler round.
     */
    public static boolean tick() { return BukkitRunnable.tick(); }
}
