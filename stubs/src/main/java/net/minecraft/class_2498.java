// Stand-in for Minecraft 1.20.1 (intermediary names): BlockSoundGroup.
package net.minecraft;

public class class_2498 {
}
