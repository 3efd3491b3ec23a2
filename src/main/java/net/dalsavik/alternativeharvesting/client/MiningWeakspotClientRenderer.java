/*
 * Runs the client side of a block-mining minigame that centres on one static activeTarget. Three
 * server packets create, update or clear that target. A use-block hook checks whether the
 * crosshair hit lands inside the target's circle and sends a hit packet back. A world-render
 * callback draws the layered target every frame. The hit test and the drawing share getEffectiveUV
 * and getFaceWorldPos, so a click is judged against the spot where it is drawn. initialize must
 * run once before any packet, click or frame reaches this code.
 */
package net.dalsavik.alternativeharvesting.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.dalsavik.alternativeharvesting.harvest.MiningArchetype;
import net.dalsavik.alternativeharvesting.network.HarvestMinigameNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1810;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class MiningWeakspotClientRenderer {

    /**
     * Mutable client copy of the server's target. The values u and v are 0..1 coordinates on the
     * face that getFaceWorldPos turns into a world point. spawnTime sets the phase of the
     * CRYSTALLINE cycle, and lastHitTime drives both the click timeout and the hit ripple.
     */
    public static class ActiveTarget {
        public class_2338 pos;
        public class_2350 face;
        public float u, v;
        public int currentHits;
        public int maxHits;
        public int streakCount;
        public MiningArchetype archetype;
        public long spawnTime; // client time
        public long lastHitTime; // for visual feedback of successful hits
        public float rippleRadius;

        /**
         * lastHitTime starts equal to spawnTime, so the 8-second click window counts from creation
         * and the 280 ms ripple also plays once when a target first appears.
         */
        public ActiveTarget(class_2338 pos, class_2350 face, float u, float v, int currentHits, int maxHits, int streakCount, int archetypeId) {
            this.pos = pos;
            this.face = face;
            this.u = u;
            this.v = v;
            this.currentHits = currentHits;
            this.maxHits = maxHits;
            this.streakCount = streakCount;
            this.archetype = MiningArchetype.byId(archetypeId);
            this.spawnTime = System.currentTimeMillis();
            this.lastHitTime = this.spawnTime;
            this.rippleRadius = 0f;
        }
    }

    /**
     * The single target the client tracks; null means no minigame is running. A packet naming a
     * different block position replaces it rather than merging into it.
     */
    private static ActiveTarget activeTarget = null;
    /**
     * Fallback radius, used for both hit testing and drawing when the archetype is null.
     */
    private static final float WEAKSPOT_RADIUS = 0.22f;
    /**
     * Pushes the face point slightly outside the block surface, so the target sits just in front
     * of that face.
     */
    public static final double PIXEL_OFFSET = 0.005;

    /**
     * Registers three packet receivers, the render callback and the use-block hook; calling it
     * twice would register every handler twice.
     */
    public static void initialize() {
        // Register packet listeners on Client
        ClientPlayNetworking.registerGlobalReceiver(HarvestMinigameNetwork.S2C_START_MINING, (client, handler, buf, responseSender) -> {
            // Read order must match the server's write order: position, face id, u, v, current
            // hits, max hits, then the optional archetype id.
            class_2338 pos = buf.method_10811();
            int faceId = buf.method_10816();
            class_2350 face = class_2350.method_10143(faceId);
            float u = buf.readFloat();
            float v = buf.readFloat();
            int currentHits = buf.method_10816();
            int maxHits = buf.method_10816();
            // If the packet ends after max hits, archetype id 0 is used instead of reading past
            // the end of the buffer.
            int archetypeId = buf.readableBytes() > 0 ? buf.method_10816() : 0; // optional trailing field

            // Fabric runs play receivers off the client thread, so the assignment is handed to
            // client.execute, where the renderer and the use hook read activeTarget.
            client.execute(() -> {
                // A start packet always resets the streak to 0.
                activeTarget = new ActiveTarget(pos, face, u, v, currentHits, maxHits, 0, archetypeId);
            });
        });

        // Unlike the start packet, the archetype id is always present here, and the completion
        // flag comes last, so every field is read even when the target is about to be cleared.
        ClientPlayNetworking.registerGlobalReceiver(HarvestMinigameNetwork.S2C_UPDATE_MINING_WEAKSPOT, (client, handler, buf, responseSender) -> {
            class_2338 pos = buf.method_10811();
            int faceId = buf.method_10816();
            class_2350 face = class_2350.method_10143(faceId);
            float u = buf.readFloat();
            float v = buf.readFloat();
            int currentHits = buf.method_10816();
            int maxHits = buf.method_10816();
            int streakCount = buf.method_10816();
            int archetypeId = buf.method_10816();
            boolean isComplete = buf.readBoolean();

            client.execute(() -> {
                if (isComplete) {
                    activeTarget = null;
                } else {
                    // On the same block the target is updated in place, so spawnTime and the
                    // CRYSTALLINE phase carry on. Refreshing lastHitTime restarts the ripple and
                    // the 8-second window.
                    if (activeTarget != null && activeTarget.pos.equals(pos)) {
                        activeTarget.face = face;
                        activeTarget.u = u;
                        activeTarget.v = v;
                        activeTarget.currentHits = currentHits;
                        activeTarget.maxHits = maxHits;
                        activeTarget.streakCount = streakCount;
                        activeTarget.archetype = MiningArchetype.byId(archetypeId);
                        activeTarget.lastHitTime = System.currentTimeMillis();
                    } else {
                        // No target, or a different block, starts a new target with a fresh
                        // spawnTime.
                        activeTarget = new ActiveTarget(pos, face, u, v, currentHits, maxHits, streakCount, archetypeId);
                    }
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(HarvestMinigameNetwork.S2C_CANCEL_MINING, (client, handler, buf, responseSender) -> {
            // Cancel carries no payload that is read; it only clears the target on the client
            // thread.
            client.execute(() -> activeTarget = null);
        });

        // Listen to render event in the world
        WorldRenderEvents.AFTER_TRANSLUCENT.register(MiningWeakspotClientRenderer::renderWorldWeakspot);

        // Register block interaction hook to capture clicks
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Acts only when field_9236 is set, the hand is field_5808 and a target exists; every
            // other case falls through to field_5811 at the end.
            if (world.field_9236 && hand == class_1268.field_5808 && activeTarget != null) {
                // This hook requires class_1810 in the main hand, while the renderer also accepts
                // the off hand.
                if (player.method_6047().method_7909() instanceof class_1810) {
                    long now = System.currentTimeMillis();
                    // Every hit, update packet and the creation reset lastHitTime, so each landed
                    // hit extends the 8000 ms window.
                    if (now - activeTarget.lastHitTime <= 8000) { // 8 seconds active window
                        // Clicks on any other block fall through to field_5811 and are left to the
                        // normal handling.
                        if (hitResult.method_17777().equals(activeTarget.pos)) {
                            // Verify if the intersection is inside our visual circle radius
                            if (isCrosshairOverWeakspot()) {
                                // A hit does not change currentHits locally; the new count arrives
                                // in the next update packet.
                                triggerWeakspotHit();
                                return class_1269.field_5812;
                            } else {
                                // Miss sound!
                                class_310 mc = class_310.method_1551();
                                if (mc.field_1724 != null) {
                                    mc.field_1724.method_5783(class_3417.field_14658, 0.7f, 0.7f);
                                }
                                return class_1269.field_5812; // Consume event so vanilla doesn't break the block right away
                            }
                        }
                    } else {
                        // Timed out
                        activeTarget = null;
                    }
                }
            }
            return class_1269.field_5811;
        });
    }

    /**
     * True only while a target exists at exactly this position.
     */
    public static boolean isTargetingActiveBlock(class_2338 pos) {
        return activeTarget != null && activeTarget.pos.equals(pos);
    }

    /**
     * With no target, the face centre is returned. DUCTILE targets drift by up to ±0.1 on sin and
     * cos curves at different rates and are clamped to [0.24, 0.76]. For example, u=0.7 at a peak
     * of sin gives 0.8, which is clamped to 0.76. Every other archetype stays fixed at the
     * server's u and v.
     */
    public static float[] getEffectiveUV(ActiveTarget target, float time) {
        if (target == null) {
            return new float[]{0.5f, 0.5f};
        }

        if (target.archetype == MiningArchetype.DUCTILE) {
            float driftU = target.u + 0.1f * (float) Math.sin(time * 0.055f);
            float driftV = target.v + 0.1f * (float) Math.cos(time * 0.045f);
            driftU = Math.max(0.24f, Math.min(0.76f, driftU));
            driftV = Math.max(0.24f, Math.min(0.76f, driftV));
            return new float[]{driftU, driftV};
        }
        return new float[]{target.u, target.v};
    }

    /**
     * Needs field_1765 to be a hit of type field_1332 on the target block. A hit on the target's
     * own face is measured in the face plane; a hit on another face of the same block uses 3D
     * distance.
     */
    public static boolean isCrosshairOverWeakspot() {
        class_310 mc = class_310.method_1551();
        if (activeTarget == null || mc.field_1765 == null || mc.field_1765.method_17783() != class_239.class_240.field_1332) {
            return false;
        }

        class_3965 bhr = (class_3965) mc.field_1765;
        if (!bhr.method_17777().equals(activeTarget.pos)) {
            return false;
        }

        // Same time expression as renderWorldWeakspot, so a drifting DUCTILE spot is tested where
        // it is drawn this frame; with no player, time is 0.
        float time = mc.field_1724 != null ? mc.field_1724.field_6012 + mc.method_1488() : 0f;
        float[] uv = getEffectiveUV(activeTarget, time);
        class_243 targetWorldPos = getFaceWorldPos(activeTarget.pos, activeTarget.face, uv[0], uv[1]);
        class_243 hitPos = bhr.method_17784();

        float baseR = activeTarget.archetype != null ? activeTarget.archetype.getBaseRadius() : WEAKSPOT_RADIUS;

        // Each axis case drops the coordinate along the face's axis and compares the remaining
        // two.
        if (bhr.method_17780() == activeTarget.face) {
            double du, dv;
            switch (activeTarget.face.method_10166()) {
                case field_11048:
                    du = hitPos.field_1351 - targetWorldPos.field_1351;
                    dv = hitPos.field_1350 - targetWorldPos.field_1350;
                    break;
                case field_11052:
                    du = hitPos.field_1352 - targetWorldPos.field_1352;
                    dv = hitPos.field_1350 - targetWorldPos.field_1350;
                    break;
                default:
                    du = hitPos.field_1352 - targetWorldPos.field_1352;
                    dv = hitPos.field_1351 - targetWorldPos.field_1351;
                    break;
            }
            double distSq = (du * du) + (dv * dv);
            // The allowance is a radius of about 1.16 × baseR. With baseR 0.22, the limit is
            // 0.0484 × 1.35 ≈ 0.0653, a radius of roughly 0.256 blocks.
            return distSq <= (baseR * baseR * 1.35f);
        } else {
            // Cross-face assist: verify 3D proximity if hitting adjacent side face
            double dist3dSq = hitPos.method_1025(targetWorldPos);
            // The tolerance is a little tighter: a radius of about 1.118 × baseR, so 0.22 gives
            // roughly 0.246.
            return dist3dSq <= (baseR * baseR * 1.25f);
        }
    }

    /**
     * Plays a hit sound whose pitch rises by 0.1 per hit already landed, so 3 hits give 1.8. It
     * restarts the ripple and the timeout, works out the timing flags and sends the hit to the
     * server.
     */
    private static void triggerWeakspotHit() {
        if (activeTarget == null) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        // Play hit effect locally
        mc.field_1724.method_5783(class_3417.field_26982, 1.2f, 1.5f + (activeTarget.currentHits * 0.1f));
        activeTarget.lastHitTime = System.currentTimeMillis();

        boolean isPristine = false;
        boolean isPeakPulse = false;
        if (activeTarget.archetype == MiningArchetype.CRYSTALLINE) {
            // Same phase formula as the shrinking ring in layer 6, so the flag matches the ring's
            // highlighted window. For example, 1530 ms elapsed gives 1530 % 850 = 680, which is
            // 0.80 and therefore pristine. The window covers about 153 ms of each 850 ms cycle.
            float progress = ((System.currentTimeMillis() - activeTarget.spawnTime) % 850) / 850.0f;
            isPristine = (progress >= 0.80f && progress <= 0.98f);
        } else if (activeTarget.archetype == MiningArchetype.UNSTABLE) {
            // Same test as the red overheat colour in the renderer. sin(t·0.22) > 0.75 holds for
            // about 23% of each cycle of roughly 28.6 time units.
            float time = mc.field_1724.field_6012 + mc.method_1488();
            float heart = (float) Math.sin(time * 0.22f);
            isPeakPulse = heart > 0.75f;
        }

        // Send Hit packet to Server
        class_2540 buf = PacketByteBufs.create();
        // The payload order is position, face id, a constant 1.0 float, pristine, then peak pulse;
        // the server reader must follow the same order.
        buf.method_10807(activeTarget.pos);
        buf.method_10804(activeTarget.face.method_10146());
        buf.writeFloat(1.0f);
        buf.writeBoolean(isPristine);
        buf.writeBoolean(isPeakPulse);
        ClientPlayNetworking.send(HarvestMinigameNetwork.C2S_HIT_MINING_WEAKSPOT, buf);
    }

    /**
     * Draws once per frame after translucent geometry. It returns early when there is no target or
     * player, or when neither hand holds class_1810, and otherwise draws inside a push/pop pair on
     * the matrix stack.
     */
    private static void renderWorldWeakspot(WorldRenderContext context) {
        if (activeTarget == null) return;
        class_310 mc = class_310.method_1551();
        var player = mc.field_1724;
        if (player == null) return;

        // Show only if holding pickaxe
        var main = player.method_6047();
        var off = player.method_6079();
        if (!(main.method_7909() instanceof class_1810) && !(off.method_7909() instanceof class_1810)) {
            return;
        }

        // Drop the target if too far away or the block is gone
        double distanceToCenter = player.method_5707(class_243.method_24953(activeTarget.pos));
        // This is the only place a target is dropped for the 49.0 threshold or when method_22347
        // is true for its position; the hook's timeout is the other local clear.
        if (distanceToCenter > 49.0 || (mc.field_1687 != null && mc.field_1687.method_22347(activeTarget.pos))) {
            activeTarget = null;
            return;
        }

        class_4184 camera = context.camera();
        class_243 camPos = camera.method_19326();

        class_4587 matrices = context.matrixStack();
        class_4597 consumers = context.consumers();

        float time = player.field_6012 + mc.method_1488();

        // Get effective drifting or fixed 2D coordinate for calculation
        float[] uv = getEffectiveUV(activeTarget, time);

        // Get position in global world space
        class_243 worldPos = getFaceWorldPos(activeTarget.pos, activeTarget.face, uv[0], uv[1]);

        // Translate matrices to the face world position
        matrices.method_22903();
        // The offsets are taken relative to the camera position, because the world-render matrices
        // are camera-relative.
        matrices.method_22904(worldPos.field_1352 - camPos.field_1352, worldPos.field_1351 - camPos.field_1351, worldPos.field_1350 - camPos.field_1350);

        // Orient matrices to match the surface normal of the face
        applyFaceOrientation(matrices, activeTarget.face);

        // Check if crosshair is currently hovering over this weakspot to trigger highlighted visuals
        boolean isHovered = isCrosshairOverWeakspot();

        // Render the weakspot target
        renderWeakspotCircles(matrices, consumers, time, isHovered);

        // Balances the push before the translation, so later world rendering keeps its matrix.
        matrices.method_22909();
    }

    /**
     * Renders a double-sided translucent target containing:
     * 1. Dark backdrop rings, an outer highlight ring and rotating bracket arcs
     * 2. Hit progress segments & cardinal crossbars
     * 3. Pulsing core disc
     * 4. A ripple ring right after a hit
     * 5. Pristine crystal shrink window ring
     * 6. Streak aura rays
     */
    private static void renderWeakspotCircles(class_4587 matrices, class_4597 consumers, float time, boolean isHovered) {
        // When consumers is a class_4598, method_22993 is called on it before this method starts
        // filling its own tessellator buffer.
        if (consumers instanceof class_4597.class_4598) {
            ((class_4597.class_4598) consumers).method_22993();
        }

        // The matrix is read once here, so the translation and face rotation must already be
        // applied. Every vertex below is transformed by it.
        Matrix4f mat = matrices.method_23760().method_23761();

        // Enable blending and depth testing
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        // Depth testing still hides the target behind geometry. Turning off depth writes keeps the
        // closely spaced translucent layers from blocking each other.
        RenderSystem.depthMask(false);
        // Disable backface culling so the target is visible from either side of the rotated quads
        RenderSystem.disableCull();

        // Position-color tessellator buffer
        RenderSystem.setShader(class_757::method_34540);
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_1349();
        // Each helper below emits vertices in groups of four to match the mode begun here.
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);

        // Parse colors
        float r = activeTarget != null && activeTarget.archetype != null ? activeTarget.archetype.getColorR() * 0.92f : 0.15f;
        float g = activeTarget != null && activeTarget.archetype != null ? activeTarget.archetype.getColorG() * 0.92f : 0.85f;
        float b = activeTarget != null && activeTarget.archetype != null ? activeTarget.archetype.getColorB() * 0.92f : 0.95f;
        float alpha = 0.92f;

        // Overheat pulsation for UNSTABLE
        if (activeTarget != null && activeTarget.archetype == MiningArchetype.UNSTABLE) {
            float heart = (float) Math.sin(time * 0.22f);
            if (heart > 0.75f) {
                r = 0.95f; g = 0.22f; b = 0.22f; // overheat red!
                alpha = 0.96f;
            }
        }

        // Gold hover color if hovered
        if (isHovered) {
            // Applied after the overheat override, so hovering takes priority over red.
            r = 1.0f; g = 0.84f; b = 0.22f;
            alpha = 0.96f;
        }

        float baseR = activeTarget != null && activeTarget.archetype != null ? activeTarget.archetype.getBaseRadius() : WEAKSPOT_RADIUS;
        // Hovering enlarges every radius by 5%; for example, 0.22 becomes 0.231.
        float targetScale = isHovered ? 1.05f : 1.0f;
        float outerRadius = baseR * targetScale;

        // Small forward z offsets so the layers sort over each other without z-fighting.
        float zShadow = 0.0010f;   // soft backdrop shadow (furthest back)
        float zBase   = 0.0025f;   // main rings + progress arcs
        float zTop    = 0.0040f;   // brackets, rays + crosshair (frontmost)

        // Layer 0: Dark shadow ring — soft backdrop for contrast against bright skies and grass.
        drawFlatArc(buffer, mat, 0f, (float) (2 * Math.PI), outerRadius * 0.30f, outerRadius * 1.08f, zShadow, 0.03f, 0.05f, 0.09f, 0.42f, 32);

        // Layer 0.5: Subtle dark ring — contrast edge along the bright outer ring
        drawFlatArc(buffer, mat, 0f, (float) (2 * Math.PI), outerRadius - 0.016f, outerRadius + 0.016f, zShadow + 0.0005f, 0.02f, 0.04f, 0.08f, 0.78f, 32);

        // Layer 1: Main outer highlight ring
        drawFlatArc(buffer, mat, 0f, (float) (2 * Math.PI), outerRadius - 0.006f, outerRadius + 0.006f, zBase, r, g, b, alpha * 0.85f, 36);

        // Layer 2: Four bracket arcs, one per quarter, slowly rotating over time.
        float rotation = time * 0.035f;
        // Each arc spans 0.26π radians, centred on its base angle.
        float bracketSpan = (float) Math.PI * 0.26f;           // ~47° each arc
        float bracketR = outerRadius + 0.014f;
        for (int i = 0; i < 4; i++) {
            // The four arcs sit 90° apart and turn together as time increases.
            float baseAngle = (float) (i * Math.PI * 0.5) + rotation;
            drawFlatArc(buffer, mat, baseAngle - bracketSpan * 0.5f, baseAngle + bracketSpan * 0.5f, bracketR - 0.009f, bracketR + 0.009f, zTop, r, g, b, alpha, 10);
        }

        // Layer 3: Progress segments ring — one segment per required hit, filled for hits landed
        int maxHits = activeTarget != null && activeTarget.maxHits > 0 ? activeTarget.maxHits : 4;
        int curHits = activeTarget != null ? activeTarget.currentHits : 0;
        float midRadius = outerRadius * 0.68f;
        float segGap = 0.14f; // Empty space between segments

        // For example, with 4 hits segStep is π/2 and each segment covers π/2 − 0.14 ≈ 1.43 rad.
        // The first segment starts at −π/2 + 0.07, the top of the local circle.
        float segStep = (float) ((Math.PI * 2) / maxHits);
        for (int i = 0; i < maxHits; i++) {
            float angle1 = i * segStep + (segGap * 0.5f) - (float) (Math.PI * 0.5); // start at top
            float angle2 = (i + 1) * segStep - (segGap * 0.5f) - (float) (Math.PI * 0.5);

            // Segments with index below curHits are filled; a curHits at or above maxHits fills
            // them all.
            boolean filled = (i < curHits);

            // Inner filled vs empty segments colors
            float sr = filled ? 0.25f : r * 0.65f;
            float sg = filled ? 0.95f : g * 0.65f;
            float sb = filled ? 0.55f : b * 0.65f;
            float sa = filled ? 0.95f : 0.45f;

            drawFlatArc(buffer, mat, angle1, angle2, midRadius - 0.008f, midRadius + 0.008f, zBase, sr, sg, sb, sa, 8);
        }

        // Layer 4: Cardinal crosshair — darker, slightly thicker backdrop pass first,
        // then the bright line in front of it for contrast.
        float crossInner = outerRadius * 0.24f;
        // The arms run from 24% to 88% of the radius, leaving a gap at the centre for the core
        // disc.
        float crossOuter = outerRadius * 0.88f;
        float crossThick = 0.007f;

        // Cross backdrop (halo) — just above zShadow, under the bright line
        drawFlatLine(buffer, mat, -crossOuter, 0f, -crossInner, 0f, crossThick + 0.004f, zShadow + 0.0008f, 0.02f, 0.04f, 0.08f, 0.80f);
        drawFlatLine(buffer, mat,  crossInner, 0f,  crossOuter, 0f, crossThick + 0.004f, zShadow + 0.0008f, 0.02f, 0.04f, 0.08f, 0.80f);
        drawFlatLine(buffer, mat, 0f, -crossOuter, 0f, -crossInner, crossThick + 0.004f, zShadow + 0.0008f, 0.02f, 0.04f, 0.08f, 0.80f);
        drawFlatLine(buffer, mat, 0f,  crossInner, 0f,  crossOuter, crossThick + 0.004f, zShadow + 0.0008f, 0.02f, 0.04f, 0.08f, 0.80f);

        // Cross bright line — in front of the backdrop
        drawFlatLine(buffer, mat, -crossOuter, 0f, -crossInner, 0f, crossThick, zTop, r, g, b, alpha);
        drawFlatLine(buffer, mat,  crossInner, 0f,  crossOuter, 0f, crossThick, zTop, r, g, b, alpha);
        drawFlatLine(buffer, mat, 0f, -crossOuter, 0f, -crossInner, crossThick, zTop, r, g, b, alpha);
        drawFlatLine(buffer, mat, 0f,  crossInner, 0f,  crossOuter, crossThick, zTop, r, g, b, alpha);

        // Layer 5: Pulsing core disc — dark backdrop + colored core + inner highlight, stacked along z
        float pulse = 0.003f * (float) Math.sin(time * 0.25f);
        // The core radius swings between 0.021 and 0.027 and does not scale with the archetype
        // radius.
        float coreR = 0.024f + pulse;
        drawFlatDisk(buffer, mat, 0f, 0f, coreR + 0.006f, zShadow + 0.0008f, 0.02f, 0.04f, 0.08f, 0.85f, 16); // dark halo behind core
        drawFlatDisk(buffer, mat, 0f, 0f, coreR, zBase, r, g, b, alpha, 16);                                     // colored core
        drawFlatDisk(buffer, mat, 0f, 0f, coreR * 0.52f, zTop, 0.96f, 0.98f, 1.0f, 0.95f, 12);                   // white highlight on top

        // Layer 6: CRYSTALLINE Pristine Shrink Window Ring
        if (activeTarget != null && activeTarget.archetype == MiningArchetype.CRYSTALLINE) {
            // The ring shrinks from 1.65 × to 1.0 × the outer radius during each 850 ms cycle. It
            // turns green between 1.13 × and about 1.01 ×, just as it closes onto the outer ring.
            float cycle = ((System.currentTimeMillis() - activeTarget.spawnTime) % 850) / 850.0f;
            float shrinkR = outerRadius * (1.65f - (cycle * 0.65f));
            boolean inSweetspot = (cycle >= 0.80f && cycle <= 0.98f);

            float sR = inSweetspot ? 0.30f : 0.40f;
            float sG = inSweetspot ? 0.98f : 0.88f;
            float sB = inSweetspot ? 0.55f : 0.98f;

            drawFlatArc(buffer, mat, 0f, (float) (2 * Math.PI), shrinkR - 0.007f, shrinkR + 0.007f, zTop + 0.0010f, sR, sG, sB, 0.90f, 32);
        }

        // Layer 7: Streak aura — rotating accent rays shown from a streak of 3 on.
        // Centered on the diagonals (45°) so they don't overlap/merge with the cardinal crosshair.
        if (activeTarget != null && activeTarget.streakCount >= 3) {
            // The rays run from 1.06 × to 1.24 × the outer radius and turn opposite to the
            // brackets, because of the negative rate.
            float auraRadius = outerRadius * 1.24f;
            float auraRot = -time * 0.06f;
            for (int i = 0; i < 4; i++) {
                float ang = (float) (i * Math.PI * 0.5 + Math.PI * 0.25) + auraRot;
                float x1 = (float) Math.cos(ang) * (outerRadius * 1.06f);
                float y1 = (float) Math.sin(ang) * (outerRadius * 1.06f);
                float x2 = (float) Math.cos(ang) * auraRadius;
                float y2 = (float) Math.sin(ang) * auraRadius;
                drawFlatLine(buffer, mat, x1, y1, x2, y2, 0.007f, zTop, 0.25f, 0.95f, 0.80f, 0.90f);
            }
        }

        // Layer 8: Hit ripple — expanding fading light ring shortly after the last hit
        if (activeTarget != null && activeTarget.lastHitTime > 0) {
            long hitElapsed = System.currentTimeMillis() - activeTarget.lastHitTime;
            // Over 280 ms the ripple grows from 0.35 × to 1.30 × the outer radius as its alpha
            // fades from 0.75 to 0. At 140 ms, for example, it sits at 0.825 × with alpha 0.375.
            if (hitElapsed < 280) {
                float progress = hitElapsed / 280.0f;
                float rippleR = outerRadius * (0.35f + (progress * 0.95f));
                float rippleAlpha = (1.0f - progress) * 0.75f;
                drawFlatArc(buffer, mat, 0f, (float) (2 * Math.PI), rippleR - 0.006f, rippleR + 0.006f, zTop + 0.0015f, 0.95f, 0.98f, 1.0f, rippleAlpha, 32);
            }
        }

        // Draw geometrical render layer
        tessellator.method_1350();

        // Restore state
        RenderSystem.enableCull();
        // Together with enableCull, these lines undo the culling, depth-write and blend changes
        // made above; depth testing is left enabled.
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    /**
     * Rotates the local drawing plane for each face about a class_7833 axis; field_11035 and any
     * unmatched face get no rotation.
     */
    private static void applyFaceOrientation(class_4587 matrices, class_2350 face) {
        switch (face) {
            case field_11036: matrices.method_22907(class_7833.field_40714.rotationDegrees(-90)); break;
            case field_11033: matrices.method_22907(class_7833.field_40714.rotationDegrees(90)); break;
            case field_11043: matrices.method_22907(class_7833.field_40716.rotationDegrees(180)); break;
            case field_11034: matrices.method_22907(class_7833.field_40716.rotationDegrees(90)); break;
            case field_11039: matrices.method_22907(class_7833.field_40716.rotationDegrees(-90)); break;
            case field_11035: default: break;
        }
    }

    /**
     * Splits the angle range, in radians, into equal ring quads between rInner and rOuter. A full
     * circle in 32 segments gives 11.25° per quad; fewer segments make the ring more angular.
     */
    private static void drawFlatArc(class_287 consumer, Matrix4f mat, float startAngle, float endAngle, float rInner, float rOuter, float z, float r, float g, float b, float alpha, int segments) {
        float step = (endAngle - startAngle) / segments;
        for (int i = 0; i < segments; i++) {
            float angle1 = startAngle + i * step;
            float angle2 = startAngle + (i + 1) * step;

            float x1_in = (float) Math.cos(angle1) * rInner;
            float y1_in = (float) Math.sin(angle1) * rInner;
            float x1_out = (float) Math.cos(angle1) * rOuter;
            float y1_out = (float) Math.sin(angle1) * rOuter;
            float x2_in = (float) Math.cos(angle2) * rInner;
            float y2_in = (float) Math.sin(angle2) * rInner;
            float x2_out = (float) Math.cos(angle2) * rOuter;
            float y2_out = (float) Math.sin(angle2) * rOuter;

            // Draw inner-out-out-inner quad for arc segment
            consumer.method_22918(mat, x1_in, y1_in, z).method_22915(r, g, b, alpha).method_1344();
            consumer.method_22918(mat, x1_out, y1_out, z).method_22915(r, g, b, alpha).method_1344();
            consumer.method_22918(mat, x2_out, y2_out, z).method_22915(r, g, b, alpha).method_1344();
            consumer.method_22918(mat, x2_in, y2_in, z).method_22915(r, g, b, alpha).method_1344();
        }
    }

    private static void drawFlatLine(class_287 consumer, Matrix4f mat, float x1, float y1, float x2, float y2, float halfThickness, float z, float r, float g, float b, float alpha) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        // A segment of near-zero length is skipped, because normalising it would divide by almost
        // zero.
        if (len < 0.0001f) return;

        // Perpendicular vector
        float nx = (-dy / len) * halfThickness;
        // Both values form a unit perpendicular scaled to halfThickness. A horizontal line (dy =
        // 0, dx > 0) gives an offset of (0, halfThickness), so the quad is 2 × halfThickness wide.
        float ny = (dx / len) * halfThickness;

        consumer.method_22918(mat, x1 + nx, y1 + ny, z).method_22915(r, g, b, alpha).method_1344();
        consumer.method_22918(mat, x2 + nx, y2 + ny, z).method_22915(r, g, b, alpha).method_1344();
        consumer.method_22918(mat, x2 - nx, y2 - ny, z).method_22915(r, g, b, alpha).method_1344();
        consumer.method_22918(mat, x1 - nx, y1 - ny, z).method_22915(r, g, b, alpha).method_1344();
    }

    /**
     * Each wedge is emitted as centre, edge, edge, centre. The repeated centre makes a four-vertex
     * primitive that covers a triangle, so a disk fits the same four-vertex batch as the arcs and
     * lines.
     */
    private static void drawFlatDisk(class_287 consumer, Matrix4f mat, float cx, float cy, float radius, float z, float r, float g, float b, float alpha, int segs) {
        for (int i = 0; i < segs; i++) {
            float angle1 = (float) (i * 2 * Math.PI / segs);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segs);

            float x1 = cx + (float) Math.cos(angle1) * radius;
            float y1 = cy + (float) Math.sin(angle1) * radius;
            float x2 = cx + (float) Math.cos(angle2) * radius;
            float y2 = cy + (float) Math.sin(angle2) * radius;

            consumer.method_22918(mat, cx, cy, z).method_22915(r, g, b, alpha).method_1344();
            consumer.method_22918(mat, x1, y1, z).method_22915(r, g, b, alpha).method_1344();
            consumer.method_22918(mat, x2, y2, z).method_22915(r, g, b, alpha).method_1344();
            consumer.method_22918(mat, cx, cy, z).method_22915(r, g, b, alpha).method_1344();
        }
    }

    /**
     * Maps u and v in 0..1 onto the given face and pushes the point out by PIXEL_OFFSET. Two faces
     * mirror u and field_11036 mirrors v. For example, position (10, 64, −3) on field_11035 with u
     * = v = 0.5 gives (10.5, 64.5, −1.995).
     */
    public static class_243 getFaceWorldPos(class_2338 pos, class_2350 face, float u, float v) {
        double bx = pos.method_10263();
        double by = pos.method_10264();
        double bz = pos.method_10260();

        return switch (face) {
            case field_11035: yield new class_243(bx + u, by + v, bz + 1.0 + PIXEL_OFFSET);
            case field_11043: yield new class_243(bx + (1.0 - u), by + v, bz - PIXEL_OFFSET);
            case field_11039: yield new class_243(bx - PIXEL_OFFSET, by + v, bz + u);
            case field_11034: yield new class_243(bx + 1.0 + PIXEL_OFFSET, by + v, bz + (1.0 - u));
            case field_11036: yield new class_243(bx + u, by + 1.0 + PIXEL_OFFSET, bz + (1.0 - v));
            case field_11033: yield new class_243(bx + u, by - PIXEL_OFFSET, bz + v);
        };
    }
}
