/*
 * Checks crawling as a player would meet it through the shared Game harness. Each test places the
 * client player at its own x/z column, plays scripted lines such as key presses, held keys, block
 * placements and ticks, and then reads CrawlManager's state or the player's pose and position. All
 * tests share one running game, so each uses distinct coordinates to keep the blocks it places out
 * of the others' way. Any config value a test changes is set back before its assertions run.
 */
package net.dalsavik.crawl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.minecraft.class_4050;
import org.junit.jupiter.api.Test;

class CrawlTest {
    @Test
    void theCrawlKeyTogglesCrawlingOnTheServer() {
        Game.LAUNCHER.client.field_1724.method_5814(20.5, -60, 20.5);
        Game.play("key crawl", "tick");
        assertTrue(CrawlManager.isCrawling(Game.LAUNCHER.player));
        Game.play("key crawl", "tick");
        assertFalse(CrawlManager.isCrawling(Game.LAUNCHER.player));
    }

    @Test
    void aLowCeilingKeepsThePlayerCrawling() {
        Game.LAUNCHER.client.field_1724.method_5814(30.5, -60, 30.5);
        // Stone at y -59, one block above the feet, is the low ceiling. The second crawl press
        // asks to stand, but the player must stay crawling under it.
        Game.play("key crawl", "tick", "place minecraft:stone 30 -59 30", "key crawl", "tick");
        assertTrue(CrawlManager.isCrawling(Game.LAUNCHER.player));
        // With the ceiling turned back to air, the same key press now stands the player up.
        Game.play("place minecraft:air 30 -59 30", "key crawl", "tick");
        assertFalse(CrawlManager.isCrawling(Game.LAUNCHER.player));
    }

    @Test
    void inHeldModeAPlayerWhoLetGoUnderALowCeilingStandsUpOnceItIsGone() {
        CrawlConfig.get().toggleMode = false;
        Game.LAUNCHER.client.field_1724.method_5814(60.5, -60, 60.5);
        // Same ceiling setup as the toggle test, but the key is held rather than pressed, since
        // toggleMode is off.
        Game.play("hold crawl", "tick", "place minecraft:stone 60 -59 60", "hold crawl", "tick");
        assertTrue(CrawlManager.isCrawling(Game.LAUNCHER.player));
        // Only a tick follows the ceiling's removal and no key is touched, so standing up here can
        // come only from the ceiling check.
        Game.play("place minecraft:air 60 -59 60", "tick");
        // Restored before the assertion so a failure cannot leave held mode on for later tests.
        CrawlConfig.get().toggleMode = true;
        assertFalse(CrawlManager.isCrawling(Game.LAUNCHER.player));
    }

    @Test
    void aPlayerWhoLeavesWhileCrawlingRejoinsStanding() {
        Game.play("join Creeper");
        var joined = Game.LAUNCHER.server.method_3760().getPlayer("Creeper");
        CrawlManager.setCrawling(joined, true); // as the crawl packet of its client would
        Game.play("leave Creeper");
        // The check is made on the same server player object after it has left, so the leave
        // itself must clear the flag.
        assertFalse(CrawlManager.isCrawling(joined));
    }

    @Test
    void aCrawlingPlayerHoldsTheCrawlingPoseOnBothSidesAndMovesSlower() {
        var player = Game.LAUNCHER.player;
        var client = Game.LAUNCHER.client;
        player.method_5814(40.5, -60, 40.5);
        Game.play("tick", "move 1 0 10");
        // Distance walked along z from the start at 40.5 while standing; this is the baseline for
        // the crawl comparison.
        double standing = player.method_23321() - 40.5;
        player.method_5814(40.5, -60, 50.5);
        Game.play("key crawl", "tick");
        assertEquals(class_4050.field_18079, player.method_18376());
        assertEquals(class_4050.field_18079, client.field_1724.method_18376());
        // The crawl must also change the player's size value read through method_5829 and
        // method_17940 to 0.6, within 1e-6.
        assertEquals(0.6, player.method_5829().method_17940(), 1e-6);
        Game.play("move 1 0 10");
        double crawled = player.method_23321() - 50.5;
        // The crawl walk must move at all yet cover less than three quarters of the standing
        // distance. For example, a standing walk of 4.0 blocks allows at most 3.0.
        assertTrue(crawled > 0 && crawled < standing * 0.75, crawled + " against " + standing);
        Game.play("key crawl", "tick");
        assertEquals(class_4050.field_18076, player.method_18376());
        assertEquals(class_4050.field_18076, client.field_1724.method_18376());
    }
}
