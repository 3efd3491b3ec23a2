/*
 * Renders AncientGuardianEntity through a new AncientGuardianModel, adds an auto-glowing layer and
 * reports one fixed texture location.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.AncientGuardianModel;
import net.dalsavik.realm.entity.AncientGuardianEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class AncientGuardianRenderer extends RealmGeoEntityRenderer<AncientGuardianEntity> {
    public AncientGuardianRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new AncientGuardianModel());
        // Applied after super, so 1.2f overrides the base constructor's value for this renderer
        // only.
        this.field_4673 = 1.2f;
        // Built with this renderer, so the layer sees the texture chosen by the override below.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
    /**
     * Every guardian gets ancient_guardian.png because the animatable argument is not consulted.
     */
    @Override public class_2960 getTextureLocation(AncientGuardianEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/ancient_guardian.png");
    }
}
