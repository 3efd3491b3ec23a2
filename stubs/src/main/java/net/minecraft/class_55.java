// Stand-in for Minecraft 1.20.1 (intermediary names): LootPool.
package net.minecraft;

public class class_55 {

    public static class class_56 {
    }
}
