package net.dalsavik.skills.data;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Static skill-node data. Each node is built, linked to its prerequisites by id string, then
 * handed to register.
 */
public class WeaponSkillTreeData {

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
}
