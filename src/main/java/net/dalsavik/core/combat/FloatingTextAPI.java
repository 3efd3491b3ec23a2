/*
 * Passes popup requests on to listeners: the display side calls registerHandler once, then each
 * sendTextPopup packs its arguments into one TextPopupRequest that every handler gets in
 * registration order.
 */
package net.dalsavik.core.combat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_3218;

/**
 * Floating combat text ("DODGE!", "+25 Mining XP", ...) raised on the server. The core does not
 * draw it: the part that shows popups registers a handler that sends each request to the clients.
 */
public final class FloatingTextAPI {

    public record TextPopupRequest(class_3218 world, double x, double y, double z, String text, class_124 formatting) {
    }

    /**
     * Copy-on-write, so a handler can be registered while popups are being dispatched; each loop
     * sees the list as it was when the loop began.
     */
    private static final List<Consumer<TextPopupRequest>> HANDLERS = new CopyOnWriteArrayList<>();

    private FloatingTextAPI() {
    }

    public static void registerHandler(Consumer<TextPopupRequest> handler) {
        if (handler != null) HANDLERS.add(handler);
    }

    /** Hands the popup to every registered handler; without a handler nothing is shown. */
    public static void sendTextPopup(class_3218 world, double x, double y, double z, String text, class_124 formatting) {
        // A null formatting is passed on unchanged; only a missing world or text drops the popup.
        if (world == null || text == null) return;
        TextPopupRequest request = new TextPopupRequest(world, x, y, z, text, formatting);
        for (Consumer<TextPopupRequest> handler : HANDLERS) {
            handler.accept(request);
        }
    }
}
