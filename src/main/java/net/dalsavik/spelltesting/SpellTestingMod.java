/*
 * Runs once at mod startup and registers the spellforge screen handler type, items, networking, a
 * recipe serializer, three end-of-world-tick handlers and an /ancientguide command, with a log
 * line before and after. The screen handler factory here is the client side of opening a
 * spellforge, so it must read the tier and then the block position in the same order
 * SpellforgeBlock writes them. The tick handlers run in the order they are registered at the end
 * of every world tick: wisps first, then telegraphs, then casting stances.
 */
package net.dalsavik.spelltesting;

import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.network.SpellTelegraphNetwork;
import net.dalsavik.spelltesting.network.SpellforgeNetwork;
import net.dalsavik.spelltesting.recipe.AncientGuideCraftingRecipe;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.dalsavik.spelltesting.stance.CastingStanceEngine;
import net.dalsavik.spelltesting.telegraph.SpellTelegraphManager;
import net.dalsavik.spelltesting.wisp.RunicWispManager;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Main Mod class for the Adventure Pack Spell Workshop.
 */
public class SpellTestingMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik";

    @Override
    public void onInitialize() {
        System.out.println("[Ancient Magic & Spellforge] Initializing 5-Tier Runic Spellforge Matrix & Emergent Geometry Engine...");

        // 1. Register the extended spellforge screen handler
        SpellforgeScreenHandler.TYPE = class_2378.method_10230(class_7923.field_41187, new class_2960(MOD_ID, "spellforge"),
                new ExtendedScreenHandlerType<>((syncId, inv, buf) -> {
                    // The enum is read before the position because the server writes them in that
                    // order, and swapping either side would misread the buffer.
                    SpellforgeTier tier = buf.method_10818(SpellforgeTier.class);
                    class_2338 pos = buf.method_10811();
                    // The client has no server block entity, so it passes null in that place and
                    // builds the handler from the player's own world and the received position.
                    return new SpellforgeScreenHandler(syncId, inv, tier, null, inv.field_7546.method_37908(), pos);
                }));

        // 2. Initialize our ModItems registration & defaults
        ModItems.initialize();

        // 3. Initialize Spellforge and Spell Telegraph networking
        SpellforgeNetwork.initialize();
        SpellTelegraphNetwork.initializeServer();

        // 4. Register the ancient guide crafting recipe serializer
        class_2378.method_10230(class_7923.field_41189, new class_2960(MOD_ID, "ancient_guide_crafting"), AncientGuideCraftingRecipe.SERIALIZER);

        // 4.5. Register Runic Wisp tick lifecycle
        ServerTickEvents.END_WORLD_TICK.register(RunicWispManager::tickServer);

        // 4.6. Register Spell Telegraph and Casting Stance tick handlers
        ServerTickEvents.END_WORLD_TICK.register(SpellTelegraphManager::tickServer);
        ServerTickEvents.END_WORLD_TICK.register(CastingStanceEngine::tickServer);

        // 5. Register the /ancientguide command that hands out the guide book
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(class_2170.method_9247("ancientguide")
                .executes(context -> {
                    class_3222 player = context.getSource().method_44023();
                    if (player != null) {
                        // Looks up the guide book item in the patchouli namespace. If that lookup
                        // yields no item, the stack is empty and a plain book is used instead,
                        // still tagged and named like the guide.
                        class_1799 guide = new class_1799(class_7923.field_41178.method_10223(new class_2960("patchouli", "guide_book")));
                        if (guide.method_7960()) guide = new class_1799(class_1802.field_8529);
                        class_2487 nbt = new class_2487();
                        nbt.method_10582("patchouli:book", "dalsavik_core:ancient_guide");
                        guide.method_7980(nbt);
                        guide.method_7977(class_2561.method_43470("§dChronicles of the Ancient Realm"));
                        
                        // If the inventory has no room, the guide is dropped at the player rather
                        // than discarded.
                        if (!player.method_31548().method_7394(guide)) {
                            player.method_7328(guide, false);
                        }
                        player.method_7353(class_2561.method_43470("§a[Ancient Guide] §fHere is your §dChronicles of the Ancient Realm§f! Right-click to read."), false);
                    }
                    // Returns 1 even when the source is not a player, such as the console, and in
                    // that case nothing is given.
                    return 1;
                })));

        System.out.println("[Ancient Magic & Spellforge] Registered 5 Tiers of Spellforges, 26 Runes, and Emergent Crafting Engines successfully!");
    }
}
