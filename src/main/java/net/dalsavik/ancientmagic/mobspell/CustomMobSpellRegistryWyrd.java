/*
 * Builds two MobSpell objects for each creature family and hands each pair to
 * CustomMobSpellRegistry.registerDual together with a ModWyrdEntities entry. In every pair, the
 * spell passed second calls triggerMobAnim with true and the spell passed third calls it with
 * false. register() is the only public entry point. It calls fifteen private methods in a fixed
 * order, and each of them makes exactly three registerDual calls, so forty-five families and
 * ninety spells are registered in all. Each spell combines a class_2960 id, a display name,
 * numbers, a ReticleShape with two sizes, a condition built from MobSpellConditions, and a lambda
 * of world, self, target and pos. No lambda reads target, and none keeps state, so every cast
 * works only from its arguments and the static helpers it calls.
 */
package net.dalsavik.ancientmagic.mobspell;

import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.realm.entity.wyrd.ModWyrdEntities;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Registers the special and basic mob spells of every Wyrd family, grouped by biome.
 * Each family gets one SPECIAL and one BASIC spell.
 */
public class CustomMobSpellRegistryWyrd {

    /**
     * Runs the fifteen biome methods one after another. Each method builds its spells fresh and
     * registers them at once, and the class holds no fields, so nothing carries over between
     * calls. A new biome method has no effect until a call to it is added to this sequence.
     */
    public static void register() {
        // The order of these calls fixes the order in which the forty-five registerDual calls
        // reach CustomMobSpellRegistry: the three Ferrum Flats families come first and the three
        // Gilded Spirelands families come last. Calling register() a second time would build new
        // MobSpell objects and pass every family to registerDual again.
        registerFerrumFlats();
        registerVerdigrisArbor();
        registerQuicksilverBasin();
        registerCorrosionSlaglands();
        registerFoundryCrags();
        registerNeedleHighgrounds();
        registerAdamantineVaults();
        registerMagmaCaldera();
        registerTheAntichamber();
        registerDeepsilverAbyss();
        registerFerriteDunes();
        registerRedstoneRigs();
        registerCalcifiedBoneyards();
        registerObsidianVaults();
        registerGildedSpirelands();
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 1: FERRUM FLATS
    // ═══════════════════════════════════════════════════════════════
    private static void registerFerrumFlats() {
        // SPECIAL — Maglev Kinetic Railgun
        MobSpell special = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_maglev_kinetic_railgun"), "Maglev Kinetic Railgun",
                0x00E5FF, 30, 360,
                MobSpell.ReticleShape.LINEAR_BEAM, 22f, 1.8f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, self, target, pos) -> {
                    // Every lambda in this class starts with triggerMobAnim, passing true in the
                    // spell given second to registerDual and false in the spell given third. That
                    // flag is the only place the two call forms differ, so a lambda moved from one
                    // slot to the other needs the flag flipped.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // In each method_43128 call, the arguments other than position are the same
                    // across the file: the leading null and class_3419.field_15251. Only the
                    // class_3417 field and the two trailing floats change. This call passes the
                    // three values read from self; the next one passes the three fields of pos.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14865, class_3419.field_15251, 1.3f, 1.6f);
                    // Because pos supplies the position here, this second call lands at the far
                    // end of the railgun line rather than at the caster, where the first call was
                    // placed.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14785, class_3419.field_15251, 1.1f, 1.4f);
                    // createBeamPoints gets the same start (self.method_33571()), end (pos) and
                    // length (22.0) that damageLine gets below, and the LINEAR_BEAM reticle
                    // carries 22f and 1.8f. All four places describe one line, so they have to
                    // change together. For example, raising only the damageLine length to 30 would
                    // make the hit test reach past the drawn segments and the reticle.
                    var segs = MobSpellRegistry.createBeamPoints(self.method_33571(), pos, 22.0);
                    // segs is built once, passed straight to broadcastChainLightning and not read
                    // again, so this lambda places no other requirement on its contents.
                    SpellEngineNetwork.broadcastChainLightning(world, segs, "STORM_CONDUIT");
                    // The nova is centred on pos with 5.0 and 22. Its 5.0 does not match the
                    // line's 1.8 width, so the nova covers more ground than the damage it
                    // accompanies.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0f, 22, "STORM_CONDUIT", 0f, 0.9f, 1f);
                    // damageLine runs the callback once for each entity it selects, passing that
                    // entity as t. The 12f before the callback is the largest such value among the
                    // Ferrum Flats spells; the hopper's ring uses 11f and the surge uses 9f.
                    MobSpellRegistry.damageLine(world, self, self.method_33571(), pos, 22.0, 1.8, 12f, t -> {
                        // A new class_1293 is built inside the callback, so each hit entity gets
                        // its own instance and none is shared between targets. Every effect added
                        // in this file follows that pattern.
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                        // knockbackFrom is measured from self.method_19538() here, not from pos.
                        // Entities on the line are therefore pushed relative to the caster, while
                        // the ring specials further down pass pos as the point to push from.
                        MobSpellRegistry.knockbackFrom(t, self.method_19538(), 1.4);
                    });
                });
        // BASIC — Frictionless Polarity Dash
        MobSpell basic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_maglev_polarity_dash"), "Frictionless Polarity Dash",
                0x80DEEA, 12, 50,
                MobSpell.ReticleShape.CONE, 6f, 60f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition for this spell joins distanceLessThan(5) and seesTarget with
                    // MobSpellConditions.and. The railgun's condition uses distanceGreaterThan(5)
                    // joined with healthBelow(0.6f) by or, so the threshold 5 is shared, and a
                    // change to one of them should be checked against the other.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    // This basic makes a single method_43128 call, placed at the caster. Nothing
                    // in this lambda is placed at pos.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14706, class_3419.field_15251, 1.2f, 1.5f);
                    // The nova origin is self.method_33571(), the same point the line spells use
                    // as their damageLine start. Its 2f and 12 are well below the railgun's 5.0
                    // and 22.
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 2f, 12, "STORM_CONDUIT", 0.3f, 0.85f, 1f);
                    // damageCone's 6.0 and 60.0 repeat the CONE reticle's 6f and 60f and should be
                    // kept matched. No pos is passed to damageCone, so whatever direction the cone
                    // takes is worked out inside the helper from self, and this lambda never reads
                    // pos.
                    MobSpellRegistry.damageCone(world, self, 6.0, 60.0, 5f,
                            t -> t.method_6092(new class_1293(class_1294.field_5909, 60, 1)));
                });
        // registerDual receives the entity entry, then the spell whose lambda passes true, then
        // the spell whose lambda passes false. All forty-five calls keep that order, so a new
        // family should follow it too.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_MAGLEV_SKIMMER, special, basic);

        // Compass Beetle — Magnetic Meridian Surge
        MobSpell cSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_compass_meridian_surge"), "Magnetic Meridian Surge",
                0x4FC3F7, 28, 340,
                MobSpell.ReticleShape.GROUND_RING, 5.5f, 5.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(7),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // The special's condition is distanceLessThan(7) or healthBelow(0.5f). The
                    // basic below needs distanceGreaterThan(3) and seesTarget, so for a distance
                    // between 3 and 7 the distance parts of both conditions pass at the same time.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // field_23117 is passed through comp_349() here, while most calls in the file
                    // pass a class_3417 field as it is. A replacement field has to be passed in
                    // the form its own declared type needs.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_23117.comp_349(), class_3419.field_15251, 1.3f, 1.2f);
                    // This call uses self's coordinates, so the surge places one call at the ring
                    // centre and one at the caster.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14891, class_3419.field_15251, 1.2f, 1.4f);
                    // The nova's 5.5f equals the GROUND_RING's 5.5f and the 5.5 given to
                    // damageArea just below. Resizing this ring therefore means editing three
                    // numbers, not one.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5f, 24, "SINGULARITY_RIFT", 0.2f, 0.7f, 1f);
                    // damageArea is centred on pos with 5.5 and 9f. The false argument is passed
                    // in every damageArea call in this file, and the callback runs once for each
                    // entity the helper selects.
                    MobSpellRegistry.damageArea(world, self, pos, 5.5, 9f, false, t -> {
                        // pullToward runs before the effect is added, with pos and 0.7. Other pull
                        // strengths in the file are 0.8 for the amalgam collapse, 0.75 for the
                        // ghost ray and 0.85 for the antlion pit.
                        MobSpellRegistry.pullToward(t, pos, 0.7);
                        // field_5911 appears in many callbacks in this file, mostly with 80 and 1.
                        // This one uses 100 and 1, one of the longer settings given to it.
                        t.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    });
                });
        // The LINEAR_BEAM reticle's 16f and 1.2f for this dart stay in the constructor. Nothing in
        // the lambda passes them to shootSlowerProjectile, which takes only pos as its aim.
        MobSpell cBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_compass_needle_dart"), "Galvanic Needle Dart",
                0x29B6F6, 14, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // In the projectile basics, the cast consists of the anim call, one
                    // method_43128 call at the caster, a small nova and one shootSlowerProjectile
                    // call. No damage or status callback is attached in this lambda, so whatever
                    // happens on a hit is decided inside the helper.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14600, class_3419.field_15251, 1.2f, 1.6f);
                    // Every projectile basic places its nova at self.method_33571(). The values
                    // used here, 1.4f and 10, are far smaller than any special's nova.
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "STORM_CONDUIT", 0.1f, 0.7f, 0.95f);
                    // shootSlowerProjectile takes world, self, pos, a MagicElement and then four
                    // numbers. Across the file, the float after the element runs from 5 to 6.5 and
                    // the double runs from 0.60 to 0.72; this dart uses 5f and 0.68 with the STORM
                    // element.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.STORM, 5f, 0.68, 1.0f, 1.0f);
                });
        // In each family, both spells' id paths start with wyrd_ and the same creature word
        // (compass here), all under the dalsavik_magic namespace. A new id should follow that
        // scheme and must not repeat an existing path.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_COMPASS_BEETLE, cSpecial, cBasic);

        // Needle Hopper — Pneumatic Pogo Slam
        MobSpell hSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_hopper_pogo_slam"), "Pneumatic Pogo Slam",
                0xB0BEC5, 32, 380,
                MobSpell.ReticleShape.GROUND_RING, 5f, 5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The special's condition is distanceLessThan(6) or healthBelow(0.55f). The
                    // basic below needs distanceLessThan(6) and seesTarget, so the two share the 6
                    // threshold and differ only in the other half of each test.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15152, class_3419.field_15251, 1.3f, 0.9f);
                    // The first call was placed at pos and this one at self. field_15152, the
                    // field used at pos just above, is also used at pos in several later
                    // ground-ring specials.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15134, class_3419.field_15251, 1.4f, 1.2f);
                    // broadcastTargetedCalldown and the nova after it both use pos, so two visual
                    // styles, TECTONIC_EARTHQUAKE and COLOSSUS_FISSURE, overlap at the ring
                    // centre. The calldown's integer is 24 and the nova's is 22.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 24, "TECTONIC_EARTHQUAKE");
                    // The nova's 5f matches both the GROUND_RING's 5f and the 5.0 passed to
                    // damageArea, so the visual ring and the hit ring have the same size.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5f, 22, "COLOSSUS_FISSURE", 0.6f, 0.65f, 0.7f);
                    // The 11f here sits between the surge's 9f and the railgun's 12f. The callback
                    // applies two effects and a knockback, more than either of the other Ferrum
                    // Flats specials.
                    MobSpellRegistry.damageArea(world, self, pos, 5.0, 11f, false, t -> {
                        // field_5909 gets 80 and 2 here, one step above the 80 and 1 the railgun
                        // uses. The next line adds field_5911 with 80 and 1.
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                        t.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                        // knockbackFrom uses pos here with 1.2, so targets are pushed relative to
                        // the slam point. The railgun, by contrast, pushes from the caster's
                        // position.
                        MobSpellRegistry.knockbackFrom(t, pos, 1.2);
                    });
                });
        // The CONE reticle's 7f and 50f set below are repeated as damageCone's 7.0 and 50.0, so
        // changing one pair needs the other changed to match.
        MobSpell hBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_hopper_quill_flurry"), "Carbide Quill Flurry",
                0x78909C, 14, 60,
                MobSpell.ReticleShape.CONE, 7f, 50f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(6), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // Like the other cone basics, this lambda never reads pos, because damageCone
                    // takes no target point.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15187, class_3419.field_15251, 1.3f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "UNDEAD_SCYTHE", 0.5f, 0.55f, 0.6f);
                    // The bleed comes from SpellStatusEffects.applyBleed rather than from a
                    // class_1293. Its 60 and 0 are this spell's only status tuning, beside the
                    // 5.5f passed to damageCone.
                    MobSpellRegistry.damageCone(world, self, 7.0, 50.0, 5.5f, t -> SpellStatusEffects.applyBleed(t, 60, 0));
                });
        // This is the third registerDual call in Ferrum Flats; every biome method in the class
        // ends after exactly three such calls.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_NEEDLE_HOPPER, hSpecial, hBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 2: VERDIGRIS ARBOR
    // ═══════════════════════════════════════════════════════════════
    private static void registerVerdigrisArbor() {
        // The Mantis special carries a GROUND_RING reticle of 5f, but its lambda centres both the
        // nova and damageArea on self.method_19538() instead of pos. The ring therefore follows
        // the caster rather than the aimed point.
        MobSpell special = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_mantis_razor_tempest"), "Verdigris Razor Tempest",
                0x2E8B57, 28, 360,
                MobSpell.ReticleShape.GROUND_RING, 5f, 5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(5),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(5) or healthBelow(0.6f). The basic below
                    // uses distanceLessThan(8) with seesTarget, so inside 5 the distance parts of
                    // both conditions pass.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both method_43128 calls in this special use self's coordinates, which fits
                    // an effect centred entirely on the caster.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15016, class_3419.field_15251, 1.4f, 0.8f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14975, class_3419.field_15251, 1.3f, 1.2f);
                    // The nova uses self.method_19538(), the same point damageArea gets on the
                    // next line, so the visual and the hit zone share one centre.
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_19538(), 5.0f, 24, "EPIDEMIC_MIASMA", 0.18f, 0.65f, 0.35f);
                    // The 5.0 here equals the reticle's 5f. Because the centre is self's own
                    // position, where the target stands matters only through the condition, and
                    // pos is never read in this lambda.
                    MobSpellRegistry.damageArea(world, self, self.method_19538(), 5.0, 10f, false, t -> {
                        // Each entity gets three additions in order: field_5899 with 100 and 1,
                        // field_5911 with 80 and 1, and then a bleed of 80 and 0. This is the only
                        // Verdigris special that applies three.
                        t.method_6092(new class_1293(class_1294.field_5899, 100, 1));
                        t.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                        SpellStatusEffects.applyBleed(t, 80, 0);
                    });
                });
        // The LINEAR_BEAM reticle's 12f and 1.4f for this strike are repeated as damageLine's 12.0
        // and 1.4, and the two pairs have to move together.
        MobSpell basic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_mantis_scythe_strike"), "Oxidized Scythe Strike",
                0x3CB371, 14, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 12f, 1.4f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(8), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // Unlike the special, this basic does use pos, as the end point of its damage
                    // line.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14649, class_3419.field_15251, 1.2f, 1.5f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "EPIDEMIC_MIASMA", 0.2f, 0.7f, 0.4f);
                    // The line starts at self.method_33571() and runs to pos. No createBeamPoints
                    // call is made, so the muzzle nova is the only broadcast and the line itself
                    // is not drawn by this lambda.
                    MobSpellRegistry.damageLine(world, self, self.method_33571(), pos, 12.0, 1.4, 6.5f,
                            t -> t.method_6092(new class_1293(class_1294.field_5899, 60, 0)));
                });
        // This registers the mantis pair; both id paths share the mantis word.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_PATINA_MANTIS, special, basic);

        // Voltaic Drone — Capacitor Overcharge
        MobSpell dSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_drone_capacitor_overcharge"), "Capacitor Overcharge Blast",
                0xFFEB3B, 30, 350,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.5),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6.5) or healthBelow(0.5f). The basic wants
                    // distanceGreaterThan(3) and seesTarget, so between 3 and 6.5 both distance
                    // parts pass.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // This special makes only one method_43128 call, and it is placed at pos; most
                    // specials in the file make two.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14956, class_3419.field_15251, 1.4f, 1.5f);
                    // The THUNDERHEAD_STRIKE calldown takes pos, 0 and 24. The Skyscraper Sentry's
                    // salvo passes the same style and numbers.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 24, "THUNDERHEAD_STRIKE");
                    // The nova's 6.0f matches the GROUND_RING's 6f and the damageArea value 6.0 on
                    // the next line.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0f, 22, "STORM_CONDUIT", 1f, 0.95f, 0.2f);
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 9.5f, false, t -> {
                        // The callback applies field_5912 with 120 and 0, then field_5909 with 80
                        // and 1, and finally knockbackFrom pos with 1.1, the gentlest ring
                        // knockback in the file, tied with the Slag Crab mortar.
                        t.method_6092(new class_1293(class_1294.field_5912, 120, 0));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                        MobSpellRegistry.knockbackFrom(t, pos, 1.1);
                    });
                });
        // This dart has the same LINEAR_BEAM 16f and 1.2f as the compass dart. As there, neither
        // number reaches shootSlowerProjectile.
        MobSpell dBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_drone_strobe_arc"), "Strobe Ion Arc",
                0xFFF176, 12, 50,
                MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_26980, class_3419.field_15251, 1.3f, 1.8f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "STORM_CONDUIT", 1f, 0.9f, 0.4f);
                    // STORM, 5f and 0.7 differ from the compass dart only in the double, 0.7
                    // against 0.68; the trailing 1.0f values are the same.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.STORM, 5f, 0.7, 1.0f, 1.0f);
                });
        // This registers the drone pair, the second Verdigris family.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_VOLTAIC_DRONE, dSpecial, dBasic);

        // Verdigris Cicada — Sonic Shriek
        MobSpell cSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_cicada_sonic_shriek"), "Deafening Patina Shriek",
                0x66BB6A, 26, 320,
                MobSpell.ReticleShape.CONE, 8f, 80f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, self, target, pos) -> {
                    // The cone reaches 8f over 80f, but the distance part of the condition admits
                    // only targets closer than 6 unless healthBelow(0.6f) holds.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15203, class_3419.field_15251, 1.2f, 1.4f);
                    // The nova sits at self.method_19538() with 5f, which is shorter than the
                    // cone's 8.0 reach.
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_19538(), 5f, 20, "EPIDEMIC_MIASMA", 0.35f, 0.8f, 0.25f);
                    // damageCone's 8.0 and 80.0 repeat the reticle's values, with 8.5f before the
                    // callback. As in the other cone spells, no pos is passed, so this lambda
                    // never reads it.
                    MobSpellRegistry.damageCone(world, self, 8.0, 80.0, 8.5f, t -> {
                        // The callback applies field_5916 with 120 and 0, then field_5909 with 80
                        // and 1; no knockback is applied.
                        t.method_6092(new class_1293(class_1294.field_5916, 120, 0));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                });
        // The LINEAR_BEAM 14f and 1.3f of this basic stay in the constructor, because the lambda
        // fires a projectile instead of calling damageLine.
        MobSpell cBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_cicada_ultrasonic_needle"), "Ultrasonic Needle Burst",
                0x81C784, 13, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14873, class_3419.field_15251, 1.2f, 1.5f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.2f, 8, "EPIDEMIC_MIASMA", 0.4f, 0.75f, 0.3f);
                    // The NATURE element is used with 5.2f and 0.65. The trailing 0.9f and 0.9f
                    // are below the 1.0f that most projectile basics pass.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.NATURE, 5.2f, 0.65, 0.9f, 0.9f);
                });
        // The cicada pair closes Verdigris Arbor, after three registerDual calls.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_VERDIGRIS_CICADA, cSpecial, cBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 3: QUICKSILVER BASIN
    // ═══════════════════════════════════════════════════════════════
    private static void registerQuicksilverBasin() {
        // Hydrofoil Glider — Mercurial Dive
        MobSpell hSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_hydrofoil_mercurial_divebomb"), "Mercurial Divebomb Deluge",
                0xB0C4DE, 30, 360,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(6),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceGreaterThan(6) or healthBelow(0.55f). The basic
                    // needs distanceGreaterThan(4) and seesTarget, so beyond 6 the distance parts
                    // of both conditions pass.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self, the same split the
                    // Compass surge uses.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14737, class_3419.field_15251, 1.4f, 0.7f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14729, class_3419.field_15251, 1.2f, 1.1f);
                    // The style string here is TARGETED_CALLDOWN, the same word as the method
                    // name. The Vent Glider and the Aerokite Ray pass it as well.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 24, "TARGETED_CALLDOWN");
                    // The nova's 6.0f matches the GROUND_RING's 6f and the damageArea value 6.0
                    // below.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0f, 22, "PRISMATIC_CRYSTAL", 0.7f, 0.75f, 0.85f);
                    // The 10.5f here is the same value the Aerokite Ray and the Cinder Wurm use.
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 10.5f, false, t -> {
                        // field_5899 with 100 and 1 also appears in the Mantis tempest. It is
                        // followed here by field_5909 with 80 and 2 and then a knockback of 1.2
                        // from pos.
                        t.method_6092(new class_1293(class_1294.field_5899, 100, 1));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                        MobSpellRegistry.knockbackFrom(t, pos, 1.2);
                    });
                });
        // The LINEAR_BEAM 18f and 1.3f of this basic appear only in the constructor.
        MobSpell hBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_hydrofoil_mercury_siphon"), "Liquid Mercury Siphon",
                0xC0C0C0, 15, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 18f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15126, class_3419.field_15251, 1.3f, 1.2f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "PRISMATIC_CRYSTAL", 0.75f, 0.8f, 0.9f);
                    // The FROST element is used with 5.5f, 0.64, 1.1f and 1.0f. The Pressure
                    // Crab's hydrojet also uses FROST, with 6f and 0.68.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.FROST, 5.5f, 0.64, 1.1f, 1.0f);
                });
        // This registers the hydrofoil pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_HYDROFOIL_GLIDER, hSpecial, hBasic);

        // Amalgam Core — Gravitational Collapse
        MobSpell aSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_amalgam_gravitational_collapse"), "Amalgam Gravitational Collapse",
                0x778899, 34, 400,
                MobSpell.ReticleShape.GROUND_RING, 6.5f, 6.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.5),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6.5) or healthBelow(0.5f), and the ring
                    // uses 6.5 in the reticle, the nova and damageArea alike.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // This is the same comp_349() form on field_23117 as the Compass surge's first
                    // call, with 0.8f in place of 1.2f as the last float.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_23117.comp_349(), class_3419.field_15251, 1.3f, 0.8f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14863, class_3419.field_15251, 1.2f, 0.7f);
                    // The nova's 6.5f matches the ring. Its 26 is higher than the 22 or 24 that
                    // most ring novas use.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 26, "SINGULARITY_RIFT", 0.5f, 0.5f, 0.6f);
                    // With 11f, this collapse has the same value as the Prism Crawler and Echo
                    // Stalker specials.
                    MobSpellRegistry.damageArea(world, self, pos, 6.5, 11f, false, t -> {
                        // pullToward with 0.8 is the second-highest pull in the file, after the
                        // antlion's 0.85.
                        MobSpellRegistry.pullToward(t, pos, 0.8);
                        // field_5902 gets only 35 and 1 here, short beside the 80 to 160 given to
                        // most effects. The Vent Glider uses it with 30 and 1, and the Vault
                        // Sentry with 40 and 1.
                        t.method_6092(new class_1293(class_1294.field_5902, 35, 1));
                        // field_5909 with 100 and 2 is applied last, after the pull and
                        // field_5902.
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                    });
                });
        // The LINEAR_BEAM 14f and 1.4f of this basic stay in the constructor.
        MobSpell aBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_amalgam_quicksilver_glob"), "Viscous Quicksilver Glob",
                0x9E9E9E, 15, 65,
                MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.4f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15095, class_3419.field_15251, 1.3f, 0.8f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.6f, 10, "SINGULARITY_RIFT", 0.6f, 0.6f, 0.65f);
                    // PHYSICAL is used with 6f and 0.60, the lowest double passed to
                    // shootSlowerProjectile in the file. The trailing 1.3f and 1.3f are the
                    // largest of any projectile basic.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.PHYSICAL, 6f, 0.60, 1.3f, 1.3f);
                });
        // This registers the amalgam pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_AMALGAM_CORE, aSpecial, aBasic);

        // Mercury Strider — Tension Shockwave
        MobSpell sSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_strider_tension_shockwave"), "Surface Tension Shockwave",
                0xE0E0E0, 32, 380,
                MobSpell.ReticleShape.GROUND_RING, 7f, 7f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.5),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6.5) or healthBelow(0.55f). The ring set
                    // by the reticle is 7, slightly larger than that distance threshold.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // This call is placed at pos; the next one, with field_23205, is placed at
                    // self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14833, class_3419.field_15251, 1.3f, 1.1f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_23205, class_3419.field_15251, 1.4f, 0.8f);
                    // The nova's 7f matches the GROUND_RING's 7f and the damageArea value 7.0.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 7f, 24, "GOLDEN_STASIS_CASCADE", 0.8f, 0.85f, 0.9f);
                    // The callback applies one effect and then knockbackFrom pos with 1.5, which
                    // ties the Pneumatic Courier and is below only the Seismic Breaker's 1.6.
                    MobSpellRegistry.damageArea(world, self, pos, 7.0, 10f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                        MobSpellRegistry.knockbackFrom(t, pos, 1.5);
                    });
                });
        // The LINEAR_BEAM 8f and 1.5f set below are repeated as damageLine's 8.0 and 1.5.
        MobSpell sBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_strider_high_stomp"), "Meniscus High-Stomp",
                0xD6D6D6, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 8f, 1.5f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(7), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(7) and seesTarget. Inside 6.5, the
                    // distance parts of both this basic and the special pass.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_23203, class_3419.field_15251, 1.1f, 1.2f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "PRISMATIC_CRYSTAL", 0.7f, 0.7f, 0.8f);
                    // The line runs from self.method_33571() to pos with 6.5f. The callback only
                    // calls knockbackFrom self with 1.0, the lowest knockback value in the file.
                    MobSpellRegistry.damageLine(world, self, self.method_33571(), pos, 8.0, 1.5, 6.5f,
                            t -> MobSpellRegistry.knockbackFrom(t, self.method_19538(), 1.0));
                });
        // The Mercury Strider's id paths use the strider word, and so do the Furnace Strider's. A
        // new id for either family has to be checked against both.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_MERCURY_STRIDER, sSpecial, sBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 4: CORROSION SLAGLANDS
    // ═══════════════════════════════════════════════════════════════
    private static void registerCorrosionSlaglands() {
        // Rust Grub — Acidic Eruption
        MobSpell seedSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_grub_acidic_eruption"), "Acidic Slag Eruption",
                0x8D6E63, 24, 300,
                MobSpell.ReticleShape.GROUND_RING, 4.5f, 4.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(4.5),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, self, target, pos) -> {
                    // This is the smallest special ring in the file: the GROUND_RING is 4.5, the
                    // condition is distanceLessThan(4.5) or healthBelow(0.6f), and damageArea gets
                    // 8f.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_19198, class_3419.field_15251, 1.3f, 1.1f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14593, class_3419.field_15251, 1.2f, 0.7f);
                    // The nova's 4.5f matches the ring and the 4.5 passed to damageArea.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.5f, 20, "EPIDEMIC_MIASMA", 0.6f, 0.4f, 0.1f);
                    MobSpellRegistry.damageArea(world, self, pos, 4.5, 8f, false, t -> {
                        // field_5901 gets 160 and 1, which ties the Facet Beetle's ally effect for
                        // the longest duration given to any class_1293 here.
                        t.method_6092(new class_1293(class_1294.field_5901, 160, 1));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                });
        // The LINEAR_BEAM 12f and 1.2f of this basic appear only in the constructor.
        MobSpell seedBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_grub_corrosive_bile"), "Corrosive Bile Spit",
                0xA1887F, 12, 50,
                MobSpell.ReticleShape.LINEAR_BEAM, 12f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14789, class_3419.field_15251, 1.2f, 1.3f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.2f, 8, "EPIDEMIC_MIASMA", 0.65f, 0.45f, 0.2f);
                    // The NATURE element is used with 5f, 0.62, 0.9f and 0.9f, close to the
                    // cicada's 5.2f, 0.65, 0.9f and 0.9f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.NATURE, 5f, 0.62, 0.9f, 0.9f);
                });
        // seedSpecial and seedBasic are local names only; registerDual sees only the two objects
        // and their order.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_RUST_GRUB, seedSpecial, seedBasic);

        // Scrap Vulture — Shrapnel Vortex
        MobSpell tSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_vulture_shrapnel_vortex"), "Scrap Shrapnel Vortex",
                0x6D4C41, 30, 360,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // This ring is centred on pos with distanceLessThan(6) or healthBelow(0.5f).
                    // Both method_43128 calls, however, are placed at self.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15150, class_3419.field_15251, 1.3f, 0.8f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15238, class_3419.field_15251, 1.4f, 0.9f);
                    // The nova sits at pos with 6f, the same as the GROUND_RING and the damageArea
                    // value.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6f, 22, "UNDEAD_SCYTHE", 0.6f, 0.3f, 0.2f);
                    // The 10f here is followed in the callback by a bleed of 80 and 0 and then
                    // knockbackFrom pos with 1.3.
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 10f, false, t -> {
                        SpellStatusEffects.applyBleed(t, 80, 0);
                        MobSpellRegistry.knockbackFrom(t, pos, 1.3);
                    });
                });
        // The LINEAR_BEAM 16f and 1.3f set below are repeated as damageLine's 16.0 and 1.3.
        MobSpell tBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_vulture_talon_dive"), "Serrated Talon Dive",
                0x5D4037, 14, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition is distanceGreaterThan(3.5) and seesTarget. Between 3.5 and 6,
                    // both this basic's and the special's distance tests pass.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14840, class_3419.field_15251, 1.3f, 1.3f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "UNDEAD_SCYTHE", 0.55f, 0.35f, 0.25f);
                    // The line runs from self.method_33571() to pos. The callback applies
                    // field_5911 with 80 and 1 and no knockback.
                    MobSpellRegistry.damageLine(world, self, self.method_33571(), pos, 16.0, 1.3, 6f,
                            t -> t.method_6092(new class_1293(class_1294.field_5911, 80, 1)));
                });
        // This registers the vulture pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_SCRAP_VULTURE, tSpecial, tBasic);

        // Slag Crab — Boiling Slag Mortar
        MobSpell iSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_crab_slag_mortar"), "Boiling Slag Mortar",
                0xD84315, 34, 380,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceGreaterThan(5) or healthBelow(0.55f), which gives a
                    // ring of 6 centred on pos for targets further than 5.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15152, class_3419.field_15251, 1.4f, 0.8f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14576, class_3419.field_15251, 1.3f, 0.9f);
                    // The HELLFIRE_METEOR calldown uses 26, while the nova after it uses 24.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 26, "HELLFIRE_METEOR");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6f, 24, "SOLAR_SUPERNOVA", 1f, 0.35f, 0.05f);
                    // The 12f here is the highest ring value in Corrosion Slaglands; the grub uses
                    // 8f and the vulture 10f.
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 12f, false, t -> {
                        // method_5639 gets 6 here. Every callback that calls it passes 6, 7 or 8,
                        // and always as its first call.
                        t.method_5639(6);
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                        MobSpellRegistry.knockbackFrom(t, pos, 1.1);
                    });
                });
        // The LINEAR_BEAM 14f and 1.3f of this basic stay in the constructor; the lambda fires a
        // projectile.
        MobSpell iBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_crab_pincer_clamp"), "Cauldron Spark Shot",
                0xBF360C, 15, 65,
                MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15000, class_3419.field_15251, 1.2f, 1.2f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "HELLFIRE_METEOR", 0.9f, 0.3f, 0.1f);
                    // The FIRE element is used with 6f, 0.64, 1.1f and 1.1f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.FIRE, 6f, 0.64, 1.1f, 1.1f);
                });
        // This registers the Slag Crab pair. Its crab word is shared with the Pressure Crab's ids.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_SLAG_CRAB, iSpecial, iBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 5: FOUNDRY CRAGS
    // ═══════════════════════════════════════════════════════════════
    private static void registerFoundryCrags() {
        // Furnace Strider — Blast Furnace Conflagration
        MobSpell fSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_strider_furnace_conflagration"), "Blast Furnace Conflagration",
                0xFF3D00, 32, 380,
                MobSpell.ReticleShape.CONE, 10f, 90f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(8),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // This is the widest cone in the file, CONE 10f and 90f. Its condition is
                    // distanceLessThan(8) or healthBelow(0.55f).
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both method_43128 calls in this special use self's coordinates.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15013, class_3419.field_15251, 1.4f, 0.8f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15006, class_3419.field_15251, 1.3f, 1.1f);
                    // The nova sits at self.method_19538() with 6f, while the cone reaches 10.0.
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_19538(), 6f, 24, "HELLFIRE_METEOR", 1f, 0.3f, 0f);
                    // damageCone gets 10.0, 90.0 and 11.5f. No pos is passed, so this lambda never
                    // reads pos.
                    MobSpellRegistry.damageCone(world, self, 10.0, 90.0, 11.5f, t -> {
                        // method_5639 with 8 comes first and then field_5911 with 100 and 1. The
                        // Caldera Igniter and Solar Scarab also pass 8.
                        t.method_5639(8);
                        t.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    });
                });
        // The LINEAR_BEAM 16f and 1.3f of this basic stay in the constructor.
        MobSpell fBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_strider_coal_fireball"), "Coke-Coal Fireball",
                0xFF5722, 15, 65,
                MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14970, class_3419.field_15251, 1.2f, 1.1f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "HELLFIRE_METEOR", 1f, 0.4f, 0.1f);
                    // FIRE with 6.5f ties the Twin Igniter basic for the largest such float; the
                    // other values are 0.65, 1.2f and 1.2f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.FIRE, 6.5f, 0.65, 1.2f, 1.2f);
                });
        // This registers the Furnace Strider pair; its strider word is shared with the Mercury
        // Strider's ids.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_FURNACE_STRIDER, fSpecial, fBasic);

        // Vent Glider — Steam Geyser
        MobSpell vSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_vent_glider_steam_geyser"), "Scalding Steam Geyser",
                0xFFCC80, 26, 340,
                MobSpell.ReticleShape.GROUND_RING, 5.5f, 5.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6) or healthBelow(0.6f), with a ring of
                    // 5.5.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15102, class_3419.field_15251, 1.4f, 0.9f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14610, class_3419.field_15251, 1.3f, 1.3f);
                    // This is a TARGETED_CALLDOWN with 22, lower than the 24 and 26 the other two
                    // callers of that style pass.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 22, "TARGETED_CALLDOWN");
                    // The nova's 5.5f matches the reticle and the damageArea value 5.5.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5f, 20, "GLACIAL_AGE_CRYOFREEZE", 0.9f, 0.85f, 0.7f);
                    // The 9f here is followed by field_5919 with 80 and 0, and then field_5902
                    // with 30 and 1, the shortest duration in the file.
                    MobSpellRegistry.damageArea(world, self, pos, 5.5, 9f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                        t.method_6092(new class_1293(class_1294.field_5902, 30, 1));
                    });
                });
        // The LINEAR_BEAM 15f and 1.2f of this basic appear only in the constructor.
        MobSpell vBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_vent_glider_ember_dart"), "Sulfur Ember Dart",
                0xFFA726, 13, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 15f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    // field_26955 is also the sound field in the Cinder Wurm's spit.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_26955, class_3419.field_15251, 1.2f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.3f, 10, "HELLFIRE_METEOR", 0.95f, 0.6f, 0.2f);
                    // The FIRE element is used with 5f, 0.66, 1.0f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.FIRE, 5f, 0.66, 1.0f, 1.0f);
                });
        // This registers the Vent Glider pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_VENT_GLIDER, vSpecial, vBasic);

        // Magma Salamander — Lava Torrent
        MobSpell mSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_salamander_lava_torrent"), "Basalt Lava Torrent",
                0xE65100, 30, 360,
                MobSpell.ReticleShape.LINEAR_BEAM, 16f, 2.0f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(4.5),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // In this line special, the LINEAR_BEAM 16f and 2.0f match createBeamPoints'
                    // 16.0 and damageLine's 16.0 and 2.0. The condition is
                    // distanceGreaterThan(4.5) or healthBelow(0.5f).
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both method_43128 calls here use self's coordinates.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15021, class_3419.field_15251, 1.4f, 1.1f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14575, class_3419.field_15251, 1.3f, 0.8f);
                    // The beam points run from self.method_33571() to pos over 16.0. damageLine
                    // gets the same three values, so the drawn line and the damaged line coincide.
                    var segs = MobSpellRegistry.createBeamPoints(self.method_33571(), pos, 16.0);
                    SpellEngineNetwork.broadcastChainLightning(world, segs, "HELLFIRE_METEOR");
                    // The nova is placed at pos, the end of the beam, with 4.5f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.5f, 20, "SOLAR_SUPERNOVA", 0.9f, 0.35f, 0.05f);
                    // The 2.0 width is the second widest line in the file, after the falcon dive's
                    // 2.2 and level with the Drill Cleave. The 11f is the damage value.
                    MobSpellRegistry.damageLine(world, self, self.method_33571(), pos, 16.0, 2.0, 11f, t -> {
                        // method_5639 with 7 comes first, then knockbackFrom self with 1.2, so
                        // entities on the line are pushed relative to the caster.
                        t.method_5639(7);
                        MobSpellRegistry.knockbackFrom(t, self.method_19538(), 1.2);
                    });
                });
        // The CONE 5f and 60f set below match damageCone's 5.0 and 60.0; 5 is the shortest cone in
        // the file.
        MobSpell mBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_salamander_basalt_bite"), "Basalt Fang Snapping",
                0xFF6F00, 14, 55,
                MobSpell.ReticleShape.CONE, 5f, 60f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(5) and seesTarget, which matches the
                    // cone's reach of 5.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15218, class_3419.field_15251, 1.2f, 1.3f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "HELLFIRE_METEOR", 1f, 0.5f, 0.1f);
                    // The 6.5f here comes with field_5911 at 80 and 1. No pos is passed, so this
                    // lambda never reads it.
                    MobSpellRegistry.damageCone(world, self, 5.0, 60.0, 6.5f,
                            t -> t.method_6092(new class_1293(class_1294.field_5911, 80, 1)));
                });
        // This registers the salamander pair and closes Foundry Crags.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_MAGMA_SALAMANDER, mSpecial, mBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 6: NEEDLE HIGHGROUNDS
    // ═══════════════════════════════════════════════════════════════
    private static void registerNeedleHighgrounds() {
        // Aerokite Ray — Stratospheric Gale
        MobSpell rSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_ray_stratospheric_gale"), "Stratospheric Gale Downburst",
                0x80DEEA, 34, 400,
                MobSpell.ReticleShape.GROUND_RING, 7f, 7f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(6),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // This ring favours range: the condition is distanceGreaterThan(6) or
                    // healthBelow(0.5f), and the ring is 7.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both calls in this special are placed at pos; the caster gets none.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14572, class_3419.field_15251, 1.4f, 1.2f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_19344, class_3419.field_15251, 1.3f, 1.5f);
                    // This is a TARGETED_CALLDOWN with 26, the highest of the three callers of
                    // that style.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 26, "TARGETED_CALLDOWN");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 7f, 24, "PRISMATIC_CRYSTAL", 0.5f, 0.9f, 0.95f);
                    // After the 10.5f, field_5909 gets 80 and 3. That ties the Ossuary Scuttler
                    // for the highest second number given to this effect; knockbackFrom pos with
                    // 1.3 follows.
                    MobSpellRegistry.damageArea(world, self, pos, 7.0, 10.5f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                        MobSpellRegistry.knockbackFrom(t, pos, 1.3);
                    });
                });
        // The LINEAR_BEAM 20f and 1.2f of this basic stay in the constructor; 20 is the longest
        // reticle on any projectile basic here.
        MobSpell rBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_ray_slipstream_beam"), "Slipstream Needle Laser",
                0x4DD0E1, 14, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 20f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14600, class_3419.field_15251, 1.3f, 1.7f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "PRISMATIC_CRYSTAL", 0.3f, 0.85f, 0.95f);
                    // ARCANE is used with 5.5f and 0.72, the highest double, which the falcon and
                    // hawk basics share, followed by 1.0f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.ARCANE, 5.5f, 0.72, 1.0f, 1.0f);
                });
        // This registers the Aerokite Ray pair. Its ray word is shared with the Ghost Ray's ids.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_AEROKITE_RAY, rSpecial, rBasic);

        // Needle Falcon — Sonic Dive
        MobSpell fSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_falcon_sonic_dive"), "Sonic Boom Divebomb",
                0x00BCD4, 28, 340,
                MobSpell.ReticleShape.LINEAR_BEAM, 18f, 2.2f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, self, target, pos) -> {
                    // The LINEAR_BEAM 18f and 2.2f make this the widest line in the file, matched
                    // by createBeamPoints' 18.0 and damageLine's 18.0 and 2.2. The condition is
                    // distanceGreaterThan(5) or healthBelow(0.6f).
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both method_43128 calls use self's coordinates. field_14865 is also the
                    // railgun's first sound field.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14865, class_3419.field_15251, 1.4f, 1.8f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14898, class_3419.field_15251, 1.3f, 1.4f);
                    // This follows the same beam pattern as the railgun: segments from
                    // self.method_33571() to pos over 18.0, broadcast once, then damage along the
                    // same span.
                    var segs = MobSpellRegistry.createBeamPoints(self.method_33571(), pos, 18.0);
                    SpellEngineNetwork.broadcastChainLightning(world, segs, "STORM_CONDUIT");
                    // The nova sits at pos with 5f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5f, 20, "STORM_CONDUIT", 0.2f, 0.8f, 0.9f);
                    // After the 11f, the callback applies field_5916 with 100 and 0, then
                    // field_5911 with 80 and 1, and no knockback.
                    MobSpellRegistry.damageLine(world, self, self.method_33571(), pos, 18.0, 2.2, 11f, t -> {
                        t.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                        t.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                    });
                });
        // The LINEAR_BEAM 12f and 1.2f of this basic stay in the constructor, because the lambda
        // fires a projectile.
        MobSpell fBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_falcon_talon_strike"), "Apex Talon Lunge",
                0x26C6DA, 12, 50,
                MobSpell.ReticleShape.LINEAR_BEAM, 12f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(8), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(8) and seesTarget. The special needs a
                    // distance above 5 or low health, so between 5 and 8 both distance parts pass.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14706, class_3419.field_15251, 1.3f, 1.6f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "UNDEAD_SCYTHE", 0.2f, 0.8f, 0.9f);
                    // PHYSICAL is used with 5.5f and 0.72, the same double as the Aerokite Ray's
                    // and Sundial Hawk's basics.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.PHYSICAL, 5.5f, 0.72, 1.0f, 1.0f);
                });
        // This registers the falcon pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_NEEDLE_FALCON, fSpecial, fBasic);

        // Puffer Drone — Spike Detonation
        MobSpell pSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_puffer_spike_detonation"), "Spike-Shield Reactive Detonation",
                0x0097A7, 32, 380,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6) or healthBelow(0.5f), with a ring of 6.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at self and the second at pos.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15133, class_3419.field_15251, 1.4f, 0.9f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15152, class_3419.field_15251, 1.2f, 1.2f);
                    // The nova sits at pos with 6f, matching the reticle and damageArea.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6f, 22, "UNDEAD_SCYTHE", 0f, 0.7f, 0.75f);
                    // This is the only special that both fires projectiles and deals area damage,
                    // and the only shootSlowerSpreadProjectiles call in the file. It takes the
                    // usual projectile arguments plus 6 and 20.0, and it is called before
                    // damageArea.
                    MobSpellRegistry.shootSlowerSpreadProjectiles(world, self, pos, MagicElement.PHYSICAL, 5f, 0.65, 1.0f, 1.0f, 6, 20.0);
                    // The 10f here is followed by a bleed of 80 and 0 and knockbackFrom pos with
                    // 1.3.
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 10f, false, t -> {
                        SpellStatusEffects.applyBleed(t, 80, 0);
                        MobSpellRegistry.knockbackFrom(t, pos, 1.3);
                    });
                });
        // The LINEAR_BEAM 14f and 1.3f of this basic appear only in the constructor.
        MobSpell pBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_puffer_spine_lob"), "Pneumatic Spine Lob",
                0x00838F, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14848, class_3419.field_15251, 1.2f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.3f, 10, "UNDEAD_SCYTHE", 0.1f, 0.7f, 0.8f);
                    // PHYSICAL is used with 5.5f, 0.65, 1.1f and 1.0f. The special's spread call
                    // uses 5f, 0.65, 1.0f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.PHYSICAL, 5.5f, 0.65, 1.1f, 1.0f);
                });
        // This registers the Puffer pair and closes Needle Highgrounds.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_PUFFER_DRONE, pSpecial, pBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 7: ADAMANTINE VAULTS
    // ═══════════════════════════════════════════════════════════════
    private static void registerAdamantineVaults() {
        // Prism Crawler — Refraction Nova
        MobSpell pSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_crawler_refraction_nova"), "Prismatic Refraction Nova",
                0xE040FB, 30, 360,
                MobSpell.ReticleShape.GROUND_RING, 5.5f, 5.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6) or healthBelow(0.55f), with a ring of
                    // 5.5.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The caster-side call comes first here and the pos call second.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_43154, class_3419.field_15251, 1.4f, 1.5f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15081, class_3419.field_15251, 1.3f, 0.8f);
                    // The nova sits at pos with 5.5f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5f, 24, "PRISMATIC_CRYSTAL", 0.9f, 0.2f, 0.95f);
                    // After the 11f, the callback applies field_5912 with 140 and 0 and then
                    // field_5911 with 80 and 1. 140 ties the Pressure Crab's field_5911 and the
                    // Solar Scarab's field_5912 as the longest such durations.
                    MobSpellRegistry.damageArea(world, self, pos, 5.5, 11f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5912, 140, 0));
                        t.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                    });
                });
        // The LINEAR_BEAM 16f and 1.3f of this basic stay in the constructor.
        MobSpell pBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_crawler_facet_laser"), "Facet Laser Beam",
                0xEA80FC, 14, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    // field_26980 is also the first sound field in the Voltaic Drone's and Solar
                    // Scarab's basics.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_26980, class_3419.field_15251, 1.3f, 1.7f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "PRISMATIC_CRYSTAL", 0.85f, 0.3f, 0.9f);
                    // ARCANE is used with 6f, 0.7, 1.1f and 1.1f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.ARCANE, 6f, 0.7, 1.1f, 1.1f);
                });
        // This registers the Prism Crawler pair. Its crawler word is shared with the Tuning
        // Crawler's ids.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_PRISM_CRAWLER, pSpecial, pBasic);

        // Facet Beetle — Hardlight Bulwark
        MobSpell fSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_beetle_hardlight_bulwark"), "Hardlight Bulwark Aura",
                0xB388FF, 32, 380,
                MobSpell.ReticleShape.AURA, 8f, 8f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.65f),
                        MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // This is an AURA special whose condition is healthBelow(0.65f) or seesTarget,
                    // with no distance part, so a visible target at any distance qualifies. The
                    // AURA's 8f matches applySupportAura's 8.0 and the nova's 8f.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14703, class_3419.field_15251, 1.4f, 1.4f);
                    // broadcastCelestialAegis takes self rather than a position, with 120. It is
                    // the only such broadcast in the file.
                    SpellEngineNetwork.broadcastCelestialAegis(world, self, 120, "CELESTIAL_AEGIS");
                    // The nova sits at self.method_19538() with 8f, the same value as the aura
                    // below.
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_19538(), 8f, 22, "GOLDEN_STASIS_CASCADE", 0.7f, 0.5f, 1.0f);
                    // applySupportAura takes a value of 8.0 around self and two callbacks, named
                    // ally and player here. Which entities reach which callback is decided inside
                    // the helper, and pos is unused.
                    MobSpellRegistry.applySupportAura(world, self, 8.0, ally -> {
                        // Each entity given to the first callback gets field_5907 with 160 and 1
                        // and field_5924 with 120 and 0. 160 ties the Rust Grub's field_5901 for
                        // the longest duration in the file.
                        ally.method_6092(new class_1293(class_1294.field_5907, 160, 1));
                        ally.method_6092(new class_1293(class_1294.field_5924, 120, 0));
                    }, player -> {
                        // Entities given to the second callback get only field_5909 with 100 and
                        // 1. No damage call is made by this special.
                        player.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                    });
                });
        // The LINEAR_BEAM 15f and 1.3f of this basic stay in the constructor.
        MobSpell fBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_beetle_crystal_shard"), "Crystal Shard Volley",
                0x7C4DFF, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 15f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14627, class_3419.field_15251, 1.3f, 1.5f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "PRISMATIC_CRYSTAL", 0.6f, 0.4f, 0.95f);
                    // ARCANE is used with 5.5f, 0.66, 1.0f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.ARCANE, 5.5f, 0.66, 1.0f, 1.0f);
                });
        // This registers the Facet Beetle pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_FACET_BEETLE, fSpecial, fBasic);

        // Prismatic Wisp — Chromaspectrum Cascade
        MobSpell wSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_wisp_chromaspectrum_cascade"), "Chromaspectrum Cascade",
                0xFF80AB, 30, 360,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // This ring favours range: the condition is distanceGreaterThan(5) or
                    // healthBelow(0.55f), and the ring is 6.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_26942, class_3419.field_15251, 1.4f, 1.6f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_38371, class_3419.field_15251, 1.3f, 1.4f);
                    // The SERAPHIC_HEAVEN calldown uses 24. The Sundial Hawk passes the same style
                    // with 28.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 24, "SERAPHIC_HEAVEN");
                    // The nova sits at pos with 6f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6f, 22, "GOLDEN_STASIS_CASCADE", 1f, 0.6f, 0.9f);
                    // After the 9.5f, the callback applies field_5919 with 80 and 0 and then
                    // field_5912 with 120 and 0, with no knockback.
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 9.5f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                        t.method_6092(new class_1293(class_1294.field_5912, 120, 0));
                    });
                });
        // The LINEAR_BEAM 18f and 1.2f of this basic appear only in the constructor.
        MobSpell wBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_wisp_luminescence_ray"), "Spectral Luminescence Ray",
                0xFF4081, 13, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 18f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_38369, class_3419.field_15251, 1.2f, 1.6f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "PRISMATIC_CRYSTAL", 1f, 0.4f, 0.7f);
                    // HOLY is used with 5.2f, 0.7, 1.0f and 1.0f. The Solar Scarab and Sundial
                    // Hawk basics also use HOLY.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.HOLY, 5.2f, 0.7, 1.0f, 1.0f);
                });
        // This registers the wisp pair and closes Adamantine Vaults.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_PRISMATIC_WISP, wSpecial, wBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 8: MAGMA CALDERA
    // ═══════════════════════════════════════════════════════════════
    private static void registerMagmaCaldera() {
        // Cinder Wurm — Fissure Eruption
        MobSpell wSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_wurm_fissure_eruption"), "Caldera Fissure Eruption",
                0xFF1744, 28, 340,
                MobSpell.ReticleShape.GROUND_RING, 5f, 5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(5.5),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(5.5) or healthBelow(0.6f). The ring is 5,
                    // slightly smaller than that distance threshold.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15152, class_3419.field_15251, 1.3f, 0.7f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_19198, class_3419.field_15251, 1.2f, 1.2f);
                    // The TECTONIC_EARTHQUAKE calldown uses 22. The hopper slam passes 24 and the
                    // Seismic Breaker 26 with the same style.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 22, "TECTONIC_EARTHQUAKE");
                    // The nova sits at pos with 5f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5f, 22, "SOLAR_SUPERNOVA", 1f, 0.2f, 0.1f);
                    // After the 10.5f, the callback calls method_5639 with 6 and then
                    // knockbackFrom pos with 1.2.
                    MobSpellRegistry.damageArea(world, self, pos, 5.0, 10.5f, false, t -> {
                        t.method_5639(6);
                        MobSpellRegistry.knockbackFrom(t, pos, 1.2);
                    });
                });
        // The LINEAR_BEAM 14f and 1.2f of this basic stay in the constructor.
        MobSpell wBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_wurm_cinder_spit"), "Molten Cinder Spit",
                0xD50000, 13, 50,
                MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_26955, class_3419.field_15251, 1.2f, 1.3f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.3f, 10, "HELLFIRE_METEOR", 0.9f, 0.2f, 0.1f);
                    // FIRE is used with 5.5f, 0.64, 1.0f and 1.1f; the two trailing floats differ
                    // here.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.FIRE, 5.5f, 0.64, 1.0f, 1.1f);
                });
        // This registers the Cinder Wurm pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_CINDER_WURM, wSpecial, wBasic);

        // Caldera Igniter — Pyroclasm
        MobSpell iSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_igniter_pyroclasm"), "Superheated Pyroclasm",
                0xFF3D00, 32, 400,
                MobSpell.ReticleShape.GROUND_RING, 7f, 7f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // This ring favours range: the condition is distanceGreaterThan(5) or
                    // healthBelow(0.5f), and the ring is 7.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both calls in this special are placed at pos, with 0.7f and 0.6f as their
                    // last floats.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14580, class_3419.field_15251, 1.4f, 0.7f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15152, class_3419.field_15251, 1.3f, 0.6f);
                    // The HELLFIRE_METEOR calldown uses 26, the same numbers as the Slag Crab
                    // mortar.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 26, "HELLFIRE_METEOR");
                    // The nova sits at pos with 7f and 26.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 7f, 26, "SOLAR_SUPERNOVA", 1f, 0.3f, 0.0f);
                    // After the 12f, the callback calls method_5639 with 8 and then knockbackFrom
                    // pos with 1.4.
                    MobSpellRegistry.damageArea(world, self, pos, 7.0, 12f, false, t -> {
                        t.method_5639(8);
                        MobSpellRegistry.knockbackFrom(t, pos, 1.4);
                    });
                });
        // The LINEAR_BEAM 18f and 1.3f of this basic stay in the constructor.
        MobSpell iBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_igniter_fireball"), "Twin Igniter Fireballs",
                0xFF6E40, 15, 65,
                MobSpell.ReticleShape.LINEAR_BEAM, 18f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14970, class_3419.field_15251, 1.3f, 1.0f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "HELLFIRE_METEOR", 1f, 0.4f, 0.1f);
                    // FIRE is used with 6.5f, 0.66, 1.2f and 1.2f in one shootSlowerProjectile
                    // call.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.FIRE, 6.5f, 0.66, 1.2f, 1.2f);
                });
        // This registers the Caldera Igniter pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_CALDERA_IGNITER, iSpecial, iBasic);

        // Pumice Roller — Avalanche Stomp
        MobSpell rSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_roller_avalanche_stomp"), "Pumice Avalanche Stomp",
                0xDD2C00, 34, 380,
                MobSpell.ReticleShape.GROUND_RING, 6.5f, 6.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.5),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6.5) or healthBelow(0.55f), with a ring of
                    // 6.5.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both calls in this special are placed at pos.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15026, class_3419.field_15251, 1.4f, 0.8f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14833, class_3419.field_15251, 1.3f, 0.9f);
                    // The COLOSSUS_FISSURE calldown uses 24; the Pneumatic Courier passes the same
                    // style with 26.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 24, "COLOSSUS_FISSURE");
                    // The nova sits at pos with 6.5f, matching the ring.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 24, "HELLFIRE_METEOR", 0.8f, 0.3f, 0.1f);
                    // After the 11.5f, the callback applies field_5909 with 80 and 2 and then
                    // knockbackFrom pos with 1.3.
                    MobSpellRegistry.damageArea(world, self, pos, 6.5, 11.5f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                        MobSpellRegistry.knockbackFrom(t, pos, 1.3);
                    });
                });
        // The CONE 8f and 75f set below match damageCone's 8.0 and 75.0.
        MobSpell rBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_roller_scoria_burst"), "Scoria Shrapnel Burst",
                0xBF360C, 15, 60,
                MobSpell.ReticleShape.CONE, 8f, 75f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(7.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(7.5) and seesTarget, which sits just
                    // inside the cone's reach of 8.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15211, class_3419.field_15251, 1.3f, 1.1f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "HELLFIRE_METEOR", 0.85f, 0.35f, 0.15f);
                    // The 6.5f here comes with field_5911 at 80 and 1; pos is never read.
                    MobSpellRegistry.damageCone(world, self, 8.0, 75.0, 6.5f,
                            t -> t.method_6092(new class_1293(class_1294.field_5911, 80, 1)));
                });
        // This registers the Pumice Roller pair and closes Magma Caldera.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_PUMICE_ROLLER, rSpecial, rBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 9: THE ANTICHAMBER
    // ═══════════════════════════════════════════════════════════════
    private static void registerTheAntichamber() {
        // Echo Stalker — Resonance Fracture
        MobSpell sSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_stalker_resonance_fracture"), "Echo Chamber Resonance Fracture",
                0x1DE9B6, 32, 380,
                MobSpell.ReticleShape.GROUND_RING, 6.5f, 6.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(7),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(7) or healthBelow(0.5f), with a ring of
                    // 6.5.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at self and the second at pos.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14713, class_3419.field_15251, 1.4f, 1.1f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_38060, class_3419.field_15251, 1.3f, 1.3f);
                    // The nova sits at pos with 6.5f and 26.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 26, "SINGULARITY_RIFT", 0.1f, 0.9f, 0.7f);
                    // After the 11f, the callback applies field_38092 with 120 and 0, the only use
                    // of that field, and then field_5920 with 100 and 1.
                    MobSpellRegistry.damageArea(world, self, pos, 6.5, 11f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_38092, 120, 0));
                        t.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                    });
                });
        // The LINEAR_BEAM 16f and 1.3f of this basic stay in the constructor.
        MobSpell sBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_stalker_warp_strike"), "Resonant Warp Strike",
                0x00BFA5, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14879, class_3419.field_15251, 1.3f, 1.2f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "SINGULARITY_RIFT", 0.1f, 0.85f, 0.75f);
                    // VOID is used with 6f, 0.68, 1.1f and 1.1f; the Ghost Ray's dart is the only
                    // other VOID caller.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.VOID, 6f, 0.68, 1.1f, 1.1f);
                });
        // This registers the Echo Stalker pair. Its stalker word is shared with the Mirage
        // Stalker's ids.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_ECHO_STALKER, sSpecial, sBasic);

        // Resonance Moth — Harmonic Dissonance
        MobSpell mSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_moth_harmonic_dissonance"), "Harmonic Dissonance Field",
                0x64FFDA, 30, 360,
                MobSpell.ReticleShape.AURA, 7f, 7f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.65f),
                        MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // This is an AURA special whose condition is healthBelow(0.65f) or seesTarget,
                    // with no distance part. The AURA's 7f matches applySupportAura's 7.0 and the
                    // nova's 7f.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_19167, class_3419.field_15251, 1.4f, 1.5f);
                    // The nova sits at self.method_19538(), the centre applySupportAura uses, so
                    // pos is unused.
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_19538(), 7f, 22, "GOLDEN_STASIS_CASCADE", 0.4f, 1f, 0.85f);
                    // Each entity given to the first callback gets field_5904 with 140 and 1 and
                    // field_5917 with 140 and 0. The Ratchet Scarab uses the same pair with 120.
                    MobSpellRegistry.applySupportAura(world, self, 7.0, ally -> {
                        ally.method_6092(new class_1293(class_1294.field_5904, 140, 1));
                        ally.method_6092(new class_1293(class_1294.field_5917, 140, 0));
                    }, player -> {
                        // Entities given to the second callback get field_5909 with 100 and 1,
                        // then field_5901 with 100 and 0. No damage call is made.
                        player.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                        player.method_6092(new class_1293(class_1294.field_5901, 100, 0));
                    });
                });
        // The LINEAR_BEAM 16f and 1.2f of this basic stay in the constructor.
        MobSpell mBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_moth_chime_dart"), "Sonic Chime Dart",
                0xA7FFEB, 13, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_26982, class_3419.field_15251, 1.3f, 1.7f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.3f, 10, "PRISMATIC_CRYSTAL", 0.5f, 1f, 0.9f);
                    // ARCANE is used with 5f, 0.70, 0.9f and 0.9f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.ARCANE, 5f, 0.70, 0.9f, 0.9f);
                });
        // This registers the Resonance Moth pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_RESONANCE_MOTH, mSpecial, mBasic);

        // Tuning Crawler — Tuning Rupture
        MobSpell tSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_crawler_tuning_rupture"), "Tuning Fork Ground Rupture",
                0x00E676, 30, 360,
                MobSpell.ReticleShape.GROUND_RING, 5.5f, 5.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6) or healthBelow(0.55f), with a ring of
                    // 5.5.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14559, class_3419.field_15251, 1.4f, 1.5f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15131, class_3419.field_15251, 1.2f, 1.6f);
                    // The TECTONIC_RUPTURE_QUAKE style is used only by this calldown.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 24, "TECTONIC_RUPTURE_QUAKE");
                    // The nova sits at pos with 5.5f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5f, 22, "STORM_CONDUIT", 0.1f, 0.85f, 0.5f);
                    // After the 10f, the callback applies field_5909 with 80 and 2 and then
                    // knockbackFrom pos with 1.2.
                    MobSpellRegistry.damageArea(world, self, pos, 5.5, 10f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                        MobSpellRegistry.knockbackFrom(t, pos, 1.2);
                    });
                });
        // The LINEAR_BEAM 14f and 1.3f of this basic stay in the constructor.
        MobSpell tBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_crawler_acoustic_needle"), "Acoustic Strum Needle",
                0x69F0AE, 13, 50,
                MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    // field_18308 goes through comp_349() here, like field_23117 in the surge and
                    // collapse and field_14708 in the scarab swarm.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_18308.comp_349(), class_3419.field_15251, 1.3f, 1.6f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "STORM_CONDUIT", 0.2f, 0.9f, 0.6f);
                    // PHYSICAL is used with 5.5f, 0.66, 1.0f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.PHYSICAL, 5.5f, 0.66, 1.0f, 1.0f);
                });
        // This registers the Tuning Crawler pair and closes The Antichamber.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_TUNING_CRAWLER, tSpecial, tBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 10: DEEPSILVER ABYSS
    // ═══════════════════════════════════════════════════════════════
    private static void registerDeepsilverAbyss() {
        // Angler Automaton — Flash Hypnosis
        MobSpell aSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_angler_flash_hypnosis"), "Bioluminescent Flash Hypnosis",
                0x00E5FF, 30, 360,
                MobSpell.ReticleShape.CONE, 10f, 80f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(8),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // This cone special uses CONE 10f and 80f, with distanceLessThan(8) or
                    // healthBelow(0.55f).
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both method_43128 calls use self's coordinates.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14880, class_3419.field_15251, 1.4f, 1.3f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14891, class_3419.field_15251, 1.3f, 1.6f);
                    // The nova sits at self.method_19538() with 6f.
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_19538(), 6f, 22, "PRISMATIC_CRYSTAL", 0f, 0.9f, 1f);
                    // damageCone gets 10.0, 80.0 and 10f. No pos is passed, so this lambda never
                    // reads pos.
                    MobSpellRegistry.damageCone(world, self, 10.0, 80.0, 10f, t -> {
                        // The callback applies field_5919 with 100 and 0, then field_5909 with 80
                        // and 2.
                        t.method_6092(new class_1293(class_1294.field_5919, 100, 0));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    });
                });
        // This is the only basic that draws beam points: LINEAR_BEAM 20f and 1.4f match
        // createBeamPoints' 20.0 and damageLine's 20.0 and 1.4.
        MobSpell aBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_angler_focus_laser"), "Prismatic Focus Laser",
                0x18FFFF, 15, 65,
                MobSpell.ReticleShape.LINEAR_BEAM, 20f, 1.4f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition is distanceGreaterThan(4) and seesTarget.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14714, class_3419.field_15251, 1.2f, 1.5f);
                    // The beam segments run from self.method_33571() to pos over 20.0, the same
                    // span damageLine uses below.
                    var segs = MobSpellRegistry.createBeamPoints(self.method_33571(), pos, 20.0);
                    SpellEngineNetwork.broadcastChainLightning(world, segs, "PRISMATIC_CRYSTAL");
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "PRISMATIC_CRYSTAL", 0.1f, 0.95f, 1f);
                    // The 6.5f here comes with field_5912 at 100 and 0.
                    MobSpellRegistry.damageLine(world, self, self.method_33571(), pos, 20.0, 1.4, 6.5f,
                            t -> t.method_6092(new class_1293(class_1294.field_5912, 100, 0)));
                });
        // This registers the Angler Automaton pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_ANGLER_AUTOMATON, aSpecial, aBasic);

        // Pressure Crab — Barometric Crush
        MobSpell pSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_crab_barometric_crush"), "Abyssal Barometric Crush",
                0x0288D1, 32, 380,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6) or healthBelow(0.5f), with a ring of 6.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // field_23118 is passed as it is, while field_23117 in the surge and collapse
                    // needs comp_349().
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_23118, class_3419.field_15251, 1.4f, 0.7f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15109, class_3419.field_15251, 1.3f, 0.8f);
                    // The nova sits at pos with 6f and 24.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6f, 24, "SINGULARITY_RIFT", 0.05f, 0.4f, 0.8f);
                    // After the 11f, the callback applies field_5911 with 140 and 1, the longest
                    // use of that effect, then field_5909 with 80 and 2.
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 11f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5911, 140, 1));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    });
                });
        // The LINEAR_BEAM 15f and 1.3f of this basic stay in the constructor.
        MobSpell pBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_crab_hydrojet"), "High-Pressure Hydrojet",
                0x03A9F4, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 15f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14834, class_3419.field_15251, 1.3f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "PRISMATIC_CRYSTAL", 0.1f, 0.6f, 0.95f);
                    // FROST is used with 6f, 0.68, 1.1f and 1.1f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.FROST, 6f, 0.68, 1.1f, 1.1f);
                });
        // This registers the Pressure Crab pair. Its crab word is shared with the Slag Crab's ids.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_PRESSURE_CRAB, pSpecial, pBasic);

        // Ghost Ray — Hydro-Vortex
        MobSpell gSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_ray_hydro_vortex"), "Spectral Hydro-Vortex",
                0x4FC3F7, 30, 360,
                MobSpell.ReticleShape.GROUND_RING, 6.5f, 6.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(7),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(7) or healthBelow(0.55f), with a ring of
                    // 6.5.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14806, class_3419.field_15251, 1.4f, 1.1f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14992, class_3419.field_15251, 1.3f, 0.9f);
                    // The nova sits at pos with 6.5f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 24, "PRISMATIC_CRYSTAL", 0.3f, 0.7f, 0.95f);
                    MobSpellRegistry.damageArea(world, self, pos, 6.5, 10f, false, t -> {
                        // pullToward with 0.75 runs first, then field_5909 with 80 and 1. The 10f
                        // passed above is the damage value.
                        MobSpellRegistry.pullToward(t, pos, 0.75);
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                });
        // The LINEAR_BEAM 16f and 1.3f of this basic stay in the constructor.
        MobSpell gBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_ray_fluid_dart"), "Phantom Fluid Dart",
                0x81D4FA, 14, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14887, class_3419.field_15251, 1.2f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "PRISMATIC_CRYSTAL", 0.4f, 0.8f, 1f);
                    // VOID is used with 5.5f, 0.65, 1.0f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.VOID, 5.5f, 0.65, 1.0f, 1.0f);
                });
        // This registers the Ghost Ray pair and closes Deepsilver Abyss. Its ray word is shared
        // with the Aerokite Ray's ids.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_GHOST_RAY, gSpecial, gBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 11: FERRITE DUNES
    // ═══════════════════════════════════════════════════════════════
    private static void registerFerriteDunes() {
        // Dune Viper — Quicksand Sinkhole
        MobSpell vSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_viper_quicksand_sinkhole"), "Magnetite Quicksand Sinkhole",
                0x546E7A, 28, 340,
                MobSpell.ReticleShape.GROUND_RING, 5.5f, 5.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6) or healthBelow(0.55f), with a ring of
                    // 5.5.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15074, class_3419.field_15251, 1.3f, 0.8f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15084, class_3419.field_15251, 1.2f, 1.4f);
                    // The nova sits at pos with 5.5f and 24.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5f, 24, "SINGULARITY_RIFT", 0.3f, 0.4f, 0.45f);
                    MobSpellRegistry.damageArea(world, self, pos, 5.5, 9.5f, false, t -> {
                        // pullToward with 0.7, the same strength as the Compass surge, runs before
                        // field_5909 at 100 and 2. The 9.5f above is the damage value.
                        MobSpellRegistry.pullToward(t, pos, 0.7);
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                    });
                });
        // The LINEAR_BEAM 12f and 1.3f stay in the constructor. The condition uses
        // distanceLessThan(7), making this one of two projectile basics, with the falcon's, that
        // have an upper distance bound.
        MobSpell vBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_viper_venom_strike"), "Polarized Venom Strike",
                0x78909C, 13, 50,
                MobSpell.ReticleShape.LINEAR_BEAM, 12f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(7), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14657, class_3419.field_15251, 1.2f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "EPIDEMIC_MIASMA", 0.4f, 0.5f, 0.45f);
                    // NATURE is used with 5.5f, 0.65, 1.0f and 0.9f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.NATURE, 5.5f, 0.65, 1.0f, 0.9f);
                });
        // This registers the Dune Viper pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_DUNE_VIPER, vSpecial, vBasic);

        // Magnetic Antlion — Pit Collapse
        MobSpell aSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_antlion_pit_collapse"), "Electromagnetic Pit Collapse",
                0x37474F, 32, 380,
                MobSpell.ReticleShape.GROUND_RING, 6.5f, 6.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.5),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6.5) or healthBelow(0.5f), with a ring of
                    // 6.5.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both calls in this special are placed at pos.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14649, class_3419.field_15251, 1.4f, 0.7f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15211, class_3419.field_15251, 1.3f, 0.8f);
                    // The nova sits at pos with 6.5f and 26.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 26, "SINGULARITY_RIFT", 0.2f, 0.25f, 0.3f);
                    MobSpellRegistry.damageArea(world, self, pos, 6.5, 11.5f, false, t -> {
                        // pullToward with 0.85, the strongest pull in the file, runs before
                        // field_5911 at 120 and 1. The 11.5f above is the damage value.
                        MobSpellRegistry.pullToward(t, pos, 0.85);
                        t.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                    });
                });
        // The CONE 8f and 70f set below match damageCone's 8.0 and 70.0.
        MobSpell aBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_antlion_sandstorm_blast"), "Ferrite Sandstorm Blast",
                0x455A64, 15, 60,
                MobSpell.ReticleShape.CONE, 8f, 70f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(7.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14842, class_3419.field_15251, 1.2f, 1.3f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "UNDEAD_SCYTHE", 0.3f, 0.35f, 0.4f);
                    // The 6f here comes with field_5919 at 60 and 0; pos is never read.
                    MobSpellRegistry.damageCone(world, self, 8.0, 70.0, 6f,
                            t -> t.method_6092(new class_1293(class_1294.field_5919, 60, 0)));
                });
        // This registers the Magnetic Antlion pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_MAGNETIC_ANTLION, aSpecial, aBasic);

        // Ferro Tumbleweed — Razor Stampede
        MobSpell tSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_tumbleweed_stampede"), "Razor Wire Stampede",
                0x263238, 32, 380,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6) or healthBelow(0.55f), with a ring of
                    // 6.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at self and the second at pos.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14859, class_3419.field_15251, 1.3f, 1.2f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15016, class_3419.field_15251, 1.4f, 0.7f);
                    // The nova sits at pos with 6f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6f, 24, "UNDEAD_SCYTHE", 0.35f, 0.35f, 0.4f);
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 10.5f, false, t -> {
                        // The bleed here gets 100 and 0, the longest bleed in the file, followed
                        // by knockbackFrom pos with 1.4. The 10.5f above is the damage value.
                        SpellStatusEffects.applyBleed(t, 100, 0);
                        MobSpellRegistry.knockbackFrom(t, pos, 1.4);
                    });
                });
        // The LINEAR_BEAM 14f and 1.3f of this basic stay in the constructor.
        MobSpell tBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_tumbleweed_shard_ejection"), "Magnetic Shard Ejection",
                0x607D8B, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15151, class_3419.field_15251, 1.2f, 1.5f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "UNDEAD_SCYTHE", 0.4f, 0.45f, 0.5f);
                    // PHYSICAL is used with 5.5f, 0.64, 1.1f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.PHYSICAL, 5.5f, 0.64, 1.1f, 1.0f);
                });
        // This registers the Ferro Tumbleweed pair and closes Ferrite Dunes.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_FERRO_TUMBLEWEED, tSpecial, tBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 12: REDSTONE RIGS
    // ═══════════════════════════════════════════════════════════════
    private static void registerRedstoneRigs() {
        // Conduit Leech — Pulse Drain
        MobSpell lSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_leech_pulse_drain"), "Redstone Pulse Siphon",
                0xFF1744, 26, 320,
                MobSpell.ReticleShape.GROUND_RING, 5f, 5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(5),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(5) or healthBelow(0.6f), with a ring of 5.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_19199, class_3419.field_15251, 1.4f, 1.2f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14582, class_3419.field_15251, 1.2f, 1.4f);
                    // The nova sits at pos with 5f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5f, 22, "SINGULARITY_RIFT", 0.9f, 0.1f, 0.15f);
                    // The damageArea values are 5.0 on pos and 8.5f.
                    MobSpellRegistry.damageArea(world, self, pos, 5.0, 8.5f, false, t -> {
                        // field_5903 with 120 and 1 is the only use of that field in the file.
                        t.method_6092(new class_1293(class_1294.field_5903, 120, 1));
                        // Worked example for the self call below: if damageArea hands three
                        // entities to this callback, self.method_6025 runs three times with 4f,
                        // for 12f in all. If no entity is selected, it never runs. This is the
                        // only callback in the file that acts on self.
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                        // the leech heals for every target caught in the drain
                        self.method_6025(4f);
                    });
                });
        // The LINEAR_BEAM 14f and 1.2f of this basic stay in the constructor.
        MobSpell lBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_leech_spark_discharge"), "Galvanic Spark Discharge",
                0xFF5252, 13, 50,
                MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14962, class_3419.field_15251, 1.3f, 1.8f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.3f, 10, "STORM_CONDUIT", 1f, 0.2f, 0.2f);
                    // STORM is used with 5f, 0.68, 1.0f and 1.0f, the same numbers as the compass
                    // dart.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.STORM, 5f, 0.68, 1.0f, 1.0f);
                });
        // This registers the Conduit Leech pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_CONDUIT_LEECH, lSpecial, lBasic);

        // Skyscraper Sentry — Overvoltage Salvo
        MobSpell skSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_sentry_overvoltage_salvo"), "Grid Overvoltage Salvo",
                0xD50000, 32, 380,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // This ring favours range: the condition is distanceGreaterThan(5) or
                    // healthBelow(0.5f), and the ring is 6.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14956, class_3419.field_15251, 1.4f, 1.4f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14927, class_3419.field_15251, 1.2f, 1.6f);
                    // The THUNDERHEAD_STRIKE calldown uses 24, the same as the Voltaic Drone.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 24, "THUNDERHEAD_STRIKE");
                    // The nova sits at pos with 6f and 24.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6f, 24, "STORM_CONDUIT", 1f, 0.2f, 0.2f);
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 11.5f, false, t -> {
                        // The callback applies only field_5911 with 100 and 1, with no knockback.
                        // The 11.5f above is the damage value.
                        t.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    });
                });
        // The LINEAR_BEAM 18f and 1.2f of this basic stay in the constructor.
        MobSpell skBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_sentry_pulse_needle"), "Redstone Diode Needle",
                0xFF8A80, 14, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 18f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_26946, class_3419.field_15251, 1.3f, 1.7f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "STORM_CONDUIT", 1f, 0.3f, 0.3f);
                    // STORM is used with 6f, 0.70, 1.0f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.STORM, 6f, 0.70, 1.0f, 1.0f);
                });
        // This registers the Skyscraper Sentry pair. Its sentry word is shared with the Vault
        // Sentry's ids.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_SKYSCRAPER_SENTRY, skSpecial, skBasic);

        // Pneumatic Courier — Overdrive Slam
        MobSpell coSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_courier_overdrive_slam"), "Pneumatic Overdrive Slam",
                0xC62828, 36, 420,
                MobSpell.ReticleShape.GROUND_RING, 6.5f, 6.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.5),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6.5) or healthBelow(0.5f), with a ring of
                    // 6.5. This special's constructor has 36 and 420 as its first two integers,
                    // the largest pair here, shared only with the Seismic Breaker.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both calls in this special are placed at pos.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15134, class_3419.field_15251, 1.4f, 0.7f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15152, class_3419.field_15251, 1.3f, 0.8f);
                    // The COLOSSUS_FISSURE calldown uses 26.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 26, "COLOSSUS_FISSURE");
                    // The RAVAGER_TRAMPLE style is used only by this family, here and in its
                    // basic's nova.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 26, "RAVAGER_TRAMPLE", 0.8f, 0.2f, 0.1f);
                    MobSpellRegistry.damageArea(world, self, pos, 6.5, 13f, false, t -> {
                        // The callback applies field_5909 with 100 and 2, then knockbackFrom pos
                        // with 1.5. The 13f above is the damage value.
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                        MobSpellRegistry.knockbackFrom(t, pos, 1.5);
                    });
                });
        // The LINEAR_BEAM 8f and 1.8f set below match damageLine's 8.0 and 1.8.
        MobSpell coBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_courier_piston_jab"), "Pressurized Piston Jab",
                0xB71C1C, 16, 70,
                MobSpell.ReticleShape.LINEAR_BEAM, 8f, 1.8f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(8), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(8) and seesTarget.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14649, class_3419.field_15251, 1.3f, 0.9f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.6f, 12, "RAVAGER_TRAMPLE", 0.75f, 0.2f, 0.15f);
                    // The 8f here is the highest basic value in the file, level with the cicada's
                    // projectile basic... no projectile values are damage here, so among line and
                    // cone basics it is second only to the Drill Cleave's 8.5f. The callback only
                    // calls knockbackFrom self with 1.3.
                    MobSpellRegistry.damageLine(world, self, self.method_33571(), pos, 8.0, 1.8, 8f,
                            t -> MobSpellRegistry.knockbackFrom(t, self.method_19538(), 1.3));
                });
        // This registers the Pneumatic Courier pair and closes Redstone Rigs.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_PNEUMATIC_COURIER, coSpecial, coBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 13: CALCIFIED BONEYARDS
    // ═══════════════════════════════════════════════════════════════
    private static void registerCalcifiedBoneyards() {
        // Ossuary Scuttler — Bone Cage
        MobSpell sSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_scuttler_bone_cage"), "Calcified Bone Cage",
                0xECEFF1, 30, 360,
                MobSpell.ReticleShape.GROUND_RING, 5.5f, 5.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6) or healthBelow(0.55f), with a ring of
                    // 5.5.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_21875, class_3419.field_15251, 1.4f, 1.1f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15069, class_3419.field_15251, 1.3f, 0.9f);
                    // The nova sits at pos with 5.5f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5f, 24, "UNDEAD_SCYTHE", 0.9f, 0.9f, 0.85f);
                    MobSpellRegistry.damageArea(world, self, pos, 5.5, 10.5f, false, t -> {
                        // field_5909 with 80 and 3 ties the Aerokite Ray's setting, and a bleed of
                        // 80 and 0 follows. The 10.5f above is the damage value.
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                        SpellStatusEffects.applyBleed(t, 80, 0);
                    });
                });
        // The CONE 7f and 60f set below match damageCone's 7.0 and 60.0.
        MobSpell sBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_scuttler_splinter_spray"), "Marrow Splinter Spray",
                0xCFD8DC, 14, 55,
                MobSpell.ReticleShape.CONE, 7f, 60f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(6.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6.5) and seesTarget.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_21872, class_3419.field_15251, 1.3f, 1.2f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "UNDEAD_SCYTHE", 0.8f, 0.8f, 0.8f);
                    // The 6f here comes with a bleed of 60 and 0; pos is never read.
                    MobSpellRegistry.damageCone(world, self, 7.0, 60.0, 6f, t -> SpellStatusEffects.applyBleed(t, 60, 0));
                });
        // This registers the Ossuary Scuttler pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_OSSUARY_SCUTTLER, sSpecial, sBasic);

        // Marrow Fiend — Marrow Frenzy
        MobSpell fSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_fiend_marrow_frenzy"), "Necrotic Marrow Frenzy",
                0xB0BEC5, 28, 360,
                MobSpell.ReticleShape.AURA, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.6f),
                        MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // This is an AURA special whose condition is healthBelow(0.6f) or seesTarget.
                    // The AURA's 6f matches the 6.0 passed to damageArea around self.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15117, class_3419.field_15251, 1.4f, 0.9f);
                    // The nova sits at self.method_19538() with 6f. The CORPSE_DETONATION style is
                    // used only here.
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_19538(), 6f, 22, "CORPSE_DETONATION", 0.7f, 0.7f, 0.75f);
                    // self gets field_5910 with 140 and 1 and field_5904 with 140 and 1 before
                    // damageArea runs. These are added even when no entity is in range.
                    self.method_6092(new class_1293(class_1294.field_5910, 140, 1));
                    self.method_6092(new class_1293(class_1294.field_5904, 140, 1));
                    // damageArea is centred on self.method_19538() rather than pos, with 8f. Each
                    // entity it selects gets field_5920 with 80 and 0.
                    MobSpellRegistry.damageArea(world, self, self.method_19538(), 6.0, 8f, false,
                            t -> t.method_6092(new class_1293(class_1294.field_5920, 80, 0)));
                });
        // The LINEAR_BEAM 10f and 1.4f set below match damageLine's 10.0 and 1.4.
        MobSpell fBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_fiend_crushing_leap"), "Bone-Crushing Leap",
                0x90A4AE, 14, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 10f, 1.4f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(8), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(8) and seesTarget.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14575, class_3419.field_15251, 1.3f, 1.1f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "UNDEAD_SCYTHE", 0.65f, 0.65f, 0.7f);
                    // The 7.5f here comes with field_5911 at 60 and 1, the shortest use of that
                    // effect.
                    MobSpellRegistry.damageLine(world, self, self.method_33571(), pos, 10.0, 1.4, 7.5f,
                            t -> t.method_6092(new class_1293(class_1294.field_5911, 60, 1)));
                });
        // This registers the Marrow Fiend pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_MARROW_FIEND, fSpecial, fBasic);

        // Ribcage Weaver — Osteo-Web
        MobSpell wSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_weaver_osteo_trap"), "Osteo-Web Trap Nova",
                0x78909C, 30, 360,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.5),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6.5) or healthBelow(0.55f), with a ring of
                    // 6.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at pos and the second at self.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14983, class_3419.field_15251, 1.4f, 1.1f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14579, class_3419.field_15251, 1.3f, 0.8f);
                    // The nova sits at pos with 6f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6f, 24, "EPIDEMIC_MIASMA", 0.8f, 0.8f, 0.75f);
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 9.5f, false, t -> {
                        // field_5909 with 120 and 2 is the longest use of that effect, followed by
                        // field_5911 with 100 and 1. The 9.5f above is the damage value.
                        t.method_6092(new class_1293(class_1294.field_5909, 120, 2));
                        t.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    });
                });
        // The LINEAR_BEAM 15f and 1.3f of this basic stay in the constructor.
        MobSpell wBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_weaver_bone_bolt"), "Petrified Bone Bolt",
                0x607D8B, 13, 50,
                MobSpell.ReticleShape.LINEAR_BEAM, 15f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14633, class_3419.field_15251, 1.3f, 1.3f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.4f, 10, "UNDEAD_SCYTHE", 0.7f, 0.7f, 0.7f);
                    // PHYSICAL is used with 5.5f, 0.66, 1.0f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.PHYSICAL, 5.5f, 0.66, 1.0f, 1.0f);
                });
        // This registers the Ribcage Weaver pair and closes Calcified Boneyards.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_RIBCAGE_WEAVER, wSpecial, wBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 14: OBSIDIAN VAULTS
    // ═══════════════════════════════════════════════════════════════
    private static void registerObsidianVaults() {
        // Vault Sentry — Stasis Barrier
        MobSpell vSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_sentry_stasis_barrier"), "Obsidian Stasis Barrier",
                0x4A148C, 32, 380,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.5),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6.5) or healthBelow(0.5f), with a ring of
                    // 6.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at self and the second at pos.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15119, class_3419.field_15251, 1.4f, 1.2f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14559, class_3419.field_15251, 1.3f, 0.7f);
                    // The OBSIDIAN_BARRICADE style is used only in this nova.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6f, 24, "OBSIDIAN_BARRICADE", 0.4f, 0.1f, 0.7f);
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 11f, false, t -> {
                        // field_5902 with 40 and 1 comes first, then field_5909 with 80 and 2. The
                        // 11f above is the damage value.
                        t.method_6092(new class_1293(class_1294.field_5902, 40, 1));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    });
                });
        // The LINEAR_BEAM 16f and 1.3f of this basic stay in the constructor.
        MobSpell vBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_sentry_glass_shard"), "Volcanic Glass Shard",
                0x7B1FA2, 15, 65,
                MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15081, class_3419.field_15251, 1.3f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "SINGULARITY_RIFT", 0.5f, 0.2f, 0.8f);
                    // ARCANE is used with 6f, 0.68, 1.1f and 1.1f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.ARCANE, 6f, 0.68, 1.1f, 1.1f);
                });
        // This registers the Vault Sentry pair. Its sentry word is shared with the Skyscraper
        // Sentry's ids.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_VAULT_SENTRY, vSpecial, vBasic);

        // Seismic Breaker — Tectonic Quake
        MobSpell seSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_breaker_tectonic_quake"), "Tectonic Vault Quake",
                0x311B92, 36, 420,
                MobSpell.ReticleShape.GROUND_RING, 7f, 7f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(7),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(7) or healthBelow(0.5f), with a ring of 7.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both calls in this special are placed at pos.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15152, class_3419.field_15251, 1.4f, 0.7f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_28973, class_3419.field_15251, 1.3f, 0.8f);
                    // The TECTONIC_EARTHQUAKE calldown uses 26.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 26, "TECTONIC_EARTHQUAKE");
                    // The nova sits at pos with 7f, in the COLOSSUS_FISSURE style.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 7f, 26, "COLOSSUS_FISSURE", 0.25f, 0.1f, 0.5f);
                    // 13.5f is the largest damage value passed anywhere in the file.
                    MobSpellRegistry.damageArea(world, self, pos, 7.0, 13.5f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                        // knockbackFrom pos with 1.6 is the strongest knockback in the file.
                        MobSpellRegistry.knockbackFrom(t, pos, 1.6);
                    });
                });
        // The LINEAR_BEAM 9f and 2.0f set below match damageLine's 9.0 and 2.0.
        MobSpell seBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_breaker_drill_cleave"), "Hydraulic Drill Cleave",
                0x4527A0, 16, 70,
                MobSpell.ReticleShape.LINEAR_BEAM, 9f, 2.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(8), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(8) and seesTarget.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15134, class_3419.field_15251, 1.3f, 0.8f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.6f, 12, "COLOSSUS_FISSURE", 0.35f, 0.15f, 0.6f);
                    // The 8.5f here is the highest value among the line and cone basics, and the
                    // callback calls knockbackFrom self with 1.2.
                    MobSpellRegistry.damageLine(world, self, self.method_33571(), pos, 9.0, 2.0, 8.5f,
                            t -> MobSpellRegistry.knockbackFrom(t, self.method_19538(), 1.2));
                });
        // This registers the Seismic Breaker pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_SEISMIC_BREAKER, seSpecial, seBasic);

        // Ratchet Scarab — Overdrive Swarm
        MobSpell scSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_scarab_overdrive_swarm"), "Clockwork Overdrive Swarm",
                0x6A1B9A, 28, 340,
                MobSpell.ReticleShape.AURA, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.65f),
                        MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // This is an AURA special whose condition is healthBelow(0.65f) or seesTarget.
                    // The AURA's 6f matches applySupportAura's 6.0.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both method_43128 calls use self's coordinates.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_26960, class_3419.field_15251, 1.3f, 1.4f);
                    // field_14708 goes through comp_349() here.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14708.comp_349(), class_3419.field_15251, 1.2f, 1.6f);
                    // The nova sits at self.method_19538() with 6f.
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_19538(), 6f, 22, "SINGULARITY_RIFT", 0.6f, 0.2f, 0.7f);
                    // Each entity given to the first callback gets field_5904 with 120 and 1 and
                    // field_5917 with 120 and 0, the same pair the Resonance Moth gives with 140.
                    MobSpellRegistry.applySupportAura(world, self, 6.0, ally -> {
                        ally.method_6092(new class_1293(class_1294.field_5904, 120, 1));
                        ally.method_6092(new class_1293(class_1294.field_5917, 120, 0));
                    }, player -> {
                        // Entities given to the second callback get field_5909 with 80 and 1. No
                        // damage call is made.
                        player.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                });
        // The LINEAR_BEAM 14f and 1.3f of this basic stay in the constructor.
        MobSpell scBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_scarab_cog_throw"), "Springloaded Cog Throw",
                0x8E24AA, 13, 50,
                MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14600, class_3419.field_15251, 1.2f, 1.5f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.3f, 10, "UNDEAD_SCYTHE", 0.6f, 0.3f, 0.8f);
                    // PHYSICAL is used with 5.2f, 0.68, 1.0f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.PHYSICAL, 5.2f, 0.68, 1.0f, 1.0f);
                });
        // This registers the Ratchet Scarab pair and closes Obsidian Vaults. Its scarab word is
        // shared with the Solar Scarab's ids.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_RATCHET_SCARAB, scSpecial, scBasic);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BIOME 15: GILDED SPIRELANDS
    // ═══════════════════════════════════════════════════════════════
    private static void registerGildedSpirelands() {
        // Solar Scarab — Zenith Radiance
        MobSpell ssSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_scarab_zenith_radiance"), "Solar Zenith Radiance",
                0xFFD700, 30, 360,
                MobSpell.ReticleShape.GROUND_RING, 6f, 6f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.5),
                        MobSpellConditions.healthBelow(0.55f)),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(6.5) or healthBelow(0.55f), with a ring of
                    // 6.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // The first call is placed at self and the second at pos.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14703, class_3419.field_15251, 1.4f, 1.5f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_15013, class_3419.field_15251, 1.3f, 1.2f);
                    // The nova sits at pos with 6f.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6f, 24, "SOLAR_SUPERNOVA", 1f, 0.85f, 0.1f);
                    MobSpellRegistry.damageArea(world, self, pos, 6.0, 11f, false, t -> {
                        // method_5639 with 8 comes first, then field_5912 with 140 and 0. The 11f
                        // above is the damage value.
                        t.method_5639(8);
                        t.method_6092(new class_1293(class_1294.field_5912, 140, 0));
                    });
                });
        // The LINEAR_BEAM 16f and 1.3f of this basic stay in the constructor.
        MobSpell ssBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_scarab_light_ray"), "Gilded Ray of Light",
                0xFFC107, 14, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_26980, class_3419.field_15251, 1.3f, 1.6f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "SOLAR_SUPERNOVA", 1f, 0.8f, 0.2f);
                    // HOLY is used with 6f, 0.70, 1.1f and 1.1f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.HOLY, 6f, 0.70, 1.1f, 1.1f);
                });
        // This registers the Solar Scarab pair.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_SOLAR_SCARAB, ssSpecial, ssBasic);

        // Mirage Stalker — Heat Mirage
        MobSpell msSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_stalker_mirage_clone"), "Solar Heat Mirage Clone",
                0xFFA000, 28, 340,
                MobSpell.ReticleShape.GROUND_RING, 5.5f, 5.5f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.6f),
                        MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // This special carries a GROUND_RING reticle of 5.5f, but its condition,
                    // healthBelow(0.6f) or seesTarget, has no distance part, and its damage is
                    // centred on self, so pos plays no part in it.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both method_43128 calls use self's coordinates.
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_15117, class_3419.field_15251, 1.4f, 1.2f);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14669, class_3419.field_15251, 1.2f, 1.5f);
                    // The nova sits at self.method_19538() with 5.5f.
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_19538(), 5.5f, 22, "GOLDEN_STASIS_CASCADE", 1f, 0.7f, 0f);
                    // self gets field_5905 with 100 and 0 and field_5904 with 100 and 2 before the
                    // damage call, whether or not any entity is in range. The second number, 2, is
                    // higher than the 1 that the moth and scarab give their allies.
                    self.method_6092(new class_1293(class_1294.field_5905, 100, 0));
                    self.method_6092(new class_1293(class_1294.field_5904, 100, 2));
                    // damageArea is centred on self.method_19538() with 5.5 and 8.5f. Each entity
                    // it selects gets field_5919 with 60 and 0.
                    MobSpellRegistry.damageArea(world, self, self.method_19538(), 5.5, 8.5f, false,
                            t -> t.method_6092(new class_1293(class_1294.field_5919, 60, 0)));
                });
        // The LINEAR_BEAM 10f and 1.3f set below match damageLine's 10.0 and 1.3.
        MobSpell msBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_stalker_fang_lunge"), "Gilded Fang Lunge",
                0xFF8F00, 14, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 10f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(8), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    // The condition is distanceLessThan(8) and seesTarget.
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14575, class_3419.field_15251, 1.3f, 1.2f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "SOLAR_SUPERNOVA", 1f, 0.75f, 0.1f);
                    // The 7f here comes with field_5912 at 80 and 0.
                    MobSpellRegistry.damageLine(world, self, self.method_33571(), pos, 10.0, 1.3, 7f,
                            t -> t.method_6092(new class_1293(class_1294.field_5912, 80, 0)));
                });
        // This registers the Mirage Stalker pair. Its stalker word is shared with the Echo
        // Stalker's ids.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_MIRAGE_STALKER, msSpecial, msBasic);

        // Sundial Hawk — Eclipse Judgement
        MobSpell hSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_hawk_eclipse_judgement"), "Solar Eclipse Judgement",
                0xFF6F00, 34, 400,
                MobSpell.ReticleShape.GROUND_RING, 7f, 7f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5.5),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, self, target, pos) -> {
                    // This ring favours range: the condition is distanceGreaterThan(5.5) or
                    // healthBelow(0.5f), and the ring is 7.
                    CustomMobSpellRegistry.triggerMobAnim(self, true);
                    // Both calls are placed at pos. The 1.5f here is the largest first float
                    // passed to method_43128 in the file.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14891, class_3419.field_15251, 1.5f, 1.4f);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                            class_3417.field_14865, class_3419.field_15251, 1.4f, 1.3f);
                    // The SERAPHIC_HEAVEN calldown uses 28, the largest calldown integer here; the
                    // wisp passes the same style with 24.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 28, "SERAPHIC_HEAVEN");
                    // The nova sits at pos with 7f and 26.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 7f, 26, "SOLAR_SUPERNOVA", 1f, 0.75f, 0f);
                    MobSpellRegistry.damageArea(world, self, pos, 7.0, 13f, false, t -> {
                        // method_5639 with 7 comes first, then knockbackFrom pos with 1.4. The 13f
                        // above is the damage value.
                        t.method_5639(7);
                        MobSpellRegistry.knockbackFrom(t, pos, 1.4);
                    });
                });
        // The LINEAR_BEAM 18f and 1.2f of this basic stay in the constructor.
        MobSpell hBasic = new MobSpell(
                new class_2960("dalsavik_magic", "wyrd_hawk_feather_dart"), "Golden Feather Dart",
                0xFFB300, 14, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 18f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, self, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(self, false);
                    world.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                            class_3417.field_14600, class_3419.field_15251, 1.3f, 1.5f);
                    SpellEngineNetwork.broadcastPlayerNova(world, self.method_33571(), 1.5f, 10, "SERAPHIC_HEAVEN", 1f, 0.85f, 0.2f);
                    // HOLY is used with 6f, 0.72, 1.0f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, self, pos, MagicElement.HOLY, 6f, 0.72, 1.0f, 1.0f);
                });
        // This is the last registerDual call made through register(); once it returns, all
        // forty-five families have been passed to CustomMobSpellRegistry.
        CustomMobSpellRegistry.registerDual(ModWyrdEntities.WYRD_SUNDIAL_HAWK, hSpecial, hBasic);
    }
}
