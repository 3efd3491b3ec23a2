// Stand-in for Minecraft 1.20.1 (intermediary names): BinomialLootNumberProvider.
package net.minecraft;

public class class_40 implements class_5658 {
    /**
     * Fixed here; the game rolls n and p from number providers.
     */
    private final int n;
    private final float p;

    class_40(int n, float p) {
        this.n = n;
        this.p = p;
    }

    /** create: n trials, each a success with chance p. */
    public static class_40 method_273(int n, float p) {
        return new class_40(n, p);
    }

    @Override
    public int nextInt(class_47 context) {
        int successes = 0;
        for (int i = 0; i < this.n; i++) {
            if (context.getRandom().method_43057() < this.p) {
                successes++;
            }
        }
        return successes;
    }

    @Override
    public float nextFloat(class_47 context) {
        return this.nextInt(context);
    }
}
