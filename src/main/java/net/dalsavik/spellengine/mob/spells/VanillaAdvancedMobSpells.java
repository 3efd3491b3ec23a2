/*
 * Registers ten MobSpell implementations with MobSpellRegistry, each an anonymous class tied to
 * one mob id, when registerAll runs. For each spell, canCast gates on a health check of the caster
 * and a squared-distance limit. onTelegraphTick draws a floor ring and plays a charge sound, at
 * targetedPos or at the caster. execute then spawns projectiles, damages the living non-caster
 * entities inside an area box, or both. No fields hold state: everything comes in through the
 * method arguments and the world taken from the caster. Every onTelegraphTick and execute returns
 * early when the caster's world has field_9236 set, so the class_3218 cast is only reached when it
 * is false.
 */
package net.dalsavik.spellengine.mob.spells;

import java.util.List;

import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.entity.SpellEngineSporeThornEntity;
import net.dalsavik.spellengine.entity.SpellEngineThunderEntity;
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
 * Advanced spell packs for vanilla mobs, registered in the MobSpellRegistry.
 */
public class VanillaAdvancedMobSpells {

    /**
     * Calls the ten private register methods once each, in a fixed order. A second call hands
     * MobSpellRegistry new instances with the same ids, and how duplicates are treated is decided
     * by that registry.
     */
    public static void registerAll() {
        registerPillagerSpell();
        registerVindicatorSpell();
        registerEvokerSpell();
        registerRavagerSpell();
        registerPhantomSpell();
        registerVexSpell();
        registerBlazeSpell();
        registerGhastSpell();
        registerMagmaCubeSpell();
        registerSlimeSpell();
    }

    // 1. Pillager: Crossbow Thunder Burst
    private static void registerPillagerSpell() {
        // Pillager spell: a projectile aimed at targetedPos plus an immediate area blast centred
        // on the same spot.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "pillager_concussive_thunderwave"; }
            @Override public String getMobId() { return "minecraft:pillager"; }
            @Override public String getDisplayName() { return "Concussive Thunderwave"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Refuses to cast when method_6032 is within 0.001 of method_6063 or above it.
                // With 20 as method_6063, a value of 19.9995 fails, since 19.9995 >= 19.999, while
                // 19.5 passes. The same guard opens every canCast in this file.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Both bounds are inclusive, so a target at exactly 5 or 18 blocks qualifies, and
                // method_6057 must also return true.
                return distSq >= 25.0 && distSq <= 324.0 && caster.method_6057(target); // 5 to 18 blocks distance
            }

            @Override public int getTelegraphTicks() { return 24; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // The full canCast guard is repeated on each tick. If the target fails method_5805
                // or the caster's health reaches the threshold mid-telegraph, the ring and sound
                // stop for that tick.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                // Spawn electric blue ring at the targeted position
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.0F, 0.3F, 0.85F, 1.0F);
                
                // Thunder charge tick sound
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "THUNDER", currentTick);
                
                // Spark particles around the circle every 4 ticks
                if (currentTick % 4 == 0) {
                    // Only on ticks whose number is a multiple of 4 (4, 8, 12 …): six particles
                    // 0.3 above targetedPos, spread 0.5, 0.2 and 0.5 on the three axes, with speed
                    // 0.05.
                    world.method_14199(class_2398.field_29644, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 6, 0.5, 0.2, 0.5, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // The guard is checked once more at release. A target that fails it at this moment
                // cancels everything below, including the projectile.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                // 1. Launch thunder projectile toward the targeted position
                class_243 spawn = caster.method_33571();
                // Aims from spawn at a point 0.5 above targetedPos rather than at the live target,
                // so a target that moved during the telegraph is not tracked. The difference is
                // passed through method_1029.
                class_243 dir = targetedPos.method_1031(0, 0.5, 0).method_1020(spawn).method_1029();
                
                // The damage value 8.0f matches the area damage applied below, so a victim caught
                // by both is hit twice.
                SpellEngineThunderEntity thunder = new SpellEngineThunderEntity(world, caster,
                        8.0f, 2.8f, "BALL_LIGHTNING_ORBITER");
                // Each axis of dir is scaled by 1.6, so a dir of (0, 0, 1) becomes (0, 0, 1.6).
                thunder.method_18800(dir.field_1352 * 1.6, dir.field_1351 * 1.6, dir.field_1350 * 1.6);
                world.method_8649(thunder);
                
                // 2. Broadcast nova effect and thunder sound
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.2F, 20, "THUNDER_BURST", 0.3F, 0.85F, 1.0F);
                // The sound plays at targetedPos with 1.0F and 1.6F as its last two arguments, and
                // null as the first argument.
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14865, class_3419.field_15251, 1.0F, 1.6F);
                
                // 3. AOE Impact at target spot
                class_238 area = new class_238(targetedPos.method_1031(-3, -1, -3), targetedPos.method_1031(3, 2.5, 3));
                // The damage source is built with method_48812 from the caster, the same way as in
                // most area spells here.
                class_1282 src = world.method_48963().method_48812(caster);
                // The area box spans targetedPos (-3, -1, -3) to (3, 2.5, 3); for targetedPos (10,
                // 64, 10) that is (7, 63, 7) to (13, 66.5, 13). Victims must pass method_5805,
                // must not be the caster, and must fail caster.method_5722. The blast lands in the
                // same call that launches the projectile, not on impact.
                List<class_1309> victims = world.method_8390(class_1309.class, area, v -> v.method_5805() && v != caster && !caster.method_5722(v));
                for (class_1309 v : victims) {
                    v.method_5643(src, 8.0f);
                    // Pushes away from the caster's position, not from the blast centre. A
                    // method_1029 result of (0.8, 0, 0.6) becomes (1.04, 0, 0.78) after the 1.3
                    // scale, and then (1.04, 0.4, 0.78).
                    class_243 knockDir = v.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.3).method_1031(0, 0.4, 0);
                    v.method_18799(knockDir);
                    // field_6037 is set to true right after every direct velocity change in this
                    // file.
                    v.field_6037 = true;
                }
            }

            // Cooldown of 170, returned as a constant.
            @Override public int getCooldownTicks() { return 170; }
        });
    }

    // 2. Vindicator: Berserker Bloodrush
    private static void registerVindicatorSpell() {
        // Vindicator spell: the caster leaps at the marked spot, buffs itself and damages
        // everything around that spot.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "vindicator_bloodrush"; }
            @Override public String getMobId() { return "minecraft:vindicator"; }
            @Override public String getDisplayName() { return "Berserker Bloodrush Shockwave"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Inclusive window of 3 to 10 blocks, again with method_6057 required.
                return distSq >= 9.0 && distSq <= 100.0 && caster.method_6057(target); // 3 to 10 blocks distance
            }

            @Override public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Same guard as canCast plus a null targetedPos and field_9236 check, so visuals
                // stop as soon as any condition fails.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                // Spawn blood-red ring at the targeted position
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.5F, 0.95F, 0.05F, 0.1F);
                
                // Play fiery charge tick
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
                
                // The sound and these particles sit on the caster, 1.8 above its position, while
                // the ring marks targetedPos. That splits the warning between the mob and the
                // landing zone.
                if (currentTick % 4 == 0) {
                    world.method_14199(class_2398.field_11231, caster.method_23317(), caster.method_23318() + 1.8, caster.method_23321(), 3, 0.2, 0.2, 0.2, 0.02);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Release guard, identical to the telegraph guard; failing it skips the leap, the
                // buffs and the damage together.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                // Leap toward the targeted position
                class_243 leap = targetedPos.method_1020(caster.method_19538()).method_1029().method_1021(1.2).method_1031(0, 0.35, 0);
                // leap runs from the caster's position to targetedPos through method_1029, is
                // scaled by 1.2 and gets 0.35 added upward. A method_1029 result of (1, 0, 0)
                // gives (1.2, 0.35, 0).
                caster.method_18799(leap);
                caster.field_6037 = true;
                
                // The nova radius of 3.8 is slightly wider than the 3.5 half-width of the damage
                // box below.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.8F, 22, "BLOOD_BURST", 0.95F, 0.05F, 0.1F);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14733, class_3419.field_15251, 1.2F, 1.2F);
                
                // Buff caster
                caster.method_6092(new class_1293(class_1294.field_5904, 120, 1));
                // Both effects last 120 and are added before the area loop. The caster is filtered
                // out of the victims, so it never takes its own blast.
                caster.method_6092(new class_1293(class_1294.field_5910, 120, 0));
                
                // AOE impact at target spot
                class_238 area = new class_238(targetedPos.method_1031(-3.5, -1, -3.5), targetedPos.method_1031(3.5, 2.5, 3.5));
                class_1282 src = world.method_48963().method_48812(caster);
                // The box spans ±3.5 horizontally and -1 to +2.5 vertically around targetedPos.
                // Damage hits at once, even though the leap velocity has only just been set.
                List<class_1309> victims = world.method_8390(class_1309.class, area, v -> v.method_5805() && v != caster && !caster.method_5722(v));
                for (class_1309 v : victims) {
                    // 11 damage, plus a field_5909 effect with 80 and 1 as its numbers.
                    v.method_5643(src, 11.0f);
                    v.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                }
            }

            // Cooldown of 200.
            @Override public int getCooldownTicks() { return 200; }
        });
    }

    // 3. Evoker: Eclipse Fangs Sequence
    private static void registerEvokerSpell() {
        // Evoker spell: a pure area strike at targetedPos with no projectile and no caster
        // movement.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "evoker_astral_fangs"; }
            @Override public String getMobId() { return "minecraft:evoker"; }
            @Override public String getDisplayName() { return "Astral Fangs of the Eclipse"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Unlike the pillager, vindicator and blaze spells, no method_6057 check is made,
                // so only distance and health decide.
                return distSq >= 16.0 && distSq <= 576.0; // 4 to 24 blocks distance
            }

            @Override public int getTelegraphTicks() { return 28; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Standard guard; a ring of radius 4.2 is drawn each tick that passes it.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                // Gold ring at the targeted position
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 4.2F, 0.85F, 0.7F, 0.1F);
                
                // Thunder charge tick sound
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "THUNDER", currentTick);
                
                // Magic particles every 4 ticks
                if (currentTick % 4 == 0) {
                    // Eight particles with a wider 0.8 horizontal spread, matching the larger
                    // ring.
                    world.method_14199(class_2398.field_11215, targetedPos.field_1352, targetedPos.field_1351 + 0.4, targetedPos.field_1350, 8, 0.8, 0.2, 0.8, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                // The nova and sound are sent before damage, so clients receive them even when the
                // box is empty.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 4.5F, 26, "ASTRAL_FANGS", 0.85F, 0.7F, 0.1F);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14692, class_3419.field_15251, 1.4F, 0.8F);
                
                // AOE impact
                class_238 area = new class_238(targetedPos.method_1031(-4, -1, -4), targetedPos.method_1031(4, 3, 4));
                // The source comes from method_48831 with no caster argument, unlike the other
                // area spells here, which pass the caster to method_48812.
                class_1282 src = world.method_48963().method_48831();
                // The box is ±4 horizontally and -1 to +3 vertically. For targetedPos (0, 70, 0)
                // that is (-4, 69, -4) to (4, 73, 4).
                List<class_1309> victims = world.method_8390(class_1309.class, area, v -> v.method_5805() && v != caster && !caster.method_5722(v));
                for (class_1309 v : victims) {
                    // 14 damage, the highest area value in this file, followed by two effects
                    // lasting 80 and 40.
                    v.method_5643(src, 14.0f);
                    v.method_6092(new class_1293(class_1294.field_38092, 80, 0));
                    v.method_6092(new class_1293(class_1294.field_5902, 40, 0));
                }
            }

            // Cooldown of 260.
            @Override public int getCooldownTicks() { return 260; }
        });
    }

    // 4. Ravager: Tectonic Earthquake Tremor
    private static void registerRavagerSpell() {
        // Ravager spell: centred on the caster, so targetedPos is never read.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "ravager_tectonic_quake"; }
            @Override public String getMobId() { return "minecraft:ravager"; }
            @Override public String getDisplayName() { return "Tectonic Tremor Quake"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Only an upper bound applies, so a target touching the ravager qualifies. There
                // is no method_6057 check.
                return distSq <= 144.0; // 12 blocks max target proximity
            }

            @Override public int getTelegraphTicks() { return 30; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Only field_9236 is checked, and caster must be non-null because it is
                // dereferenced first. target and targetedPos are unused, so the ring keeps
                // following the caster whatever happens to the target.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                // Brown shockwave ring around the caster
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 5.5F, 0.8F, 0.5F, 0.15F);
                
                // Earth charge tick sound
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "EARTH", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Release also checks only field_9236. Health and target state are not re-tested
                // here, unlike the pillager's execute.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                // The caster's position is captured once, and the nova, sound and box all use this
                // same point.
                class_243 pos = caster.method_19538();
                
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.8F, 28, "EARTH_QUAKE", 0.8F, 0.5F, 0.15F);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.4F, 0.6F);
                
                // The box is ±5.5 horizontally and -1 to +3.5 vertically. For pos (0, 64, 0) that
                // is (-5.5, 63, -5.5) to (5.5, 67.5, 5.5), the largest ground-level area in this
                // file.
                class_238 area = new class_238(pos.method_1031(-5.5, -1, -5.5), pos.method_1031(5.5, 3.5, 5.5));
                class_1282 src = world.method_48963().method_48812(caster);
                List<class_1309> victims = world.method_8390(class_1309.class, area, v -> v.method_5805() && v != caster && !caster.method_5722(v));
                for (class_1309 v : victims) {
                    v.method_5643(src, 13.0f);
                    // Adds 0.75 upward to the victim's existing method_18798 value instead of
                    // replacing it, so horizontal motion is kept.
                    v.method_18799(v.method_18798().method_1031(0, 0.75, 0));
                    v.field_6037 = true;
                    // The field_5909 effect here uses 100 and 3.
                    v.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                }
            }

            // Cooldown of 220.
            @Override public int getCooldownTicks() { return 220; }
        });
    }

    // 5. Phantom: Nightmare Dive Bomb
    private static void registerPhantomSpell() {
        // Phantom spell: the caster dives at targetedPos while damage is applied there
        // immediately.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "phantom_nightmare_dive"; }
            @Override public String getMobId() { return "minecraft:phantom"; }
            @Override public String getDisplayName() { return "Nightmare Dive Bomb"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // The window is 6 to 28 blocks inclusive (36 and 784 squared). The caster's
                // method_23318 must also exceed the target's by more than 3.0, so a target at 64
                // needs the caster above 67.
                return distSq >= 36.0 && distSq <= 784.0 && caster.method_23318() > target.method_23318() + 3.0;
            }

            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Standard full guard before the dark blue ring and the wind sound.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                // Dark blue dive ring at the targeted position
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.2F, 0.1F, 0.2F, 0.7F);
                
                // Wind charge tick sound
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "WIND", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Release guard; failing it cancels both the dive and the damage.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // Dive toward the targeted position
                class_243 dive = targetedPos.method_1020(caster.method_19538()).method_1029().method_1021(1.8);
                // dive is the method_1029 result toward targetedPos scaled by 1.8, with no upward
                // term, unlike the vindicator's leap.
                caster.method_18799(dive);
                caster.field_6037 = true;

                // The nova radius of 3.5 is a little wider than the 3.2 half-width of the box.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.5F, 22, "NIGHTMARE_BURST", 0.1F, 0.2F, 0.7F);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_14729, class_3419.field_15251, 1.2F, 0.8F);

                // The box is ±3.2 horizontally, matching the telegraph ring radius, and -1 to +2.5
                // vertically.
                class_238 area = new class_238(targetedPos.method_1031(-3.2, -1, -3.2), targetedPos.method_1031(3.2, 2.5, 3.2));
                class_1282 src = world.method_48963().method_48812(caster);
                List<class_1309> victims = world.method_8390(class_1309.class, area, v -> v.method_5805() && v != caster && !caster.method_5722(v));
                for (class_1309 v : victims) {
                    // 8.5 damage and two effects: 80 with 0, and 100 with 1.
                    v.method_5643(src, 8.5f);
                    v.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                    v.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                }
            }

            // Cooldown of 180.
            @Override public int getCooldownTicks() { return 180; }
        });
    }

    // 6. Vex: Phase Blade Flurry
    private static void registerVexSpell() {
        // Vex spell: two homing-style blades launched from the caster, with no area damage.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "vex_phase_blade"; }
            @Override public String getMobId() { return "minecraft:vex"; }
            @Override public String getDisplayName() { return "Phase Blade Flurry"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Inclusive 8-block limit, with no minimum and no method_6057 check.
                return caster.method_5858(target) <= 64.0; // Range within 8 blocks
            }

            @Override public int getTelegraphTicks() { return 16; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Only field_9236 is checked, so caster must be non-null. The ring follows the
                // caster's current position each tick.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 2.2F, 0.9F, 0.2F, 0.4F);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "VOID", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // A null target aborts because the blade constructor receives it. method_5805 and
                // the health threshold are not re-checked at release.
                if (caster.method_37908().field_9236 || target == null) return;
                class_3218 world = (class_3218) caster.method_37908();

                // The eye position is both the sound origin and the base point for the blade
                // spawns.
                class_243 eye = caster.method_33571();
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_14898, class_3419.field_15251, 1.2F, 1.4F);

                // Launch twin blades
                for (int i = 0; i < 2; i++) {
                    // Offsets are fixed world-axis values and do not turn with the caster: i=0
                    // gives (0.3, 0.2, 0), i=1 gives (-0.3, 0.2, 0).
                    class_243 dir = new class_243(i == 0 ? 0.3 : -0.3, 0.2, 0);
                    // Each blade starts at eye plus its offset and receives the offset scaled by
                    // 1.5, for example (0.45, 0.3, 0), along with the target.
                    SpellEngineSporeThornEntity blade = new SpellEngineSporeThornEntity(world, caster, 
                            target, eye.method_1019(dir), dir.method_1021(1.5));
                    world.method_8649(blade);
                }
            }

            // Cooldown of 140, the shortest here.
            @Override public int getCooldownTicks() { return 140; }
        });
    }

    // 7. Blaze: Solar Storm Pyre
    private static void registerBlazeSpell() {
        // Blaze spell: a three-fireball volley aimed at targetedPos.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "blaze_solar_pyre"; }
            @Override public String getMobId() { return "minecraft:blaze"; }
            @Override public String getDisplayName() { return "Solar Pyre Conflagration"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Inclusive window of 4 to 20 blocks, with method_6057 required.
                return distSq >= 16.0 && distSq <= 400.0 && caster.method_6057(target); // 4 to 20 blocks
            }

            @Override public int getTelegraphTicks() { return 25; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Standard guard. The ring is drawn at targetedPos, but the sound plays at the
                // caster.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                // Bright orange ring at the targeted position
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.8F, 1.0F, 0.5F, 0.05F);
                
                // Fire charge tick sound
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
                
                if (currentTick % 4 == 0) {
                    // On ticks that are multiples of 4, four particles 1.2 above the caster.
                    world.method_14199(class_2398.field_11239, caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(), 4, 0.3, 0.3, 0.3, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Release guard; failing it spawns no fireballs.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                class_243 eye = caster.method_33571();
                // baseDir aims from the eye at a point 0.5 above targetedPos and passes through
                // method_1029.
                class_243 baseDir = targetedPos.method_1031(0, 0.5, 0).method_1020(eye).method_1029();
                
                // Spawn 3 fireballs in a spread formation
                for (int i = -1; i <= 1; i++) {
                    // i runs -1, 0, 1, adding -0.15, 0 and 0.15 to x. Both side shots add 0.08 to
                    // z while the centre adds nothing, and each result passes through method_1029
                    // again.
                    class_243 dir = baseDir.method_1031(i * 0.15, 0, i != 0 ? 0.08 : 0).method_1029();
                    // Each fireball gets 10.0f and 2.6f, so up to three separate hits are
                    // possible.
                    SpellEngineFireballEntity fb = new SpellEngineFireballEntity(world, caster, 10.0f, 2.6f);
                    // Each axis is multiplied by 1.4, a little slower than the pillager's 1.6.
                    fb.method_18800(dir.field_1352 * 1.4, dir.field_1351 * 1.4, dir.field_1350 * 1.4);
                    world.method_8649(fb);
                }
                
                // The nova fires at targetedPos on release, before any fireball can reach it.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 4.0F, 24, "FIREBALL_BURST", 1.0F, 0.5F, 0.05F);
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_14970, class_3419.field_15251, 1.2F, 0.9F);
            }

            // Cooldown of 190.
            @Override public int getCooldownTicks() { return 190; }
        });
    }

    // 8. Ghast: Hellfire Calldown Mortar
    private static void registerGhastSpell() {
        // Ghast spell: a single large fireball dropped from above targetedPos at release.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "ghast_hellfire_mortar"; }
            @Override public String getMobId() { return "minecraft:ghast"; }
            @Override public String getDisplayName() { return "Cataclysmic Hellfire Mortar"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Inclusive window of 12 to 45 blocks, with no method_6057 check.
                return distSq >= 144.0 && distSq <= 2025.0; // 12 to 45 blocks distance
            }

            @Override public int getTelegraphTicks() { return 32; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Standard guard; a failing tick also skips the calldown check below.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                // Dispatch targeted calldown broadcast on first tick
                if (currentTick == 1) {
                    // Sent only when currentTick equals 1, with totalTicks and totalTicks + 25 as
                    // timing arguments; for a 32-tick telegraph those are 32 and 57. If tick 1
                    // fails the guard, it is not sent at all.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, targetedPos, totalTicks, totalTicks + 25, "HELLFIRE_CALLDOWN");
                }
                
                // Draw threat area ring at target spot
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 6.0F, 1.0F, 0.1F, 0.0F);
                
                // Play fiery charge tick
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "FIRE", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                
                // Launch giant fireball from sky at target location
                SpellEngineFireballEntity giant = new SpellEngineFireballEntity(world, caster, 16.0f, 5.0f);
                // Placed 18 blocks above targetedPos, straight over the marked ring.
                giant.method_5814(targetedPos.field_1352, targetedPos.field_1351 + 18.0, targetedPos.field_1350);
                // Given (0, -1.2, 0), so it falls vertically with no horizontal part.
                giant.method_18800(0, -1.2, 0);
                world.method_8649(giant);
                
                // The sound plays at ground level at targetedPos, not at the fireball's spawn
                // height.
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15231, class_3419.field_15251, 1.5F, 0.6F);
            }

            // Cooldown of 240.
            @Override public int getCooldownTicks() { return 240; }
        });
    }

    // 9. Magma Cube: Molten Core Eruption
    private static void registerMagmaCubeSpell() {
        // Magma cube spell: an eruption centred on the caster that damages and ignites nearby
        // victims.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "magma_cube_molten_core"; }
            @Override public String getMobId() { return "minecraft:magma_cube"; }
            @Override public String getDisplayName() { return "Molten Core Eruption"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Inclusive 8-block limit, with no minimum.
                return caster.method_5858(target) <= 64.0; // Range within 8 blocks
            }

            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Only field_9236 is checked, so caster must be non-null; target and targetedPos
                // are not read.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.5F, 1.0F, 0.4F, 0.0F);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Same minimal guard at release; the effect centre is the caster's position at
                // this moment.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 pos = caster.method_19538();

                SpellEngineNetwork.broadcastPlayerNova(world, pos, 3.8F, 22, "MAGMA_BURST", 1.0F, 0.4F, 0.0F);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19198, class_3419.field_15251, 1.2F, 0.7F);

                // AOE attack
                class_238 area = new class_238(pos.method_1031(-3.5, -1, -3.5), pos.method_1031(3.5, 2.5, 3.5));
                class_1282 src = world.method_48963().method_48812(caster);
                // The box is ±3.5 horizontally and -1 to +2.5 vertically around the caster, with
                // the same victim filter as the other spells.
                List<class_1309> victims = world.method_8390(class_1309.class, area, v -> v.method_5805() && v != caster && !caster.method_5722(v));
                for (class_1309 v : victims) {
                    v.method_5643(src, 9.0f);
                    // After 9 damage, each victim gets method_5639 with 7.
                    v.method_5639(7);
                }
            }

            // Cooldown of 160.
            @Override public int getCooldownTicks() { return 160; }
        });
    }

    // 10. Slime: Viscous Slime Slam
    private static void registerSlimeSpell() {
        // Slime spell: same layout as the magma cube's, with a slowing effect instead of fire.
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "slime_viscous_slam"; }
            @Override public String getMobId() { return "minecraft:slime"; }
            @Override public String getDisplayName() { return "Viscous Slime Slam"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Inclusive 8-block limit, with no minimum.
                return caster.method_5858(target) <= 64.0; // Range within 8 blocks
            }

            @Override public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Only field_9236 is checked; the green ring and toxic sound follow the caster.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.5F, 0.3F, 0.95F, 0.25F);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "TOXIC", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Minimal release guard; target and targetedPos are unused.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 pos = caster.method_19538();
                
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 3.8F, 22, "SLIME_SPLAT", 0.3F, 0.95F, 0.25F);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14863, class_3419.field_15251, 1.4F, 0.6F);
                
                // Same ±3.5 by -1 to +2.5 box as the magma cube, centred on pos.
                class_238 area = new class_238(pos.method_1031(-3.5, -1, -3.5), pos.method_1031(3.5, 2.5, 3.5));
                class_1282 src = world.method_48963().method_48812(caster);
                List<class_1309> victims = world.method_8390(class_1309.class, area, v -> v.method_5805() && v != caster && !caster.method_5722(v));
                for (class_1309 v : victims) {
                    v.method_5643(src, 7.0f);
                    // 7 damage plus field_5909 with 80 and 4, the largest second number given to
                    // that effect in this file (ravager 3, vindicator 1).
                    v.method_6092(new class_1293(class_1294.field_5909, 80, 4));
                }
            }

            // Cooldown of 160, the same as the magma cube.
            @Override public int getCooldownTicks() { return 160; }
        });
    }
}
