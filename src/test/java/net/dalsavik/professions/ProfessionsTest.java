/*
 * Tests professions: the journal screen opened by its key and by its item, salvage, cooking,
 * repair and smithing stations driven through their screen handlers, and farming XP from crops.
 * Each station test places its block at its own x on z 3300, moves the client player beside it and
 * uses it. That makes the server player's open handler belong to that station. XP checks read
 * getProfessionXp before the action and compare the difference, so XP earned in earlier tests does
 * not matter. Tests close the handler and clear the inventory when done.
 */
package net.dalsavik.professions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.professions.block.entity.SalvageStationBlockEntity;
import net.dalsavik.professions.client.ProfessionsJournalScreen;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.professions.screen.CookingStationScreenHandler;
import net.dalsavik.professions.screen.RepairStationScreenHandler;
import net.dalsavik.professions.screen.SalvageStationScreenHandler;
import net.dalsavik.professions.screen.SmithingStationScreenHandler;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

class ProfessionsTest {
    @Test
    void theJournalKeyAndTheJournalItemOpenTheJournalWithTheProfessionsFromTheDataFiles() {
        var client = Game.LAUNCHER.client;
        // No screen is open beforehand, so a journal screen found afterwards must have come from
        // the key.
        client.method_1507(null);
        Game.play("key journal");
        assertInstanceOf(ProfessionsJournalScreen.class, client.field_1755);
        String screen = Game.play("screen");
        assertTrue(screen.contains("PROFESSIONS JOURNAL"), screen);
        assertTrue(screen.contains("Mining") && screen.contains("Fishing") && screen.contains("Salvaging"), screen);
        client.method_1507(null);

        // The client's side of using the journal item.
        var clientPlayer = client.field_1724;
        // The journal goes into slot 0 of the client player's inventory with slot 0 selected, so
        // the item used next is the journal.
        clientPlayer.method_31548().method_5447(0, new class_1799(ProfessionsMod.PROFESSIONS_JOURNAL));
        clientPlayer.method_31548().field_7545 = 0;
        clientPlayer.method_6047().method_7913(client.field_1687, clientPlayer, class_1268.field_5808);
        assertInstanceOf(ProfessionsJournalScreen.class, client.field_1755);
        client.method_1507(null);
        clientPlayer.method_31548().method_5448();
    }

    @Test
    void theSalvageStationDissolvesGearWithFuelAndItsXpIsClaimed() {
        var player = Game.LAUNCHER.player;
        Game.LAUNCHER.client.field_1724.method_5814(3301.5, -60, 3300.5);
        Game.play("place dalsavik_professions:salvage_station 3300 -60 3300", "useon 3300 -60 3300");
        var handler = assertInstanceOf(SalvageStationScreenHandler.class, player.field_7512);
        var station = (SalvageStationBlockEntity) player.method_37908().method_8321(new class_2338(3300, -60, 3300));
        station.method_5447(0, new class_1799(class_1802.field_8371));
        station.method_5447(SalvageStationBlockEntity.FUEL_SLOT, new class_1799(class_1802.field_8713, 2));
        // Forty-nine ticks leave the input in place and the fiftieth dissolves it, which pins the
        // processing time at exactly 50 ticks.
        Game.play("tick 49");
        assertTrue(station.method_5438(0).method_31574(class_1802.field_8371));
        Game.play("tick");
        assertTrue(station.method_5438(0).method_7960());
        assertTrue(!station.method_5438(SalvageStationBlockEntity.OUTPUT_START).method_7960());
        // Two fuel items drop to one, so one dissolved item costs one fuel.
        assertEquals(1, station.method_5438(SalvageStationBlockEntity.FUEL_SLOT).method_7947());

        long before = PlayerProfessionManager.getProfessionXp(player, "salvaging");
        // The claim button adds 40 salvaging XP and sends the claim line, which must be the newest
        // message.
        handler.method_7604(player, SalvageStationScreenHandler.CLAIM_XP_BUTTON_ID);
        assertEquals(before + 40, PlayerProfessionManager.getProfessionXp(player, "salvaging"));
        var messages = player.getReceivedMessages();
        assertEquals("✦ Claimed +40 Salvaging XP!", messages.get(messages.size() - 1).getString());
        player.method_7346();
    }

    @Test
    void theSalvageStationLeavesABowlThatOnlyContainsAGearWordUnsalvaged() {
        var player = Game.LAUNCHER.player;
        Game.LAUNCHER.client.field_1724.method_5814(3341.5, -60, 3300.5);
        Game.play("place dalsavik_professions:salvage_station 3340 -60 3300", "useon 3340 -60 3300");
        var station = (SalvageStationBlockEntity) player.method_37908().method_8321(new class_2338(3340, -60, 3300));
        station.method_5447(0, new class_1799(class_1802.field_8428));
        station.method_5447(SalvageStationBlockEntity.FUEL_SLOT, new class_1799(class_1802.field_8713, 2));
        // Sixty ticks is longer than the 50 a real salvage took above, so the bowl still in the
        // input with no output means it was refused, not merely slow.
        Game.play("tick 60");
        assertTrue(station.method_5438(0).method_31574(class_1802.field_8428));
        assertTrue(station.method_5438(SalvageStationBlockEntity.OUTPUT_START).method_7960());
        player.method_7346();
    }

    @Test
    void theCookingStationCooksARecipeForCookingXp() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        Game.LAUNCHER.client.field_1724.method_5814(3311.5, -60, 3300.5);
        Game.play("place dalsavik_professions:cooking_station 3310 -60 3300", "useon 3310 -60 3300", "tick");
        var handler = assertInstanceOf(CookingStationScreenHandler.class, player.field_7512);
        // Slots 0 to 2 get the inputs, two of them in slot 2. The result slot 3 must already show
        // the dish before anything is taken.
        handler.method_7611(0).method_48931(new class_1799(class_1802.field_8046));
        handler.method_7611(1).method_48931(new class_1799(class_1802.field_8567));
        handler.method_7611(2).method_48931(new class_1799(class_1802.field_8179, 2));
        assertTrue(handler.method_7611(3).method_7677().method_31574(class_1802.field_8308));

        long before = PlayerProfessionManager.getProfessionXp(player, "cooking");
        // Taking from slot 3 into the emptied inventory puts the dish in slot 8 and uses one of
        // each input: slot 0 empties and slot 2 goes from 2 to 1.
        handler.method_7601(player, 3);
        assertTrue(inv.method_5438(8).method_31574(class_1802.field_8308), inv.method_5438(8).toString());
        assertEquals(before + 25, PlayerProfessionManager.getProfessionXp(player, "cooking"));
        assertTrue(handler.method_7611(0).method_7677().method_7960());
        assertEquals(1, handler.method_7611(2).method_7677().method_7947());
        assertTrue(handler.method_7611(3).method_7677().method_7960());
        player.method_7346();
        inv.method_5448();
    }

    @Test
    void breakingARipeCropGivesFarmingXpAndAnUnripeOneNone() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        var pos = new class_2338(3320, -60, 3300);
        long before = PlayerProfessionManager.getProfessionXp(player, "farming");
        // The same position gets the crop state for 3 and then for 7. Per the test name, the first
        // is unripe and gives no farming XP, and the second is ripe and gives 6.
        world.method_8501(pos, ((class_2302) class_2246.field_10293).method_9828(3));
        Game.play("break 3320 -60 3300");
        assertEquals(before, PlayerProfessionManager.getProfessionXp(player, "farming"));
        world.method_8501(pos, ((class_2302) class_2246.field_10293).method_9828(7));
        Game.play("break 3320 -60 3300");
        assertEquals(before + 6, PlayerProfessionManager.getProfessionXp(player, "farming"));
    }

    @Test
    void theRepairStationRepairsOneItemOfABrokenStackPerMaterial() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        Game.LAUNCHER.client.field_1724.method_5814(3331.5, -60, 3300.5);
        Game.play("place dalsavik_professions:repair_station 3330 -60 3300", "useon 3330 -60 3300", "tick");
        var handler = assertInstanceOf(RepairStationScreenHandler.class, player.field_7512);
        // Four items in one stack carry is_broken, with one material beside them. Taking the
        // result gives one item in the inventory and leaves 3 in the input, so each material
        // repairs one item, not the stack.
        class_1799 broken = new class_1799(class_1802.field_8600, 4);
        broken.method_7948().method_10556("is_broken", true);
        handler.method_7611(0).method_48931(broken);
        handler.method_7611(1).method_48931(new class_1799(class_1802.field_8620));
        handler.method_7601(player, 2);
        assertEquals(1, inv.method_18861(class_1802.field_8600));
        assertEquals(3, handler.method_7611(0).method_7677().method_7947());
        player.method_7346();
        inv.method_5448();
    }

    @Test
    void aShiftClickedSmithingResultKeepsItsQualityRoll() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        Game.LAUNCHER.client.field_1724.method_5814(3351.5, -60, 3300.5);
        Game.play("place dalsavik_professions:smithing_station 3350 -60 3300", "useon 3350 -60 3300", "tick");
        var handler = assertInstanceOf(SmithingStationScreenHandler.class, player.field_7512);
        handler.method_7611(0).method_48931(new class_1799(net.dalsavik.ancientgear.item.ModItems.INGOT_0));
        handler.method_7611(1).method_48931(new class_1799(net.dalsavik.ancientgear.item.ModItems.MAGIC_ESSENCE_0));
        // Taking from slot 3 with method_7601 lands the result in slot 8. It must still carry a
        // Quality tag, so the roll survives this path as well.
        handler.method_7601(player, 3);
        assertTrue(inv.method_5438(8).method_7985() && inv.method_5438(8).method_7969().method_10545("Quality"), inv.method_5438(8).toString());
        player.method_7346();
        inv.method_5448();
    }
}
