// Stand-in for Minecraft 1.20.1 (intermediary names): TooltipContext.
package net.minecraft;

public interface class_1836 {
    /** Plain tooltips. */
    class_1836 BASIC = () -> false;
    /** Advanced tooltips (F3+H): ids and durability shown too. */
    class_1836 ADVANCED = () -> true;

    /** Whether advanced tooltips are on. */
    boolean isAdvanced();
}
