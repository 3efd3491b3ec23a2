// Stand-in for Fabric Loader (net.fabricmc.api): EnvType, the side the game runs as.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
