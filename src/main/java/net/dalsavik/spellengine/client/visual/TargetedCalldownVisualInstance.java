/*
 * Draws a spell effect fixed at one world point in two phases, chosen by comparing age plus
 * tickDelta against delayTicks. Before the delay it shows a pulsing ground reticle and a preview
 * shape that sinks toward the point. The shape is picked by substring tests on the archetype
 * string. After the delay it shows an impact shape that fades out, an expanding shockwave disc and
 * a brief flash. tick only advances age and ends the instance after maxAge. render draws around
 * the current matrix origin and adds only small vertical offsets of its own.
 */
package net.dalsavik.spellengine.client.visual;

import net.dalsavik.spellengine.client.engine.SpellVisualInstance;
import net.dalsavik.spellengine.client.geometry.SpellMeshRenderer;
import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Keeps no entity reference, so nothing but its own age counter can end it early.
 */
@Environment(EnvType.CLIENT)
public class TargetedCalldownVisualInstance implements SpellVisualInstance {
    /**
     * Returned unchanged for every tickDelta, since the effect never moves.
     */
    private final class_243 targetPos;
    /**
     * Boundary between the charge and impact phases, in ticks. If it is zero or less, curTime is
     * never below it, so only the impact phase is drawn.
     */
    private final int delayTicks;
    /**
     * Clamped to at least 1 in the constructor. The impact phase spreads its fade over maxAge
     * minus delayTicks.
     */
    private final int maxAge;
    /**
     * Matched by substring, and the first matching branch wins: "STARFALL_METEOR" takes the METEOR
     * branch, not STARFALL. The first two groups compare case-sensitively, while the later groups
     * upper-case the string first, so "Colossus" matches but "meteor" does not. DAWN is tested
     * second in the impact phase but late in the charge phase, so a name with both DAWN and QUAKE
     * picks different shapes in each phase.
     */
    private final String archetype;
    /**
     * Read at indexes 0 to 5, so the lookup must return at least six floats. Indexes 0 to 2 tint
     * most shapes; indexes 3 to 5 only tint the charge telegraph disc.
     */
    private final float[] palette;

    private int age = 0;

    /**
     * Uses the same default archetype as a null archetype would in the full constructor.
     */
    public TargetedCalldownVisualInstance(class_243 targetPos, int delayTicks, int maxAge) {
        this(targetPos, delayTicks, maxAge, "TARGETED_CALLDOWN");
    }

    public TargetedCalldownVisualInstance(class_243 targetPos, int delayTicks, int maxAge, String archetype) {
        this.targetPos = targetPos;
        this.delayTicks = delayTicks;
        this.maxAge = Math.max(1, maxAge);
        // A null archetype falls back to the default, so the substring tests in render never run
        // on null.
        this.archetype = archetype != null ? archetype : "TARGETED_CALLDOWN";
        // The palette is resolved once here, not on every frame.
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
    }

    @Override
    public boolean tick() {
        // With maxAge 1, the first call returns true (age 1) and the second returns false.
        age++;
        return age <= maxAge;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        // No interpolation is needed because the position is constant.
        return targetPos;
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        // Fractional ticks make the phase switch, the drop and the fade move smoothly between game
        // ticks.
        float curTime = age + tickDelta;
        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

        // reticleProg below is only computed inside this branch, where curTime < delayTicks, so it
        // stays in [0, 1).
        if (curTime < delayTicks) {
            // ==== 1. CHARGE REGIME: Warning Reticle targeting the verticality ====
            float reticleProg = curTime / delayTicks;
            // The sine argument runs from 0 to 4π across the charge, giving two full pulses. The
            // scale ranges 0.85 to 1.15, so the 2.5 ring radius swings between about 2.13 and
            // 2.88.
            float pulse = 1.0f + 0.15f * class_3532.method_15374(reticleProg * 3.1415927f * 4.0f);

            // The push keeps the 0.05 lift local to the ring and disc, so the preview below starts
            // again from the target point.
            matrices.method_22903();
            // Raises the ring and disc just above the target point.
            matrices.method_22904(0.0, 0.05, 0.0);

            // Draw spinning circular runic seal array
            SpellMeshRenderer.drawRunicGroundRing(matrices, additive, 2.5f * pulse, 0.15f, reticleProg * 4.0f, 8,
                    palette[0], palette[1], palette[2], 0.85f);

            // Expanding telegraph warning radius waves
            SpellMeshRenderer.drawShockwaveDisc(matrices, additive, 2.5f * pulse, 0.4f, 24,
                    palette[3], palette[4], palette[5], 0.6f);

            matrices.method_22909();

            // Overhead spell preview descending toward the target, shaped by archetype
            float dropY = 30.0f * (1.0f - reticleProg);
            // dropY falls linearly from 30 to 0 by impact. For example, with delayTicks 20 and
            // curTime 5, reticleProg is 0.25 and the preview sits 22.5 blocks up.
            matrices.method_22903();
            // Only the vertical offset changes, so the preview sinks straight down onto the
            // target.
            matrices.method_46416(0.0f, dropY, 0.0f);
            // --- 1. WAR & COMBAT ---
            if (archetype.contains("METEOR") || archetype.contains("HELLFIRE")) {
                // Molten magma meteor falling
                SpellMeshRenderer.drawHellfireBasaltMeteor(matrices, additive, 1.4f, reticleProg * 4.0f,
                        palette[0], palette[1], palette[2], 0.95f);
            } else if (archetype.contains("THUNDERHEAD")) {
                // Anvil stormhead summoning clouds
                SpellMeshRenderer.drawThunderheadAnvilCloud(matrices, additive, 3.5f, 2.0f, reticleProg * 4.0f,
                        palette[0], palette[1], palette[2], 0.90f);
            } else if (archetype.contains("STARFALL")) {
                // Glowing celestial shard meteor
                SpellMeshRenderer.drawStellarFragmentMeteor(matrices, additive, 1.2f, reticleProg * 4.0f,
                        palette[0], palette[1], palette[2], 0.95f);
            }
            // --- 2. ELEMENTAL HAZARD SPELLS ---
            else if (archetype.contains("MIASMA") || archetype.contains("EPIDEMIC") || archetype.contains("FRAILTY")) {
                // Hovering plague vapor cauldron
                SpellMeshRenderer.drawPlagueVaporCauldron(matrices, additive, 2.2f, 3.0f, reticleProg * 3.0f,
                        palette[0], palette[1], palette[2], 0.85f);
            } else if (archetype.contains("SILENCE") || archetype.contains("ARCANE_SILENCE")) {
                // Glowing glyph sigil above area
                SpellMeshRenderer.drawArcaneSilenceSeal(matrices, additive, 2.0f, reticleProg * 3.0f,
                        palette[0], palette[1], palette[2], 0.90f);
            } else if (archetype.contains("JUDGEMENT") || archetype.contains("DOOMSDAY")) {
                // Sky rays converging on the target
                SpellMeshRenderer.drawOrbitalIonJudgementRays(matrices, additive, 0.8f, 25.0f, reticleProg * 5.0f,
                        palette[0], palette[1], palette[2], 0.95f);
            } else if (archetype.contains("PRIMORDIAL") || archetype.contains("CATACLYSM")) {
                // Huge pointed shattered earth stones
                SpellMeshRenderer.drawPrimordialCataclysmPillars(matrices, additive, 2.5f, 20.0f, reticleProg,
                        palette[0], palette[1], palette[2], 0.95f);
            }
            // --- 3. ENTITY SUMMONER & FORMS ---
            else if (archetype.toUpperCase().contains("COLOSSUS") || 
                     archetype.toUpperCase().contains("FISSURE") || 
                     archetype.toUpperCase().contains("SEISMIC") || 
                     archetype.toUpperCase().contains("QUAKE") || 
                     archetype.toUpperCase().contains("RUPTURE") || 
                     archetype.toUpperCase().contains("CATACOMB") || 
                     archetype.toUpperCase().contains("TRENCH")) {
                // Fracturing ground fissures erupting with spikes
                SpellMeshRenderer.drawSeismicFissureSpikes(matrices, additive, 4.0f, 2.5f, reticleProg, 
                        palette[0], palette[1], palette[2], 0.90f);
            } else if (archetype.toUpperCase().contains("AERIAL") || 
                       archetype.toUpperCase().contains("DIVEBOMB") || 
                       archetype.toUpperCase().contains("SALVO") || 
                       archetype.toUpperCase().contains("PLUNGE") || 
                       archetype.toUpperCase().contains("DESCENT") || 
                       archetype.toUpperCase().contains("HAILFALL")) {
                // Meteor diving from the sky
                SpellMeshRenderer.drawHellfireBasaltMeteor(matrices, additive, 1.3f, reticleProg * 4.0f, 
                        palette[0], palette[1], palette[2], 0.95f);
            } else if (archetype.contains("DAWN_SMITE") || archetype.contains("DAWN")) {
                // Spiraling column of holy light
                SpellMeshRenderer.drawDivineLightPillar(matrices, additive, 1.2f, 25.0f, reticleProg * 4.0f,
                        palette[0], palette[1], palette[2], 0.90f);
            } else if (archetype.toUpperCase().contains("AVATAR") || 
                       archetype.toUpperCase().contains("TRANSFORM")) {
                // Short transformation pillar
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 0.8f, 4.5f, 16, 
                        palette[0], palette[1], palette[2], 0.85f);
            } else {
                // Default/Fallback Calldown descent laser sky-ray
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 0.8f, 15.0f, 16,
                        palette[0], palette[1], palette[2], 0.85f);
            }

            // Pops the drop offset so the stack is left as render received it.
            matrices.method_22909();
        } else {
            // ==== 2. IMPACT & POST-OPERATION EFFECT DECAY REGIME ====
            float postImpactProg = (curTime - delayTicks) / (float)(maxAge - delayTicks);
            // The fade starts at 1 when the impact begins and reaches 0 at maxAge. For example,
            // with delayTicks 20, maxAge 40 and curTime 30, postImpactProg is 0.5 and alpha is
            // 0.5.
            float alpha = 1.0f - postImpactProg;

            // Wraps only the archetype shape, so the shockwave and flash below get their own
            // offsets from the target point.
            matrices.method_22903();

            // Draw the impact model corresponding to the archetype
            // --- 1. WAR & COMBAT ---
            if (archetype.contains("METEOR") || archetype.contains("HELLFIRE")) {
                // The meteor size grows from 2.4 to 4.8 over the impact phase. Its spin uses
                // whole-tick age, so it steps once per tick rather than per frame.
                SpellMeshRenderer.drawHellfireBasaltMeteor(matrices, additive, 2.4f * (1.0f + postImpactProg), age * 0.2f,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
                // The column narrows from 2.2 to 1.32 while fading, with the same alpha as the
                // meteor.
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 2.2f * (1.0f - postImpactProg * 0.4f), 28.0f, 20,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("DAWN_SMITE") || archetype.contains("DAWN")) {
                // Takes the impact progress directly, so the pillar animates by phase fraction
                // rather than by age.
                SpellMeshRenderer.drawDawnSmitePillar(matrices, additive, 28.0f, 3.5f, postImpactProg,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("THUNDERHEAD")) {
                // The cloud in this phase uses a much larger second size argument (22 versus 2
                // during the charge).
                SpellMeshRenderer.drawThunderheadAnvilCloud(matrices, additive, 5.0f, 22.0f, age * 0.20f,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("STARFALL")) {
                // Same growth pattern as the meteor branch, from 2.2 to 4.4, with a column that
                // narrows to half width.
                SpellMeshRenderer.drawStellarFragmentMeteor(matrices, additive, 2.2f * (1.0f + postImpactProg), age * 0.20f,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 1.8f * (1.0f - postImpactProg * 0.5f), 30.0f, 20,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
            }
            // --- 2. ELEMENTAL HAZARD SPELLS ---
            else if (archetype.contains("MIASMA") || archetype.contains("EPIDEMIC") || archetype.contains("FRAILTY")) {
                // The vapor grows 50 percent, from 4.5 to 6.75, over the phase.
                SpellMeshRenderer.drawPlagueVaporCauldron(matrices, additive, 4.5f * (1.0f + postImpactProg * 0.5f), 4.0f,
                        age * 0.10f, palette[0], palette[1], palette[2], alpha * 0.90f);
            } else if (archetype.contains("SILENCE") || archetype.contains("ARCANE_SILENCE")) {
                // Keeps a fixed size and only fades and turns with age.
                SpellMeshRenderer.drawArcaneSilenceSeal(matrices, additive, 3.8f, age * 0.10f,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("JUDGEMENT") || archetype.contains("DOOMSDAY")) {
                // Beams are wider and longer than in the charge preview and spin faster, at age
                // times 0.3.
                SpellMeshRenderer.drawOrbitalIonJudgementRays(matrices, additive, 2.0f, 32.0f, age * 0.30f,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("PRIMORDIAL") || archetype.contains("CATACLYSM")) {
                // The last argument falls from 1.0 to 0.5, the reverse of the charge preview,
                // where it climbs from 0 with reticleProg.
                SpellMeshRenderer.drawPrimordialCataclysmPillars(matrices, additive, 4.5f, 25.0f, 1.0f - postImpactProg * 0.5f,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
            }
            // --- 3. ENTITY SUMMONER & FORMS ---
            else if (archetype.toUpperCase().contains("COLOSSUS") || 
                     archetype.toUpperCase().contains("FISSURE") || 
                     archetype.toUpperCase().contains("SEISMIC") || 
                     archetype.toUpperCase().contains("QUAKE") || 
                     archetype.toUpperCase().contains("RUPTURE") || 
                     archetype.toUpperCase().contains("CATACOMB") || 
                     archetype.toUpperCase().contains("TRENCH")) {
                // Jagged fissure spikes erupting from the earth
                SpellMeshRenderer.drawSeismicFissureSpikes(matrices, additive, 6.0f, 4.0f, 1.0f - postImpactProg * 0.5f, 
                        palette[0], palette[1], palette[2], alpha * 0.95f);
                // The column shrinks to 60 percent of its width, from 1.6 to 0.96.
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 1.6f * (1.0f - postImpactProg * 0.4f), 24.0f, 16,
                        palette[0], palette[1], palette[2], alpha * 0.90f);
            } else if (archetype.toUpperCase().contains("AERIAL") || 
                       archetype.toUpperCase().contains("DIVEBOMB") || 
                       archetype.toUpperCase().contains("SALVO") || 
                       archetype.toUpperCase().contains("PLUNGE") || 
                       archetype.toUpperCase().contains("DESCENT") || 
                       archetype.toUpperCase().contains("HAILFALL")) {
                // Impacting meteor with a fading pillar
                SpellMeshRenderer.drawHellfireBasaltMeteor(matrices, additive, 2.2f * (1.0f + postImpactProg), age * 0.20f,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
                // Same pattern as the METEOR branch, with slightly smaller sizes.
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 2.0f * (1.0f - postImpactProg * 0.4f), 26.0f, 20,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.toUpperCase().contains("AVATAR") || 
                       archetype.toUpperCase().contains("TRANSFORM")) {
                // Metamorphosis glowing pillar
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 1.8f * (1.0f - postImpactProg * 0.5f), 9.0f, 20,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
            } else {
                // Default/Fallback calldown aura beam
                SpellMeshRenderer.drawCylinderPillar(matrices, additive, 1.8f * (1.0f - postImpactProg * 0.5f), 30.0f, 20,
                        palette[0], palette[1], palette[2], alpha * 0.95f);
            }

            // Pops the shape's push before the shockwave applies its own lift.
            matrices.method_22909();

            // 2. Ground explosion/impact expanding shockwave disc
            float shockRadius = 6.5f * (1.0f - (float)Math.pow(1.0f - postImpactProg, 3.0)); // Cubic ease-out
            // shockRadius eases out cubically: at postImpactProg 0.5 it is 6.5 × (1 − 0.125),
            // about 5.69, so most of the spread happens early.
            matrices.method_22903();
            // Slightly higher than the charge ring's 0.05 lift.
            matrices.method_22904(0.0, 0.08, 0.0);
            // Fades with the same alpha as the impact shape, reaching zero at maxAge.
            SpellMeshRenderer.drawShockwaveDisc(matrices, additive, shockRadius, 0.7f, 36,
                    palette[0], palette[1], palette[2], alpha * 0.90f);
            matrices.method_22909();

            // 3. Bright impact flash bloom
            if (postImpactProg < 0.35f) {
                // Rescales the first 35 percent of the impact phase to 0 to 1. At postImpactProg
                // 0.175, flashProg is 0.5, flashAlpha is 0.5 × 0.825, about 0.41, and flashR is
                // 4.375.
                float flashProg = postImpactProg / 0.35f;
                float flashAlpha = (1.0f - flashProg) * alpha;
                float flashR = 3.5f * (1.0f + flashProg * 0.5f);

                matrices.method_22903();
                // Raises the flash half a block above the target point.
                matrices.method_22904(0.0, 0.5, 0.0);
                // A white bloom is drawn first, then a palette-tinted one at 60 percent of its
                // radius. Both face the camera through its rotation.
                SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), flashR, 1.0f, 1.0f, 1.0f, flashAlpha * 0.95f, 24);
                SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), flashR * 0.6f, palette[0], palette[1], palette[2], flashAlpha * 0.90f, 20);
                // Closes the flash's push, so each regime leaves the matrix stack balanced.
                matrices.method_22909();
            }
        }
    }
}
