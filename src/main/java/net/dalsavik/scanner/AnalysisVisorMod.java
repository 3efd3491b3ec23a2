/*
 * Mod-wide entry point: on initialization it logs a startup message, registers the mod's items
 * through ModItems, then runs ScannerSlotManager setup; MOD_ID also names the shared logger.
 */
package net.dalsavik.scanner;

import net.dalsavik.scanner.item.ModItems;
import net.dalsavik.scanner.slot.ScannerSlotManager;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalysisVisorMod implements ModInitializer {
    public static final String MOD_ID = "analysis_visor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[Analysis Visor] Initializing No Man's Sky Scanner subsystem & Scanner Tiers...");
        ModItems.registerItems();
        ScannerSlotManager.initialize();
    }
}
