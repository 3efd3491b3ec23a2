/*
 * Each tier carries a display name, a chat formatting colour and a multiplier on the courier's
 * speed; STANDARD's 1.0 leaves the configured speed unchanged.
 */
package net.dalsavik.mailbox.postal;

import net.minecraft.class_124;

/**
 * Postage classes. Mail without a stamp flies STANDARD; a better stamp multiplies the courier's
 * speed.
 */
public enum PostalStampTier {
    STANDARD("Standard Post", class_124.field_1068, 1.0),
    EXPRESS("Express Post", class_124.field_1075, 2.0),
    PRIORITY("Priority Airmail", class_124.field_1065, 4.0);

    public final String displayName;
    public final class_124 formatting;
    /**
     * With courierBlocksPerSecond at 16.0, EXPRESS flies 32 and PRIORITY 64 blocks per second.
     */
    public final double speedMultiplier;

    PostalStampTier(String displayName, class_124 formatting, double speedMultiplier) {
        this.displayName = displayName;
        this.formatting = formatting;
        this.speedMultiplier = speedMultiplier;
    }
}
