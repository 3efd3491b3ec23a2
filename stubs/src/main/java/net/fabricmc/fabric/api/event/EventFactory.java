// Stand-in for Fabric API (event): EventFactory, builds an Event from a function that combines its callbacks into one.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {
    }

    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> combiner) {
        return new Event<>(type, combiner);
    }
}
