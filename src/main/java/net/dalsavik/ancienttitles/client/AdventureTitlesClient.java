/*
 * Client entrypoint that binds the T key, stores incoming title sync packets and opens a title
 * selection screen on key press. Sync data goes to TitleManager for every player and is also
 * mirrored into ClientPlayerData when it concerns the local player. sendSetActiveTitle is the
 * client's way to request a title change from the server.
 */
package net.dalsavik.ancienttitles.client;

import net.dalsavik.ancienttitles.AdventureTitlesMod;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class AdventureTitlesClient implements ClientModInitializer {

    /**
     * Null until onInitializeClient registers it; the tick handler reads it.
     */
    public static class_304 KEY_TITLE_WARDROBE;

    @Override
    public void onInitializeClient() {
        KEY_TITLE_WARDROBE = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.dalsavik_titles.wardrobe", 
            class_3675.class_307.field_1668, // Keyboard
            GLFW.GLFW_KEY_T, 
            "key.category.dalsavik_titles"
        ));

        // Handle Title Sync Packet
        ClientPlayNetworking.registerGlobalReceiver(AdventureTitlesMod.SYNC_TITLES_PACKET_ID, (client, handler, buf, responseSender) -> {
            // Read order must match the server's writer: UUID, active title, then the unlocked
            // titles as a single string.
            java.util.UUID uuid = buf.method_10790();
            String activeTitle = buf.method_19772();
            String unlocked = buf.method_19772();
            client.execute(() -> {
                net.dalsavik.ancienttitles.title.TitleManager.setClientData(uuid, activeTitle, unlocked);
                
                // Compatibility bridge: if this sync is for the local player, push to ClientPlayerData
                if (client.field_1724 != null && client.field_1724.method_5667().equals(uuid)) {
                    net.dalsavik.core.playerdata.PlayerDataCompound comp = net.dalsavik.core.playerdata.client.ClientPlayerData.get("dalsavik_titles");
                    comp.putString("active_title", activeTitle);
                    // The active title is always stored, but an empty unlocked string leaves any
                    // previously stored unlocked_titles value in place.
                    if (unlocked != null && !unlocked.isEmpty()) {
                        comp.putString("unlocked_titles", unlocked);
                    }
                }
            });
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Check key press globally
            while (KEY_TITLE_WARDROBE.method_1436()) {
                if (client.field_1755 == null) {
                    // Open hub native selector tab if available via reflection, otherwise open legacy screen
                    if (net.fabricmc.loader.api.FabricLoader.getInstance().isModLoaded("dalsavik_core")) {
                        // Any failure, such as a missing class, TITLES constant or open method,
                        // falls through to the legacy screen; success returns from the whole tick
                        // handler, skipping further presses this tick.
                        try {
                            Class<?> hubClass = Class.forName("net.dalsavik.core.client.hub.AncientHubScreen");
                            Class<?> tabClass = Class.forName("net.dalsavik.core.client.hub.HubTab");
                            Object titlesTab = Enum.valueOf((Class<Enum>) tabClass, "TITLES");
                            hubClass.getMethod("open", tabClass).invoke(null, titlesTab);
                            return;
                        } catch (Exception ignored) {}
                    }
                    client.method_1507(new TitleWardrobeScreen());
                }
            }
        });
    }

    public static void sendSetActiveTitle(String titleId) {
        // Writes only the title id; the server reads at most 64 characters and accepts an empty id
        // without an unlock check.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(titleId);
        ClientPlayNetworking.send(AdventureTitlesMod.SET_ACTIVE_TITLE_PACKET_ID, buf);
    }
}
