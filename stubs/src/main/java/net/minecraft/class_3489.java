// Stand-in for Minecraft 1.20.1 (intermediary names): ItemTags.
package net.minecraft;

/** ItemTags: the keys of the standard tags (filled by whoever binds them; no data packs are read). */
public final class class_3489 {
    /** fishes */
    public static final class_6862<class_1792> field_15527 = of("fishes");
    /** saplings */
    public static final class_6862<class_1792> field_15528 = of("saplings");
    /** planks */
    public static final class_6862<class_1792> field_15537 = of("planks");
    /** logs */
    public static final class_6862<class_1792> field_15539 = of("logs");
    /** wool */
    public static final class_6862<class_1792> field_15544 = of("wool");
    /** leaves */
    public static final class_6862<class_1792> field_15558 = of("leaves");
    /** flowers */
    public static final class_6862<class_1792> field_20344 = of("flowers");

    private class_3489() {
    }

    private static class_6862<class_1792> of(String id) {
        return class_6862.method_40092(class_7924.field_41197, new class_2960(id));
    }
}
