/*
 * Draws the minimap on every HUD frame once initialize has registered it. It places a square frame
 * in the configured screen corner, refreshes and draws the dynamic map texture, then layers entity
 * dots, waypoint pins, party markers and the player arrow inside a clip region. After clipping
 * ends it adds the circular frame, compass letters, a biome banner and a coordinate line, each
 * behind its own config toggle. projectToMinimap is the shared transform from world offsets to
 * screen offsets, used here and by EntityRadarRenderer, so every marker rotates the same way as
 * the map.
 */
package net.dalsavik.minimap.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.dalsavik.minimap.client.render.MapRenderHelper;
import net.dalsavik.minimap.client.render.MinimapTextureManager;
import net.dalsavik.minimap.compat.MapPartyMember;
import net.dalsavik.minimap.compat.PartyProvider;
import net.dalsavik.minimap.config.MinimapConfig;
import net.dalsavik.minimap.config.MinimapShape;
import net.dalsavik.minimap.marker.Marker;
import net.dalsavik.minimap.marker.MarkerIcon;
import net.dalsavik.minimap.marker.MarkerManager;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_1959;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_6880;

/**
 * Renders the minimap HUD overlay on the player's screen.
 */
public class MinimapHudOverlay implements HudRenderCallback {

    /**
     * Each call registers a new listener, so it belongs in one-time client setup.
     */
    public static void initialize() {
        HudRenderCallback.EVENT.register(new MinimapHudOverlay());
    }

    /**
     * Projects player-relative world offsets (dx, dz) to flat minimap space.
     */
    public static double[] projectToMinimap(double dx, double dz, boolean rotateWithPlayer, float playerYaw) {
        // With rotation, rx = -dx·cos - dz·sin and rz = dx·sin - dz·cos; at yaw 90, dx = -10, dz =
        // 0 gives rx = 0, rz = -10, a point straight above the center, and at yaw 0 the same
        // happens for dz = +10.
        if (rotateWithPlayer) {
            // Rotate offsets so the player's facing direction points up
            double theta = Math.toRadians(playerYaw);
            double cos = Math.cos(theta);
            double sin = Math.sin(theta);

            double rx = (-dx * cos - dz * sin);
            double fwd = (-dx * sin + dz * cos);
            double rz = -fwd;

            return new double[]{ rx, rz };
        } else {
            // North is Up: Right = +X, Down = +Z
            return new double[]{ dx, dz };
        }
    }

    @Override
    public void onHudRender(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Returns before drawing when there is no player or world, or when field_1842 of
        // field_1690 is set.
        if (client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842) return;

        MinimapConfig config = MinimapConfig.get();
        if (!config.minimapEnabled) return;

        class_1657 player = client.field_1724;
        class_327 textRenderer = client.field_1772;

        int screenW = context.method_51421();
        int screenH = context.method_51443();
        int size = config.size;
        // Integer division truncates, so for size 127 the center sits 63 pixels in from the
        // frame's left and top edges.
        int halfSize = size / 2;

        // Calculate position based on configured corner
        int frameX, frameY;
        // Bottom corners sit 26 pixels above the screen's bottom edge and every other side keeps
        // 10 pixels; on a 480-wide screen with size 128, TOP_RIGHT gives frameX 342.
        int bottomMargin = 26;
        switch (config.position) {
            case TOP_LEFT -> { frameX = 10; frameY = 10; }
            case BOTTOM_LEFT -> { frameX = 10; frameY = screenH - size - bottomMargin; }
            case BOTTOM_RIGHT -> { frameX = screenW - size - 10; frameY = screenH - size - bottomMargin; }
            case TOP_RIGHT -> { frameX = screenW - size - 10; frameY = 10; }
            // Any other position value falls back to the top-right placement.
            default -> { frameX = screenW - size - 10; frameY = 10; }
        }

        int centerX = frameX + halfSize;
        int centerY = frameY + halfSize;
        // Dots, pins, clamps and the compass all measure from this radius, 4 pixels inside half
        // the frame; size 128 gives 60.
        int mapRadius = halfSize - 4;

        // Draw the underlying dark panel background
        MapRenderHelper.drawObsidianPanel(context, frameX - 2, frameY - 2, size + 4, size + 4);

        // 1. Clip everything drawn on the map to the frame
        context.method_44379(frameX, frameY, frameX + size, frameY + size);
        // Filled before the texture is drawn, so any area the texture leaves uncovered shows this
        // solid color.
        context.method_25294(frameX, frameY, frameX + size, frameY + size, 0xFF141C28);

        // 2. Update the dynamic minimap texture
        MinimapTextureManager.getInstance().updateTexture(
                client,
                player,
                size,
                mapRadius,
                config.zoom,
                config.rotateWithPlayer,
                config.minimap3dAngle,
                config.shape
        );

        // 3. Render the map texture
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Texture size matches the frame size
        context.method_25290(
                MinimapTextureManager.DYNAMIC_MINIMAP_ID,
                frameX, frameY,
                0f, 0f,
                size, size,
                size, size
        );

        // 4. Render entity radar dots
        EntityRadarRenderer.renderEntities(context, client, centerX, centerY, mapRadius, config.zoom, config.rotateWithPlayer, player.method_36454());

        // 5. Render waypoint markers
        renderWaypoints(context, textRenderer, client, player, centerX, centerY, mapRadius, config.zoom, config.rotateWithPlayer);

        // 6. Render party member markers
        renderPartyMembers(context, textRenderer, client, player, centerX, centerY, mapRadius, config.zoom, config.rotateWithPlayer);

        // 7. Draw the player arrow: fixed when the map rotates, otherwise turned with the player's yaw
        float arrowYaw = config.rotateWithPlayer ? 180.0f : player.method_36454();
        // Drawn last inside the clip region, so the arrow sits on top of the dots and markers.
        MapRenderHelper.drawPlayerArrow(context, centerX, centerY, arrowYaw, 0xFFFFD700);

        // Disable clipping before drawing borders and texts
        context.method_44380();

        // 8. Draw the circular frame if configured
        if (config.shape == MinimapShape.CIRCLE) {
            // Uses mapRadius + 1 so the ring lies just outside the dot area; it comes after
            // clipping ends and so is not cut off at the frame.
            MapRenderHelper.drawCircularFrame(context, centerX, centerY, mapRadius + 1, 0xFF223048, 0xFF00E5FF);
        }

        // 9. Draw the compass if enabled
        if (config.showCompass) {
            // Letters sit 6 pixels inside mapRadius so they stay within the ring.
            renderCompass(context, textRenderer, centerX, centerY, mapRadius - 6, config.rotateWithPlayer, player.method_36454());
        }

        // Draw banner at the top with the biome name
        if (config.showBiome) {
            class_6880<class_1959> biomeEntry =
                    client.field_1687.method_23753(player.method_24515());
            // Only the key's path is formatted and the namespace is dropped; an entry with no key
            // shows "Wilderness".
            String biomeName = biomeEntry.method_40230()
                    .map(key -> formatBiomeName(key.method_29177().method_12832()))
                    .orElse("Wilderness");
            
            String banner = "✦ " + biomeName + " ✦";
            int bannerW = textRenderer.method_1727(banner);
            int bx = centerX - bannerW / 2;
            // The banner is centered on the map 3 pixels below the frame top, and its backing box
            // pads 3 pixels on each side.
            int by = frameY + 3;

            context.method_25294(bx - 3, by - 1, bx + bannerW + 3, by + 9, 0xCC070B12);
            context.method_51433(textRenderer, banner, bx, by, 0xFF80D8FF, false);
        }

        // 10. Draw coordinates panel at bottom of minimap
        if (config.showCoordinates) {
            String coords = String.format("%d, %d, %d",
                    player.method_31477(),
                    player.method_31478(),
                    player.method_31479());

            int cw = textRenderer.method_1727(coords);
            int cx = centerX - cw / 2;
            // The line sits 10 pixels above the frame bottom and prints whole-block values from
            // method_31477, method_31478 and method_31479.
            int cy = frameY + size - 10;

            context.method_25294(cx - 3, cy - 1, cx + cw + 3, cy + 9, 0xCC070B12);
            context.method_51433(textRenderer, coords, cx, cy, 0xFFFFFFFF, false);
        }
    }

    /**
     * Draws each marker of the current dimension, looked up by its dimension id string, as a pin
     * inside the map or as a pin pinned to the rim when it falls outside.
     */
    private void renderWaypoints(class_332 context, class_327 textRenderer, class_310 client, class_1657 player,
                                  int centerX, int centerY, int mapRadius, float zoom, boolean rotateWithPlayer) {
        if (!MinimapConfig.get().showWaypointsOnMinimap) return;

        String dim = client.field_1687.method_27983().method_29177().toString();
        List<Marker> markers = MarkerManager.get().getMarkersForDimension(dim);
        if (markers.isEmpty()) return;

        double px = player.method_23317();
        double pz = player.method_23321();

        for (Marker m : markers) {
            if (!m.isVisibleOnMinimap()) continue;

            // The 0.5 offset aims at the block's center; a marker at x = 10 with the player at x =
            // 12.3 gives dx = -1.8.
            double dx = (m.getX() + 0.5 - px);
            double dz = (m.getZ() + 0.5 - pz);

            double[] projected = projectToMinimap(dx, dz, rotateWithPlayer, player.method_36454());
            double rx = projected[0];
            double rz = projected[1];

            float sx = (float) (centerX + rx * zoom);
            float sy = (float) (centerY + rz * zoom);

            double screenDist = Math.sqrt((sx - centerX) * (sx - centerX) + (sy - centerY) * (sy - centerY));
            // Pins stay 6 pixels inside the map radius, so with mapRadius 60 anything beyond 54
            // pixels is moved to the rim.
            int clampRadius = mapRadius - 6;

            if (screenDist <= clampRadius) {
                int ix = (int) sx;
                int iy = (int) sy;

                // Marker pin
                context.method_25294(ix - 2, iy - 2, ix + 3, iy + 3, m.getColor().getArgb());
                context.method_49601(ix - 3, iy - 3, 7, 7, 0xFF0D111A);

                if (m.getIcon() == MarkerIcon.SKULL) {
                    context.method_51433(textRenderer, "☠", ix - 3, iy - 11, 0xFFFF3344, false);
                }
            } else {
                // Clamp marker to the map edge
                double angle = Math.atan2(sy - centerY, sx - centerX);
                // The pin keeps its direction but moves to clampRadius; a projected offset of
                // (100, 0) with clampRadius 54 lands at (centerX + 54, centerY).
                int ex = (int) (centerX + Math.cos(angle) * clampRadius);
                int ey = (int) (centerY + Math.sin(angle) * clampRadius);

                context.method_25294(ex - 2, ey - 2, ex + 3, ey + 3, m.getColor().getArgb());
                context.method_49601(ex - 3, ey - 3, 7, 7, 0xFF0D111A);

                if (m.getIcon() == MarkerIcon.SKULL) {
                    // Off-map skull markers also show the distance rounded to whole meters, so
                    // 123.6 becomes "124m".
                    double dist = m.distanceTo(px, player.method_23318(), pz);
                    String distStr = String.format("%.0fm", dist);
                    int tw = textRenderer.method_1727(distStr);
                    // The label is centered on the pin but held horizontally within the map's left
                    // and right edges.
                    int tx = Math.max(centerX - mapRadius, Math.min(centerX + mapRadius - tw, ex - tw / 2));
                    // The label goes above a pin in the upper half and below a pin in the lower
                    // half, pointing it toward the inside of the map.
                    int ty = ey < centerY ? ey - 10 : ey + 4;

                    context.method_25294(tx - 2, ty - 1, tx + tw + 2, ty + 8, 0xCC0D111A);
                    context.method_51433(textRenderer, distStr, tx, ty, 0xFFFF3344, false);
                }
            }
        }
    }

    /**
     * Draws party members from PartyProvider that share the player's dimension as boxed icons with
     * a health bar, or as plain squares on the rim when they fall off the map.
     */
    private void renderPartyMembers(class_332 context, class_327 textRenderer, class_310 client, class_1657 player,
                                     int centerX, int centerY, int mapRadius, float zoom, boolean rotateWithPlayer) {
        if (!MinimapConfig.get().showPartyMembers) return;
        List<MapPartyMember> members = PartyProvider.getPartyMembers(client);
        if (members.isEmpty()) return;

        String dim = client.field_1687.method_27983().method_29177().toString();
        double px = player.method_23317();
        double pz = player.method_23321();

        for (MapPartyMember m : members) {
            // Skips the local player by UUID and skips members whose dimension string differs from
            // the current world's.
            if (m.uuid.equals(player.method_5667())) continue;
            if (!dim.equals(m.dimension)) continue;

            double dx = (m.x - px);
            double dz = (m.z - pz);

            double[] projected = projectToMinimap(dx, dz, rotateWithPlayer, player.method_36454());
            double rx = projected[0];
            double rz = projected[1];

            float sx = (float) (centerX + rx * zoom);
            float sy = (float) (centerY + rz * zoom);

            double screenDist = Math.sqrt((sx - centerX) * (sx - centerX) + (sy - centerY) * (sy - centerY));
            // Uses a clamp radius one pixel tighter than waypoints; off-map members get only a
            // filled square in their color, with no bar.
            int clampRadius = mapRadius - 7;

            // The leader gets a different border color from other members.
            int memberColor = m.isLeader ? 0xFFFFD700 : 0xFF00E5FF;

            if (screenDist <= clampRadius) {
                int ix = (int) sx;
                int iy = (int) sy;

                // Member box with colored border
                context.method_25294(ix - 3, iy - 3, ix + 4, iy + 4, 0xEE0D111A);
                context.method_49601(ix - 3, iy - 3, 7, 7, memberColor);

                // Health indicator mini bar
                float hpPercent = Math.max(0f, Math.min(1f, m.health / m.maxHealth));
                int barW = 8;
                int fillW = (int) (barW * hpPercent);

                context.method_25294(ix - 4, iy + 5, ix - 4 + barW, iy + 7, 0xFF330000);
                context.method_25294(ix - 4, iy + 5, ix - 4 + fillW, iy + 7, 0xFF00E676);
            } else {
                double angle = Math.atan2(sy - centerY, sx - centerX);
                int ex = (int) (centerX + Math.cos(angle) * clampRadius);
                int ey = (int) (centerY + Math.sin(angle) * clampRadius);

                context.method_25294(ex - 3, ey - 3, ex + 4, ey + 4, memberColor);
            }
        }
    }

    // Compass letters around the map edge (north is negative Z)
    private void renderCompass(class_332 context, class_327 textRenderer,
                                int cx, int cy, int radius,
                                boolean rotateWithPlayer, float playerYaw) {
        // With a fixed map, north sits at -90 degrees (-PI/2) in screen atan2 terms;
        // when the map rotates, the letters turn with the player's yaw
        double baseAngle = rotateWithPlayer ? (Math.PI / 2.0) - Math.toRadians(playerYaw) : -Math.PI / 2.0;
        
        String[] cardinals = {"N", "E", "S", "W"};
        // Offsets step clockwise on screen because y grows downward, so on a fixed map E is right,
        // S is bottom and W is left; with rotation at yaw 0 the base angle of PI/2 puts N at the
        // bottom, which matches projectToMinimap sending north offsets downward at that yaw, and
        // at yaw 180 N returns to the top.
        double[] offsets = {0, Math.PI / 2.0, Math.PI, 3.0 * Math.PI / 2.0};

        for (int i = 0; i < 4; i++) {
            double angle = baseAngle + offsets[i];
            int px = (int) (cx + Math.cos(angle) * radius);
            int py = (int) (cy + Math.sin(angle) * radius);
            String label = cardinals[i];
            int color = label.equals("N") ? 0xFFFF3344 : 0xFF80D8FF;
            int tw = textRenderer.method_1727(label);
            // Each letter is centered horizontally by its width and shifted up 4 pixels to sit
            // roughly centered on its point.
            context.method_51433(textRenderer, label, px - tw / 2, py - 4, color, false);
        }
    }

    // Format biome ID path (e.g. 'dark_forest' -> 'Dark Forest')
    private String formatBiomeName(String raw) {
        String[] parts = raw.split("_");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            // Empty pieces from doubled, leading or trailing underscores are skipped, so "a__b"
            // gives "A B"; trim removes the final space, and an empty id yields an empty string.
            if (p.isEmpty()) continue;
            sb.append(Character.toUpperCase(p.charAt(0)))
              .append(p.substring(1))
              .append(" ");
        }
        return sb.toString().trim();
    }
}
