// Stand-in for Minecraft 1.20.1 (intermediary names): ItemStack.
package net.minecraft;

/** ItemStack */
public class class_1799 {
    /** ItemStack.TooltipSection */
    public static enum class_5422 {
        field_25769;
    }
}
