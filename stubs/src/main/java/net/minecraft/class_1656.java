// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerAbilities.
package net.minecraft;

/** PlayerAbilities: what a player's game mode lets it do. */
public class class_1656 {
    /** invulnerable */
    public boolean invulnerable;
    /** flying */
    public boolean field_7479;
    /** allowFlying */
    public boolean allowFlying;
    /** creativeMode */
    public boolean field_7477;
    /** allowModifyWorld */
    public boolean allowModifyWorld = true;
}
