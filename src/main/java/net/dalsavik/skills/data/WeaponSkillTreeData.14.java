package net.dalsavik.skills.data;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Static catalogue of skill nodes. Each node is built on one local variable and configured fully
 * before it is passed to register.
 */
public class WeaponSkillTreeData {

    /**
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

}
