/*
 * Registers one MobSpell per stalker mob id with MobSpellRegistry, each one an anonymous class
 * that pairs a cast check, a telegraph phase and a resolving hit. canCast gates the cast on a band
 * of distSq and, for most spells, on method_6057. onTelegraphTick draws a floor ring once and
 * charge effects on every step. execute then damages and applies effects to every other class_1309
 * in a box around the impact point. All three steps repeat the same guard on caster and target,
 * keep no state between calls, and do nothing unless caster.method_37908() is a class_3218.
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
 * Mob spells for the ten realm stalker variants.
 */
public class RealmStalkerSpells {

    /**
     * Calls each of the ten register methods once, in a fixed order. Nothing here stops a second
     * call, which would pass the same ids to MobSpellRegistry again.
     */
    public static void registerAll() {
        registerTwilightMantisSpell();
        registerTimberStalkerSpell();
        registerCavernStalkerSpell();
        registerSoulStalkerSpell();
        registerMagmaStalkerSpell();
        registerPhantomStalkerSpell();
        registerVerdantStalkerSpell();
        registerAbyssalStalkerSpell();
        registerMirageStalkerSpell();
        registerSnowStalkerSpell();
    }

    /**
     * Builds the mantis spell. It casts when the square root of distSq is 3 to 15, runs 18
     * telegraph steps, then moves the caster to targetedPos and hits a 2.8 half-width box there
     * for 14 per victim.
     */
    private static void registerTwilightMantisSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_twilight_mantis_scythe"; }
            @Override
            public String getMobId() { return "dalsavik_realm:twilight_mantis_stalker"; }
            @Override
            public String getDisplayName() { return "Twilight Phase Scythe Cleave"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Shared guard: the cast is refused when either entity is null, when target fails
                // method_5805, or when caster.method_6032() is at least method_6063() minus 0.001.
                // For example, with method_6063 at 40, a method_6032 of 39.9995 already blocks the
                // cast while 39.99 allows it. The 0.001 margin makes a float that only nearly
                // equals method_6063 count as equal.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // distSq must lie in [9, 225], so its square root is between 3 and 15, both ends
                // inclusive. Because && short-circuits, method_6057 is only evaluated once the
                // band check has passed.
                return distSq >= 9.0 && distSq <= 225.0 && caster.method_6057(target);
            }

            // Number of telegraph steps before execute. The one-shot ring and sound in
            // onTelegraphTick test tick == 1, so they rely on the caller numbering steps from 1.
            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // The canCast guard is repeated on every step. A target that stops passing
                // method_5805, or a caster whose method_6032 reaches method_6063 mid-telegraph,
                // silences the remaining steps. The distance and method_6057 checks are not
                // repeated here.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The ring's 2.8 radius equals the half-width of the box that execute
                    // searches. The box is square, so its corners reach about 3.96 (2.8 × √2) from
                    // the centre, beyond the drawn ring.
                    if (tick == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.8f, 0.5f, 0.1f, 0.8f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15170, class_3419.field_15251, 1.4f, 1.4f);
                    }
                    // The charge sound and the three-particle burst run on every call, tick 1
                    // included, and sit at targetedPos rather than at the caster.
                    SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "VOID", tick);
                    serverWorld.method_14199(class_2398.field_11214, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 3, 0.8, 0.1, 0.8, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The caster is moved to targetedPos before the area query, and the box is
                    // built around targetedPos as well. The e != caster filter below keeps the
                    // caster out of its own hit list even though it now stands inside the box.
                    caster.method_20620(targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350);
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14706, class_3419.field_15251, 1.5f, 0.8f);
                    serverWorld.method_14199(class_2398.field_11227, targetedPos.field_1352, targetedPos.field_1351 + 1.0, targetedPos.field_1350, 4, 0.6, 0.2, 0.6, 0.0);
                    serverWorld.method_14199(class_2398.field_11216, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 25, 1.2, 0.4, 1.2, 0.05);

                    // The box spans targetedPos ±2.8 on field_1352 and field_1350, and from 1.0
                    // below to 2.5 above on field_1351, which makes it 5.6 × 3.5 × 5.6 in all.
                    class_238 area = new class_238(targetedPos.field_1352 - 2.8, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 2.8, targetedPos.field_1352 + 2.8, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 2.8);
                    // dmg is built once from the caster and shared by every victim in the loop.
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    // The predicate skips the caster and anything failing method_5805. Each
                    // remaining class_1309 takes 14.0 through method_5643 and then receives both
                    // class_1293 instances, whatever method_5643 returned.
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 14.0f);
                        victim.method_6092(new class_1293(class_1294.field_38092, 80, 0));
                        victim.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                    }
                }
            }
            @Override
            public int getCooldownTicks() { return 190; }
        });
    }

    /**
     * Builds the timber spell. It casts when the square root of distSq is 3 to 14, runs 16
     * telegraph steps (the shortest here), launches the caster toward targetedPos, and hits a 2.6
     * half-width box for 13.
     */
    private static void registerTimberStalkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_timber_stalker_pounce"; }
            @Override
            public String getMobId() { return "dalsavik_realm:timber_stalker"; }
            @Override
            public String getDisplayName() { return "Arboreal Ambush Pounce"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Same guard as every other spell: a null entity, a target failing method_5805, or
                // a caster whose method_6032 is within 0.001 of method_6063 refuses the cast.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The band [9, 196] means a square root of distSq between 3 and 14, and
                // method_6057 must also pass.
                return distSq >= 9.0 && distSq <= 196.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 16; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The radius of 2.6 matches the execute box half-width, the smallest area
                        // in this class.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.6f, 0.2f, 0.7f, 0.2f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14575, class_3419.field_15251, 1.5f, 0.8f);
                    }
                    // The charge sound and particles play on every step at targetedPos, not at the
                    // caster.
                    SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "EARTH", tick);
                    serverWorld.method_14199(class_2398.field_17741, targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 3, 0.8, 0.1, 0.8, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // leap points from the caster's method_19538 toward targetedPos. It is passed
                    // through method_1029 and scaled by 1.2, then 0.35 is added to its middle
                    // component to give the jump lift.
                    class_243 leap = targetedPos.method_1020(caster.method_19538()).method_1029().method_1021(1.2).method_1031(0.0, 0.35, 0.0);
                    // The velocity is set, but the hit below resolves at once around targetedPos
                    // in this same call, not when the caster lands. Victims are chosen by the box
                    // alone, whatever the caster's flight does.
                    caster.method_18799(leap);
                    caster.field_6037 = true;

                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15016, class_3419.field_15251, 1.5f, 0.7f);
                    serverWorld.method_14199(class_2398.field_11205, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 20, 1.0, 0.5, 1.0, 0.1);

                    // Half-width 2.6, with the same 1.0 below and 2.5 above targetedPos as every
                    // other spell's box.
                    class_238 area = new class_238(targetedPos.field_1352 - 2.6, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 2.6, targetedPos.field_1352 + 2.6, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 2.6);
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        // Each victim takes 13, then gets two class_1293 instances (80 with 3, and
                        // 100 with 1) regardless of whether method_5643 succeeded.
                        victim.method_5643(dmg, 13.0f);
                        victim.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                        victim.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    }
                }
            }
            // 180 is the shortest cooldown in this class; the other nine return between 190 and
            // 210.
            @Override
            public int getCooldownTicks() { return 180; }
        });
    }

    /**
     * Builds the cavern spell. It has no minimum distance and no method_6057 check, so it can fire
     * point-blank. It runs 20 steps and slams a 3.2 half-width box for 12, with an upward shove on
     * each victim.
     */
    private static void registerCavernStalkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_cavern_stalker_rupture"; }
            @Override
            public String getMobId() { return "dalsavik_realm:cavern_stalker"; }
            @Override
            public String getDisplayName() { return "Subterranean Seismic Pounce"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Only an upper bound applies: any distSq up to 144, so a square root of 12 or
                // less, passes, including 0.
                return distSq <= 144.0;
            }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The radius of 3.2 matches the execute box half-width.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.2f, 0.6f, 0.4f, 0.2f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15026, class_3419.field_15251, 1.4f, 0.7f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "EARTH", tick);
                    serverWorld.method_14199(class_2398.field_11205, targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 3, 1.0, 0.1, 1.0, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The caster is not moved here, so the slam resolves wherever targetedPos
                    // lies. SpellSoundscapes.playImpactSound plays first, with a second sound
                    // layered at the same spot.
                    SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "EARTH", "SLAM");
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.4f, 0.8f);
                    serverWorld.method_14199(class_2398.field_11236, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 15, 1.2, 0.4, 1.2, 0.05);

                    class_238 area = new class_238(targetedPos.field_1352 - 3.2, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.2, targetedPos.field_1352 + 3.2, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.2);
                    class_1282 dmg = caster.method_48923().method_48812(caster);
                    // For each victim, 12 damage and one effect are applied. Then method_5762 adds
                    // 0.6 to the middle component, and field_6037 is set after that motion change,
                    // the same pairing the leap spells use on their caster.
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 12.0f);
                        victim.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                        victim.method_5762(0.0, 0.6, 0.0);
                        victim.field_6037 = true;
                    }
                }
            }
            @Override
            public int getCooldownTicks() { return 200; }
        });
    }

    /**
     * Builds the soul spell, the only one centred on the caster instead of targetedPos. It heals
     * the caster by part of the damage that actually landed.
     */
    private static void registerSoulStalkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_soul_stalker_siphon"; }
            @Override
            public String getMobId() { return "dalsavik_realm:soul_stalker"; }
            @Override
            public String getDisplayName() { return "Soul Siphon Shroud"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // distSq up to 100, so a square root of 10 or less, with method_6057 required and
                // no minimum distance.
                return distSq <= 100.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The ring, sound and particles all use the caster's position. targetedPos
                        // is not read anywhere in this spell's telegraph or execute.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 3.5f, 0.2f, 0.8f, 0.9f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14898, class_3419.field_15251, 1.3f, 0.6f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NECROMANCY", tick);
                    serverWorld.method_14199(class_2398.field_23114, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 3, 1.2, 0.4, 1.2, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14688, class_3419.field_15251, 1.4f, 0.9f);
                    serverWorld.method_14199(class_2398.field_22246, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 35, 2.0, 0.5, 2.0, 0.08);

                    // The box is centred on the caster's coordinates as they are when execute
                    // runs, ±3.5 horizontally.
                    class_238 area = new class_238(caster.method_23317() - 3.5, caster.method_23318() - 1.0, caster.method_23321() - 3.5, caster.method_23317() + 3.5, caster.method_23318() + 2.5, caster.method_23321() + 3.5);
                    // Unlike the mantis, timber and cavern spells, dmg comes from method_48831
                    // with no caster argument.
                    class_1282 dmg = caster.method_48923().method_48831();
                    // totalDealt rises in fixed steps of 11, one for each call to method_5643 that
                    // returned true. It does not measure the health actually removed.
                    float totalDealt = 0;
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        if (victim.method_5643(dmg, 11.0f)) totalDealt += 11.0f;
                        // Both effects are applied even when method_5643 returned false, so a
                        // target that took no damage still receives them.
                        victim.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                        victim.method_6092(new class_1293(class_1294.field_5916, 120, 0));
                    }
                    // Heal the caster for a share of the damage that landed
                    if (totalDealt > 0) {
                        // Worked numbers: one landed hit gives 4.4; two give 8.8, which is capped
                        // to 8. So from the second landed hit on, the heal is always 8. The
                        // particle burst on the next line shows only when something landed.
                        caster.method_6025(Math.min(8.0f, totalDealt * 0.4f));
                        serverWorld.method_14199(class_2398.field_11201, caster.method_23317(), caster.method_23318() + 1.6, caster.method_23321(), 4, 0.2, 0.2, 0.2, 0.0);
                    }
                }
            }
            @Override
            public int getCooldownTicks() { return 210; }
        });
    }

    /**
     * Builds the magma spell. It casts when the square root of distSq is 3 to 14, runs 18 steps,
     * dashes the caster toward targetedPos, and hits a 3.2 half-width box for 12 plus
     * method_20803(120) on each victim.
     */
    private static void registerMagmaStalkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_magma_stalker_dash"; }
            @Override
            public String getMobId() { return "dalsavik_realm:magma_stalker"; }
            @Override
            public String getDisplayName() { return "Molten Cinder Dash"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Same [9, 196] band with method_6057 as the timber, abyssal and snow spells.
                return distSq >= 9.0 && distSq <= 196.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The radius of 3.2 matches the execute box; two particles per step make
                        // this the lightest telegraph burst here.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.2f, 1.0f, 0.4f, 0.0f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14991, class_3419.field_15251, 1.4f, 1.1f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "FIRE", tick);
                    serverWorld.method_14199(class_2398.field_11239, targetedPos.field_1352, targetedPos.field_1351 + 0.1, targetedPos.field_1350, 2, 0.8, 0.1, 0.8, 0.0);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // The dash is built like the timber leap but with a larger 1.4 multiplier and
                    // a smaller 0.2 lift, so the launch is flatter.
                    class_243 dash = targetedPos.method_1020(caster.method_19538()).method_1029().method_1021(1.4).method_1031(0.0, 0.2, 0.0);
                    // As with the timber leap, the damage below lands immediately at targetedPos,
                    // not where the dash ends.
                    caster.method_18799(dash);
                    caster.field_6037 = true;

                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15013, class_3419.field_15251, 1.5f, 0.8f);
                    serverWorld.method_14199(class_2398.field_11240, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 40, 1.5, 0.5, 1.5, 0.08);

                    class_238 area = new class_238(targetedPos.field_1352 - 3.2, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.2, targetedPos.field_1352 + 3.2, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.2);
                    // dmg comes from method_48813, another call that takes no caster argument.
                    class_1282 dmg = caster.method_48923().method_48813();
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 12.0f);
                        // method_20803(120) runs after the damage call for every victim in the
                        // box.
                        victim.method_20803(120);
                    }
                }
            }
            @Override
            public int getCooldownTicks() { return 200; }
        });
    }

    /**
     * Builds the phantom spell, which has the widest cast band: the square root of distSq must be
     * 4 to 16. It runs 20 steps and hits a 3.0 half-width box for 12 without moving the caster.
     */
    private static void registerPhantomStalkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_phantom_stalker_dive"; }
            @Override
            public String getMobId() { return "dalsavik_realm:phantom_stalker"; }
            @Override
            public String getDisplayName() { return "Ethereal Dive Scream"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The band [16, 256] gives a square root from 4 to 16. A target closer than 4 is
                // refused, unlike the 3 minimum used elsewhere.
                return distSq >= 16.0 && distSq <= 256.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The radius of 3.0 matches the execute box half-width.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.0f, 0.3f, 0.6f, 0.9f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15238, class_3419.field_15251, 1.5f, 0.8f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "AERO", tick);
                    serverWorld.method_14199(class_2398.field_11207, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 3, 0.8, 0.2, 0.8, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14729, class_3419.field_15251, 1.6f, 0.7f);
                    // A single particle with zero spread and speed marks the impact point.
                    serverWorld.method_14199(class_2398.field_38908, targetedPos.field_1352, targetedPos.field_1351 + 0.8, targetedPos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);

                    // Half-width 3.0 around targetedPos; the caster stays where it is.
                    class_238 area = new class_238(targetedPos.field_1352 - 3.0, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.0, targetedPos.field_1352 + 3.0, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.0);
                    class_1282 dmg = caster.method_48923().method_48831();
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 12.0f);
                        // Each victim gets two class_1293 instances (40 with 1, and 80 with 0)
                        // after the 12 damage.
                        victim.method_6092(new class_1293(class_1294.field_5902, 40, 1));
                        victim.method_6092(new class_1293(class_1294.field_38092, 80, 0));
                    }
                }
            }
            @Override
            public int getCooldownTicks() { return 190; }
        });
    }

    /**
     * Builds the verdant spell. It casts when the square root of distSq is up to 13 with
     * method_6057, runs 22 steps (the longest here along with the mirage spell), and hits a 3.4
     * half-width box for 10 with three effects.
     */
    private static void registerVerdantStalkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_verdant_stalker_bloom"; }
            @Override
            public String getMobId() { return "dalsavik_realm:verdant_stalker"; }
            @Override
            public String getDisplayName() { return "Toxic Spore Bloom"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // No minimum distance: any distSq up to 169 passes, provided method_6057 does too.
                return distSq <= 169.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The radius of 3.4 matches the execute box half-width.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.4f, 0.4f, 0.9f, 0.1f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_28610, class_3419.field_15251, 1.4f, 1.2f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "TOXIC", tick);
                    // Six particles per step with a 1.2 spread make this the densest telegraph
                    // alongside the mirage spell.
                    serverWorld.method_14199(class_2398.field_28803, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 6, 1.2, 0.4, 1.2, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_21903, class_3419.field_15251, 1.5f, 0.9f);
                    serverWorld.method_14199(class_2398.field_11234, targetedPos.field_1352, targetedPos.field_1351 + 0.6, targetedPos.field_1350, 40, 1.8, 0.5, 1.8, 0.08);

                    class_238 area = new class_238(targetedPos.field_1352 - 3.4, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.4, targetedPos.field_1352 + 3.4, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.4);
                    class_1282 dmg = caster.method_48923().method_48831();
                    // The lowest damage in this class (10) is paired with the most effects: three
                    // class_1293 instances per victim.
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 10.0f);
                        victim.method_6092(new class_1293(class_1294.field_5899, 140, 1));
                        victim.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                        victim.method_6092(new class_1293(class_1294.field_5903, 120, 1));
                    }
                }
            }
            @Override
            public int getCooldownTicks() { return 210; }
        });
    }

    /**
     * Builds the abyssal spell. It casts when the square root of distSq is 3 to 14, runs 20 steps,
     * hits a 3.0 half-width box at targetedPos for 12, and drags each victim toward the caster.
     */
    private static void registerAbyssalStalkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_abyssal_stalker_surge"; }
            @Override
            public String getMobId() { return "dalsavik_realm:abyssal_stalker"; }
            @Override
            public String getDisplayName() { return "Pressure Surge Maw"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Same [9, 196] band with method_6057 as the timber, magma and snow spells.
                return distSq >= 9.0 && distSq <= 196.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The radius of 3.0 matches the execute box half-width.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.0f, 0.0f, 0.5f, 0.8f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15237, class_3419.field_15251, 1.4f, 0.8f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "WATER", tick);
                    serverWorld.method_14199(class_2398.field_11238, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 4, 0.8, 0.2, 0.8, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14737, class_3419.field_15251, 1.5f, 1.1f);
                    serverWorld.method_14199(class_2398.field_11202, targetedPos.field_1352, targetedPos.field_1351 + 0.6, targetedPos.field_1350, 40, 1.5, 0.8, 1.5, 0.1);

                    class_238 area = new class_238(targetedPos.field_1352 - 3.0, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.0, targetedPos.field_1352 + 3.0, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.0);
                    // dmg comes from method_48824 with no caster argument.
                    class_1282 dmg = caster.method_48923().method_48824();
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 12.0f);
                        // The effect is applied before the pull, and both happen even if
                        // method_5643 returned false.
                        victim.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                        // Drag the victim toward the caster
                        class_243 pull = caster.method_19538().method_1020(victim.method_19538()).method_1029().method_1021(1.0).method_1031(0.0, 0.2, 0.0);
                        // The pull uses the caster's current method_19538, not targetedPos, with a
                        // 1.0 multiplier and 0.2 lift. The predicate excludes the caster, so it is
                        // never handed a pull toward its own position.
                        victim.method_18799(pull);
                        victim.field_6037 = true;
                    }
                }
            }
            @Override
            public int getCooldownTicks() { return 200; }
        });
    }

    /**
     * Builds the mirage spell. It has no minimum distance and no method_6057 check, and a square
     * root of distSq up to 15. It runs 22 steps and hits the largest box here, half-width 3.6, for
     * 11, then pushes victims outward.
     */
    private static void registerMirageStalkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_mirage_stalker_sandstorm"; }
            @Override
            public String getMobId() { return "dalsavik_realm:mirage_stalker"; }
            @Override
            public String getDisplayName() { return "Desert Sandstorm Mirage"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Only an upper bound applies: any distSq up to 225 passes, even without
                // method_6057.
                return distSq <= 225.0;
            }

            @Override
            public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The radius of 3.6 matches the execute box, the widest area among the ten
                        // spells.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.6f, 0.9f, 0.7f, 0.3f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14572, class_3419.field_15251, 1.3f, 1.4f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "AERO", tick);
                    serverWorld.method_14199(class_2398.field_22247, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 6, 1.2, 0.3, 1.2, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15074, class_3419.field_15251, 1.5f, 0.8f);
                    serverWorld.method_14199(class_2398.field_17430, targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350, 30, 1.5, 0.6, 1.5, 0.05);

                    // With half-width 3.6, the corners reach about 5.09 (3.6 × √2) from
                    // targetedPos.
                    class_238 area = new class_238(targetedPos.field_1352 - 3.6, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.6, targetedPos.field_1352 + 3.6, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.6);
                    class_1282 dmg = caster.method_48923().method_48831();
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 11.0f);
                        victim.method_6092(new class_1293(class_1294.field_5919, 120, 0));
                        victim.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                        // Knock the victim away from the impact point
                        class_243 push = victim.method_19538().method_1020(targetedPos).method_1029().method_1021(1.1).method_1031(0.0, 0.3, 0.0);
                        // method_18799 gets a separate push per victim, so each is driven along
                        // its own line out from targetedPos, with a 1.1 multiplier and 0.3 lift.
                        victim.method_18799(push);
                        victim.field_6037 = true;
                    }
                }
            }
            @Override
            public int getCooldownTicks() { return 210; }
        });
    }

    /**
     * Builds the snow spell. It casts when the square root of distSq is 3 to 14, runs 18 steps,
     * pounces toward targetedPos, and hits a 3.2 half-width box for 13, plus method_32317(240) and
     * two effects.
     */
    private static void registerSnowStalkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "realm_snow_stalker_bite"; }
            @Override
            public String getMobId() { return "dalsavik_realm:snow_stalker"; }
            @Override
            public String getDisplayName() { return "Blizzard Pounce Cryo-Bite"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Same [9, 196] band with method_6057 as the timber, magma and abyssal spells.
                return distSq >= 9.0 && distSq <= 196.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    if (tick == 1) {
                        // The radius of 3.2 matches the execute box half-width.
                        SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.2f, 0.3f, 0.8f, 1.0f);
                        serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14937, class_3419.field_15251, 1.4f, 1.2f);
                    }
                    SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "FROST", tick);
                    serverWorld.method_14199(class_2398.field_28013, targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350, 4, 1.0, 0.2, 1.0, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (caster.method_37908() instanceof class_3218 serverWorld) {
                    // pounce is built like the other leaps, with a 1.3 multiplier and 0.3 lift,
                    // between the timber and magma values.
                    class_243 pounce = targetedPos.method_1020(caster.method_19538()).method_1029().method_1021(1.3).method_1031(0.0, 0.3, 0.0);
                    caster.method_18799(pounce);
                    caster.field_6037 = true;

                    // The impact sound and particles play at targetedPos in the same call that
                    // launches the caster, before it has moved there.
                    SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "FROST", "SLAM");
                    serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_27848, class_3419.field_15251, 1.5f, 0.9f);
                    serverWorld.method_14199(class_2398.field_28013, targetedPos.field_1352, targetedPos.field_1351 + 0.6, targetedPos.field_1350, 40, 1.5, 0.6, 1.5, 0.1);

                    class_238 area = new class_238(targetedPos.field_1352 - 3.2, targetedPos.field_1351 - 1.0, targetedPos.field_1350 - 3.2, targetedPos.field_1352 + 3.2, targetedPos.field_1351 + 2.5, targetedPos.field_1350 + 3.2);
                    // dmg comes from method_48836 with no caster argument.
                    class_1282 dmg = caster.method_48923().method_48836();
                    for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                        victim.method_5643(dmg, 13.0f);
                        // method_32317(240) runs on each victim right after the 13 damage,
                        // followed by two class_1293 instances (120 with 3, and 80 with 0).
                        victim.method_32317(240);
                        victim.method_6092(new class_1293(class_1294.field_5909, 120, 3));
                        victim.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                    }
                }
            }
            @Override
            public int getCooldownTicks() { return 190; }
        });
    }
}
