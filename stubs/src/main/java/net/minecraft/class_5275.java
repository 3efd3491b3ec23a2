// Stand-in for Minecraft 1.20.1 (intermediary names): Dismounting (where a rider may step off).
package net.minecraft;

public class class_5275 {
    /** getDismountOffsets: the side cells to try, nearest first, for a mount facing a direction. */
    public static int[][] method_27934(class_2350 movementDirection) {
        class_2350 right = movementDirection.method_10170();
        class_2350 left = right.method_10153();
        class_2350 back = movementDirection.method_10153();
        return new int[][]{
                {right.method_10148(), right.method_10165()},
                {left.method_10148(), left.method_10165()},
                {back.method_10148() + right.method_10148(), back.method_10165() + right.method_10165()},
                {back.method_10148() + left.method_10148(), back.method_10165() + left.method_10165()},
                {movementDirection.method_10148() + right.method_10148(), movementDirection.method_10165() + right.method_10165()},
                {movementDirection.method_10148() + left.method_10148(), movementDirection.method_10165() + left.method_10165()},
                {back.method_10148(), back.method_10165()},
                {movementDirection.method_10148(), movementDirection.method_10165()}
        };
    }

    /** canDismountInBlock: a finite height below one block. */
    public static boolean method_27932(double height) {
        return !Double.isInfinite(height) && height < 1.0;
    }
}
