package net.dalsavik.crawl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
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
        Game.play("key crawl", "tick", "place minecraft:stone 30 -59 30", "key crawl", "tick");
        assertTrue(CrawlManager.isCrawling(Game.LAUNCHER.player));
        Game.play("place minecraft:air 30 -59 30", "key crawl", "tick");
        assertFalse(CrawlManager.isCrawling(Game.LAUNCHER.player));
    }
}
