/*
 * Defines ten mob spells, one anonymous MobSpell per mob id, and adds each to MobSpellRegistry
 * when registerAll runs. Each spell has the same three stages: canCast checks the caster and
 * target against a guard and a squared-distance window, onTelegraphTick sends a floor ring, sounds
 * and particles during the charge, and execute hits an axis-aligned box. That box hits every
 * class_1309 inside it whose method_5805 is true, except the caster, with damage, class_1293
 * effects and, for three spells, motion. In every spell the telegraph ring's first float and
 * center equal the box's horizontal half-width and center, so change both together.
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
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Has no fields. Each spell object is created once inside its own register method and handed
 * straight to the registry, so no state is shared between spells.
 */
public class MobZMobSpells {
    /**
     * Calls the ten helpers in a fixed order, and each helper makes exactly one
     * MobSpellRegistry.register call. Calling this twice would register the same ids again, and
     * how duplicates are handled is up to the registry.
     */
    public static void registerAll() {
        registerLordOfDarknessSpell();
        registerBigbossSpell();
        registerPillagerBossSpell();
        registerBossSkeletonSpell();
        registerBossZombieSpell();
        registerSpiderMageSpell();
        registerZombieMageSpell();
        registerEnderKnightSpell();
        registerWithenderSpell();
        registerFrostBlazeSpell();
    }

    /**
     * A caster-centered nova. During the charge, particles circle inward. On release it hits a 10
     * by 5 by 10 box around the caster for 16 damage, three effects and knockback away from the
     * caster.
     */
    private static void registerLordOfDarknessSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "mobz_lord_of_darkness_cataclysm";
            }

            @Override
            public String getMobId() {
                return "mobz:lord_of_darkness";
            }

            @Override
            public String getDisplayName() {
                return "Abyssal Cataclysm Overdrive";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // The guard returns false for a null caster or target, a target whose method_5805
                // is false, or a caster whose method_6032 is above method_6063 or within 0.001 of
                // it. With both at 300, 300 >= 299.999 and the cast is refused; at 299.99 it
                // passes. The 0.001 margin treats values equal up to float rounding as equal.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // 324 is 18 squared, so with distSq as a squared distance the target must be
                // within 18 blocks. method_6057 must also hold, and both are checked fresh on
                // every call.
                return distSq <= 324.0D && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() {
                // Passed to onTelegraphTick as totalTicks. The shrinking radius there uses only
                // the ratio tick/totalTicks, so the final radius stays 3 whatever this returns, as
                // long as the last tick equals totalTicks.
                return 26;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // The canCast guard is repeated here. If the target starts failing method_5805, or
                // the caster's method_6032 climbs back near method_6063 mid-charge, the remaining
                // steps emit nothing.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                // Everything below needs the world to be a class_3218. On any other world the
                // method returns before sending a ring, sound or particle.
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                // Only the step numbered 1 sends the ring and the opening sound, so they appear
                // once per charge while the rest repeats every step.
                if (tick == 1) {
                    // The 5.0 here equals the ±5.0 horizontal half-width of the box in execute.
                    // The ring is placed where the caster stands at step 1, while the box uses the
                    // caster's position at release.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 5.0f, 0.4f, 0.0f, 0.5f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_23116, class_3419.field_15251, 1.6f, 0.5f);
                }
                // The step number is passed straight through, so SpellSoundscapes receives the
                // same counter that drives the ring pattern below.
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                for (int i = 0; i < 6; i++) {
                    // The six points are spaced π/3 apart, 60 degrees, and the whole pattern turns
                    // 0.4 radians per step. At tick 10, point 0 is at 4.0 radians and point 1 at
                    // about 5.05.
                    double angle = tick * 0.4D + i * Math.PI / 3.0D;
                    // The radius shrinks linearly from 5 toward 3. With totalTicks 26, tick 1
                    // gives 5 × (1 − 0.0154) ≈ 4.92, tick 13 gives 5 × 0.8 = 4.0, and tick 26
                    // gives 5 × 0.6 = 3.0. The double cast avoids integer division, which would
                    // leave the ratio at 0 until the last step.
                    double r = 5.0D * (1.0D - (tick / (double)totalTicks) * 0.4D);
                    double x = caster.method_23317() + Math.cos(angle) * r;
                    double z = caster.method_23321() + Math.sin(angle) * r;
                    // Each point gets two particle calls, at +0.2 and +0.5 on method_23318, so one
                    // step makes twelve calls.
                    serverWorld.method_14199(class_2398.field_11233, x, caster.method_23318() + 0.2D, z, 2, 0.05D, 0.05D, 0.05D, 0.02D);
                    serverWorld.method_14199(class_2398.field_11214, x, caster.method_23318() + 0.5D, z, 1, 0.0D, 0.0D, 0.0D, 0.02D);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // The guard runs a third time. A target that passed canCast and the whole
                // telegraph can still fail it now, and then the release deals nothing and the
                // cooldown logic elsewhere decides what follows.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "VOID", "NOVA");
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14792, class_3419.field_15251, 1.4f, 0.7f);
                serverWorld.method_14199(class_2398.field_38908, caster.method_23317(), caster.method_23318() + 1.0D, caster.method_23321(), 2, 0.0D, 0.0D, 0.0D, 0.0D);
                serverWorld.method_14199(class_2398.field_11216, caster.method_23317(), caster.method_23318() + 0.5D, caster.method_23321(), 60, 2.5D, 1.0D, 2.5D, 0.1D);

                // The box spans ±5 on method_23317 and method_23321, and from 1.5 below to 3.5
                // above method_23318, which is 10 by 5 by 10. It is read from the caster at
                // release time, so a caster that moved during the charge hits around where it now
                // stands.
                class_238 area = new class_238(caster.method_23317() - 5.0D, caster.method_23318() - 1.5D, caster.method_23321() - 5.0D,
                        caster.method_23317() + 5.0D, caster.method_23318() + 3.5D, caster.method_23321() + 5.0D);
                // This spell takes its class_1282 from the caster's method_48923 result through
                // method_48831, with no argument. Other spells in this file call different methods
                // there, some passing the caster.
                class_1282 dmg = caster.method_48923().method_48831();
                // The lambda has only two filters: it drops the caster and any entity failing
                // method_5805. There is no other type or side filter beyond class_1309, so other
                // mobs in the box are hit too.
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    // The result of method_5643 is ignored, so the effects and knockback below
                    // apply to each victim whatever that call returns.
                    victim.method_5643(dmg, 16.0f);
                    // Three class_1293 instances are built fresh per victim, with integer pairs
                    // (140, 0), (160, 1) and (100, 0), so no effect object is shared between
                    // victims.
                    victim.method_6092(new class_1293(class_1294.field_38092, 140, 0));
                    victim.method_6092(new class_1293(class_1294.field_5920, 160, 1));
                    victim.method_6092(new class_1293(class_1294.field_5919, 100, 0));

                    // The push direction comes from victim minus caster (method_1020), passed
                    // through method_1029 and scaled by 1.5 via method_1021. Adding (0, 0.5, 0)
                    // with method_1031 after scaling keeps the lift at 0.5 regardless of the
                    // scale.
                    class_243 knockback = victim.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.5D).method_1031(0.0D, 0.5D, 0.0D);
                    victim.method_18799(knockback);
                    // In this file field_6037 is set after every motion change (here, in the
                    // bigboss loop and in the pillager loop), so pair it with any new method_18799
                    // or method_5762 call.
                    victim.field_6037 = true;
                }
            }

            @Override
            public int getCooldownTicks() {
                // At 300, this is the longest of the ten values in this file; the ender knight's
                // 190 is the shortest.
                return 300;
            }
        });
    }

    /**
     * A caster-centered slam that does not require method_6057. It hits a 10.4 by 4 by 10.4 box
     * for 18 damage, the highest amount in this file, plus one effect and a purely vertical
     * launch.
     */
    private static void registerBigbossSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "mobz_bigboss_earth_crusher";
            }

            @Override
            public String getMobId() {
                return "mobz:bigboss";
            }

            @Override
            public String getDisplayName() {
                return "Colossal Earth Crusher";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // There is only an upper bound of 100, which is 10 squared, and no method_6057
                // call, so this spell and the boss zombie one skip the line check the others make.
                return distSq <= 100.0D; // Close range
            }

            @Override
            public int getTelegraphTicks() {
                return 25;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                // The same guard as canCast, repeated so a charge stops contributing once the
                // target or caster no longer passes it.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 5.2 matches the ±5.2 half-width of the execute box. The ring is centered
                    // on the caster because the box is too.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 5.2f, 0.8f, 0.4f, 0.1f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14733, class_3419.field_15251, 1.5f, 0.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "EARTH", tick);
                // A class_2392 wrapping a new class_1799 of class_1802.field_20412 is built on
                // every step, and the particles are spread around the caster's position at that
                // step.
                serverWorld.method_14199(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_20412)), caster.method_23317(), caster.method_23318() + 0.1D, caster.method_23321(), 8, 2.0D, 0.1D, 2.0D, 0.05D);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                SpellSoundscapes.playImpactSound(serverWorld, caster.method_19538(), "EARTH", "SLAM");
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15251, 1.7f, 0.5f);
                serverWorld.method_14199(class_2398.field_11221, caster.method_23317(), caster.method_23318() + 0.5D, caster.method_23321(), 3, 0.0D, 0.0D, 0.0D, 0.0D);

                // The box spans ±5.2 horizontally and from 1 below to 3 above the caster at
                // release, 10.4 by 4 by 10.4.
                class_238 area = new class_238(caster.method_23317() - 5.2D, caster.method_23318() - 1.0D, caster.method_23321() - 5.2D,
                        caster.method_23317() + 5.2D, caster.method_23318() + 3.0D, caster.method_23321() + 5.2D);
                // method_48812 is given the caster, unlike the no-argument method_48831 used by
                // the lord of darkness spell.
                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 18.0f);
                    // One effect per victim, with the pair (100, 3). The field_5909 effect with
                    // second argument 3 also appears in the spider mage and frost blaze spells.
                    victim.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    // method_5762 gets (0, 0.9, 0), which has no horizontal part. Unlike the other
                    // two motion spells, victims are not driven away from a center, only lifted.
                    victim.method_5762(0.0D, 0.9D, 0.0D);
                    victim.field_6037 = true;
                }
            }

            @Override
            public int getCooldownTicks() {
                // 260, second only to the lord of darkness and withender values.
                return 260;
            }
        });
    }

    /**
     * A ranged strike at targetedPos with both a minimum and a maximum distance. During the charge
     * it draws a dotted particle line from the caster's method_33571 point to the target. On
     * release it hits a 5.6 by 3.5 by 5.6 box and pushes victims away from the impact point.
     */
    private static void registerPillagerBossSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "mobz_pillager_boss_ballista";
            }

            @Override
            public String getMobId() {
                return "mobz:pillager_boss";
            }

            @Override
            public String getDisplayName() {
                return "Illager Ballista Volley";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The window runs from 36 to 576, that is 6 to 24 blocks, and method_6057 must
                // also hold. A target closer than 6 blocks is refused, so this spell only fires at
                // range.
                return distSq >= 36.0D && distSq <= 576.0D && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() {
                // 20, tied with the boss zombie for the second-shortest charge after the ender
                // knight's 18.
                return 20;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The ring is centered on targetedPos, not the caster. execute builds its box
                    // around its own targetedPos argument, so the ring marks the hit area only if
                    // the caller passes the same point to both methods.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.8f, 1.0f, 0.2f, 0.2f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14860, class_3419.field_15251, 1.4f, 1.0f);
                }
                // The charge sound plays at the target point rather than at the caster.
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "THUNDER", tick);
                // The line starts at method_33571 of the caster, read fresh on each step, so the
                // line follows the caster if it moves while charging.
                class_243 eye = caster.method_33571();
                class_243 toTarget = targetedPos.method_1020(eye);
                // Samples are taken at fractions 0, 1/12, …, 11/12 of toTarget. The loop stops
                // before 12/12, so the last particle sits one twelfth short of targetedPos. At 24
                // blocks apart, samples fall 2 blocks apart.
                for (int s = 0; s < 12; s++) {
                    class_243 p = eye.method_1019(toTarget.method_1021(s / 12.0D));
                    serverWorld.method_14199(class_2398.field_11205, p.field_1352, p.field_1351, p.field_1350, 1, 0.02D, 0.02D, 0.02D, 0.01D);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                // Two sounds play: one at the caster and one at the impact point. The burst
                // particles play only at the impact.
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15187, class_3419.field_15251, 1.6f, 0.7f);
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.3f, 1.1f);
                serverWorld.method_14199(class_2398.field_17909, targetedPos.field_1352, targetedPos.field_1351 + 0.8D, targetedPos.field_1350, 2, 0.0D, 0.0D, 0.0D, 0.0D);
                serverWorld.method_14199(class_2398.field_11236, targetedPos.field_1352, targetedPos.field_1351 + 0.5D, targetedPos.field_1350, 15, 1.0D, 0.5D, 1.0D, 0.1D);

                // The box spans ±2.8 horizontally and from 1 below to 2.5 above targetedPos, 5.6
                // by 3.5 by 5.6.
                class_238 area = new class_238(targetedPos.field_1352 - 2.8D, targetedPos.field_1351 - 1.0D, targetedPos.field_1350 - 2.8D,
                        targetedPos.field_1352 + 2.8D, targetedPos.field_1351 + 2.5D, targetedPos.field_1350 + 2.8D);
                // The caster is passed as both arguments of method_48815.
                class_1282 dmg = caster.method_48923().method_48815(caster, caster);
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 14.0f);
                    // One effect per victim, with the pair (140, 1).
                    victim.method_6092(new class_1293(class_1294.field_5911, 140, 1));
                    // The push direction is victim minus targetedPos, so victims are driven out
                    // from the impact point, not from the caster. A victim between the caster and
                    // the impact is pushed back toward the caster. The 0.35 lift is added after
                    // scaling by 1.1.
                    class_243 push = victim.method_19538().method_1020(targetedPos).method_1029().method_1021(1.1D).method_1031(0.0D, 0.35D, 0.0D);
                    victim.method_18799(push);
                    victim.field_6037 = true;
                }
            }

            @Override
            public int getCooldownTicks() {
                // 200, the lowest cooldown among the ranged, targetedPos spells apart from the
                // ender knight's 190.
                return 200;
            }
        });
    }

    /**
     * A ground-targeted burst at targetedPos, for targets 4 to 20 blocks away. It deals 12 damage
     * and two effects in a 6.4 by 3.5 by 6.4 box, with no motion.
     */
    private static void registerBossSkeletonSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "mobz_boss_skeleton_barrage";
            }

            @Override
            public String getMobId() {
                return "mobz:boss_skeleton";
            }

            @Override
            public String getDisplayName() {
                return "Spectral Bone Barrage";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The window runs from 16 to 400, which is 4 squared to 20 squared, and
                // method_6057 must also hold.
                return distSq >= 16.0D && distSq <= 400.0D && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() {
                return 22;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 3.2 matches the ±3.2 half-width of the box in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.2f, 0.7f, 0.8f, 0.9f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14633, class_3419.field_15251, 1.4f, 0.8f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "NECROMANCY", tick);
                // Particles each step are placed at targetedPos, so the charge cue stays on the
                // marked spot rather than following the caster.
                serverWorld.method_14199(class_2398.field_22247, targetedPos.field_1352, targetedPos.field_1351 + 0.5D, targetedPos.field_1350, 5, 1.0D, 0.3D, 1.0D, 0.02D);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                // Everything on release happens at the target point; nothing is sent at the
                // caster's position.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15224, class_3419.field_15251, 1.5f, 0.6f);
                serverWorld.method_14199(class_2398.field_11227, targetedPos.field_1352, targetedPos.field_1351 + 0.8D, targetedPos.field_1350, 6, 0.8D, 0.4D, 0.8D, 0.0D);
                serverWorld.method_14199(class_2398.field_22246, targetedPos.field_1352, targetedPos.field_1351 + 0.5D, targetedPos.field_1350, 30, 1.5D, 0.6D, 1.5D, 0.08D);

                // The box spans ±3.2 horizontally and from 1 below to 2.5 above targetedPos.
                class_238 area = new class_238(targetedPos.field_1352 - 3.2D, targetedPos.field_1351 - 1.0D, targetedPos.field_1350 - 3.2D,
                        targetedPos.field_1352 + 3.2D, targetedPos.field_1351 + 2.5D, targetedPos.field_1350 + 3.2D);
                class_1282 dmg = caster.method_48923().method_48831();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 12.0f);
                    // The pairs are (120, 1) and (100, 2). No motion is applied, so victims stay
                    // where they were hit.
                    victim.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                    victim.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                }
            }

            @Override
            public int getCooldownTicks() {
                // 220, the same as the zombie mage spell.
                return 220;
            }
        });
    }

    /**
     * A caster-centered rampage. On release it gives the caster two effects, then hits an 8.4 by
     * 3.5 by 8.4 box around it for 13 damage and two effects.
     */
    private static void registerBossZombieSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "mobz_boss_zombie_rampage";
            }

            @Override
            public String getMobId() {
                return "mobz:boss_zombie";
            }

            @Override
            public String getDisplayName() {
                return "Plague Titan Rampage";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // There is only an upper bound, 100 or 10 squared, and no method_6057 call, as in
                // the bigboss spell.
                return distSq <= 100.0D;
            }

            @Override
            public int getTelegraphTicks() {
                return 20;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 4.2 matches the ±4.2 half-width of the execute box, and both are
                    // centered on the caster.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, caster.method_19538(), 4.2f, 0.2f, 0.7f, 0.1f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15168, class_3419.field_15251, 1.5f, 0.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "NECROMANCY", tick);
                // Particles are spread around the caster's position at each step, so they follow
                // it while charging.
                serverWorld.method_14199(class_2398.field_17741, caster.method_23317(), caster.method_23318() + 0.5D, caster.method_23321(), 4, 1.2D, 0.4D, 1.2D, 0.02D);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14670, class_3419.field_15251, 1.6f, 0.7f);
                // The caster's own effects, both with pair (160, 1), are applied before the damage
                // loop and regardless of it, so the caster gets them even when the box holds no
                // one. The lambda still keeps the caster out of the hit list.
                caster.method_6092(new class_1293(class_1294.field_5904, 160, 1));
                caster.method_6092(new class_1293(class_1294.field_5910, 160, 1));
                serverWorld.method_14199(class_2398.field_11234, caster.method_23317(), caster.method_23318() + 0.8D, caster.method_23321(), 40, 2.0D, 0.6D, 2.0D, 0.1D);

                // The box spans ±4.2 horizontally and from 1 below to 2.5 above the caster's
                // position at release.
                class_238 area = new class_238(caster.method_23317() - 4.2D, caster.method_23318() - 1.0D, caster.method_23321() - 4.2D,
                        caster.method_23317() + 4.2D, caster.method_23318() + 2.5D, caster.method_23321() + 4.2D);
                // Like the bigboss spell, method_48812 receives the caster.
                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 13.0f);
                    // The pairs are (140, 1) and (120, 0). Each victim gets the same two effects,
                    // with no motion.
                    victim.method_6092(new class_1293(class_1294.field_5899, 140, 1));
                    victim.method_6092(new class_1293(class_1294.field_5916, 120, 0));
                }
            }

            @Override
            public int getCooldownTicks() {
                // 240.
                return 240;
            }
        });
    }

    /**
     * A web burst at targetedPos for targets 3 to 16 blocks away. It deals 9 damage, the lowest in
     * this file, and two effects in a 6.4 by 3.5 by 6.4 box.
     */
    private static void registerSpiderMageSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "mobz_spider_mage_web";
            }

            @Override
            public String getMobId() {
                return "mobz:spider_mage";
            }

            @Override
            public String getDisplayName() {
                return "Arachnid Web Evocation";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The window runs from 9 to 256, that is 3 to 16 blocks, and method_6057 must also
                // hold.
                return distSq >= 9.0D && distSq <= 256.0D && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() {
                return 22;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 3.2 matches the ±3.2 half-width of the execute box.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.2f, 0.6f, 0.1f, 0.7f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14908, class_3419.field_15251, 1.2f, 1.2f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "ARCANE", tick);
                // Three particles per step at targetedPos, 0.2 above it, so the spot stays marked
                // for the whole charge.
                serverWorld.method_14199(class_2398.field_11249, targetedPos.field_1352, targetedPos.field_1351 + 0.2D, targetedPos.field_1350, 3, 1.0D, 0.2D, 1.0D, 0.02D);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14657, class_3419.field_15251, 1.4f, 0.7f);
                // A single call sends 35 particles from a class_2392 of class_1802.field_8786,
                // built once for this release.
                serverWorld.method_14199(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_8786)), targetedPos.field_1352, targetedPos.field_1351 + 0.5D, targetedPos.field_1350, 35, 1.5D, 0.5D, 1.5D, 0.08D);

                // The box spans ±3.2 horizontally and from 1 below to 2.5 above targetedPos.
                class_238 area = new class_238(targetedPos.field_1352 - 3.2D, targetedPos.field_1351 - 1.0D, targetedPos.field_1350 - 3.2D,
                        targetedPos.field_1352 + 3.2D, targetedPos.field_1351 + 2.5D, targetedPos.field_1350 + 3.2D);
                class_1282 dmg = caster.method_48923().method_48831();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 9.0f);
                    // The pairs are (140, 3) and (120, 1); the second argument 3 here matches the
                    // bigboss and frost blaze uses of field_5909.
                    victim.method_6092(new class_1293(class_1294.field_5909, 140, 3));
                    victim.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                }
            }

            @Override
            public int getCooldownTicks() {
                // 210.
                return 210;
            }
        });
    }

    /**
     * A ground-targeted spell for targets 3 to 18 blocks away. It hits a 6 by 4 by 6 box at
     * targetedPos for 11 damage and two effects.
     */
    private static void registerZombieMageSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "mobz_zombie_mage_soul";
            }

            @Override
            public String getMobId() {
                return "mobz:zombie_mage";
            }

            @Override
            public String getDisplayName() {
                return "Necrotic Soul Summoning";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The window runs from 9 to 324, that is 3 to 18 blocks, and method_6057 must also
                // hold.
                return distSq >= 9.0D && distSq <= 324.0D && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() {
                return 24;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 3.0 matches the ±3.0 half-width of the execute box.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.0f, 0.1f, 0.8f, 0.7f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15193, class_3419.field_15251, 1.3f, 0.8f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "NECROMANCY", tick);
                // Particles sit just 0.1 above targetedPos with a small vertical spread of 0.1, so
                // they stay low on the spot.
                serverWorld.method_14199(class_2398.field_22246, targetedPos.field_1352, targetedPos.field_1351 + 0.1D, targetedPos.field_1350, 3, 0.8D, 0.1D, 0.8D, 0.02D);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14858, class_3419.field_15251, 1.5f, 0.9f);
                serverWorld.method_14199(class_2398.field_23114, targetedPos.field_1352, targetedPos.field_1351 + 0.5D, targetedPos.field_1350, 30, 1.2D, 0.8D, 1.2D, 0.08D);

                // The box spans ±3.0 horizontally and reaches 3.0 above targetedPos, 1 block more
                // than the skeleton and spider boxes of similar width.
                class_238 area = new class_238(targetedPos.field_1352 - 3.0D, targetedPos.field_1351 - 1.0D, targetedPos.field_1350 - 3.0D,
                        targetedPos.field_1352 + 3.0D, targetedPos.field_1351 + 3.0D, targetedPos.field_1350 + 3.0D);
                class_1282 dmg = caster.method_48923().method_48831();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 11.0f);
                    victim.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                    // The pairs are (100, 1) and (140, 1).
                    victim.method_6092(new class_1293(class_1294.field_5903, 140, 1));
                }
            }

            @Override
            public int getCooldownTicks() {
                // 220, the same as the boss skeleton spell.
                return 220;
            }
        });
    }

    /**
     * A gap-closing attack for targets 4 to 16 blocks away. On release it moves the caster onto
     * targetedPos, then hits a 5 by 3.5 by 5 box there for 14 damage and two effects.
     */
    private static void registerEnderKnightSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "mobz_ender_knight_cleave";
            }

            @Override
            public String getMobId() {
                return "mobz:ender_knight";
            }

            @Override
            public String getDisplayName() {
                return "Phase Blade Cleave";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The window runs from 16 to 256, that is 4 to 16 blocks, so a target already
                // within 4 blocks is refused.
                return distSq >= 16.0D && distSq <= 256.0D && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() {
                // 18, the shortest charge of the ten spells.
                return 18;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The ring of 2.5 marks targetedPos, while the charge sound and particles
                    // below stay on the caster, so both the start and the landing spot are shown.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 2.5f, 0.5f, 0.1f, 0.8f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14713, class_3419.field_15251, 1.3f, 0.8f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, caster.method_19538(), "VOID", tick);
                serverWorld.method_14199(class_2398.field_11214, caster.method_23317(), caster.method_23318() + 1.0D, caster.method_23321(), 4, 0.3D, 0.5D, 0.3D, 0.05D);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                // Teleport onto the targeted position
                caster.method_20620(targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350);
                // The sounds, particles and box all use targetedPos rather than the caster's new
                // position. They line up only because the move above sets the caster to exactly
                // that point.
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14879, class_3419.field_15251, 1.5f, 0.7f);
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15016, class_3419.field_15251, 1.5f, 0.8f);
                serverWorld.method_14199(class_2398.field_11227, targetedPos.field_1352, targetedPos.field_1351 + 1.0D, targetedPos.field_1350, 4, 0.5D, 0.2D, 0.5D, 0.0D);
                serverWorld.method_14199(class_2398.field_11216, targetedPos.field_1352, targetedPos.field_1351 + 0.5D, targetedPos.field_1350, 25, 1.2D, 0.5D, 1.2D, 0.05D);

                // The box spans ±2.5 horizontally and from 1 below to 2.5 above targetedPos. The
                // caster now stands inside it but is dropped by the lambda.
                class_238 area = new class_238(targetedPos.field_1352 - 2.5D, targetedPos.field_1351 - 1.0D, targetedPos.field_1350 - 2.5D,
                        targetedPos.field_1352 + 2.5D, targetedPos.field_1351 + 2.5D, targetedPos.field_1350 + 2.5D);
                // method_48812 receives the caster, as in the bigboss and boss zombie spells.
                class_1282 dmg = caster.method_48923().method_48812(caster);
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 14.0f);
                    // The pairs are (80, 0) and (60, 2). 60 is the smallest first integer given to
                    // class_1293 in this file.
                    victim.method_6092(new class_1293(class_1294.field_38092, 80, 0));
                    victim.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                }
            }

            @Override
            public int getCooldownTicks() {
                // 190, the lowest cooldown here.
                return 190;
            }
        });
    }

    /**
     * A long-range ray for targets 3 to 24 blocks away. During the charge, a 16-sample particle
     * line runs from method_33571 to 0.5 above targetedPos. On release it deals 16 damage and two
     * effects in a 7 by 4 by 7 box.
     */
    private static void registerWithenderSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "mobz_withender_death_ray";
            }

            @Override
            public String getMobId() {
                return "mobz:withender";
            }

            @Override
            public String getDisplayName() {
                return "Void-Wither Death Ray";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The window runs from 9 to 576, that is 3 to 24 blocks, the widest window in this
                // file, and method_6057 must also hold.
                return distSq >= 9.0D && distSq <= 576.0D && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() {
                // 26, tied with the lord of darkness spell for the longest charge.
                return 26;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 3.5 matches the ±3.5 half-width of the execute box.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.5f, 0.2f, 0.1f, 0.3f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15163, class_3419.field_15251, 1.6f, 0.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "VOID", tick);
                class_243 from = caster.method_33571();
                // The line ends 0.5 above targetedPos, while the pillager line ends at targetedPos
                // itself.
                class_243 to = targetedPos.method_1031(0.0D, 0.5D, 0.0D);
                class_243 diff = to.method_1020(from);
                // Samples run from s/16 = 0 to 15/16, so the last particle sits one sixteenth
                // short of the end point. Over 24 blocks, samples fall 1.5 blocks apart.
                for (int s = 0; s < 16; s++) {
                    class_243 p = from.method_1019(diff.method_1021(s / 16.0D));
                    serverWorld.method_14199(class_2398.field_11216, p.field_1352, p.field_1351, p.field_1350, 1, 0.02D, 0.02D, 0.02D, 0.01D);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                // The impact sound is placed at targetedPos, while the lord of darkness spell
                // places the same kind of call at the caster.
                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "VOID", "NOVA");
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.6f, 0.6f);
                serverWorld.method_14199(class_2398.field_38908, targetedPos.field_1352, targetedPos.field_1351 + 0.8D, targetedPos.field_1350, 2, 0.0D, 0.0D, 0.0D, 0.0D);
                serverWorld.method_14199(class_2398.field_11216, targetedPos.field_1352, targetedPos.field_1351 + 0.5D, targetedPos.field_1350, 50, 2.0D, 1.0D, 2.0D, 0.1D);

                // The box spans ±3.5 horizontally and from 1 below to 3 above targetedPos.
                class_238 area = new class_238(targetedPos.field_1352 - 3.5D, targetedPos.field_1351 - 1.0D, targetedPos.field_1350 - 3.5D,
                        targetedPos.field_1352 + 3.5D, targetedPos.field_1351 + 3.0D, targetedPos.field_1350 + 3.5D);
                class_1282 dmg = caster.method_48923().method_48831();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 16.0f);
                    // The pairs are (160, 2) and (100, 0). The 2 is the largest second argument
                    // given to field_5920 in this file, against 1 in the lord of darkness and
                    // zombie mage spells.
                    victim.method_6092(new class_1293(class_1294.field_5920, 160, 2));
                    victim.method_6092(new class_1293(class_1294.field_5919, 100, 0));
                }
            }

            @Override
            public int getCooldownTicks() {
                // 280.
                return 280;
            }
        });
    }

    /**
     * A targeted storm for targets up to 16 blocks away. It deals 12 damage, calls method_32317
     * with 240, and gives two effects in a 7.6 by 4 by 7.6 box at targetedPos.
     */
    private static void registerFrostBlazeSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "mobz_frost_blaze_cryostorm";
            }

            @Override
            public String getMobId() {
                return "mobz:frost_blaze";
            }

            @Override
            public String getDisplayName() {
                return "Absolute Zero Cryo-Storm";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // There is only an upper bound, 256 or 16 squared, plus method_6057, so a target
                // right next to the caster is allowed.
                return distSq <= 256.0D && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() {
                return 22;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                if (tick == 1) {
                    // The 3.8 matches the ±3.8 half-width of the execute box.
                    SpellEngineNetwork.spawnFloorIndicatorRing(serverWorld, targetedPos, 3.8f, 0.3f, 0.8f, 1.0f);
                    serverWorld.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.4f, 1.6f);
                }
                SpellSoundscapes.playChargeTickSound(serverWorld, targetedPos, "FROST", tick);
                // The same particle, field_28013, is used here at 6 per step and again at 60 on
                // release.
                serverWorld.method_14199(class_2398.field_28013, targetedPos.field_1352, targetedPos.field_1351 + 0.8D, targetedPos.field_1350, 6, 1.5D, 0.5D, 1.5D, 0.05D);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
                SpellSoundscapes.playImpactSound(serverWorld, targetedPos, "FROST", "BLAST");
                serverWorld.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_27848, class_3419.field_15251, 1.6f, 0.8f);
                serverWorld.method_14199(class_2398.field_28013, targetedPos.field_1352, targetedPos.field_1351 + 0.8D, targetedPos.field_1350, 60, 2.2D, 1.2D, 2.2D, 0.15D);

                // The box spans ±3.8 horizontally and from 1 below to 3 above targetedPos.
                class_238 area = new class_238(targetedPos.field_1352 - 3.8D, targetedPos.field_1351 - 1.0D, targetedPos.field_1350 - 3.8D,
                        targetedPos.field_1352 + 3.8D, targetedPos.field_1351 + 3.0D, targetedPos.field_1350 + 3.8D);
                // method_48836 is used only by this spell.
                class_1282 dmg = caster.method_48923().method_48836();
                for (class_1309 victim : serverWorld.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster)) {
                    victim.method_5643(dmg, 12.0f);
                    // Called with 240 for each victim after the damage call, independent of what
                    // method_5643 returned.
                    victim.method_32317(240);
                    victim.method_6092(new class_1293(class_1294.field_5909, 120, 3));
                    // The pairs are (120, 3) and (80, 0).
                    victim.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                }
            }

            @Override
            public int getCooldownTicks() {
                // 230.
                return 230;
            }
        });
    }
}
