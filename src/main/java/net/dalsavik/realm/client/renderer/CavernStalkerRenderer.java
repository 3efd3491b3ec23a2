/*
 * Renders CavernStalkerEntity with a new CavernStalkerModel and an auto-glowing layer, and reports
 * a fixed texture location.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.CavernStalkerModel;
import net.dalsavik.realm.entity.CavernStalkerEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class CavernStalkerRenderer extends RealmGeoEntityRenderer<CavernStalkerEntity> {
    public CavernStalkerRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CavernStalkerModel());
        // Set after super so the 0.8f here is what the renderer keeps.
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
    /**
     * Returns cavern_stalker.png under dalsavik_realm for all instances; the animatable is unused.
     */
    @Override public class_2960 getTextureLocation(CavernStalkerEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/cavern_stalker.png");
    }
}
