// Stand-in for Minecraft 1.20.1 (intermediary names): SandBlock (a falling block with a dust colour).
package net.minecraft;

/**
 * Extends the plain block class in this stub, unlike Minecraft's SandBlock, which extends
 * FallingBlock.
 */
public class class_2468 extends class_2248 {
    private final int color;

    public class_2468(int color, class_4970.class_2251 settings) {
        super(settings);
        this.color = color;
    }

    /** The colour of its falling dust. */
    public int color() {
        return color;
    }
}
