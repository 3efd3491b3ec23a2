/*
 * Runs a three-spell boss fight on top of BaseMapBossEntity, which holds the shared state
 * (lockedCastYaw, the windup counters, daisPos, instanceId, activePhylacteries, trackedMinions)
 * and calls these hooks. Each spell's start hook roots the stag, sets an attack state and
 * duration, and marks the floor. For spells 1 and 3, a tick hook then counts a windup down and
 * resolves the attack on the tick it reaches zero. Spell 1 charges along a locked heading and
 * either wedges the stag into a block, stunning it, or hits nearby players. Spell 2 spawns one
 * killable effigy on a ring around the dais, and spell 3 damages every arena player outside four
 * fixed brazier zones and buffs those inside. Player hits share applyThematicSpellDebuff and scale
 * with getAbilityDamageMultiplier.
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
import net.minecraft.class_1588;
import net.minecraft.class_1613;
import net.minecraft.class_1627;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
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
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Hoarfrost Stag map boss: pillar-wedge antler charge, ice-mirror effigy and a whiteout blizzard countered by heat braziers.
 */
public class HoarfrostStagEntity extends BaseMapBossEntity {

    public HoarfrostStagEntity(class_1299<? extends HoarfrostStagEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Convenience constructor that supplies the registered stag entity type.
     */
    public HoarfrostStagEntity(class_1937 world) {
        this(ModEntities.HOARFROST_STAG, world);
    }

    /**
     * Starts from the mob defaults; field_23716 is the same attribute the effigy code sets as its
     * health, so the stag gets 1450 of it.
     */
    public static class_5132.class_5133 createBossAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 1450.0)
            .method_26868(class_5134.field_23721, 26.0)
            .method_26868(class_5134.field_23724, 17.0) // High ice armor
            .method_26868(class_5134.field_23718, 0.9)
            .method_26868(class_5134.field_23719, 0.32)
            .method_26868(class_5134.field_23717, 48.0);
    }

    @Override
    protected String getSpell1Name() { return "Glacial Antler Drift-Charge"; }
    @Override
    protected String getSpell2Name() { return "Frost-Breath Mirror Effigy"; }
    @Override
    protected String getSpell3Name() { return "Absolute Zero Whiteout Blizzard"; }
    @Override
    protected int getSpellElementColor() { return 0x00D0FF; }
    @Override
    protected class_2394 getPrimarySpellParticle() { return class_2398.field_28013; }
    @Override
    protected class_2394 getSecondarySpellParticle() { return class_2398.field_23956; }

    /**
     * Adds 80 to the victim's freeze counter, then applies a field_5909 effect at amplifier 1 for
     * the given ticks. Example: with a counter of 100 and a threshold of 140 the result is
     * min(180, 230) = 180; from 200 it is min(280, 230) = 230, so repeated hits never push freeze
     * past threshold + 90. Both player-hitting spells call this right after their damage.
     */
    @Override
    protected void applyThematicSpellDebuff(class_1309 victim, int durationTicks) {
        // Freeze buildup, capped a little above the fully-frozen threshold
        victim.method_32317(Math.min(victim.method_32315() + 80, victim.method_32312() + 90));
        victim.method_6092(new class_1293(class_1294.field_5909, durationTicks, 1));
    }

    // == Spell 1: Glacial Antler Drift-Charge ==

    @Override
    protected void startSpell1Guillotine(class_3218 world) {
        // The heading is fixed once here and reused every tick, so players moving during the
        // windup cannot steer the charge. The angle from the x/z delta is turned into degrees
        // (57.29… is 180/π) and shifted by -90 to match yaw. A target due +X gives yaw -90, which
        // the forward vector below turns into direction (1, 0).
        class_1309 target = method_5968();
        if (target != null) {
            double dx = target.method_23317() - method_23317();
            double dz = target.method_23321() - method_23321();
            lockedCastYaw = (float) (class_3532.method_15349(dz, dx) * 57.29577951308232) - 90.0f;
        } else {
            // Without a target the charge goes the way the stag already faces.
            lockedCastYaw = method_36454();
        }
        // Body and head yaw are forced as well so the model points down the lane; navigation is
        // stopped here and again every tick to keep it rooted.
        method_36456(lockedCastYaw);
        this.field_6283 = lockedCastYaw;
        this.field_6241 = lockedCastYaw;
        this.method_5942().method_6340();

        // The attack lasts the windup plus 14 ticks: 46 normally, 40 when enraged.
        guillotineWindupTicks = isEnraged() ? 26 : 32;
        setAttackState(2);
        setAttackTicks(guillotineWindupTicks + 14);

        float rad = lockedCastYaw * 0.017453292f;
        double dirX = -class_3532.method_15374(rad);
        double dirZ = class_3532.method_15362(rad);
        // Four rings at 3, 6, 9 and 12 blocks trace the 13-block lane the raycast will test, and
        // each lasts exactly the windup.
        for (int dist = 3; dist <= 12; dist += 3) {
            MagicCompat.broadcastFloorIndicatorRing(world,
                new class_243(method_23317() + dirX * dist, method_23318() + 0.1, method_23321() + dirZ * dist),
                2.2f, guillotineWindupTicks, 0x66EEFF);
        }
        
        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_33439, class_3419.field_15251, 1.6f, 0.65f);
        CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.5, method_23321(),
            "❄ ANTLER DRIFT-CHARGE — BAIT INTO STONE PILLAR! ❄",
            class_124.field_1075);
    }

    /**
     * Called each tick of the charge; facing and rooting are reapplied every time rather than
     * trusted from the start hook.
     */
    @Override
    protected void tickGuillotineSpell(class_3218 world) {
        this.method_5942().method_6340();
        method_36456(lockedCastYaw);
        this.field_6283 = lockedCastYaw;
        this.field_6241 = lockedCastYaw;

        float rad = lockedCastYaw * 0.017453292f;
        double dirX = -class_3532.method_15374(rad);
        double dirZ = class_3532.method_15362(rad);

        // The check runs before the decrement, so a 32-tick windup draws the lane at counts 30, 27
        // … 3 (ten times), each pass with points at 2.0, 3.5 … 12.5 (eight of them).
        if (guillotineWindupTicks % 3 == 0) {
            for (double d = 2.0; d <= 13.0; d += 1.5) {
                world.method_14199(class_2398.field_28013,
                    method_23317() + dirX * d, method_23318() + 0.4, method_23321() + dirZ * d,
                    3, 0.3, 0.1, 0.3, 0.02);
            }
        }
        guillotineWindupTicks--;

        if (guillotineWindupTicks <= 0) {
            class_243 start = new class_243(method_23317(), method_23318() + 1.2, method_23321());
            class_243 end = new class_243(method_23317() + dirX * 13.0, method_23318() + 1.2, method_23321() + dirZ * 13.0);
            // The ray runs 13 blocks from 1.2 above the feet along the locked heading and excludes
            // the stag itself, so only a block in that lane counts as the pillar.
            class_3965 hit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));

            // On a block hit the stag is placed 1.4 blocks short of the impact point, beside the
            // block rather than inside it.
            if (hit.method_17783() == class_239.class_240.field_1332) {
                class_243 hitPos = hit.method_17784();
                this.method_5808(hitPos.field_1352 - dirX * 1.4, method_23318(), hitPos.field_1350 - dirZ * 1.4, lockedCastYaw, 0.0f);
                // 90 ticks is the 4.5s the popup announces, and the exposed window matches it.
                this.stunTicks = 90; // 4.5s
                setExposedTicks(90);
                // Self-damage is 9% of method_6063's value (130.5 with 1450). Health is never set
                // below 1, so the wedge alone cannot kill the stag.
                float selfDmg = this.method_6063() * 0.09f;
                this.method_6033(Math.max(1.0f, this.method_6032() - selfDmg));
                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15081, class_3419.field_15251, 1.7f, 0.65f);
                CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.6, method_23321(),
                    "★ ANTLERS WEDGED IN PILLAR — STUNNED (4.5s)! ★",
                    class_124.field_1060);
            } else {
                // A miss lunges 9.5 blocks forward, and the damage check below measures from that
                // landing point, not from the start.
                this.method_5808(method_23317() + dirX * 9.5, method_23318(), method_23321() + dirZ * 9.5, lockedCastYaw, 0.0f);
                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_27853, class_3419.field_15251, 1.6f, 0.7f);
                
                // Example: a multiplier of 1.5 gives 57 damage to each arena player inside the
                // 16.0 limit of method_5858, followed by a 100-tick debuff.
                float chargeDmg = 38f * getAbilityDamageMultiplier();
                for (class_3222 p : getArenaPlayers(world)) {
                    if (p.method_5858(this) <= 16.0) {
                        p.method_5643(world.method_48963().method_48812(this), chargeDmg);
                        applyThematicSpellDebuff(p, 100);
                    }
                }
            }
        }
    }

    // == Spell 2: Frost-Breath Mirror Effigy (Ice-Illusion) ==

    @Override
    protected void startSpell2PhylacterySiphon(class_3218 world) {
        // The shatter window is 120 ticks, while the attack state lasts only 56, so the effigy
        // outlives the animation.
        this.method_5942().method_6340(); // root for cast
        phylacteryRitualTicks = 120; // 6s window to shatter
        setAttackState(3);
        setAttackTicks(56);
        clearActivePhylacteries(world);

        // Falls back to the stag's own block position when no dais is set.
        class_2338 anchor = daisPos != null ? daisPos : method_24515();
        // Scales with tier: tier 3 gives 30 + 30 = 60.
        float effigyHp = (float) (30.0 + this.tier * 10.0);
        
        // Spawn True Frost-Breath Effigy at a random point on a 5.5-block ring around the anchor
        double angle = field_5974.method_43058() * Math.PI * 2;
        // A random fraction of a full turn; 0.25 gives π/2, placing the effigy 5.5 blocks along +Z
        // from the anchor's block centre.
        double sx = anchor.method_10263() + 0.5 + Math.cos(angle) * 5.5;
        double sz = anchor.method_10260() + 0.5 + Math.sin(angle) * 5.5;
        
        // If the spawn yields null, setup and tracking are skipped and the cast carries on with no
        // effigy.
        class_1613 trueEffigy = (class_1613) class_1299.field_6137.method_5883(world);
        if (trueEffigy != null) {
            trueEffigy.method_5808(sx, anchor.method_10264(), sz, 0.0f, 0.0f);
            trueEffigy.method_5943(world, world.method_8404(anchor), class_3730.field_16471, null, null);
            trueEffigy.method_5977(true);
            trueEffigy.method_5803(true);
            trueEffigy.method_5971();
            trueEffigy.method_5834(true);
            trueEffigy.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8178));
            trueEffigy.method_5673(class_1304.field_6173, class_1799.field_8037);
            trueEffigy.method_5665(class_2561.method_43470("❄ True Frost-Breath Effigy [SHATTER!] ❄").method_27695(new class_124[]{class_124.field_1075, class_124.field_1067}));
            trueEffigy.method_5880(true);
            trueEffigy.method_5752().add("ancient_maps:boss");
            trueEffigy.method_5752().add("ancient_maps:phylactery_crystal");
            // The instance tag is added only when an instance id exists.
            if (instanceId != null) trueEffigy.method_5752().add("ancient_maps:instance_" + instanceId);
            
            // The base value is raised first and health then set to the same number so the effigy
            // starts full; if the attribute is absent it keeps its default health.
            class_1324 hpAttr = trueEffigy.method_5996(class_5134.field_23716);
            if (hpAttr != null) {
                hpAttr.method_6192(effigyHp);
                trueEffigy.method_6033(effigyHp);
            }
            world.method_8649(trueEffigy);
            activePhylacteries.add(trueEffigy.method_5667());
        }

        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_26980, class_3419.field_15251, 1.6f, 0.85f);
        CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.5, method_23321(),
            "❄ ICE-MIRROR ILLUSION — SHATTER THE FROST-BREATH EFFIGY! ❄",
            class_124.field_1075);
    }

    @Override
    protected void spawnPhase1AddWave(class_3218 world) {
        // Four strays at the diagonal offsets (±3, ±3), block-centred, around the dais or the
        // stag. Each one is scaled, added to the world and then recorded in trackedMinions.
        class_2338 center = daisPos != null ? daisPos : method_24515();
        int[][] offsets = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] off : offsets) {
            class_1627 stray = (class_1627) class_1299.field_6098.method_5883(world);
            if (stray != null) {
                stray.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(), center.method_10260() + off[1] + 0.5, 0.0f, 0.0f);
                stray.method_5943(world, world.method_8404(center), class_3730.field_16463, null, null);
                stray.method_5971();
                stray.method_5752().add("ancient_maps:dungeon_mob");
                if (instanceId != null) stray.method_5752().add("ancient_maps:instance_" + instanceId);
                CoreCompat.applyMinionScaling(this, stray);
                world.method_8649(stray);
                trackedMinions.add(stray.method_5667());
            }
        }
    }

    @Override
    protected void spawnPhase2AddWave(class_3218 world) {
        spawnPhase1AddWave(world); // Same wave as phase 1
    }

    // == Spell 3: Absolute Zero Whiteout Blizzard ==

    @Override
    protected void startSpell3OblivionCataclysm(class_3218 world) {
        // Move to the dais center
        if (daisPos != null) {
            // Recentres on the dais block so the brazier offsets line up around the stag; without
            // a dais it casts where it stands.
            this.method_5808(daisPos.method_10263() + 0.5, daisPos.method_10264(), daisPos.method_10260() + 0.5, this.method_36454(), 0.0f);
        }
        this.method_5942().method_6340();

        // A 60-tick windup inside a 65-tick attack; the brazier rings last the same 60 ticks.
        cataclysmWindupTicks = 60; // 3s blizzard
        setAttackState(4);
        setAttackTicks(65);

        // Start and tick code derive brazier positions from this same centre and the same offsets,
        // so both must change together or the marked zones and the safety check drift apart.
        class_2338 center = daisPos != null ? daisPos.method_10074() : method_24515();
        // Mark out 4 Cardinal Campfire Braziers (Safe Heat Zones at 8 blocks from center)
        int[][] braziers = {{-8, 0}, {8, 0}, {0, -8}, {0, 8}};
        for (int[] b : braziers) {
            class_243 bPos = new class_243(center.method_10263() + b[0] + 0.5, center.method_10264() + 0.2, center.method_10260() + b[1] + 0.5);
            MagicCompat.broadcastFloorIndicatorRing(world, bPos, 3.0f, 60, 0xFFAA22); // Orange circle
        }
        
        // Blizzard area around the stag
        MagicCompat.broadcastFloorIndicatorRing(world, new class_243(method_23317(), method_23318() + 0.1, method_23321()), 14.5f, 60, 0x66EEFF);
        
        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15163, class_3419.field_15251, 1.6f, 1.35f);
        CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.6, method_23321(),
            "🌨 WHITEOUT BLIZZARD — STAND BY THE 4 HEAT-BRAZIERS! 🌨",
            class_124.field_1075);
        
        for (class_3222 p : getArenaPlayers(world)) {
            // Repeats the brazier offsets in chat for players who miss the floor rings.
            p.method_7353(class_2561.method_43470("§b🌨 An Absolute-Zero Whiteout is freezing the peaks! §6Stand near one of the 4 Cardinal Campfire Braziers (±8, 0 / 0, ±8) for Hearthfire Warmth!"), true);
        }
    }

    /**
     * Smoke rises over each brazier at counts 60, 56 … 4 (fifteen bursts) so the safe spots stay
     * visible, then the payload fires at zero.
     */
    @Override
    protected void tickCataclysmSpell(class_3218 world) {
        this.method_5942().method_6340();
        class_2338 center = daisPos != null ? daisPos.method_10074() : method_24515();
        int[][] braziers = {{-8, 0}, {8, 0}, {0, -8}, {0, 8}};

        if (cataclysmWindupTicks % 4 == 0) {
            for (int[] b : braziers) {
                double bx = center.method_10263() + b[0] + 0.5;
                double by = center.method_10264() + 2.2;
                double bz = center.method_10260() + b[1] + 0.5;
                world.method_14199(class_2398.field_11240, bx, by, bz, 8, 0.5, 0.4, 0.5, 0.04);
            }
        }

        cataclysmWindupTicks--;
        if (cataclysmWindupTicks <= 0) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15081, class_3419.field_15251, 1.7f, 0.6f);
            MapsParticleUtil.expandingShockwave(world, new class_243(method_23317(), method_23318() + 1.0, method_23321()),
                class_2398.field_28013, class_2398.field_23956, 15.0, 6);
            
            float blizzardDmg = 56f * getAbilityDamageMultiplier();
            for (class_3222 p : getArenaPlayers(world)) {
                boolean nearBrazier = false;
                for (int[] b : braziers) {
                    double bx = center.method_10263() + b[0] + 0.5;
                    double bz = center.method_10260() + b[1] + 0.5;
                    // Only horizontal distance counts, so height above a brazier doesn't matter. A
                    // player 3 blocks from a brazier's centre is safe; at 4 they are not.
                    if (Math.hypot(p.method_23317() - bx, p.method_23321() - bz) <= 3.4) {
                        nearBrazier = true;
                        break;
                    }
                }
                if (nearBrazier) {
                    // Warmth clears the freeze counter and removes the field_5909 effect the
                    // debuff applies, then grants two 160-tick effects at amplifier 1.
                    p.method_32317(0);
                    p.method_6016(class_1294.field_5909);
                    p.method_6092(new class_1293(class_1294.field_5924, 160, 1));
                    p.method_6092(new class_1293(class_1294.field_5910, 160, 1));
                    CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 2.2, p.method_23321(),
                        "🔥 HEARTHFIRE WARMTH (+DMG & REGEN)! 🔥",
                        class_124.field_1065);
                } else {
                    // Players outside every zone take the full 56 times the multiplier plus a
                    // 120-tick debuff; there is no partial damage.
                    p.method_5643(world.method_48963().method_48836(), blizzardDmg);
                    applyThematicSpellDebuff(p, 120);
                }
            }
        }
    }
}
