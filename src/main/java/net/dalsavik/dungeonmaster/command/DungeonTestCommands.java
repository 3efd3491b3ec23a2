/*
 * Registers operator commands under /dungeon, plus a separate /studio root, that inspect and drive
 * the dungeon systems. They print catalog and balance-engine state, reload the balance patch, and
 * push test telemetry, announcements and death comments. They also move players between the Tube
 * and Studio dimensions and place rooms and showcase chambers in the Studio world. register builds
 * both command trees on the given dispatcher; buildGenerateCommand supplies the generate subtree,
 * and executeNavCommand and the generate*InStudio helpers hold the longer handlers that the
 * lambdas call with their source. The class keeps no fields, so every handler reads live values
 * from the engine, catalog and world classes when it runs.
 */
package net.dalsavik.dungeonmaster.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.dalsavik.dungeonmaster.world.DungeonRoomCatalog;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Holds only static members and is never instantiated; none of these commands resolve until
 * register has been called with the server's dispatcher.
 */
public class DungeonTestCommands {

    /**
     * Builds two root literals on the dispatcher: dungeon with every subcommand, and studio as a
     * shorter entry point to the Studio tools. The requires predicate on each root gates its whole
     * subtree, because Brigadier only reaches a child through its parent and a parent whose
     * requirement fails is skipped, so no child repeats the check. Each executes lambda returns
     * the command's integer result: 1 or a placed or exported count on success, and 0 when a
     * precondition fails.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Every then(...) below attaches to this one dungeon literal. Brigadier merges sibling
        // nodes that share a name, so each literal name must stay unique among its siblings; nav
        // appears twice here only because one copy hangs under tube and the other under the root.
        dispatcher.register(class_2170.method_9247("dungeon")
                // 1. Room Catalog Inspector (Requires permission level 2)
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("catalog")
                        .executes(ctx -> {
                            // Message lambdas are passed to method_9226 as suppliers, so each text
                            // is built when the supplier runs and can only capture effectively
                            // final locals such as src, total, layer and sample.
                            class_2168 src = ctx.getSource();
                            // ensureInitialized runs first so that getTotalRoomCount,
                            // getRoomsForLayer and getById below all read the catalog after its
                            // setup step.
                            DungeonRoomCatalog.ensureInitialized();
                            // total is also this command's return value, so the result of /dungeon
                            // catalog is the room count, and 0 means an empty catalog rather than
                            // a failed check.
                            int total = DungeonRoomCatalog.getTotalRoomCount();
                            
                            src.method_9226(() -> class_2561.method_43470("=== Alethios Dungeon Room Catalog ===")
                                    .method_27695(class_124.field_1065, class_124.field_1067), false);
                            src.method_9226(() -> class_2561.method_43470("Total Unique Rooms: " + total)
                                    .method_27695(class_124.field_1075, class_124.field_1067), false);
                            
                            // Add styling breakdown per layer
                            for (int l = 1; l <= 5; l++) {
                                // Copies the loop counter into layer because a lambda may capture
                                // only effectively final locals, and l changes on each pass. Only
                                // layers 1 to 5 are listed, so the per-layer lines add up to total
                                // only when every room has a layer in that range.
                                int layer = l;
                                // The line shows the size of whatever collection getRoomsForLayer
                                // returns, so a layer with no rooms prints 0 rooms.
                                int layerCount = DungeonRoomCatalog.getRoomsForLayer(layer).size();
                                src.method_9226(() -> class_2561.method_43470("  • Layer " + layer + ": " + layerCount + " rooms")
                                        .method_27692(class_124.field_1068), false);
                            }

                            // Add Memory Footprint details
                            Runtime rt = Runtime.getRuntime();
                            // Used heap is total minus free, converted to whole mebibytes by
                            // integer division. For example, 805,830,656 used bytes divided by
                            // 1,048,576 gives 768.5, which prints as 768, because anything under
                            // one MB is dropped.
                            long usedMemMb = (rt.totalMemory() - rt.freeMemory()) / (1024L * 1024L);
                            // maxMemory returns Long.MAX_VALUE when the JVM has no heap limit, and
                            // in that case the division prints 8796093022207 MB.
                            long maxMemMb = rt.maxMemory() / (1024L * 1024L);
                            src.method_9226(() -> class_2561.method_43470("Memory Footprint: " + usedMemMb + "MB used / " + maxMemMb + "MB max")
                                    .method_27692(class_124.field_1080), false);

                            // Look up a sample room's full definition details
                            net.dalsavik.dungeonmaster.world.DungeonRoomCatalog.RoomDefinition sample = 
                                net.dalsavik.dungeonmaster.world.DungeonRoomCatalog.getById(1);
                            // Room ID 1 is used as the sample. When getById finds no such room,
                            // the three blueprint lines are skipped and the command still succeeds
                            // with the counts alone.
                            if (sample != null) {
                                src.method_9226(() -> class_2561.method_43470("Sample Blueprint [ID #" + sample.id() + " " + sample.name() + "]:")
                                        .method_27692(class_124.field_1076), false);
                                // Each accessor value is joined to the text by string
                                // concatenation, so any null field prints as the word null instead
                                // of throwing.
                                src.method_9226(() -> class_2561.method_43470("  Arch: " + sample.layoutArchetype() + " | Pal: " + sample.paletteVariant() + " | Floor: " + sample.floorPattern() + " | Ceil: " + sample.ceilingStyle())
                                        .method_27692(class_124.field_1054), false);
                                src.method_9226(() -> class_2561.method_43470("  Traps: " + sample.trapSynergy() + " | Mutator: " + sample.mutator() + " | Secret: " + sample.secretType())
                                        .method_27692(class_124.field_1060), false);
                            }

                            // Returns the room count even when no sample was found, so the result
                            // depends only on the catalog size.
                            return total;
                        }))
                // 1.1 Live JSON Reloading (Requires permission level 2)
                .then(class_2170.method_9247("reload")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // loadPatch runs before the reply is built, so the AI name, week and
                            // theme in the confirmation are read after the reload. The file path
                            // in the message is fixed text and is not taken from loadPatch.
                            net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.loadPatch(src.method_9211());
                            
                            src.method_9226(() -> class_2561.method_43470("✔ [" + net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getDungeonAiName() + "]: Live balance patch reloaded from config/dungeon_patch_current.json! Current Week: " + net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getCurrentWeek() + " ('" + net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getCurrentTheme() + "')")
                                    .method_27695(class_124.field_1060, class_124.field_1067), true);
                            // Any outcome of loadPatch is ignored here; the command returns 1
                            // whether or not the patch changed anything.
                            return 1;
                        }))
                // 1.2 Dungeon AI Display Name Modifier (Requires permission level 2)
                .then(class_2170.method_9247("name")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // Without an argument, the name branch only reads and shows the
                            // current name; changes happen only through the newName child below.
                            String current = net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getDungeonAiName();
                            src.method_9226(() -> class_2561.method_43470("🤖 Current Dungeon AI Display Name: ").method_27692(class_124.field_1065)
                                    .method_10852(class_2561.method_43470("[" + current + "]").method_27695(class_124.field_1076, class_124.field_1067)), false);
                            return 1;
                        })
                        .then(class_2170.method_9244("newName", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // greedyString takes the rest of the input, spaces included,
                                    // so /dungeon name Deep Warden sets the name to Deep Warden.
                                    // Because it consumes everything left, it has to stay the last
                                    // argument on this path.
                                    String newName = StringArgumentType.getString(ctx, "newName");
                                    // The confirmation echoes the local newName and does not read
                                    // the name back from the engine, so it shows exactly what was
                                    // typed.
                                    net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.setDungeonAiName(newName);
                                    
                                    src.method_9226(() -> class_2561.method_43470("✔ Dungeon AI Display Name updated to: ").method_27692(class_124.field_1060)
                                            .method_10852(class_2561.method_43470("[" + newName + "]").method_27695(class_124.field_1076, class_124.field_1067)), true);
                                    return 1;
                                })
                        ))
                // 2. Multiverse Death Telemetry Simulation (Requires permission level 2)
                .then(class_2170.method_9247("simulate_kill")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ctx -> {
                                    // Resolves the player argument through class_2186.method_9315.
                                    // In the recordKill call, everything except the player's id,
                                    // name, three position values and dimension string is a fixed
                                    // literal, so every simulated kill has the same mob, weapon,
                                    // ability and figures.
                                    class_3222 p = class_2186.method_9315(ctx, "player");
                                    
                                    // Call global telemetry simulation
                                    net.dalsavik.dungeonmaster.telemetry.TelemetryCollector.recordKill(
                                            p.method_5845(),
                                            p.method_5477().getString(),
                                            "minecraft:zombie",
                                            "Zombie",
                                            1,
                                            "minecraft:iron_sword",
                                            "ancient_flame_wave",
                                            35.0f,
                                            2.5f,
                                            p.method_23317(),
                                            p.method_23318(),
                                            p.method_23321(),
                                            p.method_37908().method_27983().method_29177().toString()
                                    );
                                    
                                    // Confirms only that recordKill was called; nothing here
                                    // checks what the collector did with the entry.
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("Simulated kill recorded to telemetry queue."), false);
                                    return 1;
                                })))
                // 3. View AI Active Patch Status (Requires permission level 2)
                .then(class_2170.method_9247("status")
                        .executes(ctx -> {
                            // Prints the engine's current patch state. Each line calls its getter
                            // inside its own supplier, so every value is read at the moment that
                            // line's text is built.
                            class_2168 src = ctx.getSource();
                            src.method_9226(() -> class_2561.method_43470("=== Dungeon AI Live Engine Status ===")
                                    .method_27695(class_124.field_1065, class_124.field_1067), false);
                            src.method_9226(() -> class_2561.method_43470("Week: " + net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getCurrentWeek()), false);
                            src.method_9226(() -> class_2561.method_43470("Theme: " + net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getCurrentTheme()), false);
                            // Picks the unit from the minute count. 45 prints 45 minutes, while 60
                            // or more prints the engine's own hour figure from
                            // getPatchDurationHours, which is not derived here from the minutes.
                            src.method_9226(() -> class_2561.method_43470("Duration: " + (net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getPatchDurationMinutes() < 60 ? net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getPatchDurationMinutes() + " minutes" : net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getPatchDurationHours() + " hours")), false);
                            src.method_9226(() -> class_2561.method_43470("Expires At: " + net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getExpiresAt()), false);
                            src.method_9226(() -> class_2561.method_43470("Active Mutators: " + net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getActiveMutators()), false);
                            return 1;
                        }))
                // 4. View Current AI Patch Duration Window (Requires permission level 2)
                .then(class_2170.method_9247("patch_duration")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // mins is read once and reused for the unit choice, while the hour
                            // value is fetched again for each use below.
                            int mins = net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getPatchDurationMinutes();
                            // Uses the same 60-minute switch as status. Above it, the days figure
                            // is hours divided by 24.0 and formatted to one decimal, so an hour
                            // value of 36 shows 1.5 days. String.format uses the JVM's default
                            // locale, so the decimal separator may be a comma.
                            String durText = mins < 60 
                                ? mins + " minutes (Rapid Test Cycle)" 
                                : net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getPatchDurationHours() + "h (" 
                                  + String.format("%.1f", net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getPatchDurationHours() / 24.0) + " days)";
                            
                            src.method_9226(() -> class_2561.method_43470("⏱ [Dungeon AI Patch Duration]")
                                    .method_27695(class_124.field_1075, class_124.field_1067), false);
                            src.method_9226(() -> class_2561.method_43470("Configured Duration: " + durText), false);
                            src.method_9226(() -> class_2561.method_43470("Expires: " + net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getExpiresAt()), false);
                            // The announcement text is wrapped in literal quote characters; an
                            // empty announcement prints as two adjacent quotes.
                            src.method_9226(() -> class_2561.method_43470("Announcement: \"" + net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getFunnyAnnouncement() + "\"")
                                    .method_27692(class_124.field_1056), false);
                            return 1;
                        }))
                // 5. Broadcast Patch Applied Chat Box Announcement (Requires permission level 2)
                .then(class_2170.method_9247("trigger_patch_announcement")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // Passes the theme, announcement, week and minute duration that the
                            // engine holds at this moment, so running reload first makes the
                            // broadcast carry the newly loaded values.
                            net.dalsavik.dungeonmaster.presentation.DungeonAnnouncer.broadcastPatchApplied(
                                    src.method_9211(),
                                    net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getCurrentTheme(),
                                    net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getFunnyAnnouncement(),
                                    net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getCurrentWeek(),
                                    net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine.getPatchDurationMinutes()
                            );
                            // Only the caller receives this confirmation; the broadcast itself
                            // goes through DungeonAnnouncer using the object from
                            // src.method_9211().
                            src.method_9226(() -> class_2561.method_43470("✔ AI Patch broadcast announcement triggered!")
                                    .method_27692(class_124.field_1060), false);
                            return 1;
                        }))
                // 6. Simulate Player Movement Tracking Telemetry (Requires permission level 2)
                .then(class_2170.method_9247("simulate_activity")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ctx -> {
                                    // Resolves the target player; only the first two
                                    // recordPlayerActivity arguments come from that player, and
                                    // the remaining nine are fixed literals shared by every
                                    // simulated run.
                                    class_3222 p = class_2186.method_9315(ctx, "player");
                                    net.dalsavik.dungeonmaster.telemetry.TelemetryCollector.recordPlayerActivity(
                                            p.method_5845(),
                                            p.method_5477().getString(),
                                            16.5f,
                                            220.0f,
                                            240.0f,
                                            30.0f,
                                            0.0f,
                                            7500.0f,
                                            1,
                                            2,
                                            12.0f
                                    );
                                    // The player name is read again through
                                    // method_5477().getString() inside the supplier rather than
                                    // reused from a local.
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("Simulated player anomaly activity recorded for " + p.method_5477().getString())
                                            .method_27692(class_124.field_1054), false);
                                    return 1;
                                })))
                // 7. Test AI-Generated Savage Death Comment (Requires permission level 2)
                .then(class_2170.method_9247("test_death_comment")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ctx -> {
                                    // Without a killer argument, the roast is requested with Baby
                                    // Zombie as the killer text.
                                    class_3222 p = class_2186.method_9315(ctx, "player");
                                    net.dalsavik.dungeonmaster.presentation.DungeonDeathCommentator.forceTestRoast(
                                            ctx.getSource().method_9211(),
                                            p.method_5477().getString(),
                                            "Baby Zombie"
                                    );
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("✔ Triggered test AI death comment for " + p.method_5477().getString())
                                            .method_27692(class_124.field_1060), false);
                                    return 1;
                                })
                                .then(class_2170.method_9244("killer", StringArgumentType.greedyString())
                                        .executes(ctx -> {
                                            // Both arguments are read from this branch's own
                                            // context. The killer is a greedy string, so a
                                            // multi-word killer such as Ender Dragon arrives
                                            // whole, and nothing can follow it on the command
                                            // line.
                                            class_3222 p = class_2186.method_9315(ctx, "player");
                                            String killer = StringArgumentType.getString(ctx, "killer");
                                            net.dalsavik.dungeonmaster.presentation.DungeonDeathCommentator.forceTestRoast(
                                                    ctx.getSource().method_9211(),
                                                    p.method_5477().getString(),
                                                    killer
                                            );
                                            ctx.getSource().method_9226(() -> class_2561.method_43470("✔ Triggered test AI death comment for " + p.method_5477().getString() + " killed by " + killer)
                                                    .method_27692(class_124.field_1060), false);
                                            return 1;
                                        }))))
                // 8. Labyrinth Dimension Sub-Command Group (Requires permission level 2)
                .then(class_2170.method_9247("tube")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // A null from method_44023 is treated as a caller that is not a
                            // player; that case sends the player-only text through method_9213 and
                            // returns 0.
                            class_3222 p = src.method_44023();
                            if (p != null) {
                                // The boolean from teleportToTube becomes the result: 1 on
                                // success, 0 otherwise.
                                return net.dalsavik.dungeonmaster.world.DungeonDimensions.teleportToTube(p) ? 1 : 0;
                            }
                            src.method_9213(class_2561.method_43470("Only players can join the Tube dimension!"));
                            return 0;
                        })
                        .then(class_2170.method_9247("join")
                                .executes(ctx -> {
                                    // tube join repeats the bare tube handler line for line, so
                                    // both spellings behave the same and must be changed together.
                                    class_2168 src = ctx.getSource();
                                    class_3222 p = src.method_44023();
                                    if (p != null) {
                                        return net.dalsavik.dungeonmaster.world.DungeonDimensions.teleportToTube(p) ? 1 : 0;
                                    }
                                    src.method_9213(class_2561.method_43470("Only players can join the Tube dimension!"));
                                    return 0;
                                })
                        )
                        .then(class_2170.method_9247("reset")
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // Unlike join and leave, reset does not check for a player. p
                                    // may be null and is passed to resetTube as it is, along with
                                    // the object from method_9211.
                                    class_3222 p = src.method_44023();
                                    return net.dalsavik.dungeonmaster.world.DungeonDimensions.resetTube(src.method_9211(), p) ? 1 : 0;
                                })
                        )
                        .then(class_2170.method_9247("leave")
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    class_3222 p = src.method_44023();
                                    if (p != null) {
                                        // The result mirrors the boolean from teleportToOverworld,
                                        // and a non-player caller gets its own message and 0.
                                        return net.dalsavik.dungeonmaster.world.DungeonDimensions.teleportToOverworld(p) ? 1 : 0;
                                    }
                                    src.method_9213(class_2561.method_43470("Only players can leave dimensions!"));
                                    return 0;
                                })
                        )
                        .then(class_2170.method_9247("info")
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // Every line of this info text is fixed; none of the extents,
                                    // percentages or heights are read from the world or the
                                    // generator, so they change only when this text is edited.
                                    src.method_9226(() -> class_2561.method_43470("⬛ [The Biome-Sized Labyrinth Dimension]")
                                            .method_27695(class_124.field_1065, class_124.field_1067), false);
                                    src.method_9226(() -> class_2561.method_43470("  • Extents: 2048 blocks wide (X: -1024 to 1024), 10,000 blocks long (Z: 0 to 10000)")
                                            .method_27692(class_124.field_1054), false);
                                    src.method_9226(() -> class_2561.method_43470("  • Distribution: 70% small rooms & corridors, 30% gigantic biome-sized areas")
                                            .method_27692(class_124.field_1075), false);
                                    src.method_9226(() -> class_2561.method_43470("  • Bedrock Partitions: Towering solid bedrock walls extending deep to core (Y: -64 to 319)")
                                            .method_27692(class_124.field_1054), false);
                                    src.method_9226(() -> class_2561.method_43470("  • WorldGen: Natural dry-land Overworld terrain, caves, & biomes (no oceans/rivers)")
                                            .method_27692(class_124.field_1060), false);
                                    src.method_9226(() -> class_2561.method_43470("  • Structure Boost: +50% boosted structure density & embedded Map Boss Arenas/Crucibles")
                                            .method_27692(class_124.field_1076), false);
                                    src.method_9226(() -> class_2561.method_43470("  • Verticality & Chasms: Core Thermal Updraft Geysers at Y = -60 carrying crawlers out of the abyss")
                                            .method_27692(class_124.field_1065), false);
                                    src.method_9226(() -> class_2561.method_43470("  • Checkpoints: Mounted every 500 blocks along Z at Y = 180 with beacon lifts")
                                            .method_27692(class_124.field_1075), false);
                                    src.method_9226(() -> class_2561.method_43470("  • Atmosphere: Permanent midnight, electrified ceiling, +10% mob stat buff")
                                            .method_27692(class_124.field_1061), false);
                                    return 1;
                                })
                        )
                        .then(class_2170.method_9247("nav")
                                .executes(ctx -> executeNavCommand(ctx.getSource()))
                        )
                )
                // 9. The Containerized Dungeon Studio (Requires permission level 2)
                .then(class_2170.method_9247("studio")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            class_3222 p = src.method_44023();
                            // Bare studio and studio enter both teleport a player and return 1,
                            // ignoring any outcome of teleportToStudio. A caller that is not a
                            // player gets 0 with no message, unlike the tube commands.
                            if (p != null) {
                                net.dalsavik.dungeonmaster.world.DungeonDimensions.teleportToStudio(p);
                                return 1;
                            }
                            return 0;
                        })
                        .then(class_2170.method_9247("enter")
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    class_3222 p = src.method_44023();
                                    if (p != null) {
                                        net.dalsavik.dungeonmaster.world.DungeonDimensions.teleportToStudio(p);
                                        return 1;
                                    }
                                    return 0;
                                })
                        )
                        .then(buildGenerateCommand())
                        .then(class_2170.method_9247("export")
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // The Studio world is looked up by key on every run. A null
                                    // result means the dimension is not loaded, and the export
                                    // stops before any scanning.
                                    net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
                                    if (studioWorld == null) {
                                        src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
                                        return 0;
                                    }
                                    src.method_9226(() -> class_2561.method_43470("🔍 Scanning studio signs and capturing rooms into StructureTemplates...")
                                            .method_27692(class_124.field_1054), false);
                                    // The number from scanAndExportAllRooms is both printed and
                                    // returned, so exporting zero rooms still shows the success
                                    // text and yields a result of 0.
                                    int count = net.dalsavik.dungeonmaster.world.DungeonStudioScanner.scanAndExportAllRooms(studioWorld);
                                    // The target folder named in the message is fixed text and is
                                    // not reported by the scanner.
                                    src.method_9226(() -> class_2561.method_43470("✔ Successfully captured and saved " + count + " room templates to config/dalsavik/dungeon_rooms/!")
                                            .method_27695(class_124.field_1060, class_124.field_1067), true);
                                    src.method_9226(() -> class_2561.method_43470("Live dungeon generator is now overriding procedural rooms with your custom builds!")
                                            .method_27692(class_124.field_1075), true);
                                    return count;
                                })
                        )
                        .then(class_2170.method_9247("help")
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // This help text is fixed and is not generated from the
                                    // command tree, so a new generate branch is listed here only
                                    // if a line is added by hand.
                                    src.method_9226(() -> class_2561.method_43470("=== Dungeon Studio Creative Guide ===")
                                            .method_27695(class_124.field_1065, class_124.field_1067), false);
                                    src.method_9226(() -> class_2561.method_43470("1. '/studio' - Teleport to clean void dirt platform in Creative mode."), false);
                                    src.method_9226(() -> class_2561.method_43470("2. '/studio generate' - Place foundational 76 room archetypes with signs."), false);
                                    src.method_9226(() -> class_2561.method_43470("3. '/studio generate all' - Place ALL 1,000 rooms across the platform!"), false);
                                    src.method_9226(() -> class_2561.method_43470("4. '/studio generate layer <1-5>' - Place all rooms for a specific strata layer."), false);
                                    src.method_9226(() -> class_2561.method_43470("5. '/studio generate room <id>' - Place a single room right in front of you."), false);
                                    src.method_9226(() -> class_2561.method_43470("6. '/studio generate modular [layer]' - Generate an endless WFC modular grid chamber."), false);
                                    src.method_9226(() -> class_2561.method_43470("7. '/studio generate mutator <type> [layer]' - Preview flooded/sculk/overgrown/decay/magma."), false);
                                    src.method_9226(() -> class_2561.method_43470("8. '/studio generate secret [layer]' - Preview chained secret sub-dungeon with descent."), false);
                                    src.method_9226(() -> class_2561.method_43470("9. Edit any room directly or build new rooms anywhere!"), false);
                                    src.method_9226(() -> class_2561.method_43470("10. '/studio export' - Captures all rooms and overrides dungeon jigsaws!"), false);
                                    return 1;
                                })
                        )
                )
                // 10. Launch Labyrinth Spatial Navigation Cartographer
                .then(class_2170.method_9247("nav")
                        .executes(ctx -> executeNavCommand(ctx.getSource())))
        );

        // Register /studio as a standalone alias for /dungeon studio
        dispatcher.register(class_2170.method_9247("studio")
                .requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    // The studio alias repeats the handlers from /dungeon studio but has no enter
                    // child; its bare form teleports a player in the same way and returns 0 for
                    // anyone else.
                    class_2168 src = ctx.getSource();
                    class_3222 p = src.method_44023();
                    if (p != null) {
                        net.dalsavik.dungeonmaster.world.DungeonDimensions.teleportToStudio(p);
                        return 1;
                    }
                    return 0;
                })
                .then(buildGenerateCommand())
                .then(class_2170.method_9247("export")
                        .executes(ctx -> {
                            // This export handler is a line-for-line copy of the one under
                            // /dungeon studio, so the two must be kept in step by hand.
                            class_2168 src = ctx.getSource();
                            net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
                            if (studioWorld == null) {
                                src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
                                return 0;
                            }
                            src.method_9226(() -> class_2561.method_43470("🔍 Scanning studio signs and capturing rooms into StructureTemplates...")
                                    .method_27692(class_124.field_1054), false);
                            int count = net.dalsavik.dungeonmaster.world.DungeonStudioScanner.scanAndExportAllRooms(studioWorld);
                            src.method_9226(() -> class_2561.method_43470("✔ Successfully captured and saved " + count + " room templates to config/dalsavik/dungeon_rooms/!")
                                    .method_27695(class_124.field_1060, class_124.field_1067), true);
                            src.method_9226(() -> class_2561.method_43470("Live dungeon generator is now overriding procedural rooms with your custom builds!")
                                    .method_27692(class_124.field_1075), true);
                            return count;
                        })
                )
                .then(class_2170.method_9247("help")
                        .executes(ctx -> {
                            // Same help text as under /dungeon studio; an edit to one copy does
                            // not reach the other.
                            class_2168 src = ctx.getSource();
                            src.method_9226(() -> class_2561.method_43470("=== Dungeon Studio Creative Guide ===")
                                    .method_27695(class_124.field_1065, class_124.field_1067), false);
                            src.method_9226(() -> class_2561.method_43470("1. '/studio' - Teleport to clean void dirt platform in Creative mode."), false);
                            src.method_9226(() -> class_2561.method_43470("2. '/studio generate' - Place foundational 76 room archetypes with signs."), false);
                            src.method_9226(() -> class_2561.method_43470("3. '/studio generate all' - Place ALL 1,000 rooms across the platform!"), false);
                            src.method_9226(() -> class_2561.method_43470("4. '/studio generate layer <1-5>' - Place all rooms for a specific strata layer."), false);
                            src.method_9226(() -> class_2561.method_43470("5. '/studio generate room <id>' - Place a single room right in front of you."), false);
                            src.method_9226(() -> class_2561.method_43470("6. '/studio generate modular [layer]' - Generate an endless WFC modular grid chamber."), false);
                            src.method_9226(() -> class_2561.method_43470("7. '/studio generate mutator <type> [layer]' - Preview flooded/sculk/overgrown/decay/magma."), false);
                            src.method_9226(() -> class_2561.method_43470("8. '/studio generate secret [layer]' - Preview chained secret sub-dungeon with descent."), false);
                            src.method_9226(() -> class_2561.method_43470("9. Edit any room directly or build new rooms anywhere!"), false);
                            src.method_9226(() -> class_2561.method_43470("10. '/studio export' - Captures all rooms and overrides dungeon jigsaws!"), false);
                            return 1;
                        })
                )
        );
    }

    // Shared "generate" subtree used by both /dungeon studio and /studio
    private static LiteralArgumentBuilder<class_2168> buildGenerateCommand() {
        // Returns a new builder on each call, so the two calls in register attach separate
        // generate subtrees to the two roots instead of sharing one builder.
        return class_2170.method_9247("generate")
                .executes(ctx -> {
                    class_2168 src = ctx.getSource();
                    // With no further word, generate places the base gallery through
                    // generateFullGallery and returns the count it reports.
                    net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
                    if (studioWorld == null) {
                        src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
                        return 0;
                    }
                    src.method_9226(() -> class_2561.method_43470("⏳ Generating foundational Room Archetypes with signs...")
                            .method_27692(class_124.field_1054), false);
                    int count = net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateFullGallery(studioWorld);
                    src.method_9226(() -> class_2561.method_43470("✔ Successfully placed " + count + " room structures with signs in the Studio!")
                            .method_27695(class_124.field_1060, class_124.field_1067), true);
                    return count;
                })
                .then(class_2170.method_9247("all")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // all goes through generateAllCatalogRooms. The 1,000 in the progress
                            // text is fixed, while the success line shows the count that was
                            // actually returned.
                            net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
                            if (studioWorld == null) {
                                src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
                                return 0;
                            }
                            src.method_9226(() -> class_2561.method_43470("⏳ Generating ALL 1,000 Catalog Rooms across the Studio platform...")
                                    .method_27692(class_124.field_1054), false);
                            int count = net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateAllCatalogRooms(studioWorld);
                            src.method_9226(() -> class_2561.method_43470("✔ Successfully placed " + count + " rooms with signs in the Studio!")
                                    .method_27695(class_124.field_1060, class_124.field_1067), true);
                            return count;
                        })
                )
                .then(class_2170.method_9247("layer")
                        .then(class_2170.method_9244("layerNum", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 5))
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // integer(1, 5) makes Brigadier reject values such as 0 or 6
                                    // while parsing, so generateLayerGallery only ever receives
                                    // layers 1 to 5.
                                    int layer = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "layerNum");
                                    net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
                                    if (studioWorld == null) {
                                        src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
                                        return 0;
                                    }
                                    src.method_9226(() -> class_2561.method_43470("⏳ Generating Strata Layer " + layer + " rooms with signs...")
                                            .method_27692(class_124.field_1054), false);
                                    int count = net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateLayerGallery(studioWorld, layer);
                                    src.method_9226(() -> class_2561.method_43470("✔ Successfully placed " + count + " rooms for Layer " + layer + " with signs and secret rooms!")
                                            .method_27695(class_124.field_1060, class_124.field_1067), true);
                                    return count;
                                })
                        )
                )
                .then(class_2170.method_9247("batch")
                        .then(class_2170.method_9244("batchIndex", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 100))
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // batchIndex is limited to 1 to 100 at parse time.
                                    int batchIndex = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "batchIndex");
                                    net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
                                    if (studioWorld == null) {
                                        src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
                                        return 0;
                                    }
                                    
                                    // Batches split room IDs into blocks of 100: batch 1 covers 1
                                    // to 100, batch 3 covers 201 to 300, and batch 100 covers 9901
                                    // to 10000. These bounds are used only in the message;
                                    // generateBatchGallery receives batchIndex itself.
                                    int startId = (batchIndex - 1) * 100 + 1;
                                    int endId = batchIndex * 100;
                                    
                                    src.method_9226(() -> class_2561.method_43470("⏳ Generating Batch #" + batchIndex + " (Rooms #" + startId + " to #" + endId + ") in a 10x10 gallery grid...")
                                            .method_27692(class_124.field_1054), false);
                                    
                                    int count = net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateBatchGallery(studioWorld, batchIndex);
                                    src.method_9226(() -> class_2561.method_43470("✔ Successfully placed " + count + " rooms for Batch #" + batchIndex + " with signs and secrets!")
                                            .method_27695(class_124.field_1060, class_124.field_1067), true);
                                    return count;
                                })
                        )
                )
                .then(class_2170.method_9247("room")
                        .then(class_2170.method_9244("roomId", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 10000))
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // roomId may be anything from 1 to 10000. An ID the placer
                                    // cannot place makes generateSingleRoom return false, and the
                                    // not-found message below is sent.
                                    int roomId = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "roomId");
                                    net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
                                    if (studioWorld == null) {
                                        src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
                                        return 0;
                                    }
                                    
                                    // Place room 10 blocks along +Z from the player (fixed spot for non-players)
                                    net.minecraft.class_3222 player = src.method_44023();
                                    // For a player at block (5, 70, -3), the room goes to X 5 and
                                    // Z 7; a caller that is not a player gets the fixed spot X 60,
                                    // Z 60.
                                    int px = player != null ? player.method_31477() : 60;
                                    int pz = player != null ? player.method_31479() + 10 : 60;
                                    // Y is always 64, whatever the player's height.
                                    int py = 64;
                                    
                                    // The argument order is X, Z, then Y, unlike the X, Y, Z order
                                    // printed in the message.
                                    boolean ok = net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateSingleRoom(studioWorld, roomId, px, pz, py);
                                    if (ok) {
                                        // The room is looked up again only for its display name.
                                        // If getById returns null, the name falls back to ROOM_
                                        // followed by the ID, for example ROOM_42.
                                        net.dalsavik.dungeonmaster.world.DungeonRoomCatalog.RoomDefinition def = net.dalsavik.dungeonmaster.world.DungeonRoomCatalog.getById(roomId);
                                        String rname = def != null ? def.name() : "ROOM_" + roomId;
                                        src.method_9226(() -> class_2561.method_43470("✔ Successfully placed Room #" + roomId + " [" + rname + "] at (" + px + ", " + py + ", " + pz + ") with sign!")
                                                .method_27695(class_124.field_1060, class_124.field_1067), true);
                                        return 1;
                                    } else {
                                        // Any false from the placer is reported as not found,
                                        // whatever the reason it failed.
                                        src.method_9213(class_2561.method_43470("Room #" + roomId + " could not be found!"));
                                        return 0;
                                    }
                                })
                        )
                )
                // 7. Generate Procedural Layouts
                .then(class_2170.method_9247("procedural")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // Places the procedural layout archetypes. The 15 in the progress text
                            // is fixed, while the success line uses the count that was returned.
                            net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
                            if (studioWorld == null) {
                                src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
                                return 0;
                            }
                            src.method_9226(() -> class_2561.method_43470("⏳ Generating the 15 procedural structural layout archetypes with signs...")
                                    .method_27692(class_124.field_1054), false);
                            int count = net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateProceduralArchetypesGallery(studioWorld);
                            src.method_9226(() -> class_2561.method_43470("✔ Successfully placed " + count + " procedural structural archetypes with signs in the Studio!")
                                    .method_27695(class_124.field_1060, class_124.field_1067), true);
                            return count;
                        })
                )
                // 7.5 Generate Procedural Modular Grid Chambers
                .then(class_2170.method_9247("modular")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // Bare modular places one chamber on layer 1; modular followed by a
                            // layer number does the same on the chosen layer.
                            return generateModularInStudio(src, 1);
                        })
                        .then(class_2170.method_9247("gallery")
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // gallery without a layer defaults to layer 1, like every
                                    // optional layer argument in this subtree.
                                    return generateModularGalleryInStudio(src, 1);
                                })
                                .then(class_2170.method_9244("layerNum", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 5))
                                        .executes(ctx -> {
                                            class_2168 src = ctx.getSource();
                                            int layer = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "layerNum");
                                            return generateModularGalleryInStudio(src, layer);
                                        })
                                )
                        )
                        .then(class_2170.method_9244("layerNum", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 5))
                                .executes(ctx -> {
                                    // The literal gallery and this integer argument sit side by
                                    // side under modular; because gallery never parses as an
                                    // integer, the two cannot match the same input.
                                    class_2168 src = ctx.getSource();
                                    int layer = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "layerNum");
                                    return generateModularInStudio(src, layer);
                                })
                        )
                )
                // 7.7 Generate Environmental Mutator Chambers
                .then(class_2170.method_9247("mutator")
                        .then(class_2170.method_9244("mutatorType", com.mojang.brigadier.arguments.StringArgumentType.word())
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // word() accepts one unquoted token of letters, digits and a
                                    // few symbols such as underscore, so a name like
                                    // sculk_corrupted arrives whole. The text is passed on
                                    // unchecked and resolved in generateMutatorInStudio.
                                    String typeStr = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "mutatorType");
                                    return generateMutatorInStudio(src, typeStr, 1);
                                })
                                .then(class_2170.method_9244("layerNum", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 5))
                                        .executes(ctx -> {
                                            class_2168 src = ctx.getSource();
                                            String typeStr = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "mutatorType");
                                            int layer = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "layerNum");
                                            return generateMutatorInStudio(src, typeStr, layer);
                                        })
                                )
                        )
                )
                // 7.8 Generate Secret Sub-Dungeon Chain
                .then(class_2170.method_9247("secret")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // Bare secret uses layer 1, and a following number chooses the layer.
                            return generateSecretDungeonInStudio(src, 1);
                        })
                        .then(class_2170.method_9244("layerNum", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 5))
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    int layer = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "layerNum");
                                    return generateSecretDungeonInStudio(src, layer);
                                })
                        )
                )
                // 8.0 Generate Macro-Compound Engine Halls
                .then(class_2170.method_9247("compound")
                        .then(class_2170.method_9244("compoundType", com.mojang.brigadier.arguments.StringArgumentType.word())
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // compound has no executes of its own, so typing compound
                                    // without a type word is rejected by Brigadier as incomplete.
                                    String typeStr = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "compoundType");
                                    return generateCompoundInStudio(src, typeStr, 1);
                                })
                                .then(class_2170.method_9244("layerNum", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 5))
                                        .executes(ctx -> {
                                            class_2168 src = ctx.getSource();
                                            String typeStr = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "compoundType");
                                            int layer = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "layerNum");
                                            return generateCompoundInStudio(src, typeStr, layer);
                                        })
                                )
                        )
                )
                // 8.5 Generate Gothic Ribbed Vault & Cavern Breach
                .then(class_2170.method_9247("vault")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // Bare vault uses layer 1, and a following number chooses the layer.
                            return generateGothicVaultInStudio(src, 1);
                        })
                        .then(class_2170.method_9244("layerNum", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 5))
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    int layer = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "layerNum");
                                    return generateGothicVaultInStudio(src, layer);
                                })
                        )
                )
                // 8.6 Generate Solvable Rune Puzzle Engines
                .then(class_2170.method_9247("puzzle")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // Bare puzzle passes sequence, which generatePuzzleInStudio does not
                            // test by name; it reaches RESONANCE_RUNE_SEQUENCE through that
                            // method's final else.
                            return generatePuzzleInStudio(src, "sequence", 1);
                        })
                        .then(class_2170.method_9244("puzzleType", com.mojang.brigadier.arguments.StringArgumentType.word())
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    String typeStr = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "puzzleType");
                                    return generatePuzzleInStudio(src, typeStr, 1);
                                })
                                .then(class_2170.method_9244("layerNum", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 5))
                                        .executes(ctx -> {
                                            class_2168 src = ctx.getSource();
                                            String typeStr = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "puzzleType");
                                            int layer = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "layerNum");
                                            return generatePuzzleInStudio(src, typeStr, layer);
                                        })
                                )
                        )
                )
                // 8.7 Generate Ambush Lockdown Arenas
                .then(class_2170.method_9247("ambush")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // Bare ambush uses layer 1, and a following number chooses the layer.
                            return generateAmbushInStudio(src, 1);
                        })
                        .then(class_2170.method_9244("layerNum", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 5))
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    int layer = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "layerNum");
                                    return generateAmbushInStudio(src, layer);
                                })
                        )
                )
                .then(class_2170.method_9247("shrine")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // blood is not tested by name in generateShrineInStudio; it reaches
                            // SHRINE_OF_BLOOD through that method's final else.
                            return generateShrineInStudio(src, "blood", 1);
                        })
                        .then(class_2170.method_9244("shrineType", com.mojang.brigadier.arguments.StringArgumentType.word())
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    String typeStr = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "shrineType");
                                    return generateShrineInStudio(src, typeStr, 1);
                                })
                                .then(class_2170.method_9244("layerNum", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 5))
                                        .executes(ctx -> {
                                            class_2168 src = ctx.getSource();
                                            String typeStr = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "shrineType");
                                            int layer = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "layerNum");
                                            return generateShrineInStudio(src, typeStr, layer);
                                        })
                                )
                        )
                )
                // 8.9 Generate Pure-Black Cosmic Rift Dimensional Godhall rooms
                .then(class_2170.method_9247("rift")
                        .executes(ctx -> {
                            class_2168 src = ctx.getSource();
                            // nether likewise reaches NETHER_MAGMA_RIFT through the final else in
                            // generateRiftInStudio.
                            return generateRiftInStudio(src, "nether", 1);
                        })
                        .then(class_2170.method_9244("riftType", com.mojang.brigadier.arguments.StringArgumentType.word())
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    String typeStr = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "riftType");
                                    return generateRiftInStudio(src, typeStr, 1);
                                })
                                .then(class_2170.method_9244("layerNum", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, 5))
                                        .executes(ctx -> {
                                            class_2168 src = ctx.getSource();
                                            String typeStr = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "riftType");
                                            int layer = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, "layerNum");
                                            return generateRiftInStudio(src, typeStr, layer);
                                        })
                                )
                        )
                );
    }

    /**
     * Reports the caller's sector in the labyrinth and the direction and rounded-down distance to
     * the nearest doorway, checkpoint and boss chamber, all worked out by LabyrinthCellManager
     * from the player's block position and the world seed. It serves both /dungeon nav and
     * /dungeon tube nav. It returns 0 with a message for a caller that is not a player or a player
     * outside the Tube dimension, otherwise 1, and it changes nothing in the world.
     */
    private static int executeNavCommand(class_2168 src) {
        class_3222 p = src.method_44023();
        if (p == null) {
            src.method_9213(class_2561.method_43470("Only players can use /dungeon nav!"));
            return 0;
        }
        // Compares the player's dimension key against DUNGEON_TUBE_WORLD with !=, so the cell
        // lookups below run only inside that dimension.
        if (p.method_37908().method_27983() != net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_TUBE_WORLD) {
            src.method_9213(class_2561.method_43470("You must be inside the Labyrinth dimension to use the cartographer!"));
            return 0;
        }

        // The casts truncate toward zero rather than flooring: 12.8 becomes 12, but -0.5 becomes 0
        // and -3.7 becomes -3, so positions just either side of zero land on the same block
        // number.
        int px = (int) p.method_23317();
        int py = (int) p.method_23318();
        int pz = (int) p.method_23321();
        // The seed is passed to every seed-taking lookup below, so they all work from the same
        // world seed.
        long seed = p.method_51469().method_8412();

        // Cells are 256 blocks wide and centered on the origin as the walls are: x = -128 and
        // x = 127 give cell 0, x = 128 gives cell 1.
        int cellX = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.getCenteredCellX(px);
        int cellZ = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.getCenteredCellZ(pz);
        // title and isMega come from the same cell; isMega also selects the title style and
        // decides whether the chamber line is shown.
        String title = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.getSectorTitle(cellX, cellZ, seed);
        boolean isMega = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.isMegaChamber(cellX, cellZ, seed);

        net.minecraft.class_2338 door = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.findNearestDoorway(px, pz, seed);
        // Distance is straight-line in X and Z only, rounded down to whole blocks; a doorway 30
        // blocks east and 40 blocks south gives (int) sqrt(900 + 1600) = 50. The squares are
        // computed in int arithmetic, and Y is ignored.
        int doorDist = (int) Math.sqrt((door.method_10263() - px) * (door.method_10263() - px) + (door.method_10260() - pz) * (door.method_10260() - pz));
        // getCardinalDirection receives the player's position first and the target's second.
        String doorDir = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.getCardinalDirection(px, pz, door.method_10263(), door.method_10260());

        // findNearestCheckpoint is called without the seed, unlike the doorway and boss chamber
        // lookups.
        net.minecraft.class_2338 cp = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.findNearestCheckpoint(px, pz);
        int cpDist = (int) Math.sqrt((cp.method_10263() - px) * (cp.method_10263() - px) + (cp.method_10260() - pz) * (cp.method_10260() - pz));
        String cpDir = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.getCardinalDirection(px, pz, cp.method_10263(), cp.method_10260());

        net.minecraft.class_2338 mega = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.findNearestMegaChamber(px, pz, seed);
        int megaDist = (int) Math.sqrt((mega.method_10263() - px) * (mega.method_10263() - px) + (mega.method_10260() - pz) * (mega.method_10260() - pz));
        String megaDir = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.getCardinalDirection(px, pz, mega.method_10263(), mega.method_10260());

        // The boss cell is plain flooring by 256 on the chamber's block position: X 300 gives 1, X
        // -1 gives -1, X -256 gives -1 and X -257 gives -2. This is a separate division from
        // getCenteredCellX, so the two cell numbers are not on the same grid.
        int megaCellX = Math.floorDiv(mega.method_10263(), 256);
        int megaCellZ = Math.floorDiv(mega.method_10260(), 256);
        int bossType = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.getMegaChamberBossType(megaCellX, megaCellZ, seed);
        // Boss types 0, 1 and 2 have their own names; any other value, negative ones included,
        // shows Void Colossus.
        String bossName = switch (bossType) {
            case 0 -> "Crypt Archon";
            case 1 -> "Magma Wurm Matriarch";
            case 2 -> "Sunken Juggernaut";
            default -> "Void Colossus";
        };

        src.method_9226(() -> class_2561.method_43470("🧭 [Labyrinth Spatial Telemetry & Cartography]")
                .method_27695(class_124.field_1065, class_124.field_1067), false);
        // The title is styled with field_1061 when isMega is true and field_1054 otherwise, both
        // combined with field_1067, followed by the cell and the truncated position.
        src.method_9226(() -> class_2561.method_43470("  • Current Sector: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(title).method_27695(isMega ? class_124.field_1061 : class_124.field_1054, class_124.field_1067))
                .method_10852(class_2561.method_43470(" (Cell [" + cellX + ", " + cellZ + "], Pos: " + px + ", " + py + ", " + pz + ")")
                        .method_27692(class_124.field_1063)), false);

        // The chamber line appears only outside mega chambers.
        if (!isMega) {
            // Chambers are 64-block squares found by flooring: px 130 gives 2, and px -1 gives -1.
            int subX = Math.floorDiv(px, 64);
            int subZ = Math.floorDiv(pz, 64);
            // Tier rises every 500 blocks of Z: pz 0 to 499 gives 1 and pz 1250 gives 3. Integer
            // division truncates toward zero, so pz from -499 to -1 also gives 1, and pz -700
            // gives 0 before Math.max raises it to 1.
            int tier = Math.max(1, pz / 500 + 1);
            net.dalsavik.dungeonmaster.world.LabyrinthCellManager.RpgRoomType rType = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.getRpgRoomType(subX, subZ, seed);
            String rTitle = net.dalsavik.dungeonmaster.world.LabyrinthCellManager.getRpgRoomTitle(rType, tier);
            src.method_9226(() -> class_2561.method_43470("  🏰 Current RPG Chamber: ").method_27692(class_124.field_1077)
                    .method_10852(class_2561.method_43470(rTitle).method_27695(class_124.field_1060, class_124.field_1067)), false);
        }

        src.method_9226(() -> class_2561.method_43470("  🚪 Nearest Wall Archway: ").method_27692(class_124.field_1075)
                .method_10852(class_2561.method_43470("[" + door.method_10263() + ", " + door.method_10260() + "]").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(" - " + doorDist + "m " + doorDir).method_27692(class_124.field_1060)), false);

        // The Y shown is the fixed text 180, not the Y of cp.
        src.method_9226(() -> class_2561.method_43470("  ⛩ Nearest Sky Sanctuary: ").method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470("[" + cp.method_10263() + ", Y:180, " + cp.method_10260() + "]").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(" - " + cpDist + "m " + cpDir).method_27692(class_124.field_1065)), false);

        src.method_9226(() -> class_2561.method_43470("  ⚔ Nearest Boss Arena: ").method_27692(class_124.field_1076)
                .method_10852(class_2561.method_43470("[" + bossName + "] at [" + mega.method_10263() + ", " + mega.method_10260() + "]").method_27692(class_124.field_1061))
                .method_10852(class_2561.method_43470(" - " + megaDist + "m " + megaDir).method_27692(class_124.field_1064)), false);

        // Fixed text; no vent lookup is made.
        src.method_9226(() -> class_2561.method_43470("  🌋 Abyssal Core Vents: Active near bedrock floor (Y=-60) in designated chasm sectors.")
                .method_27692(class_124.field_1062), false);

        return 1;
    }

    /**
     * Places one modular chamber on the given layer near the caller and returns 1, or 0 when the
     * Studio world is not loaded. A new unseeded Random is made on each call, so repeated runs at
     * the same spot need not produce the same layout.
     */
    private static int generateModularInStudio(class_2168 src, int layer) {
        net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
        if (studioWorld == null) {
            src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
            return 0;
        }
        net.minecraft.class_3222 player = src.method_44023();
        // The same origin rule as generate room: the player's X, and Z plus 10, or X 60, Z 60 for
        // a caller that is not a player.
        int px = player != null ? player.method_31477() : 60;
        int pz = player != null ? player.method_31479() + 10 : 60;
        int py = 64;
        java.util.Random rng = new java.util.Random();
        net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateSingleModularRoom(studioWorld, px, pz, py, layer, rng);
        src.method_9226(() -> class_2561.method_43470("✔ Successfully generated Procedural Modular Grid Chamber (Layer " + layer + ") at (" + px + ", " + py + ", " + pz + ") with sign!")
                .method_27695(class_124.field_1060, class_124.field_1067), true);
        return 1;
    }

    /**
     * Asks generateModularGallery for a set of chambers on one layer and returns its count. Unlike
     * the single-chamber helpers, it takes no position from the caller, and the 10 in the progress
     * text is fixed.
     */
    private static int generateModularGalleryInStudio(class_2168 src, int layer) {
        net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
        if (studioWorld == null) {
            src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
            return 0;
        }
        src.method_9226(() -> class_2561.method_43470("⏳ Generating 10 Modular Grid Chambers for Layer " + layer + "...")
                .method_27692(class_124.field_1054), false);
        int count = net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateModularGallery(studioWorld, layer);
        src.method_9226(() -> class_2561.method_43470("✔ Successfully placed " + count + " Modular Grid Chambers in Studio gallery!")
                .method_27695(class_124.field_1060, class_124.field_1067), true);
        return count;
    }

    /**
     * Resolves the mutator from its enum constant name before placing anything, so an unknown name
     * returns 0 and no blocks are changed.
     */
    private static int generateMutatorInStudio(class_2168 src, String typeStr, int layer) {
        net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
        if (studioWorld == null) {
            src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
            return 0;
        }
        net.dalsavik.dungeonmaster.world.DungeonEnvironmentalMutator.MutatorType mutator;
        try {
            // Upper-cases with Locale.ROOT, so flooded becomes FLOODED on any default locale;
            // under a Turkish default locale, an i would otherwise become a dotted capital and
            // miss constants that contain I.
            mutator = net.dalsavik.dungeonmaster.world.DungeonEnvironmentalMutator.MutatorType.valueOf(
                    typeStr.toUpperCase(java.util.Locale.ROOT));
        } catch (IllegalArgumentException e) {
            // The list of valid names in this message is typed by hand and is not read from the
            // enum.
            src.method_9213(class_2561.method_43470("Unknown mutator: " + typeStr
                    + ". Valid mutators: flooded, sculk_corrupted, overgrown_botanical, catastrophic_decay, magma_rupture"));
            return 0;
        }
        net.minecraft.class_3222 player = src.method_44023();
        int px = player != null ? player.method_31477() : 60;
        int pz = player != null ? player.method_31479() + 10 : 60;
        int py = 64;
        java.util.Random rng = new java.util.Random();
        net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateMutatorShowcase(studioWorld, mutator, px, pz, py, layer, rng);
        // mutator.name() shows the constant itself, for example MAGMA_RUPTURE, not the lower-case
        // word that was typed.
        src.method_9226(() -> class_2561.method_43470("✔ Successfully generated Mutator Chamber [" + mutator.name() + "] (Layer " + layer + ") at (" + px + ", " + py + ", " + pz + ") with sign!")
                .method_27695(class_124.field_1060, class_124.field_1067), true);
        return 1;
    }

    /**
     * Places the chained secret showcase near the caller on the given layer and returns 1, or 0
     * when the Studio world is missing. It takes an unseeded Random like the other single-chamber
     * helpers.
     */
    private static int generateSecretDungeonInStudio(class_2168 src, int layer) {
        net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
        if (studioWorld == null) {
            src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
            return 0;
        }
        net.minecraft.class_3222 player = src.method_44023();
        int px = player != null ? player.method_31477() : 60;
        int pz = player != null ? player.method_31479() + 10 : 60;
        int py = 64;
        java.util.Random rng = new java.util.Random();
        net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateSecretDungeonShowcase(studioWorld, px, pz, py, layer, rng);
        src.method_9226(() -> class_2561.method_43470("✔ Successfully generated Chained Secret Sub-Dungeon (Antechamber -> Descent -> Crypt -> Primordial Relic Altar) at (" + px + ", " + py + ", " + pz + ") with sign!")
                .method_27695(class_124.field_1064, class_124.field_1067), true);
        return 1;
    }

    /**
     * Maps short aliases to compound types, ignoring case. ew or double_ew gives the east-west
     * double hall, ns or double_ns gives the north-south one, and any other word, misspellings
     * included, gives COLOSSAL_ATRIUM. The hall is set 15 blocks along +Z instead of the 10 used
     * by the other helpers.
     */
    private static int generateCompoundInStudio(class_2168 src, String typeStr, int layer) {
        net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
        if (studioWorld == null) {
            src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
            return 0;
        }
        net.dalsavik.dungeonmaster.world.DungeonMacroCompoundEngine.CompoundType type;
        try {
            if ("double_ew".equalsIgnoreCase(typeStr) || "ew".equalsIgnoreCase(typeStr)) {
                type = net.dalsavik.dungeonmaster.world.DungeonMacroCompoundEngine.CompoundType.DOUBLE_HALL_EAST_WEST;
            } else if ("double_ns".equalsIgnoreCase(typeStr) || "ns".equalsIgnoreCase(typeStr)) {
                type = net.dalsavik.dungeonmaster.world.DungeonMacroCompoundEngine.CompoundType.DOUBLE_HALL_NORTH_SOUTH;
            } else {
                type = net.dalsavik.dungeonmaster.world.DungeonMacroCompoundEngine.CompoundType.COLOSSAL_ATRIUM;
            }
        } catch (Exception e) {
            type = net.dalsavik.dungeonmaster.world.DungeonMacroCompoundEngine.CompoundType.COLOSSAL_ATRIUM;
        }
        // type is assigned in both the try and the catch, so it is not effectively final and
        // cannot be captured by the message lambda; resolvedType is the final copy used there.
        final net.dalsavik.dungeonmaster.world.DungeonMacroCompoundEngine.CompoundType resolvedType = type;
        net.minecraft.class_3222 player = src.method_44023();
        int px = player != null ? player.method_31477() : 60;
        // Z is offset by 15 here, so a player at Z 0 gets the hall at Z 15.
        int pz = player != null ? player.method_31479() + 15 : 60;
        int py = 64;
        java.util.Random rng = new java.util.Random();
        net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateCompoundShowcase(studioWorld, resolvedType, px, pz, py, layer, rng);
        src.method_9226(() -> class_2561.method_43470("✔ Successfully generated Compound Hall [" + resolvedType.name() + "] (Layer " + layer + ") at (" + px + ", " + py + ", " + pz + ") with sign!")
                .method_27695(class_124.field_1065, class_124.field_1067), true);
        return 1;
    }

    /**
     * Places the vault showcase near the caller and returns 1, or 0 when the Studio world is
     * missing. The layer reaches the placer, but the confirmation does not report the position.
     */
    private static int generateGothicVaultInStudio(class_2168 src, int layer) {
        net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
        if (studioWorld == null) {
            src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
            return 0;
        }
        net.minecraft.class_3222 player = src.method_44023();
        int px = player != null ? player.method_31477() : 60;
        int pz = player != null ? player.method_31479() + 10 : 60;
        int py = 64;
        java.util.Random rng = new java.util.Random();
        net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateGothicVaultShowcase(studioWorld, px, pz, py, layer, rng);
        src.method_9226(() -> class_2561.method_43470("✔ Successfully generated Gothic Ribbed Vault & Cavern Breach (Layer " + layer + ") in pure darkness with sign!")
                .method_27695(class_124.field_1075, class_124.field_1067), true);
        return 1;
    }

    /**
     * counterweight selects the pedestal puzzle, and eye or archery select the archery puzzle, all
     * ignoring case. Any other word, including the default sequence, gives
     * RESONANCE_RUNE_SEQUENCE.
     */
    private static int generatePuzzleInStudio(class_2168 src, String typeStr, int layer) {
        net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
        if (studioWorld == null) {
            src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
            return 0;
        }
        net.dalsavik.dungeonmaster.world.DungeonPuzzleEngine.PuzzleType type;
        // Each branch assigns type exactly once, so it stays effectively final and the message
        // lambda can use it directly, unlike the compound helper.
        if ("counterweight".equalsIgnoreCase(typeStr)) {
            type = net.dalsavik.dungeonmaster.world.DungeonPuzzleEngine.PuzzleType.DUAL_COUNTERWEIGHT_PEDESTALS;
        } else if ("eye".equalsIgnoreCase(typeStr) || "archery".equalsIgnoreCase(typeStr)) {
            type = net.dalsavik.dungeonmaster.world.DungeonPuzzleEngine.PuzzleType.EYE_OF_ALETHIOS_ARCHERY;
        } else {
            type = net.dalsavik.dungeonmaster.world.DungeonPuzzleEngine.PuzzleType.RESONANCE_RUNE_SEQUENCE;
        }
        net.minecraft.class_3222 player = src.method_44023();
        int px = player != null ? player.method_31477() : 60;
        int pz = player != null ? player.method_31479() + 10 : 60;
        int py = 64;
        java.util.Random rng = new java.util.Random();
        net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generatePuzzleShowcase(studioWorld, type, px, pz, py, layer, rng);
        src.method_9226(() -> class_2561.method_43470("✔ Successfully generated Solvable Rune Puzzle [" + type.name() + "] (Layer " + layer + ") with sign!")
                .method_27695(class_124.field_1076, class_124.field_1067), true);
        return 1;
    }

    /**
     * Places the ambush arena near the caller on the given layer and returns 1, or 0 when the
     * Studio world is missing; the position is used for placement but left out of the message.
     */
    private static int generateAmbushInStudio(class_2168 src, int layer) {
        net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
        if (studioWorld == null) {
            src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
            return 0;
        }
        net.minecraft.class_3222 player = src.method_44023();
        int px = player != null ? player.method_31477() : 60;
        int pz = player != null ? player.method_31479() + 10 : 60;
        int py = 64;
        java.util.Random rng = new java.util.Random();
        net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateAmbushShowcase(studioWorld, px, pz, py, layer, rng);
        src.method_9226(() -> class_2561.method_43470("✔ Successfully generated Ambush Lockdown Arena (Layer " + layer + ") with portcullis slam and redstone torches!")
                .method_27695(class_124.field_1061, class_124.field_1067), true);
        return 1;
    }

    /**
     * Maps shrine words, ignoring case: wind, greed, dice or gambling, and smuggler or cage each
     * choose a named shrine, and any other word, blood included, gives SHRINE_OF_BLOOD.
     */
    private static int generateShrineInStudio(class_2168 src, String typeStr, int layer) {
        net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
        if (studioWorld == null) {
            src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
            return 0;
        }
        net.dalsavik.dungeonmaster.world.DungeonArpgShrinePlacer.ShrineType type;
        if ("wind".equalsIgnoreCase(typeStr)) {
            type = net.dalsavik.dungeonmaster.world.DungeonArpgShrinePlacer.ShrineType.SHRINE_OF_THE_WIND;
        } else if ("greed".equalsIgnoreCase(typeStr)) {
            type = net.dalsavik.dungeonmaster.world.DungeonArpgShrinePlacer.ShrineType.SHRINE_OF_GREED;
        } else if ("dice".equalsIgnoreCase(typeStr) || "gambling".equalsIgnoreCase(typeStr)) {
            type = net.dalsavik.dungeonmaster.world.DungeonArpgShrinePlacer.ShrineType.DICE_OF_FATE;
        } else if ("smuggler".equalsIgnoreCase(typeStr) || "cage".equalsIgnoreCase(typeStr)) {
            type = net.dalsavik.dungeonmaster.world.DungeonArpgShrinePlacer.ShrineType.SUSPENDED_SMUGGLER_CAGE;
        } else {
            type = net.dalsavik.dungeonmaster.world.DungeonArpgShrinePlacer.ShrineType.SHRINE_OF_BLOOD;
        }
        net.minecraft.class_3222 player = src.method_44023();
        int px = player != null ? player.method_31477() : 60;
        int pz = player != null ? player.method_31479() + 10 : 60;
        int py = 64;
        java.util.Random rng = new java.util.Random();
        // Uses the same origin rule and per-call unseeded Random as the other single-chamber
        // helpers.
        net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateShrineShowcase(studioWorld, type, px, pz, py, layer, rng);
        src.method_9226(() -> class_2561.method_43470("✔ Successfully generated ARPG Lore Shrine [" + type.name() + "] (Layer " + layer + ") with sign!")
                .method_27695(class_124.field_1054, class_124.field_1067), true);
        return 1;
    }

    /**
     * Maps rift words, ignoring case: end, void or astral give ASTRAL_VOID_RIFT, ice, cryo or
     * glacial give CRYO_GLACIAL_RUIN, and any other word, nether included, gives
     * NETHER_MAGMA_RIFT.
     */
    private static int generateRiftInStudio(class_2168 src, String typeStr, int layer) {
        net.minecraft.class_3218 studioWorld = src.method_9211().method_3847(net.dalsavik.dungeonmaster.world.DungeonDimensions.DUNGEON_STUDIO_WORLD);
        if (studioWorld == null) {
            src.method_9213(class_2561.method_43470("Studio dimension is not loaded!"));
            return 0;
        }
        net.dalsavik.dungeonmaster.world.DungeonDimensionalRiftPlacer.RiftType type;
        if ("end".equalsIgnoreCase(typeStr) || "void".equalsIgnoreCase(typeStr) || "astral".equalsIgnoreCase(typeStr)) {
            type = net.dalsavik.dungeonmaster.world.DungeonDimensionalRiftPlacer.RiftType.ASTRAL_VOID_RIFT;
        } else if ("ice".equalsIgnoreCase(typeStr) || "cryo".equalsIgnoreCase(typeStr) || "glacial".equalsIgnoreCase(typeStr)) {
            type = net.dalsavik.dungeonmaster.world.DungeonDimensionalRiftPlacer.RiftType.CRYO_GLACIAL_RUIN;
        } else {
            type = net.dalsavik.dungeonmaster.world.DungeonDimensionalRiftPlacer.RiftType.NETHER_MAGMA_RIFT;
        }
        net.minecraft.class_3222 player = src.method_44023();
        int px = player != null ? player.method_31477() : 60;
        int pz = player != null ? player.method_31479() + 10 : 60;
        int py = 64;
        java.util.Random rng = new java.util.Random();
        // Places the chosen rift at the origin from the lines above and returns 1; the message
        // names the enum constant and the layer but not the position.
        net.dalsavik.dungeonmaster.world.DungeonStudioGalleryPlacer.generateRiftShowcase(studioWorld, type, px, pz, py, layer, rng);
        src.method_9226(() -> class_2561.method_43470("✔ Successfully generated Cosmic Dimensional Rift [" + type.name() + "] (Layer " + layer + ") in cosmic darkness with sign!")
                .method_27695(class_124.field_1064, class_124.field_1067), true);
        return 1;
    }
}
