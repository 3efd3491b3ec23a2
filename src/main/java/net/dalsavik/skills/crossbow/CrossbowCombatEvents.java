/*
 * Runs the crossbow skill-tree procs for one bolt hit by a player on a living target. It first
 * checks that the target is present and alive, that no pass is already running on this thread, and
 * that the shooter holds a crossbow in the main hand. It then grants energy and walks the nodes in
 * a fixed order, reading each rank through CrossbowMasteryHelper. Each unlocked node adds damage,
 * effects, healing, particles or sounds. Most bonuses scale the incoming damage by a per-rank
 * fraction; the rest are flat amounts or area hits on monsters in boxes around the target.
 */
package net.dalsavik.skills.crossbow;

import java.util.List;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1569;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Central bolt-hit processor for the Crossbow skill tree.
 */
public class CrossbowCombatEvents {

    // Guards against re-entry while the bonus damage below is being dealt
    private static final ThreadLocal<Boolean> IN_PROC = ThreadLocal.withInitial(() -> false);

    /**
     * The damage argument is the bolt's incoming amount and is the base for every percentage bonus
     * below; the method returns nothing and leaves that amount itself untouched.
     */
    public static void onBoltHitEntity(class_3222 shooter, class_1309 target, float damage, boolean isHeadshot) {
        if (shooter == null || target == null || !target.method_5805()) return;
        // Damage dealt inside the pass can raise new damage events on the same thread; while the
        // flag is set, such nested calls return here at once, so procs never stack recursively.
        if (IN_PROC.get()) return;
        if (!CrossbowMasteryHelper.isCrossbowEquipped(shooter)) return;

        // The flag is set only after every early return, and the finally block clears it even if a
        // proc throws, so later hits on this thread are not blocked.
        IN_PROC.set(true);
        try {
            class_3218 world = shooter.method_51469();
            // Squared distance, compared later with 144.0, which is 12 blocks squared, so the
            // distance check needs no square root.
            double distSq = shooter.method_5858(target);
            boolean hasOffhandQuiver = WeaponType.fromItemStack(shooter.method_6079()) == WeaponType.QUIVER;

            // Worked example: a headshot gives 22, plus 10 with xbw_clk_c2_b, plus 6 for bandolier
            // rank 2 with a quiver, plus 4 for relik rank 1, for 42 in total.
            float energyGain = isHeadshot ? 22.0f : 14.0f;
            if (CrossbowMasteryHelper.hasNode(shooter, "xbw_clk_c2_b")) energyGain += 10.0f;
            int bandolierRank = CrossbowMasteryHelper.getRank(shooter, "xbw_clk_bandolier");
            if (bandolierRank > 0 && hasOffhandQuiver) energyGain += 3.0f * bandolierRank;
            int relikRank = CrossbowMasteryHelper.getRank(shooter, "xbw_hex_relik");
            if (relikRank > 0 && hasOffhandQuiver) energyGain += 4.0f * relikRank;

            PlayerManaManager.addEnergy(shooter, energyGain);

            int tensionRank = CrossbowMasteryHelper.getRank(shooter, "xbw_sge_tension");
            if (tensionRank > 0) {
                // Scales with rank: a 10-damage hit at tension rank 2 deals 2 more.
                float bonus = damage * 0.10f * tensionRank;
                target.method_5643(shooter.method_48923().method_48802(shooter), bonus);
                // Unit vector from the shooter to the target, scaled to the knockback strength.
                // Only its horizontal components are passed on, so the strength comes from the
                // first argument.
                class_243 push = target.method_19538().method_1020(shooter.method_19538()).method_1029().method_1021(0.45 + 0.15 * tensionRank);
                target.method_6005(0.45 + 0.15 * tensionRank, -push.field_1352, -push.field_1350);
            }
            int bodkinRank = CrossbowMasteryHelper.getRank(shooter, "xbw_sge_bodkin");
            // Amplifier is rank minus one, capped at 2: rank 1 gives 0 and rank 4 gives 2, over 80
            // ticks.
            if (bodkinRank > 0) target.method_6092(new class_1293(class_1294.field_5911, 80, Math.min(2, bodkinRank - 1), false, false, true));

            int sgeQuiverRank = CrossbowMasteryHelper.getRank(shooter, "xbw_sge_quiver");
            if (sgeQuiverRank > 0 && hasOffhandQuiver) {
                class_243 dir = target.method_19538().method_1020(shooter.method_19538()).method_1029();
                // The box is the target's box moved 2.5 blocks further along the shot line and
                // grown by 2 on every side, so it catches monsters standing behind the target.
                class_238 behindBox = target.method_5829().method_997(dir.method_1021(2.5)).method_1014(2.0);
                List<class_1309> behind = world.method_8390(class_1309.class, behindBox, e -> e != shooter && e != target && e instanceof class_1569 && e.method_5805());
                if (!behind.isEmpty()) {
                    // Only the first entry returned by the query is hit; no distance sort happens
                    // here. The hit deals 30% of the damage per rank.
                    class_1309 pierced = behind.get(0);
                    pierced.method_5643(shooter.method_48923().method_48802(shooter), damage * (0.30f * sgeQuiverRank));
                    world.method_14199(class_2398.field_11205, pierced.method_23317(), pierced.method_23318() + 1.0, pierced.method_23321(), 8, 0.25, 0.25, 0.25, 0.15);
                }
            }

            int braceRank = CrossbowMasteryHelper.getRank(shooter, "xbw_sge_brace");
            // Applies only while method_5715 holds for the shooter at the moment of impact.
            if (braceRank > 0 && shooter.method_5715()) {
                target.method_5643(shooter.method_48923().method_48802(shooter), damage * 0.12f * braceRank);
                shooter.method_6092(new class_1293(class_1294.field_5907, 60, 0, false, false, true));
            }

            int splinterRank = CrossbowMasteryHelper.getRank(shooter, "xbw_sge_splinter");
            // A headshot always triggers splinter; any other hit triggers it on a random roll
            // below 0.45, which is a 45% chance.
            if (splinterRank > 0 && (isHeadshot || shooter.method_6051().method_43057() < 0.45f)) {
                class_238 coneBox = target.method_5829().method_1014(3.5);
                for (class_1309 mob : world.method_8390(class_1309.class, coneBox, e -> e != shooter && e != target && e instanceof class_1569 && e.method_5805())) {
                    mob.method_5643(shooter.method_48923().method_48802(shooter), damage * 0.25f * splinterRank);
                    world.method_14199(class_2398.field_11205, mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(), 6, 0.2, 0.2, 0.2, 0.1);
                }
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14895, class_3419.field_15248, 0.8f, 1.3f);
            }

            // The xbw_sge_c1_a and xbw_sge_c1_b nodes are exclusive here: if both are held, only
            // the first branch runs.
            if (CrossbowMasteryHelper.hasNode(shooter, "xbw_sge_c1_a")) {
                // Either condition is enough: at least 12 blocks away, or a target method_6096
                // value above 4, adds 30% damage.
                if (distSq >= 144.0 || target.method_6096() > 4) target.method_5643(shooter.method_48923().method_48802(shooter), damage * 0.30f);
            } else if (CrossbowMasteryHelper.hasNode(shooter, "xbw_sge_c1_b")) {
                target.method_6092(new class_1293(class_1294.field_5920, 80, 1, false, true, true));
                world.method_14199(class_2398.field_11209, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 4, 0.2, 0.2, 0.2, 0.05);
            }

            int colossusRank = CrossbowMasteryHelper.getRank(shooter, "xbw_sge_colossus");
            // Adds 15% per rank only when the target's method_6063 value is at least 40.
            if (colossusRank > 0 && target.method_6063() >= 40.0f) target.method_5643(shooter.method_48923().method_48802(shooter), damage * 0.15f * colossusRank);

            if (CrossbowMasteryHelper.hasNode(shooter, "xbw_sge_c2_a")) {
                // Raises the shooter's method_6067 value by 2, capped at 8, and never lowers it: 7
                // becomes 8, and 3 becomes 5.
                if (shooter.method_6067() < 8.0f) shooter.method_6073(Math.min(8.0f, shooter.method_6067() + 2.0f));
            } else if (CrossbowMasteryHelper.hasNode(shooter, "xbw_sge_c2_b")) {
                shooter.method_6092(new class_1293(class_1294.field_5904, 60, 1, false, false, true));
            }

            if (CrossbowMasteryHelper.hasNode(shooter, "xbw_sge_citadel")) {
                // This query does not exclude the target, so the target also takes the flat 18 and
                // the effect.
                for (class_1309 mob : world.method_8390(class_1309.class, target.method_5829().method_1014(3.5), e -> e != shooter && e instanceof class_1569 && e.method_5805())) {
                    mob.method_5643(shooter.method_48923().method_48802(shooter), 18.0f);
                    mob.method_6092(new class_1293(class_1294.field_5909, 50, 1, false, false, true));
                }
                world.method_14199(class_2398.field_11236, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 2, 0.2, 0.2, 0.2, 0.0);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14833, class_3419.field_15248, 0.5f, 0.7f);
            }

            int blackpowderRank = CrossbowMasteryHelper.getRank(shooter, "xbw_clk_blackpowder");
            if (blackpowderRank > 0) {
                // Impact blast: area damage and burning around the target, no block damage
                target.method_5639(3 + blackpowderRank);
                boolean hasNitro = CrossbowMasteryHelper.hasNode(shooter, "xbw_clk_c1_a");
                double blastRad = hasNitro ? 4.2 : 2.5;
                // Example: a 10-damage hit at rank 2 with xbw_clk_c1_a gives 10 × 0.12 × 2 + 14 =
                // 16.4 within 4.2 blocks; without that node it is 2.4 within 2.5 blocks.
                float blastDmg = damage * 0.12f * blackpowderRank + (hasNitro ? 14.0f : 0.0f);
                for (class_1309 mob : world.method_8390(class_1309.class, target.method_5829().method_1014(blastRad), e -> e != shooter && e instanceof class_1569 && e.method_5805())) {
                    // The blast uses a source from method_48813, not the player-attack source used
                    // by most other bonus hits.
                    mob.method_5643(shooter.method_48923().method_48813(), blastDmg);
                    mob.method_5639(3);
                }
                world.method_14199(class_2398.field_11240, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 10, 0.35, 0.35, 0.35, 0.06);
                world.method_14199(class_2398.field_11251, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 6, 0.3, 0.3, 0.3, 0.04);
            }

            // Chance to bounce part of the damage to one nearby monster
            if (CrossbowMasteryHelper.hasNode(shooter, "xbw_clk_c1_b") && shooter.method_6051().method_43057() < 0.5f) {
                // A 7-block box around the target, entered only on a random roll below 0.5. Like
                // the other single-target picks, it hits the first result with 55% of the damage.
                List<class_1309> nearby = world.method_8390(class_1309.class, target.method_5829().method_1014(7.0), e -> e != shooter && e != target && e instanceof class_1569 && e.method_5805());
                if (!nearby.isEmpty()) {
                    class_1309 bounce = nearby.get(0);
                    bounce.method_5643(shooter.method_48923().method_48802(shooter), damage * 0.55f);
                    world.method_14199(class_2398.field_11205, bounce.method_23317(), bounce.method_23318() + 1.0, bounce.method_23321(), 8, 0.2, 0.2, 0.2, 0.1);
                }
            }
            // Thermite: apply the fire element and deal any resulting reaction damage
            int thermiteRank = CrossbowMasteryHelper.getRank(shooter, "xbw_clk_thermite");
            if (thermiteRank > 0) {
                target.method_6092(new class_1293(class_1294.field_5911, 80, 0, false, false, true));
                // The element strength is 8 per rank, and the main-hand stack is passed along. The
                // manager returns any reaction damage, which is dealt only when it is positive.
                float reactDmg = net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                        world, shooter, target, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FIRE, 8.0f * thermiteRank, shooter.method_6047());
                if (reactDmg > 0) target.method_5643(shooter.method_48923().method_48813(), reactDmg);
            }

            int overclockRank = CrossbowMasteryHelper.getRank(shooter, "xbw_clk_overclock");
            if (overclockRank > 0) {
                shooter.method_6092(new class_1293(class_1294.field_5904, 60, 0, false, false, true));
                // Same amplifier rule as bodkin: rank minus one, capped at 2, over 60 ticks.
                shooter.method_6092(new class_1293(class_1294.field_5917, 60, Math.min(2, overclockRank - 1), false, false, true));
            }

            // Dynamo: Solar Flare impact + nova visual
            if (CrossbowMasteryHelper.hasNode(shooter, "xbw_clk_dynamo")) {
                target.method_5643(shooter.method_48923().method_48813(), 22.0f);
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538().method_1031(0, 0.5, 0), 3.2f, 10, "SOLAR_FLARE", 1.0f, 0.5f, 0.1f);
                world.method_14199(class_2398.field_22246, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 12, 0.4, 0.4, 0.4, 0.08);
            }

            int sigilRank = CrossbowMasteryHelper.getRank(shooter, "xbw_hex_sigil");
            // Read before sigil applies its own effects, so brand and xbw_hex_c1_b react only to
            // effects the target already had before this hit.
            boolean wasHexed = target.method_6059(class_1294.field_5912) || target.method_6059(class_1294.field_5920);
            if (sigilRank > 0) {
                target.method_6092(new class_1293(class_1294.field_5912, 120, 0, false, false, true));
                target.method_6092(new class_1293(class_1294.field_5911, 100, 0, false, false, true));
                // Apply the void element and deal any resulting reaction damage
                float reactDmg = net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                        world, shooter, target, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID, 6.0f * sigilRank, shooter.method_6047());
                if (reactDmg > 0) target.method_5643(shooter.method_48923().method_48831(), reactDmg);
                world.method_14199(class_2398.field_11249, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 8, 0.3, 0.3, 0.3, 0.05);
            }

            int silverRank = CrossbowMasteryHelper.getRank(shooter, "xbw_hex_silver");
            if (silverRank > 0) {
                boolean isUnholy = target.method_6046() == class_1310.field_6289 || // UNDEAD
                                   target.method_6046() == class_1310.field_6292; // AQUATIC
                // Two target groups take 25% per rank and every other group takes 12% per rank; at
                // rank 2 a 20-damage hit adds 10 or 4.8.
                float silverMult = isUnholy ? 0.25f : 0.12f;
                target.method_5643(shooter.method_48923().method_48831(), damage * silverMult * silverRank);
            }

            // Reuses relikRank from the energy step and heals 1 per rank, under the same quiver
            // requirement.
            if (relikRank > 0 && hasOffhandQuiver) shooter.method_6025(1.0f * relikRank);

            int siphonRank = CrossbowMasteryHelper.getRank(shooter, "xbw_hex_siphon");
            // The heal is 5% of damage per rank, capped at 6: a 20-damage hit at rank 2 heals 2,
            // and a 40-damage hit at rank 3 heals 6.
            if (siphonRank > 0) shooter.method_6025(Math.min(6.0f, damage * 0.05f * siphonRank));

            int brandRank = CrossbowMasteryHelper.getRank(shooter, "xbw_hex_brand");
            // A flat 10 per rank, independent of the bolt damage, and only on targets that were
            // already hexed.
            if (brandRank > 0 && wasHexed) {
                target.method_5643(shooter.method_48923().method_48831(), 10.0f * brandRank);
                world.method_14199(class_2398.field_23114, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 0.3, 0.4, 0.3, 0.06);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15072, class_3419.field_15248, 0.9f, 0.7f);
            }

            // The first branch marks the target and spreads two effects to other monsters within 5
            // blocks. The else branch heals only when the first node is absent and the target was
            // already hexed.
            if (CrossbowMasteryHelper.hasNode(shooter, "xbw_hex_c1_a")) {
                target.method_6092(new class_1293(class_1294.field_5920, 100, 1, false, true, true));
                for (class_1309 mob : world.method_8390(class_1309.class, target.method_5829().method_1014(5.0), e -> e != shooter && e != target && e instanceof class_1569 && e.method_5805())) {
                    mob.method_6092(new class_1293(class_1294.field_5912, 100, 0, false, false, true));
                    mob.method_6092(new class_1293(class_1294.field_5920, 60, 0, false, true, true));
                }
            } else if (CrossbowMasteryHelper.hasNode(shooter, "xbw_hex_c1_b") && wasHexed) {
                shooter.method_6025(2.5f);
            }

            // Both branches require a headshot. If xbw_hex_c2_a is held, xbw_hex_c2_b is never
            // checked, even though its branch differs.
            if (CrossbowMasteryHelper.hasNode(shooter, "xbw_hex_c2_a") && isHeadshot) {
                target.method_5643(shooter.method_48923().method_48831(), damage * 0.40f);
            } else if (CrossbowMasteryHelper.hasNode(shooter, "xbw_hex_c2_b") && isHeadshot) {
                shooter.method_6092(new class_1293(class_1294.field_5904, 80, 1, false, false, true));
                shooter.method_6092(new class_1293(class_1294.field_5905, 40, 0, false, false, true));
            }

            // Archon: bonus void damage, a small heal, and a VOID_LANCE chain to one nearby monster
            if (CrossbowMasteryHelper.hasNode(shooter, "xbw_hex_archon")) {
                // Flat amounts that ignore the bolt damage: 24 damage to the target and 2 healing
                // for the shooter.
                target.method_5643(shooter.method_48923().method_48831(), 24.0f);
                shooter.method_6025(2.0f);
                // Find chain target (a living monster in range, not shooter/target)
                List<class_1309> chainTargets = world.method_8390(class_1309.class,
                        target.method_5829().method_1014(7.0),
                        e -> e != shooter && e != target && e instanceof class_1569 && e.method_5805());
                if (!chainTargets.isEmpty()) {
                    // The chain target is the first query result, and it takes a flat 16. The
                    // visual goes from the target's position to the second monster's position.
                    class_1309 sec = chainTargets.get(0);
                    sec.method_5643(shooter.method_48923().method_48831(), 16.0f);
                    SpellEngineNetwork.broadcastChainLightning(world,
                            List.of(target.method_33571(), sec.method_33571()), "VOID_LANCE");
                }
            }

        } finally {
            IN_PROC.set(false);
        }
    }
}
