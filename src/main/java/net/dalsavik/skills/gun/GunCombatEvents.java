/*
 * Applies gun mastery perks when a gun-holding player's projectile damages a living target.
 * onBulletHitEntity reads ranks and choices through GunMasteryHelper and banks energy via
 * PlayerManaManager. It applies effects, fire and knockback, and hits nearby class_1569 entities,
 * then sums scaled extra damage into one bonus hit. Two per-player maps persist between calls: a
 * shot counter that times the every-6th and every-3rd procs, and overload charges set by
 * grantOverloadCharges and spent one per hit. clearPlayer drops both.
 */
package net.dalsavik.skills.gun;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1569;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Executes all pistol-exclusive skill perks on bullet projectiles connecting with targets.
 */
public class GunCombatEvents {

    /**
     * Dealing damage inside the perk pass can fire the damage event again on the same thread.
     * While this flag is true, any nested call returns at once, so those hits cannot start another
     * round of perks.
     */
    private static final ThreadLocal<Boolean> IN_PROC = ThreadLocal.withInitial(() -> false);

    // Tracks how many shots a player has landed to trigger Archon sparks & Rhythm hits
    private static final Map<UUID, Integer> SHOT_COUNTER = new ConcurrentHashMap<>();

    // Remaining Overload charges per player
    private static final Map<UUID, Integer> OVERLOAD_CHARGES = new ConcurrentHashMap<>();

    public static void clearPlayer(UUID uuid) {
        // After removal, the next hit starts the shot count at 1 and has zero overload charges.
        if (uuid == null) return;
        SHOT_COUNTER.remove(uuid);
        OVERLOAD_CHARGES.remove(uuid);
    }

    public static void grantOverloadCharges(class_3222 player, int charges) {
        if (player == null) return;
        // This replaces the current count instead of adding to it, capped at 6. Granting 9 stores
        // 6, and granting 2 while 5 remain stores 2. Zero or negative values are stored as given
        // and read as no charges, because spending needs a count above 0.
        OVERLOAD_CHARGES.put(player.method_5667(), Math.min(6, charges));
    }

    // --- Ammo Savers Hooks ---
    public static boolean shouldConserveBulletAmmo(class_3222 shooter) {
        if (shooter == null) return false;

        // Archon keystones bypass ammo usage
        if (GunMasteryHelper.hasNode(shooter, "gun_hex_archon") || GunMasteryHelper.hasNode(shooter, "gun_hex_keystone_2")) {
            // Either keystone makes every shot free, before the random roll is ever made.
            return true;
        }

        // Bandolier Belt cumulative save chance
        int bandolierRank = GunMasteryHelper.getRank(shooter, "gun_out_bandolier");
        if (bandolierRank > 0) {
            // The save chance is 0.12 per Bandolier rank, compared with a roll from the shooter's
            // random source; rank 3 gives 0.36.
            if (shooter.method_6051().method_43057() < (0.12f * bandolierRank)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in order: shooter and target present with method_5805 true on the target, no perk
     * pass already running on this thread, and a gun still equipped. Any failure returns before
     * the shot counter moves.
     */
    public static void onBulletHitEntity(class_3222 shooter, class_1309 target, float damage, boolean isHeadshot) {
        if (shooter == null || target == null || !target.method_5805()) return;
        if (IN_PROC.get()) return;
        if (!GunMasteryHelper.isGunEquipped(shooter)) return;

        // The flag is set only after the checks pass, and the finally block clears it even if a
        // perk throws, so a failure cannot leave later hits suppressed.
        IN_PROC.set(true);
        try {
            class_3218 world = shooter.method_51469();
            // This is a squared distance, so the Dead Eye check against 16.0 means 4 blocks.
            double distSq = shooter.method_5858(target);
            boolean hasOffhandQuiver = WeaponType.fromItemStack(shooter.method_6079()) == WeaponType.QUIVER;

            // Increment shot sequence
            int shotNum = SHOT_COUNTER.merge(shooter.method_5667(), 1, Integer::sum);

            // ---- 0. PASSIVE SYSTEM: Arcane Battery Energy Build-Up ----
            float energyGain = isHeadshot ? 22.0f : 14.0f;
            
            int siphonRank = GunMasteryHelper.getRank(shooter, "gun_hex_siphon");
            if (siphonRank > 0) {
                energyGain += (isHeadshot ? 6.0f : 3.0f) * siphonRank;
            }

            if (hasOffhandQuiver) {
                energyGain += 4.0f; // Side bonus for Quiver symbiosis
            }

            // Energy is banked before any damage. A headshot with siphon rank 2 and a quiver gives
            // 22 + 12 + 4 = 38; a body shot with the same gives 14 + 6 + 4 = 24.
            PlayerManaManager.addEnergy(shooter, energyGain);

            // Each percentage perk adds a share of the original damage argument, never of this
            // total, so the perks stack additively. For example, caliber 3 and chamber 2 on 10
            // damage give 2.4 + 1.6 = 4.0.
            float bonusDamage = 0.0f;

            // ------------------------------------------------------------------
            // LEVEL 1 : DESPERADO BASIC SKILLS
            // ------------------------------------------------------------------

            // 1. gun_des_caliber: 8% bonus damage per rank
            int caliberRank = GunMasteryHelper.getRank(shooter, "gun_des_caliber");
            if (caliberRank > 0) {
                bonusDamage += damage * 0.08f * caliberRank;
            }

            // 2. gun_des_quickdraw: Speed Boost on hit
            int quickdrawRank = GunMasteryHelper.getRank(shooter, "gun_des_quickdraw");
            if (quickdrawRank > 0) {
                // The amplifier is min(1, rank - 1): 0 at rank 1 and 1 from rank 2 up, reapplied
                // for 80 ticks on every hit.
                shooter.method_6092(new class_1293(class_1294.field_5904, 80, Math.min(1, quickdrawRank - 1), false, false, true));
            }

            // 3. gun_des_rhythm: Bonus hit every 6th shot
            int rhythmRank = GunMasteryHelper.getRank(shooter, "gun_des_rhythm");
            // shotNum counts every hit that passed the entry checks, whether or not a perk fired.
            // So with rhythm rank 2, hits 6, 12 and so on add 0.20 + 0.30 = 50% of damage plus 12
            // energy.
            if (rhythmRank > 0 && shotNum % 6 == 0) {
                float rhythmMult = 0.20f + (0.15f * rhythmRank);
                bonusDamage += damage * rhythmMult;
                PlayerManaManager.addEnergy(shooter, 12.0f); // Bonus energy on Rhythm
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_26980, class_3419.field_15248, 1.0f, 1.6f);
            }

            // 4. gun_des_headhunter: +Damage and a debuff on headshots
            int headhunterRank = GunMasteryHelper.getRank(shooter, "gun_des_headhunter");
            if (headhunterRank > 0 && isHeadshot) {
                bonusDamage += damage * 0.18f * headhunterRank;
                // Headhunter puts field_5909 on headshot targets, and the hex executioner mark
                // later in this method checks for that same effect.
                target.method_6092(new class_1293(class_1294.field_5909, 40, 1, false, false, true));
            }

            // --- Choice A: Iron Caliber (Bosses/Elites) ---
            if (GunMasteryHelper.isChoiceSelected(shooter, "gun_des_choice_1", "gun_des_c1_a")) {
                // Either condition alone grants a flat 35%, independent of any rank.
                if (target.method_6063() >= 40.0f || target.method_6046() == class_1310.field_6289) {
                    bonusDamage += damage * 0.35f; // Powerful burst damage
                }
            }

            // 5. gun_des_grit: Heal on headshots
            int gritRank = GunMasteryHelper.getRank(shooter, "gun_des_grit");
            if (gritRank > 0 && isHeadshot) {
                // Heals 4% of incoming damage per rank on headshots; 20 damage at rank 2 heals
                // 1.6.
                shooter.method_6025(damage * 0.04f * gritRank); // Leech life
            }

            // --- Choice A: Executioner (Execute Threshold) ---
            if (GunMasteryHelper.isChoiceSelected(shooter, "gun_des_choice_2", "gun_des_c2_a")) {
                // The else-if makes the two options exclusive. A target with method_6063 of 40
                // qualifies at 16 or below, so 15 triggers the 45% blow.
                if (target.method_6032() <= target.method_6063() * 0.40f) {
                    bonusDamage += damage * 0.45f; // Execute blow
                    world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(),
                            class_3417.field_14917, class_3419.field_15248, 0.7f, 1.55f);
                }
            } else if (GunMasteryHelper.isChoiceSelected(shooter, "gun_des_choice_2", "gun_des_c2_b")) {
                // Dead Eye Sniper
                if (distSq >= 16.0) {
                    bonusDamage += damage * 0.25f; // +25% Bonus at range
                }
            }

            // ------------------------------------------------------------------
            // KEYSTONE: COLLATERAL LEGEND
            // ------------------------------------------------------------------
            if (GunMasteryHelper.hasNode(shooter, "gun_des_legend") || GunMasteryHelper.hasNode(shooter, "gun_des_keystone_2")) {
                // High velocity pistol rounds bounce to other close targets
                java.util.List<class_1309> bounceTargets = world.method_8390(class_1309.class, target.method_5829().method_1014(7.0),
                        e -> e != shooter && e != target && e instanceof class_1569 && e.method_5805());
                // Only the first entity in the query result takes the bounce, for 55% of damage.
                // Candidates are living class_1569 entities within 7 of the target's box,
                // excluding the shooter and the target.
                if (!bounceTargets.isEmpty()) {
                    class_1309 bounce = bounceTargets.get(0);
                    bounce.method_5643(shooter.method_48923().method_48802(shooter), damage * 0.55f); // Secondary bounce hit
                    SpellEngineNetwork.broadcastChainLightning(world, java.util.List.of(
                            target.method_19538().method_1031(0, target.method_17682() * 0.5, 0),
                            bounce.method_19538().method_1031(0, bounce.method_17682() * 0.5, 0)
                    ));
                }
            }

            // ------------------------------------------------------------------
            // LEVEL 2 : OUTLAW PYRO & UTILITY SKILLS
            // ------------------------------------------------------------------

            // 1. gun_out_powder: Raw fire damage scaling (+8% per rank) + Ignite enemies
            int powderRank = GunMasteryHelper.getRank(shooter, "gun_out_powder");
            if (powderRank > 0) {
                bonusDamage += damage * 0.08f * powderRank;
                target.method_5639(3 + powderRank); // Ignite enemy for 3 + rank seconds
            }

            // 2. gun_out_shrapnel: Lingering damage effect + burn
            int shrapnelRank = GunMasteryHelper.getRank(shooter, "gun_out_shrapnel");
            if (shrapnelRank > 0) {
                // The amplifier is capped at 2 (rank 1 gives 0, rank 3 and up give 2). The fixed 4
                // passed next does not depend on rank.
                target.method_6092(new class_1293(class_1294.field_5920, 80, Math.min(2, shrapnelRank - 1), false, true, true));
                target.method_5639(4); 
            }

            // 3. gun_out_concussive: Knockback + bonus damage if burning
            int concussiveRank = GunMasteryHelper.getRank(shooter, "gun_out_concussive");
            if (concussiveRank > 0) {
                // The push runs from shooter to target, normalized and scaled by 0.35 per rank.
                // Its x and z are negated for method_6005, whose first argument carries the same
                // strength.
                class_243 push = target.method_19538().method_1020(shooter.method_19538()).method_1029().method_1021(0.35 * concussiveRank);
                target.method_6005(0.35 * concussiveRank, -push.field_1352, -push.field_1350);
                // Powder and shrapnel run earlier on this same hit, so their fire can already
                // count for this burning check and for scorch's.
                if (target.method_5809()) {
                    bonusDamage += damage * 0.14f * concussiveRank;
                }
            }

            // 4. gun_out_scorch: Debuff on burning targets
            int scorchRank = GunMasteryHelper.getRank(shooter, "gun_out_scorch");
            if (scorchRank > 0 && target.method_5809()) {
                target.method_6092(new class_1293(class_1294.field_5911, 80, Math.min(2, scorchRank - 1), false, false, true));
            }

            // --- Choice A: Napalm Rounds (Massive Burning) ---
            if (GunMasteryHelper.isChoiceSelected(shooter, "gun_out_choice_1", "gun_out_c1_a")) {
                bonusDamage += damage * 0.30f;
                target.method_5639(6); // Long deep burn
            }

            // ------------------------------------------------------------------
            // KEYSTONE: HELLRIDER MACHINE GUN (AREA OF EFFECT)
            // ------------------------------------------------------------------
            if (GunMasteryHelper.hasNode(shooter, "gun_out_hellrider") || GunMasteryHelper.hasNode(shooter, "gun_out_keystone_2")) {
                // Splash damage that ignites nearby monsters
                class_238 splashBox = target.method_5829().method_1014(2.5);
                // This radius (2.5) is smaller than the bounce and arc radii (7 and 7.5), and
                // every matching entity in it is hit, each for 40% of damage plus fire.
                java.util.List<class_1309> otherEnemies = world.method_8390(class_1309.class, splashBox,
                        e -> e != shooter && e != target && e instanceof class_1569 && e.method_5805());

                float splashDmg = damage * 0.40f;
                int hitCount = 0;
                // hitCount feeds the heal after the loop. With 10 damage, splash is 4, and 2
                // enemies hit give max(0.5, 4 × 0.05 × 3) = 0.6. With none hit, max(0.5, 0.2) =
                // 0.5, so owning the keystone always heals at least 0.5.
                for (class_1309 livingSplash : otherEnemies) {
                    livingSplash.method_5643(shooter.method_48923().method_48802(shooter), splashDmg);
                    livingSplash.method_5639(4);
                    hitCount++;
                }

                // Hellrider heals the shooter per splash hit
                shooter.method_6025(Math.max(0.5f, splashDmg * 0.05f * (1 + hitCount)));

                // --- Adrenaline: extra heal when the splash hits anything ---
                int adrRank = GunMasteryHelper.getRank(shooter, "gun_out_adrenaline");
                if (adrRank > 0 && hitCount >= 1) {
                    // Needs at least one splash hit and heals 4% of method_6063 per rank; 20 at
                    // rank 3 gives 2.4.
                    shooter.method_6025(shooter.method_6063() * 0.04f * adrRank); // Heals user based on max HP
                }
            }

            // ------------------------------------------------------------------
            // LEVEL 3 : HEXBULLETS & ARCANE SKILLS
            // ------------------------------------------------------------------

            // 1. gun_hex_chamber: 8% bonus damage per rank
            int chamberRank = GunMasteryHelper.getRank(shooter, "gun_hex_chamber");
            if (chamberRank > 0) {
                bonusDamage += damage * 0.08f * chamberRank;
            }

            // 2. gun_hex_overload: Consumes a charge for bonus damage
            int overloadRank = GunMasteryHelper.getRank(shooter, "gun_hex_overload");
            int charges = OVERLOAD_CHARGES.getOrDefault(shooter.method_5667(), 0);
            if (overloadRank > 0 && charges > 0) {
                // One charge is spent on every hit where both rank and charges are positive. The
                // multiplier is 0.05 + 0.15 × rank, so rank 2 gives 35%. With no overload rank,
                // stored charges stay untouched.
                OVERLOAD_CHARGES.put(shooter.method_5667(), charges - 1);
                float overloadMult = 0.05f + (0.15f * overloadRank);
                bonusDamage += damage * overloadMult;
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_14865, class_3419.field_15248, 0.35f, 1.8f);
            }

            // --- Choice A: Executioner Mark ---
            if (GunMasteryHelper.isChoiceSelected(shooter, "gun_hex_choice_1", "gun_hex_c1_a")) {
                // Mark Target
                if (target.method_6059(class_1294.field_5909) || target.method_32312() > 0) {
                    // This check runs before the mark below is applied, so the first marked hit
                    // gets no burst, while later hits do as long as the effect or the method_32312
                    // value remains. Headhunter's effect from earlier on a headshot also meets it.
                    bonusDamage += damage * 0.35f; // Executioner burst
                }
                target.method_6092(new class_1293(class_1294.field_5909, 70, 1, false, false, true));
                // Adds 45 to method_32312, capped at method_32315 + 60.
                target.method_32317(Math.min(target.method_32315() + 60, target.method_32312() + 45));
            }

            // --- Choice B: Heal and restore arcane energy ---
            if (GunMasteryHelper.isChoiceSelected(shooter, "gun_hex_choice_2", "gun_hex_c2_b")) {
                shooter.method_6025(damage * 0.12f);
                PlayerManaManager.addEnergy(shooter, 6.0f); // Regenerates magic resource
            }

            // ------------------------------------------------------------------
            // KEYSTONE: ARCHON BULLET MULTIPLIER
            // ------------------------------------------------------------------
            if ((GunMasteryHelper.hasNode(shooter, "gun_hex_archon") || GunMasteryHelper.hasNode(shooter, "gun_hex_keystone_2")) && 
                (shotNum % 3 == 0)) {
                    
                // Trigger instant multi-chain lightning hit every 3rd pistol shot
                java.util.List<class_1309> arcTargets = world.method_8390(class_1309.class, target.method_5829().method_1014(7.5),
                        e -> e != shooter && e != target && e instanceof class_1569 && e.method_5805());

                class_1309 prev = target;
                // Fires when shotNum is a multiple of 3, so hits 6, 12 and so on can also trigger
                // rhythm. Up to three arcs follow query order, each dealing 50% of damage with a
                // source from method_48831 that passes no shooter, and each drawn from the
                // previous link.
                int maxArcs = Math.min(3, arcTargets.size());
                for (int i = 0; i < maxArcs; i++) {
                    class_1309 next = arcTargets.get(i);
                    next.method_5643(shooter.method_48923().method_48831(), damage * 0.50f); // 50% strong arc
                    
                    SpellEngineNetwork.broadcastChainLightning(world, java.util.List.of(
                            prev.method_19538().method_1031(0, prev.method_17682() * 0.5, 0),
                            next.method_19538().method_1031(0, next.method_17682() * 0.5, 0)
                    ));
                    prev = next;
                }
            }

            // Apply accumulated bonus damage
            if (bonusDamage > 0.05f) {
                // All summed bonuses land as one separate hit, skipped when the total is 0.05 or
                // below.
                target.method_5643(shooter.method_48923().method_48802(shooter), bonusDamage);
            }

            // --- Choice B: Gunslinger Killing Prestige ---
            if (!target.method_5805() && GunMasteryHelper.isChoiceSelected(shooter, "gun_out_choice_2", "gun_out_c2_a")) {
                // Tested after the bonus hit. When called from the ALLOW_DAMAGE listener, the
                // incoming hit has not been applied yet, so only a kill from damage dealt inside
                // this method is seen.
                PlayerManaManager.addEnergy(shooter, 20.0f); // Energy return on kill
                shooter.method_6025(shooter.method_6063() * 0.10f); // Auto health restoration
            }

        } finally {
            IN_PROC.set(false);
        }
    }
}
