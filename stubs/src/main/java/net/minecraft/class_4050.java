// Stand-in for Minecraft 1.20.1 (intermediary names): EntityPose.
package net.minecraft;

/** EntityPose: STANDING, SWIMMING (also the crawling pose). */
public enum class_4050 {
    /**
     * Only two poses here; the game has crouching, sleeping and more.
     */
    field_18076, field_18079;
}
