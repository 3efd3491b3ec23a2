package net.dalsavik.spellengine.client.geometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/**
 * Procedural 3D vector geometry generator for DalsaVik screen-space and world coordinate effects.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    /**
     * Draws an elliptical disc in the XY plane centred at (0, height/2), so it spans x in ±width/2
     * and y from 0 to height. For example, width 2 and height 3 give x in ±1 and y from 0 to 3.
     * The disc has 24 slices of 15° each, and each slice emits four groups of four vertices.
     */
    public static void drawTwinRiftPortals(class_4587 matrices, class_4588 consumer, float height, float width, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 24;
        float halfW = width * 0.5f;
        float halfH = height * 0.5f;

        for (int i = 0; i < segs; i++) {
            float angle1 = (float)(i * 2 * Math.PI / segs);
            float angle2 = (float)((i + 1) * 2 * Math.PI / segs);

            float x1 = halfW * class_3532.method_15362(angle1);
            // Shifted up by halfH so the lowest rim point, at 270°, lands on y = 0 and the portal
            // stands on the origin.
            float y1 = halfH + halfH * class_3532.method_15374(angle1);

            float x2 = halfW * class_3532.method_15362(angle2);
            float y2 = halfH + halfH * class_3532.method_15374(angle2);

            // Inner core fan (white centre)
            consumer.method_22918(mat, 0.0f, halfH, 0.0f).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();
            // Each group of four starts and ends on the centre vertex, so the quad collapses to a
            // triangle: a white centre fading to the rim colour at 0.8 alpha.
            consumer.method_22918(mat, x1, y1, 0.0f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, x2, y2, 0.0f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, 0.0f, halfH, 0.0f).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();

            // Same fan with reversed winding
            consumer.method_22918(mat, 0.0f, halfH, 0.0f).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();
            // Swapping the two rim vertices flips the facing, so the disc still shows from behind
            // when back faces are culled.
            consumer.method_22918(mat, x2, y2, 0.0f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, x1, y1, 0.0f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, 0.0f, halfH, 0.0f).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();

            // Wide Border Trim
            float wt = 0.06f;
            // This band joins two neighbouring rim points and is pushed 0.06 each way along z.
            // That gives a fixed rim depth of 0.12 whatever the width or height. The 1.2× colour
            // can pass 1.0 and is handed on unclamped.
            consumer.method_22918(mat, x1, y1, -wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x2, y2, -wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x2, y2, wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x1, y1, wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();

            // The same band in reverse order, for the opposite side.
            consumer.method_22918(mat, x1, y1, wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x2, y2, wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x2, y2, -wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x1, y1, -wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
        }
    }

    /**
     * Draws a ribbon in 20 segments from start to end, offset sideways in world X and Y only,
     * whatever the direction of travel.
     */
    public static void drawVerdantLeafyTether(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float radius, float time, float r, float g, float b, float a) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        // Tethers shorter than 0.1 draw nothing.
        if (len < 0.1f) return;

        int steps = 20;
        Matrix4f mat = matrices.method_23760().method_23761();

        for (int i = 0; i < steps; i++) {
            // t runs from 0 to 0.95 at the segment start, and t2 reaches 1.0 on the last segment.
            float t1 = (float) i / steps;
            float t2 = (float) (i + 1) / steps;

            class_243 p1 = start.method_1019(dir.method_1021(t1));
            class_243 p2 = start.method_1019(dir.method_1021(t2));

            // Wave coordinates based on time to create twisting vine strands
            float ang = t1 * 4.0f * (float)Math.PI + time * 3.0f;
            // The offset comes from t1 alone and is reused at p2, so each segment keeps a constant
            // width. The twist steps between segments: 4π over the length is two full turns,
            // drifting 3 radians per unit of time.
            float ox = radius * class_3532.method_15362(ang);
            float oy = radius * class_3532.method_15374(ang);

            // Forward winding faces
            consumer.method_22918(mat, (float)p1.field_1352 + ox, (float)p1.field_1351 + oy, (float)p1.field_1350).method_22915(r, g, b, a).method_1344();
            // Scaling one edge by (0.8, 1.1, 0.7) gives the ribbon a two-tone edge.
            consumer.method_22918(mat, (float)p1.field_1352 - ox, (float)p1.field_1351 - oy, (float)p1.field_1350).method_22915(r * 0.8f, g * 1.1f, b * 0.7f, a).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 - ox, (float)p2.field_1351 - oy, (float)p2.field_1350).method_22915(r * 0.8f, g * 1.1f, b * 0.7f, a).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 + ox, (float)p2.field_1351 + oy, (float)p2.field_1350).method_22915(r, g, b, a).method_1344();

            // Back winding faces
            consumer.method_22918(mat, (float)p2.field_1352 + ox, (float)p2.field_1351 + oy, (float)p2.field_1350).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 - ox, (float)p2.field_1351 - oy, (float)p2.field_1350).method_22915(r * 0.8f, g * 1.1f, b * 0.7f, a).method_1344();
            consumer.method_22918(mat, (float)p1.field_1352 - ox, (float)p1.field_1351 - oy, (float)p1.field_1350).method_22915(r * 0.8f, g * 1.1f, b * 0.7f, a).method_1344();
            consumer.method_22918(mat, (float)p1.field_1352 + ox, (float)p1.field_1351 + oy, (float)p1.field_1350).method_22915(r, g, b, a).method_1344();
        }
    }

    /**
     * The pillar and arm are two flat panels each, at z = ±0.035, rather than closed boxes. The
     * pillar is 0.12 wide and rises to 0.6 of the height.
     */
    public static void drawAnkhOfChronoRevival(class_4587 matrices, class_4588 consumer, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        float wd = 0.06f;
        float zTh = 0.035f;

        // 1. Vertical Pillar
        consumer.method_22918(mat, -wd, 0.0f, zTh).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, wd, 0.0f, zTh).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, wd, height * 0.6f, zTh).method_22915(r * 1.2f, g * 1.1f, b, a).method_1344();
        consumer.method_22918(mat, -wd, height * 0.6f, zTh).method_22915(r * 1.2f, g * 1.1f, b, a).method_1344();

        // The back panel lists the same corners in reverse order so that it faces −z.
        consumer.method_22918(mat, -wd, height * 0.6f, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();
        consumer.method_22918(mat, wd, height * 0.6f, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();
        consumer.method_22918(mat, wd, 0.0f, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();
        consumer.method_22918(mat, -wd, 0.0f, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();

        // 2. Cross Arm
        float halfArm = height * 0.25f;
        // The arm overlaps the pillar top. At height 2 it spans y 1.10 to 1.24 against a pillar
        // top of 1.20, and x ±0.5.
        float armY = height * 0.55f;
        float armTop = height * 0.62f;

        consumer.method_22918(mat, -halfArm, armY, zTh).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, halfArm, armY, zTh).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, halfArm, armTop, zTh).method_22915(r * 1.2f, g * 1.1f, b, a).method_1344();
        consumer.method_22918(mat, -halfArm, armTop, zTh).method_22915(r * 1.2f, g * 1.1f, b, a).method_1344();

        consumer.method_22918(mat, -halfArm, armTop, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();
        consumer.method_22918(mat, halfArm, armTop, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();
        consumer.method_22918(mat, halfArm, armY, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();
        consumer.method_22918(mat, -halfArm, armY, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();

        // 3. Upright loop on top of the ankh
        matrices.method_22903();
        // The loop centre is at 0.82h. With an outer radius of 0.22h its lowest point, 0.82h −
        // 0.22h = 0.60h, meets the pillar top. The raise is scoped to the loop, so the cog ring is
        // placed from the ankh base.
        matrices.method_46416(0.0f, height * 0.82f, 0.0f);
        drawAccretionDisc(matrices, consumer, height * 0.12f, height * 0.22f, 90.0f, 0.0f, 0.0f, 16, r, g, b, a);
        matrices.method_22909();

        // 4. Rotating Clockwork gears orbiting cross axis
        drawClockworkCogRing(matrices, consumer, height * 0.65f, 0.08f, 12, time * 0.05f, r * 1.1f, g * 0.9f, b * 0.3f, a * 0.85f);
    }

    /**
     * Spans x in ±width/2 over 20 columns. With width 4, each column is 0.2 wide.
     */
    public static void drawPurifyingAuroraCurtain(class_4587 matrices, class_4588 consumer, float width, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 20;
        float halfW = width * 0.5f;

        for (int i = 0; i < segs; i++) {
            float u1 = -halfW + (width * i / segs);
            float u2 = -halfW + (width * (i + 1) / segs);

            // Aurora curl depth over time
            float wave1 = 0.4f * class_3532.method_15374(u1 * 0.8f + time * 2.0f);
            // Depth swings ±0.4 along x with a period of about 7.85 units (2π / 0.8), moving 2
            // radians per unit of time.
            float wave2 = 0.4f * class_3532.method_15374(u2 * 0.8f + time * 2.0f);

            // Front curtain layer, faint at the bottom
            consumer.method_22918(mat, u1, 0.0f, wave1).method_22915(r, g, b, a * 0.3f).method_1344();
            // Alpha rises from 0.3a at the bottom to 0.85a at the top.
            consumer.method_22918(mat, u2, 0.0f, wave2).method_22915(r, g, b, a * 0.3f).method_1344();
            consumer.method_22918(mat, u2, height, wave2).method_22915(r * 0.5f, g * 1.3f, b * 1.2f, a * 0.85f).method_1344();
            consumer.method_22918(mat, u1, height, wave1).method_22915(r * 0.5f, g * 1.3f, b * 1.2f, a * 0.85f).method_1344();

            // Reverse side of the same layer
            consumer.method_22918(mat, u1, height, wave1).method_22915(r * 0.5f, g * 1.3f, b * 1.2f, a * 0.85f).method_1344();
            consumer.method_22918(mat, u2, height, wave2).method_22915(r * 0.5f, g * 1.3f, b * 1.2f, a * 0.85f).method_1344();
            consumer.method_22918(mat, u2, 0.0f, wave2).method_22915(r, g, b, a * 0.3f).method_1344();
            consumer.method_22918(mat, u1, 0.0f, wave1).method_22915(r, g, b, a * 0.3f).method_1344();

            // Back ghost weave trails (staggered colors)
            float waveZ1 = wave1 + 0.15f * class_3532.method_15362(u1 * 1.2f + time * 1.5f);
            // This layer sits 0.15 in front of or behind the front curtain, so the two layers
            // cross wherever the cosine passes zero. It stops at 0.85 of the height.
            float waveZ2 = wave2 + 0.15f * class_3532.method_15362(u2 * 1.2f + time * 1.5f);

            consumer.method_22918(mat, u1, 0.0f, waveZ1).method_22915(r * 0.8f, g * 1.1f, b * 1.3f, a * 0.25f).method_1344();
            consumer.method_22918(mat, u2, 0.0f, waveZ2).method_22915(r * 0.8f, g * 1.1f, b * 1.3f, a * 0.25f).method_1344();
            consumer.method_22918(mat, u2, height * 0.85f, waveZ2).method_22915(r * 1.1f, g * 1.2f, b * 1.4f, a * 0.65f).method_1344();
            consumer.method_22918(mat, u1, height * 0.85f, waveZ1).method_22915(r * 1.1f, g * 1.2f, b * 1.4f, a * 0.65f).method_1344();

            consumer.method_22918(mat, u1, height * 0.85f, waveZ1).method_22915(r * 1.1f, g * 1.2f, b * 1.4f, a * 0.65f).method_1344();
            consumer.method_22918(mat, u2, height * 0.85f, waveZ2).method_22915(r * 1.1f, g * 1.2f, b * 1.4f, a * 0.65f).method_1344();
            consumer.method_22918(mat, u2, 0.0f, waveZ2).method_22915(r * 0.8f, g * 1.1f, b * 1.3f, a * 0.25f).method_1344();
            consumer.method_22918(mat, u1, 0.0f, waveZ1).method_22915(r * 0.8f, g * 1.1f, b * 1.3f, a * 0.25f).method_1344();
        }
    }

    public static void drawSpiritualConduitTethers(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float time, float r, float g, float b, float a) {
        // The cast truncates, so this argument changes once per 0.1 of time. For example, time
        // 1.23 gives 12.
        drawJaggedLightningArc(matrices, consumer, start, end, 0.08f, 0.08f, (long)(time * 10.0f), 6, r, g, b, a);
    }

    /**
     * Draws a halo ring from 0.85 to 1.15 of the radius, plus ten spikes 36° apart that turn 0.25
     * radians per unit of time.
     */
    public static void drawMartyrCrownOfThorns(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // 1. Rotating glowing halo ring
        drawAccretionDisc(matrices, consumer, radius * 0.85f, radius * 1.15f, 0.0f, 0.0f, time * 15.0f, 20, r, g, b, a * 0.9f);

        // 2. Thorn spikes spaced around the crown radius
        int thorns = 10;
        for (int i = 0; i < thorns; i++) {
            float ang = time * 0.25f + (float)(i * 2 * Math.PI / thorns);
            float tx = radius * class_3532.method_15362(ang);
            float tz = radius * class_3532.method_15374(ang);

            // Jagged spike pointing outwards
            consumer.method_22918(mat, tx, 0.0f, tz).method_22915(r * 1.3f, g * 0.5f, b * 0.4f, a).method_1344();
            // The tip sits at 1.2× radius but at a fixed 0.2 up, not scaled by radius.
            consumer.method_22918(mat, tx * 1.2f, 0.2f, tz * 1.2f).method_22915(1.0f, 0.2f, 0.2f, a).method_1344();
            consumer.method_22918(mat, tx * 1.15f, 0.0f, tz * 1.15f).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, tx, 0.0f, tz).method_22915(r * 1.3f, g * 0.5f, b * 0.4f, a).method_1344();

            // The same spike with reversed winding, for the other face.
            consumer.method_22918(mat, tx, 0.0f, tz).method_22915(r * 1.3f, g * 0.5f, b * 0.4f, a).method_1344();
            consumer.method_22918(mat, tx * 1.15f, 0.0f, tz * 1.15f).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, tx * 1.2f, 0.2f, tz * 1.2f).method_22915(1.0f, 0.2f, 0.2f, a).method_1344();
            consumer.method_22918(mat, tx, 0.0f, tz).method_22915(r * 1.3f, g * 0.5f, b * 0.4f, a).method_1344();
        }
    }

    public static void drawTranquilityHymnStaves(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // 3 stacked concentric rings, each spinning slower than the one below
        for (int ring = 1; ring <= 3; ring++) {
            matrices.method_22903();
            matrices.method_46416(0.0f, 0.3f * ring, 0.0f);
            drawAccretionDisc(matrices, consumer, radius * (0.8f + 0.15f * ring), radius * (0.85f + 0.15f * ring), 0.0f, 0.0f, time * (10.0f - ring * 2.0f), 28, r, g, b, a * 0.75f);
            matrices.method_22909();
        }
    }

    public static void drawOrbitalIonJudgementRays(class_4587 matrices, class_4588 consumer, float beamRadius, float beamHeight, float time, float r, float g, float b, float a) {
        // White inner core column inside a wider coloured column
        drawCylinderPillar(matrices, consumer, beamRadius * 0.4f, beamHeight, 16, 1.0f, 1.0f, 1.0f, a);
        drawCylinderPillar(matrices, consumer, beamRadius, beamHeight, 24, r, g, b, a * 0.6f);
        // Spinning ring around the beam base
        drawAccretionDisc(matrices, consumer, beamRadius * 1.2f, beamRadius * 2.5f, 0.0f, 0.0f, time * 30.0f, 20, r * 1.2f, g * 0.8f, b * 1.3f, a * 0.85f);
    }

    public static void drawAbyssalBlackoutShroud(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // 1. Near-black sphere
        drawSphere(matrices, consumer, radius, 12, 16, 0.02f, 0.01f, 0.03f, a * 0.95f);

        // 2. Small octahedron stars placed just inside the sphere surface
        int stars = 16;
        for (int i = 0; i < stars; i++) {
            // Star positions depend only on i, so the layout is the same every frame. phi goes
            // past π, but sin² + cos² still puts every star at 0.95 of the radius.
            float phi = (float) (i * Math.PI / 8.0);
            float theta = i * 2.7f;
            float sx = radius * 0.95f * class_3532.method_15374(phi) * class_3532.method_15362(theta);
            float sy = radius * 0.95f * class_3532.method_15362(phi);
            float sz = radius * 0.95f * class_3532.method_15374(phi) * class_3532.method_15374(theta);
            matrices.method_22903();
            matrices.method_46416(sx, sy, sz);
            // Star size and colour are fixed and do not scale with the radius.
            drawCrystallineOctahedron(matrices, consumer, 0.12f, 0.18f, 0.3f, 0.95f, 1.0f, a * 0.85f);
            matrices.method_22909();
        }
    }

    public static void drawChronoRewindHourglassNova(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // 1. Counter-rotating cog ring
        drawClockworkCogRing(matrices, consumer, radius, 0.25f, 12, -time * 0.15f, r, g, b, a);
        // 2. Spinning hourglass sigil raised above the ring
        matrices.method_22903();
        // The sigil is raised a fixed 0.5, not scaled by the radius.
        matrices.method_22904(0.0, 0.5, 0.0);
        drawGoldenHourglassSigil(matrices, consumer, radius * 0.25f, radius * 0.55f, time * 0.2f, r * 1.2f, g * 1.1f, b * 0.5f, a);
        matrices.method_22909();
    }

    /**
     * Places eight vents 45° apart. A progress of 0 gives zero-height pillars while the vent discs
     * still draw.
     */
    public static void drawPrimordialCataclysmPillars(class_4587 matrices, class_4588 consumer, float radius, float height, float progress, float r, float g, float b, float a) {
        // 8 erupting pillars evenly spaced on a circle, growing with progress
        int vents = 8;
        for (int v = 0; v < vents; v++) {
            float ang = (float)(v * 2 * Math.PI / vents);
            float vx = radius * class_3532.method_15362(ang);
            float vz = radius * class_3532.method_15374(ang);

            matrices.method_22903();
            matrices.method_46416(vx, 0.0f, vz);
            drawCylinderPillar(matrices, consumer, 0.45f, height * progress, 12, r, g * 0.6f, b * 0.1f, a);
            // The disc runs from 0.5 to 1.2, just outside the pillar's 0.45 radius. Its turn
            // follows progress, not time.
            drawAccretionDisc(matrices, consumer, 0.5f, 1.2f, 0.0f, 0.0f, progress * 40.0f, 16, r * 1.2f, g * 0.8f, b * 0.2f, a * 0.85f);
            matrices.method_22909();
        }
    }

    public static void drawGlacialAgeIceAgeSpikes(class_4587 matrices, class_4588 consumer, float radius, float progress, float r, float g, float b, float a) {
        int spires = 24;
        for (int s = 0; s < spires; s++) {
            float ang = (float)(s * 2 * Math.PI / spires);
            // s % 3 cycles 0, 1, 2, which gives distances of 0.4, 0.7 and 1.0 of the radius. That
            // makes three rings of eight spires.
            float dist = radius * (0.4f + 0.6f * ((s % 3) / 2.0f));
            float sx = dist * class_3532.method_15362(ang);
            float sz = dist * class_3532.method_15374(ang);

            matrices.method_22903();
            matrices.method_46416(sx, 0.0f, sz);
            // The spire lengths for those rings are 2.5, 4.0 and 5.5, all times progress.
            drawCrystalJavelin(matrices, consumer, (2.5f + 1.5f * (s % 3)) * progress, 0.28f, 0.15f, r, g, b, a);
            matrices.method_22909();
        }
    }

    public static void drawSupernovaAccretionCataclysm(class_4587 matrices, class_4588 consumer, float coreR, float torusR, float time, float r, float g, float b, float a) {
        // 1. Dark core sphere
        drawSphere(matrices, consumer, coreR, 12, 18, 0.01f, 0.0f, 0.02f, 1.0f);

        // 2. Two tilted, counter-spinning accretion rings
        drawAccretionDisc(matrices, consumer, coreR * 1.2f, torusR, 30.0f, 10.0f, time * 50.0f, 36, 1.0f, 0.9f, 0.4f, a);
        // Opposite tilt and opposite spin to the first ring, and slightly larger: 1.4 core radii
        // to 1.3 torus radii.
        drawAccretionDisc(matrices, consumer, coreR * 1.4f, torusR * 1.3f, -35.0f, -20.0f, -time * 35.0f, 28, r, g, b, a * 0.85f);

        // 3. Narrow jet pillar through the core
        drawCylinderPillar(matrices, consumer, coreR * 0.35f, torusR * 1.8f, 12, 0.7f, 0.1f, 1.0f, a * 0.9f);
    }

    /**
     * The discs span 0.70 to 1.0 and 0.35 to 0.65 of the radius, leaving a gap at 0.65 to 0.70.
     * The 0.25 core fits inside the inner hole.
     */
    public static void drawSolarChakramBlades(class_4587 matrices, class_4588 consumer, float radius, float spinTime, float r, float g, float b, float a) {
        // Outer spinning disc
        drawAccretionDisc(matrices, consumer, radius * 0.7f, radius, 0.0f, 0.0f, spinTime * 45.0f, 24, r, g, b, a);
        // Inner counter-spinning disc and core
        drawAccretionDisc(matrices, consumer, radius * 0.35f, radius * 0.65f, 0.0f, 0.0f, -spinTime * 60.0f, 18, r * 1.2f, g * 0.9f, b * 0.2f, a * 0.9f);
        drawSphere(matrices, consumer, radius * 0.25f, 8, 12, 1.0f, 0.95f, 0.5f, a);

        // Orbiting octahedron blades
        for (int i = 0; i < 6; i++) {
            // Six blades 60° apart on 0.85 of the radius, advancing 3 radians per unit of
            // spinTime.
            float bladeAng = (float)(i * Math.PI / 3.0 + spinTime * 3.0f);
            float bx = radius * 0.85f * class_3532.method_15362(bladeAng);
            float bz = radius * 0.85f * class_3532.method_15374(bladeAng);
            matrices.method_22903();
            matrices.method_46416(bx, 0.0f, bz);
            drawCrystallineOctahedron(matrices, consumer, radius * 0.18f, radius * 0.28f, r, g * 0.8f, b * 0.3f, a);
            matrices.method_22909();
        }
    }

}
