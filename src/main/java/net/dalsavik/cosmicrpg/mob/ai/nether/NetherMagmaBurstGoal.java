/*
 * Makes the mob stand still and face its target while particles build, then hit the target once at
 * a fixed point in the wind-up. method_6264 needs the cooldown spent, method_6032 below
 * method_6063 and a live target between 3 and maxRange away. method_6269 stops navigation and sets
 * attack state 1. chargeTicks counts method_6268 calls: the burst lands at CHARGE_TIME, and
 * method_6266 keeps the goal running until 30 while the target lives. method_6270 then sets state
 * 0 and a cooldown of 60 or more.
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
 * AI goal: charge up briefly, then hit the target with a burst at range.
 * Deals heavy single-target damage, sets it on fire and pushes it away.
 */
public class NetherMagmaBurstGoal extends class_1352 {

    private final BaseNetherRpgMob mob;
    private final float burstDamage;
    /**
     * The range is stored squared so method_6264 can compare it with method_5858 directly;
     * maxRange 10 gives 100.
     */
    private final double maxRangeSq;
    private int cooldown = 0;
    private int chargeTicks = 0;
    /**
     * This must stay below the 30-call limit in method_6266, or the burst is never reached.
     */
    private static final int CHARGE_TIME = 18; // ~0.9s wind-up

    public NetherMagmaBurstGoal(BaseNetherRpgMob mob, float burstDamage, double maxRange) {
        this.mob          = mob;
        this.burstDamage  = burstDamage;
        this.maxRangeSq   = maxRange * maxRange;
        this.method_6265(EnumSet.of(
            class_1352.class_4134.field_18405,
            class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) { cooldown--; return false; }
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        double distSq = mob.method_5858(target);
        // Distance is checked only at start; the burst does not check it again, so the hit lands
        // wherever the target has moved to.
        return distSq <= maxRangeSq && distSq >= 9.0; // within range, but not closer than 3 blocks
    }

    @Override
    public void method_6269() {
        chargeTicks = 0;
        mob.setAttackState(1); // charge animation
        mob.method_5942().method_6340();
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(
                null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                class_3417.field_14970, class_3419.field_15251,
                1.2f, 0.9f);
        }
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // The goal ends early if the target dies or is lost, so a wind-up cut off before call 18
        // never bursts.
        return target != null && target.method_5805() && chargeTicks < 30;
    }

    @Override
    public void method_6268() {
        chargeTicks++;
        class_1309 target = mob.method_5968();
        // If this returns on call 18, the burst is skipped for the whole run, because the test
        // below needs exactly 18.
        if (target == null) return;
        mob.method_5988().method_6226(target, 30f, 30f);

        // Charge particles build
        if (mob.method_37908() instanceof class_3218 serverWorld) {
            // The particles sit 0.6 × method_17682 above the mob's base; a value of 2.0 puts them
            // 1.2 up.
            serverWorld.method_14199(class_2398.field_11240,
                mob.method_23317(), mob.method_23318() + mob.method_17682() * 0.6,
                mob.method_23321(),
                3, 0.2, 0.2, 0.2, 0.05);
        }

        if (chargeTicks == CHARGE_TIME) {
            // Instant burst hit
            class_243 dir = target.method_19538().method_1020(mob.method_19538()).method_1029();
            target.method_5643(mob.method_48923().method_48812(mob), burstDamage);
            target.method_5639(4);
            // Negating dir gives method_6005 the target-to-mob offset, the same direction the slam
            // goals pass as mob-minus-entity offsets.
            target.method_6005(0.4, -dir.field_1352, -dir.field_1350);
            if (mob.method_37908() instanceof class_3218 burstWorld) {
                burstWorld.method_14199(class_2398.field_11239,
                    target.method_23317(), target.method_23318() + 0.8, target.method_23321(),
                    12, 0.4, 0.4, 0.4, 0.1);
            }
            if (!mob.method_37908().method_8608()) {
                mob.method_37908().method_43128(
                    null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_15152, class_3419.field_15251,
                    1.0f, 1.4f);
            }
        }

    }

    public void method_6270() {
        mob.setAttackState(0);
        // The cooldown is 60 plus a method_43048(40) draw, the lowest base cooldown of these
        // goals.
        cooldown = 60 + mob.method_6051().method_43048(40);
        chargeTicks = 0;
    }
}
