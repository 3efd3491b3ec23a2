package net.dalsavik.skills.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.minecraft.class_1657;

public class WeaponSkillTreeData {

    // ── Dynamic state ─────────────────────────────────────────────────────────
    private static final Map<String, SkillNode>  NODES                 = new LinkedHashMap<>();
    // Choice-option id (or alias) → parent CHOICE node id.
    private static final Map<String, String>     CHOICE_PARENT_MAP     = new HashMap<>();
    // Choice-option id (or alias) → expected selected index (0 = optionA, 1 = optionB).
    private static final Map<String, Integer>    CHOICE_INDEX_MAP      = new HashMap<>();
    // Generic node-alias map: node/option id → list of aliases, registered in both directions.
    // Populated by registerAlias(). Used for rank lookup so that points spent under either id count.
    private static final Map<String, List<String>> ALIAS_MAP           = new HashMap<>();
    // Structure: groupId → focus → list of nodes
    private static final Map<String, Map<SkillNode.TreeFocus, List<SkillNode>>> BY_GROUP_FOCUS = new LinkedHashMap<>();

    // ── Per-group point storage ────────────────────────────────────────────────
    // Each group gets its own independent point pool.
    private static final Map<String, Integer>   POINTS    = new LinkedHashMap<>();

    // ── Public API ────────────────────────────────────────────────────────────

    /** Refund a rank from a node. */
    public static void refund(SkillNode node) {
        // Each refunded rank returns exactly one point to the node's own group pool.
        if (canRefund(node)) {
            node.currentRank--;
            POINTS.put(node.groupId, getAvailablePoints(node.groupId) + 1);
        }
    }

    /** Set the active choice on a CHOICE node. */
    public static void setChoice(SkillNode node, int choiceIndex) {
        if (node != null && node.nodeType == SkillNode.NodeType.CHOICE) {
            // Any index other than 1 becomes 0, so selectedChoice stays 0 or 1.
            node.selectedChoice = (choiceIndex == 1) ? 1 : 0;
        }
    }

    public static void toggleChoice(SkillNode node) {
        if (node != null && node.nodeType == SkillNode.NodeType.CHOICE) {
            // A stored value outside 0 and 1 toggles to 1.
            node.selectedChoice = (node.selectedChoice == 0) ? 1 : 0;
        }
    }

    // ── Tree helpers ──────────────────────────────────────────────────────────
    public static int    getTreeColor(String groupId, SkillNode.TreeFocus f) {
        // An unknown group gets a fixed default color.
        SkillNode.TreeGroup g = getGroup(groupId); return g != null ? g.getTreeColor(f) : 0xFF00E5FF;
    }
    public static String getTreeTitle(String groupId, SkillNode.TreeFocus f) {
        // An unknown group falls back to the focus's own label.
        SkillNode.TreeGroup g = getGroup(groupId); return g != null ? g.getTreeTitle(f) : f.label;
    }
    public static String getTreeShortTitle(String groupId, SkillNode.TreeFocus f) {
        // The short title is the same as the full title.
        return getTreeTitle(groupId, f);
    }

    // ── Convenience overloads accepting WeaponType enum ────────────────────────
    public static List<SkillNode> getNodes(SkillNode.WeaponType weapon, SkillNode.TreeFocus f) {
        // The enum constant name is used as the group id, so the two must match exactly.
        return getNodes(weapon.name(), f);
    }
    public static List<SkillNode> getAllNodesForWeapon(SkillNode.WeaponType weapon) {
        return getAllNodesForGroup(weapon.name());
    }
    public static int getAvailablePoints(SkillNode.WeaponType weapon) {
        return getAvailablePoints(weapon.name());
    }
    public static int getTotalAllocatedPoints(SkillNode.WeaponType weapon) {
        return getTotalAllocatedPoints(weapon.name());
    }
    public static void setAvailablePoints(SkillNode.WeaponType weapon, int pts) {
        setAvailablePoints(weapon.name(), pts);
    }
    public static void addTestPoints(SkillNode.WeaponType weapon, int amount) {
        addTestPoints(weapon.name(), amount);
    }
    public static void resetWeapon(SkillNode.WeaponType weapon) {
        resetGroup(weapon.name());
    }
    public static int getTreeColor(SkillNode.WeaponType weapon, SkillNode.TreeFocus f) {
        return getTreeColor(weapon.name(), f);
    }
    public static String getTreeTitle(SkillNode.WeaponType weapon, SkillNode.TreeFocus f) {
        return getTreeTitle(weapon.name(), f);
    }
    public static String getTreeShortTitle(SkillNode.WeaponType weapon, SkillNode.TreeFocus f) {
        return getTreeShortTitle(weapon.name(), f);
    }
    public static String getTreeSubtitle(SkillNode.WeaponType weapon, SkillNode.TreeFocus f) {
        // The subtitle is the same as the tree title.
        return getTreeTitle(weapon.name(), f);
    }

    // ── Bulk accessor ─────────────────────────────────────────────────────────
    public static List<SkillNode> getAllActiveNodes() {
        ensureInitialized();
        java.util.List<SkillNode> list = new java.util.ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (SkillNode n : NODES.values()) {
            boolean isActive = (n.category == SkillNode.MainCategory.WEAPONS
                    || n.category == SkillNode.MainCategory.GEAR
                    || n.category == SkillNode.MainCategory.PROFESSIONS)
                    && (n.nodeType == SkillNode.NodeType.ACTIVE
                        || (n.nodeType == SkillNode.NodeType.KEYSTONE && n.rankFormat != null
                            && n.rankFormat.toLowerCase().contains("active")));
            // Deduping by n.id drops the extra copies that alias keys add to NODES.
            if (isActive && seen.add(n.id)) list.add(n);
        }
        return list;
    }

    // ── Registration helpers ──────────────────────────────────────────────────
    private static void register(SkillNode n) {
        // This active test must stay in step with getAllActiveNodes. A keystone counts when its
        // rankFormat contains "active" in any case.
        if (n.nodeType == SkillNode.NodeType.ACTIVE
                || (n.nodeType == SkillNode.NodeType.KEYSTONE && n.rankFormat != null
                    && n.rankFormat.toLowerCase().contains("active"))) {
            // Active abilities have a cooldown and cost. Fill in defaults if
            // callers didn't supply values.
            if (n.cooldownSeconds <= 0) {
                // A caller-supplied positive cooldown is kept. Otherwise it is parsed from
                // rankFormat or description, and the tier is only the last fallback.
                float parsedCd = parseCooldownSeconds(n.rankFormat, n.description);
                if (parsedCd > 0) {
                    n.cooldownSeconds = parsedCd;
                } else {
                    // Tier-based fallback: higher tier = longer cooldown.
                    n.cooldownSeconds = switch (n.tier) {
                        case 1  -> 5f;
                        case 2  -> 8f;
                        case 3  -> 11f;
                        case 4  -> 15f;
                        default -> 20f;
                    };
                }
            }
            // Same rule as the cooldown: a positive cost is kept, parsing comes next, then the
            // tier.
            if (n.cost <= 0) {
                int parsedCost = parseCost(n.description);
                if (parsedCost > 0) {
                    n.cost = parsedCost;
                } else {
                    // Tier-based fallback: higher tier = higher cost.
                    n.cost = switch (n.tier) {
                        case 1, 2 -> 15;
                        case 3    -> 25;
                        default   -> 35;
                    };
                }
            }
        }
        // Map each option of a CHOICE node to its parent and to the expected
        // selected index (0 = A, 1 = B).
        if (n.nodeType == SkillNode.NodeType.CHOICE) {
            // Options with a null id are not mapped. An option id shared by two CHOICE nodes maps
            // to the one registered last.
            if (n.optionA != null && n.optionA.id != null) {
                CHOICE_PARENT_MAP.put(n.optionA.id, n.id);
                CHOICE_INDEX_MAP.put(n.optionA.id, 0);
            }
            if (n.optionB != null && n.optionB.id != null) {
                CHOICE_PARENT_MAP.put(n.optionB.id, n.id);
                CHOICE_INDEX_MAP.put(n.optionB.id, 1);
            }
        }
        // Re-registering an id replaces the node but keeps its original iteration position.
        NODES.put(n.id, n);
        Map<SkillNode.TreeFocus, List<SkillNode>> focusMap = BY_GROUP_FOCUS.get(n.groupId);
        // A group without a focus map keeps the node only in NODES. A group that has one must
        // already hold a list for every focus, or this throws.
        if (focusMap != null) focusMap.get(n.treeFocus).add(n);
    }

    // Alias-aware rank resolution. Checks direct key first, then aliases, then choice-option
    // membership using the precomputed CHOICE_PARENT_MAP + CHOICE_INDEX_MAP.
    private static int resolveNodeRankInternal(String nodeId,
                                               Map<String, Integer> allocatedRanks,
                                               java.util.function.ToIntFunction<String> choiceLookup) {
        // Null inputs resolve to rank 0.
        if (nodeId == null || allocatedRanks == null) return 0;
        int direct = allocatedRanks.getOrDefault(nodeId, 0);
        // Zero and missing ranks both fall through. The first alias with a positive rank wins.
        if (direct > 0) return direct;
        // Ranks allocated under any alias of this id.
        List<String> aliases = ALIAS_MAP.get(nodeId);
        if (aliases != null) {
            for (String a : aliases) {
                int r = allocatedRanks.getOrDefault(a, 0);
                if (r > 0) return r;
            }
        }
        // Choice-option membership.
        String parentChoiceId = CHOICE_PARENT_MAP.get(nodeId);
        Integer expectedIdx = CHOICE_INDEX_MAP.get(nodeId);
        // Only the first alias with a choice mapping is used, in the order the aliases were
        // registered.
        if (parentChoiceId == null && aliases != null) {
            // The id itself is not a known choice option; resolve via the first alias that is.
            for (String a : aliases) {
                if (CHOICE_PARENT_MAP.containsKey(a)) {
                    parentChoiceId = CHOICE_PARENT_MAP.get(a);
                    expectedIdx = CHOICE_INDEX_MAP.get(a);
                    break;
                }
            }
        }
        if (parentChoiceId != null && expectedIdx != null) {
            int parentRank = allocatedRanks.getOrDefault(parentChoiceId, 0);
            if (parentRank <= 0) {
                // Try aliases of the parent too.
                List<String> parentAliases = ALIAS_MAP.get(parentChoiceId);
                if (parentAliases != null) {
                    for (String pa : parentAliases) {
                        parentRank = allocatedRanks.getOrDefault(pa, 0);
                        // Switch to the alias that actually holds the rank so the choice lookup
                        // below asks about the stored id.
                        if (parentRank > 0) { parentChoiceId = pa; break; }
                    }
                }
            }
            // A parent ranked under an alias is looked up by that alias id, which is the key its
            // rank was found under. An option counts as rank 1 however many ranks the parent
            // holds.
            if (parentRank > 0 && choiceLookup.applyAsInt(parentChoiceId) == expectedIdx) return 1;
        }
        return 0;
    }

    /**
     * Returns true iff {@code player} has this specific weapon choice option selected on
     * {@code type}. Accounts for:
     *   1. Direct rank on the exact option id.
     *   2. Currently-selected option per the parent CHOICE node matching this option.
     *   3. Known aliases of the option id.
     */
    public static boolean isWeaponChoiceSelected(class_1657 player, WeaponType type,
                                                 String choiceNodeId, String optionId) {
        // Initialize first so the node and alias maps are filled before any lookup.
        ensureInitialized();
        if (player == null || type == null || optionId == null) return false;
        // Direct: any rank on this exact option id wins.
        if (net.dalsavik.core.gear.WeaponMasteryManager.getRank(player, type, optionId) > 0) return true;
        // Choice-node membership: the parent must be ranked and have this option selected.
        if (choiceNodeId == null) return false;
        // The parent CHOICE node must hold at least one rank before its selection counts.
        if (net.dalsavik.core.gear.WeaponMasteryManager.getRank(player, type, choiceNodeId) <= 0) return false;
        int choiceIdx = net.dalsavik.core.gear.WeaponMasteryManager.getChoice(player, type, choiceNodeId);
        SkillNode node = getNode(choiceNodeId);
        if (node == null || node.nodeType != SkillNode.NodeType.CHOICE) return false;
        // Index 1 picks optionB and anything else picks optionA, as in setChoice.
        SkillNode.ChoiceOption opt = (choiceIdx == 1) ? node.optionB : node.optionA;
        if (opt == null) return false;
        // Only this comparison ignores case. The alias lookup below needs the exact key.
        if (optionId.equalsIgnoreCase(opt.id)) return true;
        // Passed optionId is an alias of the selected option id?
        List<String> aliases = ALIAS_MAP.get(optionId);
        // Checking one direction is enough because registerAlias stores both directions.
        return aliases != null && aliases.contains(opt.id);
    }

    /** Registers {@code aliasId} as an alias of {@code canonicalId}, in both directions. */
    private static void registerAlias(String canonicalId, String aliasId) {
        if (canonicalId == null || aliasId == null || canonicalId.equals(aliasId)) return;
        ALIAS_MAP.computeIfAbsent(canonicalId, k -> new ArrayList<>()).add(aliasId);
        ALIAS_MAP.computeIfAbsent(aliasId, k -> new ArrayList<>()).add(canonicalId);
        // Also register the alias in NODES so lookups by the alias find the node.
        SkillNode src = NODES.get(canonicalId);
        // The alias key points at the same node object, so NODES can hold one node under several
        // keys. An existing node under the alias id is kept.
        if (src != null) NODES.putIfAbsent(aliasId, src);
        // Inherit choice-parent mapping for alias options.
        if (CHOICE_PARENT_MAP.containsKey(canonicalId)) {
            // The canonical option must already be registered, or the alias gets no choice
            // mapping. putIfAbsent keeps any mapping the alias already has.
            CHOICE_PARENT_MAP.putIfAbsent(aliasId, CHOICE_PARENT_MAP.get(canonicalId));
            CHOICE_INDEX_MAP.putIfAbsent(aliasId, CHOICE_INDEX_MAP.get(canonicalId));
        }
    }

}
