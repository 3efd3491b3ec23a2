// Stand-in for Minecraft 1.20.1 (intermediary names): PistonBehavior.
package net.minecraft;

public enum class_3619 {
    /**
     * Two constants here; vanilla's enum has five.
     */
    field_15971, field_15972;
}
