/*
 * A pounce for RpgGhoulEntity. Once its cooldown runs out, it fires when method_6032 is below
 * method_6063, method_24828 holds, and a live method_5968 target is between 4 and 14 away.
 * method_6269 sets the launch velocity and the shared LEAPING flag. method_6268 strikes when close
 * and clears the flag on landing; that cleared flag, or 40 ticks, ends the goal. method_6270 then
 * re-arms the cooldown.
 */
package net.dalsavik.cosmicrpg.mob.archetype.zombie;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class GhoulLeapLungeGoal extends class_1352 {
    private final RpgGhoulEntity ghoul;
    private final double speed;
    /**
     * Counts down only on method_6264 calls that get past the health check, so it pauses while
     * method_6032 is within 0.001 of method_6063. It starts at 60 and may go below zero, which
     * still passes.
     */
    private int cooldown = 60;
    private int airborneTicks = 0;

    public GhoulLeapLungeGoal(RpgGhoulEntity ghoul, double speed) {
        this.ghoul = ghoul;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        if (this.ghoul == null || this.ghoul.method_6032() >= this.ghoul.method_6063() - 0.001F) return false;
        if (--cooldown > 0) return false;

        class_1309 target = this.ghoul.method_5968();
        if (target == null || !target.method_5805()) return false;

        if (!this.ghoul.method_24828()) return false;

        double distSq = this.ghoul.method_5858(target);
        // Squared bounds, so the allowed distance runs from 4 to 14.
        if (distSq < 16.0 || distSq > 196.0) return false;

        return this.ghoul.method_5985().method_6369(target);
    }

    @Override
    public boolean method_6266() {
        return this.ghoul.isLeaping() && airborneTicks < 40;
    }

    @Override
    public void method_6269() {
        class_1309 target = this.ghoul.method_5968();
        if (target == null) return;

        this.ghoul.setLeaping(true);
        this.airborneTicks = 0;

        class_243 ghoulPos = this.ghoul.method_19538();
        class_243 targetPos = target.method_19538();
        class_243 diff = targetPos.method_1020(ghoulPos);

        double horizontalDist = Math.sqrt(diff.field_1352 * diff.field_1352 + diff.field_1350 * diff.field_1350);
        if (horizontalDist > 0.1) {
            // Leap toward the target; farther targets get more forward speed, capped at 1.2.
            double forwardSpeed = Math.min(1.2, 0.5 + (horizontalDist * 0.05));

            // Example: a horizontalDist of 10 gives a forwardSpeed of 1.0, split over x and z by
            // the unit direction. vy adds a tenth of the height gap, clamped to 0 to 0.25, so a
            // target 3 higher gets 0.69 and a lower one gets 0.44.
            double vx = (diff.field_1352 / horizontalDist) * forwardSpeed;
            double vz = (diff.field_1350 / horizontalDist) * forwardSpeed;
            double vy = 0.44 + Math.min(0.25, Math.max(0.0, diff.field_1351 * 0.1));

            this.ghoul.method_18800(vx, vy, vz);
            this.ghoul.field_6037 = true;
        }

        this.ghoul.method_37908().method_43128(null, this.ghoul.method_23317(), this.ghoul.method_23318(), this.ghoul.method_23321(),
                class_3417.field_14986, class_3419.field_15251, 1.0F, 1.3F);
    }

    @Override
    public void method_6268() {
        this.airborneTicks++;

        class_1309 target = this.ghoul.method_5968();
        if (target != null) {
            this.ghoul.method_5988().method_6226(target, 30.0F, 30.0F);

            // A squared distance below 4 means within 2. This runs on every tick in range, and
            // each call passes through the entity's method_6121 variant effects.
            if (this.ghoul.method_5858(target) < 4.0) {
                this.ghoul.method_6121(target);
            }
        }

        // The wait of more than 5 ticks is needed because the leap begins with method_24828 true.
        // Without it, the flag could clear on the first tick.
        if (this.airborneTicks > 5 && this.ghoul.method_24828()) {
            this.ghoul.setLeaping(false);

            if (this.ghoul.getZombieVariant() == ZombieVariant.ABYSSAL_JUGGERNAUT) {
                this.ghoul.executeGroundSlam();
            }
        }
    }

    @Override
    public void method_6270() {
        this.ghoul.setLeaping(false);
        // Runs however the leap ended, whether by landing or by the 40-tick limit, and restarts
        // the countdown read by method_6264.
        this.cooldown = 70 + this.ghoul.method_6051().method_43048(50);
    }
}
