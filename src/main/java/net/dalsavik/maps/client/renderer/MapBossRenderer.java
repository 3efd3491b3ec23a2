/*
 * Renders a map boss in four steps: push the pose, scale it by one of two factors, let GeckoLib
 * draw the model with a glow layer, then pop the pose. The factor is chosen each frame from the
 * boss's enrage flag, phase, attack state and attack ticks, so the model changes size as those
 * change.
 */
package net.dalsavik.maps.client.renderer;

import net.dalsavik.cosmicrpg.client.MobHealthBarRenderer;
import net.dalsavik.maps.boss.BaseMapBossEntity;
import net.dalsavik.maps.client.model.MapBossGeoModel;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer shared by the map bosses: shadow size, model scale, and a larger scale when
 * enraged or from phase 2 on (as {@link VoidColossusRenderer}); the health bar is drawn unscaled.
 */
@Environment(EnvType.CLIENT)
public class MapBossRenderer<T extends BaseMapBossEntity> extends GeoEntityRenderer<T> {
    private final float scale;
    private final float bigScale;

    public MapBossRenderer(class_5617.class_5618 ctx, String name, float shadowSize, float scale, float bigScale) {
        super(ctx, new MapBossGeoModel<>(name));
        // Sets the base renderer's shadow radius; the two scale factors below do not affect it.
        this.field_4673 = shadowSize;
        this.scale = scale;
        this.bigScale = bigScale;
        // Adds GeckoLib's auto-glowing layer on top of the base model.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public void method_3936(T entity, float entityYaw, float partialTick,
                            class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        // Enraged always gives bigScale. In phase 2 or later, the phase-ascension attack keeps
        // bigScale only for its first 20 ticks: phase 2, ascension, 15 ticks gives bigScale, while
        // 25 ticks gives the normal scale.
        boolean bigBoss = entity.isEnraged()
                || entity.getPhase() >= 2 && (entity.getAttackState() != BaseMapBossEntity.STATE_PHASE_ASCENSION || entity.getAttackTicks() <= 20);
        float s = bigBoss ? bigScale : scale;
        poseStack.method_22905(s, s, s);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        // Restores the pose pushed above, so the scale does not leak into the health bar or into
        // entities drawn after this one.
        poseStack.method_22909();
        MobHealthBarRenderer.render(entity, poseStack, bufferSource, packedLight);
    }
}
