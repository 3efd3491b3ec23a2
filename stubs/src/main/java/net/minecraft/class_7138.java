// Stand-in for Minecraft 1.20.1 (intermediary names): NoiseConfig (the noises of a world seed).
package net.minecraft;

public class class_7138 {
    private final long seed;

    public class_7138(long seed) {
        this.seed = seed;
    }

    /** getMultiNoiseSampler */
    public Sampler method_42371() {
        return new Sampler(seed);
    }

    /** The sampler biome suppliers read (MultiNoiseUtil.MultiNoiseSampler). */
    public static class Sampler {
        private final long seed;

        Sampler(long seed) {
            this.seed = seed;
        }

        public long seed() {
            return seed;
        }
    }
}
