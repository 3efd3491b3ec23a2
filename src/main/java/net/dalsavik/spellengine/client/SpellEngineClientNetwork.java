/*
 * Registers the client handlers for six server-to-client packets. Each handler reads its fields
 * from the buffer in the order the server wrote them, then passes only the decoded values to
 * client.execute, so visuals and trackers change on the client thread. Four packets spawn
 * SpellRenderEngine visuals. Their trailing archetype name and nova colour are optional:
 * buf.isReadable detects them, and defaults are used when absent. The seismic ping feeds
 * PoiScanner markers, and the last packet updates MobSpecialAttackTracker.
 */
package net.dalsavik.spellengine.client;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.realm.entity.MobSpecialAttackTracker;
import net.dalsavik.scanner.client.data.PoiScanner;
import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.client.visual.CelestialAegisVisualInstance;
import net.dalsavik.spellengine.client.visual.ChainLightningVisualInstance;
import net.dalsavik.spellengine.client.visual.PlayerNovaVisualInstance;
import net.dalsavik.spellengine.client.visual.TargetedCalldownVisualInstance;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

@Environment(EnvType.CLIENT)
public class SpellEngineClientNetwork {

    /**
     * Called once from client start-up. The receivers are global, so they stay registered across
     * connections.
     */
    public static void initialize() {
        // Chain Lightning Arc Receiver
        ClientPlayNetworking.registerGlobalReceiver(SpellEngineNetwork.S2C_CHAIN_LIGHTNING, (client, handler, buf, responseSender) -> {
            // The packet supplies the point count, and exactly that many coordinate triples are
            // read; a count of 0 gives an empty arc.
            int count = buf.readInt();
            List<class_243> points = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                points.add(new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()));
            }
            
            // If the buffer is already exhausted after the points, the default archetype name is
            // used, so packets without the string still decode.
            String archetype = buf.isReadable() ? buf.method_19772() : "CHAIN_LIGHTNING";
            
            // Only the decoded list and name are captured; the buffer is not touched once the
            // handler returns.
            client.execute(() -> {
                SpellRenderEngine.spawn(new ChainLightningVisualInstance(points, 12, archetype));
            });
        });

        // Celestial Aegis Shield Receiver
        ClientPlayNetworking.registerGlobalReceiver(SpellEngineNetwork.S2C_CELESTIAL_AEGIS, (client, handler, buf, responseSender) -> {
            int entityId = buf.readInt();
            int duration = buf.readInt();
            
            String archetype = buf.isReadable() ? buf.method_19772() : "CELESTIAL_AEGIS";
            
            client.execute(() -> {
                // The entity is looked up on the client thread. If no world is loaded or the id is
                // unknown to this client, the shield visual is dropped without notice.
                if (client.field_1687 != null) {
                    class_1297 target = client.field_1687.method_8469(entityId);
                    if (target != null) {
                        SpellRenderEngine.spawn(new CelestialAegisVisualInstance(target, duration, archetype));
                    }
                }
            });
        });

        // Player Nova Receiver
        ClientPlayNetworking.registerGlobalReceiver(SpellEngineNetwork.S2C_PLAYER_NOVA, (client, handler, buf, responseSender) -> {
            double x = buf.readDouble();
            double y = buf.readDouble();
            double z = buf.readDouble();
            float radius = buf.readFloat();
            int duration = buf.readInt();
            
            String archetype = buf.isReadable() ? buf.method_19772() : "PLAYER_NOVA";
            
            // Each colour component is checked separately, so a packet carrying only r gives g and
            // b as -1.0. A missing component is always passed as -1.0.
            float r = buf.isReadable() ? buf.readFloat() : -1.0f;
            float g = buf.isReadable() ? buf.readFloat() : -1.0f;
            float b = buf.isReadable() ? buf.readFloat() : -1.0f;
            
            client.execute(() -> {
                SpellRenderEngine.spawn(new PlayerNovaVisualInstance(new class_243(x, y, z), radius, duration, archetype, r, g, b));
            });
        });

        // Targeted Calldown Receiver
        ClientPlayNetworking.registerGlobalReceiver(SpellEngineNetwork.S2C_TARGETED_CALLDOWN, (client, handler, buf, responseSender) -> {
            double x = buf.readDouble();
            double y = buf.readDouble();
            double z = buf.readDouble();
            int delayTicks = buf.readInt();
            int maxAge = buf.readInt();
            
            String archetype = buf.isReadable() ? buf.method_19772() : "TARGETED_CALLDOWN";
            
            client.execute(() -> {
                SpellRenderEngine.spawn(new TargetedCalldownVisualInstance(new class_243(x, y, z), delayTicks, maxAge, archetype));
            });
        });

        // Seismic Ping Listener: adds scanner markers for the pinged blocks
        ClientPlayNetworking.registerGlobalReceiver(SpellEngineNetwork.S2C_SEISMIC_PING, (client, handler, buf, responseSender) -> {
            int count = buf.readInt();
            List<class_2338> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Reads one block position per entry. count must match what the server wrote, or
                // the reads fall out of step.
                list.add(buf.method_10811());
            }
            client.execute(() -> {
                if (client.field_1687 == null) return;
                // A new pulse starts once per packet before any marker is added, even when the
                // list is empty.
                PoiScanner.startPulse();
                for (class_2338 p : list) {
                    class_2680 st = client.field_1687.method_8320(p);
                    PoiScanner.PoiType type = PoiScanner.identifyPoi(st);
                    if (type == null) {
                        // Blocks that identifyPoi does not recognise are still marked, as
                        // ORE_IRON.
                        type = PoiScanner.PoiType.ORE_IRON;
                    }
                    PoiScanner.addMarker(p, type, 12000L);
                }
            });
        });

        // Mob Special Attack State Listener
        ClientPlayNetworking.registerGlobalReceiver(SpellEngineNetwork.S2C_MOB_SPECIAL_ATTACK, (client, handler, buf, responseSender) -> {
            int entityId = buf.readInt();
            int duration = buf.readInt();
            client.execute(() -> {
                // The raw entity id and duration are passed on unchanged; resolving the entity is
                // left to MobSpecialAttackTracker.
                MobSpecialAttackTracker.setSpecialAttacking(entityId, duration);
            });
        });
    }
}
