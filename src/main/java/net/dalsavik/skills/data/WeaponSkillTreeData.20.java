package net.dalsavik.skills.data;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Static skill-tree data. Nodes refer to each other only through id strings, so renaming an id
 * means updating every addPrereq call that names it.
 */
public class WeaponSkillTreeData {

    /**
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
}
