/*
 * Supplies GeckoLib with model, texture and animation for mob weapon items of any type T.
 * getModelResource records the animatable it is called with. getBakedModel receives only a
 * resource location, so it uses that recorded animatable to ask MobArmorModelCache for a weapon
 * model compiled by mob id and weapon type. If that yields null it tries a fixed blazing_reaver
 * AXE, then GeckoLib's own lookup.
 */
package net.dalsavik.mobarmor.client;

import net.dalsavik.mobarmor.compiler.MobArmorModelCache;
import net.dalsavik.mobarmor.item.MobEquipmentAnimatable;
import net.dalsavik.mobarmor.item.MobWeaponType;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_2960;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class MobWeaponGeoModel<T extends class_1792 & MobEquipmentAnimatable> extends GeoModel<T> {

    private static final class_2960 ANIMATION =
        new class_2960("mobarmor", "animations/mob_armor.animation.json");

    /**
     * Carries the animatable from getModelResource to getBakedModel. While null, only the fallback
     * path is tried.
     */
    private T currentAnimatable;

    public void setCurrentAnimatable(T animatable) {
        this.currentAnimatable = animatable;
    }

    @Override
    public class_2960 getModelResource(T animatable) {
        this.currentAnimatable = animatable;
        String clean = MobArmorModelCache.normalizeMobName(animatable.getMobId());
        // Example: a mob id normalized to zombie with a type whose getSuffix returns sword gives
        // geo/weapons/zombie_sword.geo.json.
        return new class_2960("mobarmor",
            "geo/weapons/" + clean + "_" + animatable.getMobWeaponType().getSuffix() + ".geo.json");
    }

    @Override
    public BakedGeoModel getBakedModel(class_2960 location) {
        if (currentAnimatable != null) {
            BakedGeoModel compiled = MobArmorModelCache.getOrCompileWeaponModel(
                currentAnimatable.getMobId(), currentAnimatable.getMobWeaponType());
            if (compiled != null) {
                this.getAnimationProcessor().setActiveModel(compiled);
                return compiled;
            }
        }
        // Fallback: compile a weapon using a default mob ID so at least
        // something renders.
        BakedGeoModel fallback = MobArmorModelCache.getOrCompileWeaponModel(
            "blazing_reaver", MobWeaponType.AXE);
        if (fallback != null) {
            this.getAnimationProcessor().setActiveModel(fallback);
            return fallback;
        }
        return super.getBakedModel(location);
    }

    @Override
    public class_2960 getTextureResource(T animatable) {
        return MobArmorModelCache.resolveTexture(animatable.getMobId());
    }

    @Override
    public class_2960 getAnimationResource(T animatable) {
        return ANIMATION;
    }
}
