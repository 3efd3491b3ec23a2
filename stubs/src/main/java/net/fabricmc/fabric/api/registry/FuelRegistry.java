// Stand-in for Fabric API (registry): FuelRegistry, burn times that mods give to items.
package net.fabricmc.fabric.api.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1935;

public final class FuelRegistry {
    public static final FuelRegistry INSTANCE = new FuelRegistry();

    private final Map<class_1935, Integer> burnTimes = new ConcurrentHashMap<>();

    private FuelRegistry() {
    }

    /** The burn time in ticks given to the item, or null when none was. */
    public Integer get(class_1935 item) {
        // Nothing here adds entries, so this is always null; Fabric API has add.
        return burnTimes.get(item);
    }
}
