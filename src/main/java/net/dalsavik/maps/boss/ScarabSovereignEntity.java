/*
 * Runs a desert arena boss whose three timed spells fill hooks of BaseMapBossEntity. Each start
 * method sets a windup counter, an attack state and attack ticks, and the matching tick method
 * counts that windup down and resolves the spell on the tick it reaches zero. The mirror spell
 * keeps its chosen stele position and lock-in flag in two fields: start sets them, the tick reads
 * them, and resolution clears the position. The jar spell and the add waves spawn tagged entities
 * and record their UUIDs in the inherited activePhylacteries and trackedMinions lists. Player
 * effects reach only getArenaPlayers.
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
import net.minecraft.class_1576;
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
 * SCARAB SOVEREIGN -- golden desert boss, centered on the arena marker ({@code daisPos}).
 *
 * <p>Signature spells:
 * <ul>
 *   <li>Solar Prism Mirror-Ray -- a 2.8m ring marks one of 4 mirror-stele spots (±8 blocks on
 *       both axes). A player stepping into the ring before the cast finishes reflects the ray,
 *       costing him 10% of his max HP and stunning him for 90 ticks; otherwise every arena player
 *       takes 40 damage, burns for 6s and gets the thematic debuff.</li>
 *   <li>Sacred Canopic Jar of Ra -- a tagged jar ward is summoned 5.5 blocks from the dais and
 *       must be shattered.</li>
 *   <li>Antlion Quicksand Sinkhole -- he locks himself on the dais and pulls players toward the
 *       center. Players within 9 blocks at the end take 58 damage and the thematic debuff; those
 *       beyond are rewarded with buffs.</li>
 * </ul></p>
 */
public class ScarabSovereignEntity extends BaseMapBossEntity {

    // Current Mirror-Stele location of the guillotine spell
    private class_243 activeMirrorStelePos = null;
    /**
     * Set when an arena player is found within 3.0 blocks of the stele during the windup, and
     * reset at each cast start. When the windup ends it picks between the reflection branch and
     * the burn branch. It stays true after resolution until the next cast resets it.
     */
    private boolean mirrorAligned = false;

    public ScarabSovereignEntity(class_1299<? extends ScarabSovereignEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Convenience constructor that passes the type registered in ModEntities.
     */
    public ScarabSovereignEntity(class_1937 world) {
        this(ModEntities.SCARAB_SOVEREIGN, world);
    }

    /**
     * Starts from the class_1588.method_26918 defaults and overrides six attributes. field_23716
     * is also the attribute the jar spell sets as its hpAttr.
     */
    public static class_5132.class_5133 createBossAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1600.0)
                .method_26868(class_5134.field_23721, 27.0)
                .method_26868(class_5134.field_23724, 21.0)
                .method_26868(class_5134.field_23718, 0.95)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23717, 48.0);
    }

    // ------------------------------------------------------------------
    // Spell configuration
    // ------------------------------------------------------------------

    @Override
    protected String getSpell1Name() {
        // Themed label paired with the startSpell1Guillotine and tickGuillotineSpell hooks below,
        // just as the next two labels pair with the phylactery and cataclysm hooks.
        return "Solar Prism Mirror-Ray";
    }

    @Override
    protected String getSpell2Name() {
        return "Sacred Canopic Jar of Ra";
    }

    @Override
    protected String getSpell3Name() {
        return "Antlion Quicksand Sinkhole";
    }

    @Override
    protected int getSpellElementColor() {
        return 0xFFCC22; // Gold / sand yellow
    }

    @Override
    protected class_2394 getPrimarySpellParticle() {
        return class_2398.field_11240;
    }

    @Override
    protected class_2394 getSecondarySpellParticle() {
        return class_2398.field_29642;
    }

    @Override
    protected void applyThematicSpellDebuff(class_1309 victim, int durationTicks) {
        // Both effects last durationTicks: field_5903 at amplifier 2 (level III) and field_5911 at
        // amplifier 0 (level I). Callers pass 100 ticks after the sun ray and 120 ticks after the
        // sinkhole.
        victim.method_6092(new class_1293(class_1294.field_5903,
                durationTicks, 2));
        victim.method_6092(new class_1293(class_1294.field_5911,
                durationTicks, 0));
    }

    // ------------------------------------------------------------------
    // Spell 1: Solar Prism Mirror-Ray
    // ------------------------------------------------------------------

    @Override
    protected void startSpell1Guillotine(class_3218 world) {
        this.method_5942().method_6340();
        // Windup is 34 ticks when enraged and 42 otherwise. Attack ticks run 14 past it, for
        // example 42 + 14 = 56, so the cast animation outlasts the resolution.
        this.guillotineWindupTicks = this.isEnraged() ? 34 : 42;
        this.mirrorAligned = false;
        this.setAttackState(2); // 2 = Solar Mirror-Ray casting anim
        this.setAttackTicks(guillotineWindupTicks + 14);

        // Unlike spells 2 and 3, which use daisPos itself, the stele grid is built around
        // daisPos.method_10074(). Without a dais it falls back to the boss's own block position.
        class_2338 center = this.daisPos != null ? this.daisPos.method_10074() : this.method_24515();
        int[][] steles = {{-8, -8}, {8, -8}, {-8, 8}, {8, 8}};
        // Picks one of the four corners uniformly. For example, offset {8, -8} around a center at
        // (100, 64, 200) gives a stele at (108.5, 64.2, 192.5); the +0.5 places it mid-block.
        int[] chosen = steles[this.field_5974.method_43048(steles.length)];

        activeMirrorStelePos = new class_243(center.method_10263() + chosen[0] + 0.5,
                center.method_10264() + 0.2, center.method_10260() + chosen[1] + 0.5);

        // Highly visible golden indicator
        MagicCompat.broadcastFloorIndicatorRing(world, activeMirrorStelePos, 2.8f,
                guillotineWindupTicks, 0xFFDD00);

        // Cast sound plays at the boss, not at the stele.
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14891,
                class_3419.field_15251, 1.6f, 1.25f);

        // Popup on the stele block itself -- the "stand in this ring to reflect the sun ray" cue
        CoreCompat.sendTextPopup(world, activeMirrorStelePos.field_1352, activeMirrorStelePos.field_1351 + 2.8, activeMirrorStelePos.field_1350,
                "\u2600 SOLAR MIRROR-STELE [STAND HERE TO REFLECT SUN-RAY!] \u2600", class_124.field_1065);

        // Passing true as the second argument of method_7353 is the same choice used for the
        // sinkhole warning.
        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("\u00a76\u2600 " + this.method_5477().getString()
                    + " channels a blinding Solar Ray! \u00a7eStep into the Golden Mirror-Stele Ring (\u00b18, \u00b18) to reflect the beam back into his carapace!"), true);
        }
    }

    @Override
    protected void tickGuillotineSpell(class_3218 world) {
        // Called on every windup tick, just as it is at cast start.
        this.method_5942().method_6340();

        if (activeMirrorStelePos != null) {
            // Draw the sun beam from the boss to the stele
            if (guillotineWindupTicks % 3 == 0) {
                class_243 start = new class_243(this.method_23317(), this.method_23318() + 2.2, this.method_23321());
                class_243 end = activeMirrorStelePos.method_1031(0.0, 2.2, 0.0);
                for (int i = 0; i <= 14; i++) {
                    class_243 pt = start.method_35590(end, i / 14.0);
                    world.method_14199(class_2398.field_11207, pt.field_1352, pt.field_1351, pt.field_1350,
                            1, 0.05, 0.05, 0.05, 0.0);
                }
            }

            // Player Detection Lock-in (arena-gated -- only arena participants can align the mirror)
            if (!mirrorAligned) {
                for (class_3222 p : getArenaPlayers(world)) {
                    // Only X and Z count, so a player above or below the ring still aligns it. The
                    // first player within 3.0 sets the flag, and the break plus the flag check
                    // make the sound and popup fire once per cast.
                    double d = Math.hypot(p.method_23317() - activeMirrorStelePos.field_1352, p.method_23321() - activeMirrorStelePos.field_1350);
                    if (d <= 3.0) {
                        // Stepped in! Mirror locked
                        this.mirrorAligned = true;
                        world.method_43128(null, activeMirrorStelePos.field_1352, activeMirrorStelePos.field_1351, activeMirrorStelePos.field_1350,
                                class_3417.field_26980, class_3419.field_15248, 1.6f, 1.4f);
                        CoreCompat.sendTextPopup(world, activeMirrorStelePos.field_1352, activeMirrorStelePos.field_1351 + 3.2, activeMirrorStelePos.field_1350,
                                "\u2605 SOLAR PRISM ALIGNED! \u2605", class_124.field_1060);
                        break;
                    }
                }
            }
        }

        // The counter drops after the beam check. With a 42-tick windup the beam draws at values
        // 42, 39, ..., 3, and the spell resolves on the tick the counter goes from 1 to 0.
        guillotineWindupTicks--;

        if (guillotineWindupTicks <= 0) {
            // Reflection sets stunTicks and exposed ticks to the same 90, so the stun and exposed
            // windows line up.
            if (mirrorAligned) {
                // Mirror-Ray Reflected!
                stunTicks = 90; // stunned for 4.5s
                this.setExposedTicks(90);

                float selfDmg = this.method_6063() * 0.10f;
                // Health is floored at 1.0, so the reflection can never kill the boss. For
                // example, a max of 1600 and a current of 900 leave 900 - 160 = 740.
                this.method_6033(Math.max(1.0f, this.method_6032() - selfDmg));

                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14842,
                        class_3419.field_15251, 1.6f, 0.70f);
                MapsParticleUtil.expandingShockwave(world,
                        new class_243(this.method_23317(), this.method_23318() + 1.0, this.method_23321()),
                        class_2398.field_11240, class_2398.field_11207, 6.5, 4);

                CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(),
                        "\u2605 SOLAR RAY REFLECTED \u2014 CARAPACE MELTED (STUNNED)! \u2605", class_124.field_1060);
            } else {
                // Sun Ray Burn!
                float sunDmg = 40.0f * getAbilityDamageMultiplier();

                // Arena-scoped: only arena players are burned
                for (class_3222 p : getArenaPlayers(world)) {
                    p.method_5643(world.method_48963().method_48813(), sunDmg);
                    p.method_5639(6); // 6s
                    applyThematicSpellDebuff(p, 100);
                }
            }
            // Clearing the position stops the beam and lock-in blocks on later ticks.
            // mirrorAligned is left as it is until the next startSpell1Guillotine.
            this.activeMirrorStelePos = null;
        }
    }

    // ------------------------------------------------------------------
    // Spell 2: Sacred Canopic Jar of Ra
    // ------------------------------------------------------------------

    @Override
    protected void startSpell2PhylacterySiphon(class_3218 world) {
        this.method_5942().method_6340();
        // The ritual counter of 120 runs separately from the 56 attack ticks of the animation.
        this.phylacteryRitualTicks = 120; // 6.0s
        this.setAttackState(3); // 3 = Canopic Jar Summoner casting anim
        this.setAttackTicks(56);

        // Jars from an earlier cast go through clearActivePhylacteries before the new UUID is
        // added below.
        clearActivePhylacteries(world);

        class_2338 anchor = this.daisPos != null ? this.daisPos : this.method_24515();
        // Jar health grows by 11 per tier from 32. For example, tier 3 gives 32 + 33 = 65.
        float jarHp = (float) (32.0 + tier * 11.0);

        // Spawn the Canopic Jar (a disguised skeleton) at a random angle around the anchor
        double angle = this.field_5974.method_43058() * Math.PI * 2;
        class_1613 jar = (class_1613) class_1299.field_6137.method_5883(world);
        // If method_5883 returns null, nothing spawns, but the sound and popup below still play.
        if (jar != null) {
            jar.method_5808(anchor.method_10263() + 0.5 + Math.cos(angle) * 5.5,
                        anchor.method_10264(),
                        anchor.method_10260() + 0.5 + Math.sin(angle) * 5.5,
                        0.0F,
                        0.0F);
            // method_5943 is given the local difficulty at the anchor and field_16471 before the
            // four flag setters and the equipment run.
            jar.method_5943(world, world.method_8404(anchor), class_3730.field_16471, null, null);
            jar.method_5977(true);
            jar.method_5803(true);
            jar.method_5971();
            jar.method_5834(true);

            // Slot field_6169 gets a field_8494 item and slot field_6173 gets
            // class_1799.field_8037.
            jar.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8494));
            jar.method_5673(class_1304.field_6173, class_1799.field_8037);

            jar.method_5665(class_2561.method_43470("\u26b1 Sacred Canopic Jar of Ra [SHATTER!] \u26b1")
                    .method_27695(class_124.field_1065, class_124.field_1067));
            jar.method_5880(true);
            // Three string tags mark the jar. The instance tag is only added when instanceId is
            // non-null, in the same way the add waves tag their husks.
            jar.method_5752().add("ancient_maps:boss");
            jar.method_5752().add("ancient_maps:phylactery_crystal");
            if (this.instanceId != null) jar.method_5752().add("ancient_maps:instance_" + this.instanceId);

            // Both the base value and current health are set to jarHp so the jar starts full. If
            // the attribute lookup is null, both steps are skipped and the jar keeps its default.
            class_1324 hpAttr = jar.method_5996(class_5134.field_23716);
            if (hpAttr != null) {
                hpAttr.method_6192(jarHp);
                jar.method_6033(jarHp);
            }

            // The UUID is recorded only after method_8649, so activePhylacteries only holds jars
            // that were passed to the world.
            world.method_8649(jar);
            activePhylacteries.add(jar.method_5667());
        }

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_42582, class_3419.field_15251, 1.6f, 0.75f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                "\u26b1 SACRED CANOPIC JAR SUMMONED \u2014 SHATTER IT! \u26b1", class_124.field_1065);
    }

    // ------------------------------------------------------------------
    // Spell 3: Antlion Quicksand Sinkhole
    // ------------------------------------------------------------------

    @Override
    protected void startSpell3OblivionCataclysm(class_3218 world) {
        // The boss snaps to the center of the dais block, keeping its yaw and zeroing its pitch.
        // Without a dais it casts in place, and the ring, pull and damage radius all center on
        // wherever it stands.
        if (this.daisPos != null) {
            this.method_5808(this.daisPos.method_10263() + 0.5, this.daisPos.method_10264(), this.daisPos.method_10260() + 0.5, this.method_36454(), 0.0F);
        }
        this.method_5942().method_6340();
        // A 60-tick windup with 65 attack ticks, the same whether or not the boss is enraged.
        this.cataclysmWindupTicks = 60;
        this.setAttackState(4); // 4 = Sinkhole Vortex casting anim
        this.setAttackTicks(65);

        MagicCompat.broadcastFloorIndicatorRing(world, new class_243(this.method_23317(), this.method_23318() + 0.1, this.method_23321()),
                9.0f, 60, 0xFFAA00);

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_15074,
                class_3419.field_15251, 1.8f, 0.55f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(),
                "🌪 ANTLION QUICKSAND VORTEX — SPRINT OUTWARD (> 9M)! 🌪", class_124.field_1065);
        for (class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("§6🌪 An Antlion Quicksand Sinkhole is pulling everyone into the center! §aSprint outward beyond the 9m ring!"), true);
        }
    }

    @Override
    protected void tickCataclysmSpell(class_3218 world) {
        this.method_5942().method_6340();

        // Quicksand tracers & pull (arena-gated -- only arena players are dragged toward the boss)
        if (cataclysmWindupTicks % 3 == 0) {
            world.method_14199(class_2398.field_17430, this.method_23317(), this.method_23318() + 0.3, this.method_23321(),
                    12, 3.5, 0.2, 3.5, 0.02);
            for (class_3222 p : getArenaPlayers(world)) {
                class_243 toCenter = this.method_19538().method_1020(p.method_19538());
                double dist = toCenter.method_37267();
                if (dist > 1.2 && dist < 16.0) {
                    // The direction is normalized, so each push has a strength of 0.22 whatever
                    // the distance. Only its X and Z are used, with a fixed -0.02 on Y.
                    class_243 pull = toCenter.method_1029().method_1021(0.22);
                    p.method_5762(pull.field_1352, -0.02, pull.field_1350);
                    p.field_6037 = true;
                }
            }
        }

        cataclysmWindupTicks--;

        // Resolution runs on the tick the counter reaches zero.
        if (cataclysmWindupTicks <= 0) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14692,
                    class_3419.field_15251, 1.8f, 0.65f);
            MapsParticleUtil.expandingShockwave(world,
                    new class_243(this.method_23317(), this.method_23318() + 0.5, this.method_23321()),
                    class_2398.field_11240, class_2398.field_11205, 9.0, 5);

            float jawsDmg = 58.0f * getAbilityDamageMultiplier();

            // Epicenter Crushing vs Distance escape conditions (arena-gated)
            for (class_3222 p : getArenaPlayers(world)) {
                // The final check is horizontal with a cutoff of 9.0, the same radius as the
                // indicator ring, so a player exactly at 9.0 is hit. Players pulled during the
                // windup but beyond 9.0 at this moment count as escaped.
                double dist = Math.hypot(p.method_23317() - this.method_23317(), p.method_23321() - this.method_23321());
                if (dist <= 9.0) {
                    // Damage of 58 times the multiplier comes from method_48812 with the boss as
                    // its source, unlike the sun ray's method_48813.
                    p.method_5643(world.method_48963().method_48812(this), jawsDmg);
                    applyThematicSpellDebuff(p, 120);
                } else {
                    // Escaped the Hungry Pull
                    p.method_6092(new class_1293(class_1294.field_5904, 160, 1));
                    p.method_6092(new class_1293(class_1294.field_5910, 160, 1));
                    CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 2.2, p.method_23321(),
                            "✦ ESCAPED QUICKSAND VORTEX! ✦", class_124.field_1060);
                }
            }
        }
    }

    // ------------------------------------------------------------------
    // Escalation minion pools
    // ------------------------------------------------------------------

    @Override
    protected void spawnPhase1AddWave(class_3218 world) {
        // Husks spawn at ±3 on both axes from the dais block center. Each one is tagged, scaled by
        // CoreCompat.applyMinionScaling, added to the world and then tracked by UUID. A null from
        // method_5883 is skipped, so a wave can have fewer than four.
        class_2338 center = this.daisPos != null ? this.daisPos : this.method_24515();
        int[][] offsets = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] off : offsets) {
            class_1576 husk = (class_1576) class_1299.field_6071.method_5883(world);
            if (husk != null) {
                husk.method_5808(center.method_10263() + off[0] + 0.5,
                        center.method_10264(),
                        center.method_10260() + off[1] + 0.5, 0.0F, 0.0F);
                husk.method_5943(world, world.method_8404(center), class_3730.field_16463, null, null);
                husk.method_5971();
                husk.method_5752().add("ancient_maps:dungeon_mob");
                if (this.instanceId != null) husk.method_5752().add("ancient_maps:instance_" + this.instanceId);
                CoreCompat.applyMinionScaling(this, husk);
                world.method_8649(husk);
                this.trackedMinions.add(husk.method_5667());
            }
        }
    }

    @Override
    protected void spawnPhase2AddWave(class_3218 world) {
        // Phase 2 calls the phase 1 wave unchanged, so both phases spawn the same four husks.
        spawnPhase1AddWave(world);
    }
}
