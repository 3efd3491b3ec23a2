// Stand-in for Minecraft 1.20.1 (intermediary names): NamedScreenHandlerFactory.
package net.minecraft;

public interface class_3908 {
}
