/*
 * Sends a pitch and yaw camera kick from the server to one player as two floats. On the client,
 * receivers on a primary and a fallback channel id read the floats back in the same order and hand
 * them to CameraRecoilManager on the client thread. sendRecoil only writes to the primary id, so
 * the fallback id is only ever received.
 */
package net.dalsavik.spelltesting.network;

import net.dalsavik.spelltesting.client.recoil.CameraRecoilManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Sends and receives server-side camera recoil impulse packets.
 */
public class CameraRecoilNetwork {
    public static final class_2960 CAMERA_RECOIL_PACKET_ID = new class_2960("dalsavik_magic", "camera_recoil");
    public static final class_2960 CAMERA_RECOIL_FALLBACK_ID = new class_2960("dalsavik", "camera_recoil");

    /**
     * Send a camera kick value (pitch and yaw) to the specified player.
     */
    public static void sendRecoil(class_3222 player, float pitchKick, float yawKick) {
        // A null player sends nothing and fails silently.
        if (player == null) return;
        
        // Both receivers read pitch first and then yaw, so this write order must not change.
        class_2540 buf = PacketByteBufs.create();
        buf.writeFloat(pitchKick);
        buf.writeFloat(yawKick);
        
        ServerPlayNetworking.send(player, CAMERA_RECOIL_PACKET_ID, buf);
    }

    @Environment(EnvType.CLIENT)
    public static void initializeClient() {
        ClientReceiver.register();
    }

    @Environment(EnvType.CLIENT)
    public static class ClientReceiver {
        public static void register() {
            ClientPlayNetworking.registerGlobalReceiver(CAMERA_RECOIL_PACKET_ID, (client, handler, buf, responseSender) -> {
                // The floats are read inside the callback itself, and only these plain values are
                // captured by the queued task.
                float pitchKick = buf.readFloat();
                float yawKick = buf.readFloat();
                
                // Networking callbacks run off the main client thread, so the recoil update is
                // queued onto it with execute.
                client.execute(() -> {
                    CameraRecoilManager.addRecoil(pitchKick, yawKick);
                });
            });

            // Recoil packets on the fallback channel are handled the same way
            ClientPlayNetworking.registerGlobalReceiver(CAMERA_RECOIL_FALLBACK_ID, (client, handler, buf, responseSender) -> {
                float pitchKick = buf.readFloat();
                float yawKick = buf.readFloat();
                
                client.execute(() -> {
                    CameraRecoilManager.addRecoil(pitchKick, yawKick);
                });
            });
        }
    }
}
