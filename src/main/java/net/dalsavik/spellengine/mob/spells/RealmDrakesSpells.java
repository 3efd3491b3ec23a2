/*
 * Builds ten mob spells, each an anonymous MobSpell passed to MobSpellRegistry.register, and
 * registerAll adds them all in one pass. Every spell follows the same three steps. canCast checks
 * the caster and the target, a squared-distance window and, in all but one spell, method_6057.
 * onTelegraphTick sends a floor ring and a start sound on tick 1, then a charge sound and
 * particles on each tick. execute plays impact effects and then damages, debuffs and sometimes
 * moves every living entity inside an axis-aligned box. The spells keep no fields, so everything
 * they use arrives as arguments; targetedPos comes from the caller and centres the effects, except
 * for two spells that centre on the caster.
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
 * Registers the telegraphed spells of the realm drake mobs. Each spell marks its area with a floor ring
 * and charge particles while telegraphing, then damages and debuffs living entities in that area.
 */
public class RealmDrakesSpells {

    /**
     * Calls the ten register methods once each, in this order. Each call builds a new anonymous
     * instance, so a second call to registerAll hands the registry a second set with the same ids;
     * how the registry treats that is decided in MobSpellRegistry. The ids returned by getId are
     * distinct across all ten spells, and so are the mob ids.
     */
    public static void registerAll() {
        // Lightning Drakes
        registerElectricEelDrakeSpell();
        registerThunderDrakeSpell();
        
        // Frost & Fire Drakes
        registerFrostDrakeSpell();
        registerSolarDrakeSpell();
        registerCinderDrakeSpell();
        
        // Deep Sea & Abyss Drakes
        registerAbyssalGulperSpell();
        registerAbyssalSkimmerSpell();
        registerAbyssalAnglerSpell();
        registerDeepTrenchAnglerSpell();
        registerAbyssalNautilusSpell();
    }

    // ------------------------------------------------------------------------
    // LIGHTNING DRAKES
    // ------------------------------------------------------------------------

    private static void registerElectricEelDrakeSpell() {
        // Electric eel drake: it has no minimum distance, so it can be chosen at point-blank
        // range. It deals 13 damage, slowness and weakness in a box 7 wide around targetedPos.
        MobSpellRegistry.register(new MobSpell() {
            // getId names the spell and getMobId ties it to a single mob type; both are plain
            // constants and are never computed.
            @Override public String getId() { return "realm_electric_eel_discharge"; }
            @Override public String getMobId() { return "dalsavik_realm:electric_eel_drake"; }
            @Override public String getDisplayName() { return "Volt-Current Discharge"; }
            @Override public int getCooldownTicks() { return 210; } // 10.5 seconds

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Gate shared by every method in this file: it fails when either argument is null,
                // when method_5805 is false for the target, or when method_6032 is not below
                // method_6063 by more than 0.001. For example, 99.5 against 100 passes, while 100
                // against 100 returns false. The 0.001 margin keeps float values that are a hair
                // under method_6063 from passing.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // distSq is compared against squares. 256.0 is 16 squared, so a target 15 blocks
                // away gives 225 and passes, and one 17 blocks away gives 289 and fails.
                // method_6057 must also be true.
                double distSq = caster.method_5858(target);
                return distSq <= 256.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 20; } // 1.0 second charge period

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // Checked again on each telegraph tick, because the target can die or the caster's
                // values can change during the charge. A failed check only skips this tick's sound
                // and particles; whether the cast goes on is up to the caller.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                // The pattern match binds serverWorld and returns unless the caster's world is a
                // class_3218. The ring, sound and particle calls below all need that type.
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The ring and the start sound are sent once, on tick 1. Later ticks only add the
                // charge sound and the sparks.
                if (tick == 1) {
                    // The radius 3.5 equals the half-width of the damage box built in execute, so
                    // the ring marks the hit area along each axis. The three floats that follow
                    // are passed through unchanged.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.5f, 0.2f, 0.8f, 1.0f);
                    // The start sound plays at the caster, not at targetedPos, with volume 1.4 and
                    // pitch 1.5. The null first argument leaves no player excluded.
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                        class_3417.field_23116, class_3419.field_15251, 1.4f, 1.5f);
                }
                // The current tick is passed through, so the sound helper knows how far the charge
                // has gone.
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "THUNDER", tick);
                // Electrifying sparks!
                serverWorld.method_14199(class_2398.field_29644, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 5, 1.2, 0.3, 1.2, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // This repeats canCast's gate except for the distance and method_6057 checks. A
                // target that has moved out of canCast's range is still hit if it stands inside
                // the box.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Play high-impact lightning pulse sound
                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "THUNDER", "BURST");
                // The impact sound is placed at targetedPos, while the start sound was placed at
                // the caster.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, 
                    class_3417.field_14865, class_3419.field_15251, 1.5f, 1.3f);
                
                // The first particle call puts 2 particles at one point with zero spread and zero
                // speed. The second scatters 40 particles with offsets of 1.8 across, 0.8 up and
                // 1.8 along, at speed 0.2.
                serverWorld.method_14199(class_2398.field_17909, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 2, 0, 0, 0, 0);
                serverWorld.method_14199(class_2398.field_29644, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 40, 1.8, 0.8, 1.8, 0.2);

                // The box runs from the min corner to the max corner. For targetedPos (10, 64, 10)
                // it spans x 6.5 to 13.5, y 63 to 66.5 and z 6.5 to 13.5. The box is square while
                // the ring is round, so its corners reach about 4.95 blocks from the centre (3.5
                // times the square root of 2).
                class_238 area = new class_238(targetedPos.field_1352 - 3.5, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.5,
                                               targetedPos.field_1352 + 3.5, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.5);
                // The damage source is built once per cast and reused for every victim in the
                // loop.
                class_1282 dmg = caster.method_48923().method_48831();
                // The filter keeps entities for which method_5805 is true and drops only the
                // caster. Other mobs near the spot are hit as well, and the target gets no special
                // treatment: it is hit only if it is inside the box.
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 13.0f);
                    // Heavy slowness and weakness
                    victim.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    // The last argument is an amplifier counted from zero. The line above
                    // therefore gives level IV slowness for 100 ticks (5 s), and this line gives
                    // level II weakness for 80 ticks (4 s).
                    victim.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                }
            }
        });
    }

    /**
     * Thunder drake: it needs 3 to 18 blocks of range and a 24-tick charge. It deals 15 damage,
     * weakness and a push away from the caster, in a box 7.6 wide that rises 3.0 above
     * targetedPos.
     */
    private static void registerThunderDrakeSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_thunder_drake_breath"; }
            @Override public String getMobId() { return "dalsavik_realm:thunder_drake"; }
            @Override public String getDisplayName() { return "Tempest Thunderclap Breath"; }
            @Override public int getCooldownTicks() { return 240; } // 12.0 seconds

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Both bounds are inclusive. A target 2 blocks away (4) is too close, one exactly
                // 3 away (9) qualifies, and one at 18 (324) still qualifies.
                return distSq >= 9.0 && distSq <= 324.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 24; } // 1.2 seconds charge

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The radius 3.8 again matches the box half-width used in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.8f, 0.3f, 0.9f, 1.0f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                        class_3417.field_14671, class_3419.field_15251, 1.5f, 1.3f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "THUNDER", tick);
                serverWorld.method_14199(class_2398.field_29644, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 4, 1.5, 0.2, 1.5, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Play explosive thunderclap sound
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                    class_3417.field_14896, class_3419.field_15251, 1.7f, 1.2f);
                
                // A single particle at one point with no spread, followed by 50 scattered sparks.
                serverWorld.method_14199(class_2398.field_38908, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 1, 0, 0, 0, 0);
                serverWorld.method_14199(class_2398.field_29644, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 50, 2.0, 0.8, 2.0, 0.2);

                // The box is taller than the eel's: y runs from 1 below targetedPos to 3.0 above
                // it.
                class_238 area = new class_238(targetedPos.field_1352 - 3.8, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.8,
                                               targetedPos.field_1352 + 3.8, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 3.8);
                class_1282 dmg = caster.method_48923().method_48831();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 15.0f);
                    // Weakness + knockback away from the caster
                    victim.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                    // The push runs from the caster's position, not from targetedPos. With the
                    // caster at (0,64,0) and the victim at (3,64,4), the difference is (3,0,4)
                    // with length 5. Normalised that is (0.6,0,0.8), scaled by 1.3 it becomes
                    // (0.78,0,1.04), and the lift makes it (0.78,0.4,1.04).
                    class_243 blast = victim.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.3).method_1031(0, 0.4, 0);
                    // method_18799 replaces the victim's motion with the push instead of adding to
                    // it.
                    victim.method_18799(blast);
                    // Set after every change to an entity's motion in this file; keep it paired
                    // with any new motion change.
                    victim.field_6037 = true;
                }
            }
        });
    }

    // ------------------------------------------------------------------------
    // FROST & FIRE DRAKES
    // ------------------------------------------------------------------------

    private static void registerFrostDrakeSpell() {
        // Frost drake: it uses the same 3-to-18-block window as the thunder drake and a 22-tick
        // charge. It deals 14 damage, freeze ticks and strong slowness in a box 7.2 wide.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_frost_drake_breath"; }
            @Override public String getMobId() { return "dalsavik_realm:frost_drake"; }
            @Override public String getDisplayName() { return "Absolute Glacial Breath"; }
            @Override public int getCooldownTicks() { return 230; } // 11.5 seconds

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 324.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 22; } // 1.1 seconds

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The radius 3.6 matches the box half-width used in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.6f, 0.4f, 0.8f, 1.0f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                        class_3417.field_15081, class_3419.field_15251, 1.5f, 1.5f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "FROST", tick);
                // Five particles per tick, spread 1.2 across and 0.2 up, at a slow speed of 0.03.
                serverWorld.method_14199(class_2398.field_28013, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 5, 1.2, 0.2, 1.2, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Play glacial crashing shards
                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "FROST", "SLAM");
                // The impact sound plays at targetedPos with a low pitch of 0.8.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, 
                    class_3417.field_27848, class_3419.field_15251, 1.6f, 0.8f);
                
                // The largest single burst here, 60 particles spread 2.0 across and 1.0 up.
                serverWorld.method_14199(class_2398.field_28013, targetedPos.field_1352, targetedPos.field_1351 + 0.6, targetedPos.field_1350, 60, 2.0, 1.0, 2.0, 0.15);

                class_238 area = new class_238(targetedPos.field_1352 - 3.6, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.6,
                                               targetedPos.field_1352 + 3.6, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.6);
                // The damage source comes from method_48836, which no other spell in this file
                // uses.
                class_1282 dmg = caster.method_48923().method_48836();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 14.0f);
                    // Freeze target and inflict heavy slowness
                    victim.method_32317(260); // 13 seconds of freeze ticks
                    // Slowness amplifier 4 is level V, for 140 ticks (7 s). The freeze ticks set
                    // on the line above last almost twice as long.
                    victim.method_6092(new class_1293(class_1294.field_5909, 140, 4));
                }
            }
        });
    }

    /**
     * Solar drake: it uses the 3-to-18-block window and a 24-tick charge. It deals 14 damage, a
     * 9-second fire timer and two effects in a box 7.6 wide but only 3.5 tall.
     */
    private static void registerSolarDrakeSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_solar_drake_pyre"; }
            @Override public String getMobId() { return "dalsavik_realm:solar_drake"; }
            @Override public String getDisplayName() { return "Solar Pyre Incineration"; }
            @Override public int getCooldownTicks() { return 240; } // 12.0 seconds

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 324.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 24; } // 1.2 seconds

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // Same radius 3.8 as the thunder drake, but the box in execute rises only 2.5,
                    // so the hit area is lower.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.8f, 1.0f, 0.8f, 0.1f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                        class_3417.field_14993, class_3419.field_15251, 1.6f, 1.1f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "SOLAR", tick);
                // Three particles per tick, fewer than the lightning and frost charges.
                serverWorld.method_14199(class_2398.field_11207, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 3, 1.2, 0.3, 1.2, 0.04);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Play massive solar detonator blast
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                    class_3417.field_15013, class_3419.field_15251, 1.6f, 0.8f);
                
                // Two particles at one point with no spread, then 50 scattered particles.
                serverWorld.method_14199(class_2398.field_17909, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 2, 0, 0, 0, 0);
                serverWorld.method_14199(class_2398.field_11240, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 50, 2.0, 0.8, 2.0, 0.1);

                class_238 area = new class_238(targetedPos.field_1352 - 3.8, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.8,
                                               targetedPos.field_1352 + 3.8, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.8);
                // method_48813 is the same damage-source call that the cinder drake uses.
                class_1282 dmg = caster.method_48923().method_48813();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 14.0f);
                    // Set on fire, plus glowing and blindness
                    victim.method_20803(180); // 9 seconds fire timer
                    // Amplifier 0 means level I; this effect lasts 160 ticks (8 s) and the next
                    // one 80 ticks (4 s).
                    victim.method_6092(new class_1293(class_1294.field_5912, 160, 0));
                    victim.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                }
            }
        });
    }

    /**
     * Cinder drake: it works from 3 to 16 blocks (9.0 to 256.0) and has a 22-tick charge. It deals
     * 13 damage, a fire timer and an upward pop in a box 6.8 wide and 4.0 tall.
     */
    private static void registerCinderDrakeSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_cinder_drake_jet"; }
            @Override public String getMobId() { return "dalsavik_realm:cinder_drake"; }
            @Override public String getDisplayName() { return "Volcanic Magma Jet"; }
            @Override public int getCooldownTicks() { return 220; } // 11.0 seconds

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 256.0 && caster.method_6057(target);
            }

            // 22 ticks is 1.1 seconds at the 20-ticks-per-second rate used by the cooldown
            // comments.
            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The radius 3.4 matches the box half-width in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.4f, 1.0f, 0.4f, 0.0f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                        class_3417.field_14576, class_3419.field_15251, 1.5f, 1.1f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "FIRE", tick);
                // Particles sit just 0.1 above targetedPos with a small vertical spread and zero
                // speed, so they stay near the floor.
                serverWorld.method_14199(class_2398.field_11239, targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 3, 1.0, 0.1, 1.0, 0.0);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Play magma blast splash
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, 
                    class_3417.field_15152, class_3419.field_15251, 1.5f, 0.7f);
                
                // 35 particles, scattered 1.8 across and 0.6 up.
                serverWorld.method_14199(class_2398.field_11239, targetedPos.field_1352, targetedPos.field_1351 + 0.6, targetedPos.field_1350, 35, 1.8, 0.6, 1.8, 0.1);

                // The box is ±3.4 across and rises 3.0 above targetedPos, giving a height of 4.0
                // in total.
                class_238 area = new class_238(targetedPos.field_1352 - 3.4, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.4,
                                               targetedPos.field_1352 + 3.4, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 3.4);
                class_1282 dmg = caster.method_48923().method_48813();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 13.0f);
                    victim.method_20803(140); // 7 seconds fire timer
                    // Pop them slightly upward
                    victim.method_5762(0, 0.65, 0);
                    // Unlike the push spells, the upward 0.65 goes through method_5762 and is
                    // added to the victim's current motion instead of replacing it.
                    victim.field_6037 = true;
                }
            }
        });
    }

    // ------------------------------------------------------------------------
    // ABYSSAL OCEANS DRAKES
    // ------------------------------------------------------------------------

    private static void registerAbyssalGulperSpell() {
        // Abyssal gulper: it uses a 3-to-14-block window. The ring, the charge and the hit are all
        // centred on the caster rather than targetedPos, and victims are pulled toward the caster.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_abyssal_gulper_swallow"; }
            @Override public String getMobId() { return "dalsavik_realm:abyssal_gulper"; }
            @Override public String getDisplayName() { return "Trench Swallow Vortex"; }
            @Override public int getCooldownTicks() { return 210; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 196.0 is 14 squared, so the gulper can start a cast against a target up to 14
                // blocks away.
                return distSq >= 9.0 && distSq <= 196.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The ring is placed where the caster stands on tick 1. Later ticks take the
                    // caster's current position for sound and particles, so if the caster moves,
                    // the ring stays behind.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.0f, 0.5f, 0.8f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                        class_3417.field_19196, class_3419.field_15251, 1.5f, 0.8f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "WATER", tick);
                // Particles rise from 0.5 above the caster's feet and spread 1.5 across.
                serverWorld.method_14199(class_2398.field_11241, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 4, 1.5, 0.3, 1.5, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Play deep gulp impact sound
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                    class_3417.field_14737, class_3419.field_15251, 1.6f, 0.8f);
                
                // The burst is placed at the caster, matching the caster-centred hit box below.
                serverWorld.method_14199(class_2398.field_11202, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 40, 1.8, 0.5, 1.8, 0.1);

                // Because the box is ±3.5 around the caster, a target that passed canCast at 10
                // blocks is outside it and is not hit. Only entities within 3.5 blocks on each
                // axis are affected.
                class_238 area = new class_238(caster.method_23317() - 3.5, caster.method_23318() - 1.0, caster.method_23321() - 3.5,
                                               caster.method_23317() + 3.5, caster.method_23318() + 2.5, caster.method_23321() + 3.5);
                // This is one of the three spells whose damage source call, method_48812, is
                // passed the caster.
                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    // 14 damage, applied before the slowness and the pull.
                    victim.method_5643(dmg, 14.0f);
                    // Heavy slowness
                    victim.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    // Pull victim toward the gulper!
                    class_243 pull = caster.method_19538().method_1020(victim.method_19538()).method_1029().method_1021(1.3).method_1031(0, 0.2, 0);
                    // The subtraction is reversed compared with the push spells, so the motion
                    // points toward the caster. With the caster at (0,64,0) and the victim at
                    // (0,64,3), the direction (0,0,-1) scales to (0,0,-1.3) and the lift makes it
                    // (0,0.2,-1.3).
                    victim.method_18799(pull);
                    victim.field_6037 = true;
                }
            }
        });
    }

    /**
     * Abyssal skimmer: it uses a 3-to-14-block window, an 18-tick charge and the smallest ring,
     * 2.8. In execute the caster itself is launched at targetedPos.
     */
    private static void registerAbyssalSkimmerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_abyssal_skimmer_glide"; }
            @Override public String getMobId() { return "dalsavik_realm:abyssal_skimmer"; }
            @Override public String getDisplayName() { return "Abyssal Tidal Glide"; }
            // A cooldown of 180 ticks, the shortest among these spells.
            @Override public int getCooldownTicks() { return 180; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 196.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The radius 2.8 matches the ±2.8 box in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.8f, 0.1f, 0.6f, 0.9f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                        class_3417.field_14572, class_3419.field_15251, 1.4f, 1.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "WATER", tick);
                // Three particles per tick at targetedPos, spread 0.8 across.
                serverWorld.method_14199(class_2398.field_11202, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 3, 0.8, 0.2, 0.8, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Leap toward target
                class_243 charge = targetedPos.method_1020(caster.method_19538()).method_1029().method_1021(1.4).method_1031(0, 0.2, 0);
                // The launch aims at targetedPos, not at the target's live position. The unit
                // direction is scaled to 1.4 and lifted by 0.2, and it replaces the caster's
                // motion.
                caster.method_18799(charge);
                caster.field_6037 = true;

                // The impact sound plays at targetedPos in the same call as the launch, before the
                // caster has travelled there.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, 
                    class_3417.field_14706, class_3419.field_15251, 1.5f, 0.9f);
                
                serverWorld.method_14199(class_2398.field_11227, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 4, 0.6, 0.2, 0.6, 0);

                // Damage lands in the same execute call as the launch, so the hit does not wait
                // for the caster to arrive. The box sits ±2.8 around targetedPos.
                class_238 area = new class_238(targetedPos.field_1352 - 2.8, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 2.8,
                                               targetedPos.field_1352 + 2.8, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 2.8);
                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 12.0f);
                    // Slowness amplifier 2 is level III, for 80 ticks (4 s).
                    victim.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    // Deep tidal knockback
                    class_243 push = victim.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.2).method_1031(0, 0.35, 0);
                    // The push is taken from the caster's current position, which is still its
                    // spot before the launch, because only its motion has changed so far. It is
                    // scaled to 1.2 and lifted by 0.35.
                    victim.method_18799(push);
                    victim.field_6037 = true;
                }
            }
        });
    }

    /**
     * Abyssal angler: it has no minimum distance and a reach of 13 blocks (169.0). Like the
     * gulper, it centres everything on the caster; it deals 11 damage and three effects.
     */
    private static void registerAbyssalAnglerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_abyssal_angler_flash"; }
            @Override public String getMobId() { return "dalsavik_realm:abyssal_angler"; }
            @Override public String getDisplayName() { return "Luminescent Lure Flash"; }
            @Override public int getCooldownTicks() { return 210; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // A target at 12 blocks (144) qualifies, one at 14 (196) does not.
                return distSq <= 169.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The ring is placed at the caster's position on tick 1.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.8f, 1.0f, 0.4f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                        class_3417.field_43154, class_3419.field_15251, 1.4f, 1.5f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "ARCANE", tick);
                // The particles sit 1.2 above the caster's feet, higher than any other spell's
                // charge particles.
                serverWorld.method_14199(class_2398.field_28479, caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(), 4, 1.0, 0.4, 1.0, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Flash glowing bioluminescent explosion!
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                    class_3417.field_23116, class_3419.field_15251, 1.6f, 1.6f);
                
                // Only two particles at one point with no spread; this spell has no scattered
                // burst.
                serverWorld.method_14199(class_2398.field_17909, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 2, 0, 0, 0, 0);

                // The box is ±3.5 around the caster, so only entities close to it are affected,
                // whatever the distance from which the cast was chosen.
                class_238 area = new class_238(caster.method_23317() - 3.5, caster.method_23318() - 1.0, caster.method_23321() - 3.5,
                                               caster.method_23317() + 3.5, caster.method_23318() + 2.5, caster.method_23321() + 3.5);
                class_1282 dmg = caster.method_48923().method_48831();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 11.0f);
                    // Blindness, darkness and slowness
                    victim.method_6092(new class_1293(class_1294.field_5919, 120, 0));
                    victim.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                    victim.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                }
            }
        });
    }

    /**
     * Deep trench angler: canCast checks only the distance, with no minimum and no method_6057
     * call. It deals 15 damage, weakness and slowness around targetedPos.
     */
    private static void registerDeepTrenchAnglerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_deep_trench_crush"; }
            @Override public String getMobId() { return "dalsavik_realm:deep_trench_angler"; }
            @Override public String getDisplayName() { return "Abyssal Crush Maw"; }
            @Override public int getCooldownTicks() { return 220; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 144.0 is 12 squared. Since method_6057 is not called, the spell can be chosen
                // even where that check would be false.
                return distSq <= 144.0;
            }

            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The radius 3.2 matches the ±3.2 box in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.2f, 0.0f, 0.3f, 0.6f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                        class_3417.field_14880, class_3419.field_15251, 1.4f, 0.7f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "WATER", tick);
                // Four particles per tick, spread 1.0 across and just 0.2 above the floor.
                serverWorld.method_14199(class_2398.field_11241, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 4, 1.0, 0.2, 1.0, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Play crushing bite!
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, 
                    class_3417.field_18058, class_3419.field_15251, 1.6f, 0.6f);
                
                // 30 particles at targetedPos, spread 1.2 across and 0.5 up.
                serverWorld.method_14199(class_2398.field_11202, targetedPos.field_1352, targetedPos.field_1351 + 0.6, targetedPos.field_1350, 30, 1.2, 0.5, 1.2, 0.1);

                class_238 area = new class_238(targetedPos.field_1352 - 3.2, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.2,
                                               targetedPos.field_1352 + 3.2, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.2);
                // The damage source comes from method_48812 with the caster, as in the gulper and
                // the skimmer.
                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 15.0f);
                    // Crush maw weakness and slowness
                    victim.method_6092(new class_1293(class_1294.field_5911, 140, 2));
                    // Both amplifiers here are 2, which means level III; weakness lasts 140 ticks
                    // (7 s) and slowness 100 ticks (5 s).
                    victim.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                }
            }
        });
    }

    /**
     * Abyssal nautilus: it uses a 3-to-16-block window and a 24-tick charge. Its charge particles
     * circle the ring, and it deals 13 damage, slowness and a push in a box 7.2 wide.
     */
    private static void registerAbyssalNautilusSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "realm_abyssal_nautilus_cannon"; }
            @Override public String getMobId() { return "dalsavik_realm:abyssal_nautilus"; }
            @Override public String getDisplayName() { return "Spiral Nautilus Hydro-Cannon"; }
            @Override public int getCooldownTicks() { return 230; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 256.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 24; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The radius 3.6 here is also the orbit radius of the charge bubbles below and
                    // the box half-width in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.6f, 0.2f, 0.7f, 0.9f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), 
                        class_3417.field_14632, class_3419.field_15251, 1.5f, 1.4f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "WATER", tick);
                // Four bubbles circling along the edge of the indicator ring
                for (int i = 0; i < 4; i++) {
                    // The angle moves 0.4 radians per tick, and i adds quarter turns so the four
                    // bubbles stay 90 degrees apart. At tick 1 and i = 0 the angle is 0.4. A full
                    // turn takes about 15.7 ticks, so the 24-tick charge covers roughly one and a
                    // half turns.
                    double angle = tick * 0.4 + (i * Math.PI / 2.0);
                    // For tick 1 and i = 0, cos 0.4 is about 0.921, which puts x about 3.32 past
                    // the centre.
                    double x = targetedPos.field_1352 + Math.cos(angle) * 3.6;
                    // Likewise, sin 0.4 is about 0.389, which puts z about 1.40 past the centre,
                    // on the ring's edge.
                    double z = targetedPos.field_1350 + Math.sin(angle) * 3.6;
                    // One bubble per point with only a small vertical spread, so each stays on its
                    // spot on the circle.
                    serverWorld.method_14199(class_2398.field_11241, x, targetedPos.field_1351 + 0.2, z, 1, 0, 0.05, 0, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Play vast pressurized cannon shot
                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "WATER", "WAVE");
                // The impact sound plays at targetedPos with pitch 0.7.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, 
                    class_3417.field_14737, class_3419.field_15251, 1.6f, 0.7f);
                
                // 50 particles spread 2.0 across and 1.0 up around targetedPos.
                serverWorld.method_14199(class_2398.field_11202, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 50, 2.0, 1.0, 2.0, 0.2);

                class_238 area = new class_238(targetedPos.field_1352 - 3.6, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.6,
                                               targetedPos.field_1352 + 3.6, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.6);
                // method_48824 supplies the damage source here and is used by no other spell in
                // this file.
                class_1282 dmg = caster.method_48923().method_48824();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 13.0f);
                    // Shattering slowness & pushback
                    victim.method_6092(new class_1293(class_1294.field_5909, 120, 2));
                    // As with the thunder drake, the push runs from the caster's position, but
                    // with a strength of 1.4 and a lift of 0.35. A victim 4 blocks due east gets
                    // roughly (1.4, 0.35, 0).
                    class_243 push = victim.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.4).method_1031(0, 0.35, 0);
                    victim.method_18799(push);
                    victim.field_6037 = true;
                }
            }
        });
    }
}
