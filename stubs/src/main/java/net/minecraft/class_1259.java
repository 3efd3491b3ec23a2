// Stand-in for Minecraft 1.20.1 (intermediary names): BossBar (name, progress, colour and style).
package net.minecraft;

import java.util.UUID;

public abstract class class_1259 {
    /**
     * The uuid passed to the constructor is ignored and a random one is kept, unlike Minecraft,
     * which keeps the one given.
     */
    private final UUID uuid = UUID.randomUUID();
    protected class_2561 name;
    protected float percent = 1.0F;
    protected class_1260 color;
    protected class_1261 style;

    public class_1259(UUID uuid, class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public UUID uuid() {
        return uuid;
    }

    public class_2561 name() {
        return name;
    }

    public float percent() {
        return percent;
    }

    public class_1260 color() {
        return color;
    }

    /** setName */
    public void method_5413(class_2561 name) {
        this.name = name;
    }

    /** setPercent */
    public void method_5408(float percent) {
        this.percent = Math.max(0.0F, Math.min(1.0F, percent));
    }

    /** setColor */
    public void method_5416(class_1260 color) {
        this.color = color;
    }

    /** BossBar.Color */
    public enum class_1260 {
        /** BLUE */
        field_5780,
        /** GREEN */
        field_5782,
        /** PURPLE */
        field_5783,
        /** RED */
        field_5784,
        /** YELLOW */
        field_5785,
        /** PINK */
        field_5788;
    }

    /** BossBar.Style */
    public enum class_1261 {
        /** NOTCHED_10 */
        field_5791;
    }
}
