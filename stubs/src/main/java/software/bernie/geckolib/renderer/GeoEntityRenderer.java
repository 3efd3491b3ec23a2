// Stand-in for GeckoLib 4: GeoEntityRenderer, renders an entity with a GeoModel. Nothing is drawn.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoEntityRenderer(class_5617.class_5618 renderManager, GeoModel<T> model) {
        super(renderManager);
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

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public class_2960 getTextureLocation(T animatable) {
        return this.model.getTextureResource(animatable);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return getTextureLocation(entity);
    }

    /**
     * One frame: bakes the model, runs the entity's controllers (with its look angles as
     * ENTITY_MODEL_DATA) and the model's setCustomAnimations, then preRender and the layers.
     */
    @Override
    public void method_3936(T entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        float netHeadYaw = 0;
        if (entity instanceof class_1309 living) {
            // GeckoLib interpolates head yaw, body yaw and pitch by partialTick; this stub uses
            // the current values only.
            netHeadYaw = living.field_6241 - living.field_6283;
            netHeadYaw = ((netHeadYaw % 360 + 540) % 360) - 180;
        }
        AnimationState<T> animationState = new AnimationState<>(entity, GeoEntity.isMoving(entity));
        animationState.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(netHeadYaw, entity.method_36455()));
        BakedGeoModel bakedModel = this.model.getBakedModel(this.model.getModelResource(entity));
        this.model.handleAnimations(entity, entity.method_5628(), animationState);
        // GeckoLib also turns the pose by the body's yaw, applies the death rotation and picks the
        // overlay from the hurt state; this stub passes the pose and a fixed overlay through.
        defaultRender(poseStack, entity, bufferSource, bakedModel, partialTick, packedLight, class_4608.field_21444);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
