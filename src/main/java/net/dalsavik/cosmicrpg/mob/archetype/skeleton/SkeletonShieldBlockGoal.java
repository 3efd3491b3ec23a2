/*
 * Goal that makes a BONE_VANGUARD raise its shield and close in on a near, visible target once it
 * has lost health. method_6264 gates the start and ticks down the cooldown. method_6269 sets a 30
 * to 54 tick block and turns on the entity's blocking flag. method_6268 counts down while facing
 * and approaching the target at 0.65. method_6270 clears the flag and sets a 60 to 99 tick
 * cooldown. blockCooldown only falls while method_6264 is being called.
 */
package net.dalsavik.cosmicrpg.mob.archetype.skeleton;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

public class SkeletonShieldBlockGoal extends class_1352 {

    private final RpgKnightSkeletonEntity skeleton;
    private int blockDuration = 0;
    private int blockCooldown = 0;

    public SkeletonShieldBlockGoal(RpgKnightSkeletonEntity skeleton) {
        this.skeleton = skeleton;
        // Claims two class_4134 flags, so goals needing the same flags are held off while this one
        // runs.
        this.method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Health at or within 0.001 of method_6063 means the goal won't start.
        if (this.skeleton == null || this.skeleton.method_6032() >= this.skeleton.method_6063() - 0.001f) {
            return false;
        }

        if (this.skeleton.getSkeletonVariant() != SkeletonVariant.BONE_VANGUARD) {
            return false;
        }

        if (--blockCooldown > 0) {
            return false;
        }

        class_1309 target = this.skeleton.method_5968();
        if (target == null || !target.method_5805()) {
            return false;
        }

        double distSq = this.skeleton.method_5858(target);
        // 36 is 6 blocks squared.
        return distSq <= 36.0 && this.skeleton.method_5985().method_6369(target);
    }

    @Override
    public boolean method_6266() {
        return this.blockDuration > 0 && this.skeleton.method_5968() != null && this.skeleton.method_5968().method_5805();
    }

    @Override
    public void method_6269() {
        this.blockDuration = 30 + this.skeleton.method_6051().method_43048(25);
        this.skeleton.setBlocking(true);
    }

    @Override
    public void method_6268() {
        this.blockDuration--;

        class_1309 target = this.skeleton.method_5968();
        if (target != null) {
            this.skeleton.method_5988().method_6226(target, 30.0f, 30.0f);
            this.skeleton.method_5942().method_6335(target, 0.65D);
        }
    }

    @Override
    public void method_6270() {
        this.skeleton.setBlocking(false);
        this.blockCooldown = 60 + this.skeleton.method_6051().method_43048(40);
    }
}
