/*
 * GeckoLib renderer shared by RPG mobs. Every constructor ends up setting the shadow radius and
 * adding an auto-glowing layer, and the name and no-argument forms build an RpgGeoModel first. At
 * render time, an entity that exposes an RPG scale has that scale applied to the pose stack around
 * the GeckoLib draw. The vanilla name label is suppressed, and the mob health bar is drawn after
 * the stack is restored.
 */
package net.dalsavik.cosmicrpg.client.renderer;

import net.dalsavik.cosmicrpg.client.MobHealthBarRenderer;
import net.dalsavik.cosmicrpg.client.model.RpgGeoModel;
import net.dalsavik.cosmicrpg.mob.mutation.RpgScaleAccessor;
import net.minecraft.class_1308;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class RpgGeoEntityRenderer<T extends class_1308 & GeoEntity> extends GeoEntityRenderer<T> {

    public RpgGeoEntityRenderer(class_5617.class_5618 renderManager, GeoModel<T> model) {
        super(renderManager, model);
        this.field_4673 = 0.6f; // Default shadow radius
        // Only the two model-taking constructors add the glow layer, and the other three delegate
        // to them, so each renderer gets the layer exactly once.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    public RpgGeoEntityRenderer(class_5617.class_5618 renderManager, GeoModel<T> model, float defaultShadowSize) {
        super(renderManager, model);
        this.field_4673 = defaultShadowSize; // Custom shadow size
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    public RpgGeoEntityRenderer(class_5617.class_5618 renderManager, String entityName) {
        this(renderManager, new RpgGeoModel<>(entityName));
    }

    public RpgGeoEntityRenderer(class_5617.class_5618 renderManager, String entityName, float defaultShadowSize) {
        this(renderManager, new RpgGeoModel<>(entityName), defaultShadowSize);
    }

    public RpgGeoEntityRenderer(class_5617.class_5618 renderManager) {
        this(renderManager, new RpgGeoModel<>());
    }

    @Override
    public boolean method_3921(T entity) {
        return false; // Never draw the vanilla name label
    }

    @Override
    public void method_3936(T entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        float scale = 1.0f;
        if (entity instanceof RpgScaleAccessor accessor) {
            scale = accessor.getRpgScale();
        }

        poseStack.method_22903();
        // Scales at or below 0.01, and scales within 0.001 of 1, are skipped. A scale of 0
        // therefore leaves the mob at normal size instead of collapsing it, and 1.0005 avoids a
        // needless multiply.
        if (scale > 0.01f && Math.abs(scale - 1.0f) > 0.001f) {
            poseStack.method_22905(scale, scale, scale);
        }

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        // Popping before the health bar hands MobHealthBarRenderer the unscaled stack and leaves
        // the caller's stack as it was.
        poseStack.method_22909();

        // Render mob health bar
        MobHealthBarRenderer.render(entity, poseStack, bufferSource, packedLight);
    }
}
