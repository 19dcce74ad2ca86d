// Paper API stand-in.
package org.bukkit.block;

import java.util.*;

import org.bukkit.*;
import org.bukkit.metadata.MetadataValue;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    private final Map<String, MetadataValue> metadata = new HashMap<>();

    public Block(Location location) { this.location = location; }

    public Location getLocation() { return location; }

    public World getWorld() { return location.world(); }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public Block getRelative(int x, int y, int z) {
        return getWorld().getBlockAt(location.x() + x, location.y() + y, location.z() + z);
    }

    public Block getRelative(BlockFace face) { return getRelative(face.x, face.y, face.z); }

    /**
     * Only sets air; Bukkit also drops the block's items and returns whether it broke.
     */
    public void breakNaturally() { type = Material.AIR; }

    public void setMetadata(String key, MetadataValue value) { metadata.put(key, value); }

    public List<MetadataValue> getMetadata(String key) {
        return metadata.containsKey(key) ? List.of(metadata.get(key)) : List.of();
    }
}
