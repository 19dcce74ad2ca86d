// Paper API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
    private final Map<Location, Block> blocks = new HashMap<>();
    public final List<Sound> sounds = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
    }

    /**
     * Records the sound, ignoring location, volume and pitch, instead of playing it.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
}
