// Stand-in for Minecraft 1.20.1 (intermediary names): VerticalBlockSample (a column of block states from a start y).
package net.minecraft;

public class class_4966 {
    private final int startY;
    private final class_2680[] states;

    public class_4966(int startY, class_2680[] states) {
        this.startY = startY;
        this.states = states;
    }

    /** The state at a y, air outside the column. */
    public class_2680 getState(int y) {
        int i = y - startY;
        return i < 0 || i >= states.length ? class_2246.field_10124.method_9564() : states[i];
    }
}
