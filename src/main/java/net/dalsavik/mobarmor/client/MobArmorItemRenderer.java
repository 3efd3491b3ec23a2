/*
 * Draws a MobArmorItem as an item, showing only the bones for the item's slot. method_3166 hands
 * the stack to the MobArmorGeoModel before GeckoLib renders, so model and texture follow that
 * stack's mob, and the glow layer added in the constructor draws over the result. preRender runs
 * on every pass. It resets and hides the whole bone tree, then unhides the slot's bones, and only
 * on the first pass does it adjust the pose stack.
 */
package net.dalsavik.mobarmor.client;

import net.dalsavik.mobarmor.item.MobArmorItem;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_811;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;

@Environment(EnvType.CLIENT)
public class MobArmorItemRenderer extends GeoItemRenderer<MobArmorItem> {

    public MobArmorItemRenderer() {
        super(new MobArmorGeoModel());
        this.addRenderLayer(new MobArmorGlowLayer(this));
    }

    @Override
    public void method_3166(class_1799 stack, class_811 transformType,
                            class_4587 poseStack,
                            class_4597 bufferSource,
                            int packedLight, int packedOverlay) {
        // Set before delegating so the model lookups made during this render read this stack
        // rather than the one drawn before it.
        if (this.model instanceof MobArmorGeoModel mobModel) {
            mobModel.setCurrentStack(stack);
        }
        super.method_3166(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
    }

    @Override
    public void preRender(class_4587 poseStack, MobArmorItem animatable,
                          BakedGeoModel model, class_4597 bufferSource,
                          class_4588 buffer, boolean isReRender, float partialTick,
                          int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick,
            packedLight, packedOverlay, red, green, blue, alpha);

        // Reset + hide every bone tree (top-level + every descendant),
        // then show only the current slot's bones and scale them for item display.
        for (GeoBone bone : model.topLevelBones()) {
            // Bone rotation, position, scale and visibility live on the baked model object, so
            // values from an earlier slot or pass would carry over without this reset.
            resetAndHideRecursively(bone);
        }

        // The slot comes from the item via method_7685, not from the stack. A slot not listed
        // below leaves every bone hidden.
        class_1304 slot = animatable.method_7685();
        switch (slot) {
            case field_6169 -> {
                showBone(model, "armorHead");
                // GeckoLib reruns such as the glow layer's pass arrive with isReRender true and
                // draw on the pose stack already adjusted here, so applying the factors again
                // would move the glow off the base.
                if (!isReRender) {
                    poseStack.method_22905(0.95F, 0.95F, 0.95F);
                    poseStack.method_46416(0.0F, -1.78F, 0.0F);
                }
            }
            case field_6174 -> {
                showBone(model, "armorBody");
                showBone(model, "armorLeftArm");
                showBone(model, "armorRightArm");
                if (!isReRender) {
                    poseStack.method_22905(0.76F, 0.76F, 0.76F);
                    poseStack.method_46416(0.0F, -1.16F, 0.0F);
                }
            }
            case field_6172 -> {
                showBone(model, "armorWaist");
                showBone(model, "armorLeftLeg");
                showBone(model, "armorRightLeg");
                if (!isReRender) {
                    poseStack.method_22905(0.88F, 0.88F, 0.88F);
                    poseStack.method_46416(0.0F, -0.55F, 0.0F);
                }
            }
            case field_6166 -> {
                showBone(model, "armorLeftBoot");
                showBone(model, "armorRightBoot");
                if (!isReRender) {
                    poseStack.method_22905(1.02F, 1.02F, 1.02F);
                    poseStack.method_46416(0.0F, -0.16F, 0.0F);
                }
            }
            default -> {}
        }
    }

    private static void resetAndHideRecursively(GeoBone bone) {
        // Recursion reaches every descendant, so no bone deeper in the tree keeps transform or
        // visibility from an earlier pass.
        bone.updateRotation(0F, 0F, 0F);
        bone.updatePosition(0F, 0F, 0F);
        bone.updateScale(1F, 1F, 1F);
        bone.setHidden(true);
        for (GeoBone child : bone.getChildBones()) {
            resetAndHideRecursively(child);
        }
    }

    private static void showBone(BakedGeoModel model, String name) {
        // A bone missing from the model is skipped without error, so that slot simply draws fewer
        // parts.
        model.getBone(name).ifPresent(b -> b.setHidden(false));
    }
}
