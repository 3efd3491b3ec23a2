/*
 * Renders NetherCoreGolemEntity through RealmGeoEntityRenderer with a new NetherCoreGolemModel,
 * sets the inherited field_4673 to 0.9 and adds GeckoLib's AutoGlowingGeoLayer as an extra glow
 * pass over the model.
 */
package net.dalsavik.realm.client.renderer;

import net.dalsavik.realm.client.model.NetherCoreGolemModel;
import net.dalsavik.realm.entity.NetherCoreGolemEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class NetherCoreGolemRenderer extends RealmGeoEntityRenderer<NetherCoreGolemEntity> {
    public NetherCoreGolemRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new NetherCoreGolemModel());
        this.field_4673 = 0.9f;
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
