package net.dalsavik.spellengine.client.geometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * Client-only helpers that append colored vertices to the given consumer, each as position, then
 * color, then end. Colors are the caller's r, g, b, a scaled per vertex, so a factor of 1.3 pushes
 * a channel past 1.0 once the input is above about 0.77.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    /** The Cathedral Circle */
    public static void drawSanctifiedCathedralCircle(class_4587 matrices, class_4588 consumer, float radius, float spin, float r, float g, float b, float a) {
        // mat is read once, so every vertex emitted directly here uses the transform current at
        // entry.
        Matrix4f mat = matrices.method_23760().method_23761();
        drawRunicGroundRing(matrices, consumer, radius, 0.22f, spin, 16, r, g, b, a);

        int crosses = 8;
        float arm = 0.22f;
        float th = 0.04f;

        for (int c = 0; c < crosses; c++) {
            // Eight crosses sit 45° apart on a circle of 0.7 times the radius. Only their centers
            // orbit with spin; the bars are never rotated, so every cross stays aligned with x and
            // z.
            float ang = spin + (float) (c * 2 * Math.PI / crosses);
            float cr = radius * 0.7f;
            float cx = cr * class_3532.method_15362(ang);
            float cz = cr * class_3532.method_15374(ang);

            // Cross on ground
            consumer.method_22918(mat, cx - arm, 0.035f, cz - th).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cx + arm, 0.035f, cz - th).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cx + arm, 0.035f, cz + th).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cx - arm, 0.035f, cz + th).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cx - arm, 0.015f, cz + th).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, cx + arm, 0.015f, cz + th).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, cx + arm, 0.015f, cz - th).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, cx - arm, 0.015f, cz - th).method_22915(r, g, b, a * 0.8f).method_1344();

            // Vertical arm
            consumer.method_22918(mat, cx - th, 0.035f, cz - arm * 1.6f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, cx + th, 0.035f, cz - arm * 1.6f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, cx + th, 0.035f, cz + arm * 1.6f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, cx - th, 0.035f, cz + arm * 1.6f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, cx - th, 0.015f, cz + arm * 1.6f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, cx + th, 0.015f, cz + arm * 1.6f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, cx + th, 0.015f, cz - arm * 1.6f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, cx - th, 0.015f, cz - arm * 1.6f).method_22915(r, g, b, a * 0.8f).method_1344();
        }
    }

    /** Seraphic Wing Burst */
    public static void drawSeraphicWingBurst(class_4587 matrices, class_4588 consumer, float wingSpan, float progress, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int wings = 6;

        for (int w = 0; w < wings; w++) {
            float ang = (float) (w * 2 * Math.PI / wings);
            // Six wings 60° apart. For example, wingSpan 3 and progress 0.5 put the first tip at x
            // 1.5, z 0, y 1.1.
            float tipX = wingSpan * progress * class_3532.method_15362(ang);
            float tipZ = wingSpan * progress * class_3532.method_15374(ang);
            float tipY = 0.8f + 0.6f * (1.0f - progress); // tips start high and sink as the wings open

            // Each wing is a kite running from the root at height 0.5 through a side point, the
            // tip and the other side point. The side points sit at half the tip offset, pushed
            // sideways by 0.2 of the tip vector turned 90°. The second four repeat the points in
            // reverse order so the wing also shows from behind when back faces are culled. At
            // progress 0 every x and z is 0, and the kite collapses to a zero-area vertical line.
            consumer.method_22918(mat, 0f, 0.5f, 0f).method_22915(r * 1.2f, g * 1.2f, b * 1.1f, a).method_1344();
            consumer.method_22918(mat, tipX * 0.5f - tipZ * 0.2f, tipY * 0.6f, tipZ * 0.5f + tipX * 0.2f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, tipX * 0.5f + tipZ * 0.2f, tipY * 0.6f, tipZ * 0.5f - tipX * 0.2f).method_22915(r, g, b, a * 0.8f).method_1344();

            consumer.method_22918(mat, tipX * 0.5f + tipZ * 0.2f, tipY * 0.6f, tipZ * 0.5f - tipX * 0.2f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, tipX * 0.5f - tipZ * 0.2f, tipY * 0.6f, tipZ * 0.5f + tipX * 0.2f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, 0f, 0.5f, 0f).method_22915(r * 1.2f, g * 1.2f, b * 1.1f, a).method_1344();
        }
    }

    /** Guardian Angel Sigil */
    public static void drawGuardianAngelSigil(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();

        drawRunicGroundRing(matrices, consumer, radius, 0.16f, time * 0.05f, 12, r, g, b, a);

        // Sword vectors locked onto ground
        float bladeL = radius * 0.8f;
        for (int bIdx = -1; bIdx <= 1; bIdx += 2) {
            // bIdx takes only -1 and 1, giving two blades that each run from (bx1, bz1) through
            // the center to the opposite point, crossing in an X. Radius 2 gives bladeL 1.6, so
            // the ends sit at (±1.12, 1.12) and their negatives. Width is the ±0.04 offset along x
            // only, so across each diagonal blade it measures about 0.057.
            float bx1 = bladeL * 0.7f * bIdx;
            float bz1 = bladeL * 0.7f;
            float bx2 = -bx1;
            float bz2 = -bz1;

            // The top layer sits at 0.04 and the underside at 0.02 in reverse order, so each blade
            // shows from above and below.
            consumer.method_22918(mat, bx1 - 0.04f, 0.04f, bz1).method_22915(0.9f, 0.95f, 1.0f, a).method_1344();
            consumer.method_22918(mat, bx1 + 0.04f, 0.04f, bz1).method_22915(0.9f, 0.95f, 1.0f, a).method_1344();
            consumer.method_22918(mat, bx2 + 0.04f, 0.04f, bz2).method_22915(0.9f, 0.95f, 1.0f, a).method_1344();
            consumer.method_22918(mat, bx2 - 0.04f, 0.04f, bz2).method_22915(0.9f, 0.95f, 1.0f, a).method_1344();
            consumer.method_22918(mat, bx2 - 0.04f, 0.02f, bz2).method_22915(0.85f, 0.9f, 0.95f, a * 0.85f).method_1344();
            consumer.method_22918(mat, bx2 + 0.04f, 0.02f, bz2).method_22915(0.85f, 0.9f, 0.95f, a * 0.85f).method_1344();
            consumer.method_22918(mat, bx1 + 0.04f, 0.02f, bz1).method_22915(0.85f, 0.9f, 0.95f, a * 0.85f).method_1344();
            consumer.method_22918(mat, bx1 - 0.04f, 0.02f, bz1).method_22915(0.85f, 0.9f, 0.95f, a * 0.85f).method_1344();
        }

        // Push and pop keep the translation from reaching the caller, and the disc bobs between
        // heights 1.1 and 1.3. mat was read before the push, so the blades are unaffected.
        matrices.method_22903();
        matrices.method_22904(0.0, 1.2 + 0.1 * class_3532.method_15374(time * 2.0f), 0.0);
        drawAccretionDisc(matrices, consumer, 0.35f, 0.55f, 0f, 0f, time * 20.0f, 20, r, g, b, a * 0.9f);
        matrices.method_22909();
    }

    /** Archangel Valor Shield */
    public static void drawArchangelValorShield(class_4587 matrices, class_4588 consumer, float width, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();

        float halfW = width * 0.5f;
        float halfH = height * 0.5f;
        float th = 0.04f;

        // Sculpted Heater Crest Shape (Top peak, widest shoulders, tapered lower point)
        consumer.method_22918(mat, 0f, halfH, th).method_22915(r * 1.2f, g * 1.2f, b * 1.1f, a).method_1344();
        consumer.method_22918(mat, halfW, halfH * 0.4f, th).method_22915(r, g, b, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0f, -halfH, th).method_22915(r * 0.8f, g * 0.8f, b * 0.7f, a * 0.9f).method_1344();
        consumer.method_22918(mat, -halfW, halfH * 0.4f, th).method_22915(r, g, b, a * 0.9f).method_1344();

        consumer.method_22918(mat, -halfW, halfH * 0.4f, -th).method_22915(r * 0.8f, g * 0.8f, b * 0.7f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0f, -halfH, -th).method_22915(r * 0.7f, g * 0.7f, b * 0.6f, a * 0.85f).method_1344();
        consumer.method_22918(mat, halfW, halfH * 0.4f, -th).method_22915(r * 0.8f, g * 0.8f, b * 0.7f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0f, halfH, -th).method_22915(r * 1.1f, g * 1.1f, b, a * 0.95f).method_1344();

        // Thick edging
        consumer.method_22918(mat, 0f, halfH, -th).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a).method_1344();
        consumer.method_22918(mat, halfW, halfH * 0.4f, -th).method_22915(r * 1.1f, g * 1.1f, b, a * 0.9f).method_1344();
        consumer.method_22918(mat, halfW, halfH * 0.4f, th).method_22915(r * 1.1f, g * 1.1f, b, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0f, halfH, th).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a).method_1344();
        consumer.method_22918(mat, halfW, halfH * 0.4f, -th).method_22915(r * 1.1f, g * 1.1f, b, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0f, -halfH, -th).method_22915(r * 0.9f, g * 0.9f, b * 0.8f, a * 0.9f).method_1344();

        consumer.method_22918(mat, 0f, -halfH, th).method_22915(r * 0.9f, g * 0.9f, b * 0.8f, a * 0.9f).method_1344();
        consumer.method_22918(mat, halfW, halfH * 0.4f, th).method_22915(r * 1.1f, g * 1.1f, b, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0f, -halfH, -th).method_22915(r * 0.9f, g * 0.9f, b * 0.8f, a * 0.9f).method_1344();
        consumer.method_22918(mat, -halfW, halfH * 0.4f, -th).method_22915(r * 1.1f, g * 1.1f, b, a * 0.9f).method_1344();
        consumer.method_22918(mat, -halfW, halfH * 0.4f, th).method_22915(r * 1.1f, g * 1.1f, b, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0f, -halfH, th).method_22915(r * 0.9f, g * 0.9f, b * 0.8f, a * 0.9f).method_1344();
        consumer.method_22918(mat, -halfW, halfH * 0.4f, -th).method_22915(r * 1.1f, g * 1.1f, b, a * 0.9f).method_1344();

        consumer.method_22918(mat, 0f, halfH, -th).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a).method_1344();
        consumer.method_22918(mat, 0f, halfH, th).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a).method_1344();
        consumer.method_22918(mat, -halfW, halfH * 0.4f, th).method_22915(r * 1.1f, g * 1.1f, b, a * 0.9f).method_1344();

        // Central emblem bar on both faces
        float cw = halfW * 0.25f;
        float ch = halfH * 0.7f;
        consumer.method_22918(mat, -cw, -ch, th + 0.015f).method_22915(1.0f, 1.0f, 0.8f, a).method_1344();
        consumer.method_22918(mat, cw, -ch, th + 0.015f).method_22915(1.0f, 1.0f, 0.8f, a).method_1344();
        consumer.method_22918(mat, cw, ch, th + 0.015f).method_22915(1.0f, 1.0f, 0.8f, a).method_1344();
        consumer.method_22918(mat, -cw, ch, th + 0.015f).method_22915(1.0f, 1.0f, 0.8f, a).method_1344();
        consumer.method_22918(mat, -cw, ch, -(th + 0.015f)).method_22915(1.0f, 1.0f, 0.8f, a * 0.85f).method_1344();
        consumer.method_22918(mat, cw, ch, -(th + 0.015f)).method_22915(1.0f, 1.0f, 0.8f, a * 0.85f).method_1344();
        consumer.method_22918(mat, cw, -ch, -(th + 0.015f)).method_22915(1.0f, 1.0f, 0.8f, a * 0.85f).method_1344();
        consumer.method_22918(mat, -cw, -ch, -(th + 0.015f)).method_22915(1.0f, 1.0f, 0.8f, a * 0.85f).method_1344();
    }

    /** Chronal Armillary Sphere */
    public static void drawChronalArmillarySphere(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Every pass pops what it pushed, so the hourglass below starts from the caller's
        // transform.
        for (int i = 0; i < 4; i++) {
            matrices.method_22903();
            // On a matrix stack the rotation applied later acts on the vertices first. So each
            // ring is tilted by i*45° (0, 45, 90, 135) and then spun, even rings at +15° and odd
            // rings at -15° per unit of time. Swapping these two calls would spin each ring about
            // its own tilted axis instead.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 15.0f * (i % 2 == 0 ? 1 : -1)));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(i * 45.0f));
            drawAccretionDisc(matrices, consumer, radius * 0.92f, radius * 1.08f, 0f, 0f, 0f, 28, r, g, b, a * 0.85f);
            matrices.method_22909();
        }
        drawGoldenHourglassSigil(matrices, consumer, radius * 0.45f, radius * 0.9f, time * 0.5f, r, g, b, a);
    }

    /** Temporal Sundial Beacon */
    public static void drawTemporalSundialBeacon(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();

        drawRunicGroundRing(matrices, consumer, radius, 0.2f, time * 0.02f, 12, r, g, b, a);

        float gh = radius * 0.8f;
        float gw = 0.04f;

        // Front Face
        consumer.method_22918(mat, gw, 0f, -radius * 0.6f).method_22915(r * 0.9f, g * 0.8f, b * 0.5f, a).method_1344();
        consumer.method_22918(mat, gw, gh, 0f).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
        consumer.method_22918(mat, gw, 0f, radius * 0.6f).method_22915(r * 0.9f, g * 0.8f, b * 0.5f, a).method_1344();
        consumer.method_22918(mat, gw, 0f, -radius * 0.6f).method_22915(r * 0.9f, g * 0.8f, b * 0.5f, a).method_1344();

        // Back Face
        consumer.method_22918(mat, -gw, 0f, -radius * 0.6f).method_22915(r * 0.9f, g * 0.8f, b * 0.5f, a).method_1344();
        consumer.method_22918(mat, -gw, 0f, radius * 0.6f).method_22915(r * 0.9f, g * 0.8f, b * 0.5f, a).method_1344();
        consumer.method_22918(mat, -gw, gh, 0f).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
        consumer.method_22918(mat, -gw, 0f, -radius * 0.6f).method_22915(r * 0.9f, g * 0.8f, b * 0.5f, a).method_1344();

        // Side faces closing the pillar polygon
        consumer.method_22918(mat, -gw, 0f, -radius * 0.6f).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
        consumer.method_22918(mat, gw, 0f, -radius * 0.6f).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
        consumer.method_22918(mat, gw, gh, 0f).method_22915(r * 1.3f, g * 1.2f, b * 0.9f, a).method_1344();
        consumer.method_22918(mat, -gw, gh, 0f).method_22915(r * 1.3f, g * 1.2f, b * 0.9f, a).method_1344();

        consumer.method_22918(mat, -gw, gh, 0f).method_22915(r * 1.3f, g * 1.2f, b * 0.9f, a).method_1344();
        consumer.method_22918(mat, gw, gh, 0f).method_22915(r * 1.3f, g * 1.2f, b * 0.9f, a).method_1344();
        consumer.method_22918(mat, gw, 0f, radius * 0.6f).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
        consumer.method_22918(mat, -gw, 0f, radius * 0.6f).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();

        // Shadow wedge sweeping around the dial
        float sAng = -time * 1.05f;
        consumer.method_22918(mat, 0f, 0.03f, 0f).method_22915(0.2f, 0.5f, 0.9f, a * 0.9f).method_1344();
        consumer.method_22918(mat, radius * 0.9f * class_3532.method_15362(sAng), 0.03f, radius * 0.9f * class_3532.method_15374(sAng)).method_22915(0.2f, 0.5f, 0.9f, a * 0.9f).method_1344();
        consumer.method_22918(mat, radius * 0.9f * class_3532.method_15362(sAng + 0.1f), 0.03f, radius * 0.9f * class_3532.method_15374(sAng + 0.1f)).method_22915(0.2f, 0.5f, 0.9f, 0f).method_1344();
        consumer.method_22918(mat, 0f, 0.03f, 0f).method_22915(0.2f, 0.5f, 0.9f, a * 0.9f).method_1344();
    }

    /** The Alchemical Ouroboros Sigil */
    public static void drawAlchemicalOuroborosSigil(class_4587 matrices, class_4588 consumer, float radius, float spin, float r, float g, float b, float a) {
        // All three layers derive from the one spin value. The two rings turn in opposite
        // directions with the inner at 1.5 times the rate, and the disc turns at 2.5 times.
        drawRunicGroundRing(matrices, consumer, radius, 0.18f, spin, 7, r, g, b, a);
        drawRunicGroundRing(matrices, consumer, radius * 0.65f, 0.12f, -spin * 1.5f, 5, r * 1.1f, g * 0.9f, b * 0.4f, a * 0.85f);
        drawAccretionDisc(matrices, consumer, radius * 0.35f, radius * 0.45f, 0f, 0f, spin * 2.5f, 16, r * 0.8f, g * 1.1f, b * 0.9f, a * 0.75f);
    }

    /** Verdant Wildflower Spiral */
    public static void drawVerdantFlowerSpiral(class_4587 matrices, class_4588 consumer, float maxRadius, float progress, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int steps = 36;

        for (int i = 0; i < steps; i++) {
            float t1 = (float) i / steps * progress;
            float t2 = (float) (i + 1) / steps * progress;

            // 2.5 turns over the full spiral
            float ang1 = t1 * 15.707963f;
            float ang2 = t2 * 15.707963f;

            // The radius grows with the square root of t, so turns are wider apart near the
            // center; t = 0.25 already reaches half of maxRadius. At progress 0 every segment
            // collapses to the origin.
            float rad1 = maxRadius * (float)Math.sqrt(t1);
            float rad2 = maxRadius * (float)Math.sqrt(t2);

            float x1 = rad1 * class_3532.method_15362(ang1);
            float z1 = rad1 * class_3532.method_15374(ang1);
            float x2 = rad2 * class_3532.method_15362(ang2);
            float z2 = rad2 * class_3532.method_15374(ang2);

            // The half-width tapers from 0.18 at the center to 0.126 at t = 1 and is applied along
            // x only, so stretches running along x look thin. The height wobbles between 0.01 and
            // 0.07.
            float w = 0.18f * (1.0f - t1 * 0.3f);
            float cam1 = 0.04f + 0.03f * class_3532.method_15374(ang1 * 0.5f);
            float cam2 = 0.04f + 0.03f * class_3532.method_15374(ang2 * 0.5f);

            // Each segment is emitted twice in opposite order so the ribbon shows from above and
            // below.
            consumer.method_22918(mat, x1 - w, cam1, z1).method_22915(r, g, b, a * 0.9f).method_1344();
            consumer.method_22918(mat, x1 + w, cam1, z1).method_22915(r, g, b, a * 0.9f).method_1344();
            consumer.method_22918(mat, x2 + w, cam2, z2).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
            consumer.method_22918(mat, x2 - w, cam2, z2).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();

            consumer.method_22918(mat, x2 - w, cam2, z2).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
            consumer.method_22918(mat, x2 + w, cam2, z2).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
            consumer.method_22918(mat, x1 + w, cam1, z1).method_22915(r, g, b, a * 0.9f).method_1344();
            consumer.method_22918(mat, x1 - w, cam1, z1).method_22915(r, g, b, a * 0.9f).method_1344();
        }
    }
}
