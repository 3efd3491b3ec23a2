// Stand-in for Minecraft 1.20.1 (intermediary names): Packet.
package net.minecraft;

/** Packet: a message handed to the listener of the receiving side (in this one process, no bytes are sent). */
public interface class_2596<T> {
    /** apply: hands this packet to the listener's handler for it. */
    void apply(T listener);
}
