/*
 * Registers ten MobSpell implementations with MobSpellRegistry, one per mob id, each an anonymous
 * class with a fixed id, display name, range, telegraph length and cooldown. All ten share one
 * gate. A null target, a target failing method_5805, or a caster whose method_6032 reaches within
 * 0.001 of method_6063 makes canCast return false and turns onTelegraphTick and execute into
 * no-ops. The telegraph hook draws a floor ring and plays an opening sound once at tick 1, then
 * adds charge sound and particles on every call. execute applies damage, effects, movement and
 * impact feedback, but only when the caster's method_37908 is a class_3218.
 */
package net.dalsavik.spellengine.mob.spells;

import net.dalsavik.spellengine.mob.MobSpell;
import net.dalsavik.spellengine.mob.MobSpellRegistry;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.sound.SpellSoundscapes;

/**
 * Registers the custom spells of the ten Wyrd Apex realm mobs.
 */
public class WyrdApexSpells {

    /**
     * Calls the ten private registrars in a fixed order. Each one builds a fresh anonymous
     * MobSpell and passes it to MobSpellRegistry.register, and nothing here checks whether an id
     * was already registered, so calling this twice registers every spell twice.
     */
    public static void registerAll() {
        registerHydrofoilGliderSpell();
        registerAmalgamCoreSpell();
        registerScrapVultureSpell();
        registerSlagCrabSpell();
        registerMagmaSalamanderSpell();
        registerNeedleFalconSpell();
        registerCalderaIgniterSpell();
        registerEchoStalkerSpell();
        registerSeismicBreakerSpell();
        registerMarrowFiendSpell();
    }

    /**
     * Single-target spell: it marks and hurts only the given target, never an area. The ring is
     * drawn under the target, not the caster, while the opening sound comes from the caster.
     */
    private static void registerHydrofoilGliderSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_hydrofoil_glider_dive"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_hydrofoil_glider"; }
            @Override public String getDisplayName() { return "Quicksilver Wave Dive"; }

            // Compares the squared distance from method_5858 against 256, the square of 16, so no
            // square root is taken. A target 15 blocks away gives 225 and passes; one 17 away
            // gives 289 and fails.
            @Override public boolean canCast(net.minecraft.class_1308 caster, net.minecraft.class_1309 target) {
                // The second half refuses whenever method_6032 is at or above method_6063 minus
                // 0.001. With method_6063 at 20, a value of 19.9995 refuses and 19.99 passes.
                // Every canCast, onTelegraphTick and execute in this class repeats this exact
                // condition.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 256.0; // 16 blocks range
            }

            // At the standard 20 ticks per second, 18 ticks gives a little under one second of
            // warning before execute.
            @Override public int getTelegraphTicks() { return 18; }

            // Work is tied to the tick argument: the block guarded by tick == 1 runs only on the
            // call that passes 1, and the charge sound and particles run on every call. totalTicks
            // is not read. All positions come from the target as it stands on each call.
            @Override public void onTelegraphTick(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring gets the target's position as read on the tick-1 call only,
                        // with a size of 3.5 followed by three further floats.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 3.5f, 0.6f, 0.8f, 0.9f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_15238, net.minecraft.class_3419.field_15251, 1.5f, 1.3f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, target.method_19538(), "VOID", tick);
                    serverWorld.method_14199(net.minecraft.class_2398.field_29644, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 4, 0.6, 0.2, 0.6, 0.02);
                }
            }

            // Rechecks the shared gate, because it can change during the telegraph; a target that
            // stopped passing method_5805 takes nothing. Distance is not rechecked, so a target
            // that moved past 16 blocks since canCast is still hit. The damage source is built
            // with the caster passed in.
            @Override public void execute(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_14729, net.minecraft.class_3419.field_15251, 1.8f, 0.9f);
                    net.minecraft.class_1282 dmg = caster.method_48923().method_48812(caster);
                    target.method_5643(dmg, 11.0f);
                    // Amplifiers count from zero, so 2 is the third level the inline note names.
                    // 80 ticks is four seconds at 20 ticks per second.
                    target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 2)); // Slowness III
                    serverWorld.method_14199(net.minecraft.class_2398.field_11227, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 2, 0.5, 0.2, 0.5, 0.0);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "VOID", "BURST");
                }
            }

            // 180 ticks is nine seconds, ten times the telegraph length.
            @Override public int getCooldownTicks() { return 180; }
        });
    }

    /**
     * Area burst centred on the caster: every class_1309 in a box around the caster is damaged and
     * shoved, not just the target.
     */
    private static void registerAmalgamCoreSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_amalgam_core_meltdown"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_amalgam_core"; }
            @Override public String getDisplayName() { return "Core Meltdown Fission"; }

            // 144 is 12 squared. The test uses <=, so a target exactly 12 blocks away (144) is
            // accepted.
            @Override public boolean canCast(net.minecraft.class_1308 caster, net.minecraft.class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 144.0; // 12 blocks range
            }

            // 24 ticks is 1.2 seconds, the longest telegraph in this class together with Tectonic
            // Quake Smash.
            @Override public int getTelegraphTicks() { return 24; }

            // Unlike Quicksilver Wave Dive, the ring, charge sound and particles all follow the
            // caster's position. This suits a blast that is centred on the caster.
            @Override public void onTelegraphTick(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.8f, 0.9f, 0.2f, 0.6f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_23116, net.minecraft.class_3419.field_15251, 1.8f, 0.7f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                    serverWorld.method_14199(net.minecraft.class_2398.field_11214, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 8, 1.2, 0.4, 1.2, 0.05);
                }
            }

            // Builds one damage source from method_48831(), with no caster argument, and reuses it
            // for every entity hit. Each entity in the box takes 14, and the caster and any entity
            // for which method_5722(caster) is true are skipped. The target need not be inside the
            // box to be spared or hit; only box membership counts.
            @Override public void execute(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15251, 2.0f, 0.7f);
                    net.minecraft.class_1282 dmg = caster.method_48923().method_48831();
                    // The 4.8 passed to method_1009 equals the 4.8 ring size drawn during the
                    // telegraph. Changing one without the other makes the floor warning disagree
                    // with the area actually hit.
                    net.minecraft.class_238 hitBox = new net.minecraft.class_238(caster.method_24515()).method_1009(4.8, 2.5, 4.8);
                    for (net.minecraft.class_1309 ent : serverWorld.method_18467(net.minecraft.class_1309.class, hitBox)) {
                        if (ent == caster || ent.method_5722(caster)) continue;
                        ent.method_5643(dmg, 14.0f);
                        // The push comes only from the entity's and the caster's positions,
                        // through method_1029 and then scaled by 1.5. Its direction therefore
                        // depends on where each entity stands relative to the caster.
                        net.minecraft.class_243 push = ent.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.5);
                        // Only the first and third components of push are used. The middle
                        // argument is the fixed 0.4, so every hit entity gets the same vertical
                        // part regardless of distance.
                        ent.method_5762(push.field_1352, 0.4, push.field_1350);
                        // Every block in this class that calls method_5762 on an entity also sets
                        // field_6037 on that same entity right after.
                        ent.field_6037 = true;
                    }
                    // One particle with zero spread and speed at the caster, followed by a wide
                    // spray of 40 spread 2.0, 0.8, 2.0 around the same point.
                    serverWorld.method_14199(net.minecraft.class_2398.field_17909, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                    serverWorld.method_14199(net.minecraft.class_2398.field_23190, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 40, 2.0, 0.8, 2.0, 0.1);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "VOID", "EXPLOSION");
                }
            }

            // 220 ticks, eleven seconds.
            @Override public int getCooldownTicks() { return 220; }
        });
    }

    /**
     * The only spell here whose ring, particles and blast use targetedPos instead of a live entity
     * position. The caller's choice of point, not where the target is, decides who gets hit.
     */
    private static void registerScrapVultureSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_scrap_vulture_flak"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_scrap_vulture"; }
            @Override public String getDisplayName() { return "Scrap Flak Bombardment"; }

            @Override public boolean canCast(net.minecraft.class_1308 caster, net.minecraft.class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 225 is 15 squared. The range is still measured from caster to target, not to
                // targetedPos.
                return distSq <= 225.0; // 15 blocks range
            }

            @Override public int getTelegraphTicks() { return 20; }

            @Override public void onTelegraphTick(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    if (tick == 1) {
                        // Ring and per-tick effects read targetedPos directly, so they stay at
                        // that point even if the target moves during the 20-tick telegraph.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 4.0f, 0.7f, 0.45f, 0.2f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_14695, net.minecraft.class_3419.field_15251, 1.5f, 1.4f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "EARTH", tick);
                    // targetedPos components are passed in the same order used for coordinate
                    // triples elsewhere here, field_1352, then field_1351 raised by 0.3, then
                    // field_1350.
                    serverWorld.method_14199(net.minecraft.class_2398.field_11205, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 6, 0.8, 0.2, 0.8, 0.03);
                }
            }

            // The target must still pass the shared gate even though the blast is centred on
            // targetedPos and may not include the target at all. A target that fails the gate
            // cancels the whole blast.
            @Override public void execute(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15251, 1.6f, 1.2f);
                    net.minecraft.class_1282 dmg = caster.method_48923().method_48831();
                    // Corners are given directly rather than grown from a block: 4 each side
                    // horizontally (8 across, matching the 4.0 ring) and from 1 below to 2.5 above
                    // targetedPos, so the box is 3.5 tall and sits mostly above the point.
                    net.minecraft.class_238 hitBox = new net.minecraft.class_238(targetedPos.field_1352 - 4.0, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 4.0,
                            targetedPos.field_1352 + 4.0, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 4.0);
                    for (net.minecraft.class_1309 ent : serverWorld.method_18467(net.minecraft.class_1309.class, hitBox)) {
                        if (ent == caster || ent.method_5722(caster)) continue;
                        ent.method_5643(dmg, 12.0f);
                        // Amplifier 0 is the first level and 100 ticks is five seconds. It is
                        // applied to every entity hit in the box, not only the target.
                        ent.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 100, 0)); // Wither
                    }
                    serverWorld.method_14199(net.minecraft.class_2398.field_11205, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 30, 1.5, 0.6, 1.5, 0.08);
                    SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "EARTH", "EXPLOSION");
                }
            }

            // 190 ticks, nine and a half seconds.
            @Override public int getCooldownTicks() { return 190; }
        });
    }

    /**
     * Caster-centred burst that first applies an effect to the caster, then damages and sets
     * alight everything around it.
     */
    private static void registerSlagCrabSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_slag_crab_eruption"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_slag_crab"; }
            @Override public String getDisplayName() { return "Molten Slag Eruption"; }

            @Override public boolean canCast(net.minecraft.class_1308 caster, net.minecraft.class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 100 is 10 squared, the shortest range in this class.
                return distSq <= 100.0; // 10 blocks range
            }

            @Override public int getTelegraphTicks() { return 20; }

            @Override public void onTelegraphTick(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.0f, 1.0f, 0.4f, 0.0f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_19198, net.minecraft.class_3419.field_15251, 1.6f, 0.7f);
                    }
                    // Charge sound and particles stay on the caster, matching the caster-centred
                    // ring drawn on tick 1.
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FIRE", tick);
                    serverWorld.method_14199(net.minecraft.class_2398.field_11239, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 5, 0.8, 0.2, 0.8, 0.03);
                }
            }

            // Order: the caster's own effect is applied before the area loop, so it is in place
            // before any entity takes damage. Damage uses method_48794() without a caster
            // argument.
            @Override public void execute(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    // Effect field_5907 for 80 ticks at amplifier 3, which is the fourth level
                    // since amplifiers count from zero. It goes on the caster itself, not on
                    // targets.
                    caster.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 80, 3));
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15251, 1.8f, 0.8f);
                    net.minecraft.class_1282 dmg = caster.method_48923().method_48794();
                    // The box is grown by 4.2 horizontally while the telegraph ring is 4.0, so
                    // entities just outside the drawn ring can still be hit.
                    net.minecraft.class_238 hitBox = new net.minecraft.class_238(caster.method_24515()).method_1009(4.2, 2.0, 4.2);
                    for (net.minecraft.class_1309 ent : serverWorld.method_18467(net.minecraft.class_1309.class, hitBox)) {
                        if (ent == caster || ent.method_5722(caster)) continue;
                        ent.method_5643(dmg, 13.0f);
                        // method_5639 gets 6 here, against 5 in Magma Tail Sweep and 8 in Caldera
                        // Hellfire Pillar.
                        ent.method_5639(6);
                    }
                    serverWorld.method_14199(net.minecraft.class_2398.field_11240, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 35, 1.8, 0.5, 1.8, 0.1);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "FIRE", "EXPLOSION");
                }
            }

            // 200 ticks, ten seconds.
            @Override public int getCooldownTicks() { return 200; }
        });
    }

    /**
     * Caster-centred sweep that damages, sets alight and lifts nearby entities straight up.
     */
    private static void registerMagmaSalamanderSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_magma_salamander_sweep"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_magma_salamander"; }
            @Override public String getDisplayName() { return "Magma Tail Sweep"; }

            @Override public boolean canCast(net.minecraft.class_1308 caster, net.minecraft.class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 121 is 11 squared; a target at 11 blocks passes, one at 12 (144) fails.
                return distSq <= 121.0; // 11 blocks range
            }

            // 16 ticks, 0.8 seconds.
            @Override public int getTelegraphTicks() { return 16; }

            @Override public void onTelegraphTick(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.8f, 1.0f, 0.3f, 0.05f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_14991, net.minecraft.class_3419.field_15251, 1.5f, 0.8f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FIRE", tick);
                    serverWorld.method_14199(net.minecraft.class_2398.field_27783, caster.method_23317(), caster.method_23318() + 0.3, caster.method_23321(), 4, 0.6, 0.2, 0.6, 0.02);
                }
            }

            // The box grows by only 1.5 vertically, the flattest of the area spells, against a 4.0
            // horizontal reach slightly past the 3.8 ring. Each hit entity takes 11 from a
            // method_48794() source.
            @Override public void execute(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_14706, net.minecraft.class_3419.field_15251, 1.8f, 0.8f);
                    net.minecraft.class_1282 dmg = caster.method_48923().method_48794();
                    net.minecraft.class_238 hitBox = new net.minecraft.class_238(caster.method_24515()).method_1009(4.0, 1.5, 4.0);
                    for (net.minecraft.class_1309 ent : serverWorld.method_18467(net.minecraft.class_1309.class, hitBox)) {
                        if (ent == caster || ent.method_5722(caster)) continue;
                        ent.method_5643(dmg, 11.0f);
                        ent.method_5639(5);
                        // The movement is purely vertical, 0.35 with no horizontal part, unlike
                        // the outward push in Core Meltdown Fission.
                        ent.method_5762(0.0, 0.35, 0.0);
                        ent.field_6037 = true;
                    }
                    // Two particles with zero speed at caster height plus 0.5.
                    serverWorld.method_14199(net.minecraft.class_2398.field_11227, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 2, 0.8, 0.2, 0.8, 0.0);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "FIRE", "BURST");
                }
            }

            // 170 ticks, eight and a half seconds.
            @Override public int getCooldownTicks() { return 170; }
        });
    }

    /**
     * Single-target spell whose ring, charge sound and particles follow the target, with the
     * opening sound at the caster.
     */
    private static void registerNeedleFalconSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_needle_falcon_dive"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_needle_falcon"; }
            @Override public String getDisplayName() { return "Needle Flurry Dive"; }

            @Override public boolean canCast(net.minecraft.class_1308 caster, net.minecraft.class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 196 is 14 squared.
                return distSq <= 196.0; // 14 blocks range
            }

            // 14 ticks, 0.7 seconds, the shortest telegraph in this class.
            @Override public int getTelegraphTicks() { return 14; }

            @Override public void onTelegraphTick(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 3.0f, 0.4f, 0.85f, 1.0f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_14610, net.minecraft.class_3419.field_15251, 1.5f, 1.6f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, target.method_19538(), "THUNDER", tick);
                    serverWorld.method_14199(net.minecraft.class_2398.field_29644, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 4, 0.4, 0.2, 0.4, 0.03);
                }
            }

            // Hits only the target for 12, using a source built with the caster, then applies the
            // effect and 20 particles at the target. As elsewhere, the distance is not rechecked
            // after the telegraph.
            @Override public void execute(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_15224, net.minecraft.class_3419.field_15251, 1.8f, 1.2f);
                    net.minecraft.class_1282 dmg = caster.method_48923().method_48812(caster);
                    target.method_5643(dmg, 12.0f);
                    // Amplifier 0 for 60 ticks, three seconds.
                    target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5919, 60, 0)); // Blindness
                    serverWorld.method_14199(net.minecraft.class_2398.field_11205, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 20, 0.5, 0.5, 0.5, 0.05);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "THUNDER", "BURST");
                }
            }

            // 160 ticks, eight seconds, the shortest cooldown in this class.
            @Override public int getCooldownTicks() { return 160; }
        });
    }

    /**
     * Single-target spell in which everything, the opening sound included, is placed at the
     * target, not the caster.
     */
    private static void registerCalderaIgniterSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_caldera_igniter_pillar"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_caldera_igniter"; }
            @Override public String getDisplayName() { return "Caldera Hellfire Pillar"; }

            @Override public boolean canCast(net.minecraft.class_1308 caster, net.minecraft.class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 225 is 15 squared, the same range as Scrap Flak Bombardment.
                return distSq <= 225.0; // 15 blocks range
            }

            @Override public int getTelegraphTicks() { return 22; }

            @Override public void onTelegraphTick(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 4.0f, 1.0f, 0.2f, 0.0f);
                        // Unlike the other single-target spells, the opening sound plays at the
                        // target's position rather than the caster's.
                        serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_14993, net.minecraft.class_3419.field_15251, 1.6f, 0.8f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, target.method_19538(), "FIRE", tick);
                    serverWorld.method_14199(net.minecraft.class_2398.field_11240, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 8, 0.8, 0.5, 0.8, 0.04);
                }
            }

            // Deals 15 from a method_48794() source, then method_5639(8), a vertical 0.75
            // method_5762 and the paired field_6037 assignment, all on the target only.
            @Override public void execute(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15251, 1.8f, 0.7f);
                    net.minecraft.class_1282 dmg = caster.method_48923().method_48794();
                    target.method_5643(dmg, 15.0f);
                    target.method_5639(8);
                    target.method_5762(0.0, 0.75, 0.0);
                    target.field_6037 = true;
                    // 50 particles spread 1.5, 3.0, 1.5. The vertical spread is double the
                    // horizontal, giving a tall column at the target.
                    serverWorld.method_14199(net.minecraft.class_2398.field_11240, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 50, 1.5, 3.0, 1.5, 0.1);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "FIRE", "EXPLOSION");
                }
            }

            // 210 ticks, ten and a half seconds.
            @Override public int getCooldownTicks() { return 210; }
        });
    }

    /**
     * Single-target spell that moves the caster next to the target before striking.
     */
    private static void registerEchoStalkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_echo_stalker_ambush"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_echo_stalker"; }
            @Override public String getDisplayName() { return "Echo Phase Ambush"; }

            @Override public boolean canCast(net.minecraft.class_1308 caster, net.minecraft.class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 196 is 14 squared.
                return distSq <= 196.0; // 14 blocks range
            }

            @Override public int getTelegraphTicks() { return 20; }

            @Override public void onTelegraphTick(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.2f, 0.1f, 0.5f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_38068, net.minecraft.class_3419.field_15251, 1.6f, 1.5f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                    // Particles sit one block above the caster, higher than the other telegraphs
                    // here.
                    serverWorld.method_14199(net.minecraft.class_2398.field_38004, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 6, 0.5, 0.5, 0.5, 0.02);
                }
            }

            // Order matters: the caster is moved first, so the sound, which reads the caster's
            // coordinates afterward, plays wherever method_20620 leaves the caster. Damage 14 uses
            // a method_48821(caster) source, the only spell here using that call.
            @Override public void execute(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    net.minecraft.class_243 targetDir = target.method_5720().method_1029();
                    // The point depends only on the target: target.method_19538() combined through
                    // method_1020 with target.method_5720() after method_1029, scaled by 1.5.
                    // Where the caster stood before does not matter.
                    net.minecraft.class_243 behind = target.method_19538().method_1020(targetDir.method_1021(1.5));
                    caster.method_20620(behind.field_1352, behind.field_1351, behind.field_1350);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_38830, net.minecraft.class_3419.field_15251, 1.8f, 1.2f);
                    net.minecraft.class_1282 dmg = caster.method_48923().method_48821(caster);
                    target.method_5643(dmg, 14.0f);
                    target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_38092, 80, 0)); // Darkness
                    serverWorld.method_14199(net.minecraft.class_2398.field_38908, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                    // The impact sound uses the caster's position after the move, while the
                    // particle above uses the target's.
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "VOID", "BURST");
                }
            }

            // 200 ticks, ten seconds.
            @Override public int getCooldownTicks() { return 200; }
        });
    }

    /**
     * Caster-centred slam with the largest area and highest damage here, lifting everything it
     * hits.
     */
    private static void registerSeismicBreakerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_seismic_breaker_smash"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_seismic_breaker"; }
            @Override public String getDisplayName() { return "Tectonic Quake Smash"; }

            @Override public boolean canCast(net.minecraft.class_1308 caster, net.minecraft.class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 144 is 12 squared.
                return distSq <= 144.0; // 12 blocks range
            }

            @Override public int getTelegraphTicks() { return 24; }

            @Override public void onTelegraphTick(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    if (tick == 1) {
                        // Ring size 5.5 equals the horizontal growth of the execute box, so the
                        // drawn warning matches the hit area horizontally.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 5.5f, 0.85f, 0.55f, 0.15f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_14649, net.minecraft.class_3419.field_15251, 1.8f, 0.5f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "EARTH", tick);
                    serverWorld.method_14199(net.minecraft.class_2398.field_17430, caster.method_23317(), caster.method_23318() + 0.3, caster.method_23321(), 8, 1.5, 0.3, 1.5, 0.05);
                }
            }

            // Unlike the other area spells, the shared damage source comes from
            // method_48812(caster). Each entity in the box, other than the caster and those where
            // method_5722(caster) is true, takes 16 and a vertical 0.8.
            @Override public void execute(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15251, 2.0f, 0.5f);
                    net.minecraft.class_1282 dmg = caster.method_48923().method_48812(caster);
                    // Grown by 5.5, 3.0, 5.5, the widest and tallest box in this class.
                    net.minecraft.class_238 hitBox = new net.minecraft.class_238(caster.method_24515()).method_1009(5.5, 3.0, 5.5);
                    for (net.minecraft.class_1309 ent : serverWorld.method_18467(net.minecraft.class_1309.class, hitBox)) {
                        if (ent == caster || ent.method_5722(caster)) continue;
                        ent.method_5643(dmg, 16.0f);
                        ent.method_5762(0.0, 0.8, 0.0);
                        ent.field_6037 = true;
                    }
                    serverWorld.method_14199(net.minecraft.class_2398.field_11236, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 3, 1.5, 0.2, 1.5, 0.0);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "EARTH", "EXPLOSION");
                }
            }

            // 240 ticks, twelve seconds, the longest cooldown here and ten times the 24-tick
            // telegraph.
            @Override public int getCooldownTicks() { return 240; }
        });
    }

    /**
     * Single-target lunge that moves the caster toward the target, strikes, applies an effect,
     * then calls method_6025 on the caster.
     */
    private static void registerMarrowFiendSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_marrow_fiend_rend"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_marrow_fiend"; }
            @Override public String getDisplayName() { return "Feral Marrow Rend"; }

            @Override public boolean canCast(net.minecraft.class_1308 caster, net.minecraft.class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 121 is 11 squared.
                return distSq <= 121.0; // 11 blocks range
            }

            @Override public int getTelegraphTicks() { return 16; }

            @Override public void onTelegraphTick(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.75f, 0.1f, 0.15f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), net.minecraft.class_3417.field_15117, net.minecraft.class_3419.field_15251, 1.6f, 0.7f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NECRO", tick);
                    // Particles at caster height plus 0.5 with a small spread, following the
                    // caster each tick.
                    serverWorld.method_14199(net.minecraft.class_2398.field_22248, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 5, 0.5, 0.3, 0.5, 0.02);
                }
            }

            // The lunge and the hit run in the same call, so the damage does not depend on where
            // the lunge ends. A target anywhere in range at execute time takes 15 from a
            // method_48812(caster) source.
            @Override public void execute(net.minecraft.class_1308 caster, net.minecraft.class_1309 target, net.minecraft.class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                    // Built from the target's and caster's positions through method_1029 and
                    // scaled by 1.4. Only its first and third components are used below, with the
                    // middle set to 0.3.
                    net.minecraft.class_243 leap = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.4);
                    caster.method_5762(leap.field_1352, 0.3, leap.field_1350);
                    caster.field_6037 = true;
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_15016, net.minecraft.class_3419.field_15251, 1.8f, 0.7f);
                    net.minecraft.class_1282 dmg = caster.method_48923().method_48812(caster);
                    target.method_5643(dmg, 15.0f);
                    // Amplifier 1 is the second level, for 100 ticks, five seconds; stronger than
                    // the amplifier-0 version in Scrap Flak Bombardment.
                    target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 100, 1)); // Wither II
                    // method_6025 with 8.0 runs after the damage and effect, on the caster.
                    caster.method_6025(8.0f);
                    serverWorld.method_14199(net.minecraft.class_2398.field_11201, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 5, 0.3, 0.3, 0.3, 0.02);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "NECRO", "BURST");
                }
            }

            // 180 ticks, nine seconds, the same as Quicksilver Wave Dive.
            @Override public int getCooldownTicks() { return 180; }
        });
    }
}
