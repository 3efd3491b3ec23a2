// Stand-in for Minecraft 1.20.1 (intermediary names): LivingEntityRenderer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * LivingEntityRenderer: poses the model from the entity (body turn, walk, head look), draws it in the texture's
 * layer (tinted red while hurt), then the feature renderers, then the name tag.
 */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    /** model */
    protected M field_4737;
    protected final List<class_3887<T, M>> features = new ArrayList<>();

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    /** addFeature */
    public final boolean addFeature(class_3887<T, M> feature) {
        return features.add(feature);
    }

    @Override
    public M getModel() {
        return field_4737;
    }

    @Override
    public class_2960 getTexture(T entity) {
        return method_3931(entity);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** render (for a living entity) */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        field_4737.handSwingProgress = 0.0f;
        field_4737.riding = entity.method_5765();
        field_4737.child = entity.method_6109();
        float bodyYaw = entity.field_6220 + (entity.field_6283 - entity.field_6220) * tickDelta;
        float headYaw = entity.field_6241 - bodyYaw;
        float pitch = entity.method_36455();
        float animationProgress = entity.field_6012 + tickDelta;
        method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta);
        matrices.method_22905(-1.0f, -1.0f, 1.0f);
        method_4042(entity, matrices, tickDelta);
        matrices.method_46416(0.0f, -1.501f, 0.0f);
        float limbDistance = 0.0f;
        float limbAngle = 0.0f;
        if (!entity.method_5765() && entity.method_5805()) {
            limbDistance = Math.min(entity.field_42108.method_48566(), 1.0f);
            limbAngle = entity.field_42108.getPos();
        }
        field_4737.animateModel(entity, limbAngle, limbDistance, tickDelta);
        field_4737.method_2819(entity, limbAngle, limbDistance, animationProgress, headYaw, pitch);
        boolean visible = !entity.method_5767();
        // An invisible entity is skipped outright, unlike Minecraft, which draws it translucent
        // for a viewer who can see it.
        if (visible) {
            class_1921 layer = field_4737.getLayer(method_3931(entity));
            int overlay = class_4608.packUv(0, entity.field_6235 > 0 || entity.field_6213 > 0 ? 3 : 10);
            field_4737.method_2828(matrices, vertexConsumers.getBuffer(layer), light, overlay, 1.0f, 1.0f, 1.0f, 1.0f);
        }
        if (!entity.method_7325()) {
            for (class_3887<T, M> feature : features) {
                feature.method_4199(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta,
                        animationProgress, headYaw, pitch);
            }
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** setupTransforms: turns the model to the body's yaw; a dying entity tips over. */
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta) {
        // Only the death tip is applied here; Minecraft also turns a sleeping entity and a
        // spin-attacking one, and flips a specially named one upside down.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - bodyYaw));
        if (entity.field_6213 > 0) {
            float f = (entity.field_6213 + tickDelta - 1.0f) / 20.0f * 1.6f;
            f = (float) Math.sqrt(f);
            if (f > 1.0f) {
                f = 1.0f;
            }
            matrices.method_22907(class_7833.field_40718.rotationDegrees(f * 90.0f));
        }
    }

    /** scale: before the model is drawn. */
    protected void method_4042(T entity, class_4587 matrices, float amount) {
    }

    /** hasLabel: a named, visible entity. */
    @Override
    public boolean method_3921(T entity) {
        return method_4055(entity);
    }

    /** hasLabel (for any living entity) */
    protected boolean method_4055(class_1309 entity) {
        // Minecraft also hides the name of the camera's own entity and of a ridden entity and
        // follows the team's name tag visibility; this check does none of these.
        return entity.method_16914() && !entity.method_5767();
    }
}
