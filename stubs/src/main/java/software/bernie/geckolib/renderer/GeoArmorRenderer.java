// Stand-in for GeckoLib 4: GeoArmorRenderer, renders worn armor with a GeoModel posed like the wearer's model. Nothing is drawn.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

public class GeoArmorRenderer<T extends class_1792 & GeoItem> extends class_572<class_1309> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected T animatable;
    protected class_1297 currentEntity;
    protected class_1799 currentStack;
    protected class_1304 currentSlot;
    protected class_572<?> baseModel;
    /** The baked model whose bones were grabbed last. */
    protected BakedGeoModel lastModel;
    protected GeoBone head;
    protected GeoBone body;
    protected GeoBone rightArm;
    protected GeoBone leftArm;
    protected GeoBone rightLeg;
    protected GeoBone leftLeg;
    protected GeoBone rightBoot;
    protected GeoBone leftBoot;

    public GeoArmorRenderer(GeoModel<T> model) {
        // GeckoLib bakes this humanoid model from the game's inner-armor model layer; this stub
        // builds its humanoid mesh in place instead.
        super(class_5607.method_32110(class_572.method_32011(new class_5605(0.0F), 0.0F), 64, 32).method_32109());
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return this.renderLayers;
    }

    public GeoArmorRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public class_2960 getTextureLocation(T animatable) {
        return this.model.getTextureResource(animatable);
    }

    public class_1799 getCurrentStack() {
        return this.currentStack;
    }

    /** Keeps what the next render is for: the wearer, the stack (whose item is the animatable), the slot and the wearer's model. */
    @SuppressWarnings("unchecked")
    public void prepForRender(@Nullable class_1297 entity, class_1799 stack, @Nullable class_1304 slot, @Nullable class_572<?> baseModel) {
        this.currentEntity = entity;
        this.currentStack = stack;
        this.currentSlot = slot;
        this.baseModel = baseModel;
        this.animatable = (T) stack.method_7909();
    }

    /** Finds the armor bones ("armorHead", "armorBody", ...) when the baked model changes; a missing bone stays null. */
    protected void grabRelevantBones(BakedGeoModel bakedModel) {
        if (this.lastModel == bakedModel) {
            return;
        }
        this.lastModel = bakedModel;
        this.head = this.model.getBone("armorHead").orElse(null);
        this.body = this.model.getBone("armorBody").orElse(null);
        this.rightArm = this.model.getBone("armorRightArm").orElse(null);
        this.leftArm = this.model.getBone("armorLeftArm").orElse(null);
        this.rightLeg = this.model.getBone("armorRightLeg").orElse(null);
        this.leftLeg = this.model.getBone("armorLeftLeg").orElse(null);
        this.rightBoot = this.model.getBone("armorRightBoot").orElse(null);
        this.leftBoot = this.model.getBone("armorLeftBoot").orElse(null);
    }

    /** Each bone takes the rotation and position (y turned round) of the wearer's matching part; boots follow the legs. */
    protected void applyBaseTransformations(class_572<?> baseModel) {
        // GeckoLib also offsets the arm, leg and boot positions from the wearer's parts; this stub
        // gives every bone the part's x, negated y and z unchanged.
        matchPart(baseModel.field_3398, this.head);
        matchPart(baseModel.field_3391, this.body);
        matchPart(baseModel.field_3401, this.rightArm);
        matchPart(baseModel.field_27433, this.leftArm);
        matchPart(baseModel.field_3392, this.rightLeg);
        matchPart(baseModel.field_3397, this.leftLeg);
        matchPart(baseModel.field_3392, this.rightBoot);
        matchPart(baseModel.field_3397, this.leftBoot);
    }

    private static void matchPart(class_630 part, @Nullable GeoBone bone) {
        if (bone != null) {
            RenderUtils.matchModelPartRot(part, bone);
            bone.updatePosition(part.field_3657, -part.field_3656, part.field_3655);
        }
    }

    /** Hides every bone, then shows those of the slot. */
    protected void applyBoneVisibilityBySlot(class_1304 currentSlot) {
        method_2805(false);
        switch (currentSlot) {
            case field_6169 -> setBoneVisible(this.head, true);
            case field_6174 -> {
                setBoneVisible(this.body, true);
                setBoneVisible(this.rightArm, true);
                setBoneVisible(this.leftArm, true);
            }
            case field_6172 -> {
                setBoneVisible(this.rightLeg, true);
                setBoneVisible(this.leftLeg, true);
            }
            case field_6166 -> {
                setBoneVisible(this.rightBoot, true);
                setBoneVisible(this.leftBoot, true);
            }
            default -> {
            }
        }
    }

    protected void setBoneVisible(@Nullable GeoBone bone, boolean visible) {
        if (bone != null) {
            bone.setHidden(!visible);
        }
    }

    /** Shows or hides the wearer-model parts and all armor bones. */
    @Override
    public void method_2805(boolean visible) {
        super.method_2805(visible);
        setBoneVisible(this.head, visible);
        setBoneVisible(this.body, visible);
        setBoneVisible(this.rightArm, visible);
        setBoneVisible(this.leftArm, visible);
        setBoneVisible(this.rightLeg, visible);
        setBoneVisible(this.leftLeg, visible);
        setBoneVisible(this.rightBoot, visible);
        setBoneVisible(this.leftBoot, visible);
    }

    /**
     * The game draws the armor model: bones are grabbed, posed like the wearer's model and shown for the
     * slot; the controllers run; then preRender and the layers (which get this call's buffer for any render type).
     */
    @Override
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (this.animatable == null) {
            return;
        }
        BakedGeoModel bakedModel = this.model.getBakedModel(this.model.getModelResource(this.animatable));
        grabRelevantBones(bakedModel);
        if (this.baseModel != null) {
            applyBaseTransformations(this.baseModel);
        }
        if (this.currentSlot != null) {
            applyBoneVisibilityBySlot(this.currentSlot);
        }
        boolean moving = this.currentEntity != null && GeoEntity.isMoving(this.currentEntity);
        // GeckoLib takes the instance id from the stack and the wearer; this stub always passes 0.
        this.model.handleAnimations(this.animatable, 0, new AnimationState<>(this.animatable, moving));
        // GeckoLib hands the layers the game's buffer source, or its outline source when the
        // wearer glows; this stub maps every render type to the one buffer passed in.
        class_4597 bufferSource = layerType -> buffer;
        class_1921 renderType = class_1921.method_23578(getTextureLocation(this.animatable));
        // GeckoLib moves the pose up and flips it on x and y before drawing; this stub applies no
        // such transform.
        poseStack.method_22903();
        preRender(poseStack, this.animatable, bakedModel, bufferSource, buffer, false, 0, packedLight, packedOverlay, red, green, blue, alpha);
        for (GeoRenderLayer<T> layer : this.renderLayers) {
            layer.render(poseStack, this.animatable, bakedModel, renderType, bufferSource, buffer, 0, packedLight, packedOverlay);
        }
        poseStack.method_22909();
    }
}
