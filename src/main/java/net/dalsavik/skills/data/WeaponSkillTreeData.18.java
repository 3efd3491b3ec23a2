package net.dalsavik.skills.data;

// Builds one chunk of skill nodes for the profession trees and registers each node.
public class WeaponSkillTreeData {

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
}
