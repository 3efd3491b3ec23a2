package net.dalsavik.dungeonmaster.gating.perspective;

import net.dalsavik.dungeonmaster.registry.ModGatingBlocks;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Server-side perspective alignment engine using angle math and line-of-sight raycast validation.
 */
public class PerspectiveRaycastHelper {

    /** Standard alignment tolerance of 8.0 degrees. */
    public static final double DEFAULT_TOLERANCE_DEGREES = 8.0;

    /** 8.0 degrees converted to cosine threshold for fast dot-product comparison. */
    public static final double COS_8_DEGREES = Math.cos(Math.toRadians(DEFAULT_TOLERANCE_DEGREES));

    /** Standard platform proximity distance threshold. */
    public static final double PLATFORM_RADIUS = 2.0;

    /** Number of blocks to search around platforms to locate the corresponding optical prism. */
    public static final int SEARCH_RADIUS = 32;

    /**
     * Checks if the player's gaze vector is aligned with the target position within a specified
     * alignment tolerance.
     *
     * @param playerEye The player's eye position.
     * @param playerGaze The player's look direction vector.
     * @param targetPos The absolute position of the target block center.
     * @param alignmentLimitDeg The maximum alignment deviation tolerance in degrees.
     * @return True if aligned; false otherwise.
     */
    public static boolean isGazeAligned(class_243 playerEye, class_243 playerGaze, class_243 targetPos, double alignmentLimitDeg) {
        if (playerEye == null || playerGaze == null || targetPos == null) {
            return false;
        }

        // Calculate normalized vector from player to target
        class_243 toTarget = targetPos.method_1020(playerEye);
        double distToTarget = toTarget.method_1033();
        // With the eye at the target centre the direction is undefined, so this counts as not
        // aligned.
        if (distToTarget < 1.0e-6) {
            return false;
        }
        class_243 targetUnit = toTarget.method_1021(1.0 / distToTarget);

        // Normalize player gaze (just in case)
        double gazeLen = playerGaze.method_1033();
        // A zero-length gaze has no direction and is likewise not aligned.
        if (gazeLen < 1.0e-6) {
            return false;
        }
        class_243 gazeUnit = playerGaze.method_1021(1.0 / gazeLen);

        // Calculate dot product, ranging from -1.0 (opposite directions) to 1.0 (identical direction)
        double dot = gazeUnit.method_1026(targetUnit);
        // Clamp dot product to strict bounds to guard against precision drift exceeding 1.0
        dot = Math.max(-1.0, Math.min(1.0, dot));

        // The threshold is computed from the argument on each call. COS_8_DEGREES is not read
        // here. For 8°, cos ≈ 0.9903, and the comparison is inclusive.
        double cosThreshold = Math.cos(Math.toRadians(alignmentLimitDeg));
        return dot >= cosThreshold;
    }

    /**
     * Overloaded version of gaze alignment check using the default tolerance of 8.0 degrees.
     */
    public static boolean isGazeAligned(class_243 playerEye, class_243 playerGaze, class_243 targetPos) {
        return isGazeAligned(playerEye, playerGaze, targetPos, DEFAULT_TOLERANCE_DEGREES);
    }

    /**
     * Checks if the player is standing on (or very close to) the observation platform block.
     *
     * @param player The server player.
     * @param platformPos The center absolute position of the platform.
     * @return True if they are standing on the platform.
     */
    public static boolean isPlayerOnPlatform(class_1657 player, class_2338 platformPos) {
        if (player == null || platformPos == null) {
            return false;
        }

        // Calculate horizontal squared distance from player center to platform center
        double dx = player.method_23317() - (platformPos.method_10263() + 0.5);
        double dz = player.method_23321() - (platformPos.method_10260() + 0.5);
        double horizontalSqDist = dx * dx + dz * dz;

        // Calculate vertical distance from player's feet to platform's top face
        double verticalDist = Math.abs(player.method_23318() - (platformPos.method_10264() + 1.0));

        return horizontalSqDist <= (PLATFORM_RADIUS * PLATFORM_RADIUS) && verticalDist <= 1.5;
    }

    /**
     * Scans nearby blocks to find an [OpticalPrismBlock].
     */
    public static class_2338 findTargetPrism(class_3218 world, class_2338 platformPos, int searchRadius) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        // The scan goes x, then y, then z, and returns the first prism met in that order, not the
        // nearest. Height is fixed at ±8 whatever the radius. Radius 32 reads 65·17·65 = 71,825
        // positions, and the result is null if none match.
        for (int dx = -searchRadius; dx <= searchRadius; dx++) {
            for (int dy = -8; dy <= 8; dy++) {
                for (int dz = -searchRadius; dz <= searchRadius; dz++) {
                    mutable.method_10103(platformPos.method_10263() + dx, platformPos.method_10264() + dy, platformPos.method_10260() + dz);
                    if (world.method_8320(mutable).method_27852(ModGatingBlocks.OPTICAL_PRISM)) {
                        // This is copied because the mutable position keeps changing in the loop.
                        return mutable.method_10062();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Server-validated check for a player's perspective alignment on a given observation platform.
     */
    public static boolean checkObservation(class_3218 world, class_3222 player, class_2338 platformPos) {
        // A full prism scan runs on every call, and stepping on the plinth can trigger one each
        // tick.
        class_2338 prismPos = findTargetPrism(world, platformPos, SEARCH_RADIUS);
        if (prismPos == null) {
            return false;
        }

        class_243 eyePos = player.method_33571();
        class_243 gazeVec = player.method_5828(1.0f);
        // The ray aims at the block centre, which is also the centre of the prism shape.
        class_243 targetPos = new class_243(prismPos.method_10263() + 0.5, prismPos.method_10264() + 0.5, prismPos.method_10260() + 0.5);

        if (!isGazeAligned(eyePos, gazeVec, targetPos, DEFAULT_TOLERANCE_DEGREES)) {
            return false;
        }

        // Perform raycast blocked-by-block obstruction check
        class_3959 context = new class_3959(
                eyePos,
                targetPos,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
        );
        class_3965 hit = world.method_17742(context);
        // A block hit at any position other than the prism fails the check. A miss, meaning
        // nothing between the eye and the prism centre, passes.
        if (hit != null && hit.method_17783() == class_239.class_240.field_1332) {
            if (!hit.method_17777().equals(prismPos)) {
                return false;
            }
        }

        // Gaze alignment is verified! Rearm nearby bridges.
        // We only rearm every 5 ticks to avoid unnecessary block updates
        if (world.method_8510() % 5 == 0) {
            activateConnectedBridges(world, platformPos, SEARCH_RADIUS);
        }
        return true;
    }

    /**
     * Finds [PerspectiveBridgeBlock]s within a radius of at most 16 blocks of the active platform
     * and rearms their grace ticks.
     */
    public static void activateConnectedBridges(class_3218 world, class_2338 centerPos, int radius) {
        // The radius is capped at 16, so SEARCH_RADIUS 32 still scans 33·33·33 = 35,937 positions.
        // The search is centred on the platform, not the prism.
        int r = Math.min(radius, 16);
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -16; dy <= 16; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    mutable.method_10103(centerPos.method_10263() + dx, centerPos.method_10264() + dy, centerPos.method_10260() + dz);
                    class_2680 state = world.method_8320(mutable);
                    // The block state is checked first so that only bridge positions look up a
                    // block entity.
                    if (state.method_27852(ModGatingBlocks.PERSPECTIVE_BRIDGE)) {
                        class_2586 be = world.method_8321(mutable);
                        if (be instanceof PerspectiveBridgeBlockEntity bridgeBe) {
                            bridgeBe.rearmGracePeriod();
                        }
                    }
                }
            }
        }
    }

    /**
     * Ticks server player observation states and checks platform alignments.
     */
    public static void updatePlayerObservation(class_3222 player, class_3218 world) {
        if (!player.method_5805()) {
            return;
        }

        class_2338 playerBlockPos = player.method_24515();
        class_2338.class_2339 mutable = new class_2338.class_2339();

        // Check nearest floor blocks for ObservationPlatform
        for (int dx = -3; dx <= 3; dx++) {
            // Feet block minus 1 is where a player standing on the plinth top finds it. The range
            // −2..1 allows for jumping and edges.
            for (int dy = -2; dy <= 1; dy++) {
                for (int dz = -3; dz <= 3; dz++) {
                    mutable.method_10103(playerBlockPos.method_10263() + dx, playerBlockPos.method_10264() + dy, playerBlockPos.method_10260() + dz);
                    if (world.method_8320(mutable).method_27852(ModGatingBlocks.OBSERVATION_PLATFORM)) {
                        // The first platform in scan order that passes the proximity test is the
                        // one checked.
                        if (isPlayerOnPlatform(player, mutable)) {
                            // Player is standing on this observation platform!
                            checkObservation(world, player, mutable.method_10062());
                            // Returns after that platform whether or not the gaze was aligned, so
                            // other nearby platforms are never tried.
                            return; // Only need to check one platform
                        }
                    }
                }
            }
        }
    }
}
