/*
 * Runs one boss whose three spells share a pattern: a start method freezes her movement, sets a
 * windup counter and attack timer, places a random marker, and warns players with sounds, floor
 * rings and text. For the tongue lash, acidBulbPos carries the bulb from startSpell1Guillotine
 * into the per-tick tickGuillotineSpell, which aims, counts down, then either stuns her or pulls
 * and hurts every arena player. The bulb spell spawns tagged, health-scaled mobs whose ids go into
 * activePhylacteries. The plague spell only prepares inherited state (cataclysmWindupTicks,
 * sanctuaryRingPos) plus visuals. Both add waves spawn the same four-mob square around the dais.
 */
package net.dalsavik.maps.boss;

import net.dalsavik.maps.compat.CoreCompat;
import net.dalsavik.maps.compat.MagicCompat;
import net.dalsavik.maps.registry.ModEntities;
import net.dalsavik.maps.util.MapsParticleUtil;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1549;
import net.minecraft.class_1588;
import net.minecraft.class_1613;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * The Spore Empress boss.
 *
 * Three spells:
 *   1. Guillotine — Predatory Frog-Tongue Lash: spawns a Volatile Acid-Bulb; if her tongue
 *      sweeps through it she swallows it (gullet stun). Otherwise the lash pulls in and damages
 *      every player in the arena.
 *   2. Phylactery — Mycelial Heart-Bulbs: spawns purification targets that must be burst.
 *   3. Cataclysm  — Crimson-Spore Plague: self-AoE arena sweep; retreat to the Azure Antibody
 *      Pollen ring to neutralize the spores.
 */
public class SporeEmpressEntity extends BaseMapBossEntity {

    /**
     * Bulb position for the current lash: set when the cast starts, read every windup tick, and
     * reset to null once the lash resolves, so null means no bulb is in play.
     */
    private class_243 acidBulbPos = null;

    public SporeEmpressEntity(class_1299<? extends SporeEmpressEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Builds the boss with the type registered in ModEntities, for callers that only have a world.
     */
    public SporeEmpressEntity(class_1937 world) {
        this(ModEntities.SPORE_EMPRESS, world);
    }

    /**
     * Starts from the parent mob attribute set and overrides six base values; the first one is the
     * attribute the bulb spell also uses for health, here 1400.
     */
    public static class_5132.class_5133 createBossAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1400.0)
                .method_26868(class_5134.field_23721, 24.0)
                .method_26868(class_5134.field_23724, 16.0)
                .method_26868(class_5134.field_23718, 0.85)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23717, 48.0);
    }

    @java.lang.Override
    protected String getSpell1Name() {
        return "Predatory Frog-Tongue Lash";
    }

    @java.lang.Override
    protected String getSpell2Name() {
        return "Noxious Mycelial Heart-Bulb";
    }

    @java.lang.Override
    protected String getSpell3Name() {
        return "Crimson Spore-Plague Bloom";
    }

    @java.lang.Override
    protected int getSpellElementColor() {
        return 0x33EE55;
    }

    @java.lang.Override
    protected class_2394 getPrimarySpellParticle() {
        return class_2398.field_28803;
    }

    @java.lang.Override
    protected class_2394 getSecondarySpellParticle() {
        return class_2398.field_11234;
    }

    /**
     * Poison is applied at amplifier 1 (level II) for the full duration, while nausea is capped at
     * 100 ticks, so a 200-tick call still gives only 100 ticks of nausea.
     */
    @java.lang.Override
    protected void applyThematicSpellDebuff(class_1309 victim, int durationTicks) {
        victim.method_6092(new class_1293(class_1294.field_5899, durationTicks, 1)); // poison
        victim.method_6092(new class_1293(class_1294.field_5916, Math.min(100, durationTicks), 0)); // nausea
    }

    // ── Spell 1 — Frog-Tongue Lash ───────────────────────────────────────────

    @java.lang.Override
    protected void startSpell1Guillotine(class_3218 world) {
        method_5942().method_6340();
        // Enrage shortens the windup from 40 to 32 ticks, and the attack timer adds 14 ticks of
        // recovery, giving 54 or 46 in total.
        guillotineWindupTicks = isEnraged() ? 32 : 40;
        setAttackState(2);
        setAttackTicks(guillotineWindupTicks + 14);

        // Drop the Volatile Acid-Bulb at a random angle around the empress.
        double bulbAngle = field_5974.method_43058() * Math.PI * 2;
        // The bulb lands on a 5.5-block circle at her own height, inside the 12.5-block reach the
        // swallow test later accepts.
        acidBulbPos = new class_243(method_23317() + Math.cos(bulbAngle) * 5.5,
                method_23318(),
                method_23321() + Math.sin(bulbAngle) * 5.5);

        // The floor ring lasts exactly as long as the windup, so it fades when the lash fires.
        MagicCompat.broadcastFloorIndicatorRing(world, acidBulbPos.method_1031(0.0, 0.15, 0.0), 2.4f, guillotineWindupTicks, 0x44FF00);

        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_37320, class_3419.field_15251, 1.8f, 0.65f);
        CoreCompat.sendTextPopup(world, acidBulbPos.field_1352, acidBulbPos.field_1351 + 1.8, acidBulbPos.field_1350,
                "\uD83E\uDDEA VOLATILE ACID-BULB [BAIT TONGUE LASH THROUGH HERE!] \uD83E\uDDEA", class_124.field_1060);
        // Each arena player gets the same warning line with the boss's current name inserted.
        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("\u00A7a\uD83E\uDDEA " + method_5477().getString() + " prepares a Frog-Tongue Lash! \u00A7eStand behind the Green Volatile Acid-Bulb so she swallows and detonates it!"), true);
        }
    }

    @java.lang.Override
    protected void tickGuillotineSpell(class_3218 world) {
        method_5942().method_6340();
        class_1309 target = method_5968();
        // She turns to face her target only while more than 8 windup ticks remain, so the aim
        // freezes for the final ticks and the lash follows the last locked yaw. Example: target 5
        // blocks along +Z gives atan2(5, 0) = 90 degrees, minus 90 gives yaw 0.
        if (target != null && guillotineWindupTicks > 8) {
            double dx = target.method_23317() - method_23317();
            double dz = target.method_23321() - method_23321();
            lockedCastYaw = (float) (class_3532.method_15349(dz, dx) * 57.29577951308232) - 90.0f;
            method_36456(lockedCastYaw);
            field_6283 = lockedCastYaw;
            field_6241 = lockedCastYaw;
        }

        // Redraws the bulb marker sphere every fourth tick rather than every tick.
        if (acidBulbPos != null && guillotineWindupTicks % 4 == 0) {
            MapsParticleUtil.sphere(world, acidBulbPos.method_1031(0.0, 1.0, 0.0), class_2398.field_11246,
                    1.3, 12);
        }

        // Decrementing before the check means the lash fires on the tick the counter reaches zero,
        // exactly windup ticks after the cast started.
        guillotineWindupTicks--;
        if (guillotineWindupTicks <= 0) {
            // Converts the yaw back to a horizontal direction; with yaw 0 this is (0, 1), pointing
            // along +Z, which matches the facing computed during the windup.
            float rad = lockedCastYaw * 0.017453292f;
            double dirX = -class_3532.method_15374(rad);
            double dirZ = class_3532.method_15362(rad);

            class_243 tongueEnd = new class_243(method_23317() + dirX * 12.0,
                    method_23318() + 1.2,
                    method_23321() + dirZ * 12.0);

            // Draws 17 particle points, from her chest height out to the 12-block tongue tip,
            // inclusive at both ends.
            for (int i = 0; i <= 16; i++) {
                class_243 pt = new class_243(method_23317(), method_23318() + 1.2,
                        method_23321()).method_35590(tongueEnd, i / 16.0);
                world.method_14199(class_2398.field_11246, pt.field_1352, pt.field_1351,
                        pt.field_1350, 2, 0.1, 0.1, 0.1, 0.01);
            }

            boolean swallowedBulb = false;
            if (acidBulbPos != null) {
                // Projects the bulb offset onto the tongue direction. Facing +Z with the bulb at
                // offset (1.5, 5) gives proj 5 and perpendicular distance 1.5, so it is swallowed;
                // a bulb directly beside her gives proj 0 and fails the proj > 0 test.
                class_243 toBulb = acidBulbPos.method_1020(method_19538());
                double proj = toBulb.field_1352 * dirX + toBulb.field_1350 * dirZ;
                if (proj > 0 && proj <= 12.5) {
                    double perpDist = Math.hypot(toBulb.field_1352 - dirX * proj, toBulb.field_1350 - dirZ * proj);
                    if (perpDist <= 2.6) {
                        swallowedBulb = true;
                    }
                }
            }

            if (swallowedBulb) {
                // Stun and exposed windows are both 90 ticks.
                stunTicks = 90; setExposedTicks(90);
                float selfDmg = method_6063() * 0.10f;
                // Self-damage is 10 percent of method_6063(), 140 with the 1400 base value, but
                // the max with 1.0 means this cannot drop her below 1 health.
                method_6033(Math.max(1.0f, method_6032() - selfDmg));

                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15152, class_3419.field_15251, 1.6f, 0.8f);
                CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.6,
                        method_23321(), "\u2605 SWALLOWED ACID-BULB \u2014 GULLET RUPTURED (STUNNED)! \u2605", class_124.field_1060);
            } else {
                // When the bulb is missed, every arena player is hit regardless of where they
                // stand relative to the tongue line.
                float lashDmg = 36.0f * getAbilityDamageMultiplier();
                for (class_3222 p : getArenaPlayers(world)) {
                    // Unit vector from the player toward her, scaled to 1.4 and sent with a fixed
                    // 0.35 upward push, so the pull strength does not depend on distance.
                    class_243 pull = method_19538().method_1020(p.method_19538()).method_1029().method_1021(1.4);
                    p.method_5762(pull.field_1352, 0.35, pull.field_1350); p.field_6037 = true;
                    p.method_5643(world.method_48963().method_48812(this), lashDmg);
                    applyThematicSpellDebuff(p, 100);
                }
            }
            // Cleared in both outcomes so the marker stops drawing and a stale bulb cannot be
            // swallowed by a later lash.
            acidBulbPos = null;
        }
    }

    // ── Spell 2 — Mycelial Heart-Bulbs ───────────────────────────────────────

    @java.lang.Override
    protected void startSpell2PhylacterySiphon(class_3218 world) {
        method_5942().method_6340();
        phylacteryRitualTicks = 120;
        setAttackState(3);
        setAttackTicks(56);

        // Runs before the new bulbs are spawned and added to activePhylacteries.
        clearActivePhylacteries(world);

        // Enraged casts spawn two bulbs, placed on opposite sides because each index adds pi to
        // the base angle.
        int count = isEnraged() ? 2 : 1;
        class_2338 anchor = daisPos != null ? daisPos : method_24515();
        // Bulb health grows 10 per tier, e.g. tier 3 gives 30 + 30 = 60.
        float bulbHp = (float) (30.0 + tier * 10.0);

        double baseAngle = field_5974.method_43058() * Math.PI * 2;
        for (int i = 0; i < count; i++) {
            double angle = baseAngle + (i * Math.PI);
            // Adding 0.5 centres the 5-block circle on the anchor block rather than its corner;
            // the dais is used when set, otherwise her own block.
            double sx = anchor.method_10263() + 0.5 + Math.cos(angle) * 5.0;
            double sz = anchor.method_10260() + 0.5 + Math.sin(angle) * 5.0;

            class_1613 bulb = (class_1613) class_1299.field_6137.method_5883(world);
            // A failed creation skips that bulb only, so an enraged cast may end up with just one.
            if (bulb == null) continue;

            bulb.method_5808(sx, anchor.method_10264(), sz, 0.0f, 0.0f);
            bulb.method_5943(world, world.method_8404(anchor), class_3730.field_16471, null, null);
            bulb.method_5977(true);
            bulb.method_5803(true);
            bulb.method_5971();
            bulb.method_5834(true);
            bulb.method_5673(class_1304.field_6169, new class_1799(class_1802.field_22017));
            bulb.method_5673(class_1304.field_6173, class_1799.field_8037);
            bulb.method_5665(class_2561.method_43470("\uD83C\uDF44 Mycelial Heart-Bulb [BURST TO PURIFY!] \uD83C\uDF44")
                    .method_27695(new class_124[]{class_124.field_1060, class_124.field_1067}));
            bulb.method_5880(true);

            // Tags mark the bulb as boss-owned and as a purification target, and tie it to this
            // instance when instanceId is set.
            bulb.method_5752().add("ancient_maps:boss");
            bulb.method_5752().add("ancient_maps:phylactery_crystal");
            if (instanceId != null) {
                bulb.method_5752().add("ancient_maps:instance_" + instanceId);
            }

            class_1324 hpAttr = bulb.method_5996(class_5134.field_23716);
            // If the health attribute is missing, the bulb keeps its default health instead of
            // bulbHp.
            if (hpAttr != null) {
                hpAttr.method_6192(bulbHp);
                bulb.method_6033(bulbHp);
            }

            world.method_8649(bulb);
            // The bulb's id is tracked only after it has been added to the world.
            activePhylacteries.add(bulb.method_5667());
        }

        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_21905, class_3419.field_15251, 1.6f, 0.7f);
        CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.5,
                method_23321(), "\uD83C\uDF44 MYCELIAL HEART-BULBS \u2014 BURST TO PURIFY ROT! \uD83C\uDF44", class_124.field_1060);
    }

    // ── Spell 3 — Spore-Plague Cataclysm ─────────────────────────────────────

    @java.lang.Override
    protected void startSpell3OblivionCataclysm(class_3218 world) {
        // Moves her to the centre of the dais block before the sweep when a dais is known;
        // otherwise she casts where she stands.
        if (daisPos != null) {
            method_5808(daisPos.method_10263() + 0.5, daisPos.method_10264(),
                    daisPos.method_10260() + 0.5, method_36454(), 0);
        }
        method_5942().method_6340();
        cataclysmWindupTicks = 60;
        setAttackState(4);
        setAttackTicks(65);

        // The sanctuary angle is one of eight 45-degree steps, placed 7.5 blocks out and one block
        // below her feet, so it sits inside the 14-block red sweep ring.
        double angle = field_5974.method_43048(8) * (Math.PI / 4.0);
        sanctuaryRingPos = new class_243(method_23317() + Math.cos(angle) * 7.5,
                method_23318() - 1.0,
                method_23321() + Math.sin(angle) * 7.5);

        // Both rings last 60 ticks, matching cataclysmWindupTicks.
        MagicCompat.broadcastFloorIndicatorRing(world, new class_243(method_23317(), method_23318() + 0.1, method_23321()), 14.0f, 60, 0xFF2255);
        MagicCompat.broadcastFloorIndicatorRing(world, sanctuaryRingPos.method_1031(0.0, 0.15, 0.0), 3.8f, 60, 0x00EEFF);

        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_28610, class_3419.field_15251, 1.8f, 0.6f);
        CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.6,
                method_23321(), "\uD83C\uDF44 CRIMSON SPORE-PLAGUE \u2014 INHALE AZURE ANTIBODY POLLEN! \uD83C\uDF44", class_124.field_1061);
        CoreCompat.sendTextPopup(world, sanctuaryRingPos.field_1352, sanctuaryRingPos.field_1351 + 1.8,
                sanctuaryRingPos.field_1350, "\u2726 AZURE ANTIBODY POLLEN [NEUTRALIZE CRIMSON SPORES!] \u2726", class_124.field_1075);
    }

    @java.lang.Override
    protected void spawnPhase1AddWave(class_3218 world) {
        class_2338 center = daisPos != null ? daisPos : method_24515();
        // Four mobs at the diagonal corners 3 blocks from the centre, each shifted by 0.5 onto a
        // block centre.
        int[][] offsets = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] off : offsets) {
            class_1549 spider = (class_1549) class_1299.field_6084.method_5883(world);
            if (spider != null) {
                spider.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(),
                        center.method_10260() + off[1] + 0.5, 0, 0);
                spider.method_5943(world, world.method_8404(center), class_3730.field_16463, null, null);
                spider.method_5971();
                spider.method_5752().add("ancient_maps:dungeon_mob");
                // Mobs get the dungeon tag, and the instance tag only when instanceId is set, then
                // scaling before being added and tracked.
                if (instanceId != null) spider.method_5752().add("ancient_maps:instance_" + instanceId);
                CoreCompat.applyMinionScaling(this, spider);
                world.method_8649(spider);
                trackedMinions.add(spider.method_5667());
            }
        }
    }

    @java.lang.Override
    protected void spawnPhase2AddWave(class_3218 world) {
        // Phase 2 reuses the phase 1 wave unchanged, so both phases spawn the same four mobs.
        spawnPhase1AddWave(world);
    }
}
