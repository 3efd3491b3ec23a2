/*
 * Fabric entry point whose startup only logs two lines. id() builds a class_2960 from the
 * broken_state namespace and a given path, so id("x") pairs broken_state with x.
 */
package net.dalsavik.brokenstate;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BrokenStateMod implements ModInitializer {
    public static final String MOD_ID = "broken_state";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Broken State Mod (Minecraft 1.20.1 Fabric)...");
        LOGGER.info("Items and armor now enter a greyed-out Broken State instead of deleting upon breaking!");
    }

    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
