// Stand-in for Minecraft 1.20.1 (intermediary names): BiomeSource (the biomes a generator may use).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class class_1966 {
    /**
     * CODEC: a biome source is written as its biome count; it is read from a data file's source of one biome
     * ("minecraft:fixed" and its "biome") or of several ("minecraft:checkerboard", its "biomes" and "scale", 2 when left
     * out), each biome an entry of the registries that the ops reach.
     */
    public static final Codec<class_1966> field_24713 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1966 input) {
            // Only the biome count is written, which cannot be read back; the game's codec writes
            // the source's type and its biomes.
            return DataResult.success(ops.createInt(input.method_28443().size()));
        }

        @Override
        public <T> DataResult<class_1966> parse(DynamicOps<T> ops, T input) {
            if (!(ops instanceof class_6903<T> registryOps)) return DataResult.error(() -> "Biomes are read with registry ops");
            java.util.function.Function<T, class_6880<class_1959>> biome = id -> class_1959.entry(registryOps.registries(),
                    new class_2960(ops.getStringValue(id).result().orElseThrow()));
            // A missing or malformed field throws here instead of giving an error result, and the
            // scale is not checked, where the game's codec accepts only 0 to 62.
            return ops.getMapValues(input).flatMap(map -> ops.getStringValue(map.get("type")).map(type -> type.equals("minecraft:checkerboard")
                    ? new Checkerboard(ops.getStream(map.get("biomes")).result().orElseThrow().map(biome).toList(),
                            map.containsKey("scale") ? ops.getNumberValue(map.get("scale")).result().orElseThrow().intValue() : 2)
                    : new Fixed(biome.apply(map.get("biome")))));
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
