/*
 * Checks a client's request to activate the Map Crucible at a given block position and, if every
 * check passes, calls the crucible's activate on the server thread.
 */
package net.dalsavik.maps.network;

import net.dalsavik.maps.block.entity.MapCrucibleBlockEntity;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;

public class CrucibleNetwork {
    public static final String NAMESPACE = "ancient_maps";
    public static final class_2960 C2S_ACTIVATE_CRUCIBLE = new class_2960(NAMESPACE, "activate_crucible");

    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(C2S_ACTIVATE_CRUCIBLE, (server, player, handler, buf, responseSender) -> {
            // The position is read before scheduling, because the buffer is only usable during
            // this handler.
            class_2338 pos = buf.method_10811();
            
            server.execute(() -> {
                // Reject requests from players more than 8 blocks away
                if (player.method_5649((double) pos.method_10263() + 0.5D, (double) pos.method_10264() + 0.5D, (double) pos.method_10260() + 0.5D) > 64.0D) {
                    return;
                }
                
                class_1937 world = player.method_37908();
                class_2586 be = world.method_8321(pos);
                // Any other block entity, or none at all, makes the request do nothing, with no
                // message.
                if (be instanceof MapCrucibleBlockEntity crucible) {
                    // The checks run in order: first a busy crucible, then an empty slot 0. Each
                    // failure sends an action-bar message and stops.
                    if (crucible.isActive() || crucible.getPortalCharges() > 0) {
                        player.method_7353(class_2561.method_43470("§cCrucible is already active"), true);
                        return;
                    }
                    if (crucible.method_5438(0).method_7960()) {
                        player.method_7353(class_2561.method_43470("§cRequires Relic Tablet to open rift"), true);
                        return;
                    }
                    
                    boolean success = crucible.activate(player);
                    // The player's screen is closed only when activate reports success.
                    if (success) {
                        player.method_7346();
                    }
                }
            });
        });
    }
}
