/*
 * Registers one operator-only command tree under two root literals and sends each subcommand to a
 * private static handler in this class. Most world-facing handlers first resolve the calling
 * player and return 0 when there is none. They then ask CardCapsuleManager for that player's build
 * bay box and hand the block work to it: spawning, snapshotting, pasting, clearing and outline
 * drawing. Card stacks come from CardCapsuleManager.snapshot or
 * InstantStructureRegistry.createCard and are inserted into a player inventory. Every handler
 * reports in chat and returns an int that Brigadier passes back as the command result, with 0 on
 * the failure paths.
 */
package net.dalsavik.ancientcards.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Collection;

import net.dalsavik.ancientcards.item.ModCardItems;
import net.dalsavik.ancientcards.structure.CardCapsuleManager;
import net.dalsavik.ancientcards.structure.InstantStructureRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2338;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_5250;

/**
 * Holds no state: every member is static, so all persistence and bay tracking live in
 * CardCapsuleManager and InstantStructureRegistry, and this class only parses arguments and
 * formats replies.
 */
public class CardCapsuleCommand {

    /**
     * Call once during mod setup. Whenever the Fabric registration callback fires, both roots are
     * registered from the same builder, so "capsule" and "cardworkbench" accept identical
     * subcommands and share every handler below.
     */
    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The root passed here becomes the literal typed by the player. The help text and the
            // clickable list buttons still spell the capsule root, and they work under either name
            // only because both roots exist.
            register(dispatcher, "capsule");
            register(dispatcher, "cardworkbench");
        });
    }

    /**
     * Builds the full literal tree for one root. The requires check sits on the root node, so
     * permission level 2 gates every subcommand, including help. Running the bare root falls
     * through to the help screen. Where an argument is optional, an executes is attached at each
     * depth, so every shorter prefix is a complete command. "reward" with no player targets the
     * executing source's player. "reward <player> <category>" narrows the pool to one category.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, String root) {
        dispatcher.register(class_2170.method_9247(root)
            .requires(source -> source.method_9259(2))
            .executes(ctx -> showHelp(ctx.getSource()))

            // --- help screen ---
            .then(class_2170.method_9247("help").executes(ctx -> showHelp(ctx.getSource())))

            // --- spawn build bay ---
            .then(class_2170.method_9247("bay")
                .executes(ctx -> spawnBay(ctx.getSource(), "Studio Bay A"))
                .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                    .executes(ctx -> spawnBay(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))

            // --- save & register structure ---
            .then(class_2170.method_9247("save")
                .then(class_2170.method_9244("id", StringArgumentType.word())
                    .executes(ctx -> {
                        // Shortest save form: the display name is derived from the id by
                        // formatTitle, the category defaults to "Custom" and the lore to a fixed
                        // sentence.
                        String id = StringArgumentType.getString(ctx, "id");
                        String name = CardCapsuleManager.formatTitle(id);
                        return saveCapsule(ctx.getSource(), id, name, "Custom", "A handcrafted 5x5 card capsule reward.");
                    })
                    .then(class_2170.method_9244("displayName", StringArgumentType.string())
                        .executes(ctx -> {
                            // "Custom" lowercases to "custom", which matches no case in
                            // saveCapsule's switch, so saves without a category always take the
                            // default colour.
                            String id = StringArgumentType.getString(ctx, "id");
                            String name = StringArgumentType.getString(ctx, "displayName");
                            return saveCapsule(ctx.getSource(), id, name, "Custom", "A handcrafted 5x5 card capsule reward.");
                        })
                        .then(class_2170.method_9244("category", StringArgumentType.word())
                            .suggests((c, b) -> { b.suggest("Combat"); b.suggest("Magic"); b.suggest("Building"); b.suggest("Natural"); b.suggest("Fun"); b.suggest("Lore"); b.suggest("Rewards"); return b.buildFuture(); })
                            .executes(ctx -> {
                                // The category is a single word. The seven suggestions are hints
                                // only, and any word is accepted. For example, "Rewards"
                                // lowercases to "rewards", matches no colour case and so gets the
                                // default colour, like any unlisted word.
                                String id = StringArgumentType.getString(ctx, "id");
                                String name = StringArgumentType.getString(ctx, "displayName");
                                String cat = StringArgumentType.getString(ctx, "category");
                                return saveCapsule(ctx.getSource(), id, name, cat, "A handcrafted 5x5 card capsule reward.");
                            })
                            .then(class_2170.method_9244("lore", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    // Lore uses greedyString, so it must stay the last argument
                                    // and captures all remaining text, spaces included.
                                    // displayName is a plain string argument, so a multi-word name
                                    // has to be quoted, e.g. save hut "Tiny Hut" Fun.
                                    String id = StringArgumentType.getString(ctx, "id");
                                    String name = StringArgumentType.getString(ctx, "displayName");
                                    String cat = StringArgumentType.getString(ctx, "category");
                                    String lore = StringArgumentType.getString(ctx, "lore");
                                    return saveCapsule(ctx.getSource(), id, name, cat, lore);
                                }))))))

            // --- load / paste structure into bay ---
            .then(class_2170.method_9247("load")
                .then(class_2170.method_9244("id", StringArgumentType.word())
                    .suggests((c, b) -> {
                        // Suggestions are rebuilt from getAllMetadata on every request, so
                        // capsules saved or reloaded after registration appear without
                        // re-registering. Leaving out clearFirst calls loadCapsule with true, so a
                        // plain load clears before pasting.
                        for (CardCapsuleManager.CapsuleMetadata m : CardCapsuleManager.getAllMetadata()) b.suggest(m.id);
                        return b.buildFuture();
                    })
                    .executes(ctx -> loadCapsule(ctx.getSource(), StringArgumentType.getString(ctx, "id"), true))
                    .then(class_2170.method_9244("clearFirst", BoolArgumentType.bool())
                        .executes(ctx -> loadCapsule(ctx.getSource(), StringArgumentType.getString(ctx, "id"), BoolArgumentType.getBool(ctx, "clearFirst"))))))

            // --- clear bay to air ---
            .then(class_2170.method_9247("clear")
                .executes(ctx -> clearBay(ctx.getSource())))

            // --- list saved structures ---
            .then(class_2170.method_9247("list")
                .executes(ctx -> listCapsules(ctx.getSource())))

            // --- get card for saved structure ---
            .then(class_2170.method_9247("get")
                .then(class_2170.method_9244("id", StringArgumentType.word())
                    .suggests((c, b) -> {
                        // "get" and "test" duplicate the same suggestion provider and handler. A
                        // change to one node has to be copied to the other to keep the alias
                        // identical.
                        for (CardCapsuleManager.CapsuleMetadata m : CardCapsuleManager.getAllMetadata()) b.suggest(m.id);
                        return b.buildFuture();
                    })
                    .executes(ctx -> getCard(ctx.getSource(), StringArgumentType.getString(ctx, "id")))))
            .then(class_2170.method_9247("test") // Alias for get
                .then(class_2170.method_9244("id", StringArgumentType.word())
                    .suggests((c, b) -> {
                        for (CardCapsuleManager.CapsuleMetadata m : CardCapsuleManager.getAllMetadata()) b.suggest(m.id);
                        return b.buildFuture();
                    })
                    .executes(ctx -> getCard(ctx.getSource(), StringArgumentType.getString(ctx, "id")))))

            // --- roll random reward ---
            .then(class_2170.method_9247("reward")
                .executes(ctx -> grantRandomReward(ctx.getSource(), ctx.getSource().method_9207(), null))
                .then(class_2170.method_9244("player", class_2186.method_9305())
                    .executes(ctx -> grantRandomReward(ctx.getSource(), class_2186.method_9315(ctx, "player"), null))
                    .then(class_2170.method_9244("category", StringArgumentType.word())
                        .executes(ctx -> grantRandomReward(ctx.getSource(), class_2186.method_9315(ctx, "player"), StringArgumentType.getString(ctx, "category"))))))

            // --- hot-reload capsules from disk ---
            .then(class_2170.method_9247("reload")
                .executes(ctx -> reloadCapsules(ctx.getSource())))

            // --- outline 5x5 zone cyan lines ---
            .then(class_2170.method_9247("outline")
                .executes(ctx -> toggleOutline(ctx.getSource())))

            // --- give builder tools ---
            .then(class_2170.method_9247("tools")
                .executes(ctx -> giveBuilderTools(ctx.getSource())))

            // --- wand alias ---
            .then(class_2170.method_9247("wand")
                .executes(ctx -> giveBuilderTools(ctx.getSource())))
        );
    }

    /**
     * Sends a fixed block of chat lines and always returns 1. The § sequences inside the usage
     * strings are legacy formatting codes that recolour the description part of each line.
     */
    private static int showHelp(class_2168 source) {
        source.method_45068(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(class_124.field_1075));
        source.method_45068(class_2561.method_43470("    🎴 CARD WORKBENCH: 5x5 CAPSULE STUDIO 🎴").method_27695(class_124.field_1065, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(class_124.field_1075));
        source.method_45068(class_2561.method_43470("✦ /capsule bay [name]     §7- Spawn a 5x5 build bay at your feet"));
        source.method_45068(class_2561.method_43470("✦ /capsule save <id> [name] [cat] [lore] §7- Snapshot bay to disk & get card"));
        source.method_45068(class_2561.method_43470("✦ /capsule load <id>     §7- Paste stored capsule into build bay"));
        source.method_45068(class_2561.method_43470("✦ /capsule clear         §7- Clear build bay volume to air"));
        source.method_45068(class_2561.method_43470("✦ /capsule list          §7- List all stored capsules with stats"));
        source.method_45068(class_2561.method_43470("✦ /capsule get <id>      §7- Acquire throwable card for capsule"));
        source.method_45068(class_2561.method_43470("✦ /capsule reward [ply]  §7- Roll random 5x5 one-time card reward"));
        source.method_45068(class_2561.method_43470("✦ /capsule outline       §7- Show glowing cyan 5x5 boundary lines"));
        source.method_45068(class_2561.method_43470("✦ /capsule reload        §7- Hot-reload all capsules from disk"));
        source.method_45068(class_2561.method_43470("✦ /capsule tools         §7- Receive creative builder toolkit"));
        source.method_45068(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(class_124.field_1075));
        return 1;
    }

    /**
     * Returns 0 when the source has no player, e.g. the server console, because the bay anchor is
     * the player's current block position. The box returned by spawnBuildBay is outlined at once
     * so its bounds are visible before building starts. The command's own reply echoes the anchor
     * position, not the box.
     */
    private static int spawnBay(class_2168 source, String name) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;
        class_3218 world = source.method_9225();
        class_2338 center = player.method_24515();
        // The player is passed along with the world and position, so spawnBuildBay can tie this
        // bay to the player. The later getOrFindBay(player) calls rely on that to find it.
        class_3341 box = CardCapsuleManager.spawnBuildBay(world, center, name, player);
        CardCapsuleManager.renderOutline(world, box, player);
        source.method_45068(class_2561.method_43470("✨ Created 5x5 Build Bay '").method_27692(class_124.field_1060).method_10852(class_2561.method_43470(name).method_27695(class_124.field_1054, class_124.field_1067)).method_10852(class_2561.method_43470("' at " + center.method_23854() + "!").method_27692(class_124.field_1060)));
        source.method_45068(class_2561.method_43470("💡 Build your 5x5 structure inside the frame, then type: ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470("/capsule save <id> <name>").method_27692(class_124.field_1065)));
        return 1;
    }

    /**
     * Saves whatever lies inside the box that getOrFindBay returns for this player. No position
     * argument is taken, so the bay used is chosen entirely by CardCapsuleManager.
     */
    private static int saveCapsule(class_2168 source, String id, String displayName, String category, String lore) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;
        class_3218 world = source.method_9225();
        class_3341 box = CardCapsuleManager.getOrFindBay(player);
        // The match is case-insensitive because the category is lowercased first. "Magic", "MAGIC"
        // and "magic" all pick the same colour. Six names have their own colour and every other
        // string shares the default.
        class_124 color = switch (category.toLowerCase()) {
            case "combat" -> class_124.field_1061;
            case "magic" -> class_124.field_1076;
            case "building" -> class_124.field_1075;
            case "natural" -> class_124.field_1060;
            case "fun" -> class_124.field_1054;
            case "lore" -> class_124.field_1078;
            default -> class_124.field_1065;
        };

        // 1. Snapshot structure
        class_1799 card = CardCapsuleManager.snapshot(world, box, id, displayName, category, color, lore, player);
        // An empty stack from snapshot is the only failure signal checked. On failure nothing is
        // inserted, no success lines are printed and the result is 0.
        if (card.method_7960()) {
            source.method_9213(class_2561.method_43470("❌ Failed to snapshot capsule!"));
            return 0;
        }
        // 2. Add to inventory
        player.method_31548().method_7398(card);
        // 3. Print success
        source.method_45068(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(class_124.field_1077));
        source.method_45068(class_2561.method_43470("✔ CAPSULE SAVED & REGISTERED!").method_27695(class_124.field_1060, class_124.field_1067));
        source.method_45068(class_2561.method_43470("🎴 Name: ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470(displayName).method_27695(color, class_124.field_1067)));
        source.method_45068(class_2561.method_43470("🏷️ ID: ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470(id).method_27692(class_124.field_1054)));
        // The path shown is composed here from the id alone. It is not reported back by snapshot.
        source.method_45068(class_2561.method_43470("📁 Stored at: ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470("card_capsules/" + id + ".nbt").method_27692(class_124.field_1068)));
        source.method_45068(class_2561.method_43470("🎯 One-time Throwable Card placed in your inventory!").method_27692(class_124.field_1075));
        source.method_45068(class_2561.method_43470("🎲 Automatically added to the Random Card Reward Pool!").method_27692(class_124.field_1076));
        source.method_45068(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(class_124.field_1077));
        return 1;
    }

    /**
     * Pastes into the same box that save and clear use, so load and clear act on the player's
     * current bay.
     */
    private static int loadCapsule(class_2168 source, String id, boolean clearFirst) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;
        class_3218 world = source.method_9225();
        class_3341 box = CardCapsuleManager.getOrFindBay(player);
        // The paste origin is a block position built from the box's three coordinate accessors,
        // the same three values the outline command prints.
        class_2338 origin = new class_2338(box.method_35415(), box.method_35416(), box.method_35417());
        // clearFirst is passed straight through. With true, the bay is cleared before the stored
        // blocks are placed.
        boolean ok = CardCapsuleManager.loadIntoWorld(world, origin, id, clearFirst);
        if (ok) {
            // The outline is redrawn only on success, because pasted blocks may cover or replace
            // the previous markers.
            CardCapsuleManager.renderOutline(world, box, player);
            source.method_45068(class_2561.method_43470("✔ Successfully loaded capsule '").method_27692(class_124.field_1060).method_10852(class_2561.method_43470(id).method_27692(class_124.field_1054)).method_10852(class_2561.method_43470("' into the build bay!").method_27692(class_124.field_1060)));
            return 1;
        } else {
            // A false result from loadIntoWorld is always reported as the capsule file being
            // absent from card_capsules/.
            source.method_9213(class_2561.method_43470("❌ Capsule '" + id + "' not found in card_capsules/ directory!"));
            return 0;
        }
    }

    /**
     * The command result is the number of blocks cleared, not 1. Clearing an already empty bay
     * therefore returns 0 although the command ran. The outline is redrawn after clearing so the
     * empty bay stays visible.
     */
    private static int clearBay(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;
        class_3218 world = source.method_9225();
        class_3341 box = CardCapsuleManager.getOrFindBay(player);
        int cleared = CardCapsuleManager.clearBay(world, box);
        CardCapsuleManager.renderOutline(world, box, player);
        source.method_45068(class_2561.method_43470("🧹 Cleared " + cleared + " blocks from active 5x5 build bay. Ready for next build!").method_27692(class_124.field_1054));
        return cleared;
    }

    /**
     * Needs no player, so it also works from the console. An empty metadata collection prints a
     * two-line hint and returns 0. Otherwise it prints one line per capsule and returns the total
     * count.
     */
    private static int listCapsules(class_2168 source) {
        Collection<CardCapsuleManager.CapsuleMetadata> all = CardCapsuleManager.getAllMetadata();
        source.method_45068(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(class_124.field_1075));
        source.method_45068(class_2561.method_43470("🎴 STORED 5x5 CARD CAPSULES (" + all.size() + " Total)").method_27695(class_124.field_1065, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(class_124.field_1075));
        if (all.isEmpty()) {
            source.method_45068(class_2561.method_43470("No custom capsules found in card_capsules/ yet.").method_27692(class_124.field_1080));
            source.method_45068(class_2561.method_43470("Use /capsule bay and /capsule save <id> to build your first one!").method_27692(class_124.field_1054));
            return 0;
        }
        for (CardCapsuleManager.CapsuleMetadata m : all) {
            // Each entry shows the capsule's display name in its stored colour, then its id,
            // category, block count and tile-entity count. Two buttons follow, each carrying a
            // click event with a command string for this id ("/capsule get" and "/capsule load").
            // Because these arrive as ordinary commands, the clicking player still has to pass the
            // level-2 check on the root.
            class_5250 entry = class_2561.method_43470("• ").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470(m.displayName).method_27695(m.color, class_124.field_1067))
                .method_10852(class_2561.method_43470(" [" + m.id + "] ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("(" + m.category + " • " + m.blockCount + " blks • " + m.tileEntityCount + " TEs)").method_27692(class_124.field_1062))
                .method_10852(class_2561.method_43470(" "))
                .method_10852(class_2561.method_43470("[GET CARD]").method_27695(class_124.field_1060, class_124.field_1067).method_27694(s -> s.method_10958(new class_2558(class_2558.class_2559.field_11750, "/capsule get " + m.id)).method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("Click to get throwable card")))))
                .method_10852(class_2561.method_43470(" "))
                .method_10852(class_2561.method_43470("[PASTE]").method_27695(class_124.field_1054, class_124.field_1067).method_27694(s -> s.method_10958(new class_2558(class_2558.class_2559.field_11750, "/capsule load " + m.id)).method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("Click to load into build bay")))));
            source.method_45068(entry);
        }
        source.method_45068(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(class_124.field_1075));
        return all.size();
    }

    /**
     * Issues a card for any id that InstantStructureRegistry.createCard recognises. An empty stack
     * back means the id is unknown, and the command returns 0 without touching the inventory.
     */
    private static int getCard(class_2168 source, String id) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;
        class_1799 card = InstantStructureRegistry.createCard(id);
        if (card.method_7960()) {
            source.method_9213(class_2561.method_43470("❌ Capsule '" + id + "' not found!"));
            return 0;
        }
        // The name is read before inserting: insertion takes the stack's items and leaves it empty.
        class_2561 name = card.method_7964();
        player.method_31548().method_7398(card);
        // The saved name component is appended as-is, so it keeps whatever styling createCard gave
        // the card's name.
        source.method_45068(class_2561.method_43470("🎯 Granted: ").method_27692(class_124.field_1060).method_10852(name).method_10852(class_2561.method_43470(" §7(Right-click/throw to manifest into 5x5 free space!)")));
        return 1;
    }

    /**
     * A null or empty category draws from the whole pool through getRandom. Any other string goes
     * to getRandomForCategory. A null definition from either one ends the command with 0 before
     * any card is created.
     */
    private static int grantRandomReward(class_2168 source, class_3222 target, String category) {
        InstantStructureRegistry.PresetDef def;
        if (category != null && !category.isEmpty()) {
            def = InstantStructureRegistry.getRandomForCategory(category);
        } else {
            def = InstantStructureRegistry.getRandom();
        }
        if (def == null) {
            source.method_9213(class_2561.method_43470("❌ No capsules available in reward pool!"));
            return 0;
        }
        class_1799 card = InstantStructureRegistry.createCard(def.id);
        // The card goes into the target's inventory, and the announcement goes to the target
        // player, not to the command source.
        target.method_31548().method_7398(card);
        target.method_7353(class_2561.method_43470("🎁 ").method_27692(class_124.field_1076).method_10852(class_2561.method_43470("Random One-Time 5x5 Card Reward: ").method_27695(class_124.field_1065, class_124.field_1067)).method_10852(class_2561.method_43470(def.displayName).method_27695(def.color, class_124.field_1067)).method_10852(class_2561.method_43470(" [" + def.category + "]").method_27692(class_124.field_1080)), false);
        // This is a reference comparison. When the source's player is the target, only the
        // target's own message appears. From the console, the source's player lookup gives null,
        // null is never equal to the target, so the console always gets the confirmation line.
        if (source.method_44023() != target) {
            source.method_45068(class_2561.method_43470("✔ Granted 5x5 Card reward '").method_27692(class_124.field_1060).method_10852(class_2561.method_43470(def.displayName).method_27692(def.color)).method_10852(class_2561.method_43470("' to " + target.method_5477().getString())));
        }
        return 1;
    }

    /**
     * The count from loadAllCapsules is used both in the chat message and as the command result.
     * Reloading an empty directory therefore returns 0.
     */
    private static int reloadCapsules(class_2168 source) {
        int count = CardCapsuleManager.loadAllCapsules();
        source.method_45068(class_2561.method_43470("🔄 Hot-reloaded " + count + " custom 5x5 card capsules from card_capsules/ directory!").method_27695(class_124.field_1060, class_124.field_1067));
        source.method_45068(class_2561.method_43470("All loaded capsules are immediately available in the instant card pool.").method_27692(class_124.field_1075));
        return count;
    }

    /**
     * Despite the name, nothing here keeps an on/off flag. Each call renders the outline again for
     * the player's current bay, and the printed coordinates are the same three box values that
     * loadCapsule uses as its paste origin.
     */
    private static int toggleOutline(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;
        class_3218 world = source.method_9225();
        class_3341 box = CardCapsuleManager.getOrFindBay(player);
        CardCapsuleManager.renderOutline(world, box, player);
        source.method_45068(class_2561.method_43470("✨ Rendered glowing 5x5 cyan boundary lines at: " + box.method_35415() + "," + box.method_35416() + "," + box.method_35417()).method_27692(class_124.field_1075));
        return 1;
    }

    /**
     * Gives a fixed kit and always returns 1 once a player exists. It inserts 16 micro structure
     * cards, then 4 each of five instant cards, then three vanilla stacks of 16, 16 and 64. The
     * sizes are hard-coded in the constructor calls.
     */
    private static int giveBuilderTools(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;
        // Structure cards
        player.method_31548().method_7398(new class_1799(ModCardItems.MICRO_STRUCTURE_CARD, 16));
        player.method_31548().method_7398(new class_1799(ModCardItems.INSTANT_OUTPOST_CARD, 4));
        player.method_31548().method_7398(new class_1799(ModCardItems.INSTANT_BUNKER_CARD, 4));
        player.method_31548().method_7398(new class_1799(ModCardItems.INSTANT_FORGE_CARD, 4));
        player.method_31548().method_7398(new class_1799(ModCardItems.INSTANT_VAULT_CARD, 4));
        player.method_31548().method_7398(new class_1799(ModCardItems.INSTANT_WATCHTOWER_CARD, 4));
        
        // Vanilla items
        player.method_31548().method_7398(new class_1799(class_1802.field_8106, 16));
        player.method_31548().method_7398(new class_1799(class_1802.field_8305, 16));
        player.method_31548().method_7398(new class_1799(class_1802.field_23837, 64));
        
        source.method_45068(class_2561.method_43470("🧰 Granted Card Workbench Builder Tools Kit!").method_27695(class_124.field_1065, class_124.field_1067));
        return 1;
    }
}
