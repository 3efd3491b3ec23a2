/*
 * Wires the professions mod into the client at startup: onInitializeClient registers a journal key
 * binding and a tick listener that watches it, gives each of the nine station blocks the layer
 * from class_1921.method_23581, pairs each station screen handler type with its StationScreens
 * constructor, and adds a client-side /professions command. Both the key and the command end in
 * openJournalScreen, which loads ProfessionRegistry before showing a new ProfessionsJournalScreen.
 */
package net.dalsavik.professions.client;

import net.dalsavik.professions.block.ModBlocks;
import net.dalsavik.professions.profession.ProfessionRegistry;
import net.dalsavik.professions.screen.ModScreenHandlers;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1921;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import org.lwjgl.glfw.GLFW;

/**
 * Client-only initializer for DalsaVik Professions.
 * Registers:
 *   - Block render layers
 *   - Screen factories (HandledScreens for each station)
 *   - Keybinding (P) to open Professions Journal
 *   - Client command "/professions" as a shortcut
 */
public class ProfessionsClient implements ClientModInitializer {

    /** Key to open the Professions Journal (default: P) */
    public static class_304 JOURNAL_KEY;

    /**
     * The key binding is created before the tick listener is registered because the listener
     * dereferences JOURNAL_KEY on every tick.
     */
    @Override
    public void onInitializeClient() {
        // ── Keybinding ────────────────────────────────────────────────────
        JOURNAL_KEY = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.dalsavik_professions.journal",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_P,
                        "category.dalsavik_professions"
                )
        );

        // ── Keybinding tick ───────────────────────────────────────────────
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 keeps returning true, so each press it reports in one tick
            // is handled, not only the first.
            while (JOURNAL_KEY.method_1436()) {
                // The journal opens only while field_1724 is set and field_1755 is null; in any
                // other state the press is taken by the loop and ignored.
                if (client.field_1724 != null && client.field_1755 == null) {
                    openJournalScreen();
                }
            }
        });

        // ── Block render layers (cutout for non-opaque models) ────────────
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ALCHEMY_STATION, class_1921.method_23581());
        // Each station block gets the same layer; a station block added to ModBlocks but left out
        // of this list does not get it.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SMITHING_STATION, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.COOKING_STATION, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.INSCRIBING_STATION, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SALVAGE_STATION, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SOCKET_STATION, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.MODIFY_STATION, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.REPAIR_STATION, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.TABLET_STATION, class_1921.method_23581());

        // ── Registrar las 9 pantallas de estación ─────────────────────────
        class_3929.method_17542(ModScreenHandlers.ALCHEMY_SCREEN_HANDLER,     StationScreens.AlchemyStationScreen::new);
        // Each handler type is paired with exactly one StationScreens constructor, so a new
        // station needs both a handler in ModScreenHandlers and a line here.
        class_3929.method_17542(ModScreenHandlers.SMITHING_SCREEN_HANDLER,    StationScreens.SmithingStationScreen::new);
        class_3929.method_17542(ModScreenHandlers.COOKING_SCREEN_HANDLER,     StationScreens.CookingStationScreen::new);
        class_3929.method_17542(ModScreenHandlers.INSCRIBING_SCREEN_HANDLER,  StationScreens.InscribingStationScreen::new);
        class_3929.method_17542(ModScreenHandlers.SALVAGE_SCREEN_HANDLER,     StationScreens.SalvageStationScreen::new);
        class_3929.method_17542(ModScreenHandlers.SOCKET_SCREEN_HANDLER,      StationScreens.SocketStationScreen::new);
        class_3929.method_17542(ModScreenHandlers.MODIFY_SCREEN_HANDLER,      StationScreens.ModifyStationScreen::new);
        class_3929.method_17542(ModScreenHandlers.REPAIR_SCREEN_HANDLER,      StationScreens.RepairStationScreen::new);
        class_3929.method_17542(ModScreenHandlers.TABLET_SCREEN_HANDLER,      StationScreens.TabletStationScreen::new);

        // ── Client command /professions ───────────────────────────────────
        ClientCommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess) ->
                        dispatcher.register(
                                ClientCommandManager.literal("professions")
                                        .executes(ctx -> {
                                            // The command does not open the screen inline; it
                                            // passes openJournalScreen to method_18858 on the
                                            // class_310 instance from method_1551, which then
                                            // follows the same path as the key.
                                            class_310.method_1551()
                                                    .method_18858(ProfessionsClient::openJournalScreen);
                                            // Returning 1 reports a single success to the
                                            // Brigadier dispatcher.
                                            return 1;
                                        })
                        )
        );
    }

    /** Opens the Professions Journal. */
    public static void openJournalScreen() {
        // Loading comes first because the new screen reads ProfessionRegistry.getAll on every
        // frame and shows only a 'No professions loaded.' notice when the list is empty.
        ProfessionRegistry.ensureLoaded();
        // A new screen is built on each call, so the selected profession and tab start at index 0
        // and OVERVIEW every time the journal opens.
        class_310.method_1551().method_1507(new ProfessionsJournalScreen());
    }
}
