// Stand-in for Minecraft 1.20.1 (intermediary names): LootContextTypes.
package net.minecraft;

public class class_173 {
    /** CHEST. */
    public static final class_176 field_1179 = new class_176("chest");
}
