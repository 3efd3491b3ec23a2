// Stand-in for Minecraft 1.20.1 (intermediary names): BossBar.
package net.minecraft;

public abstract class class_1259 {
    public enum class_1260 {
        field_5780, field_5782, field_5783, field_5784, field_5785, field_5788;
    }
    public enum class_1261 {
        field_5791;
    }
}
