// Stand-in for LambDynamicLights API: DynamicLightsInitializer (a mod's entry point for registering light handlers).
package dev.lambdaurora.lambdynlights.api;

public interface DynamicLightsInitializer {
    void onInitializeDynamicLights();
}
