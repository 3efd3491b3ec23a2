// Stand-in for Minecraft 1.20.1 (intermediary names): RegistryKeys.
package net.minecraft;

/** RegistryKeys: the keys of the registries. */
public class class_7924 {
    /** ITEM */
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(new class_2960("item"));
    /** WORLD */
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(new class_2960("dimension"));
    /** DIMENSION (dimension options) */
    public static final class_5321<class_2378<class_5363>> field_41224 = class_5321.ofRegistry(new class_2960("dimension_options"));
    /** BIOME */
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.ofRegistry(new class_2960("worldgen/biome"));
    /** DIMENSION_TYPE */
    public static final class_5321<class_2378<class_2874>> field_41241 = class_5321.ofRegistry(new class_2960("dimension_type"));
    /** PLACED_FEATURE */
    public static final class_5321<class_2378<class_6796>> field_41245 = class_5321.ofRegistry(new class_2960("worldgen/placed_feature"));
    /** STRUCTURE */
    public static final class_5321<class_2378<class_3195>> field_41246 = class_5321.ofRegistry(new class_2960("worldgen/structure"));
    /** BLOCK */
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry(new class_2960("block"));
    /** ITEM_GROUP */
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.ofRegistry(new class_2960("item_group"));

    private class_7924() {
    }
}
