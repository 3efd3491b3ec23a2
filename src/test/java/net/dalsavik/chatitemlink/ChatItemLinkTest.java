/*
 * Tests the two ways an item link gets into chat: Ctrl+T over an inventory slot, or a typed [i]
 * placeholder that stands for the held item. The server's copy of the message spells out the item,
 * with its count where the text has one. The client's chat line shows a short link whose hover
 * event carries the item's stack.
 */
package net.dalsavik.chatitemlink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.Game;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import org.junit.jupiter.api.Test;

class ChatItemLinkTest {
    @Test
    void ctrlTOverAnItemInTheInventoryPutsItsTokenInTheChatWhichArrivesAsALinkBackToTheItem() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        String screen = Game.play("select 0", "give minecraft:diamond 2", "key inventory", "screen");
        // The diamonds given to slot 0 appear as screen slot 36 at 355 307, which is where the
        // mouse is moved next.
        assertTrue(screen.contains("slot 36  @ 355 307: 2 item.minecraft.diamond"), screen);
        String chat = Game.play("mouse 355 307", "press ctrl t", "screen");
        // The token is typed into the chat field with a trailing space, so the typed word follows
        // it.
        assertTrue(chat.contains("field [item.minecraft.diamond x2] "), chat);

        Game.play("type here", "press enter");
        var lines = Game.LAUNCHER.client.inGameHud.method_1743().getMessages();
        class_2561 posted = lines.get(lines.size() - 1);
        // The posted line drops the count. Among its parts, the first one with a hover event must
        // carry a stack of the diamond item.
        assertEquals("<[1] Player> [item.minecraft.diamond] here", posted.getString());
        class_2568 hover = posted.method_10855().stream().map(t -> t.method_10866().getHoverEvent()).filter(h -> h != null).findFirst().orElseThrow();
        assertSame(class_1802.field_8477, hover.getValue(class_2568.class_5247.field_24343).asStack().method_7909());
        inv.method_5448();
    }

    @Test
    void aTypedPlaceholderGoesOutAsTheHeldItemAndComesBackAsALink() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("give minecraft:diamond 3", "tick", "say look at my [i]");
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        // The server's copy spells out the count as x3, while the client's line below shows only
        // the name, with the link as its first part.
        assertEquals("<[1] Player> look at my [item.minecraft.diamond x3]", messages.get(messages.size() - 1).getString());

        List<class_2561> chat = Game.LAUNCHER.client.inGameHud.method_1743().getMessages();
        class_2561 line = chat.get(chat.size() - 1);
        assertEquals("<[1] Player> look at my [item.minecraft.diamond]", line.getString());
        class_2568 hover = line.method_10855().get(0).method_10866().getHoverEvent();
        assertSame(class_1802.field_8477, hover.getValue(class_2568.class_5247.field_24343).asStack().method_7909());
        inv.method_5448();
    }
}
