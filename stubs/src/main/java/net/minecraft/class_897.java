// Stand-in for Minecraft 1.20.1 (intermediary names): EntityRenderer.
package net.minecraft;

import org.joml.Matrix4f;

/** EntityRenderer: draws one kind of entity; the base draws the entity's name tag when it has one. */
public abstract class class_897<T extends class_1297> {
    /** dispatcher */
    protected final class_898 field_4676;
    private final class_327 textRenderer;
    /** shadowRadius */
    protected float field_4673;
    /** shadowOpacity */
    protected float shadowOpacity = 1.0f;

    protected class_897(class_5617.class_5618 ctx) {
        this.field_4676 = ctx.getRenderDispatcher();
        this.textRenderer = ctx.getTextRenderer();
    }

    /** render */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity)) {
            renderLabelIfPresent(entity, entity.method_5476(), matrices, vertexConsumers, light);
        }
    }

    /** hasLabel: a named entity shows its name. */
    public boolean method_3921(T entity) {
        return entity.method_16914();
    }

    /** getTexture */
    public abstract class_2960 method_3931(T entity);

    /** getTextRenderer */
    public class_327 method_3932() {
        return textRenderer;
    }

    /** The text above the entity, facing the camera, within 64 blocks. */
    protected void renderLabelIfPresent(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (field_4676.method_23168(entity) > 4096.0) {
            return;
        }
        float height = entity.method_17682() + 0.5f;
        matrices.method_22903();
        matrices.method_46416(0.0f, height, 0.0f);
        matrices.method_22907(field_4676.method_24197());
        matrices.method_22905(-0.025f, -0.025f, 0.025f);
        Matrix4f matrix = matrices.method_23760().method_23761();
        float x = -textRenderer.method_27525(text) / 2.0f;
        // The label is drawn once; Minecraft draws it a second time, seen through blocks with a
        // background, for an entity that is not sneaking.
        textRenderer.method_30882(text, x, 0, 0xFFFFFFFF, false, matrix, vertexConsumers, class_327.class_6415.field_33993,
                0x40000000, light);
        matrices.method_22909();
    }
}
