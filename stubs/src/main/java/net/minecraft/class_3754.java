// Stand-in for Minecraft 1.20.1 (intermediary names): NoiseChunkGenerator (terrain from settings: the default block up to sea level).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class class_3754 extends class_2794 {
    private static final Codec<class_3754> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_3754 input) {
            return class_5284.field_24781.encodeStart(ops, input.settings);
        }

        @Override
        public <T> DataResult<class_3754> parse(DynamicOps<T> ops, T input) {
            // Parsing here always builds a fixed plains biome source; the game's codec also reads
            // and writes the biome source.
            return class_5284.field_24781.parse(ops, input).map(s -> new class_3754(new class_1966.Fixed(class_1959.PLAINS_ENTRY), s));
        }
    };

    private final class_6880<class_5284> settings;

    public class_3754(class_1966 biomeSource, class_6880<class_5284> settings) {
        super(biomeSource);
        this.settings = settings;
    }

    public class_6880<class_5284> settings() {
        return settings;
    }

    @Override
    protected Codec<? extends class_2794> method_28506() {
        return CODEC;
    }

    /** populateNoise: the default block from the bottom up to sea level. */
    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
        return CompletableFuture.supplyAsync(() -> {
            class_2680 block = settings.comp_349().comp_475();
            class_2338.class_2339 p = new class_2338.class_2339();
            int top = method_16398();
            for (int x = chunk.method_12004().method_8326(); x <= chunk.method_12004().method_8327(); x++) {
                for (int z = chunk.method_12004().method_8328(); z <= chunk.method_12004().method_8329(); z++) {
                    for (int y = chunk.method_31607(); y < top; y++) {
                        p.method_10103(x, y, z);
                        chunk.method_12010(p, block, false);
                    }
                }
            }
            return chunk;
        }, executor);
    }

    /**
     * Surface building, carving and entity population do nothing here; the game's noise generator
     * runs all three.
     */
    @Override
    public void method_12110(class_3233 region, class_5138 structureAccessor, class_7138 noiseConfig, class_2791 chunk) {
    }

    @Override
    public void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {
    }

    @Override
    public void method_12107(class_3233 region) {
    }

    @Override
    public int method_12104() {
        return class_1937.HEIGHT;
    }

    @Override
    public int method_33730() {
        return class_1937.BOTTOM_Y;
    }

    @Override
    public int method_16398() {
        return settings.comp_349().comp_479();
    }

    /**
     * Position is ignored here and every column tops at sea level; the game samples each column's
     * noise.
     */
    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        return Math.max(world.method_31607(), method_16398());
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        int n = Math.max(0, method_16398() - world.method_31607());
        class_2680[] states = new class_2680[n];
        java.util.Arrays.fill(states, settings.comp_349().comp_475());
        return new class_4966(world.method_31607(), states);
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
        text.add("NoiseChunkGenerator sea level " + method_16398());
    }
}
