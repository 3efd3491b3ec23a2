// Stand-in for Minecraft 1.20.1 (intermediary names): Input.
package net.minecraft;

/**
 * Input: the movement a client player is asked to make this tick. The launcher (or a key reader) sets
 * the pressing flags; {@link #tick(boolean, float)} turns them into forward/sideways movement.
 */
public class class_744 {
    /** movementSideways */
    public float field_3907;
    /** movementForward */
    public float field_3905;
    public boolean pressingForward;
    public boolean pressingBack;
    public boolean pressingLeft;
    public boolean pressingRight;
    /** jumping */
    public boolean field_3904;
    public boolean sneaking;

    /** tick(slowDown, slowDownFactor): movement from the pressed keys. */
    public void tick(boolean slowDown, float slowDownFactor) {
        // Minecraft's Input.tick does nothing; this stub does KeyboardInput's work but reads no
        // jump or sneak key.
        this.field_3905 = pressingForward == pressingBack ? 0.0f : pressingForward ? 1.0f : -1.0f;
        this.field_3907 = pressingLeft == pressingRight ? 0.0f : pressingLeft ? 1.0f : -1.0f;
        if (slowDown) {
            this.field_3907 *= slowDownFactor;
            this.field_3905 *= slowDownFactor;
        }
    }
}
