// Stand-in for Minecraft 1.20.1 (intermediary names): IntegratedServer.
package net.minecraft;

public class class_1132 extends net.minecraft.server.MinecraftServer {
}
