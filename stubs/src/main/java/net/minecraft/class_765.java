// Stand-in for Minecraft 1.20.1 (intermediary names): LightmapTextureManager.
package net.minecraft;

/** LightmapTextureManager: packs light levels; each frame it updates the lightmap, darkened by the darkness effect. */
public class class_765 {
    private final class_310 client;
    private float darkness;

    public class_765(class_757 renderer, class_310 client) {
        this.client = client;
    }

    /** pack: block light and sky light (0..15) into one int. */
    public static int method_23687(int block, int sky) {
        return block << 4 | sky << 20;
    }

    /** The block light of a packed value. */
    public static int getBlockLightCoordinates(int light) {
        // Returns the level 0..15 in this stub; Minecraft's getBlockLightCoordinates returns light
        // & 0xFFFF and getSkyLightCoordinates light >> 16 & 0xFFFF, so pack(15, 15) gives 240
        // there.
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

    /**
     * update(delta): the frame's lightmap. While the player has the darkness effect (its factor taken as a steady 1),
     * the lightmap is as dark as getDarkness says.
     */
    public void update(float delta) {
        class_746 player = client.field_1724;
        float factor = player != null && player.method_6059(class_1294.field_38092) ? 1.0f : 0.0f;
        this.darkness = player == null ? 0.0f : method_42596(player, factor, delta);
    }

    /** How dark the last update made the lightmap (0 none). */
    public float darkness() {
        return darkness;
    }
}
