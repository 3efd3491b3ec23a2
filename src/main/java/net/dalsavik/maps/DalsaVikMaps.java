package net.dalsavik.maps;

import net.dalsavik.maps.instance.AdventureModeEnforcer;
import net.dalsavik.maps.instance.MapInstanceManager;
import net.dalsavik.maps.network.AtlasNetwork;
import net.dalsavik.maps.network.CrucibleNetwork;
import net.dalsavik.maps.registry.ModBlockEntities;
import net.dalsavik.maps.registry.ModBlocks;
import net.dalsavik.maps.registry.ModDimensions;
import net.dalsavik.maps.registry.ModEntities;
import net.dalsavik.maps.registry.ModItemGroups;
import net.dalsavik.maps.registry.ModItems;
import net.dalsavik.maps.registry.ModScreenHandlers;
import net.dalsavik.maps.registry.ModSoundEvents;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DalsaVik: Maps (ancient_maps) — Common Initializer.
 *
 * Bootstraps all Relic Map mechanics:
 *  1. Sound events                    (ModSoundEvents)
 *  2. Blocks                          (ModBlocks)
 *  3. Block entities                  (ModBlockEntities)
 *  4. Items                           (ModItems)
 *  5. Entity types                    (ModEntities)
 *  6. Screen handlers (GUIs)          (ModScreenHandlers)
 *  7. Item groups (Creative tab)      (ModItemGroups)
 *  8. Dimension Registry              (ModDimensions)
 *  9. Dynamic Map Instances           (MapInstanceManager.get())
 * 10. Adventure Mode Enforcement      (AdventureModeEnforcer)
 * 11. Multiplayer server receivers    (Crucible & Atlas Networks)
 */
public class DalsaVikMaps implements ModInitializer {

	/**
	 * MOD_ID names the logger; NAMESPACE is a separate string and is not the same value.
	 */
	public static final String MOD_ID    = "dalsavik_maps";

	public static final String NAMESPACE = "ancient_maps";
	public static final Logger LOGGER    = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("[DalsaVik: Maps] Initializing Relic Maps & The Atlas Fracture engine...");

		// The calls run in the order the class comment lists. Keep the two in step when
		// reordering. Network receivers come last, after all content is registered.
		ModSoundEvents.initialize();
		ModBlocks.initialize();
		ModBlockEntities.initialize();
		ModItems.initialize();
		ModEntities.initialize();
		ModScreenHandlers.initialize();
		ModItemGroups.initialize();
		ModDimensions.initialize();
		// The shared manager instance is set up once here, at common init.
		MapInstanceManager.get().initialize();
		AdventureModeEnforcer.initialize();
		CrucibleNetwork.registerServerReceivers();
		AtlasNetwork.registerServerReceivers();

		LOGGER.info("[DalsaVik: Maps] Common initialization complete.");
	}
}
