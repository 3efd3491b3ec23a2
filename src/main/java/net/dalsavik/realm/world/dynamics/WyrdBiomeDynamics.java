package net.dalsavik.realm.world.dynamics;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.realm.block.ModBlocks;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_6880;

/**
 * The Wyrd — behavioural dynamics per biome.
 *
 *   - For every living, non-spectator player in the Wyrd, identify their biome
 *     from the biome registry key, and apply that biome's effect.
 *   - Per-player counters live in a ConcurrentHashMap<UUID, PlayerWyrdState>
 *     so multiple players don't interfere; entries are dropped on disconnect.
 */
public class WyrdBiomeDynamics {

    // Per-player state — rolling counters.
    private static class PlayerWyrdState {
        int staticChargeTicks = 0;    // Verdigris copper-leaf zap counter
        int sandStillTicks = 0;       // Ferrite Dunes standing-still counter
    }

    private static final Map<UUID, PlayerWyrdState> PLAYER_STATES = new ConcurrentHashMap<>();

    // Register cleanup: when a player disconnects, drop their state.
    static {
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Both the handler and its player field are checked, so a connection without a player
            // does not throw. The removal uses the same UUID key as tickWorld.
            if (handler != null && handler.field_14140 != null) {
                PLAYER_STATES.remove(handler.field_14140.method_5667());
            }
        });
    }

    /**
     * Applies the biome dynamics to every living, non-spectator player when
     * the given world is The Wyrd.
     */
    public static void tickWorld(class_3218 world) {
        // Outside the Wyrd nothing runs, so counters stay frozen rather than reset until the
        // player returns.
        if (!world.method_27983().equals(ModDimensions.THE_WYRD_KEY)) return;

        for (class_3222 player : world.method_18456()) {
            // Spectators and dead players are skipped before their state is touched, so their
            // counters keep their last values.
            if (player.method_7325() || !player.method_5805()) continue;

            class_2338 pos = player.method_24515();
            class_6880<class_1959> biomeEntry = world.method_23753(pos);
            // Only the path of the biome key is matched and the namespace is dropped, so a biome
            // from any namespace with one of these paths gets the same behaviour. A biome entry
            // without a registry key yields "", which goes to the default branch and clears both
            // counters.
            String biomePath = biomeEntry.method_40230()
                .map(k -> k.method_29177().method_12832())
                .orElse("");

            // Entries are created here on first use and removed only on disconnect, so a player
            // who leaves the Wyrd keeps their counters, and a reconnecting player starts again
            // from zero.
            PlayerWyrdState state = PLAYER_STATES
                .computeIfAbsent(player.method_5667(), k -> new PlayerWyrdState());

            class_243 vel = player.method_18798();
            // Horizontal speed only; vertical motion is ignored. Example: X 0.3 and Z 0.4 give
            // 0.5.
            double hSpeed = Math.sqrt(vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350);

            switch (biomePath) {
                case "wyrd_ferrum_flats" -> tickFerrumFlats(world, player, vel, hSpeed);
                case "wyrd_verdigris_arbor" -> tickVerdigrisArbor(world, player, pos, state, vel, hSpeed);
                case "wyrd_quicksilver_basin" -> tickQuicksilverBasin(world, player, pos, vel);
                case "wyrd_corrosion_slaglands" -> tickCorrosionSlaglands(world, player, pos);
                case "wyrd_foundry_crags" -> tickFoundryCrags(world, player, pos, vel);
                case "wyrd_needle_highgrounds" -> tickNeedleHighgrounds(world, player, pos, vel);
                case "wyrd_adamantine_vaults" -> tickAdamantineVaults(world, player, pos);
                case "wyrd_magma_caldera" -> tickMagmaCaldera(world, player, pos, vel);
                case "wyrd_antichamber" -> tickAntichamber(world, player, hSpeed);
                case "wyrd_deepsilver_abyss" -> tickDeepsilverAbyss(world, player, pos, vel);
                case "wyrd_ferrite_dunes" -> tickFerriteDunes(world, player, pos, state, vel, hSpeed);
                case "wyrd_redstone_rigs" -> tickRedstoneRigs(world, player, pos, vel);
                case "wyrd_calcified_boneyards" -> tickCalcifiedBoneyards(world, player, pos);
                case "wyrd_obsidian_vaults" -> tickObsidianVaults(world, player, pos);
                case "wyrd_gilded_spires" -> tickGildedSpires(world, player, pos);
                default -> {
                    // Reset any per-biome state we might have been accumulating
                    state.staticChargeTicks = 0;
                    // Only unlisted biomes clear both counters here. The named handlers each
                    // manage their own counter.
                    state.sandStillTicks = 0;
                }
            }
        }
    }

    // ======================================================================
    // #1 FERRUM FLATS — sprint momentum boost, sneak slowdown
    // ======================================================================

    private static void tickFerrumFlats(class_3218 world, class_3222 player, class_243 vel, double hSpeed) {
        // Only active when the player is on the ground
        if (!player.method_24828()) return;

        if (player.method_5624() && hSpeed > 0.08) {
            // Momentum boost: 3.5% per tick, only below the speed cap so
            // players don't accelerate indefinitely.
            double cap = 0.6;
            // The cap is checked before the boost is applied, so speed can pass it by one step.
            // For example, 0.59 becomes about 0.611, and the highest possible result is 0.6 ×
            // 1.035 = 0.621.
            if (hSpeed < cap) {
                player.method_18800(vel.field_1352 * 1.035, vel.field_1351, vel.field_1350 * 1.035);
                // Every velocity write in this class is followed by this flag, so the changed
                // motion is sent to the player's client. Without it the client keeps its own
                // motion and the push is lost.
                player.field_6037 = true;
            }
            // Occasional dust trail while sprinting on flats
            if (player.field_6012 % 4 == 0) {
                world.method_14199(class_2398.field_11205,
                    player.method_23317(), player.method_23318() + 0.1, player.method_23321(),
                    2, 0.2, 0.05, 0.2, 0.02);
            }
        } else if (player.method_5715() && hSpeed > 0.12) {
            // Sneaking slows the player and makes a faint slide noise.
            player.method_18800(vel.field_1352 * 0.72, vel.field_1351, vel.field_1350 * 0.72);
            player.field_6037 = true;
            world.method_14199(class_2398.field_29644,
                player.method_23317(), player.method_23318() + 0.1, player.method_23321(),
                4, 0.2, 0.05, 0.2, 0.06);
            if (player.field_6012 % 4 == 0) {
                player.method_17356(class_3417.field_16865,
                    class_3419.field_15248, 0.35f, 1.8f);
            }
        }
    }

    // ======================================================================
    // #2 VERDIGRIS ARBOR — copper-leaf static discharge zap
    // Standing still on copper or leaves for 60 ticks builds a charge that
    // releases as a spark burst and knocks the player in a random direction.
    // ======================================================================

    private static void tickVerdigrisArbor(class_3218 world, class_3222 player, class_2338 pos,
                                           PlayerWyrdState state, class_243 vel, double hSpeed) {
        class_2680 below = world.method_8320(pos.method_10074());
        // Matches anything in the block tag plus five individual blocks. Any one of them counts as
        // canopy.
        boolean onCopperOrLeaves = below.method_26164(class_3481.field_15503)
            || below.method_27852(class_2246.field_27119)
            || below.method_27852(class_2246.field_27118)
            || below.method_27852(class_2246.field_27117)
            || below.method_27852(class_2246.field_27116)
            || below.method_27852(class_2246.field_27124);

        if (onCopperOrLeaves) {
            // Passive effect while standing on the canopy
            player.method_6092(new class_1293(
                class_1294.field_5913, 30, 1, true, false, false));

            // Hold still = build charge
            if (hSpeed < 0.03 && player.method_24828()) {
                state.staticChargeTicks++;
                // The count resets to 0 at 60. Because the sparkle branch is an else-if, sparkles
                // and the charging sound happen at 15, 30 and 45, and tick 60 gives only the zap.
                if (state.staticChargeTicks >= 60) {
                    // Zap!
                    state.staticChargeTicks = 0;
                    world.method_14199(class_2398.field_29644,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                        14, 0.4, 0.5, 0.4, 0.15);
                    player.method_17356(class_3417.field_26963,
                        class_3419.field_15248, 0.8f, 1.8f);
                    player.method_17356(class_3417.field_14865,
                        class_3419.field_15248, 0.4f, 2.0f);
                    // Knock the player in a random direction
                    player.method_6005(0.65, Math.random() - 0.5, Math.random() - 0.5);
                    player.field_6037 = true;
                } else if (state.staticChargeTicks % 15 == 0) {
                    // Charging sparkles
                    world.method_14199(class_2398.field_29644,
                        player.method_23317(), player.method_23318() + 0.8, player.method_23321(),
                        2, 0.2, 0.3, 0.2, 0.05);
                    player.method_17356(class_3417.field_26961,
                        class_3419.field_15248, 0.35f, 1.6f);
                }
            } else {
                // Moving — charge resets; sprint-jumping leaves a particle trail
                state.staticChargeTicks = 0;
                // This only runs when the player is sprinting and airborne, so a normal walk
                // leaves no trail.
                if (player.method_5624() && !player.method_24828()) {
                    world.method_14199(class_2398.field_29645,
                        player.method_23317(), player.method_23318(), player.method_23321(),
                        1, 0.1, 0.1, 0.1, 0.01);
                }
            }
        } else {
            state.staticChargeTicks = 0;
        }
    }

    // ======================================================================
    // #3 QUICKSILVER BASIN — impact bounce (bigger fall = bigger bounce)
    // Falling more than 1.5 blocks into the fluid launches the player upward.
    // ======================================================================

    private static void tickQuicksilverBasin(class_3218 world, class_3222 player, class_2338 pos, class_243 vel) {
        // If the player is in water or at a still fluid surface and has fallen
        // more than 1.5 blocks, launch them upward proportional to their fall.
        boolean inWater = player.method_5799();
        // Also checks the fluid one block below, so standing on top of the surface counts, not
        // only being inside the fluid.
        boolean surfaceWater = world.method_8316(pos).method_15771()
            || world.method_8316(pos.method_10074()).method_15771();
        if (inWater || surfaceWater) {
            if (player.field_6017 > 1.5f) {
                // Example: a 2-block fall gives 2 × 0.22 + 0.5 = 0.94 upward. A fall of about 3.64
                // blocks or more reaches the 1.3 cap.
                double bounce = Math.min(1.3, player.field_6017 * 0.22 + 0.5);
                // Fall distance is cleared before the launch, so the bounce fires once per fall
                // and does not fire again on the next tick while the player is still in the fluid.
                player.field_6017 = 0.0f;
                player.method_18800(vel.field_1352, bounce, vel.field_1350);
                player.field_6037 = true;
                world.method_8396(null, player.method_24515(),
                    class_3417.field_14560,
                    class_3419.field_15248, 0.8f, 1.3f);
                world.method_14199(class_2398.field_11202,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    8, 0.3, 0.2, 0.3, 0.1);
            }
            // Swim boost: sprinting at the surface speeds up and lifts the player
            if (player.method_5624() && !player.method_5869()) {
                // Sprinting raises the upward speed to at least 0.32 while the player is not
                // submerged, which keeps them at the surface.
                player.method_18800(vel.field_1352 * 1.05, Math.max(vel.field_1351, 0.32), vel.field_1350 * 1.05);
                player.field_6037 = true;
                world.method_14199(class_2398.field_11202,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    4, 0.2, 0.1, 0.2, 0.05);
            }
            // Submerged = slowed descent (heavy fluid)
            if (player.method_5869()) {
                // Adds 0.045 upward on every submerged tick, which slows sinking.
                player.method_18800(vel.field_1352, vel.field_1351 + 0.045, vel.field_1350);
                player.field_6037 = true;
            }
        }
    }

    // ======================================================================
    // #4 CORROSION SLAGLANDS — acid bubble bursts
    // Sprinting across slag floors sometimes bursts acid bubbles that briefly
    // debuff the player.
    // ======================================================================

    private static void tickCorrosionSlaglands(class_3218 world, class_3222 player, class_2338 pos) {
        if (!player.method_24828() || !player.method_5624()) return;
        // Checked every 20 ticks with a 35% chance
        class_2680 below = world.method_8320(pos.method_10074());
        if ((below.method_27852(class_2246.field_22091) || below.method_27852(class_2246.field_23869) || below.method_27852(class_2246.field_10092) || below.method_27852(class_2246.field_10515))
            && player.field_6012 % 20 == 0
            && world.method_8409().method_43057() < 0.35f) {
            world.method_14199(class_2398.field_11216,
                player.method_23317(), player.method_23318() + 0.1, player.method_23321(), 6, 0.3, 0.1, 0.3, 0.02);
            world.method_14199(class_2398.field_11251,
                player.method_23317(), player.method_23318() + 0.1, player.method_23321(), 8, 0.3, 0.1, 0.3, 0.05);
            player.method_17356(class_3417.field_21867,
                class_3419.field_15248, 0.6f, 0.8f);
            player.method_17356(class_3417.field_15102,
                class_3419.field_15248, 0.4f, 1.2f);
            // Short debuffs as the acid burn
            player.method_6092(new class_1293(
                class_1294.field_5909, 40, 0, false, false, false));
            player.method_6092(new class_1293(
                class_1294.field_5903, 50, 0, false, false, false));
        }
    }

    // ======================================================================
    // #5 FOUNDRY CRAGS — heat-vent launch
    // A vent block up to 5 blocks below launches the player upward, and a
    // periodic smelt cycle applies a short effect.
    // ======================================================================

    private static void tickFoundryCrags(class_3218 world, class_3222 player, class_2338 pos, class_243 vel) {
        // Look at the 5 blocks below for a vent block
        if (vel.field_1351 < 0.2) {
            for (int dy = 1; dy <= 5; dy++) {
                class_2680 s = world.method_8320(pos.method_10087(dy));
                if (s.method_27852(class_2246.field_10164) || s.method_27852(class_2246.field_10092)) {
                    // Launch!
                    player.method_18800(vel.field_1352, 1.15, vel.field_1350);
                    player.field_6037 = true;
                    player.field_6017 = 0.0f;
                    world.method_14199(class_2398.field_17430,
                        player.method_23317(), player.method_23318(), player.method_23321(), 5, 0.2, 0.4, 0.2, 0.04);
                    world.method_14199(class_2398.field_11239,
                        player.method_23317(), player.method_23318(), player.method_23321(), 2, 0.2, 0.2, 0.2, 0.05);
                    player.method_17356(class_3417.field_19198,
                        class_3419.field_15248, 0.4f, 0.7f);
                    // Only the nearest vent block matters, and the launch is applied once even
                    // when several vent blocks are stacked below.
                    break;
                }
            }
        }
        // Active smelt cycle: the first 300 ticks of every 1200
        if ((world.method_8510() % 1200) < 300) {
            player.method_6092(new class_1293(
                class_1294.field_5918, 40, 0, true, false, false));
            if (player.field_6012 % 10 == 0) {
                world.method_14199(class_2398.field_11251,
                    player.method_23317(), player.method_23318() + 0.1, player.method_23321(),
                    2, 0.3, 0.1, 0.3, 0.02);
            }
        }
    }

    // ======================================================================
    // #6 NEEDLE HIGHGROUNDS — high-altitude effects + glide drift
    // At Y 100 and above the player gets two short effects, and while falling
    // drifts along the direction they are looking.
    // ======================================================================

    private static void tickNeedleHighgrounds(class_3218 world, class_3222 player, class_2338 pos, class_243 vel) {
        // Both effects lapse 30 ticks after the player drops below Y 100, because nothing renews
        // them there.
        if (pos.method_10264() >= 100) {
            player.method_6092(new class_1293(
                class_1294.field_5906, 30, 0, true, false, false));
            player.method_6092(new class_1293(
                class_1294.field_5913, 30, 1, true, false, false));
            // While falling, drift along the look direction
            if (!player.method_24828() && vel.field_1351 < 0) {
                class_243 rot = player.method_5720();
                // Only the horizontal parts of the look vector are used. For example, looking
                // straight along +X adds 0.025 to X speed on every falling tick.
                player.method_18800(vel.field_1352 + rot.field_1352 * 0.025, vel.field_1351, vel.field_1350 + rot.field_1350 * 0.025);
                player.field_6037 = true;
                if (player.field_6012 % 5 == 0) {
                    world.method_14199(class_2398.field_29643,
                        player.method_23317(), player.method_23318(), player.method_23321(), 1, 0.1, 0.1, 0.1, 0.01);
                }
            }
        }
    }

    // ======================================================================
    // #7 ADAMANTINE VAULTS — light-level aura
    // At light level 8 or more the player gets a lasting effect; particles
    // pulse around them.
    // ======================================================================

    private static void tickAdamantineVaults(class_3218 world, class_3222 player, class_2338 pos) {
        int light = world.method_22339(pos);
        // Light is read at the player's own block position, not the block below.
        if (light >= 8) {
            // The 120-tick duration is renewed every tick the light is 8 or more, so the effect
            // lasts 120 ticks after the player leaves the light.
            player.method_6092(new class_1293(
                class_1294.field_5925, 120, 0, true, false, false));
        }
        // Visual heartbeat
        if (player.field_6012 % 8 == 0) {
            world.method_14199(class_2398.field_28479,
                player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                2, 0.4, 0.4, 0.4, 0.02);
            world.method_14199(class_2398.field_11248,
                player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                1, 0.3, 0.3, 0.3, 0.01);
        }
    }

    // ======================================================================
    // #8 MAGMA CALDERA — cushioned landings + periodic rumble
    // ======================================================================

    private static void tickMagmaCaldera(class_3218 world, class_3222 player, class_2338 pos, class_243 vel) {
        // Falling onto caldera rock cancels fall damage and grants a short effect
        if (vel.field_1351 < -0.15) {
            class_2680 near = world.method_8320(pos.method_10074());
            // The first non-air block within reach of the next tick's fall is checked, so a fall
            // onto any other block keeps its fall distance.
            int reach = (int) Math.ceil(-vel.field_1351) + 1;
            for (int dy = 2; dy <= reach && near.method_26215(); dy++) {
                near = world.method_8320(pos.method_10087(dy));
            }
            if (near.method_27852(class_2246.field_22091) || near.method_27852(class_2246.field_23869) || near.method_27852(class_2246.field_29032)) {
                // Fall distance is cleared on every tick the player is falling faster than 0.15
                // over these blocks, so it never builds up and the landing deals no fall damage.
                player.field_6017 = 0.0f;
                player.method_6092(new class_1293(
                    class_1294.field_5904, 30, 1, true, false, false));
                world.method_14199(class_2398.field_23956,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    5, 0.3, 0.1, 0.3, 0.04);
                if (player.field_6012 % 10 == 0) {
                    player.method_17356(class_3417.field_14572,
                        class_3419.field_15248, 0.25f, 1.5f);
                }
            }
        }
        // Periodic surge — sound only, every 800 ticks
        if (world.method_8510() % 800 == 0) {
            world.method_8396(null, player.method_24515(),
                class_3417.field_14671,
                class_3419.field_15256, 0.55f, 0.45f);
        }
    }

    // ======================================================================
    // #9 ANTICHAMBER — surreal wandering
    // Walking leaves occasional eerie cues; falling more than 3 blocks
    // applies effects and plays a sound.
    // ======================================================================

    private static void tickAntichamber(class_3218 world, class_3222 player, double hSpeed) {
        // Sneaking turns the cues off. The 25-tick gate limits them to about one per 25 moving
        // ticks.
        if (!player.method_5715() && hSpeed > 0.15 && player.method_24828()) {
            // Subtle surreal atmosphere — particles and sound, no hard effects
            if (player.field_6012 % 25 == 0) {
                world.method_14199(class_2398.field_38908,
                    player.method_23317(), player.method_23318() + 0.1, player.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                player.method_17356(class_3417.field_43154,
                    class_3419.field_15248, 0.4f, 1.8f);
            }
        }
        // Fall distance is not cleared here, so these effects are renewed every tick while it
        // stays above 3.
        if (player.field_6017 > 3.0f) {
            player.method_6092(new class_1293(
                class_1294.field_5912, 60, 0, true, false, false));
            player.method_6092(new class_1293(
                class_1294.field_5925, 100, 0, true, false, false));
            world.method_14199(class_2398.field_38908,
                player.method_23317(), player.method_23318() + 0.2, player.method_23321(), 2, 0.2, 0.1, 0.2, 0.0);
            world.method_8396(null, player.method_24515(),
                class_3417.field_38830,
                class_3419.field_15248, 0.6f, 1.5f);
        }
    }

    // ======================================================================
    // #10 DEEPSILVER ABYSS — pressure-vent rise
    // While submerged, a vent block up to 6 blocks below refills air, clears
    // freezing and pushes the player upward; away from vents freezing builds.
    // ======================================================================

    private static void tickDeepsilverAbyss(class_3218 world, class_3222 player, class_2338 pos, class_243 vel) {
        if (!player.method_5869()) return;
        // Check for a vent block within 6 blocks below
        boolean nearVent = false;
        for (int dy = 1; dy <= 6; dy++) {
            class_2680 s = world.method_8320(pos.method_10087(dy));
            if (s.method_27852(class_2246.field_10092) || s.method_27852(class_2246.field_10174)) {
                nearVent = true;
                break;
            }
        }
        if (nearVent) {
            // Vent-rise boost: fast upward swim
            player.method_32317(0);
            player.method_5855(player.method_5748());
            // Math.max keeps a faster upward speed the player already has and raises any slower
            // one to 0.95.
            player.method_18800(vel.field_1352, Math.max(vel.field_1351, 0.95), vel.field_1350);
            player.field_6037 = true;
            world.method_14199(class_2398.field_11238,
                player.method_23317(), player.method_23318(), player.method_23321(), 8, 0.3, 0.8, 0.3, 0.1);
            if (player.field_6012 % 10 == 0) {
                player.method_17356(class_3417.field_19195,
                    class_3419.field_15248, 0.7f, 1.2f);
            }
        } else {
            // Away from a vent, freezing builds up to a cap of 180 ticks
            player.method_32317(Math.min(player.method_32312() + 4, 180));
        }
    }

    // ======================================================================
    // #11 FERRITE DUNES — magnetic field
    // Standing still on sand for 40 ticks applies an effect; sprinting over
    // it gives a small speed boost.
    // ======================================================================

    private static void tickFerriteDunes(class_3218 world, class_3222 player, class_2338 pos,
                                         PlayerWyrdState state, class_243 vel, double hSpeed) {
        class_2680 below = world.method_8320(pos.method_10074());
        boolean onSand = below.method_27852(ModBlocks.FERRITE_SAND)
            || below.method_27852(class_2246.field_10102)
            || below.method_27852(class_2246.field_10534);

        if (onSand && player.method_24828()) {
            if (hSpeed < 0.03) {
                // Stationary on dune — accumulate warmup
                state.sandStillTicks++;
                // The counter is not reset once it reaches 40, so the effect and particles repeat
                // on every still tick after that until the player moves or steps off the sand.
                if (state.sandStillTicks >= 40) {
                    // Field engaged
                    player.method_6092(new class_1293(
                        class_1294.field_5909, 40, 1, true, false, false));
                    world.method_14199(class_2398.field_11251,
                        player.method_23317(), player.method_23318() + 0.1, player.method_23321(),
                        2, 0.2, 0.05, 0.2, 0.01);
                }
            } else {
                // Moving — reset the counter
                state.sandStillTicks = 0;
                // Sprinting over the sand gives a small boost
                if (player.method_5624()) {
                    player.method_6092(new class_1293(
                        class_1294.field_5904, 30, 0, true, false, false));
                    // Each sprinting tick multiplies horizontal speed by 1.025. For example, 0.3
                    // becomes 0.3075.
                    player.method_18800(vel.field_1352 * 1.025, vel.field_1351, vel.field_1350 * 1.025);
                    player.field_6037 = true;
                }
            }
        } else {
            state.sandStillTicks = 0;
        }
    }

    // ======================================================================
    // #12 REDSTONE RIGS — spark conduits + rigged piston launches
    // While the grid is powered, conduit blocks grant effects and piston or
    // launch blocks fling the player upward.
    // ======================================================================

    private static void tickRedstoneRigs(class_3218 world, class_3222 player, class_2338 pos, class_243 vel) {
        // Uses the world clock: ticks 0–99 of each 200 are on and 100–199 are off, the same for
        // every player.
        boolean powerOn = (world.method_8510() % 200) < 100; // on for 100 of every 200 ticks
        if (!powerOn) return;

        class_2680 below = world.method_8320(pos.method_10074());
        class_2680 atFeet = world.method_8320(pos);

        // Conduit grid: standing on or in a conduit block while the grid is on
        if (below.method_27852(class_2246.field_10002) || atFeet.method_27852(class_2246.field_10091) || below.method_27852(class_2246.field_10085)) {
            player.method_6092(new class_1293(
                class_1294.field_5904, 40, 1, true, false, false));
            player.method_6092(new class_1293(
                class_1294.field_5913, 40, 0, true, false, false));
            world.method_14199(class_2390.field_11188,
                player.method_23317(), player.method_23318() + 0.1, player.method_23321(), 3, 0.2, 0.1, 0.2, 0.02);
        }

        // Rigged launch blocks
        if (atFeet.method_27852(class_2246.field_10582) || atFeet.method_27852(class_2246.field_10224) || below.method_27852(class_2246.field_10453)) {
            // Nothing here limits this to one launch, so the player is relaunched on every powered
            // tick spent on or in these blocks.
            player.method_18800(vel.field_1352, 1.25, vel.field_1350);
            player.field_6037 = true;
            player.field_6017 = 0.0f;
            player.method_17356(class_3417.field_15134,
                class_3419.field_15248, 0.8f, 1.4f);
            world.method_14199(class_2398.field_29644,
                player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 8, 0.3, 0.3, 0.3, 0.1);
        }
    }

    // ======================================================================
    // #13 CALCIFIED BONEYARDS — sanctuary vs. exhaustion
    // A sanctuary block up to 16 blocks above grants an effect; elsewhere the
    // player slowly gains exhaustion.
    // ======================================================================

    private static void tickCalcifiedBoneyards(class_3218 world, class_3222 player, class_2338 pos) {
        // Sanctuary: a marker block somewhere above the player
        boolean inSanctuary = false;
        // Scans 16 blocks straight up from the player's position and stops at the first match.
        // Blocks that are offset sideways do not count.
        for (int dy = 1; dy <= 16; dy++) {
            if (world.method_8320(pos.method_10086(dy)).method_27852(class_2246.field_10166)) {
                inSanctuary = true;
                break;
            }
        }
        if (inSanctuary) {
            player.method_6092(new class_1293(
                class_1294.field_5924, 40, 0, true, false, false));
            if (player.field_6012 % 15 == 0) {
                world.method_14199(class_2398.field_23114,
                    player.method_23317(), player.method_23318() + 0.8, player.method_23321(), 1, 0.3, 0.3, 0.3, 0.02);
            }
        } else {
            // Curse of the graves: exhaustion every 60 ticks
            if (player.field_6012 % 60 == 0) {
                // Adds 0.6 exhaustion every 60 ticks, about 0.01 per tick spent outside a
                // sanctuary.
                player.method_7344().method_7583(0.6f);
            }
            // Drifting haze
            if (player.field_6012 % 10 == 0) {
                world.method_14199(class_2398.field_23956,
                    player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 3, 0.5, 0.4, 0.5, 0.01);
            }
        }
    }

    // ======================================================================
    // #14 OBSIDIAN VAULTS — floor fracture
    // Falling 3.5+ blocks onto a vault floor block shatters it without drops
    // and resets the fall distance.
    // ======================================================================

    private static void tickObsidianVaults(class_3218 world, class_3222 player, class_2338 pos) {
        // Fall distance is cleared only after a block has broken, so each qualifying fall breaks
        // at most the one block under the player.
        if (player.field_6017 >= 3.5f) {
            class_2680 below = world.method_8320(pos.method_10074());
            if (below.method_27852(class_2246.field_22423) || below.method_27852(class_2246.field_10540) || below.method_27852(class_2246.field_10416)) {
                world.method_8396(null, player.method_24515(),
                    class_3417.field_23117.comp_349(),
                    class_3419.field_15245, 0.9f, 1.4f);
                world.method_14199(class_2398.field_23190,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    16, 0.4, 0.2, 0.4, 0.1);
                // Break the block without drops
                world.method_22352(pos.method_10074(), false);
                player.field_6017 = 0.0f;
            }
        }
    }

    // ======================================================================
    // #15 GILDED SPIRES — sunlight ambient rhythm
    // Standing under open sky during the day grants effects; otherwise a
    // faint chime plays now and then.
    // ======================================================================

    private static void tickGildedSpires(class_3218 world, class_3222 player, class_2338 pos) {
        // Both checks must pass. Open sky at night, or daytime under cover, gives the chime branch
        // instead.
        boolean inSun = world.method_8311(pos) && world.method_8530();
        if (inSun) {
            player.method_6092(new class_1293(
                class_1294.field_5917, 40, 1, true, false, false));
            player.method_6092(new class_1293(
                class_1294.field_5904, 40, 0, true, false, false));
            // Golden idle particles
            if (player.field_6012 % 8 == 0) {
                world.method_14199(class_2398.field_28479,
                    player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                    2, 0.3, 0.4, 0.3, 0.02);
            }
        } else if (player.field_6012 % 40 == 0) {
            // Out of the sun — ambient chime
            player.method_17356(class_3417.field_19198,
                class_3419.field_15248, 0.15f, 1.8f);
        }
    }
}
