/*
 * Models one node of a skill tree together with the enums and small classes that classify it. Each
 * node has a fixed layout (category, tree group, focus, path, type, tier, grid cell, max rank) and
 * mutable state (currentRank, selectedChoice, cost, cooldown, textures). The setters return the
 * node so they can be chained after a constructor. For CHOICE nodes, selectedChoice picks optionA
 * or optionB, and the display getters check that active option before falling back to the node's
 * own icon, name or texture.
 */
package net.dalsavik.skills.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;

public class SkillNode {
    
    /**
     * Top-level categories, each carrying a label, a subtitle and an icon item.
     */
    public enum MainCategory {
        WEAPONS("Weapons", "Weapon Masteries & Combat Arts", class_1802.field_8371),
        GEAR("Gear", "Armor Archetypes & Defensive Wards", class_1802.field_8523),
        PROFESSIONS("Professions", "Crafting, Harvesting & Trade Skills", class_1802.field_8782),
        SPELL_HOTBAR("Spell Bar", "Spells, Actives & Gadgets Loadout", class_1802.field_8598);

        public final String label;
        public final String subtitle;
        public final class_1792 iconItem;

        MainCategory(String label, String subtitle, class_1792 iconItem) {
            this.label = label;
            this.subtitle = subtitle;
            this.iconItem = iconItem;
        }
    }

    /**
     * Bundles three trees under one group id, with a title and a colour per tree; the getters
     * select among them by TreeFocus.
     */
    public static class TreeGroup {
        public final String id;
        public final MainCategory category;
        public final String name;
        public final String subtitle;
        public final class_1799 icon;
        public final String tree1Title;
        public final String tree2Title;
        public final String tree3Title;
        public final int tree1Color;
        public final int tree2Color;
        public final int tree3Color;

        public TreeGroup(String id, MainCategory category, String name, String subtitle, class_1799 icon,
                         String tree1Title, String tree2Title, String tree3Title,
                         int tree1Color, int tree2Color, int tree3Color) {
            this.id = id;
            this.category = category;
            this.name = name;
            this.subtitle = subtitle;
            this.icon = icon;
            this.tree1Title = tree1Title;
            this.tree2Title = tree2Title;
            this.tree3Title = tree3Title;
            this.tree1Color = tree1Color;
            this.tree2Color = tree2Color;
            this.tree3Color = tree3Color;
        }

        /**
         * The switch expression has no default, so it must cover every TreeFocus constant; adding
         * a constant will not compile until a case is added here and in getTreeColor. A null focus
         * throws NullPointerException.
         */
        public String getTreeTitle(TreeFocus focus) {
            return switch (focus) {
                case TREE_1 -> tree1Title;
                case TREE_2 -> tree2Title;
                case TREE_3 -> tree3Title;
            };
        }

        public int getTreeColor(TreeFocus focus) {
            return switch (focus) {
                case TREE_1 -> tree1Color;
                case TREE_2 -> tree2Color;
                case TREE_3 -> tree3Color;
            };
        }
    }

    /**
     * The constant names matter: the SkillNode constructor resolves groupId with valueOf, so
     * renaming a constant changes which group ids map to a weapon type.
     */
    public enum WeaponType {
        SWORD("Sword", "Duelist Longsword & Blade", class_1802.field_8371),
        DAGGERS("Daggers", "Dual Blades & Throwing Knives", class_1802.field_8868),
        GAUNTLETS("Gauntlets", "Brawler Knuckles & Fists", class_1802.field_8620),
        SCEPTER("Scepter", "1H Planar Focus & Catalyst", class_1802.field_27069),
        BOW("Bow", "Longbow & Recurve", class_1802.field_8102),
        CROSSBOW("Crossbow", "Heavy Arbalest & Repeater", class_1802.field_8399),
        STAFF("Magic Staff", "Aether Conduit & Channeler", class_1802.field_8894),
        BATTLEAXE("Battleaxe", "1H Heavy Cleaver & Hatchet", class_1802.field_8556),
        GREATAXE("Greataxe", "2H Executioner Labrys", class_1802.field_22025),
        HAMMER("War Hammer", "Paladin Mace & Bastion", class_1802.field_8782),
        POLEARM("Polearm", "Spear & Halberd", class_1802.field_8547),
        SCYTHE("Scythe", "Grim Reaper & Soul Reaver", class_1802.field_22026),
        GUN("Gun", "Six-Shooter Revolver & Frontier Ballistics", class_1802.field_8399);

        public final String label;
        public final String subtitle;
        public final class_1792 iconItem;

        WeaponType(String label, String subtitle, class_1792 iconItem) {
            this.label = label;
            this.subtitle = subtitle;
            this.iconItem = iconItem;
        }
    }

    public enum TreeFocus {
        TREE_1("SPECIALIZATION I", "First Archetype Tree", 0xFF00E5FF),     // Cyan
        TREE_2("SPECIALIZATION II", "Second Archetype Tree", 0xFFFFAB00),     // Orange
        TREE_3("SPECIALIZATION III", "Third Archetype Tree", 0xFFE040FB);     // Magenta

        // Field aliases
        public static final TreeFocus MARTIAL = TREE_1;
        public static final TreeFocus TACTICAL = TREE_2;
        public static final TreeFocus COSMIC = TREE_3;
        /**
         * PHYSICAL is the same object as MARTIAL (TREE_1) and MAGICAL the same as COSMIC (TREE_3),
         * so == and switch cannot tell the aliases apart, and values() still returns only three
         * constants.
         */
        public static final TreeFocus PHYSICAL = TREE_1;
        public static final TreeFocus MAGICAL = TREE_3;

        public final String label;
        public final String description;
        public final int color;

        TreeFocus(String label, String description, int color) {
            this.label = label;
            this.description = description;
            this.color = color;
        }
    }

    public enum NodeType {
        PASSIVE("Passive Perk", 0xFF80D8FF),
        ACTIVE("Active Skill", 0xFFFFAB00),
        CHOICE("Choice Specialization", 0xFFFFD700),
        KEYSTONE("Keystone Capstone", 0xFFFF5252);

        public final String label;
        public final int color;

        NodeType(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    /**
     * Several paths share a colour (CORE and FINESSE, FIRE and ELEMENTAL, ARCANE and SPELLBLADE,
     * VANGUARD and DUAL_WIELD, HOLY and BRIDGE), so a colour alone does not identify a path.
     */
    public enum TreePath {
        CORE("Core Foundations", 0xFF00E5FF),
        PHYSICAL("Physical Mastery", 0xFFA8A29E),
        FIRE("Pyromancy & Flame", 0xFFFF5500),
        FROST("Cryomancy & Frost", 0xFF00D0FF),
        STORM("Electromancy & Storm", 0xFFFFDD00),
        ARCANE("Arcane & Spellblade", 0xFFBD00FF),
        VOID("Void & Shadow", 0xFF7B1FA2),
        NATURE("Nature & Toxic", 0xFF22C55E),
        HOLY("Holy & Radiant", 0xFFFFD700),
        FINESSE("Finesse & Precision", 0xFF00E5FF), // Cyan
        VANGUARD("Vanguard & Posture", 0xFFFFAB00), // Orange
        SPELLBLADE("Spellblade & Ether", 0xFFBD00FF), // Purple
        DUAL_WIELD("Dual Wield & Stances", 0xFFFFAB00), // Orange
        ELEMENTAL("Elemental Catalyst", 0xFFFF5500), // Red
        WYRD("Cosmic Resonance", 0xFFD500F9), // Mystic Purple
        BRIDGE("Mastery Harmony", 0xFFFFD700); // Gold

        public final String label;
        public final int color;

        TreePath(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    /**
     * One of the two alternatives on a CHOICE node; customTexture starts null and can be set after
     * construction.
     */
    public static class ChoiceOption {
        public final String id;
        public final String name;
        public final String description;
        public final class_1799 icon;
        public class_2960 customTexture = null;

        public ChoiceOption(String id, String name, String description, class_1799 icon) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.icon = icon;
        }

        public ChoiceOption setCustomTexture(class_2960 customTexture) {
            this.customTexture = customTexture;
            return this;
        }

        /**
         * A null or empty path leaves any earlier texture in place instead of clearing it;
         * otherwise the texture is built in the "dalsavik" namespace.
         */
        public ChoiceOption setCustomTexture(String path) {
            if (path != null && !path.isEmpty()) {
                this.customTexture = new class_2960("dalsavik", path);
            }
            return this;
        }

        public class_2960 getCustomTexture() {
            return customTexture;
        }
    }

    public final String id;
    public final String name;
    public final String subtitle;
    public final MainCategory category;
    public final String groupId; // Tree group id, e.g. "SWORD"
    public final WeaponType weaponType; // Set only when groupId names a weapon type
    public final TreeFocus treeFocus;
    public final TreePath path;
    public final NodeType nodeType;
    public final int tier;
    public final int gridX;
    public final int gridY;
    public final int maxRank;
    /**
     * Zero means unallocated; the field is public and is changed from outside, and isAllocated and
     * isMaxRank read it.
     */
    public int currentRank = 0;
    public final class_1799 icon;
    public final String description;
    public final String rankFormat;
    /**
     * Cost and cooldown stay zero unless the chained setters are called.
     */
    public float cooldownSeconds = 0.0f;
    public int cost = 0;
    public class_2960 customTexture = null;

    /**
     * Ids of parent nodes; addPrereq appends without checking, so duplicates are kept.
     */
    public final List<String> prerequisites = new ArrayList<>();
    public ChoiceOption optionA = null;
    public ChoiceOption optionB = null;
    public int selectedChoice = 0; // 0 for Option A, otherwise Option B

    // Main constructor
    public SkillNode(String id, String name, String subtitle, MainCategory category, String groupId, TreeFocus treeFocus, TreePath path, NodeType nodeType, int tier, int gridX, int gridY, int maxRank, class_1799 icon, String description, String rankFormat) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.category = category;
        this.groupId = groupId;
        // The weapon type comes from an exact, case-sensitive match on the constant name: "SWORD"
        // gives SWORD, while "sword" or any other name makes valueOf throw. That exception, and
        // the NullPointerException from a null groupId, are caught, which leaves weaponType null.
        WeaponType wt = null;
        try {
            wt = WeaponType.valueOf(groupId);
        } catch (Exception ignored) {}
        this.weaponType = wt;
        this.treeFocus = treeFocus;
        this.path = path;
        this.nodeType = nodeType;
        this.tier = tier;
        this.gridX = gridX;
        this.gridY = gridY;
        this.maxRank = maxRank;
        this.icon = icon;
        this.description = description;
        this.rankFormat = rankFormat;
    }

    // Weapon tree constructor; category is WEAPONS and groupId is the weapon type name
    public SkillNode(String id, String name, String subtitle, WeaponType weaponType, TreeFocus treeFocus, TreePath path, NodeType nodeType, int tier, int gridX, int gridY, int maxRank, class_1799 icon, String description, String rankFormat) {
        // weaponType.name() throws on null; for a non-null type the main constructor's valueOf
        // turns the name back into the same constant.
        this(id, name, subtitle, MainCategory.WEAPONS, weaponType.name(), treeFocus, path, nodeType, tier, gridX, gridY, maxRank, icon, description, rankFormat);
    }

    // Sword tree constructor; focus is derived from the path
    public SkillNode(String id, String name, String subtitle, TreePath path, NodeType nodeType, int tier, int gridX, int gridY, int maxRank, class_1799 icon, String description, String rankFormat) {
        // Only the SPELLBLADE path gives MAGICAL (TREE_3); every other path, null included, gives
        // PHYSICAL (TREE_1).
        this(id, name, subtitle, WeaponType.SWORD, path == TreePath.SPELLBLADE ? TreeFocus.MAGICAL : TreeFocus.PHYSICAL, path, nodeType, tier, gridX, gridY, maxRank, icon, description, rankFormat);
    }

    public SkillNode addPrereq(String parentId) {
        this.prerequisites.add(parentId);
        return this;
    }

    /**
     * Either option may be null, in which case getActiveChoice returns null while that option is
     * selected.
     */
    public SkillNode setChoiceOptions(ChoiceOption a, ChoiceOption b) {
        this.optionA = a;
        this.optionB = b;
        return this;
    }

    public SkillNode setCost(int cost) {
        this.cost = cost;
        return this;
    }

    public SkillNode setCooldownSeconds(float cooldownSeconds) {
        this.cooldownSeconds = cooldownSeconds;
        return this;
    }

    public boolean isAllocated() {
        return currentRank > 0;
    }

    /**
     * Uses >= so a rank above maxRank still counts as max, and a maxRank of 0 is maxed from the
     * start.
     */
    public boolean isMaxRank() {
        return currentRank >= maxRank;
    }

    /**
     * Non-CHOICE nodes always return null; selectedChoice 0 gives optionA and any other value,
     * negative included, gives optionB.
     */
    public ChoiceOption getActiveChoice() {
        if (nodeType != NodeType.CHOICE) return null;
        return selectedChoice == 0 ? optionA : optionB;
    }

    /**
     * Does not depend on rank, so a CHOICE node shows the selected option's icon even before
     * allocation; it falls back to the node icon when the option is null or its icon's method_7960
     * returns true.
     */
    public class_1799 getDisplayIcon() {
        if (nodeType == NodeType.CHOICE) {
            ChoiceOption opt = getActiveChoice();
            if (opt != null && !opt.icon.method_7960()) {
                return opt.icon;
            }
        }
        return icon;
    }

    /**
     * Unlike the icon, the option name is shown only once the node is allocated; at rank 0 the
     * node's own name is returned.
     */
    public String getDisplayName() {
        if (nodeType == NodeType.CHOICE && currentRank > 0) {
            ChoiceOption opt = getActiveChoice();
            if (opt != null) {
                return opt.name;
            }
        }
        return name;
    }

    public SkillNode setCustomTexture(class_2960 customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    /**
     * Same rule as ChoiceOption: a null or empty path is ignored, and the namespace is always
     * "dalsavik".
     */
    public SkillNode setCustomTexture(String path) {
        if (path != null && !path.isEmpty()) {
            this.customTexture = new class_2960("dalsavik", path);
        }
        return this;
    }

    public class_2960 getCustomTexture() {
        return customTexture;
    }

    /**
     * The option's texture wins only when it is non-null; otherwise the node's texture is
     * returned, which may itself be null, so callers must handle null.
     */
    public class_2960 getDisplayCustomTexture() {
        if (nodeType == NodeType.CHOICE) {
            ChoiceOption opt = getActiveChoice();
            if (opt != null && opt.customTexture != null) {
                return opt.customTexture;
            }
        }
        return customTexture;
    }
}
