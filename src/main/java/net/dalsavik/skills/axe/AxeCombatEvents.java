/*
 * Applies battleaxe mastery perks in combat. On a melee hit it adds bonus damage, effects,
 * particles and sounds; when the hit leaves the target dead it triggers area effects and a summon;
 * when the player takes damage it can block the hit or revive the player. onMeleeHit reads perk
 * ranks through AxeMasteryHelper and calls onTargetKilled itself once the target fails method_5805
 * or its health reaches zero. onIncomingDamage returns false to cancel a hit. Three concurrent
 * maps keyed by player UUID hold Soul Well stacks, their expiry and the death-defiance cooldown,
 * and clearPlayer empties all three.
 */
package net.dalsavik.skills.axe;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.combat.HitDamage;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1634;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8103;

import org.joml.Vector3f;

public class AxeCombatEvents {
    /**
     * Stack count, capped at 10 by onTargetKilled; it only counts while the matching
     * SOUL_WELL_EXPIRY time is still in the future.
     */
    private static final Map<UUID, Integer> SOUL_WELL_STACKS = new ConcurrentHashMap<>();
    /**
     * Wall-clock expiry in milliseconds, shared by all stacks: each new stack pushes it to now
     * plus 25 seconds, so all the stacks lapse together.
     */
    private static final Map<UUID, Long> SOUL_WELL_EXPIRY = new ConcurrentHashMap<>();
    /**
     * Time of the last revival in milliseconds. A missing entry reads as 0, so the first revival
     * is never on cooldown.
     */
    private static final Map<UUID, Long> DEATH_DEFIANCE_COOLDOWN = new ConcurrentHashMap<>();

    public static void clearPlayer(UUID uuid) {
        if (uuid == null) return;
        SOUL_WELL_STACKS.remove(uuid);
        SOUL_WELL_EXPIRY.remove(uuid);
        DEATH_DEFIANCE_COOLDOWN.remove(uuid);
    }

    public static int getSoulWellStacks(class_1657 player) {
        // With no expiry entry, or one already past, the stack count is removed and 0 is returned;
        // for example, 4 stacks whose expiry passed a second ago read as 0. The stale expiry entry
        // stays until the next stack overwrites it.
        if (player == null) return 0;
        Long expiry = SOUL_WELL_EXPIRY.get(player.method_5667());
        if (expiry == null || System.currentTimeMillis() > expiry) {
            SOUL_WELL_STACKS.remove(player.method_5667());
            return 0;
        }
        return SOUL_WELL_STACKS.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Fires when a player lands a melee hit with a battleaxe
     */
    public static void onMeleeHit(class_3222 attacker, class_1309 target) {
        // A target that already fails method_5805 gets no perks and no kill handling.
        if (attacker == null || target == null || !target.method_5805()) return;
        if (!AxeMasteryHelper.isAxeEquipped(attacker)) return;

        class_3218 world = attacker.method_51469();
        // A hit counts as a crit when attacker.field_6017 is positive and method_24828 returns
        // false; the flag is also passed on to onTargetKilled.
        boolean isCrit = attacker.field_6017 > 0f && !attacker.method_24828();

        // --- GRANT CORE BERSERKER RAGE (Fast ramp-up) ---
        float rageGain = isCrit ? 12.0f : 7.0f;
        // Rage per hit: a crit with axe_ber_c2_b gives 12 + 4 = 16, and a normal hit without it
        // gives 7.
        if (AxeMasteryHelper.hasNode(attacker, "axe_ber_c2_b")) {
            rageGain += 4.0f; // Unstoppable Surge dynamic buildup
        }
        PlayerManaManager.addRage(attacker, rageGain);

        // --- BERSERKER PERKS ---
        int rendRank = AxeMasteryHelper.getRank(attacker, "axe_ber_rend");
        // Only a rank above zero is tested, so higher ranks apply the same 120-tick, amplifier-0
        // effect.
        if (rendRank > 0) {
            target.method_6092(new class_1293(class_1294.field_5920, 120, 0, false, false, true)); // Wither
            world.method_14199(new class_2390(new org.joml.Vector3f(0.8f, 0.05f, 0.05f), 1.2f), target.method_23317(), target.method_23318() + 1.0D, target.method_23321(), 8, 0.2D, 0.3D, 0.2D, 0.05D);
        }

        // This checks class_1294.field_5920, the effect rend applied just above, so a player with
        // both nodes can heal on the same hit that first applies it.
        if (AxeMasteryHelper.hasNode(attacker, "axe_ber_c1_a") && target.method_6059(class_1294.field_5920)) {
            attacker.method_6025(2.5f); // Blood Feast on Wither
        }

        // Each bonus hit here is its own method_5643 call, so the Execute, Surge, Sunder and
        // Frenzy damage all stack on a single swing.
        if (isCrit && AxeMasteryHelper.hasNode(attacker, "axe_ber_c1_b")) {
            target.method_5643(attacker.method_48923().method_48802(attacker), 9.0f); // Execute Crit
        }

        if (AxeMasteryHelper.hasNode(attacker, "axe_ber_c2_b")) {
            target.method_5643(attacker.method_48923().method_48802(attacker), 5.0f); // Unstoppable Surge bonus hit
        }

        if (AxeMasteryHelper.hasNode(attacker, "axe_ber_sunder") && target.method_6039()) {
            if (target instanceof class_1657 targetPlayer) {
                targetPlayer.method_7284(true); // Cleaves shield
            }
            target.method_5643(attacker.method_48923().method_48802(attacker), 10.0f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15239, class_3419.field_15248, 1.2f, 0.8f);
        }

        // Fires below 40% of the attacker's method_6063 value; with 20 maximum, health must be
        // under 8.
        if (AxeMasteryHelper.hasNode(attacker, "axe_ber_keystone") && attacker.method_6032() < attacker.method_6063() * 0.4f) {
            target.method_5643(attacker.method_48923().method_48802(attacker), 16.0f); // Bloodthirst Frenzy execute
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14840, class_3419.field_15248, 1.0f, 0.8f);
        }

        // --- VOLCANIC FIERCENESS PERKS ---
        int igniteRank = AxeMasteryHelper.getRank(attacker, "axe_vol_ignite");
        if (igniteRank > 0) {
            // Damage grows linearly with rank: rank 2 deals 12.
            target.method_5643(attacker.method_48923().method_48813(), 6.0f * igniteRank);
            target.method_5639(5); // Standard Burn
            world.method_14199(class_2398.field_11240, target.method_23317(), target.method_23318() + 0.8D, target.method_23321(), 6, 0.2D, 0.2D, 0.2D, 0.05D);
        }

        int burnRank = AxeMasteryHelper.getRank(attacker, "axe_vol_burn");
        if (burnRank > 0) {
            target.method_6092(new class_1293(class_1294.field_5911, 120, 1, false, false, true)); // Weakness II
        }

        int scorchedRank = AxeMasteryHelper.getRank(attacker, "axe_vol_scorched");
        if (scorchedRank > 0) {
            target.method_5643(attacker.method_48923().method_48813(), 18.0f);
            world.method_14199(class_2398.field_11239, target.method_23317(), target.method_23318(), target.method_23321(), 4, 0.3D, 0.1D, 0.3D, 0.02D);
        }

        if (AxeMasteryHelper.hasNode(attacker, "axe_vol_cauterize")) {
            target.method_6092(new class_1293(class_1294.field_5911, 160, 0, false, false, true)); // Weakness
        }

        if (AxeMasteryHelper.hasNode(attacker, "axe_vol_c2_a") && target.method_5809()) {
            target.method_5643(attacker.method_48923().method_48813(), 8.0f);
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 2.5f, 10, "MOLTEN_CORE_BURST", 1.0f, 0.4f, 0.05f);
        }

        if (isCrit && AxeMasteryHelper.hasNode(attacker, "axe_vol_c2_b")) {
            target.method_6092(new class_1293(class_1294.field_5909, 35, 3, false, false, true)); // Voltage Leap
        }

        // The flat 12 damage lands first. The execute then needs the target to pass method_5809
        // and be under 25% of maximum, for example under 10 when the maximum is 40.
        if (AxeMasteryHelper.hasNode(attacker, "axe_vol_keystone")) {
            target.method_5643(attacker.method_48923().method_48813(), 12.0f);
            if (target.method_5809() && target.method_6032() < target.method_6063() * 0.25f) {
                // A maximum of 150 or more, or a false method_5822, marks a boss: a boss takes an
                // extra 25 damage, and any other target has its health set to 0 and method_6078
                // called directly.
                boolean isBoss = target.method_6063() >= 150.0f || !target.method_5822();
                if (isBoss) {
                    target.method_5643(attacker.method_48923().method_48813(), 25.0f);
                } else {
                    target.method_6033(0.0f);
                    target.method_6078(attacker.method_48923().method_48813()); // Killed
                }
                world.method_14199(class_2398.field_11236, target.method_23317(), target.method_23318() + 0.5D, target.method_23321(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }

        // --- DROWNED FURY PERKS ---
        int harvestRank = AxeMasteryHelper.getRank(attacker, "axe_drd_harvest");
        int soulStacks = getSoulWellStacks(attacker);
        // Each stack is worth 1.5 with axe_drd_c1_a and 0.8 without it. For example, 3 stacks give
        // 4.5 or 2.4, and harvest rank 2 adds 12, for a total of 16.5 or 14.4.
        float soulBonus = (AxeMasteryHelper.hasNode(attacker, "axe_drd_c1_a") ? 1.5f : 0.8f) * soulStacks;

        if (harvestRank > 0 || soulBonus > 0) {
            float voidDmg = 6.0f * harvestRank + soulBonus;
            target.method_5643(attacker.method_48923().method_48831(), voidDmg);
            // Math.max(1, harvestRank) lets stacks heal even at harvest rank 0; at 14.4 damage and
            // rank 2, the heal is 14.4 × 0.04 × 2 ≈ 1.15.
            attacker.method_6025(voidDmg * 0.04f * Math.max(1, harvestRank)); // Life steal
            world.method_14199(class_2398.field_38002, target.method_23317(), target.method_23318() + 0.8D, target.method_23321(), 4, 0.2D, 0.2D, 0.2D, 0.02D);
        }

        if (AxeMasteryHelper.hasNode(attacker, "axe_drd_c1_b")) {
            // Anchor entry: slight pull toward player
            class_243 pull = attacker.method_19538().method_1020(target.method_19538()).method_1029().method_1021(0.25D);
            // Only the x and z parts of pull are used; the vertical push is always 0.05.
            target.method_5762(pull.field_1352, 0.05D, pull.field_1350);
            target.field_6037 = true;
        }

        int decayRank = AxeMasteryHelper.getRank(attacker, "axe_drd_decay");
        if (decayRank > 0) {
            target.method_6092(new class_1293(class_1294.field_5909, 120, 0, false, false, true)); // Slowness
            target.method_6092(new class_1293(class_1294.field_5901, 120, 0, false, false, true)); // Mining Fatigue
        }

        if (AxeMasteryHelper.hasNode(attacker, "axe_drd_chill")) {
            // The box is centred on the attacker and grown by 5. Every class_1569 entity in it
            // except the attacker, the target included, gets the 60-tick effect.
            class_238 chillBox = attacker.method_5829().method_1014(5.0D);
            java.util.List<class_1309> nearbyMobs = world.method_8390(class_1309.class, chillBox,
                    e -> e != attacker && e instanceof class_1569);
            for (class_1309 mob : nearbyMobs) {
                mob.method_6092(new class_1293(class_1294.field_5909, 60, 0, false, false, true));
            }
        }

        if (AxeMasteryHelper.hasNode(attacker, "axe_drd_keystone")) {
            target.method_5643(attacker.method_48923().method_48831(), 15.0f); // Abyssal Siphon
        }

        // Runs after all the bonus hits, so a kill by any one of them triggers the kill perks,
        // using the crit flag worked out before the hits.
        if (!target.method_5805() || target.method_6032() <= 0) {
            onTargetKilled(attacker, target, isCrit);
        }
    }

    /**
     * Fires when a target is slain by melee attacks
     */
    public static void onTargetKilled(class_3222 attacker, class_1309 target, boolean isCrit) {
        if (attacker == null) return;
        class_3218 world = attacker.method_51469();

        // --- BERSERKER PERKS ---
        if (isCrit && AxeMasteryHelper.hasNode(attacker, "axe_ber_keystone")) {
            class_238 expBox = target.method_5829().method_1014(5.0D);
            java.util.List<class_1309> others = world.method_8390(class_1309.class, expBox,
                    e -> e != attacker && e != target && e instanceof class_1569 && e.method_5805());
            for (class_1309 mob : others) {
                mob.method_5643(attacker.method_48923().method_48802(attacker), 60.0f);
            }
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15152, class_3419.field_15248, 0.9f, 0.7f);
            world.method_14199(class_2398.field_11221, target.method_23317(), target.method_23318() + 0.5D, target.method_23321(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }

        // --- VOLCANIC FIERCENESS PERKS ---
        int combustRank = AxeMasteryHelper.getRank(attacker, "axe_vol_combust");
        if (combustRank > 0 && target != null && target.method_5809()) {
            // axe_vol_c1_a raises the blast radius from 4 to 5.5 and the damage from 40 to 55.
            double rad = AxeMasteryHelper.hasNode(attacker, "axe_vol_c1_a") ? 5.5D : 4.0D;
            float dmg = AxeMasteryHelper.hasNode(attacker, "axe_vol_c1_a") ? 55.0f : 40.0f;
            class_238 explodeBox = target.method_5829().method_1014(rad);
            java.util.List<class_1309> nearby = world.method_8390(class_1309.class, explodeBox,
                    e -> e != attacker && e != target && e instanceof class_1569 && e.method_5805());
            for (class_1309 mob : nearby) {
                mob.method_5643(attacker.method_48923().method_48813(), dmg);
                mob.method_5639(5); // Ignite
            }
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15152, class_3419.field_15248, 0.8f, 1.2f);
            world.method_14199(class_2398.field_11239, target.method_23317(), target.method_23318() + 0.5D, target.method_23321(), 12, 0.5D, 0.5D, 0.5D, 0.1D);
        }

        // --- DROWNED FURY PERKS ---
        int soulWellRank = AxeMasteryHelper.getRank(attacker, "axe_drd_soul_well");
        if (soulWellRank > 0) {
            // current comes from getSoulWellStacks, so after expiry stacks restart at 1. At the
            // cap of 10 a kill keeps 10 but still renews the 25-second timer.
            int current = getSoulWellStacks(attacker);
            SOUL_WELL_STACKS.put(attacker.method_5667(), Math.min(10, current + 1));
            SOUL_WELL_EXPIRY.put(attacker.method_5667(), System.currentTimeMillis() + 25000L);
        }

        if (AxeMasteryHelper.hasNode(attacker, "axe_drd_keystone")) {
            // method_5883 may return null, in which case nothing is spawned and no sound plays.
            // Otherwise the entity is placed, named, given method_5880(true) and method_7181(500),
            // then added with method_8649.
            class_1634 shadowWraith = class_1299.field_6059.method_5883(world);
            if (shadowWraith != null) {
                shadowWraith.method_5808(target.method_23317(), target.method_23318() + 0.5D, target.method_23321(), 0f, 0f);
                shadowWraith.method_5665(class_2561.method_43470("Shadow Wraith").method_27692(class_124.field_1064));
                shadowWraith.method_5880(true);
                shadowWraith.method_7181(500);
                world.method_8649(shadowWraith);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14898, class_3419.field_15248, 0.8f, 0.6f);
            }
        }
    }

    /**
     * Checks if the player is toughened against damage or triggers death defiance.
     */
    public static boolean onIncomingDamage(class_3222 player, class_1282 source, float amount) {
        // With no player the damage is allowed through unchanged.
        if (player == null) return true;

        // --- VOLCANIC FIERCENESS COUNTER ---
        if (AxeMasteryHelper.hasNode(player, "axe_vol_c1_b") && source.method_48789(class_8103.field_42246)) {
            player.method_6092(new class_1293(class_1294.field_5918, 80, 0, false, false, true)); // Counter Blaze
            return false; // Block fire damage
        }

        // --- BERSERKER PERKS ---
        if (AxeMasteryHelper.hasNode(player, "axe_ber_c2_a") && player.method_6032() - amount <= player.method_6063() * 0.35f) {
            player.method_6092(new class_1293(class_1294.field_5907, 60, 1, false, false, true)); // Unyielding Reaver
        }

        if (AxeMasteryHelper.hasNode(player, "axe_drd_c2_a") && amount >= 6.0f) {
            // The effect is applied only when it is absent, so repeated heavy hits do not refresh
            // its duration.
            if (!player.method_6059(class_1294.field_5898)) {
                player.method_6092(new class_1293(class_1294.field_5898, 80, 0, false, false, true)); // Dissolving Medium
            }
        }

        // Either selecting the choice option or holding a rank in the node enables the revival.
        if (AxeMasteryHelper.isChoiceSelected(player, "axe_drd_choice_2", "axe_drd_c2_b")
                || AxeMasteryHelper.hasNode(player, "axe_drd_c2_b")) {
            // The hit kills only if what armor lets through, less absorption, reaches health.
            if (HitDamage.takenFromHealth(player, source, amount) >= player.method_6032()) {
                // The revival needs strictly more than 120000 ms since the last one. It sets
                // health to 30% of maximum (6 of 20) and cancels the hit; while on cooldown the
                // killing hit is allowed.
                long now = System.currentTimeMillis();
                long lastUsed = DEATH_DEFIANCE_COOLDOWN.getOrDefault(player.method_5667(), 0L);
                if (now - lastUsed > 120000L) { // 2 min cooldown
                    DEATH_DEFIANCE_COOLDOWN.put(player.method_5667(), now);
                    player.method_6033(player.method_6063() * 0.3f); // Resurrect with 30%
                    player.method_6092(new class_1293(class_1294.field_5907, 60, 2, false, false, true)); // Resistance III
                    player.method_6092(new class_1293(class_1294.field_5910, 100, 1, false, false, true)); // Strength II
                    player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14931, class_3419.field_15248, 1.0f, 1.0f);
                    player.method_51469().method_14199(class_2398.field_11220, player.method_23317(), player.method_23318() + 1.0D, player.method_23321(), 20, 0.5D, 0.5D, 0.5D, 0.1D);
                    return false; // Fully block killing damage
                }
            }
        }

        return true;
    }
}
