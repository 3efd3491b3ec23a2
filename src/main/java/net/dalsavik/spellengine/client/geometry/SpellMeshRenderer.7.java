package net.dalsavik.spellengine.client.geometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * Custom procedural geometric math kernel feeding raw vertex consumers.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    // ==========================================
    // 1. GENTLE NATURE & AQUATIC VEINS MESHES
    // ==========================================

    public static void drawHealingLotusSpring(class_4587 matrices, class_4588 consumer, float basinRadius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // 1. Radiant concentric healing ground runes
        drawRunicGroundRing(matrices, consumer, basinRadius, 0.18f, time * 0.02f, 16, r, g, b, a);
        // 2. Crystal clear mirror-water wellspring basin
        drawShockwaveDisc(matrices, consumer, basinRadius * 0.95f, basinRadius * 0.95f, 32, 0.15f, 0.85f, 0.75f, a * 0.65f);
        // 3. Surrounding dancing lotus blooms (procedural petal quads)
        int petals = 8;
        for (int p = 0; p < petals; p++) {
            // Petals are spaced 2π/8 apart, which is 45°, and the whole ring drifts slowly with
            // time.
            float ang = (float) (p * 2 * Math.PI / petals) + time * 0.03f;
            float pr = basinRadius * 0.45f;
            float px = pr * class_3532.method_15362(ang);
            float pz = pr * class_3532.method_15374(ang);
            // The tip sits at 1.4·pr, which is 0.63·basinRadius. With basinRadius 2: pr is 0.9,
            // the tip is at 1.26, and the side points stand ±0.225 off the petal line.
            float tipX = pr * 1.4f * class_3532.method_15362(ang);
            float tipZ = pr * 1.4f * class_3532.method_15374(ang);
            // The petal tip floats between 0.17 and 0.33, and the side points stay at half that
            // height.
            float py = 0.25f + 0.08f * class_3532.method_15374(time * 2f + p); // Gentle floating motion

            // Every petal shares this base vertex at the basin centre.
            consumer.method_22918(mat, 0, 0.05f, 0).method_22915(1.0f, 0.7f, 0.85f, a * 0.9f).method_1344();
            consumer.method_22918(mat, px - pz * 0.25f, py * 0.5f, pz + px * 0.25f).method_22915(1.0f, 0.8f, 0.9f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, py, tipZ).method_22915(1.0f, 0.95f, 1.0f, a).method_1344();
            consumer.method_22918(mat, px + pz * 0.25f, py * 0.5f, pz - px * 0.25f).method_22915(1.0f, 0.8f, 0.9f, a * 0.85f).method_1344();
        }
    }

    public static void drawOceanicBubbleShield(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int stacks = 12;
        int slices = 20;

        // Liquid bubble barrier surface
        for (int i = 0; i < stacks; i++) {
            float phi1 = (float) Math.PI * i / stacks;
            float phi2 = (float) Math.PI * (i + 1) / stacks;
            for (int j = 0; j < slices; j++) {
                float theta1 = (float) (2.0f * Math.PI) * j / slices;
                float theta2 = (float) (2.0f * Math.PI) * (j + 1) / slices;

                // Undulating liquid distortion
                float wave1 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta1 + time * 3f) * class_3532.method_15362(4.0f * phi1);
                float wave2 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta2 + time * 3f) * class_3532.method_15362(4.0f * phi1);
                float wave3 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta2 + time * 3f) * class_3532.method_15362(4.0f * phi2);
                float wave4 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta1 + time * 3f) * class_3532.method_15362(4.0f * phi2);

                float r1 = radius * wave1; float r2 = radius * wave2; float r3 = radius * wave3; float r4 = radius * wave4;

                consumer.method_22918(mat, r1 * class_3532.method_15374(phi1) * class_3532.method_15362(theta1), r1 * class_3532.method_15362(phi1), r1 * class_3532.method_15374(phi1) * class_3532.method_15374(theta1)).method_22915(r, g, b, a * 0.55f).method_1344();
                consumer.method_22918(mat, r2 * class_3532.method_15374(phi1) * class_3532.method_15362(theta2), r2 * class_3532.method_15362(phi1), r2 * class_3532.method_15374(phi1) * class_3532.method_15374(theta2)).method_22915(r, g, b, a * 0.55f).method_1344();
                consumer.method_22918(mat, r3 * class_3532.method_15374(phi2) * class_3532.method_15362(theta2), r3 * class_3532.method_15362(phi2), r3 * class_3532.method_15374(phi2) * class_3532.method_15374(theta2)).method_22915(r * 1.2f, g * 1.2f, b * 1.3f, a * 0.65f).method_1344();
                consumer.method_22918(mat, r4 * class_3532.method_15374(phi2) * class_3532.method_15362(theta1), r4 * class_3532.method_15362(phi2), r4 * class_3532.method_15374(phi2) * class_3532.method_15374(theta1)).method_22915(r * 1.2f, g * 1.2f, b * 1.3f, a * 0.65f).method_1344();
            }
        }

        // Levitating sparkling water crystals orbiting just outside the shell
        for (int m = 0; m < 3; m++) {
            float mang = time * 2f + (float) (m * 2 * Math.PI / 3.0);
            // 1.08 is just past the 1.06 peak of the surface wave, so the crystals never sink into
            // the shell.
            float mx = radius * 1.08f * class_3532.method_15362(mang);
            float mz = radius * 1.08f * class_3532.method_15374(mang);

            // Every push here has a matching pop, so the translation never leaks into the next
            // crystal or back to the caller.
            matrices.method_22903();
            matrices.method_46416(mx, 0.8f + 0.2f * class_3532.method_15374(time * 3f + m), mz);
            drawCrystallineOctahedron(matrices, consumer, 0.08f, 0.15f, 0.8f, 0.95f, 1.0f, a * 0.9f);
            matrices.method_22909();
        }
    }

    /**
     * Each segment is drawn as two ribbons at right angles, one widened along x and one along z,
     * so the streamer never thins to an edge from any side. Both ribbons are fixed to world axes
     * and do not turn with the swirl.
     */
    public static void drawTyphoonTornadoPillar(class_4587 matrices, class_4588 consumer, float rBase, float rTop, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int streamers = 6;
        int steps = 24;

        for (int s = 0; s < streamers; s++) {
            float basePhase = (float) (s * 2 * Math.PI / streamers);
            for (int i = 0; i < steps; i++) {
                float t1 = (float) i / steps;
                float t2 = (float) (i + 1) / steps;

                float y1 = t1 * height;
                float y2 = t2 * height;

                float rad1 = class_3532.method_16439(t1, rBase, rTop);
                float rad2 = class_3532.method_16439(t2, rBase, rTop);

                // Swirl twisting angles
                float ang1 = basePhase + t1 * 6.0f + time * 5f;
                // A 6 rad twist over the full height is just under one turn.
                float ang2 = basePhase + t2 * 6.0f + time * 5f;

                float x1 = rad1 * class_3532.method_15362(ang1);
                float z1 = rad1 * class_3532.method_15374(ang1);
                float x2 = rad2 * class_3532.method_15362(ang2);
                float z2 = rad2 * class_3532.method_15374(ang2);

                // The half-width grows from 0.2 at the base to 0.4 at the top.
                float w1 = 0.2f * (1.0f + t1); // Expanding tornado twisters
                float w2 = 0.2f * (1.0f + t2);

                // Draw twister ribbon skin
                consumer.method_22918(mat, x1 - w1, y1, z1).method_22915(r, g, b, a * 0.8f).method_1344();
                consumer.method_22918(mat, x1 + w1, y1, z1).method_22915(r, g, b, a * 0.8f).method_1344();
                consumer.method_22918(mat, x2 + w2, y2, z2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
                consumer.method_22918(mat, x2 - w2, y2, z2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();

                consumer.method_22918(mat, x2 - w2, y2, z2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
                consumer.method_22918(mat, x2 + w2, y2, z2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
                consumer.method_22918(mat, x1 + w1, y1, z1).method_22915(r, g, b, a * 0.8f).method_1344();
                consumer.method_22918(mat, x1 - w1, y1, z1).method_22915(r, g, b, a * 0.8f).method_1344();

                // Draw cross-sectional projection planes
                consumer.method_22918(mat, x1, y1, z1 - w1).method_22915(r, g, b, a * 0.7f).method_1344();
                consumer.method_22918(mat, x1, y1, z1 + w1).method_22915(r, g, b, a * 0.7f).method_1344();
                consumer.method_22918(mat, x2, y2, z2 + w2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.85f).method_1344();
                consumer.method_22918(mat, x2, y2, z2 - w2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.85f).method_1344();

                consumer.method_22918(mat, x2, y2, z2 - w2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.85f).method_1344();
                consumer.method_22918(mat, x2, y2, z2 + w2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.85f).method_1344();
                consumer.method_22918(mat, x1, y1, z1 + w1).method_22915(r, g, b, a * 0.7f).method_1344();
                consumer.method_22918(mat, x1, y1, z1 - w1).method_22915(r, g, b, a * 0.7f).method_1344();
            }
        }

        // Core low-pressure calm eye
        drawCylinderPillar(matrices, consumer, rBase * 0.6f, height, 16, r * 0.7f, g * 0.8f, b * 0.9f, a * 0.45f);
    }

    public static void drawZephyrSonicRing(class_4587 matrices, class_4588 consumer, float coneLength, float coneRadius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 24;

        for (int i = 0; i < segs; i++) {
            float a1 = (float) (i * 2 * Math.PI / segs);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segs);

            float x1 = coneRadius * class_3532.method_15362(a1);
            float y1 = coneRadius * class_3532.method_15374(a1);
            float x2 = coneRadius * class_3532.method_15362(a2);
            float y2 = coneRadius * class_3532.method_15374(a2);

            // Draw directional shearing blades
            consumer.method_22918(mat, 0, 0, coneLength * 0.5f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, x1, y1, -coneLength * 0.5f).method_22915(r, g, b, a * 0.65f).method_1344();
            consumer.method_22918(mat, x2, y2, -coneLength * 0.5f).method_22915(r, g, b, a * 0.65f).method_1344();
            consumer.method_22918(mat, 0, 0, coneLength * 0.5f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();

            consumer.method_22918(mat, 0, 0, coneLength * 0.5f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, x2, y2, -coneLength * 0.5f).method_22915(r * 0.9f, g * 0.9f, b * 1.0f, a * 0.6f).method_1344();
            consumer.method_22918(mat, x1, y1, -coneLength * 0.5f).method_22915(r * 0.9f, g * 0.9f, b * 1.0f, a * 0.6f).method_1344();
            consumer.method_22918(mat, 0, 0, coneLength * 0.5f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
        }
    }

    // ==========================================
    // 2. NECROMANCY & OSSEOUS VEINS MESHES
    // ==========================================

    public static void drawVacuumVortexCore(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Spiralling vanes funnelling into the vacuum core
        int vanes = 8;
        for (int v = 0; v < vanes; v++) {
            float ang = (float) (v * 2 * Math.PI / vanes) + time * 3f;
            // The inner point leads the outer one by 0.8 rad, about 46°, which bends each vane
            // into a spiral. The vane width is a fixed 0.05 along x and does not scale with
            // radius.
            float inX = radius * 0.2f * class_3532.method_15362(ang + 0.8f);
            float inZ = radius * 0.2f * class_3532.method_15374(ang + 0.8f);
            float outX = radius * class_3532.method_15362(ang);
            float outZ = radius * class_3532.method_15374(ang);

            consumer.method_22918(mat, inX, 0.03f, inZ).method_22915(r * 0.2f, g * 0.2f, b * 0.3f, a).method_1344();
            consumer.method_22918(mat, inX + 0.05f, 0.03f, inZ).method_22915(r * 0.2f, g * 0.2f, b * 0.3f, a).method_1344();
            consumer.method_22918(mat, outX, 0.03f, outZ).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, outX - 0.05f, 0.03f, outZ).method_22915(r, g, b, a * 0.85f).method_1344();
        }
        drawShockwaveDisc(matrices, consumer, radius * 0.35f, radius * 0.25f, 20, 0.05f, 0.05f, 0.1f, a * 0.95f);
    }

    public static void drawOsseousShrapnelBurst(class_4587 matrices, class_4588 consumer, float radius, float progress, float r, float g, float b, float a) {
        int frags = 16;
        for (int i = 0; i < frags; i++) {
            // For i above 8, phi passes π, which mirrors the shard through the centre rather than
            // leaving the sphere. A theta step of 2.4 rad, near the golden angle, keeps the
            // headings from lining up.
            float phi = (float) (i * Math.PI / 8.0f);
            float theta = i * 2.4f;

            // Each shard has a fixed speed factor between 0.8 and 1.2. At progress 0 every shard
            // sits at the origin.
            float dist = radius * progress * (0.8f + 0.4f * class_3532.method_15374(i * 3f));
            float fx = dist * class_3532.method_15374(phi) * class_3532.method_15362(theta);
            float fy = dist * class_3532.method_15362(phi);
            float fz = dist * class_3532.method_15374(phi) * class_3532.method_15374(theta);

            matrices.method_22903();
            matrices.method_46416(fx, fy, fz);
            // This adds one full turn as progress goes from 0 to 1, plus a 45° offset per shard.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(progress * 360.0f + i * 45));
            drawCrystallineOctahedron(matrices, consumer, 0.08f, 0.25f, r, g, b, a);
            matrices.method_22909();
        }
    }

    public static void drawPlagueVaporCauldron(class_4587 matrices, class_4588 consumer, float radius, float height, float time, float r, float g, float b, float a) {
        // Layered rising vapor discs
        for (int l = 0; l < 4; l++) {
            // The layers sit at 0, 0.25, 0.5 and 0.75 of height, each bobbing ±0.1, so the top
            // layer never reaches height.
            float y = height * (l / 4.0f) + 0.1f * class_3532.method_15374(time * 1.5f + l);
            // The radius shrinks by 15% per layer, to 1.0, 0.85, 0.7 and 0.55 of radius. Alpha
            // falls from 0.7 to 0.4 of a.
            float rDisc = radius * (1.0f - l * 0.15f);
            matrices.method_22903();
            matrices.method_46416(0.0f, y, 0.0f);
            drawShockwaveDisc(matrices, consumer, rDisc, rDisc * 0.4f, 24, r * (0.8f + l * 0.1f), g, b * (0.6f + l * 0.2f), a * (0.7f - l * 0.1f));
            matrices.method_22909();
        }
    }

    public static void drawWitheringEntropyShockwave(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        drawShockwaveDisc(matrices, consumer, radius, radius * 0.35f, 36, r, g, b, a);

        // Radiating dark withering decay skeletal lines
        int claws = 6;
        for (int c = 0; c < claws; c++) {
            float ang = (float) (c * 2 * Math.PI / claws) + time * 0.1f;
            float cos = class_3532.method_15362(ang);
            float sin = class_3532.method_15374(ang);
            float x1 = radius * 0.3f * cos;
            float z1 = radius * 0.3f * sin;
            float x2 = radius * 0.9f * cos;
            float z2 = radius * 0.9f * sin;

            // The base is widened by 0.1 each way along the direction perpendicular to the claw,
            // 0.2 in all. The tip vertex is sent twice, so the quad draws as a triangle pointing
            // outward from 0.3 to 0.9 of radius.
            consumer.method_22918(mat, x1 - sin * 0.1f, 0.04f, z1 + cos * 0.1f).method_22915(r * 0.5f, g * 0.2f, b * 0.6f, a).method_1344();
            consumer.method_22918(mat, x1 + sin * 0.1f, 0.04f, z1 - cos * 0.1f).method_22915(r * 0.5f, g * 0.2f, b * 0.6f, a).method_1344();
            consumer.method_22918(mat, x2, 0.04f, z2).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a).method_1344();
            consumer.method_22918(mat, x2, 0.04f, z2).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a).method_1344();
        }
    }

    public static void drawOrbitingWraithLanterns(class_4587 matrices, class_4588 consumer, float orbitRadius, float time, float r, float g, float b, float a) {
        for (int i = 0; i < 3; i++) {
            float ang = time * 0.8f + (float) (i * 2 * Math.PI / 3.0);
            float lx = orbitRadius * class_3532.method_15362(ang);
            float lz = orbitRadius * class_3532.method_15374(ang);
            // Lanterns are 120° apart and bob between 0.85 and 1.15. The glowing sphere of radius
            // 0.09 sits inside the darker octahedron.
            float ly = 1.0f + 0.15f * class_3532.method_15374(time * 2f + i);

            matrices.method_22903();
            matrices.method_46416(lx, ly, lz);
            drawCrystallineOctahedron(matrices, consumer, 0.15f, 0.26f, 0.15f, 0.15f, 0.2f, a * 0.95f);
            drawSphere(matrices, consumer, 0.09f, 6, 8, r * 1.2f, g * 1.3f, b * 1.2f, a);
            matrices.method_22909();
        }
    }

    // ==========================================
    // 3. CELESTIAL & COSMIC VEINS MESHES
    // ==========================================

    public static void drawBlackHoleRelativisticDisc(class_4587 matrices, class_4588 consumer, float coreR, float discRIn, float discROut, float time, float r, float g, float b, float a) {
        // Central singularity void
        drawSphere(matrices, consumer, coreR, 12, 18, 0.01f, 0.0f, 0.02f, 1.0f);

        // Relativistic tilted primary accretion disc
        drawAccretionDisc(matrices, consumer, discRIn, discROut, 35.0f, 15.0f, time * 45.0f, 36, r, g, b, a);

        // Warped secondary background disc orbiting counter-clock
        drawAccretionDisc(matrices, consumer, discRIn * 1.1f, discROut * 0.85f, -40.0f, -25.0f, -time * 30.0f, 28, r * 0.8f, g * 0.5f, b * 1.2f, a * 0.8f);
    }

    public static void drawStellarFragmentMeteor(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        matrices.method_22903();
        // The rotations compose in this order and do not commute, so swapping them changes the
        // tumble. The second octahedron gets an extra 45° on top of both, and the pop undoes all
        // three for the caller.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 90.0f));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(time * 60.0f));

        drawCrystallineOctahedron(matrices, consumer, radius, radius * 1.4f, r, g, b, a);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(45.0f));
        drawCrystallineOctahedron(matrices, consumer, radius * 0.85f, radius * 1.2f, r * 1.2f, g * 0.8f, b * 1.2f, a * 0.85f);
        matrices.method_22909();
    }

    public static void drawSpatialRiftChakram(class_4587 matrices, class_4588 consumer, float rIn, float rOut, float time, float r, float g, float b, float a) {
        // High velocity spinning rift ring
        drawAccretionDisc(matrices, consumer, rIn, rOut, 0.0f, 0.0f, time * 120.0f, 36, r, g, b, a);
        // The inner band reaches 1.05·rIn, so it overlaps the primary ring's inner edge by 5%
        // while counter-spinning.
        drawAccretionDisc(matrices, consumer, rIn * 0.6f, rIn * 1.05f, 0.0f, 0.0f, -time * 150.0f, 24, 1.0f, 0.8f, 1.0f, a * 0.9f);
    }

    public static void drawAstralMirrorDouble(class_4587 matrices, class_4588 consumer, float scale, float time, float r, float g, float b, float a) {
        for (int ring = 0; ring < 3; ring++) {
            matrices.method_22903();
            // The rings spin at 20, 35 and 50 degrees per time unit and are tilted 0°, 60° and
            // 120°. Each ring pushes its own entry, so tilts never stack.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * (20.0f + ring * 15.0f)));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(ring * 60.0f));
            drawAccretionDisc(matrices, consumer, scale * 0.85f, scale * 1.05f, 0.0f, 0.0f, 0.0f, 24, r, g, b, a * 0.75f);
            matrices.method_22909();
        }
        // This is drawn after every pop, so the sphere is untilted.
        drawSphere(matrices, consumer, scale * 0.45f, 8, 12, r * 1.2f, g * 1.1f, b * 1.3f, a * 0.5f);
    }
}
