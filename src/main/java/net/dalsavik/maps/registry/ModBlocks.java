/*
 * Registers each block, plus a block item under the same ancient_maps id, and collects those items
 * for the creative tab.
 */
package net.dalsavik.maps.registry;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.maps.block.MapCrucibleBlock;
import net.dalsavik.maps.event.shrine.AstralShrineBlock;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registry for custom blocks and their matching block items.
 */
public class ModBlocks {
    public static final String NAMESPACE = "ancient_maps";

    /**
     * This list must stay above the block fields. Static fields are set in source order, and
     * registerBlock adds to this list, which would still be null if it were declared later.
     */
    public static final List<class_1747> ALL_BLOCK_ITEMS = new ArrayList<>();

    public static final class_2248 MAP_CRUCIBLE = registerBlock(
        "map_crucible",
        new MapCrucibleBlock(MapCrucibleBlock.createSettings())
    );

    public static final class_2248 ASTRAL_SHRINE = registerBlock(
        "astral_shrine",
        new AstralShrineBlock(AstralShrineBlock.createSettings())
    );

    /**
     * The block is registered first, then a block item with default settings under the same id, so
     * ancient_maps:map_crucible names both the block and its item.
     */
    private static class_2248 registerBlock(String path, class_2248 block) {
        class_2960 id = new class_2960(NAMESPACE, path);
        class_2378.method_10230(class_7923.field_41175, id, block);
        
        class_1747 item = new class_1747(block, new FabricItemSettings());
        class_2378.method_10230(class_7923.field_41178, id, item);
        ALL_BLOCK_ITEMS.add(item);
        
        return block;
    }

    public static void initialize() {
        // Class loading triggers registrations
    }
}
