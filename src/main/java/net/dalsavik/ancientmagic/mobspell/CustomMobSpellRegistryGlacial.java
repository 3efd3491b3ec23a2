/*
 * Builds the ice-themed mob spells and binds two of them to each of ten entity types from
 * ModRpgEntities. Each MobSpell gets an id, a display name, three fixed numbers, a reticle shape
 * with two sizes, a MobSpellConditions predicate and a lambda run as (world, mob, target, pos).
 * Every lambda calls triggerMobAnim, then world.method_43128, then one or more SpellEngineNetwork
 * broadcasts, and ends with a MobSpellRegistry damage call that takes a per-target callback, or
 * with a projectile launch. Nothing is created or registered until register() runs.
 */
package net.dalsavik.ancientmagic.mobspell;

import java.util.List;

import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Has no fields or state. Its single static method is the whole entry point.
 */
public class CustomMobSpellRegistryGlacial {

    /**
     * Creates twenty MobSpell objects and makes ten registerDual calls, one per creature block.
     * The spells live only in local variables, so after this returns they remain only through
     * whatever registerDual keeps.
     */
    public static void register() {

        // ==========================================================
        // 1. FROST MAMMOTH
        // ==========================================================
        MobSpell mammothSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "frost_mammoth_tundra_stomp"),
                "Mammoth Tundra Stomp", 0xCED1, 34, 400, MobSpell.ReticleShape.GROUND_RING, 7.0F, 7.0F,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.5), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    // Each special passes true to triggerMobAnim and each basic passes false. Here
                    // the OR condition fires when the target is under 6.5 away or when
                    // healthBelow(0.5f) holds. The GROUND_RING sizes 7.0F, 7.0F match the 7.0
                    // damageArea radius and the 7.0f nova radius, so changing one of them without
                    // the others makes the reticle disagree with the area that is struck.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // The sound is placed at pos, the same point used by the nova and by
                    // damageArea, rather than at the mob's coordinates as in the basic spells.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14649, class_3419.field_15251, 1.4f, 0.6f);
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 7.0f, 26, "TITANIC_SEISMIC_TREMOR", 0.0f, 0.7f, 0.9f);
                    // Every damageArea call in this file passes false. The callback stuns first,
                    // then calls method_32317, then knocks back from pos at 1.2, so targets are
                    // pushed away from the same point the area is measured from.
                    MobSpellRegistry.damageArea(world, mob, pos, 7.0, 12.0f, false, t -> {
                        SpellStatusEffects.applyStun(t, 30, 0);
                        t.method_32317(120);
                        MobSpellRegistry.knockbackFrom(t, pos, 1.2);
                    });
                }
        );

        // Unlike the special, the basic needs both checks: distanceLessThan(4.0) and seesTarget.
        // The threshold 4.0 sits inside the 4.5 cone length. The CONE sizes 4.5f and 50.0f repeat
        // the range and angle values later given to damageCone.
        MobSpell mammothBasic = new MobSpell(
                new class_2960("dalsavik_magic", "frost_mammoth_tusk_gore"),
                "Glacial Tusk Gore", 0x48D1CC, 14, 60, MobSpell.ReticleShape.CONE, 4.5f, 50.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15240, class_3419.field_15251, 1.2f, 0.8f);
                    // Every basic spell in the file centers its small nova on mob.method_33571(),
                    // not on pos. Here the radius is 3.5, shorter than the 4.5 cone.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5f, 15, "CANINE_JAWS", 0.1f, 0.8f, 0.9f);
                    // The knockback origin is mob.method_19538(), not pos, so hits from the gore
                    // are driven away from the mammoth itself.
                    MobSpellRegistry.damageCone(world, mob, 4.5, 50.0, 7.0f, t -> {
                        t.method_32317(60);
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.2);
                    });
                }
        );
        // All ten registerDual calls pass the special spell first and the basic spell second.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.FROST_MAMMOTH, mammothSpecial, mammothBasic);


        // ==========================================================
        // 2. ICEFANG SABERTOOTH
        // ==========================================================
        MobSpell sabertoothSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "icefang_sabertooth_pounce"),
                "Sabertooth Throat Pounce", 0xBFFF, 26, 300, MobSpell.ReticleShape.GROUND_RING, 5.5f, 5.5f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(4.5), MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    // The sabertooth reverses the mammoth's distance test. Its special fires for a
                    // target farther than 4.5, or under healthBelow(0.6f) where the mammoth uses
                    // 0.5. The ring sizes 5.5f equal the damageArea radius and the nova radius.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // Unlike the mammoth stomp, this sound plays at the mob's coordinates while
                    // the nova and the damage land at pos.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14575, class_3419.field_15251, 1.3f, 0.8f);
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5f, 22, "CANINE_POUNCE", 0.1f, 0.7f, 1.0f);
                    // Each target gets three effects: method_32317(100), applyBleed with 80 and 0,
                    // then applyStun with 20 and 0. Both SpellStatusEffects helpers take the same
                    // (target, number, 0) shape.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.5, 9.5f, false, t -> {
                        t.method_32317(100);
                        SpellStatusEffects.applyBleed(t, 80, 0);
                        SpellStatusEffects.applyStun(t, 20, 0);
                    });
                }
        );

        // The 3.2 threshold sits inside the 3.5 cone length, and 40.0 is the angle value repeated
        // in damageCone.
        MobSpell sabertoothBasic = new MobSpell(
                new class_2960("dalsavik_magic", "icefang_sabertooth_bite"),
                "Icicle Fang Bite", 0x87CEFA, 12, 50, MobSpell.ReticleShape.CONE, 3.5f, 40.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.2), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_18058, class_3419.field_15251, 1.1f, 1.2f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.8f, 12, "CANINE_FANG", 0.2f, 0.8f, 1.0f);
                    // Written as an expression lambda because the bite adds just one call,
                    // method_32317(60).
                    MobSpellRegistry.damageCone(world, mob, 3.5, 40.0, 5.5f, t -> t.method_32317(60));
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.ICEFANG_SABERTOOTH, sabertoothSpecial, sabertoothBasic);


        // ==========================================================
        // 3. SNOW STALKER
        // ==========================================================
        MobSpell stalkerSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "snow_stalker_snow_ambush"),
                "Powder Snow Ambush", 0xE0FFFF, 24, 280, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    // ReticleShape.NONE with 0f sizes goes with an area centered on
                    // mob.method_19538() instead of pos, so the hit surrounds the caster. The
                    // distance threshold 4.5 equals the area radius 4.5.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_27848, class_3419.field_15251, 1.2f, 1.2f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.5f, 20, "GLACIAL_AGE_CRYOFREEZE", 0.7f, 0.9f, 1.0f);
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 4.5, 7.5f, false, t -> {
                        t.method_32317(120);
                        // Uses field_5909 with 80 and amplifier 2. Going by the file's own labels,
                        // where 0 is level 1 and 1 is level 2, this is level 3, two steps above
                        // the basic swipe's amplifier 0.
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    });
                }
        );

        // The 3.0 threshold sits inside the 3.2 cone length.
        MobSpell stalkerBasic = new MobSpell(
                new class_2960("dalsavik_magic", "snow_stalker_claw_swipe"),
                "Arctic Claw Swipe", 0xF0FFFF, 11, 45, MobSpell.ReticleShape.CONE, 3.2f, 40.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    // The basic swipe's callback has no method_32317 call; it only adds field_5909
                    // with amplifier 0.
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.1f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.5f, 10, "CANINE_FANG", 0.6f, 0.9f, 1.0f);
                    MobSpellRegistry.damageCone(world, mob, 3.2, 40.0, 5.0f, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 60, 0)); // Slowness 1
                    });
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.SNOW_STALKER, stalkerSpecial, stalkerBasic);


        // ==========================================================
        // 4. BLIZZARD ELEMENTAL
        // ==========================================================
        MobSpell blizzardSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "blizzard_elemental_vortex"),
                "Howling Blizzard Vortex", 0xAFEEEE, 32, 360, MobSpell.ReticleShape.GROUND_RING, 6.5f, 6.5f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5.5), MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    // Fires when the target is farther than 5.5 or when healthBelow(0.6f) holds.
                    // The ring sizes 6.5f equal the damageArea radius and the nova radius.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15251, 1.4f, 0.8f);
                    // Two broadcasts use GLACIAL_AGE_CRYOFREEZE at pos: this calldown with the
                    // arguments 0 and 32, then the nova. Both are sent before damageArea within
                    // the same call.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 32, "GLACIAL_AGE_CRYOFREEZE");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 24, "GLACIAL_AGE_CRYOFREEZE", 0.4f, 0.8f, 1.0f);
                    MobSpellRegistry.damageArea(world, mob, pos, 6.5, 10.5f, false, t -> {
                        // This is the only callback in the file that uses field_5919, paired here
                        // with method_32317(160).
                        t.method_32317(160);
                        t.method_6092(new class_1293(class_1294.field_5919, 60, 0)); // Blindness
                    });
                }
        );

        // This is a ranged basic. It needs distanceGreaterThan(3.0) plus sight, where the melee
        // basics use distanceLessThan. The LINEAR_BEAM length 16f matches the trailing 16.0 passed
        // to shootSlowerSpreadProjectiles.
        MobSpell blizzardBasic = new MobSpell(
                new class_2960("dalsavik_magic", "blizzard_elemental_hailstone"),
                "Hailstone Barrage", 0xB0E0E6, 14, 60, MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.4f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_27852, class_3419.field_15251, 1.2f, 1.5f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.6f, 10, "ABSOLUTE_ZERO_LANCE", 0.5f, 0.9f, 1.0f);
                    // The only spread launch in the file, with 3 and 16.0 as its last arguments.
                    // The single-projectile calls used by the wisp, yeti and drake take no such
                    // values. All four projectile calls use MagicElement.FROST.
                    MobSpellRegistry.shootSlowerSpreadProjectiles(world, mob, pos, MagicElement.FROST, 4.5F, 0.7, 1.0f, 1.0f, 3, 16.0);
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.BLIZZARD_ELEMENTAL, blizzardSpecial, blizzardBasic);


        // ==========================================================
        // 5. FROST REVENANT BEHEMOTH
        // ==========================================================
        MobSpell revenantSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "frost_revenant_club_smash"),
                "Permafrost Club Smash", 0x4682B4, 32, 380, MobSpell.ReticleShape.GROUND_RING, 6.5f, 6.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.0), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    // The revenant special uses the same numbers as the golem special: 32, 380,
                    // the 6.5f ring, distanceLessThan(6.0), healthBelow(0.5f), radius 6.5 and
                    // 11.5f. They differ in the sound, the nova effect and values, and the
                    // callback.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.4f, 0.6f);
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 25, "TITANIC_SEISMIC_TREMOR", 0.2f, 0.6f, 0.9f);
                    // The callback stuns for 25 and calls method_32317(140). Unlike the mammoth
                    // stomp, it applies no knockback.
                    MobSpellRegistry.damageArea(world, mob, pos, 6.5, 11.5f, false, t -> {
                        SpellStatusEffects.applyStun(t, 25, 0);
                        t.method_32317(140);
                    });
                }
        );

        // The 3.8 threshold sits inside the 4.2 cone length, and the angle 45.0 matches
        // damageCone.
        MobSpell revenantBasic = new MobSpell(
                new class_2960("dalsavik_magic", "frost_revenant_cleave"),
                "Glacial Cleave", 0x5F9EA0, 14, 60, MobSpell.ReticleShape.CONE, 4.2f, 45.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.8), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.2f, 0.9f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5f, 14, "UNDEAD_SCYTHE", 0.1f, 0.7f, 0.9f);
                    // Each target gets method_32317(80) and field_5909 at 80 with amplifier 1,
                    // heavier than the snow stalker's swipe at 60 with amplifier 0.
                    MobSpellRegistry.damageCone(world, mob, 4.2, 45.0, 6.5f, t -> {
                        t.method_32317(80);
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // Slowness 2
                    });
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.FROST_REVENANT_BEHEMOTH, revenantSpecial, revenantBasic);


        // ==========================================================
        // 6. GLACIAL CRAB
        // ==========================================================
        MobSpell crabSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "glacial_crab_defense_nova"),
                "Glacial Shell Defense Nova", 0x00FFFF, 26, 320, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    // The crab nova is centered on the mob. Its damage radius 5.0 exceeds the 4.5
                    // distance threshold, so a target that has just passed the check still has a
                    // 0.5 margin.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.3f, 1.1f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.0f, 20, "GLACIAL_AGE_CRYOFREEZE", 0.0f, 0.8f, 1.0f);
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.0, 8.0f, false, t -> {
                        t.method_32317(100);
                        // Knockback here is 1.0, the lowest in the file, where the others use 1.2
                        // or 1.1. Its origin is the mob's position.
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.0);
                    });
                }
        );

        // Same geometry as the sabertooth bite: the 3.2 threshold, a 3.5 cone, the 40.0 angle,
        // 5.5f, and the numbers 12 and 50.
        MobSpell crabBasic = new MobSpell(
                new class_2960("dalsavik_magic", "glacial_crab_pincer_snip"),
                "Sub-Zero Pincer Snip", 0x40E0D0, 12, 50, MobSpell.ReticleShape.CONE, 3.5f, 40.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.2), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.1f, 1.3f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.8f, 12, "CANINE_JAWS", 0.1f, 0.7f, 0.9f);
                    MobSpellRegistry.damageCone(world, mob, 3.5, 40.0, 5.5f, t -> {
                        t.method_32317(60);
                        t.method_6092(new class_1293(class_1294.field_5909, 60, 0)); // Slowness 1
                    });
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.GLACIAL_CRAB, crabSpecial, crabBasic);


        // ==========================================================
        // 7. CRYO WISP
        // ==========================================================
        MobSpell wispSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "cryo_wisp_zero_flash"),
                "Absolute Zero Flash", 0xE0FFFF, 22, 280, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    // Area radius 4.0 equals the distance threshold 4.0 and is centered on the
                    // mob. Its 6.0f is the lowest value given to any damageArea call here; the
                    // others run from 7.5f to 12.0f.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_26980, class_3419.field_15251, 1.5f, 1.6f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.0f, 18, "GLACIAL_AGE_CRYOFREEZE", 0.6f, 0.9f, 1.0f);
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 4.0, 6.0f, false, t -> {
                        t.method_32317(140);
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // Slowness 2
                    });
                }
        );

        // The 2.5 threshold is the lowest of the ranged basics, which otherwise use 3.0 or 3.5.
        // LINEAR_BEAM sizes 14f and 1.2f.
        MobSpell wispBasic = new MobSpell(
                new class_2960("dalsavik_magic", "cryo_wisp_shard_dart"),
                "Frost Shard Dart", 0xAFEEEE, 12, 50, MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14873, class_3419.field_15251, 1.1f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.2f, 8, "ABSOLUTE_ZERO_LANCE", 0.4f, 0.8f, 1.0f);
                    // Compared with the yeti (7.0f, 0.62, 1.3f, 1.2f) and the drake (5.5f, 0.72,
                    // 1.0f, 1.0f), this launch passes no range value, so the 14f beam length is
                    // not handed to shootSlowerProjectile.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FROST, 4.5f, 0.64, 0.9f, 0.8f);
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.CRYO_WISP, wispSpecial, wispBasic);


        // ==========================================================
        // 8. HOARFROST YETI
        // ==========================================================
        MobSpell yetiSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "hoarfrost_yeti_ground_pound"),
                "Yeti Ground Pound", 0xADD8E6, 30, 360, MobSpell.ReticleShape.GROUND_RING, 6.0f, 6.0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(5.5), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    // The ring 6.0f matches radius 6.0, with a 5.5 threshold. This is the only
                    // special callback without a method_32317 call; it stuns for 25 and applies
                    // field_5909 with amplifier 1.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15240, class_3419.field_15251, 1.4f, 0.7f);
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0f, 24, "TITANIC_SEISMIC_TREMOR", 0.3f, 0.7f, 1.0f);
                    MobSpellRegistry.damageArea(world, mob, pos, 6.0, 10.5f, false, t -> {
                        SpellStatusEffects.applyStun(t, 25, 0);
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // Slowness 2
                    });
                }
        );

        // Its numbers 15 and 65 are the highest of all the basics, which otherwise use 11 to 14
        // and 45 to 60. It fires for targets beyond 3.5 that are in sight.
        MobSpell yetiBasic = new MobSpell(
                new class_2960("dalsavik_magic", "hoarfrost_yeti_boulder_toss"),
                "Giant Ice Boulder Toss", 0x87CEEB, 15, 65, MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.4f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14745, class_3419.field_15251, 1.2f, 0.8f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.6f, 10, "ABSOLUTE_ZERO_LANCE", 0.4f, 0.7f, 1.0f);
                    // 7.0f is the largest first float of the projectile calls; the others use 4.5f
                    // or 5.5f.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FROST, 7.0f, 0.62, 1.3f, 1.2f);
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.HOARFROST_YETI, yetiSpecial, yetiBasic);


        // ==========================================================
        // 9. ICEBOUND DRAKE
        // ==========================================================
        MobSpell drakeSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "icebound_drake_frost_breath"),
                "Glacial Frost Breath", 0xFFFF, 32, 380, MobSpell.ReticleShape.CONE, 12.0f, 50.0f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5.0), MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    // The drake's special is the only special shaped as a CONE. Its 12.0f and
                    // 50.0f match damageCone(12.0, 50.0, ...). It fires beyond 5.0 or under
                    // healthBelow(0.6f).
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14671, class_3419.field_15251, 1.3f, 1.3f);
                    // look is read once so the beam, the nova and the cone all start from the same
                    // direction.
                    class_243 look = mob.method_5720();
                    // The value 12.0 appears three times: as the scale on look, as the beam length
                    // argument, and as the damageCone range. Changing one without the others makes
                    // the drawn beam stop short of, or go past, the area that is hit.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), mob.method_33571().method_1019(look.method_1021(12.0)), 12.0);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "ABSOLUTE_ZERO_LANCE");
                    // The nova uses look scaled by 5.0 from the same mob.method_33571() origin,
                    // with radius 4.5, so the burst sits partway along the 12.0 beam instead of at
                    // its end.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571().method_1019(look.method_1021(5.0)), 4.5f, 20, "ABSOLUTE_ZERO_LANCE", 0.0f, 0.8f, 1.0f);
                    // Each target gets 10.5f, method_32317(160) and field_5909 with amplifier 2,
                    // the same level as the stalker ambush.
                    MobSpellRegistry.damageCone(world, mob, 12.0, 50.0, 10.5f, t -> {
                        t.method_32317(160);
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    });
                }
        );

        // A ranged basic: beyond 3.5 and in sight, with LINEAR_BEAM sizes 16f and 1.3f.
        MobSpell drakeBasic = new MobSpell(
                new class_2960("dalsavik_magic", "icebound_drake_icicle_spit"),
                "Freezing Icicle Spit", 0xAFEEEE, 14, 60, MobSpell.ReticleShape.LINEAR_BEAM, 16f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_27852, class_3419.field_15251, 1.1f, 1.6f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "ABSOLUTE_ZERO_LANCE", 0.2f, 0.8f, 1.0f);
                    // The middle of the three single-projectile launches, with values 5.5f, 0.72,
                    // 1.0f and 1.0f.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FROST, 5.5f, 0.72, 1.0f, 1.0f);
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.ICEBOUND_DRAKE, drakeSpecial, drakeBasic);


        // ==========================================================
        // 10. PERMAFROST GOLEM
        // ==========================================================
        MobSpell golemSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "permafrost_golem_nova_slam"),
                "Permafrost Nova Slam", 0x4682B4, 32, 380, MobSpell.ReticleShape.GROUND_RING, 6.5f, 6.5f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.0), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    // Shares every number with the revenant smash; only the sound, the nova effect
                    // and the callback differ.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15251, 1.4f, 0.7f);
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 25, "GLACIAL_AGE_CRYOFREEZE", 0.1f, 0.7f, 1.0f);
                    MobSpellRegistry.damageArea(world, mob, pos, 6.5, 11.5f, false, t -> {
                        // method_32317(180) is the largest such value in the file, and field_5909
                        // at 100 is the longest of its uses, which otherwise run 60 or 80.
                        t.method_32317(180);
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                    });
                }
        );

        // The 3.5 threshold sits inside the 4.0 cone length, with the angle 45.0.
        MobSpell golemBasic = new MobSpell(
                new class_2960("dalsavik_magic", "permafrost_golem_ice_fist"),
                "Ice Fists Strike", 0x5F9EA0, 14, 60, MobSpell.ReticleShape.CONE, 4.0f, 45.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.2f, 1.1f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5f, 14, "TITANIC_SEISMIC_TREMOR", 0.2f, 0.7f, 0.9f);
                    // Knockback runs before method_32317 here, the reverse of the mammoth gore's
                    // order. The push is 1.1 from the mob's position.
                    MobSpellRegistry.damageCone(world, mob, 4.0, 45.0, 6.5f, t -> {
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.1);
                        t.method_32317(60);
                    });
                }
        );
        // The last of the ten pairs, again with the special spell first.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.PERMAFROST_GOLEM, golemSpecial, golemBasic);
    }
}
