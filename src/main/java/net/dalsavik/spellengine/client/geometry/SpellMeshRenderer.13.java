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

    public static void drawRadiantLightWings(class_4587 matrices, class_4588 consumer, float time, float r, float g, float b, float a) {
        float flapCycle = time * 0.15f;
        // pulse stays within 0.84 to 1.0 and scales feather length and bloom size.
        float pulse = 0.92f + 0.08f * class_3532.method_15374(time * 0.22f);

        // side is only -1 or 1. It mirrors the offset, yaw, roll and feather X for the two wings.
        for (int side = -1; side <= 1; side += 2) {
            matrices.method_22903();
            matrices.method_46416(side * 0.14f, 0.0f, 0.0f);

            // Yaw magnitude ranges from 2 to 34 degrees and roll from -2 to -30, both sign-flipped
            // per side.
            float flapYaw = side * (18.0f + 16.0f * class_3532.method_15374(flapCycle));
            float flapRoll = side * (-16.0f - 14.0f * class_3532.method_15362(flapCycle));
            float flapPitch = 8.0f * class_3532.method_15374(flapCycle + 0.3f);

            matrices.method_22907(class_7833.field_40716.rotationDegrees(flapYaw));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(flapRoll));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(flapPitch));

            // Read after the three rotations so the feathers inherit them.
            Matrix4f wingMat = matrices.method_23760().method_23761();

            int numFeathers = 5;
            // Both arrays need at least numFeathers entries.
            float[] featherLengths = {0.75f, 1.15f, 1.45f, 1.2f, 0.8f};
            float[] featherAngles = {-22.0f, -5.0f, 15.0f, 38.0f, 60.0f};

            // Layered feathers
            for (int f = 0; f < numFeathers; f++) {
                // Each feather lags the one before it by 0.42 rad, so the flap ripples outward
                // across the wing.
                float featherPhase = flapCycle - (f * 0.42f);
                float waveOffset = class_3532.method_15374(featherPhase);

                float fLen = featherLengths[f] * pulse;
                // Flap motion swings each feather by at most ±6 degrees.
                float baseAngle = featherAngles[f] + waveOffset * 6.0f;
                float rad = (float) Math.toRadians(baseAngle);

                // Feather 2 at pulse 1 has length 1.45 at 15 degrees, giving a tip near (1.40 ×
                // side, 0.375).
                float tipX = (float)(side * (fLen * class_3532.method_15362(rad)));
                float tipY = (float)(fLen * class_3532.method_15374(rad)) + waveOffset * 0.08f;
                float tipZ = -waveOffset * 0.12f;

                float midX = tipX * 0.45f;
                float midY = tipY * 0.45f;
                float midZ = tipZ * 0.50f;

                // Unit feather direction turned 90 degrees, scaled to 0.12. Since side squared is
                // 1, its dot product with the tip direction is zero for both wings. It widens the
                // feather only at the midpoint.
                float perpX = (float)(-side * class_3532.method_15374(rad) * 0.12f);
                float perpY = (float)(class_3532.method_15362(rad) * 0.12f);

                // Front Face
                consumer.method_22918(wingMat, 0.0f, 0.0f, 0.0f).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a * 0.95f).method_1344();
                consumer.method_22918(wingMat, midX + perpX, midY + perpY, midZ).method_22915(r * 1.1f, g * 1.0f, b * 0.6f, a * 0.8f).method_1344();
                consumer.method_22918(wingMat, tipX, tipY, tipZ).method_22915(r * 1.4f, g * 1.35f, b * 1.1f, a * 0.9f).method_1344();
                consumer.method_22918(wingMat, midX - perpX, midY - perpY, midZ).method_22915(r * 0.9f, g * 0.85f, b * 0.5f, a * 0.7f).method_1344();

                // Back Face
                consumer.method_22918(wingMat, 0.0f, 0.0f, 0.0f).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a * 0.95f).method_1344();
                // Same four points as the front face in reverse winding, so the feather also shows
                // from behind wherever faces of one winding are culled.
                consumer.method_22918(wingMat, midX - perpX, midY - perpY, midZ).method_22915(r * 0.9f, g * 0.85f, b * 0.5f, a * 0.7f).method_1344();
                consumer.method_22918(wingMat, tipX, tipY, tipZ).method_22915(r * 1.4f, g * 1.35f, b * 1.1f, a * 0.9f).method_1344();
                consumer.method_22918(wingMat, midX + perpX, midY + perpY, midZ).method_22915(r * 1.1f, g * 1.0f, b * 0.6f, a * 0.8f).method_1344();
            }

            // Bloom Core
            drawSoftRadialBloom(matrices, consumer, class_7833.field_40716.rotationDegrees(0), 0.32f * pulse, r * 1.3f, g * 1.25f, b * 0.9f, a * 0.85f, 12);

            matrices.method_22909();
        }
    }

    public static void drawSolarLaserBeam(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float radius, float r, float g, float b, float a) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        // Start and end closer than 0.001 have no usable direction to aim along, so nothing is
        // drawn.
        if (len < 0.001f) return;

        matrices.method_22903();
        matrices.method_22904(start.field_1352, start.field_1351, start.field_1350);

        // Turns local +Z toward dir, so the prism can be built from z = 0 to z = len.
        float yaw = (float)(class_3532.method_15349(dir.field_1350, dir.field_1352) * (180.0 / Math.PI)) - 90.0f;
        float pitch = (float)-(class_3532.method_15349(dir.field_1351, Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350)) * (180.0 / Math.PI));

        matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));

        Matrix4f mat = matrices.method_23760().method_23761();
        int facets = 8;
        // The core is 35% of radius, e.g. 0.2 gives 0.07. It is emitted before the outer shell
        // drawn at half alpha.
        float coreR = radius * 0.35f;

        for (int i = 0; i < facets; i++) {
            // On the last facet a2 reaches 2π, which closes the ring onto the first edge.
            float a1 = (float)(i * 2 * Math.PI / facets);
            float a2 = (float)((i + 1) * 2 * Math.PI / facets);
            float x1 = coreR * class_3532.method_15362(a1);
            float y1 = coreR * class_3532.method_15374(a1);
            float x2 = coreR * class_3532.method_15362(a2);
            float y2 = coreR * class_3532.method_15374(a2);

            consumer.method_22918(mat, x1, y1, 0f).method_22915(r * 1.4f, g * 1.4f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, x1, y1, len).method_22915(r * 1.4f, g * 1.4f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, x2, y2, len).method_22915(r * 1.4f, g * 1.4f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, x2, y2, 0f).method_22915(r * 1.4f, g * 1.4f, b * 1.3f, a).method_1344();
        }

        for (int i = 0; i < facets; i++) {
            float a1 = (float)(i * 2 * Math.PI / facets);
            float a2 = (float)((i + 1) * 2 * Math.PI / facets);
            float x1 = radius * class_3532.method_15362(a1);
            float y1 = radius * class_3532.method_15374(a1);
            float x2 = radius * class_3532.method_15362(a2);
            float y2 = radius * class_3532.method_15374(a2);

            consumer.method_22918(mat, x1, y1, 0f).method_22915(r, g * 0.95f, b * 0.5f, a * 0.50f).method_1344();
            consumer.method_22918(mat, x1, y1, len).method_22915(r, g * 0.95f, b * 0.5f, a * 0.50f).method_1344();
            consumer.method_22918(mat, x2, y2, len).method_22915(r, g * 0.95f, b * 0.5f, a * 0.50f).method_1344();
            consumer.method_22918(mat, x2, y2, 0f).method_22915(r, g * 0.95f, b * 0.5f, a * 0.50f).method_1344();
        }

        matrices.method_22909();
    }

    public static void drawCrimsonPhantomBlades(class_4587 matrices, class_4588 consumer, float orbitRadius, float time, float r, float g, float b, float a) {
        int bladeCount = 5;
        float rotSpeed = time * 3.5f;

        for (int i = 0; i < bladeCount; i++) {
            // Blades sit 72 degrees apart and orbit at 3.5 rad per time unit.
            float ang = rotSpeed + (float)(i * 2 * Math.PI / bladeCount);
            float bx = orbitRadius * class_3532.method_15362(ang);
            float bz = orbitRadius * class_3532.method_15374(ang);
            // Height bobs between 0.73 and 0.97. Adding i puts each blade on its own bob phase.
            float by = 0.85f + 0.12f * class_3532.method_15374(time * 2.5f + i);

            matrices.method_22903();
            matrices.method_46416(bx, by, bz);

            float tangentYaw = -(float) Math.toDegrees(ang) - 90.0f;
            matrices.method_22907(class_7833.field_40716.rotationDegrees(tangentYaw));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(35.0f));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(15.0f));

            Matrix4f bMat = matrices.method_23760().method_23761();

            float bLen = 0.95f;
            float bWidth = 0.12f;
            float bSpine = 0.035f;

            // Every primitive here is four vertices. Repeating the first vertex as the fourth
            // gives a triangle. The four triangles form the blade's diamond cross-section, with
            // each spine face wound so its outside is the front.
            consumer.method_22918(bMat, 0.0f, 0.0f, bSpine).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(bMat, -bWidth, 0.0f, 0.0f).method_22915(r, g * 0.2f, b * 0.2f, a * 0.85f).method_1344();
            consumer.method_22918(bMat, 0.0f, bLen, 0.0f).method_22915(r * 1.4f, g * 0.4f, b * 0.4f, a).method_1344();
            consumer.method_22918(bMat, 0.0f, 0.0f, bSpine).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();

            consumer.method_22918(bMat, 0.0f, 0.0f, bSpine).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(bMat, 0.0f, bLen, 0.0f).method_22915(r * 1.4f, g * 0.4f, b * 0.4f, a).method_1344();
            consumer.method_22918(bMat, bWidth, 0.0f, 0.0f).method_22915(r, g * 0.2f, b * 0.2f, a * 0.85f).method_1344();
            consumer.method_22918(bMat, 0.0f, 0.0f, bSpine).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();

            consumer.method_22918(bMat, 0.0f, 0.0f, -bSpine).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(bMat, 0.0f, bLen, 0.0f).method_22915(r * 1.4f, g * 0.4f, b * 0.4f, a).method_1344();
            consumer.method_22918(bMat, -bWidth, 0.0f, 0.0f).method_22915(r, g * 0.2f, b * 0.2f, a * 0.85f).method_1344();
            consumer.method_22918(bMat, 0.0f, 0.0f, -bSpine).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();

            consumer.method_22918(bMat, 0.0f, 0.0f, -bSpine).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(bMat, bWidth, 0.0f, 0.0f).method_22915(r, g * 0.2f, b * 0.2f, a * 0.85f).method_1344();
            consumer.method_22918(bMat, 0.0f, bLen, 0.0f).method_22915(r * 1.4f, g * 0.4f, b * 0.4f, a).method_1344();
            consumer.method_22918(bMat, 0.0f, 0.0f, -bSpine).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();

            // Crossguard 0.336 wide and 0.04 tall, lying in the blade plane.
            consumer.method_22918(bMat, -bWidth * 1.4f, -0.02f, 0.0f).method_22915(r * 0.8f, g * 0.1f, b * 0.1f, a).method_1344();
            consumer.method_22918(bMat, bWidth * 1.4f, -0.02f, 0.0f).method_22915(r * 0.8f, g * 0.1f, b * 0.1f, a).method_1344();
            consumer.method_22918(bMat, bWidth * 1.4f, 0.02f, 0.0f).method_22915(r * 1.1f, g * 0.2f, b * 0.2f, a).method_1344();
            consumer.method_22918(bMat, -bWidth * 1.4f, 0.02f, 0.0f).method_22915(r * 1.1f, g * 0.2f, b * 0.2f, a).method_1344();

            drawSoftRadialBloom(matrices, consumer, class_7833.field_40716.rotationDegrees(0), 0.22f, r * 1.3f, g * 0.3f, b * 0.3f, a * 0.80f, 10);
            matrices.method_22909();
        }

        matrices.method_22903();
        matrices.method_46416(0.0f, 0.85f, 0.0f);
        // Here rotSpeed × 25 is used as degrees, not radians.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotSpeed * 25.0f));
        // 1.6π is a 288-degree arc.
        drawRazorWindCrescent(matrices, consumer, orbitRadius, (float)(Math.PI * 1.6), 0.20f, r, g * 0.15f, b * 0.15f, a * 0.65f);
        matrices.method_22909();
    }

    public static void drawVoidPrismaticAegis(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int rings = 6;
        int sectors = 12;

        for (int ring = 0; ring < rings; ring++) {
            // phi runs from 0 to π in 30-degree steps. At the poles sin is 0, so the top and
            // bottom rings collapse to triangles meeting at one point.
            float phi1 = (float)(Math.PI * ring / rings);
            float phi2 = (float)(Math.PI * (ring + 1) / rings);
            float y1 = radius * class_3532.method_15362(phi1);
            float y2 = radius * class_3532.method_15362(phi2);
            float r1 = radius * class_3532.method_15374(phi1);
            float r2 = radius * class_3532.method_15374(phi2);

            for (int sec = 0; sec < sectors; sec++) {
                // Even rings turn one way and odd rings the other at 0.04 rad per time unit. Both
                // edges shift by the same amount, so each sector stays 30 degrees wide.
                float th1 = (float)(2 * Math.PI * sec / sectors) + time * 0.04f * (ring % 2 == 0 ? 1 : -1);
                float th2 = (float)(2 * Math.PI * (sec + 1) / sectors) + time * 0.04f * (ring % 2 == 0 ? 1 : -1);

                float x1 = r1 * class_3532.method_15362(th1);
                float z1 = r1 * class_3532.method_15374(th1);
                float x2 = r1 * class_3532.method_15362(th2);
                float z2 = r1 * class_3532.method_15374(th2);
                float x3 = r2 * class_3532.method_15362(th2);
                float z3 = r2 * class_3532.method_15374(th2);
                float x4 = r2 * class_3532.method_15362(th1);
                float z4 = r2 * class_3532.method_15374(th1);

                // The whole shell is raised 1.0 above the current origin. No transform is pushed,
                // so it uses the caller's matrix as it stands.
                consumer.method_22918(mat, x1, y1 + 1.0f, z1).method_22915(r * 1.1f, g * 0.8f, b * 1.3f, a * 0.40f).method_1344();
                consumer.method_22918(mat, x2, y1 + 1.0f, z2).method_22915(r * 1.1f, g * 0.8f, b * 1.3f, a * 0.40f).method_1344();
                consumer.method_22918(mat, x3, y2 + 1.0f, z3).method_22915(r * 1.3f, g * 0.9f, b * 1.5f, a * 0.60f).method_1344();
                consumer.method_22918(mat, x4, y2 + 1.0f, z4).method_22915(r * 1.3f, g * 0.9f, b * 1.5f, a * 0.60f).method_1344();

                // Reverse winding of the same quad with slightly lower alpha, so the shell is
                // visible from inside and outside.
                consumer.method_22918(mat, x4, y2 + 1.0f, z4).method_22915(r * 1.3f, g * 0.9f, b * 1.5f, a * 0.50f).method_1344();
                consumer.method_22918(mat, x3, y2 + 1.0f, z3).method_22915(r * 1.3f, g * 0.9f, b * 1.5f, a * 0.50f).method_1344();
                consumer.method_22918(mat, x2, y1 + 1.0f, z2).method_22915(r * 1.1f, g * 0.8f, b * 1.3f, a * 0.35f).method_1344();
                consumer.method_22918(mat, x1, y1 + 1.0f, z1).method_22915(r * 1.1f, g * 0.8f, b * 1.3f, a * 0.35f).method_1344();
            }
        }
    }

    public static void drawBloodSiphonTether(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float time, float r, float g, float b, float a) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        if (len < 0.001f) return;

        matrices.method_22903();
        matrices.method_22904(start.field_1352, start.field_1351, start.field_1350);

        float yaw = (float)(class_3532.method_15349(dir.field_1350, dir.field_1352) * (180.0 / Math.PI)) - 90.0f;
        float pitch = (float)-(class_3532.method_15349(dir.field_1351, Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350)) * (180.0 / Math.PI));

        matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));

        Matrix4f mat = matrices.method_23760().method_23761();
        // At least 8 segments, otherwise 4 per unit of length; len 5 gives 20 segments.
        int segments = Math.max(8, (int)(len * 4.0f));
        float helixRadius = 0.22f;
        float ribbonWidth = 0.05f;

        for (int h = 0; h < 2; h++) {
            float phaseOffset = h * (float) Math.PI;

            for (int i = 0; i < segments; i++) {
                float t1 = (float) i / segments;
                float t2 = (float) (i + 1) / segments;

                float z1 = len * t1;
                float z2 = len * t2;

                // 12.566371 is 4π, so each strand makes exactly two turns over the tether whatever
                // its length. The second strand is offset by π, so it sits opposite the first.
                float ang1 = t1 * 12.566371f + time * 6.0f + phaseOffset;
                float ang2 = t2 * 12.566371f + time * 6.0f + phaseOffset;

                // Strand radius swells between 0.176 and 0.264 along the tether.
                float rMod1 = helixRadius * (1.0f + 0.2f * class_3532.method_15374(time * 3.0f + t1 * 8.0f));
                float rMod2 = helixRadius * (1.0f + 0.2f * class_3532.method_15374(time * 3.0f + t2 * 8.0f));

                float x1 = rMod1 * class_3532.method_15362(ang1);
                float y1 = rMod1 * class_3532.method_15374(ang1);
                float x2 = rMod2 * class_3532.method_15362(ang2);
                float y2 = rMod2 * class_3532.method_15374(ang2);

                // Ribbon edges are offset along the (1, 1) diagonal rather than facing the
                // strand's direction of travel.
                consumer.method_22918(mat, x1 - ribbonWidth, y1 - ribbonWidth, z1).method_22915(r * 1.2f, g * 0.15f, b * 0.15f, a * 0.90f).method_1344();
                consumer.method_22918(mat, x1 + ribbonWidth, y1 + ribbonWidth, z1).method_22915(r, g * 0.05f, b * 0.05f, a * 0.85f).method_1344();
                consumer.method_22918(mat, x2 + ribbonWidth, y2 + ribbonWidth, z2).method_22915(r, g * 0.05f, b * 0.05f, a * 0.85f).method_1344();
                consumer.method_22918(mat, x2 - ribbonWidth, y2 - ribbonWidth, z2).method_22915(r * 1.2f, g * 0.15f, b * 0.15f, a * 0.90f).method_1344();

                consumer.method_22918(mat, x2 - ribbonWidth, y2 - ribbonWidth, z2).method_22915(r * 1.2f, g * 0.15f, b * 0.15f, a * 0.90f).method_1344();
                consumer.method_22918(mat, x2 + ribbonWidth, y2 + ribbonWidth, z2).method_22915(r, g * 0.05f, b * 0.05f, a * 0.85f).method_1344();
                consumer.method_22918(mat, x1 + ribbonWidth, y1 + ribbonWidth, z1).method_22915(r, g * 0.05f, b * 0.05f, a * 0.85f).method_1344();
                consumer.method_22918(mat, x1 - ribbonWidth, y1 - ribbonWidth, z1).method_22915(r * 1.2f, g * 0.15f, b * 0.15f, a * 0.90f).method_1344();
            }
        }

        // Flat 0.04-wide strip along the axis in the y = 0 plane.
        consumer.method_22918(mat, -0.02f, 0f, 0f).method_22915(r * 1.4f, g * 0.2f, b * 0.2f, a * 0.95f).method_1344();
        consumer.method_22918(mat, 0.02f, 0f, 0f).method_22915(r * 1.4f, g * 0.2f, b * 0.2f, a * 0.95f).method_1344();
        consumer.method_22918(mat, 0.02f, 0f, len).method_22915(r * 1.4f, g * 0.2f, b * 0.2f, a * 0.95f).method_1344();
        consumer.method_22918(mat, -0.02f, 0f, len).method_22915(r * 1.4f, g * 0.2f, b * 0.2f, a * 0.95f).method_1344();

        matrices.method_22909();
    }
}
