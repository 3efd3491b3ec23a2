/*
 * Runs a boss fight built from three timed spells and two add waves, plugged into the hooks that
 * BaseMapBossEntity overrides. Each spell has a start method and a tick method. The start method
 * arms a countdown, sets the attack state and places markers. The tick method counts down, then
 * settles the outcome: beaten counterplay stuns and exposes the boss, while a missed one hurts
 * players or rewards the boss. Spell 1 keeps its state in this class's two fields. Spell 2 keeps
 * its eggs in the inherited activePhylacteries list, and its hatchlings and both add waves feed
 * trackedMinions.
 */
package net.dalsavik.maps.boss;

import net.dalsavik.maps.compat.CoreCompat;
import net.dalsavik.maps.compat.MagicCompat;
import net.dalsavik.maps.registry.ModEntities;
import net.dalsavik.maps.util.MapsParticleUtil;

/**
 * Each start method must run before its tick method. startSpell1Guillotine fills burrowTargetPos
 * and the drop zones that tickGuillotineSpell reads, and startSpell2PhylacterySiphon fills the egg
 * list that tickPhylacterySpell prunes. Every start and tick method calls
 * method_5942().method_6340() on each call.
 */
public class MagmaWurmMatriarchEntity extends BaseMapBossEntity {

    /**
     * Breach point for spell 1. The start method sets it to the target's position, or to the
     * boss's own position when there is no target. It drifts toward the target during the windup
     * and gives the coordinates the boss is moved to on breach.
     */
    private net.minecraft.class_243 burrowTargetPos = null;
    /**
     * Holds the two zone centres of the current spell-1 cast. It is cleared at each start so a
     * recast keeps no old zones, and again after the breach so nothing is drawn or hit-tested
     * between casts.
     */
    private final java.util.List<net.minecraft.class_243> stalactiteDropZones = new java.util.ArrayList<>();

    public MagmaWurmMatriarchEntity(net.minecraft.class_1299<? extends MagmaWurmMatriarchEntity> entityType, net.minecraft.class_1937 world) {
        super(entityType, world);
    }

    public MagmaWurmMatriarchEntity(net.minecraft.class_1937 world) {
        // Uses the registered MAGMA_WURM_MATRIARCH type, so callers need only the world.
        this(ModEntities.MAGMA_WURM_MATRIARCH, world);
    }

    public static net.minecraft.class_5132.class_5133 createBossAttributes() {
        // Starts from the defaults of class_1588.method_26918 and overrides six entries.
        // field_23716 is the same attribute the egg code resizes to eggHp, and here it is set to
        // 1500.
        return net.minecraft.class_1588.method_26918()
                .method_26868(net.minecraft.class_5134.field_23716, 1500.0)
                .method_26868(net.minecraft.class_5134.field_23721, 28.0)
                .method_26868(net.minecraft.class_5134.field_23724, 20.0)
                .method_26868(net.minecraft.class_5134.field_23718, 1.0)
                .method_26868(net.minecraft.class_5134.field_23719, 0.3)
                .method_26868(net.minecraft.class_5134.field_23717, 48.0);
    }

    /**
     * Fixed labels for the three spell slots, in the same order as the start/tick pairs below.
     */
    @Override protected String getSpell1Name() { return "Subterranean Tremor-Burrow"; }
    @Override protected String getSpell2Name() { return "Molten Wurm-Egg Clutch"; }
    @Override protected String getSpell3Name() { return "Rising Caldera Magma-Tide"; }
    /**
     * The same colour as the wide tide ring drawn when spell 3 starts.
     */
    @Override protected int getSpellElementColor() { return 0xFF2200; }
    @Override protected net.minecraft.class_2394 getPrimarySpellParticle() { return net.minecraft.class_2398.field_11239; }
    @Override protected net.minecraft.class_2394 getSecondarySpellParticle() { return net.minecraft.class_2398.field_11240; }

    @Override
    protected void applyThematicSpellDebuff(net.minecraft.class_1309 victim, int durationTicks) {
        // Turns a tick count into whole seconds with a floor of 4. For example, 60 ticks gives 3,
        // raised to 4, and 200 ticks gives 10.
        victim.method_5639(Math.max(4, durationTicks / 20));
    }

    // ── Spell 1: Subterranean Tremor-Burrow Guillotine ──────────────────────────

    @Override
    protected void startSpell1Guillotine(net.minecraft.class_3218 world) {
        this.method_5942().method_6340();
        // Enrage shortens the windup from 40 to 32 ticks. Attack ticks are set 14 longer than the
        // windup, so 54 or 46.
        this.guillotineWindupTicks = this.isEnraged() ? 32 : 40;
        this.setAttackState(2);
        this.setAttackTicks(this.guillotineWindupTicks + 14);

        net.minecraft.class_1309 target = this.method_5968();
        // Always non-null after this line, so the tick method has a starting point to blend from.
        this.burrowTargetPos = target != null ? target.method_19538() : this.method_19538();

        // Mark two stalactite drop zones on opposite sides of the dais
        this.stalactiteDropZones.clear();
        // Zones centre on the dais when it is set, otherwise on the boss's current block.
        net.minecraft.class_2338 center = daisPos != null ? daisPos : this.method_24515();
        double baseAngle = this.field_5974.method_43058() * Math.PI * 2;

        for (int i = 0; i < 2; i++) {
            // Adding π puts the second zone straight across. With baseAngle 0 and centre block
            // (0,64,0), the zones land at (7.0, 63, 0.5) and (-6.0, 63, 0.5): 6.5 from the block
            // centre and one below its y.
            double angle = baseAngle + i * Math.PI;
            net.minecraft.class_243 zone = new net.minecraft.class_243(
                    center.method_10263() + 0.5 + Math.cos(angle) * 6.5,
                    center.method_10264() - 1.0,
                    center.method_10260() + 0.5 + Math.sin(angle) * 6.5
            );
            this.stalactiteDropZones.add(zone);
            // The ring is radius 2.8 and lasts the whole windup. The breach test later accepts up
            // to 3.3, which is 0.5 wider than the ring shows.
            MagicCompat.broadcastFloorIndicatorRing(world, zone.method_1031(0, 0.15, 0), 2.8f, this.guillotineWindupTicks, 0xFFAA00);
            CoreCompat.sendTextPopup(world, zone.field_1352, zone.field_1351 + 1.8, zone.field_1350, "▼ STALACTITE DROP ZONE [BAIT BURROW HERE!] ▼", net.minecraft.class_124.field_1065);
        }

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), net.minecraft.class_3417.field_21891, net.minecraft.class_3419.field_15251, 1.6f, 0.55f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(), "⚠ SUBTERRANEAN BURROW — LURE UNDER FALLING STALACTITE! ⚠", net.minecraft.class_124.field_1065);
        for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
            p.method_7353(net.minecraft.class_2561.method_43470("§6⚠ " + this.method_5477().getString() + " burrows underground! §eStand inside a Golden Stalactite Drop Zone to crush her carapace when she breaches!"), true);
        }
    }

    @Override
    protected void tickGuillotineSpell(net.minecraft.class_3218 world) {
        this.method_5942().method_6340();
        net.minecraft.class_1309 target = this.method_5968();

        // Update burrow target position to track current target
        if (target != null && guillotineWindupTicks > 10) {
            burrowTargetPos = burrowTargetPos.method_35590(target.method_19538(), 0.22);
        }

        // Continuous magma gravel and stalactite warning particle wake
        if (guillotineWindupTicks % 3 == 0 && burrowTargetPos != null) {
            world.method_14199(net.minecraft.class_2398.field_11239, burrowTargetPos.field_1352, burrowTargetPos.field_1351 + 0.2, burrowTargetPos.field_1350, 8, 1.1, 0.1, 1.1, 0.04);
            world.method_14199(net.minecraft.class_2398.field_11237, burrowTargetPos.field_1352, burrowTargetPos.field_1351 + 0.1, burrowTargetPos.field_1350, 10, 1.2, 0.1, 1.2, 0.02);

            // Glowing stalactite ceiling warnings
            for (net.minecraft.class_243 z : stalactiteDropZones) {
                // Draws a column 5 above each zone centre.
                world.method_14199(net.minecraft.class_2398.field_11223, z.field_1352, z.field_1351 + 5.0, z.field_1350, 6, 0.8, 1.5, 0.8, 0);
            }
        }

        // The breach resolves on the tick the counter reaches 0 or below.
        guillotineWindupTicks--;
        if (guillotineWindupTicks <= 0) {
            // Burrow breach!
            if (burrowTargetPos != null) {
                // Keeps the current yaw and passes 0 for the last angle argument.
                this.method_5808(burrowTargetPos.field_1352, burrowTargetPos.field_1351, burrowTargetPos.field_1350, this.method_36454(), 0.0f);
            }
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15251, 1.7f, 0.65f);
            MapsParticleUtil.expandingShockwave(world, new net.minecraft.class_243(this.method_23317(), this.method_23318() + 0.5, this.method_23321()), net.minecraft.class_2398.field_11239, net.minecraft.class_2398.field_11240, 5.5, 5);

            // Check whether the matriarch breached inside a stalactite drop zone
            boolean hitByStalactite = false;
            // Measures horizontal distance only, so y is ignored. One zone in range is enough,
            // hence the break.
            for (net.minecraft.class_243 z : stalactiteDropZones) {
                if (Math.hypot(this.method_23317() - z.field_1352, this.method_23321() - z.field_1350) <= 3.3) {
                    hitByStalactite = true;
                    break;
                }
            }

            if (hitByStalactite) {
                // Successful stalactite crush! Heavy stun!
                this.stunTicks = 90;
                this.setExposedTicks(90);
                // Shred 10% max HP shell
                float crushDmg = this.method_6063() * 0.10f;
                // Takes 10% of method_6063, floored at 1 so the crush cannot finish the boss. With
                // 1500 and 100 remaining, max(1, 100 − 150) gives 1.
                this.method_6033(Math.max(1.0f, this.method_6032() - crushDmg));
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15251, 1.6f, 0.55f);
                CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(), "★ STALACTITE IMPALED CARAPACE — STUNNED (4.5s)! ★", net.minecraft.class_124.field_1060);
                for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
                    p.method_7353(net.minecraft.class_2561.method_43470("§a★ Counterplay Success! A falling Basalt Stalactite shattered the Wurm's magma shell!"), true);
                }
            } else {
                // Breached on empty floor! Launch all nearby players into the sky!
                float breachDmg = 40.0f * getAbilityDamageMultiplier();
                for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
                    // Only players whose method_5858 to the boss is at most 18 are hit; the others
                    // are untouched.
                    if (p.method_5858(this) <= 18.0) {
                        p.method_5643(world.method_48963().method_48812(this), breachDmg);
                        p.method_5639(6);
                        // Same velocity-then-field_6037 pairing as the vent launch in spell 3.
                        p.method_5762(0.0, 0.85, 0.0);
                        p.field_6037 = true;
                    }
                }
            }
            // Runs after either outcome.
            stalactiteDropZones.clear();
        }
    }

    // ── Spell 2: Molten Wurm-Egg Clutch (Phylactery Engine) ─────────────────────

    @Override
    protected void startSpell2PhylacterySiphon(net.minecraft.class_3218 world) {
        this.method_5942().method_6340();
        // The ritual lasts 120 ticks, separate from the 56 attack ticks.
        this.phylacteryRitualTicks = 120;
        this.setAttackState(3);
        this.setAttackTicks(56);
        // Removes any earlier eggs, so the list holds only this clutch.
        clearActivePhylacteries(world);

        // Lays 3 eggs when enraged, otherwise 2.
        int count = this.isEnraged() ? 3 : 2;
        net.minecraft.class_2338 anchor = daisPos != null ? daisPos : this.method_24515();
        // Tier 0 gives 28 and tier 3 gives 58.
        float eggHp = (float)(28.0 + tier * 10.0); // Weak eggs — bursting them stuns the matriarch!

        double baseAngle = this.field_5974.method_43058() * Math.PI * 2;
        for (int i = 0; i < count; i++) {
            // Spaces eggs evenly at radius 5: 3 eggs sit 120° apart and 2 sit opposite, all at the
            // anchor's y.
            double angle = baseAngle + i * (Math.PI * 2 / count);
            double sx = anchor.method_10263() + 0.5 + Math.cos(angle) * 5.0;
            double sz = anchor.method_10260() + 0.5 + Math.sin(angle) * 5.0;
            double sy = anchor.method_10264();

            net.minecraft.class_1613 egg = net.minecraft.class_1299.field_6137.method_5883(world);
            // A null egg is skipped. If none spawn, the list is empty and the first tick counts as
            // a crushed clutch.
            if (egg != null) {
                egg.method_5808(sx, sy, sz, 0.0f, 0.0f);
                egg.method_5943(world, world.method_8404(anchor), net.minecraft.class_3730.field_16471, null, null);
                egg.method_5977(true);
                egg.method_5803(true);
                egg.method_5971();
                egg.method_5834(true);
                egg.method_5673(net.minecraft.class_1304.field_6169, new net.minecraft.class_1799(net.minecraft.class_1802.field_8354));
                egg.method_5673(net.minecraft.class_1304.field_6173, net.minecraft.class_1799.field_8037);
                egg.method_5665(net.minecraft.class_2561.method_43470("🔥 Molten Wurm-Egg [CRUSH BEFORE HATCH!] 🔥").method_27695(new net.minecraft.class_124[] { net.minecraft.class_124.field_1065, net.minecraft.class_124.field_1067 }));
                egg.method_5880(true);
                // These tags mark the egg as a boss phylactery and, when instanceId is set, bind
                // it to this instance.
                egg.method_5752().add("ancient_maps:boss");
                egg.method_5752().add("ancient_maps:phylactery_crystal");
                if (this.instanceId != null) egg.method_5752().add("ancient_maps:instance_" + this.instanceId);

                net.minecraft.class_1324 hpAttr = egg.method_5996(net.minecraft.class_5134.field_23716);
                // Sets both the attribute base and the current value to eggHp, so each egg starts
                // full at the reduced value. If the attribute is missing, both steps are skipped.
                if (hpAttr != null) {
                    hpAttr.method_6192(eggHp);
                    egg.method_6033(eggHp);
                }
                world.method_8649(egg);
                // Stores the UUID, not the entity, so the tick method looks each egg up in the
                // world again.
                activePhylacteries.add(egg.method_5667());
            }
        }

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), net.minecraft.class_3417.field_14949, net.minecraft.class_3419.field_15251, 1.6f, 0.6f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(), "🔥 MOLTEN EGG CLUTCH LAID — DESTROY BEFORE HATCH! 🔥", net.minecraft.class_124.field_1065);
    }

    @Override
    protected void tickPhylacterySpell(net.minecraft.class_3218 world) {
        this.method_5942().method_6340();

        // Drops UUIDs that no longer resolve, whose method_5805 is false, or whose method_31481 is
        // true.
        activePhylacteries.removeIf(uuid -> {
            net.minecraft.class_1297 e = world.method_14190(uuid);
            return e == null || !e.method_5805() || e.method_31481();
        });

        // An empty list means success. Zeroing the ritual and returning skips both the countdown
        // and the hatch.
        if (activePhylacteries.isEmpty()) {
            // Clutch was crushed before hatching! Matriarch goes into a shuddering flinch!
            this.phylacteryRitualTicks = 0;
            // Stun and exposed both last 75 ticks.
            this.stunTicks = 75;
            this.setExposedTicks(75);
            CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(), "⚡ EGG CLUTCH CRUSHED — MATERNAL ANGUISH STUN! ⚡", net.minecraft.class_124.field_1060);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), net.minecraft.class_3417.field_14580, net.minecraft.class_3419.field_15251, 1.5f, 0.6f);
            return;
        }

        // Counts down only while at least one egg survives.
        this.phylacteryRitualTicks--;
        if (this.phylacteryRitualTicks <= 0) {
            // All eggs hatched!
            for (java.util.UUID uuid : new java.util.ArrayList<>(activePhylacteries)) {
                net.minecraft.class_1297 egg = world.method_14190(uuid);
                if (egg != null) {
                    // Hatch a brood of magma cubes
                    net.minecraft.class_1589 hatchling = net.minecraft.class_1299.field_6102.method_5883(world);
                    if (hatchling != null) {
                        hatchling.method_7161(2, true);
                        hatchling.method_5808(egg.method_23317(), egg.method_23318(), egg.method_23321(), 0.0f, 0.0f);
                        CoreCompat.applyMinionScaling(this, hatchling);
                        world.method_8649(hatchling);
                        trackedMinions.add(hatchling.method_5667());
                    }
                    egg.method_31472();
                }
            }
            activePhylacteries.clear();
            // Rewards the boss with 6% of method_6063 through method_6025: 90 when that value is
            // 1500.
            this.method_6025(this.method_6063() * 0.06f);
            CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(), "☠ BROOD HATCHED! ☠", net.minecraft.class_124.field_1061);
        }
    }

    // ── Spell 3: Rising Caldera Magma-Tide Cataclysm ────────────────────────────

    @Override
    protected void startSpell3OblivionCataclysm(net.minecraft.class_3218 world) {
        // Moves to the dais block centre when a dais is set; otherwise the boss stays where it is.
        if (daisPos != null) {
            this.method_5808(daisPos.method_10263() + 0.5, daisPos.method_10264(), daisPos.method_10260() + 0.5, this.method_36454(), 0.0f);
        }
        this.method_5942().method_6340();
        // The 60-tick windup matches the 60-tick rings below. Attack ticks are 65.
        this.cataclysmWindupTicks = 60;
        this.setAttackState(4);
        this.setAttackTicks(65);

        // Vent and safety heights use daisPos.method_10074(). The tick method repeats this same
        // expression, so the two must change together.
        net.minecraft.class_2338 center = daisPos != null ? daisPos.method_10074() : this.method_24515();
        // Places the four vents at the ±7 corners. The tick method repeats this list and must
        // match it.
        int[][] vents = { {-7, -7}, {7, -7}, {-7, 7}, {7, 7} };
        for (int[] v : vents) {
            net.minecraft.class_243 ventPos = new net.minecraft.class_243(center.method_10263() + v[0] + 0.5, center.method_10264() + 1.2, center.method_10260() + v[1] + 0.5);
            MagicCompat.broadcastFloorIndicatorRing(world, ventPos, 2.5f, 60, 0x00FFAA);
        }
        // A radius-15 ring under the boss, in the spell colour.
        MagicCompat.broadcastFloorIndicatorRing(world, new net.minecraft.class_243(this.method_23317(), this.method_23318() - 0.8, this.method_23321()), 15.0f, 60, 0xFF2200);
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), net.minecraft.class_3417.field_15010, net.minecraft.class_3419.field_15251, 1.8f, 0.55f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(), "☠ RISING CALDERA TIDE — CLIMB OBSIDIAN VENT PLINTHS! ☠", net.minecraft.class_124.field_1061);
        for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
            p.method_7353(net.minecraft.class_2561.method_43470("§c☠ The Caldera floor is flooding with magma! §aStep onto the 4 Obsidian Steam-Vent Plinths (±7, ±7) to launch above the lava!"), true);
        }
    }

    @Override
    protected void tickCataclysmSpell(net.minecraft.class_3218 world) {
        this.method_5942().method_6340();
        net.minecraft.class_2338 center = daisPos != null ? daisPos.method_10074() : this.method_24515();
        int[][] vents = { {-7, -7}, {7, -7}, {-7, 7}, {7, 7} };

        // Pulses on every fourth tick, about 15 pulses over the 60-tick windup.
        if (cataclysmWindupTicks % 4 == 0) {
            for (int[] v : vents) {
                double vx = center.method_10263() + v[0] + 0.5;
                double vy = center.method_10264() + 1.5;
                double vz = center.method_10260() + v[1] + 0.5;

                world.method_14199(net.minecraft.class_2398.field_11204, vx, vy, vz, 6, 0.4, 1.2, 0.4, 0.08);

                for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
                    // Launches players within 2.4 horizontally of a vent whose y is below vy +
                    // 2.5, which is centre y + 4.0. Horizontal velocity is kept and vertical
                    // velocity is set to 1.05. Two effects are added, lasting 100 and 160 ticks at
                    // level 0.
                    if (Math.hypot(p.method_23317() - vx, p.method_23321() - vz) <= 2.4 && p.method_23318() < vy + 2.5) {
                        p.method_18800(p.method_18798().field_1352, 1.05, p.method_18798().field_1350);
                        p.field_6037 = true;
                        p.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5906, 100, 0));
                        p.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5918, 160, 0));
                        world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), net.minecraft.class_3417.field_14550, net.minecraft.class_3419.field_15248, 1.2f, 1.3f);
                    }
                }
            }
        }

        cataclysmWindupTicks--;
        // Resolves once, when the countdown reaches 0 or below.
        if (cataclysmWindupTicks <= 0) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15251, 1.7f, 0.6f);
            MapsParticleUtil.expandingShockwave(world, new net.minecraft.class_243(this.method_23317(), center.method_10264() + 0.5, this.method_23321()), net.minecraft.class_2398.field_11239, net.minecraft.class_2398.field_11240, 15.0, 6);

            float tideDmg = 56.0f * getAbilityDamageMultiplier();
            for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
                // A player is safe at y ≥ centre y + 1.4. With a centre y of 63 that means 64.4 or
                // higher, just under the 64.5 vent particle height.
                if (p.method_23318() >= center.method_10264() + 1.4) {
                    CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 2.0, p.method_23321(), "✦ ABOVE MAGMA TIDE (SAFE)! ✦", net.minecraft.class_124.field_1060);
                } else {
                    // Anyone lower takes 56 × getAbilityDamageMultiplier and is set on fire for 8.
                    p.method_5643(world.method_48963().method_48817(), tideDmg);
                    p.method_5639(8);
                }
            }
        }
    }

    // ── Dynamic Evolutionary Minion Waves ──────────────────────────────────────

    @Override
    protected void spawnPhase1AddWave(net.minecraft.class_3218 world) {
        // Spawns four size-2 cubes at the diagonal ±3 offsets around the dais block centre. They
        // are tagged dungeon_mob, scaled through CoreCompat and tracked by UUID.
        net.minecraft.class_2338 center = daisPos != null ? daisPos : this.method_24515();
        int[][] offsets = { {-3, -3}, {3, -3}, {-3, 3}, {3, 3} };
        for (int[] off : offsets) {
            net.minecraft.class_1589 cube = net.minecraft.class_1299.field_6102.method_5883(world);
            if (cube != null) {
                cube.method_7161(2, true);
                cube.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(), center.method_10260() + off[1] + 0.5, 0, 0);
                cube.method_5943(world, world.method_8404(center), net.minecraft.class_3730.field_16463, null, null);
                cube.method_5971();
                cube.method_5752().add("ancient_maps:dungeon_mob");
                if (this.instanceId != null) cube.method_5752().add("ancient_maps:instance_" + this.instanceId);
                CoreCompat.applyMinionScaling(this, cube);
                world.method_8649(cube);
                trackedMinions.add(cube.method_5667());
            }
        }
    }

    @Override
    protected void spawnPhase2AddWave(net.minecraft.class_3218 world) {
        net.minecraft.class_2338 center = daisPos != null ? daisPos : this.method_24515();
        // Spawns four at the cardinal ±4 offsets, one block above the dais y, tagged, scaled and
        // tracked the same way as phase 1.
        int[][] offsets = { {-4, 0}, {4, 0}, {0, -4}, {0, 4} };
        for (int[] off : offsets) {
            net.minecraft.class_1545 blaze = net.minecraft.class_1299.field_6099.method_5883(world);
            if (blaze != null) {
                blaze.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264() + 1.0, center.method_10260() + off[1] + 0.5, 0, 0);
                blaze.method_5943(world, world.method_8404(center), net.minecraft.class_3730.field_16463, null, null);
                blaze.method_5971();
                blaze.method_5752().add("ancient_maps:dungeon_mob");
                if (this.instanceId != null) blaze.method_5752().add("ancient_maps:instance_" + this.instanceId);
                CoreCompat.applyMinionScaling(this, blaze);
                world.method_8649(blaze);
                trackedMinions.add(blaze.method_5667());
            }
        }
    }
}
