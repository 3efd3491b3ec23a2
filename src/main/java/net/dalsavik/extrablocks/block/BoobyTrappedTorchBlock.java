/*
 * Makes a wall torch that hurts whoever uses or breaks it, unless it is used while holding the
 * disarm kit item. The block has a horizontal FACING property, which sets the placement direction,
 * the outline box and where the flame particles appear. Both the use path and the break path go
 * through triggerTrap, and triggerTrap works only on the server. There it plays sounds, spawns
 * particles, sets the player on fire, damages them and removes the block. Disarming instead spends
 * one point of kit durability, removes the block and drops two item stacks.
 */
package net.dalsavik.extrablocks.block;

import net.dalsavik.extrablocks.item.ModItems;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Wall torch that sets off a trap when used or broken, unless disarmed with a dungeon disarm kit.
 */
public class BoobyTrappedTorchBlock extends class_2383 {
    /**
     * Reuses the parent class's horizontal facing property so the state builder and placement
     * agree on the allowed values.
     */
    public static final class_2753 FACING = class_2383.field_11177;

    /**
     * Each shape is 5 pixels wide and 10 tall (y 3 to 13) and sits against the wall opposite its
     * facing. For example, NORTH_SHAPE spans z 11 to 16, against the block's south edge.
     */
    protected static final class_265 NORTH_SHAPE = class_2248.method_9541(5.5, 3.0, 11.0, 10.5, 13.0, 16.0);
    protected static final class_265 SOUTH_SHAPE = class_2248.method_9541(5.5, 3.0, 0.0, 10.5, 13.0, 5.0);
    protected static final class_265 WEST_SHAPE = class_2248.method_9541(11.0, 3.0, 5.5, 16.0, 13.0, 10.5);
    protected static final class_265 EAST_SHAPE = class_2248.method_9541(0.0, 3.0, 5.5, 5.0, 13.0, 10.5);

    public BoobyTrappedTorchBlock(class_4970.class_2251 settings) {
        super(settings.method_22488().method_9634());
        // The default state faces north, which is also the shape chosen for any unexpected facing
        // value.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    public static BoobyTrappedTorchBlock create() {
        return new BoobyTrappedTorchBlock(FabricBlockSettings.copyOf(class_2246.field_10099)
                .luminance(state -> 14)
                .nonOpaque()
                .noCollision());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11043 -> NORTH_SHAPE;
            case field_11035 -> SOUTH_SHAPE;
            case field_11039 -> WEST_SHAPE;
            case field_11034 -> EAST_SHAPE;
            // Never reached for valid states, because FACING only holds horizontal values.
            default -> NORTH_SHAPE;
        };
    }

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
        class_2350 side = ctx.method_8038();
        // When the clicked face is horizontal, the torch faces away from that wall. For top or
        // bottom clicks, it uses the opposite of the direction from the placement context instead.
        if (side.method_10166().method_10179()) {
            return this.method_9564().method_11657(FACING, side);
        }
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 held = player.method_5998(hand);
        if (held.method_7909() == ModItems.DUNGEON_DISARM_KIT) {
            // The client also returns success here so the use is consumed, but only the server
            // spends durability, removes the block and spawns the drops.
            if (!world.method_8608()) {
                held.method_7956(1, player, p -> p.method_20236(hand));
                world.method_8396(null, pos, class_3417.field_14674, class_3419.field_15245, 1.0F, 1.5F);
                // The block is removed before the drops are spawned, so the trap cannot fire again
                // from this position.
                world.method_8650(pos, false);
                method_9577(world, pos, new class_1799(class_1802.field_8810));
                method_9577(world, pos, new class_1799(class_1802.field_8054, 1));
            }
            return class_1269.field_5812;
        }

        // Any other held item, including an empty hand, triggers the trap on use.
        triggerTrap(world, pos, player);
        return class_1269.field_5812;
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Players in creative mode can break the torch without setting off the trap.
        if (!player.method_7337()) {
            triggerTrap(world, pos, player);
        }
        // triggerTrap has already removed the block on the server. The parent break handling still
        // runs afterwards.
        super.method_9576(world, pos, state, player);
    }

    private void triggerTrap(class_1937 world, class_2338 pos, @Nullable class_1657 player) {
        if (!world.method_8608()) {
            world.method_8396(null, pos, class_3417.field_15013, class_3419.field_15245, 1.2F, 1.0F);
            world.method_8396(null, pos, class_3417.field_15152, class_3419.field_15245, 1.0F, 1.4F);

            if (world instanceof class_3218 serverWorld) {
                // Bursts 20 and 30 particles around the block centre, with spreads of 0.4 and 0.5
                // blocks on each axis.
                serverWorld.method_14199(class_2398.field_11239, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 20, 0.4, 0.4, 0.4, 0.2);
                serverWorld.method_14199(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 30, 0.5, 0.5, 0.5, 0.1);
            }

            if (player != null) {
                // Sets the player on fire for 5 seconds and deals 6 damage (3 hearts).
                player.method_5639(5);
                player.method_5643(world.method_48963().method_48813(), 6.0f);
            }
            // Removing the block here means a trap fires at most once per torch.
            world.method_8650(pos, false);
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        class_2350 direction = state.method_11654(FACING);
        double centerX = pos.method_10263() + 0.5;
        // The flame sits at y + 0.92 (0.7 + 0.22), near the top of the 13-pixel shape.
        double centerY = pos.method_10264() + 0.7;
        double centerZ = pos.method_10260() + 0.5;

        class_2350 opposite = direction.method_10153();
        // Shifts the flame 0.27 blocks toward the wall side. For a torch facing north, the
        // opposite is south, so X stays at +0.5 and Z becomes +0.77, inside NORTH_SHAPE's z range
        // of 11/16 to 1.
        double offsetX = centerX + (0.27 * opposite.method_10148());
        double offsetY = centerY + 0.22;
        double offsetZ = centerZ + (0.27 * opposite.method_10165());

        world.method_8406(class_2398.field_11251, offsetX, offsetY, offsetZ, 0.0, 0.0, 0.0);
        world.method_8406(class_2398.field_11240, offsetX, offsetY, offsetZ, 0.0, 0.0, 0.0);

        // About 10% of display ticks add a third particle.
        if (random.method_43057() < 0.1f) {
            world.method_8406(class_2398.field_11239, offsetX, offsetY, offsetZ, 0.0, 0.0, 0.0);
        }
    }
}
