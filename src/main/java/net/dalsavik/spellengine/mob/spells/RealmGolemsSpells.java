/*
 * Registers ten anonymous MobSpell implementations with MobSpellRegistry, one for each mob id,
 * each an area attack centred on the caster. In every spell, canCast, onTelegraphTick and execute
 * open with the same gates: caster and target non-null, target passing method_5805, and caster
 * method_6032 more than 0.001 below method_6063; canCast adds a squared range test.
 * onTelegraphTick sends a floor ring and a sound on tick 1, plus a charge sound and particles on
 * every tick. execute then hits every class_1309 in a box around the caster, except the caster,
 * that passes method_5805. Nothing is shared between spells or kept between calls, and nothing is
 * registered until registerAll runs.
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
 * Realm golem spells: one area spell for each of the ten golem mobs.
 * A spell is only cast once its golem is below full health.
 */
public class RealmGolemsSpells {

// ═══════════════╕
// REGISTER ALL   ║
// ═══════════════╝

    public static void registerAll() {
        // Each call below builds one new anonymous spell and registers it, so a second registerAll
        // would hand the registry ten more instances carrying the same ids; what happens then is
        // up to MobSpellRegistry. The ten ids and the ten mob ids in this class are all distinct.
        // The order of these calls only sets the order of the register calls.
        registerCrystalGolemSpell();
        registerBrimstoneGolemSpell();
        registerSingularityGolemSpell();
        registerNetherCoreGolemSpell();
        registerObsidianGolemSpell();
        registerStormColossusSpell();
        registerSolarColossusSpell();
        registerSporeColossusSpell();
        registerIronBehemothSpell();
        registerFrostGoliathSpell();
    }

// ═══════════════╕
// CRYSTAL GOLEM  ║
// ═══════════════╝

    private static void registerCrystalGolemSpell() {
        // The anonymous spell has no fields. Every value comes from literals or from the caster,
        // target and world passed in, so the one registered instance keeps no per-caster state
        // between calls.
        MobSpellRegistry.register(new MobSpell() {
            // Returns a fixed id that no other spell in this class repeats. getMobId and
            // getDisplayName below are also fixed strings, with no logic behind them.
            @Override
            public String getId() {
                return "realm_crystal_golem_refraction";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:crystal_golem";
            }

            @Override
            public String getDisplayName() {
                return "Prismatic Crystal Refraction";
            }

            // Returns true only when all three gates pass: both arguments are present and the
            // target passes method_5805, the caster's health reading is not at its maximum, and
            // the target is in range. The first failing test returns false at once, so the
            // distance call is never reached with a null target.
            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                // Blocks the cast while method_6032 is at or within 0.001 of method_6063. The
                // margin keeps a float rounding error from counting as damage taken. With a
                // maximum of 100, a value of 99.999 or more blocks the cast and 99.99 allows it.
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Compares against 14.0 * 14.0 = 196, so the result of method_5858 is used as a
                // squared distance and no square root is taken. A target 14 blocks away gives 196
                // and passes; one 14.1 away gives 198.81 and fails.
                return distSq <= 14.0 * 14.0;
            }

            // Crystal, obsidian and iron share the shortest telegraph in this class at 22. The
            // longest is 26, used by singularity, storm and solar.
            @Override
            public int getTelegraphTicks() {
                return 22;
            }

            // Repeats every canCast gate except range. If the target dies or the caster heals back
            // to full mid-telegraph, the remaining ticks draw nothing, but a target that walks out
            // of range keeps the telegraph running.
            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                // The pattern match both tests and casts the world. For any other world type, the
                // whole body is skipped without error.
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The ring and the opening sound are sent only on the call whose tick equals
                    // 1. Every other call adds only the repeating sound and particles below.
                    if (tick == 1) {
                        // The first float, 4.0, equals the half-width of the damage box built in
                        // execute. This holds in all ten spells here, so a radius change needs
                        // both numbers changed together. The remaining three floats differ for
                        // each spell.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.0f, 0.8f, 0.3f, 0.9f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_26946, class_3419.field_15251, 1.5f, 1.3f);
                    }

                    // Passes the tick through on each call, together with an element key string.
                    // The brimstone and nether core spells share "FIRE", and obsidian and iron
                    // share "EARTH".
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "ARCANE", tick);
                    serverWorld.method_14199(class_2398.field_11216,
                            caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                            4, 1.2, 0.4, 1.2, 0.03);

                }
            }

            // Re-checks the caster and target gates at the moment of casting, because health and
            // target state can change during the telegraph. Range is not re-checked here: a target
            // that fled past 14 blocks does not stop the cast, but only entities inside the box
            // take the effects.
            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The sound and the particle burst are sent before the box query, so they play
                    // even when the box turns out to be empty.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_26980, class_3419.field_15251, 1.8f, 1.4f);

                    serverWorld.method_14199(class_2398.field_11207,
                            caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(),
                            50, 2.0, 1.0, 2.0, 0.15);

                    // Builds six coordinates around the caster: 4 out on the first and third axes,
                    // 1 down and 3 up on the second. A caster at (10, 64, 10) gives corners (6,
                    // 63, 6) and (14, 67, 14), a space 8 by 4 by 8.
                    class_238 area = new class_238(
                            caster.method_23317() - 4, caster.method_23318() - 1, caster.method_23321() - 4,
                            caster.method_23317() + 4, caster.method_23318() + 3, caster.method_23321() + 4);

                    // The damage source is built once and reused for every victim in the loop.
                    // This spell uses the argumentless method_48831, while brimstone, obsidian and
                    // iron pass the caster to method_48812.
                    class_1282 dmg = caster.method_48923().method_48831();
                    // The filter takes any class_1309 in the box that passes method_5805, except
                    // the caster itself. That covers the target only if it stands inside the box,
                    // and also any other entity there, so nearby mobs are hit along with it. An
                    // empty result runs the loop zero times.
                    for (class_1309 victim : serverWorld.method_8390(
                            class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        // The return value of method_5643 is not checked, so both effects below
                        // are applied to each victim even if the damage call has no effect.
                        victim.method_5643(dmg, 14.0f);
                        victim.method_6092(new class_1293(class_1294.field_5912, 160, 0));
                        victim.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    }
                }
            }

            // The longest cooldown in this class is storm at 290 and the shortest is this 220; at
            // 20 ticks per second, 220 comes to 11 seconds.
            @Override
            public int getCooldownTicks() {
                return 220;
            }
        });
    }

// ═══════════════╕
// BRIMSTONE GOLEM║
// ═══════════════╝

    private static void registerBrimstoneGolemSpell() {
        // Same gate and flow as the crystal spell. It differs in a 4.8 radius, fire plus an upward
        // push in place of effects, and a damage source built from the caster.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_brimstone_golem_detonation";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:brimstone_golem";
            }

            @Override
            public String getDisplayName() {
                return "Brimstone Magma Detonation";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Same 196 squared-range limit as crystal, nether core and frost.
                return distSq <= 14.0 * 14.0;
            }

            @Override
            public int getTelegraphTicks() {
                // The 25-tick telegraph is matched only by spore.
                return 25;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // A ring radius of 4.8 matches the ±4.8 box in execute; frost uses the
                        // same radius.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.8f, 1.0f, 0.3f, 0.0f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_15021, class_3419.field_15251, 1.6f, 0.7f);
                    }

                    // Sends the "FIRE" charge sound every tick, and particles at only 0.2 above
                    // the caster's feet, lower than most spells here.
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FIRE", tick);
                    serverWorld.method_14199(class_2398.field_11239,
                            caster.method_23317(), caster.method_23318() + 0.2, caster.method_23321(),
                            4, 1.5, 0.1, 1.5, 0.00);

                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Unlike crystal, this execute also sends an impact sound through
                    // SpellSoundscapes before the direct world sound.
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "FIRE", "BURST");
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15152, class_3419.field_15251, 1.7f, 0.6f);

                    // Two particle calls at the same point: a count of 2 with zero spread, then 50
                    // spread over 2.2, 0.8 and 2.2.
                    serverWorld.method_14199(class_2398.field_11221,
                            caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(),
                            2, 0.0, 0.0, 0.0, 0.0);
                    serverWorld.method_14199(class_2398.field_11240,
                            caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(),
                            50, 2.2, 0.8, 2.2, 0.1);

                    // The half-width of 4.8 gives a box 9.6 wide on two axes. A caster at x = 0
                    // covers -4.8 to 4.8; the second axis runs 1 below to 3 above, 4 in all.
                    class_238 area = new class_238(
                            caster.method_23317() - 4.8, caster.method_23318() - 1, caster.method_23321() - 4.8,
                            caster.method_23317() + 4.8, caster.method_23318() + 3, caster.method_23321() + 4.8);

                    // method_48812 receives the caster, unlike the argumentless calls in crystal,
                    // singularity, storm, solar and spore.
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    for (class_1309 victim : serverWorld.method_8390(
                            class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 16.0f);
                        // Uses 160 again, the same value nether core and solar pass to this call.
                        victim.method_20803(160); // 8s fire
                        // Only the second component is non-zero, so this call moves victims on
                        // that one axis and adds no sideways motion.
                        victim.method_5762(0.0, 0.7, 0.0);
                        // Each spell here that changes a victim's motion sets field_6037 to true
                        // straight after. Keep this pairing wherever a motion call is added.
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // The cooldown of 250 matches frost.
                return 250;
            }
        });
    }

// ═══════════════╕
// SINGULARITY.. ║
// ═══════════════╝

    private static void registerSingularityGolemSpell() {
        // Same flow with a larger, taller box. Victims are also given a velocity toward the
        // caster, the only inward motion in this class.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_singularity_golem_implosion";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:singularity_golem";
            }

            @Override
            public String getDisplayName() {
                return "Gravitational Void Implosion";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The range of 16 gives 256 as the squared limit: a target at 15.9 gives 252.81
                // and passes.
                return distSq <= 16.0 * 16.0;
            }

            @Override
            public int getTelegraphTicks() {
                return 26;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring radius of 5.2 matches the ±5.2 box below.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 5.2f, 0.3f, 0.0f, 0.6f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_23116, class_3419.field_15251, 1.6f, 0.8f);
                    }

                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                    serverWorld.method_14199(class_2398.field_23190,
                            caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                            5, 2.0, 0.3, 2.0, 0.03);

                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Impact sound keyed "VOID" and "NOVA", followed by a direct world sound that
                    // shares its sound field with brimstone, obsidian and iron.
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "VOID", "NOVA");
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15152, class_3419.field_15251, 1.7f, 0.5f);

                    // A single particle call with count 2 and zero spread; this spell has no wide
                    // burst in execute.
                    serverWorld.method_14199(class_2398.field_38908,
                            caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(),
                            2, 0.0, 0.0, 0.0, 0.0);

                    // Spans 1.5 below to 3.5 above, a height of 5 and the tallest box here. A
                    // caster at (0, 64, 0) covers (-5.2, 62.5, -5.2) to (5.2, 67.5, 5.2).
                    class_238 area = new class_238(
                            caster.method_23317() - 5.2, caster.method_23318() - 1.5, caster.method_23321() - 5.2,
                            caster.method_23317() + 5.2, caster.method_23318() + 3.5, caster.method_23321() + 5.2);

                    class_1282 dmg = caster.method_48923().method_48831();
                    for (class_1309 victim : serverWorld.method_8390(
                            class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        // A damage of 17 is shared with solar; only storm deals more at 18.
                        victim.method_5643(dmg, 17.0f);
                        victim.method_6092(new class_1293(class_1294.field_5920, 120, 1)); // Wither

                        // Pull toward center
                        class_243 pull = caster.method_19538().method_1020(victim.method_19538())
                                .method_1029().method_1021(1.4).method_1031(0.0, 0.3, 0.0);
                        // Subtracts the victim's position from the caster's, so the vector points
                        // from the victim toward the caster. For a caster at (0, 64, 0) and a
                        // victim at (3, 64, 4), the difference is (-3, 0, -4). It then passes
                        // through method_1029, is scaled by 1.4 via method_1021, and gets 0.3
                        // added on the second axis. A victim on the caster's exact position gives
                        // a zero difference. This is the mirror of storm's outward vector.
                        victim.method_18799(pull);
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // The cooldown of 280 is shared with solar.
                return 280;
            }
        });
    }

// ═══════════════╕
// NETHER CORE    ║
// ═══════════════╝

    private static void registerNetherCoreGolemSpell() {
        // Same flow, with fire and one extra effect. It uses a third argumentless damage source
        // factory and has no motion changes, so field_6037 is not touched.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_nether_core_flare";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:nether_core_golem";
            }

            @Override
            public String getDisplayName() {
                return "Nether Core Solar Flare";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Range 14, so the squared limit is 196.
                return distSq <= 14.0 * 14.0;
            }

            @Override
            public int getTelegraphTicks() {
                return 24;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring radius of 4.6 matches the ±4.6 box below.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.6f, 1.0f, 0.6f, 0.0f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_14993, class_3419.field_15251, 1.5f, 1.2f);
                    }

                    // Shares the "FIRE" key with brimstone, so the two charge sounds come from the
                    // same SpellSoundscapes branch.
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FIRE", tick);
                    serverWorld.method_14199(class_2398.field_11240,
                            caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(),
                            4, 1.5, 0.4, 1.5, 0.03);

                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // No SpellSoundscapes impact call here, only one direct world sound.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15013, class_3419.field_15251, 1.6f, 0.8f);

                    serverWorld.method_14199(class_2398.field_11239,
                            caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(),
                            40, 2.2, 0.6, 2.2, 0.15);

                    // A box 9.2 wide on two axes and 4 tall, with the same vertical offsets as
                    // crystal.
                    class_238 area = new class_238(
                            caster.method_23317() - 4.6, caster.method_23318() - 1, caster.method_23321() - 4.6,
                            caster.method_23317() + 4.6, caster.method_23318() + 3, caster.method_23321() + 4.6);

                    // method_48813 is used only by this spell.
                    class_1282 dmg = caster.method_48923().method_48813();
                    for (class_1309 victim : serverWorld.method_8390(
                            class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 15.0f);
                        // The same 160 value as brimstone and solar, applied before the effect.
                        victim.method_20803(160);
                        // Uses the same effect field as solar but with 80 where solar has 100, so
                        // the two spells' effect instances differ only in that argument.
                        victim.method_6092(new class_1293(class_1294.field_5919, 80, 0)); // Blindness
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // The cooldown of 240 matches iron.
                return 240;
            }
        });
    }

// ═══════════════╕
// OBSIDIAN GOLEM ║
// ═══════════════╝

    private static void registerObsidianGolemSpell() {
        // Same flow as brimstone: a caster-based damage source and an upward-only push, but with
        // one effect in place of fire and a shorter box.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_obsidian_golem_shatter";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:obsidian_golem";
            }

            @Override
            public String getDisplayName() {
                return "Obsidian Shatter Shockwave";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 13 * 13 = 169, the smallest squared range here along with iron; a target 13.5
                // away gives 182.25 and fails.
                return distSq <= 13.0 * 13.0;
            }

            @Override
            public int getTelegraphTicks() {
                return 22;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring radius of 4.4 matches the ±4.4 box below, the narrowest after
                        // crystal.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.4f, 0.3f, 0.1f, 0.4f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_14649, class_3419.field_15251, 1.5f, 0.6f);
                    }

                    // Shares the "EARTH" key with iron, and both telegraphs send identical
                    // particle calls.
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "EARTH", tick);
                    serverWorld.method_14199(class_2398.field_11205,
                            caster.method_23317(), caster.method_23318() + 0.2, caster.method_23321(),
                            4, 1.5, 0.1, 1.5, 0.05);

                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "EARTH", "SLAM");
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15152, class_3419.field_15251, 1.5f, 0.7f);

                    // A count of 6 with a spread of 1.5, 0.4, 1.5 and zero speed; iron uses the
                    // same particle at 8 with a wider spread.
                    serverWorld.method_14199(class_2398.field_11227,
                            caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                            6, 1.5, 0.4, 1.5, 0.0);

                    // The top edge is only 2.5 above the caster, giving a height of 3.5, the
                    // shortest box here. An entity standing on something 3 blocks above the golem
                    // is outside it.
                    class_238 area = new class_238(
                            caster.method_23317() - 4.4, caster.method_23318() - 1, caster.method_23321() - 4.4,
                            caster.method_23317() + 4.4, caster.method_23318() + 2.5, caster.method_23321() + 4.4);

                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    for (class_1309 victim : serverWorld.method_8390(
                            class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 15.0f);
                        // Uses the same effect and arguments as iron, and the same effect as spore
                        // and frost but with 120 in place of 140.
                        victim.method_6092(new class_1293(class_1294.field_5909, 120, 3)); // Slowness IV
                        // An upward push of 0.6, the weakest of the three vertical-only pushes:
                        // 0.6 here, 0.7 in brimstone, 0.8 in iron.
                        victim.method_5762(0.0, 0.6, 0.0);
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // A cooldown of 230, the second shortest after crystal.
                return 230;
            }
        });
    }

// ═══════════════╕
// STORM COLOSSUS ║
// ═══════════════╝

    private static void registerStormColossusSpell() {
        // The widest and farthest-reaching spell in this class. It pushes victims away from the
        // caster and also applies an effect.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_storm_colossus_rupture";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:storm_colossus";
            }

            @Override
            public String getDisplayName() {
                return "Tempest Lightning Rupture";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 18 * 18 = 324, the largest range here: a target at 17 gives 289 and passes, one
                // at 18.1 gives 327.61 and fails.
                return distSq <= 18.0 * 18.0;
            }

            @Override
            public int getTelegraphTicks() {
                // Telegraph of 26 ticks, the longest, shared with singularity and solar.
                return 26;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring radius of 5.5 matches the ±5.5 box, the widest here.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 5.5f, 0.2f, 0.8f, 1.0f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_14896, class_3419.field_15251, 1.6f, 1.5f);
                    }

                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "THUNDER", tick);
                    // Sends the same particle type used for the large burst in execute.
                    serverWorld.method_14199(class_2398.field_29644,
                            caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(),
                            5, 2.0, 0.6, 2.0, 0.1);

                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "THUNDER", "BURST");
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_14865, class_3419.field_15251, 1.8f, 1.2f);

                    // Two bursts from the same point: 3 with zero spread, then 60 with the largest
                    // speed in this class, 0.3.
                    serverWorld.method_14199(class_2398.field_17909,
                            caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(),
                            3, 0.0, 0.0, 0.0, 0.0);
                    serverWorld.method_14199(class_2398.field_29644,
                            caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(),
                            60, 2.5, 1.0, 2.5, 0.3);

                    // Covers 11 by 4.5 by 11, from 1 below to 3.5 above the caster.
                    class_238 area = new class_238(
                            caster.method_23317() - 5.5, caster.method_23318() - 1, caster.method_23321() - 5.5,
                            caster.method_23317() + 5.5, caster.method_23318() + 3.5, caster.method_23321() + 5.5);

                    class_1282 dmg = caster.method_48923().method_48831();
                    for (class_1309 victim : serverWorld.method_8390(
                            class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        // The highest damage in this class; crystal and spore deal the lowest, 14.
                        victim.method_5643(dmg, 18.0f);
                        victim.method_6092(new class_1293(class_1294.field_5911, 140, 2)); // Weakness III

                        // Subtracts the caster's position from the victim's, so the vector points
                        // away from the caster. A victim at (3, 64, 4) from a caster at (0, 64, 0)
                        // gives (3, 0, 4) before method_1029, the 1.5 scale and the 0.4 added on
                        // the second axis.
                        class_243 knockback = victim.method_19538().method_1020(caster.method_19538())
                                .method_1029().method_1021(1.5).method_1031(0.0, 0.4, 0.0);
                        victim.method_18799(knockback);
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // The longest cooldown in this class.
                return 290;
            }
        });
    }

// ═══════════════╕
// SOLAR COLOSSUS ║
// ═══════════════╝

    private static void registerSolarColossusSpell() {
        // Same flow as nether core: fire plus effects, no motion, and a wider box that extends
        // higher.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_solar_colossus_radiance";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:solar_colossus";
            }

            @Override
            public String getDisplayName() {
                return "Solar Zenith Radiance";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Range 16, so the squared limit is 256, as with singularity and spore.
                return distSq <= 16.0 * 16.0;
            }

            @Override
            public int getTelegraphTicks() {
                return 26;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring radius of 5.4 matches the ±5.4 box below.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 5.4f, 1.0f, 0.8f, 0.1f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_14891, class_3419.field_15251, 1.6f, 1.3f);
                    }

                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "SOLAR", tick);
                    serverWorld.method_14199(class_2398.field_11207,
                            caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(),
                            4, 1.8, 0.5, 1.8, 0.04);

                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // No SpellSoundscapes impact call; this is the same world sound field as
                    // nether core, with different volume and pitch values.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15013, class_3419.field_15251, 1.7f, 0.9f);

                    // Two calls: 2 at one point, then 60 with spread 2.5, 1.0, 2.5, the same
                    // particle type brimstone uses for its wide burst.
                    serverWorld.method_14199(class_2398.field_17909,
                            caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(),
                            2, 0.0, 0.0, 0.0, 0.0);
                    serverWorld.method_14199(class_2398.field_11240,
                            caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                            60, 2.5, 1.0, 2.5, 0.1);

                    // 10.8 wide on two axes, from 1 below to 3.5 above.
                    class_238 area = new class_238(
                            caster.method_23317() - 5.4, caster.method_23318() - 1, caster.method_23321() - 5.4,
                            caster.method_23317() + 5.4, caster.method_23318() + 3.5, caster.method_23321() + 5.4);

                    class_1282 dmg = caster.method_48923().method_48831();
                    for (class_1309 victim : serverWorld.method_8390(
                            class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 17.0f);
                        // 160 is passed, as in brimstone and nether core, before the two effects.
                        victim.method_20803(160);
                        // Uses the same effect field as crystal but with 200 in place of 160.
                        victim.method_6092(new class_1293(class_1294.field_5912, 200, 0)); // Glowing
                        victim.method_6092(new class_1293(class_1294.field_5919, 100, 0)); // Blindness
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // Cooldown 280.
                return 280;
            }
        });
    }

// ═══════════════╕
// SPORE COLOSSUS ║
// ═══════════════╝

    private static void registerSporeColossusSpell() {
        // Same flow with three stacked effects and no fire or motion. It has the largest particle
        // count in its telegraph.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_spore_colossus_cataclysm";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:spore_colossus";
            }

            @Override
            public String getDisplayName() {
                return "Fungal Spore Cataclysm";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Range 16, squared limit 256.
                return distSq <= 16.0 * 16.0;
            }

            @Override
            public int getTelegraphTicks() {
                return 25;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring radius of 5.0 matches the ±5.0 box below.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 5.0f, 0.3f, 0.7f, 0.2f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_28611, class_3419.field_15251, 1.5f, 0.8f);
                    }

                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "TOXIC", tick);
                    // Six particles per tick, the most of any telegraph here.
                    serverWorld.method_14199(class_2398.field_28803,
                            caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                            6, 2.0, 0.5, 2.0, 0.02);

                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_21903, class_3419.field_15251, 1.6f, 0.7f);

                    // A single 60-count burst with no SpellSoundscapes impact call.
                    serverWorld.method_14199(class_2398.field_11234,
                            caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                            60, 2.5, 1.0, 2.5, 0.1);

                    // 10 wide on two axes and 4 tall, from 1 below to 3 above.
                    class_238 area = new class_238(
                            caster.method_23317() - 5.0, caster.method_23318() - 1, caster.method_23321() - 5.0,
                            caster.method_23317() + 5.0, caster.method_23318() + 3, caster.method_23321() + 5.0);

                    class_1282 dmg = caster.method_48923().method_48831();
                    for (class_1309 victim : serverWorld.method_8390(
                            class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        // The lowest damage, matching crystal, offset by three effects applied in
                        // the order listed.
                        victim.method_5643(dmg, 14.0f);
                        victim.method_6092(new class_1293(class_1294.field_5899, 160, 2)); // Poison III
                        victim.method_6092(new class_1293(class_1294.field_5909, 140, 3)); // Slowness IV
                        victim.method_6092(new class_1293(class_1294.field_5916, 140, 0)); // Nausea
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // Cooldown 270.
                return 270;
            }
        });
    }

// ═══════════════╕
// IRON BEHEMOTH  ║
// ═══════════════╝

    private static void registerIronBehemothSpell() {
        // Same structure as obsidian, with a slightly wider box, more damage and a stronger upward
        // push.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_iron_behemoth_stomp";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:iron_behemoth";
            }

            @Override
            public String getDisplayName() {
                return "Juggernaut Fortress Stomp";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Range 13, squared limit 169.
                return distSq <= 13.0 * 13.0;
            }

            @Override
            public int getTelegraphTicks() {
                return 22;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring radius of 4.5 matches the ±4.5 box below.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.5f, 0.7f, 0.7f, 0.8f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_14833, class_3419.field_15251, 1.4f, 0.6f);
                    }

                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "EARTH", tick);
                    serverWorld.method_14199(class_2398.field_11205,
                            caster.method_23317(), caster.method_23318() + 0.2, caster.method_23321(),
                            4, 1.5, 0.1, 1.5, 0.05);

                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Uses the same impact keys as obsidian, "EARTH" and "SLAM", so the two spells
                    // differ here only in the direct sound's volume and pitch.
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "EARTH", "SLAM");
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_15152, class_3419.field_15251, 1.6f, 0.6f);

                    serverWorld.method_14199(class_2398.field_11227,
                            caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                            8, 1.8, 0.4, 1.8, 0.0);

                    // 9 wide on two axes and 4 tall.
                    class_238 area = new class_238(
                            caster.method_23317() - 4.5, caster.method_23318() - 1, caster.method_23321() - 4.5,
                            caster.method_23317() + 4.5, caster.method_23318() + 3, caster.method_23321() + 4.5);

                    // A caster-based damage source, as in brimstone and obsidian.
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    for (class_1309 victim : serverWorld.method_8390(
                            class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 16.0f);
                        victim.method_6092(new class_1293(class_1294.field_5909, 120, 3)); // Slowness IV
                        // The strongest vertical-only push here at 0.8, followed by field_6037 as
                        // in the other motion spells.
                        victim.method_5762(0.0, 0.8, 0.0);
                        victim.field_6037 = true;
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // Cooldown 240.
                return 240;
            }
        });
    }

// ═══════════════╕
// FROST GOLIATH  ║
// ═══════════════╝

    private static void registerFrostGoliathSpell() {
        // Same flow, with a fourth damage source factory, a freeze-tick call and two effects, and
        // no motion.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "realm_frost_goliath_avalanche";
            }

            @Override
            public String getMobId() {
                return "dalsavik_realm:frost_goliath";
            }

            @Override
            public String getDisplayName() {
                return "Avalanche Glacier Slam";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Range 14, squared limit 196.
                return distSq <= 14.0 * 14.0;
            }

            @Override
            public int getTelegraphTicks() {
                return 24;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // Ring radius 4.8, the same as brimstone, matching its ±4.8 box.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.8f, 0.3f, 0.7f, 1.0f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_15081, class_3419.field_15251, 1.5f, 1.4f);
                    }

                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FROST", tick);
                    // Uses the same particle type as the execute burst, at a low 0.4 height during
                    // the charge.
                    serverWorld.method_14199(class_2398.field_28013,
                            caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(),
                            5, 1.6, 0.2, 1.6, 0.03);

                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805()) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Impact sound keyed "FROST" and "SLAM", then a direct world sound.
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "FROST", "SLAM");
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_27848, class_3419.field_15251, 1.6f, 0.8f);

                    serverWorld.method_14199(class_2398.field_28013,
                            caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                            60, 2.5, 1.0, 2.5, 0.15);

                    // Identical extents to brimstone's box: 9.6 wide and 4 tall.
                    class_238 area = new class_238(
                            caster.method_23317() - 4.8, caster.method_23318() - 1, caster.method_23321() - 4.8,
                            caster.method_23317() + 4.8, caster.method_23318() + 3, caster.method_23321() + 4.8);

                    // method_48836 is used only by this spell.
                    class_1282 dmg = caster.method_48923().method_48836();
                    for (class_1309 victim : serverWorld.method_8390(
                            class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 15.0f);
                        // Takes one int, here 260; no other spell in this class calls it.
                        victim.method_32317(260); // 13s of frozen ticks
                        // The same effect arguments as spore's matching line, 140 and 3.
                        victim.method_6092(new class_1293(class_1294.field_5909, 140, 3)); // Slowness IV
                        // The same effect field and arguments as the second effect in crystal, 100
                        // and 1.
                        victim.method_6092(new class_1293(class_1294.field_5911, 100, 1)); // Weakness II
                    }
                }
            }

            @Override
            public int getCooldownTicks() {
                // Cooldown 250, matching brimstone.
                return 250;
            }
        });
    }
}
