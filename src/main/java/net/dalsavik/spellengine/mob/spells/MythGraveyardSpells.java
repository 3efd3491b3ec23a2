/*
 * Registers ten mob-specific spells, one per helper, and each is an anonymous MobSpell handed to
 * MobSpellRegistry. Each spell has a mob id, a canCast gate, a telegraph length and cooldown in
 * ticks, a per-tick telegraph effect and a final execute step. Every canCast uses the same three
 * checks: the target is alive, the caster is below full health, and the target is within a
 * spell-specific range and in line of sight. Telegraph methods draw their floor ring only when
 * currentTick is 1, so ticks are counted from 1. Execute re-checks the target, because it may have
 * died during the telegraph. The class holds no fields and no shared state.
 */
package net.dalsavik.spellengine.mob.spells;

import net.dalsavik.spellengine.mob.MobSpell;
import net.dalsavik.spellengine.mob.MobSpellRegistry;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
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
 * Mob spell definitions for graveyard, mobs_of_mythology and dalsavik_realm mobs.
 * Each spell uses the two-phase telegraph system: telegraph particles → execution.
 */
public class MythGraveyardSpells {

    /**
     * Calls the ten helpers in a fixed order. Each call builds a new spell object, so running this
     * again registers a second set of instances; what the registry does with a repeated id depends
     * on MobSpellRegistry.
     */
    public static void registerAll() {
        registerWraithSpell();
        registerNamelessHangedSpell();
        registerGhoulingSpell();
        registerDrakeSpell();
        registerKoboldSpell();
        registerKoboldWarriorSpell();
        registerChupacabraSpell();
        registerSporelingSpell();
        registerAutomatonSpell();
        registerSundialHawkSpell();
    }

    /**
     * Wraith — Spectral Soul Harvest.
     * Damages the target, applies debuffs and heals the wraith.
     */
    private static void registerWraithSpell() {
        // The spell is built inline and registered at once. Its getId must not clash with any
        // other spell's id, and getMobId uses the namespace:path form that the other spells in
        // this class also use.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()   { return "graveyard_wraith_soul_harvest"; }
            @Override public String getMobId(){ return "graveyard:wraith"; }
            @Override public String getDisplayName() { return "Spectral Soul Harvest"; }

            // Rejects a null caster, a null target or a dead target before anything else, so the
            // later calls never run on a null reference.
            @Override
            public boolean canCast(class_1308 caster, class_1309 t) {
                if (caster == null || t == null || !t.method_5805()) return false;
                // Blocks the cast while the caster's current health is within 0.001 of its
                // maximum, so the spell only fires after the mob has been hurt. The small margin
                // absorbs float rounding, which could otherwise leave a fully healed mob just
                // under the maximum.
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(t);
                // Compares squared distance against 12*12 = 144, which avoids a square root. A
                // target 10 blocks away gives 100 and passes; one 13 blocks away gives 169 and
                // fails. Line of sight must also hold.
                return distSq <= 12 * 12 && caster.method_6057(t);
            }

            // 24 telegraph ticks and a 180-tick cooldown. At the game's 20 ticks per second, that
            // is a 1.2 second wind-up and a 9 second wait.
            @Override public int getTelegraphTicks() { return 24; }
            @Override public int getCooldownTicks()  { return 180; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                         class_243 targetedPos, int currentTick, int totalTicks) {
                // The pattern match both type-checks the caster's world and binds it as sw. Any
                // other world type returns before an effect is produced.
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // Spawns the floor ring only on the first telegraph tick, not every tick. The four
                // float arguments go to SpellEngineNetwork unchanged.
                if (currentTick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(),
                            4f, 0.2f, 0.85f, 0.9f);
                }
                // Passes currentTick so SpellSoundscapes gets the telegraph's progress on every
                // tick, not just once.
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "VOID", currentTick);
                // Four particles per tick, one block above the caster's feet, with spreads of
                // 0.3/0.4/0.3 and speed 0.05. Across the 24-tick telegraph that is 96 particles.
                sw.method_14199(class_2398.field_23114,
                        caster.method_23317(), caster.method_23318() + 1, caster.method_23321(),
                        4, 0.3, 0.4, 0.3, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // A null player argument lets every nearby player hear the sound, with volume 1.4
                // and pitch 0.8.
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14898, class_3419.field_15251, 1.4f, 0.8f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "VOID", "BURST");

                // The target can die or despawn during the 24-tick wind-up, so it is checked again
                // here. The heal that follows is a flat 6 and does not depend on whether the 14
                // damage landed, because the damage call's boolean result is ignored.
                if (target != null && target.method_5805()) {
                    // This damage source is built without the caster, unlike the ghouling's and
                    // kobold's sources, which take the caster as an argument.
                    var dmg = sw.method_48963().method_48831();
                    target.method_5643(dmg, 14f);
                    // Effect durations are in ticks and the amplifier is zero-based. Here 80 ticks
                    // is 4 seconds at amplifier 0, and the next line uses amplifier 2, the third
                    // level.
                    target.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                    target.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    // Lifesteal: wraith heals for part
                    caster.method_6025(6f);
                    // A 25-particle burst centred one block above the target, so the hit can be
                    // seen where it landed rather than at the caster.
                    sw.method_14199(class_2398.field_23114,
                            target.method_23317(), target.method_23318() + 1, target.method_23321(),
                            25, 0.5, 0.5, 0.5, 0.08);
                }
            }
        });
    }

    /**
     * Nameless Hanged — Gallows Strangulation.
     * Pulls the target toward the mob, damages it and applies debuffs.
     */
    private static void registerNamelessHangedSpell() {
        // Follows the same structure as the wraith spell, but execute moves the target instead of
        // the caster.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()   { return "graveyard_nameless_hanged_strangulation"; }
            @Override public String getMobId(){ return "graveyard:nameless_hanged"; }
            @Override public String getDisplayName() { return "Gallows Strangulation"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 t) {
                if (caster == null || t == null || !t.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(t);
                // Range of 11 blocks, compared as 121 squared units, and line of sight is
                // required.
                return distSq <= 11 * 11 && caster.method_6057(t);
            }

            // A 25-tick wind-up (1.25 s) and a 200-tick cooldown (10 s).
            @Override public int getTelegraphTicks() { return 25; }
            @Override public int getCooldownTicks()  { return 200; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                         class_243 targetedPos, int currentTick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // One ring on tick 1, with this spell's own float arguments.
                if (currentTick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(),
                            3.5f, 0.7f, 0.65f, 0.5f);
                }
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "VOID", currentTick);
                // Five particles per tick at 1.2 blocks up. That is slightly higher than the
                // wraith's 1.0, so the cue sits around head height.
                sw.method_14199(class_2398.field_22247,
                        caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(),
                        5, 0.3, 0.3, 0.3, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // The cast sound plays at the caster before the target check, so it is heard even
                // if the target has died.
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14664, class_3419.field_15251, 1.4f, 0.6f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "VOID", "IMPACT");

                // Nothing is pulled or damaged if the target is null or already dead.
                if (target != null && target.method_5805()) {
                    // Subtracts the target position from the caster position, so the vector points
                    // from the target toward the caster. It is normalised to length 1, then scaled
                    // to 1.3. Example: caster 3 east and 4 above the target gives (3,4,0), length
                    // 5, then (0.6,0.8,0), then (0.78,1.04,0). Height difference therefore shrinks
                    // the horizontal pull.
                    class_243 pull = caster.method_19538()
                        .method_1020(target.method_19538()).method_1029().method_1021(1.3);
                    // Only the x and z of the pull are used. The vertical part is replaced by a
                    // fixed 0.3 lift. This adds to the target's current motion rather than
                    // replacing it.
                    target.method_5762(pull.field_1352, 0.3, pull.field_1350);
                    // Marks the target's motion as changed, so the new velocity is sent to
                    // clients. Without this, a player target may not see the pull.
                    target.field_6037 = true;
                    var dmg = sw.method_48963().method_48831();
                    // Deals 13 damage with the same caster-less source the wraith uses.
                    target.method_5643(dmg, 13f);
                    // 100 ticks at amplifier 0, then 80 ticks at amplifier 0 for the second
                    // effect.
                    target.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                    target.method_6092(new class_1293(class_1294.field_38092, 80, 0));
                }
            }
        });
    }

    /**
     * Ghouling — Cadaveric Frenzy Thrash.
     * Lunges at the target, damages it and applies debuffs.
     */
    private static void registerGhoulingSpell() {
        // Unlike the nameless hanged, this spell moves the caster toward the target rather than
        // the target toward the caster.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()   { return "graveyard_ghouling_frenzy"; }
            @Override public String getMobId(){ return "graveyard:ghouling"; }
            @Override public String getDisplayName() { return "Cadaveric Frenzy Thrash"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 t) {
                if (caster == null || t == null || !t.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(t);
                // Shortest range in this class, 10 blocks (100 squared), which it shares with the
                // kobold and sporeling.
                return distSq <= 10 * 10 && caster.method_6057(t);
            }

            // The quickest telegraph here, 18 ticks (0.9 s), with a 140-tick (7 s) cooldown.
            @Override public int getTelegraphTicks() { return 18; }
            @Override public int getCooldownTicks()  { return 140; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                         class_243 targetedPos, int currentTick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // One ring on tick 1, with this spell's own float arguments.
                if (currentTick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(),
                            3f, 0.45f, 0.6f, 0.15f);
                }
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "POISON", currentTick);
                // Three particles per tick at half a block up, with tight 0.2 spread.
                sw.method_14199(class_2398.field_11249,
                        caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(),
                        3, 0.2, 0.2, 0.2, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14742, class_3419.field_15251, 1.3f, 1.4f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "POISON", "IMPACT");

                // The lunge and the damage both need a live target, so they share this check.
                if (target != null && target.method_5805()) {
                    // Lunge at target
                    class_243 dir = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.2);
                    // Target minus caster, normalised and scaled to 1.2. For a target straight
                    // ahead on flat ground, that gives 1.2 horizontal speed plus a fixed 0.3
                    // upward. This replaces the caster's velocity rather than adding to it, so
                    // earlier motion is discarded.
                    caster.method_18800(dir.field_1352, 0.3, dir.field_1350);
                    // Sends the caster's new velocity to clients, as the pull does for the
                    // nameless hanged's target.
                    caster.field_6037 = true;
                    // Passes the caster into the damage source so the hit is attributed to the
                    // ghouling. Damage is applied in the same call as the lunge, before the caster
                    // has actually moved.
                    var dmg = sw.method_48963().method_48812(caster);
                    target.method_5643(dmg, 11f);
                    // 120 ticks at amplifier 2, then 80 ticks at amplifier 0.
                    target.method_6092(new class_1293(class_1294.field_5903, 120, 2));
                    target.method_6092(new class_1293(class_1294.field_5899, 80, 0));
                }
            }
        });
    }

    /**
     * Drake — Pyroclasm Breath burns every non-allied entity around the drake.
     */
    private static void registerDrakeSpell() {
        // The drake's execute hits every living entity in a box and ignores the target, except for
        // the canCast range check.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()   { return "mythology_drake_pyroclasm"; }
            @Override public String getMobId(){ return "mobs_of_mythology:drake"; }
            @Override public String getDisplayName() { return "Draconic Pyroclasm Breath"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 t) {
                if (caster == null || t == null || !t.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(t);
                // Range of 14 blocks (196 squared), the second-longest after the sundial hawk's
                // 15.
                return distSq <= 14 * 14 && caster.method_6057(t);
            }

            // A 26-tick wind-up (1.3 s) and a 220-tick cooldown (11 s), the longest cooldown in
            // this class.
            @Override public int getTelegraphTicks() { return 26; }
            @Override public int getCooldownTicks()  { return 220; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                         class_243 targetedPos, int currentTick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (currentTick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(),
                            5f, 1.0f, 0.2f, 0.05f);
                }
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "FIRE", currentTick);
                // Five particles per tick at 1.2 blocks up, with spread 0.4 on each axis.
                sw.method_14199(class_2398.field_11240,
                        caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(),
                        5, 0.4, 0.4, 0.4, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14671, class_3419.field_15251, 1.6f, 1.3f);
                // 45 particles with wide horizontal spread (1.8) and shallow vertical spread
                // (0.8), which roughly follows the shape of the damage box below.
                sw.method_14199(class_2398.field_11240,
                        caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(),
                        45, 1.8, 0.8, 1.8, 0.15);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "FIRE", "BURST");

                // Hit all living entities in a box around the drake
                var dmg = sw.method_48963().method_48813();
                // Builds a unit box on the caster's block position and grows it by 5, 2.5 and 5 on
                // each side. The result is 11 blocks wide, 6 tall and 11 deep, centred on the
                // caster's block.
                var box = new class_238(caster.method_24515()).method_1009(5, 2.5, 5);
                // Lists every class_1309 entity the world finds in the box. The caster itself is
                // among them, hence the skip that follows.
                for (var e : sw.method_18467(class_1309.class, box)) {
                    // Skips the caster and any entity that method_5722 reports as allied with it.
                    // Every other entity in the box, including other hostile mobs, takes the hit.
                    if (e == caster || e.method_5722(caster)) continue;
                    // Each entity takes a flat 16 damage from one shared source object. The damage
                    // does not fall off with distance.
                    e.method_5643(dmg, 16f);
                    // Sets each hit entity burning, with a duration argument of 8.
                    e.method_5639(8);
                }
            }
        });
    }

    /**
     * Kobold — Throws a cloud of sharp shrapnel at the target.
     */
    private static void registerKoboldSpell() {
        // A single-target spell, shaped like the wraith's, with no movement.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()   { return "mythology_kobold_shrapnel"; }
            @Override public String getMobId(){ return "mobs_of_mythology:kobold"; }
            @Override public String getDisplayName() { return "Scavenger Shrapnel Volley"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 t) {
                if (caster == null || t == null || !t.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(t);
                // Range of 10 blocks (100 squared), and line of sight is required.
                return distSq <= 10 * 10 && caster.method_6057(t);
            }

            // A 20-tick wind-up (1 s) and a 150-tick cooldown (7.5 s).
            @Override public int getTelegraphTicks() { return 20; }
            @Override public int getCooldownTicks()  { return 150; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                         class_243 targetedPos, int currentTick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (currentTick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(),
                            3.2f, 0.85f, 0.5f, 0.1f);
                }
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "EARTH", currentTick);
                // The same particle type is used later for the impact burst, so the telegraph and
                // the hit look alike.
                sw.method_14199(class_2398.field_11205,
                        caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(),
                        3, 0.2, 0.3, 0.2, 0.04);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_15191, class_3419.field_15251, 1.4f, 1.3f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "EARTH", "IMPACT");

                // The hit depends only on the target still being alive. The sounds above play
                // regardless.
                if (target != null && target.method_5805()) {
                    // The damage source takes the caster, so the 10 damage is attributed to the
                    // kobold.
                    var dmg = sw.method_48963().method_48812(caster);
                    target.method_5643(dmg, 10f);
                    // 60 ticks (3 s) at amplifier 1, the second level.
                    target.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                    // 15 particles at 0.8 blocks above the target's feet, with speed 0.08.
                    sw.method_14199(class_2398.field_11205,
                        target.method_23317(), target.method_23318() + 0.8, target.method_23321(),
                        15, 0.4, 0.4, 0.4, 0.08);
                }
            }
        });
    }

    /**
     * Kobold Warrior — Tribal Berserker dash AoE (goes berserk, dashes and AoE-slams).
     */
    private static void registerKoboldWarriorSpell() {
        // Mixes the two patterns: the caster buffs itself and dashes, then deals area damage like
        // the drake.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()   { return "mythology_kobold_warrior_berserker"; }
            @Override public String getMobId(){ return "mobs_of_mythology:kobold_warrior"; }
            @Override public String getDisplayName() { return "Tribal Berserker Rush"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 t) {
                if (caster == null || t == null || !t.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(t);
                // Range of 11 blocks (121 squared), and line of sight is required.
                return distSq <= 11 * 11 && caster.method_6057(t);
            }

            // A 20-tick wind-up and a 160-tick (8 s) cooldown.
            @Override public int getTelegraphTicks() { return 20; }
            @Override public int getCooldownTicks()  { return 160; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                         class_243 targetedPos, int currentTick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (currentTick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(),
                            3.5f, 0.9f, 0.1f, 0.1f);
                }
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "FIRE", currentTick);
                // Two particles per tick with speed 0. They drift only by the 0.2 random spread.
                sw.method_14199(class_2398.field_11231,
                        caster.method_23317(), caster.method_23318() + 1, caster.method_23321(),
                        2, 0.2, 0.2, 0.2, 0);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // The two self-effects are applied before the dash and before the live-target
                // check, so the caster gets them even when the target is gone. Both last 80 ticks,
                // the second at amplifier 1.
                caster.method_6092(new class_1293(class_1294.field_5910,   80, 0));
                caster.method_6092(new class_1293(class_1294.field_5904,   80, 1));

                // Dash forward
                if (target != null && target.method_5805()) {
                    // Target minus caster, normalised and scaled to 1.3. With the fixed 0.3 lift,
                    // a flat charge toward a target due north sets the velocity to (0, 0.3, -1.3).
                    class_243 dir = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.3);
                    caster.method_18800(dir.field_1352, 0.3, dir.field_1350);
                    caster.field_6037 = true;
                }

                // The slam sound follows the dash code, but both play in the same tick.
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_22265, class_3419.field_15251, 1.4f, 1.1f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "FIRE", "IMPACT");

                // AoE slam damage
                var dmg = sw.method_48963().method_48812(caster);
                // The box is built from the caster's block position at execute time, before the
                // dash velocity has moved it. The slam therefore lands where the warrior stood:
                // 3.5+1+3.5 = 8 blocks wide and 2+1+2 = 5 tall.
                var box = new class_238(caster.method_24515()).method_1009(3.5, 2, 3.5);
                for (var e : sw.method_18467(class_1309.class, box)) {
                    // Skips the caster and its allies, as the drake does. The target is hit only
                    // if it is inside this box.
                    if (e == caster || e.method_5722(caster)) continue;
                    e.method_5643(dmg, 14f);
                    // Adds a 0.45 upward boost to each damaged entity, then marks the motion as
                    // changed so clients see the knock-up.
                    e.method_5762(0, 0.45, 0);
                    e.field_6037 = true;
                }
            }
        });
    }

    /**
     * Chupacabra — Exsanguinating Pounce (leaps, attacks, applies debuffs + lifesteal).
     */
    private static void registerChupacabraSpell() {
        // A single-target leap that also heals the caster, combining the ghouling's lunge with the
        // wraith's flat heal.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()   { return "mythology_chupacabra_exsanguinate"; }
            @Override public String getMobId(){ return "mobs_of_mythology:chupacabra"; }
            @Override public String getDisplayName() { return "Exsanguinating Pounce"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 t) {
                if (caster == null || t == null || !t.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(t);
                // Range of 12 blocks (144 squared), and line of sight is required.
                return distSq <= 12 * 12 && caster.method_6057(t);
            }

            // A 20-tick wind-up and a 170-tick (8.5 s) cooldown.
            @Override public int getTelegraphTicks() { return 20; }
            @Override public int getCooldownTicks()  { return 170; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                         class_243 targetedPos, int currentTick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (currentTick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(),
                            3.5f, 0.8f, 0.05f, 0.4f);
                }
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "POISON", currentTick);
                sw.method_14199(class_2398.field_11251,
                        caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(),
                        4, 0.3, 0.2, 0.3, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // The howl and impact sounds play before the target check, so they are heard even
                // when nothing is hit.
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14575, class_3419.field_15251, 1.4f, 0.8f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "POISON", "IMPACT");

                // The leap, damage, debuffs and heal all depend on this single liveness check.
                if (target != null && target.method_5805()) {
                    // Lunge at target
                    class_243 dir = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.4);
                    // The direction was scaled to 1.4 and this leap's lift is 0.4, both higher
                    // than the ghouling's 1.2 and 0.3. As with the other lunges, this call
                    // replaces the caster's velocity.
                    caster.method_18800(dir.field_1352, 0.4, dir.field_1350);
                    caster.field_6037 = true;

                    var dmg = sw.method_48963().method_48812(caster);
                    target.method_5643(dmg, 15f);
                    // 100 ticks at amplifier 1, then 80 ticks at amplifier 2.
                    target.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    target.method_6092(new class_1293(class_1294.field_5909, 80,  2));
                    // A flat 5 heal that does not scale with the 15 damage and does not check its
                    // result.
                    caster.method_6025(5f);
                }
            }
        });
    }

    /**
     * Sporeling — Blooms toxic spores (AoE).
     */
    private static void registerSporelingSpell() {
        // An area spell like the drake's, but it applies effects instead of fire.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()   { return "mythology_sporeling_fungal_blossom"; }
            @Override public String getMobId(){ return "mobs_of_mythology:sporeling"; }
            @Override public String getDisplayName() { return "Noxious Fungal Blossom"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 t) {
                if (caster == null || t == null || !t.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(t);
                // Range of 10 blocks (100 squared), and line of sight is required.
                return distSq <= 10 * 10 && caster.method_6057(t);
            }

            // A 22-tick wind-up (1.1 s) and a 180-tick (9 s) cooldown.
            @Override public int getTelegraphTicks() { return 22; }
            @Override public int getCooldownTicks()  { return 180; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                         class_243 targetedPos, int currentTick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (currentTick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(),
                            4f, 0.15f, 0.95f, 0.4f);
                }
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "POISON", currentTick);
                // Eight particles per tick, the most of any telegraph here. Over 22 ticks that is
                // 176.
                sw.method_14199(class_2398.field_28803,
                        caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                        8, 0.4, 0.4, 0.4, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_21903, class_3419.field_15251, 1.5f, 0.8f);
                // 40 particles with spread 1.5/0.8/1.5, a little smaller than the 4-block damage
                // reach.
                sw.method_14199(class_2398.field_28803,
                        caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                        40, 1.5, 0.8, 1.5, 0.1);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "POISON", "BURST");

                var dmg = sw.method_48963().method_48831();
                // Grows the caster's block box by 4, 2 and 4, giving a region 9 wide, 5 tall and 9
                // deep.
                var box = new class_238(caster.method_24515()).method_1009(4, 2, 4);
                for (var e : sw.method_18467(class_1309.class, box)) {
                    // Allies and the caster are excluded. Every other living entity in range is
                    // hit, whether or not it is the target.
                    if (e == caster || e.method_5722(caster)) continue;
                    e.method_5643(dmg, 12f);
                    // Each hit entity gets 120 ticks at amplifier 1 and then 100 ticks at
                    // amplifier 0, on top of 12 damage.
                    e.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                    e.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                }
            }
        });
    }

    /**
     * Automaton — Overclocked Brass Cataclysm (overcharge burst that launches nearby entities).
     */
    private static void registerAutomatonSpell() {
        // An area burst like the kobold warrior's slam, but with a larger box, more damage and a
        // stronger lift. The caster does not move.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()   { return "mythology_automaton_overclocked_cataclysm"; }
            @Override public String getMobId(){ return "mobs_of_mythology:automaton"; }
            @Override public String getDisplayName() { return "Overclocked Brass Cataclysm"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 t) {
                if (caster == null || t == null || !t.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(t);
                // Range of 11 blocks (121 squared), and line of sight is required.
                return distSq <= 11 * 11 && caster.method_6057(t);
            }

            // A 25-tick wind-up and a 210-tick (10.5 s) cooldown.
            @Override public int getTelegraphTicks() { return 25; }
            @Override public int getCooldownTicks()  { return 210; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                         class_243 targetedPos, int currentTick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (currentTick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(),
                            4.5f, 0.95f, 0.75f, 0.2f);
                }
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "FIRE", currentTick);
                sw.method_14199(class_2398.field_11251,
                        caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(),
                        4, 0.3, 0.4, 0.3, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_15102, class_3419.field_15251, 1.5f, 0.7f);
                // Only three particles, with spread 0.5 and speed 0.05.
                sw.method_14199(class_2398.field_11236,
                        caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                        3, 0.5, 0.5, 0.5, 0.05);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "FIRE", "EXPLOSION");

                var dmg = sw.method_48963().method_48812(caster);
                // Grows the caster's block box by 4.5, 2.5 and 4.5, giving a region 10 wide, 6
                // tall and 10 deep.
                var box = new class_238(caster.method_24515()).method_1009(4.5, 2.5, 4.5);
                for (var e : sw.method_18467(class_1309.class, box)) {
                    if (e == caster || e.method_5722(caster)) continue;
                    // 17 damage, the highest in this class, attributed to the caster. Each entity
                    // then gets 0.6 of upward velocity, and the velocity-changed flag is set so
                    // clients see the launch.
                    e.method_5643(dmg, 17f);
                    e.method_5762(0, 0.6, 0);
                    e.field_6037 = true;
                }
            }
        });
    }

    /**
     * Wyrd Sundial Hawk — Solar Chrono Dive at the target.
     */
    private static void registerSundialHawkSpell() {
        // A single-target dive. It also plays an extra sound once at the start of the telegraph.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId()   { return "realm_wyrd_sundial_hawk_chrono_dive"; }
            @Override public String getMobId(){ return "dalsavik_realm:wyrd_sundial_hawk"; }
            @Override public String getDisplayName() { return "Solar Chrono Dive"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 t) {
                if (caster == null || t == null || !t.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(t);
                // The longest range here, 15 blocks (225 squared), with line of sight required.
                return distSq <= 15 * 15 && caster.method_6057(t);
            }

            // A 25-tick wind-up and a 200-tick cooldown.
            @Override public int getTelegraphTicks() { return 25; }
            @Override public int getCooldownTicks()  { return 200; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                         class_243 targetedPos, int currentTick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // On tick 1 this draws the ring and also plays a one-off sound, so the sound is
                // not repeated on every telegraph tick.
                if (currentTick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(),
                            4.5f, 1.0f, 0.9f, 0.2f);
                    // Charge-up sound
                    sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                            class_3417.field_26980, class_3419.field_15251, 1.5f, 1.4f);
                }
                // The per-tick charge sound still runs on every tick, alongside the one-off sound
                // from tick 1.
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "THUNDER", currentTick);
                sw.method_14199(class_2398.field_11215,
                        caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(),
                        5, 0.4, 0.4, 0.4, 0.08);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14703, class_3419.field_15251, 1.5f, 1.6f);
                // A single particle with no spread and zero speed, placed at the caster.
                sw.method_14199(class_2398.field_17909,
                        caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(),
                        1, 0, 0, 0, 0);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "THUNDER", "BURST");

                if (target != null && target.method_5805()) {
                    // Dive at the target
                    class_243 dir = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.5);
                    // Replaces the caster's velocity with the dive vector and sets the flag on the
                    // next line so clients see it.
                    caster.method_18800(dir.field_1352, 0.2, dir.field_1350);
                    caster.field_6037 = true;

                    // Uses the caster-less damage source, like the wraith, even though the caster
                    // physically dives.
                    var dmg = sw.method_48963().method_48831();
                    target.method_5643(dmg, 16f);
                    // 100 ticks at amplifier 3, the fourth level and the strongest amplifier in
                    // this class, then 120 ticks at amplifier 0.
                    target.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    target.method_6092(new class_1293(class_1294.field_5912, 120, 0));
                }
            }
        });
    }
}
