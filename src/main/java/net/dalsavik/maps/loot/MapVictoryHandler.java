/*
 * Runs the one-time reward sequence when a map boss dies. It marks the instance, unseals the arena
 * barrier and plays sounds. A Mythic+ run is graded on elapsed time and forces against par, and a
 * new keystone is dropped at a raised or lowered level. A non-Mythic run of tier 16 or above drops
 * a level-2 keystone instead. Each online active player then gets the title cards, a sound, any
 * atlas milestones and quest hook calls, and finally the exit portal, particles and loot explosion
 * appear. The instance and barrier may be null, and the steps that need them are then skipped.
 */
package net.dalsavik.maps.loot;

import java.util.Random;

import net.dalsavik.maps.boss.BossArenaBarrier;
import net.dalsavik.maps.compat.MagicCompat;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.item.MythicKeystoneItem;
import net.dalsavik.maps.registry.ModSoundEvents;
import net.minecraft.class_124;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5903;
import net.minecraft.class_5904;

/**
 * Centralized executor handling map mission success:
 * - Unseals the boss arena barrier.
 * - Evaluates speed & forces completion to award or upgrade Mythic Keystone levels.
 * - Drops the keystone directly atop the dais.
 * - Manifests the Golden Exit Portal atop the dais.
 * - Triggers the loot explosion at the boss position.
 */
public final class MapVictoryHandler {
    /**
     * Private constructor; the class only holds the static triggerVictory entry point.
     */
    private MapVictoryHandler() {}

    /**
     * Nothing here checks whether the boss was already marked defeated, so each call spawns
     * another keystone, portal and loot explosion.
     */
    public static void triggerVictory(class_3218 world, class_2338 bossPos, MapInstance instance, BossArenaBarrier barrier) {
        // With no world nothing runs at all, not even the instance update or the loot explosion.
        if (world == null) return;

        // 1. Register completion metadata
        if (instance != null) {
            instance.setBossDefeated(true);
        }

        // 2. Unseal the boss arena barrier
        if (barrier != null) {
            barrier.unseal(world, true);
        }

        // Sounds, keystone, portal and particles centre on the instance's arena position when it
        // has one and fall back to the boss block; the loot explosion at the end still uses
        // bossPos.
        class_2338 daisPos = (instance != null && instance.getBossArenaPos() != null) ? instance.getBossArenaPos() : bossPos;

        // 3. Victory sounds
        world.method_43128(null, daisPos.method_10263(), daisPos.method_10264(), daisPos.method_10260(), class_3417.field_15195, class_3419.field_15250, 1.5f, 1.0f);
        world.method_43128(null, daisPos.method_10263(), daisPos.method_10264(), daisPos.method_10260(), ModSoundEvents.VICTORY_FANFARE, class_3419.field_15247, 1.2f, 1.0f);

        // 4. Build title cards for party members
        class_5904 title = new class_5904(class_2561.method_43470("MAP BOSS VANQUISHED").method_27692(class_124.field_1065));
        class_5903 subtitle = new class_5903(class_2561.method_43470("Golden Exit Portal Manifested on the Dais").method_27692(class_124.field_1054));
        
        // Mythic+ takes precedence, so a Mythic+ instance never reaches the tier-16 starter
        // branch, whatever its tier.
        if (instance != null && instance.isMythicPlus()) {
            instance.setMythicCompleted(true);
            
            // --- Mythic+ Timer Evaluation & Score Bonus ---
            long elapsed = instance.getElapsedTimeSeconds();
            long par = instance.getParTimeSeconds();
            // The comparison is inclusive, so finishing exactly on par still counts as in time.
            boolean isInTime = elapsed <= par;
            boolean forcesDone = instance.areForcesComplete();
            
            int levelBonus = 0;
            // Worked example with par 600 s and forces done: elapsed 450 is within 480 (80%) for
            // +3, 530 is within 540 (90%) for +2, and 590 gives +1. Elapsed 650, or any time with
            // forces unfinished, gives -1.
            if (isInTime && forcesDone) {
                // Performance-based tier bonus
                if (elapsed <= par * 0.80) {
                    levelBonus = 3; // Expert Speed (Level + 3)
                } else if (elapsed <= par * 0.90) {
                    levelBonus = 2; // Advanced Speed (Level + 2)
                } else {
                    levelBonus = 1; // Standard Clear (Level + 1)
                }
            } else {
                // Over time or forces incomplete - decrement by 1
                levelBonus = -1;
            }
            
            int currentLevel = instance.getKeystoneLevel();
            // The floor keeps keys at level 2 or higher: a +2 key that fails becomes max(2, 1) = 2
            // and is still flagged depleted below.
            int newLevel = Math.max(2, currentLevel + levelBonus); // Floor of 2
            
            // 4b. Magic nova burst at the dais
            MagicCompat.broadcastPlayerNova(world, daisPos.method_46558(), 10.0f, 50, "GOLDEN_STASIS_CASCADE");
            
            // --- Forge Brand-New Mythic Keystone ---
            class_1799 newKeystone = MythicKeystoneItem.createKeystone(
                newLevel,
                net.dalsavik.maps.dungeon.MapTileset.fromTier(16, new Random()).getId(),
                null,
                net.dalsavik.maps.registry.ModItems.MYTHIC_KEYSTONE
            );
            // The new key's tileset comes from a fresh tier-16 roll rather than the finished
            // map's. Only a negative bonus marks it depleted, so a +1 to +3 result gives a usable
            // key.
            if (levelBonus < 0) {
                MythicKeystoneItem.setDepleted(newKeystone, true);
            }
            
            // The keystone starts at the dais block's x/z centre, 1.2 above its base, and gets an
            // upward velocity of 0.35 so it pops up before settling.
            class_1542 keystoneEntity = new class_1542(world, daisPos.method_10263() + 0.5, daisPos.method_10264() + 1.2, daisPos.method_10260() + 0.5, newKeystone);
            keystoneEntity.method_18800(0.0, 0.35, 0.0);
            world.method_8649(keystoneEntity);
            
            // Write congratulatory / depletion title cards
            if (levelBonus > 0) {
                // currentLevel in the title is the key just run, and newLevel in the subtitle is
                // the key being dropped.
                title = new class_5904(class_2561.method_43470("✦ MYTHIC+ (+" + currentLevel + ") CONQUERED! ✦").method_27692(class_124.field_1065));
                subtitle = new class_5903(class_2561.method_43470("+" + levelBonus + " Upgrade! New Keystone: +" + newLevel).method_27692(class_124.field_1060));
                
                // Server-wide broadcast with mm:ss time formatting
                String timeFormatted = String.format("%02d:%02d", elapsed / 60, elapsed % 60);
                // Elapsed seconds become zero-padded mm:ss, so 125 s shows as 02:05. The message
                // goes to every player on the server, not just the party.
                world.method_8503().method_3760().method_43514(
                    class_2561.method_43470("§6[Mythic+] §eParty conquered Mythic+ (+" + currentLevel + ") in " + timeFormatted + "! Keystone upgraded to §a+" + newLevel + "§e!"), 
                    false
                );
            } else {
                // This branch covers over-time runs and also in-time runs with forces incomplete.
                // Minutes are unpadded here, so 125 s shows as 2:05.
                title = new class_5904(class_2561.method_43470("MYTHIC+ COMPLETED OVER TIME").method_27692(class_124.field_1061));
                subtitle = new class_5903(class_2561.method_43470("Time: " + elapsed / 60 + ":" + String.format("%02d", elapsed % 60) + " | Keystone: +" + newLevel).method_27692(class_124.field_1080));
            }
        } else if (instance != null && instance.getTier() >= 16) {
            // Base Tier 16 completion reward
            int reward = 2;
            // A non-Mythic clear of tier 16 or above drops a fixed level-2 key that is not
            // depleted, using the same spawn offset and velocity as the Mythic+ drop.
            class_1799 starterKeystone = MythicKeystoneItem.createKeystone(
                reward,
                net.dalsavik.maps.dungeon.MapTileset.fromTier(16, new Random()).getId(),
                null,
                net.dalsavik.maps.registry.ModItems.MYTHIC_KEYSTONE
            );
            class_1542 keystoneEntity = new class_1542(world, daisPos.method_10263() + 0.5, daisPos.method_10264() + 1.2, daisPos.method_10260() + 0.5, starterKeystone);
            keystoneEntity.method_18800(0.0, 0.35, 0.0);
            world.method_8649(keystoneEntity);
            // Only the subtitle changes here; the default title stays.
            subtitle = new class_5903(class_2561.method_43470("Awarded Mythic Keystone (+2)!").method_27692(class_124.field_1076));
        }

        if (instance != null) {
            // Players are looked up by UUID on the server. Anyone not found is skipped entirely
            // and receives no titles, sound, milestones or quest progress.
            for (java.util.UUID uuid : instance.getActivePlayers()) {
                class_3222 p = world.method_8503().method_3760().method_14602(uuid);
                if (p != null) {
                    p.field_13987.method_14364(title);
                    p.field_13987.method_14364(subtitle);
                    p.method_17356(class_3417.field_15195, class_3419.field_15250, 1.0f, 1.0f);
                    
                    // --- GRANT ATLAS POINTS FOR MILESTONES ---
                    net.dalsavik.maps.atlas.AtlasTreeStorage storage = net.dalsavik.maps.atlas.AtlasTreeStorage.get(world.method_8503());
                    net.dalsavik.maps.atlas.PlayerAtlasState atlasState = storage.getOrCreateState(p.method_5667());
                    boolean changed = false;
                    
                    // Milestone 1: Tier Clear
                    String tierMilestone = "tier_" + instance.getTier() + "_complete";
                    // Milestone keys are built from the instance tier, so tier 7 gives
                    // tier_7_complete here and tier_7_high_clear below. Each chat message and the
                    // changed flag depend only on grantObjective returning true.
                    if (atlasState.grantObjective(tierMilestone, 1)) {
                        p.method_7353(class_2561.method_43470("§6✦ Atlas Milestone Achieved: §eFirst Tier " + instance.getTier() + " Clear! §a(+1 Atlas Point)"), false);
                        changed = true;
                    }
                    
                    // Milestone 2: High Tier (T6+)
                    if (instance.getTier() >= 6) {
                        String highTierMilestone = "tier_" + instance.getTier() + "_high_clear";
                        if (atlasState.grantObjective(highTierMilestone, 1)) {
                            p.method_7353(class_2561.method_43470("§6✦ Atlas Milestone Achieved: §eHigh-Tier Map Conquered! §a(+1 Atlas Point)"), false);
                            changed = true;
                        }
                    }
                    
                    // Milestone 3: Boss Defeat
                    String bossMilestone = "boss_" + instance.getTileset() + "_vanquished";
                    // This key varies by tileset rather than tier, so clears of different tiers on
                    // one tileset share it.
                    if (atlasState.grantObjective(bossMilestone, 1)) {
                        p.method_7353(class_2561.method_43470("§6✦ Atlas Milestone Achieved: §eAncient Boss Vanquished! §a(+1 Atlas Point)"), false);
                        changed = true;
                    }
                    
                    // The storage call and the player sync run at most once per player, and only
                    // when at least one grantObjective call returned true.
                    if (changed) {
                        storage.method_80();
                        net.dalsavik.maps.network.AtlasNetwork.syncToPlayer(p);
                    }

                    // Report room-clear and puzzle-solve progress to the quest framework
                    try {
                        // Any Throwable from these hooks is swallowed, so a failing hook cannot
                        // abort the player loop; later players, the portal, the particles and the
                        // loot explosion still happen.
                        net.dalsavik.quests.api.QuestHooks.triggerDungeonRoomClear(p, "combat");
                        net.dalsavik.quests.api.QuestHooks.triggerDungeonRoomClear(p, "*");
                        net.dalsavik.quests.api.QuestHooks.triggerSolvePuzzle(p, "acoustic_lattice");
                        net.dalsavik.quests.api.QuestHooks.triggerSolvePuzzle(p, "*");
                    } catch (Throwable ignored) {
                        // Quest hook failures are ignored.
                    }
                }
            }
        }

        // 5. Manifest the Golden Exit Portal directly atop the dais block
        net.dalsavik.maps.entity.GoldenExitPortalEntity exitPortal = new net.dalsavik.maps.entity.GoldenExitPortalEntity(
            world,
            daisPos.method_10263() + 0.5,
            daisPos.method_10264(),
            daisPos.method_10260() + 0.5
        );
        // The portal sits at the dais block's own height, centred in x and z, while the keystone
        // starts 1.2 above that height.
        world.method_8649(exitPortal);

        // 6. Spawn particle bursts at the dais
        world.method_14199(class_2398.field_11220, daisPos.method_10263() + 0.5, daisPos.method_10264() + 1.0, daisPos.method_10260() + 0.5, 50, 0.4, 0.8, 0.4, 0.1);
        world.method_14199(class_2398.field_17909, daisPos.method_10263() + 0.5, daisPos.method_10264() + 1.0, daisPos.method_10260() + 0.5, 20, 0.1, 0.5, 0.1, 0.05);

        // 7. Trigger the loot explosion at the boss position
        DiabloLootExplosion.trigger(world, bossPos, instance);
    }
}
