package net.dalsavik.skills.data;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Static table of skill nodes. Each node is built, linked to its prerequisites by id string, given
 * a texture path, and then passed to register; nothing in this chunk reads a node back after
 * registering it.
 */
public class WeaponSkillTreeData {

    /**
     * Registers the rest of polearm tree 3, all three cloth trees, and the first two leather
     * nodes. Every node is fully configured before register is called on it. Wherever a
     * prerequisite id is also built in this method, it is built above the node that names it.
     */
    private static void buildChunk8() {
        // Polearm tree 3: venom serpent
        SkillNode n2 = new SkillNode("plm_srp_pin", "Glacial Spike Grounding", "Frost Trap Active",
                SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8178), 
            "Stabs spear into the ground to summon a field of frost spikes rooting all hostiles in 6m for 3s.", "14s Cooldown");
        // Prerequisites are plain id strings and nothing here checks them, so the text must match
        // the target node's id exactly. plm_srp_acid is not built in this method.
        n2.addPrereq("plm_srp_acid"); 
        n2.setCustomTexture("textures/gui/skills/plm_srp_pin.png");
        register(n2);

        // The numbers after the node type follow one pattern throughout this chunk. The first runs
        // 1 to 5 down a tree. The next is -45, 0 or 45. The one after follows the first: 1→0,
        // 2→55, 3→110, 4→165, 5→225, so the last step is 60, not 55. The final int is 3 on PASSIVE
        // and ACTIVE nodes and 1 on CHOICE and KEYSTONE nodes. New nodes should keep to these
        // values to line up with their siblings.
        SkillNode n3 = new SkillNode("plm_srp_choice_1", "Venom Chemistry", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8740), 
            "Choose your toxin concentration.", "Specialization Selected");
        // This choice node lists two prerequisites. In polearm tree 3 each tier-4 node names two,
        // so neighbours share one: plm_srp_shatter is shared with the strike, and plm_srp_leech
        // links the strike to choice_2.
        n3.addPrereq("plm_srp_spore"); 
        n3.addPrereq("plm_srp_shatter"); 
        // Choice options carry their own ids, separate from the node id, in the form <tree>_c<n>_a
        // and _b. Every CHOICE node in this chunk gets exactly two options.
        n3.setChoiceOptions(new SkillNode.ChoiceOption("plm_srp_c1_a", "Hydra's Neurotoxin", "Poison stacks can accumulate up to 8 times for massive ramping damage.", new class_1799(class_1802.field_21988)),
                           new SkillNode.ChoiceOption("plm_srp_c1_b", "Absolute Sub-Zero", "Freeze stasis lasts +2s longer on all enemies.", new class_1799(class_1802.field_27876)));
        // The texture path is always "textures/gui/skills/" + node id + ".png", e.g.
        // plm_srp_choice_1 → textures/gui/skills/plm_srp_choice_1.png. Renaming an id means
        // changing this string and the image file together.
        n3.setCustomTexture("textures/gui/skills/plm_srp_choice_1.png");
        register(n3);

        SkillNode n4 = new SkillNode("plm_srp_strike", "Serpent's Death Strike", "Instant Lunge Active",
                SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8687), 
            "Lunges forward with cobra speed, injecting an instant 70 hybrid Nature & Frost burst that paralyzes for 2s.", "16s Cooldown");
        n4.addPrereq("plm_srp_shatter"); 
        n4.addPrereq("plm_srp_leech"); 
        n4.setCustomTexture("textures/gui/skills/plm_srp_strike.png");
        register(n4);

        SkillNode n5 = new SkillNode("plm_srp_choice_2", "Predatory Adaptation", "Choice Specialization",
                SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_17524), 
            "Choose your predatory adaptation.", "Specialization Selected");
        n5.addPrereq("plm_srp_leech"); 
        // plm_srp_pin is built above in this method, so this prerequisite points at a node created
        // earlier in the same run.
        n5.addPrereq("plm_srp_pin"); 
        n5.setChoiceOptions(new SkillNode.ChoiceOption("plm_srp_c2_a", "Acid Dissolution", "Slain poisoned enemies melt into a lingering acid pool dealing 20 damage/s.", new class_1799(class_1802.field_8777)),
                           new SkillNode.ChoiceOption("plm_srp_c2_b", "Cold-Blooded Armor", "While in combat with poisoned or frozen foes, you gain +35% Armor.", new class_1799(class_1802.field_8090)));
        n5.setCustomTexture("textures/gui/skills/plm_srp_choice_2.png");
        register(n5);

        // Every keystone in this chunk takes 5, 0, 225 with a final 1, the same
        // class_1802.field_8137 icon, and all three tier-4 nodes of its tree as prerequisites.
        SkillNode n6 = new SkillNode("plm_srp_keystone", "World Serpent Sovereign", "Pinnacle Venom & Glacial Frost",
                SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
            "Spear attacks summon spectral venom serpents and ice needles on hit. Hostiles suffering from poison and frost take +60% increased damage from all party members.", "Keystone Active");
        n6.addPrereq("plm_srp_choice_1"); 
        n6.addPrereq("plm_srp_strike"); 
        n6.addPrereq("plm_srp_choice_2"); 
        n6.setCustomTexture("textures/gui/skills/plm_srp_keystone.png");
        register(n6);

        // --- CLOTH ROBES SKILL TREE ---

        // TREE 1: ARCANE
        SkillNode c1 = new SkillNode("clt_arc_threads", "Loom of the Aether", "Foundation Weave",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_27063), 
            "Casting spells weaves up to 10 Aether Threads into your robes. Each thread grants +4% Spell Haste and absorbs 3 magic damage.", "+{val} Threads");
        // The tier-1 root makes no addPrereq call. In this chunk, stat text containing {val}
        // appears only on PASSIVE nodes; the other stat strings are fixed text.
        c1.setCustomTexture("textures/gui/skills/clt_arc_threads.png");
        register(c1);

        // Each tier-2 node has only the root as its prerequisite and takes one of the three
        // columns -45, 0 and 45.
        SkillNode c2 = new SkillNode("clt_arc_glide", "Ethereal Silk Glider", "Aerial Flotation",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8153), 
            "Holding sneak in the air unfurls your robes into an arcane glider, gliding gracefully with zero fall damage.", "Glider Unlocked");
        c2.addPrereq("clt_arc_threads"); 
        c2.setCustomTexture("textures/gui/skills/clt_arc_glide.png");
        register(c2);

        SkillNode c3 = new SkillNode("clt_arc_flow", "Leyline Siphon", "Subterranean Magic",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8759), 
            "Standing near amethyst, redstone, or high above clouds passively regenerates +2.5 Mana/s.", "+{val} Leyline Regen");
        c3.addPrereq("clt_arc_threads"); 
        c3.setCustomTexture("textures/gui/skills/clt_arc_flow.png");
        register(c3);

        SkillNode c4 = new SkillNode("clt_arc_kinetic", "Kinetic Dispersal Hem", "Projectile Absorption",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8634), 
            "Converts 35% of incoming arrow and projectile damage directly into instant Mana.", "+{val}% Arrow Siphon");
        c4.addPrereq("clt_arc_threads"); 
        c4.setCustomTexture("textures/gui/skills/clt_arc_kinetic.png");
        register(c4);

        // Each tier-3 node depends on the tier-2 node in the same column: snap (-45) on glide
        // (-45), phase (0) on flow (0), glyphs (45) on kinetic (45). The elemental and holy trees
        // repeat this pairing.
        SkillNode c5 = new SkillNode("clt_arc_snap", "Thread-Snap Cantrip", "Zero-Cost Surge",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8276), 
            "Consuming 3 Aether Threads grants your next spell zero mana cost and instant cast time.", "Thread-Snap Ready");
        c5.addPrereq("clt_arc_glide"); 
        c5.setCustomTexture("textures/gui/skills/clt_arc_snap.png");
        register(c5);

        SkillNode c6 = new SkillNode("clt_arc_glyphs", "Living Orbiting Glyphs", "Autonomous Ward",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8529), 
            "3 glowing arcane glyphs orbit your robe, auto-firing seeking magic darts at enemies that strike you.", "3 Orbiting Glyphs");
        c6.addPrereq("clt_arc_kinetic"); 
        c6.setCustomTexture("textures/gui/skills/clt_arc_glyphs.png");
        register(c6);

        SkillNode c7 = new SkillNode("clt_arc_phase", "Astral Phase Shift", "Active Wall-Pass",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_38746), 
            "Phase completely out of the physical realm for 2.5s. You can pass straight through solid walls and mobs.", "22s Cooldown");
        c7.addPrereq("clt_arc_flow"); 
        c7.setCustomTexture("textures/gui/skills/clt_arc_phase.png");
        register(c7);

        // The cloth trees share one tier-4 shape. The left choice needs the left and centre tier-3
        // nodes, the centre active needs the centre only, and the right choice needs the centre
        // and right. The centre tier-3 node therefore gates all three.
        SkillNode c8 = new SkillNode("clt_arc_ch1", "Reality Weaving", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8557), 
            "Choose your temporal weave.", "Specialization Selected");
        c8.addPrereq("clt_arc_snap"); 
        c8.addPrereq("clt_arc_phase"); 
        // Option a uses the same item field as the node's own icon. That is allowed because each
        // option builds its own new class_1799.
        c8.setChoiceOptions(new SkillNode.ChoiceOption("clt_arc_c1_a", "Chrono-Weave Rewind", "Taking fatal damage rewinds your position and health 4 seconds back in time (3 min cd).", new class_1799(class_1802.field_8557)),
                           new SkillNode.ChoiceOption("clt_arc_c1_b", "Singularity Cloak", "Sneaking pulls incoming projectiles into your orbit, absorbing up to 6 missiles before detonating.", new class_1799(class_1802.field_8449)));
        c8.setCustomTexture("textures/gui/skills/clt_arc_ch1.png");
        register(c8);

        SkillNode c9 = new SkillNode("clt_arc_overdrive", "Mana Overdrive Mantle", "Active Overcharge",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_27069), 
            "Overcharge your robes: for 5s, all spells cost 0 Mana and cast 50% faster, then vents an arcane knockback blast.", "30s Cooldown");
        c9.addPrereq("clt_arc_phase"); 
        c9.setCustomTexture("textures/gui/skills/clt_arc_overdrive.png");
        register(c9);

        SkillNode c10 = new SkillNode("clt_arc_ch2", "Aetheric Anchors", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8598), 
            "Choose your leyline anchor.", "Specialization Selected");
        c10.addPrereq("clt_arc_phase"); 
        c10.addPrereq("clt_arc_glyphs"); 
        c10.setChoiceOptions(new SkillNode.ChoiceOption("clt_arc_c2_a", "Leyline Soul Tether", "Drop a soul tether marker; pressing again within 10s teleports you back with an imploding rift.", new class_1799(class_1802.field_23256)),
                             new SkillNode.ChoiceOption("clt_arc_c2_b", "Spell-Weaver's Echo", "Casting alternating elemental spells knots a prismatic thread that triggers a 50 damage spellburst.", new class_1799(class_1802.field_8662)));
        c10.setCustomTexture("textures/gui/skills/clt_arc_ch2.png");
        register(c10);

        // The keystone names ch1, overdrive and ch2, covering all three tier-4 nodes of the arcane
        // tree.
        SkillNode c11 = new SkillNode("clt_arc_keystone", "Master Tailor of the Cosmos", "Pinnacle Arcane Robes",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
            "Aether Threads cap increased to 20. Double-tapping jump while gliding activates Aether Wings, rocketing you into the sky. You float above ground hazards (lava/spikes) and gain +35% Spell Power.", "Keystone Active");
        c11.addPrereq("clt_arc_ch1"); 
        c11.addPrereq("clt_arc_overdrive"); 
        c11.addPrereq("clt_arc_ch2"); 
        c11.setCustomTexture("textures/gui/skills/clt_arc_keystone.png");
        register(c11);

        // TREE 2: ELEMENTAL (Fire/Frost)
        SkillNode e1 = new SkillNode("clt_elm_attune", "Thermal Convection Weave", "Foundation Dynamics",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8183), 
            "Sprinting builds Kinetic Heat (up to 100); standing still builds Glacial Rime. Each state grants stacking elemental power.", "+{val} Convection");
        e1.setCustomTexture("textures/gui/skills/clt_elm_attune.png");
        register(e1);

        SkillNode e2 = new SkillNode("clt_elm_trail", "Cinder Trail Sprint", "Kinetic Flame",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8814), 
            "At maximum Heat, sprinting ignites the ground beneath your heels, searing pursuers for 25 Fire damage/s.", "Cinder Trail Active");
        e2.addPrereq("clt_elm_attune"); 
        e2.setCustomTexture("textures/gui/skills/clt_elm_trail.png");
        register(e2);

        // TreePath is set per node, not per tree. In this tree, rime and snowwalk are FROST, while
        // the root, both choices, the cataclysm and the keystone are FIRE.
        SkillNode e3 = new SkillNode("clt_elm_rime", "Glacial Slide Path", "Ice Acceleration",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8178), 
            "At high Rime, jumping creates temporary slick frost paths underfoot, increasing slide speed by 100%.", "+100% Slide Speed");
        e3.addPrereq("clt_elm_attune"); 
        e3.setCustomTexture("textures/gui/skills/clt_elm_rime.png");
        register(e3);

        SkillNode e4 = new SkillNode("clt_elm_steam", "Scalding Steam Cloak", "Thermal Clash",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8135), 
            "Touching water or rain while hot creates a dense steam cloud blinding enemies and cleansing debuffs.", "Steam Cleanser");
        e4.addPrereq("clt_elm_attune"); 
        e4.setCustomTexture("textures/gui/skills/clt_elm_steam.png");
        register(e4);

        SkillNode e5 = new SkillNode("clt_elm_inversion", "Thermodynamic Inversion", "Damage Conversion",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_17346), 
            "Taking Fire damage gives you an instant Frost shield; taking Frost damage vents a retaliatory fiery explosion.", "Inversion Active");
        e5.addPrereq("clt_elm_trail"); 
        e5.setCustomTexture("textures/gui/skills/clt_elm_inversion.png");
        register(e5);

        // snowwalk sits in column 45 and depends on steam, also in column 45. It keeps FROST even
        // though steam is FIRE.
        SkillNode e6 = new SkillNode("clt_elm_snowwalk", "Sub-Zero Snow Walker", "Powder Snow Mastery",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8081), 
            "Immune to freezing. Walking across powder snow instantly turns it into solid blue ice beneath you.", "Snow Walker");
        e6.addPrereq("clt_elm_steam"); 
        e6.setCustomTexture("textures/gui/skills/clt_elm_snowwalk.png");
        register(e6);

        SkillNode e7 = new SkillNode("clt_elm_toggle", "Mantle of the Twin Suns", "Active Stance Switch",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8894), 
            "Toggle robe between Solar Mantle (attackers catch fire for 40 dmg) and Glacial Mantle (attackers frozen in ice for 2s).", "Instant Toggle");
        e7.addPrereq("clt_elm_rime"); 
        e7.setCustomTexture("textures/gui/skills/clt_elm_toggle.png");
        register(e7);

        // Same tier-4 shape as the arcane tree: left choice on inversion and toggle, centre on
        // toggle, right on toggle and snowwalk.
        SkillNode e8 = new SkillNode("clt_elm_ch1", "Living Flame & Ice", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8354), 
            "Choose your emergency reaction.", "Specialization Selected");
        e8.addPrereq("clt_elm_inversion"); 
        e8.addPrereq("clt_elm_toggle"); 
        e8.setChoiceOptions(new SkillNode.ChoiceOption("clt_elm_c1_a", "Phoenix Rebirth Shroud", "Lethal damage explodes your robes in a 10m ring of fire, reviving you with 40% HP (5 min cd).", new class_1799(class_1802.field_8288)),
                            new SkillNode.ChoiceOption("clt_elm_c1_b", "Glacial Tomb Chrysalis", "Sneaking below 25% HP encases you in an impenetrable ice crystal for 4s, restoring 50% HP (2 min cd).", new class_1799(class_1802.field_8426)));
        e8.setCustomTexture("textures/gui/skills/clt_elm_ch1.png");
        register(e8);

        SkillNode e9 = new SkillNode("clt_elm_cataclysm", "Thermodynamic Cataclysm", "Active Fusion Wave",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8639), 
            "Clashes Heat and Cold together, venting a swirling storm of scalding steam and razor hail in an 8m circle for 100 damage.", "25s Cooldown");
        e9.addPrereq("clt_elm_toggle"); 
        e9.setCustomTexture("textures/gui/skills/clt_elm_cataclysm.png");
        register(e9);

        SkillNode e10 = new SkillNode("clt_elm_ch2", "Elemental Reactions", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8183), 
            "Choose your reaction doctrine.", "Specialization Selected");
        e10.addPrereq("clt_elm_toggle"); 
        e10.addPrereq("clt_elm_snowwalk"); 
        e10.setChoiceOptions(new SkillNode.ChoiceOption("clt_elm_c2_a", "Infernal Fireworks", "Enemies slain by your fire spells detonate into sparkling fireworks that ignite adjacent foes.", new class_1799(class_1802.field_8054)),
                             new SkillNode.ChoiceOption("clt_elm_c2_b", "Shatter Cascade", "Enemies frozen by your robe shatter on death into piercing icicles that freeze adjacent targets.", new class_1799(class_1802.field_27876)));
        e10.setCustomTexture("textures/gui/skills/clt_elm_ch2.png");
        register(e10);

        // The prerequisites cover all three tier-4 nodes, as in every keystone here.
        SkillNode e11 = new SkillNode("clt_elm_keystone", "Lord of Shifting Elements", "Pinnacle Elemental Vestments",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
            "Immune to fire, lava, and freezing. Sprinting across water flash-freezes it into temporary ice bridges, and sprinting across lava turns it to basalt. Switching spell elements grants +15% stacking damage (up to 75%).", "Keystone Active");
        e11.addPrereq("clt_elm_ch1"); 
        e11.addPrereq("clt_elm_cataclysm"); 
        e11.addPrereq("clt_elm_ch2"); 
        e11.setCustomTexture("textures/gui/skills/clt_elm_keystone.png");
        register(e11);

        // TREE 3: HOLY
        SkillNode h1 = new SkillNode("clt_hly_grace", "Vestment of Grace", "Foundation Holy Light",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8695), 
            "Moving and casting spells builds Luminance. Healing leaving glowing sparkles that guide allies and illuminate deep caves.", "+{val} Luminance");
        h1.setCustomTexture("textures/gui/skills/clt_hly_grace.png");
        register(h1);

        SkillNode h2 = new SkillNode("clt_hly_seraph", "Seraphim's Touch", "Emergency Intervention",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8463), 
            "Sneak-interacting with any injured ally or pet cleanses all debuffs and heals them for 25 HP (12s cooldown).", "Cleanse & Heal");
        h2.addPrereq("clt_hly_grace"); 
        h2.setCustomTexture("textures/gui/skills/clt_hly_seraph.png");
        register(h2);

        SkillNode h3 = new SkillNode("clt_hly_halo", "Halo of the Dawn", "Celestial Radiance",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8801), 
            "A radiant halo sheds light in dark depths, blinding spiders and weakening undead within 8 blocks by 20%.", "Dawn Halo");
        h3.addPrereq("clt_hly_grace"); 
        h3.setCustomTexture("textures/gui/skills/clt_hly_halo.png");
        register(h3);

        SkillNode h4 = new SkillNode("clt_hly_purify", "Consecrated Hem", "Corrupted Ground Cleanse",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_17525), 
            "Walking over sculk, soul sand, or wither roses purifies the ground into holy flowers, granting +30% move speed.", "Purifying Steps");
        h4.addPrereq("clt_hly_grace"); 
        h4.setCustomTexture("textures/gui/skills/clt_hly_purify.png");
        register(h4);

        SkillNode h5 = new SkillNode("clt_hly_wings", "Seraphic Wings Flurry", "Wing Deflection",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8153), 
            "Attacks hitting you from behind are repelled by luminous angel wings, knocking the attacker back 6 blocks.", "Wing Repel");
        h5.addPrereq("clt_hly_seraph"); 
        h5.setCustomTexture("textures/gui/skills/clt_hly_wings.png");
        register(h5);

        // font (45) depends on purify (45), keeping the same column pairing as the other trees.
        SkillNode h6 = new SkillNode("clt_hly_font", "Overhealing Soul Font", "Shield Conversion",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8678), 
            "Excess healing on yourself or allies is converted into permanent golden Absorption Hearts (up to +40 HP).", "+{val} Overheal Shield");
        h6.addPrereq("clt_hly_purify"); 
        h6.setCustomTexture("textures/gui/skills/clt_hly_font.png");
        register(h6);

        SkillNode h7 = new SkillNode("clt_hly_beacon", "Pillar of Sanctuary", "Active Holy Ground",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8668), 
            "Plants a holy beacon for 8s: heals allies for 6 HP/s, prevents hostile mob spawning, and scorches undead.", "24s Cooldown");
        h7.addPrereq("clt_hly_halo"); 
        h7.setCustomTexture("textures/gui/skills/clt_hly_beacon.png");
        register(h7);

        SkillNode h8 = new SkillNode("clt_hly_ch1", "Angelic Doctrines", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8367), 
            "Choose your divine doctrine.", "Specialization Selected");
        h8.addPrereq("clt_hly_wings"); 
        h8.addPrereq("clt_hly_beacon"); 
        h8.setChoiceOptions(new SkillNode.ChoiceOption("clt_hly_c1_a", "Angelic Intervention", "When a nearby ally takes fatal damage, an angel wing shields them, preventing death with 3s invulnerability.", new class_1799(class_1802.field_8288)),
                             new SkillNode.ChoiceOption("clt_hly_c1_b", "Judicator's Smite", "Whenever your Sanctuary heals an ally, a radiant bolt of lightning smites the nearest enemy for 50 damage.", new class_1799(class_1802.field_27051)));
        h8.setCustomTexture("textures/gui/skills/clt_hly_ch1.png");
        register(h8);

        // This tier-4 ACTIVE uses class_1802.field_8137, the item every keystone in this chunk
        // also uses, so the icon alone does not mark a node as a keystone.
        SkillNode h9 = new SkillNode("clt_hly_radiance", "Transcendent Radiance", "Active Flight & Invuln",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), 
            "Radiate blinding light for 6s: gain true flight, allies take 50% reduced damage, and undead flee in terror.", "35s Cooldown");
        h9.addPrereq("clt_hly_beacon"); 
        h9.setCustomTexture("textures/gui/skills/clt_hly_radiance.png");
        register(h9);

        // The right choice needs the centre beacon and the right-column font, matching the cloth
        // tier-4 shape.
        SkillNode h10 = new SkillNode("clt_hly_ch2", "Sacred Vows", "Choice Specialization",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8287), 
            "Choose your sacred ordination.", "Specialization Selected");
        h10.addPrereq("clt_hly_beacon"); 
        h10.addPrereq("clt_hly_font"); 
        h10.setChoiceOptions(new SkillNode.ChoiceOption("clt_hly_c2_a", "Aura of Absolution", "Spells cast while standing inside your Sanctuary cost 0 Mana.", new class_1799(class_1802.field_8477)),
                              new SkillNode.ChoiceOption("clt_hly_c2_b", "Martyr's Shared Vow", "25% of all damage taken by party members is redirected to your shroud, which heals you instead.", new class_1799(class_1802.field_8255)));
        h10.setCustomTexture("textures/gui/skills/clt_hly_ch2.png");
        register(h10);

        SkillNode h11 = new SkillNode("clt_hly_keystone", "Archangel's Living Shroud", "Pinnacle Sanctified Shroud",
                SkillNode.MainCategory.GEAR, "CLOTH", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), 
            "Unfurls permanent luminous wings. Double-tap jump to hover and glide. Lethal damage is completely negated once every 3 minutes, emitting a blinding burst that stuns all foes for 5s and fully heals you.", "Keystone Active");
        h11.addPrereq("clt_hly_ch1"); 
        h11.addPrereq("clt_hly_radiance"); 
        h11.addPrereq("clt_hly_ch2"); 
        h11.setCustomTexture("textures/gui/skills/clt_hly_keystone.png");
        register(h11);

        // --- LEATHER SKILL TREE ---

        // TREE 1: VOID (stealth)
        SkillNode l1 = new SkillNode("lth_shd_softstep", "Muffled Soles & Silence", "Foundation Stealth",
                SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8370), 
            "Completely silent movement. Sculk sensors, wardens, and mobs cannot detect your footsteps. -60% mob detection range.", "Silent Movement");
        // The leather root makes no addPrereq call. The lth_shd_ prefix is only part of the id
        // string and does not have to match TreePath.VOID.
        l1.setCustomTexture("textures/gui/skills/lth_shd_softstep.png");
        register(l1);

        SkillNode l2 = new SkillNode("lth_shd_parkour", "Parkour Articulations", "Wall-Jump & Run",
                SkillNode.MainCategory.GEAR, "LEATHER", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8153), 
            "Tapping jump against any wall lets you wall-jump and wall-run up to 4 blocks high, bypassing obstacles.", "Wall-Jump Unlocked");
        // This is the only node that sets its texture before adding its prerequisite. Both calls
        // still come before register, as they do for every other node.
        l2.setCustomTexture("textures/gui/skills/lth_shd_parkour.png");
        l2.addPrereq("lth_shd_softstep"); 
        register(l2);
    }
}
