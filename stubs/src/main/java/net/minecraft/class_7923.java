// Stand-in for Minecraft 1.20.1 (intermediary names): Registries.
package net.minecraft;

import com.mojang.serialization.Codec;

/** Registries: the static registries of the game. */
public class class_7923 {
    /** FEATURE */
    public static final class_2378<class_3031<?>> field_41144 = create("worldgen/feature", null);
    /** CHUNK_GENERATOR */
    public static final class_2378<Codec<? extends class_2794>> field_41157 = create("worldgen/chunk_generator", null);
    /** SOUND_EVENT */
    public static final class_2378<class_3414> field_41172 = create("sound_event", null);
    /** STATUS_EFFECT */
    public static final class_2378<class_1291> field_41174 = create("mob_effect", null);
    /** BLOCK (defaulted to air) */
    public static final class_2378<class_2248> field_41175 = new class_2378.SimpleRegistry<>(class_7924.field_41254, new class_2960("air"));
    /** ENCHANTMENT (ItemStack keeps enchantment ids of this registry in its NBT) */
    public static final class_2378<class_1887> field_41176 = create("enchantment", null);
    /** ENTITY_TYPE (defaulted to pig) */
    public static final class_2378<class_1299<?>> field_41177 = create("entity_type", new class_2960("pig"));
    /** ITEM (defaulted to air) */
    public static final class_2378<class_1792> field_41178 = new class_2378.SimpleRegistry<>(class_7924.field_41197, new class_2960("air"));
    /** PARTICLE_TYPE */
    public static final class_2378<class_2394> field_41180 = create("particle_type", null);
    /** BLOCK_ENTITY_TYPE */
    public static final class_2378<class_2591<?>> field_41181 = create("block_entity_type", null);
    /** CUSTOM_STAT */
    public static final class_2378<class_2960> field_41183 = create("custom_stat", null);
    /** SCREEN_HANDLER */
    public static final class_2378<class_3917<?>> field_41187 = create("menu", null);
    /** RECIPE_SERIALIZER */
    public static final class_2378<class_1865<?>> field_41189 = create("recipe_serializer", null);
    /** ATTRIBUTE */
    public static final class_2378<class_1320> field_41190 = create("attribute", null);
    /** ITEM_GROUP */
    public static final class_2378<class_1761> field_44687 = new class_2378.SimpleRegistry<>(class_7924.field_44688);

    private static java.util.Map<class_5321<?>, class_2378<?>> byKey;

    private class_7923() {
    }

    private static <T> class_2378<T> create(String name, class_2960 defaultId) {
        return new class_2378.SimpleRegistry<>(class_5321.<T>ofRegistry(new class_2960(name)), defaultId);
    }

    /** The static registry of a registry key, or null. */
    public static synchronized class_2378<?> byKey(class_5321<?> key) {
        // The map is built on the first call from the fifteen registries listed below. Any other
        // key gives null, whereas the game reaches every registry through its root registry of
        // registries.
        if (byKey == null) {
            byKey = new java.util.HashMap<>();
            for (class_2378<?> r : java.util.List.of(field_41144, field_41157, field_41172, field_41174, field_41175, field_41176,
                    field_41177, field_41178, field_41180, field_41181, field_41183, field_41187, field_41189, field_41190, field_44687)) {
                byKey.put(r.method_30517(), r);
            }
        }
        return byKey.get(key);
    }
}
