/*
 * Registers ten mob spells, each an anonymous MobSpell tied to one mob id, in one pass from
 * registerAll. Each spell has three hooks. canCast allows a cast only against a live target within
 * a squared-distance limit, and only while the caster is below full health. onTelegraphTick shows
 * a charge-up: a one-time indicator ring and sound, then per-tick sound and particles. execute
 * applies damage, status effects or added velocity. The spells share no state; each works only
 * from the caster and target handed to it. Every hook repeats the same null, alive and health
 * guard, so a target that dies or a caster that heals to full during the charge-up makes the
 * remaining hooks do nothing.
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
 * Static holder for the registration methods; it keeps no fields of its own, so whatever is
 * registered lives only in MobSpellRegistry.
 */
public class RealmElementalsSpells {

    /**
     * Registers the ten spells in a fixed order. Calling this again passes every spell to
     * MobSpellRegistry.register a second time, and how duplicates are handled depends on the
     * registry.
     */
    public static void registerAll() {
        registerStormElementalSpell();
        registerStormWeaverSpell();
        registerThunderWyrmSpell();
        registerUmbralWraithSpell();
        registerVenomSpitterSpell();
        registerVoidScorpionSpell();
        registerVoidLeechSpell();
        registerAncientGolemSpell();
        registerAncientGuardianSpell();
        registerPatinaMantisSpell();
    }

    /**
     * Registers a blast centred on the caster. Every non-allied living entity near the caster is
     * damaged, given a status effect and pulled inward.
     */
    private static void registerStormElementalSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_storm_elemental_tempest"; }
            @Override public String getMobId() { return "dalsavik_realm:storm_elemental"; }
            @Override public String getDisplayName() { return "Eye of the Tempest"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Refuses when either entity is null, the target is dead, or the caster's health
                // is within 0.001 of its maximum. So this spell is cast only by a wounded caster:
                // with max health 40, health 40 blocks the cast and 39.5 allows it. The small
                // margin absorbs float rounding at full health.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Squared distance avoids a square root; 196 is 14 squared, so the two entities'
                // positions must be at most 14 blocks apart.
                double distSq = caster.method_5858(target);
                return distSq <= 196.0;
            }

            // 20 ticks is one second at the standard server rate of 20 ticks per second.
            @Override public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // Same guard as canCast but without the range check. The charge-up stops if the
                // target dies or the caster heals to full, yet continues if the target walks out
                // of range.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                // Effects are produced only when the caster's world is the server world; on any
                // other world the hook does nothing.
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Ring and opening sound run only on the tick numbered 1, so they appear once
                    // per telegraph rather than every tick.
                    if (tick == 1) {
                        // The ring sits at the caster because the blast in execute is centred on
                        // the caster's block, not on the target.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.2f, 0.2f, 0.9f, 1.0f);
                        // A null player argument excludes nobody, so every nearby player hears it;
                        // volume 1.6, pitch 1.6.
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14572, class_3419.field_15251, 1.6f, 1.6f);
                    }
                    // Unlike the ring, this runs on every telegraph tick and passes the current
                    // tick index to SpellSoundscapes.
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "THUNDER", tick);
                    // Eight particles one block above the caster's feet, spread 1.2 horizontally
                    // and 0.5 vertically, speed 0.05; repeated every tick.
                    serverWorld.method_14199(class_2398.field_29644, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 8, 1.2, 0.5, 1.2, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14865, class_3419.field_15251, 1.8f, 1.4f);
                    // One damage source is built before the loop and reused for every entity hit.
                    class_1282 dmg = caster.method_48923().method_48809();
                    // Starts from the 1×1×1 cube of the caster's block and grows it by 4.5 on each
                    // horizontal side and 2.5 vertically, giving a 10×6×10 volume. The target is
                    // affected only if it is inside this box, even though canCast allowed up to 14
                    // blocks.
                    class_238 hitBox = new class_238(caster.method_24515()).method_1009(4.5, 2.5, 4.5);
                    // The entity list is collected once, before any damage or pull is applied.
                    for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                        // Skips the caster itself and anything it counts as a teammate, so allied
                        // mobs in the blast are spared.
                        if (ent != caster && !ent.method_5722(caster)) {
                            ent.method_5643(dmg, 12.0f);
                            // Status effect for 80 ticks (4 seconds) at amplifier 2, which is
                            // effect level III.
                            ent.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                            // Pull the hit entity towards the caster
                            class_243 pull = caster.method_19538().method_1020(ent.method_19538()).method_1029().method_1021(0.5);
                            // The pull is the unit vector from the entity to the caster, scaled to
                            // 0.5, and only its x and z are used; y is a fixed 0.2 hop. An entity
                            // 3 blocks east on the same level gets (-0.5, 0.2, 0). One 3 east and
                            // 4 below gets x = -0.3, because the normalised vector also has a
                            // vertical part. An entity exactly at the caster's position gets no
                            // horizontal pull.
                            ent.method_5762(pull.field_1352, 0.2, pull.field_1350);
                            // Marks the velocity as changed so the added motion is synced to
                            // clients; without it, players would not see themselves pulled.
                            ent.field_6037 = true;
                        }
                    }
                    // A single particle with no spread or speed, placed just above the caster as
                    // the blast marker.
                    serverWorld.method_14199(class_2398.field_17909, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 1, 0, 0, 0, 0);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "THUNDER", "EXPLOSION");
                }
            }

            // 180 ticks is 9 seconds.
            @Override public int getCooldownTicks() { return 180; }
        });
    }

    /**
     * Registers a single-target strike whose telegraph and impact are both placed on the target
     * rather than the caster.
     */
    private static void registerStormWeaverSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_storm_weaver_galvanic"; }
            @Override public String getMobId() { return "dalsavik_realm:storm_weaver"; }
            @Override public String getDisplayName() { return "Galvanic Lightning Weave"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 225 is 15 squared, so the range is 15 blocks.
                return distSq <= 225.0;
            }

            @Override public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring is placed once, at wherever the target stands on tick 1. The
                        // per-tick particles below follow the target as it moves.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 3.8f, 0.4f, 0.8f, 1.0f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_23116, class_3419.field_15251, 1.5f, 1.5f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, target.method_19538(), "THUNDER", tick);
                    serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 6, 0.8, 0.3, 0.8, 0.04);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14896, class_3419.field_15251, 1.8f, 1.3f);
                    class_1282 dmg = caster.method_48923().method_48809();
                    // Damage is applied first, then the status effect. The effect call does not
                    // check whether the damage landed.
                    target.method_5643(dmg, 11.0f);
                    // 100 ticks (5 seconds) at amplifier 3, effect level IV.
                    target.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 35, 1.0, 0.8, 1.0, 0.08);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "THUNDER", "BURST");
                }
            }

            // 190 ticks is 9.5 seconds.
            @Override public int getCooldownTicks() { return 190; }
        });
    }

    /**
     * Registers a target-centred strike that damages the target and launches it upward.
     */
    private static void registerThunderWyrmSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_thunder_wyrm_volt"; }
            @Override public String getMobId() { return "dalsavik_realm:thunder_wyrm"; }
            @Override public String getDisplayName() { return "Volt Burrow Discharge"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 196.0;
            }

            // 22 ticks is 1.1 seconds of charge-up.
            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 4.2f, 0.1f, 0.85f, 1.0f);
                        serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14956, class_3419.field_15251, 1.4f, 1.8f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, target.method_19538(), "THUNDER", tick);
                    serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 0.3, target.method_23321(), 6, 1.0, 0.2, 1.0, 0.03);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14865, class_3419.field_15251, 1.8f, 1.0f);
                    class_1282 dmg = caster.method_48923().method_48809();
                    target.method_5643(dmg, 14.0f);
                    // Adds 0.6 to the current vertical velocity instead of setting it, so a target
                    // that is already falling rises less.
                    target.method_5762(0.0, 0.6, 0.0);
                    // Syncs the launch to clients, as in the storm elemental's pull.
                    target.field_6037 = true;
                    // A single marker particle at the target, alongside the 40-particle burst on
                    // the next line.
                    serverWorld.method_14199(class_2398.field_17909, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 1, 0, 0, 0, 0);
                    serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 40, 1.5, 1.0, 1.5, 0.1);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "THUNDER", "EXPLOSION");
                }
            }

            // 200 ticks is 10 seconds.
            @Override public int getCooldownTicks() { return 200; }
        });
    }

    /**
     * Registers a strike in which the caster first gives itself a status effect, then damages the
     * target and applies two effects to it.
     */
    private static void registerUmbralWraithSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_umbral_wraith_flurry"; }
            @Override public String getMobId() { return "dalsavik_realm:umbral_wraith"; }
            @Override public String getDisplayName() { return "Shadow Veil Flurry"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                return distSq <= 196.0;
            }

            // 18 ticks is 0.9 seconds.
            @Override public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.25f, 0.05f, 0.4f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15163, class_3419.field_15251, 1.5f, 1.5f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                    serverWorld.method_14199(class_2398.field_23190, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 6, 0.6, 0.4, 0.6, 0.03);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The caster's own effect, 60 ticks at amplifier 0 (level I), is applied
                    // before the target is touched. It therefore lands on every execute that
                    // passes the guard, however the damage resolves.
                    caster.method_6092(new class_1293(class_1294.field_5905, 60, 0));
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.8f, 0.7f);
                    // This damage-source kind differs from the three thunder spells. The void,
                    // poison and laser spells share it.
                    class_1282 dmg = caster.method_48923().method_48831();
                    target.method_5643(dmg, 11.0f);
                    target.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                    target.method_6092(new class_1293(class_1294.field_5920, 80, 0));
                    serverWorld.method_14199(class_2398.field_11227, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 3, 0.8, 0.2, 0.8, 0);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "VOID", "BURST");
                }
            }

            // 190 ticks is 9.5 seconds.
            @Override public int getCooldownTicks() { return 190; }
        });
    }

    /**
     * Registers a poison-themed strike: the charge-up is on the caster, and damage plus two
     * lingering effects land on the target.
     */
    private static void registerVenomSpitterSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_venom_spitter_corrosive"; }
            @Override public String getMobId() { return "dalsavik_realm:venom_spitter"; }
            @Override public String getDisplayName() { return "Corrosive Acid Spray"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 144 is 12 squared, so the range is 12 blocks.
                return distSq <= 144.0;
            }

            // 16 ticks is 0.8 seconds.
            @Override public int getTelegraphTicks() { return 16; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.4f, 0.95f, 0.05f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14978, class_3419.field_15251, 1.5f, 0.8f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "POISON", tick);
                    serverWorld.method_14199(class_2398.field_11246, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 6, 0.5, 0.2, 0.5, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The sound plays at the caster, while the particles and impact sound below
                    // play at the target.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14789, class_3419.field_15251, 1.8f, 0.8f);
                    class_1282 dmg = caster.method_48923().method_48831();
                    target.method_5643(dmg, 10.0f);
                    // 120 ticks (6 seconds) at amplifier 1, level II; the next effect is 100
                    // ticks, also level II.
                    target.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                    target.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    serverWorld.method_14199(class_2398.field_11245, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 25, 0.8, 0.5, 0.8, 0.05);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "POISON", "BURST");
                }
            }

            // 170 ticks is 8.5 seconds.
            @Override public int getCooldownTicks() { return 170; }
        });
    }

    /**
     * Registers a short-range strike against the target: damage plus two effects.
     */
    private static void registerVoidScorpionSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_void_scorpion_impale"; }
            @Override public String getMobId() { return "dalsavik_realm:void_scorpion"; }
            @Override public String getDisplayName() { return "Abyssal Stinger Impale"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 100 is 10 squared, so the range is 10 blocks, the second shortest here.
                return distSq <= 100.0;
            }

            // 18 ticks is 0.9 seconds.
            @Override public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.5f, 0.05f, 0.8f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14760, class_3419.field_15251, 1.5f, 0.6f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                    serverWorld.method_14199(class_2398.field_11214, caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(), 5, 0.5, 0.3, 0.5, 0.03);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_20606, class_3419.field_15251, 1.8f, 0.6f);
                    class_1282 dmg = caster.method_48923().method_48831();
                    target.method_5643(dmg, 13.0f);
                    // 100 ticks at level I, then 100 ticks at level II on the next line.
                    target.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                    target.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                    serverWorld.method_14199(class_2398.field_11216, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.8, 0.8, 0.8, 0.06);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "VOID", "BURST");
                }
            }

            // 180 ticks is 9 seconds.
            @Override public int getCooldownTicks() { return 180; }
        });
    }

    /**
     * Registers a drain: damage and an effect on the target, and a fixed heal for the caster.
     */
    private static void registerVoidLeechSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_void_leech_drain"; }
            @Override public String getMobId() { return "dalsavik_realm:void_leech"; }
            @Override public String getDisplayName() { return "Planar Life Drain"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 81 is 9 squared, so the range is 9 blocks, the shortest of the ten spells.
                return distSq <= 81.0;
            }

            // 14 ticks is 0.7 seconds, the quickest charge-up here.
            @Override public int getTelegraphTicks() { return 14; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 2.8f, 0.6f, 0.1f, 0.7f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15137, class_3419.field_15251, 1.4f, 0.7f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                    serverWorld.method_14199(class_2398.field_23190, caster.method_23317(), caster.method_23318() + 0.3, caster.method_23321(), 4, 0.3, 0.2, 0.3, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14729, class_3419.field_15251, 1.5f, 0.7f);
                    class_1282 dmg = caster.method_48923().method_48831();
                    target.method_5643(dmg, 8.0f);
                    target.method_6092(new class_1293(class_1294.field_5920, 80, 0));
                    // Heals a flat 8 no matter how much of the 8 damage actually landed. The guard
                    // above means this point is reached only while the caster is below max health,
                    // so the heal is not spent on a full-health caster.
                    caster.method_6025(8.0f);
                    // Particles and impact sound play at the caster, where the heal happens, not
                    // at the target.
                    serverWorld.method_14199(class_2398.field_11201, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 4, 0.2, 0.2, 0.2, 0.02);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "VOID", "BURST");
                }
            }

            // 160 ticks is 8 seconds, the shortest cooldown here.
            @Override public int getCooldownTicks() { return 160; }
        });
    }

    /**
     * Registers a ground smash centred on the caster that damages and launches every non-allied
     * living entity around it.
     */
    private static void registerAncientGolemSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_ancient_golem_smash"; }
            @Override public String getMobId() { return "dalsavik_realm:ancient_golem"; }
            @Override public String getDisplayName() { return "Primordial Ground Smash"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 144 is 12 squared, so the range is 12 blocks.
                return distSq <= 144.0;
            }

            // 24 ticks is 1.2 seconds, the longest charge-up here.
            @Override public int getTelegraphTicks() { return 24; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring is anchored at the caster because the smash box in execute is
                        // built around the caster's block.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 5.0f, 0.8f, 0.65f, 0.3f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15233, class_3419.field_15251, 1.8f, 0.5f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "EARTH", tick);
                    serverWorld.method_14199(class_2398.field_17430, caster.method_23317(), caster.method_23318() + 0.3, caster.method_23321(), 8, 1.5, 0.3, 1.5, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15251, 2.0f, 0.6f);
                    // The caster is passed when building this source, so the hit carries the
                    // caster as its attacker.
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    // The caster's block cube grown by 5 horizontally and 3 vertically gives an
                    // 11×7×11 volume. As with the storm elemental, a target outside it is not hit.
                    class_238 hitBox = new class_238(caster.method_24515()).method_1009(5.0, 3.0, 5.0);
                    for (class_1309 ent : serverWorld.method_18467(class_1309.class, hitBox)) {
                        // Same exclusion as the storm elemental: the caster and its teammates are
                        // skipped.
                        if (ent != caster && !ent.method_5722(caster)) {
                            ent.method_5643(dmg, 15.0f);
                            // Adds 0.7 upward to each hit entity's existing velocity and flags it
                            // for client sync on the next line.
                            ent.method_5762(0.0, 0.7, 0.0);
                            ent.field_6037 = true;
                        }
                    }
                    // Three particles spread 1.2 around the caster's feet, with zero speed.
                    serverWorld.method_14199(class_2398.field_11236, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 3, 1.2, 0.2, 1.2, 0);
                    SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "EARTH", "EXPLOSION");
                }
            }

            // 220 ticks is 11 seconds, the longest cooldown here.
            @Override public int getCooldownTicks() { return 220; }
        });
    }

    /**
     * Registers a beam attack. The charge-up draws a particle line between the caster's and
     * target's eyes, and execute damages the target and applies one effect.
     */
    private static void registerAncientGuardianSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_ancient_guardian_laser"; }
            @Override public String getMobId() { return "dalsavik_realm:ancient_guardian"; }
            @Override public String getDisplayName() { return "Ancient Laser Overcharge"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 256 is 16 squared, so the range is 16 blocks, the longest of the ten spells.
                return distSq <= 256.0;
            }

            // 22 ticks is 1.1 seconds.
            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring is placed at the target, while the opening sound and per-tick
                        // charge sound come from the caster.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, target.method_19538(), 3.5f, 0.3f, 0.9f, 0.95f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14880, class_3419.field_15251, 1.6f, 1.4f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "ARCANE", tick);
                    // Draw a particle line from the caster's eyes to the target's eyes
                    class_243 eye = caster.method_33571();
                    // Both eye positions are read fresh every tick, so the line follows both
                    // entities as they move during the charge.
                    class_243 tgt = target.method_33571();
                    // delta is one eighth of the eye-to-eye vector.
                    class_243 delta = tgt.method_1020(eye).method_1021(0.125);
                    // Points go at 0/8 through 7/8 of the way: the first sits on the caster's eye
                    // and none reaches the target's eye. At 16 blocks apart, the points fall every
                    // 2 blocks from 0 to 14.
                    for (int i = 0; i < 8; i++) {
                        class_243 p = eye.method_1019(delta.method_1021(i));
                        // One particle per point with a tiny 0.05 spread, so the line stays thin.
                        serverWorld.method_14199(class_2398.field_28479, p.field_1352, p.field_1351, p.field_1350, 1, 0.05, 0.05, 0.05, 0.01);
                    }
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15203, class_3419.field_15251, 1.8f, 1.0f);
                    class_1282 dmg = caster.method_48923().method_48831();
                    // 14 damage, then an effect lasting 100 ticks at amplifier 2 (level III).
                    target.method_5643(dmg, 14.0f);
                    target.method_6092(new class_1293(class_1294.field_5901, 100, 2));
                    // A single particle at the target marks the beam's impact.
                    serverWorld.method_14199(class_2398.field_38908, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 1, 0, 0, 0, 0);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "ARCANE", "BEAM");
                }
            }

            // 210 ticks is 10.5 seconds.
            @Override public int getCooldownTicks() { return 210; }
        });
    }

    /**
     * Registers a rush: execute launches the caster toward the target and damages the target in
     * the same tick.
     */
    private static void registerPatinaMantisSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_wyrd_patina_mantis_rush"; }
            @Override public String getMobId() { return "dalsavik_realm:wyrd_patina_mantis"; }
            @Override public String getDisplayName() { return "Verdigris Scythe Rush"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 144 is 12 squared, so the range is 12 blocks.
                return distSq <= 144.0;
            }

            // 16 ticks is 0.8 seconds.
            @Override public int getTelegraphTicks() { return 16; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.35f, 0.8f, 0.6f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14657, class_3419.field_15251, 1.5f, 1.3f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NATURE", tick);
                    serverWorld.method_14199(class_2398.field_11246, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 4, 0.5, 0.2, 0.5, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // Launch the caster towards the target
                    class_243 rush = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.5);
                    // Normalises the full caster-to-target vector, scales it to 1.5, and adds only
                    // its x and z, plus a fixed 0.25 upward. A target 5 blocks north on the same
                    // level gives (0, 0.25, -1.5). A target 3 east and 4 above gives x = 0.9,
                    // because the vertical part takes some of the length.
                    caster.method_5762(rush.field_1352, 0.25, rush.field_1350);
                    // Syncs the caster's new velocity to clients; without this flag, clients would
                    // not see the lunge.
                    caster.field_6037 = true;
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.8f, 0.9f);
                    // This source is built with the caster passed in, as for the golem. The damage
                    // below is applied immediately, so the hit does not depend on the rush
                    // actually reaching the target.
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    target.method_5643(dmg, 12.0f);
                    // 80 ticks at level II, then 60 ticks at level II on the next line.
                    target.method_6092(new class_1293(class_1294.field_5899, 80, 1));
                    target.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                    serverWorld.method_14199(class_2398.field_11227, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 2, 0.6, 0.2, 0.6, 0);
                    SpellSoundscapes.playImpactSound(serverWorld, target.method_19538(), "NATURE", "BURST");
                }
            }

            // 170 ticks is 8.5 seconds.
            @Override public int getCooldownTicks() { return 170; }
        });
    }
}
