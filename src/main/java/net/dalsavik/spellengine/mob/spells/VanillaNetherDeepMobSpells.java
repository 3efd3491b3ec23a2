/*
 * Registers ten mob spells with MobSpellRegistry, each an anonymous MobSpell tied to one mob id.
 * Every spell pairs a canCast gate with a telegraph length, a per-tick telegraph hook, an execute
 * strike and a cooldown, all in ticks. The telegraph draws a floor ring and plays a charge sound,
 * then execute broadcasts a nova, plays one sound and damages every matching class_1309 inside a
 * box around the strike point. In every spell the ring radius equals the box's horizontal
 * half-width, and the ring and nova share one colour triple, so the ring marks the hit area.
 * Change them together. The spells share no state: every value is a literal inside its own
 * anonymous class.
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
 * Holds no fields. Each call to registerAll builds new spell instances and registers them again;
 * what MobSpellRegistry does with a repeated id depends on that class.
 */
public class VanillaNetherDeepMobSpells {

    /**
     * Registers the ten spells in a fixed order, each through its own private method. Adding a
     * spell means writing a register method and calling it here, or it never reaches the registry.
     */
    public static void registerAll() {
        registerWitherSkeletonSpell();
        registerGuardianSpell();
        registerElderGuardianSpell();
        registerShulkerSpell();
        registerWardenSpell();
        registerPiglinSpell();
        registerPiglinBruteSpell();
        registerZombifiedPiglinSpell();
        registerHoglinSpell();
        registerZoglinSpell();
    }

    /**
     * Wither skeleton spell: a ground burst at targetedPos that hits everything in a 6.4 by 3.5 by
     * 6.4 box and restores some of the caster's own method_6032 value per victim hit.
     */
    private static void registerWitherSkeletonSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "wither_skeleton_necrotic_strike"; }
            @Override
            public String getMobId() { return "minecraft:wither_skeleton"; }
            @Override
            public String getDisplayName() { return "Necrotic Cataclysm Strike"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Rejects a null caster or target and a target for which method_5805 is false,
                // before any distance is computed. Each spell's canCast opens with these same
                // guards.
                if (caster == null || target == null || !target.method_5805()) return false;
                // Refuses to cast while the caster's method_6032 is at or within 0.001 of its
                // method_6063. With a maximum of 40, a value of 39.9995 blocks the cast while
                // 39.99 allows it. The same test recurs in the tick and execute hooks, so a caster
                // that gets back to full stops drawing and striking.
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Taken as squared distances, the bounds 4.0 and 100.0 allow targets from 2 to 10
                // blocks away. A target 1.5 blocks away gives 2.25 and is refused. method_6057
                // must also pass.
                return distSq >= 4.0 && distSq <= 100.0 && caster.method_6057(target);
            }

            // Telegraph length of 24 ticks, which is 1.2 seconds at the standard 20 ticks per
            // second.
            @Override public int getTelegraphTicks() { return 24; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                        class_243 targetedPos, int currentTick, int totalTicks) {
                // Repeats the canCast guards and also bails on a null targetedPos. The early
                // return on field_9236 is what lets the cast to class_3218 two lines down go
                // ahead.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                // Ring radius 3.2 matches the plus or minus 3.2 horizontal extent of the box built
                // in execute.
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.2f, 0.25f, 0.05f, 0.35f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "NECRO", currentTick);

                // Spawns particles only on ticks divisible by 4. If currentTick advances by one
                // per call from 0 over 24 ticks, that gives bursts on ticks 0, 4, 8, 12, 16 and
                // 20. Each burst is 5 particles spread 0.4, 0.2, 0.4 around a point 0.3 above
                // targetedPos.
                if (currentTick % 4 == 0) {
                    world.method_14199(class_2398.field_22246, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 5, 0.4, 0.2, 0.4, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                // Nova radius 3.5 is a little wider than the 3.2 damage box. The 24 passed here
                // equals this spell's telegraph length.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.5f, 24, "WITHER_BURST", 0.25f, 0.05f, 0.35f);
                // Passing null as the first argument of method_43128 plays the sound to all nearby
                // players, with volume 1.2 and pitch 0.6.
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_15027, class_3419.field_15251, 1.2f, 0.6f);

                // Box corners are offset from targetedPos by (-3.2, -1.0, -3.2) and (3.2, 2.5,
                // 3.2). It reaches one block below the point and 2.5 above, for a 6.4 by 3.5 by
                // 6.4 volume.
                class_238 area = new class_238(targetedPos.method_1031(-3.2, -1.0, -3.2), targetedPos.method_1031(3.2, 2.5, 3.2));
                // method_48812 takes the caster, so the damage is attributed to it.
                class_1282 src = world.method_48963().method_48812(caster);
                // The filter keeps only entities for which method_5805 holds, drops the caster
                // itself and anything method_5722 reports for the caster. Allies of the caster
                // therefore take no damage.
                for (class_1309 victim : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !caster.method_5722(entity))) {
                    victim.method_5643(src, 10.0f);
                    victim.method_6092(new class_1293(class_1294.field_5920, 160, 1));
                    // Sits inside the loop, so the caster gains 4.0 per victim: three victims give
                    // 12.0, and no victims give nothing.
                    caster.method_6025(4.0f);
                }
            }
            // 180 ticks, which is 9 seconds at 20 ticks per second.
            @Override public int getCooldownTicks() { return 180; }
        });
    }

    private static void registerGuardianSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "guardian_prismarine_lance"; }
            @Override public String getMobId() { return "minecraft:guardian"; }
            @Override public String getDisplayName() { return "Prismarine Particle Lance"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Squared range 16 to 324 means targets between 4 and 18 blocks away that pass
                // method_6057. Targets closer than 4 blocks are refused.
                return distSq >= 16.0 && distSq <= 324.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 26; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                        class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                // Unlike the wither skeleton spell, this telegraph spawns no particles and only
                // draws the ring and plays the sound each tick.
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.0f, 0.1f, 0.9f, 0.8f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "THUNDER", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.4f, 22, "PRISMARINE_LANCE", 0.1f, 0.9f, 0.8f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14880, class_3419.field_15251, 1.2f, 1.3f);

                class_238 area = new class_238(targetedPos.method_1031(-3.0, -1.0, -3.0), targetedPos.method_1031(3.0, 2.5, 3.0));
                // method_48831 takes no caster, so this damage carries no attacker, unlike the
                // wither skeleton's source.
                class_1282 src = world.method_48963().method_48831();
                for (class_1309 victim : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !caster.method_5722(entity))) {
                    victim.method_5643(src, 9.5f);
                    // Applies one class_1293 with duration 200 ticks (10 seconds) and amplifier 1,
                    // on top of the 9.5 damage.
                    victim.method_6092(new class_1293(class_1294.field_5901, 200, 1));
                }
            }
            @Override public int getCooldownTicks() { return 190; }
        });
    }

    private static void registerElderGuardianSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "elder_guardian_abyssal_curse"; }
            @Override public String getMobId() { return "minecraft:elder_guardian"; }
            @Override public String getDisplayName() { return "Abyssal Curse of the Depths"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Has no method_6057 check and no minimum distance. Anything within a squared
                // distance of 900, which is 30 blocks, qualifies, even out of sight.
                return caster.method_5858(target) <= 900.0;
            }

            @Override public int getTelegraphTicks() { return 32; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                        class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                // The 6.0 radius is the largest ring here and matches the plus or minus 6.0 box in
                // execute.
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 6.0f, 0.0f, 0.6f, 0.7f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "WATER", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 6.2f, 30, "ABYSSAL_CURSE", 0.0f, 0.6f, 0.7f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_15203, class_3419.field_15251, 1.4f, 0.8f);

                // Taller than the other boxes: from 2 below to 4 above targetedPos, giving 12 by 6
                // by 12.
                class_238 area = new class_238(targetedPos.method_1031(-6.0, -2.0, -6.0), targetedPos.method_1031(6.0, 4.0, 6.0));
                class_1282 src = world.method_48963().method_48831();
                for (class_1309 victim : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !caster.method_5722(entity))) {
                    victim.method_5643(src, 15.0f);
                    victim.method_6092(new class_1293(class_1294.field_5909, 160, 3));
                    // Applies two effects: the first at amplifier 3 for 160 ticks, the second at
                    // amplifier 2 for 600 ticks (30 seconds).
                    victim.method_6092(new class_1293(class_1294.field_5901, 600, 2));
                }
            }
            @Override public int getCooldownTicks() { return 280; }
        });
    }

    private static void registerShulkerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "shulker_antigravity"; }
            @Override public String getMobId() { return "minecraft:shulker"; }
            @Override public String getDisplayName() { return "Astral Anti-Gravity Vortex"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Requires method_6057 and a squared distance up to 400 (20 blocks), with no lower
                // bound, so an adjacent target qualifies.
                return caster.method_5858(target) <= 400.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 25; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                        class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.2f, 0.7f, 0.4f, 0.9f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "VOID", currentTick);

                if (currentTick % 4 == 0) {
                    // Six particles every fourth tick, with a taller vertical spread of 0.3 than
                    // the wither skeleton's 0.2.
                    world.method_14199(class_2398.field_11207, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 6, 0.4, 0.3, 0.4, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.5f, 24, "SHULKER_VORTEX", 0.7f, 0.4f, 0.9f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14895, class_3419.field_15251, 1.2f, 1.1f);

                class_238 area = new class_238(targetedPos.method_1031(-3.2, -1.0, -3.2), targetedPos.method_1031(3.2, 2.5, 3.2));
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 victim : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !caster.method_5722(entity))) {
                    victim.method_5643(src, 8.0f);
                    // Applies the effect for 100 ticks at amplifier 2, alongside 8.0 damage
                    // credited to the caster.
                    victim.method_6092(new class_1293(class_1294.field_5902, 100, 2));
                }
            }
            @Override public int getCooldownTicks() { return 200; }
        });
    }

    private static void registerWardenSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "warden_sculk_resonance"; }
            @Override public String getMobId() { return "minecraft:warden"; }
            @Override public String getDisplayName() { return "Catastrophic Sculk Resonance Beam"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // No method_6057 check. The caster can start casting on any living target within
                // squared distance 625, which is 25 blocks.
                return caster.method_5858(target) <= 625.0;
            }

            @Override public int getTelegraphTicks() { return 30; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                        class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 4.8f, 0.05f, 0.8f, 0.85f);
                // The ring is drawn at targetedPos, but the charge sound plays from the caster's
                // own method_19538 position.
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "EARTH", currentTick);

                // Particles every third tick rather than every fourth, 8 per burst with a wider
                // 0.6 horizontal spread.
                if (currentTick % 3 == 0) {
                    world.method_14199(class_2398.field_38002, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 8, 0.6, 0.3, 0.6, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 5.0f, 28, "SCULK_SHOCKWAVE", 0.05f, 0.8f, 0.85f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_38830, class_3419.field_15251, 1.5f, 0.8f);

                class_238 area = new class_238(targetedPos.method_1031(-4.8, -1.0, -4.8), targetedPos.method_1031(4.8, 3.5, 4.8));
                // Uses method_48821 with the caster, a different source from the other
                // caster-credited spells.
                class_1282 src = world.method_48963().method_48821(caster);
                for (class_1309 victim : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !caster.method_5722(entity))) {
                    victim.method_5643(src, 24.0f);
                    // Knockback points from the caster to the victim, is normalised, is scaled to
                    // 2.2 and gets 0.5 added upward. For a victim 3 blocks due east of the caster,
                    // this is (1,0,0) times 2.2 plus (0,0.5,0), giving (2.2, 0.5, 0).
                    class_243 push = victim.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(2.2).method_1031(0, 0.5, 0);
                    // method_18799 replaces the victim's velocity with push rather than adding to
                    // it, so any earlier motion is discarded.
                    victim.method_18799(push);
                    // field_6037 is set right after each velocity write, as in the hoglin spell.
                    victim.field_6037 = true;
                    victim.method_6092(new class_1293(class_1294.field_38092, 200, 0));
                }
            }
            @Override public int getCooldownTicks() { return 240; }
        });
    }

    private static void registerPiglinSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "piglin_gold_flurry"; }
            @Override public String getMobId() { return "minecraft:piglin"; }
            @Override public String getDisplayName() { return "Greed-Fueled Gold Flurry"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Squared range 9 to 196 means 3 to 14 blocks, with method_6057 required.
                double distSq = caster.method_5858(target);
                return distSq >= 9.0 && distSq <= 196.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                        class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 2.8f, 1.0f, 0.8f, 0.1f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "FIRE", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236) return;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return;

                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.0f, 20, "GOLD_BURST", 1.0f, 0.8f, 0.1f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14761, class_3419.field_15251, 1.2f, 1.3f);
                // Buffs the caster for 100 ticks at amplifier 1 before the area is scanned, so the
                // caster gets it even when the strike hits nobody.
                caster.method_6092(new class_1293(class_1294.field_5904, 100, 1));

                class_238 area = new class_238(targetedPos.method_1031(-2.8, -1.0, -2.8), targetedPos.method_1031(2.8, 2.5, 2.8));
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 victim : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !caster.method_5722(entity))) {
                    victim.method_5643(src, 8.0f);
                    victim.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                }
            }
            @Override public int getCooldownTicks() { return 160; }
        });
    }

    private static void registerPiglinBruteSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "piglin_brute_juggernaut"; }
            @Override public String getMobId() { return "minecraft:piglin_brute"; }
            @Override public String getDisplayName() { return "Netherite Juggernaut Slam"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Squared range up to 64 (8 blocks) with method_6057 required. The slam itself is
                // centred on the caster, not the target.
                return caster.method_5858(target) <= 64.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                        class_243 targetedPos, int currentTick, int totalTicks) {
                // Only the field_9236 test guards this hook. It neither reads nor checks target
                // and targetedPos, since the ring and sound use the caster's position.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                // Ring centred on the caster's method_19538 with radius 4.0, matching the plus or
                // minus 4.0 box around the caster in execute.
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 4.0f, 0.85f, 0.2f, 0.05f);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                // Takes the caster's position once, so the nova, sound and box all share one
                // centre. This is the same for the zombified piglin, hoglin and zoglin spells.
                class_243 pos = caster.method_19538();
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.2f, 24, "JUGGERNAUT_SLAM", 0.85f, 0.2f, 0.05f);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                        class_3417.field_25729, class_3419.field_15251, 1.4f, 0.8f);

                // Box from (-4, -1, -4) to (4, 3, 4) around the caster: 8 by 4 by 8. The filter
                // excludes the caster even though it sits in the middle.
                class_238 area = new class_238(pos.method_1031(-4.0, -1.0, -4.0), pos.method_1031(4.0, 3.0, 4.0));
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 victim : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !caster.method_5722(entity))) {
                    victim.method_5643(src, 14.0f);
                    victim.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                }
            }
            @Override public int getCooldownTicks() { return 180; }
        });
    }

    private static void registerZombifiedPiglinSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "zombified_piglin_vengeance"; }
            @Override public String getMobId() { return "minecraft:zombified_piglin"; }
            @Override public String getDisplayName() { return "Rotting Hellfire Vengeance"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Squared range up to 100 (10 blocks) with method_6057 required, while the burst
                // is centred on the caster.
                return caster.method_5858(target) <= 100.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                        class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.2f, 0.7f, 0.6f, 0.1f);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 pos = caster.method_19538();
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 3.5f, 22, "HELLFIRE_BURST", 0.7f, 0.6f, 0.1f);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                        class_3417.field_14852, class_3419.field_15251, 1.2f, 0.9f);

                class_238 area = new class_238(pos.method_1031(-3.2, -1.0, -3.2), pos.method_1031(3.2, 2.5, 3.2));
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 victim : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !caster.method_5722(entity))) {
                    victim.method_5643(src, 9.0f);
                    // Calls method_5639 with 5 on each victim, in addition to the 9.0 damage and
                    // the 80-tick effect below.
                    victim.method_5639(5);
                    victim.method_6092(new class_1293(class_1294.field_5899, 80, 1));
                }
            }
            @Override public int getCooldownTicks() { return 170; }
        });
    }

    private static void registerHoglinSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "hoglin_tusk_launch"; }
            @Override public String getMobId() { return "minecraft:hoglin"; }
            @Override public String getDisplayName() { return "Rampaging Tusk Launch"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Squared range up to 64 (8 blocks) with method_6057 required. The launch hits
                // everything around the caster within plus or minus 3.5 horizontally.
                return caster.method_5858(target) <= 64.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                        class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.5f, 0.8f, 0.35f, 0.1f);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "EARTH", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 pos = caster.method_19538();
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 3.8f, 22, "TUSK_BURST", 0.8f, 0.35f, 0.1f);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                        class_3417.field_22258, class_3419.field_15251, 1.3f, 0.8f);

                class_238 area = new class_238(pos.method_1031(-3.5, -1.0, -3.5), pos.method_1031(3.5, 2.5, 3.5));
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 victim : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !caster.method_5722(entity))) {
                    victim.method_5643(src, 11.0f);
                    // Adds 0.95 to the victim's current vertical velocity, keeping its horizontal
                    // motion. The warden spell instead replaces velocity outright.
                    victim.method_18799(victim.method_18798().method_1031(0.0, 0.95, 0.0));
                    victim.field_6037 = true;
                }
            }
            @Override public int getCooldownTicks() { return 180; }
        });
    }

    private static void registerZoglinSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "zoglin_frenzy_carnage"; }
            @Override public String getMobId() { return "minecraft:zoglin"; }
            @Override public String getDisplayName() { return "Undead Frenzy Carnage"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805()) return false;
                if (caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Same 64 squared-range and method_6057 gate as the hoglin and piglin brute
                // spells.
                return caster.method_5858(target) <= 64.0 && caster.method_6057(target);
            }

            @Override public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target,
                                        class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.5f, 0.85f, 0.05f, 0.15f);
                // Ring and charge sound both sit at the caster's position, matching the
                // caster-centred box in execute.
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "NECRO", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 pos = caster.method_19538();
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 3.8f, 22, "ZOGLIN_CARNAGE", 0.85f, 0.05f, 0.15f);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                        class_3417.field_23673, class_3419.field_15251, 1.3f, 0.7f);

                class_238 area = new class_238(pos.method_1031(-3.5, -1.0, -3.5), pos.method_1031(3.5, 2.5, 3.5));
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 victim : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !caster.method_5722(entity))) {
                    victim.method_5643(src, 10.0f);
                    // Applies two effects, each lasting 120 ticks (6 seconds): the first at
                    // amplifier 0, the second at amplifier 1.
                    victim.method_6092(new class_1293(class_1294.field_5916, 120, 0));
                    victim.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                }
            }
            // 160 ticks, which is 8 seconds at 20 ticks per second, equal to the piglin spell's
            // cooldown.
            @Override public int getCooldownTicks() { return 160; }
        });
    }
}
