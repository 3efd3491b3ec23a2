/*
 * Makes a light-level-14 mushroom block that gives spore effects to a player. A shared burst
 * routine does this, and two triggers call it: using the block every time, and stepping on it with
 * a 1 in 15 chance on the server. The burst plays two sounds, and the effects are only added on
 * the server side. A client-side display tick separately puffs particles around the block.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Glowing mushroom that bursts spores when used or stepped on, applying status effects to the player.
 */
public class BioluminescentGlowcapBlock extends class_2248 {
    public BioluminescentGlowcapBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public static BioluminescentGlowcapBlock create() {
        return new BioluminescentGlowcapBlock(FabricBlockSettings.copyOf(class_2246.field_22122)
                .luminance(state -> 14)
                .strength(1.0F)
                .sounds(class_2498.field_22139));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Runs on both client and server; triggerSporeBurst itself limits the effect application
        // to the server.
        triggerSporeBurst(world, pos, player);
        return class_1269.field_5812;
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        if (!world.method_8608() && entity instanceof class_1657 player) {
            // 1 in 15 chance per step
            if (world.method_8409().method_43048(15) == 0) {
                triggerSporeBurst(world, pos, player);
            }
        }
        // The parent step handling still runs whether or not a burst fired.
        super.method_9591(world, pos, state, entity);
    }

    private void triggerSporeBurst(class_1937 world, class_2338 pos, class_1657 player) {
        world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1.0F, 1.3F);
        world.method_8396(null, pos, class_3417.field_38365, class_3419.field_15245, 0.8F, 1.5F);

        if (!world.method_8608()) {
            player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, true, true));
            player.method_6092(new class_1293(class_1294.field_5912, 100, 0, false, false, false));
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Spawns one particle on about a third of display ticks.
        if (random.method_43048(3) == 0) {
            // Jitters the particle within ±0.45 of the block centre on each axis. For example, a
            // random value of 0.0 gives an offset of -0.45, and a value near 1.0 gives almost
            // +0.45.
            double cx = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.9;
            double cy = pos.method_10264() + 0.5 + (random.method_43058() - 0.5) * 0.9;
            double cz = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.9;
            world.method_8406(class_2398.field_28479, cx, cy, cz, 0, 0.02, 0);
        }
    }
}
