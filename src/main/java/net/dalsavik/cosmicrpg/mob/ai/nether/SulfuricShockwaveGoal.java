/*
 * Performs a delayed area slam around the mob. Particles puff from the mob's feet on every call,
 * and at call 20 a ring of particles, a sound and one round of damage, method_5639 and knockback
 * hit each entity nearby. method_6264 needs the cooldown spent, method_6032 below method_6063, a
 * live target within about 1.22 × radius and method_24828 true. method_6269 stops navigation and
 * sets attack state 2. slamTicks is the shared clock, zeroed on start and stop: method_6266 keeps
 * the goal for 35 calls, and method_6270 sets state 0 and a cooldown of 90 or more.
 */
package net.dalsavik.cosmicrpg.mob.ai.nether;

import java.util.EnumSet;
import java.util.List;

import net.dalsavik.cosmicrpg.mob.base.BaseNetherRpgMob;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * AI goal: wind up in place, then slam the ground — AoE damage, burn and knockback around the mob.
 */
public class SulfuricShockwaveGoal extends class_1352 {

    private final BaseNetherRpgMob mob;
    private final float slamDamage;
    private final double radius;
    private int cooldown = 0;
    private int slamTicks = 0;

    public SulfuricShockwaveGoal(BaseNetherRpgMob mob, float slamDamage, double radius) {
        this.mob        = mob;
        this.slamDamage = slamDamage;
        this.radius     = radius;
        // This claims three flags, including field_18407, the same as the permafrost slam.
        this.method_6265(EnumSet.of(
            class_1352.class_4134.field_18405,
            class_1352.class_4134.field_18406,
            class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) { cooldown--; return false; }
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        double distSq = mob.method_5858(target);
        // The bound is squared, so radius 5 gives 37.5, a reach of about 6.1.
        return distSq <= radius * radius * 1.5 && mob.method_24828();
    }

    @Override
    public void method_6269() {
        slamTicks = 0;
        mob.setAttackState(2); // slam animation
        mob.method_5942().method_6340();
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(
                null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                class_3417.field_14792, class_3419.field_15251,
                0.9f, 1.2f);
        }
    }

    @Override
    public boolean method_6266() {
        // There is no target check, so all 35 calls run even if the target dies.
        return slamTicks < 35;
    }

    @Override
    public void method_6268() {
        slamTicks++;

        // Ground particles every tick
        if (mob.method_37908() instanceof class_3218 serverWorld) {
            // This runs on every call, both before and after the impact.
            serverWorld.method_14199(class_2398.field_11239,
                mob.method_23317(), mob.method_23318() + 0.2, mob.method_23321(),
                4, 0.5, 0.1, 0.5, 0.05);
        }

        // Slam impact tick
        if (slamTicks == 20) {
            // This runs once per run, because slamTicks reaches 20 only once.
            if (mob.method_37908() instanceof class_3218 ringWorld) {
                for (int i = 0; i < 36; i++) {
                    // 36 points sit 10° apart at 0.75 × radius, so radius 4 puts the ring 3.0 out.
                    double angle = (i / 36.0) * Math.PI * 2;
                    double dx = Math.cos(angle) * (radius * 0.75);
                    double dz = Math.sin(angle) * (radius * 0.75);
                    ringWorld.method_14199(class_2398.field_11240,
                        mob.method_23317() + dx, mob.method_23318() + 0.2, mob.method_23321() + dz,
                        3, 0.1, 0.1, 0.1, 0.08);
                    ringWorld.method_14199(class_2398.field_17430,
                        mob.method_23317() + dx, mob.method_23318() + 0.1, mob.method_23321() + dz,
                        1, 0.1, 0.2, 0.1, 0.02);
                }
            }
            if (!mob.method_37908().method_8608()) {
                mob.method_37908().method_43128(
                    null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                    class_3417.field_15152, class_3419.field_15251,
                    1.4f, 0.7f);
            }
            // The filter drops the mob itself, dead entities and any entity for which
            // method_5722(mob) is true.
            List<class_1309> targets = mob.method_37908().method_8390(
                class_1309.class,
                mob.method_5829().method_1009(radius, 2.0, radius),
                e -> e != mob && e.method_5805() && !e.method_5722(mob)
            );
            for (class_1309 entity : targets) {
                entity.method_5643(mob.method_48923().method_48812(mob), slamDamage);
                // method_5639 gets 6 here, more than the hellfire charge (5) or the burst (4).
                entity.method_5639(6);
                // method_6005 gets the offset from the entity toward the mob, the same direction
                // the permafrost slam uses.
                entity.method_6005(1.0,
                    mob.method_23317() - entity.method_23317(),
                    mob.method_23321() - entity.method_23321());
            }
        }
    }

    @Override
    public void method_6270() {
        mob.setAttackState(0);
        // The cooldown is 90 plus a method_43048(50) draw, the widest random spread of these
        // goals.
        cooldown = 90 + mob.method_6051().method_43048(50);
        slamTicks = 0;
    }
}
