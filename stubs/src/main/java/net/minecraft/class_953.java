// Stand-in for Minecraft 1.20.1 (intermediary names): FlyingItemEntityRenderer.
package net.minecraft;

/** FlyingItemEntityRenderer: a flying entity drawn as its item (class_3856), facing the camera. */
public class class_953<T extends class_1297> extends class_897<T> {
    private final class_918 itemRenderer;

    public class_953(class_5617.class_5618 ctx) {
        super(ctx);
        this.itemRenderer = ctx.getItemRenderer();
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (entity instanceof class_3856 flying) {
            matrices.method_22903();
            // Unlike the game, draws even in the first two ticks near the camera, and skips its
            // 180-degree turn.
            matrices.method_22907(field_4676.method_24197());
            itemRenderer.method_23178(flying.method_7495(), class_811.field_4318, light, class_4608.field_21444, matrices,
                    vertexConsumers, entity.method_37908(), entity.method_5628());
            matrices.method_22909();
        }
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return new class_2960("textures/atlas/blocks.png");
    }
}
