/*
 * Wires up the client side of the mod once at startup. It binds the crucible container screen to
 * its handler type and attaches a renderer factory to each custom entity type. It then starts the
 * atlas sync receiver and registers a key binding that is polled at the end of every client tick
 * to open the atlas screen. Everything is registered inside onInitializeClient, so nothing here
 * runs again after initialization.
 */
package net.dalsavik.maps.client;

import net.dalsavik.maps.client.atlas.ClientAtlasManager;
import net.dalsavik.maps.client.gui.AtlasTreeScreen;
import net.dalsavik.maps.client.gui.MapCrucibleScreen;
import net.dalsavik.maps.client.renderer.CryptArchonRenderer;
import net.dalsavik.maps.client.renderer.MagmaWurmRenderer;
import net.dalsavik.maps.client.renderer.MapBossRenderer;
import net.dalsavik.maps.client.renderer.MapPortalEntityRenderer;
import net.dalsavik.maps.client.renderer.SunkenJuggernautRenderer;
import net.dalsavik.maps.client.renderer.TreasureImpRenderer;
import net.dalsavik.maps.client.renderer.VoidBreachRenderer;
import net.dalsavik.maps.client.renderer.VoidColossusRenderer;
import net.dalsavik.maps.registry.ModEntities;
import net.dalsavik.maps.registry.ModScreenHandlers;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_5617;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class DalsaVikMapsClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("dalsavik_maps_client");

    @Override
    public void onInitializeClient() {
        LOGGER.info("[DalsaVik: Maps Client] Initializing client subsystems for Relic Maps & The Atlas Fracture...");

        // 1. Register Client-Side Screen factories
        class_3929.method_17542(ModScreenHandlers.MAP_CRUCIBLE, MapCrucibleScreen::new);

        // 2. Register 3D Entity Renderers
        EntityRendererRegistry.register(ModEntities.MAP_PORTAL, MapPortalEntityRenderer::new);
        // The golden exit portal reuses the same renderer class as the map portal, so any change
        // to MapPortalEntityRenderer affects both entity types.
        EntityRendererRegistry.register(ModEntities.GOLDEN_EXIT_PORTAL, MapPortalEntityRenderer::new);

        // Specialized field boss models and rendering hooks
        EntityRendererRegistry.register(ModEntities.CRYPT_ARCHON, CryptArchonRenderer::new);
        EntityRendererRegistry.register(ModEntities.MAGMA_WURM_MATRIARCH, MagmaWurmRenderer::new);
        EntityRendererRegistry.register(ModEntities.SUNKEN_JUGGERNAUT, SunkenJuggernautRenderer::new);
        EntityRendererRegistry.register(ModEntities.VOID_COLOSSUS, VoidColossusRenderer::new);

        // Field bosses sharing the generic boss renderer
        EntityRendererRegistry.register(ModEntities.HOARFROST_STAG, (class_5617.class_5618 context) -> new net.dalsavik.maps.client.renderer.MapBossRenderer<>(context, "hoarfrost_stag", 1.35f, 1.38f, 1.56f));
        EntityRendererRegistry.register(ModEntities.CHRONOS_ARACHNID, (class_5617.class_5618 context) -> new net.dalsavik.maps.client.renderer.MapBossRenderer<>(context, "chronos_arachnid", 1.5f, 1.35f, 1.54f));

        EntityRendererRegistry.register(ModEntities.SPORE_EMPRESS, (class_5617.class_5618 context) -> new net.dalsavik.maps.client.renderer.MapBossRenderer<>(context, "spore_empress", 1.25f, 1.38f, 1.56f));
        EntityRendererRegistry.register(ModEntities.SCARAB_SOVEREIGN, (class_5617.class_5618 context) -> new net.dalsavik.maps.client.renderer.MapBossRenderer<>(context, "scarab_sovereign", 1.4f, 1.4f, 1.58f));

        EntityRendererRegistry.register(ModEntities.CRIMSON_INQUISITOR, (class_5617.class_5618 context) -> new net.dalsavik.maps.client.renderer.MapBossRenderer<>(context, "crimson_inquisitor", 1.15f, 1.38f, 1.56f));
        EntityRendererRegistry.register(ModEntities.STORM_FORGER, (class_5617.class_5618 context) -> new net.dalsavik.maps.client.renderer.MapBossRenderer<>(context, "storm_forger", 1.45f, 1.42f, 1.62f));

        EntityRendererRegistry.register(ModEntities.VOID_BREACH, VoidBreachRenderer::new);

        // Niche reward companion presentation
        EntityRendererRegistry.register(ModEntities.TREASURE_IMP, net.dalsavik.maps.client.renderer.TreasureImpRenderer::new);

        // 3. Initialize Client Cache structures
        ClientAtlasManager.initialize();

        // 4. Register keyboard macros using modern KeyBindingHelper API
        class_304 openAtlasKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.ancient_maps.open_atlas",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O, // Bound to 'O' to open the Atlas
                "category.ancient_maps"
        ));

        // Poll the key binding at the end of every client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until the binding stops reporting a press, so presses queued within one tick
            // are all handled in that tick. While another screen is open they are passed over
            // without opening the atlas.
            while (openAtlasKey.method_1436()) {
                // Only open when no other screen is shown
                if (client.field_1755 == null) {
                    // A fresh AtlasTreeScreen is built on every open, so its pan offset always
                    // starts at zero.
                    client.method_1507(new AtlasTreeScreen());
                }
            }
        });

        LOGGER.info("[DalsaVik: Maps Client] Client initialization complete.");
    }
}
