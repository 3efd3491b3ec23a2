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
 * Client-side mesh drawing routines for spell visuals.
 * Emits colored vertices straight into the given vertex consumer.
 */
@Environment(EnvType.CLIENT)
public class SpellMeshRenderer {
    /**
     * Four flat blades at 90 degree steps, turning 0.2 rad per unit of time. Each blade reaches
     * 1.0 to 1.4 times size, since the sine term swings by plus or minus 0.2. A small white sphere
     * sits at the center.
     */
    public static void drawCelestialAvatarCorona(class_4587 ms, class_4588 vc, float size, float time, float cr, float cg, float cb, float a) {
        Matrix4f mat = ms.method_23760().method_23761();
        int rays = 4;
        for (int i = 0; i < rays; i++) {
            float a1 = (float)(i * Math.PI * 0.5) + time * 0.2f;
            float c1 = class_3532.method_15362(a1), s1 = class_3532.method_15374(a1);
            float rL = size * (1.2f + 0.2f * class_3532.method_15374(time * 3.0f + i));
            float t = size * 0.25f;
            // Each blade is two four-vertex groups, one at y=+0.03 and one at y=-0.03. The lower
            // group lists its points in reverse order so the blade is emitted from both sides. The
            // base points (-s1*t, c1*t) and (s1*t, -c1*t) lie at right angles to the blade
            // direction (c1, s1), each 0.25*size from the center.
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
     * The disc is drawn first, then 8 crescents placed 45 degrees apart, all turning at 0.5 rad
     * per unit of time. The angle is converted to degrees for rotationDegrees.
     */
    public static void drawSolarBrandSigil(class_4587 ms, class_4588 vc, float size, float time, float cr, float cg, float cb, float a) {
        drawShockwaveDisc(ms, vc, size, size * 0.3f, 24, cr, cg, cb, a);
        int spikes = 8;
        for (int s = 0; s < spikes; s++) {
            float ang = time * 0.5f + (float)(s * 2 * Math.PI / spikes);
            // Keep method_22903 and method_22909 balanced so that each spike's rotation does not
            // add onto the next one.
            ms.method_22903();
            ms.method_22907(class_7833.field_40716.rotationDegrees((float)Math.toDegrees(ang)));
            drawRazorWindCrescent(ms, vc, size * 1.15f, 0.45f, 0.15f, cr * 1.2f, cg * 0.8f, cb * 0.2f, a * 0.9f);
            ms.method_22909();
        }
    }

    /** Overcharge Capacitor Aura: 3 hovering jewel-orbitals with arc lines. */
    public static void drawOverchargeCapacitorAura(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        // Three orbitals placed 120 degrees apart. Each one bobs between y=0.85 and y=1.15, with a
        // different phase per orbital.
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
            class_243 p2 = new class_243(0, 0.9, 0);
            // The long argument changes with time and is offset by c*19, so every orbital gets its
            // own value at the same moment.
            drawJaggedLightningArc(ms, vc, p1, p2, 0.05f, 0.15f, (long)(time*20.0f + c*19), 5, cr*1.2f, cg*1.2f, cb*1.2f, a*0.85f);
        }
    }

    /** Windfury Twin Blades: 2 thin crescent blades spun 180 degrees apart. */
    public static void drawWindfuryTwinBlades(class_4587 ms, class_4588 vc, float size, float time, float cr, float cg, float cb, float a) {
        for (int b = 0; b < 2; b++) {
            ms.method_22903();
            // Here time is used directly as degrees, with the second blade offset by half a turn.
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
        for (int t = 0; t < tendrils; t++) {
            ms.method_22903();
            // The tendrils are both rotated t*90 degrees and given a matching phase of t*pi/2.
            ms.method_22907(class_7833.field_40716.rotationDegrees(t * 90.0f));
            drawSwirlingFlameTendril(ms, vc, size * 0.5f, 1.4f, 0.16f, t * (float)Math.PI * 0.5f, time * 0.3f, 12, cr*1.2f, cg*0.2f, cb*0.3f, a*0.85f);
            ms.method_22909();
        }
    }

    /** Seraphic Judgement: 4 javelins orbiting overhead. */
    public static void drawSeraphicJudgementSwords(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        for (int s = 0; s < 4; s++) {
            // Four swords at 90 degree steps, each bobbing between y=1.5 and y=1.7.
            float ang = time * 0.7f + (float)(s * Math.PI * 0.5);
            float sx = radius * class_3532.method_15362(ang);
            float sz = radius * class_3532.method_15374(ang);
            float sy = 1.6f + 0.1f * class_3532.method_15374(time * 2.0f + s);
            
            ms.method_22903();
            ms.method_46416(sx, sy, sz);
            ms.method_22907(class_7833.field_40714.rotationDegrees(180.0f)); // point downwards
            drawCrystalJavelin(ms, vc, 0.85f, 0.08f, 0.04f, cr, cg, cb, a);
            ms.method_22909();
        }
    }

    /**
     * Each face is emitted twice, with the second pass in reverse order, so it shows from inside
     * and outside.
     */
    public static void drawInvulnerabilitySanctumDome(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        Matrix4f mat = ms.method_23760().method_23761();
        // Hemispherical dome of triangular panels: 4 rings by 5 sectors
        int facets = 20;
        // i%4 selects the ring and i/4 selects the sector. For example, i=6 gives ring 2 and
        // sector 1: phi from pi/4 to 3*pi/8 and theta from 72 to 144 degrees, plus the time drift.
        // Each cell gets one triangle, with two points on its lower edge and one on its upper
        // edge. The top ring reaches phi=pi/2, which is the apex (0, radius, 0).
        for (int i = 0; i < facets; i++) {
            float phi1 = (float)(Math.PI/2 * (i%4) / 4);
            float phi2 = (float)(Math.PI/2 * (i%4+1) / 4);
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
            vc.method_22918(mat, x1, y1, z1).method_22915(cr, cg, cb, a*0.75f).method_1344();
            vc.method_22918(mat, x2, y2, z2).method_22915(cr, cg, cb, a*0.75f).method_1344();
            vc.method_22918(mat, x3, y3, z3).method_22915(cr*1.2f, cg*1.2f, cb*1.1f, a*0.9f).method_1344();
            // Repeating x1 closes the four-vertex group on three distinct points.
            vc.method_22918(mat, x1, y1, z1).method_22915(cr, cg, cb, a*0.75f).method_1344();
            // Reverse side
            vc.method_22918(mat, x1, y1, z1).method_22915(cr, cg, cb, a*0.75f).method_1344();
            vc.method_22918(mat, x3, y3, z3).method_22915(cr*1.2f, cg*1.2f, cb*1.1f, a*0.9f).method_1344();
            vc.method_22918(mat, x2, y2, z2).method_22915(cr, cg, cb, a*0.75f).method_1344();
            vc.method_22918(mat, x1, y1, z1).method_22915(cr, cg, cb, a*0.75f).method_1344();
        }
    }

    public static void drawGoldenStasisWave(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        drawRunicGroundRing(ms, vc, radius, 0.35f, time*0.04f, 12, cr, cg, cb, a);
        drawShockwaveDisc(ms, vc, radius*0.9f, radius*0.45f, 36, cr*1.1f, cg*0.9f, cb*0.3f, a*0.85f);
        // The cog ring takes -time, so it turns against the runic ring.
        drawClockworkCogRing(ms, vc, radius*0.5f, 0.15f, 12, -time*0.06f, cr, cg, cb, a*0.9f);
    }

    /**
     * Eight plates at 45 degree steps, each bobbing between y=0.8 and y=1.0.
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
            // Each plate is turned by its own orbit angle, offset by a quarter turn, so all plates
            // sit the same way relative to the ring.
            ms.method_22907(class_7833.field_40716.rotationDegrees(-(float)Math.toDegrees(ang) - 90.0f));
            drawCrystallineOctahedron(ms, vc, 0.22f, 0.45f, cr, cg, cb, a);
            ms.method_22909();
        }
    }

    public static void drawKineticRiposteBuckler(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        drawAccretionDisc(ms, vc, radius*0.2f, radius, 0, 0, time*10.0f, 24, cr, cg, cb, a);
        drawSphere(ms, vc, radius*0.35f, 6, 10, cr*1.2f, cg*1.1f, cb*1.0f, a);
        // The outer rim spans 0.92 to 1.08 of the radius. It is tilted 15 and spins opposite the
        // inner disc at 1.5 times its rate.
        drawAccretionDisc(ms, vc, radius*0.92f, radius*1.08f, 15, 0, -time*15.0f, 24, cr*1.3f, cg*1.2f, cb*1.1f, a*0.9f);
    }

    public static void drawMagneticFluxSphere(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        int loops = 8;
        for (int i = 0; i < loops; i++) {
            ms.method_22903();
            // Eight loops spread over 180 degrees, 22.5 degrees apart, all turning 20 degrees per
            // unit of time.
            ms.method_22907(class_7833.field_40716.rotationDegrees((float)(i * 180.0 / loops) + time * 20.0f));
            drawAccretionDisc(ms, vc, radius*0.95f, radius*1.05f, 0, 0, 0, 24, cr, cg, cb, a*0.75f);
            ms.method_22909();
        }
    }

    public static void drawArcaneSilenceSeal(class_4587 ms, class_4588 vc, float radius, float time, float cr, float cg, float cb, float a) {
        drawRunicGroundRing(ms, vc, radius, 0.2f, time*0.03f, 8, cr, cg, cb, a);
        ms.method_22903();
        ms.method_22904(0, 1.2, 0);
        drawAccretionDisc(ms, vc, radius*0.35f, radius*0.48f, 0, 0, -time*15.0f, 20, cr*1.1f, cg*0.8f, cb*1.3f, a*0.85f);
        ms.method_22909();
    }

    /**
     * Twelve javelins at 30 degree steps, tilted alternately +30 and -30 degrees. As progress runs
     * from 0 to 1, length grows to radius while width shrinks to 0. For example, progress 0.5
     * gives length 0.5*radius and width 0.075.
     */
    public static void drawCryoradiantFlashPrism(class_4587 ms, class_4588 vc, float radius, float progress, float cr, float cg, float cb, float a) {
        int points = 12;
        for (int i = 0; i < points; i++) {
            float ang = (float)(i * 2 * Math.PI / points);
            ms.method_22903();
            ms.method_22907(class_7833.field_40716.rotationDegrees((float)Math.toDegrees(ang)));
            ms.method_22907(class_7833.field_40718.rotationDegrees(30.0f * (i%2==0?1:-1)));
            drawCrystalJavelin(ms, vc, radius * progress, 0.15f * (1.0f - progress), 0.08f, cr, cg, cb, a);
            ms.method_22909();
        }
    }

    public static void drawGorgonGazeBeam(class_4587 ms, class_4588 vc, class_243 start, class_243 end, float spreadAngle, float time, float cr, float cg, float cb, float a) {
        class_243 dir = end.method_1020(start);
        float len = (float)dir.method_1033();
        // Beams shorter than 0.1 draw nothing. This return comes before method_22903, so the stack
        // stays balanced.
        if (len < 0.1f) return;

        ms.method_22903();
        ms.method_22904(start.field_1352, start.field_1351, start.field_1350);
        
        // yaw and pitch are in degrees. They turn local +Z toward dir, and the cone below is built
        // along +Z.
        float yaw = (float)(class_3532.method_15349(dir.field_1350, dir.field_1352) * (180.0 / Math.PI)) - 90.0f;
        float pitch = (float)-(class_3532.method_15349(dir.field_1351, Math.sqrt(dir.field_1352*dir.field_1352 + dir.field_1350*dir.field_1350)) * (180.0 / Math.PI));
        
        ms.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
        ms.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        
        Matrix4f mat = ms.method_23760().method_23761();
        int segs = 16;
        float angRad = (float) Math.toRadians(spreadAngle);
        // spreadAngle is in degrees. For example, len 10 and spreadAngle 30 give an end radius of
        // 10*sin(30deg) = 5.
        float radAtEnd = len * class_3532.method_15374(angRad);

        for (int i = 0; i < segs; i++) {
            float a1 = (float)(i * 2 * Math.PI / segs);
            float a2 = (float)((i + 1) * 2 * Math.PI / segs);
            // Cone apex at the origin
            vc.method_22918(mat, 0, 0, 0).method_22915(cr, cg, cb, a).method_1344();
            vc.method_22918(mat, radAtEnd * class_3532.method_15362(a1), radAtEnd * class_3532.method_15374(a1), len).method_22915(cr*0.7f, cg*0.9f, cb*0.7f, a*0.5f).method_1344();
            vc.method_22918(mat, radAtEnd * class_3532.method_15362(a2), radAtEnd * class_3532.method_15374(a2), len).method_22915(cr*0.7f, cg*0.9f, cb*0.7f, a*0.5f).method_1344();
            vc.method_22918(mat, 0, 0, 0).method_22915(cr, cg, cb, a).method_1344();
            
            // Same triangle in opposite order, so the cone shows from both sides.
            vc.method_22918(mat, 0, 0, 0).method_22915(cr, cg, cb, a).method_1344();
            vc.method_22918(mat, radAtEnd * class_3532.method_15362(a2), radAtEnd * class_3532.method_15374(a2), len).method_22915(cr*0.7f, cg*0.9f, cb*0.7f, a*0.5f).method_1344();
            vc.method_22918(mat, radAtEnd * class_3532.method_15362(a1), radAtEnd * class_3532.method_15374(a1), len).method_22915(cr*0.7f, cg*0.9f, cb*0.7f, a*0.5f).method_1344();
            vc.method_22918(mat, 0, 0, 0).method_22915(cr, cg, cb, a).method_1344();
        }
        ms.method_22909();
    }

    public static void drawVoidPhaseSilhouette(class_4587 ms, class_4588 vc, float height, float time, float cr, float cg, float cb, float a) {
        // Two crossed vertical planes tapering to a point at the top
        Matrix4f mat = ms.method_23760().method_23761();
        // Half-width of each plane's base: 0.1925.
        float w = 0.385f * 0.5f;
        
        // Plane 1 (parallel to the X axis)
        vc.method_22918(mat, -w, 0, 0).method_22915(cr, cg, cb, a*0.75f).method_1344();
        vc.method_22918(mat,  w, 0, 0).method_22915(cr, cg, cb, a*0.75f).method_1344();
        // The tip is emitted twice, so the four-vertex group forms a triangle.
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

    public static void drawGaleWarhornShockwave(class_4587 ms, class_4588 vc, float length, float endRadius, float time, float cr, float cg, float cb, float a) {
        // Cone widening along +Z, drawn double sided
        Matrix4f mat = ms.method_23760().method_23761();
        // Twenty slices of 18 degrees each. Every slice is emitted in both orders so it shows from
        // both sides. The apex is brighter than the rim.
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
     * Twelve pillars at 30 degree steps. Their height scales with progress, while their thickness
     * stays 0.35.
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

    public static void drawAcrobaticDisengageArc(class_4587 ms, class_4588 vc, float radius, float progress, float cr, float cg, float cb, float a) {
        ms.method_22903();
        ms.method_22904(0, 0.2, 0);
        // As progress goes from 0 to 1, the radius shrinks to half and alpha fades to 0. For
        // example, progress 0.5 gives 0.75*radius and alpha a*0.5.
        drawShockwaveDisc(ms, vc, radius*(1.0f - progress*0.5f), 0.3f, 24, cr, cg, cb, a*(1.0f - progress));
        ms.method_22909();
    }
}
