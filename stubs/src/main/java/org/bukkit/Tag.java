// Paper API stand-in.
package org.bukkit;

import java.util.Set;

public interface Tag {
    /**
     * Only three materials here; Bukkit's LOGS covers every log, wood and stem.
     */
    Tag LOGS = Set.of(Material.OAK_LOG, Material.CRIMSON_STEM, Material.WARPED_STEM)::contains;
    Tag LOGS_THAT_BURN = Material.OAK_LOG::equals;
    Tag CRIMSON_STEMS = Material.CRIMSON_STEM::equals;
    Tag WARPED_STEMS = Material.WARPED_STEM::equals;

    boolean isTagged(Material material);
}
