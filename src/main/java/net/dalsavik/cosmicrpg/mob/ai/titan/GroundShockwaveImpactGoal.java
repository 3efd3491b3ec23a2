/*
 * Runs a 35-tick ground slam when the titan's target is close. method_6269 sets attack state 2 and
 * stops navigation. method_6268 copies slamTicks into setAttackTicks, and at tick 20 it draws
 * three particle rings, plays a sound, and damages and launches the entities found around the
 * titan. method_6270 returns the attack state and ticks to 0 and arms a cooldown of 100 to 149
 * polls.
 */
package net.dalsavik.cosmicrpg.mob.ai.titan;

import java.util.EnumSet;
import java.util.List;

import net.dalsavik.cosmicrpg.mob.archetype.titan.BaseTitanRpgMob;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Executes a ground-slam shockwave that radiates outward in rings,
 * dealing AoE damage and launching nearby targets upward.
 */
public class GroundShockwaveImpactGoal extends class_1352 {

    private final BaseTitanRpgMob titan;
    private final float shockwaveDamage;
    private final double shockwaveRadius;
    private final class_2400 particleType;
    private int cooldown = 0;
    private int slamTicks = 0;

    public GroundShockwaveImpactGoal(BaseTitanRpgMob titan,
                                      float shockwaveDamage,
                                      double shockwaveRadius,
                                      class_2400 particleType) {
        this.titan = titan;
        this.shockwaveDamage = shockwaveDamage;
        this.shockwaveRadius = shockwaveRadius;
        this.particleType = particleType;
        // The two flags given to method_6265 are the controls this goal claims while running, the
        // same pair HeavyBoulderThrowGoal claims.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (titan == null || titan.method_6032() >= titan.method_6063() - 0.001f) return false;
        if (cooldown > 0) { cooldown--; return false; }
        class_1309 target = titan.method_5968();
        // The distance is compared squared. With shockwaveRadius 4 the limit is 24, so the target
        // must be within about 4.9 blocks, a little beyond the radius itself.
        return target != null && target.method_5805()
                && titan.method_5858(target) < shockwaveRadius * shockwaveRadius * 1.5;
    }

    @Override
    public void method_6269() {
        slamTicks = 0;
        titan.setAttackState(2); // slam state
        // Navigation is stopped once at start, so the titan stands in place for the slam.
        titan.method_5942().method_6340();
    }

    /**
     * The impact lands at tick 20, which leaves 15 ticks of recovery before method_6270 resets the
     * attack state.
     */
    @Override
    public boolean method_6266() { return slamTicks < 35; }

    @Override
    public void method_6268() {
        slamTicks++;
        titan.setAttackTicks(slamTicks);

        // Impact at tick 20
        if (slamTicks == 20) {
            if (titan.method_37908() instanceof class_3218 world) {
                // Expanding ring shockwave
                for (int ring = 1; ring <= 3; ring++) {
                    // Rings sit at one, two and three thirds of shockwaveRadius, with 12 particles
                    // per block of radius. With radius 6 the rings are at 2, 4 and 6 and get 24,
                    // 48 and 72 points.
                    double r = ring * (shockwaveRadius / 3.0);
                    int count = (int)(r * 12);
                    for (int i = 0; i < count; i++) {
                        double angle = i * 2 * Math.PI / count;
                        double px = titan.method_23317() + Math.cos(angle) * r;
                        double pz = titan.method_23321() + Math.sin(angle) * r;
                        world.method_14199(particleType,
                            px, titan.method_23318() + 0.1, pz, 1, 0, 0.1, 0, 0.05);
                        world.method_14199(class_2398.field_11236,
                            px, titan.method_23318() + 0.1, pz, 1, 0, 0, 0, 0);
                    }
                }
                world.method_43128(null, titan.method_23317(), titan.method_23318(), titan.method_23321(),
                    class_3417.field_15152, class_3419.field_15251, 1.8f, 0.6f);
            }

            // Apply damage to all valid entities in radius (not other titan rpg mobs)
            List<class_1309> targets =
                titan.method_37908().method_8390(
                    class_1309.class,
                    titan.method_5829().method_1014(shockwaveRadius),
                    e -> e != titan && !(e instanceof BaseTitanRpgMob) && e.method_5805());

            // Targets come from the titan's box grown by shockwaveRadius on every side, so corners
            // reach farther than the radius. The titan itself, any BaseTitanRpgMob and dead
            // entities are filtered out.
            for (class_1309 entity : targets) {
                // The damage source built by method_48812 names the titan as the attacker.
                entity.method_5643(titan.method_48923().method_48812(titan), shockwaveDamage);
                // Launch upward
                entity.method_5762(0, 0.65, 0);
                // Set after method_5762 adds 0.65 upward, as PickpocketDistractGoal sets it after
                // method_18799.
                entity.field_6037 = true;
            }
        }
    }

    @Override
    public void method_6270() {
        titan.setAttackState(0);
        titan.setAttackTicks(0);
        // The next slam can start only after 100 to 149 polls of method_6264.
        cooldown = 100 + titan.method_6051().method_43048(50);
        slamTicks = 0;
    }
}
