package net.dalsavik.skills.data;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.apuniques.ApUniquesMod;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Static table of weapon skill nodes, keyed by string id. buildGunTree fills it with three GUN
 * trees built in the same shape: a root, three rows of four, and two keystones.
 */
public class WeaponSkillTreeData {
    /**
     * LinkedHashMap keeps insertion order, so a walk of NODES sees nodes in the order they are
     * built here, tree by tree and row by row. Putting a key that already exists replaces the
     * value but keeps the key's original position. The map is static, so its entries persist for
     * the lifetime of the class.
     */
    private static final Map<String, SkillNode> NODES = new LinkedHashMap<>();

/** GUN — Three specialized gunsmithing paths. */
    private static void buildGunTree() {
        // ───────────────────────────────────────── TREE_1: Desperado precision revolver ──────────────────────────────────────────
        SkillNode gun1 = new SkillNode("gun_des_quickdraw", "Quick-Draw Grip", "Core Revolver Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(ApUniquesMod.GUN_1), "Hones frontier six-shooter handling, granting +7% Gun & Ranged Damage and +3% Critical Strike Chance per rank.", "+{val}% Revolver Mastery");
        // The texture path is a separate literal following textures/gui/skills/<id>.png. Changing
        // the id does not change it, so both must be edited together.
        gun1.setCustomTexture("textures/gui/skills/gun_des_quickdraw.png");
        // In every node here, the prereqs, texture and choice options are all set before register,
        // so register always receives a fully configured node.
        register(gun1);

        // The integers after the node type follow one grid in all three trees. The first counts
        // the row from 1 to 5, and the third steps 0, 55, 110, 165, 225 along with it. The second
        // is 0 for the root, -75/-25/25/75 across rows two to four, and -38/38 for the keystones.
        // The last integer is 5 for each root, 3 for row nodes, and 1 for choice and keystone
        // nodes. For actives, the cooldown is written twice: as "Cooldown: 6.0s" in the
        // description and as "6s Cooldown" in the label. These are separate literals that must be
        // kept in step by hand.
        SkillNode gun2 = new SkillNode("gun_des_fan", "Fan the Hammer", "Rapid Six-Cylinder Burst", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(ApUniquesMod.GUN_1), "Cost: 16 Energy | Cooldown: 6.0s | Rapidly fans the revolver hammer to unload a 6-round high-velocity cylinder burst in a tight cone, dealing 28-44 physical ballistic damage per round with guaranteed critical velocity.", "6s Cooldown");
        // Prerequisites are plain string ids, and nothing here checks them. Each must match a
        // constructor id exactly, and every one names a node registered earlier in this method.
        // Renaming an id means updating every addPrereq that names it.
        gun2.addPrereq("gun_des_quickdraw");
        gun2.setCustomTexture("textures/gui/skills/gun_des_fan.png");
        register(gun2);

        // TreePath is set per node, not per tree. TREE_1 mixes FINESSE and PHYSICAL, TREE_2 mixes
        // FIRE, PHYSICAL and VANGUARD, and TREE_3 mixes ARCANE, STORM and FROST.
        SkillNode gun3 = new SkillNode("gun_des_caliber", "Heavy Caliber Cylinders", "Armor-Piercing Bore", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8620), "Increases base revolver bullet caliber, adding +3.0 flat ballistic damage and +7% Armor Penetration per rank.", "+{val}% Armor Pen & Caliber");
        gun3.addPrereq("gun_des_quickdraw");
        gun3.setCustomTexture("textures/gui/skills/gun_des_caliber.png");
        register(gun3);

        // This description gives two percentages per rank, but the label carries a single "{val}".
        // Any number shown through that token covers only one of them, so editing either figure
        // needs a look at both strings.
        SkillNode gun4 = new SkillNode("gun_des_hairtrigger", "Hair-Trigger Action", "Cadence & Draw Velocity", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_8153), "Lightens the revolver trigger pull, increasing Firearm Fire Rate & Draw Speed by +8% and Projectile Velocity by +10% per rank.", "+{val}% Trigger Cadence");
        gun4.addPrereq("gun_des_quickdraw");
        gun4.setCustomTexture("textures/gui/skills/gun_des_hairtrigger.png");
        register(gun4);

        SkillNode gun5 = new SkillNode("gun_des_eagle", "Frontiersman's Sight", "Long-Range Precision", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_27070), "Grants +15% Critical Strike Damage per rank, and increases revolver damage by up to +24% against targets beyond 10 blocks.", "+{val}% Long-Range Crit");
        gun5.addPrereq("gun_des_quickdraw");
        gun5.setCustomTexture("textures/gui/skills/gun_des_eagle.png");
        register(gun5);

        // Row wiring, the same in all three trees. A node in rows three and four lists the node
        // above built with its own second integer and the next one up. So -75 takes -75 and -25,
        // -25 takes -25 and 25, and 25 takes 25 and 75. In row three, the 75 node takes only the
        // 75 node above. In row four, the choice node at 75 takes the same two parents as the node
        // at 25. The -38 keystone takes the row-four nodes at -75 and -25, and the 38 keystone
        // takes those at 25 and 75.
        SkillNode gun6 = new SkillNode("gun_des_ricochet", "Silver Coin Ricochet", "Multi-Target Trick Shot", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8397), "Cost: 18 Energy | Cooldown: 7.5s | Flicks a gleaming coin into the air and shoots it dead-center, ricocheting a supersonic silver bullet between up to 4-6 nearby enemies for 48-68 critical ballistic damage per bounce.", "7.5s Cooldown");
        gun6.addPrereq("gun_des_fan");
        gun6.addPrereq("gun_des_caliber");
        gun6.setCustomTexture("textures/gui/skills/gun_des_ricochet.png");
        register(gun6);

        SkillNode gun7 = new SkillNode("gun_des_deadeye", "Deadeye Bullseye", "Pinpoint Execution Shot", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_22420), "Cost: 22 Energy | Cooldown: 9.0s | Locks onto the primary target in your crosshairs and fires an instant, unavoidable armor-piercing bullseye round dealing 68-96 physical damage (guaranteed critical strike; +40% bonus damage below 35% HP).", "9s Cooldown");
        gun7.addPrereq("gun_des_caliber");
        gun7.addPrereq("gun_des_hairtrigger");
        gun7.setCustomTexture("textures/gui/skills/gun_des_deadeye.png");
        register(gun7);

        SkillNode gun8 = new SkillNode("gun_des_vital", "Heartseeker Rounds", "Vital Organ Trauma", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8725), "Critical revolver hits rupture vital organs, dealing +12% bonus damage per rank and inflicting arterial bleed & Slowness.", "+{val}% Heartseeker Crit");
        gun8.addPrereq("gun_des_hairtrigger");
        gun8.addPrereq("gun_des_eagle");
        gun8.setCustomTexture("textures/gui/skills/gun_des_vital.png");
        register(gun8);

        SkillNode gun9 = new SkillNode("gun_des_bandolier", "Endless Bandolier", "Ammo Conservation & Energy", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8745), "Grants a +12% chance per rank for revolver shots to conserve ammunition, and restores 4 Energy on every critical hit.", "+{val}% Ammo Conservation");
        gun9.addPrereq("gun_des_eagle");
        gun9.setCustomTexture("textures/gui/skills/gun_des_bandolier.png");
        register(gun9);

        // Choice node. It passes 1 as its last integer and gets its picks through
        // setChoiceOptions. Option ids follow <tree prefix>_c<n>_a and _b, and they are strings
        // separate from node ids.
        SkillNode gun10 = new SkillNode("gun_des_choice_1", "Desperado's Gambit", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8695), "Choose your signature frontier gunfighter technique.", "Choice Specialization");
        gun10.addPrereq("gun_des_ricochet");
        gun10.addPrereq("gun_des_deadeye");
        // Every choice node in this method gets exactly two options. The option text names the
        // affected active by display name only, such as "Fan the Hammer" or "Silver Coin
        // Ricochet", with no id link. Renaming a node's display name leaves these texts out of
        // step.
        gun10.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_des_c1_a", "Peacekeeper's Hammer", "Fan the Hammer fires +2 additional rounds (+8 rounds total) with 25% tighter spread and +20% bonus damage.", new class_1799(ApUniquesMod.GUN_1)),
            new SkillNode.ChoiceOption("gun_des_c1_b", "Double-Coin Flick", "Silver Coin Ricochet bounces +3 additional times and each bounce deals +15% stacking critical damage.", new class_1799(class_1802.field_8397))
        );
        gun10.setCustomTexture("textures/gui/skills/gun_des_choice_1.png");
        register(gun10);

        SkillNode gun11 = new SkillNode("gun_des_roll", "Tumble & Speed-Load", "Evasive Roll & Instant Reload", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_8479), "Cost: 14 Energy | Cooldown: 8.0s | Performs a swift combat dive in your movement direction, clearing revolver firing cooldown, restoring 25 Energy, granting Speed II, and empowering your next 3 shots with +35% damage.", "8s Cooldown");
        gun11.addPrereq("gun_des_deadeye");
        gun11.addPrereq("gun_des_vital");
        gun11.setCustomTexture("textures/gui/skills/gun_des_roll.png");
        register(gun11);

        SkillNode gun12 = new SkillNode("gun_des_bounty", "Bounty Hunter's Mark", "Marked Quarry Execution", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_8448), "Revolver hits mark targets for 8s, increasing all Gun damage they take by +8% per rank. Slaying a marked target restores 15 Energy and grants +20% Move Speed.", "+{val}% Bounty Vulnerability");
        gun12.addPrereq("gun_des_vital");
        gun12.addPrereq("gun_des_bandolier");
        gun12.setCustomTexture("textures/gui/skills/gun_des_bounty.png");
        register(gun12);

        // The second choice of each tree takes the same two parents as the row-four node beside
        // it, so the two become available from the same row-three nodes.
        SkillNode gun13 = new SkillNode("gun_des_choice_2", "Showdown Focus", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_8557), "Choose your grandmaster duelist finisher.", "Choice Specialization");
        gun13.addPrereq("gun_des_vital");
        gun13.addPrereq("gun_des_bandolier");
        gun13.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_des_c2_a", "Executioner's Irons", "Deadeye Bullseye resets its cooldown if it slays its target and deals +50% bonus damage to enemies below 50% HP.", new class_1799(class_1802.field_22420)),
            new SkillNode.ChoiceOption("gun_des_c2_b", "Sixth-Chamber Finale", "Every 6th revolver shot fires an overcharged Golden Finale slug dealing 200% damage and stunning for 1.2s.", new class_1799(class_1802.field_8494))
        );
        gun13.setCustomTexture("textures/gui/skills/gun_des_choice_2.png");
        register(gun13);

        // Active keystone. Its label is "Keystone Active" with no {val} token, unlike the per-rank
        // labels of row passives.
        SkillNode gun14 = new SkillNode("gun_des_highnoon", "High Noon Showdown", "Pinnacle TREE_1 Active Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137), "Cost: 35 Energy | Cooldown: 18.0s | Sounds the frontier bell and locks onto up to 8 enemies within 22m, firing a blinding sequence of guaranteed-critical golden execution rounds dealing 135 ballistic damage to each target.", "Keystone Active");
        gun14.addPrereq("gun_des_choice_1");
        gun14.addPrereq("gun_des_roll");
        gun14.setCustomTexture("textures/gui/skills/gun_des_highnoon.png");
        register(gun14);
        // Alias key. The same node object is bound a second time under the generic name
        // "gun_des_keystone", so lookups by this name and by "gun_des_highnoon" return one node.
        // The put runs after register, so the alias sits at this point in iteration order. If
        // register also stores the node under its own id, a walk over values meets this node
        // twice.
        NODES.put("gun_des_keystone", gun14);

        SkillNode gun15 = new SkillNode("gun_des_legend", "Legend of the Frontier", "Pinnacle TREE_1 Passive Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.FINESSE, SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_8288), "Grants +35% Critical Strike Damage, +15% Critical Strike Chance, +20% Gun Damage, and causes every critical revolver shot to reduce all active Gun spell cooldowns by 0.5s.", "Pinnacle Keystone");
        gun15.addPrereq("gun_des_bounty");
        gun15.addPrereq("gun_des_choice_2");
        gun15.setCustomTexture("textures/gui/skills/gun_des_legend.png");
        register(gun15);
        // Second alias for this tree. The keystone built with -38 gets the tree prefix plus
        // "_keystone", and the one built with 38 gets "_keystone_2". TREE_2 and TREE_3 follow the
        // same scheme.
        NODES.put("gun_des_keystone_2", gun15);

        // ───────────────────────────────────────── TREE_2: Outlaw explosive combustion ──────────────────────────────────────────
        SkillNode gun16 = new SkillNode("gun_out_powder", "Refined Blackpowder", "Explosive & Incendiary Foundation", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8054), "Packs revolver cartridges with volatile alchemical blackpowder, granting +8% Gun & Fire Damage per rank and igniting struck foes.", "+{val}% Blackpowder Power");
        gun16.setCustomTexture("textures/gui/skills/gun_out_powder.png");
        register(gun16);

        SkillNode gun17 = new SkillNode("gun_out_buckshot", "Dragon's Breath Blast", "Incendiary Scatter-Cone", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(class_1802.field_8183), "Cost: 16 Energy | Cooldown: 6.5s | Fires a roaring close-quarters cone of white-hot magnesium buckshot across 8m, dealing 52-74 Fire & Ballistic damage, knocking enemies back, and igniting them for 6s.", "6.5s Cooldown");
        gun17.addPrereq("gun_out_powder");
        gun17.setCustomTexture("textures/gui/skills/gun_out_buckshot.png");
        register(gun17);

        SkillNode gun18 = new SkillNode("gun_out_shrapnel", "Jagged Lead Shrapnel", "Armor Shred & Bleed", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8675), "Bullets fragment on impact, shredding target Armor by 8% per rank and dealing +10% bonus damage to bleeding or burning enemies.", "+{val}% Shrapnel Shred");
        gun18.addPrereq("gun_out_powder");
        gun18.setCustomTexture("textures/gui/skills/gun_out_shrapnel.png");
        register(gun18);

        SkillNode gun19 = new SkillNode("gun_out_scorch", "Brimstone Ignition", "Searing Burn Amplification", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_8814), "Increases Fire Damage by +12% per rank and causes burning enemies to take +15% increased damage from all your Firearm attacks and explosives.", "+{val}% Brimstone Burn");
        gun19.addPrereq("gun_out_powder");
        gun19.setCustomTexture("textures/gui/skills/gun_out_scorch.png");
        register(gun19);

        SkillNode gun20 = new SkillNode("gun_out_grit", "Outlaw's Grit", "Gunsmoke Resilience & Leech", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.VANGUARD, SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_8523), "Grants +4 Armor, +4% Lifesteal, and +10% Blast & Fire Resistance per rank while wielding a Firearm.", "+{val}% Outlaw Grit");
        gun20.addPrereq("gun_out_powder");
        gun20.setCustomTexture("textures/gui/skills/gun_out_grit.png");
        register(gun20);

        SkillNode gun21 = new SkillNode("gun_out_dynamite", "Dynamite Bundle Toss", "Shoot-to-Detonate Satchel", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8626), "Cost: 20 Energy | Cooldown: 8.5s | Hurls a bundle of frontier dynamite and shoots it mid-air with your revolver, triggering a 5m nitroglycerin blast for 64-90 Fire & Explosive damage and stunning foes for 1.5s.", "8.5s Cooldown");
        gun21.addPrereq("gun_out_buckshot");
        gun21.addPrereq("gun_out_shrapnel");
        gun21.setCustomTexture("textures/gui/skills/gun_out_dynamite.png");
        register(gun21);

        SkillNode gun22 = new SkillNode("gun_out_explosive_slug", "Hellfire Cannon Slug", "High-Explosive Heavy Round", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8135), "Cost: 22 Energy | Cooldown: 9.0s | Fires an oversized nitro-packed handcannon slug that detonates on impact in a 4.2m radius for 70-98 Fire & Physical damage and leaves scorching slag.", "9s Cooldown");
        gun22.addPrereq("gun_out_shrapnel");
        gun22.addPrereq("gun_out_scorch");
        gun22.setCustomTexture("textures/gui/skills/gun_out_explosive_slug.png");
        register(gun22);

        // This node uses the same item as the TREE_2 root and the "gun_out_c2_a" option. Each new
        // class_1799 builds its own stack, so no stack object is shared between nodes.
        SkillNode gun23 = new SkillNode("gun_out_concussion", "Concussive Blastwave", "Explosive Stagger & Knockback", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8054), "Your explosive rounds and Gun spells have +20% larger blast radius per rank and inflict Slowness II & Weakness on all caught enemies.", "+{val}% Blast Radius");
        gun23.addPrereq("gun_out_scorch");
        gun23.addPrereq("gun_out_grit");
        gun23.setCustomTexture("textures/gui/skills/gun_out_concussion.png");
        register(gun23);

        // The 8/12/16 list gives three values, one for each step of the 3 passed as this node's
        // last integer. Changing that integer leaves this text out of step.
        SkillNode gun24 = new SkillNode("gun_out_scavenger", "Powder Keg Scavenger", "Explosive Kill Refunds", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_16307), "Slaying an enemy with a Gun or explosion restores 8/12/16 Energy, heals 5% Max HP, and reduces active Gun cooldowns by 1.0s.", "+{val} Energy on Kill");
        gun24.addPrereq("gun_out_grit");
        gun24.setCustomTexture("textures/gui/skills/gun_out_scavenger.png");
        register(gun24);

        // The TREE_2 first choice follows the same shape as TREE_1: two options, each naming the
        // row-three active it alters by display name.
        SkillNode gun25 = new SkillNode("gun_out_choice_1", "Demolitions Ordinance", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8069), "Choose your blackpowder demolitions payload.", "Choice Specialization");
        gun25.addPrereq("gun_out_dynamite");
        gun25.addPrereq("gun_out_explosive_slug");
        gun25.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_out_c1_a", "Cluster Dynamite", "Dynamite Bundle Toss splits into 3 secondary cluster bombs on detonation, dealing +45% total area damage.", new class_1799(class_1802.field_8626)),
            new SkillNode.ChoiceOption("gun_out_c1_b", "Thermite Core Slugs", "Hellfire Cannon Slug and Dragon's Breath Blast melt 40% of enemy armor and leave burning napalm for 5s.", new class_1799(class_1802.field_8187))
        );
        gun25.setCustomTexture("textures/gui/skills/gun_out_choice_1.png");
        register(gun25);

        SkillNode gun26 = new SkillNode("gun_out_barrage", "Gatling Cylinder Barrage", "Suppressive Explosive Salvo", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_8639), "Cost: 26 Energy | Cooldown: 12.0s | Unleashes an 8-round rapid-fire blackpowder barrage over 1.2s, saturating the forward zone with explosive incendiary rounds for 86-120 total Fire & Ballistic damage.", "12s Cooldown");
        gun26.addPrereq("gun_out_explosive_slug");
        gun26.addPrereq("gun_out_concussion");
        gun26.setCustomTexture("textures/gui/skills/gun_out_barrage.png");
        register(gun26);

        SkillNode gun27 = new SkillNode("gun_out_pyromania", "Powder-Burn Frenzy", "Combustion Haste & Power", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_8894), "Each burning enemy within 14m grants +5% Gun Damage and +5% Fire Rate per rank (stacking up to 5 times).", "+{val}% Pyro Frenzy");
        gun27.addPrereq("gun_out_concussion");
        gun27.addPrereq("gun_out_scavenger");
        gun27.setCustomTexture("textures/gui/skills/gun_out_pyromania.png");
        register(gun27);

        SkillNode gun28 = new SkillNode("gun_out_choice_2", "Outlaw's Reckoning", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_8814), "Choose your outlaw survival or explosive chain-reaction perk.", "Choice Specialization");
        gun28.addPrereq("gun_out_concussion");
        gun28.addPrereq("gun_out_scavenger");
        gun28.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_out_c2_a", "Chain-Detonation", "Enemies slain while burning or by Gun spells explode in a 3.5m blackpowder blast for 55 Fire damage.", new class_1799(class_1802.field_8054)),
            new SkillNode.ChoiceOption("gun_out_c2_b", "Smoke-Screen Escape", "Taking damage below 40% HP drops a blinding blackpowder flashbang, granting Absorption & Speed II (25s CD).", new class_1799(class_1802.field_8665))
        );
        gun28.setCustomTexture("textures/gui/skills/gun_out_choice_2.png");
        register(gun28);

        // The cost and cooldown in this description are plain text. The label is the fixed
        // "Keystone Active", so only the description carries the numbers.
        SkillNode gun29 = new SkillNode("gun_out_doomsday", "Brimstone Doomsday Salvo", "Pinnacle TREE_2 Active Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137), "Cost: 38 Energy | Cooldown: 18.0s | Fires a flare-shell skyward and unleashes an apocalyptic 7m artillery & brimstone carpet-bombardment at your target location, dealing 145 Fire & Explosive damage and shattering armor.", "Keystone Active");
        gun29.addPrereq("gun_out_choice_1");
        gun29.addPrereq("gun_out_barrage");
        gun29.setCustomTexture("textures/gui/skills/gun_out_doomsday.png");
        register(gun29);
        // Same alias scheme as TREE_1: the -38 keystone of the "gun_out" tree is bound under
        // "gun_out_keystone".
        NODES.put("gun_out_keystone", gun29);

        SkillNode gun30 = new SkillNode("gun_out_dreadnought", "Blackpowder Dreadnought", "Pinnacle TREE_2 Passive Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_22020), "Grants +30% Gun & Fire Damage, +12 Armor, and causes every 3rd normal revolver shot to detonate on impact as a 3.0m explosive brimstone round.", "Pinnacle Keystone");
        gun30.addPrereq("gun_out_pyromania");
        gun30.addPrereq("gun_out_choice_2");
        gun30.setCustomTexture("textures/gui/skills/gun_out_dreadnought.png");
        register(gun30);
        // The 38 keystone of the "gun_out" tree is bound under "gun_out_keystone_2", mirroring
        // TREE_1.
        NODES.put("gun_out_keystone_2", gun30);

        // ───────────────────────────────────────── TREE_3: Hex-Tech arcana ──────────────────────────────────────────
        SkillNode gun31 = new SkillNode("gun_hex_coils", "Magnetic Gauss Coils", "Arcane & Storm Ballistics", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_27063), "Wraps the revolver barrel in magnetic hex-coils, granting +8% Elemental & Arcane Gun Damage and +6% Projectile Velocity per rank.", "+{val}% Hex-Coil Power");
        gun31.setCustomTexture("textures/gui/skills/gun_hex_coils.png");
        register(gun31);

        SkillNode gun32 = new SkillNode("gun_hex_volt", "Arc-Volt Ricochet", "Chain-Lightning Tesla Shot", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(class_1802.field_27051), "Cost: 16 Energy | Cooldown: 6.0s | Fires an overcharged Tesla round that strikes the target and arcs high-voltage lightning across up to 5 nearby enemies for 48-68 Lightning & Arcane damage.", "6s Cooldown");
        gun32.addPrereq("gun_hex_coils");
        gun32.setCustomTexture("textures/gui/skills/gun_hex_volt.png");
        register(gun32);

        SkillNode gun33 = new SkillNode("gun_hex_chamber", "Aether Chambering", "Spell Power to Bullet Scaling", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8634), "Infuses revolver cylinders with planar aether, adding +2.5 flat Arcane bullet damage per rank and scaling Gun damage by +12% of your Intelligence & Spell Power.", "+{val}% Aether Scaling");
        gun33.addPrereq("gun_hex_coils");
        gun33.setCustomTexture("textures/gui/skills/gun_hex_chamber.png");
        register(gun33);

        // The list 22/34/46 holds three values to match the 3 passed last. The "+{val}" label here
        // has no percent sign, unlike most row passives.
        SkillNode gun34 = new SkillNode("gun_hex_arc", "Voltaic Discharge", "Static Shock on Hit", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_8434), "Every 3rd revolver hit discharges a chain-lightning arc dealing 22/34/46 Storm damage to the target and 2 nearby enemies.", "+{val} Voltaic Arc");
        gun34.addPrereq("gun_hex_coils");
        gun34.setCustomTexture("textures/gui/skills/gun_hex_arc.png");
        register(gun34);

        SkillNode gun35 = new SkillNode("gun_hex_shield", "Phase-Field Barrier", "Arcane Absorption Ward", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_8255), "Grants +10% Elemental Resistance per rank and generates a Phase-Field Absorption Shield whenever you cast a Hex-Tech Gun spell.", "+{val}% Phase Barrier");
        gun35.addPrereq("gun_hex_coils");
        gun35.setCustomTexture("textures/gui/skills/gun_hex_shield.png");
        register(gun35);

        SkillNode gun36 = new SkillNode("gun_hex_rail", "Hyper-Gauss Railshot", "Piercing Magnetic Beam", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8056), "Cost: 22 Energy | Cooldown: 9.0s | Accelerates a depleted-aether slug to hypersonic velocity, piercing all enemies in a 24m line for 72-102 Lightning & Arcane damage and ignoring 60% of armor.", "9s Cooldown");
        gun36.addPrereq("gun_hex_volt");
        gun36.addPrereq("gun_hex_chamber");
        gun36.setCustomTexture("textures/gui/skills/gun_hex_rail.png");
        register(gun36);

        SkillNode gun37 = new SkillNode("gun_hex_singularity", "Graviton Singularity Round", "Vortex Pull & Collapse", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8449), "Cost: 24 Energy | Cooldown: 11.0s | Fires a compressed graviton sphere that implodes on impact, dragging all enemies within 6m into its center and dealing 62-88 Arcane & Void damage.", "11s Cooldown");
        gun37.addPrereq("gun_hex_chamber");
        gun37.addPrereq("gun_hex_arc");
        gun37.setCustomTexture("textures/gui/skills/gun_hex_singularity.png");
        register(gun37);

        // Later nodes reach this one through the id "gun_hex_phase" in three addPrereq calls
        // (gun41, gun42, gun43). The display name plays no part in that link, so only the id must
        // stay stable.
        SkillNode gun38 = new SkillNode("gun_hex_phase", "Sub-Zero Cryo-Jacket", "Frost Chill & Pierce", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8178), "Revolver bullets gain +1 Pierce and inflict Cryo-Chill (Slowness II) while dealing +10% bonus Cold & Arcane damage per rank.", "+{val}% Cryo-Pierce");
        gun38.addPrereq("gun_hex_arc");
        gun38.addPrereq("gun_hex_shield");
        gun38.setCustomTexture("textures/gui/skills/gun_hex_phase.png");
        register(gun38);

        SkillNode gun39 = new SkillNode("gun_hex_chrono", "Chrono-Loader Capacitor", "Cooldown & Energy Flux", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8557), "Increases Cooldown Reduction by +6% and Energy Regeneration by +12% per rank while wielding a Firearm.", "+{val}% Chrono Flux");
        gun39.addPrereq("gun_hex_shield");
        gun39.setCustomTexture("textures/gui/skills/gun_hex_chrono.png");
        register(gun39);

        // The TREE_3 first choice takes the two row-three actives at -75 and -25, the same parents
        // as "gun_des_choice_1" and "gun_out_choice_1" take in their trees.
        SkillNode gun40 = new SkillNode("gun_hex_choice_1", "Hex-Core Calibration", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8668), "Choose your arcane gunsmithing calibration.", "Choice Specialization");
        gun40.addPrereq("gun_hex_rail");
        gun40.addPrereq("gun_hex_singularity");
        gun40.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_hex_c1_a", "Superconducting Rail", "Hyper-Gauss Railshot leaves an ionized lightning trail that shocks enemies for 35 Storm damage and stuns for 1.5s.", new class_1799(class_1802.field_27051)),
            new SkillNode.ChoiceOption("gun_hex_c1_b", "Event Horizon", "Graviton Singularity Round pulls enemies from +2.5m further away and detonates a second time after 1.5s.", new class_1799(class_1802.field_8613))
        );
        gun40.setCustomTexture("textures/gui/skills/gun_hex_choice_1.png");
        register(gun40);

        SkillNode gun41 = new SkillNode("gun_hex_turret", "Auto-Sentinel Gun Drone", "Autonomous Hex-Tech Turret", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_8357), "Cost: 26 Energy | Cooldown: 14.0s | Deploys a floating Hex-Tech Sentinel Drone for 8s that locks onto nearby hostiles and fires rapid arcane-gauss bursts dealing 24-36 damage per volley.", "14s Cooldown");
        gun41.addPrereq("gun_hex_singularity");
        gun41.addPrereq("gun_hex_phase");
        gun41.setCustomTexture("textures/gui/skills/gun_hex_turret.png");
        register(gun41);

        SkillNode gun42 = new SkillNode("gun_hex_overclock", "Aether Overclocking", "Spell-Weaving Gun Synergy", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_27069), "Casting any Gun spell overclocks your revolver for 5s, granting +12% Attack/Draw Speed and +14% Elemental Bullet Damage per rank.", "+{val}% Overclock Power");
        gun42.addPrereq("gun_hex_phase");
        gun42.addPrereq("gun_hex_chrono");
        gun42.setCustomTexture("textures/gui/skills/gun_hex_overclock.png");
        register(gun42);

        SkillNode gun43 = new SkillNode("gun_hex_choice_2", "Quantum Ballistics", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_8301), "Choose your quantum gunslinger mastery.", "Choice Specialization");
        gun43.addPrereq("gun_hex_phase");
        gun43.addPrereq("gun_hex_chrono");
        gun43.setChoiceOptions(
            new SkillNode.ChoiceOption("gun_hex_c2_a", "Twin-Synchronized Drones", "Auto-Sentinel Gun Drone fires twin synchronized plasma beams and restores 4 Energy to you per volley.", new class_1799(class_1802.field_8537)),
            new SkillNode.ChoiceOption("gun_hex_c2_b", "Phase-Shift Blink", "Casting any Hex-Tech Gun spell grants 30% Evasion and brief phasing movement speed for 3s.", new class_1799(class_1802.field_8233))
        );
        gun43.setCustomTexture("textures/gui/skills/gun_hex_choice_2.png");
        register(gun43);

        // All three active keystones use the same item for their icon, each through its own
        // class_1799 instance.
        SkillNode gun44 = new SkillNode("gun_hex_supernova", "Orbital Aether-Cannon Strike", "Pinnacle TREE_3 Active Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137), "Cost: 40 Energy | Cooldown: 20.0s | Fires an aether-beacon round that calls down a colossal orbital Hex-Tech laser pillar across a 7.5m zone, dealing 150 Arcane, Lightning & Cold damage and vaporizing enemy defenses.", "Keystone Active");
        gun44.addPrereq("gun_hex_choice_1");
        gun44.addPrereq("gun_hex_turret");
        gun44.setCustomTexture("textures/gui/skills/gun_hex_supernova.png");
        register(gun44);
        // Same alias scheme for the "gun_hex" tree: the -38 keystone becomes "gun_hex_keystone".
        NODES.put("gun_hex_keystone", gun44);

        SkillNode gun45 = new SkillNode("gun_hex_archon", "Hex-Tech Sovereign", "Pinnacle TREE_3 Passive Mastery", SkillNode.MainCategory.WEAPONS, "GUN", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_8301), "Grants +35% Arcane, Lightning & Cold Damage, +15% Cooldown Reduction, and causes all revolver shots to fire zero-drop hyper-velocity plasma beams that chain lightning on critical hits.", "Pinnacle Keystone");
        gun45.addPrereq("gun_hex_overclock");
        gun45.addPrereq("gun_hex_choice_2");
        gun45.setCustomTexture("textures/gui/skills/gun_hex_archon.png");
        register(gun45);
        // The 38 keystone of the "gun_hex" tree becomes "gun_hex_keystone_2", completing two
        // aliases per tree.
        NODES.put("gun_hex_keystone_2", gun45);
    }

}
