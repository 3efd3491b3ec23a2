// Stand-in for Minecraft 1.20.1 (intermediary names): SpiderEntityModel.
package net.minecraft;

/** SpiderEntityModel: head, neck, body and eight legs; the legs scuttle with the walk. */
public class class_611<T extends class_1297> extends class_583<T> {
    private static final String[] LEGS = {"right_hind_leg", "left_hind_leg", "right_middle_hind_leg", "left_middle_hind_leg",
            "right_middle_front_leg", "left_middle_front_leg", "right_front_leg", "left_front_leg"};

    private final class_630 root;
    private final class_630 head;
    private final class_630[] legs = new class_630[8];

    public class_611(class_630 root) {
        this.root = root;
        this.head = root.method_32086("head");
        for (int i = 0; i < 8; i++) {
            legs[i] = root.method_32086(LEGS[i]);
        }
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
                            float headPitch) {
        head.field_3675 = headYaw * ((float) Math.PI / 180.0f);
        head.field_3654 = headPitch * ((float) Math.PI / 180.0f);
        for (int i = 0; i < 8; i++) {
            boolean right = i % 2 == 0;
            int pair = i / 2;
            float phase = pair % 2 == 0 ? 0.0f : (float) Math.PI;
            float sideRoll = (pair == 0 || pair == 3 ? (float) Math.PI / 4.0f : 0.58119464f) * (right ? -1 : 1);
            legs[i].field_3674 = sideRoll;
            // Only the yaw swings with the walk here, while the game's spider also adds a roll
            // from the absolute sine of the limb angle to each leg pair.
            float swing = -(float) Math.cos(limbAngle * 0.6662f * 2.0f + phase + (right ? 0 : (float) Math.PI)) * 0.4f * limbDistance;
            legs[i].field_3675 = (float) (right ? 1 : -1) * ((float) Math.PI / 8.0f) * (1.5f - pair) + swing;
        }
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green,
                            float blue, float alpha) {
        root.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
