/*
 * Makes a block that works as a toggling redstone source. Each use flips POWERED, plays two sounds
 * and notifies nearby blocks. While powered it gives level 15 as both weak and strong power on
 * every side, and 0 otherwise. The neighbour updates after the toggle make nearby redstone read
 * the new level.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class SecretBookcaseLeverBlock extends class_2248 {
    /**
     * Uses the shared powered property from class_2741 rather than defining a new one.
     */
    public static final class_2746 POWERED = class_2741.field_12484;

    public SecretBookcaseLeverBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(POWERED, false));
    }

    public static SecretBookcaseLeverBlock create() {
        return new SecretBookcaseLeverBlock(FabricBlockSettings.copyOf(class_2246.field_10504));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED);
    }

    /**
     * The block is always a power source; the output level alone depends on POWERED.
     */
    public boolean method_9506(class_2680 state) {
        return true;
    }

    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(POWERED) ? 15 : 0;
    }

    /**
     * Strong power matches weak power, so a block next to it is strongly powered and passes the
     * signal on.
     */
    public int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(POWERED) ? 15 : 0;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Every use flips the state, and the method always returns success.
        boolean newPowered = !state.method_11654(POWERED);
        world.method_8652(pos, state.method_11657(POWERED, newPowered), 3);
        world.method_8396(null, pos, class_3417.field_17481, class_3419.field_15245, 1.0f, 0.8f);
        world.method_8396(null, pos, class_3417.field_14664, class_3419.field_15245, 0.8f, 0.6f);
        // Neighbours are updated at this position and then at each of the six adjacent positions.
        // Blocks two away, which are powered through the strongly powered adjacent blocks,
        // therefore also see the change.
        world.method_8452(pos, this);
        for (class_2350 dir : class_2350.values()) {
            world.method_8452(pos.method_10093(dir), this);
        }
        return class_1269.field_5812;
    }
}
