package net.dalsavik.walljump.client;

import net.dalsavik.walljump.WallJumpConfig;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * All state is static and assumes one local player. Any grounded, flying, swimming or riding state
 * resets it.
 */
public class WallJumpHandler {

    private static class_2350 touchingWallDirection = null;
    private static class_2350 lastKickedDirection = null;
    private static boolean wasJumpingLastTick = false;
    private static int airTicks = 0;

    public static void onClientTick(class_746 player) {
        if (player == null || player.method_37908() == null) return;

        WallJumpConfig config = WallJumpConfig.get();

        // These states end the airborne sequence. The jump key is still recorded so that a jump
        // held from the ground is not read as a new press later.
        if (player.method_24828() || player.method_31549().field_7479 || player.method_7337() ||
            player.method_7325() || player.method_6128() || player.method_6101() || player.method_5799() || player.method_5765()) {
            airTicks = 0;
            touchingWallDirection = null;
            lastKickedDirection = null;
            wasJumpingLastTick = player.field_3913 != null && player.field_3913.field_3904;
            return;
        }

        // Le joueur est en l'air
        airTicks++;
        
        // Vanilla Jump Protection: Ignore jump attempts in the first 8 ticks of being in the air
        if (airTicks < 8) {
            touchingWallDirection = null;
            // The key state is kept current during the delay so that a press held since takeoff
            // does not fire at tick 8.
            wasJumpingLastTick = player.field_3913 != null && player.field_3913.field_3904;
            return;
        }

        // Only a fall faster than 0.2 per tick arms a wall, so rising or hovering near the apex
        // never clings.
        if (player.method_18798().field_1351 >= -0.2) {
            touchingWallDirection = null;
            wasJumpingLastTick = player.field_3913 != null && player.field_3913.field_3904;
            return;
        }

        class_2350 wallDir = findTouchingWall(player);
        if (wallDir != null && isPushingAgainstWall(player, wallDir)) {
            touchingWallDirection = wallDir;
            
            // Wall slide: falling slower while touching a wall
            if (config.enableWallSlide && player.method_18798().field_1351 < -0.25 && !player.method_5715()) {
                // The fall is capped at -wallSlideSpeed. With the default of 0.1, a velocity of
                // -0.6 becomes -0.1. Sneaking skips the slide.
                double slideSpeed = config.wallSlideSpeed;
                class_243 vel = player.method_18798();
                player.method_18800(vel.field_1352, Math.max(vel.field_1351, -slideSpeed), vel.field_1350);
                player.field_6017 = 0; // Reset fall damage
                
                // Sync slide state to server
                if (player.field_6012 % 4 == 0) {
                    WallJumpClientNetwork.sendWallJumpPacket(false); // Send as slide state
                }

                // Client-side particles (sliding on wall)
                if (player.method_37908().field_9229.method_43057() < 0.25f) {
                    if (player.method_37908() instanceof class_638 clientWorld) {
                        class_2338 wallPos = player.method_24515().method_10093(touchingWallDirection);
                        class_2680 wallState = clientWorld.method_8320(wallPos);
                        if (!wallState.method_26215()) {
                            clientWorld.method_8406(
                                    new class_2388(
                                            class_2398.field_11217, wallState),
                                    player.method_23317(), player.method_23318() + 0.5, player.method_23321(),
                                    0.0, 0.05, 0.0
                            );
                        }
                    }
                }
            }
        } else {
            touchingWallDirection = null;
        }

        // Jump Detection
        boolean isJumping = player.field_3913.field_3904;
        
        // Only the rising edge of the jump key counts, so holding jump against a wall never
        // repeats kicks.
        if (isJumping && !wasJumpingLastTick) {
            // New jump pressed
            if (touchingWallDirection != null) {
                handleWallJump(player);
            }
        }
        wasJumpingLastTick = isJumping;
    }

    /**
     * Checks if the player is holding a movement key towards the wall
     */
    private static boolean isPushingAgainstWall(class_746 player, class_2350 wallDir) {
        // No input at all means no push, even when the wall is touched.
        if (player == null || player.field_3913 == null) return false;
        
        float forward = player.field_3913.field_3905;
        float strafing = player.field_3913.field_3907;
        
        // Leniency: player is moving in some direction (not zero)
        if (Math.abs(forward) < 0.1f && Math.abs(strafing) < 0.1f) return false;

        float yawRad = (float) Math.toRadians(player.method_36454());
        
        // Player relative movement vector in world cartesian coords
        // Minecraft: yaw 0 = South (+Z), yaw 90 = West (-X)
        double movX = -Math.sin(yawRad) * forward + Math.cos(yawRad) * strafing;
        double movZ = Math.cos(yawRad) * forward + Math.sin(yawRad) * strafing;
        
        // Direction vector X, Z
        double wallVecX = wallDir.method_10148();
        double wallVecZ = wallDir.method_10165();
        
        // Calculate dot product (how much the movement faces the wall)
        double dot = movX * wallVecX + movZ * wallVecZ;
        return dot > 0.25; // indulgent: almost must advance towards the wall (approx 75 ° tolerance)
    }

    /**
     * Returns true only when a kick was applied. onClientTick ignores the result.
     */
    public static boolean handleWallJump(class_746 player) {
        WallJumpConfig config = WallJumpConfig.get();
        // Safety checks for activation
        if (!config.enableWallJump || touchingWallDirection == null) {
            return false;
        }

        // Cannot jump while grounded, flying, or creative mode
        if (player.method_24828() || player.method_31549().field_7479 || player.method_7337()) {
            return false;
        }

        // Account for minimal tick delay protection
        if (airTicks < 4) {
            return false;
        }

        // The kick velocity is kickDir's x and z step times wallJumpHorizontal, with
        // wallJumpHeight upward. With defaults, a unit step gives 0.38 sideways and 0.54 up.
        class_2350 kickDir = touchingWallDirection.method_10153();
        
        // Action: Apply kick vector
        double hSpeed = config.wallJumpHorizontal;
        double vSpeed = config.wallJumpHeight;
        
        class_243 kickVelocity = new class_243(
                kickDir.method_10148() * hSpeed,
                vSpeed,
                kickDir.method_10165() * hSpeed
        );

        player.method_18799(kickVelocity);
        
        // Particles and sound (client-side)
        class_638 world = (class_638) player.method_37908();
        world.method_8486(player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 0.8f, 1.4f, false);
        // The particle drift uses -kickDir, so it moves back toward the wall.
        world.method_8406(class_2398.field_11204, player.method_23317(), player.method_23318() + 0.2, player.method_23321(), -kickDir.method_10148() * 0.2, 0.1, -kickDir.method_10165() * 0.2);

        // Reset fall distance on kick
        player.field_6017 = 0;

        lastKickedDirection = touchingWallDirection;
        // The next tick raises this to 3, and ticks stay skipped until it reaches 8. The earliest
        // follow-up kick is therefore six ticks later.
        airTicks = 2; // Short vanilla protection after kick
        
        // Network sync
        WallJumpClientNetwork.sendWallJumpPacket(true);
        return true;
    }


    /**
     * Probes a 0.08-thick slice on each of the four horizontal sides. The first side in iteration
     * order that collides wins, so a corner reports one wall only.
     */
    private static class_2350 findTouchingWall(class_746 player) {
        class_238 box = player.method_5829();
        double offset = 0.08;

        for (class_2350 dir : class_2350.class_2353.field_11062) {
            class_238 testBox;
            switch (dir) {
                case field_11043 -> testBox = new class_238(box.field_1323, box.field_1322, box.field_1321 - offset, box.field_1320, box.field_1325, box.field_1321);
                case field_11035 -> testBox = new class_238(box.field_1323, box.field_1322, box.field_1324, box.field_1320, box.field_1325, box.field_1324 + offset);
                case field_11034 -> testBox = new class_238(box.field_1320, box.field_1322, box.field_1321, box.field_1320 + offset, box.field_1325, box.field_1324);
                case field_11039 -> testBox = new class_238(box.field_1323 - offset, box.field_1322, box.field_1321, box.field_1323, box.field_1325, box.field_1324);
                default -> { continue; }
            }

            // A wall is touched when the thin slice next to the bounding box is not empty
            if (!player.method_37908().method_8587(player, testBox)) {
                return dir;
            }
        }
        return null;
    }
}
