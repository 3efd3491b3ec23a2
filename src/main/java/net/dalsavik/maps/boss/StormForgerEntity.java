/*
 * Runs a lightning-themed boss whose three spells each have a start method and, for spells 1 and
 * 3, a tick method that counts a windup down and then resolves damage. Each start method halts the
 * boss through the same navigation call, sets an attack state and attack-tick count, then
 * announces the spell with sounds, floor rings, popups and player messages. Spell 1 keeps one flag
 * across its ticks, and that flag chooses at release between hurting the boss or hurting every
 * arena player. Spell 2 spawns a single tagged workpiece mob, and both add waves spawn the same
 * four scaled minions around the dais.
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
import net.minecraft.class_5419;

/**
 * Storm Forger boss: a lightning-themed smith.
 *
 * Spells:
 * - Spell 1: Fulmination Lightning-Rod Arc
 * - Spell 2: Unfinished Anvil Storm-Blade
 * - Spell 3: Triple Anvil Jump-Shockwaves
 */
public class StormForgerEntity extends BaseMapBossEntity {
    /**
     * Set by spell 1's tick whenever a player is near any rod point, and cleared only when spell 1
     * starts, so one touch at any moment of the windup decides the outcome.
     */
    private boolean lightningGroundedInRod = false;

    public StormForgerEntity(class_1299<? extends StormForgerEntity> entityType, class_1937 world) { super(entityType, world); }
    /**
     * Convenience constructor that binds the registered storm-forger type.
     */
    public StormForgerEntity(class_1937 world) { this(ModEntities.STORM_FORGER, world); }

    public static class_5132.class_5133 createBossAttributes() {
        // Extends the parent's attribute builder and overrides six base values; the first, 1750,
        // is the figure the spell 1 self-damage percentage is later taken from.
        return class_1588.method_26918().method_26868(class_5134.field_23716, 1750.0D)
                .method_26868(class_5134.field_23721, 30.0D).method_26868(class_5134.field_23724, 24.0D)
                .method_26868(class_5134.field_23718, 1.0D).method_26868(class_5134.field_23719, 0.27D)
                .method_26868(class_5134.field_23717, 48.0D);
    }

    @Override protected String getSpell1Name() { return "Fulmination Lightning-Rod Arc"; }
    @Override protected String getSpell2Name() { return "Unfinished Anvil Storm-Blade"; }
    @Override protected String getSpell3Name() { return "Triple Anvil Jump-Shockwaves"; }
    @Override protected int getSpellElementColor() { return 0x44CCFF; }

    @Override
    protected class_2394 getPrimarySpellParticle() {
        return class_2398.field_29644;
    }
    @Override
    protected class_2394 getSecondarySpellParticle() {
        return class_2398.field_11240;
    }

    @Override
    protected void applyThematicSpellDebuff(class_1309 victim, int durationTicks) {
        // Both effects use amplifier argument 1; the second lasts half as long by integer
        // division, so 100 gives 50 ticks and 60 gives 30.
        victim.method_6092(new class_1293(class_1294.field_5911, durationTicks, 1));
        victim.method_6092(new class_1293(class_1294.field_5909, durationTicks / 2, 1));
    }

    // ============================================================================
    // SPELL 1: Fulmination Lightning-Rod Arc
    // ============================================================================

    @Override
    protected void startSpell1Guillotine(class_3218 world) {
        this.method_5942().method_6340();
        // Enraged shortens the windup from 40 to 32 ticks, and the attack ticks below add a
        // 14-tick tail, giving 54 or 46.
        this.guillotineWindupTicks = isEnraged() ? 32 : 40;
        this.lightningGroundedInRod = false;
        this.setAttackState(2);
        this.setAttackTicks(guillotineWindupTicks + 14);

        // The rod centre here and in the tick method is the same position derived from daisPos,
        // while spell 2 and the add waves use daisPos unchanged.
        class_2338 center = this.daisPos != null ? this.daisPos.method_10074() : this.method_24515();
        
        // Arena contains 6 Copper Lightning-Rods placed at precise relative offsets
        int[][] rods = {
            {-9, 0}, {9, 0}, {-6, -6}, {6, -6}, {-6, 6}, {6, 6}
        };

        // Highlight rod locations with glowing indicator rings
        for (int[] r : rods) {
            class_243 rodPos = new class_243(
                    center.method_10263() + r[0] + 0.5, center.method_10264() + 0.2, center.method_10260() + r[1] + 0.5
            );
            // Each ring lasts exactly as long as the windup, so it disappears when the arc
            // resolves.
            MagicCompat.broadcastFloorIndicatorRing(world, rodPos, 2.4f, guillotineWindupTicks, 0x00FFAA);
        }

        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14896, class_3419.field_15251, 1.6f, 0.8f);
        CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.5, method_23321(),
            "⚡ FULMINATION ARC — STAND BY COPPER LIGHTNING-RODS! ⚡",
            class_124.field_1075);

        for (class_3222 p : getArenaPlayers(world)) {
            // The offsets quoted in this message must stay in step with the rods array here and in
            // the tick method.
            p.method_7353(class_2561.method_43470("§b⚡ " + this.method_5477().getString() + " charges a 100,000-Volt Arc! §aStand next to one of the 6 Copper Lightning-Rods (±9,0 / ±6,±6) to short-circuit his armor!"), true);
        }
    }

    @Override
    protected void tickGuillotineSpell(class_3218 world) {
        this.method_5942().method_6340();
        class_2338 center = this.daisPos != null ? this.daisPos.method_10074() : this.method_24515();
        // Must list the same offsets as the array in the start method, or the rings shown and the
        // zones checked stop matching.
        int[][] rods = {
            {-9, 0}, {9, 0}, {-6, -6}, {6, -6}, {-6, 6}, {6, 6}
        };

        // Check if any player is standing within the radius of any rod during the windup
        for (class_3222 p : getArenaPlayers(world)) {
            for (int[] r : rods) {
                double rx = center.method_10263() + r[0] + 0.5;
                double rz = center.method_10260() + r[1] + 0.5;
                // Only horizontal distance counts, so height is ignored; a player 1.5 east and 2
                // south of a rod is 2.5 away and grounds it, which is slightly wider than the 2.4
                // ring drawn.
                if (Math.hypot(p.method_23317() - rx, p.method_23321() - rz) <= 2.7) {
                    this.lightningGroundedInRod = true;
                    break;
                }
            }
        }

        // The check above runs before the decrement, so with a 40-tick windup players are tested
        // on all 40 calls, including the one that releases.
        guillotineWindupTicks--;
        if (guillotineWindupTicks <= 0) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14865, class_3419.field_15251, 1.8f, 0.9f);

            if (lightningGroundedInRod) {
                // SUCCESSFUL GROUNDING! Boss is stunned for 4.5 seconds, takes damage, and launches blast!
                this.stunTicks = 90;
                // Stun and exposed time are both 90 ticks, the 4.5 seconds named below.
                this.setExposedTicks(90);

                // Deal 10% max HP Bonus Damage to Boss
                float selfDmg = this.method_6063() * 0.10f;
                // Clamping to 1 means grounding can never kill the boss; with a 1750 maximum it
                // removes 175 health.
                this.method_6033(Math.max(1.0f, this.method_6032() - selfDmg));

                MapsParticleUtil.expandingShockwave(world, new class_243(method_23317(), method_23318() + 1.0, method_23321()), class_2398.field_29644, class_2398.field_11205, 7.5, 5);
                CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.6, method_23321(),
                    "★ LIGHTNING GROUNDED VIA COPPER ROD — BOSS SHORT-CIRCUITED! ★",
                    class_124.field_1060);
            } else {
                // IMPACT ALL PLAYERS ACROSS THE ENTIRE ARENA!
                float boltDmg = 42.0f * getAbilityDamageMultiplier();
                // The bolt is 42 times the ability multiplier, so a multiplier of 1.5 deals 63,
                // and it strikes every arena player wherever they stand, with 100 ticks of the
                // debuff.
                for (class_3222 p : getArenaPlayers(world)) {
                    p.method_5643(world.method_48963().method_48809(), boltDmg);
                    applyThematicSpellDebuff(p, 100);
                }
            }
        }
    }

    @Override
    protected void startSpell2PhylacterySiphon(class_3218 world) {
        this.method_5942().method_6340();
        this.phylacteryRitualTicks = 120;
        this.setAttackState(3);
        this.setAttackTicks(56);

        // Earlier workpieces are cleared first, so only the one spawned here counts as active.
        clearActivePhylacteries(world);
        class_2338 anchor = daisPos != null ? daisPos : this.method_24515();
        // Health grows with tier, so tier 0 gives 35 and tier 3 gives 71.
        float bladeHp = (float) (35.0 + this.tier * 12.0);
        
        class_1613 workpiece = (class_1613) class_1299.field_6137.method_5883(world);
        // If the entity cannot be created, the spell still plays its sound and popup but spawns
        // nothing.
        if (workpiece != null) {
            // Placed half a block into the anchor's x and 1.5 blocks toward negative z, with zero
            // rotation.
            workpiece.method_5808(anchor.method_10263() + 0.5, anchor.method_10264(), anchor.method_10260() - 1.5, 0, 0);
            workpiece.method_5943(world, world.method_8404(anchor), class_3730.field_16471, null, null);
            workpiece.method_5977(true);
            workpiece.method_5803(true);
            workpiece.method_5971();
            workpiece.method_5834(true);
            workpiece.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8782));
            workpiece.method_5673(class_1304.field_6173, new class_1799(class_1802.field_22022));
            workpiece.method_5665(class_2561.method_43470("⚒ Unfinished Storm-Blade [SHATTER ON ANVIL!] ⚒").method_27695(new class_124[]{class_124.field_1065, class_124.field_1067}));
            workpiece.method_5880(true);
            // These tags mark the workpiece as a boss-side phylactery, and the instance tag is
            // added only when an instance id exists.
            workpiece.method_5752().add("ancient_maps:boss");
            workpiece.method_5752().add("ancient_maps:phylactery_crystal");
            if (instanceId != null) workpiece.method_5752().add("ancient_maps:instance_" + instanceId);

            class_1324 hpAttr = workpiece.method_5996(class_5134.field_23716);
            if (hpAttr != null) {
                // The attribute base is raised before health is set, so the new health is not
                // capped at the old maximum.
                hpAttr.method_6192(bladeHp);
                workpiece.method_6033(bladeHp);
            }
            world.method_8649(workpiece);
            // Recorded only after it is added to the world, so the tracked list holds only spawned
            // workpieces.
            activePhylacteries.add(workpiece.method_5667());
        }

        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14559, class_3419.field_15251, 1.8f, 0.7f);
        CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.5, method_23321(),
            "⚒ FORGING STORM-BLADE ON ANVIL — SHATTER WORKPIECE! ⚒",
            class_124.field_1065);
    }

    @Override
    protected void startSpell3OblivionCataclysm(class_3218 world) {
        if (this.daisPos != null) {
            // Snaps to the dais block centre, keeping yaw and zeroing pitch, so the rings are
            // centred on the dais; without a dais the boss stays where it is.
            this.method_5808(daisPos.method_10263() + 0.5, daisPos.method_10264(), daisPos.method_10260() + 0.5, this.method_36454(), 0);
        }
        this.method_5942().method_6340();
        // The 54-tick countdown holds three pulses, and the ring below uses the same 54 and the
        // spell's element colour.
        this.cataclysmWindupTicks = 54; // 3 Strikes of Anvil
        this.setAttackState(4);
        this.setAttackTicks(60);

        // Broadcast the triple anvil shockwave rings
        MagicCompat.broadcastFloorIndicatorRing(world, new class_243(method_23317(), method_23318() + 0.1, method_23321()), 14.0f, 54, 0x44CCFF);
        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14785, class_3419.field_15251, 1.8f, 0.6f);
        CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.6, method_23321(),
            "⚒ TRIPLE ANVIL SHOCKWAVE — JUMP OVER ALL 3 RINGS! ⚒",
            class_124.field_1075);

        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("§b⚒ " + this.method_5477().getString() + " hammers the Runic Anvil 3 times! §aJUMP into the air as each Thunder Shockwave Ring pulses!"), true);
        }
    }

    @Override
    protected void tickCataclysmSpell(class_3218 world) {
        this.method_5942().method_6340();
        
        // At precise intervals, trigger Anvil Strike Shockwave Damage
        if (cataclysmWindupTicks == 36 || cataclysmWindupTicks == 18 || cataclysmWindupTicks == 1) {
            // The counter is checked before it drops, so starting from 54 the pulses fire on the
            // 19th, 37th and 54th calls, 18 and then 17 ticks apart.
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14833, class_3419.field_15251, 1.7f, 0.75f);
            MapsParticleUtil.expandingShockwave(world, new class_243(method_23317(), method_23318() + 0.25, method_23321()), class_2398.field_29644, class_2398.field_11240, 14.0, 5);
            
            // Each pulse deals 22 times the ability multiplier, with 60 ticks of the debuff to
            // anyone it hits.
            float pulseDmg = 22.0f * getAbilityDamageMultiplier();
            for (class_3222 p : getArenaPlayers(world)) {
                // Player must be jumping or on high ground to avoid shockwave
                boolean jumped = !p.method_24828() || p.method_23318() > this.method_23318() + 0.65;
                // A player dodges when airborne or standing more than 0.65 above the boss's feet,
                // so one on a full block beside the boss avoids it while still grounded.
                if (jumped) {
                    CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 2.2, p.method_23321(),
                        "✦ JUMPED ANVIL PULSE! ✦",
                        class_124.field_1060);
                } else {
                    p.method_5643(world.method_48963().method_48809(), pulseDmg);
                    applyThematicSpellDebuff(p, 60);
                }
            }
        }
        // Decrements on every call, whether or not a pulse fired.
        cataclysmWindupTicks--;
    }

    // ============================================================================
    // PHASE WAVE SPAWN OVERRIDES
    // ============================================================================

    @Override
    protected void spawnPhase1AddWave(class_3218 world) {
        // Minions spawn around daisPos itself, or around the boss's block position when no dais is
        // set.
        class_2338 center = daisPos != null ? daisPos : this.method_24515();
        // Four diagonal points three blocks out on each axis.
        int[][] offsets = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] off : offsets) {
            class_5419 brute = (class_5419) class_1299.field_25751.method_5883(world);
            if (brute != null) {
                brute.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(), center.method_10260() + off[1] + 0.5, 0, 0);
                brute.method_5943(world, world.method_8404(center), class_3730.field_16463, null, null);
                brute.method_30240(true);
                brute.method_5971();
                brute.method_5752().add("ancient_maps:dungeon_mob");
                if (instanceId != null) brute.method_5752().add("ancient_maps:instance_" + instanceId);
                // Scaling is applied before the minion enters the world, so it spawns with its
                // scaled stats.
                CoreCompat.applyMinionScaling(this, brute);
                world.method_8649(brute);
                // Each minion's id is recorded so the wave can be tracked after spawning.
                trackedMinions.add(brute.method_5667());
            }
        }
    }

    @Override
    protected void spawnPhase2AddWave(class_3218 world) {
        // Phase 2 repeats the phase 1 wave, so each call adds another four minions.
        spawnPhase1AddWave(world);
    }
}
