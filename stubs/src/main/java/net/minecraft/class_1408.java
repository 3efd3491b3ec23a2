// Stand-in for Minecraft 1.20.1 (intermediary names): EntityNavigation.
package net.minecraft;

/**
 * EntityNavigation: leads a mob to a position or entity. The stand-in has no path finder: it steers the mob's
 * move control straight at the goal each tick until the mob is within reach of it.
 */
public abstract class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    private boolean active;
    private double targetX;
    private double targetY;
    private double targetZ;
    private class_1297 targetEntity;
    private double speed;
    private boolean canSwim;
    private boolean canPathThroughDoors;
    private boolean canEnterOpenDoors;
    private int stuckTicks;
    private double lastDistanceSq = Double.MAX_VALUE;

    public class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.world = world;
    }

    /** startMovingTo(x, y, z, speed) */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        return begin(speed);
    }

    /** startMovingTo(entity, speed) */
    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.targetX = entity.method_23317();
        this.targetY = entity.method_23318();
        this.targetZ = entity.method_23321();
        return begin(speed);
    }

    private boolean begin(double speed) {
        this.speed = speed;
        this.active = true;
        this.stuckTicks = 0;
        this.lastDistanceSq = Double.MAX_VALUE;
        // Always reports success; the game returns false when it finds no path to the goal.
        return true;
    }

    /** stop */
    public void method_6340() {
        this.active = false;
        this.targetEntity = null;
    }

    /** isIdle */
    public boolean method_6357() {
        return !active;
    }

    /** setSpeed */
    public void setSpeed(double speed) {
        this.speed = speed;
    }

    /** setCanSwim */
    public void method_6354(boolean canSwim) {
        // Only stored: with no path finder here these flags change no movement, while the game
        // passes them to its node maker.
        this.canSwim = canSwim;
    }

    /** setCanPathThroughDoors */
    public void method_6331(boolean canPathThroughDoors) {
        this.canPathThroughDoors = canPathThroughDoors;
    }

    /** setCanEnterOpenDoors */
    public void method_6332(boolean canEnterOpenDoors) {
        this.canEnterOpenDoors = canEnterOpenDoors;
    }

    /** Whether the goal is reached: within the mob's reach horizontally (and vertically for flyers and swimmers). */
    protected boolean isAtTarget(double dx, double dy, double dz) {
        double reach = Math.max(0.5, entity.method_17681() * 0.75);
        return dx * dx + dz * dz < reach * reach && Math.abs(dy) < 1.5;
    }

    /** tick: steers the move control at the goal, and gives up after 100 ticks without getting closer. */
    public void tick() {
        if (!active) {
            return;
        }
        if (targetEntity != null) {
            if (!targetEntity.method_5805()) {
                method_6340();
                return;
            }
            targetX = targetEntity.method_23317();
            targetY = targetEntity.method_23318();
            targetZ = targetEntity.method_23321();
        }
        double dx = targetX - entity.method_23317();
        double dy = targetY - entity.method_23318();
        double dz = targetZ - entity.method_23321();
        if (isAtTarget(dx, dy, dz)) {
            method_6340();
            return;
        }
        double sq = dx * dx + dy * dy + dz * dz;
        if (sq < lastDistanceSq - 0.01) {
            lastDistanceSq = sq;
            stuckTicks = 0;
        } else if (++stuckTicks > 100) {
            method_6340();
            return;
        }
        entity.method_5962().method_6239(targetX, targetY, targetZ, speed);
    }
}
