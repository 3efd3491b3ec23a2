/*
 * Runs the client half of the fishing reel minigame around one static session. The server starts a
 * session with S2C_START_FISHING, sending bobber id, pool position and difficulty, and this
 * replaces any session already open. Each HUD render advances the bar and fish physics by real
 * elapsed time and draws the gauge. When catch progress reaches 1 or 0, the session is marked
 * finished, the rod is retracted and the result goes back on C2S_FISHING_RESULT. The tick listener
 * and the render path both tear down through closeMinigame. The bar only rises while
 * handleMouseInput has set the right-click flag.
 */
package net.dalsavik.alternativeharvesting.client;

import net.dalsavik.alternativeharvesting.network.HarvestMinigameNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1787;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;

@Environment(EnvType.CLIENT)
public class FishingReelOverlay {

    /**
     * Mutable state for one catch. All positions are fractions of the gauge height, with 0 at the
     * bottom.
     */
    public static class FishingSession {
        public int bobberId;
        public class_2338 poolPos;
        public float difficulty; // 1.6+ lava, 2.0+ void/soul
        public float fishY;          // vertical position of the fish (0.0 bottom to 1.0 top)
        public float targetFishY;    // target dart coordinate
        public float fishVelocity;   // velocity
        public float reelBarY;       // vertical position of player reel space
        public float reelBarVelocity;// physics velocity of reel box
        public float reelBarHeight;  // reel bar height as a fraction of the gauge
        public float catchProgress;  // catch progress (0.0 to 1.0)
        public boolean finished;
        public boolean victory;
        public long finishTime;
        public long lastTickTime;

        public FishingSession(int bobberId, class_2338 poolPos, float difficulty) {
            this.bobberId = bobberId;
            this.poolPos = poolPos;
            this.difficulty = difficulty;
            this.fishY = 0.5F;
            this.targetFishY = 0.5F;
            this.fishVelocity = 0.0F;
            this.reelBarY = 0.35F;
            this.reelBarVelocity = 0.0F;
            // Bar height shrinks with difficulty and is floored at 0.13. Difficulty 1.0 gives 0.27
            // - 0.035 = 0.235, 2.0 gives 0.165, and anything from 2.5 up hits the floor.
            this.reelBarHeight = Math.max(0.13F, 0.27F - (difficulty - 0.5F) * 0.07F);
            // Progress starts at 0.35. At difficulty 1.0 it drains 0.20 per second, so a fish left
            // outside the bar escapes after about 1.75 s.
            this.catchProgress = 0.35F;
            this.finished = false;
            this.victory = false;
            this.finishTime = 0L;
            // Seeds the first physics step and the 30-second timeout in the tick listener.
            this.lastTickTime = System.currentTimeMillis();
        }
    }

    /**
     * Only one session exists at a time, and a new start packet overwrites it.
     */
    private static FishingSession activeSession = null;
    private static boolean isHoldingRightClick = false;
    private static long lastMinigameEndTime = 0L;

    public static void initialize() {
        // Start a fishing session
        ClientPlayNetworking.registerGlobalReceiver(HarvestMinigameNetwork.S2C_START_FISHING, (client, handler, buf, responseSender) -> {
            // Fields are read in the order the server wrote them. The session itself is built on
            // the client thread through execute.
            int bobberId = buf.method_10816();
            class_2338 poolPos = buf.method_10811();
            float difficulty = buf.readFloat();

            client.execute(() -> {
                activeSession = new FishingSession(bobberId, poolPos, difficulty);
            });
        });

        // Finalize / force pull in bobber from server
        ClientPlayNetworking.registerGlobalReceiver(HarvestMinigameNetwork.S2C_FINISH_FISHING, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                // This retracts only. Because the hook is cleared, the next tick closes an
                // unfinished session, while a finished one is left to show its result.
                pullRodInClient();
            });
        });

        HudRenderCallback.EVENT.register(FishingReelOverlay::renderOverlay);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (activeSession == null) return;
            if (client.field_1724 == null || client.field_1724.method_29504()) {
                closeMinigame();
                return;
            }

            // Verify the player is still holding a rod
            boolean holdingRod = (client.field_1724.method_6047().method_7909() instanceof class_1787) ||
                                 (client.field_1724.method_6079().method_7909() instanceof class_1787);
            if (!holdingRod) {
                closeMinigame();
                return;
            }

            // Close if the player's hook is gone before the session finished
            if (client.field_1724.field_7513 == null && !activeSession.finished) {
                closeMinigame();
                return;
            }

            // Close shortly after the session finished
            long now = System.currentTimeMillis();
            // A finished session lingers 400 ms so the result text stays visible. The render path
            // allows 500 ms, so this check normally closes it first.
            if (activeSession.finished && now - activeSession.finishTime > 400L) {
                closeMinigame();
                return;
            }

            // Maximum timeout fallback (30 seconds)
            if (!activeSession.finished && now - activeSession.lastTickTime > 30000L) {
                closeMinigame();
            }
        });
    }

    public static boolean isMinigameActive() {
        return activeSession != null;
    }

    public static boolean isSessionFinished() {
        // Reports true when no session exists, so callers treat "none" like "done".
        return activeSession == null || activeSession.finished;
    }

    /**
     * Calls method_31472 on the player's hook and clears the hook field. It then calls method_6104
     * with the rod-holding hand, checking the main hand first. Finally it calls method_31472 on
     * the world entity that carries the session's bobber id, if the client still has it.
     */
    public static void pullRodInClient() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            if (mc.field_1724.field_7513 != null) {
                mc.field_1724.field_7513.method_31472();
                mc.field_1724.field_7513 = null;
            }
            class_1268 hand = (mc.field_1724.method_6047().method_7909() instanceof class_1787)
                    ? class_1268.field_5808 : class_1268.field_5810;
            mc.field_1724.method_6104(hand);
        }
        if (activeSession != null && mc.field_1687 != null) {
            class_1297 b = mc.field_1687.method_8469(activeSession.bobberId);
            if (b != null) b.method_31472();
        }
    }

    public static void closeMinigame() {
        // The rod is pulled before activeSession is cleared, because pullRodInClient needs the
        // session's bobber id.
        pullRodInClient();
        activeSession = null;
        isHoldingRightClick = false;
        lastMinigameEndTime = System.currentTimeMillis();

        // Release the use key and drain queued presses
        class_310 mc = class_310.method_1551();
        if (mc != null && mc.field_1690 != null && mc.field_1690.field_1904 != null) {
            mc.field_1690.field_1904.method_23481(false);
            // Polling until false empties presses queued during the minigame, so they are not
            // acted on after it ends.
            while (mc.field_1690.field_1904.method_1436()) {}
        }
    }

    public static void handleMouseInput(int button, int action) {
        if (button == 1) {
            // Only button 1 changes the flag, and any other action, such as 0 for release, clears
            // it.
            isHoldingRightClick = (action == 1 || action == 2); // 1 = PRESS, 2 = REPEAT
        }
    }

    private static void renderOverlay(class_332 context, float tickDelta) {
        if (activeSession == null) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) {
            closeMinigame();
            return;
        }

        // A finished session closes here 500 ms after it ended, unless the tick listener got there
        // first.
        if (activeSession.finished && System.currentTimeMillis() - activeSession.finishTime > 500L) {
            closeMinigame();
            return;
        }

        long now = System.currentTimeMillis();
        // dt is real seconds since the last render, capped at 0.05. A 2-second stall therefore
        // advances physics by only 0.05 s instead of jumping the fish and bar.
        float dt = Math.min(0.05F, (now - activeSession.lastTickTime) / 1000.0F);
        activeSession.lastTickTime = now;

        if (!activeSession.finished) {
            updatePhysics(dt, mc);
        }

        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();
        class_327 textRenderer = mc.field_1772;

        int gaugeWidth = 26;
        int gaugeHeight = 130;
        int x = screenWidth - 65;
        // The gauge is 26 by 130 pixels, 65 px in from the right edge and centred vertically. On a
        // 480 by 270 scaled window, x = 415 and y = 70.
        int y = (screenHeight - gaugeHeight) / 2;

        // Setup themes based on difficulty tier
        boolean isVoidOrSoul = activeSession.difficulty >= 2.0F;
        // Difficulty 2.0 and above uses the void/soul theme, 1.6 up to 2.0 uses lava, and anything
        // lower is regular. updatePhysics uses the same thresholds to pick its sound.
        boolean isLava = !isVoidOrSoul && activeSession.difficulty >= 1.6F;

        int bgCol = isVoidOrSoul ? 0xCC1A0B2E : (isLava ? 0xCC2A0C06 : 0xCC0A1526);
        int borderCol = isVoidOrSoul ? 0xFFBF55EC : (isLava ? 0xFFFF4500 : 0xFF00E5FF);
        int trackCol = isVoidOrSoul ? 0xFF24103F : (isLava ? 0xFF3D120A : 0xFF0E223D);
        int bubbleCol = isVoidOrSoul ? 0x88DF7AFF : (isLava ? 0x88FFA500 : 0x8000FFFF);

        // Render stylized outer panel
        context.method_25294(x - 3, y - 3, x + gaugeWidth + 14, y + gaugeHeight + 3, bgCol);
        context.method_49601(x - 3, y - 3, gaugeWidth + 17, gaugeHeight + 6, borderCol);

        // Render active track basin
        context.method_25294(x, y, x + gaugeWidth, y + gaugeHeight, trackCol);

        // Render small bubbles scrolling vertically on the track
        float bubbleTime = (mc.field_1724.field_6012 + tickDelta) * 0.1F;
        for (int i = 0; i < 4; i++) {
            int bx = x + 5 + i * 5;
            // Each of the four bubbles is offset by 35 px and wraps modulo the gauge height, so it
            // climbs from the bottom and reappears there.
            int by = y + gaugeHeight - (int) ((bubbleTime * 20.0F + i * 35) % gaugeHeight);
            context.method_25294(bx, by, bx + 2, by + 2, bubbleCol);
        }

        // Render physics-driven fishing reel player container space
        int barCol = isVoidOrSoul ? 0xAA9B59B6 : (isLava ? 0xAAE67E22 : 0xAA00D46A);
        int barBorderCol = isVoidOrSoul ? 0xFFD2527F : (isLava ? 0xFFFF7700 : 0xFF00FF88);
        int barH = (int) (activeSession.reelBarHeight * gaugeHeight);
        // Converts bottom-up fractions to top-down screen Y. With reelBarY 0.35 and height 0.235,
        // barH = 30 and barTopY = y + 130 - 45 - 30 = y + 55. It is then clamped inside the track.
        int barTopY = y + gaugeHeight - (int) (activeSession.reelBarY * gaugeHeight) - barH;
        barTopY = Math.max(y, Math.min(y + gaugeHeight - barH, barTopY));

        context.method_25294(x + 2, barTopY, x + gaugeWidth - 2, barTopY + barH, barCol);
        context.method_49601(x + 2, barTopY, gaugeWidth - 4, barH, barBorderCol);

        // Draw the fish sprite
        int fishPixelY = y + gaugeHeight - (int) (activeSession.fishY * gaugeHeight) - 5;
        fishPixelY = Math.max(y + 2, Math.min(y + gaugeHeight - 10, fishPixelY));
        int fx = x + gaugeWidth / 2 - 4;

        if (isVoidOrSoul) {
            // Void/soul creature
            context.method_25294(fx + 2, fishPixelY, fx + 6, fishPixelY + 8, 0xFFBF55EC); // Vertical arm
            context.method_25294(fx, fishPixelY + 2, fx + 8, fishPixelY + 6, 0xFFBF55EC); // Horizontal arm
            context.method_25294(fx + 2, fishPixelY + 2, fx + 6, fishPixelY + 6, 0xFF00FFFF);   // Eye
            context.method_25294(fx + 3, fishPixelY + 3, fx + 5, fishPixelY + 5, 0xFFFFFFFF);   // Pupil
        } else if (isLava) {
            // Lava fish
            context.method_25294(fx, fishPixelY, fx + 8, fishPixelY + 8, 0xFFFF2200); // Body
            context.method_25294(fx + 2, fishPixelY + 2, fx + 6, fishPixelY + 6, 0xFFFF8C00);   // Inner
            context.method_25294(fx + 6, fishPixelY - 2, fx + 8, fishPixelY + 1, 0xFFFFD700);   // Fin
        } else {
            // Regular fish
            context.method_25294(fx, fishPixelY, fx + 8, fishPixelY + 8, 0xFFFF8C00); // Body
            context.method_25294(fx + 2, fishPixelY + 2, fx + 6, fishPixelY + 6, 0xFFFFD700);   // Inner
            context.method_25294(fx + 6, fishPixelY - 2, fx + 8, fishPixelY + 1, 0xFFFF4500);   // Fin
        }

        // Render catching bar (on the far right)
        int progX = x + gaugeWidth + 3;
        int progW = 6;
        context.method_25294(progX, y, progX + progW, y + gaugeHeight, 0xFF151922);
        int progH = (int) (activeSession.catchProgress * gaugeHeight);
        int progTop = y + gaugeHeight - progH;
        // The colour steps at above 0.65 and above 0.30, so the starting 0.35 shows yellow.
        int progColor = activeSession.catchProgress > 0.65F ? 0xFF00FF88 :
                (activeSession.catchProgress > 0.30F ? 0xFFFFD700 : 0xFFFF4444);
        context.method_25294(progX, progTop, progX + progW, y + gaugeHeight, progColor);

        // Text Label
        String header = isVoidOrSoul ? (activeSession.difficulty >= 2.3F ? "🌌 VOID REEL" : "🔮 SOUL SIPHON") :
                (isLava ? "🔥 MAGMA REEL" : "🎣 REELING IN");
        int headerColor = isVoidOrSoul ? 0xDF7AFF : (isLava ? 0xFF6B22 : 0x00E5FF);
        context.method_25303(textRenderer, header, x - 12, y - 14, headerColor);

        String hint = "HOLD [R-CLICK]";
        context.method_25303(textRenderer, hint, x - 16, y + gaugeHeight + 6, 0xAAAAAA);

        if (activeSession.finished) {
            String res = activeSession.victory ? "★ CAUGHT! ★" : "✘ ESCAPED!";
            int col = activeSession.victory ? 0x00FF88 : 0xFF4444;
            int rw = textRenderer.method_1727(res);
            context.method_25303(textRenderer, res, x + gaugeWidth / 2 - rw / 2, y + gaugeHeight / 2 - 4, col);
        }
    }

    /**
     * Both bodies use velocity integration with damping scaled to dt. The bar keeps 0.88 per 0.05
     * s and the fish keeps 0.9 per 0.05 s. At dt 0.05 one full factor applies, and at dt 0.025 its
     * square root applies.
     */
    private static void updatePhysics(float dt, class_310 mc) {
        if (activeSession == null || activeSession.finished) return;

        // Handle Reel Bar Vertical Lift Physics
        float liftForce = isHoldingRightClick ? 1.8F : -1.3F;
        // Holding accelerates the bar up by 1.8 per second squared, and letting go pulls it down
        // by 1.3.
        activeSession.reelBarVelocity += liftForce * dt;
        activeSession.reelBarVelocity *= (float) Math.pow(0.88F, dt / 0.05F); // smooth friction

        activeSession.reelBarY += activeSession.reelBarVelocity * dt;
        float maxReelY = 1.0F - activeSession.reelBarHeight;
        // At either end the bar is clamped and bounces back at a quarter of its speed.
        if (activeSession.reelBarY < 0.0F) {
            activeSession.reelBarY = 0.0F;
            activeSession.reelBarVelocity = -activeSession.reelBarVelocity * 0.25F;
        } else if (activeSession.reelBarY > maxReelY) {
            activeSession.reelBarY = maxReelY;
            activeSession.reelBarVelocity = -activeSession.reelBarVelocity * 0.25F;
        }

        // Handle Fish Swim / Darting Physics
        float dartChance = 0.04F + activeSession.difficulty * 0.035F; // Higher difficulty makes the fish dart more often
        // This chance is rolled once per rendered frame, not per second. At difficulty 1.0 it is
        // 0.075 per frame.
        if (Math.random() < dartChance) {
            // New targets fall between 0.12 and 0.88.
            activeSession.targetFishY = 0.12F + (float) Math.random() * 0.76F;
        }

        float fishDiff = activeSession.targetFishY - activeSession.fishY;
        float fishAccel = 1.2F + activeSession.difficulty * 0.75F; // moves faster at higher difficulty
        // A spring toward the target, whose acceleration is the distance times 1.2 + 0.75 ×
        // difficulty. At difficulty 1.0 and distance 0.4, that adds 0.78 × dt.
        activeSession.fishVelocity += fishDiff * fishAccel * dt;
        activeSession.fishVelocity *= (float) Math.pow(0.9F, dt / 0.05F);

        activeSession.fishY += activeSession.fishVelocity * dt;
        activeSession.fishY = Math.max(0.05F, Math.min(0.95F, activeSession.fishY));

        // Check inside-catch hit conditions
        float fishBottom = activeSession.fishY;
        float barBottom = activeSession.reelBarY;
        float barTop = barBottom + activeSession.reelBarHeight;
        // Only the fish's single position point is tested, against the inclusive range from
        // reelBarY to reelBarY plus bar height.
        boolean insideZone = (fishBottom >= barBottom && fishBottom <= barTop);

        if (insideZone) {
            // Progress gained inside
            float gainRate = Math.max(0.18F, 0.25F - (activeSession.difficulty - 1.0F) * 0.03F);
            activeSession.catchProgress += gainRate * dt;

            // Occasionally play a sound while the fish is inside the bar
            if (Math.random() < 0.15 && mc.field_1724 != null) {
                if (activeSession.difficulty >= 2.0F) {
                    mc.field_1724.method_5783(class_3417.field_23116, 0.3F, 1.8F);
                } else if (activeSession.difficulty >= 1.6F) {
                    mc.field_1724.method_5783(class_3417.field_14576, 0.4F, 1.2F);
                } else {
                    mc.field_1724.method_5783(class_3417.field_19195, 0.4F, 1.4F);
                }
            }
        } else {
            // Progress drains while the fish is outside the bar
            float drainRate = 0.14F + activeSession.difficulty * 0.06F;
            activeSession.catchProgress -= drainRate * dt;
        }

        // Clamping lets the end checks below use exact bounds, so progress that overshoots still
        // ends the catch.
        activeSession.catchProgress = Math.max(0.0F, Math.min(1.0F, activeSession.catchProgress));

        // Evaluate end states
        if (activeSession.catchProgress >= 1.0F) {
            activeSession.finished = true;
            activeSession.victory = true;
            activeSession.finishTime = System.currentTimeMillis();
            lastMinigameEndTime = activeSession.finishTime;
            isHoldingRightClick = false;

            if (mc.field_1690 != null && mc.field_1690.field_1904 != null) {
                mc.field_1690.field_1904.method_23481(false);
                while (mc.field_1690.field_1904.method_1436()) {}
            }

            if (mc.field_1724 != null) {
                mc.field_1724.method_5783(class_3417.field_14709, 0.9F, 1.6F);
                mc.field_1724.method_5783(class_3417.field_15093, 1.0F, 1.2F);
            }

            // Force client-side retract
            pullRodInClient();

            class_2540 buf = PacketByteBufs.create();
            // The payload is the bobber id followed by the outcome boolean, true for a catch.
            buf.method_10804(activeSession.bobberId);
            buf.writeBoolean(true);
            ClientPlayNetworking.send(HarvestMinigameNetwork.C2S_FISHING_RESULT, buf);
        } else if (activeSession.catchProgress <= 0.0F) {
            activeSession.finished = true;
            activeSession.victory = false;
            activeSession.finishTime = System.currentTimeMillis();
            lastMinigameEndTime = activeSession.finishTime;
            isHoldingRightClick = false;

            if (mc.field_1690 != null && mc.field_1690.field_1904 != null) {
                mc.field_1690.field_1904.method_23481(false);
                while (mc.field_1690.field_1904.method_1436()) {}
            }

            if (mc.field_1724 != null) {
                mc.field_1724.method_5783(class_3417.field_14591, 0.8F, 0.7F);
            }

            // Force client-side retract
            pullRodInClient();

            class_2540 buf = PacketByteBufs.create();
            buf.method_10804(activeSession.bobberId);
            // The same payload as for a catch, with false marking an escape.
            buf.writeBoolean(false);
            ClientPlayNetworking.send(HarvestMinigameNetwork.C2S_FISHING_RESULT, buf);
        }
    }
}
