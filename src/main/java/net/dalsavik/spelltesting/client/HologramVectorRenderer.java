/*
 * Each public method reduces its shape to calls to the private quad, which writes four vertices
 * through the current pose matrix and then the same four in reverse order. drawLaserLine is the
 * building block: the corner brackets and the grid-cell frames are made of laser lines. Shapes are
 * given in board-local units, so callers move and scale the board with the matrix stack before
 * drawing. Each vertex carries only a position and a colour.
 */
package net.dalsavik.spelltesting.client;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

/**
 * Flat vector primitives for holographic boards: laser lines, rings, glass planes, corner brackets
 * and grid cells. Boards lie in the local XY plane facing +Z; every shape is emitted as quads in
 * both windings, so it shows from either side in a position-colour quad layer.
 */
@Environment(EnvType.CLIENT)
public class HologramVectorRenderer {

    /** Z of brackets and cells, a hair in front of the glass plane at z = 0. */
    private static final float FRONT_Z = 0.02f;

    /**
     * A beam of the given thickness from start to end, built as two crossed ribbons so it has
     * width from any viewing angle.
     */
    public static void drawLaserLine(class_4587 matrices, class_4588 consumer, class_243 start, class_243 end,
                                     float thickness, float r, float g, float b, float a) {
        // Converted to floats once, so the following vector maths runs on float vectors.
        Vector3f s = new Vector3f((float) start.field_1352, (float) start.field_1351, (float) start.field_1350);
        Vector3f e = new Vector3f((float) end.field_1352, (float) end.field_1351, (float) end.field_1350);
        Vector3f dir = new Vector3f(e).sub(s);
        // Start and end (almost) equal give no direction, so nothing is drawn.
        if (dir.lengthSquared() < 1.0e-10f) return;
        dir.normalize();
        // Y is the helper axis unless the beam is nearly vertical (|dir.y| at least 0.99), where X
        // is used so the cross product below does not shrink to zero.
        Vector3f ref = Math.abs(dir.y) < 0.99f ? new Vector3f(0, 1, 0) : new Vector3f(1, 0, 0);
        // p1 is perpendicular to the beam, with length half the thickness.
        Vector3f p1 = new Vector3f(dir).cross(ref).normalize().mul(thickness * 0.5f);
        // p2 is perpendicular to both dir and p1. For a beam along +X, p1 points along +Z and p2
        // along -Y, so one ribbon lies in the XZ plane and the other in XY.
        Vector3f p2 = new Vector3f(dir).cross(p1).normalize().mul(thickness * 0.5f);
        Matrix4f mat = matrices.method_23760().method_23761();
        // Two ribbons, each a double-sided quad: 16 vertices per line.
        for (Vector3f p : new Vector3f[] {p1, p2}) {
            quad(consumer, mat,
                    s.x - p.x, s.y - p.y, s.z - p.z,
                    s.x + p.x, s.y + p.y, s.z + p.z,
                    e.x + p.x, e.y + p.y, e.z + p.z,
                    e.x - p.x, e.y - p.y, e.z - p.z, r, g, b, a);
        }
    }

    /** A thin ring of the given radius in the XY plane, centred on the origin. */
    public static void drawHologramRing(class_4587 matrices, class_4588 consumer, float radius, float thickness,
                                        float r, float g, float b, float a, int segments) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // At least three segments, so a count of 0 or less still gives a triangle band.
        int segs = Math.max(3, segments);
        float inner = radius - thickness * 0.5f;
        float outer = radius + thickness * 0.5f;
        for (int i = 0; i < segs; i++) {
            // Segment i spans from i/segs to (i+1)/segs of a full turn; with 4 segments the band
            // is a square outline with corners at 0, 90, 180 and 270 degrees.
            double a1 = i * 2.0 * Math.PI / segs;
            double a2 = (i + 1) * 2.0 * Math.PI / segs;
            float c1 = (float) Math.cos(a1), s1 = (float) Math.sin(a1);
            float c2 = (float) Math.cos(a2), s2 = (float) Math.sin(a2);
            quad(consumer, mat,
                    c1 * inner, s1 * inner, 0,
                    c1 * outer, s1 * outer, 0,
                    c2 * outer, s2 * outer, 0,
                    c2 * inner, s2 * inner, 0, r, g, b, a);
        }
    }

    /** The tinted glass backing of a board: a dim rectangle at z = 0. */
    public static void drawConsoleGlassPlane(class_4587 matrices, class_4588 consumer, float halfW, float halfH,
                                             float r, float g, float b, float a) {
        Matrix4f mat = matrices.method_23760().method_23761();
        // Colour is scaled to a quarter while alpha is kept, so the glass is a dark tint of the
        // line colour.
        quad(consumer, mat,
                -halfW, -halfH, 0,
                halfW, -halfH, 0,
                halfW, halfH, 0,
                -halfW, halfH, 0, r * 0.25f, g * 0.25f, b * 0.25f, a);
    }

    /** L-shaped brackets of the given arm length at the four corners of the rectangle. */
    public static void drawCornerBrackets(class_4587 matrices, class_4588 consumer, float halfW, float halfH,
                                          float length, float thickness, float r, float g, float b, float a) {
        // sx and sy take only -1 and 1, visiting the four corners.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sy = -1; sy <= 1; sy += 2) {
                class_243 corner = new class_243(sx * halfW, sy * halfH, FRONT_Z);
                // Horizontal arm, running from the corner toward the centre; with halfW 1 and
                // length 0.2 it runs from x = 1 to x = 0.8.
                drawLaserLine(matrices, consumer, corner, new class_243(sx * (halfW - length), sy * halfH, FRONT_Z), thickness, r, g, b, a);
                // Vertical arm of the same length from the same corner.
                drawLaserLine(matrices, consumer, corner, new class_243(sx * halfW, sy * (halfH - length), FRONT_Z), thickness, r, g, b, a);
            }
        }
    }

    /**
     * The square frame of one grid cell centred on (cx, cy); an occupied cell is also filled with a
     * faint glow.
     */
    public static void draw2DGridCell(class_4587 matrices, class_4588 consumer, float cx, float cy, float size,
                                      float r, float g, float b, float a, boolean filled) {
        float h = size * 0.5f;
        // Line width is 6% of the cell size, never below 0.004; a 0.1 cell gets 0.006 and a 0.05
        // cell gets 0.004 instead of 0.003.
        float line = Math.max(0.004f, size * 0.06f);
        class_243 tl = new class_243(cx - h, cy + h, FRONT_Z);
        class_243 tr = new class_243(cx + h, cy + h, FRONT_Z);
        class_243 br = new class_243(cx + h, cy - h, FRONT_Z);
        class_243 bl = new class_243(cx - h, cy - h, FRONT_Z);
        drawLaserLine(matrices, consumer, tl, tr, line, r, g, b, a);
        drawLaserLine(matrices, consumer, tr, br, line, r, g, b, a);
        drawLaserLine(matrices, consumer, br, bl, line, r, g, b, a);
        drawLaserLine(matrices, consumer, bl, tl, line, r, g, b, a);
        // The fill is drawn after the frame at the same depth, with 35% of the frame's alpha.
        if (filled) {
            Matrix4f mat = matrices.method_23760().method_23761();
            quad(consumer, mat,
                    cx - h, cy - h, FRONT_Z,
                    cx + h, cy - h, FRONT_Z,
                    cx + h, cy + h, FRONT_Z,
                    cx - h, cy + h, FRONT_Z, r, g, b, a * 0.35f);
        }
    }

    /** One quad and its reverse, so it is not culled from behind. */
    private static void quad(class_4588 consumer, Matrix4f mat,
                             float x1, float y1, float z1, float x2, float y2, float z2,
                             float x3, float y3, float z3, float x4, float y4, float z4,
                             float r, float g, float b, float a) {
        // First pass in order 1, 2, 3, 4.
        consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, x3, y3, z3).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, x4, y4, z4).method_22915(r, g, b, a).method_1344();

        // Second pass in order 4, 3, 2, 1 flips the winding, so whichever side faces the camera,
        // one pass survives back-face culling.
        consumer.method_22918(mat, x4, y4, z4).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, x3, y3, z3).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, a).method_1344();
    }
}
