/*
 * Defines two spells for each of ten aquatic mob types and hands each pair to
 * CustomMobSpellRegistry.registerDual, with the special spell first and the basic spell second.
 * Each MobSpell bundles an identifier, a display name, several numeric tuning values, a reticle
 * shape with two size values, a cast condition built from MobSpellConditions, and a cast action
 * lambda. When an action runs, it triggers the mob's animation, plays a sound, broadcasts visuals
 * through SpellEngineNetwork, and then deals damage or fires projectiles through MobSpellRegistry
 * helpers. The spells share no fields, and each lambda uses only its own arguments and literals.
 */
package net.dalsavik.ancientmagic.mobspell;

import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Holds no state, and its single static method does all the work, so nothing needs to be
 * constructed.
 */
public class CustomMobSpellRegistryAquatics {

    /**
     * Builds and registers all twenty spells in one pass, and every mob block keeps the same
     * order: special spell, basic spell, then registerDual. To add a mob, copy a block, change the
     * entity constant, and give both identifiers new paths under dalsavik_magic; every path used
     * here is distinct. The target lambda parameter goes unused in every action, and each action
     * works from mob, pos and the per-hit callback argument t.
     */
    public static void register() {

        // --- 1. Abyssal Leviathan (Hydro Torpedo + Heavy Jaws) ---
        MobSpell abyssalSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "abyssal_leviathan_torpedo"),
            "Hydrodynamic Torpedo Charge", 0x4080, 30, 360, MobSpell.ReticleShape.LINEAR_BEAM, 18.0f, 2.2f,
            MobSpellConditions.or(MobSpellConditions.targetInWater(), MobSpellConditions.distanceGreaterThan(6.0)),
            (world, mob, target, pos) -> {
                // The LINEAR_BEAM reticle of 18.0 by 2.2 mirrors the 18.0 length and 2.2 width
                // passed to damageLine below, so the telegraphed strip matches the hit area and
                // both must change together. The cast condition is an or, so either a target in
                // water or a distance above 6.0 is enough. For example, a dry target 4 blocks away
                // fails both checks.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                // The sound plays at the mob's own coordinates, and the two trailing floats are
                // its volume and pitch.
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15203, class_3419.field_15251, 1.4f, 0.7f);
                
                // The same 18.0 reach bounds the visual beam points, so the drawn line ends where
                // the damage line does. Both start at the mob's method_33571 position and head
                // toward pos.
                java.util.List<class_243> beamPoints = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 18.0);
                // The beam points go out as a chain lightning broadcast in the
                // PRESSURIZED_HYDRO_CANNON style, and a 5.5-radius nova then marks the impact
                // point pos.
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, beamPoints, "PRESSURIZED_HYDRO_CANNON");
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5f, 22, "PRESSURIZED_HYDRO_CANNON", 0.0f, 0.3f, 0.8f);
                
                // Deals 12.0 to each entity the helper finds in the 18.0 by 2.2 strip, then runs
                // the callback once for each hit entity t.
                MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 18.0, 2.2, 12.0f, t -> {
                    // Lasts 80 ticks, which is 4 seconds at 20 ticks per second, and amplifier 1
                    // is the effect's second level.
                    t.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // Slowness
                    // Knockback is measured from the mob's method_19538 position, not from pos, so
                    // every hit along the beam is pushed relative to the caster.
                    MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.4);
                });
            }
        );

        // The and condition needs a distance under 4.0 and line of sight together, so a visible
        // target at 5 blocks fails. The cone reticle of 4.5 by 45 matches damageCone's 4.5 reach
        // and 45.0 angle, which leaves 0.5 of reach beyond the trigger distance.
        MobSpell abyssalBasic = new MobSpell(
            new class_2960("dalsavik_magic", "abyssal_leviathan_bite"),
            "Abyssal Maw Bite", 0x2B5B, 13, 55, MobSpell.ReticleShape.CONE, 4.5f, 45f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                // Passes false, as every basic spell here does, while every special passes true.
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14729, class_3419.field_15251, 1.1f, 0.8f);
                
                // The nova is centred on the mob rather than on pos, because the bite's cone
                // starts at the caster.
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5f, 15, "CANINE_JAWS", 0.0f, 0.4f, 0.7f);
                // Each entity hit takes 6.0 and receives applyBleed with 60 and 0.
                MobSpellRegistry.damageCone(world, mob, 4.5, 45.0, 6.0f, t -> SpellStatusEffects.applyBleed(t, 60, 0));
            }
        );
        // Registers the leviathan pair in the same special-then-basic argument order used by every
        // registerDual call in this method.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.ABYSSAL_LEVIATHAN_SPAWN, abyssalSpecial, abyssalBasic);


        // --- 2. Siren Enchantress (Mesmerize AoE + Water Blast) ---
        MobSpell sirenSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "siren_enchantress_song"),
            "Bewitching Siren Song", 0x40E0D0, 32, 380, MobSpell.ReticleShape.NONE, 0f, 0f,
            MobSpellConditions.or(MobSpellConditions.healthBelow(0.60f), MobSpellConditions.distanceGreaterThan(7.0)),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                // The high pitch argument of 1.4 sets this song apart from the lower-pitched
                // specials around it.
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14632, class_3419.field_15251, 1.5f, 1.4f);
                
                // The nova and damageArea both use a radius of 10.0 around the mob's method_19538
                // position, the widest area in the file. The false argument matches all five
                // damageArea calls in this method.
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 10.0f, 26, "PRISMATIC_DEPTH_BEAM", 0.2f, 0.8f, 0.9f);
                // Each target within 10.0 takes 7.50, is then pulled toward the mob with strength
                // 1.1, and then receives two status effects.
                MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 10.0, 7.50f, false, t -> {
                    MobSpellRegistry.pullToward(t, mob.method_19538(), 1.1);
                    // Applies the effect the leviathan comment names Slowness for 100 ticks (5
                    // seconds) at amplifier 1, then field_5916 for 80 ticks at amplifier 0.
                    t.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                    t.method_6092(new class_1293(class_1294.field_5916, 80, 0));
                });
            }
        );

        // This ranged basic spell needs a distance above 3.5 and line of sight. The 16.0 by 1.4
        // beam reticle only telegraphs the shot, because the hit comes from the projectile fired
        // below and not from a damageLine.
        MobSpell sirenBasic = new MobSpell(
            new class_2960("dalsavik_magic", "siren_enchantress_torrent"),
            "Water Jet Torrent", 0xCED1, 14, 60, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.4f,
            MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14876, class_3419.field_15251, 1.2f, 1.2f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "PRESSURIZED_HYDRO_CANNON", 0.1f, 0.7f, 0.9f);
                // Fires one FROST projectile toward pos, and the four numbers after the element
                // pass straight through to shootSlowerProjectile.
                MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FROST, 5.50f, 0.68, 1.1f, 1.2f);
            }
        );
        // Registers the siren pair, special first.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.SIREN_ENCHANTRESS, sirenSpecial, sirenBasic);


        // --- 3. Coral Stalker (Spine Volley + Savage Thrust) ---
        MobSpell coralSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "coral_stalker_spines"),
            "Bleeding Coral Spine Volley", 0xFF7F50, 26, 300, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.5f,
            MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5.0), MobSpellConditions.healthBelow(0.50f)),
            (world, mob, target, pos) -> {
                // This special passes on a distance above 5.0 or healthBelow 0.50, while the basic
                // thrust needs a distance under 3.5. So a target between 3.5 and 5.0 away, from a
                // mob above half health, meets neither spell's condition.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14600, class_3419.field_15251, 1.2f, 1.3f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.0f, 12, "PRISMATIC_CRYSTAL", 1.0f, 0.4f, 0.2f);
                // Fires a spread of PHYSICAL projectiles. The trailing 5 and 22.0 are the
                // arguments that differ from the crab's spread call, which passes 3 and 16.0.
                MobSpellRegistry.shootSlowerSpreadProjectiles(world, mob, pos, MagicElement.PHYSICAL, 4.50f, 0.66, 0.9f, 0.8f, 5, 22.0);
            }
        );

        // The cone reticle of 4.0 by 40 matches damageCone's 4.0 reach and 40.0 angle, and the 3.5
        // trigger distance leaves a 0.5 margin inside the cone.
        MobSpell coralBasic = new MobSpell(
            new class_2960("dalsavik_magic", "coral_stalker_thrust"),
            "Aqua Coral Thrust", 0xFA8072, 12, 55, MobSpell.ReticleShape.CONE, 4.0f, 40f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.1f, 1.2f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5f, 15, "RAPTOR_TALON", 0.9f, 0.4f, 0.2f);
                // Calls bleed with 40 rather than the leviathan's 60, keeping the same trailing 0.
                MobSpellRegistry.damageCone(world, mob, 4.0, 40.0, 5.5f, t -> SpellStatusEffects.applyBleed(t, 40, 0));
            }
        );
        // Registers the coral stalker pair, special first.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.CORAL_STALKER, coralSpecial, coralBasic);


        // --- 4. Drowned Marauder (Whirlpool Spin + Anchor Hook) ---
        MobSpell marauderSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "drowned_marauder_whirlpool"),
            "Whirlpool Anchor Spin", 0x2E8B57, 28, 320, MobSpell.ReticleShape.NONE, 0f, 0f,
            MobSpellConditions.or(MobSpellConditions.distanceLessThan(5.0), MobSpellConditions.mobSurrounded(2, 6.0)),
            (world, mob, target, pos) -> {
                // The or condition passes when the target is under 5.0 away or when
                // mobSurrounded(2, 6.0) passes. The damage radius of 5.5 exceeds the 5.0 trigger
                // distance, so a target that triggered the spell by distance lies inside the hit
                // area.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14806, class_3419.field_15251, 1.3f, 0.8f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.5f, 24, "PRESSURIZED_HYDRO_CANNON", 0.1f, 0.6f, 0.5f);
                // Each target within 5.5 takes 9.50, is pulled with 0.7 (weaker than the siren's
                // 1.1), and then receives a 60-tick effect at amplifier 1.
                MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.5, 9.50f, false, t -> {
                    MobSpellRegistry.pullToward(t, mob.method_19538(), 0.7);
                    t.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                });
            }
        );

        // Despite the beam reticle, the damage comes from a single PHYSICAL projectile. The
        // condition needs a distance above 3.5 and line of sight, which is the inverse range of
        // the special's under-5.0 trigger.
        MobSpell marauderBasic = new MobSpell(
            new class_2960("dalsavik_magic", "drowned_marauder_anchor_hook"),
            "Anchor Toss Tether", 0x3CB371, 14, 65, MobSpell.ReticleShape.LINEAR_BEAM, 14.0f, 1.3f,
            MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15001, class_3419.field_15251, 1.1f, 0.9f);
                
                // The nova uses the SILK_SNARE_TETHER style, the only use of that style in this
                // method.
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "SILK_SNARE_TETHER", 0.2f, 0.5f, 0.4f);
                MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.PHYSICAL, 5.50f, 0.64, 1.2f, 1.0f);
            }
        );
        // Registers the marauder pair, special first.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.DROWNED_MARAUDER, marauderSpecial, marauderBasic);


        // --- 5. Trench Crawler (Scald Steam + Heavy Pincer Clamp) ---
        MobSpell trenchSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "trench_crawler_steam_scald"),
            "Hydrothermal Vent Scald", 0xD2691E, 28, 340, MobSpell.ReticleShape.NONE, 0f, 0f,
            MobSpellConditions.or(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.healthBelow(0.50f)),
            (world, mob, target, pos) -> {
                // The 4.5 trigger distance sits inside the 5.0 radius used by both the nova and
                // damageArea. The healthBelow 0.50 alternative can fire the spell with no target
                // in range.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_19198, class_3419.field_15251, 1.4f, 0.8f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.0f, 22, "SOLAR_SUPERNOVA", 0.9f, 0.4f, 0.1f);
                MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.0, 8.50f, false, t -> {
                    // Calls method_5639 with 5 on each hit target, then applies field_5919 (the
                    // effect the angler comment names Blindness) for 60 ticks at amplifier 0.
                    t.method_5639(5);
                    t.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                });
            }
        );

        // The trigger needs a distance under 3.2 and line of sight, inside the cone's 3.5 reach
        // and 45 angle, giving the tightest melee trigger in the file.
        MobSpell trenchBasic = new MobSpell(
            new class_2960("dalsavik_magic", "trench_crawler_pincer_clamp"),
            "Crushing Pincer Clamp", 0x8B4513, 13, 60, MobSpell.ReticleShape.CONE, 3.5f, 45f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.2), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.1f, 1.2f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.0f, 15, "CANINE_JAWS", 0.6f, 0.3f, 0.1f);
                // This cone applies a 60-tick effect at amplifier 1 instead of bleed, after 6.0
                // damage.
                MobSpellRegistry.damageCone(world, mob, 3.5, 45.0, 6.0f, t -> t.method_6092(new class_1293(class_1294.field_5909, 60, 1)));
            }
        );
        // Registers the trench crawler pair, special first.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.TRENCH_CRAWLER, trenchSpecial, trenchBasic);


        // --- 6. Tide Serpent (Tidal Surge + Hydro Cannon Spit) ---
        MobSpell serpentSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "tide_serpent_tidal_surge"),
            "Tidal Wave Surge", 0x77BE, 30, 360, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 2.2f,
            MobSpellConditions.or(MobSpellConditions.targetInWater(), MobSpellConditions.distanceGreaterThan(5.0)),
            (world, mob, target, pos) -> {
                // Uses the same beam layout as the leviathan but shorter and weaker. The 16.0
                // length and 2.2 width are shared by the reticle, createBeamPoints and damageLine,
                // the damage is 10.50, and the distance alternative is above 5.0 rather than 6.0.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14717, class_3419.field_15251, 1.3f, 1.1f);
                
                java.util.List<class_243> beamPoints = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 16.0);
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, beamPoints, "PRESSURIZED_HYDRO_CANNON");
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0f, 20, "PRESSURIZED_HYDRO_CANNON", 0.0f, 0.4f, 0.8f);
                
                // Knockback runs before the status effect here, the reverse of the leviathan's
                // order, with strength 1.3 measured from the mob's position.
                MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 16.0, 2.2, 10.50f, t -> {
                    MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.3);
                    t.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                });
            }
        );

        // A projectile basic spell that needs a distance above 3.0 and line of sight, with a 16.0
        // by 1.4 beam reticle as its telegraph.
        MobSpell serpentBasic = new MobSpell(
            new class_2960("dalsavik_magic", "tide_serpent_hydro_cannon"),
            "Hydro Cannon Spit", 0x1E90FF, 14, 60, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.4f,
            MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14737, class_3419.field_15251, 1.1f, 1.4f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "PRESSURIZED_HYDRO_CANNON", 0.1f, 0.5f, 0.9f);
                // Fires a single FROST projectile. Only the 0.70 differs from the siren's 0.68
                // call.
                MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FROST, 5.50f, 0.70, 1.1f, 1.2f);
            }
        );
        // Registers the tide serpent pair, special first.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.TIDE_SERPENT, serpentSpecial, serpentBasic);


        // --- 7. Angler Fiend (Bioluminescent Blind + Lightning Bite) ---
        MobSpell anglerSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "angler_fiend_hypnosis"),
            "Bioluminescent Hypnosis", 0x00FFFF, 30, 360, MobSpell.ReticleShape.NONE, 0f, 0f,
            MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.0), MobSpellConditions.inDarkness()),
            (world, mob, target, pos) -> {
                // inDarkness gives a trigger that does not depend on distance. The 6.0 distance
                // alternative equals the damageArea radius, so a target that triggers the spell by
                // distance is inside the area.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_26980, class_3419.field_15251, 1.5f, 1.6f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 6.0f, 24, "PRISMATIC_DEPTH_BEAM", 0.0f, 0.9f, 0.9f);
                MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 6.0, 7.00f, false, t -> {
                    // Blinds for 100 ticks (5 seconds), then pulls with 0.6, the weakest pull in
                    // this method.
                    t.method_6092(new class_1293(class_1294.field_5919, 100, 0)); // Blindness
                    MobSpellRegistry.pullToward(t, mob.method_19538(), 0.6);
                });
            }
        );

        // The trigger needs a distance under 3.5 and line of sight. The cone matches damageCone's
        // 4.0 reach and 40.0 angle, dealing 6.50 damage and then bleed with 50.
        MobSpell anglerBasic = new MobSpell(
            new class_2960("dalsavik_magic", "angler_fiend_jaw_snap"),
            "Lightning Jaw Snap", 0x48D1CC, 12, 50, MobSpell.ReticleShape.CONE, 4.0f, 40f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_18058, class_3419.field_15251, 1.2f, 0.9f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.0f, 15, "CANINE_JAWS", 0.1f, 0.8f, 0.8f);
                MobSpellRegistry.damageCone(world, mob, 4.0, 40.0, 6.50f, t -> SpellStatusEffects.applyBleed(t, 50, 0));
            }
        );
        // Registers the angler pair, special first.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.ANGLER_FIEND, anglerSpecial, anglerBasic);


        // --- 8. Sunken Juggernaut (Ground Smash Slam + Steam Breath) ---
        MobSpell juggernautSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "sunken_juggernaut_slam"),
            "Seafloor Seismic Slam", 0xB8860B, 35, 400, MobSpell.ReticleShape.GROUND_RING, 6.5f, 6.5f,
            MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.0), MobSpellConditions.mobSurrounded(2, 6.0)),
            (world, mob, target, pos) -> {
                // The GROUND_RING reticle of 6.5 by 6.5 matches the damageArea radius. Everything
                // in this action is centred on pos rather than on the mob: the sound, the nova,
                // the damage area and the knockback origin. The trigger is a distance under 6.0 or
                // mobSurrounded(2, 6.0).
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                // The sound coordinates come from pos's three fields instead of the mob's
                // coordinates, so the sound plays at the slam centre.
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.4f, 0.6f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 25, "TITANIC_SEISMIC_TREMOR", 0.7f, 0.6f, 0.2f);
                // Each target within 6.5 of pos takes 12.00, ties the leviathan beam for the
                // highest area damage, and is stunned with 30 and 0.
                MobSpellRegistry.damageArea(world, mob, pos, 6.5, 12.00f, false, t -> {
                    SpellStatusEffects.applyStun(t, 30, 0);
                    // Knockback of 1.0 is measured from pos, so targets are pushed relative to the
                    // ring centre, not to the mob.
                    MobSpellRegistry.knockbackFrom(t, pos, 1.0);
                });
            }
        );

        // The trigger needs a distance under 4.5 and line of sight, inside the widest basic cone,
        // which has a 5.0 reach and a 50 angle.
        MobSpell juggernautBasic = new MobSpell(
            new class_2960("dalsavik_magic", "sunken_juggernaut_steam"),
            "Steam Vent Eruption", 0xDAA520, 14, 60, MobSpell.ReticleShape.CONE, 5.0f, 50f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15102, class_3419.field_15251, 1.2f, 0.8f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 4.0f, 16, "SOLAR_SUPERNOVA", 0.8f, 0.7f, 0.3f);
                // Applies the same 80-tick amplifier 1 effect the leviathan beam uses, after 6.0
                // cone damage.
                MobSpellRegistry.damageCone(world, mob, 5.0, 50.0, 6.0f, t -> t.method_6092(new class_1293(class_1294.field_5909, 80, 1)));
            }
        );
        // Registers the juggernaut pair, special first.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.SUNKEN_JUGGERNAUT, juggernautSpecial, juggernautBasic);


        // --- 9. Electric Eel Drake (Volt Current Discharge + Spark shot) ---
        MobSpell eelSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "electric_eel_chain_discharge"),
            "Voltaic Chain Discharge", 0xFFFF, 30, 340, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 2.0f,
            MobSpellConditions.or(MobSpellConditions.targetInWater(), MobSpellConditions.distanceGreaterThan(5.0)),
            (world, mob, target, pos) -> {
                // Uses the same beam layout as the serpent, with a 16.0 length and a narrower 2.0
                // width. The STORM_CONDUIT style is used for both the beam broadcast and the nova
                // at pos.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14865, class_3419.field_15251, 1.3f, 1.6f);
                
                java.util.List<class_243> beamPoints = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 16.0);
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, beamPoints, "STORM_CONDUIT");
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.5f, 20, "STORM_CONDUIT", 0.2f, 0.9f, 1.0f);
                
                // Each target hit on the 16.0 by 2.0 line takes 11.00, is stunned with 25 and 0,
                // and then receives field_5911 for 100 ticks at amplifier 1.
                MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 16.0, 2.0, 11.00f, t -> {
                    SpellStatusEffects.applyStun(t, 25, 0);
                    t.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                });
            }
        );

        // The trigger needs a distance above 3.0 and line of sight.
        MobSpell eelBasic = new MobSpell(
            new class_2960("dalsavik_magic", "electric_eel_spark_bolt"),
            "Electric Spark Bolt", 0x7FFFD4, 13, 55, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.3f,
            MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14956, class_3419.field_15251, 1.1f, 1.8f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "STORM_LIGHTNING_ROD", 0.3f, 1.0f, 1.0f);
                // Fires a single STORM projectile with 6.00, the highest first number among the
                // projectile calls here.
                MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.STORM, 6.00f, 0.72, 1.0f, 1.0f);
            }
        );
        // Registers the eel pair, special first.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.ELECTRIC_EEL_DRAKE, eelSpecial, eelBasic);


        // --- 10. Crab Behemoth (Guillotine + Bubble Spray) ---
        MobSpell crabSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "crab_behemoth_guillotine"),
            "Mega Pincer Guillotine", 0x8B0000, 32, 380, MobSpell.ReticleShape.CONE, 4.5f, 50f,
            MobSpellConditions.or(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.healthBelow(0.50f)),
            (world, mob, target, pos) -> {
                // The only special here with a CONE reticle, set to 4.5 by 50 to match damageCone.
                // Its 13.00 damage is the highest value in this method. The trigger is a distance
                // under 4.5, equal to the cone reach, or healthBelow 0.50.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.5f, 0.6f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 4.5f, 22, "TITANIC_SEISMIC_TREMOR", 0.8f, 0.1f, 0.1f);
                MobSpellRegistry.damageCone(world, mob, 4.5, 50.0, 13.00f, t -> {
                    // Each cone hit is stunned with 30 and 0, then knocked back 1.2 from the mob's
                    // position.
                    SpellStatusEffects.applyStun(t, 30, 0);
                    MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.2);
                });
            }
        );

        // The trigger needs a distance above 3.0 and line of sight, and the attack fires a
        // three-way FROST spread with the 16.0 trailing argument.
        MobSpell crabBasic = new MobSpell(
            new class_2960("dalsavik_magic", "crab_behemoth_bubble_spray"),
            "Pressurized Bubble Volley", 0x4682B4, 14, 60, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.4f,
            MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14737, class_3419.field_15251, 1.1f, 1.3f);
                
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.8f, 10, "PRESSURIZED_HYDRO_CANNON", 0.3f, 0.6f, 0.9f);
                MobSpellRegistry.shootSlowerSpreadProjectiles(world, mob, pos, MagicElement.FROST, 4.50f, 0.64, 1.0f, 1.0f, 3, 16.0);
            }
        );
        // Registers the crab pair under DEEP_SEA_CRAB_BEHEMOTH and ends the ten registrations.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.DEEP_SEA_CRAB_BEHEMOTH, crabSpecial, crabBasic);

    }
}
