// Stand-in for Minecraft 1.20.1 (intermediary names): StateManager.
package net.minecraft;

public class class_2689<O, S> {
    public static class class_2690<O, S> {
    }
}
