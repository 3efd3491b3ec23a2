// Stand-in for Minecraft 1.20.1 (intermediary names): CommandManager.
package net.minecraft;

public class class_2170 {
    public enum class_5364 {
        ;
    }
}
