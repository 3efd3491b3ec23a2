/*
 * Defines the combat spells for ten fungal and cave mob types and registers them, two per mob,
 * when register() is called. Each MobSpell is built from an id in the "dalsavik_magic" namespace,
 * a display name, a hex value, two numeric values, a reticle shape with two dimensions, a cast
 * condition and an effect lambda. Each lambda runs in the same order: trigger the mob animation,
 * play a world sound, broadcast visuals through SpellEngineNetwork, then either apply damage
 * through a MobSpellRegistry helper with a per-target callback or launch projectiles. Every pair
 * is handed to CustomMobSpellRegistry.registerDual, with the special spell first and the basic
 * spell second.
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

public class CustomMobSpellRegistryFungal {

    /**
     * Builds and registers all twenty spells in one pass. Nothing here is registered until this
     * method runs, so it has to be called before these mobs need their spells. Each section
     * follows the same shape: build the special spell, build the basic spell, then pass both to
     * registerDual for one ModRpgEntities type.
     */
    public static void register() {
        // Special spells carry larger values in the two numeric slots after the hex value (26 to
        // 36 and 300 to 440) than basic spells (12 to 14 and 45 to 65). Their conditions are
        // joined with MobSpellConditions.or, while most basic spells join theirs with and. The
        // NONE reticle here is paired with 0.0f dimensions because the effect is centred on the
        // mob, not on a chosen spot.
        MobSpell crawlerSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "spore_crawler_chimney_vent"),
            "Spore Chimney Vent", 0x2E8B57, 26, 300,
            MobSpell.ReticleShape.NONE, 0.0f, 0.0f,
            MobSpellConditions.or(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.healthBelow(0.5f)),
            (world, mob, target, pos) -> {
                // The boolean passed to triggerMobAnim is true in every special spell and false in
                // every basic spell in this file. It keeps that split when new spells are added.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                // The sound plays at the mob's own coordinates. Ground-ring spells elsewhere in
                // this file play it at pos instead, so the sound matches where the effect lands.
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15102, class_3419.field_15251, 1.3f, 0.8f);
                // The nova radius of 5.0f matches the damageArea radius of 5.0 on the next call.
                // The visual only matches the area that is actually hit if both values are changed
                // together.
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.0f, 20, "EPIDEMIC_MIASMA", 0.2f, 0.6f, 0.2f);
                // Everything inside the callback runs once for each target that damageArea hits.
                // With three targets in range, each target receives both effect entries.
                MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.0, 8.0f, false, t -> {
                    t.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                    t.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                });
            }
        );

        // The CONE reticle dimensions 3.2f and 40.0f are the same numbers passed to damageCone
        // below. If one pair is changed without the other, the telegraphed cone will no longer
        // match the hit area. The and-condition needs the target both within range and in sight.
        MobSpell crawlerBasic = new MobSpell(
            new class_2960("dalsavik_magic", "spore_crawler_mandible_bite"),
            "Toxic Mandible Bite", 0x3CB371, 12, 45,
            MobSpell.ReticleShape.CONE, 3.2f, 40.0f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.0), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14760, class_3419.field_15251, 1.1f, 1.3f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.5f, 10, "CANINE_FANG", 0.3f, 0.7f, 0.2f);
                // When a single effect is applied, the callback is written as one expression
                // lambda rather than a block.
                MobSpellRegistry.damageCone(world, mob, 3.2, 40.0, 5.0f, t -> t.method_6092(new class_1293(class_1294.field_5899, 80, 0)));
            }
        );
        // Binds the crawler pair to its entity type. The argument order (special, then basic) is
        // the same for all ten registerDual calls.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.SPORE_CRAWLER, crawlerSpecial, crawlerBasic);

        // 2. Mycelium Goliath
        MobSpell goliathSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "mycelium_goliath_mortar"),
            "Spore Mortar Barrage", 0x8B0000, 32, 380,
            MobSpell.ReticleShape.GROUND_RING, 7.0f, 7.0f,
            MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5.5), MobSpellConditions.healthBelow(0.5f)),
            (world, mob, target, pos) -> {
                // Ground-ring specials use pos, the lambda's position argument, as the centre of
                // the sound, the calldown, the nova and the damage. The target argument is not
                // read in any spell here.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                // field_1352, field_1351 and field_1350 are the three coordinate fields of pos.
                // They are passed in the same x, y, z slots where other spells pass the mob's
                // position.
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.4f, 0.6f);
                // The 32 passed here equals this spell's first numeric value (32). The queen
                // special also pairs its 36 with its own first value of 36.
                SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 32, "EPIDEMIC_MIASMA");
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 7.0f, 25, "EPIDEMIC_MIASMA", 0.5f, 0.1f, 0.1f);
                // The 7.0 radius matches the GROUND_RING dimensions 7.0f, 7.0f and the nova radius
                // of 7.0f. All four numbers describe the same circle around pos.
                MobSpellRegistry.damageArea(world, mob, pos, 7.0, 11.5f, false, t -> {
                    t.method_6092(new class_1293(class_1294.field_5899, 140, 1));
                    t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                });
            }
        );

        // The CONE values 4.5f and 45.0f are repeated in damageCone below. The condition range of
        // 4.0 is shorter than the 4.5 cone, so a target that passes the check is inside the cone
        // reach.
        MobSpell goliathBasic = new MobSpell(
            new class_2960("dalsavik_magic", "mycelium_goliath_club_slam"),
            "Fungal Club Slam", 0xA52A2A, 14, 60,
            MobSpell.ReticleShape.CONE, 4.5f, 45.0f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.2f, 0.7f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5f, 15, "TITANIC_SEISMIC_TREMOR", 0.6f, 0.2f, 0.1f);
                MobSpellRegistry.damageCone(world, mob, 4.5, 45.0, 7.5f, t -> {
                    // Knockback is measured from the mob's position, so targets are pushed away
                    // from the attacker. It runs before the effect entry for the same target.
                    MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.2);
                    t.method_6092(new class_1293(class_1294.field_5899, 60, 0));
                });
            }
        );
        // Binds the goliath pair to its entity type.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.MYCELIUM_GOLIATH, goliathSpecial, goliathBasic);

        // 3. Deepwood Screecher
        MobSpell screecherSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "deepwood_screecher_sonic_screech"),
            "Acoustic Sonic Screech", 0x483D8B, 28, 340,
            MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 2.0f,
            MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5.0), MobSpellConditions.inDarkness()),
            (world, mob, target, pos) -> {
                // Beam specials use pos as the far end of a line that starts at the mob's
                // position.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_38830, class_3419.field_15251, 1.4f, 1.1f);
                // createBeamPoints turns the segment from the mob position toward pos into a list
                // of points with a 16.0 limit. That list drives the chain-lightning visual on the
                // next line.
                List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 16.0);
                SpellEngineNetwork.broadcastChainLightning(world, beam, "ECHOLOCATOR_ACOUSTIC");
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0f, 20, "ECHOLOCATOR_ACOUSTIC", 0.2f, 0.1f, 0.4f);
                // The 16.0 length and 2.0 width match the LINEAR_BEAM reticle values 16.0f and
                // 2.0f and the length given to createBeamPoints. The visual beam and the damage
                // line stay the same size only while all three match.
                MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 16.0, 2.0, 11.0f, t -> {
                    SpellStatusEffects.applyStun(t, 25, 0);
                    t.method_6092(new class_1293(class_1294.field_38092, 120, 0));
                    // The push starts from the mob's position rather than from a point on the
                    // line, so each target is knocked directly away from the screecher.
                    MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.2);
                });
            }
        );

        // The condition range of 3.2 is shorter than the 3.5 cone length, so passing targets fall
        // within the cone's reach.
        MobSpell screecherBasic = new MobSpell(
            new class_2960("dalsavik_magic", "deepwood_screecher_cavern_bite"),
            "Blind Cavern Bite", 0x2F4F4F, 12, 50,
            MobSpell.ReticleShape.CONE, 3.5f, 40.0f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.2), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14729, class_3419.field_15251, 1.1f, 0.9f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.8f, 12, "CANINE_JAWS", 0.3f, 0.2f, 0.4f);
                // applyBleed is called once for each target that damageCone hits, with the numbers
                // 60 and 0.
                MobSpellRegistry.damageCone(world, mob, 3.5, 40.0, 5.5f, t -> SpellStatusEffects.applyBleed(t, 60, 0));
            }
        );
        // Binds the screecher pair to its entity type.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.DEEPWOOD_SCREECHER, screecherSpecial, screecherBasic);

        // 4. Gloom Bat
        MobSpell gloomSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "gloom_bat_shroud_veil"),
            "Gloom Shroud Veil", 0x4B0082, 26, 320,
            MobSpell.ReticleShape.NONE, 0.0f, 0.0f,
            MobSpellConditions.or(MobSpellConditions.distanceLessThan(5.0), MobSpellConditions.inDarkness()),
            (world, mob, target, pos) -> {
                // This special's condition ors distanceLessThan(5.0) with inDarkness, unlike the
                // health-based specials.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14610, class_3419.field_15251, 1.4f, 0.7f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.5f, 22, "SINGULARITY_RIFT", 0.3f, 0.0f, 0.5f);
                // The 5.5 radius is centred on the mob and matches the nova radius of 5.5f.
                MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.5, 8.5f, false, t -> {
                    t.method_6092(new class_1293(class_1294.field_38092, 160, 0));
                    t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                });
            }
        );

        // Cone reach 3.5f equals the condition range of 3.5, so a target at the edge of the
        // condition is also at the edge of the cone.
        MobSpell gloomBasic = new MobSpell(
            new class_2960("dalsavik_magic", "gloom_bat_fang_strike"),
            "Vampiric Fang Strike", 0x800080, 12, 50,
            MobSpell.ReticleShape.CONE, 3.5f, 45.0f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14729, class_3419.field_15251, 1.1f, 1.2f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.0f, 12, "RAPTOR_TALON", 0.5f, 0.0f, 0.6f);
                MobSpellRegistry.damageCone(world, mob, 3.5, 45.0, 5.5f, t -> {
                    // method_6025 is called on the caster, not the target. Because it sits inside
                    // the per-target callback, it runs once for each target hit: hitting two
                    // targets calls it twice with 4.0f, and missing every target never calls it.
                    mob.method_6025(4.0f);
                    t.method_6092(new class_1293(class_1294.field_5903, 80, 0));
                });
            }
        );
        // Binds the gloom bat pair to its entity type.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.GLOOM_BAT, gloomSpecial, gloomBasic);

        // 5. Cave Devourer
        MobSpell caveSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "cave_devourer_drill_breach"),
            "Subterranean Drill Breach", 0x696969, 32, 380,
            MobSpell.ReticleShape.GROUND_RING, 6.5f, 6.5f,
            MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.0), MobSpellConditions.healthBelow(0.5f)),
            (world, mob, target, pos) -> {
                // Like the goliath special, the sound, the calldown, the nova and the damage all
                // centre on pos, using a 6.5 radius throughout.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                // The sound is placed at the impact point pos rather than at the mob.
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15026, class_3419.field_15251, 1.4f, 0.6f);
                SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 32, "TECTONIC_EARTHQUAKE");
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5f, 25, "TECTONIC_EARTHQUAKE", 0.4f, 0.4f, 0.4f);
                MobSpellRegistry.damageArea(world, mob, pos, 6.5, 12.0f, false, t -> {
                    SpellStatusEffects.applyStun(t, 30, 0);
                    // Knockback here is measured from pos, the ring centre, not from the mob.
                    // Targets are pushed outward from the impact point, so a target between the
                    // mob and pos can be pushed back toward the mob.
                    MobSpellRegistry.knockbackFrom(t, pos, 1.4);
                });
            }
        );

        // The condition range of 3.8 is shorter than the 4.2 cone reach.
        MobSpell caveBasic = new MobSpell(
            new class_2960("dalsavik_magic", "cave_devourer_crushing_bite"),
            "Rock Crushing Bite", 0x808080, 14, 60,
            MobSpell.ReticleShape.CONE, 4.2f, 45.0f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.8), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14833, class_3419.field_15251, 1.2f, 0.8f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5f, 14, "CANINE_MAW", 0.5f, 0.5f, 0.5f);
                MobSpellRegistry.damageCone(world, mob, 4.2, 45.0, 6.5f, t -> t.method_6092(new class_1293(class_1294.field_5909, 80, 1)));
            }
        );
        // Binds the cave devourer pair to its entity type.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.CAVE_DEVOURER, caveSpecial, caveBasic);

        // 6. Phosphor Fiend
        MobSpell phosphorSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "phosphor_fiend_flash_stun"),
            "Phosphor Flash Stun", 0x00FF7F, 28, 340,
            MobSpell.ReticleShape.NONE, 0.0f, 0.0f,
            MobSpellConditions.or(MobSpellConditions.distanceLessThan(5.5), MobSpellConditions.inDarkness()),
            (world, mob, target, pos) -> {
                // The flash is centred on the mob with no reticle, and its condition ors distance
                // with inDarkness.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_26980, class_3419.field_15251, 1.5f, 1.5f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 6.0f, 22, "SOLAR_SUPERNOVA", 0.0f, 1.0f, 0.5f);
                // The 6.0 radius equals the nova radius of 6.0f. The callback applies an effect
                // entry and then a stun to each target hit.
                MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 6.0, 8.5f, false, t -> {
                    t.method_6092(new class_1293(class_1294.field_5919, 140, 0));
                    SpellStatusEffects.applyStun(t, 25, 0);
                });
            }
        );

        // The condition range of 3.2 is shorter than the 3.5 cone reach.
        MobSpell phosphorBasic = new MobSpell(
            new class_2960("dalsavik_magic", "phosphor_fiend_claw_swipe"),
            "Bioluminescent Claw Swipe", 0x7CFC00, 12, 50,
            MobSpell.ReticleShape.CONE, 3.5f, 40.0f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.2), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.1f, 1.3f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.8f, 12, "RAPTOR_TALON", 0.2f, 0.9f, 0.4f);
                // Both effect entries go to each target hit, in the order written.
                MobSpellRegistry.damageCone(world, mob, 3.5, 40.0, 5.5f, t -> {
                    t.method_6092(new class_1293(class_1294.field_5912, 100, 0));
                    t.method_6092(new class_1293(class_1294.field_5911, 60, 0));
                });
            }
        );
        // Binds the phosphor fiend pair to its entity type.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.PHOSPHOR_FIEND, phosphorSpecial, phosphorBasic);

        // 7. Bio-Luminescent Centipede
        MobSpell centipedeSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "bio_centipede_toxin_wave"),
            "Bioluminescent Toxin Wave", 0x00FA9A, 28, 340,
            MobSpell.ReticleShape.LINEAR_BEAM, 14.0f, 1.8f,
            MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(4.5), MobSpellConditions.healthBelow(0.6f)),
            (world, mob, target, pos) -> {
                // The beam uses a 14.0 length and 1.8 width in the reticle. The same numbers are
                // repeated in createBeamPoints and damageLine below.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14978, class_3419.field_15251, 1.3f, 1.2f);
                // Uses the same 14.0 limit as the reticle, so the drawn beam ends where damage
                // stops.
                List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 14.0);
                SpellEngineNetwork.broadcastChainLightning(world, beam, "EPIDEMIC_MIASMA");
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.5f, 20, "EPIDEMIC_MIASMA", 0.0f, 0.9f, 0.6f);
                // The damage line runs from the same mob position used to build the beam points.
                // Moving one start point without the other would shift the hit line away from the
                // visual.
                MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 14.0, 1.8, 10.0f, t -> {
                    t.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                    t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                });
            }
        );

        // The condition range of 3.5 is shorter than the 3.8 cone reach.
        MobSpell centipedeBasic = new MobSpell(
            new class_2960("dalsavik_magic", "bio_centipede_mandible_strike"),
            "Centipede Mandible Strike", 0x32CD32, 12, 50,
            MobSpell.ReticleShape.CONE, 3.8f, 40.0f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14760, class_3419.field_15251, 1.1f, 1.4f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.0f, 12, "CANINE_FANG", 0.1f, 0.8f, 0.4f);
                MobSpellRegistry.damageCone(world, mob, 3.8, 40.0, 6.0f, t -> t.method_6092(new class_1293(class_1294.field_5899, 60, 0)));
            }
        );
        // Binds the centipede pair to its entity type.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.BIO_LUMINESCENT_CENTIPEDE, centipedeSpecial, centipedeBasic);

        // 8. Toxic Strangler
        MobSpell stranglerSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "toxic_strangler_vine_tether"),
            "Grasping Vine Whip Tether", 0x228B22, 26, 300,
            MobSpell.ReticleShape.LINEAR_BEAM, 14.0f, 1.3f,
            MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(4.0), MobSpellConditions.healthBelow(0.6f)),
            (world, mob, target, pos) -> {
                // The reticle advertises a 14.0f by 1.3f beam, but this lambda makes no damage
                // call of its own. Any hit comes from the projectile launched at the end.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_23061, class_3419.field_15251, 1.2f, 0.8f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "SILK_SNARE_TETHER", 0.1f, 0.6f, 0.1f);
                // Launches a projectile from the mob toward pos with MagicElement.NATURE and the
                // numbers 5.5f, 0.64, 1.1f and 1.0f. This call replaces the damage helper used by
                // the other spells.
                MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.NATURE, 5.5f, 0.64, 1.1f, 1.0f);
            }
        );

        // The cone reach of 4.0f is longer than the 3.5 condition range.
        MobSpell stranglerBasic = new MobSpell(
            new class_2960("dalsavik_magic", "toxic_strangler_thorn_lash"),
            "Constricting Thorn Lash", 0x2E8B57, 12, 45,
            MobSpell.ReticleShape.CONE, 4.0f, 45.0f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.1f, 1.2f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.2f, 12, "RAPTOR_TALON", 0.2f, 0.6f, 0.2f);
                MobSpellRegistry.damageCone(world, mob, 4.0, 45.0, 5.5f, t -> {
                    t.method_6092(new class_1293(class_1294.field_5899, 60, 0));
                    SpellStatusEffects.applyBleed(t, 40, 0);
                });
            }
        );
        // Binds the strangler pair to its entity type.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.TOXIC_STRANGLER, stranglerSpecial, stranglerBasic);

        // 9. Spore Colossus
        MobSpell colossusSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "spore_colossus_concentric_rings"),
            "Concentric Spore Rings", 0x556B2F, 34, 400,
            MobSpell.ReticleShape.NONE, 0.0f, 0.0f,
            MobSpellConditions.or(MobSpellConditions.distanceLessThan(7.0), MobSpellConditions.healthBelow(0.5f)),
            (world, mob, target, pos) -> {
                // The largest mob-centred special in the file, with a radius of 7.5 for both the
                // nova and the damage. Its condition range of 7.0 is just inside that radius.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_37329, class_3419.field_15251, 1.4f, 0.7f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 7.5f, 26, "EPIDEMIC_MIASMA", 0.3f, 0.6f, 0.1f);
                // Each target hit receives both effect entries, using larger first numbers (160
                // and 100) than the crawler's matching entries.
                MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 7.5, 12.0f, false, t -> {
                    t.method_6092(new class_1293(class_1294.field_5899, 160, 1));
                    t.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                });
            }
        );

        // The cone angle of 50.0f, repeated in damageCone, is the widest in the file. The
        // condition range of 4.0 is shorter than the 4.5 cone reach.
        MobSpell colossusBasic = new MobSpell(
            new class_2960("dalsavik_magic", "spore_colossus_fist_slam"),
            "Shelf Fungus Fist Slam", 0x6B8E23, 14, 65,
            MobSpell.ReticleShape.CONE, 4.5f, 50.0f,
            MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.3f, 0.8f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 4.0f, 16, "TITANIC_SEISMIC_TREMOR", 0.4f, 0.6f, 0.2f);
                MobSpellRegistry.damageCone(world, mob, 4.5, 50.0, 7.0f, t -> {
                    MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.2);
                    t.method_6092(new class_1293(class_1294.field_5899, 60, 0));
                });
            }
        );
        // Binds the colossus pair to its entity type.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.SPORE_COLOSSUS, colossusSpecial, colossusBasic);


        // 10. Spore Queen
        MobSpell queenSpecial = new MobSpell(
            new class_2960("dalsavik_magic", "spore_queen_pod_cataclysm"),
            "Royal Spore Pod Cataclysm", 0x9932CC, 36, 440,
            MobSpell.ReticleShape.GROUND_RING, 8.0f, 8.0f,
            MobSpellConditions.or(MobSpellConditions.healthBelow(0.5f), MobSpellConditions.distanceGreaterThan(6.0)),
            (world, mob, target, pos) -> {
                // This spell has the largest values here: 36 and 440 in the numeric slots, an 8.0
                // ring, and 13.5f damage. Its or-condition lists healthBelow before
                // distanceGreaterThan.
                CustomMobSpellRegistry.triggerMobAnim(mob, true);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.5f, 0.7f);
                SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 36, "EPIDEMIC_MIASMA");
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 8.0f, 28, "EPIDEMIC_MIASMA", 0.6f, 0.1f, 0.8f);
                // The 8.0 radius matches the ring dimensions 8.0f and the nova radius of 8.0f.
                // Three effect entries go to each target hit.
                MobSpellRegistry.damageArea(world, mob, pos, 8.0, 13.5f, false, t -> {
                    t.method_6092(new class_1293(class_1294.field_5899, 200, 1));
                    t.method_6092(new class_1293(class_1294.field_5916, 140, 0));
                    t.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                });
            }
        );

        // This is the only basic spell that needs distanceGreaterThan, so it can only be cast when
        // the target is more than 3.0 away and in sight. It is the queen's ranged attack, and its
        // LINEAR_BEAM reticle (16.0f by 1.4f) is not used by any damage call here.
        MobSpell queenBasic = new MobSpell(
            new class_2960("dalsavik_magic", "spore_queen_spore_barrage"),
            "Crown Spore Barrage", 0xBA55D3, 14, 60,
            MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.4f,
            MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
            (world, mob, target, pos) -> {
                CustomMobSpellRegistry.triggerMobAnim(mob, false);
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14978, class_3419.field_15251, 1.2f, 1.4f);
                SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.6f, 10, "EPIDEMIC_MIASMA", 0.7f, 0.2f, 0.9f);
                // Fires spread projectiles toward pos with MagicElement.NATURE, passing 3 and 18.0
                // as the last two arguments after the same kind of speed and scale numbers used by
                // the strangler's single shot. Damage comes only from these projectiles.
                MobSpellRegistry.shootSlowerSpreadProjectiles(world, mob, pos, MagicElement.NATURE, 5.0f, 0.66, 1.0f, 1.0f, 3, 18.0);
            }
        );
        // Binds the queen pair to its entity type, which completes the registrations made by this
        // method.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.SPORE_QUEEN, queenSpecial, queenBasic);
    }
}
