/*
 * Checks that a crawl key bound by the bind command survives an options write even after the key
 * object is rebound directly to c. Writing the options puts x back on the key and into
 * config/dalsavik_options.json. The final bind restores c so later tests see the usual key.
 */
package net.dalsavik.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.dalsavik.Game;
import net.dalsavik.crawl.client.CrawlHandler;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.junit.jupiter.api.Test;

class OptionsTest {
    @Test
    void aKeyBoundByHandIsPutBackWhenTheOptionsAreWritten() throws Exception {
        var options = Game.LAUNCHER.client.field_1690;
        class_304 crawl = CrawlHandler.CRAWL_KEY;
        assertTrue(Game.play("bind crawl x").contains("bound key.dalsavik_crawl.crawl to key.keyboard.x")); // as the controls screen
        crawl.method_1422(class_3675.method_15981("key.keyboard.c")); // something else rebinds it

        options.method_1640();

        assertEquals("key.keyboard.x", crawl.method_1428());
        assertTrue(Files.readString(Game.RUN.resolve("config/dalsavik_options.json")).contains("key.keyboard.x"));
        Game.play("bind crawl c");
    }
}
