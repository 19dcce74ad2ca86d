// Paper API stand-in.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private static final List<BukkitRunnable> WAITING = new ArrayList<>();
    private long wait;
    private long period;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        wait = delay;
        this.period = period;
        WAITING.add(this);
    }

    /**
     * Removes silently if never scheduled; Bukkit throws IllegalStateException.
     */
    public void cancel() { WAITING.remove(this); }

    public static boolean tick() {
        for (BukkitRunnable task : new ArrayList<>(WAITING)) {
            if (task.wait-- <= 0) {
                task.wait = task.period - 1;
                task.run();
            }
        }
        return !WAITING.isEmpty();
    }
}
