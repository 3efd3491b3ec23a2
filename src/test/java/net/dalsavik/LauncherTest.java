package net.dalsavik;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LauncherTest {
    @Test
    void startsTheEntryPointsInTheBuildAndNamesTheOthers() {
        String out = Game.STARTUP;
        assertTrue(out.contains("started main net.dalsavik.walljump.WallJumpMod"), out);
        assertTrue(out.contains("started client net.dalsavik.crawl.client.CrawlClient"), out);
        assertTrue(out.contains("not in the build: main net.dalsavik.cosmicrpg.AdventureRpgMod"), out);
        assertTrue(out.contains("the client joined"), out);
    }

    @Test
    void anUnknownLineOrAMissingKeyIsSaidAndNothingElseHappens() {
        assertTrue(Game.play("fly away").contains("unknown line: fly away"));
        assertTrue(Game.play("key no_such_key").contains("no key binding no_such_key"));
    }
}
