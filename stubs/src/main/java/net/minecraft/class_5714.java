// Stand-in for Minecraft 1.20.1 (intermediary names): GameEventListener.
package net.minecraft;

public interface class_5714 {
    public interface class_8513<T extends class_5714> {
    }
}
