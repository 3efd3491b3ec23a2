/*
 * Sets up the card mod once at mod initialization. It loads the config, wires player join and
 * leave events to PlayerCardCollection, runs the structure, item, entity and block initializers,
 * and registers two screen handler types, the infusion recipe serializer and a CardRegistry reload
 * listener. Then it registers the /cards command tree and the chest loot hooks. The command and
 * loot callbacks it registers fire later. The loot callback calls AncientCardsConfig.get() each
 * time it runs, so a config change reaches only tables built after that change.
 */
package net.dalsavik.ancientcards;

import net.dalsavik.ancientcards.block.ModCardBlocks;
import net.dalsavik.ancientcards.card.CardRegistry;
import net.dalsavik.ancientcards.config.AncientCardsConfig;
import net.dalsavik.ancientcards.entity.ModCardEntities;
import net.dalsavik.ancientcards.item.ModCardItems;
import net.dalsavik.ancientcards.player.PlayerCardCollection;
import net.dalsavik.ancientcards.recipe.CardInfusionRecipe;
import net.dalsavik.ancientcards.screen.CardDisplayScreenHandler;
import net.dalsavik.ancientcards.screen.GoldenCardDisplayScreenHandler;
import net.dalsavik.ancientcards.structure.InstantStructureRegistry;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

/**
 * Entry point; apart from the two public constants, all of its work happens inside onInitialize
 * and the two private helpers it calls.
 */
public class AdventureCardsMod implements ModInitializer {
    /**
     * Namespace for every id this class registers: screens, the recipe serializer and the packet
     * id. It is also the source name passed to the optional dalsavik_core loot integration.
     */
    public static final String MOD_ID = "dalsavik_cards";
    /**
     * Pairs MOD_ID with the path sync_cards; it is built once when the class loads and is final,
     * so the same id object is used everywhere it is read.
     */
    public static final net.minecraft.class_2960 SYNC_CARDS_PACKET_ID = new net.minecraft.class_2960(MOD_ID, "sync_cards");

    /**
     * Steps run top to bottom exactly once, and the screen handler TYPE fields hold their
     * registered values only from the point their lines run onward.
     */
    @Override
    public void onInitialize() {
        // Loaded first, before any callback that reads the config is registered; /cards reload
        // calls this same method again at runtime.
        AncientCardsConfig.load();

        // Each time a player joins, the player taken from the connection handler is handed to
        // PlayerCardCollection.sync.
        net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            PlayerCardCollection.sync(handler.method_32311());
        });

        net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Only the value returned by method_5667 for the leaving player is passed on, not the
            // player object itself.
            PlayerCardCollection.onPlayerDisconnect(handler.method_32311().method_5667());
        });

        InstantStructureRegistry.initialize();
        ModCardItems.initialize();
        ModCardEntities.initialize();

        // Registers the card display screen under MOD_ID:card_display and stores the returned type
        // in the static CardDisplayScreenHandler.TYPE, using the handler's constructor reference
        // as the factory.
        CardDisplayScreenHandler.TYPE = net.minecraft.class_2378.method_10230(
                net.minecraft.class_7923.field_41187,
                new net.minecraft.class_2960(MOD_ID, "card_display"),
                new net.minecraft.class_3917<>(CardDisplayScreenHandler::new, net.minecraft.class_7701.field_40182)
        );

        // Same pattern for the golden display under golden_card_display, assigned to its own
        // class's TYPE field so the two screens stay distinct.
        GoldenCardDisplayScreenHandler.TYPE = net.minecraft.class_2378.method_10230(
                net.minecraft.class_7923.field_41187,
                new net.minecraft.class_2960(MOD_ID, "golden_card_display"),
                new net.minecraft.class_3917<>(GoldenCardDisplayScreenHandler::new, net.minecraft.class_7701.field_40182)
        );

        ModCardBlocks.initialize();

        // Registers CardInfusionRecipe.SERIALIZER under crafting_special_card_infusion; the return
        // value is dropped because SERIALIZER already holds the instance.
        net.minecraft.class_2378.method_10230(
                net.minecraft.class_7923.field_41189,
                new net.minecraft.class_2960(MOD_ID, "crafting_special_card_infusion"),
                CardInfusionRecipe.SERIALIZER
        );

        // A fresh CardRegistry is added as a reload listener, so its data is rebuilt on each
        // reload of that resource type rather than only once here.
        ResourceManagerHelper.get(net.minecraft.class_3264.field_14190).registerReloadListener(new CardRegistry());

        // Registration goes through a callback, so the command tree is built when the command
        // registration event fires, not during this call.
        registerCommands();
        // Capsule commands are set up by their own class rather than inside the /cards tree built
        // below.
        net.dalsavik.ancientcards.command.CardCapsuleCommand.initialize();

        // Done last. The dalsavik_core injection inside runs immediately, while the pool additions
        // wait until loot tables are loaded.
        registerLootTableHooks();
    }

    /**
     * Builds the /cards tree: reload, structure (all, micro, architect, colossus, singularity) and
     * instant (random, list, get, category, all). Each executes lambda returns an int that becomes
     * the command result, usually the number of stacks or presets involved.
     */
    private void registerCommands() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                    net.minecraft.class_2170.method_9247("cards")
                            .requires(source -> source.method_9259(2)) // Requires cheats / Level 2 operator permissions
                            // 1. Reload the configuration
                            .then(net.minecraft.class_2170.method_9247("reload")
                                    .requires(source -> source.method_9259(2))
                                    .executes(ctx -> {
                                        // Calls the same load used at startup; the loot callback
                                        // reads config only when tables are built, so new chances
                                        // do not alter tables that are already loaded.
                                        AncientCardsConfig.load();
                                        ctx.getSource().method_9226(() -> net.minecraft.class_2561.method_43470("✅ AncientCards configuration reloaded!").method_27692(net.minecraft.class_124.field_1060), true);
                                        return 1;
                                    })
                            )
                            // 2. Spatial Structure Sets
                            .then(net.minecraft.class_2170.method_9247("structure")
                                    .then(net.minecraft.class_2170.method_9247("all")
                                            .executes(ctx -> {
                                                // The four cards are given as single-item stacks,
                                                // and the return of 4 counts those stacks.
                                                net.minecraft.class_3222 player = ctx.getSource().method_9207();
                                                player.method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.MICRO_STRUCTURE_CARD));
                                                player.method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.ARCHITECT_STRUCTURE_CARD));
                                                player.method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.COLOSSUS_STRUCTURE_CARD));
                                                player.method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.SINGULARITY_STRUCTURE_CARD));
                                                player.method_43496(net.minecraft.class_2561.method_43470("🎴 Granted all 4 Spatial Structure Cards (5x5, 11x11, 21x21, 31x31)!").method_27692(net.minecraft.class_124.field_1060));
                                                return 4;
                                            })
                                    )
                                    .then(net.minecraft.class_2170.method_9247("micro")
                                            .executes(ctx -> {
                                                // Each single-card subcommand gives one stack of one
                                                // card and, unlike all, sends no chat message.
                                                ctx.getSource().method_9207().method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.MICRO_STRUCTURE_CARD));
                                                return 1;
                                            })
                                    )
                                    .then(net.minecraft.class_2170.method_9247("architect")
                                            .executes(ctx -> {
                                                ctx.getSource().method_9207().method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.ARCHITECT_STRUCTURE_CARD));
                                                return 1;
                                            })
                                    )
                                    .then(net.minecraft.class_2170.method_9247("colossus")
                                            .executes(ctx -> {
                                                ctx.getSource().method_9207().method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.COLOSSUS_STRUCTURE_CARD));
                                                return 1;
                                            })
                                    )
                                    .then(net.minecraft.class_2170.method_9247("singularity")
                                            .executes(ctx -> {
                                                ctx.getSource().method_9207().method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.SINGULARITY_STRUCTURE_CARD));
                                                return 1;
                                            })
                                    )
                            )
                            // 3. Instant 5x5 Structure Presets Registry Operations
                            .then(net.minecraft.class_2170.method_9247("instant")
                                    .then(net.minecraft.class_2170.method_9247("random")
                                            .executes(ctx -> {
                                                net.minecraft.class_3222 player = ctx.getSource().method_9207();
                                                // When getRandom returns null, the branch below is
                                                // skipped, so nothing is given and no message is
                                                // sent, yet the command still returns 1.
                                                net.dalsavik.ancientcards.structure.InstantStructureRegistry.PresetDef def = net.dalsavik.ancientcards.structure.InstantStructureRegistry.getRandom();
                                                if (def != null) {
                                                    // The card comes from createCard with the preset's
                                                    // id, not from a ModCardItems field as the structure
                                                    // cards above do.
                                                    net.minecraft.class_1799 card = net.dalsavik.ancientcards.structure.InstantStructureRegistry.createCard(def.id);
                                                    player.method_31548().method_7398(card);
                                                    // The message chains three text parts: a prefix, the
                                                    // preset's displayName in its own def.color, and its
                                                    // category in brackets.
                                                    player.method_7353(net.minecraft.class_2561.method_43470("🎲 Granted Random 5x5 Card: ").method_27692(net.minecraft.class_124.field_1065)
                                                            .method_10852(net.minecraft.class_2561.method_43470(def.displayName).method_27692(def.color))
                                                            .method_10852(net.minecraft.class_2561.method_43470(" [" + def.category + "]").method_27692(net.minecraft.class_124.field_1080)), false);
                                                }
                                                return 1;
                                            })
                                    )
                                    .then(net.minecraft.class_2170.method_9247("list")
                                            .executes(ctx -> {
                                                net.minecraft.class_3222 player = ctx.getSource().method_9207();
                                                java.util.Collection<net.dalsavik.ancientcards.structure.InstantStructureRegistry.PresetDef> all = net.dalsavik.ancientcards.structure.InstantStructureRegistry.getAll();
                                                // The total comes from the registry's live size,
                                                // while the category line after it is fixed text
                                                // that does not follow changes to the registry.
                                                player.method_43496(net.minecraft.class_2561.method_43470("📜 Total 5x5 Structure Presets (" + all.size() + " Total):").method_27692(net.minecraft.class_124.field_1075));
                                                player.method_43496(net.minecraft.class_2561.method_43470("Categories: Natural (40), Building (40), Lore (40), Fun (40), Combat (40)").method_27692(net.minecraft.class_124.field_1054));
                                                player.method_43496(net.minecraft.class_2561.method_43470("Type /cards instant get <preset_id> to acquire a card.").method_27692(net.minecraft.class_124.field_1080));
                                                // Returns the preset count, so an empty registry
                                                // yields 0.
                                                return all.size();
                                            })
                                    )
                                    .then(net.minecraft.class_2170.method_9247("get")
                                            .then(net.minecraft.class_2170.method_9244("presetId", com.mojang.brigadier.arguments.StringArgumentType.word())
                                                    .executes(ctx -> {
                                                        // word() accepts a single token without spaces, so a
                                                        // preset id containing a space cannot be typed here.
                                                        String id = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "presetId");
                                                        net.minecraft.class_3222 player = ctx.getSource().method_9207();
                                                        // A null result means no preset matched the id; that
                                                        // branch replies with an error and returns 0 instead
                                                        // of 1.
                                                        net.dalsavik.ancientcards.structure.InstantStructureRegistry.PresetDef def = net.dalsavik.ancientcards.structure.InstantStructureRegistry.get(id);
                                                        if (def != null) {
                                                            net.minecraft.class_1799 card = net.dalsavik.ancientcards.structure.InstantStructureRegistry.createCard(def.id);
                                                            player.method_31548().method_7398(card);
                                                            player.method_7353(net.minecraft.class_2561.method_43470("🎯 Granted: ").method_27692(net.minecraft.class_124.field_1060)
                                                                    .method_10852(net.minecraft.class_2561.method_43470(def.displayName).method_27692(def.color)), false);
                                                            return 1;
                                                        } else {
                                                            player.method_7353(net.minecraft.class_2561.method_43470("❌ Unknown preset: '" + id + "'. Use /cards instant list.").method_27692(net.minecraft.class_124.field_1061), false);
                                                            return 0;
                                                        }
                                                    })
                                            )
                                    )
                                    .then(net.minecraft.class_2170.method_9247("category")
                                            .then(net.minecraft.class_2170.method_9244("categoryName", com.mojang.brigadier.arguments.StringArgumentType.word())
                                                    .executes(ctx -> {
                                                        String cat = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "categoryName");
                                                        net.minecraft.class_3222 player = ctx.getSource().method_9207();
                                                        // An unknown category name and a known one with no
                                                        // presets both give an empty list and the same error
                                                        // reply.
                                                        java.util.List<net.dalsavik.ancientcards.structure.InstantStructureRegistry.PresetDef> list = net.dalsavik.ancientcards.structure.InstantStructureRegistry.getByCategory(cat);
                                                        if (list.isEmpty()) {
                                                            player.method_7353(net.minecraft.class_2561.method_43470("❌ Available categories: Natural, Building, Lore, Fun, Combat").method_27692(net.minecraft.class_124.field_1061), false);
                                                            return 0;
                                                        } else {
                                                            // Three independent picks with replacement, so
                                                            // duplicates are possible. With 40 presets,
                                                            // Math.random() lies in [0, 1), and times 40
                                                            // truncates to an index from 0 to 39; for example
                                                            // 0.999 gives 39.96, which truncates to 39, never
                                                            // 40.
                                                            for (int i = 0; i < 3; i++) {
                                                                net.dalsavik.ancientcards.structure.InstantStructureRegistry.PresetDef def = list.get((int)(Math.random() * list.size()));
                                                                player.method_31548().method_7398(net.dalsavik.ancientcards.structure.InstantStructureRegistry.createCard(def.id));
                                                            }
                                                            player.method_43496(net.minecraft.class_2561.method_43470("🎁 Granted 3 random cards from " + cat + " category!").method_27692(net.minecraft.class_124.field_1060));
                                                            // Returns the size of the category list, not the 3
                                                            // cards granted; for a 40-preset category that is
                                                            // 40.
                                                            return list.size();
                                                        }
                                                    })
                                            )
                                    )
                                    .then(net.minecraft.class_2170.method_9247("all")
                                            .executes(ctx -> {
                                                net.minecraft.class_3222 player = ctx.getSource().method_9207();
                                                // Five starter cards as stacks of four each, 20
                                                // items in all; the return of 5 counts kinds, not
                                                // items.
                                                player.method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.INSTANT_OUTPOST_CARD, 4));
                                                player.method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.INSTANT_BUNKER_CARD, 4));
                                                player.method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.INSTANT_FORGE_CARD, 4));
                                                player.method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.INSTANT_VAULT_CARD, 4));
                                                player.method_31548().method_7398(new net.minecraft.class_1799(ModCardItems.INSTANT_WATCHTOWER_CARD, 4));
                                                player.method_43496(net.minecraft.class_2561.method_43470("🎯 Granted 5 Starter Instant 5x5 Structure Cards! (Use /cards instant random for 200 variations)").method_27692(net.minecraft.class_124.field_1065));
                                                return 5;
                                            })
                                    )
                            )
            );
        });
    }

    /**
     * Two separate paths share the chest list. The first is a reflective registration of
     * description text with dalsavik_core, done at once when that mod is present. The second is a
     * MODIFY callback that adds two pools to each matching built-in chest table.
     */
    private void registerLootTableHooks() {
        // Paths without a namespace. The injection loop prefixes them with minecraft, while the
        // substring match below strips chests/, so one array feeds both.
        String[] targetChests = new String[]{
                "chests/simple_dungeon",
                "chests/abandoned_mineshaft",
                "chests/stronghold_corridor",
                "chests/stronghold_library",
                "chests/desert_pyramid",
                "chests/jungle_temple",
                "chests/ancient_city",
                "chests/end_city_treasure",
                "chests/nether_bridge",
                "chests/bastion_treasure",
                "chests/woodland_mansion",
                "chests/pillager_outpost",
                "chests/village/village_weaponsmith",
                "chests/village/village_armorer"
        };

        // dalsavik_core is reached only when it is loaded and only through reflection, so nothing
        // here needs its classes at compile time.
        if (net.fabricmc.loader.api.FabricLoader.getInstance().isModLoaded("dalsavik_core")) {
            // Any exception, such as a missing class, a changed signature or an error thrown
            // inside registerInjection, is swallowed, and the loot callback below is still
            // registered.
            try {
                Class<?> lootMgr = Class.forName("net.dalsavik.core.loot.LootOverviewManager");
                // Looks up a method taking a source id, a table id and four strings. It is invoked
                // with null as the receiver, which Java allows only for static methods.
                java.lang.reflect.Method method = lootMgr.getMethod("registerInjection", String.class, net.minecraft.class_2960.class, String.class, String.class, String.class, String.class);
                for (String chestPath : targetChests) {
                    net.minecraft.class_2960 tableId = new net.minecraft.class_2960("minecraft", chestPath);
                    // Each chest gets three descriptive entries, so the 14 paths give 42 calls.
                    // The strings only describe the pools built below and do not change them.
                    method.invoke(null, MOD_ID, tableId, "200x Instant 5x5 Structure Cards", "Weight 15 (Binomial 45%)", "Instant Structure Cards", "One-time throwable 5x5 prebuild structure cards");
                    method.invoke(null, MOD_ID, tableId, "9x Collectible Card Booster Packs", "Weight 10-15 (Binomial 40%)", "Card Boosters", "Contains 5 random collectible cards from category sets");
                    method.invoke(null, MOD_ID, tableId, "Collector's Card Album", "Weight 5 (Binomial 40%)", "Card Albums", "Rare binder item for storing & browsing card sets");
                }
            } catch (Exception ignored) {}
        }

        // Runs as each loot table is loaded; the early returns below narrow it to built-in target
        // chest tables while dungeon loot is enabled.
        LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
            // Tables whose source is not built-in, such as ones replaced by a data pack, are left
            // unchanged.
            if (!source.isBuiltin()) return;
            String path = id.method_12832();
            AncientCardsConfig config = AncientCardsConfig.get();
            // Config is read on every call, so a changed flag or chance applies the next time
            // tables are loaded.
            if (!config.dungeonLoot.enableDungeonLoot) return;

            boolean isTargetChest = false;
            for (String chestPath : targetChests) {
                // The match uses a substring after removing chests/, with no namespace check. For
                // chests/village/village_armorer the test becomes
                // path.contains("village/village_armorer"), so any table path containing that text
                // in any namespace also matches.
                if (path.contains(chestPath.replace("chests/", ""))) {
                    isTargetChest = true;
                    break;
                }
            }

            if (!isTargetChest) return;

            // Loot chances from config
            float structureChance = (float) config.dungeonLoot.globalStructureCardLootChance;
            // Both chances come from the config as doubles and are narrowed to float for the loot
            // builder, passed on without clamping.
            float boosterChance = (float) config.dungeonLoot.boosterPackLootChance;

            // For example, with maxStructureCardsPerChest 3 and a chance of 0.45, a chest gets 0
            // to 3 picks, 1.35 on average. The numbers given per entry (15, 15, 12, 10, 15, 5)
            // total 72, and the micro card has the smallest, 5.
            net.minecraft.class_55.class_56 structPool = net.minecraft.class_55.method_347()
                    .method_352(net.minecraft.class_40.method_273(config.dungeonLoot.maxStructureCardsPerChest, structureChance)) // Binomial: up to maxStructureCardsPerChest rolls at the configured chance
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.INSTANT_OUTPOST_CARD).method_437(15))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.INSTANT_BUNKER_CARD).method_437(15))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.INSTANT_FORGE_CARD).method_437(12))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.INSTANT_VAULT_CARD).method_437(10))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.INSTANT_WATCHTOWER_CARD).method_437(15))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.MICRO_STRUCTURE_CARD).method_437(5));
            // Only the new pool is passed to the builder; this callback does not touch the pools
            // the table already had.
            tableBuilder.method_336(structPool);

            // Booster packs & card album pool: one binomial roll at the configured chance
            net.minecraft.class_55.class_56 boosterPool = net.minecraft.class_55.method_347()
                    .method_352(net.minecraft.class_40.method_273(1, boosterChance))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.BOOSTER_TYPICAL_TREASURES).method_437(15))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.BOOSTER_AGONIZING_ABYSS).method_437(12))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.BOOSTER_GRINDY_GEAR).method_437(12))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.BOOSTER_TINKERS_TOOLBOX).method_437(12))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.BOOSTER_FASCINATING_FLORA).method_437(10))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.BOOSTER_FANTASTIC_FAUNA).method_437(10))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.BOOSTER_FAMOUS_FOODSTUFF).method_437(10))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.BOOSTER_INTEGRAL_INTERIOR).method_437(10))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.BOOSTER_OPULENT_OCEANS).method_437(10))
                    .method_351(net.minecraft.class_77.method_411(ModCardItems.CARD_ALBUM).method_437(5));
            // With a single binomial roll, a chest gets at most one item from this pool: one of
            // nine boosters or the album. The album's 5 is the lowest of the ten entry numbers,
            // which total 106.
            tableBuilder.method_336(boosterPool);
        });
    }
}
