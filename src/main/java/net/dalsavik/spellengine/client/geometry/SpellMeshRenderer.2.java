package net.dalsavik.spellengine.client.geometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * SpellMeshRenderer
 *
 * Pure static mesh/geometry primitives drawn into a live vertex consumer.
 * Nothing in here touches GL, textures, or shaders directly — it is all
 * {@code method_22918(...)} position + {@code method_22915(...)} color
 * vertex output, transformed by the caller's matrix stack.
 *
 * All geometry is emitted in the local space of the caller's matrix stack.
 * The helpers do not apply billboard orientation; the caller is expected to
 * set up the stack's rotation before calling.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    // ═════════════════════════════════════════════════════════════════════════
    //  ACCRETION DISC
    // ═════════════════════════════════════════════════════════════════════════
    //
    //  An annular ring with an opaque-to-transparent radial gradient, tilted
    //  about X (tiltX) and Z (tiltZ), then spun about Y (spinY).
    //
    //  The disc sits in the local XZ plane (normal = +Y) before the tilt.
    //  Alpha goes from {@code a} at {@code rInner} to zero at {@code rOuter}
    //  so the outer edge never has a hard border.

    public static void drawAccretionDisc(class_4587 matrices, class_4588 consumer,
                                         float rInner, float rOuter,
                                         float tiltX, float tiltZ, float spinY,
                                         int segments,
                                         float r, float g, float b, float a) {
        // Every rotation below is undone by method_22909 at the end, so the tilt and spin never
        // reach the caller. Any return added in between must keep this pair balanced.
        matrices.method_22903();

        // Tilt + spin, angles in degrees.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(tiltX));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(tiltZ));
        // The Y spin is multiplied in last, so it acts on the vertices first and turns the disc
        // within its own XZ plane. The X and Z tilts then orient that spinning plane. Moving the
        // spin ahead of the tilts would instead turn the already tilted disc about the caller's Y
        // axis.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(spinY));

        Matrix4f mat = matrices.method_23760().method_23761();

        // segments of zero or less draws nothing. The last segment ends at exactly 2π, so the ring
        // closes. For example, 24 segments give 15° each, with 8 vertices per segment.
        for (int i = 0; i < segments; i++) {
            float a1 = (float)(i     * 2.0 * Math.PI / segments);
            float a2 = (float)((i+1) * 2.0 * Math.PI / segments);
            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);

            // Inner lip (bright, opaque) then outer edge (dim, transparent).
            consumer.method_22918(mat, cos1 * rInner, 0, sin1 * rInner).method_22915(r * 1.3f, g * 1.1f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, cos1 * rOuter, 0, sin1 * rOuter).method_22915(r * 0.4f, g * 0.1f, b * 0.8f, 0f).method_1344();
            consumer.method_22918(mat, cos2 * rOuter, 0, sin2 * rOuter).method_22915(r * 0.4f, g * 0.1f, b * 0.8f, 0f).method_1344();
            consumer.method_22918(mat, cos2 * rInner, 0, sin2 * rInner).method_22915(r * 1.3f, g * 1.1f, b * 1.3f, a).method_1344();

            // Reverse winding so the disc is drawn from both sides.
            consumer.method_22918(mat, cos2 * rInner, 0, sin2 * rInner).method_22915(r * 1.3f, g * 1.1f, b * 1.3f, a).method_1344();
            consumer.method_22918(mat, cos2 * rOuter, 0, sin2 * rOuter).method_22915(r * 0.4f, g * 0.1f, b * 0.8f, 0f).method_1344();
            consumer.method_22918(mat, cos1 * rOuter, 0, sin1 * rOuter).method_22915(r * 0.4f, g * 0.1f, b * 0.8f, 0f).method_1344();
            consumer.method_22918(mat, cos1 * rInner, 0, sin1 * rInner).method_22915(r * 1.3f, g * 1.1f, b * 1.3f, a).method_1344();
        }

        matrices.method_22909();
    }

    // ═════════════════════════════════════════════════════════════════════════
    //  SPHEROID
    // ═════════════════════════════════════════════════════════════════════════
    //
    //  Full UV sphere (stacks × slices quad grid), double-sided so the interior
    //  is visible from inside.
    //
    //  The sphere is centred on the caller's origin; colour (r,g,b,a) is
    //  uniform, with the inner pass slightly darker and more transparent.

    public static void drawSphere(class_4587 matrices, class_4588 consumer,
                                  float radius, int stacks, int slices,
                                  float r, float g, float b, float a) {
        // The matrix is read once and the stack is never altered here, so the caller's transform
        // is left as it was.
        Matrix4f mat = matrices.method_23760().method_23761();

        // Each cell is emitted twice as four vertices. For example, 8 stacks and 12 slices give 96
        // cells and 768 vertices.
        for (int i = 0; i < stacks; i++) {
            // phi runs from 0 to π, so y goes from +radius to -radius. The ring radius
            // radius·sin(phi) is zero at both poles, so the top and bottom rows of cells close to
            // a point.
            float phi1 = 3.1415927f * i      / stacks;
            float phi2 = 3.1415927f * (i+1)  / stacks;
            float y1   = radius * class_3532.method_15362(phi1);
            float r1   = radius * class_3532.method_15374(phi1);
            float y2   = radius * class_3532.method_15362(phi2);
            float r2   = radius * class_3532.method_15374(phi2);

            for (int j = 0; j < slices; j++) {
                float theta1 = 6.2831855f * j       / slices;
                float theta2 = 6.2831855f * (j + 1) / slices;
                float x11 = r1 * class_3532.method_15362(theta1), z11 = r1 * class_3532.method_15374(theta1);
                float x12 = r1 * class_3532.method_15362(theta2), z12 = r1 * class_3532.method_15374(theta2);
                float x21 = r2 * class_3532.method_15362(theta1), z21 = r2 * class_3532.method_15374(theta1);
                float x22 = r2 * class_3532.method_15362(theta2), z22 = r2 * class_3532.method_15374(theta2);

                // Outward-winding pass.
                consumer.method_22918(mat, x11, y1, z11).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x12, y1, z12).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x22, y2, z22).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x21, y2, z21).method_22915(r, g, b, a).method_1344();

                // Inward-winding pass for the interior view.
                consumer.method_22918(mat, x21, y2, z21).method_22915(r*0.9f, g*0.9f, b*0.9f, a*0.85f).method_1344();
                consumer.method_22918(mat, x22, y2, z22).method_22915(r*0.9f, g*0.9f, b*0.9f, a*0.85f).method_1344();
                consumer.method_22918(mat, x12, y1, z12).method_22915(r*0.9f, g*0.9f, b*0.9f, a*0.85f).method_1344();
                consumer.method_22918(mat, x11, y1, z11).method_22915(r*0.9f, g*0.9f, b*0.9f, a*0.85f).method_1344();
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    //  SHOCKWAVE DISC
    // ═════════════════════════════════════════════════════════════════════════
    //
    //  Hollow annulus between {@code radius - thickness} and {@code radius}
    //  with a raised, brighter crest along its middle.

    public static void drawShockwaveDisc(class_4587 matrices, class_4588 consumer,
                                         float radius, float thickness, int segments,
                                         float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();

        // The clamp makes a thickness larger than the radius fill the disc to the centre rather
        // than give a negative inner radius.
        float rInner = Math.max(0f, radius - thickness);
        float rOuter = radius;
        float rMid = (rInner + rOuter) * 0.5f;
        // Crest height grows with thickness but is capped at 0.22. Thickness 0.5 gives 0.14, and
        // anything from about 0.79 up gives the cap.
        float crestH = Math.min(0.22f, thickness * 0.28f);

        for (int i = 0; i < segments; i++) {
            float a1 = (float)(i     * 2.0 * Math.PI / segments);
            float a2 = (float)((i+1) * 2.0 * Math.PI / segments);
            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);

            // Faint inner floor, bright lifted crest in the middle, dimmer outer edge.
            consumer.method_22918(mat, cos1 * rInner, 0,          sin1 * rInner).method_22915(r, g, b, a * 0.10f).method_1344();
            consumer.method_22918(mat, cos1 * rMid,  crestH,      sin1 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cos2 * rMid,  crestH,      sin2 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cos2 * rInner, 0,          sin2 * rInner).method_22915(r, g, b, a * 0.10f).method_1344();

            consumer.method_22918(mat, cos2 * rInner, 0,          sin2 * rInner).method_22915(r, g, b, a * 0.10f).method_1344();
            consumer.method_22918(mat, cos2 * rMid,   crestH,      sin2 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cos1 * rMid,   crestH,      sin1 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cos1 * rInner, 0,          sin1 * rInner).method_22915(r, g, b, a * 0.10f).method_1344();

            // The outer band, from the crest down to rOuter at 75% alpha, is emitted as a quad and
            // then its reverse, like the inner band. Each segment therefore outputs 16 vertices.
            consumer.method_22918(mat, cos1 * rMid,   crestH,      sin1 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cos1 * rOuter, 0,          sin1 * rOuter).method_22915(r, g, b, a * 0.75f).method_1344();
            consumer.method_22918(mat, cos2 * rOuter, 0,          sin2 * rOuter).method_22915(r, g, b, a * 0.75f).method_1344();
            consumer.method_22918(mat, cos2 * rMid,   crestH,      sin2 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cos2 * rMid,   crestH,      sin2 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cos2 * rOuter, 0,          sin2 * rOuter).method_22915(r, g, b, a * 0.75f).method_1344();
            consumer.method_22918(mat, cos1 * rOuter, 0,          sin1 * rOuter).method_22915(r, g, b, a * 0.75f).method_1344();
            consumer.method_22918(mat, cos1 * rMid,   crestH,      sin1 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();

        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    //  RAZOR-WIND CRESCENT
    // ═════════════════════════════════════════════════════════════════════════
    //
    //  Curved blade trail: a crescent wedge whose middle is widest and lifted
    //  and whose endpoints taper and fade out.  Centre is at the local origin,
    //  the arc is centred on +X and laid in the XZ plane — matrices should
    //  already be pointed at the launch direction.

    public static void drawRazorWindCrescent(class_4587 matrices, class_4588 consumer,
                                             float radius, float arcRadians, float bladeWidth,
                                             float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();

        // The count is fixed and even, so t = 0.5 falls on a vertex (i = 12) and the blade reaches
        // full width and height exactly at its middle.
        int segments = 24;
        float startAngle = -arcRadians * 0.5f;

        for (int i = 0; i < segments; i++) {
            float t1 = (float) i       / segments;
            float t2 = (float)(i + 1)  / segments;
            // sin(t·π) is 0 at both ends and 1 at the middle. It scales blade width, spine height
            // and alpha, so the crescent narrows to a zero-alpha point at each end.
            float taper1 = class_3532.method_15374(t1 * 3.1415927f);
            float taper2 = class_3532.method_15374(t2 * 3.1415927f);

            // The arc runs from -arcRadians/2 to +arcRadians/2, so angle 0 (+X) is its middle. For
            // example, arcRadians = π/2 sweeps from -45° to +45°.
            float a1 = startAngle + t1 * arcRadians;
            float a2 = startAngle + t2 * arcRadians;

            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);

            float rInner1 = radius - bladeWidth * taper1 * 0.5f;
            float rOuter1 = radius + bladeWidth * taper1 * 0.5f;
            float rInner2 = radius - bladeWidth * taper2 * 0.5f;
            float rOuter2 = radius + bladeWidth * taper2 * 0.5f;

            // Spine height follows the taper: flat at the ends, highest at the center,
            // so the slash reads like a curved blade sweeping through the air.
            float spineH1 = bladeWidth * 0.22f * taper1;
            float spineH2 = bladeWidth * 0.22f * taper2;

            // Front pass
            consumer.method_22918(mat, cos1 * rInner1, 0, sin1 * rInner1).method_22915(r * 0.6f, g * 0.8f, b,         a * 0.35f * taper1).method_1344();
            consumer.method_22918(mat, cos1 * rOuter1, spineH1, sin1 * rOuter1).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * taper1).method_1344();
            consumer.method_22918(mat, cos2 * rOuter2, spineH2, sin2 * rOuter2).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * taper2).method_1344();
            consumer.method_22918(mat, cos2 * rInner2, 0, sin2 * rInner2).method_22915(r * 0.6f, g * 0.8f, b,         a * 0.35f * taper2).method_1344();

            // Back pass (mirrored lower spine) so the slash reads from behind too.
            consumer.method_22918(mat, cos2 * rInner2, 0, sin2 * rInner2).method_22915(r * 0.6f, g * 0.8f, b,         a * 0.35f * taper2).method_1344();
            consumer.method_22918(mat, cos2 * rOuter2, -spineH2, sin2 * rOuter2).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * taper2).method_1344();
            consumer.method_22918(mat, cos1 * rOuter1, -spineH1, sin1 * rOuter1).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * taper1).method_1344();
            consumer.method_22918(mat, cos1 * rInner1, 0, sin1 * rInner1).method_22915(r * 0.6f, g * 0.8f, b,         a * 0.35f * taper1).method_1344();
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    //  SPINNING PLASMA CORE
    // ═════════════════════════════════════════════════════════════════════════
    //
    //  A bright sphere at the centre plus three differently tilted accretion
    //  discs, each spinning at its own rate.

    public static void drawSpinningPlasmaCore(class_4587 matrices, class_4588 consumer,
                                              float radius, float spinTime,
                                              float r, float g, float b, float a) {
        // Bright inner blob.
        drawSphere(matrices, consumer, radius * 0.55f, 8, 12,
            r * 1.2f, g * 1.2f, b * 1.2f, a);

        // Three tilted discs, each with its own spin speed and direction so they
        // nest like petals around the core.
        matrices.method_22903();
        // Rates are in degrees per unit of spinTime. At spinTime 2 the three discs have turned
        // 90°, -70° and 56°.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(spinTime * 45f));
        // Tilt and spin arguments are zero, so each disc's orientation comes entirely from the
        // rotations applied around the call. Inner radii of 0.85, 0.75 and 0.65 × radius all lie
        // outside the 0.55 × radius sphere, leaving a gap around it.
        drawAccretionDisc(matrices, consumer, radius * 0.85f, radius * 1.15f, 0f, 0f, 0f, 24, r, g, b, a * 0.85f);
        matrices.method_22909();

        matrices.method_22903();
        matrices.method_22907(class_7833.field_40714.rotationDegrees(65f));
        // This disc spins about Z, an axis lying in the disc's own plane. So it turns over end on
        // end rather than rotating within that plane. The fixed 65° X tilt is applied outside it
        // and sets where that Z axis points.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-spinTime * 35f));
        drawAccretionDisc(matrices, consumer, radius * 0.75f, radius * 1.05f, 0f, 0f, 0f, 20, r * 0.9f, g * 0.9f, b * 1.1f, a * 0.75f);
        matrices.method_22909();

        matrices.method_22903();
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-45f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(spinTime * 28f));
        drawAccretionDisc(matrices, consumer, radius * 0.65f, radius * 0.95f, 0f, 0f, 0f, 20, r * 1.1f, g, b * 0.8f, a * 0.7f);
        matrices.method_22909();
    }

    // ═════════════════════════════════════════════════════════════════════════
    //  CRYSTAL JAVELIN
    // ═════════════════════════════════════════════════════════════════════════
    //
    //  Elongated six-sided crystal (tapered) lying along +Z in local space.
    //  Pointed end forward, fins trailing backward — reads as a thrown spear.

    public static void drawCrystalJavelin(class_4587 matrices, class_4588 consumer,
                                          float length, float tipRadius, float baseRadius,
                                          float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();

        // Along Z the tip sits at +L/2, the shoulder at 0.2·L and the base at -L/2. The upper cone
        // takes 30% of the length and the lower body 70%. For example, length 2 puts them at 1,
        // 0.4 and -1.
        int   facets   = 6;
        float zTip     =  length * 0.5f;
        float zMid     =  length * 0.2f;
        float zBase    = -length * 0.5f;

        for (int i = 0; i < facets; i++) {
            float a1 = (float)(i     * 2.0 * Math.PI / facets);
            float a2 = (float)((i+1) * 2.0 * Math.PI / facets);

            float x1 = tipRadius * class_3532.method_15362(a1);
            float y1 = tipRadius * class_3532.method_15374(a1);
            float x2 = tipRadius * class_3532.method_15362(a2);
            float y2 = tipRadius * class_3532.method_15374(a2);

            // Upper cone: from apex to shoulder
            consumer.method_22918(mat, 0,  0, zTip).method_22915(r*1.25f, g*1.25f, b*1.25f, a).method_1344();
            consumer.method_22918(mat, x1, y1, zMid).method_22915(r*0.85f, g*0.95f, b,     a*0.9f).method_1344();
            consumer.method_22918(mat, x2, y2, zMid).method_22915(r*0.75f, g*0.85f, b,     a*0.85f).method_1344();
            consumer.method_22918(mat, 0,  0, zTip).method_22915(r*1.25f, g*1.25f, b*1.25f, a).method_1344();

            // Lower cone: from shoulder to base
            float xb1 = baseRadius * class_3532.method_15362(a1);
            float yb1 = baseRadius * class_3532.method_15374(a1);
            float xb2 = baseRadius * class_3532.method_15362(a2);
            float yb2 = baseRadius * class_3532.method_15374(a2);
            consumer.method_22918(mat, x1,  y1,  zMid).method_22915(r*0.85f, g*0.95f, b,     a*0.9f).method_1344();
            consumer.method_22918(mat, xb1, yb1, zBase).method_22915(r*0.60f, g*0.75f, b,     a*0.75f).method_1344();
            consumer.method_22918(mat, xb2, yb2, zBase).method_22915(r*0.55f, g*0.70f, b,     a*0.75f).method_1344();
            consumer.method_22918(mat, x2,  y2,  zMid).method_22915(r*0.75f, g*0.85f, b,     a*0.85f).method_1344();
        }

        // Trailing fins — three quick fans of quads trailing the base.
        float finLen = length * 0.25f;
        float finWidth = baseRadius * 2.2f;
        for (int f = 0; f < 3; f++) {
            float fAng = (float)(f * 2.0 * Math.PI / 3.0);
            float fx = class_3532.method_15362(fAng) * finWidth;
            float fy = class_3532.method_15374(fAng) * finWidth;
            // The apex is repeated here too, so each fin is a triangle. It runs from a point
            // inside the lower body (zBase + finLen), out to finWidth, and back to a point 0.3 ×
            // finLen behind the base. Fins sit at 0°, 120° and 240°. With length 2 and baseRadius
            // 0.2, a fin spans z = -0.5 to -1.15 and reaches 0.44 out.
            consumer.method_22918(mat, 0,  0,  zBase + finLen).method_22915(r*1.1f, g*1.1f, b*1.1f, a*0.8f).method_1344();
            consumer.method_22918(mat, fx, fy, zBase).method_22915(r*0.7f, g*0.8f, b,     a*0.6f).method_1344();
            consumer.method_22918(mat, 0,  0,  zBase - finLen * 0.3f).method_22915(r*0.5f, g*0.6f, b, a*0.4f).method_1344();
            consumer.method_22918(mat, 0,  0,  zBase + finLen).method_22915(r*1.1f, g*1.1f, b*1.1f, a*0.8f).method_1344();
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    //  DIVINE LIGHT PILLAR
    // ═════════════════════════════════════════════════════════════════════════
    //
    //  A bright inner cylinder, a wider and dimmer outer sheath, and two
    //  counter-rotating rune rings just above the base.

    public static void drawDivineLightPillar(class_4587 matrices, class_4588 consumer,
                                             float radius, float height,
                                             float spin,
                                             float r, float g, float b, float a) {
        // High-contrast inner column.
        drawCylinderPillar(matrices, consumer,
            radius * 0.45f, height, 16,
            r * 1.25f, g * 1.25f, b * 1.25f, a);

        // Outer sheath — much wider, much dimmer.
        drawCylinderPillar(matrices, consumer,
            radius, height, 24,
            r, g * 0.9f, b * 0.7f, a * 0.45f);

        // Rotating rune rings at the base to anchor the pillar to the ground
        // rather than look like a free-floating column.
        matrices.method_22903();
        // One offset scope covers both rings, so each gets the same 0.05 offset. The offset is
        // dropped at method_22909 before returning.
        matrices.method_22904(0.0, 0.05, 0.0);
        drawRunicGroundRing(matrices, consumer,
            radius * 1.40f, 0.18f,
            spin * 0.04f,
            12,
            r, g, b, a * 0.85f);
        // The spin argument is reversed and smaller (-0.03 against 0.04), so the two rings
        // counter-rotate at different rates.
        drawRunicGroundRing(matrices, consumer,
            radius * 2.20f, 0.12f,
            -spin * 0.03f,
            16,
            r, g * 0.8f, b * 0.6f, a * 0.6f);
        matrices.method_22909();
    }

    // ═════════════════════════════════════════════════════════════════════════
    //  TIDAL WAVE CREST
    // ═════════════════════════════════════════════════════════════════════════
    //
    //  A forward-rushing wave: curved quad-grid with a thickness, whose front
    //  face is bright foam and whose back face is darker water.  Swells toward
    //  +Z so it reads as an incoming wall.
    //  Drive {@code time} to scroll the ripple; higher {@code curveDepth} = deeper curl.

    public static void drawTidalWaveCrest(class_4587 matrices, class_4588 consumer,
                                          float width, float height, float curveDepth,
                                          float time,
                                          float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();

        int slicesX = 16;
        int slicesY = 12;
        // This is an absolute thickness, not scaled by width or height.
        float waveThick = 0.22f;

        for (int i = 0; i < slicesX; i++) {
            // tx runs from -0.5 to +0.5, centring the wave on the local origin along X.
            float tx1 = (float) i       / slicesX - 0.5f;
            float tx2 = (float)(i + 1)  / slicesX - 0.5f;
            float x1 = tx1 * width;
            float x2 = tx2 * width;

            for (int j = 0; j < slicesY; j++) {
                float ty1 = (float) j       / slicesY;
                float ty2 = (float)(j + 1)  / slicesY;
                float y1  = ty1 * height;
                float y2  = ty2 * height;

                // Swell of the wave front — sine envelope that peaks around
                // two thirds of the height, plus a small ripple along X.
                float envelope1 = class_3532.method_15374(ty1 * 3.1415927f * 0.75f);
                float envelope2 = class_3532.method_15374(ty2 * 3.1415927f * 0.75f);
                // The ripple adds ±0.15 along Z. Across the full width tx spans 4 radians of
                // phase, and time shifts it.
                float z1 = envelope1 * curveDepth + 0.15f * class_3532.method_15374(time + tx1 * 4f);
                float z2 = envelope2 * curveDepth + 0.15f * class_3532.method_15374(time + tx2 * 4f);

                // Height-graded alpha: more transparent toe at ground, opaque toward the top.
                float alphaTop    = a * (0.4f + 0.6f * ty1);
                float alphaTop2   = a * (0.4f + 0.6f * ty2);

                // Front (bright foam crest)
                consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, alphaTop).method_1344();
                consumer.method_22918(mat, x2, y1, z1).method_22915(r, g, b, alphaTop).method_1344();
                consumer.method_22918(mat, x2, y2, z2).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, alphaTop2).method_1344();
                consumer.method_22918(mat, x1, y2, z2).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, alphaTop2).method_1344();

                // Back face, offset by the wave thickness (thinner toward the top).
                consumer.method_22918(mat, x1, y2, z2 - waveThick * (1f - ty2 * 0.4f)).method_22915(r * 0.8f, g * 0.9f, b * 1.1f, alphaTop2 * 0.85f).method_1344();
                consumer.method_22918(mat, x2, y2, z2 - waveThick * (1f - ty2 * 0.4f)).method_22915(r * 0.8f, g * 0.9f, b * 1.1f, alphaTop2 * 0.85f).method_1344();
                consumer.method_22918(mat, x2, y1, z1 - waveThick * (1f - ty1 * 0.4f)).method_22915(r * 0.7f, g * 0.8f, b,         alphaTop * 0.75f).method_1344();
                consumer.method_22918(mat, x1, y1, z1 - waveThick * (1f - ty1 * 0.4f)).method_22915(r * 0.7f, g * 0.8f, b,         alphaTop * 0.75f).method_1344();

                // Foam lip at the top of the wave (last row only).
                if (j == slicesY - 1) {
                    // On the top row only, a cap joins the front and back surfaces at y = height,
                    // closing the top of the wave.
                    float zLip = z2;
                    consumer.method_22918(mat, x1, y2, zLip).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, alphaTop2).method_1344();
                    consumer.method_22918(mat, x2, y2, zLip).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, alphaTop2).method_1344();
                    consumer.method_22918(mat, x2, y2, zLip - waveThick * (1f - ty2 * 0.4f)).method_22915(r * 1.1f, g * 1.2f, b * 1.3f, alphaTop2 * 0.9f).method_1344();
                    consumer.method_22918(mat, x1, y2, zLip - waveThick * (1f - ty2 * 0.4f)).method_22915(r * 1.1f, g * 1.2f, b * 1.3f, alphaTop2 * 0.9f).method_1344();
                }
            }
        }
    }

}
