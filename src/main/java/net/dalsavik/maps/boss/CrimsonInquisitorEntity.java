/*
 * Defines a map boss with three telegraphed abilities and a vindicator add wave. Each ability has
 * a start method and, for two of them, a per-tick method that counts down a windup field kept by
 * BaseMapBossEntity. The riposte ability sets two stance flags that the damage override reads, so
 * a player's hit is either countered or turns into a parry. The belfry ability lifts the boss
 * above the dais and ends early when any arena player stands inside a bell ring. The ability ends
 * in a full arena-wide shriek if nobody reaches a ring in time.
 */
package net.dalsavik.maps.boss;

import net.dalsavik.maps.compat.CoreCompat;
import net.dalsavik.maps.compat.MagicCompat;
import net.dalsavik.maps.registry.ModEntities;
import net.dalsavik.maps.util.MapsParticleUtil;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_1613;
import net.minecraft.class_1632;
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

public class CrimsonInquisitorEntity extends BaseMapBossEntity {

    /**
     * True from the start of spell 1 until the windup counter reaches 24; while set, any player
     * hit is answered with a counter instead of landing.
     */
    private boolean inRedRiposteGuard = false;
    /**
     * Set only when the windup reaches 24, and cleared when the flurry fires or a parry lands;
     * while set, a player hit stuns the boss.
     */
    private boolean inGoldParryWindow = false;
    /**
     * Reset at each spell 3 start, so a toll from an earlier cast cannot end a new one early.
     */
    private boolean belfryBellTolled = false;

    public CrimsonInquisitorEntity(class_1299<? extends CrimsonInquisitorEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public CrimsonInquisitorEntity(class_1937 world) {
        this(ModEntities.CRIMSON_INQUISITOR, world);
    }

    public static class_5132.class_5133 createBossAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1450.0) // 1450 Base HP
                .method_26868(class_5134.field_23721, 29.0)
                .method_26868(class_5134.field_23724, 18.0)
                .method_26868(class_5134.field_23718, 0.85)
                .method_26868(class_5134.field_23719, 0.33)
                .method_26868(class_5134.field_23717, 48.0);
    }

    @Override protected String getSpell1Name() { return "Crimson Fencing Riposte Stance"; }
    @Override protected String getSpell2Name() { return "Sanguine Blood-Tithe Chalice"; }
    @Override protected String getSpell3Name() { return "Ultrasonic Belfry Echolocation"; }

    @Override protected int getSpellElementColor() { return 0xDD1133; } // Vibrant Crimson

    @Override protected class_2394 getPrimarySpellParticle() { return class_2398.field_22248; }
    @Override protected class_2394 getSecondarySpellParticle() { return class_2398.field_11209; }

    @Override
    protected void applyThematicSpellDebuff(class_1309 victim, int durationTicks) {
        // Amplifier 1 gives the second level of the effect; the length comes from the caller, for
        // example 80 ticks after the flurry and 120 after the shriek.
        victim.method_6092(new class_1293(class_1294.field_5920, durationTicks, 1));
    }

    // ── Ability 1: Crimson Fencing Riposte Stance ──
    @Override
    protected void startSpell1Guillotine(class_3218 world) {
        this.method_5942().method_6340();
        // With the check at 24 in the tick method, ticks that see 50 down to 25 are red guard (26
        // ticks, about 1.3 s at 20 ticks per second), ticks that see 24 to 1 are gold, and the
        // flurry fires on the tick that brings the counter to 0.
        this.guillotineWindupTicks = 50;
        // Both flags are set here explicitly so that a parry window left over from an earlier cast
        // cannot carry into the new stance.
        this.inRedRiposteGuard = true;
        this.inGoldParryWindow = false;
        this.setAttackState(2);
        this.setAttackTicks(55);

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15150, class_3419.field_15251, 1.6f, 1.25f);

        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                "⚔ RED RIPOSTE GUARD — HOLD ATTACKS, WAIT FOR GOLD FLASH! ⚔", class_124.field_1061);

        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("§c⚔ " + this.method_5477().getString() + " raises her §4RED RIPOSTE GUARD§c (DO NOT HIT!) — wait 1.3s for the §eGOLD PARRY FLASH§c then strike to disarm her!"), true);
        }
    }

    @Override
    protected void tickGuillotineSpell(class_3218 world) {
        this.method_5942().method_6340();

        // This equality check runs before the decrement, so the switch happens exactly once per
        // cast, on the tick that still reads 24.
        if (this.guillotineWindupTicks == 24) {
            // Switches to the Gold Parry Window partway through the windup
            this.inRedRiposteGuard = false;
            this.inGoldParryWindow = true;

            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_17265, class_3419.field_15251, 1.6f, 1.5f);
            CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(),
                    "★ GOLD PARRY WINDOW — STRIKE BOSS NOW TO DISARM! ★", class_124.field_1065);
        }

        // A ring is drawn on every fourth counter value, so there are about 13 rings over the 50
        // ticks; its particle is red while the guard flag is set and changes once the gold window
        // opens.
        if (this.guillotineWindupTicks % 4 == 0) {
            class_2394 ringParticle = this.inRedRiposteGuard ? class_2398.field_11209 : class_2398.field_29642;
            MapsParticleUtil.sphere(world, new class_243(this.method_23317(), this.method_23318() + 1.5, this.method_23321()), ringParticle, 1.9, 14);
        }

        this.guillotineWindupTicks--;
        // Both flags are cleared before the damage is dealt, so hits landing after the flurry go
        // through the normal damage path.
        if (this.guillotineWindupTicks <= 0) {
            this.inRedRiposteGuard = false;
            this.inGoldParryWindow = false;

            float flurryDmg = 34.0f * this.getAbilityDamageMultiplier();
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.6f, 1.3f);

            for (class_3222 p : getArenaPlayers(world)) {
                // Only players whose method_5858 value against the boss is at most 25.0 take the
                // flurry; the others in the arena are spared.
                if (p.method_5858(this) <= 25.0) {
                    p.method_5643(world.method_48963().method_48812(this), flurryDmg);
                    applyThematicSpellDebuff(p, 80);
                }
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The override only acts on the server, only while the guillotine windup is still
        // counting, and only when the damage source resolves to a player; all other damage goes
        // straight to the superclass.
        if (!this.method_37908().method_8608() && guillotineWindupTicks > 0 && source.method_5529() instanceof class_3222 attacker) {
            class_3218 world = (class_3218) this.method_37908();
            if (this.inRedRiposteGuard) {
                // RED RIPOSTE: Counters with reflected damage, restoring a chunk of boss HP!
                float counterDmg = 32.0f * this.getAbilityDamageMultiplier();
                attacker.method_5643(world.method_48963().method_48818(this), counterDmg);
                // Heals 2.5% of max health on every countered hit; at the 1450 base max health
                // that is 36.25 per hit, so repeated early hits keep healing her.
                this.method_6025(this.method_6063() * 0.025f); // 2.5% HP bonus recover

                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15016, class_3419.field_15251, 1.6f, 1.2f);
                CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                        "🩸 RIPOSTE TRIGGERED — WAIT FOR GOLD FLASH! 🩸", class_124.field_1061);
                // Returning without calling super means the player's hit deals no damage to the
                // boss.
                return false; // Hit is negated, only the counter damage applies
            } else if (this.inGoldParryWindow) {
                // GOLD PARRY: Cancels sword thrust, stuns the boss for 4.5 seconds (90 ticks)!
                this.guillotineWindupTicks = 0;
                this.inGoldParryWindow = false;
                this.stunTicks = 90;
                this.setExposedTicks(90);

                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15239, class_3419.field_15251, 1.7f, 0.9f);
                CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(),
                        "★ PARRIED & DISARMED — STUNNED (4.5s)! ★", class_124.field_1060);
            }
        }
        return super.method_5643(source, amount);
    }

    // ── Ability 2: Sanguine Blood-Tithe Chalice ──
    @Override
    protected void startSpell2PhylacterySiphon(class_3218 world) {
        this.method_5942().method_6340();
        this.phylacteryRitualTicks = 120;
        this.setAttackState(3);
        this.setAttackTicks(56);

        clearActivePhylacteries(world);

        // One chalice is spawned normally and two when enraged; the ring is centred on the dais,
        // or on the boss's own block position if no dais is set.
        int count = isEnraged() ? 2 : 1;
        class_2338 anchor = daisPos != null ? daisPos : this.method_24515();

        // Spawn Blood Chalices on opposite sides around the dais
        float orbHp = (float)(30.0 + (this.tier * 10.0));
        double baseAngle = this.field_5974.method_43058() * Math.PI * 2.0;

        for (int i = 0; i < count; i++) {
            // Adding i·π puts the second chalice exactly opposite the first, both 5.5 blocks out
            // from the block centre of the anchor.
            double angle = baseAngle + (i * Math.PI);
            class_1613 chalice = (class_1613) class_1299.field_6137.method_5883(world);
            if (chalice != null) {
                chalice.method_5808(
                        anchor.method_10263() + 0.5 + Math.cos(angle) * 5.5,
                        anchor.method_10264(),
                        anchor.method_10260() + 0.5 + Math.sin(angle) * 5.5,
                        0, 0
                );
                chalice.method_5943(world, world.method_8404(anchor), class_3730.field_16471, null, null);
                chalice.method_5977(true);
                chalice.method_5803(true);
                chalice.method_5971();
                chalice.method_5834(true);
                chalice.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8793));
                chalice.method_5673(class_1304.field_6173, class_1799.field_8037);

                chalice.method_5665(class_2561.method_43470("🩸 Blood-Tithe Chalice [SHATTER!] 🩸").method_27695(new class_124[]{class_124.field_1061, class_124.field_1067}));
                // The custom name shown above each chalice tells players to shatter it.
                chalice.method_5880(true);

                // The boss and phylactery_crystal tags, plus the per-instance tag when instanceId
                // is set, let code elsewhere pick these chalices out; the instance tag is skipped
                // when there is no instance.
                chalice.method_5752().add("ancient_maps:boss");
                chalice.method_5752().add("ancient_maps:phylactery_crystal");
                if (instanceId != null) chalice.method_5752().add("ancient_maps:instance_" + instanceId);

                // Assign exact HP
                class_1324 hpAttr = chalice.method_5996(class_5134.field_23716);
                if (hpAttr != null) {
                    hpAttr.method_6192(orbHp);
                    chalice.method_6033(orbHp);
                }

                world.method_8649(chalice);
                // The id is recorded so that clearActivePhylacteries, which runs at the top of the
                // next cast, can find this chalice.
                activePhylacteries.add(chalice.method_5667());
            }
        }

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14588, class_3419.field_15251, 1.5f, 0.7f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                "🩸 BLOOD-TITHE CHALICE — SHATTER TO DENY LIFE-DRAIN! 🩸", class_124.field_1061);
    }

    // ── Ability 3: Ultrasonic Belfry Echolocation ──
    @Override
    protected void startSpell3OblivionCataclysm(class_3218 world) {
        if (daisPos != null) {
            // Lifts the boss 2.5 blocks above the dais for the windup; it is put back at dais
            // height when the spell resolves either way.
            this.method_5808(daisPos.method_10263() + 0.5, daisPos.method_10264() + 2.5, daisPos.method_10260() + 0.5, this.method_36454(), 0);
        }

        this.method_5942().method_6340();
        this.cataclysmWindupTicks = 60;
        this.belfryBellTolled = false;
        this.setAttackState(4);
        this.setAttackTicks(65);

        // The bell positions are offsets from this centre, seven blocks north and south, and the
        // tick method uses the same table to test distances.
        class_2338 center = daisPos != null ? daisPos.method_10074() : this.method_24515();

        // Trigger visual rings over the two belfry bells (North bell: 0, -7; South bell: 0, 7)
        int[][] bells = {{0, -7}, {0, 7}};
        for (int[] b : bells) {
            class_243 bellPos = new class_243(center.method_10263() + b[0] + 0.5, center.method_10264() + 0.2, center.method_10260() + b[1] + 0.5);
            // The drawn ring radius is 2.8, and the tick method accepts players up to 2.9 from the
            // bell centre, so standing on the ring's edge still counts.
            MagicCompat.broadcastFloorIndicatorRing(world, bellPos, 2.8f, 60, 0xFFDD00); // Gold bell target
            CoreCompat.sendTextPopup(world, bellPos.field_1352, bellPos.field_1351 + 2.8, bellPos.field_1350, "🔔 GRAND BELFRY BELL [TOUCH RING TO TOLL BELL & STUN BOSS!] 🔔", class_124.field_1065);
        }

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15238, class_3419.field_15251, 1.8f, 0.65f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(),
                "🦇 ULTRASONIC RAFTERS SHRIEK — TOLL THE GRAND BELFRY BELL! 🦇", class_124.field_1061);

        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("§c🦇 " + this.method_5477().getString() + " ascends to the rafters! §6Run to the North or South Grand Belfry Bell (0, ±7) to ground and stun her!"), true);
        }
    }

    @Override
    protected void tickCataclysmSpell(class_3218 world) {
        this.method_5942().method_6340();
        // Velocity is zeroed on every tick so the boss stays hovering at the lifted position for
        // the whole windup.
        this.method_18800(0, 0, 0);

        class_2338 center = daisPos != null ? daisPos.method_10074() : this.method_24515();
        // Check if any player is standing inside a belfry bell ring to toll it
        int[][] bells = {{0, -7}, {0, 7}};
        for (class_3222 p : getArenaPlayers(world)) {
            for (int[] b : bells) {
                double bx = center.method_10263() + b[0] + 0.5;
                double bz = center.method_10260() + b[1] + 0.5;
                // The test uses horizontal distance only, so height is ignored; for example, a
                // player 2.5 blocks north of the north bell's centre is at distance 2.5, which is
                // within 2.9, so the bell tolls.
                if (Math.hypot(p.method_23317() - bx, p.method_23321() - bz) <= 2.9) {
                    this.belfryBellTolled = true;
                    // This break leaves only the bell loop; the player loop keeps running, but the
                    // flag can only stay true.
                    break;
                }
            }
        }

        // The toll check runs before the decrement, so a player who reaches a ring on the last
        // windup tick still prevents the shriek.
        if (this.belfryBellTolled) {
            // BELFRY BELL DING! Instantly stuns, gives massive 4.5s stun (90 ticks) + damage!
            this.cataclysmWindupTicks = 0;
            if (daisPos != null) {
                this.method_5808(daisPos.method_10263() + 0.5, daisPos.method_10264(), daisPos.method_10260() + 0.5, this.method_36454(), 0);
            }
            this.stunTicks = 90;
            this.setExposedTicks(90);
            // Takes 10% of max health, for example 145 at the 1450 base; health is clamped to at
            // least 1, so the bell can never kill her.
            float bellDmg = (float)(this.method_6063() * 0.10f); // 10% max HP spike damage!
            this.method_6033(Math.max(1.0f, this.method_6032() - bellDmg));

            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_19167, class_3419.field_15248, 2.0f, 0.8f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_17265, class_3419.field_15248, 2.0f, 0.7f);

            class_2394 shockParticle = class_2398.field_38908;
            MapsParticleUtil.expandingShockwave(world, new class_243(this.method_23317(), this.method_23318() + 1.0, this.method_23321()), shockParticle, class_2398.field_11205, 10.0, 4);
            CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(), "🔔 BELFRY BELL TOLLED — SONIC STUN (4.5s)! 🔔", class_124.field_1060);
            // Returning here skips the decrement, and the windup is already 0.
            return;
        }

        this.cataclysmWindupTicks--;
        // This branch is reached only if no player was inside a ring on any tick of the windup;
        // every arena player then takes the shriek regardless of distance.
        if (this.cataclysmWindupTicks <= 0) {
            // No one touched the bell; shrill sonic shockwave hits every arena player
            if (daisPos != null) {
                this.method_5808(daisPos.method_10263() + 0.5, daisPos.method_10264(), daisPos.method_10260() + 0.5, this.method_36454(), 0);
            }
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_38830, class_3419.field_15251, 1.7f, 1.2f);

            float shriekDmg = 56.0f * this.getAbilityDamageMultiplier();
            for (class_3222 p : getArenaPlayers(world)) {
                p.method_5643(world.method_48963().method_48821(this), shriekDmg);
                applyThematicSpellDebuff(p, 120);
            }
        }
    }

    @Override
    protected void spawnPhase1AddWave(class_3218 world) {
        // Places four vindicators at the diagonal corners three blocks from the dais, or from the
        // boss when no dais is set; a null result from creation is skipped.
        class_2338 center = daisPos != null ? daisPos : this.method_24515();
        int[][] offsets = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] off : offsets) {
            class_1632 vindicator = (class_1632) class_1299.field_6117.method_5883(world);
            if (vindicator != null) {
                vindicator.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(), center.method_10260() + off[1] + 0.5, 0, 0);
                vindicator.method_5943(world, world.method_8404(center), class_3730.field_16463, null, null);
                vindicator.method_5971();
                vindicator.method_5752().add("ancient_maps:dungeon_mob");
                if (instanceId != null) vindicator.method_5752().add("ancient_maps:instance_" + instanceId);
                // Scaling is applied before the spawn, and the id is then added to trackedMinions
                // so the base class can follow the wave.
                CoreCompat.applyMinionScaling(this, vindicator);
                world.method_8649(vindicator);
                trackedMinions.add(vindicator.method_5667());
            }
        }
    }

    @Override
    protected void spawnPhase2AddWave(class_3218 world) {
        // Phase 2 spawns the same four-vindicator wave again.
        spawnPhase1AddWave(world);
    }
}
