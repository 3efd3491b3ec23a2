/*
 * Builds two MobSpell objects, a special and a basic, for each of ten mob types and passes each
 * pair to CustomMobSpellRegistry.registerDual, so nothing is registered until register() runs.
 * Each spell carries an id in the dalsavik_magic namespace, a display name, a colour, two
 * integers, a reticle shape with two sizes, a cast condition and a cast lambda. Each lambda
 * triggers the mob animation, plays a world sound, broadcasts one or more effects through
 * SpellEngineNetwork, then deals damage through MobSpellRegistry with damageArea, damageCone or
 * shootSlowerProjectile. Specials pass true to triggerMobAnim and basics pass false.
 */
package net.dalsavik.ancientmagic.mobspell;

import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 *  CUSTOM MOB SPELL REGISTRY: NATURE & SWARMERS
 *  ---------------------------------------------------------------------------------------
 *  Registers a special and a basic spell for each swarmer monster (biological, insect and goblinoid).
 *  Maps each monster to its projectiles, area bursts, cones and cosmetic FX.
 */
public class CustomMobSpellRegistrySwarmers {

    /**
     * Each numbered block builds one special and one basic spell and ends with a single
     * registerDual call for its entity type. The blocks share no variables or state, so one block
     * can be retuned or removed without touching the others. Across every pair, the special's two
     * integers (20 to 24, then 240 to 300) are larger than the basic's (11 to 13, then 45 to 55).
     */
    public static void register() {
        // =========================================================================================
        // 1. ROT IMP (Miasma Nova & Virulent Spit)
        // =========================================================================================
        MobSpell rotSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "rot_imp_miasma_burst"),
                "Rotting Miasma Burst", 0x556B2F, 22, 260, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    // true marks a special cast; every basic lambda in this file passes false
                    // instead.
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // Plays at the mob's own coordinates; the last two floats (1.2f and 1.3f here)
                    // are the volume and pitch, and they are tuned separately for every spell.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15095, class_3419.field_15251, 1.2f, 1.3f);
                    // The radius 4.0f is the same 4.0 used by the distanceLessThan condition and
                    // by the damageArea call below, so the visual burst and the hit radius stay
                    // the same size.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.0f, 18, "EPIDEMIC_MIASMA", 0.3f, 0.6f, 0.1f);
                    // Centred on the mob rather than on pos. The lambda is called with each entity
                    // t that is damaged, and it adds two effect instances to each one. For
                    // example, a target that qualified by standing 3.9 away from the mob also
                    // falls inside the 4.0 radius.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 4.0, 6.0f, false, t -> {
                        // The effect instance arguments are the effect, the duration in ticks and
                        // the amplifier. Here that means 120 ticks, or six seconds at 20 ticks per
                        // second, at amplifier 1, which is level two.
                        t.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                        t.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                    });
                }
        );
        // The condition uses and, so both parts must hold: the target is farther than 2.5 and is
        // visible. A target 2.0 away never draws the spit. Between 2.5 and 4.0, both this
        // condition and the special's distance check can be true at the same time.
        MobSpell rotBasic = new MobSpell(
                new class_2960("dalsavik_magic", "rot_imp_virulent_spit"),
                "Virulent Necrotic Spit", 0x6B8E23, 12, 50, MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14789, class_3419.field_15251, 1.1f, 1.2f);
                    // The basic's small 1.2f nova is centred at method_33571 on the mob, while
                    // each special nova in this file uses method_19538.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.2f, 8, "EPIDEMIC_MIASMA", 0.4f, 0.7f, 0.2f);
                    // pos is handed to shootSlowerProjectile as the aim point. The four trailing
                    // numbers change from caster to caster (4.5f and 0.62 here, 4.0f and 0.66 for
                    // the void sprite) and are interpreted only inside shootSlowerProjectile.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.NATURE,
                            4.5f, 0.62, 0.9f, 0.8f);
                }
        );
        // The special is passed first and the basic second, and every registerDual call below
        // keeps that same order.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.ROT_IMP, rotSpecial, rotBasic);

        // =========================================================================================
        // 2. VOID SPRITE (Void Mana Burn & Cosmic Spark Dart)
        // =========================================================================================
        MobSpell spriteSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "void_sprite_mana_burn"),
                "Void Mana Burn Nova", 0x8A2BE2, 20, 260, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_26982, class_3419.field_15251, 1.4f, 1.8f);
                    // Purple nova via SINGULARITY_RIFT
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 3.5f, 16, "SINGULARITY_RIFT", 0.6f, 0.1f, 0.9f);
                    // Radius 3.5 with 5.5f damage. Each target hit gets 80 ticks (four seconds) of
                    // one effect at amplifier 0, then 60 ticks of a second effect at amplifier 1.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 3.5, 5.5f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 80, 0));
                        t.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                    });
                }
        );
        // Its condition, integers and beam sizes match the rot imp's spit exactly; only the id,
        // colour, sound, nova style and projectile numbers differ.
        MobSpell spriteBasic = new MobSpell(
                new class_2960("dalsavik_magic", "void_sprite_spark_dart"),
                "Cosmic Spark Dart", 0x9370DB, 12, 50, MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14627, class_3419.field_15251, 1.2f, 1.6f);
                    // Explode using SINGULARITY_RIFT with low radius
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.2f, 8, "SINGULARITY_RIFT", 0.5f, 0.1f, 0.8f);
                    // Uses the VOID element where the rot imp uses NATURE, with a lower first
                    // number (4.0f) and a higher second one (0.66).
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.VOID,
                            4.0f, 0.66, 0.8f, 0.8f);
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.VOID_SPRITE, spriteSpecial, spriteBasic);

        // =========================================================================================
        // 3. SPARK MITE (Overload Static Burst & Static Needle Arc)
        // =========================================================================================
        MobSpell miteSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "spark_mite_overload"),
                "Overload Static Burst", 0xFFD700, 20, 240, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.mobSurrounded(1, 3.5)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14956, class_3419.field_15251, 1.3f, 1.9f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 3.5f, 16, "STORM_CONDUIT", 1.0f, 0.9f, 0.2f);
                    // Each entity damaged is passed to SpellStatusEffects.applyStun with 20 and 0,
                    // not given an effect instance built in this file.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 3.5, 6.0f, false, t -> SpellStatusEffects.applyStun(t, 20, 0));
                }
        );
        // The CONE reticle sizes 2.5f and 40.0f repeat the range and angle passed to damageCone
        // below. Change both places together, or the two will describe different shapes.
        MobSpell miteBasic = new MobSpell(
                new class_2960("dalsavik_magic", "spark_mite_static_nip"),
                "Static Needle Arc", 0xFFA500, 11, 45, MobSpell.ReticleShape.CONE, 2.5f, 40.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(2.8), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_26963, class_3419.field_15251, 1.1f, 1.8f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.0f, 10, "STORM_LIGHTNING_ROD", 1.0f, 0.8f, 0.1f);
                    // damageCone is given no centre point, only the mob, a range of 2.5, an angle
                    // of 40.0 and 4.0f damage. The per-target lambda applies 60 ticks of one
                    // effect at amplifier 0.
                    MobSpellRegistry.damageCone(world, mob, 2.5, 40.0, 4.0f, t -> {
                        t.method_6092(new class_1293(class_1294.field_5911, 60, 0));
                    });
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.SPARK_MITE, miteSpecial, miteBasic);

        // =========================================================================================
        // 4. BONE SCUTTLER (Bone Shrapnel Burst & Tendon Scuttle Bite)
        // =========================================================================================
        MobSpell scuttlerSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "bone_scuttler_shrapnel"),
                "Bone Shrapnel Burst", 0xDCDCDC, 22, 260, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15069, class_3419.field_15251, 1.3f, 1.4f);
                    // Use Corpse Detonation with our bleed effect
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 3.5f, 16, "CORPSE_DETONATION", 0.9f, 0.9f, 0.8f);
                    // At radius 3.5 this deals 6.5f, more than the void sprite or spark mite deal
                    // at the same radius. Each target hit also gets applyBleed with 60 and 0.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 3.5, 6.5f, false, t -> {
                        SpellStatusEffects.applyBleed(t, 60, 0);
                    });
                }
        );
        // The cone here is 45.0 degrees, 5 wider than the spark mite's 40.0, while the range stays
        // at 2.5. The reticle values once again mirror the damageCone arguments.
        MobSpell scuttlerBasic = new MobSpell(
                new class_2960("dalsavik_magic", "bone_scuttler_tendon_bite"),
                "Tendon Scuttle Bite", 0xC0C0C0, 11, 45, MobSpell.ReticleShape.CONE, 2.5f, 45.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(2.8), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14760, class_3419.field_15251, 1.1f, 1.6f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.0f, 10, "CANINE_FANG", 0.8f, 0.8f, 0.7f);
                    MobSpellRegistry.damageCone(world, mob, 2.5, 45.0, 4.5f, t -> {
                        // Adds 80 ticks at amplifier 1 of the same effect field the void sprite's
                        // special applies second.
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.BONE_SCUTTLER, scuttlerSpecial, scuttlerBasic);

        // =========================================================================================
        // 5. PYGMY GOBLIN TRICKSTER (Smoke Bomb Flash & Sneaky Dagger Jab)
        // =========================================================================================
        MobSpell goblinSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "pygmy_goblin_smoke_bomb"),
                "Smoke Bomb Flash", 0x696969, 22, 280, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.healthBelow(0.35f), MobSpellConditions.distanceLessThan(4.0)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14917, class_3419.field_15251, 1.3f, 1.2f);
                    // Use SINGULARITY_RIFT with grey colors for smoke bomb feel!
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.5f, 20, "SINGULARITY_RIFT", 0.3f, 0.3f, 0.3f);
                    // A radius of 4.5 against a trigger distance of 4.0 means the burst reaches
                    // half a block past the distance that starts it. The damage of 5.0f is the
                    // lowest of the specials.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 4.5, 5.0f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5919, 100, 0));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                }
        );
        // Casts from up to 3.0 away, while the cone reaches 2.8 at 40.0 degrees. The reticle
        // values 2.8f and 40.0f match the damageCone call.
        MobSpell goblinBasic = new MobSpell(
                new class_2960("dalsavik_magic", "pygmy_goblin_dagger_jab"),
                "Sneaky Dagger Jab", 0x808000, 11, 45, MobSpell.ReticleShape.CONE, 2.8f, 40.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.2f, 1.6f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.2f, 10, "RAPTOR_TALON", 0.7f, 0.6f, 0.1f);
                    // Bleed is applied inline, with the same 60 and 0 that the bone scuttler's
                    // special uses.
                    MobSpellRegistry.damageCone(world, mob, 2.8, 40.0, 5.0f, t -> SpellStatusEffects.applyBleed(t, 60, 0));
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.PYGMY_GOBLIN_TRICKSTER, goblinSpecial, goblinBasic);

        // =========================================================================================
        // 6. TOXIC GRUB (Caustic Acid Puddle & Bile Spit)
        // =========================================================================================
        MobSpell grubSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "toxic_grub_acid_puddle"),
                "Caustic Acid Puddle", 0x32CD32, 24, 280, MobSpell.ReticleShape.GROUND_RING, 4.0f, 4.0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    // The sound is played at pos, the aimed position, rather than at the mob's
                    // coordinates.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15194, class_3419.field_15251, 1.3f, 1.4f);
                    // Acid rain calldown at the target position
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 24, "ACID_RAIN");
                    // The calldown, this nova and the damageArea call below all use pos. Moving
                    // any one of them back to the mob would split the visuals from the area that
                    // actually takes damage.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.0f, 18, "EPIDEMIC_MIASMA", 0.2f, 0.8f, 0.1f);
                    // With a radius of 4.0 around pos, a target that moved up to 4.0 away from the
                    // aim point before the cast resolves is still hit. Each target gets two
                    // effects, for 100 and 80 ticks, both at amplifier 1.
                    MobSpellRegistry.damageArea(world, mob, pos, 4.0, 6.5f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5899, 100, 1));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                }
        );
        // The minimum distance here is 2.0 rather than the 2.5 used by the other projectile
        // basics, so the grub will still spit at targets between 2.0 and 2.5 away.
        MobSpell grubBasic = new MobSpell(
                new class_2960("dalsavik_magic", "toxic_grub_bile_spit"),
                "Caustic Bile Spit", 0x7FFF00, 12, 50, MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14789, class_3419.field_15251, 1.1f, 1.3f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.2f, 8, "EPIDEMIC_MIASMA", 0.3f, 0.9f, 0.1f);
                    // Same NATURE element as the rot imp's spit, but with the lowest second number
                    // among the projectile basics (0.58).
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.NATURE,
                            4.0f, 0.58, 0.9f, 0.8f);
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.TOXIC_GRUB, grubSpecial, grubBasic);

        // =========================================================================================
        // 7. BLOOD LEECH (Engorged Siphon Nova & Sucker Maw Latch)
        // =========================================================================================
        MobSpell leechSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "blood_leech_siphon_nova"),
                "Engorged Siphon Nova", 0x8B0000, 22, 280, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14565, class_3419.field_15251, 1.3f, 0.9f);
                    // Deep red nova via UNDEAD_SCYTHE
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 3.5f, 18, "UNDEAD_SCYTHE", 0.8f, 0.0f, 0.1f);
                    // Runs for each entity damaged. Besides the bleed, it calls method_6025(5.0f)
                    // on the caster once per target, so three targets give three calls, 15.0f in
                    // all, and no targets give no call.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 3.5, 6.0f, false, t -> {
                        SpellStatusEffects.applyBleed(t, 60, 0);
                        mob.method_6025(5.0f); // Heals the leech for each target hit
                    });
                }
        );
        // The leech's basic spell shares its cone range of 2.5, angle of 45.0 and cast distance of
        // 2.8 with the bone scuttler's bite, but deals 4.0f instead of 4.5f.
        MobSpell leechBasic = new MobSpell(
                new class_2960("dalsavik_magic", "blood_leech_maw_latch"),
                "Sucker Maw Latch", 0xB22222, 11, 45, MobSpell.ReticleShape.CONE, 2.5f, 45.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(2.8), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_18058, class_3419.field_15251, 1.1f, 1.1f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.0f, 10, "CANINE_JAWS", 0.7f, 0.1f, 0.1f);
                    MobSpellRegistry.damageCone(world, mob, 2.5, 45.0, 4.0f, t -> {
                        t.method_6092(new class_1293(class_1294.field_5903, 80, 0));
                    });
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.BLOOD_LEECH, leechSpecial, leechBasic);

        // =========================================================================================
        // 8. SHADOW FIEND (Fear Shriek Screech & Flurry Slash)
        // =========================================================================================
        MobSpell fiendSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "shadow_fiend_fear_shriek"),
                "Darkness Fear Shriek", 0x2F4F4F, 24, 300, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.inDarkness()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14898, class_3419.field_15251, 1.3f, 0.8f);
                    // Deep black acoustic shockwave via ECHOLOCATOR_ACOUSTIC
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.0f, 20, "ECHOLOCATOR_ACOUSTIC", 0.1f, 0.1f, 0.2f);
                    // The 7.0f damage is the highest in this file. The second effect uses
                    // amplifier 2, which is level three.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.0, 7.0f, false, t -> {
                        // 140 ticks is seven seconds at 20 ticks per second, the longest effect
                        // duration in this file.
                        t.method_6092(new class_1293(class_1294.field_38092, 140, 0));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    });
                }
        );
        // A cone of 3.0 at 45.0 degrees with a cast distance of 3.2. The reticle values 3.0f and
        // 45.0f match the damageCone arguments.
        MobSpell fiendBasic = new MobSpell(
                new class_2960("dalsavik_magic", "shadow_fiend_flurry_slash"),
                "Shadow Flurry Slash", 0x1C1C1C, 12, 45, MobSpell.ReticleShape.CONE, 3.0f, 45.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.2), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.2f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.5f, 12, "RAPTOR_TALON", 0.2f, 0.1f, 0.3f);
                    // Deals 5.0f in the cone and adds 60 ticks at amplifier 0 of the same effect
                    // field the void sprite's special applies first.
                    MobSpellRegistry.damageCone(world, mob, 3.0, 45.0, 5.0f, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 60, 0));
                    });
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.SHADOW_FIEND, fiendSpecial, fiendBasic);

        // =========================================================================================
        // 9. RUNIC ANOMALY (Anti-Magic Counter-Pulse & Chaotic Runic Bolt)
        // =========================================================================================
        MobSpell anomalySpecial = new MobSpell(
                new class_2960("dalsavik_magic", "runic_anomaly_counter_pulse"),
                "Anti-Magic Counter-Pulse", 0x00BFFF, 24, 300, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(5.0), MobSpellConditions.healthBelow(0.6f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_19344, class_3419.field_15251, 1.4f, 1.6f);
                    // Blue pulse via PRISMATIC_CRYSTAL
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.5f, 22, "PRISMATIC_CRYSTAL", 0.0f, 0.7f, 1.0f);
                    // Both effects last 80 ticks at amplifier 1, so they end at the same time.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.5, 6.5f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                        t.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                    });
                }
        );
        // A beam of 15f by 1.3f with integers 13 and 55, each one step above the other projectile
        // basics' 14f, 1.2f, 12 and 50.
        MobSpell anomalyBasic = new MobSpell(
                new class_2960("dalsavik_magic", "runic_anomaly_runic_bolt"),
                "Chaotic Runic Bolt", 0x1E90FF, 13, 55, MobSpell.ReticleShape.LINEAR_BEAM, 15f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_26980, class_3419.field_15251, 1.2f, 1.5f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.4f, 10, "PRISMATIC_CRYSTAL", 0.1f, 0.6f, 1.0f);
                    // Uses the ARCANE element, with the largest first number (5.0f) and second
                    // number (0.68) of the projectile basics.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.ARCANE,
                            5.0f, 0.68, 1.0f, 0.9f);
                }
        );
        CustomMobSpellRegistry.registerDual(ModRpgEntities.RUNIC_ANOMALY, anomalySpecial, anomalyBasic);

        // =========================================================================================
        // 10. MOSS SLIME (Entangling Slime Slam & Sticky Moss Glob)
        // =========================================================================================
        MobSpell slimeSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "moss_slime_entangling_slam"),
                "Entangling Slime Slam", 0x228B22, 22, 260, MobSpell.ReticleShape.NONE, 0f, 0f,
                MobSpellConditions.or(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.healthBelow(0.5f)),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14919, class_3419.field_15251, 1.3f, 0.8f);
                    // Earth nova via TECTONIC_EARTHQUAKE
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.0f, 18, "TECTONIC_EARTHQUAKE", 0.2f, 0.7f, 0.2f);
                    // Each target gets a single effect for 100 ticks at amplifier 2, one level
                    // above what the other bursts use for 80 ticks.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 4.0, 5.5f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                    });
                }
        );
        // The colour 0x32CD32 is the same value used by the toxic grub's special. The condition's
        // 2.0 minimum matches the grub's bile spit.
        MobSpell slimeBasic = new MobSpell(
                new class_2960("dalsavik_magic", "moss_slime_moss_glob"),
                "Sticky Moss Glob", 0x32CD32, 12, 50, MobSpell.ReticleShape.LINEAR_BEAM, 14f, 1.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    CustomMobSpellRegistry.triggerMobAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15095, class_3419.field_15251, 1.1f, 1.4f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.2f, 8, "TECTONIC_EARTHQUAKE", 0.3f, 0.8f, 0.2f);
                    // Uses the PHYSICAL element, with a second number of 0.6 and the same trailing
                    // 1.0f and 0.8f as the runic bolt's neighbours.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.PHYSICAL,
                            4.5f, 0.6, 1.0f, 0.8f);
                }
        );
        // This is the last pair; register() returns after the tenth registerDual call.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.MOSS_SLIME, slimeSpecial, slimeBasic);
    }
}
