// Stand-in for Fabric API (client.rendering.v1): HudRenderCallback, callbacks that draw on the HUD each frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_332;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = EventFactory.createArrayBacked(HudRenderCallback.class,
            callbacks -> (drawContext, tickDelta) -> {
                for (HudRenderCallback callback : callbacks) {
                    callback.onHudRender(drawContext, tickDelta);
                }
            });

    void onHudRender(class_332 drawContext, float tickDelta);
}
