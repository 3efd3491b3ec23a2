package net.dalsavik.spellengine.client.geometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    /**
     * The sphere's size scales with pulse, and pulse also drives the spin of both octahedra, so
     * one value sets both the throb and the rotation speed.
     */
    public static void drawMagmaFissureCore(class_4587 matrices, class_4588 consumer, float size, float pulse, float r, float g, float b, float a) {
        drawSphere(matrices, consumer, size * 0.45f * pulse, 8, 12, r * 1.3f, g * 0.8f, b * 0.1f, a);

        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(pulse * 15.0f));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(20.0f));
        drawCrystallineOctahedron(matrices, consumer, size * 0.85f, size * 1.1f, r * 0.7f, g * 0.25f, b * 0.05f, a * 0.9f);
        matrices.method_22909();

        matrices.method_22903();
        // This spins opposite to the first octahedron, at 20 degrees per unit of pulse against 15,
        // so the two shells drift against each other.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-pulse * 20.0f));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(35.0f));
        drawCrystallineOctahedron(matrices, consumer, size * 0.75f, size * 0.95f, r * 0.5f, g * 0.15f, 0.0f, a * 0.85f);
        matrices.method_22909();
    }

    public static void drawNecroticSkullSigil(class_4587 matrices, class_4588 consumer, float scale, float time, float r, float g, float b, float a) {
        matrices.method_23760().method_23761();
        drawSphere(matrices, consumer, scale * 0.42f, 6, 8, r, g, b, a * 0.85f);

        matrices.method_22903();
        matrices.method_46416(0.0f, -scale * 0.28f, scale * 0.06f);
        drawCrystallineOctahedron(matrices, consumer, scale * 0.24f, scale * 0.20f, r * 0.8f, g * 0.8f, b * 0.8f, a * 0.9f);
        matrices.method_22909();

        float wispRadius = scale * 0.75f;
        for (int w = 0; w < 3; w++) {
            // The three wisps sit 120 degrees apart and orbit at 2.5 radians per unit of time on a
            // circle of 0.75 * scale.
            float ang = time * 2.5f + (float) (w * 2 * Math.PI / 3.0);
            float wx = class_3532.method_15362(ang) * wispRadius;
            // Each wisp bobs by up to 0.15 * scale, with its phase offset by w radians so the
            // three don't rise together. At scale 2 that is an orbit radius of 1.5 and a bob of
            // ±0.3.
            float wy = class_3532.method_15374(time * 3.0f + w) * 0.15f * scale;
            float wz = class_3532.method_15374(ang) * wispRadius;

            matrices.method_22903();
            matrices.method_46416(wx, wy, wz);
            drawCrystallineOctahedron(matrices, consumer, scale * 0.08f, scale * 0.12f, r * 1.3f, g * 1.3f, b * 1.3f, a);
            matrices.method_22909();
        }
    }

    /**
     * The ring spans radius ± thickness / 2. With radius 1 and thickness 0.2, it runs from 0.9 to
     * 1.1 in 36 segments of 10 degrees.
     */
    public static void drawClockworkCogRing(class_4587 matrices, class_4588 consumer, float radius, float thickness, int teeth, float spinAngle, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        float rIn = radius - (thickness * 0.5f);
        float rOut = radius + (thickness * 0.5f);

        int segments = 36;
        float topY = 0.035f;
        float botY = 0.010f;

        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments) + spinAngle;
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments) + spinAngle;

            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);

            // Each segment emits three quads: the top face, the bottom face in reverse vertex
            // order, and the outer wall.
            consumer.method_22918(mat, cos1 * rIn, topY, sin1 * rIn).method_22915(r * 0.7f, g * 0.7f, b * 0.7f, a * 0.6f).method_1344();
            consumer.method_22918(mat, cos1 * rOut, topY, sin1 * rOut).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.9f).method_1344();
            consumer.method_22918(mat, cos2 * rOut, topY, sin2 * rOut).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.9f).method_1344();
            consumer.method_22918(mat, cos2 * rIn, topY, sin2 * rIn).method_22915(r * 0.7f, g * 0.7f, b * 0.7f, a * 0.6f).method_1344();
            consumer.method_22918(mat, cos2 * rIn, botY, sin2 * rIn).method_22915(r * 0.6f, g * 0.6f, b * 0.6f, a * 0.55f).method_1344();
            consumer.method_22918(mat, cos2 * rOut, botY, sin2 * rOut).method_22915(r * 0.8f, g * 0.8f, b * 0.8f, a * 0.85f).method_1344();
            consumer.method_22918(mat, cos1 * rOut, botY, sin1 * rOut).method_22915(r * 0.8f, g * 0.8f, b * 0.8f, a * 0.85f).method_1344();
            consumer.method_22918(mat, cos1 * rIn, botY, sin1 * rIn).method_22915(r * 0.6f, g * 0.6f, b * 0.6f, a * 0.55f).method_1344();
            consumer.method_22918(mat, cos1 * rOut, botY, sin1 * rOut).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.8f).method_1344();
            consumer.method_22918(mat, cos2 * rOut, botY, sin2 * rOut).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.8f).method_1344();
            consumer.method_22918(mat, cos2 * rOut, topY, sin2 * rOut).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, cos1 * rOut, topY, sin1 * rOut).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
        }

        float toothLen = thickness * 1.2f;
        // Each tooth covers 45% of its pitch of 2π / teeth. With 12 teeth, the pitch is 30 degrees
        // and a tooth spans 13.5 degrees. With teeth of 0 or less, the loop below never runs, so
        // the Infinity from π / 0 is never used.
        float toothWidthAng = (float) (Math.PI / teeth) * 0.45f;
        // Teeth stand from 0.015 to 0.040, which is 0.005 above the ring's own faces.
        float toothTopY = 0.040f;
        float toothBotY = 0.015f;

        for (int t = 0; t < teeth; t++) {
            float centerAng = (float) (t * 2 * Math.PI / teeth) + spinAngle;
            float ca1 = centerAng - toothWidthAng;
            float ca2 = centerAng + toothWidthAng;
            float c1Cos = class_3532.method_15362(ca1), c1Sin = class_3532.method_15374(ca1);
            float c2Cos = class_3532.method_15362(ca2), c2Sin = class_3532.method_15374(ca2);
            // Teeth reach toothLen, that is 1.2 * thickness, beyond the outer edge of the ring.
            float rTip = rOut + toothLen;

            consumer.method_22918(mat, c1Cos * rOut, toothTopY, c1Sin * rOut).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
            consumer.method_22918(mat, c1Cos * rTip, toothTopY, c1Sin * rTip).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, c2Cos * rTip, toothTopY, c2Sin * rTip).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, c2Cos * rOut, toothTopY, c2Sin * rOut).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
            consumer.method_22918(mat, c2Cos * rOut, toothBotY, c2Sin * rOut).method_22915(r * 1.0f, g * 1.0f, b * 1.0f, a * 0.9f).method_1344();
            consumer.method_22918(mat, c2Cos * rTip, toothBotY, c2Sin * rTip).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, c1Cos * rTip, toothBotY, c1Sin * rTip).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, c1Cos * rOut, toothBotY, c1Sin * rOut).method_22915(r * 1.0f, g * 1.0f, b * 1.0f, a * 0.9f).method_1344();
            consumer.method_22918(mat, c1Cos * rTip, toothBotY, c1Sin * rTip).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, c2Cos * rTip, toothBotY, c2Sin * rTip).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, c2Cos * rTip, toothTopY, c2Sin * rTip).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();
            consumer.method_22918(mat, c1Cos * rTip, toothTopY, c1Sin * rTip).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();
        }

        // Clock hand, turning 2.5 times as fast as the ring
        float handLen = radius * 0.85f;
        float hCos = class_3532.method_15362(spinAngle * 2.5f) * handLen;
        float hSin = class_3532.method_15374(spinAngle * 2.5f) * handLen;

        // Hand as a tapered quad on the top face, then on the bottom face
        consumer.method_22918(mat, 0.0f, 0.045f, 0.0f).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();
        consumer.method_22918(mat, hCos, 0.045f, hSin).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
        // This vertex sits at 0.9 of the hand's length, pushed sideways by 0.08 of it. Its alpha
        // of 0 fades the edge of the hand. The fourth vertex repeats the center, so each quad
        // closes as a triangle.
        consumer.method_22918(mat, hCos * 0.9f - hSin * 0.08f, 0.045f, hSin * 0.9f + hCos * 0.08f).method_22915(r, g, b, 0.0f).method_1344();
        consumer.method_22918(mat, 0.0f, 0.045f, 0.0f).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();

        // This is the same triangle as the top one in reverse order, facing the other way.
        consumer.method_22918(mat, 0.0f, 0.015f, 0.0f).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();
        consumer.method_22918(mat, hCos * 0.9f - hSin * 0.08f, 0.015f, hSin * 0.9f + hCos * 0.08f).method_22915(r, g, b, 0.0f).method_1344();
        consumer.method_22918(mat, hCos, 0.015f, hSin).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
        consumer.method_22918(mat, 0.0f, 0.015f, 0.0f).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();
    }

    /**
     * The method draws four colored ribbons twisting around the line from start to end, 32
     * segments each.
     */
    public static void drawPrismaticQuadHelix(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float radius, float time, float alpha) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        // Beams shorter than 0.01 draw nothing, which also keeps a zero-length direction from
        // being normalized.
        if (len < 0.01f) return;
        class_243 normDir = dir.method_1029();

        // When the direction lies within about 28 degrees of (0,1,0), this reference axis is
        // swapped for (1,0,0), so the perpendicular axes built from it don't collapse.
        class_243 up = Math.abs(normDir.field_1351) > 0.88 ? new class_243(1.0, 0.0, 0.0) : new class_243(0.0, 1.0, 0.0);
        class_243 perpU = normDir.method_1036(up).method_1029();
        class_243 perpV = normDir.method_1036(perpU).method_1029();

        int steps = 32;
        float[][] colors = {
                {1.0f, 0.35f, 0.05f},
                {0.25f, 0.85f, 1.0f},
                {0.95f, 0.95f, 0.25f},
                {0.40f, 0.90f, 0.30f}
        };

        Matrix4f mat = matrices.method_23760().method_23761();
        for (int h = 0; h < 4; h++) {
            // The four helices are spaced 90 degrees apart around the beam.
            float phase = (float) (h * Math.PI * 0.5);
            float[] c = colors[h];

            for (int i = 0; i < steps; i++) {
                float t1 = (float) i / steps;
                float t2 = (float) (i + 1) / steps;

                class_243 p1 = start.method_1019(dir.method_1021(t1));
                class_243 p2 = start.method_1019(dir.method_1021(t2));

                // Three full turns along the beam
                float ang1 = (t1 * 18.849556f) + phase + (time * 4.0f);
                float ang2 = (t2 * 18.849556f) + phase + (time * 4.0f);

                float cos1 = class_3532.method_15362(ang1) * radius;
                float sin1 = class_3532.method_15374(ang1) * radius;
                float cos2 = class_3532.method_15362(ang2) * radius;
                float sin2 = class_3532.method_15374(ang2) * radius;

                class_243 off1 = perpU.method_1021(cos1).method_1019(perpV.method_1021(sin1));
                class_243 off2 = perpU.method_1021(cos2).method_1019(perpV.method_1021(sin2));
                // Each ribbon's width runs along the radial offset, 0.35 * radius to each side, so
                // 0.7 * radius across.
                class_243 rib1 = off1.method_1029().method_1021(radius * 0.35f);
                class_243 rib2 = off2.method_1029().method_1021(radius * 0.35f);

                float v1xL = (float)(p1.field_1352 + off1.field_1352 - rib1.field_1352); float v1yL = (float)(p1.field_1351 + off1.field_1351 - rib1.field_1351); float v1zL = (float)(p1.field_1350 + off1.field_1350 - rib1.field_1350);
                float v1xR = (float)(p1.field_1352 + off1.field_1352 + rib1.field_1352); float v1yR = (float)(p1.field_1351 + off1.field_1351 + rib1.field_1351); float v1zR = (float)(p1.field_1350 + off1.field_1350 + rib1.field_1350);

                float v2xR = (float)(p2.field_1352 + off2.field_1352 + rib2.field_1352); float v2yR = (float)(p2.field_1351 + off2.field_1351 + rib2.field_1351); float v2zR = (float)(p2.field_1350 + off2.field_1350 + rib2.field_1350);
                float v2xL = (float)(p2.field_1352 + off2.field_1352 - rib2.field_1352); float v2yL = (float)(p2.field_1351 + off2.field_1351 - rib2.field_1351); float v2zL = (float)(p2.field_1350 + off2.field_1350 - rib2.field_1350);

                consumer.method_22918(mat, v1xL, v1yL, v1zL).method_22915(c[0], c[1], c[2], alpha).method_1344();
                consumer.method_22918(mat, v1xR, v1yR, v1zR).method_22915(c[0]*1.2f, c[1]*1.2f, c[2]*1.2f, alpha*0.9f).method_1344();
                consumer.method_22918(mat, v2xR, v2yR, v2zR).method_22915(c[0]*1.2f, c[1]*1.2f, c[2]*1.2f, alpha*0.9f).method_1344();
                consumer.method_22918(mat, v2xL, v2yL, v2zL).method_22915(c[0], c[1], c[2], alpha).method_1344();

                // This repeats the quad above in reverse vertex order, so the ribbon shows from
                // both sides when back faces are culled.
                consumer.method_22918(mat, v2xL, v2yL, v2zL).method_22915(c[0], c[1], c[2], alpha).method_1344();
                consumer.method_22918(mat, v2xR, v2yR, v2zR).method_22915(c[0]*1.2f, c[1]*1.2f, c[2]*1.2f, alpha*0.9f).method_1344();
                consumer.method_22918(mat, v1xR, v1yR, v1zR).method_22915(c[0]*1.2f, c[1]*1.2f, c[2]*1.2f, alpha*0.9f).method_1344();
                consumer.method_22918(mat, v1xL, v1yL, v1zL).method_22915(c[0], c[1], c[2], alpha).method_1344();
            }
        }
    }
}
