/*
 * Builds and registers a pair of MobSpell objects for each of ten boss entity types. Each special
 * has a long fifth constructor argument (400 to 460) and each basic a short one (60 to 75). A
 * MobSpell bundles an id, a label, a color, two integers, a reticle shape with two sizes, a cast
 * condition and an effect lambda. When an effect runs, it triggers the caster's animation, plays a
 * sound, broadcasts visuals through SpellEngineNetwork, then calls a MobSpellRegistry damage or
 * projectile helper whose per-target callback adds status effects or movement. Rune Colossus and
 * Void Arbiter reuse one pair across two entity types.
 */
package net.dalsavik.ancientmagic.mobspell;

import java.util.List;

import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.dalsavik.realm.entity.ModEntities;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Dual special-caster registrations for the 10 bosses.
 * Each boss gets one high-damage Special (long cooldown) and one shorter-cooldown Basic.
 * All special/basic IDs use the {@code dalsavik_magic} namespace.
 */
public class CustomMobSpellRegistryBosses {

    /**
     * Every spell is created as a local and passed to CustomMobSpellRegistry.registerDual as soon
     * as its boss's pair is complete, twelve registerDual calls in all. Nothing is kept in fields
     * of this class.
     */
    public static void register() {

        // ================================================================
        // BOSS: Arcane Sentinel
        // ================================================================
        MobSpell sentinelSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "arcane_sentinel_lockon_barrage"),
                "Arcane Lock-On Barrage", 0x4169E1, 34, 400,
                MobSpell.ReticleShape.GROUND_RING, 7.0f, 7.0f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(6.0),
                        MobSpellConditions.healthBelow(0.5f)),
                (w, m, t, p) -> {
                    // Every special in this method passes true and every basic passes false, so
                    // this flag is what separates the two kinds of animation call.
                    CustomMobSpellRegistry.triggerMobAnim(m, true);
                    // The sound is placed at p's three coordinate fields, not at the caster. Every
                    // GROUND_RING special here does the same, while cone, line and projectile
                    // spells use m's coordinates.
                    w.method_43128(null, p.field_1352, p.field_1351, p.field_1350, class_3417.field_14703, class_3419.field_15251, 1.4f, 1.4f);
                    // The 34 here equals this MobSpell's fourth constructor argument. Every
                    // calldown in this method copies its own spell's value the same way (36, 35,
                    // 36, 38, 38), so a change to one should be mirrored in the other.
                    SpellEngineNetwork.broadcastTargetedCalldown(w, p, 0, 34, "PRISMATIC_CRYSTAL");
                    // The nova's first float, the damageArea radius and both reticle sizes are all
                    // 7.0. The same equality holds for every area special in this method, so
                    // resizing the hit zone means editing all of them.
                    SpellEngineNetwork.broadcastPlayerNova(w, p, 7.0f, 26, "PRISMATIC_CRYSTAL", 0.2f, 0.4f, 0.9f);
                    // Each target found within 7.0 of p takes 13.0f and then runs the callback.
                    // Knockback here uses p as its source, so it is measured from the impact point
                    // rather than from the boss.
                    MobSpellRegistry.damageArea(w, m, p, 7.0, 13.0f, false, target -> {
                        target.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                        MobSpellRegistry.knockbackFrom(target, p, 1.1);
                    });
                });

        // This condition is and-combined, so both branches must hold. At distance 3 it is blocked
        // even with clear sight; at distance 10 with sight it passes. The LINEAR_BEAM reticle
        // sizes 16.0f and 1.3f have no matching damage call, because the effect fires a
        // projectile.
        MobSpell sentinelBasic = new MobSpell(
                new class_2960("dalsavik_magic", "arcane_sentinel_cannon_shot"),
                "Prismatic Arm Cannon Shot", 0x00BFFF, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, false);
                    // For basics, the sound and nova are placed at the caster's coordinates and
                    // its method_33571 point rather than at p.
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_26980, class_3419.field_15251, 1.2f, 1.6f);
                    SpellEngineNetwork.broadcastPlayerNova(w, m.method_33571(), 1.6f, 10, "PRISMATIC_CRYSTAL", 0.0f, 0.7f, 1.0f);
                    // The projectile is aimed at p with the ARCANE element. The other projectile
                    // basics vary only the element and these four numbers, for example 5.5f/0.68
                    // for the weaver, 8.5f/0.74 for the dragon and 7.5f/0.74 for the tempest.
                    MobSpellRegistry.shootSlowerProjectile(w, m, p, MagicElement.ARCANE, 6.0f, 0.72, 1.2f, 1.2f);
                });

        // Registers the pair for one entity type. The special always comes before the basic in
        // every registerDual call here.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.ARCANE_SENTINEL, sentinelSpecial, sentinelBasic);

        // ================================================================
        // BOSS: Celestial Archon
        // ================================================================
        MobSpell archonSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "celestial_archon_blade_beam"),
                "Holy Judgment Blade Beam", 0xFFD700, 34, 400,
                MobSpell.ReticleShape.LINEAR_BEAM, 18.0f, 2.2f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(5.5),
                        MobSpellConditions.healthBelow(0.6f)),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, true);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_14891, class_3419.field_15251, 1.5f, 1.5f);
                    // The beam points run from the caster's method_33571 point toward p, with the
                    // same 18.0 length used for damageLine. The list is used only by
                    // broadcastChainLightning.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(m.method_33571(), p, 18.0);
                    SpellEngineNetwork.broadcastChainLightning(w, beam, "SERAPHIC_HEAVEN");
                    SpellEngineNetwork.broadcastPlayerNova(w, p, 5.5f, 22, "SERAPHIC_HEAVEN", 1.0f, 0.9f, 0.3f);
                    // Damage is applied along the same segment as the visual beam, 2.2 wide, for
                    // 13.5f. Knockback uses m's method_19538 position as its source, unlike the
                    // ground-ring specials, which use p.
                    MobSpellRegistry.damageLine(w, m, m.method_33571(), p, 18.0, 2.2, 13.5f, target -> {
                        target.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                        MobSpellRegistry.knockbackFrom(target, m.method_19538(), 1.4);
                    });
                });

        // This melee basic requires distance below 4.2 and sight. Its cone reach of 4.8 exceeds
        // the 4.2 trigger distance, so a target at 4.1 that allows the cast is still inside the
        // damageCone reach.
        MobSpell archonBasic = new MobSpell(
                new class_2960("dalsavik_magic", "celestial_archon_cleave"),
                "Radiant Greatsword Cleave", 0xFFF8DC, 15, 65,
                MobSpell.ReticleShape.CONE, 4.8f, 50.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.2), MobSpellConditions.seesTarget()),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, false);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.3f, 1.0f);
                    SpellEngineNetwork.broadcastPlayerNova(w, m.method_33571(), 4.0f, 15, "SERAPHIC_HEAVEN", 1.0f, 0.9f, 0.5f);
                    // damageCone receives the world and the caster but not p. The callback adds a
                    // single class_1293 built with 80 and 0, smaller numbers than the special's
                    // 120 and 1.
                    MobSpellRegistry.damageCone(w, m, 4.8, 50.0, 8.5f, target ->
                            target.method_6092(new class_1293(class_1294.field_5911, 80, 0)));
                });

        CustomMobSpellRegistry.registerDual(ModRpgEntities.CELESTIAL_ARCHON, archonSpecial, archonBasic);

        // ================================================================
        // BOSS: Chrono Weaver
        // ================================================================
        MobSpell weaverSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "chrono_weaver_time_stasis"),
                "Temporal Dilation Stasis", 0x00CED1, 35, 420,
                MobSpell.ReticleShape.NONE, 0.0f, 0.0f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceLessThan(6.5),
                        MobSpellConditions.healthBelow(0.5f)),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, true);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_23116, class_3419.field_15251, 1.4f, 1.6f);
                    // Both the nova and damageArea use m's method_19538 position as their center.
                    // The 7.0 zone therefore surrounds the boss itself rather than p, and no
                    // reticle describes it.
                    SpellEngineNetwork.broadcastPlayerNova(w, m.method_19538(), 7.0f, 26, "TIME_DISTORTION_FIELD", 0.0f, 0.8f, 0.8f);
                    MobSpellRegistry.damageArea(w, m, m.method_19538(), 7.0, 11.0f, false, target -> {
                        target.method_6092(new class_1293(class_1294.field_5909, 140, 3));
                        target.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    });
                });

        // This has the same condition shape as the sentinel basic but a 3.0 distance floor. At
        // distance 3.2 with sight, this spell fires while the sentinel's 3.5 floor would block it.
        MobSpell weaverBasic = new MobSpell(
                new class_2960("dalsavik_magic", "chrono_weaver_warp_bolt"),
                "Chronometer Warp Bolt", 0x40E0D0, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, false);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_26980, class_3419.field_15251, 1.2f, 1.8f);
                    SpellEngineNetwork.broadcastPlayerNova(w, m.method_33571(), 1.5f, 10, "TIME_DISTORTION_FIELD", 0.2f, 0.9f, 0.9f);
                    MobSpellRegistry.shootSlowerProjectile(w, m, p, MagicElement.ARCANE, 5.5f, 0.68, 1.0f, 1.0f);
                });

        CustomMobSpellRegistry.registerDual(ModRpgEntities.CHRONO_WEAVER, weaverSpecial, weaverBasic);

        // ================================================================
        // BOSS: Solar Colossus
        // ================================================================
        MobSpell solarSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "solar_colossus_orbital_pillar"),
                "Orbital Solar Pillar", 0xFFA500, 36, 440,
                MobSpell.ReticleShape.GROUND_RING, 8.5f, 8.5f,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.5f),
                        MobSpellConditions.distanceGreaterThan(6.5)),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, true);
                    w.method_43128(null, p.field_1352, p.field_1351, p.field_1350, class_3417.field_14703, class_3419.field_15251, 1.5f, 1.2f);
                    SpellEngineNetwork.broadcastTargetedCalldown(w, p, 0, 36, "SOLAR_SUPERNOVA");
                    SpellEngineNetwork.broadcastPlayerNova(w, p, 8.5f, 30, "SOLAR_SUPERNOVA", 1.0f, 0.6f, 0.0f);
                    // The 8.5 radius matches the reticle and the nova. The 14.5f damage sits
                    // between the sentinel's 13.0f and the 15.0f of the arbiter and tempest
                    // specials.
                    MobSpellRegistry.damageArea(w, m, p, 8.5, 14.5f, false, target -> {
                        target.method_5639(10);
                        MobSpellRegistry.knockbackFrom(target, p, 1.5);
                    });
                });

        // This follows the same melee pattern as the archon basic, with trigger distance 4.5
        // against reach 5.0. Its callback runs knockback before method_5639(5), the reverse of the
        // special's order.
        MobSpell solarBasic = new MobSpell(
                new class_2960("dalsavik_magic", "solar_colossus_hammer_slam"),
                "Solar Hammer Shockwave", 0xFF8C00, 15, 70,
                MobSpell.ReticleShape.CONE, 5.0f, 50.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.seesTarget()),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, false);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.3f, 0.7f);
                    SpellEngineNetwork.broadcastPlayerNova(w, m.method_33571(), 4.2f, 16, "TITANIC_SEISMIC_TREMOR", 1.0f, 0.5f, 0.1f);
                    MobSpellRegistry.damageCone(w, m, 5.0, 50.0, 9.0f, target -> {
                        MobSpellRegistry.knockbackFrom(target, m.method_19538(), 1.3);
                        target.method_5639(5);
                    });
                });

        CustomMobSpellRegistry.registerDual(ModRpgEntities.SOLAR_COLOSSUS, solarSpecial, solarBasic);

        // ================================================================
        // BOSS: Astral Seraph
        // ================================================================
        MobSpell seraphSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "astral_seraph_judgment_volley"),
                "Astral Judgment Volley", 0xFFFFFF, 35, 420,
                MobSpell.ReticleShape.GROUND_RING, 8.0f, 8.0f,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.5f),
                        MobSpellConditions.distanceGreaterThan(6.0)),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, true);
                    w.method_43128(null, p.field_1352, p.field_1351, p.field_1350, class_3417.field_26980, class_3419.field_15251, 1.5f, 1.6f);
                    SpellEngineNetwork.broadcastTargetedCalldown(w, p, 0, 35, "SERAPHIC_HEAVEN");
                    SpellEngineNetwork.broadcastPlayerNova(w, p, 8.0f, 28, "SERAPHIC_HEAVEN", 0.9f, 0.9f, 1.0f);
                    // method_6025 with 8.0f is applied to the caster m, not to targets. It runs
                    // before damageArea, so it happens on every cast even when no one is in the
                    // area.
                    m.method_6025(8.0f);
                    MobSpellRegistry.damageArea(w, m, p, 8.0, 13.0f, false, target -> {
                        // Targets get a class_1293 from field_5912 with 120 and 0, where the
                        // sentinel special uses field_5911. Knockback is from p at 1.1.
                        target.method_6092(new class_1293(class_1294.field_5912, 120, 0));
                        MobSpellRegistry.knockbackFrom(target, p, 1.1);
                    });
                });

        MobSpell seraphBasic = new MobSpell(
                new class_2960("dalsavik_magic", "astral_seraph_scepter_bolt"),
                "Starlight Scepter Bolt", 0xE6E6FA, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, false);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_14627, class_3419.field_15251, 1.2f, 1.6f);
                    SpellEngineNetwork.broadcastPlayerNova(w, m.method_33571(), 1.5f, 10, "SERAPHIC_HEAVEN", 0.9f, 0.9f, 1.0f);
                    MobSpellRegistry.shootSlowerProjectile(w, m, p, MagicElement.HOLY, 6.0f, 0.72, 1.1f, 1.1f);
                });

        CustomMobSpellRegistry.registerDual(ModRpgEntities.ASTRAL_SERAPH, seraphSpecial, seraphBasic);

        // ================================================================
        // BOSS: Primordial Dragon
        // ================================================================
        MobSpell dragonSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "primordial_dragon_breath_sweep"),
                "Tri-Elemental Breath Sweep", 0x800080, 38, 460,
                MobSpell.ReticleShape.CONE, 16.0f, 60.0f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(6.0),
                        MobSpellConditions.healthBelow(0.6f)),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, true);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_14671, class_3419.field_15251, 1.5f, 0.8f);
                    // look is read once and reused for both the beam end and the nova center, so
                    // both visuals are derived from the same vector.
                    class_243 look = m.method_5720();
                    // The beam's far end comes from m's own method_5720 vector scaled by 16.0
                    // through method_1021 and combined with the method_33571 point through
                    // method_1019, not from p. The drawn sweep therefore does not depend on where
                    // p lies, and its 16.0 length matches the cone reach.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(m.method_33571(), m.method_33571().method_1019(look.method_1021(16.0)), 16.0);
                    SpellEngineNetwork.broadcastChainLightning(w, beam, "SOLAR_SUPERNOVA");
                    // The nova is placed 6.0 along the same vector, inside the 16.0 cone reach,
                    // instead of at the caster or at p.
                    SpellEngineNetwork.broadcastPlayerNova(w, m.method_33571().method_1019(look.method_1021(6.0)), 5.5f, 24, "SOLAR_SUPERNOVA", 0.8f, 0.2f, 0.8f);
                    // Each target hit by the 16.0 by 60.0 cone takes 15.0f, the highest damage in
                    // this method. It then gets method_5639(8), method_32317(100) and knockback
                    // from m at 1.5, in that order.
                    MobSpellRegistry.damageCone(w, m, 16.0, 60.0, 15.0f, target -> {
                        target.method_5639(8);
                        target.method_32317(100);
                        MobSpellRegistry.knockbackFrom(target, m.method_19538(), 1.5);
                    });
                });

        // This basic requires distance above 4.0 and sight. Its FIRE projectile's 8.5f is the
        // largest first number among the projectile basics here, where the others range from 5.5f
        // to 7.5f.
        MobSpell dragonBasic = new MobSpell(
                new class_2960("dalsavik_magic", "primordial_dragon_chaos_comet"),
                "Primordial Chaos Comet", 0x9400D3, 16, 70,
                MobSpell.ReticleShape.LINEAR_BEAM, 18.0f, 1.5f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4.0), MobSpellConditions.seesTarget()),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, false);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_15231, class_3419.field_15251, 1.3f, 0.7f);
                    SpellEngineNetwork.broadcastPlayerNova(w, m.method_33571(), 2.0f, 12, "HELLFIRE_METEOR", 0.9f, 0.1f, 0.9f);
                    MobSpellRegistry.shootSlowerProjectile(w, m, p, MagicElement.FIRE, 8.5f, 0.74, 1.5f, 1.5f);
                });

        CustomMobSpellRegistry.registerDual(ModRpgEntities.PRIMORDIAL_DRAGON, dragonSpecial, dragonBasic);

        // ================================================================
        // BOSS: Rune Colossus (both RPG and realm entity types)
        // ================================================================
        MobSpell runeSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "rune_colossus_earth_shatter"),
                "Ancient Runic Earth Shatter", 0x20B2AA, 36, 440,
                MobSpell.ReticleShape.GROUND_RING, 8.5f, 8.5f,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.5f),
                        MobSpellConditions.distanceLessThan(7.5)),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, true);
                    w.method_43128(null, p.field_1352, p.field_1351, p.field_1350, class_3417.field_15152, class_3419.field_15251, 1.5f, 0.5f);
                    SpellEngineNetwork.broadcastTargetedCalldown(w, p, 0, 36, "PRISMATIC_CRYSTAL");
                    SpellEngineNetwork.broadcastPlayerNova(w, p, 8.5f, 30, "TITANIC_SEISMIC_TREMOR", 0.1f, 0.7f, 0.7f);
                    MobSpellRegistry.damageArea(w, m, p, 8.5, 14.0f, false, target -> {
                        // applyStun(35, 0) is applied before knockback from p at 1.6, which is the
                        // largest knockbackFrom factor in this method.
                        SpellStatusEffects.applyStun(target, 35, 0);
                        MobSpellRegistry.knockbackFrom(target, p, 1.6);
                    });
                });

        // The condition and reticle are identical to the solar basic (trigger 4.5, CONE 5.0 by
        // 50.0f). It differs in 9.5f damage and in a callback that applies only knockback.
        MobSpell runeBasic = new MobSpell(
                new class_2960("dalsavik_magic", "rune_colossus_fist_cleave"),
                "Runic Golem Fist Cleave", 0x008080, 15, 70,
                MobSpell.ReticleShape.CONE, 5.0f, 50.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.seesTarget()),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, false);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.3f, 0.7f);
                    SpellEngineNetwork.broadcastPlayerNova(w, m.method_33571(), 4.0f, 16, "TITANIC_SEISMIC_TREMOR", 0.1f, 0.6f, 0.6f);
                    MobSpellRegistry.damageCone(w, m, 5.0, 50.0, 9.5f, target ->
                            MobSpellRegistry.knockbackFrom(target, m.method_19538(), 1.3));
                });

        // The same runeSpecial and runeBasic objects are passed for both the ModRpgEntities and
        // ModEntities constants, so any change to them reaches both entity types.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.RUNE_COLOSSUS, runeSpecial, runeBasic);
        CustomMobSpellRegistry.registerDual(ModEntities.RUNE_COLOSSUS, runeSpecial, runeBasic);

        // ================================================================
        // BOSS: Void Arbiter (both RPG and realm entity types)
        // ================================================================
        MobSpell arbiterSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "void_arbiter_rift_singularity"),
                "Dimensional Rift Singularity", 0x191970, 38, 460,
                MobSpell.ReticleShape.GROUND_RING, 8.5f, 8.5f,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.5f),
                        MobSpellConditions.distanceGreaterThan(6.5)),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, true);
                    // Unlike the other sound calls, which pass a class_3417 field directly, this
                    // one unwraps field_23117 through comp_349() and casts the result to
                    // class_3414.
                    w.method_43128(null, p.field_1352, p.field_1351, p.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15251, 1.6f, 0.5f);
                    SpellEngineNetwork.broadcastTargetedCalldown(w, p, 0, 38, "SINGULARITY_RIFT");
                    SpellEngineNetwork.broadcastPlayerNova(w, p, 8.5f, 32, "SINGULARITY_RIFT", 0.1f, 0.0f, 0.4f);
                    // Each target within 8.5 of p takes 15.0f. It is then pulled toward p at 2.0
                    // and given field_5920 (120, 2) followed by field_5902 (60, 0).
                    MobSpellRegistry.damageArea(w, m, p, 8.5, 15.0f, false, target -> {
                        MobSpellRegistry.pullToward(target, p, 2.0);
                        target.method_6092(new class_1293(class_1294.field_5920, 120, 2));
                        target.method_6092(new class_1293(class_1294.field_5902, 60, 0));
                    });
                });

        // This is the only LINEAR_BEAM basic whose reticle of 18.0f by 2.2f matches a real
        // damageLine. The other LINEAR_BEAM basics fire projectiles instead.
        MobSpell arbiterBasic = new MobSpell(
                new class_2960("dalsavik_magic", "void_arbiter_gaze"),
                "Void Singularity Gaze", 0x483D8B, 16, 70,
                MobSpell.ReticleShape.LINEAR_BEAM, 18.0f, 2.2f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, false);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_14588, class_3419.field_15251, 1.2f, 0.8f);
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(m.method_33571(), p, 18.0);
                    SpellEngineNetwork.broadcastChainLightning(w, beam, "VOID_PHASE_STEP");
                    SpellEngineNetwork.broadcastPlayerNova(w, p, 5.0f, 20, "VOID_PHASE_STEP", 0.3f, 0.0f, 0.5f);
                    // The beam is built the same way as in the archon special, but this one deals
                    // 11.5f with no knockback. Each target within 2.2 of the segment gets both
                    // class_1293 effects.
                    MobSpellRegistry.damageLine(w, m, m.method_33571(), p, 18.0, 2.2, 11.5f, target -> {
                        target.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                        target.method_6092(new class_1293(class_1294.field_5920, 60, 1));
                    });
                });

        // As with the Rune Colossus, one shared pair of objects is registered under two
        // entity-type constants.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.VOID_ARBITER, arbiterSpecial, arbiterBasic);
        CustomMobSpellRegistry.registerDual(ModEntities.VOID_ARBITER, arbiterSpecial, arbiterBasic);

        // ================================================================
        // BOSS: Titan of the Deep
        // ================================================================
        MobSpell titanSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "titan_of_the_deep_maelstrom"),
                "Maelstrom Whirlpool Cataclysm", 0x00008B, 38, 460,
                MobSpell.ReticleShape.GROUND_RING, 8.5f, 8.5f,
                MobSpellConditions.or(
                        MobSpellConditions.distanceLessThan(7.5),
                        MobSpellConditions.healthBelow(0.5f)),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, true);
                    w.method_43128(null, p.field_1352, p.field_1351, p.field_1350, class_3417.field_14896, class_3419.field_15251, 1.6f, 0.6f);
                    SpellEngineNetwork.broadcastPlayerNova(w, p, 8.5f, 32, "PRESSURIZED_HYDRO_CANNON", 0.0f, 0.2f, 0.7f);
                    // Each target is pulled toward p at 1.8 and then given field_5909 (120, 2).
                    // The weaver special uses the same field_5909 entry with 140 and 3.
                    MobSpellRegistry.damageArea(w, m, p, 8.5, 14.5f, false, target -> {
                        MobSpellRegistry.pullToward(target, p, 1.8);
                        target.method_6092(new class_1293(class_1294.field_5909, 120, 2));
                    });
                });

        // This is the widest melee basic: it fires below 4.5, reaches 5.5 and spans a cone of
        // 60.0f. Its callback applies only knockback from m at 1.5.
        MobSpell titanBasic = new MobSpell(
                new class_2960("dalsavik_magic", "titan_of_the_deep_anchor_cleave"),
                "Tidal Wave Anchor Cleave", 0x0000CD, 16, 75,
                MobSpell.ReticleShape.CONE, 5.5f, 60.0f,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.seesTarget()),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, false);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_14717, class_3419.field_15251, 1.3f, 0.8f);
                    SpellEngineNetwork.broadcastPlayerNova(w, m.method_33571(), 4.5f, 18, "TITANIC_SEISMIC_TREMOR", 0.0f, 0.3f, 0.8f);
                    MobSpellRegistry.damageCone(w, m, 5.5, 60.0, 10.0f, target ->
                            MobSpellRegistry.knockbackFrom(target, m.method_19538(), 1.5));
                });

        CustomMobSpellRegistry.registerDual(ModRpgEntities.TITAN_OF_THE_DEEP, titanSpecial, titanBasic);

        // ================================================================
        // BOSS: Tempest Sovereign
        // ================================================================
        MobSpell tempestSpecial = new MobSpell(
                new class_2960("dalsavik_magic", "tempest_sovereign_lightning_wrath"),
                "Tempest Lightning Wrath", 0xFFD700, 38, 460,
                MobSpell.ReticleShape.GROUND_RING, 8.5f, 8.5f,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.5f),
                        MobSpellConditions.distanceGreaterThan(6.0)),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, true);
                    w.method_43128(null, p.field_1352, p.field_1351, p.field_1350, class_3417.field_14865, class_3419.field_15251, 1.6f, 1.2f);
                    // The calldown and nova strings differ here, as they do for the Rune Colossus.
                    // The other specials with a calldown pass the same string to both calls.
                    SpellEngineNetwork.broadcastTargetedCalldown(w, p, 0, 38, "THUNDERHEAD_STRIKE");
                    SpellEngineNetwork.broadcastPlayerNova(w, p, 8.5f, 32, "STORM_CONDUIT", 1.0f, 0.9f, 0.2f);
                    // Targets take applyStun(35, 0), as in the Rune Colossus special, plus
                    // field_5911 (120, 1). This callback applies no knockback or pull.
                    MobSpellRegistry.damageArea(w, m, p, 8.5, 15.0f, false, target -> {
                        SpellStatusEffects.applyStun(target, 35, 0);
                        target.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                    });
                });

        // This basic uses the same 3.5 distance floor and sight requirement as the sentinel,
        // seraph and arbiter basics. Its STORM projectile's 7.5f sits just below the dragon's
        // 8.5f.
        MobSpell tempestBasic = new MobSpell(
                new class_2960("dalsavik_magic", "tempest_sovereign_lightning_spear"),
                "Crackling Lightning Spear", 0xFFFF00, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 18.0f, 1.3f,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (w, m, t, p) -> {
                    CustomMobSpellRegistry.triggerMobAnim(m, false);
                    w.method_43128(null, m.method_23317(), m.method_23318(), m.method_23321(), class_3417.field_14956, class_3419.field_15251, 1.3f, 1.8f);
                    SpellEngineNetwork.broadcastPlayerNova(w, m.method_33571(), 1.6f, 10, "STORM_LIGHTNING_ROD", 1.0f, 0.9f, 0.3f);
                    MobSpellRegistry.shootSlowerProjectile(w, m, p, MagicElement.STORM, 7.5f, 0.74, 1.2f, 1.2f);
                });

        // Tempest Sovereign is registered under its ModRpgEntities constant only.
        CustomMobSpellRegistry.registerDual(ModRpgEntities.TEMPEST_SOVEREIGN, tempestSpecial, tempestBasic);
    }
}
