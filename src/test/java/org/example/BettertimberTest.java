/*
 * Drives the built plugin through the stub server: setup loads and enables it once, then each test
 * stacks logs in a fresh World, breaks the lowest with a fresh Player and runs the scheduler dry.
 * Recorded sounds count felled logs and add up across one test's chops. Config and plugin outlive
 * each test, so tests that rewrite the config restore defaults.
 */
package org.example;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.*;
import java.util.Map;

import org.bukkit.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.inventory.ItemStack;
import org.junit.*;

public class BettertimberTest {
    private static final Path CONFIG = Path.of("plugins/bettertimber/config.yml");
    private static final ItemStack AXE = new ItemStack(Material.DIAMOND_AXE, Map.of());
    private static bettertimber plugin;
    private static String defaults;
    private final World world = new World();
    private final Player player = new Player();

    @BeforeClass
    public static void enable() throws Exception {
        // Set before loading so that bStats skips its check that its classes were relocated.
        System.setProperty("bstats.relocatecheck", "false");
        // Deleting first means both files checked later must come from this run's enable.
        Files.deleteIfExists(CONFIG);
        new File("plugins/bStats/config.yml").delete();
        plugin = (bettertimber) Bukkit.getPluginManager().loadPlugin(new File("target/classes"));
        Bukkit.getPluginManager().enablePlugin(plugin);
        defaults = Files.readString(CONFIG);
    }

    /**
     * Overwrites the whole file, so omitted keys are gone until defaults is written back; the stub
     * rereads the file only on reload.
     */
    private static void configure(String yaml) throws Exception {
        Files.writeString(CONFIG, yaml);
        plugin.reloadConfig();
    }

    private int chop(int logs, ItemStack item) {
        for (int y = 0; y < logs; y++) {
            world.getBlockAt(0, y, 0).setType(Material.OAK_LOG);
        }
        player.getInventory().setItemInMainHand(item);
        player.breakBlock(world.getBlockAt(0, 0, 0));
        // Ends only when no task is waiting, so a task that never cancels hangs the test.
        while (Bukkit.tick()) {
        }
        return world.sounds.size();
    }

    @Test
    public void enablingWritesTheConfigFiles() {
        assertTrue(new File("plugins/bStats/config.yml").exists());
    }

    @Test
    public void fellsLogsTouchingByFaceEdgeOrCorner() {
        // (1,3,1) meets the top log (0,2,0) only at a corner, so 4 is the three stacked logs plus
        // it.
        world.getBlockAt(1, 3, 1).setType(Material.OAK_LOG);
        world.getBlockAt(0, 3, 0).setType(Material.OAK_LEAVES);
        assertEquals(4, chop(3, AXE));
        assertEquals(Material.OAK_LEAVES, world.getBlockAt(0, 3, 0).getType());
    }

    @Test
    public void placedLogFellsNothingElse() {
        // World caches blocks by location, so when chop sets this block's type again it keeps what
        // the place event attached.
        world.getBlockAt(0, 1, 0).setType(Material.OAK_LOG);
        Bukkit.getPluginManager().callEvent(new BlockPlaceEvent(world.getBlockAt(0, 1, 0)));
        assertEquals(1, chop(3, AXE));
        player.breakBlock(world.getBlockAt(0, 1, 0));
        Bukkit.getPluginManager().callEvent(new BlockBreakEvent(world.getBlockAt(0, 2, 0), player, true));
        // Still 1 in total: breaking (0,1,0), a cancelled break above it and breaking the base
        // again add no sound.
        assertEquals(1, chop(0, AXE));
    }

    @Test
    public void sneakingFellsNothingUnlessDisabled() throws Exception {
        configure("sneak_skip_message: Sneaked");
        player.sneaking = true;
        assertEquals(0, chop(3, AXE));
        assertEquals("Sneaked", player.actionBar);
        configure("sneak_skip_enabled: false");
        assertEquals(3, chop(3, AXE));
        configure(defaults);
    }

    @Test
    public void axeRulesComeFromConfig() throws Exception {
        assertEquals(0, chop(3, new ItemStack(Material.DIAMOND_PICKAXE, Map.of())));
        configure("valid_axes: [diamond_axe]\nrequired_enchantments: {efficiency: 5}");
        // A wrong axe type, then an extra enchantment, each fell nothing.
        assertEquals(0, chop(3, new ItemStack(Material.GOLDEN_AXE, Map.of(Enchantment.EFFICIENCY, 5))));
        assertEquals(0, chop(3, new ItemStack(Material.DIAMOND_AXE, Map.of(Enchantment.EFFICIENCY, 5, Enchantment.UNBREAKING, 3))));
        assertEquals(3, chop(3, new ItemStack(Material.DIAMOND_AXE, Map.of(Enchantment.EFFICIENCY, 5))));
        configure(defaults);
    }

    @Test
    public void fellsAtMostMaxTreeBlocks() {
        assertEquals(500, chop(600, AXE));
    }
}
