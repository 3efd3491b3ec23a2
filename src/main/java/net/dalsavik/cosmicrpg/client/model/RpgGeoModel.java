package net.dalsavik.cosmicrpg.client.model;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.GeoModel;

/**
 * Generic GeckoLib model that auto-resolves entity name from the registry.
 * Looks for models at:
 *   geo/{entity_name}.geo.json
 *   textures/entity/{entity_name}.png
 *   animations/{entity_name}.animation.json
 */
public class RpgGeoModel<T extends GeoEntity> extends GeoModel<T> {
    private final String modelName;

    public RpgGeoModel() {
        this.modelName = null;
    }

    public RpgGeoModel(String modelName) {
        this.modelName = modelName;
    }

    /**
     * A non-empty modelName always wins, and an empty string counts as unset. Otherwise the
     * registry id of the entity's type decides, so a mob registered as "x" loads geo/x.geo.json.
     */
    public String resolveEntityName(T animatable) {
        if (modelName != null && !modelName.isEmpty()) {
            return modelName;
        }
        if (animatable instanceof class_1297 entity) {
            // Only the value of method_12832 is kept, and files are always read from
            // dalsavik_rpg, whatever namespace the id had.
            class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
            if (id != null) {
                return id.method_12832();
            }
        }
        // Reached for non-entity animatables or a null id, so unknown_mob assets must exist.
        return "unknown_mob";
    }

    @Override
    public class_2960 getModelResource(T animatable) {
        // The name is recomputed on every call; nothing is cached.
        String name = resolveEntityName(animatable);
        return new class_2960("dalsavik_rpg", "geo/" + name + ".geo.json");
    }

    @Override
    public class_2960 getTextureResource(T animatable) {
        String name = resolveEntityName(animatable);
        return new class_2960("dalsavik_rpg", "textures/entity/" + name + ".png");
    }

    @Override
    public class_2960 getAnimationResource(T animatable) {
        String name = resolveEntityName(animatable);
        return new class_2960("dalsavik_rpg", "animations/" + name + ".animation.json");
    }
}
