package net.dalsavik.brokenstate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;

class BrokenStateTest {
    @Test
    void aToolAtZeroDurabilityIsKeptBrokenInsteadOfDestroyed() {
        class_1799 sword = new class_1799(class_1802.field_8802);
        BrokenStateManager.handleFatalDurability(sword, Game.LAUNCHER.player);

        assertTrue(BrokenStateManager.isBroken(sword));
        assertFalse(sword.method_7960());
        assertEquals(sword.method_7936() - 1, sword.method_7919());
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        assertTrue(messages.get(messages.size() - 1).getString().contains("entered Broken State"));
    }

    @Test
    void clearingTheFlagKeepsTheDamage() {
        class_1799 sword = new class_1799(class_1802.field_8802);
        BrokenStateManager.setBroken(sword, true);
        BrokenStateManager.setBroken(sword, false);
        assertFalse(BrokenStateManager.isBroken(sword));
        assertEquals(sword.method_7936() - 1, sword.method_7919());
        assertFalse(BrokenStateManager.isBroken(new class_1799(class_1802.field_8477)));
    }

    @Test
    void aBrokenBowCannotBeDrawn() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("give minecraft:bow", "give minecraft:arrow 4");
        BrokenStateManager.setBroken(inv.method_5438(0), true);
        String out = Game.play("use");
        assertTrue(out.contains("use: field_5814"), out);
        assertFalse(player.method_6115());
        inv.method_5448();
    }
}
