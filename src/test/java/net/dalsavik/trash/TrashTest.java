/*
 * Sends the trash mod's delete packets from the client, including one with an out-of-range slot
 * id, then checks after a tick that the server emptied both inventory slot 5 and the handler's
 * cursor stack (method_34255).
 */
package net.dalsavik.trash;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.trash.client.TrashClientNetwork;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;

class TrashTest {
    @Test
    void theClientDeletesASlotAndTheCursorOnTheServer() {
        var player = Game.LAUNCHER.player;
        var handler = player.field_7512;
        int slotId = -1;
        // Finds the handler index whose slot belongs to the player's inventory with index 5,
        // keeping the last match; -1 stays if none matches.
        for (int i = 0; i < handler.field_7761.size(); i++) {
            class_1735 slot = handler.field_7761.get(i);
            if (slot.field_7871 == player.method_31548() && slot.method_34266() == 5) slotId = i;
        }
        player.method_31548().method_5447(5, new class_1799(class_1802.field_8477));
        handler.method_34254(new class_1799(class_1802.field_8802));

        TrashClientNetwork.sendDeleteSlot(slotId);
        TrashClientNetwork.sendDeleteCursor();
        TrashClientNetwork.sendDeleteSlot(10_000);
        Game.play("tick");

        assertTrue(player.method_31548().method_5438(5).method_7960());
        assertTrue(handler.method_34255().method_7960());
    }
}
