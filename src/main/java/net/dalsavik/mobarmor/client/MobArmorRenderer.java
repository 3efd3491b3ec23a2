/*
 * Renders a worn MobArmorItem through GeckoLib's armor renderer, adding a waist bone to the
 * inherited set. prepForRender stores the stack on the MobArmorGeoModel so model and texture
 * follow that stack's mob. grabRelevantBones caches the armorWaist bone when the baked model
 * changes. applyBaseTransformations then copies the base model's field_3391 rotation and position
 * onto that bone. Visibility toggles cover the waist along with the inherited bones.
 */
package net.dalsavik.mobarmor.client;

import net.dalsavik.mobarmor.item.MobArmorItem;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.RenderUtils;

@Environment(EnvType.CLIENT)
public class MobArmorRenderer extends GeoArmorRenderer<MobArmorItem> {

    /**
     * Null until grabRelevantBones runs, and stays null when the model has no armorWaist bone.
     */
    protected GeoBone waist = null;

    public MobArmorRenderer() {
        super(new MobArmorGeoModel());
        this.addRenderLayer(new MobArmorGlowLayer(this));
    }

    @Nullable
    public GeoBone getWaistBone() {
        return this.model.getBone("armorWaist").orElse(null);
    }

    @Override
    protected void grabRelevantBones(BakedGeoModel bakedModel) {
        // Bones are fetched again only for a different baked model, such as after the stack's mob
        // changes, so the waist reference is refreshed together with the inherited ones.
        if (this.lastModel != bakedModel) {
            super.grabRelevantBones(bakedModel);
            this.waist = getWaistBone();
        }
    }

    @Override
    public void prepForRender(@Nullable class_1297 entity, class_1799 stack,
                              @Nullable class_1304 slot,
                              @Nullable class_572<?> baseModel) {
        super.prepForRender(entity, stack, slot, baseModel);
        // The model reads this stack when resolving the mob, so it is set for each piece before
        // drawing.
        if (this.model instanceof MobArmorGeoModel mobModel) {
            mobModel.setCurrentStack(stack);
        }
    }

    @Override
    public class_2960 getTextureLocation(MobArmorItem animatable) {
        if (this.model instanceof MobArmorGeoModel mobModel) {
            // Refreshed from this renderer's current stack because the model may last have been
            // given a different one.
            mobModel.setCurrentStack(this.getCurrentStack());
            return mobModel.getTextureResource(animatable);
        }
        return super.getTextureLocation(animatable);
    }

    protected void applyBoneVisibilityBySlot(class_1304 currentSlot) {
        // Hides every bone, including the waist through the override below, before the slot's
        // bones are shown again. Unlisted slots stay fully hidden.
        method_2805(false);

        switch (currentSlot) {
            case field_6169 -> setBoneVisible(head, true);
            case field_6174 -> {
                setBoneVisible(body, true);
                setBoneVisible(rightArm, true);
                setBoneVisible(leftArm, true);
            }
            case field_6172 -> {
                setBoneVisible(waist, true);
                setBoneVisible(rightLeg, true);
                setBoneVisible(leftLeg, true);
            }
            case field_6166 -> {
                setBoneVisible(rightBoot, true);
                setBoneVisible(leftBoot, true);
            }
            default -> {}
        }
    }

    @Override
    protected void applyBaseTransformations(class_572<?> baseModel) {
        super.applyBaseTransformations(baseModel);

        // Without an armorWaist bone the leggings keep only the inherited transforms.
        if (this.waist != null) {
            class_630 bodyPart = baseModel.field_3391;
            RenderUtils.matchModelPartRot(bodyPart, this.waist);
            this.waist.updatePosition(bodyPart.field_3657, -bodyPart.field_3656, bodyPart.field_3655);
        }
    }

    @Override
    public void method_2805(boolean visible) {
        super.method_2805(visible);
        setBoneVisible(this.waist, visible);
    }
}
