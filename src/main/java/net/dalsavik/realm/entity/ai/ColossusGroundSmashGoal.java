/*
 * Drives a ground-pound attack for RuneColossusEntity as a timed animation. Once the cooldown is
 * spent and a living target is within 12 blocks while the attack state is 0, it sets attack state
 * 2, halts navigation and broadcasts a telegraph. Each tick then advances animationTicks. Until
 * tick 22 the colossus faces the target and server-side particles outline the blast ring. On tick
 * 22 the shockwave damages, launches and debuffs nearby entities, and on tick 48 method_6270
 * clears the telegraph, resets the attack state and sets a new cooldown. One telegraph id, built
 * from the entity id, ties the spawn to both cancels.
 */
package net.dalsavik.realm.entity.ai;

import java.util.EnumSet;
import java.util.List;

import net.dalsavik.realm.entity.RuneColossusEntity;
import net.dalsavik.spelltesting.network.SpellTelegraphNetwork;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Ground Smash AOE attack — a radial shockwave from the Colossus's position.
 * Telegraphs the blast radius with ground particles, then delivers
 * area-of-effect damage with knockback to all nearby entities.
 *
 * <h3>Balancing</h3>
 * <ul>
 *   <li>Damage: 32 max → 16 min at edge of effective range</li>
 *   <li>Radius: 12 blocks</li>
 *   <li>Knockback: radial outward push plus vertical launch</li>
 *   <li>Two status effect debuffs applied for 4 seconds</li>
 *   <li>Visuals: radial particle rings and layered impact sounds</li>
 * </ul>
 */
public class ColossusGroundSmashGoal extends class_1352 {
    private final RuneColossusEntity colossus;
    /**
     * Decremented only while method_6264 is polled, so the first smash cannot begin until 160 such
     * polls after construction; method_6270 reloads it after each attack.
     */
    private int cooldown = 160;
    /**
     * Ticks since method_6269; compared against IMPACT_TICK and TOTAL_DURATION to time the blast
     * and the end of the goal.
     */
    private int animationTicks = 0;

    /**
     * The blast lands on tick 22, leaving 26 ticks of recovery before the 48-tick end.
     */
    private static final int IMPACT_TICK = 22;
    private static final int TOTAL_DURATION = 48; // 2.4s
    /**
     * Within 3 blocks of horizontal distance the full maxDamage applies; beyond it, damage falls
     * off linearly until MAX_RADIUS.
     */
    private static final double INNER_RADIUS = 3.0;
    private static final double MAX_RADIUS = 12.0;

    public ColossusGroundSmashGoal(RuneColossusEntity colossus) {
        this.colossus = colossus;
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
        // 144 is MAX_RADIUS squared, so the attack only starts when the target could be caught in
        // the blast; requiring state 0 keeps it from starting while another attack state is set,
        // such as the melee goal's state 1.
        return distSq <= 144.0 && this.colossus.getAttackState() == 0;
    }

    /** Runs until the animation ends: the attack state set on start would fail method_6264's check. */
    @Override
    public boolean method_6266() {
        return animationTicks < TOTAL_DURATION;
    }

    @Override
    public void method_6269() {
        animationTicks = 0;
        colossus.setAttackState(2);
        // Halting navigation helps keep the impact centre, read from the colossus position at tick
        // 22, where the telegraph was placed.
        colossus.method_5942().method_6340();

        if (!colossus.method_37908().method_8608() && colossus.method_37908() instanceof class_3218 serverWorld) {
            // The cast to long must come before the shift, because shifting an int by 32 leaves it
            // unchanged. The entity id fills the high half and 2, the same value as this goal's
            // attack state, fills the low half; for example, id 5 gives 5·2^32 + 2. The impact and
            // method_6270 rebuild the identical value to cancel it.
            long telegraphId = ((long) colossus.method_5628() << 32) | 2L;
            // IMPACT_TICK is passed with the 12-block radius, the same tick count after which the
            // blast lands here.
            SpellTelegraphNetwork.broadcastTelegraphSpawn(
                    serverWorld, telegraphId,
                    colossus.method_23317(), colossus.method_23318(), colossus.method_23321(),
                    (float) MAX_RADIUS, IMPACT_TICK,
                    0x8A2BE2, "Ground Smash"
            );
        }
    }

    @Override
    public void method_6268() {
        animationTicks++;

        class_1309 target = this.colossus.method_5968();
        // The head tracks the target only during wind-up; from the impact onward it stops being
        // turned.
        if (target != null && animationTicks < IMPACT_TICK) {
            this.colossus.method_5988().method_6226(target, 30.0f, 30.0f);
        }

        // Telegraph ground particles
        if (!this.colossus.method_37908().method_8608() && animationTicks < IMPACT_TICK) {
            class_3218 world = (class_3218) colossus.method_37908();
            double x = colossus.method_23317();
            double y = colossus.method_23318() + 0.15;
            double z = colossus.method_23321();

            // Central burst
            world.method_14199(class_2398.field_11215, x, y, z,
                    15, 1.5, 0.5, 1.5, 0.2);

            // Ring preview at the full blast radius
            int ringPoints = 32;
            for (int i = 0; i < ringPoints; i++) {
                // 32 points spaced 11.25° apart trace the full 12-block circle.
                double angle = 2.0 * Math.PI * i / ringPoints;
                double px = x + Math.cos(angle) * MAX_RADIUS;
                double pz = z + Math.sin(angle) * MAX_RADIUS;
                world.method_14199(class_2398.field_11214, px, y, pz,
                        1, 0.0, 0.0, 0.0, 0.0);
            }
        }

        // Execute the groundpound
        if (animationTicks == IMPACT_TICK) {
            executeShockwaveImpact();
        }

        // Ending from inside the tick resets the attack state and cooldown on tick 48 itself.
        if (animationTicks >= TOTAL_DURATION) {
            method_6270();
        }
    }

    /**
     * Runs once, on the impact tick and only on the server: it cancels the telegraph, plays sounds
     * and particles, then hurts every entity that passes the filter below and lies within 12
     * horizontal blocks.
     */
    private void executeShockwaveImpact() {
        class_1937 world = colossus.method_37908();
        if (world.method_8608()) return;
        class_3218 serverWorld = (class_3218) world;

        // Dismiss telegraph
        long telegraphId = ((long) colossus.method_5628() << 32) | 2L;
        SpellTelegraphNetwork.broadcastTelegraphCancel(serverWorld, telegraphId);

        double cx = colossus.method_23317();
        double cy = colossus.method_23318();
        double cz = colossus.method_23321();

        // === IMPACT AUDIO ===
        world.method_43128(null, cx, cy, cz,
                class_3417.field_15152,
                class_3419.field_15251, 2.5f, 0.6f);
        world.method_43128(null, cx, cy, cz,
                class_3417.field_14833,
                class_3419.field_15251, 2.0f, 0.5f);
        world.method_43128(null, cx, cy, cz,
                class_3417.field_38830,
                class_3419.field_15251, 1.8f, 0.8f);

        // === RADIAL PARTICLE BURST ===
        // Expanding ground ring
        for (double r = 1.5; r <= MAX_RADIUS - 3.5; r += 1.2) {
            int particleCount = (int) (r * 16);
            for (int i = 0; i < particleCount; i++) {
                double angle = 2.0 * Math.PI / particleCount * i;
                double px = cx + r * Math.cos(angle);
                double pz = cz + r * Math.sin(angle);
                serverWorld.method_14199(class_2398.field_17430,
                        px, cy + 0.1, pz, 1, 0.0, 0.05, 0.0, 0.02);
                serverWorld.method_14199(new class_2388(
                                class_2398.field_11217, class_2246.field_10340.method_9564()),
                        px, cy + 0.1, pz, 2, 0.1, 0.2, 0.1, 0.15);
            }
        }

        // Plume at center
        serverWorld.method_14199(class_2398.field_11221,
                cx, cy + 0.5, cz, 2, 0.5, 0.2, 0.5, 0.0);

        // === AOE DAMAGE ===
        class_238 aoeBox = class_238.method_30048(colossus.method_19538(), MAX_RADIUS * 2, 6.0, MAX_RADIUS * 2);
        List<class_1309> victims = world.method_8390(class_1309.class, aoeBox,
                entity -> entity != colossus && entity.method_5805() && !colossus.method_5722(entity));

        class_1282 shockwaveDamage = colossus.method_48923().method_48812(colossus);
        // Enraged: damage goes from 32 to 41.6 at most and from 16 to 20.8 at the edge, knockback
        // is ×1.25, and the vertical launch rises from 0.85 to 1.05.
        float dmgMult = colossus.isEnraged() ? 1.30f : 1.0f;
        float kbMult  = colossus.isEnraged() ? 1.25f : 1.0f;
        float maxDamage = 32.0f * dmgMult;
        float minDamage = 16.0f * dmgMult;   // damage at the edge
        double verticalLaunch = colossus.isEnraged() ? 1.05 : 0.85;

        for (class_1309 victim : victims) {
            // The vertical offset is zeroed so height differences inside the box neither reduce
            // damage nor tilt the push.
            class_243 diff = victim.method_19538().method_1020(colossus.method_19538())
                    .method_18805(1, 0, 1); // Horizontal only
            double dist = diff.method_1033();

            if (dist <= MAX_RADIUS) {
                // Scale damage: max at INNER_RADIUS, linear dropoff to minDamage at MAX_RADIUS
                float damage;
                if (dist <= INNER_RADIUS) {
                    damage = maxDamage;
                } else {
                    // Worked example: at 7.5 blocks, fraction = (7.5 - 3) / 9 = 0.5, so damage =
                    // 32 - 0.5 × 16 = 24, or 31.2 when enraged.
                    float fraction = (float) ((dist - INNER_RADIUS) / (MAX_RADIUS - INNER_RADIUS));
                    damage = maxDamage - fraction * (maxDamage - minDamage);
                }
                victim.method_5643(shockwaveDamage, damage);

                // Radial outward launch with strong vertical component
                class_243 dir = dist > 0.001 ? diff.method_1029() : new class_243(1, 0, 0);
                // Dividing by MAX_RADIUS + 3 leaves some push at the edge: 1.8 at the centre and
                // 1.8 × (1 - 12/15) = 0.36 at 12 blocks, before kbMult.
                double hSpeed = 1.8 * (1.0 - dist / (MAX_RADIUS + 3.0)) * kbMult;
                victim.method_5762(dir.field_1352 * hSpeed, verticalLaunch, dir.field_1350 * hSpeed);
                victim.field_6037 = true;

                // Debuffs for 4 seconds
                victim.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                victim.method_6092(new class_1293(class_1294.field_5911, 80, 0));
            }
        }
    }

    @Override
    public void method_6270() {
        // Cancel telegraph if still active
        if (!this.colossus.method_37908().method_8608() &&
                colossus.method_37908() instanceof class_3218 serverWorld) {
            long telegraphId = ((long) colossus.method_5628() << 32) | 2L;
            SpellTelegraphNetwork.broadcastTelegraphCancel(serverWorld, telegraphId);
        }
        // Back to 0 so this or another attack goal can pass its start check again.
        this.colossus.setAttackState(0);
        // The base is 100 when enraged or 160 otherwise, plus method_43048 with bound 60 or 80, so
        // enraged smashes return sooner.
        this.cooldown = colossus.isEnraged() ? 100 + colossus.method_6051().method_43048(60) : 160 + colossus.method_6051().method_43048(80);
    }
}
