/*
 * A generic renderer that can be bound to any entity type. It draws no model, sets its shadow
 * radius to zero, and reports one fixed texture path.
 */
package net.dalsavik.maps.client.renderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Renderer of the map portal and the golden exit portal. A portal has no model and casts no
 * shadow: its look is the particle spiral that the entity emits on the client each tick.
 */
@Environment(EnvType.CLIENT)
public class MapPortalEntityRenderer<T extends class_1297> extends class_897<T> {
    /**
     * The same texture is reported for every entity bound to this renderer.
     */
    private static final class_2960 TEXTURE = new class_2960("ancient_maps", "textures/entity/map_portal.png");

    public MapPortalEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0.0f;
    }

    @Override
    public class_2960 method_3931(T entity) {
        return TEXTURE;
    }
}
