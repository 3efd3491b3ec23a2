/*
 * Tracks which players are crawling as a concurrent set of UUIDs, shared by the client tick code,
 * the server packet receiver and the movement mixin. It also tests whether a standing-height box
 * at a player's feet is clear.
 */
package net.dalsavik.crawl;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_238;

public class CrawlManager {

    /**
     * A concurrent set lets the client and server threads update it; adding a present UUID or
     * removing an absent one changes nothing.
     */
    private static final Set<UUID> CRAWLING_PLAYERS = ConcurrentHashMap.newKeySet();

    public static boolean isCrawling(class_1657 player) {
        if (player == null) return false;
        return CRAWLING_PLAYERS.contains(player.method_5667());
    }

    public static void setCrawling(class_1657 player, boolean crawling) {
        if (player == null) return;
        if (crawling) {
            CRAWLING_PLAYERS.add(player.method_5667());
        } else {
            CRAWLING_PLAYERS.remove(player.method_5667());
        }
    }

    public static void removePlayer(UUID uuid) {
        if (uuid != null) {
            CRAWLING_PLAYERS.remove(uuid);
        }
    }

    public static void removePlayer(class_1657 player) {
        if (player != null) {
            removePlayer(player.method_5667());
        }
    }

    public static void clear() {
        CRAWLING_PLAYERS.clear();
    }

    /**
     * Checks whether a standing-size bounding box at the player's position would collide,
     * i.e. whether the player's ceiling is blocked.
     */
    public static boolean isCeilingObstructed(class_1657 player) {
        // With no player or no world it reports no obstruction, so a stand-up attempt goes ahead.
        if (player == null || player.method_37908() == null) return false;
        
        // Standing bounding box: roughly 0.6 width x 1.8 height
        class_238 standBox = new class_238(
            player.method_23317() - 0.3, player.method_23318(), player.method_23321() - 0.3,
            player.method_23317() + 0.3, player.method_23318() + 1.8, player.method_23321() + 0.3
        );

        // The box is 0.6 wide and 1.8 tall from the feet, so a player at x=10.5 spans 10.2 to
        // 10.8; method_8587's result is negated, so a false result counts as obstructed.
        return !player.method_37908().method_8587(player, standBox);
    }
}
