package net.dalsavik.itemcurator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.itemcurator.filter.CuratorFilter;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;

class ItemCuratorTest {
    @Test
    void aBannedItemLeavesTheInventoryWithinASecond() {
        Game.play("give minecraft:barrier 3", "give minecraft:bedrock", "give minecraft:command_block", "give minecraft:diamond", "tick 20");
        String inv = Game.play("inv");
        assertFalse(inv.contains("barrier") || inv.contains("bedrock") || inv.contains("command_block"), inv);
        assertTrue(inv.contains("item.minecraft.diamond"), inv);
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        assertTrue(messages.stream().anyMatch(m -> m.getString().contains("barrier")));
    }

    @Test
    void nbtRulesMatchByRegexAndAWholeNamespaceCanBeBanned() {
        class_1799 potion = new class_1799(class_1802.field_8574);
        potion.method_7948().method_10582("Potion", "minecraft:long_invisibility");
        assertTrue(CuratorFilter.shouldRemove(potion));
        potion.method_7948().method_10582("Potion", "minecraft:healing");
        assertFalse(CuratorFilter.shouldRemove(potion));

        ItemCuratorConfig.get().completelyBannedItems.add("minecraft:*");
        try {
            assertTrue(CuratorFilter.shouldRemove(new class_1799(class_1802.field_8477)));
        } finally {
            ItemCuratorConfig.get().completelyBannedItems.remove("minecraft:*");
        }
    }
}
