/*
 * Registers the /gear command tree, where each subcommand builds a generated gear item and hands
 * it to the player, drops it near them, or rewrites the item they hold. Every executor follows the
 * same path: it finds the player and refuses other sources, resolves the tier and quality, builds
 * a stack with createRandomGearStack, rolls affixes through AffixManager, usually tags a gear set
 * through GearSetRegistry, delivers the stack and reports it through sendRolledItemFeedback.
 * Missing optional arguments are passed down as sentinels, tier 0 and quality "random", which the
 * executors resolve themselves.
 */
package net.dalsavik.gearaffixes.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.dalsavik.gearaffixes.affix.Affix;
import net.dalsavik.gearaffixes.affix.AffixManager;
import net.dalsavik.gearaffixes.affix.AffixRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

/**
 * Holds only static state and helpers. The constant arrays feed tab completion, and
 * executeTestDrops also indexes GEAR_TYPES directly.
 */
public class GearAffixCommands {

    /**
     * Tab-completion list for the type argument. "random" must stay the last entry, because
     * executeTestDrops picks with nextInt(length - 1) to skip it. Completion does not limit input:
     * any single word reaches createRandomGearStack, and unknown words fall back to a vanilla
     * item.
     */
    private static final String[] GEAR_TYPES = {
        "weapon", "sword", "dagger", "axe", "greataxe", "hammer", "mace",
        "spear", "scythe", "staff", "scepter", "bow", "crossbow", "gauntlet",
        "quiver", "tome", "shield", "armor", "helmet", "chestplate", "leggings", "boots",
        "jewelry", "ring", "amulet", "belt", "trinket", "random"
    };

    /**
     * Tab-completion list for the quality argument. Apart from "random", each entry is matched
     * case-insensitively against the AffixManager.Quality constant names by parseQuality.
     */
    private static final String[] QUALITIES = {
        "common", "magic", "rare", "epic", "legendary", "mythic", "random"
    };

    private static final String[] ARCHETYPES = {
        "plate", "mail", "leather", "cloth", "assassin", "berserker", "paladin",
        "pyromancer", "cryomancer", "stormcaller", "voidpriest", "arcanist", "random"
    };

    /**
     * Suggests from the fixed GEAR_TYPES array, so completions are the same on every call.
     */
    private static final SuggestionProvider<class_2168> SUGGEST_TYPES = (ctx, builder) -> 
        class_2172.method_9253(GEAR_TYPES, builder);

    private static final SuggestionProvider<class_2168> SUGGEST_QUALITIES = (ctx, builder) -> 
        class_2172.method_9253(QUALITIES, builder);

    /**
     * Builds the set-id completions on each request from GearSetRegistry, with "random" first.
     * Sets registered after startup therefore show up without re-registering the command.
     */
    private static final SuggestionProvider<class_2168> SUGGEST_ARCHETYPES = (ctx, builder) -> {
        List<String> setIds = new ArrayList<>();
        setIds.add("random");
        for (net.dalsavik.ancientgemcraft.set.GearSet s : net.dalsavik.ancientgemcraft.set.GearSetRegistry.getAllSets()) {
            setIds.add(s.getId());
        }
        return class_2172.method_9265(setIds, builder);
    };

    /**
     * Hooks registerCommands into Fabric's command registration event, so the tree is added each
     * time that event fires rather than once at call time.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
    }

    /**
     * Each optional argument is its own nested node with its own executes, so a shorter form of a
     * command runs with default values. For example, "/gear give sword" calls executeGive with
     * tier 0 and "random", and "/gear give sword 3 epic" passes all three values.
     */
    public static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        // The root needs only permission level 0, so roll and help are open to every player. Give,
        // drop, set and testdrop each add a level-2 requirement on their own literal.
        dispatcher.register(class_2170.method_9247("gear")
            .requires(source -> source.method_9259(0))
            .then(class_2170.method_9247("give")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("type", StringArgumentType.word())
                    .suggests(SUGGEST_TYPES)
                    .executes(ctx -> {
                        String type = StringArgumentType.getString(ctx, "type");
                        // Tier 0 is outside the 1-5 argument range and acts as the "not given"
                        // marker that executeGive replaces with a random tier.
                        return executeGive(ctx, type, 0, "random");
                    })
                    .then(class_2170.method_9244("tier", IntegerArgumentType.integer(1, 5))
                        .executes(ctx -> {
                            String type = StringArgumentType.getString(ctx, "type");
                            int tier = IntegerArgumentType.getInteger(ctx, "tier");
                            return executeGive(ctx, type, tier, "random");
                        })
                        .then(class_2170.method_9244("quality", StringArgumentType.word())
                            .suggests(SUGGEST_QUALITIES)
                            .executes(ctx -> {
                                String type = StringArgumentType.getString(ctx, "type");
                                int tier = IntegerArgumentType.getInteger(ctx, "tier");
                                String quality = StringArgumentType.getString(ctx, "quality");
                                return executeGive(ctx, type, tier, quality);
                            })
                        )
                    )
                )
            )
            .then(class_2170.method_9247("roll")
                .executes(ctx -> {
                    // Roll has no tier argument, because it works on the item already held instead
                    // of creating a new one.
                    return executeRoll(ctx, "random");
                })
                .then(class_2170.method_9244("quality", StringArgumentType.word())
                    .suggests(SUGGEST_QUALITIES)
                    .executes(ctx -> {
                        String quality = StringArgumentType.getString(ctx, "quality");
                        return executeRoll(ctx, quality);
                    })
                )
            )
            .then(class_2170.method_9247("drop")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("type", StringArgumentType.word())
                    .suggests(SUGGEST_TYPES)
                    .executes(ctx -> {
                        String type = StringArgumentType.getString(ctx, "type");
                        return executeDrop(ctx, type, 0, "random");
                    })
                    .then(class_2170.method_9244("tier", IntegerArgumentType.integer(1, 5))
                        .executes(ctx -> {
                            String type = StringArgumentType.getString(ctx, "type");
                            int tier = IntegerArgumentType.getInteger(ctx, "tier");
                            return executeDrop(ctx, type, tier, "random");
                        })
                        .then(class_2170.method_9244("quality", StringArgumentType.word())
                            .suggests(SUGGEST_QUALITIES)
                            .executes(ctx -> {
                                String type = StringArgumentType.getString(ctx, "type");
                                int tier = IntegerArgumentType.getInteger(ctx, "tier");
                                String quality = StringArgumentType.getString(ctx, "quality");
                                return executeDrop(ctx, type, tier, quality);
                            })
                        )
                    )
                )
            )
            .then(class_2170.method_9247("set")
                .requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    // The bare set command defaults to tier 3 and a random set. In executeSet, a
                    // "random" quality means every piece is made Legendary.
                    return executeSet(ctx, "random", 3, "random");
                })
                .then(class_2170.method_9244("archetype", StringArgumentType.word())
                    .suggests(SUGGEST_ARCHETYPES)
                    .executes(ctx -> {
                        String archetype = StringArgumentType.getString(ctx, "archetype");
                        return executeSet(ctx, archetype, 3, "random");
                    })
                    .then(class_2170.method_9244("tier", IntegerArgumentType.integer(1, 5))
                        .executes(ctx -> {
                            String archetype = StringArgumentType.getString(ctx, "archetype");
                            int tier = IntegerArgumentType.getInteger(ctx, "tier");
                            return executeSet(ctx, archetype, tier, "random");
                        })
                        .then(class_2170.method_9244("quality", StringArgumentType.word())
                            .suggests(SUGGEST_QUALITIES)
                            .executes(ctx -> {
                                String archetype = StringArgumentType.getString(ctx, "archetype");
                                int tier = IntegerArgumentType.getInteger(ctx, "tier");
                                String quality = StringArgumentType.getString(ctx, "quality");
                                return executeSet(ctx, archetype, tier, quality);
                            })
                        )
                    )
                )
            )
            .then(class_2170.method_9247("testdrop")
                .requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    // With no count given, five items are spawned; the argument caps the count at
                    // 20.
                    return executeTestDrops(ctx, 5);
                })
                .then(class_2170.method_9244("count", IntegerArgumentType.integer(1, 20))
                    .executes(ctx -> {
                        int count = IntegerArgumentType.getInteger(ctx, "count");
                        return executeTestDrops(ctx, count);
                    })
                )
            )
            .then(class_2170.method_9247("help")
                .executes(GearAffixCommands::executeHelp)
            )
        );
    }

    /**
     * Sends the usage lines to the source and always reports success with 1. It does not check for
     * a player, so it also works from non-player sources.
     */
    private static int executeHelp(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        source.method_45068(class_2561.method_43470("=== [ RPG GEAR & 52 DUSTY DEXTER SETS COMMANDS ] ===").method_27692(class_124.field_1065));
        source.method_45068(class_2561.method_43470("/gear give <type> [tier 1-5] [quality]").method_27692(class_124.field_1054)
            .method_10852(class_2561.method_43470(" - Gives gear rolled with stats, affixes & dimension sets.").method_27692(class_124.field_1068)));
        source.method_45068(class_2561.method_43470("/gear roll [quality]").method_27692(class_124.field_1054)
            .method_10852(class_2561.method_43470(" - Rerolls the gear held in your main hand.").method_27692(class_124.field_1068)));
        source.method_45068(class_2561.method_43470("/gear drop <type> [tier 1-5] [quality]").method_27692(class_124.field_1054)
            .method_10852(class_2561.method_43470(" - Drops simulated loot on the ground with loot beam.").method_27692(class_124.field_1068)));
        source.method_45068(class_2561.method_43470("/gear set <set_id> [tier 1-5] [quality]").method_27692(class_124.field_1054)
            .method_10852(class_2561.method_43470(" - Gives a complete matching Dusty Dexter Set (2pc to 6pc).").method_27692(class_124.field_1068)));
        source.method_45068(class_2561.method_43470("/gear testdrop [count]").method_27692(class_124.field_1054)
            .method_10852(class_2561.method_43470(" - Spawns a boss loot explosion of random gear around you.").method_27692(class_124.field_1068)));
        source.method_45068(class_2561.method_43470("Qualities: Common, Magic, Rare, Epic, Legendary, Mythic").method_27692(class_124.field_1062));
        return 1;
    }

    /**
     * Rerolls the main-hand stack in place: the affixes and the set are written onto the held
     * stack itself, and no new item is created or given.
     */
    private static int executeRoll(CommandContext<class_2168> ctx, String qualityStr) {
        class_2168 source = ctx.getSource();
        // Null means the command was not run by a player. Every executor returns 0 in that case,
        // so command chaining sees a failure.
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("This command must be executed by a player."));
            return 0;
        }
        class_1799 held = player.method_6047();
        // The empty check comes first, so AffixManager.isAffixable is only asked about a real
        // item.
        if (held.method_7960() || !AffixManager.isAffixable(held)) {
            player.method_7353(class_2561.method_43470("✖ You must hold an affixable weapon, armor, shield, or tool!").method_27692(class_124.field_1061), false);
            return 0;
        }

        Random rand = new Random();
        AffixManager.Quality quality = parseQuality(qualityStr, rand);
        // The same Random instance is passed to the quality pick, the affix roll and the set roll,
        // so one generator drives the whole reforge.
        AffixManager.rollAffixes(held, quality, rand);
        
        // Roll and apply a gear set
        net.dalsavik.ancientgemcraft.set.GearSetRegistry.rollSetForContext(
            held, quality.name(), player.method_51469(), player.method_24515(), null, rand
        );
        
        // Feedback is read from the stack after both rolls, so it shows the affixes that were just
        // applied.
        sendRolledItemFeedback(player, held, "Reforged item in main hand:");
        return 1;
    }

    /**
     * Creates a new gear stack, rolls it and puts it into the player's inventory. A tier outside
     * 1-5, such as the sentinel 0, becomes a random tier.
     */
    private static int executeGive(CommandContext<class_2168> ctx, String typeStr, int tier, String qualityStr) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("This command must be executed by a player."));
            return 0;
        }

        Random rand = new Random();
        // For example, tier 0 yields 1 + nextInt(5), which is a value from 1 to 5, while tier 3 is
        // kept as it is.
        int resolvedTier = (tier >= 1 && tier <= 5) ? tier : 1 + rand.nextInt(5);
        AffixManager.Quality quality = parseQuality(qualityStr, rand);
        class_1799 stack = createRandomGearStack(typeStr, resolvedTier, rand);
        AffixManager.rollAffixes(stack, quality, rand);
        
        // Roll and apply a gear set
        net.dalsavik.ancientgemcraft.set.GearSetRegistry.rollSetForContext(
            stack, quality.name(), player.method_51469(), player.method_24515(), null, rand
        );
        
        // Feedback is sent before the stack goes into the inventory, so the message describes the
        // stack exactly as it was rolled.
        sendRolledItemFeedback(player, stack, "Granted rolled RPG gear:");
        // When the inventory does not accept the stack, it is dropped at the player instead, so
        // the item is never silently lost.
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }

        return 1;
    }

    /**
     * Works like executeGive, but spawns the rolled stack as an item entity next to the player
     * instead of inserting it into the inventory.
     */
    private static int executeDrop(CommandContext<class_2168> ctx, String typeStr, int tier, String qualityStr) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("This command must be executed by a player."));
            return 0;
        }

        Random rand = new Random();
        int resolvedTier = (tier >= 1 && tier <= 5) ? tier : 1 + rand.nextInt(5);
        AffixManager.Quality quality = parseQuality(qualityStr, rand);
        class_1799 stack = createRandomGearStack(typeStr, resolvedTier, rand);
        AffixManager.rollAffixes(stack, quality, rand);
        
        // Roll and apply a gear set
        net.dalsavik.ancientgemcraft.set.GearSetRegistry.rollSetForContext(
            stack, quality.name(), player.method_51469(), player.method_24515(), null, rand
        );
        
        // Each offset lies in [-0.75, 0.75). For example, nextDouble 0.9 gives (0.9 - 0.5) * 1.5 =
        // 0.6 blocks.
        double offsetX = (rand.nextDouble() - 0.5) * 1.5;
        double offsetZ = (rand.nextDouble() - 0.5) * 1.5;
        // The item spawns half a block above the player's feet height, shifted by the random
        // horizontal offsets.
        class_1542 itemEntity = new class_1542(player.method_37908(), player.method_23317() + offsetX, player.method_23318() + 0.5, player.method_23321() + offsetZ, stack);
        // The horizontal velocity follows the offset direction at 0.15 scale, so an offset of 0.6
        // pushes at 0.09 per tick, plus a fixed upward push of 0.3.
        itemEntity.method_18800(offsetX * 0.15, 0.3, offsetZ * 0.15);
        player.method_37908().method_8649(itemEntity);

        sendRolledItemFeedback(player, stack, "Dropped RPG loot on ground:");
        return 1;
    }

    /**
     * Gives one piece per slot for a whole gear set and returns the number of pieces created as
     * the command result.
     */
    private static int executeSet(CommandContext<class_2168> ctx, String archetype, int tier, String qualityStr) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("This command must be executed by a player."));
            return 0;
        }

        Random rand = new Random();
        int resolvedTier = (tier >= 1 && tier <= 5) ? tier : 4;
        
        // An unknown id, including "random", falls back to a uniformly chosen registered set. The
        // set stays null only when the registry is empty.
        net.dalsavik.ancientgemcraft.set.GearSet targetSet = net.dalsavik.ancientgemcraft.set.GearSetRegistry.get(archetype);
        if (targetSet == null) {
            // The registry's collection is copied into a list so that a piece can be picked by
            // index.
            java.util.List<net.dalsavik.ancientgemcraft.set.GearSet> all = new java.util.ArrayList<>(net.dalsavik.ancientgemcraft.set.GearSetRegistry.getAllSets());
            if (!all.isEmpty()) {
                targetSet = all.get(rand.nextInt(all.size()));
            }
        }
        
        // The slots are filled in this order, so a 4-piece set gets only the four armor slots, and
        // the weapon and shield slots appear only for sets with 5 or 6 pieces.
        String[] allSlots = {"helmet", "chestplate", "leggings", "boots", "weapon", "shield"};
        // The count is capped at six slots, so a set reporting 8 pieces still yields 6. With no
        // set at all, 4 pieces are made and none of them is tagged.
        int pieceCount = (targetSet != null) ? Math.min(allSlots.length, targetSet.getMaxPieces()) : 4;
        // With no registered set, the raw argument is shown in upper case as the name.
        String setName = (targetSet != null) ? targetSet.getName() : archetype.toUpperCase();
        
        player.method_7353(class_2561.method_43470("⭐ Generating complete " + pieceCount + "-piece Set [" + setName + "] (Tier " + resolvedTier + ")...").method_27692(class_124.field_1065), false);
        
        for (int i = 0; i < pieceCount; i++) {
            String s = allSlots[i];
            // Quality is resolved again for every piece. "random" always means Legendary here, and
            // any other word goes through parseQuality, so unknown words give Rare.
            AffixManager.Quality quality = qualityStr.equalsIgnoreCase("random") 
                ? AffixManager.Quality.LEGENDARY 
                : parseQuality(qualityStr, rand);
                
            // The "weapon" slot goes through the generic weapon branch, so it can also produce a
            // shield.
            class_1799 stack = createRandomGearStack(s, resolvedTier, rand);
            AffixManager.rollAffixes(stack, quality, rand);
            
            if (targetSet != null) {
                // Unlike the other commands, no set roll is made here: the chosen set's id is
                // written straight onto the stack under the "SetId" key.
                stack.method_7948().method_10582("SetId", targetSet.getId());
            }
            
            // Each piece is reported before it is inserted, just as in executeGive.
            sendRolledItemFeedback(player, stack, "• Added " + s + ":");
            if (!player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }
            
        }
        
        // A successful run returns the piece count instead of 1.
        return pieceCount;
    }

    /**
     * Spawns count rolled items in a ring around the player, each with its own random type, tier
     * and quality.
     */
    private static int executeTestDrops(CommandContext<class_2168> ctx, int count) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("This command must be executed by a player."));
            return 0;
        }

        Random rand = new Random();
        player.method_7353(class_2561.method_43470("💥 Simulating Boss Loot Explosion (" + count + " items)...").method_27692(class_124.field_1065), false);

        for (int i = 0; i < count; i++) {
            // Each drop rolls its own tier from 1 to 5, independent of the other drops.
            int tier = 1 + rand.nextInt(5);
            // GEAR_TYPES has 28 entries, so nextInt(27) reaches indexes 0 to 26 and never picks
            // the last entry.
            String type = GEAR_TYPES[rand.nextInt(GEAR_TYPES.length - 1)]; // exclude "random"
            
            // This table favors higher qualities than parseQuality does: Mythic 15%, Legendary
            // 20%, Epic 25%, Rare 25% and Magic 15%. The Common starting value is always
            // overwritten, so Common never drops here. For example, qRoll 0.5 falls in the
            // 0.35-0.60 band and gives Epic.
            float qRoll = rand.nextFloat();
            AffixManager.Quality quality = AffixManager.Quality.COMMON;
            if (qRoll < 0.15f) quality = AffixManager.Quality.MYTHIC;
            else if (qRoll < 0.35f) quality = AffixManager.Quality.LEGENDARY;
            else if (qRoll < 0.60f) quality = AffixManager.Quality.EPIC;
            else if (qRoll < 0.85f) quality = AffixManager.Quality.RARE;
            else quality = AffixManager.Quality.MAGIC;

            class_1799 stack = createRandomGearStack(type, tier, rand);
            AffixManager.rollAffixes(stack, quality, rand);
            
            // Roll and apply a gear set
            net.dalsavik.ancientgemcraft.set.GearSetRegistry.rollSetForContext(
                stack, quality.name(), player.method_51469(), player.method_24515(), null, rand
            );
            
            // The angle is uniform over a full circle and the distance lies in [1.5, 4.0), so
            // items land in a ring around the player and none lands on top of them.
            double angle = rand.nextDouble() * Math.PI * 2.0;
            double dist = 1.5 + rand.nextDouble() * 2.5;
            double px = player.method_23317() + Math.cos(angle) * dist;
            double pz = player.method_23321() + Math.sin(angle) * dist;

            class_1542 itemEntity = new class_1542(player.method_37908(), px, player.method_23318() + 0.8, pz, stack);
            // The velocity points outward along the same angle. For example, angle 0 at distance 2
            // spawns the item at x + 2 and moves it at (0.15, 0.35, 0).
            itemEntity.method_18800(Math.cos(angle) * 0.15, 0.35, Math.sin(angle) * 0.15);
            player.method_37908().method_8649(itemEntity);
            
            // Each line shows the tier and quality label in the quality's color, followed by the
            // stack's name.
            class_5250 line = class_2561.method_43470("✦ Drop #" + (i + 1) + ": [T" + tier + " " + quality.displayName + "] ").method_27692(quality.color)
                .method_10852(stack.method_7964());
            player.method_7353(line, false);
        }

        // The command result equals the number of drops spawned.
        return count;
    }

    /**
     * Turns a quality word into a Quality constant. Null or "random" is drawn from a weighted
     * table, and an unknown word never fails but yields Rare.
     */
    private static AffixManager.Quality parseQuality(String str, Random rand) {
        if (str == null || str.equalsIgnoreCase("random")) {
            // The cumulative cutoffs give Mythic 5%, Legendary 10%, Epic 20%, Rare 30%, Magic 25%
            // and Common 10%. For example, r = 0.40 passes 0.35 but not 0.65, so it gives Rare.
            float r = rand.nextFloat();
            if (r < 0.05f) return AffixManager.Quality.MYTHIC;
            if (r < 0.15f) return AffixManager.Quality.LEGENDARY;
            if (r < 0.35f) return AffixManager.Quality.EPIC;
            if (r < 0.65f) return AffixManager.Quality.RARE;
            if (r < 0.90f) return AffixManager.Quality.MAGIC;
            return AffixManager.Quality.COMMON;
        }
        // Matching ignores case because the input is upper-cased first, so "epic" and "EPIC" both
        // give EPIC.
        try {
            return AffixManager.Quality.valueOf(str.toUpperCase());
        } catch (Exception e) {
            return AffixManager.Quality.RARE;
        }
    }

    /**
     * Maps a type word and tier to an item id, looks that id up in the item registry, and falls
     * back to a vanilla item when the id is missing or the type is unknown.
     */
    private static class_1799 createRandomGearStack(String typeStr, int tier, Random rand) {
        // Tier 1-5 maps to the id suffix 0-4 and is clamped, so tier 3 builds "sword_2", and tier
        // 0 or 9 become suffix 0 or 4.
        int tierIdx = Math.max(0, Math.min(4, tier - 1));
        String type = typeStr.toLowerCase();
        
        // "random" picks only concrete types, not umbrella words like "weapon" or "armor", so the
        // switch below always reaches a specific branch.
        if (type.equals("random")) {
            String[] pool = {"sword", "dagger", "axe", "greataxe", "hammer", "mace", "spear", "scythe", "staff", "scepter", "bow", "crossbow", "gauntlet", "quiver", "tome", "shield", "helmet", "chestplate", "leggings", "boots", "ring", "amulet", "belt"};
            type = pool[rand.nextInt(pool.length)];
        }

        // The id stays null for words that no case handles, such as "random" never being reached
        // or a typo, and only the fallback switch then applies.
        String itemId = null;
        switch (type) {
            case "weapon":
                // The weapon pool includes both shield kinds, so a "weapon" roll can return a
                // shield.
                String[] weaps = {"sword", "dagger", "axe", "greataxe", "hammer", "mace", "spear", "scythe", "staff", "scepter", "bow", "crossbow", "gauntlet", "quiver", "tome", "tower_shield", "spirit_shield"};
                String w = weaps[rand.nextInt(weaps.length)];
                itemId = "dalsavik_gear:" + w + "_" + tierIdx;
                break;
            case "sword": itemId = "dalsavik_gear:sword_" + tierIdx; break;
            case "dagger": itemId = "dalsavik_gear:dagger_" + tierIdx; break;
            case "axe": itemId = "dalsavik_gear:axe_" + tierIdx; break;
            case "greataxe": itemId = "dalsavik_gear:greataxe_" + tierIdx; break;
            case "hammer": itemId = "dalsavik_gear:hammer_" + tierIdx; break;
            case "mace": itemId = "dalsavik_gear:mace_" + tierIdx; break;
            case "spear": itemId = "dalsavik_gear:spear_" + tierIdx; break;
            case "scythe": itemId = "dalsavik_gear:scythe_" + tierIdx; break;
            case "staff": itemId = "dalsavik_gear:staff_" + tierIdx; break;
            case "scepter": itemId = "dalsavik_gear:scepter_" + tierIdx; break;
            case "bow": itemId = "dalsavik_gear:bow_" + tierIdx; break;
            case "crossbow": itemId = "dalsavik_gear:crossbow_" + tierIdx; break;
            case "gauntlet": itemId = "dalsavik_gear:gauntlet_" + tierIdx; break;
            case "quiver": itemId = "dalsavik_gear:quiver_" + tierIdx; break;
            case "tome": case "grimoire": itemId = "dalsavik_gear:tome_" + tierIdx; break;
            // A shield is a coin flip between the tower and spirit variants at the same tier.
            case "shield": itemId = "dalsavik_gear:" + (rand.nextBoolean() ? "tower" : "spirit") + "_shield_" + tierIdx; break;
            case "armor":
                // Generic armor picks a slot and a material independently, for example
                // "leather_pants_3". The single-slot types below always use plate.
                String[] armors = {"helmet", "chest", "pants", "boots"};
                String a = armors[rand.nextInt(armors.length)];
                String[] sets = {"cloth", "leather", "plate"};
                String s = sets[rand.nextInt(sets.length)];
                itemId = "dalsavik_gear:" + s + "_" + a + "_" + tierIdx;
                break;
            case "helmet": itemId = "dalsavik_gear:plate_helmet_" + tierIdx; break;
            case "chestplate": itemId = "dalsavik_gear:plate_chest_" + tierIdx; break;
            case "leggings": itemId = "dalsavik_gear:plate_pants_" + tierIdx; break;
            case "boots": itemId = "dalsavik_gear:plate_boots_" + tierIdx; break;
            // Jewelry has no tiers in its ids: each piece is registered under its own name.
            case "jewelry": case "ring":
                // Jewelry ids carry no tier, so the tier argument has no effect on rings, amulets
                // or belts.
                String[] rings = {"autumn_harvest", "azuna_ring", "blood_stone", "bonechill_ring", "ghostly_shores_ring", "spring_blossoms", "winter_chill"};
                itemId = "dalsavik_gear:" + rings[rand.nextInt(rings.length)];
                break;
            case "amulet":
                String[] amulets = {"bonechill_amulet", "ghast_necklace", "summer_heat"};
                itemId = "dalsavik_gear:" + amulets[rand.nextInt(amulets.length)];
                break;
            case "belt": case "trinket":
                String[] talismans = {"skull_of_spirits", "witch_brew"};
                itemId = "dalsavik_gear:" + talismans[rand.nextInt(talismans.length)];
                break;
        }

        // A lookup that gives null or the field_8162 item counts as missing, so the code falls
        // through to the vanilla fallback.
        if (itemId != null) {
            class_1792 item = class_7923.field_41178.method_10223(new class_2960(itemId));
            if (item != null && item != class_1802.field_8162) {
                return new class_1799(item);
            }
        }

        // Fallback to vanilla items if gear not found in registry
        class_1799 fallbackStack;
        // The fallback uses the raw tier, not tierIdx: tier 4 or 5 picks the first item of each
        // pair and tiers 1-3 pick the second. Tiers outside 1-5 reach this comparison unclamped.
        switch (type) {
            case "helmet": fallbackStack = new class_1799(tier >= 4 ? class_1802.field_22027 : class_1802.field_8805); break;
            case "chestplate": fallbackStack = new class_1799(tier >= 4 ? class_1802.field_22028 : class_1802.field_8058); break;
            case "leggings": fallbackStack = new class_1799(tier >= 4 ? class_1802.field_22029 : class_1802.field_8348); break;
            case "boots": fallbackStack = new class_1799(tier >= 4 ? class_1802.field_22030 : class_1802.field_8285); break;
            case "bow": fallbackStack = new class_1799(class_1802.field_8102); break;
            case "shield": fallbackStack = new class_1799(class_1802.field_8255); break;
            case "axe": fallbackStack = new class_1799(tier >= 4 ? class_1802.field_22025 : class_1802.field_8556); break;
            // Every type without its own case here, including jewelry, "weapon" and unknown words,
            // falls back to the same pair of items.
            default:
                fallbackStack = new class_1799(tier >= 4 ? class_1802.field_22022 : class_1802.field_8802);
                break;
        }
        return fallbackStack;
    }

    /**
     * Reports a stack to its player as the action text, the quality label, and the name colored by
     * quality, followed by the affix names in parentheses when the stack has any affix ids.
     */
    private static void sendRolledItemFeedback(class_3222 player, class_1799 stack, String actionMsg) {
        AffixManager.Quality quality = AffixManager.getQuality(stack);
        List<String> prefixes = AffixManager.getPrefixIds(stack);
        List<String> suffixes = AffixManager.getSuffixIds(stack);
        // The name is colored by the quality read back from the stack, not by the quality
        // requested, so the message reflects what was actually stored.
        class_5250 feedback = class_2561.method_43470("✦ " + actionMsg + " ").method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470("[" + quality.displayName + "] ").method_27692(quality.color))
            .method_10852(stack.method_7964().method_27661().method_27692(quality.color));

        // The parentheses are added whenever any affix id exists, so ids unknown to AffixRegistry
        // can still leave an empty "()".
        if (!prefixes.isEmpty() || !suffixes.isEmpty()) {
            feedback.method_10852(class_2561.method_43470(" (").method_27692(class_124.field_1063));
            List<String> affixNames = new ArrayList<>();
            for (String p : prefixes) {
                // Prefix names come before suffix names, and ids with no registry entry are
                // skipped without notice.
                Affix a = AffixRegistry.get(p);
                if (a != null) affixNames.add(a.name);
            }
            for (String s : suffixes) {
                Affix a = AffixRegistry.get(s);
                if (a != null) affixNames.add(a.name);
            }
            feedback.method_10852(class_2561.method_43470(String.join(", ", affixNames)).method_27692(class_124.field_1075));
            feedback.method_10852(class_2561.method_43470(")").method_27692(class_124.field_1063));
        }
        // The message is sent to the player's chat with the second argument false, like every
        // other player message in these commands.
        player.method_7353(feedback, false);
    }
}
