/*
 * Holds one blast at a fixed point and lets the visual engine drive it: tick advances an integer
 * age and ends the instance after maxAge ticks, and render turns that age into a 0 to 1 progress
 * value. The progress sets the ring radius, through an ease-out curve, and a straight linear fade
 * that every layer shares. All layers draw into the one additive-glow buffer, so overlapping
 * shapes brighten each other.
 */
package net.dalsavik.spellengine.client.visual;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Fixed-position blast: a fire-coloured shockwave ring that races out to the blast radius, a
 * fading fireball shell, and a bright flash over the first third of its life.
 */
@Environment(EnvType.CLIENT)
public class DetonationShockwaveVisualInstance implements SpellVisualInstance {
    /**
     * Returned unchanged by getPosition every frame.
     */
    private final class_243 origin;
    private final float maxRadius;
    private final int maxAge;
    /**
     * Read as two RGB triples: entries 0 to 2 for the outer ring, the shell and nothing else,
     * entries 3 to 5 for the inner ring.
     */
    private final float[] palette = SpellRenderLayers.PALETTE_FIRE;

    /**
     * Ticks since creation; render adds the partial tick to it so motion stays smooth between
     * ticks.
     */
    private int age = 0;

    public DetonationShockwaveVisualInstance(class_243 origin, float maxRadius, int maxAge) {
        this.origin = origin;
        this.maxRadius = maxRadius;
        // At least one tick, so the progress division in render never divides by zero.
        this.maxAge = Math.max(1, maxAge);
    }

    @Override
    public boolean tick() {
        // Alive for ticks 1 to maxAge; with 18, the 19th call returns false.
        age++;
        return age <= maxAge;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        // The blast does not move.
        return origin;
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        // Example with maxAge 20, age 10 and tickDelta 0.5: progress is 10.5 / 20 = 0.525. The
        // clamp holds it at 1 after the last tick, so alpha never goes negative.
        float progress = Math.min(1f, (age + tickDelta) / maxAge);
        // Quadratic ease-out: the ring covers 75% of the radius by half time.
        float eased = 1f - (1f - progress) * (1f - progress);
        // With maxRadius 6 and progress 0.5, eased is 0.75 and the ring sits at 4.5 blocks.
        float radius = maxRadius * eased;
        // Linear fade; the shell squares it, so at progress 0.5 the rings are at half strength but
        // the shell is at a quarter.
        float alpha = 1f - progress;

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        // Outer ring in the core colour, inner ring in the darker tint.
        SpellMeshRenderer.drawShockwaveDisc(matrices, additive, radius, 0.45f + 0.4f * progress, 32,
                palette[0], palette[1], palette[2], alpha * 0.8f);
        // The inner ring trails at 70% of the outer radius with a fixed fourth argument of 0.3,
        // while the outer ring's fourth argument grows from 0.45 at the start to 0.85 at the end.
        SpellMeshRenderer.drawShockwaveDisc(matrices, additive, radius * 0.7f, 0.3f, 24,
                palette[3], palette[4], palette[5], alpha * 0.6f);

        // The fireball shell grows to 60% of the radius and fades faster than the rings.
        SpellMeshRenderer.drawSphere(matrices, additive, Math.max(0.05f, radius * 0.6f), 8, 14,
                palette[0], palette[1], palette[2], alpha * alpha * 0.45f);

        // White-hot flash over the first third.
        if (progress < 0.33f) {
            // Falls from 1 at progress 0 to 0 at progress 0.33; at progress 0.165 it is 0.5,
            // giving the bloom an alpha of 0.45.
            float flash = 1f - progress / 0.33f;
            // The bloom's size is half of maxRadius from the first frame, not the eased radius, so
            // the flash covers the centre before the ring has spread.
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(),
                    maxRadius * 0.5f, 1.0f, 0.9f, 0.6f, flash * 0.9f, 24);
        }
    }
}
