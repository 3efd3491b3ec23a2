// Stand-in for Fabric API (event.lifecycle.v1): ServerWorldEvents, callbacks run when a server world is unloaded.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Offers only UNLOAD; Fabric API also has a LOAD event.
 */
public final class ServerWorldEvents {
    private ServerWorldEvents() {
    }

    public static final Event<Unload> UNLOAD = EventFactory.createArrayBacked(Unload.class,
            callbacks -> (server, world) -> {
                for (Unload callback : callbacks) {
                    callback.onWorldUnload(server, world);
                }
            });

    @FunctionalInterface
    public interface Unload {
        void onWorldUnload(MinecraftServer server, class_3218 world);
    }
}
