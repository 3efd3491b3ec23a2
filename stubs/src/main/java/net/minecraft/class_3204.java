// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkTicketManager.
package net.minecraft;

public abstract class class_3204 {
}
