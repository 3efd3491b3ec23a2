/*
 * Maps a portal tier number to one of four fixed palettes, each pairing a primary and a secondary
 * particle with four float components. getForTier is the only lookup; the palettes are shared
 * static constants, so every portal in the same tier band gets the same instance.
 */
package net.dalsavik.maps.client.vfx;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2394;
import net.minecraft.class_2398;

@Environment(EnvType.CLIENT)
public class PortalParticlePalette {

    /**
     * Bundles a label, the two particles and four floats, all kept within 0 to 1.
     */
    public record Palette(String categoryName,
                          class_2394 primary, class_2394 secondary,
                          float r, float g, float b, float a) {}

    public static final Palette WHITE_PALETTE = new Palette(
            "WHITE", class_2398.field_11214, class_2398.field_11207,
            0.9f, 0.95f, 1.0f, 0.85f);

    public static final Palette YELLOW_PALETTE = new Palette(
            "YELLOW", class_2398.field_28479, class_2398.field_29642,
            1.0f, 0.88f, 0.15f, 0.9f);

    public static final Palette RED_PALETTE = new Palette(
            "RED", class_2398.field_11240, class_2398.field_22248,
            1.0f, 0.15f, 0.2f, 0.9f);

    public static final Palette MYTHIC_PALETTE = new Palette(
            "MYTHIC", class_2398.field_22246, class_2398.field_11216,
            0.45f, 0.2f, 0.95f, 0.95f);

    public static Palette getForTier(int tier) {
        // Checks run in ascending order, so tier 7 fails the first test and returns YELLOW; zero
        // or negative tiers get WHITE, and any tier above 15 gets MYTHIC with no upper limit.
        if (tier <= 5) return WHITE_PALETTE;
        if (tier <= 10) return YELLOW_PALETTE;
        if (tier <= 15) return RED_PALETTE;
        return MYTHIC_PALETTE;
    }
}
