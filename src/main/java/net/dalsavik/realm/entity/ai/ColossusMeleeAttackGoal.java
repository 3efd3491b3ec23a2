/*
 * Drives a timed forward cleave for RuneColossusEntity. When the cooldown is spent and a living
 * target is within 4.5 blocks while the attack state is 0, it sets attack state 1 and halts
 * navigation. Each tick advances animationTicks. Before tick 14 the colossus faces the target, and
 * on tick 14 the server damages and shoves entities inside a 120° arc ahead of it. On tick 24,
 * method_6270 resets the attack state and sets the next cooldown from intervalTicks, or from 28
 * when enraged.
 */
package net.dalsavik.realm.entity.ai;

import java.util.EnumSet;
import java.util.List;

import net.dalsavik.realm.entity.RuneColossusEntity;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Close-range melee attack — a sweeping arc cleave in front of the Colossus.
 *
 * <p>Activation range is 4.5 blocks. The arc is 120° (60° each side)
 * with a 4.5-block reach. The current target takes full damage, other
 * entities in the arc take 60%.</p>
 */
public class ColossusMeleeAttackGoal extends class_1352 {
    private final RuneColossusEntity colossus;
    private final double speed;
    private final int intervalTicks;
    /**
     * Starts at 0, so the first cleave can begin as soon as a target is in range; it is
     * decremented only while method_6264 is polled.
     */
    private int cooldown = 0;
    private int animationTicks = 0;

    /**
     * The hit lands on tick 14, followed by 10 ticks of recovery before the 24-tick end.
     */
    private static final int HIT_TICK = 14;
    private static final int TOTAL_DURATION = 24;
    /** Activation distance and arc reach in blocks. */
    private static final double CLEAVE_RANGE = 4.5;
    /** Half-arc: 60° each side of forward = 120° total sweep. */
    private static final double HALF_CONE_ANGLE_COS = Math.cos(Math.toRadians(60.0));

    public ColossusMeleeAttackGoal(RuneColossusEntity colossus, double speed, int intervalTicks) {
        this.colossus = colossus;
        this.speed = speed;
        this.intervalTicks = intervalTicks;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        class_1309 target = this.colossus.method_5968();
        if (target == null || !target.method_5805()) return false;
        double distSq = this.colossus.method_5858(target);
        // This compares squared distance against 4.5² = 20.25, avoiding a square root.
        return distSq <= (CLEAVE_RANGE * CLEAVE_RANGE) && this.colossus.getAttackState() == 0;
    }

    /** Runs until the animation ends: the attack state set on start would fail method_6264's check. */
    @Override
    public boolean method_6266() {
        return animationTicks < TOTAL_DURATION;
    }

    @Override
    public void method_6269() {
        animationTicks = 0;
        colossus.setAttackState(1);
        colossus.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        animationTicks++;
        class_1309 target = this.colossus.method_5968();
        // Aim tracks the target only until the hit, so the arc direction is fixed by where the
        // colossus faces on tick 14.
        if (target != null && animationTicks < HIT_TICK) {
            this.colossus.method_5988().method_6226(target, 30.0f, 30.0f);
        }
        if (animationTicks == HIT_TICK) {
            executeMeleeCleave();
        }
        if (animationTicks >= TOTAL_DURATION) {
            method_6270();
        }
    }

    private void executeMeleeCleave() {
        class_1937 world = colossus.method_37908();
        if (world.method_8608()) return;
        class_3218 serverWorld = (class_3218) world;

        class_243 bossPos = colossus.method_19538();
        // Flattening and renormalising the look vector stops pitch from shortening the forward
        // direction or skewing the arc test.
        class_243 lookDir = colossus.method_5828(1.0f).method_18805(1, 0, 1).method_1029();

        float baseDmg = 22.0f;
        if (colossus.isEnraged()) baseDmg *= 1.30f;
        // The primary target takes 22 (28.6 enraged); others take 60% of that, 13.2 (17.16
        // enraged).
        float secondaryDmg = baseDmg * 0.6f;
        class_1282 damageSource = colossus.method_48923().method_48812(colossus);

        // Audio
        world.method_43128(null, colossus.method_23317(), colossus.method_23318(), colossus.method_23321(),
                class_3417.field_14649, class_3419.field_15251, 1.8f, 0.8f);
        world.method_43128(null, colossus.method_23317(), colossus.method_23318(), colossus.method_23321(),
                class_3417.field_14706, class_3419.field_15251, 1.5f, 0.7f);

        // Particles in front of colossus
        double sweepDist = 2.5;
        double px = bossPos.field_1352 + lookDir.field_1352 * sweepDist;
        double py = bossPos.field_1351 + 1.5;
        double pz = bossPos.field_1350 + lookDir.field_1350 * sweepDist;
        serverWorld.method_14199(class_2398.field_11227, px, py, pz,
                3, 0.5, 0.2, 0.5, 0.0);
        serverWorld.method_14199(class_2398.field_11205, px, py, pz,
                15, 0.8, 0.5, 0.8, 0.2);

        // Find victims in arc box centered 2 blocks forward
        class_238 cleaveBox = class_238.method_30048(
                bossPos.method_1019(lookDir.method_1021(2.0)),
                CLEAVE_RANGE * 2, 4.0, CLEAVE_RANGE * 2
        );
        List<class_1309> victims = world.method_8390(class_1309.class, cleaveBox,
                entity -> entity != colossus && entity.method_5805() && !colossus.method_5722(entity));

        class_1309 primaryTarget = colossus.method_5968();

        for (class_1309 victim : victims) {
            class_243 toVictim = victim.method_19538().method_1020(bossPos).method_18805(1, 0, 1);
            double dist = toVictim.method_1033();

            // Entities at the colossus's own horizontal position are skipped, since their
            // direction cannot be normalised.
            if (dist > CLEAVE_RANGE || dist < 0.001) continue;

            class_243 toVictimNorm = toVictim.method_1029();
            double dot = lookDir.method_1026(toVictimNorm);

            // Example: a victim 3 blocks ahead and 3 to the side is 45° off, with dot ≈ 0.71, and
            // is hit; one directly beside gives dot 0 and is missed.
            if (dot >= HALF_CONE_ANGLE_COS) {
                boolean isPrimary = (victim == primaryTarget);
                float damage = isPrimary ? baseDmg : secondaryDmg;
                victim.method_5643(damageSource, damage);

                double kbForce = 1.2;
                // Knockback follows the facing rather than each victim's direction, so every
                // entity hit is pushed the same way: 1.2 horizontally and 0.35 up.
                victim.method_5762(lookDir.field_1352 * kbForce, 0.35, lookDir.field_1350 * kbForce);
                victim.field_6037 = true;
            }
        }
    }

    @Override
    public void method_6270() {
        this.colossus.setAttackState(0);
        // Fixed shorter interval when enraged
        int baseCd = colossus.isEnraged() ? 28 : intervalTicks;
        // Adds an offset from method_43048 with bound 10 to the base, so consecutive cleaves are
        // not evenly spaced.
        this.cooldown = baseCd + colossus.method_6051().method_43048(10);
    }
}
