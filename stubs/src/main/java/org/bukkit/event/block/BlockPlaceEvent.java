// Paper API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Holds only the block; Bukkit's event also holds the player.
 */
public record BlockPlaceEvent(Block getBlock) {
}
