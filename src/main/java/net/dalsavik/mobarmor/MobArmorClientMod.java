/*
 * Registers a client-resource reload listener at client start-up. The listener empties the mob
 * armor model cache on every resource reload, so no cached entry survives from before the reload.
 */
package net.dalsavik.mobarmor;

import net.dalsavik.mobarmor.compiler.MobArmorModelCache;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

@Environment(EnvType.CLIENT)
public class MobArmorClientMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(
                new SimpleSynchronousResourceReloadListener() {
                    @Override
                    public class_2960 getFabricId() {
                        // This identifier names the listener to Fabric's reload registry.
                        return new class_2960("mobarmor", "mob_armor_model_cache_reload");
                    }

                    @Override
                    public void method_14491(class_3300 manager) {
                        // The whole cache is cleared, whatever resources actually changed.
                        MobArmorModelCache.clearCache();
                    }
                }
        );
    }
}
