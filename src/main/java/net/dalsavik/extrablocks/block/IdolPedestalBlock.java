/*
 * A pedestal block with two boolean properties, WEIGHTED and POWERED, that are always written
 * together. Using it with a non-empty stack while unweighted takes one item and sets both to true.
 * While it is weighted, ModItems.WEIGHTED_SANDBAG is taken without a state change, and any other
 * item or an empty hand clears both. Its power output depends on WEIGHTED alone. Its outline is a
 * narrower column, while the two other shape overrides return an empty shape.
 */
package net.dalsavik.extrablocks.block;

import net.dalsavik.extrablocks.item.ModItems;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class IdolPedestalBlock extends class_2248 {

    /**
     * WEIGHTED is a property defined here, while POWERED reuses a shared one from class_2741. The
     * constructor sets both to false in the default state.
     */
    public static final class_2746 WEIGHTED = class_2746.method_11825("weighted");
    public static final class_2746 POWERED = class_2741.field_12484;

    // Forms a tall, palpable pedestal block slice
    protected static final class_265 PEDESTAL_SHAPE = class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);

    public IdolPedestalBlock(class_4970.class_2251 settings) {
        super(settings.method_22488());
        this.method_9590(this.field_10647.method_11664()
                .method_11657(WEIGHTED, false)
                .method_11657(POWERED, false));
    }

    public static IdolPedestalBlock create(class_2248 baseBlock) {
        return new IdolPedestalBlock(FabricBlockSettings.copyOf(baseBlock).nonOpaque());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or the constructor's method_11657 calls on the
        // default state would have no property to set.
        builder.method_11667(WEIGHTED, POWERED);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return PEDESTAL_SHAPE;
    }

    @Override
    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public boolean method_9506(class_2680 state) {
        return true;
    }

    // Emits full redstone power while weighted
    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Only WEIGHTED is read, not POWERED or the direction, so every side reports the same
        // value: 15 when weighted, 0 otherwise.
        return state.method_11654(WEIGHTED) ? 15 : 0;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);
        boolean currentlyWeighted = state.method_11654(WEIGHTED);

        // Using any held item on an empty pedestal consumes it and weights the pedestal
        if (!currentlyWeighted && !stack.method_7960()) {
            // The count drops by one only when method_7337 returns false.
            if (!player.method_7337()) {
                stack.method_7934(1);
            }
            // Both flags go into a single state, so the written state never has them disagreeing.
            class_2680 poweredState = state.method_11657(WEIGHTED, true).method_11657(POWERED, true);
            world.method_8652(pos, poweredState, 3);
            world.method_8396(null, pos, class_3417.field_14785, class_3419.field_15245, 0.6f, 1.8f);
            // This call comes after the new state is written, so it runs with WEIGHTED already
            // true.
            world.method_8452(pos, this);
            return class_1269.field_5812;
        }

        // A sandbag on an already weighted pedestal is consumed without changing the state
        if (currentlyWeighted && stack.method_7909() == ModItems.WEIGHTED_SANDBAG) {
            if (!player.method_7337()) {
                stack.method_7934(1);
            }
            world.method_8396(null, pos, class_3417.field_15144, class_3419.field_15245, 1.0f, 1.2f);
            return class_1269.field_5812;
        }

        // Otherwise using a weighted pedestal releases it
        if (currentlyWeighted) {
            class_2680 releasedState = state.method_11657(WEIGHTED, false).method_11657(POWERED, false);
            world.method_8652(pos, releasedState, 3);
            world.method_8396(null, pos, class_3417.field_15131, class_3419.field_15245, 1.2f, 0.7f);
            world.method_8396(null, pos, class_3417.field_15152, class_3419.field_15245, 0.8f, 1.6f);
            world.method_8452(pos, this);
            return class_1269.field_5812;
        }

        // Only an unweighted pedestal with an empty hand gets here; it returns field_5811 and
        // changes nothing.
        return class_1269.field_5811;
    }
}
