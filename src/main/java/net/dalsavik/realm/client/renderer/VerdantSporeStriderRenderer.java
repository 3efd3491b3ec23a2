package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.VerdantSporeStriderModel;
import net.dalsavik.realm.entity.VerdantSporeStriderEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for Verdant Spore Strider.
 */
public class VerdantSporeStriderRenderer extends RealmGeoEntityRenderer<VerdantSporeStriderEntity> {

    public VerdantSporeStriderRenderer(class_5617.class_5618 manager) {
        super(manager, new VerdantSporeStriderModel());
        // 0.7F is this mob's own value. The base class never sets field_4673, so each subclass
        // supplies its own.
        this.field_4673 = 0.7F;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * The entity argument is ignored. Every instance, whatever its state, uses the same fixed
     * dalsavik_realm texture path.
     */
    @Override
    public class_2960 getTextureLocation(VerdantSporeStriderEntity animatable) {
        return new class_2960("dalsavik_realm", "textures/entity/verdant_spore_strider.png");
    }
}
