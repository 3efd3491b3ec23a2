// Stand-in for GeckoLib 4: SingletonGeoAnimatable, an animatable of which one object serves many instances (an item).
package software.bernie.geckolib.animatable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    /** Registers the animatable under its class name, so that its animations can be synced by that id. */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        Synced.ANIMATABLES.put(animatable.getClass().getName(), animatable);
    }

    final class Synced {
        static final Map<String, GeoAnimatable> ANIMATABLES = new ConcurrentHashMap<>();

        private Synced() {
        }

        public static GeoAnimatable get(String id) {
            return ANIMATABLES.get(id);
        }
    }
}
