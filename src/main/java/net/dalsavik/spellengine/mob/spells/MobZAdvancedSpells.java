/*
 * Registers ten mob-specific spells with MobSpellRegistry, each an anonymous MobSpell tied to one
 * "mobz:" mob id. Each spell has the same three hooks. canCast gates on a non-null target that
 * passes method_5805, on method_6057(target), on a squared-distance bound, and on the caster's
 * method_6032 sitting below method_6063. onTelegraphTick draws a one-time floor ring on tick 1 and
 * adds charge sound and particles on every tick. execute then applies the effect. Seven of the
 * executes hit living entities in a box around the caster; the archer fires arrows, and the blue
 * spider and ender zombie strike only the target.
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
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Holds no fields. Each register method builds one spell and hands it straight to
 * MobSpellRegistry.register, so the spells share nothing but the pattern of their hooks.
 */
public class MobZAdvancedSpells {

    /**
     * Registers the ten spells in a fixed order, and nothing is registered until this runs.
     * Calling it again hands MobSpellRegistry fresh instances with the same ids; how repeats are
     * handled is up to the registry.
     */
    public static void registerAll() {
        registerArmoredZombieSpell();
        registerArcherSpell();
        registerBabyRavagerSpell();
        registerBlueSpiderSpell();
        registerCookieCreeperSpell();
        registerEnderZombieSpell();
        registerFastZombieSpell();
        registerFrostCreeperSpell();
        registerKnightSpell();
        registerCharlesSpell();
    }

    // MOBZ:ARMORED_ZOMBIE
    private static void registerArmoredZombieSpell() {
        // An anonymous class holds no per-mob state, so one instance serves every caster of this
        // mob id, and all per-cast data arrives through the hook parameters.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_armored_zombie_phalanx"; }
            @Override public String getMobId() { return "mobz:armored_zombie"; }
            @Override public String getDisplayName() { return "Fortified Phalanx Strike"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                // Refuses on a null caster or target, or on a target failing method_5805. It also
                // refuses when the caster's method_6032 is within 0.001 of method_6063 or above
                // it. Against 20.0, the values 20.0 and 19.9995 are refused (19.9995 >= 19.999),
                // while 19.5 passes. The same guard opens each canCast in this file.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // distSq is compared against a squared bound, so 100.0 means a reach of 10 units.
                // Short-circuit evaluation means method_6057 is only called once the distance test
                // passes.
                return distSq <= 100.0 && caster.method_6057(target);
            }
            // These tick counts are returned for the caller's scheduling; nothing in this class
            // reads them back.
            @Override public int getTelegraphTicks() { return 22; }
            @Override public int getCooldownTicks() { return 180; }
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // The pattern match binds sw. In any world that is not a class_3218, the hook
                // returns before doing anything, and the same early return guards each hook below.
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // The ring and opening sound fire once, on the tick numbered 1. The charge sound
                // and particles below run on every tick, with tick passed on to SpellSoundscapes.
                if (tick == 1) {
                    // The ring radius of 3.5 matches the 3.5 horizontal growth of the damage box
                    // in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 3.5f, 0.75f, 0.75f, 0.8f);
                    sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_21866, class_3419.field_15251, 1.2f, 0.9f);
                }
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "EARTH", tick);
                sw.method_14199(class_2398.field_11205, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 3, 0.3, 0.4, 0.3, 0.05);
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // This is applied to the caster before the target check, so it lands even when
                // there is no live target left.
                caster.method_6092(new class_1293(class_1294.field_5907, 80, 1)); // Resistance
                // The target is checked again here because canCast's result does not carry over to
                // execute. Without a live target the lunge is skipped, but the area damage below
                // still runs.
                if (target != null && target.method_5805()) {
                    // dir is the offset from caster to target, passed through method_1029 and
                    // scaled by 0.85. Only its first and third components reach method_18800; the
                    // second is replaced by a fixed 0.35, so the upward push ignores any height
                    // difference.
                    class_243 dir = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(0.85);
                    caster.method_18800(dir.field_1352, 0.35, dir.field_1350);
                    caster.field_6037 = true;
                }
                sw.method_14199(class_2398.field_11236, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 2, 0.3, 0.3, 0.3, 0.05);
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_21866, class_3419.field_15251, 1.5f, 0.7f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "EARTH", "IMPACT");
                // One damage source, built from the caster, is shared by all victims in the loop.
                class_1282 dmg = sw.method_48963().method_48812(caster);
                class_238 box = new class_238(caster.method_24515()).method_1009(3.5, 2.0, 3.5);
                for (class_1309 victim : sw.method_18467(class_1309.class, box)) {
                    // The caster is skipped by identity, and so is any entity for which
                    // method_5722(caster) is true. Everything else found in the box takes 12.0
                    // damage and the 60-tick effect.
                    if (victim != caster && !victim.method_5722(caster)) {
                        victim.method_5643(dmg, 12.0f);
                        victim.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                    }
                }
            }
        });
    }

    // MOBZ:ARCHER
    private static void registerArcherSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_archer_sharpshooter_volley"; }
            @Override public String getMobId() { return "mobz:archer"; }
            @Override public String getDisplayName() { return "Volley of the Sharpshooter"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The band is 16.0 to 256.0 squared, or 4 to 16 units. Unlike the other spells,
                // this one also refuses targets that are too close.
                return distSq >= 16.0 && distSq <= 256.0 && caster.method_6057(target);
            }
            @Override public int getTelegraphTicks() { return 24; }
            @Override public int getCooldownTicks() { return 190; }
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // Only the ring is gated to tick 1 here; there is no opening sound, unlike the
                // armored zombie.
                if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 3.0f, 0.9f, 0.5f, 0.1f);
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "THUNDER", tick);
                sw.method_14199(class_2398.field_11208, caster.method_23317(), caster.method_23318() + 1.4, caster.method_23321(), 4, 0.2, 0.3, 0.2, 0.05);
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // Both sounds play before the target check, so they play even when no arrows are
                // fired.
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14600, class_3419.field_15251, 1.5f, 0.9f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "THUNDER", "BURST");
                if (target != null && target.method_5805()) {
                    // Three arrows fanned around the aim direction
                    class_243 targetEye = target.method_33571();
                    // baseDir runs from a point 1.4 above the caster's method_19538 toward the
                    // target's method_33571. Arrows are placed at that same 1.4 height, so the aim
                    // starts where the arrows start.
                    class_243 baseDir = targetEye.method_1020(caster.method_19538().method_1031(0.0, 1.4, 0.0)).method_1029();
                    // The offsets are radians: ±0.18 is about ±10.3 degrees. The middle arrow
                    // follows baseDir apart from the 0.05 lift below.
                    double[] yawOffsets = {-0.18, 0.0, 0.18};
                    for (double yawOffset : yawOffsets) {
                        class_1667 arrow = new class_1667(sw, caster);
                        arrow.method_23327(caster.method_23317(), caster.method_23318() + 1.4, caster.method_23321());
                        arrow.method_7459(new class_1799(class_1802.field_8107));
                        // This is a plane rotation of the first and third components by yawOffset,
                        // with 0.05 added to the second before renormalising. For baseDir (1, 0,
                        // 0) and an offset of 0.18, it gives (0.9838, 0.05, 0.1790), of length
                        // about 1.0012, which normalises to (0.9826, 0.0499, 0.1788).
                        class_243 dir = new class_243(
                                baseDir.field_1352 * Math.cos(yawOffset) - baseDir.field_1350 * Math.sin(yawOffset),
                                baseDir.field_1351 + 0.05,
                                baseDir.field_1352 * Math.sin(yawOffset) + baseDir.field_1350 * Math.cos(yawOffset)
                        ).method_1029();
                        // Scaling the normalised vector by 1.8 gives each arrow the same speed
                        // whatever its offset. The worked example becomes about (1.769, 0.090,
                        // 0.322).
                        arrow.method_18800(dir.field_1352 * 1.8, dir.field_1351 * 1.8, dir.field_1350 * 1.8);
                        arrow.method_7438(7.5);
                        // Each arrow is added to the world only after its position, item and
                        // motion are set, so it enters with them already in place.
                        sw.method_8649(arrow);
                    }
                }
            }
        });
    }

    // MOBZ:BABY_RAVAGER
    private static void registerBabyRavagerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_baby_ravager_stampede"; }
            @Override public String getMobId() { return "mobz:baby_ravager"; }
            @Override public String getDisplayName() { return "Frenzied Stampede Headbutt"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bound of 144.0 gives a reach of 12 units.
                return distSq <= 144.0 && caster.method_6057(target);
            }
            @Override public int getTelegraphTicks() { return 20; }
            @Override public int getCooldownTicks() { return 160; }
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 3.2f, 0.85f, 0.2f, 0.2f);
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "FIRE", tick);
                // These particles sit only 0.2 above the feet with a vertical spread of 0.1,
                // keeping them near the ground.
                sw.method_14199(class_2398.field_17430, caster.method_23317(), caster.method_23318() + 0.2, caster.method_23321(), 3, 0.3, 0.1, 0.3, 0.02);
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14733, class_3419.field_15251, 1.4f, 1.5f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "FIRE", "EXPLOSION");
                if (target != null && target.method_5805()) {
                    // This push is stronger than the armored zombie's: scale 1.3 against 0.85, and
                    // 0.45 upward against 0.35.
                    class_243 dir = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.3);
                    caster.method_18800(dir.field_1352, 0.45, dir.field_1350);
                    caster.field_6037 = true;
                }
                class_1282 dmg = sw.method_48963().method_48812(caster);
                // The 3.2 horizontal growth matches the telegraph ring's radius.
                class_238 box = new class_238(caster.method_24515()).method_1009(3.2, 2.0, 3.2);
                for (class_1309 victim : sw.method_18467(class_1309.class, box)) {
                    if (victim != caster && !victim.method_5722(caster)) {
                        victim.method_5643(dmg, 13.0f);
                        // Victims get a purely upward method_5762 of 0.55, and field_6037 is set
                        // right after, as this file does after each method_5762 call.
                        victim.method_5762(0.0, 0.55, 0.0);
                        victim.field_6037 = true;
                        // The 80-tick effect is given with 0 as its third argument.
                        victim.method_6092(new class_1293(class_1294.field_5916, 80, 0));
                    }
                }
            }
        });
    }

    // MOBZ:BLUE_SPIDER
    private static void registerBlueSpiderSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_blue_spider_neurotoxin"; }
            @Override public String getMobId() { return "mobz:blue_spider"; }
            @Override public String getDisplayName() { return "Cobalt Neurotoxin Web"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bound of 121.0 gives a reach of 11 units.
                return distSq <= 121.0 && caster.method_6057(target);
            }
            @Override public int getTelegraphTicks() { return 20; }
            @Override public int getCooldownTicks() { return 150; }
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 3.0f, 0.1f, 0.4f, 0.9f);
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "POISON", tick);
                sw.method_14199(class_2398.field_22246, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 2, 0.2, 0.2, 0.2, 0.03);
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14657, class_3419.field_15251, 1.3f, 1.2f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "POISON", "BURST");
                // Everything in this block touches only the target. With no live target, only the
                // two sounds above have played.
                if (target != null && target.method_5805()) {
                    class_243 tPos = target.method_19538();
                    // 25 particles are spread 0.6 on each axis around a point 0.8 above the
                    // target's position.
                    sw.method_14199(class_2398.field_23114, tPos.field_1352, tPos.field_1351 + 0.8, tPos.field_1350, 25, 0.6, 0.6, 0.6, 0.08);
                    // This damage source is built from method_48831 with no caster passed in,
                    // unlike the method_48812(caster) source the area spells use.
                    class_1282 dmg = sw.method_48963().method_48831();
                    target.method_5643(dmg, 9.0f);
                    // Both effects go on the target alone, lasting 100 and 120 ticks.
                    target.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    target.method_6092(new class_1293(class_1294.field_5899, 120, 1)); // Poison II
                }
            }
        });
    }

    // MOBZ:COOKIE_CREEPER
    private static void registerCookieCreeperSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_cookie_creeper_sugar_rush"; }
            @Override public String getMobId() { return "mobz:cookie_creeper"; }
            @Override public String getDisplayName() { return "Sugar Rush Detonation"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bound of 81.0 gives a reach of 9 units, the shortest among these spells.
                return distSq <= 81.0 && caster.method_6057(target);
            }
            @Override public int getTelegraphTicks() { return 25; }
            @Override public int getCooldownTicks() { return 180; }
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // The ring and an opening sound are gated to tick 1, as in the armored zombie
                // telegraph.
                if (tick == 1) {
                    SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 4.0f, 0.95f, 0.7f, 0.2f);
                    sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15057, class_3419.field_15251, 0.8f, 1.4f);
                }
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "FIRE", tick);
                sw.method_14199(class_2398.field_11205, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 3, 0.3, 0.3, 0.3, 0.05);
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // execute never reads target or targetedPos. The two particle bursts, sound and
                // area damage all centre on the caster.
                sw.method_14199(class_2398.field_11236, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 3, 0.4, 0.4, 0.4, 0.05);
                // This is the wider burst: 30 particles spread 1.2 horizontally, beside the
                // 3-particle one above it.
                sw.method_14199(class_2398.field_11215, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 30, 1.2, 1.0, 1.2, 0.15);
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15251, 1.4f, 1.3f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "FIRE", "EXPLOSION");
                class_1282 dmg = sw.method_48963().method_48812(caster);
                // The box grows 4.5 horizontally.
                class_238 box = new class_238(caster.method_24515()).method_1009(4.5, 2.0, 4.5);
                for (class_1309 victim : sw.method_18467(class_1309.class, box)) {
                    if (victim != caster && !victim.method_5722(caster)) {
                        // Each victim takes 14.0 damage and then two effects, of 100 and 60 ticks.
                        victim.method_5643(dmg, 14.0f);
                        victim.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                        victim.method_6092(new class_1293(class_1294.field_5904, 60, 2));
                    }
                }
            }
        });
    }

    // MOBZ:ENDER_ZOMBIE
    private static void registerEnderZombieSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_ender_zombie_warp_tear"; }
            @Override public String getMobId() { return "mobz:ender_zombie"; }
            @Override public String getDisplayName() { return "Warp Tear Slash"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bound of 144.0 gives a reach of 12 units.
                return distSq <= 144.0 && caster.method_6057(target);
            }
            @Override public int getTelegraphTicks() { return 22; }
            @Override public int getCooldownTicks() { return 170; }
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 3.2f, 0.65f, 0.1f, 0.85f);
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "VOID", tick);
                sw.method_14199(class_2398.field_11214, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 5, 0.3, 0.4, 0.3, 0.05);
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (target != null && target.method_5805()) {
                    class_243 tPos = target.method_19538();
                    // behind is the target's position minus 1.5 times its method_5720. A target at
                    // (10, 64, 10) whose method_5720 gives (0, 0, 1) yields (10, 64, 8.5).
                    class_243 behind = tPos.method_1020(target.method_5720().method_1021(1.5)); // Move behind the target relative to its facing
                    // The caster is moved with method_5859 before the damage. The sound and
                    // particles that follow use behind rather than reading the caster back.
                    caster.method_5859(behind.field_1352, behind.field_1351, behind.field_1350);
                    sw.method_43128(null, behind.field_1352, behind.field_1351, behind.field_1350, class_3417.field_14879, class_3419.field_15251, 1.4f, 1.1f);
                    sw.method_14199(class_2398.field_23190, behind.field_1352, behind.field_1351 + 1.0, behind.field_1350, 20, 0.5, 0.5, 0.5, 0.05);
                    // The damage source is built inside the target check, so nothing is created
                    // when there is no live target.
                    class_1282 dmg = sw.method_48963().method_48812(caster);
                    target.method_5643(dmg, 12.0f);
                    target.method_6092(new class_1293(class_1294.field_38092, 80, 0)); // Darkness
                }
                // This sits outside the target check, so the impact sound plays even without a
                // target. It reads the caster's position after any method_5859 move above.
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "VOID", "BURST");
            }
        });
    }

    // MOBZ:FAST_ZOMBIE
    private static void registerFastZombieSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_fast_zombie_lunge"; }
            @Override public String getMobId() { return "mobz:fast_zombie"; }
            @Override public String getDisplayName() { return "Hypervelocity Lunge"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bound of 144.0 gives a reach of 12 units. Its 18-tick telegraph and 130-tick
                // cooldown are the shortest in this file.
                return distSq <= 144.0 && caster.method_6057(target);
            }
            @Override public int getTelegraphTicks() { return 18; }
            @Override public int getCooldownTicks() { return 130; }
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 2.8f, 0.3f, 0.9f, 0.3f);
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "THUNDER", tick);
                // One particle per tick keeps this the lightest telegraph here.
                sw.method_14199(class_2398.field_11227, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 1, 0.2, 0.2, 0.2, 0.02);
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (target != null && target.method_5805()) {
                    // The horizontal scale of 1.4 is the strongest lunge in this file, paired with
                    // the lowest lift of 0.30.
                    class_243 dir = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.4);
                    caster.method_18800(dir.field_1352, 0.30, dir.field_1350);
                    caster.field_6037 = true;
                }
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.3f, 1.4f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "THUNDER", "IMPACT");
                class_1282 dmg = sw.method_48963().method_48812(caster);
                // The box grows 3.0 horizontally, slightly more than the telegraph ring's 2.8.
                class_238 box = new class_238(caster.method_24515()).method_1009(3.0, 2.0, 3.0);
                for (class_1309 victim : sw.method_18467(class_1309.class, box)) {
                    if (victim != caster && !victim.method_5722(caster)) {
                        // The 11.0 damage and the 40-tick effect are applied whether or not the
                        // lunge happened.
                        victim.method_5643(dmg, 11.0f);
                        victim.method_6092(new class_1293(class_1294.field_5909, 40, 1));
                    }
                }
            }
        });
    }

    // MOBZ:FROST_CREEPER
    private static void registerFrostCreeperSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_frost_creeper_cryo_burst"; }
            @Override public String getMobId() { return "mobz:frost_creeper"; }
            @Override public String getDisplayName() { return "Subzero Cryo-Burst"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bound of 100.0 gives a reach of 10 units.
                return distSq <= 100.0 && caster.method_6057(target);
            }
            @Override public int getTelegraphTicks() { return 24; }
            @Override public int getCooldownTicks() { return 180; }
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // The ring radius of 4.5 matches the 4.5 horizontal growth of the damage box.
                if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 4.5f, 0.2f, 0.85f, 1.0f);
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "FROST", tick);
                sw.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 5, 0.4, 0.4, 0.4, 0.05);
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // These use the same particle type as the telegraph, but with 40 particles spread
                // 1.5 horizontally.
                sw.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 40, 1.5, 1.0, 1.5, 0.10);
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.5f, 0.7f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "FROST", "EXPLOSION");
                // Like the blue spider, this damage source takes no caster, yet here it is shared
                // by every victim in the box.
                class_1282 dmg = sw.method_48963().method_48831();
                class_238 box = new class_238(caster.method_24515()).method_1009(4.5, 2.0, 4.5);
                for (class_1309 victim : sw.method_18467(class_1309.class, box)) {
                    if (victim != caster && !victim.method_5722(caster)) {
                        victim.method_5643(dmg, 13.0f);
                        // method_32317 receives 240 before the two 100-tick effects, so each
                        // victim gets all three in this order after the 13.0 damage.
                        victim.method_32317(240);
                        victim.method_6092(new class_1293(class_1294.field_5909, 100, 3)); // Slowness IV
                        victim.method_6092(new class_1293(class_1294.field_5901, 100, 2));
                    }
                }
            }
        });
    }

    // MOBZ:KNIGHT
    private static void registerKnightSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_knight_bastion_slam"; }
            @Override public String getMobId() { return "mobz:knight"; }
            @Override public String getDisplayName() { return "Chivalric Bastion Slam"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bound of 121.0 gives a reach of 11 units.
                return distSq <= 121.0 && caster.method_6057(target);
            }
            @Override public int getTelegraphTicks() { return 24; }
            @Override public int getCooldownTicks() { return 200; }
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 4.0f, 0.9f, 0.85f, 0.5f);
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "EARTH", tick);
                sw.method_14199(class_2398.field_11205, caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(), 4, 0.3, 0.3, 0.3, 0.05);
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14833, class_3419.field_15251, 1.4f, 0.8f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "EARTH", "IMPACT");
                sw.method_14199(class_2398.field_11236, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 2, 0.4, 0.4, 0.4, 0.05);
                class_1282 dmg = sw.method_48963().method_48812(caster);
                // The 4.0 horizontal growth matches the telegraph ring's radius.
                class_238 box = new class_238(caster.method_24515()).method_1009(4.0, 2.0, 4.0);
                for (class_1309 victim : sw.method_18467(class_1309.class, box)) {
                    if (victim != caster && !victim.method_5722(caster)) {
                        victim.method_5643(dmg, 15.0f);
                        // The upward push of 0.40 is lower than the baby ravager's 0.55, and
                        // field_6037 follows as there.
                        victim.method_5762(0.0, 0.40, 0.0);
                        victim.field_6037 = true;
                        // The 80-tick effect comes after the 15.0 damage and the push.
                        victim.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                    }
                }
            }
        });
    }

    // MOBZ:CHARLES
    private static void registerCharlesSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_charles_royal_decree"; }
            @Override public String getMobId() { return "mobz:charles"; }
            @Override public String getDisplayName() { return "Royal Decree Cleave"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bound of 144.0 gives a reach of 12 units. Its telegraph of 26 ticks and
                // cooldown of 220 ticks are the longest in this file.
                return distSq <= 144.0 && caster.method_6057(target);
            }
            @Override public int getTelegraphTicks() { return 26; }
            @Override public int getCooldownTicks() { return 220; }
            @Override public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                // The ring radius of 5.0 matches the 5.0 horizontal growth of the damage box, the
                // largest area here.
                if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 5.0f, 1.0f, 0.8f, 0.1f);
                SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "FIRE", tick);
                sw.method_14199(class_2398.field_11208, caster.method_23317(), caster.method_23318() + 1.5, caster.method_23321(), 5, 0.4, 0.5, 0.4, 0.08);
            }
            @Override public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (!(caster.method_37908() instanceof class_3218 sw)) return;
                sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.5f, 0.8f);
                SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "FIRE", "BURST");
                // This is a single particle with zero spread and zero speed, placed 1.0 above the
                // caster.
                sw.method_14199(class_2398.field_11221, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                class_1282 dmg = sw.method_48963().method_48812(caster);
                // As in the cookie creeper, execute ignores the target, so the cleave lands
                // wherever the caster stands.
                class_238 box = new class_238(caster.method_24515()).method_1009(5.0, 2.0, 5.0);
                for (class_1309 victim : sw.method_18467(class_1309.class, box)) {
                    if (victim != caster && !victim.method_5722(caster)) {
                        // At 18.0, this is the highest damage in this file, followed by effects of
                        // 120 and 80 ticks.
                        victim.method_5643(dmg, 18.0f);
                        victim.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                        victim.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    }
                }
            }
        });
    }
}
