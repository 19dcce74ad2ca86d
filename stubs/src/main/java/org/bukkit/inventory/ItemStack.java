// Paper API stand-in.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * No amount or item meta here, only type and enchantments.
 */
public record ItemStack(Material getType, Map<Enchantment, Integer> getEnchantments) {
}
