// Stand-in for Minecraft 1.20.1 (intermediary names): ItemStackParticleEffect.
package net.minecraft;

public class class_2392 implements class_2394 {
}
