// Stand-in for Minecraft 1.20.1 (intermediary names): DamageTypes.
package net.minecraft;

public interface class_8111 {
}
