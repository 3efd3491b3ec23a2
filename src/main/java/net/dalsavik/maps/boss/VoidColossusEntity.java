/*
 * A map boss that fills in hooks from its base class for three spells and two add waves, each
 * spell split into a start method that sets counters and markers and, for two of them, a tick
 * method that counts down and resolves. Spell 1 keeps two portal points and an alignment flag in
 * fields: the start method sets them, each tick reads them, and firing clears them. Spell 2 only
 * spawns two tagged pylon mobs and records their UUIDs in activePhylacteries. Spell 3 moves the
 * boss onto the dais, then checks players against four fixed pad centres until a final slam.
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
import net.minecraft.class_1559;
import net.minecraft.class_1560;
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

public class VoidColossusEntity extends BaseMapBossEntity {

    /**
     * Set together with omegaPortalPos in startSpell1Guillotine and cleared together when the beam
     * fires; while either is null, tickGuillotineSpell skips the portal particles and the player
     * check.
     */
    private class_243 alphaPortalPos = null;
    private class_243 omegaPortalPos = null;
    /**
     * Reset to false at each spell 1 start and set true by the first arena player found within 2.8
     * blocks horizontally of the omega point. It stays true for the rest of the cast even if that
     * player walks away, and it picks which branch the beam takes.
     */
    private boolean omegaAlignedToBoss = false;

    public VoidColossusEntity(class_1299<? extends VoidColossusEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Shortcut that supplies the registered VOID_COLOSSUS type to the main constructor.
     */
    public VoidColossusEntity(class_1937 world) {
        this(ModEntities.VOID_COLOSSUS, world);
    }

    /**
     * Starts from the parent attribute builder and overrides six base values, returning the
     * builder rather than a built object.
     */
    public static class_5132.class_5133 createBossAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 1400.0)
            .method_26868(class_5134.field_23721, 30.0)
            .method_26868(class_5134.field_23724, 18.0)
            .method_26868(class_5134.field_23718, 0.95)
            .method_26868(class_5134.field_23719, 0.28)
            .method_26868(class_5134.field_23717, 48.0);
    }

    @Override protected String getSpell1Name() { return "Wormhole Portal Antimatter-Ray"; }
    @Override protected String getSpell2Name() { return "Binary Star Polarity Pylons"; }
    @Override protected String getSpell3Name() { return "Zero-G Gravity Inversion"; }
    /**
     * The same 0x4A148C value is passed directly as the colour of the large ring in
     * startSpell3OblivionCataclysm.
     */
    @Override protected int getSpellElementColor() { return 0x4A148C; }

    @Override protected class_2394 getPrimarySpellParticle() { return class_2398.field_23190; }
    @Override protected class_2394 getSecondarySpellParticle() { return class_2398.field_11214; }

    @Override
    protected void applyThematicSpellDebuff(class_1309 victim, int durationTicks) {
        // The second effect lasts half the given duration (integer division) at amplifier 1: the
        // beam passes 80 for 40 ticks, the slam passes 100 for 50.
        victim.method_6092(new class_1293(class_1294.field_38092, durationTicks, 0));
        victim.method_6092(new class_1293(class_1294.field_5909, durationTicks / 2, 1));
    }

    // --- ABILITY 1: Wormhole Antimatter-Ray ---

    @Override
    protected void startSpell1Guillotine(class_3218 world) {
        method_5942().method_6340();
        // The windup is shorter when enraged; attack ticks run 14 past it, so 48 total when
        // enraged and 56 otherwise.
        guillotineWindupTicks = isEnraged() ? 34 : 42;
        setAttackState(2);
        setAttackTicks(guillotineWindupTicks + 14);
        omegaAlignedToBoss = false;

        // Both portals lie on one line through the boss: alpha 5 blocks along the angle and omega
        // 6.5 blocks the opposite way, 11.5 apart at the boss's height. For example, an angle of 0
        // puts alpha at x+5 and omega at x−6.5 with z unchanged.
        double angle = field_5974.method_43058() * Math.PI * 2.0;
        alphaPortalPos = new class_243(
            method_23317() + Math.cos(angle) * 5.0,
            method_23318(),
            method_23321() + Math.sin(angle) * 5.0
        );
        omegaPortalPos = new class_243(
            method_23317() - Math.cos(angle) * 6.5,
            method_23318(),
            method_23321() - Math.sin(angle) * 6.5
        );

        // Floor indicator rings marking both portals
        MagicCompat.broadcastFloorIndicatorRing(world, alphaPortalPos.method_1031(0.0, 0.15, 0.0), 2.2f, guillotineWindupTicks, 0x9933FF);
        // Both rings are raised 0.15 and last for the windup length. The 2.8 trigger distance in
        // tickGuillotineSpell is wider than the 2.6 passed for this ring.
        MagicCompat.broadcastFloorIndicatorRing(world, omegaPortalPos.method_1031(0.0, 0.15, 0.0), 2.6f, guillotineWindupTicks, 0xFF44CC);

        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14981, class_3419.field_15251, 1.4f, 1.2f);
        CoreCompat.sendTextPopup(world, omegaPortalPos.field_1352, omegaPortalPos.field_1351 + 1.8, omegaPortalPos.field_1350, "🌀 OMEGA WORMHOLE [STEP HERE TO REDIRECT BEAM INTO BOSS!] 🌀", class_124.field_1076);

        // Each arena player gets the same message; the second argument is true.
        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("§d🌀 " + method_5477().getString() + " opens linked Alpha & Omega Wormholes! §aTouch the Magenta Omega Portal Ring to aim the exit beam into the Boss's back!"), true);
        }
    }

    @Override
    protected void tickGuillotineSpell(class_3218 world) {
        method_5942().method_6340();

        if (alphaPortalPos != null && omegaPortalPos != null) {
            // Particle spheres at the wormhole gates
            if (guillotineWindupTicks % 3 == 0) {
                MapsParticleUtil.sphere(world, alphaPortalPos.method_1031(0.0, 1.4, 0.0), class_2398.field_23190, 1.4, 12);
                MapsParticleUtil.sphere(world, omegaPortalPos.method_1031(0.0, 1.4, 0.0), class_2398.field_11216, 1.5, 14);
            }

            // Check if any player enters the Omega portal
            if (!omegaAlignedToBoss) {
                for (class_3222 p : getArenaPlayers(world)) {
                    // Only x and z count, so a player standing above or below the omega point
                    // still triggers it.
                    double d = Math.hypot(p.method_23317() - omegaPortalPos.field_1352, p.method_23321() - omegaPortalPos.field_1350);
                    if (d <= 2.8) {
                        omegaAlignedToBoss = true;
                        world.method_43128(null, omegaPortalPos.field_1352, omegaPortalPos.field_1351, omegaPortalPos.field_1350, class_3417.field_23116, class_3419.field_15248, 1.5f, 1.35f);
                        CoreCompat.sendTextPopup(world, omegaPortalPos.field_1352, omegaPortalPos.field_1351 + 2.2, omegaPortalPos.field_1350, "★ OMEGA PORTAL ALIGNED AT BOSS! ★", class_124.field_1060);
                        break;
                    }
                }
            }
        }

        // The check runs before the decrement, so a windup of 42 gives 42 ticks of portal checks
        // before the beam fires on the tick the counter reaches 0.
        guillotineWindupTicks--;
        if (guillotineWindupTicks <= 0) {
            // FIRE BEAM
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_38830, class_3419.field_15251, 1.6f, 1.15f);

            if (omegaAlignedToBoss && omegaPortalPos != null) {
                // Beam enters portal and exits from Boss's back, stunning Boss!
                class_243 start = omegaPortalPos.method_1031(0.0, 1.4, 0.0);
                class_243 end = method_19538().method_1031(0.0, 1.8, 0.0);
                // Seventeen points, i from 0 to 16 in steps of 1/16, run from the omega point
                // raised 1.4 to the boss raised 1.8, with both ends included.
                for (int i = 0; i <= 16; i++) {
                    class_243 pt = start.method_35590(end, i / 16.0);
                    world.method_14199(class_2398.field_38908, pt.field_1352, pt.field_1351, pt.field_1350, 1, 0, 0, 0, 0);
                }

                // Both stun and exposure are set to 90. Health becomes current health minus a
                // tenth of method_6063(), but never less than 1, so the redirect cannot kill the
                // boss.
                stunTicks = 90;
                setExposedTicks(90);
                float selfDmg = method_6063() * 0.10f;
                method_6033(Math.max(1f, method_6032() - selfDmg));
                CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.6, method_23321(), "★ WORMHOLE BEAM REDIRECTED — BOSS STUNNED! ★", class_124.field_1060);
            } else {
                // NORMAL BEAM
                float beamDmg = 42.0f * getAbilityDamageMultiplier();
                for (class_3222 p : getArenaPlayers(world)) {
                    p.method_5643(world.method_48963().method_48831(), beamDmg);
                    applyThematicSpellDebuff(p, 80);
                }
            }
            // Clearing both points stops the particles and the portal check until the next start
            // sets them again.
            alphaPortalPos = null;
            omegaPortalPos = null;
        }
    }

    // --- ABILITY 2: Binary Polarity Pylons ---

    @Override
    protected void startSpell2PhylacterySiphon(class_3218 world) {
        method_5942().method_6340();
        // The ritual counter is set here but nothing in this class reads it.
        phylacteryRitualTicks = 120;
        setAttackState(3);
        setAttackTicks(56);

        // Earlier pylons are cleared first so that at most the two new ones are tracked.
        clearActivePhylacteries(world);
        class_2338 anchor = daisPos != null ? daisPos : method_24515();

        // Pylon health grows linearly with tier: tier 0 gives 32 and tier 3 gives 65.
        float pylonHp = (float) (32.0 + tier * 11.0);
        String[] labels = new String[]{"☀ Light-Matter Pylon [DESTROY!]", "🌑 Dark-Matter Pylon [DESTROY!]"};

        for (int i = 0; i < 2; i++) {
            // Angles 0 and π put the pylons 6 blocks either side of the anchor's block centre on
            // x, with z staying near the centre; an anchor at x = 100 gives 106.5 and 94.5.
            double ang = i * Math.PI;
            double sx = anchor.method_10263() + 0.5 + Math.cos(ang) * 6.0;
            double sz = anchor.method_10260() + 0.5 + Math.sin(ang) * 6.0;
            double sy = anchor.method_10264();

            class_1613 pylon = class_1299.field_6137.method_5883(world);
            // If creation returns null, that pylon is skipped, so fewer than two may be spawned
            // and tracked.
            if (pylon != null) {
                pylon.method_5808(sx, sy, sz, 0, 0);
                pylon.method_5943(world, world.method_8404(anchor), class_3730.field_16471, null, null);
                pylon.method_5977(true);
                pylon.method_5803(true);
                pylon.method_5971();
                pylon.method_5834(true);
                // One slot gets an item chosen by index and another is set to the empty stack;
                // index 0 and 1 also pick different name colours below.
                pylon.method_5673(class_1304.field_6169, new class_1799(i == 0 ? class_1802.field_8305 : class_1802.field_22421));
                pylon.method_5673(class_1304.field_6173, class_1799.field_8037);
                pylon.method_5665(class_2561.method_43470(labels[i])
                    .method_27695(new class_124[]{i == 0 ? class_124.field_1054 : class_124.field_1064, class_124.field_1067}));
                pylon.method_5880(true);
                // The boss and phylactery_crystal tags are always added; the instance tag only
                // when instanceId is set.
                pylon.method_5752().add("ancient_maps:boss");
                pylon.method_5752().add("ancient_maps:phylactery_crystal");
                if (instanceId != null) pylon.method_5752().add("ancient_maps:instance_" + instanceId);

                class_1324 hpAttr = pylon.method_5996(class_5134.field_23716);
                // If the attribute is missing, the pylon keeps its default health instead of
                // pylonHp.
                if (hpAttr != null) {
                    hpAttr.method_6192(pylonHp);
                    pylon.method_6033(pylonHp);
                }
                world.method_8649(pylon);
                // The UUID is recorded only after the entity is added to the world.
                activePhylacteries.add(pylon.method_5667());
            }
        }
        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14703, class_3419.field_15251, 1.6f, 0.7f);
        CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.5, method_23321(), "☯ BINARY POLARITY PYLONS — DESTROY BEFORE COLLISION! ☯", class_124.field_1076);
    }

    // --- ABILITY 3: Gravity Inversion ---

    @Override
    protected void startSpell3OblivionCataclysm(class_3218 world) {
        if (daisPos != null) {
            // Snap the boss to the dais center so the 4 anchor pads surround it
            method_5808(daisPos.method_10263() + 0.5, daisPos.method_10264(), daisPos.method_10260() + 0.5, method_36454(), 0f);
        }
        method_5942().method_6340();
        cataclysmWindupTicks = 60;
        setAttackState(4);
        setAttackTicks(65);

        // The tick method repeats this same centre expression, so the drawn rings and the checks
        // always use the same pad positions.
        class_2338 center = daisPos != null ? daisPos.method_10074() : method_24515();
        // The four corners are offset ±7 on both axes, each pad centre sitting at the block centre
        // (+0.5).
        int[][] pads = new int[][]{{-7, -7}, {7, -7}, {-7, 7}, {7, 7}};
        for (int[] p : pads) {
            class_243 padPos = new class_243(center.method_10263() + p[0] + 0.5, center.method_10264() + 0.2, center.method_10260() + p[1] + 0.5);
            // Floor markers for gravity anchors
            MagicCompat.broadcastFloorIndicatorRing(world, padPos, 2.8f, 60, 0x00FF88);
        }

        // A 14.5-radius ring around the boss, in the spell colour, lasts the same 60 ticks as the
        // windup.
        MagicCompat.broadcastFloorIndicatorRing(world, new class_243(method_23317(), method_23318() + 0.1, method_23321()), 14.5f, 60, 0x4A148C);

        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_23118, class_3419.field_15251, 1.8f, 0.6f);
        CoreCompat.sendTextPopup(world, method_23317(), method_23318() + method_17682() + 0.6, method_23321(), "🌌 GRAVITY INVERSION — STAND ON 4 LODESTONE ANCHOR-PADS! 🌌", class_124.field_1076);

        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("§d🌌 Gravity is inverting! §aStand on one of the 4 Lodestone Gravity-Anchor Pads (±7, ±7) so you aren't slammed into the ceiling!"), true);
        }
    }

    @Override
    protected void tickCataclysmSpell(class_3218 world) {
        method_5942().method_6340();
        class_2338 center = daisPos != null ? daisPos.method_10074() : method_24515();
        int[][] pads = new int[][]{{-7, -7}, {7, -7}, {-7, 7}, {7, 7}};

        // Counting down from 60 this runs at 60, 55, … 5, which is 12 checks, the first on the
        // first tick.
        if (cataclysmWindupTicks % 5 == 0) {
            for (class_3222 p : getArenaPlayers(world)) {
                boolean anchored = false;
                for (int[] pad : pads) {
                    double px = center.method_10263() + pad[0] + 0.5;
                    double pz = center.method_10260() + pad[1] + 0.5;
                    // The pad radius here is 3.0, slightly smaller than the 3.2 used in the final
                    // check, so a player counted as anchored now is still anchored at the slam.
                    if (Math.hypot(p.method_23317() - px, p.method_23321() - pz) <= 3.0) {
                        anchored = true;
                        break;
                    }
                }
                if (!anchored) {
                    // Levitate players who are off the pads
                    p.method_6092(new class_1293(class_1294.field_5902, 12, 3));
                    world.method_14199(class_2398.field_23190, p.method_23317(), p.method_23318(), p.method_23321(),
                        5, 0.3, 0.3, 0.3, 0.05);
                } else {
                    p.method_6016(class_1294.field_5902); // Anchored players lose levitation
                }
            }
        }

        cataclysmWindupTicks--;
        if (cataclysmWindupTicks <= 0) {
            // The slam resolves once, on the tick the counter reaches zero.
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15152, class_3419.field_15251, 1.7f, 0.55f);
            // expanding ring shockwave FX
            MapsParticleUtil.expandingShockwave(world, new class_243(method_23317(), method_23318() + 1.0, method_23321()), class_2398.field_23190, class_2398.field_11214, 15.0, 6);

            // For example, a multiplier of 1.5 gives 90 damage to each player off the pads.
            float slamDmg = 60.0f * getAbilityDamageMultiplier();
            for (class_3222 p : getArenaPlayers(world)) {
                boolean anchored = false;
                for (int[] pad : pads) {
                    double px = center.method_10263() + pad[0] + 0.5;
                    double pz = center.method_10260() + pad[1] + 0.5;
                    if (Math.hypot(p.method_23317() - px, p.method_23321() - pz) <= 3.2) {
                        anchored = true;
                        break;
                    }
                }

                // The effect is removed from every player, on a pad or not, before their outcome
                // is applied.
                p.method_6016(class_1294.field_5902);
                if (anchored) {
                    p.method_6092(new class_1293(class_1294.field_5910, 160, 1)); // Strength II
                    p.method_6092(new class_1293(class_1294.field_5904, 160, 1)); // Speed II
                    CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 2.2, p.method_23321(), "✦ GRAVITY ANCHORED (+DMG & SPEED)! ✦", class_124.field_1060);
                } else {
                    // Slam them into terrain
                    p.method_18800(0, -2.2, 0);
                    p.field_6037 = true;
                    p.method_5643(world.method_48963().method_48831(), slamDmg);
                    applyThematicSpellDebuff(p, 100);
                }
            }
        }
    }

    @Override
    protected void spawnPhase1AddWave(class_3218 world) {
        // Four mites spawn at the diagonal corners ±3 from the dais or from the boss's block. Each
        // is tagged, scaled to the boss, added to the world and then tracked by UUID; a null from
        // creation skips that corner.
        class_2338 center = daisPos != null ? daisPos : method_24515();
        int[][] offsets = new int[][]{{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] off : offsets) {
            class_1559 mite = class_1299.field_6128.method_5883(world);
            if (mite != null) {
                mite.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(), center.method_10260() + off[1] + 0.5, 0, 0);
                mite.method_5943(world, world.method_8404(center), class_3730.field_16463, null, null);
                mite.method_5971();
                mite.method_5752().add("ancient_maps:dungeon_mob");
                if (instanceId != null) mite.method_5752().add("ancient_maps:instance_" + instanceId);
                CoreCompat.applyMinionScaling(this, mite);
                world.method_8649(mite);
                trackedMinions.add(mite.method_5667());
            }
        }
    }

    @Override
    protected void spawnPhase2AddWave(class_3218 world) {
        class_2338 center = daisPos != null ? daisPos : method_24515();
        // Like the phase 1 wave, but with four enderman mobs placed 4 blocks out along each axis
        // instead of on the diagonals.
        int[][] offsets = new int[][]{{-4, 0}, {4, 0}, {0, -4}, {0, 4}};
        for (int[] off : offsets) {
            class_1560 enderman = class_1299.field_6091.method_5883(world);
            if (enderman != null) {
                enderman.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(), center.method_10260() + off[1] + 0.5, 0, 0);
                enderman.method_5943(world, world.method_8404(center), class_3730.field_16463, null, null);
                enderman.method_5971();
                enderman.method_5752().add("ancient_maps:dungeon_mob");
                if (instanceId != null) enderman.method_5752().add("ancient_maps:instance_" + instanceId);
                CoreCompat.applyMinionScaling(this, enderman);
                world.method_8649(enderman);
                trackedMinions.add(enderman.method_5667());
            }
        }
    }
}
