package net.dalsavik.spelltesting.client.recoil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * CameraRecoilManager
 *
 * Handles smooth, organic "camera kickback" when casting spells.
 * Provides a satisfying feeling of weight and force for spells originating from the player.
 *
 * How it works:
 * 1. When a spell is cast, we kick the pitch and yaw slightly.
 * 2. We accumulate this recoil and smoothly return the camera to the correct viewing angles.
 * 3. The "return" motion is damped recoil animation so it feels springy and natural.
 */
@Environment(EnvType.CLIENT)
public class CameraRecoilManager {

    // Accumulated recoil from recent casts (decays over time)
    private static float accumulatedPitchReturn = 0f;
    /**
     * Each field holds the negated sum of kicks not yet returned, so adding it to the view undoes
     * the kick.
     */
    private static float accumulatedYawReturn = 0f;

    // Recoil settings
    public static final float DECAY_RATE = 0.3f;           // How fast recoil returns to zero (0.0 to 1.0)
    /**
     * A remainder below 0.02 is applied in one step on the next tick instead of being shrunk
     * further.
     */
    public static final float SNAP_THRESHOLD = 0.02f;      // When to snap to zero (prevents endless tiny adjustments)

    /**
     * Register a recoil event (call this when player casts a spell).
     * The pitch and yaw will accumulate and slowly return over time.
     *
     * @param pitchKick How much upward kick (negative = look up, positive = look down)
     * @param yawKick   How much side-to-side kick
     */
    public static void addRecoil(float pitchKick, float yawKick) {
        class_310 client = class_310.method_1551();
        // With no client or player, the kick is neither applied nor remembered.
        if (client == null || client.field_1724 == null) return;

        // Apply immediate kick to player's view
        client.field_1724.method_36457(client.field_1724.method_36455() + pitchKick);
        client.field_1724.method_36456(client.field_1724.method_36454() + yawKick);

        // Remember how much we kicked, so we can recover it later
        accumulatedPitchReturn -= pitchKick;
        // Repeated casts add up, so quick casts stack their kicks into one larger return.
        accumulatedYawReturn -= yawKick;
    }

    /**
     * Call this every client tick.
     * Smoothly returns the camera back toward the actual aim direction.
     */
    public static void tick(class_310 client) {
        // While this guard holds, nothing decays, so the pending return is kept and resumes
        // afterwards.
        if (client == null || client.field_1724 == null || client.method_1493()) return;

        class_746 player = client.field_1724;

        // If we're still in recovery mode, apply smooth return motion
        if (Math.abs(accumulatedPitchReturn) > 0.0001f || Math.abs(accumulatedYawReturn) > 0.0001f) {
            // Calculate how much we should return this tick (damped approach to zero)
            float pitchReturn = accumulatedPitchReturn * DECAY_RATE;
            // Each tick returns 30% of what remains. For example, 2.0 becomes 1.4, then 0.98, and
            // so on; it drops under 0.02 after 13 ticks and is snapped on the 14th.
            float yawReturn = accumulatedYawReturn * DECAY_RATE;

            // Snap to zero if we're close enough (prevents infinite tiny oscillations)
            if (Math.abs(accumulatedPitchReturn) < SNAP_THRESHOLD) {
                pitchReturn = accumulatedPitchReturn;
                accumulatedPitchReturn = 0f;
            } else {
                accumulatedPitchReturn -= pitchReturn;
            }

            // Pitch and yaw snap independently, so one axis can finish while the other is still
            // decaying.
            if (Math.abs(accumulatedYawReturn) < SNAP_THRESHOLD) {
                yawReturn = accumulatedYawReturn;
                accumulatedYawReturn = 0f;
            } else {
                accumulatedYawReturn -= yawReturn;
            }

            // Apply this tick's return motion
            player.method_36457(player.method_36455() + pitchReturn);
            // The return is added to the current angles, not set to a saved aim, so view movement
            // during recovery is kept.
            player.method_36456(player.method_36454() + yawReturn);
        }
    }

    /**
     * Reset all accumulated recoil to zero (call this if you want to instantly clear it).
     */
    public static void reset() {
        // Only the pending return is dropped; the view stays where the kicks left it.
        accumulatedPitchReturn = 0f;
        accumulatedYawReturn = 0f;
    }

    /**
     * Get the current accumulated recoil.
     */
    public static float getAccumulatedPitchReturn() {
        // The sign is opposite to the kick that produced it.
        return accumulatedPitchReturn;
    }

    public static float getAccumulatedYawReturn() {
        return accumulatedYawReturn;
    }
}
