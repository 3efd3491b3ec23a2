/*
 * Pod block that faces a horizontal direction and, when clicked with the main hand on the server,
 * sets the player's personal spawn just above itself. The same click restores health and food,
 * clears status effects, fires two quest hooks, and plays sounds and vapor particles. A sneaking
 * creative player sets the world spawn instead and gets none of the other effects.
 */
package net.dalsavik.tutorial.block;

import net.dalsavik.quests.api.QuestHooks;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class CryoStasisPodBlock extends class_2383 {
    public static final class_2753 FACING = class_2383.field_11177;

    // Full-width pod footprint, 14 pixels tall
    private static final class_265 SHAPE = class_259.method_1081(0.0, 0.0, 0.0, 1.0, 0.875, 1.0);

    public CryoStasisPodBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state faces class_2350.field_11043. method_9605 replaces this on placement.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The pod faces opposite to ctx.method_8042(), the placer's horizontal direction, so its
        // front turns toward the player who placed it.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only hand class_1268.field_5808 is handled. A call for the other hand returns field_5811
        // at once, so one click does not run the effects twice.
        if (hand != class_1268.field_5808) return class_1269.field_5811;

        if (!world.field_9236) {
            // Sneaking creative players set the global world spawn instead
            if (player.method_7337() && player.method_5715()) {
                if (world instanceof class_3218 serverWorld) {
                    // The spawn goes one block above the pod (pos.method_10084()), with the
                    // player's current yaw as the spawn angle.
                    serverWorld.method_8554(pos.method_10084(), player.method_36454());
                    player.method_7353(class_2561.method_43470("§a✦ [Cryo Pod] Global World Spawn set to: " + pos.method_10084().method_23854()), false);
                }
                return class_1269.field_5812;
            }

            // Default behavior: Set player personal spawn & heal
            if (player instanceof class_3222 serverPlayer) {
                // Set player's spawn point directly above this pod
                serverPlayer.method_26284(world.method_27983(), pos.method_10084(), player.method_36454(), true, true);

                // Restore health and food, clear status effects
                serverPlayer.method_6033(serverPlayer.method_6063());
                // Food level is set to 20.
                serverPlayer.method_7344().method_7580(20);
                serverPlayer.method_6012();

                // Trigger Quest Hooks
                QuestHooks.trigger(serverPlayer, "open_airlock", "cryo_stasis_pod", 1);
                QuestHooks.trigger(serverPlayer, "revive_stasis_pod", "cryo_stasis_pod", 1);

                // Play pod release sounds
                world.method_8396(null, pos, class_3417.field_23118, class_3419.field_15245, 1.0f, 1.1f);
                world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15245, 0.8f, 1.5f);

                // Spawn vapor particles
                if (world instanceof class_3218 serverWorld) {
                    // 35 particles are spread about 0.3 by 0.4 by 0.3 around a point one block
                    // above the pod's center. A second burst of 15 follows, 0.8 blocks up.
                    serverWorld.method_14199(class_2398.field_11214, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 35, 0.3, 0.4, 0.3, 0.15);
                    serverWorld.method_14199(class_2398.field_29644, pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5, 15, 0.2, 0.2, 0.2, 0.05);
                }

                player.method_7353(class_2561.method_43470("§b✦ [Cryo Stasis Pod] Life support normalized. Respawn coordinate locked."), true);
            }
        }
        // The result depends only on world.field_9236, so the client and server return different
        // values from the same click.
        return class_1269.method_29236(world.field_9236);
    }
}
