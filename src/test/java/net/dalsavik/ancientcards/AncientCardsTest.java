/*
 * Drives the running game through Game.play commands and direct calls on the server and client
 * players to check the card features end to end: booster packs, syncing the collection to the
 * client's album, the cards and capsule commands, redeeming and throwing cards, the display frame,
 * and leaving another player's pocket plot. All tests share one launched game and its player. Each
 * one therefore clears the inventory before and after itself. Tests that spawn things do it at
 * their own far coordinates (near 3010, 3020 or 3040), so their entity counts don't pick up each
 * other's leftovers.
 */
package net.dalsavik.ancientcards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.dalsavik.Game;
import net.dalsavik.ancientcards.block.ModCardBlocks;
import net.dalsavik.ancientcards.block.entity.CardDisplayBlockEntity;
import net.dalsavik.ancientcards.card.CardCategory;
import net.dalsavik.ancientcards.card.CardRegistry;
import net.dalsavik.ancientcards.entity.CardProjectileEntity;
import net.dalsavik.ancientcards.item.CollectibleCardItem;
import net.dalsavik.ancientcards.item.ModCardItems;
import net.dalsavik.ancientcards.item.StructureCardItem;
import net.dalsavik.ancientcards.player.PlayerCardCollection;
import net.dalsavik.ancientcards.screen.CardDisplayScreenHandler;
import net.dalsavik.ancientcards.structure.CardDimensionManager;
import net.dalsavik.ancientcards.structure.InstantStructurePresets;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

class AncientCardsTest {
    /**
     * Returns the newest chat line the server player received. It throws on an empty list, so call
     * it only after a command that answers.
     */
    private static String lastMessage() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        return messages.get(messages.size() - 1).getString();
    }

    @Test
    void aBoosterPackGivesFiveCardsOfItsCategoryFromTheDataFiles() {
        var inv = Game.LAUNCHER.player.method_31548();
        // Empties the inventory first, so every filled slot after the use can only have come from
        // the opened pack.
        inv.method_5448();
        Game.play("give dalsavik_cards:fantastic_fauna_booster", "use");
        assertTrue(lastMessage().contains("Fantastic Fauna Booster Pack"), lastMessage());
        // The registry's total of 40 is the same figure the album check prints after the slash.
        assertEquals(40, CardRegistry.getTotalCardCount());
        int cards = 0;
        // Every non-empty slot must hold a collectible card from the four fauna ids, and counts
        // are summed, so duplicates stacked in one slot still count as several cards.
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;
            assertTrue(stack.method_31574(ModCardItems.COLLECTIBLE_CARD), stack.toString());
            String id = CollectibleCardItem.getCardId(stack);
            assertTrue(Set.of("cow", "pig", "wolf", "dolphin").contains(id), id);
            assertEquals(CardCategory.FANTASTIC_FAUNA, CardRegistry.getCard(id).getCategory());
            cards += stack.method_7947();
        }
        // Five in all: two pigs stacked in one slot plus three single cards sum to 5.
        assertEquals(5, cards);
        inv.method_5448();
    }

    @Test
    void aCarriedCardJoinsTheCollectionAndItsSyncReachesTheClientsAlbum() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        // A foil pig card goes straight into slot 0 with no command, so only the carried-card
        // check can add it to the collection.
        inv.method_5447(0, CollectibleCardItem.createCardStack(ModCardItems.COLLECTIBLE_CARD, "pig", true));
        // The server records the card in its tick; the client takes the sync at the start of the next.
        Game.play("tick 2");
        var clientPlayer = Game.LAUNCHER.client.field_1724;
        assertTrue(PlayerCardCollection.hasFoil(clientPlayer, "pig"));
        // The count is read on the server and must match the client's copy exactly, not merely
        // include the pig.
        int owned = PlayerCardCollection.getUnlockedCardCount(player);
        assertEquals(owned, PlayerCardCollection.getUnlockedCardCount(clientPlayer));

        inv.method_5447(0, new class_1799(ModCardItems.CARD_ALBUM));
        // The tick after selecting lets the selection reach the server before the use; screen
        // captures the album's text and escape closes it.
        String album = Game.play("select 0", "tick", "use", "screen", "press escape");
        // With 12 unlocked cards, for example, the album must read COLLECTION: 12/40.
        assertTrue(album.contains("COLLECTION: " + owned + "/40"), album);
        inv.method_5448();
    }

    @Test
    void theCardsCommandGrantsCardsAndNamesAnUnknownPreset() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        Game.play("/cards structure all");
        // Granting all four structure cards fills slots 0 to 3 in order, so the singularity card
        // sits in slot 3.
        assertTrue(lastMessage().contains("Granted all 4 Spatial Structure Cards"), lastMessage());
        assertTrue(inv.method_5438(3).method_31574(ModCardItems.SINGULARITY_STRUCTURE_CARD));
        Game.play("/cards instant get no_such_preset");
        // The reply quotes the unknown preset name back.
        assertTrue(lastMessage().contains("Unknown preset: 'no_such_preset'"), lastMessage());
        inv.method_5448();
    }

    @Test
    void theCapsuleCommandGrantsAPresetCardAndNamesIt() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        Game.play("/capsule get outpost");
        assertTrue(lastMessage().startsWith("🎯 Granted: 🎯 Survival Outpost Card (5x5)"), lastMessage());
        assertTrue(inv.method_5438(0).method_31574(ModCardItems.INSTANT_OUTPOST_CARD));
        inv.method_5448();
    }

    @Test
    void aResourceCardIsRedeemedAndAThrownMobCardSummonsItsMob() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.method_5447(0, CollectibleCardItem.createCardStack(ModCardItems.COLLECTIBLE_CARD, "bread", false));
        // Using a resource card consumes it; the redeemed item lands in the next free slot, 1.
        Game.play("use");
        assertTrue(lastMessage().contains("Redeemed Card for"), lastMessage());
        assertTrue(inv.method_5438(0).method_7960());
        assertTrue(inv.method_5438(1).method_31574(class_1802.field_8229), inv.method_5438(1).toString());

        // Thrown straight down, the wolf card lands at the player's feet and the wolf comes out.
        inv.method_5448();
        inv.method_5447(0, CollectibleCardItem.createCardStack(ModCardItems.COLLECTIBLE_CARD, "wolf", false));
        // The position is set on the client player, and the following tick lets the move reach the
        // server before the throw.
        Game.LAUNCHER.client.field_1724.method_5814(3020.5, -60, 3020.5);
        Game.play("tick");
        // A pitch of 90 looks straight down, so the card falls inside the 3-block window that
        // nearby counts.
        player.method_36457(90f);
        Game.play("use");
        assertTrue(inv.method_5438(0).method_7960());
        // Right after the use the hand is empty and exactly one projectile is in flight.
        assertEquals(1, nearby(e -> e instanceof CardProjectileEntity));
        // The client's copy, which the flying-item renderer draws as its item, holds the wolf card too.
        assertEquals("wolf", CollectibleCardItem.getCardId(Game.LAUNCHER.client.field_1687.entityList().stream()
                .filter(e -> e instanceof CardProjectileEntity).map(e -> ((CardProjectileEntity) e).method_7495()).findFirst().orElseThrow()));
        // Ten ticks let the card land. The pitch is set back to level before the checks, so a
        // failing assert still leaves later tests looking ahead.
        Game.play("tick 10");
        player.method_36457(0f);
        assertEquals(0, nearby(e -> e instanceof CardProjectileEntity));
        // The projectile must be gone, and exactly one wolf must stand in the window.
        assertEquals(1, nearby(e -> e.method_5864() == class_1299.field_6055));
    }

    @Test
    void aCardInFlightWhenTheServerStopsLandsInTheNextSessionAsThatCard() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.method_5447(0, CollectibleCardItem.createCardStack(ModCardItems.COLLECTIBLE_CARD, "wolf", false));
        // This test uses x 3040.5, so the wolf from the other throw test at 3020.5 is never
        // counted here.
        Game.LAUNCHER.client.field_1724.method_5814(3040.5, -60, 3020.5);
        Game.play("tick");
        Game.LAUNCHER.player.method_36457(90f);
        Game.play("use");
        Game.LAUNCHER.player.method_36457(0f);
        // Restarts while the card is still in the air; the saved projectile must keep its card id
        // to summon a wolf after reloading.
        Game.LAUNCHER.restart();
        Game.play("tick 10");
        var wolves = Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e.method_5864() == class_1299.field_6055 && Math.abs(e.method_23317() - 3040.5) < 3).toList();
        // They are discarded before the assert, so a failure leaves no wolf behind for later runs.
        wolves.forEach(class_1297::method_31472);
        assertEquals(1, wolves.size());
    }

    private static int verticesDrawn() {
        // Takes the first "N vertices" figure from the hud text and fails the test when there is
        // none.
        var matcher = java.util.regex.Pattern.compile("(\\d+) vertices").matcher(Game.play("hud"));
        assertTrue(matcher.find());
        return Integer.parseInt(matcher.group(1));
    }

    private static long nearby(java.util.function.Predicate<class_1297> kind) {
        // Counts server-world entities passing the predicate within 3 blocks of (3020.5, 3020.5)
        // in x and z, at any height.
        return Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> kind.test(e) && Math.abs(e.method_23317() - 3020.5) < 3 && Math.abs(e.method_23321() - 3020.5) < 3).count();
    }

    @Test
    void theDisplayFrameTakesACardGivesItBackAndOpensItsShowcase() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        Game.play("place dalsavik_cards:card_display_frame 3010 -60 3010");
        // The block entity is fetched once, and its slots are read directly for the later checks.
        var frame = (CardDisplayBlockEntity) player.method_37908().method_8321(new class_2338(3010, -60, 3010));
        inv.method_5447(0, CollectibleCardItem.createCardStack(ModCardItems.COLLECTIBLE_CARD, "blaze", true));
        // Using a card on the frame moves it from the hand into the frame's slot 0.
        Game.play("useon 3010 -60 3010");
        assertTrue(inv.method_5438(0).method_7960());
        assertEquals("blaze", CollectibleCardItem.getCardId(frame.getCard(0)));
        // Seen from beside it, the frame draws the card it holds (through its registered renderer).
        Game.LAUNCHER.client.field_1724.method_5814(3012.5, -60, 3012.5);
        Game.play("tick");
        int withCard = verticesDrawn();

        // A second use with an empty hand takes the card back; fewer vertices show the renderer
        // stopped drawing it.
        Game.play("useon 3010 -60 3010");
        assertTrue(verticesDrawn() < withCard, withCard + " vertices with the card");
        assertEquals("blaze", CollectibleCardItem.getCardId(inv.method_5438(0)));
        // The foil flag survives the trip through the frame, and the frame is left empty.
        assertTrue(CollectibleCardItem.isFoil(inv.method_5438(0)));
        assertTrue(frame.method_5442());

        inv.method_5447(0, new class_1799(class_1802.field_8600));
        // Holding a non-card item, the same use opens the showcase screen instead; the test then
        // closes it.
        Game.play("useon 3010 -60 3010");
        assertInstanceOf(CardDisplayScreenHandler.class, player.field_7512);
        player.method_7346();
        inv.method_5448();
    }

    @Test
    void leavingThePocketFromAnotherPlayersPlotKeepsThatPlayersPlot() {
        Game.play("join Guest");
        var host = Game.LAUNCHER.player;
        var guest = Game.LAUNCHER.server.method_3760().getPlayer("Guest");
        host.method_31548().method_5448();
        // Host and guest each enter their own pocket plot with an outpost architect card from the
        // main hand.
        for (var p : List.of(host, guest)) {
            class_1799 card = new class_1799(ModCardItems.ARCHITECT_STRUCTURE_CARD);
            StructureCardItem.setStructureData(card, InstantStructurePresets.createPreset(InstantStructurePresets.PresetType.OUTPOST));
            p.method_31548().method_5447(0, card);
            CardDimensionManager.enterPocketDimension(p, card, class_1268.field_5808);
        }
        // Remembers the block beside the host's standing spot, where the host's gateway is
        // expected.
        class_2338 hostGateway = host.method_24515().method_10072();
        // The guest is moved onto the host's spot, so its exit happens from the host's plot.
        guest.method_5814(host.method_23317(), host.method_23318(), host.method_23321());
        CardDimensionManager.exitPocketDimension(guest);
        Game.play("leave Guest");
        // The host's gateway must still be there after the guest exits and disconnects.
        assertTrue(host.method_37908().method_8320(hostGateway).method_27852(ModCardBlocks.CARD_GATEWAY));
        // The host leaves as well; its effects and inventory are cleared for later tests.
        CardDimensionManager.exitPocketDimension(host);
        host.method_6012();
        host.method_31548().method_5448();
    }
}
