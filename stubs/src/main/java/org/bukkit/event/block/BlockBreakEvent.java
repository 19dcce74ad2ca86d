// Paper API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Cancellation is fixed at construction; Bukkit's event has setCancelled.
 */
public record BlockBreakEvent(Block getBlock, Player getPlayer, boolean isCancelled) {
}
