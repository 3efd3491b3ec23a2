/*
 * Stores two tick counters for one collapsing-floor block and keeps them across saves by writing
 * both to the block's saved tag and reading them back. Each setter marks the block entity dirty,
 * so a changed value is written on the next save.
 */
package net.dalsavik.extrablocks.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Block-entity storage for per-block floor collapse timers and reset cooldowns.
 */

public class CollapsingFloorBlockEntity extends class_2586 {

    private int countdownTicks = 0;
    private int resetDelayTicks = 100; // 5 seconds by default

    public CollapsingFloorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.COLLAPSING_FLOOR, pos, state);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Read unconditionally: when the key is absent, the tag's integer getter yields 0, so the
        // floor starts with no countdown.
        this.countdownTicks = nbt.method_10550("CountdownTicks");
        // Only overwritten when the key exists, so older saves without it keep the 100-tick
        // default instead of dropping to 0.
        if (nbt.method_10545("ResetDelayTicks")) {
            this.resetDelayTicks = nbt.method_10550("ResetDelayTicks");
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("CountdownTicks", countdownTicks);
        nbt.method_10569("ResetDelayTicks", resetDelayTicks);
    }

    public int getCountdownTicks() {
        return countdownTicks;
    }

    public void setCountdownTicks(int countdownTicks) {
        this.countdownTicks = countdownTicks;
        // Marking dirty is what makes the new countdown reach the next save; assigning the field
        // alone would be lost on reload.
        this.method_5431();
    }

    public int getResetDelayTicks() {
        return resetDelayTicks;
    }

    public void setResetDelayTicks(int resetDelayTicks) {
        this.resetDelayTicks = resetDelayTicks;
        this.method_5431();
    }
}
