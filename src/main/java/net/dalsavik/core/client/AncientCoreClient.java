/*
 * Client start-up of the core: sets up the client receivers for player data, party and morph,
 * registers the hub key with a tick handler that opens the hub from it, and binds the magic
 * projectile's renderer. The key is kept in a static so hub screens can read it through
 * getHubKeyBinding.
 */
package net.dalsavik.core.client;

import net.dalsavik.core.client.hub.AncientHubScreen;
import net.dalsavik.core.client.hub.HubTab;
import net.dalsavik.core.entity.MagicProjectileEntity;
import net.dalsavik.core.morph.client.ClientMorphManager;
import net.dalsavik.core.party.client.PartyClientNetwork;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import org.lwjgl.glfw.GLFW;

/**
 * Client entry point of the shared core: the synced player data, party and morph receivers, the
 * hub key (U) and the magic projectile's renderer.
 */
@Environment(EnvType.CLIENT)
public class AncientCoreClient implements ClientModInitializer {
    private static class_304 hubKey;

    @Override
    public void onInitializeClient() {
        ClientPlayerData.initialize();
        PartyClientNetwork.initialize();
        ClientMorphManager.initialize();

        // Registered in the core's own controls category with U as the default key.
        hubKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_core.open_hub",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_U,
                "category.dalsavik_core"
        ));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Every queued press is drained, so presses made while a screen was open or no player
            // existed are used up here and do not open the hub later.
            while (hubKey.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null) {
                    // The key always opens the hub at the Character tab.
                    AncientHubScreen.open(HubTab.CHARACTER);
                }
            }
        });

        EntityRendererRegistry.register(MagicProjectileEntity.TYPE, MagicProjectileRenderer::new);
    }

    /** The key that opens the hub; the hub closes on it too. Null before client start-up. */
    public static class_304 getHubKeyBinding() {
        return hubKey;
    }

    /** The bolt is shown by the particles it spawns, so its renderer draws nothing itself. */
    private static final class MagicProjectileRenderer extends class_897<MagicProjectileEntity> {
        /**
         * Returned by the texture getter, which the base renderer requires even though nothing is
         * drawn with it.
         */
        private static final class_2960 TEXTURE = new class_2960("dalsavik_core", "textures/entity/magic_projectile.png");

        MagicProjectileRenderer(class_5617.class_5618 ctx) {
            super(ctx);
        }

        @Override
        public void method_3936(MagicProjectileEntity entity, float yaw, float tickDelta, class_4587 matrices,
                                class_4597 vertexConsumers, int light) {
        }

        @Override
        public class_2960 method_3931(MagicProjectileEntity entity) {
            return TEXTURE;
        }
    }
}
