/*
 * Keeps two separate listener lists: setAimPreview builds one AimPreviewRequest and hands it to
 * each preview handler, and clearAimPreview runs each clear handler, both in registration order.
 */
package net.dalsavik.core.combat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Client-side aim previews (ground rings) of spells being aimed. Parts that draw telegraphs
 * register handlers; parts that aim spells set and clear the preview here.
 */
public final class SpellTelegraphAPI {

    /** A ground ring of the given radius at the aim point, tinted with color (0xRRGGBB). */
    public record AimPreviewRequest(double x, double y, double z, float radius, int color, String spellName) {
    }

    /**
     * Copy-on-write, so handlers may be added while a preview is being sent; null handlers are
     * never stored.
     */
    private static final List<Consumer<AimPreviewRequest>> PREVIEW_HANDLERS = new CopyOnWriteArrayList<>();
    private static final List<Runnable> CLEAR_HANDLERS = new CopyOnWriteArrayList<>();

    private SpellTelegraphAPI() {
    }

    public static void registerAimPreviewHandler(Consumer<AimPreviewRequest> handler) {
        if (handler != null) PREVIEW_HANDLERS.add(handler);
    }

    public static void registerClearPreviewHandler(Runnable handler) {
        if (handler != null) CLEAR_HANDLERS.add(handler);
    }

    public static void setAimPreview(double x, double y, double z, float radius, int color, String spellName) {
        // Nothing is checked here: a null spellName or a zero radius reaches the handlers as
        // given, and with no handlers the call does nothing.
        AimPreviewRequest request = new AimPreviewRequest(x, y, z, radius, color, spellName);
        for (Consumer<AimPreviewRequest> handler : PREVIEW_HANDLERS) {
            handler.accept(request);
        }
    }

    public static void clearAimPreview() {
        for (Runnable handler : CLEAR_HANDLERS) {
            handler.run();
        }
    }
}
