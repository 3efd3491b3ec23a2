package net.dalsavik.skills.data;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Static registry of skill nodes keyed by node id. This part fills in the three crossbow trees.
 * Each tree has the same shape: one trunk node, four nodes on row 2, four on row 3, and four on
 * row 4 (two of them choice gates). Row 5 holds two keystones. That makes 15 nodes per tree, and
 * each keystone is also stored under an alias key.
 */
public class WeaponSkillTreeData {

    /**
     * LinkedHashMap iterates in insertion order, so the order of the puts below decides the order
     * seen by anything that walks NODES. Putting an existing key again replaces its value but
     * keeps the key's original position. Alias keys hold the same SkillNode instance as the real
     * id, so iterating values yields each keystone more than once, and changes made through one
     * key show through the other.
     */
    private static final Map<String, SkillNode> NODES = new LinkedHashMap<>();

    /**
     * The single variable n is reassigned for every node. Each addPrereq, setChoiceOptions and
     * setCustomTexture call applies to whichever node was constructed last. Moving one of these
     * lines past the next "n = new SkillNode" silently attaches it to the wrong node. Every
     * prerequisite named here belongs to a node built earlier in the same tree, so a new node
     * should go below the nodes it depends on.
     */
    private static void buildCrossbowTree() {

        // =========================================================================
        // CROSSBOW: TREE_1, "Siegebreaker" heavy arbalest
        // =========================================================================

        // ── Common Trunk ──────────────────────────────────────────────────────
        SkillNode n;
        // The four ints after the node type follow one pattern in all three trees. The first runs
        // 1 to 5 by row. The second is 0 for the trunk, one of -75, -25, 25, 75 on rows 2–4, and
        // -38 or 38 on row 5. The third steps 0, 55, 110, 165, 225 with the row, e.g. row 3 gives
        // 110, and the last step is 60 rather than 55. The last is 5 for trunks, 3 for ordinary
        // nodes and 1 for choice gates and keystones. Trunk nodes never call addPrereq.
        n = new SkillNode("xbw_sge_tension", "Heavy Winch Tension", "Core Arbalest Foundation", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8399),
            "Reinforces the crossbow prod and steel cable winch, increasing Crossbow Damage by +8% and bolt velocity by +10% per rank.",
            "+{val}% Crossbow Damage");
        // The texture path repeats the node id by hand. Renaming the id does not change this
        // string, so both must be edited together.
        n.setCustomTexture("textures/gui/skills/xbw_sge_tension.png");
        // All setup calls sit between the constructor and register(n), so every node is fully
        // configured at the moment it is registered. New setup calls belong above this line.
        register(n);

        // On active nodes the cost and cooldown exist only as description text, and the short
        // label repeats the cooldown ("7.0s" in the text, "7s" in the label). Nothing here derives
        // one from the other, so a cooldown change must be made in both strings. Only passive
        // nodes carry the {val} token in their label; actives, choices and keystones pass fixed
        // labels.
        n = new SkillNode("xbw_sge_skewer", "Armor-Cracking Bodkin", "High-Velocity Piercing Bolt", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(class_1802.field_8107),
            "Cost: 18 Energy | Cooldown: 7.0s | Fires a supersonic steel-cored bodkin bolt that pierces through up to 5 targets in a 22m line, dealing 50-72 physical damage and shredding 30% armor for 6s.",
            "7s Cooldown");
        // Prerequisites are plain strings and are not checked when this compiles. A misspelled or
        // renamed id only fails wherever the prerequisite is later looked up.
        n.addPrereq("xbw_sge_tension");
        n.setCustomTexture("textures/gui/skills/xbw_sge_skewer.png");
        register(n);

        n = new SkillNode("xbw_sge_bodkin", "Tempered Steel Quarrels", "Armor Penetration Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8620),
            "Heavy diamond-tipped quarrels ignore +12% of enemy physical armor per rank and deal +15% bonus damage to shielded or armored foes.",
            "+{val}% Armor Penetration");
        n.addPrereq("xbw_sge_tension");
        n.setCustomTexture("textures/gui/skills/xbw_sge_bodkin.png");
        register(n);

        n = new SkillNode("xbw_sge_quiver", "Artillery Quiver Rigging", "Offhand Quiver & Munitions", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_27023),
            "Heavy bolt-case rigging grants +8% Crossbow Damage and +5% Critical Strike Chance per rank. Bonuses are doubled while an Offhand Quiver is equipped, and bolts gain +1 Pierce.",
            "+{val}% Quiver Ballistics");
        n.addPrereq("xbw_sge_tension");
        n.setCustomTexture("textures/gui/skills/xbw_sge_quiver.png");
        register(n);

        n = new SkillNode("xbw_sge_brace", "Pavise Siege Stance", "Fortified Firing Posture", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VANGUARD,
            SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_8255),
            "Bracing with a crossbow grants +15% Knockback Resistance, +3.5 Armor, and +2.0 Armor Toughness per rank while aiming or reloading.",
            "+{val} Siege Armor");
        n.addPrereq("xbw_sge_tension");
        n.setCustomTexture("textures/gui/skills/xbw_sge_brace.png");
        register(n);

        n = new SkillNode("xbw_sge_harpoon", "Winch Grapple Harpoon", "Tactical Tether & Impale", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8719),
            "Cost: 22 Energy | Cooldown: 10.0s | Launches a barbed steel harpoon up to 18m, dealing 46-66 physical damage, bleeding the target, and winching them violently toward you (or pulling you to terrain when sneaking).",
            "10s Cooldown");
        // Row-3 nodes require the row-2 node in their own column and the one to its right. Harpoon
        // at -75 takes skewer (-75) and bodkin (-25).
        n.addPrereq("xbw_sge_skewer");
        n.addPrereq("xbw_sge_bodkin");
        n.setCustomTexture("textures/gui/skills/xbw_sge_harpoon.png");
        register(n);

        n = new SkillNode("xbw_sge_concuss", "Concussive Ram-Bolt", "Shockwave Impact Bolt", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8782),
            "Cost: 24 Energy | Cooldown: 11.0s | Fires a blunt siege ram-bolt that detonates a 4.5m kinetic shockwave on impact, dealing 56-80 physical damage, knocking enemies back 5 blocks, and stunning for 2.0s.",
            "11s Cooldown");
        n.addPrereq("xbw_sge_bodkin");
        n.addPrereq("xbw_sge_quiver");
        n.setCustomTexture("textures/gui/skills/xbw_sge_concuss.png");
        register(n);

        n = new SkillNode("xbw_sge_crank", "Ratchet Speed-Crank", "Reload Acceleration", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8366),
            "Geared windlass mechanism accelerates crossbow reload and attack speed by +14% and reduces active cooldowns by +5% per rank.",
            "+{val}% Reload Speed");
        n.addPrereq("xbw_sge_quiver");
        n.addPrereq("xbw_sge_brace");
        n.setCustomTexture("textures/gui/skills/xbw_sge_crank.png");
        register(n);

        // The rightmost column has no neighbour to its right, so splinter depends on brace alone.
        // Its description lists one figure per rank (40%/55%/70%), which matches the maximum of 3.
        // Changing that last int does not update the list, since it is literal text.
        n = new SkillNode("xbw_sge_splinter", "Shrapnel Quarrel", "Internal Fragmentation", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8145),
            "Critical crossbow hits burst into steel shrapnel on impact, dealing 40%/55%/70% of the hit damage to all enemies within 4m and inflicting Bleed.",
            "+{val}% Shrapnel Damage");
        n.addPrereq("xbw_sge_brace");
        n.setCustomTexture("textures/gui/skills/xbw_sge_splinter.png");
        register(n);

        // ── Choice Gate 1 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_sge_choice_1", "Siege Engineering", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8773),
            "Choose your heavy arbalest combat doctrine.", "Choice Specialization");
        // The first choice gate follows the same column rule as other nodes: harpoon (-75) plus
        // concuss (-25).
        n.addPrereq("xbw_sge_harpoon");
        n.addPrereq("xbw_sge_concuss");
        // A choice gate offers exactly two options here. Their ids (xbw_sge_c1_a, xbw_sge_c1_b)
        // live inside the gate and are never registered or used as prerequisites. Option icons are
        // built separately from the gate's own icon.
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_sge_c1_a", "Goliath Slayer",
                "Crossbow bolts deal +35% bonus damage against bosses, elites, and targets with more than 100 Max HP, plus +20% Armor Penetration.",
                new class_1799(class_1802.field_22021)),
            new SkillNode.ChoiceOption("xbw_sge_c1_b", "Ricochet Quarrels",
                "Crossbow bolts ricochet to 2 additional nearby enemies within 7m for 65% physical damage.",
                new class_1799(class_1802.field_8236))
        );
        n.setCustomTexture("textures/gui/skills/xbw_sge_choice_1.png");
        register(n);

        // Bunker and brace are built from the same class_1802 field. Each "new class_1799" still
        // yields a separate instance per node. Icons are shared freely across nodes and options.
        n = new SkillNode("xbw_sge_bunker", "Pavise Shield Barricade", "Tactical Siege Bunker", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VANGUARD,
            SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_8255),
            "Cost: 28 Energy | Cooldown: 15.0s | Slams a heavy pavise siege shield into the ground for 8s, repelling nearby foes, auto-reloading your crossbow, and pulsing +40% Damage Reduction and +30% Crossbow Damage.",
            "15s Cooldown");
        // Bunker at -25 takes concuss (-25) and crank (25), following the own-column-plus-right
        // rule.
        n.addPrereq("xbw_sge_concuss");
        n.addPrereq("xbw_sge_crank");
        n.setCustomTexture("textures/gui/skills/xbw_sge_bunker.png");
        register(n);

        n = new SkillNode("xbw_sge_colossus", "Siegebreaker Drawweight", "Heavy Prod Lethality", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_22020),
            "Compound torsion limbs increase Critical Strike Damage by +22% per rank and deal +15% bonus damage per rank to stunned, slowed, or armor-sundered targets.",
            "+{val}% Crit Lethality");
        n.addPrereq("xbw_sge_crank");
        n.addPrereq("xbw_sge_splinter");
        n.setCustomTexture("textures/gui/skills/xbw_sge_colossus.png");
        register(n);

        // ── Choice Gate 2 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_sge_choice_2", "Arbalest Ordnance", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_8857),
            "Choose your critical precision enhancement.", "Choice Specialization");
        // Both right-hand row-4 nodes, colossus and this gate, hang off the same pair, crank and
        // splinter. The left side differs: choice_1 and bunker have different prerequisites.
        n.addPrereq("xbw_sge_crank");
        n.addPrereq("xbw_sge_splinter");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_sge_c2_a", "Point-Blank Execution",
                "Targets within 6m take +45% bonus damage from crossbow shots, suffer heavy knockback, and grant +15% Lifesteal.",
                new class_1799(class_1802.field_8475)),
            new SkillNode.ChoiceOption("xbw_sge_c2_b", "Sniper's Overwatch",
                "Targets beyond 12m take +45% bonus physical damage, suffer 4s of Slowness II & Glowing, and grant +15% Crit Chance.",
                new class_1799(class_1802.field_27070))
        );
        n.setCustomTexture("textures/gui/skills/xbw_sge_choice_2.png");
        register(n);

        // ── Pinnacle: active keystone ──────────────────────────────────────────
        n = new SkillNode("xbw_sge_ballista", "Dreadnought Siege Ballista", "Pinnacle TREE_1 Active Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137),
            "Cost: 35 Energy | Cooldown: 18.0s | Fires a colossal siege ballista spear that obliterates everything along a 24m line for 120 physical damage, ignores 100% of armor, and erupts into a 5.5m seismic shockwave crater.",
            "Keystone Active");
        // Each keystone takes one row-4 choice gate and the row-4 node next to it. This one sits
        // at -38, between the -75 and -25 columns it depends on.
        n.addPrereq("xbw_sge_choice_1");
        n.addPrereq("xbw_sge_bunker");
        n.setCustomTexture("textures/gui/skills/xbw_sge_ballista.png");
        register(n);
        // Also reachable under the tree's keystone alias key
        NODES.put("xbw_sge_keystone", n);

        // ── Pinnacle: passive keystone ─────────────────────────────────────────
        n = new SkillNode("xbw_sge_citadel", "Ironclad Dreadnought Bastion", "Pinnacle TREE_1 Passive Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VANGUARD,
            SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_22028),
            "Grants +35% Crossbow Damage, +25% Armor Penetration, +12 Armor, and complete Knockback Immunity while wielding a Crossbow. Every 3rd crossbow bolt unleashes a concussive shockwave.",
            "Pinnacle Keystone");
        // The passive keystone mirrors the active one at +38, pairing colossus (25) with the
        // second choice gate (75). Its TreePath is VANGUARD while its prerequisites are PHYSICAL,
        // because the path is set per node, not per tree.
        n.addPrereq("xbw_sge_colossus");
        n.addPrereq("xbw_sge_choice_2");
        n.setCustomTexture("textures/gui/skills/xbw_sge_citadel.png");
        register(n);
        // The passive keystone takes the "_keystone_2" alias and the active one takes "_keystone".
        // If an alias ever matched a real node id, this put would replace that node in NODES.
        NODES.put("xbw_sge_keystone_2", n);

        // =========================================================================
        // CROSSBOW: TREE_2, "Clockwork Repeater"
        // =========================================================================

        // ── Common Trunk ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_clk_gearbox", "Clockwork Escapement", "Core Repeater Foundation", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8557),
            "Integrates spring-loaded clockwork gears into the trigger assembly, granting +10% Draw/Reload Speed and +5% Critical Strike Chance per rank.",
            "+{val}% Reload & Crit");
        // The TREE_2 trunk also has no prerequisites. This tree mixes FIRE and PHYSICAL paths node
        // by node, so the path says nothing about which tree a node belongs to.
        n.setCustomTexture("textures/gui/skills/xbw_clk_gearbox.png");
        register(n);

        n = new SkillNode("xbw_clk_burst", "Clockwork Triple-Burst", "Rapid 3-Bolt Salvo", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(class_1802.field_8530),
            "Cost: 16 Energy | Cooldown: 6.0s | Unleashes a rapid-fire 3-bolt mechanical burst in a tight fan, each bolt dealing 36-52 physical & fire damage, igniting targets, and triggering elemental reactions.",
            "6s Cooldown");
        // Row-2 nodes in every tree require only their trunk.
        n.addPrereq("xbw_clk_gearbox");
        n.setCustomTexture("textures/gui/skills/xbw_clk_burst.png");
        register(n);

        n = new SkillNode("xbw_clk_magazine", "Revolving Drum Magazine", "Ammo & Energy Efficiency", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8357),
            "Rotary bolt cylinder grants +0.8 Energy Regeneration per rank and a 25% chance per rank to instantly reload your crossbow after firing or hitting a target.",
            "+{val} Energy Regen");
        n.addPrereq("xbw_clk_gearbox");
        n.setCustomTexture("textures/gui/skills/xbw_clk_magazine.png");
        register(n);

        n = new SkillNode("xbw_clk_bandolier", "Autoloader Quiver Feed", "Mechanical Quiver Belt", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_8239),
            "Spring-loaded belt feed grants +8% Attack Speed and +6% Cooldown Reduction per rank. While an Offhand Quiver is equipped, casting any Crossbow spell automatically reloads your held Crossbow.",
            "+{val}% Autoloader Haste");
        n.addPrereq("xbw_clk_gearbox");
        n.setCustomTexture("textures/gui/skills/xbw_clk_bandolier.png");
        register(n);

        n = new SkillNode("xbw_clk_blackpowder", "Alchemical Blackpowder", "Explosive Bolt Tips", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_8054),
            "Caps bolts with volatile blackpowder charges, adding +10% Fire Damage per rank and causing hits to scorch enemies for 4s.",
            "+{val}% Fire Damage");
        n.addPrereq("xbw_clk_gearbox");
        n.setCustomTexture("textures/gui/skills/xbw_clk_blackpowder.png");
        register(n);

        n = new SkillNode("xbw_clk_grenade", "Shrapnel Flare Mortar", "Explosive Incendiary Bolt", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8450),
            "Cost: 22 Energy | Cooldown: 9.0s | Launches an arcing blackpowder mortar bolt that explodes on impact in a 4.5m radius for 58-82 Fire & Physical damage, igniting the ground and blinding foes.",
            "9s Cooldown");
        // Same row-3 rule as the first tree: grenade at -75 takes burst (-75) and magazine (-25).
        n.addPrereq("xbw_clk_burst");
        n.addPrereq("xbw_clk_magazine");
        n.setCustomTexture("textures/gui/skills/xbw_clk_grenade.png");
        register(n);

        n = new SkillNode("xbw_clk_caltrops", "Blast-Back Caltrop Dash", "Evasive Mine Scatter", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8626),
            "Cost: 20 Energy | Cooldown: 9.5s | Fires a recoil blast at the ground to vault backward 7 blocks, instantly reloading your crossbow and scattering 5 explosive clockwork caltrops that maim, slow, and burn pursuers for 48-68 damage.",
            "9.5s Cooldown");
        n.addPrereq("xbw_clk_magazine");
        n.addPrereq("xbw_clk_bandolier");
        n.setCustomTexture("textures/gui/skills/xbw_clk_caltrops.png");
        register(n);

        n = new SkillNode("xbw_clk_hairtrigger", "Hair-Trigger Escapement", "Critical Cadence", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.PHYSICAL,
            SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8619),
            "Feather-light mechanical trigger increases Critical Damage by +18% per rank and grants +15% Movement Speed for 3s after firing.",
            "+{val}% Crit Damage");
        n.addPrereq("xbw_clk_bandolier");
        n.addPrereq("xbw_clk_blackpowder");
        n.setCustomTexture("textures/gui/skills/xbw_clk_hairtrigger.png");
        register(n);

        n = new SkillNode("xbw_clk_thermite", "Thermite Core Quarrels", "Armor Melting Ignition", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8183),
            "Burning enemies take +18% per rank increased Crossbow & Fire damage and have their armor melted by 25%.",
            "+{val}% Burn Amplification");
        // Thermite is the rightmost row-3 node, so like splinter it depends only on the row-2 node
        // in its own column.
        n.addPrereq("xbw_clk_blackpowder");
        n.setCustomTexture("textures/gui/skills/xbw_clk_thermite.png");
        register(n);

        // ── Choice Gate 1 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_clk_choice_1", "Clockwork Calibration", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8725),
            "Choose your mechanical repeater specialization.", "Choice Specialization");
        // Gate option ids use the "_c1_"/"_c2_" infix with an "_a"/"_b" suffix. They must stay
        // distinct from every node id and alias key, even though nothing here enforces that.
        n.addPrereq("xbw_clk_grenade");
        n.addPrereq("xbw_clk_caltrops");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_clk_c1_a", "Double-Tap Ratchet",
                "Every crossbow shot and burst spell fires a secondary echo bolt dealing 45% bonus physical & fire damage.",
                new class_1799(class_1802.field_8107)),
            new SkillNode.ChoiceOption("xbw_clk_c1_b", "Napalm Payload",
                "Explosive bolts, caltrops, and turrets leave scorching napalm patches on the ground dealing 22 Fire damage/s.",
                new class_1799(class_1802.field_8135))
        );
        n.setCustomTexture("textures/gui/skills/xbw_clk_choice_1.png");
        register(n);

        // Turret reuses magazine's icon field; as elsewhere it gets its own class_1799 instance.
        n = new SkillNode("xbw_clk_turret", "Deployable Autoturret", "Clockwork Ballista Sentry", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_8357),
            "Cost: 30 Energy | Cooldown: 16.0s | Deploys a whirring clockwork rotary ballista sentry for 10s that automatically locks onto hostiles within 14m, firing rapid incendiary bolts every 0.5s.",
            "16s Cooldown");
        n.addPrereq("xbw_clk_caltrops");
        n.addPrereq("xbw_clk_hairtrigger");
        n.setCustomTexture("textures/gui/skills/xbw_clk_turret.png");
        register(n);

        n = new SkillNode("xbw_clk_overclock", "Steam-Piston Overdrive", "High-Pressure Chamber", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_8249),
            "Pressurized steam pistons boost Crossbow Damage by +10%, Fire Damage by +12%, and Critical Strike Chance by +4% per rank.",
            "+{val}% Overdrive Power");
        n.addPrereq("xbw_clk_hairtrigger");
        n.addPrereq("xbw_clk_thermite");
        n.setCustomTexture("textures/gui/skills/xbw_clk_overclock.png");
        register(n);

        // ── Choice Gate 2 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_clk_choice_2", "Pyrotechnic Overclock", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_8814),
            "Choose your grandmaster tinker protocol.", "Choice Specialization");
        // As in the first tree, the second gate copies the prerequisites of its left neighbour,
        // overclock: hairtrigger and thermite.
        n.addPrereq("xbw_clk_hairtrigger");
        n.addPrereq("xbw_clk_thermite");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_clk_c2_a", "Perpetual Flywheel",
                "Critical hits restore 8 Energy and reduce all active Crossbow spell cooldowns by 1.0s.",
                new class_1799(class_1802.field_8557)),
            new SkillNode.ChoiceOption("xbw_clk_c2_b", "Cluster Munitions",
                "Mortar bolts and Gatling finishers split into 3 secondary cluster bombs on detonation, and Autoturrets fire twin-linked salvos.",
                new class_1799(class_1802.field_8626))
        );
        n.setCustomTexture("textures/gui/skills/xbw_clk_choice_2.png");
        register(n);

        // ── Pinnacle: active keystone ──────────────────────────────────────────
        n = new SkillNode("xbw_clk_gatling", "Gatling Hellfire Barrage", "Pinnacle TREE_2 Active Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137),
            "Cost: 35 Energy | Cooldown: 18.0s | Overclocks the crossbow into a rotary Gatling cannon, unleashing 18 incendiary armor-piercing bolts over 2.25s that shred and ignite all enemies in your sights before a thermite finale.",
            "Keystone Active");
        // The active keystone again pairs the first choice gate with the row-4 node beside it
        // (turret at -25).
        n.addPrereq("xbw_clk_choice_1");
        n.addPrereq("xbw_clk_turret");
        n.setCustomTexture("textures/gui/skills/xbw_clk_gatling.png");
        register(n);
        // Alias keys follow "<tree prefix>_keystone" for the active keystone and "_keystone_2" for
        // the passive one. The three trees differ only by prefix (sge, clk, hex), so the six
        // aliases do not collide.
        NODES.put("xbw_clk_keystone", n);

        // ── Pinnacle: passive keystone ─────────────────────────────────────────
        n = new SkillNode("xbw_clk_dynamo", "Grandmaster Clockwork Dynamo", "Pinnacle TREE_2 Passive Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE,
            SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_8793),
            "Grants +30% Reload & Attack Speed, +35% Fire Damage, +15% Cooldown Reduction, and 100% auto-reload on kill. Allows up to 2 Deployable Autoturrets active simultaneously.",
            "Pinnacle Keystone");
        n.addPrereq("xbw_clk_overclock");
        n.addPrereq("xbw_clk_choice_2");
        n.setCustomTexture("textures/gui/skills/xbw_clk_dynamo.png");
        register(n);
        NODES.put("xbw_clk_keystone_2", n);

        // =========================================================================
        // CROSSBOW: TREE_3, "Hex-Bolt"
        // =========================================================================

        // ── Common Trunk ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_hex_sigil", "Runic Quarrel Inscription", "Core Hex-Bolt Foundation", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_27063),
            "Etches eldritch inquisitor runes onto every bolt, granting +8% Void & Storm damage and +3% Lifesteal per rank, and marking enemies with Hex-Mark.",
            "+{val}% Hex-Bolt Damage");
        // The TREE_3 trunk also has no prerequisites. This tree's nodes use VOID, HOLY and STORM
        // paths.
        n.setCustomTexture("textures/gui/skills/xbw_hex_sigil.png");
        register(n);

        n = new SkillNode("xbw_hex_condemn", "Condemning Stake-Bolt", "Inquisitor's Judgment", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.ACTIVE, 2, -75, 55, 3, new class_1799(class_1802.field_22001),
            "Cost: 20 Energy | Cooldown: 7.5s | Fires a silvered hex-stake that impales the target for 48-68 Void & Holy damage, branding them with Inquisitor's Mark (+25% damage taken) and rooting them for 2.5s.",
            "7.5s Cooldown");
        // Only the trunk is required here, matching row 2 in the other trees.
        n.addPrereq("xbw_hex_sigil");
        n.setCustomTexture("textures/gui/skills/xbw_hex_condemn.png");
        register(n);

        n = new SkillNode("xbw_hex_silver", "Blessed Silver Quarrels", "Occult Execution", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY,
            SkillNode.NodeType.PASSIVE, 2, -25, 55, 3, new class_1799(class_1802.field_8155),
            "Silver-inlaid bolts deal +15% bonus Holy & Void damage per rank (doubled vs undead, abyssal, and hex-marked targets) and ignore 10% resistance per rank.",
            "+{val}% Silver Damage");
        n.addPrereq("xbw_hex_sigil");
        n.setCustomTexture("textures/gui/skills/xbw_hex_silver.png");
        register(n);

        n = new SkillNode("xbw_hex_relik", "Sanctified Quiver Reliquary", "Occult Quiver Ward", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 2, 25, 55, 3, new class_1799(class_1802.field_22016),
            "Consecrates your Quiver with witch-hunter sigils, granting +8% Spell & Elemental Damage and +4% Lifesteal per rank. With an Offhand Quiver equipped, bolts chain eldritch sparks to a nearby hexed foe.",
            "+{val}% Reliquary Power");
        n.addPrereq("xbw_hex_sigil");
        n.setCustomTexture("textures/gui/skills/xbw_hex_relik.png");
        register(n);

        n = new SkillNode("xbw_hex_ward", "Witch-Hunter's Cloak", "Planar Ward & Resistance", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 2, 75, 55, 3, new class_1799(class_1802.field_8634),
            "Runed leather mantle grants +8% Elemental Resistance and +6% Evasion per rank while wielding a Crossbow.",
            "+{val}% Elemental Res");
        n.addPrereq("xbw_hex_sigil");
        n.setCustomTexture("textures/gui/skills/xbw_hex_ward.png");
        register(n);

        n = new SkillNode("xbw_hex_chain", "Arc-Tether Bolas Bolt", "Magnetic Storm Shackle", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.STORM,
            SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_27051),
            "Cost: 24 Energy | Cooldown: 10.0s | Fires an electrified bolas bolt that chains up to 5 enemies within 7.5m of the primary target, magnetically pulling them together and dealing 52-74 Lightning & Void damage.",
            "10s Cooldown");
        // Chain at -75 requires condemn (-75) and silver (-25). Silver is the one HOLY node, so
        // prerequisites cross paths freely.
        n.addPrereq("xbw_hex_condemn");
        n.addPrereq("xbw_hex_silver");
        n.setCustomTexture("textures/gui/skills/xbw_hex_chain.png");
        register(n);

        n = new SkillNode("xbw_hex_phantasm", "Umbral Shadow-Step", "Phase Blink & Reload", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8449),
            "Cost: 22 Energy | Cooldown: 9.0s | Dissolves into shadow mist, blinking 8m away while leaving a cursed phantom decoy that taunts foes, explodes for 50-70 Void damage, and instantly reloads your crossbow.",
            "9s Cooldown");
        n.addPrereq("xbw_hex_silver");
        n.addPrereq("xbw_hex_relik");
        n.setCustomTexture("textures/gui/skills/xbw_hex_phantasm.png");
        register(n);

        n = new SkillNode("xbw_hex_siphon", "Soul-Drain Fletching", "Vitality & Energy Leech", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8070),
            "Striking a hex-marked or debuffed enemy restores +3 Health and +4 Energy per rank, and increases Lifesteal by +4% per rank.",
            "+{val} Soul Leech");
        n.addPrereq("xbw_hex_relik");
        n.addPrereq("xbw_hex_ward");
        n.setCustomTexture("textures/gui/skills/xbw_hex_siphon.png");
        register(n);

        // Like splinter, brand is the rightmost row-3 node and depends only on ward. Its
        // description gives 35/50/65, one value per rank for the maximum of 3. These figures are
        // not linked to the rank count.
        n = new SkillNode("xbw_hex_brand", "Inquisitor's Brand", "Cursed Detonation", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_38746),
            "Every 3rd bolt on the same target detonates a Hex Brand in a 3.5m burst, dealing 35/50/65 bonus Void & Lightning damage, weakening the target, and restoring 8 Energy.",
            "+{val} Brand Damage");
        // The "every 3rd bolt" figure is restated by the passive keystone below ("every 2nd hit
        // instead of 3rd"). Both are literal text, so changing one does not change the other.
        n.addPrereq("xbw_hex_ward");
        n.setCustomTexture("textures/gui/skills/xbw_hex_brand.png");
        register(n);

        // ── Choice Gate 1 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_hex_choice_1", "Inquisition Decree", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.CHOICE, 4, -75, 165, 1, new class_1799(class_1802.field_8598),
            "Choose your inquisitorial edict.", "Choice Specialization");
        // The first gate uses chain (-75) and phantasm (-25), the same column pairing as the other
        // trees.
        n.addPrereq("xbw_hex_chain");
        n.addPrereq("xbw_hex_phantasm");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_hex_c1_a", "Purgatory Chains",
                "Arc-Tether Bolas and Condemning Stake also inflict Wither III, pull harder, and reduce enemy attack damage by 30%.",
                new class_1799(class_1802.field_23983)),
            new SkillNode.ChoiceOption("xbw_hex_c1_b", "Phantom Clone Volley",
                "Umbral Shadow-Step phantom fires 3 spectral hex-bolts at nearby targets before exploding and grants 3s of Invisibility.",
                new class_1799(class_1802.field_8694))
        );
        n.setCustomTexture("textures/gui/skills/xbw_hex_choice_1.png");
        register(n);

        n = new SkillNode("xbw_hex_sanctum", "Sanctified Hex-Pyre", "Zone of Judgment", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.ACTIVE, 4, -25, 165, 3, new class_1799(class_1802.field_23842),
            "Cost: 28 Energy | Cooldown: 15.0s | Consecrates an 8m Hex-Pyre ritual circle for 7s that burns hostiles for 26-38 Void & Storm damage/s while granting you +25% Crit Chance, +25% Lifesteal, and auto-reloads inside.",
            "15s Cooldown");
        n.addPrereq("xbw_hex_phantasm");
        n.addPrereq("xbw_hex_siphon");
        n.setCustomTexture("textures/gui/skills/xbw_hex_sanctum.png");
        register(n);

        n = new SkillNode("xbw_hex_coven", "Eldritch Executioner", "Cursed Finality", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.PASSIVE, 4, 25, 165, 3, new class_1799(class_1802.field_8791),
            "Increases Critical Strike Damage by +20% and Void/Holy/Storm Damage by +10% per rank. Enemies below 35% HP take +25% execution damage from Hex-Bolt strikes.",
            "+{val}% Execution Power");
        n.addPrereq("xbw_hex_siphon");
        n.addPrereq("xbw_hex_brand");
        n.setCustomTexture("textures/gui/skills/xbw_hex_coven.png");
        register(n);

        // ── Choice Gate 2 ──────────────────────────────────────────────────────
        n = new SkillNode("xbw_hex_choice_2", "Occult Covenant", "Specialization Choice", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.CHOICE, 4, 75, 165, 1, new class_1799(class_1802.field_23141),
            "Choose your grandmaster occult covenant.", "Choice Specialization");
        // The second gate repeats coven's prerequisites, siphon and brand, as in both other trees.
        n.addPrereq("xbw_hex_siphon");
        n.addPrereq("xbw_hex_brand");
        n.setChoiceOptions(
            new SkillNode.ChoiceOption("xbw_hex_c2_a", "Eldritch Soul-Pierce",
                "Crossbow bolts gain +2 Pierce, ignore 35% of resistances, and convert 30% of physical damage into bonus Void damage.",
                new class_1799(class_1802.field_8301)),
            new SkillNode.ChoiceOption("xbw_hex_c2_b", "Blood-Hunt Covenant",
                "Slaying any marked or cursed enemy heals 15% Max HP, restores 20 Energy, and grants +30% Movement & Reload Speed for 5s.",
                new class_1799(class_1802.field_8463))
        );
        n.setCustomTexture("textures/gui/skills/xbw_hex_choice_2.png");
        register(n);

        // ── Pinnacle: active keystone ──────────────────────────────────────────
        n = new SkillNode("xbw_hex_judgement", "Eclipse Reckoning Salvo", "Pinnacle TREE_3 Active Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.KEYSTONE, 5, -38, 225, 1, new class_1799(class_1802.field_8137),
            "Cost: 38 Energy | Cooldown: 20.0s | Summons an orbital circle of 6 spectral inquisitor arbalests that rain abyssal lightning and void stakes across a 10m zone for 125 hybrid damage before a Grand Inquisitor Stake executes weakened foes.",
            "Keystone Active");
        // The active keystone pairs the first choice gate with sanctum, the -25 row-4 node.
        n.addPrereq("xbw_hex_choice_1");
        n.addPrereq("xbw_hex_sanctum");
        n.setCustomTexture("textures/gui/skills/xbw_hex_judgement.png");
        register(n);
        // Same alias pattern as the other trees. The value is the very instance just registered,
        // not a copy.
        NODES.put("xbw_hex_keystone", n);

        // ── Pinnacle: passive keystone ─────────────────────────────────────────
        n = new SkillNode("xbw_hex_archon", "Grand Inquisitor's Covenant", "Pinnacle TREE_3 Passive Mastery", SkillNode.MainCategory.WEAPONS, "CROSSBOW", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID,
            SkillNode.NodeType.KEYSTONE, 5, 38, 225, 1, new class_1799(class_1802.field_8301),
            "Grants +35% Void, Storm & Holy Damage, +15% Lifesteal, and +15% Crit Chance. Inquisitor's Brand detonates on every 2nd hit instead of 3rd and spreads Hex-Mark to all enemies within 6m.",
            "Pinnacle Keystone");
        // The passive keystone pairs coven (25) with the second choice gate (75). Its icon field
        // is the one also used by the xbw_hex_c2_a option.
        n.addPrereq("xbw_hex_coven");
        n.addPrereq("xbw_hex_choice_2");
        n.setCustomTexture("textures/gui/skills/xbw_hex_archon.png");
        register(n);
        // The final alias for this tree. Every tree ends with two alias puts, one per keystone.
        NODES.put("xbw_hex_keystone_2", n);
    }


}
