/*
 * Drives the titles feature end to end through Game.play command strings and checks the outcome
 * through TitleManager. It checks both the server player (Game.LAUNCHER.player) and the client's
 * copy (Game.LAUNCHER.client.field_1724). A title is unlocked either by using a scroll item or by
 * calling TitleManager.unlockTitle directly, and equipped by setActiveTitle or by the client's
 * sendSetActiveTitle request. It is then looked for in chat, the hub screen, the display name, the
 * player list, a rejoin and another client's view. All tests share one running game, so each one
 * undoes the title, items or extra players it added before it returns.
 */
package net.dalsavik.ancienttitles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.ancienttitles.client.AdventureTitlesClient;
import net.dalsavik.ancienttitles.title.TitleManager;
import org.junit.jupiter.api.Test;

class AncientTitlesTest {
    @Test
    void aUsedScrollGrantsAndEquipsItsTitleWhichTheHubsTitlesTabShows() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        // Two scrolls are given and one is used, so the count of 1 read back at slot 0 shows that
        // a use consumes exactly one scroll. The closing "tick" lets the change travel to the
        // client, which is why the client's player can report dragon_slayer on the line after.
        Game.play("give dalsavik_titles:title_scroll_dragon_slayer 2", "use", "tick");

        var messages = player.getReceivedMessages();
        assertEquals("* You have unlocked and equipped the title: < Dragon Slayer >", messages.get(messages.size() - 1).getString());
        assertEquals(1, inv.method_5438(0).method_7947());
        assertTrue(TitleManager.hasUnlocked(player, "dragon_slayer"));
        assertEquals("dragon_slayer", TitleManager.getActiveTitleId(Game.LAUNCHER.client.field_1724));

        // With the core present the wardrobe key opens the hub on its Titles tab.
        String screen = Game.play("key wardrobe", "screen");
        // The screen dump prints each drawn text with its position after "@". This pins the name
        // at 54 67 and the marker ten pixels lower at the same x, so moving either one breaks the
        // check.
        assertTrue(screen.contains("| < Dragon Slayer >  @ 54 67\n| ★ EQUIPPED  @ 54 77"), screen); // the state under the name
        // These resets run after the assertions, so they are skipped if an assertion fails and
        // later tests then see what this one left behind.
        Game.LAUNCHER.client.method_1507(null);
        inv.method_5448();
    }

    @Test
    void theClientMayEquipOnlyAnUnlockedTitleOrNone() {
        var player = Game.LAUNCHER.player;
        TitleManager.unlockTitle(player, "ashen_one");
        TitleManager.setActiveTitle(player, "ashen_one");
        // void_archmage was never unlocked, so the server must refuse the request and keep
        // ashen_one. The empty id sent next is the one value accepted without an unlock, and it
        // means no title.
        AdventureTitlesClient.sendSetActiveTitle("void_archmage");
        Game.play("tick");
        assertEquals("ashen_one", TitleManager.getActiveTitleId(player));
        AdventureTitlesClient.sendSetActiveTitle("");
        // Two ticks give the server time to apply the request and send the result back, so both
        // the server player and the client copy read "" afterwards.
        Game.play("tick 2");
        assertEquals("", TitleManager.getActiveTitleId(player));
        assertEquals("", TitleManager.getActiveTitleId(Game.LAUNCHER.client.field_1724));
    }

    @Test
    void aSecondPlayersTitleIsReadBackFromTheWorldSaveWhenTheyReturn() {
        var players = Game.LAUNCHER.server.method_3760();
        // Alchemist is an extra simulated player driven by "as Alchemist" commands, and its title
        // is set by using a scroll just as for the main player.
        Game.play("join Alchemist", "as Alchemist give dalsavik_titles:title_scroll_grand_alchemist", "as Alchemist use", "tick");
        assertEquals("grand_alchemist", TitleManager.getActiveTitleId(players.getPlayer("Alchemist")));
        assertTrue(Game.play("leave Alchemist").contains("Alchemist left"));
        // After the leave, getPlayer returns null, so the unlock and active title read after the
        // rejoin cannot come from a live object still held in memory.
        assertNull(players.getPlayer("Alchemist"));
        Game.play("join Alchemist");
        assertTrue(TitleManager.hasUnlocked(players.getPlayer("Alchemist"), "grand_alchemist"));
        assertEquals("grand_alchemist", TitleManager.getActiveTitleId(players.getPlayer("Alchemist")));
        // Leaving again keeps Alchemist out of the player list that later tests see.
        Game.play("leave Alchemist");
    }

    @Test
    void aBlankScrollDoesNothing() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        String out = Game.play("give dalsavik_titles:title_scroll_blank", "use");
        // The launcher echoes the result of the use. A blank scroll must give field_5811, and the
        // check on slot 0 then requires the scroll to be still there.
        assertTrue(out.contains("use: field_5811"), out);
        assertFalse(inv.method_5438(0).method_7960());
        inv.method_5448();
    }

    @Test
    void theActiveTitleStandsBeforeThePlayersName() {
        var player = Game.LAUNCHER.player;
        TitleManager.unlockTitle(player, "ashen_one");
        TitleManager.setActiveTitle(player, "ashen_one");
        String name = player.method_5476().getString();
        Game.play("say well met"); // a chat line names its sender by the display name
        var messages = player.getReceivedMessages();
        String said = messages.get(messages.size() - 1).getString();
        // The title is cleared before the assertions so that a failing assertion cannot leave it
        // equipped for later tests.
        TitleManager.setActiveTitle(player, "");
        assertTrue(name.startsWith("[The Ashen One] "), name);
        assertEquals("<[The Ashen One] Player> well met", said);
        // Once cleared, the display name must drop the prefix again, so it is rebuilt rather than
        // kept from the earlier read.
        assertFalse(player.method_5476().getString().contains("Ashen"));
    }

    @Test
    void whileThePlayerListKeyIsHeldTheTabListShowsEachPlayersLevelAndTitle() {
        var player = Game.LAUNCHER.player;
        TitleManager.unlockTitle(player, "ashen_one");
        TitleManager.setActiveTitle(player, "ashen_one");
        // Bard joins and is listed above Player. The "tick" lets the join reach the client before
        // the key is held and the HUD is dumped.
        String held = Game.play("join Bard", "tick", "hold playerlist", "hud");
        String left = Game.play("leave Bard", "hud");
        String letGo = Game.play("hold playerlist", "hud");
        TitleManager.setActiveTitle(player, "");
        // the server lists each player as "[level] ", with the title before the name
        assertTrue(held.matches("(?s).*\\| \\[\\d+\\] Bard\n\\| \\[\\d+\\] \\[The Ashen One\\] Player\n.*"), held);
        // With the key still held, Bard's entry disappears after he leaves while Player's entry
        // stays drawn.
        assertFalse(left.contains("] Bard"), left);
        assertTrue(left.contains("[The Ashen One] Player"), left);
        // A second "hold playerlist" lets the key go, so the HUD reports the key as not held and
        // no longer draws the list.
        assertTrue(letGo.contains("not holding key.playerlist") && !letGo.contains("[The Ashen One] Player"), letGo);
    }

    @Test
    void aPlayersTitleReachesTheClientOnceThatPlayerIsWithinTrackingRange() {
        // The client player stands at x 5500.5, and Herald is moved 170 blocks east of it, past
        // the 160-block range.
        Game.LAUNCHER.client.field_1724.method_5814(5500.5, -60, 5500.5);
        Game.play("join Herald", "tick");
        var herald = Game.LAUNCHER.server.method_3760().getPlayer("Herald");
        herald.method_5814(5670.5, -60, 5500.5); // beyond a player's tracking range (10 chunks, 160 blocks)
        Game.play("tick", "as Herald give dalsavik_titles:title_scroll_dragon_slayer", "as Herald use", "tick");
        // far is read while Herald is still out of range, so it must be null: the title is not
        // sent to a client that doesn't track him.
        var far = TitleManager.getTitleForUuid(herald.method_5667());
        // At x 5650.5 Herald is 150 blocks away, inside the range, and after two ticks his title
        // must reach the client.
        herald.method_5814(5650.5, -60, 5500.5);
        Game.play("tick 2");
        var near = TitleManager.getTitleForUuid(herald.method_5667());
        // Herald leaves before the assertions run, so a failure cannot leave him in the game.
        Game.play("leave Herald");
        assertNull(far);
        assertEquals("Dragon Slayer", near == null ? null : near.getName());
    }
}
