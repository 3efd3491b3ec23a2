/*
 * Registers ten mob spells with MobSpellRegistry, each an anonymous MobSpell bound to one mob id,
 * whose canCast checks reach, whose onTelegraphTick plays warning rings, sounds and particles, and
 * whose execute applies the hit. registerAll is the only public entry and calls the ten private
 * register methods in a fixed order. Each register method builds its spell and hands it straight
 * to MobSpellRegistry.register, so this class keeps no state. Every stage of every spell repeats
 * one guard on nulls, target.method_5805() and the caster's method_6032 against method_6063, and
 * every world effect runs only when the caster's world is a class_3218.
 */
package net.dalsavik.spellengine.mob.spells;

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
 * Realm mob spells for the "Wyrd Horrors" bestiary.
 *
 * Spell ids:
 *  realm_wyrd_maglev_skimmer_pulse
 *  realm_wyrd_rust_grub_burrow
 *  realm_wyrd_puffer_drone_blast
 *  realm_wyrd_prism_crawler_web
 *  realm_wyrd_cinder_wurm_volley
 *  realm_wyrd_pumice_roller_impact
 *  realm_wyrd_tuning_crawler_shriek
 *  realm_wyrd_angler_automaton_harpoon
 *  realm_wyrd_pressure_crab_clamp
 *  realm_wyrd_dune_viper_ambush
 */
public class WyrdHorrorsSpells {

    /**
     * Each call builds ten new spell objects. A second call would pass another set with the same
     * ids to MobSpellRegistry.register, and how duplicates are handled is up to the registry.
     */
    public static void registerAll() {
        registerMaglevSkimmerSpell();
        registerRustGrubSpell();
        registerPufferDroneSpell();
        registerPrismCrawlerSpell();
        registerCinderWurmSpell();
        registerPumiceRollerSpell();
        registerTuningCrawlerSpell();
        registerAnglerAutomatonSpell();
        registerPressureCrabSpell();
        registerDuneViperSpell();
    }

    // 1. Maglev Skimmer: release magnetic pulse -> flight vector rush plus shock
    private static void registerMaglevSkimmerSpell() {
        // The anonymous spell captures nothing from the enclosing method, so every value it uses
        // comes from its parameters or from fixed numbers in its bodies.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_maglev_skimmer_pulse"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_maglev_skimmer"; }
            @Override public String getDisplayName() { return "Maglev Magnetic Pulse"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                // The same guard opens canCast, onTelegraphTick and execute in every spell here,
                // so each stage re-checks on its own. The last clause refuses the cast unless the
                // caster's method_6032 is at least 0.001 below its method_6063, and the 0.001
                // margin absorbs float rounding when the two are nearly equal.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bound is compared against a squared value, so 100.0 corresponds to a plain
                // reach of 10. The other spells use 81 for 9, 121 for 11, 144 for 12 and 196 for
                // 14, which avoids a square root on each check.
                return distSq <= 100.0D;
            }
            @Override public int getTelegraphTicks() { return 14; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // If the guard fails partway through the 14 telegraph ticks, the remaining ticks
                // add no effects. Nothing here cancels the cast itself; that is left to whatever
                // drives these calls.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The ring and the opening sound fire only when tick equals 1, so they appear
                    // once per telegraph as long as the driver passes 1 exactly once. Every other
                    // tick, tick 1 included, still adds the charge sound and particles below.
                    if (tick == 1) {
                        // This ring is centred on the caster's method_19538 position, as are the
                        // Puffer Drone, Cinder Wurm, Pumice Roller, Tuning Crawler and Pressure
                        // Crab rings. The Rust Grub, Prism Crawler, Angler Automaton and Dune
                        // Viper rings are centred on the target instead.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.0f, 0.2f, 0.7f, 1.0f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_23116, class_3419.field_15251, 1.4f, 1.8f);
                    }
                    // The tick number goes to playChargeTickSound on every call, so any variation
                    // across the telegraph comes from SpellSoundscapes, not from this spell.
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "THUNDER", tick);
                    serverWorld.method_14199(class_2398.field_29644, caster.method_23317(), caster.method_23318() + 0.2, caster.method_23321(), 4, 0.4, 0.1, 0.4, 0.02);
                }
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // rush chains the target position first and the caster position second through
                    // method_1020, then method_1029, then method_1021 with 1.4. The Pumice Roller
                    // uses the same order with 1.5. The Angler Automaton reverses the order and
                    // applies the result to the target instead.
                    class_243 rush = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.4);
                    // Only field_1352 and field_1350 of rush are passed on. The middle argument is
                    // the fixed 0.15, so whatever rush holds in its middle component is dropped.
                    caster.method_5762(rush.field_1352, 0.15, rush.field_1350);
                    // field_6037 is set on the same entity right after method_5762, a pairing that
                    // every movement in this class keeps, whether the caster or a struck entity is
                    // moved.
                    caster.field_6037 = true;
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14956, class_3419.field_15251, 1.5f, 1.5f);
                    // The damage source comes from caster.method_48923(). Each spell picks one of
                    // its methods: method_48809 here, method_48812(caster) for Rust Grub, Pumice
                    // Roller and Pressure Crab, method_48794 for Puffer Drone and Cinder Wurm, and
                    // method_48831 for the rest.
                    class_1282 dmg = caster.method_48923().method_48809();
                    target.method_5643(dmg, 9.0f);
                    // The class_1293 is built with 80 and 1 after the damage call, so it is
                    // applied even if method_5643 rejects the damage, since its result is ignored.
                    target.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                    serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 20, 0.5, 0.5, 0.5, 0.05);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "THUNDER", "BURST");
                }
            }
            // 150 is set against a 14-tick telegraph. Across the class, cooldowns run from 140
            // (Rust Grub) to 190 (Pressure Crab), and each one is more than seven times its
            // telegraph length.
            @Override public int getCooldownTicks() { return 150; }
        });
    }

    // 2. Rust Grub: burrow teleport onto the target plus slowing scrape attack
    private static void registerRustGrubSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_rust_grub_burrow"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_rust_grub"; }
            @Override public String getDisplayName() { return "Corrosive Rust Burrow"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 81 against distSq gives the Rust Grub a reach of 9, shared only with the
                // Pressure Crab as the shortest bound in the class.
                return distSq <= 81.0D;
            }
            @Override public int getTelegraphTicks() { return 14; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring and per-tick particles track the target's current position on
                        // each tick, so they follow a moving target during the warning, while the
                        // teleport in execute uses the position at execute time.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 2.8f, 0.8f, 0.4f, 0.1f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14786, class_3419.field_15251, 1.5f, 0.6f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, target.method_19538(), "EARTH", tick);
                    serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 0.2, target.method_23321(), 4, 0.3, 0.1, 0.3, 0.02);
                }
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // method_20620 moves the caster onto the target's own coordinates before
                    // anything else in execute. The sound, particles and impact that follow read
                    // the target's coordinates, which this call leaves unchanged.
                    caster.method_20620(target.method_23317(), target.method_23318(), target.method_23321());
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15075, class_3419.field_15251, 1.6f, 0.8f);
                    // method_48812 is passed the caster, which the Pumice Roller and Pressure Crab
                    // also do. The other seven spells call an argument-free method on the same
                    // object.
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    target.method_5643(dmg, 8.0f);
                    // 60 and 2 go to class_1293 with field_5909, the same effect field that the
                    // Prism Crawler (100, 3), Angler Automaton (80, 2) and Pressure Crab (60, 5)
                    // use with other numbers.
                    target.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                    serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 15, 0.4, 0.4, 0.4, 0.05);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "EARTH", "BURST");
                }
            }
            // 140 is the shortest cooldown in the class, paired with the equal-shortest reach of
            // 81 and the lowest damage of 8.0.
            @Override public int getCooldownTicks() { return 140; }
        });
    }

    // 3. Puffer Drone: inflate and release concussive pressure blast
    private static void registerPufferDroneSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_puffer_drone_blast"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_puffer_drone"; }
            @Override public String getDisplayName() { return "Puffer Concussion Blast"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 121 gives a plain reach of 11. Unlike the other spells, execute below never
                // reads the target's position, so this check only gates whether the cast may
                // start.
                return distSq <= 121.0D;
            }
            @Override public int getTelegraphTicks() { return 18; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring is centred on the caster. Its first number, 3.8f, is the
                        // largest first argument to spawnFloorIndicatorRing in the class.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.8f, 1.0f, 0.6f, 0.1f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15235, class_3419.field_15251, 1.8f, 0.8f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FIRE", tick);
                    serverWorld.method_14199(class_2398.field_11240, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 6, 0.8, 0.3, 0.8, 0.03);
                }
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15251, 1.8f, 1.0f);
                    // One damage source object is built once and reused for every entity hit in
                    // the loop below.
                    class_1282 dmg = caster.method_48923().method_48794();
                    // The box starts from caster.method_24515() and is widened by method_1009 with
                    // 4.0, 2.0 and 4.0. Whether an entity is struck depends only on this box, not
                    // on the range check in canCast.
                    class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.0D, 2.0D, 4.0D);
                    // Every class_1309 that method_18467 returns inside hitBox is visited, so
                    // several entities can be struck in one cast. The passed-in target gets no
                    // special treatment: it is struck only if it lies inside the box.
                    for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                        // The caster is skipped, and so is any entity whose method_5722 returns
                        // true for the caster. A target that passed canCast can therefore still be
                        // spared here.
                        if (ent != caster && !ent.method_5722(caster)) {
                            // 12.0f goes to each entity that passes the filter, so total damage
                            // grows with the number of entities in the box.
                            ent.method_5643(dmg, 12.0f);
                            // push chains each entity's position first and the caster's second,
                            // the reverse of the Angler pull. It then applies method_1029 and
                            // method_1021 with 1.4 to get a per-entity vector.
                            class_243 push = ent.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.4);
                            // The middle argument is fixed at 0.4, higher than the 0.15 and 0.2
                            // used for the caster dashes elsewhere, and push's own middle
                            // component is unused.
                            ent.method_5762(push.field_1352, 0.4, push.field_1350);
                            ent.field_6037 = true;
                        }
                    }
                    // Only 2 particles are spawned here with a speed of 0.0, fewer than the 15 to
                    // 20 that most impacts in this class use.
                    serverWorld.method_14199(class_2398.field_11236, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 2, 0.6, 0.3, 0.6, 0.0);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "FIRE", "EXPLOSION");
                }
            }
            @Override public int getCooldownTicks() { return 180; }
        });
    }

    // 4. Prism Crawler: shimmer web anchor plus arcane slowing lattice
    private static void registerPrismCrawlerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_prism_crawler_web"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_prism_crawler"; }
            @Override public String getDisplayName() { return "Prism Web Entangle"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 144 gives a plain reach of 12, matched only by the Pumice Roller.
                return distSq <= 144.0D;
            }
            @Override public int getTelegraphTicks() { return 16; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring sits at the target's position. Because it is spawned only on
                        // tick 1, it marks where the target stood when the warning began.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 3.5f, 0.6f, 0.3f, 0.9f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_26946, class_3419.field_15251, 1.5f, 1.5f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, target.method_19538(), "ARCANE", tick);
                    serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 0.3, target.method_23321(), 4, 0.5, 0.2, 0.5, 0.02);
                }
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_26979, class_3419.field_15251, 1.6f, 1.2f);
                    class_1282 dmg = caster.method_48923().method_48831();
                    // 10.0f of damage is applied before the effect, matching the Cinder Wurm as
                    // the middle damage value among the ten spells.
                    target.method_5643(dmg, 10.0f);
                    // 100 and 3 are passed for field_5909, the highest second number for that
                    // effect here apart from the Pressure Crab's 5.
                    target.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    // This uses field_29645, while the telegraph uses field_29644, so the impact
                    // particles differ from the warning particles.
                    serverWorld.method_14199(class_2398.field_29645, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 20, 0.6, 0.6, 0.6, 0.06);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "ARCANE", "BURST");
                }
            }
            @Override public int getCooldownTicks() { return 160; }
        });
    }

    // 5. Cinder Wurm: ignite nozzle ring forcing brief fire-heavy volley
    private static void registerCinderWurmSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_cinder_wurm_volley"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_cinder_wurm"; }
            @Override public String getDisplayName() { return "Cinder Slither Volley"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 100 gives a plain reach of 10, equal to the Maglev Skimmer's bound.
                return distSq <= 100.0D;
            }
            @Override public int getTelegraphTicks() { return 14; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 2.8f, 1.0f, 0.25f, 0.0f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14576, class_3419.field_15251, 1.5f, 1.4f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FIRE", tick);
                    serverWorld.method_14199(class_2398.field_27783, caster.method_23317(), caster.method_23318() + 0.2, caster.method_23321(), 4, 0.3, 0.1, 0.3, 0.02);
                }
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14970, class_3419.field_15251, 1.6f, 1.2f);
                    // The Cinder Wurm shares method_48794 with the Puffer Drone, while the effects
                    // that follow differ.
                    class_1282 dmg = caster.method_48923().method_48794();
                    target.method_5643(dmg, 10.0f);
                    // method_5639(5) is called on the target in place of a class_1293 effect,
                    // making this the only spell in the class that attaches no class_1293.
                    target.method_5639(5);
                    // field_11240 is reused from the Puffer Drone's telegraph, and here it is
                    // centred on the target with 20 particles.
                    serverWorld.method_14199(class_2398.field_11240, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 20, 0.5, 0.3, 0.5, 0.04);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "FIRE", "BURST");
                }
            }
            @Override public int getCooldownTicks() { return 150; }
        });
    }

    // 6. Pumice Roller: spin dash rollout with impact explosion
    private static void registerPumiceRollerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_pumice_roller_impact"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_pumice_roller"; }
            @Override public String getDisplayName() { return "Pumice Roll Impact"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 144 gives a plain reach of 12. The dash below is a single fixed impulse, so the
                // caster may not reach a target at that distance.
                return distSq <= 144.0D;
            }
            @Override public int getTelegraphTicks() { return 16; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.75f, 0.5f, 0.2f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_21868, class_3419.field_15251, 1.5f, 0.7f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "EARTH", tick);
                    serverWorld.method_14199(class_2398.field_17430, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 4, 0.6, 0.2, 0.6, 0.03);
                }
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // roll uses the same chain as the Maglev rush but is scaled with 1.5 instead
                    // of 1.4.
                    class_243 roll = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.5);
                    // The middle argument is 0.2 here, slightly higher than the Maglev dash's
                    // 0.15.
                    caster.method_5762(roll.field_1352, 0.2, roll.field_1350);
                    caster.field_6037 = true;
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15026, class_3419.field_15251, 1.8f, 0.8f);
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    // 13.0f is the second-highest damage in the class, below only the Pressure
                    // Crab's 14.0f.
                    target.method_5643(dmg, 13.0f);
                    // After the damage, the target gets a pure middle-axis impulse of 0.5 with
                    // zero for field_1352 and field_1350, so the caster moves toward the target
                    // and the target is moved only along that axis.
                    target.method_5762(0.0D, 0.5D, 0.0D);
                    // field_6037 is set on the target as well as the caster. This is one of two
                    // spells that move the target, the other being the Angler Automaton.
                    target.field_6037 = true;
                    serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 20, 0.8, 0.4, 0.8, 0.05);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "EARTH", "BURST");
                }
            }
            @Override public int getCooldownTicks() { return 170; }
        });
    }

    // 7. Tuning Crawler: acoustic shriek stun plus fear
    private static void registerTuningCrawlerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_tuning_crawler_shriek"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_tuning_crawler"; }
            @Override public String getDisplayName() { return "Acoustic Tuning Shriek"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 121 gives a plain reach of 11, shared with the Puffer Drone and the Dune Viper.
                return distSq <= 121.0D;
            }
            @Override public int getTelegraphTicks() { return 18; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.3f, 0.8f, 0.7f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_19167, class_3419.field_15251, 1.5f, 1.6f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                    // A single field_38908 particle with zero spread and zero speed is spawned
                    // each tick, unlike the scattered groups of 4 or 6 in the other telegraphs.
                    serverWorld.method_14199(class_2398.field_38908, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                }
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_38830, class_3419.field_15251, 1.4f, 1.5f);
                    class_1282 dmg = caster.method_48923().method_48831();
                    // 11.0f is applied before the two effects below, and all three go to the same
                    // target.
                    target.method_5643(dmg, 11.0f);
                    // Two class_1293 effects are attached, with field_5916 lasting 100 and
                    // field_5919 lasting 60, both with 0 as the third argument. This is the only
                    // spell here that adds two effects in one cast.
                    target.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                    target.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                    // As in the telegraph, one particle with no spread is spawned, here raised by
                    // 0.8 above the target's method_23318.
                    serverWorld.method_14199(class_2398.field_38908, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "VOID", "BURST");
                }
            }
            @Override public int getCooldownTicks() { return 180; }
        });
    }

    // 8. Angler Automaton: extend harpoon guide line and reel in
    private static void registerAnglerAutomatonSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_angler_automaton_harpoon"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_angler_automaton"; }
            @Override public String getDisplayName() { return "Biolum Deep Harpoon"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 196 gives a plain reach of 14, the longest in the class, paired with a pull that
                // draws the target in.
                return distSq <= 196.0D;
            }
            @Override public int getTelegraphTicks() { return 18; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring is placed at the target and, like every ring here, is spawned
                        // only on tick 1, so a target that moves away leaves it behind.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 3.5f, 0.1f, 0.85f, 0.95f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14880, class_3419.field_15251, 1.5f, 1.4f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, target.method_19538(), "ARCANE", tick);
                    serverWorld.method_14199(class_2398.field_28479, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 4, 0.5, 0.2, 0.5, 0.02);
                }
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // pull puts the caster's position first and the target's second, the reverse
                    // of rush and roll. Applied to the target, it therefore moves the target in
                    // the opposite sense to how those dashes move the caster, scaled with 1.2.
                    class_243 pull = caster.method_19538().method_1020(target.method_19538()).method_1029().method_1021(1.2);
                    // The pull is applied before the damage, and its middle argument is fixed at
                    // 0.2, so pull's own middle component is ignored.
                    target.method_5762(pull.field_1352, 0.2, pull.field_1350);
                    target.field_6037 = true;
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15187, class_3419.field_15251, 1.8f, 1.0f);
                    class_1282 dmg = caster.method_48923().method_48831();
                    target.method_5643(dmg, 12.0f);
                    // 80 and 2 for field_5909 fall between the Rust Grub's 60 and 2 and the Prism
                    // Crawler's 100 and 3.
                    target.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 20, 0.5, 0.5, 0.5, 0.05);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "ARCANE", "BURST");
                }
            }
            @Override public int getCooldownTicks() { return 180; }
        });
    }

    // 9. Pressure Crab: hydraulic clamp crush plus heavy slow
    private static void registerPressureCrabSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_pressure_crab_clamp"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_pressure_crab"; }
            @Override public String getDisplayName() { return "Hydraulic Clamp"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 81 gives a plain reach of 9. No movement is applied in execute, so the hit lands
                // at whatever distance the target holds, within that bound when the cast began.
                return distSq <= 81.0D;
            }
            @Override public int getTelegraphTicks() { return 18; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.2f, 0.3f, 0.6f, 0.9f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15134, class_3419.field_15251, 1.6f, 0.7f);
                    }
                    // The charge sound uses the "FROST" key, while the particles and sounds beside
                    // it come from fixed class_2398 and class_3417 fields chosen per spell.
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FROST", tick);
                    serverWorld.method_14199(class_2398.field_11202, caster.method_23317(), caster.method_23318() + 0.3, caster.method_23321(), 4, 0.4, 0.2, 0.4, 0.03);
                }
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14927, class_3419.field_15251, 1.8f, 0.8f);
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    // 14.0f is the highest single-target damage in the class.
                    target.method_5643(dmg, 14.0f);
                    // 5 is the largest third argument given to any class_1293 in this class,
                    // paired with the short duration of 60.
                    target.method_6092(new class_1293(class_1294.field_5909, 60, 5));
                    serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 20, 0.5, 0.5, 0.5, 0.05);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "FROST", "BURST");
                }
            }
            // 190 is the longest cooldown among the ten spells.
            @Override public int getCooldownTicks() { return 190; }
        });
    }

    // 10. Dune Viper: sand ambush teleport strike plus poison
    private static void registerDuneViperSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_dune_viper_ambush"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_dune_viper"; }
            @Override public String getDisplayName() { return "Desert Coil Ambush"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 121 gives a plain reach of 11. Because execute teleports the caster onto the
                // target, this bound limits how far that jump can be.
                return distSq <= 121.0D;
            }
            @Override public int getTelegraphTicks() { return 16; }
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring and per-tick particles use the target's position, like the Rust
                        // Grub, the other spell whose execute begins with a teleport.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 3.0f, 0.75f, 0.7f, 0.2f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14593, class_3419.field_15251, 1.5f, 1.4f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, target.method_19538(), "POISON", tick);
                    serverWorld.method_14199(class_2398.field_17430, target.method_23317(), target.method_23318() + 0.2, target.method_23321(), 4, 0.4, 0.1, 0.4, 0.02);
                }
            }
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // As in the Rust Grub, method_20620 puts the caster on the target's
                    // coordinates before the sound and damage, and the later reads of target
                    // coordinates are unaffected.
                    caster.method_20620(target.method_23317(), target.method_23318(), target.method_23321());
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_20606, class_3419.field_15251, 1.8f, 0.8f);
                    class_1282 dmg = caster.method_48923().method_48831();
                    target.method_5643(dmg, 11.0f);
                    // 120 is the longest duration given to any class_1293 here, applied with
                    // field_5899 and 2.
                    target.method_6092(new class_1293(class_1294.field_5899, 120, 2));
                    serverWorld.method_14199(class_2398.field_11246, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 20, 0.5, 0.3, 0.5, 0.04);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "POISON", "BURST");
                }
            }
            // 160 is the same cooldown as the Prism Crawler, both paired with a 16-tick telegraph.
            @Override public int getCooldownTicks() { return 160; }
        });
    }
}
