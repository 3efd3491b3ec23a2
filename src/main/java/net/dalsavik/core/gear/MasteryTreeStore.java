/*
 * Keeps the talent-tree progress of one mastery kind in a single player data compound, with each
 * tree's keys told apart by its prefix. Reads go through data(), so they work for both server and
 * client players. Writes take a server player, re-encode the rank and choice maps as strings, and
 * end with changed(), which syncs the compound and then runs the stat callbacks. The point balance
 * is derived from level minus spent ranks until a write stores it; from then on the stored value
 * is used.
 */
package net.dalsavik.core.gear;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Storage of the mastery trees (weapons, armor, professions), one player data compound per kind.
 * Each tree uses keys with its own prefix: "&lt;prefix&gt;_level", "&lt;prefix&gt;_xp" (progress into the
 * level), "&lt;prefix&gt;_points" (unspent talent points), "&lt;prefix&gt;_allocated" ("node:rank,...")
 * and "&lt;prefix&gt;_choices" ("node:option,..."). The client reads the same keys from its copy.
 */
public final class MasteryTreeStore {
    /**
     * The cap on tree level. Once it is reached, addXp stops levelling and discards leftover XP.
     */
    private static final int MAX_LEVEL = 100;

    /** Max rank per node id, shared by all trees; 1 until the skill data provides it. */
    static ToIntFunction<String> maxRankProvider = id -> 1;

    /**
     * compoundKey names the one compound shared by every tree in this store. label is the word
     * used in chat, as in "<tree> <label> XP".
     */
    private final String compoundKey;
    private final String label;
    /**
     * Callbacks run in registration order after every change that goes through changed(). Nothing
     * removes them.
     */
    private final List<Consumer<class_3222>> statCallbacks = new ArrayList<>();

    public MasteryTreeStore(String compoundKey, String label) {
        this.compoundKey = compoundKey;
        this.label = label;
    }

    /**
     * Server players read the live compound; any other player (the client's own) reads the synced
     * copy.
     */
    public PlayerDataCompound data(class_1657 player) {
        if (player instanceof class_3222 serverPlayer) {
            return PlayerDataManager.getCompound(serverPlayer, compoundKey);
        }
        return ClientPlayerData.get(compoundKey);
    }

    /**
     * Decodes "node:rank,..." into an insertion-ordered map, so join writes entries back in the
     * same order. Entries are trimmed and blanks skipped. An entry without a colon adds one rank
     * each time it appears, a non-numeric value becomes 1, and a repeated "node:n" keeps its last
     * value. For example, "a:2, b, b,c:x" parses to a=2, b=2, c=1.
     */
    private static Map<String, Integer> parse(String raw) {
        Map<String, Integer> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String part : raw.split(",")) {
            String entry = part.trim();
            if (entry.isEmpty()) continue;
            int colon = entry.indexOf(':');
            if (colon < 0) {
                map.merge(entry, 1, Integer::sum);
            } else {
                try {
                    map.put(entry.substring(0, colon), Integer.parseInt(entry.substring(colon + 1).trim()));
                } catch (NumberFormatException e) {
                    map.put(entry.substring(0, colon), 1);
                }
            }
        }
        return map;
    }

    /**
     * Every entry is written as "key:value", zeros included, so colon-less entries are normalised
     * on the next save. An empty map yields "".
     */
    private static String join(Map<String, Integer> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> e : map.entrySet()) {
            if (sb.length() > 0) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.toString();
    }

    public Map<String, Integer> ranks(class_1657 player, String prefix) {
        PlayerDataCompound data = data(player);
        // A missing compound yields a fresh empty map, so callers may change the result in either
        // case without touching stored data.
        return data == null ? new LinkedHashMap<>() : parse(data.getString(prefix + "_allocated", ""));
    }

    public Map<String, Integer> choices(class_1657 player, String prefix) {
        PlayerDataCompound data = data(player);
        return data == null ? new LinkedHashMap<>() : parse(data.getString(prefix + "_choices", ""));
    }

    public int level(class_1657 player, String prefix) {
        PlayerDataCompound data = data(player);
        // A stored level below 1 is read as 1, and so is a missing compound.
        return data == null ? 1 : Math.max(1, data.getInt(prefix + "_level", 1));
    }

    /**
     * Unspent points: the stored value, or, before one is stored, the level minus the ranks spent.
     */
    public int points(class_1657 player, String prefix, int level) {
        PlayerDataCompound data = data(player);
        if (data == null) return 0;
        // A stored balance wins even when it differs from level minus spent. The derived value
        // covers a tree with no stored balance: level 5 with ranks a:2,b:1 gives 2.
        if (data.contains(prefix + "_points")) return data.getInt(prefix + "_points", 0);
        int spent = 0;
        for (int r : ranks(player, prefix).values()) spent += r;
        return Math.max(0, level - spent);
    }

    /**
     * Spends a point on the node: refused without points, at max rank, or when the validator
     * rejects the ranks as they would be afterwards.
     */
    public boolean allocate(class_3222 player, String prefix, String nodeId, int level, Predicate<Map<String, Integer>> validator) {
        if (player == null || nodeId == null || nodeId.isEmpty()) return false;
        int points = points(player, prefix, level);
        if (points <= 0) return false;
        Map<String, Integer> ranks = ranks(player, prefix);
        int rank = ranks.getOrDefault(nodeId, 0);
        // The max rank is taken as at least 1 even if the provider returns 0 or less. With a max
        // of 3, a node already at rank 3 is refused.
        if (rank >= Math.max(1, maxRankProvider.applyAsInt(nodeId))) return false;
        // The validator sees a copy that already holds the new rank, so a rejected purchase leaves
        // both the parsed map and the stored data untouched.
        Map<String, Integer> after = new LinkedHashMap<>(ranks);
        after.put(nodeId, rank + 1);
        if (validator != null && !validator.test(after)) return false;

        // Nothing is written until every check has passed. The rank string and the reduced balance
        // are written together before changed() syncs them.
        PlayerDataCompound data = data(player);
        data.putString(prefix + "_allocated", join(after));
        data.putInt(prefix + "_points", points - 1);
        changed(player);
        return true;
    }

    /**
     * Takes one point back from the node; refused at rank 0 or when the validator rejects the
     * current ranks.
     */
    public boolean refund(class_3222 player, String prefix, String nodeId, int level, Predicate<Map<String, Integer>> validator) {
        if (player == null || nodeId == null) return false;
        Map<String, Integer> ranks = ranks(player, prefix);
        int rank = ranks.getOrDefault(nodeId, 0);
        if (rank <= 0) return false;
        // Unlike allocate, the refund validator tests the ranks as they are before the point comes
        // back.
        if (validator != null && !validator.test(ranks)) return false;
        int points = points(player, prefix, level);

        // Removing the last rank drops the node and any option picked at it, so a later
        // re-purchase starts with no stored choice. The choice string is rewritten only when an
        // option was actually removed.
        if (rank == 1) {
            ranks.remove(nodeId);
            Map<String, Integer> choices = choices(player, prefix);
            if (choices.remove(nodeId) != null) data(player).putString(prefix + "_choices", join(choices));
        } else {
            ranks.put(nodeId, rank - 1);
        }
        PlayerDataCompound data = data(player);
        data.putString(prefix + "_allocated", join(ranks));
        // The balance rises by one with no cap at the level. On a tree with only a derived
        // balance, this is where it is first stored.
        data.putInt(prefix + "_points", points + 1);
        changed(player);
        return true;
    }

    /** Refunds every rank and clears the choices. */
    public void reset(class_3222 player, String prefix, int level) {
        if (player == null) return;
        // The spent ranks are added back to the current balance. For example, 3 points with ranks
        // a:2,b:1 become 6 points, with empty rank and choice strings.
        int points = points(player, prefix, level);
        int spent = 0;
        for (int r : ranks(player, prefix).values()) spent += r;
        PlayerDataCompound data = data(player);
        data.putString(prefix + "_allocated", "");
        data.putString(prefix + "_choices", "");
        data.putInt(prefix + "_points", points + spent);
        changed(player);
    }

    /**
     * Stores any option value for any node id, whether or not that node has ranks. A later refund
     * of the node's last rank clears it.
     */
    public void setChoice(class_3222 player, String prefix, String nodeId, int option) {
        if (player == null || nodeId == null || nodeId.isEmpty()) return;
        Map<String, Integer> choices = choices(player, prefix);
        choices.put(nodeId, option);
        data(player).putString(prefix + "_choices", join(choices));
        changed(player);
    }

    public void addPoints(class_3222 player, String prefix, int level, int amount) {
        if (player == null || amount == 0) return;
        int points = points(player, prefix, level);
        // Negative amounts take points away, floored at 0: a balance of 2 with amount -5 becomes
        // 0.
        data(player).putInt(prefix + "_points", Math.max(0, points + amount));
        changed(player);
    }

    /** XP needed to go from this level to the next: 75 at level 1, 25 more per level. */
    private static int xpForNextLevel(int level) {
        // Grows by 25 per level: level 10 needs 300 and level 99 needs 2525.
        return 50 + 25 * level;
    }

    /**
     * Adds XP to a tree, levelling up as often as it covers (up to MAX_LEVEL) with one talent point
     * per level. Level-ups are announced in chat; with notify the gain itself is shown too.
     */
    public void addXp(class_3222 player, String prefix, String treeName, int amount, boolean notify) {
        if (player == null || amount <= 0) return;
        int level = level(player, prefix);
        int points = points(player, prefix, level);
        PlayerDataCompound data = data(player);
        // The stored XP is progress within the current level, and the new amount is added to it
        // before levelling.
        int xp = data.getInt(prefix + "_xp", 0) + amount;
        int gained = 0;
        // Example: level 1 with 60 XP gains 100, giving 160. 160 covers 75, leaving 85 at level 2;
        // 85 is below 100, so it stops at level 2 with one point gained.
        while (level < MAX_LEVEL && xp >= xpForNextLevel(level)) {
            xp -= xpForNextLevel(level);
            level++;
            gained++;
        }
        // At the cap, leftover XP is zeroed so progress cannot build up past MAX_LEVEL.
        if (level >= MAX_LEVEL) xp = 0;
        data.putInt(prefix + "_xp", xp);
        data.putInt(prefix + "_level", level);
        // The balance read before the loop, plus one per level gained, is always written. A tree
        // that had only a derived balance (from its old level) gets a stored one here.
        data.putInt(prefix + "_points", points + gained);

        if (notify) {
            player.method_7353(class_2561.method_43470("+" + amount + " " + treeName + " " + label + " XP")
                    .method_27692(class_124.field_1065), true);
        }
        // A level-up goes through changed(), so stat callbacks re-run for the new level. XP alone
        // only syncs the compound, with no callbacks.
        if (gained > 0) {
            player.method_7353(class_2561.method_43470("⚔ " + treeName + " " + label + " reached level " + level
                    + "! (+" + gained + " Talent Point" + (gained > 1 ? "s" : "") + ")").method_27692(class_124.field_1065), false);
            changed(player);
        } else {
            PlayerDataManager.sync(player, compoundKey, true);
        }
    }

    public void registerStatChangeCallback(Consumer<class_3222> callback) {
        // A null callback is ignored. Registering the same one twice makes it run twice.
        if (callback != null) statCallbacks.add(callback);
    }

    /** Syncs the compound to the client and lets stat code re-apply what the trees grant. */
    public void changed(class_3222 player) {
        // The sync happens before the callbacks, so each callback runs after the new values have
        // been sent.
        PlayerDataManager.sync(player, compoundKey, true);
        for (Consumer<class_3222> callback : statCallbacks) {
            callback.accept(player);
        }
    }
}
