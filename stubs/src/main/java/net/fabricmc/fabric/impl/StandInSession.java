// Stand-in for Fabric API (impl): StandInSession, the one server, player and client that in-process networking joins; set by the launcher.
package net.fabricmc.fabric.impl;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class StandInSession {
    public static MinecraftServer server;
    /** The one connected server player. */
    public static class_3222 player;
    public static class_310 client;

    private StandInSession() {
    }
}
