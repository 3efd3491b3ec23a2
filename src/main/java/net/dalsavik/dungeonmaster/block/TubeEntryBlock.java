/*
 * Sends a server-side player toward the tube when they use the block or stand on it. Either path
 * plays a sound at the block and hands the player to DungeonDimensions to queue the teleport. For
 * client calls and for entities that are not server players, nothing happens beyond the default
 * behaviour. The block also emits random particles just above its top face.
 */
package net.dalsavik.dungeonmaster.block;

import net.dalsavik.dungeonmaster.world.DungeonDimensions;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * TubeEntryBlock — Starting point where crawlers physically enter the tube.
 *
 * <p>When a player steps on or uses this block, a teleport into the tube is queued.
 */
public class TubeEntryBlock extends class_2248 {
    public TubeEntryBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server queues teleports; on the client, or for a player that is not a server
        // player, the interaction passes so other handling can run.
        if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
            world.method_8396(null, pos, class_3417.field_14716, class_3419.field_15245, 1.0F, 1.2F);
            DungeonDimensions.queueTeleportToTube(serverPlayer);
            return class_1269.field_5812;
        }
        return class_1269.field_21466;
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // The call to super afterwards keeps the default stepping behaviour for every entity.
        if (!world.method_8608() && entity instanceof class_3222 serverPlayer) {
            world.method_8396(null, pos, class_3417.field_14716, class_3419.field_15245, 1.0F, 1.2F);
            DungeonDimensions.queueTeleportToTube(serverPlayer);
        }
        super.method_9591(world, pos, state, entity);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // The offset (r - 0.5) * 0.8 spans -0.4 to 0.4, which keeps particles over the middle of
        // the block; for example, block x 10 with r 0.75 gives 10.7.
        double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.8D;
        double y = pos.method_10264() + 1.0D;
        double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.8D;
        world.method_8406(class_2398.field_11214, x, y, z, (random.method_43058() - 0.5) * 0.2D, 0.1D, (random.method_43058() - 0.5) * 0.2D);
    }
}
