// Stand-in for LambDynamicLights API: DynamicLightHandlers (the registry of light handlers per entity type).
package dev.lambdaurora.lambdynlights.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;

public final class DynamicLightHandlers {
    private static final Map<class_1299<?>, List<DynamicLightHandler<?>>> ENTITY_HANDLERS = new LinkedHashMap<>();

    private DynamicLightHandlers() {
    }

    public static <T extends class_1297> void registerDynamicLightHandler(class_1299<T> type, DynamicLightHandler<T> handler) {
        // Handlers are only kept here; nothing in this stub reads them to light entities.
        ENTITY_HANDLERS.computeIfAbsent(type, key -> new ArrayList<>()).add(handler);
    }
}
