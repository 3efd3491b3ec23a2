/*
 * At client start-up, assigns a render layer to each of the mod's see-through or irregular blocks
 * and registers the entity model layer and renderers. Most blocks get the cutout layer
 * (method_23581), which keeps only fully opaque or fully clear pixels. Mirage floor, cryo frost
 * trap, acid pool and glacial permafrost get the translucent layer (method_23583), which blends
 * semi-transparent pixels. Groups from GhostBlockRegistry and the ModBlocks collections are
 * handled in loops, and the remaining blocks one per line. The same method then binds the mimic
 * model layer and the renderers for the three mod entities.
 */
package net.dalsavik.extrablocks.client;

import net.dalsavik.extrablocks.AdventureExtraBlocksMod;
import net.dalsavik.extrablocks.block.GhostBlockRegistry;
import net.dalsavik.extrablocks.block.ModBlocks;
import net.dalsavik.extrablocks.client.render.DungeonMimicEntityModel;
import net.dalsavik.extrablocks.client.render.DungeonMimicEntityRenderer;
import net.dalsavik.extrablocks.entity.ModEntities;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_953;

/**
 * Marks the class as client-only, so code that also runs on a dedicated server must not reference
 * it.
 */
@Environment(EnvType.CLIENT)
public class AdventureExtraBlocksClient implements ClientModInitializer {
    /**
     * Client-only setup: block render layers and entity renderers.
     */

    @Override
    public void onInitializeClient() {
        // Info-level, so this line appears in every client log.
        AdventureExtraBlocksMod.LOGGER.info("[AdventureExtraBlocks Client] Initializing client renderers and particles...");

        // Register render layers for transparent/complex blocks before any rendering occurs.
        GhostBlockRegistry.getAllGhostBlocks().forEach(block -> 
            BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581())
        );
        // The loops take each block in these collections at call time; a block added to a
        // collection after this runs gets no layer here.
        ModBlocks.FLOOR_SPIKES_BLOCKS.forEach(block ->
           BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581())
        );

        // Pressure plates and buttons also use cutout, so their clear pixels draw as holes rather
        // than as solid color.
        ModBlocks.PRESSURE_PLATES.forEach(plate ->
            BlockRenderLayerMap.INSTANCE.putBlock(plate, class_1921.method_23581())
        );
        ModBlocks.BUTTONS.forEach(button ->
            BlockRenderLayerMap.INSTANCE.putBlock(button, class_1921.method_23581())
        );
        // Every collapsing floor variant gets cutout; these are the same floor blocks whose
        // per-block timers live in CollapsingFloorBlockEntity.
        ModBlocks.COLLAPSING_FLOOR_BLOCKS.forEach(block ->
            BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581())
        );
        // Single blocks outside any shared collection each need their own line; a block given no
        // layer here draws in the default solid layer, so its clear pixels show as solid.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SECRET_TORCH_LEVER, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SECRET_SOUL_TORCH_LEVER, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BOOBY_TRAPPED_TORCH, class_1921.method_23581());
        // Both spring-loaded chests use cutout.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SPRING_LOADED_CHEST, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DARK_OAK_SPRING_LOADED_CHEST, class_1921.method_23581());

        // Each one-way ghost variant is listed separately, so a new variant needs its own line
        // here to get the cutout layer.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_STONE, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_COBBLESTONE, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_DEEPSLATE, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_MOSSY_STONE_BRICKS, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_CRACKED_STONE_BRICKS, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_CHISELED_STONE_BRICKS, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_DEEPSLATE_TILES, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_POLISHED_DEEPSLATE, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_NETHER_BRICKS, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_RED_NETHER_BRICKS, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_BLACKSTONE, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_POLISHED_BLACKSTONE, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_SANDSTONE, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_RED_SANDSTONE, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ONE_WAY_GHOST_END_STONE_BRICKS, class_1921.method_23581());
        // Translucent rather than cutout, so semi-transparent pixels blend with what lies behind
        // instead of being cut to fully clear or fully opaque.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.MIRAGE_FLOOR, class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ELECTRIC_SHOCK_GRATE, class_1921.method_23581());
        // Cryo frost trap is the second of the four translucent blocks.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CRYO_FROST_TRAP, class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.IDOL_PEDESTAL, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SECRET_REDSTONE_TORCH_LEVER, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BOOBY_TRAPPED_SOUL_TORCH, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SECRET_WALL_LANTERN_SWITCH, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SECRET_SOUL_LANTERN_SWITCH, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SPINNING_BLADE_TRAP, class_1921.method_23581());
        // Acid pool uses translucent, so its partly transparent pixels blend rather than cut.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ACID_POOL, class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SILVERFISH_NEST_URN, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.POISON_DART_URN, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.EXPLOSIVE_POWDER_URN, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GALE_VENT, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.STEAM_GEYSER, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.MAGMA_GEYSER, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.MUD_GEYSER, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BOUNCY_SPORE_SHROOM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GLOWSPORE_BLOOM_BLOCK, class_1921.method_23581());
        // Glacial permafrost is the last translucent block; everything after it returns to cutout.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GLACIAL_PERMAFROST_BLOCK, class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ECHO_RESONANCE_BLOCK, class_1921.method_23581());

        // Register entity model layers and renderers.
        EntityModelLayerRegistry.registerModelLayer(DungeonMimicEntityModel.LAYER_LOCATION, DungeonMimicEntityModel::getTexturedModelData);
        // The mimic renderer is built through its constructor reference whenever the game creates
        // entity renderers.
        EntityRendererRegistry.register(ModEntities.DUNGEON_MIMIC, DungeonMimicEntityRenderer::new);
        // The tripwire rune has no mod-specific renderer and is drawn with the game's class_953
        // renderer.
        EntityRendererRegistry.register(ModEntities.TRIPWIRE_RUNE, class_953::new);
        // Trap darts use the renderer in this package, which draws the arrow texture.
        EntityRendererRegistry.register(ModEntities.TRAP_DART, TrapDartEntityRenderer::new);
    }
}
