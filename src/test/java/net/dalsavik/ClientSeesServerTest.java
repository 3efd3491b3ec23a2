/*
 * Checks, through the shared Game launcher, that what the server sets up shows on the client in
 * the same run. It covers a station's screen and slots, spell drawing counted in the hud's vertex
 * line, players and mobs coming and going, hud health and items, a dimension change and a
 * client-only command. Each test drives the game with Game.play lines and compares fields of the
 * launcher's server player with the client's. It then undoes what it changed (items, entities,
 * quest progress, screens), because every test shares one started program. Tests use far-apart
 * coordinates so leftovers of one do not reach another.
 */
package net.dalsavik;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.professions.block.entity.SalvageStationBlockEntity;
import net.dalsavik.professions.client.ProfessionsJournalScreen;
import net.dalsavik.professions.client.StationScreens;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.entity.SpellEngineThunderEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

/** The client sees what the server did, where in the game a packet would carry it. */
class ClientSeesServerTest {
    @Test
    void aStationOpenedByTheServerOpensItsScreenOnTheClientAndClosingEitherSideClosesBoth() {
        // The two sides of one game: most asserts compare a field of the server player with the
        // same field of the client player.
        var client = Game.LAUNCHER.client;
        var player = Game.LAUNCHER.player;
        // The client player stands one block east of the spot where the station is placed and then
        // used.
        client.field_1724.method_5814(6101.5, -60, 6100.5);
        Game.play("tick", "place dalsavik_professions:salvage_station 6100 -60 6100", "useon 6100 -60 6100");
        // Opening is judged on the client alone: first the screen type, then the same field_7763
        // value on the server's and the client's open handler, which ties the client screen to the
        // server's menu.
        var screen = assertInstanceOf(StationScreens.SalvageStationScreen.class, client.field_1755);
        assertEquals(player.field_7512.field_7763, client.field_1724.field_7512.field_7763);
        assertTrue(Game.play("screen").contains("SALVAGING FURNACE"));

        // The station is taken from the server world, so setting its slot is a server-side change,
        // and only the one tick after it can bring it to the client's copy of slot 0.
        var station = (SalvageStationBlockEntity) player.method_37908().method_8321(new class_2338(6100, -60, 6100));
        station.method_5447(0, new class_1799(class_1802.field_8371));
        Game.play("tick");
        assertTrue(client.field_1724.field_7512.method_7611(0).method_7677().method_31574(class_1802.field_8371));
        // Empties the slot again so the station holds nothing while the closing half of the test
        // runs.
        station.method_5447(0, class_1799.field_8037);

        // Closing from the client: the server player's open handler must fall back to field_7498,
        // the one it holds when no station is open.
        screen.method_25419();
        assertSame(player.field_7498, player.field_7512);
        // Reopens the station and closes it from the server side, the other half of the test's
        // name; the client must then drop both its screen and its open handler.
        Game.play("useon 6100 -60 6100");
        player.method_7346();
        assertNull(client.field_1755);
        assertSame(client.field_1724.field_7498, client.field_1724.field_7512);
    }

    /** The vertices that the world drew in the hud's frame. */
    private static int vertices(String hud) {
        // The count comes from a hud line like "world: 1 entities, 480 vertices", which gives 480;
        // a hud without that line fails the find assert with the whole hud as its message rather
        // than failing in parseInt.
        var matcher = java.util.regex.Pattern.compile("world: \\d+ entities, (\\d+) vertices").matcher(hud);
        assertTrue(matcher.find(), hud);
        return Integer.parseInt(matcher.group(1));
    }

    @Test
    void theAegisShieldIsDrawnOnTheClientPlayerThatTheCastersIdFinds() {
        var player = Game.LAUNCHER.player;
        Game.LAUNCHER.client.field_1724.method_5814(6200.5, -60, 6200.5);
        // The vertices drawn with the wand only given are the baseline that the cast's hud must
        // exceed.
        int before = vertices(Game.play("tick", "give dalsavik_spell_engine:test_wand_celestial_aegis", "hud"));
        String hud = Game.play("use", "hud");
        // The client world must find the client player itself by the server player's id, since
        // that is the entity the shield is drawn on.
        assertSame(Game.LAUNCHER.client.field_1724, Game.LAUNCHER.client.field_1687.method_8469(player.method_5628()));
        // Cleanup comes before the vertex assert, so spell effects, status effects and items are
        // gone even when the assert fails.
        SpellRenderEngine.clear();
        player.method_6012();
        player.method_31548().method_5448();
        assertTrue(vertices(hud) > before, before + " before\n" + hud);
    }

    @Test
    void theClientsCopyOfAThunderBoltStartsItsArcOnItsFirstClientTick() {
        var player = Game.LAUNCHER.player;
        // The current count is kept and written back at the end, so this test's cast does not
        // advance the quest for later tests.
        var quests = PlayerQuestManager.getInstance().getPlayerData(player); // the cast counts toward a quest's spell casts
        int casts = quests.getTaskProgress("c6_elemental_synthesizer", "c6_task_cast_spell");
        // Unlike the other tests this one also sets the two angle arguments, both 0, so the cast
        // starts from a fixed facing.
        Game.LAUNCHER.client.field_1724.method_5808(6300.5, -60, 6300.5, 0f, 0f);
        int before = vertices(Game.play("tick", "give dalsavik_spell_engine:test_wand_thunder_strike", "hud"));
        // The hud taken after use and one tick is the thunder copy's first client tick: it must
        // show exactly one world entity and more vertices than the baseline.
        String hud = Game.play("use", "tick", "hud");
        // Thunder entities are removed from the server world before asserting, so a failure leaves
        // none behind.
        player.method_37908().entityList().stream().filter(e -> e instanceof SpellEngineThunderEntity).forEach(e -> e.method_31472());
        SpellRenderEngine.clear();
        player.method_31548().method_5448();
        quests.setTaskProgress("c6_elemental_synthesizer", "c6_task_cast_spell", casts);
        assertTrue(hud.contains("world: 1 entities") && vertices(hud) > before, before + " before\n" + hud);
    }

    private static boolean clientHolds(String name) {
        // True only while the client world holds a player whose profile name equals the given
        // name.
        return Game.LAUNCHER.client.field_1687.method_18456().stream().anyMatch(p -> p.getGameProfile().getName().equals(name));
    }

    @Test
    void theClientHoldsASecondPlayerTillItLeaves() {
        Game.LAUNCHER.client.field_1724.method_5808(0.5, -60, 0.5, 0f, 0f); // within range of where Visitor joins
        Game.play("tick", "join Visitor");
        // The join result is taken before leave and asserted after it, so Visitor always leaves
        // even when the join check fails.
        boolean joined = clientHolds("Visitor");
        Game.play("leave Visitor");
        assertTrue(joined);
        assertFalse(clientHolds("Visitor"));
    }

    @Test
    void theClientHoldsACopyOfAMobOnlyWhileItsPlayerTracksIt() {
        var client = Game.LAUNCHER.client;
        client.field_1724.method_5814(6700.5, -60, 6600.5);
        Game.play("tick", "spawn minecraft:zombie 6600 -60 6600");
        // Picks the spawned zombie by type and by x below 6650, which keeps the search inside this
        // test's area of the shared world.
        var zombie = Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e.method_5864() == class_1299.field_6051 && e.method_23317() < 6650).findFirst().orElseThrow();
        // 6760.5 − 6600 gives 160.5 blocks along x, more than the 128.
        client.field_1724.method_5814(6760.5, -60, 6600.5); // beyond a zombie's tracking range (8 chunks, 128 blocks)
        Game.play("tick");
        boolean far = client.field_1687.copyOf(zombie) != null;
        // Back at 6700.5, which is 100.5 blocks away and inside the range, so one tick must bring
        // the copy back.
        client.field_1724.method_5814(6700.5, -60, 6600.5);
        Game.play("tick");
        boolean back = client.field_1687.copyOf(zombie) != null;
        // The zombie is removed before the asserts so a failure leaves no zombie behind.
        zombie.method_31472();
        assertFalse(far);
        assertTrue(back);
    }

    @Test
    void afterAGiveAndAHitTheHudShowsTheItemAndTheLowerHealth() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        player.method_6012(); // no protective effect from joining
        // Full health, an emptied inventory and slot 0 selected: the sword given later lands in
        // the selected slot, where the hud names it.
        player.method_6033(player.method_6063());
        inv.method_5448();
        inv.field_7545 = 0;
        Game.play("tick 20", "give minecraft:diamond_sword", "tick"); // no hurt time left from earlier play
        // A 6 point hit on a full 20 leaves 20 − 6 = 14, which the hud shows as "14 / 20".
        player.method_5643(player.method_48923().method_48830(), 6f);
        String hud = Game.play("hud"); // no server tick between: no regeneration
        assertTrue(hud.contains("item.minecraft.diamond_sword"), hud);
        assertTrue(hud.contains("14 / 20"), hud);
        // The client player's own health must match too, not only the hud text.
        assertEquals(14f, Game.LAUNCHER.client.field_1724.method_6032());
        // Health and inventory are reset for later tests, though this runs only when the asserts
        // pass.
        player.method_6033(player.method_6063());
        inv.method_5448();
    }

    @Test
    void aServerTeleportToTheWyrdTakesTheClientAlongAndStaysAfterFurtherTicks() {
        var player = Game.LAUNCHER.player;
        var client = Game.LAUNCHER.client;
        Game.play("/gamemode creative", "/wyrd tp", "tick 5"); // cosmicrpg's gate asks level 40 of a survival player
        assertEquals(ModDimensions.THE_WYRD_KEY, player.method_37908().method_27983());
        // The server player must stand at x 0.5, the place the test expects /wyrd tp to put it.
        assertEquals(0.5, player.method_23317());
        // Both sides must agree: the client world refers to the server world the player is in, the
        // client player is in that client world, and the two positions are equal.
        assertSame(player.method_37908(), client.field_1687.serverWorld());
        assertSame(client.field_1687, client.field_1724.method_37908());
        assertEquals(player.method_19538(), client.field_1724.method_19538());

        // The notice is looked for in this list after the return and the game mode change below.
        var messages = player.getReceivedMessages();
        Game.play("/wyrd return", "/gamemode survival");
        assertEquals(class_1937.field_25179, client.field_1724.method_37908().method_27983());
        // The world change event reaches the level cap notice.
        assertTrue(messages.stream().anyMatch(m -> m.getString().contains("Dimension Level Cap Reached")));
        // Puts the client player back at a known overworld spot and ticks, so later tests start
        // from there.
        client.field_1724.method_5814(6200.5, -60, 6200.5);
        Game.play("tick");
    }

    @Test
    void aClientCommandRunsOnTheClientBeforeTheServerIsAsked() {
        var client = Game.LAUNCHER.client;
        // /professions must open the journal on the client; the screen dump shows its title.
        String screen = Game.play("/professions", "screen");
        assertInstanceOf(ProfessionsJournalScreen.class, client.field_1755);
        assertTrue(screen.contains("PROFESSIONS JOURNAL"), screen);
        // Clears the screen so later plays start with none open.
        client.method_1507(null);
    }
}
