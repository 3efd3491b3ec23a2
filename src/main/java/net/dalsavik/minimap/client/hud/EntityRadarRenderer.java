/*
 * Draws a colored dot on the minimap for each living entity near the player; the HUD overlay calls
 * it while its clip region is active. It scans a box around the player sized from the map radius
 * and zoom, filters entities by the config flags, and passes each offset through
 * MinimapHudOverlay.projectToMinimap so the dots rotate the same way as the map. Dots that land
 * near or past the map edge are dropped.
 */
package net.dalsavik.minimap.client.hud;

import java.util.List;

import net.dalsavik.minimap.config.MinimapConfig;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class EntityRadarRenderer {

    public static void renderEntities(class_332 context, class_310 client, int centerX, int centerY, int mapRadius, float zoom, boolean rotateWithPlayer, float playerYaw) {
        if (!MinimapConfig.get().showEntityRadar || client.field_1687 == null || client.field_1724 == null) return;

        double px = client.field_1724.method_23317();
        double py = client.field_1724.method_23318();
        double pz = client.field_1724.method_23321();

        // Converts the map's pixel radius to blocks and adds an 8-block margin; mapRadius 60 at
        // zoom 2 scans 38 blocks each way horizontally.
        double scanRadiusBlocks = (mapRadius / zoom) + 8.0F;

        // Vertically the box runs from 6 blocks below to 10 blocks above the player, so entities
        // outside that band never get a dot.
        class_238 scanBox = new class_238(
                px - scanRadiusBlocks, py - 6.0, pz - scanRadiusBlocks,
                px + scanRadiusBlocks, py + 10.0, pz + scanRadiusBlocks
        );

        List<class_1297> entities = client.field_1687.method_8333(client.field_1724, scanBox, e -> e instanceof class_1309);

        for (class_1297 e : entities) {
            // The query already limits results to class_1309, but this check binds the variable
            // and also skips entities whose method_5805 returns false.
            if (!(e instanceof class_1309 living) || !living.method_5805()) continue;

            // An entity can set several flags, and any set flag whose toggle is off hides it; an
            // entity with none of the three flags is always drawn.
            boolean isHostile = e instanceof class_1569 || e instanceof class_1588;
            boolean isPassive = e instanceof class_1296;
            boolean isPlayer = e instanceof class_1657;

            if (isHostile && !MinimapConfig.get().showHostileEntities) continue;
            if (isPassive && !MinimapConfig.get().showPassiveEntities) continue;
            if (isPlayer && !MinimapConfig.get().showOtherPlayers) continue;

            double dx = (e.method_23317() - px);
            double dz = (e.method_23321() - pz);
            double dy = (e.method_23318() - py);

            // Place dots relative to the player, rotated with the map if enabled
            double[] projected = MinimapHudOverlay.projectToMinimap(dx, dz, rotateWithPlayer, playerYaw);
            double rx = projected[0];
            double rz = projected[1];

            float screenX = (float) (centerX + (rx * zoom));
            float screenY = (float) (centerY + (rz * zoom));

            double distSq = (screenX - centerX) * (screenX - centerX) + (screenY - centerY) * (screenY - centerY);
            // Drops dots within 3 pixels of the rim; with mapRadius 60, anything farther than 57
            // pixels (distSq over 3249) is skipped.
            if (distSq > (mapRadius - 3) * (mapRadius - 3)) continue;

            int dotColor;
            // Color priority is player, then hostile, then passive, then the fallback, so an
            // entity that sets two flags takes the first match.
            if (isPlayer) dotColor = 0xFF00E5FF;
            else if (isHostile) dotColor = 0xFFFF3344;
            else if (isPassive) dotColor = 0xFF69F0AE;
            else dotColor = 0xFFFFD700;

            int ix = (int) screenX;
            int iy = (int) screenY;
            context.method_25294(ix - 1, iy - 1, ix + 2, iy + 2, dotColor);

            // Small tick above or below the dot for entities well above or below the player
            if (dy > 3.0) {
                // A height difference within 3 blocks either way draws no tick, only the dot.
                context.method_25294(ix, iy - 3, ix + 1, iy - 2, dotColor);
            } else if (dy < -3.0) {
                context.method_25294(ix, iy + 2, ix + 1, iy + 3, dotColor);
            }
        }
    }
}
