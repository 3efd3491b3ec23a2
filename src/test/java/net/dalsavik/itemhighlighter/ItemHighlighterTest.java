/*
 * Checks that an item arriving in the inventory is marked new until the mouse passes over its
 * slot. The item is put in the server inventory, and NewItemTracker reads a slot over the client
 * inventory after ticks have run. The slot's screen coordinates come from the inventory screen
 * text.
 */
package net.dalsavik.itemhighlighter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.itemhighlighter.client.NewItemTracker;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;

class ItemHighlighterTest {
    @Test
    void anItemThatArrivesIsHighlightedUntilTheMouseIsOverIt() {
        var inv = Game.LAUNCHER.client.field_1724.method_31548();
        var serverInv = Game.LAUNCHER.player.method_31548();
        Game.play("tick");
        // The diamond is put in the server's slot 7, and the following tick lets it reach the
        // client inventory that the tracker reads.
        serverInv.method_5447(7, new class_1799(class_1802.field_8477));
        Game.play("tick");
        // A slot over client inventory index 7, built only to pass to NewItemTracker.isNew.
        class_1735 slot = new class_1735(inv, 7, 0, 0);
        assertTrue(NewItemTracker.isNew(slot));
        // the inventory's hotbar slot 7 (its slot 43) under the mouse
        String screen = Game.play("key inventory", "screen");
        assertTrue(screen.contains("slot 43  @ 481 307: 1 item.minecraft.diamond"), screen);
        // Opening the screen alone does not clear the mark.
        assertTrue(NewItemTracker.isNew(slot));
        // Moving the mouse to the slot's reported position clears it.
        Game.play("mouse 481 307");
        assertFalse(NewItemTracker.isNew(slot));
        Game.play("press escape");
        // Empties slot 7 so the diamond does not carry into other tests.
        serverInv.method_5447(7, class_1799.field_8037);
    }
}
