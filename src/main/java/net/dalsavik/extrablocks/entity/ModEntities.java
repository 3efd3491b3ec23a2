/*
 * Creates and registers the mod's three entity types. Each static field runs through
 * register(String, T), which records the type in ENTITY_TYPES under the mod-namespaced id and then
 * registers it in the registry from class_7923, so all three exist once the class loads.
 * initialize calls the no-argument register, which adds the mimic's default attributes.
 */
package net.dalsavik.extrablocks.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.extrablocks.AdventureExtraBlocksMod;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {

    /**
     * The map keeps insertion order, so iterating it yields the types in field declaration order;
     * it is public and mutable.
     */
    public static final Map<class_2960, class_1299<?>> ENTITY_TYPES = new LinkedHashMap<>();

    /**
     * The mimic gets a 0.9 by 0.9 box and an update rate of 3, while the two small types below use
     * 0.25 and 10.
     */
    public static final class_1299<DungeonMimicEntity> DUNGEON_MIMIC =
            register("dungeon_mimic",
                    FabricEntityTypeBuilder.create(class_1311.field_6302, DungeonMimicEntity::new)
                            .dimensions(class_4048.method_18385(0.9F, 0.9F))
                            .trackRangeBlocks(64)
                            .trackedUpdateRate(3)
                            .build());

    public static final class_1299<TrapDartEntity> TRAP_DART =
            register("trap_dart",
                    FabricEntityTypeBuilder.<TrapDartEntity>create(class_1311.field_17715, TrapDartEntity::new)
                            .dimensions(class_4048.method_18385(0.25F, 0.25F))
                            .trackRangeBlocks(64)
                            .trackedUpdateRate(10)
                            .build());

    public static final class_1299<TripwireRuneEntity> TRIPWIRE_RUNE =
            register("tripwire_rune",
                    FabricEntityTypeBuilder.<TripwireRuneEntity>create(class_1311.field_17715, TripwireRuneEntity::new)
                            .dimensions(class_4048.method_18385(0.25F, 0.25F))
                            .trackRangeBlocks(64)
                            .trackedUpdateRate(10)
                            .build());

    /**
     * The map entry is written before the registry call, and a repeated id replaces the earlier
     * map entry; the registry's return value is cast back to T.
     */
    public static <T extends class_1299<?>> T register(String id, T entityType) {
        class_2960 identifier = AdventureExtraBlocksMod.id(id);
        ENTITY_TYPES.put(identifier, entityType);
        return (T) class_2378.method_10230(class_7923.field_41177, identifier, entityType);
    }

    public static void register() {
        AdventureExtraBlocksMod.LOGGER.debug("Registering DalsaVik Traps entities");
        // Register default attributes for the mimic
        FabricDefaultAttributeRegistry.register(DUNGEON_MIMIC, DungeonMimicEntity.createMimicAttributes());
    }

    public static void initialize() {
        register();
    }
}
