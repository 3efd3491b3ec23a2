// Stand-in for Fabric API (networking.v1): EntityTrackingEvents, callbacks run when a player starts tracking an entity.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

public final class EntityTrackingEvents {
    private EntityTrackingEvents() {
    }

    /**
     * Fabric API also has STOP_TRACKING; this stub has only START_TRACKING.
     */
    public static final Event<StartTracking> START_TRACKING = EventFactory.createArrayBacked(StartTracking.class,
            callbacks -> (trackedEntity, player) -> {
                for (StartTracking callback : callbacks) {
                    callback.onStartTracking(trackedEntity, player);
                }
            });

    @FunctionalInterface
    public interface StartTracking {
        void onStartTracking(class_1297 trackedEntity, class_3222 player);
    }
}
