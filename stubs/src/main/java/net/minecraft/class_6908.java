// Stand-in for Minecraft 1.20.1 (intermediary names): BiomeTags.
package net.minecraft;

/** BiomeTags: the keys of the standard tags (filled by whoever binds them; no data packs are read). */
public final class class_6908 {
    /** is_deep_ocean */
    public static final class_6862<class_1959> field_36508 = of("is_deep_ocean");
    /** is_ocean */
    public static final class_6862<class_1959> field_36509 = of("is_ocean");
    /** is_beach */
    public static final class_6862<class_1959> field_36510 = of("is_beach");
    /** is_river */
    public static final class_6862<class_1959> field_36511 = of("is_river");
    /** is_mountain */
    public static final class_6862<class_1959> field_36512 = of("is_mountain");
    /** is_badlands */
    public static final class_6862<class_1959> field_36513 = of("is_badlands");
    /** is_hill */
    public static final class_6862<class_1959> field_36514 = of("is_hill");
    /** is_taiga */
    public static final class_6862<class_1959> field_36515 = of("is_taiga");
    /** is_jungle */
    public static final class_6862<class_1959> field_36516 = of("is_jungle");
    /** is_forest */
    public static final class_6862<class_1959> field_36517 = of("is_forest");
    /** is_nether */
    public static final class_6862<class_1959> field_36518 = of("is_nether");
    /** is_savanna */
    public static final class_6862<class_1959> field_37392 = of("is_savanna");

    private class_6908() {
    }

    private static class_6862<class_1959> of(String id) {
        return class_6862.method_40092(class_7924.field_41236, new class_2960(id));
    }
}
