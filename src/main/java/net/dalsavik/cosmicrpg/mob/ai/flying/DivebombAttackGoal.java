/*
 * Gives a mob a three-phase dive-bomb against a target between 4 and 18 blocks away, offered only
 * when the mob is below full health. The mob first climbs toward a point above the target, then
 * hovers for 15 ticks while aiming. It then plunges at the spot where the target stood when aiming
 * ended, damaging and lifting the target if the dive ends near it. The state field drives the tick
 * method through these phases, stateTicks restarts at each change, and reaching state 3 ends the
 * goal so that stop can rearm a cooldown of 120 to 179 polls.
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

public class DivebombAttackGoal extends class_1352 {
    private final class_1308 mob;
    private final double diveSpeed;
    private final float diveDamage;

    private int cooldown = 0;
    private int state = 0; // 0: Ascend, 1: Hover-Aim, 2: Divebomb Plunge, 3: Done
    private int stateTicks = 0;
    /**
     * Point the plunge aims at; it is overwritten when aiming ends, so the dive does not follow
     * the target's later movement.
     */
    private class_243 targetAnchor = class_243.field_1353;

    public DivebombAttackGoal(class_1308 mob, double diveSpeed, float diveDamage) {
        this.mob = mob;
        this.diveSpeed = diveSpeed;
        this.diveDamage = diveDamage;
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
        // Squared bounds of 16 and 324 mean more than 4 blocks away and at most 18, so the attack
        // does not begin when the target is already close.
        return target != null && target.method_5805() && this.mob.method_5858(target) > 16.0 && this.mob.method_5858(target) <= 18.0 * 18.0;
    }

    @Override
    public void method_6269() {
        this.state = 0;
        this.stateTicks = 0;
        class_1309 target = this.mob.method_5968();
        if (target != null) {
            this.targetAnchor = target.method_19538().method_1031(0.0, 16.0, 0.0);
        }
    }

    @Override
    public boolean method_6266() {
        class_1309 target = this.mob.method_5968();
        // Because stateTicks resets at each phase change, the 200 cap applies per phase, and the
        // phase limits of 40, 15 and 36 ticks end each phase earlier.
        return target != null && target.method_5805() && this.state < 3 && this.stateTicks < 200;
    }

    @Override
    public void method_6268() {
        this.stateTicks++;
        class_1309 target = this.mob.method_5968();
        if (target == null) return;

        this.mob.method_5988().method_6226(target, 30.0f, 30.0f);

        if (this.state == 0) {
            // Phase 0: Rapidly climb to a point 14 blocks above the target
            class_243 toAnchor = target.method_19538().method_1031(0.0, 14.0, 0.0).method_1020(this.mob.method_19538());
            // The climb ends once the mob is within 2 blocks of that point (squared 4) or after 40
            // ticks, so a blocked climb still moves on to aiming.
            if (toAnchor.method_1027() > 4.0 && this.stateTicks < 40) {
                this.mob.method_18799(toAnchor.method_1029().method_1021(0.6));
            } else {
                this.state = 1;
                this.stateTicks = 0;
                if (!this.mob.method_37908().method_8608()) {
                    this.mob.method_37908().method_43128(null, this.mob.method_23317(), this.mob.method_23318(), this.mob.method_23321(), class_3417.field_14671, class_3419.field_15251, 1.2f, 1.4f);
                }
            }
        } else if (this.state == 1) {
            // Phase 1: Hold hover for 15 ticks while aiming
            this.mob.method_18800(0.0, 0.05, 0.0);
            if (this.stateTicks >= 15) {
                this.state = 2;
                this.stateTicks = 0;
                // Captures the target's feet position at the end of aiming as the plunge
                // destination.
                this.targetAnchor = target.method_19538();
                if (this.mob instanceof BaseFlyingRpgMob flyingMob) {
                    flyingMob.setAttackState(2);
                    flyingMob.setAttackTicks(30);
                }
                if (!this.mob.method_37908().method_8608()) {
                    this.mob.method_37908().method_43128(null, this.mob.method_23317(), this.mob.method_23318(), this.mob.method_23321(), class_3417.field_14865, class_3419.field_15251, 1.0f, 1.8f);
                }
            }
        } else if (this.state == 2) {
            // Phase 2: Plunge toward the target position captured at the end of aiming
            class_243 plungeVec = this.targetAnchor.method_1020(this.mob.method_19538()).method_1029().method_1021(this.diveSpeed);
            // Each tick re-aims from the mob's current position toward the fixed anchor at
            // diveSpeed.
            this.mob.method_18799(plungeVec);

            // Impact check
            if (this.mob.method_5858(target) < 9.0 || this.mob.method_24828() || this.stateTicks > 35) {
                // Impact damage if near target
                if (this.mob.method_5858(target) < 16.0) {
                    target.method_5643(this.mob.method_48923().method_48812(this.mob), this.diveDamage);
                    // Knock target upward
                    target.method_5762(0.0, 0.55, 0.0);
                    // Marks the target's velocity as changed so the upward push takes effect.
                    target.field_6037 = true;
                }
                // State 3 makes the continue check fail, so stop runs next and rearms the
                // cooldown.
                this.state = 3;
            }
        }
    }

    @Override
    public void method_6270() {
        // The random part runs from 0 to 59, giving a wait of 120 to 179 polls.
        this.cooldown = 120 + this.mob.method_6051().method_43048(60);
        this.state = 0;
        this.stateTicks = 0;
    }
}
