// Stand-in for LambDynamicLights API: DynamicLightHandler (gives the light level a light source emits).
package dev.lambdaurora.lambdynlights.api;

import net.minecraft.class_1309;

public interface DynamicLightHandler<T> {
    int getLuminance(T lightSource);

    boolean isWaterSensitive(T lightSource);

    /** A handler for living entities that asks {@code handler} for the level of each one. */
    static <T extends class_1309> DynamicLightHandler<T> makeLivingEntityHandler(DynamicLightHandler<T> handler) {
        return new DynamicLightHandler<T>() {
            @Override
            public int getLuminance(T entity) {
                return handler.getLuminance(entity);
            }

            @Override
            public boolean isWaterSensitive(T entity) {
                return handler.isWaterSensitive(entity);
            }
        };
    }
}
