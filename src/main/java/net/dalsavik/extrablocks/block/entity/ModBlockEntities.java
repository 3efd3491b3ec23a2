/*
 * Builds three block entity types, each tied to the blocks a ModBlocks getter returns, registers
 * them in the game's block entity registry and keeps them in static fields. initialize must run
 * before any of these block entities is created, because each constructor passes one of these
 * fields, and the fields stay null until then. Each type is also recorded under its id in an
 * insertion-ordered map.
 */
package net.dalsavik.extrablocks.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.extrablocks.AdventureExtraBlocksMod;
import net.dalsavik.extrablocks.block.ModBlocks;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {
    /**
     * Keeps registration order; in this code it is only read for the count in the debug log.
     */
    public static final Map<class_2960, class_2591<?>> BLOCK_ENTITY_TYPES = new LinkedHashMap<>();
    public static class_2591<CollapsingFloorBlockEntity> COLLAPSING_FLOOR;
    public static class_2591<MimicChestBlockEntity> MIMIC_CHEST;
    public static class_2591<ConcealedDartTrapBlockEntity> CONCEALED_DART_TRAP;

    /**
     * The map entry is written before the registry call, and the value the registry returns is
     * handed back to the caller.
     */
    public static <T extends class_2591<?>> T register(String path, T blockEntityType) {
        class_2960 id = AdventureExtraBlocksMod.id(path);

        BLOCK_ENTITY_TYPES.put(id, blockEntityType);
        return class_2378.method_10230(class_7923.field_41181, id, blockEntityType);
    }

    public static void register() {
        // Allows custom per-block state (like countdown timers) for the collapsing floor variants.
    COLLAPSING_FLOOR = register("collapsing_floor", FabricBlockEntityTypeBuilder.create(CollapsingFloorBlockEntity::new, ModBlocks.getCollapsingFloorBlocks()).build(null));

        MIMIC_CHEST = register("mimic_chest", FabricBlockEntityTypeBuilder.create(MimicChestBlockEntity::new, ModBlocks.getMimicChestBlocks()).build(null));
        CONCEALED_DART_TRAP = register("concealed_dart_trap", FabricBlockEntityTypeBuilder.create(ConcealedDartTrapBlockEntity::new, ModBlocks.getConcealedDartTrapBlocks()).build(null));

        // After one call to register, the map holds 3 entries, so the log reports 3.
        AdventureExtraBlocksMod.LOGGER.debug("Registering DalsaVik Traps block entity types (Loaded {})", BLOCK_ENTITY_TYPES.size());
    }

    public static void initialize() {
        register();
    }
}
