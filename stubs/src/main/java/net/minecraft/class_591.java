// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerEntityModel.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** PlayerEntityModel: the biped with an outer layer (jacket, sleeves, pants) that follows the parts under it. */
public class class_591<T extends class_1309> extends class_572<T> {
    /** leftSleeve */
    public final class_630 field_3484;
    /** rightSleeve */
    public final class_630 field_3486;
    /** leftPants */
    public final class_630 field_3482;
    /** rightPants */
    public final class_630 field_3479;
    /** jacket */
    public final class_630 field_3483;
    private final boolean thinArms;

    public class_591(class_630 root, boolean thinArms) {
        super(root);
        this.thinArms = thinArms;
        this.field_3484 = root.method_32086("left_sleeve");
        this.field_3486 = root.method_32086("right_sleeve");
        this.field_3482 = root.method_32086("left_pants");
        this.field_3479 = root.method_32086("right_pants");
        this.field_3483 = root.method_32086("jacket");
    }

    /** getTexturedModelData: the biped's parts (64x64 layout) with the outer layer over the body, arms and legs, grown a quarter more. */
    public static class_5609 modelData(class_5605 dilation) {
        // Nothing here takes a slim flag, so arms and sleeves are always four pixels wide and no
        // ear or cloak parts are made, while the game's getTexturedModelData builds three-wide
        // arms for thin-armed models.
        class_5609 data = class_572.method_32011(dilation, 0.0f);
        class_5610 root = data.method_32111();
        class_5605 outer = dilation.add(0.25f);
        root.method_32117("jacket", class_5606.method_32108().method_32101(16, 32).method_32098(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, outer), class_5603.field_27701);
        root.method_32117("left_sleeve", limb(48, 48, -1.0f, -2.0f, outer), class_5603.method_32090(5.0f, 2.0f, 0.0f));
        root.method_32117("right_sleeve", limb(40, 32, -3.0f, -2.0f, outer), class_5603.method_32090(-5.0f, 2.0f, 0.0f));
        root.method_32117("left_pants", limb(0, 48, -2.0f, 0.0f, outer), class_5603.method_32090(1.9f, 12.0f, 0.0f));
        root.method_32117("right_pants", limb(0, 32, -2.0f, 0.0f, outer), class_5603.method_32090(-1.9f, 12.0f, 0.0f));
        return data;
    }

    private static class_5606 limb(int u, int v, float x, float y, class_5605 dilation) {
        return class_5606.method_32108().method_32101(u, v).method_32098(x, y, -2.0f, 4.0f, 12.0f, 4.0f, dilation);
    }

    public boolean hasThinArms() {
        return thinArms;
    }

    @Override
    protected List<class_630> parts() {
        List<class_630> parts = new ArrayList<>(super.parts());
        parts.addAll(List.of(field_3484, field_3486, field_3482, field_3479, field_3483));
        return parts;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
                            float headPitch) {
        super.method_2819(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        field_3482.copyTransform(field_3397);
        field_3479.copyTransform(field_3392);
        field_3484.copyTransform(field_27433);
        field_3486.copyTransform(field_3401);
        field_3483.copyTransform(field_3391);
    }
}
