package net.dalsavik.spellengine.client.geometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * Every vertex this class writes itself goes out in runs of four. A face with only three distinct
 * corners repeats one of them to keep that count.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    // ==========================================
    // THUNDER SPELL MESHES
    // ==========================================

    /**
     * Draws a Tesla coil tower.
     * <p><b>Geometry:</b> Coil pillar with stacked rings + toroidal emitter ring on top.</p>
     */
    public static void drawTeslaCoilToroid(class_4587 matrices, class_4588 consumer, float height, float toroidRadius, float tubeRadius, float time, float r, float g, float b, float a) {
        // Tesla tower stack (concentric rings ascending)
        drawCylinderPillar(matrices, consumer, 0.12f, height, 12, r * 0.8f, g * 0.8f, b * 0.6f, a * 0.9f);
        for (int c = 1; c <= 4; c++) {
            // Rings sit at 1/5 to 4/5 of the height. With height 5 they fall at y = 1, 2, 3 and 4,
            // and the torus takes y = 5.
            float cy = height * (c / 5.0f);
            // Each method_22903 here is closed by the method_22909 below, so the method_46416
            // offset covers one ring and does not add up across iterations.
            matrices.method_22903();
            matrices.method_46416(0, cy, 0);
            drawAccretionDisc(matrices, consumer, 0.12f, 0.24f, 0, 0, time * 10.0f, 16, r, g, b, a * 0.8f);
            matrices.method_22909();
        }

        // Toroidal emitter ring at top
        int torusSegs = 20;
        // 20 × 8 cells means 160 cells and 640 vertices per call. Raising either count raises the
        // cost in proportion.
        int tubeSegs = 8;
        matrices.method_22903();
        matrices.method_46416(0, height, 0);
        // This is fetched after the method_46416 on the line above, so the torus vertices carry
        // that offset and sit at the top of the pillar.
        Matrix4f mat = matrices.method_23760().method_23761();

        for (int i = 0; i < torusSegs; i++) {
            // u runs around the ring in steps of 2π/20 (18°). v runs around the tube in steps of
            // 2π/8 (45°). At i = torusSegs - 1, u2 reaches 2π, which closes the ring.
            float u1 = (float) (i * 2.0 * Math.PI / torusSegs);
            float u2 = (float) ((i + 1) * 2.0 * Math.PI / torusSegs);

            for (int j = 0; j < tubeSegs; j++) {
                float v1 = (float) (j * 2.0 * Math.PI / tubeSegs);
                float v2 = (float) ((j + 1) * 2.0 * Math.PI / tubeSegs);

                // Torus point: the centre circle has radius toroidRadius and the tube has radius
                // tubeRadius. With toroidRadius 1, tubeRadius 0.2 and u = v = 0, the point is
                // (1.2, 0, 0).
                float x1 = (toroidRadius + tubeRadius * class_3532.method_15362(v1)) * class_3532.method_15362(u1);
                float y1 = tubeRadius * class_3532.method_15374(v1);
                float z1 = (toroidRadius + tubeRadius * class_3532.method_15362(v1)) * class_3532.method_15374(u1);

                float x2 = (toroidRadius + tubeRadius * class_3532.method_15362(v1)) * class_3532.method_15362(u2);
                float y2 = tubeRadius * class_3532.method_15374(v1);
                float z2 = (toroidRadius + tubeRadius * class_3532.method_15362(v1)) * class_3532.method_15374(u2);

                float x3 = (toroidRadius + tubeRadius * class_3532.method_15362(v2)) * class_3532.method_15362(u2);
                float y3 = tubeRadius * class_3532.method_15374(v2);
                float z3 = (toroidRadius + tubeRadius * class_3532.method_15362(v2)) * class_3532.method_15374(u2);

                float x4 = (toroidRadius + tubeRadius * class_3532.method_15362(v2)) * class_3532.method_15362(u1);
                float y4 = tubeRadius * class_3532.method_15374(v2);
                float z4 = (toroidRadius + tubeRadius * class_3532.method_15362(v2)) * class_3532.method_15374(u1);

                // The corners go in order around the cell: (u1,v1), (u2,v1), (u2,v2), (u1,v2). The
                // v1 edge is tinted ×1.1 and the v2 edge ×0.9.
                consumer.method_22918(mat, x1, y1, z1).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
                consumer.method_22918(mat, x2, y2, z2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
                consumer.method_22918(mat, x3, y3, z3).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a).method_1344();
                consumer.method_22918(mat, x4, y4, z4).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a).method_1344();
            }
        }
        // This closes the method_22903 at the torus start and must stay after the last vertex.
        matrices.method_22909();
    }

    /**
     * Draws a massive anvil cloud.
     * <p><b>Geometry:</b> Dark cloud slab + lightning bolts down to the ground.</p>
     */
    public static void drawThunderheadAnvilCloud(class_4587 matrices, class_4588 consumer, float cloudRadius, float height, float time, float r, float g, float b, float a) {
        matrices.method_22903();
        matrices.method_46416(0, height, 0);

        // Wide anvil slab top
        drawShockwaveDisc(matrices, consumer, cloudRadius, cloudRadius * 0.7f, 32, 0.15f, 0.15f, 0.25f, a * 0.85f);
        // Bright underside
        drawShockwaveDisc(matrices, consumer, cloudRadius * 0.7f, cloudRadius * 0.5f, 24, 0.25f, 0.25f, 0.45f, a * 0.95f);
        // The offset is closed before the bolts. Their start y is therefore given as height
        // itself, and their end y of 0 is at the caller's origin.
        matrices.method_22909();

        // Lightning bolts from the cloud down to the ground
        for (int i = 0; i < 3; i++) {
            // The three bolts are 120° apart and turn at 0.5 rad per unit of time. They leave from
            // 0.4 × cloudRadius.
            float ang = time * 0.5f + (float) (i * 2.0 * Math.PI / 3.0);
            class_243 start = new class_243(cloudRadius * 0.4 * class_3532.method_15362(ang), height, cloudRadius * 0.4 * class_3532.method_15374(ang));
            // Ground ends are fixed at (-0.8, 0, -0.4), (0, 0, 0) and (0.8, 0, 0.4) for i = 0, 1,
            // 2.
            class_243 end = new class_243((i - 1) * 0.8, 0, (i - 1) * 0.4);
            // This long changes only when time × 10 crosses an integer. The +i × 37 keeps the
            // three bolts from sharing one value.
            drawJaggedLightningArc(matrices, consumer, start, end, 0.18f, 0.45f, (long) (time * 10.0f + i * 37), 8, r, g, b, a);
        }
    }

    /**
     * Draws a shockwave EMP ring.
     * <p><b>Geometry:</b> Thick energy pulse disc + radial sparking plasma spokes.</p>
     */
    public static void drawIonicEmpWave(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Main EMP pulse disc
        drawShockwaveDisc(matrices, consumer, radius, radius * 0.25f, 48, r, g, b, a);

        // Electrical spokes running outwards
        int spokes = 12;
        for (int s = 0; s < spokes; s++) {
            float ang = (float) (s * 2.0 * Math.PI / spokes);
            // Twelve spokes, 30° apart, run from 0.2 × radius out to radius. y = 0.05 lifts them
            // just above y = 0.
            class_243 p1 = new class_243(radius * 0.2 * class_3532.method_15362(ang), 0.05, radius * 0.2 * class_3532.method_15374(ang));
            class_243 p2 = new class_243(radius * class_3532.method_15362(ang), 0.05, radius * class_3532.method_15374(ang));
            // The factor here is 20 and each spoke adds s × 13, so spokes get distinct values that
            // change twice as often as the cloud bolts.
            drawJaggedLightningArc(matrices, consumer, p1, p2, 0.08f, 0.2f, (long) (time * 20.0f + s * 13), 6, r * 1.2f, g * 1.2f, b * 1.2f, a);
        }
    }

    /**
     * Draws 3 cylindrical receiver poles arcing lightning.
     */
    public static void drawLightningRodCage(class_4587 matrices, class_4588 consumer, float orbitRadius, float rodHeight, float spinTime, float r, float g, float b, float a) {
        int count = 3;
        class_243[] rodTops = new class_243[count];

        for (int i = 0; i < count; i++) {
            // spinTime is used directly as an angle in radians, so the rods orbit at one radian
            // per unit of spinTime.
            float ang = spinTime + (float) (i * 2.0 * Math.PI / count);
            float rx = orbitRadius * class_3532.method_15362(ang);
            float rz = orbitRadius * class_3532.method_15374(ang);

            // Rod stand
            matrices.method_22903();
            // Each rod's offset, including the 0.2 lift, is closed again right after its pillar.
            matrices.method_22904(rx, 0.2, rz);
            drawCylinderPillar(matrices, consumer, 0.06f, rodHeight, 8, r * 1.1f, g * 0.8f, b * 0.3f, a);
            matrices.method_22909();

            // Arc points are stored without the 0.2 lift and sit at 0.8 × rodHeight above the
            // caller's origin.
            rodTops[i] = new class_243(rx, rodHeight * 0.8, rz);
        }

        // Arc electricity between rod tips
        for (int i = 0; i < count; i++) {
            class_243 p1 = rodTops[i];
            // The modulo wraps the last rod back to the first, giving a closed triangle of three
            // arcs.
            class_243 p2 = rodTops[(i + 1) % count];
            drawJaggedLightningArc(matrices, consumer, p1, p2, 0.08f, 0.15f, (long) (spinTime * 30.0f + i * 17), 5, r, g, b, a * 0.9f);
        }
    }

    // ==========================================
    // EARTH SPELL MESHES
    // ==========================================

    /**
     * Draws a ring of impaling crystal spears.
     * <p><b>Geometry:</b> Faceted sharp spikes jutting from the ground, each face drawn double-sided.</p>
     */
    public static void drawTectonicShatterSpikes(class_4587 matrices, class_4588 consumer, float radius, float spikeHeight, float time, float r, float g, float b, float a) {
        // Taken once with no method_22903 in the loop, so all spikes share the caller's frame.
        Matrix4f mat = matrices.method_23760().method_23761();
        int count = 8;

        for (int i = 0; i < count; i++) {
            float ang = (float) (i * 2.0 * Math.PI / count);
            float x = radius * class_3532.method_15362(ang);
            float z = radius * class_3532.method_15374(ang);

            // Varying heights using sine modulation
            float h = spikeHeight * (0.75f + 0.25f * class_3532.method_15374(i * 2.0f + time));
            // The tip leans 0.25 outward along the spike's own radial direction.
            float tiltX = class_3532.method_15362(ang) * 0.25f;
            float tiltZ = class_3532.method_15374(ang) * 0.25f;

            float w = 0.35f;
            float tipX = x + tiltX, tipY = h, tipZ = z + tiltZ;

            // The base is a 0.7 × 0.7 square aligned to the x and z axes. It does not rotate with
            // ang.
            float x0=x-w, z0=z-w;
            float x1=x+w, z1=z-w;
            float x2=x+w, z2=z+w;
            float x3=x-w, z3=z+w;

            // North
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            consumer.method_22918(mat, x0, 0, z0).method_22915(r * 0.7f, g * 0.6f, b * 0.5f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x1, 0, z1).method_22915(r * 0.6f, g * 0.5f, b * 0.4f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();

            // The same face again with the base corners swapped, so it shows from either side.
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            consumer.method_22918(mat, x1, 0, z1).method_22915(r * 0.6f, g * 0.5f, b * 0.4f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x0, 0, z0).method_22915(r * 0.7f, g * 0.6f, b * 0.5f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();

            // East
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            consumer.method_22918(mat, x1, 0, z1).method_22915(r * 0.65f, g * 0.55f, b * 0.45f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x2, 0, z2).method_22915(r * 0.75f, g * 0.65f, b * 0.55f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();

            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            consumer.method_22918(mat, x2, 0, z2).method_22915(r * 0.75f, g * 0.65f, b * 0.55f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x1, 0, z1).method_22915(r * 0.65f, g * 0.55f, b * 0.45f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();

            // South
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            consumer.method_22918(mat, x2, 0, z2).method_22915(r * 0.65f, g * 0.55f, b * 0.45f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x3, 0, z3).method_22915(r * 0.75f, g * 0.65f, b * 0.55f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();

            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            consumer.method_22918(mat, x3, 0, z3).method_22915(r * 0.75f, g * 0.65f, b * 0.55f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x2, 0, z2).method_22915(r * 0.65f, g * 0.55f, b * 0.45f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();

            // West
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            consumer.method_22918(mat, x3, 0, z3).method_22915(r * 0.7f, g * 0.6f, b * 0.5f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x0, 0, z0).method_22915(r * 0.6f, g * 0.5f, b * 0.4f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();

            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            consumer.method_22918(mat, x0, 0, z0).method_22915(r * 0.6f, g * 0.5f, b * 0.4f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x3, 0, z3).method_22915(r * 0.7f, g * 0.6f, b * 0.5f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
        }
    }

    /**
     * Draws a jutting shield wall of earth.
     * <p><b>Geometry:</b> Curved thick barrier plate + end caps.</p>
     */
    public static void drawObsidianBulwarkMesh(class_4587 matrices, class_4588 consumer, float width, float height, float depth, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 16;
        float halfW = width * 0.5f;
        // Half-depth is at least 0.18, so any depth below 0.36 still gives a plate 0.36 thick.
        float halfD = Math.max(0.18f, depth * 0.5f);

        for (int i = 0; i < segs; i++) {
            // Width is cut into 16 equal columns. With width 4, u goes from -2 to 2 in steps of
            // 0.25.
            float u1 = -halfW + width * i / segs;
            float u2 = -halfW + width * (i + 1) / segs;

            // norm runs from -1 to 1 across the wall. This divides by halfW, so width must be
            // non-zero.
            float norm1 = u1 / halfW;
            float norm2 = u2 / halfW;

            // Curve the shield back towards both edges
            float z1 = -0.6f * (norm1 * norm1);
            float z2 = -0.6f * (norm2 * norm2);

            // Even column edges stand at 1.1 × height and odd ones at 1.0 × height. Each column
            // slopes between the two, which gives a sawtooth top.
            float h1 = height * (1.0f + 0.1f * (i % 2 == 0 ? 1.0f : 0.0f));
            float h2 = height * (1.0f + 0.1f * ((i + 1) % 2 == 0 ? 1.0f : 0.0f));

            float zf1 = z1 + halfD;
            float zf2 = z2 + halfD;
            float zb1 = z1 - halfD;
            float zb2 = z2 - halfD;

            // Front plate (Thick facets)
            consumer.method_22918(mat, u1, 0, zf1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, u2, 0, zf2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, u2, h2, zf2).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, u1, h1, zf1).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, a).method_1344();

            // Back plate
            consumer.method_22918(mat, u1, h1, zb1).method_22915(r * 0.85f, g * 0.8f, b * 0.9f, a * 0.9f).method_1344();
            consumer.method_22918(mat, u2, h2, zb2).method_22915(r * 0.85f, g * 0.8f, b * 0.9f, a * 0.9f).method_1344();
            consumer.method_22918(mat, u2, 0, zb2).method_22915(r * 0.7f, g * 0.7f, b * 0.75f, a * 0.85f).method_1344();
            consumer.method_22918(mat, u1, 0, zb1).method_22915(r * 0.7f, g * 0.7f, b * 0.75f, a * 0.85f).method_1344();

            // Top plate
            consumer.method_22918(mat, u1, h1, zf1).method_22915(r * 1.3f, g * 1.2f, b * 1.4f, a).method_1344();
            consumer.method_22918(mat, u2, h2, zf2).method_22915(r * 1.3f, g * 1.2f, b * 1.4f, a).method_1344();
            consumer.method_22918(mat, u2, h2, zb2).method_22915(r * 1.1f, g * 1.0f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, u1, h1, zb1).method_22915(r * 1.1f, g * 1.0f, b * 1.2f, a).method_1344();

            // End caps (Left edge)
            if (i == 0) {
                consumer.method_22918(mat, u1, 0, zb1).method_22915(r * 0.8f, g * 0.8f, b * 0.9f, a).method_1344();
                consumer.method_22918(mat, u1, 0, zf1).method_22915(r * 0.8f, g * 0.8f, b * 0.9f, a).method_1344();
                consumer.method_22918(mat, u1, h1, zf1).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a).method_1344();
                consumer.method_22918(mat, u1, h1, zb1).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a).method_1344();
            }

            // End caps (Right edge)
            if (i == segs - 1) {
                consumer.method_22918(mat, u2, 0, zf2).method_22915(r * 0.8f, g * 0.8f, b * 0.9f, a).method_1344();
                consumer.method_22918(mat, u2, 0, zb2).method_22915(r * 0.8f, g * 0.8f, b * 0.9f, a).method_1344();
                consumer.method_22918(mat, u2, h2, zb2).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a).method_1344();
                consumer.method_22918(mat, u2, h2, zf2).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a).method_1344();
            }
        }
    }

    /**
     * Draws an upright anchor-shaped spire.
     * <p><b>Geometry:</b> Spire + crossbar + claw arms + spinning field disc.</p>
     */
    public static void drawGravitationalAnchor(class_4587 matrices, class_4588 consumer, float scale, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // For scale 1, the spire is 0.12 wide and 1.6 tall, and the band spans 0.96.
        float h = scale * 1.6f;
        float w = scale * 0.8f;

        // Monolith spire
        consumer.method_22918(mat, -0.06f * scale, 0, 0).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, 0.06f * scale, 0, 0).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, 0.06f * scale, h, 0).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, -0.06f * scale, h, 0).method_22915(r, g, b, a).method_1344();

        // Horizontal band near the spire top
        consumer.method_22918(mat, -w * 0.6f, h * 0.75f, 0).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, w * 0.6f, h * 0.75f, 0).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, w * 0.6f, h * 0.82f, 0).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, -w * 0.6f, h * 0.82f, 0).method_22915(r, g, b, a).method_1344();

        // Anchoring claw blades on both sides
        for (int side = -1; side <= 1; side += 2) {
            // side takes only -1 and 1. Each claw runs from the origin out to ±w at 35% height,
            // then to its tip and back near the base.
            consumer.method_22918(mat, 0, 0, 0).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, side * w, h * 0.35f, 0).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, side * (w + 0.1f * scale), h * 0.45f, 0).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, side * 0.1f * scale, 0.1f * scale, 0).method_22915(r, g, b, a).method_1344();
        }

        // Ground magnetic field glow
        drawAccretionDisc(matrices, consumer, scale * 0.4f, scale * 1.1f, 0, 0, time * 25.0f, 24, r * 0.8f, g * 0.4f, b * 1.2f, a * 0.75f);
    }

    /**
     * Draws a rotating, rising ring of crystal plates orbiting the caster.
     */
    public static void drawCrystallineGeodeArmor(class_4587 matrices, class_4588 consumer, float orbitRadius, float time, float r, float g, float b, float a) {
        int plates = 12;
        for (int i = 0; i < plates; i++) {
            // Plates are 30° apart, and the ring turns 0.04 rad per unit of time.
            float ang = (float) (i * 2.0 * Math.PI / plates) + time * 0.04f;
            // Each plate rises 0.8/12 above the previous one, from 0.3 up to about 1.03, then bobs
            // ±0.08.
            float y = 0.3f + 0.8f * ((float) i / plates) + 0.08f * class_3532.method_15374(time * 2.0f + i);
            float px = orbitRadius * class_3532.method_15362(ang);
            float pz = orbitRadius * class_3532.method_15374(ang);

            matrices.method_22903();
            matrices.method_46416(px, y, pz);
            // Rotation follows ang, offset by 90°, so each plate keeps the same facing towards the
            // centre as the ring turns.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-(float) Math.toDegrees(ang) - 90.0f));

            // Draw a small crystalline diamond plate
            drawCrystallineOctahedron(matrices, consumer, 0.15f, 0.28f, r, g, b, a);
            matrices.method_22909();
        }
    }
}
