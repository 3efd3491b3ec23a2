/*
 * Renders the Rune Colossus through the realm GeckoLib base with its own model and an auto-glowing
 * layer on top.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.RuneColossusModel;
import net.dalsavik.realm.entity.RuneColossusEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Rune Colossus.
 */
public class RuneColossusRenderer extends RealmGeoEntityRenderer<RuneColossusEntity> {

    public RuneColossusRenderer(class_5617.class_5618 manager) {
        super(manager, new RuneColossusModel());
        // field_4673 is 1.6F, one of only two values above 1.0F among these renderers.
        this.field_4673 = 1.6F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
