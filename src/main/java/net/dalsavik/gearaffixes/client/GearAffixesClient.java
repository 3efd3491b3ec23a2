/*
 * Adds three render layers, on the client only, to every player renderer. The event fires for each
 * living entity renderer, and any renderer that is a player renderer gets a quiver, a tome and a
 * weapon-holster feature built around it.
 */
package net.dalsavik.gearaffixes.client;

import net.dalsavik.gearaffixes.client.renderer.QuiverFeatureRenderer;
import net.dalsavik.gearaffixes.client.renderer.TomeFeatureRenderer;
import net.dalsavik.gearaffixes.client.renderer.WeaponHolsterFeatureRenderer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;

/**
 * Client-only setup: the quiver, the tome and the holstered weapon, drawn on players through
 * layers of the player renderer.
 */
@Environment(EnvType.CLIENT)
public class GearAffixesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            // Other living entity renderers get nothing, and each player renderer gets its own
            // three instances.
            if (entityRenderer instanceof class_1007 playerRenderer) {
                registrationHelper.register(new QuiverFeatureRenderer(playerRenderer));
                registrationHelper.register(new TomeFeatureRenderer(playerRenderer));
                registrationHelper.register(new WeaponHolsterFeatureRenderer(playerRenderer));
            }
        });
    }
}
