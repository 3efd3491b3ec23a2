package net.dalsavik.ancientmagic.client;

import java.util.function.Consumer;

/**
 * {@code SpellTelegraphAPI} — Cross-module interface for dispatching dynamic spell targeting previews (telegraphs)
 * onto the Minecraft client.
 */
public class SpellTelegraphAPI {

    /**
     * The geometric shapes supported by the telegraph system.
     */
    public enum ReticleType {
        GROUND_RING,
        LINEAR_BEAM,
        CONE,
        AURA
    }

    /**
     * lengthOrRadius and widthOrAngle are read according to type; the ground ring constructors set
     * both to the radius and yaw and pitch to 0.
     */
    public record AimPreviewRequest(ReticleType type, double x, double y, double z, float lengthOrRadius, float widthOrAngle, int color, float yaw, float pitch, String spellName) {
        public AimPreviewRequest(double x, double y, double z, float radius, int color, String spellName) {
            this(ReticleType.GROUND_RING, x, y, z, radius, radius, color, 0.0f, 0.0f, spellName);
        }

        public AimPreviewRequest(ReticleType type, double x, double y, double z, float lengthOrRadius, float widthOrAngle, int color, String spellName) {
            this(type, x, y, z, lengthOrRadius, widthOrAngle, color, 0.0f, 0.0f, spellName);
        }

        /**
         * Returns lengthOrRadius for any reticle type, not only rings.
         */
        public float radius() {
            return this.lengthOrRadius;
        }
    }

    /**
     * One handler of each kind; registering again replaces the previous one.
     */
    private static Consumer<AimPreviewRequest> previewHandler = null;
    private static Runnable clearHandler = null;

    /**
     * Loop guards: forwardingToCore drops core's echo of our own call, and receivingFromCore stops
     * a core request being forwarded back to core.
     */
    private static boolean forwardingToCore = false;
    private static boolean receivingFromCore = false;

    static {
        // Catching Throwable also covers a core class that fails to load, leaving this API usable
        // without the bridge.
        try {
            // Listen for generic core aim preview requests and translate them to our typed model
            net.dalsavik.core.combat.SpellTelegraphAPI.registerAimPreviewHandler((coreReq) -> {
                if (forwardingToCore) return;
                receivingFromCore = true;
                try {
                    // Core requests always become ground rings with the radius in both size
                    // fields.
                    setAimPreview(ReticleType.GROUND_RING, coreReq.x(), coreReq.y(), coreReq.z(), coreReq.radius(), coreReq.radius(), coreReq.color(), 0.0f, 0.0f, coreReq.spellName());
                } finally {
                    receivingFromCore = false;
                }
            });
            net.dalsavik.core.combat.SpellTelegraphAPI.registerClearPreviewHandler(() -> {
                if (forwardingToCore) return;
                receivingFromCore = true;
                try {
                    clearAimPreview();
                } finally {
                    receivingFromCore = false;
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Register the client-side handler to display previews in the game world.
     */
    public static void registerAimPreviewHandler(Consumer<AimPreviewRequest> handler) {
        previewHandler = handler;
    }

    /**
     * Register a cleanup handler to clear active previews.
     */
    public static void registerClearPreviewHandler(Runnable handler) {
        clearHandler = handler;
    }

    /**
     * Dispatches a preview requesting a specific type of target-shape on the client.
     */
    public static void setAimPreview(ReticleType type, double x, double y, double z, float lengthOrRadius, float widthOrAngle, int color, float yaw, float pitch, String spellName) {
        // A null type is treated as a ground ring.
        ReticleType resolvedType = type != null ? type : ReticleType.GROUND_RING;
        AimPreviewRequest req = new AimPreviewRequest(resolvedType, x, y, z, lengthOrRadius, widthOrAngle, color, yaw, pitch, spellName);
        // Handler exceptions are swallowed so forwarding to core still runs.
        if (previewHandler != null) {
            try {
                previewHandler.accept(req);
            } catch (Throwable ignored) {
            }
        }

        // Bridge standard ground rings back to generic Core client handlers
        if (!receivingFromCore && resolvedType == ReticleType.GROUND_RING) {
            forwardingToCore = true;
            try {
                net.dalsavik.core.combat.SpellTelegraphAPI.setAimPreview(x, y, z, lengthOrRadius, color, spellName);
            } catch (Throwable ignored) {
            } finally {
                forwardingToCore = false;
            }
        }
    }

    /**
     * Shorthand for a standard ground ring preview.
     */
    public static void setAimPreview(double x, double y, double z, float radius, int color, String spellName) {
        setAimPreview(ReticleType.GROUND_RING, x, y, z, radius, radius, color, 0.0f, 0.0f, spellName);
    }

    /**
     * Instructs the client engine to clear all tracking telegraphs from the environment.
     */
    public static void clearAimPreview() {
        if (clearHandler != null) {
            try {
                clearHandler.run();
            } catch (Throwable ignored) {
            }
        }

        // Forward preview deactivation back down to Core
        if (!receivingFromCore) {
            forwardingToCore = true;
            try {
                net.dalsavik.core.combat.SpellTelegraphAPI.clearAimPreview();
            } catch (Throwable ignored) {
            } finally {
                forwardingToCore = false;
            }
        }
    }
}
