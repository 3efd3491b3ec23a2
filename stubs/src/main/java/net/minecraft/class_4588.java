// Stand-in for Minecraft 1.20.1 (intermediary names): VertexConsumer.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** VertexConsumer: takes vertices element by element; method_1344 (next) ends a vertex. */
public interface class_4588 {
    /** A vertex at the position (already transformed). */
    class_4588 vertex(double x, double y, double z);

    /** color(int, int, int, int), 0..255 */
    class_4588 method_1336(int red, int green, int blue, int alpha);

    /** texture(u, v) */
    class_4588 method_22913(float u, float v);

    /** overlay(int): packed overlay coordinates */
    class_4588 overlay(int u, int v);

    /** light(int, int): block and sky light */
    class_4588 light(int u, int v);

    /** normal(x, y, z) (already transformed) */
    class_4588 normal(float x, float y, float z);

    /** next: ends the vertex. */
    void method_1344();

    /** vertex(Matrix4f, x, y, z): the position through the matrix. */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0f));
        return vertex(v.x(), v.y(), v.z());
    }

    /** color(float, float, float, float), 0..1 */
    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336((int) (red * 255.0f), (int) (green * 255.0f), (int) (blue * 255.0f), (int) (alpha * 255.0f));
    }

    /** overlay(int): packed as u | v << 16 */
    default class_4588 method_22922(int overlay) {
        return overlay(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
    }

    /** light(int): packed as block | sky << 16 */
    default class_4588 method_22916(int light) {
        return light(light & 0xFFFF, light >> 16 & 0xFFFF);
    }

    /** normal(Matrix3f, x, y, z): the normal through the matrix. */
    default class_4588 method_23763(Matrix3f matrix, float x, float y, float z) {
        Vector3f n = matrix.transform(new Vector3f(x, y, z));
        return normal(n.x(), n.y(), n.z());
    }
}
