/*
 * Keeps two kinds of ground markers for the client: a list of timed telegraphs, and one mutable
 * aim-preview reticle held in static fields. initialize runs once from the static initializer. It
 * wires the API preview handlers to the preview fields, hooks the world-render event to render and
 * hooks the end-of-tick event to tick. Each frame, render draws the preview first, through
 * renderReticle, and then every listed telegraph, all through the single buffer returned by
 * SpellRenderLayers.getAdditiveGlow. The telegraph list is guarded by synchronizing on the list
 * itself. The preview fields are plain statics that are written by the handlers and setters and
 * read by render without any lock.
 */
package net.dalsavik.ancientmagic.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.dalsavik.spellengine.client.pipeline.SpellRenderLayers;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Client-side telegraph renderer with ground-projected aiming reticles.
 * Supports Ground Ring, Aura, Cone and Linear Beam reticles.
 */
@Environment(EnvType.CLIENT)
public class SpellTelegraphClientRenderer {

    // ── client-side telegraph entry ───────────────────────────────────────
    public static class ClientTelegraph {
        /**
         * Identity of the entry. addTelegraph and removeTelegraph match on it, and render adds it
         * to the pulse phase so that entries with different ids blink out of step.
         */
        public final long   id;
        /**
         * World-space centre. render translates by this point minus the camera position, so the
         * ring helpers can draw around the origin.
         */
        public final double x, y, z;
        public final float  radius;
        /**
         * Lifetime in ticks, never below 1. This keeps the age/maxTicks division in render finite
         * and lets tick end the entry.
         */
        public final int    maxTicks;
        /**
         * Only tick changes this. render turns it into a 0..1 progress value for the fill ring.
         */
        public int          age;
        /**
         * Colour packed as 0xRRGGBB in the low 24 bits. A value whose RGB bytes are all zero is
         * drawn in the cyan fallback instead.
         */
        public final int    color;
        public final String spellName;

        public ClientTelegraph(long id, double x, double y, double z,
                               float radius, int maxTicks, int color, String spellName) {
            this.id        = id;
            this.x         = x;
            this.y         = y;
            this.z         = z;
            this.radius    = radius;
            // Durations of zero or less become 1. Such an entry is drawn with progress 0 for the
            // frames until the next tick, which then removes it.
            this.maxTicks  = Math.max(1, maxTicks);
            this.age       = 0;
            this.color     = color;
            this.spellName = spellName;
        }

        /** Advance one tick. Returns true if should be removed. */
        public boolean tick() { return ++age >= maxTicks; }
    }

    /**
     * Insertion order is draw order. addTelegraph, removeTelegraph, tick and the telegraph half of
     * render all synchronize on this list.
     */
    private static final List<ClientTelegraph> TELEGRAPHS = new ArrayList<>();

    /* Preview State */
    private static boolean isPreviewActive = false;
    /**
     * Falls back to GROUND_RING whenever a request carries a null type, so renderReticle always
     * gets a usable value.
     */
    private static SpellTelegraphAPI.ReticleType previewType = SpellTelegraphAPI.ReticleType.GROUND_RING;
    private static double previewX = 0.0, previewY = 0.0, previewZ = 0.0;
    /**
     * Shared size field whose meaning depends on the type: radius for ring and aura, length for
     * the beam and range for the cone. Each renderer replaces values that are too small with its
     * own default.
     */
    private static float previewLengthOrRadius = 4.0f;
    /**
     * Beam width for LINEAR_BEAM and total wedge angle in degrees for CONE. The ring and aura
     * renderers never read it.
     */
    private static float previewWidthOrAngle = 2.0f;
    private static int previewColor = 0x00E5FF;
    /**
     * Yaw in degrees. Beam and cone renderers turn it into a ground direction of (-method_15374,
     * method_15362) of the angle in radians.
     */
    private static float previewYaw = 0.0f;
    private static float previewPitch = 0.0f;
    private static String previewSpellName = "";

    /**
     * Guard read and set inside the synchronized initialize, so the handlers and events are
     * registered at most once even if initialize is also called from outside.
     */
    private static boolean initialized = false;

    static {
        // Registration happens on first use of the class. Any later explicit call to initialize
        // returns at the guard.
        initialize();
    }

    /**
     * Synchronized so that two threads cannot both see initialized as false and register the
     * handlers twice.
     */
    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;

        // This handler copies every request field, just as setTargetingPreview(req) does. Unlike
        // that method it has no null check on req itself, only on req.type().
        SpellTelegraphAPI.registerAimPreviewHandler(req -> {
            previewType = req.type() != null ? req.type() : SpellTelegraphAPI.ReticleType.GROUND_RING;
            previewX = req.x();
            previewY = req.y();
            previewZ = req.z();
            previewLengthOrRadius = req.lengthOrRadius();
            previewWidthOrAngle = req.widthOrAngle();
            previewColor = req.color();
            previewYaw = req.yaw();
            previewPitch = req.pitch();
            previewSpellName = req.spellName();
            isPreviewActive = true;
        });
        // Clearing only lowers the flag. The other preview fields keep their old values until the
        // next request overwrites them.
        SpellTelegraphAPI.registerClearPreviewHandler(() -> isPreviewActive = false);

        try {
            // render runs on each AFTER_TRANSLUCENT pass, using the event context's matrices,
            // consumers and camera.
            WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
                render(context.matrixStack(), context.consumers(), context.camera());

                class_4597 consumerProvider = context.consumers();
                // Only when the provider is a class_4597.class_4598 is method_22993 called on it,
                // after render has queued this frame's vertices. Other provider types are left as
                // they are.
                if (consumerProvider instanceof class_4597.class_4598 immediate) {
                    immediate.method_22993();
                }
            });
            // Ages telegraphs once per client tick. Without this registration, timed entries would
            // never expire unless tick were called by hand.
            ClientTickEvents.END_CLIENT_TICK.register(client -> tick());
        } catch (Throwable ignored) {
            // Event registration failed; the preview handlers above stay registered
        }
    }

    // ── public API ────────────────────────────────────────────────────────

    /** Set a persistent cursor preview reticle; null clears it. */
    public static void setTargetingPreview(SpellTelegraphAPI.AimPreviewRequest req) {
        // A null request acts as a clear. The stale preview fields stay in place but are ignored
        // while isPreviewActive is false.
        if (req == null) {
            isPreviewActive = false;
            return;
        }
        previewType = req.type() != null ? req.type() : SpellTelegraphAPI.ReticleType.GROUND_RING;
        previewX = req.x();
        previewY = req.y();
        previewZ = req.z();
        previewLengthOrRadius = req.lengthOrRadius();
        previewWidthOrAngle = req.widthOrAngle();
        previewColor = req.color();
        previewYaw = req.yaw();
        previewPitch = req.pitch();
        previewSpellName = req.spellName();
        isPreviewActive = true;
    }

    /** Ground-ring preview at a fixed point. */
    public static void setTargetingPreview(double x, double y, double z, float radius, int color, String spellName) {
        previewType = SpellTelegraphAPI.ReticleType.GROUND_RING;
        previewX = x; previewY = y; previewZ = z;
        // Both size fields get the radius. renderGroundRingReticle reads only lengthOrRadius.
        previewLengthOrRadius = radius; previewWidthOrAngle = radius;
        // Yaw and pitch are zeroed because a ring has no direction.
        previewColor = color; previewYaw = 0; previewPitch = 0;
        previewSpellName = spellName;
        isPreviewActive = true;
    }

    /** Deactivate the targeting preview. */
    public static void clearTargetingPreview() { isPreviewActive = false; }

    /** Add a new client-side telegraph ring (standard AOE style). */
    public static void addTelegraph(long id, double x, double y, double z,
                                    float radius, int durationTicks, int color, String spellName) {
        synchronized (TELEGRAPHS) {
            // Removing before adding makes the id unique in the list. Re-sending an id restarts
            // its age at 0 and moves it to the end of the draw order.
            TELEGRAPHS.removeIf(t -> t.id == id);
            TELEGRAPHS.add(new ClientTelegraph(id, x, y, z, radius, durationTicks, color, spellName));
        }
    }

    /** Remove a telegraph by id. */
    public static void removeTelegraph(long id) {
        // Unknown ids are a no-op, since removeIf simply matches nothing.
        synchronized (TELEGRAPHS) { TELEGRAPHS.removeIf(t -> t.id == id); }
    }

    /**
     * Advance all telegraphs by one client tick.
     * Called from {@code ClientTickEvents.END_CLIENT_TICK}.
     */
    public static void tick() {
        synchronized (TELEGRAPHS) {
            // An explicit iterator lets expired entries be removed during the loop without a
            // ConcurrentModificationException.
            Iterator<ClientTelegraph> it = TELEGRAPHS.iterator();
            while (it.hasNext()) {
                // ClientTelegraph.tick increments before comparing. With maxTicks 3, the entry
                // survives two ticks and is removed on the third, when age reaches 3.
                if (it.next().tick()) it.remove();
            }
        }
    }

    /**
     * Render all active telegraphs in world space.
     * Called from {@code WorldRenderEvents.AFTER_TRANSLUCENT} with an additive-blend layer.
     */
    public static void render(class_4587 matrices, class_4597 consumers, class_4184 camera) {
        class_310 mc = class_310.method_1551();
        class_1937 world = mc.field_1687;
        // Nothing is drawn, and the preview is not touched, until a world, a consumer provider and
        // a camera all exist.
        if (world == null || consumers == null || camera == null) return;

        // Every vertex is computed as a world position minus this camera position, or drawn after
        // a translation by that difference.
        class_243 camPos = camera.method_19326();
        // Animation clock: field_6012 of field_1724 plus the fractional method_1488, or just the
        // fraction when field_1724 is null. It drives every pulse, rotation and chevron offset
        // below.
        float time      = (mc.field_1724 != null ? mc.field_1724.field_6012 : 0) + mc.method_1488();

        // 1. Render active aim preview
        if (isPreviewActive) {
            class_4588 tc = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());
            // Pulses between 0.22 and 0.54. At 0.45 radians per time unit, one full cycle takes
            // about 14 units.
            float alpha = 0.38f + 0.16f * (float) Math.sin(time * 0.45f);

            // Unpacks the packed colour into 0..1 channels. For example, 0x00E5FF gives r 0, g
            // about 0.898 and b 1.
            float r = ((previewColor >> 16) & 0xFF) / 255.0f;
            float g = ((previewColor >>  8) & 0xFF) / 255.0f;
            float b = ( previewColor        & 0xFF) / 255.0f;
            // Pure black, including the int 0, is replaced by cyan (0, 0.92, 1). A black reticle
            // therefore cannot be requested.
            if (r == 0.0f && g == 0.0f && b == 0.0f) {
                r = 0.0f; g = 0.92f; b = 1.0f;
            }

            SpellTelegraphAPI.ReticleType ptype = previewType != null ? previewType : SpellTelegraphAPI.ReticleType.GROUND_RING;
            // The preview asks for the tracer, although only the ground-ring renderer uses that
            // flag.
            renderReticle(world, matrices, tc, camPos, ptype, previewX, previewY, previewZ, previewLengthOrRadius, previewWidthOrAngle, previewYaw, previewPitch, r, g, b, alpha, time, true);
        }

        // 2. Traverse standard telegraphs list
        synchronized (TELEGRAPHS) {
            // This early return only skips the telegraph pass, because the preview has already
            // been queued above.
            if (TELEGRAPHS.isEmpty()) return;

            class_4588 tc = consumers.getBuffer(SpellRenderLayers.getAdditiveGlow());

            for (ClientTelegraph tele : TELEGRAPHS) {
                // Fraction of lifetime elapsed, kept within 0..1 by method_15363. For example, age
                // 10 of maxTicks 40 gives 0.25, which puts the fill ring at a quarter of the
                // radius.
                float progress = class_3532.method_15363((float) tele.age / tele.maxTicks, 0f, 1f);
                // Base 0.35 ± 0.15, phase-shifted by id. Two telegraphs with ids 1 and 2 pulse one
                // radian apart.
                float alpha = 0.35f + 0.15f * (float) Math.sin(time * 0.3f + tele.id);

                float r = ((tele.color >> 16) & 0xFF) / 255.0f;
                float g = ((tele.color >>  8) & 0xFF) / 255.0f;
                float b = ( tele.color        & 0xFF) / 255.0f;
                if (r == 0.0f && g == 0.0f && b == 0.0f) {
                    r = 0.0f; g = 0.92f; b = 1.0f; // Fallback to Cyan
                }

                // The method_22903/method_22909 pair around each telegraph keeps this translation
                // from carrying into the next entry.
                matrices.method_22903();
                // After this translation the helpers below draw relative to the telegraph centre.
                // renderBlockSurfaceOverlay still gets the world coordinates, for its block
                // lookups.
                matrices.method_22904(tele.x - camPos.field_1352, tele.y - camPos.field_1351, tele.z - camPos.field_1350);

                renderBlockSurfaceOverlay(world, matrices, tc, tele.x, tele.y, tele.z, tele.radius, r, g, b, alpha);
                // The perimeter keeps a fixed 0.90 alpha so the edge stays readable while the
                // overlay and walls pulse.
                renderPerimeterRing(matrices, tc, tele.radius, r, g, b, 0.90f);
                // The fill band grows from the centre out to the perimeter as progress goes from 0
                // to 1.
                renderProgressFill(matrices, tc, tele.radius, progress, r, g, b);
                // A 1.2-high wall whose alpha follows the pulse and fades to zero at its top.
                renderBoundaryCylinder(matrices, tc, tele.radius, 1.2f, r, g, b, 0.40f * alpha);

                matrices.method_22909();
            }
        }
    }

    // ── Modular Reticle Dispatcher ───────────────────────────────────────────

    public static void renderReticle(class_1937 world, class_4587 matrices, class_4588 tc, class_243 camPos,
                                     SpellTelegraphAPI.ReticleType type, double x, double y, double z,
                                     float lengthOrRadius, float widthOrAngle,
                                     float yaw, float pitch,
                                     float r, float g, float b, float alpha, float time,
                                     boolean renderTracer) {
        // A null type falls back to GROUND_RING, just as in the setters.
        SpellTelegraphAPI.ReticleType finalType = type != null ? type : SpellTelegraphAPI.ReticleType.GROUND_RING;
        switch (finalType) {
            case LINEAR_BEAM -> renderLinearBeamReticle(world, matrices, tc, camPos, x, y, z, lengthOrRadius, widthOrAngle, yaw, pitch, r, g, b, alpha, time);
            case CONE        -> renderConeReticle(world, matrices, tc, camPos, x, y, z, lengthOrRadius, widthOrAngle, yaw, pitch, r, g, b, alpha, time);
            case AURA        -> renderAuraReticle(world, matrices, tc, camPos, x, y, z, lengthOrRadius, r, g, b, alpha, time);
            // Only the ground ring receives the client instance and the tracer flag, because it
            // alone draws a line from the player.
            case GROUND_RING -> renderGroundRingReticle(world, matrices, tc, camPos, class_310.method_1551(), x, y, z, lengthOrRadius, r, g, b, alpha, time, renderTracer);
            // Any other enum constant draws nothing.
            default -> { }
        }
    }

    // ── 1. Aura (default radius 10) ──────────────────────────────────────────

    public static void renderAuraReticle(class_1937 world, class_4587 matrices, class_4588 tc, class_243 camPos,
                                         double cx, double cy, double cz, float radius,
                                         float r, float g, float b, float alpha, float time) {
        // Radii of 1 or less become 10. A request of 0.5 draws a 10-block aura, while 4 stays 4.
        float rad = radius > 1.0f ? radius : 10.0f;
        matrices.method_22903();
        matrices.method_22904(cx - camPos.field_1352, cy - camPos.field_1351, cz - camPos.field_1350);

        // Overlay at 35% of the pulse alpha, fainter than the ground ring's 75%.
        renderBlockSurfaceOverlay(world, matrices, tc, cx, cy, cz, rad, r, g, b, alpha * 0.35f);
        renderPerimeterRing(matrices, tc, rad, r, g, b, 0.90f);
        // Two counter-rotating rings
        renderAimingReticle(matrices, tc, rad * 0.55f, -time * 0.7f, r, g, b);
        renderAimingReticle(matrices, tc, rad, time * 0.40f, r, g, b);
        // Lower wall than the ground ring's: 0.8 high against 1.5.
        renderBoundaryCylinder(matrices, tc, rad, 0.8f, r, g, b, 0.25f * alpha);
        // The cross has a fixed size whatever the radius.
        renderCenterTargetCross(matrices, tc, r, g, b);

        matrices.method_22909();
    }

    // ── 2. Ground Ring ───────────────────────────────────────────────────────

    public static void renderGroundRingReticle(class_1937 world, class_4587 matrices, class_4588 tc, class_243 camPos, class_310 mc,
                                               double cx, double cy, double cz, float radius,
                                               float r, float g, float b, float alpha, float time,
                                               boolean renderTracer) {
        // Radii of 0.1 or less become 3.5.
        float rad = radius > 0.1f ? radius : 3.5f;

        // Tracer from the player to the target, if requested
        if (renderTracer && mc != null && mc.field_1724 != null) {
            matrices.method_22903();
            // Translating by minus the camera lets the tracer take absolute world positions for
            // both ends.
            matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);
            // Starts 0.12 above the position returned by method_19538.
            class_243 startPos = mc.field_1724.method_19538().method_1031(0.0, 0.12, 0.0);
            class_243 endPos = new class_243(cx, cy, cz);
            renderAimingTracerLine(matrices, tc, startPos, endPos, r, g, b, alpha);
            matrices.method_22909();
        }

        matrices.method_22903();
        // The rest is drawn relative to the ring centre, in its own method_22903/method_22909
        // pair, separate from the tracer's.
        matrices.method_22904(cx - camPos.field_1352, cy - camPos.field_1351, cz - camPos.field_1350);

        // The overlay is drawn at 75% of the pulse alpha.
        renderBlockSurfaceOverlay(world, matrices, tc, cx, cy, cz, rad, r, g, b, alpha * 0.75f);
        // Raw time is passed, so this ring turns at 0.05 radians per time unit.
        renderAimingReticle(matrices, tc, rad, time, r, g, b);
        renderBoundaryCylinder(matrices, tc, rad, 1.5f, r, g, b, 0.45f * alpha);
        renderCenterTargetCross(matrices, tc, r, g, b);

        matrices.method_22909();
    }

    // Overload that always draws the tracer
    public static void renderGroundRingReticle(class_1937 world, class_4587 matrices, class_4588 tc, class_243 camPos, class_310 mc,
                                               double cx, double cy, double cz, float radius,
                                               float r, float g, float b, float alpha, float time) {
        // Convenience form that passes renderTracer as true.
        renderGroundRingReticle(world, matrices, tc, camPos, mc, cx, cy, cz, radius, r, g, b, alpha, time, true);
    }

    // ── 3. Linear Beam ───────────────────────────────────────────────────────

    public static void renderLinearBeamReticle(class_1937 world, class_4587 matrices, class_4588 tc, class_243 camPos,
                                               double originX, double originY, double originZ,
                                               float lengthOrRadius, float widthOrAngle,
                                               float yaw, float pitch,
                                               float r, float g, float b, float alpha, float time) {
        // Lengths of 0.5 or less become 20.
        float length = lengthOrRadius > 0.5f ? lengthOrRadius : 20.0f;
        // Widths of 0.2 or less become 2, so halfW is 1 in that case.
        float width  = widthOrAngle > 0.2f ? widthOrAngle : 2.0f;
        float halfW  = width / 2.0f;

        float yawRad = (float) Math.toRadians(yaw);
        // Direction on the ground plane derived from yaw. Pitch is not used, so the beam always
        // lies along the terrain.
        float dirX = -class_3532.method_15374(yawRad);
        float dirZ =  class_3532.method_15362(yawRad);
        // Quarter-turn of dir in the XZ plane. It sets the beam's sideways offset and has the same
        // length as dir.
        float perpX = -dirZ;
        float perpZ =  dirX;

        matrices.method_22903();
        // No translation is applied here. Every vertex below is given camera-relative coordinates
        // directly.
        Matrix4f mat = matrices.method_23760().method_23761();

        float stepSize = 0.8f;
        // Number of 0.8-long strips. A length of 20 gives 25 strips, and a length of 2 gives 3,
        // the last running from 1.6 to 2.0.
        int numSteps = Math.max(1, (int) Math.ceil(length / stepSize));

        float alphaFloor = alpha * 0.40f;
        float alphaRail = 0.95f;
        float railThickness = 0.08f;

        for (int step = 0; step < numSteps; step++) {
            float d0 = step * stepSize;
            // Clamping the far end to length stops the last strip from running past the beam.
            float d1 = Math.min(length, (step + 1) * stepSize);

            double cx0 = originX + dirX * d0;
            double cz0 = originZ + dirZ * d0;
            double cx1 = originX + dirX * d1;
            double cz1 = originZ + dirZ * d1;

            // The four corners of this strip, halfW to each side of the centre line.
            double lx0 = cx0 - perpX * halfW, lz0 = cz0 - perpZ * halfW;
            double rx0 = cx0 + perpX * halfW, rz0 = cz0 + perpZ * halfW;
            double lx1 = cx1 - perpX * halfW, lz1 = cz1 - perpZ * halfW;
            double rx1 = cx1 + perpX * halfW, rz1 = cz1 + perpZ * halfW;

            // Each corner gets its own ground height, so the floor bends with the terrain. All
            // four searches start from originY.
            float gy_l0 = getGroundY(world, lx0, originY, lz0);
            float gy_r0 = getGroundY(world, rx0, originY, rz0);
            float gy_l1 = getGroundY(world, lx1, originY, lz1);
            float gy_r1 = getGroundY(world, rx1, originY, rz1);

            // Camera-relative vertex positions, cast to float after the subtraction, while the
            // values are still small.
            float vx_l0 = (float) (lx0 - camPos.field_1352), vy_l0 = (float) (gy_l0 - camPos.field_1351), vz_l0 = (float) (lz0 - camPos.field_1350);
            float vx_r0 = (float) (rx0 - camPos.field_1352), vy_r0 = (float) (gy_r0 - camPos.field_1351), vz_r0 = (float) (rz0 - camPos.field_1350);
            float vx_l1 = (float) (lx1 - camPos.field_1352), vy_l1 = (float) (gy_l1 - camPos.field_1351), vz_l1 = (float) (lz1 - camPos.field_1350);
            float vx_r1 = (float) (rx1 - camPos.field_1352), vy_r1 = (float) (gy_r1 - camPos.field_1351), vz_r1 = (float) (rz1 - camPos.field_1350);

            // 1. Render Floor
            tc.method_22918(mat, vx_l0, vy_l0, vz_l0).method_22915(r, g, b, alphaFloor).method_1344();
            // Floor quad in the order l0, l1, r1, r0.
            tc.method_22918(mat, vx_l1, vy_l1, vz_l1).method_22915(r, g, b, alphaFloor).method_1344();
            tc.method_22918(mat, vx_r1, vy_r1, vz_r1).method_22915(r, g, b, alphaFloor).method_1344();
            tc.method_22918(mat, vx_r0, vy_r0, vz_r0).method_22915(r, g, b, alphaFloor).method_1344();

            // 2. Render Boundary Rails
            double in_lx0 = lx0 + perpX * railThickness, in_lz0 = lz0 + perpZ * railThickness;
            // The left rail's inner edge sits railThickness (0.08) inward along perp from the left
            // border.
            double in_lx1 = lx1 + perpX * railThickness, in_lz1 = lz1 + perpZ * railThickness;
            // Rail vertices reuse the border heights. Only X and Z move inward.
            float vin_lx0 = (float) (in_lx0 - camPos.field_1352), vin_lz0 = (float) (in_lz0 - camPos.field_1350);
            float vin_lx1 = (float) (in_lx1 - camPos.field_1352), vin_lz1 = (float) (in_lz1 - camPos.field_1350);

            // Left Rail
            tc.method_22918(mat, vx_l0, vy_l0 + 0.01f, vz_l0).method_22915(r, g, b, alphaRail).method_1344();
            // Rails are lifted 0.01 so they do not share a plane with the floor quad beneath them.
            tc.method_22918(mat, vx_l1, vy_l1 + 0.01f, vz_l1).method_22915(r, g, b, alphaRail).method_1344();
            tc.method_22918(mat, vin_lx1, vy_l1 + 0.01f, vin_lz1).method_22915(r, g, b, alphaRail).method_1344();
            tc.method_22918(mat, vin_lx0, vy_l0 + 0.01f, vin_lz0).method_22915(r, g, b, alphaRail).method_1344();

            // The right rail's inner edge moves the opposite way along perp, toward the centre
            // line.
            double in_rx0 = rx0 - perpX * railThickness, in_rz0 = rz0 - perpZ * railThickness;
            double in_rx1 = rx1 - perpX * railThickness, in_rz1 = rz1 - perpZ * railThickness;
            float vin_rx0 = (float) (in_rx0 - camPos.field_1352), vin_rz0 = (float) (in_rz0 - camPos.field_1350);
            float vin_rx1 = (float) (in_rx1 - camPos.field_1352), vin_rz1 = (float) (in_rz1 - camPos.field_1350);

            // Right Rail
            tc.method_22918(mat, vin_rx0, vy_r0 + 0.01f, vin_rz0).method_22915(r, g, b, alphaRail).method_1344();
            // Right rail quad, wound from the inner edge to the outer edge.
            tc.method_22918(mat, vin_rx1, vy_r1 + 0.01f, vin_rz1).method_22915(r, g, b, alphaRail).method_1344();
            tc.method_22918(mat, vx_r1, vy_r1 + 0.01f, vz_r1).method_22915(r, g, b, alphaRail).method_1344();
            tc.method_22918(mat, vx_r0, vy_r0 + 0.01f, vz_r0).method_22915(r, g, b, alphaRail).method_1344();

            // 3. Render side walls fading upward
            float wallH = 0.7f;
            // Walls start at 35% of the pulse alpha at the ground and drop to zero at 0.7 up.
            float alphaWall = 0.35f * alpha;

            // Left Wall
            tc.method_22918(mat, vx_l0, vy_l0, vz_l0).method_22915(r, g, b, alphaWall).method_1344();
            tc.method_22918(mat, vx_l1, vy_l1, vz_l1).method_22915(r, g, b, alphaWall).method_1344();
            tc.method_22918(mat, vx_l1, vy_l1 + wallH, vz_l1).method_22915(r, g, b, 0.0f).method_1344();
            tc.method_22918(mat, vx_l0, vy_l0 + wallH, vz_l0).method_22915(r, g, b, 0.0f).method_1344();

            // Right Wall
            tc.method_22918(mat, vx_r0, vy_r0, vz_r0).method_22915(r, g, b, alphaWall).method_1344();
            // The right wall lists its vertices in reverse order from the left wall.
            tc.method_22918(mat, vx_r0, vy_r0 + wallH, vz_r0).method_22915(r, g, b, 0.0f).method_1344();
            tc.method_22918(mat, vx_r1, vy_r1 + wallH, vz_r1).method_22915(r, g, b, 0.0f).method_1344();
            tc.method_22918(mat, vx_r1, vy_r1, vz_r1).method_22915(r, g, b, alphaWall).method_1344();
        }

        // 4. Render Forward-Moving "Chevrons"
        float chevronSpacing = 3.0f;
        // Offset of the first chevron, in 0..3. It grows 4 units per time unit and wraps. For
        // example, time 10.6 gives 42.4 mod 3 = 0.4.
        float pulseOffset = (time * 4.0f) % chevronSpacing;

        // Chevrons repeat every 3 units from the offset and stop starting 0.5 short of the end. As
        // time advances they appear to move along the beam.
        for (float d = pulseOffset; d < length - 0.5f; d += chevronSpacing) {
            double cx = originX + dirX * d;
            double cz = originZ + dirZ * d;
            // One height sample per chevron, so the whole chevron lies flat at that height.
            float gy = getGroundY(world, cx, originY, cz) + 0.02f;

            // Chevron shape projected flat on the floor
            float tipX = (float) (cx + dirX * 0.7f - camPos.field_1352);
            float tipZ = (float) (cz + dirZ * 0.7f - camPos.field_1350);
            float tipY = (float) (gy - camPos.field_1351);

            // Arms reach 65% of the half-width, so they stay inside the rails.
            float armW = halfW * 0.65f;
            float backLX = (float) (cx - perpX * armW - camPos.field_1352);
            float backLZ = (float) (cz - perpZ * armW - camPos.field_1350);
            float backRX = (float) (cx + perpX * armW - camPos.field_1352);
            float backRZ = (float) (cz + perpZ * armW - camPos.field_1350);

            float chevAlpha = 0.85f * alpha;
            float chevThick = 0.07f;

            // Left Chevron arm
            tc.method_22918(mat, tipX, tipY, tipZ).method_22915(r, g, b, chevAlpha).method_1344();
            tc.method_22918(mat, backLX, tipY, backLZ).method_22915(r, g, b, chevAlpha).method_1344();
            tc.method_22918(mat, backLX + dirX * chevThick, tipY, backLZ + dirZ * chevThick).method_22915(r, g, b, chevAlpha).method_1344();
            tc.method_22918(mat, tipX + dirX * chevThick, tipY, tipZ + dirZ * chevThick).method_22915(r, g, b, chevAlpha).method_1344();

            // Right Chevron arm
            tc.method_22918(mat, tipX, tipY, tipZ).method_22915(r, g, b, chevAlpha).method_1344();
            tc.method_22918(mat, tipX + dirX * chevThick, tipY, tipZ + dirZ * chevThick).method_22915(r, g, b, chevAlpha).method_1344();
            tc.method_22918(mat, backRX + dirX * chevThick, tipY, backRZ + dirZ * chevThick).method_22915(r, g, b, chevAlpha).method_1344();
            tc.method_22918(mat, backRX, tipY, backRZ).method_22915(r, g, b, chevAlpha).method_1344();
        }

        // 5. Render end cap
        double endCX = originX + dirX * length;
        // The end cap sits exactly at length, with its own ground sample.
        double endCZ = originZ + dirZ * length;
        float endGY = getGroundY(world, endCX, originY, endCZ) + 0.02f;

        float endLX = (float) (endCX - perpX * halfW - camPos.field_1352);
        float endLZ = (float) (endCZ - perpZ * halfW - camPos.field_1350);
        float endRX = (float) (endCX + perpX * halfW - camPos.field_1352);
        float endRZ = (float) (endCZ + perpZ * halfW - camPos.field_1350);
        float endY  = (float) (endGY - camPos.field_1351);

        // The cap strip spans the full width and reaches 0.12 beyond the end along dir.
        float capThick = 0.12f;
        tc.method_22918(mat, endLX, endY, endLZ).method_22915(r, g, b, 0.95f).method_1344();
        tc.method_22918(mat, endRX, endY, endRZ).method_22915(r, g, b, 0.95f).method_1344();
        tc.method_22918(mat, endRX + dirX * capThick, endY, endRZ + dirZ * capThick).method_22915(r, g, b, 0.95f).method_1344();
        tc.method_22918(mat, endLX + dirX * capThick, endY, endLZ + dirZ * capThick).method_22915(r, g, b, 0.95f).method_1344();

        matrices.method_22909();
    }

    // ── 4. Cone-Wedge Reticle ────────────────────────────────────────────────

    public static void renderConeReticle(class_1937 world, class_4587 matrices, class_4588 tc, class_243 camPos,
                                         double originX, double originY, double originZ,
                                         float lengthOrRadius, float widthOrAngle,
                                         float yaw, float pitch,
                                         float r, float g, float b, float alpha, float time) {
        // Ranges of 0.5 or less become 10.
        float range = lengthOrRadius > 0.5f ? lengthOrRadius : 10.0f;
        // Angles of 5 degrees or less become 60, giving a half-angle of 30.
        float totalAngle = widthOrAngle > 5.0f ? widthOrAngle : 60.0f;
        float halfAngle = totalAngle / 2.0f;

        int slices = 32;
        // 32 slices times 4 rings gives 128 fill quads. Each makes four getGroundY calls, so the
        // fill alone does 512 ground scans per frame.
        int rings = 4;

        matrices.method_22903();
        Matrix4f mat = matrices.method_23760().method_23761();

        // Fill Radial Quads
        float alphaFill = alpha * 0.38f;
        float alphaPerimeter = 0.95f;

        for (int slice = 0; slice < slices; slice++) {
            // Slices fan from yaw - halfAngle to yaw + halfAngle. With 60 degrees in total, each
            // slice spans 1.875 degrees.
            float ang0Deg = (yaw - halfAngle) + (slice * totalAngle) / slices;
            float ang1Deg = (yaw - halfAngle) + ((slice + 1) * totalAngle) / slices;

            float rad0 = (float) Math.toRadians(ang0Deg);
            float rad1 = (float) Math.toRadians(ang1Deg);

            float dX0 = -class_3532.method_15374(rad0);
            float dZ0 =  class_3532.method_15362(rad0);
            float dX1 = -class_3532.method_15374(rad1);
            float dZ1 =  class_3532.method_15362(rad1);

            for (int ring = 0; ring < rings; ring++) {
                // Radial bands. Range 10 gives band edges at 0, 2.5, 5, 7.5 and 10, and in the
                // innermost band both near corners sit at the origin.
                float r0 = (ring * range) / rings;
                float r1 = ((ring + 1) * range) / rings;

                // Corners: p00/p01 at the inner radius and p10/p11 at the outer radius, on the
                // slice's two edge directions.
                double p00_x = originX + dX0 * r0, p00_z = originZ + dZ0 * r0;
                double p10_x = originX + dX0 * r1, p10_z = originZ + dZ0 * r1;
                double p11_x = originX + dX1 * r1, p11_z = originZ + dZ1 * r1;
                double p01_x = originX + dX1 * r0, p01_z = originZ + dZ1 * r0;

                float gy00 = getGroundY(world, p00_x, originY, p00_z);
                float gy10 = getGroundY(world, p10_x, originY, p10_z);
                float gy11 = getGroundY(world, p11_x, originY, p11_z);
                float gy01 = getGroundY(world, p01_x, originY, p01_z);

                float vx00 = (float) (p00_x - camPos.field_1352), vy00 = (float) (gy00 - camPos.field_1351), vz00 = (float) (p00_z - camPos.field_1350);
                float vx10 = (float) (p10_x - camPos.field_1352), vy10 = (float) (gy10 - camPos.field_1351), vz10 = (float) (p10_z - camPos.field_1350);
                float vx11 = (float) (p11_x - camPos.field_1352), vy11 = (float) (gy11 - camPos.field_1351), vz11 = (float) (p11_z - camPos.field_1350);
                float vx01 = (float) (p01_x - camPos.field_1352), vy01 = (float) (gy01 - camPos.field_1351), vz01 = (float) (p01_z - camPos.field_1350);

                tc.method_22918(mat, vx00, vy00, vz00).method_22915(r, g, b, alphaFill).method_1344();
                tc.method_22918(mat, vx10, vy10, vz10).method_22915(r, g, b, alphaFill).method_1344();
                tc.method_22918(mat, vx11, vy11, vz11).method_22915(r, g, b, alphaFill).method_1344();
                tc.method_22918(mat, vx01, vy01, vz01).method_22915(r, g, b, alphaFill).method_1344();
            }

            // Arc segment on the ground
            double arc0X = originX + dX0 * range, arc0Z = originZ + dZ0 * range;
            // The outer arc ends for this slice, lifted 0.02 above the fill.
            double arc1X = originX + dX1 * range, arc1Z = originZ + dZ1 * range;
            float arcGY0 = getGroundY(world, arc0X, originY, arc0Z) + 0.02f;
            float arcGY1 = getGroundY(world, arc1X, originY, arc1Z) + 0.02f;

            float varc0X = (float) (arc0X - camPos.field_1352), varc0Y = (float) (arcGY0 - camPos.field_1351), varc0Z = (float) (arc0Z - camPos.field_1350);
            float varc1X = (float) (arc1X - camPos.field_1352), varc1Y = (float) (arcGY1 - camPos.field_1351), varc1Z = (float) (arc1Z - camPos.field_1350);

            // Arc perimeter line
            float arcThick = 0.12f;
            // The inner edge of the arc line, arcThick (0.12) closer to the origin.
            double inArc0X = originX + dX0 * (range - arcThick), inArc0Z = originZ + dZ0 * (range - arcThick);
            double inArc1X = originX + dX1 * (range - arcThick), inArc1Z = originZ + dZ1 * (range - arcThick);

            float vinArc0X = (float) (inArc0X - camPos.field_1352), vinArc0Z = (float) (inArc0Z - camPos.field_1350);
            float vinArc1X = (float) (inArc1X - camPos.field_1352), vinArc1Z = (float) (inArc1Z - camPos.field_1350);

            tc.method_22918(mat, varc0X, varc0Y, varc0Z).method_22915(r, g, b, alphaPerimeter).method_1344();
            tc.method_22918(mat, varc1X, varc1Y, varc1Z).method_22915(r, g, b, alphaPerimeter).method_1344();
            // Inner arc vertices reuse the outer heights, so the line stays flat across its
            // thickness.
            tc.method_22918(mat, vinArc1X, varc1Y, vinArc1Z).method_22915(r, g, b, alphaPerimeter).method_1344();
            tc.method_22918(mat, vinArc0X, varc0Y, vinArc0Z).method_22915(r, g, b, alphaPerimeter).method_1344();

            // Outer vertical fence
            float wallH = 0.8f;
            // Fence along the arc that fades from 40% of the pulse alpha to zero at 0.8 up.
            tc.method_22918(mat, varc0X, varc0Y, varc0Z).method_22915(r, g, b, 0.4f * alpha).method_1344();
            tc.method_22918(mat, varc1X, varc1Y, varc1Z).method_22915(r, g, b, 0.4f * alpha).method_1344();
            tc.method_22918(mat, varc1X, varc1Y + wallH, varc1Z).method_22915(r, g, b, 0.0f).method_1344();
            tc.method_22918(mat, varc0X, varc0Y + wallH, varc0Z).method_22915(r, g, b, 0.0f).method_1344();
        }

        // Radial rays on both edges and the center line
        renderConeRay(world, mat, tc, camPos, originX, originY, originZ, range, yaw - halfAngle, r, g, b, alphaPerimeter, alpha);
        // The second edge ray. Both edges use the full perimeter alpha.
        renderConeRay(world, mat, tc, camPos, originX, originY, originZ, range, yaw + halfAngle, r, g, b, alphaPerimeter, alpha);
        // The centre ray along yaw is dimmer, at 70% of the pulse alpha.
        renderConeRay(world, mat, tc, camPos, originX, originY, originZ, range, yaw, r, g, b, 0.70f * alpha, alpha);

        matrices.method_22909();
    }

    /**
     * Draws a 0.09-wide strip along one angle, built from 1-block pieces. Each end of each piece
     * is dropped onto its own ground height plus 0.02, so the ray follows the terrain.
     */
    private static void renderConeRay(class_1937 world, Matrix4f mat, class_4588 tc, class_243 camPos,
                                      double originX, double originY, double originZ,
                                      float range, float angleDeg,
                                      float r, float g, float b, float alpha, float pulse) {
        float rad = (float) Math.toRadians(angleDeg);
        float dX = -class_3532.method_15374(rad);
        float dZ =  class_3532.method_15362(rad);
        float pX = -dZ;
        float pZ =  dX;

        float step = 1.0f;
        float width = 0.09f;
        float halfW = width / 2.0f;
        // The piece count rounds down. Range 10.5 gives 10 pieces, ending at 10. Range 0.6 still
        // gets one piece, because of the max with 1, and that piece is clamped to 0.6 by r1.
        int count = Math.max(1, (int) (range / step));

        for (int i = 0; i < count; i++) {
            float r0 = i * step;
            // Clamped so that a ray shorter than one step ends at range.
            float r1 = Math.min(range, (i + 1) * step);

            double cx0 = originX + dX * r0, cz0 = originZ + dZ * r0;
            double cx1 = originX + dX * r1, cz1 = originZ + dZ * r1;

            // The +0.02 lift puts the ray above the fill quads, whose heights come from getGroundY
            // without any offset.
            float gy0 = getGroundY(world, cx0, originY, cz0) + 0.02f;
            float gy1 = getGroundY(world, cx1, originY, cz1) + 0.02f;

            float lx0 = (float) (cx0 - pX * halfW - camPos.field_1352), lz0 = (float) (cz0 - pZ * halfW - camPos.field_1350);
            float rx0 = (float) (cx0 + pX * halfW - camPos.field_1352), rz0 = (float) (cz0 + pZ * halfW - camPos.field_1350);
            float lx1 = (float) (cx1 - pX * halfW - camPos.field_1352), lz1 = (float) (cz1 - pZ * halfW - camPos.field_1350);
            float rx1 = (float) (cx1 + pX * halfW - camPos.field_1352), rz1 = (float) (cz1 + pZ * halfW - camPos.field_1350);

            float y0 = (float) (gy0 - camPos.field_1351);
            float y1 = (float) (gy1 - camPos.field_1351);

            tc.method_22918(mat, lx0, y0, lz0).method_22915(r, g, b, alpha).method_1344();
            tc.method_22918(mat, lx1, y1, lz1).method_22915(r, g, b, alpha).method_1344();
            tc.method_22918(mat, rx1, y1, rz1).method_22915(r, g, b, alpha).method_1344();
            tc.method_22918(mat, rx0, y0, rz0).method_22915(r, g, b, alpha).method_1344();
        }
    }

    // ── Core Geometry Helpers ────────────────────────────────────────────────

    private static float getGroundY(class_1937 world, double x, double approxY, double z) {
        // Without a world there are no blocks to scan, so the approximate height plus 0.05 is
        // returned.
        if (world == null) return (float) (approxY + 0.05);

        int bx = class_3532.method_15357(x);
        int bz = class_3532.method_15357(z);
        // The scan starts three blocks above approxY, clamped to the range from method_31607 up to
        // method_31600 - 1. For example, approxY 64.7 gives startY 67 and minY 35, at most 33
        // positions.
        int startY = class_3532.method_15340(class_3532.method_15357(approxY) + 3, world.method_31607(), world.method_31600() - 1);
        int minY   = Math.max(world.method_31607(), startY - 32);

        // One mutable position is reused for every probe, instead of allocating one per block.
        class_2338.class_2339 mpos = new class_2338.class_2339();
        for (int y = startY; y >= minY; y--) {
            mpos.method_10103(bx, y, bz);
            class_2680 state = world.method_8320(mpos);
            if (!state.method_26215()) {
                // A non-empty fluid state wins. The result is the block's Y plus the fluid's
                // method_15763 height plus 0.02.
                if (!state.method_26227().method_15769()) {
                    float fHeight = state.method_26227().method_15763(world, mpos);
                    return y + fHeight + 0.02f;
                } else if (state.method_26216(world, mpos) || state.method_51366() || !state.method_26220(world, mpos).method_1110()) {
                    return y + 1.02f;
                }
            }
        }
        // If nothing in the scanned column qualifies, this falls back to approxY + 0.05.
        return (float) (approxY + 0.05);
    }

    /**
     * Tiles one flat square per block column whose centre lies inside the radius. Each square is
     * set at the height of the first qualifying block found near cy, and drawn relative to the
     * centre that the caller translated to.
     */
    private static void renderBlockSurfaceOverlay(class_1937 world, class_4587 matrices, class_4588 tc, double cx, double cy, double cz, float radius, float r, float g, float b, float alpha) {
        Matrix4f mat = matrices.method_23760().method_23761();

        // Bounding box of the circle. Radius 3 at cx 10.5 gives columns 7 to 13.
        int minX = class_3532.method_15357(cx - radius);
        int maxX = class_3532.method_15357(cx + radius);
        int minZ = class_3532.method_15357(cz - radius);
        int maxZ = class_3532.method_15357(cz + radius);

        int centerY = class_3532.method_15357(cy);
        double radSq = radius * radius;

        for (int bx = minX; bx <= maxX; bx++) {
            for (int bz = minZ; bz <= maxZ; bz++) {
                double dx = bx + 0.5 - cx;
                double dz = bz + 0.5 - cz;
                double distSq = dx * dx + dz * dz;

                // A column is included when its block centre lies within the radius. Columns the
                // circle only clips at a corner are left out.
                if (distSq > radSq) continue;

                int topY = centerY;
                boolean foundGround = false;
                boolean isFluid = false;

                // Each column scans eight blocks, from centerY + 3 down to centerY - 4. The
                // qualifying tests match getGroundY's.
                for (int y = centerY + 3; y >= centerY - 4; y--) {
                    class_2338 pos = new class_2338(bx, y, bz);
                    class_2680 state = world.method_8320(pos);

                    if (!state.method_26215()) {
                        if (!state.method_26227().method_15769()) {
                            topY = y;
                            foundGround = true;
                            isFluid = true;
                            break;
                        }
                        if (state.method_26216(world, pos) || state.method_51366() || !state.method_26220(world, pos).method_1110()) {
                            topY = y;
                            foundGround = true;
                            isFluid = false;
                            break;
                        }
                    }
                }

                if (!foundGround) {
                    // If no block qualifies, the square is placed at centerY - 1, which draws it
                    // 0.01 above the top of that layer.
                    topY = centerY - 1;
                }

                // Corners relative to cx/cz, because the caller's translation already moved the
                // origin to the centre.
                float rx0 = (float) (bx - cx);
                float rz0 = (float) (bz - cz);
                float rx1 = rx0 + 1.0f;
                float rz1 = rz0 + 1.0f;

                float ry;
                if (isFluid) {
                    // Fluid squares sit at the fluid's own height, read again from method_8316 at
                    // the found block.
                    float fh = world.method_8316(new class_2338(bx, topY, bz)).method_15763(world, new class_2338(bx, topY, bz));
                    ry = (float) (topY + fh + 0.02 - cy);
                } else {
                    // Solid squares sit 0.01 above the block's top face.
                    ry = (float) (topY + 1.01 - cy);
                }

                tc.method_22918(mat, rx0, ry, rz0).method_22915(r, g, b, alpha).method_1344();
                tc.method_22918(mat, rx0, ry, rz1).method_22915(r, g, b, alpha).method_1344();
                tc.method_22918(mat, rx1, ry, rz1).method_22915(r, g, b, alpha).method_1344();
                tc.method_22918(mat, rx1, ry, rz0).method_22915(r, g, b, alpha).method_1344();
            }
        }
    }

    /**
     * A flat band of 48 quads at height 0.05, 0.12 thick and centred on the radius. Radius 3 gives
     * an inner edge of 2.94 and an outer edge of 3.06, and the inner edge is clamped at 0 for tiny
     * radii.
     */
    private static void renderPerimeterRing(class_4587 matrices, class_4588 tc, float radius, float r, float g, float b, float alpha) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segments = 48;
        float thickness = 0.12f;
        float rInner = Math.max(0.0f, radius - thickness / 2.0f);
        float rOuter = radius + thickness / 2.0f;

        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1_in = (float) Math.cos(a1) * rInner, z1_in = (float) Math.sin(a1) * rInner;
            float x1_out = (float) Math.cos(a1) * rOuter, z1_out = (float) Math.sin(a1) * rOuter;
            float x2_in = (float) Math.cos(a2) * rInner, z2_in = (float) Math.sin(a2) * rInner;
            float x2_out = (float) Math.cos(a2) * rOuter, z2_out = (float) Math.sin(a2) * rOuter;

            float y = 0.05f;

            tc.method_22918(mat, x1_in, y, z1_in).method_22915(r, g, b, alpha).method_1344();
            tc.method_22918(mat, x1_out, y, z1_out).method_22915(r, g, b, alpha).method_1344();
            tc.method_22918(mat, x2_out, y, z2_out).method_22915(r, g, b, alpha).method_1344();
            tc.method_22918(mat, x2_in, y, z2_in).method_22915(r, g, b, alpha).method_1344();
        }
    }

    /**
     * Band 0.16 wide, ±0.08 around radius × progress, drawn at 0.07 so it sits above the 0.05
     * perimeter. At progress 0 it collapses to a small disc of radius 0.08.
     */
    private static void renderProgressFill(class_4587 matrices, class_4588 tc, float radius, float progress, float r, float g, float b) {
        Matrix4f mat = matrices.method_23760().method_23761();
        float curRadius = radius * progress;
        int segments = 36;
        float thickness = 0.08f;

        float rInner = Math.max(0.0f, curRadius - thickness);
        float rOuter = curRadius + thickness;

        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1_in = (float) Math.cos(a1) * rInner, z1_in = (float) Math.sin(a1) * rInner;
            float x1_out = (float) Math.cos(a1) * rOuter, z1_out = (float) Math.sin(a1) * rOuter;
            float x2_in = (float) Math.cos(a2) * rInner, z2_in = (float) Math.sin(a2) * rInner;
            float x2_out = (float) Math.cos(a2) * rOuter, z2_out = (float) Math.sin(a2) * rOuter;

            float y = 0.07f;
            float a = 0.85f;

            tc.method_22918(mat, x1_in, y, z1_in).method_22915(r, g, b, a).method_1344();
            tc.method_22918(mat, x1_out, y, z1_out).method_22915(r, g, b, a).method_1344();
            tc.method_22918(mat, x2_out, y, z2_out).method_22915(r, g, b, a).method_1344();
            tc.method_22918(mat, x2_in, y, z2_in).method_22915(r, g, b, a).method_1344();
        }
    }

    /**
     * A 32-sided wall from 0.05 up to height. Its alpha falls from the given value at the bottom
     * to zero at the top.
     */
    private static void renderBoundaryCylinder(class_4587 matrices, class_4588 tc, float radius, float height, float r, float g, float b, float alpha) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segments = 32;

        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments);
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1 = (float) Math.cos(a1) * radius, z1 = (float) Math.sin(a1) * radius;
            float x2 = (float) Math.cos(a2) * radius, z2 = (float) Math.sin(a2) * radius;

            tc.method_22918(mat, x1, 0.05f, z1).method_22915(r, g, b, alpha).method_1344();
            tc.method_22918(mat, x1, height, z1).method_22915(r, g, b, 0.0f).method_1344();
            tc.method_22918(mat, x2, height, z2).method_22915(r, g, b, 0.0f).method_1344();
            tc.method_22918(mat, x2, 0.05f, z2).method_22915(r, g, b, alpha).method_1344();
        }
    }

    /**
     * The same band shape as the perimeter ring, but at height 0.06 and fixed alpha 0.95, and
     * turned by time × 0.05 radians.
     */
    private static void renderAimingReticle(class_4587 matrices, class_4588 tc, float radius, float time, float r, float g, float b) {
        Matrix4f mat = matrices.method_23760().method_23761();
        int segments = 48;
        float thickness = 0.12f;
        float rInner = Math.max(0.0f, radius - thickness / 2.0f);
        float rOuter = radius + thickness / 2.0f;

        float rot = time * 0.05f;
        for (int i = 0; i < segments; i++) {
            float a1 = (float) (i * 2 * Math.PI / segments) + rot;
            float a2 = (float) ((i + 1) * 2 * Math.PI / segments) + rot;

            float x1_in = (float) Math.cos(a1) * rInner, z1_in = (float) Math.sin(a1) * rInner;
            float x1_out = (float) Math.cos(a1) * rOuter, z1_out = (float) Math.sin(a1) * rOuter;
            float x2_in = (float) Math.cos(a2) * rInner, z2_in = (float) Math.sin(a2) * rInner;
            float x2_out = (float) Math.cos(a2) * rOuter, z2_out = (float) Math.sin(a2) * rOuter;

            float y = 0.06f;

            tc.method_22918(mat, x1_in, y, z1_in).method_22915(r, g, b, 0.95f).method_1344();
            tc.method_22918(mat, x1_out, y, z1_out).method_22915(r, g, b, 0.95f).method_1344();
            tc.method_22918(mat, x2_out, y, z2_out).method_22915(r, g, b, 0.95f).method_1344();
            tc.method_22918(mat, x2_in, y, z2_in).method_22915(r, g, b, 0.95f).method_1344();
        }
    }

    /**
     * Two crossing bars at height 0.07 above the origin, each 1.2 long and 0.16 wide.
     */
    private static void renderCenterTargetCross(class_4587 matrices, class_4588 tc, float r, float g, float b) {
        Matrix4f mat = matrices.method_23760().method_23761();
        float len = 0.6f;
        float w = 0.08f;
        float y = 0.07f;

        tc.method_22918(mat, -len, y, -w).method_22915(r, g, b, 0.95f).method_1344();
        tc.method_22918(mat, -len, y, w).method_22915(r, g, b, 0.95f).method_1344();
        tc.method_22918(mat, len, y, w).method_22915(r, g, b, 0.95f).method_1344();
        tc.method_22918(mat, len, y, -w).method_22915(r, g, b, 0.95f).method_1344();

        tc.method_22918(mat, -w, y, -len).method_22915(r, g, b, 0.95f).method_1344();
        tc.method_22918(mat, -w, y, len).method_22915(r, g, b, 0.95f).method_1344();
        tc.method_22918(mat, w, y, len).method_22915(r, g, b, 0.95f).method_1344();
        tc.method_22918(mat, w, y, -len).method_22915(r, g, b, 0.95f).method_1344();
    }

    /**
     * Renders a crossed tracer ribbon from origin to target, brighter towards the target.
     */
    public static void renderAimingTracerLine(class_4587 matrices, class_4588 tc, class_243 origin, class_243 target, float r, float g, float b, float alpha) {
        // Two ribbons crossing along the segment, each 0.12 wide, so the line stays visible from
        // the side and from above.
        Matrix4f mat = matrices.method_23760().method_23761();
        float width = 0.12f;
        class_243 dir = target.method_1020(origin);
        double len = dir.method_1033();
        // Segments shorter than 0.2 are skipped. This also avoids normalizing a near-zero vector
        // below.
        if (len < 0.2) return;

        class_243 perp;
        // A straight vertical line has no horizontal perpendicular, so the X axis is used instead.
        if (Math.abs(dir.field_1352) < 0.001 && Math.abs(dir.field_1350) < 0.001) {
            perp = new class_243(1.0, 0, 0).method_1021(width / 2.0);
        } else {
            // The horizontal perpendicular of dir, normalized and scaled to half the width.
            perp = new class_243(-dir.field_1350, 0, dir.field_1352).method_1029().method_1021(width / 2.0);
        }

        float x0_a = (float) (origin.field_1352 - perp.field_1352), y0_a = (float) origin.field_1351, z0_a = (float) (origin.field_1350 - perp.field_1350);
        float x0_b = (float) (origin.field_1352 + perp.field_1352), y0_b = (float) origin.field_1351, z0_b = (float) (origin.field_1350 + perp.field_1350);
        float x1_a = (float) (target.field_1352 - perp.field_1352), y1_a = (float) target.field_1351, z1_a = (float) (target.field_1350 - perp.field_1350);
        float x1_b = (float) (target.field_1352 + perp.field_1352), y1_b = (float) target.field_1351, z1_b = (float) (target.field_1350 + perp.field_1350);

        // Alpha runs from 45% at the origin to 95% at the target.
        tc.method_22918(mat, x0_a, y0_a, z0_a).method_22915(r, g, b, alpha * 0.45f).method_1344();
        tc.method_22918(mat, x1_a, y1_a, z1_a).method_22915(r, g, b, alpha * 0.95f).method_1344();
        tc.method_22918(mat, x1_b, y1_b, z1_b).method_22915(r, g, b, alpha * 0.95f).method_1344();
        tc.method_22918(mat, x0_b, y0_b, z0_b).method_22915(r, g, b, alpha * 0.45f).method_1344();

        // The cross product of dir and perp gives the second ribbon's offset, at a right angle to
        // the first.
        class_243 upPerp = dir.method_1036(perp).method_1029().method_1021(width / 2.0);
        float x0_c = (float) (origin.field_1352 - upPerp.field_1352), y0_c = (float) (origin.field_1351 - upPerp.field_1351), z0_c = (float) (origin.field_1350 - upPerp.field_1350);
        float x0_d = (float) (origin.field_1352 + upPerp.field_1352), y0_d = (float) (origin.field_1351 + upPerp.field_1351), z0_d = (float) (origin.field_1350 + upPerp.field_1350);
        float x1_c = (float) (target.field_1352 - upPerp.field_1352), y1_c = (float) (target.field_1351 - upPerp.field_1351), z1_c = (float) (target.field_1350 - upPerp.field_1350);
        float x1_d = (float) (target.field_1352 + upPerp.field_1352), y1_d = (float) (target.field_1351 + upPerp.field_1351), z1_d = (float) (target.field_1350 + upPerp.field_1350);

        tc.method_22918(mat, x0_c, y0_c, z0_c).method_22915(r, g, b, alpha * 0.45f).method_1344();
        tc.method_22918(mat, x1_c, y1_c, z1_c).method_22915(r, g, b, alpha * 0.95f).method_1344();
        tc.method_22918(mat, x1_d, y1_d, z1_d).method_22915(r, g, b, alpha * 0.95f).method_1344();
        tc.method_22918(mat, x0_d, y0_d, z0_d).method_22915(r, g, b, alpha * 0.45f).method_1344();
    }
}
