/*
 * Registers the map crucible's screen handler type under the ancient_maps namespace as a static
 * constant. Registration runs once, when the class is first loaded, for example through
 * initialize.
 */
package net.dalsavik.maps.registry;

import net.dalsavik.maps.gui.MapCrucibleScreenHandler;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

/**
 * Screen handler type registry for DalsaVik: Maps.
 */
public class ModScreenHandlers {

    public static final String NAMESPACE = "ancient_maps";

    /**
     * Built as a Fabric extended screen handler type whose factory is the MapCrucibleScreenHandler
     * constructor reference.
     */
    public static final class_3917<MapCrucibleScreenHandler> MAP_CRUCIBLE =
            class_2378.method_10230(
                    class_7923.field_41187,
                    new class_2960(NAMESPACE, "map_crucible"),
                    new ExtendedScreenHandlerType<>(MapCrucibleScreenHandler::new)
            );

    // ── Registration ──────────────────────────────────────────────────────────

    public static void initialize() {
        // Class loading triggers the static field registration above.
    }
}
