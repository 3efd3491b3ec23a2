// Stand-in for Fabric API (block render layer v1): BlockRenderLayerMap, keeps the render layer chosen for each block.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1921;
import net.minecraft.class_2248;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

    private final Map<class_2248, class_1921> layers = new ConcurrentHashMap<>();

    private BlockRenderLayerMap() {
    }

    public void putBlock(class_2248 block, class_1921 layer) {
        // The layer is only stored, and a later put replaces it; Fabric API passes it on to the
        // game's own block layer table.
        layers.put(block, layer);
    }

    public void putBlocks(class_1921 layer, class_2248... blocks) {
        for (class_2248 block : blocks) {
            putBlock(block, layer);
        }
    }

    /** The layer put for the block, or null when none was. */
    public class_1921 getBlockLayer(class_2248 block) {
        return layers.get(block);
    }
}
