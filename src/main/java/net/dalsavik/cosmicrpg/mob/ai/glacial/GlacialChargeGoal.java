/*
 * Makes the mob rush a mid-range target and strike it on contact. method_6264 needs the cooldown
 * spent, method_6032 below method_6063, a live target 4 to 16 away and method_24828 true.
 * method_6269 sets a path to the target at chargeSpeed and sets attack state 1. Each method_6268
 * call raises chargeTicks, turns the mob toward the target, leaves a trail and tests for contact;
 * contact applies damage, slowness, method_32317 and knockback, then stops navigation. method_6266
 * ends the charge when the target is gone, chargeTicks reaches 60 or method_6357 returns true, and
 * method_6270 resets the state and cooldown.
 */
package net.dalsavik.cosmicrpg.mob.ai.glacial;

import java.util.EnumSet;

import net.dalsavik.cosmicrpg.mob.base.BaseGlacialRpgMob;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * AI goal: lunge toward the target at charge speed.
 * Deals damage + slowness on hit. Short but committed — player can dodge sideways.
 */
public class GlacialChargeGoal extends class_1352 {

    private final BaseGlacialRpgMob mob;
    private final double chargeSpeed;
    private final float chargeDamage;
    /**
     * Only method_6264 lowers this, and only after its first check passes.
     */
    private int cooldown = 0;
    private int chargeTicks = 0;

    public GlacialChargeGoal(BaseGlacialRpgMob mob, double chargeSpeed, float chargeDamage) {
        this.mob          = mob;
        this.chargeSpeed  = chargeSpeed;
        this.chargeDamage = chargeDamage;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) { cooldown--; return false; }
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        double distSq = mob.method_5858(target);
        // 16 and 256 are squared bounds, so a target 3 away (9) is too close and one 10 away (100)
        // qualifies.
        return distSq >= 16.0 && distSq <= 256.0 && mob.method_24828();
    }

    @Override
    public void method_6269() {
        chargeTicks = 0;
        mob.setAttackState(1);
        // Path toward the target at charge speed
        class_1309 target = mob.method_5968();
        if (target != null) {
            // The path is set only here; method_6268 never calls method_6335 again, so a target
            // that moves off the path is faced but not followed anew.
            mob.method_5942().method_6335(target, this.chargeSpeed);
        }
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(
                null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                class_3417.field_14937, class_3419.field_15251,
                1.4f, 0.7f);
        }
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // The target is fetched again on every call instead of being stored, so a new target
        // mid-charge changes the look and contact test but not the path set in method_6269.
        return target != null && target.method_5805() && chargeTicks < 60
            && !mob.method_5942().method_6357(); // keep going until path ends or timeout
    }

    @Override
    public void method_6268() {
        chargeTicks++;
        class_1309 target = mob.method_5968();
        // chargeTicks has already been raised, so a call without a target still counts toward the
        // 60-call limit.
        if (target == null) return;

        // Snap look toward target mid-charge
        mob.method_5988().method_6226(target, 30f, 30f);

        // Ice trail particles
        if (mob.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_28013,
                mob.method_23317(), mob.method_23318() + 0.3, mob.method_23321(),
                6, 0.4, 0.2, 0.4, 0.05);
            serverWorld.method_14199(class_2398.field_11230,
                mob.method_23317(), mob.method_23318() + 0.1, mob.method_23321(),
                2, 0.2, 0.1, 0.2, 0.02);
        }

        // Collision check
        double collisionDistSq = mob.method_5858(target);
        // The squared threshold of 5.0 means contact within about 2.24.
        if (collisionDistSq < 5.0) {
            target.method_5643(mob.method_48923().method_48812(mob), chargeDamage);
            target.method_6092(new net.minecraft.class_1293(
                net.minecraft.class_1294.field_5909, 100, 2)); // Slowness III 5s
            // This sets the value to 140 outright, while the vortex adds to the existing value.
            target.method_32317(140);
            // Knockback away from charger
            class_243 kb = target.method_19538()
                .method_1020(mob.method_19538())
                .method_1029()
                .method_1021(1.4)
                .method_1031(0, 0.5, 0);
            // The knockback is the mob-to-target direction, normalized and scaled to 1.4, plus 0.5
            // upward. A target straight along +x gets (1.4, 0.5, 0) at any distance.
            target.method_18799(kb);
            target.field_6037 = true;
            if (!mob.method_37908().method_8608()) {
                mob.method_37908().method_43128(
                    null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_27853, class_3419.field_15251,
                    1.2f, 0.9f);
            }
            // Nothing here ends the goal; method_6266 decides that on its next check. If the goal
            // continues and the target is still within range, the contact block runs again on the
            // next call.
            mob.method_5942().method_6340();
            return;
        }

    }

    @Override
    public void method_6270() {
        mob.setAttackState(0);
        // The cooldown is set on stop, so the wait of 80 or more starts after the charge is over.
        cooldown = 80 + mob.method_6051().method_43048(40);
        chargeTicks = 0;
    }
}
