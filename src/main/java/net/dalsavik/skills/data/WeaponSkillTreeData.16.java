package net.dalsavik.skills.data;

/**
 * Holds static builders that create skill nodes and hand each one to register(). Node ids are
 * plain strings, and prerequisites refer to those strings, so an id must stay in step with every
 * addPrereq call that names it.
 */
public class WeaponSkillTreeData {

    /**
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

}
