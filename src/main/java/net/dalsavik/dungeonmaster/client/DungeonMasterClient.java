/*
 * Runs once when the client starts: logs a line, then registers the four listed gating blocks with
 * Fabric's BlockRenderLayerMap under the layer returned by class_1921.method_23583.
 */
package net.dalsavik.dungeonmaster.client;

import net.dalsavik.dungeonmaster.registry.ModGatingBlocks;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side initializer for the DungeonMaster library.
 *
 * <p>Puts the see-through gating blocks on the translucent render layer.</p>
 */
public class DungeonMasterClient implements ClientModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("DungeonMasterClient");

	@Override
	public void onInitializeClient() {
		LOGGER.info("[DungeonMasterClient] Initializing client presentation and toast handlers...");

		// Any new gating block that must render with this same layer has to be added to this list;
		// blocks left out keep the default layer.
		BlockRenderLayerMap.INSTANCE.putBlocks(
			class_1921.method_23583(),
			ModGatingBlocks.ACOUSTIC_LATTICE,
			ModGatingBlocks.ACOUSTIC_MEMBRANE,
			ModGatingBlocks.PERSPECTIVE_BRIDGE,
			ModGatingBlocks.OPTICAL_PRISM
		);
	}
}
