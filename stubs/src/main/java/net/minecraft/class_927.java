// Stand-in for Minecraft 1.20.1 (intermediary names): MobEntityRenderer.
package net.minecraft;

/** MobEntityRenderer: a living entity renderer for mobs; a mob shows its name when it has a custom one. */
public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    public class_927(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx, model, shadowRadius);
    }

    /** hasLabel */
    protected boolean method_4071(T entity) {
        return super.method_4055(entity) && entity.method_16914();
    }

    @Override
    protected boolean method_4055(T entity) {
        return method_4071(entity);
    }
}
