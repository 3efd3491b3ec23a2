// Stand-in for Minecraft 1.20.1 (intermediary names): ShapeContext (who asks for a block's shape).
package net.minecraft;

public interface class_3726 {
    /** No entity asks. */
    static class_3726 absent() {
        return class_3727.ABSENT;
    }

    /** isDescending: the asking entity sneaks. */
    default boolean method_16193() {
        return false;
    }

    /** The entity that asks. */
    static class_3726 of(class_1297 entity) {
        return new class_3727(entity);
    }
}
