/*
 * Defines ten mob spells, each an anonymous MobSpell built and passed to MobSpellRegistry.register
 * by its own private helper, with registerAll invoking the ten helpers in a fixed sequence. Each
 * spell pairs a range test in canCast with cooldown and telegraph lengths in ticks, a per-tick
 * warning that draws a floor ring plus sound and particles, and an execute step. In nine of the
 * spells execute hurts every living entity in a box; the tenth launches a fireball instead. The
 * spells hold no fields: everything they use comes from the caster, target and targeted position
 * passed to each call. The same health-and-target guard opens canCast, onTelegraphTick and
 * execute, so a spell stops acting as soon as that guard fails partway through a cast.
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
 * Mob spells for the realm beasts, one spell per beast.
 *
 * Beasts:
 * 1. Frostfang Wolf — Pack howl (Frost)
 * 2. Ironhide Razorback — Tusk trample (Earth)
 * 3. Bog Lurker — Bog entanglement (Toxic)
 * 4. Cavern Gorger — Tremor jaws (Earth)
 * 5. Drowned Marauder — Brine anchor thrust (Water)
 * 6. Tide Serpent — Tail whip (Water)
 * 7. Sunken Juggernaut — Anchor slam (Water)
 * 8. Rot Imp — Cinder spit (Fire)
 * 9. Void Sprite — Warp pulse (Void)
 * 10. Spark Mite — Static discharge (Thunder)
 *
 * Every spell is only cast while the caster is below full health.
 */
public class RealmBeastsSpells {
    /**
     * No other code in this class registers anything, so none of the ten spells reach
     * MobSpellRegistry until this runs. A second call repeats all ten register calls, and the
     * result then depends on how the registry treats a repeated spell.
     */
    public static void registerAll() {
        registerFrostfangWolfSpell();
        registerIronhideRazorbackSpell();
        registerBogLurkerSpell();
        registerCavernGorgerSpell();
        registerDrownedMarauderSpell();
        registerTideSerpentSpell();
        registerSunkenJuggernautSpell();
        registerRotImpSpell();
        registerVoidSpriteSpell();
        registerSparkMiteSpell();
    }

    // ===== 1. FROSTFANG WOLF — Frost Howl =====
    private static void registerFrostfangWolfSpell() {
        // A new anonymous instance is registered per call; its behaviour lives wholly in the
        // overrides below and captures no outside state.
        MobSpellRegistry.register(new MobSpell() {
            // Two separate strings identify the spell: its own id, which in all ten spells starts
            // with realm_, and the namespaced mob id in namespace:path form.
            @Override
            public String getId() { return "realm_frostfang_wolf_howl"; }

            @Override
            public String getMobId() { return "dalsavik_realm:frostfang_wolf"; }

            @Override
            public String getDisplayName() { return "Frostfang Pack Howl"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Guard shared by every method here: a null caster or target, a target that fails
                // method_5805, or a caster at full health refuses the cast. The 0.001 slack treats
                // near-full as full: with max health 20, a health of 19.9995 is at least 19.999
                // and is refused, while 19.99 passes.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return false;
                }
                // The squared distance is compared, so no square root is taken. 196 is 14 squared:
                // a target 14 blocks away passes, and one 14.1 blocks away (about 198.8 squared)
                // fails. Unlike some spells below, no sight check is made.
                double distSq = caster.method_5858(target);
                return distSq <= 196.0;
            }

            // Both timings are in ticks. At the standard 20 ticks per second, 190 ticks is a 9.5
            // second cooldown and the 18-tick telegraph lasts 0.9 seconds.
            @Override
            public int getCooldownTicks() { return 190; }

            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // Because the guard is checked again on every tick, the warning stops if the
                // target dies or the caster heals to full during the telegraph.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                // The pattern match both tests the world type and binds serverWorld. On any other
                // world object the tick returns and shows nothing.
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The ring and the opening sound fire only when tick equals 1, while the charge
                // sound and particles below run on every call. The ring is centred on the caster
                // with radius 3.2, the same as the half-width of the damage box in execute.
                if (tick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.2f, 0.4f, 0.8f, 1.0f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_15117, class_3419.field_15251, 1.5f, 0.9f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "FROST", tick);

                // Each tick spawns 4 particles 0.4 above the caster's feet, spread 1.2
                // horizontally and 0.2 vertically.
                serverWorld.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 0.4,
                    caster.method_23321(), 4, 1.2, 0.2, 1.2, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // The guard runs once more at release. Failing it here cancels the whole effect,
                // including the effect the caster puts on itself.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                    class_3417.field_15081, class_3419.field_15251, 1.5f, 1.2f);

                // The caster applies an effect to itself for 160 ticks at amplifier 1, before any
                // victim is touched.
                caster.method_6092(new class_1293(class_1294.field_5904, 160, 1));

                serverWorld.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 0.6,
                    caster.method_23321(), 40, 1.6, 0.4, 1.6, 0.1);

                // The box has a half-width of 3.2, matching the ring, and runs from 1 below to 2.5
                // above the caster's feet. For a caster at (10, 64, 10) it spans x and z from 6.8
                // to 13.2 and y from 63 to 66.5. Because it is a box, its corners reach about 4.5
                // blocks out diagonally, past the ring.
                class_238 area = new class_238(caster.method_23317() - 3.2, caster.method_23318() - 1.0, caster.method_23321() - 3.2,
                                  caster.method_23317() + 3.2, caster.method_23318() + 2.5, caster.method_23321() + 3.2);

                class_1282 dmg = caster.method_48923().method_48836();
                // Every living entity in the box other than the caster is hit, other mobs
                // included, not only the chosen target. A target more than 3.2 blocks out escapes,
                // even though canCast accepts up to 14.
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    // Each victim takes 10 damage, then gets a frozen tick count of 160 and a
                    // 100-tick effect at amplifier 2. The effects are applied whatever the damage
                    // call returns.
                    victim.method_5643(dmg, 10.0f);
                    victim.method_32317(160);
                    victim.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                }
            }
        });
    }

    // ===== 2. IRONHIDE RAZORBACK — Tusk Trample =====
    private static void registerIronhideRazorbackSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_ironhide_razorback_trample"; }

            @Override
            public String getMobId() { return "dalsavik_realm:ironhide_razorback"; }

            @Override
            public String getDisplayName() { return "Iron Tusk Trample"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Same guard as the other spells. The range test below also sets a minimum
                // distance.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // The target must be between 3 and 14 blocks away (9 to 196 squared) and pass the
                // sight check. A target 2.5 blocks away gives 6.25, fails the lower bound, and the
                // charge is not started.
                return distSq >= 9.0 && distSq <= 196.0 && caster.method_6057(target);
            }

            // 180 ticks is a 9 second cooldown, and the telegraph is 0.9 seconds.
            @Override
            public int getCooldownTicks() { return 180; }

            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // Unlike the howl, the ring is drawn at targetedPos, the spot the charge aims
                    // for, with radius 2.6 to match the damage box.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.6f, 0.8f, 0.4f, 0.2f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14894, class_3419.field_15251, 1.5f, 0.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "EARTH", tick);
                // The particles mark the ground at the targeted spot, 0.1 above it, so the warning
                // points at the landing area rather than at the caster.
                serverWorld.method_14199(class_2398.field_11205, targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350,
                    3, 0.8, 0.1, 0.8, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Charge the caster towards the targeted spot
                class_243 charge = targetedPos.method_1020(caster.method_19538()).method_1029().method_1021(1.4).method_1031(0, 0.25, 0);
                // Worked example: a caster at (0, 64, 0) aiming at (6, 64, 8) gives the offset (6,
                // 0, 8) and the unit vector (0.6, 0, 0.8). Scaling by 1.4 gives (0.84, 0, 1.12),
                // and the lift makes it (0.84, 0.25, 1.12). The caster's velocity is replaced, not
                // added to.
                caster.method_18799(charge);
                // Marks the velocity as changed so the new motion is synchronised. Every victim
                // push in this file is followed by the same flag.
                caster.field_6037 = true;

                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                    class_3417.field_15016, class_3419.field_15251, 1.6f, 0.7f);

                serverWorld.method_14199(class_2398.field_11227, targetedPos.field_1352, targetedPos.field_1351 + 0.6,
                    targetedPos.field_1350, 4, 0.6, 0.2, 0.6, 0.0);

                // The damage lands around targetedPos within this same call, at the moment of
                // launch, not wherever the caster ends up after the charge.
                class_238 area = new class_238(targetedPos.field_1352 - 2.6, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 2.6,
                                  targetedPos.field_1352 + 2.6, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 2.6);

                // This damage source is built with the caster passed in, unlike the howl's source,
                // which takes no argument.
                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 13.0f);
                    victim.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    // The fling runs from the caster's current position outward, and setting
                    // velocity above has not moved the caster yet. Victims are therefore pushed
                    // away from where the charge began. A victim 2 blocks east of the caster gets
                    // the new velocity (1.2, 0.4, 0).
                    class_243 fling = victim.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.2).method_1031(0, 0.4, 0);
                    victim.method_18799(fling);
                    victim.field_6037 = true;
                }
            }
        });
    }

    // ===== 3. BOG LURKER — Bog Entanglement =====
    private static void registerBogLurkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_bog_lurker_entanglement"; }

            @Override
            public String getMobId() { return "dalsavik_realm:bog_lurker"; }

            @Override
            public String getDisplayName() { return "Putrid Bog Entanglement"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Same guard. The range test below has no lower bound.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // The target must be within 13 blocks (169 squared) and pass the sight check.
                // There is no minimum distance, so a target right beside the caster qualifies.
                return distSq <= 169.0 && caster.method_6057(target);
            }

            // 210 ticks is a 10.5 second cooldown, and the 20-tick telegraph lasts exactly one
            // second.
            @Override
            public int getCooldownTicks() { return 210; }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The ring is drawn at targetedPos with radius 3.5, matching the box in
                    // execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.5f, 0.3f, 0.6f, 0.2f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_15180, class_3419.field_15251, 1.4f, 0.7f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "TOXIC", tick);
                serverWorld.method_14199(class_2398.field_17741, targetedPos.field_1352, targetedPos.field_1351 + 0.1,
                    targetedPos.field_1350, 3, 1.0, 0.1, 1.0, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                    class_3417.field_15194, class_3419.field_15251, 1.5f, 0.8f);

                serverWorld.method_14199(class_2398.field_11234, targetedPos.field_1352, targetedPos.field_1351 + 0.5,
                    targetedPos.field_1350, 35, 1.5, 0.4, 1.5, 0.05);

                // The box spans 3.5 each way around targetedPos and runs from 1 below to 2.5 above
                // it. A spot at (0, 70, 0) covers x and z from -3.5 to 3.5 and y from 69 to 72.5.
                class_238 area = new class_238(targetedPos.field_1352 - 3.5, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.5,
                                  targetedPos.field_1352 + 3.5, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.5);

                // The damage source is built with no argument, as in the Void Sprite and Spark
                // Mite spells.
                class_1282 dmg = caster.method_48923().method_48831();
                // After 11 damage each victim gets three effects: one of 140 ticks at amplifier 3,
                // and two of 120 ticks at amplifier 1. They are applied whatever the damage call
                // returns.
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 11.0f);
                    victim.method_6092(new class_1293(class_1294.field_5909, 140, 3));
                    victim.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                    victim.method_6092(new class_1293(class_1294.field_5903, 120, 1));
                }
            }
        });
    }

    // ===== 4. CAVERN GORGER — Tremor Jaws =====
    private static void registerCavernGorgerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_cavern_gorger_jaws"; }

            @Override
            public String getMobId() { return "dalsavik_realm:cavern_gorger"; }

            @Override
            public String getDisplayName() { return "Earth Tremor Jaws"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Same guard as the other spells.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // The target must be within 12 blocks (144 squared). No sight check is made, so
                // only distance gates this spell.
                return distSq <= 144.0;
            }

            // 220 ticks is an 11 second cooldown, and the 22-tick telegraph lasts 1.1 seconds.
            @Override
            public int getCooldownTicks() { return 220; }

            @Override
            public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The warning is centred on the caster with radius 4.0, because the tremor in
                    // execute is measured from the caster and not from targetedPos.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.0f, 0.6f, 0.4f, 0.1f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14658, class_3419.field_15251, 1.5f, 0.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "EARTH", tick);
                serverWorld.method_14199(class_2398.field_11205, caster.method_23317(), caster.method_23318() + 0.2,
                    caster.method_23321(), 4, 1.2, 0.1, 1.2, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // Both the soundscape impact sound and the separate world sound are played, at the
                // same spot.
                SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "EARTH", "SLAM");
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                    class_3417.field_15152, class_3419.field_15251, 1.6f, 0.6f);

                serverWorld.method_14199(class_2398.field_11236, caster.method_23317(), caster.method_23318() + 0.6,
                    caster.method_23321(), 20, 1.5, 0.4, 1.5, 0.1);

                // The box has a half-width of 4.0 around the caster, from 1 below to 2.5 above its
                // feet. A target beyond 4 blocks is missed, even though canCast accepted up to 12.
                class_238 area = new class_238(caster.method_23317() - 4.0, caster.method_23318() - 1.0, caster.method_23321() - 4.0,
                                  caster.method_23317() + 4.0, caster.method_23318() + 2.5, caster.method_23321() + 4.0);

                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    // The damage of 15 comes first, then an effect of 100 ticks at amplifier 2.
                    victim.method_5643(dmg, 15.0f);
                    victim.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                    // This adds 0.7 upward to the victim's existing motion instead of replacing
                    // it, so a victim already falling ends up with less lift than one at rest.
                    victim.method_5762(0, 0.7, 0);
                    victim.field_6037 = true;
                }
            }
        });
    }

    // ===== 5. DROWNED MARAUDER — Brine Anchor Thrust =====
    private static void registerDrownedMarauderSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_drowned_marauder_thrust"; }

            @Override
            public String getMobId() { return "dalsavik_realm:drowned_marauder"; }

            @Override
            public String getDisplayName() { return "Brine Anchor Thrust"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Same guard. The range test below is the shortest among the spells with a sight
                // check.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // The target must be within 10 blocks (100 squared) and pass the sight check.
                return distSq <= 100.0 && caster.method_6057(target);
            }

            @Override
            public int getCooldownTicks() { return 180; }

            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The ring is drawn at targetedPos with radius 2.8, equal to the half-width of
                    // the box in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.8f, 0.2f, 0.5f, 0.8f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_15030, class_3419.field_15251, 1.4f, 0.9f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "WATER", tick);
                serverWorld.method_14199(class_2398.field_11202, targetedPos.field_1352, targetedPos.field_1351 + 0.1,
                    targetedPos.field_1350, 3, 0.8, 0.1, 0.8, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The release sound plays at the targeted spot rather than at the caster.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                    class_3417.field_15213, class_3419.field_15251, 1.5f, 0.9f);

                serverWorld.method_14199(class_2398.field_11227, targetedPos.field_1352, targetedPos.field_1351 + 0.8,
                    targetedPos.field_1350, 4, 0.6, 0.2, 0.6, 0.0);

                // The box spans 2.8 each way around targetedPos and runs from 1 below to 2.5 above
                // it.
                class_238 area = new class_238(targetedPos.field_1352 - 2.8, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 2.8,
                                  targetedPos.field_1352 + 2.8, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 2.8);

                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    // Each victim takes 12 damage, then two effects: 80 ticks at amplifier 2 and
                    // 100 ticks at amplifier 1.
                    victim.method_5643(dmg, 12.0f);
                    victim.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    victim.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                }
            }
        });
    }

    // ===== 6. TIDE SERPENT — Tidal Tail Whip =====
    private static void registerTideSerpentSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_tide_serpent_whip"; }

            @Override
            public String getMobId() { return "dalsavik_realm:tide_serpent"; }

            @Override
            public String getDisplayName() { return "Tidal Tail Whip"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Same guard as the other spells.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // The target must be within 14 blocks (196 squared), with no sight check.
                return distSq <= 196.0;
            }

            @Override
            public int getCooldownTicks() { return 210; }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The ring is centred on the caster with radius 4.2, the widest caster-centred
                    // ring in this file, to match the box.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.2f, 0.1f, 0.6f, 0.9f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14737, class_3419.field_15251, 1.4f, 1.2f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "WATER", tick);
                serverWorld.method_14199(class_2398.field_11202, caster.method_23317(), caster.method_23318() + 0.4,
                    caster.method_23321(), 4, 1.5, 0.2, 1.5, 0.1);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The soundscape impact and the world sound both play at the caster.
                SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "WATER", "WAVE");
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                    class_3417.field_14706, class_3419.field_15251, 1.6f, 0.8f);

                // 50 particles spread 2.0 horizontally and 0.8 vertically around a point 0.8 above
                // the caster.
                serverWorld.method_14199(class_2398.field_11202, caster.method_23317(), caster.method_23318() + 0.8,
                    caster.method_23321(), 50, 2.0, 0.8, 2.0, 0.2);

                // The box has a half-width of 4.2 around the caster, from 1 below to 2.5 above.
                // Its corners reach about 5.9 blocks diagonally.
                class_238 area = new class_238(caster.method_23317() - 4.2, caster.method_23318() - 1.0, caster.method_23321() - 4.2,
                                  caster.method_23317() + 4.2, caster.method_23318() + 2.5, caster.method_23321() + 4.2);

                class_1282 dmg = caster.method_48923().method_48824();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    // Each victim takes 13 damage from a source built with no argument, then a
                    // 100-tick effect at amplifier 2.
                    victim.method_5643(dmg, 13.0f);
                    victim.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                    // This adds 0.75 upward to the victim's current motion rather than setting it,
                    // a little more than the Cavern Gorger's 0.7.
                    victim.method_5762(0, 0.75, 0);
                    victim.field_6037 = true;
                }
            }
        });
    }

    // ===== 7. SUNKEN JUGGERNAUT — Anchor Slam =====
    private static void registerSunkenJuggernautSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_sunken_juggernaut_slam"; }

            @Override
            public String getMobId() { return "dalsavik_realm:sunken_juggernaut"; }

            @Override
            public String getDisplayName() { return "Abyssal Anchor Slam"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Same guard. This spell has the longest cooldown and telegraph of the ten.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // The target must be within 13 blocks (169 squared), with no sight check.
                return distSq <= 169.0;
            }

            // 250 ticks is a 12.5 second cooldown and 24 ticks is a 1.2 second telegraph, the
            // highest of both values in this file.
            @Override
            public int getCooldownTicks() { return 250; }

            @Override
            public int getTelegraphTicks() { return 24; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The ring is drawn at targetedPos with radius 4.5, the largest ring here,
                    // matching the box.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 4.5f, 0.1f, 0.4f, 0.7f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_19167, class_3419.field_15251, 1.5f, 0.5f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "WATER", tick);
                serverWorld.method_14199(class_2398.field_11241, targetedPos.field_1352, targetedPos.field_1351 + 0.1,
                    targetedPos.field_1350, 4, 1.5, 0.1, 1.5, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The impact sound plays at targetedPos, where the slam hits, not at the caster.
                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "WATER", "SLAM");
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                    class_3417.field_15152, class_3419.field_15251, 1.7f, 0.5f);

                serverWorld.method_14199(class_2398.field_11202, targetedPos.field_1352, targetedPos.field_1351 + 0.8,
                    targetedPos.field_1350, 60, 2.2, 1.0, 2.2, 0.2);

                // The box reaches 3.0 above targetedPos, taller than any other spell's box, which
                // reach 2.5 or 2.0. It still starts 1 below.
                class_238 area = new class_238(targetedPos.field_1352 - 4.5, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 4.5,
                                  targetedPos.field_1352 + 4.5, targetedPos.field_1351 + 3.0, targetedPos.field_1350 + 4.5);

                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    // At 16, this is the highest damage among the box spells. Victims then get 140
                    // ticks at amplifier 4 and 120 ticks at amplifier 2.
                    victim.method_5643(dmg, 16.0f);
                    victim.method_6092(new class_1293(class_1294.field_5909, 140, 4));
                    victim.method_6092(new class_1293(class_1294.field_5911, 120, 2));
                }
            }
        });
    }

    // ===== 8. ROT IMP — Cinder Spit =====
    private static void registerRotImpSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_rot_imp_spit"; }

            @Override
            public String getMobId() { return "dalsavik_realm:rot_imp"; }

            @Override
            public String getDisplayName() { return "Pestilence Cinder Spit"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Same guard. The range test below matches the Ironhide Razorback's.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // The target must be between 3 and 14 blocks away and pass the sight check. Too
                // close, under 9 squared, and the spit is refused.
                return distSq >= 9.0 && distSq <= 196.0 && caster.method_6057(target);
            }

            // 160 ticks is an 8 second cooldown, and the 16-tick telegraph lasts 0.8 seconds.
            @Override
            public int getCooldownTicks() { return 160; }

            @Override
            public int getTelegraphTicks() { return 16; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The ring marks where the fireball is aimed. execute deals no damage
                    // directly; its only harmful act is spawning the fireball.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.5f, 0.8f, 0.5f, 0.0f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14812, class_3419.field_15251, 1.4f, 1.5f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "FIRE", tick);
                // Only 2 particles per tick, fewer than any other telegraph here.
                serverWorld.method_14199(class_2398.field_11240, targetedPos.field_1352, targetedPos.field_1351 + 0.1,
                    targetedPos.field_1350, 2, 0.6, 0.1, 0.6, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                // The release sound plays at the caster, where the fireball leaves from.
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                    class_3417.field_15013, class_3419.field_15251, 1.5f, 1.2f);

                // Launch a fireball from the caster's eyes towards the targeted spot
                class_243 eye = caster.method_33571();
                // Unit direction from the eye to targetedPos. The fireball is aimed at the spot
                // fixed for this cast, not at where the target has moved since.
                class_243 dir = targetedPos.method_1020(eye).method_1029();
                // The world, the caster and the floats 9.0 and 1.8 are passed straight to the
                // fireball's constructor.
                SpellEngineFireballEntity fireball = new SpellEngineFireballEntity(serverWorld, caster, 9.0f, 1.8f);
                // Position and motion are set before the entity is added, so it enters the world
                // at the eye and already moving.
                fireball.method_5814(eye.field_1352, eye.field_1351, eye.field_1350);
                // The speed is 0.95 per tick along the unit direction. Example: an eye at (0,
                // 65.6, 0) and a target spot at (0, 64, 12) give the offset (0, -1.6, 12), of
                // length about 12.11. The unit vector is about (0, -0.132, 0.991), so the motion
                // is about (0, -0.126, 0.942).
                fireball.method_18800(dir.field_1352 * 0.95, dir.field_1351 * 0.95, dir.field_1350 * 0.95);
                serverWorld.method_8649(fireball);
            }
        });
    }

    // ===== 9. VOID SPRITE — Warp Pulse =====
    private static void registerVoidSpriteSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_void_sprite_pulse"; }

            @Override
            public String getMobId() { return "dalsavik_realm:void_sprite"; }

            @Override
            public String getDisplayName() { return "Dimensional Warp Pulse"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Same guard as the other spells.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // The target must be within 11 blocks (121 squared), with no sight check.
                return distSq <= 121.0;
            }

            // 150 ticks is a 7.5 second cooldown, and the telegraph is 0.8 seconds.
            @Override
            public int getCooldownTicks() { return 150; }

            @Override
            public int getTelegraphTicks() { return 16; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The ring is centred on the caster with radius 2.6. The opening sound is the
                    // same one execute plays, at pitch 1.6 here and 1.4 at release.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 2.6f, 0.5f, 0.1f, 0.8f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_14879, class_3419.field_15251, 1.3f, 1.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                serverWorld.method_14199(class_2398.field_11214, caster.method_23317(), caster.method_23318() + 0.5,
                    caster.method_23321(), 3, 0.6, 0.2, 0.6, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                    class_3417.field_14879, class_3419.field_15251, 1.5f, 1.4f);

                serverWorld.method_14199(class_2398.field_11216, caster.method_23317(), caster.method_23318() + 0.5,
                    caster.method_23321(), 20, 1.0, 0.4, 1.0, 0.05);

                // The box has a half-width of 2.6 but reaches only 2.0 above the caster's feet,
                // lower than most spells here.
                class_238 area = new class_238(caster.method_23317() - 2.6, caster.method_23318() - 1.0, caster.method_23321() - 2.6,
                                  caster.method_23317() + 2.6, caster.method_23318() + 2.0, caster.method_23321() + 2.6);

                class_1282 dmg = caster.method_48923().method_48831();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    // Each victim takes 9 damage from a source with no argument, then an effect of
                    // 60 ticks at amplifier 0, the lowest level.
                    victim.method_5643(dmg, 9.0f);
                    victim.method_6092(new class_1293(class_1294.field_38092, 60, 0));
                }
            }
        });
    }

    // ===== 10. SPARK MITE — Static Discharge Jolt =====
    private static void registerSparkMiteSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_spark_mite_jolt"; }

            @Override
            public String getMobId() { return "dalsavik_realm:spark_mite"; }

            @Override
            public String getDisplayName() { return "Static Discharge Jolt"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Same guard. This spell has the shortest range, cooldown and telegraph of the
                // ten.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return false;
                }
                double distSq = caster.method_5858(target);
                // The target must be within 9 blocks (81 squared), with no sight check.
                return distSq <= 81.0;
            }

            // 140 ticks is a 7 second cooldown and 14 ticks is a 0.7 second telegraph, the lowest
            // of both in this file.
            @Override
            public int getCooldownTicks() { return 140; }

            @Override
            public int getTelegraphTicks() { return 14; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                if (tick == 1) {
                    // The ring is centred on the caster with radius 2.2, the smallest in this
                    // file, matching the box.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 2.2f, 1.0f, 1.0f, 0.2f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                        class_3417.field_23116, class_3419.field_15251, 1.2f, 1.8f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "THUNDER", tick);
                // This uses the same particle type as the burst in execute: 3 per tick here and 25
                // at release.
                serverWorld.method_14199(class_2398.field_29644, caster.method_23317(), caster.method_23318() + 0.3,
                    caster.method_23321(), 3, 0.5, 0.2, 0.5, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) {
                    return;
                }

                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;

                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                    class_3417.field_14896, class_3419.field_15251, 1.4f, 1.6f);

                serverWorld.method_14199(class_2398.field_29644, caster.method_23317(), caster.method_23318() + 0.4,
                    caster.method_23321(), 25, 0.8, 0.4, 0.8, 0.1);

                // The box has a half-width of 2.2 and reaches 2.0 above the caster. At 9 blocks,
                // canCast accepts targets far outside it.
                class_238 area = new class_238(caster.method_23317() - 2.2, caster.method_23318() - 1.0, caster.method_23321() - 2.2,
                                  caster.method_23317() + 2.2, caster.method_23318() + 2.0, caster.method_23321() + 2.2);

                class_1282 dmg = caster.method_48923().method_48831();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    // At 8, this is the lowest damage here. Victims then get 80 ticks at amplifier
                    // 0 and 60 ticks at amplifier 1.
                    victim.method_5643(dmg, 8.0f);
                    victim.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                    victim.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                }
            }
        });
    }
}
