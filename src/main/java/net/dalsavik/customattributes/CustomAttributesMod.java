/*
 * Sets up the attributes feature: registers ModAttributes, calls method_26829(true) on
 * class_5134.field_23721 when it is a class_1329, then loads the config and logs the attribute
 * count with the mob-scaling flag.
 */
package net.dalsavik.customattributes;

import net.dalsavik.customattributes.attribute.ModAttributes;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1329;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomAttributesMod implements ModInitializer {
    public static final String MOD_ID = "custom_attributes";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Custom Attributes Framework (Minecraft 1.20.1 Fabric)...");

        // 1. Register all custom attributes into Minecraft Global Registry
        ModAttributes.initialize();

        // 2. Mark the vanilla attack damage attribute as tracked
        if (class_5134.field_23721 instanceof class_1329 clampedAtk) {
            // The pattern match skips this call when the attribute is not a class_1329, so no cast
            // can fail.
            clampedAtk.method_26829(true);
        }

        // 3. Load configs
        CustomAttributesConfig config = CustomAttributesConfig.get();

        // get caches the loaded config, so later calls return this same instance.
        LOGGER.info("Custom Attributes registered: {} universal attributes initialized (Mob Scaling: {}).", 
                ModAttributes.ALL_CUSTOM_ATTRIBUTES.size(), 
                config.enableHostileMobAttributeScaling);
    }

    /**
     * Builds identifiers in the custom_attributes namespace, separate from the crawl mod's
     * dalsavik_crawl namespace.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
