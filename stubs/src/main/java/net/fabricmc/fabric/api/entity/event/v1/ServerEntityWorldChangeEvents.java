// Stand-in for Fabric API (entity.event.v1): ServerEntityWorldChangeEvents, callbacks run after a player has moved to another world.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Offers only the player event; Fabric API also has AFTER_ENTITY_CHANGE_WORLD for other entities.
 */
public final class ServerEntityWorldChangeEvents {
    private ServerEntityWorldChangeEvents() {
    }

    public static final Event<AfterPlayerChange> AFTER_PLAYER_CHANGE_WORLD = EventFactory.createArrayBacked(AfterPlayerChange.class,
            callbacks -> (player, origin, destination) -> {
                for (AfterPlayerChange callback : callbacks) {
                    callback.afterChangeWorld(player, origin, destination);
                }
            });

    @FunctionalInterface
    public interface AfterPlayerChange {
        void afterChangeWorld(class_3222 player, class_3218 origin, class_3218 destination);
    }
}
