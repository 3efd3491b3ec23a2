// Stand-in for Minecraft 1.20.1 (intermediary names): EntityData.
package net.minecraft;

/** EntityData: data shared by the mobs of one spawn group while they are initialized. */
public interface class_1315 {
}
