/*
 * Fells whole trees: when a player breaks a naturally grown log with a qualifying axe, every log
 * connected to it by a face, edge or corner is gathered and broken one at a time on a timer.
 * Config values are read into fields by loadConfigValues, which runs at enable and on each
 * reloadConfig, and onBlockBreak checks them through isQualifiedAxe. onBlockPlace tags logs that
 * players place with block metadata, and that tag both stops a chop from starting and keeps such
 * logs out of a gathered tree.
 */
package org.example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.Tag;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bstats.bukkit.Metrics;

public class bettertimber extends JavaPlugin implements Listener {
    /**
     * Metadata key set on player-placed logs and read back by isPlayerPlaced.
     */
    private static final String PLAYER_PLACED_METADATA = "player_placed";
    private Set<Material> validAxes;
    private Map<Enchantment, Integer> requiredEnchantments;
    /**
     * Cap on logs gathered for one chop, so one chop breaks at most 500 blocks.
     */
    private static final int MAX_TREE_BLOCKS = 500;
    private boolean sneakSkipEnabled;
    private String sneakSkipMessage;

    @Override
    public void onEnable() {
        int pluginId = 24301;
        // Starts bStats metrics reporting under this plugin id.
        new Metrics(this, pluginId);
        Bukkit.getPluginManager().registerEvents(this, this);
        saveDefaultConfig();
        // reloadConfig is overridden to call loadConfigValues, so together with the next call the
        // values are loaded twice at enable, each pass rebuilding the same fields.
        reloadConfig();
        loadConfigValues();
        
        getLogger().info("Fully customisable. Change values in config.yml!");
        getLogger().info("Please report any bugs via discord (add timberdev) - Thanks for supporting :)");
    }

    private void loadConfigValues() {
        // Fresh collections on each load, so entries removed from config.yml disappear after a
        // reload instead of lingering.
        validAxes = new HashSet<>();
        requiredEnchantments = new HashMap<>();

        sneakSkipEnabled = getConfig().getBoolean("sneak_skip_enabled", true);
        sneakSkipMessage = getConfig().getString("sneak_skip_message", "§7You have sneaked, you are no longer a §6lumberjack§7!");

        // When valid_axes is missing or empty, every material whose name ends in _AXE is accepted;
        // names matchMaterial cannot resolve are skipped, so a list of only unknown names leaves
        // validAxes empty.
        if (getConfig().isSet("valid_axes") && getConfig().getStringList("valid_axes") != null && !getConfig().getStringList("valid_axes").isEmpty()) {
            List<String> axes = getConfig().getStringList("valid_axes");
            for (String axe : axes) {
                Material material = Material.matchMaterial(axe);
                if (material != null) {
                    validAxes.add(material);
                }
            }
        } else {
            for (Material material : Material.values()) {
                if (material.name().endsWith("_AXE")) {
                    validAxes.add(material);
                }
            }
        }

        // Each key is looked up in the minecraft namespace, e.g. key efficiency with value 5
        // requires Efficiency V; unknown keys are dropped, and a non-integer value reads as 0.
        if (getConfig().isConfigurationSection("required_enchantments") && !getConfig().getConfigurationSection("required_enchantments").getKeys(false).isEmpty()) {
            getConfig().getConfigurationSection("required_enchantments").getKeys(false).forEach(key -> {
                Enchantment enchantment = Enchantment.getByKey(NamespacedKey.minecraft(key));
                if (enchantment != null) {
                    int level = getConfig().getInt("required_enchantments." + key);
                    requiredEnchantments.put(enchantment, level);
                }
            });
        }
    }

    @Override
    public void reloadConfig() {
        super.reloadConfig();
        loadConfigValues();
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        // Only logs are tagged, since isPlayerPlaced is only asked about blocks that pass isLog.
        if (isLog(event.getBlock().getType())) {
            event.getBlock().setMetadata(PLAYER_PLACED_METADATA, new FixedMetadataValue(this, true));
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        ItemStack itemInHand = event.getPlayer().getInventory().getItemInMainHand();
        // Any failed check returns early, leaving the normal single-block break untouched.
        if (event.isCancelled() || !isQualifiedAxe(itemInHand)) {
            return;
        }

        if (!isLog(event.getBlock().getType())) {
            return;
        }

        if (isPlayerPlaced(event.getBlock())) {
            return;
        }

        // Sneaking lets the player break just this one log, with the configured message shown on
        // the action bar.
        if (sneakSkipEnabled && event.getPlayer().isSneaking()) {
            event.getPlayer().sendActionBar(sneakSkipMessage);
            return;
        }

        animateTreeChop(event.getBlock());
    }

    private boolean isQualifiedAxe(ItemStack item) {
        if (item == null) {
            return false;
        }

        // Both sets empty accepts any _AXE; only validAxes empty judges any item by enchantments
        // alone; otherwise the type must be listed and, if enchantments are configured, must also
        // match them.
        if (validAxes.isEmpty() && requiredEnchantments.isEmpty()) {
            return item.getType().name().endsWith("_AXE");
        }

        if (validAxes.isEmpty()) {
            return checkEnchantments(item);
        }

        if (!validAxes.contains(item.getType())) {
            return false;
        }

        return requiredEnchantments.isEmpty() || checkEnchantments(item);
    }

    // The item must carry exactly the required enchantments at exactly the required levels.
    private boolean checkEnchantments(ItemStack item) {
        Map<Enchantment, Integer> itemEnchantments = item.getEnchantments();
        
        // Example: with {efficiency:5} required, an item with Efficiency V and Unbreaking III has
        // two enchantments against one, so it fails before the loop.
        if (itemEnchantments.size() != requiredEnchantments.size()) {
            return false;
        }

        for (Map.Entry<Enchantment, Integer> entry : requiredEnchantments.entrySet()) {
            // Levels must be equal, so Efficiency IV against a required 5 fails just as Efficiency
            // VI does.
            if (!itemEnchantments.containsKey(entry.getKey()) || 
                !itemEnchantments.get(entry.getKey()).equals(entry.getValue())) {
                return false;
            }
        }

        return true;
    }

    private boolean isPlayerPlaced(Block block) {
        List<MetadataValue> metadata = block.getMetadata(PLAYER_PLACED_METADATA);
        for (MetadataValue value : metadata) {
            // A block counts as player placed if any metadata value stored under this key reads as
            // true.
            if (value.asBoolean()) {
                return true;
            }
        }
        return false;
    }

    private boolean isLog(Material material) {
        // A material counts as a log if it is in any of these four block tags.
        return Tag.LOGS.isTagged(material) ||
               Tag.LOGS_THAT_BURN.isTagged(material) ||
               Tag.CRIMSON_STEMS.isTagged(material) ||
               Tag.WARPED_STEMS.isTagged(material);
    }

    private void animateTreeChop(Block startBlock) {
        Set<Block> treeBlocks = new HashSet<>();
        collectLogBlocks(startBlock, treeBlocks);
    
        // Sorting by straight-line distance from the broken block makes the breaks spread outward;
        // the start block, at distance 0, comes first.
        List<Block> sortedBlocks = new ArrayList<>(treeBlocks);
        sortedBlocks.sort((b1, b2) -> 
            Double.compare(
                b1.getLocation().distance(startBlock.getLocation()),
                b2.getLocation().distance(startBlock.getLocation())
            )
        );
        
        // One block breaks per run, the first without delay and then one every 5 ticks, so a
        // 40-log tree takes about 200 ticks, roughly ten seconds at 20 ticks per second.
        new BukkitRunnable() {
            int index = 0;

            @Override
            public void run() {
                // The task cancels itself once every gathered block has been broken.
                if (index >= sortedBlocks.size()) {
                    cancel();
                    return;
                }

                Block currentBlock = sortedBlocks.get(index);
                currentBlock.getWorld().playSound(
                    currentBlock.getLocation(), 
                    Sound.BLOCK_WOOD_BREAK, 
                    1.0f, 
                    1.0f
                );
                currentBlock.breakNaturally();
                
                index++;
            }
        }.runTaskTimer(this, 0L, 5L);
    }

    private void collectLogBlocks(Block block, Set<Block> treeBlocks) {
        // The size test runs before adding, so a set ends at MAX_TREE_BLOCKS blocks at most.
        // Recursion depth is bounded by the same count.
        if (treeBlocks.size() >= MAX_TREE_BLOCKS || treeBlocks.contains(block) || isPlayerPlaced(block)) {
            return;
        }

        // The block is added before its neighbours are visited, so adjacent logs cannot recurse
        // back into it; the start block is added without an isLog test because the caller already
        // checked it.
        treeBlocks.add(block);
        List<BlockFace> faces = Arrays.asList(
            BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, 
            BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST
        );

        for (BlockFace face : faces) {
            Block relative = block.getRelative(face);
            if (isLog(relative.getType()) && !treeBlocks.contains(relative)) {
                collectLogBlocks(relative, treeBlocks);
            }
        }

        // Also follow logs touching by edges or corners.
        for (int x = -1; x <= 1; x++) {
            // The 26 offsets repeat the six face neighbours, but those found by the loop above are
            // already in the set and are skipped by the contains test.
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    Block diagonal = block.getRelative(x, y, z);
                    if (isLog(diagonal.getType()) && !treeBlocks.contains(diagonal)) {
                        collectLogBlocks(diagonal, treeBlocks);
                    }
                }
            }
        }
    }
}
