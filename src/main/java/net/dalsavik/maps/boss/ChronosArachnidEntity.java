/*
 * Drives the foundry boss's three timed spells and its add waves by filling in hooks of
 * BaseMapBossEntity. Each start method stops movement, sets a windup counter, attack state and
 * attack ticks, and shows popups, rings and chat hints. The matching tick method counts that
 * windup down and resolves the spell when it reaches zero. Spell 1 sets conveyorReversed and spell
 * 3 sets laserIsLowAltitude in the start step, and the tick step reads them, so a start call must
 * come before its ticks. Spell 2 resolves outside this class: it only spawns rod entities and
 * records their ids in activePhylacteries.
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
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * ChronosArachnidEntity — foundry boss.
 * Inherits BaseMapBossEntity and implements all spell logic via the hooks.
 *
 * Interactive arena mechanics:
 *   • Spell 1 — Conveyor Spider-Bomb Barrage: two copper clutch switches can
 *     reverse the conveyor so the bombs travel toward the boss (+stun, chip damage).
 *   • Spell 2 — Boiler Aether-Coolant Rods: phylactery crystals are summoned
 *     skeleton entities whose HP scales with tier; breaking them overheats the boss.
 *   • Spell 3 — Dual-Altitude Tesla Laser: fires either a low beam
 *     (must jump) or a high beam (must sneak/crouch).
 */
public class ChronosArachnidEntity extends BaseMapBossEntity {

    // ── Interactive spell state ───────────────────────────────────────────────

    private boolean conveyorReversed  = false;
    /**
     * Set at random on every spell 3 start. tickCataclysmSpell reads it for the beam height and
     * for which dodge counts, jumping for true and sneaking for false, so the initial true only
     * applies if a tick runs before any start.
     */
    private boolean laserIsLowAltitude = true;

    // ── Constructors ─────────────────────────────────────────────────────────

    public ChronosArachnidEntity(class_1299<? extends ChronosArachnidEntity> entityType, class_1937 world) {
        // All boss state comes from the base class; this class adds only the two spell flags
        // above.
        super(entityType, world);
    }

    /**
     * Convenience form that uses the registered CHRONOS_ARACHNID type.
     */
    public ChronosArachnidEntity(class_1937 world) {
        this(ModEntities.CHRONOS_ARACHNID, world);
    }

    // ── Attributes ───────────────────────────────────────────────────────────

    public static class_5132.class_5133 createBossAttributes() {
        // Starts from the base hostile attribute builder and overrides six attributes. field_23716
        // is the same attribute that spell 2 uses to set its rods' HP, so the boss gets 1550 of
        // it.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1550.0)
                .method_26868(class_5134.field_23721, 27.0)
                .method_26868(class_5134.field_23724, 22.0)
                .method_26868(class_5134.field_23718, 0.95)
                .method_26868(class_5134.field_23719, 0.29)
                .method_26868(class_5134.field_23717, 48.0);
    }

    // ── Spell names & theme ───────────────────────────────────────────────────

    @Override protected String getSpell1Name() { return "Conveyor Spider-Bomb Barrage"; }
    @Override protected String getSpell2Name() { return "Boiler Aether-Coolant Rod"; }
    @Override protected String getSpell3Name() { return "Dual-Altitude Tesla Laser Sweep"; }

    @Override protected int getSpellElementColor() { return 0xFFAA22; /* factory amber */ }
    @Override protected class_2394 getPrimarySpellParticle()   { return class_2398.field_29644; }
    @Override protected class_2394 getSecondarySpellParticle() { return class_2398.field_11251; }

    /**
     * Shared by spell 1, which passes 80 ticks, and spell 3, which passes 100. The first effect
     * uses amplifier 1 and the second amplifier 0.
     */
    @Override protected void applyThematicSpellDebuff(class_1309 victim, int durationTicks) {
        victim.method_6092(new class_1293(class_1294.field_5909, durationTicks, 1));
        victim.method_6092(new class_1293(class_1294.field_5901, durationTicks, 0));
    }

    // ── Spell 1 — Conveyor Spider-Bomb Barrage ───────────────────────────────

    @Override
    protected void startSpell1Guillotine(class_3218 world) {
        this.method_5942().method_6340();
        // The enraged windup is shorter. Attack ticks run 14 past the windup, so 42 gives 56 and
        // 34 gives 48.
        guillotineWindupTicks = isEnraged() ? 34 : 42;
        conveyorReversed      = false;
        setAttackState(2);
        setAttackTicks(guillotineWindupTicks + 14);

        // The switch positions are offsets from this point. tickCataclysm is not involved, but
        // tickGuillotineSpell works this point out again the same way, so the two must stay
        // identical or the rings will not line up with the trigger spots.
        class_2338 center = daisPos != null ? daisPos.method_10074() : this.method_24515();

        // Mark the two copper clutch switches with floor rings and popups
        int[][] switches = {{-6, -6}, {6, 6}};
        // The offsets (-6,-6) and (6,6) are repeated in the tick method and in the chat text
        // below, so all three must change together.
        for (int[] sw : switches) {
            class_243 swPos = new class_243(
                center.method_10263() + sw[0] + 0.5,
                center.method_10264() + 0.2,
                center.method_10260() + sw[1] + 0.5);
            // The ring has a radius of 2.5 and lasts as long as the windup. The tick method
            // triggers within 2.6, so stepping just inside the ring counts.
            MagicCompat.broadcastFloorIndicatorRing(world, swPos, 2.5f, guillotineWindupTicks, 0x00FF88);
            CoreCompat.sendTextPopup(world,
                swPos.field_1352, swPos.field_1351 + 2.2, swPos.field_1350,
                "⚙ CLUTCH SWITCH [STEP HERE TO REVERSE CONVEYOR!] ⚙",
                class_124.field_1060);
        }

        world.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_15134, class_3419.field_15251, 1.6f, 0.8f);
        CoreCompat.sendTextPopup(world,
                this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                "⚙ CONVEYOR SPIDER-BOMBS — HIT CLUTCH SWITCH TO REVERSE! ⚙",
                class_124.field_1065);

        // The chat line names the offsets literally, so it does not follow the switches table.
        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470(
                "§6⚙ " + this.method_5477().getString() + " activates the Foundry Conveyors! " +
                "§aStep on a Copper Clutch Switch (-6,-6 or 6,6) to reverse the Spider-Bombs into the boss!"), true);
        }
    }

    @Override
    protected void tickGuillotineSpell(class_3218 world) {
        this.method_5942().method_6340();
        // The centre is rebuilt on every tick instead of being stored, so it follows daisPos if
        // that changes during the windup.
        class_2338 center = daisPos != null ? daisPos.method_10074() : this.method_24515();
        int[][] switches = {{-6, -6}, {6, 6}};

        // Check if any player steps on a clutch switch
        if (!conveyorReversed) {
            // The reversal check happens only before this loop. If one player flips the switch,
            // the players after them in the same tick are still pushed, and the switch check then
            // stops for all later ticks.
            for (class_3222 p : getArenaPlayers(world)) {
                // Conveyor push for default direction
                class_243 away = p.method_19538().method_1020(this.method_19538());
                // The push only fires on every fourth counter value. With a windup of 42 it fires
                // at 40, 36 and so on down to 4. Players closer than 1.5 or farther than 14 are
                // left alone.
                if (away.method_37267() > 1.5 && away.method_37267() < 14.0 && guillotineWindupTicks % 4 == 0) {
                    // The direction away from the boss is normalised and scaled to 0.18, with a
                    // small 0.02 lift added.
                    class_243 push = away.method_1029().method_1021(0.18);
                    p.method_5762(push.field_1352, 0.02, push.field_1350);
                    p.field_6037 = true;
                }

                // Check switch proximity
                for (int[] sw : switches) {
                    double sx = center.method_10263() + sw[0] + 0.5;
                    double sz = center.method_10260() + sw[1] + 0.5;
                    // Uses flat distance to the switch centre. For example, a player 2 blocks off
                    // in x and 1 in z is about 2.24 away, which is inside 2.6 and triggers the
                    // switch.
                    if (Math.hypot(p.method_23317() - sx, p.method_23321() - sz) <= 2.6) {
                        conveyorReversed = true;
                        world.method_43128(null, sx, center.method_10264() + 1, sz,
                                class_3417.field_14962, class_3419.field_15248, 1.6f, 1.3f);
                        CoreCompat.sendTextPopup(world, sx, center.method_10264() + 2.6, sz,
                                "★ CONVEYOR REVERSED TOWARD BOSS! ★", class_124.field_1060);
                        // This break only leaves the switch loop. The player loop goes on.
                        break;
                    }
                }
            }
        }

        // The counter goes down after the checks above, so a windup of 42 resolves on the 42nd
        // tick call.
        guillotineWindupTicks--;
        if (guillotineWindupTicks <= 0) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_15152, class_3419.field_15251, 1.6f, 0.85f);

            if (conveyorReversed) {
                // Bombs reversed into the chassis — boss is stunned + takes chip damage
                this.stunTicks = 90;
                setExposedTicks(90);
                // Health is set directly rather than dealt as damage, and it is floored at 1 so
                // this can never kill the boss. For example, with a method_6063 value of 1550 the
                // cut is 155, and a boss on 100 ends at max(1, -55), which is 1.
                float selfDmg = this.method_6063() * 0.10f;
                this.method_6033(Math.max(1f, this.method_6032() - selfDmg));
                MapsParticleUtil.expandingShockwave(world, new class_243(method_23317(), method_23318() + 1.0, method_23321()),
                        class_2398.field_29644, class_2398.field_11236, 6.5, 4);
                CoreCompat.sendTextPopup(world,
                        this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(),
                        "★ SPIDER-BOMBS REVERSED INTO CHASSIS — STUNNED! ★",
                        class_124.field_1060);
            } else {
                // Standard detonation — damage all players
                float bombDmg = 40.0f * getAbilityDamageMultiplier();
                // Without a reversal every arena player takes 40 times the ability multiplier,
                // attributed to the boss, plus the thematic debuff for 80 ticks.
                for (class_3222 p : getArenaPlayers(world)) {
                    p.method_5643(world.method_48963().method_48819(this, this), bombDmg);
                    applyThematicSpellDebuff(p, 80);
                }
            }
        }
    }

    // ── Spell 2 — Boiler Aether-Coolant Rod ──────────────────────────────────

    @Override
    protected void startSpell2PhylacterySiphon(class_3218 world) {
        this.method_5942().method_6340();
        // The ritual lasts 120 ticks, while the attack animation state lasts 56.
        phylacteryRitualTicks = 120;
        setAttackState(3);
        setAttackTicks(56);

        // Clears rods left from earlier casts before new ids are added, so activePhylacteries
        // holds only this cast's rods.
        clearActivePhylacteries(world);

        int count = isEnraged() ? 2 : 1;
        class_2338 anchor = daisPos != null ? daisPos : this.method_24515();

        // Rod HP scale with tier
        float rodHp = (float)(32.0 + tier * 11.0);
        // One random angle places the first rod. A second rod, which only appears when enraged, is
        // put at that angle plus pi, so the two sit on opposite sides, 5 blocks from the anchor's
        // block centre. Rod HP for tier 2 is 32 + 22 = 54.
        double baseAngle = field_5974.method_43058() * Math.PI * 2;

        for (int i = 0; i < count; i++) {
            double angle = baseAngle + i * Math.PI;
            double sx = anchor.method_10263() + 0.5 + Math.cos(angle) * 5.0;
            double sz = anchor.method_10260() + 0.5 + Math.sin(angle) * 5.0;

            class_1613 rod = (class_1613) class_1299.field_6137.method_5883(world);
            // If entity creation fails that rod is skipped, so fewer rods than count may be
            // tracked.
            if (rod == null) continue;

            rod.method_5808(sx, anchor.method_10264(), sz, 0, 0);
            rod.method_5943(world, world.method_8404(anchor),
                    class_3730.field_16471, null, null);

            // Configure as coolant rod
            rod.method_5977(true);
            rod.method_5803(true);
            rod.method_5971();
            rod.method_5834(true);
            rod.method_5673(class_1304.field_6169, new class_1799(class_1802.field_27051));
            rod.method_5673(class_1304.field_6173, class_1799.field_8037);

            rod.method_5665(class_2561.method_43470("⚡ Aether-Coolant Rod [SHATTER TO OVERHEAT BOSS!] ⚡")
                    .method_27695(class_124.field_1065, class_124.field_1067));
            rod.method_5880(true);

            // Tags for targeting / death interception
            rod.method_5752().add("ancient_maps:boss");
            rod.method_5752().add("ancient_maps:phylactery_crystal"); // reusing tag
            // The instance tag is added only when instanceId is set, as with the spiders.
            if (instanceId != null)
                rod.method_5752().add("ancient_maps:instance_" + instanceId);

            // Set HP
            class_1324 hpAttr = rod.method_5996(class_5134.field_23716);
            // Raises the max and then fills health to match. If the attribute is absent the rod
            // keeps its default health.
            if (hpAttr != null) { hpAttr.method_6192(rodHp); rod.method_6033(rodHp); }

            world.method_8649(rod);
            // The UUID is recorded after spawning so the base class can find the rod later.
            activePhylacteries.add(rod.method_5667());
        }

        world.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_19199, class_3419.field_15251, 1.6f, 0.8f);
        CoreCompat.sendTextPopup(world,
                this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                "⚡ COOLANT RODS EXTENDED — SHATTER TO OVERHEAT BOILER! ⚡",
                class_124.field_1065);
    }

    // ── Spell 3 — Dual-Altitude Tesla Laser Sweep ───────────────────────────

    @Override
    protected void startSpell3OblivionCataclysm(class_3218 world) {
        // Snap onto the dais centre, keeping yaw and levelling pitch
        if (daisPos != null) {
            this.method_5808(daisPos.method_10263() + 0.5, daisPos.method_10264(), daisPos.method_10260() + 0.5,
                    this.method_36454(), 0f);
        }
        this.method_5942().method_6340();

        cataclysmWindupTicks  = 50;
        // The beam type is a fresh random boolean on every cast, so players cannot predict it from
        // the last cast.
        laserIsLowAltitude    = field_5974.method_43056();
        setAttackState(4);
        setAttackTicks(55);

        // Visual: laser line ring broadcast
        MagicCompat.broadcastFloorIndicatorRing(world,
                new class_243(method_23317(), method_23318() + (laserIsLowAltitude ? 0.15 : 1.65), method_23321()),
                14.0f, 50, laserIsLowAltitude ? 0xFF8800 : 0x00EEFF);

        world.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_19344, class_3419.field_15251, 1.7f, 1.35f);
        String instruction = laserIsLowAltitude
                ? "⚡ LOW-ALTITUDE TESLA SWEEP — JUMP AT DETONATION! ⚡"
                : "⚡ HIGH-ALTITUDE TESLA SWEEP — SNEAK / CROUCH NOW! ⚡";
        CoreCompat.sendTextPopup(world,
                this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(),
                instruction, class_124.field_1065);

        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470(
                laserIsLowAltitude
                    ? "§6⚡ LOW-ALTITUDE TESLA LASER! §aBe AIRBORNE (JUMP) when the sweep fires!"
                    : "§b⚡ HIGH-ALTITUDE TESLA LASER! §aHOLD SNEAK (CROUCH) to duck under the beam!"), true);
        }
    }

    @Override
    protected void tickCataclysmSpell(class_3218 world) {
        this.method_5942().method_6340();
        // Beam height depends on the chosen altitude
        double beamY = this.method_23318() + (laserIsLowAltitude ? 0.35 : 1.75);

        // Particles are drawn every third tick. The angle makes one full turn as the counter runs
        // from 50 down to 0, so at 25 it points at pi. The radius steps from 2 to 14 by 1.5,
        // giving nine points.
        if (cataclysmWindupTicks % 3 == 0) {
            // Rotating THIN sweep beam particles (proximity warning)
            double angle = (cataclysmWindupTicks / 50.0) * Math.PI * 2;
            for (double r = 2.0; r <= 14.0; r += 1.5) {
                world.method_14199(class_2398.field_29644,
                        this.method_23317() + Math.cos(angle) * r,
                        beamY,
                        this.method_23321() + Math.sin(angle) * r,
                        2, 0.1, 0.05, 0.1, 0.01);
            }
        }

        cataclysmWindupTicks--;
        // As in spell 1, the blast fires on the tick the counter reaches zero, after 50 tick
        // calls.
        if (cataclysmWindupTicks <= 0) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_14896, class_3419.field_15251, 1.6f, 1.25f);
            MapsParticleUtil.expandingShockwave(world, new class_243(method_23317(), beamY, method_23321()),
                    class_2398.field_29644, class_2398.field_11205, 14.5, 6);

            // The hit reaches every arena player, whatever their distance from the boss.
            float laserDmg = 54.0f * getAbilityDamageMultiplier();
            // For the low beam, a player who is off the ground, or more than 0.7 above the boss's
            // Y, counts as having dodged. For the high beam only sneaking counts, so jumping does
            // not help.
            for (class_3222 p : getArenaPlayers(world)) {
                // Dodge check: airborne for the low beam, sneaking for the high beam
                boolean dodged = laserIsLowAltitude
                        ? (!p.method_24828() || p.method_23318() > this.method_23318() + 0.7)  // jumped high enough to miss beam
                        : p.method_5715();  // ducked / crouched under the beam

                if (dodged) {
                    // Dodge reward
                    p.method_6092(new class_1293(class_1294.field_5904, 160, 1));
                    p.method_6092(new class_1293(class_1294.field_5910, 160, 1));
                    CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 2.2, p.method_23321(),
                            laserIsLowAltitude ? "✦ JUMPED OVER LASER (+HASTE)! ✦" : "✦ DUCKED UNDER LASER (+HASTE)! ✦",
                            class_124.field_1060);
                } else {
                    // This damage source takes no entity, unlike spell 1, which names the boss as
                    // the attacker.
                    p.method_5643(world.method_48963().method_48809(), laserDmg);
                    applyThematicSpellDebuff(p, 100);
                }
            }
        }
    }

    // ── Minion wave overrides (foundry dungeon mobs) ──────────────────────────

    @Override
    protected void spawnPhase1AddWave(class_3218 world) {
        // Phase 1: spawn 4 cave spiders around the dais
        class_2338 center = daisPos != null ? daisPos : this.method_24515();
        // Four spiders are placed 3 blocks diagonally from the dais centre.
        int[][] offsets = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] off : offsets) {
            class_1549 spider = (class_1549) class_1299.field_6084.method_5883(world);
            // If creation fails the spider is skipped and not tracked.
            if (spider == null) continue;
            spider.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(),
                    center.method_10260() + off[1] + 0.5, 0, 0);
            spider.method_5943(world, world.method_8404(center),
                    class_3730.field_16463, null, null);
            spider.method_5971();
            spider.method_5752().add("ancient_maps:dungeon_mob");
            if (instanceId != null)
                spider.method_5752().add("ancient_maps:instance_" + instanceId);
            // Scaling is applied before the spider joins the world, so it appears already scaled.
            CoreCompat.applyMinionScaling(this, spider);
            world.method_8649(spider);
            // Tracked by UUID in the base class's trackedMinions.
            trackedMinions.add(spider.method_5667());
        }
    }

    @Override
    protected void spawnPhase2AddWave(class_3218 world) {
        // Phase 2 adds another four spiders on the same spots, on top of any from phase 1 still
        // alive.
        spawnPhase1AddWave(world); // same spider wave
    }
}
