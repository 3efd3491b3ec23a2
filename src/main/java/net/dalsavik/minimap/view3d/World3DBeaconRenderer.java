/*
 * Draws, on each world render, a vertical beam outline with a bobbing, spinning ring and a
 * floating text tag for every marker in the current dimension that is flagged visible in 3D and
 * lies within the configured maximum distance of the camera. render exits early when the config
 * switch is off, when there is no player or world, or when the dimension has no markers. It then
 * makes two passes over the same list with the same filter: beams are fed as line segments into
 * one line buffer through renderBeaconBeam and drawLine, and tags are drawn afterwards. All
 * geometry is placed relative to the camera position, and one animation phase built from world
 * time is shared by every beam.
 */
package net.dalsavik.minimap.view3d;

import java.util.List;

import net.dalsavik.minimap.config.MinimapConfig;
import net.dalsavik.minimap.marker.Marker;
import net.dalsavik.minimap.marker.MarkerColor;
import net.dalsavik.minimap.marker.MarkerManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class World3DBeaconRenderer {

    public static void render(WorldRenderContext context) {
        if (!MinimapConfig.get().show3dBeaconsInWorld) return;
        
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        String currentDim = client.field_1687.method_27983().method_29177().toString();
        List<Marker> markers = MarkerManager.get().getMarkersForDimension(currentDim);
        if (markers.isEmpty()) return;

        class_4587 matrices = context.matrixStack();
        class_243 cam = context.camera().method_19326();
        double maxDist = MinimapConfig.get().beaconMaxDistance;
        long time = client.field_1687.method_8510();
        float tickDelta = context.tickDelta();
        // The phase advances by 1 every 20 ticks, and tickDelta smooths it between ticks, e.g.
        // time 200 and tickDelta 0.5 give 10.025.
        float anim = (time + tickDelta) * 0.05F;

        // 1. Bufor linii dla belek
        class_4588 lineBuffer = context.consumers().getBuffer(class_1921.method_23594());

        for (Marker marker : markers) {
            if (!marker.isVisibleInWorld3d()) continue;
            class_2338 pos = marker.getPos();
            double dist = marker.distanceTo(cam.field_1352, cam.field_1351, cam.field_1350);
            if (dist > maxDist) continue;

            renderBeaconBeam(matrices, lineBuffer, pos, cam, marker.getColor(), anim);
        }

        // 2. Wyświetlanie tagów w 3D
        class_327 tr = client.field_1772;
        // Distance is computed again here because the tag text and its scale both need it.
        for (Marker marker : markers) {
            if (!marker.isVisibleInWorld3d()) continue;
            class_2338 pos = marker.getPos();
            double dist = marker.distanceTo(cam.field_1352, cam.field_1351, cam.field_1350);
            if (dist > maxDist) continue;

            renderBillboardTag(context, matrices, tr, marker, pos, cam, dist);
        }

        // Wymuszenie narysowania zebranych buforów
        if (context.consumers() instanceof class_4597.class_4598 immediate) {
            immediate.method_22993();
        }
    }

    private static void renderBeaconBeam(class_4587 matrices, class_4588 buffer, class_2338 pos, class_243 cam, MarkerColor color, float anim) {
        float r = color.getRed();
        float g = color.getGreen();
        float b = color.getBlue();

        // Coordinates are camera-relative, so they stay small. The beam is centered on the block
        // and starts one block above it, e.g. pos (10,64,-3) with the camera at (10.5,70,-3.5)
        // gives x=0, yBottom=-5, z=0 and yTop=175.
        float x = (float) (pos.method_10263() + 0.5 - cam.field_1352);
        float yBottom = (float) (pos.method_10264() + 1.0 - cam.field_1351);
        float yTop = yBottom + 180F;
        float z = (float) (pos.method_10260() + 0.5 - cam.field_1350);

        Matrix4f posMat = matrices.method_23760().method_23761();
        Matrix3f normMat = matrices.method_23760().method_23762();

        // Cztery pionowe krawędzie belki
        float radius = 0.35F;
        // The four edges outline a square prism 0.7 blocks wide around the beam's center line.
        float x1 = x - radius, x2 = x + radius;
        float z1 = z - radius, z2 = z + radius;

        drawLine(posMat, normMat, buffer, x1, yBottom, z1, x1, yTop, z1, r, g, b, 0.85F);
        drawLine(posMat, normMat, buffer, x2, yBottom, z1, x2, yTop, z1, r, g, b, 0.85F);
        drawLine(posMat, normMat, buffer, x2, yBottom, z2, x2, yTop, z2, r, g, b, 0.85F);
        drawLine(posMat, normMat, buffer, x1, yBottom, z2, x1, yTop, z2, r, g, b, 0.85F);

        // Animowany pierścień wokół słupa
        int segments = 16;
        float ringRadius = 0.8F;
        // The ring bobs between 0.2 and 0.8 above the beam base and moves twice as fast as the
        // rotation.
        float ringY = yBottom + 0.5F + (float) Math.sin(anim * 2.0F) * 0.3F;
        for (int i = 0; i < segments; i++) {
            // Each of the 16 segments spans 2π/16, and adding anim rotates the whole ring. The end
            // of segment 15 meets the start of segment 0, which closes the ring.
            double a1 = 2 * Math.PI * i / segments + anim;
            double a2 = 2 * Math.PI * (i + 1) / segments + anim;
            float rx1 = (float) (x + Math.cos(a1) * ringRadius);
            float rz1 = (float) (z + Math.sin(a1) * ringRadius);
            float rx2 = (float) (x + Math.cos(a2) * ringRadius);
            float rz2 = (float) (z + Math.sin(a2) * ringRadius);
            drawLine(posMat, normMat, buffer, rx1, ringY, rz1, rx2, ringY, rz2, r, g, b, 0.7F);
        }
    }

    private static void renderBillboardTag(WorldRenderContext context, class_4587 matrices, class_327 tr, Marker marker, class_2338 pos, class_243 cam, double dist) {
        matrices.method_22903();
        matrices.method_22904(
            pos.method_10263() + 0.5 - cam.field_1352,
            pos.method_10264() + 2.4 - cam.field_1351,
            pos.method_10260() + 0.5 - cam.field_1350
        );
        
        // Odwrócenie do gracza
        matrices.method_22907(context.camera().method_23767());
        
        // Skalowanie tekstu zależne od odległości
        float scale = (float) Math.max(0.025F, dist * 0.0035F);
        matrices.method_22905(-scale, -scale, scale);

        // Null icons and names fall back to defaults, giving tags such as "• Waypoint [42m]", with
        // the distance rounded to whole metres.
        String symbol = marker.getIcon() != null ? marker.getIcon().getSymbol() : "•";
        String name = marker.getName() != null ? marker.getName() : "Waypoint";
        String tag = String.format("%s %s [%.0fm]", symbol, name, dist);
        
        Matrix4f posMat = matrices.method_23760().method_23761();
        // The marker colour, or white when it is null, is used only by the first of the two draws
        // below. The second draw writes the same string in white at the same offset, shifted left
        // by half its width so it is centered.
        int color = marker.getColor() != null ? marker.getColor().getArgb() : 0xFFFFFFFF;

        // Tło półprzezroczyste
        tr.method_27521(tag, -tr.method_1727(tag) / 2.0f, 0, color, false, posMat, context.consumers(), class_327.class_6415.field_33994, 0x880D111A, 15728880);
        // Tekst w zwykłej warstwie
        tr.method_27521(tag, -tr.method_1727(tag) / 2.0f, 0, 0xFFFFFFFF, false, posMat, context.consumers(), class_327.class_6415.field_33993, 0, 15728880);

        // This closes the matrix change opened at the start of the method, so the translation,
        // rotation and scale do not carry over into the next tag.
        matrices.method_22909();
    }

    /** Dodaje do bufora pojedynczy odcinek z normalną skierowaną wzdłuż linii. */
    private static void drawLine(Matrix4f pos, Matrix3f norm, class_4588 buffer, 
                                 float x1, float y1, float z1, float x2, float y2, float z2, 
                                 float r, float g, float b, float a) {
        // The normal is the unit direction of the segment. A zero-length segment gets (0,1,0)
        // instead of a division by zero. The vertical beam edges also get (0,1,0).
        float dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
        float len = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        float nx = len > 0 ? dx / len : 0;
        float ny = len > 0 ? dy / len : 1;
        float nz = len > 0 ? dz / len : 0;

        // Each segment adds exactly two vertices that share one colour and one normal, as a line
        // buffer expects.
        buffer.method_22918(pos, x1, y1, z1).method_22915(r, g, b, a).method_23763(norm, nx, ny, nz).method_1344();
        buffer.method_22918(pos, x2, y2, z2).method_22915(r, g, b, a).method_23763(norm, nx, ny, nz).method_1344();
    }
}
