package net.dalsavik.skills.data;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Weapon skill-tree node table. buildChunk5 adds the staff fire and frost trees and the battleaxe
 * physical and fire trees. Each node gets its prerequisites, texture and any choice options before
 * register is called with it. Keep that order when adding nodes.
 */
public class WeaponSkillTreeData {
    /**
     * Keyed by node id string. LinkedHashMap keeps first-insertion order, so iterating follows the
     * order nodes are added here. Putting an existing key again replaces the value but keeps the
     * old position. It is unsynchronized, so filling has to finish before another thread reads it.
     */
    private static final Map<String, SkillNode> NODES = new LinkedHashMap<>();

    // =========================================================================
    //  CHUNK 5 - STAFF & BATTLEAXE NODES
    // =========================================================================
    private static void buildChunk5() {
        // ── STAFF: FIRE TREE (TREE_2) ──

        SkillNode n = new SkillNode("stf_pyr_hellfire", "Molten Armor Shred", "Thermal Defense Melter", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8328), "Intense thermal heat melts target armor, reducing physical and magical defense by 20% for 6s.", "-{val}% Enemy Armor");
        // Every tree here keeps one grid. The first int is 1 on the root and rises by one per
        // level. The third int steps 0, 55, 110, 165, 225. Level 2 spreads the second int over
        // -50/0/50, level 3 over -75/-25/25/75, level 4 over -45/0/45, and the keystone sits at 0.
        // The last int is 5 on roots, 3 on ordinary passives and actives, and 1 on choices and
        // keystones. Hellfire is the rightmost level-3 slot (75, 110).
        n.addPrereq("stf_pyr_wall"); n.setCustomTexture("textures/gui/skills/stf_pyr_hellfire.png"); register(n);

        // The choice_1 slot of this tree and both of its options resolve to Apocalypse Cluster
        SkillNode cho1 = new SkillNode("stf_pyr_apocalypse", "Apocalypse Cluster", "Tri-Meteor Cluster Barrage", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, -45, 165, 3, new class_1799(class_1802.field_8450), "Fires a split tri-meteor barrage exploding across a forward fan into fiery craters.", "16s Cooldown");
        // Like every level-4 node, this one needs the two level-3 nodes beneath its slot.
        // addPrereq takes plain id strings, so each one has to match an id exactly as it is
        // spelled in a SkillNode constructor.
        cho1.addPrereq("stf_pyr_meteor"); cho1.addPrereq("stf_pyr_ash"); cho1.setCustomTexture("textures/gui/skills/stf_pyr_apocalypse.png"); register(cho1);
        // These three keys share one object, so a lookup by the slot id or by either option id
        // returns Apocalypse Cluster. Iterating NODES meets this same node once per key, so any
        // pass over the values has to tolerate repeats. A change made to cho1 shows under every
        // key. The node is ACTIVE and setChoiceOptions is never called on it.
        NODES.put("stf_pyr_choice_1", cho1); NODES.put("stf_pyr_c1_a", cho1); NODES.put("stf_pyr_c1_b", cho1);

        // Middle level-4 slot, so it needs the two inner level-3 nodes.
        n = new SkillNode("stf_pyr_firestorm", "Living Inferno Firestorm", "Active Fire Aura", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8626), "Surrounds caster in an expanding cyclone of fire that burns all enemies in 10m for 45 Fire damage/s for 6s.", "25s Cooldown");
        n.addPrereq("stf_pyr_ash"); n.addPrereq("stf_pyr_frenzy"); n.setCustomTexture("textures/gui/skills/stf_pyr_firestorm.png"); register(n);

        // Choice nodes use NodeType.CHOICE, last int 1 and the fixed "Specialization Selected"
        // text. Passives instead carry a "{val}" template and actives carry a cooldown string.
        n = new SkillNode("stf_pyr_choice_2", "Solar Ascendance", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8695), "Choose your pinnacle fire affinity.", "Specialization Selected");
        n.addPrereq("stf_pyr_frenzy"); n.addPrereq("stf_pyr_hellfire");
        // Option ids follow <tree>_c<slot>_a/_b. Here they live only inside the ChoiceOption and
        // get no NODES entry of their own, unlike the aliased choice_1 slot above.
        n.setChoiceOptions(new SkillNode.ChoiceOption("stf_pyr_c2_a", "True Plasma Flame", "Fire spells completely ignore enemy Fire Resistance and cannot be extinguished by water.", new class_1799(class_1802.field_8894)),
                new SkillNode.ChoiceOption("stf_pyr_c2_b", "Phoenix Rebirth", "Fatal damage triggers an explosive fire nova dealing 100 damage and reviving you with 50% HP (3m CD).", new class_1799(class_1802.field_8288)));
        n.setCustomTexture("textures/gui/skills/stf_pyr_choice_2.png"); register(n);

        // The keystone needs all three level-4 nodes. It names stf_pyr_apocalypse directly, which
        // resolves to the same object as stf_pyr_choice_1.
        n = new SkillNode("stf_pyr_keystone", "Lord of Cataclysms", "Pinnacle Fire Mastery", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Staff attacks ignite the atmosphere. All Fire damage is amplified by 1.8x, and all burning damage stacks infinitely without limit.", "Keystone Active");
        n.addPrereq("stf_pyr_apocalypse"); n.addPrereq("stf_pyr_firestorm"); n.addPrereq("stf_pyr_choice_2"); n.setCustomTexture("textures/gui/skills/stf_pyr_keystone.png"); register(n);

        // ── STAFF: FROST TREE (TREE_3) ──

        n = new SkillNode("stf_cry_chill", "Frostbite Attunement", "Frost Damage Foundation", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8543), "Attunes staff to sub-zero cold, dealing +6 Frost damage and slowing target movement by 20% on hit.", "+{val} Frost Damage");
        // Frost root: no prerequisites, so it is the only entry point of TREE_3. All three level-2
        // nodes below need only this id.
        n.setCustomTexture("textures/gui/skills/stf_cry_chill.png"); register(n);

        SkillNode foA1 = new SkillNode("stf_cry_lance", "Glacial Ice Lance", "Piercing Frost Projectile", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8662), "Hurls an icicle spear that pierces through multiple enemies, dealing 28 Frost damage and freezing water.", "6s Cooldown");
        foA1.addPrereq("stf_cry_chill"); foA1.setCustomTexture("textures/gui/skills/stf_cry_lance.png"); register(foA1);

        SkillNode foB1 = new SkillNode("stf_cry_blizzard", "Howling Blizzard Storm", "Channeled Blizzard Active", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8081), "Summons a continuous blizzard over an 8m area dealing 20 Frost damage/s and slowing enemies by 50% for 8s.", "18s Cooldown");
        foB1.addPrereq("stf_cry_chill"); foB1.setCustomTexture("textures/gui/skills/stf_cry_blizzard.png"); register(foB1);

        SkillNode foC1 = new SkillNode("stf_cry_barrier", "Ice Barrier Armor", "Sub-Zero Armor Aegis", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8178), "Encases caster in ice armor, providing +30 Armor and complete immunity to knockback and freezing effects.", "+{val} Armor Rating");
        foC1.addPrereq("stf_cry_chill"); foC1.setCustomTexture("textures/gui/skills/stf_cry_barrier.png"); register(foC1);

        // At level 3 the outer nodes each hang off the outer level-2 node on their side. The two
        // inner nodes (shatter, snap) both hang off the middle blizzard node. The battleaxe trees
        // below keep the same branching.
        SkillNode c1FoA = new SkillNode("stf_cry_deep_freeze", "Deep Freeze Stasis", "Target Immobilization", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_27876), "Critical Frost strikes encase the target in solid ice for 2.5s, rendering them completely helpless.", "+{val}% Stasis Duration");
        c1FoA.addPrereq("stf_cry_lance"); c1FoA.setCustomTexture("textures/gui/skills/stf_cry_deep_freeze.png"); register(c1FoA);

        SkillNode c1FoB = new SkillNode("stf_cry_shatter", "Permafrost Shatter", "Critical Freeze Sunder", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8426), "Striking an ice-frozen target shatters the ice into razor shards, dealing 2.5x critical Frost damage.", "+{val}% Shatter Damage");
        c1FoB.addPrereq("stf_cry_blizzard"); c1FoB.setCustomTexture("textures/gui/skills/stf_cry_shatter.png"); register(c1FoB);

        SkillNode c2FoA = new SkillNode("stf_cry_snap", "Cold Snap Reset", "Cooldown Refresh on Freeze", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8155), "Freezing an enemy has a 30% chance to immediately reset the cooldown of Glacial Ice Lance.", "+{val}% Reset Chance");
        c2FoA.addPrereq("stf_cry_blizzard"); c2FoA.setCustomTexture("textures/gui/skills/stf_cry_snap.png"); register(c2FoA);

        SkillNode c2FoB = new SkillNode("stf_cry_spikes", "Glacial Spike Field", "Ground Eruption Spikes", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3, new class_1799(class_1802.field_27063), "Causes razor ice stalagmites to erupt from the ground in a 10m line, impaling foes for 40 Frost damage.", "12s Cooldown");
        c2FoB.addPrereq("stf_cry_barrier"); c2FoB.setCustomTexture("textures/gui/skills/stf_cry_spikes.png"); register(c2FoB);

        // Unlike the fire tree's choice_1 slot, this one is a real CHOICE node with its own two
        // options. It is not aliased in NODES.
        n = new SkillNode("stf_cry_choice_1", "Cryomantic Focus", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8477), "Choose your blizzard property.", "Specialization Selected");
        n.addPrereq("stf_cry_deep_freeze"); n.addPrereq("stf_cry_shatter");
        n.setChoiceOptions(new SkillNode.ChoiceOption("stf_cry_c1_a", "Glacial Comet Calldown", "Blizzard storms regularly drop heavy ice comets dealing 35 Frost damage each.", new class_1799(class_1802.field_8178)),
                new SkillNode.ChoiceOption("stf_cry_c1_b", "Hypothermic Vulnerability", "Frozen enemies take +40% increased damage from all party member attacks.", new class_1799(class_1802.field_8711)));
        n.setCustomTexture("textures/gui/skills/stf_cry_choice_1.png"); register(n);

        // Middle level-4 slot: needs shatter and snap, the two inner level-3 nodes.
        n = new SkillNode("stf_cry_tomb", "Absolute Zero Tomb", "Radial Deep Freeze Active", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8081), "Releases an expanding flash-freeze wave encasing all enemies in 12m in solid ice for 3.5s.", "24s Cooldown");
        n.addPrereq("stf_cry_shatter"); n.addPrereq("stf_cry_snap"); n.setCustomTexture("textures/gui/skills/stf_cry_tomb.png"); register(n);

        n = new SkillNode("stf_cry_choice_2", "Cryo Preservation", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8255), "Choose your defensive ice art.", "Specialization Selected");
        n.addPrereq("stf_cry_snap"); n.addPrereq("stf_cry_spikes");
        n.setChoiceOptions(new SkillNode.ChoiceOption("stf_cry_c2_a", "Ice Block Stasis", "Active: Encases yourself in invulnerable ice for 3s, healing 30 HP and becoming immune to all damage.", new class_1799(class_1802.field_8426)),
                new SkillNode.ChoiceOption("stf_cry_c2_b", "Frostburn Penetration", "Frost spells bypass 100% of physical armor, dealing pure elemental Frost damage.", new class_1799(class_1802.field_22016)));
        n.setCustomTexture("textures/gui/skills/stf_cry_choice_2.png"); register(n);

        // All three level-4 ids are required, and here the left one is named by its choice slot
        // id.
        n = new SkillNode("stf_cry_keystone", "Glacial Archon", "Pinnacle Frost Mastery", SkillNode.MainCategory.WEAPONS, "STAFF", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Staff aura permanently lowers temperature to Absolute Zero. Enemies within 10 blocks are continuously slowed and frozen, taking 3.0x damage from Permafrost Shatters.", "Keystone Active");
        n.addPrereq("stf_cry_choice_1"); n.addPrereq("stf_cry_tomb"); n.addPrereq("stf_cry_choice_2"); n.setCustomTexture("textures/gui/skills/stf_cry_keystone.png"); register(n);

        // ── BATTLEAXE: PHYSICAL TREE (TREE_1) ──

        n = new SkillNode("axe_ber_rage", "Berserker's Bloodlust", "Physical Melee Brutality", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8556), "Embraces bloodlust, increasing physical attack damage by +7% and scaling attack speed by up to +30% as player HP drops.", "+{val}% Physical Damage");
        n.setCustomTexture("textures/gui/skills/axe_ber_rage.png"); register(n);

        SkillNode physA1 = new SkillNode("axe_ber_rend", "Serrated Axe Rend", "Physical Arterial Bleed", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8145), "Heavy axe cleaves tear flesh, inflicting a deep Physical Bleed dealing 18 damage over 6s.", "+{val}% Rend Bleed");
        physA1.addPrereq("axe_ber_rage"); physA1.setCustomTexture("textures/gui/skills/axe_ber_rend.png"); register(physA1);

        // This node is TreePath.DUAL_WIELD and NodeType.KEYSTONE with last int 1, even though it
        // sits in the level-2 middle slot of TREE_1. Rampage and whirl both require it, so the two
        // inner level-3 nodes stay locked until this single-rank node is taken.
        SkillNode physA2 = new SkillNode("axe_ber_dual_wield", "Dual Cleaver Frenzy", "Dual-Axe Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.DUAL_WIELD, SkillNode.NodeType.KEYSTONE, 2, 0, 55, 1, new class_1799(class_1802.field_8475), "Mastery of dual-wielding hand axes. Off-hand weapon damage scaling is raised to 100%, and melee attacks alternate rapidly with sweeping cross-cleaves and +30% attack speed.", "Dual Cleaver Frenzy Unlocked");
        physA2.addPrereq("axe_ber_rage"); physA2.setCustomTexture("textures/gui/skills/axe_ber_dual_wield.png"); register(physA2);

        SkillNode physA3 = new SkillNode("axe_ber_execute", "Decapitating Chop", "Low-HP Execution", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8371), "Brutal downward execution strike dealing 2.5x critical damage to targets below 30% health.", "8s Cooldown");
        physA3.addPrereq("axe_ber_rage"); physA3.setCustomTexture("textures/gui/skills/axe_ber_execute.png"); register(physA3);

        SkillNode cho1Ber = new SkillNode("axe_ber_roar", "Bloodcurdling Warcry", "Fear & Attack Buff Active", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_39057), "Roars with primal fury, inflicting Fear on surrounding foes for 3s and granting you +30% Physical Damage for 10s.", "18s Cooldown");
        cho1Ber.addPrereq("axe_ber_rend"); cho1Ber.setCustomTexture("textures/gui/skills/axe_ber_roar.png"); register(cho1Ber);
        // Inner-left level-3 slot. It needs dual_wield, not rend. Both choice_1 and the guillotine
        // below depend on it.
        SkillNode cho1Toggle = new SkillNode("axe_ber_rampage", "Unstoppable Rampage", "Crowd Control Immunity", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_22030), "Complete immunity to slowing effects and knockback while swinging an axe.", "+{val}% CC Resistance");
        cho1Toggle.addPrereq("axe_ber_dual_wield"); cho1Toggle.setCustomTexture("textures/gui/skills/axe_ber_rampage.png"); register(cho1Toggle);

        SkillNode physB1 = new SkillNode("axe_ber_whirl", "Whirlwind Cleave", "360-Degree Continuous Spin", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8868), "Spins axe in a devastating 360-degree whirlwind cleaving all surrounding enemies.", "10s Cooldown");
        physB1.addPrereq("axe_ber_dual_wield"); physB1.setCustomTexture("textures/gui/skills/axe_ber_whirl.png"); register(physB1);

        SkillNode physC1 = new SkillNode("axe_ber_sunder", "Shield Splitter", "Shield Destruction", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8782), "Axe strikes instantly shatter and disable enemy shields for 6s, staggering the defender.", "+{val}s Shield Disable");
        physC1.addPrereq("axe_ber_execute"); physC1.setCustomTexture("textures/gui/skills/axe_ber_sunder.png"); register(physC1);

        // Left level-4 choice: needs roar and rampage, the two left level-3 nodes.
        SkillNode c1Ber = new SkillNode("axe_ber_choice_1", "Berserker Oath", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8725), "Choose your bloodlust philosophy.", "Specialization Selected");
        c1Ber.addPrereq("axe_ber_roar"); c1Ber.addPrereq("axe_ber_rampage");
        c1Ber.setChoiceOptions(new SkillNode.ChoiceOption("axe_ber_c1_a", "Reckless Abandon", "+50% Physical Attack Damage, but you take 15% increased damage from all sources.", new class_1799(class_1802.field_8183)),
                new SkillNode.ChoiceOption("axe_ber_c1_b", "Bloodthirst Leech", "Leech 25% of all physical damage dealt back as continuous health restoration.", new class_1799(class_1802.field_8463)));
        c1Ber.setCustomTexture("textures/gui/skills/axe_ber_choice_1.png"); register(c1Ber);

        // Middle level-4 slot is an ACTIVE node here, not a choice. It needs the two inner level-3
        // nodes, rampage and whirl.
        SkillNode physKeys = new SkillNode("axe_ber_guillotine", "Titan Guillotine", "Devastating Downward Slam", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_22025), "Leaps high into the air and delivers a crushing overhead chop, dealing 90 physical damage and stunning for 2s.", "14s Cooldown");
        physKeys.addPrereq("axe_ber_rampage"); physKeys.addPrereq("axe_ber_whirl"); physKeys.setCustomTexture("textures/gui/skills/axe_ber_guillotine.png"); register(physKeys);

        SkillNode c2Keys = new SkillNode("axe_ber_choice_2", "Savage Mastery", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8606), "Choose your slaughter boon.", "Specialization Selected");
        c2Keys.addPrereq("axe_ber_whirl"); c2Keys.addPrereq("axe_ber_sunder");
        // Option ids keep the axe_ber_c2_a/_b form so they stay distinct from the staff options
        // and from the axe_vol options further down.
        c2Keys.setChoiceOptions(new SkillNode.ChoiceOption("axe_ber_c2_a", "Endless Frenzy", "Slaying an enemy refreshes the duration of Bloodcurdling Warcry and grants 3s of sprint speed.", new class_1799(class_1802.field_8479)),
                new SkillNode.ChoiceOption("axe_ber_c2_b", "Mortal Mutilation", "Axe strikes inflict a 60% healing suppression debuff on targets for 8s.", new class_1799(class_1802.field_8711)));
        c2Keys.setCustomTexture("textures/gui/skills/axe_ber_choice_2.png"); register(c2Keys);

        // The keystone needs both choice slots and the guillotine, which is the same three-way
        // gate as the staff trees.
        n = new SkillNode("axe_ber_keystone", "Warlord of Blood", "Pinnacle Physical Savagery", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "When HP is below 40%, attack speed is doubled and all axe attacks deal double damage. Critical kills trigger an arterial explosion dealing 60 physical damage to all nearby foes.", "Keystone Active");
        n.addPrereq("axe_ber_choice_1"); n.addPrereq("axe_ber_guillotine"); n.addPrereq("axe_ber_choice_2"); n.setCustomTexture("textures/gui/skills/axe_ber_keystone.png"); register(n);

        // ── BATTLEAXE: FIRE TREE (TREE_2) ──

        n = new SkillNode("axe_vol_ignite", "Magma Cleaver", "Fire Damage Foundation", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8135), "Envelops axe blades in searing lava, dealing +6 Fire damage and setting targets on fire for 5s.", "+{val} Fire Damage");
        n.setCustomTexture("textures/gui/skills/axe_vol_ignite.png"); register(n);

        SkillNode firA1 = new SkillNode("axe_vol_fissure", "Seismic Magma Fissure", "Ruptured Flame Ground", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_17346), "Smashes axe into the earth tearing open an erupting linear magma faultline.", "12s Cooldown");
        firA1.addPrereq("axe_vol_ignite"); firA1.setCustomTexture("textures/gui/skills/axe_vol_fissure.png"); register(firA1);

        SkillNode firB1 = new SkillNode("axe_vol_burn", "Thermal Armor Melt", "Armor Reduction", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8183), "Intense heat melts target armor plating, reducing physical and magical defense by 20% for 6s.", "-{val}% Enemy Armor");
        firB1.addPrereq("axe_vol_ignite"); firB1.setCustomTexture("textures/gui/skills/axe_vol_burn.png"); register(firB1);

        SkillNode firC1 = new SkillNode("axe_vol_eruption", "Volcanic Slam", "Erupting Ground Burst", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8814), "Plunges flaming axe downward detonating a volcanic geyser of molten rock.", "10s Cooldown");
        firC1.addPrereq("axe_vol_ignite"); firC1.setCustomTexture("textures/gui/skills/axe_vol_eruption.png"); register(firC1);

        // Same level-3 branching as the other trees. Scorched hangs off fissure, combust and heat
        // wave off burn, and cauterize off eruption.
        SkillNode c1FirA = new SkillNode("axe_vol_scorched", "Scorched Earth Trail", "Area Fire Hazard", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8354), "Axe attacks leave burning terrain beneath hostiles that deals 18 Fire damage/s for 6s.", "+{val}s Scorched Duration");
        c1FirA.addPrereq("axe_vol_fissure"); c1FirA.setCustomTexture("textures/gui/skills/axe_vol_scorched.png"); register(c1FirA);

        SkillNode c1FirB = new SkillNode("axe_vol_combust", "Thermal Combustion", "Explosive Corpse Cleave", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8054), "Enemies slain while on fire detonate in a molten explosion, dealing 40 Fire damage to all nearby foes.", "+{val} Combustion Damage");
        c1FirB.addPrereq("axe_vol_burn"); c1FirB.setCustomTexture("textures/gui/skills/axe_vol_combust.png"); register(c1FirB);

        SkillNode c2FirA = new SkillNode("axe_vol_heat_wave", "Pyroclastic Heat Wave", "Cone Fire Blast Active", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8187), "Swings axe horizontally to release a massive 10m cone of molten heat, dealing 50 Fire damage and blinding targets.", "14s Cooldown");
        c2FirA.addPrereq("axe_vol_burn"); c2FirA.setCustomTexture("textures/gui/skills/axe_vol_heat_wave.png"); register(c2FirA);

        SkillNode c2FirB = new SkillNode("axe_vol_cauterize", "Cauterizing Sunder", "Healing Nullification", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8281), "Molten strikes cauterize enemy wounds, completely nullifying their ability to heal for 8s.", "+{val}s Cauterize Duration");
        c2FirB.addPrereq("axe_vol_eruption"); c2FirB.setCustomTexture("textures/gui/skills/axe_vol_cauterize.png"); register(c2FirB);

        // Left level-4 choice: needs the two left level-3 nodes.
        n = new SkillNode("axe_vol_choice_1", "Magma Geodynamics", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8328), "Choose your volcanic impact style.", "Specialization Selected");
        n.addPrereq("axe_vol_scorched"); n.addPrereq("axe_vol_combust");
        n.setChoiceOptions(new SkillNode.ChoiceOption("axe_vol_c1_a", "Subterranean Geysers", "Fissure strikes spawn 3 continuous boiling lava fountains beneath hostiles.", new class_1799(class_1802.field_8187)),
                new SkillNode.ChoiceOption("axe_vol_c1_b", "Molten Carapace", "Grants immunity to fire and lava; attacker receives severe burning when striking you.", new class_1799(class_1802.field_8281)));
        n.setCustomTexture("textures/gui/skills/axe_vol_choice_1.png"); register(n);

        // Middle level-4 active: needs the two inner level-3 nodes, combust and heat wave.
        n = new SkillNode("axe_vol_caldera", "Caldera Eruption", "Massive Volcano Active", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8626), "Strikes axe into the ground to rupture an entire 12m caldera dealing 80 Fire damage and launching foes into the air.", "24s Cooldown");
        n.addPrereq("axe_vol_combust"); n.addPrereq("axe_vol_heat_wave"); n.setCustomTexture("textures/gui/skills/axe_vol_caldera.png"); register(n);

        // Right level-4 choice: needs heat wave and cauterize. It is the last node this method
        // adds, so the order of these four trees in NODES ends here.
        n = new SkillNode("axe_vol_choice_2", "Pyroclastic Mastery", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "BATTLEAXE", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.FIRE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8894), "Choose your high-heat enhancement.", "Specialization Selected");
        n.addPrereq("axe_vol_heat_wave"); n.addPrereq("axe_vol_cauterize");
        n.setChoiceOptions(new SkillNode.ChoiceOption("axe_vol_c2_a", "Superheated Cleaves", "Fire damage ignores 100% of enemy Fire Resistance.", new class_1799(class_1802.field_8477)),
                new SkillNode.ChoiceOption("axe_vol_c2_b", "Ash Smokescreen", "Volcanic attacks emit thick suffocating ash clouds blinding all hostiles in 8m.", new class_1799(class_1802.field_8713)));
        n.setCustomTexture("textures/gui/skills/axe_vol_choice_2.png"); register(n);
    }

}
