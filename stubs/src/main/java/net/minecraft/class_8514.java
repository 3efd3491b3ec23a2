// Stand-in for Minecraft 1.20.1 (intermediary names): Vibrations.
package net.minecraft;

public interface class_8514 {
    public interface class_5719 {
    }
    public static class class_8515 {
    }
    public static class class_8516 implements class_5714 {
    }
    public interface class_8517 {
    }
}
