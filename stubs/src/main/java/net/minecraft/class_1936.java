// Stand-in for Minecraft 1.20.1 (intermediary names): WorldAccess.
package net.minecraft;

public interface class_1936 extends class_4538 {
}
