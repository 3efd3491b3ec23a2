package net.dalsavik.ancientmagic.client;

import net.dalsavik.ancientmagic.mobspell.client.ClientMobCastbarRenderer;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.scanner.client.ScannerStateManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_437;

/**
 * Client-side initialization for the Magic Application.
 * Registers cast keys, the spell HUD overlay and client-side spell hooks.
 */
@Environment(EnvType.CLIENT)
public class AdventureMagicClient implements ClientModInitializer {
    // Spell Casting Keys for the 9 spell slots
    public static class_304 KEY_SPELL_1;
    public static class_304 KEY_SPELL_2;
    public static class_304 KEY_SPELL_3;
    public static class_304 KEY_SPELL_4;
    public static class_304 KEY_SPELL_5;
    public static class_304 KEY_SPELL_6;
    public static class_304 KEY_SPELL_7;
    public static class_304 KEY_SPELL_8;
    public static class_304 KEY_SPELL_9;

    // Array for easy polling during client tick
    public static final class_304[] KEY_SPELLS = new class_304[9];

    public static class_304 KEY_TOGGLE_SMARTCAST;

    @Override
    public void onInitializeClient() {
        // Default keys for the 9 spell slots (unbound)
        final int[] defaultKeys = {
                -1, // 1
                -1, // 2
                -1, // 3
                -1, // 4
                -1, // 5
                -1, // 6
                -1, // 7
                -1, // 8
                -1 // 9
        };

        // Registers nine bindings with ids spell_1 to spell_9, so array index i maps to id i + 1.
        for (int i = 0; i < 9; i++) {
            KEY_SPELLS[i] = KeyBindingHelper.registerKeyBinding(new class_304(
                    "key.dalsavik_magic.spell_" + (i + 1),
                    class_3675.class_307.field_1668,
                    defaultKeys[i],
                    "key.category.dalsavik_magic"));
        }
        // Named aliases of KEY_SPELLS; both point at the same registered bindings.
        KEY_SPELL_1 = KEY_SPELLS[0];
        KEY_SPELL_2 = KEY_SPELLS[1];
        KEY_SPELL_3 = KEY_SPELLS[2];
        KEY_SPELL_4 = KEY_SPELLS[3];
        KEY_SPELL_5 = KEY_SPELLS[4];
        KEY_SPELL_6 = KEY_SPELLS[5];
        KEY_SPELL_7 = KEY_SPELLS[6];
        KEY_SPELL_8 = KEY_SPELLS[7];
        KEY_SPELL_9 = KEY_SPELLS[8];

        KEY_TOGGLE_SMARTCAST = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_magic.toggle_smartcast",
                class_3675.class_307.field_1668,
                -1,
                "key.category.dalsavik_magic"));

        // Client Tick Hook
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing below runs without a client player.
            if (client.field_1724 == null)
                return;

            // Runs before the scanner check, so weapon swaps are still checked while the scanner
            // is active.
            PlayerSpellManager.checkClientWeaponSwap(client.field_1724);

            // Cancel targeting while the scanner is active
            if (ScannerStateManager.isScannerActive()) {
                SpellTargetingManager.cancelTargeting();
                // Returning here skips smart cast toggling and all spell key polling for this
                // tick.
                return;
            }

            // Polling key bindings for Smart Cast toggle (fires once per key press)
            while (KEY_TOGGLE_SMARTCAST.method_1436()) {
                SpellTargetingManager.toggleSmartCast(client);
            }

            // Shift counts if either check reports it; field_1690 is null-checked before its
            // binding is read.
            boolean shiftHeld = class_437.method_25442()
                    || (client.field_1690 != null
                            && client.field_1690.field_1832.method_1434());

            // Polling standard "When Pressed" key bindings for all 9 hotbar spell keys
            for (int i = 0; i < 9; i++) {
                // Passes slot index 0 to 8 with both key states and the shared shift flag.
                SpellTargetingManager.updateKey(
                        client,
                        i,
                        KEY_SPELLS[i].method_1434(),
                        KEY_SPELLS[i].method_1436(),
                        shiftHeld);
            }

            // Run the per-tick targeting update
            SpellTargetingManager.clientTick(client);
        });

        // 2D Overlay HUD Render Callback
        HudRenderCallback.EVENT.register(SpellHotbarOverlay::render);

        // Initialize client-side Player Spell sync listener handlers
        PlayerSpellClient.initialize();

        // Initialize the mob spell castbar renderer
        ClientMobCastbarRenderer.initialize();
    }
}
