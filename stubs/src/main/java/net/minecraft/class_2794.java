// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkGenerator (fills chunks with terrain, places structures and features).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public abstract class class_2794 {
    /** The biome source. */
    protected final class_1966 field_12761;

    public class_2794(class_1966 biomeSource) {
        this.field_12761 = biomeSource;
    }

    /** getBiomeSource */
    public class_1966 method_12098() {
        return field_12761;
    }

    /** getCodec */
    protected abstract Codec<? extends class_2794> method_28506();

    /** populateBiomes: every biome cell of the chunk from the biome source. */
    public CompletableFuture<class_2791> method_38275(Executor executor, class_7138 noiseConfig, class_6748 blender, class_5138 structureAccessor, class_2791 chunk) {
        return CompletableFuture.supplyAsync(() -> {
            for (int i = 0; i < chunk.method_32890(); i++) {
                class_2826 section = chunk.method_38259(i);
                int sx = chunk.method_12004().method_8326() >> 2, sy = chunk.method_31604(i) << 2, sz = chunk.method_12004().method_8328() >> 2;
                section.method_38291((x, y, z, sampler) -> field_12761.getBiome(x, y, z), noiseConfig.method_42371(), sx, sy, sz);
            }
            return chunk;
        }, executor);
    }

    /** populateNoise */
    public abstract CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk);

    /** buildSurface */
    public abstract void method_12110(class_3233 region, class_5138 structureAccessor, class_7138 noiseConfig, class_2791 chunk);

    /** carve */
    public abstract void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep);

    /** generateFeatures: the stand-in's biomes place no features. */
    public void method_12102(class_5281 world, class_2791 chunk, class_5138 structureAccessor) {
    }

    /** populateEntities */
    public abstract void method_12107(class_3233 region);

    /** setStructureStarts: every structure set the calculator allows here gets a start, when its structure makes one. */
    public void method_16129(class_5455 registryManager, class_7869 placementCalculator, class_5138 structureAccessor, class_2791 chunk, class_3485 structureTemplateManager) {
        class_1923 pos = chunk.method_12004();
        class_4076 sectionPos = class_4076.method_33705(chunk);
        for (class_6880<class_7059> set : placementCalculator.method_46697()) {
            if (!placementCalculator.method_46709(set, pos.field_9181, pos.field_9180, 0)) continue;
            // Entries are tried in list order and the first start wins, while the game picks them
            // by weighted random choice.
            for (class_7059.class_7060 entry : set.comp_349().comp_510()) {
                class_3195 structure = entry.comp_512().comp_349();
                // Every biome is accepted here, while the game tests the structure's allowed
                // biomes.
                class_3449 start = structure.method_41614(registryManager, this, field_12761, placementCalculator.method_46713(), structureTemplateManager,
                        placementCalculator.method_46714(), pos, 0, chunk, biome -> true);
                if (start.method_16657()) {
                    structureAccessor.method_26976(sectionPos, structure, start, chunk);
                    break;
                }
            }
        }
    }

    /** addStructureReferences: starts are kept per chunk, so there are no references to add. */
    public void method_16130(class_5281 world, class_5138 structureAccessor, class_2791 chunk) {
    }

    /** createStructurePlacementCalculator */
    public class_7869 method_46696(class_7225<class_7059> structureSetLookup, class_7138 noiseConfig, long seed) {
        // The lookup is ignored and no structure sets are listed, so the calculator places
        // nothing, unlike the game's.
        return new class_7869(List.of(), noiseConfig, seed);
    }

    /** getWorldHeight */
    public abstract int method_12104();

    /** getMinimumY */
    public abstract int method_33730();

    /** getSeaLevel */
    public abstract int method_16398();

    /** getHeight(x, z, heightmap, world, noiseConfig) */
    public abstract int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig);

    /** getColumnSample */
    public abstract class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig);

    /** getDebugHudText */
    public abstract void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos);

    /** getEntitySpawnList: no biome spawns in the stand-in. */
    public class_6012<class_5483.class_1964> method_12113(class_6880<class_1959> biome, class_5138 accessor, class_1311 group, class_2338 pos) {
        // Always an empty pool here, while the game returns the biome's spawn entries.
        return class_6012.method_34990();
    }

    /** locateStructure: the nearest start of one of the structures within the radius (in chunks), or null. */
    public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6885<class_3195> structures, class_2338 center, int radius, boolean skipReferencedStructures) {
        // Always null here, while the game searches for a start.
        return null;
    }

    /** getSpawnHeight */
    public int method_12100(class_5539 world) {
        return 64;
    }

    /** getGenerationSettings */
    public class_5485 method_44216(class_6880<class_1959> biome) {
        // Always empty here, while the game returns the biome's feature settings.
        return class_5485.EMPTY;
    }
}
