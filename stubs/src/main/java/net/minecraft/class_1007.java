// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerEntityRenderer.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;

/**
 * PlayerEntityRenderer: a player in the player model, with its armour layer (each worn piece whose item has a
 * Fabric ArmorRenderer is drawn by it), the features the parts add, and its display name above it.
 */
public class class_1007 extends class_922<class_742, class_591<class_742>> {
    private static final class_1304[] ARMOR = {class_1304.field_6174, class_1304.field_6172, class_1304.field_6166, class_1304.field_6169};

    /**
     * Only the wide-arm model is built, while Minecraft's constructor also takes a slim flag and
     * takes its model parts from the context.
     */
    public class_1007(class_5617.class_5618 ctx) {
        super(ctx, new class_591<>(class_5607.method_32110(class_591.modelData(new class_5605(0.0f)), 64, 64).method_32109(), false), 0.5f);
        addFeature(new class_3887<>(this) {
            @Override
            @SuppressWarnings("unchecked")
            public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, float limbAngle,
                                    float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
                for (class_1304 slot : ARMOR) {
                    class_1799 stack = player.method_6118(slot);
                    // A piece whose item has no Fabric ArmorRenderer is not drawn here, while in
                    // Minecraft the armour feature draws vanilla armour for it.
                    ArmorRenderer renderer = stack.method_7960() ? null : ArmorRenderer.get(stack.method_7909());
                    if (renderer != null) {
                        renderer.render(matrices, vertexConsumers, stack, player, slot, light, (class_572<class_1309>) (class_572<?>) method_17165());
                    }
                }
            }
        });
    }

    @Override
    public class_2960 method_3931(class_742 player) {
        // A fixed default skin is always returned, while Minecraft returns the player's own skin
        // texture.
        return new class_2960("textures/entity/player/wide/steve.png");
    }

    /** hasLabel: another player's name shows while it is visible; the client's own player shows none. */
    @Override
    public boolean method_3921(class_742 player) {
        return player != class_310.method_1551().field_1724 && !player.method_5767();
    }
}
