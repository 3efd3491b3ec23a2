/*
 * Drives the minimap feature end to end through the Game harness, where each Game.play call runs
 * scripted ticks, key presses, clicks and typed text and returns what it printed. The tests check
 * the captured HUD text, the open screen, chat lines, saved JSON files and the MapChunkCache and
 * MarkerManager singletons. All tests share one running client and server, so each works at its
 * own coordinates. Several undo what they change: the minimap toggle is pressed back on, screens
 * are cleared, the test waypoint is removed and the second player leaves.
 */
package net.dalsavik.minimap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.dalsavik.Game;
import net.dalsavik.minimap.client.screen.MarkerEditorScreen;
import net.dalsavik.minimap.client.screen.WorldMapScreen;
import net.dalsavik.minimap.config.MinimapConfig;
import net.dalsavik.minimap.map.MapChunk;
import net.dalsavik.minimap.map.MapChunkCache;
import net.dalsavik.minimap.marker.MarkerIcon;
import net.dalsavik.minimap.marker.MarkerManager;
import net.minecraft.class_289;
import org.junit.jupiter.api.Test;

class MinimapTest {
    /**
     * Returns the newest chat line of the client player. It assumes at least one message exists,
     * because on an empty list size() - 1 is -1 and get throws.
     */
    private static String lastClientMessage() {
        var messages = Game.LAUNCHER.client.field_1724.getReceivedMessages();
        return messages.get(messages.size() - 1).getString();
    }

    @Test
    void theHudShowsTheMinimapWithCompassAndCoordinatesUntilItsKeyTurnsItOff() {
        Game.LAUNCHER.client.field_1724.method_5814(3400.5, -60, 3400.5);
        // The tick lets the minimap see the new position before the HUD is captured. The HUD is
        // expected to show whole-block coordinates, so 3400.5 appears as 3400, together with the
        // compass letter N.
        String hud = Game.play("tick", "hud");
        assertTrue(hud.contains("| 3400, -60, 3400") && hud.contains("| N"), hud);
        Game.play("key toggle_minimap");
        assertEquals("✦ Minimap: §cDisabled", lastClientMessage());
        assertFalse(Game.play("hud").contains("| 3400, -60, 3400"));
        // The second press turns the minimap back on, so tests that read the HUD later still find
        // it.
        Game.play("key toggle_minimap");
        assertTrue(Game.play("hud").contains("| 3400, -60, 3400"));
    }

    @Test
    void theZoomKeysStepWithinBoundsAndSaveTheConfig() throws Exception {
        // The zoom is read first so the expected value follows whatever zoom earlier tests left
        // behind.
        float zoom = MinimapConfig.get().zoom;
        Game.play("key zoom_in");
        // Each zoom_in adds 0.25 up to a cap of 3.0, so from 1.0 the message reads 1.25x. The
        // config file must contain the same float, which shows the key press also saved it.
        assertEquals(String.format("✦ Minimap Zoom: %.2fx", Math.min(3.0f, zoom + 0.25f)), lastClientMessage());
        assertTrue(Files.readString(Game.RUN.resolve("config/dalsavik_minimap.json")).contains("\"zoom\": " + Math.min(3.0f, zoom + 0.25f)));
        // Twelve steps of 0.25 cover more than the whole range from the 3.0 cap down to 0.5, so
        // whatever the start, the zoom must end clamped at the 0.50x floor.
        for (int i = 0; i < 12; i++) Game.play("key zoom_out");
        assertEquals("✦ Minimap Zoom: 0.50x", lastClientMessage());
        // Two steps up from 0.5 give exactly 1.0, which is the value asserted and the zoom left
        // for later tests.
        for (int i = 0; i < 2; i++) Game.play("key zoom_in");
        assertEquals(1.0f, MinimapConfig.get().zoom);
    }

    @Test
    void theMapAndMarkerKeysOpenTheirScreens() {
        var client = Game.LAUNCHER.client;
        // method_1507 is called with null before each key so the assertion sees only the screen
        // that this key opened, and again at the end so no screen stays open.
        client.method_1507(null);
        Game.play("key open_map");
        assertInstanceOf(WorldMapScreen.class, client.field_1755);
        client.method_1507(null);
        Game.play("key quick_marker");
        assertInstanceOf(MarkerEditorScreen.class, client.field_1755);
        client.method_1507(null);
    }

    @Test
    void aSavedWaypointIsKeptUnderTheSingleplayerWorldsName() throws Exception {
        Game.LAUNCHER.client.field_1724.method_5814(3460.5, -60, 3460.5);
        // The click at 400 170 lands on the name field, and typing " Well" extends the default
        // "Waypoint …" name; that is why the cleanup below matches on endsWith. The click at 470
        // 295 is the button that the file assertion shows saves the marker.
        Game.play("tick", "key quick_marker", "click 400 170", "type  Well", "click 470 295");
        Path file = Game.RUN.resolve("dalsavik_waypoints").resolve("sp_world_markers.json");
        assertTrue(Files.readString(file).contains("Well"));
        // Every marker whose name ends in "Well" is removed, so reruns and marker counts in other
        // tests are not affected by this one.
        MarkerManager.get().getAllMarkers().stream().filter(m -> m.getName().endsWith("Well")).forEach(m -> MarkerManager.get().removeMarker(m.getId()));
    }

    @Test
    void aWaypointNamedInTheEditorIsSharedWithTheOtherPlayer() {
        Game.LAUNCHER.client.field_1724.method_5814(3450.5, -60, 3450.5);
        // The screen dump lists each widget with its position and size. The share button spans x
        // 323 to 424 and y 285 to 305, so the click at 370 295 below lands inside it.
        String editor = Game.play("join Scout", "tick", "key quick_marker", "screen");
        assertTrue(editor.contains("field Waypoint ") && editor.contains("button Share to Party  @ 323 285 101x20"), editor);
        Game.play("click 400 170", "type  Gate", "click 370 295", "tick");
        var scout = Game.LAUNCHER.server.method_3760().getPlayer("Scout");
        var messages = scout.getReceivedMessages();
        String shared = messages.get(messages.size() - 1).getString();
        // The second player must receive a message with the full marker name and the block
        // coordinates where the marker was made, 3450.5 truncated to 3450.
        assertTrue(shared.startsWith("✦ Player shared waypoint: [Waypoint ") && shared.endsWith(" Gate] (3450, -60, 3450)"), shared);
        // The second player leaves so later tests run with only the one player.
        Game.play("leave Scout");
    }

    @Test
    void chunksAroundThePlayerAreScannedIntoTheMapCache() throws Exception {
        Game.LAUNCHER.client.field_1724.method_5814(3420.5, -60, 3420.5);
        Game.play("place minecraft:stone 3420 -60 3420");
        MapChunk chunk = null;
        // The chunk may not be in the cache straight after a tick. The loop therefore polls up to
        // 100 times, running 4 ticks and sleeping 20 ms between misses, and stops as soon as the
        // chunk appears.
        for (int i = 0; i < 100 && chunk == null; i++) {
            Game.play("tick 4");
            // Chunk coordinates are block coordinates shifted right by 4: 3420 >> 4 = 213. The
            // column inside the chunk is 3420 & 15 = 12.
            chunk = MapChunkCache.get().getChunk("minecraft:overworld", 3420 >> 4, 3420 >> 4);
            if (chunk == null) Thread.sleep(20);
        }
        assertNotNull(chunk);
        // Column 12 holds the placed stone, so its top is -60. Column 13 is the bare flat ground
        // one block lower, at -61. The two columns must also get different colours.
        assertEquals(-60, chunk.getHeight(3420 & 15, 3420 & 15));
        assertEquals(-61, chunk.getHeight((3420 & 15) + 1, 3420 & 15));
        assertEquals(MapChunk.TYPE_SOLID, chunk.getBlockType(3420 & 15, 3420 & 15));
        assertTrue(chunk.getColor(3420 & 15, 3420 & 15) != chunk.getColor((3420 & 15) + 1, 3420 & 15));
    }

    @Test
    void dyingLeavesASkullMarkerWhereThePlayerFell() {
        var player = Game.LAUNCHER.client.field_1724;
        player.method_5814(3440.5, -60, 3440.5);
        Game.play("tick");
        long skulls = skulls();
        // The server player's value is set to 0 and a tick runs, which is what the test counts as
        // a death. The value is then restored from method_6063 so later tests have their player
        // back.
        Game.LAUNCHER.player.method_6033(0f);
        Game.play("tick");
        Game.LAUNCHER.player.method_6033(Game.LAUNCHER.player.method_6063());
        Game.play("tick");
        // Skulls are counted against the count taken before, so skulls left by earlier runs do not
        // disturb the result.
        assertEquals(skulls + 1, skulls());
        assertTrue(MarkerManager.get().getMarkersForDimension("minecraft:overworld").stream()
                .anyMatch(m -> m.getIcon() == MarkerIcon.SKULL && m.getPos().method_10263() == 3440 && m.getName().startsWith("Death (")));
    }

    @Test
    void theThreeDWorldMapDrawsAWideScannedAreaWhole() {
        var client = Game.LAUNCHER.client;
        client.field_1724.method_5814(3600.5, -60, 3600.5);
        // the map scans the chunks in view as frames are drawn; at zoom 1 the flat ground in view gives far more
        // than 300000 tops, each its own quad of four vertices
        Game.play("tick", "key open_map", "click 427 460");
        var buffer = class_289.method_1348().method_1349();
        int quads = 0;
        // The loop draws up to 20 frames. Each frame's quad count is the growth in vertices
        // divided by 4; for example, 1,200,004 new vertices give 300,001 quads. It stops at the
        // first frame that exceeds 300,000.
        for (int i = 0; i < 20 && quads <= 300_000; i++) {
            int before = buffer.getTotalVertexCount();
            Game.play("mouse 1 100");
            quads = (buffer.getTotalVertexCount() - before) / 4;
        }
        Game.play("click 427 460");
        client.method_1507(null);
        assertTrue(quads > 300_000, "quads " + quads);
    }

    /**
     * Counts the skull-icon markers in the overworld. The death test compares this count before
     * and after.
     */
    private static long skulls() {
        return MarkerManager.get().getMarkersForDimension("minecraft:overworld").stream().filter(m -> m.getIcon() == MarkerIcon.SKULL).count();
    }
}
