/*
 * Forwards everything to one MasteryTreeStore: each public method turns the archetype into its
 * lower-case key prefix and passes the current level where the store needs it. Queries accept any
 * player and return neutral values for null input, while changes need a server player. Three
 * static hooks (a rank resolver and two validators) are read at call time, so they can be set
 * later. While they are unset, ranks come straight from the stored map and every allocation or
 * refund passes. Worn armor is sorted slot by slot through archetypeOf.
 */
package net.dalsavik.core.gear;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Armor mastery: one tree per archetype, levelled by fighting while wearing that archetype. Data
 * lives in the "dalsavik_gear_mastery" compound under the archetype's lower-case name
 * ("plate_level", "cloth_allocated", ...).
 */
public class GearMasteryManager {

    /** Resolves node ranks, e.g. honouring renamed node ids. */
    public interface NodeRankResolver {
        /**
         * Receives the stored ranks of the whole tree and returns the rank to report for nodeId;
         * once set, its answer replaces the plain lookup in getRank, and so in hasNode.
         */
        int resolveRank(class_1657 player, ArmorArchetype archetype, String nodeId, Map<String, Integer> allocatedRanks);
    }

    /** Decides whether a node may be bought or refunded, given the tree's ranks. */
    public interface NodeValidator {
        /**
         * Gets the rank map the store passes in during allocate or refund; returning false turns
         * the change down.
         */
        boolean validate(class_1657 player, ArmorArchetype archetype, String nodeId, Map<String, Integer> allocatedRanks);
    }

    /**
     * Four slots, so piece counts run from 0 to 4 and the XP and ratio maths divide by 4.
     */
    private static final class_1304[] ARMOR_SLOTS = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    /**
     * Compound key and display title of the single store that holds all three trees.
     */
    private static final MasteryTreeStore STORE = new MasteryTreeStore("dalsavik_gear_mastery", "Armor Mastery");
    private static NodeRankResolver rankResolver;
    private static NodeValidator allocationValidator;
    private static NodeValidator refundValidator;

    private static String prefix(ArmorArchetype archetype) {
        // Key prefix in the store; PLATE gives plate.
        return archetype.name().toLowerCase();
    }

    private static String treeName(ArmorArchetype archetype) {
        String name = archetype.name().toLowerCase();
        // Display form passed with XP: PLATE gives Plate.
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    public static PlayerDataCompound getData(class_1657 player) {
        return STORE.data(player);
    }

    public static int getLevel(class_1657 player, ArmorArchetype archetype) {
        // Missing input reports level 1, not 0.
        if (player == null || archetype == null) return 1;
        return STORE.level(player, prefix(archetype));
    }

    public static Map<String, Integer> getAllocatedRanks(class_1657 player, ArmorArchetype archetype) {
        // A new empty map each time, never a shared one.
        if (player == null || archetype == null) return new LinkedHashMap<>();
        return STORE.ranks(player, prefix(archetype));
    }

    public static Map<String, Integer> getSelectedChoices(class_1657 player, ArmorArchetype archetype) {
        if (player == null || archetype == null) return new LinkedHashMap<>();
        return STORE.choices(player, prefix(archetype));
    }

    public static int getRank(class_1657 player, ArmorArchetype archetype, String nodeId) {
        if (player == null || archetype == null || nodeId == null) return 0;
        Map<String, Integer> ranks = getAllocatedRanks(player, archetype);
        // Without a resolver the stored rank is used, with 0 for ids never bought.
        return rankResolver != null ? rankResolver.resolveRank(player, archetype, nodeId, ranks) : ranks.getOrDefault(nodeId, 0);
    }

    public static boolean hasNode(class_1657 player, ArmorArchetype archetype, String nodeId) {
        return getRank(player, archetype, nodeId) > 0;
    }

    /** The option picked at a choice node, 0 when none was picked. */
    public static int getChoice(class_1657 player, ArmorArchetype archetype, String choiceNodeId) {
        if (choiceNodeId == null) return 0;
        // Read straight from the stored choices; the rank resolver is not consulted.
        return getSelectedChoices(player, archetype).getOrDefault(choiceNodeId, 0);
    }

    public static boolean allocateNode(class_3222 player, ArmorArchetype archetype, String nodeId) {
        if (archetype == null) return false;
        // The level is read before the store call and passed in; the validator gets the store's
        // rank map together with the player, archetype and nodeId captured here.
        return STORE.allocate(player, prefix(archetype), nodeId, getLevel(player, archetype),
                ranks -> allocationValidator == null || allocationValidator.validate(player, archetype, nodeId, ranks));
    }

    public static boolean refundNode(class_3222 player, ArmorArchetype archetype, String nodeId) {
        if (archetype == null) return false;
        return STORE.refund(player, prefix(archetype), nodeId, getLevel(player, archetype),
                ranks -> refundValidator == null || refundValidator.validate(player, archetype, nodeId, ranks));
    }

    public static void resetGearTree(class_3222 player, ArmorArchetype archetype) {
        if (archetype == null) return;
        STORE.reset(player, prefix(archetype), getLevel(player, archetype));
    }

    public static void setChoice(class_3222 player, ArmorArchetype archetype, String choiceNodeId, int choiceIndex) {
        if (archetype == null) return;
        STORE.setChoice(player, prefix(archetype), choiceNodeId, choiceIndex);
    }

    public static void addPoints(class_3222 player, ArmorArchetype archetype, int amount) {
        if (archetype == null) return;
        STORE.addPoints(player, prefix(archetype), getLevel(player, archetype), amount);
    }

    /**
     * Shares combat XP among the archetypes worn, by piece count: a full plate set gets the whole
     * amount, two cloth pieces half of it (at least 1 XP for any archetype worn).
     */
    public static void addEquippedArmorCombatXp(class_3222 player, int amount) {
        if (player == null || amount <= 0) return;
        for (ArmorArchetype archetype : ArmorArchetype.values()) {
            int pieces = getEquippedArchetypePieceCount(player, archetype);
            if (pieces > 0) {
                // Integer maths with the multiply first: 10 XP and two pieces give 10 * 2 / 4 = 5,
                // one piece gives 2, and 3 XP with one piece gives 0, raised to 1. Mixed armor
                // feeds several trees from one call.
                STORE.addXp(player, prefix(archetype), treeName(archetype), Math.max(1, amount * pieces / 4), false);
            }
        }
    }

    /**
     * Worn armor pieces (head, chest, legs, feet) of the archetype. Gear reports its own archetype;
     * vanilla leather counts as leather and every other vanilla armor as plate.
     */
    public static int getEquippedArchetypePieceCount(class_1309 entity, ArmorArchetype archetype) {
        if (entity == null || archetype == null) return 0;
        int count = 0;
        for (class_1304 slot : ARMOR_SLOTS) {
            // Empty slots and non-armor map to null and never match, so only pieces of exactly
            // this archetype count.
            if (archetypeOf(entity.method_6118(slot)) == archetype) count++;
        }
        return count;
    }

    /** Share of the four armor slots worn in the archetype, 0.0 to 1.0. */
    public static float getEquippedArchetypeRatio(class_1309 entity, ArmorArchetype archetype) {
        // Three plate pieces give 0.75.
        return getEquippedArchetypePieceCount(entity, archetype) / 4.0f;
    }

    /** The archetype with the most pieces worn; ties go to the earlier archetype, none to null. */
    public static ArmorArchetype getDominantArmorArchetype(class_1657 player) {
        ArmorArchetype best = null;
        int bestCount = 0;
        for (ArmorArchetype archetype : ArmorArchetype.values()) {
            int count = getEquippedArchetypePieceCount(player, archetype);
            // Example: two cloth and two plate pieces give CLOTH.
            if (count > bestCount) {
                best = archetype;
                bestCount = count;
            }
        }
        return best;
    }

    private static ArmorArchetype archetypeOf(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(stack);
        // Gear that reports its own archetype wins over the vanilla check below.
        if (item instanceof IGearItem gear) return gear.getArmorArchetype();
        if (item instanceof class_1738) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            // Tested on the registry path, so any armor whose path contains leather counts as
            // leather, whatever its namespace; if the id is null the piece counts as plate.
            return id != null && id.method_12832().contains("leather") ? ArmorArchetype.LEATHER : ArmorArchetype.PLATE;
        }
        return null;
    }

    public static void setRankResolver(NodeRankResolver resolver) {
        // Replaces any earlier resolver; null brings back the plain lookup.
        rankResolver = resolver;
    }

    public static void setAllocationValidator(NodeValidator validator) {
        // null lets every allocation through.
        allocationValidator = validator;
    }

    public static void setRefundValidator(NodeValidator validator) {
        // null lets every refund through.
        refundValidator = validator;
    }

    /** Called with the player after every change to the armor trees. */
    public static void registerStatChangeCallback(Consumer<class_3222> callback) {
        // The store keeps and calls the callbacks.
        STORE.registerStatChangeCallback(callback);
    }
}
