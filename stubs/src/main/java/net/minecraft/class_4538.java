// Stand-in for Minecraft 1.20.1 (intermediary names): WorldView.
package net.minecraft;

public interface class_4538 extends class_1922 {
}
