package net.dalsavik.skills.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

    /**
     * Insertion order is kept, so iteration follows registration order.
     */
    private static final Map<String, SkillNode> NODES = new LinkedHashMap<>();

    private static final Map<String, String> CHOICE_PARENT_MAP = new HashMap<>();
    private static final Map<String, Integer> CHOICE_INDEX_MAP = new HashMap<>();
    private static final Map<String, List<String>> ALIAS_MAP = new HashMap<>();

    private static final Map<String, Map<TreeFocus, List<SkillNode>>> BY_GROUP_FOCUS = new LinkedHashMap<>();
    private static final Map<MainCategory, List<TreeGroup>> GROUPS_BY_CATEGORY = new EnumMap<>(MainCategory.class);
    private static final Map<String, TreeGroup> GROUPS_BY_ID = new LinkedHashMap<>();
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

}
