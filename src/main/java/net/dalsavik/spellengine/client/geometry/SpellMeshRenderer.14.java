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
 * Every push in these methods is matched by a pop in the same method, so each call leaves the
 * caller's matrix stack at the depth it found it.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    /**
     * Renders a crossed energy ribbon from start to end.
     */
    public static void drawVoidRiftTear(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float time, float r, float g, float b, float a) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        // A near-zero direction gives no usable heading, so the method returns here, before the
        // push, and leaves the stack untouched.
        if (len < 0.001f) return;

        matrices.method_22903(); // Push matrix
        matrices.method_22904(start.field_1352, start.field_1351, start.field_1350); // Translate to start

        // Calculate rotation yaw and pitch to point along vector direction
        float yaw = (float) (class_3532.method_15349(dir.field_1350, dir.field_1352) * (180.0F / Math.PI)) - 90.0F;
        float pitch = (float) -(class_3532.method_15349(dir.field_1351, Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350)) * (180.0F / Math.PI));

        // Yaw is applied about Y before pitch about X, so the pitch tilts within the already
        // turned plane; swapping the two would aim the ribbon elsewhere.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw)); // Y
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch)); // X

        // The matrix is read after both rotations, so every vertex below, laid out along local Z
        // from 0 to len, lands on the segment from start to end.
        Matrix4f mat = matrices.method_23760().method_23761();
        float h = 0.28f; // ribbon dimension height

        // Vertical ribbon plane (Y up), front face then back face
        consumer.method_22918(mat, 0f, -h, 0f).method_22915(0.12f, 0.02f, 0.20f, a * 0.95f).method_1344();
        // Bottom edges use a fixed dark colour and top edges the tinted one, which gives a
        // vertical gradient; all keep 95% of the given alpha.
        consumer.method_22918(mat, 0f, h, 0f).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a * 0.95f).method_1344();

        consumer.method_22918(mat, 0f, h, len).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a * 0.95f).method_1344();
        consumer.method_22918(mat, 0f, -h, len).method_22915(0.12f, 0.02f, 0.20f, a * 0.95f).method_1344();

        // These four vertices repeat the front quad in reverse order so the ribbon shows from both
        // sides; the core channel below does the same.
        consumer.method_22918(mat, 0f, -h, len).method_22915(0.12f, 0.02f, 0.20f, a * 0.95f).method_1344();
        consumer.method_22918(mat, 0f, h, len).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a * 0.95f).method_1344();

        consumer.method_22918(mat, 0f, h, 0f).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a * 0.95f).method_1344();
        consumer.method_22918(mat, 0f, -h, 0f).method_22915(0.12f, 0.02f, 0.20f, a * 0.95f).method_1344();

        // Inner core channel (horizontal plane across X)
        float w = 0.18f;
        consumer.method_22918(mat, -w, 0f, 0f).method_22915(r, g * 0.3f, b, a * 0.7f).method_1344();
        consumer.method_22918(mat, w, 0f, 0f).method_22915(r, g * 0.3f, b, a * 0.7f).method_1344();

        consumer.method_22918(mat, w, 0f, len).method_22915(r, g * 0.3f, b, a * 0.7f).method_1344();
        consumer.method_22918(mat, -w, 0f, len).method_22915(r, g * 0.3f, b, a * 0.7f).method_1344();

        // Back face of the inner core channel
        consumer.method_22918(mat, -w, 0f, len).method_22915(r, g * 0.3f, b, a * 0.7f).method_1344();
        consumer.method_22918(mat, w, 0f, len).method_22915(r, g * 0.3f, b, a * 0.7f).method_1344();

        consumer.method_22918(mat, w, 0f, 0f).method_22915(r, g * 0.3f, b, a * 0.7f).method_1344();
        consumer.method_22918(mat, -w, 0f, 0f).method_22915(r, g * 0.3f, b, a * 0.7f).method_1344();

        matrices.method_22909(); // Pop matrix
    }

    /**
     * Renders three orbiting crystal prisms chained with lightning arcs, with a sigil above the caster.
     */
    public static void drawArchonOverdriveAura(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        int prismCount = 3;
        float orbitSpeed = time * 0.08f;

        // Draw casting sigil above the caster
        matrices.method_22903(); // Push matrix
        // The sigil sits in its own push and pop so the 2.25 lift does not move the prisms.
        matrices.method_46416(0f, 2.25f, 0f);
        drawRunicGroundRing(matrices, consumer, 0.42f, 0.05f, -time * 0.05f, 16, r * 1.2f, g * 0.4f, b * 1.3f, a * 0.9f);
        drawCrystallineOctahedron(matrices, consumer, 0.08f, 0.18f, r * 1.4f, g * 0.6f, b * 1.5f, a);
        matrices.method_22909(); // Pop matrix

        class_243[] prismPositions = new class_243[prismCount];

        for (int i = 0; i < prismCount; i++) {
            // Prisms sit 2π/3 rad apart; with orbitSpeed 0, prism 1 is at about 2.094 rad.
            float ang = orbitSpeed + (float) (i * 2 * Math.PI / prismCount);
            float px = radius * class_3532.method_15362(ang);
            float pz = radius * class_3532.method_15374(ang);
            // Height bobs between 1.20 and 1.50, and the i * 2.0 phase keeps the prisms out of
            // step.
            float py = 1.35f + 0.15f * class_3532.method_15374(time * 0.12f + i * 2.0f);

            // Positions are kept in the caster's frame, because each prism's own translation and
            // spin are popped before the arcs use the outer matrix.
            prismPositions[i] = new class_243(px, py, pz);

            // Render crystal prism
            matrices.method_22903();
            matrices.method_46416(px, py, pz);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 4.0f + (i * 45.0f)));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(35.0f));

            drawCrystallineOctahedron(matrices, consumer, 0.15f, 0.35f, r * 1.3f, g * 0.5f, b * 1.4f, a * 0.95f);
            // A zero-degree rotation, so the bloom keeps the prism's current orientation.
            drawSoftRadialBloom(matrices, consumer, class_7833.field_40716.rotationDegrees(0.0f), 0.30f, r * 1.4f, g * 0.6f, b * 1.5f, a * 0.85f, 10);

            matrices.method_22909();
        }

        // Lightning arcs between adjacent prisms and to the centre
        for (int i = 0; i < prismCount; i++) {
            // The long argument steps only when time * 10 crosses a whole number, e.g. time 3.45
            // gives 34; the offsets i * 17 and i * 31 + 7 give 0, 17, 34 and 7, 38, 69, so no two
            // arcs share a value.
            class_243 pStart = prismPositions[i];
            // The modulo wraps the last prism back to the first, so the three arcs close a
            // triangle.
            class_243 pEnd = prismPositions[(i + 1) % prismCount];

            // Line between adjacent prisms
            drawJaggedLightningArc(matrices, consumer, pStart, pEnd, 0.06f, 0.04f, (long) (time * 10.0f) + i * 17, 6, r * 1.2f, g * 0.4f, b * 1.3f, a * 0.8f);
            
            // Arc from the prism to the centre
            class_243 center = new class_243(0, 1.2, 0);
            drawJaggedLightningArc(matrices, consumer, pStart, center, 0.05f, 0.03f, (long) (time * 10.0f) + i * 31 + 7, 5, r * 1.0f, g * 0.2f, b * 1.0f, a * 0.6f);
        }
    }

    /**
     * Renders seraphic wings: a radiant wing core plus two flapping wings.
     * Features 4 feather segments per wing with sine-wave flapping and color gradients.
     */
    public static void drawSeraphicFourWings(class_4587 matrices, class_4588 consumer, float time, float r, float g, float b, float a) {
        // Draw soft central light wing core
        matrices.method_22903();
        matrices.method_46416(0f, 0.15f, 0f);
        drawRadiantLightWings(matrices, consumer, time, r * 1.1f, g * 1.05f, b * 0.8f, a);
        matrices.method_22909();

        // Slow flapping oscillator
        float flapCycle = time * 0.18f;
        // Scales feather length between 0.92 and 1.08.
        float pulse = 1.0f + 0.08f * class_3532.method_15374(flapCycle);

        for (int wing = 0; wing < 2; wing++) {
            // The second wing is mirrored: its translation, rotations and feather X coordinates
            // all flip sign.
            float side = (wing == 0) ? 1.0f : -1.0f;

            matrices.method_22903(); // Push matrix
            matrices.method_46416(side * 0.16f, -0.22f, -0.04f);

            // Fold/unfold with slow breathing motion
            float flapAngle = side * (class_3532.method_15374(flapCycle + 0.4f) * 18.0f - 22.0f);
            // Before the side factor this runs from -40 to -4 degrees, centred on -22.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(flapAngle));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(-side * 28.0f));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(12.0f));

            Matrix4f wingMat = matrices.method_23760().method_23761();
            
            int numFeathers = 4;
            // Both arrays are indexed together per feather and must hold at least numFeathers
            // entries.
            float[] featherLengths = {0.55f, 0.85f, 1.05f, 0.7f};
            float[] featherAngles = {-35.0f, -15.0f, 5.0f, 25.0f};
            
            for (int f = 0; f < numFeathers; f++) {
                // Each feather lags the previous one by 0.45 in phase, so the flap ripples across
                // the wing.
                float featherPhase = flapCycle - f * 0.45f + 0.5f;
                float waveOffset = class_3532.method_15374(featherPhase);
                // For feather 2 at pulse 1.0 this is 1.05 * 0.85 = 0.8925.
                float fLen = featherLengths[f] * pulse * 0.85f;
                float baseAngle = featherAngles[f] + waveOffset * 5.0f;
                float rad = (float) Math.toRadians(baseAngle);

                // Calculate feather control points
                float tipX = side * (fLen * class_3532.method_15362(rad));
                float tipY = fLen * class_3532.method_15374(rad) + waveOffset * 0.06f;
                float tipZ = -waveOffset * 0.09f;

                float midX = tipX * 0.45f;
                float midY = tipY * 0.45f;
                float midZ = tipZ * 0.5f;

                // Width of each feather segment
                float perpX = -side * class_3532.method_15374(rad) * 0.09f;
                // This is the feather direction turned a quarter turn and scaled to 0.09, so each
                // feather is a diamond from the root through mid ± perp to the tip.
                float perpY = class_3532.method_15362(rad) * 0.09f;

                // Front face of the feather
                consumer.method_22918(wingMat, 0f, 0f, 0f).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a * 0.90f).method_1344();
                consumer.method_22918(wingMat, midX + perpX, midY + perpY, midZ).method_22915(r * 1.1f, g * 1.0f, b * 0.5f, a * 0.75f).method_1344();
                consumer.method_22918(wingMat, tipX, tipY, tipZ).method_22915(r * 1.4f, g * 1.35f, b * 1.0f, a * 0.85f).method_1344();
                consumer.method_22918(wingMat, midX - perpX, midY - perpY, midZ).method_22915(r * 0.9f, g * 0.85f, b * 0.4f, a * 0.65f).method_1344();

                // Back face with reversed winding
                consumer.method_22918(wingMat, 0f, 0f, 0f).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a * 0.90f).method_1344();
                // The same diamond with its two side vertices swapped, so it also shows from
                // behind.
                consumer.method_22918(wingMat, midX - perpX, midY - perpY, midZ).method_22915(r * 0.9f, g * 0.85f, b * 0.4f, a * 0.65f).method_1344();
                consumer.method_22918(wingMat, tipX, tipY, tipZ).method_22915(r * 1.4f, g * 1.35f, b * 1.0f, a * 0.85f).method_1344();
                consumer.method_22918(wingMat, midX + perpX, midY + perpY, midZ).method_22915(r * 1.1f, g * 1.0f, b * 0.5f, a * 0.75f).method_1344();
            }

            matrices.method_22909(); // Pop matrix
        }

        // Draw halo sigil and bloom above the wings
        matrices.method_22903(); // Push matrix
        matrices.method_46416(0f, 1.1f, 0f);
        drawRunicGroundRing(matrices, consumer, 0.40f, 0.04f, time * 0.06f, 16, r * 1.4f, g * 1.3f, b * 0.9f, a * 0.95f);
        drawSoftRadialBloom(matrices, consumer, class_7833.field_40716.rotationDegrees(0f), 0.55f, r * 1.5f, g * 1.4f, b * 1.0f, a * 0.85f, 16);
        matrices.method_22909();
    }

    /**
     * Renders animated crimson X slashes over an expanding shockwave disc.
     */
    public static void drawCrimsonCrossSlashes(class_4587 matrices, class_4588 consumer, float radius, float progress, float r, float g, float b, float a) {
        // Alpha fades linearly and reaches 0 at progress 1; progress 0.25 with a = 1 gives 0.75.
        float alpha = (1.0f - progress) * a;

        // Draw slash 1 (Top-Left to Bottom-Right X diagonal)
        matrices.method_22903();
        matrices.method_46416(0f, 0.45f, 0f);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(45.0f));
        // This comes after the 45-degree Z tilt, so the spin turns about the tilted local Y axis.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(progress * 40.0f)); // rotation during slash
        // The slash radius grows from 0.8 to 1.2 times radius as progress goes from 0 to 1.
        drawRazorWindCrescent(matrices, consumer, radius * (0.8f + progress * 0.4f), 4.3982297f, 0.28f, r * 1.3f, g * 0.1f, b * 0.1f, alpha * 0.95f);
        matrices.method_22909();

        // Draw slash 2 (Top-Right to Bottom-Left X diagonal)
        matrices.method_22903();
        matrices.method_46416(0f, 0.45f, 0f);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-45.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-progress * 40.0f)); // reverse rotation
        drawRazorWindCrescent(matrices, consumer, radius * (0.8f + progress * 0.4f), 4.3982297f, 0.28f, r * 1.1f, g * 0.05f, b * 0.05f, alpha * 0.90f);
        matrices.method_22909();

        // Draw ground shockwave disc scaling outwards
        matrices.method_22903();
        matrices.method_46416(0f, 0.06f, 0f);
        // The disc radius grows from 0.5 to 1.2 times radius over the same span.
        drawShockwaveDisc(matrices, consumer, radius * (0.5f + progress * 0.7f), 0.45f, 32, r, g * 0.08f, b * 0.08f, alpha * 0.85f);
        matrices.method_22909();
    }

    /**
     * Renders a light pillar bursting up with spreading shockwave rings at its base.
     */
    public static void drawDawnSmitePillar(class_4587 matrices, class_4588 consumer, float height, float radius, float progress, float r, float g, float b, float a) {
        // Same linear fade as the slashes, with zero alpha once progress reaches 1.
        float alpha = (1.0f - progress) * a;

        // Draw high-energy pillar beam
        drawDivineLightPillar(matrices, consumer, radius * 0.65f, height, progress * 10.0f, r * 1.3f, g * 1.25f, b * 0.8f, alpha * 0.95f);

        // Render base shockwave expanding rings
        matrices.method_22903();
        matrices.method_46416(0f, 0.05f, 0f);
        // The disc grows from 0.8 to 1.3 times radius and the ring from 0.9 to 1.3, so the ring
        // starts outside the disc and both meet at progress 1.
        drawShockwaveDisc(matrices, consumer, radius * (0.8f + progress * 0.5f), 0.55f, 32, r, g * 0.9f, b * 0.3f, alpha * 0.90f);
        drawRunicGroundRing(matrices, consumer, radius * (0.9f + progress * 0.4f), 0.15f, progress * 3.0f, 12, r * 1.4f, g * 1.3f, b * 0.7f, alpha * 0.85f);
        matrices.method_22909();
    }
}
