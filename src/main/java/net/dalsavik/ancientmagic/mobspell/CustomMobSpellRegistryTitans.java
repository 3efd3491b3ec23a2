/*
 * Builds and registers two mob spells, a special and a basic, for each of ten large creature
 * types, then binds each pair to its entity type through CustomMobSpellRegistry.registerDual. Each
 * MobSpell gets a namespaced id, a display name, a colour, two numeric settings, a reticle shape
 * with two size values, a cast condition built from MobSpellConditions, and a lambda that receives
 * the world, the caster, its target and an aim position. Every lambda keeps the same order: start
 * the caster animation, play a sound, broadcast visuals through SpellEngineNetwork, then hand
 * damage to a MobSpellRegistry helper. That helper's per-target callback adds fire, status
 * effects, stun, bleed, pull or knockback. Each call to register() builds new MobSpell objects and
 * passes them to registerDual again.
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
 * Holds no state; its only member is the static register() entry point.
 */
public class CustomMobSpellRegistryTitans {
    /**
     * Each block builds two local spells and passes them with one entity type to registerDual. The
     * special, whose lambda passes true to triggerMobAnim, is always the second argument and the
     * basic, passing false, the third. Every special's condition is an or() that includes
     * healthBelow, and every basic's is an and() that includes seesTarget().
     */
    public static void register() {

        // ====================================================================================
        // 1. OBSIDIAN COLOSSUS
        // ====================================================================================
        MobSpell oxSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "obsidian_colossus_ground_slam"),
                "Molten Ground Slam", 0x800080, 35, 420, MobSpell.ReticleShape.GROUND_RING, 8.0f, 8.0f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.5f), MobSpellConditions.distanceLessThan(7.0)),
                (world, mob, target, pos) -> {
                    // Every special passes true here and every basic passes false, so this flag is
                    // the only difference between the two animation calls for one caster.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // Every GROUND_RING spell plays its sound at pos, the centre of its ring. The
                    // beam, projectile and caster-centred spells play theirs at the caster's x, y
                    // and z instead.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.5f, 0.5f);
                    // The 35 given to the calldown equals this spell's fourth constructor
                    // argument. Every calldown here keeps that pairing (36 for the behemoth, 32
                    // for the cursed golem), so change both together to keep them in step.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 35, "METEOR");
                    // The nova radius 8.0f, the two GROUND_RING sizes and the damageArea radius
                    // 8.0 are the same number, so the ring, the visual and the hit zone cover one
                    // area. Every other ring spell keeps the same three-way match.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 8.0f, 28, "SOLAR_SUPERNOVA", 0.6f, 0f, 0.8f);

                    // The condition lets this fire either below the health threshold or when the
                    // target is closer than 7.0. Because the 8.0 radius is centred on pos and not
                    // on the caster, standing near the caster does not by itself put a target in
                    // the blast.
                    MobSpellRegistry.damageArea(world, mob, pos, 8.0, 14.0f, false, t -> {
                        // Runs once for each target the area helper selects. method_5639 gets 8
                        // here, twice the 4 used by the fissure below.
                        t.method_5639(8);
                        // Knockback is measured from pos, so targets are pushed outward from the
                        // ring's centre; the basic fissure pushes away from the caster instead.
                        MobSpellRegistry.knockbackFrom(t, pos, 1.3);
                    });
                }
        );

        // and() requires every listed condition, so this spell needs both a distance over 4.0 and
        // line of sight.
        MobSpell oxBasic = new MobSpell(
                new class_2960("dalsavik_magic", "obsidian_colossus_fissure"),
                "Tectonic Magma Fissure", 0x4b0082, 18, 80, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 2.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    // The sound plays at the caster because the fissure starts at the caster and
                    // runs toward pos.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14833, class_3419.field_15251, 1.3f, 0.7f);

                    // createBeamPoints gets the caster's eye position (method_33571), pos and
                    // length 16.0. damageLine gets the same origin and length, so the drawn line
                    // and the hit line start at one point and have the same reach.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 16.0);
                    // The point list feeds only the chain-lightning visual; damageLine computes
                    // its own line from the same inputs.
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "TECTONIC_EARTHQUAKE");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0f, 20, "TECTONIC_EARTHQUAKE", 0.5f, 0f, 0.6f);

                    // Length 16.0 and width 2.2 repeat the two LINEAR_BEAM reticle sizes. When
                    // tuning, change the reticle, createBeamPoints and this call together.
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 16.0, 2.2, 11.5f, t -> {
                        t.method_5639(4);
                        // This pushes from the caster's position (method_19538) rather than from
                        // pos, so targets along the line are driven away from the caster.
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.1);
                    });
                }
        );

        // Binds the pair to OBSIDIAN_COLOSSUS; each of the ten entity types here is bound once in
        // this method.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.OBSIDIAN_COLOSSUS, oxSpecial, oxBasic);


        // ====================================================================================
        // 2. PRIMORDIAL TREANT
        // ====================================================================================
        MobSpell treantSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "primordial_treant_entanglement"),
                "Root Grasping Entanglement", 0x228B22, 34, 400, MobSpell.ReticleShape.GROUND_RING, 7.5f, 7.5f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.5f), MobSpellConditions.mobSurrounded(1, 8.0)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15215, class_3419.field_15251, 1.4f, 0.6f);
                    // This is the only GROUND_RING special with no targeted calldown, so the nova
                    // alone marks the 7.5 area.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 7.5f, 26, "TECTONIC_EARTHQUAKE", 0.2f, 0.6f, 0.1f);

                    // The condition fires below the health threshold or when mobSurrounded(1, 8.0)
                    // holds; the hit zone is still the 7.5 ring around pos.
                    MobSpellRegistry.damageArea(world, mob, pos, 7.5, 12.0f, false, t -> {
                        // Stun comes first and then slowness, both applied to each target in the
                        // ring. The stun gets 40 at level 0, while slowness runs 100 ticks.
                        SpellStatusEffects.applyStun(t, 40, 0);
                        // Amplifier 3 is slowness IV, the highest slowness amplifier in this
                        // method (the others are 2, 2 and 1).
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 3)); // 5 secs slow
                    });
                }
        );

        MobSpell treantBasic = new MobSpell(
                new class_2960("dalsavik_magic", "primordial_treant_boulder"),
                "Massive Boulder Toss", 0x8B4513, 16, 75, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.5f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.2f, 0.7f);
                    // A small nova, radius 2.0 over 10, at the caster's eye marks the launch
                    // point. Every projectile basic here uses a nova of this kind.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.0f, 10, "TECTONIC_EARTHQUAKE", 0.5f, 0.4f, 0.2f);

                    // Nothing is damaged at once; the hit is left to the projectile, sent with the
                    // PHYSICAL element. Its 8.5f is the largest first float among the three
                    // single-projectile calls (the other two use 7.5f). The reticle sizes 16.0 and
                    // 1.5 are not passed here, so only the aim pos links the reticle to the shot.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.PHYSICAL, 8.5f, 0.6, 1.4f, 1.5f);
                }
        );

        CustomMobSpellRegistry.registerDual(ModRpgEntities.PRIMORDIAL_TREANT, treantSpecial, treantBasic);


        // ====================================================================================
        // 3. VOID BEHEMOTH
        // ====================================================================================
        MobSpell beSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "void_behemoth_singularity"),
                "Singularity Gravity Well", 0x4b0082, 36, 440, MobSpell.ReticleShape.GROUND_RING, 8.5f, 8.5f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.5f), MobSpellConditions.distanceGreaterThan(6.0)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // This sound constant is a registry holder, so comp_349() takes its value;
                    // every other sound here is passed directly.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23117.comp_349(), class_3419.field_15251, 1.5f, 0.5f);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 36, "SINGULARITY_RIFT");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 8.5f, 30, "SINGULARITY_RIFT", 0.4f, 0f, 0.8f);

                    // The condition fires when the target is farther than 6.0 or health is low.
                    // Because the 8.5 area is centred on pos, it reaches targets away from the
                    // caster.
                    MobSpellRegistry.damageArea(world, mob, pos, 8.5, 13.5f, false, t -> {
                        // The pull runs inside the callback before the effects, moving each target
                        // toward pos. Its strength of 1.8 is larger than any knockbackFrom value
                        // in this method.
                        MobSpellRegistry.pullToward(t, pos, 1.8);
                        // Amplifier 1 makes this wither II, lasting 100 ticks.
                        t.method_6092(new class_1293(class_1294.field_5920, 100, 1)); // Wither
                        // field_38092 runs 120 ticks at amplifier 0, one second longer than the
                        // wither above.
                        t.method_6092(new class_1293(class_1294.field_38092, 120, 0));
                    });
                }
        );

        // This needs a target beyond 3.5 and in sight; the ray is 18.0 long by 2.4 wide, in both
        // the reticle and damageLine.
        MobSpell beBasic = new MobSpell(
                new class_2960("dalsavik_magic", "void_behemoth_void_ray"),
                "Disintegrating Void Ray", 0x483D8B, 18, 85, MobSpell.ReticleShape.LINEAR_BEAM, 18.0f, 2.4f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14588, class_3419.field_15251, 1.2f, 0.8f);

                    // Length 18.0 here matches the reticle and the damageLine call below; it is
                    // longer than the 16.0 colossus fissure.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 18.0);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "VOID_PHASE_STEP");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0f, 20, "VOID_PHASE_STEP", 0.5f, 0f, 0.7f);

                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 18.0, 2.4, 11.0f, t -> {
                        // Wither is the only follow-up: 60 ticks at amplifier 0, shorter and
                        // weaker than the special's 100 ticks at amplifier 1.
                        t.method_6092(new class_1293(class_1294.field_5920, 60, 0)); // 3 secs wither
                    });
                }
        );

        CustomMobSpellRegistry.registerDual(ModRpgEntities.VOID_BEHEMOTH, beSpecial, beBasic);


        // ====================================================================================
        // 4. FROST TITAN
        // ====================================================================================
        MobSpell ftSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "frost_titan_avalanche"),
                "Glacial Prison Avalanche", 0xffff, 35, 420, MobSpell.ReticleShape.GROUND_RING, 7.5f, 7.5f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.5f), MobSpellConditions.distanceGreaterThan(5.0)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15251, 1.4f, 0.6f);
                    // The calldown uses 35, matching this spell's fourth argument, and the same
                    // GLACIAL_AGE_CRYOFREEZE key as the nova below.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 35, "GLACIAL_AGE_CRYOFREEZE");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 7.5f, 28, "GLACIAL_AGE_CRYOFREEZE", 0.1f, 0.8f, 1.0f);

                    // The condition fires beyond 5.0 or at low health; the 7.5 radius repeats the
                    // reticle and nova sizes.
                    MobSpellRegistry.damageArea(world, mob, pos, 7.5, 12.5f, false, t -> {
                        // method_32317 takes ticks, so 240 gives 12 seconds. The freeze outlasts
                        // the slowness below by 120 ticks.
                        t.method_32317(240); // 12 secs frozen state
                        // Amplifier 2 is slowness III, one step below the treant's.
                        t.method_6092(new class_1293(class_1294.field_5909, 120, 2)); // 6 secs slow
                    });
                }
        );

        // A range over 3.0 is the smallest minimum distance among the basic spells; line of sight
        // is also required.
        MobSpell ftBasic = new MobSpell(
                new class_2960("dalsavik_magic", "frost_titan_glacial_spike"),
                "Glacial Spike Projectile", 0xafeeee, 15, 70, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.4f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_27852, class_3419.field_15251, 1.2f, 1.4f);
                    // The launch nova at the eye uses ABSOLUTE_ZERO_LANCE, a key the special does
                    // not use.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.8f, 10, "ABSOLUTE_ZERO_LANCE", 0.2f, 0.7f, 1.0f);

                    // The hit goes to a FROST projectile. The 1.4 reticle width is not the 1.2f
                    // passed here, so the two are set separately.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FROST, 7.5f, 0.65, 1.2f, 1.2f);
                }
        );

        CustomMobSpellRegistry.registerDual(ModRpgEntities.FROST_TITAN, ftSpecial, ftBasic);


        // ====================================================================================
        // 5. RUNIC GOLEM
        // ====================================================================================
        MobSpell rgSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "runic_golem_beam_cannon"),
                "Runic Chest Beam Cannon", 0xbfff, 34, 400, MobSpell.ReticleShape.LINEAR_BEAM, 20.0f, 2.5f,
                MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(6.0), MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    // This special is a beam rather than a ring, so it follows the beam sequence
                    // while still passing true for the special animation. At 20.0 it is the
                    // longest beam in this method.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // The sound is at the caster, as for every beam spell, because the line starts
                    // there.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14703, class_3419.field_15251, 1.4f, 1.2f);

                    // Length 20.0 is shared with the reticle and the damageLine call below.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 20.0);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "PRISMATIC_CRYSTAL");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0f, 24, "PRISMATIC_CRYSTAL", 0f, 0.8f, 1.0f);

                    // Width 2.5 is the widest damageLine here, and 13.0f is the highest line
                    // damage value.
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 20.0, 2.5, 13.0f, t -> {
                        // Amplifier 1 makes this weakness II for 120 ticks; no knockback follows.
                        t.method_6092(new class_1293(class_1294.field_5911, 120, 1)); // 6 secs weakness
                    });
                }
        );

        // NONE with zero sizes fits a wave centred on the caster rather than on pos; all three
        // NONE spells here are caster-centred.
        MobSpell rgBasic = new MobSpell(
                new class_2960("dalsavik_magic", "runic_golem_repulsion_wave"),
                "Runic Repulsion Wave", 0x87cefa, 16, 75, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(6.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_26980, class_3419.field_15251, 1.2f, 1.4f);
                    // The nova and the damage both use the caster's position with radius 6.5.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 6.5f, 20, "PRISMATIC_CRYSTAL", 0.1f, 0.6f, 1.0f);

                    // The trigger needs the target within 6.0, so the 6.5 radius leaves a 0.5
                    // margin. At 8.0f this is the lowest damage of the damageArea calls.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 6.5, 8.0f, false, t -> {
                        // Pushes outward from the caster with 1.5; only the cursed golem
                        // uppercut's 1.6 is stronger.
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.5);
                    });
                }
        );

        CustomMobSpellRegistry.registerDual(ModRpgEntities.RUNIC_GOLEM_GUARDIAN, rgSpecial, rgBasic);


        // ====================================================================================
        // 6. INFERNAL DREADNOUGHT
        // ====================================================================================
        MobSpell idSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "infernal_dreadnought_mortar"),
                "Hellfire Mortar Barrage", 0xff4500, 35, 420, MobSpell.ReticleShape.GROUND_RING, 8.0f, 8.0f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.5f), MobSpellConditions.distanceGreaterThan(6.0)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.5f, 0.7f);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 35, "HELLFIRE_METEOR");
                    // The nova key SOLAR_SUPERNOVA differs from the HELLFIRE_METEOR calldown key.
                    // Both colossus and sun golem spells also use it.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 8.0f, 28, "SOLAR_SUPERNOVA", 1.0f, 0.3f, 0f);

                    // Same shape as the obsidian colossus slam, with radius 8.0, fire 8 and
                    // knockback 1.3 from pos, but 13.5f damage instead of 14.0f.
                    MobSpellRegistry.damageArea(world, mob, pos, 8.0, 13.5f, false, t -> {
                        t.method_5639(8);
                        MobSpellRegistry.knockbackFrom(t, pos, 1.3);
                    });
                }
        );

        MobSpell idBasic = new MobSpell(
                new class_2960("dalsavik_magic", "infernal_dreadnought_trample"),
                "Searing Trample Rush", 0xb22222, 18, 80, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 2.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14929, class_3419.field_15251, 1.3f, 0.6f);

                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 16.0);
                    // The trample is drawn and damaged as a line from the caster's eye. Nothing in
                    // this lambda moves the caster.
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "RAVAGER_TRAMPLE");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0f, 20, "SOLAR_SUPERNOVA", 0.9f, 0.2f, 0f);

                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 16.0, 2.2, 11.0f, t -> {
                        t.method_5639(4);
                        // A stun of 25 follows fire 4, both for each target in the 16.0 by 2.2
                        // line.
                        SpellStatusEffects.applyStun(t, 25, 0);
                    });
                }
        );

        CustomMobSpellRegistry.registerDual(ModRpgEntities.INFERNAL_DREADNOUGHT, idSpecial, idBasic);


        // ====================================================================================
        // 7. ANCIENT SUN GOLEM
        // ====================================================================================
        MobSpell asSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "ancient_sun_golem_nova"),
                "Solar Flare Nova", 0xffd700, 34, 400, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(7.0), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    // The caster-centred nova fires when the target is under 7.0 or health is low.
                    // Its reach is 7.5 around the caster whatever pos is.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14703, class_3419.field_15251, 1.4f, 1.5f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 7.5f, 26, "SOLAR_SUPERNOVA", 1.0f, 0.85f, 0f);

                    // When low health alone triggers the cast, the target can be outside 7.5,
                    // because the hit zone does not follow pos.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 7.5, 12.0f, false, t -> {
                        t.method_5639(8);
                        t.method_6092(new class_1293(class_1294.field_5919, 120, 0)); // 6s blindness
                        // Knockback comes after fire and blindness and is measured from the
                        // caster, so targets are pushed outward from it.
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.1);
                    });
                }
        );

        MobSpell asBasic = new MobSpell(
                new class_2960("dalsavik_magic", "ancient_sun_golem_solar_beam"),
                "Solar Beam of Wrath", 0xffa500, 16, 75, MobSpell.ReticleShape.LINEAR_BEAM, 18.0f, 1.4f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14970, class_3419.field_15251, 1.2f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.6f, 10, "SOLAR_SUPERNOVA", 1.0f, 0.7f, 0.1f);

                    // The hit goes to a FIRE projectile with the same 7.5f and 1.2f values as the
                    // frost spike, but 0.72 in place of 0.65.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FIRE, 7.5f, 0.72, 1.2f, 1.2f);
                }
        );

        CustomMobSpellRegistry.registerDual(ModRpgEntities.ANCIENT_SUN_GOLEM, asSpecial, asBasic);


        // ====================================================================================
        // 8. CRYPT DEVOURER
        // ====================================================================================
        MobSpell cdSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "crypt_devourer_soul_scream"),
                "Soul Scream Maelstrom", 0x2f4f4f, 35, 420, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.5f), MobSpellConditions.distanceLessThan(7.5)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15163, class_3419.field_15251, 1.4f, 0.6f);
                    // The UNDEAD_SCYTHE nova sits at the caster's position, matching the damage
                    // centre below.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 8.0f, 28, "UNDEAD_SCYTHE", 0.3f, 0.1f, 0.4f);

                    // The 8.0 radius around the caster exceeds the 7.5 trigger distance by 0.5, as
                    // with the runic wave.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 8.0, 12.5f, false, t -> {
                        // Wither here lasts 120 ticks at amplifier 1, longer than the behemoth
                        // special's 100 ticks.
                        t.method_6092(new class_1293(class_1294.field_5920, 120, 1));
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                        // field_38092 runs 100 ticks here, against 120 on the behemoth special.
                        t.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                    });
                }
        );

        MobSpell cdBasic = new MobSpell(
                new class_2960("dalsavik_magic", "crypt_devourer_bone_wave"),
                "Sharpened Bone Wave", 0x708090, 16, 75, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.5f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15069, class_3419.field_15251, 1.2f, 0.8f);
                    // The CORPSE_DETONATION nova at the eye marks the launch point before the
                    // projectiles are sent.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.0f, 10, "CORPSE_DETONATION", 0.8f, 0.8f, 0.7f);

                    // This is the only spread call here. Besides the element and four floats it
                    // receives 5 and 25.0, which the single-projectile calls do not take.
                    MobSpellRegistry.shootSlowerSpreadProjectiles(world, mob, pos, MagicElement.PHYSICAL, 5.0f, 0.64, 1.0f, 0.9f, 5, 25.0);
                }
        );

        CustomMobSpellRegistry.registerDual(ModRpgEntities.CRYPT_DEVOURER, cdSpecial, cdBasic);


        // ====================================================================================
        // 9. STORM COLOSSUS
        // ====================================================================================
        MobSpell scSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "storm_colossus_thunder_slam"),
                "Tempest Lightning Calldown", 0xffff00, 35, 420, MobSpell.ReticleShape.GROUND_RING, 8.0f, 8.0f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.5f), MobSpellConditions.distanceGreaterThan(6.0)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14865, class_3419.field_15251, 1.6f, 1.4f);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 35, "THUNDERHEAD_STRIKE");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 8.0f, 28, "STORM_CONDUIT", 1.0f, 0.9f, 0.1f);

                    // At 14.0f this matches the obsidian colossus slam as the highest area damage.
                    // Stun 35 comes first, then knockback 1.3 from pos.
                    MobSpellRegistry.damageArea(world, mob, pos, 8.0, 14.0f, false, t -> {
                        SpellStatusEffects.applyStun(t, 35, 0);
                        MobSpellRegistry.knockbackFrom(t, pos, 1.3);
                    });
                }
        );

        MobSpell scBasic = new MobSpell(
                new class_2960("dalsavik_magic", "storm_colossus_chain_lightning"),
                "Chain Lightning Arc", 0xffd700, 18, 80, MobSpell.ReticleShape.LINEAR_BEAM, 18.0f, 2.0f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14956, class_3419.field_15251, 1.3f, 1.8f);

                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 18.0);
                    // STORM_CONDUIT serves as both the chain-lightning key and the nova key.
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "STORM_CONDUIT");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0f, 20, "STORM_CONDUIT", 1.0f, 0.9f, 0.2f);

                    // Width 2.0 is the narrowest of the damageLine calls, which range from 2.0 to
                    // 2.5.
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 18.0, 2.0, 11.0f, t -> {
                        // Weakness at amplifier 1 lasts 100 ticks, 20 fewer than the runic
                        // cannon's.
                        t.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    });
                }
        );

        CustomMobSpellRegistry.registerDual(ModRpgEntities.STORM_COLOSSUS, scSpecial, scBasic);


        // ====================================================================================
        // 10. CURSED IRON GOLEM
        // ====================================================================================
        MobSpell cgSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "cursed_iron_golem_spike_eruption"),
                "Rusty Spike Eruption", 0x8b0000, 32, 380, MobSpell.ReticleShape.GROUND_RING, 7.0f, 7.0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(6.5), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    // The condition fires when the target is under 6.5 or health is low, but the
                    // 7.0 ring is centred on pos.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14665, class_3419.field_15251, 1.4f, 0.8f);
                    // The calldown uses 32, matching this spell's fourth argument, the lowest of
                    // the ring specials.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 32, "TECTONIC_EARTHQUAKE");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 7.0f, 25, "TITANIC_SEISMIC_TREMOR", 0.6f, 0.1f, 0.1f);

                    MobSpellRegistry.damageArea(world, mob, pos, 7.0, 12.0f, false, t -> {
                        // Bleed gets 80 at level 0, the same 80 as the slowness duration that
                        // follows, which uses amplifier 1.
                        SpellStatusEffects.applyBleed(t, 80, 0);
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                }
        );

        // The only CONE spell needs the target within 4.0 and in sight. Its sizes 4.5 and 50.0 are
        // repeated in the damageCone call.
        MobSpell cgBasic = new MobSpell(
                new class_2960("dalsavik_magic", "cursed_iron_golem_uppercut"),
                "Cleaving Uppercut Slam", 0xa52a2a, 15, 65, MobSpell.ReticleShape.CONE, 4.5f, 50.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.3f, 0.8f);
                    // The nova of radius 4.0 at the eye is the only non-projectile basic nova
                    // placed at the caster rather than at pos.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 4.0f, 18, "TITANIC_SEISMIC_TREMOR", 0.7f, 0.1f, 0.1f);

                    // damageCone takes no aim position, unlike damageArea and damageLine, so the
                    // hit zone does not follow pos.
                    MobSpellRegistry.damageCone(world, mob, 4.5, 50.0, 11.0f, t -> {
                        // At 1.6 this is the strongest knockbackFrom in this method, pushing away
                        // from the caster's position.
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.6);
                    });
                }
        );

        // Last of the ten registerDual calls; register() ends here.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.CURSED_IRON_GOLEM, cgSpecial, cgBasic);
    }
}
