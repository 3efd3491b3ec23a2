// Stand-in for Minecraft 1.20.1 (intermediary names): ModelPart.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * ModelPart: cuboids and named children under a pivot (pixels) and rotation (radians, applied Z, Y, X). Rendering
 * sends each visible cuboid's faces (four vertices each) to the vertex consumer.
 */
public final class class_630 {
    /** pivotX */
    public float field_3657;
    /** pivotY */
    public float field_3656;
    /** pivotZ */
    public float field_3655;
    /** pitch */
    public float field_3654;
    /** yaw */
    public float field_3675;
    /** roll */
    public float field_3674;
    /** visible */
    public boolean field_3665 = true;

    private final List<Cuboid> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<Cuboid> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    /** setTransform */
    public void setTransform(class_5603 transform) {
        field_3657 = transform.pivotX;
        field_3656 = transform.pivotY;
        field_3655 = transform.pivotZ;
        field_3654 = transform.pitch;
        field_3675 = transform.yaw;
        field_3674 = transform.roll;
    }

    /** copyTransform */
    public void copyTransform(class_630 part) {
        field_3657 = part.field_3657;
        field_3656 = part.field_3656;
        field_3655 = part.field_3655;
        field_3654 = part.field_3654;
        field_3675 = part.field_3675;
        field_3674 = part.field_3674;
    }

    /** getChild */
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    /** rotate: moves the matrices to the pivot and turns them by the part's rotation. */
    public void method_22703(class_4587 matrices) {
        // The game's rotate also scales by the part's x, y and z scale after turning, and this
        // stub has no scale at all.
        matrices.method_46416(field_3657 / 16.0f, field_3656 / 16.0f, field_3655 / 16.0f);
        if (field_3654 != 0.0f || field_3675 != 0.0f || field_3674 != 0.0f) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }

    /** render: the visible part and its children. */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green,
                             float blue, float alpha) {
        if (!field_3665 || cuboids.isEmpty() && children.isEmpty()) {
            return;
        }
        matrices.method_22903();
        method_22703(matrices);
        class_4587.class_4665 entry = matrices.method_23760();
        for (Cuboid cuboid : cuboids) {
            cuboid.render(entry, vertices, light, overlay, red, green, blue, alpha);
        }
        for (class_630 child : children.values()) {
            child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
        matrices.method_22909();
    }

    /** ModelPart.Cuboid: a box with its six textured faces. */
    public static final class Cuboid {
        private final float minX;
        private final float minY;
        private final float minZ;
        private final float maxX;
        private final float maxY;
        private final float maxZ;
        private final float[][] faceUvs;

        Cuboid(class_5606.CuboidData d, int textureWidth, int textureHeight) {
            float x1 = d.offsetX() - d.dilation().radiusX();
            float y1 = d.offsetY() - d.dilation().radiusY();
            float z1 = d.offsetZ() - d.dilation().radiusZ();
            float x2 = d.offsetX() + d.sizeX() + d.dilation().radiusX();
            float y2 = d.offsetY() + d.sizeY() + d.dilation().radiusY();
            float z2 = d.offsetZ() + d.sizeZ() + d.dilation().radiusZ();
            // A mirrored cuboid only swaps its x bounds here, while the game's ModelPart also
            // reverses each face's vertex order and negates the x of its normals. This stub's
            // render never does either.
            if (d.mirror()) {
                float t = x1;
                x1 = x2;
                x2 = t;
            }
            this.minX = x1;
            this.minY = y1;
            this.minZ = z1;
            this.maxX = x2;
            this.maxY = y2;
            this.maxZ = z2;
            float u = d.u();
            float v = d.v();
            float sx = (float) Math.floor(d.sizeX());
            float sy = (float) Math.floor(d.sizeY());
            float sz = (float) Math.floor(d.sizeZ());
            float w = textureWidth;
            float h = textureHeight;
            // u1, v1, u2, v2 of the faces: down, up, west, north, east, south
            this.faceUvs = new float[][] {
                    {(u + sz) / w, v / h, (u + sz + sx) / w, (v + sz) / h},
                    {(u + sz + sx) / w, (v + sz) / h, (u + sz + sx + sx) / w, v / h},
                    {u / w, (v + sz) / h, (u + sz) / w, (v + sz + sy) / h},
                    {(u + sz) / w, (v + sz) / h, (u + sz + sx) / w, (v + sz + sy) / h},
                    {(u + sz + sx) / w, (v + sz) / h, (u + sz + sx + sz) / w, (v + sz + sy) / h},
                    {(u + sz + sx + sz) / w, (v + sz) / h, (u + sz + sx + sz + sx) / w, (v + sz + sy) / h},
            };
        }

        void render(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay, float red, float green,
                    float blue, float alpha) {
            Matrix4f position = entry.method_23761();
            Matrix3f normal = entry.method_23762();
            float x1 = minX / 16.0f;
            float y1 = minY / 16.0f;
            float z1 = minZ / 16.0f;
            float x2 = maxX / 16.0f;
            float y2 = maxY / 16.0f;
            float z2 = maxZ / 16.0f;
            float[][][] faces = {
                    {{x2, y1, z2}, {x1, y1, z2}, {x1, y1, z1}, {x2, y1, z1}},
                    {{x2, y2, z1}, {x1, y2, z1}, {x1, y2, z2}, {x2, y2, z2}},
                    {{x1, y1, z1}, {x1, y1, z2}, {x1, y2, z2}, {x1, y2, z1}},
                    {{x2, y1, z1}, {x1, y1, z1}, {x1, y2, z1}, {x2, y2, z1}},
                    {{x2, y1, z2}, {x2, y1, z1}, {x2, y2, z1}, {x2, y2, z2}},
                    {{x1, y1, z2}, {x2, y1, z2}, {x2, y2, z2}, {x1, y2, z2}},
            };
            Vector3f[] normals = {
                    new Vector3f(0, -1, 0), new Vector3f(0, 1, 0), new Vector3f(-1, 0, 0),
                    new Vector3f(0, 0, -1), new Vector3f(1, 0, 0), new Vector3f(0, 0, 1),
            };
            for (int f = 0; f < 6; f++) {
                float[] uv = faceUvs[f];
                float[][] us = {{uv[2], uv[1]}, {uv[0], uv[1]}, {uv[0], uv[3]}, {uv[2], uv[3]}};
                Vector3f n = normals[f];
                for (int i = 0; i < 4; i++) {
                    float[] p = faces[f][i];
                    vertices.method_22918(position, p[0], p[1], p[2]).method_22915(red, green, blue, alpha)
                            .method_22913(us[i][0], us[i][1]).method_22922(overlay).method_22916(light)
                            .method_23763(normal, n.x, n.y, n.z).method_1344();
                }
            }
        }
    }
}
