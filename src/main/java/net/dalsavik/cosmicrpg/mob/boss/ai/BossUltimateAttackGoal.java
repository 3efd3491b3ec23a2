/*
 * Runs a channelled area attack for a BaseCelestialRpgMob as a class_1352. method_6264 lets it
 * start only when the boss's method_6032 value is below method_6063, a countdown has run out, and
 * a live target is in reach. method_6269 then loads a 40-step channel. Each method_6268 call
 * spends one step: it draws a shrinking particle ring, may drag nearby entities inward, and calls
 * detonateUltimate when five steps remain. method_6266 keeps the goal running while steps remain,
 * and method_6270 reloads the countdown; cooldown and channelTicks are the only fields that change
 * after construction.
 */
package net.dalsavik.cosmicrpg.mob.boss.ai;

import java.util.EnumSet;
import java.util.List;

import net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Shared ultimate ability goal for celestial bosses.
 */
public class BossUltimateAttackGoal extends class_1352 {

    protected final BaseCelestialRpgMob boss;
    protected final String attackName;
    /**
     * Used three ways: squared for both the start reach and the blast test, and as the starting
     * size of the particle ring.
     */
    protected final float radius;
    protected final float ultimateDamage;
    /**
     * Drawn both in the channel ring and in the 60-particle burst; secondaryParticle appears only
     * in the cluster two units above the boss during the channel.
     */
    protected final class_2400 primaryParticle;
    protected final class_2400 secondaryParticle;
    protected final boolean pullTargets;
    /**
     * Reload value for cooldown when a channel ends; an enraged boss gets 60% of it, truncated to
     * an int.
     */
    protected final int cooldownTicks;

    /**
     * Starting at 40 makes a new goal wait 40 counted method_6264 calls before its first channel.
     * Calls turned away by the first check do not count it down.
     */
    private int cooldown = 40;
    /**
     * Steps left in the current channel; it is zero between channels, which makes method_6266
     * return false.
     */
    private int channelTicks = 0;

    public BossUltimateAttackGoal(BaseCelestialRpgMob boss, String attackName,
                                  float radius, float ultimateDamage,
                                  class_2400 primaryParticle,
                                  class_2400 secondaryParticle,
                                  boolean pullTargets, int cooldownTicks) {
        this.boss = boss;
        this.attackName = attackName;
        this.radius = radius;
        this.ultimateDamage = ultimateDamage;
        this.primaryParticle = primaryParticle;
        this.secondaryParticle = secondaryParticle;
        this.pullTargets = pullTargets;
        this.cooldownTicks = cooldownTicks;
        // Declares the two class_4134 flags this goal holds while it runs.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Only used once the boss has taken damage.
        if (boss == null || boss.method_6032() >= boss.method_6063() - 0.001F) {
            // Reached for a null boss, or when method_6032 is within 0.001 of method_6063 or above
            // it.
            return false;
        }

        // The countdown drops by one per call, and a call that lowers it still returns false, so
        // with cooldown at 1 the goal needs two more calls before it can start.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        class_1309 target = boss.method_5968();
        // The bound is twice radius squared, while detonateUltimate hits only within radius
        // squared. With radius 10 a target may start the channel at a method_5858 value up to 200,
        // but is hit only at 100 or less.
        return target != null && target.method_5805() && boss.method_5858(target) <= radius * radius * 2.0;
    }

    @Override
    public void method_6269() {
        // With one step spent per method_6268 call and the blast at 5, the blast lands on the 35th
        // call and the goal runs five calls after it.
        channelTicks = 40;
        boss.setAttackState(2);
        // 55 outlasts the 40-step channel by 15.
        boss.setAttackTicks(55);
        boss.method_5942().method_6340();
        boss.method_37908().method_43128(
                null,
                boss.method_23317(), boss.method_23318(), boss.method_23321(),
                class_3417.field_14671,
                class_3419.field_15251,
                2.5F,
                0.8F
        );
    }

    @Override
    public void method_6268() {
        class_1309 target = boss.method_5968();
        if (target != null) {
            boss.method_5988().method_6226(target, 30.0F, 30.0F);
        }

        // The decrement comes before the ring and the pull, so the first call already draws at
        // 39/40 of radius.
        channelTicks--;

        // Channel telegraph: a particle vortex that shrinks as the detonation nears.
        if (boss.method_37908() instanceof class_3218 serverWorld) {
            // The ring shrinks linearly with channelTicks. With radius 8 it is 7.8 on the first
            // call and 1.0 at the detonation step (5/40 × 8).
            double vortexRadius = (channelTicks / 40.0) * radius;

            for (int i = 0; i < 8; i++) {
                // Eight points spaced π/4 apart cover a full circle, and the whole ring turns 0.30
                // radians for each unit of field_6012.
                double angle = boss.field_6012 * 0.30 + i * (Math.PI / 4.0);
                double px = boss.method_23317() + Math.cos(angle) * vortexRadius;
                double pz = boss.method_23321() + Math.sin(angle) * vortexRadius;
                // Each point sits 0.2 higher than the one before, from 0.5 up to 1.9, so the ring
                // forms a rising spiral.
                double py = boss.method_23318() + 0.5 + (i * 0.2);

                serverWorld.method_14199(primaryParticle, px, py, pz, 1, 0.0, 0.0, 0.0, 0.05);
            }

            serverWorld.method_14199(
                    secondaryParticle,
                    boss.method_23317(), boss.method_23318() + 2.0, boss.method_23321(),
                    3,
                    0.4, 0.4, 0.4,
                    0.05
            );
        }

        // Pulls happen only on even channelTicks values, which is 20 of the values from 39 down to
        // 0.
        if (pullTargets && (channelTicks % 2 == 0)) {
            class_238 suctionBox = boss.method_5829().method_1009(radius, 4.0, radius);
            // The filter skips the boss, every BaseCelestialRpgMob and anything failing
            // method_5805. No distance test follows, so every match inside the box is pulled.
            List<class_1309> targets = boss.method_37908().method_8390(
                    class_1309.class,
                    suctionBox,
                    e -> e != boss && !(e instanceof BaseCelestialRpgMob) && e.method_5805()
            );

            for (class_1309 e : targets) {
                // Built from the entity's method_19538 toward the boss's and scaled to 0.25, so
                // the pull is the same size at any distance. Its x and z parts go to method_5762,
                // with a fixed 0.05 between them.
                class_243 pull = boss.method_19538().method_1020(e.method_19538()).method_1029().method_1021(0.25);
                e.method_5762(pull.field_1352, 0.05, pull.field_1350);
                e.field_6037 = true;
            }
        }

        // The exact match fires once per channel, because channelTicks passes through each value
        // from 39 to 0 exactly once.
        if (channelTicks == 5) {
            detonateUltimate();
        }
    }

    @Override
    public boolean method_6266() {
        // Becomes false when channelTicks hits 0, five calls after the blast.
        return channelTicks > 0;
    }

    @Override
    public void method_6270() {
        // The int cast truncates the result: with cooldownTicks 33 an enraged boss gets 19, from
        // 19.8.
        int cd = boss.isEnraged() ? (int) (cooldownTicks * 0.6) : cooldownTicks;
        this.cooldown = cd;
    }

    protected void detonateUltimate() {
        // When method_8608 returns true, nothing below runs: no sounds, particles, damage or
        // knockback.
        if (boss.method_37908().method_8608()) {
            return;
        }

        boss.method_37908().method_43128(
                null,
                boss.method_23317(), boss.method_23318(), boss.method_23321(),
                class_3417.field_15152,
                class_3419.field_15251,
                3.0F,
                0.5F
        );
        boss.method_37908().method_43128(
                null,
                boss.method_23317(), boss.method_23318(), boss.method_23321(),
                class_3417.field_15136,
                class_3419.field_15251,
                2.0F,
                1.2F
        );

        if (boss.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(
                    class_2398.field_17909,
                    boss.method_23317(), boss.method_23318() + 1.5, boss.method_23321(),
                    3,
                    0.0, 0.0, 0.0,
                    0.0
            );
            serverWorld.method_14199(
                    class_2398.field_11221,
                    boss.method_23317(), boss.method_23318() + 1.5, boss.method_23321(),
                    4,
                    1.0, 1.0, 1.0,
                    0.0
            );

            // theta covers a full turn and phi runs from -π/2 to just under π/2. So (cos θ cos φ,
            // sin φ, sin θ cos φ) is a unit direction anywhere on a sphere, scaled by a speed from
            // 0.4 to under 1.2.
            for (int i = 0; i < 60; i++) {
                double speed = 0.4 + Math.random() * 0.8;
                double theta = Math.random() * Math.PI * 2.0;
                double phi = (Math.random() - 0.5) * Math.PI;

                double vx = Math.cos(theta) * Math.cos(phi) * speed;
                double vy = Math.sin(phi) * speed;
                double vz = Math.sin(theta) * Math.cos(phi) * speed;

                serverWorld.method_14199(
                        primaryParticle,
                        boss.method_23317(), boss.method_23318() + 1.5, boss.method_23321(),
                        1,
                        vx, vy, vz,
                        0.2
                );
            }
        }

        // isEnraged is read at detonation, not at channel start. An ultimateDamage of 20 becomes
        // 30.
        float dmg = boss.isEnraged() ? ultimateDamage * 1.5F : ultimateDamage;
        // This query uses 6.0 in the middle argument where the pull used 4.0. The radius-squared
        // test below still decides who is hit.
        class_238 blastBox = boss.method_5829().method_1009(radius, 6.0, radius);
        List<class_1309> affected = boss.method_37908().method_8390(
                class_1309.class,
                blastBox,
                e -> e != boss && !(e instanceof BaseCelestialRpgMob) && e.method_5805()
        );

        for (class_1309 e : affected) {
            double distSq = boss.method_5858(e);
            // With radius 8, only entities whose method_5858 value is 64 or less take damage and
            // knockback.
            if (distSq <= radius * radius) {
                e.method_5643(boss.method_48923().method_48831(), dmg);

                // Points from the boss toward the entity, scaled to 1.8. Its x and z parts go to
                // method_5762 with 0.65 between them.
                class_243 away = e.method_19538().method_1020(boss.method_19538()).method_1029().method_1021(1.8);
                e.method_5762(away.field_1352, 0.65, away.field_1350);
                e.field_6037 = true;
            }
        }
    }
}
