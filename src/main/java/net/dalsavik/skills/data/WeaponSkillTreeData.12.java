package net.dalsavik.skills.data;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Skill node definitions split across build methods. This one covers shield trees 2 and 3 and the
 * three blacksmithing trees.
 */
public class WeaponSkillTreeData {

    /**
     * Every node goes through the same steps: construct, set texture, add prerequisites, set
     * options for choice nodes, then register. The integer arguments follow one grid. The first
     * runs 1 to 5 by row, the second is -45, 0 or 45, and the third is 0, 55, 110, 165 by row,
     * then 225 for the keystone, a 60 step rather than 55. The last is 3 for passive and active
     * nodes and 1 for choice and keystone nodes. A new node placed on these values lines up with
     * its tree.
     */
    private static void buildChunk11() {
        // =========================================================
        // SHIELD TREE 2: ARCANE
        // =========================================================

        SkillNode n = new SkillNode("shd_spr_barrier", "Mana Projection Barrier", "Ranged Shield", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8529), 
                "Project a planar energy barrier 4 blocks in front of you that stops magic beams, dragon breath, and projectiles.", "Planar Barrier");
        // Prerequisites are plain id strings, so renaming a node's id means updating every
        // addPrereq that names it, here and in the other build methods.
        n.setCustomTexture("textures/gui/skills/shd_spr_barrier.png");
        n.addPrereq("shd_spr_lev");
        // register(n) comes after all setters, and n is reassigned to the next node straight
        // after. Any further setup for this node has to go above this call.
        register(n);

        n = new SkillNode("shd_spr_breaker", "Spellbreaker Shockwave", "Active Dispel", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8894), 
                "Slam spirit shield forward, creating a prismatic wave that dispels all hostile buffs and reflects magic in a 10m cone.", "18s Cooldown");
        n.setCustomTexture("textures/gui/skills/shd_spr_breaker.png");
        n.addPrereq("shd_spr_discharge");
        register(n);

        // This choice node uses the short s2_ id form while its texture keeps the shd_spr_ prefix.
        // Texture names cannot be built from the id.
        n = new SkillNode("s2_ch1", "Astral Matrix", "Choice Specialization", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8759), 
                "Choose your astral matrix.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/shd_spr_ch1.png");
        n.addPrereq("shd_spr_pulse");
        n.addPrereq("shd_spr_breaker");
        // Each choice node gets exactly two options. Their ids, such as s2_c1_a and s2_c1_b, are
        // separate from the node id and from each other.
        n.setChoiceOptions(new SkillNode.ChoiceOption("s2_c1_a", "Mana Siphon Matrix", "Blocking attacks completely recharges your mana pool over 3s and grants +30% Spell Haste.", new class_1799(class_1802.field_8662)), 
                new SkillNode.ChoiceOption("s2_c1_b", "Prismatic Splitter", "Blocked projectiles split into 3 seeking arcane missiles that retaliate against surrounding foes.", new class_1799(class_1802.field_38746)));
        register(n);

        n = new SkillNode("s2_stasis", "Chrono-Stasis Aegis", "Active Slow-Mo Freeze", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8557), 
                "Channel a chrono bubble for 4s: all enemy projectiles inside freeze in mid-air in slow motion, then shoot back at enemies!", "26s Cooldown");
        n.setCustomTexture("textures/gui/skills/shd_spr_stasis.png");
        n.addPrereq("shd_spr_breaker");
        register(n);

        n = new SkillNode("s2_ch2", "Planar Defense", "Choice Specialization", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8598), 
                "Choose your planar ward.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/shd_spr_ch2.png");
        n.addPrereq("shd_spr_breaker");
        // This choice node joins the center and right row-3 nodes, while s2_ch1 joins the left
        // row-3 node to shd_spr_breaker, so shd_spr_breaker gates all three row-4 nodes.
        n.addPrereq("shd_spr_barrier");
        n.setChoiceOptions(new SkillNode.ChoiceOption("s2_c2_a", "Dimensional Shunt", "Taking magic damage while blocking has 30% chance to teleport the enemy caster directly in front of your blade.", new class_1799(class_1802.field_8449)), 
                new SkillNode.ChoiceOption("s2_c2_b", "Ethereal Aegis Passive", "Spirit shield passively grants +40 Max Mana and +20% Spell Power even when not actively blocking.", new class_1799(class_1802.field_27064)));
        register(n);

        n = new SkillNode("shd_spr_keystone", "Mirror of the Planar Void", "Pinnacle Spirit Ward", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, 
                SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
                "ANY magical projectile, spell, or breath blocked is absorbed and multiplied into 3 mirror copies fired back with +150% damage. Blocking non-magical attacks creates a gravitational singularity pulling enemies directly in front of your shield.", "Keystone Active");
        // The keystone requires all three row-4 nodes of its tree. A new row-4 node needs its own
        // decision about whether it also gates the keystone.
        n.setCustomTexture("textures/gui/skills/shd_spr_keystone.png");
        n.addPrereq("s2_ch1");
        n.addPrereq("s2_stasis");
        n.addPrereq("s2_ch2");
        register(n);

        // =========================================================
        // SHIELD TREE 3: HOLY
        // =========================================================

        n = new SkillNode("shd_dwn_hallow", "Hallowed Sunburst Rim", "Foundation Solar Guard", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8695), 
                "Blocking releases sparkling solar sparks healing you and adjacent allies for 12 HP. Absorbing hits charges Solar Radiance (up to 100).", "+{val} Solar Radiance");
        // Root of the holy shield tree: row 1 at x 0, y 0, with no prerequisite. Its trailing text
        // keeps a {val} token, as the blacksmithing roots below do; it is passed on as written.
        n.setCustomTexture("textures/gui/skills/shd_dwn_hallow.png");
        register(n);

        n = new SkillNode("shd_dwn_blind", "Sunburst Blinding Flash", "Disorienting Block", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8801), 
                "Perfect blocks emit a blinding flash of pure sunlight, disorienting all enemies in front of you for 3.5s.", "Solar Blind");
        n.setCustomTexture("textures/gui/skills/shd_dwn_blind.png");
        // The row-2 side nodes and the center node all hang from the root alone. Only row 3 starts
        // to branch.
        n.addPrereq("shd_dwn_hallow");
        register(n);

        n = new SkillNode("shd_dwn_consecrate", "Consecrated Ground Ward", "Hallowed Pool", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_17525), 
                "Blocking creates consecrated ground beneath your feet, burning undead for 35 damage/s and granting regen.", "Consecrated Pool");
        n.setCustomTexture("textures/gui/skills/shd_dwn_consecrate.png");
        n.addPrereq("shd_dwn_hallow");
        register(n);

        n = new SkillNode("shd_dwn_daylight", "Daylight Core Illumination", "Underground Sun", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_16539), 
                "Shield permanently sheds daylight in a 16m radius, preventing mob spawns and causing undead to burn even underground.", "Permanent Daylight");
        n.setCustomTexture("textures/gui/skills/shd_dwn_daylight.png");
        n.addPrereq("shd_dwn_hallow");
        register(n);

        n = new SkillNode("shd_dwn_repel", "Undead Searing Repulsion", "Holy Repel", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8687), 
                "Undead attempting to melee hit your shield are knocked back 6 blocks and ignited in intense holy fire.", "Undead Knockback");
        n.setCustomTexture("textures/gui/skills/shd_dwn_repel.png");
        // The row-3 side nodes each follow the row-2 node on their own side: repel after blind,
        // beam after daylight. Slam follows the center node.
        n.addPrereq("shd_dwn_blind");
        register(n);

        n = new SkillNode("shd_dwn_beam", "Solar Laser Channel", "Continuous Beam", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8477), 
                "When Solar Radiance is at 100, hold block + attack to channel a continuous golden solar laser burning all foes in a 16m line.", "Solar Laser Ready");
        n.setCustomTexture("textures/gui/skills/shd_dwn_beam.png");
        n.addPrereq("shd_dwn_daylight");
        register(n);

        n = new SkillNode("shd_dwn_slam", "Dawn Consecration Slam", "Active Shockwave", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8668), 
                "Slam shield into the earth: golden shockwave damages all foes for 70 Holy damage and heals allies for 40 HP.", "20s Cooldown");
        n.setCustomTexture("textures/gui/skills/shd_dwn_slam.png");
        n.addPrereq("shd_dwn_consecrate");
        register(n);

        n = new SkillNode("s3_ch1", "Solar Retribution", "Choice Specialization", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8463), 
                "Choose your solar blessing.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/shd_dwn_ch1.png");
        // This choice node joins the left row-3 node to shd_dwn_slam, and s3_ch2 joins
        // shd_dwn_slam to the right one. Together with the avatar, every row-4 node requires
        // shd_dwn_slam.
        n.addPrereq("shd_dwn_repel");
        n.addPrereq("shd_dwn_slam");
        n.setChoiceOptions(new SkillNode.ChoiceOption("s3_c1_a", "Fountain of Grace", "Healing bursts from blocks grant allies a temporary golden barrier absorbing 35 damage.", new class_1799(class_1802.field_8287)), 
                new SkillNode.ChoiceOption("s3_c1_b", "Hammer of the Dawn", "Sunbursts call down a vertical pillar of divine light from the heavens dealing 100 Holy damage to the strongest foe.", new class_1799(class_1802.field_27051)));
        register(n);

        n = new SkillNode("shd_dwn_avatar", "Aegis of the Sun God", "Active Invulnerability Wing", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), 
                "Channel the fury of the dawn for 6s: project a massive golden solar wing aura making all allies in 10m immune to damage.", "35s Cooldown");
        // The row-4 actives and keystones in several trees share the icon field_8137, so the icon
        // does not tell these nodes apart.
        n.setCustomTexture("textures/gui/skills/shd_dwn_avatar.png");
        n.addPrereq("shd_dwn_slam");
        register(n);

        n = new SkillNode("s3_ch2", "Guardian Vows", "Choice Specialization", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8255), 
                "Choose your guardian vow.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/shd_dwn_ch2.png");
        // Mirror of s3_ch1: center plus right row-3 node, where s3_ch1 takes center plus left.
        n.addPrereq("shd_dwn_slam");
        n.addPrereq("shd_dwn_beam");
        n.setChoiceOptions(new SkillNode.ChoiceOption("s3_c2_a", "Martyr's Holy Ward", "When an ally takes a critical hit, a protective holy shield instantly spawns around them absorbing 80 damage.", new class_1799(class_1802.field_8678)), 
                new SkillNode.ChoiceOption("s3_c2_b", "Dawn Judgment Blast", "Perfect parries release an instant radiant shockwave that executes regular undead below 25% HP.", new class_1799(class_1802.field_8845)));
        register(n);

        n = new SkillNode("shd_dwn_keystone", "Arbiter's Living Sun", "Pinnacle Dawn Aegis", 
                SkillNode.MainCategory.GEAR, "SHIELDS", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
                "Your shield glows like a miniature star. Blocking triggers Consecrated Sunfire dealing continuous Holy damage in 6m. Taking hits while blocking has 25% chance to trigger an instant Judgment Smite. Undead cannot damage your shield under any circumstances.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/shd_dwn_keystone.png");
        n.addPrereq("s3_ch1");
        n.addPrereq("shd_dwn_avatar");
        n.addPrereq("s3_ch2");
        register(n);

        // =========================================================
        // BLACKSMITHING TREES
        // =========================================================

        // --- TREE 1: WEAPONS (FIRE) ---

        n = new SkillNode("bs_wep_t1", "Infused Ingot Tempering", "Weapon Metallurgy",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
                new class_1799(class_1802.field_8620),
                "Working with Infused Ingots (Rough Copper to Celestial Ingot) grants +20% crafting speed and +10% bonus attack power on forged weapons.",
                "+{val} Practice");
        // Blacksmithing nodes switch to MainCategory.PROFESSIONS with the literal "BLACKSMITHING".
        // All three blacksmithing trees repeat that literal, so a change to it has to be made on
        // every node.
        n.setCustomTexture("textures/gui/skills/bs_wep_t1.png");
        register(n);

        n = new SkillNode("bs_wep_t2_a", "Sandpaper Edge Polishing", "Critical Blade Honing",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
                new class_1799(class_1802.field_8145),
                "Polishing blades with Sandpaper adds +6% Critical Strike Chance per rank to all crafted swords and axes.",
                "+{val}% Blade Crit");
        n.setCustomTexture("textures/gui/skills/bs_wep_t2_a.png");
        // Same shape as the shield trees: all three row-2 nodes follow the root only.
        n.addPrereq("bs_wep_t1");
        register(n);

        n = new SkillNode("bs_wep_t2_b", "Volcanic Quenching", "Fire Affinity",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8620),
                "Quenching hot forged blades in lava infuses them with +15 Fire Damage and +20% Burn duration.",
                "Quenched Flame");
        n.setCustomTexture("textures/gui/skills/bs_wep_t2_b.png");
        n.addPrereq("bs_wep_t1");
        register(n);

        n = new SkillNode("bs_wep_t2_c", "Serrated Blood Grooves", "Arterial Bleed",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
                new class_1799(class_1802.field_8183),
                "Crafted weapons gain an innate 25% chance to inflict bleeding wounds on hit.",
                "+25% Bleed Affix");
        n.setCustomTexture("textures/gui/skills/bs_wep_t2_c.png");
        n.addPrereq("bs_wep_t1");
        register(n);

        n = new SkillNode("bs_wep_t3_a", "Mythril Masterwork Edge", "Tier 3+ Metallurgy",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3,
                new class_1799(class_1802.field_8145),
                "Weapons crafted from Mythril (Tier 3) or higher ignore 25% of monster physical armor.",
                "Armor Bypass");
        n.setCustomTexture("textures/gui/skills/bs_wep_t3_a.png");
        // The row-3 side nodes follow the row-2 side nodes on their own side. The row-3 active
        // node below follows the center row-2 node.
        n.addPrereq("bs_wep_t2_a");
        register(n);

        n = new SkillNode("bs_wep_t3_b", "Dragon Breath Tempering", "Elemental Affix",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
                new class_1799(class_1802.field_8183),
                "Using Dragon Breath in the Smithing Station guarantees a Tier 4 ancient elemental prefix on crafted weapons.",
                "Ancient Prefix");
        n.setCustomTexture("textures/gui/skills/bs_wep_t3_b.png");
        n.addPrereq("bs_wep_t2_c");
        register(n);

        n = new SkillNode("bs_wep_t3_act", "Hephaestus' Molten Quench", "Active Trade Technique",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3,
                new class_1799(class_1802.field_8187),
                "Slam your smithing hammer into the earth, releasing a molten fissure dealing 120 Fire damage and repairing held weapon.",
                "Technique Active");
        n.setCustomTexture("textures/gui/skills/bs_wep_t3_act.png");
        // This active node is the hub of rows 4 and 5. Both choice nodes and the row-4 active node
        // require it, and through them the keystone does too.
        n.addPrereq("bs_wep_t2_b");
        register(n);

        n = new SkillNode("bs_wep_ch1", "Artisan Specialization", "Choice Specialization",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8802),
                "Choose your trade branch.", "Specialization Selected");
        // The first option reuses the choice node's own icon, field_8802. The second option of
        // bs_wep_ch2 likewise shares that node's icon, field_22020.
        n.setCustomTexture("textures/gui/skills/bs_wep_ch1.png");
        n.addPrereq("bs_wep_t3_a");
        n.addPrereq("bs_wep_t3_act");
        // Option ids follow the bs_wep_c1_ pattern rather than the node id bs_wep_ch1. A lookup by
        // option id will not find the node id.
        n.setChoiceOptions(new SkillNode.ChoiceOption("bs_wep_c1_a", "Dragonflame Edge", "Crafted weapons emit a fiery slash dealing 40 Fire damage every 3rd swing.", new class_1799(class_1802.field_8802)),
                new SkillNode.ChoiceOption("bs_wep_c1_b", "Cold-Hammered Steel", "Crafted weapons have 100% higher base durability and never take durability damage from unbreaking hits.", new class_1799(class_1802.field_22020)));
        register(n);

        n = new SkillNode("bs_wep_t4_act", "Titanic Forge Strike", "Active Grandmaster Rite",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8137),
                "Summon a celestial anvil from above that crushes enemies for 200 damage and instantly tempers all equipped weapons.",
                "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/bs_wep_t4_act.png");
        n.addPrereq("bs_wep_t3_act");
        register(n);

        n = new SkillNode("bs_wep_ch2", "Mastery Philosophy", "Choice Specialization",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_22020),
                "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/bs_wep_ch2.png");
        // bs_wep_ch2 pairs the center hub with the right row-3 node, matching bs_wep_ch1's pairing
        // of hub and left node.
        n.addPrereq("bs_wep_t3_act");
        n.addPrereq("bs_wep_t3_b");
        n.setChoiceOptions(new SkillNode.ChoiceOption("bs_wep_c2_a", "Sovereign Weaponsmith", "Crafted weapons sell for 3x Gold in Merchant Codices.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("bs_wep_c2_b", "Zero-Material Re-forge", "Re-forging weapons in the Smithing Station consumes 0 materials.", new class_1799(class_1802.field_8782)));
        register(n);

        n = new SkillNode("bs_wep_keystone", "Anvil of the Blade Sovereign", "Pinnacle TREE_1 Mastery",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_1,
                SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137),
                "Forged weapons gain an extra ancient legendary affix. Landing a critical strike with a self-forged weapon causes an explosive volcanic eruption.",
                "Keystone Active");
        n.setCustomTexture("textures/gui/skills/bs_wep_keystone.png");
        // The keystone sits at row 5, x 0, y 225 and needs both choice nodes and the row-4 active
        // node, as the shield keystones do.
        n.addPrereq("bs_wep_ch1");
        n.addPrereq("bs_wep_t4_act");
        n.addPrereq("bs_wep_ch2");
        register(n);

        // --- TREE 2: ARMOR (PHYSICAL) ---

        n = new SkillNode("bs_arm_t1", "Metal Plate Articulations", "Plate Armor Forging",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3,
                new class_1799(class_1802.field_8523),
                "Smithing with Metal Plates (Copper, Iron, Diamond, Netherite) grants +15 Armor and +10% Damage Reflection to crafted plate armor.",
                "+{val} Practice");
        // The armor tree repeats the weapon tree node for node: the same grid values and the same
        // prerequisite links, with ids moving from bs_wep_ to bs_arm_. A layout change in one tree
        // usually has to be copied to the other.
        n.setCustomTexture("textures/gui/skills/bs_arm_t1.png");
        register(n);

        n = new SkillNode("bs_arm_t2_a", "Heavy Folding Technique", "Plate Density",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3,
                new class_1799(class_1802.field_8782),
                "Folding hot plate iron 10 times adds +12% Armor Toughness and knockback resistance per rank.",
                "+{val}% Toughness");
        n.setCustomTexture("textures/gui/skills/bs_arm_t2_a.png");
        n.addPrereq("bs_arm_t1");
        register(n);

        n = new SkillNode("bs_arm_t2_b", "Cold-Hammered Rivets", "Durability Reinforcement",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3,
                new class_1799(class_1802.field_8523),
                "Hammered rivets increase armor durability by 50% and reduce repair costs by 40%.",
                "Reinforced Rivets");
        n.setCustomTexture("textures/gui/skills/bs_arm_t2_b.png");
        n.addPrereq("bs_arm_t1");
        register(n);

        n = new SkillNode("bs_arm_t2_c", "Spiked Barbed Plating", "Thorns Integration",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3,
                new class_1799(class_1802.field_8773),
                "Crafted chestplates and greaves reflect 25% of incoming melee damage back to attackers.",
                "+25% Reflection");
        n.setCustomTexture("textures/gui/skills/bs_arm_t2_c.png");
        n.addPrereq("bs_arm_t1");
        register(n);

        n = new SkillNode("bs_arm_t3_a", "Adamantite Bastion Forging", "Tier 4 Metallurgy",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3,
                new class_1799(class_1802.field_8782),
                "Crafting with Adamantite (Tier 4) grants +40 Max HP and a physical absorption barrier.",
                "+40 Max HP");
        n.setCustomTexture("textures/gui/skills/bs_arm_t3_a.png");
        n.addPrereq("bs_arm_t2_a");
        register(n);

        n = new SkillNode("bs_arm_t3_b", "Weight-Relief Perforations", "Plate Agility",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3,
                new class_1799(class_1802.field_8773),
                "Crafted plate armor pieces have zero movement speed or jump height penalties.",
                "Zero Slowdown");
        n.setCustomTexture("textures/gui/skills/bs_arm_t3_b.png");
        n.addPrereq("bs_arm_t2_c");
        register(n);

        n = new SkillNode("bs_arm_t3_act", "Deploy Field Smithy", "Active Trade Technique",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3,
                new class_1799(class_1802.field_22028),
                "Drop a portable field anvil that instantly repairs all equipped armor by 50% and grants nearby allies +30 Armor for 15s.",
                "Technique Active");
        n.setCustomTexture("textures/gui/skills/bs_arm_t3_act.png");
        // As in the weapon tree, the row-3 active node follows the center row-2 node and is the
        // hub that rows 4 and 5 depend on.
        n.addPrereq("bs_arm_t2_b");
        register(n);

        n = new SkillNode("bs_arm_ch1", "Artisan Specialization", "Choice Specialization",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1,
                new class_1799(class_1802.field_8255),
                "Choose your trade branch.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/bs_arm_ch1.png");
        n.addPrereq("bs_arm_t3_a");
        n.addPrereq("bs_arm_t3_act");
        // This tree's first option also reuses the choice node's icon, field_8255.
        n.setChoiceOptions(new SkillNode.ChoiceOption("bs_arm_c1_a", "Deflective Mirror Polish", "Plate armor has 25% chance to deflect incoming arrows and spells.", new class_1799(class_1802.field_8255)),
                new SkillNode.ChoiceOption("bs_arm_c1_b", "Spiked Retribution Core", "When armor takes damage, it sprays metal shrapnel hitting all adjacent foes.", new class_1799(class_1802.field_23983)));
        register(n);

        n = new SkillNode("bs_arm_t4_act", "Fortress of the Living Iron", "Active Grandmaster Rite",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3,
                new class_1799(class_1802.field_8137),
                "Slam anvil down, granting yourself and all party members invulnerability to physical damage for 5s.",
                "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/bs_arm_t4_act.png");
        n.addPrereq("bs_arm_t3_act");
        register(n);

        n = new SkillNode("bs_arm_ch2", "Mastery Philosophy", "Choice Specialization",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1,
                new class_1799(class_1802.field_23983),
                "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/bs_arm_ch2.png");
        n.addPrereq("bs_arm_t3_act");
        n.addPrereq("bs_arm_t3_b");
        // The second option shares field_8782 with the Tier 4 metallurgy and folding nodes. Icons
        // here are reused across nodes and are not unique keys.
        n.setChoiceOptions(new SkillNode.ChoiceOption("bs_arm_c2_a", "Master Armorer Prestige", "Selling crafted plate armor grants double profession XP and bonus ancient coins.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("bs_arm_c2_b", "Everlasting Masterwork", "Self-crafted plate armor pieces never break; at 1 durability they automatically recharge.", new class_1799(class_1802.field_8782)));
        register(n);

        n = new SkillNode("bs_arm_keystone", "Master Armorer's Bastion", "Pinnacle TREE_2 Mastery",
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_2,
                SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1,
                new class_1799(class_1802.field_8137),
                "Crafted armor sets grant the set bonus: converts 25% of total Armor Rating into flat physical attack power, and grants immunity to armor-shredding debuffs.",
                "Keystone Active");
        n.setCustomTexture("textures/gui/skills/bs_arm_keystone.png");
        n.addPrereq("bs_arm_ch1");
        n.addPrereq("bs_arm_t4_act");
        n.addPrereq("bs_arm_ch2");
        register(n);

        // --- TREE 3: CRUCIBLE & SOCKETS (HOLY) ---

        n = new SkillNode("bs_cru_t1", "Crucible & Socket Punching", "Gem Sockets & Runes", 
                SkillNode.MainCategory.PROFESSIONS, "BLACKSMITHING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, 
                SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_27069), 
                "Using Socket Punches and Tongs at the Socket Station never damages gear, and guarantees at least 1 pristine socket on any crafted item.", "+{val} Practice");
        // Root of the crucible tree, which uses TreePath.HOLY like shield tree 3. Each tree's path
        // value is set per node, not inherited from any other node.
        n.setCustomTexture("textures/gui/skills/bs_cru_t1.png");
        register(n);
    }
}
