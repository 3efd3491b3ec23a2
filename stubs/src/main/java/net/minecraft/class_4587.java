// Stand-in for Minecraft 1.20.1 (intermediary names): MatrixStack.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** MatrixStack: a stack of position and normal matrices; translate, scale and rotate act on the top entry. */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    /** translate(double, double, double) */
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    /** translate(float, float, float) */
    public void method_46416(float x, float y, float z) {
        stack.peek().positionMatrix.translate(x, y, z);
    }

    /** scale: a negative or uneven scale also changes the normal matrix. */
    public void method_22905(float x, float y, float z) {
        class_4665 entry = stack.peek();
        entry.positionMatrix.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) {
                entry.normalMatrix.scale(-1.0f);
            }
            return;
        }
        float ix = 1.0f / x;
        float iy = 1.0f / y;
        float iz = 1.0f / z;
        float cube = (float) Math.cbrt(ix * iy * iz);
        entry.normalMatrix.scale(cube * ix, cube * iy, cube * iz);
    }

    /** multiply(Quaternionf): rotates. */
    public void method_22907(Quaternionf rotation) {
        class_4665 entry = stack.peek();
        entry.positionMatrix.rotate(rotation);
        entry.normalMatrix.rotate(rotation);
    }

    /** push */
    public void method_22903() {
        class_4665 top = stack.peek();
        stack.push(new class_4665(new Matrix4f(top.positionMatrix), new Matrix3f(top.normalMatrix)));
    }

    /** pop */
    public void method_22909() {
        // Popping the last entry throws here, while Minecraft's MatrixStack removes it without a
        // check.
        if (stack.size() == 1) {
            throw new IllegalStateException("Pop of an empty matrix stack");
        }
        stack.pop();
    }

    /** peek */
    public class_4665 method_23760() {
        return stack.peek();
    }

    public boolean isEmpty() {
        return stack.size() == 1;
    }

    /** MatrixStack.Entry */
    public static final class class_4665 {
        final Matrix4f positionMatrix;
        final Matrix3f normalMatrix;

        class_4665(Matrix4f positionMatrix, Matrix3f normalMatrix) {
            this.positionMatrix = positionMatrix;
            this.normalMatrix = normalMatrix;
        }

        /** getPositionMatrix */
        public Matrix4f method_23761() {
            return positionMatrix;
        }

        /** getNormalMatrix */
        public Matrix3f method_23762() {
            return normalMatrix;
        }
    }
}
