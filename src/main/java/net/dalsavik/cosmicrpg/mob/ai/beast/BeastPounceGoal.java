/*
 * Runs a three-phase pounce for a mob that is below full health, off cooldown, on the ground and 4
 * to 12 blocks from a living target. start halts navigation and plays a sound. tick then holds the
 * mob for a 12-tick crouch, launches it at the target, and hits once if it gets close during the
 * leap. The state and stateTicks fields carry the phase between ticks, and stop resets both and
 * sets a random cooldown. The goal claims movement, look and jump controls while it runs.
 */
package net.dalsavik.cosmicrpg.mob.ai.beast;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * BEAST AI Spring Pounce / Lunge Leap
 */
public class BeastPounceGoal extends class_1352 {
    private final class_1308 mob;
    private final float leapDamage;
    private int cooldown = 0;
    private int state = 0; // 0 = Crouch / Wind-up, 1 = Jumping / Touch-down impact, 2 = Landed
    private int stateTicks = 0;

    public BeastPounceGoal(class_1308 mob, float leapDamage) {
        this.mob = mob;
        this.leapDamage = leapDamage;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406, class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        // Health within 0.001 of maximum counts as full, so an unhurt mob never pounces; because
        // this check comes first, the cooldown also does not count down at full health.
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        
        double distSq = mob.method_5858(target);
        // Must be within pounce range (4 to 12 blocks) on solid ground
        return distSq >= 16.0 && distSq <= 144.0 && mob.method_24828();
    }

    @Override
    public void method_6269() {
        state = 0;
        stateTicks = 0;
        mob.method_5942().method_6340();
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14575, class_3419.field_15251, 1.2f, 0.8f);
        }
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // stateTicks is reset when the leap fires, so the 50-tick limit covers only the flight and
        // landed phases after the 12-tick crouch; state 2 does nothing but wait out this limit.
        return target != null && target.method_5805() && stateTicks < 50;
    }

    @Override
    public void method_6268() {
        stateTicks++;
        class_1309 target = mob.method_5968();
        if (target == null) return;

        mob.method_5988().method_6226(target, 30.0f, 30.0f);

        if (state == 0) {
            // Crouch phase
            mob.method_18800(0, mob.method_18798().field_1351, 0);
            // Horizontal velocity is zeroed on every crouch tick while vertical velocity is kept,
            // and the leap fires on the 12th tick.
            if (stateTicks >= 12) {
                // Release spring!
                state = 1;
                stateTicks = 0;
                
                class_243 diff = target.method_19538().method_1020(mob.method_19538());
                
                // Horizontal direction toward the target
                class_243 leapDir = new class_243(diff.field_1352, 0.0, diff.field_1350).method_1029();
                // The unit horizontal direction times 1.35, plus 0.45 upward; for example, a
                // target due east gives a velocity of (1.35, 0.45, 0).
                class_243 leapVel = leapDir.method_1021(1.35).method_1031(0.0, 0.45, 0.0);
                
                mob.method_18799(leapVel);
                // Flags the velocity change so it is sent to clients.
                mob.field_6037 = true;
                
                if (!mob.method_37908().method_8608()) {
                    mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15240, class_3419.field_15251, 1.0f, 1.2f);
                }
            }
        } else if (state == 1) {
            // Pounce hit phase
            if (mob.method_5858(target) < 6.0) {
                // Impact player!
                target.method_5643(mob.method_48923().method_48812(mob), leapDamage);
                target.method_5762(0.0, 0.2, 0.0);
                target.field_6037 = true;
                // Moving to state 2 stops further checks, so one pounce deals damage at most once.
                state = 2;
            } else if (mob.method_24828() && stateTicks > 5) {
                // Requiring stateTicks above 5 skips the first ticks after launch, when the mob
                // may still count as grounded from takeoff.
                state = 2;
            }
        }
    }

    @Override
    public void method_6270() {
        // 80 plus 0 to 39 gives 80 to 119 canStart calls before the next pounce.
        cooldown = 80 + mob.method_6051().method_43048(40);
        state = 0;
        stateTicks = 0;
    }
}
