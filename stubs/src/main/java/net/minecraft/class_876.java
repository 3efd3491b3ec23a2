// Stand-in for Minecraft 1.20.1 (intermediary names): ProjectileEntityRenderer.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** ProjectileEntityRenderer: an arrow-like projectile, turned along its flight, drawn as crossed quads. */
public abstract class class_876<T extends class_1665> extends class_897<T> {
    public class_876(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(entity.method_36454() - 90.0f));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(entity.method_36455()));
        matrices.method_22905(0.05625f, 0.05625f, 0.05625f);
        matrices.method_46416(-4.0f, 0.0f, 0.0f);
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23578(method_3931(entity)));
        class_4587.class_4665 entry = matrices.method_23760();
        Matrix4f position = entry.method_23761();
        Matrix3f normal = entry.method_23762();
        // Only the four crossed side quads are drawn; Minecraft's renderer also draws the two end
        // quads and shakes an arrow just after it hits.
        for (int i = 0; i < 4; i++) {
            matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0f));
            vertex(position, normal, buffer, -8, -2, 0, 0.0f, 0.0f, light);
            vertex(position, normal, buffer, 8, -2, 0, 0.5f, 0.0f, light);
            vertex(position, normal, buffer, 8, 2, 0, 0.5f, 0.15625f, light);
            vertex(position, normal, buffer, -8, 2, 0, 0.0f, 0.15625f, light);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    private static void vertex(Matrix4f position, Matrix3f normal, class_4588 buffer, int x, int y, int z, float u, float v,
                               int light) {
        buffer.method_22918(position, x, y, z).method_1336(255, 255, 255, 255).method_22913(u, v)
                .method_22922(class_4608.field_21444).method_22916(light).method_23763(normal, 0.0f, 1.0f, 0.0f)
                .method_1344();
    }
}
