// Stand-in for Minecraft 1.20.1 (intermediary names): EntityDimensions.
package net.minecraft;

/** EntityDimensions: the width and height of an entity's box, and whether scaling keeps them. */
public class class_4048 {
    /** width */
    public final float field_18067;
    /** height */
    public final float field_18068;
    private final boolean fixed;

    public class_4048(float width, float height, boolean fixed) {
        this.field_18067 = width;
        this.field_18068 = height;
        this.fixed = fixed;
    }

    /** changing(width, height) */
    public static class_4048 method_18385(float width, float height) {
        return new class_4048(width, height, false);
    }

    /** fixed(width, height) */
    public static class_4048 method_18384(float width, float height) {
        return new class_4048(width, height, true);
    }

    /** scaled(ratio): fixed dimensions do not scale. */
    public class_4048 method_18383(float ratio) {
        if (fixed || ratio == 1.0f) {
            return this;
        }
        return new class_4048(field_18067 * ratio, field_18068 * ratio, false);
    }

    /** getBoxAt(x, y, z): the box standing at a position. */
    public class_238 method_30231(double x, double y, double z) {
        double hw = field_18067 / 2.0;
        return new class_238(x - hw, y, z - hw, x + hw, y + field_18068, z + hw);
    }

    @Override
    public String toString() {
        return "EntityDimensions w=" + field_18067 + ", h=" + field_18068 + ", fixed=" + fixed;
    }
}
