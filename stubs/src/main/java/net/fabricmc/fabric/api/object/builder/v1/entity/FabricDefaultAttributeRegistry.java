// Stand-in for Fabric API (object builder v1): FabricDefaultAttributeRegistry, keeps the default attributes given for each living entity type.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132.class_5133> ATTRIBUTES = new ConcurrentHashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        // Keeps the unbuilt builder; Fabric API builds it into the game's default attribute
        // registry.
        ATTRIBUTES.put(type, builder);
    }

    /** The attribute builder registered for the type, or null when none was. */
    public static class_5132.class_5133 get(class_1299<?> type) {
        return ATTRIBUTES.get(type);
    }
}
