/*
 * Returns a server-side player to the overworld when they use the block or stand on it. Both paths
 * go through handleExit, which plays a sound, asks DungeonDimensions to queue the teleport, and
 * broadcasts a taunt naming the player, the current AI name and the exit's Z coordinate.
 * Client-side calls only run the default step handling. Separately, a random particle rises from
 * the top face.
 */
package net.dalsavik.dungeonmaster.block;

import net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine;
import net.dalsavik.dungeonmaster.world.DungeonDimensions;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * TubeExitBlock — Ending point for crawlers to exit and return to overworld.
 *
 * <p>When a player steps on or uses this block, a teleport back to the
 * overworld is queued and the exit is announced to all players.
 */
public class TubeExitBlock extends class_2248 {
    public TubeExitBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Client calls and players that are not server players pass, leaving the interaction to
        // other handling.
        if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
            handleExit(world, pos, serverPlayer);
            return class_1269.field_5812;
        }
        return class_1269.field_21466;
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        if (!world.method_8608() && entity instanceof class_3222 serverPlayer) {
            handleExit(world, pos, serverPlayer);
        }
        super.method_9591(world, pos, state, entity);
    }

    /**
     * The teleport is queued before the broadcast, so the queue request is still made even when
     * there is no server to broadcast through.
     */
    private void handleExit(class_1937 world, class_2338 pos, class_3222 player) {
        world.method_8396(null, pos, class_3417.field_14709, class_3419.field_15245, 1.0F, 1.5F);
        DungeonDimensions.queueTeleportToOverworld(player);

        // Broadcast exit narrative message via active AI manager persona
        String aiName = DynamicBalanceEngine.getDungeonAiName();
        // Z is the block's integer coordinate, so an exit at block z 512 reads Z=512 in chat.
        String escapeMsg = String.format("§6[%s]: §eCrawler %s took the emergency exit hatch at Z=%d! What a shame... the audience was just placing bets on your demise.", 
                                          aiName, player.method_5477().getString(), pos.method_10260());
        if (player.method_5682() != null) {
            player.method_5682().method_3760().method_43514(class_2561.method_43470(escapeMsg), false);
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // The offsets span -0.3 to 0.3 around the centre, and the particle drifts straight up at
        // 0.05 with no sideways velocity.
        double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.6D;
        double y = pos.method_10264() + 1.0D;
        double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.6D;
        world.method_8406(class_2398.field_11207, x, y, z, 0.0D, 0.05D, 0.0D);
    }
}
