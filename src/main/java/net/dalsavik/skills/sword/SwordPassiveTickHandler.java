/*
 * Runs on each world's tick end and advances the sword skills' timed effects: bleed damage over
 * time, Flurry Tempo and Phantom Vortex timers, parry windows, Superconductive marks, and two
 * once-a-second area auras. Most of this state lives in static maps on SwordCombatEvents and
 * SwordDefenseEvents, keyed by UUID, with tick counts as values. Each step counts these down,
 * removes finished entries, and acts when a count reaches its interval. Bleeds run in every world,
 * while the remaining steps run only in a world that passes the overworld test.
 */
package net.dalsavik.skills.sword;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.dalsavik.cosmicattributes.attribute.CosmicStatsManager;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class SwordPassiveTickHandler {

    public static void tickServer(class_3218 world) {
        if (world == null) return;

        // 1. Process Bleed DoTs
        tickBleeds(world);

        // 2. Process overworld-only passives
        if (world.method_8503() == null || world == world.method_8503().method_30002()
                || world.method_27983() == class_1937.field_25179) {
            // These timers are server-wide maps, not per world, so running them in every world's
            // tick would count them down once for each loaded world.
            tickFlurryTempo(world);
            tickPhantomVortex(world);
            tickParryWindows();
            tickSuperconductive();
            tickShepherdsBeacon(world);
            tickSolarAvatarAura(world);
        }
    }

    private static void tickBleeds(class_3218 world) {
        if (SwordCombatEvents.ACTIVE_BLEEDS.isEmpty()) return;

        // An explicit iterator lets expired or orphaned entries be removed during the loop.
        Iterator<Map.Entry<UUID, SwordCombatEvents.BleedData>> it = SwordCombatEvents.ACTIVE_BLEEDS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, SwordCombatEvents.BleedData> entry = it.next();
            UUID entityId = entry.getKey();
            SwordCombatEvents.BleedData data = entry.getValue();

            class_1297 entity = world.method_14190(entityId);
            // An entity missing here is kept when another world holds it, because that world's
            // tick will process it. It is dropped only when no world has it.
            if (entity == null) {
                boolean existsElsewhere = false;
                if (world.method_8503() != null) {
                    for (class_3218 otherWorld : world.method_8503().method_3738()) {
                        if (otherWorld != world && otherWorld.method_14190(entityId) != null) {
                            existsElsewhere = true;
                            break;
                        }
                    }
                }
                if (!existsElsewhere) {
                    it.remove();
                }
                continue;
            }

            // Entries whose target is not living, or is dead, are dropped without dealing damage.
            if (!(entity instanceof class_1309 living) || !living.method_5805()) {
                it.remove();
                continue;
            }

            // The count drops before the checks, so an entry set to 60 deals damage at 40 and at
            // 20, then is removed on reaching 0 without a third pulse.
            data.remainingTicks--;
            if (data.remainingTicks <= 0) {
                it.remove();
                continue;
            }

            // Damage every 20 ticks, scaled by rank and stacks
            if (data.remainingTicks % 20 == 0) {
                // Damage is 8 times rank times stacks: rank 2 with 3 stacks deals 48 per pulse.
                float tickDmg = 8.0f * data.rank * data.stacks;
                class_3222 attacker = world.method_8503().method_3760().method_14602(data.attackerUuid);
                
                // When the attacker is offline or dead, a damage source built without the attacker
                // is used instead.
                if (attacker != null && attacker.method_5805()) {
                    living.method_5643(world.method_48963().method_48802(attacker), tickDmg);
                } else {
                    living.method_5643(world.method_48963().method_48830(), tickDmg);
                }
                
                // Spawn crimson drip splash
                SpellEngineNetwork.broadcastPlayerNova(
                    world, living.method_33571(), 1.0f, 6, "BLEED_DRIP", 0.92f, 0.05f, 0.05f
                );
            }
        }
    }

    private static void tickFlurryTempo(class_3218 world) {
        if (SwordCombatEvents.FLURRY_TEMPO_TIMERS.isEmpty()) return;

        // Tick down all player timers
        for (UUID playerId : SwordCombatEvents.FLURRY_TEMPO_TIMERS.keySet()) {
            // computeIfPresent deletes the entry when the lambda returns null. A timer at 1 is
            // removed this tick and remaining comes back null; a timer at 5 becomes 4.
            Integer remaining = SwordCombatEvents.FLURRY_TEMPO_TIMERS.computeIfPresent(playerId, (k, val) -> {
                if (val <= 1) return null; // Timer expired
                return val - 1;
            });

            if (remaining == null) {
                // Timer expired: reset Flurry Tempo stacks
                SwordCombatEvents.FLURRY_TEMPO_STACKS.remove(playerId);
                
                // Reapply stat modifiers now that the stacks are gone
                if (world.method_8503() != null) {
                    // Only an online, living player gets the recalculation; the stacks are removed
                    // either way.
                    class_3222 player = world.method_8503().method_3760().method_14602(playerId);
                    if (player != null && player.method_5805()) {
                        CosmicStatsManager.reapplyModifiers(player);
                    }
                }
            }
        }
    }

    private static void tickPhantomVortex(class_3218 world) {
        if (SwordCombatEvents.ACTIVE_PHANTOM_VORTEX.isEmpty()) return;

        for (UUID playerId : SwordCombatEvents.ACTIVE_PHANTOM_VORTEX.keySet()) {
            Integer newRemaining = SwordCombatEvents.ACTIVE_PHANTOM_VORTEX.computeIfPresent(playerId, (k, val) -> {
                if (val <= 1) return null; // Vortex expired
                return val - 1;
            });

            if (newRemaining == null) continue;

            // Pulses when the remaining count is a multiple of 10: a vortex started at 30 pulses
            // at 20 and at 10, then expires without a final pulse.
            if (newRemaining % 10 == 0 && world.method_8503() != null) {
                class_3222 player = world.method_8503().method_3760().method_14602(playerId);
                if (player == null || !player.method_5805()) {
                    continue;
                }

                // Vortex slash damage tick (every 10 ticks)
                List<class_1309> nearby = player.method_51469().method_8390(
                    class_1309.class,
                    player.method_5829().method_1014(5.0d),
                    e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
                );

                // Rank and the endless option are read once per pulse and passed to each bleed
                // applied.
                int bleedRank = SwordMasteryHelper.getRank(player, "swd_duel_bleed");
                boolean endless = SwordMasteryHelper.isChoiceSelected(player, "swd_duel_choice_2", "swd_duel_c2_b");

                for (class_1309 living : nearby) {
                    // Each qualifying entity within 5 blocks of the player's box takes a flat 20
                    // damage, with the source built from the player.
                    living.method_5643(world.method_48963().method_48802(player), 20.0f);
                    if (bleedRank > 0) {
                        SwordCombatEvents.applyOrRefreshBleed(living, player, bleedRank, endless);
                    }
                }
            }
        }
    }

    private static void tickParryWindows() {
        if (SwordDefenseEvents.ACTIVE_PARRY_WINDOWS.isEmpty()) return;

        // Removing entries at 1 or below before decrementing keeps every stored value at 1 or
        // more. A window set to 3 reads 2, then 1, and is gone on the third tick.
        SwordDefenseEvents.ACTIVE_PARRY_WINDOWS.entrySet().removeIf(entry -> entry.getValue() <= 1);
        SwordDefenseEvents.ACTIVE_PARRY_WINDOWS.replaceAll((k, val) -> val - 1);
    }

    private static void tickSuperconductive() {
        if (SwordCombatEvents.SUPERCONDUCTIVE_TARGETS.isEmpty()) return;

        SwordCombatEvents.SUPERCONDUCTIVE_TARGETS.entrySet().removeIf(entry -> entry.getValue() <= 1);
        // The same countdown as the parry windows, applied to the marked-target timers.
        SwordCombatEvents.SUPERCONDUCTIVE_TARGETS.replaceAll((k, val) -> val - 1);
    }

    private static void tickShepherdsBeacon(class_3218 world) {
        if (world.method_8503() == null) return;

        // Tick every second (20 ticks)
        if (world.method_8510() % 20L != 0L) return;

        for (class_3222 player : world.method_8503().method_3760().method_14571()) {
            if (!player.method_5805() || !SwordMasteryHelper.isSwordEquipped(player)) {
                continue;
            }

            if (SwordMasteryHelper.hasNode(player, "swd_cru_choice_1") && SwordMasteryHelper.getChoice(player, "swd_cru_choice_1") == 1) {
                // The filter does not exclude the player, so the caster is healed too, along with
                // any living entity within 15 blocks that is not of the excluded type.
                List<class_1309> allies = player.method_51469().method_8390(
                    class_1309.class,
                    player.method_5829().method_1014(15.0d),
                    e -> e.method_5805() && !(e instanceof class_1569)
                );

                for (class_1309 ally : allies) {
                    ally.method_6025(2.0f); // +1 heart every second
                    // A 40-tick effect renewed every 20 ticks stays on without gaps while the
                    // entity remains in range.
                    ally.method_6092(new class_1293(
                        class_1294.field_5907, 40, 0, true, false
                    ));
                }
            }
        }
    }

    private static void tickSolarAvatarAura(class_3218 world) {
        if (world.method_8503() == null) return;

        if (world.method_8510() % 20L != 0L) return;

        for (class_3222 player : world.method_8503().method_3760().method_14571()) {
            if (!player.method_5805() || !SwordMasteryHelper.isSwordEquipped(player)) {
                continue;
            }

            // Every 20 ticks, living entities within 8 blocks that pass the second test take 10
            // damage, and then method_5639 is called on them with 3.
            if (SwordMasteryHelper.hasNode(player, "swd_cru_avatar")) {
                List<class_1309> undead = player.method_51469().method_8390(
                    class_1309.class,
                    player.method_5829().method_1014(8.0d),
                    e -> e.method_5805() && e.method_5999()
                );

                for (class_1309 u : undead) {
                    u.method_5643(player.method_51469().method_48963().method_48831(), 10.0f);
                    u.method_5639(3);
                }
            }
        }
    }
}
