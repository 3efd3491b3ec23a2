/*
 * Tracks scythe-mastery combat state in static concurrent maps keyed by UUID and applies per-hit,
 * per-kill and per-tick effects from it. onMeleeHit runs a fixed sequence of rank-gated bonus
 * hits, heals, status effects and bleed or void marks on a target. If the target ends up dead, it
 * calls onTargetKilled, which grants soul-harvest stacks and kill rewards. tickServer runs once
 * per ticking world: it drains bleed entries with damage pulses and counts down the vulnerability,
 * frenzy and avatar timers that the is-active checks read. clearPlayer drops one UUID from every
 * map.
 */
package net.dalsavik.skills.scythe;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1634;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ScytheCombatEvents {

    // Active Combat State Structs
    public static class ScytheBleedData {
        /**
         * Highest rank applied so far; each damage pulse is multiplied by it.
         */
        public int rank;
        /**
         * Number of applications, from 1 up to a cap of 5; it also multiplies each pulse.
         */
        public int stacks;
        /**
         * Decremented once per tick by the world holding the target; a pulse fires whenever it is
         * divisible by the interval.
         */
        public int remainingTicks;
        /**
         * Set only when the entry is created; the tick looks this player up to attribute damage
         * and to check the hemorrhage node.
         */
        public UUID attackerUuid;

        public ScytheBleedData(int rank, int stacks, int remainingTicks, UUID attackerUuid) {
            this.rank = rank;
            this.stacks = stacks;
            this.remainingTicks = remainingTicks;
            this.attackerUuid = attackerUuid;
        }
    }

    // Trackers: UUID of entity -> Bleed Data
    public static final Map<UUID, ScytheBleedData> ACTIVE_BLEEDS = new ConcurrentHashMap<>();
    // Trackers: UUID of player -> Soul Harvest stacks
    public static final Map<UUID, Integer> SOUL_HARVEST_STACKS = new ConcurrentHashMap<>();
    // Trackers: UUID of entity -> Remaining ticks of Void Vulnerability
    public static final Map<UUID, Integer> VOID_VULNERABILITY_TIMERS = new ConcurrentHashMap<>();
    // Trackers: UUID of player -> Remaining ticks of Blood Rage Frenzy
    public static final Map<UUID, Integer> FRENZY_TIMERS = new ConcurrentHashMap<>();
    // Trackers: UUID of player -> Remaining ticks of Pale Harvester Wings Avatar
    public static final Map<UUID, Integer> AVATAR_TIMERS = new ConcurrentHashMap<>();

    /**
     * The UUID is removed from all five maps. ACTIVE_BLEEDS and VOID_VULNERABILITY_TIMERS are
     * keyed by target entity, so a player who is bleeding or vulnerable loses those marks too. A
     * null UUID is ignored.
     */
    public static void clearPlayer(UUID playerUuid) {
        if (playerUuid == null) return;
        ACTIVE_BLEEDS.remove(playerUuid);
        SOUL_HARVEST_STACKS.remove(playerUuid);
        VOID_VULNERABILITY_TIMERS.remove(playerUuid);
        FRENZY_TIMERS.remove(playerUuid);
        AVATAR_TIMERS.remove(playerUuid);
    }

    /**
     * Returns 0 for null or for a player with no entry.
     */
    public static int getSoulHarvestStacks(class_1657 player) {
        return player != null ? SOUL_HARVEST_STACKS.getOrDefault(player.method_5667(), 0) : 0;
    }

    /**
     * Adds count to the stored total and clamps it at 10. With scy_reap_c1_a and a positive total,
     * two 100-tick effects are reapplied with the third argument min(2, next/4): 3 stacks give 0,
     * 4 to 7 give 1, and 8 to 10 give 2.
     */
    public static void addSoulHarvestStack(class_1657 player, int count) {
        if (player == null) return;
        int current = SOUL_HARVEST_STACKS.getOrDefault(player.method_5667(), 0);
        int next = Math.min(10, current + count);
        SOUL_HARVEST_STACKS.put(player.method_5667(), next);
        
        // The stack count is stored for any player, but only server players receive the effects.
        if (player instanceof class_3222 sp) {
            // Speed boosts scaling with stacks
            if (ScytheMasteryHelper.hasNode(sp, "scy_reap_c1_a") && next > 0) {
                sp.method_6092(new class_1293(class_1294.field_5917, 100, Math.min(2, next / 4), false, false, true));
                sp.method_6092(new class_1293(class_1294.field_5904, 100, Math.min(2, next / 4), false, false, true));
            }
        }
    }

    /**
     * Floors the total at 0 and keeps the key in the map even when it reaches 0.
     */
    public static void consumeSoulHarvestStacks(class_1657 player, int count) {
        if (player == null) return;
        int current = SOUL_HARVEST_STACKS.getOrDefault(player.method_5667(), 0);
        SOUL_HARVEST_STACKS.put(player.method_5667(), Math.max(0, current - count));
    }

    /**
     * True for either a tracked scythe bleed or the separate class_1294.field_5920 effect.
     * getBleedData can therefore return null even when this returns true.
     */
    public static boolean isBleeding(class_1309 entity) {
        return entity != null && (ACTIVE_BLEEDS.containsKey(entity.method_5667()) || entity.method_6059(class_1294.field_5920));
    }

    public static ScytheBleedData getBleedData(class_1309 entity) {
        return entity != null ? ACTIVE_BLEEDS.get(entity.method_5667()) : null;
    }

    /**
     * A first application creates one stack. Each repeat adds a stack, up to 5, and keeps the
     * larger duration and rank. For example, an existing bleed of 2 stacks, rank 1 and 40 ticks,
     * hit again at rank 3 for 120 ticks, becomes 3 stacks, rank 3 and 120 ticks. The original
     * attacker stays recorded.
     */
    public static void applyBleed(class_1309 target, class_3222 attacker, int rank, int durationTicks) {
        if (target == null || attacker == null) return;
        ScytheBleedData data = ACTIVE_BLEEDS.get(target.method_5667());
        if (data == null) {
            ACTIVE_BLEEDS.put(target.method_5667(), new ScytheBleedData(rank, 1, durationTicks, attacker.method_5667()));
        } else {
            // Stacks cap at 5; duration and rank keep the stronger value
            data.stacks = Math.min(5, data.stacks + 1);
            data.remainingTicks = Math.max(data.remainingTicks, durationTicks);
            data.rank = Math.max(data.rank, rank);
        }
    }

    /**
     * Overwrites any existing timer, so a shorter duration replaces a longer remaining one.
     */
    public static void applyVoidVulnerability(class_1309 target, int durationTicks) {
        if (target == null) return;
        VOID_VULNERABILITY_TIMERS.put(target.method_5667(), durationTicks);
    }

    public static boolean hasVoidVulnerability(class_1309 target) {
        return target != null && VOID_VULNERABILITY_TIMERS.containsKey(target.method_5667());
    }

    /**
     * The map entry drives isFrenzyActive and is counted down separately from the two effects,
     * which are applied with the same duration.
     */
    public static void activateFrenzy(class_3222 player, int durationTicks) {
        if (player == null) return;
        FRENZY_TIMERS.put(player.method_5667(), durationTicks);
        player.method_6092(new class_1293(class_1294.field_5917, durationTicks, 2, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5910, durationTicks, 1, false, false, true));
    }

    public static boolean isFrenzyActive(class_1657 player) {
        return player != null && FRENZY_TIMERS.containsKey(player.method_5667());
    }

    /**
     * Like activateFrenzy: the map entry drives isAvatarActive, and the effects and network
     * broadcast share the duration.
     */
    public static void activateAvatar(class_3222 player, int durationTicks) {
        if (player == null) return;
        AVATAR_TIMERS.put(player.method_5667(), durationTicks);
        player.method_6092(new class_1293(class_1294.field_5907, durationTicks, 1, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5904, durationTicks, 1, false, false, true));
        
        SpellEngineNetwork.broadcastCelestialAegis(player.method_51469(), player, durationTicks, "PALE_HARVESTER_WINGS");
    }

    public static boolean isAvatarActive(class_1657 player) {
        return player != null && AVATAR_TIMERS.containsKey(player.method_5667());
    }

    /**
     * Triggers when a player connects an attack with any living entity.
     */
    public static void onMeleeHit(class_3222 attacker, class_1309 target) {
        // A dead target or a non-scythe main hand ends the hook before any state changes.
        if (attacker == null || target == null || !target.method_5805()) return;
        if (!ScytheMasteryHelper.isScytheEquipped(attacker)) return;

        class_3218 world = attacker.method_51469();
        
        // 1. Accumulate custom combat Rage on hit (+10 normal, +15 critical hits)
        boolean isCrit = attacker.field_6017 > 0.0f && !attacker.method_24828();
        // Rage is added on every scythe hit, before any node is checked.
        PlayerManaManager.addRage(attacker, isCrit ? 15.0f : 10.0f);

        // 2. Insight milestone: Scythe Reaper Stance (bonus damage based on Harvest Stacks)
        int stanceRank = ScytheMasteryHelper.getRank(attacker, "scy_reap_stance");
        int soulStacks = getSoulHarvestStacks(attacker);
        if (stanceRank > 0 || soulStacks > 0) {
            // For example, stance rank 2 with 5 soul stacks deals 2*1.5 + 5*1.2 = 9 extra damage.
            float bonusDmg = (stanceRank * 1.5f) + (soulStacks * 1.2f);
            // Clears hit protection so each bonus hit lands in full.
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48802(attacker), bonusDmg);
        }

        // 3. Insight milestone: Spectral Edge (Ghostly Melee Hits)
        int spectralRank = ScytheMasteryHelper.getRank(attacker, "scy_reap_spectral_edge");
        if (spectralRank > 0) {
            // scy_reap_c2_a raises the bonus by 35%, so rank 2 deals 6.75 instead of 5.0.
            float coldBonus = spectralRank * 2.5f * (ScytheMasteryHelper.hasNode(attacker, "scy_reap_c2_a") ? 1.35f : 1.0f);
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48831(), coldBonus);
            
            if (isCrit && ScytheMasteryHelper.hasNode(attacker, "scy_reap_c2_a")) {
                // Adds 90 to the method_32312 value, capped at 200, and applies a 40-tick effect
                // alongside it.
                target.method_32317(Math.min(200, target.method_32312() + 90));
                target.method_6092(new class_1293(class_1294.field_5909, 40, 4, false, false, true));
            }
        }

        // 4. Insight milestone: Chilling Mist
        if (ScytheMasteryHelper.hasNode(attacker, "scy_reap_chilling_mist")) {
            // Both effects last 60 ticks and are reapplied on every hit; the particles are
            // cosmetic.
            target.method_6092(new class_1293(class_1294.field_5909, 60, 0, false, false, true));
            target.method_6092(new class_1293(class_1294.field_5911, 60, 0, false, false, true));
            world.method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 4, 0.2, 0.2, 0.2, 0.05);
        }

        // 5. Insight milestone: Blood Infusion (Instinct Connector)
        int bloodRank = ScytheMasteryHelper.getRank(attacker, "scy_bld_infusion");
        // Frenzy alone enables this step with a base heal of 3.5. For example, rank 2 during
        // frenzy heals 2.4 + 3.5 = 5.9, or 7.08 on a bleeding target with scy_bld_coagulation.
        if (bloodRank > 0 || isFrenzyActive(attacker)) {
            float healAmount = (bloodRank * 1.2f) + (isFrenzyActive(attacker) ? 3.5f : 0.0f);
            if (ScytheMasteryHelper.hasNode(attacker, "scy_bld_coagulation") && isBleeding(target)) {
                healAmount *= 1.2f; // Bonus healing on bleeding targets
            }
            
            // Crimson Shield overflow synergy: shield if health is full!
            if (attacker.method_6032() >= attacker.method_6063() && ScytheMasteryHelper.hasNode(attacker, "scy_bld_crimson_shield")) {
                attacker.method_6092(new class_1293(class_1294.field_5898, 120, 1, false, false, true));
            } else {
                attacker.method_6025(healAmount);
            }
            
            if (ScytheMasteryHelper.hasNode(attacker, "scy_bld_c2_a")) {
                // Blood for Power Aftershock
                target.field_6008 = 0;
                // The computed heal amount is used even when the shield branch skipped the heal,
                // so 5.9 becomes 8.85 damage.
                target.method_5643(world.method_48963().method_48802(attacker), healAmount * 1.5f);
            }
        }

        // 6. Insight milestone: Serrated Edge (Apply Bleeding chance/proc)
        int serratedRank = ScytheMasteryHelper.getRank(attacker, "scy_bld_serrated_edge");
        // Frenzy or avatar makes the bleed certain. Otherwise the random float is compared against
        // rank*0.20, so rank 3 compares against 0.6. The applied rank is at least 1, which lets
        // frenzy bleed a target even with no serrated rank.
        if (isFrenzyActive(attacker) || isAvatarActive(attacker) || (serratedRank > 0 && world.field_9229.method_43057() < (serratedRank * 0.20f))) {
            applyBleed(target, attacker, Math.max(1, serratedRank), 120);
        }

        // 7. Insight milestone: Blood Pact (Critical Propagation)
        if (isCrit && (ScytheMasteryHelper.hasNode(attacker, "scy_bld_blood_pact") || ScytheMasteryHelper.hasNode(attacker, "scy_bld_c1_b"))) {
            // isBleeding can be true from the effect alone; in that case there is no data and
            // nothing propagates.
            if (isBleeding(target)) {
                ScytheBleedData bd = getBleedData(target);
                if (bd != null) {
                    bd.remainingTicks = 140; // Refresh duration
                    // Propagate to nearby mobs
                    List<class_1309> nearby = world.method_8390(class_1309.class, target.method_5829().method_1014(5.0), e -> e != attacker && e != target && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                    for (class_1309 nb : nearby) {
                        applyBleed(nb, attacker, bd.rank, 120);
                    }
                }
            }
        }

        // 8. Insight milestone: Moonlight Harvest
        if (ScytheMasteryHelper.hasNode(attacker, "scy_bld_c2_b") && isBleeding(target)) {
            target.method_6092(new class_1293(class_1294.field_5909, 60, 1, false, false, true));
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48802(attacker), 5.0f);
        }

        // 9. Insight milestone: Void Infusion
        int voidRank = ScytheMasteryHelper.getRank(attacker, "scy_void_infusion");
        if (voidRank > 0) {
            int warpRank = ScytheMasteryHelper.getRank(attacker, "scy_void_warp_blade");
            // For example, void rank 2 with warp rank 3 deals 2*2.5*1.3 = 6.5. Vulnerability
            // raises that to 8.775, and a crit with scy_void_c2_a raises it to 13.1625.
            float voidDmg = voidRank * 2.5f * (1.0f + warpRank * 0.10f);
            
            // Rend the Veil (+35% recv)
            if (hasVoidVulnerability(target)) {
                voidDmg *= 1.35f;
            }
            
            // Void Strike Critical Void Slash synergy
            if (isCrit && ScytheMasteryHelper.hasNode(attacker, "scy_void_c2_a")) {
                voidDmg *= 1.50f; // Void Slash
            }
            
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48831(), voidDmg);
        }

        // 10. Insight milestone: Rend the Veil (Apply Void Vulnerability)
        if (ScytheMasteryHelper.hasNode(attacker, "scy_void_distortion")) {
            // Each hit overwrites the timer, restarting it at 120.
            applyVoidVulnerability(target, 120); // 6 seconds
            target.method_6092(new class_1293(class_1294.field_5911, 120, 0, false, false, true));
        }

        // On Kill logic - if target dies
        if (!target.method_5805() || target.method_6032() <= 0.0f) {
            onTargetKilled(attacker, target);
        }
    }

    /**
     * The target may be null; only the steps that read it check for that, and the siphon and
     * shroud rewards apply regardless.
     */
    public static void onTargetKilled(class_3222 attacker, class_1309 target) {
        if (attacker == null) return;
        class_3218 world = attacker.method_51469();

        // Harvest milestone scy_reap_soul_siphon
        int siphonRank = ScytheMasteryHelper.getRank(attacker, "scy_reap_soul_siphon");
        if (siphonRank > 0) {
            addSoulHarvestStack(attacker, 1);
            // scy_reap_c2_b sets a flat heal of 6 instead of 2 per rank, so rank 4 without it
            // heals 8. The soul stack is added first, so the c1_a effects see the new total.
            float heal = ScytheMasteryHelper.hasNode(attacker, "scy_reap_c2_b") ? 6.0f : (2.0f * siphonRank);
            attacker.method_6025(heal);
            if (ScytheMasteryHelper.hasNode(attacker, "scy_reap_c2_b")) {
                attacker.method_6092(new class_1293(class_1294.field_5898, 200, 1, false, false, true));
            }
            world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_14627, class_3419.field_15248, 0.6f, 1.6f);
        }

        // Reap milestone scy_reap_wraith_shroud
        if (ScytheMasteryHelper.hasNode(attacker, "scy_reap_wraith_shroud")) {
            attacker.method_6092(new class_1293(class_1294.field_5904, 60, 1, false, false, true));
            attacker.method_6092(new class_1293(class_1294.field_5907, 60, 1, false, false, true));
        }

        // Void milestone scy_void_dark_matter
        int darkMatterRank = ScytheMasteryHelper.getRank(attacker, "scy_void_dark_matter");
        // Only a target still holding a vulnerability timer qualifies; the timers expire in the
        // overworld tick.
        if (darkMatterRank > 0 && target != null && hasVoidVulnerability(target)) {
            PlayerManaManager.addRage(attacker, 12.0f);
            PlayerManaManager.addMana(attacker, 15.0f); // Restore Mana
            
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 4.0f, 12, "VOID_FISSURE_TEAR", 0.55f, 0.36f, 0.96f);

            // Aftershock
            List<class_1309> nearby = world.method_8390(class_1309.class, target.method_5829().method_1014(4.0), e -> e != attacker && e != target && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 nb : nearby) {
                nb.method_5643(world.method_48963().method_48831(), 8.0f * darkMatterRank);
            }
        }

        // Avatar spawns a Wraith
        if (isAvatarActive(attacker)) {
            // The spawned entity is placed half a block above the target with a name and
            // method_7181(300). It is only added to the world when creation succeeds and a target
            // is given.
            class_1634 wraith = (class_1634) class_1299.field_6059.method_5883(world);
            if (wraith != null && target != null) {
                wraith.method_5808(target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 0.0f, 0.0f);
                wraith.method_5665(class_2561.method_43470("Reaper Wraith").method_27692(class_124.field_1064));
                wraith.method_7181(300);
                world.method_8649(wraith);
            }
        }
    }

    /**
     * Server tick update for bleeding damage ticks and timers.
     */
    public static void tickServer(class_3218 world) {
        if (world == null) return;

        // Tick Bleeding dynamics
        if (!ACTIVE_BLEEDS.isEmpty()) {
            Iterator<Map.Entry<UUID, ScytheBleedData>> it = ACTIVE_BLEEDS.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, ScytheBleedData> entry = it.next();
                UUID entityId = entry.getKey();
                class_1297 rawEntity = world.method_14190(entityId);
                
                // An entity missing here but found in another world keeps its entry for that
                // world's tick; one found nowhere is dropped.
                if (rawEntity == null) {
                    // Check if entity exists in any OTHER world
                    boolean existsElsewhere = false;
                    if (world.method_8503() != null) {
                        for (class_3218 otherWorld : world.method_8503().method_3738()) {
                            if (otherWorld != world && otherWorld.method_14190(entityId) != null) {
                                existsElsewhere = true;
                                break;
                            }
                        }
                    }
                    if (existsElsewhere) {
                        continue;
                    }
                    it.remove();
                    continue;
                }

                // A non-living or dead entity loses its entry without a final pulse.
                if (!(rawEntity instanceof class_1309 entity) || !entity.method_5805()) {
                    it.remove();
                    continue;
                }
                
                ScytheBleedData data = entry.getValue();
                // Decrementing before the modulo test means a 120-tick bleed pulses at 100, 80,
                // and so on down to 0 with interval 20, which is six pulses. With interval 15 it
                // pulses at 105, 90, and so on down to 0, which is eight pulses.
                data.remainingTicks--;
                
                // The attacker is looked up only in this world. If they are absent, there is no
                // hemorrhage bonus and the damage comes from a source with no attacker.
                class_3222 attacker = (class_3222) world.method_18470(data.attackerUuid);
                boolean hasDeepHemorrhage = attacker != null && ScytheMasteryHelper.hasNode(attacker, "scy_bld_hemorrhage");
                int tickInterval = hasDeepHemorrhage ? 15 : 20; // 0.75s vs 1.0s
                
                if (data.remainingTicks % tickInterval == 0) {
                    // For example, rank 2 with 3 stacks and hemorrhage deals 2*6*3*1.3 = 46.8 per
                    // pulse.
                    float tickDmg = data.rank * 6.0f * data.stacks * (hasDeepHemorrhage ? 1.3f : 1.0f);
                    if (attacker != null) {
                        entity.method_5643(world.method_48963().method_48802(attacker), tickDmg);
                    } else {
                        entity.method_5643(world.method_48963().method_48831(), tickDmg);
                    }
                    
                    SpellEngineNetwork.broadcastPlayerNova(world, entity.method_19538().method_1031(0.0, 0.8, 0.0), 1.2f, 8, "BLEED_DRIP", 0.86f, 0.15f, 0.15f);
                }
                
                // The entry is removed only after the pulse at 0 has fired.
                if (data.remainingTicks <= 0) {
                    it.remove();
                }
            }
        }

        // Only run player properties if in the overworld
        if (world.method_8503() != null && world != world.method_8503().method_30002() && world.method_27983() != class_1937.field_25179) {
            return;
        }

        // Tick Void Vulnerability
        if (!VOID_VULNERABILITY_TIMERS.isEmpty()) {
            // Entries at 1 or less are removed before the rest are decremented, so a timer never
            // holds 0 and an entry set to 3 is gone on the third tick. Soul-harvest stacks have no
            // timer; they change only through add, consume or clearPlayer.
            VOID_VULNERABILITY_TIMERS.entrySet().removeIf(entry -> entry.getValue() <= 1);
            VOID_VULNERABILITY_TIMERS.replaceAll((k, val) -> val - 1);
        }

        // Tick Blood Rage Frenzy
        if (!FRENZY_TIMERS.isEmpty()) {
            FRENZY_TIMERS.entrySet().removeIf(entry -> entry.getValue() <= 1);
            FRENZY_TIMERS.replaceAll((k, val) -> val - 1);
        }

        // Tick Avatar of Death wings
        if (!AVATAR_TIMERS.isEmpty()) {
            AVATAR_TIMERS.entrySet().removeIf(entry -> entry.getValue() <= 1);
            AVATAR_TIMERS.replaceAll((k, val) -> val - 1);
        }
    }
}
