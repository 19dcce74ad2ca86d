// Paper API stand-in.
package org.bukkit;

/**
 * No validation here; Bukkit rejects invalid namespace or key characters.
 */
public record NamespacedKey(String namespace, String key) {
    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }
}
