package net.dalsavik.spellengine.client.geometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/**
 * Every shape is written as faces of four consecutive vertices. Double-sided faces repeat the same
 * four corners in reverse order, so any added geometry must keep the per-face count at four.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {

    // ------------------------------------------------------------------
    // Wind Wall Renderer
    // ------------------------------------------------------------------

    public static void drawWindwallMesh(class_4587 matrices, class_4588 consumer,
                                         float width, float height, float curvature, float time,
                                         float r, float g, float b, float a) {
        // The caller's matrix is read once and not pushed, so everything here shares the caller's
        // current transform.
        Matrix4f mat = matrices.method_23760().method_23761();
        // The grid is 20 x 14 cells, each emitting 8 vertices, plus caps on the top row and sides
        // on the outer columns.
        int segU = 20;
        int segV = 14;
        float halfW = width / 2f;
        float thick = 0.10f;

        // 1. Dense Face Grid (Front/Back)
        for (int i = 0; i < segU; i++) {
            float u1 = -halfW + (width * i) / segU;
            float u2 = -halfW + (width * (i + 1)) / segU;
            // normU runs from -1 to 1 and normV from 0 to 1. A width or height of 0 makes these
            // divisions produce NaN.
            float normU1 = u1 / halfW;
            float normU2 = u2 / halfW;

            for (int j = 0; j < segV; j++) {
                float v1 = (height * j) / segV;
                float v2 = (height * (j + 1)) / segV;
                float normV1 = v1 / height;
                float normV2 = v2 / height;

                // Sine warp deformation
                float x1 = u1, y1 = v1 + 0.12f * class_3532.method_15374(time * 6.0f + u1 * 1.8f), 
                      z1 = -curvature * (normU1 * normU1) + 0.08f * class_3532.method_15362(time * 5.0f + v1 * 2.2f);
                // Alpha is zero where normU is +-1 and drops to 0.65a at the top. At normU 0.5 and
                // normV 0.5 it is a * 0.75 * 0.825 = 0.619a. The Math.max calls below only clamp
                // small negative results.
                float a1 = a * (1.0f - normU1 * normU1) * (1.0f - normV1 * 0.35f); // Taper edges & fade with height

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
                consumer.method_22918(mat, x2, y2, z2 - thick).method_22915(r, g, b, Math.max(0, a2)).method_1344();
                consumer.method_22918(mat, x3, y3, z3 - thick).method_22915(r, g, b, Math.max(0, a3)).method_1344();
                consumer.method_22918(mat, x4, y4, z4 - thick).method_22915(r, g, b, Math.max(0, a4)).method_1344();

                // Back layer (thickness translucency, slightly subtler)
                consumer.method_22918(mat, x4, y4, z4 + thick).method_22915(r * 0.90f, g * 0.95f, b, Math.max(0, a4 * 0.90f)).method_1344();
                consumer.method_22918(mat, x3, y3, z3 + thick).method_22915(r * 0.90f, g * 0.95f, b, Math.max(0, a3 * 0.90f)).method_1344();
                consumer.method_22918(mat, x2, y2, z2 + thick).method_22915(r * 0.90f, g * 0.95f, b, Math.max(0, a2 * 0.90f)).method_1344();
                consumer.method_22918(mat, x1, y1, z1 + thick).method_22915(r * 0.90f, g * 0.95f, b, Math.max(0, a1 * 0.90f)).method_1344();

                // Top caps (brightened)
                if (j == segV - 1) {
                    consumer.method_22918(mat, x4, y4, z4 - thick).method_22915(r * 1.20f, g * 1.20f, b * 1.20f, Math.max(0, a4)).method_1344();
                    consumer.method_22918(mat, x3, y3, z3 - thick).method_22915(r * 1.20f, g * 1.20f, b * 1.20f, Math.max(0, a3)).method_1344();
                    consumer.method_22918(mat, x3, y3, z3 + thick).method_22915(r * 1.20f, g * 1.20f, b * 1.20f, Math.max(0, a3)).method_1344();
                    consumer.method_22918(mat, x4, y4, z4 + thick).method_22915(r * 1.20f, g * 1.20f, b * 1.20f, Math.max(0, a4)).method_1344();
                }

                // Edge boundary sides
                if (i == 0) {
                    consumer.method_22918(mat, x1, y1, z1 + thick).method_22915(r, g, b, Math.max(0, a1 * 0.8f)).method_1344();
                    consumer.method_22918(mat, x1, y1, z1 - thick).method_22915(r, g, b, Math.max(0, a1 * 0.8f)).method_1344();
                    consumer.method_22918(mat, x4, y4, z4 - thick).method_22915(r, g, b, Math.max(0, a4 * 0.8f)).method_1344();
                    consumer.method_22918(mat, x4, y4, z4 + thick).method_22915(r, g, b, Math.max(0, a4 * 0.8f)).method_1344();
                }
                if (i == segU - 1) {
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
            // The five streams sit at 0.20, 0.35, 0.50, 0.65 and 0.80 of the height, each bobbing
            // by +-0.10.
            float streamY = height * (0.20f + 0.15f * s) + 0.10f * class_3532.method_15374(time * 3.0f + s * 1.5f);
            // Float % keeps the sign of the dividend, so for time >= 0 the offset cycles through
            // [-0.75w, 0.75w). With width 4 it cycles over 6 units, from -3 up to 3. Negative time
            // gives offsets below that range.
            float streamOffset = ((time * 8.0f + s * 2.0f) % (width * 1.5f)) - (width * 0.75f);
            float sWidth = width * 0.35f;
            float sx1 = Math.max(-halfW, streamOffset - sWidth / 2f);
            float sx2 = Math.min(halfW, streamOffset + sWidth / 2f);
            // The band is 0.35w wide and clipped to the wall. With width 4 and offset -2.8, sx1 =
            // -2 and sx2 = -2.1, so a band that has slid fully off the wall is skipped.
            if (sx2 > sx1) {
                float snorm1 = sx1 / halfW;
                float snorm2 = sx2 / halfW;
                // Streams follow the wall's bend offset by +0.04 in z but skip the wave terms.
                float sz1 = -curvature * (snorm1 * snorm1) + 0.04f;
                float sz2 = -curvature * (snorm2 * snorm2) + 0.04f;
                float sAlpha = a * 0.65f;

                // Rendering the flat streak band mesh
                // Front face
                consumer.method_22918(mat, sx1, streamY - 0.06f, sz1).method_22915(1.0f, 1.0f, 1.0f, sAlpha).method_1344();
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
            float vortexX = side * halfW;
            for (int k = 0; k < 12; k++) {
                float vt1 = k / 12f;
                float vt2 = (k + 1) / 12f;
                float vy1 = vt1 * height;
                float vy2 = vt2 * height;
                
                // The angle advances 8 radians from bottom to top, a bit over one turn.
                // Multiplying time by side makes the left and right streamers spin in opposite
                // directions.
                float vang1 = vt1 * 8.0f + time * 12.0f * side;
                float vang2 = vt2 * 8.0f + time * 12.0f * side;
                
                // The radius tapers from 0.22 at the bottom to 0.154 at the top.
                float vr1 = 0.22f * (1.0f - vt1 * 0.30f); // Tapering cyclone stream width
                float vr2 = 0.22f * (1.0f - vt2 * 0.30f);
                
                float vx1 = vortexX + vr1 * class_3532.method_15362(vang1);
                // The centre z is -curvature, which is where the bent face ends at normU = +-1, so
                // the streamers follow the curved edges.
                float vz1 = -curvature + vr1 * class_3532.method_15374(vang1);
                
                float vx2 = vortexX + vr2 * class_3532.method_15362(vang2);
                float vz2 = -curvature + vr2 * class_3532.method_15374(vang2);
                
                // Alpha uses only the lower end of each segment. It runs from 0.7a at the bottom
                // down to about 0.475a for the last segment.
                float va = a * 0.70f * (1.0f - vt1 * 0.35f); // Denser at the bottom, fading toward the top
                
                // Draw vortex streaming quad segments
                consumer.method_22918(mat, vx1, vy1, vz1).method_22915(1.0f, 1.0f, 1.0f, va).method_1344();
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
        drawWindwallMesh(matrices, consumer, width, height, curvature, time, r, g, b, a);
    }

    // ------------------------------------------------------------------
    // Stasis Crystal Cage (Diamond Lattice)
    // ------------------------------------------------------------------
    public static void drawStasisCrystalCage(class_4587 matrices, class_4588 consumer,
                                            float radius, float height, float spinTime,
                                            float r, float g, float b, float a) {
        // The push here is popped at the end of the method. Any transform added in between stays
        // local to this cage.
        matrices.method_22903();
        Matrix4f mat = matrices.method_23760().method_23761();
        int facets = 6; // Hexagonal crystal
        float halfH = height / 2f;

        // Outer Diamond Crystal Cage Lattice
        for (int i = 0; i < facets; i++) {
            // The facets are 60 degrees apart, and spinTime is added in radians.
            float a1 = (float) (i * 2 * Math.PI / facets) + spinTime;
            float a2 = (float) ((i + 1) * 2 * Math.PI / facets) + spinTime;
            
            float x1 = radius * class_3532.method_15362(a1);
            float z1 = radius * class_3532.method_15374(a1);
            float x2 = radius * class_3532.method_15362(a2);
            float z2 = radius * class_3532.method_15374(a2);
            
            // Top diamond facets
            consumer.method_22918(mat, 0, halfH, 0).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x1, 0, z1).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, x2, 0, z2).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, 0, halfH, 0).method_22915(r, g, b, a).method_1344();
            
            // Bottom diamond facets
            consumer.method_22918(mat, 0, -halfH, 0).method_22915(r, g, b, a).method_1344();
            consumer.method_22918(mat, x2, 0, z2).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, x1, 0, z1).method_22915(r, g, b, a * 0.7f).method_1344();
            consumer.method_22918(mat, 0, -halfH, 0).method_22915(r, g, b, a).method_1344();
        }

        // Rotating inner gem core crystal
        float innerR = radius * 0.55f;
        float innerH = height * 0.55f;
        float innerHalfH = innerH / 2f;
        for (int i = 0; i < facets; i++) {
            float a1 = (float) (i * 2 * Math.PI / facets) - spinTime * 2.0f;
            float a2 = (float) ((i + 1) * 2 * Math.PI / facets) - spinTime * 2.0f;
            
            float x1 = innerR * class_3532.method_15362(a1);
            float z1 = innerR * class_3532.method_15374(a1);
            float x2 = innerR * class_3532.method_15362(a2);
            float z2 = innerR * class_3532.method_15374(a2);
            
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
                
                // The rib radius shrinks to 0.55 * radius at the top, where t = 1.
                float r1 = radius * (1.0f - 0.45f * t1 * t1); // Curving organically inward
                float r2 = radius * (1.0f - 0.45f * t2 * t2);
                
                // Adding bumpy joints knuckles
                float bulge1 = (Math.abs(t1 - 0.33f) < 0.08f || Math.abs(t1 - 0.66f) < 0.08f) ? 1.4f : 1.0f;
                float bulge2 = (Math.abs(t2 - 0.33f) < 0.08f || Math.abs(t2 - 0.66f) < 0.08f) ? 1.4f : 1.0f;
                
                float y1 = t1 * height;
                float y2 = t2 * height;
                
                float x1 = r1 * cosPhi;
                float z1 = r1 * sinPhi;
                
                float x2 = r2 * cosPhi;
                float z2 = r2 * sinPhi;
                
                // Half-width is 0.08, or 0.112 at a knuckle. The offset direction (-sinPhi,
                // cosPhi) lies perpendicular to the rib's radial direction in xz.
                float w1 = ribThickness * bulge1;
                float w2 = ribThickness * bulge2;
                
                // Rib tube corners
                consumer.method_22918(mat, x1 - w1 * sinPhi, y1, z1 + w1 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x1 + w1 * sinPhi, y1, z1 - w1 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x2 + w2 * sinPhi, y2, z2 - w2 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x2 - w2 * sinPhi, y2, z2 + w2 * cosPhi).method_22915(r, g, b, a).method_1344();
                
                // This is the same quad reversed, so the rib shows from both sides.
                consumer.method_22918(mat, x2 - w2 * sinPhi, y2, z2 + w2 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x2 + w2 * sinPhi, y2, z2 - w2 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x1 + w1 * sinPhi, y1, z1 - w1 * cosPhi).method_22915(r, g, b, a).method_1344();
                consumer.method_22918(mat, x1 - w1 * sinPhi, y1, z1 + w1 * cosPhi).method_22915(r, g, b, a).method_1344();
            }
        }
    }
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
        Matrix4f mat = matrices.method_23760().method_23761();
        
        // Vector from start to end
        class_243 delta = end.method_1020(start);
        double dist = delta.method_1033();
        // Below 0.1 blocks apart nothing is drawn.
        if (dist < 0.1) return;
        
        // There are at least 3 links, or else about one per 1.5 link sizes: a distance of 6 with
        // linkSize 1 gives 4. At linkSize 0 the division is infinite and the int cast yields
        // Integer.MAX_VALUE links.
        int numLinks = Math.max(3, (int)(dist / (linkSize * 1.5f)));
        for (int i = 0; i < numLinks; i++) {
            float t1 = (float)i / numLinks;
            float t2 = (float)(i + 1) / numLinks;
            
            // Parabolic sag downwards, deepest at the middle
            double sagY1 = 4.0 * sag * t1 * (1.0 - t1);
            double sagY2 = 4.0 * sag * t2 * (1.0 - t2);
            
            class_243 p1 = start.method_1019(delta.method_1021(t1)).method_1023(0, sagY1, 0);
            class_243 p2 = start.method_1019(delta.method_1021(t2)).method_1023(0, sagY2, 0);
            
            // Rotate alternating link orientations (horizontal vs vertical)
            boolean isRotated = (i % 2 == 1);
            // For linkSize 1, the half-width is 0.4 and the ring depth is 0.15.
            float halfW = linkSize * 0.40f;
            float ringTh = linkSize * 0.15f;
            
            float ox = isRotated ? 0 : halfW;
            float oy = isRotated ? halfW : 0;
            float oz = isRotated ? ringTh : 0;
            
            // Draw link side A
            consumer.method_22918(mat, (float)p1.field_1352 - ox, (float)p1.field_1351 - oy, (float)p1.field_1350 + oz).method_22915(r, g, b, a).method_1344();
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
            float cy = isRotated ? 0 : ringTh;
            
            consumer.method_22918(mat, (float)p1.field_1352 - cx, (float)p1.field_1351 - cy, (float)p1.field_1350).method_22915(r * 1.10f, g * 1.10f, b * 1.10f, a * 0.85f).method_1344();
            consumer.method_22918(mat, (float)p1.field_1352 + cx, (float)p1.field_1351 + cy, (float)p1.field_1350).method_22915(r * 1.10f, g * 1.10f, b * 1.10f, a * 0.85f).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 + cx, (float)p2.field_1351 + cy, (float)p2.field_1350).method_22915(r * 1.10f, g * 1.10f, b * 1.10f, a * 0.85f).method_1344();
            consumer.method_22918(mat, (float)p2.field_1352 - cx, (float)p2.field_1351 - cy, (float)p2.field_1350).method_22915(r * 1.10f, g * 1.10f, b * 1.10f, a * 0.85f).method_1344();
        }
    }
}
