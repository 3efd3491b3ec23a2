// Stand-in for Minecraft 1.20.1 (intermediary names): ItemEntityRenderer.
package net.minecraft;

/** ItemEntityRenderer: a dropped item, bobbing and turning. */
public class class_916 extends class_897<class_1542> {
    private final class_918 itemRenderer;

    public class_916(class_5617.class_5618 ctx) {
        super(ctx);
        this.itemRenderer = ctx.getItemRenderer();
        this.field_4673 = 0.15f;
        this.shadowOpacity = 0.75f;
    }

    @Override
    public void method_3936(class_1542 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers,
                            int light) {
        method_3996(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** render (for an item entity) */
    public void method_3996(class_1542 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers,
                       int light) {
        matrices.method_22903();
        float age = entity.field_6012 + tickDelta;
        float bob = (float) Math.sin(age / 10.0f + entity.field_7203) * 0.1f + 0.1f;
        matrices.method_46416(0.0f, bob + 0.25f, 0.0f);
        matrices.method_22907(class_7833.field_40716.rotation(age / 20.0f + entity.field_7203));
        // One copy of the item is drawn whatever the stack's count, unlike Minecraft, which draws
        // extra scattered copies for larger stacks.
        itemRenderer.method_23178(entity.method_6983(), class_811.field_4318, light, class_4608.field_21444, matrices,
                vertexConsumers, entity.method_37908(), entity.method_5628());
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(class_1542 entity) {
        return new class_2960("textures/atlas/blocks.png");
    }
}
