/*
 * Draws a fading beam along a list of world points, one link for each consecutive pair, and picks
 * a drawing style for the links by testing the archetype name for substrings. tick() advances an
 * age counter that render() turns into a linear fade. The same age seeds the jagged arcs, so their
 * shape changes once per tick but holds steady between ticks. Colours come from a six-float school
 * palette fetched once in the constructor. render() wraps all drawing in one matrix push and pop,
 * with nested pairs around each piece it translates or rotates locally.
 */
package net.dalsavik.spellengine.client.visual;

import java.util.List;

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
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public class ChainLightningVisualInstance implements SpellVisualInstance {

    /**
     * Read by index on every frame; entry 0 is both the emitter point and the reported position.
     */
    private final List<class_243> chainPoints;
    private final int maxAge;
    private int age = 0;
    private final String archetype;
    /**
     * Indices 3 to 5 are used only by the secondary-colour passes: the outer default arc, the
     * second aero crescent and the second void tempest arc.
     */
    private final float[] palette; // [PC-R, PC-G, PC-B, SC-R, SC-G, SC-B]

    public ChainLightningVisualInstance(List<class_243> chainPoints, int maxAge) {
        // This default name matches none of the substring tests in render(), so it gets the
        // default two-arc lightning style.
        this(chainPoints, maxAge, "CHAIN_LIGHTNING");
    }

    public ChainLightningVisualInstance(List<class_243> chainPoints, int maxAge, String archetype) {
        this.chainPoints = chainPoints;
        // Clamped to at least 1 so the progress division in render() never divides by zero.
        this.maxAge = Math.max(1, maxAge);
        // A null archetype falls back to the same default as the two-argument constructor, so the
        // contains() tests in render() never meet null.
        this.archetype = archetype != null ? archetype : "CHAIN_LIGHTNING";
        this.palette = SpellRenderLayers.getSchoolPalette(this.archetype);
    }

    @Override
    public boolean tick() {
        // Increments before comparing, so with maxAge 10 the calls return true while age goes from
        // 1 to 10, and false on the eleventh call.
        this.age++;
        return this.age <= maxAge;
    }

    @Override
    public class_243 getPosition(float tickDelta) {
        // An empty list falls back to the constant below; render() already returns early for fewer
        // than two points.
        if (!chainPoints.isEmpty()) return chainPoints.get(0);
        return class_243.field_1353;
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        if (chainPoints.size() < 2) return;

        // Example: maxAge 10, age 4 and tickDelta 0.5 give progress 0.45 and alpha 0.55; the clamp
        // holds alpha at 0 once age plus tickDelta reaches maxAge.
        float progress = Math.min(1.0f, (float)(this.age + tickDelta) / (float)maxAge);
        float alpha = 1.0f - progress;

        class_4588 additive = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());
        class_243 camPos = camera.method_19326();

        class_243 origin = getPosition(tickDelta);
        // The seed leaves out tickDelta, so arcs keep one shape for every frame within a tick and
        // re-jag when age advances. Origin (10, 64, 20) at age 3 gives 3330 + 2220 + 3 = 5553, and
        // each link adds its own multiple of i so the segments differ.
        long seed = (long)(origin.field_1352 * 333 + origin.field_1350 * 111) + this.age;

        matrices.method_22903();
        // Shifts the frame by camPos minus origin, so every point taken below as point minus
        // camPos ends up at point minus origin in the incoming frame.
        matrices.method_22904(-(origin.field_1352 - camPos.field_1352), -(origin.field_1351 - camPos.field_1351), -(origin.field_1350 - camPos.field_1350));

        // Start point relative to the camera
        class_243 startRel = chainPoints.get(0).method_1020(camPos);

        // Computed once and tested before every other style, so any name containing one of these
        // three strings takes the laser-beam branch, whatever else it contains.
        boolean isSolar = archetype.contains("SOLAR_BEAM") || archetype.contains("SOLAR_RAY") || archetype.contains("SOLAR_LANCE");
        // Emitter Bloom, skipped when the start point is within 0.85 blocks of the camera
        if (startRel.method_1027() > 0.7224999999999999) {
            matrices.method_22903();
            matrices.method_22904(startRel.field_1352, startRel.field_1351, startRel.field_1350);
            // A white core is drawn, then a primary-colour layer at 65 percent of its radius and
            // 80 percent of its alpha; solar styles shrink the bloom to 0.35 and dim it to 45
            // percent.
            float bloomR = isSolar ? 0.35f : 0.85f;
            float bloomAlpha = isSolar ? alpha * 0.45f : alpha * 0.95f;
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), bloomR, 1.0f, 1.0f, 1.0f, bloomAlpha, 16);
            SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), bloomR * 0.65f, palette[0], palette[1], palette[2], bloomAlpha * 0.8f, 16);
            matrices.method_22909();
        }


        // One pass for each consecutive pair, so n points give n - 1 links; the points are
        // camera-relative to match the shifted frame.
        for (int i = 0; i < chainPoints.size() - 1; i++) {
            class_243 p1 = chainPoints.get(i).method_1020(camPos);
            class_243 p2 = chainPoints.get(i + 1).method_1020(camPos);

            class_243 dir = p2.method_1020(p1);
            float len = (float)dir.method_1033();
            // Near-coincident points are skipped completely, end bloom included, because a
            // zero-length direction gives no orientation.
            if (len < 0.001f) continue;

            // Draw intermediate connection arc link based on the specific elemental style
            if (isSolar) {
                // This is the first branch of an ordered chain in which the first match wins.
                // CHAIN_TETHER therefore reaches the tether links before the later TETHER web
                // test, and GORGON_GAZE reaches the gorgon beam before the later GAZE test.
                SpellMeshRenderer.drawSolarLaserBeam(matrices, additive, p1, p2, 0.12f,
                        palette[0], palette[1], palette[2], alpha * 0.85f);
            } else if (archetype.contains("ABYSSAL_CHAIN_HARPOON") || archetype.contains("CHAIN_HARPOON") || archetype.contains("CHAIN_TETHER")) {
                // The phase uses whole-tick age, so this and the other age-only phases step once
                // per tick. The hydro, aero and prismatic branches add tickDelta and move between
                // ticks.
                SpellMeshRenderer.drawChainTetherLinks(matrices, additive, p1, p2, 0.22f, 0.45f, age * 0.15f, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("PETRIFYING_GORGON_GAZE") || archetype.contains("GORGON_GAZE")) {
                SpellMeshRenderer.drawGorgonGazeBeam(matrices, additive, p1, p2, 16.0f, age * 0.1f, palette[0], palette[1], palette[2], alpha * 0.9f);
            } else if (archetype.contains("VERDANT_CHAIN_MENDING") || archetype.contains("CHAIN_MENDING")) {
                SpellMeshRenderer.drawVerdantLeafyTether(matrices, additive, p1, p2, 0.25f, age * 0.15f, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("SPIRITUAL_CONDUIT_LINK") || archetype.contains("CONDUIT_LINK")) {
                SpellMeshRenderer.drawSpiritualConduitTethers(matrices, additive, p1, p2, age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("ABSOLUTE_ZERO_LANCE") || archetype.contains("ZERO") || archetype.contains("ICE_LANCE")) {
                matrices.method_22903();
                // Moves to the link midpoint; the push above and the pop below keep this shift and
                // the rotations away from the arc drawn afterwards.
                matrices.method_22904(p1.field_1352 + dir.field_1352 * 0.5, p1.field_1351 + dir.field_1351 * 0.5, p1.field_1350 + dir.field_1350 * 0.5);

                // Yaw is the horizontal heading atan2(dz, dx) in degrees, minus 90, and pitch is
                // the negated elevation atan2(dy, horizontal length). A link along +x gives yaw
                // -90, so a +90 rotation is applied.
                float yaw = (float)(class_3532.method_15349(dir.field_1350, dir.field_1352) * (180 / Math.PI)) - 90f;
                float pitch = (float)-(class_3532.method_15349(dir.field_1351, Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350)) * (180 / Math.PI));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
                // The javelin gets the full link length after rotation; the arc after the pop is
                // drawn over the same link in unrotated camera-relative coordinates.
                SpellMeshRenderer.drawCrystalJavelin(matrices, additive, len, 0.22f, 0.12f, palette[0], palette[1], palette[2], alpha * 0.95f);
                matrices.method_22909();
                SpellMeshRenderer.drawJaggedLightningArc(matrices, additive, p1, p2, 0.16f, 0.12f, seed + i, 8, palette[0], palette[1], palette[2], alpha * 0.9f);
            } else if (archetype.contains("PRESSURIZED_HYDRO_CANNON") || archetype.contains("HYDRO")) {
                matrices.method_22903();
                matrices.method_22904(p1.field_1352 + dir.field_1352 * 0.5, p1.field_1351 + dir.field_1351 * 0.5, p1.field_1350 + dir.field_1350 * 0.5);
                SpellMeshRenderer.drawTidalWaveCrest(matrices, additive, 1.2f, 0.8f, 0.5f, (age + tickDelta) * 0.3f, palette[0], palette[1], palette[2], alpha * 0.85f);
                matrices.method_22909();
                SpellMeshRenderer.drawJaggedLightningArc(matrices, additive, p1, p2, 0.25f, 0.10f, seed + i, 6, palette[0], palette[1], palette[2], alpha * 0.85f);
            } else if (archetype.contains("AERO_SLASH_BARRAGE") || archetype.contains("AERO")) {
                matrices.method_22903();
                matrices.method_22904(p1.field_1352 + dir.field_1352 * 0.5, p1.field_1351 + dir.field_1351 * 0.5, p1.field_1350 + dir.field_1350 * 0.5);
                // Turns 45 degrees per tick, a full turn every 8 ticks; the second crescent is
                // turned a further 180 degrees and drawn in the secondary colour.
                float spin = (age + tickDelta) * 45f;
                matrices.method_22907(class_7833.field_40716.rotationDegrees(spin));
                SpellMeshRenderer.drawRazorWindCrescent(matrices, additive, 0.95f, (float)(1.4f * Math.PI), 0.25f, palette[0], palette[1], palette[2], alpha * 0.9f);
                matrices.method_22907(class_7833.field_40716.rotationDegrees(180f));
                SpellMeshRenderer.drawRazorWindCrescent(matrices, additive, 0.95f, (float)(1.4f * Math.PI), 0.25f, palette[3], palette[4], palette[5], alpha * 0.9f);
                matrices.method_22909();
            } else if (archetype.contains("LEECHING_BLOOD_TETHER") || archetype.contains("BLOOD") || archetype.contains("SIPHON")) {
                SpellMeshRenderer.drawBloodSiphonTether(matrices, additive, p1, p2, age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.contains("VOID_RIFT") || archetype.contains("PHASE_STEP")) {
                SpellMeshRenderer.drawVoidRiftTear(matrices, additive, p1, p2, age * 0.2f, palette[0], palette[1], palette[2], alpha * 0.95f);
                // The multiplier on i, here 13 and elsewhere 29, 19, 31 or 57, only varies the
                // seed between links.
                SpellMeshRenderer.drawJaggedLightningArc(matrices, additive, p1, p2, 0.08f, 0.04f, seed + i * 13, 6, palette[0], palette[1], palette[2], alpha * 0.7f);
            } else if (archetype.contains("VOID_TEMPEST_ARCS") || archetype.contains("ARCHON_DART")) {
                SpellMeshRenderer.drawJaggedLightningArc(matrices, additive, p1, p2, 0.16f, 0.15f, seed + i * 29, 6, palette[0], palette[1], palette[2], alpha * 0.95f);
                // The wider second arc uses the seed offset by 5, the secondary colour and a lower
                // alpha.
                SpellMeshRenderer.drawJaggedLightningArc(matrices, additive, p1, p2, 0.26f, 0.25f, seed + i * 29 + 5, 6, palette[3], palette[4], palette[5], alpha * 0.65f);
            } else if (archetype.contains("JUDGEMENT_SOLAR_BEAM") || archetype.contains("JUDGEMENT")) {
                matrices.method_22903();
                // Placed at the far end of each link rather than along it.
                matrices.method_22904(p2.field_1352, p2.field_1351, p2.field_1350);
                SpellMeshRenderer.drawDivineLightPillar(matrices, additive, 1.4f, 25.0f, age * 4.0f, palette[0], palette[1], palette[2], alpha * 0.95f);
                matrices.method_22909();
            } else if (archetype.contains("PRISMATIC_BEAM_OF_ANCIENTS") || archetype.contains("PRISMATIC")) {
                SpellMeshRenderer.drawPrismaticQuadHelix(matrices, additive, p1, p2, 0.35f, (age + tickDelta) * 0.25f, alpha * 0.95f);
            } else if (archetype.toUpperCase().contains("ARTHROPOD") || archetype.toUpperCase().contains("WEB") || archetype.toUpperCase().contains("TETHER") || archetype.toUpperCase().contains("GRAPPLE") || archetype.toUpperCase().contains("SNARE") || archetype.toUpperCase().contains("FILAMENT") || archetype.toUpperCase().contains("SPINNERET") || archetype.toUpperCase().contains("CINDERWEB")) {
                // Passes progress rather than an age phase, so this style follows the fade
                // position.
                SpellMeshRenderer.drawSpiderWebTether(matrices, additive, p1, p2, progress, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else if (archetype.toUpperCase().contains("ECHOLOCATOR") || archetype.toUpperCase().contains("ACOUSTIC") || archetype.toUpperCase().contains("RESONANCE") || archetype.toUpperCase().contains("PULSE") || archetype.toUpperCase().contains("DRILL") || archetype.toUpperCase().contains("CAVITATION") || archetype.toUpperCase().contains("SHRIEK") || archetype.toUpperCase().contains("SCREECH") || archetype.toUpperCase().contains("ECHO")) {
                SpellMeshRenderer.drawSonicResonanceRings(matrices, additive, p1, p2, 0.95f, progress, palette[0], palette[1], palette[2], alpha * 0.95f);
                SpellMeshRenderer.drawJaggedLightningArc(matrices, additive, p1, p2, 0.12f, 0.05f, seed + i * 19, 6, palette[0], palette[1], palette[2], alpha * 0.9f);
            } else if (archetype.toUpperCase().contains("GUARDIAN") || archetype.toUpperCase().contains("LASER") || archetype.toUpperCase().contains("RAY") || archetype.toUpperCase().contains("BEAM") || archetype.toUpperCase().contains("GAZE")) {
                // Names containing PRISMATIC were caught above with width 0.35; this broader beam
                // group reuses the helix at 0.26 and adds a thin arc.
                SpellMeshRenderer.drawPrismaticQuadHelix(matrices, additive, p1, p2, 0.26f, (age + tickDelta) * 0.25f, alpha * 0.95f);
                SpellMeshRenderer.drawJaggedLightningArc(matrices, additive, p1, p2, 0.16f, 0.04f, seed + i * 31, 6, palette[0], palette[1], palette[2], alpha * 0.95f);
            } else {
                // Fallback taken by the default CHAIN_LIGHTNING name: an inner arc in the primary
                // colour.
                SpellMeshRenderer.drawJaggedLightningArc(matrices, additive, p1, p2, 0.14f, 0.35f, seed + i * 57, 8, palette[0], palette[1], palette[2], alpha * 0.95f);
                // Wider outer arc in the secondary colour
                SpellMeshRenderer.drawJaggedLightningArc(matrices, additive, p1, p2, 0.24f, 0.50f, seed + i * 57 + 7, 8, palette[3], palette[4], palette[5], alpha * 0.6f);
            }

            // End-point bloom
            if (i == chainPoints.size() - 2 || !isSolar) {
                // Non-solar styles bloom at the end of every link, so each interior point gets
                // one. Solar styles bloom only at the last point, where i equals size minus 2.
                matrices.method_22903();
                matrices.method_22904(p2.field_1352, p2.field_1351, p2.field_1350);
                float endBloomR = isSolar ? 0.45f : 0.75f;
                SpellMeshRenderer.drawSoftRadialBloom(matrices, additive, camera.method_23767(), endBloomR, palette[0], palette[1], palette[2], alpha * 0.85f, 16);
                matrices.method_22909();
            }
        }

        // Pops the frame pushed before the start bloom; the only early exit comes before that
        // push, and continue does not skip this line, so the stack stays balanced.
        matrices.method_22909();
    }
}
