// Plays the server: loads the jar, enables it, fells five logs.
package demo;

import java.io.File;
import java.util.Map;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Example {
    public static void main(String[] args) throws Exception {
        Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().loadPlugin(new File(args[0])));
        // Bukkit's World and Player are interfaces; only these stubs let them be constructed
        // directly.
        World world = new World();
        for (int y = 0; y < 5; y++) {
            world.getBlockAt(0, y, 0).setType(Material.OAK_LOG);
        }
        Player player = new Player();
        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_AXE, Map.of()));
        player.breakBlock(world.getBlockAt(0, 0, 0));
        while (Bukkit.tick()) {
        }
        System.out.println(world.sounds.size() + " of 5 logs fell");
    }
}
