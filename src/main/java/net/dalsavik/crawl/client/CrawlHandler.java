/*
 * Reads the crawl key each client tick and turns it into crawl state changes, in toggle or hold
 * mode per the config. Each change updates the local flag, the shared CrawlManager set and the
 * server through a packet, in that order. Standing up is refused while CrawlManager reports the
 * ceiling obstructed, so a player under a low block keeps crawling until there is room.
 */
package net.dalsavik.crawl.client;

import net.dalsavik.crawl.CrawlConfig;
import net.dalsavik.crawl.CrawlManager;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

public class CrawlHandler {

    public static class_304 CRAWL_KEY;
    /**
     * Local copy of the crawl state, which decides whether a press means crawl or stand.
     */
    private static boolean isCrawlingClient = false;
    /**
     * Used only in hold mode, so a crawl starts on the change to pressed rather than every tick.
     */
    private static boolean wasPressedLastTick = false;

    public static void initialize() {
        // Register the crawl key binding (Default: 'C')
        CRAWL_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_crawl.crawl",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_C,
                "category.dalsavik_crawl"
        ));
    }

    public static void onClientTick(class_310 client) {
        class_746 player = client.field_1724;
        // Without a player or world there is nothing to update and no packet is sent.
        if (player == null || client.field_1687 == null) return;

        CrawlConfig config = CrawlConfig.get();
        // When crawling is disabled the key is ignored and any current crawl state is left as it
        // is.
        if (!config.enableCrawling) return;

        if (config.toggleMode) {
            // Toggled mode: clicks to enable/disable
            while (CRAWL_KEY.method_1436()) { // method_1436() is wasPressed()
                if (isCrawlingClient) {
                    // Attempt to stand up
                    if (!CrawlManager.isCeilingObstructed(player)) {
                        isCrawlingClient = false;
                        CrawlManager.setCrawling(player, false);
                        CrawlClientNetwork.sendCrawlStatePacket(false);
                    }
                } else {
                    // Crawl immediately
                    isCrawlingClient = true;
                    CrawlManager.setCrawling(player, true);
                    CrawlClientNetwork.sendCrawlStatePacket(true);
                }
            }
        } else {
            // Held mode: crawl while the key is held down
            boolean isPressed = CRAWL_KEY.method_1434(); // method_1434() is isPressed()
            // Only the press edge starts a crawl; the release edge just records the key state and
            // leaves standing to the check below.
            if (isPressed != wasPressedLastTick) {
                wasPressedLastTick = isPressed;
                if (isPressed) {
                    isCrawlingClient = true;
                    CrawlManager.setCrawling(player, true);
                    CrawlClientNetwork.sendCrawlStatePacket(true);
                }
            }
            // While released and still crawling (e.g. under a low ceiling), try to stand up each tick.
            if (!isPressed && isCrawlingClient) {
                // Retried every tick after release, so a player who lets go under a one-block gap
                // stays down until they move under open space.
                if (!CrawlManager.isCeilingObstructed(player)) {
                    isCrawlingClient = false;
                    CrawlManager.setCrawling(player, false);
                    CrawlClientNetwork.sendCrawlStatePacket(false);
                }
            }
        }
    }

    /**
     * Exposes the local flag without letting callers change it.
     */
    public static boolean isCrawlingClient() {
        return isCrawlingClient;
    }
}
