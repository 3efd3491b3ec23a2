/*
 * A decoy block built from an existing ore. create copies the base ore's settings and drops
 * nothing. When a non-creative player breaks it on the server, it plays a sound, bursts into dust
 * and applies two status effects, then hands over to the normal break handling.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

/**
 * A decoy ore that looks exactly like its base ore. Mining it yields nothing and bursts into a
 * cloud of toxic dust that poisons and sickens the miner. Creative-mode players break it safely.
 */
public class FoolsOreBlock extends class_2248 {

    public FoolsOreBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public static FoolsOreBlock create(class_2248 baseOre) {
        // Copying the base ore's settings makes the decoy match it, and dropsNothing removes every
        // drop.
        return new FoolsOreBlock(FabricBlockSettings.copyOf(baseOre).dropsNothing());
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Skipped when world.method_8608() is true or the player is in creative mode.
        if (!world.method_8608() && !player.method_7337()) {
            world.method_8396(null, pos, class_3417.field_15152, class_3419.field_15245, 1.0F, 0.6F);
            if (world instanceof class_3218 serverWorld) {
                // 30 particles from the block centre, spread 0.5 on each axis.
                serverWorld.method_14199(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 30, 0.5, 0.5, 0.5, 0.05);
            }
            // 100 ticks at amplifier 1, then 160 ticks at amplifier 0.
            player.method_6092(new class_1293(class_1294.field_5899, 100, 1));
            player.method_6092(new class_1293(class_1294.field_5916, 160, 0));
        }
        // Runs in every case, so the block still breaks normally.
        super.method_9576(world, pos, state, player);
    }
}
