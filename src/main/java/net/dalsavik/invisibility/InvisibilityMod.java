/*
 * Mod entry point: logs a start message, registers effects and then items, and hooks
 * InvisibilityCommand.register into command registration so commands are added each time that
 * callback fires. The count of 12 in the closing log message is fixed text, not counted from what
 * was registered.
 */
package net.dalsavik.invisibility;

import net.dalsavik.invisibility.command.InvisibilityCommand;
import net.dalsavik.invisibility.effect.ModEffects;
import net.dalsavik.invisibility.item.ModItems;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvisibilityMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_invisibility";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[DalsaVik: Invisibility] Initializing True Invisibility & Cloak Stealth Systems...");
        ModEffects.registerEffects();
        ModItems.registerItems();
        
        // Register custom commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Only the dispatcher is used; registryAccess and environment are ignored.
            InvisibilityCommand.register(dispatcher);
        });
        
        LOGGER.info("[DalsaVik: Invisibility] Successfully registered 12 Invisibility Types, Elixirs, Cloaks, and Stealth Engine.");
    }
}
