/*
 * Holds wall-jump settings as public fields that Gson fills from JSON; get() loads one shared
 * instance on first call and returns that same instance afterwards.
 */
package net.dalsavik.walljump;

public class WallJumpConfig {
    public boolean enableWallJump = true;
    public boolean enableWallSlide = true;
    public boolean enableDoubleJump = false;

    public double wallJumpHeight = 0.54;
    public double wallJumpHorizontal = 0.38;
    public double wallSlideSpeed = 0.1;

    public double minFallDistanceForReset = 2.0;

    private static WallJumpConfig INSTANCE;

    public static WallJumpConfig get() {
        if (INSTANCE == null) {
            INSTANCE = WallJumpConfigHelper.loadConfig();
        }
        return INSTANCE;
    }
}
