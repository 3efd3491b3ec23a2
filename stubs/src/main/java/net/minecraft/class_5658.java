// Stand-in for Minecraft 1.20.1 (intermediary names): LootNumberProvider.
package net.minecraft;

public interface class_5658 {
    /** A number for one use of the provider. */
    float nextFloat(class_47 context);

    /** The number rounded to an int. */
    default int nextInt(class_47 context) {
        return Math.round(this.nextFloat(context));
    }
}
