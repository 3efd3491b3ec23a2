/*
 * A block that, when used while holding a COLOSSUS_CORE or REALM_IGNITER, summons a
 * RuneColossusEntity on top of itself along with a lightning bolt, particle bursts and sounds. It
 * consumes one catalyst unless the player's field_7477 ability flag is set. Any other held item
 * only gives a small particle puff or a single sound. The use handler splits on
 * world.method_8608(): that side spawns particles locally and returns, while the other side casts
 * the world to class_3218 and does all spawning and item consumption. A separate client-only
 * display tick adds occasional ambient particles.
 */
package net.dalsavik.realm.block;

import net.dalsavik.realm.entity.ModEntities;
import net.dalsavik.realm.entity.RuneColossusEntity;
import net.dalsavik.realm.item.ModItems;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class AncientAltarBlock extends class_2248 {

    public AncientAltarBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 held = player.method_5998(hand);
        // Either item counts as the catalyst, and both lead to the same summon.
        boolean isCatalyst = held.method_31574(ModItems.COLOSSUS_CORE) || held.method_31574(ModItems.REALM_IGNITER);

        if (isCatalyst) {
            // This side only spawns 20 local particles within 0.75 blocks of the center
            // horizontally and up to one block above the top; e.g. a random value of 0.9 gives an
            // offset of (0.9 - 0.5) * 1.5 = 0.6.
            if (world.method_8608()) {
                for (int i = 0; i < 20; i++) {
                    double px = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 1.5;
                    double py = pos.method_10264() + 1.0 + world.field_9229.method_43058();
                    double pz = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 1.5;
                    world.method_8406(class_2398.field_22246, px, py, pz, 0.0, 0.1, 0.0);
                }
                return class_1269.field_5812;
            }

            // Reached only when method_8608() returned false, which this cast relies on.
            class_3218 serverWorld = (class_3218) world;

            // Consume catalyst
            if (!player.method_31549().field_7477) {
                // Decrements by one the stack held in the hand that was used.
                held.method_7934(1);
            }

            // Summon cosmetic lightning bolt
            class_1538 lightning = (class_1538) class_1299.field_6112.method_5883(world);
            // The bolt is skipped if the entity type returns null; the rest of the summon proceeds
            // either way.
            if (lightning != null) {
                lightning.method_24203(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
                lightning.method_29498(true);
                world.method_8649(lightning);
            }

            // Summon Colossus
            RuneColossusEntity boss = (RuneColossusEntity) ModEntities.RUNE_COLOSSUS.method_5883(world);
            if (boss != null) {
                // Placed at the block's horizontal center one block above its base, with a random
                // yaw of method_43057() times 360 degrees.
                boss.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
                        world.field_9229.method_43057() * 360f, 0f);
                world.method_8649(boss);
            }

            serverWorld.method_14199(class_2398.field_11221, pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5, 3, 0.5, 0.5, 0.5, 0.0);
            serverWorld.method_14199(class_2398.field_22246, pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5, 60, 1.0, 1.0, 1.0, 0.1);

            world.method_8396(null, pos, class_3417.field_14733, class_3419.field_15251, 2.0f, 0.6f);
            world.method_8396(null, pos, class_3417.field_14981, class_3419.field_15245, 1.5f, 0.8f);

            return class_1269.field_5812;
        } else {
            if (world.method_8608()) {
                for (int i = 0; i < 8; i++) {
                    double px = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.8;
                    double py = pos.method_10264() + 1.1;
                    double pz = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.8;
                    world.method_8406(class_2398.field_11215, px, py, pz, 0.0, 0.2, 0.0);
                }
                return class_1269.field_5812;
            }

            // Without a catalyst this side only plays a sound at volume 0.7 and pitch 1.2; both
            // branches return the same result.
            world.method_8396(null, pos, class_3417.field_23117.comp_349(), class_3419.field_15245, 0.7f, 1.2f);
            return class_1269.field_5812;
        }
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // The ambient particle spawns only when method_43048(5) returns 0, at a point within 0.3
        // blocks of the top center.
        if (random.method_43048(5) == 0) {
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.6;
            double y = pos.method_10264() + 1.05;
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.6;
            world.method_8406(class_2398.field_11214, x, y, z, 0.0, 0.05, 0.0);
        }
    }
}
