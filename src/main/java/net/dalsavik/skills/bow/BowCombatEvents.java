/*
 * Applies bow skill-tree effects when a player's arrow hits a living target, given the incoming
 * arrow damage and whether the hit counts as a headshot. After granting energy, it checks each
 * node's rank through BowMasteryHelper and layers extra damage, status effects, knockback, area
 * hits, particles and sounds onto the target in a fixed sequence. Each bonus that scales with
 * damage uses the original damage argument, so those bonuses add up rather than compound. The
 * sequence matters because later checks, such as the Slowness test for shatter, see effects
 * applied earlier in the same call.
 */
package net.dalsavik.skills.bow;

import java.util.List;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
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

/**
 * Holds no state; all work happens in the single static hook called by the damage listener in
 * BowSkillsInitializer.
 */
public class BowCombatEvents {

    /**
     * Bonuses are dealt as separate damage calls on the target rather than by changing the damage
     * argument.
     */
    public static void onArrowHitEntity(class_3222 shooter, class_1309 target, float damage, boolean isHeadshot) {
        if (shooter == null || target == null || !target.method_5805()) return;
        // Gear is checked at impact time, so an arrow lands with none of these effects if the
        // shooter no longer holds a bow in the main hand.
        if (!BowMasteryHelper.isBowEquipped(shooter)) return;

        class_3218 world = shooter.method_51469();
        // Squared distance lets the range checks compare against squares without a square root:
        // 225 is 15 blocks and 64 is 8 blocks.
        double distSq = shooter.method_5858(target);

        // ── Passive: Energy Generation on Hit ──────────────────────────────
        float energyGain = isHeadshot ? 20.0f : 12.0f;
        // Base energy is 12, or 20 on a headshot; this node adds 8, so a headshot with it gives
        // 28.
        if (BowMasteryHelper.hasNode(shooter, "bow_tmp_c2_b")) {
            energyGain += 8.0f;
        }
        PlayerManaManager.addEnergy(shooter, energyGain);

        // ── Track 1: Deadeye Archer ─────────────────────────────────────────
        // bow_ded_charge: +25% bonus damage per rank and knockback on the target
        int chargeRank = BowMasteryHelper.getRank(shooter, "bow_ded_charge");
        // Rank scales the bonus linearly: rank 2 on a 10-damage hit deals an extra 5 as its own
        // hit.
        if (chargeRank > 0) {
            float bonus = damage * 0.25f * chargeRank;
            target.method_5643(shooter.method_48923().method_48802(shooter), bonus);
            // The direction runs from shooter to target, scaled to length 1 and then by 0.8; only
            // its x and z parts are passed, negated, with strength 0.8.
            class_243 push = target.method_19538().method_1020(shooter.method_19538()).method_1029().method_1021(0.8);
            target.method_6005(0.8, -push.field_1352, -push.field_1350);
        }

        // c1_a: +35% damage bonus at distances of 15 blocks or more
        if (BowMasteryHelper.hasNode(shooter, "bow_ded_c1_a") && distSq >= 225.0) {
            // The two range nodes are exclusive per hit: c1_b is only checked when c1_a is absent
            // or the target is nearer than 15 blocks, and a target between 8 and 15 blocks gets
            // neither.
            target.method_5643(shooter.method_48923().method_48802(shooter), damage * 0.35f);
        }
        // c1_b: +30% damage bonus at distances of 8 blocks or less and stronger knockback
        else if (BowMasteryHelper.hasNode(shooter, "bow_ded_c1_b") && distSq <= 64.0) {
            target.method_5643(shooter.method_48923().method_48802(shooter), damage * 0.30f);
            // Unlike the charge knockback, this vector is not pre-scaled and the strength is 1.1.
            class_243 push = target.method_19538().method_1020(shooter.method_19538()).method_1029();
            target.method_6005(1.1, -push.field_1352, -push.field_1350);
        }

        // bow_ded_headshot: damage multiplier and effects on headshot hits
        int headshotRank = BowMasteryHelper.getRank(shooter, "bow_ded_headshot");
        // Rank only gates this node; any rank above zero gives the same result. A 10-damage
        // headshot adds a 15-damage hit, or 20 when bow_ded_c2_a is owned.
        if (headshotRank > 0 && isHeadshot) {
            float hsMult = BowMasteryHelper.hasNode(shooter, "bow_ded_c2_a") ? 2.0f : 1.5f;
            target.method_5643(shooter.method_48923().method_48802(shooter), damage * hsMult);
            
            // Apply Slowness/Weakness debuff on headshot
            target.method_6092(new class_1293(class_1294.field_5909, 40, 2, false, false, true));
            target.method_6092(new class_1293(class_1294.field_5911, 40, 1, false, false, true));

            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.2f, 1.6f);
            // Particles appear at the top of the target's hitbox, its feet position plus its
            // height.
            world.method_14199(class_2398.field_11205,
                target.method_23317(), target.method_23318() + target.method_17682(), target.method_23321(), 15, 0.3, 0.3, 0.3, 0.2);
        }

        // c2_b: applies Wither II to the target for 3s
        if (BowMasteryHelper.hasNode(shooter, "bow_ded_c2_b")) {
            target.method_6092(new class_1293(class_1294.field_5920, 60, 1, false, true, true));
        }

        // ── Ricochet: 35% chance to bounce to one secondary hostile in 8 blocks ──
        int ricochetRank = BowMasteryHelper.getRank(shooter, "bow_ded_ricochet");
        // Rank only gates the skill; the roll uses the shooter's random source, so each hit has an
        // independent 35% chance.
        if (ricochetRank > 0 && shooter.method_6051().method_43057() < 0.35f) {
            // The box is the target's hitbox grown by 8 on every side, so the reach is a cube, not
            // a sphere.
            class_238 bounceBox = target.method_5829().method_1014(8.0);
            List<class_1309> nearby = world.method_8390(class_1309.class, bounceBox,
                e -> e != shooter && e != target && e instanceof class_1569 && e.method_5805());
            if (!nearby.isEmpty()) {
                // The first entry of the query result is taken, with no sort by distance; it takes
                // 60% of the arrow damage, 6 for a 10-damage hit.
                class_1309 secondary = nearby.get(0);
                secondary.method_5643(shooter.method_48923().method_48802(shooter), damage * 0.6f);
                world.method_14199(class_2398.field_11248,
                    secondary.method_23317(), secondary.method_23318() + 1.0, secondary.method_23321(),
                    8, 0.2, 0.2, 0.2, 0.1);
            }
        }

        // bow_ded_keystone: +18 flat bonus damage per hit with a particle on the target
        if (BowMasteryHelper.hasNode(shooter, "bow_ded_keystone")) {
            // This flat hit, like the other flat node hits below, uses a damage source built
            // without passing the shooter, unlike the percentage bonuses above.
            target.method_5643(shooter.method_48923().method_48831(), 18.0f);
            world.method_14199(class_2398.field_11227,
                target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                1, 0.0, 0.0, 0.0, 0.0);
        }

        // ── Track 2: Hybrid Poisoner ────────────────────────────────────────
        // bow_pth_venom: applies Poison (amplifier scales with rank) and Slowness
        int venomRank = BowMasteryHelper.getRank(shooter, "bow_pth_venom");
        if (venomRank > 0) {
            // Captured before the new Poison is added, so already poisoned means poisoned before
            // this hit; every later hadPoison check relies on this order.
            boolean hadPoison = target.method_6059(class_1294.field_5899);
            target.method_6092(new class_1293(class_1294.field_5899, 120, venomRank - 1, false, true, true));
            target.method_6092(new class_1293(class_1294.field_5909, 80, 0, false, false, true));

            // c1_a: Slowness III for 4s
            if (BowMasteryHelper.hasNode(shooter, "bow_pth_c1_a")) {
                // c1_a takes precedence over c1_b; the heal runs only without c1_a and only on a
                // target that was poisoned before this hit.
                target.method_6092(new class_1293(class_1294.field_5909, 80, 2, false, false, true));
            }
            // c1_b: heal 1.5 HP if target already poisoned
            else if (BowMasteryHelper.hasNode(shooter, "bow_pth_c1_b") && hadPoison) {
                shooter.method_6025(1.5f);
            }

            // c2_a: Poison spreads to hostiles within 5 blocks if target already poisoned
            if (BowMasteryHelper.hasNode(shooter, "bow_pth_c2_a") && hadPoison) {
                // Every matching mob within 5 blocks is affected, not just one, with the same
                // rank-based amplifier but 100 ticks instead of 120.
                for (class_1309 mob : world.method_8390(class_1309.class,
                        target.method_5829().method_1014(5.0),
                        e -> e != shooter && e != target && e instanceof class_1569 && e.method_5805())) {
                    mob.method_6092(new class_1293(class_1294.field_5899, 100, venomRank - 1, false, true, true));
                }
            }
            // c2_b: Slowness V for 2s to stop mobs in their tracks
            else if (BowMasteryHelper.hasNode(shooter, "bow_pth_c2_b")) {
                // This branch is reached when c2_a is missing or the target was not yet poisoned,
                // so an owner of both gets Slowness V on a first hit and the spread on later ones.
                target.method_6092(new class_1293(class_1294.field_5909, 40, 4, false, false, true));
            }

            // bow_pth_corrosion: Weakness applied alongside the poison
            int corrosionRank = BowMasteryHelper.getRank(shooter, "bow_pth_corrosion");
            if (corrosionRank > 0) {
                // Weakness level follows rank like Poison: rank 2 gives Weakness II for 6 seconds.
                target.method_6092(new class_1293(class_1294.field_5911, 120, corrosionRank - 1, false, false, true));
            }

            // bow_pth_acid: 15 bonus damage if the target was already poisoned
            if (hadPoison && BowMasteryHelper.hasNode(shooter, "bow_pth_acid")) {
                target.method_5643(shooter.method_48923().method_48831(), 15.0f);
                world.method_14199(class_2398.field_28803,
                    target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                    12, 0.4, 0.4, 0.4, 0.05);
            }

            // bow_pth_keystone: 10 bonus damage on the target
            if (BowMasteryHelper.hasNode(shooter, "bow_pth_keystone")) {
                target.method_5643(shooter.method_48923().method_48831(), 10.0f);
                world.method_14199(class_2398.field_17741,
                    target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                    10, 0.3, 0.3, 0.3, 0.05);
            }
        }

        // ── Track 3: Ethereal Aetherist ─────────────────────────────────────
        // bow_tmp_elemental: 5 bonus damage per rank plus Slowness
        int elemRank = BowMasteryHelper.getRank(shooter, "bow_tmp_elemental");
        if (elemRank > 0) {
            // The flat bonus scales with rank: rank 3 deals 15, and the chain hit below deals 80%
            // of that, 12.
            float bonus = 5.0f * elemRank;
            target.method_5643(shooter.method_48923().method_48831(), bonus);
            target.method_6092(new class_1293(class_1294.field_5909, 60, 0, false, false, true)); // Slowness
            
            world.method_14199(class_2398.field_28013,
                target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 4, 0.2, 0.2, 0.2, 0.05);
            world.method_14199(class_2398.field_29644,
                target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 4, 0.2, 0.2, 0.2, 0.05);

            // c1_a: chain lightning to the first hostile found within 6 blocks
            if (BowMasteryHelper.hasNode(shooter, "bow_tmp_c1_a")) {
                // The loop breaks after its first match, so the chain reaches at most one mob, the
                // first in query order.
                for (class_1309 mob : world.method_8390(class_1309.class,
                        target.method_5829().method_1014(6.0),
                        e -> e != shooter && e != target && e instanceof class_1569 && e.method_5805())) {
                    mob.method_5643(shooter.method_48923().method_48809(), bonus * 0.8f);
                    SpellEngineNetwork.broadcastChainLightning(
                        world, List.of(target.method_33571(), mob.method_33571()), "STORM_FIST_CHAIN");
                    break;
                }
            }
            // c1_b: apply Slowness III & Freeze ticks
            else if (BowMasteryHelper.hasNode(shooter, "bow_tmp_c1_b")) {
                target.method_6092(new class_1293(class_1294.field_5909, 80, 2, false, false, true));
                // Frozen ticks rise by 50 per hit but are capped at 140, so a target at 100 goes
                // to 140, not 150.
                target.method_32317(Math.min(140, target.method_32312() + 50));
            }
        }

        // bow_tmp_superconduct: applies Glowing & Weakness
        int scRank = BowMasteryHelper.getRank(shooter, "bow_tmp_superconduct");
        if (scRank > 0) {
            target.method_6092(new class_1293(class_1294.field_5912, 120, 0, false, false, true)); // Glowing
            target.method_6092(new class_1293(class_1294.field_5911, 120, 0, false, false, true)); // Weakness
        }

        // bow_tmp_shatter: 20 damage to hostiles within 6 blocks if the target is slowed
        if (BowMasteryHelper.hasNode(shooter, "bow_tmp_shatter") && target.method_6059(class_1294.field_5909)) {
            // This check sees Slowness applied earlier in the same call by the headshot, venom or
            // elemental nodes, so those can set it off on the very hit that slows.
            class_238 shatterBox = target.method_5829().method_1014(6.0);
            // The filter excludes only the shooter, so the original target also takes the 20
            // damage when it is a class_1569.
            for (class_1309 mob : world.method_8390(class_1309.class, shatterBox, e -> e != shooter && e instanceof class_1569)) {
                mob.method_5643(shooter.method_48923().method_48831(), 20.0f);
            }
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15081, class_3419.field_15248, 0.9f, 1.4f);
        }

        // bow_tmp_wind: buffs the shooter with Speed on hit, stronger with c2_a
        if (BowMasteryHelper.hasNode(shooter, "bow_tmp_wind")) {
            int speedAmp = BowMasteryHelper.hasNode(shooter, "bow_tmp_c2_a") ? 2 : 1;
            shooter.method_6092(new class_1293(class_1294.field_5904, 100, speedAmp, false, false, true)); // Speed II/III for 5s
        }

        // bow_tmp_keystone: 25 flat bonus damage on the target
        if (BowMasteryHelper.hasNode(shooter, "bow_tmp_keystone")) {
            target.method_5643(shooter.method_48923().method_48809(), 25.0f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14956, class_3419.field_15248, 0.8f, 1.8f);
            world.method_14199(class_2398.field_29644,
                target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 15, 0.5, 0.5, 0.5, 0.1);
        }
    }
}
