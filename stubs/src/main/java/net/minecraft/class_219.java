// Stand-in for Minecraft 1.20.1 (intermediary names): RandomChanceLootCondition.
package net.minecraft;

public class class_219 {
    private final float chance;

    class_219(float chance) {
        this.chance = chance;
    }

    /** builder. */
    public static class_219 method_932(float chance) {
        // Gives the condition itself, where Minecraft's builder gives a LootCondition.Builder that
        // makes it.
        return new class_219(chance);
    }

    /** Whether this roll passes. */
    public boolean test(class_47 context) {
        return context.getRandom().method_43057() < this.chance;
    }
}
