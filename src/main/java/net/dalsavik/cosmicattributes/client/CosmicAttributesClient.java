/*
 * Registers two keybindings and two client commands when the client starts, and all four open a
 * SwordSkillTreeScreen. The keys are checked once per client tick in the end-of-tick event, while
 * each command builds the screen inside a Runnable passed to method_18858. The static key fields
 * are assigned in onInitializeClient, so they are null until it has run and must not be read
 * earlier.
 */
package net.dalsavik.cosmicattributes.client;

import net.dalsavik.skills.client.gui.SwordSkillTreeScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * Client-side initializer for the Cosmic Attributes mod.
 */
@Environment(EnvType.CLIENT)
public class CosmicAttributesClient implements ClientModInitializer {

    /** Keybinding registered as the character sheet key; currently opens the Sword Skill Tree. Default key: U (85) */
    public static class_304 openCosmicSheetKey;
    /** Keybinding to open the Sword Skill Tree. Default key: unbound (-1). */
    public static class_304 openSwordSkillTreeKey;

    @Override
    public void onInitializeClient() {
        // ── Register Keybindings ─────────────────────────────────────────────
        openCosmicSheetKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_attributes.open_sheet",
                class_3675.class_307.field_1668,
                85,
                "category.dalsavik_attributes"
        ));
        openSwordSkillTreeKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_attributes.open_sword_tree",
                class_3675.class_307.field_1668,
                -1,
                "category.dalsavik_attributes"
        ));

        // ── Poll keybindings in the end-client-tick event ────────────────────
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop repeats as long as method_1436 returns true, so every true result is
            // handled within this tick. The screen opens only when field_1724 is non-null and
            // field_1755 is null; otherwise the true result is used up with no effect.
            while (openCosmicSheetKey.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null) {
                    client.method_1507(new SwordSkillTreeScreen());
                }
            }
            // Handled exactly like the sheet key, so both bindings reach the same screen.
            while (openSwordSkillTreeKey.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null) {
                    client.method_1507(new SwordSkillTreeScreen());
                }
            }
        });

        // ── Register /skilltree and /swordtree client commands ───────────────
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("skilltree")
                    .executes(ctx -> {
                        // The screen is opened from the Runnable given to method_18858 rather than
                        // directly in the command handler, and 1 is returned to Brigadier as the
                        // command's success result.
                        class_310.method_1551().method_18858(() ->
                                class_310.method_1551().method_1507(new SwordSkillTreeScreen()));
                        return 1;
                    })
            );
            // Registered as a separate literal with the same action, so either command name opens
            // the same screen.
            dispatcher.register(ClientCommandManager.literal("swordtree")
                    .executes(ctx -> {
                        class_310.method_1551().method_18858(() ->
                                class_310.method_1551().method_1507(new SwordSkillTreeScreen()));
                        return 1;
                    })
            );
        });
    }
}
