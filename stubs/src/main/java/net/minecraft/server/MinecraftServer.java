// Stand-in for Minecraft 1.20.1: MinecraftServer (the game server).
package net.minecraft.server;

public class MinecraftServer {
    public MinecraftServer() {
    }
}
