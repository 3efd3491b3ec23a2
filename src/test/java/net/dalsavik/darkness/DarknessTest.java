/*
 * Checks the blackout event and its config file through the Game harness. A blackout is started
 * and stopped by chat command, and the tests read the player's darkness effect, ParanoiaManager's
 * exposure count, received messages and HUD output. Every test starts in the area set by the
 * BeforeEach method. Tests that start a blackout also stop it, so DarknessEventManager's state
 * does not carry into later tests. Inventories are cleared first so that no torch already in hand
 * wards the player.
 */
package net.dalsavik.darkness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.dalsavik.Game;
import net.dalsavik.darkness.event.DarknessEventManager;
import net.dalsavik.darkness.paranoia.ParanoiaManager;
import net.minecraft.class_1294;
import net.minecraft.class_1802;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DarknessTest {
    /** Each test starts with the client player in this part's own area (item drops elsewhere stay out of its reach). */
    @BeforeEach
    void moveToThisPartsArea() {
        Game.LAUNCHER.client.field_1724.method_5814(2490.5, -60, 2490.5);
    }

    @Test
    void aBlackoutDarkensAnUnlitPlayerUntilATorchIsHeldInEitherHand() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        // Emptied so nothing held from an earlier test counts as a light source.
        inv.method_5448();
        Game.LAUNCHER.client.field_1724.method_5814(2400.5, -60, 2400.5);
        var messages = player.getReceivedMessages();
        Game.play("/darkness blackout start 30", "tick 4");
        assertTrue(messages.stream().anyMatch(m -> m.getString().contains("A sinister blackout plunges the world into darkness")));
        // The effect must be at level 1 by method_5578, and exposure ticks must already have begun
        // counting.
        assertEquals(1, player.method_6112(class_1294.field_38092).method_5578());
        assertTrue(ParanoiaManager.getExposureTicks(player.method_5667()) > 0);

        Game.play("/darkness status");
        assertTrue(messages.stream().anyMatch(m -> m.getString().startsWith("Blackout Active: §cYES (")));

        // The stick goes to slot 0 and the torch after it, so with slot 0 selected only the stick
        // is in hand and the darkness stays.
        Game.play("select 0", "give minecraft:stick", "give minecraft:torch", "tick 4");
        assertTrue(player.method_6059(class_1294.field_38092));
        // Selecting slot 1 puts the torch in the main hand, and four ticks later the effect is
        // gone.
        Game.play("select 1", "tick 4");
        assertFalse(player.method_6059(class_1294.field_38092));
        // a torch in the other hand wards as well
        Game.play("swap", "tick 4");
        // After the swap the torch must be the item in the other hand, and the effect must still
        // be gone.
        assertEquals(class_1802.field_8810, player.method_6079().method_7909());
        assertFalse(player.method_6059(class_1294.field_38092));

        Game.play("/darkness blackout stop");
        assertFalse(DarknessEventManager.isBlackoutActive());
        // The last message received must be the dissipation line that the stop sends.
        assertTrue(messages.get(messages.size() - 1).getString().contains("The creeping shadows dissipate"));
        // Hands emptied and slot 0 reselected so later tests begin as this one did.
        inv.method_5448();
        Game.play("select 0");
    }

    @Test
    void theBlackoutsDarknessDarkensTheFramesLightmapSteadily() {
        Game.LAUNCHER.player.method_31548().method_5448();
        Game.LAUNCHER.client.field_1724.method_5814(2400.5, -60, 2400.5);
        // darkness II: a steady 0.60, where the game's pulse would never pass 0.45
        String hud = Game.play("/darkness blackout start 30", "tick 4", "hud", "tick 7", "hud");
        Game.play("/darkness blackout stop", "tick");
        // A split with limit -1 keeps trailing empty parts, so the piece count minus one is the
        // number of occurrences. Both HUD dumps, four and eleven ticks in, must show 0.60.
        assertEquals(2, hud.split("darkness 0.60", -1).length - 1, hud);
    }

    @Test
    void aPlayerWhoLeavesTakesNoExposureBackWithThem() {
        Game.play("join Lurker");
        var lurker = Game.LAUNCHER.server.method_3760().getPlayer("Lurker");
        // The joined player is placed at its own spot before the blackout starts, so it gathers
        // exposure of its own.
        lurker.method_5814(2420.5, -60, 2420.5);
        Game.play("/darkness blackout start 30", "tick 4");
        assertTrue(ParanoiaManager.getExposureTicks(lurker.method_5667()) > 0);
        Game.play("leave Lurker", "/darkness blackout stop");
        // Once the player has left, its UUID must read 0 exposure, so a rejoin starts fresh.
        assertEquals(0, ParanoiaManager.getExposureTicks(lurker.method_5667()));
    }

    @Test
    void theGrueToggleIsSavedToTheConfigFile() throws Exception {
        // The setting is expected to start off: the first toggle must write true and the second
        // false, which leaves the file as it began.
        Game.play("/darkness grue toggle");
        assertTrue(Files.readString(Game.RUN.resolve("config/dalsavik_darkness.json")).contains("\"enableGrueDamage\": true"));
        Game.play("/darkness grue toggle");
        assertTrue(Files.readString(Game.RUN.resolve("config/dalsavik_darkness.json")).contains("\"enableGrueDamage\": false"));
    }
}
