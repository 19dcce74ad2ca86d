// Paper API stand-in.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public enum Enchantment {
    /**
     * Only two here, so getByKey gives null for other keys.
     */
    EFFICIENCY, UNBREAKING;

    public static Enchantment getByKey(NamespacedKey key) {
        for (Enchantment enchantment : values()) {
            if (NamespacedKey.minecraft(enchantment.name().toLowerCase()).equals(key)) {
                return enchantment;
            }
        }
        return null;
    }
}
