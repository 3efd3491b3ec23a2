/*
 * Plays the tutorial blocks and items through Game.play against one shared world, client and
 * server player. The tests cover an airlock door gated by a map_used tag and by an airlock
 * command, the holotext command and projector screen for a holo emitter, the report of an opened
 * inventory, and a cryo pod that binds the respawn point. After the BeforeEach move, each test
 * works at its own x coordinate between 2800 and 2860, and most of them clear the inventory, tags
 * or screen they changed.
 */
package net.dalsavik.tutorial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.Game;
import net.dalsavik.tutorial.block.TutorialBlocks;
import net.dalsavik.tutorial.block.entity.HoloTextEmitterBlockEntity;
import net.dalsavik.tutorial.client.gui.HoloTextConfigScreen;
import net.dalsavik.tutorial.network.TutorialNetwork;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2756;
import net.minecraft.class_490;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TutorialTest {
    /** Each test starts with the client player in this part's own area (item drops elsewhere stay out of its reach). */
    @BeforeEach
    void moveToThisPartsArea() {
        // The .5 centres the player on the block; each test then moves again, next to its own
        // blocks.
        Game.LAUNCHER.client.field_1724.method_5814(2890.5, -60, 2890.5);
    }

    @Test
    void theAirlockStaysShutUntilThePlayerHasUsedAMap() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        player.method_5738("dalsavik.tutorial.map_used");
        // The door stands at y -60, so the item is used on the top of the block at -61 beneath it.
        class_2338 lower = new class_2338(2800, -60, 2800);
        // The door item places the lower half on the ground; the door puts its upper half above it.
        Game.play("give dalsavik:security_airlock_door", "useon 2800 -61 2800");
        assertEquals(class_2756.field_12609, world.method_8320(lower.method_10084()).method_11654(class_2323.field_10946));
        // Two blocks along z from the door, within reach, so the later useon acts on it.
        Game.LAUNCHER.client.field_1724.method_5814(2800.5, -60, 2802.5);
        Game.play("tick", "useon 2800 -60 2800");
        // The lower half's field_10945 stays false while the player lacks the map_used tag.
        assertFalse(world.method_8320(lower).method_11654(class_2323.field_10945));

        // Using any map item tags the player, after which the door opens for them.
        Game.play("give ancient_maps:map_fragment", "use", "useon 2800 -60 2800");
        assertTrue(player.method_5752().contains("dalsavik.tutorial.map_used"));
        assertTrue(world.method_8320(lower).method_11654(class_2323.field_10945));
        // Both halves report field_10945 after a single use, so the door changes the two together.
        assertTrue(world.method_8320(lower.method_10084()).method_11654(class_2323.field_10945));
        player.method_5738("dalsavik.tutorial.map_used");
        inv.method_5448();
    }

    @Test
    void theAirlockCommandSetsTheConditionOfTheDoorInSight() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        player.method_5738("dalsavik.tutorial.map_used");
        class_2338 lower = new class_2338(2830, -60, 2800);
        // Both halves are set directly, the upper one with field_12609 just as the door item
        // produced above, so no item or inventory is needed.
        world.method_8501(lower, TutorialBlocks.SECURITY_AIRLOCK_DOOR.method_9564());
        world.method_8501(lower.method_10084(), TutorialBlocks.SECURITY_AIRLOCK_DOOR.method_9564().method_11657(class_2323.field_10946, class_2756.field_12609));
        Game.LAUNCHER.client.field_1724.method_5814(2830.5, -60, 2802.5);
        // The look target 2830.5, -59.5, 2800.5 is the middle of the lower half's block, which the
        // command takes as the door in sight.
        Game.play("tick", "look 2830.5 -59.5 2800.5");
        var messages = player.getReceivedMessages();
        // A player without operator rights cannot change the door.
        player.method_5682().method_3734().method_44252(class_2168.forEntity(player, 0), "airlock set always_unlocked");
        // The door still refuses the untagged player, showing that the unprivileged command
        // changed nothing.
        Game.play("useon 2830 -60 2800");
        assertFalse(world.method_8320(lower).method_11654(class_2323.field_10945));
        // The same command sent through Game.play is accepted and confirmed in chat, after which
        // the door opens even without the map_used tag.
        Game.play("/airlock set always_unlocked");
        assertTrue(messages.get(messages.size() - 1).getString().contains("Door clearance condition updated to: §eManual Access (Always Unlocked)"));
        Game.play("useon 2830 -60 2800");
        assertTrue(world.method_8320(lower).method_11654(class_2323.field_10945));
    }

    @Test
    void theHolotextCommandFindsTheEmitterPadInSightThroughTheAirAbove() {
        var world = Game.LAUNCHER.player.method_37908();
        class_2338 pad = new class_2338(2860, -60, 2800);
        world.method_8501(pad, TutorialBlocks.HOLO_EMITTER.method_9564());
        Game.LAUNCHER.client.field_1724.method_5814(2860.5, -60, 2804.5);
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        // The aim point lies on the column's centre at y -59.95, 0.05 above the pad's base, yet
        // the expected header names the pad's own position 2860, -60, 2800.
        Game.play("tick", "look 2860.5 -59.95 2800.5", "/holotext info");
        // Uses anyMatch over every received message, since the header need not be the last line
        // sent.
        assertTrue(messages.stream().anyMatch(m -> m.getString().contains("[Holo Emitter Diagnostics: 2860, -60, 2800]")), messages.toString());
        world.method_8650(pad, false);
    }

    @Test
    void openingTheInventoryOnTheClientIsReportedToTheServer() {
        var player = Game.LAUNCHER.player;
        var client = Game.LAUNCHER.client;
        // The tag is read on the server player after a tick, because the report has to travel from
        // client to server.
        Game.play("key inventory", "tick");
        assertInstanceOf(class_490.class, client.field_1755);
        assertTrue(player.method_5752().contains("dalsavik.tutorial.inventory_opened"));
        Game.play("press escape");
    }

    @Test
    void theProjectorOpensTheHologramScreenWhoseSettingsReachTheEmitter() {
        var player = Game.LAUNCHER.player;
        var client = Game.LAUNCHER.client;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        class_2338 pos = new class_2338(2810, -60, 2800);
        Game.LAUNCHER.client.field_1724.method_5814(2810.5, -60, 2802.5);
        Game.play("place dalsavik:holo_emitter 2810 -60 2800", "give dalsavik:holo_projector", "tick", "useon 2810 -60 2800", "tick 2");
        assertInstanceOf(HoloTextConfigScreen.class, client.field_1755);

        // Sends the update packet straight from the client instead of through the screen's
        // widgets; its first float is 2.0f and its second 0.02f, and getScale below returns the
        // second.
        ClientPlayNetworking.send(TutorialNetwork.C2S_UPDATE_HOLO_TEXT,
                TutorialNetwork.createUpdateHoloPacket(pos, List.of("WELCOME", "ABOARD"), 2.0f, 0.02f, 1, true, false, true, false, true));
        Game.play("tick");
        HoloTextEmitterBlockEntity holo = (HoloTextEmitterBlockEntity) player.method_37908().method_8321(pos);
        assertEquals(List.of("WELCOME", "ABOARD"), holo.getLines());
        assertEquals(0.02f, holo.getScale()); // the screen sends back the scale it was given
        var messages = player.getReceivedMessages();
        assertTrue(messages.get(messages.size() - 1).getString().contains("Hologram parameters synchronized!"));
        client.method_1507(null);
        inv.method_5448();
    }

    @Test
    void theCryoPodHealsThePlayerAndBindsTheirRespawnAboveIt() {
        var player = Game.LAUNCHER.player;
        Game.LAUNCHER.client.field_1724.method_5814(2820.5, -60, 2802.5);
        Game.play("place dalsavik:cryo_stasis_pod 2820 -60 2800", "tick");
        // method_6033(5.0f) runs first, so the equality checked after the use can only come from
        // the pod.
        player.method_6033(5.0f);
        Game.play("useon 2820 -60 2800");
        assertEquals(player.method_6063(), player.method_6032());
        // The bound point is one block above the pod, which stands at y -60.
        assertEquals(new class_2338(2820, -59, 2800), player.method_26280());
        var messages = player.getReceivedMessages();
        assertTrue(messages.get(messages.size() - 1).getString().contains("Life support normalized"));

        player.method_5643(player.method_48923().method_48829(), Float.MAX_VALUE);
        String out = Game.play("respawn");
        assertTrue(out.contains("Player respawned at 2820, -59, 2800"), out);
        // Read again from Game.LAUNCHER rather than from the local player, which was taken before
        // the respawn; the client's y must be exactly -59.0.
        assertEquals(new class_2338(2820, -59, 2800), Game.LAUNCHER.player.method_26280());
        assertEquals(-59.0, Game.LAUNCHER.client.field_1724.method_23318());
    }
}
