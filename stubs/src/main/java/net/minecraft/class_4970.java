// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractBlock.
package net.minecraft;

public abstract class class_4970 {
    public static class class_2251 {
    }
}
