package net.dalsavik.spellengine.client.geometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * Static helpers that emit spell effect geometry into a caller-supplied consumer. Coordinates are
 * relative to the matrix taken from the stack on entry.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    /**
     * Two cones meet near the origin, each with 12 segments around its rim. spinAngle offsets
     * every segment angle. The neck points use 85% of the alpha.
     */
    public static void drawGoldenHourglassSigil(class_4587 matrices, class_4588 consumer, float radius, float height, float spinAngle, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 12;

        float halfH = height / 2.0f;
        // neckH is absolute and does not scale with height. Below height 0.16, halfH is smaller
        // than neckH and each rim sits closer to y=0 than its neck.
        float neckH = 0.08f;
        float neckR = radius * 0.15f;

        for (int i = 0; i < segs; i++) {
            float angle1 = (float)(i * 2 * Math.PI / segs) + spinAngle;
            float angle2 = (float)((i + 1) * 2 * Math.PI / segs) + spinAngle;

            float x1 = radius * class_3532.method_15362(angle1);
            float z1 = radius * class_3532.method_15374(angle1);
            float x2 = radius * class_3532.method_15362(angle2);
            float z2 = radius * class_3532.method_15374(angle2);

            // Each group of four points repeats the neck point, so it collapses to a triangle. The
            // next group is the same triangle with reversed winding, so the face exists in both
            // orientations.
            consumer.method_22918(mat, 0, neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, x1, halfH, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2, halfH, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, 0, neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();

            consumer.method_22918(mat, 0, neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, x2, halfH, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1, halfH, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, 0, neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();

            // The lower cone lists its rim points in the opposite order to the upper cone, because
            // mirroring in y flips the winding. Swapping them here keeps both cones wound the same
            // way.
            consumer.method_22918(mat, 0, -neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, x2, -halfH, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1, -halfH, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, 0, -neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();

            consumer.method_22918(mat, 0, -neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, x1, -halfH, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2, -halfH, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, 0, -neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();
        }

        // The sand is two crossed vertical planes of width 2*neckR. Example: height 2 and radius 1
        // give y from 0.12 down to -0.8, with width 0.3. Its colour is fixed, and only a is taken
        // from the caller.
        float sandTopY = neckH * 1.5f;
        float sandBotY = -halfH * 0.8f;

        consumer.method_22918(mat, -neckR, sandTopY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, neckR, sandTopY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, neckR, sandBotY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, -neckR, sandBotY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();

        consumer.method_22918(mat, -neckR, sandBotY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, neckR, sandBotY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, neckR, sandTopY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, -neckR, sandTopY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();

        // The second plane lies along z instead of x. It is slightly lighter and drawn at 90%
        // alpha.
        consumer.method_22918(mat, 0, sandTopY, -neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandTopY, neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandBotY, neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandBotY, -neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();

        consumer.method_22918(mat, 0, sandBotY, -neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandBotY, neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandTopY, neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandTopY, -neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
    }

    public static void drawGoldenHourglass(class_4587 matrices, class_4588 consumer, float radius, float height, float spinAngle, float r, float g, float b, float a) {
        drawGoldenHourglassSigil(matrices, consumer, radius, height, spinAngle, r, g, b, a);
    }

    /**
     * Three ribbons spaced 120 degrees apart climb from y=0 to height. The pattern rotates 4 rad
     * per unit of time.
     */
    public static void drawAscendingDivineFont(class_4587 matrices, class_4588 consumer, float radius, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int spirals = 3;
        int steps = 16;

        for (int j = 0; j < spirals; j++) {
            float phase = (float)(j * 2 * Math.PI / spirals);

            for (int s = 0; s < steps; s++) {
                float t1 = (float)s / steps;
                float t2 = (float)(s + 1) / steps;

                // two full turns over the height of the spiral
                float theta1 = (time * 4.0f) + phase + (t1 * 12.566371f);
                float theta2 = (time * 4.0f) + phase + (t2 * 12.566371f);

                // The radius shrinks linearly to 80% and the alpha to 40% at the top. At the last
                // step t2=1, giving r2=0.8*radius and alpha2=0.4*a.
                float r1 = radius * (1.0f - t1 * 0.2f);
                float r2 = radius * (1.0f - t2 * 0.2f);

                float x1 = r1 * class_3532.method_15362(theta1);
                float z1 = r1 * class_3532.method_15374(theta1);
                float y1 = height * t1;

                float x2 = r2 * class_3532.method_15362(theta2);
                float z2 = r2 * class_3532.method_15374(theta2);
                float y2 = height * t2;

                float alpha1 = a * (1.0f - t1 * 0.6f);
                float alpha2 = a * (1.0f - t2 * 0.6f);

                consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, alpha1).method_1344();
                // The inner edge sits at 90% of the radius, 0.1 higher, with half the alpha. This
                // edge gives the ribbon its width.
                consumer.method_22918(mat, x1 * 0.9f, y1 + 0.1f, z1 * 0.9f).method_22915(r, g, b, alpha1 * 0.5f).method_1344();

                consumer.method_22918(mat, x2 * 0.9f, y2 + 0.1f, z2 * 0.9f).method_22915(r, g, b, alpha2 * 0.5f).method_1344();
                consumer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, alpha2).method_1344();

                // This is the same strip with reversed winding.
                consumer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, alpha2).method_1344();
                consumer.method_22918(mat, x2 * 0.9f, y2 + 0.1f, z2 * 0.9f).method_22915(r, g, b, alpha2 * 0.5f).method_1344();

                consumer.method_22918(mat, x1 * 0.9f, y1 + 0.1f, z1 * 0.9f).method_22915(r, g, b, alpha1 * 0.5f).method_1344();
                consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, alpha1).method_1344();
            }
        }
    }

    public static void drawWarcryShockwaveRings(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 24;
        float thickness = radius * 0.12f;
        // The crest height is capped at 0.25. Radius 2 gives 0.16, while radius 5 would give 0.4
        // and is clamped.
        float crestH = Math.min(0.25f, radius * 0.08f);

        for (int i = 0; i < segs; i++) {
            float angle1 = (float)(i * 2 * Math.PI / segs);
            float angle2 = (float)((i + 1) * 2 * Math.PI / segs);

            // There are 12 lobes around the ring, varying the radius between 0.92x and 1.08x, and
            // they travel with time*8. Inner and outer edges share the factor, so the band width
            // swells with the lobes too.
            float cren1 = 1.0f + 0.08f * class_3532.method_15374((12.0f * angle1) + (time * 8.0f));
            float cren2 = 1.0f + 0.08f * class_3532.method_15374((12.0f * angle2) + (time * 8.0f));

            float rInner1 = (radius - thickness) * cren1;
            float rInner2 = (radius - thickness) * cren2;
            float rOuter1 = radius * cren1;
            float rOuter2 = radius * cren2;

            float xIn1 = rInner1 * class_3532.method_15362(angle1);
            float zIn1 = rInner1 * class_3532.method_15374(angle1);
            float xIn2 = rInner2 * class_3532.method_15362(angle2);
            float zIn2 = rInner2 * class_3532.method_15374(angle2);

            float xOut1 = rOuter1 * class_3532.method_15362(angle1);
            float zOut1 = rOuter1 * class_3532.method_15374(angle1);
            float xOut2 = rOuter2 * class_3532.method_15362(angle2);
            float zOut2 = rOuter2 * class_3532.method_15374(angle2);

            // The sloped top runs from the faint inner edge, just above y=0, up to the full-alpha
            // crest on the outer edge.
            consumer.method_22918(mat, xIn1, 0.01f, zIn1).method_22915(r, g, b, a * 0.2f).method_1344();
            // Colour factors of 1.2 and 1.3 are not clamped here. Inputs above about 0.83
            // therefore pass values greater than 1.
            consumer.method_22918(mat, xOut1, crestH, zOut1).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, xOut2, crestH, zOut2).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, xIn2, 0.01f, zIn2).method_22915(r, g, b, a * 0.2f).method_1344();

            consumer.method_22918(mat, xIn2, 0.01f, zIn2).method_22915(r, g, b, a * 0.2f).method_1344();
            consumer.method_22918(mat, xOut2, crestH, zOut2).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, xOut1, crestH, zOut1).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, xIn1, 0.01f, zIn1).method_22915(r, g, b, a * 0.2f).method_1344();

            // The vertical outer wall runs from y=0.01 up to the crest, emitted in one winding
            // only.
            consumer.method_22918(mat, xOut1, 0.01f, zOut1).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, xOut2, 0.01f, zOut2).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, xOut2, crestH, zOut2).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a * 0.95f).method_1344();
            consumer.method_22918(mat, xOut1, crestH, zOut1).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a * 0.95f).method_1344();
        }
    }

    public static void drawWarcryAcousticShockwave(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        drawWarcryShockwaveRings(matrices, consumer, radius, time, r, g, b, a);
    }

    /**
     * Twelve prominences run outward from coreRadius to maxProminenceRadius around a core sphere,
     * and the whole set drifts 0.2 rad per unit of time.
     */
    public static void drawSolarProminenceCorona(class_4587 matrices, class_4588 consumer, float coreRadius, float maxProminenceRadius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();

        drawSphere(matrices, consumer, coreRadius, 10, 16, r * 1.3f, g * 1.2f, b * 1.1f, a);

        int prominences = 12;
        int steps = 16;

        for (int p = 0; p < prominences; p++) {
            float baseAng = (float)(p * 2 * Math.PI / prominences) + (time * 0.2f);

            for (int s = 0; s < steps; s++) {
                float t1 = (float)s / steps;
                float t2 = (float)(s + 1) / steps;

                float disp1 = class_3532.method_15374((6.0f * t1) + (time * 3.0f) + p) * 0.35f;
                float disp2 = class_3532.method_15374((6.0f * t2) + (time * 3.0f) + p) * 0.35f;

                float r1 = coreRadius + (maxProminenceRadius - coreRadius) * t1;
                float r2 = coreRadius + (maxProminenceRadius - coreRadius) * t2;

                // The ±0.35 rad wobble is scaled by 1-t. It is largest at the core, and the outer
                // end (t2=1) lands exactly on baseAng.
                float angle1 = baseAng + disp1 * (1.0f - t1);
                float angle2 = baseAng + disp2 * (1.0f - t2);

                float x1 = r1 * class_3532.method_15362(angle1);
                float z1 = r1 * class_3532.method_15374(angle1);

                float x2 = r2 * class_3532.method_15362(angle2);
                float z2 = r2 * class_3532.method_15374(angle2);

                // The width tapers from 0.18 at the core. For example, s=8 gives t1=0.5 and
                // w=0.09.
                float w = 0.18f * (1.0f - t1);

                // Alpha fades to 20% at the outer end.
                float alpha1 = a * (1.0f - t1 * 0.8f);
                float alpha2 = a * (1.0f - t2 * 0.8f);

                // Points are lifted 0.05, plus up to ±0.07 from the wobble.
                consumer.method_22918(mat, x1 - w, 0.05f + disp1 * 0.2f, z1 + w).method_22915(r, g, b, alpha1).method_1344();
                consumer.method_22918(mat, x1 + w, 0.05f + disp1 * 0.2f, z1 - w).method_22915(r * 1.2f, g * 0.8f, b * 0.2f, alpha1).method_1344();

                consumer.method_22918(mat, x2 + w, 0.05f + disp2 * 0.2f, z2 - w).method_22915(r * 1.2f, g * 0.8f, b * 0.2f, alpha2).method_1344();
                consumer.method_22918(mat, x2 - w, 0.05f + disp2 * 0.2f, z2 + w).method_22915(r, g, b, alpha2).method_1344();

                consumer.method_22918(mat, x2 - w, 0.05f + disp2 * 0.2f, z2 + w).method_22915(r, g, b, alpha2).method_1344();
                consumer.method_22918(mat, x2 + w, 0.05f + disp2 * 0.2f, z2 - w).method_22915(r * 1.2f, g * 0.8f, b * 0.2f, alpha2).method_1344();
                consumer.method_22918(mat, x1 + w, 0.05f + disp1 * 0.2f, z1 - w).method_22915(r * 1.2f, g * 0.8f, b * 0.2f, alpha1).method_1344();
                consumer.method_22918(mat, x1 - w, 0.05f + disp1 * 0.2f, z1 + w).method_22915(r, g, b, alpha1).method_1344();
            }
        }
    }

    public static void drawHellfireBasaltMeteor(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // The tumble rotations are isolated by this push and the pop below, so the tendrils do not
        // inherit them.
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 120.0f));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(time * 85.0f));

        // The sixth argument oscillates between 0.9 and 1.1.
        drawMagmaFissureCore(matrices, consumer, radius, 1.0f + 0.1f * class_3532.method_15374(time * 4.0f), r, g, b, a);
        matrices.method_22909();

        for (int i = 0; i < 4; i++) {
            float ang = (float)(i * Math.PI * 0.5);
            // Each tendril gets its own push/pop, so the quarter-turn rotations never accumulate.
            matrices.method_22903();
            // 57.3 only approximates degrees per radian, so the quarter turns drift slightly. For
            // example, i=1 gives about 90.01 degrees and i=3 about 270.04.
            matrices.method_22907(class_7833.field_40718.rotationDegrees(ang * 57.3f));
            // Tendrils damp green to half and blue to a tenth, with 85% alpha.
            drawSwirlingFlameTendril(matrices, consumer, radius * 0.8f, radius * 2.8f, 0.22f, ang, time * 0.4f, 12, r, g * 0.5f, b * 0.1f, a * 0.85f);
            matrices.method_22909();
        }
    }

    public static void drawPermafrostIceDome(class_4587 matrices, class_4588 consumer, float radius, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int spikes = 18;

        for (int i = 0; i < spikes; i++) {
            float ang1 = (float)(i * 2 * Math.PI / spikes);
            float ang2 = (float)((i + 1) * 2 * Math.PI / spikes);

            // Per-spike variation comes only from the index, so it is the same every frame. Height
            // ranges over 20–100% of height, and spkR over 60–100% of radius.
            float spkH = height * (0.6f + 0.4f * class_3532.method_15374((float)i * 1.7f));
            float spkR = radius * (0.8f + 0.2f * class_3532.method_15362((float)i * 2.3f));

            float x1 = spkR * class_3532.method_15362(ang1);
            float z1 = spkR * class_3532.method_15374(ang1);
            float x2 = spkR * class_3532.method_15362(ang2);
            float z2 = spkR * class_3532.method_15374(ang2);

            // The tip is placed at 65% of the distance to its base edge's midpoint, so each spike
            // leans toward the centre.
            float tipX = (x1 + x2) * 0.5f * 0.65f;
            float tipZ = (z1 + z2) * 0.5f * 0.65f;

            consumer.method_22918(mat, tipX, spkH, tipZ).method_22915(r * 1.15f, g * 1.15f, b * 1.15f, a).method_1344();
            consumer.method_22918(mat, x1, 0.0f, z1).method_22915(r * 0.7f, g * 0.85f, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, x2, 0.0f, z2).method_22915(r * 0.65f, g * 0.8f, b, a * 0.8f).method_1344();

            consumer.method_22918(mat, tipX, spkH, tipZ).method_22915(r * 1.15f, g * 1.15f, b * 1.15f, a).method_1344();
            consumer.method_22918(mat, tipX, spkH, tipZ).method_22915(r * 1.15f, g * 1.15f, b * 1.15f, a).method_1344();
            consumer.method_22918(mat, x2, 0.0f, z2).method_22915(r * 0.65f, g * 0.8f, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, x1, 0.0f, z1).method_22915(r * 0.7f, g * 0.85f, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, tipX, spkH, tipZ).method_22915(r * 1.15f, g * 1.15f, b * 1.15f, a).method_1344();
        }
    }

    public static void drawCryogenicBlizzardFunnel(class_4587 matrices, class_4588 consumer, float rBase, float rTop, float height, float spin, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int slices = 20;
        int rings = 8;

        for (int j = 0; j < rings; j++) {
            float t1 = (float)j / rings;
            float t2 = (float)(j + 1) / rings;

            float r1 = class_3532.method_16439(t1, rBase, rTop);
            float r2 = class_3532.method_16439(t2, rBase, rTop);

            float y1 = t1 * height;
            float y2 = t2 * height;

            for (int i = 0; i < slices; i++) {
                // Twist grows with height as spin*(1+t). For example, spin=0.5 offsets the base by
                // 0.5 rad and the top by 1.0 rad. Each band's lower edge uses t1 and its upper
                // edge t2, so adjacent rings share edges.
                float angle1 = (float)(i * 2 * Math.PI / slices) + spin * (1.0f + t1);
                float angle2 = (float)((i + 1) * 2 * Math.PI / slices) + spin * (1.0f + t1);

                float angle3 = (float)(i * 2 * Math.PI / slices) + spin * (1.0f + t2);
                float angle4 = (float)((i + 1) * 2 * Math.PI / slices) + spin * (1.0f + t2);

                // Each band is emitted as four points from the lower edge to the upper, then the
                // same corners reversed with different shading.
                consumer.method_22918(mat, r1 * class_3532.method_15362(angle1), y1, r1 * class_3532.method_15374(angle1)).method_22915(r, g, b, a * 0.7f).method_1344();
                consumer.method_22918(mat, r1 * class_3532.method_15362(angle2), y1, r1 * class_3532.method_15374(angle2)).method_22915(r, g, b, a * 0.7f).method_1344();

                consumer.method_22918(mat, r2 * class_3532.method_15362(angle4), y2, r2 * class_3532.method_15374(angle4)).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
                consumer.method_22918(mat, r2 * class_3532.method_15362(angle3), y2, r2 * class_3532.method_15374(angle3)).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();

                consumer.method_22918(mat, r2 * class_3532.method_15362(angle3), y2, r2 * class_3532.method_15374(angle3)).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.85f).method_1344();
                consumer.method_22918(mat, r2 * class_3532.method_15362(angle4), y2, r2 * class_3532.method_15374(angle4)).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.85f).method_1344();

                consumer.method_22918(mat, r1 * class_3532.method_15362(angle2), y1, r1 * class_3532.method_15374(angle2)).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.65f).method_1344();
                consumer.method_22918(mat, r1 * class_3532.method_15362(angle1), y1, r1 * class_3532.method_15374(angle1)).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.65f).method_1344();
            }
        }

        // Six crystals sit 60 degrees apart at the mean radius and half height, orbiting at half
        // the spin.
        for (int s = 0; s < 6; s++) {
            float sang = (spin * 0.5f) + (float)(s * Math.PI / 3.0);
            float sx = ((rBase + rTop) * 0.5f) * class_3532.method_15362(sang);
            float sz = ((rBase + rTop) * 0.5f) * class_3532.method_15374(sang);

            // The offset is undone by the matching pop, so the six crystal placements stay
            // independent.
            matrices.method_22903();
            matrices.method_46416(sx, height * 0.5f, sz);
            drawCrystallineOctahedron(matrices, consumer, 0.2f, 0.35f, r * 1.2f, g * 1.2f, b * 1.2f, a * 0.95f);
            matrices.method_22909();
        }
    }

}
