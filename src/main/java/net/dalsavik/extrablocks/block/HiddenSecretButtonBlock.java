/*
 * Defines a full block that acts as a button. A use on the server sets POWERED, notifies the
 * surrounding blocks, plays a click and schedules a block tick pressTicks later; that tick clears
 * POWERED and notifies again. While POWERED is set, both power queries answer 15 on every side.
 * The two factories share the constructor and differ only in press length and click pitch.
 * Removing a powered block sends one last notification so that neighbours lose the signal.
 */
package net.dalsavik.extrablocks.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * A full block that looks like its base block but works as a button: pressing it powers it for a
 * moment (20 ticks for stone, 30 for wood), giving a redstone signal of 15 on every side.
 */
public class HiddenSecretButtonBlock extends class_2248 {
    /**
     * Reuses the game's shared boolean powered property rather than declaring a new one.
     */
    public static final class_2746 POWERED = class_2741.field_12484;

    /**
     * Delay in ticks between a press and the release tick: 20 ticks is one second at the normal
     * rate of 20 ticks per second, and 30 is one and a half.
     */
    private final int pressTicks;
    /**
     * Only picks the click pitch: wood clicks at 0.8 on press and 0.7 on release, stone at 0.6 and
     * 0.5.
     */
    private final boolean wooden;

    public HiddenSecretButtonBlock(class_4970.class_2251 settings, int pressTicks, boolean wooden) {
        super(settings);
        this.pressTicks = pressTicks;
        this.wooden = wooden;
        // Every new block starts released.
        method_9590(field_10647.method_11664().method_11657(POWERED, false));
    }

    /**
     * Copies the base block's settings, so the button takes that block's hardness, sound and other
     * properties.
     */
    public static HiddenSecretButtonBlock createStone(class_2248 baseBlock) {
        return new HiddenSecretButtonBlock(FabricBlockSettings.copyOf(baseBlock), 20, false);
    }

    public static HiddenSecretButtonBlock createWood(class_2248 baseBlock) {
        return new HiddenSecretButtonBlock(FabricBlockSettings.copyOf(baseBlock), 30, true);
    }

    /**
     * Registers POWERED; without it, the default state set in the constructor could not hold the
     * property.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED);
    }

    /**
     * Marks the block as a redstone source, so redstone parts next to it ask it for power.
     */
    @Override
    public boolean method_9506(class_2680 state) {
        return true;
    }

    /**
     * Weak power, read by directly adjacent redstone parts.
     */
    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(POWERED) ? 15 : 0;
    }

    /**
     * Strong power, which also lets a solid block touching the button pass the 15 on to its own
     * neighbours.
     */
    @Override
    public int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(POWERED) ? 15 : 0;
    }

    /** A press while already powered changes nothing. */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Returning early keeps the release time of the running press, so pressing again cannot
        // lengthen it.
        if (state.method_11654(POWERED)) return class_1269.field_21466;
        // Only the server changes state and schedules; the client still returns success so the
        // hand swings.
        if (!world.method_8608()) {
            // Flag 3 both notifies neighbours and sends the new state to clients.
            world.method_8652(pos, state.method_11657(POWERED, true), 3);
            updateNeighbors(world, pos);
            world.method_8396(null, pos, class_3417.field_17481, class_3419.field_15245, 0.6F, wooden ? 0.8F : 0.6F);
            // One scheduled tick per press; the POWERED check above keeps a second one from being
            // queued while this one is pending.
            world.method_39279(pos, this, pressTicks);
        }
        return class_1269.field_5812;
    }

    /** The press runs out: the button releases. */
    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // The block may have been released or replaced since the tick was scheduled, and an
        // unpowered state has nothing to release.
        if (!state.method_11654(POWERED)) return;
        world.method_8652(pos, state.method_11657(POWERED, false), 3);
        updateNeighbors(world, pos);
        world.method_8396(null, pos, class_3417.field_17481, class_3419.field_15245, 0.6F, wooden ? 0.7F : 0.5F);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Acts only when the block really goes away while powered, not when it is pushed or only
        // changes POWERED. The world already holds the new state, so neighbours updated now see no
        // power.
        if (!moved && !state.method_27852(newState.method_26204()) && state.method_11654(POWERED)) {
            updateNeighbors(world, pos);
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    /**
     * Updates go out at pos and at each of its six neighbours. This reaches blocks two steps away,
     * which the strong power through an adjacent block could have fed.
     */
    private void updateNeighbors(class_1937 world, class_2338 pos) {
        world.method_8452(pos, this);
        for (class_2350 direction : class_2350.values()) {
            world.method_8452(pos.method_10093(direction), this);
        }
    }
}
