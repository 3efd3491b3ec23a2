package net.dalsavik.alternativeharvesting.mixin.client;

import net.dalsavik.alternativeharvesting.client.FishingReelOverlay;
import net.dalsavik.alternativeharvesting.client.HerbalismTimingBarOverlay;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1787;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-side mixin to intercept raw mouse inputs during active harvesting minigames.
 * Routes mouse clicks directly to the active overlays
 * (Herbalism Timing Bar & Fishing Reel).
 */
@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class MouseMixin {

    /**
     * Runs at HEAD so that a cancel stops the click before any default handling sees it. Each
     * early return without a cancel leaves the click untouched.
     */
    @Inject(method = "onMouseButton", at = @At("HEAD"), cancellable = true)
    private void handleHarvestingMinigameMouse(long window, int button, int action, int mods, CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1755 != null || mc.field_1724 == null) {
            return;
        }

        // 1. Fishing Minigame Handler Interception
        if (FishingReelOverlay.isMinigameActive() && !FishingReelOverlay.isSessionFinished()) {
            // The rod may be in either hand. Without one, the fishing overlay gets no input and
            // the click goes on to the herbalism check.
            boolean holdingRod = mc.field_1724.method_6047().method_7909() instanceof class_1787
                              || mc.field_1724.method_6079().method_7909() instanceof class_1787;
            if (holdingRod) {
                // The overlay receives every button and action, including releases. Only button 1
                // is consumed below.
                FishingReelOverlay.handleMouseInput(button, action);

                // Intercept RIGHT CLICK (button == 1)
                if (button == 1) {
                    // Release the use key and discard its queued presses so vanilla does not reel in
                    if (mc.field_1690 != null && mc.field_1690.field_1904 != null) {
                        mc.field_1690.field_1904.method_23481(false);
                        // Each true result consumes one queued press, so the loop runs until
                        // false. A single call would leave later presses to fire.
                        while (mc.field_1690.field_1904.method_1436()) {
                            // drain queue
                        }
                    }

                    ci.cancel();
                    // Returning here keeps a consumed right click from also reaching the herbalism
                    // overlay.
                    return;
                }
            }
        }

        // 2. Herbalism Minigame Handler Interception
        // Only cancel when the overlay consumed the click
        if (HerbalismTimingBarOverlay.isMinigameActive()) {
            // A click that the overlay declines is left to default handling.
            if (HerbalismTimingBarOverlay.handleInput(button, action)) {
                ci.cancel();
            }
        }
    }
}
