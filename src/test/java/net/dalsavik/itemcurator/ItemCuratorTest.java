/*
 * Checks the item curator's bans wherever an item can appear: inventory, dropped entities,
 * attacks, item tag rules, recipes, creative tabs and villager trades. Changes to
 * ItemCuratorConfig are undone in finally blocks, so a failing assertion does not leave a ban or a
 * setting behind for later tests. Entities are found by exact x coordinates and removed once the
 * test is done. The villager tests pass an entity index that they take either from the spawn
 * output or from the player's list of other entities.
 */
package net.dalsavik.itemcurator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.Game;
import net.dalsavik.itemcurator.filter.CuratorFilter;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ItemCuratorTest {
    @Test
    void aBannedItemLeavesTheInventoryWithinASecond() {
        // "tick 20" is one second at 20 ticks per second; the diamond is the control item that
        // must stay.
        Game.play("give minecraft:barrier 3", "give minecraft:bedrock", "give minecraft:command_block", "give minecraft:diamond", "tick 20");
        String inv = Game.play("inv");
        assertFalse(inv.contains("barrier") || inv.contains("bedrock") || inv.contains("command_block"), inv);
        assertTrue(inv.contains("item.minecraft.diamond"), inv);
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        // The player is told which item was taken.
        assertTrue(messages.stream().anyMatch(m -> m.getString().contains("barrier")));
    }

    @Test
    void aThrownBannedItemVanishesFromTheWorld() {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        player.method_31548().field_7545 = 0;
        var bedrock = class_7923.field_41178.method_10223(new class_2960("bedrock"));
        Game.play("give minecraft:bedrock", "drop");
        long thrown = player.method_37908().entityList().stream().filter(e -> e instanceof class_1542 item && item.method_6983().method_31574(bedrock)).count();
        Game.play("tick");
        long left = player.method_37908().entityList().stream().filter(e -> e instanceof class_1542 item && item.method_6983().method_31574(bedrock)).count();
        // The thrown bedrock existed as one entity before the tick, and none is left after it.
        assertEquals(1, thrown);
        assertEquals(0, left);
    }

    @Test
    void anAttackWithAnItemOfDisabledAttacksIsRefused() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("spawn minecraft:zombie 3900.5 -60 3900.5");
        // The "attack" command takes an index into this list of entities other than the player.
        List<class_1297> others = player.method_37908().entityList().stream().filter(e -> e != player).toList();
        class_1309 zombie = (class_1309) others.stream().filter(e -> e.method_23317() == 3900.5).findFirst().orElseThrow();
        float health = zombie.method_6032();
        // The ban is added only after the zombie's health is recorded, and it is removed in
        // finally.
        ItemCuratorConfig.get().disabledAttacks.add("minecraft:iron_sword");
        try {
            Game.play("give minecraft:iron_sword", "attack " + others.indexOf(zombie));
            assertEquals(health, zombie.method_6032());
        } finally {
            ItemCuratorConfig.get().disabledAttacks.remove("minecraft:iron_sword");
        }
        // The same attack after the ban is lifted must lower the health, which shows the item
        // could attack.
        Game.play("attack " + others.indexOf(zombie));
        assertTrue(zombie.method_6032() < health);
        inv.method_5448();
        zombie.method_31472();
    }

    @Test
    void nbtRulesMatchByRegexAndAWholeNamespaceCanBeBanned() {
        class_1799 potion = new class_1799(class_1802.field_8574);
        // The potion's tag value is what the default rule pattern decides on: long_invisibility is
        // removed and healing is kept.
        potion.method_7948().method_10582("Potion", "minecraft:long_invisibility");
        assertTrue(CuratorFilter.shouldRemove(potion));
        potion.method_7948().method_10582("Potion", "minecraft:healing");
        assertFalse(CuratorFilter.shouldRemove(potion));

        // "minecraft:*" bans the whole namespace, so even a diamond is removed.
        ItemCuratorConfig.get().completelyBannedItems.add("minecraft:*");
        try {
            assertTrue(CuratorFilter.shouldRemove(new class_1799(class_1802.field_8477)));
        } finally {
            ItemCuratorConfig.get().completelyBannedItems.remove("minecraft:*");
        }
    }

    @Test
    void aRecipeMakingABannedItemIsNotLoaded() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        // the tests' data pack has a recipe of a command block from a dirt: dropped as the recipes load
        String screen = Game.play("give minecraft:dirt", "key inventory", "slot 36", "slot 1", "screen", "press escape");
        inv.method_5448();
        assertTrue(screen.contains("slot 1  @ 445 183: 1 block.minecraft.dirt"), screen);
        assertFalse(screen.contains("command_block"), screen);
    }

    @Test
    void aBannedItemLeavesTheCreativeTab() {
        class_1761 gearTab = class_7923.field_44687.method_10223(new class_2960("dalsavik_gear", "gear_tab"));
        // The ban is active only while the tab fills its stacks, and the filtered list stays after
        // the ban is lifted.
        ItemCuratorConfig.get().completelyBannedItems.add("dalsavik_gear:sword_1");
        try {
            gearTab.method_47306(new class_1761.class_8128(false)); // the creative inventory fills its tabs
        } finally {
            ItemCuratorConfig.get().completelyBannedItems.remove("dalsavik_gear:sword_1");
        }
        var shown = gearTab.getDisplayStacks().stream().map(s -> class_7923.field_41178.method_10221(s.method_7909()).toString()).toList();
        assertFalse(shown.contains("dalsavik_gear:sword_1"), shown.toString());
        // Only the banned id is dropped; its sibling sword_2 remains.
        assertTrue(shown.contains("dalsavik_gear:sword_2"), shown.toString());
    }

    @Test
    void aBannedItemIsNotAmongAVillagersTrades() {
        // beside a lectern a villager becomes a librarian, whose trades include an enchanted book (a banned item)
        Game.LAUNCHER.client.field_1724.method_5814(3704.5, -60, 3700.5); // entities tick near a player
        String spawned = Game.play("spawn minecraft:villager 3700.5 -60 3700.5", "place minecraft:lectern 3701 -60 3700", "tick 20");
        // Takes the number from "as entity N" in the spawn output.
        String index = spawned.replaceAll("(?s).*as entity (\\d+).*", "$1");
        String screen = Game.play("useentity " + index, "screen", "press escape");
        Game.play("place minecraft:air 3701 -60 3700");
        // Removes every entity at x 3700.5 so the villager is gone before the next test.
        Game.LAUNCHER.player.method_37908().entityList().stream().filter(e -> e.method_23317() == 3700.5).forEach(e -> e.method_31472());
        assertTrue(screen.contains("screen net.minecraft.class_492: entity.minecraft.villager"), screen);
        // The paper trade shows the librarian kept its other trades once the book was taken out.
        assertTrue(screen.contains("| 24 item.minecraft.paper -> 1 item.minecraft.emerald"), screen);
        assertFalse(screen.contains("enchanted_book"), screen);
    }

    @Test
    void aLibrarianWhoseLecternIsGoneComesBackALibrarianWithTheTradesItHad() {
        // its book trade went (a banned item); next session, with trade removal off, it still has only the paper one,
        // also by a new lectern (which an unemployed villager would take, with new trades)
        Game.LAUNCHER.client.field_1724.method_5814(3704.5, -60, 3720.5);
        String spawned = Game.play("spawn minecraft:villager 3700.5 -60 3720.5", "place minecraft:lectern 3701 -60 3720", "tick 20");
        String index = spawned.replaceAll("(?s).*as entity (\\d+).*", "$1");
        // Opening the trades once lets the removal act; the lectern is then taken away before the
        // restart.
        Game.play("useentity " + index, "press escape", "place minecraft:air 3701 -60 3720");
        Game.LAUNCHER.restart();
        // Set after the restart, so only trades kept from before can account for the missing book.
        ItemCuratorConfig.get().enableVillagerTradeRemoval = false;
        Game.play("place minecraft:lectern 3701 -60 3720", "tick 20");
        var player = Game.LAUNCHER.player;
        var others = player.method_37908().entityList().stream().filter(e -> e != player).toList();
        var villager = others.stream().filter(e -> e.method_23317() == 3700.5).findFirst().orElseThrow();
        String screen;
        try {
            screen = Game.play("useentity " + others.indexOf(villager), "screen", "press escape");
        } finally {
            // Restores the setting and clears the lectern and villager even when opening the
            // screen fails.
            ItemCuratorConfig.get().enableVillagerTradeRemoval = true;
            Game.play("place minecraft:air 3701 -60 3720");
            villager.method_31472();
        }
        assertTrue(screen.contains("| 24 item.minecraft.paper -> 1 item.minecraft.emerald"), screen);
        assertFalse(screen.contains("enchanted_book"), screen);
    }
}
