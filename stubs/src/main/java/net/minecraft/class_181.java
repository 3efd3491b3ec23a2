// Stand-in for Minecraft 1.20.1 (intermediary names): LootContextParameters.
package net.minecraft;

/**
 * Only two of the game's parameters here.
 */
public class class_181 {
    /** THIS_ENTITY. */
    public static final class_169<class_1297> field_1226 = new class_169<>(new class_2960("this_entity"));
    /** ORIGIN. */
    public static final class_169<class_243> field_24424 = new class_169<>(new class_2960("origin"));
}
