/*
 * Builds the salvage station's block entity type and stores it in a static field when initialize
 * runs, under the same id as the salvage station block.
 */
package net.dalsavik.professions.block.entity;

import net.dalsavik.professions.block.ModBlocks;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {
    /**
     * Stays null until initialize runs, which ModBlocks.initialize triggers after registering its
     * blocks.
     */
    public static class_2591<SalvageStationBlockEntity> SALVAGE_STATION_BLOCK_ENTITY;

    public static void initialize() {
        // Only ModBlocks.SALVAGE_STATION is bound to this type, and new entities come from the
        // SalvageStationBlockEntity constructor.
        SALVAGE_STATION_BLOCK_ENTITY = class_2378.method_10230(
                class_7923.field_41181,
                new class_2960("dalsavik_professions", "salvage_station"),
                FabricBlockEntityTypeBuilder.create(SalvageStationBlockEntity::new, ModBlocks.SALVAGE_STATION).build(null)
        );
    }
}
