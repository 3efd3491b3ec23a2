/*
 * Gives a wounded fungal mob a burrow-and-leap attack. It starts once the mob's health is below
 * maximum and it stands on the ground 4 to 12 blocks from a live target. The goal then stops
 * pathing and spawns block particles for 15 ticks. At that point it checks line of sight and
 * either leaps or gives up. Contact within about 2.24 blocks afterwards deals the configured
 * damage and knockback. Only start polls count the cooldown down, and stop() refills it.
 */
package net.dalsavik.cosmicrpg.mob.ai.fungal;

import java.util.EnumSet;

import net.dalsavik.cosmicrpg.mob.base.BaseFungalRpgMob;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class CavernBurrowAmbushGoal extends class_1352 {
    private final BaseFungalRpgMob mob;
    private final float ambushDamage;
    private int cooldown = 0;
    private int burrowTicks = 0;

    public CavernBurrowAmbushGoal(BaseFungalRpgMob mob, float ambushDamage) {
        this.mob = mob;
        this.ambushDamage = ambushDamage;
        // Claims three control flags, so other goals needing any of them are held off while the
        // burrow runs.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406,
                class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        // Only used once the mob has taken damage
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        // Each start poll that finds a cooldown left uses up one step of it, so the cooldown is
        // counted in polls rather than running ticks.
        if (cooldown > 0) { cooldown--; return false; }
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        double dist = mob.method_5858(target);
        // Squared distances, so 16 to 144 means 4 to 12 blocks: a target 10 blocks away gives 100
        // and passes, one 3 blocks away gives 9 and fails.
        return dist >= 16 && dist <= 144 && mob.method_24828();
    }

    @Override
    public void method_6269() {
        burrowTicks = 0;
        mob.setAttackState(1);
        // Stopping navigation keeps the pathfinder from steering the mob while it burrows and
        // leaps.
        mob.method_5942().method_6340();
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15211, class_3419.field_15251, 1.4f, 0.6f);
        }
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // The run never lasts past 40 ticks, and tick() can move the counter to 35 to bring that
        // limit closer.
        return target != null && target.method_5805() && burrowTicks < 40;
    }

    @Override
    public void method_6268() {
        burrowTicks++;
        class_1309 target = mob.method_5968();
        if (target == null) return;

        mob.method_5988().method_6226(target, 30f, 30f);

        if (mob.method_37908() instanceof class_3218 sw) {
            sw.method_14199(new class_2388(
                            class_2398.field_11217, class_2246.field_10566.method_9564()),
                    mob.method_23317(), mob.method_23318() + 0.1, mob.method_23321(), 4, 0.3, 0.1, 0.3, 0.05);
        }

        // Tick 15 is the single decision point; ticks 1 to 14 only face the target and spawn
        // particles.
        if (burrowTicks == 15) {
            class_243 start = mob.method_33571();
            class_243 end = target.method_33571();
            class_3959 ctx = new class_3959(start, end,
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, mob);
            // Raycast from eye to eye against block collision shapes, ignoring fluids.
            class_3965 hit = mob.method_37908().method_17742(ctx);
            // A block between mob and target that is not right next to the target cancels the leap
            boolean wallBlocked = hit.method_17783() == class_239.class_240.field_1332
                    && hit.method_17777().method_10262(target.method_24515()) > 2.0;

            if (wallBlocked) {
                // Giving up moves the counter near the 40-tick limit instead of playing out the
                // remaining 25 ticks.
                burrowTicks = 35;
            } else {
                class_243 toTarget = target.method_19538().method_1020(mob.method_19538());
                // Length of the whole offset, height included, capped at 6 blocks.
                double horizontalDist = Math.min(toTarget.method_1033(), 6.0);
                // Speed grows 0.08 per block from 0.25: 3 blocks gives 0.49, and 5 or more gives
                // the 0.65 cap.
                double leapSpeed = Math.min(0.65, 0.25 + horizontalDist * 0.08);
                // Only the flat direction is normalized and scaled, then 0.35 upward is added so
                // the mob arcs toward the target.
                class_243 leap = new class_243(toTarget.field_1352, 0, toTarget.field_1350).method_1029()
                        .method_1021(leapSpeed).method_1031(0, 0.35, 0);
                mob.method_18799(leap);
                // Marks velocity as changed so the new motion is sent to clients.
                mob.field_6037 = true;
                if (!mob.method_37908().method_8608()) {
                    mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_38066, class_3419.field_15251, 1.2f, 1.2f);
                }
            }
        } else if (burrowTicks > 15) {
            // On hitting a wall mid-leap, horizontal motion is dropped and any upward speed cut to
            // zero, so the mob falls instead of sliding on.
            if (mob.field_5976) {
                class_243 v = mob.method_18798();
                mob.method_18800(0, Math.min(0, v.field_1351), 0);
                mob.field_6037 = true;
            }
            // Squared distance under 5 means closer than about 2.24 blocks; this is checked on
            // every tick after 15, whether or not a leap happened.
            if (mob.method_5858(target) < 5.0) {
                target.method_5643(mob.method_48923().method_48812(mob), ambushDamage);
                // Passing the negated mob velocity pushes the target along the mob's direction of
                // travel with strength 0.8.
                target.method_6005(0.8, -mob.method_18798().field_1352, -mob.method_18798().field_1350);
                if (mob.method_37908() instanceof class_3218 sw2) {
                    sw2.method_14199(class_2398.field_11236, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 2, 0.2, 0.2, 0.2, 0.05);
                }
                // A landed hit puts the counter at 35, close to the 40-tick limit.
                burrowTicks = 35;
            }
        }
    }

    @Override
    public void method_6270() {
        mob.setAttackState(0);
        // Adding a random 0 to 39 gives a cooldown of 80 to 119 start polls.
        cooldown = 80 + mob.method_6051().method_43048(40);
        burrowTicks = 0;
    }
}
