/*
 * Draws the per-type HUD overlay: a shared alpha is moved toward 1 while InvisibilityManager
 * reports a stealth type and toward 0 otherwise. The last seen type is remembered so the fade-out
 * keeps drawing that type's renderer, which is looked up in an enum map. All state is static, so
 * every caller shares one fade value and one timer, and getCurrentAlpha exposes that value.
 */
package net.dalsavik.invisibility.client.render;

import java.util.EnumMap;
import java.util.Map;

import net.dalsavik.invisibility.client.render.overlay.AbyssalOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.BaseOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.BloodhuntOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.CelestialOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.ChameleonOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.CinderOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.CryoOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.PrismaticOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.ShadowOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.SonicOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.SpectralOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.TemporalOverlayRenderer;
import net.dalsavik.invisibility.client.render.overlay.VoidOverlayRenderer;
import net.dalsavik.invisibility.effect.InvisibilityType;
import net.dalsavik.invisibility.manager.InvisibilityManager;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class InvisHudOverlay {
    /**
     * Carries the fade between calls, so the overlay eases in and out over several frames instead
     * of switching at once.
     */
    private static float currentAlpha = 0.0f;
    /**
     * Once set this is never cleared back to null, so it always names the most recent active type.
     */
    private static InvisibilityType lastActiveType = null;
    /**
     * Only ever grows; renderers receive it as their time input.
     */
    private static float animationTimer = 0.0f;

    // Registry of specialized cinematic renderers per invisibility type
    private static final Map<InvisibilityType, BaseOverlayRenderer> RENDERERS = new EnumMap<>(InvisibilityType.class);

    static {
        RENDERERS.put(InvisibilityType.TRUE_INVISIBILITY, new VoidOverlayRenderer());
        RENDERERS.put(InvisibilityType.SHADOW_CLOAK, new ShadowOverlayRenderer());
        RENDERERS.put(InvisibilityType.SPECTRAL, new SpectralOverlayRenderer());
        RENDERERS.put(InvisibilityType.CHAMELEON, new ChameleonOverlayRenderer());
        RENDERERS.put(InvisibilityType.PRISMATIC, new PrismaticOverlayRenderer());
        RENDERERS.put(InvisibilityType.TEMPORAL, new TemporalOverlayRenderer());
        RENDERERS.put(InvisibilityType.CRYO, new CryoOverlayRenderer());
        RENDERERS.put(InvisibilityType.BLOODHUNT, new BloodhuntOverlayRenderer());
        RENDERERS.put(InvisibilityType.SONIC, new SonicOverlayRenderer());
        RENDERERS.put(InvisibilityType.CELESTIAL, new CelestialOverlayRenderer());
        RENDERERS.put(InvisibilityType.ABYSSAL, new AbyssalOverlayRenderer());
        RENDERERS.put(InvisibilityType.CINDER, new CinderOverlayRenderer());
    }

    public static void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;
        // This early return happens before the timer and alpha are updated, so the fade stays
        // where it was while field_1842 is set.
        if (client.field_1690.field_1842) return;

        class_1657 player = client.field_1724;
        InvisibilityType activeType = InvisibilityManager.getActiveStealthType(player);

        // Advance the animation timer with frame time
        animationTimer += tickDelta * 0.05f;

        // Alpha transition (fade-in / fade-out)
        float targetAlpha = activeType != null ? 1.0f : 0.0f;
        float fadeSpeed = 0.12f; // interpolation rate per render tick
        // With 0.12 as the factor, fading in from 0 toward 1 gives 0.12 on the first call and
        // about 0.226 on the second.
        currentAlpha = class_3532.method_16439(fadeSpeed, currentAlpha, targetAlpha);

        if (activeType != null) {
            lastActiveType = activeType;
        }

        // If completely faded out or lastActiveType is null, do nothing
        if (currentAlpha <= 0.01f || lastActiveType == null) {
            return;
        }

        int width = context.method_51421();
        int height = context.method_51443();

        // A type with no entry in RENDERERS draws nothing.
        BaseOverlayRenderer renderer = RENDERERS.get(lastActiveType);
        if (renderer != null) {
            renderer.render(context, client, player, width, height, currentAlpha, animationTimer, tickDelta);
        }
    }

    /**
     * Returns the currently active fading overlay's alpha intensity (0.0 to 1.0)
     */
    public static float getCurrentAlpha() {
        // Gives other code the same value passed to the renderers, which stays in the range
        // described above because it only moves between 0 and 1.
        return currentAlpha;
    }
}
