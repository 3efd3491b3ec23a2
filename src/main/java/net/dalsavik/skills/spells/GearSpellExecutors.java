/*
 * Dispatches a skill node id to one gear-gem spell and runs it against the casting player,
 * returning true only when the spell fires. executeGearSpell reads the optional support gem's five
 * multipliers once, then each case follows the same order. First consumeSpellCost checks and
 * spends mana, energy or rage. Then evaluateGearDamage scales a base number, effects land on the
 * caster or on living entities found in a box around the cast point, PlayerManaManager records a
 * cooldown and an action-bar message is sent. A failed cost check returns false before the world
 * or the cooldown is touched.
 */
package net.dalsavik.skills.spells;

import java.util.List;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1493;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;

/**
 * Gear-gem spell executors, keyed by skill node id.
 *
 * Each spell checks and spends its cost, applies its effects, sets its
 * cooldown and shows an action-bar message to the caster.
 */
public class GearSpellExecutors {

    /**
     * Turns a spell's base number into its final value in two stages.
     * WeaponScalingHelper.calculateSpellDamage scales it by the chosen weapon stack and RGB
     * category at a fixed factor of 1.0, then SupportGemCombatHelper.rollSupportDamage applies the
     * support gem to that result. Callers use the return value as damage and, in the sanctuary
     * case, as a heal amount, so the support step changes healing too.
     */
    private static float evaluateGearDamage(class_3222 player, float baseDamage, WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        class_1799 weapon = player.method_6047();
        // The stack from method_6047 is used unless it is empty and the one from method_6079 is
        // not. If both are empty, the first empty stack is still passed on, so the scaling helper
        // receives an empty weapon in that case.
        if (weapon.method_7960() && !player.method_6079().method_7960()) {
            weapon = player.method_6079();
        }
        float damage = WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, 1.0f);
        return SupportGemCombatHelper.rollSupportDamage(player, damage, support);
    }

    // ══════════════════════════════════════════════════════════════════════
    // PUBLIC ENTRY POINT
    // ══════════════════════════════════════════════════════════════════════

    public static boolean executeGearSpell(class_3222 player, String nodeId,
                                            class_1799 slotted, int slot,
                                            SupportGemType support) {
        // A null id or player returns false before any cost is checked, so nothing is spent. An id
        // matching no case reaches the default branch and also returns false.
        if (nodeId == null || player == null) return false;

        // world and center are read once here. Every area query, nova and echo strike below that
        // uses center therefore works from the caster's position at cast time, even in cases that
        // later move the player by velocity or teleport.
        class_3218 world  = player.method_51469();
        class_243   center = player.method_19538();
        // With no support gem every multiplier is 1.0 and each spell runs at its listed numbers.
        // cd scales cooldown ticks, cost scales resource amounts, aoe scales radii, rng scales
        // distances and dur scales effect ticks. Each product is rounded with Math.round; for
        // example, cost 0.8 on a 25 mana spell gives 20.
        float cd = support != null ? support.cooldownMult : 1.0f;
        float cost = support != null ? support.costMult : 1.0f;
        float aoe = support != null ? support.aoeMult : 1.0f;
        float rng = support != null ? support.rangeMult : 1.0f;
        float dur = support != null ? support.durationMult : 1.0f;

        // Each case ends in its own return, so no spell body runs into the next. Ids listed
        // together share one body, but the cooldown is stored under whichever id was actually
        // passed.
        switch (nodeId) {

            case "clt_arc_phase":
            case "clt_arc_teleport": {
                // Mana 25 · Blink forward up to 10 blocks, stopping short of walls
                if (!consumeSpellCost(player, Math.round(25 * cost), 0, 0)) return false;
                // The look vector is normalized so that 10.0 * rng is a distance in blocks; rng
                // 1.5 puts the target 15 blocks ahead of center.
                class_243 dir    = player.method_5720().method_1029();
                class_243 target = center.method_1019(dir.method_1021(10.0 * rng));
                // The ray runs from one block above center to one block above the target and
                // passes the caster as the entity argument, so the path is tested at body height
                // rather than at the feet.
                class_239 hit = world.method_17742(new class_3959(center.method_1031(0.0, 1.0, 0.0),
                        target.method_1031(0.0, 1.0, 0.0), class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1348, player));
                // When the ray reports a hit of type field_1332, the destination becomes the hit
                // point moved 0.7 blocks back along the look direction and lowered by the ray's
                // one-block offset, so the caster stops short of the surface.
                if (hit.method_17783() == class_239.class_240.field_1332) {
                    // Example: looking along +x with a hit reported at x = 6.0, the destination x
                    // becomes 5.3 and y drops one block from the hit's height, back to the feet
                    // level the ray was offset from.
                    target = hit.method_17784().method_1020(dir.method_1021(0.7)).method_1023(0.0, 1.0, 0.0);
                }
                // A feet-level destination below the floor is raised onto it.
                class_239 floorHit = world.method_17742(new class_3959(target.method_1031(0.0, 1.0, 0.0), target,
                        class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
                // This short downward ray goes from one block above the destination to the
                // destination itself. Without a reported hit, the destination keeps its computed y
                // unchanged.
                if (floorHit.method_17783() == class_239.class_240.field_1332) {
                    target = floorHit.method_17784();
                }

                // The sound and departure particles read the player's coordinates before
                // method_20620 moves them, so they mark the starting spot, while the second
                // particle burst uses target and marks the arrival.
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14879, class_3419.field_15248, 1.0f, 1.2f);
                world.method_14199(class_2398.field_11214,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 30, 0.5, 0.5, 0.5, 0.2);

                player.method_20620(target.field_1352, target.field_1351, target.field_1350);
                // The effect given on arrival lasts Math.round(40 * dur) ticks at amplifier 4; dur
                // 1.5 gives 60 ticks.
                player.method_6092(new class_1293(class_1294.field_5907, Math.round(40 * dur), 4, false, false, true));
                world.method_14199(class_2398.field_23190,
                        target.field_1352, target.field_1351 + 1.0, target.field_1350, 30, 0.5, 0.5, 0.5, 0.2);

                // Every cooldown in this method is floored at 10 ticks. A cd of 0.05 on 160 gives
                // Math.round(8) = 8, which is raised to 10, while cd 0.5 gives 80.
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(160 * cd)));
                // Each success message is sent with true as the second argument, the same
                // action-bar form that consumeSpellCost uses for its failure messages.
                player.method_7353(class_2561.method_43470("§d✦ Dimensional Phase Shift!").method_27692(class_124.field_1076), true);
                return true;
            }

            case "clt_arc_overdrive":
            case "clt_arc_rift": {
                // Mana 40 · Pulls nearby mobs inward and damages them · Radius 8
                if (!consumeSpellCost(player, Math.round(40 * cost), 0, 0)) return false;
                // Damage is computed once before the loop, so every target of one cast takes the
                // same value instead of a fresh evaluateGearDamage call per target. The same holds
                // in every area spell here.
                float dmg = evaluateGearDamage(player, 24f, WeaponScalingHelper.RgbCategory.BLUE, support);
                // rad is the half-width of an axis-aligned box, not a sphere radius. rad 8 queries
                // a box 16 wide on x and z and 6 tall, so mobs in the corners up to about 11.3
                // blocks away horizontally are caught.
                float rad = 8f * aoe;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14981, class_3419.field_15248, 1.0f, 1.0f);
                // The nova shown uses 6f * aoe while the hit box uses 8f * aoe, so the visual ring
                // is smaller than the area actually hit.
                SpellEngineNetwork.broadcastPlayerNova(world, center, 6f * aoe,
                        40, "Cosmic Rift", 0.7f, 0.1f, 0.9f);

                // The predicate keeps live entities other than the caster that are class_1569 or
                // class_1308 instances. The same filter appears in every box query in this method
                // except the roar and the sanctuary.
                List<class_1309> hitRift = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(rad, 3.0, rad), center.method_1031(rad, 3.0, rad)),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : hitRift) {
                    // The pull is the unit vector from the target toward center times 1.5. Only
                    // its x and z are used, and vertical velocity is set to a fixed 0.5; for a mob
                    // 4 blocks east of center this gives (-1.5, 0.5, 0).
                    class_243 pull = center.method_1020(e.method_19538()).method_1029().method_1021(1.5);
                    e.method_18800(pull.field_1352, 0.5, pull.field_1350);
                    // field_6037 is set after every velocity change this file makes, on mobs and
                    // on the caster alike.
                    e.field_6037 = true;
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    // Support on-hit runs per target after its damage, with the final flag false
                    // in this BLUE spell. The echo strike is scheduled once after the loop with
                    // the same center, radius and damage.
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, center, rad, dmg, support, false);

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(280 * cd)));
                player.method_7353(class_2561.method_43470("§5✦ Cosmic Rift Cataclysm!").method_27692(class_124.field_1064), true);
                return true;
            }

            case "clt_elm_toggle":
            case "clt_elm_surge": {
                // Mana 30 · Burns and slows nearby mobs · Radius 6
                if (!consumeSpellCost(player, Math.round(30 * cost), 0, 0)) return false;
                // Uses the rift's 24 base and BLUE category but a 6 block half-width; aoe 1.5
                // gives rad 9 and a box 18 by 4 by 18.
                float dmg = evaluateGearDamage(player, 24f, WeaponScalingHelper.RgbCategory.BLUE, support);
                float rad = 6f * aoe;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14896, class_3419.field_15248, 1.0f, 1.4f);
                // Three bursts of 40 particles share one position and spread; only the particle
                // type differs.
                world.method_14199(class_2398.field_11240,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 40, 1.5, 0.5, 1.5, 0.1);
                world.method_14199(class_2398.field_28013,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 40, 1.5, 0.5, 1.5, 0.1);
                world.method_14199(class_2398.field_29644,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 40, 1.5, 0.5, 1.5, 0.1);

                List<class_1309> hitSurge = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(rad, 2.0, rad), center.method_1031(rad, 2.0, rad)),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : hitSurge) {
                    // method_5639 receives 5 here and 8 in the vent. The field_5909 effect after
                    // it lasts Math.round(100 * dur) ticks at amplifier 2.
                    e.method_5639(5);
                    e.method_6092(new class_1293(class_1294.field_5909, Math.round(100 * dur), 2));
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, center, rad, dmg, support, false);

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(180 * cd)));
                player.method_7353(class_2561.method_43470("§b✦ Prismatic Core Surge!").method_27692(class_124.field_1075), true);
                return true;
            }

            case "clt_elm_cataclysm":
            case "clt_elm_blizzard": {
                // Mana 45 · Freezes and slows nearby mobs · Radius 10
                if (!consumeSpellCost(player, Math.round(45 * cost), 0, 0)) return false;
                float dmg = evaluateGearDamage(player, 22f, WeaponScalingHelper.RgbCategory.BLUE, support);
                float rad = 10f * aoe;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_27847, class_3419.field_15248, 1.0f, 0.8f);
                // One burst of 100 particles with a wider 3 by 1 by 3 spread to match the larger
                // 10 block half-width.
                world.method_14199(class_2398.field_28013,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 100, 3.0, 1.0, 3.0, 0.2);

                List<class_1309> hitBlizzard = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(rad, 3.0, rad), center.method_1031(rad, 3.0, rad)),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : hitBlizzard) {
                    // method_32317 gets a fixed 200 that dur does not scale, while the field_5909
                    // effect after it is scaled: dur 0.5 gives 70 ticks.
                    e.method_32317(200);
                    e.method_6092(new class_1293(class_1294.field_5909, Math.round(140 * dur), 3));
                    e.method_5643(world.method_48963().method_48831(), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, center, rad, dmg, support, false);

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(300 * cd)));
                player.method_7353(class_2561.method_43470("§9❄ Elemental Blizzard!").method_27692(class_124.field_1078), true);
                return true;
            }

            case "clt_hly_beacon":
            case "clt_hly_sanctuary": {
                // Mana 35 · Heals the caster and nearby players · Radius 8
                if (!consumeSpellCost(player, Math.round(35 * cost), 0, 0)) return false;
                // The heal amount goes through the same weapon and support scaling as damage, from
                // a 12 base in BLUE. The caster receives all of it and each player in the box 85
                // percent, so 20 heals allies by 17.
                float amt  = evaluateGearDamage(player, 12f, WeaponScalingHelper.RgbCategory.BLUE, support);
                float rad  = 8f * aoe;
                // ticks sets both caster effects below so they expire together; dur 1.5 gives 300.
                int   ticks = Math.round(200 * dur);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14703, class_3419.field_15248, 1.0f, 1.2f);
                SpellEngineNetwork.broadcastPlayerNova(world, center, 5f * aoe,
                        30, "Sanctuary", 1.0f, 0.9f, 0.3f);

                // The caster's heal and effects are applied before the query, and the query does
                // not depend on them.
                player.method_6025(amt);
                player.method_6092(new class_1293(class_1294.field_5924, ticks, 1));
                player.method_6092(new class_1293(class_1294.field_5907, ticks, 1));

                // The predicate only checks method_5805 and does not exclude the caster, who
                // stands at center inside the box. The caster is therefore also in healAll and
                // gets the 85 percent heal and the 160-tick effect on top of the full heal above.
                List<class_3222> healAll = world.method_8390(class_3222.class,
                        new class_238(center.method_1023(rad, 3.0, rad), center.method_1031(rad, 3.0, rad)),
                        e -> e.method_5805());
                for (class_3222 ally : healAll) {
                    ally.method_6025(amt * 0.85f);
                    // Allies use their own 160-tick base scaled by dur, separate from the caster's
                    // 200-tick ticks value.
                    ally.method_6092(new class_1293(class_1294.field_5924, Math.round(160 * dur), 1));
                }

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(240 * cd)));
                player.method_7353(class_2561.method_43470("§e✦ Sanctuary Dome of Light!").method_27692(class_124.field_1054), true);
                return true;
            }

            case "clt_hly_radiance":
            case "clt_hly_revive": {
                // Mana 50 · Full heal, clears all effects
                if (!consumeSpellCost(player, Math.round(50 * cost), 0, 0)) return false;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14931, class_3419.field_15248, 1.0f, 1.0f);
                world.method_14199(class_2398.field_11220,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 50, 0.8, 1.0, 0.8, 0.3);

                // Heals by the amount method_6063 returns, without reading current health.
                player.method_6025(player.method_6063());
                // method_6012 runs after the heal and before the new effect, so it removes
                // everything the caster had while the field_5898 effect added next survives.
                // Reversing these two lines would strip that effect at once.
                player.method_6012();
                player.method_6092(new class_1293(class_1294.field_5898, Math.round(300 * dur), 2));

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(360 * cd)));
                player.method_7353(class_2561.method_43470("§6✦ Archangel's Resurrection Blessing!").method_27692(class_124.field_1065), true);
                return true;
            }

            case "lth_shd_smoke": {
                // Energy 20 · Invis 8s + smoke cloud that blinds nearby mobs · Radius 5
                if (!consumeSpellCost(player, 0, Math.round(20 * cost), 0)) return false;
                float rad  = 5f * aoe;
                // dur4 is shared by both caster effects so they expire together; dur 1.25 gives
                // 200 ticks.
                int   dur4 = Math.round(160 * dur);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15222, class_3419.field_15248, 1.0f, 1.0f);
                world.method_14199(class_2398.field_17430,
                        player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 80, 1.5, 0.8, 1.5, 0.05);

                player.method_6092(new class_1293(class_1294.field_5905, dur4, 0, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5904, dur4, 1, false, false, true));

                List<class_1309> smokeA = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(rad, 2.0, rad), center.method_1031(rad, 2.0, rad)),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : smokeA) {
                    // Mobs in the box get two effects and no damage, so this case neither calls
                    // evaluateGearDamage nor schedules an echo strike.
                    e.method_6092(new class_1293(class_1294.field_5919, Math.round(100 * dur), 0));
                    e.method_6092(new class_1293(class_1294.field_5909, Math.round(80 * dur), 1));
                }

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(180 * cd)));
                player.method_7353(class_2561.method_43470("§8☁ Smoke Bomb Escape!").method_27692(class_124.field_1063), true);
                return true;
            }

            case "lth_shd_strike":
            case "lth_shd_veil": {
                // Energy 30 · Self buffs + melee burst · Radius 5
                if (!consumeSpellCost(player, 0, Math.round(30 * cost), 0)) return false;
                // 22 base in the GREEN category, the category used by the energy spells that deal
                // damage.
                float dmg = evaluateGearDamage(player, 22f, WeaponScalingHelper.RgbCategory.GREEN, support);
                float rad = 5f * aoe;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14941, class_3419.field_15248, 1.0f, 1.2f);
                world.method_14199(class_2398.field_11233,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 40, 0.5, 0.8, 0.5, 0.1);

                // Both caster buffs use the six-argument class_1293 form, at amplifiers 4 and 2
                // with separate 80 and 120 tick bases.
                player.method_6092(new class_1293(class_1294.field_5907, Math.round(80 * dur), 4, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5904, Math.round(120 * dur), 2, false, false, true));

                List<class_1309> shadowA = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(rad, 2.0, rad), center.method_1031(rad, 2.0, rad)),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : shadowA) {
                    // Damage uses a source built from the caster with method_48802 and passes true
                    // as the support flag. The BLUE spells instead use a source from method_48831
                    // with false.
                    e.method_5643(world.method_48963().method_48802(player), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, true);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, center, rad, dmg, support, true);

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(240 * cd)));
                player.method_7353(class_2561.method_43470("§7✦ Umbral Shadow Strike!").method_27692(class_124.field_1080), true);
                return true;
            }

            case "lth_wld_horn": {
                // Energy 35 · Summons two tamed, buffed wolves beside the caster
                if (!consumeSpellCost(player, 0, Math.round(35 * cost), 0)) return false;
                // ticks is 600 * dur for both wolf effects; dur 1.0 gives 600.
                int ticks = Math.round(600 * dur);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_17266.comp_349(), class_3419.field_15248, 1.5f, 1.0f);

                // Two iterations place one wolf 1.5 blocks toward +x and one 1.5 toward -x of
                // center, at center's y and z. If method_5883 returns null, that wolf is skipped,
                // yet the spell still succeeds and its cost stays spent.
                for (int i = 0; i < 2; i++) {
                    class_1493 wolf = class_1299.field_6055.method_5883(world);
                    if (wolf != null) {
                        wolf.method_5814(center.field_1352 + (i == 0 ? 1.5 : -1.5), center.field_1351, center.field_1350);
                        // Owner, the method_6173 flag and both effects are set before method_8649
                        // adds the wolf to the world, so it enters already configured.
                        wolf.method_6170(player);
                        wolf.method_6173(true);
                        wolf.method_6092(new class_1293(class_1294.field_5910, ticks, 1));
                        wolf.method_6092(new class_1293(class_1294.field_5904, ticks, 1));
                        world.method_8649(wolf);
                    }
                }
                world.method_14199(class_2398.field_11201,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 15, 0.5, 0.5, 0.5, 0.1);

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(240 * cd)));
                player.method_7353(class_2561.method_43470("§2✦ Pack Call of the Wild!").method_27692(class_124.field_1077), true);
                return true;
            }

            case "lth_wld_adrenaline": {
                // Energy 25 · Cleanses slowness and weakness, then grants self buffs · Dur 10s
                if (!consumeSpellCost(player, 0, Math.round(25 * cost), 0)) return false;
                int ticks = Math.round(200 * dur);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_38075, class_3419.field_15248, 0.8f, 1.5f);

                // The two removals come before the three additions, and none of the added effects
                // is one of the removed ones, so nothing granted here is undone.
                player.method_6016(class_1294.field_5909);
                player.method_6016(class_1294.field_5911);
                player.method_6092(new class_1293(class_1294.field_5917, ticks, 1));
                player.method_6092(new class_1293(class_1294.field_5910, ticks, 1));
                player.method_6092(new class_1293(class_1294.field_5904, ticks, 1));

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(280 * cd)));
                player.method_7353(class_2561.method_43470("§a⚡ Primal Adrenaline Surge!").method_27692(class_124.field_1060), true);
                return true;
            }

            case "lth_skr_flourish": {
                // Energy 15 · Backstep + close-range slash that slows · Radius 3.5
                if (!consumeSpellCost(player, 0, Math.round(15 * cost), 0)) return false;
                // 18 base in GREEN; the 3.5 half-width makes the smallest hit box of the area
                // spells.
                float dmg   = evaluateGearDamage(player, 18f, WeaponScalingHelper.RgbCategory.GREEN, support);
                float rad   = 3.5f * aoe;

                // Hop backwards, away from where the caster is looking
                class_243 back = player.method_5720().method_1021(-1.5 * rng);
                // back is the look vector times -1.5 * rng, not normalized, and only its x and z
                // are kept, with 0.45 upward. With rng 1.0 and a level look along +z the caster
                // gets (0, 0.45, -1.5).
                player.method_18800(back.field_1352, 0.45, back.field_1350);
                player.field_6037 = true;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14706, class_3419.field_15248, 1.0f, 1.4f);

                // The box spans one block below center and two above, unlike the symmetric boxes
                // elsewhere. It is built around center from before the hop, since setting velocity
                // has not yet moved the caster.
                List<class_1309> flourA = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(rad, 1.0, rad), center.method_1031(rad, 2.0, rad)),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : flourA) {
                    e.method_5643(world.method_48963().method_48802(player), dmg);
                    e.method_6092(new class_1293(class_1294.field_5909, Math.round(60 * dur), 2));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, true);
                }
                // The echo strike uses the same pre-hop center and the 3.5 * aoe radius.
                SupportGemCombatHelper.scheduleEchoStrike(world, player, center, rad, dmg, support, true);

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(140 * cd)));
                player.method_7353(class_2561.method_43470("§e⚔ Swashbuckler's Flourish!").method_27692(class_124.field_1054), true);
                return true;
            }

            case "lth_skr_trance": {
                // Energy 30 · Haste + speed · Dur 8s
                if (!consumeSpellCost(player, 0, Math.round(30 * cost), 0)) return false;
                int   dur8 = Math.round(160 * dur);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15203, class_3419.field_15248, 0.6f, 2.0f);

                // Both effects share dur8 = 160 * dur ticks, the first at amplifier 2 and the
                // second at 1.
                player.method_6092(new class_1293(class_1294.field_5917, dur8, 2));
                player.method_6092(new class_1293(class_1294.field_5904, dur8, 1));

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(240 * cd)));
                player.method_7353(class_2561.method_43470("§6⚔ Relentless Blade Trance!").method_27692(class_124.field_1065), true);
                return true;
            }

            case "plt_col_release": {
                // Rage 20 · Knockback shockwave · Radius 6
                if (!consumeSpellCost(player, 0, 0, Math.round(20 * cost))) return false;
                float dmg = evaluateGearDamage(player, 24f, WeaponScalingHelper.RgbCategory.RED, support);
                float rad = 6f * aoe;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15152, class_3419.field_15248, 1.0f, 1.2f);
                // A single particle with zero spread and speed is spawned, rather than a cloud.
                world.method_14199(class_2398.field_11221,
                        player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);

                List<class_1309> hitEMP = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(rad, 2.0, rad), center.method_1031(rad, 2.0, rad)),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : hitEMP) {
                    // Kinetic pushback
                    class_243 push = e.method_19538().method_1020(center).method_1029().method_1021(1.8);
                    e.method_18800(push.field_1352, 0.6, push.field_1350);
                    e.field_6037 = true;
                    e.method_5643(world.method_48963().method_48802(player), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, true);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, center, rad, dmg, support, true);

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(180 * cd)));
                player.method_7353(class_2561.method_43470("§c💥 Kinetic Shockwave Blast!").method_27692(class_124.field_1061), true);
                return true;
            }

            case "plt_col_crater": {
                // Rage 35 · Leap forward, crater impact on landing · Radius 7
                if (!consumeSpellCost(player, 0, 0, Math.round(35 * cost))) return false;
                // 32 is the largest base in the file. dmg and rad are computed now and captured by
                // the landing callback, so the landing hit uses the weapon and multipliers read at
                // cast time.
                float dmg = evaluateGearDamage(player, 32f, WeaponScalingHelper.RgbCategory.RED, support);
                float rad = 7f * aoe;

                // Calculate forward leap velocity
                class_243 look4 = player.method_5828(1.0f).method_1029();
                // The forward direction from method_5828(1.0f) is normalized and scaled by 0.6 on
                // x and z, with 1.15 upward; a level look along +x gives (0.6, 1.15, 0).
                player.method_18800(look4.field_1352 * 0.6, 1.15, look4.field_1350 * 0.6);
                player.field_6037 = true;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14649, class_3419.field_15248, 1.2f, 0.8f);

                // Detonates on landing
                SupportGemCombatHelper.scheduleLandingSlam(world, player, 4, 45, landingPos -> {
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, landingPos, rad, 0.9f, 0.25f, 0.1f);
                    SpellEngineNetwork.broadcastPlayerNova(world, landingPos, rad, 18, "EARTHSHAKER_CRATER",
                            0.9f, 0.25f, 0.1f);
                    world.method_43128(null, landingPos.field_1352, landingPos.field_1351, landingPos.field_1350,
                            class_3417.field_15152, class_3419.field_15248, 1.2f, 0.8f);

                    // The box is centered on landingPos with a 2.5 block half-height, and it uses
                    // the same hostile filter as the other area spells.
                    List<class_1309> hitCrater = world.method_8390(class_1309.class,
                            new class_238(landingPos.method_1023(rad, 2.5, rad), landingPos.method_1031(rad, 2.5, rad)),
                            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

                    for (class_1309 e : hitCrater) {
                        // Send enemies flying straight up
                        e.method_18800(0.0, 0.75, 0.0);
                        e.field_6037 = true;
                        e.method_5643(world.method_48963().method_48802(player), dmg);
                        SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, true);
                    }
                    SupportGemCombatHelper.scheduleEchoStrike(world, player, landingPos, rad, dmg, support, true);
                });

                // Cooldown and message are applied now, before the callback runs, so the spell
                // counts as cast as soon as the leap starts.
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(280 * cd)));
                player.method_7353(class_2561.method_43470("§4💥 Earthshaker Colossus!").method_27692(class_124.field_1079), true);
                return true;
            }

            case "plt_jug_vent": {
                // Rage 15 · Scorching vent that ignites nearby mobs · Radius 5
                if (!consumeSpellCost(player, 0, 0, Math.round(15 * cost))) return false;
                // Although this spell is RED, it passes false to applyOnHitSupport and
                // scheduleEchoStrike, and its damage source comes from method_48813 rather than
                // from one built from the caster.
                float dmg = evaluateGearDamage(player, 20f, WeaponScalingHelper.RgbCategory.RED, support);
                float rad = 5f * aoe;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_19198, class_3419.field_15248, 1.2f, 1.0f);
                world.method_14199(class_2398.field_11239,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 40, 1.2, 0.5, 1.2, 0.1);

                List<class_1309> hwA = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(rad, 2.0, rad), center.method_1031(rad, 2.0, rad)),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : hwA) {
                    // method_5639 gets 8, more than the surge's 5, and it runs before damage on
                    // each target.
                    e.method_5639(8);
                    e.method_5643(world.method_48963().method_48813(), dmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, false);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, center, rad, dmg, support, false);
                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(160 * cd)));
                player.method_7353(class_2561.method_43470("§6♨ Scalding Heat Vent!").method_27692(class_124.field_1065), true);
                return true;
            }

            case "plt_jug_roar": {
                // Rage 20 · Taunt: nearby mobs target the caster · Radius 12
                if (!consumeSpellCost(player, 0, 0, Math.round(20 * cost))) return false;
                // The largest box in the file: 12 * aoe each way on x and z and 4 up and down.
                float rad   = 12f * aoe;
                int   dur9  = Math.round(160 * dur);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14671, class_3419.field_15248, 1.2f, 1.2f);
                world.method_14199(class_2398.field_11231, player.method_23317(), player.method_23318() + 1.5, player.method_23321(), 15, 0.5, 0.5, 0.5, 0.1);

                // The caster's own effect lasts dur9 = 160 * dur ticks at amplifier 2.
                player.method_6092(new class_1293(class_1294.field_5907, dur9, 2));

                // This query drops the class_1569 and class_1308 filter, so every live entity in
                // the box other than the caster, other players included, gets the field_5911
                // effect.
                List<class_1309> taunted = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(rad, 4.0, rad), center.method_1031(rad, 4.0, rad)),
                        e -> e != player && e.method_5805());
                for (class_1309 e : taunted) {
                    // Force aggro onto player
                    if (e instanceof class_1308 mob) {
                        // Only class_1308 instances are passed the caster through method_5980;
                        // other entities get just the effect.
                        mob.method_5980(player);
                    }
                    e.method_6092(new class_1293(class_1294.field_5911, Math.round(120 * dur), 1));
                }

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(240 * cd)));
                player.method_7353(class_2561.method_43470("§c⚔ Warbringer's Challenge!").method_27692(class_124.field_1061), true);
                return true;
            }

            case "plt_aeg_dome": {
                // Mana 25 + Rage 15 · Aegis Dome: defensive self buffs
                if (!consumeSpellCost(player, Math.round(25 * cost), 0, Math.round(15 * cost))) return false;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_23116, class_3419.field_15248, 1.0f, 1.5f);
                // The nova uses 4 * aoe and there is no area query, so aoe only changes the visual
                // here.
                SpellEngineNetwork.broadcastPlayerNova(world, center, 4f * aoe,
                        30, "Aegis Dome", 1.0f, 0.8f, 0.1f);

                // The two effects have separate bases, 120 and 200 ticks, at amplifiers 4 and 3.
                player.method_6092(new class_1293(class_1294.field_5907, Math.round(120 * dur), 4));
                player.method_6092(new class_1293(class_1294.field_5898, Math.round(200 * dur), 3));

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(220 * cd)));
                player.method_7353(class_2561.method_43470("§e🛡 Aegis Bastion Dome!").method_27692(class_124.field_1054), true);
                return true;
            }

            case "plt_aeg_titan": {
                // Mana 35 + Rage 20 · Titan form: three self buffs · Dur 15s
                if (!consumeSpellCost(player, Math.round(35 * cost), 0, Math.round(20 * cost))) return false;
                // dur11 sets all three effects below, so they start and end together; dur 1.0
                // gives 300.
                int dur11 = Math.round(300 * dur);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_19167, class_3419.field_15248, 1.5f, 1.0f);
                world.method_14199(class_2398.field_11207,
                        player.method_23317(), player.method_23318() + 1.5, player.method_23321(), 50, 0.6, 1.0, 0.6, 0.1);

                player.method_6092(new class_1293(class_1294.field_5910, dur11, 2));
                player.method_6092(new class_1293(class_1294.field_5907, dur11, 1));
                player.method_6092(new class_1293(class_1294.field_5912, dur11, 0));

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(320 * cd)));
                player.method_7353(class_2561.method_43470("§6☀ Avatar of the Sun Citadel!").method_27692(class_124.field_1065), true);
                return true;
            }

            case "shd_twr_rush": {
                // Energy 15 + Rage 10 · Shield Bash — forward rush hitting everything along the path
                if (!consumeSpellCost(player, 0, Math.round(15 * cost), Math.round(10 * cost))) return false;
                float dmg = evaluateGearDamage(player, 22f, WeaponScalingHelper.RgbCategory.RED, support);
                class_243 look = player.method_5720().method_1029();
                // lungeVel is the normalized look times 1.8 * rng, and its vertical part is
                // replaced by 0.2.
                class_243 lungeVel = look.method_1021(1.8 * rng);
                player.method_18800(lungeVel.field_1352, 0.2, lungeVel.field_1350);
                player.field_6037 = true;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15150, class_3419.field_15248, 1.2f, 0.8f);

                // The hit ray starts one block above center and runs 6.5 * rng blocks along look.
                // getEntitiesAlongRay gets a width of 2.0 * aoe and a filter that, unlike the box
                // queries, does not itself test method_5805 or exclude the caster.
                class_243 start = center.method_1031(0.0, 1.0, 0.0);
                class_243 end = start.method_1019(look.method_1021(6.5 * rng));
                List<class_1309> targets = SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, end, 2.0 * aoe, e -> e instanceof class_1569 || e instanceof class_1308);

                for (class_1309 e : targets) {
                    e.method_5643(world.method_48963().method_48802(player), dmg);
                    e.method_6092(new class_1293(class_1294.field_5909, Math.round(60 * dur), 3));
                    // After damage and the field_5909 effect, each target is pushed along look at
                    // 0.8 horizontally with 0.35 upward, the same heading as the caster's lunge.
                    e.method_18800(look.field_1352 * 0.8, 0.35, look.field_1350 * 0.8);
                    e.field_6037 = true;
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg, support, true);
                }
                // The echo strike is centered on the ray's end, not on center, with a fixed 3.0
                // radius that aoe does not scale.
                SupportGemCombatHelper.scheduleEchoStrike(world, player, end, 3.0, dmg, support, true);

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(160 * cd)));
                player.method_7353(class_2561.method_43470("§7🛡 Shield Bull Rush!").method_27692(class_124.field_1080), true);
                return true;
            }

            case "shd_twr_fortress": {
                // Rage 20 · Barrier Wall — heavy resistance at the cost of mobility
                if (!consumeSpellCost(player, 0, 0, Math.round(20 * cost))) return false;
                int dur12 = Math.round(100 * dur);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14785, class_3419.field_15248, 1.0f, 0.8f);

                player.method_6092(new class_1293(class_1294.field_5907, dur12, 4));
                // Both effects share dur12 so they expire together; dur 2.0 gives 200 ticks.
                player.method_6092(new class_1293(class_1294.field_5909, dur12, 3));

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(280 * cd)));
                player.method_7353(class_2561.method_43470("§8🛡 Fortress Lockdown!").method_27692(class_124.field_1063), true);
                return true;
            }

            case "shd_spr_breaker": {
                // Mana 25 · Spellbreaker — strips all effects from nearby mobs and damages them · Radius 8
                if (!consumeSpellCost(player, Math.round(25 * cost), 0, 0)) return false;
                float dmg2 = evaluateGearDamage(player, 20f, WeaponScalingHelper.RgbCategory.BLUE, support);
                // aoe2 holds a radius, 8 * aoe, queried 2 blocks up and down, while the nova below
                // uses 6 * aoe.
                float aoe2 = 8f * aoe;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_38830, class_3419.field_15248, 0.8f, 1.5f);

                SpellEngineNetwork.broadcastPlayerNova(world, center, 6f * aoe, 30, "Spellbreaker", 0.3f, 0.7f, 1.0f);

                List<class_1309> targets = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(aoe2, 2.0, aoe2), center.method_1031(aoe2, 2.0, aoe2)),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : targets) {
                    // Effects are cleared before damage and support, so anything applyOnHitSupport
                    // adds stays on the target.
                    e.method_6012();
                    e.method_5643(world.method_48963().method_48831(), dmg2);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, dmg2, support, false);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, center, aoe2, dmg2, support, false);

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(180 * cd)));
                player.method_7353(class_2561.method_43470("§b✦ Spellbreaker Shockwave!").method_27692(class_124.field_1075), true);
                return true;
            }

            case "s2_stasis":
            case "shd_spr_stasis": {
                // Mana 35 · Chrono-Stasis Aegis — area freeze
                if (!consumeSpellCost(player, Math.round(35 * cost), 0, 0)) return false;
                float aoe3 = 8f * aoe;
                // dur13 sets both effects on each target, at amplifiers 5 and 3; dur 1.5 gives 120
                // ticks.
                int dur13 = Math.round(80 * dur);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15119, class_3419.field_15248, 1.2f, 1.5f);

                // Sixty particles at body height, spread 2 by 1 by 2; no nova is broadcast for
                // this spell.
                world.method_14199(class_2398.field_11214, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 60, 2.0, 1.0, 2.0, 0.1);

                List<class_1309> targets = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(aoe3, 3.0, aoe3), center.method_1031(aoe3, 3.0, aoe3)),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : targets) {
                    e.method_6092(new class_1293(class_1294.field_5909, dur13, 5));
                    e.method_6092(new class_1293(class_1294.field_5911, dur13, 3));
                }

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(280 * cd)));
                player.method_7353(class_2561.method_43470("§d⏳ Chrono-Stasis Aegis!").method_27692(class_124.field_1076), true);
                return true;
            }

            case "shd_dwn_slam": {
                // Mana 25 + Rage 10 · Dawn Consecration Slam — AoE burst, bonus damage to undead
                if (!consumeSpellCost(player, Math.round(25 * cost), 0, Math.round(10 * cost))) return false;
                float dmg3 = evaluateGearDamage(player, 20f, WeaponScalingHelper.RgbCategory.RED, support);
                float aoe4 = 6f * aoe;

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_26980, class_3419.field_15248, 1.2f, 1.2f);

                // The nova uses 5 * aoe while the hit box uses 6 * aoe.
                SpellEngineNetwork.broadcastPlayerNova(world, center, 5f * aoe, 30, "Dawn Consecration", 1.0f, 0.9f, 0.2f);

                // A fixed 10 is healed to the caster, not scaled by gear or support.
                player.method_6025(10.0f);

                List<class_1309> targets = world.method_8390(class_1309.class,
                        new class_238(center.method_1023(aoe4, 2.0, aoe4), center.method_1031(aoe4, 2.0, aoe4)),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : targets) {
                    // Targets for which method_5999 is true take 1.6 times the damage, so 20
                    // becomes 32. That boosted value also goes to applyOnHitSupport, while the
                    // echo strike below receives the unboosted dmg3.
                    float finalDmg = e.method_5999() ? dmg3 * 1.6f : dmg3;
                    e.method_5643(world.method_48963().method_48802(player), finalDmg);
                    SupportGemCombatHelper.applyOnHitSupport(player, e, finalDmg, support, true);
                }
                SupportGemCombatHelper.scheduleEchoStrike(world, player, center, aoe4, dmg3, support, true);

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(180 * cd)));
                player.method_7353(class_2561.method_43470("§e☀ Dawn Consecration Slam!").method_27692(class_124.field_1054), true);
                return true;
            }

            case "shd_dwn_avatar": {
                // Mana 40 + Rage 15 · Aegis of the Sun God — half heal, resistance & regeneration
                if (!consumeSpellCost(player, Math.round(40 * cost), 0, Math.round(15 * cost))) return false;
                int dur14 = Math.round(160 * dur);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14931, class_3419.field_15248, 1.2f, 1.2f);

                world.method_14199(class_2398.field_11207, player.method_23317(), player.method_23318() + 1.5, player.method_23321(), 50, 0.8, 1.0, 0.8, 0.1);

                // Heals by half of what method_6063 returns; with 20 it adds 10.
                player.method_6025(player.method_6063() * 0.5f);

                // Both effects share dur14 at amplifier 2; dur 1.0 gives 160 ticks.
                player.method_6092(new class_1293(class_1294.field_5907, dur14, 2));
                player.method_6092(new class_1293(class_1294.field_5924, dur14, 2));

                PlayerManaManager.setSpellCooldown(player, nodeId, Math.max(10, Math.round(320 * cd)));
                player.method_7353(class_2561.method_43470("§6☀ Aegis of the Sun God!").method_27692(class_124.field_1065), true);
                return true;
            }

            default:
                return false;
        }
    }

    // ══════════════════════════════════════════════════════════════════════
    // HELPERS
    // ══════════════════════════════════════════════════════════════════════

    // Creative players cast for free; otherwise every resource is checked before any is spent.
    private static boolean consumeSpellCost(class_3222 player, int mana, int energy, int rage) {
        // The method_7337 check returns before any test or spend, so costs and their failure
        // messages are all bypassed.
        if (player.method_7337()) return true;
        // An amount of 0 or less skips both its check and its spend, so a cost multiplier small
        // enough to round 25 * cost to 0 makes that resource free. Energy and rage pass when the
        // current value equals the cost, since their test is strictly less than.
        if (mana > 0 && !PlayerManaManager.hasEnoughMana(player, mana)) {
            // Each failure sends one action-bar message naming the first short resource and the
            // amount needed, then returns before anything is spent.
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + mana)
                    .method_27692(class_124.field_1061), true);
            return false;
        }
        if (energy > 0 && PlayerManaManager.getCurrentEnergy(player) < energy) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + energy)
                    .method_27692(class_124.field_1061), true);
            return false;
        }
        if (rage > 0 && PlayerManaManager.getCurrentRage(player) < rage) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + rage)
                    .method_27692(class_124.field_1061), true);
            return false;
        }
        // Spending starts only after all three checks pass, so a refused cast never leaves one
        // resource spent and another not.
        if (mana > 0) PlayerManaManager.consumeMana(player, mana);
        if (energy > 0) PlayerManaManager.consumeEnergy(player, energy);
        if (rage > 0) PlayerManaManager.consumeRage(player, rage);
        return true;
    }

}
