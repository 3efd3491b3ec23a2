/*
 * Creates and registers seven sound events as static fields, each from an id in the mod namespace.
 * The registrations happen in declaration order the first time the class is touched.
 */
package net.dalsavik.dungeonmaster.registry;

import net.dalsavik.dungeonmaster.DungeonMasterMod;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Sound events of the gating puzzles, registered under dalsavik_dungeonmaster when the class
 * loads; a resource pack supplies the sounds by these ids.
 */
public class ModGatingSounds {

    public static final class_3414 ACOUSTIC_LOCK_RESONATE = register("acoustic_lock_resonate");
    public static final class_3414 ACOUSTIC_LOCK_SHATTER = register("acoustic_lock_shatter");
    public static final class_3414 TUNING_FORK_RING = register("tuning_fork_ring");
    public static final class_3414 HYDRAULIC_VALVE_CLANK = register("hydraulic_valve_clank");
    public static final class_3414 ORGAN_PULSE = register("organ_pulse");
    public static final class_3414 PERSPECTIVE_BRIDGE_ACTIVATE = register("perspective_bridge_activate");
    public static final class_3414 PERSPECTIVE_BRIDGE_CRACKLE = register("perspective_bridge_crackle");

    private static class_3414 register(String name) {
        class_2960 id = new class_2960(DungeonMasterMod.MOD_ID, name);
        // The event is built from the same id it is registered under, so the registry key and the
        // sound's own id always agree.
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /** Loads the class, which registers the sounds; DungeonMasterMod calls it before the blocks. */
    public static void initialize() {
        // Calling any static method initializes the class first, so all seven fields are
        // registered before this line logs.
        DungeonMasterMod.LOGGER.info("[DungeonMaster] Registered gating sound events.");
    }
}
