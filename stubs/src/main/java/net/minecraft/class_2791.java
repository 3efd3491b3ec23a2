// Stand-in for Minecraft 1.20.1 (intermediary names): Chunk (a 16 x 16 column of blocks).
package net.minecraft;

public abstract class class_2791 implements class_1922 {
    protected final class_1923 pos;

    protected class_2791(class_1923 pos) {
        this.pos = pos;
    }

    /** getPos */
    public class_1923 method_12004() {
        return pos;
    }

    /** setBlockState(pos, state, moved): the state that was there before. */
    public abstract class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved);

    /** getSection */
    public class_2826 method_38259(int index) {
        // Makes a new section on every call, where the game returns a stored one.
        return new class_2826(this, method_31604(index));
    }

    @Override
    public int method_31607() {
        return class_1937.BOTTOM_Y;
    }

    @Override
    public int getHeight() {
        return class_1937.HEIGHT;
    }
}
