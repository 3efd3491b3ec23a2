/*
 * Registers one /darkness command tree with Brigadier whose subcommands read or change static
 * state held by other classes: the cached config in DarknessConfigHelper, the blackout timer in
 * DarknessEventManager, and per-player exposure in ParanoiaManager. Status only reads that state.
 * Reload, grue toggle and blackout start/stop write through those managers, so any other code that
 * later calls getConfig or isBlackoutActive sees the change at once, without a restart. Each
 * handler returns 1 and sends its feedback as chat text to the command source.
 */
package net.dalsavik.darkness.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.dalsavik.darkness.config.DarknessConfig;
import net.dalsavik.darkness.config.DarknessConfigHelper;
import net.dalsavik.darkness.event.DarknessEventManager;
import net.dalsavik.darkness.paranoia.ParanoiaManager;
import net.dalsavik.darkness.server.ServerDarknessManager;
import net.minecraft.class_124;
import net.minecraft.class_1944;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class DarknessCommands {

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        // The requires check sits on the root literal, so Brigadier applies it to every subcommand
        // below it; a source that fails it can run none of them.
        dispatcher.register(
                class_2170.method_9247("darkness")
                        .requires(source -> source.method_9259(2))
                        // 1. Status Command
                        .then(class_2170.method_9247("status")
                                .executes(ctx -> {
                                    class_2168 source = ctx.getSource();
                                    // player is null for sources that are not players. Only the
                                    // last status block depends on it, so status still prints the
                                    // config and blackout lines for such sources.
                                    class_3222 player = source.method_44023();
                                    DarknessConfig cfg = DarknessConfigHelper.getConfig();

                                    source.method_45068(class_2561.method_43470("=== [DalsaVik Darkness Status] ===").method_27692(class_124.field_1064));
                                    source.method_45068(class_2561.method_43470("Darkness Effect: " + (cfg.enableDarknessEffect ? "§aEnabled" : "§cDisabled")));
                                    source.method_45068(class_2561.method_43470("Paranoia & Grue: " + (cfg.enableParanoia ? "§aEnabled" : "§cDisabled")));
                                    // The remaining time is shown in whole seconds, truncated: 219
                                    // ticks left prints 10s.
                                    source.method_45068(class_2561.method_43470("Blackout Active: " + (DarknessEventManager.isBlackoutActive() ? "§cYES (" + DarknessEventManager.getBlackoutRemainingSeconds() + "s remaining)" : "§aNo")));

                                    if (player != null) {
                                        // Exposure is stored in ticks and divided by 20.0f for
                                        // display, so 110 ticks prints 5.5s.
                                        int exposure = ParanoiaManager.getExposureTicks(player.method_5667());
                                        // Both light values are read at the player's block
                                        // position and are printed with the labels Block and Sky.
                                        int blockLight = player.method_37908().method_8314(class_1944.field_9282, player.method_24515());
                                        int skyLight = player.method_37908().method_8314(class_1944.field_9284, player.method_24515());
                                        // Warding is decided by ServerDarknessManager with the
                                        // current config, so edits to heldLightItems or the
                                        // warding toggle show up here after a reload.
                                        boolean warded = ServerDarknessManager.isHoldingLightSource(player, cfg);

                                        source.method_45068(class_2561.method_43470(String.format("Player Light: Block=%d, Sky=%d | Exposure: %.1fs | Light Warded: %s",
                                                        blockLight, skyLight, exposure / 20.0f, warded ? "§aYES (Held/Backpack)" : "§cNO"))
                                                .method_27692(class_124.field_1080));
                                    }

                                    return 1;
                                })
                        )
                        // 2. Reload
                        .then(class_2170.method_9247("reload")
                                .executes(ctx -> {
                                    // reloadConfig rereads the JSON file. A missing file is
                                    // recreated with defaults, and a read error falls back to
                                    // defaults without touching the file. This success message is
                                    // sent in every case.
                                    DarknessConfigHelper.reloadConfig();
                                    ctx.getSource().method_45068(class_2561.method_43470("[Darkness] Configuration reloaded successfully.").method_27692(class_124.field_1060));
                                    return 1;
                                })
                        )
                        // 3. Grue Toggle
                        .then(class_2170.method_9247("grue")
                                .then(class_2170.method_9247("toggle")
                                        .executes(ctx -> {
                                            DarknessConfig cfg = DarknessConfigHelper.getConfig();
                                            // Flipping the field on the cached instance takes
                                            // effect at once for every getConfig caller.
                                            // saveConfig then writes it to disk, so the toggle
                                            // survives a reload or restart.
                                            cfg.enableGrueDamage = !cfg.enableGrueDamage;
                                            DarknessConfigHelper.saveConfig(cfg);
                                            ctx.getSource().method_45068(class_2561.method_43470("[Darkness] Grue attacks: " + (cfg.enableGrueDamage ? "§aENABLED" : "§cDISABLED")).method_27692(class_124.field_1054));
                                            return 1;
                                        })
                                )
                        )
                        // 4. Blackout commands
                        .then(class_2170.method_9247("blackout")
                                .then(class_2170.method_9247("start")
                                        .executes(ctx -> {
                                            DarknessConfig cfg = DarknessConfigHelper.getConfig();
                                            // Without an argument the configured duration is used;
                                            // the default 180 gives 3600 ticks. Starting during an
                                            // active blackout restarts the timer rather than
                                            // adding to it.
                                            DarknessEventManager.startBlackout(cfg.blackoutDurationSeconds, ctx.getSource().method_9211());
                                            return 1;
                                        })
                                        .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(5, 3600))
                                                .executes(ctx -> {
                                                    // Brigadier rejects values outside 5..3600 before
                                                    // this runs, so the countdown gets between 100 and
                                                    // 72000 ticks.
                                                    int seconds = IntegerArgumentType.getInteger(ctx, "seconds");
                                                    DarknessEventManager.startBlackout(seconds, ctx.getSource().method_9211());
                                                    return 1;
                                                })
                                        )
                                )
                                .then(class_2170.method_9247("stop")
                                        .executes(ctx -> {
                                            // stopBlackout returns without a broadcast when no
                                            // blackout is running, but the command still reports
                                            // success.
                                            DarknessEventManager.stopBlackout(ctx.getSource().method_9211());
                                            return 1;
                                        })
                                )
                        )
        );
    }
}
