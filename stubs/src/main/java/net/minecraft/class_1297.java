// Stand-in for Minecraft 1.20.1 (intermediary names): Entity.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;

/**
 * Entity: keeps its world, position, velocity, bounding box, rotation, flags, passengers and a data
 * tracker. {@link #method_5773()} (tick) moves it by its velocity against the world's blocks.
 */
public abstract class class_1297 implements class_2165 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    /** prevX, prevY, prevZ: the position at the start of the tick. */
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private float yaw;
    private float pitch;
    /** prevYaw, prevPitch. */
    public float field_5982;
    public float field_6004;
    private class_243 velocity = class_243.field_1353;
    private class_238 boundingBox = new class_238(0, 0, 0, 0, 0, 0);
    private class_4048 dimensions;
    private class_4050 pose = class_4050.field_18076;
    private boolean onGround;
    /** horizontalCollision */
    public boolean field_5976;
    /** age in ticks */
    public int field_6012;
    /** fallDistance */
    public float field_6017;
    /** velocityModified */
    public boolean field_6037;
    /** noClip */
    public boolean field_5960;
    /** velocityDirty */
    public boolean field_6007;
    /** the entity's own random */
    protected final class_5819 field_5974 = class_5819.method_43047();
    /** the data tracker */
    protected final class_2945 field_6011;
    private boolean removed;
    private int fireTicks;
    private int air = 300;
    private final Set<String> commandTags = new HashSet<>();
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean invisible;
    private boolean silent;
    private boolean noGravity;
    private boolean glowing;
    private boolean invulnerable;
    private boolean sneaking;
    private boolean sprinting;
    private boolean touchingWater;
    private boolean submergedInWater;
    private boolean inLava;
    private class_1297 vehicle;
    private float stepHeight;
    private int frozenTicks;
    private final List<class_1297> passengers = new ArrayList<>();
    /** The server entity's name, flags and pose as this client's copy last took them (see mirror). */
    private List<Object> mirroredFlags;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type != null ? type.method_18386() : class_4048.method_18385(0.6f, 1.8f);
        this.field_6011 = new class_2945(this);
        this.method_5693();
        this.method_5814(0.0, 0.0, 0.0);
    }

    // ---- identity, type and world ----

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    /** setWorld: the entity is now in that world (a client's player when the server moved it to another). */
    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    public int method_5628() {
        return id;
    }

    /** setId: a client's copy of an entity, and the client's player, take the network id of the server's entity. */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * What the server's packets bring to a client's copy of this entity: place, look, velocity, fire, air and the
     * tracked data; the name, flags and pose when the server's changed (one that the client set itself stays till then).
     */
    public void mirror(class_1297 server) {
        if (server.x != x || server.y != y || server.z != z) method_5814(server.x, server.y, server.z);
        this.yaw = server.yaw;
        this.pitch = server.pitch;
        this.velocity = server.velocity;
        this.onGround = server.onGround;
        this.fireTicks = server.fireTicks;
        this.air = server.air;
        this.frozenTicks = server.frozenTicks;
        field_6011.copyFrom(server.field_6011);
        List<Object> flags = java.util.Arrays.asList(server.customName, server.customNameVisible, server.invisible, server.silent,
                server.noGravity, server.glowing, server.sneaking, server.sprinting, server.pose);
        if (flags.equals(mirroredFlags)) return;
        mirroredFlags = flags;
        this.customName = server.customName;
        this.customNameVisible = server.customNameVisible;
        this.invisible = server.invisible;
        this.silent = server.silent;
        this.noGravity = server.noGravity;
        this.glowing = server.glowing;
        this.sneaking = server.sneaking;
        this.sprinting = server.sprinting;
        if (pose != server.pose) method_18380(server.pose);
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public String method_5845() {
        return uuid.toString();
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    /** initDataTracker: subclasses start tracking their data here. */
    protected void method_5693() {
    }

    /** onTrackedDataSet */
    public void method_5674(class_2940<?> data) {
    }

    public class_8109 method_48923() {
        return new class_8109(world);
    }

    // ---- names ----

    public class_2561 method_5477() {
        if (customName != null) {
            return customName;
        }
        return type != null ? type.method_5897() : class_2561.method_43470(getClass().getSimpleName());
    }

    public class_2561 method_5476() {
        return method_5477();
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public class_2561 method_5797() {
        return customName;
    }

    public boolean method_16914() {
        return customName != null;
    }

    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    // ---- position and rotation ----

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** getBodyY(heightScale) */
    public double method_23323(double heightScale) {
        return y + dimensions.field_18068 * heightScale;
    }

    /** getBodyX / getParticleX(widthScale) */
    public double method_23322(double widthScale) {
        return x + dimensions.field_18067 * (2.0 * field_5974.method_43058() - 1.0) * widthScale;
    }

    /** getParticleZ(widthScale) */
    public double method_23325(double widthScale) {
        return z + dimensions.field_18067 * (2.0 * field_5974.method_43058() - 1.0) * widthScale;
    }

    /** getRandomBodyY */
    public double method_23319() {
        return method_23323(field_5974.method_43058());
    }

    public double method_23320() {
        return y + method_18394(pose, dimensions);
    }

    /** getActiveEyeHeight(pose, dimensions): the eye height above the feet. */
    protected float method_18394(class_4050 pose, class_4048 dimensions) {
        return dimensions.field_18068 * 0.85f;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_243 method_33571() {
        return new class_243(x, method_23320(), z);
    }

    /** getCameraPosVec(tickDelta) */
    public class_243 method_5836(float tickDelta) {
        double ix = field_6014 + (x - field_6014) * tickDelta;
        double iy = field_6036 + (y - field_6036) * tickDelta;
        double iz = field_5969 + (z - field_5969) * tickDelta;
        return new class_243(ix, iy + method_18394(pose, dimensions), iz);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        refreshBox();
    }

    /** refreshPositionAndAngles */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        method_36456(yaw);
        method_36457(pitch);
        this.field_5982 = yaw;
        this.field_6004 = pitch;
    }

    /** requestTeleport */
    public void method_5859(double x, double y, double z) {
        method_5808(x, y, z, yaw, pitch);
    }

    /**
     * teleport(world, x, y, z, flags, yaw, pitch): into another world the game makes a new entity of this type there,
     * with this one's data (its uuid too), and removes this one.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch) {
        if (world != this.world && world != null) {
            method_5772();
            method_5848();
            class_1297 moved = type.method_5883(world);
            if (moved == null) {
                return false;
            }
            moved.method_5651(writeNbt(new class_2487()));
            moved.method_5808(x, y, z, yaw, pitch);
            method_31472();
            world.method_8649(moved);
        } else {
            method_5808(x, y, z, yaw, pitch);
        }
        return true;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        if (Float.isFinite(yaw)) {
            this.yaw = yaw;
        }
    }

    public void method_36457(float pitch) {
        if (Float.isFinite(pitch)) {
            // Pitch is clamped to -90..90 here; Minecraft's setPitch stores any finite value and
            // clamps only in changeLookDirection.
            this.pitch = Math.max(-90.0f, Math.min(90.0f, pitch));
        }
    }

    /** setRotation */
    protected void method_5710(float yaw, float pitch) {
        method_36456(yaw % 360.0f);
        method_36457(pitch % 360.0f);
    }

    /** changeLookDirection */
    public void method_5872(double cursorDeltaX, double cursorDeltaY) {
        // prevPitch and prevYaw are left alone here, unlike Minecraft, which shifts them by the
        // same deltas.
        method_36457(pitch + (float) cursorDeltaY * 0.15f);
        method_36456(yaw + (float) cursorDeltaX * 0.15f);
    }

    /** setHeadYaw */
    public void method_5847(float headYaw) {
    }

    /** setBodyYaw */
    public void method_5636(float bodyYaw) {
    }

    /** getRotationVec(tickDelta) */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is not read here: the current pitch and yaw are used, whereas Minecraft
        // interpolates from the previous ones.
        return rotationVector(pitch, yaw);
    }

    /** getRotationVector() */
    public class_243 method_5720() {
        return rotationVector(pitch, yaw);
    }

    /** The unit vector of a pitch and yaw. */
    protected final class_243 rotationVector(float pitch, float yaw) {
        float p = pitch * ((float) Math.PI / 180f);
        float w = -yaw * ((float) Math.PI / 180f);
        float cw = (float) Math.cos(w);
        float sw = (float) Math.sin(w);
        float cp = (float) Math.cos(p);
        float sp = (float) Math.sin(p);
        return new class_243(sw * cp, -sp, cw * cp);
    }

    /** getHorizontalFacing */
    public class_2350 method_5735() {
        int quarter = Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4);
        switch (quarter) {
            case 0:
                return class_2350.field_11035;
            case 1:
                return class_2350.field_11039;
            case 2:
                return class_2350.field_11043;
            default:
                return class_2350.field_11034;
        }
    }

    /** getMovementDirection */
    public class_2350 method_5755() {
        return method_5735();
    }

    /** raycast(maxDistance, tickDelta, includeFluids) */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 start = method_5836(tickDelta);
        class_243 end = start.method_1019(method_5828(tickDelta).method_1021(maxDistance));
        // includeFluids is not read and the fluid mode is fixed here, unlike Minecraft, where it
        // decides whether fluids stop the ray.
        return world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, this));
    }

    // ---- size and box ----

    public class_238 method_5829() {
        return boundingBox;
    }

    /** getVisibilityBoundingBox */
    public class_238 method_5830() {
        return boundingBox;
    }

    private void refreshBox() {
        double hw = dimensions.field_18067 / 2.0;
        this.boundingBox = new class_238(x - hw, y, z - hw, x + hw, y + dimensions.field_18068, z + hw);
    }

    public float method_17681() {
        return dimensions.field_18067;
    }

    public float method_17682() {
        return dimensions.field_18068;
    }

    /** getDimensions(pose) */
    public class_4048 method_18377(class_4050 pose) {
        return type != null ? type.method_18386() : dimensions;
    }

    /** calculateDimensions */
    public void method_18382() {
        this.dimensions = method_18377(pose);
        refreshBox();
    }

    public class_4050 method_18376() {
        return pose;
    }

    /** setPose */
    public void method_18380(class_4050 pose) {
        this.pose = pose;
        method_18382();
    }

    // ---- velocity and movement ----

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public void method_5762(double dx, double dy, double dz) {
        method_18799(velocity.method_1031(dx, dy, dz));
        this.field_6007 = true;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    /** hasNoGravity */
    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /**
     * move(type, movement): moves the box by the movement, one axis after the other (y, x, z), each
     * stopped at the face of the first block in the way, and records fall distance; a landing tells the block landed on
     * (the fall's onLandedUpon, then onEntityLand); then the block stood on (onSteppedOn, unless sneaking) and the
     * blocks the box is in (onEntityCollision) are told.
     */
    public void method_5784(class_1313 type, class_243 movement) {
        if (field_5960 || world == null) {
            method_5814(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
            return;
        }
        class_238 box = method_5829();
        double dy = clip(box, 1, movement.field_1351);
        box = box.method_989(0, dy, 0);
        // x is always cleared before z here; Minecraft clears the larger of the two horizontal
        // moves first, which can change where a diagonal move into a corner stops.
        double dx = clip(box, 0, movement.field_1352);
        box = box.method_989(dx, 0, 0);
        double dz = clip(box, 2, movement.field_1350);
        if ((dx != movement.field_1352 || dz != movement.field_1350) && stepHeight > 0.0f
                && (onGround || movement.field_1351 < 0.0 && dy != movement.field_1351)) {
            // stepping up: raised by up to the step height, across, then down onto what is there
            class_238 start = method_5829();
            double up = clip(start, 1, stepHeight);
            double sx = clip(start.method_989(0, up, 0), 0, movement.field_1352);
            double sz = clip(start.method_989(sx, up, 0), 2, movement.field_1350);
            double down = clip(start.method_989(sx, up, sz), 1, movement.field_1351 - up);
            if (sx * sx + sz * sz > dx * dx + dz * dz) {
                dx = sx;
                dy = up + down;
                dz = sz;
                box = start.method_989(sx, dy, 0);
            }
        }
        boolean blockedX = dx != movement.field_1352;
        boolean blockedZ = dz != movement.field_1350;
        boolean collidedX = blockedX || blockedZ;
        // With no vertical movement the entity still counts as landed here when a block lies
        // within 0.01 below; Minecraft sets onGround only when a downward move was cut short.
        boolean landed = movement.field_1351 < 0.0 ? dy != movement.field_1351
                : movement.field_1351 == 0.0 && !world.method_8587(this, box.method_989(0, -0.01, dz));
        boolean hitHead = movement.field_1351 > 0.0 && dy != movement.field_1351;
        double nx = x + dx;
        double ny = y + dy;
        double nz = z + dz;
        this.field_5976 = collidedX;
        double fallen = y - ny;
        method_5814(nx, ny, nz);
        if (landed) {
            class_2338 below = landingPos();
            if (field_6017 > 0.0f) {
                method_5623(fallen, true, world.method_8320(below), below);
            }
            this.onGround = true;
            this.velocity = new class_243(blockedX ? 0.0 : velocity.field_1352, velocity.field_1351, blockedZ ? 0.0 : velocity.field_1350);
            world.method_8320(below).method_26204().method_9502(world, this); // onEntityLand
        } else {
            this.onGround = false;
            if (fallen > 0) {
                field_6017 += (float) fallen;
            } else if (movement.field_1351 > 0) {
                // Any upward move resets the fall distance here; Minecraft's Entity.fall only adds
                // downward travel and leaves the count unchanged while rising.
                field_6017 = 0.0f;
            }
            if (hitHead || collidedX) {
                this.velocity = new class_243(blockedX ? 0.0 : velocity.field_1352, hitHead ? 0.0 : velocity.field_1351,
                        blockedZ ? 0.0 : velocity.field_1350);
            }
        }
        if (onGround && !method_5715()) {
            // The block stood on: the one just under the feet, or the one below that when the feet are in air (fences).
            class_2338 on = class_2338.method_49637(nx, ny - 1.0E-3, nz);
            if (world.method_8320(on).method_26215()) on = on.method_10074();
            class_2680 onState = world.method_8320(on);
            onState.method_26204().method_9591(world, on, onState, this);
        }
        checkBlockCollision();
    }

    /**
     * The block landed on: the one under the middle of the feet, or, when nothing there stops a fall (air, a
     * flower, a torch), the nearest one under the box that does (its edge).
     */
    protected class_2338 landingPos() {
        class_2338 below = class_2338.method_49637(x, y - 0.5, z);
        if (!world.method_8320(below).method_26220(world, below).method_1110()) return below;
        class_238 box = method_5829();
        class_2338 from = class_2338.method_49637(box.field_1323, y - 0.5, box.field_1321);
        class_2338 to = class_2338.method_49637(box.field_1320 - 1.0E-7, y - 0.5, box.field_1324 - 1.0E-7);
        double nearest = Double.MAX_VALUE;
        for (class_2338 pos : class_2338.method_10097(from, to)) {
            double d = pos.method_40081(x - 0.5, pos.method_10264(), z - 0.5);
            if (d < nearest && !world.method_8320(pos).method_26220(world, pos).method_1110()) {
                nearest = d;
                below = pos.method_10062();
            }
        }
        return below;
    }

    /** checkBlockCollision: each block the box is inside is told (onEntityCollision). */
    private void checkBlockCollision() {
        class_238 box = method_5829();
        class_2338 from = class_2338.method_49637(box.field_1323 + 1.0E-7, box.field_1322 + 1.0E-7, box.field_1321 + 1.0E-7);
        class_2338 to = class_2338.method_49637(box.field_1320 - 1.0E-7, box.field_1325 - 1.0E-7, box.field_1324 - 1.0E-7);
        for (class_2338 pos : class_2338.method_10097(from, to)) {
            class_2680 state = world.method_8320(pos);
            state.method_26204().method_9548(state, world, pos.method_10062(), this);
        }
    }

    /**
     * How far the box may move along one axis (0 x, 1 y, 2 z): all the way, or up to the nearest face of a block's
     * collision box in the way (one that the box is already in does not stop it).
     */
    private double clip(class_238 box, int axis, double d) {
        if (d == 0.0 || world.method_8587(this, shift(box, axis, d))) {
            return d;
        }
        class_238 swept = box.method_1012(axis == 0 ? d : 0.0, axis == 1 ? d : 0.0, axis == 2 ? d : 0.0);
        class_2338 from = class_2338.method_49637(swept.field_1323, swept.field_1322, swept.field_1321);
        class_2338 to = class_2338.method_49637(swept.field_1320 - 1.0E-7, swept.field_1325 - 1.0E-7, swept.field_1324 - 1.0E-7);
        for (class_2338 pos : class_2338.method_10097(from, to)) {
            class_2680 state = world.method_8320(pos);
            for (class_238 b : state.method_26215() ? List.<class_238>of() : state.method_26204().method_9549(state, world, pos, class_3726.of(this)).boxes()) {
                b = b.method_996(pos);
                if (crosses(b, box, axis == 0 ? 1 : 0) && crosses(b, box, axis == 2 ? 1 : 2)) {
                    double gap = d > 0 ? side(b, axis, false) - side(box, axis, true) : side(b, axis, true) - side(box, axis, false);
                    if (d > 0 ? gap > -1.0E-7 && gap < d : gap < 1.0E-7 && gap > d) d = d > 0 ? Math.max(0.0, gap) : Math.min(0.0, gap);
                }
            }
        }
        return d;
    }

    /** A box's side along an axis: its max (or min). */
    private static double side(class_238 box, int axis, boolean max) {
        return axis == 0 ? (max ? box.field_1320 : box.field_1323) : axis == 1 ? (max ? box.field_1325 : box.field_1322) : (max ? box.field_1324 : box.field_1321);
    }

    /** Whether two boxes overlap along an axis (more than touching). */
    private static boolean crosses(class_238 a, class_238 b, int axis) {
        return side(a, axis, false) < side(b, axis, true) - 1.0E-7 && side(a, axis, true) > side(b, axis, false) + 1.0E-7;
    }

    private static class_238 shift(class_238 box, int axis, double d) {
        return box.method_989(axis == 0 ? d : 0.0, axis == 1 ? d : 0.0, axis == 2 ? d : 0.0);
    }

    /** fall(heightDifference, onGround, landedState, landedPosition): on the ground, the landed-on block takes the fall (onLandedUpon). */
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        if (onGround) {
            if (field_6017 > 0.0f) {
                state.method_26204().method_9554(world, state, landedPosition, this, field_6017);
            }
            field_6017 = 0.0f;
        }
    }

    /** handleFallDamage */
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Nothing is passed on here; Minecraft's base version hands the fall to each passenger
        // before returning false.
        return false;
    }

    /** slowMovement(state, multiplier) */
    public void method_5844(class_2680 state, class_243 multiplier) {
        this.field_6017 = 0.0f;
        // Velocity is scaled at once here; Minecraft stores the multiplier and applies it during
        // the next move instead.
        this.velocity = velocity.method_18805(multiplier.field_1352, multiplier.field_1351, multiplier.field_1350);
    }

    /** tick: the base tick, then GeckoLib's animation controllers for animated entities. */
    public void method_5773() {
        baseTick();
        if (this instanceof software.bernie.geckolib.animatable.GeoEntity) {
            software.bernie.geckolib.animatable.GeoEntity.tickAnimations(this);
        }
    }

    /** baseTick: age, previous position, fire, water and riding; moving is each kind's own work. */
    protected void baseTick() {
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        this.field_5982 = yaw;
        this.field_6004 = pitch;
        this.field_6012++;
        if (fireTicks > 0) {
            if (!method_5753() && fireTicks % 20 == 0 && world != null && !world.method_8608()) {
                method_5643(method_48923().method_48813(), 1.0f);
            }
            fireTicks--;
        }
        updateWaterState();
        if (vehicle != null) {
            if (vehicle.method_31481()) {
                method_5848();
            } else {
                vehicle.updatePassengerPosition(this);
                return;
            }
        }
    }

    /**
     * The plain physics of a dropped thing: gravity 0.04 (in water it floats, rising slowly instead), move against
     * blocks, then drag (more on the ground).
     */
    protected void fallAndSlide() {
        if (!noGravity) {
            velocity = velocity.method_1031(0.0, touchingWater ? 0.0005 : -0.04, 0.0);
        }
        method_5784(class_1313.field_6308, velocity);
        double drag = onGround ? 0.588 : 0.98;
        velocity = new class_243(velocity.field_1352 * drag, velocity.field_1351 * 0.98, velocity.field_1350 * drag);
    }

    private void updateWaterState() {
        if (world == null) {
            return;
        }
        class_3610 feet = world.method_8316(method_24515());
        class_3610 eyes = world.method_8316(class_2338.method_49637(x, method_23320(), z));
        this.touchingWater = feet != null && feet.method_15767(class_3486.field_15517);
        this.inLava = feet != null && feet.method_15767(class_3486.field_15518);
        this.submergedInWater = eyes != null && eyes.method_15767(class_3486.field_15517);
        if (touchingWater) {
            field_6017 = 0.0f;
            if (fireTicks > 0) {
                fireTicks = 0;
            }
        }
    }

    // ---- state flags ----

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    /** discard */
    public void method_31472() {
        if (!removed) {
            removed = true;
            if (vehicle != null) {
                method_5848();
            }
            for (class_1297 p : new ArrayList<>(passengers)) {
                p.method_5848();
            }
        }
    }

    /** kill */
    public void method_5768() {
        method_31472();
    }

    /** canUsePortals (bosses cannot) */
    public boolean method_5822() {
        return true;
    }

    public boolean method_5809() {
        return fireTicks > 0 && !method_5753();
    }

    public void method_5639(int seconds) {
        // No reduction for fire protection here; Minecraft shortens the time for living entities
        // that wear it before comparing.
        int ticks = seconds * 20;
        if (fireTicks < ticks) {
            fireTicks = ticks;
        }
    }

    public void method_20803(int ticks) {
        this.fireTicks = ticks;
    }

    public int method_20802() {
        return fireTicks;
    }

    /** extinguish */
    public void method_5646() {
        this.fireTicks = 0;
    }

    /** isFireImmune */
    public boolean method_5753() {
        return type != null && type.isFireImmune();
    }

    public int method_5669() {
        return air;
    }

    public void method_5855(int air) {
        this.air = air;
    }

    public int method_5748() {
        return 300;
    }

    public boolean method_5715() {
        return sneaking;
    }

    /** setSneaking */
    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_5799() {
        return touchingWater;
    }

    public boolean method_5869() {
        return submergedInWater;
    }

    public boolean method_5771() {
        return inLava;
    }

    /** isWet */
    public boolean method_5637() {
        // Only water counts here; Minecraft's isWet is also true in rain and inside bubble
        // columns.
        return touchingWater;
    }

    public boolean method_5767() {
        return invisible;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    /** isInvisibleTo(player) */
    public boolean method_5756(class_1657 player) {
        // The player is not read here; in Minecraft spectators, and teammates whose team shows
        // friendly invisibles, still see the entity.
        return invisible;
    }

    protected boolean isSilent() {
        return silent;
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    /** isGlowing: drawn with an outline. */
    public boolean isGlowing() {
        return glowing;
    }

    /** isInvulnerable */
    public boolean method_5655() {
        return invulnerable;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** isInvulnerableTo(source) */
    protected boolean isInvulnerableTo(class_1282 source) {
        return removed || invulnerable && !source.method_49708(class_8111.field_42347) && !source.method_49708(class_8111.field_44869);
    }

    /** canHit */
    public boolean method_5863() {
        return false;
    }

    /** isPushable */
    public boolean method_5810() {
        return false;
    }

    /** isCollidable */
    public boolean method_30948() {
        return false;
    }

    /** shouldRender(cameraX, cameraY, cameraZ) */
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        double dx = x - cameraX;
        double dy = y - cameraY;
        double dz = z - cameraZ;
        // A fixed radius here: 64·64·16 = 65536 is 256 squared, so anything within 256 blocks
        // renders; Minecraft scales the distance by the box's average side and the render distance
        // multiplier.
        return dx * dx + dy * dy + dz * dz < 64.0 * 64.0 * 16.0;
    }

    /** isLogicalSideForUpdatingMovement */
    public boolean method_5862() {
        return true;
    }

    /** isImmuneToExplosion */
    public boolean method_5675() {
        return false;
    }

    /** bypassesLandingEffects */
    public boolean method_21750() {
        return method_5715();
    }

    /** teleport(x, y, z) */
    public void method_20620(double x, double y, double z) {
        method_5808(x, y, z, yaw, pitch);
    }

    /** refreshPositionAfterTeleport(x, y, z) */
    public void method_24203(double x, double y, double z) {
        method_5808(x, y, z, yaw, pitch);
    }

    /** refreshPositionAfterTeleport(pos) */
    public void method_24203(class_243 pos) {
        method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** setPos(x, y, z) */
    public void method_23327(double x, double y, double z) {
        method_5814(x, y, z);
    }

    /** onLanding */
    public void method_38785() {
        this.field_6017 = 0.0f;
    }

    /** getBlockX, getBlockY, getBlockZ */
    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31478() {
        return (int) Math.floor(y);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    /** setStepHeight */
    public void method_49477(float stepHeight) {
        this.stepHeight = stepHeight;
    }

    /** getFrozenTicks, setFrozenTicks, getMinFreezeDamageTicks, isFrozen */
    public int method_32312() {
        return frozenTicks;
    }

    public void method_32317(int ticks) {
        this.frozenTicks = ticks;
    }

    public int method_32315() {
        return 140;
    }

    /** canFreeze */
    public boolean method_32316() {
        return true;
    }

    public boolean method_32314() {
        return frozenTicks >= method_32315();
    }

    /** emitGameEvent(event) at the entity's position */
    public void method_32876(class_5712 event) {
        if (world != null) {
            world.method_33596(this, event, method_24515());
        }
    }

    /** sendMessage(text): only players read messages. */
    @Override
    public void method_43496(class_2561 message) {
    }

    /** isSpectator */
    public boolean method_7325() {
        return false;
    }

    /** getEffectCause: the entity credited for effects this entity gives. */
    public class_1297 method_37225() {
        return this;
    }

    // ---- command tags ----

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        return commandTags.size() < 1024 && commandTags.add(tag);
    }

    public boolean method_5738(String tag) {
        return commandTags.remove(tag);
    }

    // ---- distances ----

    public double method_5707(class_243 pos) {
        double dx = x - pos.field_1352;
        double dy = y - pos.field_1351;
        double dz = z - pos.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return method_5707(other.method_19538());
    }

    public double method_5649(double x, double y, double z) {
        return method_5707(new class_243(x, y, z));
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    // ---- damage ----

    /** damage(source, amount): plain entities take no damage; living entities and some others override it. */
    public boolean method_5643(class_1282 source, float amount) {
        if (!isInvulnerableTo(source)) {
            this.field_6007 = true;
        }
        return false;
    }

    public void method_5706(class_1935 item) {
        dropStack(new class_1799(item), 0.0f);
    }

    /** dropStack(stack) */
    public class_1542 method_5775(class_1799 stack) {
        return dropStack(stack, 0.0f);
    }

    /** dropStack(stack, yOffset) */
    protected class_1542 dropStack(class_1799 stack, float yOffset) {
        if (stack.method_7960() || world == null || world.method_8608()) {
            return null;
        }
        class_1542 item = new class_1542(world, x, y + yOffset, z, stack);
        item.method_6988();
        world.method_8649(item);
        return item;
    }

    /** handleStatus(byte) */
    public void method_5711(byte status) {
    }

    /** interact(player, hand) */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** onStartedTrackingBy */
    public void method_5837(class_3222 player) {
    }

    /** onStoppedTrackingBy */
    public void method_5742(class_3222 player) {
    }

    /** onStruckByLightning */
    public void method_5800(class_3218 world, class_1538 lightning) {
        method_5639(8);
        method_5643(method_48923().method_48809(), 5.0f);
    }

    /** playStepSound */
    protected void method_5712(class_2338 pos, class_2680 state) {
    }

    /** checkBlockCollision */
    protected void method_5852() {
    }

    // ---- teams, permissions and sounds ----

    /** getScoreboardTeam: nothing in the stand-in assigns teams, so an entity is in none. */
    public class_270 method_5781() {
        return null;
    }

    /** getTeamColorValue: the glow color, white without a team. */
    public int method_22861() {
        return 0xFFFFFF;
    }

    /** isTeammate */
    public boolean method_5722(class_1297 other) {
        class_270 team = method_5781();
        return team != null && team == other.method_5781();
    }

    public boolean method_5687(int level) {
        return false;
    }

    public class_3419 method_5634() {
        return class_3419.field_15254;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (!silent && world != null) {
            world.method_43128(null, x, y, z, sound, method_5634(), volume, pitch);
        }
    }

    // ---- riding ----

    public class_1297 method_5854() {
        return vehicle;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public List<class_1297> method_5685() {
        return passengers;
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    /** getMountedHeightOffset: where passengers sit above the feet. */
    public double method_5621() {
        return dimensions.field_18068 * 0.75;
    }

    /** updatePassengerPosition */
    protected void updatePassengerPosition(class_1297 passenger) {
        // The passenger's own height offset is not added here, unlike Minecraft, where y is the
        // vehicle's y plus its mounted offset plus the passenger's offset.
        passenger.method_5814(x, y + method_5621(), z);
    }

    /** getFirstPassenger */
    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /** getControllingPassenger */
    public class_1309 method_5642() {
        return null;
    }

    public boolean method_5804(class_1297 entity) {
        return method_5873(entity, false);
    }

    public boolean method_5873(class_1297 entity, boolean force) {
        if (entity == this || entity == vehicle) {
            return false;
        }
        if (!force && !entity.method_5818(this)) {
            return false;
        }
        if (vehicle != null) {
            method_5848();
        }
        this.vehicle = entity;
        entity.addPassenger(this);
        return true;
    }

    /** The vehicle as a client's player learns it from the server: it rides that one, not being among its passengers. */
    public void mirrorVehicle(class_1297 vehicle) {
        this.vehicle = vehicle;
    }

    /** addPassenger */
    protected void addPassenger(class_1297 passenger) {
        passengers.add(passenger);
    }

    /** removePassenger */
    protected void method_5793(class_1297 passenger) {
        passengers.remove(passenger);
    }

    /** canAddPassenger */
    protected boolean method_5818(class_1297 passenger) {
        return passengers.isEmpty();
    }

    /** stopRiding: a living passenger steps off where the vehicle puts it. */
    public void method_5848() {
        if (vehicle != null) {
            class_1297 v = vehicle;
            this.vehicle = null;
            v.method_5793(this);
            if (this instanceof class_1309 living && !v.method_31481()) {
                class_243 at = v.method_24829(living);
                method_5814(at.field_1352, at.field_1351, at.field_1350);
            }
        }
    }

    /** updatePassengerForDismount(passenger): on top of the vehicle's box. */
    public class_243 method_24829(class_1309 passenger) {
        return new class_243(x, boundingBox.field_1325, z);
    }

    /** removeAllPassengers */
    public void method_5772() {
        for (class_1297 p : new ArrayList<>(passengers)) {
            p.method_5848();
        }
    }

    // ---- NBT ----

    /** writeNbt */
    protected class_2487 writeNbt(class_2487 nbt) {
        // Position, motion and rotation go under separate keys such as PosX and Yaw here, while
        // Minecraft writes Pos, Motion and Rotation lists; readNbt below expects these same keys,
        // so data written by one does not read back in the other.
        nbt.method_10549("PosX", x);
        nbt.method_10549("PosY", y);
        nbt.method_10549("PosZ", z);
        nbt.method_10549("MotionX", velocity.field_1352);
        nbt.method_10549("MotionY", velocity.field_1351);
        nbt.method_10549("MotionZ", velocity.field_1350);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10569("Fire", fireTicks);
        nbt.method_10569("Air", air);
        nbt.method_10556("OnGround", onGround);
        nbt.method_10556("Invulnerable", invulnerable);
        nbt.method_25927("UUID", uuid);
        if (customName != null) {
            nbt.method_10582("CustomName", class_2561.class_2562.toJson(customName));
        }
        if (customNameVisible) {
            nbt.method_10556("CustomNameVisible", true);
        }
        if (silent) {
            nbt.method_10556("Silent", true);
        }
        if (noGravity) {
            nbt.method_10556("NoGravity", true);
        }
        if (glowing) {
            nbt.method_10556("Glowing", true);
        }
        if (!commandTags.isEmpty()) {
            class_2499 tags = new class_2499();
            for (String t : commandTags) {
                tags.add(class_2519.method_23256(t));
            }
            nbt.method_10566("Tags", tags);
        }
        method_5652(nbt);
        return nbt;
    }

    /** saveNbt: writes the entity with its type id; false when it is removed. */
    public boolean method_5662(class_2487 nbt) {
        if (removed) {
            return false;
        }
        class_2960 id = type != null ? class_7923.field_41177.method_10221(type) : null;
        if (id != null) {
            nbt.method_10582("id", id.toString());
        }
        writeNbt(nbt);
        return true;
    }

    /** readNbt */
    public void method_5651(class_2487 nbt) {
        if (nbt.method_10545("PosX")) {
            method_5814(nbt.method_10574("PosX"), nbt.method_10574("PosY"), nbt.method_10574("PosZ"));
        }
        if (nbt.method_10545("MotionX")) {
            method_18800(nbt.method_10574("MotionX"), nbt.method_10574("MotionY"), nbt.method_10574("MotionZ"));
        }
        method_36456(nbt.method_10583("Yaw"));
        method_36457(nbt.method_10583("Pitch"));
        field_6017 = nbt.method_10583("FallDistance");
        fireTicks = nbt.method_10550("Fire");
        if (nbt.method_10545("Air")) {
            air = nbt.method_10550("Air");
        }
        onGround = nbt.method_10577("OnGround");
        invulnerable = nbt.method_10577("Invulnerable");
        if (nbt.method_25928("UUID")) {
            uuid = nbt.method_25926("UUID");
        }
        if (nbt.method_10545("CustomName")) {
            customName = class_2561.class_2562.method_10877(nbt.method_10558("CustomName"));
        }
        customNameVisible = nbt.method_10577("CustomNameVisible");
        silent = nbt.method_10577("Silent");
        noGravity = nbt.method_10577("NoGravity");
        glowing = nbt.method_10577("Glowing");
        if (nbt.method_10545("Tags")) {
            commandTags.clear();
            class_2499 tags = nbt.method_10554("Tags", 8);
            for (int i = 0; i < tags.size(); i++) {
                commandTags.add(tags.method_10608(i));
            }
        }
        method_5749(nbt);
    }

    /** writeCustomDataToNbt */
    protected void method_5652(class_2487 nbt) {
    }

    /** readCustomDataFromNbt */
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
