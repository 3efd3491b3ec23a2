// Stand-in for Minecraft 1.20.1 (intermediary names): Random.
package net.minecraft;

/** Random: the game's random source. */
public interface class_5819 {
    /** create */
    static class_5819 method_43047() {
        // Wraps java.util.Random, unlike the game's create, which gives its own seeded
        // LocalRandom.
        return new Simple(new java.util.Random());
    }

    /** nextInt(bound) */
    int method_43048(int bound);

    /** nextLong */
    long method_43055();

    /** nextBoolean */
    boolean method_43056();

    /** nextFloat */
    float method_43057();

    /** nextDouble */
    double method_43058();

    /** A random source over java.util.Random. */
    final class Simple implements class_5819 {
        private final java.util.Random random;

        public Simple(java.util.Random random) {
            this.random = random;
        }

        @Override public int method_43048(int bound) { return random.nextInt(bound); }
        @Override public long method_43055() { return random.nextLong(); }
        @Override public boolean method_43056() { return random.nextBoolean(); }
        @Override public float method_43057() { return random.nextFloat(); }
        @Override public double method_43058() { return random.nextDouble(); }
    }
}
