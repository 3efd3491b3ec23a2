// Stand-in for Minecraft 1.20.1 (intermediary names): BiomeSource (the biomes a generator may use).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class class_1966 {
    /** CODEC: a biome source is written as its biome count; reading gives the one-biome source. */
    public static final Codec<class_1966> field_24713 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1966 input) {
            return DataResult.success(ops.createInt(input.method_28443().size()));
        }

        @Override
        public <T> DataResult<class_1966> parse(DynamicOps<T> ops, T input) {
            return DataResult.success(new Fixed(class_1959.PLAINS_ENTRY));
        }
    };

    /** getBiomes */
    public abstract Set<class_6880<class_1959>> method_28443();

    /** The biome at biome coordinates. */
    public abstract class_6880<class_1959> getBiome(int x, int y, int z);

    /** A source of several biomes in diagonal bands of square cells, 2^(scale + 4) blocks wide (CheckerboardBiomeSource). */
    public static class Checkerboard extends class_1966 {
        private final java.util.List<class_6880<class_1959>> biomes;
        private final int gridSize;

        public Checkerboard(java.util.List<class_6880<class_1959>> biomes, int scale) {
            this.biomes = java.util.List.copyOf(biomes);
            this.gridSize = scale + 2;
        }

        @Override
        public Set<class_6880<class_1959>> method_28443() {
            return new LinkedHashSet<>(biomes);
        }

        @Override
        public class_6880<class_1959> getBiome(int x, int y, int z) {
            return biomes.get(Math.floorMod((x >> gridSize) + (z >> gridSize), biomes.size()));
        }
    }

    /** A source of one biome everywhere. */
    public static class Fixed extends class_1966 {
        private final class_6880<class_1959> biome;

        public Fixed(class_6880<class_1959> biome) {
            this.biome = biome;
        }

        @Override
        public Set<class_6880<class_1959>> method_28443() {
            Set<class_6880<class_1959>> out = new LinkedHashSet<>();
            out.add(biome);
            return out;
        }

        @Override
        public class_6880<class_1959> getBiome(int x, int y, int z) {
            return biome;
        }
    }
}
