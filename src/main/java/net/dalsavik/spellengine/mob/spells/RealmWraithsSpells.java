/*
 * Defines ten mob spells, one per realm mob id, and registers each with MobSpellRegistry as an
 * anonymous MobSpell when registerAll runs. Every spell follows the same three-step contract.
 * canCast checks that caster and target are non-null, that the target passes method_5805, that the
 * caster's method_6032 is below method_6063 by more than 0.001, and that method_5858 is within a
 * per-spell squared range. onTelegraphTick draws a floor ring and an opening sound on tick 1, then
 * a charge sound and particles on every tick. execute repeats the same guards, except the range
 * check, and then applies the effect. The anonymous spells hold no fields, so nothing is shared
 * between them or between calls.
 */
package net.dalsavik.spellengine.mob.spells;

import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.mob.MobSpell;
import net.dalsavik.spellengine.mob.MobSpellRegistry;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Mob spells for the realm wraith mobs.
 * Each MobSpell includes SpellEngineNetwork floor telegraphs, charge sounds, particles,
 * and direct damage + status effect outputs.
 */
public class RealmWraithsSpells {

    /**
     * Calls the ten helpers in a fixed order, and each helper builds and registers one new
     * MobSpell instance. Calling this twice hands the registry a second set of instances with the
     * same ids; how repeats are treated is decided by MobSpellRegistry, not here.
     */
    public static void registerAll() {
        registerAstralWatcherSpell();
        registerCinderBruteSpell();
        registerCinderWolfSpell();
        registerCryptDevourerSpell();
        registerCrystalScorpionSpell();
        registerDreadSpecterSpell();
        registerDuneReaverSpell();
        registerDuneScorcherSpell();
        registerEclipseWraithSpell();
        registerFrostboundRevenantSpell();
    }

    /**
     * Registers a single-target spell: its ring is centred on the target rather than the caster,
     * and it hits only the target with direct damage plus two status effects.
     */
    private static void registerAstralWatcherSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()              { return "realm_astral_watcher_beam"; }
            @Override public String getMobId()           { return "dalsavik_realm:astral_watcher"; }
            @Override public String getDisplayName()     { return "Astral Omen Beam"; }
            @Override public int getCooldownTicks()      { return 180; }
            @Override public int getTelegraphTicks()     { return 20; }

            // All three conditions must hold. First, the target passes method_5805. Second, the
            // caster's method_6032 sits more than 0.001 below method_6063: with method_6063 at 40,
            // a value of 39.9995 refuses the cast and 39.5 allows it. Third, method_5858 is at
            // most 15.0 * 15.0 = 225, so the range is compared in squared form.
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                return caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001F) && caster.method_5858(target) <= 15.0 * 15.0;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Repeats canCast's first checks but not the distance, so the wind-up keeps
                // running if the target walks out of range. It stops on the first tick the target
                // fails method_5805 or the caster's method_6032 comes back within 0.001 of
                // method_6063.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                // The pattern variable world only exists when method_37908 returns a class_3218;
                // for any other value the tick silently does nothing, because the ring, sound and
                // particle calls all need that type.
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // Runs once per cast, and only if the caller passes currentTick as 1 at some
                // point; a caller counting from 0 would still reach 1 on its second tick, but one
                // that skips 1 gets no ring or opening sound.
                if (currentTick == 1) {
                    // The target's position is read only here on tick 1, so the ring stays where
                    // the target stood at the start even if it moves during the remaining 19
                    // telegraph ticks.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, target.method_19538(), 3.5f, 0.2f, 0.5f, 1.0f);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_26980, class_3419.field_15251, 1.6f, 1.2f);
                }
                // Runs every tick and forwards currentTick, so SpellSoundscapes receives the tick
                // index; with a 20-tick telegraph this call happens about 20 times per cast.
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "ARCANE", currentTick);
                world.method_14199(class_2398.field_11248, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 4, 0.4, 0.4, 0.4, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Same guard as the telegraph, again without the 225 range check, so a target that
                // moved beyond 15 during the wind-up is still hit as long as it passes
                // method_5805.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14627, class_3419.field_15251, 1.8f, 0.6f);
                class_1282 src = caster.method_48923().method_48831();
                // The return value of method_5643 is ignored, so the two effects below are applied
                // even when this call returns false.
                target.method_5643(src, 11.0f);
                target.method_6092(new class_1293(class_1294.field_5912, 100, 0));
                target.method_6092(new class_1293(class_1294.field_5902, 60, 0));
                // Particles are placed at the target, one unit above its method_23318, unlike the
                // telegraph particles which stay on the caster.
                world.method_14199(class_2398.field_11207, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.8, 1.0, 0.8, 0.08);
                SpellSoundscapes.playImpactSound(world, target.method_19538(), "ARCANE", "BEAM");
            }
        });
    }

    /**
     * Registers an area slam centred on the caster; the target argument only gates the cast, and
     * damage goes to every qualifying entity inside a box around the caster.
     */
    private static void registerCinderBruteSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()              { return "realm_cinder_brute_slam"; }
            @Override public String getMobId()           { return "dalsavik_realm:cinder_brute"; }
            @Override public String getDisplayName()     { return "Cinder Ground Slam"; }
            @Override public int getCooldownTicks()      { return 200; }
            @Override public int getTelegraphTicks()     { return 22; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Range limit is 9.0 * 9.0 = 81 on method_5858, the shortest in this file together
                // with the crypt devourer.
                return caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001F) && caster.method_5858(target) <= 9.0 * 9.0;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (currentTick == 1) {
                    // The first float, 4.2, is the same figure used for the horizontal growth of
                    // the hit box in execute. The ring is anchored at the caster's position on
                    // tick 1.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 4.2f, 1.0f, 0.35f, 0.05f);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14733, class_3419.field_15251, 1.5f, 0.6f);
                }
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
                // Particles sit 0.3 above the caster's method_23318 with spread figures 1.0, 0.2,
                // 1.0, and they repeat on each of the 22 telegraph ticks.
                world.method_14199(class_2398.field_11239, caster.method_23317(), caster.method_23318() + 0.3, caster.method_23321(), 4, 1.0, 0.2, 1.0, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // The slam sound is played before the hit loop, so it is heard even when no entity
                // is inside the box.
                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15251, 1.8f, 0.8f);
                class_1282 src = caster.method_48923().method_48794();
                // The box is built from the caster's method_24515 and grown by 4.2, 2.0, 4.2.
                // canCast allows targets up to a squared distance of 81, so a target about 8 away
                // can pass canCast and still lie outside this box and take nothing.
                class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.2, 2.0, 4.2);
                // Each class_1309 that method_18467 returns for the box is visited once; an empty
                // result simply skips to the particles and impact sound.
                for (class_1309 ent : world.method_18467(class_1309.class, hitBox)) {
                    // Skips the caster itself and any entity for which method_5722(caster) is
                    // true. The target gets no special handling; it is hit only if it is inside
                    // the box.
                    if (ent != caster && !ent.method_5722(caster)) {
                        // Each hit entity receives 13.0 through method_5643, method_5639(6), and a
                        // method_5762 push of 0.4 on the middle axis only. field_6037 is set after
                        // the push, and the return value of method_5643 is ignored.
                        ent.method_5643(src, 13.0f);
                        ent.method_5639(6);
                        ent.method_5762(0.0, 0.4, 0.0);
                        ent.field_6037 = true;
                    }
                }
                // Forty particles with spread figures 2.0, 0.5, 2.0 are placed half a unit above
                // the caster, independent of how many entities were hit.
                world.method_14199(class_2398.field_11240, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 40, 2.0, 0.5, 2.0, 0.1);
                SpellSoundscapes.playImpactSound(world, caster.method_19538(), "FIRE", "EXPLOSION");
            }
        });
    }

    /**
     * Registers a pounce: the caster is pushed toward the target, and the target is damaged and
     * given method_5639(4) in the same call.
     */
    private static void registerCinderWolfSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()              { return "realm_cinder_wolf_pounce"; }
            @Override public String getMobId()           { return "dalsavik_realm:cinder_wolf"; }
            @Override public String getDisplayName()     { return "Cinder Pounce & Flare"; }
            @Override public int getCooldownTicks()      { return 160; }
            @Override public int getTelegraphTicks()     { return 14; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Range limit is 12.0 * 12.0 = 144 on method_5858.
                return caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001F) && caster.method_5858(target) <= 12.0 * 12.0;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (currentTick == 1) {
                    // Ring of 3.0 around the caster, drawn once on tick 1 with the opening sound;
                    // the charge sound and particles repeat over the 14 telegraph ticks.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.0f, 1.0f, 0.4f, 0.1f);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14575, class_3419.field_15251, 1.5f, 0.8f);
                }
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
                world.method_14199(class_2398.field_27783, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 4, 0.4, 0.2, 0.4, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // Pounce forward toward target
                class_243 leap = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.2);
                // Only the first and third components of leap are used; the middle one is replaced
                // by a fixed 0.35, so any height difference between caster and target does not
                // change that part of the push.
                caster.method_5762(leap.field_1352, 0.35, leap.field_1350);
                // field_6037 is set right after the push, the same order used for pushed entities
                // elsewhere in this file.
                caster.field_6037 = true;

                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14970, class_3419.field_15251, 1.5f, 1.2f);
                // The source is built with method_48812(caster), unlike the method_48831 used by
                // the arcane and void spells here.
                class_1282 src = caster.method_48923().method_48812(caster);
                // Damage is applied in the same call as the push, not when the caster lands, so
                // the 10.0 hit lands wherever the target is even if the leap falls short.
                target.method_5643(src, 10.0f);
                target.method_5639(4);
                // Particles and the impact sound are placed at the caster, not at the target that
                // took the hit.
                world.method_14199(class_2398.field_11240, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 20, 0.8, 0.3, 0.8, 0.05);
                SpellSoundscapes.playImpactSound(world, caster.method_19538(), "FIRE", "BURST");
            }
        });
    }

    /**
     * Registers a draining strike: it damages and debuffs the target, then applies
     * method_6025(6.0f) to the caster.
     */
    private static void registerCryptDevourerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()              { return "realm_crypt_devourer_claws"; }
            @Override public String getMobId()           { return "dalsavik_realm:crypt_devourer"; }
            @Override public String getDisplayName()     { return "Marrow Feast Claws"; }
            @Override public int getCooldownTicks()      { return 190; }
            @Override public int getTelegraphTicks()     { return 18; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Range limit is 9.0 * 9.0 = 81 on method_5858.
                return caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001F) && caster.method_5858(target) <= 9.0 * 9.0;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (currentTick == 1) {
                    // Ring of 3.2 around the caster, drawn once on tick 1.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.2f, 0.7f, 0.1f, 0.2f);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14742, class_3419.field_15251, 1.4f, 0.8f);
                }
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "NECRO", currentTick);
                // Six particles per tick, half a unit above the caster, for each of the 18
                // telegraph ticks.
                world.method_14199(class_2398.field_22248, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 6, 0.5, 0.3, 0.5, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15016, class_3419.field_15251, 1.8f, 0.6f);
                class_1282 src = caster.method_48923().method_48812(caster);
                // Deals 14.0, the largest single-target figure in this file. The return value is
                // ignored, so the effects and the caster's method_6025 follow even if this call
                // returns false.
                target.method_5643(src, 14.0f);
                // The two effects take 100 then 1, and 120 then 2, as their numeric arguments.
                target.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                target.method_6092(new class_1293(class_1294.field_5903, 120, 2));
                // Runs after the damage and does not depend on its outcome, so the caster gets 6.0
                // through method_6025 on every execute that passes the guards.
                caster.method_6025(6.0f);
                // One particle burst sits at the target and a second, smaller one at the caster;
                // they use different particle types.
                world.method_14199(class_2398.field_11209, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 8, 0.3, 0.3, 0.3, 0.02);
                world.method_14199(class_2398.field_11201, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 4, 0.3, 0.3, 0.3, 0.02);
                SpellSoundscapes.playImpactSound(world, caster.method_19538(), "NECRO", "BURST");
            }
        });
    }

    /**
     * Registers a single-target strike: direct damage plus two status effects on the target, with
     * the ring around the caster.
     */
    private static void registerCrystalScorpionSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()              { return "realm_crystal_scorpion_surge"; }
            @Override public String getMobId()           { return "dalsavik_realm:crystal_scorpion"; }
            @Override public String getDisplayName()     { return "Prismatic Stinger Surge"; }
            @Override public int getCooldownTicks()      { return 170; }
            @Override public int getTelegraphTicks()     { return 16; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Range limit is 10.0 * 10.0 = 100 on method_5858.
                return caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001F) && caster.method_5858(target) <= 10.0 * 10.0;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (currentTick == 1) {
                    // Ring of 3.2 around the caster, with the opening sound played at pitch
                    // argument 1.6, once on tick 1.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.2f, 0.6f, 0.2f, 0.9f);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_26944, class_3419.field_15251, 1.5f, 1.6f);
                }
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "ARCANE", currentTick);
                // Five particles per tick, 0.6 above the caster, across the 16 telegraph ticks.
                world.method_14199(class_2398.field_29644, caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(), 5, 0.4, 0.3, 0.4, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_20606, class_3419.field_15251, 1.8f, 0.8f);
                class_1282 src = caster.method_48923().method_48831();
                // Deals 12.0 with the method_48831 source. The two effects after it are applied
                // regardless of what method_5643 returns.
                target.method_5643(src, 12.0f);
                target.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                target.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                // Twenty-five particles at the target, 0.8 above its method_23318, paired with the
                // impact sound also at the target.
                world.method_14199(class_2398.field_29645, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 25, 0.6, 0.6, 0.6, 0.08);
                SpellSoundscapes.playImpactSound(world, target.method_19538(), "ARCANE", "MISSILE");
            }
        });
    }

    /**
     * Registers an area spell centred on the caster that damages and debuffs every qualifying
     * entity in the box, not just the target.
     */
    private static void registerDreadSpecterSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()              { return "realm_dread_specter_terrify"; }
            @Override public String getMobId()           { return "dalsavik_realm:dread_specter"; }
            @Override public String getDisplayName()     { return "Phantasmal Terrify"; }
            @Override public int getCooldownTicks()      { return 200; }
            @Override public int getTelegraphTicks()     { return 20; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Range limit is 12.0 * 12.0 = 144 on method_5858. As with the slam, a target near
                // that limit can fall outside the 4.2 box used in execute.
                return caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001F) && caster.method_5858(target) <= 12.0 * 12.0;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (currentTick == 1) {
                    // The ring uses 4.0, while the execute box is grown by 4.2, so the drawn ring
                    // and the hit area do not share the same figure.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 4.0f, 0.3f, 0.1f, 0.7f);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14898, class_3419.field_15251, 1.5f, 0.6f);
                }
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "VOID", currentTick);
                world.method_14199(class_2398.field_11233, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 6, 0.8, 0.4, 0.8, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15054, class_3419.field_15251, 1.8f, 0.5f);
                class_1282 src = caster.method_48923().method_48831();
                // Same box construction as the cinder brute slam: the caster's method_24515 grown
                // by 4.2, 2.0, 4.2.
                class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.2, 2.0, 4.2);
                for (class_1309 ent : world.method_18467(class_1309.class, hitBox)) {
                    // Excludes the caster and anything for which method_5722(caster) is true;
                    // every other class_1309 in the box takes 9.0 and both effects.
                    if (ent != caster && !ent.method_5722(caster)) {
                        ent.method_5643(src, 9.0f);
                        ent.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                        // This effect is applied with 80 and 3, a larger second argument than the
                        // other field_5909 uses in this file, which pass 1 and 2.
                        ent.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                    }
                }
                // Thirty particles spread 1.5, 0.5, 1.5 around the caster, played whether or not
                // any entity was hit.
                world.method_14199(class_2398.field_23114, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 30, 1.5, 0.5, 1.5, 0.05);
                SpellSoundscapes.playImpactSound(world, caster.method_19538(), "VOID", "BURST");
            }
        });
    }

    /**
     * Registers a charge: the caster is moved to targetedPos, and the target is damaged and pushed
     * upward.
     */
    private static void registerDuneReaverSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()              { return "realm_dune_reaver_charge"; }
            @Override public String getMobId()           { return "dalsavik_realm:dune_reaver"; }
            @Override public String getDisplayName()     { return "Dune Piercer Charge"; }
            @Override public int getCooldownTicks()      { return 180; }
            @Override public int getTelegraphTicks()     { return 18; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Range limit is 14.0 * 14.0 = 196 on method_5858.
                return caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001F) && caster.method_5858(target) <= 14.0 * 14.0;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (currentTick == 1) {
                    // Ring drawn at the target's position as of tick 1, while execute uses
                    // targetedPos; the two only coincide if the caller supplies a matching
                    // targetedPos.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, target.method_19538(), 3.5f, 0.9f, 0.75f, 0.2f);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15074, class_3419.field_15251, 1.6f, 0.7f);
                }
                // Unlike most spells here, the charge sound and particles follow the target's
                // current position on every tick, rather than staying on the caster.
                SpellSoundscapes.playChargeTickSound(world, target.method_19538(), "EARTH", currentTick);
                world.method_14199(class_2398.field_17430, target.method_23317(), target.method_23318() + 0.2, target.method_23321(), 6, 0.6, 0.1, 0.6, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // The guard checks caster and target only; targetedPos must be non-null here
                // because its fields are read right after.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // Snap the caster to the targeted position
                caster.method_20620(targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350);
                // The sound plays at targetedPos, where the caster has just been placed, not at
                // the caster's earlier position.
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.6f, 1.2f);

                class_1282 src = caster.method_48923().method_48812(caster);
                // The target is hit where it currently stands, whatever its distance from
                // targetedPos. The upward push of 0.6 follows, and field_6037 is set after it.
                target.method_5643(src, 13.0f);
                target.method_5762(0.0, 0.6, 0.0);
                target.field_6037 = true;

                // Only two particles, with a final figure of 0.0, at targetedPos half a unit up.
                world.method_14199(class_2398.field_11236, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 2, 0.5, 0.3, 0.5, 0.0);
                SpellSoundscapes.playImpactSound(world, targetedPos, "EARTH", "EXPLOSION");
            }
        });
    }

    /**
     * Registers a ranged spell: execute launches a SpellEngineFireballEntity toward the target
     * instead of dealing damage directly, so any hit is decided by that entity later.
     */
    private static void registerDuneScorcherSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()              { return "realm_dune_scorcher_barrage"; }
            @Override public String getMobId()           { return "dalsavik_realm:dune_scorcher"; }
            @Override public String getDisplayName()     { return "Solar Blast Barrage"; }
            @Override public int getCooldownTicks()      { return 190; }
            @Override public int getTelegraphTicks()     { return 20; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Range limit is 15.0 * 15.0 = 225 on method_5858, matching the astral watcher.
                return caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001F) && caster.method_5858(target) <= 15.0 * 15.0;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (currentTick == 1) {
                    // Ring drawn at the targetedPos given on tick 1. It is passed straight to the
                    // network call, so the caller must supply a non-null targetedPos.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 4.0f, 1.0f, 0.6f, 0.05f);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15013, class_3419.field_15251, 1.5f, 0.8f);
                }
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
                // Eight particles per tick, 0.8 above the caster, over the 20 telegraph ticks.
                world.method_14199(class_2398.field_11240, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 8, 0.6, 0.3, 0.6, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // The constructor receives the world, the caster, and the figures 11.0 and 2.5,
                // which are handled inside SpellEngineFireballEntity.
                SpellEngineFireballEntity fireball = new SpellEngineFireballEntity(world, caster, 11.0f, 2.5f);
                // Direction runs from the caster's method_33571 to the target's method_33571, so
                // it points between those two reference points rather than between the
                // method_19538 positions used elsewhere.
                class_243 dir = target.method_33571().method_1020(caster.method_33571()).method_1029();
                // The start point is the caster's method_23317 and method_23321, with height
                // method_23320 plus 0.2.
                fireball.method_5814(caster.method_23317(), caster.method_23320() + 0.2, caster.method_23321());
                // Each component of dir is multiplied by 1.2. For example, a dir of (0.6, 0.0,
                // 0.8) gives (0.72, 0.0, 0.96).
                fireball.method_18800(dir.field_1352 * 1.2, dir.field_1351 * 1.2, dir.field_1350 * 1.2);
                // The entity is added with method_8649 only after its position and method_18800
                // have been set, so it enters the world already placed and moving.
                world.method_8649(fireball);
                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14970, class_3419.field_15251, 1.6f, 1.0f);
                SpellSoundscapes.playImpactSound(world, caster.method_19538(), "FIRE", "MISSILE");
            }
        });
    }

    /**
     * Registers a spell that applies two effects to the caster, then damages and debuffs the
     * target; it has no area component despite the wide particle burst.
     */
    private static void registerEclipseWraithSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()              { return "realm_eclipse_wraith_void"; }
            @Override public String getMobId()           { return "dalsavik_realm:eclipse_wraith"; }
            @Override public String getDisplayName()     { return "Eclipse Umbral Void"; }
            @Override public int getCooldownTicks()      { return 230; }
            @Override public int getTelegraphTicks()     { return 22; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Range limit is 14.0 * 14.0 = 196 on method_5858.
                return caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001F) && caster.method_5858(target) <= 14.0 * 14.0;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (currentTick == 1) {
                    // Ring of 4.2 around the caster on tick 1, the same figure as the slam.
                    // Execute here uses no box, so the ring marks no hit area.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 4.2f, 0.2f, 0.0f, 0.4f);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15163, class_3419.field_15251, 1.4f, 1.4f);
                }
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "VOID", currentTick);
                // Eight particles per tick spread 1.0, 0.4, 1.0 around the caster, over the 22
                // telegraph ticks, the longest telegraph in this file together with the slam.
                world.method_14199(class_2398.field_23190, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 8, 1.0, 0.4, 1.0, 0.04);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // The caster's own effects are applied before any target effects and do not depend
                // on the damage landing, so they come with every execute that passes the guards.
                caster.method_6092(new class_1293(class_1294.field_5905, 100, 0));
                caster.method_6092(new class_1293(class_1294.field_5904, 100, 1));

                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14550, class_3419.field_15251, 1.8f, 0.6f);
                class_1282 src = caster.method_48923().method_48831();
                // Deals 12.0 with method_48831, then applies two target effects regardless of what
                // method_5643 returns.
                target.method_5643(src, 12.0f);
                target.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                target.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                // Thirty-five particles spread 1.8, 0.5, 1.8 around the caster; they are visual
                // only and no entity besides the target is touched.
                world.method_14199(class_2398.field_11216, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 35, 1.8, 0.5, 1.8, 0.05);
                SpellSoundscapes.playImpactSound(world, caster.method_19538(), "VOID", "BURST");
            }
        });
    }

    /**
     * Registers a single-target frost spell: damage, method_32317(200), and two status effects on
     * the target, with the ring drawn at the target.
     */
    private static void registerFrostboundRevenantSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()              { return "realm_frostbound_revenant_tomb"; }
            @Override public String getMobId()           { return "dalsavik_realm:frostbound_revenant"; }
            @Override public String getDisplayName()     { return "Glacial Tomb Frost"; }
            @Override public int getCooldownTicks()      { return 200; }
            @Override public int getTelegraphTicks()     { return 20; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Range limit is 14.0 * 14.0 = 196 on method_5858.
                return caster != null && target != null && target.method_5805() && !(caster.method_6032() >= caster.method_6063() - 0.001F) && caster.method_5858(target) <= 14.0 * 14.0;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                if (currentTick == 1) {
                    // Ring of 3.8 at the target's position, read once on tick 1.
                    SpellEngineNetwork.spawnFloorIndicatorRing(world, target.method_19538(), 3.8f, 0.3f, 0.85f, 1.0f);
                    world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.6f, 0.8f);
                }
                // Charge sound and particles track the target's current position on every tick, so
                // they move with it during the 20-tick wind-up while the ring stays put.
                SpellSoundscapes.playChargeTickSound(world, target.method_19538(), "FROST", currentTick);
                world.method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 8, 1.0, 0.3, 1.0, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                if (!(caster.method_37908() instanceof class_3218 world)) return;

                // The impact sound is placed at the target, not the caster.
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_27853, class_3419.field_15251, 1.8f, 0.8f);
                // The only spell here using method_48836 for its damage source.
                class_1282 src = caster.method_48923().method_48836();
                target.method_5643(src, 12.0f);
                // method_32317 receives 200 after the damage call, whatever that call returned.
                target.method_32317(200);
                target.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                target.method_6092(new class_1293(class_1294.field_5901, 100, 1));
                // Uses the same particle type as the telegraph, but 45 at once with wider spread
                // figures 1.2, 0.8, 1.2, one unit above the target.
                world.method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 45, 1.2, 0.8, 1.2, 0.08);
                SpellSoundscapes.playImpactSound(world, target.method_19538(), "FROST", "EXPLOSION");
            }
        });
    }
}
