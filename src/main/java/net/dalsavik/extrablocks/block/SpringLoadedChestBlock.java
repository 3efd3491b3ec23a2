/*
 * A chest-shaped block with a MimicChestBlockEntity that stays armed until a DUNGEON_DISARM_KIT is
 * used on it. While armed, server-side use plays trap sounds, fires three poison TrapDartEntity
 * darts from its front face at the player, deals 6 damage and then still opens the chest screen.
 * Once DISARMED is true, use only opens the screen. The state holds FACING, WATERLOGGED and
 * DISARMED; placement fills them from the placer and the existing fluid, and the fluid overrides
 * keep any water held in the block flowing.
 */
package net.dalsavik.extrablocks.block;

import net.dalsavik.extrablocks.block.entity.MimicChestBlockEntity;
import net.dalsavik.extrablocks.entity.TrapDartEntity;
import net.dalsavik.extrablocks.item.ModItems;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class SpringLoadedChestBlock extends class_2237 implements class_3737 {
    public static final class_2753 FACING = class_2383.field_11177;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * DISARMED is false in both the default state and the placement state, so every newly placed
     * chest starts armed.
     */
    public static final class_2746 DISARMED = class_2746.method_11825("disarmed");
    /**
     * method_9541 takes sixteenths of a block, so this box is inset one pixel on each horizontal
     * side and is 14/16 of a block tall.
     */
    protected static final class_265 CHEST_SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 14.0, 15.0);

    public SpringLoadedChestBlock(class_4970.class_2251 settings) {
        super(settings.method_22488());
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(WATERLOGGED, false)
                .method_11657(DISARMED, false));
    }

    /**
     * Copies every setting of baseBlock, then makes the block non-opaque and turns suffocation off
     * for every state, world and position.
     */
    public static SpringLoadedChestBlock create(class_2248 baseBlock) {
        return new SpringLoadedChestBlock(
                FabricBlockSettings.copyOf(baseBlock)
                        .nonOpaque()
                        .suffocates((s, w, p) -> false)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED, DISARMED);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Pins every state to field_11458 instead of the render type the class_2237 base would
        // otherwise use.
        return class_2464.field_11458;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return CHEST_SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return CHEST_SHAPE;
    }

    /**
     * This method and method_25959 both return an empty shape, so the chest box is used only by
     * method_9530 and method_9549.
     */
    @Override
    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Takes the opposite of the placer's horizontal facing, so the front faces the player; a
        // player looking north gets a chest facing south.
        class_2350 facing = ctx.method_8042().method_10153();
        class_3610 fluidState = ctx.method_8045().method_8316(ctx.method_8037());
        return this.method_9564()
                .method_11657(FACING, facing)
                .method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910)
                .method_11657(DISARMED, false);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED)
                ? class_3612.field_15910.method_15729(false)
                : super.method_9545(state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
                                       class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // Schedules a fluid tick at water's own tick rate, so water held in the block can flow
            // into a changed neighbor.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos,
                                       class_1657 player, class_1268 hand, class_3965 hit) {
        // The client returns success without acting; the trap, damage and screen logic all run on
        // the server.
        if (world.method_8608()) return class_1269.field_5812;

        class_1799 held = player.method_5998(hand);
        // The kit is consumed only while the chest is armed; on a disarmed chest it falls through
        // to opening the screen like an empty hand.
        if (held.method_7909() == ModItems.DUNGEON_DISARM_KIT
                && !state.method_11654(DISARMED)) {
            // Costs one durability point; the callback runs if the kit breaks.
            held.method_7956(1, player, p -> p.method_20236(hand));
            world.method_8652(pos, state.method_11657(DISARMED, true), 3);
            world.method_8396(null, pos, class_3417.field_14674, class_3419.field_15245, 1.0f, 1.8f);
            // Returning here means the disarming click does not open the chest; the next use does.
            return class_1269.field_5812;
        }

        // DISARMED is never set after firing, so an armed chest fires and deals damage every time
        // it is used.
        if (!state.method_11654(DISARMED)) {
            // Trap mechanism sounds
            world.method_8396(null, pos, class_3417.field_15082, class_3419.field_15245, 1.2f, 1.6f);
            world.method_8396(null, pos, class_3417.field_14600, class_3419.field_15245, 1.0f, 1.5f);

            if (world instanceof class_3218 serverWorld) {
                // Fire a volley of poison darts from the chest's front face at the player
                class_2350 facing = state.method_11654(FACING);
                // Origin is the centre of the front face, 0.7 above the base; facing east (x
                // offset 1) gives sx = x + 1.0 and sz = z + 0.5.
                double sx = pos.method_10263() + 0.5 + facing.method_10148() * 0.5;
                double sy = pos.method_10264() + 0.7;
                double sz = pos.method_10260() + 0.5 + facing.method_10165() * 0.5;

                for (int i = 0; i < 3; i++) {
                    TrapDartEntity dart = new TrapDartEntity(world, sx, sy, sz, TrapDartEntity.DartType.POISON);
                    // Aims at the player's eye height, scales the offset by 0.8 and adds up to
                    // ±0.1 random spread on x and z only. A player 4 blocks east at the same
                    // height gives vx ≈ 3.2 ± 0.1 and vy = 0.
                    double vx = (player.method_23317() - sx) * 0.8 + (Math.random() - 0.5) * 0.2;
                    double vy = (player.method_23320() - sy) * 0.8;
                    double vz = (player.method_23321() - sz) * 0.8 + (Math.random() - 0.5) * 0.2;
                    
                    dart.method_7485(vx, vy, vz, 1.6f, 0.2f);
                    world.method_8649(dart);
                }
            }
            
            // Damage is dealt whether or not any dart hits, and before the screen opens.
            player.method_5643(world.method_48963().method_48812(null), 6.0f);
        }

        class_3908 screenHandlerFactory = this.method_17454(state, world, pos);
        // If no factory is returned, the use still ends with success but no screen opens.
        if (screenHandlerFactory != null) {
            player.method_17355(screenHandlerFactory);
        }

        return class_1269.field_5812;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Shares MimicChestBlockEntity with TrappedMimicChestBlock.
        return new MimicChestBlockEntity(pos, state);
    }
}
