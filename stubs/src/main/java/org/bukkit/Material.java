// Paper API stand-in.
package org.bukkit;

public enum Material {
    AIR, OAK_LOG, CRIMSON_STEM, WARPED_STEM, OAK_LEAVES, DIAMOND_PICKAXE, GOLDEN_AXE, DIAMOND_AXE;

    /**
     * Matches exact names, ignoring case; Bukkit also strips a minecraft: prefix.
     */
    public static Material matchMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equalsIgnoreCase(name)) {
                return material;
            }
        }
        return null;
    }
}
