package net.dalsavik.skills.data;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class WeaponSkillTreeData {

    /**
     * Fills in the three dagger paths and the first gauntlet path. The four integers after the
     * node type follow one grid in every path. The first runs from 1 to 5 in step with the third
     * (0, 55, 110, 165, 225), so the rows are 55 apart and the last gap is 60. The second integer
     * places nodes within a row: 0 alone in row 1; -50/0/50 in row 2; -75/-25/25/75 in row 3;
     * -45/0/45 in row 4; 0 alone in row 5. The trailing integer is 5 on root nodes, 3 on ordinary
     * nodes and 1 on every CHOICE and KEYSTONE node.
     */
    private static void buildChunk1() {
        // One variable is reused for every node. Each block must finish all its calls on n before
        // the next "n = new SkillNode" line. After that line, any late call would change the next
        // node instead.
        SkillNode n;

        // DAGGERS - PATH 1 (Physical/Assassination)
        n = new SkillNode("dag_asn_arterial", "Arterial Sunder", "Physical Bleed Hemorrhage",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8145), "Critical strikes puncture major arteries, inflicting a deep Physical Bleed dealing 15 damage over 5s.", "+{val}% Arterial Bleed");
        // Every texture path here is "textures/gui/skills/" plus the node id plus ".png". When
        // renaming a node id, change both strings together.
        n.setCustomTexture("textures/gui/skills/dag_asn_arterial.png");
        // Prerequisites are matched by id string only, so a misspelt or renamed id still compiles.
        // The string must equal another node's first constructor argument exactly.
        n.addPrereq("dag_asn_prowl");
        register(n);

        n = new SkillNode("dag_asn_vanish", "Smoke Bomb Vanish", "Active Aggro Break",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8054), "Throws down a dense smoke bomb, breaking all mob aggro and entering true stealth for 4s.", "18s Cooldown");
        // This stat line has no {val} token, so it reads the same whatever value is substituted.
        // Other actives such as arterial, spores, pool and gravity do carry the token.
        n.setCustomTexture("textures/gui/skills/dag_asn_vanish.png");
        n.addPrereq("dag_asn_backstab");
        register(n);

        // Apart from the {val} token in the stat line, the figures in descriptions, such as 15%
        // per rank or 40% for 4s, are literal text. They must be edited by hand if the balance
        // changes.
        n = new SkillNode("dag_asn_penetration", "Vulnerability Puncture", "Physical Armor Penetration",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8107), "Dagger attacks penetrate 15% of enemy armor per rank, rendering heavy armor ineffective.", "+{val}% Armor Penetration");
        n.setCustomTexture("textures/gui/skills/dag_asn_penetration.png");
        // Penetration and momentum both depend on dag_asn_dual_wield. If that id is absent or
        // renamed, both lose their only route in, and so do the row-4 nodes that hang off them.
        n.addPrereq("dag_asn_dual_wield");
        register(n);

        n = new SkillNode("dag_asn_momentum", "Ruthless Momentum", "Killing Spree Acceleration",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8479), "Slaying an enemy grants 5s of +25% attack speed and +15% movement speed.", "+{val}% Momentum Speed");
        n.setCustomTexture("textures/gui/skills/dag_asn_momentum.png");
        n.addPrereq("dag_asn_dual_wield");
        register(n);

        n = new SkillNode("dag_asn_hamstring", "Hamstring Laceration", "Crippling Movement Slow",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_8719), "Striking an enemy from behind reduces their movement speed by 40% for 4s.", "+{val}% Hamstring Slow");
        n.setCustomTexture("textures/gui/skills/dag_asn_hamstring.png");
        // Hamstring sits at the far right of row 3 but depends on dag_asn_arterial in row 2, not
        // on the dual-wield node like its neighbours.
        n.addPrereq("dag_asn_arterial");
        register(n);

        n = new SkillNode("dag_asn_choice_1", "Stalker Stance", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8370), "Choose your defensive assassination doctrine.", "Specialization Selected");
        // Each row-4 node takes two neighbouring row-3 nodes as prerequisites. The left choice
        // takes the -75 and -25 nodes, the centre active takes -25 and 25, and the right choice
        // takes 25 and 75. The inner row-3 nodes therefore each feed two row-4 nodes.
        n.setCustomTexture("textures/gui/skills/dag_asn_choice_1.png");
        n.addPrereq("dag_asn_vanish");
        n.addPrereq("dag_asn_penetration");
        // Every CHOICE node in this file gets exactly two options. Their ids are the path prefix
        // plus _c1_a/_c1_b or _c2_a/_c2_b, and they are kept separate from the node id.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_asn_c1_a", "Ghost Evasion", "+25% Evasion Chance and completely silent footsteps.", new class_1799(class_1802.field_8614)),
                new SkillNode.ChoiceOption("dag_asn_c1_b", "Bloodhound Senses", "Reveals all hostile entities through walls within 24m; +15% damage against bleeding foes.", new class_1799(class_1802.field_8449))
        );
        // register is always called last in each block, after the texture, prerequisites and any
        // choice options are set.
        register(n);

        n = new SkillNode("dag_asn_fan", "Fan of Daggers", "360-Degree Radial Discharge",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8236), "Fires a flurry of 8 piercing daggers in all directions, dealing 45 physical damage and bleeding all hit.", "10s Cooldown");
        n.setCustomTexture("textures/gui/skills/dag_asn_fan.png");
        n.addPrereq("dag_asn_penetration");
        n.addPrereq("dag_asn_momentum");
        register(n);

        n = new SkillNode("dag_asn_choice_2", "Lethality Focus", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8845), "Choose your execution mechanics.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/dag_asn_choice_2.png");
        n.addPrereq("dag_asn_momentum");
        n.addPrereq("dag_asn_hamstring");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_asn_c2_a", "Cull the Weak", "Enemies below 30% Max HP take double physical critical strike damage.", new class_1799(class_1802.field_8802)),
                new SkillNode.ChoiceOption("dag_asn_c2_b", "Vigor On Slaughter", "Critical kills instantly restore 30 Energy and 15% Max HP.", new class_1799(class_1802.field_8463))
        );
        register(n);

        n = new SkillNode("dag_asn_keystone", "Shadow Grandmaster", "Pinnacle Physical Execution",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_22022), "Backstab strikes ignore 100% of enemy armor and shields. Slaying an enemy with a critical hit instantly resets the cooldown of Smoke Bomb and Fan of Daggers.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/dag_asn_keystone.png");
        // The keystone lists all three row-4 nodes of its path as prerequisites. It is the single
        // node at (0, 225) in its tree.
        n.addPrereq("dag_asn_choice_1");
        n.addPrereq("dag_asn_fan");
        n.addPrereq("dag_asn_choice_2");
        register(n);

        // DAGGERS - PATH 2 (Nature/Venom)
        n = new SkillNode("dag_ven_coat", "Envenomed Blades", "Nature Poison Coating",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_8635), "Coats dagger tips in lethal venom, inflicting Nature Poison that deals 10 Nature damage over 6s per rank.", "+{val} Poison Damage");
        // Each path's root has no prerequisite and the trailing value 5. Every row-2 node of the
        // path names this id, so renaming it means editing three addPrereq calls.
        n.setCustomTexture("textures/gui/skills/dag_ven_coat.png");
        register(n);

        n = new SkillNode("dag_ven_acid", "Caustic Acid", "Nature Armor Corrosion",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_8711), "Poison melts natural armor plating, reducing target's Armor rating by 8% per poison stack.", "-{val}% Target Armor");
        n.setCustomTexture("textures/gui/skills/dag_ven_acid.png");
        n.addPrereq("dag_ven_coat");
        register(n);

        n = new SkillNode("dag_ven_spores", "Fungal Spore Injection", "Toxic Cloud Eruption",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_28652), "Striking a poisoned foe causes fungal spores to burst, inflicting Poison on all enemies within 4 blocks.", "+{val} Spore Radius");
        n.setCustomTexture("textures/gui/skills/dag_ven_spores.png");
        n.addPrereq("dag_ven_coat");
        register(n);

        n = new SkillNode("dag_ven_neuro", "Neurotoxic Paralysis", "Cast & Attack Slow",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8680), "Neurotoxins numb the victim's nervous system, slowing their attack speed and casting speed by 15%.", "+{val}% Neuro Slow");
        n.setCustomTexture("textures/gui/skills/dag_ven_neuro.png");
        n.addPrereq("dag_ven_coat");
        register(n);

        n = new SkillNode("dag_ven_contagion", "Virulent Contagion", "Poison Death Propagation",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8777), "When a poisoned enemy dies, all their remaining poison stacks transfer to the nearest living foe.", "+{val} Transfer Range");
        // Each row-3 venom node depends on exactly one row-2 node. Spores feeds both lethal and
        // detonate, while acid and neuro each feed a single outer node.
        n.setCustomTexture("textures/gui/skills/dag_ven_contagion.png");
        n.addPrereq("dag_ven_acid");
        register(n);

        n = new SkillNode("dag_ven_lethal", "Lethal Toxicity", "Poison Critical Scaling",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8687), "Nature poison ticks can now critically strike, inheriting your character's critical chance and damage.", "+{val}% Toxic Crit Multiplier");
        n.setCustomTexture("textures/gui/skills/dag_ven_lethal.png");
        n.addPrereq("dag_ven_spores");
        register(n);

        n = new SkillNode("dag_ven_detonate", "Vile Bloom Detonation", "Active Poison Detonation",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_21988), "Detonates all active poison on target, dealing 1.8x remaining poison damage immediately in a toxic blast.", "12s Cooldown");
        n.setCustomTexture("textures/gui/skills/dag_ven_detonate.png");
        n.addPrereq("dag_ven_spores");
        register(n);

        n = new SkillNode("dag_ven_pool", "Corrosive Acid Pool", "Area Nature Hazard",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_8408), "Sprint-attacks leave a bubbling puddle of acid on the ground that deals 18 Nature damage/s to all who stand in it.", "+{val} Pool Duration");
        n.setCustomTexture("textures/gui/skills/dag_ven_pool.png");
        n.addPrereq("dag_ven_neuro");
        register(n);

        n = new SkillNode("dag_ven_choice_1", "Toxic Alchemy", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8740), "Choose your venom potency style.", "Specialization Selected");
        // Toxic Alchemy requires both contagion and lethal, the two left row-3 nodes, following
        // the same neighbour rule as the dagger assassination choices.
        n.setCustomTexture("textures/gui/skills/dag_ven_choice_1.png");
        n.addPrereq("dag_ven_contagion");
        n.addPrereq("dag_ven_lethal");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_ven_c1_a", "Rapid Necrosis", "Poison deals 50% more Nature damage and completes its full duration in 3s instead of 6s.", new class_1799(class_1802.field_8135)),
                new SkillNode.ChoiceOption("dag_ven_c1_b", "Leeching Venom", "Leeches 25% of all Nature poison tick damage back to the player as continuous health restoration.", new class_1799(class_1802.field_8463))
        );
        register(n);

        n = new SkillNode("dag_ven_cloud", "Noxious Miasma Outbreak", "Active Plague Ring",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8613), "Releases an expanding 10m ring of toxic green mist that blinds and poisons all hostiles for 8s.", "22s Cooldown");
        n.setCustomTexture("textures/gui/skills/dag_ven_cloud.png");
        n.addPrereq("dag_ven_lethal");
        n.addPrereq("dag_ven_detonate");
        register(n);

        n = new SkillNode("dag_ven_choice_2", "Biological Warfare", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_8469), "Choose your environmental spread.", "Specialization Selected");
        // Biological Warfare requires detonate and pool, the two right row-3 nodes. Detonate is
        // shared with dag_ven_cloud.
        n.setCustomTexture("textures/gui/skills/dag_ven_choice_2.png");
        n.addPrereq("dag_ven_detonate");
        n.addPrereq("dag_ven_pool");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_ven_c2_a", "Pestilence Hive", "Poisoned hostiles spawn 2 biting pestilence wasps upon death that attack nearby foes.", new class_1799(class_1802.field_20415)),
                new SkillNode.ChoiceOption("dag_ven_c2_b", "Acid Dissolution", "Enemies slain by acid dissolve completely, dropping 35% bonus profession herbs and loot.", new class_1799(class_1802.field_17524))
        );
        register(n);

        n = new SkillNode("dag_ven_keystone", "Blight Sovereign", "Pinnacle Nature Mastery",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.NATURE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "Every dagger strike applies 2 stacks of Poison. Targets suffering from 4+ poison stacks become Corroded, taking +50% Nature damage from all sources.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/dag_ven_keystone.png");
        n.addPrereq("dag_ven_choice_1");
        n.addPrereq("dag_ven_cloud");
        n.addPrereq("dag_ven_choice_2");
        register(n);

        // DAGGERS - PATH 3 (Void/Umbral)
        n = new SkillNode("dag_vst_touch", "Void Siphon", "Umbral Energy Steal",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_38746), "Imbues dagger strikes with +6 Void damage and siphons 3% of total damage dealt back as player health.", "+{val} Void Damage");
        n.setCustomTexture("textures/gui/skills/dag_vst_touch.png");
        register(n);

        n = new SkillNode("dag_vst_wither", "Umbral Wither Decay", "Wither Status Infliction",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_17515), "Critical strikes inflict Wither III for 4s, eroding target vitality with dark void corruption.", "+{val}% Wither Potency");
        n.setCustomTexture("textures/gui/skills/dag_vst_wither.png");
        // The three row-2 void nodes all require dag_vst_touch. Removing the root would leave the
        // whole void path with no entry point.
        n.addPrereq("dag_vst_touch");
        register(n);

        n = new SkillNode("dag_vst_rift", "Rift Walk", "Intangible Void Shroud",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_37523), "Slip into the void dimension for 2.5s, becoming intangible, immune to all damage, and gaining +40% speed.", "16s Cooldown");
        n.setCustomTexture("textures/gui/skills/dag_vst_rift.png");
        n.addPrereq("dag_vst_touch");
        register(n);

        n = new SkillNode("dag_vst_blind", "Abyssal Blindness", "Darkness Shroud Mist",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8794), "Void strikes plunge the target into pitch darkness, inflicting Blindness and reducing their sight range to 2 blocks.", "+{val}% Blind Duration");
        n.setCustomTexture("textures/gui/skills/dag_vst_blind.png");
        n.addPrereq("dag_vst_touch");
        register(n);

        n = new SkillNode("dag_vst_devour", "Devour the Weak", "Execute Void Damage",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_37525), "Void damage is amplified by +35% against enemies below 50% health.", "+{val}% Void Execution");
        n.setCustomTexture("textures/gui/skills/dag_vst_devour.png");
        n.addPrereq("dag_vst_wither");
        register(n);

        n = new SkillNode("dag_vst_soul_drain", "Soul Reaving", "Mana & Health Siphon",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8067), "Slaying an enemy siphons their soul, instantly restoring 20 Mana and 12 Health.", "+{val} Soul Siphon Restore");
        n.setCustomTexture("textures/gui/skills/dag_vst_soul_drain.png");
        n.addPrereq("dag_vst_rift");
        register(n);

        n = new SkillNode("dag_vst_step", "Shadowstep Strike", "Instant Void Teleport",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8449), "Instantly teleports through shadows behind targeted foe, delivering a backstab strike with +50% Void damage.", "10s Cooldown");
        n.setCustomTexture("textures/gui/skills/dag_vst_step.png");
        n.addPrereq("dag_vst_rift");
        register(n);

        n = new SkillNode("dag_vst_gravity", "Gravitational Singularity", "Vortex Pull",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3,
                new class_1799(class_1802.field_22421), "Void critical hits trigger a gravitational vortex pulling surrounding enemies in a 6m radius toward the victim.", "+{val} Vortex Pull Force");
        n.setCustomTexture("textures/gui/skills/dag_vst_gravity.png");
        n.addPrereq("dag_vst_blind");
        register(n);

        n = new SkillNode("dag_vst_choice_1", "Dark Matter Core", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8281), "Choose your void defense strategy.", "Specialization Selected");
        // Dark Matter Core requires devour and soul_drain. Soul_drain is also a prerequisite of
        // dag_vst_eclipse.
        n.setCustomTexture("textures/gui/skills/dag_vst_choice_1.png");
        n.addPrereq("dag_vst_devour");
        n.addPrereq("dag_vst_soul_drain");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_vst_c1_a", "Umbral Armor Shroud", "While standing in darkness or night, all incoming damage is reduced by 30%.", new class_1799(class_1802.field_22021)),
                new SkillNode.ChoiceOption("dag_vst_c1_b", "Blood Tithe", "Convert 10% of physical damage taken into Void damage dealt to all nearby enemies.", new class_1799(class_1802.field_8725))
        );
        register(n);

        n = new SkillNode("dag_vst_eclipse", "Abyssal Eclipse", "Void Nova Storm",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_37538), "Summons an abyssal eclipse lasting 8s that repeatedly pulses 35 Void damage and Withers all hostiles in 12m.", "25s Cooldown");
        // The centre row-4 node is ACTIVE with trailing value 3, unlike the two CHOICE nodes
        // beside it, which take 1.
        n.setCustomTexture("textures/gui/skills/dag_vst_eclipse.png");
        n.addPrereq("dag_vst_soul_drain");
        n.addPrereq("dag_vst_step");
        register(n);

        n = new SkillNode("dag_vst_choice_2", "Soul Binding", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_22016), "Choose your death-defying void boon.", "Specialization Selected");
        // Soul Binding requires step and gravity. Step is shared with dag_vst_eclipse, matching
        // the overlap used in the other paths.
        n.setCustomTexture("textures/gui/skills/dag_vst_choice_2.png");
        n.addPrereq("dag_vst_step");
        n.addPrereq("dag_vst_gravity");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("dag_vst_c2_a", "Soul Feast", "Each enemy slain by Void damage grants +3% Void Damage for 30s (stacks up to 10 times).", new class_1799(class_1802.field_8287)),
                new SkillNode.ChoiceOption("dag_vst_c2_b", "Shadow Dispersal", "Fatal damage causes you to disperse into smoke, teleporting 12 blocks away with 25% HP.", new class_1799(class_1802.field_8288))
        );
        register(n);

        n = new SkillNode("dag_vst_keystone", "Voidborn Shadowlord", "Pinnacle Void Transcendence",
                SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137), "All weapon damage is converted to pure Void damage that bypasses physical armor. Striking Withered enemies triggers an instant soul collapse dealing 50 bonus Void damage.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/dag_vst_keystone.png");
        n.addPrereq("dag_vst_choice_1");
        n.addPrereq("dag_vst_eclipse");
        n.addPrereq("dag_vst_choice_2");
        register(n);

        // GAUNTLETS - PATH 1 (Physical/Boxing)
        n = new SkillNode("gnt_pug_stance", "Iron Fist Stance", "Physical Unarmed Foundation",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5,
                new class_1799(class_1802.field_8620), "Hardens knuckles with iron discipline, granting +6% physical damage and +1.5 Armor per rank.", "+{val}% Physical Damage");
        // Root of the gauntlet tree. Jab, dual wield and slam all name this id as their
        // prerequisite.
        n.setCustomTexture("textures/gui/skills/gnt_pug_stance.png");
        register(n);

        n = new SkillNode("gnt_pug_jab", "Concussive Jab", "Physical Stagger Strike",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3,
                new class_1799(class_1802.field_8713), "Quick jabs stagger the target for 0.8s, interrupting incoming spellcasts and melee windups.", "+{val}% Stagger Duration");
        n.setCustomTexture("textures/gui/skills/gnt_pug_jab.png");
        n.addPrereq("gnt_pug_stance");
        register(n);

        n = new SkillNode("gnt_pug_dual_wield", "Dual Boxing Stance", "Dual-Gauntlet Brawling",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.DUAL_WIELD, SkillNode.NodeType.KEYSTONE, 2, 0, 55, 1,
                new class_1799(class_1802.field_8773), "Mastery of dual-fist brawling. Off-hand gauntlet damage scaling is raised to 100%, and punches alternate rapidly in 1-2 cross combinations with +30% attack speed.", "Dual Boxing Flurry Unlocked");
        // Unlike the other KEYSTONE nodes here, this one sits in the second row (first integer 2,
        // position 0, 55) and uses TreePath.DUAL_WIELD instead of PHYSICAL. It is the only
        // prerequisite of gnt_pug_haymaker and gnt_pug_flurry, so moving or removing it cuts both
        // of them off.
        n.setCustomTexture("textures/gui/skills/gnt_pug_dual_wield.png");
        n.addPrereq("gnt_pug_stance");
        register(n);

        n = new SkillNode("gnt_pug_slam", "Seismic Tremor Slam", "Kinetic Ground Impact",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, 50, 55, 3,
                new class_1799(class_1802.field_8831), "Punching the ground releases a kinetic tremor, dealing 20 physical damage and knocking enemies back 3 blocks.", "6s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_pug_slam.png");
        n.addPrereq("gnt_pug_stance");
        register(n);

        n = new SkillNode("gnt_pug_uppercut", "Armor-Cracking Uppercut", "Physical Armor Shred",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3,
                new class_1799(class_1802.field_8782), "Heavy uppercuts launch enemies into the air, fracturing their armor and reducing defense by 20% for 5s.", "5s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_pug_uppercut.png");
        // Uppercut follows only from jab, keeping the leftmost column of the gauntlet tree a
        // single chain.
        n.addPrereq("gnt_pug_jab");
        register(n);

        n = new SkillNode("gnt_pug_haymaker", "Haymaker Overhand", "Heavy Kinetic Blow",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3,
                new class_1799(class_1802.field_8371), "Heavy charged punches deal 40% increased physical damage and send enemies flying backward.", "5s Cooldown");
        n.setCustomTexture("textures/gui/skills/gnt_pug_haymaker.png");
        // Haymaker and flurry both require gnt_pug_dual_wield, so they only open after that
        // single-point keystone.
        n.addPrereq("gnt_pug_dual_wield");
        register(n);

        n = new SkillNode("gnt_pug_flurry", "Mach Punch Flurry", "Attack Speed Stacking",
                SkillNode.MainCategory.WEAPONS, "GAUNTLETS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3,
                new class_1799(class_1802.field_8479), "Each landed punch accelerates attack speed by +6% per stack, stacking up to 6 times (lasts 2.5s).", "+{val}% Flurry Speed");
        n.setCustomTexture("textures/gui/skills/gnt_pug_flurry.png");
        n.addPrereq("gnt_pug_dual_wield");
        register(n);

    }
}
