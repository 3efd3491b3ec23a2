/*
 * Checks one running game that every test shares: the start log in Game.STARTUP, lines of input
 * run through Game.play with their text output searched, and Game.LAUNCHER, whose restart() ends
 * the session and starts the next. The world, player and inventory carry from test to test. So
 * most tests empty the inventory, remove what they placed or spawned, or restore the game mode
 * before they assert, and a failed assertion leaves nothing behind. Tests that build things work
 * at their own coordinates, 4700 and 3000.
 */
package net.dalsavik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Pattern;

import net.dalsavik.ancientcards.block.entity.CardDisplayBlockEntity;
import net.dalsavik.ancientcards.item.CollectibleCardItem;
import net.dalsavik.ancientcards.item.ModCardItems;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1542;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_3675;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class LauncherTest {
    @Test
    void startsEveryEntryPointWithoutError() {
        String out = Game.STARTUP;
        // Splitting with limit -1 keeps trailing empty pieces, so the count of pieces minus one is
        // the number of markers even when one ends the text: "a started main b started main "
        // gives three pieces, so two.
        assertEquals(40, out.split("started main ", -1).length - 1, out);
        assertEquals(33, out.split("started client ", -1).length - 1, out);
        assertTrue(out.contains("started jei_mod_plugin"), out);
        assertFalse(out.contains("failed "), out);
        assertFalse(out.contains("not in the build"), out);
        assertTrue(out.contains("the client joined"), out);
    }

    @Test
    void everyConfigsMixinsAreAppliedAtStart() {
        String out = Game.STARTUP;
        // one line a config that fabric.mod.json lists, each with all of its mixins applied
        assertEquals(28, Pattern.compile("(?m)^mixins \\S+\\.mixins\\.json: (\\d+) of \\1 applied$").matcher(out).results().count(), out);
        assertFalse(out.contains("not applied"), out);
    }

    @Test
    void everyEntityTypeOfThePartsHasARenderer() {
        // Collects, as strings, the id of every registered entity type outside the "minecraft"
        // namespace that has no renderer factory, so a failure names each one.
        List<String> without = class_7923.field_41177.method_10235().stream().filter(id -> !id.method_12836().equals("minecraft"))
                .filter(id -> EntityRendererRegistry.getFactory(class_7923.field_41177.method_10223(id)) == null).map(Object::toString).toList();
        assertEquals(List.of(), without);
    }

    @Test
    void aSecondHoldInAnOpenScreenLetsTheKeyGo() {
        String out;
        try {
            out = Game.play("key key.inventory", "hold key.sneak", "hold key.sneak");
        } finally {
            Game.LAUNCHER.client.method_1507(null);
        }
        // Only the output lines about holding are kept: the first hold starts holding sneak, and
        // the second, made inside the open screen, lets it go.
        assertEquals(List.of("holding key.sneak", "not holding key.sneak"), out.lines().filter(l -> l.contains("holding")).toList());
        // The bound key itself must read as up, not just the text output.
        assertFalse(class_3675.isKeyDown(Game.LAUNCHER.client.field_1690.field_1832.getBoundKey().getCode()));
    }

    @Test
    void aPlacedCrucibleMailboxAndCardFrameStillHoldWhatTheyHeldInTheNextSession() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        // Moves the client player beside the three spots used below.
        Game.LAUNCHER.client.field_1724.method_5814(4700.5, -60, 4700.5);
        // Places a crucible and shift-clicks a relic tablet into it, places a mailbox and
        // shift-clicks five diamonds in, closing each screen with escape, then places a card
        // display frame.
        Game.play("tick", "select 0", "place ancient_maps:map_crucible 4702 -60 4700", "give ancient_maps:relic_tablet", "useon 4702 -60 4700",
                "slot 32 shift", "press escape", "give dalsavik_mailbox:mailbox", "useon 4698 -61 4700", "give minecraft:diamond 5",
                "useon 4698 -60 4700", "slot 43 shift", "press escape", "place dalsavik_cards:card_display_frame 4700 -60 4702");
        // The card goes into slot 0, the selected slot, just before the frame is used, so the
        // frame is handed this card.
        inv.method_5447(0, CollectibleCardItem.createCardStack(ModCardItems.COLLECTIBLE_CARD, "blaze", true));
        Game.play("useon 4700 -60 4702");
        Game.LAUNCHER.restart();
        String crucible = Game.play("useon 4702 -60 4700", "screen", "press escape");
        String mailbox = Game.play("useon 4698 -60 4700", "screen", "press escape");
        var frame = (CardDisplayBlockEntity) Game.LAUNCHER.player.method_37908().method_8321(new class_2338(4700, -60, 4702));
        String card = CollectibleCardItem.getCardId(frame.getCard(0));
        // Cleanup runs before the asserts: the blocks become air, item entities past x 4690 are
        // discarded so spilled contents do not linger, and the inventory is emptied.
        Game.play("place minecraft:air 4702 -60 4700", "place minecraft:air 4698 -60 4700", "place minecraft:air 4700 -60 4702");
        Game.LAUNCHER.player.method_37908().entityList().stream().filter(e -> e instanceof class_1542 && e.method_23317() > 4690).forEach(e -> e.method_31472());
        Game.LAUNCHER.player.method_31548().method_5448();
        assertTrue(crucible.contains("slot 0  @ 427 195: 1 item.ancient_maps.relic_tablet"), crucible);
        assertTrue(mailbox.contains(": 5 item.minecraft.diamond"), mailbox);
        assertEquals("blaze", card);
    }

    @Test
    void aPlayerWhoLeftInCreativeIsBackInCreative() {
        // The earlier mode is put back after the restart and before the assert, so a failure
        // leaves the player as it was.
        var before = Game.LAUNCHER.player.field_13974.method_14257();
        Game.play("/gamemode creative");
        Game.LAUNCHER.restart();
        var mode = Game.LAUNCHER.player.field_13974.method_14257();
        Game.LAUNCHER.player.method_7336(before);
        assertEquals(class_1934.field_9220, mode);
    }

    @Test
    void aPlayerWhoLeftHoldingASwordInSlotThreeIsBackOnItWithTheSwordsDamage() {
        Game.LAUNCHER.player.method_31548().method_5448();
        // The four items fill slots 0 to 3 in order, so the diamond sword lands in slot 3, which
        // is then selected; a tick runs before the attribute is read.
        Game.play("give minecraft:stone", "give minecraft:dirt", "give minecraft:sand", "give minecraft:diamond_sword", "select 3", "tick");
        double damage = Game.LAUNCHER.player.method_26825(class_5134.field_23721);
        Game.LAUNCHER.restart();
        Game.play("tick");
        var player = Game.LAUNCHER.player;
        double after = player.method_26825(class_5134.field_23721);
        // After the restart, the slot and the held item are read from the client player's
        // inventory.
        var client = Game.LAUNCHER.client.field_1724.method_31548();
        int slot = client.field_7545;
        var held = client.method_7391().method_7909();
        player.method_31548().method_5448();
        Game.play("select 0", "tick");
        assertEquals(3, slot);
        assertEquals(class_1802.field_8802, held);
        assertEquals(damage, after);
    }

    @Test
    void aCommandWithAnArgumentOutOfBoundsAnswersWithTheDispatchersErrorInsteadOfRunning() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        Game.play("/gear give sword 9");
        // The dispatcher rejects the bounded argument 9, and its error is the last message the
        // player received.
        assertTrue(messages.get(messages.size() - 1).getString().contains("Integer must be at most 5, found 9"));
        // These lines check Game.play's own answers to an unknown line, key binding, item and
        // entity.
        assertTrue(Game.play("fly away").contains("unknown line: fly away"));
        assertTrue(Game.play("key no_such_key").contains("no key binding no_such_key"));
        assertTrue(Game.play("give minecraft:no_such_item").contains("unknown item minecraft:no_such_item"));
        assertTrue(Game.play("spawn minecraft:no_such_mob 0 -60 0").contains("unknown entity minecraft:no_such_mob"));
    }

    @Test
    void vanillaAnimalsWithoutAClassOfTheirOwnSpawnAsPlainMobs() {
        String out = Game.play("spawn minecraft:pig 3000 -60 3000", "spawn minecraft:cow 3002 -60 3000", "tick");
        assertTrue(out.contains("spawned entity.minecraft.pig") && out.contains("spawned entity.minecraft.cow"), out);
        // they tick and take hits with the mob defaults, their own health and the parts' attributes
        assertFalse(out.contains("failed"), out);
        // The x window of 3001 to 3003 picks the cow spawned at 3002, and its maximum health must
        // be 10.
        assertEquals(10.0f, Game.LAUNCHER.player.method_37908().entityList().stream().filter(e -> e.method_23317() > 3001 && e.method_23317() < 3003)
                .map(e -> ((net.minecraft.class_1309) e).method_6063()).findFirst().orElseThrow());
        Game.LAUNCHER.player.method_37908().entityList().stream().filter(e -> e.method_23317() > 2999 && e.method_23317() < 3003)
                .forEach(e -> e.method_31472());
    }
}
