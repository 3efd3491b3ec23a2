// Stand-in for Minecraft 1.20.1 (intermediary names): DustParticleEffect.
package net.minecraft;

public class class_2390 implements class_2394 {
}
