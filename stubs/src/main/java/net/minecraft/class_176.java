// Stand-in for Minecraft 1.20.1 (intermediary names): LootContextType.
package net.minecraft;

/**
 * Holds only a name, none of the required and allowed parameter sets Minecraft's LootContextType
 * checks.
 */
public class class_176 {
    private final String name;

    public class_176(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
