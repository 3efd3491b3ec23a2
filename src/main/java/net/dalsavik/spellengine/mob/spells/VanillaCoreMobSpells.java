/*
 * Builds ten MobSpell implementations as anonymous classes, one per vanilla mob id, and hands each
 * to MobSpellRegistry.register; none is registered until registerAll runs. Every spell follows the
 * same shape: canCast gates on the target passing method_5805, a squared-distance window and, for
 * all but the enderman spell, method_6057. onTelegraphTick draws a floor ring, plays a charge
 * sound and sometimes emits particles, execute applies the effect, and getCooldownTicks returns a
 * fixed number. The spells declare no fields, so every value they use arrives through the caster,
 * target and targetedPos arguments of each call.
 */
package net.dalsavik.spellengine.mob.spells;

import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.entity.SpellEngineIceEntity;
import net.dalsavik.spellengine.entity.SpellEngineSporeThornEntity;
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
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Holds only static methods and no state; each register method creates a fresh anonymous MobSpell,
 * so calling registerAll twice hands MobSpellRegistry.register a second set of ten objects
 * carrying the same ids.
 */
public class VanillaCoreMobSpells {

    /** Registers all 10 vanilla core mob spells into the MobSpellRegistry. */
    public static void registerAll() {
        // Each call registers exactly one spell, and none of them reads anything another one sets,
        // so the order of these ten calls only decides the order in which the spells reach the
        // registry.
        registerZombieSpell();
        registerSkeletonSpell();
        registerCreeperSpell();
        registerSpiderSpell();
        registerCaveSpiderSpell();
        registerEndermanSpell();
        registerWitchSpell();
        registerDrownedSpell();
        registerHuskSpell();
        registerStraySpell();
    }

    // =========================================================================
    // 1. ZOMBIE - Noxious Eruption (24-tick telegraph, AoE damage + debuffs)
    // =========================================================================
    private static void registerZombieSpell() {
        // Zombie spell: the damage box is built from targetedPos, the same point the telegraph
        // ring is drawn at, not from where the target stands when execute runs, so a target
        // outside the box at that moment takes no damage.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "zombie_noxious_eruption";
            }

            @Override
            public String getMobId() {
                // A namespaced mob id; the ten spells in this class each return a different one,
                // so each mob type gets exactly one spell from here.
                return "minecraft:zombie";
            }

            @Override
            public String getDisplayName() {
                return "Noxious Eruption";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // A null caster or target, or a target failing method_5805, ends the check before
                // any distance is computed.
                if (caster == null || target == null || !target.method_5805()) return false;
                // Shared rule in every canCast here: casting is refused while method_6032 is
                // within 0.001 of method_6063. With method_6063 at 20, a value of 19.9995 is
                // refused because it is at least 19.999, while 19.5 passes.
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // The distance is squared, so the bounds are squares as well: 9.0 and 196.0 allow
                // 3 to 14 blocks. A target 10 blocks away gives 100.0 and passes if method_6057
                // also holds, while one 2 blocks away gives 4.0 and is refused.
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 196.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() {
                // Every spell in this class returns a telegraph length between 18 and 28; this one
                // returns 24.
                return 24;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // The same checks as canCast are repeated on each telegraph tick, minus the
                // distance window. If the target stops passing method_5805 or the caster's
                // method_6032 climbs to within 0.001 of method_6063 mid-charge, that tick draws
                // and plays nothing.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                // This return must come before the cast to class_3218 below, so that the cast only
                // runs once field_9236 is false.
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // Green floor indicator at the targeted position (radius 2.8)
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 2.8f, 0.15f, 0.9f, 0.2f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "TOXIC", currentTick);

                // Particles are limited to ticks divisible by 4, such as 4, 8, 12, 16, 20 and 24,
                // while the ring and charge sound above are sent on every tick. Each burst is 5
                // particles placed 0.2 above targetedPos.
                if (currentTick % 4 == 0) {
                    world.method_14199(class_2398.field_11246,
                            targetedPos.field_1352, targetedPos.field_1351 + 0.2, targetedPos.field_1350,
                            5, 0.4, 0.1, 0.4, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // execute repeats the full set of checks because conditions may have changed
                // during the telegraph. If any check fails, the blast is skipped entirely, with no
                // nova, no sound and no damage.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // The nova reuses the ring's color floats 0.15, 0.9 and 0.2, and its 3.2 radius is
                // a little wider than the 2.8 half-width of the damage box below.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.2f, 22, "POISON_SLUDGE", 0.15f, 0.9f, 0.2f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_15095, class_3419.field_15251, 1.2f, 0.8f);

                // The box reaches 2.8 in each horizontal direction and runs from 1.0 below to 2.5
                // above targetedPos, matching the 2.8 ring radius. Because it is square, its
                // corners lie about 3.96 blocks (2.8 × √2) from the center, beyond the drawn ring.
                class_238 area = new class_238(
                        targetedPos.method_1031(-2.8, -1.0, -2.8),
                        targetedPos.method_1031(2.8, 2.5, 2.8)
                );

                // One damage source is built before the loop and shared by every victim.
                class_1282 src = world.method_48963().method_48812(caster);
                // The filter keeps entities that pass method_5805 and drops both the caster itself
                // and any entity that caster.method_5722 accepts. The caster's own box therefore
                // never damages it.
                for (class_1309 v : world.method_8390(class_1309.class, area,
                        e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 8.0f);
                    v.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                    v.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                    // The push adds 0.45 to the victim's current vertical velocity instead of
                    // replacing it, so a victim already rising at 0.2 ends up at 0.65.
                    v.method_18799(v.method_18798().method_1031(0.0, 0.45, 0.0)); // Slight upward push
                    v.field_6037 = true;
                }
            }

            @Override
            public int getCooldownTicks() {
                // Returned no matter how execute went; the cooldowns in this class range from 140
                // to 240.
                return 180;
            }
        });
    }

    // =========================================================================
    // 2. SKELETON - Frostbite Volley (22-tick telegraph, single ice projectile)
    // =========================================================================
    private static void registerSkeletonSpell() {
        // Skeleton spell: fires a single projectile at the live target and uses targetedPos only
        // as a fallback aim point.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "skeleton_frostbite_volley";
            }

            @Override
            public String getMobId() {
                return "minecraft:skeleton";
            }

            @Override
            public String getDisplayName() {
                return "Frostbite Volley";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // The bounds 36.0 to 400.0 set a 6-block minimum, so a target 5 blocks away gives
                // 25.0 and is refused.
                double distSq = caster.method_5858(target);
                return distSq >= 36.0 && distSq <= 400.0 && caster.method_6057(target); // 6-20 blocks
            }

            @Override
            public int getTelegraphTicks() {
                return 22;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // Cyan frost indicator ring (radius 2.2)
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 2.2f, 0.2f, 0.75f, 1.0f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "FROST", currentTick);

                // Every fourth tick, 6 particles appear 0.3 above targetedPos.
                if (currentTick % 4 == 0) {
                    world.method_14199(class_2398.field_28013,
                            targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350,
                            6, 0.4, 0.2, 0.4, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Unlike the telegraph, this execute checks only field_9236. A missing or dead
                // target does not cancel the volley, and the caster's method_6032 check is not
                // repeated.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();

                // Fire a single ice projectile at the target's eyes, or above the targeted position if the target is gone
                class_243 aimPos = target != null && target.method_5805() ? target.method_33571() : targetedPos.method_1031(0.0, 1.0, 0.0);
                class_243 origin = caster.method_33571();
                // dir is the unit vector from the caster's eye to aimPos. For an aim point 3 along
                // x and 4 along z from the eye, it is (0.6, 0, 0.8).
                class_243 dir = aimPos.method_1020(origin).method_1029();
                
                SpellEngineIceEntity ice = new SpellEngineIceEntity(world, caster, 10.0f, 2.4f, "GLACIAL_COMET");
                // The ice starts 0.8 along dir from the eye, not at the eye itself. With dir (0.6,
                // 0, 0.8), it appears at eye + (0.48, 0, 0.64).
                ice.method_5814(origin.field_1352 + dir.field_1352 * 0.8,
                        origin.field_1351 + dir.field_1351 * 0.8,
                        origin.field_1350 + dir.field_1350 * 0.8);
                // Scaling the unit vector by 1.5 gives the same launch speed at any distance; for
                // dir (0.6, 0, 0.8) the velocity is (0.9, 0, 1.2).
                ice.method_18800(dir.field_1352 * 1.5, dir.field_1351 * 1.5, dir.field_1350 * 1.5);
                // Position and velocity are both set before method_8649 adds the ice to the world.
                world.method_8649(ice);

                // This sound plays at the caster's eye, not at the target.
                world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350,
                        class_3417.field_14745, class_3419.field_15251, 1.0f, 0.6f);
            }

            @Override
            public int getCooldownTicks() {
                return 160;
            }
        });
    }

    // =========================================================================
    // 3. CREEPER - Singularity Vortex (25-tick telegraph black hole spawn)
    // =========================================================================
    private static void registerCreeperSpell() {
        // Creeper spell: spawns a SpellEngineBlackHoleEntity above targetedPos. execute damages
        // nothing itself; any effect on other entities comes from that entity.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "creeper_singularity_vortex";
            }

            @Override
            public String getMobId() {
                return "minecraft:creeper";
            }

            @Override
            public String getDisplayName() {
                return "Singularity Vortex";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // There is no lower bound here, so a target touching the caster (0.0) qualifies,
                // up to 64.0, which is 8 blocks.
                return distSq <= 64.0 && caster.method_6057(target); // 8 block cast range
            }

            @Override
            public int getTelegraphTicks() {
                return 25;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // Deep purple ring indicator (radius 4.5)
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 4.5f, 0.6f, 0.0f, 0.9f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "VOID", currentTick);

                // This spell emits particles every third tick, such as 3, 6 and 9, with 8
                // particles spread 0.8 horizontally, a wider spread than most spells here use.
                if (currentTick % 3 == 0) {
                    world.method_14199(class_2398.field_11214,
                            targetedPos.field_1352, targetedPos.field_1351 + 0.4, targetedPos.field_1350,
                            8, 0.8, 0.3, 0.8, 0.1);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // Spawn the black hole just above the targeted position
                SpellEngineBlackHoleEntity blackHole = new SpellEngineBlackHoleEntity(world, caster, 8.0f, 3.5f, "EVENT_HORIZON_SINGULARITY");
                // Placed 1.2 above targetedPos and given a slow 0.05 upward velocity before
                // method_8649 spawns it.
                blackHole.method_5814(targetedPos.field_1352, targetedPos.field_1351 + 1.2, targetedPos.field_1350);
                blackHole.method_18800(0.0, 0.05, 0.0);
                world.method_8649(blackHole);

                // This sound constant goes through comp_349 and a cast to class_3414 before
                // reaching method_43128, whereas the other spells pass their class_3417 field
                // directly.
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15251, 1.2f, 0.5f);
            }

            @Override
            public int getCooldownTicks() {
                return 240;
            }
        });
    }

    // =========================================================================
    // 4. SPIDER - Arachnid Spore Burst (20-tick telegraph, 3 spore thorns)
    // =========================================================================
    private static void registerSpiderSpell() {
        // Spider spell: launches three SpellEngineSporeThornEntity objects from the caster's eye,
        // and each one receives the target.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "spider_spore_burst";
            }

            @Override
            public String getMobId() {
                return "minecraft:spider";
            }

            @Override
            public String getDisplayName() {
                return "Arachnid Spore Burst";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bounds 16.0 to 144.0 allow 4 to 12 blocks, so a target 3 blocks away gives
                // 9.0 and is refused.
                return distSq >= 16.0 && distSq <= 144.0 && caster.method_6057(target); // 4-12 blocks
            }

            @Override
            public int getTelegraphTicks() {
                return 20;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // This 3.5 ring is only a visual, because execute for this spell does no area
                // damage.
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.5f, 0.35f, 0.85f, 0.1f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "POISON", currentTick);

                if (currentTick % 4 == 0) {
                    world.method_14199(class_2398.field_28803,
                            targetedPos.field_1352, targetedPos.field_1351 + 0.5, targetedPos.field_1350,
                            8, 0.6, 0.3, 0.6, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Only field_9236 and a null target stop this execute. A target failing
                // method_5805, a null targetedPos or a caster near method_6063 does not stop it,
                // unlike most execute methods here.
                if (caster.method_37908().field_9236 || target == null) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 eye = caster.method_33571();

                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350,
                        class_3417.field_14657, class_3419.field_15251, 1.0f, 1.4f);

                // Fire 3 spore thorns spread evenly around the caster's eyes
                for (int i = 0; i < 3; i++) {
                    // The three angles are 0, 2π/3 and 4π/3, which is 0°, 120° and 240°, evenly
                    // spaced around the caster.
                    double angle = i * (2 * Math.PI / 3);
                    // spread is fixed in world axes and does not depend on the target's direction.
                    // i=0 gives (0.4, 0.35, 0), i=1 gives (-0.2, 0.35, 0.346) and i=2 gives (-0.2,
                    // 0.35, -0.346).
                    class_243 spread = new class_243(Math.cos(angle) * 0.4, 0.35, Math.sin(angle) * 0.4);
                    // Each thorn starts at eye + spread and receives spread × 1.8 as its last
                    // argument, for example (0.72, 0.63, 0) for i=0. That vector does not point at
                    // the target; only the target argument ties the thorn to it.
                    SpellEngineSporeThornEntity spore = new SpellEngineSporeThornEntity(world, caster, target,
                            eye.method_1019(spread), spread.method_1021(1.8));
                    world.method_8649(spore);
                }
            }

            @Override
            public int getCooldownTicks() {
                return 160;
            }
        });
    }

    // =========================================================================
    // 5. CAVE SPIDER - Neurotoxic Hemotoxin (18-tick telegraph, 7 damage + debuffs around the caster)
    // =========================================================================
    private static void registerCaveSpiderSpell() {
        // Cave spider spell: centered on the caster's own position, so neither its telegraph nor
        // its execute reads targetedPos.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "cave_spider_neurotoxin";
            }

            @Override
            public String getMobId() {
                return "minecraft:cave_spider";
            }

            @Override
            public String getDisplayName() {
                return "Neurotoxic Hemotoxin";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // There is no minimum distance: anything up to 25.0, or 5 blocks, qualifies when
                // method_6057 holds.
                return distSq <= 25.0 && caster.method_6057(target); // 5 block range
            }

            @Override
            public int getTelegraphTicks() {
                return 18;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // This telegraph checks only field_9236 and skips the null, method_5805 and
                // method_6032 checks the other telegraphs use. The ring is recomputed from
                // caster.method_19538() on every tick, so it follows the spider as it moves.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();

                // Dark violet ring around the spider (radius 2.5)
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 2.5f, 0.7f, 0.05f, 0.75f);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "POISON", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Again only field_9236 is checked, so the blast happens even if the target no
                // longer passes method_5805.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                // pos is read when execute runs, so the blast lands where the spider is now, not
                // where it stood when the telegraph began.
                class_243 pos = caster.method_19538();

                SpellEngineNetwork.broadcastPlayerNova(world, pos, 3.0f, 20, "POISON_SLUDGE", 0.7f, 0.05f, 0.75f);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                        class_3417.field_14978, class_3419.field_15251, 1.2f, 1.3f);

                // The box reaches 2.5 horizontally and runs from 1.0 below to 2.0 above the
                // spider, matching the 2.5 ring radius drawn during the telegraph.
                class_238 area = new class_238(
                        pos.method_1031(-2.5, -1.0, -2.5),
                        pos.method_1031(2.5, 2.0, 2.5)
                );

                class_1282 src = world.method_48963().method_48812(caster);
                // Same filter as the other area spells, so the spider is never caught in its own
                // blast.
                for (class_1309 v : world.method_8390(class_1309.class, area,
                        e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 7.0f);
                    v.method_6092(new class_1293(class_1294.field_5899, 140, 2));
                    v.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                    v.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                }
            }

            @Override
            public int getCooldownTicks() {
                // 140 is the shortest cooldown returned in this class.
                return 140;
            }
        });
    }

    // =========================================================================
    // 6. ENDERMAN - Void Rift Calldown (28-tick telegraph, 3.2-range void burst + teleport behind target)
    // =========================================================================
    private static void registerEndermanSpell() {
        // Enderman spell: a void blast at targetedPos, followed by the caster moving behind the
        // target if the target still passes method_5805.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "enderman_void_calldown";
            }

            @Override
            public String getMobId() {
                return "minecraft:enderman";
            }

            @Override
            public String getDisplayName() {
                return "Void Rift Calldown";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Unlike every other canCast here, method_6057 is not required, so a target out of
                // sight can still qualify. The window is 64.0 to 576.0, which is 8 to 24 blocks.
                return distSq >= 64.0 && distSq <= 576.0; // 8-24 blocks
            }

            @Override
            public int getTelegraphTicks() {
                return 28;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // Send the calldown visual once, on the first telegraph tick
                if (currentTick == 1) {
                    // Sent only when currentTick equals 1, while the ring below is sent every
                    // tick. With totalTicks at 28, the second number passed is 48, which is 20
                    // beyond the telegraph length.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, targetedPos, totalTicks, totalTicks + 20, "TARGETED_CALLDOWN");
                }

                // The ring radius 3.2 matches the 3.2 half-width of the damage box in execute.
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.2f, 0.65f, 0.05f, 0.95f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "VOID", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // The nova radius 3.8 is wider than the 3.2 damage box, so the visual reaches
                // beyond where damage applies.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.8f, 25, "VOID_BURST", 0.65f, 0.05f, 0.95f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14879, class_3419.field_15251, 1.4f, 0.7f);

                // The box reaches 3.2 horizontally and runs from 1.0 below to 3.0 above
                // targetedPos, taller than the zombie's 2.5.
                class_238 area = new class_238(
                        targetedPos.method_1031(-3.2, -1.0, -3.2),
                        targetedPos.method_1031(3.2, 3.0, 3.2)
                );

                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 v : world.method_8390(class_1309.class, area,
                        e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    // At 12.0, this is the largest direct hit among the area spells in this class.
                    v.method_5643(src, 12.0f);
                    v.method_6092(new class_1293(class_1294.field_38092, 80, 0));
                    v.method_6092(new class_1293(class_1294.field_5902, 40, 1));
                }

                // Teleport the caster 2 blocks behind the direction the target is looking
                if (target != null && target.method_5805()) {
                    // The check above runs again here because the damage loop may have just left
                    // the target failing method_5805, and then the caster stays put. Twice
                    // method_5828(1.0f) is subtracted from the target's position: with a vector of
                    // (0, 0, 1) and the target at (10, 64, 10), behind is (10, 64, 8).
                    class_243 behind = target.method_19538().method_1020(target.method_5828(1.0f).method_1021(2.0));
                    // Only the caster moves, and its destination also takes the vector's y part. A
                    // vector of (0, -0.5, 0.866) lifts behind by 1.0 above the target's y.
                    caster.method_20620(behind.field_1352, behind.field_1351, behind.field_1350);
                    world.method_43128(null, behind.field_1352, behind.field_1351, behind.field_1350,
                            class_3417.field_14879, class_3419.field_15251, 1.0f, 1.0f);
                }
            }

            @Override
            public int getCooldownTicks() {
                return 220;
            }
        });
    }

    // =========================================================================
    // 7. WITCH - Brimstone Hex Wave (26-tick telegraph, fireball + burning AoE)
    // =========================================================================
    private static void registerWitchSpell() {
        // Witch spell: launches a fireball and, in the same call, damages and ignites everything
        // in the 3.8 box around targetedPos. The area hit does not wait for the fireball to
        // arrive.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "witch_brimstone_hex";
            }

            @Override
            public String getMobId() {
                return "minecraft:witch";
            }

            @Override
            public String getDisplayName() {
                return "Brimstone Hex Wave";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bounds 16.0 to 256.0 allow 4 to 16 blocks.
                return distSq >= 16.0 && distSq <= 256.0 && caster.method_6057(target); // 4-16 blocks
            }

            @Override
            public int getTelegraphTicks() {
                return 26;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.8f, 1.0f, 0.2f, 0.05f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "FIRE", currentTick);

                // Particles appear every fifth tick, such as 5, 10, 15, 20 and 25 within the
                // 26-tick telegraph.
                if (currentTick % 5 == 0) {
                    world.method_14199(class_2398.field_11240,
                            targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350,
                            7, 0.5, 0.2, 0.5, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 4.0f, 25, "FIREBALL_BURST", 1.0f, 0.2f, 0.05f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_19153, class_3419.field_15251, 1.0f, 1.2f);

                // Single fireball launched toward the targeted position
                SpellEngineFireballEntity fb = new SpellEngineFireballEntity(world, caster, 9.0f, 2.5f);
                class_243 eye = caster.method_33571();
                // The fireball aims 0.5 above targetedPos from the eye. dir is a unit vector, so
                // after scaling by 1.3 the launch speed is 1.3 at any distance.
                class_243 dir = targetedPos.method_1031(0.0, 0.5, 0.0).method_1020(eye).method_1029();
                fb.method_18800(dir.field_1352 * 1.3, dir.field_1351 * 1.3, dir.field_1350 * 1.3);
                // Only the velocity is set here before spawning.
                world.method_8649(fb);

                // Damage and ignite living entities within 3.8 of the targeted position
                class_238 area = new class_238(
                        targetedPos.method_1031(-3.8, -1.0, -3.8),
                        targetedPos.method_1031(3.8, 2.5, 3.8)
                );

                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 v : world.method_8390(class_1309.class, area,
                        e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    // Each victim takes 9.0 and is then set burning, in that order.
                    v.method_5643(src, 9.0f);
                    v.method_5639(6); // Fire 6s
                }
            }

            @Override
            public int getCooldownTicks() {
                return 180;
            }
        });
    }

    // =========================================================================
    // 8. DROWNED - Abyssal Maelstrom (24-tick telegraph, water burst with upward launch)
    // =========================================================================
    private static void registerDrownedSpell() {
        // Drowned spell: an area burst at targetedPos that damages each victim, throws it upward
        // and then applies two effects.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "drowned_abyssal_maelstrom";
            }

            @Override
            public String getMobId() {
                return "minecraft:drowned";
            }

            @Override
            public String getDisplayName() {
                return "Abyssal Maelstrom";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bounds 16.0 to 196.0 allow 4 to 14 blocks.
                return distSq >= 16.0 && distSq <= 196.0 && caster.method_6057(target); // 4-14 blocks
            }

            @Override
            public int getTelegraphTicks() {
                return 24;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.2f, 0.05f, 0.5f, 0.95f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "WATER", currentTick);

                // Every third tick, 8 particles appear 0.3 above targetedPos.
                if (currentTick % 3 == 0) {
                    world.method_14199(class_2398.field_11241,
                            targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350,
                            8, 0.5, 0.2, 0.5, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // The nova radius 3.5 is slightly wider than the 3.2 damage box, and its color
                // floats repeat the ring's 0.05, 0.5 and 0.95.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.5f, 22, "WATER_GEYSER", 0.05f, 0.5f, 0.95f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14834, class_3419.field_15251, 1.2f, 0.7f);

                class_238 area = new class_238(
                        targetedPos.method_1031(-3.2, -1.0, -3.2),
                        targetedPos.method_1031(3.2, 3.0, 3.2)
                );

                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 v : world.method_8390(class_1309.class, area,
                        e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 8.5f);
                    // The 0.85 added to vertical velocity is nearly twice the zombie's 0.45, so a
                    // victim at rest ends with 0.85 upward.
                    v.method_18799(v.method_18798().method_1031(0.0, 0.85, 0.0)); // Strong upward push
                    // As in the zombie spell, field_6037 is set right after each velocity change.
                    v.field_6037 = true;
                    v.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    v.method_6092(new class_1293(class_1294.field_5901, 100, 0));
                }
            }

            @Override
            public int getCooldownTicks() {
                return 170;
            }
        });
    }

    // =========================================================================
    // 9. HUSK - Desiccation Sandstorm (22-tick telegraph, debuffing AoE damage)
    // =========================================================================
    private static void registerHuskSpell() {
        // Husk spell: an area burst at targetedPos that deals 7.5 damage and applies three effects
        // to each victim.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                return "husk_sandstorm";
            }

            @Override
            public String getMobId() {
                return "minecraft:husk";
            }

            @Override
            public String getDisplayName() {
                return "Desiccation Sandstorm";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bounds 9.0 to 144.0 allow 3 to 12 blocks.
                return distSq >= 9.0 && distSq <= 144.0 && caster.method_6057(target); // 3-12 blocks
            }

            @Override
            public int getTelegraphTicks() {
                return 22;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.6f, 0.9f, 0.65f, 0.15f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "EARTH", currentTick);

                // Every fourth tick, 6 particles spread 0.6 horizontally with a 0.1 speed, the
                // fastest particle setting among these telegraphs.
                if (currentTick % 4 == 0) {
                    world.method_14199(class_2398.field_11205,
                            targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350,
                            6, 0.6, 0.2, 0.6, 0.1);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.8f, 22, "EARTH_SHOCKWAVE", 0.9f, 0.65f, 0.15f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_15074, class_3419.field_15251, 1.2f, 0.8f);

                // The box reaches 3.6 horizontally and runs from 1.0 below to 2.5 above
                // targetedPos, matching the 3.6 ring radius.
                class_238 area = new class_238(
                        targetedPos.method_1031(-3.6, -1.0, -3.6),
                        targetedPos.method_1031(3.6, 2.5, 3.6)
                );

                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 v : world.method_8390(class_1309.class, area,
                        e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 7.5f);
                    v.method_6092(new class_1293(class_1294.field_5903, 140, 3));
                    v.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                    v.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                }
            }

            @Override
            public int getCooldownTicks() {
                return 180;
            }
        });
    }

    // =========================================================================
    // 10. STRAY - Glacial Ice Shatter (25-tick telegraph, 2.8-range freezing burst)
    // =========================================================================
    private static void registerStraySpell() {
        // Stray spell: an area burst at targetedPos that also calls method_32317 on each victim
        // besides the damage and effects.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() {
                // getId and getDisplayName return unrelated strings here, so neither can be
                // derived from the other.
                return "stray_glacial_prison";
            }

            @Override
            public String getMobId() {
                return "minecraft:stray";
            }

            @Override
            public String getDisplayName() {
                return "Glacial Ice Shatter";
            }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The bounds 36.0 to 484.0 allow 6 to 22 blocks, the widest window among the
                // spells that require method_6057.
                return distSq >= 36.0 && distSq <= 484.0 && caster.method_6057(target); // 6-22 blocks
            }

            @Override
            public int getTelegraphTicks() {
                return 25;
            }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 2.8f, 0.6f, 0.9f, 1.0f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "FROST", currentTick);

                // Every third tick, 8 particles appear 0.3 above targetedPos.
                if (currentTick % 3 == 0) {
                    world.method_14199(class_2398.field_28013,
                            targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350,
                            8, 0.5, 0.2, 0.5, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // The nova radius 3.2 is wider than the 2.8 box below, and its color floats repeat
                // the ring's 0.6, 0.9 and 1.0.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.2f, 24, "ICE_SHATTER", 0.6f, 0.9f, 1.0f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_15081, class_3419.field_15251, 1.1f, 1.4f);

                // The box reaches 2.8 horizontally and runs from 1.0 below to 2.5 above
                // targetedPos, matching the 2.8 ring radius.
                class_238 area = new class_238(
                        targetedPos.method_1031(-2.8, -1.0, -2.8),
                        targetedPos.method_1031(2.8, 2.5, 2.8)
                );

                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 v : world.method_8390(class_1309.class, area,
                        e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    // Damage comes first, then method_32317 and the two effects, for every entity
                    // the filter keeps.
                    v.method_5643(src, 8.0f);
                    v.method_32317(200); // Frozen for 200 ticks
                    v.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    v.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                }
            }

            @Override
            public int getCooldownTicks() {
                return 190;
            }
        });
    }
}
