// Stand-in for Minecraft 1.20.1 (intermediary names): BlockTags.
package net.minecraft;

/** BlockTags: the keys of the standard tags (filled by whoever binds them; no data packs are read). */
public final class class_3481 {
    /** logs */
    public static final class_6862<class_2248> field_15475 = of("logs");
    /** leaves */
    public static final class_6862<class_2248> field_15503 = of("leaves");
    /** flowers */
    public static final class_6862<class_2248> field_20339 = of("flowers");
    /** crops */
    public static final class_6862<class_2248> field_20341 = of("crops");
    /** shulker_boxes */
    public static final class_6862<class_2248> field_21490 = of("shulker_boxes");
    /** gold_ores */
    public static final class_6862<class_2248> field_23062 = of("gold_ores");
    /** base_stone_overworld */
    public static final class_6862<class_2248> field_25806 = of("base_stone_overworld");
    /** base_stone_nether */
    public static final class_6862<class_2248> field_25807 = of("base_stone_nether");
    /** iron_ores */
    public static final class_6862<class_2248> field_28988 = of("iron_ores");
    /** diamond_ores */
    public static final class_6862<class_2248> field_28989 = of("diamond_ores");
    /** redstone_ores */
    public static final class_6862<class_2248> field_28990 = of("redstone_ores");
    /** lapis_ores */
    public static final class_6862<class_2248> field_28991 = of("lapis_ores");
    /** coal_ores */
    public static final class_6862<class_2248> field_29193 = of("coal_ores");
    /** emerald_ores */
    public static final class_6862<class_2248> field_29194 = of("emerald_ores");
    /** copper_ores */
    public static final class_6862<class_2248> field_29195 = of("copper_ores");
    /** mineable/axe */
    public static final class_6862<class_2248> field_33713 = of("mineable/axe");
    /** mineable/hoe */
    public static final class_6862<class_2248> field_33714 = of("mineable/hoe");
    /** mineable/pickaxe */
    public static final class_6862<class_2248> field_33715 = of("mineable/pickaxe");
    /** mineable/shovel */
    public static final class_6862<class_2248> field_33716 = of("mineable/shovel");
    /** needs_diamond_tool */
    public static final class_6862<class_2248> field_33717 = of("needs_diamond_tool");
    /** needs_iron_tool */
    public static final class_6862<class_2248> field_33718 = of("needs_iron_tool");
    /** needs_stone_tool */
    public static final class_6862<class_2248> field_33719 = of("needs_stone_tool");
    /** replaceable_by_trees */
    public static final class_6862<class_2248> field_44471 = of("replaceable_by_trees");
    /** climbable (what a living entity climbs: class_1309's isClimbing; no file names it) */
    static final class_6862<class_2248> CLIMBABLE = of("climbable");

    private class_3481() {
    }

    private static class_6862<class_2248> of(String id) {
        return class_6862.method_40092(class_7924.field_41254, new class_2960(id));
    }
}
