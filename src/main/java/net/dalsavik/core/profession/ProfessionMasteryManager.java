/*
 * Static front for profession talent trees, with storage delegated to one MasteryTreeStore bound
 * to the "Professions" compound. Every call lower-cases the profession id through prefix. The
 * calls that change a tree also pass the player's current level from getLevel to the store. Three
 * optional static hooks change behaviour: a rank resolver, used by getRank and everything built on
 * it, and two validators the store runs before buying or refunding a node. A null hook means a
 * plain rank lookup, or that the request always passes.
 */
package net.dalsavik.core.profession;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.dalsavik.core.gear.MasteryTreeStore;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.professions.profession.Profession;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Profession talent trees. They share the "Professions" compound with the profession XP: the bare
 * profession id holds the XP, "&lt;id&gt;_level" the level and "&lt;id&gt;_points" the unspent talent
 * points (both written when XP is gained), and "&lt;id&gt;_allocated" / "&lt;id&gt;_choices" the tree.
 * Ids are used in lower case.
 */
public class ProfessionMasteryManager {

    /** Resolves node ranks, e.g. honouring renamed node ids. */
    public interface NodeRankResolver {
        /**
         * It receives the whole rank map, so it can read ranks stored under other node ids; its
         * result replaces the plain lookup in getRank.
         */
        int resolveRank(class_1657 player, String professionId, String nodeId, Map<String, Integer> allocatedRanks);
    }

    /** Decides whether a node may be bought or refunded, given the tree's ranks. */
    public interface NodeValidator {
        /**
         * Wrapped into the predicate handed to the store; the professionId it receives is already
         * lower-cased.
         */
        boolean validate(class_1657 player, String professionId, String nodeId, Map<String, Integer> allocatedRanks);
    }

    /**
     * This cap applies only when the level is derived from XP; a stored "_level" value is not
     * capped here.
     */
    private static final int MAX_LEVEL = 100;
    private static final MasteryTreeStore STORE = new MasteryTreeStore("Professions", "Profession");
    /**
     * These hooks are static and shared by all players, and each setter replaces the previous
     * hook.
     */
    private static NodeRankResolver rankResolver;
    private static NodeValidator allocationValidator;
    private static NodeValidator refundValidator;

    private static String prefix(String professionId) {
        // Locale.ROOT keeps casing independent of the default locale, so "Mining" and "MINING"
        // both become "mining".
        return professionId.toLowerCase(Locale.ROOT);
    }

    public static PlayerDataCompound getData(class_1657 player) {
        return STORE.data(player);
    }

    /** The level for a total XP amount, on the professions' XP curve. */
    public static int getLevelForXp(long totalXp, int maxLevel) {
        return Profession.getLevelForXp(totalXp, maxLevel);
    }

    /**
     * The stored level, or the level of the stored XP when none is stored yet. Unknown ids give 1.
     */
    public static int getLevel(class_1657 player, String professionId) {
        if (player == null || professionId == null) return 1;
        PlayerDataCompound data = getData(player);
        if (data == null) return 1;
        String prefix = prefix(professionId);
        // A stored level wins over XP; a stored 0 or negative value is raised to 1.
        if (data.contains(prefix + "_level")) return Math.max(1, data.getInt(prefix + "_level", 1));
        // Fallback example: with no "mining_level" and a "mining" XP of 0, the result is the
        // curve's level for 0 XP, and never below 1.
        return Math.max(1, getLevelForXp(data.getLong(prefix, 0L), MAX_LEVEL));
    }

    public static int getUnallocatedPoints(class_1657 player, String professionId) {
        if (player == null || professionId == null) return 0;
        // The store works out the points from the prefix and the current level.
        return STORE.points(player, prefix(professionId), getLevel(player, professionId));
    }

    public static Map<String, Integer> getAllocatedRanks(class_1657 player, String professionId) {
        // Null input gives a fresh empty map, not a shared one.
        if (player == null || professionId == null) return new LinkedHashMap<>();
        return STORE.ranks(player, prefix(professionId));
    }

    /** Nodes with at least one rank. */
    public static Set<String> getAllocatedNodes(class_1657 player, String professionId) {
        Set<String> nodes = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> e : getAllocatedRanks(player, professionId).entrySet()) {
            // Reads raw ranks without rankResolver, so a node the resolver credits under another
            // id is missing here even though hasNode may report it.
            if (e.getValue() > 0) nodes.add(e.getKey());
        }
        return nodes;
    }

    public static Map<String, Integer> getSelectedChoices(class_1657 player, String professionId) {
        if (player == null || professionId == null) return new LinkedHashMap<>();
        return STORE.choices(player, prefix(professionId));
    }

    public static int getRank(class_1657 player, String professionId, String nodeId) {
        if (player == null || professionId == null || nodeId == null) return 0;
        Map<String, Integer> ranks = getAllocatedRanks(player, professionId);
        // The resolver receives professionId exactly as passed, not lower-cased.
        return rankResolver != null ? rankResolver.resolveRank(player, professionId, nodeId, ranks) : ranks.getOrDefault(nodeId, 0);
    }

    public static boolean hasNode(class_1657 player, String professionId, String nodeId) {
        return getRank(player, professionId, nodeId) > 0;
    }

    /** The option picked at a choice node, 0 when none was picked. */
    public static int getChoice(class_1657 player, String professionId, String choiceNodeId) {
        if (choiceNodeId == null) return 0;
        // A null player or profession reaches an empty map and so also gives 0.
        return getSelectedChoices(player, professionId).getOrDefault(choiceNodeId, 0);
    }

    /**
     * True when any profession tree of the player has the node allocated.
     */
    public static boolean hasPerk(class_1657 player, String perkId) {
        if (player == null || perkId == null) return false;
        PlayerDataCompound data = getData(player);
        if (data == null || data.getRawNbt() == null) return false;
        // Scans every key of the raw compound; only keys ending in "_allocated" name a tree.
        for (String key : data.getRawNbt().method_10541()) {
            if (key.endsWith("_allocated")) {
                // For example, "mining_allocated" yields "mining"; hasNode then re-reads that
                // tree's ranks through rankResolver.
                String professionId = key.substring(0, key.length() - "_allocated".length());
                if (hasNode(player, professionId, perkId)) return true;
            }
        }
        return false;
    }

    public static boolean allocateNode(class_3222 player, String professionId, String nodeId) {
        if (professionId == null) return false;
        // The validator field is read when the store runs the predicate, so a hook set later still
        // applies; with no hook, every request passes this check.
        return STORE.allocate(player, prefix(professionId), nodeId, getLevel(player, professionId),
                ranks -> allocationValidator == null || allocationValidator.validate(player, prefix(professionId), nodeId, ranks));
    }

    public static boolean refundNode(class_3222 player, String professionId, String nodeId) {
        if (professionId == null) return false;
        return STORE.refund(player, prefix(professionId), nodeId, getLevel(player, professionId),
                ranks -> refundValidator == null || refundValidator.validate(player, prefix(professionId), nodeId, ranks));
    }

    public static void resetProfessionTree(class_3222 player, String professionId) {
        if (professionId == null) return;
        // Passes the current level, as allocate and refund do.
        STORE.reset(player, prefix(professionId), getLevel(player, professionId));
    }

    public static void setChoice(class_3222 player, String professionId, String choiceNodeId, int choiceIndex) {
        if (professionId == null) return;
        STORE.setChoice(player, prefix(professionId), choiceNodeId, choiceIndex);
    }

    public static void addPoints(class_3222 player, String professionId, int amount) {
        if (professionId == null) return;
        // amount goes to the store unchecked; neither its sign nor its size is tested here.
        STORE.addPoints(player, prefix(professionId), getLevel(player, professionId), amount);
    }

    public static void setRankResolver(NodeRankResolver resolver) {
        // Passing null restores the plain ranks.getOrDefault lookup.
        rankResolver = resolver;
    }

    public static void setAllocationValidator(NodeValidator validator) {
        allocationValidator = validator;
    }

    public static void setRefundValidator(NodeValidator validator) {
        refundValidator = validator;
    }

    /** Called with the player after every change to the profession trees. */
    public static void registerStatChangeCallback(Consumer<class_3222> callback) {
        // Delegates entirely to the store, which holds the callbacks.
        STORE.registerStatChangeCallback(callback);
    }
}
