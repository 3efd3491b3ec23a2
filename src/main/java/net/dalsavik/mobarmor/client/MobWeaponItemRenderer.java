/*
 * Renders mob weapon items through GeckoLib, orienting each one by marker bones in its model.
 * method_3166 records the display context before delegating. On the first pass only, preRender
 * picks the first marker bone present and rotates the pose stack for it, skipping offsets in the
 * three contexts it flags as isGui. Shield markers get an extra shift under conditions checked
 * against class_310's field_1724. The glow layer added in the constructor reruns the model on the
 * pose already set.
 */
package net.dalsavik.mobarmor.client;

import net.dalsavik.mobarmor.item.MobEquipmentAnimatable;
import net.dalsavik.mobarmor.item.MobWeaponType;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

@Environment(EnvType.CLIENT)
public class MobWeaponItemRenderer<T extends class_1792 & MobEquipmentAnimatable> extends GeoItemRenderer<T> {

    /**
     * Read by preRender and applyShieldBlockingOffset, which receive no context argument. It holds
     * the value from the latest method_3166 call.
     */
    private class_811 currentTransformMode = class_811.field_4315;

    public MobWeaponItemRenderer() {
        super(new MobWeaponGeoModel<>());
        this.addRenderLayer(new MobWeaponGlowLayer<>(this));
    }

    @Override
    public void method_3166(class_1799 stack, class_811 transformType,
                            class_4587 poseStack, class_4597 bufferSource,
                            int packedLight, int packedOverlay) {
        this.currentTransformMode = transformType;
        super.method_3166(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
    }

    @Override
    public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model,
                          class_4597 bufferSource, class_4588 buffer,
                          boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, float red, float green, float blue, float alpha) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick,
            packedLight, packedOverlay, red, green, blue, alpha);
        // The glow layer's rerun draws on the already transformed pose stack, so repeating the
        // rotations would misalign it.
        if (isReRender) return;

        MobWeaponType type = animatable.getMobWeaponType();
        boolean isGui = this.currentTransformMode == class_811.field_4317
            || this.currentTransformMode == class_811.field_4318
            || this.currentTransformMode == class_811.field_4319;

        // Orientation marker bones in the model decide how the weapon is rotated and offset.
        if (model.getBone("orient_shield_left").isPresent()) {
            // The chain stops at the first marker found, so a model carrying several markers gets
            // only the earliest one's transform.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
            applyShieldBlockingOffset(poseStack);
        } else if (model.getBone("orient_shield_right").isPresent()) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-90.0F));
            applyShieldBlockingOffset(poseStack);
        } else if (model.getBone("orient_gauntlet").isPresent()) {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(180.0F));
            // Offsets apply only when isGui is false, so those contexts keep the bare rotation.
            if (!isGui) poseStack.method_46416(0.0F, -0.08F, 0.0F);
        } else if (model.getBone("orient_club").isPresent()) {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(135.0F));
            if (!isGui) poseStack.method_46416(0.0F, 0.22F, 0.0F);
        } else if (model.getBone("orient_horiz_z_flat").isPresent()) {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
            // Rotations compose in call order: 90 degrees about field_40714, then 90 about
            // field_40716.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
            if (!isGui) poseStack.method_46416(0.0F, 0.0F, -0.32F);
        } else if (model.getBone("orient_horiz_z").isPresent()) {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
            if (!isGui) poseStack.method_46416(0.0F, 0.0F, -0.28F);
        } else if (model.getBone("orient_vert_y").isPresent()) {
            // This marker adds no rotation, and shields carrying it also skip the offset.
            if (!isGui && type != MobWeaponType.SHIELD) {
                poseStack.method_46416(0.0F, 0.28F, 0.0F);
            }
        }
    }

    private void applyShieldBlockingOffset(class_4587 poseStack) {
        class_310 mc = class_310.method_1551();
        // All checks must pass, and == compares identity, so an equal but separate stack does not
        // trigger the shift.
        if (mc != null && mc.field_1724 != null && mc.field_1724.method_6115()
                && mc.field_1724.method_6030() == getCurrentItemStack()) {
            // Only field_4322 and field_4321 get the shift and 25 degree turn. Other contexts keep
            // the orientation set above.
            if (this.currentTransformMode == class_811.field_4322
                    || this.currentTransformMode == class_811.field_4321) {
                poseStack.method_46416(0.15F, 0.1F, -0.15F);
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(25.0F));
            }
        }
    }
}
