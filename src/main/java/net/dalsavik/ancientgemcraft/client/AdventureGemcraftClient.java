/*
 * Client entry point that runs three setups in order: the metamorphosis key, sync and HUD, then
 * trinket client handling, then gem lore tooltips. It keeps no state of its own.
 */
package net.dalsavik.ancientgemcraft.client;

import net.dalsavik.ancientgemcraft.client.trinket.PlayerTrinketClient;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AdventureGemcraftClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Initialize metamorphosis key, sync and HUD
        MetamorphosisClient.initialize();

        // Initialize player trinket client handling
        PlayerTrinketClient.initialize();

        // Initialize gemstone lore tooltips
        GemLoreTooltipHandler.initialize();
    }
}
