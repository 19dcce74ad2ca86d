// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player {
    private final PlayerInventory inventory = new PlayerInventory();
    public boolean sneaking;
    public String actionBar;

    public PlayerInventory getInventory() { return inventory; }

    public boolean isSneaking() { return sneaking; }

    /**
     * Keeps the message in a field; Bukkit shows it to the client.
     */
    public void sendActionBar(String message) { actionBar = message; }

    public void breakBlock(Block block) {
        Bukkit.getPluginManager().callEvent(new BlockBreakEvent(block, this, false));
        block.breakNaturally();
    }
}
