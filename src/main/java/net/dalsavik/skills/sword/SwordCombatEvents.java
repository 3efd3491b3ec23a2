/*
 * Runs sword mastery effects when a server player lands a melee hit, and holds the per-UUID state
 * those effects read and write. onMeleeHit is the entry point. It stops unless both entities are
 * present, the target is alive and SwordMasteryHelper reports a sword equipped. It then runs the
 * duelist, storm-blade and crusader branches in a fixed order, and each branch is gated by a rank
 * or node looked up by string id. One-shot buffs (Lethal Feint, Spellweave) are added by their
 * setters and consumed by removal during a hit. Counters and timers live in static concurrent maps
 * and sets, which clearPlayer empties for one UUID.
 */
package net.dalsavik.skills.sword;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.cosmicattributes.attribute.CosmicStatsManager;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

/**
 * Applies sword mastery mechanics on melee hits.
 */
public class SwordCombatEvents {

    // ── State Tracking Maps (keyed by UUID) ──
    public static class BleedData {
        /**
         * Highest rank applied so far; applyOrRefreshBleed only raises it with Math.max and never
         * lowers it.
         */
        public int rank;
        /**
         * Starts at 1 when the entry is created, and applyOrRefreshBleed caps it at 3.
         */
        public int stacks;
        /**
         * Set to 100 when the entry is created; a refresh either resets it to 100 or keeps the
         * larger of its value and 100.
         */
        public int remainingTicks;
        /**
         * Overwritten on every refresh, so it names whoever applied the bleed most recently.
         */
        public UUID attackerUuid;

        public BleedData(int rank, int stacks, int remainingTicks, UUID attackerUuid) {
            this.rank = rank;
            this.stacks = stacks;
            this.remainingTicks = remainingTicks;
            this.attackerUuid = attackerUuid;
        }
    }

    /**
     * Keyed by the bleeding target's UUID, not the attacker's, so a target has one shared
     * BleedData no matter how many attackers hit it.
     */
    public static final Map<UUID, BleedData> ACTIVE_BLEEDS = new ConcurrentHashMap<>();
    /**
     * Written in this class only by incrementTempo, which clamps with Math.min.
     */
    public static final Map<UUID, Integer> FLURRY_TEMPO_STACKS = new ConcurrentHashMap<>(); // UUID -> stacks (max 5)
    /**
     * incrementTempo resets this to 60 on every hit that adds a stack, even when the stacks are
     * already at the cap.
     */
    public static final Map<UUID, Integer> FLURRY_TEMPO_TIMERS = new ConcurrentHashMap<>(); // UUID -> ticks remaining to expire
    /**
     * Counts qualifying hits toward Phantom Vortex; onMeleeHit stores 0 on the fourth hit instead
     * of 4.
     */
    public static final Map<UUID, Integer> KEYSTONE_HIT_COUNTERS = new ConcurrentHashMap<>(); // UUID -> hit progress
    /**
     * Membership is the buff. onMeleeHit tests and consumes it with a single remove call, and a
     * concurrent set returns true to only one remover, so one grant empowers at most one hit.
     */
    public static final Set<UUID> LETHAL_FEINT_BUFFS = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * activatePhantomVortex overwrites the count on each activation, so a new window replaces the
     * remaining ticks instead of adding to them.
     */
    public static final Map<UUID, Integer> ACTIVE_PHANTOM_VORTEX = new ConcurrentHashMap<>(); // UUID -> remaining active ticks
    public static final Set<UUID> SPELLWEAVE_BUFFS = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Keyed by target UUID; each Superconductive trigger stores 120 and replaces whatever time was
     * left.
     */
    public static final Map<UUID, Integer> SUPERCONDUCTIVE_TARGETS = new ConcurrentHashMap<>(); // Target UUID -> duration ticks

    /** Clears all tracked state for the given UUID. */
    public static void clearPlayer(UUID uuid) {
        // A null UUID is skipped because ConcurrentHashMap rejects null keys, and remove(null)
        // would throw.
        if (uuid == null) return;
        // The UUID is removed from all eight collections, whether it was tracked as an attacker or
        // as a target, since ACTIVE_BLEEDS and SUPERCONDUCTIVE_TARGETS are keyed by target.
        ACTIVE_BLEEDS.remove(uuid);
        FLURRY_TEMPO_STACKS.remove(uuid);
        FLURRY_TEMPO_TIMERS.remove(uuid);
        KEYSTONE_HIT_COUNTERS.remove(uuid);
        LETHAL_FEINT_BUFFS.remove(uuid);
        ACTIVE_PHANTOM_VORTEX.remove(uuid);
        SPELLWEAVE_BUFFS.remove(uuid);
        SUPERCONDUCTIVE_TARGETS.remove(uuid);
    }

    /**
     * Grant the Spellweave buff to a player.
     */
    public static void setSpellweaveBuff(class_3222 player) {
        // Adding a UUID that is already present changes nothing, so repeated grants do not stack
        // and one hit uses the buff up.
        if (player != null) SPELLWEAVE_BUFFS.add(player.method_5667());
    }

    public static boolean hasSpellweaveBuff(class_1657 player) {
        // Reads without consuming; in this class only onMeleeHit and clearPlayer remove the entry.
        return player != null && SPELLWEAVE_BUFFS.contains(player.method_5667());
    }

    /**
     * Check if an entity is actively bleeding.
     */
    public static boolean isBleeding(class_1309 entity) {
        if (entity == null) return false;
        // Either source is enough: an ACTIVE_BLEEDS entry or the status effect that
        // applyOrRefreshBleed puts on the target.
        return ACTIVE_BLEEDS.containsKey(entity.method_5667()) || entity.method_6059(class_1294.field_5920);
    }

    public static BleedData getBleedData(class_1309 entity) {
        // Returns null both for a null entity and for an untracked one, so callers cannot tell the
        // two apart.
        return entity != null ? ACTIVE_BLEEDS.get(entity.method_5667()) : null;
    }

    public static int getFlurryTempoStacks(class_1657 player) {
        // Returns 0 both for a null player and for a player with no recorded stacks.
        return player != null ? FLURRY_TEMPO_STACKS.getOrDefault(player.method_5667(), 0) : 0;
    }

    /**
     * Grant Lethal Feint buff.
     */
    public static void setLethalFeintBuff(class_3222 player) {
        if (player != null) LETHAL_FEINT_BUFFS.add(player.method_5667());
    }

    public static boolean hasLethalFeintBuff(class_1657 player) {
        return player != null && LETHAL_FEINT_BUFFS.contains(player.method_5667());
    }

    /**
     * Activate Phantom Vortex window.
     */
    public static void activatePhantomVortex(class_3222 player, int durationTicks) {
        if (player == null) return;
        // The map entry and the status effect get the same durationTicks, and the effect is
        // applied at amplifier 1.
        ACTIVE_PHANTOM_VORTEX.put(player.method_5667(), durationTicks);
        player.method_6092(new class_1293(class_1294.field_5904, durationTicks, 1, false, false, true));
        SpellEngineNetwork.broadcastCelestialAegis(player.method_51469(), player, durationTicks, "CRIMSON_BLADE_VORTEX");
    }

    public static boolean isPhantomVortexActive(class_1657 player) {
        // A missing entry reads as 0, so only a stored value above zero counts as active.
        return player != null && ACTIVE_PHANTOM_VORTEX.getOrDefault(player.method_5667(), 0) > 0;
    }

    /**
     * Called when a player lands a melee hit on an entity.
     */
    /** A hostile mob, or any other mob whose target is the attacker. */
    private static boolean isFoeOf(class_1309 entity, class_1309 attacker) {
        // The mob branch compares the mob's current target with the attacker by reference.
        return entity instanceof class_1569 || (entity instanceof class_1308 mob && mob.method_5968() == attacker);
    }

    /**
     * Branch order matters because each step sees the damage and state changes of earlier steps:
     * Hemorrhage sees the bleed just applied, and the execute and purge checks see health already
     * lowered by every bonus hit above them.
     */
    public static void onMeleeHit(class_3222 attacker, class_1309 target) {
        // A null or dead target stops the method before any counter or buff changes, so such calls
        // cost nothing.
        if (attacker == null || target == null || !target.method_5805()) return;
        if (!SwordMasteryHelper.isSwordEquipped(attacker)) return;

        class_3218 world = attacker.method_51469();
        class_243 targetPos = target.method_19538();

        // 1. Process Duelist Buffs
        // Lethal Feint Empowered Strike (+100% base damage bonus, consumes buff)
        if (LETHAL_FEINT_BUFFS.remove(attacker.method_5667())) {
            // The extra hit equals the class_5134.field_23721 attribute value times 1.0; with a
            // value of 7 it is a separate 7-point hit.
            float baseDmg = (float) attacker.method_26825(class_5134.field_23721);
            // field_6008 is set to zero before each bonus damage call on the main target, so every
            // extra hit starts from the same cleared value instead of the one the previous call
            // left.
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48802(attacker), baseDmg * 1.0f);
            world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_15016, class_3419.field_15248, 1.4F, 1.4F);
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_33571(), 2.2F, 14, "FEINT_CRIMSON", 0.95F, 0.08F, 0.08F);
        }

        // Bleed Application
        int bleedRank = SwordMasteryHelper.getRank(attacker, "swd_duel_bleed");
        // Bleed runs before Hemorrhage, so even the first hit on a fresh target already counts as
        // bleeding for Hemorrhage.
        if (bleedRank > 0) {
            boolean endless = SwordMasteryHelper.isChoiceSelected(attacker, "swd_duel_choice_2", "swd_duel_c2_b");
            applyOrRefreshBleed(target, attacker, bleedRank, endless);
        }

        // Flurry Tempo Stacks
        int tempoRank = SwordMasteryHelper.getRank(attacker, "swd_duel_tempo");
        if (tempoRank > 0) {
            incrementTempo(attacker, tempoRank);
        }

        // Hemorrhage Bonus
        int hemoRank = SwordMasteryHelper.getRank(attacker, "swd_duel_hemorrhage");
        if (hemoRank > 0 && isBleeding(target)) {
            float baseDmg = (float) attacker.method_26825(class_5134.field_23721);
            // Adds 10% of the attribute per rank; rank 3 with a value of 8 gives 8 × 0.30 = 2.4
            // extra.
            float bonusHemo = baseDmg * (0.10f * hemoRank);
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48802(attacker), bonusHemo);
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_33571(), 1.5F, 8, "HEMORRHAGE_BURST", 0.95F, 0.04F, 0.04F);
            world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14840, class_3419.field_15248, 0.9F, 1.6F);
        }

        // Crimson Sweep Cross-Cut
        int crossRank = SwordMasteryHelper.getRank(attacker, "swd_duel_cross_cut");
        if (crossRank > 0) {
            executeCrossCutCleave(attacker, target, crossRank);
        }

        // Dual-Wielding Flourish
        if (SwordMasteryHelper.hasNode(attacker, "swd_duel_dual_wield") && SwordMasteryHelper.isDualWieldingSwordsOrDaggers(attacker)) {
            SpellEngineNetwork.broadcastCombatAnimation(attacker, "dual_cross", 8);
        }

        // Phantom Vortex Trigger
        if (SwordMasteryHelper.hasNode(attacker, "swd_duel_keystone_2")) {
            UUID aId = attacker.method_5667();
            // The hit is counted before the check, so counts 1, 2 and 3 are stored and the fourth
            // qualifying hit stores 0 and opens the window.
            int currentHits = KEYSTONE_HIT_COUNTERS.getOrDefault(aId, 0) + 1;
            if (currentHits >= 4) {
                KEYSTONE_HIT_COUNTERS.put(aId, 0);
                activatePhantomVortex(attacker, 200); // 10 seconds
                world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_14858, class_3419.field_15248, 1.0f, 1.5f);
                SpellEngineNetwork.broadcastPlayerNova(world, attacker.method_19538(), 5.0F, 25, "CRIMSON_BLADE_VORTEX", 0.95F, 0.08F, 0.08F);
            } else {
                KEYSTONE_HIT_COUNTERS.put(aId, currentHits);
            }
        }

        // 2. Process Storm-Blade Buffs
        // Spellweave Strike (consumes buff and deals a bonus magic blast)
        if (SPELLWEAVE_BUFFS.remove(attacker.method_5667())) {
            // Math.max gives at least rank 1, so a buff granted without the node still adds 35%;
            // rank 2 with a value of 10 gives 10 × 0.70 = 7.
            int weaveRank = Math.max(1, SwordMasteryHelper.getRank(attacker, "swd_spb_spellweave"));
            float baseDmg = (float) attacker.method_26825(class_5134.field_23721);
            float weaveBonus = baseDmg * (0.35f * weaveRank);
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48831(), weaveBonus);
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_33571(), 2.0F, 12, "SPELLWEAVE_BURST", 0.7F, 0.2F, 1.0F);
            world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_15119, class_3419.field_15248, 0.9F, 1.5F);
        }

        // Arcane Infusion trigger
        int infRank = SwordMasteryHelper.getRank(attacker, "swd_spb_infusion");
        if (infRank > 0) {
            // A flat bonus not scaled by the attribute, 5 per rank, so rank 3 adds 15.
            float arcaneBonus = 5.0f * infRank;
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48831(), arcaneBonus);
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_33571(), 1.0F, 6, "ARCANE_INFUSION_SPARK", 0.65F, 0.2F, 1.0F);
        }

        // Static Charge 
        int staticRank = SwordMasteryHelper.getRank(attacker, "swd_spb_static");
        if (staticRank > 0) {
            float stormBonus = 12.0f * staticRank;
            // The choice is read only when the choice node is held. Choice 0 multiplies by 1.5
            // only if the 10 mana can be paid, so rank 2 goes from 24 to 36. Choice 1 applies a
            // 20-tick effect at amplifier 4 and draws a ring, and any other value changes nothing.
            if (SwordMasteryHelper.hasNode(attacker, "swd_spb_choice_1")) {
                int c1 = SwordMasteryHelper.getChoice(attacker, "swd_spb_choice_1");
                if (c1 == 0) {
                    // Without enough mana nothing is spent and the unmultiplied value is used.
                    if (PlayerManaManager.hasEnoughMana(attacker, 10)) {
                        PlayerManaManager.consumeMana(attacker, 10);
                        stormBonus *= 1.5f; // 50% damage bump
                    }
                } else if (c1 == 1) {
                    target.method_6092(new class_1293(class_1294.field_5909, 20, 4));
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, 2.5f, 0.2f, 0.85f, 1.0f);
                }
            }
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48809(), stormBonus);
            target.method_6092(new class_1293(class_1294.field_5911, 60, 0));
            world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14956, class_3419.field_15248, 0.6F, 1.8F);
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_33571(), 1.5F, 8, "STATIC_SHOCK", 0.2f, 0.85f, 1.0f);

            // Superconductive Discharge
            int superRank = SwordMasteryHelper.getRank(attacker, "swd_spb_superconduct");
            if (superRank > 0) {
                SUPERCONDUCTIVE_TARGETS.put(target.method_5667(), 120); // 6s shred window
                target.method_6092(new class_1293(class_1294.field_5912, 120, 0));
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_33571(), 1.0F, 6, "SUPERCONDUCT_SHRED", 0.25f, 0.85f, 1.0f);
            }
        }

        // Aether Darts
        int dartsRank = SwordMasteryHelper.getRank(attacker, "swd_spb_darts");
        if (dartsRank > 0) {
            float dartDmg = 10.0f * dartsRank;
            // The box surrounds the attacker, and the main target is not excluded, so it can be
            // one of the victims. Only the first two entries in the order the query returns them
            // are hit, not necessarily the nearest two.
            List<class_1309> nearby = world.method_8390(class_1309.class, attacker.method_5829().method_1014(8.0), 
                e -> e != attacker && e.method_5805() && isFoeOf(e, attacker));
            int spawned = 0;
            for (class_1309 e : nearby) {
                if (spawned >= 2) break;
                e.method_5643(world.method_48963().method_48831(), dartDmg);
                List<class_243> beam = List.of(attacker.method_33571(), e.method_33571());
                SpellEngineNetwork.broadcastChainLightning(world, beam, "AETHER_DART");
                spawned++;
            }
            // The sound plays once per hit, and only when at least one dart landed.
            if (spawned > 0) {
                world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_26980, class_3419.field_15248, 0.8F, 1.6F);
            }
        }

        // Tempest Chain (chains lightning to up to 4 nearby enemies)
        int chainRank = SwordMasteryHelper.getRank(attacker, "swd_spb_chain");
        if (chainRank > 0) {
            float chainDmg = 15.0f * chainRank;
            // The search is centered on the main target and excludes it. The target's eye position
            // is the first point, so pts has hits + 1 points; three foes give a four-point path,
            // and at most four foes are struck.
            List<class_1309> chainTargets = world.method_8390(class_1309.class, target.method_5829().method_1014(8.0), 
                e -> e != attacker && e != target && e.method_5805() && isFoeOf(e, attacker));
            if (!chainTargets.isEmpty()) {
                List<class_243> pts = new ArrayList<>();
                pts.add(target.method_33571());
                int hits = 0;
                for (class_1309 ct : chainTargets) {
                    if (hits >= 4) break;
                    ct.method_5643(world.method_48963().method_48809(), chainDmg);
                    pts.add(ct.method_33571());
                    hits++;
                }
                SpellEngineNetwork.broadcastChainLightning(world, pts, "STORM_CHAIN_SURGE");
                world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14896, class_3419.field_15248, 0.7F, 1.6F);
            }
        }

        // 3. Process Crusader Buffs
        // Consecrate Strike
        int consRank = SwordMasteryHelper.getRank(attacker, "swd_cru_consecrate");
        if (consRank > 0) {
            float holyDmg = 6.0f * consRank;
            // The multipliers compound: rank 2 gives 12, doubled to 24 when method_5999 is true,
            // then 24 × 1.4 = 33.6 with choice 0.
            if (target.method_5999()) {
                holyDmg *= 2.0f; // double holy bonus damage vs undead
            }
            if (SwordMasteryHelper.hasNode(attacker, "swd_cru_choice_1")) {
                int choice = SwordMasteryHelper.getChoice(attacker, "swd_cru_choice_1");
                if (choice == 0) {
                    holyDmg *= 1.4f; // +40% Holy Damage
                }
            }
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48831(), holyDmg);
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_33571(), 1.2F, 8, "CONSECRATED_FLASH", 1.0f, 0.9f, 0.3f);
            world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_26982, class_3419.field_15248, 0.8F, 1.6F);
        }

        // Radiant Blind
        int blindRank = SwordMasteryHelper.getRank(attacker, "swd_cru_blind");
        if (blindRank > 0) {
            // Both effects use the same duration; rank 3 gives 150 ticks.
            int duration = 50 * blindRank; // 2.5s per rank
            target.method_6092(new class_1293(class_1294.field_5919, duration, 0));
            target.method_6092(new class_1293(class_1294.field_5911, duration, 0));
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_33571(), 1.0F, 6, "RADIANT_BLIND", 1.0f, 1.0f, 0.5f);
        }

        // Solar Avatar Execute
        if (SwordMasteryHelper.hasNode(attacker, "swd_cru_avatar") && target.method_5999()) {
            // The ratio of method_6032 to method_6063 is compared with 0.25, so a reading of 20
            // out of 100 gives 0.2 and passes. Bonus hits earlier in this call have already landed
            // and can push the target under the threshold.
            if ((target.method_6032() / target.method_6063()) <= 0.25f) {
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 2.0F, 15, "SOLAR_DISINTEGRATE", 1.0f, 0.95f, 0.4f);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15222, class_3419.field_15248, 1.0F, 1.6F);
                // Below 150 for method_6063 the target gets method_5768; at 150 or more it takes a
                // flat 35 instead.
                if (target.method_6063() < 150.0f) { 
                    target.method_5768(); // Instant kill below 150 max health
                } else {
                    target.field_6008 = 0;
                    target.method_5643(world.method_48963().method_48831(), 35.0f); // Flat spike damage for tougher targets
                }
            }
        }

        // Undead Purge AOE once the undead target has died
        if (target.method_5999() && (!target.method_5805() || target.method_6032() <= 0.0f)) {
            int purgeRank = SwordMasteryHelper.getRank(attacker, "swd_cru_undead_purge");
            if (purgeRank > 0) {
                // A flat 40 to every foe within 5 blocks of the dead target, with no cap on the
                // count, unlike darts and chain.
                float purgeDmg = 40.0f;
                List<class_1309> enemies = world.method_8390(class_1309.class, target.method_5829().method_1014(5.0), 
                    e -> e != attacker && e != target && e.method_5805() && isFoeOf(e, attacker));
                for (class_1309 e : enemies) {
                    e.method_5643(world.method_48963().method_48831(), purgeDmg);
                }
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 5.0F, 25, "UNDEAD_PURGE_NOVA", 1.0f, 0.9f, 0.2f);
                world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_17265, class_3419.field_15248, 1.0F, 1.5F);
            }
        }
    }

    // ── Helper Mechanics ──

    public static void applyOrRefreshBleed(class_1309 target, class_3222 attacker, int rank, boolean endless) {
        UUID tId = target.method_5667();
        BleedData existing = ACTIVE_BLEEDS.get(tId);
        // Every application uses 100 ticks, both for the map entry and for the status effect
        // applied below.
        int duration = 100; // 5 seconds base
        
        if (existing != null) {
            // Rank only rises, so an attacker with a lower rank who refreshes the bleed keeps the
            // stronger rank but still takes over attackerUuid.
            existing.rank = Math.max(existing.rank, rank);
            if (existing.stacks < 3) existing.stacks++;
            // With endless the timer becomes exactly 100, which can also cut a longer remainder.
            // Otherwise the larger of the remainder and 100 is kept, so that refresh never
            // shortens it.
            if (endless) {
                existing.remainingTicks = duration; // refresh continuously
            } else {
                existing.remainingTicks = Math.max(existing.remainingTicks, duration);
            }
            existing.attackerUuid = attacker.method_5667();
        } else {
            // A new entry starts at one stack; the second and third applications bring it to 3,
            // and after that it stays at 3.
            ACTIVE_BLEEDS.put(tId, new BleedData(rank, 1, duration, attacker.method_5667()));
        }
        
        // Add visual particle & vanilla effect wrapper
        target.method_6092(new class_1293(class_1294.field_5920, duration, 0, false, false, true));
        SpellEngineNetwork.broadcastPlayerNova(attacker.method_51469(), target.method_33571(), 1.2F, 6, "BLEED_DRIP", 0.9f, 0.06f, 0.06f);
    }

    private static void incrementTempo(class_3222 attacker, int rank) {
        UUID aId = attacker.method_5667();
        int current = FLURRY_TEMPO_STACKS.getOrDefault(aId, 0);
        // Five hits reach the cap; later hits keep the count at 5 but still reset the timer.
        int newStacks = Math.min(5, current + 1);
        FLURRY_TEMPO_STACKS.put(aId, newStacks);
        // Both maps are updated before reapplyModifiers is called, so anything that call reads
        // from them sees the new count.
        FLURRY_TEMPO_TIMERS.put(aId, 60); // reset timer back to 3s (60 ticks)
        // Recalculate attribute modifiers for the new stack count
        CosmicStatsManager.reapplyModifiers(attacker);
    }

    private static void executeCrossCutCleave(class_3222 attacker, class_1309 primaryTarget, int rank) {
        class_3218 world = attacker.method_51469();
        // The normalized look vector is used only for the sign of the dot product and for placing
        // the sweep effect.
        class_243 lookDir = attacker.method_5828(1.0F).method_1029();
        double radius = 3.5;
        float baseDmg = (float) attacker.method_26825(class_5134.field_23721);
        // Each cleaved foe takes 70% of the attribute value, so a value of 10 gives 7 per foe.
        float cleaveDamage = baseDmg * 0.70f; // 70% damage cleave
        
        // Find front targets within a vector cone cross-cut
        List<class_1309> secondaryTargets = world.method_8390(class_1309.class, attacker.method_5829().method_1014(radius),
            e -> e != attacker && e != primaryTarget && e.method_5805() && isFoeOf(e, attacker));
            
        // Candidates come from a box grown by 3.5 around the attacker, so its corners reach
        // farther than 3.5 blocks. The main target is excluded because it already took the melee
        // hit.
        boolean hitAny = false;
        for (class_1309 sec : secondaryTargets) {
            // The candidate's direction from the attacker is normalized. A foe straight ahead
            // gives a dot product of 1, while one exactly beside gives 0 and is skipped.
            class_243 toTarget = sec.method_19538().method_1020(attacker.method_19538()).method_1029();
            double dot = lookDir.method_1026(toTarget);
            if (dot > 0.0) { // Hits targets within 90 degrees of the look direction
                sec.method_5643(world.method_48963().method_48802(attacker), cleaveDamage);
                hitAny = true;
            }
        }
        
        if (hitAny) {
            // Broadcast crimson sweep arc
            class_243 slashCenter = attacker.method_19538().method_1019(lookDir.method_1021(1.8)).method_1031(0, 1.0, 0);
            SpellEngineNetwork.broadcastPlayerNova(world, slashCenter, 3.5F, 10, "CRIMSON_SWEEP", 0.92f, 0.08f, 0.08f);
            world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.0F, 1.2F);
        }
    }

}
