// Stand-in for Minecraft 1.20.1 (intermediary names): JumpingMount.
package net.minecraft;

/** JumpingMount: a ridden entity that jumps when its rider charges a jump. */
public interface class_1316 {
    /** setJumpStrength */
    void method_6154(int strength);

    /** canJump */
    boolean method_6153();

    /** startJumping */
    void method_6155(int height);

    /** stopJumping */
    void method_6156();
}
