package net.dalsavik.skills.data;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Static catalogue of weapon skill nodes. This part holds the BATTLEAXE Fire keystone, the whole
 * BATTLEAXE Void tree, the HAMMER Physical and Storm trees, and the first HAMMER Holy nodes.
 */
public class WeaponSkillTreeData {

    /**
     * Every tree here has the same shape. There is one root, three nodes in row 2, four in row 3,
     * three in row 4 (the outer two are CHOICE nodes) and one KEYSTONE in row 5. The four ints
     * after the node type are, in order: the row number 1 to 5; a column offset of 0 for the root,
     * -50/0/50, -75/-25/25/75, -45/0/45, then 0; a row offset of 0, 55, 110, 165, 225; and a count
     * of 5 on roots, 3 on other passives and actives, and 1 on CHOICE and KEYSTONE nodes. The row
     * offset grows by 55 per row except the last step, 165 to 225, which is 60.
     */
    private static void buildChunk6() {
    // n is reused for every node, so all setter calls for a node must come before its register(n).
    // Once n is reassigned, any later call would reach the next node instead.
    SkillNode n;

    // The keystone lists all three row-4 nodes of its tree as prerequisites. Every keystone in
    // this method uses the same icon field, field_8137.
    n = new SkillNode("axe_vol_keystone", "Volcanic Colossus", "Pinnacle Fire Mastery", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "All weapon damage converts to pure Fire. Every swing causes volcanic ground eruptions, and burning enemies below 25% HP are instantly incinerated to ash.", "Keystone Active");
    // Prerequisites are plain id strings with no compile-time link. Renaming a node id means
    // updating every addPrereq that names it.
    n.addPrereq("axe_vol_choice_1");
    n.addPrereq("axe_vol_caldera");
    n.addPrereq("axe_vol_choice_2");
    // Each texture path is textures/gui/skills/<node id>.png, so a renamed id needs its texture
    // path and file renamed with it.
    n.setCustomTexture("textures/gui/skills/axe_vol_keystone.png");
    register(n);

    // Root of the BATTLEAXE Void tree, with no prerequisites. From here down, the last argument
    // holds a {val} placeholder on every PASSIVE node. ACTIVE nodes put fixed cooldown text there,
    // and CHOICE and KEYSTONE nodes put fixed status text.
    n = new SkillNode("axe_drd_harvest", "Soul Reaping Edge", "Void Siphon Foundation", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_38746), "Imbues heavy axe swings with +6 Void damage and siphons 4% of total damage dealt back as player health.", "+{val} Void Damage");
    n.setCustomTexture("textures/gui/skills/axe_drd_harvest.png");
    register(n);

    // Each row-2 node takes only the root as its prerequisite, whatever its column (-50, 0 or 50).
    n = new SkillNode("axe_drd_wither", "Necrotic Axe Cleave", "Wither Status Infliction", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_17515), "Sweeps blade through the void inflicting necrotic atrophy and decaying enemy defenses.", "8s Cooldown");
    n.addPrereq("axe_drd_harvest");
    n.setCustomTexture("textures/gui/skills/axe_drd_wither.png");
    register(n);

    n = new SkillNode("axe_drd_decay", "Atrophy Brand", "Target Weakening", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8711), "Reduces afflicted target's attack speed and movement speed by 25% for 6s.", "-{val}% Enemy Speed");
    n.addPrereq("axe_drd_harvest");
    n.setCustomTexture("textures/gui/skills/axe_drd_decay.png");
    register(n);

    n = new SkillNode("axe_drd_siphon", "Vampiric Hunger", "Enhanced Health Leech", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8725), "Increases health leech percentage by +5% per rank, restoring health with every swing.", "+{val}% Health Leech");
    n.addPrereq("axe_drd_harvest");
    n.setCustomTexture("textures/gui/skills/axe_drd_siphon.png");
    register(n);

    // Row-3 wiring follows one rule in all three trees. The outer node on each side (-75 or 75)
    // hangs off the row-2 node on its own side (-50 or 50), and the two inner nodes (-25 and 25)
    // both hang off the central row-2 node.
    n = new SkillNode("axe_drd_dark_matter", "Dark Matter Cleave", "Singularity Pull", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_22421), "Hurls a dark matter axe slash that pulls all enemies into its gravitational wake.", "12s Cooldown");
    n.addPrereq("axe_drd_wither");
    n.setCustomTexture("textures/gui/skills/axe_drd_dark_matter.png");
    register(n);

    // At column -25 this is an inner row-3 node, so its parent is the central decay node, not
    // wither.
    n = new SkillNode("axe_drd_soul_well", "Soul Well Reservoir", "Damage Stacking on Kill", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8067), "Slaying an enemy stores their soul, granting +3% Void damage for 25s (stacks up to 10 times).", "+{val}% Void Stacking");
    n.addPrereq("axe_drd_decay");
    n.setCustomTexture("textures/gui/skills/axe_drd_soul_well.png");
    register(n);

    n = new SkillNode("axe_drd_step", "Abyssal Rift Charge", "Shadow Dash Active", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8634), "Rushes forward 8 blocks through the shadow realm, cleaving all enemies in path for 40 Void damage.", "12s Cooldown");
    n.addPrereq("axe_drd_decay");
    n.setCustomTexture("textures/gui/skills/axe_drd_step.png");
    register(n);

    // Outer right row-3 node, so its parent is siphon at column 50.
    n = new SkillNode("axe_drd_chill", "Grave Chill Miasma", "Dark Slowness Aura", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_21999), "Surrounds player in a chilling death aura that slows all nearby hostiles by 20%.", "+{val}% Grave Chill Slow");
    n.addPrereq("axe_drd_siphon");
    n.setCustomTexture("textures/gui/skills/axe_drd_chill.png");
    register(n);

    // The left CHOICE node requires the two row-3 nodes on its side, at columns -75 and -25. Its
    // count is 1 and its whole effect comes from the option picked.
    n = new SkillNode("axe_drd_choice_1", "Reaper's Appetite", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_37525), "Choose your soul harvesting boon.", "Specialization Selected");
    n.addPrereq("axe_drd_dark_matter");
    n.addPrereq("axe_drd_soul_well");
    // Option ids follow the tree prefix plus _c1_a and _c1_b. The right-hand CHOICE node uses
    // _c2_a and _c2_b.
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("axe_drd_c1_a", "Soul Devourer", "Soul Well stacks grant +2% Attack Speed and +2% Movement Speed per stack.", new class_1799(class_1802.field_8479)),
            new SkillNode.ChoiceOption("axe_drd_c1_b", "Nether Carapace", "Reduces physical and magical damage taken by 3% per Soul Well stack (up to 30%).", new class_1799(class_1802.field_22021))
    );
    n.setCustomTexture("textures/gui/skills/axe_drd_choice_1.png");
    register(n);

    // The central row-4 node requires the two inner row-3 nodes at -25 and 25. Each of those is
    // therefore shared with one CHOICE node.
    n = new SkillNode("axe_drd_reap", "Reaper's Judgement", "Massive Void Sunder Active", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_37538), "Delivers an earth-shattering void cleave dealing 85 Void damage and siphoning 50% of damage dealt as health.", "20s Cooldown");
    n.addPrereq("axe_drd_soul_well");
    n.addPrereq("axe_drd_step");
    n.setCustomTexture("textures/gui/skills/axe_drd_reap.png");
    register(n);

    // Mirror of the left CHOICE node: it requires the row-3 nodes at 25 and 75.
    n = new SkillNode("axe_drd_choice_2", "Death Defiance", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_22016), "Choose your death resistance art.", "Specialization Selected");
    n.addPrereq("axe_drd_step");
    n.addPrereq("axe_drd_chill");
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("axe_drd_c2_a", "Permanent Wither Shroud", "Continuously radiates an aura inflicting Wither II on all hostiles in 6m.", new class_1799(class_1802.field_17515)),
            new SkillNode.ChoiceOption("axe_drd_c2_b", "Undying Blood Reave", "Taking fatal damage leaves you at 1 HP with 4s of complete invulnerability and 100% lifesteal (3m CD).", new class_1799(class_1802.field_8288))
    );
    n.setCustomTexture("textures/gui/skills/axe_drd_choice_2.png");
    register(n);

    // The Void keystone requires both CHOICE nodes and the central active, the same three-way join
    // as the Fire keystone above.
    n = new SkillNode("axe_drd_keystone", "Dread Lord of the Void", "Pinnacle Void Mastery", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "All weapon damage is converted to pure Void damage bypassing physical armor. Slain hostiles rise as shadow wraiths that fight alongside you for 25s.", "Keystone Active");
    n.addPrereq("axe_drd_choice_1");
    n.addPrereq("axe_drd_reap");
    n.addPrereq("axe_drd_choice_2");
    n.setCustomTexture("textures/gui/skills/axe_drd_keystone.png");
    register(n);

    // Root of the HAMMER Physical tree (TREE_1). Its layout, columns and prerequisite wiring
    // repeat the Void tree exactly.
    n = new SkillNode("hmr_ert_impact", "Heavy Maul Impact", "Physical Kinetic Foundation", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8782), "Weights hammer head with dense iron, granting +7% physical attack damage and +25% knockback distance per rank.", "+{val}% Physical Damage");
    n.setCustomTexture("textures/gui/skills/hmr_ert_impact.png");
    register(n);

    n = new SkillNode("hmr_ert_crush", "Armor Pulverize", "Physical Armor Crushing", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8773), "Blunt force crushing blows bypass 22% of enemy physical armor per rank, turning heavy defenses to scrap.", "+{val}% Armor Penetration");
    n.addPrereq("hmr_ert_impact");
    n.setCustomTexture("textures/gui/skills/hmr_ert_crush.png");
    register(n);

    n = new SkillNode("hmr_ert_stun", "Concussive Skullcracker", "Physical Stun Infliction", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8797), "Heavy overhead bludgeon that shatters enemy poise and stuns for 2s.", "8s Cooldown");
    n.addPrereq("hmr_ert_impact");
    n.setCustomTexture("textures/gui/skills/hmr_ert_stun.png");
    register(n);

    n = new SkillNode("hmr_ert_ground", "Kinetic Tremor Slam", "Area Ground Shockwave", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8831), "Smashes warhammer onto the floor unleashing a concussive tremor shockwave.", "10s Cooldown");
    n.addPrereq("hmr_ert_impact");
    n.setCustomTexture("textures/gui/skills/hmr_ert_ground.png");
    register(n);

    // Outer left row-3 node, so its parent is crush at -50. Weight and fissure below both hang off
    // the central stun node.
    n = new SkillNode("hmr_ert_shatter", "Shield Annihilation", "Shield Destruction", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8255), "Hammer strikes completely shatter and disable enemy shields for 8s, dealing 50% extra damage to guarding targets.", "+{val}s Shield Disable");
    n.addPrereq("hmr_ert_crush");
    n.setCustomTexture("textures/gui/skills/hmr_ert_shatter.png");
    register(n);

    n = new SkillNode("hmr_ert_weight", "Iron Momentum", "Damage Escalation on Hit", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8620), "Consecutive hammer hits build unstoppable momentum, increasing physical damage by +10% per stack (up to 4 stacks).", "+{val}% Momentum Damage");
    n.addPrereq("hmr_ert_stun");
    n.setCustomTexture("textures/gui/skills/hmr_ert_weight.png");
    register(n);

    n = new SkillNode("hmr_ert_fissure", "Tectonic Faultline", "Earth Rupturing Active", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_20412), "Slams hammer into earth, opening a 12m linear fissure that deals 60 physical damage and pulls foes into its crevice.", "14s Cooldown");
    n.addPrereq("hmr_ert_stun");
    n.setCustomTexture("textures/gui/skills/hmr_ert_fissure.png");
    register(n);

    // Outer right row-3 node, so its parent is ground at column 50.
    n = new SkillNode("hmr_ert_bastion", "Living Bastion Posture", "Knockback Immunity & Armor", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_22028), "Taking physical damage grants +6% Armor and +20% Knockback Resistance per hit, stacking up to 5 times.", "+{val}% Bastion Armor");
    n.addPrereq("hmr_ert_ground");
    n.setCustomTexture("textures/gui/skills/hmr_ert_bastion.png");
    register(n);

    // Requires shatter (-75) and weight (-25), the row-3 nodes on its side.
    n = new SkillNode("hmr_ert_choice_1", "Siege Doctrine", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_20395), "Choose your kinetic impact philosophy.", "Specialization Selected");
    n.addPrereq("hmr_ert_shatter");
    n.addPrereq("hmr_ert_weight");
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("hmr_ert_c1_a", "Seismic Aftershocks", "Every hammer impact generates a secondary shockwave 1s later dealing 40% damage.", new class_1799(class_1802.field_8110)),
            new SkillNode.ChoiceOption("hmr_ert_c1_b", "Titan Unstoppable", "+60 Max Health and complete immunity to all movement slows and stuns.", new class_1799(class_1802.field_22020))
    );
    n.setCustomTexture("textures/gui/skills/hmr_ert_choice_1.png");
    register(n);

    // Requires the inner pair, weight and fissure.
    n = new SkillNode("hmr_ert_colossus", "Colossus Earthbreaker", "Massive Aerial Ground Pound", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_22018), "Leaps high into the air and crashes down with cataclysmic weight, dealing 100 physical damage in an 8m crater.", "20s Cooldown");
    n.addPrereq("hmr_ert_weight");
    n.addPrereq("hmr_ert_fissure");
    n.setCustomTexture("textures/gui/skills/hmr_ert_colossus.png");
    register(n);

    // Requires fissure (25) and bastion (75).
    n = new SkillNode("hmr_ert_choice_2", "Pulverizing Mastery", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8695), "Choose your execution perk.", "Specialization Selected");
    n.addPrereq("hmr_ert_fissure");
    n.addPrereq("hmr_ert_bastion");
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("hmr_ert_c2_a", "Skullcrusher Execution", "Attacks against stunned or dazed enemies deal double physical damage.", new class_1799(class_1802.field_8802)),
            new SkillNode.ChoiceOption("hmr_ert_c2_b", "Impenetrable Bulwark", "While holding a war hammer, physical damage taken from the front is reduced by 40%.", new class_1799(class_1802.field_8255))
    );
    n.setCustomTexture("textures/gui/skills/hmr_ert_choice_2.png");
    register(n);

    n = new SkillNode("hmr_ert_keystone", "Earthshaker Colossus", "Pinnacle Physical Dominance", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Hammer impacts bypass 100% of enemy armor and shields. Ground slams trigger continuous earthquakes in a 16m radius, continuously staggering all hostile mobs.", "Keystone Active");
    n.addPrereq("hmr_ert_choice_1");
    n.addPrereq("hmr_ert_colossus");
    n.addPrereq("hmr_ert_choice_2");
    n.setCustomTexture("textures/gui/skills/hmr_ert_keystone.png");
    register(n);

    // Root of the HAMMER Storm tree (TREE_2), using the same five-row layout.
    n = new SkillNode("hmr_stm_charge", "Static Maul Induction", "Storm Lightning Foundation", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_27022), "Electrifies hammer with high voltage, dealing +6 Storm damage and building static charges on impact.", "+{val} Storm Damage");
    n.setCustomTexture("textures/gui/skills/hmr_stm_charge.png");
    register(n);

    n = new SkillNode("hmr_stm_thunder", "Thunderstrike Impact", "Vertical Lightning Bolt", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_27051), "Channels lightning into the hammerhead and strikes the ground, calling a thunderstrike.", "10s Cooldown");
    n.addPrereq("hmr_stm_charge");
    n.setCustomTexture("textures/gui/skills/hmr_stm_thunder.png");
    register(n);

    n = new SkillNode("hmr_stm_chain", "Electric Chain Arc", "Leaping Storm Discharge", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8601), "Thunderstrike impacts discharge electrical arcs jumping between up to 4 hostiles in an 8m chain.", "+{val} Chain Targets");
    n.addPrereq("hmr_stm_charge");
    n.setCustomTexture("textures/gui/skills/hmr_stm_chain.png");
    register(n);

    n = new SkillNode("hmr_stm_paralyze", "Paralyzing Voltage", "Static Disruption Stun", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8725), "Storm damage has a 20% chance per rank to paralyze the target for 1.8s, completely locking their movement.", "+{val}% Paralyze Chance");
    n.addPrereq("hmr_stm_charge");
    n.setCustomTexture("textures/gui/skills/hmr_stm_paralyze.png");
    register(n);

    // Outer left row-3 node, so its parent is thunder. Overload and magnetic both hang off the
    // central chain node.
    n = new SkillNode("hmr_stm_emp", "EMP Sonic Blast", "Dispel & Magic Jamming", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8662), "Discharges a high-frequency electromagnetic burst silencing and slowing all nearby foes.", "14s Cooldown");
    n.addPrereq("hmr_stm_thunder");
    n.setCustomTexture("textures/gui/skills/hmr_stm_emp.png");
    register(n);

    n = new SkillNode("hmr_stm_overload", "High-Voltage Overdrive", "Storm Damage Amplification", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_27063), "Increases all Storm damage dealt by +15% per rank and grants +10% Storm Critical Chance.", "+{val}% Storm Damage");
    n.addPrereq("hmr_stm_chain");
    n.setCustomTexture("textures/gui/skills/hmr_stm_overload.png");
    register(n);

    n = new SkillNode("hmr_stm_magnetic", "Magnetic Repulsion Aegis", "Projectile Deflection", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_27071), "Surrounds player in a magnetic field that automatically deflects 50% of incoming physical arrows and projectiles.", "+{val}% Arrow Deflection");
    n.addPrereq("hmr_stm_chain");
    n.setCustomTexture("textures/gui/skills/hmr_stm_magnetic.png");
    register(n);

    // Outer right row-3 node, so its parent is paralyze.
    n = new SkillNode("hmr_stm_stormcall", "Heaven's Wrath Storm", "Active Thunderstorm Area", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3, new class_1799(class_1802.field_27051), "Raises hammer to summon a violent thunderstorm lasting 10s that repeatedly calls lightning on all foes in 12m.", "22s Cooldown");
    n.addPrereq("hmr_stm_paralyze");
    n.setCustomTexture("textures/gui/skills/hmr_stm_stormcall.png");
    register(n);

    // Requires emp (-75) and overload (-25).
    n = new SkillNode("hmr_stm_choice_1", "Voltage Engineering", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8793), "Choose your electrical discharge style.", "Specialization Selected");
    n.addPrereq("hmr_stm_emp");
    n.addPrereq("hmr_stm_overload");
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("hmr_stm_c1_a", "Chain Reaction", "Electric arcs jump to up to 8 targets with zero damage falloff across the chain.", new class_1799(class_1802.field_8801)),
            new SkillNode.ChoiceOption("hmr_stm_c1_b", "Superconductive Sunder", "Storm damage shreds 30% of enemy physical and magical resistance for 6s.", new class_1799(class_1802.field_8477))
    );
    n.setCustomTexture("textures/gui/skills/hmr_stm_choice_1.png");
    register(n);

    // Requires the inner pair, overload and magnetic.
    n = new SkillNode("hmr_stm_mjolnir", "Mjolnir's Judgment", "Hurl & Return Hammer Active", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8782), "Hurls the lightning hammer forward 20 blocks, electrocuting all foes for 80 Storm damage before recalling to hand.", "16s Cooldown");
    n.addPrereq("hmr_stm_overload");
    n.addPrereq("hmr_stm_magnetic");
    n.setCustomTexture("textures/gui/skills/hmr_stm_mjolnir.png");
    register(n);

    // Requires magnetic (25) and stormcall (75).
    n = new SkillNode("hmr_stm_choice_2", "Lightning Capacitor", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8759), "Choose your electrical sustain.", "Specialization Selected");
    n.addPrereq("hmr_stm_magnetic");
    n.addPrereq("hmr_stm_stormcall");
    n.setChoiceOptions(
            new SkillNode.ChoiceOption("hmr_stm_c2_a", "Capacitor Recharge", "Lightning critical strikes instantly restore 25 Mana and 15 Health.", new class_1799(class_1802.field_8287)),
            new SkillNode.ChoiceOption("hmr_stm_c2_b", "Electrified Ground", "Hammer slams electrify the ground, shocking any hostile who steps on it for 20 Storm damage.", new class_1799(class_1802.field_27022))
    );
    n.setCustomTexture("textures/gui/skills/hmr_stm_choice_2.png");
    register(n);

    n = new SkillNode("hmr_stm_keystone", "Lord of the Thunderbolts", "Pinnacle Storm Mastery", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Every single hammer strike summons an actual Minecraft lightning bolt. All Storm damage is multiplied by 1.7x and electrifies entire mob clusters with zero resistance.", "Keystone Active");
    n.addPrereq("hmr_stm_choice_1");
    n.addPrereq("hmr_stm_mjolnir");
    n.addPrereq("hmr_stm_choice_2");
    n.setCustomTexture("textures/gui/skills/hmr_stm_keystone.png");
    register(n);

    // Root of the HAMMER Holy tree (TREE_3). Its row-2 nodes follow with the root as their only
    // prerequisite.
    n = new SkillNode("hmr_sun_blessing", "Sunforged Consecration", "Holy Radiant Foundation", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8695), "Sanctifies hammer with solar light, dealing +6 Holy damage (doubled against Undead and Nether fiends).", "+{val} Holy Damage");
    n.setCustomTexture("textures/gui/skills/hmr_sun_blessing.png");
    register(n);

    n = new SkillNode("hmr_sun_radiance", "Dawn Radiant Smash", "Radiant Shockwave", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8597), "Slams emit an expanding wave of holy light dealing 25 Holy damage and marking enemies with Glowing.", "12s Cooldown");
    n.addPrereq("hmr_sun_blessing");
    n.setCustomTexture("textures/gui/skills/hmr_sun_radiance.png");
    register(n);

    // The central row-2 node. In the other trees, the central row-2 node is the parent of both
    // inner row-3 nodes.
    n = new SkillNode("hmr_sun_sanctify", "Sanctified Ground Slam", "Consecrated Ground Active", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8668), "Plunges hammer into earth to consecrate an 8m zone. Undead suffer 20 Holy damage/s while allies regenerate 6 HP/s.", "18s Cooldown");
    n.addPrereq("hmr_sun_blessing");
    n.setCustomTexture("textures/gui/skills/hmr_sun_sanctify.png");
    register(n);

    }
}
