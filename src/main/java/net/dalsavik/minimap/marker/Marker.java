/*
 * Describes a single waypoint and the accessors that screens and renderers use on it. A new marker
 * gets a random UUID and the current time, neither of which has a setter, so they identify and
 * date it. Name, coordinates, colour, icon and minimap visibility can change afterwards. A null
 * colour or icon reads as a default, and distance is measured to the block centre.
 */
package net.dalsavik.minimap.marker;

import java.util.UUID;

import net.minecraft.class_2338;

/**
 * A waypoint: a named, coloured block position in one dimension. MarkerManager stores markers as
 * JSON, field by field.
 */
public class Marker {
    /**
     * Set once in the constructor and never changed by this class, so it stays the marker's
     * identity while its name and position change.
     */
    private UUID id;
    private String name;
    private int x;
    private int y;
    private int z;
    /** The dimension id, e.g. "minecraft:overworld". */
    private String dimension;
    private MarkerColor color;
    private MarkerIcon icon;
    /** Creation time in milliseconds. */
    private long timestamp;
    private boolean visibleOnMinimap = true;
    private boolean visibleInWorld3d = true;

    public Marker(String name, class_2338 pos, String dimension, MarkerColor color, MarkerIcon icon) {
        this.id = UUID.randomUUID();
        this.name = name;
        // Copies the coordinates out, so later changes to a mutable position passed in do not move
        // the marker.
        this.x = pos.method_10263();
        this.y = pos.method_10264();
        this.z = pos.method_10260();
        this.dimension = dimension;
        this.color = color;
        this.icon = icon;
        // Milliseconds since the epoch, fixed when the marker is created.
        this.timestamp = System.currentTimeMillis();
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public class_2338 getPos() {
        // Builds a new position from the current x, y and z on every call, so setX, setY and setZ
        // show up at once.
        return new class_2338(x, y, z);
    }

    public String getDimension() {
        return dimension;
    }

    /** Markers read from older files without a colour or icon show as gold pins. */
    public MarkerColor getColor() {
        return color != null ? color : MarkerColor.GOLD;
    }

    public void setColor(MarkerColor color) {
        this.color = color;
    }

    public MarkerIcon getIcon() {
        // A null icon reads as PIN without changing the stored field, as the colour does with
        // GOLD.
        return icon != null ? icon : MarkerIcon.PIN;
    }

    public void setIcon(MarkerIcon icon) {
        this.icon = icon;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isVisibleOnMinimap() {
        return visibleOnMinimap;
    }

    public void setVisibleOnMinimap(boolean visibleOnMinimap) {
        this.visibleOnMinimap = visibleOnMinimap;
    }

    public boolean isVisibleInWorld3d() {
        return visibleInWorld3d;
    }

    /** Distance from the given point to the centre of the marked block. */
    public double distanceTo(double px, double py, double pz) {
        // Adds 0.5 on each axis to aim at the block centre: a marker at (0, 64, 0) seen from (0.5,
        // 64.5, 0.5) is 0.0 away.
        double dx = x + 0.5 - px;
        double dy = y + 0.5 - py;
        double dz = z + 0.5 - pz;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
