// Stand-in for Minecraft 1.20.1 (intermediary names): ItemGroups.
package net.minecraft;

public class class_7706 {
    /** BUILDING_BLOCKS. */
    public static final class_5321<class_1761> field_40195 = register("building_blocks");
    /** FUNCTIONAL. */
    public static final class_5321<class_1761> field_40197 = register("functional");
    /** SPAWN_EGGS. */
    public static final class_5321<class_1761> field_40205 = register("spawn_eggs");
    /** COMBAT. */
    public static final class_5321<class_1761> field_40202 = register("combat");
    /** TOOLS. */
    public static final class_5321<class_1761> field_41060 = register("tools_and_utilities");
    /** INGREDIENTS. */
    public static final class_5321<class_1761> field_41062 = register("ingredients");

    /** Registers an (initially empty) vanilla tab under minecraft:id and returns its key. */
    private static class_5321<class_1761> register(String id) {
        class_5321<class_1761> key = class_5321.method_29179(class_7924.field_44688, new class_2960(id));
        class_2378.method_39197(class_7923.field_44687, key, new class_1761.class_7913()
                .method_47321(class_2561.method_43471("itemGroup." + id)).method_47324());
        return key;
    }
}
