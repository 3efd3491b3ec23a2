/*
 * Tracks how long each player has been in darkness and turns that count into escalating feedback:
 * sounds and particles in a first stage, more sounds and a periodic class_1294.field_5909 effect
 * in a second, then repeated damage strikes once a third threshold is passed. Both maps are static
 * and keyed by player UUID, so state survives between calls and is shared by every caller. A
 * caller feeds each player into either tickPlayerInDarkness, which raises the count, or
 * tickPlayerInLight, which lowers it. clearPlayer drops both entries.
 */
package net.dalsavik.darkness.paranoia;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.darkness.config.DarknessConfig;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ParanoiaManager {
    /**
     * Exposure counter per player: each darkness call adds 1, each light call subtracts 4 down to
     * 0, and a missing entry reads as 0.
     */
    private static final Map<UUID, Integer> EXPOSURE_TICKS = new ConcurrentHashMap<>();
    /**
     * Holds the method_8510 value recorded at a player's last strike; a missing entry counts as 0,
     * so the first strike waits only until that value reaches the attack interval.
     */
    private static final Map<UUID, Long> LAST_GRUE_ATTACK = new ConcurrentHashMap<>();

    public static int getExposureTicks(UUID uuid) {
        return EXPOSURE_TICKS.getOrDefault(uuid, 0);
    }

    public static void clearPlayer(UUID uuid) {
        EXPOSURE_TICKS.remove(uuid);
        LAST_GRUE_ATTACK.remove(uuid);
    }

    public static void tickPlayerInLight(class_3222 player) {
        UUID uuid = player.method_5667();
        int current = EXPOSURE_TICKS.getOrDefault(uuid, 0);
        // Decays four times faster than it grows, so the counter only falls while it is positive
        // and never goes below zero: 10 becomes 6, and 3 becomes 0.
        if (current > 0) {
            EXPOSURE_TICKS.put(uuid, Math.max(0, current - 4));
        }
    }

    public static void tickPlayerInDarkness(class_3222 player, class_3218 world, DarknessConfig config) {
        if (!config.enableParanoia) {
            return;
        }

        UUID uuid = player.method_5667();
        // The counter rises before any threshold is checked, so the first darkness call already
        // counts as exposure 1.
        int exposure = EXPOSURE_TICKS.getOrDefault(uuid, 0) + 1;
        EXPOSURE_TICKS.put(uuid, exposure);

        // Each threshold is its config seconds value times 20, compared against the call count;
        // for example, paranoiaStage1Seconds = 10 gives 200.
        int stage1Ticks = config.paranoiaStage1Seconds * 20;
        int stage2Ticks = config.paranoiaStage2Seconds * 20;
        int grueTicks = config.grueAttackSeconds * 20;

        // The stages are exclusive ranges. If stage2Ticks is not above stage1Ticks, this branch
        // can never run, so the division below always has a positive divisor.
        if (exposure >= stage1Ticks && exposure < stage2Ticks) {
            if (exposure % 30 == 0) {
                // The ratio grows across stage one and raises the pitch. With thresholds 200 and
                // 600 at exposure 400, the ratio is 0.5 and the pitch is 0.85 + 0.20 = 1.05.
                float fearRatio = (float) (exposure - stage1Ticks) / (stage2Ticks - stage1Ticks);
                float pitch = 0.85f + fearRatio * 0.40f;
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_38068, class_3419.field_15256, 0.75f, pitch);
            }

            // Besides the fixed 30-call beat, an extra sound plays whenever this draw out of 140
            // comes up zero.
            if (world.method_8409().method_43048(140) == 0) {
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14564.comp_349(), class_3419.field_15256, 0.60f, 0.90f);
            }
        } else if (exposure >= stage2Ticks && exposure < grueTicks) {
            // Stage two layers several cadences: a sound every 20 calls, an offset sound every 40,
            // particles every 10, and the class_1294.field_5909 effect every 60.
            if (exposure % 20 == 0) {
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_38068, class_3419.field_15256, 0.95f, 1.35f);
            }

            if (exposure % 40 == 0) {
                // Subtracting 0.5 centres each draw on zero, and multiplying by 6.0 lets the
                // sound's origin shift up to 3 blocks either way on x and z.
                world.method_43128(null, player.method_23317() + (world.method_8409().method_43058() - 0.5) * 6.0, player.method_23318(),
                        player.method_23321() + (world.method_8409().method_43058() - 0.5) * 6.0,
                        class_3417.field_14760, class_3419.field_15256, 0.80f, 0.60f);
            }

            if (exposure % 10 == 0) {
                double ox = (world.method_8409().method_43058() - 0.5) * 2.5;
                double oz = (world.method_8409().method_43058() - 0.5) * 2.5;
                world.method_14166(player, class_2398.field_11233, false,
                        player.method_23317() + ox, player.method_23318() + 0.8, player.method_23321() + oz, 2, 0.2, 0.2, 0.2, 0.02);
            }

            if (exposure % 60 == 0) {
                player.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, false, false));
            }
        } else if (exposure >= grueTicks && config.enableGrueDamage) {
            // This branch needs enableGrueDamage; with it off, exposure beyond grueTicks matches
            // no branch and nothing happens.
            long now = world.method_8510();
            long lastAttack = LAST_GRUE_ATTACK.getOrDefault(uuid, 0L);
            long attackInterval = config.grueAttackIntervalSeconds * 20L;

            // With grueAttackIntervalSeconds = 5 the interval is 100: after a strike at 1000, a
            // call at 1050 does nothing, and one at 1100 strikes again.
            if (now - lastAttack >= attackInterval) {
                // The time is recorded before the strike's effects run, so the interval starts at
                // this strike.
                LAST_GRUE_ATTACK.put(uuid, now);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14729, class_3419.field_15251, 1.20f, 0.65f);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_38064, class_3419.field_15251, 1.0f, 0.80f);

                world.method_14199(class_2398.field_11227, 
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 
                        2, 0.3, 0.3, 0.3, 0.0);
                world.method_14199(class_2398.field_11237,
                        player.method_23317(), player.method_23318() + 0.8, player.method_23321(),
                        15, 0.5, 0.5, 0.5, 0.05);
                
                // The knockback direction is randomised on x and z within ±0.35, while the
                // strength stays fixed at 0.45.
                double kx = ((world.method_8409().method_43058() - 0.5) * 0.7);
                double kz = ((world.method_8409().method_43058() - 0.5) * 0.7);
                player.method_6005(0.45, kx, kz);
                
                player.method_5643(world.method_48963().method_48830(), config.grueDamageAmount);
                player.method_7353(class_2561.method_43470("Something strikes you violently from the shadows! Seek light immediately!")
                        .method_27692(class_124.field_1061), true);
            }
        }
    }

}
