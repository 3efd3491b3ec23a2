// Stand-in for Fabric API (client.rendering.v1): WorldRenderEvents, callbacks run at points of drawing the world each frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/**
 * Holds three world-drawing events that run every callback in order; Fabric API's class also has
 * others, such as START, BEFORE_ENTITIES and END.
 */
public final class WorldRenderEvents {
    private WorldRenderEvents() {
    }

    public static final Event<AfterEntities> AFTER_ENTITIES = EventFactory.createArrayBacked(AfterEntities.class,
            callbacks -> (context) -> {
                for (AfterEntities callback : callbacks) {
                    callback.afterEntities(context);
                }
            });

    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT = EventFactory.createArrayBacked(AfterTranslucent.class,
            callbacks -> (context) -> {
                for (AfterTranslucent callback : callbacks) {
                    callback.afterTranslucent(context);
                }
            });

    public static final Event<Last> LAST = EventFactory.createArrayBacked(Last.class,
            callbacks -> (context) -> {
                for (Last callback : callbacks) {
                    callback.onLast(context);
                }
            });

    @FunctionalInterface
    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface AfterTranslucent {
        void afterTranslucent(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface Last {
        void onLast(WorldRenderContext context);
    }
}
