/*
 * Keeps per-player combat state for the warhammer skill tree in static concurrent maps keyed by
 * player UUID, and turns hammer hits and incoming damage into bonus effects gated by tree nodes.
 * onHammerHit and onPlayerDamaged read node ranks through HammerMasteryHelper, add stacks or
 * charges, and deal extra hits, effects, sounds and nova broadcasts. The activate*Avatar methods
 * start timed modes that later hits check. tickServer must run once per server tick, since every
 * timer value is a count of those ticks, and it expires stacks together with their timers.
 * clearPlayer drops all of one player's entries, including the wall-clock Solar Salvation cooldown
 * that the ticker never touches.
 */
package net.dalsavik.skills.hammer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HammerCombatEvents {

    // Stores active Momentum stacks
    public static final Map<UUID, Integer> MOMENTUM_STACKS = new ConcurrentHashMap<>();
    /**
     * Ticks left before the matching Momentum stacks expire. addMomentumStack writes both maps
     * together and tickTimers removes both together, so a stack count never outlives its timer
     * entry.
     */
    public static final Map<UUID, Integer> MOMENTUM_TIMERS = new ConcurrentHashMap<>();

    // Stores Bastion defense stacks
    public static final Map<UUID, Integer> BASTION_STACKS = new ConcurrentHashMap<>();
    /**
     * Same pairing as Momentum, driven by addBastionStack and tickTimers.
     */
    public static final Map<UUID, Integer> BASTION_TIMERS = new ConcurrentHashMap<>();

    // Stores Static Charge points for Stormcaller
    public static final Map<UUID, Integer> STATIC_CHARGES = new ConcurrentHashMap<>();

    // Tracks active Ultimate Avatar Modes
    public static final Map<UUID, Integer> EARTHSHAKER_AVATAR_TIMERS = new ConcurrentHashMap<>();
    /**
     * An avatar mode counts as active for as long as the player's key exists in its map. The
     * ticker deletes the key once its remaining ticks run out, and is*Active checks only the key,
     * not the value.
     */
    public static final Map<UUID, Integer> THUNDERBOLT_AVATAR_TIMERS = new ConcurrentHashMap<>();
    public static final Map<UUID, Integer> SUNFORGED_AVATAR_TIMERS = new ConcurrentHashMap<>();

    // Tracks Solar Salvation last trigger times (90s cooldown)
    public static final Map<UUID, Long> SOLAR_SALVATION_CD = new ConcurrentHashMap<>();

    /**
     * Removes the player's entry from all nine maps, including the Solar Salvation cooldown, which
     * no timer ever clears. A null id is ignored.
     */
    public static void clearPlayer(UUID playerId) {
        if (playerId == null) return;
        MOMENTUM_STACKS.remove(playerId);
        MOMENTUM_TIMERS.remove(playerId);
        BASTION_STACKS.remove(playerId);
        BASTION_TIMERS.remove(playerId);
        STATIC_CHARGES.remove(playerId);
        EARTHSHAKER_AVATAR_TIMERS.remove(playerId);
        THUNDERBOLT_AVATAR_TIMERS.remove(playerId);
        SUNFORGED_AVATAR_TIMERS.remove(playerId);
        SOLAR_SALVATION_CD.remove(playerId);
    }

    // --- Utility: Get Stacks & Modifiers ---
    public static int getMomentumStacks(class_1657 player) {
        if (player == null) return 0;
        return MOMENTUM_STACKS.getOrDefault(player.method_5667(), 0);
    }

    public static void addMomentumStack(class_1657 player) {
        if (player == null) return;
        // The cap is 6 stacks with node hmr_ert_c2_a on a server player, otherwise 4. For example,
        // a fifth hit without the node stays at 4 but still refreshes the timer.
        int max = (player instanceof class_3222 sp && HammerMasteryHelper.hasNode(sp, "hmr_ert_c2_a")) ? 6 : 4;
        int current = MOMENTUM_STACKS.getOrDefault(player.method_5667(), 0);
        MOMENTUM_STACKS.put(player.method_5667(), Math.min(max, current + 1));
        MOMENTUM_TIMERS.put(player.method_5667(), 100); // 5 seconds duration
    }

    public static int getBastionStacks(class_1657 player) {
        if (player == null) return 0;
        return BASTION_STACKS.getOrDefault(player.method_5667(), 0);
    }

    public static void addBastionStack(class_1657 player) {
        if (player == null) return;
        int current = BASTION_STACKS.getOrDefault(player.method_5667(), 0);
        // Bastion stacks cap at 5. Like Momentum, every call resets the timer to 120 ticks even
        // when the stacks are already capped.
        int next = Math.min(5, current + 1);
        BASTION_STACKS.put(player.method_5667(), next);
        BASTION_TIMERS.put(player.method_5667(), 120); // 6 seconds duration

        // Keystone effect: At 3 stacks, grant Stone Skin (Resistance)
        if (next >= 3 && player instanceof class_3222 sp && HammerMasteryHelper.hasNode(sp, "hmr_ert_c1_b")) {
            // Granted again on every stack gained at 3 or more, so with the node the 80-tick
            // effect keeps being refreshed while hits keep arriving.
            sp.method_6092(new class_1293(class_1294.field_5907, 80, 0, false, false, true)); // 4 seconds duration
        }
    }

    public static int getStaticCharges(class_1657 player) {
        if (player == null) return 0;
        return STATIC_CHARGES.getOrDefault(player.method_5667(), 0);
    }

    public static void addStaticCharge(class_1657 player) {
        if (player == null) return;
        int current = STATIC_CHARGES.getOrDefault(player.method_5667(), 0);
        // Charges cap at 5 and have no timer; they stay until resetStaticCharges or clearPlayer
        // removes them.
        STATIC_CHARGES.put(player.method_5667(), Math.min(5, current + 1));
    }

    public static void resetStaticCharges(class_1657 player) {
        if (player == null) return;
        STATIC_CHARGES.remove(player.method_5667());
    }

    // --- Ultimate Avatar Activation API ---
    public static void activateEarthshakerAvatar(class_3222 player, int durationTicks) {
        if (player == null) return;
        // A new activation overwrites any running timer instead of adding to it. The effects get
        // the same duration, so they and the timer start together.
        EARTHSHAKER_AVATAR_TIMERS.put(player.method_5667(), durationTicks);
        // Apply Resistance III and Strength III to player
        player.method_6092(new class_1293(class_1294.field_5907, durationTicks, 2, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5910, durationTicks, 2, false, false, true)); // Strength III
    }

    public static void activateThunderboltAvatar(class_3222 player, int durationTicks) {
        if (player == null) return;
        THUNDERBOLT_AVATAR_TIMERS.put(player.method_5667(), durationTicks);
        // Apply Speed II and Strength II
        player.method_6092(new class_1293(class_1294.field_5904, durationTicks, 1, false, false, true)); // Speed II
        player.method_6092(new class_1293(class_1294.field_5910, durationTicks, 1, false, false, true));
    }

    public static void activateSunforgedAvatar(class_3222 player, int durationTicks) {
        if (player == null) return;
        SUNFORGED_AVATAR_TIMERS.put(player.method_5667(), durationTicks);
        // Apply Regeneration III and Resistance II
        player.method_6092(new class_1293(class_1294.field_5924, durationTicks, 2, false, false, true)); // Regeneration III
        player.method_6092(new class_1293(class_1294.field_5907, durationTicks, 1, false, false, true)); // Resistance II
    }

    public static boolean isEarthshakerActive(class_1657 player) {
        return player != null && EARTHSHAKER_AVATAR_TIMERS.containsKey(player.method_5667());
    }

    public static boolean isThunderboltActive(class_1657 player) {
        return player != null && THUNDERBOLT_AVATAR_TIMERS.containsKey(player.method_5667());
    }

    public static boolean isSunforgedActive(class_1657 player) {
        return player != null && SUNFORGED_AVATAR_TIMERS.containsKey(player.method_5667());
    }

    // --- Timer Ticker (Called every tick on server side) ---
    public static void tickServer() {
        // Tick Momentum Timers
        tickTimers(MOMENTUM_TIMERS, MOMENTUM_STACKS);
        // Tick Bastion Timers
        tickTimers(BASTION_TIMERS, BASTION_STACKS);
        // Tick Avatar Form Durations
        decrementTimerMap(EARTHSHAKER_AVATAR_TIMERS);
        decrementTimerMap(THUNDERBOLT_AVATAR_TIMERS);
        decrementTimerMap(SUNFORGED_AVATAR_TIMERS);
    }

    /**
     * Removes each timer at 1 or below together with its stack entry, then decrements the rest.
     * Trace: a timer set to 100 reads 99 after the next tick, reaches 1 after 99 ticks, and is
     * removed with its stacks on the 100th tick, so stacks last 100 ticks after the last refresh.
     */
    private static void tickTimers(Map<UUID, Integer> timerMap, Map<UUID, Integer> stackMap) {
        timerMap.entrySet().removeIf(entry -> {
            if (entry.getValue() <= 1) {
                stackMap.remove(entry.getKey());
                return true;
            }
            return false;
        });
        // Runs after removeIf, so no value is decremented below 1 within a tick.
        timerMap.replaceAll((k, val) -> val - 1);
    }

    private static void decrementTimerMap(Map<UUID, Integer> timerMap) {
        // Same rule without a stack map. A duration of 0 or 1 ends on the very next tick, while
        // 200 keeps the mode active for 200 ticks.
        timerMap.entrySet().removeIf(entry -> entry.getValue() <= 1);
        timerMap.replaceAll((k, val) -> val - 1);
    }

    // --- Core Combat Execution Trigger ---
    public static void onHammerHit(class_3222 player, class_1309 target, float damage) {
        // Also requires a warhammer or mace in the main hand; every later section is skipped
        // otherwise. The damage argument is the attacker's attribute value passed in by the
        // caller, so the percentage bonuses below scale from it.
        if (player == null || target == null) return;
        if (!HammerMasteryHelper.isHammerEquipped(player)) return;

        class_3218 world = player.method_51469();

        // 1. ACT 1: Building the Altar (Tier 1)
        net.dalsavik.ancientmagic.mana.PlayerManaManager.addRage(player, 8.0f);

        // The sections below are checked one after another with no early exit, so one swing can
        // trigger several of them.
        if (HammerMasteryHelper.hasNode(player, "hmr_ert_weight")) {
            addMomentumStack(player);
        }

        if (HammerMasteryHelper.hasNode(player, "hmr_ert_c2_b")) {
            if (target.method_6059(class_1294.field_5909)) { // Slowed
                // The bonus is 35% of the damage value (10 becomes 3.5), applied only while the
                // target has the field_5909 effect.
                target.method_5643(world.method_48963().method_48802(player), damage * 0.35f);
            }
        }

        if (HammerMasteryHelper.hasNode(player, "hmr_ert_shatter")) {
            // The bonus and sound need method_6039 to be true on the target; method_7284 is only
            // called on player targets.
            if (target.method_6039()) {
                if (target instanceof class_1657 targetPlayer) {
                    targetPlayer.method_7284(true); // Shield disable
                }
                target.method_5643(world.method_48963().method_48802(player), damage * 0.5f);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_15239, class_3419.field_15248, 1.4f, 0.8f);
            }
        }

        int stunRank = HammerMasteryHelper.getRank(player, "hmr_ert_stun");
        if (stunRank > 0) {
            // The chance grows 10% per rank from 25%: rank 1 gives 0.35 and rank 3 gives 0.55. The
            // first effect then lasts 30 + 10 × rank ticks (60 at rank 3) at amplifier 4.
            float chance = 0.25f + (stunRank * 0.10f);
            if (Math.random() < chance) {
                target.method_6092(new class_1293(class_1294.field_5909, 30 + (stunRank * 10), 4, false, false, true));
                target.method_6092(new class_1293(class_1294.field_5911, 40, 1, false, false, true)); // Weakness
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_14833, class_3419.field_15248, 0.8f, 1.6f);
            }
        }

        // 2. ACT 2: The Stomp (Earth Nova)
        if (HammerMasteryHelper.hasNode(player, "hmr_ert_ground") && Math.random() < 0.35f) {
            // A 35% roll gates the whole stomp. The hmr_ert_c1_a node widens the radius from 3.5
            // to 5 and raises the flat hit from 25 to 32.
            class_243 center = target.method_19538();
            boolean hasAftershock = HammerMasteryHelper.hasNode(player, "hmr_ert_c1_a");
            float rad = hasAftershock ? 5.0f : 3.5f;
            float tremorDmg = hasAftershock ? 32.0f : 25.0f;

            // Broadcast tremor nova visuals
            net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, center, rad, 10, "KINETIC_TREMOR", 0.76f, 0.25f, 0.05f);

            // Affect surrounding mobs
            List<class_1309> nearby = world.method_8390(
                    class_1309.class,
                    new class_238(center.method_1023(rad, 1.5, rad), center.method_1031(rad, 1.5, rad)),
                    e -> e != player && e != target && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
            );

            // Targets come from a box reaching rad blocks horizontally and 1.5 vertically from the
            // target's position. The filter excludes the player and the struck target and keeps
            // only living class_1569 or class_1308 entities, so a radius of 5 covers a 10 by 3 by
            // 10 area.
            for (class_1309 e : nearby) {
                e.method_5643(world.method_48963().method_48802(player), tremorDmg);
                // Knock mobs away from the center
                class_243 away = e.method_19538().method_1020(center).method_1029();
                // The normalized offset from the center is passed negated, x then z, with strength
                // 0.6.
                e.method_6005(0.6, -away.field_1352, -away.field_1350);
            }
        }

        // 3. ACT 3: The Sky-Cracker (Stormcaller Thunder Strike spell stack)
        if (HammerMasteryHelper.hasNode(player, "hmr_stm_charge")) {
            // The charge is added before the threshold test, so with threshold 3 the third hit
            // fires and resets the count to zero. While Thunderbolt is active, every hit fires.
            addStaticCharge(player);
            int threshold = HammerMasteryHelper.hasNode(player, "hmr_stm_c1_b") ? 2 : 3;

            if (getStaticCharges(player) >= threshold || isThunderboltActive(player)) {
                resetStaticCharges(player);

                // The strike deals 28 normally and 47.6 during Thunderbolt.
                float stormDmg = 28.0f * (isThunderboltActive(player) ? 1.7f : 1.0f);
                target.method_5643(world.method_48963().method_48809(), stormDmg);

                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_14956, class_3419.field_15248, 1.0f, 1.2f);

                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 3.0f, 12, "STORM_STRIKE", 0.0f, 0.9f, 1.0f);

                if (HammerMasteryHelper.hasNode(player, "hmr_stm_c2_b")) {
                    player.method_6092(new class_1293(class_1294.field_5904, 60, 1, false, false, true));
                }

                if (HammerMasteryHelper.hasNode(player, "hmr_stm_chain")) {
                    List<class_1309> chainTargets = world.method_8390(
                            class_1309.class,
                            new class_238(target.method_19538().method_1023(6, 2, 6), target.method_19538().method_1031(6, 2, 6)),
                            e -> e != player && e != target && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
                    );

                    // Up to 8 chained targets with the c1_a choice, otherwise 4, taken in the
                    // list's order. Each takes 70% of the strike, which is 19.6 outside
                    // Thunderbolt. The chain box reaches 6 blocks horizontally and 2 vertically.
                    int maxChains = HammerMasteryHelper.isChoiceSelected(player, "hmr_stm_choice_1", "hmr_stm_c1_a") ? 8 : 4;
                    List<class_243> pts = new ArrayList<>();
                    pts.add(target.method_33571());

                    int chained = 0;
                    for (class_1309 ct : chainTargets) {
                        if (chained >= maxChains) break;
                        pts.add(ct.method_33571());
                        ct.method_5643(world.method_48963().method_48809(), stormDmg * 0.7f);
                        chained++;
                    }

                    // pts always holds the primary target first, so the chain visual is sent only
                    // when at least one extra target was hit.
                    if (pts.size() >= 2) {
                        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, pts, "STORM_STRIKE");
                    }
                }
            }
        }

        // 4. ACT 4 & 5: Solar Flare & Vaporization (Sunforged Beam)
        if (HammerMasteryHelper.hasNode(player, "hmr_sun_blessing") || isSunforgedActive(player)) {
            boolean isUndead = target.method_5999();
            // The base is 6, or 12 when isUndead is true, and it is doubled during Sunforged. With
            // hmr_sun_c2_b and either the field_5912 effect or method_5809 true, it becomes for
            // example 24 × 1.3 = 31.2.
            float holyBonus = (isUndead ? 12.0f : 6.0f) * (isSunforgedActive(player) ? 2.0f : 1.0f);

            if (HammerMasteryHelper.hasNode(player, "hmr_sun_c2_b")) {
                if (target.method_6059(class_1294.field_5912) || target.method_5809()) {
                    holyBonus *= 1.3f;
                }
            }

            target.method_5643(world.method_48963().method_48831(), holyBonus);

            if (HammerMasteryHelper.hasNode(player, "hmr_sun_c1_a")) {
                target.method_5639(4);
            }

            if (HammerMasteryHelper.hasNode(player, "hmr_sun_c1_b")) {
                player.method_6025(2.5f);
            }

            world.method_14199(class_2398.field_29642, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 8, 0.3, 0.3, 0.3, 0.05);

            // Act 5: Vaporization for Undead Mobs at <= 30% HP
            if (HammerMasteryHelper.hasNode(player, "hmr_sun_keystone") && isUndead) {
                // Max health is floored at 1 so the division never divides by zero. A target at 30
                // of 100 gives exactly 0.30 and qualifies.
                float healthPct = target.method_6032() / Math.max(1.0f, target.method_6063());
                if (healthPct <= 0.30f) {
                    // Targets with max health of 150 or more, or with method_5822 false, take a
                    // flat 28 instead of having health set to zero and method_6078 called.
                    boolean isBoss = target.method_6063() >= 150.0f || !target.method_5822();
                    if (isBoss) {
                        target.method_5643(world.method_48963().method_48831(), 28.0f);
                    } else {
                        target.method_6033(0.0f);
                        target.method_6078(world.method_48963().method_48831());
                    }

                    net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 4.0f, 15, "SOLAR_VAPORIZE", 1.0f, 0.84f, 0.0f);
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                            class_3417.field_26980, class_3419.field_15248, 1.4f, 1.6f);
                }
            }
        }

        // 5. Apex Avatar Hooks
        if (isEarthshakerActive(player)) {
            // Earthshaker adds only a sound and a nova here; its effects come from
            // activateEarthshakerAvatar.
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 0.9f, 0.7f);
            net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 4.0f, 12, "EARTHQUAKE_STRIKE", 0.76f, 0.25f, 0.05f);
        }
    }

    // --- Incoming Hit Block / Defense Trigger ---
    public static void onPlayerDamaged(class_3222 player, class_1282 source, float amount) {
        // Runs from the damage-allow hook before the damage lands, so amount is the incoming value
        // and health has not yet dropped.
        if (player == null) return;
        if (!HammerMasteryHelper.isHammerEquipped(player)) return;

        if (HammerMasteryHelper.hasNode(player, "hmr_ert_bastion")) {
            addBastionStack(player);
        }

        if (HammerMasteryHelper.hasNode(player, "hmr_stm_c2_a")) {
            if (source.method_5529() instanceof class_1309 attacker) {
                // Deals a flat 10 back to the source's entity when it is a class_1309; sources
                // without one are skipped.
                attacker.method_5643(player.method_51469().method_48963().method_48809(), 10.0f);
            }
        }

        if (HammerMasteryHelper.hasNode(player, "hmr_sun_retribution")) {
            if (source.method_5529() instanceof class_1309 attacker) {
                // Reflects 30% of the incoming amount; for example, 10 reflects 3.
                float reflected = amount * 0.30f;
                attacker.method_5643(player.method_51469().method_48963().method_48831(), reflected);
                player.method_51469().method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(),
                        class_3417.field_26944, class_3419.field_15248, 1.0f, 1.5f);
            }
        }

        if (HammerMasteryHelper.hasNode(player, "hmr_sun_c2_a")) {
            // Triggers when health minus the incoming amount would be at or below a quarter of max
            // health. With max 20, health 8 and 4 incoming, 4 ≤ 5 fires and restores 7.
            float hpAfter = player.method_6032() - amount;
            if (hpAfter <= player.method_6063() * 0.25f) {
                // The cooldown uses wall-clock milliseconds, not the tick counter. An absent entry
                // defaults to 0, so the first trigger always passes the 90000 ms test.
                long now = System.currentTimeMillis();
                long last = SOLAR_SALVATION_CD.getOrDefault(player.method_5667(), 0L);
                if (now - last > 90000L) { // 90 seconds CD
                    SOLAR_SALVATION_CD.put(player.method_5667(), now);
                    player.method_6025(player.method_6063() * 0.35f);
                    player.method_6092(new class_1293(class_1294.field_5907, 80, 2, false, false, true)); // Resistance III

                    net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(player.method_51469(), player.method_19538(), 5.0f, 16, "SOLAR_SALVATION", 1.0f, 0.84f, 0.0f);
                    player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14931, class_3419.field_15248, 1.0f, 1.2f);
                }
            }
        }
    }
}
