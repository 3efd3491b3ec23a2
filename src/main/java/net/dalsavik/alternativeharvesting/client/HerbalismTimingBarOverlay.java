/*
 * Runs a client-side timing minigame: a start packet from the server opens a session, a needle
 * swings across a bar drawn on the HUD each frame, and a stop input judges where the needle
 * stopped and reports the result back to the server. All state lives in the single static
 * activeSession. The packet receiver creates it, handleInput and triggerStop change it, and
 * renderOverlay and isMinigameActive clear it. initialize must run once first, since it registers
 * both the packet receiver and the HUD callback. Only one session exists at a time, and a new
 * start packet replaces any current one.
 */
package net.dalsavik.alternativeharvesting.client;

import net.dalsavik.alternativeharvesting.network.HarvestMinigameNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import org.lwjgl.glfw.GLFW;

/**
 * Client-side Herbalism timing bar overlay.
 * Renders 115px above the bottom of the screen.
 * Left-click / Space / right-click while it's open = stop the needle.
 */
@Environment(EnvType.CLIENT)
public class HerbalismTimingBarOverlay {

    // ─── Session ──────────────────────────────────────────────────────────────

    public static class HerbalismSession {
        /**
         * Sent back to the server in triggerStop so the result can be matched to the session;
         * renderOverlay also measures the player's distance from it.
         */
        public class_2338 pos;
        /**
         * Fraction of the 0 to 1 bar, centred on 0.5, that counts as a hit; a quarter of this
         * width on each side of the centre is the perfect zone.
         */
        public float    sweetSpotWidth;
        /**
         * Scales how fast the needle swings; with the fixed 3.5 factor, a speed of 1 gives a full
         * swing cycle of about 1.8 s (2π / 3.5).
         */
        public float    barSpeed;
        public long     startTime;
        /**
         * Once true, the needle freezes at stoppedPosition and further stop inputs are ignored.
         */
        public boolean  stopped;
        public float    stoppedPosition;
        public String   feedbackText;
        public int      feedbackColor;
        /**
         * Set when the stop is judged; the session is cleared once more than 1 s has passed since
         * this time.
         */
        public long     feedbackTime;

        /**
         * startTime is taken here, so the needle phase starts at 0 and the needle sits at the bar
         * centre the moment the session opens.
         */
        public HerbalismSession(class_2338 pos, float sweetSpotWidth, float barSpeed) {
            this.pos             = pos;
            this.sweetSpotWidth  = sweetSpotWidth;
            this.barSpeed        = barSpeed;
            this.startTime       = System.currentTimeMillis();
            this.stopped         = false;
            this.stoppedPosition = 0f;
            this.feedbackText    = null;
            this.feedbackColor   = 0xFFFFFF;
            this.feedbackTime    = 0;
        }
    }

    /**
     * Null whenever no minigame is running, and every method checks it before doing anything.
     */
    private static HerbalismSession activeSession = null;

    // ─── Init ─────────────────────────────────────────────────────────────────

    public static void initialize() {
        // Reads the position and then two floats, so this order must match what the server writes.
        // Session creation is handed to client.execute, so activeSession is replaced on the client
        // thread rather than the network thread.
        ClientPlayNetworking.registerGlobalReceiver(
            HarvestMinigameNetwork.S2C_START_HERBALISM,
            (client, handler, buf, responseSender) -> {
                class_2338 pos = buf.method_10811();
                float    ss  = buf.readFloat();
                float    spd = buf.readFloat();
                client.execute(() -> activeSession = new HerbalismSession(pos, ss, spd));
            }
        );
        HudRenderCallback.EVENT
            .register(HerbalismTimingBarOverlay::renderOverlay);
    }

    // ─── Public API ───────────────────────────────────────────────────────────

    public static boolean isMinigameActive() {
        // Also expires sessions as a side effect, so calling it can clear activeSession: an
        // unstopped needle times out after 10 s, and a stopped one after its 1 s feedback window.
        if (activeSession != null) {
            long now = System.currentTimeMillis();
            // Time out if the needle is never stopped
            if (!activeSession.stopped && (now - activeSession.startTime > 10_000)) {
                activeSession = null; return false;
            }
            if (activeSession.stopped && (now - activeSession.feedbackTime > 1_000)) {
                activeSession = null; return false;
            }
            return true;
        }
        return false;
    }

    /** GLFW input. Space / Left-click / Right-click stops the bar. */
    public static boolean handleInput(int key, int action) {
        // After a stop, inputs are no longer consumed, so they pass through to normal handling
        // during the feedback window.
        if (activeSession == null || activeSession.stopped) return false;
        // The mouse button constants are compared against the same key argument as the Space key
        // code, so the caller passes key codes and button numbers through this one parameter.
        boolean isStop = (key == GLFW.GLFW_KEY_SPACE
                       || key == GLFW.GLFW_MOUSE_BUTTON_1
                       || key == GLFW.GLFW_MOUSE_BUTTON_2);
        // Only the initial press counts; release and repeat actions are not consumed.
        if (!isStop || action != GLFW.GLFW_PRESS) return false;
        triggerStop();
        return true;// consume
    }

    // ─── Internal ─────────────────────────────────────────────────────────────

    private static void triggerStop() {
        if (activeSession == null || activeSession.stopped) return;

        class_310 mc = class_310.method_1551();

        // Uses the same formula as renderOverlay, so the judged position matches the needle being
        // drawn. Example: with barSpeed 1 and 1 s elapsed, sin(3.5) ≈ -0.35, so pos ≈ 0.32.
        float elapsed = (System.currentTimeMillis() - activeSession.startTime) / 1000f;
        float pos = (float)(0.5f + 0.5f * Math.sin(elapsed * activeSession.barSpeed * 3.5f));

        activeSession.stopped         = true;
        activeSession.stoppedPosition = pos;

        // With sweetSpotWidth 0.3, success covers 0.35–0.65 and perfect covers 0.425–0.575 (margin
        // 0.075). The perfect zone lies inside the sweet spot, so a perfect stop is also a
        // success.
        float center   = 0.5f;
        float sweetMin = center - activeSession.sweetSpotWidth / 2f;
        float sweetMax = center + activeSession.sweetSpotWidth / 2f;
        float pfMargin = activeSession.sweetSpotWidth * 0.25f;
        float perfMin  = center - pfMargin, perfMax = center + pfMargin;

        boolean isPerfect = pos >= perfMin && pos <= perfMax;
        boolean isSuccess = pos >= sweetMin && pos <= sweetMax;

        // Perfect is checked first because its range is a subset of the success range.
        if (isPerfect) {
            activeSession.feedbackText  = "★ PERFECT REAP! +100% BOTANICAL YIELD ★";
            activeSession.feedbackColor = 0xFFD700;
            if (mc.field_1724 != null) {
                mc.field_1724.method_5783(class_3417.field_26980, 1.2f, 1.8f);
                mc.field_1724.method_5783(class_3417.field_14627, 1.0f, 1.5f);
            }
        } else if (isSuccess) {
            activeSession.feedbackText  = "✔ CLEAN HARVEST";
            activeSession.feedbackColor = 0x00FF88;
            if (mc.field_1724 != null)
                mc.field_1724.method_5783(class_3417.field_14975, 1.0f, 1.2f);
        } else {
            activeSession.feedbackText  = "✘ MISSED — TRY AGAIN";
            activeSession.feedbackColor = 0xFF5555;
            if (mc.field_1724 != null)
                mc.field_1724.method_5783(class_3417.field_14720, 1.0f, 0.7f);
        }
        // Starts the 1 s feedback window that renderOverlay and isMinigameActive use to end the
        // session.
        activeSession.feedbackTime = System.currentTimeMillis();

        // The payload order is position, success, perfect, and the server must read it in that
        // order; a perfect stop arrives with success also true.
        var buf = PacketByteBufs.create();
        buf.method_10807(activeSession.pos);
        buf.writeBoolean(isSuccess);
        buf.writeBoolean(isPerfect);
        ClientPlayNetworking.send(HarvestMinigameNetwork.C2S_STOP_HERBALISM, buf);
    }

    // ─── Rendering ────────────────────────────────────────────────────────────

    private static void renderOverlay(class_332 context, float tickDelta) {
        if (activeSession == null) return;

        class_310 mc = class_310.method_1551();
        // Without a player there is nothing to measure distance from, so the session is dropped.
        if (mc.field_1724 == null) { activeSession = null; return; }

        double distSq = mc.field_1724.method_5649(
            activeSession.pos.method_10263() + 0.5, activeSession.pos.method_10264() + 0.5, activeSession.pos.method_10260() + 0.5);
        // A distSq above 36 cancels the session silently, with no result sent to the server.
        if (distSq > 36.0) { activeSession = null; return; }

        if (activeSession.stopped && System.currentTimeMillis() - activeSession.feedbackTime > 1_000) {
            activeSession = null; return;
        }

        int screenWidth  = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();
        class_327 tr = mc.field_1772;

        // Example: on a 400-wide screen barX = 100, so the bar spans x 100 to 300.
        int barWidth  = 200;
        int barHeight = 16;
        int barX      = (screenWidth - barWidth) / 2;

        // ── Bar sits 115px above the bottom of the screen ──
        int barY = screenHeight - 115;

        float displayPos;
        if (activeSession.stopped) {
            displayPos = activeSession.stoppedPosition;
        } else {
            float elapsed = (System.currentTimeMillis() - activeSession.startTime) / 1000f;
            displayPos = (float)(0.5f + 0.5f * Math.sin(elapsed * activeSession.barSpeed * 3.5f));
        }

        // Background
        context.method_25294(barX - 3, barY - 3, barX + barWidth + 3, barY + barHeight + 3, 0xCC10141C);
        context.method_49601(barX - 3, barY - 3, barWidth + 6, barHeight + 6, 0xFF00E5FF);

        context.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF1C2230);

        // Sweet spot (green)
        float sweetMin = 0.5f - activeSession.sweetSpotWidth / 2f;
        // With width 0.3, sweetX1 = barX + 70 and sweetW = 60, and the gold zone below gets perfX1
        // = barX + 85 and perfW = 30. These match the ranges judged in triggerStop.
        int sweetX1 = barX + (int)(sweetMin * barWidth);
        int sweetW  = (int)(activeSession.sweetSpotWidth * barWidth);
        context.method_25294(sweetX1, barY, sweetX1 + sweetW, barY + barHeight, 0xAA00CC66);
        context.method_49601(sweetX1, barY, sweetW, barHeight, 0xFF00FF88);

        // Perfect zone (gold)
        float perfM    = activeSession.sweetSpotWidth * 0.25f;
        int   perfX1   = barX + (int)((0.5f - perfM) * barWidth);
        int   perfW    = (int)(perfM * 2f * barWidth);
        context.method_25294(perfX1, barY, perfX1 + perfW, barY + barHeight, 0xCCFFD700);

        // Needle
        int needleX = barX + (int)(displayPos * barWidth);
        // A 4-wide white bar overhanging the track by 4 pixels is drawn first, then a 2-wide bar
        // overhanging by 5 on top of it.
        context.method_25294(needleX - 2, barY - 4, needleX + 2, barY + barHeight + 4, 0xFFFFFFFF);
        context.method_25294(needleX - 1, barY - 5, needleX + 1, barY + barHeight + 5, 0xFF00FFFF);

        // Labels
        String title = "🌿 BOTANICAL REAPING — [SPACE] or [RIGHT-CLICK]";
        int titleW = tr.method_1727(title);
        context.method_25303(tr, title, (screenWidth - titleW) / 2, barY - 14, 0x00E5FF);

        // Feedback text is drawn below the bar only after a stop, for the 1 s before the session
        // is cleared.
        if (activeSession.stopped && activeSession.feedbackText != null) {
            int fw = tr.method_1727(activeSession.feedbackText);
            context.method_25303(tr, activeSession.feedbackText,
                (screenWidth - fw) / 2, barY + barHeight + 7, activeSession.feedbackColor);
        }
    }
}
