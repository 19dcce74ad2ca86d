// Paper API stand-in.
package org.bukkit;

/**
 * Int coordinates, unlike Bukkit's double-based Location.
 */
public record Location(World world, int x, int y, int z) {
    public double distance(Location other) { return Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z); }
}
