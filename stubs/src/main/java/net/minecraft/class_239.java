// Stand-in for Minecraft 1.20.1 (intermediary names): HitResult.
package net.minecraft;

/** HitResult: where a ray cast hit (a block, an entity, or nothing). */
public abstract class class_239 {
    private final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    /** getType */
    public abstract class_240 method_17783();

    /** getPos */
    public class_243 method_17784() {
        return pos;
    }

    /** HitResult.Type */
    public static enum class_240 {
        /** MISS */
        field_1333,
        /** BLOCK */
        field_1332,
        /** ENTITY */
        field_1331
    }
}
