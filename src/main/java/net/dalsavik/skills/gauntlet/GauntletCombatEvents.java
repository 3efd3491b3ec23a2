/*
 * Applies gauntlet skill-tree effects during combat, with all state keyed by player UUID.
 * onMeleePunch runs once for each qualifying punch. It stamps the combat timer, adds energy,
 * advances the punch counter and flurry stacks, then walks the pugilist, staff and inferno nodes
 * in a fixed order, and calls onTargetKilled if the target ended up dead. Each node step can add
 * damage, status effects, area hits, sounds or particles. onIncomingDamage decides whether a hit
 * on the player goes through, consuming a parry window first and returning false to cancel the
 * damage. The four maps are shared per-player state, read by getFlurryStacks and isInActiveCombat
 * and dropped together by clearPlayer.
 */
package net.dalsavik.skills.gauntlet;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.skills.spells.GauntletSpellExecutors;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

public class GauntletCombatEvents {
    /**
     * Counts qualifying punches per player and only grows until clearPlayer removes it, so static
     * discharge fires on counts 5, 10, 15 and so on across separate fights.
     */
    private static final Map<UUID, Integer> PUNCH_HIT_COUNTERS = new ConcurrentHashMap<>();
    /**
     * Flurry stack count, capped at 6, that only counts while the matching FLURRY_EXPIRY time has
     * not passed.
     */
    private static final Map<UUID, Integer> FLURRY_STACKS = new ConcurrentHashMap<>();
    /**
     * Epoch-millisecond deadline for a player's flurry stacks, pushed 2500 ms ahead on each punch
     * while the flurry node is ranked.
     */
    private static final Map<UUID, Long> FLURRY_EXPIRY = new ConcurrentHashMap<>();
    /**
     * Epoch-millisecond time of the player's last qualifying punch, read by isInActiveCombat.
     */
    private static final Map<UUID, Long> COMBAT_HEAT_TIMER = new ConcurrentHashMap<>();

    /**
     * A null UUID is ignored before touching the maps, since ConcurrentHashMap rejects null keys.
     */
    public static void clearPlayer(UUID uuid) {
        if (uuid == null) return;
        PUNCH_HIT_COUNTERS.remove(uuid);
        FLURRY_STACKS.remove(uuid);
        FLURRY_EXPIRY.remove(uuid);
        COMBAT_HEAT_TIMER.remove(uuid);
    }

    /**
     * Stacks count only while now is at or before the stored expiry; a missing or past expiry
     * removes the stack entry and returns 0, while the expiry entry itself stays in the map.
     */
    public static int getFlurryStacks(net.minecraft.class_1657 player) {
        if (player == null) return 0;
        Long expiry = FLURRY_EXPIRY.get(player.method_5667());
        if (expiry != null && System.currentTimeMillis() <= expiry) {
            return FLURRY_STACKS.getOrDefault(player.method_5667(), 0);
        }
        FLURRY_STACKS.remove(player.method_5667());
        return 0;
    }

    /**
     * A punch at time t gives true up to t+5999 and false from t+6000 on; a player with no
     * recorded punch is never in combat.
     */
    public static boolean isInActiveCombat(net.minecraft.class_1657 player) {
        if (player == null) return false;
        Long lastHit = COMBAT_HEAT_TIMER.get(player.method_5667());
        return lastHit != null && (System.currentTimeMillis() - lastHit < 6000);
    }

    /**
     * Returns early unless the target is alive and the attacker holds a gauntlet, so such punches
     * leave counters and timers untouched. The numbered steps run in order and later steps see the
     * effects of earlier ones.
     */
    public static void onMeleePunch(class_3222 attacker, class_1309 target) {
        if (attacker == null || target == null || !target.method_5805()) return;
        if (!GauntletMasteryHelper.isGauntletEquipped(attacker)) return;

        class_3218 world = attacker.method_51469();
        // Stamped before any skill effect, so every qualifying punch keeps the 6-second combat
        // window open whatever nodes are ranked.
        COMBAT_HEAT_TIMER.put(attacker.method_5667(), System.currentTimeMillis());

        // 1. Energy gain and combo jab spell proc
        PlayerManaManager.addEnergy(attacker, 6.0f);
        GauntletSpellExecutors.onMeleeComboJab(attacker);

        // 2. Punch counter, flurry stacks and jab
        int punchCount = PUNCH_HIT_COUNTERS.getOrDefault(attacker.method_5667(), 0) + 1;
        PUNCH_HIT_COUNTERS.put(attacker.method_5667(), punchCount);

        int flurryRank = GauntletMasteryHelper.getRank(attacker, "gnt_pug_flurry");
        if (flurryRank > 0) {
            // Read through getFlurryStacks so expired stacks restart from 0: 4 stacks become 5, 6
            // stay 6 through the cap, and a hit after more than 2.5 s idle gives 1.
            int current = getFlurryStacks(attacker);
            FLURRY_STACKS.put(attacker.method_5667(), Math.min(6, current + 1));
            FLURRY_EXPIRY.put(attacker.method_5667(), System.currentTimeMillis() + 2500L);
        }

        int jabRank = GauntletMasteryHelper.getRank(attacker, "gnt_pug_jab");
        if (jabRank > 0) {
            // Short debuffs for 16 ticks
            target.method_6092(new class_1293(class_1294.field_5909, 16, 2, false, false, true));
            target.method_6092(new class_1293(class_1294.field_5911, 16, 0, false, false, true));
        }

        // 3. Pugilist choice 1, option A: bonus hit
        if (GauntletMasteryHelper.isChoiceSelected(attacker, "gnt_pug_choice_1", "gnt_pug_c1_a")) {
            // This hit lands before the execute check below, so it can push the target's health
            // under the 25% threshold on the same punch.
            target.method_5643(attacker.method_48923().method_48802(attacker), 4.0f);
        }

        // 4. Pugilist choice 2: 25% stagger proc or low-health execute
        if (GauntletMasteryHelper.isChoiceSelected(attacker, "gnt_pug_choice_2", "gnt_pug_c2_a")) {
            // The random float lies in [0,1), so a check below 0.25 procs about one punch in four.
            if (attacker.method_6051().method_43057() < 0.25f) {
                // Stagger the target for 20 ticks
                target.method_6092(new class_1293(class_1294.field_5909, 20, 4, false, false, true));
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14670, class_3419.field_15248, 0.7f, 1.2f);
                world.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 0.3, 0.3, 0.3, 0.1);
            }
        }

        if (GauntletMasteryHelper.isChoiceSelected(attacker, "gnt_pug_choice_2", "gnt_pug_c2_b")) {
            // Strictly below a quarter of max health: with 40 max health the threshold is 10, so
            // 9.5 triggers the 18 damage and exactly 10 does not.
            if (target.method_6032() < target.method_6063() * 0.25f) {
                target.method_5643(attacker.method_48923().method_48802(attacker), 18.0f); // Execute below 25% health
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15152, class_3419.field_15248, 0.6f, 1.6f);
            }
        }

        // 5. Pugilist keystone: cleave nearby monsters and push them away
        if (GauntletMasteryHelper.hasNode(attacker, "gnt_pug_keystone")) {
            // The box is the target's bounds grown by 3 on every side; the filter keeps only
            // class_1569 entities other than the attacker and the target.
            class_238 cleaveBox = target.method_5829().method_1014(3.0);
            List<class_1309> surrounding = world.method_8390(class_1309.class, cleaveBox, e -> e != attacker && e != target && e instanceof class_1569);
            for (class_1309 mob : surrounding) {
                mob.method_5643(attacker.method_48923().method_48802(attacker), 8.0f);
                // Direction from attacker to mob, normalized and scaled to 0.5, is used only
                // horizontally, with a fixed 0.15 upward part added.
                class_243 push = mob.method_19538().method_1020(attacker.method_19538()).method_1029().method_1021(0.5);
                mob.method_5762(push.field_1352, 0.15, push.field_1350);
                mob.field_6037 = true; // Mark velocity as changed
            }
            world.method_14199(class_2398.field_11236, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
        }

        // 6. Staff ki strike: magic bonus damage on hit
        int kiRank = GauntletMasteryHelper.getRank(attacker, "gnt_stf_ki");
        if (kiRank > 0) {
            float stormBonus = 6.0f * kiRank; // 6 damage per rank
            // Rank 2 deals 12 damage from the method_48831 source, on top of the punch itself.
            target.method_5643(attacker.method_48923().method_48831(), stormBonus);
            target.method_6092(new class_1293(class_1294.field_5911, 40, 0, false, false, true)); // 40 ticks
            world.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 6, 0.2, 0.2, 0.2, 0.1);
        }

        // 7. Staff choice 1: self buff or extra energy
        if (GauntletMasteryHelper.isChoiceSelected(attacker, "gnt_stf_choice_1", "gnt_stf_c1_a")) {
            attacker.method_6092(new class_1293(class_1294.field_5904, 60, 1, false, false, true)); // Speed II for 3s
        }
        if (GauntletMasteryHelper.isChoiceSelected(attacker, "gnt_stf_choice_1", "gnt_stf_c1_b")) {
            PlayerManaManager.addEnergy(attacker, 4.0f);
        }

        // 8. Static discharge (every 5th punch hits all monsters around the attacker)
        int staticRank = GauntletMasteryHelper.getRank(attacker, "gnt_stf_static");
        // Fires on punch 5, 10, 15 and so on, because the modulus uses the lifetime count in
        // PUNCH_HIT_COUNTERS.
        if (staticRank > 0 && punchCount % 5 == 0) {
            // Radius 5 around the attacker rather than the target, and the filter does not exclude
            // the punched target, so it can be zapped too if it is a class_1569.
            class_238 zapBox = attacker.method_5829().method_1014(5.0);
            List<class_1309> zapped = world.method_8390(class_1309.class, zapBox, e -> e != attacker && e instanceof class_1569);
            for (class_1309 mob : zapped) {
                mob.method_5643(attacker.method_48923().method_48831(), 25.0f);
            }
            world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_14956, class_3419.field_15248, 0.8f, 1.8f);
            world.method_14199(class_2398.field_29644, attacker.method_23317(), attacker.method_23318() + 1.0, attacker.method_23321(), 25, 2.0, 0.5, 2.0, 0.1);
        }

        // 9. Chain lightning to up to 4 nearby monsters
        int chainRank = GauntletMasteryHelper.getRank(attacker, "gnt_stf_chain");
        if (chainRank > 0) {
            class_238 chainBox = target.method_5829().method_1014(8.0);
            // Only living class_1569 entities within 8 of the target's bounds, excluding the
            // attacker and the target.
            List<class_1309> chainTargets = world.method_8390(class_1309.class, chainBox, e -> e != attacker && e != target && e instanceof class_1569 && e.method_5805());
            int jumped = 0;
            for (class_1309 mob : chainTargets) {
                // Caps the chain at four mobs, chosen by the order the world query returns; each
                // takes 8 per rank, so rank 3 deals 24 to each.
                if (jumped >= 4) break;
                mob.method_5643(attacker.method_48923().method_48831(), 8.0f * chainRank);
                world.method_14199(class_2398.field_29644, mob.method_23317(), mob.method_23318() + 0.8, mob.method_23321(), 4, 0.2, 0.2, 0.2, 0.1);
                jumped++;
            }
        }

        // 10. Staff choice 2, option A: debuffs on the target
        if (GauntletMasteryHelper.isChoiceSelected(attacker, "gnt_stf_choice_2", "gnt_stf_c2_a")) {
            target.method_6092(new class_1293(class_1294.field_5912, 120, 0, false, false, true)); // 6s
            target.method_6092(new class_1293(class_1294.field_5911, 120, 1, false, false, true)); // 6s
        }

        // 11. Staff keystone: extra magic damage
        if (GauntletMasteryHelper.hasNode(attacker, "gnt_stf_keystone")) {
            target.method_5643(attacker.method_48923().method_48831(), 12.0f);
            world.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 15, 0.5, 0.5, 0.5, 0.2);
        }

        // 12. Inferno flame: fire damage and ignition
        int flameRank = GauntletMasteryHelper.getRank(attacker, "gnt_inf_flame");
        if (flameRank > 0) {
            target.method_5643(attacker.method_48923().method_48813(), 6.0f * flameRank); // 6 damage per rank
            
            // Set the target on fire, longer with choice 1 option A
            int fireSecs = GauntletMasteryHelper.isChoiceSelected(attacker, "gnt_inf_choice_1", "gnt_inf_c1_a") ? 7 : 4;
            target.method_5639(fireSecs);
            
            world.method_14199(class_2398.field_11240, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 6, 0.2, 0.2, 0.2, 0.05);
        }

        // 13. Inferno choice 2, option A: bonus damage against burning targets
        if (target.method_5809()) {
            if (GauntletMasteryHelper.isChoiceSelected(attacker, "gnt_inf_choice_2", "gnt_inf_c2_a")) {
                target.method_5643(attacker.method_48923().method_48813(), 6.0f);
            }
        }

        // 14. Cauterize debuff (6s)
        int cauterizeRank = GauntletMasteryHelper.getRank(attacker, "gnt_inf_cauterize");
        if (cauterizeRank > 0) {
            // Same effect type that steps 1, 6 and 10 apply with other durations and amplifiers.
            target.method_6092(new class_1293(class_1294.field_5911, 120, 0, false, false, true));
        }

        // 15. Inferno choice 1, option B: 25% chance to blind nearby monsters
        if (GauntletMasteryHelper.isChoiceSelected(attacker, "gnt_inf_choice_1", "gnt_inf_c1_b")) {
            if (attacker.method_6051().method_43057() < 0.25f) {
                class_238 flashBox = target.method_5829().method_1014(5.0);
                // Radius 5 around the target; the target itself is not excluded and is blinded too
                // if it is a class_1569.
                List<class_1309> targets = world.method_8390(class_1309.class, flashBox, e -> e != attacker && e instanceof class_1569);
                for (class_1309 mob : targets) {
                    mob.method_6092(new class_1293(class_1294.field_5919, 60, 0, false, false, true)); // Blindness I 3s
                }
                world.method_14199(class_2398.field_17909, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14917, class_3419.field_15248, 0.8f, 1.2f);
            }
        }

        // 16. Inferno keystone: long ignition and extra fire damage
        if (GauntletMasteryHelper.hasNode(attacker, "gnt_inf_keystone")) {
            // Runs after step 12, so with both nodes the target first gets 4 or 7 seconds of fire
            // and then this 8-second call.
            target.method_5639(8); // 8 seconds
            target.method_5643(attacker.method_48923().method_48813(), 10.0f);
            world.method_14199(class_2398.field_11239, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 8, 0.3, 0.3, 0.3, 0.1);
        }

        // Run kill effects if the punch killed the target
        if (!target.method_5805() || target.method_6032() <= 0.0f) {
            onTargetKilled(attacker, target);
        }
    }

    // --- KILL TRIGGERS ---
    public static void onTargetKilled(class_3222 attacker, class_1309 target) {
        // The target may be null; only the combustion step needs it, while both reward steps run
        // without it.
        if (attacker == null) return;
        class_3218 world = attacker.method_51469();

        // 1. Combustion: burning targets explode on death
        int combustionRank = GauntletMasteryHelper.getRank(attacker, "gnt_inf_combustion");
        // Needs the dead target to still be burning, for example from the inferno flame or
        // keystone ignition on this punch.
        if (combustionRank > 0 && target != null && target.method_5809()) {
            class_238 explodeBox = target.method_5829().method_1014(4.0);
            // Radius 4 around the dead target, living class_1569 entities only, with the attacker
            // and the target excluded.
            List<class_1309> hit = world.method_8390(class_1309.class, explodeBox, e -> e != attacker && e != target && e instanceof class_1569 && e.method_5805());
            for (class_1309 mob : hit) {
                mob.method_5643(attacker.method_48923().method_48813(), 35.0f);
                mob.method_5639(5);
            }
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15152, class_3419.field_15248, 0.7f, 1.4f);
            world.method_14199(class_2398.field_11221, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
        }

        // 2. Inferno choice 2, option B: heal and energy on kill
        if (GauntletMasteryHelper.isChoiceSelected(attacker, "gnt_inf_choice_2", "gnt_inf_c2_b")) {
            // Heals 20 and grants 20 energy per kill; this choice and staff choice 2 option B
            // belong to different choice nodes, so both rewards can apply on one kill.
            attacker.method_6025(20.0f);
            PlayerManaManager.addEnergy(attacker, 20.0f);
            world.method_14199(class_2398.field_11201, attacker.method_23317(), attacker.method_23318() + 1.2, attacker.method_23321(), 4, 0.2, 0.2, 0.2, 0.05);
        }

        // 3. Staff choice 2, option B: mana and energy on kill
        if (GauntletMasteryHelper.isChoiceSelected(attacker, "gnt_stf_choice_2", "gnt_stf_c2_b")) {
            PlayerManaManager.addMana(attacker, 25.0f);
            PlayerManaManager.addEnergy(attacker, 25.0f);
            world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_14627, class_3419.field_15248, 0.5f, 1.8f);
        }
    }

    // --- DEFENSIVE MECHANICS ---
    public static boolean onIncomingDamage(class_3222 player, class_1282 source, float amount) {
        if (player == null) return true; // Allow damage

        // 1. Parry window: deflect the hit and counter the attacker
        if (GauntletSpellExecutors.PARRY_WINDOWS.remove(player.method_5667()) != null) {
            class_3218 world = player.method_51469();
            PlayerManaManager.addEnergy(player, 25.0f);
            PlayerManaManager.resetCooldown(player, "gnt_stf_palm");

            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.4f, 1.5f);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14956, class_3419.field_15248, 1.2f, 1.6f);

            // Broadcast the counter shockwave effect to clients
            SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 4.5f, 16, "PARRY_COUNTER_SHOCK", 0.98f, 0.88f, 0.2f);

            // Stagger and shock attacker
            if (source.method_5529() instanceof class_1309 attackerEntity && attackerEntity.method_5805()) {
                attackerEntity.method_5643(player.method_48923().method_48831(), 35.0f);
                // Debuffs for 60 and 80 ticks
                attackerEntity.method_6092(new class_1293(class_1294.field_5909, 60, 4));
                attackerEntity.method_6092(new class_1293(class_1294.field_5911, 80, 2));
            }

            player.method_7353(net.minecraft.class_2561.method_43470("§e⚡ COUNTER-PARRY! Attack deflected & attacker staggered!").method_27695(net.minecraft.class_124.field_1054, net.minecraft.class_124.field_1067), true);
            return false; // Cancel the damage
        }

        // 2. Pugilist choice 1, option B: short buff while in combat
        if (isInActiveCombat(player)) {
            if (GauntletMasteryHelper.isChoiceSelected(player, "gnt_pug_choice_1", "gnt_pug_c1_b")) {
                player.method_6092(new class_1293(class_1294.field_5907, 30, 0, false, false, true)); // 30 ticks
            }
        }

        // 3. EMP retaliation against the attacker
        int empRank = GauntletMasteryHelper.getRank(player, "gnt_stf_emp");
        if (empRank > 0) {
            // Retaliation runs before the carapace and staff checks, so it triggers even when a
            // later step cancels the damage.
            if (source.method_5529() instanceof class_1309 attackerEntity) {
                attackerEntity.method_5643(player.method_48923().method_48831(), 15.0f);
                player.method_51469().method_14199(class_2398.field_29644, attackerEntity.method_23317(), attackerEntity.method_23318() + 1.0, attackerEntity.method_23321(), 8, 0.2, 0.2, 0.2, 0.1);
            }
        }

        // 4. Carapace: immunity to some damage types and igniting attackers
        int carapaceRank = GauntletMasteryHelper.getRank(player, "gnt_inf_carapace");
        if (carapaceRank > 0) {
            // These three types are cancelled before the ignition below, so such hits never ignite
            // the attacker.
            if (source.method_49708(class_8111.field_42335) || 
                source.method_49708(class_8111.field_42337) || 
                source.method_49708(class_8111.field_42338)) {
                return false; // Negate these damage types entirely
            }

            // Ignite any living attacker
            if (source.method_5529() instanceof class_1309 attackerEntity) {
                attackerEntity.method_5639(5); // Ignite for 5 seconds
            }
        }

        // 5. Staff choice 2, option B: negate one damage type and heal
        if (GauntletMasteryHelper.isChoiceSelected(player, "gnt_stf_choice_2", "gnt_stf_c2_b")) {
            // Reached only when no earlier step cancelled the hit; a matching source heals 50 and
            // is then cancelled.
            if (source.method_49708(class_8111.field_42336)) {
                player.method_6025(50.0f);
                return false;
            }
        }

        return true;
    }
}
