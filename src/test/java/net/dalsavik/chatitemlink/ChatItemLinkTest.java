package net.dalsavik.chatitemlink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.dalsavik.Game;
import net.dalsavik.chatitemlink.client.ClientItemShareManager;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_408;
import org.junit.jupiter.api.Test;

class ChatItemLinkTest {
    @Test
    void aSharedItemOpensTheChatWithItsTokenThatLinksBackToTheItem() {
        var client = Game.LAUNCHER.client;
        ClientItemShareManager.shareItem(new class_1799(class_1802.field_8477, 2));
        class_408 chat = assertInstanceOf(class_408.class, client.field_1755);
        assertEquals("[item.minecraft.diamond x2] ", chat.getText());

        class_2561 posted = ClientItemShareManager.enrichMessage(class_2561.method_43470("look [item.minecraft.diamond x2] here"));
        assertEquals("look [item.minecraft.diamond] here", posted.getString());
        class_2561 link = posted.method_10855().get(0);
        class_2568 hover = link.method_10866().getHoverEvent();
        assertSame(class_1802.field_8477, hover.getValue(class_2568.class_5247.field_24343).asStack().method_7909());
        client.method_1507(null);
    }
}
