/*
 * Registers mob spells for a fixed set of mob ids, each built as an anonymous MobSpell and handed
 * to MobSpellRegistry. Every spell supplies four things: a cast test (caster health, target life,
 * squared distance, and sometimes line of sight), a telegraph length in ticks, a per-tick preview
 * that draws a floor ring and plays a charge sound, and an execute step. Execute either spawns
 * projectile entities, moves the caster, or damages living entities inside an axis-aligned box.
 * The spells share no state; each reads positions from the caster, the target or the targetedPos
 * it is given.
 */
package net.dalsavik.spellengine.mob.spells;

import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.entity.SpellEnginePoisonEntity;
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
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Registrations for Minecells, BetterNether, BetterEnd, and Mobs of Mythology spells.
 */
public class MinecellsBetterEndSpells {

    /**
     * Public entry point that makes ten register calls, one per helper, in the order listed; each
     * helper builds a single anonymous spell object and passes it to MobSpellRegistry.register.
     */
    public static void registerAll() {
        // Minecells Spells
        registerGrenadierSpell();
        registerSweeperSpell();
        registerShieldbearerSpell();
        registerBuzzcutterSpell();

        // BetterNether Spells
        registerNagaSpell();
        registerJungleSkeletonSpell();
        registerFlyingPigSpell();

        // BetterEnd Spells
        registerShadowWalkerSpell();
        registerEndSlimeSpell();

        // Mobs of Mythology Spells
        registerKoboldWarriorSpell();
    }

    // ==========================================
    // MINECELLS SPELLS
    // ==========================================

    private static void registerGrenadierSpell() {
        // Mortar spell that spawns a bomb entity above the targeted point and lets it fall, while
        // the impact nova and sound are sent at cast time.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "minecells_grenadier_mortar"; }

            @Override
            public String getMobId() { return "minecells:grenadier"; }

            @Override
            public String getDisplayName() { return "Volatile Pyrotechnic Mortar"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // A caster whose health is at or within 0.001 of its maximum cannot cast, so the
                // spell only opens once the mob is hurt; with a maximum of 20, health 20 returns
                // false here and health 19.5 goes on to the range test.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                // Distances are squared, so 36 to 576 means 6 to 24 blocks; a target 10 blocks
                // away gives 100 and passes if the caster can also see it.
                return distSq >= 36.0 && distSq <= 576.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 24; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Repeats the cast test plus a client-side check, so the preview stops if the
                // target dies or the caster heals to full mid-telegraph; the client check must
                // come before the ServerWorld cast on the next line.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                class_3218 world = (class_3218) caster.method_37908();
                // The ring is drawn at targetedPos, where the bomb will be dropped, not at the
                // target entity; the last three floats match those given to the nova in execute,
                // so the preview and the blast look alike.
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.5F, 1.0F, 0.35F, 0.05F);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "FIRE", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                class_3218 world = (class_3218) caster.method_37908();

                // The caster is given to the bomb as its owner; the two float arguments are passed
                // through unchanged to the entity.
                SpellEngineFireballEntity bomb = new SpellEngineFireballEntity(world, caster, 11.0F, 3.4F);
                // Places the bomb 12 blocks straight above the aim point; for targetedPos (10, 64,
                // 5) it starts at (10, 76, 5).
                bomb.method_5814(targetedPos.field_1352, targetedPos.field_1351 + 12.0, targetedPos.field_1350);
                // Purely downward velocity of 1.1 blocks per tick, so if the entity kept that
                // speed the 12-block drop would take about 11 ticks.
                bomb.method_18800(0.0D, -1.1D, 0.0D);
                world.method_8649(bomb);

                // The nova and sound fire in the same call that spawns the bomb, so they mark the
                // point before the bomb arrives.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.8F, 22, "MORTAR_EXPLOSION", 1.0F, 0.35F, 0.05F);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.3F, 1.1F);
            }

            // 180 ticks is 9 seconds at the standard 20 ticks per second.
            @Override
            public int getCooldownTicks() { return 180; }
        });
    }

    private static void registerSweeperSpell() {
        // Broom slam that hits every eligible living entity in a box around targetedPos at once,
        // setting them on fire and knocking them away from the caster.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "minecells_sweeper_cinder_wave"; }

            @Override
            public String getMobId() { return "minecells:sweeper"; }

            @Override
            public String getDisplayName() { return "Cinder Wave Broom Slam"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                // From 3 to 14 blocks, with no line-of-sight test, so the caster can slam a point
                // it cannot see.
                return distSq >= 9.0 && distSq <= 196.0;
            }

            @Override
            public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 4.5F, 0.95F, 0.45F, 0.1F);
                // The ring marks the impact point while the charge sound plays at the caster.
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "FIRE", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                class_3218 world = (class_3218) caster.method_37908();

                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 4.8F, 24, "CINDER_WAVE", 0.95F, 0.45F, 0.1F);
                // The passing null player means no nearby player is left out of the sound.
                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15013, class_3419.field_15251, 1.3F, 0.9F);

                // The box spans 9 by 3.5 by 9 blocks around targetedPos; being square, its corners
                // reach about 6.4 blocks horizontally (4.5 times the square root of 2), beyond the
                // 4.5 ring.
                class_238 area = new class_238(targetedPos.method_1031(-4.5, -1.0, -4.5), targetedPos.method_1031(4.5, 2.5, 4.5));
                // The damage source is built from the caster, so each hit counts as an attack by
                // this mob.
                class_1282 src = world.method_48963().method_48812(caster);
                // The filter skips dead entities, the caster itself, and anything the caster
                // counts as a teammate.
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 10.0F);
                    // Sets the victim burning for 6 seconds after the 10 damage.
                    v.method_5639(6);
                    // Knockback is the unit vector from caster to victim, scaled to 1.4 and lifted
                    // by 0.3; a victim 3 blocks due east gets (1.4, 0.3, 0).
                    class_243 push = v.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.4).method_1031(0.0, 0.3, 0.0);
                    v.method_18799(push);
                    // Marks the velocity as changed so the server sends the new motion to clients;
                    // without it a player victim would not see the push.
                    v.field_6037 = true;
                }
            }

            // 170 ticks is 8.5 seconds.
            @Override
            public int getCooldownTicks() { return 170; }
        });
    }

    private static void registerShieldbearerSpell() {
        // Counter centered on the caster: it strengthens itself with a status effect, then damages
        // and applies a status effect to eligible entities close by.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "minecells_shieldbearer_counter"; }

            @Override
            public String getMobId() { return "minecells:shieldbearer"; }

            @Override
            public String getDisplayName() { return "Bulwark Fortress Counterblast"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                // Only a maximum of 8 blocks (64 squared) plus line of sight; there is no minimum
                // distance.
                return caster.method_5858(target) <= 64.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // Only the client-side check guards this preview, and both ring and sound are
                // placed on the caster, not the target.
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.2F, 0.3F, 0.6F, 0.95F);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "EARTH", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                // The position is read once, so the nova, sound and damage box all share the same
                // center even if the caster moves during the call.
                class_243 pos = caster.method_19538();

                SpellEngineNetwork.broadcastPlayerNova(world, pos, 3.5F, 22, "BULWARK_SHIELD", 0.3F, 0.6F, 0.95F);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15150, class_3419.field_15251, 1.4F, 0.7F);

                // The caster gets its own status effect for 100 ticks at amplifier 2, before any
                // damage is dealt to others.
                caster.method_6092(new class_1293(class_1294.field_5907, 100, 2));

                // The box extends 3.2 blocks each way, matching the telegraph ring, and runs from
                // 1 block below to 2.5 above the caster.
                class_238 area = new class_238(pos.method_1031(-3.2, -1.0, -3.2), pos.method_1031(3.2, 2.5, 3.2));
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 9.0F);
                    // 80 ticks at amplifier 3, the fourth level, since amplifiers count from zero.
                    v.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                }
            }

            // 180 ticks is 9 seconds.
            @Override
            public int getCooldownTicks() { return 180; }
        });
    }

    private static void registerBuzzcutterSpell() {
        // Dive that throws the caster toward targetedPos and damages entities around that point in
        // the same call, not when the caster lands.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "minecells_buzzcutter_sonic_dive"; }

            @Override
            public String getMobId() { return "minecells:buzzcutter"; }

            @Override
            public String getDisplayName() { return "Razor Wing Sonic Dive"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                // From 3 to 16 blocks and needs line of sight.
                return distSq >= 9.0 && distSq <= 256.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 16; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                class_3218 world = (class_3218) caster.method_37908();
                // The small ring matches the 2.2-block damage box used in execute.
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 2.2F, 0.9F, 0.1F, 0.2F);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "WIND", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                class_3218 world = (class_3218) caster.method_37908();

                // Caster at (0, 70, 0) and targetedPos (6, 64, 8): the difference (6, -6, 8) has
                // length about 11.66, giving the unit vector (0.51, -0.51, 0.69) and a dive
                // velocity near (0.87, -0.87, 1.17).
                class_243 dive = targetedPos.method_1020(caster.method_19538()).method_1029().method_1021(1.7);
                caster.method_18799(dive);
                // Flags the changed velocity so clients see the dive.
                caster.field_6037 = true;

                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 2.5F, 18, "RAZOR_DIVE", 0.9F, 0.1F, 0.2F);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_20606, class_3419.field_15251, 1.2F, 1.4F);

                // A 4.4 by 3 by 4.4 box, one block lower in its top edge than the other boxes in
                // this file.
                class_238 area = new class_238(targetedPos.method_1031(-2.2, -1.0, -2.2), targetedPos.method_1031(2.2, 2.0, 2.2));
                class_1282 src = world.method_48963().method_48812(caster);
                // The hit is resolved immediately, while the caster has only been given its dive
                // velocity and has not yet moved.
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 7.5F);
                    // 100 ticks at amplifier 0, the first level.
                    v.method_6092(new class_1293(class_1294.field_5920, 100, 0));
                }
            }

            // 140 ticks is 7 seconds.
            @Override
            public int getCooldownTicks() { return 140; }
        });
    }

    // ==========================================
    // BETTER NETHER SPELLS
    // ==========================================

    private static void registerNagaSpell() {
        // Acid spit that fires three poison projectiles from the caster's eyes toward a point half
        // a block above targetedPos.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "betternether_naga_acid"; }

            @Override
            public String getMobId() { return "betternether:naga"; }

            @Override
            public String getDisplayName() { return "Nether Acid Spitstorm"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                // From 5 to 22 blocks, with line of sight.
                return distSq >= 25.0 && distSq <= 484.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 3.4F, 0.7F, 0.85F, 0.1F);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "TOXIC", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 eye = caster.method_33571();
                // Unit vector from the eyes to half a block above the aim point, which serves as
                // the center of the fan.
                class_243 baseDir = targetedPos.method_1031(0.0, 0.5, 0.0).method_1020(eye).method_1029();

                // Three projectiles fanned slightly along the x axis
                for (int i = -1; i <= 1; i++) {
                    // Each shot nudges the center direction by 0.12 in world x and renormalizes;
                    // with a center of (0, 0, 1), i = -1 gives (-0.12, 0, 1), or about (-0.119, 0,
                    // 0.993), roughly 7 degrees off.
                    class_243 dir = baseDir.method_1031(i * 0.12, 0.0, 0.0).method_1029();
                    SpellEnginePoisonEntity acid = new SpellEnginePoisonEntity(world, caster, 10.0F, 2.5F);
                    // Each projectile moves 1.5 blocks per tick along its own direction.
                    acid.method_18800(dir.field_1352 * 1.5, dir.field_1351 * 1.5, dir.field_1350 * 1.5);
                    world.method_8649(acid);
                }

                // The nova marks the aim point at launch time, before the projectiles reach it.
                SpellEngineNetwork.broadcastPlayerNova(world, targetedPos, 3.6F, 22, "ACID_SPIT", 0.7F, 0.85F, 0.1F);
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_14789, class_3419.field_15251, 1.4F, 0.7F);
            }

            // 180 ticks is 9 seconds.
            @Override
            public int getCooldownTicks() { return 180; }
        });
    }

    private static void registerJungleSkeletonSpell() {
        // Thorn volley that plays a sound at the caster's eyes and spawns three thorn entities,
        // each given the target.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "betternether_jungle_skeleton_thorn"; }

            @Override
            public String getMobId() { return "betternether:jungle_skeleton"; }

            @Override
            public String getDisplayName() { return "Venomous Thorn Volley"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                // From 6 to 22 blocks, with line of sight.
                return distSq >= 36.0 && distSq <= 484.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 22; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster == null || target == null || !target.method_5805() || targetedPos == null || caster.method_37908().field_9236 || caster.method_6032() >= caster.method_6063() - 0.001F) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetedPos, 2.8F, 0.2F, 0.75F, 0.25F);
                SpellSoundscapes.playChargeTickSound(world, targetedPos, "POISON", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // Execute returns only on the client side or when there is no target; it does not
                // repeat the health and alive checks the telegraph uses.
                if (caster.method_37908().field_9236 || target == null) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 eye = caster.method_33571();

                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_14600, class_3419.field_15251, 1.2F, 1.3F);

                for (int i = 0; i < 3; i++) {
                    // Offsets run (-0.3, 0.2, 0), (0, 0.2, 0) and (0.3, 0.2, 0) for i = 0, 1, 2,
                    // always along world x.
                    class_243 spread = new class_243((i - 1) * 0.3, 0.2, 0.0);
                    // Each thorn starts at the eyes plus its offset, with the offset times 1.6 as
                    // its starting velocity, so the first thorn starts at (-0.48, 0.32, 0),
                    // pointing outward and up rather than at the target.
                    SpellEngineSporeThornEntity thorn = new SpellEngineSporeThornEntity(world, caster, target, eye.method_1019(spread), spread.method_1021(1.6));
                    world.method_8649(thorn);
                }
            }

            // 160 ticks is 8 seconds.
            @Override
            public int getCooldownTicks() { return 160; }
        });
    }

    private static void registerFlyingPigSpell() {
        // Gust around the caster that damages, ignites and pushes away eligible entities.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "betternether_flying_pig_gust"; }

            @Override
            public String getMobId() { return "betternether:flying_pig"; }

            @Override
            public String getDisplayName() { return "Nether Swine Sonic Boom"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                // Only a maximum of 14 blocks; no minimum distance and no line-of-sight test.
                return caster.method_5858(target) <= 196.0;
            }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.0F, 0.8F, 0.4F, 0.3F);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "WIND", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 pos = caster.method_19538();

                SpellEngineNetwork.broadcastPlayerNova(world, pos, 3.4F, 20, "SWINE_GUST", 0.8F, 0.4F, 0.3F);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14550, class_3419.field_15251, 1.2F, 1.4F);

                // The box extends 3 blocks each way to match the ring, from 1 block below to 2.5
                // above the caster.
                class_238 area = new class_238(pos.method_1031(-3.0, -1.0, -3.0), pos.method_1031(3.0, 2.5, 3.0));
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 8.0F);
                    // Burning for 4 seconds, after 8 damage.
                    v.method_5639(4);
                    // Pushes away from the cast center at 1.5 with 0.4 of lift; a victim due north
                    // gets (0, 0.4, -1.5).
                    class_243 push = v.method_19538().method_1020(pos).method_1029().method_1021(1.5).method_1031(0.0, 0.4, 0.0);
                    v.method_18799(push);
                    // Flags the changed velocity so clients see the push.
                    v.field_6037 = true;
                }
            }

            // 160 ticks is 8 seconds.
            @Override
            public int getCooldownTicks() { return 160; }
        });
    }

    // ==========================================
    // BETTER END SPELLS
    // ==========================================

    private static void registerShadowWalkerSpell() {
        // Step attack that teleports the caster behind the target, then damages and applies two
        // status effects to that one target.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "betterend_shadow_walker_step"; }

            @Override
            public String getMobId() { return "betterend:shadow_walker"; }

            @Override
            public String getDisplayName() { return "Astral Void Step Decapitation"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                double distSq = caster.method_5858(target);
                // From 4 to 20 blocks, without a line-of-sight test, since the caster moves by
                // teleport.
                return distSq >= 16.0 && distSq <= 400.0;
            }

            @Override
            public int getTelegraphTicks() { return 24; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (target == null || caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                // Two blocks behind the target, opposite its facing direction
                class_243 behind = target.method_19538().method_1020(target.method_5828(1.0F).method_1021(2.0));
                // The point is recomputed each tick from the target's current facing, so the ring
                // follows the target as it turns rather than staying at targetedPos.
                SpellEngineNetwork.spawnFloorIndicatorRing(world, behind, 3.2F, 0.4F, 0.1F, 0.8F);
                SpellSoundscapes.playChargeTickSound(world, behind, "VOID", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (target == null || !target.method_5805() || caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                // The point is derived again at execute time, so it can differ from the last ring.
                // The facing vector includes pitch: a target at (0, 64, 0) looking level along +z
                // gives (0, 64, -2), and one looking straight down gives (0, 66, 0).
                class_243 behind = target.method_19538().method_1020(target.method_5828(1.0F).method_1021(2.0));
                caster.method_20620(behind.field_1352, behind.field_1351, behind.field_1350);

                // The nova is centered on the target's current position, not on targetedPos or the
                // landing point.
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 3.5F, 22, "ASTRAL_SLICE", 0.4F, 0.1F, 0.8F);
                world.method_43128(null, behind.field_1352, behind.field_1351, behind.field_1350, class_3417.field_14879, class_3419.field_15251, 1.3F, 1.2F);

                // This damage source takes no entity, unlike the sources built from the caster
                // elsewhere in this file.
                class_1282 src = world.method_48963().method_48831();
                // Only the target is hit; this spell uses no area box.
                target.method_5643(src, 12.0F);
                target.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                // Both effects last 100 ticks at amplifier 0.
                target.method_6092(new class_1293(class_1294.field_5919, 100, 0));
            }

            // 200 ticks is 10 seconds.
            @Override
            public int getCooldownTicks() { return 200; }
        });
    }

    private static void registerEndSlimeSpell() {
        // Burst around the caster that damages eligible entities and applies two status effects to
        // each.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "betterend_end_slime_warp"; }

            @Override
            public String getMobId() { return "betterend:end_slime"; }

            @Override
            public String getDisplayName() { return "Cosmic Gel Warp Blast"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                // Only a maximum of 10 blocks; no line-of-sight test.
                return caster.method_5858(target) <= 100.0;
            }

            @Override
            public int getTelegraphTicks() { return 20; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 3.4F, 0.65F, 0.3F, 0.9F);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "VOID", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 pos = caster.method_19538();

                SpellEngineNetwork.broadcastPlayerNova(world, pos, 3.6F, 22, "END_SLIME_BURST", 0.65F, 0.3F, 0.9F);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15095, class_3419.field_15251, 1.3F, 1.2F);

                // The box extends 3.4 blocks each way, matching the ring, from 1 block below to
                // 2.5 above the caster.
                class_238 area = new class_238(pos.method_1031(-3.4, -1.0, -3.4), pos.method_1031(3.4, 2.5, 3.4));
                // The source takes no entity, so these hits are not tied to the caster.
                class_1282 src = world.method_48963().method_48831();
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 8.5F);
                    v.method_6092(new class_1293(class_1294.field_5902, 80, 1));
                    // Both effects last 80 ticks, the first at amplifier 1 and the second at
                    // amplifier 2.
                    v.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                }
            }

            // 170 ticks is 8.5 seconds.
            @Override
            public int getCooldownTicks() { return 170; }
        });
    }

    // ==========================================
    // MOBS OF MYTHOLOGY SPELLS
    // ==========================================

    private static void registerKoboldWarriorSpell() {
        // Flurry around the caster that damages eligible entities and applies a status effect to
        // each.
        MobSpellRegistry.register(new MobSpell() {
            @Override
            public String getId() { return "myth_kobold_ambush"; }

            @Override
            public String getMobId() { return "mobs_of_mythology:kobold_warrior"; }

            @Override
            public String getDisplayName() { return "Subterranean Ambush Flurry"; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001F) return false;
                // Within 8 blocks (64 squared) and needs line of sight.
                return caster.method_5858(target) <= 64.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return 18; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                SpellEngineNetwork.spawnFloorIndicatorRing(world, caster.method_19538(), 2.8F, 0.6F, 0.45F, 0.2F);
                SpellSoundscapes.playChargeTickSound(world, caster.method_19538(), "EARTH", currentTick);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                if (caster.method_37908().field_9236) return;
                class_3218 world = (class_3218) caster.method_37908();
                class_243 pos = caster.method_19538();

                SpellEngineNetwork.broadcastPlayerNova(world, pos, 3.0F, 20, "KOBOLD_FLURRY", 0.6F, 0.45F, 0.2F);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15075, class_3419.field_15251, 1.2F, 1.3F);

                // The box extends 2.8 blocks each way to match the ring, from 1 block below to 2.5
                // above the caster.
                class_238 area = new class_238(pos.method_1031(-2.8, -1.0, -2.8), pos.method_1031(2.8, 2.5, 2.8));
                // The source is built from the caster, so the hits count as attacks by this mob.
                class_1282 src = world.method_48963().method_48812(caster);
                for (class_1309 v : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    v.method_5643(src, 10.0F);
                    // 100 ticks at amplifier 2, the third level.
                    v.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                }
            }

            // 160 ticks is 8 seconds.
            @Override
            public int getCooldownTicks() { return 160; }
        });
    }
}
