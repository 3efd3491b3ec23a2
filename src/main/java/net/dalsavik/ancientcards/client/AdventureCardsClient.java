/*
 * Sets up the client side of the cards. It binds a renderer to each display frame's block entity
 * type and a screen to each frame's handler type. Thrown cards are drawn with the game's
 * flying-item renderer. It also listens for the card collection packet and stores each player's
 * decoded collection for the album.
 */
package net.dalsavik.ancientcards.client;

import java.util.UUID;

import net.dalsavik.ancientcards.AdventureCardsMod;
import net.dalsavik.ancientcards.block.ModCardBlocks;
import net.dalsavik.ancientcards.client.renderer.CardDisplayBlockEntityRenderer;
import net.dalsavik.ancientcards.client.renderer.GoldenCardDisplayBlockEntityRenderer;
import net.dalsavik.ancientcards.client.screen.CardDisplayScreen;
import net.dalsavik.ancientcards.entity.ModCardEntities;
import net.dalsavik.ancientcards.player.PlayerCardCollection;
import net.dalsavik.ancientcards.screen.CardDisplayScreenHandler;
import net.dalsavik.ancientcards.screen.GoldenCardDisplayScreenHandler;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2487;
import net.minecraft.class_3929;
import net.minecraft.class_5616;
import net.minecraft.class_953;

/**
 * Client entry point of the cards: the display frames' renderers and screens, and the collection
 * sync that the album reads.
 */
@Environment(EnvType.CLIENT)
public class AdventureCardsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        class_5616.method_32144(ModCardBlocks.CARD_DISPLAY_BLOCK_ENTITY, CardDisplayBlockEntityRenderer::new);
        class_5616.method_32144(ModCardBlocks.GOLDEN_CARD_DISPLAY_BLOCK_ENTITY, GoldenCardDisplayBlockEntityRenderer::new);
        class_3929.method_17542(CardDisplayScreenHandler.TYPE, CardDisplayScreen::new);
        // The golden frame opens the same screen class as the showcase frame.
        class_3929.method_17542(GoldenCardDisplayScreenHandler.TYPE, CardDisplayScreen::new);
        // A thrown card is drawn as its item by the game's flying-item renderer.
        EntityRendererRegistry.register(ModCardEntities.CARD_PROJECTILE, class_953::new);

        ClientPlayNetworking.registerGlobalReceiver(AdventureCardsMod.SYNC_CARDS_PACKET_ID, (client, handler, buf, responseSender) -> {
            // Read in the order PlayerCardCollection.sync writes: the UUID, then the tag.
            UUID uuid = buf.method_10790();
            // The buffer is read here, in the receiver, and only the decoded UUID and tag go into
            // the task. setClientData then runs on the client thread, through client.execute.
            class_2487 tag = buf.method_10798();
            client.execute(() -> PlayerCardCollection.setClientData(uuid, tag));
        });
    }
}
