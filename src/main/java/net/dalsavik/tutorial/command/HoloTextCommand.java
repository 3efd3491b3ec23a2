/*
 * Registers a chat command tree that reads and edits the hologram emitter block entity the player
 * is looking at, under two roots that share one builder. Every subcommand first finds its target
 * with getTargetedEntity, an 8-block ray cast from the player, and stops with result 0 if no
 * emitter is hit. The edit branch sends the emitter position to openHoloGui in TutorialNetwork.
 * The other branches read or write single settings on the block entity directly and report the
 * change to the command source. Brigadier argument bounds reject out-of-range numbers before any
 * executes body runs.
 */
package net.dalsavik.tutorial.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.tutorial.block.HoloTextEmitterBlock;
import net.dalsavik.tutorial.block.entity.HoloTextEmitterBlockEntity;
import net.dalsavik.tutorial.network.TutorialNetwork;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

public class HoloTextCommand {
    /**
     * Registration waits for the callback, which supplies the dispatcher; both roots are
     * registered on each call, so /holo and /holotext behave the same.
     */
    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            register(dispatcher, "holotext");
            register(dispatcher, "holo");
        });
    }

    private static HoloTextEmitterBlockEntity getTargetedEntity(class_3222 player) {
        // Casts 8 blocks from the player; the error messages also mention 8 blocks, so change both
        // together.
        class_239 hit = player.method_5745(8.0, 0.0f, false);
        // Only a hit of type field_1332 is cast to class_3965; any other result falls through to
        // null.
        if (hit.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHit = (class_3965) hit;
            class_2338 pos = blockHit.method_17777();
            class_2586 be = player.method_37908().method_8321(pos);
            // A block entity of any other type at the hit position also gives null.
            if (be instanceof HoloTextEmitterBlockEntity holo) {
                return holo;
            }
        }
        return null;
    }

    /**
     * Builds one literal tree for the given root; the argument names must match the getX lookups
     * inside each executes body.
     */
    private static void register(CommandDispatcher<class_2168> dispatcher, String root) {
        dispatcher.register(
            class_2170.method_9247(root)
                .then(
                    class_2170.method_9247("edit")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            HoloTextEmitterBlockEntity holo = getTargetedEntity(player);
                            // Returning 0 marks the command as failed and 1 as successful, for
                            // every branch below.
                            if (holo == null) {
                                ctx.getSource().method_9213(class_2561.method_43470("§cYou must look at a Vector Holo Emitter within 8 blocks!"));
                                return 0;
                            }
                            // Sends only the emitter position to openHoloGui; this branch changes
                            // no setting.
                            TutorialNetwork.openHoloGui(player, holo.method_11016());
                            return 1;
                        })
                )
                .then(
                    class_2170.method_9247("info")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            HoloTextEmitterBlockEntity holo = getTargetedEntity(player);
                            if (holo == null) {
                                ctx.getSource().method_9213(class_2561.method_43470("§cYou must look at a Vector Holo Emitter within 8 blocks!"));
                                return 0;
                            }
                            
                            // Diagnostics go only to the executing player as chat lines, framed by
                            // two rule lines.
                            player.method_7353(class_2561.method_43470("§6========================================"), false);
                            player.method_7353(class_2561.method_43470("§b✦ [Holo Emitter Diagnostics: " + holo.method_11016().method_23854() + "]"), false);
                            player.method_7353(class_2561.method_43470("§7Height Offset: §e" + holo.getHeightOffset() + "m"), false);
                            player.method_7353(class_2561.method_43470("§7Color Theme: §b" + holo.getColorTheme()), false);
                            player.method_7353(class_2561.method_43470("§7Beams: §a" + holo.isShowBeams() + " §7| Rings: §a" + holo.isShowRings() + " §7| Brackets: §a" + holo.isShowBrackets()), false);
                            player.method_7353(class_2561.method_43470("§7Base Plate: " + (holo.isBaseVisible() ? "§aVISIBLE" : "§cHIDDEN")), false);
                            player.method_7353(class_2561.method_43470("§7Lines:"), false);
                            // Lines are numbered from 1, matching the lineNum argument of the text
                            // branch.
                            for (int i = 0; i < holo.getLines().size(); i++) {
                                player.method_7353(class_2561.method_43470("  §8[" + (i + 1) + "] §f" + holo.getLines().get(i)), false);
                            }
                            player.method_7353(class_2561.method_43470("§6========================================"), false);
                            return 1;
                        })
                )
                .then(
                    class_2170.method_9247("height")
                        .then(
                            class_2170.method_9244("meters", FloatArgumentType.floatArg(0.1f, 10.0f))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    HoloTextEmitterBlockEntity holo = getTargetedEntity(player);
                                    if (holo == null) {
                                        ctx.getSource().method_9213(class_2561.method_43470("§cYou must look at a Vector Holo Emitter within 8 blocks!"));
                                        return 0;
                                    }
                                    float val = FloatArgumentType.getFloat(ctx, "meters");
                                    // This branch passes the value without rounding, unlike the
                                    // screen, which rounds to one decimal.
                                    holo.setHeightOffset(val);
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§b✦ [Holo Projector] Height set to §e" + val + "m"), true);
                                    return 1;
                                })
                        )
                )
                .then(
                    class_2170.method_9247("text")
                        .then(
                            class_2170.method_9244("lineNum", IntegerArgumentType.integer(1, 4))
                                .then(
                                    class_2170.method_9244("content", StringArgumentType.greedyString())
                                        .executes(ctx -> {
                                            class_3222 player = ctx.getSource().method_9207();
                                            HoloTextEmitterBlockEntity holo = getTargetedEntity(player);
                                            if (holo == null) {
                                                ctx.getSource().method_9213(class_2561.method_43470("§cYou must look at a Vector Holo Emitter within 8 blocks!"));
                                                return 0;
                                            }
                                            // Turns the 1-based argument into an index from 0 to
                                            // 3.
                                            int lineIdx = IntegerArgumentType.getInteger(ctx, "lineNum") - 1;
                                            // The greedy string takes the rest of the input,
                                            // spaces included, and ampersand codes are converted
                                            // as in the screen.
                                            String content = StringArgumentType.getString(ctx, "content").replace('&', '§');
                                            // Works on a copy, so the emitter's lines are replaced
                                            // only through setLines.
                                            List<String> cur = new ArrayList<>(holo.getLines());
                                            // Pads with empty strings up to the index. For
                                            // example, one stored line A and lineNum 3 give A,
                                            // empty, empty, and then index 2 takes the new text.
                                            while (cur.size() <= lineIdx) {
                                                cur.add("");
                                            }
                                            // Unlike the screen, this keeps empty entries, so gaps
                                            // remain until the screen saves and drops them.
                                            cur.set(lineIdx, content);
                                            holo.setLines(cur);
                                            ctx.getSource().method_9226(() -> class_2561.method_43470("§b✦ [Holo Projector] Line " + (lineIdx + 1) + " set to: " + content), true);
                                            return 1;
                                        })
                                )
                        )
                )
                .then(
                    class_2170.method_9247("theme")
                        .then(
                            class_2170.method_9244("themeId", IntegerArgumentType.integer(0, 5))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    HoloTextEmitterBlockEntity holo = getTargetedEntity(player);
                                    if (holo == null) {
                                        ctx.getSource().method_9213(class_2561.method_43470("§cYou must look at a Vector Holo Emitter within 8 blocks!"));
                                        return 0;
                                    }
                                    int t = IntegerArgumentType.getInteger(ctx, "themeId");
                                    holo.setColorTheme(t);
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§b✦ [Holo Projector] Theme updated to ID " + t), true);
                                    return 1;
                                })
                        )
                )
                .then(
                    class_2170.method_9247("beams")
                        .then(
                            class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    HoloTextEmitterBlockEntity holo = getTargetedEntity(player);
                                    // These toggle branches return 0 without any message when no
                                    // emitter is targeted, unlike the branches above.
                                    if (holo == null) return 0;
                                    boolean b = BoolArgumentType.getBool(ctx, "enabled");
                                    holo.setShowBeams(b);
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§b✦ [Holo Projector] Laser beams: " + b), true);
                                    return 1;
                                })
                        )
                )
                .then(
                    class_2170.method_9247("rings")
                        .then(
                            class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    HoloTextEmitterBlockEntity holo = getTargetedEntity(player);
                                    if (holo == null) return 0;
                                    boolean b = BoolArgumentType.getBool(ctx, "enabled");
                                    holo.setShowRings(b);
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§b✦ [Holo Projector] Gyro rings: " + b), true);
                                    return 1;
                                })
                        )
                )
                .then(
                    class_2170.method_9247("base")
                        .then(
                            class_2170.method_9244("visible", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    HoloTextEmitterBlockEntity holo = getTargetedEntity(player);
                                    if (holo == null) return 0;
                                    boolean b = BoolArgumentType.getBool(ctx, "visible");
                                    holo.setBaseVisible(b);
                                    // Reads the current block state so the flag can be mirrored
                                    // into it as well as into the block entity.
                                    class_2680 state = player.method_37908().method_8320(holo.method_11016());
                                    // The property is set only when the state has BASE_VISIBLE;
                                    // otherwise the block state is left as it is.
                                    if (state.method_28498(HoloTextEmitterBlock.BASE_VISIBLE)) {
                                        // Writes the updated state at the emitter position with
                                        // flag 3.
                                        player.method_37908().method_8652(holo.method_11016(), state.method_11657(HoloTextEmitterBlock.BASE_VISIBLE, b), 3);
                                    }
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§b✦ [Holo Projector] Base plate visibility: " + b), true);
                                    return 1;
                                })
                        )
                )
        );
    }
}
