// Stand-in for Minecraft 1.20.1 (intermediary names): HeightLimitView (the vertical range of a world or chunk).
package net.minecraft;

public interface class_5539 {
    /** getBottomY */
    int method_31607();

    /** getHeight */
    int getHeight();

    /** getTopY: one above the highest block. */
    default int method_31600() {
        return method_31607() + getHeight();
    }

    /** countVerticalSections */
    default int method_32890() {
        return (method_31600() - method_31607() + 15) >> 4;
    }

    /** sectionIndexToCoord */
    default int method_31604(int index) {
        return index + (method_31607() >> 4);
    }
}
