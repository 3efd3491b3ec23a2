/*
 * Runs a timed frost attack around the mob. method_6264 lets it start only when the cooldown is
 * spent, method_6032 has dropped below method_6063 and a live target is close enough. method_6269
 * stops navigation and sets attack state 1. method_6268 spins particles and hits nearby entities
 * in waves, and method_6270 restores state 0 and sets a new cooldown. vortexTicks is the shared
 * clock: method_6269 zeroes it, each method_6268 call raises it, and method_6266 ends the attack
 * once it reaches 40.
 */
package net.dalsavik.cosmicrpg.mob.ai.glacial;

import java.util.EnumSet;
import java.util.List;

import net.dalsavik.cosmicrpg.mob.base.BaseGlacialRpgMob;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * AI goal: swirl a frost vortex AoE around the mob. Deals damage + slowness.
 */
public class BlizzardVortexGoal extends class_1352 {

    private final BaseGlacialRpgMob mob;
    private final float vortexDamage;
    private final double radius;
    /**
     * Only method_6264 lowers this, and only on calls that pass its first check, so the countdown
     * pauses while method_6032 stays at method_6063.
     */
    private int cooldown = 0;
    private int vortexTicks = 0;

    public BlizzardVortexGoal(BaseGlacialRpgMob mob, float vortexDamage, double radius) {
        this.mob         = mob;
        this.vortexDamage = vortexDamage;
        this.radius       = radius;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // The 0.001f margin lets a float value just under method_6063 still count as full, so the
        // attack does not start.
        if (mob == null || mob.method_6032() >= mob.method_6063() - 0.001f) return false;
        if (cooldown > 0) { cooldown--; return false; }
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        // Squared distance is compared with radius² × 1.5, so radius 4 gives a limit of 24, a
        // reach of about 4.9, slightly beyond the radius itself.
        return mob.method_5858(target) <= radius * radius * 1.5;
    }

    @Override
    public void method_6269() {
        vortexTicks = 0;
        mob.setAttackState(1);
        mob.method_5942().method_6340();
        if (!mob.method_37908().method_8608()) {
            mob.method_37908().method_43128(
                null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                class_3417.field_14572, class_3419.field_15251,
                1.2f, 0.5f);
        }
    }

    @Override
    public boolean method_6266() {
        return vortexTicks < 40;
    }

    @Override
    public void method_6268() {
        vortexTicks++;

        // Swirling spiral particles
        if (mob.method_37908() instanceof class_3218 serverWorld) {
            for (int i = 0; i < 12; i++) {
                // i × π/6 spaces the 12 particles 30° apart around a full circle, and vortexTicks
                // × 0.3 turns the whole ring a little on each call.
                double angle = vortexTicks * 0.3 + i * (Math.PI / 6.0);
                // The spiral grows in 15 steps and then snaps back to the centre; with radius 6
                // and vortexTicks 20, 20 % 15 = 5 gives 5 × 0.4 = 2.0.
                double dist  = (vortexTicks % 15) * (radius / 15.0);
                double px = mob.method_23317() + Math.cos(angle) * dist;
                double pz = mob.method_23321() + Math.sin(angle) * dist;
                serverWorld.method_14199(class_2398.field_28013,
                    px, mob.method_23318() + 0.5 + Math.sin(angle) * 0.5, pz,
                    1, 0.05, 0.05, 0.05, 0.05);
            }
        }

        // Periodic damage wave
        if (vortexTicks % 8 == 0) {
            // This runs when vortexTicks is 8, 16, 24, 32 and 40, so a full 40-call run has five
            // waves. Each wave deals a quarter of vortexDamage, so an entity caught by all five
            // takes 1.25 × vortexDamage.
            List<class_1309> targets = mob.method_37908().method_8390(
                class_1309.class,
                mob.method_5829().method_1009(radius, 2.0, radius),
                e -> e != mob && e.method_5805() && !e.method_5722(mob)
            );
            for (class_1309 entity : targets) {
                entity.method_5643(mob.method_48923().method_48812(mob),
                    vortexDamage / 4.0f);
                entity.method_6092(new net.minecraft.class_1293(
                    net.minecraft.class_1294.field_5909, 60, 1));
                // This adds 40 to the current value instead of setting it, so repeated waves
                // stack.
                entity.method_32317(entity.method_32312() + 40); // freeze overlay
            }
        }

    }

    @Override
    public void method_6270() {
        mob.setAttackState(0);
        // The cooldown is set here, not on start, so its count begins only after the vortex ends.
        cooldown = 70 + mob.method_6051().method_43048(30);
        vortexTicks = 0;
    }
}
