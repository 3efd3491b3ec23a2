package net.dalsavik.skills.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dalsavik.apuniques.ApUniquesMod;
import net.dalsavik.core.gear.GearMasteryManager;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.profession.ProfessionMasteryManager;
import net.dalsavik.skills.data.SkillNode.MainCategory;
import net.dalsavik.skills.data.SkillNode.NodeType;
import net.dalsavik.skills.data.SkillNode.TreeFocus;
import net.dalsavik.skills.data.SkillNode.TreeGroup;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class WeaponSkillTreeData {

    // ── Dynamic state ─────────────────────────────────────────────────────────
    /**
     * Insertion order is kept, so iteration follows registration order.
     */
    private static final Map<String, SkillNode> NODES = new LinkedHashMap<>();

    // Choice-option id (or alias) → parent CHOICE node id.
    private static final Map<String, String> CHOICE_PARENT_MAP = new HashMap<>();
    // Choice-option id (or alias) → expected selected index (0 = optionA, 1 = optionB).
    private static final Map<String, Integer> CHOICE_INDEX_MAP = new HashMap<>();
    // Generic node-alias map: node/option id → list of aliases, registered in both directions.
    // Populated by registerAlias(). Used for rank lookup so that points spent under either id count.
    private static final Map<String, List<String>> ALIAS_MAP = new HashMap<>();

    // Structure: groupId → focus → list of nodes
    private static final Map<String, Map<TreeFocus, List<SkillNode>>> BY_GROUP_FOCUS = new LinkedHashMap<>();
    private static final Map<MainCategory, List<TreeGroup>> GROUPS_BY_CATEGORY = new EnumMap<>(MainCategory.class);
    private static final Map<String, TreeGroup> GROUPS_BY_ID = new LinkedHashMap<>();
    // ── Per-group point storage ────────────────────────────────────────────────
    // Each group gets its own independent point pool.
    private static final Map<String, Integer> POINTS = new LinkedHashMap<>();

    private static boolean initialized = false;

    public static synchronized void ensureInitialized() {
        if (initialized) return;
        // The flag is set before anything is built, so any accessor that calls ensureInitialized
        // while the build is running returns at once instead of recursing into a second build.
        initialized = true;

        // Every category list must exist before the groups are registered, because registerGroup
        // adds to GROUPS_BY_CATEGORY.get(cat) without a null check.
        for (MainCategory cat : SkillNode.MainCategory.values()) GROUPS_BY_CATEGORY.put(cat, new ArrayList<>());
        registerAllGroups();
        buildAllTrees();
        registerAllAliases();

        // Ids with no registered node report a max rank of 1.
        WeaponMasteryManager.setMaxRankProvider(id -> { SkillNode n = getNode(id); return n != null ? n.maxRank : 1; });

        // Resolves node ranks and choice selections for the mastery managers, honouring choice aliases
        WeaponMasteryManager.setRankResolver(new WeaponMasteryManager.NodeRankResolver() {
            @Override public int resolveRank(class_1657 player, WeaponType type, String nodeId, Map<String, Integer> allocatedRanks) {
                // Selected choices are looked up per key only when resolveNodeRankInternal asks
                // for one.
                return resolveNodeRankInternal(nodeId, allocatedRanks, k -> WeaponMasteryManager.getSelectedChoices(player, type).getOrDefault(k, 0));
            }
            @Override public int resolveChoice(class_1657 player, WeaponType type, String choiceNodeId, Map<String, Integer> choices) {
                // An exact id takes precedence over its aliases. Aliases are tried in list order,
                // and the result is 0 when none of them is present.
                if (choices.containsKey(choiceNodeId)) return choices.get(choiceNodeId);
                List<String> aliases = ALIAS_MAP.get(choiceNodeId);
                if (aliases != null) { for (String alias : aliases) { if (choices.containsKey(alias)) return choices.get(alias); } }
                return 0;
            }
        });

        GearMasteryManager.setRankResolver((player, type, nodeId, allocatedRanks) -> {
            return resolveNodeRankInternal(nodeId, allocatedRanks, k -> GearMasteryManager.getSelectedChoices(player, type).getOrDefault(k, 0));
        });

        ProfessionMasteryManager.setRankResolver((player, profId, nodeId, allocatedRanks) -> {
            return resolveNodeRankInternal(nodeId, allocatedRanks, k -> ProfessionMasteryManager.getSelectedChoices(player, profId).getOrDefault(k, 0));
        });
    }

    private static void registerGroup(String id, MainCategory cat, String name, String subtitle, class_1799 icon,
                                      String t1Title, String t2Title, String t3Title,
                                      int t1Col, int t2Col, int t3Col) {
        TreeGroup group = new TreeGroup(id, cat, name, subtitle, icon, t1Title, t2Title, t3Title, t1Col, t2Col, t3Col);
        GROUPS_BY_ID.put(id, group);
        GROUPS_BY_CATEGORY.get(cat).add(group);
        BY_GROUP_FOCUS.put(id, new EnumMap<>(TreeFocus.class));
        for (TreeFocus tf : TreeFocus.values()) BY_GROUP_FOCUS.get(id).put(tf, new ArrayList<>());
        // Every group starts with 30 points, including the gear and profession groups.
        POINTS.put(id, 30);
    }

    private static void registerAllGroups() {
        registerGroup("SWORD", MainCategory.WEAPONS, "Sword", "Duelist Longsword & Blade Arts", new class_1799(class_1802.field_8371), "Duelist & Blademaster", "Arcane Spellblade", "Crusader Paladin", -5725538, -4390657, -10496);
        registerGroup("DAGGERS", MainCategory.WEAPONS, "Daggers", "Dual Blades & Throwing Knives", new class_1799(class_1802.field_8868), "Shadow Assassin", "Venomfang Stalker", "Nightstalker", -5725538, -14498466, -8708190);
        registerGroup("GAUNTLETS", MainCategory.WEAPONS, "Gauntlets", "Brawler Knuckles & Hand-to-Hand", new class_1799(class_1802.field_8620), "Heavy Pugilist", "Storm-Fist Monk", "Infernal Brawler", -5725538, -8960, -43776);
        registerGroup("SCEPTER", MainCategory.WEAPONS, "Scepter", "1H Planar Catalyst & Offhand Focus", new class_1799(class_1802.field_27069), "Radiant Cleric", "Void Archon", "Battle-Enchanter", -10496, -8708190, -4390657);
        registerGroup("BOW", MainCategory.WEAPONS, "Bow", "Longbow & Tactical Archery", new class_1799(class_1802.field_8102), "Deadeye Marksman", "Pathfinder Trapper", "Tempest Ranger", -5725538, -14498466, -16723713);
        registerGroup("CROSSBOW", MainCategory.WEAPONS, "Crossbow", "Siege Arbalest, Clockwork & Hex-Bolts", new class_1799(class_1802.field_8399), "Siege Arbalest", "Clockwork Repeater", "Hex-Bolt Inquisitor", -2525434, -43776, -7643914);
        registerGroup("STAFF", MainCategory.WEAPONS, "Staff", "Two-Handed Planar Conduit Staff", new class_1799(class_1802.field_8894), "Archmage Supreme", "Cataclysm Pyromancer", "Glacial Cryomancer", -4390657, -43776, -16723713);
        registerGroup("BATTLEAXE", MainCategory.WEAPONS, "Battleaxe", "1H Battleaxe & Dual Hatchets", new class_1799(class_1802.field_8556), "Blood Berserker", "Volcanic Slayer", "Dread Reaver", -5725538, -43776, -8708190);
        registerGroup("GREATAXE", MainCategory.WEAPONS, "Greataxe", "Two-Handed Executioner Labrys & Ravager", new class_1799(class_1802.field_22025), "Juggernaut Ravager", "Crimson Executioner", "Cataclysmic Rift-Cleaver", -2525434, -2349530, -43776);
        registerGroup("HAMMER", MainCategory.WEAPONS, "Hammer", "Two-Handed Warhammer & Mace", new class_1799(class_1802.field_8782), "Earthshaker Juggernaut", "Storm-Hammer Lord", "Sunforged Arbiter", -5725538, -8960, -10496);
        registerGroup("POLEARM", MainCategory.WEAPONS, "Polearm", "Spear, Pike & Halberd", new class_1799(class_1802.field_8547), "Phalanx Lancer", "Tempest Dragoon", "Serpent's Fang", -5725538, -8960, -14498466);
        registerGroup("SCYTHE", MainCategory.WEAPONS, "Scythe", "Grim Harvester & Soul Weaver", new class_1799(class_1802.field_22026), "Soul Harvester", "Blood Weaver", "Void Arbiter", -16715521, -2349530, -7643914);
        registerGroup("GUN", MainCategory.WEAPONS, "Gun", "Six-Shooter Revolver & Frontier Ballistics", new class_1799(ApUniquesMod.GUN_1), "Deadeye Desperado", "Blackpowder Outlaw", "Hex-Tech Gunslinger", -680437, -1096636, -16337196);

        registerGroup("CLOTH", MainCategory.GEAR, "Cloth Robes", "Mage Attunement & Reality Weaving", new class_1799(class_1802.field_8577), "Weaver of Arcana", "Elemental Vestments", "Sanctified Shrouds", -4390657, -43776, -10496);
        registerGroup("LEATHER", MainCategory.GEAR, "Leather Armor", "Rogue Parkour, Stealth & Combat Cadence", new class_1799(class_1802.field_8370), "Shadowstalker Garb", "Wilderness Tracker", "Skirmisher's Brigandine", -8708190, -14498466, -5725538);
        registerGroup("PLATE", MainCategory.GEAR, "Plate Armor", "Colossus Momentum, Spikes & Living Citadel", new class_1799(class_1802.field_8523), "Iron Colossus", "Spiked Juggernaut", "Aegis Protector", -5725538, -43776, -10496);
        registerGroup("SHIELDS", MainCategory.GEAR, "Shields & Guard", "Shield Surfing, Spell Catching & Solar Lasers", new class_1799(class_1802.field_8255), "Tower Bulwark", "Spirit Ward", "Dawn Aegis", -5725538, -4390657, -10496);

        registerGroup("BLACKSMITHING", MainCategory.PROFESSIONS, "Blacksmithing", "Infused Metallurgy, Plating & Anvil Arts", new class_1799(class_1802.field_8782), "Master Weaponsmith", "Master Armorsmith", "Gemcraft & Sockets", -43776, -5725538, -10496);
        registerGroup("MINING", MainCategory.PROFESSIONS, "Mining", "Geode Extraction, Delving & Demolitions", new class_1799(class_1802.field_8403), "Vein & Geode Prospector", "Deep Delver", "Demolitions Quarry", -10496, -16718337, -43776);
        registerGroup("ALCHEMY", MainCategory.PROFESSIONS, "Alchemy", "Herbal Extracts, Transmutation & Volatiles", new class_1799(class_1802.field_8740), "Grand Apothecary", "Transmutation", "Toxicology & Caustic Flasks", -14498466, -4390657, -43776);
        registerGroup("INSCRIBING", MainCategory.PROFESSIONS, "Inscribing", "Runecrafting, Tablet Stations & Sigil Wards", new class_1799(class_1802.field_8598), "Runecrafter & Fox Runes", "Ancient Tablets & Cantrips", "Sigil Wards & Glyphs", -4390657, -10496, -8708190);
        registerGroup("ENGINEERING", MainCategory.PROFESSIONS, "Engineering", "Clockwork Gadgets, Steam & Golems", new class_1799(class_1802.field_8725), "Clockwork Tinkerer", "Steam & Pyrotechnics", "Automata & Golems", -8960, -43776, -5725538);
        registerGroup("FARMING", MainCategory.PROFESSIONS, "Farming & Herbs", "Cultivation, Herbalism Satchels & Spores", new class_1799(class_1802.field_8303), "Botanical Cultivation", "Wild Herbalism", "Fungal & Spore Ecology", -14498466, -16723713, -8708190);
        registerGroup("COOKING", MainCategory.PROFESSIONS, "Cooking", "Feasts, Gourmet RPG Food & Smokehouse", new class_1799(class_1802.field_17346), "Hearty Feasts", "Gourmet Combat Delicacies", "Smokehouse & Rations", -10496, -14498466, -43776);
        registerGroup("SALVAGING", MainCategory.PROFESSIONS, "Salvaging", "Scrap Reclaim, Gem Unsocketing & Essences", new class_1799(class_1802.field_16311), "Scrap Recovery", "Jeweled Gem Extraction", "Arcane Disenchanting", -5725538, -4390657, -8708190);
        registerGroup("EXPLORATION", MainCategory.PROFESSIONS, "Exploration", "Pathfinding, Tree Capitator & Dungeons", new class_1799(class_1802.field_8251), "Trailblazer & Stride", "Arboreal Lumberjack", "Dungeoneering & Relics", -8960, -14498466, -10496);
        registerGroup("FISHING", MainCategory.PROFESSIONS, "Fishing", "Angling Lures, Sunken Relics & Leviathans", new class_1799(class_1802.field_8378), "Angler's Intuition", "Sunken Treasure Diver", "Abyssal Leviathans", -16723713, -10496, -8708190);
    }

    public static List<TreeGroup> getGroupsForCategory(MainCategory category) { ensureInitialized(); return GROUPS_BY_CATEGORY.getOrDefault(category, Collections.emptyList()); }
    public static TreeGroup getGroup(String groupId) { ensureInitialized(); return GROUPS_BY_ID.get(groupId); }
    /**
     * This is a live view of the registry, not a snapshot.
     */
    public static Collection<SkillNode> getAllNodes() { ensureInitialized(); return NODES.values(); }
    /**
     * Unknown groups give an empty immutable list. Known groups give the stored list itself, so
     * changes to it alter the tree.
     */
    public static List<SkillNode> getNodes(String groupId, TreeFocus focus) { ensureInitialized(); Map<TreeFocus, List<SkillNode>> map = BY_GROUP_FOCUS.get(groupId); if (map == null) return Collections.emptyList(); return map.getOrDefault(focus, Collections.emptyList()); }
    /**
     * The result is ordered by TreeFocus declaration order and then by insertion order within each
     * focus. It is a fresh list each call.
     */
    public static List<SkillNode> getAllNodesForGroup(String groupId) { ensureInitialized(); List<SkillNode> all = new ArrayList<>(); for (TreeFocus tf : TreeFocus.values()) all.addAll(getNodes(groupId, tf)); return all; }
    public static SkillNode getNode(String id) { ensureInitialized(); return NODES.get(id); }

    public static int getAvailablePoints(String groupId) { ensureInitialized(); return POINTS.getOrDefault(groupId, 0); }
    /**
     * This sums current ranks across all focuses of the group and is independent of the POINTS
     * balance.
     */
    public static int getTotalAllocatedPoints(String groupId) { ensureInitialized(); int sum = 0; for (SkillNode n : getAllNodesForGroup(groupId)) sum += n.currentRank; return sum; }
    /**
     * Negative values are clamped to 0. An unknown group id gets a new POINTS entry.
     */
    public static void setAvailablePoints(String groupId, int pts) { ensureInitialized(); POINTS.put(groupId, Math.max(0, pts)); }
    /**
     * There is no clamp here, so a negative amount can take the balance below zero. An unknown id
     * starts from 0.
     */
    public static void addTestPoints(String groupId, int amount) { ensureInitialized(); POINTS.put(groupId, POINTS.getOrDefault(groupId, 0) + amount); }

    public static void resetGroup(String groupId) {
        ensureInitialized();
        for (SkillNode n : getAllNodesForGroup(groupId)) {
            n.currentRank = 0;
            n.selectedChoice = 0;
        }
        // Ranks and choices are cleared and the group is left with 0 points, not the starting 30.
        POINTS.put(groupId, 0);
    }

    public static void resetAll() {
        ensureInitialized();
        for (SkillNode n : NODES.values()) { n.currentRank = 0; n.selectedChoice = 0; }
        // Only registered group ids are zeroed. Entries added under other ids keep their values.
        for (String gid : GROUPS_BY_ID.keySet()) POINTS.put(gid, 0);
    }

    public static boolean canAllocate(SkillNode node) {
        ensureInitialized();
        if (node == null) return false;
        // The checks run from cheapest to costliest, and the keystone scan comes before the tier
        // gate.
        if (node.currentRank >= node.maxRank) return false;
        if (getAvailablePoints(node.groupId) <= 0) return false;

        // Only one tier-5+ keystone may be taken per group
        if (node.nodeType == NodeType.KEYSTONE && node.tier >= 5) {
            for (SkillNode other : getAllNodesForGroup(node.groupId)) {
                if (other != node && other.nodeType == NodeType.KEYSTONE && other.tier >= 5 && other.currentRank > 0) return false;
            }
        }

        // Tier-1 nodes skip both the tree-point and the prerequisite checks. The keystone limit
        // above still applies to them.
        if (node.tier == 1) return true;
        int pointsInTree = 0;
        for (SkillNode n : getNodes(node.groupId, node.treeFocus)) pointsInTree += n.currentRank;
        // Each tier past the first needs three more points in the same focus: tier 2 needs 3 and
        // tier 4 needs 9. The sum counts every node in the focus, including higher tiers and this
        // node itself.
        int requiredInTree = (node.tier - 1) * 3;
        if (pointsInTree < requiredInTree) return false;

        // Prerequisites are alternatives, so one ranked parent is enough. Ids with no registered
        // node never count as satisfied.
        if (!node.prerequisites.isEmpty()) {
            boolean hasParent = false;
            for (String pid : node.prerequisites) {
                SkillNode parent = getNode(pid);
                if (parent != null && parent.currentRank > 0) { hasParent = true; break; }
            }
            if (!hasParent) return false;
        }

        return true;
    }

    public static boolean canRefund(SkillNode node) {
        ensureInitialized();
        // This only decides whether a refund is allowed. It changes neither the rank nor the point
        // balance.
        if (node == null || node.currentRank <= 0) return false;

        List<SkillNode> focusNodes = getNodes(node.groupId, node.treeFocus);
        for (SkillNode other : focusNodes) {
            // A rank-1 node feeds a ranked dependant and would drop to zero, so the refund is
            // allowed only if another prerequisite of that dependant still has a rank.
            if (other.currentRank > 0 && other.prerequisites.contains(node.id) && node.currentRank == 1) {
                boolean hasAlt = false;
                for (String altId : other.prerequisites) {
                    if (altId.equals(node.id)) continue;
                    SkillNode alt = getNode(altId);
                    if (alt != null && alt.currentRank > 0) { hasAlt = true; break; }
                }
                if (!hasAlt) return false;
            }

            // Only ranked nodes in a higher tier of the same focus can be starved of their
            // required points by this refund.
            if (other.currentRank > 0 && other.tier > node.tier) {
                int pointsBelowOther = 0;
                for (SkillNode n : focusNodes) if (n.tier < other.tier) pointsBelowOther += n.currentRank;
                // The minus one is the point being refunded, which always lies below the
                // dependant's tier. For example, a ranked tier-3 node needs 6 points below it, so
                // with exactly 6 there the refund is refused.
                if (pointsBelowOther - 1 < (other.tier - 1) * 3) return false;
            }
        }
        return true;
    }

    public static void allocate(SkillNode node) {
        // canAllocate performs initialization. The rank and the point balance change only
        // together, and only when every check passes.
        if (canAllocate(node)) {
            node.currentRank++;
            POINTS.put(node.groupId, getAvailablePoints(node.groupId) - 1);
        }
    }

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

    /**
     * Each call pairs a first id with a second id, grouped by tree under the section headers.
     * Several second ids can share one first id, so the calls cannot be read as a one-to-one
     * mapping.
     */
    private static void registerAllAliases() {
        registerAlias("swd_duel_exsanguinate", "swd_duel_choice_2");
        registerAlias("swd_duel_flurry",        "swd_duel_keystone_1");
        // "swd_duel_flurry" is registered for two second ids, "swd_duel_keystone_1" and
        // "swd_duel_keystone". Both spellings are listed, so changing or dropping either one
        // affects only that spelling.
        registerAlias("swd_duel_flurry",        "swd_duel_keystone");

        // ── SPELLBLADE ALIASES ────────────────────────────────────────────
        registerAlias("swd_spb_infuse",          "swd_arc_attune");
        registerAlias("swd_spb_ward",            "swd_arc_ward");
        registerAlias("swd_spb_flux",            "swd_arc_flux");
        registerAlias("swd_spb_mana_on_hit",     "swd_arc_siphon");
        registerAlias("swd_spb_blink",           "swd_arc_blink");
        registerAlias("swd_spb_shatter",         "swd_arc_shatter");
        registerAlias("swd_spb_tempest",         "swd_arc_wave");
        registerAlias("swd_spb_echo",            "swd_arc_echo");
        registerAlias("swd_spb_choice_1",        "swd_arc_choice_1");
        registerAlias("swd_spb_c1_a",            "swd_arc_c1_a");
        registerAlias("swd_spb_c1_b",            "swd_arc_c1_b");
        registerAlias("swd_spb_c1_a",            "swd_arc_c2_a");
        registerAlias("swd_spb_c1_b",            "swd_arc_c2_b");
        registerAlias("swd_spb_singularity",     "swd_arc_rift");
        // The second id here shares the first id's own "swd_spb_" prefix. Pairs can therefore join
        // ids within one prefix as well as across the "swd_arc_" / "swd_spb_" prefixes.
        registerAlias("swd_spb_singularity",     "swd_spb_choice_2");
        registerAlias("swd_spb_overdrive",       "swd_arc_sovereign");
        registerAlias("swd_spb_overdrive",       "swd_spb_keystone");

        // ── CRUSADER ALIASES ──────────────────────────────────────────────
        registerAlias("swd_cru_radiance",        "swd_pal_light");
        registerAlias("swd_cru_dawn_smite",      "swd_pal_smite");
        registerAlias("swd_cru_zeal",            "swd_pal_zeal");
        registerAlias("swd_cru_resolve",         "swd_pal_aegis");
        registerAlias("swd_cru_sanctuary",       "swd_pal_consecrate");
        registerAlias("swd_cru_judgement",       "swd_pal_judgement");
        registerAlias("swd_cru_solar_lance",     "swd_pal_sunbeam");
        registerAlias("swd_cru_martyr",          "swd_pal_martyr");
        registerAlias("swd_cru_choice_1",        "swd_pal_choice_1");
        registerAlias("swd_cru_c1_a",            "swd_pal_c1_a");
        registerAlias("swd_cru_c1_b",            "swd_pal_c1_b");
        registerAlias("swd_cru_avenging",        "swd_pal_wings");
        registerAlias("swd_cru_choice_2",        "swd_pal_choice_2");
        registerAlias("swd_cru_c2_a",            "swd_pal_c2_a");
        registerAlias("swd_cru_c2_b",            "swd_pal_c2_b");
        registerAlias("swd_cru_avatar",          "swd_pal_avatar");
        registerAlias("swd_cru_avatar",          "swd_cru_keystone");

        // ── ASSASSIN ALIASES ──────────────────────────────────────────────
        registerAlias("dag_asn_lethality",     "dag_ass_lethality");
        registerAlias("dag_asn_backstab",      "dag_ass_ambush");
        registerAlias("dag_asn_dual_wield",    "dag_ass_dual_wield");
        registerAlias("dag_asn_cull",          "dag_ass_shadow_cloak");
        registerAlias("dag_asn_smoke",         "dag_ass_smoke");
        registerAlias("dag_asn_eviscerate",    "dag_ass_gouge");
        registerAlias("dag_asn_fan",           "dag_ass_fan");
        registerAlias("dag_asn_arterial",      "dag_ass_hemorrhage");
        registerAlias("dag_asn_choice_1",      "dag_ass_choice_1");
        registerAlias("dag_asn_c1_a",          "dag_ass_c1_a");
        registerAlias("dag_asn_c1_b",          "dag_ass_c1_b");
        registerAlias("dag_asn_deathmark",     "dag_ass_mark");
        registerAlias("dag_asn_choice_2",      "dag_ass_choice_2");
        registerAlias("dag_asn_c2_a",          "dag_ass_c2_a");
        registerAlias("dag_asn_c2_b",          "dag_ass_c2_b");
        registerAlias("dag_asn_keystone",      "dag_ass_phantom");

        // ── VENOMANCER ALIASES ────────────────────────────────────────────
        registerAlias("dag_ven_coat",          "dag_ven_virulence");
        registerAlias("dag_ven_spores",        "dag_ven_dart");
        registerAlias("dag_ven_neuro",         "dag_ven_neurotoxin");
        registerAlias("dag_ven_corrode",       "dag_ven_corrosion");
        registerAlias("dag_ven_detonate",      "dag_ven_shiv");
        registerAlias("dag_ven_contagion",     "dag_ven_fester");
        registerAlias("dag_ven_pool",          "dag_ven_rupture");
        registerAlias("dag_ven_cloud",         "dag_ven_plague");
        registerAlias("dag_ven_keystone",      "dag_ven_avatar");

        // ── VOID STALKER ALIASES ──────────────────────────────────────────
        registerAlias("dag_vst_edge",          "dag_umb_veil");
        registerAlias("dag_vst_rift",          "dag_umb_slash");
        registerAlias("dag_vst_phase",         "dag_umb_stride");
        registerAlias("dag_vst_siphon",        "dag_umb_siphon");
        registerAlias("dag_vst_step",          "dag_umb_blink");
        registerAlias("dag_vst_echo",          "dag_umb_paranoia");
        registerAlias("dag_vst_gravity",       "dag_umb_tether");
        registerAlias("dag_vst_blind",         "dag_umb_shroud");
        registerAlias("dag_vst_choice_1",      "dag_umb_choice_1");
        registerAlias("dag_vst_c1_a",          "dag_umb_c1_a");
        registerAlias("dag_vst_c1_b",          "dag_umb_c1_b");
        registerAlias("dag_vst_eclipse",       "dag_umb_clone");
        registerAlias("dag_vst_choice_2",      "dag_umb_choice_2");
        registerAlias("dag_vst_c2_a",          "dag_umb_c2_a");
        registerAlias("dag_vst_c2_b",          "dag_umb_c2_b");
        registerAlias("dag_vst_keystone",      "dag_umb_sovereign");

        // ── PUGILIST ALIASES ──────────────────────────────────────────────
        registerAlias("gnt_pug_iron",          "gnt_pug_knuckles");
        registerAlias("gnt_pug_slam",          "gnt_pug_jab");
        registerAlias("gnt_pug_guard",         "gnt_pug_brawler");
        registerAlias("gnt_pug_sunder",        "gnt_pug_concuss");
        registerAlias("gnt_pug_endurance",     "gnt_pug_relentless");
        registerAlias("gnt_pug_tectonic",      "gnt_pug_meteor");
        registerAlias("gnt_pug_keystone",      "gnt_pug_titan");

        // ── STORMCALLER ALIASES ───────────────────────────────────────────
        registerAlias("gnt_stf_static",        "gnt_stf_tempest");
        registerAlias("gnt_stf_chain",         "gnt_stf_arc");
        registerAlias("gnt_stf_paralyze",      "gnt_stf_overcharge");
        registerAlias("gnt_stf_haste",         "gnt_stf_blitz");
        registerAlias("gnt_stf_discharge",     "gnt_stf_static_shield");
        registerAlias("gnt_stf_evasion",       "gnt_stf_wind_step");
        registerAlias("gnt_stf_stormcall",     "gnt_stf_cyclone");
        registerAlias("gnt_stf_keystone",      "gnt_stf_ascendant");

        // ── INFERNALIST ALIASES ───────────────────────────────────────────
        registerAlias("gnt_inf_ignite",        "gnt_vol_cinder");
        registerAlias("gnt_inf_magma",         "gnt_vol_fist");
        registerAlias("gnt_inf_heat",          "gnt_vol_molten_skin");
        registerAlias("gnt_inf_vent",          "gnt_vol_scorch");
        registerAlias("gnt_inf_fissure",       "gnt_vol_eruption");
        registerAlias("gnt_inf_combust",       "gnt_vol_pressure");
        registerAlias("gnt_inf_meteor",        "gnt_vol_charge");
        registerAlias("gnt_inf_cauterize",     "gnt_vol_immolation");
        registerAlias("gnt_inf_choice_1",      "gnt_vol_choice_1");
        registerAlias("gnt_inf_c1_a",          "gnt_vol_c1_a");
        registerAlias("gnt_inf_c1_b",          "gnt_vol_c1_b");
        registerAlias("gnt_inf_supernova",     "gnt_vol_cataclysm");
        registerAlias("gnt_inf_choice_2",      "gnt_vol_choice_2");
        registerAlias("gnt_inf_c2_a",          "gnt_vol_c2_a");
        registerAlias("gnt_inf_c2_b",          "gnt_vol_c2_b");
        registerAlias("gnt_inf_keystone",      "gnt_vol_colossus");

        // ── SUNCALLER ALIASES ─────────────────────────────────────────────
        registerAlias("scp_sol_radiance",      "scp_sol_dawn");
        registerAlias("scp_sol_smite",         "scp_sol_beam");
        registerAlias("scp_sol_dual_wield",    "scp_enc_dual_wield");
        registerAlias("scp_sol_blind",         "scp_sol_sanctify");
        registerAlias("scp_sol_burn",          "scp_sol_halo");
        registerAlias("scp_sol_mend",          "scp_sol_orb");
        registerAlias("scp_sol_pillar",        "scp_sol_nova");
        registerAlias("scp_sol_aegis",         "scp_sol_grace");
        registerAlias("scp_sol_supernova",     "scp_sol_prism");
        registerAlias("scp_sol_keystone",      "scp_sol_avatar");

        // ── CURSESTAVE ALIASES ────────────────────────────────────────────
        registerAlias("scp_cur_blight",        "scp_nec_hex");
        registerAlias("scp_cur_agony",         "scp_nec_bolt");
        registerAlias("scp_cur_enfeeble",      "scp_nec_frailty");
        registerAlias("scp_cur_siphon",        "scp_nec_siphon");
        registerAlias("scp_cur_shackle",       "scp_nec_drain");
        registerAlias("scp_cur_rot",           "scp_nec_torment");
        registerAlias("scp_cur_miasma",        "scp_nec_wither");
        registerAlias("scp_cur_harvest",       "scp_nec_pact");
        registerAlias("scp_cur_choice_1",      "scp_nec_choice_1");
        registerAlias("scp_cur_c1_a",          "scp_nec_c1_a");
        registerAlias("scp_cur_c1_b",          "scp_nec_c1_b");
        registerAlias("scp_cur_doom",          "scp_nec_rifts");
        registerAlias("scp_cur_choice_2",      "scp_nec_choice_2");
        registerAlias("scp_cur_c2_a",          "scp_nec_c2_a");
        registerAlias("scp_cur_c2_b",          "scp_nec_c2_b");
        registerAlias("scp_cur_keystone",      "scp_nec_lich");

        // ── STAR CHANNELER ALIASES ────────────────────────────────────────
        registerAlias("scp_ast_starlight",     "scp_ast_cosmos");
        registerAlias("scp_ast_missile",       "scp_ast_barrage");
        registerAlias("scp_ast_mana",          "scp_ast_gravity");
        registerAlias("scp_ast_orbit",         "scp_ast_alignment");
        registerAlias("scp_ast_comet",         "scp_ast_starfall");
        registerAlias("scp_ast_echo",          "scp_ast_dilation");
        registerAlias("scp_ast_rift",          "scp_ast_well");
        registerAlias("scp_ast_phase",         "scp_ast_nebula");
        registerAlias("scp_ast_beam",          "scp_ast_pulsar");
        registerAlias("scp_ast_keystone",      "scp_ast_sovereign");

        // ── PATHFINDER ALIASES ────────────────────────────────────────────
        registerAlias("bow_pth_venom",         "bow_rng_toxins");
        registerAlias("bow_pth_bramble",       "bow_rng_bramble");
        registerAlias("bow_pth_corrosion",     "bow_rng_stalker");
        registerAlias("bow_pth_contagion",     "bow_rng_barbs");
        registerAlias("bow_pth_spores",        "bow_rng_spore");
        registerAlias("bow_pth_acid",          "bow_rng_neurotoxin");
        registerAlias("bow_pth_viper",         "bow_rng_viper");
        registerAlias("bow_pth_fleetfoot",     "bow_rng_camouflage");
        registerAlias("bow_pth_choice_1",      "bow_rng_choice_1");
        registerAlias("bow_pth_c1_a",          "bow_rng_c1_a");
        registerAlias("bow_pth_c1_b",          "bow_rng_c1_b");
        registerAlias("bow_pth_bloom",         "bow_rng_bloom");
        registerAlias("bow_pth_choice_2",      "bow_rng_choice_2");
        registerAlias("bow_pth_c2_a",          "bow_rng_c2_a");
        registerAlias("bow_pth_c2_b",          "bow_rng_c2_b");
        registerAlias("bow_pth_keystone",      "bow_rng_keystone");

        // ── POLEARM AND SCYTHE ALIASES ────────────────────────────────────
        registerAlias("plm_phx_vault_leap",    "plm_phx_c1_b");
        registerAlias("plm_drg_volt_tether",   "plm_drg_c1_b");
        registerAlias("plm_srp_shed_skin",     "plm_srp_c1_b");
        registerAlias("scy_reap_lingering_spirits", "scy_reap_c1_b");
        registerAlias("scy_void_temporal_warp",     "scy_void_c1_b");
        registerAlias("scy_reap_apotheosis",   "scy_reap_keystone");
        registerAlias("scy_bld_cataclysm",     "scy_bld_keystone");
        registerAlias("scy_void_singularity",  "scy_void_keystone");

        // ── SIEGE CROSSBOW ALIASES ────────────────────────────────────────
        registerAlias("xbw_sge_tension",       "xbw_sge_winch");
        // "xbw_sge_tension" is registered under both the "xbw_sge_" and "xbw_sig_" prefixes. Most
        // siege entries below follow the same pattern, pairing one "xbw_sge_" id with an id from
        // each prefix.
        registerAlias("xbw_sge_tension",       "xbw_sig_draw");
        registerAlias("xbw_sge_skewer",        "xbw_sig_bodkin");
        registerAlias("xbw_sge_bodkin",        "xbw_sig_pierce");
        registerAlias("xbw_sge_brace",         "xbw_sig_brace");
        registerAlias("xbw_sge_harpoon",       "xbw_sig_harpoon");
        registerAlias("xbw_sge_concuss",       "xbw_sig_ram");
        registerAlias("xbw_sge_crank",         "xbw_sig_sunder");
        registerAlias("xbw_sge_splinter",      "xbw_sge_shrapnel");
        registerAlias("xbw_sge_choice_1",      "xbw_sig_choice_1");
        registerAlias("xbw_sge_c1_a",          "xbw_sge_goliath");
        registerAlias("xbw_sge_c1_a",          "xbw_sig_c1_a");
        registerAlias("xbw_sge_c1_b",          "xbw_sge_ricochet");
        registerAlias("xbw_sge_c1_b",          "xbw_sig_c1_b");
        registerAlias("xbw_sge_bunker",        "xbw_sge_pavise");
        registerAlias("xbw_sge_bunker",        "xbw_sig_pavise");
        registerAlias("xbw_sge_choice_2",      "xbw_sig_choice_2");
        registerAlias("xbw_sge_c2_a",          "xbw_sig_c2_a");
        registerAlias("xbw_sge_c2_b",          "xbw_sig_c2_b");
        registerAlias("xbw_sge_ballista",      "xbw_sge_keystone");
        registerAlias("xbw_sge_ballista",      "xbw_sig_keystone");
        registerAlias("xbw_sge_citadel",       "xbw_sge_keystone_2");

        // ── CLOCKWORK ALIASES ─────────────────────────────────────────────
        registerAlias("xbw_clk_gearbox",       "xbw_clk_crank");
        registerAlias("xbw_clk_burst",         "xbw_clk_volley");
        registerAlias("xbw_clk_magazine",      "xbw_clk_overclock");
        registerAlias("xbw_clk_blackpowder",   "xbw_clk_powder");
        registerAlias("xbw_clk_blackpowder",   "xbw_clk_shrapnel");
        registerAlias("xbw_clk_grenade",       "xbw_clk_mortar");
        registerAlias("xbw_clk_gatling",       "xbw_clk_keystone");
        registerAlias("xbw_clk_dynamo",        "xbw_clk_keystone_2");

        // ── HEX CROSSBOW ALIASES ──────────────────────────────────────────
        registerAlias("xbw_hex_sigil",         "xbw_hex_runes");
        registerAlias("xbw_hex_sigil",         "xbw_hex_etch");
        registerAlias("xbw_hex_condemn",       "xbw_hex_stake");
        registerAlias("xbw_hex_ward",          "xbw_hex_cloak");
        registerAlias("xbw_hex_chain",         "xbw_hex_bolas");
        registerAlias("xbw_hex_phantasm",      "xbw_hex_step");
        registerAlias("xbw_hex_sanctum",       "xbw_hex_pyre");
        registerAlias("xbw_hex_judgement",     "xbw_hex_eclipse");
        registerAlias("xbw_hex_judgement",     "xbw_hex_keystone");
        registerAlias("xbw_hex_archon",        "xbw_hex_keystone_2");

        // ── GAX CAPSTONE ALIASES ──────────────────────────────────────────
        registerAlias("gax_jug_cataclysm",     "gax_jug_keystone");
        registerAlias("gax_jug_colossus",      "gax_jug_keystone_2");
        registerAlias("gax_exe_decapitate",    "gax_exe_keystone");
        registerAlias("gax_exe_immortal",      "gax_exe_keystone_2");
        registerAlias("gax_cat_sunder_world",  "gax_cat_keystone");
        registerAlias("gax_cat_avatar",        "gax_cat_keystone_2");

        // ── GUN CAPSTONE ALIASES ──────────────────────────────────────────
        registerAlias("gun_des_highnoon",        "gun_des_keystone");
        registerAlias("gun_des_legend",          "gun_des_keystone_2");
        registerAlias("gun_out_doomsday",        "gun_out_keystone");
        registerAlias("gun_out_dreadnought",     "gun_out_keystone_2");
        registerAlias("gun_hex_supernova",       "gun_hex_keystone");
        registerAlias("gun_hex_archon",          "gun_hex_keystone_2");
    }

    /**
     * Returns a cooldown in seconds read from free text, or 0.0f when none is found. The rank
     * string takes precedence: the description is searched only if the rank string is null or has
     * no match. A return of 0.0f cannot be told apart from a stated "0s" cooldown.
     */
    private static float parseCooldownSeconds(String rankFormat, String description) {
        if (rankFormat != null) {
            // Pattern: "0.25s Cooldown" in the rank string
            Matcher m = Pattern.compile("([0-9]+(?:\\.[0-9]+)?)s\\s*[Cc]ooldown").matcher(rankFormat);
            if (m.find()) {
                // Only the first match is used. The captured text is always digits with an
                // optional fraction, so parseFloat does not reject it. A very long digit run
                // yields Infinity rather than an exception, which means the catch is never reached
                // from this input.
                try { return Float.parseFloat(m.group(1)); } catch (NumberFormatException ignored) {}
            }
        }
        // Reached only when the rank string did not produce a value.
        if (description != null) {
            // Pattern: "Cooldown: 0.25s" in the description
            Matcher m = Pattern.compile("[Cc]ooldown:\\s*([0-9]+(?:\\.[0-9]+)?)s").matcher(description);
            if (m.find()) {
                try { return Float.parseFloat(m.group(1)); } catch (NumberFormatException ignored) {}
            }
        }
        // Null, empty or non-matching inputs all end here.
        return 0.0f;
    }

    /**
     * Returns the first integer after "Cost:" in the description, or 0 when the description is
     * null, has no match, or the number does not fit in an int. A result of 0 therefore does not
     * distinguish a free skill from a missing or unparsable cost.
     */
    private static int parseCost(String description) {
        if (description != null) {
            Pattern.compile("[Cc]ooldown:\\s*[0-9.]+s|[Cc]ost:\\s*([0-9]+)").matcher(description);
            // Only whole digits are captured, so "Cost: 2.5" gives 2 and "cost:12 mana" gives 12.
            // Whitespace after the colon is optional, but a space before the colon prevents a
            // match.
            Matcher m2 = Pattern.compile("[Cc]ost:\\s*([0-9]+)").matcher(description);
            if (m2.find()) {
                // A digit run above 2147483647 makes parseInt throw NumberFormatException. That
                // exception is caught here and the method returns 0 instead of a clamped value.
                try { return Integer.parseInt(m2.group(1)); } catch (NumberFormatException ignored) {}
            }
        }
        return 0;
    }

    /**
     * The calls run in the written order: the twenty numbered chunks first, then the scythe,
     * crossbow, greataxe and gun builders.
     */
    private static void buildAllTrees() {
        buildChunk0(); buildChunk1(); buildChunk2(); buildChunk3();
        buildChunk4(); buildChunk5(); buildChunk6(); buildChunk7();
        buildChunk8(); buildChunk9(); buildChunk10(); buildChunk11();
        buildChunk12(); buildChunk13(); buildChunk14(); buildChunk15();
        buildChunk16(); buildChunk17(); buildChunk18(); buildChunk19();
        buildScytheTree(); buildCrossbowTree(); buildGreataxeTree(); buildGunTree();
    }

    /**
     * Every id passed to addPrereq in this method names a node built earlier in the same method,
     * and each one points at a lower tier. The integers after the node type follow a fixed
     * pattern. The first is the tier from the TIER headings (1 to 5). The second is mirrored
     * around 0 within a tier (-50/0/50, then -75/-25/25/75, then -45/0/45). The third is 0, 55,
     * 110, 165 or 225 for tiers 1 to 5. The last is 5 for tier-1 nodes, 1 for CHOICE and KEYSTONE
     * nodes, and 3 for the rest. New nodes should follow the same pattern.
     */
    private static void buildChunk0() {
        // TIER 1 - CORE MASTERY
        SkillNode t1_1 = new SkillNode("swd_duel_stance", "Duelist's Stance", "Core Physical Mastery", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8371), "Hones weapon balance, increasing physical attack damage by +6% and attack reach by +0.2m per rank.", "+{val}% Physical Damage");
        // Every texture path in this method is textures/gui/skills/ followed by the node's own id
        // and .png. Renaming an id means renaming the path and image to match.
        t1_1.setCustomTexture("textures/gui/skills/swd_duel_stance.png");
        register(t1_1);

        // TIER 2 - SPECIALIZATIONS
        SkillNode t2_1 = new SkillNode("swd_duel_parry", "Riposte & Deflect", "Physical Counter-Stance", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8255), "Timing a block or sword parry deflects 100% physical damage and triggers an instant 1.5x riposte counter-strike.", "+{val}% Riposte Damage");
        // This is the only node here that gets setCost and setCooldownSeconds. The other ACTIVE
        // nodes state a cooldown only in their last constructor string, such as "12s Cooldown".
        t2_1.setCost(15).setCooldownSeconds(6.0f);
        t2_1.setCustomTexture("textures/gui/skills/swd_duel_parry.png");
        // Prerequisites are id strings, not object references. Renaming swd_duel_stance means
        // editing all three tier-2 nodes that name it.
        t2_1.addPrereq("swd_duel_stance");
        register(t2_1);

        // This node is a KEYSTONE on the DUAL_WIELD path at tier 2 with a count of 1. Every other
        // keystone here sits at tier 5. dag_asn_dual_wield mirrors it in the dagger tree.
        SkillNode t2_2 = new SkillNode("swd_duel_dual_wield", "Twin-Blade Mastery", "Dual-Wielding Specialization", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.DUAL_WIELD, SkillNode.NodeType.KEYSTONE, 2, 0, 55, 1, new class_1799(class_1802.field_8371), "Unlocks full dual-wielding capability for swords and daggers. Off-hand weapon stat scaling is increased from 50% to 100%, and melee swings alternate seamlessly between both hands with +20% cross-cut speed.", "Dual-Wield Mastery Unlocked");
        t2_2.setCustomTexture("textures/gui/skills/swd_duel_dual_wield.png");
        t2_2.addPrereq("swd_duel_stance");
        register(t2_2);

        // The figures in the text are linked: 8 damage per second over 5s is 40 damage per bleed.
        // Changing one figure means checking the other.
        SkillNode t2_3 = new SkillNode("swd_duel_bleed", "Serrated Laceration", "Physical Bleed Infliction", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8145), "Sword slashes tear through flesh, inflicting a stacking Physical Bleed that deals 8 physical damage per second over 5s.", "+{val}% Bleed Potency");
        t2_3.setCustomTexture("textures/gui/skills/swd_duel_bleed.png");
        t2_3.addPrereq("swd_duel_stance");
        register(t2_3);

        // TIER 3 - COMBOS
        SkillNode t3_1 = new SkillNode("swd_duel_armor_shred", "Armor Piercing Thrust", "Physical Armor Penetration", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8620), "Thrusting strikes bypass 12% of enemy armor per rank, dealing pure unmitigated physical impact damage.", "+{val}% Armor Penetration");
        t3_1.setCustomTexture("textures/gui/skills/swd_duel_armor_shred.png");
        t3_1.addPrereq("swd_duel_parry");
        register(t3_1);

        SkillNode t3_2 = new SkillNode("swd_duel_tempo", "Flurry Tempo", "Dual & Single Attack Speed", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8153), "Consecutive weapon hits grant +5% attack speed per rank, stacking up to 5 times (resets after 3s of inaction).", "+{val}% Attack Speed");
        t3_2.setCustomTexture("textures/gui/skills/swd_duel_tempo.png");
        t3_2.addPrereq("swd_duel_dual_wield");
        register(t3_2);

        SkillNode t3_3 = new SkillNode("swd_duel_hemorrhage", "Deep Hemorrhage", "Bleed Damage Amplification", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8725), "Bleeding enemies take +10% increased physical damage from all melee strikes per rank.", "+{val}% Physical vs Bleeding");
        t3_3.setCustomTexture("textures/gui/skills/swd_duel_hemorrhage.png");
        t3_3.addPrereq("swd_duel_bleed");
        register(t3_3);

        SkillNode t3_4 = new SkillNode("swd_duel_cross_cut", "Cross-Cut Cleave", "Area Physical Sweep", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8868), "Wide sweeping attacks strike in a 180-degree arc, dealing 70% physical weapon damage to all secondary enemies.", "+{val}% Sweep Radius");
        t3_4.setCustomTexture("textures/gui/skills/swd_duel_cross_cut.png");
        t3_4.addPrereq("swd_duel_bleed");
        register(t3_4);

        // TIER 4 - CHOICES
        SkillNode t4_c1 = new SkillNode("swd_duel_choice_1", "Fencing Philosophy", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8695), "Choose between high-risk offensive agility or unyielding defensive balance.", "Specialization Selected");
        t4_c1.setCustomTexture("textures/gui/skills/swd_duel_choice_1.png");
        t4_c1.addPrereq("swd_duel_armor_shred");
        // This choice node needs two prerequisites, armor_shred and tempo. Tempo is also the only
        // prerequisite of feint, so both tier-4 nodes hang on it.
        t4_c1.addPrereq("swd_duel_tempo");
        // The option ids swd_duel_c1_a and swd_duel_c1_b differ from the node id
        // swd_duel_choice_1. Only the node id is named as a prerequisite later, by
        // swd_duel_flurry.
        t4_c1.setChoiceOptions(
                new SkillNode.ChoiceOption("swd_duel_c1_a", "Dance of Steel", "+30% Attack Speed and +15% Evasion, but -10% Armor.", new class_1799(class_1802.field_8153)),
                new SkillNode.ChoiceOption("swd_duel_c1_b", "Bulwark Posture", "+30% Armor and +20% Block Chance, but -5% Movement Speed.", new class_1799(class_1802.field_8255))
        );
        register(t4_c1);

        SkillNode t4_3 = new SkillNode("swd_duel_feint", "Lethal Feint", "Guaranteed Critical Opener", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8802), "Feints an attack to stagger the target for 1.2s, guaranteeing the next strike is a 2.0x Physical Critical Hit.", "12s Cooldown");
        t4_3.setCustomTexture("textures/gui/skills/swd_duel_feint.png");
        t4_3.addPrereq("swd_duel_tempo");
        register(t4_3);

        SkillNode t4_4 = new SkillNode("swd_duel_exsanguinate", "Exsanguinate Burst", "Arterial Bleed Detonation", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 45, 165, 3, new class_1799(class_1802.field_8183), "Consumes all active Bleed stacks on surrounding targets within 8m to deal their remaining damage instantly as an arterial physical rupture, restoring 25% of damage dealt as health.", "10s Cooldown");
        t4_4.setCustomTexture("textures/gui/skills/swd_duel_exsanguinate.png");
        t4_4.addPrereq("swd_duel_hemorrhage");
        t4_4.addPrereq("swd_duel_cross_cut");
        // After this registration, two more keys are mapped to the same t4_4 instance, so a lookup
        // by either key returns this ACTIVE node. In the crusader tree, by contrast,
        // swd_cru_choice_2 is its own CHOICE node. The same id shape therefore means different
        // things in different trees.
        register(t4_4);
        // Older choice ids resolve to the exsanguinate node
        NODES.put("swd_duel_choice_2", t4_4);
        NODES.put("swd_duel_c2_a", t4_4);

        // TIER 5 - KEYSTONES
        SkillNode t5_1 = new SkillNode("swd_duel_flurry", "Grandmaster Flurry", "Pinnacle Physical Mastery", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, -35, 225, 1, new class_1799(class_1802.field_22022), "Unleashes a rapid 5-hit cross-cut blade flurry dealing 75 physical damage total. If the target is below 30% HP, damage is doubled to 150 execution damage.", "Keystone Active");
        // The text's 75 damage over 5 hits works out to 15 per hit. Doubling below 30% HP gives
        // the 150 the same sentence states, so all three numbers change together.
        t5_1.setCustomTexture("textures/gui/skills/swd_duel_flurry.png");
        t5_1.addPrereq("swd_duel_choice_1");
        t5_1.addPrereq("swd_duel_feint");
        register(t5_1);
        // This gives the flurry node a second key, swd_duel_keystone_1. The next keystone uses
        // swd_duel_keystone_2 as its own id, so both keystone_N keys resolve to a node.
        NODES.put("swd_duel_keystone_1", t5_1);

        // Both tier-5 nodes require swd_duel_feint. This one also needs exsanguinate, which the
        // aliases above also point to.
        SkillNode t5_2 = new SkillNode("swd_duel_keystone_2", "Blade Phantom Vortex", "Orbital Blade Execution", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 35, 225, 1, new class_1799(class_1802.field_8236), "Every 4th weapon strike conjures a spinning ethereal phantom blade that orbits the player for 10s, slicing nearby enemies for 40 physical damage.", "Keystone Active");
        t5_2.setCustomTexture("textures/gui/skills/swd_duel_keystone_2.png");
        t5_2.addPrereq("swd_duel_feint");
        t5_2.addPrereq("swd_duel_exsanguinate");
        register(t5_2);

        // ========================================================================
        // SWORD SPELLBLADE TREE (TREE_2) - Storms & Arcane Hybrid
        // ========================================================================

        // TIER 1 - CORE MASTERY
        SkillNode s1_1 = new SkillNode("swd_spb_infusion", "Arcane Infusion", "Magic Blade Imbuement", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_27063), "Imbues weapon strikes with +5 Arcane damage and expands maximum mana capacity by +25 per rank.", "+{val} Arcane Damage");
        // The spellblade tree reuses the tier-1 shape of the duel tree: tier 1, second and third
        // integers 0, and a count of 5. TREE_2 and the swd_spb_ id prefix keep it apart.
        s1_1.setCustomTexture("textures/gui/skills/swd_spb_infusion.png");
        register(s1_1);

        // TIER 2 - SPECIALIZATIONS (LEFT: STORM, RIGHT: ARCANE)
        SkillNode s2_1 = new SkillNode("swd_spb_static", "Static Shockwave", "Storm Shock Infliction", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3, new class_1799(class_1802.field_27022), "Weapon impacts generate a static electrical field, dealing +12 Storm damage and applying Weakness.", "+{val}% Storm Damage");
        s2_1.setCustomTexture("textures/gui/skills/swd_spb_static.png");
        s2_1.addPrereq("swd_spb_infusion");
        register(s2_1);

        SkillNode s2_2 = new SkillNode("swd_spb_ward", "Mana Ward Barrier", "Arcane Damage Shielding", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8759), "Conjures a shimmering mana shield absorbing up to 60 damage, consuming 1 mana per 2 damage prevented.", "+{val} Max Shield Absorption");
        // The text's numbers are linked: a full 60-damage absorption at 1 mana per 2 damage costs
        // 30 mana.
        s2_2.setCustomTexture("textures/gui/skills/swd_spb_ward.png");
        s2_2.addPrereq("swd_spb_infusion");
        register(s2_2);

        SkillNode s2_3 = new SkillNode("swd_spb_darts", "Aether Blade Darts", "Homing Arcane Projectiles", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8634), "Each full-strength sword swing releases 2 homing Arcane darts that strike targets for 10 Arcane damage.", "+{val} Dart Damage");
        s2_3.setCustomTexture("textures/gui/skills/swd_spb_darts.png");
        s2_3.addPrereq("swd_spb_infusion");
        register(s2_3);

        // TIER 3 - COMBOS
        SkillNode s3_1 = new SkillNode("swd_spb_chain", "Chain Lightning Surge", "Storm Leaping Arc", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_27051), "Storm critical strikes cause electrical arcs to jump between up to 4 enemies within 8 blocks.", "+{val}% Chain Damage");
        s3_1.setCustomTexture("textures/gui/skills/swd_spb_chain.png");
        s3_1.addPrereq("swd_spb_static");
        register(s3_1);

        SkillNode s3_2 = new SkillNode("swd_spb_spellweave", "Spellweave Resonance", "Catalyst Combat Synergy", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8598), "Casting any active spell empowers your next sword strike with +35% Arcane damage.", "+{val}% Spellweave Damage");
        s3_2.setCustomTexture("textures/gui/skills/swd_spb_spellweave.png");
        s3_2.addPrereq("swd_spb_ward");
        register(s3_2);

        SkillNode s3_3 = new SkillNode("swd_spb_blink", "Dimensional Phase Step", "Instant Spatial Warp", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8449), "Teleports 6 blocks directly toward crosshairs, slicing all hostiles in the path for 25 Arcane damage.", "8s Cooldown");
        s3_3.setCustomTexture("textures/gui/skills/swd_spb_blink.png");
        s3_3.addPrereq("swd_spb_ward");
        register(s3_3);

        SkillNode s3_4 = new SkillNode("swd_spb_superconduct", "Superconductive Edge", "Storm Elemental Shred", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8601), "Inflicting Storm damage reduces target's Magic Resistance by 15% for 6s.", "-{val}% Enemy Magic Resistance");
        // The leading minus in "-{val}%" is part of the display string, so whatever value fills
        // {val} is shown with a minus in front.
        s3_4.setCustomTexture("textures/gui/skills/swd_spb_superconduct.png");
        s3_4.addPrereq("swd_spb_darts");
        register(s3_4);

        // TIER 4 - CHOICES
        SkillNode s4_c1 = new SkillNode("swd_spb_choice_1", "Overload Conduit", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8725), "Select your electrical discharge balance.", "Specialization Selected");
        s4_c1.setCustomTexture("textures/gui/skills/swd_spb_choice_1.png");
        s4_c1.addPrereq("swd_spb_chain");
        s4_c1.addPrereq("swd_spb_spellweave");
        // As with the duel tree, the option ids swd_spb_c1_a and swd_spb_c1_b differ from the node
        // id. Only swd_spb_choice_1 is used as a prerequisite later.
        s4_c1.setChoiceOptions(
                new SkillNode.ChoiceOption("swd_spb_c1_a", "High-Voltage Overdrive", "+50% Storm Lightning Damage, but weapon attacks consume 10 Mana.", new class_1799(class_1802.field_8894)),
                new SkillNode.ChoiceOption("swd_spb_c1_b", "Ionizing Ground", "Storm strikes leave electrified ground that stuns enemies for 1s every 3s.", new class_1799(class_1802.field_27071))
        );
        register(s4_c1);

        SkillNode s4_3 = new SkillNode("swd_spb_tempest", "Tempest Blade Wave", "Active Arcane-Storm Burst", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8662), "Releases an expanding crescent of combined Arcane and Storm energy dealing 60 hybrid damage in a 12m cone.", "14s Cooldown");
        s4_3.setCustomTexture("textures/gui/skills/swd_spb_tempest.png");
        s4_3.addPrereq("swd_spb_spellweave");
        s4_3.addPrereq("swd_spb_blink");
        register(s4_3);

        SkillNode s4_4 = new SkillNode("swd_spb_singularity", "Planar Singularity", "Gravitational Collapse Active", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, 45, 165, 3, new class_1799(class_1802.field_23141), "Conjures a rotating black hole singularity pulling all enemies within 9m inward, crushing them for continuous void damage before detonating in a concussive nova.", "15s Cooldown");
        s4_4.setCustomTexture("textures/gui/skills/swd_spb_singularity.png");
        s4_4.addPrereq("swd_spb_blink");
        s4_4.addPrereq("swd_spb_superconduct");
        // After this registration, swd_spb_choice_2 and swd_spb_c2_a are both mapped to this
        // ACTIVE singularity node, mirroring the duel tree's aliases.
        register(s4_4);
        // Older choice ids resolve to the singularity node
        NODES.put("swd_spb_choice_2", s4_4);
        NODES.put("swd_spb_c2_a", s4_4);

        // TIER 5 - KEYSTONE
        SkillNode s5_1 = new SkillNode("swd_spb_overdrive", "Archon Overdrive", "Pinnacle Hybrid Mastery", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Surges weapon with storm and arcane lightning for 12s, granting Strength II, Speed II, and firing homing aether blade darts at nearby enemies.", "Keystone Active");
        s5_1.setCustomTexture("textures/gui/skills/swd_spb_overdrive.png");
        // The spellblade keystone needs all three tier-4 nodes, including the choice node. Each
        // duel keystone needs only two.
        s5_1.addPrereq("swd_spb_choice_1");
        s5_1.addPrereq("swd_spb_tempest");
        s5_1.addPrereq("swd_spb_singularity");
        register(s5_1);
        // This adds swd_spb_keystone as a second key for the same instance, next to the node's own
        // id swd_spb_overdrive.
        NODES.put("swd_spb_keystone", s5_1);

        // ========================================================================
        // SWORD CRUSADER TREE (TREE_3) - Divine & Holy
        // ========================================================================

        // TIER 1 - CORE MASTERY
        SkillNode c1_1 = new SkillNode("swd_cru_consecrate", "Consecrated Steel", "Holy Smite Foundation", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8695), "Imbues blade strikes with +6 Holy damage. Deals +100% increased Holy damage against Undead and Demon targets.", "+{val} Holy Damage");
        // The crusader tree again starts with a tier-1 node at 0/0 with a count of 5. All of its
        // nodes use the HOLY path and TREE_3.
        c1_1.setCustomTexture("textures/gui/skills/swd_cru_consecrate.png");
        register(c1_1);

        // TIER 2 - SPECIALIZATIONS (LEFT: ACTIVE, RIGHT: SUPPORT/PASSIVE)
        SkillNode c2_1 = new SkillNode("swd_cru_dawn_smite", "Dawn Smite Burst", "Radiant Smite Slam", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8597), "Slams a celestial radiant hammer into the earth, dealing 45 Holy damage (+50% vs Undead), blinding foes and applying Glowing.", "8s Cooldown");
        c2_1.setCustomTexture("textures/gui/skills/swd_cru_dawn_smite.png");
        c2_1.addPrereq("swd_cru_consecrate");
        register(c2_1);

        SkillNode c2_2 = new SkillNode("swd_cru_sanctuary", "Sanctified Aura", "Holy Ground Restoration", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8668), "Plunges sword into the ground, creating a 6m circle of Sanctified Ground that regenerates 10 HP/s for allies for 8s.", "20s Cooldown");
        c2_2.setCustomTexture("textures/gui/skills/swd_cru_sanctuary.png");
        c2_2.addPrereq("swd_cru_consecrate");
        register(c2_2);

        SkillNode c2_3 = new SkillNode("swd_cru_retribution", "Righteous Retribution", "Holy Damage Reflection", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8678), "Taking damage from melee attacks reflects 25% of the damage back to the attacker as pure Holy damage.", "+{val}% Holy Reflection");
        c2_3.setCustomTexture("textures/gui/skills/swd_cru_retribution.png");
        c2_3.addPrereq("swd_cru_consecrate");
        register(c2_3);

        // TIER 3 - COMBOS
        SkillNode c3_1 = new SkillNode("swd_cru_blind", "Luminescent Brand", "Radiant Blindness", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_28659), "Holy strikes blind targets for 2.5s, reducing their attack accuracy and causing them to miss attacks.", "+{val}% Blind Duration");
        c3_1.setCustomTexture("textures/gui/skills/swd_cru_blind.png");
        c3_1.addPrereq("swd_cru_dawn_smite");
        register(c3_1);

        SkillNode c3_2 = new SkillNode("swd_cru_undead_purge", "Undead Cataclysm", "Holy Corpse Detonation", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8606), "Undead slain by holy strikes detonate in a celestial blast, dealing 40 Holy damage to all surrounding enemies.", "+{val} Detonation Damage");
        c3_2.setCustomTexture("textures/gui/skills/swd_cru_undead_purge.png");
        c3_2.addPrereq("swd_cru_sanctuary");
        register(c3_2);

        SkillNode c3_3 = new SkillNode("swd_cru_grace", "Divine Aegis Grace", "Healing & Shield Potency", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8463), "Increases all healing received by +12% per rank and grants a 10% chance to block fatal damage.", "+{val}% Healing Received");
        c3_3.setCustomTexture("textures/gui/skills/swd_cru_grace.png");
        c3_3.addPrereq("swd_cru_sanctuary");
        register(c3_3);

        SkillNode c3_4 = new SkillNode("swd_cru_solar_lance", "Solar Ray Pierce", "Ranged Holy Beam", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3, new class_1799(class_1802.field_17525), "Sprinting sword attacks project a 10m piercing beam of solar radiance that incinerates all enemies in a line.", "+{val} Solar Damage");
        c3_4.setCustomTexture("textures/gui/skills/swd_cru_solar_lance.png");
        c3_4.addPrereq("swd_cru_retribution");
        register(c3_4);

        // TIER 4 - CHOICES
        SkillNode c4_c1 = new SkillNode("swd_cru_choice_1", "Crusader's Vow", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8288), "Choose your sacred oath.", "Specialization Selected");
        // This is the first of two CHOICE nodes in this tree. The other two sword trees each have
        // only one, plus aliases in the second slot.
        c4_c1.setCustomTexture("textures/gui/skills/swd_cru_choice_1.png");
        c4_c1.addPrereq("swd_cru_blind");
        c4_c1.addPrereq("swd_cru_undead_purge");
        c4_c1.setChoiceOptions(
                new SkillNode.ChoiceOption("swd_cru_c1_a", "Zealot's Wrath", "+40% Holy Damage, but healing aura only affects the caster.", new class_1799(class_1802.field_8183)),
                new SkillNode.ChoiceOption("swd_cru_c1_b", "Shepherd's Beacon", "All allies within 15 blocks gain +20% Armor and 2 HP/s continuous regeneration.", new class_1799(class_1802.field_16539))
        );
        register(c4_c1);

        SkillNode c4_3 = new SkillNode("swd_cru_avenging", "Avenging Wrath", "Righteous Ascension", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8367), "Ascends for 12s with radiant wings, converting 100% of weapon damage to Holy and guaranteeing critical strikes.", "30s Cooldown");
        c4_3.setCustomTexture("textures/gui/skills/swd_cru_avenging.png");
        c4_3.addPrereq("swd_cru_undead_purge");
        c4_3.addPrereq("swd_cru_grace");
        register(c4_3);

        SkillNode c4_c2 = new SkillNode("swd_cru_choice_2", "Divine Intervention", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8845), "Choose your divine salvation mechanic.", "Specialization Selected");
        // swd_cru_choice_2 is a CHOICE node with its own options, not an alias. Changing it into
        // an alias, as the other trees do, would change what the keystone below depends on.
        c4_c2.setCustomTexture("textures/gui/skills/swd_cru_choice_2.png");
        c4_c2.addPrereq("swd_cru_grace");
        c4_c2.addPrereq("swd_cru_solar_lance");
        c4_c2.setChoiceOptions(
                new SkillNode.ChoiceOption("swd_cru_c2_a", "Salvation Sigil", "When reduced below 20% HP, instantly cleanses all debuffs and restores 50% Max HP (3 min cooldown).", new class_1799(class_1802.field_8288)),
                new SkillNode.ChoiceOption("swd_cru_c2_b", "Martyr's Holy Nova", "Taking damage exceeding 25% of your max HP triggers a blinding Holy Nova stunning all nearby foes for 2s.", new class_1799(class_1802.field_8255))
        );
        register(c4_c2);

        // TIER 5 - KEYSTONE
        SkillNode c5_1 = new SkillNode("swd_cru_avatar", "Solar Avatar of Light", "Pinnacle Holy Mastery", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "The sword permanently radiates daylight, preventing mob spawns in 16 blocks and dealing +60% Holy damage. Striking undead instantly disintegrates them if below 25% HP.", "Keystone Active");
        c5_1.setCustomTexture("textures/gui/skills/swd_cru_avatar.png");
        c5_1.addPrereq("swd_cru_choice_1");
        c5_1.addPrereq("swd_cru_avenging");
        // The crusader keystone requires both choice nodes and avenging. Every tier-4 node in this
        // tree is therefore on the keystone's path.
        c5_1.addPrereq("swd_cru_choice_2");
        register(c5_1);
        // This adds swd_cru_keystone as a second key for the same instance, next to its own id
        // swd_cru_avatar.
        NODES.put("swd_cru_keystone", c5_1);

        // ========================================================================
        // DAGGER ASSASSIN TREE (TREE_1) - Stealth & Fast Crit
        // ========================================================================

        // TIER 1 - CORE MASTERY
        SkillNode d1_1 = new SkillNode("dag_asn_prowl", "Shadow Prowl", "Stealth & Agility Foundation", SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8153), "Increases movement speed by +4% and physical critical strike chance by +3% per rank.", "+{val}% Crit Chance");
        // The dagger nodes reuse TREE_1, the same focus as the duel sword tree. Only the weapon
        // string "DAGGERS" and the dag_asn_ id prefix tell the two trees apart.
        d1_1.setCustomTexture("textures/gui/skills/dag_asn_prowl.png");
        register(d1_1);

        // TIER 2 - SPECIALIZATIONS
        SkillNode d2_1 = new SkillNode("dag_asn_backstab", "Backstab Execution", "Positional Critical Burst", SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8371), "Attacking enemies from behind increases physical critical strike multiplier by +40% per rank.", "+{val}% Backstab Crit Mult");
        // Unlike the other ACTIVE nodes here, this one describes a passive per-rank bonus and
        // names no cooldown.
        d2_1.setCustomTexture("textures/gui/skills/dag_asn_backstab.png");
        d2_1.addPrereq("dag_asn_prowl");
        register(d2_1);

        // This mirrors swd_duel_dual_wield: a KEYSTONE on the DUAL_WIELD path at tier 2, with a
        // count of 1 and tier-1 as its only prerequisite.
        SkillNode d2_2 = new SkillNode("dag_asn_dual_wield", "Twin-Fang Ambidexterity", "Dual-Dagger Specialization", SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.DUAL_WIELD, SkillNode.NodeType.KEYSTONE, 2, 0, 55, 1, new class_1799(class_1802.field_8868), "Mastery of dual daggers. Off-hand damage scaling is increased to 100%, and melee attacks alternate seamlessly between both hands with +35% flurry attack speed.", "Twin-Fang Flurry Unlocked");
        d2_2.setCustomTexture("textures/gui/skills/dag_asn_dual_wield.png");
        d2_2.addPrereq("dag_asn_prowl");
        register(d2_2);
    }

    /**
     * Fills in the three dagger paths and the first gauntlet path. The four integers after the
     * node type follow one grid in every path. The first runs from 1 to 5 in step with the third
     * (0, 55, 110, 165, 225), so the rows are 55 apart and the last gap is 60. The second integer
     * places nodes within a row: 0 alone in row 1; -50/0/50 in row 2; -75/-25/25/75 in row 3;
     * -45/0/45 in row 4; 0 alone in row 5. The trailing integer is 5 on root nodes, 3 on ordinary
     * nodes and 1 on every CHOICE and KEYSTONE node.
     */
    private static void buildChunk1() {
        // One variable is reused for every node. Each block must finish all its calls on n before
        // the next "n = new SkillNode" line. After that line, any late call would change the next
        // node instead.
        SkillNode n;

        // DAGGERS - PATH 1 (Physical/Assassination)
        n = new SkillNode("dag_asn_arterial", "Arterial Sunder", "Physical Bleed Hemorrhage",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8145), "Critical strikes puncture major arteries, inflicting a deep Physical Bleed dealing 15 damage over 5s.", "+{val}% Arterial Bleed");
        // Every texture path here is "textures/gui/skills/" plus the node id plus ".png". When
        // renaming a node id, change both strings together.
        n.setCustomTexture("textures/gui/skills/dag_asn_arterial.png");
        // Prerequisites are matched by id string only, so a misspelt or renamed id still compiles.
        // The string must equal another node's first constructor argument exactly.
        n.addPrereq("dag_asn_prowl");
        register(n);

        n = new SkillNode("dag_asn_vanish", "Smoke Bomb Vanish", "Active Aggro Break",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8054), "Throws down a dense smoke bomb, breaking all mob aggro and entering true stealth for 4s.", "18s Cooldown");
        // This stat line has no {val} token, so it reads the same whatever value is substituted.
        // Other actives such as arterial, spores, pool and gravity do carry the token.
        n.setCustomTexture("textures/gui/skills/dag_asn_vanish.png");
        n.addPrereq("dag_asn_backstab");
        register(n);

        // Apart from the {val} token in the stat line, the figures in descriptions, such as 15%
        // per rank or 40% for 4s, are literal text. They must be edited by hand if the balance
        // changes.
        n = new SkillNode("dag_asn_penetration", "Vulnerability Puncture", "Physical Armor Penetration",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8107), "Dagger attacks penetrate 15% of enemy armor per rank, rendering heavy armor ineffective.", "+{val}% Armor Penetration");
        n.setCustomTexture("textures/gui/skills/dag_asn_penetration.png");
        // Penetration and momentum both depend on dag_asn_dual_wield. If that id is absent or
        // renamed, both lose their only route in, and so do the row-4 nodes that hang off them.
        n.addPrereq("dag_asn_dual_wield");
        register(n);

        n = new SkillNode("dag_asn_momentum", "Ruthless Momentum", "Killing Spree Acceleration",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8479), "Slaying an enemy grants 5s of +25% attack speed and +15% movement speed.", "+{val}% Momentum Speed");
        n.setCustomTexture("textures/gui/skills/dag_asn_momentum.png");
        n.addPrereq("dag_asn_dual_wield");
        register(n);

        n = new SkillNode("dag_asn_hamstring", "Hamstring Laceration", "Crippling Movement Slow",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_8719), "Striking an enemy from behind reduces their movement speed by 40% for 4s.", "+{val}% Hamstring Slow");
        n.setCustomTexture("textures/gui/skills/dag_asn_hamstring.png");
        // Hamstring sits at the far right of row 3 but depends on dag_asn_arterial in row 2, not
        // on the dual-wield node like its neighbours.
        n.addPrereq("dag_asn_arterial");
        register(n);

        n = new SkillNode("dag_asn_choice_1", "Stalker Stance", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8370), "Choose your defensive assassination doctrine.", "Specialization Selected");
        // Each row-4 node takes two neighbouring row-3 nodes as prerequisites. The left choice
        // takes the -75 and -25 nodes, the centre active takes -25 and 25, and the right choice
        // takes 25 and 75. The inner row-3 nodes therefore each feed two row-4 nodes.
        n.setCustomTexture("textures/gui/skills/dag_asn_choice_1.png");
        n.addPrereq("dag_asn_vanish");
        n.addPrereq("dag_asn_penetration");
        // Every CHOICE node in this file gets exactly two options. Their ids are the path prefix
        // plus _c1_a/_c1_b or _c2_a/_c2_b, and they are kept separate from the node id.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_asn_c1_a", "Ghost Evasion", "+25% Evasion Chance and completely silent footsteps.", new class_1799(class_1802.field_8614)),
                new SkillNode.ChoiceOption("dag_asn_c1_b", "Bloodhound Senses", "Reveals all hostile entities through walls within 24m; +15% damage against bleeding foes.", new class_1799(class_1802.field_8449))
        );
        // register is always called last in each block, after the texture, prerequisites and any
        // choice options are set.
        register(n);

        n = new SkillNode("dag_asn_fan", "Fan of Daggers", "360-Degree Radial Discharge",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8236), "Fires a flurry of 8 piercing daggers in all directions, dealing 45 physical damage and bleeding all hit.", "10s Cooldown");
        n.setCustomTexture("textures/gui/skills/dag_asn_fan.png");
        n.addPrereq("dag_asn_penetration");
        n.addPrereq("dag_asn_momentum");
        register(n);

        n = new SkillNode("dag_asn_choice_2", "Lethality Focus", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8845), "Choose your execution mechanics.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/dag_asn_choice_2.png");
        n.addPrereq("dag_asn_momentum");
        n.addPrereq("dag_asn_hamstring");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_asn_c2_a", "Cull the Weak", "Enemies below 30% Max HP take double physical critical strike damage.", new class_1799(class_1802.field_8802)),
                new SkillNode.ChoiceOption("dag_asn_c2_b", "Vigor On Slaughter", "Critical kills instantly restore 30 Energy and 15% Max HP.", new class_1799(class_1802.field_8463))
        );
        register(n);

        n = new SkillNode("dag_asn_keystone", "Shadow Grandmaster", "Pinnacle Physical Execution",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_22022), "Backstab strikes ignore 100% of enemy armor and shields. Slaying an enemy with a critical hit instantly resets the cooldown of Smoke Bomb and Fan of Daggers.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/dag_asn_keystone.png");
        // The keystone lists all three row-4 nodes of its path as prerequisites. It is the single
        // node at (0, 225) in its tree.
        n.addPrereq("dag_asn_choice_1");
        n.addPrereq("dag_asn_fan");
        n.addPrereq("dag_asn_choice_2");
        register(n);

        // DAGGERS - PATH 2 (Nature/Venom)
        n = new SkillNode("dag_ven_coat", "Envenomed Blades", "Nature Poison Coating",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_8635), "Coats dagger tips in lethal venom, inflicting Nature Poison that deals 10 Nature damage over 6s per rank.", "+{val} Poison Damage");
        // Each path's root has no prerequisite and the trailing value 5. Every row-2 node of the
        // path names this id, so renaming it means editing three addPrereq calls.
        n.setCustomTexture("textures/gui/skills/dag_ven_coat.png");
        register(n);

        n = new SkillNode("dag_ven_acid", "Caustic Acid", "Nature Armor Corrosion",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_8711), "Poison melts natural armor plating, reducing target's Armor rating by 8% per poison stack.", "-{val}% Target Armor");
        n.setCustomTexture("textures/gui/skills/dag_ven_acid.png");
        n.addPrereq("dag_ven_coat");
        register(n);

        n = new SkillNode("dag_ven_spores", "Fungal Spore Injection", "Toxic Cloud Eruption",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_28652), "Striking a poisoned foe causes fungal spores to burst, inflicting Poison on all enemies within 4 blocks.", "+{val} Spore Radius");
        n.setCustomTexture("textures/gui/skills/dag_ven_spores.png");
        n.addPrereq("dag_ven_coat");
        register(n);

        n = new SkillNode("dag_ven_neuro", "Neurotoxic Paralysis", "Cast & Attack Slow",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8680), "Neurotoxins numb the victim's nervous system, slowing their attack speed and casting speed by 15%.", "+{val}% Neuro Slow");
        n.setCustomTexture("textures/gui/skills/dag_ven_neuro.png");
        n.addPrereq("dag_ven_coat");
        register(n);

        n = new SkillNode("dag_ven_contagion", "Virulent Contagion", "Poison Death Propagation",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8777), "When a poisoned enemy dies, all their remaining poison stacks transfer to the nearest living foe.", "+{val} Transfer Range");
        // Each row-3 venom node depends on exactly one row-2 node. Spores feeds both lethal and
        // detonate, while acid and neuro each feed a single outer node.
        n.setCustomTexture("textures/gui/skills/dag_ven_contagion.png");
        n.addPrereq("dag_ven_acid");
        register(n);

        n = new SkillNode("dag_ven_lethal", "Lethal Toxicity", "Poison Critical Scaling",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8687), "Nature poison ticks can now critically strike, inheriting your character's critical chance and damage.", "+{val}% Toxic Crit Multiplier");
        n.setCustomTexture("textures/gui/skills/dag_ven_lethal.png");
        n.addPrereq("dag_ven_spores");
        register(n);

        n = new SkillNode("dag_ven_detonate", "Vile Bloom Detonation", "Active Poison Detonation",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_21988), "Detonates all active poison on target, dealing 1.8x remaining poison damage immediately in a toxic blast.", "12s Cooldown");
        n.setCustomTexture("textures/gui/skills/dag_ven_detonate.png");
        n.addPrereq("dag_ven_spores");
        register(n);

        n = new SkillNode("dag_ven_pool", "Corrosive Acid Pool", "Area Nature Hazard",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_8408), "Sprint-attacks leave a bubbling puddle of acid on the ground that deals 18 Nature damage/s to all who stand in it.", "+{val} Pool Duration");
        n.setCustomTexture("textures/gui/skills/dag_ven_pool.png");
        n.addPrereq("dag_ven_neuro");
        register(n);

        n = new SkillNode("dag_ven_choice_1", "Toxic Alchemy", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8740), "Choose your venom potency style.", "Specialization Selected");
        // Toxic Alchemy requires both contagion and lethal, the two left row-3 nodes, following
        // the same neighbour rule as the dagger assassination choices.
        n.setCustomTexture("textures/gui/skills/dag_ven_choice_1.png");
        n.addPrereq("dag_ven_contagion");
        n.addPrereq("dag_ven_lethal");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_ven_c1_a", "Rapid Necrosis", "Poison deals 50% more Nature damage and completes its full duration in 3s instead of 6s.", new class_1799(class_1802.field_8135)),
                new SkillNode.ChoiceOption("dag_ven_c1_b", "Leeching Venom", "Leeches 25% of all Nature poison tick damage back to the player as continuous health restoration.", new class_1799(class_1802.field_8463))
        );
        register(n);

        n = new SkillNode("dag_ven_cloud", "Noxious Miasma Outbreak", "Active Plague Ring",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8613), "Releases an expanding 10m ring of toxic green mist that blinds and poisons all hostiles for 8s.", "22s Cooldown");
        n.setCustomTexture("textures/gui/skills/dag_ven_cloud.png");
        n.addPrereq("dag_ven_lethal");
        n.addPrereq("dag_ven_detonate");
        register(n);

        n = new SkillNode("dag_ven_choice_2", "Biological Warfare", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8469), "Choose your environmental spread.", "Specialization Selected");
        // Biological Warfare requires detonate and pool, the two right row-3 nodes. Detonate is
        // shared with dag_ven_cloud.
        n.setCustomTexture("textures/gui/skills/dag_ven_choice_2.png");
        n.addPrereq("dag_ven_detonate");
        n.addPrereq("dag_ven_pool");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_ven_c2_a", "Pestilence Hive", "Poisoned hostiles spawn 2 biting pestilence wasps upon death that attack nearby foes.", new class_1799(class_1802.field_20415)),
                new SkillNode.ChoiceOption("dag_ven_c2_b", "Acid Dissolution", "Enemies slain by acid dissolve completely, dropping 35% bonus profession herbs and loot.", new class_1799(class_1802.field_17524))
        );
        register(n);

        n = new SkillNode("dag_ven_keystone", "Blight Sovereign", "Pinnacle Nature Mastery",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "Every dagger strike applies 2 stacks of Poison. Targets suffering from 4+ poison stacks become Corroded, taking +50% Nature damage from all sources.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/dag_ven_keystone.png");
        n.addPrereq("dag_ven_choice_1");
        n.addPrereq("dag_ven_cloud");
        n.addPrereq("dag_ven_choice_2");
        register(n);

        // DAGGERS - PATH 3 (Void/Umbral)
        n = new SkillNode("dag_vst_touch", "Void Siphon", "Umbral Energy Steal",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_38746), "Imbues dagger strikes with +6 Void damage and siphons 3% of total damage dealt back as player health.", "+{val} Void Damage");
        n.setCustomTexture("textures/gui/skills/dag_vst_touch.png");
        register(n);

        n = new SkillNode("dag_vst_wither", "Umbral Wither Decay", "Wither Status Infliction",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_17515), "Critical strikes inflict Wither III for 4s, eroding target vitality with dark void corruption.", "+{val}% Wither Potency");
        n.setCustomTexture("textures/gui/skills/dag_vst_wither.png");
        // The three row-2 void nodes all require dag_vst_touch. Removing the root would leave the
        // whole void path with no entry point.
        n.addPrereq("dag_vst_touch");
        register(n);

        n = new SkillNode("dag_vst_rift", "Rift Walk", "Intangible Void Shroud",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_37523), "Slip into the void dimension for 2.5s, becoming intangible, immune to all damage, and gaining +40% speed.", "16s Cooldown");
        n.setCustomTexture("textures/gui/skills/dag_vst_rift.png");
        n.addPrereq("dag_vst_touch");
        register(n);

        n = new SkillNode("dag_vst_blind", "Abyssal Blindness", "Darkness Shroud Mist",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8794), "Void strikes plunge the target into pitch darkness, inflicting Blindness and reducing their sight range to 2 blocks.", "+{val}% Blind Duration");
        n.setCustomTexture("textures/gui/skills/dag_vst_blind.png");
        n.addPrereq("dag_vst_touch");
        register(n);

        n = new SkillNode("dag_vst_devour", "Devour the Weak", "Execute Void Damage",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_37525), "Void damage is amplified by +35% against enemies below 50% health.", "+{val}% Void Execution");
        n.setCustomTexture("textures/gui/skills/dag_vst_devour.png");
        n.addPrereq("dag_vst_wither");
        register(n);

        n = new SkillNode("dag_vst_soul_drain", "Soul Reaving", "Mana & Health Siphon",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8067), "Slaying an enemy siphons their soul, instantly restoring 20 Mana and 12 Health.", "+{val} Soul Siphon Restore");
        n.setCustomTexture("textures/gui/skills/dag_vst_soul_drain.png");
        n.addPrereq("dag_vst_rift");
        register(n);

        n = new SkillNode("dag_vst_step", "Shadowstep Strike", "Instant Void Teleport",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8449), "Instantly teleports through shadows behind targeted foe, delivering a backstab strike with +50% Void damage.", "10s Cooldown");
        n.setCustomTexture("textures/gui/skills/dag_vst_step.png");
        n.addPrereq("dag_vst_rift");
        register(n);

        n = new SkillNode("dag_vst_gravity", "Gravitational Singularity", "Vortex Pull",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_22421), "Void critical hits trigger a gravitational vortex pulling surrounding enemies in a 6m radius toward the victim.", "+{val} Vortex Pull Force");
        n.setCustomTexture("textures/gui/skills/dag_vst_gravity.png");
        n.addPrereq("dag_vst_blind");
        register(n);

        n = new SkillNode("dag_vst_choice_1", "Dark Matter Core", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8281), "Choose your void defense strategy.", "Specialization Selected");
        // Dark Matter Core requires devour and soul_drain. Soul_drain is also a prerequisite of
        // dag_vst_eclipse.
        n.setCustomTexture("textures/gui/skills/dag_vst_choice_1.png");
        n.addPrereq("dag_vst_devour");
        n.addPrereq("dag_vst_soul_drain");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_vst_c1_a", "Umbral Armor Shroud", "While standing in darkness or night, all incoming damage is reduced by 30%.", new class_1799(class_1802.field_22021)),
                new SkillNode.ChoiceOption("dag_vst_c1_b", "Blood Tithe", "Convert 10% of physical damage taken into Void damage dealt to all nearby enemies.", new class_1799(class_1802.field_8725))
        );
        register(n);

        n = new SkillNode("dag_vst_eclipse", "Abyssal Eclipse", "Void Nova Storm",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_37538), "Summons an abyssal eclipse lasting 8s that repeatedly pulses 35 Void damage and Withers all hostiles in 12m.", "25s Cooldown");
        // The centre row-4 node is ACTIVE with trailing value 3, unlike the two CHOICE nodes
        // beside it, which take 1.
        n.setCustomTexture("textures/gui/skills/dag_vst_eclipse.png");
        n.addPrereq("dag_vst_soul_drain");
        n.addPrereq("dag_vst_step");
        register(n);

        n = new SkillNode("dag_vst_choice_2", "Soul Binding", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_22016), "Choose your death-defying void boon.", "Specialization Selected");
        // Soul Binding requires step and gravity. Step is shared with dag_vst_eclipse, matching
        // the overlap used in the other paths.
        n.setCustomTexture("textures/gui/skills/dag_vst_choice_2.png");
        n.addPrereq("dag_vst_step");
        n.addPrereq("dag_vst_gravity");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_vst_c2_a", "Soul Feast", "Each enemy slain by Void damage grants +3% Void Damage for 30s (stacks up to 10 times).", new class_1799(class_1802.field_8287)),
                new SkillNode.ChoiceOption("dag_vst_c2_b", "Shadow Dispersal", "Fatal damage causes you to disperse into smoke, teleporting 12 blocks away with 25% HP.", new class_1799(class_1802.field_8288))
        );
        register(n);

        n = new SkillNode("dag_vst_keystone", "Voidborn Shadowlord", "Pinnacle Void Transcendence",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "All weapon damage is converted to pure Void damage that bypasses physical armor. Striking Withered enemies triggers an instant soul collapse dealing 50 bonus Void damage.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/dag_vst_keystone.png");
        n.addPrereq("dag_vst_choice_1");
        n.addPrereq("dag_vst_eclipse");
        n.addPrereq("dag_vst_choice_2");
        register(n);

        // GAUNTLETS - PATH 1 (Physical/Boxing)
        n = new SkillNode("gnt_pug_stance", "Iron Fist Stance", "Physical Unarmed Foundation",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_8620), "Hardens knuckles with iron discipline, granting +6% physical damage and +1.5 Armor per rank.", "+{val}% Physical Damage");
        // Root of the gauntlet tree. Jab, dual wield and slam all name this id as their
        // prerequisite.
        n.setCustomTexture("textures/gui/skills/gnt_pug_stance.png");
        register(n);

        n = new SkillNode("gnt_pug_jab", "Concussive Jab", "Physical Stagger Strike",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_8713), "Quick jabs stagger the target for 0.8s, interrupting incoming spellcasts and melee windups.", "+{val}% Stagger Duration");
        n.setCustomTexture("textures/gui/skills/gnt_pug_jab.png");
        n.addPrereq("gnt_pug_stance");
        register(n);

        n = new SkillNode("gnt_pug_dual_wield", "Dual Boxing Stance", "Dual-Gauntlet Brawling",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.DUAL_WIELD, SkillNode.NodeType.KEYSTONE, 2, 0, 55, 1,
                new class_1799(class_1802.field_8773), "Mastery of dual-fist brawling. Off-hand gauntlet damage scaling is raised to 100%, and punches alternate rapidly in 1-2 cross combinations with +30% attack speed.", "Dual Boxing Flurry Unlocked");
        // Unlike the other KEYSTONE nodes here, this one sits in the second row (first integer 2,
        // position 0, 55) and uses TreePath.DUAL_WIELD instead of PHYSICAL. It is the only
        // prerequisite of gnt_pug_haymaker and gnt_pug_flurry, so moving or removing it cuts both
        // of them off.
        n.setCustomTexture("textures/gui/skills/gnt_pug_dual_wield.png");
        n.addPrereq("gnt_pug_stance");
        register(n);

        n = new SkillNode("gnt_pug_slam", "Seismic Tremor Slam", "Kinetic Ground Impact",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8831), "Punching the ground releases a kinetic tremor, dealing 20 physical damage and knocking enemies back 3 blocks.", "6s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_pug_slam.png");
        n.addPrereq("gnt_pug_stance");
        register(n);

        n = new SkillNode("gnt_pug_uppercut", "Armor-Cracking Uppercut", "Physical Armor Shred",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8782), "Heavy uppercuts launch enemies into the air, fracturing their armor and reducing defense by 20% for 5s.", "5s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_pug_uppercut.png");
        // Uppercut follows only from jab, keeping the leftmost column of the gauntlet tree a
        // single chain.
        n.addPrereq("gnt_pug_jab");
        register(n);

        n = new SkillNode("gnt_pug_haymaker", "Haymaker Overhand", "Heavy Kinetic Blow",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8371), "Heavy charged punches deal 40% increased physical damage and send enemies flying backward.", "5s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_pug_haymaker.png");
        // Haymaker and flurry both require gnt_pug_dual_wield, so they only open after that
        // single-point keystone.
        n.addPrereq("gnt_pug_dual_wield");
        register(n);

        n = new SkillNode("gnt_pug_flurry", "Mach Punch Flurry", "Attack Speed Stacking",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8479), "Each landed punch accelerates attack speed by +6% per stack, stacking up to 6 times (lasts 2.5s).", "+{val}% Flurry Speed");
        n.setCustomTexture("textures/gui/skills/gnt_pug_flurry.png");
        n.addPrereq("gnt_pug_dual_wield");
        register(n);

    }

    /**
     * Static registry of weapon skill-tree nodes. Each builder creates SkillNode objects, links them
     * by prerequisite id strings and passes them to register. The numbers in each constructor call
     * follow one grid per tree, which is described at the first node of each tier below.
     */
    // ══════════════════════════════════════════════════════════════════════════
    //  CHUNK 3: SCEPTER & BOW
    // ══════════════════════════════════════════════════════════════════════════

    private static void buildChunk3() {
        // Every plain node reuses this one variable. Each node must be fully configured and passed
        // to register before n is assigned the next one, or later calls on n land on the wrong
        // node. Most choice and keystone nodes get their own variable instead.
        SkillNode n;
        // ── SCEPTER · TREE 1: CLERIC ──────────────────────────────────────────
        SkillNode clrKey = new SkillNode("scp_clr_keystone","Seraphic Archon Avatar","Pinnacle Holy Channeling",
                SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.HOLY,
                SkillNode.NodeType.KEYSTONE,5,0,225,1,new class_1799(class_1802.field_8137),
                "Permanently projects an aura of radiant grace. All allies within 16 blocks gain +35% Holy damage, +15% damage resistance, and 4 HP/s continuous regeneration.","Keystone Active");
        // A keystone sits alone at tier 5, with 0 and 225 after the tier and 1 as the int before
        // its icon stack. It lists all three tier-4 nodes of its tree as prerequisites: both
        // choice nodes and the centre node between them. Prerequisite ids are plain strings, so
        // the compiler cannot check them and each must match a registered id exactly.
        clrKey.addPrereq("scp_clr_choice_1"); clrKey.addPrereq("scp_clr_sunstrike"); clrKey.addPrereq("scp_clr_choice_2"); clrKey.setCustomTexture("textures/gui/skills/scp_clr_keystone.png"); register(clrKey);

        // ── SCEPTER · TREE 2: VOID ────────────────────────────────────────────
        n = new SkillNode("scp_vod_entropy","Entropy Scepter","Void Gravitational Foundation",
                SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.PASSIVE,1,0,0,5,new class_1799(class_1802.field_38746),
                "Infuses spells with +6 Void damage and reduces target's Armor and Magic Resistance by 4% per rank.","+{val} Void Damage");
        // Foundation node: tier 1, 0 and 0 after the tier, and 5 as the int before the icon stack.
        // Ordinary nodes use 3 there, and choice and keystone nodes use 1. Ranked nodes put
        // "{val}" in the last string, while fixed labels such as cooldowns carry no placeholder.
        n.setCustomTexture("textures/gui/skills/scp_vod_entropy.png"); register(n);
        // Tier 2 spreads three nodes at -50, 0 and 50, with 55 as the second value. Tiers 1 to 4
        // step that value by 55 (0, 55, 110, 165), and the keystone sits at 225.
        n = new SkillNode("scp_vod_beam","Soul Leech Ray","Continuous Channeled Void",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.ACTIVE,2,-50,55,3,new class_1799(class_1802.field_37523),
                "Channels a dark void beam into the victim, dealing 22 Void damage/s and siphoning 25% of damage dealt as player health.","5.0s Cooldown");
        // Every tier-2 node depends only on the tree's foundation node.
        n.addPrereq("scp_vod_entropy"); n.setCustomTexture("textures/gui/skills/scp_vod_beam.png"); register(n);
        n = new SkillNode("scp_vod_gravity","Gravity Singularity","Black Hole Vortex Active",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.ACTIVE,2,0,55,3,new class_1799(class_1802.field_22421),
                "Conjures a dark matter singularity pulling all hostiles within 10m into its center and dealing 30 Void damage.","15s Cooldown");
        n.addPrereq("scp_vod_entropy"); n.setCustomTexture("textures/gui/skills/scp_vod_gravity.png"); register(n);
        n = new SkillNode("scp_vod_wither","Nether Miasma","Wither Decay Infliction",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.PASSIVE,2,50,55,3,new class_1799(class_1802.field_17515),
                "Void impacts inflict Wither III, decaying the target's life force for 18 damage over 6s.","+{val}% Wither Damage");
        n.addPrereq("scp_vod_entropy"); n.setCustomTexture("textures/gui/skills/scp_vod_wither.png"); register(n);

        // Tier 3
        n = new SkillNode("scp_vod_implode","Dark Matter Implosion","Secondary Void Shockwave",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.PASSIVE,3,-75,110,3,new class_1799(class_1802.field_37525),
                "Hostiles slain while affected by Void spells implode in a shockwave, dealing 35 Void damage to adjacent foes.","+{val} Implosion Damage");
        // Tier 3 has four slots at -75, -25, 25 and 75. Each outer slot hangs off the tier-2 node
        // on its own side, and both inner slots hang off the centre tier-2 node. Here implode
        // follows beam, and enfeeble and carapace both follow gravity.
        n.addPrereq("scp_vod_beam"); n.setCustomTexture("textures/gui/skills/scp_vod_implode.png"); register(n);
        n = new SkillNode("scp_vod_enfeeble","Enfeeblement Hex","Damage Reduction Curse",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.PASSIVE,3,-25,110,3,new class_1799(class_1802.field_8711),
                "Enfeebles cursed targets, reducing their attack damage by 25% and attack speed by 20% for 6s.","-{val}% Target Damage");
        n.addPrereq("scp_vod_gravity"); n.setCustomTexture("textures/gui/skills/scp_vod_enfeeble.png"); register(n);
        n = new SkillNode("scp_vod_carapace","Abyssal Shielding","Damage-to-Mana Transfer",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.PASSIVE,3,25,110,3,new class_1799(class_1802.field_8281),
                "Converts 30% of incoming physical damage into mana drain instead of health loss.","+{val}% Damage to Mana");
        n.addPrereq("scp_vod_gravity"); n.setCustomTexture("textures/gui/skills/scp_vod_carapace.png"); register(n);
        n = new SkillNode("scp_vod_grip","Abyssal Harpoon Grip","Void Target Pull",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.ACTIVE,3,75,110,3,new class_1799(class_1802.field_23983),
                "Fires a dark tether that drags distant archers and spellcasters directly to you, inflicting 2s of Slowness IV.","12s Cooldown");
        n.addPrereq("scp_vod_wither"); n.setCustomTexture("textures/gui/skills/scp_vod_grip.png"); register(n);

        // Tier 4
        SkillNode vodC1 = new SkillNode("scp_vod_choice_1","Singularity Mechanics","Choice Specialization",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.CHOICE,4,-45,165,1,new class_1799(class_1802.field_23141),
                "Choose your black hole property.","Specialization Selected");
        // Tier 4 uses slots at -45, 0 and 45. The left choice needs the two left tier-3 nodes, the
        // centre node the two inner ones, and the right choice the two right ones. Each inner
        // tier-3 node therefore feeds two tier-4 nodes.
        vodC1.addPrereq("scp_vod_implode"); vodC1.addPrereq("scp_vod_enfeeble");
        // Option ids take the tree prefix plus c1_a and c1_b (c2_a and c2_b for the second
        // choice). They are distinct from the choice node's own "_choice_N" id.
        vodC1.setChoiceOptions(
            new SkillNode.ChoiceOption("scp_vod_c1_a","Event Horizon Crush","Singularity deals triple Void damage to enemies caught directly in its inner 3m core.",new class_1799(class_1802.field_23256)),
            new SkillNode.ChoiceOption("scp_vod_c1_b","Time Dilation Well","Singularity slows trapped enemies by 80% and increases their spell cooldowns by 5s.",new class_1799(class_1802.field_8557))
        ); vodC1.setCustomTexture("textures/gui/skills/scp_vod_choice_1.png"); register(vodC1);

        // The centre tier-4 slot is an ACTIVE node with 3 before its icon stack, not a choice, and
        // needs both inner tier-3 nodes.
        n = new SkillNode("scp_vod_nova","Singularity Collapse Nova","Detonation Active",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.ACTIVE,4,0,165,3,new class_1799(class_1802.field_37538),
                "Detonates the active singularity in a massive gravitational collapse dealing 75 Void damage and stunning all hit for 2s.","22s Cooldown");
        n.addPrereq("scp_vod_enfeeble"); n.addPrereq("scp_vod_carapace"); n.setCustomTexture("textures/gui/skills/scp_vod_nova.png"); register(n);

        SkillNode vodC2 = new SkillNode("scp_vod_choice_2","Umbral Mastery","Choice Specialization",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.CHOICE,4,45,165,1,new class_1799(class_1802.field_22016),
                "Choose your void survival boon.","Specialization Selected");
        vodC2.addPrereq("scp_vod_carapace"); vodC2.addPrereq("scp_vod_grip");
        vodC2.setChoiceOptions(
            new SkillNode.ChoiceOption("scp_vod_c2_a","Soul Feast Surge","Every enemy slain by Void spells permanently increases maximum mana by +2 (up to +100).",new class_1799(class_1802.field_8287)),
            new SkillNode.ChoiceOption("scp_vod_c2_b","Darkness Immunity","Complete immunity to Wither, Darkness, and Blindness; in darkness, mana regen is doubled.",new class_1799(class_1802.field_8067))
        ); vodC2.setCustomTexture("textures/gui/skills/scp_vod_choice_2.png"); register(vodC2);

        SkillNode vodKey = new SkillNode("scp_vod_keystone","Void Singularity Lord","Pinnacle Gravitational Mastery",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.KEYSTONE,5,0,225,1,new class_1799(class_1802.field_8137),
                "Scepter attacks permanently summon orbiting dark matter singularities that automatically pull and crush hostile mobs, dealing continuous Void damage.","Keystone Active");
        vodKey.addPrereq("scp_vod_choice_1"); vodKey.addPrereq("scp_vod_nova"); vodKey.addPrereq("scp_vod_choice_2"); vodKey.setCustomTexture("textures/gui/skills/scp_vod_keystone.png"); register(vodKey);

        // ── SCEPTER · TREE 3: ARCANE ──────────────────────────────────────────
        n = new SkillNode("scp_enc_affinity","Arcane Catalyst Affinity","Arcane Foundation",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.PASSIVE,1,0,0,5,new class_1799(class_1802.field_27063),
                "Attunes scepter with raw Arcane ley-lines, granting +6 Arcane damage and +15% Spell Critical Damage per rank.","+{val} Arcane Damage");
        n.setCustomTexture("textures/gui/skills/scp_enc_affinity.png"); register(n);

        n = new SkillNode("scp_enc_missiles","Arcane Missile Volley","Multi-Target Darts",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.ACTIVE,2,-50,55,3,new class_1799(class_1802.field_8634),
                "Scepter swings unleash a volley of 3 homing Arcane missiles that seek out hostile targets for 12 Arcane damage each.","+{val} Missile Damage");
        n.addPrereq("scp_enc_affinity"); n.setCustomTexture("textures/gui/skills/scp_enc_missiles.png"); register(n);

        // Unlike its neighbours, this tier-2 node is a KEYSTONE on path DUAL_WIELD with 1 before
        // its icon stack, while the rest of the tree is ARCANE. Both inner tier-3 nodes, infuse
        // and flux, depend on it. Renaming its id cuts them off, and through them the comet and
        // part of each choice's prerequisites.
        n = new SkillNode("scp_enc_dual_wield","Dual Catalyst Weaving","Hybrid Dual-Wielding",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.DUAL_WIELD,
                SkillNode.NodeType.KEYSTONE,2,0,55,1,new class_1799(class_1802.field_27069),
                "Mastery of dual-wielding Scepter with an off-hand sword, dagger, or second scepter. Off-hand stat scaling is raised to 100%, and melee strikes seamlessly trigger offhand spell casts with +25% attack speed.","Dual Catalyst Weaving Unlocked");
        n.addPrereq("scp_enc_affinity"); n.setCustomTexture("textures/gui/skills/scp_enc_dual_wield.png"); register(n);

        n = new SkillNode("scp_enc_ward","Kinetic Arcane Barrier","Damage Shielding",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.ACTIVE,2,50,55,3,new class_1799(class_1802.field_8759),
                "Conjures an arcane bubble absorbing 60 damage. When shattered, detonates outward for 40 Arcane damage.","+{val} Barrier Shield");
        n.addPrereq("scp_enc_affinity"); n.setCustomTexture("textures/gui/skills/scp_enc_ward.png"); register(n);

        // Tier 3
        n = new SkillNode("scp_enc_cascade","Spell Cascade Resonance","Duplicate Spell Procs",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.PASSIVE,3,-75,110,3,new class_1799(class_1802.field_8598),
                "Spells have a 20% chance per rank to automatically duplicate and fire a second time with zero mana cost.","+{val}% Cascade Chance");
        // Outer-left tier-3 slot, fed by the outer-left tier-2 node, the same shape as the void
        // tree.
        n.addPrereq("scp_enc_missiles"); n.setCustomTexture("textures/gui/skills/scp_enc_cascade.png"); register(n);
        n = new SkillNode("scp_enc_infuse","Spellblade Conduit","Melee Attack Empowerment",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.PASSIVE,3,-25,110,3,new class_1799(class_1802.field_8802),
                "Casting a spell empowers your next 3 weapon strikes with +30% Arcane damage and +15% attack speed.","+{val}% Conduit Damage");
        n.addPrereq("scp_enc_dual_wield"); n.setCustomTexture("textures/gui/skills/scp_enc_infuse.png"); register(n);
        n = new SkillNode("scp_enc_flux","Aether Mana Flux","Mana Regeneration on Crit",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.PASSIVE,3,25,110,3,new class_1799(class_1802.field_8287),
                "Arcane critical strikes instantly restore 15 Max Mana and reduce active spell cooldowns by 1s.","+{val} Mana Restored");
        n.addPrereq("scp_enc_dual_wield"); n.setCustomTexture("textures/gui/skills/scp_enc_flux.png"); register(n);
        n = new SkillNode("scp_enc_repel","Kinetic Repulsion Wave","Defensive Force Push",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.ACTIVE,3,75,110,3,new class_1799(class_1802.field_8249),
                "Blasts all adjacent foes away with kinetic arcane force, knocking them back 8 blocks and dealing 25 damage.","10s Cooldown");
        n.addPrereq("scp_enc_ward"); n.setCustomTexture("textures/gui/skills/scp_enc_repel.png"); register(n);

        // Tier 4
        SkillNode encC1 = new SkillNode("scp_enc_choice_1","Mana Circuitry","Choice Specialization",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.CHOICE,4,-45,165,1,new class_1799(class_1802.field_8725),
                "Choose your arcane resource tuning.","Specialization Selected");
        encC1.addPrereq("scp_enc_cascade"); encC1.addPrereq("scp_enc_infuse");
        encC1.setChoiceOptions(
            new SkillNode.ChoiceOption("scp_enc_c1_a","Overclocked Ley-Lines","+40% Arcane Spell Damage, but mana costs are increased by 20%.",new class_1799(class_1802.field_8183)),
            new SkillNode.ChoiceOption("scp_enc_c1_b","Efficient Weave","-35% Spell Mana Costs and +20% faster spell casting animation speed.",new class_1799(class_1802.field_8479))
        ); encC1.setCustomTexture("textures/gui/skills/scp_enc_choice_1.png"); register(encC1);

        n = new SkillNode("scp_enc_comet","Arcane Comet Calldown","Crystalline Impact Active",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.ACTIVE,4,0,165,3,new class_1799(class_1802.field_27064),
                "Summons a crystalline arcane comet crashing from above, dealing 70 Arcane damage in an 8m blast radius.","18s Cooldown");
        n.addPrereq("scp_enc_infuse"); n.addPrereq("scp_enc_flux"); n.setCustomTexture("textures/gui/skills/scp_enc_comet.png"); register(n);

        SkillNode encC2 = new SkillNode("scp_enc_choice_2","Spatial Defense","Choice Specialization",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.CHOICE,4,45,165,1,new class_1799(class_1802.field_8449),
                "Choose your defensive mobility.","Specialization Selected");
        encC2.addPrereq("scp_enc_flux"); encC2.addPrereq("scp_enc_repel");
        encC2.setChoiceOptions(
            new SkillNode.ChoiceOption("scp_enc_c2_a","Prismatic Mirror","Kinetic Barrier reflects 50% of incoming enemy projectile spells back at attackers.",new class_1799(class_1802.field_8280)),
            new SkillNode.ChoiceOption("scp_enc_c2_b","Decoy Phase Step","Phase Step leaves an unstable arcane clone that explodes for 45 damage after 2s.",new class_1799(class_1802.field_8614))
        ); encC2.setCustomTexture("textures/gui/skills/scp_enc_choice_2.png"); register(encC2);

        SkillNode encKey = new SkillNode("scp_enc_keystone","Archmage Battle-Weaver","Pinnacle Hybrid Weaving",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.KEYSTONE,5,0,225,1,new class_1799(class_1802.field_8137),
                "Dual-wielding Scepter triggers automatic spell cascades on weapon swings, releasing a torrent of Arcane missiles with zero mana consumption.","Keystone Active");
        encKey.addPrereq("scp_enc_choice_1"); encKey.addPrereq("scp_enc_comet"); encKey.addPrereq("scp_enc_choice_2"); encKey.setCustomTexture("textures/gui/skills/scp_enc_keystone.png"); register(encKey);

        // ── BOW · TREE 1: DEADEYE ──────────────────────────────────────────────
        n = new SkillNode("bow_ded_draw","Deadeye Stance","Physical Precision Foundation",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,1,0,0,5,new class_1799(class_1802.field_8107),
                "Enhances marksmanship, increasing physical projectile damage by +7% and arrow velocity by +10% per rank.","+{val}% Physical Damage");
        // Bow trees use the same grid as the scepter trees. From here on the texture is set before
        // the prerequisites, but both still come before register.
        n.setCustomTexture("textures/gui/skills/bow_ded_draw.png"); register(n);

        n = new SkillNode("bow_ded_pierce","Armor-Piercing Broadhead","Physical Armor Penetration",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,2,-50,55,3,new class_1799(class_1802.field_8620),
                "Heavy arrowheads penetrate 18% of target physical armor per rank, shredding armored mobs.","+{val}% Armor Penetration");
        n.setCustomTexture("textures/gui/skills/bow_ded_pierce.png"); n.addPrereq("bow_ded_draw"); register(n);

        n = new SkillNode("bow_ded_charge","Heavy Draw Tension","Full Charge Amplification",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,2,0,55,3,new class_1799(class_1802.field_8102),
                "Fully charged bow shots deal +25% bonus physical damage per rank and knock targets back 2 blocks.","+{val}% Full Charge Damage");
        n.setCustomTexture("textures/gui/skills/bow_ded_charge.png"); n.addPrereq("bow_ded_draw"); register(n);

        n = new SkillNode("bow_ded_snipe","Eagle Eye Scope","Long-Range Marksman",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.ACTIVE,2,50,55,3,new class_1799(class_1802.field_27070),
                "Fires a high-velocity precision sniper shot dealing 45-65 physical damage with extended zoom.","8s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_ded_snipe.png"); n.addPrereq("bow_ded_draw"); register(n);

        // Tier 3
        n = new SkillNode("bow_ded_pin","Pinning Skewer","Target Immobilization",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.ACTIVE,3,-75,110,3,new class_1799(class_1802.field_8719),
                "Fires a heavy barbed pinning skewer that pins the target to the nearest wall or floor for 3s.","10s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_ded_pin.png"); n.addPrereq("bow_ded_pierce"); register(n);

        n = new SkillNode("bow_ded_headshot","Lethal Marksman","Headshot Critical Scaling",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,3,-25,110,3,new class_1799(class_1802.field_22420),
                "Arrows hitting the upper body or head deal 2.5x physical critical damage and daze the target.","+{val}% Headshot Damage");
        n.setCustomTexture("textures/gui/skills/bow_ded_headshot.png"); n.addPrereq("bow_ded_charge"); register(n);

        n = new SkillNode("bow_ded_rapid","Quickdraw Tension","Draw Speed Acceleration",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,3,25,110,3,new class_1799(class_1802.field_8276),
                "Increases bow drawing speed by +15% per rank, allowing rapid-fire shooting.","+{val}% Draw Speed");
        n.setCustomTexture("textures/gui/skills/bow_ded_rapid.png"); n.addPrereq("bow_ded_charge"); register(n);

        n = new SkillNode("bow_ded_ricochet","Ballistic Ricochet","Arrow Bouncing",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,3,75,110,3,new class_1799(class_1802.field_8153),
                "Arrows have a 35% chance to ricochet upon impact, striking a secondary target within 8m for 60% damage.","+{val}% Ricochet Chance");
        n.setCustomTexture("textures/gui/skills/bow_ded_ricochet.png"); n.addPrereq("bow_ded_snipe"); register(n);

        // Tier 4
        SkillNode dedC1 = new SkillNode("bow_ded_vault","Skirmisher Vault","Tactical Evade & Knockback",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.ACTIVE,4,-45,165,3,new class_1799(class_1802.field_8073),
                "Performs an acrobatic backward leap blasting concussive arrows and launching the archer away from danger.","10s Cooldown");
        // This node fills the left tier-4 slot but is ACTIVE, not CHOICE, has 3 before its icon
        // stack, and gets no choice options. Its own id is bow_ded_vault.
        dedC1.setCustomTexture("textures/gui/skills/bow_ded_vault.png"); dedC1.addPrereq("bow_ded_pin"); dedC1.addPrereq("bow_ded_headshot"); register(dedC1);
        // These puts add two more keys that map to the same dedC1 object, so lookups under either
        // id return that instance. Iteration over values() meets the object once per key that maps
        // to it. Because the map keeps first-insertion position, putting an id that already exists
        // changes only the value, not where it is iterated.
        NODES.put("bow_ded_choice_1", dedC1); NODES.put("bow_ded_c1_b",dedC1); // Choice ids resolve to the vault node

        // The centre tier-4 node needs both inner tier-3 nodes, headshot and rapid.
        n = new SkillNode("bow_ded_rain","Arrow Rain Barrage","Area Volley Active",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.ACTIVE,4,0,165,3,new class_1799(class_1802.field_8236),
                "Fires a volley of 14 arrows into the sky that rain down on an 8m target zone, dealing 55 physical damage.","15s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_ded_rain.png"); n.addPrereq("bow_ded_headshot"); n.addPrereq("bow_ded_rapid"); register(n);

        SkillNode dedC2 = new SkillNode("bow_ded_choice_2","Quiver Logistics","Choice Specialization",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.CHOICE,4,45,165,1,new class_1799(class_1802.field_8106),
                "Choose your arrow sustainability mechanic.","Specialization Selected");
        // Texture and prerequisites are set before setChoiceOptions, and register comes last,
        // after the options.
        dedC2.setCustomTexture("textures/gui/skills/bow_ded_choice_2.png"); dedC2.addPrereq("bow_ded_rapid"); dedC2.addPrereq("bow_ded_ricochet");
        dedC2.setChoiceOptions(
            new SkillNode.ChoiceOption("bow_ded_c2_a","Killshot Finisher","Enemies below 25% Max HP take triple damage from all arrow hits.",new class_1799(class_1802.field_8802)),
            new SkillNode.ChoiceOption("bow_ded_c2_b","Endless Quiver","Arrows have a 60% chance to not be consumed upon firing.",new class_1799(class_1802.field_27023))
        ); register(dedC2);

        // The bow keystone reuses n rather than its own variable, so its prerequisites and
        // register must come before n is reassigned.
        n = new SkillNode("bow_ded_keystone","Apex Marksman","Pinnacle Sniper Mastery",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.KEYSTONE,5,0,225,1,new class_1799(class_1802.field_22020),
                "Fully charged bow shots deal 200% physical damage, fly at supersonic speeds with zero arrow drop, and pierce through all enemies in a straight line.","Keystone Active");
        // The three prerequisites are the tier-4 nodes: the left one by its own id bow_ded_vault,
        // the centre rain node, and the right choice node.
        n.setCustomTexture("textures/gui/skills/bow_ded_keystone.png"); n.addPrereq("bow_ded_vault"); n.addPrereq("bow_ded_rain"); n.addPrereq("bow_ded_choice_2"); register(n);

        // ── BOW · TREE 2: PATHFINDER ──────────────────────────────────────────
        n = new SkillNode("bow_pth_venom","Toxic Quiver Coating","Nature Poison Foundation",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.NATURE,
                SkillNode.NodeType.PASSIVE,1,0,0,5,new class_1799(class_1802.field_8635),
                "Arrows inflict Nature Poison dealing 10 Nature damage over 6s and slowing target movement by 15%.","+{val} Poison Damage");
        // Pathfinder foundation on the same grid: tier 1, 0 and 0, with 5 before the icon stack.
        n.setCustomTexture("textures/gui/skills/bow_pth_venom.png"); register(n);

        n = new SkillNode("bow_pth_bramble","Entangling Bramble Trap","Nature Trap Active",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.NATURE,
                SkillNode.NodeType.ACTIVE,2,-50,55,3,new class_1799(class_1802.field_16998),
                "Places a hidden thorn trap on the ground. When triggered, roots enemies for 3s and deals 20 Nature bleed damage.","12s Cooldown");
        // Both pathfinder tier-2 nodes shown here, at -50 and 0, depend only on the venom
        // foundation.
        n.setCustomTexture("textures/gui/skills/bow_pth_bramble.png"); n.addPrereq("bow_pth_venom"); register(n);

        n = new SkillNode("bow_pth_spores","Spore Pod Arrow","Toxic Cloud Burst",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.NATURE,
                SkillNode.NodeType.ACTIVE,2,0,55,3,new class_1799(class_1802.field_28652),
                "Fires an explosive spore pod arrow detonating into a lingering toxic fungal spore cloud.","10s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_pth_spores.png"); n.addPrereq("bow_pth_venom"); register(n);

    }

    /**
     * Weapon skill-tree node table. buildChunk5 adds the staff fire and frost trees and the battleaxe
     * physical and fire trees. Each node gets its prerequisites, texture and any choice options before
     * register is called with it. Keep that order when adding nodes.
     */
    // =========================================================================
    //  CHUNK 5 - STAFF & BATTLEAXE NODES
    // =========================================================================
    private static void buildChunk5() {
        // ── STAFF: FIRE TREE (TREE_2) ──

        SkillNode n = new SkillNode("stf_pyr_hellfire", "Molten Armor Shred", "Thermal Defense Melter", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8328), "Intense thermal heat melts target armor, reducing physical and magical defense by 20% for 6s.", "-{val}% Enemy Armor");
        // Every tree here keeps one grid. The first int is 1 on the root and rises by one per
        // level. The third int steps 0, 55, 110, 165, 225. Level 2 spreads the second int over
        // -50/0/50, level 3 over -75/-25/25/75, level 4 over -45/0/45, and the keystone sits at 0.
        // The last int is 5 on roots, 3 on ordinary passives and actives, and 1 on choices and
        // keystones. Hellfire is the rightmost level-3 slot (75, 110).
        n.addPrereq("stf_pyr_wall"); n.setCustomTexture("textures/gui/skills/stf_pyr_hellfire.png"); register(n);

        // The choice_1 slot of this tree and both of its options resolve to Apocalypse Cluster
        SkillNode cho1 = new SkillNode("stf_pyr_apocalypse", "Apocalypse Cluster", "Tri-Meteor Cluster Barrage", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, -45, 165, 3, new class_1799(class_1802.field_8450), "Fires a split tri-meteor barrage exploding across a forward fan into fiery craters.", "16s Cooldown");
        // Like every level-4 node, this one needs the two level-3 nodes beneath its slot.
        // addPrereq takes plain id strings, so each one has to match an id exactly as it is
        // spelled in a SkillNode constructor.
        cho1.addPrereq("stf_pyr_meteor"); cho1.addPrereq("stf_pyr_ash"); cho1.setCustomTexture("textures/gui/skills/stf_pyr_apocalypse.png"); register(cho1);
        // These three keys share one object, so a lookup by the slot id or by either option id
        // returns Apocalypse Cluster. Iterating NODES meets this same node once per key, so any
        // pass over the values has to tolerate repeats. A change made to cho1 shows under every
        // key. The node is ACTIVE and setChoiceOptions is never called on it.
        NODES.put("stf_pyr_choice_1", cho1); NODES.put("stf_pyr_c1_a", cho1); NODES.put("stf_pyr_c1_b", cho1);

        // Middle level-4 slot, so it needs the two inner level-3 nodes.
        n = new SkillNode("stf_pyr_firestorm", "Living Inferno Firestorm", "Active Fire Aura", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8626), "Surrounds caster in an expanding cyclone of fire that burns all enemies in 10m for 45 Fire damage/s for 6s.", "25s Cooldown");
        n.addPrereq("stf_pyr_ash"); n.addPrereq("stf_pyr_frenzy"); n.setCustomTexture("textures/gui/skills/stf_pyr_firestorm.png"); register(n);

        // Choice nodes use NodeType.CHOICE, last int 1 and the fixed "Specialization Selected"
        // text. Passives instead carry a "{val}" template and actives carry a cooldown string.
        n = new SkillNode("stf_pyr_choice_2", "Solar Ascendance", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8695), "Choose your pinnacle fire affinity.", "Specialization Selected");
        n.addPrereq("stf_pyr_frenzy"); n.addPrereq("stf_pyr_hellfire");
        // Option ids follow <tree>_c<slot>_a/_b. Here they live only inside the ChoiceOption and
        // get no NODES entry of their own, unlike the aliased choice_1 slot above.
        n.setChoiceOptions(new SkillNode.ChoiceOption("stf_pyr_c2_a", "True Plasma Flame", "Fire spells completely ignore enemy Fire Resistance and cannot be extinguished by water.", new class_1799(class_1802.field_8894)),
                new SkillNode.ChoiceOption("stf_pyr_c2_b", "Phoenix Rebirth", "Fatal damage triggers an explosive fire nova dealing 100 damage and reviving you with 50% HP (3m CD).", new class_1799(class_1802.field_8288)));
        n.setCustomTexture("textures/gui/skills/stf_pyr_choice_2.png"); register(n);

        // The keystone needs all three level-4 nodes. It names stf_pyr_apocalypse directly, which
        // resolves to the same object as stf_pyr_choice_1.
        n = new SkillNode("stf_pyr_keystone", "Lord of Cataclysms", "Pinnacle Fire Mastery", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Staff attacks ignite the atmosphere. All Fire damage is amplified by 1.8x, and all burning damage stacks infinitely without limit.", "Keystone Active");
        n.addPrereq("stf_pyr_apocalypse"); n.addPrereq("stf_pyr_firestorm"); n.addPrereq("stf_pyr_choice_2"); n.setCustomTexture("textures/gui/skills/stf_pyr_keystone.png"); register(n);

        // ── STAFF: FROST TREE (TREE_3) ──

        n = new SkillNode("stf_cry_chill", "Frostbite Attunement", "Frost Damage Foundation", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8543), "Attunes staff to sub-zero cold, dealing +6 Frost damage and slowing target movement by 20% on hit.", "+{val} Frost Damage");
        // Frost root: no prerequisites, so it is the only entry point of TREE_3. All three level-2
        // nodes below need only this id.
        n.setCustomTexture("textures/gui/skills/stf_cry_chill.png"); register(n);

        SkillNode foA1 = new SkillNode("stf_cry_lance", "Glacial Ice Lance", "Piercing Frost Projectile", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8662), "Hurls an icicle spear that pierces through multiple enemies, dealing 28 Frost damage and freezing water.", "6s Cooldown");
        foA1.addPrereq("stf_cry_chill"); foA1.setCustomTexture("textures/gui/skills/stf_cry_lance.png"); register(foA1);

        SkillNode foB1 = new SkillNode("stf_cry_blizzard", "Howling Blizzard Storm", "Channeled Blizzard Active", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8081), "Summons a continuous blizzard over an 8m area dealing 20 Frost damage/s and slowing enemies by 50% for 8s.", "18s Cooldown");
        foB1.addPrereq("stf_cry_chill"); foB1.setCustomTexture("textures/gui/skills/stf_cry_blizzard.png"); register(foB1);

        SkillNode foC1 = new SkillNode("stf_cry_barrier", "Ice Barrier Armor", "Sub-Zero Armor Aegis", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8178), "Encases caster in ice armor, providing +30 Armor and complete immunity to knockback and freezing effects.", "+{val} Armor Rating");
        foC1.addPrereq("stf_cry_chill"); foC1.setCustomTexture("textures/gui/skills/stf_cry_barrier.png"); register(foC1);

        // At level 3 the outer nodes each hang off the outer level-2 node on their side. The two
        // inner nodes (shatter, snap) both hang off the middle blizzard node. The battleaxe trees
        // below keep the same branching.
        SkillNode c1FoA = new SkillNode("stf_cry_deep_freeze", "Deep Freeze Stasis", "Target Immobilization", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_27876), "Critical Frost strikes encase the target in solid ice for 2.5s, rendering them completely helpless.", "+{val}% Stasis Duration");
        c1FoA.addPrereq("stf_cry_lance"); c1FoA.setCustomTexture("textures/gui/skills/stf_cry_deep_freeze.png"); register(c1FoA);

        SkillNode c1FoB = new SkillNode("stf_cry_shatter", "Permafrost Shatter", "Critical Freeze Sunder", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8426), "Striking an ice-frozen target shatters the ice into razor shards, dealing 2.5x critical Frost damage.", "+{val}% Shatter Damage");
        c1FoB.addPrereq("stf_cry_blizzard"); c1FoB.setCustomTexture("textures/gui/skills/stf_cry_shatter.png"); register(c1FoB);

        SkillNode c2FoA = new SkillNode("stf_cry_snap", "Cold Snap Reset", "Cooldown Refresh on Freeze", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8155), "Freezing an enemy has a 30% chance to immediately reset the cooldown of Glacial Ice Lance.", "+{val}% Reset Chance");
        c2FoA.addPrereq("stf_cry_blizzard"); c2FoA.setCustomTexture("textures/gui/skills/stf_cry_snap.png"); register(c2FoA);

        SkillNode c2FoB = new SkillNode("stf_cry_spikes", "Glacial Spike Field", "Ground Eruption Spikes", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3, new class_1799(class_1802.field_27063), "Causes razor ice stalagmites to erupt from the ground in a 10m line, impaling foes for 40 Frost damage.", "12s Cooldown");
        c2FoB.addPrereq("stf_cry_barrier"); c2FoB.setCustomTexture("textures/gui/skills/stf_cry_spikes.png"); register(c2FoB);

        // Unlike the fire tree's choice_1 slot, this one is a real CHOICE node with its own two
        // options. It is not aliased in NODES.
        n = new SkillNode("stf_cry_choice_1", "Cryomantic Focus", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8477), "Choose your blizzard property.", "Specialization Selected");
        n.addPrereq("stf_cry_deep_freeze"); n.addPrereq("stf_cry_shatter");
        n.setChoiceOptions(new SkillNode.ChoiceOption("stf_cry_c1_a", "Glacial Comet Calldown", "Blizzard storms regularly drop heavy ice comets dealing 35 Frost damage each.", new class_1799(class_1802.field_8178)),
                new SkillNode.ChoiceOption("stf_cry_c1_b", "Hypothermic Vulnerability", "Frozen enemies take +40% increased damage from all party member attacks.", new class_1799(class_1802.field_8711)));
        n.setCustomTexture("textures/gui/skills/stf_cry_choice_1.png"); register(n);

        // Middle level-4 slot: needs shatter and snap, the two inner level-3 nodes.
        n = new SkillNode("stf_cry_tomb", "Absolute Zero Tomb", "Radial Deep Freeze Active", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8081), "Releases an expanding flash-freeze wave encasing all enemies in 12m in solid ice for 3.5s.", "24s Cooldown");
        n.addPrereq("stf_cry_shatter"); n.addPrereq("stf_cry_snap"); n.setCustomTexture("textures/gui/skills/stf_cry_tomb.png"); register(n);

        n = new SkillNode("stf_cry_choice_2", "Cryo Preservation", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8255), "Choose your defensive ice art.", "Specialization Selected");
        n.addPrereq("stf_cry_snap"); n.addPrereq("stf_cry_spikes");
        n.setChoiceOptions(new SkillNode.ChoiceOption("stf_cry_c2_a", "Ice Block Stasis", "Active: Encases yourself in invulnerable ice for 3s, healing 30 HP and becoming immune to all damage.", new class_1799(class_1802.field_8426)),
                new SkillNode.ChoiceOption("stf_cry_c2_b", "Frostburn Penetration", "Frost spells bypass 100% of physical armor, dealing pure elemental Frost damage.", new class_1799(class_1802.field_22016)));
        n.setCustomTexture("textures/gui/skills/stf_cry_choice_2.png"); register(n);

        // All three level-4 ids are required, and here the left one is named by its choice slot
        // id.
        n = new SkillNode("stf_cry_keystone", "Glacial Archon", "Pinnacle Frost Mastery", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Staff aura permanently lowers temperature to Absolute Zero. Enemies within 10 blocks are continuously slowed and frozen, taking 3.0x damage from Permafrost Shatters.", "Keystone Active");
        n.addPrereq("stf_cry_choice_1"); n.addPrereq("stf_cry_tomb"); n.addPrereq("stf_cry_choice_2"); n.setCustomTexture("textures/gui/skills/stf_cry_keystone.png"); register(n);

        // ── BATTLEAXE: PHYSICAL TREE (TREE_1) ──

        n = new SkillNode("axe_ber_rage", "Berserker's Bloodlust", "Physical Melee Brutality", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8556), "Embraces bloodlust, increasing physical attack damage by +7% and scaling attack speed by up to +30% as player HP drops.", "+{val}% Physical Damage");
        n.setCustomTexture("textures/gui/skills/axe_ber_rage.png"); register(n);

        SkillNode physA1 = new SkillNode("axe_ber_rend", "Serrated Axe Rend", "Physical Arterial Bleed", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8145), "Heavy axe cleaves tear flesh, inflicting a deep Physical Bleed dealing 18 damage over 6s.", "+{val}% Rend Bleed");
        physA1.addPrereq("axe_ber_rage"); physA1.setCustomTexture("textures/gui/skills/axe_ber_rend.png"); register(physA1);

        // This node is TreePath.DUAL_WIELD and NodeType.KEYSTONE with last int 1, even though it
        // sits in the level-2 middle slot of TREE_1. Rampage and whirl both require it, so the two
        // inner level-3 nodes stay locked until this single-rank node is taken.
        SkillNode physA2 = new SkillNode("axe_ber_dual_wield", "Dual Cleaver Frenzy", "Dual-Axe Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.DUAL_WIELD, SkillNode.NodeType.KEYSTONE, 2, 0, 55, 1, new class_1799(class_1802.field_8475), "Mastery of dual-wielding hand axes. Off-hand weapon damage scaling is raised to 100%, and melee attacks alternate rapidly with sweeping cross-cleaves and +30% attack speed.", "Dual Cleaver Frenzy Unlocked");
        physA2.addPrereq("axe_ber_rage"); physA2.setCustomTexture("textures/gui/skills/axe_ber_dual_wield.png"); register(physA2);

        SkillNode physA3 = new SkillNode("axe_ber_execute", "Decapitating Chop", "Low-HP Execution", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8371), "Brutal downward execution strike dealing 2.5x critical damage to targets below 30% health.", "8s Cooldown");
        physA3.addPrereq("axe_ber_rage"); physA3.setCustomTexture("textures/gui/skills/axe_ber_execute.png"); register(physA3);

        SkillNode cho1Ber = new SkillNode("axe_ber_roar", "Bloodcurdling Warcry", "Fear & Attack Buff Active", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_39057), "Roars with primal fury, inflicting Fear on surrounding foes for 3s and granting you +30% Physical Damage for 10s.", "18s Cooldown");
        cho1Ber.addPrereq("axe_ber_rend"); cho1Ber.setCustomTexture("textures/gui/skills/axe_ber_roar.png"); register(cho1Ber);
        // Inner-left level-3 slot. It needs dual_wield, not rend. Both choice_1 and the guillotine
        // below depend on it.
        SkillNode cho1Toggle = new SkillNode("axe_ber_rampage", "Unstoppable Rampage", "Crowd Control Immunity", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_22030), "Complete immunity to slowing effects and knockback while swinging an axe.", "+{val}% CC Resistance");
        cho1Toggle.addPrereq("axe_ber_dual_wield"); cho1Toggle.setCustomTexture("textures/gui/skills/axe_ber_rampage.png"); register(cho1Toggle);

        SkillNode physB1 = new SkillNode("axe_ber_whirl", "Whirlwind Cleave", "360-Degree Continuous Spin", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8868), "Spins axe in a devastating 360-degree whirlwind cleaving all surrounding enemies.", "10s Cooldown");
        physB1.addPrereq("axe_ber_dual_wield"); physB1.setCustomTexture("textures/gui/skills/axe_ber_whirl.png"); register(physB1);

        SkillNode physC1 = new SkillNode("axe_ber_sunder", "Shield Splitter", "Shield Destruction", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8782), "Axe strikes instantly shatter and disable enemy shields for 6s, staggering the defender.", "+{val}s Shield Disable");
        physC1.addPrereq("axe_ber_execute"); physC1.setCustomTexture("textures/gui/skills/axe_ber_sunder.png"); register(physC1);

        // Left level-4 choice: needs roar and rampage, the two left level-3 nodes.
        SkillNode c1Ber = new SkillNode("axe_ber_choice_1", "Berserker Oath", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8725), "Choose your bloodlust philosophy.", "Specialization Selected");
        c1Ber.addPrereq("axe_ber_roar"); c1Ber.addPrereq("axe_ber_rampage");
        c1Ber.setChoiceOptions(new SkillNode.ChoiceOption("axe_ber_c1_a", "Reckless Abandon", "+50% Physical Attack Damage, but you take 15% increased damage from all sources.", new class_1799(class_1802.field_8183)),
                new SkillNode.ChoiceOption("axe_ber_c1_b", "Bloodthirst Leech", "Leech 25% of all physical damage dealt back as continuous health restoration.", new class_1799(class_1802.field_8463)));
        c1Ber.setCustomTexture("textures/gui/skills/axe_ber_choice_1.png"); register(c1Ber);

        // Middle level-4 slot is an ACTIVE node here, not a choice. It needs the two inner level-3
        // nodes, rampage and whirl.
        SkillNode physKeys = new SkillNode("axe_ber_guillotine", "Titan Guillotine", "Devastating Downward Slam", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_22025), "Leaps high into the air and delivers a crushing overhead chop, dealing 90 physical damage and stunning for 2s.", "14s Cooldown");
        physKeys.addPrereq("axe_ber_rampage"); physKeys.addPrereq("axe_ber_whirl"); physKeys.setCustomTexture("textures/gui/skills/axe_ber_guillotine.png"); register(physKeys);

        SkillNode c2Keys = new SkillNode("axe_ber_choice_2", "Savage Mastery", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8606), "Choose your slaughter boon.", "Specialization Selected");
        c2Keys.addPrereq("axe_ber_whirl"); c2Keys.addPrereq("axe_ber_sunder");
        // Option ids keep the axe_ber_c2_a/_b form so they stay distinct from the staff options
        // and from the axe_vol options further down.
        c2Keys.setChoiceOptions(new SkillNode.ChoiceOption("axe_ber_c2_a", "Endless Frenzy", "Slaying an enemy refreshes the duration of Bloodcurdling Warcry and grants 3s of sprint speed.", new class_1799(class_1802.field_8479)),
                new SkillNode.ChoiceOption("axe_ber_c2_b", "Mortal Mutilation", "Axe strikes inflict a 60% healing suppression debuff on targets for 8s.", new class_1799(class_1802.field_8711)));
        c2Keys.setCustomTexture("textures/gui/skills/axe_ber_choice_2.png"); register(c2Keys);

        // The keystone needs both choice slots and the guillotine, which is the same three-way
        // gate as the staff trees.
        n = new SkillNode("axe_ber_keystone", "Warlord of Blood", "Pinnacle Physical Savagery", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "When HP is below 40%, attack speed is doubled and all axe attacks deal double damage. Critical kills trigger an arterial explosion dealing 60 physical damage to all nearby foes.", "Keystone Active");
        n.addPrereq("axe_ber_choice_1"); n.addPrereq("axe_ber_guillotine"); n.addPrereq("axe_ber_choice_2"); n.setCustomTexture("textures/gui/skills/axe_ber_keystone.png"); register(n);

        // ── BATTLEAXE: FIRE TREE (TREE_2) ──

        n = new SkillNode("axe_vol_ignite", "Magma Cleaver", "Fire Damage Foundation", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8135), "Envelops axe blades in searing lava, dealing +6 Fire damage and setting targets on fire for 5s.", "+{val} Fire Damage");
        n.setCustomTexture("textures/gui/skills/axe_vol_ignite.png"); register(n);

        SkillNode firA1 = new SkillNode("axe_vol_fissure", "Seismic Magma Fissure", "Ruptured Flame Ground", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_17346), "Smashes axe into the earth tearing open an erupting linear magma faultline.", "12s Cooldown");
        firA1.addPrereq("axe_vol_ignite"); firA1.setCustomTexture("textures/gui/skills/axe_vol_fissure.png"); register(firA1);

        SkillNode firB1 = new SkillNode("axe_vol_burn", "Thermal Armor Melt", "Armor Reduction", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8183), "Intense heat melts target armor plating, reducing physical and magical defense by 20% for 6s.", "-{val}% Enemy Armor");
        firB1.addPrereq("axe_vol_ignite"); firB1.setCustomTexture("textures/gui/skills/axe_vol_burn.png"); register(firB1);

        SkillNode firC1 = new SkillNode("axe_vol_eruption", "Volcanic Slam", "Erupting Ground Burst", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8814), "Plunges flaming axe downward detonating a volcanic geyser of molten rock.", "10s Cooldown");
        firC1.addPrereq("axe_vol_ignite"); firC1.setCustomTexture("textures/gui/skills/axe_vol_eruption.png"); register(firC1);

        // Same level-3 branching as the other trees. Scorched hangs off fissure, combust and heat
        // wave off burn, and cauterize off eruption.
        SkillNode c1FirA = new SkillNode("axe_vol_scorched", "Scorched Earth Trail", "Area Fire Hazard", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8354), "Axe attacks leave burning terrain beneath hostiles that deals 18 Fire damage/s for 6s.", "+{val}s Scorched Duration");
        c1FirA.addPrereq("axe_vol_fissure"); c1FirA.setCustomTexture("textures/gui/skills/axe_vol_scorched.png"); register(c1FirA);

        SkillNode c1FirB = new SkillNode("axe_vol_combust", "Thermal Combustion", "Explosive Corpse Cleave", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8054), "Enemies slain while on fire detonate in a molten explosion, dealing 40 Fire damage to all nearby foes.", "+{val} Combustion Damage");
        c1FirB.addPrereq("axe_vol_burn"); c1FirB.setCustomTexture("textures/gui/skills/axe_vol_combust.png"); register(c1FirB);

        SkillNode c2FirA = new SkillNode("axe_vol_heat_wave", "Pyroclastic Heat Wave", "Cone Fire Blast Active", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8187), "Swings axe horizontally to release a massive 10m cone of molten heat, dealing 50 Fire damage and blinding targets.", "14s Cooldown");
        c2FirA.addPrereq("axe_vol_burn"); c2FirA.setCustomTexture("textures/gui/skills/axe_vol_heat_wave.png"); register(c2FirA);

        SkillNode c2FirB = new SkillNode("axe_vol_cauterize", "Cauterizing Sunder", "Healing Nullification", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8281), "Molten strikes cauterize enemy wounds, completely nullifying their ability to heal for 8s.", "+{val}s Cauterize Duration");
        c2FirB.addPrereq("axe_vol_eruption"); c2FirB.setCustomTexture("textures/gui/skills/axe_vol_cauterize.png"); register(c2FirB);

        // Left level-4 choice: needs the two left level-3 nodes.
        n = new SkillNode("axe_vol_choice_1", "Magma Geodynamics", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8328), "Choose your volcanic impact style.", "Specialization Selected");
        n.addPrereq("axe_vol_scorched"); n.addPrereq("axe_vol_combust");
        n.setChoiceOptions(new SkillNode.ChoiceOption("axe_vol_c1_a", "Subterranean Geysers", "Fissure strikes spawn 3 continuous boiling lava fountains beneath hostiles.", new class_1799(class_1802.field_8187)),
                new SkillNode.ChoiceOption("axe_vol_c1_b", "Molten Carapace", "Grants immunity to fire and lava; attacker receives severe burning when striking you.", new class_1799(class_1802.field_8281)));
        n.setCustomTexture("textures/gui/skills/axe_vol_choice_1.png"); register(n);

        // Middle level-4 active: needs the two inner level-3 nodes, combust and heat wave.
        n = new SkillNode("axe_vol_caldera", "Caldera Eruption", "Massive Volcano Active", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8626), "Strikes axe into the ground to rupture an entire 12m caldera dealing 80 Fire damage and launching foes into the air.", "24s Cooldown");
        n.addPrereq("axe_vol_combust"); n.addPrereq("axe_vol_heat_wave"); n.setCustomTexture("textures/gui/skills/axe_vol_caldera.png"); register(n);

        // Right level-4 choice: needs heat wave and cauterize. It is the last node this method
        // adds, so the order of these four trees in NODES ends here.
        n = new SkillNode("axe_vol_choice_2", "Pyroclastic Mastery", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8894), "Choose your high-heat enhancement.", "Specialization Selected");
        n.addPrereq("axe_vol_heat_wave"); n.addPrereq("axe_vol_cauterize");
        n.setChoiceOptions(new SkillNode.ChoiceOption("axe_vol_c2_a", "Superheated Cleaves", "Fire damage ignores 100% of enemy Fire Resistance.", new class_1799(class_1802.field_8477)),
                new SkillNode.ChoiceOption("axe_vol_c2_b", "Ash Smokescreen", "Volcanic attacks emit thick suffocating ash clouds blinding all hostiles in 8m.", new class_1799(class_1802.field_8713)));
        n.setCustomTexture("textures/gui/skills/axe_vol_choice_2.png"); register(n);
    }

    /**
     * Static catalogue of weapon skill nodes. This part holds the BATTLEAXE Fire keystone, the whole
     * BATTLEAXE Void tree, the HAMMER Physical and Storm trees, and the first HAMMER Holy nodes.
     *
     * Every tree here has the same shape. There is one root, three nodes in row 2, four in row 3,
     * three in row 4 (the outer two are CHOICE nodes) and one KEYSTONE in row 5. The four ints
     * after the node type are, in order: the row number 1 to 5; a column offset of 0 for the root,
     * -50/0/50, -75/-25/25/75, -45/0/45, then 0; a row offset of 0, 55, 110, 165, 225; and a count
     * of 5 on roots, 3 on other passives and actives, and 1 on CHOICE and KEYSTONE nodes. The row
     * offset grows by 55 per row except the last step, 165 to 225, which is 60.
     */
    private static void buildChunk6() {
    // n is reused for every node, so all setter calls for a node must come before its register(n).
    // Once n is reassigned, any later call would reach the next node instead.
    SkillNode n;

    // The keystone lists all three row-4 nodes of its tree as prerequisites. Every keystone in
    // this method uses the same icon field, field_8137.
    n = new SkillNode("axe_vol_keystone", "Volcanic Colossus", "Pinnacle Fire Mastery", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "All weapon damage converts to pure Fire. Every swing causes volcanic ground eruptions, and burning enemies below 25% HP are instantly incinerated to ash.", "Keystone Active");
    // Prerequisites are plain id strings with no compile-time link. Renaming a node id means
    // updating every addPrereq that names it.
    n.addPrereq("axe_vol_choice_1");
    n.addPrereq("axe_vol_caldera");
    n.addPrereq("axe_vol_choice_2");
    // Each texture path is textures/gui/skills/<node id>.png, so a renamed id needs its texture
    // path and file renamed with it.
    n.setCustomTexture("textures/gui/skills/axe_vol_keystone.png");
    register(n);

    // Root of the BATTLEAXE Void tree, with no prerequisites. From here down, the last argument
    // holds a {val} placeholder on every PASSIVE node. ACTIVE nodes put fixed cooldown text there,
    // and CHOICE and KEYSTONE nodes put fixed status text.
    n = new SkillNode("axe_drd_harvest", "Soul Reaping Edge", "Void Siphon Foundation", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_38746), "Imbues heavy axe swings with +6 Void damage and siphons 4% of total damage dealt back as player health.", "+{val} Void Damage");
    n.setCustomTexture("textures/gui/skills/axe_drd_harvest.png");
    register(n);

    // Each row-2 node takes only the root as its prerequisite, whatever its column (-50, 0 or 50).
    n = new SkillNode("axe_drd_wither", "Necrotic Axe Cleave", "Wither Status Infliction", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_17515), "Sweeps blade through the void inflicting necrotic atrophy and decaying enemy defenses.", "8s Cooldown");
    n.addPrereq("axe_drd_harvest");
    n.setCustomTexture("textures/gui/skills/axe_drd_wither.png");
    register(n);

    n = new SkillNode("axe_drd_decay", "Atrophy Brand", "Target Weakening", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8711), "Reduces afflicted target's attack speed and movement speed by 25% for 6s.", "-{val}% Enemy Speed");
    n.addPrereq("axe_drd_harvest");
    n.setCustomTexture("textures/gui/skills/axe_drd_decay.png");
    register(n);

    n = new SkillNode("axe_drd_siphon", "Vampiric Hunger", "Enhanced Health Leech", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8725), "Increases health leech percentage by +5% per rank, restoring health with every swing.", "+{val}% Health Leech");
    n.addPrereq("axe_drd_harvest");
    n.setCustomTexture("textures/gui/skills/axe_drd_siphon.png");
    register(n);

    // Row-3 wiring follows one rule in all three trees. The outer node on each side (-75 or 75)
    // hangs off the row-2 node on its own side (-50 or 50), and the two inner nodes (-25 and 25)
    // both hang off the central row-2 node.
    n = new SkillNode("axe_drd_dark_matter", "Dark Matter Cleave", "Singularity Pull", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_22421), "Hurls a dark matter axe slash that pulls all enemies into its gravitational wake.", "12s Cooldown");
    n.addPrereq("axe_drd_wither");
    n.setCustomTexture("textures/gui/skills/axe_drd_dark_matter.png");
    register(n);

    // At column -25 this is an inner row-3 node, so its parent is the central decay node, not
    // wither.
    n = new SkillNode("axe_drd_soul_well", "Soul Well Reservoir", "Damage Stacking on Kill", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8067), "Slaying an enemy stores their soul, granting +3% Void damage for 25s (stacks up to 10 times).", "+{val}% Void Stacking");
    n.addPrereq("axe_drd_decay");
    n.setCustomTexture("textures/gui/skills/axe_drd_soul_well.png");
    register(n);

    n = new SkillNode("axe_drd_step", "Abyssal Rift Charge", "Shadow Dash Active", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8634), "Rushes forward 8 blocks through the shadow realm, cleaving all enemies in path for 40 Void damage.", "12s Cooldown");
    n.addPrereq("axe_drd_decay");
    n.setCustomTexture("textures/gui/skills/axe_drd_step.png");
    register(n);

    // Outer right row-3 node, so its parent is siphon at column 50.
    n = new SkillNode("axe_drd_chill", "Grave Chill Miasma", "Dark Slowness Aura", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_21999), "Surrounds player in a chilling death aura that slows all nearby hostiles by 20%.", "+{val}% Grave Chill Slow");
    n.addPrereq("axe_drd_siphon");
    n.setCustomTexture("textures/gui/skills/axe_drd_chill.png");
    register(n);

    // The left CHOICE node requires the two row-3 nodes on its side, at columns -75 and -25. Its
    // count is 1 and its whole effect comes from the option picked.
    n = new SkillNode("axe_drd_choice_1", "Reaper's Appetite", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_37525), "Choose your soul harvesting boon.", "Specialization Selected");
    n.addPrereq("axe_drd_dark_matter");
    n.addPrereq("axe_drd_soul_well");
    // Option ids follow the tree prefix plus _c1_a and _c1_b. The right-hand CHOICE node uses
    // _c2_a and _c2_b.
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("axe_drd_c1_a", "Soul Devourer", "Soul Well stacks grant +2% Attack Speed and +2% Movement Speed per stack.", new class_1799(class_1802.field_8479)),
            new SkillNode.ChoiceOption("axe_drd_c1_b", "Nether Carapace", "Reduces physical and magical damage taken by 3% per Soul Well stack (up to 30%).", new class_1799(class_1802.field_22021))
    );
    n.setCustomTexture("textures/gui/skills/axe_drd_choice_1.png");
    register(n);

    // The central row-4 node requires the two inner row-3 nodes at -25 and 25. Each of those is
    // therefore shared with one CHOICE node.
    n = new SkillNode("axe_drd_reap", "Reaper's Judgement", "Massive Void Sunder Active", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_37538), "Delivers an earth-shattering void cleave dealing 85 Void damage and siphoning 50% of damage dealt as health.", "20s Cooldown");
    n.addPrereq("axe_drd_soul_well");
    n.addPrereq("axe_drd_step");
    n.setCustomTexture("textures/gui/skills/axe_drd_reap.png");
    register(n);

    // Mirror of the left CHOICE node: it requires the row-3 nodes at 25 and 75.
    n = new SkillNode("axe_drd_choice_2", "Death Defiance", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_22016), "Choose your death resistance art.", "Specialization Selected");
    n.addPrereq("axe_drd_step");
    n.addPrereq("axe_drd_chill");
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("axe_drd_c2_a", "Permanent Wither Shroud", "Continuously radiates an aura inflicting Wither II on all hostiles in 6m.", new class_1799(class_1802.field_17515)),
            new SkillNode.ChoiceOption("axe_drd_c2_b", "Undying Blood Reave", "Taking fatal damage leaves you at 1 HP with 4s of complete invulnerability and 100% lifesteal (3m CD).", new class_1799(class_1802.field_8288))
    );
    n.setCustomTexture("textures/gui/skills/axe_drd_choice_2.png");
    register(n);

    // The Void keystone requires both CHOICE nodes and the central active, the same three-way join
    // as the Fire keystone above.
    n = new SkillNode("axe_drd_keystone", "Dread Lord of the Void", "Pinnacle Void Mastery", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "All weapon damage is converted to pure Void damage bypassing physical armor. Slain hostiles rise as shadow wraiths that fight alongside you for 25s.", "Keystone Active");
    n.addPrereq("axe_drd_choice_1");
    n.addPrereq("axe_drd_reap");
    n.addPrereq("axe_drd_choice_2");
    n.setCustomTexture("textures/gui/skills/axe_drd_keystone.png");
    register(n);

    // Root of the HAMMER Physical tree (TREE_1). Its layout, columns and prerequisite wiring
    // repeat the Void tree exactly.
    n = new SkillNode("hmr_ert_impact", "Heavy Maul Impact", "Physical Kinetic Foundation", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8782), "Weights hammer head with dense iron, granting +7% physical attack damage and +25% knockback distance per rank.", "+{val}% Physical Damage");
    n.setCustomTexture("textures/gui/skills/hmr_ert_impact.png");
    register(n);

    n = new SkillNode("hmr_ert_crush", "Armor Pulverize", "Physical Armor Crushing", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8773), "Blunt force crushing blows bypass 22% of enemy physical armor per rank, turning heavy defenses to scrap.", "+{val}% Armor Penetration");
    n.addPrereq("hmr_ert_impact");
    n.setCustomTexture("textures/gui/skills/hmr_ert_crush.png");
    register(n);

    n = new SkillNode("hmr_ert_stun", "Concussive Skullcracker", "Physical Stun Infliction", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8797), "Heavy overhead bludgeon that shatters enemy poise and stuns for 2s.", "8s Cooldown");
    n.addPrereq("hmr_ert_impact");
    n.setCustomTexture("textures/gui/skills/hmr_ert_stun.png");
    register(n);

    n = new SkillNode("hmr_ert_ground", "Kinetic Tremor Slam", "Area Ground Shockwave", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8831), "Smashes warhammer onto the floor unleashing a concussive tremor shockwave.", "10s Cooldown");
    n.addPrereq("hmr_ert_impact");
    n.setCustomTexture("textures/gui/skills/hmr_ert_ground.png");
    register(n);

    // Outer left row-3 node, so its parent is crush at -50. Weight and fissure below both hang off
    // the central stun node.
    n = new SkillNode("hmr_ert_shatter", "Shield Annihilation", "Shield Destruction", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8255), "Hammer strikes completely shatter and disable enemy shields for 8s, dealing 50% extra damage to guarding targets.", "+{val}s Shield Disable");
    n.addPrereq("hmr_ert_crush");
    n.setCustomTexture("textures/gui/skills/hmr_ert_shatter.png");
    register(n);

    n = new SkillNode("hmr_ert_weight", "Iron Momentum", "Damage Escalation on Hit", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8620), "Consecutive hammer hits build unstoppable momentum, increasing physical damage by +10% per stack (up to 4 stacks).", "+{val}% Momentum Damage");
    n.addPrereq("hmr_ert_stun");
    n.setCustomTexture("textures/gui/skills/hmr_ert_weight.png");
    register(n);

    n = new SkillNode("hmr_ert_fissure", "Tectonic Faultline", "Earth Rupturing Active", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_20412), "Slams hammer into earth, opening a 12m linear fissure that deals 60 physical damage and pulls foes into its crevice.", "14s Cooldown");
    n.addPrereq("hmr_ert_stun");
    n.setCustomTexture("textures/gui/skills/hmr_ert_fissure.png");
    register(n);

    // Outer right row-3 node, so its parent is ground at column 50.
    n = new SkillNode("hmr_ert_bastion", "Living Bastion Posture", "Knockback Immunity & Armor", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_22028), "Taking physical damage grants +6% Armor and +20% Knockback Resistance per hit, stacking up to 5 times.", "+{val}% Bastion Armor");
    n.addPrereq("hmr_ert_ground");
    n.setCustomTexture("textures/gui/skills/hmr_ert_bastion.png");
    register(n);

    // Requires shatter (-75) and weight (-25), the row-3 nodes on its side.
    n = new SkillNode("hmr_ert_choice_1", "Siege Doctrine", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_20395), "Choose your kinetic impact philosophy.", "Specialization Selected");
    n.addPrereq("hmr_ert_shatter");
    n.addPrereq("hmr_ert_weight");
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("hmr_ert_c1_a", "Seismic Aftershocks", "Every hammer impact generates a secondary shockwave 1s later dealing 40% damage.", new class_1799(class_1802.field_8110)),
            new SkillNode.ChoiceOption("hmr_ert_c1_b", "Titan Unstoppable", "+60 Max Health and complete immunity to all movement slows and stuns.", new class_1799(class_1802.field_22020))
    );
    n.setCustomTexture("textures/gui/skills/hmr_ert_choice_1.png");
    register(n);

    // Requires the inner pair, weight and fissure.
    n = new SkillNode("hmr_ert_colossus", "Colossus Earthbreaker", "Massive Aerial Ground Pound", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_22018), "Leaps high into the air and crashes down with cataclysmic weight, dealing 100 physical damage in an 8m crater.", "20s Cooldown");
    n.addPrereq("hmr_ert_weight");
    n.addPrereq("hmr_ert_fissure");
    n.setCustomTexture("textures/gui/skills/hmr_ert_colossus.png");
    register(n);

    // Requires fissure (25) and bastion (75).
    n = new SkillNode("hmr_ert_choice_2", "Pulverizing Mastery", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8695), "Choose your execution perk.", "Specialization Selected");
    n.addPrereq("hmr_ert_fissure");
    n.addPrereq("hmr_ert_bastion");
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("hmr_ert_c2_a", "Skullcrusher Execution", "Attacks against stunned or dazed enemies deal double physical damage.", new class_1799(class_1802.field_8802)),
            new SkillNode.ChoiceOption("hmr_ert_c2_b", "Impenetrable Bulwark", "While holding a war hammer, physical damage taken from the front is reduced by 40%.", new class_1799(class_1802.field_8255))
    );
    n.setCustomTexture("textures/gui/skills/hmr_ert_choice_2.png");
    register(n);

    n = new SkillNode("hmr_ert_keystone", "Earthshaker Colossus", "Pinnacle Physical Dominance", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Hammer impacts bypass 100% of enemy armor and shields. Ground slams trigger continuous earthquakes in a 16m radius, continuously staggering all hostile mobs.", "Keystone Active");
    n.addPrereq("hmr_ert_choice_1");
    n.addPrereq("hmr_ert_colossus");
    n.addPrereq("hmr_ert_choice_2");
    n.setCustomTexture("textures/gui/skills/hmr_ert_keystone.png");
    register(n);

    // Root of the HAMMER Storm tree (TREE_2), using the same five-row layout.
    n = new SkillNode("hmr_stm_charge", "Static Maul Induction", "Storm Lightning Foundation", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_27022), "Electrifies hammer with high voltage, dealing +6 Storm damage and building static charges on impact.", "+{val} Storm Damage");
    n.setCustomTexture("textures/gui/skills/hmr_stm_charge.png");
    register(n);

    n = new SkillNode("hmr_stm_thunder", "Thunderstrike Impact", "Vertical Lightning Bolt", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_27051), "Channels lightning into the hammerhead and strikes the ground, calling a thunderstrike.", "10s Cooldown");
    n.addPrereq("hmr_stm_charge");
    n.setCustomTexture("textures/gui/skills/hmr_stm_thunder.png");
    register(n);

    n = new SkillNode("hmr_stm_chain", "Electric Chain Arc", "Leaping Storm Discharge", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8601), "Thunderstrike impacts discharge electrical arcs jumping between up to 4 hostiles in an 8m chain.", "+{val} Chain Targets");
    n.addPrereq("hmr_stm_charge");
    n.setCustomTexture("textures/gui/skills/hmr_stm_chain.png");
    register(n);

    n = new SkillNode("hmr_stm_paralyze", "Paralyzing Voltage", "Static Disruption Stun", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8725), "Storm damage has a 20% chance per rank to paralyze the target for 1.8s, completely locking their movement.", "+{val}% Paralyze Chance");
    n.addPrereq("hmr_stm_charge");
    n.setCustomTexture("textures/gui/skills/hmr_stm_paralyze.png");
    register(n);

    // Outer left row-3 node, so its parent is thunder. Overload and magnetic both hang off the
    // central chain node.
    n = new SkillNode("hmr_stm_emp", "EMP Sonic Blast", "Dispel & Magic Jamming", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8662), "Discharges a high-frequency electromagnetic burst silencing and slowing all nearby foes.", "14s Cooldown");
    n.addPrereq("hmr_stm_thunder");
    n.setCustomTexture("textures/gui/skills/hmr_stm_emp.png");
    register(n);

    n = new SkillNode("hmr_stm_overload", "High-Voltage Overdrive", "Storm Damage Amplification", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_27063), "Increases all Storm damage dealt by +15% per rank and grants +10% Storm Critical Chance.", "+{val}% Storm Damage");
    n.addPrereq("hmr_stm_chain");
    n.setCustomTexture("textures/gui/skills/hmr_stm_overload.png");
    register(n);

    n = new SkillNode("hmr_stm_magnetic", "Magnetic Repulsion Aegis", "Projectile Deflection", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_27071), "Surrounds player in a magnetic field that automatically deflects 50% of incoming physical arrows and projectiles.", "+{val}% Arrow Deflection");
    n.addPrereq("hmr_stm_chain");
    n.setCustomTexture("textures/gui/skills/hmr_stm_magnetic.png");
    register(n);

    // Outer right row-3 node, so its parent is paralyze.
    n = new SkillNode("hmr_stm_stormcall", "Heaven's Wrath Storm", "Active Thunderstorm Area", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3, new class_1799(class_1802.field_27051), "Raises hammer to summon a violent thunderstorm lasting 10s that repeatedly calls lightning on all foes in 12m.", "22s Cooldown");
    n.addPrereq("hmr_stm_paralyze");
    n.setCustomTexture("textures/gui/skills/hmr_stm_stormcall.png");
    register(n);

    // Requires emp (-75) and overload (-25).
    n = new SkillNode("hmr_stm_choice_1", "Voltage Engineering", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8793), "Choose your electrical discharge style.", "Specialization Selected");
    n.addPrereq("hmr_stm_emp");
    n.addPrereq("hmr_stm_overload");
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("hmr_stm_c1_a", "Chain Reaction", "Electric arcs jump to up to 8 targets with zero damage falloff across the chain.", new class_1799(class_1802.field_8801)),
            new SkillNode.ChoiceOption("hmr_stm_c1_b", "Superconductive Sunder", "Storm damage shreds 30% of enemy physical and magical resistance for 6s.", new class_1799(class_1802.field_8477))
    );
    n.setCustomTexture("textures/gui/skills/hmr_stm_choice_1.png");
    register(n);

    // Requires the inner pair, overload and magnetic.
    n = new SkillNode("hmr_stm_mjolnir", "Mjolnir's Judgment", "Hurl & Return Hammer Active", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8782), "Hurls the lightning hammer forward 20 blocks, electrocuting all foes for 80 Storm damage before recalling to hand.", "16s Cooldown");
    n.addPrereq("hmr_stm_overload");
    n.addPrereq("hmr_stm_magnetic");
    n.setCustomTexture("textures/gui/skills/hmr_stm_mjolnir.png");
    register(n);

    // Requires magnetic (25) and stormcall (75).
    n = new SkillNode("hmr_stm_choice_2", "Lightning Capacitor", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8759), "Choose your electrical sustain.", "Specialization Selected");
    n.addPrereq("hmr_stm_magnetic");
    n.addPrereq("hmr_stm_stormcall");
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("hmr_stm_c2_a", "Capacitor Recharge", "Lightning critical strikes instantly restore 25 Mana and 15 Health.", new class_1799(class_1802.field_8287)),
            new SkillNode.ChoiceOption("hmr_stm_c2_b", "Electrified Ground", "Hammer slams electrify the ground, shocking any hostile who steps on it for 20 Storm damage.", new class_1799(class_1802.field_27022))
    );
    n.setCustomTexture("textures/gui/skills/hmr_stm_choice_2.png");
    register(n);

    n = new SkillNode("hmr_stm_keystone", "Lord of the Thunderbolts", "Pinnacle Storm Mastery", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Every single hammer strike summons an actual Minecraft lightning bolt. All Storm damage is multiplied by 1.7x and electrifies entire mob clusters with zero resistance.", "Keystone Active");
    n.addPrereq("hmr_stm_choice_1");
    n.addPrereq("hmr_stm_mjolnir");
    n.addPrereq("hmr_stm_choice_2");
    n.setCustomTexture("textures/gui/skills/hmr_stm_keystone.png");
    register(n);

    // Root of the HAMMER Holy tree (TREE_3). Its row-2 nodes follow with the root as their only
    // prerequisite.
    n = new SkillNode("hmr_sun_blessing", "Sunforged Consecration", "Holy Radiant Foundation", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8695), "Sanctifies hammer with solar light, dealing +6 Holy damage (doubled against Undead and Nether fiends).", "+{val} Holy Damage");
    n.setCustomTexture("textures/gui/skills/hmr_sun_blessing.png");
    register(n);

    n = new SkillNode("hmr_sun_radiance", "Dawn Radiant Smash", "Radiant Shockwave", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8597), "Slams emit an expanding wave of holy light dealing 25 Holy damage and marking enemies with Glowing.", "12s Cooldown");
    n.addPrereq("hmr_sun_blessing");
    n.setCustomTexture("textures/gui/skills/hmr_sun_radiance.png");
    register(n);

    // The central row-2 node. In the other trees, the central row-2 node is the parent of both
    // inner row-3 nodes.
    n = new SkillNode("hmr_sun_sanctify", "Sanctified Ground Slam", "Consecrated Ground Active", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8668), "Plunges hammer into earth to consecrate an 8m zone. Undead suffer 20 Holy damage/s while allies regenerate 6 HP/s.", "18s Cooldown");
    n.addPrereq("hmr_sun_blessing");
    n.setCustomTexture("textures/gui/skills/hmr_sun_sanctify.png");
    register(n);

    }

    /**
     * Holds the static weapon skill tree definitions. Each node is constructed, given its
     * prerequisites, choice options and texture, and then passed to register.
     *
     * Registers the Holy hammer tree-3 nodes from tier 2 up to the keystone, then polearm trees 1
     * and 2 in full, then polearm tree 3 from its root through tier 3. Within each tree, nodes are
     * declared tier by tier, lowest first.
     */
    private static void buildChunk7() {
        // =====================================================================
        // HMR weapon nodes
        // =====================================================================
        SkillNode n;

        // The arguments after the node type keep one layout throughout this method. First comes
        // the tier, 1 for roots up to 5 for keystones. Then come two layout integers, then the
        // rank count. The second layout integer follows the tier: 0, 55, 110, 165 and 225, so it
        // rises by 55 per tier except for the last step of 60. The first places the column:
        // -50/0/50 at tier 2, -75/-25/25/75 at tier 3, -45/0/45 at tier 4, and 0 for roots and
        // keystones. New nodes should stay on this grid to match the rest of each tree.
        n = new SkillNode("hmr_sun_blind", "Blinding Sunburst", "Solar Flash Disorientation", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_17525), "Hammer impacts emit blinding solar radiance that blinds hostiles for 3s and reduces their attack accuracy.", "+{val}% Blind Duration");
        // Prerequisites are linked only by id string, and nothing in this method checks the
        // spelling. Renaming a node id means updating every addPrereq that names it, in this
        // method and wherever else the id is used.
        n.addPrereq("hmr_sun_blessing");
        // In this method every texture path is textures/gui/skills/<node id>.png. Keep the file
        // name in step with the id when either changes.
        n.setCustomTexture("textures/gui/skills/hmr_sun_blind.png");
        // Each node is fully configured before it is passed to register. Because n is reassigned
        // to the next node straight after, any further setup call for this node belongs above this
        // line.
        register(n);

        n = new SkillNode("hmr_sun_purge", "Undead Cataclysm Purge", "Radiant Corpse Blast", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8606), "Undead slain by holy hammer impacts explode in brilliant sunlight, dealing 45 Holy damage to all surrounding enemies.", "+{val} Purge Damage");
        n.addPrereq("hmr_sun_radiance");
        n.setCustomTexture("textures/gui/skills/hmr_sun_purge.png");
        register(n);

        n = new SkillNode("hmr_sun_retribution", "Righteous Retaliation", "Holy Damage Reflection", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8678), "Reflects 30% of all incoming melee damage as pure Holy damage back to the attacker.", "+{val}% Holy Reflection");
        n.addPrereq("hmr_sun_sanctify");
        n.setCustomTexture("textures/gui/skills/hmr_sun_retribution.png");
        register(n);

        n = new SkillNode("hmr_sun_beacon", "Aura of the Sun Beacon", "Allied Health Regeneration", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8463), "Radiates an aura that increases healing received by all party members in 12m by +20% and regenerates 3 HP/s.", "+{val} HP/s Regeneration");
        n.addPrereq("hmr_sun_sanctify");
        n.setCustomTexture("textures/gui/skills/hmr_sun_beacon.png");
        register(n);

        // Active nodes put fixed cooldown text in the last argument, where passive nodes use a
        // template with {val}.
        n = new SkillNode("hmr_sun_lance", "Solar Flare Pillar", "Vertical Sun Beam Active", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3, new class_1799(class_1802.field_28659), "Calls down a blazing vertical pillar of solar light from the sky dealing 60 Holy damage in a 6m radius.", "14s Cooldown");
        n.addPrereq("hmr_sun_blind");
        n.setCustomTexture("textures/gui/skills/hmr_sun_lance.png");
        register(n);

        // Choice nodes put 1 in the rank slot and carry two ChoiceOption entries. Each lists the
        // two tier-3 nodes on its side as prerequisites, here hmr_sun_purge at -75 and
        // hmr_sun_retribution at -25.
        n = new SkillNode("hmr_sun_choice_1", "Inquisitor's Mandate", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8845), "Choose your sacred role.", "Specialization Selected");
        n.addPrereq("hmr_sun_purge");
        n.addPrereq("hmr_sun_retribution");
        // Option ids extend the tree prefix with c1 or c2 for the choice node and a or b for the
        // option, as in hmr_sun_c1_a. None of them repeats a node id in this method, and the
        // pattern keeps it that way.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("hmr_sun_c1_a", "Zealot's Sunder", "+45% Holy Hammer Damage against all enemies (tripled vs Undead).", new class_1799(class_1802.field_8183)),
                new SkillNode.ChoiceOption("hmr_sun_c1_b", "Bastion of Radiance", "All party members within 14 blocks gain +30% Armor and 25% Magic Resistance.", new class_1799(class_1802.field_8255))
        );
        n.setCustomTexture("textures/gui/skills/hmr_sun_choice_1.png");
        register(n);

        // The centre tier-4 active lists the two inner tier-3 nodes, hmr_sun_retribution at -25
        // and hmr_sun_beacon at 25. That places it between both choice nodes, each of which shares
        // one of those prerequisites.
        n = new SkillNode("hmr_sun_judgment", "Divine Retribution Slam", "Massive Holy Sunder Active", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8367), "Delivers an earth-shattering golden hammer slam dealing 90 Holy damage and stunning unholy fiends for 4s.", "24s Cooldown");
        n.addPrereq("hmr_sun_retribution");
        n.addPrereq("hmr_sun_beacon");
        n.setCustomTexture("textures/gui/skills/hmr_sun_judgment.png");
        register(n);

        n = new SkillNode("hmr_sun_choice_2", "Solar Salvation", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8288), "Choose your divine intervention boon.", "Specialization Selected");
        n.addPrereq("hmr_sun_beacon");
        n.addPrereq("hmr_sun_lance");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("hmr_sun_c2_a", "Solar Aegis Revival", "Fatal damage is completely prevented, granting 5s of divine invulnerability and 50% HP (3m CD).", new class_1799(class_1802.field_8288)),
                new SkillNode.ChoiceOption("hmr_sun_c2_b", "Righteous Conflagration", "Holy hammer strikes permanently ignite unholy fiends with sacred white fire until death.", new class_1799(class_1802.field_8450))
        );
        n.setCustomTexture("textures/gui/skills/hmr_sun_choice_2.png");
        register(n);

        // Every keystone in this method lists all three tier-4 nodes of its tree as prerequisites:
        // both choices and the centre active. The three keystones shown also share the same icon
        // item.
        n = new SkillNode("hmr_sun_keystone", "Sunforged Avatar of Justice", "Pinnacle Holy Hammer", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "The hammer blazes with the intensity of daylight. All weapon damage converts to pure Holy damage, and striking undead mobs instantly vaporizes them if below 30% HP.", "Keystone Active");
        n.addPrereq("hmr_sun_choice_1");
        n.addPrereq("hmr_sun_judgment");
        n.addPrereq("hmr_sun_choice_2");
        n.setCustomTexture("textures/gui/skills/hmr_sun_keystone.png");
        register(n);

        // =====================================================================
        // POLEARM nodes
        // =====================================================================
        // --- POLEARM TREE 1: PHX_PHYSICAL (Physical / Spear Tanking & Impale Reach) ---
        n = new SkillNode("plm_phx_reach", "Phalanx Reach Stance", "Physical Reach Foundation", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8547), "Extends combat reach, granting +6% physical damage and +0.3m melee attack reach per rank (up to +1.5m total).", "+{val}% Physical Damage");
        // Roots have no prerequisites, sit at 0, 0 and have rank count 5. The description's +0.3m
        // per rank over 5 ranks gives the stated +1.5m cap.
        n.setCustomTexture("textures/gui/skills/plm_phx_reach.png");
        register(n);

        // Some actives open their description with "Cost | Cooldown |" segments. The cooldown
        // there (6.0s) repeats the last argument ("6s Cooldown"), and the two are separate
        // literals, so a change to one must be copied to the other.
        n = new SkillNode("plm_phx_thrust", "Phalanx Skewer Impale", "Linear Piercing Thrust", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8371), "Cost: 15 Energy | Cooldown: 6.0s | Thrusts spear forward with immense piercing momentum, impaling all aligned hostiles in a 5.0m line for 38-52 physical damage and inflicting Bleed for 4s.", "6s Cooldown");
        n.addPrereq("plm_phx_reach");
        n.setCustomTexture("textures/gui/skills/plm_phx_thrust.png");
        register(n);

        // Unlike the other tier-2 nodes, this one is typed KEYSTONE, uses TreePath.DUAL_WIELD and
        // has rank count 1. plm_phx_sweep and plm_phx_riposte both name it as their only
        // prerequisite, so tree 1's centre column branches from here rather than from a physical
        // node.
        n = new SkillNode("plm_phx_dual_wield", "Spear & Shield Phalanx", "Polearm Off-Hand Specialization", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.DUAL_WIELD, SkillNode.NodeType.KEYSTONE, 2, 0, 55, 1, new class_1799(class_1802.field_8255), "Mastery of pairing a spear or polearm with an off-hand shield or dagger. Off-hand stat scaling is raised to 100%, and blocking an enemy strike allows an instant counter-thrust without lowering defenses.", "Phalanx Dual-Wield Unlocked");
        n.addPrereq("plm_phx_reach");
        n.setCustomTexture("textures/gui/skills/plm_phx_dual_wield.png");
        register(n);

        n = new SkillNode("plm_phx_brace", "Brace Against Impact", "Charge Interception", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8620), "Complete immunity to mob knockback and charges. Charging monsters impale themselves on your braced spear for 2.0x damage.", "+{val}% Charge Counter Damage");
        n.addPrereq("plm_phx_reach");
        n.setCustomTexture("textures/gui/skills/plm_phx_brace.png");
        register(n);

        // At 20% armor penetration per rank over rank count 3, the description's scaling reaches
        // 60%.
        n = new SkillNode("plm_phx_puncture", "Pinpoint Armor Puncture", "Physical Armor Penetration", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8145), "Spear thrusts bypass 20% of target physical armor per rank, puncturing vital organs.", "+{val}% Armor Penetration");
        n.addPrereq("plm_phx_thrust");
        n.setCustomTexture("textures/gui/skills/plm_phx_puncture.png");
        register(n);

        n = new SkillNode("plm_phx_sweep", "Halberd Sweeping Cleave", "360-Degree Wide Cleave", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8868), "Cost: 20 Energy | Cooldown: 8.0s | Spins the polearm in a full 360-degree sweeping cleave, dealing 44-60 physical damage to all enemies within 4.5m and knocking them backward.", "8s Cooldown");
        n.addPrereq("plm_phx_dual_wield");
        n.setCustomTexture("textures/gui/skills/plm_phx_sweep.png");
        register(n);

        n = new SkillNode("plm_phx_riposte", "Counter-Thrust Riposte", "Block Counter Active", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8236), "Braces for 1s. Parrying a melee attack triggers an instant 2.5x critical physical counter-thrust that staggers the attacker.", "10s Cooldown");
        n.addPrereq("plm_phx_dual_wield");
        n.setCustomTexture("textures/gui/skills/plm_phx_riposte.png");
        register(n);

        n = new SkillNode("plm_phx_wall", "Phalanx Formation", "Defense & Block Chance", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_22028), "Grants +25% Armor and +20% Shield Block Chance while holding a polearm.", "+{val}% Phalanx Defense");
        n.addPrereq("plm_phx_brace");
        n.setCustomTexture("textures/gui/skills/plm_phx_wall.png");
        register(n);

        n = new SkillNode("plm_phx_choice_1", "Combat Stance", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8695), "Choose your martial grip.", "Specialization Selected");
        n.addPrereq("plm_phx_puncture");
        n.addPrereq("plm_phx_sweep");
        // Two-Handed Pike's "total +3.0m reach" is the root's full +1.5m from plm_phx_reach plus
        // this option's +1.5m. If the root's rank count or per-rank reach changes, this text no
        // longer adds up.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plm_phx_c1_a", "Spartan Phalanx", "+40% Physical Damage and +15% Block Chance when wielding spear with an off-hand shield.", new class_1799(class_1802.field_8255)),
                new SkillNode.ChoiceOption("plm_phx_c1_b", "Two-Handed Pike", "+1.5m Additional Attack Reach (total +3.0m reach) and +30% Armor Penetration.", new class_1799(class_1802.field_8600))
        );
        n.setCustomTexture("textures/gui/skills/plm_phx_choice_1.png");
        register(n);

        n = new SkillNode("plm_phx_vanguard", "Vanguard Skewer Charge", "Linear Impale Active", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8802), "Rushes forward 10 blocks with spear leveled, impaling and dragging all enemies in path for 70 physical damage.", "16s Cooldown");
        n.addPrereq("plm_phx_sweep");
        n.addPrereq("plm_phx_riposte");
        n.setCustomTexture("textures/gui/skills/plm_phx_vanguard.png");
        register(n);

        n = new SkillNode("plm_phx_choice_2", "Tactical Command", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8539), "Choose your formation bonus.", "Specialization Selected");
        n.addPrereq("plm_phx_riposte");
        n.addPrereq("plm_phx_wall");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plm_phx_c2_a", "Anti-Air Grounding", "Flying mobs struck by spear are grounded for 6s and take double damage.", new class_1799(class_1802.field_8153)),
                new SkillNode.ChoiceOption("plm_phx_c2_b", "Shieldwall Protector", "All allies standing within 6 blocks behind you take 35% reduced damage from all sources.", new class_1799(class_1802.field_8594))
        );
        n.setCustomTexture("textures/gui/skills/plm_phx_choice_2.png");
        register(n);

        n = new SkillNode("plm_phx_keystone", "Apex Phalanx Commander", "Pinnacle Physical Polearm", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Spear attacks pierce infinitely through all enemies within 5m reach. Landing a critical strike causes all impaled targets to bleed for 50 physical damage and stagger for 2s.", "Keystone Active");
        n.addPrereq("plm_phx_choice_1");
        n.addPrereq("plm_phx_vanguard");
        n.addPrereq("plm_phx_choice_2");
        n.setCustomTexture("textures/gui/skills/plm_phx_keystone.png");
        register(n);

        // --- POLEARM TREE 2: DRG_STORM (Storm / Aerial Dragoon Jumps & Lightning) ---
        n = new SkillNode("plm_drg_vault", "Gale Vault Jump", "Storm Aerial Foundation", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8153), "Enhances vaulting athletics, granting +1.5 block jump height, +6 Storm damage, and immunity to fall damage.", "+{val} Storm Damage");
        n.setCustomTexture("textures/gui/skills/plm_drg_vault.png");
        register(n);

        n = new SkillNode("plm_drg_dive", "Thunder Dragoon Dive", "Aerial Dive Active", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_27051), "Vaults high into the sky and crashes down like a lightning bolt, dealing 45 Storm damage in a 6m shockwave.", "14s Cooldown");
        n.addPrereq("plm_drg_vault");
        n.setCustomTexture("textures/gui/skills/plm_drg_dive.png");
        register(n);

        n = new SkillNode("plm_drg_wind", "Gale Force Wind Blades", "Ranged Thrust Wave", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8662), "Cost: 20 Energy | Cooldown: 8.0s | Unleashes twin crescent razor wind projectiles traveling 14 blocks forward, slicing all enemies in path for 36-50 Storm damage and applying Electrified.", "8s Cooldown");
        n.addPrereq("plm_drg_vault");
        n.setCustomTexture("textures/gui/skills/plm_drg_wind.png");
        register(n);

        n = new SkillNode("plm_drg_shock", "Electrified Skewer", "Shock Stun Infliction", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_27022), "Storm thrusts jolt target with high voltage, inflicting Weakness and stunning them for 1.2s.", "+{val}% Shock Stun");
        n.addPrereq("plm_drg_vault");
        n.setCustomTexture("textures/gui/skills/plm_drg_shock.png");
        register(n);

        n = new SkillNode("plm_drg_chain", "Chain Lightning Arc", "Leaping Storm Discharge", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8601), "Aerial dives cause electricity to jump between up to 5 hostiles, dealing 25 Storm damage each.", "+{val} Chain Targets");
        n.addPrereq("plm_drg_dive");
        n.setCustomTexture("textures/gui/skills/plm_drg_chain.png");
        register(n);

        n = new SkillNode("plm_drg_aerial", "Aerial Superiority", "Airborne Damage Multiplier", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8833), "Attacks delivered while falling or airborne deal +50% bonus Storm damage and cannot miss.", "+{val}% Aerial Damage");
        n.addPrereq("plm_drg_wind");
        n.setCustomTexture("textures/gui/skills/plm_drg_aerial.png");
        register(n);

        n = new SkillNode("plm_drg_cyclone", "Dragoon Cyclone Spin", "Vortex Pull Active", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8276), "Spins spear overhead like a propeller, pulling all nearby hostiles within 8m toward you and dealing 35 Storm damage.", "12s Cooldown");
        n.addPrereq("plm_drg_wind");
        n.setCustomTexture("textures/gui/skills/plm_drg_cyclone.png");
        register(n);

        // At +15% per rank over rank count 3, this node's text scales to +45% Storm damage, on top
        // of the flat +10% Storm Critical Chance.
        n = new SkillNode("plm_drg_volt", "High-Voltage Overdrive", "Storm Damage Scaling", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_27063), "Increases all Storm damage dealt by +15% per rank and grants +10% Storm Critical Chance.", "+{val}% Storm Damage");
        n.addPrereq("plm_drg_shock");
        n.setCustomTexture("textures/gui/skills/plm_drg_volt.png");
        register(n);

        n = new SkillNode("plm_drg_choice_1", "Flight Dynamics", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8639), "Choose your aerial specialty.", "Specialization Selected");
        n.addPrereq("plm_drg_chain");
        n.addPrereq("plm_drg_aerial");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plm_drg_c1_a", "Heaven's Cataclysm", "Dragoon Dive damage is increased by +60% and stuns for 2.5s.", new class_1799(class_1802.field_8183)),
                new SkillNode.ChoiceOption("plm_drg_c1_b", "Windwall Vault", "Vaulting conjures an impenetrable windwall that deflects 100% of enemy arrows and spells.", new class_1799(class_1802.field_8255))
        );
        n.setCustomTexture("textures/gui/skills/plm_drg_choice_1.png");
        register(n);

        n = new SkillNode("plm_drg_skypiercer", "Sky Piercer Lightning Lance", "Piercing Storm Active", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_27051), "Hurls an overcharged lightning spear that pierces 25 blocks through terrain and hostiles for 80 Storm damage.", "18s Cooldown");
        n.addPrereq("plm_drg_aerial");
        n.addPrereq("plm_drg_cyclone");
        n.setCustomTexture("textures/gui/skills/plm_drg_skypiercer.png");
        register(n);

        n = new SkillNode("plm_drg_choice_2", "Storm Kinetics", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8793), "Choose your electrical kinetic boon.", "Specialization Selected");
        n.addPrereq("plm_drg_cyclone");
        n.addPrereq("plm_drg_volt");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plm_drg_c2_a", "Storm Reset Leap", "Landing a kill with Dragoon Dive immediately resets its cooldown.", new class_1799(class_1802.field_8479)),
                new SkillNode.ChoiceOption("plm_drg_c2_b", "Superconductive Puncture", "Storm thrusts shred 30% of target physical and magical resistance for 6s.", new class_1799(class_1802.field_8477))
        );
        n.setCustomTexture("textures/gui/skills/plm_drg_choice_2.png");
        register(n);

        n = new SkillNode("plm_drg_keystone", "Lord of the Dragoon Skies", "Pinnacle Storm Mastery", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Grants permanent double-jump and gliding slow-fall. Dragoon Dives summon real lightning bolts and deal 2.5x critical Storm damage in an 8m blast radius.", "Keystone Active");
        n.addPrereq("plm_drg_choice_1");
        n.addPrereq("plm_drg_skypiercer");
        n.addPrereq("plm_drg_choice_2");
        n.setCustomTexture("textures/gui/skills/plm_drg_keystone.png");
        register(n);

        // --- POLEARM TREE 3: SRP_NATURE (Nature & Frost / Venom Viper & Freeze) ---
        n = new SkillNode("plm_srp_venom", "Serpent's Toxic Tip", "Nature & Frost Foundation", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8635), "Coats spear tips in viper venom and frost ice, dealing +5 Nature damage and +5 Frost damage per rank.", "+{val} Dual Elemental Damage");
        n.setCustomTexture("textures/gui/skills/plm_srp_venom.png");
        register(n);

        n = new SkillNode("plm_srp_paralyze", "Neurotoxic Cobra Lunge", "Nature Poison Paralysis", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8680), "Cost: 18 Energy | Cooldown: 7.0s | Lunges forward 5m with cobra speed and delivers a precision venomous thrust, dealing 34-48 Nature damage and paralyzing the target for 2.5s.", "7s Cooldown");
        n.addPrereq("plm_srp_venom");
        n.setCustomTexture("textures/gui/skills/plm_srp_paralyze.png");
        register(n);

        // This node is typed FROST although its only prerequisite is the NATURE root.
        // plm_srp_shatter and plm_srp_leech both depend on it.
        n = new SkillNode("plm_srp_frost", "Glacial Needle Tip", "Freeze at Maximum Reach", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8081), "Striking enemies at maximum spear reach (3m+) deep-freezes them in solid ice for 2.2s.", "+{val}% Reach Freeze Duration");
        n.addPrereq("plm_srp_venom");
        n.setCustomTexture("textures/gui/skills/plm_srp_frost.png");
        register(n);

        n = new SkillNode("plm_srp_acid", "Caustic Armor Corrosion", "Nature Armor Melter", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8711), "Venom corrodes natural armor, reducing target armor by 20% for 6s.", "-{val}% Enemy Armor");
        n.addPrereq("plm_srp_venom");
        n.setCustomTexture("textures/gui/skills/plm_srp_acid.png");
        register(n);

        n = new SkillNode("plm_srp_spore", "Fungal Spore Eruption", "Spreading Toxic Cloud", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_28652), "Cost: 22 Energy | Cooldown: 10.0s | Strikes spear butt into the ground, detonating a toxic spore explosion in a 5.5m radius that deals 40-56 Nature damage and creates a 6s lingering poison cloud.", "10s Cooldown");
        n.addPrereq("plm_srp_paralyze");
        n.setCustomTexture("textures/gui/skills/plm_srp_spore.png");
        register(n);

        // The shatter text refers to a frozen target, and its only prerequisite is plm_srp_frost,
        // the node whose text describes the freeze.
        n = new SkillNode("plm_srp_shatter", "Frostbite Toxic Shatter", "Dual Damage Detonation", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8426), "Striking a frozen target shatters the ice into venomous shards, dealing 2.0x hybrid Nature & Frost damage.", "+{val}% Shatter Damage");
        n.addPrereq("plm_srp_frost");
        n.setCustomTexture("textures/gui/skills/plm_srp_shatter.png");
        register(n);

        n = new SkillNode("plm_srp_leech", "Viper's Vitality Drain", "Health Leech", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8597), "Leeches 15% of all Nature poison and Frost damage dealt back as player health.", "+{val}% Health Leech");
        n.addPrereq("plm_srp_frost");
        n.setCustomTexture("textures/gui/skills/plm_srp_leech.png");
        register(n);

    }

    /**
     * Static table of skill nodes. Each node is built, linked to its prerequisites by id string, given
     * a texture path, and then passed to register; nothing in this chunk reads a node back after
     * registering it.
     *
     * Registers the rest of polearm tree 3, all three cloth trees, and the first two leather
     * nodes. Every node is fully configured before register is called on it. Wherever a
     * prerequisite id is also built in this method, it is built above the node that names it.
     */
    private static void buildChunk8() {
        // Polearm tree 3: venom serpent
        SkillNode n2 = new SkillNode("plm_srp_pin", "Glacial Spike Grounding", "Frost Trap Active",
                SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8178), 
            "Stabs spear into the ground to summon a field of frost spikes rooting all hostiles in 6m for 3s.", "14s Cooldown");
        // Prerequisites are plain id strings and nothing here checks them, so the text must match
        // the target node's id exactly. plm_srp_acid is not built in this method.
        n2.addPrereq("plm_srp_acid"); 
        n2.setCustomTexture("textures/gui/skills/plm_srp_pin.png");
        register(n2);

        // The numbers after the node type follow one pattern throughout this chunk. The first runs
        // 1 to 5 down a tree. The next is -45, 0 or 45. The one after follows the first: 1→0,
        // 2→55, 3→110, 4→165, 5→225, so the last step is 60, not 55. The final int is 3 on PASSIVE
        // and ACTIVE nodes and 1 on CHOICE and KEYSTONE nodes. New nodes should keep to these
        // values to line up with their siblings.
        SkillNode n3 = new SkillNode("plm_srp_choice_1", "Venom Chemistry", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8740), 
            "Choose your toxin concentration.", "Specialization Selected");
        // This choice node lists two prerequisites. In polearm tree 3 each tier-4 node names two,
        // so neighbours share one: plm_srp_shatter is shared with the strike, and plm_srp_leech
        // links the strike to choice_2.
        n3.addPrereq("plm_srp_spore"); 
        n3.addPrereq("plm_srp_shatter"); 
        // Choice options carry their own ids, separate from the node id, in the form <tree>_c<n>_a
        // and _b. Every CHOICE node in this chunk gets exactly two options.
        n3.setChoiceOptions(new SkillNode.ChoiceOption("plm_srp_c1_a", "Hydra's Neurotoxin", "Poison stacks can accumulate up to 8 times for massive ramping damage.", new class_1799(class_1802.field_21988)),
                           new SkillNode.ChoiceOption("plm_srp_c1_b", "Absolute Sub-Zero", "Freeze stasis lasts +2s longer on all enemies.", new class_1799(class_1802.field_27876)));
        // The texture path is always "textures/gui/skills/" + node id + ".png", e.g.
        // plm_srp_choice_1 → textures/gui/skills/plm_srp_choice_1.png. Renaming an id means
        // changing this string and the image file together.
        n3.setCustomTexture("textures/gui/skills/plm_srp_choice_1.png");
        register(n3);

        SkillNode n4 = new SkillNode("plm_srp_strike", "Serpent's Death Strike", "Instant Lunge Active",
                SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8687), 
            "Lunges forward with cobra speed, injecting an instant 70 hybrid Nature & Frost burst that paralyzes for 2s.", "16s Cooldown");
        n4.addPrereq("plm_srp_shatter"); 
        n4.addPrereq("plm_srp_leech"); 
        n4.setCustomTexture("textures/gui/skills/plm_srp_strike.png");
        register(n4);

        SkillNode n5 = new SkillNode("plm_srp_choice_2", "Predatory Adaptation", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_17524), 
            "Choose your predatory adaptation.", "Specialization Selected");
        n5.addPrereq("plm_srp_leech"); 
        // plm_srp_pin is built above in this method, so this prerequisite points at a node created
        // earlier in the same run.
        n5.addPrereq("plm_srp_pin"); 
        n5.setChoiceOptions(new SkillNode.ChoiceOption("plm_srp_c2_a", "Acid Dissolution", "Slain poisoned enemies melt into a lingering acid pool dealing 20 damage/s.", new class_1799(class_1802.field_8777)),
                           new SkillNode.ChoiceOption("plm_srp_c2_b", "Cold-Blooded Armor", "While in combat with poisoned or frozen foes, you gain +35% Armor.", new class_1799(class_1802.field_8090)));
        n5.setCustomTexture("textures/gui/skills/plm_srp_choice_2.png");
        register(n5);

        // Every keystone in this chunk takes 5, 0, 225 with a final 1, the same
        // class_1802.field_8137 icon, and all three tier-4 nodes of its tree as prerequisites.
        SkillNode n6 = new SkillNode("plm_srp_keystone", "World Serpent Sovereign", "Pinnacle Venom & Glacial Frost",
                SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
            "Spear attacks summon spectral venom serpents and ice needles on hit. Hostiles suffering from poison and frost take +60% increased damage from all party members.", "Keystone Active");
        n6.addPrereq("plm_srp_choice_1"); 
        n6.addPrereq("plm_srp_strike"); 
        n6.addPrereq("plm_srp_choice_2"); 
        n6.setCustomTexture("textures/gui/skills/plm_srp_keystone.png");
        register(n6);

        // --- CLOTH ROBES SKILL TREE ---

        // TREE 1: ARCANE
        SkillNode c1 = new SkillNode("clt_arc_threads", "Loom of the Aether", "Foundation Weave",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_27063), 
            "Casting spells weaves up to 10 Aether Threads into your robes. Each thread grants +4% Spell Haste and absorbs 3 magic damage.", "+{val} Threads");
        // The tier-1 root makes no addPrereq call. In this chunk, stat text containing {val}
        // appears only on PASSIVE nodes; the other stat strings are fixed text.
        c1.setCustomTexture("textures/gui/skills/clt_arc_threads.png");
        register(c1);

        // Each tier-2 node has only the root as its prerequisite and takes one of the three
        // columns -45, 0 and 45.
        SkillNode c2 = new SkillNode("clt_arc_glide", "Ethereal Silk Glider", "Aerial Flotation",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8153), 
            "Holding sneak in the air unfurls your robes into an arcane glider, gliding gracefully with zero fall damage.", "Glider Unlocked");
        c2.addPrereq("clt_arc_threads"); 
        c2.setCustomTexture("textures/gui/skills/clt_arc_glide.png");
        register(c2);

        SkillNode c3 = new SkillNode("clt_arc_flow", "Leyline Siphon", "Subterranean Magic",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8759), 
            "Standing near amethyst, redstone, or high above clouds passively regenerates +2.5 Mana/s.", "+{val} Leyline Regen");
        c3.addPrereq("clt_arc_threads"); 
        c3.setCustomTexture("textures/gui/skills/clt_arc_flow.png");
        register(c3);

        SkillNode c4 = new SkillNode("clt_arc_kinetic", "Kinetic Dispersal Hem", "Projectile Absorption",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8634), 
            "Converts 35% of incoming arrow and projectile damage directly into instant Mana.", "+{val}% Arrow Siphon");
        c4.addPrereq("clt_arc_threads"); 
        c4.setCustomTexture("textures/gui/skills/clt_arc_kinetic.png");
        register(c4);

        // Each tier-3 node depends on the tier-2 node in the same column: snap (-45) on glide
        // (-45), phase (0) on flow (0), glyphs (45) on kinetic (45). The elemental and holy trees
        // repeat this pairing.
        SkillNode c5 = new SkillNode("clt_arc_snap", "Thread-Snap Cantrip", "Zero-Cost Surge",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8276), 
            "Consuming 3 Aether Threads grants your next spell zero mana cost and instant cast time.", "Thread-Snap Ready");
        c5.addPrereq("clt_arc_glide"); 
        c5.setCustomTexture("textures/gui/skills/clt_arc_snap.png");
        register(c5);

        SkillNode c6 = new SkillNode("clt_arc_glyphs", "Living Orbiting Glyphs", "Autonomous Ward",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8529), 
            "3 glowing arcane glyphs orbit your robe, auto-firing seeking magic darts at enemies that strike you.", "3 Orbiting Glyphs");
        c6.addPrereq("clt_arc_kinetic"); 
        c6.setCustomTexture("textures/gui/skills/clt_arc_glyphs.png");
        register(c6);

        SkillNode c7 = new SkillNode("clt_arc_phase", "Astral Phase Shift", "Active Wall-Pass",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_38746), 
            "Phase completely out of the physical realm for 2.5s. You can pass straight through solid walls and mobs.", "22s Cooldown");
        c7.addPrereq("clt_arc_flow"); 
        c7.setCustomTexture("textures/gui/skills/clt_arc_phase.png");
        register(c7);

        // The cloth trees share one tier-4 shape. The left choice needs the left and centre tier-3
        // nodes, the centre active needs the centre only, and the right choice needs the centre
        // and right. The centre tier-3 node therefore gates all three.
        SkillNode c8 = new SkillNode("clt_arc_ch1", "Reality Weaving", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8557), 
            "Choose your temporal weave.", "Specialization Selected");
        c8.addPrereq("clt_arc_snap"); 
        c8.addPrereq("clt_arc_phase"); 
        // Option a uses the same item field as the node's own icon. That is allowed because each
        // option builds its own new class_1799.
        c8.setChoiceOptions(new SkillNode.ChoiceOption("clt_arc_c1_a", "Chrono-Weave Rewind", "Taking fatal damage rewinds your position and health 4 seconds back in time (3 min cd).", new class_1799(class_1802.field_8557)),
                           new SkillNode.ChoiceOption("clt_arc_c1_b", "Singularity Cloak", "Sneaking pulls incoming projectiles into your orbit, absorbing up to 6 missiles before detonating.", new class_1799(class_1802.field_8449)));
        c8.setCustomTexture("textures/gui/skills/clt_arc_ch1.png");
        register(c8);

        SkillNode c9 = new SkillNode("clt_arc_overdrive", "Mana Overdrive Mantle", "Active Overcharge",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_27069), 
            "Overcharge your robes: for 5s, all spells cost 0 Mana and cast 50% faster, then vents an arcane knockback blast.", "30s Cooldown");
        c9.addPrereq("clt_arc_phase"); 
        c9.setCustomTexture("textures/gui/skills/clt_arc_overdrive.png");
        register(c9);

        SkillNode c10 = new SkillNode("clt_arc_ch2", "Aetheric Anchors", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8598), 
            "Choose your leyline anchor.", "Specialization Selected");
        c10.addPrereq("clt_arc_phase"); 
        c10.addPrereq("clt_arc_glyphs"); 
        c10.setChoiceOptions(new SkillNode.ChoiceOption("clt_arc_c2_a", "Leyline Soul Tether", "Drop a soul tether marker; pressing again within 10s teleports you back with an imploding rift.", new class_1799(class_1802.field_23256)),
                             new SkillNode.ChoiceOption("clt_arc_c2_b", "Spell-Weaver's Echo", "Casting alternating elemental spells knots a prismatic thread that triggers a 50 damage spellburst.", new class_1799(class_1802.field_8662)));
        c10.setCustomTexture("textures/gui/skills/clt_arc_ch2.png");
        register(c10);

        // The keystone names ch1, overdrive and ch2, covering all three tier-4 nodes of the arcane
        // tree.
        SkillNode c11 = new SkillNode("clt_arc_keystone", "Master Tailor of the Cosmos", "Pinnacle Arcane Robes",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
            "Aether Threads cap increased to 20. Double-tapping jump while gliding activates Aether Wings, rocketing you into the sky. You float above ground hazards (lava/spikes) and gain +35% Spell Power.", "Keystone Active");
        c11.addPrereq("clt_arc_ch1"); 
        c11.addPrereq("clt_arc_overdrive"); 
        c11.addPrereq("clt_arc_ch2"); 
        c11.setCustomTexture("textures/gui/skills/clt_arc_keystone.png");
        register(c11);

        // TREE 2: ELEMENTAL (Fire/Frost)
        SkillNode e1 = new SkillNode("clt_elm_attune", "Thermal Convection Weave", "Foundation Dynamics",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8183), 
            "Sprinting builds Kinetic Heat (up to 100); standing still builds Glacial Rime. Each state grants stacking elemental power.", "+{val} Convection");
        e1.setCustomTexture("textures/gui/skills/clt_elm_attune.png");
        register(e1);

        SkillNode e2 = new SkillNode("clt_elm_trail", "Cinder Trail Sprint", "Kinetic Flame",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8814), 
            "At maximum Heat, sprinting ignites the ground beneath your heels, searing pursuers for 25 Fire damage/s.", "Cinder Trail Active");
        e2.addPrereq("clt_elm_attune"); 
        e2.setCustomTexture("textures/gui/skills/clt_elm_trail.png");
        register(e2);

        // TreePath is set per node, not per tree. In this tree, rime and snowwalk are FROST, while
        // the root, both choices, the cataclysm and the keystone are FIRE.
        SkillNode e3 = new SkillNode("clt_elm_rime", "Glacial Slide Path", "Ice Acceleration",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8178), 
            "At high Rime, jumping creates temporary slick frost paths underfoot, increasing slide speed by 100%.", "+100% Slide Speed");
        e3.addPrereq("clt_elm_attune"); 
        e3.setCustomTexture("textures/gui/skills/clt_elm_rime.png");
        register(e3);

        SkillNode e4 = new SkillNode("clt_elm_steam", "Scalding Steam Cloak", "Thermal Clash",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8135), 
            "Touching water or rain while hot creates a dense steam cloud blinding enemies and cleansing debuffs.", "Steam Cleanser");
        e4.addPrereq("clt_elm_attune"); 
        e4.setCustomTexture("textures/gui/skills/clt_elm_steam.png");
        register(e4);

        SkillNode e5 = new SkillNode("clt_elm_inversion", "Thermodynamic Inversion", "Damage Conversion",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_17346), 
            "Taking Fire damage gives you an instant Frost shield; taking Frost damage vents a retaliatory fiery explosion.", "Inversion Active");
        e5.addPrereq("clt_elm_trail"); 
        e5.setCustomTexture("textures/gui/skills/clt_elm_inversion.png");
        register(e5);

        // snowwalk sits in column 45 and depends on steam, also in column 45. It keeps FROST even
        // though steam is FIRE.
        SkillNode e6 = new SkillNode("clt_elm_snowwalk", "Sub-Zero Snow Walker", "Powder Snow Mastery",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8081), 
            "Immune to freezing. Walking across powder snow instantly turns it into solid blue ice beneath you.", "Snow Walker");
        e6.addPrereq("clt_elm_steam"); 
        e6.setCustomTexture("textures/gui/skills/clt_elm_snowwalk.png");
        register(e6);

        SkillNode e7 = new SkillNode("clt_elm_toggle", "Mantle of the Twin Suns", "Active Stance Switch",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8894), 
            "Toggle robe between Solar Mantle (attackers catch fire for 40 dmg) and Glacial Mantle (attackers frozen in ice for 2s).", "Instant Toggle");
        e7.addPrereq("clt_elm_rime"); 
        e7.setCustomTexture("textures/gui/skills/clt_elm_toggle.png");
        register(e7);

        // Same tier-4 shape as the arcane tree: left choice on inversion and toggle, centre on
        // toggle, right on toggle and snowwalk.
        SkillNode e8 = new SkillNode("clt_elm_ch1", "Living Flame & Ice", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8354), 
            "Choose your emergency reaction.", "Specialization Selected");
        e8.addPrereq("clt_elm_inversion"); 
        e8.addPrereq("clt_elm_toggle"); 
        e8.setChoiceOptions(new SkillNode.ChoiceOption("clt_elm_c1_a", "Phoenix Rebirth Shroud", "Lethal damage explodes your robes in a 10m ring of fire, reviving you with 40% HP (5 min cd).", new class_1799(class_1802.field_8288)),
                            new SkillNode.ChoiceOption("clt_elm_c1_b", "Glacial Tomb Chrysalis", "Sneaking below 25% HP encases you in an impenetrable ice crystal for 4s, restoring 50% HP (2 min cd).", new class_1799(class_1802.field_8426)));
        e8.setCustomTexture("textures/gui/skills/clt_elm_ch1.png");
        register(e8);

        SkillNode e9 = new SkillNode("clt_elm_cataclysm", "Thermodynamic Cataclysm", "Active Fusion Wave",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8639), 
            "Clashes Heat and Cold together, venting a swirling storm of scalding steam and razor hail in an 8m circle for 100 damage.", "25s Cooldown");
        e9.addPrereq("clt_elm_toggle"); 
        e9.setCustomTexture("textures/gui/skills/clt_elm_cataclysm.png");
        register(e9);

        SkillNode e10 = new SkillNode("clt_elm_ch2", "Elemental Reactions", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8183), 
            "Choose your reaction doctrine.", "Specialization Selected");
        e10.addPrereq("clt_elm_toggle"); 
        e10.addPrereq("clt_elm_snowwalk"); 
        e10.setChoiceOptions(new SkillNode.ChoiceOption("clt_elm_c2_a", "Infernal Fireworks", "Enemies slain by your fire spells detonate into sparkling fireworks that ignite adjacent foes.", new class_1799(class_1802.field_8054)),
                             new SkillNode.ChoiceOption("clt_elm_c2_b", "Shatter Cascade", "Enemies frozen by your robe shatter on death into piercing icicles that freeze adjacent targets.", new class_1799(class_1802.field_27876)));
        e10.setCustomTexture("textures/gui/skills/clt_elm_ch2.png");
        register(e10);

        // The prerequisites cover all three tier-4 nodes, as in every keystone here.
        SkillNode e11 = new SkillNode("clt_elm_keystone", "Lord of Shifting Elements", "Pinnacle Elemental Vestments",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
            "Immune to fire, lava, and freezing. Sprinting across water flash-freezes it into temporary ice bridges, and sprinting across lava turns it to basalt. Switching spell elements grants +15% stacking damage (up to 75%).", "Keystone Active");
        e11.addPrereq("clt_elm_ch1"); 
        e11.addPrereq("clt_elm_cataclysm"); 
        e11.addPrereq("clt_elm_ch2"); 
        e11.setCustomTexture("textures/gui/skills/clt_elm_keystone.png");
        register(e11);

        // TREE 3: HOLY
        SkillNode h1 = new SkillNode("clt_hly_grace", "Vestment of Grace", "Foundation Holy Light",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8695), 
            "Moving and casting spells builds Luminance. Healing leaving glowing sparkles that guide allies and illuminate deep caves.", "+{val} Luminance");
        h1.setCustomTexture("textures/gui/skills/clt_hly_grace.png");
        register(h1);

        SkillNode h2 = new SkillNode("clt_hly_seraph", "Seraphim's Touch", "Emergency Intervention",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8463), 
            "Sneak-interacting with any injured ally or pet cleanses all debuffs and heals them for 25 HP (12s cooldown).", "Cleanse & Heal");
        h2.addPrereq("clt_hly_grace"); 
        h2.setCustomTexture("textures/gui/skills/clt_hly_seraph.png");
        register(h2);

        SkillNode h3 = new SkillNode("clt_hly_halo", "Halo of the Dawn", "Celestial Radiance",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8801), 
            "A radiant halo sheds light in dark depths, blinding spiders and weakening undead within 8 blocks by 20%.", "Dawn Halo");
        h3.addPrereq("clt_hly_grace"); 
        h3.setCustomTexture("textures/gui/skills/clt_hly_halo.png");
        register(h3);

        SkillNode h4 = new SkillNode("clt_hly_purify", "Consecrated Hem", "Corrupted Ground Cleanse",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_17525), 
            "Walking over sculk, soul sand, or wither roses purifies the ground into holy flowers, granting +30% move speed.", "Purifying Steps");
        h4.addPrereq("clt_hly_grace"); 
        h4.setCustomTexture("textures/gui/skills/clt_hly_purify.png");
        register(h4);

        SkillNode h5 = new SkillNode("clt_hly_wings", "Seraphic Wings Flurry", "Wing Deflection",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8153), 
            "Attacks hitting you from behind are repelled by luminous angel wings, knocking the attacker back 6 blocks.", "Wing Repel");
        h5.addPrereq("clt_hly_seraph"); 
        h5.setCustomTexture("textures/gui/skills/clt_hly_wings.png");
        register(h5);

        // font (45) depends on purify (45), keeping the same column pairing as the other trees.
        SkillNode h6 = new SkillNode("clt_hly_font", "Overhealing Soul Font", "Shield Conversion",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8678), 
            "Excess healing on yourself or allies is converted into permanent golden Absorption Hearts (up to +40 HP).", "+{val} Overheal Shield");
        h6.addPrereq("clt_hly_purify"); 
        h6.setCustomTexture("textures/gui/skills/clt_hly_font.png");
        register(h6);

        SkillNode h7 = new SkillNode("clt_hly_beacon", "Pillar of Sanctuary", "Active Holy Ground",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8668), 
            "Plants a holy beacon for 8s: heals allies for 6 HP/s, prevents hostile mob spawning, and scorches undead.", "24s Cooldown");
        h7.addPrereq("clt_hly_halo"); 
        h7.setCustomTexture("textures/gui/skills/clt_hly_beacon.png");
        register(h7);

        SkillNode h8 = new SkillNode("clt_hly_ch1", "Angelic Doctrines", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8367), 
            "Choose your divine doctrine.", "Specialization Selected");
        h8.addPrereq("clt_hly_wings"); 
        h8.addPrereq("clt_hly_beacon"); 
        h8.setChoiceOptions(new SkillNode.ChoiceOption("clt_hly_c1_a", "Angelic Intervention", "When a nearby ally takes fatal damage, an angel wing shields them, preventing death with 3s invulnerability.", new class_1799(class_1802.field_8288)),
                             new SkillNode.ChoiceOption("clt_hly_c1_b", "Judicator's Smite", "Whenever your Sanctuary heals an ally, a radiant bolt of lightning smites the nearest enemy for 50 damage.", new class_1799(class_1802.field_27051)));
        h8.setCustomTexture("textures/gui/skills/clt_hly_ch1.png");
        register(h8);

        // This tier-4 ACTIVE uses class_1802.field_8137, the item every keystone in this chunk
        // also uses, so the icon alone does not mark a node as a keystone.
        SkillNode h9 = new SkillNode("clt_hly_radiance", "Transcendent Radiance", "Active Flight & Invuln",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), 
            "Radiate blinding light for 6s: gain true flight, allies take 50% reduced damage, and undead flee in terror.", "35s Cooldown");
        h9.addPrereq("clt_hly_beacon"); 
        h9.setCustomTexture("textures/gui/skills/clt_hly_radiance.png");
        register(h9);

        // The right choice needs the centre beacon and the right-column font, matching the cloth
        // tier-4 shape.
        SkillNode h10 = new SkillNode("clt_hly_ch2", "Sacred Vows", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8287), 
            "Choose your sacred ordination.", "Specialization Selected");
        h10.addPrereq("clt_hly_beacon"); 
        h10.addPrereq("clt_hly_font"); 
        h10.setChoiceOptions(new SkillNode.ChoiceOption("clt_hly_c2_a", "Aura of Absolution", "Spells cast while standing inside your Sanctuary cost 0 Mana.", new class_1799(class_1802.field_8477)),
                              new SkillNode.ChoiceOption("clt_hly_c2_b", "Martyr's Shared Vow", "25% of all damage taken by party members is redirected to your shroud, which heals you instead.", new class_1799(class_1802.field_8255)));
        h10.setCustomTexture("textures/gui/skills/clt_hly_ch2.png");
        register(h10);

        SkillNode h11 = new SkillNode("clt_hly_keystone", "Archangel's Living Shroud", "Pinnacle Sanctified Shroud",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
            "Unfurls permanent luminous wings. Double-tap jump to hover and glide. Lethal damage is completely negated once every 3 minutes, emitting a blinding burst that stuns all foes for 5s and fully heals you.", "Keystone Active");
        h11.addPrereq("clt_hly_ch1"); 
        h11.addPrereq("clt_hly_radiance"); 
        h11.addPrereq("clt_hly_ch2"); 
        h11.setCustomTexture("textures/gui/skills/clt_hly_keystone.png");
        register(h11);

        // --- LEATHER SKILL TREE ---

        // TREE 1: VOID (stealth)
        SkillNode l1 = new SkillNode("lth_shd_softstep", "Muffled Soles & Silence", "Foundation Stealth",
                SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8370), 
            "Completely silent movement. Sculk sensors, wardens, and mobs cannot detect your footsteps. -60% mob detection range.", "Silent Movement");
        // The leather root makes no addPrereq call. The lth_shd_ prefix is only part of the id
        // string and does not have to match TreePath.VOID.
        l1.setCustomTexture("textures/gui/skills/lth_shd_softstep.png");
        register(l1);

        SkillNode l2 = new SkillNode("lth_shd_parkour", "Parkour Articulations", "Wall-Jump & Run",
                SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8153), 
            "Tapping jump against any wall lets you wall-jump and wall-run up to 4 blocks high, bypassing obstacles.", "Wall-Jump Unlocked");
        // This is the only node that sets its texture before adding its prerequisite. Both calls
        // still come before register, as they do for every other node.
        l2.setCustomTexture("textures/gui/skills/lth_shd_parkour.png");
        l2.addPrereq("lth_shd_softstep"); 
        register(l2);
    }

    /**
     * Builds one slice of the skill data: three leather trees and the start of the first plate
     * tree. Each node is created, configured and passed to register in turn. Every call here
     * follows one layout. The tier number fixes the second coordinate: tier 1 at 0, tier 2 at 55,
     * tier 3 at 110, tier 4 at 165 and tier 5 at 225, so the last step is 60 where the others are
     * 55. The first coordinate is always -45, 0 or 45 for the three columns. A new node's tier and
     * coordinates should stay in step with these rows.
     */
    private static void buildChunk9() {

        // ============================================
        // LEATHER (TREE_1: STEALTH / SHADOWSTALKER)
        // ============================================
        SkillNode path = new SkillNode("lth_shd_smoke", "Smoke Capsule Hem", "Instant Escape", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8054), "Crouch-jumping drops an instant smoke bomb that breaks enemy line of sight and turns you invisible for 2.5s.", "Smoke Bomb Ready");
        // Every texture path here is textures/gui/skills/ plus the node id plus .png. Renaming an
        // id means renaming this string and the texture file together.
        path.setCustomTexture("textures/gui/skills/lth_shd_smoke.png");
        // Prerequisites are plain id strings, so a typo or a renamed id is not caught at compile
        // time. register always comes last, so each node is handed over with its texture,
        // prerequisites and options already set. Every node below keeps the same order.
        path.addPrereq("lth_shd_softstep"); register(path);

        // Only the string id identifies a node. Local names such as endurance, horseArmor or
        // proficiency2 are not read again after their own block.
        SkillNode endurance = new SkillNode("lth_shd_meld", "Shadowmeld", "Dark Camouflage", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8794), "Standing still in dark areas (light level < 7) makes you completely invisible to all monsters and players.", "Shadowmeld Active");
        endurance.setCustomTexture("textures/gui/skills/lth_shd_meld.png");
        endurance.addPrereq("lth_shd_softstep"); register(endurance);

        // Each tier-3 side node has a single parent. This left one depends on lth_shd_parkour, and
        // the right one (mark) depends on meld in its own right-hand column.
        SkillNode foundations = new SkillNode("lth_shd_decoy", "Phantom Shadow Decoy", "Holographic Misdirection", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8694), "Dodging or sprinting leaves behind a dark shadow decoy that taunts and draws mob aggro for 3s.", "Shadow Decoy");
        foundations.setCustomTexture("textures/gui/skills/lth_shd_decoy.png");
        foundations.addPrereq("lth_shd_parkour"); register(foundations);

        SkillNode advancement = new SkillNode("lth_shd_mark", "Assassin's Death Mark", "Stalking Execution", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8868), "Stalking a target from stealth for 2s places a Death Mark on them; your opening attack deals 300% Critical Damage.", "Death Mark Ready");
        advancement.setCustomTexture("textures/gui/skills/lth_shd_mark.png");
        advancement.addPrereq("lth_shd_meld"); register(advancement);

        // The centre active node depends on smoke, the centre tier-2 node. It in turn gates all
        // three tier-4 nodes: both choices and the veil. Removing or renaming it cuts off the
        // whole top of this tree.
        SkillNode proficiency = new SkillNode("lth_shd_strike", "Shadow Step & Backstab", "Active Teleport Strike", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_38746), "Target an enemy within 16 blocks to instantly teleport through shadows behind their back, striking for 120 Void damage.", "18s Cooldown");
        proficiency.setCustomTexture("textures/gui/skills/lth_shd_strike.png");
        proficiency.addPrereq("lth_shd_smoke"); register(proficiency);

        // Choice nodes take two parents: the tier-3 node in their own column and the centre active
        // node. Their count is 1, and each carries exactly two options.
        SkillNode specialization = new SkillNode("lth_shd_ch1", "Shinobi Tools", "Choice Specialization", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8719), "Choose your ninja utility.", "Specialization Selected");
        specialization.setCustomTexture("textures/gui/skills/lth_shd_ch1.png");
        specialization.addPrereq("lth_shd_decoy"); specialization.addPrereq("lth_shd_strike");
        // Option ids are separate from the node id. In this tree they reuse the node's prefix with
        // c1_a and c1_b.
        specialization.setChoiceOptions(
                new SkillNode.ChoiceOption("lth_shd_c1_a", "Shadow Grappling Hook", "Crouch-using fires a shadow line pulling you instantly to any ledge or tree within 20 blocks.", new class_1799(class_1802.field_8719)),
                new SkillNode.ChoiceOption("lth_shd_c1_b", "Void Phasing Cloak", "Your invisibility cannot be broken by taking damage, opening chests, or doors.", new class_1799(class_1802.field_37523))
        );
        register(specialization);

        // The tier-4 centre node needs only the centre tier-3 node, unlike the two choices beside
        // it.
        SkillNode apex = new SkillNode("lth_shd_veil", "Umbral Void Veil", "Active Area Blind", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8281), "Plunges a 14m radius into total darkness for 6s. You can freely shadow-step between targets with no cooldown.", "30s Cooldown");
        apex.setCustomTexture("textures/gui/skills/lth_shd_veil.png");
        apex.addPrereq("lth_shd_strike"); register(apex);

        SkillNode refinement = new SkillNode("lth_shd_ch2", "Assassination Flow", "Choice Specialization", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8802), "Choose your kill momentum.", "Specialization Selected");
        refinement.setCustomTexture("textures/gui/skills/lth_shd_ch2.png");
        refinement.addPrereq("lth_shd_strike"); refinement.addPrereq("lth_shd_mark");
        refinement.setChoiceOptions(
                new SkillNode.ChoiceOption("lth_shd_c2_a", "Chain Execution", "Killing an enemy from stealth immediately resets all cooldowns and re-cloaks you in invisibility.", new class_1799(class_1802.field_22022)),
                new SkillNode.ChoiceOption("lth_shd_c2_b", "Phantom Shift Dodge", "Dodging turns you intangible for 1.2s, causing physical attacks and arrows to pass straight through.", new class_1799(class_1802.field_8073))
        );
        register(refinement);

        // The keystone requires all three tier-4 nodes, so it opens only after both choices and
        // the centre active node are taken. It sits 60 below tier 4 (225 against 165). All three
        // keystones in this method pass the same item argument.
        SkillNode mastery = new SkillNode("lth_shd_keystone", "Master of the Eclipse", "Pinnacle Shadowstalker Garb", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "You can pass through iron bars and cobwebs like air. Entering stealth grants +50% Movement Speed and 100% Critical Strike Chance on your next 3 attacks. In deep darkness, regenerate 5% Max HP every second.", "Keystone Active");
        mastery.setCustomTexture("textures/gui/skills/lth_shd_keystone.png");
        mastery.addPrereq("lth_shd_ch1"); mastery.addPrereq("lth_shd_veil"); mastery.addPrereq("lth_shd_ch2"); register(mastery);

        // --- Leather Tree 2: TREE_2 Wilderness Tracker & Beast Master ---

        SkillNode work = new SkillNode("lth_wld_instinct", "Scout's Wild Instinct", "Foundation Tracking", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_17503), "Displays mob silhouettes through walls within 24 blocks. Immune to thorns, cactus damage, and sweet berry bushes.", "Wall Silhouette Vision");
        work.setCustomTexture("textures/gui/skills/lth_wld_instinct.png");
        register(work);

        SkillNode perfector = new SkillNode("lth_wld_ghillie", "Adaptive Ghillie Pelt", "Biome Camouflage", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8745), "Your armor shifts color to match the biome (forest green, desert tan, snow white), reducing mob detection by 80%.", "Biome Ghillie");
        perfector.setCustomTexture("textures/gui/skills/lth_wld_ghillie.png");
        perfector.addPrereq("lth_wld_instinct"); register(perfector);

        SkillNode craftsman = new SkillNode("lth_wld_snare", "Concealed Bramble Snare", "Trapper Utility", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_17523), "Crouching on the ground sets an invisible bramble snare that roots the next enemy who steps on it for 4s and bleeds them.", "Bramble Snare Ready");
        craftsman.setCustomTexture("textures/gui/skills/lth_wld_snare.png");
        craftsman.addPrereq("lth_wld_instinct"); register(craftsman);

        // A status string containing {val} is stored with the literal token. Nothing in this
        // method replaces it.
        SkillNode horseArmor = new SkillNode("lth_wld_forage", "Survival Foraging & Rations", "Double Harvesting", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_27023), "Breaking grass and hunting animals yields double food and rare healing herbs that restore 30 HP on use.", "+{val} Foraged Herbs");
        horseArmor.setCustomTexture("textures/gui/skills/lth_wld_forage.png");
        horseArmor.addPrereq("lth_wld_instinct"); register(horseArmor);

        SkillNode proficiency2 = new SkillNode("lth_wld_beast", "Beast Bond & Alpha Pack", "Companion Synergy", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8606), "Wild beasts never attack you. Tamed wolves and pets gain 100% of your Armor rating and deal +50% bonus damage.", "Alpha Beast Bond");
        proficiency2.setCustomTexture("textures/gui/skills/lth_wld_beast.png");
        proficiency2.addPrereq("lth_wld_ghillie"); register(proficiency2);

        SkillNode advancement2 = new SkillNode("lth_wld_neuro", "Neurotoxin Arrow Coating", "Toxin Debuff", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8680), "Your attacks coat enemies in Neurotoxin, slowing enemy attack speed by 35% and stacking up to 5 times.", "Neurotoxin Active");
        advancement2.setCustomTexture("textures/gui/skills/lth_wld_neuro.png");
        advancement2.addPrereq("lth_wld_forage"); register(advancement2);

        SkillNode proficiency3 = new SkillNode("lth_wld_horn", "Hunting Horn: Call of Wild", "Active Beast Swarm", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_39057), "Blow your hunting horn to summon a pack of spectral dire wolves and hawks to swarm, blind, and bleed your target for 8s.", "24s Cooldown");
        proficiency3.setCustomTexture("textures/gui/skills/lth_wld_horn.png");
        proficiency3.addPrereq("lth_wld_snare"); register(proficiency3);

        SkillNode specialization2 = new SkillNode("lth_wld_ch1", "Predator Instincts", "Choice Specialization", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8251), "Choose your predator style.", "Specialization Selected");
        specialization2.setCustomTexture("textures/gui/skills/lth_wld_ch1.png");
        specialization2.addPrereq("lth_wld_beast"); specialization2.addPrereq("lth_wld_horn");
        specialization2.setChoiceOptions(
                new SkillNode.ChoiceOption("lth_wld_c1_a", "Apex Predator Surge", "Deal +40% bonus damage to targets below 50% HP; slain targets drop speed adrenaline orbs.", new class_1799(class_1802.field_16998)),
                new SkillNode.ChoiceOption("lth_wld_c1_b", "Pack Alpha Aura", "You and all allies and tamed beasts share a 20% lifesteal aura and +20% movement speed.", new class_1799(class_1802.field_8719))
        );
        register(specialization2);

        SkillNode apex2 = new SkillNode("lth_wld_adrenaline", "Primal Adrenaline Surge", "Active Berserk", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8279), "Surge with adrenaline for 8s: sprint speed +50%, jump height tripled, and all physical hits inflict deep bleeding.", "25s Cooldown");
        apex2.setCustomTexture("textures/gui/skills/lth_wld_adrenaline.png");
        apex2.addPrereq("lth_wld_horn"); register(apex2);

        SkillNode refinement2 = new SkillNode("lth_wld_ch2", "Toxin Mastery", "Choice Specialization", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_28652), "Choose your toxic adaptation.", "Specialization Selected");
        refinement2.setCustomTexture("textures/gui/skills/lth_wld_ch2.png");
        refinement2.addPrereq("lth_wld_horn"); refinement2.addPrereq("lth_wld_neuro");
        // These option ids use the l2_ prefix rather than the lth_wld_ prefix of their node. They
        // are stored exactly as written, so anything keyed on option ids must use these strings.
        refinement2.setChoiceOptions(
                new SkillNode.ChoiceOption("l2_c2_a", "Exploding Spore Trap", "Trapped enemies detonate into a spreading caustic spore cloud that poisons all surrounding foes.", new class_1799(class_1802.field_8777)),
                new SkillNode.ChoiceOption("l2_c2_b", "Serpent Shedding", "Complete immunity to all poisons, wither, and acid; taking toxic damage heals you instead.", new class_1799(class_1802.field_8161))
        );
        register(refinement2);

        // Same keystone rule as tree 1: both tier-4 choices plus the centre adrenaline node.
        SkillNode mastery2 = new SkillNode("lth_wld_keystone", "Sovereign of the Wilds", "Pinnacle Wilderness Tracker", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Sprinting consumes no hunger. Track any entity across infinite distances via glowing scented trails. Critical strikes on poisoned or bleeding targets summon entangling roots, and dealing damage heals you for 10% of damage dealt.", "Keystone Active");
        mastery2.setCustomTexture("textures/gui/skills/lth_wld_keystone.png");
        mastery2.addPrereq("lth_wld_ch1"); mastery2.addPrereq("lth_wld_adrenaline"); mastery2.addPrereq("lth_wld_ch2"); register(mastery2);

        // --- Leather Tree 3: TREE_3 Mobile Skirmisher & Evasion Dancer ---

        SkillNode untamed = new SkillNode("lth_skr_roll", "Acrobatic Combat Roll", "Foundation Evasion", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_23983), "Double-tapping a direction performs an evasive combat roll (invulnerable for 0.4s) that passes straight through enemies.", "Combat Roll Ready");
        untamed.setCustomTexture("textures/gui/skills/lth_skr_roll.png");
        register(untamed);

        SkillNode studyer = new SkillNode("lth_skr_riposte", "Riposte Flank Thrust", "Dodge Counter", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8371), "Rolling through an enemy's attack exposes their flank, granting +150% damage on your next strike.", "+150% Counter Strike");
        studyer.setCustomTexture("textures/gui/skills/lth_skr_riposte.png");
        studyer.addPrereq("lth_skr_roll"); register(studyer);

        // At the stated cap of 10 stacks, this description works out to +30% Move Speed (10 × 3%)
        // and +40% Attack Speed (10 × 4%). These figures are only text in this method.
        SkillNode predator = new SkillNode("lth_skr_momentum", "Flowing Momentum Cadence", "Stacking Speed", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8153), "Moving and attacking builds Momentum (up to 10 stacks). Each stack grants +3% Move Speed and +4% Attack Speed.", "+{val} Momentum Stacks");
        predator.setCustomTexture("textures/gui/skills/lth_skr_momentum.png");
        predator.addPrereq("lth_skr_roll"); register(predator);

        SkillNode specialization3 = new SkillNode("lth_skr_deflect", "Deflective Stride", "Arrow Deflection", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8107), "While sprinting or rolling, you automatically slice incoming arrows and projectiles out of the air.", "Slice Projectiles");
        specialization3.setCustomTexture("textures/gui/skills/lth_skr_deflect.png");
        specialization3.addPrereq("lth_skr_roll"); register(specialization3);

        SkillNode apex3 = new SkillNode("lth_skr_whirl", "Blade Whirl Finisher", "Cleaving Flurry", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8477), "Every 3rd consecutive melee attack sweeps in a 360-degree whirlwind arc, striking all adjacent foes.", "Whirlwind Strike");
        apex3.setCustomTexture("textures/gui/skills/lth_skr_whirl.png");
        apex3.addPrereq("lth_skr_riposte"); register(apex3);

        SkillNode refinement3 = new SkillNode("lth_skr_drawspeed", "Lightweight Rivets", "Full Draw Sprint", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8145), "Zero movement penalty while charging attacks, drawing bows, or aiming spells.", "Full Draw Mobility");
        refinement3.setCustomTexture("textures/gui/skills/lth_skr_drawspeed.png");
        refinement3.addPrereq("lth_skr_deflect"); register(refinement3);

        SkillNode proficiency4 = new SkillNode("lth_skr_flourish", "Swashbuckler's Flourish", "Active Backflip", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8868), "Leap 6 blocks backward into the air while hurling 5 throwing daggers forward that pin targets to the ground for 2s.", "16s Cooldown");
        proficiency4.setCustomTexture("textures/gui/skills/lth_skr_flourish.png");
        proficiency4.addPrereq("lth_skr_momentum"); register(proficiency4);

        SkillNode specialization4 = new SkillNode("lth_skr_ch1", "Duelist Styles", "Choice Specialization", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8371), "Choose your duelist style.", "Specialization Selected");
        specialization4.setCustomTexture("textures/gui/skills/lth_skr_ch1.png");
        specialization4.addPrereq("lth_skr_whirl"); specialization4.addPrereq("lth_skr_flourish");
        specialization4.setChoiceOptions(
                new SkillNode.ChoiceOption("lth_skr_c1_a", "Master Duelist Focus", "1v1 combat against single targets grants +40% Armor Penetration and guaranteed parry.", new class_1799(class_1802.field_8802)),
                new SkillNode.ChoiceOption("lth_skr_c1_b", "Tempest Crowd Cadence", "Striking 3 or more enemies simultaneously sends out a slicing wind blade dealing 40 damage.", new class_1799(class_1802.field_8153))
        );
        register(specialization4);

        SkillNode apex4 = new SkillNode("lth_skr_trance", "Relentless Blade Trance", "Active Flurry", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_22022), "Enter a combat trance for 6s: Attack speed +80%, stamina cost 0, and each strike lunges you 2 blocks toward target.", "20s Cooldown");
        apex4.setCustomTexture("textures/gui/skills/lth_skr_trance.png");
        apex4.addPrereq("lth_skr_flourish"); register(apex4);

        SkillNode refinement4 = new SkillNode("lth_skr_ch2", "Crippling Arts", "Choice Specialization", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8479), "Choose your combat technique.", "Specialization Selected");
        refinement4.setCustomTexture("textures/gui/skills/lth_skr_ch2.png");
        refinement4.addPrereq("lth_skr_flourish"); refinement4.addPrereq("lth_skr_drawspeed");
        // Like tree 2's second choice, these option ids use a short l3_ prefix rather than the
        // node's lth_skr_ prefix.
        refinement4.setChoiceOptions(
                new SkillNode.ChoiceOption("l3_c2_a", "Hamstring Tendon Slice", "Critical strikes sever enemy tendons, crippling their movement by 70% and preventing jumping.", new class_1799(class_1802.field_8276)),
                new SkillNode.ChoiceOption("l3_c2_b", "Ricochet Kunai Throw", "Throwing daggers ricochet between up to 4 targets, causing deep bleeding on all hit.", new class_1799(class_1802.field_8695))
        );
        register(refinement4);

        // "At 10 Momentum" here matches the 10-stack cap in the momentum node's description. The
        // two strings should be changed together.
        SkillNode mastery3 = new SkillNode("lth_skr_keystone", "Grandmaster of Blade Dance", "Pinnacle Skirmisher", SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Every attack flows seamlessly into the next. Successfully rolling through an attack instantly resets all weapon cooldowns and grants 100% Crit Chance. At 10 Momentum, all melee attacks bypass 100% Armor and duplicate as shadow echo strikes.", "Keystone Active");
        mastery3.setCustomTexture("textures/gui/skills/lth_skr_keystone.png");
        mastery3.addPrereq("lth_skr_ch1"); mastery3.addPrereq("lth_skr_trance"); mastery3.addPrereq("lth_skr_ch2"); register(mastery3);

        // ============================================
        // PLATE (TREE_1: COLOSSUS / TECTONIC JUGGERNAUT)
        // ============================================
        SkillNode planting = new SkillNode("plt_col_bulk", "Titanic Plating & Bulk", "Foundation Iron Fortress", SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8773), "+35 Max Health and 100% Knockback Immunity. You cannot be moved by water currents, wind charges, or explosions.", "Knockback Immune");
        planting.setCustomTexture("textures/gui/skills/plt_col_bulk.png");
        register(planting);

        SkillNode mastery4 = new SkillNode("plt_col_charge", "Juggernaut Siege Sprint", "Destructive Charge", SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8660), "Sprinting builds siege momentum. At full speed, you smash through wooden doors, glass, and bowl over mobs for 50 damage.", "Siege Charge Unlocked");
        mastery4.setCustomTexture("textures/gui/skills/plt_col_charge.png");
        mastery4.addPrereq("plt_col_bulk"); register(mastery4);

        // The "up to 100 Kinetic Energy" stored here is the same 100 that the release node's slam
        // damage is capped at. Keep the two descriptions aligned.
        SkillNode knight = new SkillNode("plt_col_kinetic", "Kinetic Energy Storage", "Impact Absorption", SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8782), "Taking physical hits absorbs the energy into your armor plates (up to 100 Kinetic Energy).", "+{val} Kinetic Storage");
        knight.setCustomTexture("textures/gui/skills/plt_col_kinetic.png");
        knight.addPrereq("plt_col_bulk"); register(knight);

        SkillNode captain = new SkillNode("plt_col_seismic", "Seismic Stride & Shock", "Heavy Landings", SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_20412), "Heavy footsteps shake the ground. Landing from heights causes a shockwave knocking mobs back; fall damage is reduced by 80%.", "-80% Fall Damage");
        captain.setCustomTexture("textures/gui/skills/plt_col_seismic.png");
        captain.addPrereq("plt_col_bulk"); register(captain);

        // Worked example of the text: at 100 max health, no single physical blow would exceed 20.
        SkillNode commander = new SkillNode("plt_col_limit", "Adamantine Damage Cap", "Catastrophe Ward", SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8281), "Single physical attacks can never deal more than 20% of your maximum health in a single blow.", "Damage Capped at 20%");
        commander.setCustomTexture("textures/gui/skills/plt_col_limit.png");
        commander.addPrereq("plt_col_charge"); register(commander);

        // Worked example of the text: with 30 total armor, 20% adds 6 flat damage to each strike.
        SkillNode warlord = new SkillNode("plt_col_scaling", "Colossal Strength Scaling", "Armor to Power", SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_22020), "Adds 20% of your total Armor Rating as flat physical attack damage to all weapon strikes.", "+{val}% Armor to Dmg");
        warlord.setCustomTexture("textures/gui/skills/plt_col_scaling.png");
        warlord.addPrereq("plt_col_seismic"); register(warlord);

        // Release depends on kinetic alone, matching its description of spending the energy that
        // node stores.
        SkillNode titan = new SkillNode("plt_col_release", "Kinetic Shockwave Blast", "Active Ground Slam", SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8523), "Expend stored Kinetic Energy to unleash a seismic ground slam dealing up to 100 physical damage and staggering all enemies in 8m.", "16s Cooldown");
        titan.setCustomTexture("textures/gui/skills/plt_col_release.png");
        titan.addPrereq("plt_col_kinetic"); register(titan);

        // Follows the same two-parent rule as the leather choices: the left tier-3 node (limit)
        // and the centre active node (release).
        SkillNode specialization5 = new SkillNode("plt_col_ch1", "Tectonic Might", "Choice Specialization", SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_22018), "Choose your tectonic specialization.", "Specialization Selected");
        specialization5.setCustomTexture("textures/gui/skills/plt_col_ch1.png");
        specialization5.addPrereq("plt_col_limit"); specialization5.addPrereq("plt_col_release");
        specialization5.setChoiceOptions(
                new SkillNode.ChoiceOption("plt_col_c1_a", "Tectonic Chasm Rupture", "Ground slams tear open fissures in the earth, swallowing small mobs and grounding flying enemies.", new class_1799(class_1802.field_8187)),
                new SkillNode.ChoiceOption("plt_col_c1_b", "Anchor of the Core", "Planting your feet makes you completely immune to levitation, gravity wells, and magic dispels.", new class_1799(class_1802.field_23141))
        );
        register(specialization5);

        // The centre tier-4 node again needs only the centre tier-3 node.
        SkillNode apex5 = new SkillNode("plt_col_crater", "Earthshaker Colossus", "Active Meteor Slam", SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_22025), "Leap high into the air and crash down with titanic weight, creating a crater dealing 160 physical damage and stunning for 3s.", "24s Cooldown");
        apex5.setCustomTexture("textures/gui/skills/plt_col_crater.png");
        apex5.addPrereq("plt_col_release"); register(apex5);
    }

    /**
     * Skill node definitions split across build methods. This one covers shield trees 2 and 3 and the
     * three blacksmithing trees.
     *
     * Every node goes through the same steps: construct, set texture, add prerequisites, set
     * options for choice nodes, then register. The integer arguments follow one grid. The first
     * runs 1 to 5 by row, the second is -45, 0 or 45, and the third is 0, 55, 110, 165 by row,
     * then 225 for the keystone, a 60 step rather than 55. The last is 3 for passive and active
     * nodes and 1 for choice and keystone nodes. A new node placed on these values lines up with
     * its tree.
     */
    private static void buildChunk11() {
        // =========================================================
        // SHIELD TREE 2: ARCANE
        // =========================================================

        SkillNode n = new SkillNode("shd_spr_barrier", "Mana Projection Barrier", "Ranged Shield", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8529), 
                "Project a planar energy barrier 4 blocks in front of you that stops magic beams, dragon breath, and projectiles.", "Planar Barrier");
        // Prerequisites are plain id strings, so renaming a node's id means updating every
        // addPrereq that names it, here and in the other build methods.
        n.setCustomTexture("textures/gui/skills/shd_spr_barrier.png");
        n.addPrereq("shd_spr_lev");
        // register(n) comes after all setters, and n is reassigned to the next node straight
        // after. Any further setup for this node has to go above this call.
        register(n);

        n = new SkillNode("shd_spr_breaker", "Spellbreaker Shockwave", "Active Dispel", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8894), 
                "Slam spirit shield forward, creating a prismatic wave that dispels all hostile buffs and reflects magic in a 10m cone.", "18s Cooldown");
        n.setCustomTexture("textures/gui/skills/shd_spr_breaker.png");
        n.addPrereq("shd_spr_discharge");
        register(n);

        // This choice node uses the short s2_ id form while its texture keeps the shd_spr_ prefix.
        // Texture names cannot be built from the id.
        n = new SkillNode("s2_ch1", "Astral Matrix", "Choice Specialization", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8759), 
                "Choose your astral matrix.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/shd_spr_ch1.png");
        n.addPrereq("shd_spr_pulse");
        n.addPrereq("shd_spr_breaker");
        // Each choice node gets exactly two options. Their ids, such as s2_c1_a and s2_c1_b, are
        // separate from the node id and from each other.
        n.setChoiceOptions(new SkillNode.ChoiceOption("s2_c1_a", "Mana Siphon Matrix", "Blocking attacks completely recharges your mana pool over 3s and grants +30% Spell Haste.", new class_1799(class_1802.field_8662)), 
                new SkillNode.ChoiceOption("s2_c1_b", "Prismatic Splitter", "Blocked projectiles split into 3 seeking arcane missiles that retaliate against surrounding foes.", new class_1799(class_1802.field_38746)));
        register(n);

        n = new SkillNode("s2_stasis", "Chrono-Stasis Aegis", "Active Slow-Mo Freeze", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8557), 
                "Channel a chrono bubble for 4s: all enemy projectiles inside freeze in mid-air in slow motion, then shoot back at enemies!", "26s Cooldown");
        n.setCustomTexture("textures/gui/skills/shd_spr_stasis.png");
        n.addPrereq("shd_spr_breaker");
        register(n);

        n = new SkillNode("s2_ch2", "Planar Defense", "Choice Specialization", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8598), 
                "Choose your planar ward.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/shd_spr_ch2.png");
        n.addPrereq("shd_spr_breaker");
        // This choice node joins the center and right row-3 nodes, while s2_ch1 joins the left
        // row-3 node to shd_spr_breaker, so shd_spr_breaker gates all three row-4 nodes.
        n.addPrereq("shd_spr_barrier");
        n.setChoiceOptions(new SkillNode.ChoiceOption("s2_c2_a", "Dimensional Shunt", "Taking magic damage while blocking has 30% chance to teleport the enemy caster directly in front of your blade.", new class_1799(class_1802.field_8449)), 
                new SkillNode.ChoiceOption("s2_c2_b", "Ethereal Aegis Passive", "Spirit shield passively grants +40 Max Mana and +20% Spell Power even when not actively blocking.", new class_1799(class_1802.field_27064)));
        register(n);

        n = new SkillNode("shd_spr_keystone", "Mirror of the Planar Void", "Pinnacle Spirit Ward", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
                "ANY magical projectile, spell, or breath blocked is absorbed and multiplied into 3 mirror copies fired back with +150% damage. Blocking non-magical attacks creates a gravitational singularity pulling enemies directly in front of your shield.", "Keystone Active");
        // The keystone requires all three row-4 nodes of its tree. A new row-4 node needs its own
        // decision about whether it also gates the keystone.
        n.setCustomTexture("textures/gui/skills/shd_spr_keystone.png");
        n.addPrereq("s2_ch1");
        n.addPrereq("s2_stasis");
        n.addPrereq("s2_ch2");
        register(n);

        // =========================================================
        // SHIELD TREE 3: HOLY
        // =========================================================

        n = new SkillNode("shd_dwn_hallow", "Hallowed Sunburst Rim", "Foundation Solar Guard", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8695), 
                "Blocking releases sparkling solar sparks healing you and adjacent allies for 12 HP. Absorbing hits charges Solar Radiance (up to 100).", "+{val} Solar Radiance");
        // Root of the holy shield tree: row 1 at x 0, y 0, with no prerequisite. Its trailing text
        // keeps a {val} token, as the blacksmithing roots below do; it is passed on as written.
        n.setCustomTexture("textures/gui/skills/shd_dwn_hallow.png");
        register(n);

        n = new SkillNode("shd_dwn_blind", "Sunburst Blinding Flash", "Disorienting Block", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8801), 
                "Perfect blocks emit a blinding flash of pure sunlight, disorienting all enemies in front of you for 3.5s.", "Solar Blind");
        n.setCustomTexture("textures/gui/skills/shd_dwn_blind.png");
        // The row-2 side nodes and the center node all hang from the root alone. Only row 3 starts
        // to branch.
        n.addPrereq("shd_dwn_hallow");
        register(n);

        n = new SkillNode("shd_dwn_consecrate", "Consecrated Ground Ward", "Hallowed Pool", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_17525), 
                "Blocking creates consecrated ground beneath your feet, burning undead for 35 damage/s and granting regen.", "Consecrated Pool");
        n.setCustomTexture("textures/gui/skills/shd_dwn_consecrate.png");
        n.addPrereq("shd_dwn_hallow");
        register(n);

        n = new SkillNode("shd_dwn_daylight", "Daylight Core Illumination", "Underground Sun", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_16539), 
                "Shield permanently sheds daylight in a 16m radius, preventing mob spawns and causing undead to burn even underground.", "Permanent Daylight");
        n.setCustomTexture("textures/gui/skills/shd_dwn_daylight.png");
        n.addPrereq("shd_dwn_hallow");
        register(n);

        n = new SkillNode("shd_dwn_repel", "Undead Searing Repulsion", "Holy Repel", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8687), 
                "Undead attempting to melee hit your shield are knocked back 6 blocks and ignited in intense holy fire.", "Undead Knockback");
        n.setCustomTexture("textures/gui/skills/shd_dwn_repel.png");
        // The row-3 side nodes each follow the row-2 node on their own side: repel after blind,
        // beam after daylight. Slam follows the center node.
        n.addPrereq("shd_dwn_blind");
        register(n);

        n = new SkillNode("shd_dwn_beam", "Solar Laser Channel", "Continuous Beam", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8477), 
                "When Solar Radiance is at 100, hold block + attack to channel a continuous golden solar laser burning all foes in a 16m line.", "Solar Laser Ready");
        n.setCustomTexture("textures/gui/skills/shd_dwn_beam.png");
        n.addPrereq("shd_dwn_daylight");
        register(n);

        n = new SkillNode("shd_dwn_slam", "Dawn Consecration Slam", "Active Shockwave", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8668), 
                "Slam shield into the earth: golden shockwave damages all foes for 70 Holy damage and heals allies for 40 HP.", "20s Cooldown");
        n.setCustomTexture("textures/gui/skills/shd_dwn_slam.png");
        n.addPrereq("shd_dwn_consecrate");
        register(n);

        n = new SkillNode("s3_ch1", "Solar Retribution", "Choice Specialization", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8463), 
                "Choose your solar blessing.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/shd_dwn_ch1.png");
        // This choice node joins the left row-3 node to shd_dwn_slam, and s3_ch2 joins
        // shd_dwn_slam to the right one. Together with the avatar, every row-4 node requires
        // shd_dwn_slam.
        n.addPrereq("shd_dwn_repel");
        n.addPrereq("shd_dwn_slam");
        n.setChoiceOptions(new SkillNode.ChoiceOption("s3_c1_a", "Fountain of Grace", "Healing bursts from blocks grant allies a temporary golden barrier absorbing 35 damage.", new class_1799(class_1802.field_8287)), 
                new SkillNode.ChoiceOption("s3_c1_b", "Hammer of the Dawn", "Sunbursts call down a vertical pillar of divine light from the heavens dealing 100 Holy damage to the strongest foe.", new class_1799(class_1802.field_27051)));
        register(n);

        n = new SkillNode("shd_dwn_avatar", "Aegis of the Sun God", "Active Invulnerability Wing", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), 
                "Channel the fury of the dawn for 6s: project a massive golden solar wing aura making all allies in 10m immune to damage.", "35s Cooldown");
        // The row-4 actives and keystones in several trees share the icon field_8137, so the icon
        // does not tell these nodes apart.
        n.setCustomTexture("textures/gui/skills/shd_dwn_avatar.png");
        n.addPrereq("shd_dwn_slam");
        register(n);

        n = new SkillNode("s3_ch2", "Guardian Vows", "Choice Specialization", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8255), 
                "Choose your guardian vow.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/shd_dwn_ch2.png");
        // Mirror of s3_ch1: center plus right row-3 node, where s3_ch1 takes center plus left.
        n.addPrereq("shd_dwn_slam");
        n.addPrereq("shd_dwn_beam");
        n.setChoiceOptions(new SkillNode.ChoiceOption("s3_c2_a", "Martyr's Holy Ward", "When an ally takes a critical hit, a protective holy shield instantly spawns around them absorbing 80 damage.", new class_1799(class_1802.field_8678)), 
                new SkillNode.ChoiceOption("s3_c2_b", "Dawn Judgment Blast", "Perfect parries release an instant radiant shockwave that executes regular undead below 25% HP.", new class_1799(class_1802.field_8845)));
        register(n);

        n = new SkillNode("shd_dwn_keystone", "Arbiter's Living Sun", "Pinnacle Dawn Aegis", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
                "Your shield glows like a miniature star. Blocking triggers Consecrated Sunfire dealing continuous Holy damage in 6m. Taking hits while blocking has 25% chance to trigger an instant Judgment Smite. Undead cannot damage your shield under any circumstances.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/shd_dwn_keystone.png");
        n.addPrereq("s3_ch1");
        n.addPrereq("shd_dwn_avatar");
        n.addPrereq("s3_ch2");
        register(n);

        // =========================================================
        // BLACKSMITHING TREES
        // =========================================================

        // --- TREE 1: WEAPONS (FIRE) ---

        n = new SkillNode("bs_wep_t1", "Infused Ingot Tempering", "Weapon Metallurgy",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
                new class_1799(class_1802.field_8620),
                "Working with Infused Ingots (Rough Copper to Celestial Ingot) grants +20% crafting speed and +10% bonus attack power on forged weapons.",
                "+{val} Practice");
        // Blacksmithing nodes switch to MainCategory.PROFESSIONS with the literal "BLACKSMITHING".
        // All three blacksmithing trees repeat that literal, so a change to it has to be made on
        // every node.
        n.setCustomTexture("textures/gui/skills/bs_wep_t1.png");
        register(n);

        n = new SkillNode("bs_wep_t2_a", "Sandpaper Edge Polishing", "Critical Blade Honing",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
                new class_1799(class_1802.field_8145),
                "Polishing blades with Sandpaper adds +6% Critical Strike Chance per rank to all crafted swords and axes.",
                "+{val}% Blade Crit");
        n.setCustomTexture("textures/gui/skills/bs_wep_t2_a.png");
        // Same shape as the shield trees: all three row-2 nodes follow the root only.
        n.addPrereq("bs_wep_t1");
        register(n);

        n = new SkillNode("bs_wep_t2_b", "Volcanic Quenching", "Fire Affinity",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8620),
                "Quenching hot forged blades in lava infuses them with +15 Fire Damage and +20% Burn duration.",
                "Quenched Flame");
        n.setCustomTexture("textures/gui/skills/bs_wep_t2_b.png");
        n.addPrereq("bs_wep_t1");
        register(n);

        n = new SkillNode("bs_wep_t2_c", "Serrated Blood Grooves", "Arterial Bleed",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
                new class_1799(class_1802.field_8183),
                "Crafted weapons gain an innate 25% chance to inflict bleeding wounds on hit.",
                "+25% Bleed Affix");
        n.setCustomTexture("textures/gui/skills/bs_wep_t2_c.png");
        n.addPrereq("bs_wep_t1");
        register(n);

        n = new SkillNode("bs_wep_t3_a", "Mythril Masterwork Edge", "Tier 3+ Metallurgy",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3,
                new class_1799(class_1802.field_8145),
                "Weapons crafted from Mythril (Tier 3) or higher ignore 25% of monster physical armor.",
                "Armor Bypass");
        n.setCustomTexture("textures/gui/skills/bs_wep_t3_a.png");
        // The row-3 side nodes follow the row-2 side nodes on their own side. The row-3 active
        // node below follows the center row-2 node.
        n.addPrereq("bs_wep_t2_a");
        register(n);

        n = new SkillNode("bs_wep_t3_b", "Dragon Breath Tempering", "Elemental Affix",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
                new class_1799(class_1802.field_8183),
                "Using Dragon Breath in the Smithing Station guarantees a Tier 4 ancient elemental prefix on crafted weapons.",
                "Ancient Prefix");
        n.setCustomTexture("textures/gui/skills/bs_wep_t3_b.png");
        n.addPrereq("bs_wep_t2_c");
        register(n);

        n = new SkillNode("bs_wep_t3_act", "Hephaestus' Molten Quench", "Active Trade Technique",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3,
                new class_1799(class_1802.field_8187),
                "Slam your smithing hammer into the earth, releasing a molten fissure dealing 120 Fire damage and repairing held weapon.",
                "Technique Active");
        n.setCustomTexture("textures/gui/skills/bs_wep_t3_act.png");
        // This active node is the hub of rows 4 and 5. Both choice nodes and the row-4 active node
        // require it, and through them the keystone does too.
        n.addPrereq("bs_wep_t2_b");
        register(n);

        n = new SkillNode("bs_wep_ch1", "Artisan Specialization", "Choice Specialization",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8802),
                "Choose your trade branch.", "Specialization Selected");
        // The first option reuses the choice node's own icon, field_8802. The second option of
        // bs_wep_ch2 likewise shares that node's icon, field_22020.
        n.setCustomTexture("textures/gui/skills/bs_wep_ch1.png");
        n.addPrereq("bs_wep_t3_a");
        n.addPrereq("bs_wep_t3_act");
        // Option ids follow the bs_wep_c1_ pattern rather than the node id bs_wep_ch1. A lookup by
        // option id will not find the node id.
        n.setChoiceOptions(new SkillNode.ChoiceOption("bs_wep_c1_a", "Dragonflame Edge", "Crafted weapons emit a fiery slash dealing 40 Fire damage every 3rd swing.", new class_1799(class_1802.field_8802)),
                new SkillNode.ChoiceOption("bs_wep_c1_b", "Cold-Hammered Steel", "Crafted weapons have 100% higher base durability and never take durability damage from unbreaking hits.", new class_1799(class_1802.field_22020)));
        register(n);

        n = new SkillNode("bs_wep_t4_act", "Titanic Forge Strike", "Active Grandmaster Rite",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8137),
                "Summon a celestial anvil from above that crushes enemies for 200 damage and instantly tempers all equipped weapons.",
                "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/bs_wep_t4_act.png");
        n.addPrereq("bs_wep_t3_act");
        register(n);

        n = new SkillNode("bs_wep_ch2", "Mastery Philosophy", "Choice Specialization",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_22020),
                "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/bs_wep_ch2.png");
        // bs_wep_ch2 pairs the center hub with the right row-3 node, matching bs_wep_ch1's pairing
        // of hub and left node.
        n.addPrereq("bs_wep_t3_act");
        n.addPrereq("bs_wep_t3_b");
        n.setChoiceOptions(new SkillNode.ChoiceOption("bs_wep_c2_a", "Sovereign Weaponsmith", "Crafted weapons sell for 3x Gold in Merchant Codices.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("bs_wep_c2_b", "Zero-Material Re-forge", "Re-forging weapons in the Smithing Station consumes 0 materials.", new class_1799(class_1802.field_8782)));
        register(n);

        n = new SkillNode("bs_wep_keystone", "Anvil of the Blade Sovereign", "Pinnacle TREE_1 Mastery",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137),
                "Forged weapons gain an extra ancient legendary affix. Landing a critical strike with a self-forged weapon causes an explosive volcanic eruption.",
                "Keystone Active");
        n.setCustomTexture("textures/gui/skills/bs_wep_keystone.png");
        // The keystone sits at row 5, x 0, y 225 and needs both choice nodes and the row-4 active
        // node, as the shield keystones do.
        n.addPrereq("bs_wep_ch1");
        n.addPrereq("bs_wep_t4_act");
        n.addPrereq("bs_wep_ch2");
        register(n);

        // --- TREE 2: ARMOR (PHYSICAL) ---

        n = new SkillNode("bs_arm_t1", "Metal Plate Articulations", "Plate Armor Forging",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
                new class_1799(class_1802.field_8523),
                "Smithing with Metal Plates (Copper, Iron, Diamond, Netherite) grants +15 Armor and +10% Damage Reflection to crafted plate armor.",
                "+{val} Practice");
        // The armor tree repeats the weapon tree node for node: the same grid values and the same
        // prerequisite links, with ids moving from bs_wep_ to bs_arm_. A layout change in one tree
        // usually has to be copied to the other.
        n.setCustomTexture("textures/gui/skills/bs_arm_t1.png");
        register(n);

        n = new SkillNode("bs_arm_t2_a", "Heavy Folding Technique", "Plate Density",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
                new class_1799(class_1802.field_8782),
                "Folding hot plate iron 10 times adds +12% Armor Toughness and knockback resistance per rank.",
                "+{val}% Toughness");
        n.setCustomTexture("textures/gui/skills/bs_arm_t2_a.png");
        n.addPrereq("bs_arm_t1");
        register(n);

        n = new SkillNode("bs_arm_t2_b", "Cold-Hammered Rivets", "Durability Reinforcement",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8523),
                "Hammered rivets increase armor durability by 50% and reduce repair costs by 40%.",
                "Reinforced Rivets");
        n.setCustomTexture("textures/gui/skills/bs_arm_t2_b.png");
        n.addPrereq("bs_arm_t1");
        register(n);

        n = new SkillNode("bs_arm_t2_c", "Spiked Barbed Plating", "Thorns Integration",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
                new class_1799(class_1802.field_8773),
                "Crafted chestplates and greaves reflect 25% of incoming melee damage back to attackers.",
                "+25% Reflection");
        n.setCustomTexture("textures/gui/skills/bs_arm_t2_c.png");
        n.addPrereq("bs_arm_t1");
        register(n);

        n = new SkillNode("bs_arm_t3_a", "Adamantite Bastion Forging", "Tier 4 Metallurgy",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3,
                new class_1799(class_1802.field_8782),
                "Crafting with Adamantite (Tier 4) grants +40 Max HP and a physical absorption barrier.",
                "+40 Max HP");
        n.setCustomTexture("textures/gui/skills/bs_arm_t3_a.png");
        n.addPrereq("bs_arm_t2_a");
        register(n);

        n = new SkillNode("bs_arm_t3_b", "Weight-Relief Perforations", "Plate Agility",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
                new class_1799(class_1802.field_8773),
                "Crafted plate armor pieces have zero movement speed or jump height penalties.",
                "Zero Slowdown");
        n.setCustomTexture("textures/gui/skills/bs_arm_t3_b.png");
        n.addPrereq("bs_arm_t2_c");
        register(n);

        n = new SkillNode("bs_arm_t3_act", "Deploy Field Smithy", "Active Trade Technique",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3,
                new class_1799(class_1802.field_22028),
                "Drop a portable field anvil that instantly repairs all equipped armor by 50% and grants nearby allies +30 Armor for 15s.",
                "Technique Active");
        n.setCustomTexture("textures/gui/skills/bs_arm_t3_act.png");
        // As in the weapon tree, the row-3 active node follows the center row-2 node and is the
        // hub that rows 4 and 5 depend on.
        n.addPrereq("bs_arm_t2_b");
        register(n);

        n = new SkillNode("bs_arm_ch1", "Artisan Specialization", "Choice Specialization",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8255),
                "Choose your trade branch.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/bs_arm_ch1.png");
        n.addPrereq("bs_arm_t3_a");
        n.addPrereq("bs_arm_t3_act");
        // This tree's first option also reuses the choice node's icon, field_8255.
        n.setChoiceOptions(new SkillNode.ChoiceOption("bs_arm_c1_a", "Deflective Mirror Polish", "Plate armor has 25% chance to deflect incoming arrows and spells.", new class_1799(class_1802.field_8255)),
                new SkillNode.ChoiceOption("bs_arm_c1_b", "Spiked Retribution Core", "When armor takes damage, it sprays metal shrapnel hitting all adjacent foes.", new class_1799(class_1802.field_23983)));
        register(n);

        n = new SkillNode("bs_arm_t4_act", "Fortress of the Living Iron", "Active Grandmaster Rite",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8137),
                "Slam anvil down, granting yourself and all party members invulnerability to physical damage for 5s.",
                "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/bs_arm_t4_act.png");
        n.addPrereq("bs_arm_t3_act");
        register(n);

        n = new SkillNode("bs_arm_ch2", "Mastery Philosophy", "Choice Specialization",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_23983),
                "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/bs_arm_ch2.png");
        n.addPrereq("bs_arm_t3_act");
        n.addPrereq("bs_arm_t3_b");
        // The second option shares field_8782 with the Tier 4 metallurgy and folding nodes. Icons
        // here are reused across nodes and are not unique keys.
        n.setChoiceOptions(new SkillNode.ChoiceOption("bs_arm_c2_a", "Master Armorer Prestige", "Selling crafted plate armor grants double profession XP and bonus ancient coins.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("bs_arm_c2_b", "Everlasting Masterwork", "Self-crafted plate armor pieces never break; at 1 durability they automatically recharge.", new class_1799(class_1802.field_8782)));
        register(n);

        n = new SkillNode("bs_arm_keystone", "Master Armorer's Bastion", "Pinnacle TREE_2 Mastery",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137),
                "Crafted armor sets grant the set bonus: converts 25% of total Armor Rating into flat physical attack power, and grants immunity to armor-shredding debuffs.",
                "Keystone Active");
        n.setCustomTexture("textures/gui/skills/bs_arm_keystone.png");
        n.addPrereq("bs_arm_ch1");
        n.addPrereq("bs_arm_t4_act");
        n.addPrereq("bs_arm_ch2");
        register(n);

        // --- TREE 3: CRUCIBLE & SOCKETS (HOLY) ---

        n = new SkillNode("bs_cru_t1", "Crucible & Socket Punching", "Gem Sockets & Runes", 
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_27069), 
                "Using Socket Punches and Tongs at the Socket Station never damages gear, and guarantees at least 1 pristine socket on any crafted item.", "+{val} Practice");
        // Root of the crucible tree, which uses TreePath.HOLY like shield tree 3. Each tree's path
        // value is set per node, not inherited from any other node.
        n.setCustomTexture("textures/gui/skills/bs_cru_t1.png");
        register(n);
    }

    /**
     * Static skill-node definitions. Each node is built, configured and passed to register one at a
     * time, all with the same constructor argument order.
     *
     * Builds tiers 2 to 5 of blacksmithing tree 3, all of mining trees 1 and 2, and mining tree 3
     * up to its first choice node. The constructor's trailing numbers are tier, x, y, max rank.
     * For tiers 1 to 4, y is (tier - 1) * 55, so tier 3 sits at 110. The x values -45, 0 and 45
     * are the left, centre and right columns.
     */
    private static void buildChunk12() {
        // One variable is reused for every node. Each node has to be fully configured and
        // registered before n is reassigned. Otherwise its setup is lost, or the next calls land
        // on the wrong node.
        SkillNode n;

        // Blacksmithing, tree 3: Tier 2
        n = new SkillNode("bs_cru_t2_a", "Geode Extraction Art", "Pristine Gem Yield", SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8695), "Cracking open Geodes (Tier 0 to Tier 4) has +35% chance to yield Flawed and Pristine gems.", "+{val}% Pristine Gems");
        // The texture path is the node id under textures/gui/skills with a .png suffix, so
        // renaming an id means renaming its image too. addPrereq takes the id as a plain string,
        // and a mistyped id is not caught by the compiler.
        n.setCustomTexture("textures/gui/skills/bs_cru_t2_a.png"); n.addPrereq("bs_cru_t1"); register(n);
        // The centre tier-2 node shares the tier-1 prerequisite with its neighbours. The three
        // tier-2 nodes differ only in x (-45, 0, 45) and not in y (55).
        n = new SkillNode("bs_cru_t2_b", "Runic Engraving Scribe", "Runeword Synergy", SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_27069), "Engraving Runewords onto gear increases all socketed gem attributes by 50%.", "+50% Rune Power");
        n.setCustomTexture("textures/gui/skills/bs_cru_t2_b.png"); n.addPrereq("bs_cru_t1"); register(n);
        n = new SkillNode("bs_cru_t2_c", "Celestial Alloy Melting", "Astral Ingot", SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8662), "Smelting Celestial Ingots (Tier 5) in the crucible produces 2 ingots per recipe without extra cost.", "Double Celestial");
        n.setCustomTexture("textures/gui/skills/bs_cru_t2_c.png"); n.addPrereq("bs_cru_t1"); register(n);

        // Tier 3
        n = new SkillNode("bs_cru_t3_a", "Flawless Socket Punch", "Triple Sockets", SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8695), "Socket punches can now punch up to 4 sockets into two-handed weapons and chestplates.", "4 Sockets Cap");
        // Tier-3 prerequisites run straight down each column: left from t2_a, right from t2_c, and
        // the centre active from t2_b. Moving a node sideways means changing its x and its
        // prerequisite together.
        n.setCustomTexture("textures/gui/skills/bs_cru_t3_a.png"); n.addPrereq("bs_cru_t2_a"); register(n);
        n = new SkillNode("bs_cru_t3_b", "Alchemical Metal Fusion", "Alloy Perfection", SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8662), "Combining copper with gold creates Sun-Forged Brass with innate radiant damage affixes.", "Sun-Forged Brass");
        n.setCustomTexture("textures/gui/skills/bs_cru_t3_b.png"); n.addPrereq("bs_cru_t2_c"); register(n);
        // The centre slot of tier 3 is an ACTIVE node. Its max rank is 3, the same as the passives
        // around it.
        n = new SkillNode("bs_cru_t3_act", "Crucible Solar Ignition", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8668), "Overcharge the crucible, instantly completing all pending smithing station jobs with +100% masterwork chance.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/bs_cru_t3_act.png"); n.addPrereq("bs_cru_t2_b"); register(n);

        // Tier 4 Choice
        n = new SkillNode("bs_cru_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8477), "Choose your trade branch.", "Specialization Selected");
        // The left choice node lists two prerequisites: its own column's tier-3 node and the
        // centre active. The right choice node mirrors this with t3_b.
        n.setCustomTexture("textures/gui/skills/bs_cru_ch1.png"); n.addPrereq("bs_cru_t3_a"); n.addPrereq("bs_cru_t3_act");
        // Options are attached before register, so the node is complete when it is handed over.
        // Option ids (c1_a, c1_b) are separate from the choice node's own id and must not repeat
        // across nodes.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("bs_cru_c1_a", "Gem Resonator Matrix", "Gear with 3+ socketed gems emits an aura granting +25% Spell Power and Attack Speed.", new class_1799(class_1802.field_8477)),
                new SkillNode.ChoiceOption("bs_cru_c1_b", "Unbreakable Runeword", "Runewords socketed into gear gain a 4th secret ancient syllable that grants auto-revive.", new class_1799(class_1802.field_8137))
        );
        // Registration comes after setChoiceOptions rather than on the texture line as for other
        // nodes. This keeps the options from being set after register.
        register(n);
        // The tier-4 active depends only on the tier-3 active. It sits in the centre column
        // between the two choice nodes at the same y of 165.
        n = new SkillNode("bs_cru_t4_act", "Divine Forging of Hephaestus", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Call down the hammer of the gods to instantly forge a random Tier 5 Ancient Relic with 4 sockets.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/bs_cru_t4_act.png"); n.addPrereq("bs_cru_t3_act"); register(n);
        // Choice nodes use max rank 1, unlike the rank-3 passives and actives.
        n = new SkillNode("bs_cru_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8137), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/bs_cru_ch2.png"); n.addPrereq("bs_cru_t3_act"); n.addPrereq("bs_cru_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("bs_cru_c2_a", "Merchant Guild Master", "Socketed gear sells to the merchant codex for 5x its gold value.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("bs_cru_c2_b", "Pristine Gem Recovery", "Un-socketing gems from gear never cracks them and preserves all runic syllables.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // Keystone
        n = new SkillNode("bs_cru_keystone", "Hephaestus' Divine Crucible", "Pinnacle TREE_3 Mastery", SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "The crucible permanently blazes with celestial fire. Any item you craft has an innate 50% chance to be crowned Masterwork with 2 extra gem sockets.", "Keystone Active");
        // The keystone lists all three tier-4 nodes as prerequisites. It is tier 5 at y 225, 60
        // below tier 4 instead of the usual 55, and has max rank 1.
        n.setCustomTexture("textures/gui/skills/bs_cru_keystone.png"); n.addPrereq("bs_cru_ch1"); n.addPrereq("bs_cru_t4_act"); n.addPrereq("bs_cru_ch2"); register(n);

        // Mining, tree 1: Tier 1
        n = new SkillNode("min_pro_t1", "Vein & Geode Prospector", "Mineral Extraction", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_33402), "Mining ores grants a 25% chance for double ore drops, and highlights rare ancient geodes through stone walls within 16 blocks.", "+{val} Practice");
        // Tree roots have no addPrereq call and sit at x 0, y 0. Every tier-2 node below names
        // min_pro_t1, so renaming the root means editing those three lines.
        n.setCustomTexture("textures/gui/skills/min_pro_t1.png"); register(n);

        // Tier 2
        n = new SkillNode("min_pro_t2_a", "Geode Scenting", "Ancient Geodes", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8477), "Mining stone below Y=0 has a 12% chance to unearth Tier 0 to Tier 4 Geodes.", "+{val}% Geode Drop");
        // Only some bonus strings carry a {val} placeholder. Others, such as Deep Vein Vision,
        // contain none.
        n.setCustomTexture("textures/gui/skills/min_pro_t2_a.png"); n.addPrereq("min_pro_t1"); register(n);
        // The same icon item appears on several nodes of this tree, so icons do not tell nodes
        // apart.
        n = new SkillNode("min_pro_t2_b", "Mythril & Adamantite Vein Sense", "Deep Metal Intuition", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_33402), "Highlights mythril, diamond, and netherite veins in bright gold through up to 20 blocks.", "Deep Vein Vision");
        n.setCustomTexture("textures/gui/skills/min_pro_t2_b.png"); n.addPrereq("min_pro_t1"); register(n);
        n = new SkillNode("min_pro_t2_c", "Pristine Gem Fracture", "Uncut Jewels", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8687), "Mining lapis, redstone, and amethyst directly yields cut gems with 0 fracture rate.", "Pristine Cuts");
        n.setCustomTexture("textures/gui/skills/min_pro_t2_c.png"); n.addPrereq("min_pro_t1"); register(n);

        // Tier 3
        n = new SkillNode("min_pro_t3_a", "Midas Touch Excavation", "Gold & Copper Alchemy", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8477), "Breaking raw copper or iron ores has a 15% chance to instantly convert them into raw gold.", "Gold Conversion");
        // Same column rule as blacksmithing: min_pro_t3_a from t2_a, t3_b from t2_c, and t3_act
        // from t2_b.
        n.setCustomTexture("textures/gui/skills/min_pro_t3_a.png"); n.addPrereq("min_pro_t2_a"); register(n);
        n = new SkillNode("min_pro_t3_b", "Deepslate Shatter Haste", "Tough Rock Mining", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8687), "Digging through deepslate, tuff, and obsidian is 50% faster.", "+50% Deepslate Haste");
        n.setCustomTexture("textures/gui/skills/min_pro_t3_b.png"); n.addPrereq("min_pro_t2_c"); register(n);
        n = new SkillNode("min_pro_t3_act", "Prospector's Seismic Ping", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_27063), "Release an acoustic pulse that maps all ores, chests, and geodes within a 32-block radius on your screen.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/min_pro_t3_act.png"); n.addPrereq("min_pro_t2_b"); register(n);

        // Tier 4 Choice
        n = new SkillNode("min_pro_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8695), "Choose your trade branch.", "Specialization Selected");
        // The two prerequisites follow the same shape as bs_cru_ch1: the left tier-3 node plus the
        // centre active.
        n.setCustomTexture("textures/gui/skills/min_pro_ch1.png"); n.addPrereq("min_pro_t3_a"); n.addPrereq("min_pro_t3_act");
        // Option ids follow the node prefix with c1_ and c2_ for the first and second choice node
        // of the tree.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("min_pro_c1_a", "Midas Vein Overflow", "Mining a mineral vein causes an explosion of sparkling gold nuggets and emeralds.", new class_1799(class_1802.field_8695)),
                new SkillNode.ChoiceOption("min_pro_c1_b", "Mother Lode Extraction", "Breaking one ore block mines the entire connected vein automatically (Vein Miner).", new class_1799(class_1802.field_22021))
        );
        // Registration again follows setChoiceOptions so the options are in place first.
        register(n);
        n = new SkillNode("min_pro_t4_act", "Excavator's Gold Rush", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "For 20s, every single block mined drops raw gold and geode fragments.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/min_pro_t4_act.png"); n.addPrereq("min_pro_t3_act"); register(n);
        // Max rank 1 and y 165 match the other choice nodes. The right-hand one depends on
        // min_pro_t3_act and min_pro_t3_b.
        n = new SkillNode("min_pro_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_22021), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/min_pro_ch2.png"); n.addPrereq("min_pro_t3_act"); n.addPrereq("min_pro_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("min_pro_c2_a", "Gem Merchant Magnate", "Raw ores and cut gems sell to merchants for 2.5x price.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("min_pro_c2_b", "Indestructible Pickaxe Edge", "Pickaxes and drills never lose durability while mining natural stone.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // Keystone
        n = new SkillNode("min_pro_keystone", "Midas Vein Mastery", "Pinnacle TREE_1 Mastery", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Every ore mined drops 3x resources. Unearthing any Tier 4 Geode triggers a golden rain that heals you and grants permanent Fortune IV.", "Keystone Active");
        // The keystone's three prerequisites are the ids registered just above: min_pro_ch1,
        // min_pro_t4_act, min_pro_ch2.
        n.setCustomTexture("textures/gui/skills/min_pro_keystone.png"); n.addPrereq("min_pro_ch1"); n.addPrereq("min_pro_t4_act"); n.addPrereq("min_pro_ch2"); register(n);

        // Mining, tree 2: Tier 1
        n = new SkillNode("min_del_t1", "Deep Delver Spelunking", "Subterranean Survival", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_20412), "Mining speed is increased by 40% while below Y=0. Fall damage in caves is reduced by 80%, and dark caves grant night vision.", "+{val} Practice");
        // Mining tree 2 repeats the tree-1 layout and prerequisite shape. Only TreeFocus, TreePath
        // (PHYSICAL here) and the min_del_ prefix differ.
        n.setCustomTexture("textures/gui/skills/min_del_t1.png"); register(n);

        // Tier 2
        n = new SkillNode("min_del_t2_a", "Bedrock Resonant Stride", "Cave Mobility", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8281), "Running inside caves grants +25% sprint speed and immune to slowness from mud and webs.", "+{val}% Cave Speed");
        // Each tier-2 node here depends only on min_del_t1, as in the other trees.
        n.setCustomTexture("textures/gui/skills/min_del_t2_a.png"); n.addPrereq("min_del_t1"); register(n);
        n = new SkillNode("min_del_t2_b", "Cave Gas Adaptation", "Toxic Air Ward", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_20412), "Immune to cave gas, suffocating gravel, and poison spore clouds in deep subterranean caverns.", "Toxic Air Immune");
        n.setCustomTexture("textures/gui/skills/min_del_t2_b.png"); n.addPrereq("min_del_t1"); register(n);
        n = new SkillNode("min_del_t2_c", "Obsidian Glass Fracture", "Hard Rock Breaking", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8251), "Obsidian and crying obsidian can be mined in under 1 second with any iron pickaxe or higher.", "Instant Obsidian");
        n.setCustomTexture("textures/gui/skills/min_del_t2_c.png"); n.addPrereq("min_del_t1"); register(n);

        // Tier 3
        n = new SkillNode("min_del_t3_a", "Subterranean Vitality", "Deep Health", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8281), "While below Y=-20, your Max Health is increased by +30 and you regenerate 2 HP/s.", "+30 Cave HP");
        // Column rule again: min_del_t3_a from t2_a, t3_b from t2_c, and t3_act from t2_b.
        n.setCustomTexture("textures/gui/skills/min_del_t3_a.png"); n.addPrereq("min_del_t2_a"); register(n);
        n = new SkillNode("min_del_t3_b", "Climbing Claws Articulation", "Wall Scaling", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8251), "Jump against cave walls to grip and climb vertical cliff faces without ladders.", "Cave Climbing");
        n.setCustomTexture("textures/gui/skills/min_del_t3_b.png"); n.addPrereq("min_del_t2_c"); register(n);
        n = new SkillNode("min_del_t3_act", "Sonic Bedrock Pulse", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8153), "Emit a low-frequency ground vibration that knocks back all subterranean mobs and breaks surrounding stone.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/min_del_t3_act.png"); n.addPrereq("min_del_t2_b"); register(n);

        // Tier 4 Choice
        n = new SkillNode("min_del_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8370), "Choose your trade branch.", "Specialization Selected");
        // The left choice node needs min_del_t3_a and the centre active min_del_t3_act.
        n.setCustomTexture("textures/gui/skills/min_del_ch1.png"); n.addPrereq("min_del_t3_a"); n.addPrereq("min_del_t3_act");
        // Options are set before register, as for every choice node.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("min_del_c1_a", "Lava Walker Boots", "Walking on lava in deep caverns creates temporary cooling basalt beneath your feet.", new class_1799(class_1802.field_8370)),
                new SkillNode.ChoiceOption("min_del_c1_b", "Earthquake Stomp", "Landing from a fall above 4 blocks triggers an earthquake that stuns all mobs in 8m.", new class_1799(class_1802.field_8782))
        );
        register(n);
        n = new SkillNode("min_del_t4_act", "Titan of the Underworld", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Transform into a living stone colossus for 15s with 100% knockback resistance and infinite mining speed.", "Grandmaster Active");
        // The tier-4 active hangs only off min_del_t3_act.
        n.setCustomTexture("textures/gui/skills/min_del_t4_act.png"); n.addPrereq("min_del_t3_act"); register(n);
        n = new SkillNode("min_del_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8782), "Choose your grandmaster philosophy.", "Specialization Selected");
        // The right choice node needs the centre active and min_del_t3_b.
        n.setCustomTexture("textures/gui/skills/min_del_ch2.png"); n.addPrereq("min_del_t3_act"); n.addPrereq("min_del_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("min_del_c2_a", "Cave Dweller Economy", "Trading subterranean materials with deep merchants costs 50% fewer emeralds.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("min_del_c2_b", "Stamina of the Core", "Mining never consumes stamina or hunger while below Y=0.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // Keystone
        n = new SkillNode("min_del_keystone", "Core World Sovereign", "Pinnacle TREE_2 Mastery", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Gain permanent Haste III and Night Vision while underground. Standing near bedrock makes you completely immune to physical damage and lava.", "Keystone Active");
        // The keystone at tier 5, y 225 and max rank 1 takes all three tier-4 nodes of this tree
        // as prerequisites.
        n.setCustomTexture("textures/gui/skills/min_del_keystone.png"); n.addPrereq("min_del_ch1"); n.addPrereq("min_del_t4_act"); n.addPrereq("min_del_ch2"); register(n);

        // Mining, tree 3: Tier 1
        n = new SkillNode("min_dem_t1", "Demolitions Quarrying", "Explosive Excavation", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8054), "Mining explosions instantly collect 100% of blocks broken without destroying rare ores, geodes, or minerals.", "+{val} Practice");
        // Mining tree 3 uses TreePath FIRE and the min_dem_ prefix. The root has no prerequisite
        // and sits at x 0, y 0.
        n.setCustomTexture("textures/gui/skills/min_dem_t1.png"); register(n);

        // Tier 2
        n = new SkillNode("min_dem_t2_a", "Directional Powder Kegs", "Shaped Charges", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8626), "Explosions blast forward in a controlled directional cone, drilling straight tunnels through stone.", "Directional Blast");
        // All tier-2 nodes of this tree depend only on min_dem_t1.
        n.setCustomTexture("textures/gui/skills/min_dem_t2_a.png"); n.addPrereq("min_dem_t1"); register(n);
        n = new SkillNode("min_dem_t2_b", "Shockwave Seismic Blast", "Wide Radius", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8054), "Explosion radius of mining charges increased by 50% with zero self-damage.", "+50% Blast Radius");
        n.setCustomTexture("textures/gui/skills/min_dem_t2_b.png"); n.addPrereq("min_dem_t1"); register(n);
        n = new SkillNode("min_dem_t2_c", "Blasting Powder Efficiency", "Ammo Conservation", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8814), "Crafting TNT and mining charges produces double the output from sulfur and redstone.", "Double Blast Yield");
        n.setCustomTexture("textures/gui/skills/min_dem_t2_c.png"); n.addPrereq("min_dem_t1"); register(n);

        // Tier 3
        n = new SkillNode("min_dem_t3_a", "Remote Detonator Rig", "Wireless Ignition", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8626), "Detonate multiple placed mining charges simultaneously from up to 40 blocks away.", "Remote Detonation");
        // Column rule: min_dem_t3_a from t2_a, t3_b from t2_c, and t3_act from t2_b.
        n.setCustomTexture("textures/gui/skills/min_dem_t3_a.png"); n.addPrereq("min_dem_t2_a"); register(n);
        n = new SkillNode("min_dem_t3_b", "Mineral Resonator Shrapnel", "Ore Preserver", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8814), "Explosions crack open all geodes caught in the blast, yielding pristine gemstones directly.", "Blast Geode Cracker");
        n.setCustomTexture("textures/gui/skills/min_dem_t3_b.png"); n.addPrereq("min_dem_t2_c"); register(n);
        n = new SkillNode("min_dem_t3_act", "Deploy Pneumatic Drill", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8894), "Deploy a high-frequency pneumatic mining drill that automatically excavates a 3x3 shaft 20 blocks forward.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/min_dem_t3_act.png"); n.addPrereq("min_dem_t2_b"); register(n);

        // Tier 4 Choice
        n = new SkillNode("min_dem_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8793), "Choose your trade branch.", "Specialization Selected");
        // Same two-prerequisite shape as the other left choice nodes: min_dem_t3_a and
        // min_dem_t3_act.
        n.setCustomTexture("textures/gui/skills/min_dem_ch1.png"); n.addPrereq("min_dem_t3_a"); n.addPrereq("min_dem_t3_act");
        // Option ids min_dem_c1_a and min_dem_c1_b follow the c1_ pattern used by every other
        // tree.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("min_dem_c1_a", "Volcanic Core Blast", "Explosions convert surrounded stone into magma blocks and smelt raw ores instantly.", new class_1799(class_1802.field_8793)),
                new SkillNode.ChoiceOption("min_dem_c1_b", "Kinetic Shockwave Cleave", "Mining strikes with a pickaxe create kinetic shockwaves that break 3 blocks in front.", new class_1799(class_1802.field_8797))
        );
        // Registered only after its options are attached.
        register(n);
    }

    /**
     * Static catalogue of skill nodes. Each node is built on one local variable and configured fully
     * before it is passed to register.
     *
     * Registers the last Demolitions nodes of the mining tree, all three alchemy trees, and the
     * root and second tier of the first inscribing tree. In these calls the integer after the node
     * type equals the tier in the id: 1 for t1, up to 5 for the keystone. The next two integers
     * follow a fixed grid. The first is -45, 0 or 45 for the left, centre and right node of a
     * tier. The second is 0, 55, 110, 165 or 225 by tier, so each step is 55 except the last,
     * which is 60. The integer after those is 3 on passive and active nodes and 1 on choice and
     * keystone nodes.
     */
    private static void buildChunk13() {
// --- 1. Mining Tree 3: Demolitions ---
        SkillNode n;
        // The id string is reused as the texture file name and as the target of other nodes'
        // addPrereq calls. Renaming an id therefore means renaming the PNG and every matching
        // prerequisite string too.
        n = new SkillNode("min_dem_t4_act", "Cataclysmic Megaton Blast", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Place a megaton charge that clears a 16-block sphere instantly and stores all ores in your backpack.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/min_dem_t4_act.png");
        n.addPrereq("min_dem_t3_act");
        register(n);

        // ch2 pairs the centre active t3_act with the right-hand t3_b, mirroring ch1, which pairs
        // t3_act with t3_a.
        n = new SkillNode("min_dem_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8797), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/min_dem_ch2.png");
        n.addPrereq("min_dem_t3_act");
        n.addPrereq("min_dem_t3_b");
        // Every tree's second choice offers the same two icon constants, a first option using one
        // item and a second option using another. Option ids follow the c<n>_<a|b> pattern and
        // differ from all node ids.
        n.setChoiceOptions(new SkillNode.ChoiceOption("min_dem_c2_a", "Quarry Merchant Syndicate", "Selling bulk cobblestone and blasted slate yields 5x Gold.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("min_dem_c2_b", "Zero-Residue Demolition", "Blasting stone never creates floating gravel or lava leaks.", new class_1799(class_1802.field_8782)));
        register(n);

        // The subtitle spells out the TreeFocus name as text, so it has to be edited by hand if
        // the focus changes.
        n = new SkillNode("min_dem_keystone", "Cataclysmic Excavator", "Pinnacle TREE_3 Mastery", SkillNode.MainCategory.PROFESSIONS, "MINING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Your mining strikes trigger controlled micro-blasts that excavate a 3x3 tunnel with each swing. Explosions heal you instead of dealing damage.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/min_dem_keystone.png");
        // The keystone needs all three tier-4 nodes: both choices and the grandmaster active. It
        // is the only node whose prerequisites span a whole row.
        n.addPrereq("min_dem_ch1"); n.addPrereq("min_dem_t4_act"); n.addPrereq("min_dem_ch2");
        register(n);

// --- 2. Alchemy Tree 1: Elixirs & Potions ---
        n = new SkillNode("alc_elx_t1", "Grand Apothecary", "Herbal Elixir Distillation", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8469), "Brewing using harvested herbs (Sundrop Orchid, Witch's Bloom, Bog Root, Mana Vine) doubles potion duration and produces 2 extra doses per brew.", "+{val} Practice");
        n.setCustomTexture("textures/gui/skills/alc_elx_t1.png");
        register(n);

        // Each tier-2 node depends only on the root, so all three open together once t1 is taken.
        n = new SkillNode("alc_elx_t2_a", "Multi-Dose Flasks", "Flask Capacity", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8574), "Potions brewed can be consumed 3 times before the bottle empties.", "3-Dose Flasks");
        n.setCustomTexture("textures/gui/skills/alc_elx_t2_a.png");
        n.addPrereq("alc_elx_t1");
        register(n);

        n = new SkillNode("alc_elx_t2_b", "Concentrated Tier IV Distillate", "Potency Amplification", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8469), "Distill potions into Tier IV potency, amplifying stat buffs (Strength, Speed, Regen) by 50%.", "+50% Elixir Potency");
        n.setCustomTexture("textures/gui/skills/alc_elx_t2_b.png");
        n.addPrereq("alc_elx_t1");
        register(n);

        n = new SkillNode("alc_elx_t2_c", "Herbal Catalyst Infusion", "Mana Vine Extraction", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8597), "Adding Mana Vine extracts to potions causes them to instantly restore 50 Max Mana on drink.", "Mana Infused");
        n.setCustomTexture("textures/gui/skills/alc_elx_t2_c.png");
        n.addPrereq("alc_elx_t1");
        register(n);

        // Tier-3 prerequisites run straight down the columns. t3_a follows t2_a, t3_act follows
        // t2_b, and t3_b follows t2_c.
        n = new SkillNode("alc_elx_t3_a", "Adrenaline Serum", "Combat Reflexes", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8574), "Drinking any elixir grants +20% Attack Speed and +15% Movement Speed for 60 seconds.", "+20% Adrenaline");
        n.setCustomTexture("textures/gui/skills/alc_elx_t3_a.png");
        n.addPrereq("alc_elx_t2_a");
        register(n);

        n = new SkillNode("alc_elx_t3_b", "Aromatic Healing Vapor", "Group Buffs", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8597), "Consuming a potion emits a soothing mist that applies 50% of the effect to all allies in 6m.", "Group Potion Mist");
        n.setCustomTexture("textures/gui/skills/alc_elx_t3_b.png");
        n.addPrereq("alc_elx_t2_c");
        register(n);

        // t3_act gates t4_act and both choice nodes, so every path to the keystone runs through
        // the centre column.
        n = new SkillNode("alc_elx_t3_act", "Deploy Healing Mist Flask", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8740), "Smash a grand curative flask on the ground, creating a lingering regenerative cloud that heals allies for 40 HP.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/alc_elx_t3_act.png");
        n.addPrereq("alc_elx_t2_b");
        register(n);

        // ch1 needs both t3_a and t3_act. A player therefore has to take the left column and the
        // centre active before choosing.
        n = new SkillNode("alc_elx_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8463), "Choose your trade branch.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/alc_elx_ch1.png");
        n.addPrereq("alc_elx_t3_a");
        n.addPrereq("alc_elx_t3_act");
        n.setChoiceOptions(new SkillNode.ChoiceOption("alc_elx_c1_a", "Immunity Concoction", "Drinking a potion grants 10s of complete immunity to all negative debuffs and fire.", new class_1799(class_1802.field_8463)),
                new SkillNode.ChoiceOption("alc_elx_c1_b", "Endless Philter", "Potions have a 25% chance to not be consumed on drink.", new class_1799(class_1802.field_8479)));
        register(n);

        // Unlike the choice nodes beside it, t4_act needs only t3_act. It can open before either
        // side column is finished.
        n = new SkillNode("alc_elx_t4_act", "Apothecary's Panacea", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Drink a mythical elixir that cures all negative effects, restores 100% Health and Mana, and grants invincibility for 4s.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/alc_elx_t4_act.png");
        n.addPrereq("alc_elx_t3_act");
        register(n);

        n = new SkillNode("alc_elx_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8479), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/alc_elx_ch2.png");
        n.addPrereq("alc_elx_t3_act");
        n.addPrereq("alc_elx_t3_b");
        n.setChoiceOptions(new SkillNode.ChoiceOption("alc_elx_c2_a", "Royal Alchemist Prestige", "Brewed elixirs and multi-dose flasks sell for 4x Gold in merchant stalls.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("alc_elx_c2_b", "Zero-Glass Breakage", "Empty potion bottles are never consumed or lost.", new class_1799(class_1802.field_8782)));
        register(n);

        // Registered after ch1, t4_act and ch2, so every id it names already exists when register
        // runs. The same top-down order holds in each alchemy and inscribing block.
        n = new SkillNode("alc_elx_keystone", "Grand Alchemist's Elixir", "Pinnacle TREE_1 Mastery", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Elixir durations are permanently tripled. You can have up to 6 positive potion buffs active simultaneously without stat decay.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/alc_elx_keystone.png");
        n.addPrereq("alc_elx_ch1"); n.addPrereq("alc_elx_t4_act"); n.addPrereq("alc_elx_ch2");
        register(n);

// --- 3. Alchemy Tree 2: Transmutation & Matter ---
        n = new SkillNode("alc_tra_t1", "Transmutation & Matter Shift", "Essence Synthesis", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8759), "Synthesize Magic Essences (Minor to Celestial) and Elemental Essences at the Alchemy Station with 0 waste and 25% duplicate yield.", "+{val} Practice");
        n.setCustomTexture("textures/gui/skills/alc_tra_t1.png");
        register(n);

        n = new SkillNode("alc_tra_t2_a", "Base Metal Transmutation", "Copper to Gold", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_27069), "Transmute raw copper and iron directly into raw gold and silver ingots in stacks of 16.", "Metal Transmutation");
        n.setCustomTexture("textures/gui/skills/alc_tra_t2_a.png");
        n.addPrereq("alc_tra_t1");
        register(n);

        n = new SkillNode("alc_tra_t2_b", "Gemstone Purification", "Flawed to Pristine", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8759), "Combine 3 Flawed gems with Magic Essence to purify them into Pristine gemstones.", "Gem Purification");
        n.setCustomTexture("textures/gui/skills/alc_tra_t2_b.png");
        n.addPrereq("alc_tra_t1");
        register(n);

        n = new SkillNode("alc_tra_t2_c", "Catalyst Synthesis", "Gem Catalysts", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8634), "Synthesize Gem Catalysts that can be socketed into gear for universal elemental resistance.", "Gem Catalysts");
        n.setCustomTexture("textures/gui/skills/alc_tra_t2_c.png");
        n.addPrereq("alc_tra_t1");
        register(n);

        n = new SkillNode("alc_tra_t3_a", "Ethereal Liquid Arcana", "Mana Distillation", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_27069), "Convert excess monster drops (rotten flesh, bones) into liquid Arcane Mana Essence.", "Drop to Essence");
        n.setCustomTexture("textures/gui/skills/alc_tra_t3_a.png");
        n.addPrereq("alc_tra_t2_a");
        register(n);

        n = new SkillNode("alc_tra_t3_b", "Philosopher's Crucible Heating", "Station Haste", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8634), "Transmutation recipes at the Alchemy Station complete instantaneously.", "Instant Transmute");
        n.setCustomTexture("textures/gui/skills/alc_tra_t3_b.png");
        n.addPrereq("alc_tra_t2_c");
        register(n);

        n = new SkillNode("alc_tra_t3_act", "Philosopher's Matter Shift", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_38746), "Target an enemy to temporarily transmute their heavy armor into brittle glass, reducing their Armor by 60% for 6s.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/alc_tra_t3_act.png");
        n.addPrereq("alc_tra_t2_b");
        register(n);

        n = new SkillNode("alc_tra_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8695), "Choose your trade branch.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/alc_tra_ch1.png");
        n.addPrereq("alc_tra_t3_a");
        n.addPrereq("alc_tra_t3_act");
        n.setChoiceOptions(new SkillNode.ChoiceOption("alc_tra_c1_a", "Alchemical Gold Bloom", "Transmuting metals has a 20% chance to yield rare ancient netherite scraps.", new class_1799(class_1802.field_8695)),
                new SkillNode.ChoiceOption("alc_tra_c1_b", "Prismatic Catalyst Matrix", "Catalysts crafted grant +30% spell power to all magic elements simultaneously.", new class_1799(class_1802.field_27022)));
        register(n);

        // Every tier-4 active and keystone in this method uses the same item constant for its
        // icon.
        n = new SkillNode("alc_tra_t4_act", "The Philosopher's Touch", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Turn any target non-boss mob directly into solid gold, executing it and dropping 20 gold ingots.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/alc_tra_t4_act.png");
        n.addPrereq("alc_tra_t3_act");
        register(n);

        n = new SkillNode("alc_tra_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_27022), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/alc_tra_ch2.png");
        n.addPrereq("alc_tra_t3_act");
        n.addPrereq("alc_tra_t3_b");
        n.setChoiceOptions(new SkillNode.ChoiceOption("alc_tra_c2_a", "Guild Alchemist Monopoly", "Transmuted metals and essences sell to merchants for 3x value.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("alc_tra_c2_b", "Infinite Crucible Heat", "Alchemy stations require no blaze powder fuel.", new class_1799(class_1802.field_8782)));
        register(n);

        n = new SkillNode("alc_tra_keystone", "The Philosopher's Crucible", "Pinnacle TREE_2 Mastery", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "You master the ultimate secret of matter. You can freely transmute any resource into another of equal tier, and craft the legendary Philosopher's Stone.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/alc_tra_keystone.png");
        n.addPrereq("alc_tra_ch1"); n.addPrereq("alc_tra_t4_act"); n.addPrereq("alc_tra_ch2");
        register(n);

// --- 4. Alchemy Tree 3: Toxicology & Caustic Grenades ---
        n = new SkillNode("alc_vol_t1", "Toxicology & Caustic Flasks", "Explosive Chemical Warfare", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8680), "Splash and lingering potions deal +100% damage, expand to double radius, and strip 30% of monster physical armor in a burning mist.", "+{val} Practice");
        n.setCustomTexture("textures/gui/skills/alc_vol_t1.png");
        register(n);

        n = new SkillNode("alc_vol_t2_a", "Caustic Acid Grenades", "Armor Melting", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8711), "Throwing acid flasks melts target armor, reducing armor rating by 40% and preventing regeneration.", "Armor Melting Acid");
        n.setCustomTexture("textures/gui/skills/alc_vol_t2_a.png");
        n.addPrereq("alc_vol_t1");
        register(n);

        n = new SkillNode("alc_vol_t2_b", "Volatile Napalm Brew", "Sticky Fire", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8680), "Fire flasks stick to enemies and blocks, burning underwater and dealing 35 Fire damage/s.", "Napalm Fire");
        n.setCustomTexture("textures/gui/skills/alc_vol_t2_b.png");
        n.addPrereq("alc_vol_t1");
        register(n);

        n = new SkillNode("alc_vol_t2_c", "Choking Neurotoxin Fog", "Paralysis Vapor", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8054), "Poison splash potions create dense choking clouds that blind and stagger enemies for 3s.", "Neurotoxin Fog");
        n.setCustomTexture("textures/gui/skills/alc_vol_t2_c.png");
        n.addPrereq("alc_vol_t1");
        register(n);

        n = new SkillNode("alc_vol_t3_a", "Blight Concoction", "Wither Infection", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8711), "Enemies that die inside your chemical vapor explode, spreading wither poison to adjacent foes.", "Spreading Blight");
        n.setCustomTexture("textures/gui/skills/alc_vol_t3_a.png");
        n.addPrereq("alc_vol_t2_a");
        register(n);

        n = new SkillNode("alc_vol_t3_b", "Extended Throwing Sling", "Lob Distance", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8054), "Splash potions and grenade flasks can be thrown twice as far with high accuracy.", "+100% Throw Range");
        n.setCustomTexture("textures/gui/skills/alc_vol_t3_b.png");
        n.addPrereq("alc_vol_t2_c");
        register(n);

        n = new SkillNode("alc_vol_t3_act", "Deploy Toxic Cataclysm Flask", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8135), "Hurl an unstable multi-chemical flask that triggers an acidic firestorm, dealing 140 damage and poisoning in 10m.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/alc_vol_t3_act.png");
        n.addPrereq("alc_vol_t2_b");
        register(n);

        n = new SkillNode("alc_vol_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8613), "Choose your trade branch.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/alc_vol_ch1.png");
        n.addPrereq("alc_vol_t3_a");
        n.addPrereq("alc_vol_t3_act");
        n.setChoiceOptions(new SkillNode.ChoiceOption("alc_vol_c1_a", "Ignitable Chemical Gas", "Spraying chemical gas that can be ignited with any spark into a massive fireball explosion.", new class_1799(class_1802.field_8613)),
                new SkillNode.ChoiceOption("alc_vol_c1_b", "Acidic Blood Residue", "Damaged enemies leave puddles of acid that damage other walking monsters.", new class_1799(class_1802.field_8814)));
        register(n);

        n = new SkillNode("alc_vol_t4_act", "Blight Chemist's Doomsday", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Release a massive cloud of airborne neurotoxin that executes all non-boss monsters below 30% HP.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/alc_vol_t4_act.png");
        n.addPrereq("alc_vol_t3_act");
        register(n);

        n = new SkillNode("alc_vol_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8814), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/alc_vol_ch2.png");
        n.addPrereq("alc_vol_t3_act");
        n.addPrereq("alc_vol_t3_b");
        n.setChoiceOptions(new SkillNode.ChoiceOption("alc_vol_c2_a", "Black Market Chemist", "Volatile flasks and caustic brews sell for 4x Gold in outlaw and hunter stalls.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("alc_vol_c2_b", "Chemical Self-Immunity", "You take zero damage and suffer zero debuffs from your own splash and lingering potions.", new class_1799(class_1802.field_8782)));
        register(n);

        n = new SkillNode("alc_vol_keystone", "Blight Chemist of Ruin", "Pinnacle TREE_3 Mastery", SkillNode.MainCategory.PROFESSIONS, "ALCHEMY", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Your chemical flasks deal triple damage. Enemies poisoned by you melt into acid pools that automatically seek out and dissolve nearby targets.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/alc_vol_keystone.png");
        n.addPrereq("alc_vol_ch1"); n.addPrereq("alc_vol_t4_act"); n.addPrereq("alc_vol_ch2");
        register(n);

// --- 5. Inscribing Tree 1: Runeword Mastery ---
        n = new SkillNode("ins_run_t1", "Runecrafter & Syllables", "Socketed Syllables", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8529), "Engraving runewords onto weapons and armor increases all socketed runic affixes by 50%, and combining runes at the Tablet Station never fractures.", "+{val} Practice");
        n.setCustomTexture("textures/gui/skills/ins_run_t1.png");
        register(n);

        n = new SkillNode("ins_run_t2_a", "Ancient Syllable Engraving", "Runic Syllable Affinity", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8598), "Engraving ancient runic syllables adds +15% Attack Speed and +20 Max Mana to gear.", "Runic Syllable");
        n.setCustomTexture("textures/gui/skills/ins_run_t2_a.png");
        n.addPrereq("ins_run_t1");
        register(n);

        n = new SkillNode("ins_run_t2_b", "Runeword Upgrading", "Tier Progression", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8529), "Upgrade standard runewords into Tier 2 and Tier 3 ancient variants using Echo Shards.", "Runeword Upgrade");
        n.setCustomTexture("textures/gui/skills/ins_run_t2_b.png");
        n.addPrereq("ins_run_t1");
        register(n);

        n = new SkillNode("ins_run_t2_c", "Harmonic Rune Resonance", "Set Synergy", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8153), "Gear socketed with 3 matching runes gains a resonance bonus granting +25% Critical Damage.", "Rune Resonance");
        n.setCustomTexture("textures/gui/skills/ins_run_t2_c.png");
        n.addPrereq("ins_run_t1");
        register(n);
    }

    /**
     * Static skill-tree definitions. Every node id is a plain string, and addPrereq refers back to
     * nodes by that same string. Renaming an id therefore means updating every addPrereq call that
     * names it.
     */
    // Creates and registers profession skill nodes for the inscribing and engineering trees.
    private static void buildChunk14() {
        // One variable is reused for every node. Each node must be fully set up (texture,
        // prerequisites, choice options) and passed to register before n is reassigned, because
        // the previous reference is lost at that point.
        SkillNode n;

        // ====================================================================
        // DALSAVIK PROFESSIONS: INSCRIBING & ENGINEERING
        // ====================================================================
        n = new SkillNode("ins_run_t3_a", "Rune-Carved Quill", "Scribing Speed", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8598), "Inscribing runes and scrolls takes 0.5s and consumes 50% less lapis lazuli.", "+50% Scribe Haste");
        // The texture path is always textures/gui/skills/ plus the node id plus .png, so renaming
        // the id means renaming the image file to keep them paired.
        n.setCustomTexture("textures/gui/skills/ins_run_t3_a.png");
        // Each tier-3 side node hangs off the tier-2 node in the same column: left from t2_a here,
        // right from t2_c below.
        n.addPrereq("ins_run_t2_a");
        register(n);

        // This right-column node takes t2_c, not the centre t2_b, so the two outer columns stay
        // separate up to tier 3.
        n = new SkillNode("ins_run_t3_b", "Aetheric Rune Matrix", "Universal Socket", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8153), "Runes can be socketed into any gear slot regardless of armor archetype.", "Universal Sockets");
        n.setCustomTexture("textures/gui/skills/ins_run_t3_b.png");
        n.addPrereq("ins_run_t2_c");
        register(n);

        // The centre tier-3 active is the hub of tier 4. Both choice nodes and the tier-4 active
        // list it as a prerequisite, so removing or renaming it cuts off the whole upper tree.
        n = new SkillNode("ins_run_t3_act", "Awaken Runic Overload", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_27063), "Channel all socketed runes on your gear to unleash a cascading burst of arcane magic dealing 120 damage.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/ins_run_t3_act.png");
        n.addPrereq("ins_run_t2_b");
        register(n);

        // The left choice node lists two prerequisites: the left tier-3 passive and the centre
        // active. Its icon is the same item as its first option's icon.
        n = new SkillNode("ins_run_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8759), "Choose your trade branch.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_run_ch1.png");
        n.addPrereq("ins_run_t3_a"); n.addPrereq("ins_run_t3_act");
        // Option ids use c1_a and c1_b, which are separate from the node's own id ch1. They must
        // not collide with any node id, since both live in the same string namespace used by
        // addPrereq.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_run_c1_a", "Runeword Soul Link", "Runewords socketed in your weapon replicate 25% of their damage onto your offhand shield or focus.", new class_1799(class_1802.field_8759)),
                new SkillNode.ChoiceOption("ins_run_c1_b", "Prismatic Runic Ward", "Socketed runes grant 15% resistance to all 8 elemental damage types.", new class_1799(class_1802.field_38746))
        );
        register(n);

        // The tier-4 active takes only the centre active, while the two choice nodes beside it
        // each take two prerequisites.
        n = new SkillNode("ins_run_t4_act", "Runic Cataclysm Inscription", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Inscribe a rune of cataclysm on your weapon: attacks have a 20% chance to summon a lightning vortex.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/ins_run_t4_act.png");
        n.addPrereq("ins_run_t3_act");
        register(n);

        // This node's icon is the same item as the second option of ch1 in this tree. The same
        // pairing holds in every tree built in this method.
        n = new SkillNode("ins_run_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_38746), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_run_ch2.png");
        // The right choice node mirrors ch1: the centre active plus the right tier-3 passive.
        n.addPrereq("ins_run_t3_act"); n.addPrereq("ins_run_t3_b");
        // Across all four trees here, every c2_a option uses field_8687 and every c2_b option uses
        // field_8782 as its icon.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_run_c2_a", "Grand Archivist Prestige", "Inscribed runes and scrolls sell for 3x Gold in scholar guilds.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("ins_run_c2_b", "Flawless Rune Recovery", "Extracting runes from gear never damages the rune or gear.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // The keystone is the single tier-5 node. It has rank 1 and lists all three tier-4 nodes
        // (ch1, t4_act, ch2) as prerequisites. Its subtitle names TREE_1 as literal text, so
        // moving it to another TreeFocus means editing the string as well.
        n = new SkillNode("ins_run_keystone", "Arch-Rune Inscriber", "Pinnacle TREE_1 Mastery", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Your runewords gain a 5th secret ancient syllable, unlocking a permanent cosmic aura that duplicates all spellcasts.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/ins_run_keystone.png");
        n.addPrereq("ins_run_ch1"); n.addPrereq("ins_run_t4_act"); n.addPrereq("ins_run_ch2");
        register(n);

        // A new tree starts here: the same INSCRIBING profession string with TREE_2 and the HOLY
        // path. Tier-1 roots have no prerequisites and sit at 0, 0. Only the roots carry the {val}
        // token in their label; every other node has a fixed label.
        n = new SkillNode("ins_tab_t1", "Ancient Tablets & Cantrips", "Tablet Station Mastery", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8407), "Crafting scrolls and tablets at the Tablet Station produces reusable ancient cantrip tablets that do not consume on use (20s cooldown).", "+{val} Practice");
        n.setCustomTexture("textures/gui/skills/ins_tab_t1.png");
        register(n);

        // Tree 2 Left: Restorative Tablets
        n = new SkillNode("ins_tab_t2_a", "Cantrip of the Dawn", "Solar Tablet", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8674), "Inscribe tablets of solar light that heal you for 30 HP and illuminate dark caves on use.", "Dawn Tablet");
        n.setCustomTexture("textures/gui/skills/ins_tab_t2_a.png");
        n.addPrereq("ins_tab_t1");
        register(n);

        // Tree 2 Center: Protection Scrolls
        n = new SkillNode("ins_tab_t2_b", "Tome of Greater Warding", "Scroll Protection", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8407), "Crafted warding scrolls absorb up to 80 damage and grant knockback immunity for 10s.", "Warding Scrolls");
        n.setCustomTexture("textures/gui/skills/ins_tab_t2_b.png");
        n.addPrereq("ins_tab_t1");
        register(n);

        // Tree 2 Right: Free Transcription
        n = new SkillNode("ins_tab_t2_c", "Transcription Haste", "Instant Scribing", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8695), "Transcription of spell books and tablets requires 0 experience levels.", "Free Transcription");
        n.setCustomTexture("textures/gui/skills/ins_tab_t2_c.png");
        n.addPrereq("ins_tab_t1");
        register(n);

        n = new SkillNode("ins_tab_t3_a", "Archive of the Sages", "Spell Tome Capacity", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8674), "Spell tomes crafted can hold up to 8 active spells simultaneously without inventory clutter.", "8-Spell Tomes");
        n.setCustomTexture("textures/gui/skills/ins_tab_t3_a.png");
        n.addPrereq("ins_tab_t2_a");
        register(n);

        n = new SkillNode("ins_tab_t3_b", "Consecrated Ink Infusion", "Undead Scribe Bane", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8695), "Tablets and scrolls inscribed with golden ink deal +50% Holy damage to undead and demons.", "+50% Holy Scrolls");
        n.setCustomTexture("textures/gui/skills/ins_tab_t3_b.png");
        n.addPrereq("ins_tab_t2_c");
        register(n);

        n = new SkillNode("ins_tab_t3_act", "Invoke Ancient Cantrip Tablet", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8668), "Activate your primary inscribed tablet to cast its stored grand spell with zero mana cost and doubled radius.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/ins_tab_t3_act.png");
        n.addPrereq("ins_tab_t2_b");
        register(n);

        // The ch1 layout repeats the first tree: left tier-3 passive plus centre active, with the
        // icon taken from option a.
        n = new SkillNode("ins_tab_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8287), "Choose your trade branch.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_tab_ch1.png");
        n.addPrereq("ins_tab_t3_a"); n.addPrereq("ins_tab_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_tab_c1_a", "Reusable Grimoire", "Scrolls have a 50% chance to not be consumed upon activation.", new class_1799(class_1802.field_8287)),
                new SkillNode.ChoiceOption("ins_tab_c1_b", "Scribe's Shielding Aura", "Reading from a spell scroll or tablet grants an invulnerability bubble during the channel.", new class_1799(class_1802.field_17525))
        );
        register(n);

        n = new SkillNode("ins_tab_t4_act", "Librarian's Apocalypse", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Unfurl an ancient grand tablet that calls down a holy meteor shower smiting all enemies in 20m.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/ins_tab_t4_act.png");
        n.addPrereq("ins_tab_t3_act");
        register(n);

        // As in the first tree, this icon matches ch1's option b icon (field_17525).
        n = new SkillNode("ins_tab_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_17525), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_tab_ch2.png");
        n.addPrereq("ins_tab_t3_act"); n.addPrereq("ins_tab_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_tab_c2_a", "Royal Scribe Monopoly", "Crafted tablets and spell scrolls sell for 4x Gold in capital markets.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("ins_tab_c2_b", "Endless Ink Pot", "Inscribing consumes 0 ink sacs or black dye.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // The subtitle spells out TREE_2 to match the TreeFocus argument. The two are kept in step
        // by hand.
        n = new SkillNode("ins_tab_keystone", "Librarian of the Ancients", "Pinnacle TREE_2 Mastery", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "All crafted cantrips and spell tablets have their cooldowns reduced by 60%. Reading any tablet grants +50% Spell Power for 15s.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/ins_tab_keystone.png");
        n.addPrereq("ins_tab_ch1"); n.addPrereq("ins_tab_t4_act"); n.addPrereq("ins_tab_ch2");
        register(n);

        // The third inscribing tree uses TREE_3 with the VOID path. Within one profession, the
        // TreeFocus value is what separates the trees, since all three pass the same INSCRIBING
        // string.
        n = new SkillNode("ins_sig_t1", "Sigil Wards & Glyphs", "Boundary Inscriptions", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8794), "Draw glowing boundary glyphs on the ground that trap hostile mobs, prevent teleportation, and shock intruders for 50 Void damage.", "+{val} Practice");
        n.setCustomTexture("textures/gui/skills/ins_sig_t1.png");
        register(n);

        // Tree 3 Left: Mob Wards
        n = new SkillNode("ins_sig_t2_a", "Sanctum Warding Chalk", "Mob Repulsion", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_37523), "Drawing a warding circle around your campsite prevents all hostile mobs from crossing for 5 minutes.", "Campfire Ward");
        n.setCustomTexture("textures/gui/skills/ins_sig_t2_a.png");
        n.addPrereq("ins_sig_t1");
        register(n);

        // Tree 3 Center: Anti-Magic
        n = new SkillNode("ins_sig_t2_b", "Entropic Null-Sigil", "Magic Silence", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8794), "Ground glyphs silence enemy spellcasters and disable creeper explosions within 8m.", "Silence Glyphs");
        n.setCustomTexture("textures/gui/skills/ins_sig_t2_b.png");
        n.addPrereq("ins_sig_t1");
        register(n);

        // Tree 3 Right: Detection
        n = new SkillNode("ins_sig_t2_c", "Sculk Resonance Glyphs", "Vibrational Detection", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_22421), "Sigils inscribed with sculk ink alert your HUD when enemies approach within 32 blocks.", "Sculk Radar");
        n.setCustomTexture("textures/gui/skills/ins_sig_t2_c.png");
        n.addPrereq("ins_sig_t1");
        register(n);

        n = new SkillNode("ins_sig_t3_a", "Volatile Detonation Rune", "Trap Sigil", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_37523), "Enemies that step on the sigil trigger an implosion pulling nearby foes inward for 80 damage.", "Imploding Sigil");
        n.setCustomTexture("textures/gui/skills/ins_sig_t3_a.png");
        n.addPrereq("ins_sig_t2_a");
        register(n);

        n = new SkillNode("ins_sig_t3_b", "Planar Boundary Inscription", "Ender Ward", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_22421), "Prevents endermen, shulkers, and void mobs from teleporting away when engaged in combat.", "Anti-Teleport");
        n.setCustomTexture("textures/gui/skills/ins_sig_t3_b.png");
        n.addPrereq("ins_sig_t2_c");
        register(n);

        n = new SkillNode("ins_sig_t3_act", "Deploy Living Sigil Matrix", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_17515), "Inscribe a 10m glowing runic circle on the earth: allies inside deal +40% damage and enemies take 30 Void dmg/s.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/ins_sig_t3_act.png");
        n.addPrereq("ins_sig_t2_b");
        register(n);

        n = new SkillNode("ins_sig_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8449), "Choose your trade branch.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_sig_ch1.png");
        n.addPrereq("ins_sig_t3_a"); n.addPrereq("ins_sig_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_sig_c1_a", "Permanent Boundary Ward", "Warding glyphs drawn inside bases never expire until manually erased.", new class_1799(class_1802.field_8449)),
                new SkillNode.ChoiceOption("ins_sig_c1_b", "Runic Tethering Chains", "Sigils shoot ethereal chains that hold bosses and elites in place for 4s.", new class_1799(class_1802.field_8281))
        );
        register(n);

        n = new SkillNode("ins_sig_t4_act", "Void Singularity Glyphs", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Detonate all active floor sigils into black hole vortexes that crush surrounding mobs.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/ins_sig_t4_act.png");
        n.addPrereq("ins_sig_t3_act");
        register(n);

        n = new SkillNode("ins_sig_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8281), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_sig_ch2.png");
        n.addPrereq("ins_sig_t3_act"); n.addPrereq("ins_sig_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_sig_c2_a", "Occult Scribe Syndicate", "Void sigils and sculk tablets sell for 5x Gold to mystic merchants.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("ins_sig_c2_b", "Zero-Chalk Erasure", "Erasing and relocating sigils refunds 100% of materials.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // This keystone has the same shape as the other two: tier 5, 0, 225, rank 1, and all three
        // tier-4 nodes as prerequisites.
        n = new SkillNode("ins_sig_keystone", "Living Sigil Matrix", "Pinnacle TREE_3 Mastery", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "You can maintain up to 5 permanent living sigils simultaneously. Enemies that die on a sigil summon a loyal void guardian to fight for you.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/ins_sig_keystone.png");
        n.addPrereq("ins_sig_ch1"); n.addPrereq("ins_sig_t4_act"); n.addPrereq("ins_sig_ch2");
        register(n);

        // --- ENGINEERING ---
        n = new SkillNode("eng_clk_t1", "Clockwork Tinkerer", "Pocket Gadgets & Spring Rigs", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_27022), "Craft wearable clockwork gadgets. Spring-loaded boots grant a permanent double jump, and copper gears reduce gadget cooldowns by 40%.", "+{val} Practice");
        n.setCustomTexture("textures/gui/skills/eng_clk_t1.png");
        register(n);

        // Tree 1 Left: Mobility Rigs
        n = new SkillNode("eng_clk_t2_a", "Wrist Grappling Hook", "Aerial Mobility", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8725), "Equip a wrist grappling hook gadget that pulls you rapidly to any surface or ledge within 20 blocks.", "Grapple Hook");
        n.setCustomTexture("textures/gui/skills/eng_clk_t2_a.png");
        n.addPrereq("eng_clk_t1");
        register(n);

        // Tree 1 Center: Gliding Wings
        n = new SkillNode("eng_clk_t2_b", "Pocket Glider Rig", "Glider Thruster", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_27022), "Deployable mechanical pocket wings that allow gliding and brief jetpack rocket boosts.", "Pocket Glider");
        n.setCustomTexture("textures/gui/skills/eng_clk_t2_b.png");
        n.addPrereq("eng_clk_t1");
        register(n);

        // Tree 1 Right: Electro-Tech
        n = new SkillNode("eng_clk_t2_c", "Lightning Capacitor Core", "Static Discharge", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8557), "Walking charges static electricity; your next attack discharges chain lightning hitting 4 foes.", "Static Shock");
        // The prerequisite again points at the root's id string, eng_clk_t1, exactly as spelled in
        // the root's constructor.
        n.addPrereq("eng_clk_t1");
        register(n);

        n = new SkillNode("eng_clk_t3_a", "Shockwave Spring Stomp", "Landing Impact", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8725), "Double-jumping and stomping down unleashes a concussive shockwave that knocks back mobs.", "Spring Stomp");
        n.addPrereq("eng_clk_t2_a");
        register(n);

        n = new SkillNode("eng_clk_t3_b", "Clockwork Timepiece", "Cooldown Rewind", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8557), "Activating your pocket timepiece instantly refunds 50% of all ongoing ability cooldowns.", "Cooldown Rewind");
        n.addPrereq("eng_clk_t2_c");
        register(n);

        // The centre active takes the centre tier-2 node, matching the inscribing trees. It is
        // again the shared prerequisite for ch1, ch2 and t4_act below.
        n = new SkillNode("eng_clk_t3_act", "Deploy EMP Shockwave Device", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_27051), "Deploy an electromagnetic pulse device that stuns all nearby enemies and disables projectile attacks for 4s.", "Technique Active");
        n.addPrereq("eng_clk_t2_b");
        register(n);

        // As elsewhere, the ch1 icon (field_8249) is option a's icon, and option b's icon
        // (field_8865) becomes the ch2 icon.
        n = new SkillNode("eng_clk_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8249), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("eng_clk_t3_a"); n.addPrereq("eng_clk_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("eng_clk_c1_a", "Magnetic Item Attractor", "Built-in magnet that pulls all dropped items and XP orbs within 16 blocks to your inventory.", new class_1799(class_1802.field_8249)),
                new SkillNode.ChoiceOption("eng_clk_c1_b", "Kinetic Spring Shield", "Taking damage has a 25% chance to deploy a spring shield that knocks the attacker 8 blocks back.", new class_1799(class_1802.field_8865))
        );
        register(n);

        n = new SkillNode("eng_clk_t4_act", "Clockwork Overdrive Rig", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Overclock all equipped gadgets for 10s: sprint speed +60%, jump height tripled, and infinite grapple uses.", "Grandmaster Active");
        n.addPrereq("eng_clk_t3_act");
        register(n);

        n = new SkillNode("eng_clk_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8865), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("eng_clk_t3_act"); n.addPrereq("eng_clk_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("eng_clk_c2_a", "Tinkerer Guild Franchise", "Clockwork mechanisms and gadgets sell for 3x Gold in merchant codices.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("eng_clk_c2_b", "Self-Repairing Gears", "Gadgets and spring boots never consume durability.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // The engineering keystone follows the same rule: tier 5, rank 1, and all three tier-4
        // nodes required. Its subtitle text says TREE_1 to match its TreeFocus.
        n = new SkillNode("eng_clk_keystone", "Master Clockwork Architect", "Pinnacle TREE_1 Mastery", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "You can equip 3 gadgets simultaneously. Double-jumping while grappling launches you into a supersonic glide with zero stamina consumption.", "Keystone Active");
        n.addPrereq("eng_clk_ch1"); n.addPrereq("eng_clk_t4_act"); n.addPrereq("eng_clk_ch2");
        register(n);

    }

    /**
     * Holds static builders that create skill nodes and hand each one to register(). Node ids are
     * plain strings, and prerequisites refer to those strings, so an id must stay in step with every
     * addPrereq call that names it.
     *
     * Builds four trees: Engineering tree 2 (fire), Engineering tree 3 (physical), Farming tree 1
     * (nature) and Farming tree 2 (frost). Each node is registered only after every id it names in
     * addPrereq has already been registered. Keep that order when inserting or moving nodes.
     */
    private static void buildChunk15() {
        // ====================================================================================
        // ENGINEERING TREE 2: FIRE PATH (Steam & Pyrotechnics)
        // ====================================================================================
        SkillNode eng_s_t1 = new SkillNode("eng_stm_t1", "Steam & Pyrotechnics", "Pressurized Weaponry", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8814), "Craft deployable flamethrower modules and steam cannons. Steam gadgets deal +60% Fire damage and overheat 50% slower.", "+{val} Practice");
        // The tier-1 root has no prerequisites. The later nodes in this tree reach it through the
        // chain of addPrereq calls. Its last argument carries a literal {val} token, which appears
        // only on the tier-1 roots in this method. Every other node uses fixed text there.
        register(eng_s_t1);

        // The three ints after the node type follow the id's tier and letter. The first is the
        // tier number, 1 to 5. The second is -45 for the _a node, 0 for the middle (_b or _act)
        // and 45 for the _c node. The third rises 0, 55, 110, 165 from tier 1 to tier 4, then
        // jumps by 60 to 225 for the keystone. Keep new nodes on the same grid.
        SkillNode eng_s_t2a = new SkillNode("eng_stm_t2_a", "Pressurized Steam Cannons", "Armor Piercing Steam", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8894), "Steam blasts penetrate through multiple enemies, dealing 60 Fire damage and stripping armor.", "Steam Blast");
        // addPrereq takes the id string, not the Java variable name. eng_s_t1 is registered as
        // "eng_stm_t1", so a prerequisite written with the variable's prefix would name no node.
        eng_s_t2a.addPrereq("eng_stm_t1");
        register(eng_s_t2a);

        SkillNode eng_s_t2b = new SkillNode("eng_stm_t2_b", "Deployable Flamethrower Turret", "Automated Defense", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8814), "Deploy a tripod flamethrower sentry that incinerates all approaching mobs for 12s.", "Flame Sentry");
        eng_s_t2b.addPrereq("eng_stm_t1");
        register(eng_s_t2b);

        SkillNode eng_s_t2c = new SkillNode("eng_stm_t2_c", "Thermal Flashbang Canister", "Blind & Disorient", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8550), "Toss a pressurized flashbang that blinds all enemies in an 8m radius and extinguishes arrows.", "Flashbang");
        eng_s_t2c.addPrereq("eng_stm_t1");
        register(eng_s_t2c);

        // Tier 3 runs in three separate lanes. _a needs only t2_a, _act needs only t2_b, and _b
        // needs only t2_c. The tier-3 letters do not match the tier-2 letters: t3_b hangs off
        // t2_c.
        SkillNode eng_s_t3a = new SkillNode("eng_stm_t3_a", "Rocket Thruster Pack", "Vertical Propulsion", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8894), "Crouch-jumping engages a rocket thruster that launches you 15 blocks into the air with flame trails.", "Rocket Jump");
        eng_s_t3a.addPrereq("eng_stm_t2_a");
        register(eng_s_t3a);

        SkillNode eng_s_t3b = new SkillNode("eng_stm_t3_b", "Overheated Shrapnel Vent", "Exhaust Damage", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8550), "When gadgets overheat, they automatically vent an explosion of burning shrapnel around you.", "Overheat Vent");
        eng_s_t3b.addPrereq("eng_stm_t2_c");
        register(eng_s_t3b);

        // The tier-3 technique is NodeType.ACTIVE, while every other tier-1 to tier-3 node here is
        // PASSIVE. It sits in the middle column and feeds three nodes: ch1, t4_act and ch2.
        SkillNode eng_s_t3act = new SkillNode("eng_stm_t3_act", "Deploy Megaton Steam Mortar", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_17346), "Deploy a mortar that fires arcing incendiary shells into the distance, carpet-bombing a 12m target zone.", "Technique Active");
        eng_s_t3act.addPrereq("eng_stm_t2_b");
        register(eng_s_t3act);

        // CHOICE and KEYSTONE nodes pass 1 as the last int, where PASSIVE and ACTIVE nodes pass 3.
        SkillNode eng_s_ch1 = new SkillNode("eng_stm_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8054), "Choose your trade branch.", "Specialization Selected");
        // The left choice needs both the left lane (t3_a) and the centre technique (t3_act).
        // Removing either line lets it unlock from a single branch.
        eng_s_ch1.addPrereq("eng_stm_t3_a");
        eng_s_ch1.addPrereq("eng_stm_t3_act");
        // Every choice node in this method gets exactly two options. The option ids, such as
        // "eng_stm_c1_a", are separate strings from the choice node's own id and follow a c1/c2
        // plus a/b scheme.
        eng_s_ch1.setChoiceOptions(
                new SkillNode.ChoiceOption("eng_stm_c1_a", "Napalm Fuel Mixture", "Flame sentry fires sticky napalm that burns on ground and water for 15 seconds.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8054)),
                new SkillNode.ChoiceOption("eng_stm_c1_b", "Pressure Shield Blast", "Blocking or taking heavy hits vents pressurized steam knocking away all surrounding foes.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8773))
        );
        register(eng_s_ch1);

        // The grandmaster active depends only on the tier-3 technique, not on either choice node.
        // It is therefore reachable while both specializations are still open.
        SkillNode eng_s_t4act = new SkillNode("eng_stm_t4_act", "Steampunk Juggernaut Overdrive", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Engage full boiler pressure: flamethrowers deal +150% damage and rocket thrusters have zero cooldown for 8s.", "Grandmaster Active");
        eng_s_t4act.addPrereq("eng_stm_t3_act");
        register(eng_s_t4act);

        // The right choice mirrors ch1. It needs the centre technique plus the right lane (t3_b).
        SkillNode eng_s_ch2 = new SkillNode("eng_stm_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8773), "Choose your grandmaster philosophy.", "Specialization Selected");
        eng_s_ch2.addPrereq("eng_stm_t3_act");
        eng_s_ch2.addPrereq("eng_stm_t3_b");
        eng_s_ch2.setChoiceOptions(
                new SkillNode.ChoiceOption("eng_stm_c2_a", "Industrial Guild Syndicate", "Steam cannons and pyrotechnic modules sell for 4x Gold in industrial markets.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8687)),
                new SkillNode.ChoiceOption("eng_stm_c2_b", "Zero-Fuel Boiler", "Steam gadgets generate their own heat and consume zero coal or blaze powder.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8782))
        );
        register(eng_s_ch2);

        // The keystone's subtitle spells out its TreeFocus ("TREE_2"). If the node moves to
        // another focus, both the string and the enum argument need changing.
        SkillNode eng_s_key = new SkillNode("eng_stm_keystone", "Steampunk Titan Engine", "Pinnacle TREE_2 Mastery", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Your armor and gadgets run on a pressurized steam turbine. Every jump vents scorching steam, and your flamethrowers incinerate through solid walls.", "Keystone Active");
        // The keystone requires all three tier-4 nodes: ch1, t4_act and ch2. It is the only node
        // here with three prerequisites.
        eng_s_key.addPrereq("eng_stm_ch1");
        eng_s_key.addPrereq("eng_stm_t4_act");
        eng_s_key.addPrereq("eng_stm_ch2");
        register(eng_s_key);

        // ====================================================================================
        // ENGINEERING TREE 3: PHYSICAL PATH (Automata & Golems)
        // ====================================================================================
        SkillNode eng_a_t1 = new SkillNode("eng_aut_t1", "Automata & Golems", "Companion Drones & Harvesters", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8620), "Assemble autonomous companions: Copper Golem sentinels and flying Scout Drones that attack enemies and collect ground items.", "+{val} Practice");
        // Tree 3 repeats the tree 2 shape under the prefix "eng_aut_", with TreeFocus.TREE_3 and
        // TreePath.PHYSICAL on every node. A node carrying a different focus or path from its
        // neighbours would split off from the ids that link it.
        register(eng_a_t1);

        // As in tree 2, the variable prefix (eng_a_) differs from the id prefix ("eng_aut_"). Only
        // the quoted id matters to addPrereq.
        SkillNode eng_a_t2a = new SkillNode("eng_aut_t2_a", "Combat Scout Drone", "Laser Dart Support", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_27071), "Deploy a flying scout drone that follows you and fires rapid piercing redstone laser darts.", "Combat Drone");
        eng_a_t2a.addPrereq("eng_aut_t1");
        register(eng_a_t2a);

        SkillNode eng_a_t2b = new SkillNode("eng_aut_t2_b", "Automated Crop Harvester Drone", "Farm Automation", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8620), "Deploy a harvester drone that automatically harvests, collects, and replants nearby crops.", "Harvester Drone");
        eng_a_t2b.addPrereq("eng_aut_t1");
        register(eng_a_t2b);

        SkillNode eng_a_t2c = new SkillNode("eng_aut_t2_c", "Reinforced Copper Golem Guard", "Heavy Tank Companion", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8357), "Construct a loyal Copper Golem with 150 HP that taunts monsters and protects you.", "Copper Golem");
        eng_a_t2c.addPrereq("eng_aut_t1");
        register(eng_a_t2c);

        SkillNode eng_a_t3a = new SkillNode("eng_aut_t3_a", "Autonomous Power Core", "Overclocked Speed", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_27071), "Drones and golems move and attack 50% faster with +40% increased health.", "Power Core");
        eng_a_t3a.addPrereq("eng_aut_t2_a");
        register(eng_a_t3a);

        SkillNode eng_a_t3b = new SkillNode("eng_aut_t3_b", "Self-Replicating Nanites", "Auto-Repair", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8357), "Drones and golems passively repair themselves by 5 HP every second while in combat.", "Nanite Repair");
        eng_a_t3b.addPrereq("eng_aut_t2_c");
        register(eng_a_t3b);

        SkillNode eng_a_t3act = new SkillNode("eng_aut_t3_act", "Deploy Fortress Defense Platform", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8878), "Deploy an automated bunker platform that fires seeking rockets and provides cover for 15s.", "Technique Active");
        eng_a_t3act.addPrereq("eng_aut_t2_b");
        register(eng_a_t3act);

        SkillNode eng_a_ch1 = new SkillNode("eng_aut_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8281), "Choose your trade branch.", "Specialization Selected");
        eng_a_ch1.addPrereq("eng_aut_t3_a");
        eng_a_ch1.addPrereq("eng_aut_t3_act");
        eng_a_ch1.setChoiceOptions(
                new SkillNode.ChoiceOption("eng_aut_c1_a", "Drone Swarm Protocol", "Deploy 2 additional scout drones to form a permanent 3-drone protective combat escort.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8281)),
                new SkillNode.ChoiceOption("eng_aut_c1_b", "Golem Shield Wall", "Your Copper Golem can lock its arms together to form an impenetrable shield wall for you.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8793))
        );
        register(eng_a_ch1);

        SkillNode eng_a_t4act = new SkillNode("eng_aut_t4_act", "Prime Autonomous Fabricator Overcharge", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Overcharge all active drones and golems into giant laser-firing titans for 12 seconds.", "Grandmaster Active");
        eng_a_t4act.addPrereq("eng_aut_t3_act");
        register(eng_a_t4act);

        SkillNode eng_a_ch2 = new SkillNode("eng_aut_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8793), "Choose your grandmaster philosophy.", "Specialization Selected");
        eng_a_ch2.addPrereq("eng_aut_t3_act");
        eng_a_ch2.addPrereq("eng_aut_t3_b");
        eng_a_ch2.setChoiceOptions(
                new SkillNode.ChoiceOption("eng_aut_c2_a", "Robotics Guild Master", "Automata and golem components sell for 5x Gold in trade stations.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8687)),
                new SkillNode.ChoiceOption("eng_aut_c2_b", "Instant Assembly", "Assembling drones and golems requires 0 crafting time and no assembly stations.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8782))
        );
        register(eng_a_ch2);

        // The keystone's subtitle names "TREE_3" to match TreeFocus.TREE_3 on this node.
        SkillNode eng_a_key = new SkillNode("eng_aut_keystone", "Prime Autonomous Fabricator", "Pinnacle TREE_3 Mastery", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "You can command an entire squad of 4 drones and a heavy Copper Golem simultaneously. When you take lethal damage, a drone sacrifices itself to revive you.", "Keystone Active");
        eng_a_key.addPrereq("eng_aut_ch1");
        eng_a_key.addPrereq("eng_aut_t4_act");
        eng_a_key.addPrereq("eng_aut_ch2");
        register(eng_a_key);

        // ====================================================================================
        // FARMING TREE 1: NATURE PATH (Botanical Cultivation)
        // ====================================================================================
        SkillNode frm_t1 = new SkillNode("frm_bot_t1", "Botanical Cultivation", "Rapid Growth & Giant Crops", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8317), "Crops have a 30% chance to instantly reach full maturity upon planting. Harvesting crops yields triple produce and rare giant variants.", "+{val} Practice");
        // Farming trees use the category string "FARMING" in place of "ENGINEERING". The variables
        // drop the "bot" that the ids carry (frm_t1 is "frm_bot_t1").
        register(frm_t1);

        SkillNode frm_t2a = new SkillNode("frm_bot_t2_a", "Auto-Replanting Scythe", "Instant Re-plant", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8324), "Harvesting crops with a hoe or scythe automatically replants seeds from your inventory.", "Auto-Replant");
        frm_t2a.addPrereq("frm_bot_t1");
        register(frm_t2a);

        SkillNode frm_t2b = new SkillNode("frm_bot_t2_b", "Enriched Living Soil", "Moisture Retention", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8317), "Tilled farmland never reverts to dirt, requires no water source, and accelerates growth by 100%.", "Living Soil");
        frm_t2b.addPrereq("frm_bot_t1");
        register(frm_t2b);

        SkillNode frm_t2c = new SkillNode("frm_bot_t2_c", "Mega Crop Mutations", "Giant Pumpkins & Melons", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8861), "Crops have a 15% chance to mutate into giant harvestable blocks that yield 20+ produce.", "Mega Crops");
        frm_t2c.addPrereq("frm_bot_t1");
        register(frm_t2c);

        SkillNode frm_t3a = new SkillNode("frm_bot_t3_a", "Golden Crop Grafting", "Golden Apples & Carrots", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8324), "Harvesting wheat and carrots has a 5% chance to yield Golden Carrots and Golden Apples.", "Golden Crops");
        frm_t3a.addPrereq("frm_bot_t2_a");
        register(frm_t3a);

        SkillNode frm_t3b = new SkillNode("frm_bot_t3_b", "Pollen Spore Burst", "Area Growth", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8861), "Bone mealing one crop triggers an explosion of pollen that fully grows all crops in a 5x5 area.", "Area Bone Meal");
        frm_t3b.addPrereq("frm_bot_t2_c");
        register(frm_t3b);

        SkillNode frm_t3act = new SkillNode("frm_bot_t3_act", "Demeter's Nature Surge", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_17528), "Channel a nature wave that instantly fully grows every crop and sapling in a 32-block radius.", "Technique Active");
        frm_t3act.addPrereq("frm_bot_t2_b");
        register(frm_t3act);

        // Same gate as the engineering trees. The left choice needs t3_a and the centre technique
        // t3_act.
        SkillNode frm_ch1 = new SkillNode("frm_bot_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8179), "Choose your trade branch.", "Specialization Selected");
        frm_ch1.addPrereq("frm_bot_t3_a");
        frm_ch1.addPrereq("frm_bot_t3_act");
        frm_ch1.setChoiceOptions(
                new SkillNode.ChoiceOption("frm_bot_c1_a", "Evergreen Harvest", "Crops can grow in complete darkness and deep underground without sunlight.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8179)),
                new SkillNode.ChoiceOption("frm_bot_c1_b", "Abundant Seed Bounties", "Harvesting crops yields rare ancient seeds that produce stat-boosting RPG food ingredients.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8567))
        );
        register(frm_ch1);

        SkillNode frm_t4act = new SkillNode("frm_bot_t4_act", "Wrath of the Earth Harvest", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Uproot all crops in a massive field instantly into your inventory while damaging all nearby mobs.", "Grandmaster Active");
        frm_t4act.addPrereq("frm_bot_t3_act");
        register(frm_t4act);

        // The right choice needs the centre technique and t3_b, matching the engineering layout.
        SkillNode frm_ch2 = new SkillNode("frm_bot_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8567), "Choose your grandmaster philosophy.", "Specialization Selected");
        frm_ch2.addPrereq("frm_bot_t3_act");
        frm_ch2.addPrereq("frm_bot_t3_b");
        frm_ch2.setChoiceOptions(
                new SkillNode.ChoiceOption("frm_bot_c2_a", "Agrarian Guild Magnate", "Crops and vegetables sell to town merchants for 3x Gold.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8687)),
                new SkillNode.ChoiceOption("frm_bot_c2_b", "Unbreakable Hoe & Scythe", "Farming tools never consume durability on tilling or harvesting.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8782))
        );
        register(frm_ch2);

        // The keystone closes the nature tree and needs ch1, t4_act and ch2, all registered above.
        SkillNode frm_key = new SkillNode("frm_bot_keystone", "Demeter's Bountiful Harvest", "Pinnacle TREE_1 Mastery", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.NATURE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Farmland radiates a verdant aura. Walking across fields accelerates crop growth by 500%, and consuming self-grown food grants permanent +20 Max Health.", "Keystone Active");
        frm_key.addPrereq("frm_bot_ch1");
        frm_key.addPrereq("frm_bot_t4_act");
        frm_key.addPrereq("frm_bot_ch2");
        register(frm_key);

        // ====================================================================================
        // FARMING TREE 2: FROST PATH (Wild Herbalism)
        // ====================================================================================
        SkillNode frm_h_t1 = new SkillNode("frm_hrb_t1", "Wild Herbalism", "Satchels & Rare Flora", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_16998), "Using Herbalism Satchels and Herb Clippers expands the green timing bar sweet spot by 100%, guaranteeing pristine cuttings of rare herbs.", "+{val} Practice");
        // Farming tree 2 uses the prefix "frm_hrb_", with TREE_2 and FROST on every node. Its
        // variables use frm_h_.
        register(frm_h_t1);

        SkillNode frm_h_t2a = new SkillNode("frm_hrb_t2_a", "Rare Herb Extraction", "Winterbell & Witch's Bloom", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_28659), "Harvesting wild flora yields rare herbs: Winterbell Bulb, Witch's Bloom, and Sundrop Orchid.", "Rare Herb Cuts");
        frm_h_t2a.addPrereq("frm_hrb_t1");
        register(frm_h_t2a);

        SkillNode frm_h_t2b = new SkillNode("frm_hrb_t2_b", "Flora Compass Radar", "Botanical Scenting", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_16998), "Highlights rare herbs and enchanted flora on your compass and HUD through walls within 32 blocks.", "Herb Radar");
        frm_h_t2b.addPrereq("frm_hrb_t1");
        register(frm_h_t2b);

        SkillNode frm_h_t2c = new SkillNode("frm_hrb_t2_c", "Alpine Frost Berry Cultivation", "Snow Botany", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_17524), "Cultivate Frost Berries and Everfrost Blooms in sub-zero biomes that grant cold resistance.", "Frost Berries");
        frm_h_t2c.addPrereq("frm_hrb_t1");
        register(frm_h_t2c);

        SkillNode frm_h_t3a = new SkillNode("frm_hrb_t3_a", "Deep Bog Root Extraction", "Swamp Botany", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_28659), "Harvesting in swamps and rivers yields Bog Roots and Peat Moss with triple medicinal yields.", "Bog Roots");
        frm_h_t3a.addPrereq("frm_hrb_t2_a");
        register(frm_h_t3a);

        // The 40% figure appears twice: once in the description and once in the last argument
        // "+40% Satchel Herbs". Changing one without the other leaves the two texts disagreeing.
        SkillNode frm_h_t3b = new SkillNode("frm_hrb_t3_b", "Preserved Botanical Specimen", "Potion Synergies", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_17524), "Herbs stored in an Herbalism Satchel never wilt and increase brewed potion potency by 40%.", "+40% Satchel Herbs");
        frm_h_t3b.addPrereq("frm_hrb_t2_c");
        register(frm_h_t3b);

        // The frost tree's technique hangs off t2_b, the middle tier-2 node, as in the other three
        // trees.
        SkillNode frm_h_t3act = new SkillNode("frm_hrb_t3_act", "Verdant Bloom Resonance", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8868), "Release an acoustic botanical pulse that blooms all hidden wild herbs in a 24-block radius instantly.", "Technique Active");
        frm_h_t3act.addPrereq("frm_hrb_t2_b");
        register(frm_h_t3act);

    }

    /**
     * Data-only class. Each node is built with its layout position and prerequisites, then handed to
     * register.
     */
    // Registers the remaining farming herbalism nodes, the fungal farming tree and the cooking trees.
    private static void buildChunk16() {
        // One variable is reused for every node. All addPrereq and setChoiceOptions calls for a
        // node must come before n is reassigned, because after that this method has no handle on
        // the previous node.
        SkillNode n;

        // --- TREE 2: Herbalism ---
        // Tier 4 Choice
        n = new SkillNode("frm_hrb_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8880), "Choose your trade branch.", "Specialization Selected");
        // The left choice node needs both the left tier-3 node and the centre active node. The
        // right choice (ch2) mirrors this with the centre and the right tier-3 node.
        n.addPrereq("frm_hrb_t3_a");
        n.addPrereq("frm_hrb_t3_act");
        // Each choice lists exactly two options, with ids ending _a and _b under the node's c1 or
        // c2prefix. Prerequisites always name the choice node itself, never one of its option ids.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("frm_hrb_c1_a", "Sylvan Dew Extraction", "Harvesting flowers at sunrise yields pure Sylvan Dew used in high-tier ancient elixirs.", new class_1799(class_1802.field_8880)),
                new SkillNode.ChoiceOption("frm_hrb_c1_b", "Bramble Thorn Defense", "Surround yourself in a protective ring of sweet berry briars that bleed attackers.", new class_1799(class_1802.field_8491))
        );
        // Registered only after its prerequisites and options are attached, as every other node in
        // this method is.
        register(n);

        // The centre tier-4 active depends only on the centre tier-3 active, so it can be taken
        // without either choice node.
        n = new SkillNode("frm_hrb_t4_act", "Wrath of the Wild Flora", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Summon giant carnivorous flora from the earth that snap and poison all enemies in 12m.", "Grandmaster Active");
        n.addPrereq("frm_hrb_t3_act");
        register(n);

        // Mirror of ch1 at x = 45. It shares the centre active prerequisite, so one tier-3 active
        // opens both choices.
        n = new SkillNode("frm_hrb_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8491), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("frm_hrb_t3_act");
        n.addPrereq("frm_hrb_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("frm_hrb_c2_a", "Herbalist Guild Monopoly", "Harvested rare herbs and satchels sell for 4x Gold to alchemists and apothecaries.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("frm_hrb_c2_b", "Pristine Cutting Shears", "Herb clippers and shears never fail a cutting mini-game.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // The keystone sits alone at tier 5. Its subtitle names TREE_2 as literal text, so it has
        // to be edited by hand if the TreeFocus argument changes.
        n = new SkillNode("frm_hrb_keystone", "Verdant Flora Sage", "Pinnacle TREE_2 Mastery", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "The herbalism timing bar is permanently maxed out. Harvesting any wild flower yields pristine rare herbs and heals you for 20 HP.", "Keystone Active");
        // All three tier-4 nodes are required, so the keystone cannot be reached without both
        // choices and the grandmaster active.
        n.addPrereq("frm_hrb_ch1");
        n.addPrereq("frm_hrb_t4_act");
        n.addPrereq("frm_hrb_ch2");
        register(n);

        // --- TREE 3: Fungal Cultivation (Mycology) ---
        // Tier 1 Root
        n = new SkillNode("frm_fng_t1", "Fungal & Spore Ecology", "Bioluminescent Mycelium", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_17516), "Cultivate Bioluminescent Glowcaps and Nether Warts across any surface. Fungi spread automatically across dark soil, yielding glowing spores.", "+{val} Practice");
        register(n);

        // Tier 2: Split into 3
        n = new SkillNode("frm_fng_t2_a", "Bioluminescent Glowcap Propagation", "Cave Lighting", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_17517), "Plant glowing mushrooms that illuminate dark caverns and emit natural light forever.", "Glowcap Planting");
        n.addPrereq("frm_fng_t1");
        register(n);

        n = new SkillNode("frm_fng_t2_b", "Nether Wart Spore Bloom", "Overworld Nether Wart", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_17516), "Nether warts can be cultivated in the Overworld on any dirt or soul sand with double yield.", "Overworld Nether Wart");
        n.addPrereq("frm_fng_t1");
        register(n);

        n = new SkillNode("frm_fng_t2_c", "Toxic Spore Carpet", "Mycelium Defense", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8790), "Walking on mycelium creates a spore carpet that poisons and slows hostile monsters by 40%.", "Spore Carpet");
        n.addPrereq("frm_fng_t1");
        register(n);

        // Tier 3: Split into 3
        n = new SkillNode("frm_fng_t3_a", "Shroomlight Essence Extraction", "Alchemical Energy", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_17517), "Harvesting giant mushrooms yields pure Shroomlight Essence used in crafting lantern potions.", "Shroomlight Essence");
        n.addPrereq("frm_fng_t2_a");
        register(n);

        // The suffix _b here is the right-hand column, and its prerequisite is t2_c, not t2_b. Ids
        // therefore do not line up letter for letter between tiers.
        n = new SkillNode("frm_fng_t3_b", "Fungal Spore Colony", "Self-Spreading Fungi", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8790), "Fungi planted in caves multiply on their own every 60 seconds into dense mushroom colonies.", "Auto Fungi Colony");
        n.addPrereq("frm_fng_t2_c");
        register(n);

        // Although registered after t3_b, this centre active sits at x = 0, and both choice nodes
        // and the tier-4 active require it.
        n = new SkillNode("frm_fng_t3_act", "Trigger Mycelial Spore Eruption", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_21988), "Detonate all nearby mushrooms into blinding spore clouds that deal 80 Void damage to hostile mobs.", "Technique Active");
        n.addPrereq("frm_fng_t2_b");
        register(n);

        // Tier 4 Choice
        n = new SkillNode("frm_fng_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_21987), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("frm_fng_t3_a");
        n.addPrereq("frm_fng_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("frm_fng_c1_a", "Hallucinogenic Spores", "Hostile mobs caught in your spore clouds turn on each other, fighting for you for 10s.", new class_1799(class_1802.field_21987)),
                new SkillNode.ChoiceOption("frm_fng_c1_b", "Giant Fungal Fortress", "Instant-grow a massive hollow mushroom fortress that provides complete cover and shelter.", new class_1799(class_1802.field_22017))
        );
        register(n);

        // Like every grandmaster active here, only the centre tier-3 active is required.
        n = new SkillNode("frm_fng_t4_act", "Mycelium Overlord Apocalypse", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Cover a 20-block radius in deep mycelium that continuously sprouts explosive toxic mushrooms.", "Grandmaster Active");
        n.addPrereq("frm_fng_t3_act");
        register(n);

        n = new SkillNode("frm_fng_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_22017), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("frm_fng_t3_act");
        n.addPrereq("frm_fng_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("frm_fng_c2_a", "Spore Merchant Syndicate", "Glowcaps, shroomlight, and nether warts sell for 4x Gold in occult markets.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("frm_fng_c2_b", "Fungal Immunity", "Complete immunity to all fungal poisons, spore damage, and nausea.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // The subtitle names TREE_3 to match the TreeFocus argument, and must be kept in step with
        // it by hand.
        n = new SkillNode("frm_fng_keystone", "Mycelium Sovereign", "Pinnacle TREE_3 Mastery", SkillNode.MainCategory.PROFESSIONS, "FARMING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "You become the master of fungal networks. Stepping on mycelium grants +50% move speed and heals you 5 HP/s. Slain enemies sprout giant mushrooms.", "Keystone Active");
        n.addPrereq("frm_fng_ch1");
        n.addPrereq("frm_fng_t4_act");
        n.addPrereq("frm_fng_ch2");
        register(n);

        // --- TREE 1: Feast Cookery (Banquets & Provisions) ---
        // Tier 1 Root
        n = new SkillNode("ck_fea_t1", "Hearty Feasts & Provisions", "Banquet Table Banquets", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8229), "Cooking at the Cooking Station crafts Feasts and Banquets that grant all party members +40 Max HP and Well-Fed status for 30 minutes.", "+{val} Practice");
        register(n);

        // Tier 2: Split into 3
        n = new SkillNode("ck_fea_t2_a", "Bountiful Banquet Tables", "Party Tables", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8176), "Deployable banquet tables that can feed up to 8 players, restoring full hunger and saturation.", "Banquet Tables");
        n.addPrereq("ck_fea_t1");
        register(n);

        n = new SkillNode("ck_fea_t2_b", "Golden Saturation Glaze", "Endless Satiety", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8229), "Glazing meals with honey and gold ensures hunger does not drain for 20 minutes.", "20m Saturation");
        n.addPrereq("ck_fea_t1");
        register(n);

        // Right column of tier 2 at x = 45; ck_fea_t3_b, not a _c node, is the one that builds on
        // it.
        n = new SkillNode("ck_fea_t2_c", "Hearty Stew Pot", "Max Health Buff", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8071), "Cooking stews (Rabbit, Mushroom, Beetroot) adds +30 permanent temporary absorption hearts.", "+30 Stew HP");
        n.addPrereq("ck_fea_t1");
        register(n);

        // Tier 3: Split into 3
        n = new SkillNode("ck_fea_t3_a", "Nutritional Preservation", "Zero Decay", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8176), "Cooked meals never spoil and stack up to 64 in food containers and backpacks.", "Stackable Meals");
        n.addPrereq("ck_fea_t2_a");
        register(n);

        // Right column again: ck_fea_t3_b requires ck_fea_t2_c.
        n = new SkillNode("ck_fea_t3_b", "Hero's Feast Inspiration", "Damage Buff", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8071), "Party members who partake in your feasts gain +15% Physical and Magical Damage for 15m.", "+15% Feast Damage");
        n.addPrereq("ck_fea_t2_c");
        register(n);

        // The centre active follows the centre tier-2 node ck_fea_t2_b, and both tier-4 choices
        // depend on it.
        n = new SkillNode("ck_fea_t3_act", "Serve Masterwork Banquet", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_17534), "Instantly lay out a grand banquet table that fully heals all nearby allies and cleanses all debuffs.", "Technique Active");
        n.addPrereq("ck_fea_t2_b");
        register(n);

        // Tier 4 Choice
        n = new SkillNode("ck_fea_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_20417), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("ck_fea_t3_a");
        n.addPrereq("ck_fea_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ck_fea_c1_a", "Second Wind Provender", "Eating a masterwork meal prevents lethal damage once within the next 30 minutes.", new class_1799(class_1802.field_20417)),
                new SkillNode.ChoiceOption("ck_fea_c1_b", "Endless Rations Basket", "Feast tables have a 50% chance to refund all ingredients when placed.", new class_1799(class_1802.field_8597))
        );
        register(n);

        // Only ck_fea_t3_act is required, matching the other grandmaster actives.
        n = new SkillNode("ck_fea_t4_act", "Grand Feast of the Gods", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Summon a celestial banquet table that grants party members true regeneration and flight for 2 minutes.", "Grandmaster Active");
        n.addPrereq("ck_fea_t3_act");
        register(n);

        n = new SkillNode("ck_fea_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8597), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("ck_fea_t3_act");
        n.addPrereq("ck_fea_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ck_fea_c2_a", "Master Chef Prestige", "Cooked feasts and gourmet banquets sell to tavern keepers for 4x Gold.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("ck_fea_c2_b", "Zero Ingredient Waste", "Cooking recipes produce double the food servings with zero extra meat.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // Requires ch1, t4_act and ch2 like the other keystones, and its subtitle names TREE_1 to
        // match its TreeFocus.
        n = new SkillNode("ck_fea_keystone", "Grandmaster Banquet Host", "Pinnacle TREE_1 Mastery", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Your meals are legendary across the realm. Eating your cooking grants +50 Max HP, permanent saturation, and a 20% XP bonus for 1 hour.", "Keystone Active");
        n.addPrereq("ck_fea_ch1");
        n.addPrereq("ck_fea_t4_act");
        n.addPrereq("ck_fea_ch2");
        register(n);

        // --- TREE 2: Gourmet Combat Delicacies (Herbal Tea) ---
        // Tier 1 Root
        n = new SkillNode("ck_grm_t1", "Gourmet Combat Delicacies", "Stat-Boosting RPG Cuisine", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8208), "Cook gourmet dishes and herbal teas that grant specific combat attributes: +20% Spell Power, +15% Evasion, or +15% Crit Chance for 20 minutes.", "+{val} Practice");
        register(n);

        // Tier 2: Split into 3
        n = new SkillNode("ck_grm_t2_a", "Sylvan Herb Infused Tea", "Mana Regeneration", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8308), "Brewing teas with Sylvan Dew and Mint restores 5 Mana/s and cleanses burning effects.", "+5 Mana/s Tea");
        n.addPrereq("ck_grm_t1");
        register(n);

        n = new SkillNode("ck_grm_t2_b", "Dragon Pepper Skewers", "Attack Speed Buff", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8208), "Cooking spicy skewers with chili peppers grants +25% Attack Speed and fire strike procs.", "Spicy Attack Speed");
        n.addPrereq("ck_grm_t1");
        register(n);

        n = new SkillNode("ck_grm_t2_c", "Frostscale Halibut Chowder", "Armor & Frost Ward", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8766), "Cooking regional fish into creamy chowders grants +30 Armor and 50% Frost Resistance.", "+30 Armor Chowder");
        n.addPrereq("ck_grm_t1");
        register(n);

        // Tier 3: Split into 3
        n = new SkillNode("ck_grm_t3_a", "Desert Mirage Sherbet", "Evasion Buff", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8308), "Chilled fruit desserts grant +20% Dodge / Evasion chance against enemy attacks.", "+20% Evasion Dessert");
        n.addPrereq("ck_grm_t2_a");
        register(n);

        // Right column: ck_grm_t3_b requires ck_grm_t2_c.
        n = new SkillNode("ck_grm_t3_b", "Culinary Alchemy Infusion", "Potion Synergies", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8766), "Infusing meals with alchemical extracts allows foods to carry potion effects without drinking.", "Infused Meals");
        n.addPrereq("ck_grm_t2_c");
        register(n);

        // The centre active of the gourmet tree depends on ck_grm_t2_b and unlocks both choices
        // and the tier-4 active.
        n = new SkillNode("ck_grm_t3_act", "Serve Gourmet Combat Spread", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8515), "Instantly serve a 3-course combat meal granting your entire party +25% to all combat stats for 10 minutes.", "Technique Active");
        n.addPrereq("ck_grm_t2_b");
        register(n);

        // Tier 4 Choice
        n = new SkillNode("ck_grm_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8803), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("ck_grm_t3_a");
        n.addPrereq("ck_grm_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ck_grm_c1_a", "Adrenaline Spices", "Gourmet dishes grant a burst of speed whenever entering combat with a boss.", new class_1799(class_1802.field_8803)),
                new SkillNode.ChoiceOption("ck_grm_c1_b", "Cleansing Herbal Broth", "Sipping hot herbal broth makes you immune to poison, wither, and weakness for 15m.", new class_1799(class_1802.field_8479))
        );
        register(n);

        n = new SkillNode("ck_grm_t4_act", "Epicurean Transcendence", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Prepare the mythical dish of the ancients: grants +50% to all stats and auto-revive for 10 minutes.", "Grandmaster Active");
        n.addPrereq("ck_grm_t3_act");
        register(n);

        n = new SkillNode("ck_grm_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8479), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("ck_grm_t3_act");
        n.addPrereq("ck_grm_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ck_grm_c2_a", "Gourmet Guild Monopoly", "Combat delicacies and gourmet meals sell for 5x Gold in tavern codices.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("ck_grm_c2_b", "Instant Gourmet Cooking", "Cooking gourmet recipes takes 0 seconds at the cooking station.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // The subtitle names TREE_2 to match the TreeFocus argument.
        n = new SkillNode("ck_grm_keystone", "Culinary Prodigy", "Pinnacle TREE_2 Mastery", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Your gourmet meals grant permanent stat bonuses to anyone who consumes them for the first time. You can have 3 food buffs active simultaneously.", "Keystone Active");
        n.addPrereq("ck_grm_ch1");
        n.addPrereq("ck_grm_t4_act");
        n.addPrereq("ck_grm_ch2");
        register(n);

        // --- TREE 3: Smokehouse & Trail Rations ---
        // Tier 1 Root
        n = new SkillNode("ck_cmp_t1", "Smokehouse & Trail Rations", "Campfire Comfort & Jerky", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8713), "Using Smokers and Campfires is instantaneous. Craft portable Trail Jerky and dried rations that consume 0 hunger while exploring dungeons.", "+{val} Practice");
        register(n);

        // Tier 2: Split into 3
        n = new SkillNode("ck_cmp_t2_a", "Smoked Pemmican Jerky", "Trail Rations", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_17346), "Smoking meats produces concentrated jerky that stacks to 64 and restores 10 hunger instantly.", "Pemmican Jerky");
        n.addPrereq("ck_cmp_t1");
        register(n);

        n = new SkillNode("ck_cmp_t2_b", "Campfire Healing Aura", "Comfort Hearth", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8713), "Sitting near any campfire regenerates 4 HP/s and grants the 'Rested' +25% XP buff.", "Campfire Rested Buff");
        n.addPrereq("ck_cmp_t1");
        register(n);

    }

    // Builds one chunk of skill nodes for the profession trees and registers each node.
    /**
     * Registers the rest of cooking TREE_3 and the salvaging TREE_1, TREE_2 and TREE_3 nodes. One
     * local n is reused for every node, so each node must get all its prereqs and choice options
     * before register(n) and before n is reassigned. A call placed after the reassignment would
     * apply to the next node instead.
     */
    private static void buildChunk17() {
        // --- CULINARY MASTERY / SALVAGING TREE ---
        // TREE 3 (COOKING)
        SkillNode n = new SkillNode("ck_cmp_t2_c", "Charcoal Smoked Spices", "Spice Rubs", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_16309), "Smoking meats with hickory and mesquite adds 15m of +20% Physical Damage to cooked meats.", "+20% Spiced Meat");
        // Prerequisites are matched by id string only. Renaming any node id means updating every
        // addPrereq call that names it, including the three-id keystone lists.
        n.addPrereq("ck_cmp_t1");
        register(n);

        // The side columns chain straight down: t3_a needs t2_a, and t3_b needs t2_c.
        n = new SkillNode("ck_cmp_t3_a", "Kelp Crisp Endurance", "Deep Ocean Rations", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_17346), "Smoking kelp into crisp sheets grants +30% swimming speed and underwater vision for 20m.", "Kelp Endurance");
        n.addPrereq("ck_cmp_t2_a");
        register(n);

        n = new SkillNode("ck_cmp_t3_b", "Portable Camp Stove Rig", "Field Cooking", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_16309), "Deploy a pocket cooking stove anywhere in dungeons to cook fresh rations on the go.", "Pocket Stove");
        n.addPrereq("ck_cmp_t2_c");
        register(n);

        // The middle-column active needs the middle tier-2 node (t2_b), which keeps the three
        // columns separate down to tier 3.
        n = new SkillNode("ck_cmp_t3_act", "Ignite Grand Hearthfire", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8551), "Kindle an oversized blazing campfire that heals all allies for 50 HP and wards off phantoms in 30m.", "Technique Active");
        n.addPrereq("ck_cmp_t2_b");
        register(n);

        // This choice needs both the left tier-3 node and the middle active. Its mirror ch2 needs
        // the middle active and the right tier-3 node, so the middle active gates both choices.
        n = new SkillNode("ck_cmp_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8261), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("ck_cmp_t3_a"); n.addPrereq("ck_cmp_t3_act");
        // Each choice node gets exactly two options. Option ids extend the tree prefix with
        // c1_a/c1_b for the first choice and c2_a/c2_b for the second.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ck_cmp_c1_a", "Trailblazer's Iron Stomach", "Consuming rotten flesh or raw meat never inflicts food poisoning and restores full hunger.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8261)),
                new SkillNode.ChoiceOption("ck_cmp_c1_b", "Endless Smoker Racks", "Smokers produce 3x smoked meats per coal or wood log.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8544))
        );
        register(n);

        // The grandmaster active needs only the middle tier-3 active. It sits at x 0 between the
        // two choices, which share its tier and row.
        n = new SkillNode("ck_cmp_t4_act", "Flame Pit Feast Extravaganza", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Ignite a massive pit roast that yields 64 gourmet smoked steaks and grants fire immunity.", "Grandmaster Active");
        n.addPrereq("ck_cmp_t3_act");
        register(n);

        n = new SkillNode("ck_cmp_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8544), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("ck_cmp_t3_act"); n.addPrereq("ck_cmp_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ck_cmp_c2_a", "Outpost Provisioner Prestige", "Smoked jerky and trail rations sell for 3x Gold to dungeon adventurers.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8687)),
                new SkillNode.ChoiceOption("ck_cmp_c2_b", "Ever-Smoldering Charcoal", "Campfires and smokers never run out of fuel.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8782))
        );
        register(n);

        // The keystone lists all three tier-4 nodes, so it only opens after both choices and the
        // grandmaster active. The "Pinnacle TREE_3" subtitle spells out the focus by hand and will
        // not follow a change to the TreeFocus argument.
        n = new SkillNode("ck_cmp_keystone", "Flame Pit Legend", "Pinnacle TREE_3 Mastery", SkillNode.MainCategory.PROFESSIONS, "COOKING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Sitting near a campfire grants complete invulnerability and rapidly repairs all gear. Your smoked meats provide 1 hour of impenetrable saturation.", "Keystone Active");
        n.addPrereq("ck_cmp_ch1"); n.addPrereq("ck_cmp_t4_act"); n.addPrereq("ck_cmp_ch2");
        register(n);

        // TREE 1 (SALVAGING)
        n = new SkillNode("sal_scr_t1", "Scrap Recovery & Dismantling", "Salvage Scrap Tiers (T1-T5)", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8675), "Dismantling weapons and armor at the Salvage Station yields 100% of pristine base ingots and Salvage Scrap (Tier 1 to Tier 5).", "+{val} Practice");
        register(n);

        // The left, middle and right tier-2 nodes all name the same root as their only
        // prerequisite.
        n = new SkillNode("sal_scr_t2_a", "Infused Ingot Reclamation", "Full Metal Recovery", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8397), "Salvaging gear crafted from Infused Ingots recovers 100% of the infused mythril and steel.", "100% Ingot Reclaim");
        n.addPrereq("sal_scr_t1");
        register(n);

        n = new SkillNode("sal_scr_t2_b", "Armor Blueprint Recovery", "Rare Schematics", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8675), "Dismantling loot gear has a 25% chance to extract rare crafting blueprints and schematics.", "Blueprint Reclaim");
        n.addPrereq("sal_scr_t1");
        register(n);

        n = new SkillNode("sal_scr_t2_c", "Scrap Metal Compacting", "Ingot Reforging", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8620), "Combining 4 Salvage Scrap at the anvil compresses them into pristine high-tier metal ingots.", "Scrap to Ingot");
        n.addPrereq("sal_scr_t1");
        register(n);

        // Same column rule as the cooking tree: the left tier-3 node needs the left tier-2 node,
        // and t3_b needs t2_c.
        n = new SkillNode("sal_scr_t3_a", "Chainmail Link Salvage", "Chain Recovery", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8397), "Salvaging chain armor yields hardened steel links used in reinforcement plating.", "Chain Salvage");
        n.addPrereq("sal_scr_t2_a");
        register(n);

        n = new SkillNode("sal_scr_t3_b", "High-Speed Salvage Station", "Instant Processing", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8620), "Salvaging gear queues at the Salvage Station completes instantaneously.", "Instant Salvage");
        n.addPrereq("sal_scr_t2_c");
        register(n);

        // The middle active again needs only the middle tier-2 node (t2_b).
        n = new SkillNode("sal_scr_t3_act", "Overcharge Salvage Reclaimer", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_16311), "Instantly dismantle an entire chest of unwanted gear, converting everything into pristine ingots and gems.", "Technique Active");
        n.addPrereq("sal_scr_t2_b");
        register(n);

        // The salvaging choice needs the left tier-3 node and the middle active, matching the
        // cooking tree's ch1 wiring.
        n = new SkillNode("sal_scr_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8782), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("sal_scr_t3_a"); n.addPrereq("sal_scr_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("sal_scr_c1_a", "Masterwork Core Extraction", "Salvaging masterwork gear yields an ancient core that can upgrade any other item to masterwork.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8782)),
                new SkillNode.ChoiceOption("sal_scr_c1_b", "Pristine Tool Reclamation", "Broken tools and weapons yield 100% of their original diamond and netherite parts.", new net.minecraft.class_1799(net.minecraft.class_1802.field_23983))
        );
        register(n);

        n = new SkillNode("sal_scr_t4_act", "Scrap Titan Overdrive", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Consume 10 Salvage Scrap to summon a scrap metal golem that fights for you for 60s.", "Grandmaster Active");
        n.addPrereq("sal_scr_t3_act");
        register(n);

        // This second choice needs the middle active and the right tier-3 node. Together with ch1,
        // that makes the middle active a prerequisite of both choices.
        n = new SkillNode("sal_scr_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_23983), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("sal_scr_t3_act"); n.addPrereq("sal_scr_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("sal_scr_c2_a", "Scrap Metal Mogul", "Salvage Scrap (T1-T5) sells to blacksmiths for 4x Gold in merchant stalls.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8687)),
                new SkillNode.ChoiceOption("sal_scr_c2_b", "Zero-Loss Dismantling", "No materials are ever lost or destroyed during salvaging operations.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8782))
        );
        register(n);

        // The keystone needs ch1, t4_act and ch2 together, the same three-prerequisite rule as the
        // cooking keystone.
        n = new SkillNode("sal_scr_keystone", "Master Scrap Reclaimer", "Pinnacle TREE_1 Mastery", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Salvaging any item has a 30% chance to yield double materials and a pristine Tier 5 Celestial Ingot. You can dismantle items directly from your inventory.", "Keystone Active");
        n.addPrereq("sal_scr_ch1"); n.addPrereq("sal_scr_t4_act"); n.addPrereq("sal_scr_ch2");
        register(n);

        // TREE 2 (SALVAGING)
        n = new SkillNode("sal_gem_t1", "Jeweled Gem Extraction", "100% Crack-Free Unsocketing", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_27063), "Un-socketing gems at the Socket Station has a 0% fracture chance, preserving all pristine gemstones and recovering socket punch pins.", "+{val} Practice");
        register(n);

        // The tier-2 nodes at x -45, 0 and 45 each need only sal_gem_t1.
        n = new SkillNode("sal_gem_t2_a", "Gemstone Fragment Fusion", "3-to-1 Synthesis", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8477), "Fuse 3 chipped or flawed gem fragments into a pristine cut gemstone at the grinding wheel.", "Gem Fusion");
        n.addPrereq("sal_gem_t1");
        register(n);

        n = new SkillNode("sal_gem_t2_b", "Runic Dust Reclaim", "Rune Dissolution", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_27063), "Dismantling socketed runes extracts pure Runic Dust used in empowering socketed runes.", "Runic Dust Reclaim");
        n.addPrereq("sal_gem_t1");
        register(n);

        n = new SkillNode("sal_gem_t2_c", "Geode Shell Cracking", "Precision Chisel", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8687), "Cracking geodes at the salvage station yields +50% more raw crystals and gemstones.", "+50% Geode Yield");
        n.addPrereq("sal_gem_t1");
        register(n);

        n = new SkillNode("sal_gem_t3_a", "Socket Punch Reclamation", "Tool Preservation", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8477), "Recover 100% of Socket Punches used on dismantled gear without tool degradation.", "Punch Reclaim");
        n.addPrereq("sal_gem_t2_a");
        register(n);

        n = new SkillNode("sal_gem_t3_b", "Prismatic Dust Polishing", "Gem Affix Buff", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8687), "Polishing extracted gems with Runic Dust increases their stat bonuses by 25%.", "+25% Gem Stats");
        n.addPrereq("sal_gem_t2_c");
        register(n);

        // The middle active follows sal_gem_t2_b, while t3_a and t3_b follow the left and right
        // tier-2 nodes.
        n = new SkillNode("sal_gem_t3_act", "Sonic Gemstone Resonator", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8759), "Activate your gem chisel to shatter all surrounding enemy armor while vacuuming all nearby gems.", "Technique Active");
        n.addPrereq("sal_gem_t2_b");
        register(n);

        // Wired like the other first choices: the left tier-3 node plus the middle active.
        n = new SkillNode("sal_gem_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8434), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("sal_gem_t3_a"); n.addPrereq("sal_gem_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("sal_gem_c1_a", "Pristine Gem Duplication", "Extracting a Tier 4 or Tier 5 gem has a 20% chance to duplicate the gemstone.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8434)),
                new SkillNode.ChoiceOption("sal_gem_c1_b", "Flawless Jewel Restoration", "Repairs cracked and damaged gemstones back to pristine masterwork condition.", new net.minecraft.class_1799(net.minecraft.class_1802.field_38746))
        );
        register(n);

        n = new SkillNode("sal_gem_t4_act", "Jeweled Singularity Burst", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Shatter a flawed gem to unleash a blinding prismatic burst dealing 100 Arcane damage in 8m.", "Grandmaster Active");
        n.addPrereq("sal_gem_t3_act");
        register(n);

        // Wired like the other second choices: the middle active plus the right tier-3 node.
        n = new SkillNode("sal_gem_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_38746), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("sal_gem_t3_act"); n.addPrereq("sal_gem_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("sal_gem_c2_a", "Gem Collector Guild Syndicate", "Extracted gems and runic dust sell for 5x Gold in jewelry markets.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8687)),
                new SkillNode.ChoiceOption("sal_gem_c2_b", "Zero Chisel Wear", "Gem chisels and sandpaper never wear out or break.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8782))
        );
        register(n);

        // The keystone needs all three tier-4 gem nodes, at tier 5 with y 225 and the same
        // trailing 1 as the other keystones.
        n = new SkillNode("sal_gem_keystone", "Pristine Jeweled Extractor", "Pinnacle TREE_2 Mastery", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Un-socketing gems is completely instant and free. Any gem you socket into gear gains a +50% amplified affix power bonus permanently.", "Keystone Active");
        n.addPrereq("sal_gem_ch1"); n.addPrereq("sal_gem_t4_act"); n.addPrereq("sal_gem_ch2");
        register(n);

        // TREE 3 (SALVAGING)
        n = new SkillNode("sal_dis_t1", "Arcane Disenchanting", "Essence Distillation & Cleanse", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8529), "Stripping enchantments at the Grindstone extracts pure Magic Essence (Minor to Celestial) and returns 100% of XP invested.", "+{val} Practice");
        register(n);

        // All three tier-2 disenchanting nodes need only sal_dis_t1.
        n = new SkillNode("sal_dis_t2_a", "Curse Cleansing Purification", "Curse Removal", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8287), "Cleanse Curses of Binding and Vanishing from high-tier gear while keeping all beneficial enchants.", "Curse Cleansing");
        n.addPrereq("sal_dis_t1");
        register(n);

        n = new SkillNode("sal_dis_t2_b", "Enchantment Book Transcription", "Book Extraction", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8529), "Extract a single chosen enchantment from a weapon onto a blank book without destroying the gear.", "Extract Enchant Book");
        n.addPrereq("sal_dis_t1");
        register(n);

        n = new SkillNode("sal_dis_t2_c", "Liquid Arcane Essence", "Essence Tiers (T1-T5)", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8449), "Convert extracted enchantments into Tier 1-5 Magic Essences for ancient alchemy.", "Magic Essences");
        n.addPrereq("sal_dis_t1");
        register(n);

        n = new SkillNode("sal_dis_t3_a", "Runic Void Siphon", "XP Multiplier", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8287), "Disenchanting gear grants 200% more experience points and bottles them automatically.", "2x Disenchant XP");
        n.addPrereq("sal_dis_t2_a");
        register(n);

        n = new SkillNode("sal_dis_t3_b", "Aetheric Thread Recovery", "Infused Cloth Reclaim", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8449), "Dismantling enchanted robes recovers Infused Astral Silk and Shadowweave threads.", "Thread Recovery");
        n.addPrereq("sal_dis_t2_c");
        register(n);

        // The middle active follows sal_dis_t2_b, keeping the middle column separate from t3_a and
        // t3_b.
        n = new SkillNode("sal_dis_t3_act", "Void Siphon Arcana Wave", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8598), "Discharge an arcane pulse that dispels all enemy buffs and converts them into experience bottles.", "Technique Active");
        n.addPrereq("sal_dis_t2_b");
        register(n);

        // Same first-choice wiring as the other trees: the left tier-3 node and the middle active.
        n = new SkillNode("sal_dis_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_22421), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("sal_dis_t3_a"); n.addPrereq("sal_dis_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("sal_dis_c1_a", "Over-Enchantment Extraction", "Extract enchantments above level limits (Sharpness VI, Protection V) onto masterwork scrolls.", new net.minecraft.class_1799(net.minecraft.class_1802.field_22421)),
                new SkillNode.ChoiceOption("sal_dis_c1_b", "Soul Cleanse Ward", "Cleansing an item grants you 60s of +30% Magic Power and shadow immunity.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8137))
        );
        register(n);

        // Needs only the middle active and sits at x 0 and y 165, between the two choices.
        n = new SkillNode("sal_dis_t4_act", "Disenchanter's Cataclysm", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Channel the grindstone to dissolve all dropped trash gear into a blinding sphere of pure celestial essence.", "Grandmaster Active");
        n.addPrereq("sal_dis_t3_act");
        register(n);

        // Same second-choice wiring: the middle active and the right tier-3 node, each offering
        // two c2 options.
        n = new SkillNode("sal_dis_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "SALVAGING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("sal_dis_t3_act"); n.addPrereq("sal_dis_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("sal_dis_c2_a", "Arcane Archive Monopoly", "Extracted enchantment books and magic essences sell for 4x Gold in wizard guilds.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8687)),
                new SkillNode.ChoiceOption("sal_dis_c2_b", "Zero-XP Cost", "Cleansing and transferring enchantments consumes 0 levels.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8782))
        );
        register(n);
    }

    /**
     * Static skill-node data. Each node is built, linked to its prerequisites by id string, then
     * handed to register.
     */
    // Registers skill nodes for the salvaging keystone and the exploration and fishing profession trees.
    private static void buildChunk18() {
        // One variable is reused for every node. Each node has to reach register before n is
        // reassigned. Every addPrereq or setChoiceOptions call applies to whatever node n holds at
        // that moment, so moving those lines past the next new SkillNode would attach them to the
        // wrong node.
        SkillNode n;

        // ==========================================
        // PROFESSION: SALVAGING (DIS)
        // ==========================================

        // LEVEL 5: PINNACLE KEYSTONE
        n = new SkillNode("sal_dis_keystone", "Void Siphon Arcana", "Pinnacle TREE_3 Mastery",
            SkillNode.MainCategory.PROFESSIONS, "SALVAGING",
            SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
            new class_1799(class_1802.field_8137),
            "Disenchanting gear yields celestial essences that allow custom enchantment transfers onto any item. Cleansing gear increases its base stats by 25%.",
            "Keystone Active");
        // The keystone requires all three level-4 nodes of its tree: both choices and the
        // grandmaster active. Every keystone below follows the same rule. Prerequisites are plain
        // id strings, so the compiler does not catch a mistyped id.
        n.addPrereq("sal_dis_ch1");
        n.addPrereq("sal_dis_t4_act");
        n.addPrereq("sal_dis_ch2");
        register(n);

        // ==========================================
        // PROFESSION: EXPLORATION (TRL)
        // ==========================================

        // LEVEL 1: PASSIVE NODES
        n = new SkillNode("exp_trl_t1", "Trailblazer & Stride", "Wild Terrain Mastery",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM,
            SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
            new class_1799(class_1802.field_8370), "Movement speed across natural terrain (dirt, grass, stone, sand) is increased by 30%. Infinite underwater lung capacity and rapid swimming.", "+{val} Practice");
        // Level-1 passives take no prerequisite and are the root of their tree. In the exploration
        // and fishing blocks, every id passed to addPrereq belongs to a node registered earlier in
        // this method. Only the level-1 nodes put the {val} token in their last string; the others
        // use fixed text.
        register(n);

        // LEVEL 2: PASSIVES BRANCHING MID (Mountain vs Ocean vs Desert)
        n = new SkillNode("exp_trl_t2_a", "Cliff Climbing Articulations",
            "Vertical Scaling", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM,
            SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
            new class_1799(class_1802.field_8153), "Scale cliffs and sheer mountain faces effortlessly without ladders or ropes.", "Mountain Climbing");
        // The three level-2 passives all hang from the root and differ only in the first value
        // after the level: -45, 0 or 45. All nodes of one level share the second value. That value
        // runs 0, 55, 110, 165, then 225 for the keystone, so the last step is 60 rather than 55.
        // A node added to an existing level should reuse its level's value.
        n.addPrereq("exp_trl_t1");
        register(n);

        n = new SkillNode("exp_trl_t2_b", "Dolphin's Grace Stride",
            "Ocean Speed", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM,
            SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
            new class_1799(class_1802.field_8370), "Swimming in open oceans grants permanent Dolphin's Grace and underwater night vision.", "Ocean Stride");
        n.addPrereq("exp_trl_t1");
        register(n);

        n = new SkillNode("exp_trl_t2_c", "Striding Sand Walker",
            "Desert & Badlands", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM,
            SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
            new class_1799(class_1802.field_8479), "Immune to slowness in sand, mud, and soul sand; sprinting on sand increases speed by 40%.", "Sand Walker");
        n.addPrereq("exp_trl_t1");
        register(n);

        // LEVEL 3: PASSIVES PINNACLES (Fall Damage vs Zero Hunger)
        n = new SkillNode("exp_trl_t3_a", "Featherfall Kinetic Boots",
            "Zero Fall Damage", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM,
            SkillNode.NodeType.PASSIVE, 3, -45, 110, 3,
            new class_1799(class_1802.field_8153), "Fall damage is completely negated when landing on leaves, hay bales, wool, or water.", "Zero Fall Damage");
        // The side columns run straight up. The left t2_a leads only to t3_a, and the right t2_c
        // leads only to t3_b. The middle t2_b feeds the level-3 active instead.
        n.addPrereq("exp_trl_t2_a");
        register(n);

        n = new SkillNode("exp_trl_t3_b", "Swift Wayfarer Sprint",
            "Infinite Sprint", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM,
            SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
            new class_1799(class_1802.field_8479), "Sprinting out of combat consumes zero hunger and stamina.", "Zero Hunger Sprint");
        n.addPrereq("exp_trl_t2_c");
        register(n);

        // LEVEL 3: ACTIVE NODE — Lightning Trail
        n = new SkillNode("exp_trl_t3_act", "Engage Lightning Trail Stride", "Active Trade Technique",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM,
            SkillNode.NodeType.ACTIVE, 3, 0, 110, 3,
            new class_1799(class_1802.field_8251),
            "Surge forward with sonic speed: +100% movement speed for 8s, leaving a trail that shocks pursuers.", "Technique Active");
        // The level-3 active depends only on the middle level-2 passive. It is in turn a
        // prerequisite of both choices and of the grandmaster active, so every level-4 node needs
        // it.
        n.addPrereq("exp_trl_t2_b");
        register(n);

        // LEVEL 4: CHOICE — Artisan
        n = new SkillNode("exp_trl_ch1", "Artisan Specialization", "Choice Specialization",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM,
            SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
            new class_1799(class_1802.field_8073), "Choose your trade branch.", "Specialization Selected");
        // Choice and keystone nodes pass 1 as the last integer before the icon, while passives and
        // actives pass 3. Every tree in this method keeps that split. The first choice joins the
        // left column to the middle, so it requires both t3_a and t3_act.
        n.addPrereq("exp_trl_t3_a");
        n.addPrereq("exp_trl_t3_act");
        // Each choice node gets exactly two options. Option ids take the tree prefix plus c1 or c2
        // and an _a or _b suffix, which keeps them apart from every node id in this method.
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("exp_trl_c1_a", "Biome Wanderer Inspiration", "Entering a new biome grants 10 minutes of +20% Attack Speed and +2 HP/s regen.", new class_1799(class_1802.field_8073)),
            new SkillNode.ChoiceOption("exp_trl_c1_b", "Mount Kinship Stride", "Riding horses, mounts, and camels increases their speed and jump height by 50%.", new class_1799(class_1802.field_8175)));
        register(n);

        // LEVEL 4: GRANDMASTER ACTIVE
        n = new SkillNode("exp_trl_t4_act", "Wanderer's Horizon Dash", "Active Grandmaster Rite",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM,
            SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
            new class_1799(class_1802.field_8137),
            "Instant forward dash 16 blocks that bypasses ravines, water gaps, and obstacles.",
            "Grandmaster Active");
        // The grandmaster active needs only the level-3 active, so a player can reach it without
        // taking either side column. It and all keystones in this method use the same icon field.
        n.addPrereq("exp_trl_t3_act");
        register(n);

        // LEVEL 4: CHOICE 2
        n = new SkillNode("exp_trl_ch2", "Mastery Philosophy", "Choice Specialization",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM,
            SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
            new class_1799(class_1802.field_8175), "Choose your grandmaster philosophy.", "Specialization Selected");
        // The second choice mirrors the first on the right. It needs the middle active and the
        // right column's t3_b.
        n.addPrereq("exp_trl_t3_act");
        n.addPrereq("exp_trl_t3_b");
        // The c2 option ids stay distinct from the c1 ids, so the two choices in one tree never
        // share an option id.
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("exp_trl_c2_a", "Cartographer's Gold Syndicate", "Exploration maps and biome survey scrolls sell for 4x Gold in town halls.", new class_1799(class_1802.field_8687)),
            new SkillNode.ChoiceOption("exp_trl_c2_b", "Unwearable Boots", "Boots never take durability damage while sprinting or climbing.", new class_1799(class_1802.field_8782)));
        register(n);

        // LEVEL 5: PINNACLE KEYSTONE (Horizon Wanderer)
        n = new SkillNode("exp_trl_keystone", "Horizon Wanderer", "Pinnacle TREE_1 Mastery",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM,
            SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
            new class_1799(class_1802.field_8137),
            "You become the ultimate wanderer. You can run across water and lava surfaces. Mapping unexplored chunks grants large bursts of ancient XP and gold.",
            "Keystone Active");
        // The keystone subtitle names TREE_1, matching its TreeFocus argument. If the focus
        // changes, the subtitle should change with it, as in the other keystones.
        n.addPrereq("exp_trl_ch1");
        n.addPrereq("exp_trl_t4_act");
        n.addPrereq("exp_trl_ch2");
        register(n);

        // ==========================================
        // PROFESSION: EXPLORATION (LMB)
        // ==========================================

        // LEVEL 1: PASSIVE NODES
        n = new SkillNode("exp_lmb_t1", "Arboreal Lumberjack", "Tree Capitator & Amber Resin",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE,
            SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
            new class_1799(class_1802.field_8475), "Chopping a log cuts down the entire connected tree instantly (Tree Capitator), and automatically bundles all logs, apples, and saplings.", "+{val} Practice");
        // This tree uses TREE_2 with NATURE. The three exploration trees share the "EXPLORATION"
        // string and are told apart by focus, path and id prefix. Every node in this block must
        // therefore repeat the root's focus and path.
        register(n);

        // LEVEL 2: PASSIVES BRANCHING MID (Resin vs Heartwood vs Nest)
        n = new SkillNode("exp_lmb_t2_a", "Amber Resin Tapping",
            "Rare Resins", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE,
            SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
            new class_1799(class_1802.field_8583), "Chopping trees yields rare Amber Resin and Pine Resins used in ancient varnishes and alchemy.", "Amber Resin Cuts");
        n.addPrereq("exp_lmb_t1");
        register(n);

        n = new SkillNode("exp_lmb_t2_b", "Ancient Heartwood Extraction",
            "Tier 3+ Timber", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE,
            SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
            new class_1799(class_1802.field_8475), "Felling giant jungle and dark oak trees yields Ancient Heartwood used in high-tier bows.", "Heartwood Timber");
        n.addPrereq("exp_lmb_t1");
        register(n);

        n = new SkillNode("exp_lmb_t2_c", "Forager's Canopy Harvest",
            "Bird Nests & Honey", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE,
            SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
            new class_1799(class_1802.field_8556), "Felling trees drops wild bird nests containing emeralds, feather quills, and wild honey.", "Bird Nest Drops");
        n.addPrereq("exp_lmb_t1");
        register(n);

        // LEVEL 3: PASSIVES PINNACLES (Leaf Decay vs Sapling trees)
        n = new SkillNode("exp_lmb_t3_a", "Leaf Decay Haste",
            "Instant Leaves", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE,
            SkillNode.NodeType.PASSIVE, 3, -45, 110, 3,
            new class_1799(class_1802.field_8583), "Leaves connected to felled trees vanish instantly without waiting for natural decay.", "Instant Leaf Decay");
        n.addPrereq("exp_lmb_t2_a");
        register(n);

        n = new SkillNode("exp_lmb_t3_b", "Sapling Symbiosis",
            "Instant Sapling Growth", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE,
            SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
            new class_1799(class_1802.field_8556), "Planting a sapling has a 25% chance to instantly grow into a full mature tree.", "Instant Saplings");
        n.addPrereq("exp_lmb_t2_c");
        register(n);

        // LEVEL 3: ACTIVE NODE — Forest Cleaver
        n = new SkillNode("exp_lmb_t3_act", "Arboreal Forest Cleaver", "Active Trade Technique",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE,
            SkillNode.NodeType.ACTIVE, 3, 0, 110, 3,
            new class_1799(class_1802.field_8279),
            "Swing your axe in a wide circle to fell all trees in an 8-block radius simultaneously.", "Technique Active");
        n.addPrereq("exp_lmb_t2_b");
        register(n);

        // LEVEL 4: CHOICE — Artisan
        n = new SkillNode("exp_lmb_ch1", "Artisan Specialization", "Choice Specialization",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE,
            SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
            new class_1799(class_1802.field_8415), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("exp_lmb_t3_a");
        n.addPrereq("exp_lmb_t3_act");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("exp_lmb_c1_a", "Bark Shielding Armor", "Chopping logs grants stacking bark armor absorbing up to 50 damage.", new class_1799(class_1802.field_8415)),
            new SkillNode.ChoiceOption("exp_lmb_c1_b", "Golden Apple Orchard Bounties", "Chopping oak trees has a 10% chance to drop golden apples.", new class_1799(class_1802.field_8825)));
        register(n);

        // LEVEL 4: GRANDMASTER ACTIVE
        n = new SkillNode("exp_lmb_t4_act", "Wrath of the Ancient Woodland", "Active Grandmaster Rite",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE,
            SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
            new class_1799(class_1802.field_8137),
            "Uproot living forest roots that entangle and crush all hostile mobs in 16m for 100 damage.",
            "Grandmaster Active");
        n.addPrereq("exp_lmb_t3_act");
        register(n);

        // LEVEL 4: CHOICE 2
        n = new SkillNode("exp_lmb_ch2", "Mastery Philosophy", "Choice Specialization",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE,
            SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
            new class_1799(class_1802.field_8825), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("exp_lmb_t3_act");
        n.addPrereq("exp_lmb_t3_b");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("exp_lmb_c2_a", "Timber Baron Syndicate", "Raw logs, heartwood, and amber resins sell for 3x Gold in lumber yards.", new class_1799(class_1802.field_8687)),
            new SkillNode.ChoiceOption("exp_lmb_c2_b", "Unbreakable Logging Axe", "Axes never lose durability while felling natural trees.", new class_1799(class_1802.field_8782)));
        register(n);

        // LEVEL 5: PINNACLE KEYSTONE
        n = new SkillNode("exp_lmb_keystone", "Yggdrasil Woodwarden", "Pinnacle TREE_2 Mastery",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE,
            SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
            new class_1799(class_1802.field_8137),
            "Felling any giant tree grants permanent +10 Max Health and unearths ancient forest relics. You can pass through leaf blocks like open air.",
            "Keystone Active");
        // Nodes are linked by id, not by object reference. Renaming an id here means updating
        // every addPrereq that names it, including the keystone's three.
        n.addPrereq("exp_lmb_ch1");
        n.addPrereq("exp_lmb_t4_act");
        n.addPrereq("exp_lmb_ch2");
        register(n);

        // ==========================================
        // PROFESSION: EXPLORATION (DNG)
        // ==========================================

        // LEVEL 1: PASSIVE NODES (Chest Detection & Dungeon detection)
        n = new SkillNode("exp_dng_t1", "Dungeoneering & Relic Hunting", "Secret Rooms & Spawners",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
            new class_1799(class_1802.field_8810), "Highlights secret dungeon rooms, spawner cages, and hidden chests in bright cyan through walls within 24 blocks. Immune to pressure plate traps.", "+{val} Practice");
        // Third exploration tree, on TREE_3 with HOLY. It repeats the level layout and
        // prerequisite wiring of the two trees above under the exp_dng prefix.
        register(n);

        // LEVEL 2: PASSIVES BRANCHING MID (Loot vs Traps vs Spawners)
        n = new SkillNode("exp_dng_t2_a", "Chest Loot Appraisal",
            "Enhanced Dungeon Chests", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
            new class_1799(class_1802.field_16539), "Dungeon, fortress, and ancient city chests contain +50% more rare ancient gear and relics.", "+50% Chest Loot");
        n.addPrereq("exp_dng_t1");
        register(n);

        n = new SkillNode("exp_dng_t2_b", "Tripwire & Trap Ward",
            "Trap Disarm", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
            new class_1799(class_1802.field_8810), "Stepping on tripwires, pressure plates, or trapped chests automatically disarms them safely.", "Auto-Disarm Traps");
        n.addPrereq("exp_dng_t1");
        register(n);

        n = new SkillNode("exp_dng_t2_c", "Spawner Neutralization",
            "Spawner Siphon", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
            new class_1799(class_1802.field_27070), "Right-clicking a monster spawner safely disables it and extracts 500 experience points.", "Spawner Disarm");
        n.addPrereq("exp_dng_t1");
        register(n);

        // LEVEL 3: PASSIVES PINNACLES (Cartography vs Key Creation)
        n = new SkillNode("exp_dng_t3_a", "Treasure Map Cartography",
            "Buried Treasure Locator", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.PASSIVE, 3, -45, 110, 3,
            new class_1799(class_1802.field_16539), "Crafting maps reveals all buried treasure chests and ancient structures in the region.", "Treasure Locator");
        n.addPrereq("exp_dng_t2_a");
        register(n);

        n = new SkillNode("exp_dng_t3_b", "Dungeon Key Forging",
            "Skeleton Keys", SkillNode.MainCategory.PROFESSIONS,
            "EXPLORATION", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
            new class_1799(class_1802.field_27070), "Craft skeleton keys that can unlock locked crypt gates and ancient vault doors.", "Skeleton Keys");
        n.addPrereq("exp_dng_t2_c");
        register(n);

        // LEVEL 3: ACTIVE NODE — Dungeon Radar
        n = new SkillNode("exp_dng_t3_act", "Echoing Tomb Radar", "Active Trade Technique",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.ACTIVE, 3, 0, 110, 3,
            new class_1799(class_1802.field_8895),
            "Emit a sonic sonar ping that reveals all monster locations, hidden doors, and loot caches in 32m.", "Technique Active");
        n.addPrereq("exp_dng_t2_b");
        register(n);

        // LEVEL 4: CHOICE — Artisan
        n = new SkillNode("exp_dng_ch1", "Artisan Specialization", "Choice Specialization",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
            new class_1799(class_1802.field_8463), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("exp_dng_t3_a");
        n.addPrereq("exp_dng_t3_act");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("exp_dng_c1_a", "Relic Hunter's Fortune", "Opening dungeon chests has a 25% chance to contain an ancient Tier 4 or 5 weapon.", new class_1799(class_1802.field_8463)),
            new SkillNode.ChoiceOption("exp_dng_c1_b", "Vault Door Breaker", "Break through reinforced dungeon iron doors and obsidian vaults in 1 second.", new class_1799(class_1802.field_8106)));
        register(n);

        // LEVEL 4: GRANDMASTER ACTIVE (Dungeon Escape)
        n = new SkillNode("exp_dng_t4_act", "Tomb Raider's Escape", "Active Grandmaster Rite",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
            new class_1799(class_1802.field_8137),
            "Teleport yourself and your party safely to the dungeon entrance with all loot intact.",
            "Grandmaster Active");
        n.addPrereq("exp_dng_t3_act");
        register(n);

        // LEVEL 4: CHOICE 2
        n = new SkillNode("exp_dng_ch2", "Mastery Philosophy", "Choice Specialization",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
            new class_1799(class_1802.field_8106), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("exp_dng_t3_act");
        n.addPrereq("exp_dng_t3_b");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("exp_dng_c2_a", "Antiquities Guild Monopoly", "Ancient dungeon relics and artifacts sell for 5x Gold in antique auctions.", new class_1799(class_1802.field_8687)),
            new SkillNode.ChoiceOption("exp_dng_c2_b", "Torchbearer's Luminescence", "Holding a torch or lantern sheds daylight that prevents mob spawns in a 12m radius.", new class_1799(class_1802.field_8782)));
        register(n);

        // LEVEL 5: PINNACLE KEYSTONE
        n = new SkillNode("exp_dng_keystone", "Legendary Tomb Raider", "Pinnacle TREE_3 Mastery",
            SkillNode.MainCategory.PROFESSIONS, "EXPLORATION",
            SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
            new class_1799(class_1802.field_8137),
            "Dungeon chests always contain an additional legendary ancient relic. All dungeon traps heal you, and boss monsters drop double ancient loot.",
            "Keystone Active");
        n.addPrereq("exp_dng_ch1");
        n.addPrereq("exp_dng_t4_act");
        n.addPrereq("exp_dng_ch2");
        register(n);

        // ==========================================
        // PROFESSION: FISHING (ANG)
        // ==========================================

        // LEVEL 1: PASSIVE NODES (Angler's Intuition)
        n = new SkillNode("fsh_ang_t1", "Angler's Intuition & Regional Fish", "Rapid Bites & Elemental Lures",
            SkillNode.MainCategory.PROFESSIONS, "FISHING",
            SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST,
            SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
            new class_1799(class_1802.field_8276), "Bite delay is reduced by 75%. Catching fish has a 50% chance to yield double catches, and catches regional fish (Greater Sagefish, Rainbow Trout, Icefin Halibut).", "+{val} Practice");
        // Fishing also uses TREE_1, but with FROST. Because TREE_1 appears in more than one
        // profession, only the profession string tells this tree apart from the exploration TREE_1
        // tree above.
        register(n);

        // LEVEL 2: PASSIVES BRANCHING MID (Lures vs Sagefish vs Lava)
        n = new SkillNode("fsh_ang_t2_a", "Elemental Lure Crafting",
            "Lure Varieties", SkillNode.MainCategory.PROFESSIONS,
            "FISHING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST,
            SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
            new class_1799(class_1802.field_8378), "Craft specialized Fire, Frost, and Storm lures that attract rare elemental fish from magma and icy waters.", "Craft Lures");
        // The fishing level-2 passives follow the exploration layout: all three require only the
        // root fsh_ang_t1 and occupy the -45, 0 and 45 slots at 55.
        n.addPrereq("fsh_ang_t1");
        register(n);

        n = new SkillNode("fsh_ang_t2_b", "Sagefish Mana Broth",
            "Mana Fish", SkillNode.MainCategory.PROFESSIONS,
            "FISHING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST,
            SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
            new class_1799(class_1802.field_8276), "Catching Greater Sagefish and cooking them grants +10 Mana/s regeneration for 20 minutes.", "Sagefish Catch");
        n.addPrereq("fsh_ang_t1");
        register(n);

        n = new SkillNode("fsh_ang_t2_c", "Lava Angling Rig",
            "Nether Fishing", SkillNode.MainCategory.PROFESSIONS,
            "FISHING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST,
            SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
            new class_1799(class_1802.field_8429), "Fish directly in lava pools in the Nether to catch Magma Guppies and Obsidian Snappers.", "Lava Fishing");
        n.addPrereq("fsh_ang_t1");
        register(n);

        // LEVEL 3: PASSIVES PINNACLES (Storm Angling vs Instant reel)
        n = new SkillNode("fsh_ang_t3_a", "Storm Weather Angling",
            "Rain & Thunder Haste", SkillNode.MainCategory.PROFESSIONS,
            "FISHING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST,
            SkillNode.NodeType.PASSIVE, 3, -45, 110, 3,
            new class_1799(class_1802.field_8378), "Fishing during rain or thunderstorms guarantees instant bites and triple fish yields.", "Rain Angling");
        // The fishing side columns follow the same rule as exploration. t3_a requires only the
        // left t2_a, and t3_b requires only the right t2_c.
        n.addPrereq("fsh_ang_t2_a");
        register(n);

        n = new SkillNode("fsh_ang_t3_b", "Tension Control Reel",
            "Instant Reel", SkillNode.MainCategory.PROFESSIONS,
            "FISHING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST,
            SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
            new class_1799(class_1802.field_8429), "Fish are hooked and reeled in instantly without line snapping or mini-game tension loss.", "Instant Reel");
        n.addPrereq("fsh_ang_t2_c");
        register(n);
    }

    /**
     * Static skill-tree data. Nodes refer to each other only through id strings, so renaming an id
     * means updating every addPrereq call that names it.
     *
     * Registers the TREE_1, TREE_2 and TREE_3 nodes of the FISHING trade under PROFESSIONS. After
     * the node type, the numeric arguments follow one pattern in every tree: the tier (1 to 5), a
     * column (-45, 0 or 45), a value that steps 0, 55, 110, 165 for tiers 1 to 4 and jumps by 60
     * to 225 for tier 5, and then 3 for passive and active nodes or 1 for choice and keystone
     * nodes. A new node should follow the same pattern so it lines up with its tier.
     */
    private static void buildChunk19() {
        // One variable is reused for every node. Each node must reach register before n is
        // reassigned, because nothing else in this method keeps the earlier node.
        SkillNode n;

        // =================================================================
        // Focus: TREE_1 | Theme: Catching Regional Fish
        // =================================================================
        n = new SkillNode("fsh_ang_t3_act", "Cast Grand Fishing Net", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8209), "Toss a weighted casting net into the water, instantly catching all fish and treasures in a 6m circle.", "Technique Active");
        n.addPrereq("fsh_ang_t2_b");
        register(n);
        // The left choice node at tier 4, column -45. It takes both the left tier-3 passive and
        // the middle tier-3 active as prerequisites.
        n = new SkillNode("fsh_ang_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8846), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("fsh_ang_t3_a"); n.addPrereq("fsh_ang_t3_act");
        // Every choice node here has exactly two options. Their ids reuse the tree prefix with c1
        // or c2 (matching ch1 or ch2) and end in _a or _b.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("fsh_ang_c1_a", "Golden Darter Catch", "Catching rare Golden Darters rewards 50 Gold nuggets and permanent +5% Luck.", new class_1799(class_1802.field_8846)),
                new SkillNode.ChoiceOption("fsh_ang_c1_b", "Endless Lure Rig", "Equipped fishing lures never break or expire.", new class_1799(class_1802.field_8323)));
        register(n);
        // The middle tier-4 active depends only on the middle tier-3 active, so the centre column
        // forms a single chain.
        n = new SkillNode("fsh_ang_t4_act", "Aquatic Bounty Overdrive", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "For 30s, every single cast of your fishing rod reels in 3 rare fish simultaneously.", "Grandmaster Active");
        n.addPrereq("fsh_ang_t3_act");
        register(n);
        // The right-hand mirror of ch1, at column 45. It takes the middle tier-3 active and the
        // right tier-3 passive as prerequisites.
        n = new SkillNode("fsh_ang_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8323), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("fsh_ang_t3_act"); n.addPrereq("fsh_ang_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("fsh_ang_c2_a", "Master Angler Guild Monopoly", "Raw and cooked regional fish sell for 3x Gold in dock markets.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("fsh_ang_c2_b", "Unbreakable Diamond Rod", "Fishing rods never lose durability while casting or reeling.", new class_1799(class_1802.field_8782)));
        register(n);
        // The keystone lists all three tier-4 nodes (both choices and the grandmaster active) as
        // prerequisites, so it joins every branch of the tree.
        n = new SkillNode("fsh_ang_keystone", "Sovereign of the Tides", "Pinnacle TREE_1 Mastery", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "You master the world's waters. Reeling in catches grants large bursts of ancient XP. You can cast fishing lines into any liquid, including void and acid.", "Keystone Active");
        n.addPrereq("fsh_ang_ch1"); n.addPrereq("fsh_ang_t4_act"); n.addPrereq("fsh_ang_ch2");
        register(n);

        // =================================================================
        // Focus: TREE_2 | Theme: Sunken Crates, Pearls & Wreck Salvage
        // =================================================================
        n = new SkillNode("fsh_trs_t1", "Sunken Treasure Diver", "Shipwrecks & Ancient Pearls", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8662), "Treasure catch rate is increased by 200%. Reeling in catches frequently yields Sunken Driftwood Crates, Pirate Chests, and Ancient Sunken Relics.", "+{val} Practice");
        register(n);
        // The three tier-2 passives each depend only on the root. They fill columns -45, 0 and 45
        // in that order.
        n = new SkillNode("fsh_trs_t2_a", "Sunken Crate Salvage", "Relic Crates", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8434), "Catching Sunken Relic Crates and opening them yields Infused Ingots, enchanted books, and ancient coins.", "Sunken Crates");
        n.addPrereq("fsh_trs_t1");
        register(n);
        n = new SkillNode("fsh_trs_t2_b", "Pearl Oyster Diving", "River & Glacial Pearls", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8662), "Catching Giant Oysters yields River Pearls and Glacial Pearls used in high-tier jewelry.", "Pearl Harvesting");
        n.addPrereq("fsh_trs_t1");
        register(n);
        n = new SkillNode("fsh_trs_t2_c", "Nautilus Shell Dredging", "Conduit Components", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8397), "Catching sunken treasures yields Nautilus Shells and Heart of the Sea fragments.", "Nautilus Dredging");
        n.addPrereq("fsh_trs_t1");
        register(n);
        // Each tier-3 node depends on the tier-2 node in its own column: t3_a on t2_a, t3_b on
        // t2_c, and the active on the middle t2_b.
        n = new SkillNode("fsh_trs_t3_a", "Waterlogged Witch's Box", "Swamp Relics", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8434), "Fishing in swamps yields Witch's Waterlogged Boxes containing rare alchemy ingredients.", "Witch's Boxes");
        n.addPrereq("fsh_trs_t2_a");
        register(n);
        n = new SkillNode("fsh_trs_t3_b", "Ancient Shipwreck Radar", "Wreck Locator", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8397), "Highlights sunken shipwrecks and ocean ruins on your HUD within 64 blocks.", "Shipwreck Radar");
        n.addPrereq("fsh_trs_t2_c");
        register(n);
        n = new SkillNode("fsh_trs_t3_act", "Deploy Deep Sea Dredge Net", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8106), "Drag the ocean floor to unearth 3 sunken treasure chests and ancient crates simultaneously.", "Technique Active");
        n.addPrereq("fsh_trs_t2_b");
        register(n);
        // The options of a choice node are set after its prerequisites and before register, in the
        // same order as every other choice node in this method.
        n = new SkillNode("fsh_trs_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8864), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("fsh_trs_t3_a"); n.addPrereq("fsh_trs_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("fsh_trs_c1_a", "Sunken Pirate Gold", "Opening sunken chests has a 30% chance to drop 50+ gold ingots and pirate relics.", new class_1799(class_1802.field_8864)),
                new SkillNode.ChoiceOption("fsh_trs_c1_b", "Glacial Relic Recovery", "Fishing in frozen oceans yields Frozen Relic Crates containing Tier 4 cryomancy gear.", new class_1799(class_1802.field_8207)));
        register(n);
        n = new SkillNode("fsh_trs_t4_act", "Poseidon's Tidal Bounty", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Summon a massive tidal wave that washes 10 sunken treasure chests directly onto the shore.", "Grandmaster Active");
        n.addPrereq("fsh_trs_t3_act");
        register(n);
        n = new SkillNode("fsh_trs_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8207), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("fsh_trs_t3_act"); n.addPrereq("fsh_trs_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("fsh_trs_c2_a", "Harbor Antiquities Syndicate", "Sunken crates and ancient pearls sell for 4x Gold in harbor auctions.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("fsh_trs_c2_b", "Deep Sea Diver Breathing", "Permanent Water Breathing and night vision while submerged in oceans.", new class_1799(class_1802.field_8782)));
        register(n);
        // The keystone subtitle spells out the focus as plain text, "Pinnacle TREE_2 Mastery". It
        // is not derived from the TreeFocus argument, so both must be edited together.
        n = new SkillNode("fsh_trs_keystone", "Poseidon's Bounty", "Pinnacle TREE_2 Mastery", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Every 3rd catch is guaranteed to be a Sunken Treasure Chest containing ancient Tier 5 gear and relics. You can walk on the ocean floor at full sprint speed.", "Keystone Active");
        n.addPrereq("fsh_trs_ch1"); n.addPrereq("fsh_trs_t4_act"); n.addPrereq("fsh_trs_ch2");
        register(n);

        // =================================================================
        // Focus: TREE_3 | Theme: Harpooning Leviathans & Giant Sea Monsters
        // =================================================================
        n = new SkillNode("fsh_lev_t1", "Abyssal Leviathans", "Sea Monster Harpooning", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8794), "Craft Monster Bait to lure giant abyssal sea beasts (Abyssal Angler, Voidtail Minnow, Krakens) that drop legendary monster scales and trophies.", "+{val} Practice");
        register(n);
        n = new SkillNode("fsh_lev_t2_a", "Harpoon Reeling Combat", "Monster Harpoon", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_28410), "Use your fishing rod as a harpoon to grapple sea monsters, pulling them in for high physical damage.", "Harpoon Combat");
        n.addPrereq("fsh_lev_t1");
        register(n);
        n = new SkillNode("fsh_lev_t2_b", "Kraken Scale Armor Harvesting", "Leviathan Leather", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8794), "Harvesting slain sea monsters yields Kraken Scales used in crafting Tier 5 Abyssal Chitin Leather.", "Kraken Scales");
        n.addPrereq("fsh_lev_t1");
        register(n);
        n = new SkillNode("fsh_lev_t2_c", "Abyssal Monster Baiting", "Deep Bait", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8161), "Deploying abyssal bait into deep ocean trenches lures elite mini-boss sea monsters.", "Monster Baiting");
        n.addPrereq("fsh_lev_t1");
        register(n);
        n = new SkillNode("fsh_lev_t3_a", "Electric Eel Shock Harpoon", "Lightning Strike", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_28410), "Hooking an enemy with your rod channels lightning down the line dealing 80 Storm damage.", "Shock Harpoon");
        n.addPrereq("fsh_lev_t2_a");
        register(n);
        n = new SkillNode("fsh_lev_t3_b", "Deep Sea Trophy Mounting", "Trophy Buffs", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8161), "Mounting caught monster trophies in your house grants permanent +10% Attack Power.", "Trophy Mounting");
        n.addPrereq("fsh_lev_t2_c");
        register(n);
        n = new SkillNode("fsh_lev_t3_act", "Summon Abyssal Leviathan", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8547), "Lure a giant kraken from the deep ocean trench to battle, dropping guaranteed Tier 5 ancient loot.", "Technique Active");
        n.addPrereq("fsh_lev_t2_b");
        register(n);
        // The choice node icon matches the icon of its first option here. The other trees do the
        // same for ch1.
        n = new SkillNode("fsh_lev_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8719), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("fsh_lev_t3_a"); n.addPrereq("fsh_lev_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("fsh_lev_c1_a", "Ink Cloud Concealment", "Reeling in sea monsters sprays glowing ink that blinds attackers and turns you invisible.", new class_1799(class_1802.field_8719)),
                new SkillNode.ChoiceOption("fsh_lev_c1_b", "Trident Line Tether", "Tether enemies with your fishing line, preventing them from moving more than 6 blocks away.", new class_1799(class_1802.field_8137)));
        register(n);
        n = new SkillNode("fsh_lev_t4_act", "Wrath of the Kraken Slayer", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Unleash a flurry of harpoons that impale all sea beasts and monsters in a 12m cone for 150 damage.", "Grandmaster Active");
        n.addPrereq("fsh_lev_t3_act");
        register(n);
        n = new SkillNode("fsh_lev_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8137), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("fsh_lev_t3_act"); n.addPrereq("fsh_lev_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("fsh_lev_c2_a", "Monster Hunter Syndicate", "Sea monster scales and kraken trophies sell for 5x Gold in hunter lodges.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("fsh_lev_c2_b", "Abyssal Pressure Immunity", "Immune to mining fatigue and deep ocean crushing pressure.", new class_1799(class_1802.field_8782)));
        register(n);
        // The tree ends on its keystone. The subtitle text, the focus and the prerequisites must
        // all agree with the TREE_3 nodes above.
        n = new SkillNode("fsh_lev_keystone", "Kraken Slayer", "Pinnacle TREE_3 Mastery", SkillNode.MainCategory.PROFESSIONS, "FISHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "You conquer the deepest horrors of the abyss. Harpooning monsters deals 300% damage, and you can ride caught giant sea creatures across the ocean.", "Keystone Active");
        n.addPrereq("fsh_lev_ch1"); n.addPrereq("fsh_lev_t4_act"); n.addPrereq("fsh_lev_ch2");
        register(n);
    }

    /**
     * Fills in the rest of the first gauntlet path, the other two gauntlet paths and the cleric
     * scepter path up to its keystone, which buildChunk3 adds. The grid is the same as in
     * buildChunk1: rows 1 to 5 at 0, 55, 110, 165 and 225, row positions 0; -50/0/50;
     * -75/-25/25/75; -45/0/45; 0, and 5 ranks on roots, 1 on choice and keystone nodes, 3 elsewhere.
     * An active node names its cost in the description and its cooldown in the rank line, and an
     * active keystone names both in its description, so register reads them from there.
     */
    private static void buildChunk2() {
        SkillNode n;

        // ── GAUNTLETS · TREE 1: PUGILIST (rest) ───────────────────────────────
        n = new SkillNode("gnt_pug_counter", "Counter-Puncher Guard", "Retaliation Conditioning",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_8523), "Slipping blows and answering them reflects 10% of incoming damage and adds +6% gauntlet damage per rank.", "+{val}% Damage Reflect");
        n.setCustomTexture("textures/gui/skills/gnt_pug_counter.png"); n.addPrereq("gnt_pug_slam"); register(n);
        n = new SkillNode("gnt_pug_choice_1", "Brawler's Discipline", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_22020), "Choose how your fists carry the fight.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/gnt_pug_choice_1.png"); n.addPrereq("gnt_pug_uppercut"); n.addPrereq("gnt_pug_haymaker");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("gnt_pug_c1_a", "Heavyweight Knuckles", "Every punch lands a 4 damage follow-up hit; +20% gauntlet damage and +6 Armor Toughness.", new class_1799(class_1802.field_8782)),
                new SkillNode.ChoiceOption("gnt_pug_c1_b", "Slipstream Footwork", "Being hit in combat grants Resistance I for 1.5s; +20% attack speed and +15% evasion.", new class_1799(class_1802.field_8153)));
        register(n);
        n = new SkillNode("gnt_pug_tectonic", "Tectonic Shockwave", "Active Earth Rupture",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_28866), "Cost: 28 Energy | Drive both fists into the earth, sending out a shockwave that deals 26 physical damage (+4.5 per rank) and slows every enemy caught with Slowness III for 4s.", "5s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_pug_tectonic.png"); n.addPrereq("gnt_pug_haymaker"); n.addPrereq("gnt_pug_flurry"); register(n);
        n = new SkillNode("gnt_pug_choice_2", "Ring Finisher", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_16307), "Choose how you close out a fight.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/gnt_pug_choice_2.png"); n.addPrereq("gnt_pug_flurry"); n.addPrereq("gnt_pug_counter");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("gnt_pug_c2_a", "Bell-Ringer", "Each punch has a 25% chance to stagger the target with Slowness V for 1s.", new class_1799(class_1802.field_16307)),
                new SkillNode.ChoiceOption("gnt_pug_c2_b", "Knockout Blow", "Punching an enemy below 25% health lands an 18 damage execution blow.", new class_1799(class_1802.field_8791)));
        register(n);
        n = new SkillNode("gnt_pug_keystone", "Titan of the Ring", "Pinnacle Colossus Brawler",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "Every punch cleaves all monsters within 3 blocks of the target for 8 damage and shoves them away. Active: Colossus Juggernaut grapples the foe in front of you and hurls it, granting Resistance III, Strength III and Absorption IV for 12s (Cost: 40 Energy | Cooldown: 11s).", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/gnt_pug_keystone.png"); n.addPrereq("gnt_pug_choice_1"); n.addPrereq("gnt_pug_tectonic"); n.addPrereq("gnt_pug_choice_2"); register(n);

        // ── GAUNTLETS · TREE 2: STORM-FIST MONK ───────────────────────────────
        n = new SkillNode("gnt_stf_ki", "Storm Ki Focus", "Lightning Chakra Foundation",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_8601), "Ki crackles through your knuckles: each punch adds 6 lightning damage per rank and weakens the target for 2s; +6% lightning damage per rank.", "+{val} Storm Ki Damage");
        n.setCustomTexture("textures/gui/skills/gnt_stf_ki.png"); register(n);
        n = new SkillNode("gnt_stf_palm", "Thunder Palm Strike", "Active Palm Discharge",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_27051), "Cost: 14 Energy | A lightning-charged palm blasts the foes in front of you for 14 damage (+2.5 per rank), staggering them for 1.5s and weakening them for 3s. A parried hit resets its cooldown.", "2s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_stf_palm.png"); n.addPrereq("gnt_stf_ki"); register(n);
        n = new SkillNode("gnt_stf_volt", "Voltaic Nerves", "Critical Current",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8725), "Electric reflexes sharpen every strike: +15% lightning damage and +10% critical strike chance per rank.", "+{val}% Lightning Damage");
        n.setCustomTexture("textures/gui/skills/gnt_stf_volt.png"); n.addPrereq("gnt_stf_ki"); register(n);
        n = new SkillNode("gnt_stf_static", "Static Discharge", "Fifth-Punch Overload",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_27022), "Every 5th punch releases the stored static, dealing 25 lightning damage to every monster within 5 blocks.", "Every 5th Punch");
        n.setCustomTexture("textures/gui/skills/gnt_stf_static.png"); n.addPrereq("gnt_stf_ki"); register(n);
        n = new SkillNode("gnt_stf_haste", "Lightning Step Blitz", "Active Flash Dash",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8153), "Cost: 20 Energy | Dash through your enemies as a bolt of lightning, striking everything along the path for 18 damage.", "3.5s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_stf_haste.png"); n.addPrereq("gnt_stf_palm"); register(n);
        n = new SkillNode("gnt_stf_chain", "Arc Chain Lightning", "Jumping Current",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8301), "Punches arc to up to 4 monsters within 8 blocks of the target, dealing 8 lightning damage per rank to each.", "+{val} Chain Damage");
        n.setCustomTexture("textures/gui/skills/gnt_stf_chain.png"); n.addPrereq("gnt_stf_volt"); register(n);
        n = new SkillNode("gnt_stf_emp", "EMP Retaliation", "Defensive Overload",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8552), "Any creature that strikes you is jolted back for 15 lightning damage.", "15 Retaliation Damage");
        n.setCustomTexture("textures/gui/skills/gnt_stf_emp.png"); n.addPrereq("gnt_stf_volt"); register(n);
        n = new SkillNode("gnt_stf_thunderclap", "Thunderclap Parry", "Active Counter Stance",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_8557), "Cost: 24 Energy | Clap your gauntlets for 24 damage (+4 per rank) around you and open a 0.6s parry window: a hit taken inside it is deflected and shocks the attacker for 35 damage.", "4.5s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_stf_thunderclap.png"); n.addPrereq("gnt_stf_static"); register(n);
        n = new SkillNode("gnt_stf_choice_1", "Storm Rhythm", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8479), "Choose the rhythm of your storm.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/gnt_stf_choice_1.png"); n.addPrereq("gnt_stf_haste"); n.addPrereq("gnt_stf_chain");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("gnt_stf_c1_a", "Tempest Charge", "Each punch grants Speed II for 3s; +35% lightning damage.", new class_1799(class_1802.field_8479)),
                new SkillNode.ChoiceOption("gnt_stf_c1_b", "Flowing Ki", "Each punch restores 4 extra Energy; +15% movement speed and +10% evasion.", new class_1799(class_1802.field_8287)));
        register(n);
        n = new SkillNode("gnt_stf_stormcall", "Heaven's Thunderbolt", "Active Sky Strike",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8547), "Cost: 30 Energy | Call a thunderbolt down on your target for 34 damage (+6 per rank), marking struck foes with Glowing for 5s.", "5.5s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_stf_stormcall.png"); n.addPrereq("gnt_stf_chain"); n.addPrereq("gnt_stf_emp"); register(n);
        n = new SkillNode("gnt_stf_choice_2", "Conduit Mastery", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_23256), "Choose how you bend the storm.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/gnt_stf_choice_2.png"); n.addPrereq("gnt_stf_emp"); n.addPrereq("gnt_stf_thunderclap");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("gnt_stf_c2_a", "Overload Brand", "Punches brand the target with Glowing and Weakness II for 6s.", new class_1799(class_1802.field_8305)),
                new SkillNode.ChoiceOption("gnt_stf_c2_b", "Grounded Soul", "Lightning that strikes you is negated and heals 50 health; each kill restores 25 Mana and 25 Energy.", new class_1799(class_1802.field_23256)));
        register(n);
        n = new SkillNode("gnt_stf_keystone", "Raijin, Storm Avatar", "Pinnacle Thunder God",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "Every punch calls down 12 extra lightning damage and lightning damage is raised by 60%. Active: become the storm for 15s with Speed III, Strength II and Resistance II, blasting nearby foes for 38 damage (Cost: 42 Energy | Cooldown: 12s).", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/gnt_stf_keystone.png"); n.addPrereq("gnt_stf_choice_1"); n.addPrereq("gnt_stf_stormcall"); n.addPrereq("gnt_stf_choice_2"); register(n);

        // ── GAUNTLETS · TREE 3: INFERNAL BRAWLER ──────────────────────────────
        n = new SkillNode("gnt_inf_flame", "Infernal Knuckles", "Fire Fist Foundation",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_8183), "Each punch scorches for 6 fire damage per rank and sets the target ablaze for 4s; +6% fire damage per rank.", "+{val} Fire Damage");
        n.setCustomTexture("textures/gui/skills/gnt_inf_flame.png"); register(n);
        n = new SkillNode("gnt_inf_magma", "Magma Burst Punch", "Active Molten Strike",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_8135), "Cost: 18 Energy | A molten punch bursts across the foes in front of you for 20 damage (+3.5 per rank); burning targets take 50% more.", "3s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_inf_magma.png"); n.addPrereq("gnt_inf_flame"); register(n);
        n = new SkillNode("gnt_inf_overheat", "Overheat Core", "Thermal Amplification",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8894), "Stoking the furnace in your gauntlets raises fire damage by 10% per rank.", "+{val}% Fire Damage");
        n.setCustomTexture("textures/gui/skills/gnt_inf_overheat.png"); n.addPrereq("gnt_inf_flame"); register(n);
        n = new SkillNode("gnt_inf_cauterize", "Cauterizing Blows", "Searing Debilitation",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8884), "Searing punches weaken the target with Weakness I for 6s.", "6s Weakness");
        n.setCustomTexture("textures/gui/skills/gnt_inf_cauterize.png"); n.addPrereq("gnt_inf_flame"); register(n);
        n = new SkillNode("gnt_inf_fissure", "Volcanic Geyser Fissure", "Active Eruption Line",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8354), "Cost: 25 Energy | Tear a fissure forward that erupts in a line of geysers, each dealing 22 damage (+3.5 per rank) in a 2.4-block radius.", "5s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_inf_fissure.png"); n.addPrereq("gnt_inf_magma"); register(n);
        n = new SkillNode("gnt_inf_combustion", "Spontaneous Combustion", "Burning Death Blast",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8626), "Burning enemies you kill explode, dealing 35 fire damage to every monster within 4 blocks and igniting them for 5s.", "35 Blast Damage");
        n.setCustomTexture("textures/gui/skills/gnt_inf_combustion.png"); n.addPrereq("gnt_inf_overheat"); register(n);
        n = new SkillNode("gnt_inf_carapace", "Obsidian Carapace", "Heat-Forged Hide",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8281), "You are immune to fire, burning and lava damage, and any creature that strikes you is ignited for 5s.", "Fire Immunity");
        n.setCustomTexture("textures/gui/skills/gnt_inf_carapace.png"); n.addPrereq("gnt_inf_overheat"); register(n);
        n = new SkillNode("gnt_inf_meteor", "Meteor Dive Impact", "Active Aerial Crash",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_22000), "Cost: 34 Energy | Leap skyward and crash down like a meteor, dealing 32 damage (+5 per rank) around the impact.", "6s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_inf_meteor.png"); n.addPrereq("gnt_inf_cauterize"); register(n);
        n = new SkillNode("gnt_inf_choice_1", "Pyre Doctrine", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_17346), "Choose how your flames spread.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/gnt_inf_choice_1.png"); n.addPrereq("gnt_inf_fissure"); n.addPrereq("gnt_inf_combustion");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("gnt_inf_c1_a", "Everburning Fists", "Your fire punches set targets ablaze for 7s instead of 4s.", new class_1799(class_1802.field_17346)),
                new SkillNode.ChoiceOption("gnt_inf_c1_b", "Blinding Flare", "Punches have a 25% chance to blind every monster within 5 blocks for 3s.", new class_1799(class_1802.field_8305)));
        register(n);
        n = new SkillNode("gnt_inf_supernova", "Volcanic Supernova", "Active Solar Detonation",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_22017), "Cost: 38 Energy | Draw nearby foes in and detonate a supernova dealing 42 damage (+7 per rank); you gain Fire Resistance for 15s and Strength III for 8s.", "7s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_inf_supernova.png"); n.addPrereq("gnt_inf_combustion"); n.addPrereq("gnt_inf_carapace"); register(n);
        n = new SkillNode("gnt_inf_choice_2", "Inferno Heart", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8463), "Choose what your inferno feeds.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/gnt_inf_choice_2.png"); n.addPrereq("gnt_inf_carapace"); n.addPrereq("gnt_inf_meteor");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("gnt_inf_c2_a", "Kindled Fury", "Punching a burning target deals 6 extra fire damage; +35% fire damage.", new class_1799(class_1802.field_8183)),
                new SkillNode.ChoiceOption("gnt_inf_c2_b", "Phoenix Reprisal", "Each kill heals 20 health and restores 20 Energy; +15% elemental resistance.", new class_1799(class_1802.field_8463)));
        register(n);
        n = new SkillNode("gnt_inf_keystone", "Avatar of the Volcano", "Pinnacle Magma Titan",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "Every punch ignites the target for 8s and deals 10 extra fire damage; fire damage is raised by 50%. Active: erupt into a volcanic avatar for 15s with Fire Resistance, Strength III and Resistance II, scorching nearby foes for 40 damage (Cost: 45 Energy | Cooldown: 12s).", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/gnt_inf_keystone.png"); n.addPrereq("gnt_inf_choice_1"); n.addPrereq("gnt_inf_supernova"); n.addPrereq("gnt_inf_choice_2"); register(n);

        // ── SCEPTER · TREE 1: CLERIC (keystone in buildChunk3) ────────────────
        n = new SkillNode("scp_clr_light", "Radiant Light", "Holy Channeling Foundation",
                SkillNode.MainCategory.WEAPONS, "SCEPTER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_8601), "Each strike bursts with holy light for 6 damage per rank, or 12 per rank against undead; +6% holy damage and +0.5 health regeneration per rank.", "+{val} Holy Damage");
        n.setCustomTexture("textures/gui/skills/scp_clr_light.png"); register(n);
        n = new SkillNode("scp_clr_smite", "Consecrated Smite", "Active Holy Judgment",
                SkillNode.MainCategory.WEAPONS, "SCEPTER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_8528), "Cost: 20 Mana | Call holy fire onto the first foe along your line of sight for 22 damage, doubled against undead.", "7s Cooldown");
        n.setCustomTexture("textures/gui/skills/scp_clr_smite.png"); n.addPrereq("scp_clr_light"); register(n);
        n = new SkillNode("scp_clr_aegis", "Aegis of Faith", "Blessed Fortitude",
                SkillNode.MainCategory.WEAPONS, "SCEPTER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8678), "Faith hardens into armor: +5% holy damage and +10 maximum health per rank.", "+{val} Max Health");
        n.setCustomTexture("textures/gui/skills/scp_clr_aegis.png"); n.addPrereq("scp_clr_light"); register(n);
        n = new SkillNode("scp_clr_judgment", "Mark of Judgment", "Revealing Light",
                SkillNode.MainCategory.WEAPONS, "SCEPTER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8236), "Struck enemies are marked with Glowing for 6s, revealing them through walls.", "6s Judgment Mark");
        n.setCustomTexture("textures/gui/skills/scp_clr_judgment.png"); n.addPrereq("scp_clr_light"); register(n);
        n = new SkillNode("scp_clr_sanctify", "Sanctified Strikes", "Critical Benediction",
                SkillNode.MainCategory.WEAPONS, "SCEPTER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8597), "Critical strikes heal you for 12 health.", "12 Heal on Crit");
        n.setCustomTexture("textures/gui/skills/scp_clr_sanctify.png"); n.addPrereq("scp_clr_smite"); register(n);
        n = new SkillNode("scp_clr_fountain", "Font of Restoration", "Active Healing Spring",
                SkillNode.MainCategory.WEAPONS, "SCEPTER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8574), "Cost: 25 Mana | Raise a holy fountain that heals you at once, grants Regeneration II and keeps pulsing healing to allies within 6 blocks for 10s.", "18s Cooldown");
        n.setCustomTexture("textures/gui/skills/scp_clr_fountain.png"); n.addPrereq("scp_clr_aegis"); register(n);
        n = new SkillNode("scp_clr_guardian", "Guardian Angel", "Fatal Blow Prevention",
                SkillNode.MainCategory.WEAPONS, "SCEPTER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8288), "A blow that would kill you instead leaves you at 40% health with Regeneration III for 5s and Resistance III for 3s. Once every 3 minutes.", "180s Internal Cooldown");
        n.setCustomTexture("textures/gui/skills/scp_clr_guardian.png"); n.addPrereq("scp_clr_aegis"); register(n);
        n = new SkillNode("scp_clr_circle", "Circle of Sanctuary", "Active Consecrated Ground",
                SkillNode.MainCategory.WEAPONS, "SCEPTER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_8668), "Cost: 30 Mana | Consecrate a 10-block circle that shelters allies and scorches the undead inside it for 2.5x holy damage.", "22s Cooldown");
        n.setCustomTexture("textures/gui/skills/scp_clr_circle.png"); n.addPrereq("scp_clr_judgment"); register(n);
        n = new SkillNode("scp_clr_choice_1", "Path of Devotion", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "SCEPTER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_17525), "Choose the path of your devotion.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/scp_clr_choice_1.png"); n.addPrereq("scp_clr_sanctify"); n.addPrereq("scp_clr_fountain");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("scp_clr_c1_a", "Zealot's Fervor", "Radiant Light bursts deal 25% more damage; +30% holy damage.", new class_1799(class_1802.field_17525)),
                new SkillNode.ChoiceOption("scp_clr_c1_b", "Mender's Grace", "Every strike heals you for 2.5 health; +1.5 health regeneration.", new class_1799(class_1802.field_8463)));
        register(n);
        n = new SkillNode("scp_clr_sunstrike", "Heaven's Column", "Active Sunstrike Pillar",
                SkillNode.MainCategory.WEAPONS, "SCEPTER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8301), "Cost: 35 Mana | A column of sunlight crashes down where you aim, dealing 30 holy damage in a 5.5-block radius, 1.5x against undead.", "20s Cooldown");
        n.setCustomTexture("textures/gui/skills/scp_clr_sunstrike.png"); n.addPrereq("scp_clr_fountain"); n.addPrereq("scp_clr_guardian"); register(n);
        n = new SkillNode("scp_clr_choice_2", "Bastion of Light", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "SCEPTER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8494), "Choose how the light protects you.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/scp_clr_choice_2.png"); n.addPrereq("scp_clr_guardian"); n.addPrereq("scp_clr_circle");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("scp_clr_c2_a", "Shield of Dawn", "+25% holy damage and +4 Armor.", new class_1799(class_1802.field_8494)),
                new SkillNode.ChoiceOption("scp_clr_c2_b", "Seraph's Step", "+20% evasion.", new class_1799(class_1802.field_8153)));
        register(n);
    }

    /**
     * Fills in the rest of the pathfinder bow path, the tempest bow path, the archmage staff path
     * and the first seven nodes of the pyromancer staff path, whose upper rows buildChunk5 adds.
     * Same grid and rank rules as buildChunk2.
     */
    private static void buildChunk4() {
        SkillNode n;

        // ── BOW · TREE 2: PATHFINDER (rest) ───────────────────────────────────
        n = new SkillNode("bow_pth_fleetfoot", "Fleetfoot Tracker", "Wilderness Stride",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8073), "Light steps through the wilds grant +7% movement speed per rank.", "+{val}% Movement Speed");
        n.setCustomTexture("textures/gui/skills/bow_pth_fleetfoot.png"); n.addPrereq("bow_pth_venom"); register(n);
        n = new SkillNode("bow_pth_viper", "Viper Fan Volley", "Active Venom Spread",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8087), "Cost: 25 Energy | Loose a fan of venom-tipped arrows that poisons every foe they strike with Poison III for 5s.", "4.5s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_pth_viper.png"); n.addPrereq("bow_pth_bramble"); register(n);
        n = new SkillNode("bow_pth_corrosion", "Corrosive Toxins", "Weakening Venom",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8711), "Your venom arrows also inflict Weakness for 6s; its level rises with rank.", "+{val} Weakness Level");
        n.setCustomTexture("textures/gui/skills/bow_pth_corrosion.png"); n.addPrereq("bow_pth_spores"); register(n);
        n = new SkillNode("bow_pth_contagion", "Virulent Contagion", "Nature Potency",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8680), "Toxins thrive in your quarry: +8% nature damage per rank.", "+{val}% Nature Damage");
        n.setCustomTexture("textures/gui/skills/bow_pth_contagion.png"); n.addPrereq("bow_pth_spores"); register(n);
        n = new SkillNode("bow_pth_acid", "Acid Burst", "Toxic Detonation",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_8777), "Arrows striking an already poisoned target burst in acid for 15 bonus damage.", "15 Acid Damage");
        n.setCustomTexture("textures/gui/skills/bow_pth_acid.png"); n.addPrereq("bow_pth_fleetfoot"); register(n);
        n = new SkillNode("bow_pth_choice_1", "Hunter's Creed", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_17515), "Choose your hunter's creed.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/bow_pth_choice_1.png"); n.addPrereq("bow_pth_viper"); n.addPrereq("bow_pth_corrosion");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("bow_pth_c1_a", "Crippling Venom", "Venom arrows also slow the target with Slowness III for 4s; +40% nature damage.", new class_1799(class_1802.field_17515)),
                new SkillNode.ChoiceOption("bow_pth_c1_b", "Leeching Toxins", "Hitting an already poisoned target heals you for 1.5 health; +15% critical strike chance.", new class_1799(class_1802.field_16998)));
        register(n);
        n = new SkillNode("bow_pth_bloom", "Spore Infestation Bloom", "Active Fungal Outbreak",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_17517), "Cost: 28 Energy | Burst a spore bloom across 12 blocks around you; poisoned foes caught in it take double damage as the poison is consumed.", "5.5s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_pth_bloom.png"); n.addPrereq("bow_pth_corrosion"); n.addPrereq("bow_pth_contagion"); register(n);
        n = new SkillNode("bow_pth_choice_2", "Trapper's Instinct", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8719), "Choose your trapper's instinct.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/bow_pth_choice_2.png"); n.addPrereq("bow_pth_contagion"); n.addPrereq("bow_pth_acid");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("bow_pth_c2_a", "Plague Spreader", "Hitting an already poisoned target spreads the poison to every monster within 5 blocks; +15% movement speed and +10% evasion.", new class_1799(class_1802.field_8512)),
                new SkillNode.ChoiceOption("bow_pth_c2_b", "Snare Shot", "Venom arrows pin the target with Slowness V for 2s; +20 maximum health.", new class_1799(class_1802.field_8719)));
        register(n);
        n = new SkillNode("bow_pth_keystone", "Lord of the Wildwoods", "Pinnacle Nature Warden",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "Every venom arrow deals 10 extra damage and nature damage is raised by 50%. Active: loose a wildwood swarm on every foe within 10 blocks for 42 damage, with lingering poison, weakness and a pool of bog tar (Cost: 42 Energy | Cooldown: 12s).", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/bow_pth_keystone.png"); n.addPrereq("bow_pth_choice_1"); n.addPrereq("bow_pth_bloom"); n.addPrereq("bow_pth_choice_2"); register(n);

        // ── BOW · TREE 3: TEMPEST RANGER ──────────────────────────────────────
        n = new SkillNode("bow_tmp_elemental", "Elemental Fletching", "Frost & Storm Foundation",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_8434), "Arrows carry a frost-storm charge dealing 5 bonus damage per rank and slowing the target for 3s; +5% cold and +5% lightning damage per rank.", "+{val} Elemental Damage");
        n.setCustomTexture("textures/gui/skills/bow_tmp_elemental.png"); register(n);
        n = new SkillNode("bow_tmp_frost", "Glacial Freeze Arrow", "Active Permafrost Shot",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_8246), "Cost: 22 Energy | Fire a glacial volley that bursts into a 4.5-block permafrost nova at your point of aim for 22 damage (+3.5 per rank).", "4s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_tmp_frost.png"); n.addPrereq("bow_tmp_elemental"); register(n);
        n = new SkillNode("bow_tmp_superconduct", "Superconductor Tips", "Armor-Piercing Charge",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_27022), "Arrows make the target glow and weaken it for 6s; +7% armor penetration per rank.", "+{val}% Armor Penetration");
        n.setCustomTexture("textures/gui/skills/bow_tmp_superconduct.png"); n.addPrereq("bow_tmp_elemental"); register(n);
        n = new SkillNode("bow_tmp_wind", "Tailwind Quiver", "Gale Momentum",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8153), "Landing an arrow grants Speed II for 5s.", "Speed II on Hit");
        n.setCustomTexture("textures/gui/skills/bow_tmp_wind.png"); n.addPrereq("bow_tmp_elemental"); register(n);
        n = new SkillNode("bow_tmp_chain", "Chain Lightning Volley", "Active Arcing Volley",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_27051), "Cost: 28 Energy | A lightning arrow leaps between up to 5 hostiles near your point of aim, striking each once.", "5s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_tmp_chain.png"); n.addPrereq("bow_tmp_frost"); register(n);
        n = new SkillNode("bow_tmp_shatter", "Shatterpoint", "Frozen Fracture",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8081), "Hitting a slowed target shatters the frost around it, dealing 20 damage to every monster within 6 blocks.", "20 Shatter Damage");
        n.setCustomTexture("textures/gui/skills/bow_tmp_shatter.png"); n.addPrereq("bow_tmp_superconduct"); register(n);
        n = new SkillNode("bow_tmp_stasis", "Cryo Stasis", "Deep Cold",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8178), "The cold in your arrows bites deeper: +10% cold damage per rank.", "+{val}% Cold Damage");
        n.setCustomTexture("textures/gui/skills/bow_tmp_stasis.png"); n.addPrereq("bow_tmp_superconduct"); register(n);
        n = new SkillNode("bow_tmp_storm", "Thunderbolt Arrowhead", "Active Storm Shot",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_8639), "Cost: 25 Energy | A thunderbolt arrow erupts in a 4.2-block shockwave for 26 damage (+4.5 per rank), weakening foes and scattering storm arrows.", "4.5s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_tmp_storm.png"); n.addPrereq("bow_tmp_wind"); register(n);
        n = new SkillNode("bow_tmp_choice_1", "Elemental Attunement", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_27876), "Choose which element your arrows favour.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/bow_tmp_choice_1.png"); n.addPrereq("bow_tmp_chain"); n.addPrereq("bow_tmp_shatter");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("bow_tmp_c1_a", "Storm Conduit", "Elemental arrows arc to another hostile within 6 blocks for 80% of their bonus damage; +35% cold damage.", new class_1799(class_1802.field_27051)),
                new SkillNode.ChoiceOption("bow_tmp_c1_b", "Rime Frost", "Elemental arrows apply Slowness III for 4s and build up freezing; +35% lightning damage.", new class_1799(class_1802.field_27876)));
        register(n);
        n = new SkillNode("bow_tmp_gale", "Tempest Gale Volley", "Active Cyclone Wave",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8614), "Cost: 30 Energy | Loose a travelling gale that surges you forward and sweeps foes aside for 38 damage (+6 per rank).", "5.5s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_tmp_gale.png"); n.addPrereq("bow_tmp_shatter"); n.addPrereq("bow_tmp_stasis"); register(n);
        n = new SkillNode("bow_tmp_choice_2", "Windrunner's Path", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8557), "Choose the windrunner's path.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/bow_tmp_choice_2.png"); n.addPrereq("bow_tmp_stasis"); n.addPrereq("bow_tmp_storm");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("bow_tmp_c2_a", "Jetstream", "Tailwind Quiver grants Speed III instead of Speed II; +50 maximum Mana.", new class_1799(class_1802.field_8479)),
                new SkillNode.ChoiceOption("bow_tmp_c2_b", "Static Recharge", "Arrow hits restore 8 extra Energy; +15% cooldown reduction.", new class_1799(class_1802.field_8557)));
        register(n);
        n = new SkillNode("bow_tmp_keystone", "Tempest Sovereign", "Pinnacle Storm Ranger",
                SkillNode.MainCategory.WEAPONS, "BOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "Every arrow strikes with 25 extra lightning damage; cold and lightning damage are raised by 50%. Active: call a 7-block maelstrom that pulls foes in and batters them for 6s (Cost: 45 Energy | Cooldown: 13s).", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/bow_tmp_keystone.png"); n.addPrereq("bow_tmp_choice_1"); n.addPrereq("bow_tmp_gale"); n.addPrereq("bow_tmp_choice_2"); register(n);

        // ── STAFF · TREE 1: ARCHMAGE ──────────────────────────────────────────
        n = new SkillNode("stf_arc_conduit", "Arcane Conduit", "Mana Channeling Foundation",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_27063), "Staff strikes restore 2 extra Mana and deal 6 arcane damage per rank; +6% spell damage and +30 maximum Mana per rank.", "+{val} Arcane Damage");
        n.setCustomTexture("textures/gui/skills/stf_arc_conduit.png"); register(n);
        n = new SkillNode("stf_arc_ray", "Disintegration Beam", "Active Arcane Ray",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_8301), "Cost: 22 Mana | Fire a 24-block disintegration beam that deals 20 damage (+3.5 per rank) to the enemies in its path.", "7s Cooldown");
        n.setCustomTexture("textures/gui/skills/stf_arc_ray.png"); n.addPrereq("stf_arc_conduit"); register(n);
        n = new SkillNode("stf_arc_crit", "Arcane Precision", "Critical Focus",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8449), "A focused mind finds every weakness: +4% critical strike chance and +20% critical damage per rank.", "+{val}% Critical Damage");
        n.setCustomTexture("textures/gui/skills/stf_arc_crit.png"); n.addPrereq("stf_arc_conduit"); register(n);
        n = new SkillNode("stf_arc_barrier", "Prismatic Mana Barrier", "Active Ward",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_27064), "Cost: 25 Mana | Weave a prismatic barrier of mana around yourself that soaks up incoming damage.", "16s Cooldown");
        n.setCustomTexture("textures/gui/skills/stf_arc_barrier.png"); n.addPrereq("stf_arc_conduit"); register(n);
        n = new SkillNode("stf_arc_singularity", "Singularity Lens", "Gravitic Beam",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8634), "Your Disintegration Beam drags the enemies it strikes toward its end point.", "Beam Pull");
        n.setCustomTexture("textures/gui/skills/stf_arc_singularity.png"); n.addPrereq("stf_arc_ray"); register(n);
        n = new SkillNode("stf_arc_burn", "Mana Burn", "Ward Piercing",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8759), "Spells burn through wards and armor: +8% armor penetration per rank.", "+{val}% Armor Penetration");
        n.setCustomTexture("textures/gui/skills/stf_arc_burn.png"); n.addPrereq("stf_arc_crit"); register(n);
        n = new SkillNode("stf_arc_echo", "Spell Echo", "Resonant Casting",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_38746), "Each incantation resonates a second time: +10% spell damage per rank.", "+{val}% Spell Damage");
        n.setCustomTexture("textures/gui/skills/stf_arc_echo.png"); n.addPrereq("stf_arc_crit"); register(n);
        n = new SkillNode("stf_arc_warp", "Aether Phase Warp", "Active Blink",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_8233), "Cost: 20 Mana | Warp forward through the aether and arrive with Resistance V for 1.5s and Speed III for 2s.", "10s Cooldown");
        n.setCustomTexture("textures/gui/skills/stf_arc_warp.png"); n.addPrereq("stf_arc_barrier"); register(n);
        n = new SkillNode("stf_arc_choice_1", "Archmage's Focus", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8759), "Choose the focus of your arcana.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/stf_arc_choice_1.png"); n.addPrereq("stf_arc_singularity"); n.addPrereq("stf_arc_burn");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("stf_arc_c1_a", "Mana Font", "Staff strikes restore 6 extra Mana; +1.5 Mana regeneration.", new class_1799(class_1802.field_8759)),
                new SkillNode.ChoiceOption("stf_arc_c1_b", "Overcharged Conduit", "Arcane Conduit damage is raised by 35%; +35% spell damage.", new class_1799(class_1802.field_8601)));
        register(n);
        n = new SkillNode("stf_arc_supernova", "Arcane Cataclysm Nova", "Active Arcane Detonation",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8280), "Cost: 45 Mana | Detonate a cataclysmic arcane nova around you for 35 damage (+5 per rank).", "22s Cooldown");
        n.setCustomTexture("textures/gui/skills/stf_arc_supernova.png"); n.addPrereq("stf_arc_burn"); n.addPrereq("stf_arc_echo"); register(n);
        n = new SkillNode("stf_arc_choice_2", "Chronomancer's Gambit", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_27069), "Choose how you bend time and force.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/stf_arc_choice_2.png"); n.addPrereq("stf_arc_echo"); n.addPrereq("stf_arc_warp");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("stf_arc_c2_a", "Temporal Singularity", "Disintegration Beam pulls its targets, and Aether Phase Warp leaves a stasis zone at your departure point that pulses 8 damage for 4s.", new class_1799(class_1802.field_8557)),
                new SkillNode.ChoiceOption("stf_arc_c2_b", "Arcane Overload", "Critical strikes overload, dealing 10 arcane damage to every monster within 4 blocks of the target.", new class_1799(class_1802.field_27069)));
        register(n);
        n = new SkillNode("stf_arc_keystone", "Grand Archmage Transcendence", "Pinnacle Arcane Ascension",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "Spell damage is raised by 40% and Mana regeneration by 5; critical strikes release an arcane surge. Active: transcend into pure arcana (Cost: 50 Mana | Cooldown: 30s).", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/stf_arc_keystone.png"); n.addPrereq("stf_arc_choice_1"); n.addPrereq("stf_arc_supernova"); n.addPrereq("stf_arc_choice_2"); register(n);

        // ── STAFF · TREE 2: PYROMANCER (rows 1-3) ─────────────────────────────
        n = new SkillNode("stf_pyr_spark", "Pyre Spark", "Flame Channeling Foundation",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_8183), "Staff strikes deal 6 fire damage per rank and set the target ablaze for 5s; +6% fire damage per rank.", "+{val} Fire Damage");
        n.setCustomTexture("textures/gui/skills/stf_pyr_spark.png"); register(n);
        n = new SkillNode("stf_pyr_pyroblast", "Pyroblast Fireball", "Active Fire Bolt",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_8814), "Cost: 15 Mana | Hurl a blazing fireball that explodes for 22 damage (+3.5 per rank).", "6s Cooldown");
        n.setCustomTexture("textures/gui/skills/stf_pyr_pyroblast.png"); n.addPrereq("stf_pyr_spark"); register(n);
        n = new SkillNode("stf_pyr_conflagration", "Conflagration", "Spreading Heat",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_17346), "Every flame you kindle burns hotter: +10% fire damage per rank.", "+{val}% Fire Damage");
        n.setCustomTexture("textures/gui/skills/stf_pyr_conflagration.png"); n.addPrereq("stf_pyr_spark"); register(n);
        n = new SkillNode("stf_pyr_wall", "Wall of Embers", "Burning Retaliation",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8354), "While you wield a staff, 30% of each hit you take is returned as fire damage and the attacker burns for 4s; +10% damage reflection per rank.", "+{val}% Damage Reflect");
        n.setCustomTexture("textures/gui/skills/stf_pyr_wall.png"); n.addPrereq("stf_pyr_spark"); register(n);
        n = new SkillNode("stf_pyr_meteor", "Cataclysmic Meteor Strike", "Active Meteor Fall",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8328), "Cost: 30 Mana | Call a meteor down on the target area for 34 damage (+5.5 per rank).", "20s Cooldown");
        n.setCustomTexture("textures/gui/skills/stf_pyr_meteor.png"); n.addPrereq("stf_pyr_pyroblast"); register(n);
        n = new SkillNode("stf_pyr_ash", "Choking Ash", "Smoke Blindness",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8054), "Hitting a burning target blinds it with choking ash for 4s.", "4s Blindness");
        n.setCustomTexture("textures/gui/skills/stf_pyr_ash.png"); n.addPrereq("stf_pyr_conflagration"); register(n);
        n = new SkillNode("stf_pyr_frenzy", "Pyromaniac Frenzy", "Kindled Tempo",
                SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8894), "The heat quickens your hands: +10% attack speed per rank.", "+{val}% Attack Speed");
        n.setCustomTexture("textures/gui/skills/stf_pyr_frenzy.png"); n.addPrereq("stf_pyr_conflagration"); register(n);
    }

    /**
     * Fills in the rest of the colossus plate path, the juggernaut and aegis plate paths, the tower
     * shield path and the first nodes of the spirit shield path, whose upper rows buildChunk11 adds.
     * Gear trees hold 11 nodes on the grid of buildChunk9: row positions -45/0/45 from row 2 to 4,
     * the active node of rows 3 and 4 in the middle, and 3 ranks on every node but the choice and
     * keystone nodes.
     */
    private static void buildChunk10() {
        SkillNode n;

        // ── PLATE · TREE 1: COLOSSUS (rest) ───────────────────────────────────
        n = new SkillNode("plt_col_ch2", "Colossal Bulwark", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8594), "Choose your bulwark specialization.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/plt_col_ch2.png"); n.addPrereq("plt_col_release"); n.addPrereq("plt_col_scaling");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plt_col_c2_a", "Ironclad Mass", "+10 Armor.", new class_1799(class_1802.field_8523)),
                new SkillNode.ChoiceOption("plt_col_c2_b", "Spiked Bulwark", "+15% damage reflection.", new class_1799(class_1802.field_17520)));
        register(n);
        n = new SkillNode("plt_col_keystone", "Iron Titan", "Pinnacle Colossus",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "While you wear 2 or more plate pieces, no single hit can deal more than 15% of your maximum health. Grants +12 Armor, +8 Armor Toughness and +40 maximum health.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/plt_col_keystone.png"); n.addPrereq("plt_col_ch1"); n.addPrereq("plt_col_crater"); n.addPrereq("plt_col_ch2"); register(n);

        // ── PLATE · TREE 2: SPIKED JUGGERNAUT ─────────────────────────────────
        n = new SkillNode("plt_jug_spikes", "Spiked Plating", "Thorned Armor Foundation",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
                new class_1799(class_1802.field_17520), "Barbed plates reflect 12% of damage taken and add +2 Armor per rank.", "+{val}% Damage Reflect");
        n.setCustomTexture("textures/gui/skills/plt_jug_spikes.png"); register(n);
        n = new SkillNode("plt_jug_shrapnel", "Shrapnel Burst", "Splintering Spikes",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
                new class_1799(class_1802.field_8145), "Spikes splinter into attackers: +10% damage reflection and +10% critical damage per rank.", "+{val}% Critical Damage");
        n.setCustomTexture("textures/gui/skills/plt_jug_shrapnel.png"); n.addPrereq("plt_jug_spikes"); register(n);
        n = new SkillNode("plt_jug_rage", "Juggernaut Rage", "Relentless Assault",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8475), "Armored fury drives every swing: +6% attack speed and +8% armor penetration per rank.", "+{val}% Attack Speed");
        n.setCustomTexture("textures/gui/skills/plt_jug_rage.png"); n.addPrereq("plt_jug_spikes"); register(n);
        n = new SkillNode("plt_jug_searing", "Searing Plates", "Red-Hot Steel",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
                new class_1799(class_1802.field_8183), "Glowing plates scorch what they touch: +10% fire damage and +8% damage reflection per rank.", "+{val}% Fire Damage");
        n.setCustomTexture("textures/gui/skills/plt_jug_searing.png"); n.addPrereq("plt_jug_spikes"); register(n);
        n = new SkillNode("plt_jug_grip", "Iron Grip", "Braced Stance",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3,
                new class_1799(class_1802.field_23983), "+2.5 Armor and +2 Armor Toughness per rank.", "+{val} Armor");
        n.setCustomTexture("textures/gui/skills/plt_jug_grip.png"); n.addPrereq("plt_jug_shrapnel"); register(n);
        n = new SkillNode("plt_jug_vent", "Scalding Heat Vent", "Active Steam Blast",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3,
                new class_1799(class_1802.field_16309), "Cost: 15 Rage | Vent scalding heat from your plates, igniting every foe within 5 blocks for 8s and dealing 20 fire damage.", "8s Cooldown");
        n.setCustomTexture("textures/gui/skills/plt_jug_vent.png"); n.addPrereq("plt_jug_rage"); register(n);
        n = new SkillNode("plt_jug_molten", "Molten Core", "Heat-Tempered Alloy",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
                new class_1799(class_1802.field_8135), "+5% elemental resistance and +5% fire damage per rank.", "+{val}% Elemental Resist");
        n.setCustomTexture("textures/gui/skills/plt_jug_molten.png"); n.addPrereq("plt_jug_searing"); register(n);
        n = new SkillNode("plt_jug_ch1", "Forge Temper", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8782), "Choose how your armor is tempered.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/plt_jug_ch1.png"); n.addPrereq("plt_jug_grip"); n.addPrereq("plt_jug_vent");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plt_jug_c1_a", "Inferno Spikes", "+25% fire damage and +15% damage reflection.", new class_1799(class_1802.field_8183)),
                new SkillNode.ChoiceOption("plt_jug_c1_b", "Quenched Steel", "+6 Armor and +10% elemental resistance.", new class_1799(class_1802.field_8550)));
        register(n);
        n = new SkillNode("plt_jug_roar", "Warbringer's Challenge", "Active Taunt",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_39057), "Cost: 20 Rage | Roar a challenge that turns every mob within 12 blocks against you and weakens them for 6s, while you gain Resistance III for 8s.", "12s Cooldown");
        n.setCustomTexture("textures/gui/skills/plt_jug_roar.png"); n.addPrereq("plt_jug_vent"); register(n);
        n = new SkillNode("plt_jug_ch2", "Juggernaut's Momentum", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8110), "Choose your momentum.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/plt_jug_ch2.png"); n.addPrereq("plt_jug_vent"); n.addPrereq("plt_jug_molten");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plt_jug_c2_a", "Barbed Fortress", "+20% damage reflection.", new class_1799(class_1802.field_17520)),
                new SkillNode.ChoiceOption("plt_jug_c2_b", "Berserk Pistons", "+15% attack speed.", new class_1799(class_1802.field_8110)));
        register(n);
        n = new SkillNode("plt_jug_keystone", "Lava-Forged Juggernaut", "Pinnacle Magma Colossus",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "While you wear 2 or more plate pieces, damage taken while standing in lava is negated, puts out your flames and heals 1 heart instead. Grants +35% damage reflection, +8 Armor and +30% fire damage.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/plt_jug_keystone.png"); n.addPrereq("plt_jug_ch1"); n.addPrereq("plt_jug_roar"); n.addPrereq("plt_jug_ch2"); register(n);

        // ── PLATE · TREE 3: AEGIS PROTECTOR ───────────────────────────────────
        n = new SkillNode("plt_aeg_redirect", "Redirecting Aegis", "Guardian Foundation",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
                new class_1799(class_1802.field_8255), "Angled plates turn blows aside: +2.5 Armor and +15 maximum health per rank.", "+{val} Max Health");
        n.setCustomTexture("textures/gui/skills/plt_aeg_redirect.png"); register(n);
        n = new SkillNode("plt_aeg_pull", "Sanctified Tether", "Warding Bond",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
                new class_1799(class_1802.field_8719), "+3 Armor and +5% elemental resistance per rank.", "+{val}% Elemental Resist");
        n.setCustomTexture("textures/gui/skills/plt_aeg_pull.png"); n.addPrereq("plt_aeg_redirect"); register(n);
        n = new SkillNode("plt_aeg_smite", "Smiting Plate", "Holy Retribution",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8528), "+10% holy damage and +6% damage reflection per rank.", "+{val}% Holy Damage");
        n.setCustomTexture("textures/gui/skills/plt_aeg_smite.png"); n.addPrereq("plt_aeg_redirect"); register(n);
        n = new SkillNode("plt_aeg_cleanse", "Cleansing Light", "Purifying Aura",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
                new class_1799(class_1802.field_20417), "+0.5 health regeneration and +15 maximum health per rank.", "+{val} Health Regen");
        n.setCustomTexture("textures/gui/skills/plt_aeg_cleanse.png"); n.addPrereq("plt_aeg_redirect"); register(n);
        n = new SkillNode("plt_aeg_ground", "Hallowed Ground", "Standing Vigil",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3,
                new class_1799(class_1802.field_16539), "While you wear plate, standing still for 2s consecrates the ground: every second you heal 3 health, and undead within 5 blocks take 20 holy damage and burn for 3s.", "Consecrated Stance");
        n.setCustomTexture("textures/gui/skills/plt_aeg_ground.png"); n.addPrereq("plt_aeg_pull"); register(n);
        n = new SkillNode("plt_aeg_dome", "Aegis Bastion Dome", "Active Sanctuary",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3,
                new class_1799(class_1802.field_8494), "Cost: 25 Mana + 15 Rage | Raise a golden dome of light, gaining Resistance V for 6s and Absorption IV for 10s.", "11s Cooldown");
        n.setCustomTexture("textures/gui/skills/plt_aeg_dome.png"); n.addPrereq("plt_aeg_smite"); register(n);
        n = new SkillNode("plt_aeg_oath", "Oath of the Protector", "Sworn Guardian",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
                new class_1799(class_1802.field_8539), "Your sworn oath grants +4 Armor and +20 maximum health.", "Oath Sworn");
        n.setCustomTexture("textures/gui/skills/plt_aeg_oath.png"); n.addPrereq("plt_aeg_cleanse"); register(n);
        n = new SkillNode("plt_aeg_ch1", "Crusader's Vow", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_17525), "Choose your vow.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/plt_aeg_ch1.png"); n.addPrereq("plt_aeg_ground"); n.addPrereq("plt_aeg_dome");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plt_aeg_c1_a", "Radiant Zeal", "+35% holy damage.", new class_1799(class_1802.field_17525)),
                new SkillNode.ChoiceOption("plt_aeg_c1_b", "Lifewarden", "+2 health regeneration.", new class_1799(class_1802.field_8463)));
        register(n);
        n = new SkillNode("plt_aeg_titan", "Avatar of the Sun Citadel", "Active Titan Form",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8678), "Cost: 35 Mana + 20 Rage | Become a radiant titan for 15s with Strength III, Resistance II and a glowing halo.", "16s Cooldown");
        n.setCustomTexture("textures/gui/skills/plt_aeg_titan.png"); n.addPrereq("plt_aeg_dome"); register(n);
        n = new SkillNode("plt_aeg_ch2", "Bulwark Vow", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8255), "Choose your bulwark.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/plt_aeg_ch2.png"); n.addPrereq("plt_aeg_dome"); n.addPrereq("plt_aeg_oath");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plt_aeg_c2_a", "Living Citadel", "+30 maximum health and +6 Armor.", new class_1799(class_1802.field_8773)),
                new SkillNode.ChoiceOption("plt_aeg_c2_b", "Interceptor", "+15% block chance.", new class_1799(class_1802.field_8255)));
        register(n);
        n = new SkillNode("plt_aeg_keystone", "Eternal Aegis", "Pinnacle Sun Guardian",
                SkillNode.MainCategory.GEAR, "PLATE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "Become an unbreakable guardian: +50 maximum health, +10 Armor, +35% holy damage and +2 health regeneration.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/plt_aeg_keystone.png"); n.addPrereq("plt_aeg_ch1"); n.addPrereq("plt_aeg_titan"); n.addPrereq("plt_aeg_ch2"); register(n);

        // ── SHIELDS · TREE 1: TOWER BULWARK ───────────────────────────────────
        n = new SkillNode("shd_twr_brace", "Braced Tower Guard", "Block Foundation",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
                new class_1799(class_1802.field_8255), "Hits you take while blocking are fully negated; +15% block chance per rank.", "+{val}% Block Chance");
        n.setCustomTexture("textures/gui/skills/shd_twr_brace.png"); register(n);
        n = new SkillNode("shd_twr_surf", "Shield Surfing", "Mobile Guard",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
                new class_1799(class_1802.field_8175), "Skate forward behind your shield: +5% movement speed per rank.", "+{val}% Movement Speed");
        n.setCustomTexture("textures/gui/skills/shd_twr_surf.png"); n.addPrereq("shd_twr_brace"); register(n);
        n = new SkillNode("shd_twr_phalanx", "Phalanx Discipline", "Formation Guard",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8743), "+10% block chance and +2 Armor per rank.", "+{val}% Block Chance");
        n.setCustomTexture("textures/gui/skills/shd_twr_phalanx.png"); n.addPrereq("shd_twr_brace"); register(n);
        n = new SkillNode("shd_twr_deflect", "Deflecting Rim", "Angled Parry",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
                new class_1799(class_1802.field_8620), "+15% damage reflection and +5% block chance per rank.", "+{val}% Damage Reflect");
        n.setCustomTexture("textures/gui/skills/shd_twr_deflect.png"); n.addPrereq("shd_twr_brace"); register(n);
        n = new SkillNode("shd_twr_bash", "Shield Bash", "Stunning Rim Strike",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3,
                new class_1799(class_1802.field_8782), "Striking while blocking slams the target for 25 damage, stunning it with Slowness V and Weakness III for 2s. Can trigger once every 4s.", "4s Internal Cooldown");
        n.setCustomTexture("textures/gui/skills/shd_twr_bash.png"); n.addPrereq("shd_twr_surf"); register(n);
        n = new SkillNode("shd_twr_rush", "Shield Bull Rush", "Active Charge",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3,
                new class_1799(class_1802.field_8660), "Cost: 15 Energy + 10 Rage | Lunge forward behind your shield, striking every foe along a 6.5-block path for 22 damage, knocking them back and slowing them for 3s.", "8s Cooldown");
        n.setCustomTexture("textures/gui/skills/shd_twr_rush.png"); n.addPrereq("shd_twr_phalanx"); register(n);
        n = new SkillNode("shd_twr_barricade", "Living Barricade", "Immovable Wall",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
                new class_1799(class_1802.field_20412), "+4 Armor and +3 Armor Toughness per rank.", "+{val} Armor");
        n.setCustomTexture("textures/gui/skills/shd_twr_barricade.png"); n.addPrereq("shd_twr_deflect"); register(n);
        n = new SkillNode("s1_ch1", "Guardian Stance", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8773), "Choose your guardian stance.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/s1_ch1.png"); n.addPrereq("shd_twr_bash"); n.addPrereq("shd_twr_rush");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("s1_c1_a", "Wall of Iron", "+15% block chance.", new class_1799(class_1802.field_8255)),
                new SkillNode.ChoiceOption("s1_c1_b", "Reinforced Boss", "+6 Armor.", new class_1799(class_1802.field_8773)));
        register(n);
        n = new SkillNode("shd_twr_fortress", "Fortress Lockdown", "Active Bastion",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_22018), "Cost: 20 Rage | Lock your stance for 5s, gaining Resistance V at the price of Slowness IV.", "14s Cooldown");
        n.setCustomTexture("textures/gui/skills/shd_twr_fortress.png"); n.addPrereq("shd_twr_rush"); register(n);
        n = new SkillNode("s1_ch2", "Bulwark Doctrine", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8594), "Choose your bulwark doctrine.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/s1_ch2.png"); n.addPrereq("shd_twr_rush"); n.addPrereq("shd_twr_barricade");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("s1_c2_a", "Retribution Rim", "+20% damage reflection.", new class_1799(class_1802.field_8620)),
                new SkillNode.ChoiceOption("s1_c2_b", "Stalwart Heart", "+25 maximum health.", new class_1799(class_1802.field_8463)));
        register(n);
        n = new SkillNode("shd_twr_keystone", "Unbreakable Bulwark", "Pinnacle Tower Guard",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "With a shield equipped you become a living wall: +30% block chance, +10 Armor and +8 Armor Toughness.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/shd_twr_keystone.png"); n.addPrereq("s1_ch1"); n.addPrereq("shd_twr_fortress"); n.addPrereq("s1_ch2"); register(n);

        // ── SHIELDS · TREE 2: SPIRIT WARD (rows 1-3) ──────────────────────────
        n = new SkillNode("shd_spr_ward", "Spirit Ward", "Mana Shield Foundation",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
                new class_1799(class_1802.field_8598), "Each hit you block restores 15 Mana; +5% elemental resistance per rank.", "+{val}% Elemental Resist");
        n.setCustomTexture("textures/gui/skills/shd_spr_ward.png"); register(n);
        n = new SkillNode("shd_spr_lev", "Levitating Guard", "Featherfall Block",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
                new class_1799(class_1802.field_8614), "Blocking while falling slows your descent and cancels fall damage.", "Featherfall Block");
        n.setCustomTexture("textures/gui/skills/shd_spr_lev.png"); n.addPrereq("shd_spr_ward"); register(n);
        n = new SkillNode("shd_spr_discharge", "Arcane Discharge", "Charged Rebuke",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_27063), "+8% spell damage and +8% damage reflection per rank.", "+{val}% Spell Damage");
        n.setCustomTexture("textures/gui/skills/shd_spr_discharge.png"); n.addPrereq("shd_spr_ward"); register(n);
        n = new SkillNode("shd_spr_catch", "Spell Catcher", "Absorbing Sigils",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
                new class_1799(class_1802.field_8449), "+6% elemental resistance and +0.4 Mana regeneration per rank.", "+{val} Mana Regen");
        n.setCustomTexture("textures/gui/skills/shd_spr_catch.png"); n.addPrereq("shd_spr_ward"); register(n);
        n = new SkillNode("shd_spr_pulse", "Resonance Pulse", "Harmonic Recharge",
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
                new class_1799(class_1802.field_20404), "+8% spell damage and +4% cooldown reduction per rank.", "+{val}% Cooldown Reduction");
        n.setCustomTexture("textures/gui/skills/shd_spr_pulse.png"); n.addPrereq("shd_spr_catch"); register(n);
    }

    /**
     * Builds the three scythe paths on the weapon grid of buildChunk2. Each keystone is the node
     * the spell executors cast for it: scy_reap_avatar, scy_bld_frenzy and scy_void_singularity.
     */
    private static void buildScytheTree() {
        SkillNode n;

        // ── SCYTHE · TREE 1: SOUL HARVESTER ───────────────────────────────────
        n = new SkillNode("scy_reap_stance", "Reaper's Stance", "Soul Harvest Foundation",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_22026), "Each strike deals 1.5 bonus damage per rank plus 1.2 per Soul Harvest stack; +8% scythe damage and +0.15 reach per rank.", "+{val}% Scythe Damage");
        n.setCustomTexture("textures/gui/skills/scy_reap_stance.png"); register(n);
        n = new SkillNode("scy_reap_sweep", "Reaper Harvest Cleave", "Active Sweeping Arc",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_8609), "Cost: 20 Rage | Sweep the scythe in a wide harvesting arc for 20 damage (+3.5 per rank).", "7s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_reap_sweep.png"); n.addPrereq("scy_reap_stance"); register(n);
        n = new SkillNode("scy_reap_spectral_edge", "Spectral Edge", "Ghostly Blade",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_22001), "A ghostly edge trails your blade, dealing 2.5 cold damage per rank; +6% cold and nature damage and +0.25 reach per rank.", "+{val} Spectral Damage");
        n.setCustomTexture("textures/gui/skills/scy_reap_spectral_edge.png"); n.addPrereq("scy_reap_stance"); register(n);
        n = new SkillNode("scy_reap_soul_siphon", "Soul Siphon", "Harvest on Kill",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_23842), "Each kill grants a Soul Harvest stack, up to 10, and heals you for 2 health per rank.", "+{val} Heal on Kill");
        n.setCustomTexture("textures/gui/skills/scy_reap_soul_siphon.png"); n.addPrereq("scy_reap_stance"); register(n);
        n = new SkillNode("scy_reap_glide", "Phantom Mist Stride", "Active Ghost Dash",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8614), "Cost: 22 Rage | Dissolve into mist and glide forward, cutting through foes for 22 damage (+4 per rank).", "10s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_reap_glide.png"); n.addPrereq("scy_reap_sweep"); register(n);
        n = new SkillNode("scy_reap_chilling_mist", "Chilling Mist", "Grave Frost",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8543), "Every strike slows and weakens the target for 3s.", "3s Chill");
        n.setCustomTexture("textures/gui/skills/scy_reap_chilling_mist.png"); n.addPrereq("scy_reap_spectral_edge"); register(n);
        n = new SkillNode("scy_reap_wraith_shroud", "Wraith Shroud", "Spectral Evasion",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8226), "Each kill wraps you in a wraith shroud with Speed II and Resistance II for 3s; +5% evasion and +4% movement speed per rank.", "+{val}% Evasion");
        n.setCustomTexture("textures/gui/skills/scy_reap_wraith_shroud.png"); n.addPrereq("scy_reap_spectral_edge"); register(n);
        n = new SkillNode("scy_reap_rend", "Soul Rend Decapitation", "Active Execution",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_8791), "Cost: 28 Rage | A decapitating overhead rend that tears at the soul of the target.", "13s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_reap_rend.png"); n.addPrereq("scy_reap_soul_siphon"); register(n);
        n = new SkillNode("scy_reap_choice_1", "Harvester's Path", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8479), "Choose the harvester's path.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/scy_reap_choice_1.png"); n.addPrereq("scy_reap_glide"); n.addPrereq("scy_reap_chilling_mist");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("scy_reap_c1_a", "Soul Frenzy", "Soul Harvest stacks grant Haste and Speed that grow with your stacks; +35% scythe damage.", new class_1799(class_1802.field_8479)),
                new SkillNode.ChoiceOption("scy_reap_c1_b", "Lingering Spirits", "Spectral Soul Well always summons a Phantom Thrall, even without Soul Harvest stacks; +10% lifesteal.", new class_1799(class_1802.field_8070)));
        register(n);
        n = new SkillNode("scy_reap_vortex", "Spectral Soul Well", "Active Soul Vortex",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_37525), "Cost: 35 Rage | Open a well of souls that drags foes into a spectral vortex; with 3 or more Soul Harvest stacks it also summons a Phantom Thrall.", "16s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_reap_vortex.png"); n.addPrereq("scy_reap_chilling_mist"); n.addPrereq("scy_reap_wraith_shroud"); register(n);
        n = new SkillNode("scy_reap_choice_2", "Pale Covenant", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8178), "Choose your covenant with the dead.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/scy_reap_choice_2.png"); n.addPrereq("scy_reap_wraith_shroud"); n.addPrereq("scy_reap_rend");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("scy_reap_c2_a", "Frostbitten Edge", "Spectral Edge deals 35% more damage and its critical strikes freeze the target with Slowness V for 2s; +35% cold damage and +25% critical damage.", new class_1799(class_1802.field_8178)),
                new SkillNode.ChoiceOption("scy_reap_c2_b", "Soul Ward", "Soul Siphon heals a flat 6 health and grants Absorption II for 10s; +50 maximum health and +1.5 health regeneration.", new class_1799(class_1802.field_8463)));
        register(n);
        n = new SkillNode("scy_reap_avatar", "Avatar of the Pale Harvester", "Pinnacle Soul Reaper",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FROST, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "Reach is extended by 2 blocks and cold and dark damage are raised by 50%. Active: take the form of the Pale Harvester, reaping nearby souls for 34 damage (Cost: 45 Rage | Cooldown: 26s).", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/scy_reap_avatar.png"); n.addPrereq("scy_reap_choice_1"); n.addPrereq("scy_reap_vortex"); n.addPrereq("scy_reap_choice_2"); register(n);

        // ── SCYTHE · TREE 2: BLOOD WEAVER ─────────────────────────────────────
        n = new SkillNode("scy_bld_infusion", "Blood Infusion", "Sanguine Foundation",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_8264), "Each strike heals you for 1.2 health per rank; +5% lifesteal and +10 maximum health per rank.", "+{val}% Lifesteal");
        n.setCustomTexture("textures/gui/skills/scy_bld_infusion.png"); register(n);
        n = new SkillNode("scy_bld_siphon", "Sanguine Tendril Siphon", "Active Blood Drain",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_21989), "Cost: 20 Rage | Lash out with blood tendrils that drain foes for 20 damage (+3.5 per rank).", "8s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_bld_siphon.png"); n.addPrereq("scy_bld_infusion"); register(n);
        n = new SkillNode("scy_bld_coagulation", "Coagulation", "Clotting Vitality",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8186), "Blood Infusion heals 20% more when you strike a bleeding target; +3 Armor per rank.", "+{val} Armor");
        n.setCustomTexture("textures/gui/skills/scy_bld_coagulation.png"); n.addPrereq("scy_bld_infusion"); register(n);
        n = new SkillNode("scy_bld_serrated_edge", "Serrated Edge", "Bleeding Cuts",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8145), "Each strike has a 20% chance per rank to open a bleeding wound for 6s; +6% armor penetration and +5% scythe damage per rank.", "+{val}% Bleed Chance");
        n.setCustomTexture("textures/gui/skills/scy_bld_serrated_edge.png"); n.addPrereq("scy_bld_infusion"); register(n);
        n = new SkillNode("scy_bld_whirl", "Crimson Maelstrom", "Active Blood Whirlwind",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8725), "Cost: 25 Rage | Spin into a crimson maelstrom, shredding nearby foes for 22 damage (+4 per rank).", "9s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_bld_whirl.png"); n.addPrereq("scy_bld_siphon"); register(n);
        n = new SkillNode("scy_bld_hemorrhage", "Deep Hemorrhage", "Accelerated Bleeding",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8711), "Bleeds you inflict tick every 0.75s instead of every second; +15% critical damage and +8% armor penetration per rank.", "+{val}% Critical Damage");
        n.setCustomTexture("textures/gui/skills/scy_bld_hemorrhage.png"); n.addPrereq("scy_bld_coagulation"); register(n);
        n = new SkillNode("scy_bld_crimson_shield", "Crimson Shield", "Overflowing Vitality",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8058), "At full health, Blood Infusion grants Absorption II for 6s instead of healing; +3 Armor and +2 Armor Toughness per rank.", "+{val} Armor Toughness");
        n.setCustomTexture("textures/gui/skills/scy_bld_crimson_shield.png"); n.addPrereq("scy_bld_coagulation"); register(n);
        n = new SkillNode("scy_bld_guillotine", "Blood Guillotine Leap", "Active Executioner's Drop",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_22025), "Cost: 32 Rage | Leap high and bring the scythe down like a guillotine for 28 damage (+5 per rank).", "12s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_bld_guillotine.png"); n.addPrereq("scy_bld_serrated_edge"); register(n);
        n = new SkillNode("scy_bld_choice_1", "Sanguine Doctrine", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8626), "Choose your sanguine doctrine.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/scy_bld_choice_1.png"); n.addPrereq("scy_bld_whirl"); n.addPrereq("scy_bld_hemorrhage");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("scy_bld_c1_a", "Violent Hemorrhage", "Exsanguinating Rupture splashes each detonated bleed onto nearby foes; +40% scythe damage.", new class_1799(class_1802.field_8626)),
                new SkillNode.ChoiceOption("scy_bld_c1_b", "Blood Pact", "Critical strikes on a bleeding target refresh its bleed and spread it to every foe within 5 blocks; +12% lifesteal.", new class_1799(class_1802.field_8264)));
        register(n);
        n = new SkillNode("scy_bld_rupture", "Exsanguinating Rupture", "Active Bleed Detonation",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8511), "Cost: 30 Rage | Detonate the bleeds of every nearby foe, dealing damage that grows with each bleed.", "14s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_bld_rupture.png"); n.addPrereq("scy_bld_hemorrhage"); n.addPrereq("scy_bld_crimson_shield"); register(n);
        n = new SkillNode("scy_bld_choice_2", "Crimson Bargain", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_37541), "Choose your crimson bargain.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/scy_bld_choice_2.png"); n.addPrereq("scy_bld_crimson_shield"); n.addPrereq("scy_bld_guillotine");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("scy_bld_c2_a", "Blood for Power", "Blood Infusion also strikes the target for 150% of the health it restores; +15% lifesteal and +30% scythe damage.", new class_1799(class_1802.field_8183)),
                new SkillNode.ChoiceOption("scy_bld_c2_b", "Moonlight Harvest", "Hitting a bleeding target slows it for 3s and deals 5 extra damage; +20% armor penetration and +10% critical strike chance.", new class_1799(class_1802.field_37541)));
        register(n);
        n = new SkillNode("scy_bld_frenzy", "Carnage Bloodbath Overdrive", "Pinnacle Blood Frenzy",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "+35% attack speed and +15% lifesteal. Active: enter a blood frenzy in which every strike bleeds and Blood Infusion heals 3.5 more, erupting for 30 damage (Cost: 42 Rage | Cooldown: 24s).", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/scy_bld_frenzy.png"); n.addPrereq("scy_bld_choice_1"); n.addPrereq("scy_bld_rupture"); n.addPrereq("scy_bld_choice_2"); register(n);

        // ── SCYTHE · TREE 3: VOID ARBITER ─────────────────────────────────────
        n = new SkillNode("scy_void_infusion", "Void Infusion", "Abyssal Foundation",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_8815), "Each strike deals 2.5 void damage per rank; +6% dark damage and +25 maximum Mana per rank.", "+{val} Void Damage");
        n.setCustomTexture("textures/gui/skills/scy_void_infusion.png"); register(n);
        n = new SkillNode("scy_void_fissure", "Dimensional Horizon Slash", "Active Rift Cut",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_8613), "Cost: 24 Rage | Carve a horizon slash that tears a dimensional fissure through foes for 22 damage (+4 per rank).", "9s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_void_fissure.png"); n.addPrereq("scy_void_infusion"); register(n);
        n = new SkillNode("scy_void_warp_blade", "Warp Blade", "Phase-Edged Steel",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_38746), "Void Infusion deals 10% more damage per rank; +10% dark damage and +5% armor penetration per rank.", "+{val}% Void Infusion");
        n.setCustomTexture("textures/gui/skills/scy_void_warp_blade.png"); n.addPrereq("scy_void_infusion"); register(n);
        n = new SkillNode("scy_void_distortion", "Rend the Veil", "Reality Distortion",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_22016), "Strikes tear the veil around the target for 6s, so it takes 35% more Void Infusion damage and is weakened; +5% armor penetration per rank.", "+{val}% Armor Penetration");
        n.setCustomTexture("textures/gui/skills/scy_void_distortion.png"); n.addPrereq("scy_void_infusion"); register(n);
        n = new SkillNode("scy_void_blink", "Eclipse Shadow Step", "Active Void Blink",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8634), "Cost: 22 Rage | Step through the void to your target and strike for 22 damage (+4 per rank).", "8s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_void_blink.png"); n.addPrereq("scy_void_fissure"); register(n);
        n = new SkillNode("scy_void_dark_matter", "Dark Matter Harvest", "Veil Collapse",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_37523), "Killing a target whose veil is torn restores 12 Rage and 15 Mana and sends out a void aftershock; +6% dark damage and +0.5 Mana regeneration per rank.", "+{val}% Dark Damage");
        n.setCustomTexture("textures/gui/skills/scy_void_dark_matter.png"); n.addPrereq("scy_void_warp_blade"); register(n);
        n = new SkillNode("scy_void_singularity_shield", "Singularity Shield", "Event Horizon Guard",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_17503), "+10% damage reflection and +15 maximum Mana per rank.", "+{val}% Damage Reflect");
        n.setCustomTexture("textures/gui/skills/scy_void_singularity_shield.png"); n.addPrereq("scy_void_warp_blade"); register(n);
        n = new SkillNode("scy_void_scythe_throw", "Abyssal Boomerang Scythe", "Active Returning Throw",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_22026), "Cost: 30 Rage | Hurl the scythe as a spinning abyssal boomerang that cuts foes on the way out and back for 18 damage (+3.5 per rank).", "12s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_void_scythe_throw.png"); n.addPrereq("scy_void_distortion"); register(n);
        n = new SkillNode("scy_void_choice_1", "Arbiter's Law", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_22018), "Choose the arbiter's law.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/scy_void_choice_1.png"); n.addPrereq("scy_void_blink"); n.addPrereq("scy_void_dark_matter");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("scy_void_c1_a", "Super Mass", "Event Horizon deals 40% more damage and its pull reaches 10 blocks; +45% dark damage.", new class_1799(class_1802.field_22018)),
                new SkillNode.ChoiceOption("scy_void_c1_b", "Temporal Warp", "Your void techniques slow every enemy within 8 blocks of you; +15% cooldown reduction.", new class_1799(class_1802.field_8557)));
        register(n);
        n = new SkillNode("scy_void_blackhole", "Event Horizon Gravity Well", "Active Black Hole",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8712), "Cost: 36 Rage | Collapse space into a gravity well that drags in foes within 8 blocks and crushes them for 10 damage (+2 per rank) each pulse.", "15s Cooldown");
        n.setCustomTexture("textures/gui/skills/scy_void_blackhole.png"); n.addPrereq("scy_void_dark_matter"); n.addPrereq("scy_void_singularity_shield"); register(n);
        n = new SkillNode("scy_void_choice_2", "Eclipse Edict", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8239), "Choose your eclipse edict.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/scy_void_choice_2.png"); n.addPrereq("scy_void_singularity_shield"); n.addPrereq("scy_void_scythe_throw");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("scy_void_c2_a", "Void Slash", "Critical strikes deal 50% more Void Infusion damage; +40% dark damage and +35% critical damage.", new class_1799(class_1802.field_38746)),
                new SkillNode.ChoiceOption("scy_void_c2_b", "Chrono-Phase Decoy", "Eclipse Shadow Step leaves a decoy at your starting point that pulls foes in and bursts for 125% of its damage 2s later; +15% evasion and +15% cooldown reduction.", new class_1799(class_1802.field_8239)));
        register(n);
        n = new SkillNode("scy_void_singularity", "Supernova Eclipse Cataclysm", "Pinnacle Void Arbiter",
                SkillNode.MainCategory.WEAPONS, "SCYTHE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "Dark damage is raised by 60%. Active: collapse a supernova eclipse upon the battlefield for 42 damage (Cost: 50 Rage | Cooldown: 28s).", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/scy_void_singularity.png"); n.addPrereq("scy_void_choice_1"); n.addPrereq("scy_void_blackhole"); n.addPrereq("scy_void_choice_2"); register(n);
    }

    /**
     * Static registry of skill nodes keyed by node id. This part fills in the three crossbow trees.
     * Each tree has the same shape: one trunk node, four nodes on row 2, four on row 3, and four on
     * row 4 (two of them choice gates). Row 5 holds two keystones. That makes 15 nodes per tree, and
     * each keystone is also stored under an alias key.
     *
     * The single variable n is reassigned for every node. Each addPrereq, setChoiceOptions and
     * setCustomTexture call applies to whichever node was constructed last. Moving one of these
     * lines past the next "n = new SkillNode" silently attaches it to the wrong node. Every
     * prerequisite named here belongs to a node built earlier in the same tree, so a new node
     * should go below the nodes it depends on.
     */
    private static void buildCrossbowTree() {

        // =========================================================================
        // CROSSBOW: TREE_1, "Siegebreaker" heavy arbalest
        // =========================================================================

        // ── Common Trunk ──────────────────────────────────────────────────────
        SkillNode n;
        // The four ints after the node type follow one pattern in all three trees. The first runs
        // 1 to 5 by row. The second is 0 for the trunk, one of -75, -25, 25, 75 on rows 2–4, and
        // -38 or 38 on row 5. The third steps 0, 55, 110, 165, 225 with the row, e.g. row 3 gives
        // 110, and the last step is 60 rather than 55. The last is 5 for trunks, 3 for ordinary
        // nodes and 1 for choice gates and keystones. Trunk nodes never call addPrereq.
        n = new SkillNode("xbw_sge_tension", "Heavy Winch Tension", "Core Arbalest Foundation", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8399),
            "Reinforces the crossbow prod and steel cable winch, increasing Crossbow Damage by +8% and bolt velocity by +10% per rank.",
            "+{val}% Crossbow Damage");
        // The texture path repeats the node id by hand. Renaming the id does not change this
        // string, so both must be edited together.
        n.setCustomTexture("textures/gui/skills/xbw_sge_tension.png");
        // All setup calls sit between the constructor and register(n), so every node is fully
        // configured at the moment it is registered. New setup calls belong above this line.
        register(n);

        // On active nodes the cost and cooldown exist only as description text, and the short
        // label repeats the cooldown ("7.0s" in the text, "7s" in the label). Nothing here derives
        // one from the other, so a cooldown change must be made in both strings. Only passive
        // nodes carry the {val} token in their label; actives, choices and keystones pass fixed
        // labels.
        n = new SkillNode("xbw_sge_skewer", "Armor-Cracking Bodkin", "High-Velocity Piercing Bolt", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(class_1802.field_8107),
            "Cost: 18 Energy | Cooldown: 7.0s | Fires a supersonic steel-cored bodkin bolt that pierces through up to 5 targets in a 22m line, dealing 50-72 physical damage and shredding 30% armor for 6s.",
            "7s Cooldown");
        // Prerequisites are plain strings and are not checked when this compiles. A misspelled or
        // renamed id only fails wherever the prerequisite is later looked up.
        n.addPrereq("xbw_sge_tension");
        n.setCustomTexture("textures/gui/skills/xbw_sge_skewer.png");
        register(n);

        n = new SkillNode("xbw_sge_bodkin", "Tempered Steel Quarrels", "Armor Penetration Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8620),
            "Heavy diamond-tipped quarrels ignore +12% of enemy physical armor per rank and deal +15% bonus damage to shielded or armored foes.",
            "+{val}% Armor Penetration");
        n.addPrereq("xbw_sge_tension");
        n.setCustomTexture("textures/gui/skills/xbw_sge_bodkin.png");
        register(n);

        n = new SkillNode("xbw_sge_quiver", "Artillery Quiver Rigging", "Offhand Quiver & Munitions", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_27023),
            "Heavy bolt-case rigging grants +8% Crossbow Damage and +5% Critical Strike Chance per rank. Bonuses are doubled while an Offhand Quiver is equipped, and bolts gain +1 Pierce.",
            "+{val}% Quiver Ballistics");
        n.addPrereq("xbw_sge_tension");
        n.setCustomTexture("textures/gui/skills/xbw_sge_quiver.png");
        register(n);

        n = new SkillNode("xbw_sge_brace", "Pavise Siege Stance", "Fortified Firing Posture", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VANGUARD,
            SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_8255),
            "Bracing with a crossbow grants +15% Knockback Resistance, +3.5 Armor, and +2.0 Armor Toughness per rank while aiming or reloading.",
            "+{val} Siege Armor");
        n.addPrereq("xbw_sge_tension");
        n.setCustomTexture("textures/gui/skills/xbw_sge_brace.png");
        register(n);

        n = new SkillNode("xbw_sge_harpoon", "Winch Grapple Harpoon", "Tactical Tether & Impale", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8719),
            "Cost: 22 Energy | Cooldown: 10.0s | Launches a barbed steel harpoon up to 18m, dealing 46-66 physical damage, bleeding the target, and winching them violently toward you (or pulling you to terrain when sneaking).",
            "10s Cooldown");
        // Row-3 nodes require the row-2 node in their own column and the one to its right. Harpoon
        // at -75 takes skewer (-75) and bodkin (-25).
        n.addPrereq("xbw_sge_skewer");
        n.addPrereq("xbw_sge_bodkin");
        n.setCustomTexture("textures/gui/skills/xbw_sge_harpoon.png");
        register(n);

        n = new SkillNode("xbw_sge_concuss", "Concussive Ram-Bolt", "Shockwave Impact Bolt", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8782),
            "Cost: 24 Energy | Cooldown: 11.0s | Fires a blunt siege ram-bolt that detonates a 4.5m kinetic shockwave on impact, dealing 56-80 physical damage, knocking enemies back 5 blocks, and stunning for 2.0s.",
            "11s Cooldown");
        n.addPrereq("xbw_sge_bodkin");
        n.addPrereq("xbw_sge_quiver");
        n.setCustomTexture("textures/gui/skills/xbw_sge_concuss.png");
        register(n);

        n = new SkillNode("xbw_sge_crank", "Ratchet Speed-Crank", "Reload Acceleration", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8366),
            "Geared windlass mechanism accelerates crossbow reload and attack speed by +14% and reduces active cooldowns by +5% per rank.",
            "+{val}% Reload Speed");
        n.addPrereq("xbw_sge_quiver");
        n.addPrereq("xbw_sge_brace");
        n.setCustomTexture("textures/gui/skills/xbw_sge_crank.png");
        register(n);

        // The rightmost column has no neighbour to its right, so splinter depends on brace alone.
        // Its description lists one figure per rank (40%/55%/70%), which matches the maximum of 3.
        // Changing that last int does not update the list, since it is literal text.
        n = new SkillNode("xbw_sge_splinter", "Shrapnel Quarrel", "Internal Fragmentation", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8145),
            "Critical crossbow hits burst into steel shrapnel on impact, dealing 40%/55%/70% of the hit damage to all enemies within 4m and inflicting Bleed.",
            "+{val}% Shrapnel Damage");
        n.addPrereq("xbw_sge_brace");
        n.setCustomTexture("textures/gui/skills/xbw_sge_splinter.png");
        register(n);

        // ── Choice Gate 1 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_sge_choice_1", "Siege Engineering", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8773),
            "Choose your heavy arbalest combat doctrine.", "Choice Specialization");
        // The first choice gate follows the same column rule as other nodes: harpoon (-75) plus
        // concuss (-25).
        n.addPrereq("xbw_sge_harpoon");
        n.addPrereq("xbw_sge_concuss");
        // A choice gate offers exactly two options here. Their ids (xbw_sge_c1_a, xbw_sge_c1_b)
        // live inside the gate and are never registered or used as prerequisites. Option icons are
        // built separately from the gate's own icon.
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_sge_c1_a", "Goliath Slayer",
                "Crossbow bolts deal +35% bonus damage against bosses, elites, and targets with more than 100 Max HP, plus +20% Armor Penetration.",
                new class_1799(class_1802.field_22021)),
            new SkillNode.ChoiceOption("xbw_sge_c1_b", "Ricochet Quarrels",
                "Crossbow bolts ricochet to 2 additional nearby enemies within 7m for 65% physical damage.",
                new class_1799(class_1802.field_8236))
        );
        n.setCustomTexture("textures/gui/skills/xbw_sge_choice_1.png");
        register(n);

        // Bunker and brace are built from the same class_1802 field. Each "new class_1799" still
        // yields a separate instance per node. Icons are shared freely across nodes and options.
        n = new SkillNode("xbw_sge_bunker", "Pavise Shield Barricade", "Tactical Siege Bunker", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VANGUARD,
            SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_8255),
            "Cost: 28 Energy | Cooldown: 15.0s | Slams a heavy pavise siege shield into the ground for 8s, repelling nearby foes, auto-reloading your crossbow, and pulsing +40% Damage Reduction and +30% Crossbow Damage.",
            "15s Cooldown");
        // Bunker at -25 takes concuss (-25) and crank (25), following the own-column-plus-right
        // rule.
        n.addPrereq("xbw_sge_concuss");
        n.addPrereq("xbw_sge_crank");
        n.setCustomTexture("textures/gui/skills/xbw_sge_bunker.png");
        register(n);

        n = new SkillNode("xbw_sge_colossus", "Siegebreaker Drawweight", "Heavy Prod Lethality", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_22020),
            "Compound torsion limbs increase Critical Strike Damage by +22% per rank and deal +15% bonus damage per rank to stunned, slowed, or armor-sundered targets.",
            "+{val}% Crit Lethality");
        n.addPrereq("xbw_sge_crank");
        n.addPrereq("xbw_sge_splinter");
        n.setCustomTexture("textures/gui/skills/xbw_sge_colossus.png");
        register(n);

        // ── Choice Gate 2 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_sge_choice_2", "Arbalest Ordnance", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_8857),
            "Choose your critical precision enhancement.", "Choice Specialization");
        // Both right-hand row-4 nodes, colossus and this gate, hang off the same pair, crank and
        // splinter. The left side differs: choice_1 and bunker have different prerequisites.
        n.addPrereq("xbw_sge_crank");
        n.addPrereq("xbw_sge_splinter");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_sge_c2_a", "Point-Blank Execution",
                "Targets within 6m take +45% bonus damage from crossbow shots, suffer heavy knockback, and grant +15% Lifesteal.",
                new class_1799(class_1802.field_8475)),
            new SkillNode.ChoiceOption("xbw_sge_c2_b", "Sniper's Overwatch",
                "Targets beyond 12m take +45% bonus physical damage, suffer 4s of Slowness II & Glowing, and grant +15% Crit Chance.",
                new class_1799(class_1802.field_27070))
        );
        n.setCustomTexture("textures/gui/skills/xbw_sge_choice_2.png");
        register(n);

        // ── Pinnacle: active keystone ──────────────────────────────────────────
        n = new SkillNode("xbw_sge_ballista", "Dreadnought Siege Ballista", "Pinnacle TREE_1 Active Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137),
            "Cost: 35 Energy | Cooldown: 18.0s | Fires a colossal siege ballista spear that obliterates everything along a 24m line for 120 physical damage, ignores 100% of armor, and erupts into a 5.5m seismic shockwave crater.",
            "Keystone Active");
        // Each keystone takes one row-4 choice gate and the row-4 node next to it. This one sits
        // at -38, between the -75 and -25 columns it depends on.
        n.addPrereq("xbw_sge_choice_1");
        n.addPrereq("xbw_sge_bunker");
        n.setCustomTexture("textures/gui/skills/xbw_sge_ballista.png");
        register(n);
        // Also reachable under the tree's keystone alias key
        NODES.put("xbw_sge_keystone", n);

        // ── Pinnacle: passive keystone ─────────────────────────────────────────
        n = new SkillNode("xbw_sge_citadel", "Ironclad Dreadnought Bastion", "Pinnacle TREE_1 Passive Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VANGUARD,
            SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_22028),
            "Grants +35% Crossbow Damage, +25% Armor Penetration, +12 Armor, and complete Knockback Immunity while wielding a Crossbow. Every 3rd crossbow bolt unleashes a concussive shockwave.",
            "Pinnacle Keystone");
        // The passive keystone mirrors the active one at +38, pairing colossus (25) with the
        // second choice gate (75). Its TreePath is VANGUARD while its prerequisites are PHYSICAL,
        // because the path is set per node, not per tree.
        n.addPrereq("xbw_sge_colossus");
        n.addPrereq("xbw_sge_choice_2");
        n.setCustomTexture("textures/gui/skills/xbw_sge_citadel.png");
        register(n);
        // The passive keystone takes the "_keystone_2" alias and the active one takes "_keystone".
        // If an alias ever matched a real node id, this put would replace that node in NODES.
        NODES.put("xbw_sge_keystone_2", n);

        // =========================================================================
        // CROSSBOW: TREE_2, "Clockwork Repeater"
        // =========================================================================

        // ── Common Trunk ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_clk_gearbox", "Clockwork Escapement", "Core Repeater Foundation", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8557),
            "Integrates spring-loaded clockwork gears into the trigger assembly, granting +10% Draw/Reload Speed and +5% Critical Strike Chance per rank.",
            "+{val}% Reload & Crit");
        // The TREE_2 trunk also has no prerequisites. This tree mixes FIRE and PHYSICAL paths node
        // by node, so the path says nothing about which tree a node belongs to.
        n.setCustomTexture("textures/gui/skills/xbw_clk_gearbox.png");
        register(n);

        n = new SkillNode("xbw_clk_burst", "Clockwork Triple-Burst", "Rapid 3-Bolt Salvo", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(class_1802.field_8530),
            "Cost: 16 Energy | Cooldown: 6.0s | Unleashes a rapid-fire 3-bolt mechanical burst in a tight fan, each bolt dealing 36-52 physical & fire damage, igniting targets, and triggering elemental reactions.",
            "6s Cooldown");
        // Row-2 nodes in every tree require only their trunk.
        n.addPrereq("xbw_clk_gearbox");
        n.setCustomTexture("textures/gui/skills/xbw_clk_burst.png");
        register(n);

        n = new SkillNode("xbw_clk_magazine", "Revolving Drum Magazine", "Ammo & Energy Efficiency", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8357),
            "Rotary bolt cylinder grants +0.8 Energy Regeneration per rank and a 25% chance per rank to instantly reload your crossbow after firing or hitting a target.",
            "+{val} Energy Regen");
        n.addPrereq("xbw_clk_gearbox");
        n.setCustomTexture("textures/gui/skills/xbw_clk_magazine.png");
        register(n);

        n = new SkillNode("xbw_clk_bandolier", "Autoloader Quiver Feed", "Mechanical Quiver Belt", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_8239),
            "Spring-loaded belt feed grants +8% Attack Speed and +6% Cooldown Reduction per rank. While an Offhand Quiver is equipped, casting any Crossbow spell automatically reloads your held Crossbow.",
            "+{val}% Autoloader Haste");
        n.addPrereq("xbw_clk_gearbox");
        n.setCustomTexture("textures/gui/skills/xbw_clk_bandolier.png");
        register(n);

        n = new SkillNode("xbw_clk_blackpowder", "Alchemical Blackpowder", "Explosive Bolt Tips", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_8054),
            "Caps bolts with volatile blackpowder charges, adding +10% Fire Damage per rank and causing hits to scorch enemies for 4s.",
            "+{val}% Fire Damage");
        n.addPrereq("xbw_clk_gearbox");
        n.setCustomTexture("textures/gui/skills/xbw_clk_blackpowder.png");
        register(n);

        n = new SkillNode("xbw_clk_grenade", "Shrapnel Flare Mortar", "Explosive Incendiary Bolt", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8450),
            "Cost: 22 Energy | Cooldown: 9.0s | Launches an arcing blackpowder mortar bolt that explodes on impact in a 4.5m radius for 58-82 Fire & Physical damage, igniting the ground and blinding foes.",
            "9s Cooldown");
        // Same row-3 rule as the first tree: grenade at -75 takes burst (-75) and magazine (-25).
        n.addPrereq("xbw_clk_burst");
        n.addPrereq("xbw_clk_magazine");
        n.setCustomTexture("textures/gui/skills/xbw_clk_grenade.png");
        register(n);

        n = new SkillNode("xbw_clk_caltrops", "Blast-Back Caltrop Dash", "Evasive Mine Scatter", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8626),
            "Cost: 20 Energy | Cooldown: 9.5s | Fires a recoil blast at the ground to vault backward 7 blocks, instantly reloading your crossbow and scattering 5 explosive clockwork caltrops that maim, slow, and burn pursuers for 48-68 damage.",
            "9.5s Cooldown");
        n.addPrereq("xbw_clk_magazine");
        n.addPrereq("xbw_clk_bandolier");
        n.setCustomTexture("textures/gui/skills/xbw_clk_caltrops.png");
        register(n);

        n = new SkillNode("xbw_clk_hairtrigger", "Hair-Trigger Escapement", "Critical Cadence", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8619),
            "Feather-light mechanical trigger increases Critical Damage by +18% per rank and grants +15% Movement Speed for 3s after firing.",
            "+{val}% Crit Damage");
        n.addPrereq("xbw_clk_bandolier");
        n.addPrereq("xbw_clk_blackpowder");
        n.setCustomTexture("textures/gui/skills/xbw_clk_hairtrigger.png");
        register(n);

        n = new SkillNode("xbw_clk_thermite", "Thermite Core Quarrels", "Armor Melting Ignition", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8183),
            "Burning enemies take +18% per rank increased Crossbow & Fire damage and have their armor melted by 25%.",
            "+{val}% Burn Amplification");
        // Thermite is the rightmost row-3 node, so like splinter it depends only on the row-2 node
        // in its own column.
        n.addPrereq("xbw_clk_blackpowder");
        n.setCustomTexture("textures/gui/skills/xbw_clk_thermite.png");
        register(n);

        // ── Choice Gate 1 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_clk_choice_1", "Clockwork Calibration", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8725),
            "Choose your mechanical repeater specialization.", "Choice Specialization");
        // Gate option ids use the "_c1_"/"_c2_" infix with an "_a"/"_b" suffix. They must stay
        // distinct from every node id and alias key, even though nothing here enforces that.
        n.addPrereq("xbw_clk_grenade");
        n.addPrereq("xbw_clk_caltrops");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_clk_c1_a", "Double-Tap Ratchet",
                "Every crossbow shot and burst spell fires a secondary echo bolt dealing 45% bonus physical & fire damage.",
                new class_1799(class_1802.field_8107)),
            new SkillNode.ChoiceOption("xbw_clk_c1_b", "Napalm Payload",
                "Explosive bolts, caltrops, and turrets leave scorching napalm patches on the ground dealing 22 Fire damage/s.",
                new class_1799(class_1802.field_8135))
        );
        n.setCustomTexture("textures/gui/skills/xbw_clk_choice_1.png");
        register(n);

        // Turret reuses magazine's icon field; as elsewhere it gets its own class_1799 instance.
        n = new SkillNode("xbw_clk_turret", "Deployable Autoturret", "Clockwork Ballista Sentry", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_8357),
            "Cost: 30 Energy | Cooldown: 16.0s | Deploys a whirring clockwork rotary ballista sentry for 10s that automatically locks onto hostiles within 14m, firing rapid incendiary bolts every 0.5s.",
            "16s Cooldown");
        n.addPrereq("xbw_clk_caltrops");
        n.addPrereq("xbw_clk_hairtrigger");
        n.setCustomTexture("textures/gui/skills/xbw_clk_turret.png");
        register(n);

        n = new SkillNode("xbw_clk_overclock", "Steam-Piston Overdrive", "High-Pressure Chamber", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_8249),
            "Pressurized steam pistons boost Crossbow Damage by +10%, Fire Damage by +12%, and Critical Strike Chance by +4% per rank.",
            "+{val}% Overdrive Power");
        n.addPrereq("xbw_clk_hairtrigger");
        n.addPrereq("xbw_clk_thermite");
        n.setCustomTexture("textures/gui/skills/xbw_clk_overclock.png");
        register(n);

        // ── Choice Gate 2 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_clk_choice_2", "Pyrotechnic Overclock", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_8814),
            "Choose your grandmaster tinker protocol.", "Choice Specialization");
        // As in the first tree, the second gate copies the prerequisites of its left neighbour,
        // overclock: hairtrigger and thermite.
        n.addPrereq("xbw_clk_hairtrigger");
        n.addPrereq("xbw_clk_thermite");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_clk_c2_a", "Perpetual Flywheel",
                "Critical hits restore 8 Energy and reduce all active Crossbow spell cooldowns by 1.0s.",
                new class_1799(class_1802.field_8557)),
            new SkillNode.ChoiceOption("xbw_clk_c2_b", "Cluster Munitions",
                "Mortar bolts and Gatling finishers split into 3 secondary cluster bombs on detonation, and Autoturrets fire twin-linked salvos.",
                new class_1799(class_1802.field_8626))
        );
        n.setCustomTexture("textures/gui/skills/xbw_clk_choice_2.png");
        register(n);

        // ── Pinnacle: active keystone ──────────────────────────────────────────
        n = new SkillNode("xbw_clk_gatling", "Gatling Hellfire Barrage", "Pinnacle TREE_2 Active Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137),
            "Cost: 35 Energy | Cooldown: 18.0s | Overclocks the crossbow into a rotary Gatling cannon, unleashing 18 incendiary armor-piercing bolts over 2.25s that shred and ignite all enemies in your sights before a thermite finale.",
            "Keystone Active");
        // The active keystone again pairs the first choice gate with the row-4 node beside it
        // (turret at -25).
        n.addPrereq("xbw_clk_choice_1");
        n.addPrereq("xbw_clk_turret");
        n.setCustomTexture("textures/gui/skills/xbw_clk_gatling.png");
        register(n);
        // Alias keys follow "<tree prefix>_keystone" for the active keystone and "_keystone_2" for
        // the passive one. The three trees differ only by prefix (sge, clk, hex), so the six
        // aliases do not collide.
        NODES.put("xbw_clk_keystone", n);

        // ── Pinnacle: passive keystone ─────────────────────────────────────────
        n = new SkillNode("xbw_clk_dynamo", "Grandmaster Clockwork Dynamo", "Pinnacle TREE_2 Passive Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_8793),
            "Grants +30% Reload & Attack Speed, +35% Fire Damage, +15% Cooldown Reduction, and 100% auto-reload on kill. Allows up to 2 Deployable Autoturrets active simultaneously.",
            "Pinnacle Keystone");
        n.addPrereq("xbw_clk_overclock");
        n.addPrereq("xbw_clk_choice_2");
        n.setCustomTexture("textures/gui/skills/xbw_clk_dynamo.png");
        register(n);
        NODES.put("xbw_clk_keystone_2", n);

        // =========================================================================
        // CROSSBOW: TREE_3, "Hex-Bolt"
        // =========================================================================

        // ── Common Trunk ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_hex_sigil", "Runic Quarrel Inscription", "Core Hex-Bolt Foundation", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_27063),
            "Etches eldritch inquisitor runes onto every bolt, granting +8% Void & Storm damage and +3% Lifesteal per rank, and marking enemies with Hex-Mark.",
            "+{val}% Hex-Bolt Damage");
        // The TREE_3 trunk also has no prerequisites. This tree's nodes use VOID, HOLY and STORM
        // paths.
        n.setCustomTexture("textures/gui/skills/xbw_hex_sigil.png");
        register(n);

        n = new SkillNode("xbw_hex_condemn", "Condemning Stake-Bolt", "Inquisitor's Judgment", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(class_1802.field_22001),
            "Cost: 20 Energy | Cooldown: 7.5s | Fires a silvered hex-stake that impales the target for 48-68 Void & Holy damage, branding them with Inquisitor's Mark (+25% damage taken) and rooting them for 2.5s.",
            "7.5s Cooldown");
        // Only the trunk is required here, matching row 2 in the other trees.
        n.addPrereq("xbw_hex_sigil");
        n.setCustomTexture("textures/gui/skills/xbw_hex_condemn.png");
        register(n);

        n = new SkillNode("xbw_hex_silver", "Blessed Silver Quarrels", "Occult Execution", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8155),
            "Silver-inlaid bolts deal +15% bonus Holy & Void damage per rank (doubled vs undead, abyssal, and hex-marked targets) and ignore 10% resistance per rank.",
            "+{val}% Silver Damage");
        n.addPrereq("xbw_hex_sigil");
        n.setCustomTexture("textures/gui/skills/xbw_hex_silver.png");
        register(n);

        n = new SkillNode("xbw_hex_relik", "Sanctified Quiver Reliquary", "Occult Quiver Ward", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_22016),
            "Consecrates your Quiver with witch-hunter sigils, granting +8% Spell & Elemental Damage and +4% Lifesteal per rank. With an Offhand Quiver equipped, bolts chain eldritch sparks to a nearby hexed foe.",
            "+{val}% Reliquary Power");
        n.addPrereq("xbw_hex_sigil");
        n.setCustomTexture("textures/gui/skills/xbw_hex_relik.png");
        register(n);

        n = new SkillNode("xbw_hex_ward", "Witch-Hunter's Cloak", "Planar Ward & Resistance", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_8634),
            "Runed leather mantle grants +8% Elemental Resistance and +6% Evasion per rank while wielding a Crossbow.",
            "+{val}% Elemental Res");
        n.addPrereq("xbw_hex_sigil");
        n.setCustomTexture("textures/gui/skills/xbw_hex_ward.png");
        register(n);

        n = new SkillNode("xbw_hex_chain", "Arc-Tether Bolas Bolt", "Magnetic Storm Shackle", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM,
            SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_27051),
            "Cost: 24 Energy | Cooldown: 10.0s | Fires an electrified bolas bolt that chains up to 5 enemies within 7.5m of the primary target, magnetically pulling them together and dealing 52-74 Lightning & Void damage.",
            "10s Cooldown");
        // Chain at -75 requires condemn (-75) and silver (-25). Silver is the one HOLY node, so
        // prerequisites cross paths freely.
        n.addPrereq("xbw_hex_condemn");
        n.addPrereq("xbw_hex_silver");
        n.setCustomTexture("textures/gui/skills/xbw_hex_chain.png");
        register(n);

        n = new SkillNode("xbw_hex_phantasm", "Umbral Shadow-Step", "Phase Blink & Reload", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8449),
            "Cost: 22 Energy | Cooldown: 9.0s | Dissolves into shadow mist, blinking 8m away while leaving a cursed phantom decoy that taunts foes, explodes for 50-70 Void damage, and instantly reloads your crossbow.",
            "9s Cooldown");
        n.addPrereq("xbw_hex_silver");
        n.addPrereq("xbw_hex_relik");
        n.setCustomTexture("textures/gui/skills/xbw_hex_phantasm.png");
        register(n);

        n = new SkillNode("xbw_hex_siphon", "Soul-Drain Fletching", "Vitality & Energy Leech", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8070),
            "Striking a hex-marked or debuffed enemy restores +3 Health and +4 Energy per rank, and increases Lifesteal by +4% per rank.",
            "+{val} Soul Leech");
        n.addPrereq("xbw_hex_relik");
        n.addPrereq("xbw_hex_ward");
        n.setCustomTexture("textures/gui/skills/xbw_hex_siphon.png");
        register(n);

        // Like splinter, brand is the rightmost row-3 node and depends only on ward. Its
        // description gives 35/50/65, one value per rank for the maximum of 3. These figures are
        // not linked to the rank count.
        n = new SkillNode("xbw_hex_brand", "Inquisitor's Brand", "Cursed Detonation", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_38746),
            "Every 3rd bolt on the same target detonates a Hex Brand in a 3.5m burst, dealing 35/50/65 bonus Void & Lightning damage, weakening the target, and restoring 8 Energy.",
            "+{val} Brand Damage");
        // The "every 3rd bolt" figure is restated by the passive keystone below ("every 2nd hit
        // instead of 3rd"). Both are literal text, so changing one does not change the other.
        n.addPrereq("xbw_hex_ward");
        n.setCustomTexture("textures/gui/skills/xbw_hex_brand.png");
        register(n);

        // ── Choice Gate 1 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_hex_choice_1", "Inquisition Decree", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8598),
            "Choose your inquisitorial edict.", "Choice Specialization");
        // The first gate uses chain (-75) and phantasm (-25), the same column pairing as the other
        // trees.
        n.addPrereq("xbw_hex_chain");
        n.addPrereq("xbw_hex_phantasm");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_hex_c1_a", "Purgatory Chains",
                "Arc-Tether Bolas and Condemning Stake also inflict Wither III, pull harder, and reduce enemy attack damage by 30%.",
                new class_1799(class_1802.field_23983)),
            new SkillNode.ChoiceOption("xbw_hex_c1_b", "Phantom Clone Volley",
                "Umbral Shadow-Step phantom fires 3 spectral hex-bolts at nearby targets before exploding and grants 3s of Invisibility.",
                new class_1799(class_1802.field_8694))
        );
        n.setCustomTexture("textures/gui/skills/xbw_hex_choice_1.png");
        register(n);

        n = new SkillNode("xbw_hex_sanctum", "Sanctified Hex-Pyre", "Zone of Judgment", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_23842),
            "Cost: 28 Energy | Cooldown: 15.0s | Consecrates an 8m Hex-Pyre ritual circle for 7s that burns hostiles for 26-38 Void & Storm damage/s while granting you +25% Crit Chance, +25% Lifesteal, and auto-reloads inside.",
            "15s Cooldown");
        n.addPrereq("xbw_hex_phantasm");
        n.addPrereq("xbw_hex_siphon");
        n.setCustomTexture("textures/gui/skills/xbw_hex_sanctum.png");
        register(n);

        n = new SkillNode("xbw_hex_coven", "Eldritch Executioner", "Cursed Finality", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_8791),
            "Increases Critical Strike Damage by +20% and Void/Holy/Storm Damage by +10% per rank. Enemies below 35% HP take +25% execution damage from Hex-Bolt strikes.",
            "+{val}% Execution Power");
        n.addPrereq("xbw_hex_siphon");
        n.addPrereq("xbw_hex_brand");
        n.setCustomTexture("textures/gui/skills/xbw_hex_coven.png");
        register(n);

        // ── Choice Gate 2 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_hex_choice_2", "Occult Covenant", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_23141),
            "Choose your grandmaster occult covenant.", "Choice Specialization");
        // The second gate repeats coven's prerequisites, siphon and brand, as in both other trees.
        n.addPrereq("xbw_hex_siphon");
        n.addPrereq("xbw_hex_brand");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_hex_c2_a", "Eldritch Soul-Pierce",
                "Crossbow bolts gain +2 Pierce, ignore 35% of resistances, and convert 30% of physical damage into bonus Void damage.",
                new class_1799(class_1802.field_8301)),
            new SkillNode.ChoiceOption("xbw_hex_c2_b", "Blood-Hunt Covenant",
                "Slaying any marked or cursed enemy heals 15% Max HP, restores 20 Energy, and grants +30% Movement & Reload Speed for 5s.",
                new class_1799(class_1802.field_8463))
        );
        n.setCustomTexture("textures/gui/skills/xbw_hex_choice_2.png");
        register(n);

        // ── Pinnacle: active keystone ──────────────────────────────────────────
        n = new SkillNode("xbw_hex_judgement", "Eclipse Reckoning Salvo", "Pinnacle TREE_3 Active Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137),
            "Cost: 38 Energy | Cooldown: 20.0s | Summons an orbital circle of 6 spectral inquisitor arbalests that rain abyssal lightning and void stakes across a 10m zone for 125 hybrid damage before a Grand Inquisitor Stake executes weakened foes.",
            "Keystone Active");
        // The active keystone pairs the first choice gate with sanctum, the -25 row-4 node.
        n.addPrereq("xbw_hex_choice_1");
        n.addPrereq("xbw_hex_sanctum");
        n.setCustomTexture("textures/gui/skills/xbw_hex_judgement.png");
        register(n);
        // Same alias pattern as the other trees. The value is the very instance just registered,
        // not a copy.
        NODES.put("xbw_hex_keystone", n);

        // ── Pinnacle: passive keystone ─────────────────────────────────────────
        n = new SkillNode("xbw_hex_archon", "Grand Inquisitor's Covenant", "Pinnacle TREE_3 Passive Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_8301),
            "Grants +35% Void, Storm & Holy Damage, +15% Lifesteal, and +15% Crit Chance. Inquisitor's Brand detonates on every 2nd hit instead of 3rd and spreads Hex-Mark to all enemies within 6m.",
            "Pinnacle Keystone");
        // The passive keystone pairs coven (25) with the second choice gate (75). Its icon field
        // is the one also used by the xbw_hex_c2_a option.
        n.addPrereq("xbw_hex_coven");
        n.addPrereq("xbw_hex_choice_2");
        n.setCustomTexture("textures/gui/skills/xbw_hex_archon.png");
        register(n);
        // The final alias for this tree. Every tree ends with two alias puts, one per keystone.
        NODES.put("xbw_hex_keystone_2", n);
    }

    /**
     * Static table of weapon skill-tree nodes. All state is held in the static NODES map, and this
     * class keeps no per-instance data.
     *
     * Builds three greataxe trees of 15 nodes each, with rows of 1, 4, 4, 4 and 2 nodes. The four
     * ints after the node type follow the same grid in every tree. The first is the row, 1 to 5.
     * The second is 0 for the root, -75/-25/25/75 across the four-wide rows (50 apart), and -38/38
     * for the keystones. The third is 0, 55, 110, 165 and then 225 for the last row, not 220. The
     * fourth is 5 for the root, 3 for ranked nodes and 1 for choices and keystones. Every id
     * passed to addPrereq is registered earlier in this method than the node that names it.
     */
    private static void buildGreataxeTree() {
        // TREE 1: TWO-HANDED BRUISER (JUGGERNAUT WARLORD)
        SkillNode n;
        // The root is the only node in its tree with no prerequisite. At its 5 ranks, the text's
        // +8% damage and +0.3m reach per rank come to +40% and +1.5m. The texture path repeats the
        // node id in full instead of deriving it, so renaming an id means editing the path as
        // well. The last string carries a {val} placeholder on ranked passives, while actives use
        // fixed cooldown text instead.
        n = new SkillNode("gax_jug_heft", "Colossal Labrys Heft", "Two-Handed Mass Foundation", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new net.minecraft.class_1799(net.minecraft.class_1802.field_22025), "Masters the immense counterweight of the Two-Handed Greataxe, increasing Greataxe Damage by +8% and Physical Cleave Reach by +0.3m per rank.", "+{val}% Greataxe Damage"); n.setCustomTexture("textures/gui/skills/gax_jug_heft.png"); register(n);
        // All four nodes in row 2 require only the root. The cooldown value is written twice, once
        // in the description and once in the last string, and nothing here links the two, so a
        // change must update both.
        n = new SkillNode("gax_jug_decimate", "Decimating Wide-Cleave", "240-Degree Ravager Sweep", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8475), "Cost: 18 Rage | Cooldown: 6.5s | Swings the massive 2H greataxe in a 240-degree heavy arc (5.5m reach), dealing 52-74 physical damage, knocking enemies back, and sundering 25% armor for 6s.", "6.5s Cooldown"); n.addPrereq("gax_jug_heft"); n.setCustomTexture("textures/gui/skills/gax_jug_decimate.png"); register(n);
        n = new SkillNode("gax_jug_sunder", "Spine-Splitting Edge", "Armor & Shield Penetration", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8782), "Greataxe strikes ignore +12% of enemy physical armor per rank and instantly shatter active shields for +40% bonus crush damage.", "+{val}% Armor Penetration"); n.addPrereq("gax_jug_heft"); n.setCustomTexture("textures/gui/skills/gax_jug_sunder.png"); register(n);
        n = new SkillNode("gax_jug_momentum", "Unstoppable Heft", "Ravager Momentum Stacks", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_22020), "Each Greataxe hit or spell grants a stack of Ravager Momentum (up to 5 stacks for 6s), increasing Greataxe Damage by +4% and Knockback Resistance by +10% per stack.", "+{val}% Momentum Power"); n.addPrereq("gax_jug_heft"); n.setCustomTexture("textures/gui/skills/gax_jug_momentum.png"); register(n);
        n = new SkillNode("gax_jug_ironhide", "Juggernaut Plate-Girdle", "Heavy Two-Handed Poise", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VANGUARD, SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_22028), "Wielding a Two-Handed Greataxe grants +4.0 Armor, +2.5 Armor Toughness, and +4% Max Health per rank.", "+{val} Juggernaut Armor"); n.addPrereq("gax_jug_heft"); n.setCustomTexture("textures/gui/skills/gax_jug_ironhide.png"); register(n);
        // From row 3 on, each node lists the nodes in the adjacent columns of the row above.
        // Column -75 takes -75 and -25, column -25 takes -25 and 25, and column 25 takes 25 and
        // 75. Column 75 takes only 75.
        n = new SkillNode("gax_jug_leap", "Colossus Crater Leap", "Aerial Earthshaker Slam", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8073), "Cost: 22 Rage | Cooldown: 9.5s | Leaps high into the air and crashes down up to 12m forward with your greataxe, dealing 60-85 physical damage in a 5.0m crater and granting 3 Momentum stacks.", "9.5s Cooldown"); n.addPrereq("gax_jug_decimate"); n.addPrereq("gax_jug_sunder"); n.setCustomTexture("textures/gui/skills/gax_jug_leap.png"); register(n);
        n = new SkillNode("gax_jug_upheaval", "Tectonic Upheaval", "Rupturing Shockwave Line", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_28042), "Cost: 24 Rage | Cooldown: 10.5s | Drives the greataxe blade deep into the earth and rips it upward, sending a 10m jagged rock wave forward that deals 58-82 physical damage and stuns enemies for 2.0s.", "10.5s Cooldown"); n.addPrereq("gax_jug_sunder"); n.addPrereq("gax_jug_momentum"); n.setCustomTexture("textures/gui/skills/gax_jug_upheaval.png"); register(n);
        // This node's two prerequisites are the 25 and 75 columns of row 2, in line with the
        // adjacent-column pattern.
        n = new SkillNode("gax_jug_overpower", "Brutal Overpower", "Staggered Target Lethality", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8556), "Increases Critical Strike Damage by +18% per rank and deals +15% bonus damage per rank against slowed, stunned, or armor-sundered enemies.", "+{val}% Overpower Crit"); n.addPrereq("gax_jug_momentum"); n.addPrereq("gax_jug_ironhide"); n.setCustomTexture("textures/gui/skills/gax_jug_overpower.png"); register(n);
        // This node has only one prerequisite, the 75 column. The 40%/55%/70% in the text gives
        // one value per rank, three values to match a fourth int of 3.
        n = new SkillNode("gax_jug_shockwave", "Seismic Aftershock", "Heavy Cleave Tremors", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8343), "Every 3rd Greataxe melee swing or critical hit releases a 4.0m ground tremor dealing 40%/55%/70% physical weapon damage and slowing nearby foes.", "+{val}% Tremor Damage"); n.addPrereq("gax_jug_ironhide"); n.setCustomTexture("textures/gui/skills/gax_jug_shockwave.png"); register(n);
        // A choice node is split over two statements, and its prerequisites and options are added
        // on the following line. Its fourth int is 1, and its last string has no {val}.
        n = new SkillNode("gax_jug_choice_1", "Ravager Doctrine", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8773), "Choose your heavy two-handed cleaving philosophy.", "Choice Specialization");
        // There are exactly two options. Their ids take the tree prefix plus c1 and a or b. These
        // ids are never registered or put into NODES by this method, so they are not map entries
        // of their own.
        n.addPrereq("gax_jug_leap"); n.addPrereq("gax_jug_upheaval"); n.setChoiceOptions(new SkillNode.ChoiceOption("gax_jug_c1_a", "Titan Killer", "Greataxe attacks deal +35% bonus damage against bosses, elites, and targets with over 100 Max HP, plus +20% Armor Penetration.", new net.minecraft.class_1799(net.minecraft.class_1802.field_22021)), new SkillNode.ChoiceOption("gax_jug_c1_b", "Sweeping Reaper", "Greataxe melee swings cleave all enemies within 3.5m for 65% physical damage and generate +4 bonus Rage per hit.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8475))); n.setCustomTexture("textures/gui/skills/gax_jug_choice_1.png"); register(n);
        // At 7 revolutions over 3.5s, the text's 32-46 per revolution totals 224-322 against a
        // target hit by every spin.
        n = new SkillNode("gax_jug_whirlwind", "Bladestorm Cyclone", "Unstoppable Spinning Ravager", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_22025), "Cost: 30 Rage | Cooldown: 14.0s | Spins into an unstoppable 2H greataxe cyclone for 3.5s (7 revolutions), cleaving all enemies within 5.0m for 32-46 physical damage per revolution while granting +35% damage reduction.", "14s Cooldown"); n.addPrereq("gax_jug_upheaval"); n.addPrereq("gax_jug_overpower"); n.setCustomTexture("textures/gui/skills/gax_jug_whirlwind.png"); register(n);
        n = new SkillNode("gax_jug_warlord", "Warlord's Might", "Strength & Rage Mastery", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VANGUARD, SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8183), "Increases Physical & Greataxe Damage by +10% per rank and causes taking damage in combat to generate +5 Rage.", "+{val}% Warlord Might"); n.addPrereq("gax_jug_overpower"); n.addPrereq("gax_jug_shockwave"); n.setCustomTexture("textures/gui/skills/gax_jug_warlord.png"); register(n);
        // This choice sits in column 75 but requires columns 25 and 75 of row 3. That is the same
        // pair as the column-25 node before it, not the single-column rule of row 3.
        n = new SkillNode("gax_jug_choice_2", "Juggernaut Conditioning", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VANGUARD, SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8463), "Choose your juggernaut frontline resilience or follow-through power.", "Choice Specialization");
        // The option texts name other skills only in prose. Nothing here ties them to node ids.
        n.addPrereq("gax_jug_overpower"); n.addPrereq("gax_jug_shockwave"); n.setChoiceOptions(new SkillNode.ChoiceOption("gax_jug_c2_a", "Bloodied Tenacity", "While below 50% HP, gain +30% Physical Damage, +25% Lifesteal, and Resistance II.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8288)), new SkillNode.ChoiceOption("gax_jug_c2_b", "Crushing Follow-Through", "Casting any Greataxe active spell empowers your next 2 melee swings with +50% bonus crush damage.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8782))); n.setCustomTexture("textures/gui/skills/gax_jug_choice_2.png"); register(n);
        // After register, this same object is also put under the alias gax_jug_keystone, so a
        // lookup by that alias returns this one instance. In every tree, the active keystone takes
        // the plain _keystone alias and the passive keystone takes _keystone_2. If the alias ever
        // matched a key already in NODES, the put would overwrite that entry.
        n = new SkillNode("gax_jug_cataclysm", "Earth-Shattering Guillotine", "Pinnacle TREE_1 Active Mastery", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Cost: 38 Rage | Cooldown: 18.0s | Raises a titanic spectral executioner greataxe and brings it down with apocalyptic force, cleaving a 7m crater for 135 physical damage, ignoring 100% of armor, and stunning survivors for 3.0s.", "Keystone Active"); n.addPrereq("gax_jug_choice_1"); n.addPrereq("gax_jug_whirlwind"); n.setCustomTexture("textures/gui/skills/gax_jug_cataclysm.png"); register(n); NODES.put("gax_jug_keystone", n);
        // The text raises the Momentum cap to 8, against the 5 stated by gax_jug_momentum. Both
        // numbers are description strings only, so they have to be kept in step by hand.
        n = new SkillNode("gax_jug_colossus", "Unbreakable Titan", "Pinnacle TREE_1 Passive Mastery", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VANGUARD, SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_22018), "Grants +35% Greataxe Damage, +15 Armor, +20% Max Health, and raises maximum Ravager Momentum stacks to 8. At 5+ Momentum stacks, every Greataxe swing unleashes a seismic shockwave.", "Pinnacle Keystone"); n.addPrereq("gax_jug_warlord"); n.addPrereq("gax_jug_choice_2"); n.setCustomTexture("textures/gui/skills/gax_jug_colossus.png"); register(n); NODES.put("gax_jug_keystone_2", n);

        // TREE 2: TWIN-BEARDED EXECUTIONER (BLEED)
        n = new SkillNode("gax_exe_serrated", "Twin-Bearded Serration", "Core Hemorrhage Foundation", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new net.minecraft.class_1799(net.minecraft.class_1802.field_8725), "Hones the twin crescent blades to a wicked edge, granting +4% Crit Chance and +7% Bleed & Greataxe Damage per rank. Melee hits inflict stacking Crimson Hemorrhage (up to 5 stacks).", "+{val}% Bleed & Crit"); n.setCustomTexture("textures/gui/skills/gax_exe_serrated.png"); register(n);
        // This node applies 3 Hemorrhage stacks toward the cap of 5 in the root text. Adding one
        // critical hit from gax_exe_anatomy (2 stacks) makes 3 + 2 = 5, which is the threshold
        // gax_exe_artery's text names.
        n = new SkillNode("gax_exe_rend", "Arterial Hook-Slash", "Bearded Axe Pull & Bleed", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8475), "Cost: 16 Rage | Cooldown: 6.0s | Slashes and hooks with the bearded lower bit of the greataxe, dealing 48-68 physical damage, applying 3 stacks of Crimson Hemorrhage, and ripping targets 3 blocks closer.", "6s Cooldown"); n.addPrereq("gax_exe_serrated"); n.setCustomTexture("textures/gui/skills/gax_exe_rend.png"); register(n);
        // At 3 ranks, this text gives +45% against targets below 50% HP and +90% (doubled) below
        // 25%.
        n = new SkillNode("gax_exe_cull", "Headsman's Sentence", "Low-HP Execution Scaling", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8791), "Greataxe attacks and spells deal +15% bonus damage per rank against targets below 50% HP (doubled to +30% per rank against targets below 25% HP).", "+{val}% Execution Damage"); n.addPrereq("gax_exe_serrated"); n.setCustomTexture("textures/gui/skills/gax_exe_cull.png"); register(n);
        n = new SkillNode("gax_exe_bloodthirst", "Crimson Siphon", "Vitality Leech on Bleed", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8070), "Grants +4% Lifesteal per rank, plus an additional healing burst when striking enemies afflicted with Crimson Hemorrhage or Wither.", "+{val}% Crimson Lifesteal"); n.addPrereq("gax_exe_serrated"); n.setCustomTexture("textures/gui/skills/gax_exe_bloodthirst.png"); register(n);
        // This node and gax_exe_anatomy use the FINESSE path, while the rest of the tree is
        // PHYSICAL, so path values can differ within a single tree.
        n = new SkillNode("gax_exe_stalker", "Scent of Blood", "Predatory Haste", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8479), "Gain +8% Movement Speed and +8% Attack Speed per rank when striking bleeding or wounded (<50% HP) enemies.", "+{val}% Blood Haste"); n.addPrereq("gax_exe_serrated"); n.setCustomTexture("textures/gui/skills/gax_exe_stalker.png"); register(n);
        // At the 5-stack Hemorrhage cap, +15% per stack adds +75%. The separate +75% below 35% HP
        // stacks on top of that in the text.
        n = new SkillNode("gax_exe_guillotine", "Headsman's Guillotine", "Executioner Overhead Chop", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_22025), "Cost: 22 Rage | Cooldown: 9.0s | Delivers a savage overhead executioner chop dealing 58-82 physical damage (+15% per Hemorrhage stack, and +75% bonus damage if target is below 35% HP). Refunds 15 Rage on kill.", "9s Cooldown"); n.addPrereq("gax_exe_rend"); n.addPrereq("gax_exe_cull"); n.setCustomTexture("textures/gui/skills/gax_exe_guillotine.png"); register(n);
        // The twin arc hits each foe twice, so the text's 36-52 per hit is 72-104 per target.
        n = new SkillNode("gax_exe_reap", "Crimson Pendulum Sweep", "Figure-Eight Double Cleave", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8793), "Cost: 24 Rage | Cooldown: 10.0s | Swings the double-bitted greataxe in a figure-eight twin-arc, striking all foes in a 5.5m radius twice for 36-52 physical damage per hit and healing 6% Max HP per bleeding enemy hit.", "10s Cooldown"); n.addPrereq("gax_exe_cull"); n.addPrereq("gax_exe_bloodthirst"); n.setCustomTexture("textures/gui/skills/gax_exe_reap.png"); register(n);
        // The 45/65/85 values give one rupture figure per rank, which matches a fourth int of 3.
        n = new SkillNode("gax_exe_artery", "Gushing Arteries", "5-Stack Hemorrhage Rupture", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8711), "Reaching 5 stacks of Crimson Hemorrhage on an enemy triggers an arterial rupture dealing 45/65/85 physical bleed damage in a 3.8m burst and weakening nearby foes.", "+{val} Rupture Damage"); n.addPrereq("gax_exe_bloodthirst"); n.addPrereq("gax_exe_stalker"); n.setCustomTexture("textures/gui/skills/gax_exe_artery.png"); register(n);
        n = new SkillNode("gax_exe_anatomy", "Executioner's Precision", "Lethal Criticals", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8145), "Increases Critical Strike Damage by +22% per rank and causes critical hits to apply 2 stacks of Crimson Hemorrhage.", "+{val}% Crit Lethality"); n.addPrereq("gax_exe_stalker"); n.setCustomTexture("textures/gui/skills/gax_exe_anatomy.png"); register(n);
        // Row 4 column -75 needs row 3 columns -75 and -25, the same pattern as tree 1.
        n = new SkillNode("gax_exe_choice_1", "Executioner's Creed", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_21987), "Choose your executioner specialization.", "Choice Specialization");
        // Option a names Headsman's Guillotine and Arterial Hook-Slash by display name. Renaming
        // those nodes leaves this text stale.
        n.addPrereq("gax_exe_guillotine"); n.addPrereq("gax_exe_reap"); n.setChoiceOptions(new SkillNode.ChoiceOption("gax_exe_c1_a", "No Quarter", "Headsman's Guillotine and Arterial Hook-Slash deal +50% critical execution damage to targets below 35% HP and ignore 35% armor.", new net.minecraft.class_1799(net.minecraft.class_1802.field_22025)), new SkillNode.ChoiceOption("gax_exe_c1_b", "Sanguine Feast", "Arterial ruptures and kills heal you for 15% of your Max HP and grant a Crimson Absorption Barrier.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8463))); n.setCustomTexture("textures/gui/skills/gax_exe_choice_1.png"); register(n);
        n = new SkillNode("gax_exe_bloodbath", "Sanguine Frenzy", "Crimson Blood-Wave Trance", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8183), "Cost: 25 Rage | Cooldown: 15.0s | Enters a crimson executioner trance for 8s, granting Haste II, Speed II, Strength II, and causing every Greataxe melee hit to unleash a 3.5m crimson blood-wave.", "15s Cooldown"); n.addPrereq("gax_exe_reap"); n.addPrereq("gax_exe_artery"); n.setCustomTexture("textures/gui/skills/gax_exe_bloodbath.png"); register(n);
        n = new SkillNode("gax_exe_trophy", "Grim Trophy Collector", "Headhunter Stacks", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8398), "Slaying an enemy grants a Headhunter Trophy stack (up to 5 stacks for 15s), increasing Greataxe Damage by +5% and Crit Damage by +8% per rank.", "+{val}% Trophy Power"); n.addPrereq("gax_exe_artery"); n.addPrereq("gax_exe_anatomy"); n.setCustomTexture("textures/gui/skills/gax_exe_trophy.png"); register(n);
        // Like tree 1, the column-75 choice needs the same pair as the column-25 node, here artery
        // and anatomy.
        n = new SkillNode("gax_exe_choice_2", "Coup de Grace", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8530), "Choose your grandmaster headsman finisher.", "Choice Specialization");
        // Option a refers to Headsman's Guillotine by display name only.
        n.addPrereq("gax_exe_artery"); n.addPrereq("gax_exe_anatomy"); n.setChoiceOptions(new SkillNode.ChoiceOption("gax_exe_c2_a", "Resetting Chop", "Slaying any enemy immediately resets the cooldown of Headsman's Guillotine and restores 25 Rage.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8556)), new SkillNode.ChoiceOption("gax_exe_c2_b", "Exsanguinating Trauma", "Enemies afflicted with Crimson Hemorrhage take +25% bonus Greataxe damage and deal 20% less damage.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8725))); n.setCustomTexture("textures/gui/skills/gax_exe_choice_2.png"); register(n);
        // The active keystone is aliased as gax_exe_keystone. It requires choice_1 and the column
        // -25 node of row 4.
        n = new SkillNode("gax_exe_decapitate", "Grand Executioner's Verdict", "Pinnacle TREE_2 Active Mastery", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Cost: 35 Rage | Cooldown: 18.0s | Lunges forward and delivers an X-shaped twin-blade executioner cross-slash across a 7m area for 125 physical damage. Instantly executes non-boss enemies below 25% HP (deals 2x damage to bosses below 35% HP) and triggers an arterial blood nova.", "Keystone Active"); n.addPrereq("gax_exe_choice_1"); n.addPrereq("gax_exe_bloodbath"); n.setCustomTexture("textures/gui/skills/gax_exe_decapitate.png"); register(n); NODES.put("gax_exe_keystone", n);
        // The passive keystone is aliased as gax_exe_keystone_2. It requires the column 25 node
        // and choice_2 of row 4.
        n = new SkillNode("gax_exe_immortal", "Lord of the Red Scaffold", "Pinnacle TREE_2 Passive Mastery", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8288), "Grants +35% Crit Damage, +15% Crit Chance, and +15% Lifesteal. Taking fatal damage while wielding a Greataxe triggers Undying Executioner (cheat death once every 60s, restoring 40% HP and 50 Rage).", "Pinnacle Keystone"); n.addPrereq("gax_exe_trophy"); n.addPrereq("gax_exe_choice_2"); n.setCustomTexture("textures/gui/skills/gax_exe_immortal.png"); register(n); NODES.put("gax_exe_keystone_2", n);

        // TREE 3: VOLCANIC HYBRID (FIRE + STORM)
        n = new SkillNode("gax_cat_forge", "Core-Forged Labrys", "Molten & Storm Imbuement", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new net.minecraft.class_1799(net.minecraft.class_1802.field_8135), "Imbues your Two-Handed Greataxe with primordial magma and lightning, granting +9% Fire & Storm Damage per rank and igniting struck foes.", "+{val}% Fire & Storm"); n.setCustomTexture("textures/gui/skills/gax_cat_forge.png"); register(n);
        // The fissure's 3 blasts at 52-74 each come to 156-222 in the text if all three land on
        // the same target.
        n = new SkillNode("gax_cat_fissure", "Magma Fault-Line", "Sequential Volcanic Eruption", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8894), "Cost: 18 Rage | Cooldown: 7.0s | Slams the greataxe to tear open a 12m molten fissure in front of you that erupts in 3 sequential volcanic blasts, dealing 52-74 Fire & Physical damage.", "7s Cooldown"); n.addPrereq("gax_cat_forge"); n.setCustomTexture("textures/gui/skills/gax_cat_fissure.png"); register(n);
        n = new SkillNode("gax_cat_slag", "Molten Slag Sunder", "Thermal Armor Melt", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8187), "Fire and Storm Greataxe hits melt enemy defenses, inflicting Weakness and reducing their Armor and Elemental Resistance by 8% per rank.", "+{val}% Thermal Sunder"); n.addPrereq("gax_cat_forge"); n.setCustomTexture("textures/gui/skills/gax_cat_slag.png"); register(n);
        // This node and gax_cat_overheat use the STORM path, and the rest of tree 3 is FIRE. The
        // 22/34/46 values give one per rank.
        n = new SkillNode("gax_cat_conduit", "Thunder-Iron Haft", "Voltaic Resonance", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_27051), "Greataxe swings build Static Heat; every 3rd hit calls down a lightning arc dealing 22/34/46 Storm damage that chains to 2 nearby enemies.", "+{val} Chain Lightning"); n.addPrereq("gax_cat_forge"); n.setCustomTexture("textures/gui/skills/gax_cat_conduit.png"); register(n);
        // At 3 ranks, the text's per-rank figures total +30% resistance and +9 Armor.
        n = new SkillNode("gax_cat_mantle", "Obsidian Crust Mantle", "Volcanic Ward & Thorns", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8281), "Grants +10% Fire & Lightning Resistance and +3 Armor per rank, and reflects 15/25/35 Fire damage to melee attackers.", "+{val}% Volcanic Ward"); n.addPrereq("gax_cat_forge"); n.setCustomTexture("textures/gui/skills/gax_cat_mantle.png"); register(n);
        // The icon field here is reused by several other nodes and options. Nothing in this method
        // requires icons to be unique.
        n = new SkillNode("gax_cat_throw", "Boomerang Labrys Hurl", "Spinning Molten Greataxe Throw", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_22025), "Cost: 22 Rage | Cooldown: 9.0s | Hurls your blazing 2H greataxe spinning forward up to 16m and recalls it back to your hand, cleaving all enemies in its outward and return path for 54-76 Fire & Storm damage and dragging them inward.", "9s Cooldown"); n.addPrereq("gax_cat_fissure"); n.addPrereq("gax_cat_slag"); n.setCustomTexture("textures/gui/skills/gax_cat_throw.png"); register(n);
        // Over the caldera's 7s, a 28-40 pulse per second is 196-280 in the text.
        n = new SkillNode("gax_cat_caldera", "Volcanic Caldera Slam", "Molten Tectonic Arena", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8354), "Cost: 26 Rage | Cooldown: 11.5s | Plunges the greataxe into the earth to create a 6.5m volcanic caldera for 7s that pulses 28-40 Fire & Storm damage/s, slows enemies by 40%, and grants you Strength inside.", "11.5s Cooldown"); n.addPrereq("gax_cat_slag"); n.addPrereq("gax_cat_conduit"); n.setCustomTexture("textures/gui/skills/gax_cat_caldera.png"); register(n);
        // The 35/50/65 values give one per rank.
        n = new SkillNode("gax_cat_pyroclasm", "Pyroclastic Eruption", "Ignited Detonation", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8814), "Critical hits or killing blows against burning enemies trigger a 3.5m pyroclastic explosion dealing 35/50/65 Fire damage.", "+{val} Pyroclasm Blast"); n.addPrereq("gax_cat_conduit"); n.addPrereq("gax_cat_mantle"); n.setCustomTexture("textures/gui/skills/gax_cat_pyroclasm.png"); register(n);
        // At 3 ranks, the text comes to +24% Attack Speed and +15% Cooldown Reduction.
        n = new SkillNode("gax_cat_overheat", "Superheated Momentum", "Haste & Cooldown Flow", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8601), "Increases Attack Speed by +8% and Cooldown Reduction by +5% per rank while wielding a Two-Handed Greataxe.", "+{val}% Superheated Haste"); n.addPrereq("gax_cat_mantle"); n.setCustomTexture("textures/gui/skills/gax_cat_overheat.png"); register(n);
        // This choice needs the throw and caldera nodes of row 3, columns -75 and -25.
        n = new SkillNode("gax_cat_choice_1", "Primordial Element", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8183), "Choose between deep volcanic hellfire or high-voltage storm conduction.", "Choice Specialization");
        // The options name Magma Fault-Line, Volcanic Caldera and Boomerang Labrys Hurl by display
        // name, not id. Renaming those nodes leaves these strings out of date.
        n.addPrereq("gax_cat_throw"); n.addPrereq("gax_cat_caldera"); n.setChoiceOptions(new SkillNode.ChoiceOption("gax_cat_c1_a", "Hellfire Magma Core", "Magma Fault-Line and Volcanic Caldera deal +40% bonus Fire damage and inflict Wither II.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8135)), new SkillNode.ChoiceOption("gax_cat_c1_b", "Tempest Arc-Conductor", "Boomerang Labrys Hurl strikes enemies with a 45 Storm damage lightning bolt on both outward and return flights.", new net.minecraft.class_1799(net.minecraft.class_1802.field_27051))); n.setCustomTexture("textures/gui/skills/gax_cat_choice_1.png"); register(n);
        n = new SkillNode("gax_cat_meteor", "Starfall Comet Crash", "Cataclysmic Sky-Dive", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8639), "Cost: 30 Rage | Cooldown: 15.0s | Sky-vaults in a blaze of magma and lightning before crashing down at your target location (up to 14m), unleashing a 6.5m cataclysmic explosion for 78-108 Fire & Storm damage.", "15s Cooldown"); n.addPrereq("gax_cat_caldera"); n.addPrereq("gax_cat_pyroclasm"); n.setCustomTexture("textures/gui/skills/gax_cat_meteor.png"); register(n);
        // At 3 ranks, the text gives +36% Elemental & Spell Damage and converts 30% of physical
        // damage.
        n = new SkillNode("gax_cat_crucible", "Cataclysmic Crucible", "Hybrid Elemental Scaling", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new net.minecraft.class_1799(net.minecraft.class_1802.field_22421), "Increases Elemental & Spell Damage by +12% per rank and converts +10% of physical Greataxe damage into bonus Fire & Storm damage per rank.", "+{val}% Crucible Power"); n.addPrereq("gax_cat_pyroclasm"); n.addPrereq("gax_cat_overheat"); n.setCustomTexture("textures/gui/skills/gax_cat_crucible.png"); register(n);
        // This choice needs pyroclasm and overheat, the same pair as crucible in column 25.
        n = new SkillNode("gax_cat_choice_2", "Tectonic Mastery", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Choose your grandmaster rift-cleaver technique.", "Choice Specialization");
        // Both options refer to other nodes by display name only.
        n.addPrereq("gax_cat_pyroclasm"); n.addPrereq("gax_cat_overheat"); n.setChoiceOptions(new SkillNode.ChoiceOption("gax_cat_c2_a", "Twin Boomerang Recall", "Boomerang Labrys Hurl throws two intersecting blazing greataxes in a V-pattern and refunds 10 Rage on return.", new net.minecraft.class_1799(net.minecraft.class_1802.field_22025)), new SkillNode.ChoiceOption("gax_cat_c2_b", "Volcanic Rebirth", "Standing inside your Volcanic Caldera heals you for 4% Max HP per second and grants Fire Resistance and Slowness immunity.", new net.minecraft.class_1799(net.minecraft.class_1802.field_8463))); n.setCustomTexture("textures/gui/skills/gax_cat_choice_2.png"); register(n);
        // The active keystone is aliased as gax_cat_keystone. At 20.0s, its cooldown is the
        // longest listed in this method.
        n = new SkillNode("gax_cat_sunder_world", "World-Splitter Cataclysm", "Pinnacle TREE_3 Active Mastery", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8137), "Cost: 40 Rage | Cooldown: 20.0s | Channels the primordial core and cleaves the world in two, unleashing an 8.5m tectonic chasm and 3 cascading volcanic-lightning novas dealing 145 Fire, Storm & Physical damage while pulling enemies inward.", "Keystone Active"); n.addPrereq("gax_cat_choice_1"); n.addPrereq("gax_cat_meteor"); n.setCustomTexture("textures/gui/skills/gax_cat_sunder_world.png"); register(n); NODES.put("gax_cat_keystone", n);
        // The passive keystone is aliased as gax_cat_keystone_2. That makes six alias keys added
        // by this method, two per tree.
        n = new SkillNode("gax_cat_avatar", "Avatar of the Core", "Pinnacle TREE_3 Passive Mastery", SkillNode.MainCategory.WEAPONS, "GREATAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new net.minecraft.class_1799(net.minecraft.class_1802.field_8301), "Grants +35% Fire & Storm Damage, +20% Greataxe Damage, +15% Cooldown Reduction, and permanent Fire Resistance. Casting any Greataxe active spell calls down a 42-damage molten lightning bolt on the nearest enemy.", "Pinnacle Keystone"); n.addPrereq("gax_cat_crucible"); n.addPrereq("gax_cat_choice_2"); n.setCustomTexture("textures/gui/skills/gax_cat_avatar.png"); register(n); NODES.put("gax_cat_keystone_2", n);
    }

    /**
     * Static table of weapon skill nodes, keyed by string id. buildGunTree fills it with three GUN
     * trees built in the same shape: a root, three rows of four, and two keystones.
     */
/** GUN — Three specialized gunsmithing paths. */
    private static void buildGunTree() {
        // ───────────────────────────────────────── TREE_1: Desperado precision revolver ──────────────────────────────────────────
        SkillNode gun1 = new SkillNode("gun_des_quickdraw", "Quick-Draw Grip", "Core Revolver Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(ApUniquesMod.GUN_1), "Hones frontier six-shooter handling, granting +7% Gun & Ranged Damage and +3% Critical Strike Chance per rank.", "+{val}% Revolver Mastery");
        // The texture path is a separate literal following textures/gui/skills/<id>.png. Changing
        // the id does not change it, so both must be edited together.
        gun1.setCustomTexture("textures/gui/skills/gun_des_quickdraw.png");
        // In every node here, the prereqs, texture and choice options are all set before register,
        // so register always receives a fully configured node.
        register(gun1);

        // The integers after the node type follow one grid in all three trees. The first counts
        // the row from 1 to 5, and the third steps 0, 55, 110, 165, 225 along with it. The second
        // is 0 for the root, -75/-25/25/75 across rows two to four, and -38/38 for the keystones.
        // The last integer is 5 for each root, 3 for row nodes, and 1 for choice and keystone
        // nodes. For actives, the cooldown is written twice: as "Cooldown: 6.0s" in the
        // description and as "6s Cooldown" in the label. These are separate literals that must be
        // kept in step by hand.
        SkillNode gun2 = new SkillNode("gun_des_fan", "Fan the Hammer", "Rapid Six-Cylinder Burst", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(ApUniquesMod.GUN_1), "Cost: 16 Energy | Cooldown: 6.0s | Rapidly fans the revolver hammer to unload a 6-round high-velocity cylinder burst in a tight cone, dealing 28-44 physical ballistic damage per round with guaranteed critical velocity.", "6s Cooldown");
        // Prerequisites are plain string ids, and nothing here checks them. Each must match a
        // constructor id exactly, and every one names a node registered earlier in this method.
        // Renaming an id means updating every addPrereq that names it.
        gun2.addPrereq("gun_des_quickdraw");
        gun2.setCustomTexture("textures/gui/skills/gun_des_fan.png");
        register(gun2);

        // TreePath is set per node, not per tree. TREE_1 mixes FINESSE and PHYSICAL, TREE_2 mixes
        // FIRE, PHYSICAL and VANGUARD, and TREE_3 mixes ARCANE, STORM and FROST.
        SkillNode gun3 = new SkillNode("gun_des_caliber", "Heavy Caliber Cylinders", "Armor-Piercing Bore", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8620), "Increases base revolver bullet caliber, adding +3.0 flat ballistic damage and +7% Armor Penetration per rank.", "+{val}% Armor Pen & Caliber");
        gun3.addPrereq("gun_des_quickdraw");
        gun3.setCustomTexture("textures/gui/skills/gun_des_caliber.png");
        register(gun3);

        // This description gives two percentages per rank, but the label carries a single "{val}".
        // Any number shown through that token covers only one of them, so editing either figure
        // needs a look at both strings.
        SkillNode gun4 = new SkillNode("gun_des_hairtrigger", "Hair-Trigger Action", "Cadence & Draw Velocity", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_8153), "Lightens the revolver trigger pull, increasing Firearm Fire Rate & Draw Speed by +8% and Projectile Velocity by +10% per rank.", "+{val}% Trigger Cadence");
        gun4.addPrereq("gun_des_quickdraw");
        gun4.setCustomTexture("textures/gui/skills/gun_des_hairtrigger.png");
        register(gun4);

        SkillNode gun5 = new SkillNode("gun_des_eagle", "Frontiersman's Sight", "Long-Range Precision", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_27070), "Grants +15% Critical Strike Damage per rank, and increases revolver damage by up to +24% against targets beyond 10 blocks.", "+{val}% Long-Range Crit");
        gun5.addPrereq("gun_des_quickdraw");
        gun5.setCustomTexture("textures/gui/skills/gun_des_eagle.png");
        register(gun5);

        // Row wiring, the same in all three trees. A node in rows three and four lists the node
        // above built with its own second integer and the next one up. So -75 takes -75 and -25,
        // -25 takes -25 and 25, and 25 takes 25 and 75. In row three, the 75 node takes only the
        // 75 node above. In row four, the choice node at 75 takes the same two parents as the node
        // at 25. The -38 keystone takes the row-four nodes at -75 and -25, and the 38 keystone
        // takes those at 25 and 75.
        SkillNode gun6 = new SkillNode("gun_des_ricochet", "Silver Coin Ricochet", "Multi-Target Trick Shot", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8397), "Cost: 18 Energy | Cooldown: 7.5s | Flicks a gleaming coin into the air and shoots it dead-center, ricocheting a supersonic silver bullet between up to 4-6 nearby enemies for 48-68 critical ballistic damage per bounce.", "7.5s Cooldown");
        gun6.addPrereq("gun_des_fan");
        gun6.addPrereq("gun_des_caliber");
        gun6.setCustomTexture("textures/gui/skills/gun_des_ricochet.png");
        register(gun6);

        SkillNode gun7 = new SkillNode("gun_des_deadeye", "Deadeye Bullseye", "Pinpoint Execution Shot", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_22420), "Cost: 22 Energy | Cooldown: 9.0s | Locks onto the primary target in your crosshairs and fires an instant, unavoidable armor-piercing bullseye round dealing 68-96 physical damage (guaranteed critical strike; +40% bonus damage below 35% HP).", "9s Cooldown");
        gun7.addPrereq("gun_des_caliber");
        gun7.addPrereq("gun_des_hairtrigger");
        gun7.setCustomTexture("textures/gui/skills/gun_des_deadeye.png");
        register(gun7);

        SkillNode gun8 = new SkillNode("gun_des_vital", "Heartseeker Rounds", "Vital Organ Trauma", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8725), "Critical revolver hits rupture vital organs, dealing +12% bonus damage per rank and inflicting arterial bleed & Slowness.", "+{val}% Heartseeker Crit");
        gun8.addPrereq("gun_des_hairtrigger");
        gun8.addPrereq("gun_des_eagle");
        gun8.setCustomTexture("textures/gui/skills/gun_des_vital.png");
        register(gun8);

        SkillNode gun9 = new SkillNode("gun_des_bandolier", "Endless Bandolier", "Ammo Conservation & Energy", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8745), "Grants a +12% chance per rank for revolver shots to conserve ammunition, and restores 4 Energy on every critical hit.", "+{val}% Ammo Conservation");
        gun9.addPrereq("gun_des_eagle");
        gun9.setCustomTexture("textures/gui/skills/gun_des_bandolier.png");
        register(gun9);

        // Choice node. It passes 1 as its last integer and gets its picks through
        // setChoiceOptions. Option ids follow <tree prefix>_c<n>_a and _b, and they are strings
        // separate from node ids.
        SkillNode gun10 = new SkillNode("gun_des_choice_1", "Desperado's Gambit", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8695), "Choose your signature frontier gunfighter technique.", "Choice Specialization");
        gun10.addPrereq("gun_des_ricochet");
        gun10.addPrereq("gun_des_deadeye");
        // Every choice node in this method gets exactly two options. The option text names the
        // affected active by display name only, such as "Fan the Hammer" or "Silver Coin
        // Ricochet", with no id link. Renaming a node's display name leaves these texts out of
        // step.
        gun10.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_des_c1_a", "Peacekeeper's Hammer", "Fan the Hammer fires +2 additional rounds (+8 rounds total) with 25% tighter spread and +20% bonus damage.", new class_1799(ApUniquesMod.GUN_1)),
            new SkillNode.ChoiceOption("gun_des_c1_b", "Double-Coin Flick", "Silver Coin Ricochet bounces +3 additional times and each bounce deals +15% stacking critical damage.", new class_1799(class_1802.field_8397))
        );
        gun10.setCustomTexture("textures/gui/skills/gun_des_choice_1.png");
        register(gun10);

        SkillNode gun11 = new SkillNode("gun_des_roll", "Tumble & Speed-Load", "Evasive Roll & Instant Reload", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_8479), "Cost: 14 Energy | Cooldown: 8.0s | Performs a swift combat dive in your movement direction, clearing revolver firing cooldown, restoring 25 Energy, granting Speed II, and empowering your next 3 shots with +35% damage.", "8s Cooldown");
        gun11.addPrereq("gun_des_deadeye");
        gun11.addPrereq("gun_des_vital");
        gun11.setCustomTexture("textures/gui/skills/gun_des_roll.png");
        register(gun11);

        SkillNode gun12 = new SkillNode("gun_des_bounty", "Bounty Hunter's Mark", "Marked Quarry Execution", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_8448), "Revolver hits mark targets for 8s, increasing all Gun damage they take by +8% per rank. Slaying a marked target restores 15 Energy and grants +20% Move Speed.", "+{val}% Bounty Vulnerability");
        gun12.addPrereq("gun_des_vital");
        gun12.addPrereq("gun_des_bandolier");
        gun12.setCustomTexture("textures/gui/skills/gun_des_bounty.png");
        register(gun12);

        // The second choice of each tree takes the same two parents as the row-four node beside
        // it, so the two become available from the same row-three nodes.
        SkillNode gun13 = new SkillNode("gun_des_choice_2", "Showdown Focus", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_8557), "Choose your grandmaster duelist finisher.", "Choice Specialization");
        gun13.addPrereq("gun_des_vital");
        gun13.addPrereq("gun_des_bandolier");
        gun13.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_des_c2_a", "Executioner's Irons", "Deadeye Bullseye resets its cooldown if it slays its target and deals +50% bonus damage to enemies below 50% HP.", new class_1799(class_1802.field_22420)),
            new SkillNode.ChoiceOption("gun_des_c2_b", "Sixth-Chamber Finale", "Every 6th revolver shot fires an overcharged Golden Finale slug dealing 200% damage and stunning for 1.2s.", new class_1799(class_1802.field_8494))
        );
        gun13.setCustomTexture("textures/gui/skills/gun_des_choice_2.png");
        register(gun13);

        // Active keystone. Its label is "Keystone Active" with no {val} token, unlike the per-rank
        // labels of row passives.
        SkillNode gun14 = new SkillNode("gun_des_highnoon", "High Noon Showdown", "Pinnacle TREE_1 Active Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137), "Cost: 35 Energy | Cooldown: 18.0s | Sounds the frontier bell and locks onto up to 8 enemies within 22m, firing a blinding sequence of guaranteed-critical golden execution rounds dealing 135 ballistic damage to each target.", "Keystone Active");
        gun14.addPrereq("gun_des_choice_1");
        gun14.addPrereq("gun_des_roll");
        gun14.setCustomTexture("textures/gui/skills/gun_des_highnoon.png");
        register(gun14);
        // Alias key. The same node object is bound a second time under the generic name
        // "gun_des_keystone", so lookups by this name and by "gun_des_highnoon" return one node.
        // The put runs after register, so the alias sits at this point in iteration order. If
        // register also stores the node under its own id, a walk over values meets this node
        // twice.
        NODES.put("gun_des_keystone", gun14);

        SkillNode gun15 = new SkillNode("gun_des_legend", "Legend of the Frontier", "Pinnacle TREE_1 Passive Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_8288), "Grants +35% Critical Strike Damage, +15% Critical Strike Chance, +20% Gun Damage, and causes every critical revolver shot to reduce all active Gun spell cooldowns by 0.5s.", "Pinnacle Keystone");
        gun15.addPrereq("gun_des_bounty");
        gun15.addPrereq("gun_des_choice_2");
        gun15.setCustomTexture("textures/gui/skills/gun_des_legend.png");
        register(gun15);
        // Second alias for this tree. The keystone built with -38 gets the tree prefix plus
        // "_keystone", and the one built with 38 gets "_keystone_2". TREE_2 and TREE_3 follow the
        // same scheme.
        NODES.put("gun_des_keystone_2", gun15);

        // ───────────────────────────────────────── TREE_2: Outlaw explosive combustion ──────────────────────────────────────────
        SkillNode gun16 = new SkillNode("gun_out_powder", "Refined Blackpowder", "Explosive & Incendiary Foundation", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8054), "Packs revolver cartridges with volatile alchemical blackpowder, granting +8% Gun & Fire Damage per rank and igniting struck foes.", "+{val}% Blackpowder Power");
        gun16.setCustomTexture("textures/gui/skills/gun_out_powder.png");
        register(gun16);

        SkillNode gun17 = new SkillNode("gun_out_buckshot", "Dragon's Breath Blast", "Incendiary Scatter-Cone", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(class_1802.field_8183), "Cost: 16 Energy | Cooldown: 6.5s | Fires a roaring close-quarters cone of white-hot magnesium buckshot across 8m, dealing 52-74 Fire & Ballistic damage, knocking enemies back, and igniting them for 6s.", "6.5s Cooldown");
        gun17.addPrereq("gun_out_powder");
        gun17.setCustomTexture("textures/gui/skills/gun_out_buckshot.png");
        register(gun17);

        SkillNode gun18 = new SkillNode("gun_out_shrapnel", "Jagged Lead Shrapnel", "Armor Shred & Bleed", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8675), "Bullets fragment on impact, shredding target Armor by 8% per rank and dealing +10% bonus damage to bleeding or burning enemies.", "+{val}% Shrapnel Shred");
        gun18.addPrereq("gun_out_powder");
        gun18.setCustomTexture("textures/gui/skills/gun_out_shrapnel.png");
        register(gun18);

        SkillNode gun19 = new SkillNode("gun_out_scorch", "Brimstone Ignition", "Searing Burn Amplification", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_8814), "Increases Fire Damage by +12% per rank and causes burning enemies to take +15% increased damage from all your Firearm attacks and explosives.", "+{val}% Brimstone Burn");
        gun19.addPrereq("gun_out_powder");
        gun19.setCustomTexture("textures/gui/skills/gun_out_scorch.png");
        register(gun19);

        SkillNode gun20 = new SkillNode("gun_out_grit", "Outlaw's Grit", "Gunsmoke Resilience & Leech", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.VANGUARD, SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_8523), "Grants +4 Armor, +4% Lifesteal, and +10% Blast & Fire Resistance per rank while wielding a Firearm.", "+{val}% Outlaw Grit");
        gun20.addPrereq("gun_out_powder");
        gun20.setCustomTexture("textures/gui/skills/gun_out_grit.png");
        register(gun20);

        SkillNode gun21 = new SkillNode("gun_out_dynamite", "Dynamite Bundle Toss", "Shoot-to-Detonate Satchel", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8626), "Cost: 20 Energy | Cooldown: 8.5s | Hurls a bundle of frontier dynamite and shoots it mid-air with your revolver, triggering a 5m nitroglycerin blast for 64-90 Fire & Explosive damage and stunning foes for 1.5s.", "8.5s Cooldown");
        gun21.addPrereq("gun_out_buckshot");
        gun21.addPrereq("gun_out_shrapnel");
        gun21.setCustomTexture("textures/gui/skills/gun_out_dynamite.png");
        register(gun21);

        SkillNode gun22 = new SkillNode("gun_out_explosive_slug", "Hellfire Cannon Slug", "High-Explosive Heavy Round", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8135), "Cost: 22 Energy | Cooldown: 9.0s | Fires an oversized nitro-packed handcannon slug that detonates on impact in a 4.2m radius for 70-98 Fire & Physical damage and leaves scorching slag.", "9s Cooldown");
        gun22.addPrereq("gun_out_shrapnel");
        gun22.addPrereq("gun_out_scorch");
        gun22.setCustomTexture("textures/gui/skills/gun_out_explosive_slug.png");
        register(gun22);

        // This node uses the same item as the TREE_2 root and the "gun_out_c2_a" option. Each new
        // class_1799 builds its own stack, so no stack object is shared between nodes.
        SkillNode gun23 = new SkillNode("gun_out_concussion", "Concussive Blastwave", "Explosive Stagger & Knockback", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8054), "Your explosive rounds and Gun spells have +20% larger blast radius per rank and inflict Slowness II & Weakness on all caught enemies.", "+{val}% Blast Radius");
        gun23.addPrereq("gun_out_scorch");
        gun23.addPrereq("gun_out_grit");
        gun23.setCustomTexture("textures/gui/skills/gun_out_concussion.png");
        register(gun23);

        // The 8/12/16 list gives three values, one for each step of the 3 passed as this node's
        // last integer. Changing that integer leaves this text out of step.
        SkillNode gun24 = new SkillNode("gun_out_scavenger", "Powder Keg Scavenger", "Explosive Kill Refunds", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_16307), "Slaying an enemy with a Gun or explosion restores 8/12/16 Energy, heals 5% Max HP, and reduces active Gun cooldowns by 1.0s.", "+{val} Energy on Kill");
        gun24.addPrereq("gun_out_grit");
        gun24.setCustomTexture("textures/gui/skills/gun_out_scavenger.png");
        register(gun24);

        // The TREE_2 first choice follows the same shape as TREE_1: two options, each naming the
        // row-three active it alters by display name.
        SkillNode gun25 = new SkillNode("gun_out_choice_1", "Demolitions Ordinance", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8069), "Choose your blackpowder demolitions payload.", "Choice Specialization");
        gun25.addPrereq("gun_out_dynamite");
        gun25.addPrereq("gun_out_explosive_slug");
        gun25.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_out_c1_a", "Cluster Dynamite", "Dynamite Bundle Toss splits into 3 secondary cluster bombs on detonation, dealing +45% total area damage.", new class_1799(class_1802.field_8626)),
            new SkillNode.ChoiceOption("gun_out_c1_b", "Thermite Core Slugs", "Hellfire Cannon Slug and Dragon's Breath Blast melt 40% of enemy armor and leave burning napalm for 5s.", new class_1799(class_1802.field_8187))
        );
        gun25.setCustomTexture("textures/gui/skills/gun_out_choice_1.png");
        register(gun25);

        SkillNode gun26 = new SkillNode("gun_out_barrage", "Gatling Cylinder Barrage", "Suppressive Explosive Salvo", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_8639), "Cost: 26 Energy | Cooldown: 12.0s | Unleashes an 8-round rapid-fire blackpowder barrage over 1.2s, saturating the forward zone with explosive incendiary rounds for 86-120 total Fire & Ballistic damage.", "12s Cooldown");
        gun26.addPrereq("gun_out_explosive_slug");
        gun26.addPrereq("gun_out_concussion");
        gun26.setCustomTexture("textures/gui/skills/gun_out_barrage.png");
        register(gun26);

        SkillNode gun27 = new SkillNode("gun_out_pyromania", "Powder-Burn Frenzy", "Combustion Haste & Power", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_8894), "Each burning enemy within 14m grants +5% Gun Damage and +5% Fire Rate per rank (stacking up to 5 times).", "+{val}% Pyro Frenzy");
        gun27.addPrereq("gun_out_concussion");
        gun27.addPrereq("gun_out_scavenger");
        gun27.setCustomTexture("textures/gui/skills/gun_out_pyromania.png");
        register(gun27);

        SkillNode gun28 = new SkillNode("gun_out_choice_2", "Outlaw's Reckoning", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_8814), "Choose your outlaw survival or explosive chain-reaction perk.", "Choice Specialization");
        gun28.addPrereq("gun_out_concussion");
        gun28.addPrereq("gun_out_scavenger");
        gun28.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_out_c2_a", "Chain-Detonation", "Enemies slain while burning or by Gun spells explode in a 3.5m blackpowder blast for 55 Fire damage.", new class_1799(class_1802.field_8054)),
            new SkillNode.ChoiceOption("gun_out_c2_b", "Smoke-Screen Escape", "Taking damage below 40% HP drops a blinding blackpowder flashbang, granting Absorption & Speed II (25s CD).", new class_1799(class_1802.field_8665))
        );
        gun28.setCustomTexture("textures/gui/skills/gun_out_choice_2.png");
        register(gun28);

        // The cost and cooldown in this description are plain text. The label is the fixed
        // "Keystone Active", so only the description carries the numbers.
        SkillNode gun29 = new SkillNode("gun_out_doomsday", "Brimstone Doomsday Salvo", "Pinnacle TREE_2 Active Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137), "Cost: 38 Energy | Cooldown: 18.0s | Fires a flare-shell skyward and unleashes an apocalyptic 7m artillery & brimstone carpet-bombardment at your target location, dealing 145 Fire & Explosive damage and shattering armor.", "Keystone Active");
        gun29.addPrereq("gun_out_choice_1");
        gun29.addPrereq("gun_out_barrage");
        gun29.setCustomTexture("textures/gui/skills/gun_out_doomsday.png");
        register(gun29);
        // Same alias scheme as TREE_1: the -38 keystone of the "gun_out" tree is bound under
        // "gun_out_keystone".
        NODES.put("gun_out_keystone", gun29);

        SkillNode gun30 = new SkillNode("gun_out_dreadnought", "Blackpowder Dreadnought", "Pinnacle TREE_2 Passive Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_22020), "Grants +30% Gun & Fire Damage, +12 Armor, and causes every 3rd normal revolver shot to detonate on impact as a 3.0m explosive brimstone round.", "Pinnacle Keystone");
        gun30.addPrereq("gun_out_pyromania");
        gun30.addPrereq("gun_out_choice_2");
        gun30.setCustomTexture("textures/gui/skills/gun_out_dreadnought.png");
        register(gun30);
        // The 38 keystone of the "gun_out" tree is bound under "gun_out_keystone_2", mirroring
        // TREE_1.
        NODES.put("gun_out_keystone_2", gun30);

        // ───────────────────────────────────────── TREE_3: Hex-Tech arcana ──────────────────────────────────────────
        SkillNode gun31 = new SkillNode("gun_hex_coils", "Magnetic Gauss Coils", "Arcane & Storm Ballistics", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_27063), "Wraps the revolver barrel in magnetic hex-coils, granting +8% Elemental & Arcane Gun Damage and +6% Projectile Velocity per rank.", "+{val}% Hex-Coil Power");
        gun31.setCustomTexture("textures/gui/skills/gun_hex_coils.png");
        register(gun31);

        SkillNode gun32 = new SkillNode("gun_hex_volt", "Arc-Volt Ricochet", "Chain-Lightning Tesla Shot", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(class_1802.field_27051), "Cost: 16 Energy | Cooldown: 6.0s | Fires an overcharged Tesla round that strikes the target and arcs high-voltage lightning across up to 5 nearby enemies for 48-68 Lightning & Arcane damage.", "6s Cooldown");
        gun32.addPrereq("gun_hex_coils");
        gun32.setCustomTexture("textures/gui/skills/gun_hex_volt.png");
        register(gun32);

        SkillNode gun33 = new SkillNode("gun_hex_chamber", "Aether Chambering", "Spell Power to Bullet Scaling", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8634), "Infuses revolver cylinders with planar aether, adding +2.5 flat Arcane bullet damage per rank and scaling Gun damage by +12% of your Intelligence & Spell Power.", "+{val}% Aether Scaling");
        gun33.addPrereq("gun_hex_coils");
        gun33.setCustomTexture("textures/gui/skills/gun_hex_chamber.png");
        register(gun33);

        // The list 22/34/46 holds three values to match the 3 passed last. The "+{val}" label here
        // has no percent sign, unlike most row passives.
        SkillNode gun34 = new SkillNode("gun_hex_arc", "Voltaic Discharge", "Static Shock on Hit", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_8434), "Every 3rd revolver hit discharges a chain-lightning arc dealing 22/34/46 Storm damage to the target and 2 nearby enemies.", "+{val} Voltaic Arc");
        gun34.addPrereq("gun_hex_coils");
        gun34.setCustomTexture("textures/gui/skills/gun_hex_arc.png");
        register(gun34);

        SkillNode gun35 = new SkillNode("gun_hex_shield", "Phase-Field Barrier", "Arcane Absorption Ward", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_8255), "Grants +10% Elemental Resistance per rank and generates a Phase-Field Absorption Shield whenever you cast a Hex-Tech Gun spell.", "+{val}% Phase Barrier");
        gun35.addPrereq("gun_hex_coils");
        gun35.setCustomTexture("textures/gui/skills/gun_hex_shield.png");
        register(gun35);

        SkillNode gun36 = new SkillNode("gun_hex_rail", "Hyper-Gauss Railshot", "Piercing Magnetic Beam", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8056), "Cost: 22 Energy | Cooldown: 9.0s | Accelerates a depleted-aether slug to hypersonic velocity, piercing all enemies in a 24m line for 72-102 Lightning & Arcane damage and ignoring 60% of armor.", "9s Cooldown");
        gun36.addPrereq("gun_hex_volt");
        gun36.addPrereq("gun_hex_chamber");
        gun36.setCustomTexture("textures/gui/skills/gun_hex_rail.png");
        register(gun36);

        SkillNode gun37 = new SkillNode("gun_hex_singularity", "Graviton Singularity Round", "Vortex Pull & Collapse", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8449), "Cost: 24 Energy | Cooldown: 11.0s | Fires a compressed graviton sphere that implodes on impact, dragging all enemies within 6m into its center and dealing 62-88 Arcane & Void damage.", "11s Cooldown");
        gun37.addPrereq("gun_hex_chamber");
        gun37.addPrereq("gun_hex_arc");
        gun37.setCustomTexture("textures/gui/skills/gun_hex_singularity.png");
        register(gun37);

        // Later nodes reach this one through the id "gun_hex_phase" in three addPrereq calls
        // (gun41, gun42, gun43). The display name plays no part in that link, so only the id must
        // stay stable.
        SkillNode gun38 = new SkillNode("gun_hex_phase", "Sub-Zero Cryo-Jacket", "Frost Chill & Pierce", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8178), "Revolver bullets gain +1 Pierce and inflict Cryo-Chill (Slowness II) while dealing +10% bonus Cold & Arcane damage per rank.", "+{val}% Cryo-Pierce");
        gun38.addPrereq("gun_hex_arc");
        gun38.addPrereq("gun_hex_shield");
        gun38.setCustomTexture("textures/gui/skills/gun_hex_phase.png");
        register(gun38);

        SkillNode gun39 = new SkillNode("gun_hex_chrono", "Chrono-Loader Capacitor", "Cooldown & Energy Flux", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8557), "Increases Cooldown Reduction by +6% and Energy Regeneration by +12% per rank while wielding a Firearm.", "+{val}% Chrono Flux");
        gun39.addPrereq("gun_hex_shield");
        gun39.setCustomTexture("textures/gui/skills/gun_hex_chrono.png");
        register(gun39);

        // The TREE_3 first choice takes the two row-three actives at -75 and -25, the same parents
        // as "gun_des_choice_1" and "gun_out_choice_1" take in their trees.
        SkillNode gun40 = new SkillNode("gun_hex_choice_1", "Hex-Core Calibration", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8668), "Choose your arcane gunsmithing calibration.", "Choice Specialization");
        gun40.addPrereq("gun_hex_rail");
        gun40.addPrereq("gun_hex_singularity");
        gun40.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_hex_c1_a", "Superconducting Rail", "Hyper-Gauss Railshot leaves an ionized lightning trail that shocks enemies for 35 Storm damage and stuns for 1.5s.", new class_1799(class_1802.field_27051)),
            new SkillNode.ChoiceOption("gun_hex_c1_b", "Event Horizon", "Graviton Singularity Round pulls enemies from +2.5m further away and detonates a second time after 1.5s.", new class_1799(class_1802.field_8613))
        );
        gun40.setCustomTexture("textures/gui/skills/gun_hex_choice_1.png");
        register(gun40);

        SkillNode gun41 = new SkillNode("gun_hex_turret", "Auto-Sentinel Gun Drone", "Autonomous Hex-Tech Turret", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_8357), "Cost: 26 Energy | Cooldown: 14.0s | Deploys a floating Hex-Tech Sentinel Drone for 8s that locks onto nearby hostiles and fires rapid arcane-gauss bursts dealing 24-36 damage per volley.", "14s Cooldown");
        gun41.addPrereq("gun_hex_singularity");
        gun41.addPrereq("gun_hex_phase");
        gun41.setCustomTexture("textures/gui/skills/gun_hex_turret.png");
        register(gun41);

        SkillNode gun42 = new SkillNode("gun_hex_overclock", "Aether Overclocking", "Spell-Weaving Gun Synergy", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_27069), "Casting any Gun spell overclocks your revolver for 5s, granting +12% Attack/Draw Speed and +14% Elemental Bullet Damage per rank.", "+{val}% Overclock Power");
        gun42.addPrereq("gun_hex_phase");
        gun42.addPrereq("gun_hex_chrono");
        gun42.setCustomTexture("textures/gui/skills/gun_hex_overclock.png");
        register(gun42);

        SkillNode gun43 = new SkillNode("gun_hex_choice_2", "Quantum Ballistics", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_8301), "Choose your quantum gunslinger mastery.", "Choice Specialization");
        gun43.addPrereq("gun_hex_phase");
        gun43.addPrereq("gun_hex_chrono");
        gun43.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_hex_c2_a", "Twin-Synchronized Drones", "Auto-Sentinel Gun Drone fires twin synchronized plasma beams and restores 4 Energy to you per volley.", new class_1799(class_1802.field_8537)),
            new SkillNode.ChoiceOption("gun_hex_c2_b", "Phase-Shift Blink", "Casting any Hex-Tech Gun spell grants 30% Evasion and brief phasing movement speed for 3s.", new class_1799(class_1802.field_8233))
        );
        gun43.setCustomTexture("textures/gui/skills/gun_hex_choice_2.png");
        register(gun43);

        // All three active keystones use the same item for their icon, each through its own
        // class_1799 instance.
        SkillNode gun44 = new SkillNode("gun_hex_supernova", "Orbital Aether-Cannon Strike", "Pinnacle TREE_3 Active Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137), "Cost: 40 Energy | Cooldown: 20.0s | Fires an aether-beacon round that calls down a colossal orbital Hex-Tech laser pillar across a 7.5m zone, dealing 150 Arcane, Lightning & Cold damage and vaporizing enemy defenses.", "Keystone Active");
        gun44.addPrereq("gun_hex_choice_1");
        gun44.addPrereq("gun_hex_turret");
        gun44.setCustomTexture("textures/gui/skills/gun_hex_supernova.png");
        register(gun44);
        // Same alias scheme for the "gun_hex" tree: the -38 keystone becomes "gun_hex_keystone".
        NODES.put("gun_hex_keystone", gun44);

        SkillNode gun45 = new SkillNode("gun_hex_archon", "Hex-Tech Sovereign", "Pinnacle TREE_3 Passive Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_8301), "Grants +35% Arcane, Lightning & Cold Damage, +15% Cooldown Reduction, and causes all revolver shots to fire zero-drop hyper-velocity plasma beams that chain lightning on critical hits.", "Pinnacle Keystone");
        gun45.addPrereq("gun_hex_overclock");
        gun45.addPrereq("gun_hex_choice_2");
        gun45.setCustomTexture("textures/gui/skills/gun_hex_archon.png");
        register(gun45);
        // The 38 keystone of the "gun_hex" tree becomes "gun_hex_keystone_2", completing two
        // aliases per tree.
        NODES.put("gun_hex_keystone_2", gun45);
    }

}
