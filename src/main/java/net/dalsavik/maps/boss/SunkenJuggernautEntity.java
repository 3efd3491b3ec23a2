/*
 * Defines one boss whose three spells and two minion waves fill hooks of its base boss class,
 * while the inherited counters, dais position and UUID sets hold the shared state. Each spell has
 * a start method that stops navigation, sets a windup counter and attack state, and sends sounds
 * and warnings. SP1 and SP3 then have tick methods that count that windup down by one per call and
 * resolve the spell on the call where it reaches zero, so a start call must come before its tick
 * calls. The harpoon target UUID is the only state this class adds, and it links SP1's start to
 * its resolution.
 */
package net.dalsavik.maps.boss;

import java.util.UUID;

import net.dalsavik.maps.compat.CoreCompat;
import net.dalsavik.maps.compat.MagicCompat;
import net.dalsavik.maps.registry.ModEntities;
import net.dalsavik.maps.util.MapsParticleUtil;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1551;
import net.minecraft.class_1588;
import net.minecraft.class_1613;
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
 * The Sunken Juggernaut boss.
 *
 *  SP1 — Harpoon-Chain Grapple  (guillotine spell): locks onto the current target and draws a
 *        particle chain from the boss to it, flickering every 3 ticks during the windup.
 *        When the windup ends, a block between the boss and the player snags the harpoon:
 *        the boss crashes into it, is stunned and loses 9 % of its max HP. Otherwise the
 *        player is yanked toward the boss and takes damage plus Slowness.
 *
 *  SP2 — Abyssal Naval Sea-Mine  (phylactery ritual): spawns 2 (3 when enraged) frozen
 *        skeleton "sea-mines" in a circle 4.5 blocks around the boss and registers them
 *        as active phylacteries.
 *
 *  SP3 — Benthic Pressure Crush  (oblivion cataclysm): telegraphs 4 geyser floor-ring
 *        indicators (r=3.0) at ±8 blocks from the dais with a 3-second countdown.
 *        On detonation, players on a geyser receive protective effects; all other
 *        arena players take crush damage and Slowness.
 */
public class SunkenJuggernautEntity extends BaseMapBossEntity {

    /**
     * Set at SP1 start from the current target and cleared when the harpoon resolves. While it is
     * null, the tick falls back to whatever the boss is targeting at that moment.
     */
    private UUID harpoonTargetUuid = null;

    public SunkenJuggernautEntity(class_1299<? extends SunkenJuggernautEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Uses the registered entity type, so callers need only a world.
     */
    public SunkenJuggernautEntity(class_1937 world) { this(ModEntities.SUNKEN_JUGGERNAUT, world); }

    /**
     * Starts from the parent mob's default attribute builder and overrides six attributes; 1.0 *
     * 0.25 simply evaluates to 0.25. The 1800 goes on the same attribute SP2 sets to each mine's
     * HP, so with no other modifiers SP1's 9 % self-damage costs 162.
     */
    public static class_5132.class_5133 createBossAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1800.0)
                .method_26868(class_5134.field_23721, 25.0)
                .method_26868(class_5134.field_23724, 25.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 1.0 * 0.25)
                .method_26868(class_5134.field_23717, 48.0);
    }

    // ---------------------------------------------------------------
    // BaseMapBossEntity overrides
    // ---------------------------------------------------------------

    @Override protected String getSpell1Name() { return "Harpoon-Chain Grapple"; }
    @Override protected String getSpell2Name() { return "Abyssal Naval Sea-Mine"; }
    @Override protected String getSpell3Name() { return "Benthic Pressure Crush"; }
    /**
     * The same colour is used for SP3's boss-centred danger ring.
     */
    @Override protected int    getSpellElementColor()  { return TelegraphAttackHelper.COLOR_TIDAL_CYAN; }
    @Override protected class_2394 getPrimarySpellParticle()   { return class_2398.field_11229; }
    @Override protected class_2394 getSecondarySpellParticle() { return class_2398.field_11202; }

    /** Slowness III on spell impacts. */
    @Override protected void applyThematicSpellDebuff(class_1309 victim, int durationTicks) {
        // Callers pass 100 ticks for SP1's pull and 120 for SP3's crush.
        victim.method_6092(new class_1293(class_1294.field_5909, durationTicks, 2));
    }

    // ---------------------------------------------------------------
    // SP1 — Harpoon-Chain Grapple
    // ---------------------------------------------------------------

    @Override
    protected void startSpell1Guillotine(class_3218 world) {
        // Navigation is stopped here and again on every tick so the boss holds still for the whole
        // windup.
        method_5942().method_6340();
        // Enraged casts resolve 8 ticks sooner. The attack timer runs 14 ticks past the windup: 56
        // normally, 48 when enraged.
        guillotineWindupTicks = isEnraged() ? 34 : 42;
        setAttackState(2);
        setAttackTicks(guillotineWindupTicks + 14);

        class_1309 target = method_5968();
        // Snapshotting the UUID keeps the harpoon on the same entity even if the boss changes
        // target during the windup. It is null when nothing is targeted.
        harpoonTargetUuid = (target != null) ? target.method_5667() : null;

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14698, class_3419.field_15251, 1.6f, 0.6f);

        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                "\u2693 HARPOON LOCKED \u2014 INTERCEPT CHAIN WITH A PILLAR! \u2693", class_124.field_1075);

        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("§b\u2693 " + this.method_5477().getString()
                    + " fires a Harpoon Chain! §ePut a Stone Pillar between yourself and the boss so it yanks itself into the wall!"), true);
        }
    }

    @Override
    protected void tickGuillotineSpell(class_3218 world) {
        method_5942().method_6340();

        // If the stored UUID no longer resolves, the lookup returns null. The chain and facing are
        // then skipped, and the resolution below pulls nobody.
        class_1297 targetEntity = (harpoonTargetUuid != null) ? world.method_14190(harpoonTargetUuid) : method_5968();

        if (targetEntity instanceof class_1309 target && target.method_5805()) {
            double dx0 = target.method_23317() - this.method_23317();
            double dz0 = target.method_23321() - this.method_23321();
            // atan2 gives the angle from the +x axis, and subtracting 90 converts it to entity
            // yaw. A target straight along +z gives atan2(1,0) = 90°, so the yaw is 0. Body and
            // head yaw are set as well so the model stays locked on.
            lockedCastYaw = (float)(class_3532.method_15349(dz0, dx0) * (180.0 / Math.PI)) - 90.0f;
            this.method_36456(lockedCastYaw);
            this.field_6283 = lockedCastYaw;
            this.field_6241 = lockedCastYaw;

            // Chain particles flicker every 3 ticks (keeps particle budget low)
            if (guillotineWindupTicks % 3 == 0) {
                // The modulo check runs before the decrement, so it sees the values 42 down to 1.
                // With 42 that is 14 flickers (42, 39, …, 3); with 34 it is 11.
                class_243 start = new class_243(this.method_23317(), this.method_23318() + 1.5, this.method_23321());
                // The chain runs from 1.5 above the boss's feet to 0.4 below the target's eye.
                class_243 end   = target.method_33571().method_1023(0.0, 0.4, 0.0);
                // Because the loop includes both endpoints, 14 segments give 15 points with two
                // particles each, so 30 particles per flicker.
                int segments = 14;
                for (int i = 0; i <= segments; i++) {
                    double t = (double) i / segments;
                    class_243 pt = start.method_35590(end, t);
                    world.method_14199(class_2398.field_11205, pt.field_1352, pt.field_1351, pt.field_1350, 1, 0.04, 0.04, 0.04, 0.0);
                    world.method_14199(class_2398.field_11202, pt.field_1352, pt.field_1351, pt.field_1350, 1, 0.05, 0.05, 0.05, 0.0);
                }
            }
        }

        // Decrementing after drawing means resolution happens on the 42nd call normally and the
        // 34th when enraged.
        guillotineWindupTicks--;
        if (guillotineWindupTicks <= 0) {
            // Only a living player resolves the harpoon. Any other target still gets the chain
            // during the windup, but nothing happens at the end.
            if (targetEntity instanceof class_3222 player && player.method_5805()) {
                // Raycast from the boss to the player; any block in between acts as a pillar
                class_243 bossEye = new class_243(this.method_23317(), this.method_23318() + 1.5, this.method_23321());
                class_243 playerEye = player.method_33571();
                // A hit result whose type is a block counts as a pillar. Any other result means
                // the line of sight was clear.
                class_3965 hit = world.method_17742(new class_3959(
                        bossEye, playerEye, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
                boolean hitPillar = hit.method_17783() == class_239.class_240.field_1332;

                if (hitPillar) {
                    // --- HARPOON SNAGGED PILLAR ---
                    class_243 hitPos = hit.method_17784();
                    // The boss is placed 1.5 blocks back from the hit point along the line it came
                    // from, keeping its own y. For example, a boss at x=0 with a hit at x=10 lands
                    // at x=8.5. Because the direction is normalised in 3D, the horizontal offset
                    // is under 1.5 when the hit point is higher or lower than the boss.
                    class_243 dir = hitPos.method_1020(this.method_19538()).method_1029();
                    this.method_5808(hitPos.field_1352 - dir.field_1352 * 1.5, this.method_23318(), hitPos.field_1350 - dir.field_1350 * 1.5, this.method_36454(), 0.0f);

                    // The stun and the exposed window are both 90 ticks.
                    stunTicks = 90;
                    setExposedTicks(90);
                    // Self-damage: 9 % max HP
                    float selfDmg = this.method_6063() * 0.09f;
                    // Health is clamped to at least 1, so the crash never kills the boss. At 100
                    // HP with a 162 cost, the result is 1 rather than −62.
                    this.method_6033(Math.max(1.0f, this.method_6032() - selfDmg));

                    world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_14833, class_3419.field_15251, 1.7f, 0.55f);
                    MapsParticleUtil.expandingShockwave(world,
                            new class_243(this.method_23317(), this.method_23318() + 1.0, this.method_23321()),
                            class_2398.field_11229, class_2398.field_11205, 6.0, 4);
                    CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(),
                            "\u2605 HARPOON SNAGGED PILLAR \u2014 BOSS CRASHED & STUNNED! \u2605", class_124.field_1060);
                } else {
                    // --- NO PILLAR: GRAPPLE PULL ---
                    class_243 pull = this.method_19538().method_1020(player.method_19538()).method_1029().method_1021(1.65);
                    player.method_5762(pull.field_1352, 0.45, pull.field_1350);
                    player.field_6037 = true;
                    // The base 36 is scaled by the inherited multiplier, and the damage source is
                    // attributed to the boss.
                    float slamDmg = 36.0f * getAbilityDamageMultiplier();
                    player.method_5643(world.method_48963().method_48812(this), slamDmg);
                    applyThematicSpellDebuff(player, 100);
                    world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_14896, class_3419.field_15251, 1.5f, 0.7f);
                }
            }
            // The UUID is cleared on every resolution, including when there is no valid player, so
            // the next cast reads a fresh target.
            harpoonTargetUuid = null;
        }
    }

    // ---------------------------------------------------------------
    // SP2 — Abyssal Naval Sea-Mine (phylactery ritual)
    // ---------------------------------------------------------------

    @Override
    protected void startSpell2PhylacterySiphon(class_3218 world) {
        method_5942().method_6340();
        // The ritual counter (120) and the attack timer (56) are separate. Only the ritual length
        // is commented as 6 s.
        phylacteryRitualTicks = 120; // 6 s
        setAttackState(3);
        setAttackTicks(56);

        // Clearing first ensures the active set holds only this cast's mines.
        clearActivePhylacteries(world);

        int count = isEnraged() ? 3 : 2;
        class_2338 anchor = this.method_24515();
        // Mine health grows with tier; tier 3 gives 25 + 24 = 49.
        float mineHp = (float)(25 + tier * 8.0);

        // A random start angle is followed by even spacing: two mines sit 180° apart and three sit
        // 120° apart. With a base angle of 0 and two mines, they land 4.5 blocks east and west of
        // the anchor block's centre.
        double baseAngle = field_5974.method_43058() * Math.PI * 2;
        for (int i = 0; i < count; i++) {
            double angle = baseAngle + i * (Math.PI * 2 / count);
            double sx = anchor.method_10263() + 0.5 + Math.cos(angle) * 4.5;
            double sz = anchor.method_10260() + 0.5 + Math.sin(angle) * 4.5;
            // Mines take the anchor block's y with no ground check.
            double sy = anchor.method_10264();

            // If creation returns null, that slot is skipped, so fewer mines than the count can
            // appear.
            class_1613 mine = (class_1613) class_1299.field_6137.method_5883(world);
            if (mine == null) continue;
            mine.method_5808(sx, sy, sz, 0, 0);
            // Initialisation runs before the equipment is set, so the head and hand items below
            // overwrite whatever it gave.
            mine.method_5943(world, world.method_8404(anchor), class_3730.field_16471, null, null);
            mine.method_5977(true);
            mine.method_5803(true);
            mine.method_5971();
            mine.method_5834(true);
            // Head item dresses the skeleton as a "sea-mine"; main hand stays empty
            mine.method_5673(class_1304.field_6169, new class_1799(class_1802.field_20404));
            mine.method_5673(class_1304.field_6173, class_1799.field_8037);
            mine.method_5665(class_2561.method_43470("\uD83D\uDCA3 Abyssal Sea-Mine [DETONATE AGAINST BOSS!] \uD83D\uDCA3")
                    .method_27695(class_124.field_1075, class_124.field_1067));
            mine.method_5880(true);
            // These tags let mines be found by tag. The instance tag is added only when instanceId
            // is set.
            mine.method_5752().add("ancient_maps:boss");
            mine.method_5752().add("ancient_maps:phylactery_crystal");
            if (instanceId != null) mine.method_5752().add("ancient_maps:instance_" + instanceId);

            var hpAttr = mine.method_5996(class_5134.field_23716);
            // Health is set after the base value so the mine starts at mineHp. When the attribute
            // is missing, both steps are skipped.
            if (hpAttr != null) { hpAttr.method_6192(mineHp); mine.method_6033(mineHp); }

            world.method_8649(mine);
            // The UUID is recorded only after the mine is added to the world.
            activePhylacteries.add(mine.method_5667());
        }

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14700, class_3419.field_15251, 1.5f, 0.8f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                "\uD83D\uDCA3 ABYSSAL SEA-MINES DEPLOYED \u2014 DETONATE TO BREACH HULL! \uD83D\uDCA3", class_124.field_1075);
    }

    // ---------------------------------------------------------------
    // SP3 — Benthic Pressure Crush (AoE / cataclysm)
    // ---------------------------------------------------------------

    @Override
    protected void startSpell3OblivionCataclysm(class_3218 world) {
        // Teleport to pillar before anchoring with stop()
        if (daisPos != null) {
            // Yaw is kept and pitch zeroed. When there is no dais, the boss casts where it stands.
            this.method_5808(daisPos.method_10263() + 0.5, daisPos.method_10264(), daisPos.method_10260() + 0.5, this.method_36454(), 0.0f);
        }
        method_5942().method_6340();

        // The ring indicators below take this same 60 as their duration, so they last exactly the
        // windup. The attack timer is 65.
        cataclysmWindupTicks = 60; // 3 s telegraph before detonation
        setAttackState(4);
        setAttackTicks(65);

        // This centre rule must match the one in tickCataclysmSpell, or the drawn vents and the
        // hit test would disagree.
        class_2338 center = (daisPos != null) ? daisPos.method_10074() : this.method_24515();

        // 4 geysers at ±8 blocks from the dais-level pillar
        int[][] geysers = {{-8, 0}, {8, 0}, {0, -8}, {0, 8}};
        for (int[] g : geysers) {
            // Vents sit at block centres 8 blocks out on each axis, 0.2 above the centre block's
            // y.
            class_243 gPos = new class_243(center.method_10263() + g[0] + 0.5, center.method_10264() + 0.2, center.method_10260() + g[1] + 0.5);
            MagicCompat.broadcastFloorIndicatorRing(
                    world, gPos, 3.0f, cataclysmWindupTicks, 0x00FFFF);
        }
        // Boss-centred danger floor ring
        MagicCompat.broadcastFloorIndicatorRing(world,
                new class_243(this.method_23317(), this.method_23318() + 0.1, this.method_23321()), 14.5f,
                cataclysmWindupTicks, TelegraphAttackHelper.COLOR_TIDAL_CYAN);

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14632, class_3419.field_15251, 1.8f, 0.55f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(),
                "\uD83C\uDF0A BENTHIC PRESSURE CRUSH \u2014 STAND ON AIR-GEYSER VENTS! \uD83C\uDF0A", class_124.field_1075);

        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("§b\uD83C\uDF0A Crushing deep-sea pressure fills the Citadel! §aStand on one of the 4 Cyan Air-Geyser Vents (±8, 0 / 0, ±8) for Oxygen Aegis!"), true);
        }
    }

    @Override
    protected void tickCataclysmSpell(class_3218 world) {
        method_5942().method_6340();

        // The centre and offsets are recomputed each tick and must stay identical to those in
        // startSpell3OblivionCataclysm.
        class_2338 center = (daisPos != null) ? daisPos.method_10074() : this.method_24515();
        int[][] geysers = {{-8, 0}, {8, 0}, {0, -8}, {0, 8}};

        // Decorative bubble-geyser particles (every 4 ticks, at safe intensity)
        if (cataclysmWindupTicks % 4 == 0) {
            for (int[] g : geysers) {
                double gx = center.method_10263() + g[0] + 0.5;
                double gy = center.method_10264() + 1.0;
                double gz = center.method_10260() + g[1] + 0.5;
                world.method_14199(class_2398.field_11238, gx, gy, gz, 10, 0.6, 1.4, 0.6, 0.12);
                world.method_14199(class_2398.field_11202, gx, gy + 0.5, gz, 8, 0.6, 0.5, 0.6, 0.08);
            }
        }

        // Detonation happens on the 60th tick call.
        cataclysmWindupTicks--;
        if (cataclysmWindupTicks <= 0) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15203, class_3419.field_15251, 1.6f, 0.75f);
            MapsParticleUtil.expandingShockwave(world,
                    new class_243(this.method_23317(), this.method_23318() + 1.0, this.method_23321()),
                    class_2398.field_11229, class_2398.field_11202, 15.0, 6);

            // Damage is computed once per detonation and applied to each player who is off a vent.
            float crushDmg = 58.0f * getAbilityDamageMultiplier();
            for (class_3222 p : getArenaPlayers(world)) {
                // Is the player close enough to any geyser (r ≈ 3.0)?
                boolean onGeyser = false;
                for (int[] g : geysers) {
                    double gx = center.method_10263() + g[0] + 0.5;
                    double gz = center.method_10260() + g[1] + 0.5;
                    // Only horizontal distance counts, so height is ignored. The 3.2 limit allows
                    // 0.2 beyond the drawn radius of 3.0: offsets (2, 2.5) give exactly 3.2 and
                    // count, while (3, 2) give about 3.6 and do not.
                    double dist = Math.hypot(p.method_23317() - gx, p.method_23321() - gz);
                    if (dist <= 3.2) { onGeyser = true; break; }
                }

                if (onGeyser) {
                    // Sheltered by the geyser bubble
                    p.method_6092(new class_1293(class_1294.field_5923, 200, 0));
                    p.method_6092(new class_1293(class_1294.field_5900, 160, 0));
                    p.method_6092(new class_1293(class_1294.field_5904, 160, 1));
                    CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 2.2, p.method_23321(),
                            "\u2726 OXYGEN GEYSER AEGIS! \u2726", class_124.field_1075);
                } else {
                    // Crushed by pressure
                    p.method_5643(world.method_48963().method_48824(), crushDmg);
                    applyThematicSpellDebuff(p, 120);
                }
            }
        }
    }

    // ---------------------------------------------------------------
    // Minion waves
    // ---------------------------------------------------------------

    @Override
    protected void spawnPhase1AddWave(class_3218 world) {
        // Waves centre on daisPos itself, not on the SP3 centre derived from it. Phase 1 places
        // four minions diagonally at ±3.
        class_2338 center = (daisPos != null) ? daisPos : this.method_24515();
        int[][] offsets = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] off : offsets) {
            class_1551 drowned = (class_1551) class_1299.field_6123.method_5883(world);
            if (drowned == null) continue;
            drowned.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(), center.method_10260() + off[1] + 0.5, 0, 0);
            // The spawn reason passed here differs from the one used for SP2's mines.
            drowned.method_5943(world, world.method_8404(center), class_3730.field_16463, null, null);
            drowned.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8090));
            drowned.method_5971();
            drowned.method_5752().add("ancient_maps:dungeon_mob");
            if (instanceId != null) drowned.method_5752().add("ancient_maps:instance_" + instanceId);
            // Scaling is applied before the minion is added to the world, so it spawns already
            // scaled.
            CoreCompat.applyMinionScaling(this, drowned);
            world.method_8649(drowned);
            // Tracking by UUID lets the base class refer to minions later without holding the
            // entities.
            trackedMinions.add(drowned.method_5667());
        }
    }

    @Override
    protected void spawnPhase2AddWave(class_3218 world) {
        class_2338 center = (daisPos != null) ? daisPos : this.method_24515();
        // Phase 2 uses a cross at ±4 instead of diagonals and also fills the main hand; otherwise
        // setup matches phase 1.
        int[][] offsets = {{-4, 0}, {4, 0}, {0, -4}, {0, 4}};
        for (int[] off : offsets) {
            class_1551 drowned = (class_1551) class_1299.field_6123.method_5883(world);
            if (drowned == null) continue;
            drowned.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(), center.method_10260() + off[1] + 0.5, 0, 0);
            drowned.method_5943(world, world.method_8404(center), class_3730.field_16463, null, null);
            drowned.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8547));
            drowned.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8090));
            drowned.method_5971();
            drowned.method_5752().add("ancient_maps:dungeon_mob");
            if (instanceId != null) drowned.method_5752().add("ancient_maps:instance_" + instanceId);
            CoreCompat.applyMinionScaling(this, drowned);
            world.method_8649(drowned);
            trackedMinions.add(drowned.method_5667());
        }
    }
}
