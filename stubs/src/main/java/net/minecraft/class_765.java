// Stand-in for Minecraft 1.20.1 (intermediary names): LightmapTextureManager.
package net.minecraft;

/** LightmapTextureManager: packs light levels, and the darkness effect's pulse. */
public class class_765 {
    /** pack: block light and sky light (0..15) into one int. */
    public static int method_23687(int block, int sky) {
        return block << 4 | sky << 20;
    }

    /** The block light of a packed value. */
    public static int getBlockLightCoordinates(int light) {
        return light >> 4 & 0xFFFF;
    }

    /** The sky light of a packed value. */
    public static int getSkyLightCoordinates(int light) {
        return light >> 20 & 0xFFFF;
    }

    /** getDarkness: how dark the darkness effect makes the view at this moment (a pulse over time). */
    private float method_42596(class_1309 entity, float factor, float delta) {
        float f = 0.45f * factor;
        return Math.max(0.0f, (float) Math.cos((entity.field_6012 - delta) * Math.PI * 0.025) * f);
    }

    /** The darkness the view has for the entity, with the effect's factor. */
    public float darknessFor(class_1309 entity, float factor, float delta) {
        return method_42596(entity, factor, delta);
    }
}
