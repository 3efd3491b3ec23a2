/*
 * Static drawing routines that append colored vertices for spell effects to a vertex consumer the
 * caller supplies, placing them with the matrix on the caller's stack at the moment each routine
 * reads it. The primitive shapes (bloom fan, flame tendril, octahedron, lightning strip, ground
 * ring, cylinder, cone, disc, sphere, crest ring, crescent, javelin) write their vertices
 * directly. Most later spell routines are built from them: they save the stack, translate or
 * rotate it, call a primitive, and restore it. The class has no fields, so calls share nothing
 * except the stack and consumer passed in. Time, progress and spin arguments are plain floats that
 * the caller advances; the routines keep no animation state of their own.
 */
package net.dalsavik.spellengine.client.geometry;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

// Client-side helper that emits vertex geometry for spell effects.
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
 *
 * Every shape is written as faces of four consecutive vertices. Double-sided faces repeat the same
 * four corners in reverse order, so any added geometry must keep the per-face count at four.
 *
 * Static helpers that emit spell effect geometry into a caller-supplied consumer. Coordinates are
 * relative to the matrix taken from the stack on entry.
 *
 * Every vertex this class writes itself goes out in runs of four. A face with only three distinct
 * corners repeats one of them to keep that count.
 *
 * Custom procedural geometric math kernel feeding raw vertex consumers.
 *
 * Client-only helpers that append colored vertices to the given consumer, each as position, then
 * color, then end. Colors are the caller's r, g, b, a scaled per vertex, so a factor of 1.3 pushes
 * a channel past 1.0 once the input is above about 0.77.
 *
 * Client-side mesh drawing routines for spell visuals.
 * Emits colored vertices straight into the given vertex consumer.
 *
 * Procedural 3D vector geometry generator for DalsaVik screen-space and world coordinate effects.
 *
 * Mesh drawing routines for spell effects, built from simpler shape helpers of this class.
 *
 * Procedural spell geometry emitted straight into a vertex consumer.
 *
 * All geometry is built in local object space: caller sets up the pose
 * (matrices transform) before calling.
 *
 * Every push in these methods is matched by a pop in the same method, so each call leaves the
 * caller's matrix stack at the depth it found it.
 */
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
        // Saves the stack on entry and restores it at the end. Nothing in between changes the
        // stack, because when a billboard rotation is given the matrix is rebuilt as a local value
        // instead. Each segment writes one run of four vertices, so segments = 12 writes 48. A
        // segments value of zero or less writes nothing, but the save and restore still happen.
        stack.method_22903();

        // With a billboard, only the translation column (m30, m31, m32) of the current matrix is
        // kept and the given rotation is applied on top of it. Any rotation or scale already on
        // the stack is therefore dropped, and the disc faces wherever cameraBillboard points.
        // Without a billboard, the stack's matrix is used as it is and the disc lies in the
        // caller's local XY plane.
        Matrix4f mat;
        if (cameraBillboard != null) {
            Matrix4f current = stack.method_23760().method_23761();
            mat = new Matrix4f()
                    .translate(current.m30(), current.m31(), current.m32())
                    .rotate(cameraBillboard);
        } else {
            mat = stack.method_23760().method_23761();
        }

        // One quad per segment: center, two rim points, center again
        for (int i = 0; i < segments; i++) {
            // Step i covers the angle range 2πi/n to 2π(i+1)/n. With segments = 4 the wedges are
            // quarter circles, and the last one ends exactly where the first began, so the fan
            // closes without a seam.
            float a1 = (float) (i     * 2 * Math.PI / segments);
            float a2 = (float) ((i+1) * 2 * Math.PI / segments);

            // Base edge ring
            float bx1 = Radius * class_3532.method_15362(a1);
            // The rim points for the two angles of this wedge lie in local XY with z = 0, at
            // distance Radius from the centre. Rim and centre share the same z, so the bloom is
            // perfectly flat.
            float by1 = Radius * class_3532.method_15374(a1);
            float bx2 = Radius * class_3532.method_15362(a2);
            float by2 = Radius * class_3532.method_15374(a2);

            // Triangle fan to center (alpha driven by alphaCenter)
            buffer.method_22918(mat, 0,    0,   0).method_22915(r, g, b, alphaCenter).method_1344();
            // The rim corners get alpha 0 and the centre gets alphaCenter. Interpolating across
            // each wedge fades it from full at the middle to nothing at the edge, which gives the
            // soft falloff with no texture.
            buffer.method_22918(mat, bx1,  by1, 0).method_22915(r, g, b, 0).method_1344();
            buffer.method_22918(mat, bx2,  by2, 0).method_22915(r, g, b, 0).method_1344();
            // Repeating the centre turns the triangle into a four-vertex run (centre, rim1, rim2,
            // centre). Dropping it would shift every later vertex by one and join the wrong
            // corners in all the wedges that follow.
            buffer.method_22918(mat, 0,    0,   0).method_22915(r, g, b, alphaCenter).method_1344();
        }

        // Restores the stack to the depth saved on entry. The billboard matrix was built as a
        // separate value and never placed on the stack, so the caller's pose comes back unchanged.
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
        // Reads the caller's matrix once and never changes the stack, so the caller decides where
        // the emitter sits and which way local -Z points. Each slice from pct1 to pct2 writes two
        // ribbons crossed in the XY offset, each with a front and a back face, which is 16
        // vertices per slice.
        Matrix4f mat = stack.method_23760().method_23761();

        for (int i = 0; i < subdivisions; i++) {
            // pct runs from 0 at the emitter to 1 at the tip. With subdivisions = 4 the slices are
            // 0-0.25, 0.25-0.5, 0.5-0.75 and 0.75-1. With subdivisions = 0 the loop body never
            // runs, so the division here is never evaluated.
            float pct1 = (float) i / subdivisions;
            float pct2 = (float) (i + 1) / subdivisions;

            // Depth grows negative, so the tip lands at z = -lengthZ in local space. lengthZ = 2
            // with pct 0.5 places that slice boundary at z = -1.
            float z1 = -lengthZ * pct1;
            float z2 = -lengthZ * pct2;

            // The spiral covers 3.5π radians, or 1.75 turns, from base to tip. swirlOffset
            // separates tendrils drawn side by side (drawHellfireBasaltMeteor passes each
            // tendril's own angle), and timeAngle turns the whole spiral as time advances. At pct
            // = 0.5 the angle is 1.75π plus both offsets.
            float angle1 = (pct1 * (float) (3.5 * Math.PI)) + swirlOffset + timeAngle;
            float angle2 = (pct2 * (float) (3.5 * Math.PI)) + swirlOffset + timeAngle;

            // Radius shrinks with distance and wobbles over time
            float radiusMod1 = startRadius
                    * (1.0f - pct1 * 0.45f)
                    * (1.0f + 0.15f * class_3532.method_15374(timeAngle * 2.0f + pct1 * 6.0f));
            // The first factor shrinks the radius to 55 percent at the tip. The second factor
            // scales it by 1 plus 0.15 times a term that moves with time and with position along
            // the tendril. For example, startRadius 1 at pct 0.5 with that term at 1 gives 1 ×
            // 0.775 × 1.15 ≈ 0.89.
            float radiusMod2 = startRadius
                    * (1.0f - pct2 * 0.45f)
                    * (1.0f + 0.15f * class_3532.method_15374(timeAngle * 2.0f + pct2 * 6.0f));

            // The core point sits at distance radiusMod from the tendril axis at the spiral angle.
            // The ribbon edges are then offset from it diagonally, by the same amount on both X
            // and Y.
            float coreX1 = radiusMod1 * class_3532.method_15362(angle1);
            float coreY1 = radiusMod1 * class_3532.method_15374(angle1);
            float coreX2 = radiusMod2 * class_3532.method_15362(angle2);
            float coreY2 = radiusMod2 * class_3532.method_15374(angle2);

            // Width tapers to point
            float w1 = tendrilWidth * (1.0f - pct1 * 0.70f);
            // Width keeps 30 percent at the tip. tendrilWidth 0.2 gives 0.2 at the base, 0.13
            // halfway along and 0.06 at pct = 1.
            float w2 = tendrilWidth * (1.0f - pct2 * 0.70f);

            // Alpha fades linearly to the tip
            float alpha1 = overallAlpha * (1.0f - pct1);
            // Alpha reaches exactly zero at the far end of the last slice, so the tip blends out.
            // overallAlpha is passed through without clamping.
            float alpha2 = overallAlpha * (1.0f - pct2);

            // Green and blue fade toward the tip
            float r1 = r;
            // Red stays as given, green falls to 40 percent and blue to 10 percent at the tip,
            // shifting the colour toward red along the length. The input (1, 0.8, 0.5) ends as (1,
            // 0.32, 0.05).
            float g1 = g * (1.0f - pct1 * 0.60f);
            float b1 = b * (1.0f - pct1 * 0.90f);
            float r2 = r;
            float g2 = g * (1.0f - pct2 * 0.60f);
            float b2 = b * (1.0f - pct2 * 0.90f);

            // Front face
            buffer.method_22918(mat, coreX1 - w1, coreY1 - w1, z1).method_22915(r1, g1, b1, alpha1).method_1344();
            // The first ribbon spans the (+1, +1) diagonal of the offset. Its corners are the core
            // minus (w, w) and plus (w, w) at both ends of the slice, so it reaches w√2 either
            // side of the core.
            buffer.method_22918(mat, coreX1 + w1, coreY1 + w1, z1).method_22915(r1, g1, b1, alpha1).method_1344();
            buffer.method_22918(mat, coreX2 + w2, coreY2 + w2, z2).method_22915(r2, g2, b2, alpha2).method_1344();
            buffer.method_22918(mat, coreX2 - w2, coreY2 - w2, z2).method_22915(r2, g2, b2, alpha2).method_1344();

            // Back face
            buffer.method_22918(mat, coreX2 - w2, coreY2 - w2, z2).method_22915(r2, g2, b2, alpha2).method_1344();
            // The same four corners in reverse order, so the ribbon can be seen from both sides.
            // The two runs must list identical corners, or the back face would join points the
            // front face does not.
            buffer.method_22918(mat, coreX2 + w2, coreY2 + w2, z2).method_22915(r2, g2, b2, alpha2).method_1344();
            buffer.method_22918(mat, coreX1 + w1, coreY1 + w1, z1).method_22915(r1, g1, b1, alpha1).method_1344();
            buffer.method_22918(mat, coreX1 - w1, coreY1 - w1, z1).method_22915(r1, g1, b1, alpha1).method_1344();

            // Cross axis
            buffer.method_22918(mat, coreX1 - w1, coreY1 + w1, z1).method_22915(r1, g1, b1, alpha1 * 0.85f).method_1344();
            // The second ribbon spans the (-1, +1) diagonal, crossing the first at the core, so
            // the tendril keeps visible width from any viewing angle. It is drawn at 85 percent of
            // the slice alpha so it does not double the brightness where the ribbons overlap.
            buffer.method_22918(mat, coreX1 + w1, coreY1 - w1, z1).method_22915(r1, g1, b1, alpha1 * 0.85f).method_1344();
            buffer.method_22918(mat, coreX2 + w2, coreY2 - w2, z2).method_22915(r2, g2, b2, alpha2 * 0.85f).method_1344();
            buffer.method_22918(mat, coreX2 - w2, coreY2 + w2, z2).method_22915(r2, g2, b2, alpha2 * 0.85f).method_1344();

            // Cross axis back face
            buffer.method_22918(mat, coreX2 - w2, coreY2 + w2, z2).method_22915(r2, g2, b2, alpha2 * 0.85f).method_1344();
            // Reverse-order copy of the cross ribbon, pairing with its front face just as the
            // first ribbon's back face pairs with its own.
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
        // Uses the caller's matrix unchanged. The shape is centred on the local origin, with
        // apexes at ±height on Y and four equator points at distance radius on ±X and ±Z, so
        // radius and height can differ to stretch the diamond. Callers translate to a point first,
        // and the shape is then centred there.
        Matrix4f mat = stack.method_23760().method_23761();

        // The two apexes are symmetric about the origin, which is why drawPrismaticCrystalSpire
        // lifts the shape by its half-height to rest the lower apex on y = 0.
        float topY = height;
        float botY = -height;

        // Equator vertices (4 points of the diamond cross-section)
        float[][] eq = {
                {radius,  0,  0       },
                {0,       0,  radius  },
                {-radius, 0,  0       },
                {0,       0, -radius  }
        };

        // Each pass walks one edge of the equator square, from pa to pb. The modulo wraps index 3
        // back to 0 so the fourth edge closes the loop. Each edge writes eight vertices, 32 for
        // the whole shape.
        for (int i = 0; i < 4; i++) {
            float[] pa = eq[i];
            float[] pb = eq[(i + 1) % 4];

            // Top faces
            buffer.method_22918(mat, 0, topY, 0)
                    .method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
            // These first three vertices (top apex, pa, pb) combine with the five written next, so
            // each edge adds eight vertices and the total stays a multiple of four. The top apex
            // is brightened by 1.1 and the equator points darkened toward the edge, giving each
            // face a gradient.
            buffer.method_22918(mat, pa[0], pa[1], pa[2])
                    .method_22915(r * 0.85f, g * 0.90f, b, a * 0.85f).method_1344();
            buffer.method_22918(mat, pb[0], pb[1], pb[2])
                    .method_22915(r * 0.75f, g * 0.85f, b, a * 0.85f).method_1344();

            // Faces through the bottom tip
            buffer.method_22918(mat, 0, topY, 0)
                    .method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
            // The bottom apex is darker than the top (red 0.70, green 0.80), so the shape shades
            // from a bright top to a dim underside. The pb, pa order here is the reverse of the
            // pa, pb order used for the top faces.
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
        // Reads the caller's matrix once. start and end are already in that local space and are
        // used as they are. A fresh Random is seeded from phaseSeed on every call, so the same
        // seed gives the same bolt on every frame, and callers animate the bolt by changing the
        // seed.
        Matrix4f mat = stack.method_23760().method_23761();

        // Seeded RNG for deterministic jitter
        Random rng = new Random(phaseSeed);

        // The vector from start to end is used both for the length check and to place the
        // straight-line base points. Its length is tested next so that nearly coincident endpoints
        // draw nothing.
        class_243 direction = end.method_1020(start);
        float  length   = (float) direction.method_1033();
        // Returns before the point array is allocated when the endpoints are closer than 0.001
        // units.
        if (length < 0.001f) return;

        // Build segment points with random jitter
        class_243[] pts = new class_243[segments + 1];
        // The endpoints are fixed and only interior points get jitter, so the bolt always touches
        // start and end exactly. With segments = 0 both assignments land on pts[0] and the drawing
        // loop does nothing. A negative segments value throws, either when the array is created or
        // when it is indexed.
        pts[0]        = start;
        pts[segments] = end;

        // Only interior points are placed here. i runs from 1 to segments - 1, each at fraction
        // i/segments along the straight line, so segments = 4 gives jittered points at 25, 50 and
        // 75 percent.
        for (int i = 1; i < segments; i++) {
            float   t    = (float) i / segments;
            class_243 base = start.method_1019(direction.method_1021(t));

            // Random offset on every axis
            double jx = (rng.nextDouble() - 0.5) * jitterAmount;
            // Each axis gets an offset in the range -jitterAmount/2 up to (but not including)
            // +jitterAmount/2, because nextDouble returns a value from 0 up to 1. Three draws per
            // point are taken in x, y, z order, so changing that order or the number of draws
            // changes every bolt produced for a given seed.
            double jy = (rng.nextDouble() - 0.5) * jitterAmount;
            double jz = (rng.nextDouble() - 0.5) * jitterAmount;

            pts[i] = base.method_1031(jx, jy, jz);
        }

        // Draw quads along the jagged spine
        float hw = width * 0.5f; // half-width

        // Each segment between consecutive points becomes two crossed strips, each written front
        // and back, so 16 vertices per segment.
        for (int i = 0; i < segments; i++) {
            class_243 p1 = pts[i];
            class_243 p2 = pts[i + 1];

            class_243 seg  = p2.method_1020(p1);
            // Skips segments too short to normalise reliably. Jitter can bring neighbouring points
            // this close. Skipping one segment leaves a gap in the bolt but does not shift any
            // other segment.
            if (seg.method_1027() < 1e-5) continue;
            seg = seg.method_1029();

            // Perpendicular axes for this segment
            class_243 up  = Math.abs(seg.field_1351) > 0.88
                    ? new class_243(1, 0, 0)
                    : new class_243(0, 1, 0);
            // The helper axis switches to +X when the segment is steep (|y| above 0.88), because a
            // segment almost parallel to +Y would give an almost zero perpendicular. rgt and top
            // both come out at half-width length, at right angles to the segment and to each
            // other.
            class_243 rgt = seg.method_1036(up).method_1029().method_1021(hw);
            class_243 top = seg.method_1036(rgt).method_1029().method_1021(hw);

            // Four corner offsets at each end
            float x1a = (float)p1.field_1352 - (float)rgt.field_1352, y1a = (float)p1.field_1351 - (float)rgt.field_1351, z1a = (float)p1.field_1350 - (float)rgt.field_1350;
            // Corners a and b sit at p minus and plus rgt, and corners c and d at p minus and plus
            // top, at both ends of the segment. With width 0.2 every corner lies 0.1 from the
            // spine.
            float x1b = (float)p1.field_1352 + (float)rgt.field_1352, y1b = (float)p1.field_1351 + (float)rgt.field_1351, z1b = (float)p1.field_1350 + (float)rgt.field_1350;
            float x2b = (float)p2.field_1352 + (float)rgt.field_1352, y2b = (float)p2.field_1351 + (float)rgt.field_1351, z2b = (float)p2.field_1350 + (float)rgt.field_1350;
            float x2a = (float)p2.field_1352 - (float)rgt.field_1352, y2a = (float)p2.field_1351 - (float)rgt.field_1351, z2a = (float)p2.field_1350 - (float)rgt.field_1350;

            float x1c = (float)p1.field_1352 - (float)top.field_1352, y1c = (float)p1.field_1351 - (float)top.field_1351, z1c = (float)p1.field_1350 - (float)top.field_1350;
            float x1d = (float)p1.field_1352 + (float)top.field_1352, y1d = (float)p1.field_1351 + (float)top.field_1351, z1d = (float)p1.field_1350 + (float)top.field_1350;
            float x2d = (float)p2.field_1352 + (float)top.field_1352, y2d = (float)p2.field_1351 + (float)top.field_1351, z2d = (float)p2.field_1350 + (float)top.field_1350;
            float x2c = (float)p2.field_1352 - (float)top.field_1352, y2c = (float)p2.field_1351 - (float)top.field_1351, z2c = (float)p2.field_1350 - (float)top.field_1350;

            // Face along the first perpendicular axis
            buffer.method_22918(mat, x1a, y1a, z1a).method_22915(r, g, b, alpha).method_1344();
            // The first strip spans the rgt axis: a quad through a1, b1, b2, a2, followed by the
            // same corners reversed so it can be seen from both sides.
            buffer.method_22918(mat, x1b, y1b, z1b).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x2b, y2b, z2b).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x2a, y2a, z2a).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x2a, y2a, z2a).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x2b, y2b, z2b).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x1b, y1b, z1b).method_22915(r, g, b, alpha).method_1344();
            buffer.method_22918(mat, x1a, y1a, z1a).method_22915(r, g, b, alpha).method_1344();

            // Face along the second perpendicular axis
            buffer.method_22918(mat, x1c, y1c, z1c).method_22915(r, g, b, alpha).method_1344();
            // The second strip spans the top axis, at right angles to the first, so the bolt keeps
            // visible width even when the first strip is seen edge-on.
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
        // Draws a thin slab ring in local XZ from y = 0.01 up to quadH, followed by notchCount
        // radial marks. spinAngle turns every vertex about the vertical axis without touching the
        // stack. The body always uses 48 segments whatever the radius, so very large rings look
        // more faceted.
        Matrix4f mat = stack.method_23760().method_23761();

        // outerR and innerR sit half the width either side of radius: radius 1 with ringWidth 0.2
        // gives 0.9 to 1.1. If ringWidth is more than twice radius, innerR becomes negative and
        // the inner edge passes to the far side of the centre.
        float outerR = radius + ringWidth * 0.5f;
        float innerR = radius - ringWidth * 0.5f;
        int   segs   = 48;
        // quadH and the 0.01 floor give the slab 0.04 units of thickness. The notch tops are drawn
        // 0.01 above quadH, so they stand just proud of the ring's top face instead of sharing its
        // depth.
        float quadH  = 0.05f; // Height of the ring's top face

        // ── Main ring body ────────────────────────────────────────
        // Dim inner edge → bright outer edge
        for (int i = 0; i < segs; i++) {
            // spinAngle is added in radians to every segment angle, so the whole ring turns as one
            // piece. The 48 segments are 7.5 degrees each.
            float angle1 = spinAngle + (float)(i     * 2 * Math.PI / segs);
            float angle2 = spinAngle + (float)((i+1) * 2 * Math.PI / segs);

            float cos1 = class_3532.method_15362(angle1);
            float sin1 = class_3532.method_15374(angle1);
            float cos2 = class_3532.method_15362(angle2);
            float sin2 = class_3532.method_15374(angle2);

            // Inner edge (dimmer)
            float ix1 = innerR * cos1, iy1 = quadH, iz1 = innerR * sin1;
            // All top-face corners share y = quadH. The inner ones get 0.4 of alpha and the outer
            // ones 0.85, so the ring brightens toward its outer edge.
            float ix2 = innerR * cos2, iy2 = quadH, iz2 = innerR * sin2;
            // Outer edge (brighter)
            float ox1 = outerR * cos1, oy1 = quadH, oz1 = outerR * sin1;
            float ox2 = outerR * cos2, oy2 = quadH, oz2 = outerR * sin2;

            // Top face
            buffer.method_22918(mat, ix1, iy1, iz1).method_22915(r, g, b, alpha * 0.4f).method_1344();
            // The top face is written in the order inner1, outer1, outer2, inner2. The bottom face
            // below lists the same positions in the opposite direction.
            buffer.method_22918(mat, ox1, oy1, oz1).method_22915(r, g, b, alpha * 0.85f).method_1344();
            buffer.method_22918(mat, ox2, oy2, oz2).method_22915(r, g, b, alpha * 0.85f).method_1344();
            buffer.method_22918(mat, ix2, iy2, iz2).method_22915(r, g, b, alpha * 0.4f).method_1344();

            // Bottom face (dimmer from below, gives 3D thickness)
            float ux2 = innerR * cos2, uy2 = 0.01f, uz2 = innerR * sin2;
            // The bottom corners sit at y = 0.01 directly under the top ones. They are declared
            // out of order, but only the order in which they are written below matters.
            float vx1 = outerR * cos1, vy1 = 0.01f, vz1 = outerR * sin1;
            float vx2 = outerR * cos2, vy2 = 0.01f, vz2 = outerR * sin2;
            float ux1 = innerR * cos1, uy1 = 0.01f, uz1 = innerR * sin1;

            // The bottom face is written inner2, outer2, outer1, inner1, the reverse of the top
            // face, so the two faces are wound opposite ways. Its alphas of 0.35 and 0.80 keep it
            // slightly dimmer than the top.
            buffer.method_22918(mat, ux2, uy2, uz2).method_22915(r, g, b, alpha * 0.35f).method_1344();
            buffer.method_22918(mat, vx2, vy2, vz2).method_22915(r, g, b, alpha * 0.80f).method_1344();
            buffer.method_22918(mat, vx1, vy1, vz1).method_22915(r, g, b, alpha * 0.80f).method_1344();
            buffer.method_22918(mat, ux1, uy1, uz1).method_22915(r, g, b, alpha * 0.35f).method_1344();

            // Outer wall
            buffer.method_22918(mat, vx1, vy1, vz1).method_22915(r*1.1f, g*1.1f, b*1.1f, alpha * 0.90f).method_1344();
            // The outer wall joins the bottom and top outer edges and is the brightest part of the
            // ring (colour ×1.1, alpha 0.9). Any channel above about 0.91 in the input is written
            // above 1.0 here.
            buffer.method_22918(mat, ox1, oy1, oz1).method_22915(r*1.1f, g*1.1f, b*1.1f, alpha * 0.90f).method_1344();
            buffer.method_22918(mat, ox2, oy2, oz2).method_22915(r*1.1f, g*1.1f, b*1.1f, alpha * 0.90f).method_1344();
            buffer.method_22918(mat, vx2, vy2, vz2).method_22915(r*1.1f, g*1.1f, b*1.1f, alpha * 0.90f).method_1344();

            // Inner wall
            buffer.method_22918(mat, ux2, uy2, uz2).method_22915(r, g, b, alpha * 0.50f).method_1344();
            // The inner wall joins the inner edges at half alpha. Together with the top, bottom
            // and outer wall it closes the slab on all four sides.
            buffer.method_22918(mat, ix2, iy2, iz2).method_22915(r, g, b, alpha * 0.50f).method_1344();
            buffer.method_22918(mat, ix1, iy1, iz1).method_22915(r, g, b, alpha * 0.50f).method_1344();
            buffer.method_22918(mat, ux1, uy1, uz1).method_22915(r, g, b, alpha * 0.50f).method_1344();
        }

        // ── Rune notch marks ──────────────────────────────────────
        // Short radial quads evenly spaced around the ring
        float notchH = ringWidth * 1.8f; // Radial length of each notch
        // Each notch is a rectangle 2 × notchW wide and notchH long, centred on radius. With
        // ringWidth 0.2 it spans 0.36 radially and overhangs both edges of the ring by 0.08.
        float notchW = 0.04f;            // Half-width
        // notchCount = 0 skips the loop, so the division inside never runs. Otherwise the notches
        // are 2π/notchCount apart and turned by the same spinAngle as the ring, so they stay
        // locked to it.
        for (int n = 0; n < notchCount; n++) {
            float na  = spinAngle + (float)(n * 2 * Math.PI / notchCount);
            float nc  = class_3532.method_15362(na);
            float ns  = class_3532.method_15374(na);
            // (pnc, pns) is the radial direction (nc, ns) turned 90 degrees in XZ, which is the
            // direction along the ring. It is used to give each notch its width.
            float pnc = -ns;
            float pns = nc;

            // Rectangle centered on the ring radius
            float nx1 = (radius - notchH * 0.5f) * nc;
            // These are the inner and outer ends of the notch along the radial direction, each
            // half of notchH from radius.
            float nz1 = (radius - notchH * 0.5f) * ns;
            float nx2 = (radius + notchH * 0.5f) * nc;
            float nz2 = (radius + notchH * 0.5f) * ns;

            // Slightly brighter notches
            float nr = r * 1.2f, ng = g * 1.2f, nb = b * 1.2f;

            // The notch top sits at quadH + 0.01. Its bottom at 0.01 follows with the corners
            // reversed and alpha 0.85. The notch colour is 1.2 times the ring colour, so the marks
            // stand out.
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
        // An open tube of segments side quads around the vertical axis, from y = 0 to height, with
        // no caps. Each quad is written twice in opposite orders. Alpha runs from alphaBase at the
        // bottom ring to 0 at the top, so the column always fades out upward whatever its height.
        Matrix4f mat = stack.method_23760().method_23761();

        for (int i = 0; i < segments; i++) {
            // The angles step by 2π/segments. segments = 8 gives 45-degree facets, so low counts
            // form a visible prism; drawLightningRodCage uses 8 and drawGlacialFrostRampart uses
            // 6.
            float a1 = (float)(i     * 2 * Math.PI / segments);
            float a2 = (float)((i+1) * 2 * Math.PI / segments);

            float x1 = radius * class_3532.method_15362(a1), z1 = radius * class_3532.method_15374(a1);
            float x2 = radius * class_3532.method_15362(a2), z2 = radius * class_3532.method_15374(a2);

            // Bottom = alphaBase, top = 0
            buffer.method_22918(mat, x1, 0,      z1).method_22915(r, g, b, alphaBase).method_1344();
            // The outer order is bottom1, bottom2, top2, top1. Only the bottom pair carries alpha,
            // so the fade depends only on height, not on angle.
            buffer.method_22918(mat, x2, 0,      z2).method_22915(r, g, b, alphaBase).method_1344();
            buffer.method_22918(mat, x2, height, z2).method_22915(r, g, b, 0f).method_1344();
            buffer.method_22918(mat, x1, height, z1).method_22915(r, g, b, 0f).method_1344();

            // Reverse winding
            buffer.method_22918(mat, x1, height, z1).method_22915(r, g, b, 0f).method_1344();
            // The reversed copy lets the tube be seen from inside as well, which matters because
            // it has no caps and a viewer can stand within it.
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
        // Draws only the side surface of a frustum, as segments quads each written in both
        // windings, from baseRadius at y = 0 to tipRadius at y = length. Equal radii give a
        // cylinder and tipRadius 0 closes it to a point. Alpha runs from alphaBase at the base to
        // alphaTip at the top.
        Matrix4f mat = stack.method_23760().method_23761();

        for (int i = 0; i < segments; i++) {
            float a1 = (float)(i     * 2 * Math.PI / segments);
            float a2 = (float)((i+1) * 2 * Math.PI / segments);
            float c1 = class_3532.method_15362(a1), s1 = class_3532.method_15374(a1);
            float c2 = class_3532.method_15362(a2), s2 = class_3532.method_15374(a2);

            // The base and tip rings use the same angles, so each side quad joins matching points
            // and stays flat. tipRadius 0.25 with baseRadius 1 makes the top ring a quarter the
            // size of the base.
            float bx1 = baseRadius * c1, bz1 = baseRadius * s1;
            float bx2 = baseRadius * c2, bz2 = baseRadius * s2;
            float tx1 = tipRadius * c1, tz1 = tipRadius * s1;
            float tx2 = tipRadius * c2, tz2 = tipRadius * s2;

            // Front face
            buffer.method_22918(mat, bx1, 0,      bz1).method_22915(r, g, b, alphaBase).method_1344();
            // The front quad runs base1, base2, tip2, tip1. The back quad below lists the same
            // points in reverse.
            buffer.method_22918(mat, bx2, 0,      bz2).method_22915(r, g, b, alphaBase).method_1344();
            buffer.method_22918(mat, tx2, length, tz2).method_22915(r, g, b, alphaTip).method_1344();
            buffer.method_22918(mat, tx1, length, tz1).method_22915(r, g, b, alphaTip).method_1344();

            // Back face
            buffer.method_22918(mat, tx1, length, tz1).method_22915(r, g, b, alphaTip).method_1344();
            // The same corners in reverse, so the cone shows from inside as well as outside.
            buffer.method_22918(mat, tx2, length, tz2).method_22915(r, g, b, alphaTip).method_1344();
            buffer.method_22918(mat, bx2, 0,      bz2).method_22915(r, g, b, alphaBase).method_1344();
            buffer.method_22918(mat, bx1, 0,      bz1).method_22915(r, g, b, alphaBase).method_1344();
        }
    }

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
        // Unlike most of the primitives, this one changes the stack. It saves it, applies three
        // rotations, reads the resulting matrix and restores the stack at the end, so the caller's
        // pose is left as it was. Passing 0 for all three angles gives a flat ring in the caller's
        // XZ plane; many composites call it that way after rotating the stack themselves.
        matrices.method_22903();

        // Tilt + spin, angles in degrees.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(tiltX));
        // Each rotation is composed onto the ones before it, so the vertices are spun first, then
        // tilted by tiltZ, then by tiltX. Reordering these calls changes which way the tilt leans
        // once spin is nonzero.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(tiltZ));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(spinY));

        Matrix4f mat = matrices.method_23760().method_23761();

        for (int i = 0; i < segments; i++) {
            // segments only sets how smooth the ring is. The inner and outer edges share the same
            // angles, so each segment is a flat trapezoid from rInner to rOuter.
            float a1 = (float)(i     * 2.0 * Math.PI / segments);
            float a2 = (float)((i+1) * 2.0 * Math.PI / segments);
            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);

            // Inner lip (bright, opaque) then outer edge (dim, transparent).
            consumer.method_22918(mat, cos1 * rInner, 0, sin1 * rInner).method_22915(r * 1.3f, g * 1.1f, b * 1.3f, a).method_1344();
            // Outer vertices get alpha 0 and the colour scaled by (0.4, 0.1, 0.8); inner ones get
            // a and (1.3, 1.1, 1.3). With r = g = b = 1 the inner edge is written as (1.3, 1.1,
            // 1.3), above 1.0, while the outer edge shifts toward purple as it fades out.
            consumer.method_22918(mat, cos1 * rOuter, 0, sin1 * rOuter).method_22915(r * 0.4f, g * 0.1f, b * 0.8f, 0f).method_1344();
            consumer.method_22918(mat, cos2 * rOuter, 0, sin2 * rOuter).method_22915(r * 0.4f, g * 0.1f, b * 0.8f, 0f).method_1344();
            consumer.method_22918(mat, cos2 * rInner, 0, sin2 * rInner).method_22915(r * 1.3f, g * 1.1f, b * 1.3f, a).method_1344();

            // Reverse winding so the disc is drawn from both sides.
            consumer.method_22918(mat, cos2 * rInner, 0, sin2 * rInner).method_22915(r * 1.3f, g * 1.1f, b * 1.3f, a).method_1344();
            // A mirror copy in the order inner2, outer2, outer1, inner1, so each segment writes
            // eight vertices in total.
            consumer.method_22918(mat, cos2 * rOuter, 0, sin2 * rOuter).method_22915(r * 0.4f, g * 0.1f, b * 0.8f, 0f).method_1344();
            consumer.method_22918(mat, cos1 * rOuter, 0, sin1 * rOuter).method_22915(r * 0.4f, g * 0.1f, b * 0.8f, 0f).method_1344();
            consumer.method_22918(mat, cos1 * rInner, 0, sin1 * rInner).method_22915(r * 1.3f, g * 1.1f, b * 1.3f, a).method_1344();
        }

        // Restores the stack saved on entry. Composites such as drawSpinningPlasmaCore call this
        // inside their own save and restore and depend on it returning the stack at the depth it
        // found it.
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
        // Builds latitude bands (stacks) by longitude slices, writing each cell once outward and
        // once reversed, so a call writes stacks × slices × 8 vertices: 8 and 12 give 768. Nothing
        // is pushed, and the sphere is centred on the caller's current origin, which is why
        // composites translate before calling it.
        Matrix4f mat = matrices.method_23760().method_23761();

        for (int i = 0; i < stacks; i++) {
            // phi runs from 0 at the +Y pole to π at the -Y pole in stacks equal steps. y1 and y2
            // are the heights of the two latitude rings and r1 and r2 their radii, so the cells of
            // the first and last band meet at a pole point.
            float phi1 = 3.1415927f * i      / stacks;
            float phi2 = 3.1415927f * (i+1)  / stacks;
            float y1   = radius * class_3532.method_15362(phi1);
            float r1   = radius * class_3532.method_15374(phi1);
            float y2   = radius * class_3532.method_15362(phi2);
            float r2   = radius * class_3532.method_15374(phi2);

            for (int j = 0; j < slices; j++) {
                // theta sweeps the full circle in slices equal steps for every band. 6.2831855 is
                // the float for 2π, matching the 3.1415927 used for phi.
                float theta1 = 6.2831855f * j       / slices;
                float theta2 = 6.2831855f * (j + 1) / slices;
                float x11 = r1 * class_3532.method_15362(theta1), z11 = r1 * class_3532.method_15374(theta1);
                float x12 = r1 * class_3532.method_15362(theta2), z12 = r1 * class_3532.method_15374(theta2);
                float x21 = r2 * class_3532.method_15362(theta1), z21 = r2 * class_3532.method_15374(theta1);
                float x22 = r2 * class_3532.method_15362(theta2), z22 = r2 * class_3532.method_15374(theta2);

                // Outward-winding pass.
                consumer.method_22918(mat, x11, y1, z11).method_22915(r, g, b, a).method_1344();
                // The outer pass lists the corners (band 1, slice 1), (1, 2), (2, 2), (2, 1). The
                // inner pass below lists the same four in the opposite direction.
                consumer.method_22918(mat, x12, y1, z12).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x22, y2, z22).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x21, y2, z21).method_22915(r, g, b, a).method_1344();

                // Inward-winding pass for the interior view.
                consumer.method_22918(mat, x21, y2, z21).method_22915(r*0.9f, g*0.9f, b*0.9f, a*0.85f).method_1344();
                // The inner copy is 0.9 as bright and 0.85 as opaque, so the shell seen from
                // inside looks a little dimmer than from outside.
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
        // Draws a raised ring in local XZ that rises from rInner at y = 0 to a crest at the middle
        // radius and falls back to rOuter. Each segment writes the inner slope and the outer
        // slope, each as a quad plus its reverse, which is 16 vertices.
        Matrix4f mat = matrices.method_23760().method_23761();

        // Clamped at zero so that a thickness larger than radius gives a filled disc instead of a
        // ring folded through the centre. drawHealingLotusSpring passes thickness equal to radius
        // and gets exactly that.
        float rInner = Math.max(0f, radius - thickness);
        float rOuter = radius;
        float rMid = (rInner + rOuter) * 0.5f;
        // The crest rises to 28 percent of thickness but never above 0.22: thickness 0.5 gives
        // 0.14, and thickness 2 gives 0.22.
        float crestH = Math.min(0.22f, thickness * 0.28f);

        for (int i = 0; i < segments; i++) {
            float a1 = (float)(i     * 2.0 * Math.PI / segments);
            float a2 = (float)((i+1) * 2.0 * Math.PI / segments);
            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);

            // Faint inner floor, bright lifted crest in the middle, dimmer outer edge.
            consumer.method_22918(mat, cos1 * rInner, 0,          sin1 * rInner).method_22915(r, g, b, a * 0.10f).method_1344();
            // The inner slope runs from a faint floor (alpha 0.10) up to the crest, which has full
            // alpha and 1.2 times the colour.
            consumer.method_22918(mat, cos1 * rMid,  crestH,      sin1 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cos2 * rMid,  crestH,      sin2 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cos2 * rInner, 0,          sin2 * rInner).method_22915(r, g, b, a * 0.10f).method_1344();

            // The reverse of the inner slope, so it shows from below as well as from above.
            consumer.method_22918(mat, cos2 * rInner, 0,          sin2 * rInner).method_22915(r, g, b, a * 0.10f).method_1344();
            consumer.method_22918(mat, cos2 * rMid,   crestH,      sin2 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cos1 * rMid,   crestH,      sin1 * rMid).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cos1 * rInner, 0,          sin1 * rInner).method_22915(r, g, b, a * 0.10f).method_1344();

            // The outer slope runs from the crest down to rOuter at alpha 0.75, then repeats in
            // reverse. The outer edge stays visible while the inner edge is nearly transparent, so
            // the ring reads as fading toward its centre.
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
        // An arc of a fixed 24 segments centred on +X and spanning arcRadians in total. Width and
        // lift both follow a taper factor that is 0 at both ends and largest in the middle, so the
        // blade closes to a point at each tip.
        Matrix4f mat = matrices.method_23760().method_23761();

        int segments = 24;
        // Starting at minus half the arc keeps the sweep symmetric about +X: arcRadians = π/2
        // covers -45 to +45 degrees.
        float startAngle = -arcRadians * 0.5f;

        for (int i = 0; i < segments; i++) {
            float t1 = (float) i       / segments;
            float t2 = (float)(i + 1)  / segments;
            // The taper is taken at t·π. Its argument is 0 at the first end and π at the last, and
            // at the middle it gives the widest, highest part of the blade.
            float taper1 = class_3532.method_15374(t1 * 3.1415927f);
            float taper2 = class_3532.method_15374(t2 * 3.1415927f);

            float a1 = startAngle + t1 * arcRadians;
            float a2 = startAngle + t2 * arcRadians;

            float cos1 = class_3532.method_15362(a1), sin1 = class_3532.method_15374(a1);
            float cos2 = class_3532.method_15362(a2), sin2 = class_3532.method_15374(a2);

            // The inner and outer radii open evenly around radius by half the tapered width.
            // bladeWidth 0.4 with a taper of 1 gives radius ± 0.2, and both collapse onto radius
            // at the tips.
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
            // The front pass lifts the outer edge by spineH while the inner edge stays at y = 0.
            // The inner colour is darker (0.6, 0.8, 1) and only 35 percent as opaque, so the
            // bright outer edge reads as the cutting side.
            consumer.method_22918(mat, cos1 * rOuter1, spineH1, sin1 * rOuter1).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * taper1).method_1344();
            consumer.method_22918(mat, cos2 * rOuter2, spineH2, sin2 * rOuter2).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * taper2).method_1344();
            consumer.method_22918(mat, cos2 * rInner2, 0, sin2 * rInner2).method_22915(r * 0.6f, g * 0.8f, b,         a * 0.35f * taper2).method_1344();

            // Back pass (mirrored lower spine) so the slash reads from behind too.
            consumer.method_22918(mat, cos2 * rInner2, 0, sin2 * rInner2).method_22915(r * 0.6f, g * 0.8f, b,         a * 0.35f * taper2).method_1344();
            // The back pass drops the outer edge to -spineH. The two passes therefore form a
            // shallow V along the outer edge instead of lying on top of each other.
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
        // Each disc gets its own save, rotate and restore block so its rotations do not carry into
        // the next disc. The core sphere is drawn first without a block because it does not change
        // the stack. The first disc spins about the vertical axis at 45 degrees per unit of
        // spinTime.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(spinTime * 45f));
        // Each disc passes zeros for drawAccretionDisc's own angles and relies on the rotations
        // applied here. With radius 1 the three bands are 0.85-1.15, 0.75-1.05 and 0.65-0.95, so
        // they overlap around the 0.55 core.
        drawAccretionDisc(matrices, consumer, radius * 0.85f, radius * 1.15f, 0f, 0f, 0f, 24, r, g, b, a * 0.85f);
        matrices.method_22909();

        matrices.method_22903();
        // A fixed 65-degree X tilt, then a rotation about Z that changes with spinTime. Z lies in
        // the flat disc's own plane, so this disc tumbles end over end instead of turning flat.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(65f));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-spinTime * 35f));
        drawAccretionDisc(matrices, consumer, radius * 0.75f, radius * 1.05f, 0f, 0f, 0f, 20, r * 0.9f, g * 0.9f, b * 1.1f, a * 0.75f);
        matrices.method_22909();

        matrices.method_22903();
        // A fixed -45-degree Z tilt, then a spin about the vertical axis that acts on the vertices
        // first. This disc turns within its own tilted plane at 28 degrees per unit.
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
        // A six-sided crystal along local Z: an apex at +length/2, a shoulder ring of radius
        // tipRadius at 0.2 × length, and a base ring of radius baseRadius at -length/2, then three
        // fins behind the base. No face is written twice, and callers rotate the stack to aim it.
        Matrix4f mat = matrices.method_23760().method_23761();

        // length 1 puts the apex at z = 0.5, the shoulder at 0.2 and the base at -0.5, so the
        // front section is 0.3 long and the rear section 0.7.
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
            // The upper faces are apex, shoulder i, shoulder i+1 and the apex again: a triangle
            // padded to four vertices. The apex colour is 1.25 times the input.
            consumer.method_22918(mat, x1, y1, zMid).method_22915(r*0.85f, g*0.95f, b,     a*0.9f).method_1344();
            consumer.method_22918(mat, x2, y2, zMid).method_22915(r*0.75f, g*0.85f, b,     a*0.85f).method_1344();
            consumer.method_22918(mat, 0,  0, zTip).method_22915(r*1.25f, g*1.25f, b*1.25f, a).method_1344();

            // Lower cone: from shoulder to base
            float xb1 = baseRadius * class_3532.method_15362(a1);
            float yb1 = baseRadius * class_3532.method_15374(a1);
            float xb2 = baseRadius * class_3532.method_15362(a2);
            float yb2 = baseRadius * class_3532.method_15374(a2);
            // The lower faces join the shoulder ring to the base ring. When baseRadius is smaller
            // than tipRadius the crystal narrows toward the back, as every caller in the file
            // arranges.
            consumer.method_22918(mat, x1,  y1,  zMid).method_22915(r*0.85f, g*0.95f, b,     a*0.9f).method_1344();
            consumer.method_22918(mat, xb1, yb1, zBase).method_22915(r*0.60f, g*0.75f, b,     a*0.75f).method_1344();
            consumer.method_22918(mat, xb2, yb2, zBase).method_22915(r*0.55f, g*0.70f, b,     a*0.75f).method_1344();
            consumer.method_22918(mat, x2,  y2,  zMid).method_22915(r*0.75f, g*0.85f, b,     a*0.85f).method_1344();
        }

        // Trailing fins — three quick fans of quads trailing the base.
        float finLen = length * 0.25f;
        // Each fin reaches 2.2 × baseRadius sideways and 0.25 × length along Z. A fin is a
        // triangle (front point, side point, rear point) with the front point repeated to make
        // four vertices.
        float finWidth = baseRadius * 2.2f;
        for (int f = 0; f < 3; f++) {
            // The fins sit at 0, 120 and 240 degrees, fixed to the local frame instead of
            // following any spin argument.
            float fAng = (float)(f * 2.0 * Math.PI / 3.0);
            float fx = class_3532.method_15362(fAng) * finWidth;
            float fy = class_3532.method_15374(fAng) * finWidth;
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
        // Lifts the two rings 0.05 before drawing them so they sit just above the base of the
        // columns, which start at y = 0. Both cylinders are drawn before the save because they do
        // not change the stack. The inner column uses 0.45 × radius with 16 segments, the sheath
        // uses the full radius with 24.
        matrices.method_22904(0.0, 0.05, 0.0);
        // spin is scaled to 0.04 and -0.03 radians per unit, so the two rings turn in opposite
        // directions at different rates. Radius 1 places them at 1.4 and 2.2, well outside the
        // sheath.
        drawRunicGroundRing(matrices, consumer,
            radius * 1.40f, 0.18f,
            spin * 0.04f,
            12,
            r, g, b, a * 0.85f);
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
        // Draws a 16 × 12 grid across X and up Y, bent toward +Z by a swell envelope and rippled
        // along X by time. Each cell writes a front quad and a back quad offset by the wave
        // thickness, and top-row cells add a lip joining the two, so a call writes 16 × 12 × 8 +
        // 16 × 4 = 1600 vertices.
        Matrix4f mat = matrices.method_23760().method_23761();

        int slicesX = 16;
        int slicesY = 12;
        float waveThick = 0.22f;

        for (int i = 0; i < slicesX; i++) {
            // The X fractions run from -0.5 to 0.5, so the wave is centred on the origin: width 4
            // spans x = -2 to 2.
            float tx1 = (float) i       / slicesX - 0.5f;
            float tx2 = (float)(i + 1)  / slicesX - 0.5f;
            float x1 = tx1 * width;
            float x2 = tx2 * width;

            for (int j = 0; j < slicesY; j++) {
                float ty1 = (float) j       / slicesY;
                float ty2 = (float)(j + 1)  / slicesY;
                // The Y fractions run from 0 at the ground to 1 at height.
                float y1  = ty1 * height;
                float y2  = ty2 * height;

                // Swell of the wave front — sine envelope that peaks around
                // two thirds of the height, plus a small ripple along X.
                float envelope1 = class_3532.method_15374(ty1 * 3.1415927f * 0.75f);
                // The envelope is taken at 0.75π times the row fraction. curveDepth scales how far
                // that row is pushed toward +Z. The ripple adds up to 0.15 times a term whose
                // phase moves with time and with the column position.
                float envelope2 = class_3532.method_15374(ty2 * 3.1415927f * 0.75f);
                float z1 = envelope1 * curveDepth + 0.15f * class_3532.method_15374(time + tx1 * 4f);
                float z2 = envelope2 * curveDepth + 0.15f * class_3532.method_15374(time + tx2 * 4f);

                // Height-graded alpha: more transparent toe at ground, opaque toward the top.
                float alphaTop    = a * (0.4f + 0.6f * ty1);
                // Alpha rises linearly from 40 percent at the ground to full at the crest: ty =
                // 0.5 gives 0.7 × a.
                float alphaTop2   = a * (0.4f + 0.6f * ty2);

                // Front (bright foam crest)
                consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, alphaTop).method_1344();
                // The front face uses alphaTop for the bottom pair of corners and a brighter
                // colour with alphaTop2 for the top pair, so each cell brightens upward.
                consumer.method_22918(mat, x2, y1, z1).method_22915(r, g, b, alphaTop).method_1344();
                consumer.method_22918(mat, x2, y2, z2).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, alphaTop2).method_1344();
                consumer.method_22918(mat, x1, y2, z2).method_22915(r * 1.2f, g * 1.1f, b * 1.3f, alphaTop2).method_1344();

                // Back face, offset by the wave thickness (thinner toward the top).
                consumer.method_22918(mat, x1, y2, z2 - waveThick * (1f - ty2 * 0.4f)).method_22915(r * 0.8f, g * 0.9f, b * 1.1f, alphaTop2 * 0.85f).method_1344();
                // The back face sits waveThick behind the front, shrinking to 60 percent of that
                // (0.132) at the top row. Its corners run top to bottom, the reverse of the
                // front's order.
                consumer.method_22918(mat, x2, y2, z2 - waveThick * (1f - ty2 * 0.4f)).method_22915(r * 0.8f, g * 0.9f, b * 1.1f, alphaTop2 * 0.85f).method_1344();
                consumer.method_22918(mat, x2, y1, z1 - waveThick * (1f - ty1 * 0.4f)).method_22915(r * 0.7f, g * 0.8f, b,         alphaTop * 0.75f).method_1344();
                consumer.method_22918(mat, x1, y1, z1 - waveThick * (1f - ty1 * 0.4f)).method_22915(r * 0.7f, g * 0.8f, b,         alphaTop * 0.75f).method_1344();

                // Foam lip at the top of the wave (last row only).
                if (j == slicesY - 1) {
                    // Only the last row adds the lip: a horizontal quad at the crest height y2
                    // that bridges the front and back faces so the top edge looks solid.
                    float zLip = z2;
                    consumer.method_22918(mat, x1, y2, zLip).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, alphaTop2).method_1344();
                    consumer.method_22918(mat, x2, y2, zLip).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, alphaTop2).method_1344();
                    consumer.method_22918(mat, x2, y2, zLip - waveThick * (1f - ty2 * 0.4f)).method_22915(r * 1.1f, g * 1.2f, b * 1.3f, alphaTop2 * 0.9f).method_1344();
                    consumer.method_22918(mat, x1, y2, zLip - waveThick * (1f - ty2 * 0.4f)).method_22915(r * 1.1f, g * 1.2f, b * 1.3f, alphaTop2 * 0.9f).method_1344();
                }
            }
        }
    }

    /**
     * A sphere scaled by pulse at the origin, then two octahedra, each in its own save, rotate and
     * restore block, turned by pulse in opposite directions and tilted by fixed angles. pulse both
     * scales the core (size 1 with pulse 1.1 gives a radius of 0.495) and drives the rotations, so
     * the shells turn as the core throbs.
     */
    public static void drawMagmaFissureCore(class_4587 matrices, class_4588 consumer, float size, float pulse, float r, float g, float b, float a) {
        // The colour is weighted 1.3, 0.8 and 0.1 of the caller's channels, shifting it toward
        // orange-red, with blue almost removed.
        drawSphere(matrices, consumer, size * 0.45f * pulse, 8, 12, r * 1.3f, g * 0.8f, b * 0.1f, a);

        matrices.method_22903();
        // 15 degrees of rotation per unit of pulse. drawHellfireBasaltMeteor passes 1 plus a small
        // term, so the shells rock by only a few degrees around 15.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(pulse * 15.0f));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(20.0f));
        drawCrystallineOctahedron(matrices, consumer, size * 0.85f, size * 1.1f, r * 0.7f, g * 0.25f, b * 0.05f, a * 0.9f);
        matrices.method_22909();

        matrices.method_22903();
        // The second shell turns the opposite way and is tilted about Z instead of X, so the two
        // shells never sit in line with each other.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-pulse * 20.0f));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(35.0f));
        drawCrystallineOctahedron(matrices, consumer, size * 0.75f, size * 0.95f, r * 0.5f, g * 0.15f, 0.0f, a * 0.85f);
        matrices.method_22909();
    }

    /**
     * A sphere for the head, a small octahedron lowered and pushed forward beneath it, and three
     * tiny octahedra circling at 0.75 × scale. Each child shape is placed in its own save,
     * translate and restore block, so the offsets never add up.
     */
    public static void drawNecroticSkullSigil(class_4587 matrices, class_4588 consumer, float scale, float time, float r, float g, float b, float a) {
        matrices.method_23760().method_23761();
        drawSphere(matrices, consumer, scale * 0.42f, 6, 8, r, g, b, a * 0.85f);

        matrices.method_22903();
        // Moves down 0.28 × scale and forward 0.06 × scale. With scale 1 the lower shape's centre
        // is about 0.29 from the head's centre, inside the 0.42 sphere.
        matrices.method_46416(0.0f, -scale * 0.28f, scale * 0.06f);
        drawCrystallineOctahedron(matrices, consumer, scale * 0.24f, scale * 0.20f, r * 0.8f, g * 0.8f, b * 0.8f, a * 0.9f);
        matrices.method_22909();

        float wispRadius = scale * 0.75f;
        for (int w = 0; w < 3; w++) {
            // The wisps are 120 degrees apart and orbit at 2.5 radians per unit of time. Their
            // heights bob at a separate rate of 3.0 offset by the wisp index, so they rise and
            // fall out of step with each other.
            float ang = time * 2.5f + (float) (w * 2 * Math.PI / 3.0);
            float wx = class_3532.method_15362(ang) * wispRadius;
            float wy = class_3532.method_15374(time * 3.0f + w) * 0.15f * scale;
            float wz = class_3532.method_15374(ang) * wispRadius;

            matrices.method_22903();
            matrices.method_46416(wx, wy, wz);
            drawCrystallineOctahedron(matrices, consumer, scale * 0.08f, scale * 0.12f, r * 1.3f, g * 1.3f, b * 1.3f, a);
            matrices.method_22909();
        }
    }

    /**
     * A thin flat ring in XZ between y = 0.010 and 0.035, teeth pointing outward from it, and a
     * hand from the centre, all turned by spinAngle without touching the stack. The ring writes 12
     * vertices per segment (top, bottom and outer wall) over a fixed 36 segments.
     */
    public static void drawClockworkCogRing(class_4587 matrices, class_4588 consumer, float radius, float thickness, int teeth, float spinAngle, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // rIn and rOut sit either side of radius: radius 1 with thickness 0.2 gives 0.9 to 1.1,
        // and the teeth then start at 1.1.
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

            // The top face is at topY, with the inner edge darker (0.7) than the outer (0.9).
            consumer.method_22918(mat, cos1 * rIn, topY, sin1 * rIn).method_22915(r * 0.7f, g * 0.7f, b * 0.7f, a * 0.6f).method_1344();
            consumer.method_22918(mat, cos1 * rOut, topY, sin1 * rOut).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.9f).method_1344();
            consumer.method_22918(mat, cos2 * rOut, topY, sin2 * rOut).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.9f).method_1344();
            consumer.method_22918(mat, cos2 * rIn, topY, sin2 * rIn).method_22915(r * 0.7f, g * 0.7f, b * 0.7f, a * 0.6f).method_1344();
            // The bottom face is at botY, with its corners in the reverse order of the top face.
            consumer.method_22918(mat, cos2 * rIn, botY, sin2 * rIn).method_22915(r * 0.6f, g * 0.6f, b * 0.6f, a * 0.55f).method_1344();
            consumer.method_22918(mat, cos2 * rOut, botY, sin2 * rOut).method_22915(r * 0.8f, g * 0.8f, b * 0.8f, a * 0.85f).method_1344();
            consumer.method_22918(mat, cos1 * rOut, botY, sin1 * rOut).method_22915(r * 0.8f, g * 0.8f, b * 0.8f, a * 0.85f).method_1344();
            consumer.method_22918(mat, cos1 * rIn, botY, sin1 * rIn).method_22915(r * 0.6f, g * 0.6f, b * 0.6f, a * 0.55f).method_1344();
            // The outer wall runs from botY up to topY and is the brightest band, ×1.2 at the top
            // edge.
            consumer.method_22918(mat, cos1 * rOut, botY, sin1 * rOut).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.8f).method_1344();
            consumer.method_22918(mat, cos2 * rOut, botY, sin2 * rOut).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.8f).method_1344();
            consumer.method_22918(mat, cos2 * rOut, topY, sin2 * rOut).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, cos1 * rOut, topY, sin1 * rOut).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
        }

        // Each tooth extends 1.2 × thickness past the rim and spans 0.45 × π/teeth either side of
        // its centre angle, so it fills 45 percent of its slot: 12 teeth at 30 degrees apiece are
        // each 13.5 degrees wide. With teeth = 0 this angle is infinite, but the tooth loop below
        // never runs.
        float toothLen = thickness * 1.2f;
        float toothWidthAng = (float) (Math.PI / teeth) * 0.45f;
        // The tooth slab is raised 0.005 above the ring slab, from 0.015 to 0.040.
        float toothTopY = 0.040f;
        float toothBotY = 0.015f;

        for (int t = 0; t < teeth; t++) {
            float centerAng = (float) (t * 2 * Math.PI / teeth) + spinAngle;
            float ca1 = centerAng - toothWidthAng;
            float ca2 = centerAng + toothWidthAng;
            float c1Cos = class_3532.method_15362(ca1), c1Sin = class_3532.method_15374(ca1);
            float c2Cos = class_3532.method_15362(ca2), c2Sin = class_3532.method_15374(ca2);
            float rTip = rOut + toothLen;

            // Each tooth writes its top face, its bottom face reversed, then its outer tip wall,
            // 12 vertices in all.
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
        // The hand's angle is 2.5 × spinAngle with no fixed offset: spinAngle 1 turns the ring by
        // 1 radian and the hand by 2.5. The hand reaches 85 percent of radius, inside the teeth.
        float hCos = class_3532.method_15362(spinAngle * 2.5f) * handLen;
        float hSin = class_3532.method_15374(spinAngle * 2.5f) * handLen;

        // Hand as a tapered quad on the top face, then on the bottom face
        consumer.method_22918(mat, 0.0f, 0.045f, 0.0f).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();
        consumer.method_22918(mat, hCos, 0.045f, hSin).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
        // The third corner is the tip pulled back to 90 percent and pushed sideways by 8 percent
        // of the hand length, with alpha 0. The centre is repeated as the fourth corner, so the
        // hand is a narrow triangle that fades along its trailing side.
        consumer.method_22918(mat, hCos * 0.9f - hSin * 0.08f, 0.045f, hSin * 0.9f + hCos * 0.08f).method_22915(r, g, b, 0.0f).method_1344();
        consumer.method_22918(mat, 0.0f, 0.045f, 0.0f).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();

        // The same triangle at y = 0.015 with its middle corners swapped, so the underside is
        // wound the other way.
        consumer.method_22918(mat, 0.0f, 0.015f, 0.0f).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();
        consumer.method_22918(mat, hCos * 0.9f - hSin * 0.08f, 0.015f, hSin * 0.9f + hCos * 0.08f).method_22915(r, g, b, 0.0f).method_1344();
        consumer.method_22918(mat, hCos, 0.015f, hSin).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
        consumer.method_22918(mat, 0.0f, 0.015f, 0.0f).method_22915(r * 1.4f, g * 1.4f, b * 1.4f, a).method_1344();
    }

    /**
     * Four coloured ribbons wound around the straight line from start to end, a quarter turn
     * apart, 32 steps each, written double-sided. The strand colours are fixed in the table below;
     * only alpha comes from the caller.
     */
    public static void drawPrismaticQuadHelix(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float radius, float time, float alpha) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        // Returns before anything is normalised when the endpoints are closer than 0.01.
        if (len < 0.01f) return;
        class_243 normDir = dir.method_1029();

        // The same steep-axis switch as the lightning arc: +X as the helper for near-vertical
        // beams, +Y otherwise, so perpU and perpV both come out at right angles to the beam.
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
            // Strand phases are 0, π/2, π and 3π/2 for h = 0 to 3.
            float phase = (float) (h * Math.PI * 0.5);
            float[] c = colors[h];

            for (int i = 0; i < steps; i++) {
                // Positions move along the unnormalised dir, so t = 1 lands exactly on end.
                float t1 = (float) i / steps;
                float t2 = (float) (i + 1) / steps;

                class_243 p1 = start.method_1019(dir.method_1021(t1));
                class_243 p2 = start.method_1019(dir.method_1021(t2));

                // Three full turns along the beam
                float ang1 = (t1 * 18.849556f) + phase + (time * 4.0f);
                // 18.849556 is 6π, so each strand makes three turns over the beam; time × 4 spins
                // all four together.
                float ang2 = (t2 * 18.849556f) + phase + (time * 4.0f);

                float cos1 = class_3532.method_15362(ang1) * radius;
                float sin1 = class_3532.method_15374(ang1) * radius;
                float cos2 = class_3532.method_15362(ang2) * radius;
                float sin2 = class_3532.method_15374(ang2) * radius;

                // off is the strand's offset from the axis at distance radius. rib points the same
                // way at 0.35 × radius, so each ribbon's width lies along the radial direction,
                // from 0.65 to 1.35 times radius.
                class_243 off1 = perpU.method_1021(cos1).method_1019(perpV.method_1021(sin1));
                class_243 off2 = perpU.method_1021(cos2).method_1019(perpV.method_1021(sin2));
                class_243 rib1 = off1.method_1029().method_1021(radius * 0.35f);
                class_243 rib2 = off2.method_1029().method_1021(radius * 0.35f);

                float v1xL = (float)(p1.field_1352 + off1.field_1352 - rib1.field_1352); float v1yL = (float)(p1.field_1351 + off1.field_1351 - rib1.field_1351); float v1zL = (float)(p1.field_1350 + off1.field_1350 - rib1.field_1350);
                float v1xR = (float)(p1.field_1352 + off1.field_1352 + rib1.field_1352); float v1yR = (float)(p1.field_1351 + off1.field_1351 + rib1.field_1351); float v1zR = (float)(p1.field_1350 + off1.field_1350 + rib1.field_1350);

                float v2xR = (float)(p2.field_1352 + off2.field_1352 + rib2.field_1352); float v2yR = (float)(p2.field_1351 + off2.field_1351 + rib2.field_1351); float v2zR = (float)(p2.field_1350 + off2.field_1350 + rib2.field_1350);
                float v2xL = (float)(p2.field_1352 + off2.field_1352 - rib2.field_1352); float v2yL = (float)(p2.field_1351 + off2.field_1351 - rib2.field_1351); float v2zL = (float)(p2.field_1350 + off2.field_1350 - rib2.field_1350);

                // The left corners take the strand colour and the right corners 1.2 times it at
                // 0.9 alpha, shading each ribbon across its width.
                consumer.method_22918(mat, v1xL, v1yL, v1zL).method_22915(c[0], c[1], c[2], alpha).method_1344();
                consumer.method_22918(mat, v1xR, v1yR, v1zR).method_22915(c[0]*1.2f, c[1]*1.2f, c[2]*1.2f, alpha*0.9f).method_1344();
                consumer.method_22918(mat, v2xR, v2yR, v2zR).method_22915(c[0]*1.2f, c[1]*1.2f, c[2]*1.2f, alpha*0.9f).method_1344();
                consumer.method_22918(mat, v2xL, v2yL, v2zL).method_22915(c[0], c[1], c[2], alpha).method_1344();

                // A reverse pass over the same four corners, so each ribbon shows from both sides.
                consumer.method_22918(mat, v2xL, v2yL, v2zL).method_22915(c[0], c[1], c[2], alpha).method_1344();
                consumer.method_22918(mat, v2xR, v2yR, v2zR).method_22915(c[0]*1.2f, c[1]*1.2f, c[2]*1.2f, alpha*0.9f).method_1344();
                consumer.method_22918(mat, v1xR, v1yR, v1zR).method_22915(c[0]*1.2f, c[1]*1.2f, c[2]*1.2f, alpha*0.9f).method_1344();
                consumer.method_22918(mat, v1xL, v1yL, v1zL).method_22915(c[0], c[1], c[2], alpha).method_1344();
            }
        }
    }

    // ------------------------------------------------------------------
    // Wind Wall Renderer
    // ------------------------------------------------------------------

    public static void drawWindwallMesh(class_4587 matrices, class_4588 consumer,
                                         float width, float height, float curvature, float time,
                                         float r, float g, float b, float a) {
        // Builds the wall in three layers: a thick 20 × 14 grid bowed back toward -Z at its ends,
        // five white horizontal streaks sliding across it with time, and two spiralling streams at
        // the side edges. Only the caller's matrix is read. curvature sets how far the ends bend
        // back.
        Matrix4f mat = matrices.method_23760().method_23761();
        int segU = 20;
        int segV = 14;
        // u runs from -halfW to halfW, and normU = u / halfW runs from -1 to 1. normU drives both
        // the bend and the edge fade.
        float halfW = width / 2f;
        float thick = 0.10f;

        // 1. Dense Face Grid (Front/Back)
        for (int i = 0; i < segU; i++) {
            // width 4 with segU 20 gives columns 0.2 wide from -2 to 2.
            float u1 = -halfW + (width * i) / segU;
            float u2 = -halfW + (width * (i + 1)) / segU;
            float normU1 = u1 / halfW;
            float normU2 = u2 / halfW;

            for (int j = 0; j < segV; j++) {
                float v1 = (height * j) / segV;
                float v2 = (height * (j + 1)) / segV;
                // normV is 0 at the base and 1 at the top of the wall.
                float normV1 = v1 / height;
                float normV2 = v2 / height;

                // Sine warp deformation
                float x1 = u1, y1 = v1 + 0.12f * class_3532.method_15374(time * 6.0f + u1 * 1.8f), 
                      z1 = -curvature * (normU1 * normU1) + 0.08f * class_3532.method_15362(time * 5.0f + v1 * 2.2f);
                // Alpha is zero at both side edges (normU = ±1) and drops to 65 percent at the
                // top. At the centre column halfway up it is a × 1 × 0.825.
                float a1 = a * (1.0f - normU1 * normU1) * (1.0f - normV1 * 0.35f); // Taper edges & fade with height

                // Depth is -curvature × normU² plus a 0.08 ripple. curvature 1 leaves the centre
                // at z = 0 and pulls the ends back to -1. y also ripples by up to 0.12.
                float x2 = u2, y2 = v1 + 0.12f * class_3532.method_15374(time * 6.0f + u2 * 1.8f), 
                      z2 = -curvature * (normU2 * normU2) + 0.08f * class_3532.method_15362(time * 5.0f + v1 * 2.2f);
                float a2 = a * (1.0f - normU2 * normU2) * (1.0f - normV1 * 0.35f);

                float x3 = u2, y3 = v2 + 0.12f * class_3532.method_15374(time * 6.0f + u2 * 1.8f), 
                      z3 = -curvature * (normU2 * normU2) + 0.08f * class_3532.method_15362(time * 5.0f + v2 * 2.2f);
                float a3 = a * (1.0f - normU2 * normU2) * (1.0f - normV2 * 0.35f);

                float x4 = u1, y4 = v2 + 0.12f * class_3532.method_15374(time * 6.0f + u1 * 1.8f), 
                      z4 = -curvature * (normU1 * normU1) + 0.08f * class_3532.method_15362(time * 5.0f + v2 * 2.2f);
                float a4 = a * (1.0f - normU1 * normU1) * (1.0f - normV2 * 0.35f);

                // Front layer
                consumer.method_22918(mat, x1, y1, z1 - thick).method_22915(r, g, b, Math.max(0, a1)).method_1344();
                // The front layer is pushed thick toward -Z and the back layer toward +Z, giving
                // the sheet 0.2 of depth. Math.max keeps each alpha from going below zero.
                consumer.method_22918(mat, x2, y2, z2 - thick).method_22915(r, g, b, Math.max(0, a2)).method_1344();
                consumer.method_22918(mat, x3, y3, z3 - thick).method_22915(r, g, b, Math.max(0, a3)).method_1344();
                consumer.method_22918(mat, x4, y4, z4 - thick).method_22915(r, g, b, Math.max(0, a4)).method_1344();

                // Back layer (thickness translucency, slightly subtler)
                consumer.method_22918(mat, x4, y4, z4 + thick).method_22915(r * 0.90f, g * 0.95f, b, Math.max(0, a4 * 0.90f)).method_1344();
                // The back layer's corners run 4, 3, 2, 1, the reverse of the front, at 0.9 alpha.
                consumer.method_22918(mat, x3, y3, z3 + thick).method_22915(r * 0.90f, g * 0.95f, b, Math.max(0, a3 * 0.90f)).method_1344();
                consumer.method_22918(mat, x2, y2, z2 + thick).method_22915(r * 0.90f, g * 0.95f, b, Math.max(0, a2 * 0.90f)).method_1344();
                consumer.method_22918(mat, x1, y1, z1 + thick).method_22915(r * 0.90f, g * 0.95f, b, Math.max(0, a1 * 0.90f)).method_1344();

                // Top caps (brightened)
                if (j == segV - 1) {
                    // Top row only: a cap between the front and back layers along the upper edge,
                    // brightened by 1.2.
                    consumer.method_22918(mat, x4, y4, z4 - thick).method_22915(r * 1.20f, g * 1.20f, b * 1.20f, Math.max(0, a4)).method_1344();
                    consumer.method_22918(mat, x3, y3, z3 - thick).method_22915(r * 1.20f, g * 1.20f, b * 1.20f, Math.max(0, a3)).method_1344();
                    consumer.method_22918(mat, x3, y3, z3 + thick).method_22915(r * 1.20f, g * 1.20f, b * 1.20f, Math.max(0, a3)).method_1344();
                    consumer.method_22918(mat, x4, y4, z4 + thick).method_22915(r * 1.20f, g * 1.20f, b * 1.20f, Math.max(0, a4)).method_1344();
                }

                // Edge boundary sides
                if (i == 0) {
                    // A side wall on the first column, joining the back and front layers along x =
                    // -halfW.
                    consumer.method_22918(mat, x1, y1, z1 + thick).method_22915(r, g, b, Math.max(0, a1 * 0.8f)).method_1344();
                    consumer.method_22918(mat, x1, y1, z1 - thick).method_22915(r, g, b, Math.max(0, a1 * 0.8f)).method_1344();
                    consumer.method_22918(mat, x4, y4, z4 - thick).method_22915(r, g, b, Math.max(0, a4 * 0.8f)).method_1344();
                    consumer.method_22918(mat, x4, y4, z4 + thick).method_22915(r, g, b, Math.max(0, a4 * 0.8f)).method_1344();
                }
                if (i == segU - 1) {
                    // The matching side wall on the last column, at x = +halfW.
                    consumer.method_22918(mat, x2, y2, z2 - thick).method_22915(r, g, b, Math.max(0, a2 * 0.8f)).method_1344();
                    consumer.method_22918(mat, x2, y2, z2 + thick).method_22915(r, g, b, Math.max(0, a2 * 0.8f)).method_1344();
                    consumer.method_22918(mat, x3, y3, z3 + thick).method_22915(r, g, b, Math.max(0, a3 * 0.8f)).method_1344();
                    consumer.method_22918(mat, x3, y3, z3 - thick).method_22915(r, g, b, Math.max(0, a3 * 0.8f)).method_1344();
                }
            }
        }

        // 2. Linear White Bright Wind Streams
        int streamCount = 5;
        for (int s = 0; s < streamCount; s++) {
            // The streams sit at 20, 35, 50, 65 and 80 percent of the height, each bobbing by up
            // to 0.10 on its own phase.
            float streamY = height * (0.20f + 0.15f * s) + 0.10f * class_3532.method_15374(time * 3.0f + s * 1.5f);
            // streamOffset slides with time and wraps every 1.5 × width, starting 0.75 × width
            // left of centre. Java's % keeps the sign of the dividend, so negative time gives
            // offsets further left, and the test below then skips them.
            float streamOffset = ((time * 8.0f + s * 2.0f) % (width * 1.5f)) - (width * 0.75f);
            float sWidth = width * 0.35f;
            // Clamping to the wall's edges trims a streak that is partly off the wall; the sx2 >
            // sx1 test skips one that is entirely off.
            float sx1 = Math.max(-halfW, streamOffset - sWidth / 2f);
            float sx2 = Math.min(halfW, streamOffset + sWidth / 2f);
            if (sx2 > sx1) {
                float snorm1 = sx1 / halfW;
                float snorm2 = sx2 / halfW;
                // The streak's depth follows the wall's bend at each end and sits 0.04 toward +Z
                // from the unrippled surface.
                float sz1 = -curvature * (snorm1 * snorm1) + 0.04f;
                float sz2 = -curvature * (snorm2 * snorm2) + 0.04f;
                float sAlpha = a * 0.65f;

                // Rendering the flat streak band mesh
                // Front face
                consumer.method_22918(mat, sx1, streamY - 0.06f, sz1).method_22915(1.0f, 1.0f, 1.0f, sAlpha).method_1344();
                // White, 0.12 tall, written front and then reversed.
                consumer.method_22918(mat, sx2, streamY - 0.06f, sz2).method_22915(1.0f, 1.0f, 1.0f, sAlpha).method_1344();
                consumer.method_22918(mat, sx2, streamY + 0.06f, sz2).method_22915(1.0f, 1.0f, 1.0f, sAlpha).method_1344();
                consumer.method_22918(mat, sx1, streamY + 0.06f, sz1).method_22915(1.0f, 1.0f, 1.0f, sAlpha).method_1344();

                // Back face
                consumer.method_22918(mat, sx1, streamY + 0.06f, sz1).method_22915(1.0f, 1.0f, 1.0f, sAlpha).method_1344();
                consumer.method_22918(mat, sx2, streamY + 0.06f, sz2).method_22915(1.0f, 1.0f, 1.0f, sAlpha).method_1344();
                consumer.method_22918(mat, sx2, streamY - 0.06f, sz2).method_22915(1.0f, 1.0f, 1.0f, sAlpha).method_1344();
                consumer.method_22918(mat, sx1, streamY - 0.06f, sz1).method_22915(1.0f, 1.0f, 1.0f, sAlpha).method_1344();
            }
        }

        // 3. Vortex Vertical Streamers on Edges (shredding edges wind cyclone up/down)
        for (int side = -1; side <= 1; side += 2) {
            // side -1 and +1 place one vortex at each edge. The spin term is multiplied by side,
            // so the two vortices turn in opposite directions.
            float vortexX = side * halfW;
            for (int k = 0; k < 12; k++) {
                // Twelve steps cover the full height, and the angle advances 8 radians from bottom
                // to top.
                float vt1 = k / 12f;
                float vt2 = (k + 1) / 12f;
                float vy1 = vt1 * height;
                float vy2 = vt2 * height;
                
                float vang1 = vt1 * 8.0f + time * 12.0f * side;
                float vang2 = vt2 * 8.0f + time * 12.0f * side;
                
                float vr1 = 0.22f * (1.0f - vt1 * 0.30f); // Tapering cyclone stream width
                float vr2 = 0.22f * (1.0f - vt2 * 0.30f);
                
                float vx1 = vortexX + vr1 * class_3532.method_15362(vang1);
                // The vortices circle x = ±halfW at depth -curvature, which is where the bent
                // wall's ends lie when the ripple is ignored.
                float vz1 = -curvature + vr1 * class_3532.method_15374(vang1);
                
                float vx2 = vortexX + vr2 * class_3532.method_15362(vang2);
                float vz2 = -curvature + vr2 * class_3532.method_15374(vang2);
                
                // va uses only the lower end's t, fading to 65 percent of 0.7 × a at the top.
                float va = a * 0.70f * (1.0f - vt1 * 0.35f); // Denser at the bottom, fading toward the top
                
                // Draw vortex streaming quad segments
                consumer.method_22918(mat, vx1, vy1, vz1).method_22915(1.0f, 1.0f, 1.0f, va).method_1344();
                // Each step is a band 0.10 tall, white at its base and the caller's colour at its
                // top, written both ways.
                consumer.method_22918(mat, vx1, vy1 + 0.10f, vz1).method_22915(r, g, b, va).method_1344();
                consumer.method_22918(mat, vx2, vy2 + 0.10f, vz2).method_22915(r, g, b, va).method_1344();
                consumer.method_22918(mat, vx2, vy2, vz2).method_22915(1.0f, 1.0f, 1.0f, va).method_1344();
                
                // Back-facing mirror
                consumer.method_22918(mat, vx2, vy2, vz2).method_22915(1.0f, 1.0f, 1.0f, va).method_1344();
                consumer.method_22918(mat, vx2, vy2 + 0.10f, vz2).method_22915(r, g, b, va).method_1344();
                consumer.method_22918(mat, vx1, vy1 + 0.10f, vz1).method_22915(r, g, b, va).method_1344();
                consumer.method_22918(mat, vx1, vy1, vz1).method_22915(1.0f, 1.0f, 1.0f, va).method_1344();
            }
        }
    }

    // Delegates to drawWindwallMesh
    public static void drawCurvedWindwall(class_4587 matrices, class_4588 consumer,
                                           float width, float height, float curvature, float time,
                                           float r, float g, float b, float a) {
        // Passes the same arguments in the same order, so both names give identical output.
        drawWindwallMesh(matrices, consumer, width, height, curvature, time, r, g, b, a);
    }

    // ------------------------------------------------------------------
    // Stasis Crystal Cage (Diamond Lattice)
    // ------------------------------------------------------------------
    public static void drawStasisCrystalCage(class_4587 matrices, class_4588 consumer,
                                            float radius, float height, float spinTime,
                                            float r, float g, float b, float a) {
        // Saves and restores the stack without changing it in between, so the matrix read here is
        // the caller's. The outer bipyramid has six sides, apexes at ±height/2 and an equator of
        // radius radius, turned by spinTime. The inner core is a six-sided pyramid at 0.55 scale
        // turning at -2 × spinTime.
        matrices.method_22903();
        Matrix4f mat = matrices.method_23760().method_23761();
        int facets = 6; // Hexagonal crystal
        float halfH = height / 2f;

        // Outer Diamond Crystal Cage Lattice
        for (int i = 0; i < facets; i++) {
            // spinTime is added directly in radians, and the six facets are 60 degrees each.
            float a1 = (float) (i * 2 * Math.PI / facets) + spinTime;
            float a2 = (float) ((i + 1) * 2 * Math.PI / facets) + spinTime;
            
            float x1 = radius * class_3532.method_15362(a1);
            float z1 = radius * class_3532.method_15374(a1);
            float x2 = radius * class_3532.method_15362(a2);
            float z2 = radius * class_3532.method_15374(a2);
            
            // Top diamond facets
            consumer.method_22918(mat, 0, halfH, 0).method_22915(r, g, b, a).method_1344();
            // Top facet: apex, equator i, equator i+1, apex again, a triangle padded to four
            // vertices.
            consumer.method_22918(mat, x1, 0, z1).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, x2, 0, z2).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, 0, halfH, 0).method_22915(r, g, b, a).method_1344();
            
            // Bottom diamond facets
            consumer.method_22918(mat, 0, -halfH, 0).method_22915(r, g, b, a).method_1344();
            // Bottom facet with the equator pair reversed, so it is wound to match the top facet
            // as seen from below.
            consumer.method_22918(mat, x2, 0, z2).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, x1, 0, z1).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, 0, -halfH, 0).method_22915(r, g, b, a).method_1344();
        }

        // Rotating inner gem core crystal
        float innerR = radius * 0.55f;
        float innerH = height * 0.55f;
        float innerHalfH = innerH / 2f;
        for (int i = 0; i < facets; i++) {
            // Turns in the opposite direction to the outer cage and twice as fast.
            float a1 = (float) (i * 2 * Math.PI / facets) - spinTime * 2.0f;
            float a2 = (float) ((i + 1) * 2 * Math.PI / facets) - spinTime * 2.0f;
            
            float x1 = innerR * class_3532.method_15362(a1);
            float z1 = innerR * class_3532.method_15374(a1);
            float x2 = innerR * class_3532.method_15362(a2);
            float z2 = innerR * class_3532.method_15374(a2);
            
            // Only the upper half of the inner core is written, four vertices per facet.
            consumer.method_22918(mat, 0, innerHalfH, 0).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x1, 0, z1).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, x2, 0, z2).method_22915(r, g, b, a * 0.8f).method_1344();
            
            consumer.method_22918(mat, 0, innerHalfH, 0).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
        }

        matrices.method_22909();
    }

    // ------------------------------------------------------------------
    // Osseous Bone Cage (Organic Interlaced Mesh)
    // ------------------------------------------------------------------
    public static void drawOsseousCageBars(class_4587 matrices, class_4588 consumer,
                                           float radius, float height,
                                           float r, float g, float b, float a) {
        // Eight ribs rise from a circle of radius radius, each curling inward as it climbs and
        // thickened at knuckles. Each of 12 steps writes a flat strip and its reverse, so 8 × 12 ×
        // 8 = 768 vertices.
        Matrix4f mat = matrices.method_23760().method_23761();
        int ribs = 8;
        int steps = 12;
        float ribThickness = 0.08f;

        for (int k = 0; k < ribs; k++) {
            float phi = (float) (k * 2 * Math.PI / ribs);
            float cosPhi = class_3532.method_15362(phi);
            float sinPhi = class_3532.method_15374(phi);

            // Tapered ribs with protruding knuckles
            for (int s = 0; s < steps; s++) {
                float t1 = (float) s / steps;
                float t2 = (float) (s + 1) / steps;
                
                // Radius shrinks by 0.45 × t², so each rib is almost vertical at the base and
                // curls in toward the top, ending at 55 percent of radius at t = 1.
                float r1 = radius * (1.0f - 0.45f * t1 * t1); // Curving organically inward
                float r2 = radius * (1.0f - 0.45f * t2 * t2);
                
                // Adding bumpy joints knuckles
                float bulge1 = (Math.abs(t1 - 0.33f) < 0.08f || Math.abs(t1 - 0.66f) < 0.08f) ? 1.4f : 1.0f;
                // Knuckles appear where t is within 0.08 of 0.33 or 0.66. With 12 steps the first
                // band catches only t = 4/12, while the second catches both 7/12 and 8/12, so the
                // upper knuckle spans more of the rib.
                float bulge2 = (Math.abs(t2 - 0.33f) < 0.08f || Math.abs(t2 - 0.66f) < 0.08f) ? 1.4f : 1.0f;
                
                float y1 = t1 * height;
                float y2 = t2 * height;
                
                float x1 = r1 * cosPhi;
                float z1 = r1 * sinPhi;
                
                float x2 = r2 * cosPhi;
                float z2 = r2 * sinPhi;
                
                // Half-width is 0.08, or 0.112 at a knuckle.
                float w1 = ribThickness * bulge1;
                float w2 = ribThickness * bulge2;
                
                // Rib tube corners
                consumer.method_22918(mat, x1 - w1 * sinPhi, y1, z1 + w1 * cosPhi).method_22915(r, g, b, a).method_1344();
                // The width is offset at right angles to the rib's radial direction in XZ, so each
                // strip spans sideways along the cage wall with its flat side facing outward.
                consumer.method_22918(mat, x1 + w1 * sinPhi, y1, z1 - w1 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x2 + w2 * sinPhi, y2, z2 - w2 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x2 - w2 * sinPhi, y2, z2 + w2 * cosPhi).method_22915(r, g, b, a).method_1344();
                
                consumer.method_22918(mat, x2 - w2 * sinPhi, y2, z2 + w2 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x2 + w2 * sinPhi, y2, z2 - w2 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x1 + w1 * sinPhi, y1, z1 - w1 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x1 - w1 * sinPhi, y1, z1 + w1 * cosPhi).method_22915(r, g, b, a).method_1344();
            }
        }
    }

    /**
     * Passes the arguments on unchanged, so both names draw the same cage.
     */
    public static void drawOsseousBoneCageBars(class_4587 matrices, class_4588 consumer,
                                               float radius, float height, float r, float g, float b, float a) {
        drawOsseousCageBars(matrices, consumer, radius, height, r, g, b, a);
    }

    // ------------------------------------------------------------------
    // Chain Tether (Interlocking Chains with Cross-Gripping Links)
    // ------------------------------------------------------------------
    public static void drawChainTetherLinks(class_4587 matrices, class_4588 consumer,
                                             class_243 start, class_243 end, float linkSize, float sag,
                                             float time, float r, float g, float b, float a) {
        // Lays flat links along a drooping curve from start to end, alternating their orientation,
        // each as two parallel quads plus a cross brace. start and end are used as points in the
        // caller's frame. The link count grows with distance but is never below 3.
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // Vector from start to end
        class_243 delta = end.method_1020(start);
        double dist = delta.method_1033();
        // Endpoints closer than 0.1 draw nothing.
        if (dist < 0.1) return;
        
        // One link per 1.5 × linkSize of distance, truncated: distance 6 with linkSize 1 gives 4
        // links, and distance 2 gives 1, which is raised to 3. With linkSize 0 the quotient is
        // infinite and the int cast gives Integer.MAX_VALUE.
        int numLinks = Math.max(3, (int)(dist / (linkSize * 1.5f)));
        for (int i = 0; i < numLinks; i++) {
            float t1 = (float)i / numLinks;
            float t2 = (float)(i + 1) / numLinks;
            
            // Parabolic sag downwards, deepest at the middle
            double sagY1 = 4.0 * sag * t1 * (1.0 - t1);
            // 4·sag·t·(1−t) is 0 at both ends and equals sag at t = 0.5. At t = 0.25 it gives 0.75
            // × sag, so sag 0.5 drops the middle of the chain by half a unit.
            double sagY2 = 4.0 * sag * t2 * (1.0 - t2);
            
            // Sag is subtracted on Y only, so the chain droops downward in the caller's frame
            // whatever direction it runs.
            class_243 p1 = start.method_1019(delta.method_1021(t1)).method_1023(0, sagY1, 0);
            class_243 p2 = start.method_1019(delta.method_1021(t2)).method_1023(0, sagY2, 0);
            
            // Rotate alternating link orientations (horizontal vs vertical)
            boolean isRotated = (i % 2 == 1);
            // Even links spread along X, odd links along Y with a Z offset of ringTh. These spread
            // axes are fixed in the local frame and do not follow the chain's direction.
            float halfW = linkSize * 0.40f;
            float ringTh = linkSize * 0.15f;
            
            float ox = isRotated ? 0 : halfW;
            float oy = isRotated ? halfW : 0;
            float oz = isRotated ? ringTh : 0;
            
            // Draw link side A
            consumer.method_22918(mat, (float)p1.field_1352 - ox, (float)p1.field_1351 - oy, (float)p1.field_1350 + oz).method_22915(r, g, b, a).method_1344();
            // Side A is at +oz and side B at -oz, with corners reversed and colour 0.9. For even
            // links oz is 0, so the two sides lie in the same plane.
            consumer.method_22918(mat, (float)p1.field_1352 + ox, (float)p1.field_1351 + oy, (float)p1.field_1350 + oz).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 + ox, (float)p2.field_1351 + oy, (float)p2.field_1350 + oz).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 - ox, (float)p2.field_1351 - oy, (float)p2.field_1350 + oz).method_22915(r, g, b, a).method_1344();
            
            // Draw link side B
            consumer.method_22918(mat, (float)p2.field_1352 - ox, (float)p2.field_1351 - oy, (float)p2.field_1350 - oz).method_22915(r * 0.90f, g * 0.90f, b * 0.90f, a).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 + ox, (float)p2.field_1351 + oy, (float)p2.field_1350 - oz).method_22915(r * 0.90f, g * 0.90f, b * 0.90f, a).method_1344();
            consumer.method_22918(mat, (float)p1.field_1352 + ox, (float)p1.field_1351 + oy, (float)p1.field_1350 - oz).method_22915(r * 0.90f, g * 0.90f, b * 0.90f, a).method_1344();
            consumer.method_22918(mat, (float)p1.field_1352 - ox, (float)p1.field_1351 - oy, (float)p1.field_1350 - oz).method_22915(r * 0.90f, g * 0.90f, b * 0.90f, a).method_1344();
            
            // Draw connecting cross-brace faces to lock links together
            float cx = isRotated ? ringTh : 0;
            // The brace runs along the axis the link's sides did not use, with a half-width of
            // ringTh = 0.15 × linkSize, and is written only once.
            float cy = isRotated ? 0 : ringTh;
            
            consumer.method_22918(mat, (float)p1.field_1352 - cx, (float)p1.field_1351 - cy, (float)p1.field_1350).method_22915(r * 1.10f, g * 1.10f, b * 1.10f, a * 0.85f).method_1344();
            consumer.method_22918(mat, (float)p1.field_1352 + cx, (float)p1.field_1351 + cy, (float)p1.field_1350).method_22915(r * 1.10f, g * 1.10f, b * 1.10f, a * 0.85f).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 + cx, (float)p2.field_1351 + cy, (float)p2.field_1350).method_22915(r * 1.10f, g * 1.10f, b * 1.10f, a * 0.85f).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 - cx, (float)p2.field_1351 - cy, (float)p2.field_1350).method_22915(r * 1.10f, g * 1.10f, b * 1.10f, a * 0.85f).method_1344();
        }
    }

    /**
     * Two cones meet near the origin: an upper cone from the neck point at y = neckH up to a rim
     * of radius radius at height/2, and a mirrored one below. Two crossed sand planes run through
     * the middle. spinAngle turns the rims only; the sand planes stay fixed in the local frame.
     */
    public static void drawGoldenHourglassSigil(class_4587 matrices, class_4588 consumer, float radius, float height, float spinAngle, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 12;

        float halfH = height / 2.0f;
        // neckH is a fixed 0.08 rather than scaled, so for small heights the neck point can pass
        // the rim: height 0.1 puts the rim at 0.05, below the neck.
        float neckH = 0.08f;
        float neckR = radius * 0.15f;

        for (int i = 0; i < segs; i++) {
            float angle1 = (float)(i * 2 * Math.PI / segs) + spinAngle;
            float angle2 = (float)((i + 1) * 2 * Math.PI / segs) + spinAngle;

            float x1 = radius * class_3532.method_15362(angle1);
            float z1 = radius * class_3532.method_15374(angle1);
            float x2 = radius * class_3532.method_15362(angle2);
            float z2 = radius * class_3532.method_15374(angle2);

            // Each upper facet is the neck point, rim i, rim i+1 and the neck again, then repeated
            // with the rim pair reversed.
            consumer.method_22918(mat, 0, neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, x1, halfH, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2, halfH, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, 0, neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();

            consumer.method_22918(mat, 0, neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, x2, halfH, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1, halfH, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, 0, neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();

            // The lower facets start with the reversed pair, matching the cone's mirrored
            // orientation.
            consumer.method_22918(mat, 0, -neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, x2, -halfH, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1, -halfH, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, 0, -neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();

            consumer.method_22918(mat, 0, -neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, x1, -halfH, z1).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2, -halfH, z2).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, 0, -neckH, 0).method_22915(r, g, b, a * 0.85f).method_1344();
        }

        // The sand runs from 1.5 × neckH = 0.12 down to 80 percent of the way to the bottom rim;
        // with height 1 that is y = 0.12 down to -0.4.
        float sandTopY = neckH * 1.5f;
        float sandBotY = -halfH * 0.8f;

        // Two crossed double-sided planes, one in XY and one in ZY, each 2 × neckR wide. Their
        // colour is fixed and does not use r, g, b.
        consumer.method_22918(mat, -neckR, sandTopY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, neckR, sandTopY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, neckR, sandBotY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, -neckR, sandBotY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();

        consumer.method_22918(mat, -neckR, sandBotY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, neckR, sandBotY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, neckR, sandTopY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();
        consumer.method_22918(mat, -neckR, sandTopY, 0).method_22915(1.0f, 0.85f, 0.2f, a).method_1344();

        consumer.method_22918(mat, 0, sandTopY, -neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandTopY, neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandBotY, neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandBotY, -neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();

        consumer.method_22918(mat, 0, sandBotY, -neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandBotY, neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandTopY, neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0, sandTopY, -neckR).method_22915(1.0f, 0.95f, 0.35f, a * 0.9f).method_1344();
    }

    /**
     * Passes the arguments on unchanged to the sigil.
     */
    public static void drawGoldenHourglass(class_4587 matrices, class_4588 consumer, float radius, float height, float spinAngle, float r, float g, float b, float a) {
        drawGoldenHourglassSigil(matrices, consumer, radius, height, spinAngle, r, g, b, a);
    }

    /**
     * Three spiral ribbons climb from y = 0 to height, 120 degrees apart, 16 steps each, each step
     * written both ways, for 3 × 16 × 8 = 384 vertices.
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
                // 12.566371 is 4π, so each ribbon makes two turns over the height; time × 4 turns
                // all three together.
                float theta2 = (time * 4.0f) + phase + (t2 * 12.566371f);

                // The radius narrows to 80 percent at the top.
                float r1 = radius * (1.0f - t1 * 0.2f);
                float r2 = radius * (1.0f - t2 * 0.2f);

                float x1 = r1 * class_3532.method_15362(theta1);
                float z1 = r1 * class_3532.method_15374(theta1);
                float y1 = height * t1;

                float x2 = r2 * class_3532.method_15362(theta2);
                float z2 = r2 * class_3532.method_15374(theta2);
                float y2 = height * t2;

                // Alpha falls to 40 percent at the top.
                float alpha1 = a * (1.0f - t1 * 0.6f);
                float alpha2 = a * (1.0f - t2 * 0.6f);

                // The ribbon's second edge is pulled in to 90 percent of the position and raised
                // 0.1, so the ribbon leans inward. That edge has half the alpha.
                consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, alpha1).method_1344();
                consumer.method_22918(mat, x1 * 0.9f, y1 + 0.1f, z1 * 0.9f).method_22915(r, g, b, alpha1 * 0.5f).method_1344();

                consumer.method_22918(mat, x2 * 0.9f, y2 + 0.1f, z2 * 0.9f).method_22915(r, g, b, alpha2 * 0.5f).method_1344();
                consumer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, alpha2).method_1344();

                consumer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, alpha2).method_1344();
                consumer.method_22918(mat, x2 * 0.9f, y2 + 0.1f, z2 * 0.9f).method_22915(r, g, b, alpha2 * 0.5f).method_1344();

                consumer.method_22918(mat, x1 * 0.9f, y1 + 0.1f, z1 * 0.9f).method_22915(r, g, b, alpha1 * 0.5f).method_1344();
                consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, alpha1).method_1344();
            }
        }
    }

    /**
     * A ring whose inner edge lies on the ground and whose outer edge is raised to a crest, with a
     * scalloped radius and an outer wall. There are 24 segments of 12 vertices each.
     */
    public static void drawWarcryShockwaveRings(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 24;
        // Thickness is 12 percent of radius. crestH is 8 percent of radius but capped at 0.25, so
        // rings larger than radius 3.125 stop getting taller.
        float thickness = radius * 0.12f;
        float crestH = Math.min(0.25f, radius * 0.08f);

        for (int i = 0; i < segs; i++) {
            float angle1 = (float)(i * 2 * Math.PI / segs);
            float angle2 = (float)((i + 1) * 2 * Math.PI / segs);

            // cren scales both radii by 1 plus 0.08 times a term that repeats 12 times around the
            // ring and moves with time × 8, so the edge ripples around the circle.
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

            // The slope runs from the inner edge at y = 0.01 and 20 percent alpha up to the crest
            // at full alpha and 1.2 times the colour, then reverses.
            consumer.method_22918(mat, xIn1, 0.01f, zIn1).method_22915(r, g, b, a * 0.2f).method_1344();
            consumer.method_22918(mat, xOut1, crestH, zOut1).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, xOut2, crestH, zOut2).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, xIn2, 0.01f, zIn2).method_22915(r, g, b, a * 0.2f).method_1344();

            consumer.method_22918(mat, xIn2, 0.01f, zIn2).method_22915(r, g, b, a * 0.2f).method_1344();
            consumer.method_22918(mat, xOut2, crestH, zOut2).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, xOut1, crestH, zOut1).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, xIn1, 0.01f, zIn1).method_22915(r, g, b, a * 0.2f).method_1344();

            // The outer wall runs from the ground to the crest and is written only once.
            consumer.method_22918(mat, xOut1, 0.01f, zOut1).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, xOut2, 0.01f, zOut2).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, xOut2, crestH, zOut2).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a * 0.95f).method_1344();
            consumer.method_22918(mat, xOut1, crestH, zOut1).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a * 0.95f).method_1344();
        }
    }

    public static void drawWarcryAcousticShockwave(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // Passes the arguments on unchanged.
        drawWarcryShockwaveRings(matrices, consumer, radius, time, r, g, b, a);
    }

    /**
     * A bright sphere core plus twelve flat ribbons reaching from its surface out to
     * maxProminenceRadius in XZ, wiggling sideways near the core and straightening toward the
     * tips. The matrix is read before the sphere is drawn, which works because drawSphere leaves
     * the stack as it found it.
     */
    public static void drawSolarProminenceCorona(class_4587 matrices, class_4588 consumer, float coreRadius, float maxProminenceRadius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();

        drawSphere(matrices, consumer, coreRadius, 10, 16, r * 1.3f, g * 1.2f, b * 1.1f, a);

        int prominences = 12;
        int steps = 16;

        for (int p = 0; p < prominences; p++) {
            // Base angles are 30 degrees apart, and the whole set turns slowly at 0.2 radians per
            // unit of time.
            float baseAng = (float)(p * 2 * Math.PI / prominences) + (time * 0.2f);

            for (int s = 0; s < steps; s++) {
                float t1 = (float)s / steps;
                float t2 = (float)(s + 1) / steps;

                // disp is the sideways wiggle, 0.35 times a term that travels outward with time
                // and is offset per prominence by p.
                float disp1 = class_3532.method_15374((6.0f * t1) + (time * 3.0f) + p) * 0.35f;
                float disp2 = class_3532.method_15374((6.0f * t2) + (time * 3.0f) + p) * 0.35f;

                // The radius runs linearly from coreRadius at t = 0 to maxProminenceRadius at t =
                // 1.
                float r1 = coreRadius + (maxProminenceRadius - coreRadius) * t1;
                float r2 = coreRadius + (maxProminenceRadius - coreRadius) * t2;

                // The wiggle is multiplied by 1 − t, so it vanishes at the tip and each prominence
                // ends at its base angle.
                float angle1 = baseAng + disp1 * (1.0f - t1);
                float angle2 = baseAng + disp2 * (1.0f - t2);

                float x1 = r1 * class_3532.method_15362(angle1);
                float z1 = r1 * class_3532.method_15374(angle1);

                float x2 = r2 * class_3532.method_15362(angle2);
                float z2 = r2 * class_3532.method_15374(angle2);

                // Width shrinks linearly to zero at the tip. It is applied as a fixed diagonal
                // offset (−w on x, +w on z) in the local frame, not across the ribbon's direction.
                float w = 0.18f * (1.0f - t1);

                // Alpha fades to 20 percent at the tip.
                float alpha1 = a * (1.0f - t1 * 0.8f);
                float alpha2 = a * (1.0f - t2 * 0.8f);

                // The height is 0.05 plus a fifth of the wiggle, so the ribbon bobs slightly as it
                // sways.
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

    /**
     * A tumbling magma core drawn inside one save and restore block with two time-driven
     * rotations, then four tendrils, each in its own block turned about Z in 90-degree steps.
     */
    public static void drawHellfireBasaltMeteor(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 120.0f));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(time * 85.0f));

        // pulse is 1 plus 0.1 times a term at time × 4, so the core breathes around its base size.
        drawMagmaFissureCore(matrices, consumer, radius, 1.0f + 0.1f * class_3532.method_15374(time * 4.0f), r, g, b, a);
        matrices.method_22909();

        // ang is in radians. Converting with 57.3 instead of the exact factor gives turns very
        // close to 0, 90, 180 and 270 degrees.
        for (int i = 0; i < 4; i++) {
            float ang = (float)(i * Math.PI * 0.5);
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40718.rotationDegrees(ang * 57.3f));
            // ang is also passed as the tendril's swirlOffset, so each spiral starts at a phase
            // that matches its own turn. Width 0.22 and 12 subdivisions are fixed.
            drawSwirlingFlameTendril(matrices, consumer, radius * 0.8f, radius * 2.8f, 0.22f, ang, time * 0.4f, 12, r, g * 0.5f, b * 0.1f, a * 0.85f);
            matrices.method_22909();
        }
    }

    /**
     * Eighteen spikes around a circle, each a triangle from two ground points up to a tip pulled
     * inward, written both ways.
     */
    public static void drawPermafrostIceDome(class_4587 matrices, class_4588 consumer, float radius, float height, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int spikes = 18;

        for (int i = 0; i < spikes; i++) {
            float ang1 = (float)(i * 2 * Math.PI / spikes);
            float ang2 = (float)((i + 1) * 2 * Math.PI / spikes);

            // Index-driven terms give each spike its own height and radius, so the dome is
            // irregular but the same from frame to frame.
            float spkH = height * (0.6f + 0.4f * class_3532.method_15374((float)i * 1.7f));
            float spkR = radius * (0.8f + 0.2f * class_3532.method_15362((float)i * 2.3f));

            float x1 = spkR * class_3532.method_15362(ang1);
            float z1 = spkR * class_3532.method_15374(ang1);
            float x2 = spkR * class_3532.method_15362(ang2);
            float z2 = spkR * class_3532.method_15374(ang2);

            // The tip sits at 65 percent of the midpoint of the spike's base edge, so the spikes
            // lean in toward the axis.
            float tipX = (x1 + x2) * 0.5f * 0.65f;
            float tipZ = (z1 + z2) * 0.5f * 0.65f;

            // The front triangle is written tip, x1, x2, then the tip twice in a row, which ends
            // the first run and starts the reversed one, for 8 vertices per spike.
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

    /**
     * A funnel of 8 rings by 20 slices, each ring twisted further than the one below, then six
     * octahedra orbiting at mid-height.
     */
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
                // The twist grows with height as spin × (1 + t), so for the same spin the top ring
                // turns twice as far as the bottom.
                float angle1 = (float)(i * 2 * Math.PI / slices) + spin * (1.0f + t1);
                float angle2 = (float)((i + 1) * 2 * Math.PI / slices) + spin * (1.0f + t1);

                float angle3 = (float)(i * 2 * Math.PI / slices) + spin * (1.0f + t2);
                float angle4 = (float)((i + 1) * 2 * Math.PI / slices) + spin * (1.0f + t2);

                // The front quad lists the lower pair in increasing angle and the upper pair in
                // decreasing angle. The reverse copy follows with slightly different colours.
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

        for (int s = 0; s < 6; s++) {
            float sang = (spin * 0.5f) + (float)(s * Math.PI / 3.0);
            // The octahedra sit at the average of rBase and rTop, halfway up, 60 degrees apart,
            // turning at half the spin. Each is placed in its own save, translate and restore
            // block.
            float sx = ((rBase + rTop) * 0.5f) * class_3532.method_15362(sang);
            float sz = ((rBase + rTop) * 0.5f) * class_3532.method_15374(sang);

            matrices.method_22903();
            matrices.method_46416(sx, height * 0.5f, sz);
            drawCrystallineOctahedron(matrices, consumer, 0.2f, 0.35f, r * 1.2f, g * 1.2f, b * 1.2f, a * 0.95f);
            matrices.method_22909();
        }
    }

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
        // Four flat discs at 1/5 to 4/5 of the height, each translated in its own block and spun
        // through drawAccretionDisc's own spin argument at time × 10 degrees. A torus built from
        // 20 × 8 one-sided quads follows at the top.
        for (int c = 1; c <= 4; c++) {
            // c / 5.0 is computed in floating point, so c = 1 gives height × 0.2.
            float cy = height * (c / 5.0f);
            matrices.method_22903();
            matrices.method_46416(0, cy, 0);
            drawAccretionDisc(matrices, consumer, 0.12f, 0.24f, 0, 0, time * 10.0f, 16, r, g, b, a * 0.8f);
            matrices.method_22909();
        }

        // Toroidal emitter ring at top
        int torusSegs = 20;
        int tubeSegs = 8;
        // Translates to the top inside a save and restore so the torus can be built around the
        // local origin.
        matrices.method_22903();
        matrices.method_46416(0, height, 0);
        Matrix4f mat = matrices.method_23760().method_23761();

        for (int i = 0; i < torusSegs; i++) {
            float u1 = (float) (i * 2.0 * Math.PI / torusSegs);
            float u2 = (float) ((i + 1) * 2.0 * Math.PI / torusSegs);

            for (int j = 0; j < tubeSegs; j++) {
                float v1 = (float) (j * 2.0 * Math.PI / tubeSegs);
                float v2 = (float) ((j + 1) * 2.0 * Math.PI / tubeSegs);

                // u sweeps round the main ring and v round the tube cross-section. Corners 1 to 4
                // are (u1, v1), (u2, v1), (u2, v2), (u1, v2), each at toroidRadius plus a tube
                // term from the axis.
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

                // Each quad is written only once. The two v1 corners are brighter than the two v2
                // corners, which shades the tube across its section.
                consumer.method_22918(mat, x1, y1, z1).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
                consumer.method_22918(mat, x2, y2, z2).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a).method_1344();
                consumer.method_22918(mat, x3, y3, z3).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a).method_1344();
                consumer.method_22918(mat, x4, y4, z4).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a).method_1344();
            }
        }
        matrices.method_22909();
    }

    /**
     * Draws a massive anvil cloud.
     * <p><b>Geometry:</b> Dark cloud slab + lightning bolts down to the ground.</p>
     */
    public static void drawThunderheadAnvilCloud(class_4587 matrices, class_4588 consumer, float cloudRadius, float height, float time, float r, float g, float b, float a) {
        // Raises the frame to height, draws the two discs there and restores. The bolts are then
        // drawn in the caller's frame from points computed at that same height down to y = 0.
        matrices.method_22903();
        matrices.method_46416(0, height, 0);

        // Wide anvil slab top
        drawShockwaveDisc(matrices, consumer, cloudRadius, cloudRadius * 0.7f, 32, 0.15f, 0.15f, 0.25f, a * 0.85f);
        // Bright underside
        drawShockwaveDisc(matrices, consumer, cloudRadius * 0.7f, cloudRadius * 0.5f, 24, 0.25f, 0.25f, 0.45f, a * 0.95f);
        // Both discs use fixed dark colours and take only alpha from the caller.
        matrices.method_22909();

        // Lightning bolts from the cloud down to the ground
        for (int i = 0; i < 3; i++) {
            // Three bolts whose upper ends circle at 0.4 × cloudRadius as time advances.
            float ang = time * 0.5f + (float) (i * 2.0 * Math.PI / 3.0);
            class_243 start = new class_243(cloudRadius * 0.4 * class_3532.method_15362(ang), height, cloudRadius * 0.4 * class_3532.method_15374(ang));
            // The ground ends are fixed at (−0.8, 0, −0.4), (0, 0, 0) and (0.8, 0, 0.4) for i = 0,
            // 1, 2.
            class_243 end = new class_243((i - 1) * 0.8, 0, (i - 1) * 0.4);
            // The seed is time × 10 plus 37 per bolt. The cast truncates, so each bolt keeps its
            // shape for a tenth of a time unit and then jumps to a new one.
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
        // Twelve bolts radiate from 0.2 × radius out to radius at y = 0.05, over a shockwave disc
        // whose thickness is a quarter of the radius.
        for (int s = 0; s < spokes; s++) {
            float ang = (float) (s * 2.0 * Math.PI / spokes);
            class_243 p1 = new class_243(radius * 0.2 * class_3532.method_15362(ang), 0.05, radius * 0.2 * class_3532.method_15374(ang));
            class_243 p2 = new class_243(radius * class_3532.method_15362(ang), 0.05, radius * class_3532.method_15374(ang));
            // The seed is time × 20 plus 13 per spoke, so the arcs change twenty times per time
            // unit and each spoke gets its own seed within a frame.
            drawJaggedLightningArc(matrices, consumer, p1, p2, 0.08f, 0.2f, (long) (time * 20.0f + s * 13), 6, r * 1.2f, g * 1.2f, b * 1.2f, a);
        }
    }

    /**
     * Draws 3 cylindrical receiver poles arcing lightning.
     */
    public static void drawLightningRodCage(class_4587 matrices, class_4588 consumer, float orbitRadius, float rodHeight, float spinTime, float r, float g, float b, float a) {
        // Three rods circling at orbitRadius, then bolts joining each rod tip to the next.
        int count = 3;
        class_243[] rodTops = new class_243[count];

        for (int i = 0; i < count; i++) {
            float ang = spinTime + (float) (i * 2.0 * Math.PI / count);
            float rx = orbitRadius * class_3532.method_15362(ang);
            float rz = orbitRadius * class_3532.method_15374(ang);

            // Rod stand
            matrices.method_22903();
            // Each rod starts 0.2 above the origin. The translation is inside a block, so the next
            // rod starts again from the caller's frame.
            matrices.method_22904(rx, 0.2, rz);
            drawCylinderPillar(matrices, consumer, 0.06f, rodHeight, 8, r * 1.1f, g * 0.8f, b * 0.3f, a);
            matrices.method_22909();

            // The arc points are recorded in the caller's frame at 0.8 × rodHeight, without the
            // 0.2 lift used for the rods.
            rodTops[i] = new class_243(rx, rodHeight * 0.8, rz);
        }

        // Arc electricity between rod tips
        for (int i = 0; i < count; i++) {
            class_243 p1 = rodTops[i];
            // The modulo wraps the third rod back to the first, closing the triangle of arcs.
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
        // Eight square-based spikes on a circle, each with four sides written both ways. Every
        // side is a triangle padded to four vertices, so each spike writes 32 vertices.
        Matrix4f mat = matrices.method_23760().method_23761();
        int count = 8;

        for (int i = 0; i < count; i++) {
            float ang = (float) (i * 2.0 * Math.PI / count);
            float x = radius * class_3532.method_15362(ang);
            float z = radius * class_3532.method_15374(ang);

            // Varying heights using sine modulation
            float h = spikeHeight * (0.75f + 0.25f * class_3532.method_15374(i * 2.0f + time));
            // Height varies with the index and with time. The tilt pushes the tip 0.25 outward
            // from the circle.
            float tiltX = class_3532.method_15362(ang) * 0.25f;
            float tiltZ = class_3532.method_15374(ang) * 0.25f;

            // The base square has a fixed half-width of 0.35 and is aligned to the local axes, not
            // to the spike's radial direction.
            float w = 0.35f;
            float tipX = x + tiltX, tipY = h, tipZ = z + tiltZ;

            float x0=x-w, z0=z-w;
            float x1=x+w, z1=z-w;
            float x2=x+w, z2=z+w;
            float x3=x-w, z3=z+w;

            // North
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();
            // The north face uses the base edge from x0 to x1, both at z − w. East, south and west
            // follow around the square in turn.
            consumer.method_22918(mat, x0, 0, z0).method_22915(r * 0.7f, g * 0.6f, b * 0.5f, a * 0.85f).method_1344();
            consumer.method_22918(mat, x1, 0, z1).method_22915(r * 0.6f, g * 0.5f, b * 0.4f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, tipY, tipZ).method_22915(r * 1.2f, g * 1.1f, b * 1.0f, a).method_1344();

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
        // A thick shield of 16 columns curved back toward −Z at its ends, with front, back and top
        // faces per column and end caps on the outermost columns.
        Matrix4f mat = matrices.method_23760().method_23761();
        int segs = 16;
        float halfW = width * 0.5f;
        // The half-depth is never below 0.18, so depth 0 still gives a plate 0.36 thick.
        float halfD = Math.max(0.18f, depth * 0.5f);

        for (int i = 0; i < segs; i++) {
            float u1 = -halfW + width * i / segs;
            float u2 = -halfW + width * (i + 1) / segs;

            float norm1 = u1 / halfW;
            float norm2 = u2 / halfW;

            // Curve the shield back towards both edges
            float z1 = -0.6f * (norm1 * norm1);
            // Both edges bend back by 0.6 whatever the width, since the bend uses the normalised
            // position.
            float z2 = -0.6f * (norm2 * norm2);

            // Even column boundaries are 10 percent taller than odd ones, so the top edge zigzags:
            // column 0 starts high at u1 and drops at u2.
            float h1 = height * (1.0f + 0.1f * (i % 2 == 0 ? 1.0f : 0.0f));
            float h2 = height * (1.0f + 0.1f * ((i + 1) % 2 == 0 ? 1.0f : 0.0f));

            float zf1 = z1 + halfD;
            float zf2 = z2 + halfD;
            float zb1 = z1 - halfD;
            float zb2 = z2 - halfD;

            // Front plate (Thick facets)
            consumer.method_22918(mat, u1, 0, zf1).method_22915(r, g, b, a).method_1344();
            // The front plate is at z + halfD and the back plate at z − halfD. Each is written
            // only once, in opposite corner orders.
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
        // Every quad here lies flat in z = 0 and is written once: a thin spire, a band near its
        // top and two claws. A spinning disc lies at the base.
        Matrix4f mat = matrices.method_23760().method_23761();
        float h = scale * 1.6f;
        float w = scale * 0.8f;

        // Monolith spire
        consumer.method_22918(mat, -0.06f * scale, 0, 0).method_22915(r, g, b, a).method_1344();
        // The spire is 0.12 × scale wide and 1.6 × scale tall.
        consumer.method_22918(mat, 0.06f * scale, 0, 0).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, 0.06f * scale, h, 0).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, -0.06f * scale, h, 0).method_22915(r, g, b, a).method_1344();

        // Horizontal band near the spire top
        consumer.method_22918(mat, -w * 0.6f, h * 0.75f, 0).method_22915(r, g, b, a).method_1344();
        // The band lies between 75 and 82 percent of the spire height and spans 1.2 × w = 0.96 ×
        // scale.
        consumer.method_22918(mat, w * 0.6f, h * 0.75f, 0).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, w * 0.6f, h * 0.82f, 0).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, -w * 0.6f, h * 0.82f, 0).method_22915(r, g, b, a).method_1344();

        // Anchoring claw blades on both sides
        for (int side = -1; side <= 1; side += 2) {
            // side −1 and then +1 mirrors the claw: from the origin out to a side point at 35
            // percent height, up to 45 percent, and back in near the base.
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
        // Twelve octahedral plates around the origin, each in its own block, rising from 0.3 to
        // about 1.03 as the index grows, so the ring spirals upward.
        int plates = 12;
        for (int i = 0; i < plates; i++) {
            float ang = (float) (i * 2.0 * Math.PI / plates) + time * 0.04f;
            // y = 0.3 + 0.8 × i / 12, so index 11 sits at 1.033 before the 0.08 bob.
            float y = 0.3f + 0.8f * ((float) i / plates) + 0.08f * class_3532.method_15374(time * 2.0f + i);
            float px = orbitRadius * class_3532.method_15362(ang);
            float pz = orbitRadius * class_3532.method_15374(ang);

            matrices.method_22903();
            matrices.method_46416(px, y, pz);
            // Turns each plate about the vertical axis by −ang − 90 degrees, so every plate keeps
            // the same facing relative to the centre as it orbits.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-(float) Math.toDegrees(ang) - 90.0f));

            // Draw a small crystalline diamond plate
            drawCrystallineOctahedron(matrices, consumer, 0.15f, 0.28f, r, g, b, a);
            matrices.method_22909();
        }
    }

    // ==========================================
    // 1. GENTLE NATURE & AQUATIC VEINS MESHES
    // ==========================================

    public static void drawHealingLotusSpring(class_4587 matrices, class_4588 consumer, float basinRadius, float time, float r, float g, float b, float a) {
        // The matrix is read before the ring and disc are drawn, which works because both calls
        // leave the stack unchanged. Eight petal quads rise from the centre to tips at 0.63 ×
        // basinRadius, each written once.
        Matrix4f mat = matrices.method_23760().method_23761();
        // 1. Radiant concentric healing ground runes
        drawRunicGroundRing(matrices, consumer, basinRadius, 0.18f, time * 0.02f, 16, r, g, b, a);
        // 2. Crystal clear mirror-water wellspring basin
        drawShockwaveDisc(matrices, consumer, basinRadius * 0.95f, basinRadius * 0.95f, 32, 0.15f, 0.85f, 0.75f, a * 0.65f);
        // 3. Surrounding dancing lotus blooms (procedural petal quads)
        int petals = 8;
        for (int p = 0; p < petals; p++) {
            float ang = (float) (p * 2 * Math.PI / petals) + time * 0.03f;
            // Each petal's base width comes from the tangent (−pz, px), scaled by 0.25 either side
            // of the mid-point (px, pz).
            float pr = basinRadius * 0.45f;
            float px = pr * class_3532.method_15362(ang);
            float pz = pr * class_3532.method_15374(ang);
            float tipX = pr * 1.4f * class_3532.method_15362(ang);
            float tipZ = pr * 1.4f * class_3532.method_15374(ang);
            // The petals float at 0.25 plus 0.08 times a term, with the petal index as its phase,
            // so they bob out of step.
            float py = 0.25f + 0.08f * class_3532.method_15374(time * 2f + p); // Gentle floating motion

            consumer.method_22918(mat, 0, 0.05f, 0).method_22915(1.0f, 0.7f, 0.85f, a * 0.9f).method_1344();
            consumer.method_22918(mat, px - pz * 0.25f, py * 0.5f, pz + px * 0.25f).method_22915(1.0f, 0.8f, 0.9f, a * 0.85f).method_1344();
            consumer.method_22918(mat, tipX, py, tipZ).method_22915(1.0f, 0.95f, 1.0f, a).method_1344();
            consumer.method_22918(mat, px + pz * 0.25f, py * 0.5f, pz - px * 0.25f).method_22915(1.0f, 0.8f, 0.9f, a * 0.85f).method_1344();
        }
    }

    /**
     * A 12 × 20 sphere whose radius ripples at each corner, written one-sided, plus three small
     * crystals orbiting just outside.
     */
    public static void drawOceanicBubbleShield(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int stacks = 12;
        int slices = 20;

        // Liquid bubble barrier surface
        for (int i = 0; i < stacks; i++) {
            // phi is measured from +Y, as in drawSphere. Each corner uses the usual spherical
            // mapping scaled by its own ripple factor.
            float phi1 = (float) Math.PI * i / stacks;
            float phi2 = (float) Math.PI * (i + 1) / stacks;
            for (int j = 0; j < slices; j++) {
                float theta1 = (float) (2.0f * Math.PI) * j / slices;
                float theta2 = (float) (2.0f * Math.PI) * (j + 1) / slices;

                // Undulating liquid distortion
                float wave1 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta1 + time * 3f) * class_3532.method_15362(4.0f * phi1);
                // The ripple depends on the slice angle, with four waves around, and on the band
                // angle. Each corner gets its own factor so that neighbouring cells bulge
                // together.
                float wave2 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta2 + time * 3f) * class_3532.method_15362(4.0f * phi1);
                float wave3 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta2 + time * 3f) * class_3532.method_15362(4.0f * phi2);
                float wave4 = 1.0f + 0.06f * class_3532.method_15374(4.0f * theta1 + time * 3f) * class_3532.method_15362(4.0f * phi2);

                float r1 = radius * wave1; float r2 = radius * wave2; float r3 = radius * wave3; float r4 = radius * wave4;

                // The corner order is (phi1, θ1), (phi1, θ2), (phi2, θ2), (phi2, θ1). The phi2
                // corners are brighter, by 1.2 to 1.3.
                consumer.method_22918(mat, r1 * class_3532.method_15374(phi1) * class_3532.method_15362(theta1), r1 * class_3532.method_15362(phi1), r1 * class_3532.method_15374(phi1) * class_3532.method_15374(theta1)).method_22915(r, g, b, a * 0.55f).method_1344();
                consumer.method_22918(mat, r2 * class_3532.method_15374(phi1) * class_3532.method_15362(theta2), r2 * class_3532.method_15362(phi1), r2 * class_3532.method_15374(phi1) * class_3532.method_15374(theta2)).method_22915(r, g, b, a * 0.55f).method_1344();
                consumer.method_22918(mat, r3 * class_3532.method_15374(phi2) * class_3532.method_15362(theta2), r3 * class_3532.method_15362(phi2), r3 * class_3532.method_15374(phi2) * class_3532.method_15374(theta2)).method_22915(r * 1.2f, g * 1.2f, b * 1.3f, a * 0.65f).method_1344();
                consumer.method_22918(mat, r4 * class_3532.method_15374(phi2) * class_3532.method_15362(theta1), r4 * class_3532.method_15362(phi2), r4 * class_3532.method_15374(phi2) * class_3532.method_15374(theta1)).method_22915(r * 1.2f, g * 1.2f, b * 1.3f, a * 0.65f).method_1344();
            }
        }

        // Levitating sparkling water crystals orbiting just outside the shell
        for (int m = 0; m < 3; m++) {
            float mang = time * 2f + (float) (m * 2 * Math.PI / 3.0);
            // The crystals orbit at 1.08 × radius, at a height of 0.8 ± 0.2.
            float mx = radius * 1.08f * class_3532.method_15362(mang);
            float mz = radius * 1.08f * class_3532.method_15374(mang);

            matrices.method_22903();
            matrices.method_46416(mx, 0.8f + 0.2f * class_3532.method_15374(time * 3f + m), mz);
            drawCrystallineOctahedron(matrices, consumer, 0.08f, 0.15f, 0.8f, 0.95f, 1.0f, a * 0.9f);
            matrices.method_22909();
        }
    }

    /**
     * Six streamers spiral up from rBase to rTop, 24 steps each. Each step is two crossed ribbons
     * written both ways, 16 vertices, and a dim core cylinder follows.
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
                // The twist is 6 radians over the height, spinning at time × 5.
                float ang2 = basePhase + t2 * 6.0f + time * 5f;

                float x1 = rad1 * class_3532.method_15362(ang1);
                float z1 = rad1 * class_3532.method_15374(ang1);
                float x2 = rad2 * class_3532.method_15362(ang2);
                float z2 = rad2 * class_3532.method_15374(ang2);

                // The ribbon width grows from 0.2 at the base to 0.4 at the top.
                float w1 = 0.2f * (1.0f + t1); // Expanding tornado twisters
                float w2 = 0.2f * (1.0f + t2);

                // Draw twister ribbon skin
                consumer.method_22918(mat, x1 - w1, y1, z1).method_22915(r, g, b, a * 0.8f).method_1344();
                // The first ribbon spreads along X and the second along Z, both fixed in the local
                // frame.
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

    /**
     * A cone pointing toward +Z: the apex at +coneLength/2 and a ring of radius coneRadius at
     * −coneLength/2, 24 faces each written both ways.
     */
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
            // The apex is brightened to 1.3. Rim corners fade to 0.65 alpha on the front and 0.6
            // on the back.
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
        // Eight vanes run from near the centre out to radius at y = 0.03, each a single quad, then
        // a dark shockwave disc covers the middle. The matrix is read before the disc is drawn;
        // both use the caller's frame.
        Matrix4f mat = matrices.method_23760().method_23761();
        // Spiralling vanes funnelling into the vacuum core
        int vanes = 8;
        for (int v = 0; v < vanes; v++) {
            float ang = (float) (v * 2 * Math.PI / vanes) + time * 3f;
            // The inner end leads the outer end by 0.8 radians, so each vane is angled like a
            // spiral arm.
            float inX = radius * 0.2f * class_3532.method_15362(ang + 0.8f);
            float inZ = radius * 0.2f * class_3532.method_15374(ang + 0.8f);
            float outX = radius * class_3532.method_15362(ang);
            float outZ = radius * class_3532.method_15374(ang);

            consumer.method_22918(mat, inX, 0.03f, inZ).method_22915(r * 0.2f, g * 0.2f, b * 0.3f, a).method_1344();
            // The vane's width comes from a fixed 0.05 shift along X, not across the vane.
            consumer.method_22918(mat, inX + 0.05f, 0.03f, inZ).method_22915(r * 0.2f, g * 0.2f, b * 0.3f, a).method_1344();
            consumer.method_22918(mat, outX, 0.03f, outZ).method_22915(r, g, b, a * 0.85f).method_1344();
            consumer.method_22918(mat, outX - 0.05f, 0.03f, outZ).method_22915(r, g, b, a * 0.85f).method_1344();
        }
        // A fixed near-black colour, with an inner radius of 0.1 × radius and an outer radius of
        // 0.35 × radius.
        drawShockwaveDisc(matrices, consumer, radius * 0.35f, radius * 0.25f, 20, 0.05f, 0.05f, 0.1f, a * 0.95f);
    }

    /**
     * Sixteen octahedral fragments fly out from the origin as progress grows, each in its own
     * block.
     */
    public static void drawOsseousShrapnelBurst(class_4587 matrices, class_4588 consumer, float radius, float progress, float r, float g, float b, float a) {
        int frags = 16;
        for (int i = 0; i < frags; i++) {
            // phi steps by π/8 and theta by 2.4 radians per index, so the fragments scatter in a
            // fixed, spread-out pattern.
            float phi = (float) (i * Math.PI / 8.0f);
            float theta = i * 2.4f;

            // Distance is proportional to progress, so at progress 0 every fragment sits on the
            // origin. The index term gives each fragment its own factor around 1.
            float dist = radius * progress * (0.8f + 0.4f * class_3532.method_15374(i * 3f));
            float fx = dist * class_3532.method_15374(phi) * class_3532.method_15362(theta);
            float fy = dist * class_3532.method_15362(phi);
            float fz = dist * class_3532.method_15374(phi) * class_3532.method_15374(theta);

            matrices.method_22903();
            matrices.method_46416(fx, fy, fz);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(progress * 360.0f + i * 45));
            drawCrystallineOctahedron(matrices, consumer, 0.08f, 0.25f, r, g, b, a);
            matrices.method_22909();
        }
    }

    /**
     * Four shockwave discs stacked at quarter heights, each smaller and fainter than the one
     * below: level 3 gets 0.55 × radius and 0.4 × a.
     */
    public static void drawPlagueVaporCauldron(class_4587 matrices, class_4588 consumer, float radius, float height, float time, float r, float g, float b, float a) {
        // Layered rising vapor discs
        for (int l = 0; l < 4; l++) {
            // l / 4.0 is computed in floating point, giving heights of 0, 0.25, 0.5 and 0.75 of
            // height, plus a 0.1 bob.
            float y = height * (l / 4.0f) + 0.1f * class_3532.method_15374(time * 1.5f + l);
            float rDisc = radius * (1.0f - l * 0.15f);
            matrices.method_22903();
            matrices.method_46416(0.0f, y, 0.0f);
            drawShockwaveDisc(matrices, consumer, rDisc, rDisc * 0.4f, 24, r * (0.8f + l * 0.1f), g, b * (0.6f + l * 0.2f), a * (0.7f - l * 0.1f));
            matrices.method_22909();
        }
    }

    /**
     * A shockwave disc with six tapering streaks from 0.3 × radius to 0.9 × radius, each written
     * once. The matrix is taken before the disc is drawn; the disc leaves the stack unchanged.
     */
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

            // The streak's base is 0.2 wide across the radial direction. Both tip vertices are the
            // same point, so each streak is a triangle.
            consumer.method_22918(mat, x1 - sin * 0.1f, 0.04f, z1 + cos * 0.1f).method_22915(r * 0.5f, g * 0.2f, b * 0.6f, a).method_1344();
            consumer.method_22918(mat, x1 + sin * 0.1f, 0.04f, z1 - cos * 0.1f).method_22915(r * 0.5f, g * 0.2f, b * 0.6f, a).method_1344();
            consumer.method_22918(mat, x2, 0.04f, z2).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a).method_1344();
            consumer.method_22918(mat, x2, 0.04f, z2).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a).method_1344();
        }
    }

    /**
     * Three lanterns orbit at orbitRadius about 1.0 high. Each is a dark octahedron with a small
     * bright sphere at the same centre, drawn in one block per lantern.
     */
    public static void drawOrbitingWraithLanterns(class_4587 matrices, class_4588 consumer, float orbitRadius, float time, float r, float g, float b, float a) {
        for (int i = 0; i < 3; i++) {
            float ang = time * 0.8f + (float) (i * 2 * Math.PI / 3.0);
            float lx = orbitRadius * class_3532.method_15362(ang);
            float lz = orbitRadius * class_3532.method_15374(ang);
            float ly = 1.0f + 0.15f * class_3532.method_15374(time * 2f + i);

            matrices.method_22903();
            matrices.method_46416(lx, ly, lz);
            // The octahedron's colour is fixed near black; only the sphere uses the caller's
            // colour, brightened.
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

    /**
     * Two octahedra in one block. The first is drawn after two time-driven rotations; the second
     * after an extra 45-degree Z turn added on top.
     */
    public static void drawStellarFragmentMeteor(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 90.0f));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(time * 60.0f));

        drawCrystallineOctahedron(matrices, consumer, radius, radius * 1.4f, r, g, b, a);
        // This extra turn is not undone before the restore, so it applies only to the second
        // shape.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(45.0f));
        drawCrystallineOctahedron(matrices, consumer, radius * 0.85f, radius * 1.2f, r * 1.2f, g * 0.8f, b * 1.2f, a * 0.85f);
        matrices.method_22909();
    }

    /**
     * Two flat discs spinning in opposite directions. The inner one (0.6 to 1.05 × rIn) overlaps
     * the outer one's inner edge and uses a fixed pale colour.
     */
    public static void drawSpatialRiftChakram(class_4587 matrices, class_4588 consumer, float rIn, float rOut, float time, float r, float g, float b, float a) {
        // High velocity spinning rift ring
        drawAccretionDisc(matrices, consumer, rIn, rOut, 0.0f, 0.0f, time * 120.0f, 36, r, g, b, a);
        drawAccretionDisc(matrices, consumer, rIn * 0.6f, rIn * 1.05f, 0.0f, 0.0f, -time * 150.0f, 24, 1.0f, 0.8f, 1.0f, a * 0.9f);
    }

    /**
     * Three rings tilted 0, 60 and 120 degrees about X, spinning about the vertical axis at 20, 35
     * and 50 degrees per unit of time, then a faint sphere.
     */
    public static void drawAstralMirrorDouble(class_4587 matrices, class_4588 consumer, float scale, float time, float r, float g, float b, float a) {
        for (int ring = 0; ring < 3; ring++) {
            matrices.method_22903();
            // The spin is called before the tilt, so it acts after the tilt on the vertices: each
            // tilted ring is swung around the vertical axis instead of turning within its own
            // plane.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * (20.0f + ring * 15.0f)));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(ring * 60.0f));
            drawAccretionDisc(matrices, consumer, scale * 0.85f, scale * 1.05f, 0.0f, 0.0f, 0.0f, 24, r, g, b, a * 0.75f);
            matrices.method_22909();
        }
        drawSphere(matrices, consumer, scale * 0.45f, 8, 12, r * 1.2f, g * 1.1f, b * 1.3f, a * 0.5f);
    }

    /** The Cathedral Circle */
    public static void drawSanctifiedCathedralCircle(class_4587 matrices, class_4588 consumer, float radius, float spin, float r, float g, float b, float a) {
        // A ground ring plus eight crosses on a circle at 0.7 × radius. Each cross is a bar along
        // X and a longer bar along Z, and each bar is a slab with a top and a bottom face.
        Matrix4f mat = matrices.method_23760().method_23761();
        drawRunicGroundRing(matrices, consumer, radius, 0.22f, spin, 16, r, g, b, a);

        int crosses = 8;
        float arm = 0.22f;
        float th = 0.04f;

        // The cross positions turn with spin, but the bars keep fixed X and Z directions, so the
        // crosses slide around without rotating.
        for (int c = 0; c < crosses; c++) {
            float ang = spin + (float) (c * 2 * Math.PI / crosses);
            float cr = radius * 0.7f;
            float cx = cr * class_3532.method_15362(ang);
            float cz = cr * class_3532.method_15374(ang);

            // Cross on ground
            consumer.method_22918(mat, cx - arm, 0.035f, cz - th).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            // The bar along X is 2 × 0.22 long and 2 × 0.04 deep, with its top at 0.035 and its
            // bottom, reversed, at 0.015.
            consumer.method_22918(mat, cx + arm, 0.035f, cz - th).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cx + arm, 0.035f, cz + th).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cx - arm, 0.035f, cz + th).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a).method_1344();
            consumer.method_22918(mat, cx - arm, 0.015f, cz + th).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, cx + arm, 0.015f, cz + th).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, cx + arm, 0.015f, cz - th).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, cx - arm, 0.015f, cz - th).method_22915(r, g, b, a * 0.8f).method_1344();

            // Vertical arm
            consumer.method_22918(mat, cx - th, 0.035f, cz - arm * 1.6f).method_22915(r * 1.3f, g * 1.3f, b * 1.3f, a).method_1344();
            // The bar along Z is 1.6 times longer than the bar along X.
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
        // Six wing blades from a common point 0.5 above the origin out to tips that spread with
        // progress, each a kite written both ways.
        Matrix4f mat = matrices.method_23760().method_23761();
        int wings = 6;

        for (int w = 0; w < wings; w++) {
            float ang = (float) (w * 2 * Math.PI / wings);
            float tipX = wingSpan * progress * class_3532.method_15362(ang);
            float tipZ = wingSpan * progress * class_3532.method_15374(ang);
            // tipY goes from 1.4 at progress 0 down to 0.8 at progress 1.
            float tipY = 0.8f + 0.6f * (1.0f - progress); // tips start high and sink as the wings open

            consumer.method_22918(mat, 0f, 0.5f, 0f).method_22915(r * 1.2f, g * 1.2f, b * 1.1f, a).method_1344();
            // The side points lie halfway out, offset by 0.2 of the tip vector turned 90 degrees
            // in XZ, at 60 percent of the tip's height.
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
        // A ground ring, two crossed flat blades over it, and a small disc floating above at about
        // 1.2.
        Matrix4f mat = matrices.method_23760().method_23761();

        drawRunicGroundRing(matrices, consumer, radius, 0.16f, time * 0.05f, 12, r, g, b, a);

        // Sword vectors locked onto ground
        float bladeL = radius * 0.8f;
        for (int bIdx = -1; bIdx <= 1; bIdx += 2) {
            // bIdx −1 and +1 give two diagonals, from (±0.56R, 0.56R) to the opposite point, that
            // cross at the origin.
            float bx1 = bladeL * 0.7f * bIdx;
            float bz1 = bladeL * 0.7f;
            float bx2 = -bx1;
            float bz2 = -bz1;

            // The blade width is a fixed 0.08 along X. Its top is at 0.04 and its bottom,
            // reversed, at 0.02. The colour is fixed near white; alpha comes from the caller.
            consumer.method_22918(mat, bx1 - 0.04f, 0.04f, bz1).method_22915(0.9f, 0.95f, 1.0f, a).method_1344();
            consumer.method_22918(mat, bx1 + 0.04f, 0.04f, bz1).method_22915(0.9f, 0.95f, 1.0f, a).method_1344();
            consumer.method_22918(mat, bx2 + 0.04f, 0.04f, bz2).method_22915(0.9f, 0.95f, 1.0f, a).method_1344();
            consumer.method_22918(mat, bx2 - 0.04f, 0.04f, bz2).method_22915(0.9f, 0.95f, 1.0f, a).method_1344();
            consumer.method_22918(mat, bx2 - 0.04f, 0.02f, bz2).method_22915(0.85f, 0.9f, 0.95f, a * 0.85f).method_1344();
            consumer.method_22918(mat, bx2 + 0.04f, 0.02f, bz2).method_22915(0.85f, 0.9f, 0.95f, a * 0.85f).method_1344();
            consumer.method_22918(mat, bx1 + 0.04f, 0.02f, bz1).method_22915(0.85f, 0.9f, 0.95f, a * 0.85f).method_1344();
            consumer.method_22918(mat, bx1 - 0.04f, 0.02f, bz1).method_22915(0.85f, 0.9f, 0.95f, a * 0.85f).method_1344();
        }

        matrices.method_22903();
        // The disc hovers at 1.2 with a 0.1 bob and is restored afterward.
        matrices.method_22904(0.0, 1.2 + 0.1 * class_3532.method_15374(time * 2.0f), 0.0);
        drawAccretionDisc(matrices, consumer, 0.35f, 0.55f, 0f, 0f, time * 20.0f, 20, r, g, b, a * 0.9f);
        matrices.method_22909();
    }

    /** Archangel Valor Shield */
    public static void drawArchangelValorShield(class_4587 matrices, class_4588 consumer, float width, float height, float time, float r, float g, float b, float a) {
        // A flat shield: a kite of four points (top, right shoulder, bottom point, left shoulder)
        // at z = +th and again at −th, joined by edging, with an emblem bar on each face.
        Matrix4f mat = matrices.method_23760().method_23761();

        // halfH is 0.5 × height, and the shoulders sit at 0.4 × halfH, so the lower point is
        // longer than the top.
        float halfW = width * 0.5f;
        float halfH = height * 0.5f;
        float th = 0.04f;

        // Sculpted Heater Crest Shape (Top peak, widest shoulders, tapered lower point)
        consumer.method_22918(mat, 0f, halfH, th).method_22915(r * 1.2f, g * 1.2f, b * 1.1f, a).method_1344();
        // The front kite is written top, right, bottom, left.
        consumer.method_22918(mat, halfW, halfH * 0.4f, th).method_22915(r, g, b, a * 0.9f).method_1344();
        consumer.method_22918(mat, 0f, -halfH, th).method_22915(r * 0.8f, g * 0.8f, b * 0.7f, a * 0.9f).method_1344();
        consumer.method_22918(mat, -halfW, halfH * 0.4f, th).method_22915(r, g, b, a * 0.9f).method_1344();

        // The back kite is written left, bottom, right, top, the reverse of the front.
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
        // The emblem bar is 0.5 × halfW wide and 1.4 × halfH tall, floated 0.015 off each face.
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
        // Four thin rings tilted 0, 45, 90 and 135 degrees about X, alternate ones spinning
        // opposite ways about the vertical axis, around an hourglass.
        for (int i = 0; i < 4; i++) {
            matrices.method_22903();
            // i % 2 picks the direction: rings 0 and 2 turn forward, rings 1 and 3 backward.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 15.0f * (i % 2 == 0 ? 1 : -1)));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(i * 45.0f));
            drawAccretionDisc(matrices, consumer, radius * 0.92f, radius * 1.08f, 0f, 0f, 0f, 28, r, g, b, a * 0.85f);
            matrices.method_22909();
        }
        drawGoldenHourglassSigil(matrices, consumer, radius * 0.45f, radius * 0.9f, time * 0.5f, r, g, b, a);
    }

    /** Temporal Sundial Beacon */
    public static void drawTemporalSundialBeacon(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // A ground ring, a triangular gnomon standing in the YZ plane with its peak at 0.8 ×
        // radius, and a shadow wedge that turns with time.
        Matrix4f mat = matrices.method_23760().method_23761();

        drawRunicGroundRing(matrices, consumer, radius, 0.2f, time * 0.02f, 12, r, g, b, a);

        float gh = radius * 0.8f;
        float gw = 0.04f;

        // Front Face
        consumer.method_22918(mat, gw, 0f, -radius * 0.6f).method_22915(r * 0.9f, g * 0.8f, b * 0.5f, a).method_1344();
        // The front triangle sits at x = +0.04, with base ends at ±0.6 × radius along Z and the
        // peak above the centre. The first corner is repeated as the fourth.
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
        // Side strips join the two triangles along each sloping edge, giving the gnomon thickness.
        consumer.method_22918(mat, gw, 0f, -radius * 0.6f).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
        consumer.method_22918(mat, gw, gh, 0f).method_22915(r * 1.3f, g * 1.2f, b * 0.9f, a).method_1344();
        consumer.method_22918(mat, -gw, gh, 0f).method_22915(r * 1.3f, g * 1.2f, b * 0.9f, a).method_1344();

        consumer.method_22918(mat, -gw, gh, 0f).method_22915(r * 1.3f, g * 1.2f, b * 0.9f, a).method_1344();
        consumer.method_22918(mat, gw, gh, 0f).method_22915(r * 1.3f, g * 1.2f, b * 0.9f, a).method_1344();
        consumer.method_22918(mat, gw, 0f, radius * 0.6f).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();
        consumer.method_22918(mat, -gw, 0f, radius * 0.6f).method_22915(r * 1.2f, g * 1.1f, b * 0.8f, a).method_1344();

        // Shadow wedge sweeping around the dial
        float sAng = -time * 1.05f;
        // The shadow angle is −1.05 × time. The wedge is 0.1 radians wide and fades to zero alpha
        // at its trailing edge.
        consumer.method_22918(mat, 0f, 0.03f, 0f).method_22915(0.2f, 0.5f, 0.9f, a * 0.9f).method_1344();
        consumer.method_22918(mat, radius * 0.9f * class_3532.method_15362(sAng), 0.03f, radius * 0.9f * class_3532.method_15374(sAng)).method_22915(0.2f, 0.5f, 0.9f, a * 0.9f).method_1344();
        consumer.method_22918(mat, radius * 0.9f * class_3532.method_15362(sAng + 0.1f), 0.03f, radius * 0.9f * class_3532.method_15374(sAng + 0.1f)).method_22915(0.2f, 0.5f, 0.9f, 0f).method_1344();
        consumer.method_22918(mat, 0f, 0.03f, 0f).method_22915(0.2f, 0.5f, 0.9f, a * 0.9f).method_1344();
    }

    /** The Alchemical Ouroboros Sigil */
    public static void drawAlchemicalOuroborosSigil(class_4587 matrices, class_4588 consumer, float radius, float spin, float r, float g, float b, float a) {
        // Two rings turning in opposite directions, at spin and −1.5 × spin, with 7 and 5 notches,
        // over a small spinning disc.
        drawRunicGroundRing(matrices, consumer, radius, 0.18f, spin, 7, r, g, b, a);
        drawRunicGroundRing(matrices, consumer, radius * 0.65f, 0.12f, -spin * 1.5f, 5, r * 1.1f, g * 0.9f, b * 0.4f, a * 0.85f);
        drawAccretionDisc(matrices, consumer, radius * 0.35f, radius * 0.45f, 0f, 0f, spin * 2.5f, 16, r * 0.8f, g * 1.1f, b * 0.9f, a * 0.75f);
    }

    /** Verdant Wildflower Spiral */
    public static void drawVerdantFlowerSpiral(class_4587 matrices, class_4588 consumer, float maxRadius, float progress, float r, float g, float b, float a) {
        // A ribbon spiral that grows outward as progress rises, 36 steps each written both ways.
        Matrix4f mat = matrices.method_23760().method_23761();
        int steps = 36;

        for (int i = 0; i < steps; i++) {
            // t is scaled by progress, so at progress 0.5 the ribbon covers only the inner half of
            // the curve, and progress 0 collapses it to the centre.
            float t1 = (float) i / steps * progress;
            float t2 = (float) (i + 1) / steps * progress;

            // 2.5 turns over the full spiral
            float ang1 = t1 * 15.707963f;
            // 15.707963 is 5π, two and a half turns at progress 1.
            float ang2 = t2 * 15.707963f;

            // The radius grows with √t, so t = 0.25 already reaches half of maxRadius and the
            // turns are widely spaced near the centre.
            float rad1 = maxRadius * (float)Math.sqrt(t1);
            float rad2 = maxRadius * (float)Math.sqrt(t2);

            float x1 = rad1 * class_3532.method_15362(ang1);
            float z1 = rad1 * class_3532.method_15374(ang1);
            float x2 = rad2 * class_3532.method_15362(ang2);
            float z2 = rad2 * class_3532.method_15374(ang2);

            // The width is 0.18 at the start, narrowing to 70 percent at the outer end, and is
            // offset along X only.
            float w = 0.18f * (1.0f - t1 * 0.3f);
            // The height is 0.04 plus 0.03 times a term taken at half the angle, so the ribbon
            // gently rises and dips along its length.
            float cam1 = 0.04f + 0.03f * class_3532.method_15374(ang1 * 0.5f);
            float cam2 = 0.04f + 0.03f * class_3532.method_15374(ang2 * 0.5f);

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

    /**
     * Four rays in XZ around a white sphere. Each is a kite from the centre to a tip at about 1.2
     * × size that lengthens and shortens per ray.
     */
    public static void drawCelestialAvatarCorona(class_4587 ms, class_4588 vc, float size, float time, float cr, float cg, float cb, float a) {
        Matrix4f mat = ms.method_23760().method_23761();
        int rays = 4;
        for (int i = 0; i < rays; i++) {
            // The rays are 90 degrees apart and turn at 0.2 radians per unit of time.
            float a1 = (float)(i * Math.PI * 0.5) + time * 0.2f;
            float c1 = class_3532.method_15362(a1), s1 = class_3532.method_15374(a1);
            float rL = size * (1.2f + 0.2f * class_3532.method_15374(time * 3.0f + i));
            float t = size * 0.25f;
            // A top kite at y = 0.03, then a bottom kite at −0.03 wound the other way. The side
            // points are ± t along the ray's perpendicular.
            vc.method_22918(mat, 0, 0.03f, 0).method_22915(1f, 1f, 1f, a).method_1344();
            vc.method_22918(mat, -s1*t, 0.03f, c1*t).method_22915(cr, cg, cb, a*0.7f).method_1344();
            vc.method_22918(mat, c1*rL, 0.03f, s1*rL).method_22915(cr*1.3f, cg*1.2f, cb*1.3f, a).method_1344();
            vc.method_22918(mat, s1*t, 0.03f, -c1*t).method_22915(cr, cg, cb, a*0.7f).method_1344();
            vc.method_22918(mat, s1*t, -0.03f, -c1*t).method_22915(cr, cg, cb, a*0.7f).method_1344();
            vc.method_22918(mat, c1*rL, -0.03f, s1*rL).method_22915(cr*1.3f, cg*1.2f, cb*1.3f, a).method_1344();
            vc.method_22918(mat, -s1*t, -0.03f, c1*t).method_22915(cr, cg, cb, a*0.7f).method_1344();
            vc.method_22918(mat, 0, -0.03f, 0).method_22915(1f, 1f, 1f, a).method_1344();
        }
        drawSphere(ms, vc, size * 0.35f, 8, 12, 1f, 1f, 1f, a);
    }

    /**
     * A shockwave disc plus eight crescents, each in its own block turned about the vertical axis.
     * ang is in radians and is converted for the degree-based rotation.
     */
    public static void drawSolarBrandSigil(class_4587 ms, class_4588 vc, float size, float time, float cr, float cg, float cb, float a) {
        drawShockwaveDisc(ms, vc, size, size * 0.3f, 24, cr, cg, cb, a);
        int spikes = 8;
        for (int s = 0; s < spikes; s++) {
            float ang = time * 0.5f + (float)(s * 2 * Math.PI / spikes);
            ms.method_22903();
            ms.method_22907(class_7833.field_40716.rotationDegrees((float)Math.toDegrees(ang)));
            // Crescent radius 1.15 × size, arc 0.45 radians, width 0.15, coloured toward orange.
            drawRazorWindCrescent(ms, vc, size * 1.15f, 0.45f, 0.15f, cr * 1.2f, cg * 0.8f, cb * 0.2f, a * 0.9f);
            ms.method_22909();
        }
    }

    /** Overcharge Capacitor Aura: 3 hovering jewel-orbitals with arc lines. */
    public static void drawOverchargeCapacitorAura(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        // Three crystals orbit at about 1.0 high, each with a lightning arc down to (0, 0.9, 0).
        for (int c = 0; c < 3; c++) {
            float ang = time * 1.2f + (float)(c * 2 * Math.PI / 3.0);
            float cx = radius * class_3532.method_15362(ang);
            float cz = radius * class_3532.method_15374(ang);
            float cy = 1.0f + 0.15f * class_3532.method_15374(time * 2.5f + c);
            
            // Small crystal at each orbital
            ms.method_22903();
            ms.method_46416(cx, cy, cz);
            drawCrystallineOctahedron(ms, vc, 0.12f, 0.24f, cr, cg, cb, a);
            ms.method_22909();
            
            // Jagged lightning arc from the orbital to the central point
            class_243 p1 = new class_243(cx, cy, cz);
            // The arc uses the same orbital position in the caller's frame. It is drawn after the
            // restore so the translation is not applied twice.
            class_243 p2 = new class_243(0, 0.9, 0);
            // The seed is time × 20 + 19 × c, different for each orbital.
            drawJaggedLightningArc(ms, vc, p1, p2, 0.05f, 0.15f, (long)(time*20.0f + c*19), 5, cr*1.2f, cg*1.2f, cb*1.2f, a*0.85f);
        }
    }

    /** Windfury Twin Blades: 2 thin crescent blades spun 180 degrees apart. */
    public static void drawWindfuryTwinBlades(class_4587 ms, class_4588 vc, float size, float time, float cr, float cg, float cb, float a) {
        // Two crescents 180 degrees apart about the vertical axis, each tilted 25 degrees.
        // 3.7699115 is 1.2π, a 216-degree arc.
        for (int b = 0; b < 2; b++) {
            ms.method_22903();
            // time is added here directly as degrees, unlike the radian offsets most methods use.
            ms.method_22907(class_7833.field_40716.rotationDegrees(time + b * 180.0f));
            ms.method_22907(class_7833.field_40714.rotationDegrees(25.0f)); // incline 25 degrees
            
            // Draw crescent razor wind blade
            drawRazorWindCrescent(ms, vc, size * 0.6f, 3.7699115f, 0.22f, cr, cg, cb, a);
            ms.method_22909();
        }
    }

    /** Abyssal Blood Vortex: spinning disc with whirling tendrils. */
    public static void drawAbyssalBloodVortex(class_4587 ms, class_4588 vc, float size, float time, float cr, float cg, float cb, float a) {
        // Spinning inner disc
        drawAccretionDisc(ms, vc, size * 0.3f, size, 0.0f, 0.0f, time * 35.0f, 28, cr, cg, cb, a);
        
        // 4 swirling tendrils
        int tendrils = 4;
        // Four tendrils at 90-degree steps, each in its own block, so each one runs along its
        // block's turned −Z.
        for (int t = 0; t < tendrils; t++) {
            ms.method_22903();
            ms.method_22907(class_7833.field_40716.rotationDegrees(t * 90.0f));
            // swirlOffset t × π/2 matches the block's turn, so all four spirals start in phase.
            // The length is fixed at 1.4.
            drawSwirlingFlameTendril(ms, vc, size * 0.5f, 1.4f, 0.16f, t * (float)Math.PI * 0.5f, time * 0.3f, 12, cr*1.2f, cg*0.2f, cb*0.3f, a*0.85f);
            ms.method_22909();
        }
    }

    /** Seraphic Judgement: 4 javelins orbiting overhead. */
    public static void drawSeraphicJudgementSwords(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        // Four javelins orbit at radius about 1.6 high, each translated and turned 180 degrees
        // about X in its own block.
        for (int s = 0; s < 4; s++) {
            float ang = time * 0.7f + (float)(s * Math.PI * 0.5);
            float sx = radius * class_3532.method_15362(ang);
            float sz = radius * class_3532.method_15374(ang);
            float sy = 1.6f + 0.1f * class_3532.method_15374(time * 2.0f + s);
            
            ms.method_22903();
            ms.method_46416(sx, sy, sz);
            // Turning 180 degrees about X reverses local Y and Z, so the javelin's apex, drawn at
            // +Z, ends up on −Z.
            ms.method_22907(class_7833.field_40714.rotationDegrees(180.0f)); // point downwards
            drawCrystalJavelin(ms, vc, 0.85f, 0.08f, 0.04f, cr, cg, cb, a);
            ms.method_22909();
        }
    }

    /**
     * A hemisphere of 20 triangular panels. i % 4 picks one of four elevation bands and i / 4 one
     * of five sectors. Each panel is a triangle padded to four vertices and written both ways.
     */
    public static void drawInvulnerabilitySanctumDome(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        Matrix4f mat = ms.method_23760().method_23761();
        // Hemispherical dome of triangular panels: 4 rings by 5 sectors
        int facets = 20;
        for (int i = 0; i < facets; i++) {
            // Here phi is the elevation from the equator (0) up to π/2, not drawSphere's pole
            // angle, so y is 0 on the lowest band.
            float phi1 = (float)(Math.PI/2 * (i%4) / 4);
            float phi2 = (float)(Math.PI/2 * (i%4+1) / 4);
            // Integer division i / 4 picks the sector: i = 0 to 3 is sector 0, 4 to 7 is sector 1,
            // and so on to 19. The dome turns slowly with time.
            float theta1 = (float)(2*Math.PI * (i/4) / 5) + time*0.03f;
            float theta2 = (float)(2*Math.PI * (i/4+1) / 5) + time*0.03f;
            float x1 = radius * class_3532.method_15362(phi1) * class_3532.method_15362(theta1);
            float y1 = radius * class_3532.method_15374(phi1);
            float z1 = radius * class_3532.method_15362(phi1) * class_3532.method_15374(theta1);
            float x2 = radius * class_3532.method_15362(phi1) * class_3532.method_15362(theta2);
            float y2 = radius * class_3532.method_15374(phi1);
            float z2 = radius * class_3532.method_15362(phi1) * class_3532.method_15374(theta2);
            float x3 = radius * class_3532.method_15362(phi2) * class_3532.method_15362(theta2);
            float y3 = radius * class_3532.method_15374(phi2);
            float z3 = radius * class_3532.method_15362(phi2) * class_3532.method_15374(theta2);
            // Each panel uses three corners (x1, x2, x3), covering one triangle of its band cell.
            vc.method_22918(mat, x1, y1, z1).method_22915(cr, cg, cb, a*0.75f).method_1344();
            vc.method_22918(mat, x2, y2, z2).method_22915(cr, cg, cb, a*0.75f).method_1344();
            vc.method_22918(mat, x3, y3, z3).method_22915(cr*1.2f, cg*1.2f, cb*1.1f, a*0.9f).method_1344();
            vc.method_22918(mat, x1, y1, z1).method_22915(cr, cg, cb, a*0.75f).method_1344();
            // Reverse side
            vc.method_22918(mat, x1, y1, z1).method_22915(cr, cg, cb, a*0.75f).method_1344();
            vc.method_22918(mat, x3, y3, z3).method_22915(cr*1.2f, cg*1.2f, cb*1.1f, a*0.9f).method_1344();
            vc.method_22918(mat, x2, y2, z2).method_22915(cr, cg, cb, a*0.75f).method_1344();
            vc.method_22918(mat, x1, y1, z1).method_22915(cr, cg, cb, a*0.75f).method_1344();
        }
    }

    /**
     * A ground ring, a shockwave disc half the radius thick, and a cog ring at half the radius
     * turning slowly backward.
     */
    public static void drawGoldenStasisWave(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        drawRunicGroundRing(ms, vc, radius, 0.35f, time*0.04f, 12, cr, cg, cb, a);
        drawShockwaveDisc(ms, vc, radius*0.9f, radius*0.45f, 36, cr*1.1f, cg*0.9f, cb*0.3f, a*0.85f);
        drawClockworkCogRing(ms, vc, radius*0.5f, 0.15f, 12, -time*0.06f, cr, cg, cb, a*0.9f);
    }

    /**
     * Eight octahedral plates orbit at radius about 0.9 high, each turned by −ang − 90 degrees
     * about the vertical axis so it keeps a fixed facing relative to the centre.
     */
    public static void drawAntimagicCarapaceShell(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        int plates = 8;
        for (int p = 0; p < plates; p++) {
            float ang = (float)(p * 2 * Math.PI / plates) + time * 0.05f;
            float px = radius * class_3532.method_15362(ang);
            float pz = radius * class_3532.method_15374(ang);
            float py = 0.9f + 0.1f * class_3532.method_15374(time * 2.0f + p);
            ms.method_22903();
            ms.method_46416(px, py, pz);
            ms.method_22907(class_7833.field_40716.rotationDegrees(-(float)Math.toDegrees(ang) - 90.0f));
            drawCrystallineOctahedron(ms, vc, 0.22f, 0.45f, cr, cg, cb, a);
            ms.method_22909();
        }
    }

    /**
     * A flat spinning disc, a sphere boss, and a thin rim disc tilted 15 degrees spinning the
     * other way, all in the caller's frame.
     */
    public static void drawKineticRiposteBuckler(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        drawAccretionDisc(ms, vc, radius*0.2f, radius, 0, 0, time*10.0f, 24, cr, cg, cb, a);
        drawSphere(ms, vc, radius*0.35f, 6, 10, cr*1.2f, cg*1.1f, cb*1.0f, a);
        drawAccretionDisc(ms, vc, radius*0.92f, radius*1.08f, 15, 0, -time*15.0f, 24, cr*1.3f, cg*1.2f, cb*1.1f, a*0.9f);
    }

    /**
     * Eight thin rings, each turned about the vertical axis by i × 22.5 degrees plus time × 20.
     */
    public static void drawMagneticFluxSphere(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        int loops = 8;
        for (int i = 0; i < loops; i++) {
            ms.method_22903();
            ms.method_22907(class_7833.field_40716.rotationDegrees((float)(i * 180.0 / loops) + time * 20.0f));
            drawAccretionDisc(ms, vc, radius*0.95f, radius*1.05f, 0, 0, 0, 24, cr, cg, cb, a*0.75f);
            ms.method_22909();
        }
    }

    /**
     * A ground ring, and a small disc lifted to 1.2 inside a save and restore.
     */
    public static void drawArcaneSilenceSeal(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        drawRunicGroundRing(ms, vc, radius, 0.2f, time*0.03f, 8, cr, cg, cb, a);
        ms.method_22903();
        ms.method_22904(0, 1.2, 0);
        drawAccretionDisc(ms, vc, radius*0.35f, radius*0.48f, 0, 0, -time*15.0f, 20, cr*1.1f, cg*0.8f, cb*1.3f, a*0.85f);
        ms.method_22909();
    }

    /**
     * Twelve javelins fanned around the vertical axis, alternately tilted ±30 degrees about Z.
     * Their length grows with progress while the tip radius shrinks to zero at progress 1.
     */
    public static void drawCryoradiantFlashPrism(class_4587 ms, class_4588 vc, float radius, float progress, float cr, float cg, float cb, float a) {
        int points = 12;
        for (int i = 0; i < points; i++) {
            float ang = (float)(i * 2 * Math.PI / points);
            ms.method_22903();
            ms.method_22907(class_7833.field_40716.rotationDegrees((float)Math.toDegrees(ang)));
            ms.method_22907(class_7833.field_40718.rotationDegrees(30.0f * (i%2==0?1:-1)));
            // At progress 0 the length is 0, so all twelve collapse to the origin.
            drawCrystalJavelin(ms, vc, radius * progress, 0.15f * (1.0f - progress), 0.08f, cr, cg, cb, a);
            ms.method_22909();
        }
    }

    /**
     * A cone opening from start toward end. The frame is moved to start and turned so local +Z
     * points at end, then 16 double-sided faces run from the apex to a ring at z = len.
     */
    public static void drawGorgonGazeBeam(class_4587 ms, class_4588 vc, class_243 start, class_243 end, float spreadAngle, float time, float cr, float cg, float cb, float a) {
        class_243 dir = end.method_1020(start);
        float len = (float)dir.method_1033();
        // Beams shorter than 0.1 draw nothing. The check comes before the save, so no restore is
        // owed on that return.
        if (len < 0.1f) return;

        ms.method_22903();
        ms.method_22904(start.field_1352, start.field_1351, start.field_1350);
        
        // yaw and pitch come from dir so that turning by −yaw about Y and then by pitch about X
        // carries local +Z onto dir. With dir along +Z both are zero.
        float yaw = (float)(class_3532.method_15349(dir.field_1350, dir.field_1352) * (180.0 / Math.PI)) - 90.0f;
        float pitch = (float)-(class_3532.method_15349(dir.field_1351, Math.sqrt(dir.field_1352*dir.field_1352 + dir.field_1350*dir.field_1350)) * (180.0 / Math.PI));
        
        ms.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
        ms.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        
        Matrix4f mat = ms.method_23760().method_23761();
        int segs = 16;
        float angRad = (float) Math.toRadians(spreadAngle);
        // The end radius is len times a term of spreadAngle, which is given in degrees and
        // converted to radians just above.
        float radAtEnd = len * class_3532.method_15374(angRad);

        for (int i = 0; i < segs; i++) {
            float a1 = (float)(i * 2 * Math.PI / segs);
            float a2 = (float)((i + 1) * 2 * Math.PI / segs);
            // Cone apex at the origin
            vc.method_22918(mat, 0, 0, 0).method_22915(cr, cg, cb, a).method_1344();
            // The rim vertices dim to 0.5 alpha and shift toward green.
            vc.method_22918(mat, radAtEnd * class_3532.method_15362(a1), radAtEnd * class_3532.method_15374(a1), len).method_22915(cr*0.7f, cg*0.9f, cb*0.7f, a*0.5f).method_1344();
            vc.method_22918(mat, radAtEnd * class_3532.method_15362(a2), radAtEnd * class_3532.method_15374(a2), len).method_22915(cr*0.7f, cg*0.9f, cb*0.7f, a*0.5f).method_1344();
            vc.method_22918(mat, 0, 0, 0).method_22915(cr, cg, cb, a).method_1344();
            
            vc.method_22918(mat, 0, 0, 0).method_22915(cr, cg, cb, a).method_1344();
            vc.method_22918(mat, radAtEnd * class_3532.method_15362(a2), radAtEnd * class_3532.method_15374(a2), len).method_22915(cr*0.7f, cg*0.9f, cb*0.7f, a*0.5f).method_1344();
            vc.method_22918(mat, radAtEnd * class_3532.method_15362(a1), radAtEnd * class_3532.method_15374(a1), len).method_22915(cr*0.7f, cg*0.9f, cb*0.7f, a*0.5f).method_1344();
            vc.method_22918(mat, 0, 0, 0).method_22915(cr, cg, cb, a).method_1344();
        }
        ms.method_22909();
    }

    /**
     * Two crossed vertical triangles meeting at a peak, each padded to four vertices by repeating
     * the peak, and a disc tilted 90 degrees about X so it stands upright.
     */
    public static void drawVoidPhaseSilhouette(class_4587 ms, class_4588 vc, float height, float time, float cr, float cg, float cb, float a) {
        // Two crossed vertical planes tapering to a point at the top
        Matrix4f mat = ms.method_23760().method_23761();
        // The base half-width is a fixed 0.1925; only height scales the shape.
        float w = 0.385f * 0.5f;
        
        // Plane 1 (parallel to the X axis)
        vc.method_22918(mat, -w, 0, 0).method_22915(cr, cg, cb, a*0.75f).method_1344();
        vc.method_22918(mat,  w, 0, 0).method_22915(cr, cg, cb, a*0.75f).method_1344();
        vc.method_22918(mat,  0, height, 0).method_22915(1.0f, 0.85f, 1.0f, a).method_1344();
        vc.method_22918(mat,  0, height, 0).method_22915(1.0f, 0.85f, 1.0f, a).method_1344();
        
        // Back face of Plane 1
        vc.method_22918(mat,  0, height, 0).method_22915(1.0f, 0.85f, 1.0f, a).method_1344();
        vc.method_22918(mat,  0, height, 0).method_22915(1.0f, 0.85f, 1.0f, a).method_1344();
        vc.method_22918(mat,  w, 0, 0).method_22915(cr, cg, cb, a*0.75f).method_1344();
        vc.method_22918(mat, -w, 0, 0).method_22915(cr, cg, cb, a*0.75f).method_1344();
        
        // Plane 2 (parallel to the Z axis)
        vc.method_22918(mat, 0, 0, -w).method_22915(cr, cg, cb, a*0.75f).method_1344();
        vc.method_22918(mat, 0, 0,  w).method_22915(cr, cg, cb, a*0.75f).method_1344();
        vc.method_22918(mat, 0, height, 0).method_22915(1.0f, 0.85f, 1.0f, a).method_1344();
        vc.method_22918(mat, 0, height, 0).method_22915(1.0f, 0.85f, 1.0f, a).method_1344();
        
        // Back face of Plane 2
        vc.method_22918(mat, 0, height, 0).method_22915(1.0f, 0.85f, 1.0f, a).method_1344();
        vc.method_22918(mat, 0, height, 0).method_22915(1.0f, 0.85f, 1.0f, a).method_1344();
        vc.method_22918(mat, 0, 0,  w).method_22915(cr, cg, cb, a*0.75f).method_1344();
        vc.method_22918(mat, 0, 0, -w).method_22915(cr, cg, cb, a*0.75f).method_1344();
        
        // Spinning disc around the silhouette
        drawAccretionDisc(ms, vc, 0.15f, 0.5f, 90, 0, time*45.0f, 16, cr, cg, cb, a*0.85f);
    }

    /**
     * A cone from the origin widening to endRadius at z = length, 20 faces each written both ways,
     * with the apex brightened to 1.3.
     */
    public static void drawGaleWarhornShockwave(class_4587 ms, class_4588 vc, float length, float endRadius, float time, float cr, float cg, float cb, float a) {
        // Cone widening along +Z, drawn double sided
        Matrix4f mat = ms.method_23760().method_23761();
        int segs = 20;
        for (int i = 0; i < segs; i++) {
            float a1 = (float)(i * 2 * Math.PI / segs);
            float a2 = (float)((i+1) * 2 * Math.PI / segs);
            vc.method_22918(mat, 0, 0, 0).method_22915(cr*1.3f, cg*1.3f, cb*1.3f, a).method_1344();
            vc.method_22918(mat, endRadius * class_3532.method_15362(a1), endRadius * class_3532.method_15374(a1), length).method_22915(cr, cg, cb, a*0.6f).method_1344();
            vc.method_22918(mat, endRadius * class_3532.method_15362(a2), endRadius * class_3532.method_15374(a2), length).method_22915(cr, cg, cb, a*0.6f).method_1344();
            vc.method_22918(mat, 0, 0, 0).method_22915(cr*1.3f, cg*1.3f, cb*1.3f, a).method_1344();
            
            vc.method_22918(mat, 0, 0, 0).method_22915(cr*1.3f, cg*1.3f, cb*1.3f, a).method_1344();
            vc.method_22918(mat, endRadius * class_3532.method_15362(a2), endRadius * class_3532.method_15374(a2), length).method_22915(cr, cg, cb, a*0.6f).method_1344();
            vc.method_22918(mat, endRadius * class_3532.method_15362(a1), endRadius * class_3532.method_15374(a1), length).method_22915(cr, cg, cb, a*0.6f).method_1344();
            vc.method_22918(mat, 0, 0, 0).method_22915(cr*1.3f, cg*1.3f, cb*1.3f, a).method_1344();
        }
    }

    /**
     * Twelve cylinders of radius 0.35 on a circle of radius radius, growing to colHeight as
     * progress reaches 1, each in its own block.
     */
    public static void drawColosseumStoneRing(class_4587 ms, class_4588 vc, float radius, float colHeight, float progress, float cr, float cg, float cb, float a) {
        int cols = 12;
        for (int i = 0; i < cols; i++) {
            float ang = (float)(i * 2 * Math.PI / cols);
            float cx = radius * class_3532.method_15362(ang);
            float cz = radius * class_3532.method_15374(ang);
            ms.method_22903();
            ms.method_46416(cx, 0.0f, cz);
            drawCylinderPillar(ms, vc, 0.35f, colHeight * progress, 8, cr, cg, cb, a);
            ms.method_22909();
        }
    }

    /**
     * One shockwave disc 0.2 above the origin that shrinks to half its radius and fades to zero
     * alpha as progress goes from 0 to 1.
     */
    public static void drawAcrobaticDisengageArc(class_4587 ms, class_4588 vc, float radius, float progress, float cr, float cg, float cb, float a) {
        ms.method_22903();
        ms.method_22904(0, 0.2, 0);
        drawShockwaveDisc(ms, vc, radius*(1.0f - progress*0.5f), 0.3f, 24, cr, cg, cb, a*(1.0f - progress));
        ms.method_22909();
    }

    /**
     * An upright ellipse in the XY plane centred at (0, halfH), filled by a double-sided fan from
     * a white centre and edged by a double-sided trim 0.12 deep along Z.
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
            // y is shifted up by halfH, so the ellipse's bottom touches y = 0 and its top reaches
            // height.
            float y1 = halfH + halfH * class_3532.method_15374(angle1);

            float x2 = halfW * class_3532.method_15362(angle2);
            float y2 = halfH + halfH * class_3532.method_15374(angle2);

            // Inner core fan (white centre)
            consumer.method_22918(mat, 0.0f, halfH, 0.0f).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();
            consumer.method_22918(mat, x1, y1, 0.0f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, x2, y2, 0.0f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, 0.0f, halfH, 0.0f).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();

            // Same fan with reversed winding
            consumer.method_22918(mat, 0.0f, halfH, 0.0f).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();
            consumer.method_22918(mat, x2, y2, 0.0f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, x1, y1, 0.0f).method_22915(r, g, b, a * 0.8f).method_1344();
            consumer.method_22918(mat, 0.0f, halfH, 0.0f).method_22915(1.0f, 1.0f, 1.0f, a).method_1344();

            // Wide Border Trim
            float wt = 0.06f;
            consumer.method_22918(mat, x1, y1, -wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x2, y2, -wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x2, y2, wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x1, y1, wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();

            consumer.method_22918(mat, x1, y1, wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x2, y2, wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x2, y2, -wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
            consumer.method_22918(mat, x1, y1, -wt).method_22915(r * 1.2f, g * 1.2f, b * 1.2f, a * 0.9f).method_1344();
        }
    }

    /**
     * A twisting ribbon from start to end in 20 steps, written both ways. The twist offset lies in
     * the local XY plane whatever direction the tether runs.
     */
    public static void drawVerdantLeafyTether(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float radius, float time, float r, float g, float b, float a) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        if (len < 0.1f) return;

        int steps = 20;
        Matrix4f mat = matrices.method_23760().method_23761();

        for (int i = 0; i < steps; i++) {
            float t1 = (float) i / steps;
            float t2 = (float) (i + 1) / steps;

            class_243 p1 = start.method_1019(dir.method_1021(t1));
            class_243 p2 = start.method_1019(dir.method_1021(t2));

            // Wave coordinates based on time to create twisting vine strands
            float ang = t1 * 4.0f * (float)Math.PI + time * 3.0f;
            // The offset angle uses only t1, so both ends of a step share the same twist; there
            // are two full turns (4π) over the length.
            float ox = radius * class_3532.method_15362(ang);
            float oy = radius * class_3532.method_15374(ang);

            // Forward winding faces
            consumer.method_22918(mat, (float)p1.field_1352 + ox, (float)p1.field_1351 + oy, (float)p1.field_1350).method_22915(r, g, b, a).method_1344();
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
     * Two flat bars with front and back faces, an upright disc as the loop at 0.82 × height, and a
     * cog ring around the base.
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

        consumer.method_22918(mat, -wd, height * 0.6f, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();
        consumer.method_22918(mat, wd, height * 0.6f, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();
        consumer.method_22918(mat, wd, 0.0f, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();
        consumer.method_22918(mat, -wd, 0.0f, -zTh).method_22915(r * 0.9f, g * 0.9f, b * 0.9f, a * 0.85f).method_1344();

        // 2. Cross Arm
        float halfArm = height * 0.25f;
        // The arm spans ±0.25 × height and lies between 55 and 62 percent of the height.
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
        matrices.method_46416(0.0f, height * 0.82f, 0.0f);
        // tiltX of 90 stands the disc upright in the XY plane.
        drawAccretionDisc(matrices, consumer, height * 0.12f, height * 0.22f, 90.0f, 0.0f, 0.0f, 16, r, g, b, a);
        matrices.method_22909();

        // 4. Rotating Clockwork gears orbiting cross axis
        drawClockworkCogRing(matrices, consumer, height * 0.65f, 0.08f, 12, time * 0.05f, r * 1.1f, g * 0.9f, b * 0.3f, a * 0.85f);
    }

    /**
     * A waving sheet across X from the ground to height, with a second, fainter sheet just behind
     * it, 20 columns each written both ways.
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
            // Depth waves with amplitude 0.4 along X and travels with time.
            float wave2 = 0.4f * class_3532.method_15374(u2 * 0.8f + time * 2.0f);

            // Front curtain layer, faint at the bottom
            consumer.method_22918(mat, u1, 0.0f, wave1).method_22915(r, g, b, a * 0.3f).method_1344();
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
            // The second sheet offsets the first by up to 0.15 at a different rate and stops at 85
            // percent of the height.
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
        // A thin jittered arc whose seed changes every tenth of a time unit.
        drawJaggedLightningArc(matrices, consumer, start, end, 0.08f, 0.08f, (long)(time * 10.0f), 6, r, g, b, a);
    }

    /**
     * A disc halo plus ten thorns around radius, each a triangle padded to four vertices and
     * written both ways.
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
            // The thorn reaches 1.2 times its base point's distance and 0.2 up, with its other
            // base corner at 1.15 times, so it leans outward.
            consumer.method_22918(mat, tx * 1.2f, 0.2f, tz * 1.2f).method_22915(1.0f, 0.2f, 0.2f, a).method_1344();
            consumer.method_22918(mat, tx * 1.15f, 0.0f, tz * 1.15f).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, tx, 0.0f, tz).method_22915(r * 1.3f, g * 0.5f, b * 0.4f, a).method_1344();

            consumer.method_22918(mat, tx, 0.0f, tz).method_22915(r * 1.3f, g * 0.5f, b * 0.4f, a).method_1344();
            consumer.method_22918(mat, tx * 1.15f, 0.0f, tz * 1.15f).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, tx * 1.2f, 0.2f, tz * 1.2f).method_22915(1.0f, 0.2f, 0.2f, a).method_1344();
            consumer.method_22918(mat, tx, 0.0f, tz).method_22915(r * 1.3f, g * 0.5f, b * 0.4f, a).method_1344();
        }
    }

    /**
     * Three rings lifted 0.3, 0.6 and 0.9, widening slightly at each level. Ring 1 spins at time ×
     * 8 and ring 3 at time × 4.
     */
    public static void drawTranquilityHymnStaves(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // 3 stacked concentric rings, each spinning slower than the one below
        for (int ring = 1; ring <= 3; ring++) {
            matrices.method_22903();
            matrices.method_46416(0.0f, 0.3f * ring, 0.0f);
            drawAccretionDisc(matrices, consumer, radius * (0.8f + 0.15f * ring), radius * (0.85f + 0.15f * ring), 0.0f, 0.0f, time * (10.0f - ring * 2.0f), 28, r, g, b, a * 0.75f);
            matrices.method_22909();
        }
    }

    /**
     * Two cylinders and a ground disc, all in the caller's frame. The disc runs from 1.2 to 2.5 ×
     * beamRadius.
     */
    public static void drawOrbitalIonJudgementRays(class_4587 matrices, class_4588 consumer, float beamRadius, float beamHeight, float time, float r, float g, float b, float a) {
        // White inner core column inside a wider coloured column
        drawCylinderPillar(matrices, consumer, beamRadius * 0.4f, beamHeight, 16, 1.0f, 1.0f, 1.0f, a);
        drawCylinderPillar(matrices, consumer, beamRadius, beamHeight, 24, r, g, b, a * 0.6f);
        // Spinning ring around the beam base
        drawAccretionDisc(matrices, consumer, beamRadius * 1.2f, beamRadius * 2.5f, 0.0f, 0.0f, time * 30.0f, 20, r * 1.2f, g * 0.8f, b * 1.3f, a * 0.85f);
    }

    /**
     * A near-black sphere with sixteen small octahedra at 0.95 × radius in a fixed pattern, each
     * placed in its own block.
     */
    public static void drawAbyssalBlackoutShroud(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // 1. Near-black sphere
        drawSphere(matrices, consumer, radius, 12, 16, 0.02f, 0.01f, 0.03f, a * 0.95f);

        // 2. Small octahedron stars placed just inside the sphere surface
        int stars = 16;
        for (int i = 0; i < stars; i++) {
            // phi steps by π/8 and theta by 2.7 radians, the same kind of fixed scatter used for
            // the bone fragments.
            float phi = (float) (i * Math.PI / 8.0);
            float theta = i * 2.7f;
            float sx = radius * 0.95f * class_3532.method_15374(phi) * class_3532.method_15362(theta);
            float sy = radius * 0.95f * class_3532.method_15362(phi);
            float sz = radius * 0.95f * class_3532.method_15374(phi) * class_3532.method_15374(theta);
            matrices.method_22903();
            matrices.method_46416(sx, sy, sz);
            drawCrystallineOctahedron(matrices, consumer, 0.12f, 0.18f, 0.3f, 0.95f, 1.0f, a * 0.85f);
            matrices.method_22909();
        }
    }

    /**
     * A cog ring turning backward at 0.15 × time, with a smaller hourglass raised 0.5 above it.
     */
    public static void drawChronoRewindHourglassNova(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        // 1. Counter-rotating cog ring
        drawClockworkCogRing(matrices, consumer, radius, 0.25f, 12, -time * 0.15f, r, g, b, a);
        // 2. Spinning hourglass sigil raised above the ring
        matrices.method_22903();
        matrices.method_22904(0.0, 0.5, 0.0);
        drawGoldenHourglassSigil(matrices, consumer, radius * 0.25f, radius * 0.55f, time * 0.2f, r * 1.2f, g * 1.1f, b * 0.5f, a);
        matrices.method_22909();
    }

    /**
     * Eight vents on a circle, each a cylinder growing with progress plus a disc turning with
     * progress, inside one block per vent.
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
            drawAccretionDisc(matrices, consumer, 0.5f, 1.2f, 0.0f, 0.0f, progress * 40.0f, 16, r * 1.2f, g * 0.8f, b * 0.2f, a * 0.85f);
            matrices.method_22909();
        }
    }

    /**
     * Twenty-four javelins at three distances set by s % 3 (0.4, 0.7 and 1.0 × radius) and three
     * lengths (2.5, 4.0 and 5.5 × progress).
     */
    public static void drawGlacialAgeIceAgeSpikes(class_4587 matrices, class_4588 consumer, float radius, float progress, float r, float g, float b, float a) {
        int spires = 24;
        for (int s = 0; s < spires; s++) {
            float ang = (float)(s * 2 * Math.PI / spires);
            float dist = radius * (0.4f + 0.6f * ((s % 3) / 2.0f));
            float sx = dist * class_3532.method_15362(ang);
            float sz = dist * class_3532.method_15374(ang);

            matrices.method_22903();
            matrices.method_46416(sx, 0.0f, sz);
            // No rotation is applied, so each javelin lies along local Z as drawn.
            drawCrystalJavelin(matrices, consumer, (2.5f + 1.5f * (s % 3)) * progress, 0.28f, 0.15f, r, g, b, a);
            matrices.method_22909();
        }
    }

    /**
     * A dark core, two tilted discs turning opposite ways, and a narrow pillar. The first disc
     * uses a fixed gold colour.
     */
    public static void drawSupernovaAccretionCataclysm(class_4587 matrices, class_4588 consumer, float coreR, float torusR, float time, float r, float g, float b, float a) {
        // 1. Dark core sphere
        drawSphere(matrices, consumer, coreR, 12, 18, 0.01f, 0.0f, 0.02f, 1.0f);

        // 2. Two tilted, counter-spinning accretion rings
        drawAccretionDisc(matrices, consumer, coreR * 1.2f, torusR, 30.0f, 10.0f, time * 50.0f, 36, 1.0f, 0.9f, 0.4f, a);
        drawAccretionDisc(matrices, consumer, coreR * 1.4f, torusR * 1.3f, -35.0f, -20.0f, -time * 35.0f, 28, r, g, b, a * 0.85f);

        // 3. Narrow jet pillar through the core
        drawCylinderPillar(matrices, consumer, coreR * 0.35f, torusR * 1.8f, 12, 0.7f, 0.1f, 1.0f, a * 0.9f);
    }

    /**
     * Two counter-spinning discs, a core sphere, and six octahedra orbiting at 0.85 × radius.
     */
    public static void drawSolarChakramBlades(class_4587 matrices, class_4588 consumer, float radius, float spinTime, float r, float g, float b, float a) {
        // Outer spinning disc
        drawAccretionDisc(matrices, consumer, radius * 0.7f, radius, 0.0f, 0.0f, spinTime * 45.0f, 24, r, g, b, a);
        // Inner counter-spinning disc and core
        drawAccretionDisc(matrices, consumer, radius * 0.35f, radius * 0.65f, 0.0f, 0.0f, -spinTime * 60.0f, 18, r * 1.2f, g * 0.9f, b * 0.2f, a * 0.9f);
        drawSphere(matrices, consumer, radius * 0.25f, 8, 12, 1.0f, 0.95f, 0.5f, a);

        // Orbiting octahedron blades
        for (int i = 0; i < 6; i++) {
            // The blade angle is 60 degrees per index plus spinTime × 3.
            float bladeAng = (float)(i * Math.PI / 3.0 + spinTime * 3.0f);
            float bx = radius * 0.85f * class_3532.method_15362(bladeAng);
            float bz = radius * 0.85f * class_3532.method_15374(bladeAng);
            matrices.method_22903();
            matrices.method_46416(bx, 0.0f, bz);
            drawCrystallineOctahedron(matrices, consumer, radius * 0.18f, radius * 0.28f, r, g * 0.8f, b * 0.3f, a);
            matrices.method_22909();
        }
    }

    /**
     * Prismatic Crystal Spire - a tall faceted crystal column with four
     * crystalline shards orbiting it and a runic ring at its base.
     */
    public static void drawPrismaticCrystalSpire(class_4587 matrices, class_4588 consumer,
                                                 float radius, float height, float progress,
                                                 float cr, float cg, float cb, float ca) {
        // Grow height with progress, reaching full height at two thirds
        float curH = height * Math.min(1.0f, progress * 1.5f);

        // Main spire body — tall diamond column
        matrices.method_22903();
        // The spire's octahedron uses curH/2 as its half-height and is lifted by the same amount,
        // so its lower apex touches y = 0. At progress 0 curH is 0 and the spire is flat.
        matrices.method_46416(0, curH * 0.5f, 0);
        drawCrystallineOctahedron(matrices, consumer, radius * 0.5f, curH * 0.5f, cr, cg, cb, ca);
        matrices.method_22909();

        // Orbiting crystal shards around the spire
        for (int i = 0; i < 4; i++) {
            // Four shards 90 degrees apart, turning 8 radians per unit of progress.
            float ang = (float) (i * Math.PI * 0.5 + progress * 8f);
            float ox = radius * 1.1f * class_3532.method_15362(ang);
            float oz = radius * 1.1f * class_3532.method_15374(ang);
            matrices.method_22903();
            // The shards sit at 40 percent of the current spire height, with a bob of 0.25.
            matrices.method_46416(ox, curH * 0.4f + class_3532.method_15374(progress * 4f + i) * 0.25f, oz);
            drawCrystallineOctahedron(matrices, consumer, radius * 0.18f, radius * 0.35f,
                    cr * 1.1f, cg * 1.1f, cb * 1.2f, ca * 0.85f);
            // The ring that follows turns by 2 × progress radians, and its alpha drops to half at
            // progress 1.
            matrices.method_22909();
        }

        // Luminous ground ring base
        drawRunicGroundRing(matrices, consumer, radius * 1.3f, 0.15f, progress * 2f, 16,
                cr, cg, cb, ca * (1f - progress * 0.5f));
    }

    /**
     * Void Singularity Rift - a dark core with two counter-rotating
     * accretion discs around it.
     */
    public static void drawVoidSingularityRift(class_4587 matrices, class_4588 consumer,
                                               float width, float height, float time,
                                               float vr, float vg, float vb, float va) {
        // Central void core — dark vertical cylinder
        matrices.method_22903();
        // The pillar is lifted to mid-height and given height × 0.5, so it spans from height/2 to
        // height, not from the ground.
        matrices.method_46416(0, height * 0.5f, 0);
        // A fixed dark colour at full alpha that does not use va.
        drawCylinderPillar(matrices, consumer, width * 0.15f, height * 0.5f, 8, 0.05f, 0.0f, 0.1f, 1f);
        matrices.method_22909();

        // Primary accretion disc
        drawAccretionDisc(matrices, consumer, width * 0.3f, width * 1.2f,
                25f, 15f, time * 40f, 28, vr, vg, vb, va);
        // Counter-swirl second disc (different tilt + speed, fixed purple colour)
        drawAccretionDisc(matrices, consumer, width * 0.5f, width * 1.5f,
                -30f, -10f, -time * 30f, 20, 0.3f, 0.1f, 0.6f, va * 0.75f);

        // Dark sphere at centre
        drawSphere(matrices, consumer, width * 0.35f, 10, 14, 0.02f, 0.0f, 0.04f, 1.0f);
    }

    /**
     * Thunder Storm Beacon - a bobbing yellow crystal above two flat
     * counter-rotating energy rings and a runic ground ring.
     */
    public static void drawThunderStormBeacon(class_4587 matrices, class_4588 consumer,
                                              float height, float radius, float time,
                                              float tr, float tg, float tb, float ta) {
        // Bobbing lightning crystal
        matrices.method_22903();
        // The crystal is centred at 60 percent of the height with a 0.15 bob. It has a half-height
        // of 0.35 × height and a fixed yellow colour.
        matrices.method_46416(0, height * 0.6f + class_3532.method_15374(time * 3f) * 0.15f, 0);
        drawCrystallineOctahedron(matrices, consumer, radius * 0.35f, height * 0.35f,
                0.95f, 0.95f, 0.4f, ta);
        matrices.method_22909();

        // Two flat energy rings spinning in opposite directions
        drawAccretionDisc(matrices, consumer, radius * 0.6f, radius * 0.9f,
                0f, 0f, time * 55f, 16, tr, tg, tb, ta * 0.9f);
        // The second ring sets blue to 1 whatever the input.
        drawAccretionDisc(matrices, consumer, radius * 0.95f, radius * 1.25f,
                0f, 0f, -time * 40f, 20, tr * 0.9f, tg * 0.9f, 1f, ta * 0.7f);

        // Ground energy base ring
        drawRunicGroundRing(matrices, consumer, radius * 1.1f, 0.12f, time * 1.5f, 12,
                tr, tg, tb, ta * 0.8f);
    }

    /**
     * Glacial Frost Rampart - an ice-wall barrier made of three frost pillars
     * with crystal caps and a frost slab between them.
     */
    public static void drawGlacialFrostRampart(class_4587 matrices, class_4588 consumer,
                                               float width, float height, float thickness,
                                               float fr, float fg, float fb, float fa) {
        // The matrix read on entry is reused for the slab after the pillars' blocks are restored,
        // so the slab is in the caller's frame.
        Matrix4f mat = matrices.method_23760().method_23761();

        // 3 vertical ice pillars along the width
        for (int col = -1; col <= 1; col++) {
            matrices.method_22903();
            // Pillars sit at x = −0.4, 0 and 0.4 × width, each moved to mid-height, so each
            // cylinder runs from height/2 to height.
            matrices.method_46416(col * (width * 0.4f), height * 0.5f, 0);
            drawCylinderPillar(matrices, consumer, thickness * 0.4f, height * 0.5f, 6, fr, fg, fb, fa * 0.85f);
            // Crystal cap on each pillar
            matrices.method_46416(0, height * 0.45f, 0);
            // The second translate adds 0.45 × height on top of the first, putting the cap at 0.95
            // × height. The single restore undoes both translates.
            drawCrystallineOctahedron(matrices, consumer, thickness * 0.38f, height * 0.2f,
                    fr * 1.1f, fg * 1.1f, 1f, fa);
            matrices.method_22909();
        }

        // Connected frost slab between pillars
        float slabHalfW = width * 0.4f;
        float slabThick = thickness * 0.25f;
        // The slab spans ±0.4 × width, matching the outer pillars' centres, and is 0.75 × height
        // tall.
        float slabH = height * 0.75f;
        // Front face
        consumer.method_22918(mat, -slabHalfW,  0,      slabThick).method_22915(fr, fg, fb, fa * 0.75f).method_1344();
        consumer.method_22918(mat,  slabHalfW,  0,      slabThick).method_22915(fr, fg, fb, fa * 0.75f).method_1344();
        consumer.method_22918(mat,  slabHalfW,  slabH,   slabThick).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.3f, fa * 0.85f).method_1344();
        consumer.method_22918(mat, -slabHalfW,  slabH,   slabThick).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.3f, fa * 0.85f).method_1344();
        // Back face
        consumer.method_22918(mat, -slabHalfW,  slabH,   -slabThick).method_22915(fr * 1.1f, fg * 1.1f, fb * 1.2f, fa * 0.85f).method_1344();
        consumer.method_22918(mat,  slabHalfW,  slabH,   -slabThick).method_22915(fr * 1.1f, fg * 1.1f, fb * 1.2f, fa * 0.85f).method_1344();
        consumer.method_22918(mat,  slabHalfW,  0,      -slabThick).method_22915(fr * 0.9f, fg * 0.95f, fb, fa * 0.75f).method_1344();
        consumer.method_22918(mat, -slabHalfW,  0,      -slabThick).method_22915(fr * 0.9f, fg * 0.95f, fb, fa * 0.75f).method_1344();
        // Top frost cap
        consumer.method_22918(mat, -slabHalfW,   slabH,  slabThick).method_22915(fr * 1.3f, fg * 1.3f, fb * 1.4f, fa * 0.95f).method_1344();
        consumer.method_22918(mat,  slabHalfW,   slabH,  slabThick).method_22915(fr * 1.3f, fg * 1.3f, fb * 1.4f, fa * 0.95f).method_1344();
        consumer.method_22918(mat,  slabHalfW,   slabH, -slabThick).method_22915(fr * 1.3f, fg * 1.3f, fb * 1.4f, fa * 0.95f).method_1344();
        consumer.method_22918(mat, -slabHalfW,   slabH, -slabThick).method_22915(fr * 1.3f, fg * 1.3f, fb * 1.4f, fa * 0.95f).method_1344();

        // Translucent frost disc tilted upright
        drawAccretionDisc(matrices, consumer, width * 0.2f, width * 0.7f,
                90f, 0f, 0f, 16, fr, fg, fb, fa * 0.6f);
    }

    /**
     * Sonic Resonance Rings - a series of expanding ring pulses that travel
     * linearly from origin to destination, like sound waves made visible.
     */
    public static void drawSonicResonanceRings(class_4587 matrices, class_4588 consumer,
                                               class_243 start, class_243 end,
                                               float radius, float progress,
                                               float r, float g, float b, float alpha) {
        // Six rings travel from start to end, each placed by its phase. progress shifts all the
        // phases together and wraps at 1, so a ring leaving the far end reappears at start.
        class_243 delta = end.method_1020(start);
        float len = (float) delta.method_1033();
        if (len < 0.001f) return;
        class_243 dir = delta.method_1029();

        // Perpendicular vectors (frame)
        class_243 up = Math.abs(dir.field_1351) > 0.88 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        // normal and binormal span the plane at right angles to the beam, so each ring faces along
        // it.
        class_243 normal = dir.method_1036(up).method_1029();
        class_243 binormal = dir.method_1036(normal).method_1029();

        Matrix4f mat = matrices.method_23760().method_23761();
        int ringCount = 6;
        int segments = 24;

        for (int ring = 0; ring < ringCount; ring++) {
            // The phases are 1/6 apart: with progress 0.9, ring 0 is at 0.9 and ring 1 at (1/6 +
            // 0.9) % 1 ≈ 0.067.
            float ringPhase = ((float) ring / ringCount + progress) % 1.0f;
            float t = ringPhase;
            class_243 center = start.method_1019(delta.method_1021(t));
            // The ring radius grows from 20 percent at start to full at end, and its thickness is
            // 12 percent of the current radius.
            float currentR = radius * (0.2f + 0.8f * ringPhase);
            float thick = currentR * 0.12f;
            // The alpha term's argument is 0 at phase 0 and π at phase 1, so rings fade in and out
            // at the ends of their trip and are brightest midway.
            float ringAlpha = alpha * class_3532.method_15374(ringPhase * (float) Math.PI);

            float rIn = currentR - thick * 0.5f;
            float rOut = currentR + thick * 0.5f;
            for (int s = 0; s < segments; s++) {
                float a1 = (float) (s * 2 * Math.PI / segments);
                float a2 = (float) ((s + 1) * 2 * Math.PI / segments);
                float c1 = class_3532.method_15362(a1), s1 = class_3532.method_15374(a1);
                float c2 = class_3532.method_15362(a2), s2 = class_3532.method_15374(a2);
                // Corners of one annulus segment between inner and outer radius
                class_243 pIn1  = center.method_1019(normal.method_1021(c1 * rIn)).method_1019(binormal.method_1021(s1 * rIn));
                class_243 pOut1 = center.method_1019(normal.method_1021(c1 * rOut)).method_1019(binormal.method_1021(s1 * rOut));
                class_243 pOut2 = center.method_1019(normal.method_1021(c2 * rOut)).method_1019(binormal.method_1021(s2 * rOut));
                class_243 pIn2  = center.method_1019(normal.method_1021(c2 * rIn)).method_1019(binormal.method_1021(s2 * rIn));
                // Front side
                consumer.method_22918(mat, (float) pIn1.field_1352, (float) pIn1.field_1351, (float) pIn1.field_1350).method_22915(r, g, b, ringAlpha * 0.85f).method_1344();
                consumer.method_22918(mat, (float) pOut1.field_1352, (float) pOut1.field_1351, (float) pOut1.field_1350).method_22915(r, g, b, ringAlpha).method_1344();
                consumer.method_22918(mat, (float) pOut2.field_1352, (float) pOut2.field_1351, (float) pOut2.field_1350).method_22915(r, g, b, ringAlpha).method_1344();
                consumer.method_22918(mat, (float) pIn2.field_1352, (float) pIn2.field_1351, (float) pIn2.field_1350).method_22915(r, g, b, ringAlpha * 0.85f).method_1344();
                // Back side (reversed winding)
                consumer.method_22918(mat, (float) pIn2.field_1352, (float) pIn2.field_1351, (float) pIn2.field_1350).method_22915(r, g, b, ringAlpha * 0.85f).method_1344();
                consumer.method_22918(mat, (float) pOut2.field_1352, (float) pOut2.field_1351, (float) pOut2.field_1350).method_22915(r, g, b, ringAlpha).method_1344();
                consumer.method_22918(mat, (float) pOut1.field_1352, (float) pOut1.field_1351, (float) pOut1.field_1350).method_22915(r, g, b, ringAlpha).method_1344();
                consumer.method_22918(mat, (float) pIn1.field_1352, (float) pIn1.field_1351, (float) pIn1.field_1350).method_22915(r, g, b, ringAlpha * 0.85f).method_1344();
            }
        }
    }

    /**
     * Seismic Fissure Spikes - a row of pyramidal rock spikes erupting from
     * the ground in a line, tallest in the middle.
     */
    public static void drawSeismicFissureSpikes(class_4587 matrices, class_4588 consumer,
                                                float width, float height, float progress,
                                                float sr, float sg, float sb, float sa) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Grow from ground upward with burst feel
        float erupt = Math.min(1.0f, progress * 2.8f);
        // erupt reaches 1 at progress 1/2.8 ≈ 0.36. Alpha follows 1 − progress, so at progress 1
        // the spikes are fully transparent.
        float fade = 1.0f - progress;

        int count = 7;
        // The spacing needs count above 1. With count 7 and width 6 the spikes sit at x = −3, −2,
        // and so on up to 3.
        float spacing = width / (count - 1);
        for (int i = 0; i < count; i++) {
            float relX = (i - (count - 1) * 0.5f) * spacing;
            // Heights vary along the row
            float baseScale = 1f - Math.abs(i - (count - 1) * 0.5f) / ((float)(count - 1) * 0.7f);
            // baseScale is 1 in the middle and 1 − 3/4.2 ≈ 0.29 at the ends. The height is floored
            // at 0.2, so early spikes are never flat.
            float curH = Math.max(0.2f, height * baseScale * erupt);
            float halfW = width / count * 0.45f * baseScale;
            // Each spike is a pyramid: apex + 4 base vertices
            float jitterZ = class_3532.method_15374(i * 1.7f) * 0.35f;
            // Each spike is nudged along Z by a fixed amount per index, breaking up the straight
            // line.
            float x0 = relX, z0 = jitterZ;
            float xL = x0 - halfW, xR = x0 + halfW;
            float zF = z0 + halfW, zB = z0 - halfW;
            // Four faces
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            // Four sides, each written apex, two base corners, apex. The base square is 2 × halfW
            // across.
            consumer.method_22918(mat, xL, 0,   zB).method_22915(sr * 0.8f, sg * 0.8f, sb * 0.85f, sa * fade * 0.7f).method_1344();
            consumer.method_22918(mat, xR, 0,   zB).method_22915(sr * 0.8f, sg * 0.8f, sb * 0.85f, sa * fade * 0.7f).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, xR, 0,   zF).method_22915(sr, sg, sb, sa * fade * 0.85f).method_1344();
            consumer.method_22918(mat, xL, 0,   zF).method_22915(sr, sg, sb, sa * fade * 0.85f).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, xR, 0,   zB).method_22915(sr * 0.9f, sg * 0.9f, sb * 0.95f, sa * fade * 0.8f).method_1344();
            consumer.method_22918(mat, xR, 0,   zF).method_22915(sr * 0.9f, sg * 0.9f, sb * 0.95f, sa * fade * 0.8f).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
            consumer.method_22918(mat, xL, 0,   zF).method_22915(sr * 0.9f, sg * 0.9f, sb * 0.95f, sa * fade * 0.8f).method_1344();
            consumer.method_22918(mat, xL, 0,   zB).method_22915(sr * 0.9f, sg * 0.9f, sb * 0.95f, sa * fade * 0.8f).method_1344();
            consumer.method_22918(mat, x0, curH, z0).method_22915(sr * 1.2f, sg * 1.2f, sb * 1.3f, sa * fade).method_1344();
        }
    }

    /**
     * Beast Fangs Bite - a ring of alternating upper and lower fang pyramids
     * that snap together in a biting motion.
     */
    public static void drawBeastFangsBite(class_4587 matrices, class_4588 consumer,
                                          float radius, float progress,
                                          float fr, float fg, float fb, float fa) {
        // Ten fangs around a circle, alternately hanging from above and rising from below, with
        // their tips closing toward y = 0 as progress grows.
        Matrix4f mat = matrices.method_23760().method_23761();
        // Snap together fast, then stay closed
        float snap = Math.min(1.0f, progress * 3.2f);
        // The snap completes at progress 1/3.2 ≈ 0.31. separation goes from 1.8 down to 0.
        float separation = (1f - snap) * 1.8f; // fangs start wide apart

        int numFangs = 10;
        float fangH = 1.1f;
        float fangBase = 0.28f;

        for (int i = 0; i < numFangs; i++) {
            float angle = (float)(i * 2 * Math.PI / numFangs);
            float cos = class_3532.method_15362(angle);
            float sin = class_3532.method_15374(angle);
            float fx = cos * radius;
            float fz = sin * radius;
            // Even indices are top fangs (pointing down), odd are bottom fangs (pointing up)
            boolean upper = (i % 2 == 0);
            // At progress 0 the tips start 0.54 from the middle (0.3 × 1.8) and the bases 2.9 (1.8
            // + 1.1), mirrored for the lower fangs.
            float tipY = upper ? (separation * 0.3f) : -(separation * 0.3f);
            float baseY = upper ? (separation + fangH) : -(separation + fangH);
            // Four base corners of the fang (left, right, inner, outer)
            float tL_x = fx - sin * fangBase, tL_z = fz + cos * fangBase;
            // The base corners lie 0.28 from the fang's position along the tangent (left and
            // right) and along the radius (in and out), forming a diamond.
            float tR_x = fx + sin * fangBase, tR_z = fz - cos * fangBase;
            float tIn_x = fx - cos * fangBase, tIn_z = fz - sin * fangBase;
            float tOut_x = fx + cos * fangBase, tOut_z = fz + sin * fangBase;

            // Left-outer face
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            consumer.method_22918(mat, tL_x, baseY, tL_z).method_22915(fr, fg, fb, fa * 0.8f).method_1344();
            consumer.method_22918(mat, tOut_x, baseY, tOut_z).method_22915(fr, fg, fb, fa * 0.85f).method_1344();
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            // Outer-right face
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            consumer.method_22918(mat, tOut_x, baseY, tOut_z).method_22915(fr, fg, fb, fa * 0.85f).method_1344();
            consumer.method_22918(mat, tR_x, baseY, tR_z).method_22915(fr, fg, fb, fa * 0.8f).method_1344();
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            // Right-inner face
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            consumer.method_22918(mat, tR_x, baseY, tR_z).method_22915(fr, fg, fb, fa * 0.75f).method_1344();
            consumer.method_22918(mat, tIn_x, baseY, tIn_z).method_22915(fr, fg, fb, fa * 0.75f).method_1344();
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            // Inner-left face
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
            consumer.method_22918(mat, tIn_x, baseY, tIn_z).method_22915(fr, fg, fb, fa * 0.75f).method_1344();
            consumer.method_22918(mat, tL_x, baseY, tL_z).method_22915(fr, fg, fb, fa * 0.8f).method_1344();
            consumer.method_22918(mat, fx, tipY, fz).method_22915(fr * 1.2f, fg * 1.2f, fb * 1.2f, fa).method_1344();
        }
    }

    /**
     * Reaping Scythe Arc - a sweeping curved scythe blade with a bright
     * outer edge.
     */
    public static void drawReapingScytheArc(class_4587 matrices, class_4588 consumer,
                                            float radius, float progress,
                                            float sr, float sg, float sb, float sa) {
        // A curved blade slab in XZ, 20 segments over a fixed span of 1.3 radians, whose start
        // sweeps across as progress grows. Top, bottom and outer edge are drawn.
        Matrix4f mat = matrices.method_23760().method_23761();
        // Arc start sweeps from -1.2 to +1.2 radians as progress runs from 0 to 1
        float sweepStart = -1.2f + progress * 2.4f;
        float sweepSpan = 1.3f;
        int segments = 20;
        float bladeThick = 0.18f;
        float innerRadius = radius * 0.45f;
        float outerRadius = radius;

        for (int i = 0; i < segments; i++) {
            float t1 = (float) i / segments;
            float t2 = (float)(i + 1) / segments;
            // At progress 0 the blade covers −1.2 to 0.1 radians; at progress 1 it covers 1.2 to
            // 2.5.
            float ang1 = sweepStart + t1 * sweepSpan;
            float ang2 = sweepStart + t2 * sweepSpan;
            float c1 = class_3532.method_15362(ang1), s1 = class_3532.method_15374(ang1);
            float c2 = class_3532.method_15362(ang2), s2 = class_3532.method_15374(ang2);
            // Shrinking outer and growing inner radius taper the blade along the arc
            float rOut1 = outerRadius * (1f - 0.2f * t1);
            // The outer radius drops to 80 percent at the tail while the inner radius grows from
            // 0.8 to 1.1 of 0.45 × radius, narrowing the blade toward its end.
            float rOut2 = outerRadius * (1f - 0.2f * t2);
            float rIn1  = innerRadius * (0.8f + 0.3f * t1);
            float rIn2  = innerRadius * (0.8f + 0.3f * t2);
            // Alpha halves along the blade.
            float a1   = sa * (1f - t1 * 0.5f);
            float a2   = sa * (1f - t2 * 0.5f);
            // Top surface of blade
            consumer.method_22918(mat, c1 * rIn1, bladeThick * 0.5f, s1 * rIn1).method_22915(sr * 0.85f, sg * 0.85f, sb * 0.9f, a1 * 0.8f).method_1344();
            consumer.method_22918(mat, c1 * rOut1, bladeThick * 0.5f, s1 * rOut1).method_22915(sr * 1.3f, sg * 1.3f, sb * 1.4f, a1).method_1344();
            consumer.method_22918(mat, c2 * rOut2, bladeThick * 0.5f, s2 * rOut2).method_22915(sr * 1.3f, sg * 1.3f, sb * 1.4f, a2).method_1344();
            consumer.method_22918(mat, c2 * rIn2, bladeThick * 0.5f, s2 * rIn2).method_22915(sr * 0.85f, sg * 0.85f, sb * 0.9f, a2 * 0.8f).method_1344();
            // Bottom surface
            consumer.method_22918(mat, c2 * rIn2, -bladeThick * 0.5f, s2 * rIn2).method_22915(sr * 0.85f, sg * 0.85f, sb * 0.9f, a2 * 0.8f).method_1344();
            consumer.method_22918(mat, c2 * rOut2, -bladeThick * 0.5f, s2 * rOut2).method_22915(sr * 1.3f, sg * 1.3f, sb * 1.4f, a2).method_1344();
            consumer.method_22918(mat, c1 * rOut1, -bladeThick * 0.5f, s1 * rOut1).method_22915(sr * 1.3f, sg * 1.3f, sb * 1.4f, a1).method_1344();
            consumer.method_22918(mat, c1 * rIn1, -bladeThick * 0.5f, s1 * rIn1).method_22915(sr * 0.85f, sg * 0.85f, sb * 0.9f, a1 * 0.8f).method_1344();
            // Outer leading edge (bright)
            consumer.method_22918(mat, c1 * rOut1, -bladeThick * 0.5f, s1 * rOut1).method_22915(sr * 1.4f, sg * 1.4f, sb * 1.5f, a1).method_1344();
            consumer.method_22918(mat, c1 * rOut1, bladeThick * 0.5f, s1 * rOut1).method_22915(sr * 1.4f, sg * 1.4f, sb * 1.5f, a1).method_1344();
            consumer.method_22918(mat, c2 * rOut2, bladeThick * 0.5f, s2 * rOut2).method_22915(sr * 1.4f, sg * 1.4f, sb * 1.5f, a2).method_1344();
            consumer.method_22918(mat, c2 * rOut2, -bladeThick * 0.5f, s2 * rOut2).method_22915(sr * 1.4f, sg * 1.4f, sb * 1.5f, a2).method_1344();
        }
    }

	/** Lobed splat on the ground plus droplets thrown up along an arc as progress advances */
	public static void drawSlimeImpactSplatter(class_4587 matrices, class_4588 consumer, float radius, float progress,
											   float r, float g, float b, float a) {
		// A ten-lobed splat in XZ that pulses with progress, drawn as a fan with its top at 0.04
		// to 0.06 and its bottom at 0.01. Six droplets arc up and outward, each in its own block.
		Matrix4f mat = matrices.method_23760().method_23761();
		// The radius is scaled by 1 plus 0.12 times a term at progress × 12.
		float pulse = 1.0f + 0.12f * class_3532.method_15374(progress * 12.0f);
		float currentR = radius * pulse;
		int lobes = 10;
		for (int i = 0; i < lobes; i++) {
			float a1 = (float) (i * 2 * Math.PI / lobes);
			float a2 = (float) ((i + 1) * 2 * Math.PI / lobes);
			// Each lobe's radius varies around 0.75 of currentR with the index and with progress,
			// giving a ragged outline.
			float rLobe1 = currentR * (0.75f + 0.35f * class_3532.method_15374(i * 3.1f + progress * 6.0f));
			float rLobe2 = currentR * (0.75f + 0.35f * class_3532.method_15374((i + 1) * 3.1f + progress * 6.0f));
			float x1 = class_3532.method_15362(a1) * rLobe1;
			float z1 = class_3532.method_15374(a1) * rLobe1;
			float x2 = class_3532.method_15362(a2) * rLobe2;
			float z2 = class_3532.method_15374(a2) * rLobe2;
			// Upper face
			consumer.method_22918(mat, 0.0f, 0.06f, 0.0f).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.95f)
				.method_1344();
			consumer.method_22918(mat, x1, 0.04f, z1).method_22915(r, g, b, a * 0.7f).method_1344();
			consumer.method_22918(mat, x2, 0.04f, z2).method_22915(r, g, b, a * 0.7f).method_1344();
			consumer.method_22918(mat, 0.0f, 0.06f, 0.0f).method_22915(r * 1.1f, g * 1.1f, b * 1.1f, a * 0.95f)
				.method_1344();
			// Lower face, reversed winding
			consumer.method_22918(mat, 0.0f, 0.01f, 0.0f).method_22915(r, g, b, a * 0.6f).method_1344();
			consumer.method_22918(mat, x2, 0.01f, z2).method_22915(r, g, b, a * 0.5f).method_1344();
			consumer.method_22918(mat, x1, 0.01f, z1).method_22915(r, g, b, a * 0.5f).method_1344();
			consumer.method_22918(mat, 0.0f, 0.01f, 0.0f).method_22915(r, g, b, a * 0.6f).method_1344();
		}
		// Six droplets 60 degrees apart, with the whole set offset by 0.4 radians.
		for (int d = 0; d < 6; d++) {
			float dropAng = (float) (d * Math.PI / 3.0 + 0.4);
			// The droplets move from 0.4 to 1.3 × radius. Their height rises and falls with
			// progress, peaking at 1.6 times 0.7, 1.0 or 1.3 depending on d % 3.
			float dropDist = radius * (0.4f + 0.9f * progress);
			float dropY = class_3532.method_15374(progress * 3.1415927f) * 1.6f * (0.7f + 0.3f * (d % 3));
			float dx = class_3532.method_15362(dropAng) * dropDist;
			float dz = class_3532.method_15374(dropAng) * dropDist;
			matrices.method_22903();
			matrices.method_46416(dx, dropY, dz);
			// Droplet alpha falls to 40 percent at progress 1.
			drawCrystallineOctahedron(matrices, consumer, 0.16f, 0.22f, r, g, b, a * (1.0f - progress * 0.6f));
			matrices.method_22909();
		}
	}

	/** Two intertwined helix strands between start and end, with cross strands and a lightning core */
	public static void drawSpiderWebTether(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end,
										   float progress, float r, float g, float b, float a) {
		// Two helical strands wound around the start-to-end line, half a turn apart, with cross
		// strands every third step and a jittered arc along the centre.
		class_243 delta = end.method_1020(start);
		float len = (float) delta.method_1033();
		if (len < 0.001f) {
			return;
		}
		class_243 dir = delta.method_1029();
		// Avoid a degenerate cross product when the tether is nearly vertical
		class_243 up = Math.abs(dir.field_1351) > 0.88 ? new class_243(1.0, 0.0, 0.0) : new class_243(0.0, 1.0, 0.0);
		class_243 normal = dir.method_1036(up).method_1029();
		class_243 binormal = dir.method_1036(normal).method_1029();
		Matrix4f mat = matrices.method_23760().method_23761();
		int steps = 24;
		// helixRadius is a fixed 0.28. Each strand's width is a fixed ±thick along local X at each
		// point.
		float helixRadius = 0.28f;
		float thick = 0.06f;
		// prev starts at start but is not drawn from until i > 0, by which time it has been
		// replaced by the first helix points.
		class_243 prev1 = start;
		class_243 prev2 = start;
		for (int i = 0; i <= steps; i++) {
			float t = (float) i / steps;
			class_243 center = start.method_1019(delta.method_1021(t));
			// Three turns (6π) over the length, turning with progress × 5. The second strand is π
			// behind the first.
			float ang1 = t * 3.1415927f * 6.0f + progress * 5.0f;
			float ang2 = ang1 + 3.1415927f;
			float c1 = class_3532.method_15362(ang1);
			float s1 = class_3532.method_15374(ang1);
			float c2 = class_3532.method_15362(ang2);
			float s2 = class_3532.method_15374(ang2);
			class_243 cur1 = center.method_1019(normal.method_1021(c1 * helixRadius))
				.method_1019(binormal.method_1021(s1 * helixRadius));
			class_243 cur2 = center.method_1019(normal.method_1021(c2 * helixRadius))
				.method_1019(binormal.method_1021(s2 * helixRadius));
			// Step 0 only sets prev. Each later step writes 8 vertices for the two strands, plus 4
			// for a cross strand when i is a multiple of 3 (3, 6 and so on up to 24).
			if (i > 0) {
				consumer.method_22918(mat, (float) prev1.field_1352 - thick, (float) prev1.field_1351,
					(float) prev1.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) prev1.field_1352 + thick, (float) prev1.field_1351,
					(float) prev1.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) cur1.field_1352 + thick, (float) cur1.field_1351,
					(float) cur1.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) cur1.field_1352 - thick, (float) cur1.field_1351,
					(float) cur1.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) prev2.field_1352 - thick, (float) prev2.field_1351,
					(float) prev2.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) prev2.field_1352 + thick, (float) prev2.field_1351,
					(float) prev2.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) cur2.field_1352 + thick, (float) cur2.field_1351,
					(float) cur2.field_1350).method_22915(r, g, b, a).method_1344();
				consumer.method_22918(mat, (float) cur2.field_1352 - thick, (float) cur2.field_1351,
					(float) cur2.field_1350).method_22915(r, g, b, a).method_1344();
				// Cross strand joining both helices every third step
				if (i % 3 == 0) {
					consumer.method_22918(mat, (float) cur1.field_1352, (float) cur1.field_1351 - thick * 0.5f,
						(float) cur1.field_1350).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a * 0.9f).method_1344();
					consumer.method_22918(mat, (float) cur1.field_1352, (float) cur1.field_1351 + thick * 0.5f,
						(float) cur1.field_1350).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a * 0.9f).method_1344();
					consumer.method_22918(mat, (float) cur2.field_1352, (float) cur2.field_1351 + thick * 0.5f,
						(float) cur2.field_1350).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a * 0.9f).method_1344();
					consumer.method_22918(mat, (float) cur2.field_1352, (float) cur2.field_1351 - thick * 0.5f,
						(float) cur2.field_1350).method_22915(r * 1.1f, g * 1.1f, b * 1.2f, a * 0.9f).method_1344();
				}
			}
			prev1 = cur1;
			prev2 = cur2;
		}
		// The fixed seed 42 gives the central arc the same shape on every frame.
		drawJaggedLightningArc(matrices, consumer, start, end, 0.08f, 0.06f, 42L, 8, r * 1.2f, g * 1.2f, b * 1.2f,
			a * 0.95f);
	}

	/** Wedge-shaped plow shield with a bright keel at the prow and a shockwave ahead of it */
	public static void drawJuggernautPlowBulwark(class_4587 matrices, class_4588 consumer, float width, float height,
												 float progress, float r, float g, float b, float a) {
		// Two plates meeting at a prow on +Z, each written both ways, a bright keel strip at the
		// prow, and a shockwave disc ahead of it.
		Matrix4f mat = matrices.method_23760().method_23761();
		float halfW = width * 0.5f;
		// The prow sits 0.6 × width forward, and the plates slope back to the sides at z = 0.
		float prowZ = width * 0.6f;
		float topY = height;
		float botY = 0.1f;
		// fade drops to 60 percent at progress 1.
		float fade = 1.0f - progress * 0.4f;
		// Left plate, both sides
		consumer.method_22918(mat, 0.0f, topY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		consumer.method_22918(mat, -halfW, topY * 0.85f, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, -halfW, botY, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, 0.0f, botY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		consumer.method_22918(mat, 0.0f, botY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		consumer.method_22918(mat, -halfW, botY, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, -halfW, topY * 0.85f, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, 0.0f, topY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		// Right plate, both sides
		consumer.method_22918(mat, 0.0f, topY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		consumer.method_22918(mat, 0.0f, botY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		consumer.method_22918(mat, halfW, botY, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, halfW, topY * 0.85f, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, halfW, topY * 0.85f, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, halfW, botY, 0.0f).method_22915(r, g, b, a * fade * 0.8f).method_1344();
		consumer.method_22918(mat, 0.0f, botY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		consumer.method_22918(mat, 0.0f, topY, prowZ).method_22915(r * 1.3f, g * 1.3f, b * 1.4f, a * fade).method_1344();
		// The keel is 0.16 wide and written once. It extends 5 percent above the plates and 0.05
		// below them.
		float keelThick = 0.08f;
		consumer.method_22918(mat, -keelThick, topY * 1.05f, prowZ + 0.05f)
			.method_22915(r * 1.5f, g * 1.5f, b * 1.5f, a).method_1344();
		consumer.method_22918(mat, keelThick, topY * 1.05f, prowZ + 0.05f).method_22915(r * 1.5f, g * 1.5f, b * 1.5f, a)
			.method_1344();
		consumer.method_22918(mat, keelThick, botY - 0.05f, prowZ + 0.05f).method_22915(r * 1.5f, g * 1.5f, b * 1.5f, a)
			.method_1344();
		consumer.method_22918(mat, -keelThick, botY - 0.05f, prowZ + 0.05f)
			.method_22915(r * 1.5f, g * 1.5f, b * 1.5f, a).method_1344();
		matrices.method_22903();
		// The disc is placed at mid-height, 0.3 beyond the prow.
		matrices.method_46416(0.0f, height * 0.45f, prowZ + 0.3f);
		drawShockwaveDisc(matrices, consumer, width * 0.7f, 0.35f, 20, r * 1.2f, g * 1.2f, b * 1.3f, a * fade * 0.85f);
		matrices.method_22909();
	}

	/** Sword of light stuck point-down into the ground: glow ring, tapered blade, guard, hilt and pommel */
	public static void drawHolyLightSwordPlunged(class_4587 matrices, class_4588 consumer, float height,
												 float bladeWidth, float time, float r, float g, float b, float a) {
		// A glow ring on the ground, a diamond-section blade from just below the ground up to the
		// guard, a guard slab, a hexagonal hilt and a pommel gem, with two blooms.
		Matrix4f mat = matrices.method_23760().method_23761();
		// pulse is 0.95 plus 0.05 times a slow term, scaling the ring and blooms slightly.
		float pulse = 0.95f + 0.05f * class_3532.method_15374(time * 0.12f);
		int groundSegments = 16;
		float rInner = 0.1f;
		float rOuter = 0.55f * pulse;
		// Slowly turning ground glow ring
		for (int i = 0; i < groundSegments; i++) {
			// The ring turns at 0.02 radians per unit of time.
			float th1 = (float) (i * 2 * Math.PI / groundSegments) + time * 0.02f;
			float th2 = (float) ((i + 1) * 2 * Math.PI / groundSegments) + time * 0.02f;
			float c1 = class_3532.method_15362(th1);
			float s1 = class_3532.method_15374(th1);
			float c2 = class_3532.method_15362(th2);
			float s2 = class_3532.method_15374(th2);
			consumer.method_22918(mat, c1 * rInner, 0.02f, s1 * rInner).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a)
				.method_1344();
			consumer.method_22918(mat, c1 * rOuter, 0.02f, s1 * rOuter).method_22915(r, g * 0.9f, b * 0.6f, a * 0.4f)
				.method_1344();
			consumer.method_22918(mat, c2 * rOuter, 0.02f, s2 * rOuter).method_22915(r, g * 0.9f, b * 0.6f, a * 0.4f)
				.method_1344();
			consumer.method_22918(mat, c2 * rInner, 0.02f, s2 * rInner).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a)
				.method_1344();
		}
		// Blade tip sits slightly below the ground
		float yTip = -0.15f;
		// The blade runs from −0.15 up to 0.72 × height.
		float yGuard = height * 0.72f;
		float bladeSpan = yGuard - yTip;
		int bladeSteps = 8;
		float spineThick = bladeWidth * 0.28f;
		for (int i = 0; i < bladeSteps; i++) {
			float t1 = (float) i / bladeSteps;
			float t2 = (float) (i + 1) / bladeSteps;
			float y1 = yTip + t1 * bladeSpan;
			float y2 = yTip + t2 * bladeSpan;
			// The blade widens from 15 percent of bladeWidth at the tip to full width at the
			// guard. The spine grows from 20 to 100 percent of 0.28 × bladeWidth.
			float w1 = bladeWidth * (0.15f + 0.85f * t1);
			float w2 = bladeWidth * (0.15f + 0.85f * t2);
			float sp1 = spineThick * (0.2f + 0.8f * t1);
			float sp2 = spineThick * (0.2f + 0.8f * t2);
			// Four diamond-section faces per step
			consumer.method_22918(mat, 0.0f, y1, sp1).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			// Each step writes four faces (front-left, front-right, back-left, back-right), each a
			// quad between the spine and one edge.
			consumer.method_22918(mat, -w1, y1, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, -w2, y2, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, 0.0f, y2, sp2).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, 0.0f, y1, sp1).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, 0.0f, y2, sp2).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, w2, y2, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, w1, y1, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, 0.0f, y1, -sp1).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, 0.0f, y2, -sp2).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, -w2, y2, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, -w1, y1, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, 0.0f, y1, -sp1).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
			consumer.method_22918(mat, w1, y1, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, w2, y2, 0.0f).method_22915(r * 0.9f, g * 0.9f, b * 0.7f, a * 0.8f).method_1344();
			consumer.method_22918(mat, 0.0f, y2, -sp2).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a).method_1344();
		}
		// Crossguard: front, back and top faces
		float guardW = bladeWidth * 2.3f;
		// The guard spans ±2.3 × bladeWidth and is 0.04 high, with front, back and top faces.
		float guardD = spineThick * 1.4f;
		consumer.method_22918(mat, -guardW, yGuard + 0.04f, guardD).method_22915(r * 1.2f, g * 1.1f, b * 0.6f, a)
			.method_1344();
		consumer.method_22918(mat, -guardW, yGuard, guardD).method_22915(r * 1.0f, g * 0.9f, b * 0.5f, a).method_1344();
		consumer.method_22918(mat, guardW, yGuard, guardD).method_22915(r * 1.0f, g * 0.9f, b * 0.5f, a).method_1344();
		consumer.method_22918(mat, guardW, yGuard + 0.04f, guardD).method_22915(r * 1.2f, g * 1.1f, b * 0.6f, a)
			.method_1344();
		consumer.method_22918(mat, guardW, yGuard + 0.04f, -guardD).method_22915(r * 1.2f, g * 1.1f, b * 0.6f, a)
			.method_1344();
		consumer.method_22918(mat, guardW, yGuard, -guardD).method_22915(r * 1.0f, g * 0.9f, b * 0.5f, a).method_1344();
		consumer.method_22918(mat, -guardW, yGuard, -guardD).method_22915(r * 1.0f, g * 0.9f, b * 0.5f, a).method_1344();
		consumer.method_22918(mat, -guardW, yGuard + 0.04f, -guardD).method_22915(r * 1.2f, g * 1.1f, b * 0.6f, a)
			.method_1344();
		consumer.method_22918(mat, -guardW, yGuard + 0.04f, -guardD).method_22915(r * 1.3f, g * 1.2f, b * 0.7f, a)
			.method_1344();
		consumer.method_22918(mat, -guardW, yGuard + 0.04f, guardD).method_22915(r * 1.3f, g * 1.2f, b * 0.7f, a)
			.method_1344();
		consumer.method_22918(mat, guardW, yGuard + 0.04f, guardD).method_22915(r * 1.3f, g * 1.2f, b * 0.7f, a)
			.method_1344();
		consumer.method_22918(mat, guardW, yGuard + 0.04f, -guardD).method_22915(r * 1.3f, g * 1.2f, b * 0.7f, a)
			.method_1344();
		// Hexagonal hilt above the guard
		float yHiltTop = yGuard + 0.35f;
		// The hilt has six sides of radius 0.038, running 0.31 up from the guard top, written
		// one-sided.
		float hiltR = 0.038f;
		int hiltSteps = 6;
		for (int h = 0; h < hiltSteps; h++) {
			float ha1 = (float) (h * 2 * Math.PI / hiltSteps);
			float ha2 = (float) ((h + 1) * 2 * Math.PI / hiltSteps);
			float hx1 = hiltR * class_3532.method_15362(ha1);
			float hz1 = hiltR * class_3532.method_15374(ha1);
			float hx2 = hiltR * class_3532.method_15362(ha2);
			float hz2 = hiltR * class_3532.method_15374(ha2);
			consumer.method_22918(mat, hx1, yGuard + 0.04f, hz1).method_22915(r * 0.85f, g * 0.75f, b * 0.4f, a)
				.method_1344();
			consumer.method_22918(mat, hx1, yHiltTop, hz1).method_22915(r * 1.1f, g * 1.0f, b * 0.6f, a).method_1344();
			consumer.method_22918(mat, hx2, yHiltTop, hz2).method_22915(r * 1.1f, g * 1.0f, b * 0.6f, a).method_1344();
			consumer.method_22918(mat, hx2, yGuard + 0.04f, hz2).method_22915(r * 0.85f, g * 0.75f, b * 0.4f, a)
				.method_1344();
		}
		// Pommel gem with glow
		matrices.method_22903();
		matrices.method_46416(0.0f, yHiltTop + 0.05f, 0.0f);
		drawCrystallineOctahedron(matrices, consumer, 0.08f, 0.12f, r * 1.35f, g * 1.35f, b * 1.1f, a);
		// The bloom is given a zero-degree rotation as its billboard, which keeps only the
		// translation of the current matrix. The disc therefore drops any rotation on the stack
		// and lies flat in the base frame's XY plane.
		drawSoftRadialBloom(matrices, consumer, class_7833.field_40716.rotationDegrees(0.0f), 0.3f * pulse, r * 1.2f,
			g * 1.1f, b * 0.6f, a * 0.7f, 12);
		matrices.method_22909();
		// Glow at the guard
		matrices.method_22903();
		matrices.method_46416(0.0f, yGuard + 0.02f, 0.0f);
		drawSoftRadialBloom(matrices, consumer, class_7833.field_40716.rotationDegrees(0.0f), 0.25f * pulse, r * 1.4f,
			g * 1.3f, b * 0.8f, a * 0.85f, 12);
		matrices.method_22909();
	}

    /**
     * Two wings, one per side, each in its own block moved out by 0.14 and turned by yaw, roll and
     * pitch from a flap cycle. Each wing has five feathers fanned from the root and a bloom at the
     * root.
     */
    public static void drawRadiantLightWings(class_4587 matrices, class_4588 consumer, float time, float r, float g, float b, float a) {
        float flapCycle = time * 0.15f;
        float pulse = 0.92f + 0.08f * class_3532.method_15374(time * 0.22f);

        for (int side = -1; side <= 1; side += 2) {
            matrices.method_22903();
            matrices.method_46416(side * 0.14f, 0.0f, 0.0f);

            // Yaw and roll swing with the cycle, and side flips their sign so the two wings mirror
            // each other.
            float flapYaw = side * (18.0f + 16.0f * class_3532.method_15374(flapCycle));
            float flapRoll = side * (-16.0f - 14.0f * class_3532.method_15362(flapCycle));
            float flapPitch = 8.0f * class_3532.method_15374(flapCycle + 0.3f);

            matrices.method_22907(class_7833.field_40716.rotationDegrees(flapYaw));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(flapRoll));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(flapPitch));

            Matrix4f wingMat = matrices.method_23760().method_23761();

            int numFeathers = 5;
            // Lengths and angles pair by index; the middle feather is the longest at 1.45.
            float[] featherLengths = {0.75f, 1.15f, 1.45f, 1.2f, 0.8f};
            float[] featherAngles = {-22.0f, -5.0f, 15.0f, 38.0f, 60.0f};

            // Layered feathers
            for (int f = 0; f < numFeathers; f++) {
                // Each feather lags the one before it by 0.42 in phase, so a ripple runs across
                // the wing.
                float featherPhase = flapCycle - (f * 0.42f);
                float waveOffset = class_3532.method_15374(featherPhase);

                float fLen = featherLengths[f] * pulse;
                float baseAngle = featherAngles[f] + waveOffset * 6.0f;
                float rad = (float) Math.toRadians(baseAngle);

                // The tip lies in the wing's XY plane at the feather's angle, flipped in X by
                // side. The wave adds a little lift and a backward sweep.
                float tipX = (float)(side * (fLen * class_3532.method_15362(rad)));
                float tipY = (float)(fLen * class_3532.method_15374(rad)) + waveOffset * 0.08f;
                float tipZ = -waveOffset * 0.12f;

                float midX = tipX * 0.45f;
                float midY = tipY * 0.45f;
                float midZ = tipZ * 0.50f;

                // perp is 0.12 at right angles to the feather in XY and gives the kite its width
                // at the mid-point.
                float perpX = (float)(-side * class_3532.method_15374(rad) * 0.12f);
                float perpY = (float)(class_3532.method_15362(rad) * 0.12f);

                // Front Face
                consumer.method_22918(wingMat, 0.0f, 0.0f, 0.0f).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a * 0.95f).method_1344();
                // The kite is written root, side A, tip, side B; the back face is root, side B,
                // tip, side A.
                consumer.method_22918(wingMat, midX + perpX, midY + perpY, midZ).method_22915(r * 1.1f, g * 1.0f, b * 0.6f, a * 0.8f).method_1344();
                consumer.method_22918(wingMat, tipX, tipY, tipZ).method_22915(r * 1.4f, g * 1.35f, b * 1.1f, a * 0.9f).method_1344();
                consumer.method_22918(wingMat, midX - perpX, midY - perpY, midZ).method_22915(r * 0.9f, g * 0.85f, b * 0.5f, a * 0.7f).method_1344();

                // Back Face
                consumer.method_22918(wingMat, 0.0f, 0.0f, 0.0f).method_22915(r * 1.35f, g * 1.35f, b * 1.25f, a * 0.95f).method_1344();
                consumer.method_22918(wingMat, midX - perpX, midY - perpY, midZ).method_22915(r * 0.9f, g * 0.85f, b * 0.5f, a * 0.7f).method_1344();
                consumer.method_22918(wingMat, tipX, tipY, tipZ).method_22915(r * 1.4f, g * 1.35f, b * 1.1f, a * 0.9f).method_1344();
                consumer.method_22918(wingMat, midX + perpX, midY + perpY, midZ).method_22915(r * 1.1f, g * 1.0f, b * 0.6f, a * 0.8f).method_1344();
            }

            // Bloom Core
            drawSoftRadialBloom(matrices, consumer, class_7833.field_40716.rotationDegrees(0), 0.32f * pulse, r * 1.3f, g * 1.25f, b * 0.9f, a * 0.85f, 12);

            matrices.method_22909();
        }
    }

    /**
     * The frame is moved to start and turned so local +Z runs toward end. An 8-sided core of 0.35
     * × radius and an outer sleeve of radius follow, each one-sided, from z = 0 to len.
     */
    public static void drawSolarLaserBeam(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float radius, float r, float g, float b, float a) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        // The check comes before the save, so no restore is owed on that return.
        if (len < 0.001f) return;

        matrices.method_22903();
        matrices.method_22904(start.field_1352, start.field_1351, start.field_1350);

        float yaw = (float)(class_3532.method_15349(dir.field_1350, dir.field_1352) * (180.0 / Math.PI)) - 90.0f;
        float pitch = (float)-(class_3532.method_15349(dir.field_1351, Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350)) * (180.0 / Math.PI));

        matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));

        Matrix4f mat = matrices.method_23760().method_23761();
        // Eight facets make both the core and the sleeve octagonal prisms; the sleeve is more
        // transparent (0.5 alpha) and shifted toward yellow.
        int facets = 8;
        float coreR = radius * 0.35f;

        for (int i = 0; i < facets; i++) {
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

    /**
     * Five blades orbit about 0.85 high, each turned to follow its orbit and tilted, drawn as a
     * four-sided flat blade plus a guard and a bloom. A crescent ring around the orbit follows.
     */
    public static void drawCrimsonPhantomBlades(class_4587 matrices, class_4588 consumer, float orbitRadius, float time, float r, float g, float b, float a) {
        int bladeCount = 5;
        float rotSpeed = time * 3.5f;

        for (int i = 0; i < bladeCount; i++) {
            float ang = rotSpeed + (float)(i * 2 * Math.PI / bladeCount);
            float bx = orbitRadius * class_3532.method_15362(ang);
            float bz = orbitRadius * class_3532.method_15374(ang);
            float by = 0.85f + 0.12f * class_3532.method_15374(time * 2.5f + i);

            matrices.method_22903();
            matrices.method_46416(bx, by, bz);

            // −ang converted to degrees, minus 90, turns each blade's frame to follow its path.
            float tangentYaw = -(float) Math.toDegrees(ang) - 90.0f;
            matrices.method_22907(class_7833.field_40716.rotationDegrees(tangentYaw));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(35.0f));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(15.0f));

            Matrix4f bMat = matrices.method_23760().method_23761();

            float bLen = 0.95f;
            float bWidth = 0.12f;
            // The blade is 0.95 long along local Y, with a width of ±0.12 and a spine of ±0.035 in
            // Z.
            float bSpine = 0.035f;

            // Four triangles, each padded to four vertices: front-left, front-right, back-left and
            // back-right.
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

            // The guard crossbar is 2.8 × bWidth wide and 0.04 tall, written one-sided.
            consumer.method_22918(bMat, -bWidth * 1.4f, -0.02f, 0.0f).method_22915(r * 0.8f, g * 0.1f, b * 0.1f, a).method_1344();
            consumer.method_22918(bMat, bWidth * 1.4f, -0.02f, 0.0f).method_22915(r * 0.8f, g * 0.1f, b * 0.1f, a).method_1344();
            consumer.method_22918(bMat, bWidth * 1.4f, 0.02f, 0.0f).method_22915(r * 1.1f, g * 0.2f, b * 0.2f, a).method_1344();
            consumer.method_22918(bMat, -bWidth * 1.4f, 0.02f, 0.0f).method_22915(r * 1.1f, g * 0.2f, b * 0.2f, a).method_1344();

            // The bloom is drawn while the blade's block is still active, so it sits at the
            // blade's root.
            drawSoftRadialBloom(matrices, consumer, class_7833.field_40716.rotationDegrees(0), 0.22f, r * 1.3f, g * 0.3f, b * 0.3f, a * 0.80f, 10);
            matrices.method_22909();
        }

        matrices.method_22903();
        matrices.method_46416(0.0f, 0.85f, 0.0f);
        // The crescent spins at rotSpeed × 25 degrees, with an arc of 1.6π radians.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotSpeed * 25.0f));
        drawRazorWindCrescent(matrices, consumer, orbitRadius, (float)(Math.PI * 1.6), 0.20f, r, g * 0.15f, b * 0.15f, a * 0.65f);
        matrices.method_22909();
    }

    /**
     * A 6 × 12 sphere raised 1.0 above the origin whose bands turn in alternating directions over
     * time. Each cell is written both ways, with a slightly dimmer back.
     */
    public static void drawVoidPrismaticAegis(class_4587 matrices, class_4588 consumer, float radius, float time, float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int rings = 6;
        int sectors = 12;

        for (int ring = 0; ring < rings; ring++) {
            float phi1 = (float)(Math.PI * ring / rings);
            float phi2 = (float)(Math.PI * (ring + 1) / rings);
            float y1 = radius * class_3532.method_15362(phi1);
            float y2 = radius * class_3532.method_15362(phi2);
            float r1 = radius * class_3532.method_15374(phi1);
            float r2 = radius * class_3532.method_15374(phi2);

            for (int sec = 0; sec < sectors; sec++) {
                // Even bands turn forward and odd bands backward at 0.04 radians per unit of time.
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

                consumer.method_22918(mat, x1, y1 + 1.0f, z1).method_22915(r * 1.1f, g * 0.8f, b * 1.3f, a * 0.40f).method_1344();
                consumer.method_22918(mat, x2, y1 + 1.0f, z2).method_22915(r * 1.1f, g * 0.8f, b * 1.3f, a * 0.40f).method_1344();
                consumer.method_22918(mat, x3, y2 + 1.0f, z3).method_22915(r * 1.3f, g * 0.9f, b * 1.5f, a * 0.60f).method_1344();
                consumer.method_22918(mat, x4, y2 + 1.0f, z4).method_22915(r * 1.3f, g * 0.9f, b * 1.5f, a * 0.60f).method_1344();

                consumer.method_22918(mat, x4, y2 + 1.0f, z4).method_22915(r * 1.3f, g * 0.9f, b * 1.5f, a * 0.50f).method_1344();
                consumer.method_22918(mat, x3, y2 + 1.0f, z3).method_22915(r * 1.3f, g * 0.9f, b * 1.5f, a * 0.50f).method_1344();
                consumer.method_22918(mat, x2, y1 + 1.0f, z2).method_22915(r * 1.1f, g * 0.8f, b * 1.3f, a * 0.35f).method_1344();
                consumer.method_22918(mat, x1, y1 + 1.0f, z1).method_22915(r * 1.1f, g * 0.8f, b * 1.3f, a * 0.35f).method_1344();
            }
        }
    }

    /**
     * The frame is moved to start and aimed along end. Two ribbon helices half a turn apart wind
     * from z = 0 to len, with a thin flat core strip along the axis.
     */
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
        // One segment per quarter unit of length, but at least 8: len 5 gives 20.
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

                // Two turns (4π) over the length, turning at time × 6; the second helix is π
                // behind.
                float ang1 = t1 * 12.566371f + time * 6.0f + phaseOffset;
                float ang2 = t2 * 12.566371f + time * 6.0f + phaseOffset;

                float rMod1 = helixRadius * (1.0f + 0.2f * class_3532.method_15374(time * 3.0f + t1 * 8.0f));
                float rMod2 = helixRadius * (1.0f + 0.2f * class_3532.method_15374(time * 3.0f + t2 * 8.0f));

                float x1 = rMod1 * class_3532.method_15362(ang1);
                float y1 = rMod1 * class_3532.method_15374(ang1);
                float x2 = rMod2 * class_3532.method_15362(ang2);
                float y2 = rMod2 * class_3532.method_15374(ang2);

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

        consumer.method_22918(mat, -0.02f, 0f, 0f).method_22915(r * 1.4f, g * 0.2f, b * 0.2f, a * 0.95f).method_1344();
        consumer.method_22918(mat, 0.02f, 0f, 0f).method_22915(r * 1.4f, g * 0.2f, b * 0.2f, a * 0.95f).method_1344();
        consumer.method_22918(mat, 0.02f, 0f, len).method_22915(r * 1.4f, g * 0.2f, b * 0.2f, a * 0.95f).method_1344();
        consumer.method_22918(mat, -0.02f, 0f, len).method_22915(r * 1.4f, g * 0.2f, b * 0.2f, a * 0.95f).method_1344();

        matrices.method_22909();
    }

    /**
     * Renders a crossed energy ribbon from start to end.
     */
    public static void drawVoidRiftTear(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end, float time, float r, float g, float b, float a) {
        class_243 dir = end.method_1020(start);
        float len = (float) dir.method_1033();
        if (len < 0.001f) return;

        matrices.method_22903(); // Push matrix
        matrices.method_22904(start.field_1352, start.field_1351, start.field_1350); // Translate to start

        // Calculate rotation yaw and pitch to point along vector direction
        float yaw = (float) (class_3532.method_15349(dir.field_1350, dir.field_1352) * (180.0F / Math.PI)) - 90.0F;
        float pitch = (float) -(class_3532.method_15349(dir.field_1351, Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350)) * (180.0F / Math.PI));

        matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw)); // Y
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch)); // X

        Matrix4f mat = matrices.method_23760().method_23761();
        float h = 0.28f; // ribbon dimension height

        // Vertical ribbon plane (Y up), front face then back face
        consumer.method_22918(mat, 0f, -h, 0f).method_22915(0.12f, 0.02f, 0.20f, a * 0.95f).method_1344();
        consumer.method_22918(mat, 0f, h, 0f).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a * 0.95f).method_1344();

        consumer.method_22918(mat, 0f, h, len).method_22915(r * 1.3f, g * 0.6f, b * 1.4f, a * 0.95f).method_1344();
        consumer.method_22918(mat, 0f, -h, len).method_22915(0.12f, 0.02f, 0.20f, a * 0.95f).method_1344();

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
        matrices.method_46416(0f, 2.25f, 0f);
        drawRunicGroundRing(matrices, consumer, 0.42f, 0.05f, -time * 0.05f, 16, r * 1.2f, g * 0.4f, b * 1.3f, a * 0.9f);
        drawCrystallineOctahedron(matrices, consumer, 0.08f, 0.18f, r * 1.4f, g * 0.6f, b * 1.5f, a);
        matrices.method_22909(); // Pop matrix

        class_243[] prismPositions = new class_243[prismCount];

        for (int i = 0; i < prismCount; i++) {
            float ang = orbitSpeed + (float) (i * 2 * Math.PI / prismCount);
            float px = radius * class_3532.method_15362(ang);
            float pz = radius * class_3532.method_15374(ang);
            float py = 1.35f + 0.15f * class_3532.method_15374(time * 0.12f + i * 2.0f);

            prismPositions[i] = new class_243(px, py, pz);

            // Render crystal prism
            matrices.method_22903();
            matrices.method_46416(px, py, pz);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 4.0f + (i * 45.0f)));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(35.0f));

            drawCrystallineOctahedron(matrices, consumer, 0.15f, 0.35f, r * 1.3f, g * 0.5f, b * 1.4f, a * 0.95f);
            drawSoftRadialBloom(matrices, consumer, class_7833.field_40716.rotationDegrees(0.0f), 0.30f, r * 1.4f, g * 0.6f, b * 1.5f, a * 0.85f, 10);

            matrices.method_22909();
        }

        // Lightning arcs between adjacent prisms and to the centre
        for (int i = 0; i < prismCount; i++) {
            class_243 pStart = prismPositions[i];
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
        float pulse = 1.0f + 0.08f * class_3532.method_15374(flapCycle);

        for (int wing = 0; wing < 2; wing++) {
            float side = (wing == 0) ? 1.0f : -1.0f;

            matrices.method_22903(); // Push matrix
            matrices.method_46416(side * 0.16f, -0.22f, -0.04f);

            // Fold/unfold with slow breathing motion
            float flapAngle = side * (class_3532.method_15374(flapCycle + 0.4f) * 18.0f - 22.0f);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(flapAngle));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(-side * 28.0f));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(12.0f));

            Matrix4f wingMat = matrices.method_23760().method_23761();
            
            int numFeathers = 4;
            float[] featherLengths = {0.55f, 0.85f, 1.05f, 0.7f};
            float[] featherAngles = {-35.0f, -15.0f, 5.0f, 25.0f};
            
            for (int f = 0; f < numFeathers; f++) {
                float featherPhase = flapCycle - f * 0.45f + 0.5f;
                float waveOffset = class_3532.method_15374(featherPhase);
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
                float perpY = class_3532.method_15362(rad) * 0.09f;

                // Front face of the feather
                consumer.method_22918(wingMat, 0f, 0f, 0f).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a * 0.90f).method_1344();
                consumer.method_22918(wingMat, midX + perpX, midY + perpY, midZ).method_22915(r * 1.1f, g * 1.0f, b * 0.5f, a * 0.75f).method_1344();
                consumer.method_22918(wingMat, tipX, tipY, tipZ).method_22915(r * 1.4f, g * 1.35f, b * 1.0f, a * 0.85f).method_1344();
                consumer.method_22918(wingMat, midX - perpX, midY - perpY, midZ).method_22915(r * 0.9f, g * 0.85f, b * 0.4f, a * 0.65f).method_1344();

                // Back face with reversed winding
                consumer.method_22918(wingMat, 0f, 0f, 0f).method_22915(r * 1.3f, g * 1.3f, b * 1.2f, a * 0.90f).method_1344();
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
        float alpha = (1.0f - progress) * a;

        // Draw slash 1 (Top-Left to Bottom-Right X diagonal)
        matrices.method_22903();
        matrices.method_46416(0f, 0.45f, 0f);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(45.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(progress * 40.0f)); // rotation during slash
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
        drawShockwaveDisc(matrices, consumer, radius * (0.5f + progress * 0.7f), 0.45f, 32, r, g * 0.08f, b * 0.08f, alpha * 0.85f);
        matrices.method_22909();
    }

    /**
     * Renders a light pillar bursting up with spreading shockwave rings at its base.
     */
    public static void drawDawnSmitePillar(class_4587 matrices, class_4588 consumer, float height, float radius, float progress, float r, float g, float b, float a) {
        float alpha = (1.0f - progress) * a;

        // Draw high-energy pillar beam
        drawDivineLightPillar(matrices, consumer, radius * 0.65f, height, progress * 10.0f, r * 1.3f, g * 1.25f, b * 0.8f, alpha * 0.95f);

        // Render base shockwave expanding rings
        matrices.method_22903();
        matrices.method_46416(0f, 0.05f, 0f);
        drawShockwaveDisc(matrices, consumer, radius * (0.8f + progress * 0.5f), 0.55f, 32, r, g * 0.9f, b * 0.3f, alpha * 0.90f);
        drawRunicGroundRing(matrices, consumer, radius * (0.9f + progress * 0.4f), 0.15f, progress * 3.0f, 12, r * 1.4f, g * 1.3f, b * 0.7f, alpha * 0.85f);
        matrices.method_22909();
    }
}
