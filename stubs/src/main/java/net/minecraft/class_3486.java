// Stand-in for Minecraft 1.20.1 (intermediary names): FluidTags.
package net.minecraft;

/** FluidTags: the keys of the standard tags (filled by whoever binds them; no data packs are read). */
public final class class_3486 {
    /** water */
    public static final class_6862<class_3611> field_15517 = of("water");
    /** lava */
    public static final class_6862<class_3611> field_15518 = of("lava");

    private class_3486() {
    }

    private static class_6862<class_3611> of(String id) {
        return class_6862.method_40092(class_5321.<class_3611>ofRegistry(new class_2960("fluid")), new class_2960(id));
    }
}
