/*
 * Builds the ChitinBurrowerEntity renderer from a new ChitinBurrowerModel, adds an auto-glowing
 * layer and fixes its texture location.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.ChitinBurrowerModel;
import net.dalsavik.realm.entity.ChitinBurrowerEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class ChitinBurrowerRenderer extends RealmGeoEntityRenderer<ChitinBurrowerEntity> {
    public ChitinBurrowerRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ChitinBurrowerModel());
        // Written after the super call, so this 0.8f overrides the base constructor's field_4673.
        this.field_4673 = 0.8f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
    /**
     * Ignores which burrower is drawn and always yields chitin_burrower.png, so per-instance
     * textures would need a change here.
     */
    @Override public class_2960 getTextureLocation(ChitinBurrowerEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/chitin_burrower.png");
    }
}
