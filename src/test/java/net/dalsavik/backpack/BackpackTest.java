/*
 * Tests the backpack feature. It covers opening a held or worn backpack, sorting through the
 * action packet, and shift-clicking into storage and upgrade slots. It also covers contents
 * surviving close, reopen and a restart, washing dye in a cauldron, the magnet upgrade, and how
 * another player's worn backpack is drawn. Contents are checked by building a fresh
 * BackpackInventory on the item stack, so each check reads what the stack itself carries rather
 * than a screen's live state. Each test empties the inventory at its end, because all tests share
 * one game.
 */
package net.dalsavik.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.backpack.inventory.BackpackInventory;
import net.dalsavik.backpack.item.BackpackColor;
import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.item.BackpackUpgradeType;
import net.dalsavik.backpack.item.ModItems;
import net.dalsavik.backpack.network.BackpackNetwork;
import net.dalsavik.backpack.screen.BackpackScreenHandler;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

class BackpackTest {
    /**
     * Returns the text of the newest message the server player received. It throws if the player
     * has received none.
     */
    private static String lastMessage() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        return messages.get(messages.size() - 1).getString();
    }

    @Test
    void aHeldBackpackOpensKeepsWhatIsPutInAndSortsOnRequest() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("give dalsavik_backpack:leather_backpack", "use");
        var handler = assertInstanceOf(BackpackScreenHandler.class, player.field_7512);
        // A backpack opened from the hand reports 1 here, while the worn one in the key test
        // reports 3.
        assertEquals(1, handler.getWornSlotOrHand());
        var open = handler.getBackpackInventory();
        // Items are placed at slots 3 and 5, leaving gaps, so the sort has to move them to the
        // front. The 2 of field_8229 go first, at slot 0, and the 5 of field_8600 go at slot 1.
        open.method_5447(3, new class_1799(class_1802.field_8600, 5));
        open.method_5447(5, new class_1799(class_1802.field_8229, 2));

        // The request is sent just as the client would send it, an int action code on
        // PACKET_ACTION, and the server handles it on the next tick.
        var buf = PacketByteBufs.create();
        buf.writeInt(BackpackNetwork.ACTION_SORT);
        ClientPlayNetworking.send(BackpackNetwork.PACKET_ACTION, buf);
        Game.play("tick");
        assertTrue(open.method_5438(0).method_31574(class_1802.field_8229));
        assertTrue(open.method_5438(1).method_31574(class_1802.field_8600));
        player.method_7346();

        // Slot 2 of the reread must be empty, which proves the sort moved the two stacks rather
        // than copying them.
        var reread = new BackpackInventory(inv.method_5438(0), player, false);
        assertEquals(2, reread.method_5438(0).method_7947());
        assertEquals(5, reread.method_5438(1).method_7947());
        assertTrue(reread.method_5438(2).method_7960());
        inv.method_5448();
    }

    @Test
    void aCraftingGridSavedInTheBackpackIsStillWholeWhenItOpens() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        Game.play("select 0", "give dalsavik_backpack:leather_backpack");
        var saved = new BackpackInventory(inv.method_5438(0), player, false);
        // The grid is written into the item's data with writeToNbt, and the backpack is then
        // opened and closed. The reread must still hold the 3 items at index 4, so opening does
        // not overwrite a saved grid.
        saved.getCraftingInput().set(4, new class_1799(class_1802.field_8600, 3));
        saved.writeToNbt();
        Game.play("use", "press escape");
        var reread = new BackpackInventory(inv.method_5438(0), player, false);
        assertEquals(3, reread.getCraftingInput().get(4).method_7947());
        inv.method_5448();
    }

    @Test
    void aStackShiftClickedIntoTheHeldBackpackAndAMagnetPutInItsUpgradeSlotStayInIt() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        Game.play("select 0", "give dalsavik_backpack:leather_backpack", "give minecraft:cobblestone 20", "give dalsavik_backpack:upgrade_magnet", "use");
        // the player's hotbar follows the backpack's 27 storage, 3 upgrade and other slots: its first three are 79 to 81
        assertTrue(Game.play("slot 80 shift").contains("clicked slot 80: it holds nothing, the cursor nothing"));
        // A plain click on slot 81 lifts the magnet onto the cursor. Clicking slot 27, the first
        // slot after the 27 storage slots 0 to 26, drops it into the first upgrade slot.
        assertTrue(Game.play("slot 81").contains("the cursor 1 item.dalsavik_backpack.upgrade_magnet"));
        String out = Game.play("slot 27", "press escape");
        assertTrue(out.contains("clicked slot 27: it holds 1 item.dalsavik_backpack.upgrade_magnet, the cursor nothing"), out);

        var reread = new BackpackInventory(inv.method_5438(0), player, false);
        assertEquals(20, reread.method_5438(0).method_7947());
        assertTrue(reread.hasUpgrade(BackpackUpgradeType.MAGNET));
        // With the player's slots 1 and 2 empty, the cobblestone and the magnet were moved into
        // the backpack, not copied.
        assertTrue(inv.method_5438(1).method_7960() && inv.method_5438(2).method_7960());
        inv.method_5448();
    }

    @Test
    void whatIsPutInABackpackIsStillInItInTheNextSession() {
        Game.LAUNCHER.player.method_31548().method_5448();
        Game.play("select 0", "give dalsavik_backpack:leather_backpack", "give minecraft:cobblestone 20", "use", "slot 80 shift", "press escape");
        // The restart starts a new session, so the cobblestone shown in the reopened screen must
        // come from what was saved.
        Game.LAUNCHER.restart();
        String out = Game.play("use", "screen", "press escape");
        assertTrue(out.contains("slot 0  @ 337 182: 20 block.minecraft.cobblestone"), out);
        Game.LAUNCHER.player.method_31548().method_5448();
    }

    @Test
    void theBackpackKeyOpensTheBackpackWornOnTheChestOrSaysThereIsNone() {
        var player = Game.LAUNCHER.player;
        player.method_31548().method_5448();
        Game.play("key key.dalsavik_backpack.open", "tick");
        // §c is Minecraft's formatting code for red, and it is part of the expected text.
        assertEquals("§cNo backpack equipped or held! Equip one or hold in hand.", lastMessage());

        // The iron backpack is put in the class_1304.field_6174 slot, and the key must open it
        // with 3 as its slot.
        player.method_5673(class_1304.field_6174, new class_1799(ModItems.IRON_BACKPACK));
        Game.play("key key.dalsavik_backpack.open", "tick");
        var handler = assertInstanceOf(BackpackScreenHandler.class, player.field_7512);
        assertEquals(3, handler.getWornSlotOrHand());
        player.method_7346();
        // The slot is emptied again so later tests find no worn backpack.
        player.method_5673(class_1304.field_6174, class_1799.field_8037);
    }

    @Test
    void aDyedBackpackIsWashedInAWaterCauldron() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        class_1799 backpack = new class_1799(ModItems.LEATHER_BACKPACK);
        BackpackItem.setColor(backpack, BackpackColor.RED);
        inv.method_5447(0, backpack);
        Game.play("place minecraft:water_cauldron 3700 -60 3700", "useon 3700 -60 3700");
        // Using the red backpack on the water cauldron must reset its color to DEFAULT. The block
        // at that spot is then checked against class_2246.field_10593.
        assertEquals(BackpackColor.DEFAULT, BackpackItem.getColor(inv.method_5438(0)));
        assertTrue(player.method_37908().method_8320(new class_2338(3700, -60, 3700)).method_27852(class_2246.field_10593));
        inv.method_5448();
    }

    @Test
    void aMagnetUpgradePullsNearbyItemsIntoTheBackpack() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        Game.LAUNCHER.client.field_1724.method_5814(3710.5, -60, 3700.5);
        class_1799 backpack = new class_1799(ModItems.LEATHER_BACKPACK);
        var contents = new BackpackInventory(backpack, player, false);
        contents.getUpgradeItems().set(0, new class_1799(ModItems.UPGRADE_MAGNET));
        // method_5431 is called after the magnet is put in, before the stack is placed in the
        // inventory, just as the accessory is handled in the last test.
        contents.method_5431();
        // The backpack sits in slot 5 rather than in hand, so the magnet must work from anywhere
        // in the inventory.
        inv.method_5447(5, backpack);
        Game.play("tick");

        // Within the magnet's reach and out of the player's own pickup reach, lying still.
        var drop = new class_1542(player.method_37908(), 3714.5, -60, 3700.5, new class_1799(class_1802.field_8695, 7));
        drop.method_18799(net.minecraft.class_243.field_1353);
        player.method_37908().method_8649(drop);
        Game.play("tick 10");
        // Within ten ticks the 7 items must be gone from the world and found in slot 0 of the
        // backpack.
        assertFalse(drop.method_5805());
        assertEquals(7, new BackpackInventory(inv.method_5438(5), player, false).method_5438(0).method_7947());
        inv.method_5448();
    }

    @Test
    void anotherPlayerIsDrawnWithItsTitleItsWornBackpackAndItsQuiver() {
        Game.LAUNCHER.client.field_1724.method_5814(3900.5, -60, 3700.5);
        Game.play("join Packer", "as Packer give dalsavik_titles:title_scroll_dragon_slayer", "as Packer use");
        var packer = Game.LAUNCHER.server.method_3760().getPlayer("Packer");
        // Packer stands two blocks from the client player, well within range, so he is drawn.
        packer.method_5814(3902.5, -60, 3700.5);
        String plain = Game.play("tick", "hud");
        // a backpack with a pickaxe strapped to it, worn, and a quiver in the off hand
        class_1799 backpack = new class_1799(ModItems.LEATHER_BACKPACK);
        var contents = new BackpackInventory(backpack, packer, false);
        contents.getAccessoryItems().set(0, new class_1799(class_1802.field_8403));
        contents.method_5431();
        BackpackSlotManager.saveEquippedBackpack(packer, backpack);
        // "swap" puts the given quiver in the off hand, matching the comment above.
        String dressed = Game.play("as Packer give dalsavik_gear:quiver_0", "as Packer swap", "tick", "hud");
        // Packer leaves before the assertions, so a failure cannot leave him joined.
        Game.play("leave Packer");
        // the player model's 12 boxes, then the strapped tool's quad and the quiver's 5 boxes with its item's quad
        assertTrue(plain.contains("| world: 1 entities, 288 vertices") && plain.contains("| [Dragon Slayer] Packer\n"), plain);
        assertTrue(dressed.contains("| world: 1 entities, 416 vertices") && dressed.contains("| [Dragon Slayer] Packer\n"), dressed);
    }
}
