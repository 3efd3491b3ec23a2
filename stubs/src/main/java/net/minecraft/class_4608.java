// Stand-in for Minecraft 1.20.1 (intermediary names): OverlayTexture.
package net.minecraft;

/** OverlayTexture: packed overlay coordinates (u | v << 16). */
public class class_4608 {
    /** DEFAULT_UV: no hurt tint, no white flash (u 0, v 10) */
    public static final int field_21444 = packUv(0, 10);

    public static int packUv(int u, int v) {
        return u | v << 16;
    }
}
