package net.dalsavik.skills.data;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Static skill-node definitions. Each node is built, configured and passed to register one at a
 * time, all with the same constructor argument order.
 */
public class WeaponSkillTreeData {

    /**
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
}
