/*
 * Gives players set bonuses from the gear they have equipped, using Fabric server events. A
 * periodic tick audit counts set pieces per player with countEquippedSetPieces and caches the
 * result in LAST_ACTIVE_SETS. It calls updatePlayerSets only when those counts change, so
 * attribute modifiers are rebuilt rarely. The damage and attack handlers never recount: they read
 * that cache, so they see gear changes only after the next audit, and a player with no cached
 * entry gets no procs. Defensive and offensive procs share one per-player timestamp in
 * PROC_COOLDOWNS, so any proc delays the others.
 */
package net.dalsavik.ancientgemcraft.set;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

public class PlayerSetTracker {

    /**
     * Caches the modifier UUID for each combined set, tier and attribute key string; entries are
     * keyed by those strings rather than by player, so the map grows only with the number of such
     * combinations and is never cleared.
     */
    private static final Map<String, UUID> MODIFIER_UUIDS = new ConcurrentHashMap<>();
    /**
     * Per-player snapshot of set piece counts from the last audit, keyed by the method_5667 value;
     * written only by the tick handler and removed on disconnect.
     */
    private static final Map<UUID, Map<GearSet, Integer>> LAST_ACTIVE_SETS = new ConcurrentHashMap<>();
    /**
     * World time of the player's most recent proc of any kind; a missing entry reads as 0, so the
     * first proc passes any gate once world time reaches that gate's length.
     */
    private static final Map<UUID, Long> PROC_COOLDOWNS = new ConcurrentHashMap<>();

    /**
     * Registers four handlers and keeps no other state; calling it more than once registers each
     * handler again, so every audit and proc would run once per registration.
     */
    public static void initialize() {
        // 1. Clean up memory on disconnect to prevent leaks
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // When field_14140 is null both removals are skipped; after a removal a reconnecting
            // player has no snapshot, so the first audit sees null and rebuilds their modifiers.
            if (handler.field_14140 != null) {
                LAST_ACTIVE_SETS.remove(handler.field_14140.method_5667());
                PROC_COOLDOWNS.remove(handler.field_14140.method_5667());
            }
        });

        // ==========================================
        // TICK EVENTS (ATTRIBUTE AUDITOR)
        // ==========================================
        ServerTickEvents.END_SERVER_TICK.register((server) -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // Only check attributes every 20 ticks
                if (player.field_6012 % 20 == 0) {
                    // Counts come from live equipment on every audit, including the wildcard
                    // bonus, so the cache below always reflects the current gear.
                    Map<GearSet, Integer> activeSets = countEquippedSetPieces(player);
                    Map<GearSet, Integer> lastSets = LAST_ACTIVE_SETS.get(player.method_5667());

                    // HashMap equality compares every set and its count, so trading one piece for
                    // another of the same set leaves the map equal and skips the rebuild; a null
                    // snapshot means the player was never audited and forces the first rebuild.
                    if (lastSets == null || !lastSets.equals(activeSets)) {
                        LAST_ACTIVE_SETS.put(player.method_5667(), activeSets);
                        updatePlayerSets(player, activeSets);
                    }

                    // Runs on every audit, not only when counts change, because the passive
                    // effects must be renewed each time.
                    tickPassiveSetEffects(player, activeSets);
                }
            }
        });

        // ==========================================
        // DEFENSE PROCS (Dodge, Reflects, & Wyrd Shockwaves)
        // ==========================================
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Only class_3222 entities in a class_3218 world are handled; returning true lets the
            // damage through unchanged for everything else.
            if (!(entity instanceof class_3222 player)) return true;
            if (!(player.method_37908() instanceof class_3218 serverWorld)) return true;

            // Reads the cached audit result rather than scanning equipment, so the counts may lag
            // a gear change by up to one audit interval.
            Map<GearSet, Integer> activeSets = LAST_ACTIVE_SETS.getOrDefault(player.method_5667(), Collections.emptyMap());
            if (activeSets.isEmpty()) return true;

            // --- BUCKET-CLUTCH GARB: Negates damage of this type up to 18 ---
            if (source.method_49708(class_8111.field_42345) && hasCompletedSet(activeSets, "bucket_clutch_garb")) {
                // The particles and sound play whenever this damage type hits with the set
                // complete, even when the amount is above 18 and the hit is not cancelled.
                serverWorld.method_14199(class_2398.field_11202,
                        player.method_23317(), player.method_23318() + 0.2, player.method_23321(),
                        35, 0.6, 0.1, 0.6, 0.2);
                serverWorld.method_8396(null, player.method_24515(), class_3417.field_14834, class_3419.field_15248, 1.0F, 1.2F);

                // Example: a 15 damage hit is cancelled entirely, while a 20 damage hit passes
                // through in full, since nothing here reduces it.
                if (amount <= 18.0F) {
                    player.method_7353(class_2561.method_43470("§b✦ [Bucket-Clutch Garb] Frame-perfect water clutch!")
                            .method_27692(class_124.field_1075), true);
                    // Returning false from ALLOW_DAMAGE cancels the hit, so none of the attacker
                    // procs below run for a negated hit.
                    return false; // Prevent damage natively
                }
            }

            // Only hits whose method_5529 result is a class_1309 other than the player can trigger
            // the procs below; damage with no such entity skips them all.
            class_1297 sourceEntity = source.method_5529();
            if (sourceEntity instanceof class_1309 attacker && attacker != player) {
                // lastProc is read once here, before any set check, so when several completed sets
                // pass their own gates on the same hit they all fire, each writing the same
                // currentTime.
                long currentTime = serverWorld.method_8510();
                long lastProc = PROC_COOLDOWNS.getOrDefault(player.method_5667(), 0L);

                // --- SLIME BOUNCE BRIGANDINE ---
                if (hasCompletedSet(activeSets, "slime_bounce_brigandine") && currentTime - lastProc >= 40) {
                    // Gate example: with lastProc at 1000 this proc can fire again from time 1040;
                    // stamping the shared entry also restarts the wait for every other set's proc.
                    PROC_COOLDOWNS.put(player.method_5667(), currentTime);

                    // The direction from player to attacker is normalized, so the push strength
                    // does not depend on distance; only its horizontal parts are scaled by 1.1,
                    // and the vertical velocity is a fixed 0.68.
                    class_243 dir = attacker.method_19538().method_1020(player.method_19538()).method_1029();
                    attacker.method_18800(dir.field_1352 * 1.1, 0.68, dir.field_1350 * 1.1);
                    attacker.field_6037 = true;

                    serverWorld.method_14199(class_2398.field_11246, attacker.method_23317(), attacker.method_23318() + 0.5, attacker.method_23321(), 20, 0.4, 0.4, 0.4, 0.1);
                    serverWorld.method_8396(null, player.method_24515(), class_3417.field_14919, class_3419.field_15248, 1.0F, 0.8F);
                }

                // --- PUFFERFISH DOORWAY KIT: Poison + Slowness on hit ---
                if (hasCompletedSet(activeSets, "pufferfish_doorway_kit") && currentTime - lastProc >= 60) {
                    PROC_COOLDOWNS.put(player.method_5667(), currentTime);
                    attacker.method_6092(new class_1293(class_1294.field_5899, 120, 1)); // 6s Poison II
                    attacker.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // 4s Slowness II
                    serverWorld.method_8396(null, player.method_24515(), class_3417.field_15235, class_3419.field_15248, 1.0F, 1.0F);
                }

                // --- CREEPER HUGGER'S MAIL: AoE damage and knockback on hostile mobs ---
                if (hasCompletedSet(activeSets, "creeper_huggers_mail") && currentTime - lastProc >= 120) {
                    // Even with its own 120 gate, this proc stamps the same shared entry, so it
                    // also holds back every shorter-gated proc.
                    PROC_COOLDOWNS.put(player.method_5667(), currentTime);
                    serverWorld.method_8396(null, player.method_24515(), class_3417.field_15057, class_3419.field_15248, 1.0F, 1.3F);
                    serverWorld.method_8396(null, player.method_24515(), class_3417.field_15152, class_3419.field_15248, 0.7F, 1.2F);

                    // Spawn burst visual
                    serverWorld.method_14199(class_2398.field_11221, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);

                    // The player's box grown by 4.5 on every side bounds the blast; the filter
                    // keeps only entities with method_5805 true that are class_1569, so the
                    // attacker itself is hit only if it passes that filter too.
                    class_238 blastBox = player.method_5829().method_1014(4.5);
                    for (class_1309 mob : serverWorld.method_8390(class_1309.class, blastBox, e -> e.method_5805() && e instanceof class_1569)) {
                        // Each mob takes a flat 14 regardless of distance, through a damage source
                        // built from the player.
                        mob.method_5643(player.method_48923().method_48802(player), 14.0F);
                        class_243 push = mob.method_19538().method_1020(player.method_19538()).method_1029();
                        // Push uses the normalized direction from player to mob, its horizontal
                        // parts times 0.9 and a fixed 0.4 upward.
                        mob.method_5762(push.field_1352 * 0.9, 0.4, push.field_1350 * 0.9);
                    }
                }

                // --- SHULKER-SHELL CARAPACE: Levitation on the attacker every 3 seconds ---
                if (hasCompletedSet(activeSets, "shulker_shell_carapace") && currentTime - lastProc >= 60) {
                    PROC_COOLDOWNS.put(player.method_5667(), currentTime);
                    // tickPassiveSetEffects strips this same effect type from the wearer, so the
                    // set hands it out to attackers but removes it from the player at each audit.
                    attacker.method_6092(new class_1293(class_1294.field_5902, 60, 1)); // 3s, amplifier 1
                    serverWorld.method_8396(null, player.method_24515(), class_3417.field_15000, class_3419.field_15248, 0.9F, 1.2F);
                }

                // --- ANTICHAMBER BACKROOMS SUIT: Self buff, 100-tick cooldown ---
                if (hasCompletedSet(activeSets, "antichamber_backrooms_suit") && currentTime - lastProc >= 100) {
                    PROC_COOLDOWNS.put(player.method_5667(), currentTime);
                    player.method_6092(new class_1293(class_1294.field_5904, 80, 2, false, false, true)); // 4s, amplifier 2
                    serverWorld.method_14199(class_2398.field_11214, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 35, 0.5, 0.8, 0.5, 0.3);
                    serverWorld.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 0.8F, 1.4F);
                }

                // --- DIRT HOVEL RAGS: Self buffs at or below 40% health ---
                if (hasCompletedSet(activeSets, "dirt_hovel_rags") && player.method_6032() <= player.method_6063() * 0.4f && currentTime - lastProc >= 160) {
                    // Health example: with method_6063 at 20 the proc needs method_6032 at 8 or
                    // less; ALLOW_DAMAGE runs before the hit lands, so this reads health from
                    // before the current hit.
                    PROC_COOLDOWNS.put(player.method_5667(), currentTime);
                    player.method_6092(new class_1293(class_1294.field_5907, 100, 1, false, false, true));
                    player.method_6092(new class_1293(class_1294.field_5898, 100, 1, false, false, true));
                    serverWorld.method_8396(null, player.method_24515(), class_3417.field_14609, class_3419.field_15248, 1.0F, 0.9F);
                }
            }

            // Every attacker-triggered proc still lets the original damage through; only the
            // bucket case above ever cancels.
            return true;
        });

        // ==========================================
        // OFFENSE PROCS (Melee Triggers & Wyrd Bursts)
        // ==========================================
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Nothing happens when world.field_9236 is true; the handler continues only for a
            // class_3222 player in a class_3218 world.
            if (world.field_9236) return class_1269.field_5811;
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
            if (!(world instanceof class_3218 serverWorld)) return class_1269.field_5811;

            // Only intercept and proc on LivingEntities
            if (!(entity instanceof class_1309 target)) return class_1269.field_5811;

            // Targets with method_5805 false and self-hits are ignored.
            if (!target.method_5805() || target == player) return class_1269.field_5811;
            // Like the damage handler, this reads the cached audit result, not live equipment.
            Map<GearSet, Integer> activeSets = LAST_ACTIVE_SETS.getOrDefault(serverPlayer.method_5667(), Collections.emptyMap());
            if (activeSets.isEmpty()) return class_1269.field_5811;

            long now = serverWorld.method_8510();
            // Offense gate example: after a proc at time 500 no offensive proc fires until 550,
            // and a defensive proc stamping the same entry also restarts this wait.
            long lastProc = PROC_COOLDOWNS.getOrDefault(serverPlayer.method_5667(), 0L);

            // Shared Cooldown Gate for Standard Offensive Combat
            if (now - lastProc < 50) return class_1269.field_5811;

            // ==========================================
            // PRIORITY #1: NETHER BED PAJAMAS (THEMED ARMOR)
            // ==========================================
            if (hasCompletedSet(activeSets, "nether_bed_pajamas")) {
                // The checks from here form a priority chain: the first completed set that matches
                // stamps the cooldown, applies its effect and returns, so at most one offensive
                // proc fires per attack even with several sets complete.
                PROC_COOLDOWNS.put(serverPlayer.method_5667(), now);
                serverWorld.method_14199(class_2398.field_11240, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.6, 0.6, 0.6, 0.15);
                serverWorld.method_14199(class_2398.field_11236, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 2, 0.2, 0.2, 0.2, 0.0);
                serverWorld.method_8396(null, target.method_24515(), class_3417.field_15152, class_3419.field_15248, 0.6F, 1.3F);

                target.method_5639(5); // Burn for 5 seconds
                // The 16 damage comes on top of the attack and uses a source built with no
                // argument, unlike priority two, which passes serverPlayer.
                target.method_5643(serverPlayer.method_48923().method_48813(), 16.0F);

                serverPlayer.method_7353(class_2561.method_43470("§c✦ [Intentional Game Design] Bed-Blast!")
                        .method_27692(class_124.field_1061), true);
                return class_1269.field_5811;
            }

            // ==========================================
            // PRIORITY #2: ANVIL TOO EXPENSIVE PLATE / FOUNDRY OSHA VIOLATION
            // ==========================================
            if (hasCompletedSet(activeSets, "anvil_too_expensive_plate") || hasCompletedSet(activeSets, "foundry_osha_violation")) {
                PROC_COOLDOWNS.put(serverPlayer.method_5667(), now);
                // When both sets are complete the foundry values win: lower pitch, the foundry
                // particle, and 26 damage instead of 14.
                boolean isFoundry = hasCompletedSet(activeSets, "foundry_osha_violation");

                serverWorld.method_8396(null, target.method_24515(), class_3417.field_14833, class_3419.field_15248, 0.75F, isFoundry ? 0.7F : 1.1F);
                serverWorld.method_14199(
                        isFoundry ? class_2398.field_11239 : class_2398.field_11205,
                        target.method_23317(), target.method_23318() + 1.2, target.method_23321(),
                        22, 0.4, 0.4, 0.4, 0.2
                );

                target.method_6092(new class_1293(class_1294.field_5909, 50, 2));
                float pulseDmg = isFoundry ? 26.0F : 14.0F;
                target.method_5643(serverPlayer.method_48923().method_48810(serverPlayer), pulseDmg);
                return class_1269.field_5811;
            }

            // ==========================================
            // PRIORITY #3 WYRDSTONE UPGRADE: MAGLEV ROADKILL / KINETIC CRASH
            // ==========================================
            if (serverPlayer.method_5624() && (hasCompletedSet(activeSets, "ferrum_maglev_roadkill") || hasCompletedSet(activeSets, "kinetic_crash_suit"))) {
                // This branch also requires method_5624 to be true; when it is false a player with
                // either set falls through to the lower priorities.
                PROC_COOLDOWNS.put(serverPlayer.method_5667(), now);
                // Maglev roadkill takes precedence when both sets are complete, giving 28 damage
                // instead of 15.
                boolean isWyrd = hasCompletedSet(activeSets, "ferrum_maglev_roadkill");

                serverWorld.method_14199(class_2398.field_38908, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                serverWorld.method_8396(null, target.method_24515(), class_3417.field_38830, class_3419.field_15248, 0.65F, 1.5F);

                class_243 dir = target.method_19538().method_1020(serverPlayer.method_19538()).method_1029();
                // Knockback uses the normalized direction from player to target, its horizontal
                // parts times 1.3 and a fixed 0.45 upward.
                target.method_5762(dir.field_1352 * 1.3, 0.45, dir.field_1350 * 1.3);

                float trampleDmg = isWyrd ? 28.0F : 15.0F;
                target.method_5643(serverPlayer.method_48923().method_48828(), trampleDmg);
                return class_1269.field_5811;
            }

            // ==========================================
            // PRIORITY #4: FERRITE POCKET SAND
            // ==========================================
            if (hasCompletedSet(activeSets, "ferrite_pocket_sand_wraps")) {
                PROC_COOLDOWNS.put(serverPlayer.method_5667(), now);
                serverWorld.method_14199(class_2398.field_17430, target.method_23317(), target.method_23320(), target.method_23321(), 18, 0.4, 0.4, 0.4, 0.05);
                serverWorld.method_8396(null, target.method_24515(), class_3417.field_15074, class_3419.field_15248, 1.0F, 1.2F);

                target.method_6092(new class_1293(class_1294.field_5911, 80, 1)); // 4s, amplifier 1
                target.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // Slowness II for 4s
                // The flat 22 damage lands after both effects are applied, through a source built
                // with no argument.
                target.method_5643(serverPlayer.method_48923().method_48831(), 22.0F);

                serverPlayer.method_7353(class_2561.method_43470("§6✦ Sh-sh-sha! Pocket Sand!")
                        .method_27692(class_124.field_1065), true);
                return class_1269.field_5811;
            }

            // ==========================================
            // PRIORITY #5: QUASI-CONNECTED COIL / REDSTONE RIG
            // ==========================================
            if (hasCompletedSet(activeSets, "quasi_connected_coil") || hasCompletedSet(activeSets, "needle_lightning_foil_hat") ||
                    hasCompletedSet(activeSets, "redstone_rig_overclocked_gpu")) {
                // Any of the three sets enters this branch, but the damage depends only on whether
                // the coil is complete.
                PROC_COOLDOWNS.put(serverPlayer.method_5667(), now);
                // isWyrd is true whenever the coil is not complete, so the needle and redstone
                // sets deal 24 and the coil deals 10, even when the coil is worn together with one
                // of them.
                boolean isWyrd = !hasCompletedSet(activeSets, "quasi_connected_coil");
                float arcDmg = isWyrd ? 24.0F : 10.0F;

                serverWorld.method_8396(null, target.method_24515(), class_3417.field_14956, class_3419.field_15248, 0.55F, 1.6F);

                // The search box is centered on the target and grown by 5.5, and the filter does
                // not exclude the target, so a hostile target is itself one of the up to three
                // arcs, while a non-hostile target takes no arc damage.
                class_238 lightningBox = target.method_5829().method_1014(5.5);
                int arcLimit = 0;
                // Arc to at most 3 hostile mobs around the target
                for (class_1309 mob : serverWorld.method_8390(class_1309.class, lightningBox, e -> e.method_5805() && e instanceof class_1569)) {
                    // Stops after three hits; which three depends on the order method_8390 returns
                    // them, not on distance.
                    if (arcLimit >= 3) break;
                    serverWorld.method_14199(class_2398.field_29644, mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(), 18, 0.3, 0.5, 0.3, 0.15);
                    mob.method_5643(serverPlayer.method_48923().method_48809(), arcDmg);
                    arcLimit++;
                }
                return class_1269.field_5811;
            }

            // ==========================================
            // PRIORITY #6: WYRD GLITCH SHROUD / ALETHIOS VESTMENTS
            // ==========================================
            if (hasCompletedSet(activeSets, "wyrd_glitch_abuser_shroud") || hasCompletedSet(activeSets, "alethios_spaghetti_vestments")) {
                // Damage here is a flat 36 whichever of the two sets is complete.
                PROC_COOLDOWNS.put(serverPlayer.method_5667(), now);

                serverWorld.method_14199(class_2398.field_11207, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 35, 0.6, 0.8, 0.6, 0.25);
                serverWorld.method_14199(class_2398.field_38908, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                serverWorld.method_8396(null, target.method_24515(), class_3417.field_23117.comp_349(), class_3419.field_15248, 0.8F, 1.5F);

                target.method_5643(serverPlayer.method_48923().method_48829(), 36.0F);
                serverPlayer.method_7353(class_2561.method_43470("§d✦ [NullPointerException: Enemy.reality has stopped working] (+36 True Wyrd DMG)")
                        .method_27692(class_124.field_1076), true);
                return class_1269.field_5811;
            }

            // Every path, proc or not, returns class_1269.field_5811, so the procs add effects
            // without changing how the attack itself is handled.
            return class_1269.field_5811;
        });
    }

    /**
     * Called on every audit; the shulker and fire checks are independent, so both can apply in the
     * same call.
     */
    private static void tickPassiveSetEffects(class_3222 player, Map<GearSet, Integer> activeSets) {
        if (activeSets.isEmpty()) return;

        // --- SHULKER-SHELL CARAPACE: Strips the effect it inflicts on attackers ---
        if (hasCompletedSet(activeSets, "shulker_shell_carapace")) {
            // Because this only runs at audit time, the wearer can hold this effect for up to one
            // audit interval before it is stripped.
            if (player.method_6059(class_1294.field_5902)) {
                player.method_6016(class_1294.field_5902);
            }
        }

        // --- CALDERA FLOOR IS LAVA & STRIDER'S LAVA SOCKS: Fire Resistance ---
        if (hasCompletedSet(activeSets, "caldera_floor_is_lava") || hasCompletedSet(activeSets, "striders_lava_socks")) {
            // The 60 duration outlasts the 20-tick audit interval, so the effect is renewed before
            // it expires while the set stays complete, and lapses within 60 ticks after the set is
            // broken.
            player.method_6092(new class_1293(class_1294.field_5918, 60, 0, false, false, true));
        }
    }

    // ==========================================
    // PLAYER LOOKUP UTILITIES
    // ==========================================
    public static boolean hasCompletedSet(Map<GearSet, Integer> activeSets, String setId) {
        // The set is looked up by id on every call; an unknown id gives null and therefore false.
        GearSet set = GearSetRegistry.get(setId);
        // Example: with getMaxPieces at 4, a count of 4, or 3 plus the wildcard, completes the
        // set, while 3 alone does not.
        return set != null && activeSets.getOrDefault(set, 0) >= set.getMaxPieces();
    }

    /**
     * Tests every slot in class_1304.values() and returns true at the first non-empty stack whose
     * tag flags SetWildcard; a null player or no such stack gives false.
     */
    public static boolean hasWildcardSticker(class_1657 player) {
        if (player == null) return false;

        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);

            // Checks the custom wildcard tag on the stack
            if (!stack.method_7960() && stack.method_7985() && stack.method_7969().method_10577("SetWildcard")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds one per equipped stack that the registry maps to a set, over every class_1304 value,
     * then applies the wildcard bonus; each call returns a new map, empty for a null player.
     */
    public static Map<GearSet, Integer> countEquippedSetPieces(class_1657 player) {
        Map<GearSet, Integer> counts = new HashMap<>();
        if (player == null) return counts;

        // Check wildcard status
        boolean hasWildcard = hasWildcardSticker(player);

        // Standard check over equipment slots
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);

            if (!stack.method_7960()) {
                // Stacks that belong to no set are ignored, so only set pieces are counted.
                GearSet set = GearSetRegistry.getSetForStack(stack);
                if (set != null) {
                    counts.put(set, counts.getOrDefault(set, 0) + 1);
                }
            }
        }

        // If they have a wildcard, boost every worn set's count by +1, capped at its max pieces
        if (hasWildcard && !counts.isEmpty()) {
            // Loops over a copied list of entries while writing the boosted values back into
            // counts.
            for (Map.Entry<GearSet, Integer> entry : new ArrayList<>(counts.entrySet())) {
                if (entry.getValue() >= 1) {
                    // Example: a set with 4 max pieces and 3 worn becomes 4, completing it, while
                    // 4 worn stays 4; the wildcard boosts every worn set at once, not just one.
                    counts.put(entry.getKey(), Math.min(entry.getKey().getMaxPieces(), entry.getValue() + 1));
                }
            }
        }

        return counts;
    }

    /**
     * Recounts live equipment instead of using the cached snapshot, so it reflects gear changes
     * immediately.
     */
    public static int getEffectiveSetCount(class_1657 player, GearSet targetSet) {
        if (targetSet == null) return 0;
        if (player == null) return 1; // Fallback when no player is given

        Map<GearSet, Integer> counts = countEquippedSetPieces(player);
        return counts.getOrDefault(targetSet, 0);
    }

    // ==========================================
    // ATTRIBUTE MODIFIERS
    // ==========================================
    public static void updatePlayerSets(class_3222 player, Map<GearSet, Integer> activeSets) {
        // Walks every registered set, not only worn ones, so modifiers of a set the player just
        // removed are taken off too.
        for (GearSet set : GearSetRegistry.getAllSets()) {
            int count = activeSets.getOrDefault(set, 0);

            for (Map.Entry<Integer, List<GearSet.TierModifier>> entry : set.getTierModifiers().entrySet()) {
                int req = entry.getKey();
                // Tiers are cumulative: with a count of 3, the tiers keyed 2 and 3 are both active
                // and tier 4 is not.
                boolean active = count >= req;

                for (GearSet.TierModifier mod : entry.getValue()) {
                    // The key joins set id, tier and the attribute's method_26830 value, so each
                    // modifier gets a fixed UUID that is the same on every call and restart.
                    UUID modId = getOrCreateUUID(set.getId() + "_tier_" + req + "_" + mod.attribute.method_26830());

                    // Attributes the player does not have give null and are skipped.
                    class_1324 instance = player.method_5996(mod.attribute);
                    if (instance != null) {
                        // Removing first means each modifier exists at most once and an inactive
                        // tier ends up removed; the modifier name is the set name plus the tier,
                        // such as "(2pc)".
                        instance.method_6200(modId);
                        if (active) {
                            instance.method_26837(new class_1322(
                                    modId, set.getName() + " (" + req + "pc)", mod.amount, mod.operation));
                        }
                    }
                }
            }
        }
    }

    private static UUID getOrCreateUUID(String key) {
        // nameUUIDFromBytes is deterministic, so the cache only saves recomputation; the same key
        // always maps to the same UUID.
        return MODIFIER_UUIDS.computeIfAbsent(key, k -> UUID.nameUUIDFromBytes(k.getBytes()));
    }
}
