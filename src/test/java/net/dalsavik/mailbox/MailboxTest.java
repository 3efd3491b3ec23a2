/*
 * Tests mail between mailbox blocks: items sent to another mailbox, items sent to an address with
 * no mailbox coming back, a letter written, sealed, sent, collected and read, and collecting into
 * a nearly full inventory. placeMailbox and send drive the client player through the same commands
 * and packet a player would use, and click finds text in the "screen" dump and presses it. Each
 * test places its mailboxes at its own coordinates, and message checks start from a count taken
 * before the action so only new messages are searched.
 */
package net.dalsavik.mailbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.Game;
import net.dalsavik.mailbox.block.MailboxBlock;
import net.dalsavik.mailbox.block.entity.MailboxBlockEntity;
import net.dalsavik.mailbox.item.ModItems;
import net.dalsavik.mailbox.network.MailboxNetwork;
import net.dalsavik.mailbox.screen.MailboxScreenHandler;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

class MailboxTest {
    /**
     * Sent as the world id ahead of the target position in every send packet.
     */
    private static final class_2960 OVERWORLD = new class_2960("minecraft", "overworld");

    /**
     * Uses the block at y -61 with a mailbox in hotbar slot 0, so the mailbox stands at y -60,
     * where its block entity is read back; the cast fails if no mailbox is there.
     */
    private static MailboxBlockEntity placeMailbox(int x, int z) {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.field_7545 = 0;
        inv.method_5447(0, new class_1799(ModItems.MAILBOX));
        Game.play("useon " + x + " -61 " + z);
        return (MailboxBlockEntity) Game.LAUNCHER.player.method_37908().method_8321(new class_2338(x, -60, z));
    }

    /** Opens the mailbox, puts the stacks in its outgoing slots and sends them to the address. */
    private static void send(MailboxBlockEntity from, class_2338 to, class_1799... stacks) {
        // The player stands at the mailbox, or the open mailbox screen closes on the next tick.
        Game.LAUNCHER.client.field_1724.method_5814(from.method_11016().method_10263() + 1.5, -60, from.method_11016().method_10260() + 0.5);
        Game.play("tick");
        Game.play("useon " + from.method_11016().method_10263() + " -60 " + from.method_11016().method_10260());
        assertInstanceOf(MailboxScreenHandler.class, Game.LAUNCHER.player.field_7512);
        // Stacks go straight into consecutive outgoing slots from SEND_ITEMS_START on the block
        // entity, not through screen clicks.
        for (int i = 0; i < stacks.length; i++) from.method_5447(MailboxBlockEntity.SEND_ITEMS_START + i, stacks[i]);
        var buf = PacketByteBufs.create();
        buf.method_10812(OVERWORLD);
        buf.method_10807(to);
        // The tick after sending lets the server handle the packet before the screen is closed.
        ClientPlayNetworking.send(MailboxNetwork.C2S_SEND_MAIL, buf);
        Game.play("tick");
        Game.LAUNCHER.player.method_7346();
    }

    /**
     * from is a message count taken earlier; only messages received after it are returned, as
     * plain strings.
     */
    private static List<String> messagesAfter(int from) {
        var all = Game.LAUNCHER.player.getReceivedMessages();
        return all.subList(from, all.size()).stream().map(class_2561::getString).toList();
    }

    private static void assertHeard(int from, String text) {
        assertTrue(messagesAfter(from).stream().anyMatch(m -> m.contains(text)), messagesAfter(from).toString());
    }

    @Test
    void mailSentFromOneMailboxArrivesAtTheMailboxAtItsAddress() {
        MailboxBlockEntity home = placeMailbox(3100, 3100);
        MailboxBlockEntity away = placeMailbox(3140, 3100);
        assertEquals("Player", home.getOwnerName());
        int seen = Game.LAUNCHER.player.getReceivedMessages().size();

        send(home, away.method_11016(), new class_1799(class_1802.field_8695, 5));
        assertTrue(home.method_5438(MailboxBlockEntity.SEND_ITEMS_START).method_7960());
        assertHeard(seen, "Mail dispatched! Estimated arrival: 5s");
        // Arrival is pinned to the tick: after 98 ticks the inbox is still empty, and after 2
        // more, 100 ticks or the dispatch message's 5 s at 20 ticks a second, the five items are
        // there.
        Game.play("tick 98");
        assertEquals(0, away.getInboxCount());
        Game.play("tick 2");
        assertEquals(5, away.method_5438(MailboxBlockEntity.INBOX_START).method_7947());
        assertTrue(away.method_5438(MailboxBlockEntity.INBOX_START).method_31574(class_1802.field_8695));
        assertHeard(seen, "Mail from Player arrived at Mailbox");
        // One more tick passes before the block state is read, because the raised flag is checked
        // after the arrival.
        Game.play("tick");
        var state = Game.LAUNCHER.player.method_37908().method_8320(away.method_11016());
        assertTrue(state.method_11654(MailboxBlock.FLAG_UP));
    }

    @Test
    void mailToAnAddressWithoutAMailboxFliesBackToItsSender() {
        MailboxBlockEntity home = placeMailbox(3100, 3150);
        int seen = Game.LAUNCHER.player.getReceivedMessages().size();
        send(home, new class_2338(3100, -60, 3170), new class_1799(class_1802.field_8600, 3));
        // After 100 ticks the mail reaches the empty address and the failure names it; 100 more
        // bring it back to the sender's inbox, so the return trip takes as long.
        Game.play("tick 100");
        assertHeard(seen, "no mailbox at Overworld (3100, -60, 3170)");
        assertEquals(0, home.getInboxCount());
        Game.play("tick 100");
        assertTrue(home.method_5438(MailboxBlockEntity.INBOX_START).method_31574(class_1802.field_8600));
    }

    /** Clicks where the open screen draws the text (a button's label, a line, a field's placeholder). */
    private static void click(String text) {
        String screen = Game.play("screen");
        for (String line : screen.split("\n")) {
            // Dump lines end in "  @ x y" with the element's position; the click lands 2 pixels
            // right of and below that corner so it hits inside the element.
            int at = line.lastIndexOf("  @ ");
            // The text only has to be a prefix of the line after "| ", and the first matching line
            // wins.
            if (!line.startsWith("| " + text) || at < 0) continue;
            String[] xy = line.substring(at + 4).trim().split(" ");
            Game.play("click " + (Integer.parseInt(xy[0]) + 2) + " " + (Integer.parseInt(xy[1]) + 2));
            return;
        }
        throw new AssertionError("the screen shows no " + text + ":\n" + screen);
    }

    @Test
    void aLetterWrittenAndSealedAtOneMailboxGoesToTheOtherAndIsReadWhenItsSealIsBroken() {
        placeMailbox(3200, 3200);
        MailboxBlockEntity away = placeMailbox(3200, 3206);
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        // Slot 0 holds a blank letter; after collection the same slot holds the delivered letter
        // that "use" reads.
        inv.method_5447(0, new class_1799(ModItems.LETTER));
        // Between the two mailboxes, within reach of both.
        Game.LAUNCHER.client.field_1724.method_5814(3201.5, -60, 3203.5);
        Game.play("tick", "useon 3200 -60 3200", "tick");

        // The address book, synced as the screen opens, names the other mailbox: a click puts it in the address field.
        click("Mailbox - Overworld (3200, -60, 3206)");
        click("mailbox name or letter text");
        Game.play("type See you at the mailbox.");
        click("Seal letter");
        // The sealed letter goes from the hand to the mailbox's letter slot.
        Game.play("tick", "slot 43", "slot 13");
        click("Send");
        String flying = Game.play("tick", "screen");
        assertTrue(flying.contains("To Mailbox, 5s"), flying);
        Game.play("press escape", "tick 100");
        assertEquals(1, away.getInboxCount());

        Game.play("useon 3200 -60 3206", "tick");
        click("Collect all");
        Game.play("tick", "press escape");
        int seen = player.getReceivedMessages().size();
        Game.play("use");
        assertTrue(inv.method_5438(0).method_31574(ModItems.LETTER));
        // Reading prints four lines: header, sender, recipient and text; both names are Player
        // because one player sent and received it.
        assertEquals(List.of("✉ Letter", "From: Player", "To: Player", "See you at the mailbox."), messagesAfter(seen).subList(0, 4));
        inv.method_5448();
    }

    @Test
    void collectingIntoANearlyFullInventoryKeepsWhatDoesNotFitInTheInbox() {
        MailboxBlockEntity box = placeMailbox(3100, 3250);
        var inv = Game.LAUNCHER.player.method_31548();
        // 35 full stacks of 64 plus 60 in slot 35 leave room for exactly 4 of the inbox's 10.
        for (int i = 0; i < 35; i++) inv.method_5447(i, new class_1799(class_1802.field_20412, 64));
        inv.method_5447(35, new class_1799(class_1802.field_8477, 60));
        box.method_5447(MailboxBlockEntity.INBOX_START, new class_1799(class_1802.field_8477, 10));
        Game.LAUNCHER.client.field_1724.method_5814(3101.5, -60, 3250.5);
        Game.play("tick", "useon 3100 -60 3250", "tick");
        click("Collect all");
        Game.play("tick", "press escape");
        // Slot 35 fills to 64 and the other 6 stay in the inbox instead of being dropped or lost.
        assertEquals(64, inv.method_5438(35).method_7947());
        assertEquals(6, box.method_5438(MailboxBlockEntity.INBOX_START).method_7947());
        inv.method_5448();
    }
}
