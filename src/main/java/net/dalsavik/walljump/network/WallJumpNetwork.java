package net.dalsavik.walljump.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

public class WallJumpNetwork {
	public static final class_2960 C2S_WALL_JUMP =
			new class_2960("dalsavik_walljump", "wall_jump_action");

	private static final Map<UUID, Long> LAST_WALL_ACTION = new ConcurrentHashMap<>();

	public static boolean hasRecentWallAction(UUID uuid) {
		Long time = LAST_WALL_ACTION.get(uuid);
		if (time == null) return false;

		// an action counts as recent for 3.5 seconds
		if (System.currentTimeMillis() - time < 3500) {
			return true;
		} else {
			LAST_WALL_ACTION.remove(uuid);
			return false;
		}
	}

	public static void initializeServer() {
		ServerPlayNetworking.registerGlobalReceiver(C2S_WALL_JUMP, (server, player, handler, buf, responseSender) -> {
			// drop packets that are too small
			if (buf.readableBytes() < 1) return;

			// the payload flag is consumed but not used
			buf.readBoolean();
			server.execute(() -> {
				if (player == null || player.method_31481() || !player.method_5805() || player.method_7325()) return;
				// only a player in the air beside a wall can wall jump or slide
				if (player.method_24828() || player.method_37908().method_8587(player, player.method_5829().method_1009(0.08, 0.0, 0.08))) return;

				// remember when this player last performed a wall action
				LAST_WALL_ACTION.put(player.method_5667(), System.currentTimeMillis());

				// reset the accumulated fall distance
				player.field_6017 = 0.0f;
			});
		});

		// forget players when they disconnect
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			if (handler.field_14140 != null) {
				LAST_WALL_ACTION.remove(handler.field_14140.method_5667());
			}
		});
	}
}
