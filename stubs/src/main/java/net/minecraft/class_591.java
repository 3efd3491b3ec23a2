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
