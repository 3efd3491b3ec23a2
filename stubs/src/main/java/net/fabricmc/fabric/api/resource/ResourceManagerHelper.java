// Stand-in for Fabric API (resource): ResourceManagerHelper, keeps the reload listeners of server data or of client resources.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_3264;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

    private final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static synchronized ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
        // A listener whose id is already registered is added again here; Fabric API warns and
        // skips it.
        listeners.add(listener);
    }

    /** The listeners in the order they were registered; the game runs them on each (re)load. */
    public List<SimpleSynchronousResourceReloadListener> getReloadListeners() {
        return Collections.unmodifiableList(listeners);
    }
}
