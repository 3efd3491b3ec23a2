/*
 * Roots the mob in place for a delayed ground slam that hits everything around it once.
 * method_6264 needs the cooldown spent, method_6032 below method_6063, a live target within about
 * 1.22 × radius and method_24828 true. method_6269 stops navigation, sets attack state 2 and plays
 * a sound. slamTicks drives the rest: method_6268 raises it on each call, the impact happens only
 * when it equals 20, and method_6266 keeps the goal running until 35, which leaves 15 calls of
 * recovery. method_6270 sets the state back to 0 and sets the next cooldown.
 */
package net.dalsavik.cosmicrpg.mob.ai.glacial;

import java.util.EnumSet;
import java.util.List;

import net.dalsavik.cosmicrpg.mob.base.BaseGlacialRpgMob;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * AI goal: freeze up, then slam the ground — AoE freeze + damage.
 */
public class PermafrostSlamGoal extends class_1352 {

    private final BaseGlacialRpgMob mob;
    private final float slamDamage;
    private final double radius;
    private int cooldown = 0;
    private int slamTicks = 0;

    public PermafrostSlamGoal(BaseGlacialRpgMob mob, float slamDamage, double radius) {
        this.mob          = mob;
        this.slamDamage   = slamDamage;
        this.radius       = radius;
        // This claims field_18407 as well as the two class_4134 flags that the charge and vortex
        // goals take.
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
        // The bound is squared, so with radius 4 a target up to about 4.9 away qualifies.
        return distSq <= radius * radius * 1.5 && mob.method_24828();
    }

    @Override
    public void method_6269() {
        slamTicks = 0;
        mob.setAttackState(2);
        mob.method_5942().method_6340();
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(
                null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                class_3417.field_14649, class_3419.field_15251,
                1.2f, 0.6f);
        }
    }

    @Override
    public boolean method_6266() {
        // Unlike the charge goals, this does not check the target, so the slam plays out all 35
        // calls even if the target dies.
        return slamTicks < 35;
    }

    @Override
    public void method_6268() {
        slamTicks++;

        // Impact
        if (slamTicks == 20) {
            // The equality test makes the impact happen exactly once per run, and because 20 is
            // below 35, method_6266 cannot end the goal before it.
            if (mob.method_37908() instanceof class_3218 serverWorld) {
                // Ring of shattered-block + freeze particles outward
                for (int i = 0; i < 32; i++) {
                    // 32 steps of 11.25° make a full circle at 0.8 × radius; with radius 5 the
                    // ring sits 4.0 out.
                    double angle = (i / 32.0) * Math.PI * 2;
                    double dx = Math.cos(angle) * (radius * 0.8);
                    double dz = Math.sin(angle) * (radius * 0.8);
                    serverWorld.method_14199(
                        new class_2388(class_2398.field_11217,
                            class_2246.field_10225.method_9564()),
                        mob.method_23317() + dx, mob.method_23318() + 0.1, mob.method_23321() + dz,
                        5, 0.2, 0.2, 0.2, 0.1);
                    serverWorld.method_14199(class_2398.field_28013,
                        mob.method_23317() + dx, mob.method_23318() + 0.3, mob.method_23321() + dz,
                        3, 0.1, 0.1, 0.1, 0.05);
                }
            }
            if (!mob.method_37908().method_8608()) {
                mob.method_37908().method_43128(
                    null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                    class_3417.field_15081, class_3419.field_15251,
                    1.6f, 0.5f);
            }
            // This is the same query as the vortex: every living entity near the mob except the
            // mob itself and any for which method_5722(mob) is true.
            List<class_1309> targets = mob.method_37908().method_8390(
                class_1309.class,
                mob.method_5829().method_1009(radius, 2.0, radius),
                e -> e != mob && e.method_5805() && !e.method_5722(mob)
            );
            for (class_1309 entity : targets) {
                // The full slamDamage lands in one hit, while the vortex splits its damage across
                // several waves.
                entity.method_5643(mob.method_48923().method_48812(mob), slamDamage);
                entity.method_6092(new net.minecraft.class_1293(
                    net.minecraft.class_1294.field_5909, 120, 2)); // Slowness III 6s
                entity.method_32317(200); // freeze overlay
                // method_6005 gets the offset from the entity toward the mob, the same direction
                // the magma burst passes by negating its vector.
                entity.method_6005(1.0,
                    mob.method_23317() - entity.method_23317(),
                    mob.method_23321() - entity.method_23321());
            }
        }
    }

    @Override
    public void method_6270() {
        mob.setAttackState(0);
        // The cooldown is 90 plus a method_43048(40) draw, and it is set only once the slam has
        // ended.
        cooldown = 90 + mob.method_6051().method_43048(40);
        slamTicks = 0;
    }
}
