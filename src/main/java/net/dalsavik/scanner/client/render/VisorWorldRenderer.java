/*
 * Draws the scanner visor's in-world overlays each frame: wireframes around the targeted block,
 * the targeted entity and active POI markers, a rising scan line on an uncatalogued target, an
 * expanding ring around the player, and floating distance labels above markers. render is the
 * single entry point; it reads shared state from ScannerStateManager, PoiScanner and
 * ScannerConfig, then calls the feature renderers in a fixed order. Every line-based feature
 * writes into one line buffer taken from the context. All geometry is expressed relative to the
 * camera position by subtracting its coordinates. drawBoxWireframe, drawEdge and drawLine write
 * the raw vertex pairs.
 */
package net.dalsavik.scanner.client.render;

import java.util.List;

import net.dalsavik.scanner.client.ScannerStateManager;
import net.dalsavik.scanner.client.config.ScannerConfig;
import net.dalsavik.scanner.client.data.PoiScanner;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

// ========================================================================
// VISOR WORLD RENDERER (BLOCK HIGHLIGHT, MOB BRACKETS, SCAN LASER, RADAR WAVE)
// ========================================================================

public class VisorWorldRenderer {

    /**
     * Called during world rendering to draw the visor's wireframes,
     * scan laser, radar wave and POI labels.
     */
    public static void render(WorldRenderContext context) {
        boolean active = ScannerStateManager.isScannerActive();
        // The 0.001 threshold matches the early-out in renderPulseRadarWave, so a wave still in
        // progress keeps this method running even with no markers.
        boolean hasMarkers = !PoiScanner.getActiveMarkers().isEmpty() || PoiScanner.getPulseWaveProgress() > 0.001f;
        
        // Nothing is drawn unless the scanner is active or there is marker or wave work left.
        if (!active && !hasMarkers) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        class_4587 matrices = context.matrixStack();
        class_243 cam = context.camera().method_19326();

        // With the scanner inactive, eased is 1, so any target box or brackets still drawn here
        // appear at full strength rather than faded.
        float eased = active ? ScannerStateManager.getVisorAlpha() : 1.0f; // use 1.0 if only rendering poi labels
        
        // Setup which uses standard line rendering
        class_4597 consumers = context.consumers();
        // One line buffer is fetched here and shared by every line-drawing step below; only the
        // text labels pull from the consumers again themselves.
        class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());

        class_2338 targetPos = ScannerStateManager.getTargetedBlockPos();
        
        // 1. Render target block bounding box
        if (ScannerConfig.show3dBlockHighlight && targetPos != null) {
            renderTargetBlockBox(matrices, lineBuffer, targetPos, cam, eased);
        }

        class_1297 targetMob = ScannerStateManager.getTargetedEntity();
        
        // 2. Render target mob brackets
        if (ScannerConfig.show3dMobBrackets && targetMob != null) {
            renderTargetMobBrackets(matrices, lineBuffer, targetMob, cam, eased);
        }

        // 3. Render horizontal pulse sweeping wavefront
        renderPulseRadarWave(matrices, lineBuffer, mc.field_1724.method_19538(), cam);

        // 4. Render active POI Markers
        renderPoiBoxes(matrices, lineBuffer, cam);

        // 5. Render POI Floating Text Labels
        renderPoiTextLabels(context, matrices, mc.field_1772, cam);
    }

    private static void renderTargetBlockBox(class_4587 matrices, class_4588 buffer, class_2338 pos, 
                                              class_243 cam, float eased) {
        // Subtracting the camera coordinates gives the camera-relative coordinates that the
        // matrices expect; every box in this class is offset the same way.
        class_238 box = new class_238(pos).method_989(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        
        // Pulse oscillates between 0.70 and 1.00, so the outer alpha peaks at 0.9 × eased and dips
        // to 0.63 × eased.
        float pulse = (float) Math.sin(ScannerStateManager.getAnimationTicks() * 0.15f) * 0.15f + 0.85f;
        boolean isCatalogued = ScannerStateManager.isTargetCatalogued();
        float scanProg = ScannerStateManager.getScanProgress();
        
        float r, g, b;
        float alpha = 0.9F * eased * pulse;

        if (isCatalogued) {
            r = 0.0F; g = 1.0F; b = 0.40F; // Green (Complete)
        } else {
            r = 1.0F; g = 0.7F; b = 0.0F;  // Amber (Pending Scan)
        }

        // Draw highlight wireframe box outer layer
        drawBoxWireframe(matrices, buffer, box, r, g, b, alpha);

        // Slightly shrunk inner wireframe for a layered highlight
        class_238 innerBox = box.method_1014(-0.02D);
        // The inner layer is drawn at 40% of the outer alpha when catalogued and 50% when pending,
        // giving a fainter second outline.
        if (isCatalogued) {
            drawBoxWireframe(matrices, buffer, innerBox, 0.0F, 0.9F, 0.5F, alpha * 0.4F);
        } else {
            drawBoxWireframe(matrices, buffer, innerBox, 0.0F, 0.9F, 1.0F, alpha * 0.5F);
        }

        // Scanning progress sweeping laser plane
        if (!isCatalogued && scanProg > 0.0f && scanProg < 1.0f) {
            // Linear interpolation from the box's lower to upper Y: for a box spanning 64 to 65
            // with scanProg 0.25, laserY is 64.25.
            double laserY = box.field_1322 + (box.field_1325 - box.field_1322) * scanProg;
            Matrix4f posMatrix = matrices.method_23760().method_23761();
            Matrix3f normMatrix = matrices.method_23760().method_23762();
            float laserAlpha = 0.95F * eased;

            // Draw XZ plane laser lines
            drawLine(posMatrix, normMatrix, buffer, (float) box.field_1323, (float) laserY, (float) box.field_1321, (float) box.field_1320, (float) laserY, (float) box.field_1324, 0.0F, 0.95F, 1.0F, laserAlpha);
            drawLine(posMatrix, normMatrix, buffer, (float) box.field_1323, (float) laserY, (float) box.field_1324, (float) box.field_1320, (float) laserY, (float) box.field_1321, 0.0F, 0.95F, 1.0F, laserAlpha);
            drawLine(posMatrix, normMatrix, buffer, (float) box.field_1323, (float) laserY, (float) box.field_1321, (float) box.field_1320, (float) laserY, (float) box.field_1321, 0.0F, 0.95F, 1.0F, laserAlpha);
            drawLine(posMatrix, normMatrix, buffer, (float) box.field_1320, (float) laserY, (float) box.field_1321, (float) box.field_1320, (float) laserY, (float) box.field_1324, 0.0F, 0.95F, 1.0F, laserAlpha);
            drawLine(posMatrix, normMatrix, buffer, (float) box.field_1320, (float) laserY, (float) box.field_1324, (float) box.field_1323, (float) laserY, (float) box.field_1324, 0.0F, 0.95F, 1.0F, laserAlpha);
            drawLine(posMatrix, normMatrix, buffer, (float) box.field_1323, (float) laserY, (float) box.field_1324, (float) box.field_1323, (float) laserY, (float) box.field_1321, 0.0F, 0.95F, 1.0F, laserAlpha);
        }
    }

    private static void renderTargetMobBrackets(class_4587 matrices, class_4588 buffer, class_1297 mob, 
                                                class_243 cam, float eased) {
        // Same camera offset as the block box, but the box is taken from the entity with a 0.08
        // argument before offsetting.
        class_238 box = mob.method_5829().method_1014(0.08D).method_989(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        // A faster and deeper pulse than the block box: 0.6 to 1.0, so alpha ranges from 0.57 to
        // 0.95 times eased.
        float pulse = (float) Math.sin(ScannerStateManager.getAnimationTicks() * 0.2f) * 0.2f + 0.8f;
        
        float r = 0.0F, g = 0.9F, b = 1.0F;
        float alpha = 0.95F * eased * pulse;

        // Simple wireframe bounding box as the bracket styling
        drawBoxWireframe(matrices, buffer, box, r, g, b, alpha);
    }

    private static void renderPulseRadarWave(class_4587 matrices, class_4588 buffer, class_243 playerPos, class_243 cam) {
        float progress = PoiScanner.getPulseWaveProgress();
        // Near-zero and near-complete progress are skipped, which also keeps the fading alpha from
        // reaching 0.
        if (progress <= 0.001f || progress >= 0.999f) return;

        // The ring grows linearly: progress 0.5 with a configured radius of 64 gives a 32-block
        // ring at alpha (1 − 0.5) × 0.85 = 0.425.
        double radius = progress * ScannerConfig.pulseScanRadius;
        float waveAlpha = (1.0f - progress) * 0.85f;

        // 48 chords of 7.5 degrees each approximate the circle.
        int segments = 48;
        // The ring sits 0.2 above the player's position, centred on the player, all expressed
        // relative to the camera.
        float yLevel = (float) (playerPos.field_1351 + 0.2 - cam.field_1351);
        float cx = (float) (playerPos.field_1352 - cam.field_1352);
        float cz = (float) (playerPos.field_1350 - cam.field_1350);

        Matrix4f posMatrix = matrices.method_23760().method_23761();
        Matrix3f normMatrix = matrices.method_23760().method_23762();

        for (int i = 0; i < segments; i++) {
            double angle1 = (i * 2 * Math.PI) / segments;
            // For i = 47, angle2 reaches exactly 2π, so the last chord ends where the first begins
            // and the ring closes.
            double angle2 = ((i + 1) * 2 * Math.PI) / segments;

            float x1 = (float) (cx + Math.cos(angle1) * radius);
            float z1 = (float) (cz + Math.sin(angle1) * radius);
            float x2 = (float) (cx + Math.cos(angle2) * radius);
            float z2 = (float) (cz + Math.sin(angle2) * radius);

            drawLine(posMatrix, normMatrix, buffer, x1, yLevel, z1, x2, yLevel, z2, 0.0F, 0.9F, 1.0F, waveAlpha);
        }
    }

    private static void renderPoiBoxes(class_4587 matrices, class_4588 lineBuffer, class_243 cam) {
        List<PoiScanner.PoiMarker> markers = PoiScanner.getActiveMarkers();
        if (markers.isEmpty()) return;

        for (PoiScanner.PoiMarker marker : markers) {
            float markerAlpha = marker.getAlpha();
            // Markers whose alpha is 0.05 or less are skipped; renderPoiTextLabels uses the same
            // cutoff, so boxes and labels appear and disappear together.
            if (markerAlpha <= 0.05f) continue;

            class_2338 pos = marker.pos;
            // The box is given a -0.35 argument before the camera offset, so markers are drawn
            // differently from the 1×1×1 target box.
            class_238 poiBox = new class_238(pos).method_1014(-0.35D).method_989(-cam.field_1352, -cam.field_1351, -cam.field_1350); // Shrink for visual clarity

            int color = marker.type.color;
            // Unpacks a 0xRRGGBB integer into 0–1 channels; for 0xFFAA00, r = 1.0, g = 170/255 ≈
            // 0.667 and b = 0.
            float r = ((color >> 16) & 0xFF) / 255f;
            float g = ((color >> 8) & 0xFF) / 255f;
            float b = (color & 0xFF) / 255f;

            drawBoxWireframe(matrices, lineBuffer, poiBox, r, g, b, markerAlpha * 0.9f);
        }
    }

    private static void renderPoiTextLabels(WorldRenderContext context, class_4587 matrices, class_327 tr, class_243 cam) {
        List<PoiScanner.PoiMarker> markers = PoiScanner.getActiveMarkers();
        if (markers.isEmpty()) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        for (PoiScanner.PoiMarker marker : markers) {
            float markerAlpha = marker.getAlpha();
            if (markerAlpha <= 0.05f) continue;

            class_2338 pos = marker.pos;
            // The square root of the value method_5649 returns for the block centre; the result is
            // printed in the label as metres and also drives the scale.
            double d = Math.sqrt(mc.field_1724.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5));

            // Method_22909 at the end of the loop pairs with this call, so each marker's
            // translation, rotation and scale apply only to its own label.
            matrices.method_22903();
            // The label is anchored 1.25 above the block's base at its horizontal centre, relative
            // to the camera.
            matrices.method_22904(pos.method_10263() + 0.5 - cam.field_1352, pos.method_10264() + 1.25 - cam.field_1351, pos.method_10260() + 0.5 - cam.field_1350);
            matrices.method_22907(context.camera().method_23767());

            // The scale stays at the 0.025 floor until d reaches about 8.3; at d = 20 it is 0.06.
            // Farther labels therefore grow in world size.
            float scale = Math.max(0.025f, (float) (d * 0.003f));
            // The negated X and Y components flip the text's axes before it is drawn.
            matrices.method_22905(-scale, -scale, scale);

            // %.0f rounds the distance, so a d of 12.6 shows as "13m".
            String label = String.format("\u25c6 %s [%.0fm]", marker.type.label, d);
            Matrix4f matrix4f = matrices.method_23760().method_23761();

            int alphaInt = (int) (markerAlpha * 255f);
            // Marker alpha becomes the top byte of the colour: 0.5 gives 127, so a 0xFFAA00 marker
            // becomes 0x7FFFAA00.
            int color = (alphaInt << 24) | (marker.type.color & 0xFFFFFF);

            // Shifting x by minus half the text width centres the label on the anchor point.
            tr.method_27521(label, -tr.method_1727(label) / 2f, 0f, color, false, matrix4f, context.consumers(), class_327.class_6415.field_33994, 0x88000000, 0xF000F0);

            matrices.method_22909();
        }
    }

    // ==========================
    // WIREFRAME DRAWING SUBROUTINES
    // ==========================

    public static void drawBoxWireframe(class_4587 matrices, class_4588 buffer, class_238 box, float r, float g, float b, float a) {
        // Both matrices are read once, so all 12 edges share the current transform.
        Matrix4f pos = matrices.method_23760().method_23761();
        Matrix3f norm = matrices.method_23760().method_23762();

        // The box's corners are pulled into floats; x1/y1/z1 and x2/y2/z2 name the two opposite
        // corners that every edge below spans.
        float x1 = (float) box.field_1323;
        float y1 = (float) box.field_1322;
        float z1 = (float) box.field_1321;
        float x2 = (float) box.field_1320;
        float y2 = (float) box.field_1325;
        float z2 = (float) box.field_1324;

        // Bottom face
        drawEdge(pos, norm, buffer, x1, y1, z1, x2, y1, z1, 1, 0, 0, r, g, b, a);
        drawEdge(pos, norm, buffer, x1, y1, z1, x1, y1, z2, 0, 0, 1, r, g, b, a);
        drawEdge(pos, norm, buffer, x2, y1, z1, x2, y1, z2, 0, 0, 1, r, g, b, a);
        drawEdge(pos, norm, buffer, x1, y1, z2, x2, y1, z2, 1, 0, 0, r, g, b, a);

        // Top face
        drawEdge(pos, norm, buffer, x1, y2, z1, x2, y2, z1, 1, 0, 0, r, g, b, a);
        drawEdge(pos, norm, buffer, x1, y2, z1, x1, y2, z2, 0, 0, 1, r, g, b, a);
        drawEdge(pos, norm, buffer, x2, y2, z1, x2, y2, z2, 0, 0, 1, r, g, b, a);
        drawEdge(pos, norm, buffer, x1, y2, z2, x2, y2, z2, 1, 0, 0, r, g, b, a);

        // Vertical sides
        drawEdge(pos, norm, buffer, x1, y1, z1, x1, y2, z1, 0, 1, 0, r, g, b, a);
        drawEdge(pos, norm, buffer, x2, y1, z1, x2, y2, z1, 0, 1, 0, r, g, b, a);
        drawEdge(pos, norm, buffer, x1, y1, z2, x1, y2, z2, 0, 1, 0, r, g, b, a);
        drawEdge(pos, norm, buffer, x2, y1, z2, x2, y2, z2, 0, 1, 0, r, g, b, a);
    }

    /**
     * Writes exactly two vertices per call, one for each end of the edge, both with the same
     * colour and normal; the caller supplies the normal.
     */
    private static void drawEdge(Matrix4f pos, Matrix3f norm, class_4588 consumer,
                                 float x1, float y1, float z1, float x2, float y2, float z2,
                                 float nx, float ny, float nz, float r, float g, float b, float a) {
        consumer.method_22918(pos, x1, y1, z1).method_22915(r, g, b, a).method_23763(norm, nx, ny, nz).method_1344();
        consumer.method_22918(pos, x2, y2, z2).method_22915(r, g, b, a).method_23763(norm, nx, ny, nz).method_1344();
    }

    private static void drawLine(Matrix4f pos, Matrix3f norm, class_4588 consumer,
                                 float x1, float y1, float z1, float x2, float y2, float z2,
                                 float r, float g, float b, float a) {
        // The normal is the segment's own direction: (0,0,0) to (3,4,0) has length 5 and gives
        // (0.6, 0.8, 0).
        float nx = x2 - x1;
        float ny = y2 - y1;
        float nz = z2 - z1;
        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (len > 0) {
            nx /= len;
            ny /= len;
            nz /= len;
        } else {
            nx = 0;
            ny = 1;
            nz = 0;
        }
        consumer.method_22918(pos, x1, y1, z1).method_22915(r, g, b, a).method_23763(norm, nx, ny, nz).method_1344();
        consumer.method_22918(pos, x2, y2, z2).method_22915(r, g, b, a).method_23763(norm, nx, ny, nz).method_1344();
    }
}
