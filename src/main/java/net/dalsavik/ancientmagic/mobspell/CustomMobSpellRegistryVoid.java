/*
 * Builds and registers paired spells for ten void-themed mob types, one special and one basic
 * spell per mob. Each MobSpell bundles a namespaced identifier, a display name, a hex color, two
 * integers, a reticle shape with two size values, an activation condition and a cast lambda. The
 * lambda receives the world w, the caster source, a third argument t that no lambda here reads,
 * and a position p. Every lambda runs the same sequence: trigger the caster's animation, place a
 * sound, broadcast visuals through SpellEngineNetwork, then deal damage through a MobSpellRegistry
 * helper whose per-target callback adds effects or movement.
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
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Has no fields; all of its work is in the static register method.
 */
public class CustomMobSpellRegistryVoid {

    /**
     * Creates twenty MobSpell locals and hands them to registerDual in pairs. Nothing is returned
     * or kept here, so registerDual holds the only reference to each spell. Calling this again
     * builds and passes a fresh set of instances.
     */
    public static void register() {
        // ===================== 🏰 ENDER MANTIS =====================
        MobSpell mantisSpecial = new MobSpell(new class_2960("dalsavik_magic", "ender_mantis_scythe_blink"), "Dimensional Scythe Blink", 0x9400D3, 26, 300, MobSpell.ReticleShape.LINEAR_BEAM, 14.0f, 1.8f, MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5.0), MobSpellConditions.healthBelow(0.6f)), (w, source, t, p) -> {
            // The flag is true in every special and false in every basic in this method.
            CustomMobSpellRegistry.triggerMobAnim(source, true);
            // The sound is placed at the caster's coordinates, while the ground-ring specials
            // below place theirs at p.
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_14879, class_3419.field_15251, 1.3f, 1.3f);
            // The beam points run from source.method_33571() toward p with 14.0 as the third
            // argument. damageLine below uses the same start point, end point and value, so the
            // drawn beam and the hit line share their geometry.
            List<class_243> beam = MobSpellRegistry.createBeamPoints(source.method_33571(), p, 14.0);
            // This call only broadcasts visuals; the damage comes from damageLine, so removing it
            // leaves the damage unchanged.
            SpellEngineNetwork.broadcastChainLightning(w, beam, "VOID_PHASE_STEP");
            // The nova is centered on p, the aimed end of the beam, not on the caster.
            SpellEngineNetwork.broadcastPlayerNova(w, p, 4.0f, 18, "VOID_PHASE_STEP", 0.6f, 0.0f, 0.9f);
            // Damage is the last step, after every broadcast. Each struck target arrives as tar
            // and gets a SpellStatusEffects bleed with arguments 80 and 0.
            MobSpellRegistry.damageLine(w, source, source.method_33571(), p, 14.0, 1.8, 10.5f, tar -> SpellStatusEffects.applyBleed(tar, 80, 0));
        });
        // The and-condition needs the distance under 3.5 and line of sight, so a target 3 blocks
        // away behind a wall fails it. The CONE reticle values 3.8f and 40.0f match the 3.8 and
        // 40.0 passed to damageCone below.
        MobSpell mantisBasic = new MobSpell(new class_2960("dalsavik_magic", "ender_mantis_scissor_snip"), "Mantis Scissor Snip", 0x8A2BE2, 12, 45, MobSpell.ReticleShape.CONE, 3.8f, 40.0f, MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, false);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_14975, class_3419.field_15251, 1.2f, 1.4f);
            // Unlike the special's nova at p, this one is centered on source.method_33571().
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_33571(), 3.0f, 12, "RAPTOR_TALON", 0.7f, 0.1f, 0.9f);
            // damageCone gets no target point, only the caster and the two cone values. Its bleed
            // is 60 and 0, shorter than the special's 80.
            MobSpellRegistry.damageCone(w, source, 3.8, 40.0, 6.0f, tar -> SpellStatusEffects.applyBleed(tar, 60, 0));
        });
        // The special is always the second argument and the basic the third; every registerDual
        // call in this method keeps that order.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.ENDER_MANTIS, mantisSpecial, mantisBasic);

        // ===================== 🌌 VOID RAY =====================
        MobSpell raySpecial = new MobSpell(new class_2960("dalsavik_magic", "void_ray_cosmic_channel"), "Cosmic Ray Channel", 0x4B0082, 32, 380, MobSpell.ReticleShape.LINEAR_BEAM, 18.0f, 2.0f, MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(6.0), MobSpellConditions.healthBelow(0.5f)), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, true);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_23116, class_3419.field_15251, 1.4f, 1.2f);
            List<class_243> beam = MobSpellRegistry.createBeamPoints(source.method_33571(), p, 18.0);
            SpellEngineNetwork.broadcastChainLightning(w, beam, "SINGULARITY_RIFT");
            SpellEngineNetwork.broadcastPlayerNova(w, p, 5.0f, 22, "SINGULARITY_RIFT", 0.4f, 0.0f, 0.7f);
            // The callback adds a vanilla effect through method_6092, built from an effect
            // constant with 80 and 0, instead of using a SpellStatusEffects helper.
            MobSpellRegistry.damageLine(w, source, source.method_33571(), p, 18.0, 2.0, 11.0f, tar -> tar.method_6092(new class_1293(class_1294.field_5920, 80, 0)));
        });
        // The reticle is LINEAR_BEAM with 15.0f and 1.3f, but the lambda fires a projectile, so
        // these two values have no counterpart in the lambda. Its condition needs a distance above
        // 3.0 plus sight, the reverse of the melee basics' closeness check.
        MobSpell rayBasic = new MobSpell(new class_2960("dalsavik_magic", "void_ray_spore_shard"), "Void Spore Shard", 0x483D8B, 13, 55, MobSpell.ReticleShape.LINEAR_BEAM, 15.0f, 1.3f, MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, false);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_15210, class_3419.field_15251, 1.1f, 1.3f);
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_33571(), 1.4f, 10, "SINGULARITY_RIFT", 0.5f, 0.1f, 0.8f);
            // Every projectile basic in this method passes MagicElement.VOID and differs only in
            // the four trailing numbers. No other damage call appears in these lambdas.
            MobSpellRegistry.shootSlowerProjectile(w, source, p, MagicElement.VOID, 5.0f, 0.66, 1.0f, 1.0f);
        });
        CustomMobSpellRegistry.registerDual(ModRpgEntities.VOID_RAY, raySpecial, rayBasic);

        // ===================== 🌀 WARP SEEKER =====================
        MobSpell seekerSpecial = new MobSpell(new class_2960("dalsavik_magic", "warp_seeker_gravity_vortex"), "Warp Gravity Vortex", 0x800080, 28, 340, MobSpell.ReticleShape.GROUND_RING, 6.0f, 6.0f, MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5.0), MobSpellConditions.inDarkness()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, true);
            // Ring spells place the sound at p's coordinates. This sound constant needs comp_349()
            // and a cast to class_3414, whereas the other constants are passed directly.
            w.method_43128(null, p.field_1352, p.field_1351, p.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15251, 1.3f, 0.9f);
            SpellEngineNetwork.broadcastPlayerNova(w, p, 6.0f, 24, "SINGULARITY_RIFT", 0.5f, 0.0f, 0.8f);
            // The area is centered on p. The boolean argument is false in every damageArea call in
            // this method.
            MobSpellRegistry.damageArea(w, source, p, 6.0, 9.5f, false, tar -> {
                // Runs for each struck target before its effect is added, with p as the point and
                // 1.4 as the third argument; the golem's ring passes 1.6.
                MobSpellRegistry.pullToward(tar, p, 1.4);
                tar.method_6092(new class_1293(class_1294.field_5902, 40, 0));
            });
        });
        // Same template as the void ray basic, but the minimum distance is 2.5 instead of 3.0.
        MobSpell seekerBasic = new MobSpell(new class_2960("dalsavik_magic", "warp_seeker_warp_pulse"), "Dimensional Warp Pulse", 0x9932CC, 13, 55, MobSpell.ReticleShape.LINEAR_BEAM, 15.0f, 1.3f, MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, false);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_14797, class_3419.field_15251, 1.1f, 1.5f);
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_33571(), 1.4f, 10, "VOID_PHASE_STEP", 0.6f, 0.1f, 0.9f);
            MobSpellRegistry.shootSlowerProjectile(w, source, p, MagicElement.VOID, 4.5f, 0.64, 1.0f, 0.9f);
        });
        CustomMobSpellRegistry.registerDual(ModRpgEntities.WARP_SEEKER, seekerSpecial, seekerBasic);

        // ===================== 🪐 ASTRAL DEVOURER =====================
        MobSpell devourerSpecial = new MobSpell(new class_2960("dalsavik_magic", "astral_devourer_supernova"), "Supernova Light Devour", 0x2E0854, 34, 400, MobSpell.ReticleShape.GROUND_RING, 7.0f, 7.0f, MobSpellConditions.or(MobSpellConditions.healthBelow(0.5f), MobSpellConditions.distanceGreaterThan(6.0)), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, true);
            w.method_43128(null, p.field_1352, p.field_1351, p.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15251, 1.5f, 0.6f);
            // The fourth argument equals the spell's first integer here (34), for the rift walker
            // (28) and for the singularity golem (35). The second argument is 0 in all three
            // calldowns.
            SpellEngineNetwork.broadcastTargetedCalldown(w, p, 0, 34, "SINGULARITY_RIFT");
            SpellEngineNetwork.broadcastPlayerNova(w, p, 7.0f, 26, "SINGULARITY_RIFT", 0.3f, 0.0f, 0.6f);
            // Each target in the area around p gets two effects in order: one with 200 and 0, then
            // one with 100 and 1.
            MobSpellRegistry.damageArea(w, source, p, 7.0, 12.0f, false, tar -> {
                tar.method_6092(new class_1293(class_1294.field_38092, 200, 0));
                tar.method_6092(new class_1293(class_1294.field_5920, 100, 1));
            });
        });
        // A projectile basic with the same distance-above-3.0-and-sight condition as the void ray,
        // and the largest first projectile number in this method, 6.0f.
        MobSpell devourerBasic = new MobSpell(new class_2960("dalsavik_magic", "astral_devourer_starlight_spit"), "Starlight Constellation Spit", 0xBA55D3, 14, 60, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.4f, MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, false);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_26980, class_3419.field_15251, 1.2f, 1.3f);
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_33571(), 1.6f, 10, "PRISMATIC_CRYSTAL", 0.7f, 0.2f, 0.9f);
            MobSpellRegistry.shootSlowerProjectile(w, source, p, MagicElement.VOID, 6.0f, 0.72, 1.1f, 1.1f);
        });
        CustomMobSpellRegistry.registerDual(ModRpgEntities.ASTRAL_DEVOURER, devourerSpecial, devourerBasic);

        // ===================== 👻 DIMENSIONAL_SHIFTER =====================
        MobSpell shifterSpecial = new MobSpell(new class_2960("dalsavik_magic", "dimensional_shifter_distortion"), "Phase Shift Distortion", 0x00CED1, 26, 320, MobSpell.ReticleShape.NONE, 0f, 0f, MobSpellConditions.or(MobSpellConditions.distanceLessThan(5.0), MobSpellConditions.healthBelow(0.5f)), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, true);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_14879, class_3419.field_15251, 1.4f, 1.0f);
            // The nova and damageArea both use source.method_19538() rather than method_33571() or
            // p, so the blast is centered on the caster, not the target.
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_19538(), 5.0f, 22, "VOID_PHASE_STEP", 0.1f, 0.8f, 0.8f);
            MobSpellRegistry.damageArea(w, source, source.method_19538(), 5.0, 8.5f, false, tar -> {
                tar.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                tar.method_6092(new class_1293(class_1294.field_5909, 60, 1));
            });
        });
        // A melee cone whose and-condition threshold, 3.5, equals the cone's first value 3.5f. Its
        // 45.0 second value is wider than the mantis snip's 40.0.
        MobSpell shifterBasic = new MobSpell(new class_2960("dalsavik_magic", "dimensional_shifter_rift_strike"), "Rift Strike Flurry", 0x20B2AA, 12, 50, MobSpell.ReticleShape.CONE, 3.5f, 45.0f, MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, false);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.2f, 1.4f);
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_33571(), 3.0f, 12, "RAPTOR_TALON", 0.1f, 0.7f, 0.7f);
            MobSpellRegistry.damageCone(w, source, 3.5, 45.0, 5.5f, tar -> tar.method_6092(new class_1293(class_1294.field_5920, 60, 0)));
        });
        CustomMobSpellRegistry.registerDual(ModRpgEntities.DIMENSIONAL_SHIFTER, shifterSpecial, shifterBasic);

        // ===================== 🔮 RIFT WALKER =====================
        MobSpell walkerSpecial = new MobSpell(new class_2960("dalsavik_magic", "rift_walker_tear_detonation"), "Spatial Tear Detonation", 0x7B68EE, 28, 340, MobSpell.ReticleShape.GROUND_RING, 6.0f, 6.0f, MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5.0), MobSpellConditions.healthBelow(0.5f)), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, true);
            w.method_43128(null, p.field_1352, p.field_1351, p.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15251, 1.3f, 1.1f);
            // 28 matches this spell's first integer, following the same pairing as the other
            // calldowns.
            SpellEngineNetwork.broadcastTargetedCalldown(w, p, 0, 28, "SINGULARITY_RIFT");
            SpellEngineNetwork.broadcastPlayerNova(w, p, 6.0f, 22, "SINGULARITY_RIFT", 0.5f, 0.3f, 0.9f);
            MobSpellRegistry.damageArea(w, source, p, 6.0, 10.0f, false, tar -> {
                tar.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                // knockbackFrom takes the ring centre p as its origin. The golem's punch below
                // passes the caster's position instead.
                MobSpellRegistry.knockbackFrom(tar, p, 1.0);
            });
        });
        // A projectile basic; only its sound constant, nova colors and projectile numbers differ
        // from the warp seeker's basic.
        MobSpell walkerBasic = new MobSpell(new class_2960("dalsavik_magic", "rift_walker_fragment_shot"), "Rift Fragment Shot", 0x6A5ACD, 13, 55, MobSpell.ReticleShape.LINEAR_BEAM, 15.0f, 1.3f, MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, false);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_26982, class_3419.field_15251, 1.1f, 1.4f);
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_33571(), 1.4f, 10, "VOID_PHASE_STEP", 0.4f, 0.3f, 0.9f);
            MobSpellRegistry.shootSlowerProjectile(w, source, p, MagicElement.VOID, 5.0f, 0.68, 1.0f, 1.0f);
        });
        CustomMobSpellRegistry.registerDual(ModRpgEntities.RIFT_WALKER, walkerSpecial, walkerBasic);

        // ===================== 🧠 NULL PARASITE =====================
        MobSpell parasiteSpecial = new MobSpell(new class_2960("dalsavik_magic", "null_parasite_silence_clamp"), "Nullifying Silence Clamp", 0x4B0082, 20, 260, MobSpell.ReticleShape.CONE, 2.5f, 40.0f, MobSpellConditions.or(MobSpellConditions.distanceLessThan(2.8), MobSpellConditions.healthBelow(0.6f)), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, true);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_14579, class_3419.field_15251, 1.2f, 1.6f);
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_33571(), 2.5f, 14, "SINGULARITY_RIFT", 0.3f, 0.0f, 0.5f);
            // Both effects use amplifier 1, so each struck target gets a stronger level than the
            // amplifier-0 effects elsewhere.
            MobSpellRegistry.damageCone(w, source, 2.5, 40.0, 5.5f, tar -> {
                tar.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                tar.method_6092(new class_1293(class_1294.field_5909, 60, 1));
            });
        });
        // The lowest minimum distance among the projectile basics (2.0) and the smallest
        // projectile numbers, 4.0f and 0.62.
        MobSpell parasiteBasic = new MobSpell(new class_2960("dalsavik_magic", "null_parasite_tendril_sting"), "Void Tendril Sting", 0x36013F, 12, 45, MobSpell.ReticleShape.LINEAR_BEAM, 14.0f, 1.2f, MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.0), MobSpellConditions.seesTarget()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, false);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_14593, class_3419.field_15251, 1.1f, 1.4f);
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_33571(), 1.2f, 8, "VOID_PHASE_STEP", 0.3f, 0.0f, 0.5f);
            MobSpellRegistry.shootSlowerProjectile(w, source, p, MagicElement.VOID, 4.0f, 0.62, 0.8f, 0.8f);
        });
        CustomMobSpellRegistry.registerDual(ModRpgEntities.NULL_PARASITE, parasiteSpecial, parasiteBasic);

        // ===================== 🧊 SINGULARITY GOLEM =====================
        MobSpell singularitySpecial = new MobSpell(new class_2960("dalsavik_magic", "singularity_golem_black_hole"), "Collapsed Star Singularity", 0x000000, 35, 420, MobSpell.ReticleShape.GROUND_RING, 7.5f, 7.5f, MobSpellConditions.or(MobSpellConditions.healthBelow(0.5f), MobSpellConditions.distanceGreaterThan(6.0)), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, true);
            w.method_43128(null, p.field_1352, p.field_1351, p.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15251, 1.5f, 0.5f);
            // 35 matches this spell's first integer.
            SpellEngineNetwork.broadcastTargetedCalldown(w, p, 0, 35, "SINGULARITY_RIFT");
            SpellEngineNetwork.broadcastPlayerNova(w, p, 7.5f, 28, "SINGULARITY_RIFT", 0.1f, 0.0f, 0.2f);
            MobSpellRegistry.damageArea(w, source, p, 7.5, 13.0f, false, tar -> {
                // The pull runs before the 100 and 1 effect, using a stronger third argument (1.6)
                // than the warp seeker's 1.4.
                MobSpellRegistry.pullToward(tar, p, 1.6);
                tar.method_6092(new class_1293(class_1294.field_5920, 100, 1));
            });
        });
        // The cone values 4.5f and 50.0f match damageCone, the largest cone here. The
        // and-condition requires a distance under 4.0 plus sight.
        MobSpell singularityBasic = new MobSpell(new class_2960("dalsavik_magic", "singularity_golem_graviton_punch"), "Graviton Punch Shockwave", 0x191970, 15, 70, MobSpell.ReticleShape.CONE, 4.5f, 50.0f, MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.seesTarget()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, false);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.3f, 0.7f);
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_33571(), 4.0f, 16, "TITANIC_SEISMIC_TREMOR", 0.2f, 0.1f, 0.4f);
            MobSpellRegistry.damageCone(w, source, 4.5, 50.0, 10.5f, tar -> {
                // The origin is source.method_19538(), the caster's position, not p, with 1.4 as
                // the third argument; the slow effect is added after the push.
                MobSpellRegistry.knockbackFrom(tar, source.method_19538(), 1.4);
                tar.method_6092(new class_1293(class_1294.field_5909, 80, 1));
            });
        });
        CustomMobSpellRegistry.registerDual(ModRpgEntities.SINGULARITY_GOLEM, singularitySpecial, singularityBasic);

        // ===================== 🦇 COSMIC LURKER =====================
        MobSpell lurkerSpecial = new MobSpell(new class_2960("dalsavik_magic", "cosmic_lurker_ambush_drop"), "Ceiling Ambush Drop", 0x2E0854, 28, 320, MobSpell.ReticleShape.NONE, 0f, 0f, MobSpellConditions.or(MobSpellConditions.distanceLessThan(5.0), MobSpellConditions.inDarkness()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, true);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_14729, class_3419.field_15251, 1.3f, 0.8f);
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_19538(), 5.5f, 20, "CANINE_POUNCE", 0.3f, 0.1f, 0.5f);
            // The area uses source.method_19538() as its centre, matching the nova's centre on the
            // line above.
            MobSpellRegistry.damageArea(w, source, source.method_19538(), 5.5, 9.0f, false, tar -> {
                // The stun goes through SpellStatusEffects with 25 and 0, the shortest value in
                // this method, before the vanilla effect is added.
                SpellStatusEffects.applyStun(tar, 25, 0);
                tar.method_6092(new class_1293(class_1294.field_38092, 80, 0));
            });
        });
        // Its distance threshold is 3.2, slightly below the cone's 3.5f first value. Its callback
        // applies both a bleed and a vanilla effect.
        MobSpell lurkerBasic = new MobSpell(new class_2960("dalsavik_magic", "cosmic_lurker_claw_rend"), "Shadow Claw Rend", 0x483D8B, 12, 50, MobSpell.ReticleShape.CONE, 3.5f, 45.0f, MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.2), MobSpellConditions.seesTarget()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, false);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.1f, 1.3f);
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_33571(), 3.0f, 12, "RAPTOR_TALON", 0.3f, 0.1f, 0.4f);
            MobSpellRegistry.damageCone(w, source, 3.5, 45.0, 5.5f, tar -> {
                SpellStatusEffects.applyBleed(tar, 60, 0);
                tar.method_6092(new class_1293(class_1294.field_5920, 40, 0));
            });
        });
        CustomMobSpellRegistry.registerDual(ModRpgEntities.COSMIC_LURKER, lurkerSpecial, lurkerBasic);

        // ===================== 👁️‍🗨️ ABYSSAL EYE =====================
        MobSpell eyeSpecial = new MobSpell(new class_2960("dalsavik_magic", "abyssal_eye_disintegration_gaze"), "Omniscient Disintegration Gaze", 0x800080, 32, 380, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 2.0f, MobSpellConditions.or(MobSpellConditions.distanceGreaterThan(5.0), MobSpellConditions.healthBelow(0.6f)), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, true);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_14880, class_3419.field_15251, 1.4f, 0.8f);
            // Starts at the same eye point as damageLine below and uses the same 16.0.
            List<class_243> beam = MobSpellRegistry.createBeamPoints(source.method_33571(), p, 16.0);
            SpellEngineNetwork.broadcastChainLightning(w, beam, "SINGULARITY_RIFT");
            SpellEngineNetwork.broadcastPlayerNova(w, p, 5.0f, 20, "SINGULARITY_RIFT", 0.5f, 0.0f, 0.7f);
            // Each struck target gets two vanilla effects, 100 with 1 and then 80 with 0.
            MobSpellRegistry.damageLine(w, source, source.method_33571(), p, 16.0, 2.0, 11.5f, tar -> {
                tar.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                tar.method_6092(new class_1293(class_1294.field_5919, 80, 0));
            });
        });
        // The last projectile basic, with the same condition as the void ray's and projectile
        // numbers 5.5f and 0.64.
        MobSpell eyeBasic = new MobSpell(new class_2960("dalsavik_magic", "abyssal_eye_chaos_orb"), "Chaos Eye Orb", 0x9400D3, 14, 60, MobSpell.ReticleShape.LINEAR_BEAM, 15.0f, 1.3f, MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()), (w, source, t, p) -> {
            CustomMobSpellRegistry.triggerMobAnim(source, false);
            w.method_43128(null, source.method_23317(), source.method_23318(), source.method_23321(), class_3417.field_15210, class_3419.field_15251, 1.1f, 1.2f);
            SpellEngineNetwork.broadcastPlayerNova(w, source.method_33571(), 1.5f, 10, "PRISMATIC_CRYSTAL", 0.6f, 0.1f, 0.8f);
            MobSpellRegistry.shootSlowerProjectile(w, source, p, MagicElement.VOID, 5.5f, 0.64, 1.1f, 1.0f);
        });
        // The final registration. Any new mob pair follows the same pattern: construct the
        // special, construct the basic, then call registerDual.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.ABYSSAL_EYE, eyeSpecial, eyeBasic);
    }
}
