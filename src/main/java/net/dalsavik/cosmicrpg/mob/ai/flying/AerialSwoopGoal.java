/*
 * Gives a mob a dive attack that starts only when the mob is below full health and has a live
 * target within 18 blocks. The mob flies at the target's eyes for up to 29 ticks and deals at most
 * one hit on contact. It then flies out along an exit heading fixed when the swoop began. The
 * whole run lasts at most 60 ticks, and stopping sets a cooldown of 60 to 99 start polls.
 */
package net.dalsavik.cosmicrpg.mob.ai.flying;

import java.util.EnumSet;

import net.dalsavik.cosmicrpg.mob.base.BaseFlyingRpgMob;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class AerialSwoopGoal extends class_1352 {
    private final class_1308 mob;
    private final double swoopSpeed;
    private final float attackDamage;

    /**
     * Decremented only by start checks that pass the health test.
     */
    private int cooldown = 0;
    private int swoopTicks = 0;
    /**
     * Computed on each start from the direction to the target, then reused unchanged on every
     * return tick.
     */
    private class_243 exitVector = class_243.field_1353;

    public AerialSwoopGoal(class_1308 mob, double swoopSpeed, float attackDamage) {
        this.mob = mob;
        this.swoopSpeed = swoopSpeed;
        this.attackDamage = attackDamage;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (this.mob == null || this.mob.method_6032() >= this.mob.method_6063() - 0.001f) return false;
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        class_1309 target = this.mob.method_5968();
        return target != null && target.method_5805() && this.mob.method_5858(target) <= 18.0 * 18.0;
    }

    @Override
    public void method_6269() {
        this.swoopTicks = 0;
        class_1309 target = this.mob.method_5968();
        if (target != null) {
            // Exit path carries on past the target and climbs
            class_243 towardsTarget = target.method_19538().method_1020(this.mob.method_19538()).method_1029();
            // The vertical part of the direction is replaced by a fixed climb; for example, a
            // target due east gives (1.5, 0.4, 0), which the return phase scales to a velocity of
            // (1.2, 0.32, 0).
            this.exitVector = new class_243(
                    towardsTarget.field_1352 * 1.5,
                    0.4,
                    towardsTarget.field_1350 * 1.5
            );
            if (!this.mob.method_37908().method_8608()) {
                // The sound is played only on the server side.
                this.mob.method_37908().method_43128(null, this.mob.method_23317(), this.mob.method_23318(), this.mob.method_23321(), class_3417.field_15238, class_3419.field_15251, 1.2f, 1.2f);
            }
        }
    }

    @Override
    public boolean method_6266() {
        class_1309 target = this.mob.method_5968();
        // 60 ticks covers the dive of up to 29 ticks plus the return; a hit shortens the dive but
        // not the total run.
        return target != null && target.method_5805() && this.swoopTicks < 60;
    }

    @Override
    public void method_6268() {
        this.swoopTicks++;
        class_1309 target = this.mob.method_5968();
        if (target == null) return;

        if (this.swoopTicks == 1 && this.mob instanceof BaseFlyingRpgMob flyingMob) {
            flyingMob.setAttackState(1);
            flyingMob.setAttackTicks(25);
        }

        this.mob.method_5988().method_6226(target, 30.0f, 30.0f);

        if (this.swoopTicks < 30) {
            // Dive straight at the target's eyes
            class_243 toTarget = target.method_33571().method_1020(this.mob.method_19538()).method_1029();
            // Velocity is replaced rather than added, so the dive speed stays at swoopSpeed
            // whatever the earlier momentum, and it is re-aimed each tick at the target's moving
            // eyes.
            this.mob.method_18799(toTarget.method_1021(this.swoopSpeed));
            
            // Overlap check
            if (this.mob.method_5858(target) < 6.0) {
                // Only one hit can land per swoop, because the counter is pushed to 30 and hits
                // are checked only below that value.
                target.method_5643(this.mob.method_48923().method_48812(this.mob), this.attackDamage);
                // Next tick stops attack loop and starts return
                this.swoopTicks = 30;
            }
        } else {
            // Smooth return sling path
            this.mob.method_18799(this.exitVector.method_1021(0.8));
        }
    }

    @Override
    public void method_6270() {
        // The random part runs from 0 to 39, so the wait is 60 to 99 polls.
        this.cooldown = 60 + this.mob.method_6051().method_43048(40);
        this.swoopTicks = 0;
    }
}
