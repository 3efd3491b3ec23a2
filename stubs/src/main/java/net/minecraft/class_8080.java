// Stand-in for Minecraft 1.20.1 (intermediary names): LimbAnimator.
package net.minecraft;

/** LimbAnimator: the swing speed and position of a walking entity's limbs. */
public class class_8080 {
    private float prevSpeed;
    private float speed;
    private float pos;

    /** updateLimbs(speed) */
    public void updateLimbs(float target) {
        this.prevSpeed = speed;
        float s = Math.min(target, 1.0f);
        // Fixed rate 0.4; Minecraft's updateLimbs takes the rate as an argument.
        this.speed += (s - speed) * 0.4f;
        this.pos += speed;
    }

    /** getSpeed */
    public float method_48566() {
        return speed;
    }

    /** getPos */
    public float getPos() {
        return pos;
    }
}
