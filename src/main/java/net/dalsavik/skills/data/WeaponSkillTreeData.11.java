package net.dalsavik.skills.data;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class WeaponSkillTreeData {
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
}
