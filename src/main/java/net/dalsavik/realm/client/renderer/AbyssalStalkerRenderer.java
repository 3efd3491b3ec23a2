/*
 * Builds the AbyssalStalkerEntity renderer from a fresh AbyssalStalkerModel and gives it an
 * auto-glowing layer.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.AbyssalStalkerModel;
import net.dalsavik.realm.entity.AbyssalStalkerEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class AbyssalStalkerRenderer extends RealmGeoEntityRenderer<AbyssalStalkerEntity> {
    public AbyssalStalkerRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new AbyssalStalkerModel());
        // A direct write to the inherited field_4673 rather than a setter call, so no check runs
        // on the value.
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
