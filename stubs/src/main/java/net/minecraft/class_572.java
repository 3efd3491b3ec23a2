// Stand-in for Minecraft 1.20.1 (intermediary names): BipedEntityModel.
package net.minecraft;

import java.util.List;

/** BipedEntityModel: head (with hat), body, two arms, two legs; walking swings the arms and legs. */
public class class_572<T extends class_1309> extends class_583<T> {
    /** head */
    public final class_630 field_3398;
    /** hat */
    public final class_630 field_3394;
    /** body */
    public final class_630 field_3391;
    /** rightArm */
    public final class_630 field_3401;
    /** leftArm */
    public final class_630 field_27433;
    /** rightLeg */
    public final class_630 field_3392;
    /** leftLeg */
    public final class_630 field_3397;

    public class_572(class_630 root) {
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    /** getModelData: the biped parts (64x32 layout) grown by the dilation, pivots moved down by the offset. */
    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32098(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f, dilation), class_5603.method_32090(0.0f, pivotOffsetY, 0.0f));
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f, dilation.add(0.5f)), class_5603.method_32090(0.0f, pivotOffsetY, 0.0f));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16)
                .method_32098(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, dilation), class_5603.method_32090(0.0f, pivotOffsetY, 0.0f));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16)
                .method_32098(-3.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, dilation), class_5603.method_32090(-5.0f, 2.0f + pivotOffsetY, 0.0f));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32096()
                .method_32098(-1.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, dilation), class_5603.method_32090(5.0f, 2.0f + pivotOffsetY, 0.0f));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16)
                .method_32098(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, dilation), class_5603.method_32090(-1.9f, 12.0f + pivotOffsetY, 0.0f));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32096()
                .method_32098(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, dilation), class_5603.method_32090(1.9f, 12.0f + pivotOffsetY, 0.0f));
        return data;
    }

    protected List<class_630> parts() {
        return List.of(field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397);
    }

    /** setVisible: shows or hides every part. */
    public void method_2805(boolean visible) {
        for (class_630 part : parts()) {
            part.field_3665 = visible;
        }
    }

    /** copyBipedStateTo: the other model takes this one's pose and flags. */
    public void method_2818(class_572<T> model) {
        model.handSwingProgress = handSwingProgress;
        model.riding = riding;
        model.child = child;
        model.field_3398.copyTransform(field_3398);
        model.field_3394.copyTransform(field_3394);
        model.field_3391.copyTransform(field_3391);
        model.field_3401.copyTransform(field_3401);
        model.field_27433.copyTransform(field_27433);
        model.field_3392.copyTransform(field_3392);
        model.field_3397.copyTransform(field_3397);
    }

    /** The head follows the look; arms and legs swing with the walk (legs straight forward when riding). */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
                            float headPitch) {
        // Only the look, the walk swing and the riding pose are applied here, and
        // animationProgress is ignored, while Minecraft's biped also poses for sneaking, swimming,
        // elytra flight, held-item arm poses and the attack swing, and sways the arms idly.
        field_3398.field_3675 = headYaw * ((float) Math.PI / 180.0f);
        field_3398.field_3654 = headPitch * ((float) Math.PI / 180.0f);
        field_3394.copyTransform(field_3398);
        float swing = limbAngle * 0.6662f;
        field_3401.field_3654 = (float) Math.cos(swing + Math.PI) * 2.0f * limbDistance * 0.5f;
        field_27433.field_3654 = (float) Math.cos(swing) * 2.0f * limbDistance * 0.5f;
        field_3392.field_3654 = (float) Math.cos(swing) * 1.4f * limbDistance;
        field_3397.field_3654 = (float) Math.cos(swing + Math.PI) * 1.4f * limbDistance;
        field_3392.field_3675 = 0.0f;
        field_3397.field_3675 = 0.0f;
        if (riding) {
            field_3401.field_3654 -= (float) Math.PI / 5.0f;
            field_27433.field_3654 -= (float) Math.PI / 5.0f;
            // The riding legs get pitch and yaw only, while Minecraft also gives each a small roll
            // in opposite directions.
            field_3392.field_3654 = -1.4137167f;
            field_3392.field_3675 = (float) Math.PI / 10.0f;
            field_3397.field_3654 = -1.4137167f;
            field_3397.field_3675 = -(float) Math.PI / 10.0f;
        }
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green,
                            float blue, float alpha) {
        // Every part renders at full size here, while Minecraft's model scales the head and body
        // for a child, a case the child flag does not change in this stub.
        for (class_630 part : parts()) {
            part.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
    }
}
