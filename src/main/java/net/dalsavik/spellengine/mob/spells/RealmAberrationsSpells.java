/*
 * Registers ten anonymous MobSpell implementations with MobSpellRegistry, each tied by getMobId to
 * one mob id and built on one shared shape. canCast requires a live target and a caster whose
 * method_6032 value is below method_6063, then applies a squared-distance limit. onTelegraphTick
 * draws a floor ring and plays an opening sound on tick 1, then plays a charge sound and spawns
 * particles on every call. execute applies damage, status effects, velocity or projectiles. The
 * spells keep no fields, so each call works only from its arguments and the world it reads, and
 * nothing is registered until registerAll runs.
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
 * Registers one telegraphed spell for each of the ten realm aberration mobs.
 */
public class RealmAberrationsSpells {

    /**
     * Registers the ten spells in a fixed order, one MobSpellRegistry.register call per helper.
     * Calling this twice submits every spell a second time under the same id, and the registry
     * alone decides what happens to the repeat.
     */
    public static void registerAll() {
        registerChronoWeaverSpell();
        registerAegisWardenSpell();
        registerCrystallineGargoyleSpell();
        registerScorchedChimeraSpell();
        registerVerdantSporeStriderSpell();
        registerMirageSandScytheSpell();
        registerGlacierHowlerSpell();
        registerSpectralBansheeSpell();
        registerSolarPhoenixSpell();
        registerDreadKnightSpell();
    }

    // =========================================================================
    // 1. Chrono-Weaver: Temporal Distortion (Slows & Weakens target)
    // =========================================================================
    private static void registerChronoWeaverSpell() {
        // Single-target spell for the chrono_weaver id. It hits only the chosen target, with no
        // area query, and holds no state, so one instance can serve any number of casters.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_chrono_weaver_distortion"; }
            @Override public String getMobId() { return "dalsavik_realm:chrono_weaver"; }
            @Override public String getDisplayName() { return "Temporal Distortion Loom"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                // Fails on a null caster or target, on a target whose method_5805 is false, or on
                // a caster whose method_6032 is within 0.001 of method_6063 or above it. With
                // method_6063 at 40.0, a value of 39.9995 blocks the cast (it is at least 39.999),
                // while 39.99 lets it through.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Comparing squared distances avoids a square root. 196 is 14 squared, so a target
                // 14.0 blocks away (196.0) passes and one 14.1 blocks away (198.81) fails.
                return distSq <= 196.0; // 14 blocks range
            }
            @Override public int getTelegraphTicks() { return 24; } // 1.2s
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // The canCast guard repeats on every telegraph tick. A target that stops passing
                // method_5805, or a caster that reaches the method_6063 ceiling mid-charge, makes
                // this method simply return; whether the charge carries on is left to the caller.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                // Every effect call needs the class_3218 world. On any other world type the
                // pattern match fails and the tick does nothing.
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The ring and opening sound fire only when tick equals 1, so they appear once
                    // per charge, while the charge sound and particles below run on every call.
                    // The ring is placed at the target's position at that moment and does not
                    // follow the target afterwards.
                    if (tick == 1) {
                        // Glowing temporal ring on the target's feet to signal stasis freeze point
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 3.5f, 0.85f, 0.75f, 0.2f); // Amber/Gold
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_23116, class_3419.field_15251, 1.4f, 1.8f);
                    }
                    // Anchored at the target rather than the caster, with tick passed through
                    // unchanged to SpellSoundscapes.
                    SpellSoundscapes.playChargeTickSound(serverWorld, target.method_19538(), "ARCANE", tick);
                    // Swirling temporal ticks above target
                    serverWorld.method_14199(class_2398.field_11215, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 8, 1.0, 0.5, 1.0, 0.05);
                }
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Checked again at release because the telegraph delay separates this call from
                // canCast. If the guard fails here the spell produces no sound, damage, effects or
                // particles at all.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_19344, class_3419.field_15251, 1.8f, 0.6f);
                    // The damage source comes from the caster's method_48923 factory via the
                    // no-argument method_48831, unlike the method_48812(caster) form used by the
                    // slam, swipe and execution spells in this file.
                    class_1282 dmg = caster.method_48923().method_48831();
                    // Only the chosen target is struck. Bystanders next to it are untouched
                    // because no entity query is made.
                    target.method_5643(dmg, 10.0f); // 5.0 Hearts direct damage

                    // Stack Slowness, Weakness and Mining Fatigue for 3.5s (70 ticks)
                    target.method_6092(new class_1293(class_1294.field_5909, 70, 7));
                    // Amplifiers count from zero, as this file's own labels show (amplifier 1 is
                    // level II). So the first effect above at amplifier 7 is level VIII, this one
                    // is level III and the next is level IV. All three share the same 70-tick
                    // duration.
                    target.method_6092(new class_1293(class_1294.field_5911, 70, 2));
                    target.method_6092(new class_1293(class_1294.field_5901, 70, 3));

                    // Spawns 35 particles one block above the target's feet with a spread of 1.2,
                    // 0.8 and 1.2 and a speed of 0.08, larger than the 8-particle swirl drawn each
                    // telegraph tick.
                    serverWorld.method_14199(class_2398.field_23190, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 35, 1.2, 0.8, 1.2, 0.08);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "ARCANE", "BURST");
                }
            }
            @Override public int getCooldownTicks() { return 220; } // 11.0s
        });
    }

    // =========================================================================
    // 2. Aegis-Warden: Aegis Bastion Shatter (High Resistance III + Splash Knockback Quake)
    // =========================================================================
    private static void registerAegisWardenSpell() {
        // Self-centred spell for the aegis_warden id. The ring, sounds and hitbox all sit on the
        // caster, and the target is used only for the alive and range checks.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_aegis_warden_shatter"; }
            @Override public String getMobId() { return "dalsavik_realm:aegis_warden"; }
            @Override public String getDisplayName() { return "Aegis Bastion Shatter"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 100 is 10 squared. This check only decides whether the slam starts: the slam
                // hits whatever stands in the box around the caster when execute runs, which may
                // no longer include the original target.
                return distSq <= 100.0; // 10 blocks range
            }
            @Override public int getTelegraphTicks() { return 20; } // 1.0s
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Drawn once, at tick 1, around the caster's exact position with radius 4.5.
                    // That matches the horizontal growth of the hitbox built in execute.
                    if (tick == 1) {
                        // Tightening steel defensive ring around caster
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.5f, 0.9f, 0.7f, 0.1f); // Golden warning
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14785, class_3419.field_15251, 1.5f, 0.7f);
                    }
                    // The charge sound and particles are centred on the caster every tick, since
                    // this spell never acts at the target's spot.
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "EARTH", tick);
                    serverWorld.method_14199(class_2398.field_11205, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 6, 1.0, 0.5, 1.0, 0.05);
                }
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Same guard as canCast. If it fails here, the caster gets no self-buff either.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                // The self-buff on the next line is applied before the damage loop, so the caster
                // receives it even when no other entity is inside the box.
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // 1. Grant self Resistance III for 6.0s (120 ticks)
                    caster.method_6092(new class_1293(class_1294.field_5907, 120, 2));

                    // Two sounds are layered at the caster's position, this one at volume 1.8 and
                    // pitch 0.6 and the next at 1.4 and 1.2.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.8f, 0.6f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15251, 1.4f, 1.2f);

                    // 2. Shockwave Slam: Deal 7.0 Hearts and heavily knockback all entities within 4.5 blocks
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    // Starts from the caster's block cell and grows it by 4.5 on each x and z side
                    // and 2.5 on each y side, giving a 10 by 6 by 10 block volume. Because the box
                    // is square, an entity near a corner about 7.07 blocks from the cell's centre
                    // is still caught.
                    class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.5, 2.5, 4.5);

                    // Each class_1309 that method_18467 returns for the box is handled once per
                    // cast. The caster stands inside its own box, so the check below must exclude
                    // it.
                    for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                        // Skips the caster and any entity for which method_5722(caster) is true.
                        // Everything else is damaged and pushed, including mobs that are not the
                        // target.
                        if (ent != caster && !ent.method_5722(caster)) {
                            ent.method_5643(dmg, 14.0f); // 7 Hearts
                            // Apply heavy shockwave knockback outward
                            class_243 knockback = ent.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.5);
                            // Only the x and z parts of the push are used; the upward part is a
                            // fixed 0.45 whatever the height difference.
                            ent.method_5762(knockback.field_1352, 0.45, knockback.field_1350);
                            ent.field_6037 = true; // Force velocity sync
                        }
                    }

                    // Spawns 3 particles with zero speed, spread 1.5 on x and z just above the
                    // caster's feet.
                    serverWorld.method_14199(class_2398.field_11236, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 3, 1.5, 0.3, 1.5, 0.0);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "EARTH", "EXPLOSION");
                }
            }
            @Override public int getCooldownTicks() { return 200; } // 10.0s
        });
    }

    // =========================================================================
    // 3. Crystalline Gargoyle: Prismatic Shard Volley (Burst AOE crystal spikes)
    // =========================================================================
    private static void registerCrystallineGargoyleSpell() {
        // Area spell aimed at targetedPos rather than the target's live position, so the telegraph
        // ring and the damage box share one fixed centre.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_crystalline_gargoyle_volley"; }
            @Override public String getMobId() { return "dalsavik_realm:crystalline_gargoyle"; }
            @Override public String getDisplayName() { return "Prismatic Shard Volley"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 225 is 15 squared, so the cast starts only while the target is within 15 blocks.
                return distSq <= 225.0; // 15 blocks range
            }
            @Override public int getTelegraphTicks() { return 18; } // 0.9s
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // At tick 1 a ring of radius 3.8 is drawn at targetedPos, matching the 3.8
                    // horizontal half-width of the box in execute, so it marks the area that will
                    // be struck.
                    if (tick == 1) {
                        // Glowing cyan prismatic circle on floor
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.8f, 0.4f, 0.8f, 0.95f); // Cyan
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_26946, class_3419.field_15251, 1.6f, 1.4f);
                    }
                    // The charge sound and particles stay on the caster even though the strike
                    // lands at targetedPos.
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "ARCANE", tick);
                    serverWorld.method_14199(class_2398.field_29644, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 5, 0.6, 0.4, 0.6, 0.03);
                }
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Launch sound at the caster; the impact sound at the end of this method plays
                    // at targetedPos instead.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_26979, class_3419.field_15251, 1.8f, 1.1f);

                    // 1. Damage all targets in 3.8 block radius of the target loc
                    class_1282 dmg = caster.method_48923().method_48815(caster, caster);
                    // Box from explicit bounds: 3.8 each way on x and z, and from 1.0 below to 3.0
                    // above on y. With targetedPos at (100, 64, 200) it spans x 96.2 to 103.8, y
                    // 63 to 67 and z 196.2 to 203.8. The damage source just above passes the
                    // caster twice to method_48815.
                    class_238 hitBox = new class_238(targetedPos.field_1352 - 3.8, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.8, targetedPos.field_1352 + 3.8, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 3.8);

                    for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                        // If targetedPos lies near the caster, the caster can fall inside this
                        // box, so the same self and method_5722 exclusion is applied.
                        if (ent != caster && !ent.method_5722(caster)) {
                            // The result of method_5643 is ignored, so the Weakness call below
                            // runs for every entity that passes the check, whatever the damage
                            // call returned.
                            ent.method_5643(dmg, 11.0f); // 5.5 Hearts
                            // Apply 5.0s Weakness II (100 ticks)
                            ent.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                        }
                    }

                    // Particles centre half a block above targetedPos, not on any entity, so they
                    // show even when nothing was hit.
                    serverWorld.method_14199(class_2398.field_29645, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 35, 1.8, 0.5, 1.8, 0.1);
                    // Impact sound at the strike point, paired with the cyan ring drawn there
                    // during the telegraph.
                    SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "ARCANE", "MISSILE");
                }
            }
            @Override public int getCooldownTicks() { return 180; } // 9.0s
        });
    }

    // =========================================================================
    // 4. Scorched Chimera: Tri-Flame Cataclysm (Triple fireball volley spread)
    // =========================================================================
    private static void registerScorchedChimeraSpell() {
        // Ranged spell that launches three projectiles instead of querying an area. The red ring
        // under the caster is only a warning and has no matching hitbox.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_scorched_chimera_cataclysm"; }
            @Override public String getMobId() { return "dalsavik_realm:scorched_chimera"; }
            @Override public String getDisplayName() { return "Tri-Flame Cataclysm"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 256 is 16 squared, the longest range in this file, shared with the phoenix
                // spell.
                return distSq <= 256.0; // 16 blocks range
            }
            @Override public int getTelegraphTicks() { return 22; } // 1.1s
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The ring sits under the caster, not at the target, because the fireballs are
                    // launched from the caster.
                    if (tick == 1) {
                        // Fiery red warning circle on floor beneath caster
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.2f, 1.0f, 0.3f, 0.05f); // Intense Red
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14671, class_3419.field_15251, 1.5f, 1.2f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FIRE", tick);
                    serverWorld.method_14199(class_2398.field_11240, caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(), 8, 0.8, 0.4, 0.8, 0.04);
                }
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Same guard; if it fails, no fireball is created or spawned.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15231, class_3419.field_15251, 1.8f, 0.8f);

                    // Shoot a devastating spread volley of 3 fireballs directly at the target
                    class_243 baseDir = target.method_33571().method_1020(caster.method_33571()).method_1029();

                    // baseDir, computed just above, is the unit vector between the method_33571
                    // points of caster and target. Each entry in this array tilts a copy of it
                    // sideways, so the array length sets the shot count: three entries give left,
                    // centre and right.
                    double[] offsets = new double[]{-0.25, 0.0, 0.25}; // Horizontal spread pattern
                    // The vector (-z, 0, x) built from baseDir is baseDir turned 90 degrees flat,
                    // so adding offset times it swings the shot sideways, and every shot gets 0.05
                    // extra on y. For baseDir (1, 0, 0) and offset 0.25 the sum (1, 0.05, 0.25)
                    // normalises to about (0.969, 0.048, 0.242), roughly 14 degrees off centre. If
                    // baseDir points straight up or down, the sideways vector is zero and all
                    // three shots fly the same way.
                    for (double offset : offsets) {
                        // Each shot is a new SpellEngineFireballEntity tied to the caster, and
                        // every shot gets the same two float arguments.
                        SpellEngineFireballEntity fireball = new SpellEngineFireballEntity(serverWorld, caster, 12.0f, 2.5f);
                        // Apply horizontal vector offset spread
                        class_243 dir = baseDir.method_1031(-baseDir.field_1350 * offset, 0.05, baseDir.field_1352 * offset).method_1029();
                        // All three shots start at one point, 0.3 above the caster's method_23320
                        // height, so they spread only as they travel.
                        fireball.method_5814(caster.method_23317(), caster.method_23320() + 0.3, caster.method_23321());
                        // dir was normalised after the spread was added, so every shot starts at
                        // speed 1.2 whatever its offset.
                        fireball.method_18800(dir.field_1352 * 1.2, dir.field_1351 * 1.2, dir.field_1350 * 1.2);
                        // Position and velocity are set before method_8649, so each fireball
                        // enters the world already placed and moving.
                        serverWorld.method_8649(fireball);
                    }

                    // Played at the caster at launch; what happens when a fireball hits something
                    // is up to SpellEngineFireballEntity, not this method.
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "FIRE", "EXPLOSION");
                }
            }
            @Override public int getCooldownTicks() { return 210; } // 10.5s
        });
    }

    // =========================================================================
    // 5. Verdant Spore Strider: Mycelial Toxic Bloom (Poison II + Nausea + Slowness)
    // =========================================================================
    private static void registerVerdantSporeStriderSpell() {
        // Point-blank area spell around the caster's block that damages and stacks three effects
        // on every entity it catches.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_verdant_spore_strider_bloom"; }
            @Override public String getMobId() { return "dalsavik_realm:verdant_spore_strider"; }
            @Override public String getDisplayName() { return "Mycelial Toxic Bloom"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 144 is 12 squared, so the cast starts only while the target is within 12 blocks.
                return distSq <= 144.0; // 12 blocks range
            }
            @Override public int getTelegraphTicks() { return 18; } // 0.9s
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Ring of radius 4.5 under the caster, drawn once at tick 1.
                    if (tick == 1) {
                        // Noxious green aura on floor beneath caster
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.5f, 0.4f, 0.85f, 0.1f); // Green
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_28611, class_3419.field_15251, 1.5f, 0.7f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NATURE", tick);
                    serverWorld.method_14199(class_2398.field_28803, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 10, 1.5, 0.5, 1.5, 0.02);
                }
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15057, class_3419.field_15251, 1.5f, 1.4f);

                    // Uses the same no-argument method_48831 source as the chrono spell.
                    class_1282 dmg = caster.method_48923().method_48831();
                    // Grown by 4.8 on x and z and 2.5 on y from the caster's block cell, giving a
                    // 10.6 by 6 by 10.6 block volume.
                    class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.8, 2.5, 4.8);

                    for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                        if (ent != caster && !ent.method_5722(caster)) {
                            ent.method_5643(dmg, 8.5f); // 4.25 Hearts

                            // Apply highly noxious debuffs
                            ent.method_6092(new class_1293(class_1294.field_5899, 120, 1)); // Poison II (6.0s)
                            // The three effects last 120, 100 and 80 ticks, so the last one
                            // applied wears off first and the first one last. Amplifier 0 here
                            // means level I.
                            ent.method_6092(new class_1293(class_1294.field_5916, 100, 0)); // Nausea I (5.0s)
                            ent.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // Slowness II (4.0s)
                        }
                    }

                    // Spawns 40 particles, the widest spread in this spell at 2.5 on x and z,
                    // matching the wide hitbox.
                    serverWorld.method_14199(class_2398.field_11245, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 40, 2.5, 0.8, 2.5, 0.05);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "NATURE", "EXPLOSION");
                }
            }
            @Override public int getCooldownTicks() { return 190; } // 9.5s
        });
    }

    // =========================================================================
    // 6. Mirage Sand Scythe: Dune Mirage Tempest (Rapid velocity swipes)
    // =========================================================================
    private static void registerMirageSandScytheSpell() {
        // Close-range spell that damages, pulls in and blinds everything in a box around the
        // caster.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_mirage_sand_scythe_tempest"; }
            @Override public String getMobId() { return "dalsavik_realm:mirage_sand_scythe"; }
            @Override public String getDisplayName() { return "Dune Mirage Tempest"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 121 is 11 squared, so the cast starts only while the target is within 11 blocks.
                return distSq <= 121.0; // 11 blocks range
            }
            @Override public int getTelegraphTicks() { return 18; } // 0.9s
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // Kicking sand warning circle on floor beneath caster
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.0f, 0.85f, 0.6f, 0.2f); // Sand yellow/orange
                        // The opening sound plays once at tick 1 at pitch 1.6; the release sound
                        // in execute is pitched down to 0.7.
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14572, class_3419.field_15251, 1.4f, 1.6f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "EARTH", tick);
                    serverWorld.method_14199(class_2398.field_17430, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 6, 1.0, 0.3, 1.0, 0.04);
                }
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.8f, 0.7f);

                    // Built with the caster passed in, like the aegis slam.
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    // Grown by 4.2 on x and z and 2.0 on y from the caster's block cell, giving a
                    // 9.4 by 5 by 9.4 block volume.
                    class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.2, 2.0, 4.2);

                    for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                        if (ent != caster && !ent.method_5722(caster)) {
                            ent.method_5643(dmg, 12.0f); // 6.0 Hearts high speed slashing damage

                            // Fling target inwards towards caster
                            class_243 pull = caster.method_19538().method_1020(ent.method_19538()).method_1029().method_1021(0.6);
                            // The direction runs from the entity back to the caster, the reverse
                            // of the slam and supernova pushes, and is scaled to 0.6 with a fixed
                            // 0.2 upward. An entity 4 blocks toward negative z at equal height
                            // gets (0, 0.2, 0.6), back toward the caster.
                            ent.method_5762(pull.field_1352, 0.2, pull.field_1350);
                            // Set on each pulled entity right after its velocity changes, as in
                            // the other push loops.
                            ent.field_6037 = true;

                            // Blindness I for 3.0s
                            ent.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                        }
                    }

                    // Spawns 4 particles with zero speed just under a block above the caster's
                    // feet.
                    serverWorld.method_14199(class_2398.field_11227, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 4, 1.2, 0.2, 1.2, 0.0);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "EARTH", "BURST");
                }
            }
            @Override public int getCooldownTicks() { return 200; } // 10.0s
        });
    }

    // =========================================================================
    // 7. Glacier Howler: Permafrost Howl (Freezing + Slowness shockwave)
    // =========================================================================
    private static void registerGlacierHowlerSpell() {
        // Caster-centred area spell that damages, freezes and slows every entity it catches.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_glacier_howler_permafrost"; }
            @Override public String getMobId() { return "dalsavik_realm:glacier_howler"; }
            @Override public String getDisplayName() { return "Permafrost Howl"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 196 is 14 squared, the same range as the chrono spell.
                return distSq <= 196.0; // 14 blocks range
            }
            @Override public int getTelegraphTicks() { return 20; } // 1.0s
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Ring of radius 4.2 under the caster, drawn once at tick 1.
                    if (tick == 1) {
                        // Frigid blue glow warning ring on floor beneath caster
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.2f, 0.2f, 0.7f, 1.0f); // Glacial Blue
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14937, class_3419.field_15251, 1.6f, 0.7f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FROST", tick);
                    // The same particle type reappears in execute, where 45 particles at speed 0.1
                    // replace these 8 at 0.02.
                    serverWorld.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 8, 1.2, 0.4, 1.2, 0.02);
                }
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Release sound at the caster at volume 1.8 and pitch 0.6.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15117, class_3419.field_15251, 1.8f, 0.6f);

                    // Emit glacial shockwave. Apply Frozen state (ticks freeze bar) and Slowness III to enemies in 4.5 block radius!
                    class_1282 dmg = caster.method_48923().method_48836();
                    // The same 4.5 and 2.5 growth as the aegis slam, giving a 10 by 6 by 10 block
                    // volume around the caster's block cell.
                    class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.5, 2.5, 4.5);

                    for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                        if (ent != caster && !ent.method_5722(caster)) {
                            ent.method_5643(dmg, 12.0f); // 6.0 Hearts glacial freezing shockwave

                            // Runs after the damage call and before the Slowness effect for every
                            // entity that passes the check.
                            ent.method_32317(200); // Set freezing ticks to 200
                            // Slowness III for 6.0s
                            ent.method_6092(new class_1293(class_1294.field_5909, 120, 2));
                        }
                    }

                    // Same particle as the charge, scaled up in count and speed for the release.
                    serverWorld.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 45, 2.0, 0.6, 2.0, 0.1);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "FROST", "EXPLOSION");
                }
            }
            @Override public int getCooldownTicks() { return 190; } // 9.5s
        });
    }

    // =========================================================================
    // 8. Spectral Banshee: Wailing Soul Shriek (Blindness + Darkness area strike)
    // =========================================================================
    private static void registerSpectralBansheeSpell() {
        // Area spell at the fixed targetedPos, like the gargoyle volley, so an entity that leaves
        // the ring before release escapes it.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_spectral_banshee_shriek"; }
            @Override public String getMobId() { return "dalsavik_realm:spectral_banshee"; }
            @Override public String getDisplayName() { return "Wailing Soul Shriek"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 225 is 15 squared, the same range as the gargoyle spell.
                return distSq <= 225.0; // 15 blocks range
            }
            @Override public int getTelegraphTicks() { return 20; } // 1.0s
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The ring radius of 4.0 matches the 4.0 horizontal half-width of the box in
                    // execute.
                    if (tick == 1) {
                        // Spectral cyan ring on floor at the targeted position
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 4.0f, 0.3f, 0.9f, 0.8f); // Spectral Cyan
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15130, class_3419.field_15251, 1.5f, 1.5f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NECRO", tick);
                    serverWorld.method_14199(class_2398.field_23114, caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(), 6, 0.6, 0.4, 0.6, 0.03);
                }
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14958, class_3419.field_15251, 1.8f, 0.8f);

                    // Uses the same no-argument method_48831 source as the chrono and spore
                    // spells.
                    class_1282 dmg = caster.method_48923().method_48831();
                    // Spans 4.0 each way on x and z, 1.0 below and 3.0 above targetedPos, giving
                    // an 8 by 4 by 8 block volume.
                    class_238 hitBox = new class_238(targetedPos.field_1352 - 4.0, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 4.0, targetedPos.field_1352 + 4.0, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 4.0);

                    for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                        if (ent != caster && !ent.method_5722(caster)) {
                            ent.method_5643(dmg, 12.0f); // 6.0 Hearts psychic vibration

                            // Blind target and shroud them in darkness
                            ent.method_6092(new class_1293(class_1294.field_5919, 80, 0)); // Blindness I (4.0s)
                            // Both effects share an 80-tick duration and amplifier 0, so they
                            // start and end together.
                            ent.method_6092(new class_1293(class_1294.field_38092, 80, 0)); // Darkness I (4.0s)
                        }
                    }

                    // Spawns 35 particles 0.8 above targetedPos, spread 1.8, 0.8 and 1.8.
                    serverWorld.method_14199(class_2398.field_22246, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 35, 1.8, 0.8, 1.8, 0.05);
                    SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "NECRO", "BEAM");
                }
            }
            @Override public int getCooldownTicks() { return 210; } // 10.5s
        });
    }

    // =========================================================================
    // 9. Solar Phoenix: Solar Supernova Flare (Massive 360-burst + self heal)
    // =========================================================================
    private static void registerSolarPhoenixSpell() {
        // Caster-centred spell that heals the caster, then damages, ignites and pushes away
        // everything nearby.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_solar_phoenix_supernova"; }
            @Override public String getMobId() { return "dalsavik_realm:solar_phoenix"; }
            @Override public String getDisplayName() { return "Solar Supernova Flare"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 256 is 16 squared, the same range as the chimera spell.
                return distSq <= 256.0; // 16 blocks range
            }
            // At 26 ticks this is the longest telegraph of the ten spells.
            @Override public int getTelegraphTicks() { return 26; } // 1.3s
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // At 5.5 this is the widest ring drawn by any spell here.
                    if (tick == 1) {
                        // Solar Golden/Orange burst ring on floor beneath caster
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 5.5f, 1.0f, 0.85f, 0.1f); // Solar Gold
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15013, class_3419.field_15251, 1.6f, 0.8f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FIRE", tick);
                    // Uses the same particle constant as the chimera charge, but 12 per tick with
                    // a wider spread.
                    serverWorld.method_14199(class_2398.field_11240, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 12, 1.5, 0.5, 1.5, 0.05);
                }
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The heal below runs before the damage loop and does not depend on what the
                    // loop finds, so the caster recovers 15.0 even when nothing is in range.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15251, 2.0f, 0.8f);

                    // Self buffs: Heal 7.5 hearts (15.0f) and massive burst
                    caster.method_6025(15.0f);

                    // Damage all in 5.8 block radius
                    class_1282 dmg = caster.method_48923().method_48794();
                    // Grown by 5.8 on x and z and 3.0 on y from the caster's block cell, giving a
                    // 12.6 by 7 by 12.6 block volume, the largest box in this file.
                    class_238 hitBox = new class_238(caster.method_24515()).method_1009(5.8, 3.0, 5.8);

                    for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                        if (ent != caster && !ent.method_5722(caster)) {
                            ent.method_5643(dmg, 15.0f); // 7.5 Hearts damage
                            ent.method_5639(10); // Set on fire for 10 seconds

                            // Punt targets away with supernova force
                            class_243 knockback = ent.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.8);
                            // The same outward push as the aegis slam, but scaled to 1.8 with 0.5
                            // upward. An entity 2 blocks west at equal height gets (-1.8, 0.5, 0).
                            ent.method_5762(knockback.field_1352, 0.5, knockback.field_1350);
                            ent.field_6037 = true;
                        }
                    }

                    serverWorld.method_14199(class_2398.field_11239, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 30, 2.0, 1.0, 2.0, 0.1);
                    // Spawns two particles with zero spread and speed, both at one point 1.5 above
                    // the caster.
                    serverWorld.method_14199(class_2398.field_17909, caster.method_23317(), caster.method_23318() + 1.5, caster.method_23321(), 2, 0.0, 0.0, 0.0, 0.0);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "FIRE", "EXPLOSION");
                }
            }
            // At 260 ticks this is the longest cooldown of the ten spells.
            @Override public int getCooldownTicks() { return 260; } // 13.0s
        });
    }

    // =========================================================================
    // 10. Dread Knight: Dreadblade Execution (High-damage single target lunge + Wither II)
    // =========================================================================
    private static void registerDreadKnightSpell() {
        // Single-target spell that moves the caster toward the target and strikes only the target.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_dread_knight_execution"; }
            @Override public String getMobId() { return "dalsavik_realm:dread_knight"; }
            @Override public String getDisplayName() { return "Dreadblade Execution"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 144 is 12 squared, so the lunge can start from as far as 12 blocks away.
                return distSq <= 144.0; // 12 blocks range
            }
            @Override public int getTelegraphTicks() { return 20; } // 1.0s
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Ring of radius 3.5 under the caster rather than at the target, because the
                    // caster is the one that moves.
                    if (tick == 1) {
                        // Dark crimson/black shadow warning ring on floor beneath caster
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.4f, 0.05f, 0.6f); // Dread Purple/Red
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_21866, class_3419.field_15251, 1.6f, 0.7f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NECRO", tick);
                    serverWorld.method_14199(class_2398.field_11251, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 6, 0.6, 0.4, 0.6, 0.03);
                }
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Execution cleave: Quickly lunge towards target and slash it for massive damage
                    class_243 toTarget = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.4);
                    // Unlike every other spell here, velocity goes to the caster: the direction
                    // from caster to target scaled to 1.4, with 0.2 upward. A target 6 blocks east
                    // at equal height gives (1.4, 0.2, 0).
                    caster.method_5762(toTarget.field_1352, 0.2, toTarget.field_1350);
                    // The same flag the push spells set on struck entities, set here on the caster
                    // so its lunge is marked as well.
                    caster.field_6037 = true;

                    // The swing sound plays at the target's position, not the caster's.
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15016, class_3419.field_15251, 1.8f, 0.7f);

                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    // Damage lands in the same call as the lunge and does not wait for the caster
                    // to arrive, so a target 12 blocks away is hit on this same tick.
                    target.method_5643(dmg, 18.0f); // 9.0 Hearts massive base swing damage

                    // Stack brutal debuffs: Wither II for 6.0s + Slowness III for 4.0s
                    target.method_6092(new class_1293(class_1294.field_5920, 120, 1));
                    // Amplifier 2 is level III here and 1 on the line above is level II. The
                    // durations of 120 and 80 ticks mean the second effect ends first.
                    target.method_6092(new class_1293(class_1294.field_5909, 80, 2));

                    // Spawns 30 particles at the target using the particle type from the aegis
                    // charge.
                    serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.8, 0.8, 0.8, 0.1);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "NECRO", "BURST");
                }
            }
            @Override public int getCooldownTicks() { return 200; } // 10.0s
        });
    }
}
