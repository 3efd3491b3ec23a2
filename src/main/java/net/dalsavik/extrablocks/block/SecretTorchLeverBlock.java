/*
 * A wall-style block that keeps a FACING direction, a POWERED toggle and a SOUL flag fixed per
 * variant. The two factory methods copy settings from different existing blocks, set a constant
 * luminance of 14 or 10 and pass the matching soul flag. method_9605 picks FACING on placement and
 * method_9530 maps it to an outline box. method_9534 flips POWERED and notifies both this position
 * and the block one step opposite FACING. method_9496 emits two particles whose flame type depends
 * on SOUL, and power is read from POWERED by method_9524 on all sides and by method_9603 toward
 * FACING only.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Secret Torch Lever — a torch that is actually a lever!
 * Looks just like a torch but can be toggled by right-clicking.
 * Powers adjacent blocks when toggled on (like a lever).
 * 
 * Two variants:
 *  - Torch Lever (emits light 14, like a torch)
 *  - Soul Torch Lever (emits light 10, like a soul torch)
 */
public class SecretTorchLeverBlock extends class_2383 {
    public static final class_2753 FACING = class_2383.field_11177;
    public static final class_2746 POWERED = class_2741.field_12484;
    public static final class_2746 SOUL = class_2746.method_11825("soul");

    // Torch-like outline shapes per facing
    protected static final class_265 NORTH_SHAPE = class_2248.method_9541(5.5, 3, 11, 10.5, 13, 16);
    /**
     * Each box is 5 wide, 10 tall (3 to 13) and 5 deep, pressed against one cell edge. NORTH_SHAPE
     * touches the edge at 16 on the third axis and SOUTH_SHAPE the edge at 0. WEST_SHAPE and
     * EAST_SHAPE do the same on the first axis.
     */
    protected static final class_265 SOUTH_SHAPE = class_2248.method_9541(5.5, 3, 0, 10.5, 13, 5);
    protected static final class_265 WEST_SHAPE = class_2248.method_9541(11, 3, 5.5, 16, 13, 10.5);
    protected static final class_265 EAST_SHAPE = class_2248.method_9541(0, 3, 5.5, 5, 13, 10.5);

    public SecretTorchLeverBlock(class_4970.class_2251 settings, boolean soul) {
        super(settings.method_22488().method_9634());
        // The default faces field_11043, is unpowered and carries the variant's soul flag.
        // method_9605 starts from this default and replaces only FACING, which is how a placed
        // block keeps its SOUL value.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(POWERED, false)
                .method_11657(SOUL, soul));
    }

    /**
     * Both factories stack luminance, nonOpaque and noCollision onto copied settings. Only the
     * source block, the light value (14 here, 10 for the soul variant) and the soul flag differ.
     */
    public static SecretTorchLeverBlock createTorch() {
        return new SecretTorchLeverBlock(
                FabricBlockSettings.copyOf(class_2246.field_10099).luminance(state -> 14).nonOpaque().noCollision(),
                false
        );
    }

    public static SecretTorchLeverBlock createSoulTorch() {
        return new SecretTorchLeverBlock(
                FabricBlockSettings.copyOf(class_2246.field_22093).luminance(state -> 10).nonOpaque().noCollision(),
                true
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, POWERED, SOUL);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Three cases are named. Every other FACING value, including the constructor's default
        // field_11043, takes NORTH_SHAPE.
        return switch (state.method_11654(FACING)) {
            case field_11034 -> EAST_SHAPE;
            case field_11039 -> WEST_SHAPE;
            case field_11035 -> SOUTH_SHAPE;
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

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 side = ctx.method_8038();
        // A clicked side on the horizontal axis is stored directly. Example: clicking side
        // field_11043 stores FACING field_11043, which method_9530 maps to NORTH_SHAPE.
        if (side.method_10166().method_10179()) {
            return this.method_9564().method_11657(FACING, side);
        }
        // Placed on a floor or ceiling: face away from the player's horizontal facing
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Ignores the direction argument, so when POWERED is true every side reads 15.
        return state.method_11654(POWERED) ? 15 : 0;
    }

    /**
     * Unlike method_9524, this returns 15 only when the queried direction equals FACING and
     * POWERED is true. Every other direction gets 0 even while powered.
     */
    @Override
    public int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Strong power only to the block behind the lever, on the side opposite the facing
        return direction == state.method_11654(FACING) && state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Toggle the lever state
        boolean newPowered = !state.method_11654(POWERED);
        // newPowered is held in a local so the pitch below can depend on it. Turning on gives
        // pitch 0.7 and turning off gives 0.5, with volume 0.6 either way.
        world.method_8652(pos, state.method_11657(POWERED, newPowered), 3);

        // Play lever-click sound
        world.method_8396(
                null, pos,
                newPowered ? class_3417.field_14962 : class_3417.field_14962,
                class_3419.field_15245,
                0.6f,
                newPowered ? 0.7f : 0.5f
        );
        // A second, quieter sound (volume 0.4, pitch 1.2) plays on every toggle in either
        // direction.
        world.method_8396(null, pos, class_3417.field_14699, class_3419.field_15245, 0.4f, 1.2f);

        // Update redstone neighbours so redstone components react
        world.method_8452(pos, this);
        // The block one step opposite FACING is also notified. For FACING field_11043 that is the
        // neighbour on the side NORTH_SHAPE is pressed against, so blocks around it re-read power
        // too.
        world.method_8452(pos.method_10093(state.method_11654(FACING).method_10153()), this);

        return class_1269.field_5812;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Smoke and flame near the top of the torch
        class_2350 facing = state.method_11654(FACING);
        // Particles are placed relative to a point at the cell's horizontal centre, 0.7 above its
        // base.
        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264() + 0.7;
        double cz = pos.method_10260() + 0.5;

        class_2350 opposite = facing.method_10153();
        // The flame is shifted 0.27 toward the opposite of FACING and 0.22 higher. Example: for an
        // opposite direction whose method_10148 is 0 and method_10165 is 1, the flame sits at
        // x+0.5, y+0.92, z+0.77 from the block's corner.
        double flameX = cx + 0.27 * opposite.method_10148();
        double flameY = cy + 0.22;
        double flameZ = cz + 0.27 * opposite.method_10165();

        // SOUL picks between two flame particle types. The first spawn call below uses the same
        // particle for both variants.
        class_2394 flameParticle =
                state.method_11654(SOUL) ? class_2398.field_22246 : class_2398.field_11240;

        // Both particles spawn at the same point with zero velocity, once per call and with no
        // random gate.
        world.method_8406(class_2398.field_11251, flameX, flameY, flameZ, 0.0, 0.0, 0.0);
        world.method_8406(flameParticle, flameX, flameY, flameZ, 0.0, 0.0, 0.0);
    }
}
