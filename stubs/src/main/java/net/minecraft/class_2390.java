// Stand-in for Minecraft 1.20.1 (intermediary names): DustParticleEffect (a coloured dust particle).
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    /** DEFAULT: red dust */
    public static final class_2390 field_11188 = new class_2390(new Vector3f(1.0F, 0.0F, 0.0F), 1.0F);

    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    public Vector3f color() {
        return color;
    }

    public float scale() {
        return scale;
    }
}
