// Stand-in for Minecraft 1.20.1 (intermediary names): LootContextParameter.
package net.minecraft;

/**
 * Unlike Minecraft's, this stub exposes no getter for the id.
 */
public class class_169<T> {
    private final class_2960 id;

    public class_169(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "<parameter " + this.id + ">";
    }
}
