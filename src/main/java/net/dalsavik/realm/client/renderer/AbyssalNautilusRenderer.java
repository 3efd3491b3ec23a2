/*
 * Wires AbyssalNautilusEntity to a new AbyssalNautilusModel, adds an auto-glowing layer and fixes
 * the texture location the renderer reports.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.AbyssalNautilusModel;
import net.dalsavik.realm.entity.AbyssalNautilusEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class AbyssalNautilusRenderer extends RealmGeoEntityRenderer<AbyssalNautilusEntity> {
    public AbyssalNautilusRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new AbyssalNautilusModel());
        // Written after the superclass constructor, so this 0.9f wins over any default it set.
        this.field_4673 = 0.9f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
    /**
     * Returns the same abyssal_nautilus.png for every nautilus, since the argument is unused.
     */
    @Override public class_2960 getTextureLocation(AbyssalNautilusEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/abyssal_nautilus.png");
    }
}
