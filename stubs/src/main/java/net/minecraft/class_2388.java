// Stand-in for Minecraft 1.20.1 (intermediary names): BlockStateParticleEffect.
package net.minecraft;

public class class_2388 implements class_2394 {
}
