// Stand-in for Minecraft 1.20.1 (intermediary names): ParticleEffect.
package net.minecraft;

/**
 * Declares no methods in this stub, unlike Minecraft's ParticleEffect, which requires getType,
 * write and asString.
 */
public interface class_2394 {
}
