/*
 * An immutable snapshot of one party member, for drawing on the maps. Every field is final and set
 * once by the constructor, so a newer position needs a new object. distanceTo measures from any
 * given point to the stored coordinates.
 */
package net.dalsavik.minimap.compat;

import java.util.UUID;

/**
 * A party member as the maps show them: position, facing, health, level and dimension at the
 * time of the last update.
 */
public class MapPartyMember {
    public final UUID uuid;
    public final String name;
    public final double x;
    public final double y;
    public final double z;
    public final float yaw;
    public final float health;
    public final float maxHealth;
    public final int level;
    /** The dimension id, e.g. "minecraft:overworld". */
    public final String dimension;
    public final boolean isLeader;
    public final boolean isOnline;

    public MapPartyMember(UUID uuid, String name, double x, double y, double z, float yaw, float health, float maxHealth,
                          int level, String dimension, boolean isLeader, boolean isOnline) {
        this.uuid = uuid;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.health = health;
        this.maxHealth = maxHealth;
        this.level = level;
        this.dimension = dimension;
        this.isLeader = isLeader;
        this.isOnline = isOnline;
    }

    /** Straight-line distance from the given point. */
    public double distanceTo(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        // A straight line that includes height: a member at (3, 0, 4) seen from the origin is 5.0
        // away. The dimension is not compared here.
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
