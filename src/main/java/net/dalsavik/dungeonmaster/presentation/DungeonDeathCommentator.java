/*
 * Turns a death into one broadcast line. pick chooses a pool of templates from the cowardice flag,
 * the killer's name and the cause text, then takes a random template from it. fill substitutes the
 * player and killer names before DungeonAnnouncer sends the line. The real path onPlayerDeath and
 * the test path forceTestRoast share pick and fill, so a template change shows up in both.
 */
package net.dalsavik.dungeonmaster.presentation;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The dungeon AI's comment on a player's death, broadcast in its name through DungeonAnnouncer.
 * The line is picked by how the player died: sneaking at the end, an embarrassing killer, a fall,
 * fire or lava, drowning, an explosion, or anything else.
 */
public class DungeonDeathCommentator {

    /** Whether deaths are commented on; telemetry records them either way. */
    public static boolean AI_ENABLED = true;

    /**
     * One shared generator for every pick.
     */
    private static final Random RANDOM = new Random();

    private static final List<String> COWARD = List.of(
            "{player} tried to sneak away from {killer}. The dungeon noticed.",
            "Crouching did not save {player} from {killer}. It rarely does.",
            "{player} died mid-tiptoe. {killer} was not impressed.");
    private static final List<String> HUMILIATING = List.of(
            "{player} was defeated by a {killer}. I will be telling the other floors.",
            "A {killer}. {player} lost to a {killer}. Let that sink in.",
            "Note to self: {player}'s threat rating is now below that of a {killer}.");
    /**
     * FALL, FIRE and DROWN lines use only {player}, so the killer's name never shows for those
     * deaths.
     */
    private static final List<String> FALL = List.of(
            "{player} discovered that the floor is, in fact, very hard.",
            "Gravity: 1, {player}: 0.",
            "{player} took the express route down.");
    private static final List<String> FIRE = List.of(
            "{player} is now well done.",
            "{player} mistook the lava for a warm bath.",
            "The dungeon thanks {player} for the extra light.");
    private static final List<String> DROWN = List.of(
            "{player} forgot that breathing is mandatory.",
            "{player} is now part of the plumbing.");
    private static final List<String> EXPLOSION = List.of(
            "{player} went out with a bang, courtesy of {killer}.",
            "Pieces of {player} have been found on three separate floors.");
    private static final List<String> GENERIC = List.of(
            "{killer} sends its regards, {player}.",
            "{player} has been recycled into dungeon atmosphere. Thank you, {killer}.",
            "Another crawler down. Well played, {killer}. Poorly played, {player}.",
            "{player} has left the dungeon. Feet first. Thanks to {killer}.");

    /** Comments on a real death; the death message is not repeated, only the circumstances. */
    public static void onPlayerDeath(MinecraftServer server, class_3222 player, String killerName, String cause,
                                     String deathMessage, boolean cowardice) {
        // Nothing is broadcast without both a server and a player.
        if (server == null || player == null) return;
        String line = pick(killerName, cause, cowardice);
        DungeonAnnouncer.broadcastDungeonMasterMessage(server, fill(line, player.method_5477().getString(), killerName));
    }

    /** Broadcasts a comment for a made-up death by the named killer, for testing the commentary. */
    public static void forceTestRoast(MinecraftServer server, String playerName, String killerName) {
        if (server == null) return;
        // The fixed cause "mob" contains none of the cause keywords, so only the killer's name
        // decides: HUMILIATING for a name such as "Chicken", GENERIC otherwise.
        DungeonAnnouncer.broadcastDungeonMasterMessage(server, fill(pick(killerName, "mob", false), playerName, killerName));
    }

    private static String pick(String killerName, String cause, boolean cowardice) {
        // Null names and causes become empty strings, which match no keyword. Both are lowercased
        // with Locale.ROOT so matching does not depend on the server's locale.
        String killer = killerName != null ? killerName.toLowerCase(Locale.ROOT) : "";
        String c = cause != null ? cause.toLowerCase(Locale.ROOT) : "";
        List<String> pool;
        // The checks run in order and the first hit wins. Cowardice overrides everything, and a
        // "Baby Zombie" kill lands in HUMILIATING even if the cause contains "fall".
        if (cowardice) {
            pool = COWARD;
        } else if (killer.contains("baby") || killer.contains("chicken") || killer.contains("slime")
                || killer.contains("silverfish") || killer.contains("bee") || killer.contains("rabbit")) {
            // Reached by a substring test, so any killer name that merely contains one of these
            // words counts.
            pool = HUMILIATING;
        } else if (c.contains("fall")) {
            pool = FALL;
        } else if (c.contains("fire") || c.contains("lava") || c.contains("magma")) {
            pool = FIRE;
        } else if (c.contains("drown")) {
            pool = DROWN;
        } else if (c.contains("explosion")) {
            pool = EXPLOSION;
        } else {
            pool = GENERIC;
        }
        // Uniform choice within the pool; no pool is empty, since each list holds at least two
        // lines.
        return pool.get(RANDOM.nextInt(pool.size()));
    }

    private static String fill(String line, String playerName, String killerName) {
        // Deaths with no attacker arrive as "Environmental": the dungeon takes the credit.
        String killer = killerName == null || killerName.isBlank() || killerName.equals("Environmental") ? "the dungeon" : killerName;
        // A null player name becomes "A crawler".
        return line.replace("{player}", playerName != null ? playerName : "A crawler").replace("{killer}", killer);
    }
}
