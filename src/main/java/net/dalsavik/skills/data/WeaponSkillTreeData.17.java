package net.dalsavik.skills.data;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Data-only class. Each node is built with its layout position and prerequisites, then handed to
 * register.
 */
public class WeaponSkillTreeData {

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
}
