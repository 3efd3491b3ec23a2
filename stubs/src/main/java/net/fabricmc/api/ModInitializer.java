// Stand-in for Fabric Loader (net.fabricmc.api): ModInitializer, the common/server entry point of a mod.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
