/*
 * Renders CinderWolfEntity via a new CinderWolfModel, with an auto-glowing layer and a fixed
 * texture location.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.CinderWolfModel;
import net.dalsavik.realm.entity.CinderWolfEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class CinderWolfRenderer extends RealmGeoEntityRenderer<CinderWolfEntity> {
    public CinderWolfRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CinderWolfModel());
        // Assigned after super, so this 0.8f is what the renderer keeps.
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
    /**
     * Gives every wolf cinder_wolf.png regardless of the animatable passed in.
     */
    @Override public class_2960 getTextureLocation(CinderWolfEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/cinder_wolf.png");
    }
}
