/*
 * Registers the visor's four key bindings and turns their held state into actions each tick.
 * handleInput compares each key's current state with the previous tick's flag so most actions fire
 * once per press, while the visor key can instead follow the held state in hold mode. register
 * must run before handleInput, since the binding fields stay null until then.
 */
package net.dalsavik.scanner.client;

import net.dalsavik.scanner.client.audio.VisorAudio;
import net.dalsavik.scanner.client.config.ScannerConfig;
import net.dalsavik.scanner.client.data.PoiScanner;
import net.dalsavik.scanner.client.gui.AtlasScreen;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class ScannerKeyBindings {

    public static class_304 toggleVisorKey;
    public static class_304 pulseRadarKey;
    public static class_304 cycleZoomKey;
    public static class_304 openAtlasKey;

    // Key states from the previous tick, used for press-edge detection
    private static boolean wasVisorKeyPressed = false;
    private static boolean wasZoomKeyPressed = false;
    private static boolean wasPulseKeyPressed = false;
    private static boolean wasAtlasKeyPressed = false;

    public static void register() {
        toggleVisorKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.analysis_visor.toggle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, "key.category.analysis_visor"
        ));

        pulseRadarKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.analysis_visor.pulse", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, "key.category.analysis_visor"
        ));

        cycleZoomKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.analysis_visor.zoom", class_3675.class_307.field_1668, GLFW.GLFW_KEY_Z, "key.category.analysis_visor"
        ));

        openAtlasKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.analysis_visor.atlas", class_3675.class_307.field_1668, GLFW.GLFW_KEY_L, "key.category.analysis_visor"
        ));
    }

    /**
     * Returns before touching any flag when field_1724 is null, so the stored key states keep
     * their last values until it is set again.
     */
    public static void handleInput(class_310 client) {
        if (client.field_1724 == null) return;

        // 1. Process Atlas key
        boolean isAtlasDown = openAtlasKey.method_1434();
        // Rising edge only: holding L for three ticks opens one AtlasScreen on the first tick,
        // since the flag is already true on the next two.
        if (isAtlasDown && !wasAtlasKeyPressed) {
            client.method_1507(new AtlasScreen());
            VisorAudio.playAtlasOpenSound();
        }
        wasAtlasKeyPressed = isAtlasDown;

        // 2. Process Scanner Overlay Keys based on toggle mode config
        boolean isVisorDown = toggleVisorKey.method_1434();

        if (ScannerConfig.toggleMode) {
            // TOGGLE-MODE: Trigger on standard press event (rising edge)
            if (isVisorDown && !wasVisorKeyPressed) {
                ScannerStateManager.toggleScanner();
            }
        } else {
            // HOLD-MODE: Dynamically enforce state based on whether key is physically held
            ScannerStateManager.setScannerActive(isVisorDown);
        }
        wasVisorKeyPressed = isVisorDown;

        // 3. Scanner overlay functions run exclusively when visor is visible on-screen
        if (!ScannerStateManager.isScannerActive()) {
            // Flags are still updated while the scanner is off, so a Z or R key already held when
            // the visor switches on does not count as a fresh press on the first active tick.
            wasZoomDown(cycleZoomKey.method_1434());
            wasPulseDown(pulseRadarKey.method_1434());
            return;
        }

        // Process Zoom Switch
        boolean isZoomDown = cycleZoomKey.method_1434();
        if (isZoomDown && !wasZoomKeyPressed) {
            ScannerStateManager.cycleZoom();
        }
        wasZoomKeyPressed = isZoomDown;

        // Process Pulse Radar Action
        boolean isPulseDown = pulseRadarKey.method_1434();
        // The pulse is triggered only while the scanner is active, and its sound plays right after
        // PoiScanner.triggerPulse.
        if (isPulseDown && !wasPulseKeyPressed) {
            PoiScanner.triggerPulse(client.field_1724);
            VisorAudio.playPulseRadarSound();
        }
        wasPulseKeyPressed = isPulseDown;
    }

    private static void wasZoomDown(boolean down) { wasZoomKeyPressed = down; }
    private static void wasPulseDown(boolean down) { wasPulseKeyPressed = down; }
}
