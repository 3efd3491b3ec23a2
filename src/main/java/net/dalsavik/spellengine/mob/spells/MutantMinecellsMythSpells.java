/*
 * Registers ten mob-specific spells, each an anonymous MobSpell bound to one mob id and handed to
 * MobSpellRegistry when registerAll runs. Each spell has the same parts: canCast decides from
 * health, distance and sometimes line of sight whether a cast may start; onTelegraphTick runs
 * during the charge to draw a floor ring and play a charge sound; execute applies the effect;
 * getCooldownTicks sets the wait before the next cast. None of the spells keeps state between
 * calls, so every position is read fresh from caster, target or targetedPos. Each telegraph and
 * execute method returns early on a client-side world, because it then casts the world to the
 * server type.
 */
package net.dalsavik.spellengine.mob.spells;

import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Holds only static registration code; it creates no instances and keeps no fields.
 */
public class MutantMinecellsMythSpells {

    /**
     * Each helper below registers exactly one spell, so one call adds ten entries; what the
     * registry does if this runs twice depends on MobSpellRegistry.
     */
    public static void registerAll() {
        registerMutantSkeletonSpell();
        registerMutantEndermanSpell();
        registerSpiderPigSpell();
        registerConciergeSpell();
        registerConjunctiviusSpell();
        registerInquisitorSpell();
        registerLeapingZombieSpell();
        registerRunnerSpell();
        registerAutomatonSpell();
        registerChupacabraSpell();
    }

    // ================== MUTANT MONSTERS ==================

    private static void registerMutantSkeletonSpell() {
        // The anonymous subclass captures nothing from the enclosing method, so each spell depends
        // only on the arguments its methods are given.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "mutant_skeleton_crossfire"; }

            @Override
            public String getMobId() { return "mutantmonsters:mutant_skeleton"; }

            @Override
            public String getDisplayName() { return "Bone-Splinter Crossfire Barrage"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // The cast is refused while the caster is at full health: health at or above max
                // minus 0.001 counts as full, which absorbs float rounding, so a mob only uses
                // this spell after it has been hurt.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Squared distances avoid a square root: 36 to 784 means 6 to 28 blocks, so a
                // target 10 blocks away (100) passes if the caster can see it, while one 5 blocks
                // away (25) does not.
                return distSq >= 36.0 && distSq <= 784.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 26; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // The checks from canCast are repeated because the target may die, or the caster
                // heal to full, during the 26-tick charge; any failure just skips this tick's
                // visuals.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                // The ring radius of 3.8 sits just inside the 4.0 nova radius used in execute, and
                // both use the same three colour components, so the warning matches the final
                // burst.
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.8f, 0.85f, 0.85f, 0.7f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "NECRO", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Unlike the telegraph, this guard checks only the client side and a null target,
                // so execute still fires if the caster has healed to full or the target has died
                // since the charge began.
                if (caster.method_37908().field_9236 || target == null) return;
                class_3218 world = (class_3218) caster.method_37908();
                // Every projectile starts from the caster's eye position rather than its feet, so
                // the volley leaves at head height.
                class_243 eye = caster.method_33571();

                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350,
                        class_3417.field_15069, class_3419.field_15251, 1.3f, 0.7f);

                // Four projectiles at 0, 90, 180 and 270 degrees form a cross; for i = 1 the angle
                // is pi/2, giving an offset of about (0, 0.3, 0.4).
                for (int i = 0; i < 4; i++) {
                    double angle = i * (Math.PI / 2.0);
                    // The same vector serves as the spawn offset from the eye and, scaled below,
                    // as the launch velocity, so each projectile flies outward in the direction it
                    // spawned.
                    class_243 spread = new class_243(Math.cos(angle) * 0.4, 0.3, Math.sin(angle) * 0.4);
                    // For i = 0 the spawn point is eye + (0.4, 0.3, 0) and the velocity is (0.72,
                    // 0.54, 0); the target is passed in as well, so any steering toward it is left
                    // to SpellEngineSporeThornEntity.
                    SpellEngineSporeThornEntity bone = new SpellEngineSporeThornEntity(
                            world, caster, target, eye.method_1019(spread), spread.method_1021(1.8)
                    );
                    world.method_8649(bone);
                }

                // The nova is drawn at the telegraphed spot, not at the caster, while the
                // projectiles are still in the air.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 4.0f, 22, "BONE_SHATTER", 0.85f, 0.85f, 0.7f);
            }

            // At the standard 20 ticks per second, 200 ticks is a 10-second cooldown.
            @Override
            public int getCooldownTicks() { return 200; }
        });
    }

    private static void registerMutantEndermanSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "mutant_enderman_event_horizon"; }

            @Override
            public String getMobId() { return "mutantmonsters:mutant_enderman"; }

            @Override
            public String getDisplayName() { return "Cosmic Event Horizon Collapse"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Only an upper bound of 900, which is 30 blocks, with no minimum distance and no
                // line-of-sight check, so the spell can be cast through walls.
                return caster.method_5858(target) <= 900.0;
            }

            @Override
            public int getTelegraphTicks() { return 30; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 5.5f, 0.6f, 0.05f, 0.9f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "VOID", currentTick);
                // Particles are added only on ticks divisible by 3, which thins the effect to a
                // third of the charge ticks.
                if (currentTick % 3 == 0) {
                    world.method_14199(class_2398.field_11214, targetedPos.field_1352, targetedPos.field_1351 + 0.4, targetedPos.field_1350, 10, 0.8, 0.4, 0.8, 0.1);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // The two float arguments and the tag string are handed straight to
                // SpellEngineBlackHoleEntity; what they control is decided there, not here.
                SpellEngineBlackHoleEntity blackHole = new SpellEngineBlackHoleEntity(world, caster, 16.0f, 5.0f, "EVENT_HORIZON_SINGULARITY");
                // The entity is lifted 1.2 above the targeted point so it hangs above the floor
                // ring rather than inside the ground.
                blackHole.method_5814(targetedPos.field_1352, targetedPos.field_1351 + 1.2, targetedPos.field_1350);
                // A small upward velocity of 0.05 per tick makes the entity drift slowly upward
                // after it spawns.
                blackHole.method_18800(0.0, 0.05, 0.0);
                world.method_8649(blackHole);

                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 5.8f, 28, "COSMIC_COLLAPSE", 0.6f, 0.05f, 0.9f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14713, class_3419.field_15251, 1.5f, 0.7f);
            }

            @Override
            public int getCooldownTicks() { return 260; }
        });
    }

    private static void registerSpiderPigSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "spider_pig_web_slingshot"; }

            @Override
            public String getMobId() { return "mutantmonsters:spider_pig"; }

            @Override
            public String getDisplayName() { return "Chitinous Web Slingshot"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Squared bounds 16 to 196 allow 4 to 14 blocks, and line of sight is required.
                return distSq >= 16.0 && distSq <= 196.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.2f, 0.9f, 0.4f, 0.6f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "POISON", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.5f, 22, "WEB_SLING", 0.9f, 0.4f, 0.6f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14750, class_3419.field_15251, 1.2f, 0.8f);

                // The hit box is 6.4 blocks across horizontally and runs from 1 block below to 2.5
                // above the targeted point, slightly larger than the 3.2 ring drawn during the
                // charge.
                class_238 area = new class_238(targetedPos.method_1031(-3.2, -1.0, -3.2), targetedPos.method_1031(3.2, 2.5, 3.2));
                // The damage source is a mob attack credited to the caster, so kills and
                // retaliation are attributed to it.
                class_1282 src = world.method_48963().method_48812(caster);
                // The filter skips dead entities, the caster itself and the caster's teammates;
                // with nobody in the box the loop does nothing, though sound and nova have already
                // played.
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 8.0f);
                    // The status effect runs for 120 ticks (6 seconds) at amplifier 3, which is
                    // level 4 in game terms.
                    v.method_6092(new class_1293(class_1294.field_5909, 120, 3));
                    // Subtracting the victim's position from the caster's and normalising gives a
                    // unit vector toward the caster; for a victim 5 blocks due east it is (-1, 0,
                    // 0), scaled to a pull of (-0.7, 0, 0).
                    class_243 pull = caster.method_19538().method_1020(v.method_19538()).method_1029().method_1021(0.7);
                    // The victim's velocity is replaced outright rather than added to, so any
                    // existing motion is discarded.
                    v.method_18799(pull);
                    // Marking the velocity as modified makes the server send the new motion to
                    // clients; without it a player victim would not see the pull.
                    v.field_6037 = true;
                }
            }

            @Override
            public int getCooldownTicks() { return 160; }
        });
    }

    // ================== MINECELLS MOBS ==================

    private static void registerConciergeSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "minecells_concierge_damnation"; }

            @Override
            public String getMobId() { return "minecells:concierge"; }

            @Override
            public String getDisplayName() { return "Aura of Damnation Tremor"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Only an upper bound of 324 (18 blocks) with no sight check, since the attack is
                // centred on the caster, not the target.
                return caster.method_5858(target) <= 324.0;
            }

            @Override
            public int getTelegraphTicks() { return 28; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // This guard checks only the client side; the caster is not null-checked and the
                // target is not used, because the ring and sound follow the caster's own position.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                // The ring is 5.0 blocks around the caster, matching the 5-block half-width of the
                // hit box in execute.
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 5.0f, 1.0f, 0.15f, 0.05f);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                // Position is read once, so the nova, sound, hit box and knockback origin all
                // share the caster's location at the moment of casting.
                class_243 pos = caster.method_19538();

                SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5f, 28, "CONCIERGE_SLAM", 1.0f, 0.15f, 0.05f);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                        class_3417.field_15152, class_3419.field_15251, 1.5f, 0.6f);

                // The box covers 10 by 10 blocks around the caster, from 1 below to 3.5 above its
                // feet.
                class_238 area = new class_238(pos.method_1031(-5.0, -1.0, -5.0), pos.method_1031(5.0, 3.5, 5.0));
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 16.0f);
                    // Sets the victim on fire for 6 seconds.
                    v.method_5639(6);
                    // The knockback points from the caster to the victim: a victim 3 blocks north
                    // gets (0, 0, -1) scaled to 1.8, then 0.5 upward, giving (0, 0.5, -1.8).
                    class_243 knock = v.method_19538().method_1020(pos).method_1029().method_1021(1.8).method_1031(0.0, 0.5, 0.0);
                    v.method_18799(knock);
                    v.field_6037 = true;
                }
            }

            @Override
            public int getCooldownTicks() { return 240; }
        });
    }

    private static void registerConjunctiviusSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "minecells_conjunctivius_calldown"; }

            @Override
            public String getMobId() { return "minecells:conjunctivius"; }

            @Override
            public String getDisplayName() { return "Ophthalmic Toxic Calldown"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Only an upper bound of 1024 (32 blocks), the longest range in this class, with
                // no line-of-sight check.
                return caster.method_5858(target) <= 1024.0;
            }

            @Override
            public int getTelegraphTicks() { return 32; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                // The calldown broadcast is sent only on tick 1, once per cast; it receives
                // totalTicks and totalTicks + 25, so for a 32-tick charge it gets 32 and 57.
                if (currentTick == 1) {
                    SpellEngineNetwork.broadcastTargetedCalldown(world, targetedPos, totalTicks, totalTicks + 25, "TOXIC_CALLDOWN");
                }
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 6.0f, 0.1f, 0.95f, 0.2f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "TOXIC", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 6.2f, 28, "TOXIC_RAIN", 0.1f, 0.95f, 0.2f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14839, class_3419.field_15251, 1.5f, 0.6f);

                // The box is 12 blocks wide and runs from 2 below to 4 above the targeted point,
                // matching the 6.0 ring radius.
                class_238 area = new class_238(targetedPos.method_1031(-6.0, -2.0, -6.0), targetedPos.method_1031(6.0, 4.0, 6.0));
                // Unlike the other area spells, this damage source is built without the caster, so
                // the hit is not credited to it.
                class_1282 src = world.method_48963().method_48831();
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    // Each victim takes 18 damage, then three status effects with their own
                    // durations and amplifiers: 160 ticks at amplifier 2, 140 ticks at 0, and 100
                    // ticks at 2.
                    v.method_5643(src, 18.0f);
                    v.method_6092(new class_1293(class_1294.field_5899, 160, 2));
                    v.method_6092(new class_1293(class_1294.field_5916, 140, 0));
                    v.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                }
            }

            @Override
            public int getCooldownTicks() { return 280; }
        });
    }

    private static void registerInquisitorSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "minecells_inquisitor_magic_orb"; }

            @Override
            public String getMobId() { return "minecells:inquisitor"; }

            @Override
            public String getDisplayName() { return "Hematic Magic Orb"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Squared bounds 36 to 484 allow 6 to 22 blocks, and line of sight is required for
                // the projectile.
                return distSq >= 36.0 && distSq <= 484.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 2.8f, 0.8f, 0.1f, 0.4f);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "THUNDER", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 eye = caster.method_33571();
                // The aim point is half a block above the targeted spot; subtracting the eye
                // position and normalising gives a unit direction, so a spot 10 blocks due south
                // at eye level minus 0.5 yields about (0, 0, 1).
                class_243 dir = targetedPos.method_1031(0.0, 0.5, 0.0).method_1020(eye).method_1029();

                // The two float arguments are passed into SpellEngineFireballEntity, which decides
                // how they are used.
                SpellEngineFireballEntity orb = new SpellEngineFireballEntity(world, caster, 9.0f, 2.4f);
                // Scaling the unit direction by 1.5 launches the orb at 1.5 blocks per tick
                // straight along the aim line.
                orb.method_18800(dir.field_1352 * 1.5, dir.field_1351 * 1.5, dir.field_1350 * 1.5);
                world.method_8649(orb);

                // The nova plays at the targeted spot at launch time, before the orb arrives
                // there.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.2f, 20, "HEMATIC_ORB", 0.8f, 0.1f, 0.4f);
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350,
                        class_3417.field_14970, class_3419.field_15251, 1.2f, 1.2f);
            }

            @Override
            public int getCooldownTicks() { return 170; }
        });
    }

    private static void registerLeapingZombieSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "minecells_leaping_zombie_vault"; }

            @Override
            public String getMobId() { return "minecells:leaping_zombie"; }

            @Override
            public String getDisplayName() { return "Acrobatic Vault Cleave"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Squared bounds 16 to 144 allow 4 to 12 blocks with line of sight, short enough
                // for a single leap.
                return distSq >= 16.0 && distSq <= 144.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.0f, 0.5f, 0.8f, 0.2f);
                // The ring marks the landing spot, but the charge sound plays at the caster.
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "EARTH", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // The leap vector is the unit direction to the target scaled to 1.4 plus 0.4
                // upward: for a target 8 blocks east at equal height it is (1.4, 0.4, 0), whatever
                // the actual distance.
                class_243 vault = targetedPos.method_1020(caster.method_19538()).method_1029().method_1021(1.4).method_1031(0.0, 0.4, 0.0);
                caster.method_18799(vault);
                // Without the velocity-modified flag the launch would not be synced to clients.
                caster.field_6037 = true;

                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.4f, 22, "VAULT_CLEAVE", 0.5f, 0.8f, 0.2f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14670, class_3419.field_15251, 1.2f, 1.4f);

                // Damage is dealt at the targeted spot in the same tick the caster launches, not
                // when it lands, so victims are hit even if the leap falls short.
                class_238 area = new class_238(targetedPos.method_1031(-3.0, -1.0, -3.0), targetedPos.method_1031(3.0, 2.5, 3.0));
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 10.0f);
                    // Each victim gets 80 ticks of an effect at amplifier 1.
                    v.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                }
            }

            @Override
            public int getCooldownTicks() { return 160; }
        });
    }

    private static void registerRunnerSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "minecells_runner_ambush"; }

            @Override
            public String getMobId() { return "minecells:runner"; }

            @Override
            public String getDisplayName() { return "Phantom Warp Ambush"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Squared bounds 25 to 400 allow 5 to 20 blocks, and no line of sight is needed
                // because the caster teleports instead of travelling.
                return distSq >= 25.0 && distSq <= 400.0;
            }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Only a null target and the client side are checked, so the marker keeps showing
                // even if the target has died during the charge.
                if (target == null || caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                // The point is 1.8 blocks opposite the target's look vector; a target facing +z
                // puts it 1.8 blocks toward -z, and because the look vector includes pitch, a
                // target looking straight down puts the point 1.8 blocks above it.
                class_243 behind = target.method_19538().method_1020(target.method_5828(1.0f).method_1021(1.8));
                SpellEngineNetwork.spawnFloorIndicatorRing(world, behind, 2.5f, 0.6f, 0.0f, 0.8f);
                SpellSoundscapes.playChargeTickSound(world, behind, "VOID", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (target == null || !target.method_5805() || caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                // The point is recomputed rather than reused from the telegraph, so the caster
                // lands behind wherever the target faces at this moment.
                class_243 behind = target.method_19538().method_1020(target.method_5828(1.0f).method_1021(1.8));
                // The caster is moved directly to the computed point, with no check that the spot
                // is free.
                caster.method_20620(behind.field_1352, behind.field_1351, behind.field_1350);

                // The nova is drawn at the target's feet, while the sound plays where the caster
                // arrives.
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 3.0f, 20, "WARP_SLASH", 0.6f, 0.0f, 0.8f);
                world.method_43128(null, behind.field_1352, behind.field_1351, behind.field_1350,
                        class_3417.field_14706, class_3419.field_15251, 1.3f, 1.6f);

                class_1282 src = world.method_48963().method_48812(caster);
                // Only the single target is hit: 11 damage credited to the caster, then 100 ticks
                // of an effect at amplifier 0.
                target.method_5643(src, 11.0f);
                target.method_6092(new class_1293(class_1294.field_5920, 100, 0));
            }

            @Override
            public int getCooldownTicks() { return 180; }
        });
    }

    // ================== MOBS OF MYTHOLOGY ==================

    private static void registerAutomatonSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "myth_automaton_steam"; }

            @Override
            public String getMobId() { return "mobs_of_mythology:automaton"; }

            @Override
            public String getDisplayName() { return "Clockwork Steam Overdrive"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Only an upper bound of 100 (10 blocks), since the burst is centred on the
                // caster.
                return caster.method_5858(target) <= 100.0;
            }

            @Override
            public int getTelegraphTicks() { return 24; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Only the client side is checked, so the caster must be non-null.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 4.0f, 0.85f, 0.6f, 0.2f);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
                if (currentTick % 3 == 0) {
                    // Every third tick a puff of 4 particles appears 1.2 blocks above the caster's
                    // feet.
                    world.method_14199(class_2398.field_17430, caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(), 4, 0.4, 0.3, 0.4, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 pos = caster.method_19538();

                SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.4f, 24, "STEAM_BURST", 0.85f, 0.6f, 0.2f);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                        class_3417.field_15102, class_3419.field_15251, 1.4f, 0.7f);

                // The caster gives itself a 140-tick status effect at amplifier 1 before hitting
                // anyone, so it gets the effect even when no victim is in range.
                caster.method_6092(new class_1293(class_1294.field_5907, 140, 1));

                // The box is 8 blocks across around the caster and runs from 1 below to 3 above,
                // matching the 4.0 ring.
                class_238 area = new class_238(pos.method_1031(-4.0, -1.0, -4.0), pos.method_1031(4.0, 3.0, 4.0));
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 12.0f);
                    v.method_6092(new class_1293(class_1294.field_5919, 100, 0));
                    // Besides the damage and effect, each victim burns for 4 seconds.
                    v.method_5639(4);
                }
            }

            @Override
            public int getCooldownTicks() { return 200; }
        });
    }

    private static void registerChupacabraSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "myth_chupacabra_pounce"; }

            @Override
            public String getMobId() { return "mobs_of_mythology:chupacabra"; }

            @Override
            public String getDisplayName() { return "Sanguine Leeching Pounce"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                double distSq = caster.method_5858(target);
                // Squared bounds 9 to 144 allow 3 to 12 blocks with line of sight, the shortest
                // minimum of the leap spells.
                return distSq >= 9.0 && distSq <= 144.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.0f, 0.8f, 0.0f, 0.05f);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001f) return;
                class_3218 world = (class_3218) caster.method_37908();

                // The pounce vector works like the vault above: the unit direction to the target
                // scaled to 1.5 plus 0.35 upward, fixed in strength whatever the distance.
                class_243 pounce = targetedPos.method_1020(caster.method_19538()).method_1029().method_1021(1.5).method_1031(0.0, 0.35, 0.0);
                caster.method_18799(pounce);
                caster.field_6037 = true;

                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.2f, 20, "SANGUINE_POUNCE", 0.8f, 0.0f, 0.05f);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350,
                        class_3417.field_14575, class_3419.field_15251, 1.3f, 0.8f);

                class_238 area = new class_238(targetedPos.method_1031(-3.0, -1.0, -3.0), targetedPos.method_1031(3.0, 2.5, 3.0));
                class_1282 src = world.method_48963().method_48812(caster);
                // As with the vault, damage is applied at the targeted spot the moment the pounce
                // starts.
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 9.5f);
                    // The heal sits inside the loop, so it scales with the number of victims:
                    // three entities in the box heal the caster 15 points, up to its maximum
                    // health.
                    caster.method_6025(5.0f);
                    // The effect lasts 80 ticks at amplifier 2 and is applied after the damage and
                    // heal for each victim.
                    v.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                }
            }

            // 160 ticks is an 8-second cooldown, equal to the other short-range leap and web
            // spells.
            @Override
            public int getCooldownTicks() { return 160; }
        });
    }
}
