package net.dalsavik.maps.client.renderer;

import net.dalsavik.cosmicrpg.client.MobHealthBarRenderer;
import net.dalsavik.maps.boss.VoidColossusEntity;
import net.dalsavik.maps.client.model.MapBossGeoModel;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Client-side GeckoLib renderer for {@link VoidColossusEntity}. Scales the model depending on
 * the boss form and draws the {@link MobHealthBarRenderer} health bar after the model.
 */
@Environment(EnvType.CLIENT)
public class VoidColossusRenderer extends GeoEntityRenderer<VoidColossusEntity> {

    public VoidColossusRenderer(class_5617.class_5618 ctx) {
        super(ctx, new MapBossGeoModel<>("void_colossus"));
        this.field_4673 = 1.35F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public void method_3936(VoidColossusEntity entity, float entityYaw, float partialTick,
                            class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Larger model when enraged or from phase 2 on, except once attack state 5
        // has run past 20 ticks.
        poseStack.method_22903();
        // && binds tighter than ||, so an enraged boss always gets the large scale. The
        // attack-state exception only applies to the phase test. For example, in phase 2 with
        // attack state 5 at tick 21 the boss draws at 1.56 unless it is enraged.
        boolean bigBoss = entity.isEnraged()
                || entity.getPhase() >= 2 && (entity.getAttackState() != 5 || entity.getAttackTicks() <= 20);
        float scale = bigBoss ? 1.80F : 1.56F;
        poseStack.method_22905(scale, scale, scale);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
        // Drawn after the pose is popped, so the health bar is not enlarged by the 1.80/1.56 model
        // scale.
        MobHealthBarRenderer.render(entity, poseStack, bufferSource, packedLight);
    }
}
