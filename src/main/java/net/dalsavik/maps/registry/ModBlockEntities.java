/*
 * Registers the block entity types for the crucible and shrine blocks as static fields, so the
 * registrations run when initialize first loads the class.
 */
package net.dalsavik.maps.registry;

import net.dalsavik.maps.block.entity.MapCrucibleBlockEntity;
import net.dalsavik.maps.event.shrine.AstralShrineBlockEntity;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registry for all custom block entities, linking the Map Crucible
 * and Astral Shrine blocks to their block entities.
 */
public class ModBlockEntities {
    public static final String NAMESPACE = "ancient_maps";

    /**
     * Reading ModBlocks.MAP_CRUCIBLE here loads ModBlocks first, so the block exists before its
     * entity type is built; build(null) passes no data-fixer type.
     */
    public static final class_2591<MapCrucibleBlockEntity> MAP_CRUCIBLE = class_2378.method_10230(
        class_7923.field_41181,
        new class_2960(NAMESPACE, "map_crucible"),
        FabricBlockEntityTypeBuilder.create(MapCrucibleBlockEntity::new, ModBlocks.MAP_CRUCIBLE).build(null)
    );

    public static final class_2591<AstralShrineBlockEntity> ASTRAL_SHRINE = class_2378.method_10230(
        class_7923.field_41181,
        new class_2960(NAMESPACE, "astral_shrine"),
        FabricBlockEntityTypeBuilder.create(AstralShrineBlockEntity::new, ModBlocks.ASTRAL_SHRINE).build(null)
    );

    public static void initialize() {
        // Triggers class loading
    }
}
