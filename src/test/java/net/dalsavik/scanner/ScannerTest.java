/*
 * Tests the analysis visor: it is equipped by use, switched on by a key binding, and adds the
 * block in sight to the atlas, changes the HUD, keeps the atlas over a restart and opens the atlas
 * screen. Tests empty the inventory, select slot 0 and look straight down at a block placed under
 * the feet, so that block is the one in sight. They end by setting an empty stack as the equipped
 * scanner and ticking twice, so the next test starts with no visor on either side.
 */
package net.dalsavik.scanner;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.dalsavik.Game;
import net.dalsavik.scanner.client.ScannerStateManager;
import net.dalsavik.scanner.client.data.AtlasDataManager;
import net.dalsavik.scanner.client.gui.AtlasScreen;
import net.dalsavik.scanner.item.ModItems;
import net.dalsavik.scanner.slot.ScannerSlotManager;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_5218;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScannerTest {
    /** Each test starts with the client player in this part's own area (item drops elsewhere stay out of its reach). */
    @BeforeEach
    void moveToThisPartsArea() {
        Game.LAUNCHER.client.field_1724.method_5814(2790.5, -60, 2790.5);
    }

    @Test
    void anEquippedVisorScansTheBlockInSightIntoTheAtlas() {
        var player = Game.LAUNCHER.player;
        var client = Game.LAUNCHER.client;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("place minecraft:gold_block 2700 -61 2700");
        // A pitch of 90 looks straight down at the gold block at y -61, just under the feet at
        // -60.
        client.field_1724.method_5808(2700.5, -60, 2700.5, 0f, 90f);

        var messages = player.getReceivedMessages();
        // Using the visor from the hand equips it; the two ticks let the worn state reach the
        // client.
        Game.play("give analysis_visor:scanner_tier_1", "use", "tick 2");
        assertTrue(messages.get(messages.size() - 1).getString().contains("[VISOR EQUIPPED]"));
        assertTrue(inv.method_5438(0).method_7960());
        assertSame(ModItems.SCANNER_TIER_1, ScannerSlotManager.getCached(player.method_5667()).method_7909());
        // The equipped visor is saved per player as <uuid>.dat under dalsavik_scanner in the world
        // folder.
        assertTrue(Files.exists(Game.LAUNCHER.server.method_27050(class_5218.field_24188).resolve("dalsavik_scanner/" + player.method_5667() + ".dat")));
        // The client's copy must match the server cache checked above.
        assertSame(ModItems.SCANNER_TIER_1, ScannerSlotManager.getClientWorn(player.method_5667()).method_7909());

        // The 40 ticks give the active scanner time to scan the block in sight.
        String out = Game.play("key analysis_visor.toggle", "tick 40");
        assertTrue(ScannerStateManager.isScannerActive(), out + Game.LAUNCHER.client.field_1724.getReceivedMessages());
        assertTrue(AtlasDataManager.isBlockDiscovered(class_2246.field_10205));
        var told = client.field_1724.getReceivedMessages();
        // The reward shows in the client player's messages, not the server player's.
        assertTrue(told.stream().anyMatch(m -> m.getString().contains("+ 120 UNITS")), told.toString());

        Game.play("key analysis_visor.toggle", "tick 20");
        assertFalse(ScannerStateManager.isScannerActive());
        // Unequipping is done directly, and the ticks carry the change to the client.
        ScannerSlotManager.setEquippedScanner(player, class_1799.field_8037);
        Game.play("tick 2");
    }

    @Test
    void theActiveVisorZoomsTheViewAndOutlinesAGlowingCreatureInItsColour() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.LAUNCHER.client.field_1724.method_5808(2760.5, -60, 2760.5, 0f, 90f);
        // The dummy is placed on top of the block at (2764, -61, 2760), so it stands at x 2764.5,
        // where it is found and removed below.
        Game.play("give analysis_visor:scanner_tier_1", "use", "key analysis_visor.toggle", "tick 2",
                "give dalsavik_rpg:target_dummy", "useon 2764 -61 2760", "/invis apply bloodhunt 30");
        // a mark-I visor's second zoom level is 0.65 of the view; bloodhunt makes the target dummy glow, and the visor gives its
        // outline the colour of a neutral creature (white without it)
        String hud = Game.play("key analysis_visor.zoom", "tick 30", "hud");
        Game.play("/invis clear", "key analysis_visor.toggle", "tick 20");
        // Cleanup runs before the assertion, so a failure leaves no glowing dummy, visor or active
        // scan behind.
        player.method_37908().entityList().stream().filter(e -> e.method_23317() == 2764.5).forEach(e -> e.method_31472());
        ScannerSlotManager.setEquippedScanner(player, class_1799.field_8037);
        Game.play("tick 2");
        inv.method_5448();
        // With a 70-degree view, the second zoom level gives 0.65 × 70 = 45.5.
        assertTrue(hud.contains("outlines [76ff03], fov 45.5"), hud);
    }

    @Test
    void theAtlasIsSavedWithTheWorldAndReadBackInTheNextSession() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("place minecraft:lapis_block 2730 -61 2730");
        Game.LAUNCHER.client.field_1724.method_5808(2730.5, -60, 2730.5, 0f, 90f);
        // Equipping, scanning for 40 ticks and switching off all run in the session that is saved.
        Game.play("give analysis_visor:scanner_tier_1", "use", "tick 2", "key analysis_visor.toggle", "tick 40", "key analysis_visor.toggle", "tick 20");
        Game.LAUNCHER.restart();
        // The lapis block is only discovered after the restart if the atlas was written to disk
        // and read back.
        assertTrue(AtlasDataManager.isBlockDiscovered(class_2246.field_10441));
        ScannerSlotManager.setEquippedScanner(Game.LAUNCHER.player, class_1799.field_8037);
        Game.play("tick 2");
    }

    @Test
    void theAtlasKeyOpensTheAtlasScreen() {
        Game.play("key analysis_visor.atlas");
        assertInstanceOf(AtlasScreen.class, Game.LAUNCHER.client.field_1755);
        // Setting the screen to null closes the atlas, and the tick lets the client settle before
        // the next test.
        Game.LAUNCHER.client.method_1507(null);
        Game.play("tick");
    }
}
