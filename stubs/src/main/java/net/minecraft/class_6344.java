// Stand-in for Minecraft 1.20.1 (intermediary names): EmptyEntityRenderer.
package net.minecraft;

/** EmptyEntityRenderer: an entity with no look of its own draws nothing (but a name it is given). */
public class class_6344<T extends class_1297> extends class_897<T> {
    public class_6344(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return new class_2960("textures/atlas/blocks.png");
    }
}
