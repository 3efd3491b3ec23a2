/*
 * Builds twenty mob spells, a special and a basic for each of ten fire-themed mobs, and registers
 * each pair against its entity type. Each spell bundles an id, a display name, a color, two
 * integers, a reticle shape with two size values, a cast condition and an effect lambda that
 * receives world, mob, target and target position. Specials gate on an or of conditions, so either
 * one alone allows the cast. Basics gate on an and of a distance bound with seesTarget. Every
 * effect first starts the mob animation and plays a sound, then broadcasts visuals through
 * SpellEngineNetwork, and ends with a MobSpellRegistry damage or projectile call whose callback
 * adds burning, knockback, pull or status effects to each target hit.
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

// Special Name: Magma Caldera Burst (s)   | Basic Name: Molten Basalt Spit (b)
// Special Name: Hellfire Flame Whip (s)   | Basic Name: Smoldering Claw Slash (b)
// Special Name: Flaming Leap Pounce (s)   | Basic Name: Charred Ember Claw (b)
// Special Name: Soulfire Draining Maelstrom (s)   | Basic Name: Soulfire Wisp Shot (b)
// Special Name: Hellfire Stinger Bomb (s)   | Basic Name: Incendiary Chitin Dart (b)
// Special Name: Pyroclastic Dragon Breath (s)  | Basic Name: Molten Cinder Glob (b)
// Special Name: Sulfur Caldera Slam (s)   | Basic Name: Sulfur Shard Volley (b)
// Special Name: Magma Surge Pounce (s)   | Basic Name: Lava Spit Dart (b)
// Special Name: Blazing Axe Whirlwind (s)   | Basic Name: Flame Cleaver Strike (b)
// Special Name: Nether Divebomb Bombing (s)   | Basic Name: Magma Fireball Mortar (b)

public class CustomMobSpellRegistryNether {

    /**
     * Creates the spells two at a time and passes each pair to CustomMobSpellRegistry.registerDual
     * straight after building it. Every call builds new MobSpell objects, and the class keeps no
     * fields of its own.
     */
    public static void register() {
        // Special Ability 1: Magma Wurm - Magma Caldera Burst
        MobSpell magmaWurmCalderaSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "magma_wurm_caldera_burst"),
                "Magma Caldera Burst",
                0xFF4500, 30, 360,
                MobSpell.ReticleShape.GROUND_RING,
                6.5f, 6.5f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceLessThan(6.0),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    // Every special in this file passes true here and every basic passes false, so
                    // the flag is what separates the two animations.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // The impact sound is placed at the target point, read from pos's x, y and z
                    // fields, rather than at the wurm, so it is heard where the eruption lands.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.4f, 0.7f);
                    // The 30 passed here equals the spell's first integer, and the same match
                    // holds for the other two calldowns in this file (28 and 34).
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 30, "METEOR");
                    // The nova radius of 6.5 equals both ring reticle sizes and the damage radius
                    // below, so the flash outlines the zone that actually hurts.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 24, "SOLAR_SUPERNOVA", 1.0f, 0.4f, 0.0f);
                    // Targets within 6.5 of pos take 11.5 and then run the callback. The reticle's
                    // 6.5 by 6.5 ring must change together with this radius, or the warning shows
                    // the wrong area.
                    MobSpellRegistry.damageArea(world, mob, pos, 6.5, 11.5f, false, t -> {
                        // Sets the target burning for 8 seconds.
                        t.method_5639(8);
                        // The push runs away from the impact point, not from the wurm. A target
                        // standing east of pos is thrown further east even when the wurm also
                        // stands to the east.
                        MobSpellRegistry.knockbackFrom(t, pos, 1.2);
                    });
                }
        );
        // Basic Ability 1: Magma Wurm - Molten Basalt Spit
        MobSpell magmaWurmBasaltSpitBasic = new MobSpell(
                new class_2960("dalsavik_magic", "magma_wurm_basalt_spit"),
                "Molten Basalt Spit",
                0xD2691E, 13, 55,
                MobSpell.ReticleShape.LINEAR_BEAM,
                15.0f, 1.3f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(3.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    // The sound plays at the mob's own coordinates because this is a launch, not
                    // an impact.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(),class_3417.field_14970, class_3419.field_15251, 1.1f, 1.1f);
                    // A small 1.5 nova at eye height marks the launch. It is visual only, and the
                    // hit comes from the projectile.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "HELLFIRE_METEOR", 0.9f, 0.3f, 0.0f);
                    // Fires one FIRE projectile toward pos. All the single-shot basics in this
                    // file use this same argument order, so tune them by comparing values position
                    // by position; here they are 5.5, 0.64, 1.1 and 1.2.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FIRE, 5.5f, 0.64, 1.1f, 1.2f);
                }
        );
        // Pairs the Magma Wurm's special and basic attacks. Each id in this file is distinct under
        // the dalsavik_magic namespace, so keep new ids distinct as well.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.MAGMA_WURM, magmaWurmCalderaSpecial, magmaWurmBasaltSpitBasic);

        // Special Ability 2: Ash Demon - Hellfire Whip
        MobSpell ashDemonHellfireWhipSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "ash_demon_flame_whip"),
                "Hellfire Flame Whip",
                0xB22222, 28, 340,
                MobSpell.ReticleShape.LINEAR_BEAM,
                14.0f, 1.8f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(5.0),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // The sound starts at the demon, where the whip begins.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15013, class_3419.field_15251, 1.3f, 0.9f);
                    // Beam points run from the eye position to pos, with 14.0 matching the beam
                    // reticle's length.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 14.0);
                    // The same points drive the chain lightning, so the visual follows the line
                    // that the damage uses.
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "HELLFIRE_METEOR");
                    // A 4.5 nova at pos marks the tip of the whip.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.5f, 18, "HELLFIRE_METEOR", 0.8f, 0.1f, 0.0f);
                    // Damage runs along the line from eye to pos, 14.0 long and 1.8 wide, the same
                    // pair as the LINEAR_BEAM reticle, dealing 10.0 to each target.
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 14.0, 1.8, 10.0f, t -> {
                        t.method_5639(6);
                        // Pulls each target toward the demon's feet at 0.7, the opposite of the
                        // knockbacks elsewhere. With the distanceGreaterThan(5.0) gate, a far
                        // target is dragged back toward the 3.5 range where the claw basic can
                        // fire.
                        MobSpellRegistry.pullToward(t, mob.method_19538(), 0.7);
                    });
                }
        );
        // Basic Ability 2: Ash Demon - Smoldering Claw Slash
        MobSpell ashDemonClawSlashBasic = new MobSpell(
                new class_2960("dalsavik_magic", "ash_demon_claw_slash"),
                "Smoldering Claw Slash",
                0x8B0000, 12, 50,
                MobSpell.ReticleShape.CONE,
                4.0f, 45.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceLessThan(3.5),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.1f, 1.2f);
                    // A 3.5 nova at eye height matches the 4.0 reach only roughly and is visual
                    // only.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5f, 14, "SOLAR_SUPERNOVA", 0.9f, 0.2f, 0.0f);
                    // The cone is 4.0 deep and 45.0 wide, matching the CONE reticle, and deals
                    // 6.0. It is aimed from the mob, and pos is not used in this effect.
                    MobSpellRegistry.damageCone(world, mob, 4.0, 45.0, 6.0f, t -> {
                        t.method_5639(4);
                        // Bleed follows the burn in the same callback, so every target the cone
                        // hits gets both.
                        SpellStatusEffects.applyBleed(t, 40, 0);
                    });
                }
        );
        // Special first, basic second, the order every registerDual call in this file uses.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.ASH_DEMON, ashDemonHellfireWhipSpecial, ashDemonClawSlashBasic);

        // Special Ability 3: Cinder Ghoul - Flame Pounce
        MobSpell cinderGhoulFlamePounceSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "cinder_ghoul_flame_pounce"),
                "Flaming Leap Pounce",
                0xFF8C00, 24, 280,
                MobSpell.ReticleShape.GROUND_RING,
                5.0f, 5.0f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(4.0),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // The sound plays at the ghoul's starting position, not at the landing point.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14670, class_3419.field_15251, 1.2f, 1.1f);
                    // The 5.0 nova radius equals the ring reticle and the damage radius.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0f, 20, "CANINE_POUNCE", 1.0f, 0.5f, 0.0f);
                    // Deals 8.5 to targets within 5.0 of pos.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.0, 8.5f, false, t -> {
                        t.method_5639(6);
                        // Unlike the wurm, the push origin is the ghoul's feet. With the ghoul at
                        // x=0, pos at x=4 and a target at x=3, the target is pushed toward +x,
                        // even though it stands on the ghoul's side of pos.
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 0.8);
                    });
                }
        );
        // Basic Ability 3: Cinder Ghoul - Ember Claw (cone)
        MobSpell cinderGhoulEmberClawBasic = new MobSpell(
                new class_2960("dalsavik_magic", "cinder_ghoul_ember_claw"),
                "Charred Ember Claw",
                0xCD853F, 11, 45,
                MobSpell.ReticleShape.CONE,
                3.5f, 40.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceLessThan(3.2),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14986, class_3419.field_15251, 1.1f, 1.3f);
                    // The 3.0 nova at eye height sits just inside the 3.5 cone reach.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.0f, 12, "SOLAR_SUPERNOVA", 0.9f, 0.4f, 0.0f);
                    // A 3.5 by 40.0 cone deals 5.5 plus a 4-second burn, with no other rider.
                    MobSpellRegistry.damageCone(world, mob, 3.5, 40.0, 5.5f, t -> t.method_5639(4));
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.CINDER_GHOUL, cinderGhoulFlamePounceSpecial, cinderGhoulEmberClawBasic);

        // Special Ability 4: Soul Stalker - Soul Drain Maelstrom
        MobSpell soulStalkerSoulDrainSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "soul_stalker_soul_drain"),
                "Soulfire Draining Maelstrom",
                0x00CED1, 30, 360,
                MobSpell.ReticleShape.NONE,
                0.0f, 0.0f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceLessThan(5.5),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    // The NONE reticle with zero sizes fits this cast, which centers on the
                    // stalker rather than on a chosen point.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15163, class_3419.field_15251, 1.3f, 1.2f);
                    // The nova is centered on the stalker's feet with radius 6.0, the same circle
                    // the damage uses.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 6.0f, 24, "UNDEAD_SCYTHE", 0.1f, 0.8f, 0.9f);
                    // The area is centered on the stalker's own position, not on pos, so where the
                    // target stands changes only who is in range. Each target inside takes 9.5.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 6.0, 9.5f, false, t -> {
                        // Applies an effect for 100 ticks, which is 5 seconds, at amplifier 1,
                        // which is level II.
                        t.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                        // A second effect lasts 80 ticks, or 4 seconds, also at level II.
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                        // The heal runs inside the per-target callback, so it scales with the
                        // number of targets hit: three targets heal the stalker 18.0, and none
                        // heal nothing.
                        mob.method_6025(6.0f);
                    });
                }
        );
        // Basic Ability 4: Soul Stalker - Wisp Shot
        MobSpell soulStalkerWispShotBasic = new MobSpell(
                new class_2960("dalsavik_magic", "soul_stalker_wisp_shot"),
                "Soulfire Wisp Shot",
                0x48D1CC, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM,
                16.0f, 1.3f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(3.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    // Same launch sound as the wurm's spit, pitched up to 1.5.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14970, class_3419.field_15251, 1.1f, 1.5f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "UNDEAD_SCYTHE", 0.2f, 0.9f, 1.0f);
                    // The element stays FIRE even though the visuals use UNDEAD_SCYTHE. It passes
                    // 5.5 and 0.68 where the wurm passes 5.5 and 0.64.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FIRE, 5.5f, 0.68, 1.0f, 1.0f);
                }
        );
        // Registers the Soul Stalker pair, special first.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.SOUL_STALKER, soulStalkerSoulDrainSpecial, soulStalkerWispShotBasic);

        // Special Ability 5: Hellfire Scorpion - Stinger Bomb
        MobSpell hellfireScorpionStingerBombSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "hellfire_scorpion_stinger_bomb"),
                "Hellfire Stinger Bomb",
                0xFF0000, 28, 320,
                MobSpell.ReticleShape.GROUND_RING,
                5.5f, 5.5f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(5.0),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // Like the wurm's burst, the sound is placed at the target point.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.3f, 0.9f);
                    // The 28 here equals the spell's first integer.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 28, "HELLFIRE_METEOR");
                    // The 5.5 nova matches the ring reticle and the damage radius.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5f, 22, "HELLFIRE_METEOR", 1.0f, 0.2f, 0.0f);
                    // Deals 10.0 within 5.5 of pos.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.5, 10.0f, false, t -> {
                        t.method_5639(7);
                        // Pushes away from pos at 1.0, weaker than the wurm's 1.2.
                        MobSpellRegistry.knockbackFrom(t, pos, 1.0);
                    });
                }
        );
        // Basic Ability 5: Hellfire Scorpion - Chitin Dart
        MobSpell hellfireScorpionChitinDartBasic = new MobSpell(
                new class_2960("dalsavik_magic", "hellfire_scorpion_chitin_dart"),
                "Incendiary Chitin Dart",
                0xDC143C, 13, 55,
                MobSpell.ReticleShape.LINEAR_BEAM,
                15.0f, 1.3f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(2.5),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    // The dart's launch sound plays at the scorpion.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14600, class_3419.field_15251, 1.1f, 1.2f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.4f, 10, "HELLFIRE_METEOR", 0.9f, 0.1f, 0.0f);
                    // The distanceGreaterThan(2.5) gate lets this dart fire closer in than the
                    // wurm's 3.0 gate.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FIRE, 5.0f, 0.7, 1.0f, 1.0f);
                }
        );
        // Registers the Hellfire Scorpion pair.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.HELLFIRE_SCORPION, hellfireScorpionStingerBombSpecial, hellfireScorpionChitinDartBasic);

        // Special Ability 6: Pyre Drake - Fire Breath
        MobSpell pyreDrakeFireBreathSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "pyre_drake_fire_breath"),
                "Pyroclastic Dragon Breath",
                0xFF4500, 32, 380,
                MobSpell.ReticleShape.CONE,
                12.0f, 50.0f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(5.0),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14671, class_3419.field_15251, 1.3f, 1.1f);
                    // look is the drake's unit facing vector, so scaling it by n gives a point n
                    // blocks ahead.
                    class_243 look = mob.method_5720();
                    // The end point is the eye plus look times 12. With the eye at (0,65,0) facing
                    // +X it is (12,65,0). pos is not used, so the breath goes where the drake
                    // faces, not where the target stands.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), mob.method_33571().method_1019(look.method_1021(12.0)), 12.0);
                    // The beam points form the chain lightning path along the drake's facing.
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "SOLAR_SUPERNOVA");
                    // The nova sits 5 blocks ahead, at (5,65,0) in the example above, inside the
                    // 12 reach.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571().method_1019(look.method_1021(5.0)), 4.5f, 20, "SOLAR_SUPERNOVA", 1.0f, 0.3f, 0.0f);
                    // A 12.0 by 50.0 cone, matching the reticle, deals 11.0 and burns for 8
                    // seconds.
                    MobSpellRegistry.damageCone(world, mob, 12.0, 50.0, 11.0f, t -> t.method_5639(8));
                }
        );
        // Basic Ability 6: Pyre Drake - Cinder Glob
        MobSpell pyreDrakeCinderGlobBasic = new MobSpell(
                new class_2960("dalsavik_magic", "pyre_drake_cinder_glob"),
                "Molten Cinder Glob",
                0xFF8C00, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM,
                16.0f, 1.3f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(3.5),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    // Launch sound at the drake, at pitch 1.0.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14970, class_3419.field_15251, 1.1f, 1.0f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "HELLFIRE_METEOR", 0.9f, 0.4f, 0.0f);
                    // Uses the same values as the wurm's spit except 0.68 in place of 0.64.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FIRE, 5.5f, 0.68, 1.1f, 1.2f);
                }
        );
        // Registers the Pyre Drake pair.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.PYRE_DRAKE, pyreDrakeFireBreathSpecial, pyreDrakeCinderGlobBasic);

        // Special Ability 7: Brimstone Golem - Sulfur Slam
        MobSpell brimstoneGolemSulfurSlamSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "brimstone_golem_sulfur_slam"),
                "Sulfur Caldera Slam",
                0xFFD700, 30, 360,
                MobSpell.ReticleShape.GROUND_RING,
                6.0f, 6.0f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceLessThan(5.5),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // The impact sound is placed at pos, at the lowest pitch in the file, 0.6.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.4f, 0.6f);
                    // The 6.0 nova matches the ring reticle and the damage radius.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0f, 24, "TECTONIC_EARTHQUAKE", 0.9f, 0.8f, 0.1f);
                    // Deals 11.0 within 6.0 of pos, and this callback gives no knockback.
                    MobSpellRegistry.damageArea(world, mob, pos, 6.0, 11.0f, false, t -> {
                        // The stun is applied before the burn on each target hit.
                        SpellStatusEffects.applyStun(t, 25, 0);
                        t.method_5639(5);
                    });
                }
        );
        // Basic Ability 7: Brimstone Golem - Sulfur Shard Volley
        MobSpell brimstoneGolemSulfurShardBasic = new MobSpell(
                new class_2960("dalsavik_magic", "brimstone_golem_sulfur_shard"),
                "Sulfur Shard Volley",
                0xDAA520, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM,
                15.0f, 1.4f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(3.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    // Launch sound at the golem.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15074, class_3419.field_15251, 1.2f, 1.2f);
                    // Small nova at eye height using PRISMATIC_CRYSTAL visuals.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.6f, 10, "PRISMATIC_CRYSTAL", 0.9f, 0.8f, 0.1f);
                    // The only basic here using the spread variant. It passes two extra arguments,
                    // 3 and 16.0, after the four values the single-shot calls take.
                    MobSpellRegistry.shootSlowerSpreadProjectiles(world, mob, pos, MagicElement.FIRE, 4.5f, 0.66, 1.0f, 1.0f, 3, 16.0);
                }
        );
        // Registers the Brimstone Golem pair.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.BRIMSTONE_GOLEM, brimstoneGolemSulfurSlamSpecial, brimstoneGolemSulfurShardBasic);

        // Special Ability 8: Lava Strider - Magma Pounce
        MobSpell lavaStriderMagmaPounceSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "lava_strider_magma_pounce"),
                "Magma Surge Pounce",
                0xFF6347, 26, 300,
                MobSpell.ReticleShape.GROUND_RING,
                5.0f, 5.0f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(4.5),
                        MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // The sound plays at the strider's starting position.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_23206, class_3419.field_15251, 1.3f, 1.2f);
                    // The 5.0 nova matches the ring reticle and the damage radius.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0f, 20, "CANINE_POUNCE", 1.0f, 0.4f, 0.1f);
                    // Deals 9.0 within 5.0 of pos, half a point more than the ghoul's matching
                    // pounce.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.0, 9.0f, false, t -> {
                        t.method_5639(6);
                        // As with the ghoul, the push comes from the strider's feet rather than
                        // from pos.
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 0.8);
                    });
                }
        );
        // Basic Ability 8: Lava Strider - Lava Spit
        MobSpell lavaStriderLavaSpitBasic = new MobSpell(
                new class_2960("dalsavik_magic", "lava_strider_lava_spit"),
                "Lava Spit Dart",
                0xFF4500, 13, 55,
                MobSpell.ReticleShape.LINEAR_BEAM,
                15.0f, 1.3f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(2.5),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    // Launch sound at the strider, pitched down to 0.9.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14789, class_3419.field_15251, 1.1f, 0.9f);
                    // The smallest muzzle nova in the file: radius 1.3 for 8 ticks.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.3f, 8, "HELLFIRE_METEOR", 1.0f, 0.3f, 0.0f);
                    // The 2.5 distance gate and the 5.0 and 0.65 values make it a close twin of
                    // the scorpion dart.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FIRE, 5.0f, 0.65, 1.0f, 1.0f);
                }
        );
        // The pair is registered under LAVA_STRIDER_FIEND.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.LAVA_STRIDER_FIEND, lavaStriderMagmaPounceSpecial, lavaStriderLavaSpitBasic);

        // Special Ability 9: Blazing Reaver - Axe Whirlwind
        MobSpell blazingReaverAxeWhirlwindSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "blazing_reaver_whirlwind"),
                "Blazing Axe Whirlwind",
                0x8B0000, 28, 320,
                MobSpell.ReticleShape.NONE,
                0.0f, 0.0f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceLessThan(5.0),
                        MobSpellConditions.mobSurrounded(2, 6.0)),
                (world, mob, target, pos) -> {
                    // Besides close range, the gate also accepts mobSurrounded(2, 6.0), the only
                    // special here that does not use healthBelow.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.4f, 0.8f);
                    // The nova is centered on the reaver's feet with radius 5.5, matching the
                    // damage circle.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.5f, 22, "SOLAR_SUPERNOVA", 0.9f, 0.1f, 0.0f);
                    // Deals 10.5 in a 5.5 circle around the reaver itself, so pos is not used.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.5, 10.5f, false, t -> {
                        t.method_5639(6);
                        // Pushes targets outward from the reaver at 1.1.
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.1);
                    });
                }
        );
        // Basic Ability 9: Blazing Reaver - Flame Cleave
        MobSpell blazingReaverFlameCleavBasic = new MobSpell(
                new class_2960("dalsavik_magic", "blazing_reaver_cleave"),
                "Flame Cleaver Strike",
                0xB22222, 12, 50,
                MobSpell.ReticleShape.CONE,
                4.0f, 45.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceLessThan(3.5),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.2f, 1.1f);
                    // The nova at eye height reuses the UNDEAD_SCYTHE visuals.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5f, 14, "UNDEAD_SCYTHE", 0.8f, 0.2f, 0.0f);
                    // The cone has the same 4.0 by 45.0 shape as the ash demon's claw, but deals
                    // 6.5 and burns for 6 seconds.
                    MobSpellRegistry.damageCone(world, mob, 4.0, 45.0, 6.5f, t -> t.method_5639(6));
                }
        );
        // Registers the Blazing Reaver pair.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.BLAZING_REAVER, blazingReaverAxeWhirlwindSpecial, blazingReaverFlameCleavBasic);

        // Special Ability 10: Nether Drake - Divebomb Bombing
        MobSpell netherDrakeDivebombSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "nether_drake_divebomb"),
                "Nether Divebomb Bombing",
                0xFF0000, 34, 400,
                MobSpell.ReticleShape.GROUND_RING,
                7.0f, 7.0f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(6.0),
                        MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // Impact sound at pos, at the highest volume in the file, 1.5.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.5f, 0.7f);
                    // The 34 here equals the spell's first integer, as in the other calldowns.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 34, "HELLFIRE_METEOR");
                    // The 7.0 nova matches the ring reticle and the damage radius.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 7.0f, 26, "HELLFIRE_METEOR", 1.0f, 0.2f, 0.0f);
                    // The strongest special in the file: 12.5 within 7.0 of pos, and both of its
                    // integers, 34 and 400, are the highest used here.
                    MobSpellRegistry.damageArea(world, mob, pos, 7.0, 12.5f, false, t -> {
                        t.method_5639(8);
                        // Pushes away from pos at 1.3, the strongest knockback here.
                        MobSpellRegistry.knockbackFrom(t, pos, 1.3);
                    });
                }
        );
        // Basic Ability 10: Nether Drake - Fireball Mortar
        MobSpell netherDrakeFireballBasic = new MobSpell(
                new class_2960("dalsavik_magic", "nether_drake_fireball"),
                "Magma Fireball Mortar",
                0xFF4500, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM,
                16.0f, 1.4f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(3.5),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    // Launch sound at the drake.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15231, class_3419.field_15251, 1.2f, 1.0f);
                    // The largest muzzle nova among the basics, radius 1.8.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.8f, 10, "HELLFIRE_METEOR", 1.0f, 0.3f, 0.0f);
                    // Passes 6.0, the highest first value among the single-shot basics, along with
                    // 0.7, 1.2 and 1.2.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FIRE, 6.0f, 0.7, 1.2f, 1.2f);
                }
        );
        // Registers the Nether Drake pair, the last of the ten.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.NETHER_DRAKE, netherDrakeDivebombSpecial, netherDrakeFireballBasic);

    }
}
