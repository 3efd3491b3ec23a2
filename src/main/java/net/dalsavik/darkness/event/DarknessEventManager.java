/*
 * Runs the blackout event as process-wide static state: a flag, a countdown in ticks, and the last
 * overworld day on which a random roll was made. tick has to be called once per server tick. While
 * a blackout runs, tick only counts down and ends it; otherwise it may roll for a new one at
 * nightfall. startBlackout and stopBlackout can also be called directly, and both announce the
 * change to every online player through broadcast.
 */
package net.dalsavik.darkness.event;

import net.dalsavik.darkness.config.DarknessConfig;
import net.dalsavik.darkness.config.DarknessConfigHelper;
import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class DarknessEventManager {
    private static boolean blackoutActive = false;
    private static int blackoutRemainingTicks = 0;
    private static long lastNightCheckedDay = -1;

    public static boolean isBlackoutActive() {
        return blackoutActive;
    }

    public static int getBlackoutRemainingSeconds() {
        // Integer division truncates, so 3599 ticks report 179 seconds. max keeps the result from
        // going negative.
        return Math.max(0, blackoutRemainingTicks / 20);
    }

    public static void startBlackout(int seconds, MinecraftServer server) {
        blackoutActive = true;
        // Seconds become ticks at 20 per second, overwriting any countdown in progress. A value of
        // 0 or less still sets the flag, and the next tick ends the blackout.
        blackoutRemainingTicks = seconds * 20;

        // Broadcast blackout warning
        class_2561 message = class_2561.method_43470("[Darkness] ").method_27692(class_124.field_1079)
                .method_10852(class_2561.method_43470("A sinister blackout plunges the world into darkness... Seek light to survive!")
                        .method_27692(class_124.field_1061));

        broadcast(server, message);

        // Drop creepy ambient sounds on players in overworld
        for (class_3218 world : server.method_3738()) {
            // The sound plays only for players in the overworld, once for each player at that
            // player's position.
            if (world.method_27983() == class_1937.field_25179) {
                for (class_3222 player : world.method_18456()) {
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14792, class_3419.field_15256, 0.85f, 0.5f);
                }
            }
        }
    }

    public static void stopBlackout(MinecraftServer server) {
        // Checking the flag first keeps a second stop from broadcasting again.
        if (!blackoutActive) return;
        blackoutActive = false;
        blackoutRemainingTicks = 0;

        class_2561 message = class_2561.method_43470("[Darkness] ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470("The creeping shadows dissipate. Light returns.")
                        .method_27692(class_124.field_1054));

        broadcast(server, message);
    }

    public static void tick(MinecraftServer server) {
        DarknessConfig config = DarknessConfigHelper.getConfig();

        if (blackoutActive) {
            blackoutRemainingTicks--;
            if (blackoutRemainingTicks <= 0) {
                stopBlackout(server);
            }
            // Returning here means no random roll happens while a blackout runs.
            return;
        }

        // Check Randomized Event Chance during overworld nights
        if (config.enableRandomBlackoutEvents) {
            class_3218 overworld = server.method_3847(class_1937.field_25179);
            if (overworld != null) {
                // Game time is split into 24000-tick days: time 37000 gives dayIndex 1 and
                // timeOfDay 13000, which falls inside the roll window.
                long timeOfDay = overworld.method_8532() % 24000;
                long dayIndex = overworld.method_8532() / 24000;

                // Roll chance only once when night begins per calendar day
                if (timeOfDay >= 12800 && timeOfDay <= 13200 && dayIndex != lastNightCheckedDay) {
                    // The day is recorded before rolling, so a failed roll is not retried later in
                    // the same window. If time skips past 12800 to 13200 on some day, that day
                    // gets no roll.
                    lastNightCheckedDay = dayIndex;
                    if (overworld.method_8409().method_43057() < config.blackoutChancePerNight) {
                        startBlackout(config.blackoutDurationSeconds, server);
                    }
                }
            }
        }
    }

    private static void broadcast(MinecraftServer server, class_2561 message) {
        // Every player on the server list receives the message, whatever world that player is in.
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_7353(message, false);
        }
    }
}
