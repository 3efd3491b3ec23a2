// Stand-in for Minecraft 1.20.1 (intermediary names): SpawnRestriction.
package net.minecraft;

public class class_1317 {
    public static enum class_1319 {
        field_19350, field_6317, field_6318;
    }
}
