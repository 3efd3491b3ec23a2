/*
 * Adapts the generic MasteryTreeStore to weapon types. Each call maps the type to its active tree
 * and passes the lower-case prefix, display name and current level on to the store. Reads work on
 * either side, while writes need a server player. Static hooks (max rank provider, rank resolver,
 * allocation and refund validators) change lookups and purchase rules for every caller, and each
 * setter replaces the hook set before it.
 */
package net.dalsavik.core.gear;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Weapon mastery: per weapon tree a level earned with combat XP, one talent point per level, and
 * the nodes bought with them. Data lives in the "dalsavik_weapon_mastery" compound under the tree's
 * lower-case name ("sword_level", "shield_allocated", ...). Types share the tree their
 * toActiveTreeType names, so a mace trains the warhammer tree.
 */
public class WeaponMasteryManager {

    /** Resolves node ranks and choice selections, e.g. honouring renamed node ids. */
    public interface NodeRankResolver {
        /**
         * When set, this replaces the plain map lookups in getRank and getChoice. Its answer is
         * returned as is, so it can report a rank for a node that is not in the map.
         */
        int resolveRank(class_1657 player, WeaponType type, String nodeId, Map<String, Integer> allocatedRanks);

        int resolveChoice(class_1657 player, WeaponType type, String choiceNodeId, Map<String, Integer> choices);
    }

    /** Decides whether a node may be bought or refunded, given the tree's ranks. */
    public interface NodeValidator {
        /**
         * For allocation, the map already holds the new rank. For refund, it holds the ranks as
         * they are before the refund.
         */
        boolean validate(class_1657 player, WeaponType type, String nodeId, Map<String, Integer> allocatedRanks);
    }

    /**
     * One store instance serves every weapon tree, so its stat callbacks fire for changes to any
     * of them.
     */
    private static final MasteryTreeStore STORE = new MasteryTreeStore("dalsavik_weapon_mastery", "Mastery");
    private static NodeRankResolver rankResolver;
    private static NodeValidator allocationValidator;
    private static NodeValidator refundValidator;

    /**
     * Types that map to the same active tree get the same prefix, and so share level, XP, points,
     * ranks and choices.
     */
    private static String prefix(WeaponType type) {
        return type.toActiveTreeType().name().toLowerCase();
    }

    private static String treeName(WeaponType type) {
        return type.toActiveTreeType().displayName;
    }

    public static PlayerDataCompound getData(class_1657 player) {
        return STORE.data(player);
    }

    public static int getLevel(class_1657 player, WeaponType type) {
        // A null player or type reads as level 1, matching the store's default for a missing
        // compound.
        if (player == null || type == null) return 1;
        return STORE.level(player, prefix(type));
    }

    public static Map<String, Integer> getAllocatedRanks(class_1657 player, WeaponType type) {
        if (player == null || type == null) return new java.util.LinkedHashMap<>();
        return STORE.ranks(player, prefix(type));
    }

    /** Nodes with at least one rank. */
    public static Set<String> getAllocatedNodes(class_1657 player, WeaponType type) {
        // Reads the raw ranks without the resolver, so while a resolver is set the result can
        // differ from what hasNode reports.
        Set<String> nodes = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> e : getAllocatedRanks(player, type).entrySet()) {
            if (e.getValue() > 0) nodes.add(e.getKey());
        }
        return nodes;
    }

    public static Map<String, Integer> getSelectedChoices(class_1657 player, WeaponType type) {
        if (player == null || type == null) return new java.util.LinkedHashMap<>();
        return STORE.choices(player, prefix(type));
    }

    public static int getRank(class_1657 player, WeaponType type, String nodeId) {
        if (player == null || type == null || nodeId == null) return 0;
        Map<String, Integer> ranks = getAllocatedRanks(player, type);
        // With no resolver, a node that is not in the map reads as rank 0.
        return rankResolver != null ? rankResolver.resolveRank(player, type, nodeId, ranks) : ranks.getOrDefault(nodeId, 0);
    }

    public static boolean hasNode(class_1657 player, WeaponType type, String nodeId) {
        return getRank(player, type, nodeId) > 0;
    }

    /** The option picked at a choice node, 0 when none was picked. */
    public static int getChoice(class_1657 player, WeaponType type, String choiceNodeId) {
        if (player == null || type == null || choiceNodeId == null) return 0;
        Map<String, Integer> choices = getSelectedChoices(player, type);
        // With no resolver, an unpicked choice node reads as 0. The resolver's answer, when set,
        // is returned unchanged.
        return rankResolver != null ? rankResolver.resolveChoice(player, type, choiceNodeId, choices) : choices.getOrDefault(choiceNodeId, 0);
    }

    public static boolean allocateNode(class_3222 player, WeaponType type, String nodeId) {
        if (type == null) return false;
        // The level is passed so the store can derive a balance. The lambda reads the validator
        // field when it runs, so the hook set at that moment applies. A null player is refused
        // inside the store.
        return STORE.allocate(player, prefix(type), nodeId, getLevel(player, type),
                ranks -> allocationValidator == null || allocationValidator.validate(player, type, nodeId, ranks));
    }

    public static boolean refundNode(class_3222 player, WeaponType type, String nodeId) {
        if (type == null) return false;
        // The refund validator receives the ranks as they are before the point is taken back.
        return STORE.refund(player, prefix(type), nodeId, getLevel(player, type),
                ranks -> refundValidator == null || refundValidator.validate(player, type, nodeId, ranks));
    }

    public static void resetWeaponTree(class_3222 player, WeaponType type) {
        if (type == null) return;
        // Refunds every rank of the type's tree into its balance and clears its choices.
        STORE.reset(player, prefix(type), getLevel(player, type));
    }

    public static void setChoice(class_3222 player, WeaponType type, String choiceNodeId, int choiceIndex) {
        if (type == null) return;
        STORE.setChoice(player, prefix(type), choiceNodeId, choiceIndex);
    }

    public static void addPoints(class_3222 player, WeaponType type, int amount) {
        if (type == null) return;
        // A negative amount removes points, and the store floors the balance at 0.
        STORE.addPoints(player, prefix(type), getLevel(player, type), amount);
    }

    public static void addWeaponXp(class_3222 player, WeaponType type, int amount) {
        // Passes notify as false, so no gain message is sent; the store still announces level-ups.
        addWeaponXp(player, type, amount, false);
    }

    /**
     * Adds mastery XP to the type's tree; with notify the gain is shown on the action bar.
     */
    public static void addWeaponXp(class_3222 player, WeaponType type, int amount, boolean notify) {
        if (type == null) return;
        STORE.addXp(player, prefix(type), treeName(type), amount, notify);
    }

    public static void setMaxRankProvider(ToIntFunction<String> provider) {
        // A null provider is ignored and the current one kept, whereas the other setters accept
        // null to clear their hook.
        if (provider != null) MasteryTreeStore.maxRankProvider = provider;
    }

    public static void setRankResolver(NodeRankResolver resolver) {
        rankResolver = resolver;
    }

    public static void setAllocationValidator(NodeValidator validator) {
        allocationValidator = validator;
    }

    public static void setRefundValidator(NodeValidator validator) {
        refundValidator = validator;
    }

    /** Called with the player after every change to the weapon trees. */
    public static void registerStatChangeCallback(Consumer<class_3222> callback) {
        // The callback runs after the compound has been synced, on every allocation, refund,
        // reset, choice, point change and level-up.
        STORE.registerStatChangeCallback(callback);
    }
}
