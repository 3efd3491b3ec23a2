// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkTicketType.
package net.minecraft;

public class class_3230<T> {
}
