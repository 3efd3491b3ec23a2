/*
 * Sends one boolean on WallJumpNetwork.C2S_WALL_JUMP: WallJumpHandler passes true after a kick and
 * false while sliding.
 */
package net.dalsavik.walljump.client;

import net.dalsavik.walljump.network.WallJumpNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;

/**
 * Marked client-only so this class, which uses client networking, is never loaded on a dedicated
 * server.
 */
@Environment(EnvType.CLIENT)
public class WallJumpClientNetwork {
    public static void sendWallJumpPacket(boolean isWallJump) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(isWallJump);
        ClientPlayNetworking.send(WallJumpNetwork.C2S_WALL_JUMP, buf);
    }
}
