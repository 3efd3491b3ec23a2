/*
 * Supplies GeckoLib with the model, texture and animation for a MobArmorItem, picking the mob per
 * stack. Renderers store the stack being drawn with setCurrentStack, and resolveActiveMobId asks
 * the item for that stack's mob id. Model and texture lookups pass that id through
 * MobArmorModelCache. getBakedModel strips the path built by getModelResource back to the id and
 * prefers the cache's compiled model.
 */
package net.dalsavik.mobarmor.client;

import net.dalsavik.mobarmor.compiler.MobArmorModelCache;
import net.dalsavik.mobarmor.item.MobArmorItem;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class MobArmorGeoModel extends GeoModel<MobArmorItem> {

    private static final class_2960 ANIMATION =
        new class_2960("mobarmor", "animations/mob_armor.animation.json");

    /**
     * Shared by every lookup on this instance, so it must hold the stack being drawn before
     * resources are resolved.
     */
    private class_1799 currentStack = class_1799.field_8037;

    public void setCurrentStack(class_1799 stack) {
        currentStack = stack != null ? stack : class_1799.field_8037;
    }

    public class_1799 getCurrentStack() {
        return currentStack;
    }

    public String resolveActiveMobId(MobArmorItem animatable) {
        // A null item has no stack to ask, so the fixed id blazing_reaver is used.
        if (animatable == null) return "blazing_reaver";
        return animatable.resolveMobId(currentStack);
    }

    @Override
    public class_2960 getModelResource(MobArmorItem animatable) {
        String clean = MobArmorModelCache.normalizeMobName(this.resolveActiveMobId(animatable));
        return new class_2960("mobarmor", "geo/armor/" + clean + "_armor.geo.json");
    }

    @Override
    public BakedGeoModel getBakedModel(class_2960 location) {
        String path = location.method_12832();
        String mobId = path;
        // Example: geo/armor/zombie_armor.geo.json yields zombie. A path lacking the prefix or
        // suffix loses only the part that is present.
        if (mobId.startsWith("geo/armor/")) {
            mobId = mobId.substring("geo/armor/".length());
        }
        if (mobId.endsWith("_armor.geo.json")) {
            mobId = mobId.substring(0, mobId.length() - "_armor.geo.json".length());
        }
        BakedGeoModel compiled = MobArmorModelCache.getOrCompileModel(mobId);
        if (compiled != null) {
            this.getAnimationProcessor().setActiveModel(compiled);
            return compiled;
        }
        return super.getBakedModel(location);
    }

    @Override
    public class_2960 getTextureResource(MobArmorItem animatable) {
        return MobArmorModelCache.resolveTexture(this.resolveActiveMobId(animatable));
    }

    @Override
    public class_2960 getAnimationResource(MobArmorItem animatable) {
        return ANIMATION;
    }
}
