/*
 * A rideable seat that flies the player sitting in it. Each tick, the pilot's look direction and
 * movement input become an acceleration, which is folded into a damped, speed-capped velocity kept
 * in flightVelocity. The seat moves by that velocity and publishes the speed fraction as the
 * synced engine thrust. With no pilot, it brakes the stored velocity toward zero instead.
 * initiateWarpSequence moves the seat to another world and re-seats a player rider on the seat
 * found there by uuid.
 */
package net.dalsavik.spaceship.entity;

import java.util.Set;

import net.dalsavik.spaceship.ModSpaceship;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class PilotSeatEntity extends class_1297 {

    /**
     * A synced value in the range 0 to 1: the current speed divided by MAX_SPEED. It is written
     * every piloted tick and reset to 0 when nobody rides.
     */
    public static final class_2940<Float> ENGINE_THRUST = class_2945.method_12791(PilotSeatEntity.class, class_2943.field_13320);
    public static final class_2940<Boolean> FLIGHT_MODE_ACTIVE = class_2945.method_12791(PilotSeatEntity.class, class_2943.field_13323);

    /**
     * Velocity carried from tick to tick. It is not written to NBT, so after a reload it starts at
     * zero.
     */
    private class_243 flightVelocity = class_243.field_1353;

    /**
     * With full forward input of 1, speed settles where v = (v + 0.06) × 0.94, which solves to v =
     * 0.94 per tick, below the 1.40 cap.
     */
    private static final double ACCELERATION = 0.06;
    private static final double MAX_SPEED = 1.40;
    private static final double DAMPING = 0.94;

    public PilotSeatEntity(class_1299<? extends class_1297> type, class_1937 world) {
        super(type, world);
        this.field_5960 = false;
    }

    public PilotSeatEntity(class_1937 world, double x, double y, double z) {
        this(ModSpaceship.PILOT_SEAT, world);
        this.method_5814(x, y, z);
    }

    @Override
    protected void method_5693() {
        // Both synced values get their defaults here: thrust 0 and flight mode on.
        this.field_6011.method_12784(ENGINE_THRUST, 0.0f);
        this.field_6011.method_12784(FLIGHT_MODE_ACTIVE, true);
    }

    public boolean isFlightModeActive() {
        return this.field_6011.method_12789(FLIGHT_MODE_ACTIVE);
    }

    public void setFlightModeActive(boolean active) {
        this.field_6011.method_12778(FLIGHT_MODE_ACTIVE, active);
    }

    public float getEngineThrust() {
        return this.field_6011.method_12789(ENGINE_THRUST);
    }

    public void setEngineThrust(float thrust) {
        this.field_6011.method_12778(ENGINE_THRUST, thrust);
    }


    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Only the non-client side seats the player, and only while the seat has no passengers.
        // Otherwise the interaction falls through to the pass result.
        if (!this.method_37908().method_8608() && this.method_5685().isEmpty()) {
            player.method_5804(this);
            player.method_7353(class_2561.method_43470("§b[Pilot Seat] §7Kinematic flight control engaged. Use movement keys to steer."), true);
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15131, class_3419.field_15245, 1f, 1.2f);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    public boolean method_5863() {
        return true;
    }

    @Override
    protected boolean method_5818(class_1297 passenger) {
        // Admits a rider only while no one is seated, matching the empty check in method_5688.
        return this.method_5685().isEmpty();
    }

    @Nullable
    @Override
    public class_1309 method_5642() {
        class_1297 passenger = this.method_31483();
        // Only a living rider counts as the controlling passenger; any other passenger yields
        // null.
        return passenger instanceof class_1309 living ? living : null;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        class_1297 passenger = this.method_31483();
        if (passenger instanceof class_1657 pilot) {
            // Align entity rotation to pilot look direction
            this.method_36456(pilot.method_36454());
            // The seat tilts half as far as the pilot looks up or down; for example, a pilot pitch
            // of 40 gives a seat pitch of 20.
            this.method_36457(pilot.method_36455() * 0.5f);

            // Raw movement input. Magnitudes of 0.01 or less are ignored below, so a tiny leftover
            // input adds no drift.
            float forwardAcc = pilot.field_6250;
            float sidewaysAcc = pilot.field_6212;

            class_243 lookDir = pilot.method_5720();
            // Forward follows the full look vector, pitch included, so holding forward while
            // looking up makes the seat climb.
            class_243 forward = new class_243(lookDir.field_1352, lookDir.field_1351, lookDir.field_1350).method_1029();
            // The sideways vector points left, as positive sideways input does, and is flat, built
            // from the seat yaw just copied from the pilot, so strafing never changes height.
            class_243 right = new class_243(Math.cos(Math.toRadians(this.method_36454())), 0, Math.sin(Math.toRadians(this.method_36454()))).method_1029();

            class_243 accel = class_243.field_1353;
            if (Math.abs(forwardAcc) > 0.01f) accel = accel.method_1019(forward.method_1021(forwardAcc * ACCELERATION));
            // Strafing pushes at 80% of forward strength: a full sideways input adds 0.048 per
            // tick.
            if (Math.abs(sidewaysAcc) > 0.01f) accel = accel.method_1019(right.method_1021(sidewaysAcc * ACCELERATION * 0.8));

            // Sneaking descends
            if (pilot.method_5715()) {
                // Adds 0.042 downward per tick. No input here pushes upward, so climbing comes
                // only from moving forward while looking up.
                accel = accel.method_1031(0.0, -ACCELERATION * 0.7, 0.0);
            }

            // Velocity integration with 0.94 damping
            flightVelocity = flightVelocity.method_1019(accel).method_1021(DAMPING);

            // Speed is measured after damping but before the cap, and the particle check below
            // reuses this uncapped value.
            double speed = flightVelocity.method_1033();
            if (speed > MAX_SPEED) {
                // Rescales to exactly MAX_SPEED while keeping the direction; for example, a length
                // of 1.5 becomes 1.40.
                flightVelocity = flightVelocity.method_1029().method_1021(MAX_SPEED);
            }

            // Map velocity to visual DataTracker engine thrust indicator
            this.setEngineThrust((float) (flightVelocity.method_1033() / MAX_SPEED));

            // Apply velocity to world motion physics
            this.method_18799(flightVelocity);
            // The seat first stores flightVelocity as its motion, then moves by that same motion
            // this tick.
            this.method_5784(class_1313.field_6308, this.method_18798());

            // Spawn thruster particles behind the seat on the client
            if (this.method_37908().method_8608() && speed > 0.1) {
                // The emit point is 0.8 behind the seat along forward and 0.3 higher. Particles
                // drift backward at 0.2 of the forward vector.
                class_243 rear = this.method_19538().method_1020(forward.method_1021(0.8));
                this.method_37908().method_8406(class_2398.field_29644, rear.field_1352, rear.field_1351 + 0.3, rear.field_1350, -forward.field_1352 * 0.2, -forward.field_1351 * 0.2, -forward.field_1350 * 0.2);
            }
        } else {
            // Pilot left seat: safely airbrake to a stop over time
            flightVelocity = flightVelocity.method_1021(0.85);
            // Once the vector is tiny, it is snapped to exactly zero so the decay ends.
            if (flightVelocity.method_1027() < 0.001) {
                flightVelocity = class_243.field_1353;
            }
            this.method_18799(flightVelocity);
            this.setEngineThrust(0.0f);
        }
    }

    /**
     * Executes a cross-dimensional teleportation Warp Jump, teleporting both
     * the spacecraft and the seated pilot player.
     */
    public boolean initiateWarpSequence(class_3218 targetWorld, double destX, double destY, double destZ) {
        // A null target returns false before anything is moved or dismounted.
        if (targetWorld == null) return false;
        
        // The rider is captured first, because the dismount below empties the passenger list.
        class_1297 passenger = this.method_31483();
        
        // 1. Safely disengage the player before warping
        this.method_5772();
        
        // 2. Perform main entity migration
        this.method_48105(targetWorld, destX, destY, destZ, Set.of(), this.method_36454(), this.method_36455());
        // Into another world the game makes a new seat there (same uuid) and removes this one, so
        // the rest goes to the seat that is in the target world now.
        PilotSeatEntity seat = (PilotSeatEntity) targetWorld.method_14190(this.method_5667());
        
        // 3. Reset movement and reactive velocity vectors
        seat.flightVelocity = class_243.field_1353;
        // Clears the entity motion as well as flightVelocity, so the first tick in the target
        // world starts from rest.
        seat.method_18799(class_243.field_1353);

        // 4. Safely seat and teleport the Player character
        if (passenger instanceof class_3222 player) {
            // Only a class_3222 rider is carried along; any other rider stays dismounted where it
            // was. The player is moved by its own call, then mounted on the looked-up seat rather
            // than on this one.
            player.method_14251(targetWorld, destX, destY, destZ, this.method_36454(), this.method_36455());
            player.method_5804(seat);
            // The int casts truncate the coordinates, so -3.7 shows as -3.
            player.method_7353(class_2561.method_43470("§d✦ [Warp Drive] §fWarp jump complete. Arrived at coordinates (" + (int)destX + ", " + (int)destY + ", " + (int)destZ + ")."), false);
        }

        // 5. Arrival sound and particle effects
        targetWorld.method_43128(null, destX, destY, destZ, class_3417.field_14716, class_3419.field_15248, 1.2f, 1.4f);
        targetWorld.method_14199(class_2398.field_11214, destX, destY + 0.5, destZ, 40, 1.0, 1.0, 1.0, 0.5);
        
        // Returns true whether or not a player was carried.
        return true;
    }

    @Override
    public double method_5621() {
        return 0.35;
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Each key is read only when present; a tag without it keeps the default set in
        // method_5693.
        if (nbt.method_10545("FlightModeActive")) this.setFlightModeActive(nbt.method_10577("FlightModeActive"));
        if (nbt.method_10545("EngineThrust")) this.setEngineThrust(nbt.method_10583("EngineThrust"));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // flightVelocity is not saved, only the two synced values.
        nbt.method_10556("FlightModeActive", this.isFlightModeActive());
        nbt.method_10548("EngineThrust", this.getEngineThrust());
    }
}
