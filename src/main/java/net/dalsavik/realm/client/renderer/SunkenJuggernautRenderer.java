/*
 * Renders the sunken juggernaut with its GeckoLib model and adds an auto-glowing layer that draws
 * the model's glowmask texture at full brightness.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.SunkenJuggernautModel;
import net.dalsavik.realm.entity.SunkenJuggernautEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class SunkenJuggernautRenderer extends RealmGeoEntityRenderer<SunkenJuggernautEntity> {
    public SunkenJuggernautRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SunkenJuggernautModel());
        // Shadow radius of one block, set after super so it replaces the base value.
        this.field_4673 = 1.0f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
