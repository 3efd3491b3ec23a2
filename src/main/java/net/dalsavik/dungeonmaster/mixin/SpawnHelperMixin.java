/*
 * Redirects the heightmap sample taken while the spawn helper picks a random position in a chunk
 * section. In the Tube dimension, the Y comes from findSurfaceYBelowCeiling for the same column,
 * so candidates sit under the Tube Ceiling. require = 0 keeps Mixin from failing when the target
 * call is not found.
 */
package net.dalsavik.dungeonmaster.mixin;

import net.dalsavik.dungeonmaster.world.DungeonDimensions;
import net.minecraft.class_1937;
import net.minecraft.class_1948;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1948.class)
public abstract class SpawnHelperMixin {

    // Intercept surface Y sampling in getRandomPosInChunkSection when searching for spawn positions.
    @Redirect(
        method = "getRandomPosInChunkSection",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/chunk/WorldChunk;sampleHeightmap(Lnet/minecraft/world/Heightmap$Type;II)I"
        ),
        require = 0
    )
    private static int dalsavik$redirectTubeHeightmap(class_2818 chunk, class_2902.class_2903 type, int x, int z, class_1937 world) {
        // Masking keeps the column inside this chunk: x = 37 gives offset 5, and x = -1 gives
        // offset 15, added to the chunk's base coordinates.
        if (world instanceof class_3218 sw && sw.method_27983() == DungeonDimensions.DUNGEON_TUBE_WORLD) {
            // For Tube, use the surface below the Tube Ceiling instead of the heightmap.
            return DungeonDimensions.findSurfaceYBelowCeiling(
                sw,
                chunk.method_12004().method_8326() + (x & 15),
                chunk.method_12004().method_8328() + (z & 15)
            );
        }
        // Other worlds get the normal heightmap sample.
        return chunk.method_12005(type, x, z);
    }
}
