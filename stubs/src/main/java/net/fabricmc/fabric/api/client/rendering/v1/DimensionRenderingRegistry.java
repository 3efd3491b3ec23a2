// Stand-in for Fabric API (client rendering v1): DimensionRenderingRegistry, keeps the sky and fog effects given for each dimension.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_2960;
import net.minecraft.class_5294;

public final class DimensionRenderingRegistry {
    private static final Map<class_2960, class_5294> EFFECTS = new ConcurrentHashMap<>();

    private DimensionRenderingRegistry() {
    }

    public static void registerDimensionEffects(class_2960 key, class_5294 effects) {
        EFFECTS.put(key, effects);
    }

    /** The effects registered under the key, or null when none were. */
    public static class_5294 getDimensionEffects(class_2960 key) {
        return EFFECTS.get(key);
    }
}
