/*
 * Keeps one glowing avatar visual per player while that player's client morph data carries the
 * IsElementalTransformation flag. updateActiveVisuals scans the world's players and spawns a
 * visual for each flagged player not yet in the shared UUID set. Each visual's tick() watches its
 * player and morph, starts a fixed fade-out when the morph or the flag goes away, and removes the
 * UUID when it ends, which lets a later scan spawn a new one. render() draws rings, a disc, a
 * cone, a pillar and a bloom, whose alpha follows the fade-in and fade-out and whose size follows
 * a slow pulse.
 */
package net.dalsavik.spellengine.client.visual;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.morph.client.ClientMorphManager;
import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Elemental transformation avatar.
 * Renders an elemental transformation avatar with:
 * 1. Rune rings and a shockwave disc at the player's feet
 * 2. A light cone and cylinder pillar around the player
 * 3. A soft glowing bloom near the player
 */
@Environment(EnvType.CLIENT)
public class ElementalAvatarVisualInstance implements SpellVisualInstance {

    /**
     * Holds the UUID of every player with a live visual; it blocks duplicate spawns and is cleared
     * only by tick() when an instance ends.
     */
    private static final Set<UUID> ACTIVE_PLAYER_VISUALS = ConcurrentHashMap.newKeySet();
    /**
     * Fade-out length in ticks, and also the divisor that turns the countdown into alpha.
     */
    private static final int FADE_DURATION = 12;

    private final UUID playerUuid;
    private final class_1657 boundPlayer;

    private final String element;
    private final String formTitle;
    private final float red;
    private final float green;
    private final float blue;

    private int age = 0;
    /**
     * -1 means not fading; once set it only counts down, so a fading avatar never returns to full
     * strength even if the morph comes back.
     */
    private int fadeOutTicks = -1;

    public ElementalAvatarVisualInstance(class_1657 player, class_2487 nbt) {
        this.boundPlayer = player;
        this.playerUuid = player.method_5667();

        this.element = (nbt != null && nbt.method_10545("Element"))
                ? nbt.method_10558("Element") : "FIRE";
        this.formTitle = (nbt != null && nbt.method_10545("FormTitle"))
                ? nbt.method_10558("FormTitle") : "Avatar";

        // Default colour, used when the NBT has no HueR and the school palette is missing or has
        // fewer than three entries.
        float r = 1.0f, g = 0.35f, b = 0.2f;
        if (nbt != null && nbt.method_10545("HueR")) {
            // Only the presence of HueR is checked; each hue is scaled by 0.8 and capped at 1, so
            // 1.5 becomes 1.0 and 0.5 becomes 0.4.
            r = Math.min(1.0f, nbt.method_10583("HueR") * 0.8f);
            g = Math.min(1.0f, nbt.method_10583("HueG") * 0.8f);
            b = Math.min(1.0f, nbt.method_10583("HueB") * 0.8f);
        } else {
            float[] pal = SpellRenderLayers.getSchoolPalette(element);
            if (pal != null && pal.length >= 3) {
                r = pal[0];
                g = pal[1];
                b = pal[2];
            }
        }
        this.red = r;
        this.green = g;
        this.blue = b;
    }

    public static void updateActiveVisuals(class_1937 world) {
        if (world == null) return;
        for (class_1657 player : world.method_18456()) {
            if (player == null || player.method_31481()) continue;
            UUID uuid = player.method_5667();
            // The UUID stays in the set throughout the fade-out, so no replacement spawns until
            // the old visual has finished.
            if (ACTIVE_PLAYER_VISUALS.contains(uuid)) continue;

            if (ClientMorphManager.hasMorph(player)) {
                class_2487 nbt = ClientMorphManager.getActiveNbt(player);
                if (nbt != null && nbt.method_10577("IsElementalTransformation")) {
                    ElementalAvatarVisualInstance visual = new ElementalAvatarVisualInstance(player, nbt);
                    // Added before the spawn so the set already covers this visual by the next
                    // scan.
                    ACTIVE_PLAYER_VISUALS.add(uuid);
                    SpellRenderEngine.spawn(visual);
                }
            }
        }
    }

    @Override
    public boolean tick() {
        if (boundPlayer == null || boundPlayer.method_31481()) {
            ACTIVE_PLAYER_VISUALS.remove(playerUuid);
            return false;
        }

        // The morph state is only checked while the visual is not fading.
        if (fadeOutTicks < 0) {
            if (!ClientMorphManager.hasMorph(boundPlayer)) {
                fadeOutTicks = FADE_DURATION;
            } else {
                class_2487 nbt = ClientMorphManager.getActiveNbt(boundPlayer);
                if (nbt == null || !nbt.method_10577("IsElementalTransformation")) {
                    fadeOutTicks = FADE_DURATION;
                }
            }
        }

        if (fadeOutTicks >= 0) {
            // The first decrement falls on the same tick the fade starts, so the countdown runs
            // from 11 to 0 and the visual ends on its twelfth fading tick.
            this.fadeOutTicks--;
            if (this.fadeOutTicks <= 0) {
                ACTIVE_PLAYER_VISUALS.remove(playerUuid);
                return false;
            }
        }

        // age keeps growing during the fade-out, but there it only drives animation phase, since
        // fadeAlpha then comes from fadeOutTicks.
        this.age++;
        return true;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        if (boundPlayer != null) {
            // Interpolates by tickDelta from the previous tick's coordinates to the current ones,
            // so the position moves smoothly between ticks.
            double x = class_3532.method_16436(tickDelta, boundPlayer.field_6014, boundPlayer.method_23317());
            double y = class_3532.method_16436(tickDelta, boundPlayer.field_6036, boundPlayer.method_23318());
            double z = class_3532.method_16436(tickDelta, boundPlayer.field_5969, boundPlayer.method_23321());
            return new class_243(x, y, z);
        }
        return class_243.field_1353;
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        if (boundPlayer == null) return;

        float animProgress = (float) age + tickDelta;
        // Scales sizes by 1 plus or minus 0.06, with a period of about 52 ticks (2π / 0.12).
        float pulse = 1.0f + 0.06f * class_3532.method_15374(animProgress * 0.12f);
        // Fade-in uses whole-tick age: alpha is 0 at age 0, 0.5 at age 5 and 1 from age 10 on.
        // During fade-out, fadeOutTicks 6 gives 0.5.
        float fadeAlpha = (this.fadeOutTicks < 0) ? Math.min(1.0f, this.age / 10.0f) : ((float) this.fadeOutTicks / (float) FADE_DURATION);

        // Skips frames at age 0 and at the very end of the fade, where nothing would show.
        if (fadeAlpha <= 0.01f) return;

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        // 1. Runic Ground Ring at player's feet
        float spin1 = animProgress * 0.025f;
        // The two rings spin in opposite directions at different rates.
        float spin2 = -animProgress * 0.035f;
        // Drawn with no translation, in whatever frame the caller passes in.
        SpellMeshRenderer.drawRunicGroundRing(matrices, additive, 1.8f * pulse, 0.14f, spin1, 8, red, green, blue, 0.85f * fadeAlpha); // allow-brightness-math
        SpellMeshRenderer.drawRunicGroundRing(matrices, additive, 2.4f * pulse, 0.10f, spin2, 12, red * 0.8f, green * 0.8f, blue * 0.8f, 0.65f * fadeAlpha); // allow-brightness-math
        SpellMeshRenderer.drawShockwaveDisc(matrices, additive, 1.8f * pulse, 0.4f, 24, red * 0.6f, green * 0.6f, blue * 0.6f, 0.25f * fadeAlpha);

        // 2. Light cone and pillar around the figure
        matrices.method_22903();
        SpellMeshRenderer.drawLightCone(matrices, additive, 1.35f * pulse, 1.485f * pulse, 0.84f, 24, red, green, blue, 0.32f * fadeAlpha, 0.02f * fadeAlpha); // allow-brightness-math
        SpellMeshRenderer.drawCylinderPillar(matrices, additive, 0.9f * pulse, 0.72f, 20, red * 1.2f, green * 1.2f, blue * 1.2f, 0.22f * fadeAlpha); // allow-brightness-math
        matrices.method_22909();

        // 3. Soft bloom half a block above the player's feet
        matrices.method_22903();
        matrices.method_22904(0.0, 0.5, 0.0);
        SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), 1.1f * pulse, red, green, blue, 0.30f * fadeAlpha, 16); // allow-brightness-math
        matrices.method_22909();
    }
}
