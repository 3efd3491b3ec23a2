package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.ScorchedChimeraModel;
import net.dalsavik.realm.entity.ScorchedChimeraEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Scorched Chimera.
 */
public class ScorchedChimeraRenderer extends RealmGeoEntityRenderer<ScorchedChimeraEntity> {

    public ScorchedChimeraRenderer(class_5617.class_5618 manager) {
        super(manager, new ScorchedChimeraModel());
        // 0.9F is this mob's own value. The base class leaves field_4673 untouched, so every
        // subclass must set it.
        this.field_4673 = 0.9F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * The entity argument is ignored. Every instance uses the same fixed dalsavik_realm
     * texture path.
     */
    @Override
    public class_2960 getTextureLocation(ScorchedChimeraEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/scorched_chimera.png");
    }
}
