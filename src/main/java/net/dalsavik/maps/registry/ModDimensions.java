package net.dalsavik.maps.registry;

import net.dalsavik.maps.DalsaVikMaps;
import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Central registry for custom dimensions, world keys and dimension helpers.
 * Provides convenient access to the Fracture Realm.
 */
public class ModDimensions {
    public static final String NAMESPACE = "ancient_maps";
    /**
     * One id names the world key, the dimension type key and the options key below. Renaming it
     * changes all three at once.
     */
    public static final String DIMENSION_PATH = "fracture_realm";

    /**
     * Identifier for the Fracture Realm dimension.
     */
    public static final class_2960 FRACTURE_REALM_ID = new class_2960(NAMESPACE, DIMENSION_PATH);

    /**
     * World key for the Fracture Realm (used for retrieving the ServerWorld).
     */
    public static final class_5321<class_1937> FRACTURE_REALM_KEY = class_5321.method_29179(
            class_7924.field_41223,
            FRACTURE_REALM_ID
    );

    /**
     * Dimension type key for the Fracture Realm.
     */
    public static final class_5321<class_2874> FRACTURE_REALM_TYPE_KEY = class_5321.method_29179(
            class_7924.field_41241,
            FRACTURE_REALM_ID
    );

    /**
     * Dimension options key for the Fracture Realm.
     */
    public static final class_5321<class_5363> FRACTURE_REALM_OPTIONS_KEY = class_5321.method_29179(
            class_7924.field_41224,
            FRACTURE_REALM_ID
    );

    /**
     * Checks whether the supplied world is the Fracture Realm.
     */
    public static boolean isFractureRealm(class_1937 world) {
        // A null world yields false rather than throwing.
        return world != null && FRACTURE_REALM_KEY.equals(world.method_27983());
    }

    /**
     * Checks whether a registry key refers to the Fracture Realm.
     */
    public static boolean isFractureRealm(class_5321<class_1937> key) {
        // A null key yields false. A bare null literal argument would not compile here, since both
        // overloads accept it.
        return FRACTURE_REALM_KEY.equals(key);
    }

    /**
     * Convenience accessor to retrieve the loaded Fracture Realm world.
     * Returns null if the dimension is not currently available on the server.
     */
    public static class_3218 getFractureWorld(MinecraftServer server) {
        // Callers must null-check the result: a null server also yields null.
        return server != null ? server.method_3847(FRACTURE_REALM_KEY) : null;
    }

    /**
     * Ensures static initialization runs during mod bootstrap.
     */
    public static void initialize() {
        // Reading FRACTURE_REALM_ID here also forces this class's static keys to be built.
        DalsaVikMaps.LOGGER.info("[DalsaVik: Maps] Dimension registry initialized: {}", FRACTURE_REALM_ID);
    }
}
