package net.dalsavik.spellengine.client.geometry;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

// Client-side helper that emits vertex geometry for spell effects.
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    /**
     * Draws a soft radial bloom glow centered at the origin.
     */
    public static void drawSoftRadialBloom(
            class_4587 stack,
            class_4588 buffer,
            Quaternionf cameraBillboard,
            float Radius,
            float r, float g, float b,
            float alphaCenter,
            int segments
    ) {
        // Keep this call paired with the matching call before the method returns.
        stack.method_22903();

        Matrix4f mat;
        if (cameraBillboard != null) {
            Matrix4f current = stack.method_23760().method_23761();
            // With a billboard, only the translation column (m30, m31, m32) of the current matrix
            // is kept and the rotation replaces everything else. Any rotation or scale already on
            // the stack is dropped, so the disc always takes the given orientation.
            mat = new Matrix4f()
                    .translate(current.m30(), current.m31(), current.m32())
                    .rotate(cameraBillboard);
        } else {
            mat = stack.method_23760().method_23761();
        }

        // One quad per segment: center, two rim points, center again
        for (int i = 0; i < segments; i++) {
            // Angles are rebuilt from i rather than accumulated, so the last slice ends at 2π and
            // meets the first without a gap. With 16 segments each slice spans 22.5°. Zero or
            // fewer segments draw nothing.
            float a1 = (float) (i     * 2 * Math.PI / segments);
            float a2 = (float) ((i+1) * 2 * Math.PI / segments);

            // Base edge ring
            float bx1 = Radius * class_3532.method_15362(a1);
            float by1 = Radius * class_3532.method_15374(a1);
            float bx2 = Radius * class_3532.method_15362(a2);
            float by2 = Radius * class_3532.method_15374(a2);

            // Triangle fan to center (alpha driven by alphaCenter)
            buffer.method_22918(mat, 0,    0,   0).method_22915(r, g, b, alphaCenter).method_1344();
            // Rim vertices carry alpha 0, so each slice fades from alphaCenter at the middle to
            // fully transparent at the edge.
            buffer.method_22918(mat, bx1,  by1, 0).method_22915(r, g, b, 0).method_1344();
            buffer.method_22918(mat, bx2,  by2, 0).method_22915(r, g, b, 0).method_1344();
            buffer.method_22918(mat, 0,    0,   0).method_22915(r, g, b, alphaCenter).method_1344();
        }

        stack.method_22909();
    }

    /**
     * Flame tendril — spiraling ribbon from emitter along -Z.
     */
    public static void drawSwirlingFlameTendril(
            class_4587 stack,
            class_4588 buffer,
            float startRadius,
            float lengthZ,
            float tendrilWidth,
            float swirlOffset,
            float timeAngle,
            int subdivisions,
            float r, float g, float b,
            float overallAlpha
    ) {
        Matrix4f mat = stack.method_23760().method_23761();

        // A subdivisions value of zero or less draws nothing.
        for (int i = 0; i < subdivisions; i++) {
            float pct1 = (float) i / subdivisions;
            float pct2 = (float) (i + 1) / subdivisions;

            // pct2 of one step equals pct1 of the next, so consecutive pieces share their ends and
            // the ribbon stays continuous. With 10 subdivisions, step 0 spans z = 0 to
            // -0.1·lengthZ and the last step ends at -lengthZ.
            float z1 = -lengthZ * pct1;
            float z2 = -lengthZ * pct2;

            // The full length twists through 3.5π, one and three quarter turns. swirlOffset and
            // timeAngle only rotate the spiral as a whole.
            float angle1 = (pct1 * (float) (3.5 * Math.PI)) + swirlOffset + timeAngle;
            float angle2 = (pct2 * (float) (3.5 * Math.PI)) + swirlOffset + timeAngle;

            // Radius shrinks with distance and wobbles over time
            float radiusMod1 = startRadius
                    * (1.0f - pct1 * 0.45f)
                    * (1.0f + 0.15f * class_3532.method_15374(timeAngle * 2.0f + pct1 * 6.0f));
            // At the tip the radius is 0.55·startRadius before the wobble, which then scales it
            // between 0.85 and 1.15.
            float radiusMod2 = startRadius
                    * (1.0f - pct2 * 0.45f)
                    * (1.0f + 0.15f * class_3532.method_15374(timeAngle * 2.0f + pct2 * 6.0f));

            float coreX1 = radiusMod1 * class_3532.method_15362(angle1);
            float coreY1 = radiusMod1 * class_3532.method_15374(angle1);
            float coreX2 = radiusMod2 * class_3532.method_15362(angle2);
            float coreY2 = radiusMod2 * class_3532.method_15374(angle2);

            // Width tapers to point
            float w1 = tendrilWidth * (1.0f - pct1 * 0.70f);
            // At the tip the offset is 0.3·tendrilWidth.
            float w2 = tendrilWidth * (1.0f - pct2 * 0.70f);

            // Alpha fades linearly to the tip
            float alpha1 = overallAlpha * (1.0f - pct1);
            // Alpha reaches exactly 0 at the far end of the last piece.
            float alpha2 = overallAlpha * (1.0f - pct2);

            // Green and blue fade toward the tip
            float r1 = r;
            float g1 = g * (1.0f - pct1 * 0.60f);
            // At the tip green is scaled to 0.4 and blue to 0.1 while red is unchanged, shifting
            // the colour toward red.
            float b1 = b * (1.0f - pct1 * 0.90f);
            float r2 = r;
            float g2 = g * (1.0f - pct2 * 0.60f);
            float b2 = b * (1.0f - pct2 * 0.90f);

            // Front face
            buffer.method_22918(mat, coreX1 - w1, coreY1 - w1, z1).method_22915(r1, g1, b1, alpha1).method_1344();
            // Offsets are added equally to x and y, so this ribbon lies along the (1, 1) diagonal.
            // Its edge-to-edge span is 2·w·√2, not 2·w.
            buffer.method_22918(mat, coreX1 + w1, coreY1 + w1, z1).method_22915(r1, g1, b1, alpha1).method_1344();
            buffer.method_22918(mat, coreX2 + w2, coreY2 + w2, z2).method_22915(r2, g2, b2, alpha2).method_1344();
            buffer.method_22918(mat, coreX2 - w2, coreY2 - w2, z2).method_22915(r2, g2, b2, alpha2).method_1344();

            // Back face
            buffer.method_22918(mat, coreX2 - w2, coreY2 - w2, z2).method_22915(r2, g2, b2, alpha2).method_1344();
            buffer.method_22918(mat, coreX2 + w2, coreY2 + w2, z2).method_22915(r2, g2, b2, alpha2).method_1344();
            buffer.method_22918(mat, coreX1 + w1, coreY1 + w1, z1).method_22915(r1, g1, b1, alpha1).method_1344();
            buffer.method_22918(mat, coreX1 - w1, coreY1 - w1, z1).method_22915(r1, g1, b1, alpha1).method_1344();

            // Cross axis
            buffer.method_22918(mat, coreX1 - w1, coreY1 + w1, z1).method_22915(r1, g1, b1, alpha1 * 0.85f).method_1344();
            // This ribbon uses the (1, -1) diagonal, across the first one, and is drawn at 85% of
            // the alpha.
            buffer.method_22918(mat, coreX1 + w1, coreY1 - w1, z1).method_22915(r1, g1, b1, alpha1 * 0.85f).method_1344();
            buffer.method_22918(mat, coreX2 + w2, coreY2 - w2, z2).method_22915(r2, g2, b2, alpha2 * 0.85f).method_1344();
            buffer.method_22918(mat, coreX2 - w2, coreY2 + w2, z2).method_22915(r2, g2, b2, alpha2 * 0.85f).method_1344();

            // Cross axis back face
            buffer.method_22918(mat, coreX2 - w2, coreY2 + w2, z2).method_22915(r2, g2, b2, alpha2 * 0.85f).method_1344();
            buffer.method_22918(mat, coreX2 + w2, coreY2 - w2, z2).method_22915(r2, g2, b2, alpha2 * 0.85f).method_1344();
            buffer.method_22918(mat, coreX1 + w1, coreY1 - w1, z1).method_22915(r1, g1, b1, alpha1 * 0.85f).method_1344();
            buffer.method_22918(mat, coreX1 - w1, coreY1 + w1, z1).method_22915(r1, g1, b1, alpha1 * 0.85f).method_1344();
        }
    }

    /**
     * Octahedron built from quads around its four equator points.
     */
    public static void drawCrystallineOctahedron(
            class_4587 stack,
            class_4588 buffer,
            float radius,
            float height,
            float r, float g, float b, float a
    ) {
        Matrix4f mat = stack.method_23760().method_23761();

        // The tips sit at +height and -height, so the shape is 2·height tall. The equator points
        // lie in the XZ plane at distance radius.
        float topY = height;
        float botY = -height;

        // Equator vertices (4 points of the diamond cross-section)
        float[][] eq = {
                {radius,  0,  0       },
                {0,       0,  radius  },
                {-radius, 0,  0       },
                {0,       0, -radius  }
        };

        for (int i = 0; i < 4; i++) {
            float[] pa = eq[i];
            // The modulo wraps the last equator point back to the first, closing the ring of four
            // faces.
            float[] pb = eq[(i + 1) % 4];

            // Top faces
            buffer.method_22918(mat, 0, topY, 0)
                    .method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
            buffer.method_22918(mat, pa[0], pa[1], pa[2])
                    .method_22915(r * 0.85f, g * 0.90f, b, a * 0.85f).method_1344();
            buffer.method_22918(mat, pb[0], pb[1], pb[2])
                    .method_22915(r * 0.75f, g * 0.85f, b, a * 0.85f).method_1344();

            // Faces through the bottom tip
            buffer.method_22918(mat, 0, topY, 0)
                    .method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
            // With the three vertices above, each pass emits eight vertices. Taken in fours they
            // are (top, pa, pb, top) and (bot, pb, pa, bot): one triangle toward each tip, closed
            // by the repeated tip. Keep the count per pass a multiple of four so later passes stay
            // aligned.
            buffer.method_22918(mat, 0, botY, 0)
                    .method_22915(r * 0.70f, g * 0.80f, b, a).method_1344();
            buffer.method_22918(mat, pb[0], pb[1], pb[2])
                    .method_22915(r * 0.75f, g * 0.85f, b, a * 0.85f).method_1344();
            buffer.method_22918(mat, pa[0], pa[1], pa[2])
                    .method_22915(r * 0.85f, g * 0.90f, b, a * 0.85f).method_1344();
            buffer.method_22918(mat, 0, botY, 0)
                    .method_22915(r * 0.70f, g * 0.80f, b, a).method_1344();
        }
    }

    /**
     * Jagged lightning arc — strip from start to end with random jitter.
     * Uses a seeded Random so the shape is deterministic per seed.
     */
    public static void drawJaggedLightningArc(
            class_4587 stack,
            class_4588 buffer,
            class_243 start,
            class_243 end,
            float width,
            float jitterAmount,
            long phaseSeed,
            int segments,
            float r, float g, float b, float alpha
    ) {
        Matrix4f mat = stack.method_23760().method_23761();

        // Seeded RNG for deterministic jitter
        Random rng = new Random(phaseSeed);

        class_243 direction = end.method_1020(start);
        float  length   = (float) direction.method_1033();
        // Nearly coincident endpoints draw nothing and consume no random values.
        if (length < 0.001f) return;

        // Build segment points with random jitter
        class_243[] pts = new class_243[segments + 1];
        // Endpoints are never jittered. With segments 0 the array has one slot, end overwrites
        // start and no quads are drawn. A negative count throws NegativeArraySizeException here.
        pts[0]        = start;
        pts[segments] = end;

        for (int i = 1; i < segments; i++) {
            float   t    = (float) i / segments;
            class_243 base = start.method_1019(direction.method_1021(t));

            // Random offset on every axis
            double jx = (rng.nextDouble() - 0.5) * jitterAmount;
            double jy = (rng.nextDouble() - 0.5) * jitterAmount;
            double jz = (rng.nextDouble() - 0.5) * jitterAmount;

            pts[i] = base.method_1031(jx, jy, jz);
        }

        // Draw quads along the jagged spine
        float hw = width * 0.5f; // half-width

        for (int i = 0; i < segments; i++) {
            class_243 p1 = pts[i];
            class_243 p2 = pts[i + 1];

            class_243 seg  = p2.method_1020(p1);
            // Segments whose ends nearly coincide are skipped, since they give no usable direction
            // for the axes below.
            if (seg.method_1027() < 1e-5) continue;
            seg = seg.method_1029();

            // Perpendicular axes for this segment
            class_243 up  = Math.abs(seg.field_1351) > 0.88
                    ? new class_243(1, 0, 0)
                    : new class_243(0, 1, 0);
            // (0, 1, 0) is swapped for (1, 0, 0) when the segment's middle component exceeds 0.88
            // in magnitude. This keeps the helper away from the segment's own direction, so both
            // perpendicular axes stay well defined.
            class_243 rgt = seg.method_1036(up).method_1029().method_1021(hw);
            class_243 top = seg.method_1036(rgt).method_1029().method_1021(hw);

            // Four corner offsets at each end
            float x1a = (float)p1.field_1352 - (float)rgt.field_1352, y1a = (float)p1.field_1351 - (float)rgt.field_1351, z1a = (float)p1.field_1350 - (float)rgt.field_1350;
            float x1b = (float)p1.field_1352 + (float)rgt.field_1352, y1b = (float)p1.field_1351 + (float)rgt.field_1351, z1b = (float)p1.field_1350 + (float)rgt.field_1350;
            float x2b = (float)p2.field_1352 + (float)rgt.field_1352, y2b = (float)p2.field_1351 + (float)rgt.field_1351, z2b = (float)p2.field_1350 + (float)rgt.field_1350;
            float x2a = (float)p2.field_1352 - (float)rgt.field_1352, y2a = (float)p2.field_1351 - (float)rgt.field_1351, z2a = (float)p2.field_1350 - (float)rgt.field_1350;

            // The c/d corners use top where a/b use rgt, so the two faces cross along the spine
            // and each is width across.
            float x1c = (float)p1.field_1352 - (float)top.field_1352, y1c = (float)p1.field_1351 - (float)top.field_1351, z1c = (float)p1.field_1350 - (float)top.field_1350;
            float x1d = (float)p1.field_1352 + (float)top.field_1352, y1d = (float)p1.field_1351 + (float)top.field_1351, z1d = (float)p1.field_1350 + (float)top.field_1350;
            float x2d = (float)p2.field_1352 + (float)top.field_1352, y2d = (float)p2.field_1351 + (float)top.field_1351, z2d = (float)p2.field_1350 + (float)top.field_1350;
            float x2c = (float)p2.field_1352 - (float)top.field_1352, y2c = (float)p2.field_1351 - (float)top.field_1351, z2c = (float)p2.field_1350 - (float)top.field_1350;

            // Face along the first perpendicular axis
            buffer.method_22918(mat, x1a, y1a, z1a).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x1b, y1b, z1b).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x2b, y2b, z2b).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x2a, y2a, z2a).method_22915(r, g, b, alpha).method_1344();
            // These four repeat the previous four in reverse order, giving the same face the
            // opposite winding.
            buffer.method_22918(mat, x2a, y2a, z2a).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x2b, y2b, z2b).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x1b, y1b, z1b).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x1a, y1a, z1a).method_22915(r, g, b, alpha).method_1344();

            // Face along the second perpendicular axis
            buffer.method_22918(mat, x1c, y1c, z1c).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x1d, y1d, z1d).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x2d, y2d, z2d).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x2c, y2c, z2c).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x2c, y2c, z2c).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x2d, y2d, z2d).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x1d, y1d, z1d).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x1c, y1c, z1c).method_22915(r, g, b, alpha).method_1344();
        }
    }

    /**
     * Draws a ground rune circle with runic notches around its perimeter.
     */
    public static void drawRunicGroundRing(
            class_4587 stack,
            class_4588 buffer,
            float radius,
            float ringWidth,
            float spinAngle,
            int notchCount,
            float r, float g, float b, float alpha
    ) {
        Matrix4f mat = stack.method_23760().method_23761();

        // If ringWidth exceeds 2·radius, innerR turns negative and the inner edge lands on the
        // opposite side of the centre.
        float outerR = radius + ringWidth * 0.5f;
        float innerR = radius - ringWidth * 0.5f;
        // The ring uses a fixed 48 slices of 7.5° each, regardless of radius.
        int   segs   = 48;
        float quadH  = 0.05f; // Height of the ring's top face

        // ── Main ring body ────────────────────────────────────────
        // Dim inner edge → bright outer edge
        for (int i = 0; i < segs; i++) {
            // spinAngle offsets both the ring slices and the notches, so they turn together.
            float angle1 = spinAngle + (float)(i     * 2 * Math.PI / segs);
            float angle2 = spinAngle + (float)((i+1) * 2 * Math.PI / segs);

            float cos1 = class_3532.method_15362(angle1);
            float sin1 = class_3532.method_15374(angle1);
            float cos2 = class_3532.method_15362(angle2);
            float sin2 = class_3532.method_15374(angle2);

            // Inner edge (dimmer)
            float ix1 = innerR * cos1, iy1 = quadH, iz1 = innerR * sin1;
            float ix2 = innerR * cos2, iy2 = quadH, iz2 = innerR * sin2;
            // Outer edge (brighter)
            float ox1 = outerR * cos1, oy1 = quadH, oz1 = outerR * sin1;
            float ox2 = outerR * cos2, oy2 = quadH, oz2 = outerR * sin2;

            // Top face
            buffer.method_22918(mat, ix1, iy1, iz1).method_22915(r, g, b, alpha * 0.4f).method_1344();
            buffer.method_22918(mat, ox1, oy1, oz1).method_22915(r, g, b, alpha * 0.85f).method_1344();
            buffer.method_22918(mat, ox2, oy2, oz2).method_22915(r, g, b, alpha * 0.85f).method_1344();
            buffer.method_22918(mat, ix2, iy2, iz2).method_22915(r, g, b, alpha * 0.4f).method_1344();

            // Bottom face (dimmer from below, gives 3D thickness)
            float ux2 = innerR * cos2, uy2 = 0.01f, uz2 = innerR * sin2;
            float vx1 = outerR * cos1, vy1 = 0.01f, vz1 = outerR * sin1;
            float vx2 = outerR * cos2, vy2 = 0.01f, vz2 = outerR * sin2;
            float ux1 = innerR * cos1, uy1 = 0.01f, uz1 = innerR * sin1;

            // The vertex order runs opposite to the top face, giving this face the reverse
            // winding.
            buffer.method_22918(mat, ux2, uy2, uz2).method_22915(r, g, b, alpha * 0.35f).method_1344();
            buffer.method_22918(mat, vx2, vy2, vz2).method_22915(r, g, b, alpha * 0.80f).method_1344();
            buffer.method_22918(mat, vx1, vy1, vz1).method_22915(r, g, b, alpha * 0.80f).method_1344();
            buffer.method_22918(mat, ux1, uy1, uz1).method_22915(r, g, b, alpha * 0.35f).method_1344();

            // Outer wall
            buffer.method_22918(mat, vx1, vy1, vz1).method_22915(r*1.1f, g*1.1f, b*1.1f, alpha * 0.90f).method_1344();
            buffer.method_22918(mat, ox1, oy1, oz1).method_22915(r*1.1f, g*1.1f, b*1.1f, alpha * 0.90f).method_1344();
            buffer.method_22918(mat, ox2, oy2, oz2).method_22915(r*1.1f, g*1.1f, b*1.1f, alpha * 0.90f).method_1344();
            buffer.method_22918(mat, vx2, vy2, vz2).method_22915(r*1.1f, g*1.1f, b*1.1f, alpha * 0.90f).method_1344();

            // Inner wall
            buffer.method_22918(mat, ux2, uy2, uz2).method_22915(r, g, b, alpha * 0.50f).method_1344();
            buffer.method_22918(mat, ix2, iy2, iz2).method_22915(r, g, b, alpha * 0.50f).method_1344();
            buffer.method_22918(mat, ix1, iy1, iz1).method_22915(r, g, b, alpha * 0.50f).method_1344();
            buffer.method_22918(mat, ux1, uy1, uz1).method_22915(r, g, b, alpha * 0.50f).method_1344();
        }

        // ── Rune notch marks ──────────────────────────────────────
        // Short radial quads evenly spaced around the ring
        float notchH = ringWidth * 1.8f; // Radial length of each notch
        float notchW = 0.04f;            // Half-width
        for (int n = 0; n < notchCount; n++) {
            // A notchCount of zero or less emits no notches and never reaches this division.
            float na  = spinAngle + (float)(n * 2 * Math.PI / notchCount);
            float nc  = class_3532.method_15362(na);
            float ns  = class_3532.method_15374(na);
            // (pnc, pns) is (nc, ns) turned a quarter turn, so notchW offsets run across the
            // notch, not along it. Every notch is 0.08 wide at any radius.
            float pnc = -ns;
            float pns = nc;

            // Rectangle centered on the ring radius
            float nx1 = (radius - notchH * 0.5f) * nc;
            float nz1 = (radius - notchH * 0.5f) * ns;
            float nx2 = (radius + notchH * 0.5f) * nc;
            float nz2 = (radius + notchH * 0.5f) * ns;

            // Slightly brighter notches
            float nr = r * 1.2f, ng = g * 1.2f, nb = b * 1.2f;

            // The notch top sits at quadH + 0.01, just above the ring's top face. Its bottom
            // matches the ring's bottom at 0.01.
            buffer.method_22918(mat, nx1 - pnc * notchW, quadH + 0.01f, nz1 - pns * notchW).method_22915(nr, ng, nb, alpha).method_1344();
            buffer.method_22918(mat, nx1 + pnc * notchW, quadH + 0.01f, nz1 + pns * notchW).method_22915(nr, ng, nb, alpha).method_1344();
            buffer.method_22918(mat, nx2 + pnc * notchW, quadH + 0.01f, nz2 + pns * notchW).method_22915(nr, ng, nb, alpha).method_1344();
            buffer.method_22918(mat, nx2 - pnc * notchW, quadH + 0.01f, nz2 - pns * notchW).method_22915(nr, ng, nb, alpha).method_1344();
            buffer.method_22918(mat, nx2 - pnc * notchW, 0.01f, nz2 - pns * notchW).method_22915(nr, ng, nb, alpha * 0.85f).method_1344();
            buffer.method_22918(mat, nx2 + pnc * notchW, 0.01f, nz2 + pns * notchW).method_22915(nr, ng, nb, alpha * 0.85f).method_1344();
            buffer.method_22918(mat, nx1 + pnc * notchW, 0.01f, nz1 + pns * notchW).method_22915(nr, ng, nb, alpha * 0.85f).method_1344();
            buffer.method_22918(mat, nx1 - pnc * notchW, 0.01f, nz1 - pns * notchW).method_22915(nr, ng, nb, alpha * 0.85f).method_1344();
        }
    }

    /**
     * Cylinder pillar — alpha fades from the base to zero at the top.
     */
    public static void drawCylinderPillar(
            class_4587 stack,
            class_4588 buffer,
            float radius,
            float height,
            int segments,
            float r, float g, float b, float alphaBase
    ) {
        Matrix4f mat = stack.method_23760().method_23761();

        // Zero or fewer segments draw nothing. Only the side wall is emitted, with no end caps.
        for (int i = 0; i < segments; i++) {
            float a1 = (float)(i     * 2 * Math.PI / segments);
            float a2 = (float)((i+1) * 2 * Math.PI / segments);

            float x1 = radius * class_3532.method_15362(a1), z1 = radius * class_3532.method_15374(a1);
            float x2 = radius * class_3532.method_15362(a2), z2 = radius * class_3532.method_15374(a2);

            // Bottom = alphaBase, top = 0
            buffer.method_22918(mat, x1, 0,      z1).method_22915(r, g, b, alphaBase).method_1344();
            buffer.method_22918(mat, x2, 0,      z2).method_22915(r, g, b, alphaBase).method_1344();
            buffer.method_22918(mat, x2, height, z2).method_22915(r, g, b, 0f).method_1344();
            buffer.method_22918(mat, x1, height, z1).method_22915(r, g, b, 0f).method_1344();

            // Reverse winding
            buffer.method_22918(mat, x1, height, z1).method_22915(r, g, b, 0f).method_1344();
            buffer.method_22918(mat, x2, height, z2).method_22915(r, g, b, 0f).method_1344();
            buffer.method_22918(mat, x2, 0,      z2).method_22915(r, g, b, alphaBase).method_1344();
            buffer.method_22918(mat, x1, 0,      z1).method_22915(r, g, b, alphaBase).method_1344();
        }
    }

    /**
     * Light cone — a frustum from the base radius at Y=0 to the tip radius at the given height.
     */
    public static void drawLightCone(
            class_4587 stack,
            class_4588 buffer,
            float baseRadius,   // Radius at Y=0
            float tipRadius,    // Radius at the top
            float length,       // Height along Y
            int segments,
            float r, float g, float b,
            float alphaBase,
            float alphaTip
    ) {
        Matrix4f mat = stack.method_23760().method_23761();

        for (int i = 0; i < segments; i++) {
            float a1 = (float)(i     * 2 * Math.PI / segments);
            float a2 = (float)((i+1) * 2 * Math.PI / segments);
            float c1 = class_3532.method_15362(a1), s1 = class_3532.method_15374(a1);
            float c2 = class_3532.method_15362(a2), s2 = class_3532.method_15374(a2);

            // A tipRadius of 0 collapses each top edge to a point, giving a true cone. Equal radii
            // give a cylinder.
            float bx1 = baseRadius * c1, bz1 = baseRadius * s1;
            float bx2 = baseRadius * c2, bz2 = baseRadius * s2;
            float tx1 = tipRadius * c1, tz1 = tipRadius * s1;
            float tx2 = tipRadius * c2, tz2 = tipRadius * s2;

            // Front face
            buffer.method_22918(mat, bx1, 0,      bz1).method_22915(r, g, b, alphaBase).method_1344();
            buffer.method_22918(mat, bx2, 0,      bz2).method_22915(r, g, b, alphaBase).method_1344();
            buffer.method_22918(mat, tx2, length, tz2).method_22915(r, g, b, alphaTip).method_1344();
            buffer.method_22918(mat, tx1, length, tz1).method_22915(r, g, b, alphaTip).method_1344();

            // Back face
            buffer.method_22918(mat, tx1, length, tz1).method_22915(r, g, b, alphaTip).method_1344();
            buffer.method_22918(mat, tx2, length, tz2).method_22915(r, g, b, alphaTip).method_1344();
            buffer.method_22918(mat, bx2, 0,      bz2).method_22915(r, g, b, alphaBase).method_1344();
            buffer.method_22918(mat, bx1, 0,      bz1).method_22915(r, g, b, alphaBase).method_1344();
        }
    }
}
