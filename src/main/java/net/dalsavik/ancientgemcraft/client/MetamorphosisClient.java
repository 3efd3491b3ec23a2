/*
 * Client half of metamorphosis: registers the toggle key, keeps the last form the server synced,
 * sends a toggle packet for each key press, and draws a HUD slot to the right of the hotbar. The
 * sync receiver is the only writer of clientActiveForm. The HUD reads it every frame, together
 * with the form offered by the runeword on the chest item, to choose the icon, colours and labels.
 * The client never changes the form itself; it only requests toggles and displays what is synced.
 */
package net.dalsavik.ancientgemcraft.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.dalsavik.ancientgemcraft.metamorphosis.MetamorphosisForm;
import net.dalsavik.ancientgemcraft.metamorphosis.MetamorphosisManager;
import net.dalsavik.ancientgemcraft.runeword.Runeword;
import net.dalsavik.ancientgemcraft.runeword.RunewordRegistry;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class MetamorphosisClient {

    /**
     * Null until initialize runs. The tick handler and renderHud both read it, so initialize must
     * come first.
     */
    public static class_304 KEY_METAMORPHOSIS;
    /**
     * Starts at NONE and is written only by the sync receiver.
     */
    private static MetamorphosisForm clientActiveForm = MetamorphosisForm.NONE;

    public static void initialize() {
        // Register key binding: Default G key
        KEY_METAMORPHOSIS = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_gemcraft.metamorphosis",
                class_3675.class_307.field_1668,
                71,
                "category.dalsavik_gemcraft"
        ));

        // Listen for state packet updates
        ClientPlayNetworking.registerGlobalReceiver(MetamorphosisManager.SYNC_PACKET_ID, (client, handler, buf, responseSender) -> {
            // The string is read immediately in the receiver. Only the assignment is handed to
            // client.execute, so clientActiveForm is changed on the client thread that also
            // renders the HUD.
            String formName = buf.method_19772();
            client.execute(() -> {
                // valueOf throws for a name that is not a constant here, and that case falls back
                // to NONE instead of failing.
                try {
                    clientActiveForm = MetamorphosisForm.valueOf(formName);
                } catch (Exception e) {
                    clientActiveForm = MetamorphosisForm.NONE;
                }
            });
        });

        // Poll key presses on each tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no player loaded, presses are not read and no packets are sent.
            if (client.field_1724 == null) return;
            // A loop rather than a single check means each press reported in this tick sends its
            // own toggle packet.
            while (KEY_METAMORPHOSIS.method_1436()) {
                // Send transform toggle packet to server
                ClientPlayNetworking.send(MetamorphosisManager.TOGGLE_PACKET_ID, PacketByteBufs.empty());
            }
        });

        // Render metamorphosis HUD indicator (right of hotbar)
        HudRenderCallback.EVENT.register(MetamorphosisClient::renderHud);
    }

    /**
     * Derived every call from the chest-slot item as this client sees it. It returns the matching
     * runeword's form, or NONE when the slot is empty, no runeword matches, or the runeword
     * carries NONE.
     */
    public static MetamorphosisForm getClientAvailableForm(class_310 client) {
        if (client.field_1724 == null) return MetamorphosisForm.NONE;
        class_1799 chest = client.field_1724.method_6118(class_1304.field_6174);
        if (chest.method_7960()) return MetamorphosisForm.NONE;
        Runeword rw = RunewordRegistry.getMatchingRuneword(chest);
        if (rw != null && rw.getMetamorphosisForm() != MetamorphosisForm.NONE) {
            return rw.getMetamorphosisForm();
        }
        return MetamorphosisForm.NONE;
    }

    public static void renderHud(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn with no player, when field_1842 is set, or when method_7325 is true for
        // the player.
        if (client.field_1724 == null || client.field_1690.field_1842 || client.field_1724.method_7325()) return;

        MetamorphosisForm availableForm = getClientAvailableForm(client);
        // The slot only appears when a form is offered or one is already active.
        if (availableForm == MetamorphosisForm.NONE && clientActiveForm == MetamorphosisForm.NONE) return;

        // The active form takes priority. For example, after the runeword chest item is removed
        // while transformed, the active form's icon is still shown.
        MetamorphosisForm displayForm = clientActiveForm != MetamorphosisForm.NONE ? clientActiveForm : availableForm;

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        int slotSize = 24;
        // On an 854 by 480 screen the slot's top-left corner is at 527, 428, and it is 24 pixels
        // square.
        int sx = screenWidth / 2 + 100; // Right of hotbar
        int sy = screenHeight - 52;

        // 1. Draw indicator slot background and border
        boolean isTransformed = clientActiveForm != MetamorphosisForm.NONE;
        int bgColor = isTransformed ? 0xEE143A14 : 0xEE111827; // Dark green vs dark slate
        context.method_25294(sx, sy, sx + slotSize, sy + slotSize, bgColor);
        int borderColor = isTransformed ? 0xFF22C55E : 0xFFFFD700; // Green vs bright gold border
        context.method_49601(sx, sy, slotSize, slotSize, borderColor);

        // 2. Draw transformation Icon
        class_2960 icon = displayForm.getIconIdentifier();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.enableBlend();
        // The icon is drawn 20 by 20 with a 2-pixel inset, so it sits inside the 24-pixel slot,
        // using the 64 by 64 size passed for the texture.
        context.method_25293(icon, sx + 2, sy + 2, 20, 20, 0.0f, 0.0f, 64, 64, 64, 64);

        // 3. Draw key press hint below box
        String keyName = KEY_METAMORPHOSIS.method_16007().getString();
        // An empty key name falls back to the literal V, so the hint is never blank.
        if (keyName.isEmpty()) keyName = "V";
        // Centres the hint under the slot. With kw = 6 it starts at sx + 9, because (24 - 6) / 2 =
        // 9.
        int kw = client.field_1772.method_1727(keyName);
        context.method_25303(client.field_1772, keyName, sx + (slotSize - kw) / 2, sy + slotSize + 2, isTransformed ? 0x86EFAC : 0xFDE047);

        // 4. Draw active form label above box
        if (isTransformed) {
            // The label is centred on the slot's midpoint and drawn 10 pixels above it, only while
            // a form is active.
            String activeTag = "✦ " + displayForm.displayName.toUpperCase();
            int tw = client.field_1772.method_1727(activeTag);
            context.method_25303(client.field_1772, activeTag, sx + slotSize / 2 - tw / 2, sy - 10, 0x86EFAC);
        }
    }
}
