/*
 * A block that flips a boolean POWERED property each time method_9534 runs. It also carries a SOUL
 * flag that is fixed when the block is built. create chooses which existing block's settings to
 * copy based on that flag. The constructor derives the light level from the same flag, so SOUL and
 * the emitted light agree. While POWERED is true, method_9524 reports 15 on every side.
 * method_9534 toggles the state, plays two sounds and notifies neighbours so they re-read that
 * value.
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

/**
 * Secret Lantern Switch — looks like a lantern, but it's actually a switch!
 * Right-click to toggle it on/off. Redstone compatible.
 *
 * Two variants:
 *  - Lantern Switch (emits light 15)
 *  - Soul Lantern Switch (emits light 10)
 */
public class SecretLanternSwitchBlock extends class_2248 {
    public static final class_2746 POWERED = class_2741.field_12484;
    public static final class_2746 SOUL = class_2746.method_11825("soul");

    // Lantern-like outline shape
    protected static final class_265 LANTERN_SHAPE = class_2248.method_9541(5, 0, 5, 11, 10, 11);

    public SecretLanternSwitchBlock(class_4970.class_2251 settings, boolean soul) {
        // The luminance lambda ignores the state it is given and returns a constant chosen by
        // soul: 10 when true, 15 when false. Toggling POWERED therefore never changes the light.
        super(settings.method_22488().method_9631(state -> soul ? 10 : 15));
        // A placed block starts unpowered, with SOUL copied from the constructor argument.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(POWERED, false)
                .method_11657(SOUL, soul));
    }

    public static SecretLanternSwitchBlock create(boolean soul) {
        return new SecretLanternSwitchBlock(
                FabricBlockSettings.copyOf(soul ? class_2246.field_22110 : class_2246.field_16541).nonOpaque(),
                soul
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties are registered here so that the default-state call in the constructor
        // can set them.
        builder.method_11667(POWERED, SOUL);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Every state uses the same box, 5 to 11 horizontally and 0 to 10 up in pixel units. That
        // is a centred 6-pixel column, so switching power never changes the outline.
        return LANTERN_SHAPE;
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

    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // The direction argument is ignored: a powered switch gives 15 toward every side, and an
        // unpowered one gives 0.
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        boolean newPowered = !state.method_11654(POWERED);
        // The toggled state is written before the neighbour notification below, so neighbours that
        // read power see the new value.
        world.method_8652(pos, state.method_11657(POWERED, newPowered), 3);
        world.method_8396(null, pos, class_3417.field_24064,
                class_3419.field_15245, 1.0f, 1.4f);
        world.method_8396(null, pos, class_3417.field_14962,
                class_3419.field_15245, 0.6f, 0.8f);
        // Only this position is notified. It makes adjacent blocks re-evaluate the value
        // method_9524 now returns.
        world.method_8452(pos, this);
        return class_1269.field_5812;
    }
}
