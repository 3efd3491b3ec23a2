// Stand-in for Minecraft 1.20.1 (intermediary names): ClientPlayPacketListener.
package net.minecraft;

/** ClientPlayPacketListener */
public interface class_2602 {
}
