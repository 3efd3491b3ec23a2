/*
 * Client entry point for the minimap. It registers key bindings, the HUD overlay, a beacon
 * renderer at the end of world rendering, a per-tick loop and two server-to-client packet
 * receivers. On each tick where client.field_1724 and field_1687 are set, it refreshes the marker
 * storage key, handles keys, checks for a death marker and ticks the tile manager.
 */
package net.dalsavik.minimap.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.dalsavik.minimap.client.hud.MinimapHudOverlay;
import net.dalsavik.minimap.compat.MapPartyMember;
import net.dalsavik.minimap.compat.PartyProvider;
import net.dalsavik.minimap.map.MapTileManager;
import net.dalsavik.minimap.marker.DeathMarkerHandler;
import net.dalsavik.minimap.marker.Marker;
import net.dalsavik.minimap.marker.MarkerColor;
import net.dalsavik.minimap.marker.MarkerIcon;
import net.dalsavik.minimap.marker.MarkerManager;
import net.dalsavik.minimap.network.MinimapNetwork;
import net.dalsavik.minimap.view3d.World3DBeaconRenderer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3417;

@Environment(EnvType.CLIENT)
public class DalsaVikMinimapClient implements ClientModInitializer {

    /**
     * Holds the last key handed to MarkerManager. It starts as null, so the first update always
     * passes its key on.
     */
    private String lastStorageKey = null;

    @Override
    public void onInitializeClient() {
        MinimapKeyBindings.register();
        MinimapHudOverlay.initialize();

        // Register 3D Beacon world rendering in the world pipeline
        WorldRenderEvents.LAST.register(World3DBeaconRenderer::render);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null || client.field_1687 == null) return;

            updateStorageContext(client);
            MinimapKeyBindings.handleInput(client);
            DeathMarkerHandler.checkClientDeath(client);           // auto death marker
            MapTileManager.getInstance().tick(client.field_1687, client.field_1724.method_24515());
        });

        // Also refreshes the context on joining, without waiting for the first tick. The
        // unchanged-key check then keeps the next tick's call from repeating it.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> updateStorageContext(client));

        // Registers global client play receivers
        registerClientReceivers();
    }

    private void updateStorageContext(class_310 client) {
        String key;
        // A single-player session with a server object gives "sp_" plus a value read from that
        // server's save properties. A multiplayer entry gives "mp_" plus its field_3761, and
        // neither case gives "default".
        if (client.method_1542() && client.method_1576() != null) {
            key = "sp_" + client.method_1576().method_27728().method_150();
        } else if (client.method_1558() != null) {
            key = "mp_" + client.method_1558().field_3761;
        } else {
            key = "default";
        }

        // The key is compared every tick, but setStorageContext is called only when it differs
        // from the last one passed.
        if (!key.equals(lastStorageKey)) {
            lastStorageKey = key;
            MarkerManager.get().setStorageContext(key);
        }
    }

    private void registerClientReceivers() {
        // Handle Server Party Tracker Sync Packet
        ClientPlayNetworking.registerGlobalReceiver(MinimapNetwork.S2C_PARTY_TRACKER_SYNC, (client, handler, buf, responseSender) -> {
            // Reads must follow the sender's order exactly. That order is a count, then per
            // member: UUID, name, three position doubles, yaw, health and max health floats,
            // level, dimension and two flags. Any mismatch shifts every later field.
            int count = buf.method_10816();
            List<MapPartyMember> members = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                UUID           uuid       = buf.method_10790();
                String         name       = buf.method_19772();
                double         x          = buf.readDouble();
                double         y          = buf.readDouble();
                double         z          = buf.readDouble();
                float          yaw        = buf.readFloat();
                float          health     = buf.readFloat();
                float          maxHealth  = buf.readFloat();
                int            level      = buf.method_10816();
                String         dim        = buf.method_19772();
                boolean        isLeader   = buf.readBoolean();
                boolean        isOnline   = buf.readBoolean();
                members.add(new MapPartyMember(uuid, name, x, y, z, yaw, health, maxHealth, level, dim, isLeader, isOnline));
            }
            // The list is built on the receiving thread and handed to PartyProvider through
            // client.execute.
            client.execute(() -> PartyProvider.updateServerTracked(members));
        });

        // Handle Server Party Waypoint Share Broadcast
        ClientPlayNetworking.registerGlobalReceiver(MinimapNetwork.S2C_WAYPOINT_RECEIVE, (client, handler, buf, responseSender) -> {
            String senderName = buf.method_19772();
            String markerName = buf.method_19772();
            int    x          = buf.readInt();
            int    y          = buf.readInt();
            int    z          = buf.readInt();
            String dim        = buf.method_19772();
            int    colorArgb  = buf.readInt();
            String iconName   = buf.method_19772();

            // Resolve marker color
            MarkerColor color = MarkerColor.GOLD;
            // The color is picked by exact ARGB match among the MarkerColor values, falling back
            // to GOLD when none matches.
            for (MarkerColor c : MarkerColor.values()) {
                if (c.getArgb() == colorArgb) { color = c; break; }
            }

            // Resolve marker icon
            MarkerIcon icon = MarkerIcon.PIN;
            // Icon names match enum constants case-insensitively, with PIN as the fallback.
            for (MarkerIcon ic : MarkerIcon.values()) {
                if (ic.name().equalsIgnoreCase(iconName)) { icon = ic; break; }
            }

            // The sender's name is appended, so markerName "Camp" with senderName "Scout" becomes
            // "Camp (Scout)".
            Marker newMarker = new Marker(
                    markerName + " (" + senderName + ")",
                    new class_2338(x, y, z),
                    dim,
                    color,
                    icon
            );

            client.execute(() -> {
                MarkerManager.get().addMarker(newMarker);
                // The marker is added even when field_1724 is null at this point; only the sound
                // is skipped.
                if (client.field_1724 != null) {
                    client.field_1724.method_5783(class_3417.field_26980, 1.0f, 1.2f);
                }
            });
        });
    }
}
