// Stand-in for Minecraft 1.20.1 (intermediary names): DynamicRegistryManager.
package net.minecraft;

/** DynamicRegistryManager */
public interface class_5455 {
}
