/*
 * Common-side entry point; on initialization it only logs one message through the scanner_tooltips
 * logger.
 */
package net.dalsavik.tooltips;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScannerTooltipsMod implements ModInitializer {
    public static final String MOD_ID = "scanner_tooltips";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[Analysis Tooltips] Initializing Sci-Fi Scanner Tooltip System...");
    }
}
