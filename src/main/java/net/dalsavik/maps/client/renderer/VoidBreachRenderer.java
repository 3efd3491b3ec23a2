/*
 * Ties the void breach entity to a renderer that draws no model, casts no shadow, and reports one
 * fixed texture path.
 */
package net.dalsavik.maps.client.renderer;

import net.dalsavik.maps.event.breach.VoidBreachEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Renderer of the void breach. The breach has no model and casts no shadow: its look is the
 * particle rim that the entity emits on the client each tick.
 */
@Environment(EnvType.CLIENT)
public class VoidBreachRenderer extends class_897<VoidBreachEntity> {
    /**
     * The same texture is reported for every breach.
     */
    private static final class_2960 TEXTURE = new class_2960("ancient_maps", "textures/entity/void_breach.png");

    public VoidBreachRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0.0f;
    }

    @Override
    public class_2960 method_3931(VoidBreachEntity entity) {
        return TEXTURE;
    }
}
