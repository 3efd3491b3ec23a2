/*
 * Holds the visor's client-side state in static fields shared by every caller: activation and
 * fade, the tier in use, the zoom step, the current entity or block target and how far its scan
 * has got. setScannerActive turns the visor on only when getEquippedTier finds a scanner or the
 * player is in creative, and turning it off resets zoom and scan state. tickClient runs once per
 * client tick: it eases visorAlpha and the FOV multiplier toward their targets, closes the visor
 * if the scanner leaves the slot, then calls updateTargets before updateScanning, because scanning
 * reads the fields the raycast has just written. A finished scan is recorded in AtlasDataManager,
 * shown as a units message and sent to the server as a packet, and HUD and render code read the
 * results through the getters.
 */
package net.dalsavik.scanner.client;

import net.dalsavik.scanner.client.audio.VisorAudio;
import net.dalsavik.scanner.client.config.ScannerConfig;
import net.dalsavik.scanner.client.data.AtlasDataManager;
import net.dalsavik.scanner.client.data.PoiScanner;
import net.dalsavik.scanner.item.AnalysisScannerItem;
import net.dalsavik.scanner.item.ScannerTier;
import net.dalsavik.scanner.slot.ScannerSlotManager;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

/**
 * Manages runtime state of the Scanner Visor UI.
 */
public class ScannerStateManager {

    // Visor Animation State
    private static boolean active = false;
    /**
     * Fade level that tickClient eases toward targetVisorAlpha with factor 0.25 each tick.
     * isScannerActive tests this value rather than active, so the visor still counts as on while
     * it fades out.
     */
    private static float visorAlpha = 0f;
    private static float targetVisorAlpha = 0f;

    // Current Tier State
    private static ScannerTier currentTier = ScannerTier.TIER_1;

    // Zooming
    private static int zoomIndex = 0;
    /**
     * Eased toward targetFovMultiplier every tick. The target comes from the tier's
     * zoomMultipliers, so a value below 1 narrows the view.
     */
    private static float currentFovMultiplier = 1.0f;
    private static float targetFovMultiplier = 1.0f;

    // Targeting
    private static class_1297 targetedEntity = null;

    /**
     * Entity and block targets never coexist: updateTargets nulls the block fields whenever it
     * sets targetedEntity.
     */
    private static class_2338 targetedBlockPos = null;
    private static class_2680 targetedBlockState = null;
    private static double targetDistance = 0.0;

    // Discovery & Scanning
    private static float scanProgress = 0f;
    /**
     * The scan's identity is held both as the object and as a key of the form "entity:" or
     * "block:" plus the registry id. Progress is tied to the key, so it survives a change of
     * object that keeps the same key.
     */
    private static Object currentScanTarget = null;
    private static String currentScanKey = null;
    private static int scanTicks = 0;
    private static int lostTargetGraceTicks = 0; // Lock-on tolerance after losing the target

    /**
     * Wall-clock milliseconds of the last completed scan, exposed through a getter alongside
     * lastDiscoveredName and lastDiscoveredUnits.
     */
    private static long discoveryNotificationTime = 0;
    private static String lastDiscoveredName = "";
    private static long lastDiscoveredUnits = 0;
    /**
     * Holds the identifier key last reported for an already-discovered target. Together with
     * lastNotifiedQuestScanTime it limits re-sends to one per 2000 ms for the same key.
     */
    private static Object lastNotifiedQuestTarget = null;
    private static long lastNotifiedQuestScanTime = 0;

    // HUD Animations
    private static float animationTicks = 0f;

    public static boolean isScannerActive() {
        // Uses the faded alpha rather than active, so glow and HUD keep working until the fade-out
        // drops below 0.01.
        return visorAlpha > 0.01f;
    }

    public static float getVisorAlpha() {
        return visorAlpha;
    }

    public static ScannerTier getCurrentTier() {
        return currentTier;
    }

    /**
     * Returns the tier of the scanner in the player's designated scanner slot.
     * Returns null if the slot is empty or not a scanner.
     */
    public static ScannerTier getEquippedTier(net.minecraft.class_1657 player) {
        // Null is returned for a null player, an empty stack, or an item that is not an
        // AnalysisScannerItem.
        if (player == null) return null;
        net.minecraft.class_1799 scannerStack = ScannerSlotManager.getEquippedScanner(player);
        if (scannerStack != null && !scannerStack.method_7960()
                && scannerStack.method_7909() instanceof AnalysisScannerItem scannerItem) {
            return scannerItem.getTier();
        }
        return null;
    }

    /**
     * Toggles the scanner visor active or inactive with interactive sound cues.
     * Creative Mode players bypass inventory verification.
     */
    public static void toggleScanner() {
        setScannerActive(!active);
    }

    public static void setScannerActive(boolean state) {
        // The early return stops a repeated request from replaying sounds or wiping scan progress.
        if (active == state)
            return;

        if (state) {
            class_310 client = class_310.method_1551();
            class_1657 player = client.field_1724;

            // 1. Verify presence of scanner in head slot
            ScannerTier tier = getEquippedTier(player);
            // Refuses activation when no tier is found and the player is not in creative. A null
            // player is refused too, but gets no chat message.
            if (tier == null && !(player != null && player.method_7337())) {
                if (player != null) {
                    player.method_7353(
                            net.minecraft.class_2561.method_43470("» [VISOR OFFLINE] ")
                                    .method_27692(net.minecraft.class_124.field_1061) // Red
                                    .method_10852(net.minecraft.class_2561
                                            .method_43470("NO SCANNER IN HEAD SLOT (OPEN INVENTORY TO EQUIP)")
                                            .method_27692(net.minecraft.class_124.field_1080)),
                            true);
                }
                // Audio failures are swallowed so the state change still completes.
                try {
                    VisorAudio.playErrorSound();
                } catch (Throwable t) {
                }
                active = false;
                targetVisorAlpha = 0f;
                return;
            }

            // Adopt equipped scanner's tier for this session
            currentTier = tier != null ? tier : ScannerTier.TIER_5; // Fallback for creative players

            // Success path: active plus a target alpha of 1, which tickClient fades in over the
            // following ticks.
            active = true;
            targetVisorAlpha = 1.0f;
            try {
                VisorAudio.playActivateSound();
            } catch (Throwable t) {
            }

            // Trigger an immediate scan pulse around the player
            if (client.field_1724 != null) {
                // Re-reads the player field rather than using the local, and only pulses when a
                // player exists.
                PoiScanner.triggerPulse(client.field_1724);
            }
        } else {
            active = false;
            targetVisorAlpha = 0f;
            try {
                VisorAudio.playDeactivateSound();
            } catch (Throwable t) {
            }

            // Reset targeted state
            zoomIndex = 0;
            // Only the target FOV is reset here; currentFovMultiplier eases back to 1 over the
            // next ticks. The targeted entity and block stay set until tickClient sees alpha fall
            // below 0.02.
            targetFovMultiplier = 1.0f;
            currentScanTarget = null;
            currentScanKey = null;
            scanProgress = 0f;
            scanTicks = 0;
            lostTargetGraceTicks = 0;
            lastNotifiedQuestTarget = null;
        }
    }

    /**
     * Cycles through the current tier's zoom levels with a click sound.
     */
    public static void cycleZoom() {
        // Zoom is ignored while the visor is off, so zoomIndex can only change during a session.
        if (!active)
            return;

        float[] zoomMults = currentTier.zoomMultipliers;
        // Wraps around: with three multipliers, index 2 goes back to 0, which restores the first
        // level.
        zoomIndex = (zoomIndex + 1) % zoomMults.length;
        targetFovMultiplier = zoomMults[zoomIndex];

        // Play the zoom sound for the new zoom level
        try {
            VisorAudio.playZoomSound(zoomIndex);
        } catch (Throwable t) {
        }
    }

    public static int getZoomIndex() {
        return zoomIndex;
    }

    public static float getZoomMagnification() {
        float[] zoomMults = currentTier.zoomMultipliers;
        if (zoomIndex >= 0 && zoomIndex < zoomMults.length) {
            // Magnification is the reciprocal of the FOV multiplier, so 0.25 reads as 4x. The 1.0
            // fallback covers an index left over from a tier with more levels, because tickClient
            // changes the tier without resetting zoomIndex.
            return 1.0f / zoomMults[zoomIndex];
        }
        return 1.0f;
    }

    /**
     * Computes the smooth FOV multiplier to apply to the camera rendering.
     */
    public static double getFovMultiplier(float tickDelta) {
        // Blends the eased value toward the target using tickDelta scaled by 0.35, which smooths
        // the render between ticks. At tickDelta 1 the factor is 0.35.
        return class_3532.method_16439(tickDelta * 0.35f, currentFovMultiplier, targetFovMultiplier);
    }

    /**
     * Executes client-side tick logic.
     */
    public static void tickClient(class_310 client) {
        // Counts every tick, even while the visor is off. The HUD reads it through
        // getAnimationTicks, and the 40-tick quest check below uses it.
        animationTicks += 1.0f;

        // Lerp visor transparency and FOV smoothly
        visorAlpha = class_3532.method_16439(0.25f, visorAlpha, targetVisorAlpha);
        currentFovMultiplier = class_3532.method_16439(0.3f, currentFovMultiplier, targetFovMultiplier);

        // Periodically verify that the dummy quest is complete if missed
        if (client.field_1724 != null && client.field_1687 != null) {
            // Truncating to int gives a check on every 40th tick: 40, 80, 120 and so on.
            if ((int) animationTicks % 40 == 0) {
                // Runs before the inactive check, so the target-dummy report repeats whether the
                // visor is open or not, as long as that entity is recorded.
                if (AtlasDataManager.isEntityDiscovered("entity:dalsavik_rpg:target_dummy")) {
                    notifyQuestCodexScan(true, "dalsavik_rpg:target_dummy");
                }
            }
        }

        // Once the fade is nearly finished, all target and scan state is cleared and the rest of
        // the tick is skipped. The 0.02 threshold sits just above the 0.01 one used by
        // isScannerActive.
        if (!active && visorAlpha < 0.02f) {
            targetedEntity = null;
            targetedBlockPos = null;
            targetedBlockState = null;
            currentScanTarget = null;
            currentScanKey = null;
            scanProgress = 0f;
            scanTicks = 0;
            lostTargetGraceTicks = 0;
            return;
        }

        // Nothing below can run without a player and a world.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        // Exit visor if the scanner is no longer in the player's head slot
        if (ScannerConfig.requireScannerItem && !ScannerConfig.allowFreeScanner && !client.field_1724.method_7337()) {
            // This slot check applies only when the config requires the item, free scanning is
            // off, and the player is not in creative.
            ScannerTier equipped = getEquippedTier(client.field_1724);
            if (equipped == null) {
                // Goes through setScannerActive so the deactivate sound and the zoom and scan
                // reset happen as for a manual toggle.
                setScannerActive(false);
                return;
            }
            // Sync tier to the actually equipped scanner if it changed
            if (equipped != currentTier) {
                // Picks up a swapped scanner mid-session. Ranges and scan duration change at once,
                // but zoomIndex keeps its old value.
                currentTier = equipped;
            }
        }

        // Raycast targeting
        updateTargets(client);

        // Scanning progress calculations
        updateScanning(client);
    }

    private static void updateTargets(class_310 client) {
        class_1657 player = client.field_1724;
        if (player == null || client.field_1687 == null)
            return;

        // Uses the full-tick position and look direction, since this runs from the tick rather
        // than the renderer.
        float tickDelta = 1.0f;
        class_243 eyePos = player.method_5836(tickDelta);
        class_243 lookVec = player.method_5828(tickDelta);

        // The block ray length comes from the tier. The entity search below is capped by both the
        // tier's mob range and any block in the way.
        double blockRange = currentTier.blockScanRange;

        // 1. Block raycast
        class_239 blockHit = player.method_5745(blockRange, tickDelta, false);
        // MAX_VALUE means that without a block hit, entity reach is limited only by mobScanRange.
        double blockDist = Double.MAX_VALUE;
        class_3965 validBlockHit = null;

        // Only block-type hits count. A hit is kept only when method_26215 is false for the state
        // there; otherwise blockDist stays at MAX_VALUE.
        if (blockHit.method_17783() == class_239.class_240.field_1332) {
            class_3965 bhr = (class_3965) blockHit;
            class_2338 pos = bhr.method_17777();
            class_2680 state = client.field_1687.method_8320(pos);
            if (!state.method_26215()) {
                blockDist = bhr.method_17784().method_1022(eyePos);
                validBlockHit = bhr;
            }
        }

        // 2. Entity raycast
        double maxMobReach = Math.min(currentTier.mobScanRange, blockDist + 0.3);

        // End point of the entity ray. Example: mobScanRange 16 and a block at 5 give a reach of
        // 5.3. The 0.3 margin lets an entity standing against that block still be picked.
        class_243 reachVec = eyePos.method_1019(lookVec.method_1021(maxMobReach));
        // The search box is the player's box swept along the look ray and grown by 1.5, so
        // entities near the ray fall inside the candidate area.
        net.minecraft.class_238 searchBox = player.method_5829().method_18804(lookVec.method_1021(maxMobReach))
                .method_1014(1.5);

        // Candidates must be class_1309 instances for which method_7325 is false and method_5805
        // is true. The last argument is the squared reach, matching the squared-distance limit
        // used for the ray.
        net.minecraft.class_3966 entityHit = net.minecraft.class_1675.method_18075(
                player,
                eyePos,
                reachVec,
                searchBox,
                (e) -> e instanceof class_1309 && !e.method_7325() && e.method_5805(),
                maxMobReach * maxMobReach);

        // Any entity hit wins over the block, because the reach was already trimmed to the block
        // distance.
        if (entityHit != null && entityHit.method_17782() != null) {
            // Entity is closer than any block
            targetedEntity = entityHit.method_17782();
            targetDistance = Math.sqrt(player.method_5858(targetedEntity));
            targetedBlockPos = null;
            targetedBlockState = null;
        } else {
            targetedEntity = null;

            // Apply block target if found
            if (validBlockHit != null) {
                class_2338 pos = validBlockHit.method_17777();
                targetedBlockPos = pos;
                // The stored state is filtered through PoiScanner.getEffectiveBlockState, so
                // scanning and the catalog use that state. Distance is measured to the block
                // centre, with 0.5 added on each axis.
                targetedBlockState = PoiScanner.getEffectiveBlockState(client.field_1687.method_8320(pos));
                targetDistance = Math.sqrt(player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5));
            } else {
                targetedBlockPos = null;
                targetedBlockState = null;
                // A distance of 0.0 means no target, not a target at the eye.
                targetDistance = 0.0;
            }
        }
    }

    private static void updateScanning(class_310 client) {
        // Target raycast collision
        Object currentTarget = null;
        String identifierKey = null;
        String displayName = null;

        // Entity targets take priority, mirroring updateTargets. Keys are "entity:" or "block:"
        // followed by the registry id string.
        if (targetedEntity != null) {
            currentTarget = targetedEntity;
            identifierKey = "entity:" + class_7923.field_41177.method_10221(targetedEntity.method_5864()).toString();
            displayName = targetedEntity.method_5477().getString();
        } else if (targetedBlockPos != null && targetedBlockState != null) {
            // For blocks the target is the block type, not the position. Moving between two blocks
            // of the same type keeps the key, so progress carries over.
            currentTarget = targetedBlockState.method_26204();
            identifierKey = "block:" + class_7923.field_41175.method_10221(targetedBlockState.method_26204()).toString();
            displayName = targetedBlockState.method_26204().method_9518().getString();
        }

        // Lock-on grace period when the target is briefly lost
        if (currentTarget == null) {
            // Lock-on grace: for six ticks without a target the old scan is kept untouched. On the
            // seventh the counter is at 6, the check fails, and everything resets.
            if (currentScanTarget != null && lostTargetGraceTicks < 6) {
                lostTargetGraceTicks++;
                // Keep tracking/scanning the old target during this quick grace gap
                return;
            }

            // Target completely lost beyond grace threshold
            currentScanTarget = null;
            // Reached after the grace runs out, or at once when there was no scan in progress.
            currentScanKey = null;
            scanProgress = 0f;
            scanTicks = 0;
            lostTargetGraceTicks = 0;
            return;
        }

        // Valid target found, reset the grace period
        lostTargetGraceTicks = 0;

        // Check if already discovered
        boolean alreadyDiscovered = isAlreadyDiscovered(identifierKey);

        // Smooth scan progression
        if (alreadyDiscovered) {
            // Known targets show as fully scanned immediately, with no tick sound, no new record
            // and no units.
            currentScanTarget = currentTarget;
            currentScanKey = identifierKey;
            scanProgress = 1.0f;

            // Re-notify the server for a new target, or every 2 seconds for the same one
            long now = System.currentTimeMillis();
            // Re-sends when the key differs from the last one reported, or when more than 2000 ms
            // have passed for the same key. Looking at one known target therefore sends about one
            // packet every two seconds.
            if (!identifierKey.equals(lastNotifiedQuestTarget) || now - lastNotifiedQuestScanTime > 2000) {
                lastNotifiedQuestTarget = identifierKey;
                lastNotifiedQuestScanTime = now;
                if (targetedEntity != null) {
                    notifyQuestCodexScan(true, class_7923.field_41177.method_10221(targetedEntity.method_5864()).toString());
                } else if (targetedBlockState != null) {
                    notifyQuestCodexScan(false, class_7923.field_41175.method_10221(targetedBlockState.method_26204()).toString());
                }
            }
            return;
        }

        // Reset progress if target changed
        if (!identifierKey.equals(currentScanKey)) {
            // A new key restarts progress from zero. The same key keeps counting even if the
            // object changed.
            currentScanTarget = currentTarget;
            currentScanKey = identifierKey;
            scanProgress = 0f;
            scanTicks = 0;
        }

        // Progress is scanTicks over the tier's scanDurationTicks, passed with 0 and 1 as limits.
        // With 40 ticks per scan, tick 10 gives 0.25 and tick 40 gives 1.
        scanTicks++;
        scanProgress = class_3532.method_15363((float) scanTicks / currentTier.scanDurationTicks, 0f, 1.0f);

        // Play a tick sound every 4 ticks while scanning
        if (scanTicks % 4 == 0 && scanProgress < 1.0f) {
            // Plays on every fourth tick, with the progress passed in. The completing tick is
            // skipped because it gets its own sound.
            VisorAudio.playScanTickSound(scanProgress);
        }

        // Scan completed!
        if (scanProgress >= 1.0f && !alreadyDiscovered) {
            // Completion: the name and time are stored first, so the HUD getters match the record
            // made below.
            VisorAudio.playScanCompleteSound();

            // Register discovery in Atlas data
            lastDiscoveredName = displayName;
            discoveryNotificationTime = System.currentTimeMillis();

            // One of the two branches always runs here, because a non-null currentTarget came from
            // either targetedEntity or a block state.
            long earnedUnits = 0;
            if (targetedEntity != null) {
                earnedUnits = calculateEntityUnits(targetedEntity);
                lastDiscoveredUnits = earnedUnits;
                AtlasDataManager.recordEntityScan(targetedEntity.method_5864(), displayName, earnedUnits);
                // Notify server to update quest objectives!
                notifyQuestCodexScan(true, class_7923.field_41177.method_10221(targetedEntity.method_5864()).toString());
            } else if (targetedBlockState != null) {
                earnedUnits = calculateBlockUnits(targetedBlockState.method_26204());
                lastDiscoveredUnits = earnedUnits;
                AtlasDataManager.recordBlockScan(targetedBlockState.method_26204(), displayName, earnedUnits);
                // Notify server to update quest objectives!
                notifyQuestCodexScan(false, class_7923.field_41175.method_10221(targetedBlockState.method_26204()).toString());
            }

            // Show the discovery notification above the hotbar
            if (client.field_1724 != null) {
                // Shown with the second argument true, the same form used for the offline warning
                // in setScannerActive.
                client.field_1724.method_7353(
                    net.minecraft.class_2561.method_43470("+ " + earnedUnits + " UNITS ")
                        .method_27695(net.minecraft.class_124.field_1065, net.minecraft.class_124.field_1067)
                        .method_10852(net.minecraft.class_2561.method_43470("[" + displayName + " CATALOGUED]")
                            .method_27692(net.minecraft.class_124.field_1075)), 
                    true);
            }
        }
    }

    /**
     * The packet body is the entity flag followed by the id string, so whoever reads it must take
     * them in that order. Any failure, including a send with no connection, is swallowed so
     * ticking goes on.
     */
    private static void notifyQuestCodexScan(boolean isEntity, String targetId) {
        try {
            net.minecraft.class_2540 buf = new net.minecraft.class_2540(io.netty.buffer.Unpooled.buffer());
            buf.writeBoolean(isEntity);
            buf.method_10814(targetId);
            net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(
                net.dalsavik.quests.network.QuestPackets.SCAN_TARGET_C2S, buf
            );
        } catch (Throwable t) {}
    }

    /**
     * The prefix decides the lookup: any key not starting with "entity:" is treated as a block
     * key.
     */
    private static boolean isAlreadyDiscovered(String key) {
        if (key.startsWith("entity:")) {
            return AtlasDataManager.isEntityDiscovered(key);
        } else {
            return AtlasDataManager.isBlockDiscovered(key);
        }
    }

    /**
     * Checks if current targeted subject is in the explorer catalog.
     */
    public static boolean isTargetCatalogued() {
        // Unlike updateScanning, this passes the entity type or block object rather than the
        // prefixed key.
        if (targetedEntity != null) {
            return AtlasDataManager.isEntityDiscovered(targetedEntity.method_5864());
        } else if (targetedBlockState != null) {
            return AtlasDataManager.isBlockDiscovered(targetedBlockState.method_26204());
        }
        return false;
    }

    // Helper for Outline rendering check
    public static boolean shouldEntityGlow(class_1297 entity) {
        // Cheap config and type checks come first. The player lookup and distance test run only
        // for living, non-excluded entities.
        if (!isScannerActive())
            return false;
        if (!ScannerConfig.glowEnabled)
            return false;
        if (!(entity instanceof class_1309))
            return false;
        if (entity.method_7325())
            return false;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return false;

        // Player is excluded
        if (entity == client.field_1724)
            return false;

        // Distance relative to tier
        double distSq = client.field_1724.method_5858(entity);
        // Compared squared to avoid a root. A glow radius of 24 allows up to 576.
        double maxDist = currentTier.mobGlowRadius;
        return distSq <= maxDist * maxDist;
    }

    public static int getEntityOutlineColor(class_1297 entity) {
        // Checks run in order and the first match wins. The locked target overrides everything,
        // and an entity that passes both the hostile and aquatic checks gets colorHostile.
        if (entity == targetedEntity) {
            return ScannerConfig.colorTargeted; // Target-locked
        }
        if (entity instanceof net.minecraft.class_7260 || entity instanceof net.minecraft.class_1528 || entity instanceof net.minecraft.class_1510) {
            return ScannerConfig.colorBoss; // Boss
        }
        if (entity instanceof net.minecraft.class_1569) {
            return ScannerConfig.colorHostile; // Hostile
        }
        if (entity instanceof net.minecraft.class_1480) {
            return ScannerConfig.colorAquatic; // Aquatic
        }
        if (entity instanceof net.minecraft.class_1657) {
            return ScannerConfig.colorPlayer; // Player
        }
        if (entity instanceof net.minecraft.class_1296) {
            return ScannerConfig.colorPassive; // Passive
        }
        return ScannerConfig.colorNeutral; // Neutral / Other
    }

    public static class_1297 getTargetedEntity() {
        return targetedEntity;
    }

    public static class_2338 getTargetedBlockPos() {
        return targetedBlockPos;
    }

    public static class_2680 getTargetedBlockState() {
        return targetedBlockState;
    }

    public static double getTargetDistance() {
        return targetDistance;
    }

    public static float getScanProgress() {
        return scanProgress;
    }

    public static float getAnimationTicks() {
        return animationTicks;
    }

    public static long getTotalUnitsEarned() {
        return AtlasDataManager.getTotalUnits();
    }

    public static long getDiscoveryNotificationTime() {
        return discoveryNotificationTime;
    }

    public static String getLastDiscoveredName() {
        return lastDiscoveredName;
    }

    public static long getLastDiscoveredUnits() {
        return lastDiscoveredUnits;
    }

    /**
     * Calculates credit value for an entity, based on boss factor and tier.
     */
    public static long calculateEntityUnits(class_1297 entity) {
        // Every value is scaled by the tier's creditMultiplier and truncated by the cast. For
        // example, hostile at 1.25 gives 187.5, stored as 187.
        float mult = currentTier.creditMultiplier;

        // Vanilla bosses
        if (entity instanceof net.minecraft.class_7260 || entity instanceof net.minecraft.class_1528 || entity instanceof net.minecraft.class_1510) {
            return (long) (1000 * mult);
        }

        // Other bosses / major threats, by translation key
        if (entity.method_5864().method_5882().contains("boss") || entity.method_5864().method_5882().contains("colossus")) {
            // Matches substrings of the translation key, so any type whose key contains "boss" or
            // "colossus" is worth 750 before the multiplier.
            return (long) (750 * mult);
        }

        // Hostile
        if (entity instanceof net.minecraft.class_1569) {
            return (long) (150 * mult);
        }

        // Aquatic / Fish
        if (entity instanceof net.minecraft.class_1480) {
            return (long) (80 * mult);
        }

        // Passive / Minor creatures
        return (long) (50 * mult);
    }

    /**
     * Calculates credit value for a scanned block, based on rarity and tier.
     */
    public static long calculateBlockUnits(net.minecraft.class_2248 block) {
        float mult = currentTier.creditMultiplier;
        // The lowercased registry id is tested against substring groups from highest to lowest
        // value, and the first group that matches decides. An id containing both "iron" and
        // "obsidian" gets 120, not 60.
        String id = class_7923.field_41175.method_10221(block).toString().toLowerCase();

        // Exceptional rarity
        if (id.contains("debris") || id.contains("netherite") || id.contains("aeternium") ||
            id.contains("wyrd") || id.contains("portal")) {
            return (long) (500 * mult);
        }

        // Great precious materials (diamonds, emeralds, custom jewels)
        if (id.contains("diamond") || id.contains("emerald") || id.contains("ruby") ||
            id.contains("terminite") || id.contains("amber") || id.contains("crystal")) {
            // Reached only when none of the 500-unit words appear in the id.
            return (long) (250 * mult);
        }

        // Base resources
        if (id.contains("gold") || id.contains("redstone") || id.contains("lapis") ||
            id.contains("cincinnasite") || id.contains("amethyst") || id.contains("copper") || id.contains("iron")) {
            // Tested before the coal and quartz group, so an id such as one containing both "gold"
            // and "quartz" earns 120.
            return (long) (120 * mult);
        }

        // Coal, quartz, obsidian and similar
        if (id.contains("coal") || id.contains("quartz") || id.contains("obsidian") ||
            id.contains("spawner") || id.contains("end_stone") || id.contains("glowstone")) {
            // Last named group. Any id matching no word falls through to the 30-unit base value.
            return (long) (60 * mult);
        }

        // Common surface blocks
        return (long) (30 * mult);
    }
}
