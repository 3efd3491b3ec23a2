/*
 * Follows the same charge pattern as the glacial charge, but contact deals damage, calls
 * method_5639(5) and launches the target. method_6264 waits out the cooldown and needs method_6032
 * below method_6063, a live target 4 to 16 away and method_24828 true. method_6269 sets a path at
 * chargeSpeed once. Each method_6268 call raises chargeTicks, faces the target, emits trail
 * particles and checks for contact within 2. method_6266 ends the charge when the target is lost,
 * after 60 calls or when method_6357 returns true, and method_6270 resets the attack state and
 * cooldown.
 */
package net.dalsavik.cosmicrpg.mob.ai.nether;

import java.util.EnumSet;

import net.dalsavik.cosmicrpg.mob.base.BaseNetherRpgMob;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * AI goal: charge toward the target, leaving a particle trail.
 * On contact deals damage, sets the target on fire and knocks it back.
 */
public class HellfireChargeGoal extends class_1352 {

    private final BaseNetherRpgMob mob;
    private final double chargeSpeed;
    private final float chargeDamage;
    /**
     * Only method_6264 lowers this, and only once the method_6032 check at its top passes.
     */
    private int cooldown = 0;
    private int chargeTicks = 0;

    public HellfireChargeGoal(BaseNetherRpgMob mob, double chargeSpeed, float chargeDamage) {
        this.mob          = mob;
        this.chargeSpeed  = chargeSpeed;
        this.chargeDamage = chargeDamage;
        this.method_6265(EnumSet.of(
            class_1352.class_4134.field_18405,
            class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // This returns false while method_6032 is within 0.001 of method_6063 or above it, so the
        // charge can begin only after that value drops.
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) { cooldown--; return false; }
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        double distSq = mob.method_5858(target);
        return distSq >= 16.0 && distSq <= 256.0  // 4–16 block range sweet spot
            && mob.method_24828();
    }

    @Override
    public void method_6269() {
        chargeTicks = 0;
        mob.setAttackState(1);
        // Path toward the target at charge speed
        class_1309 target = mob.method_5968();
        if (target != null) {
            // The path is set only once and later calls never set a new one, so a target that
            // moves aside can leave the path while the mob keeps facing it.
            mob.method_5942().method_6335(target, this.chargeSpeed);
        }
        // Charge sound
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(
                null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                class_3417.field_15130,
                class_3419.field_15251,
                1.2f, 0.7f);
        }
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // chargeTicks < 60 caps the charge even if the path never finishes.
        return target != null && target.method_5805() && chargeTicks < 60
            && !mob.method_5942().method_6357(); // keep running until path ends
    }

    @Override
    public void method_6268() {
        chargeTicks++;
        class_1309 target = mob.method_5968();
        // chargeTicks has already been raised, so a call without a target still uses up part of
        // the 60.
        if (target == null) return;

        // Look at target while charging
        mob.method_5988().method_6226(target, 30f, 30f);

        // Trail particles
        if (mob.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11240,
                mob.method_23317(), mob.method_23318() + 0.3, mob.method_23321(),
                5, 0.3, 0.1, 0.3, 0.02);
            serverWorld.method_14199(class_2398.field_11251,
                mob.method_23317(), mob.method_23318() + 0.5, mob.method_23321(),
                3, 0.2, 0.2, 0.2, 0.01);
        }

        // Collision check
        double collisionDistSq = mob.method_5858(target);
        // The squared limit of 4.0 means contact within 2, closer than the glacial charge's 5.0
        // (about 2.24).
        if (collisionDistSq < 4.0) {
            target.method_5643(mob.method_48923().method_48812(mob), chargeDamage);
            target.method_5639(5);
            // Launch target back
            class_243 knockback = target.method_19538()
                .method_1020(mob.method_19538())
                .method_1029()
                .method_1021(1.2)
                .method_1031(0, 0.4, 0);
            // The knockback is the normalized direction × 1.2 plus 0.4 upward, so a target
            // straight along +z gets (0, 0.4, 1.2).
            target.method_18799(knockback);
            target.field_6037 = true;
            if (!mob.method_37908().method_8608()) {
                mob.method_37908().method_43128(
                    null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_15240, class_3419.field_15251,
                    1.2f, 0.8f);
            }
            // Whether the goal ends after the hit depends on method_6266. If it continues and the
            // target is still within 2, the hit repeats on the next call.
            mob.method_5942().method_6340();
            return;
        }

    }
    public void method_6270() {
        mob.setAttackState(0);
        // The cooldown is set on stop, so the wait of 80 or more begins after the charge ends.
        cooldown = 80 + mob.method_6051().method_43048(40);
        chargeTicks = 0;
    }
}
