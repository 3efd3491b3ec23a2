/*
 * Resolves the three GeckoLib resources for a map boss from the name given to the constructor, all
 * in the ancient_maps namespace. Model and texture paths follow the name, while the animation path
 * is the same for every boss.
 */
package net.dalsavik.maps.client.model;

import net.dalsavik.maps.boss.BaseMapBossEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of a map boss named by its id: geo/{name}.geo.json and textures/entity/{name}.png.
 * Every boss plays the animation.crypt_archon.* clips of BaseMapBossEntity, so all share the
 * crypt_archon animation file.
 */
public class MapBossGeoModel<T extends BaseMapBossEntity> extends GeoModel<T> {
    private final String name;

    public MapBossGeoModel(String name) {
        this.name = name;
    }

    @Override
    public class_2960 getModelResource(T animatable) {
        return new class_2960("ancient_maps", "geo/" + name + ".geo.json");
    }

    @Override
    public class_2960 getTextureResource(T animatable) {
        return new class_2960("ancient_maps", "textures/entity/" + name + ".png");
    }

    @Override
    public class_2960 getAnimationResource(T animatable) {
        // Fixed path: a model built with the name magma_wurm_matriarch still loads
        // crypt_archon.animation.json.
        return new class_2960("ancient_maps", "animations/crypt_archon.animation.json");
    }
}
