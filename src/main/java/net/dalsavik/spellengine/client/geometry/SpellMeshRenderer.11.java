package net.dalsavik.spellengine.client.geometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/**
 * Mesh drawing routines for spell effects, built from simpler shape helpers of this class.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    /**
     * Prismatic Crystal Spire - a tall faceted crystal column with four
     * crystalline shards orbiting it and a runic ring at its base.
     */
    public static void drawPrismaticCrystalSpire(class_4587 matrices, class_4588 consumer,
                                                 float radius, float height, float progress,
                                                 float cr, float cg, float cb, float ca) {
        // Grow height with progress, reaching full height at two thirds
        float curH = height * Math.min(1.0f, progress * 1.5f);

        // Main spire body — tall diamond column
        matrices.method_22903();
        // The translation stays inside the push/pop pair, so the shards and the ground ring start
        // from the caller's origin.
        matrices.method_46416(0, curH * 0.5f, 0);
        drawCrystallineOctahedron(matrices, consumer, radius * 0.5f, curH * 0.5f, cr, cg, cb, ca);
        matrices.method_22909();

        // Orbiting crystal shards around the spire
        for (int i = 0; i < 4; i++) {
            // Shards sit 90 degrees apart and turn 8 radians, about 1.27 turns, as progress runs
            // from 0 to 1.
            float ang = (float) (i * Math.PI * 0.5 + progress * 8f);
            float ox = radius * 1.1f * class_3532.method_15362(ang);
            float oz = radius * 1.1f * class_3532.method_15374(ang);
            matrices.method_22903();
            // Adding i to the sine's phase keeps the shards bobbing out of step with each other.
            matrices.method_46416(ox, curH * 0.4f + class_3532.method_15374(progress * 4f + i) * 0.25f, oz);
            drawCrystallineOctahedron(matrices, consumer, radius * 0.18f, radius * 0.35f,
                    cr * 1.1f, cg * 1.1f, cb * 1.2f, ca * 0.85f);
            matrices.method_22909();
        }

        // Luminous ground ring base
        drawRunicGroundRing(matrices, consumer, radius * 1.3f, 0.15f, progress * 2f, 16,
                cr, cg, cb, ca * (1f - progress * 0.5f));
    }

    /**
     * Void Singularity Rift - a dark core with two counter-rotating
     * accretion discs around it.
     */
    public static void drawVoidSingularityRift(class_4587 matrices, class_4588 consumer,
                                               float width, float height, float time,
                                               float vr, float vg, float vb, float va) {
        // Central void core — dark vertical cylinder
        matrices.method_22903();
        matrices.method_46416(0, height * 0.5f, 0);
        // The core colour is fixed and ignores vr, vg and vb.
        drawCylinderPillar(matrices, consumer, width * 0.15f, height * 0.5f, 8, 0.05f, 0.0f, 0.1f, 1f);
        matrices.method_22909();

        // Primary accretion disc
        drawAccretionDisc(matrices, consumer, width * 0.3f, width * 1.2f,
                25f, 15f, time * 40f, 28, vr, vg, vb, va);
        // Counter-swirl second disc (different tilt + speed, fixed purple colour)
        drawAccretionDisc(matrices, consumer, width * 0.5f, width * 1.5f,
                -30f, -10f, -time * 30f, 20, 0.3f, 0.1f, 0.6f, va * 0.75f);

        // Dark sphere at centre
        drawSphere(matrices, consumer, width * 0.35f, 10, 14, 0.02f, 0.0f, 0.04f, 1.0f);
    }

    /**
     * Thunder Storm Beacon - a bobbing yellow crystal above two flat
     * counter-rotating energy rings and a runic ground ring.
     */
    public static void drawThunderStormBeacon(class_4587 matrices, class_4588 consumer,
                                              float height, float radius, float time,
                                              float tr, float tg, float tb, float ta) {
        // Bobbing lightning crystal
        matrices.method_22903();
        // Bobs by plus or minus 0.15 around 0.6 * height.
        matrices.method_46416(0, height * 0.6f + class_3532.method_15374(time * 3f) * 0.15f, 0);
        drawCrystallineOctahedron(matrices, consumer, radius * 0.35f, height * 0.35f,
                0.95f, 0.95f, 0.4f, ta);
        matrices.method_22909();

        // Two flat energy rings spinning in opposite directions
        drawAccretionDisc(matrices, consumer, radius * 0.6f, radius * 0.9f,
                0f, 0f, time * 55f, 16, tr, tg, tb, ta * 0.9f);
        // Starts at 0.95 * radius, just past the first ring's outer edge at 0.9, leaving a gap of
        // 0.05 * radius.
        drawAccretionDisc(matrices, consumer, radius * 0.95f, radius * 1.25f,
                0f, 0f, -time * 40f, 20, tr * 0.9f, tg * 0.9f, 1f, ta * 0.7f);

        // Ground energy base ring
        drawRunicGroundRing(matrices, consumer, radius * 1.1f, 0.12f, time * 1.5f, 12,
                tr, tg, tb, ta * 0.8f);
    }

    /**
     * Glacial Frost Rampart - an ice-wall barrier made of three frost pillars
     * with crystal caps and a frost slab between them.
     */
    public static void drawGlacialFrostRampart(class_4587 matrices, class_4588 consumer,
                                               float width, float height, float thickness,
                                               float fr, float fg, float fb, float fa) {
        // Taken before the pillar loop. Each pillar's translations act on a pushed entry that is
        // popped again, so the slab below sits in the caller's frame, not at a pillar's offset.
        Matrix4f mat = matrices.method_23760().method_23761();

        // 3 vertical ice pillars along the width
        for (int col = -1; col <= 1; col++) {
            matrices.method_22903();
            // Columns -1, 0 and 1 put pillars at -0.4, 0 and +0.4 of width. This matches the
            // slab's half-width, so the slab ends at the outer pillar centres.
            matrices.method_46416(col * (width * 0.4f), height * 0.5f, 0);
            drawCylinderPillar(matrices, consumer, thickness * 0.4f, height * 0.5f, 6, fr, fg, fb, fa * 0.85f);
            // Crystal cap on each pillar
            matrices.method_46416(0, height * 0.45f, 0);
            // The translation above adds to the pillar's on the same pushed entry, placing the cap
            // 0.95 * height up (1.9 for height 2).
            drawCrystallineOctahedron(matrices, consumer, thickness * 0.38f, height * 0.2f,
                    fr * 1.1f, fg * 1.1f, 1f, fa);
            matrices.method_22909();
        }

        // Connected frost slab between pillars
        float slabHalfW = width * 0.4f;
        // Faces sit at plus and minus slabThick, so the slab is thickness * 0.5 deep in total.
        float slabThick = thickness * 0.25f;
        float slabH = height * 0.75f;
        // Front face
        consumer.method_22918(mat, -slabHalfW,  0,      slabThick).method_22915(fr, fg, fb, fa * 0.75f).method_1344();
        consumer.method_22918(mat,  slabHalfW,  0,      slabThick).method_22915(fr, fg, fb, fa * 0.75f).method_1344();
        consumer.method_22918(mat,  slabHalfW,  slabH,   slabThick).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.3f, fa * 0.85f).method_1344();
        consumer.method_22918(mat, -slabHalfW,  slabH,   slabThick).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.3f, fa * 0.85f).method_1344();
        // Back face
        consumer.method_22918(mat, -slabHalfW,  slabH,   -slabThick).method_22915(fr * 1.1f, fg * 1.1f, fb * 1.2f, fa * 0.85f).method_1344();
        consumer.method_22918(mat,  slabHalfW,  slabH,   -slabThick).method_22915(fr * 1.1f, fg * 1.1f, fb * 1.2f, fa * 0.85f).method_1344();
        consumer.method_22918(mat,  slabHalfW,  0,      -slabThick).method_22915(fr * 0.9f, fg * 0.95f, fb, fa * 0.75f).method_1344();
        consumer.method_22918(mat, -slabHalfW,  0,      -slabThick).method_22915(fr * 0.9f, fg * 0.95f, fb, fa * 0.75f).method_1344();
        // Top frost cap
        consumer.method_22918(mat, -slabHalfW,   slabH,  slabThick).method_22915(fr * 1.3f, fg * 1.3f, fb * 1.4f, fa * 0.95f).method_1344();
        consumer.method_22918(mat,  slabHalfW,   slabH,  slabThick).method_22915(fr * 1.3f, fg * 1.3f, fb * 1.4f, fa * 0.95f).method_1344();
        consumer.method_22918(mat,  slabHalfW,   slabH, -slabThick).method_22915(fr * 1.3f, fg * 1.3f, fb * 1.4f, fa * 0.95f).method_1344();
        consumer.method_22918(mat, -slabHalfW,   slabH, -slabThick).method_22915(fr * 1.3f, fg * 1.3f, fb * 1.4f, fa * 0.95f).method_1344();

        // Translucent frost disc tilted upright
        drawAccretionDisc(matrices, consumer, width * 0.2f, width * 0.7f,
                90f, 0f, 0f, 16, fr, fg, fb, fa * 0.6f);
    }

    /**
     * Sonic Resonance Rings - a series of expanding ring pulses that travel
     * linearly from origin to destination, like sound waves made visible.
     */
    public static void drawSonicResonanceRings(class_4587 matrices, class_4588 consumer,
                                               class_243 start, class_243 end,
                                               float radius, float progress,
                                               float r, float g, float b, float alpha) {
        class_243 delta = end.method_1020(start);
        float len = (float) delta.method_1033();
        // Returns before normalising, so coincident start and end draw nothing instead of building
        // a frame from a zero vector.
        if (len < 0.001f) return;
        class_243 dir = delta.method_1029();

        // Perpendicular vectors (frame)
        class_243 up = Math.abs(dir.field_1351) > 0.88 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        // The helper axis switches to x when |dir.y| exceeds 0.88, so the cross product with a
        // near-vertical direction never shrinks towards zero before normalising.
        class_243 normal = dir.method_1036(up).method_1029();
        // With dir and normal both unit and perpendicular, this is unit too. Normal and binormal
        // span each ring's plane, perpendicular to the direction of travel.
        class_243 binormal = dir.method_1036(normal).method_1029();

        Matrix4f mat = matrices.method_23760().method_23761();
        int ringCount = 6;
        int segments = 24;

        for (int ring = 0; ring < ringCount; ring++) {
            // Rings sit 1/6 apart in phase and wrap. For example, ring 5 at progress 0.3 gives
            // 0.833 + 0.3 = 1.133, so the phase is 0.133. Java's % keeps the dividend's sign, so
            // the wrap lands in [0, 1) only for non-negative progress.
            float ringPhase = ((float) ring / ringCount + progress) % 1.0f;
            float t = ringPhase;
            // delta is not normalised, so t in [0, 1) spans the whole way from start to end.
            class_243 center = start.method_1019(delta.method_1021(t));
            float currentR = radius * (0.2f + 0.8f * ringPhase);
            float thick = currentR * 0.12f;
            // The sine of phase times pi is zero at both ends and peaks at 0.5, so a ring jumping
            // from the far end back to the start is invisible at that moment.
            float ringAlpha = alpha * class_3532.method_15374(ringPhase * (float) Math.PI);

            // The band is centred on currentR. Radius 1 at phase 0.5 gives currentR 0.6 and thick
            // 0.072, so the band runs from 0.564 to 0.636.
            float rIn = currentR - thick * 0.5f;
            float rOut = currentR + thick * 0.5f;
            for (int s = 0; s < segments; s++) {
                float a1 = (float) (s * 2 * Math.PI / segments);
                // On the last segment a2 reaches 2 pi, closing the ring onto the first corner.
                float a2 = (float) ((s + 1) * 2 * Math.PI / segments);
                float c1 = class_3532.method_15362(a1), s1 = class_3532.method_15374(a1);
                float c2 = class_3532.method_15362(a2), s2 = class_3532.method_15374(a2);
                // Corners of one annulus segment between inner and outer radius
                class_243 pIn1  = center.method_1019(normal.method_1021(c1 * rIn)).method_1019(binormal.method_1021(s1 * rIn));
                class_243 pOut1 = center.method_1019(normal.method_1021(c1 * rOut)).method_1019(binormal.method_1021(s1 * rOut));
                class_243 pOut2 = center.method_1019(normal.method_1021(c2 * rOut)).method_1019(binormal.method_1021(s2 * rOut));
                class_243 pIn2  = center.method_1019(normal.method_1021(c2 * rIn)).method_1019(binormal.method_1021(s2 * rIn));
                // Front side
                consumer.method_22918(mat, (float) pIn1.field_1352, (float) pIn1.field_1351, (float) pIn1.field_1350).method_22915(r, g, b, ringAlpha * 0.85f).method_1344();
                consumer.method_22918(mat, (float) pOut1.field_1352, (float) pOut1.field_1351, (float) pOut1.field_1350).method_22915(r, g, b, ringAlpha).method_1344();
                consumer.method_22918(mat, (float) pOut2.field_1352, (float) pOut2.field_1351, (float) pOut2.field_1350).method_22915(r, g, b, ringAlpha).method_1344();
                consumer.method_22918(mat, (float) pIn2.field_1352, (float) pIn2.field_1351, (float) pIn2.field_1350).method_22915(r, g, b, ringAlpha * 0.85f).method_1344();
                // Back side (reversed winding)
                consumer.method_22918(mat, (float) pIn2.field_1352, (float) pIn2.field_1351, (float) pIn2.field_1350).method_22915(r, g, b, ringAlpha * 0.85f).method_1344();
                consumer.method_22918(mat, (float) pOut2.field_1352, (float) pOut2.field_1351, (float) pOut2.field_1350).method_22915(r, g, b, ringAlpha).method_1344();
                consumer.method_22918(mat, (float) pOut1.field_1352, (float) pOut1.field_1351, (float) pOut1.field_1350).method_22915(r, g, b, ringAlpha).method_1344();
                consumer.method_22918(mat, (float) pIn1.field_1352, (float) pIn1.field_1351, (float) pIn1.field_1350).method_22915(r, g, b, ringAlpha * 0.85f).method_1344();
            }
        }
    }

    /**
     * Seismic Fissure Spikes - a row of pyramidal rock spikes erupting from
     * the ground in a line, tallest in the middle.
     */
    public static void drawSeismicFissureSpikes(class_4587 matrices, class_4588 consumer,
                                                float width, float height, float progress,
                                                float sr, float sg, float sb, float sa) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Grow from ground upward with burst feel
        float erupt = Math.min(1.0f, progress * 2.8f);
        float fade = 1.0f - progress;

        int count = 7;
        // count must stay above 1, since at 1 this divides by zero.
        float spacing = width / (count - 1);
        for (int i = 0; i < count; i++) {
            // Centres the row on x = 0: i = 0 gives -width / 2 and i = 6 gives +width / 2.
            float relX = (i - (count - 1) * 0.5f) * spacing;
            // Heights vary along the row
            float baseScale = 1f - Math.abs(i - (count - 1) * 0.5f) / ((float)(count - 1) * 0.7f);
            // The 0.2 floor means spikes already stand 0.2 tall at progress 0 and never flatten.
            float curH = Math.max(0.2f, height * baseScale * erupt);
            float halfW = width / count * 0.45f * baseScale;
            // Each spike is a pyramid: apex + 4 base vertices
            float jitterZ = class_3532.method_15374(i * 1.7f) * 0.35f;
            float x0 = relX, z0 = jitterZ;
            float xL = x0 - halfW, xR = x0 + halfW;
            float zF = z0 + halfW, zB = z0 - halfW;
            // Four faces
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            // Each face is a triangle sent as four vertices, with the apex first and last, so the
            // fourth corner collapses onto the first.
            consumer.method_22918(mat, xL, 0,   zB).method_22915(sr * 0.8f, sg * 0.8f, sb * 0.85f, sa * fade * 0.7f).method_1344();
            consumer.method_22918(mat, xR, 0,   zB).method_22915(sr * 0.8f, sg * 0.8f, sb * 0.85f, sa * fade * 0.7f).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, xR, 0,   zF).method_22915(sr, sg, sb, sa * fade * 0.85f).method_1344();
            consumer.method_22918(mat, xL, 0,   zF).method_22915(sr, sg, sb, sa * fade * 0.85f).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, xR, 0,   zB).method_22915(sr * 0.9f, sg * 0.9f, sb * 0.95f, sa * fade * 0.8f).method_1344();
            consumer.method_22918(mat, xR, 0,   zF).method_22915(sr * 0.9f, sg * 0.9f, sb * 0.95f, sa * fade * 0.8f).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, xL, 0,   zF).method_22915(sr * 0.9f, sg * 0.9f, sb * 0.95f, sa * fade * 0.8f).method_1344();
            consumer.method_22918(mat, xL, 0,   zB).method_22915(sr * 0.9f, sg * 0.9f, sb * 0.95f, sa * fade * 0.8f).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
        }
    }

    /**
     * Beast Fangs Bite - a ring of alternating upper and lower fang pyramids
     * that snap together in a biting motion.
     */
    public static void drawBeastFangsBite(class_4587 matrices, class_4588 consumer,
                                          float radius, float progress,
                                          float fr, float fg, float fb, float fa) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Snap together fast, then stay closed
        float snap = Math.min(1.0f, progress * 3.2f);
        float separation = (1f - snap) * 1.8f; // fangs start wide apart

        // Kept even so the even/odd upper-lower alternation also holds across the wrap from the
        // last fang to the first.
        int numFangs = 10;
        float fangH = 1.1f;
        float fangBase = 0.28f;

        for (int i = 0; i < numFangs; i++) {
            float angle = (float)(i * 2 * Math.PI / numFangs);
            float cos = class_3532.method_15362(angle);
            float sin = class_3532.method_15374(angle);
            float fx = cos * radius;
            float fz = sin * radius;
            // Even indices are top fangs (pointing down), odd are bottom fangs (pointing up)
            boolean upper = (i % 2 == 0);
            // The base lies farther from y = 0 than the tip, so even-index fangs point down and
            // odd ones up. At progress 0 tips are at ±0.54 and bases at ±2.9. Fully closed, tips
            // meet at y = 0 and bases sit at ±1.1.
            float tipY = upper ? (separation * 0.3f) : -(separation * 0.3f);
            float baseY = upper ? (separation + fangH) : -(separation + fangH);
            // Four base corners of the fang (left, right, inner, outer)
            float tL_x = fx - sin * fangBase, tL_z = fz + cos * fangBase;
            float tR_x = fx + sin * fangBase, tR_z = fz - cos * fangBase;
            float tIn_x = fx - cos * fangBase, tIn_z = fz - sin * fangBase;
            float tOut_x = fx + cos * fangBase, tOut_z = fz + sin * fangBase;

            // Left-outer face
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            // Same layout as the spikes: apex, two base corners, then apex again, giving one
            // triangle per four-vertex group.
            consumer.method_22918(mat, tL_x, baseY, tL_z).method_22915(fr, fg, fb, fa * 0.8f).method_1344();
            consumer.method_22918(mat, tOut_x, baseY, tOut_z).method_22915(fr, fg, fb, fa * 0.85f).method_1344();
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            // Outer-right face
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            consumer.method_22918(mat, tOut_x, baseY, tOut_z).method_22915(fr, fg, fb, fa * 0.85f).method_1344();
            consumer.method_22918(mat, tR_x, baseY, tR_z).method_22915(fr, fg, fb, fa * 0.8f).method_1344();
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            // Right-inner face
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            consumer.method_22918(mat, tR_x, baseY, tR_z).method_22915(fr, fg, fb, fa * 0.75f).method_1344();
            consumer.method_22918(mat, tIn_x, baseY, tIn_z).method_22915(fr, fg, fb, fa * 0.75f).method_1344();
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            // Inner-left face
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            consumer.method_22918(mat, tIn_x, baseY, tIn_z).method_22915(fr, fg, fb, fa * 0.75f).method_1344();
            consumer.method_22918(mat, tL_x, baseY, tL_z).method_22915(fr, fg, fb, fa * 0.8f).method_1344();
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
        }
    }

    /**
     * Reaping Scythe Arc - a sweeping curved scythe blade with a bright
     * outer edge.
     */
    public static void drawReapingScytheArc(class_4587 matrices, class_4588 consumer,
                                            float radius, float progress,
                                            float sr, float sg, float sb, float sa) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Arc start sweeps from -1.2 to +1.2 radians as progress runs from 0 to 1
        float sweepStart = -1.2f + progress * 2.4f;
        // At progress 1 the arc covers 1.2 to 2.5 radians.
        float sweepSpan = 1.3f;
        int segments = 20;
        // This is a fixed thickness, not scaled by radius.
        float bladeThick = 0.18f;
        float innerRadius = radius * 0.45f;
        float outerRadius = radius;

        for (int i = 0; i < segments; i++) {
            float t1 = (float) i / segments;
            float t2 = (float)(i + 1) / segments;
            float ang1 = sweepStart + t1 * sweepSpan;
            float ang2 = sweepStart + t2 * sweepSpan;
            float c1 = class_3532.method_15362(ang1), s1 = class_3532.method_15374(ang1);
            float c2 = class_3532.method_15362(ang2), s2 = class_3532.method_15374(ang2);
            // Shrinking outer and growing inner radius taper the blade along the arc
            float rOut1 = outerRadius * (1f - 0.2f * t1);
            float rOut2 = outerRadius * (1f - 0.2f * t2);
            // The inner edge goes from 0.8 to 1.1 of innerRadius while the outer goes from 1.0 to
            // 0.8 of radius. For radius 2 the tip runs from 0.99 to 1.6, and the inner edge stays
            // inside the outer for any positive radius.
            float rIn1  = innerRadius * (0.8f + 0.3f * t1);
            float rIn2  = innerRadius * (0.8f + 0.3f * t2);
            // Alpha halves from the start of the arc to its end.
            float a1   = sa * (1f - t1 * 0.5f);
            float a2   = sa * (1f - t2 * 0.5f);
            // Top surface of blade
            consumer.method_22918(mat, c1 * rIn1, bladeThick * 0.5f, s1 * rIn1).method_22915(sr * 0.85f, sg * 0.85f, sb * 0.9f, a1 * 0.8f).method_1344();
            consumer.method_22918(mat, c1 * rOut1, bladeThick * 0.5f, s1 * rOut1).method_22915(sr * 1.3f, sg * 1.3f, sb * 1.4f, a1).method_1344();
            consumer.method_22918(mat, c2 * rOut2, bladeThick * 0.5f, s2 * rOut2).method_22915(sr * 1.3f, sg * 1.3f, sb * 1.4f, a2).method_1344();
            consumer.method_22918(mat, c2 * rIn2, bladeThick * 0.5f, s2 * rIn2).method_22915(sr * 0.85f, sg * 0.85f, sb * 0.9f, a2 * 0.8f).method_1344();
            // Bottom surface
            consumer.method_22918(mat, c2 * rIn2, -bladeThick * 0.5f, s2 * rIn2).method_22915(sr * 0.85f, sg * 0.85f, sb * 0.9f, a2 * 0.8f).method_1344();
            consumer.method_22918(mat, c2 * rOut2, -bladeThick * 0.5f, s2 * rOut2).method_22915(sr * 1.3f, sg * 1.3f, sb * 1.4f, a2).method_1344();
            consumer.method_22918(mat, c1 * rOut1, -bladeThick * 0.5f, s1 * rOut1).method_22915(sr * 1.3f, sg * 1.3f, sb * 1.4f, a1).method_1344();
            consumer.method_22918(mat, c1 * rIn1, -bladeThick * 0.5f, s1 * rIn1).method_22915(sr * 0.85f, sg * 0.85f, sb * 0.9f, a1 * 0.8f).method_1344();
            // Outer leading edge (bright)
            consumer.method_22918(mat, c1 * rOut1, -bladeThick * 0.5f, s1 * rOut1).method_22915(sr * 1.4f, sg * 1.4f, sb * 1.5f, a1).method_1344();
            consumer.method_22918(mat, c1 * rOut1, bladeThick * 0.5f, s1 * rOut1).method_22915(sr * 1.4f, sg * 1.4f, sb * 1.5f, a1).method_1344();
            consumer.method_22918(mat, c2 * rOut2, bladeThick * 0.5f, s2 * rOut2).method_22915(sr * 1.4f, sg * 1.4f, sb * 1.5f, a2).method_1344();
            consumer.method_22918(mat, c2 * rOut2, -bladeThick * 0.5f, s2 * rOut2).method_22915(sr * 1.4f, sg * 1.4f, sb * 1.5f, a2).method_1344();
        }
    }
}
