package net.dalsavik.skills.data;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Holds the static weapon skill tree definitions. Each node is constructed, given its
 * prerequisites, choice options and texture, and then passed to register.
 */
public class WeaponSkillTreeData {

    /**
     * Registers the Holy hammer tree-3 nodes from tier 2 up to the keystone, then polearm trees 1
     * and 2 in full, then polearm tree 3 from its root through tier 3. Within each tree, nodes are
     * declared tier by tier, lowest first.
     */
    private static void buildChunk7() {
        // =====================================================================
        // HMR weapon nodes
        // =====================================================================
        SkillNode n;

        // The arguments after the node type keep one layout throughout this method. First comes
        // the tier, 1 for roots up to 5 for keystones. Then come two layout integers, then the
        // rank count. The second layout integer follows the tier: 0, 55, 110, 165 and 225, so it
        // rises by 55 per tier except for the last step of 60. The first places the column:
        // -50/0/50 at tier 2, -75/-25/25/75 at tier 3, -45/0/45 at tier 4, and 0 for roots and
        // keystones. New nodes should stay on this grid to match the rest of each tree.
        n = new SkillNode("hmr_sun_blind", "Blinding Sunburst", "Solar Flash Disorientation", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_17525), "Hammer impacts emit blinding solar radiance that blinds hostiles for 3s and reduces their attack accuracy.", "+{val}% Blind Duration");
        // Prerequisites are linked only by id string, and nothing in this method checks the
        // spelling. Renaming a node id means updating every addPrereq that names it, in this
        // method and wherever else the id is used.
        n.addPrereq("hmr_sun_blessing");
        // In this method every texture path is textures/gui/skills/<node id>.png. Keep the file
        // name in step with the id when either changes.
        n.setCustomTexture("textures/gui/skills/hmr_sun_blind.png");
        // Each node is fully configured before it is passed to register. Because n is reassigned
        // to the next node straight after, any further setup call for this node belongs above this
        // line.
        register(n);

        n = new SkillNode("hmr_sun_purge", "Undead Cataclysm Purge", "Radiant Corpse Blast", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8606), "Undead slain by holy hammer impacts explode in brilliant sunlight, dealing 45 Holy damage to all surrounding enemies.", "+{val} Purge Damage");
        n.addPrereq("hmr_sun_radiance");
        n.setCustomTexture("textures/gui/skills/hmr_sun_purge.png");
        register(n);

        n = new SkillNode("hmr_sun_retribution", "Righteous Retaliation", "Holy Damage Reflection", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8678), "Reflects 30% of all incoming melee damage as pure Holy damage back to the attacker.", "+{val}% Holy Reflection");
        n.addPrereq("hmr_sun_sanctify");
        n.setCustomTexture("textures/gui/skills/hmr_sun_retribution.png");
        register(n);

        n = new SkillNode("hmr_sun_beacon", "Aura of the Sun Beacon", "Allied Health Regeneration", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8463), "Radiates an aura that increases healing received by all party members in 12m by +20% and regenerates 3 HP/s.", "+{val} HP/s Regeneration");
        n.addPrereq("hmr_sun_sanctify");
        n.setCustomTexture("textures/gui/skills/hmr_sun_beacon.png");
        register(n);

        // Active nodes put fixed cooldown text in the last argument, where passive nodes use a
        // template with {val}.
        n = new SkillNode("hmr_sun_lance", "Solar Flare Pillar", "Vertical Sun Beam Active", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3, new class_1799(class_1802.field_28659), "Calls down a blazing vertical pillar of solar light from the sky dealing 60 Holy damage in a 6m radius.", "14s Cooldown");
        n.addPrereq("hmr_sun_blind");
        n.setCustomTexture("textures/gui/skills/hmr_sun_lance.png");
        register(n);

        // Choice nodes put 1 in the rank slot and carry two ChoiceOption entries. Each lists the
        // two tier-3 nodes on its side as prerequisites, here hmr_sun_purge at -75 and
        // hmr_sun_retribution at -25.
        n = new SkillNode("hmr_sun_choice_1", "Inquisitor's Mandate", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8845), "Choose your sacred role.", "Specialization Selected");
        n.addPrereq("hmr_sun_purge");
        n.addPrereq("hmr_sun_retribution");
        // Option ids extend the tree prefix with c1 or c2 for the choice node and a or b for the
        // option, as in hmr_sun_c1_a. None of them repeats a node id in this method, and the
        // pattern keeps it that way.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("hmr_sun_c1_a", "Zealot's Sunder", "+45% Holy Hammer Damage against all enemies (tripled vs Undead).", new class_1799(class_1802.field_8183)),
                new SkillNode.ChoiceOption("hmr_sun_c1_b", "Bastion of Radiance", "All party members within 14 blocks gain +30% Armor and 25% Magic Resistance.", new class_1799(class_1802.field_8255))
        );
        n.setCustomTexture("textures/gui/skills/hmr_sun_choice_1.png");
        register(n);

        // The centre tier-4 active lists the two inner tier-3 nodes, hmr_sun_retribution at -25
        // and hmr_sun_beacon at 25. That places it between both choice nodes, each of which shares
        // one of those prerequisites.
        n = new SkillNode("hmr_sun_judgment", "Divine Retribution Slam", "Massive Holy Sunder Active", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8367), "Delivers an earth-shattering golden hammer slam dealing 90 Holy damage and stunning unholy fiends for 4s.", "24s Cooldown");
        n.addPrereq("hmr_sun_retribution");
        n.addPrereq("hmr_sun_beacon");
        n.setCustomTexture("textures/gui/skills/hmr_sun_judgment.png");
        register(n);

        n = new SkillNode("hmr_sun_choice_2", "Solar Salvation", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8288), "Choose your divine intervention boon.", "Specialization Selected");
        n.addPrereq("hmr_sun_beacon");
        n.addPrereq("hmr_sun_lance");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("hmr_sun_c2_a", "Solar Aegis Revival", "Fatal damage is completely prevented, granting 5s of divine invulnerability and 50% HP (3m CD).", new class_1799(class_1802.field_8288)),
                new SkillNode.ChoiceOption("hmr_sun_c2_b", "Righteous Conflagration", "Holy hammer strikes permanently ignite unholy fiends with sacred white fire until death.", new class_1799(class_1802.field_8450))
        );
        n.setCustomTexture("textures/gui/skills/hmr_sun_choice_2.png");
        register(n);

        // Every keystone in this method lists all three tier-4 nodes of its tree as prerequisites:
        // both choices and the centre active. The three keystones shown also share the same icon
        // item.
        n = new SkillNode("hmr_sun_keystone", "Sunforged Avatar of Justice", "Pinnacle Holy Hammer", SkillNode.MainCategory.WEAPONS, "HAMMER", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "The hammer blazes with the intensity of daylight. All weapon damage converts to pure Holy damage, and striking undead mobs instantly vaporizes them if below 30% HP.", "Keystone Active");
        n.addPrereq("hmr_sun_choice_1");
        n.addPrereq("hmr_sun_judgment");
        n.addPrereq("hmr_sun_choice_2");
        n.setCustomTexture("textures/gui/skills/hmr_sun_keystone.png");
        register(n);

        // =====================================================================
        // POLEARM nodes
        // =====================================================================
        // --- POLEARM TREE 1: PHX_PHYSICAL (Physical / Spear Tanking & Impale Reach) ---
        n = new SkillNode("plm_phx_reach", "Phalanx Reach Stance", "Physical Reach Foundation", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8547), "Extends combat reach, granting +6% physical damage and +0.3m melee attack reach per rank (up to +1.5m total).", "+{val}% Physical Damage");
        // Roots have no prerequisites, sit at 0, 0 and have rank count 5. The description's +0.3m
        // per rank over 5 ranks gives the stated +1.5m cap.
        n.setCustomTexture("textures/gui/skills/plm_phx_reach.png");
        register(n);

        // Some actives open their description with "Cost | Cooldown |" segments. The cooldown
        // there (6.0s) repeats the last argument ("6s Cooldown"), and the two are separate
        // literals, so a change to one must be copied to the other.
        n = new SkillNode("plm_phx_thrust", "Phalanx Skewer Impale", "Linear Piercing Thrust", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8371), "Cost: 15 Energy | Cooldown: 6.0s | Thrusts spear forward with immense piercing momentum, impaling all aligned hostiles in a 5.0m line for 38-52 physical damage and inflicting Bleed for 4s.", "6s Cooldown");
        n.addPrereq("plm_phx_reach");
        n.setCustomTexture("textures/gui/skills/plm_phx_thrust.png");
        register(n);

        // Unlike the other tier-2 nodes, this one is typed KEYSTONE, uses TreePath.DUAL_WIELD and
        // has rank count 1. plm_phx_sweep and plm_phx_riposte both name it as their only
        // prerequisite, so tree 1's centre column branches from here rather than from a physical
        // node.
        n = new SkillNode("plm_phx_dual_wield", "Spear & Shield Phalanx", "Polearm Off-Hand Specialization", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.DUAL_WIELD, SkillNode.NodeType.KEYSTONE, 2, 0, 55, 1, new class_1799(class_1802.field_8255), "Mastery of pairing a spear or polearm with an off-hand shield or dagger. Off-hand stat scaling is raised to 100%, and blocking an enemy strike allows an instant counter-thrust without lowering defenses.", "Phalanx Dual-Wield Unlocked");
        n.addPrereq("plm_phx_reach");
        n.setCustomTexture("textures/gui/skills/plm_phx_dual_wield.png");
        register(n);

        n = new SkillNode("plm_phx_brace", "Brace Against Impact", "Charge Interception", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8620), "Complete immunity to mob knockback and charges. Charging monsters impale themselves on your braced spear for 2.0x damage.", "+{val}% Charge Counter Damage");
        n.addPrereq("plm_phx_reach");
        n.setCustomTexture("textures/gui/skills/plm_phx_brace.png");
        register(n);

        // At 20% armor penetration per rank over rank count 3, the description's scaling reaches
        // 60%.
        n = new SkillNode("plm_phx_puncture", "Pinpoint Armor Puncture", "Physical Armor Penetration", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8145), "Spear thrusts bypass 20% of target physical armor per rank, puncturing vital organs.", "+{val}% Armor Penetration");
        n.addPrereq("plm_phx_thrust");
        n.setCustomTexture("textures/gui/skills/plm_phx_puncture.png");
        register(n);

        n = new SkillNode("plm_phx_sweep", "Halberd Sweeping Cleave", "360-Degree Wide Cleave", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8868), "Cost: 20 Energy | Cooldown: 8.0s | Spins the polearm in a full 360-degree sweeping cleave, dealing 44-60 physical damage to all enemies within 4.5m and knocking them backward.", "8s Cooldown");
        n.addPrereq("plm_phx_dual_wield");
        n.setCustomTexture("textures/gui/skills/plm_phx_sweep.png");
        register(n);

        n = new SkillNode("plm_phx_riposte", "Counter-Thrust Riposte", "Block Counter Active", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8236), "Braces for 1s. Parrying a melee attack triggers an instant 2.5x critical physical counter-thrust that staggers the attacker.", "10s Cooldown");
        n.addPrereq("plm_phx_dual_wield");
        n.setCustomTexture("textures/gui/skills/plm_phx_riposte.png");
        register(n);

        n = new SkillNode("plm_phx_wall", "Phalanx Formation", "Defense & Block Chance", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_22028), "Grants +25% Armor and +20% Shield Block Chance while holding a polearm.", "+{val}% Phalanx Defense");
        n.addPrereq("plm_phx_brace");
        n.setCustomTexture("textures/gui/skills/plm_phx_wall.png");
        register(n);

        n = new SkillNode("plm_phx_choice_1", "Combat Stance", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8695), "Choose your martial grip.", "Specialization Selected");
        n.addPrereq("plm_phx_puncture");
        n.addPrereq("plm_phx_sweep");
        // Two-Handed Pike's "total +3.0m reach" is the root's full +1.5m from plm_phx_reach plus
        // this option's +1.5m. If the root's rank count or per-rank reach changes, this text no
        // longer adds up.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plm_phx_c1_a", "Spartan Phalanx", "+40% Physical Damage and +15% Block Chance when wielding spear with an off-hand shield.", new class_1799(class_1802.field_8255)),
                new SkillNode.ChoiceOption("plm_phx_c1_b", "Two-Handed Pike", "+1.5m Additional Attack Reach (total +3.0m reach) and +30% Armor Penetration.", new class_1799(class_1802.field_8600))
        );
        n.setCustomTexture("textures/gui/skills/plm_phx_choice_1.png");
        register(n);

        n = new SkillNode("plm_phx_vanguard", "Vanguard Skewer Charge", "Linear Impale Active", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8802), "Rushes forward 10 blocks with spear leveled, impaling and dragging all enemies in path for 70 physical damage.", "16s Cooldown");
        n.addPrereq("plm_phx_sweep");
        n.addPrereq("plm_phx_riposte");
        n.setCustomTexture("textures/gui/skills/plm_phx_vanguard.png");
        register(n);

        n = new SkillNode("plm_phx_choice_2", "Tactical Command", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8539), "Choose your formation bonus.", "Specialization Selected");
        n.addPrereq("plm_phx_riposte");
        n.addPrereq("plm_phx_wall");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plm_phx_c2_a", "Anti-Air Grounding", "Flying mobs struck by spear are grounded for 6s and take double damage.", new class_1799(class_1802.field_8153)),
                new SkillNode.ChoiceOption("plm_phx_c2_b", "Shieldwall Protector", "All allies standing within 6 blocks behind you take 35% reduced damage from all sources.", new class_1799(class_1802.field_8594))
        );
        n.setCustomTexture("textures/gui/skills/plm_phx_choice_2.png");
        register(n);

        n = new SkillNode("plm_phx_keystone", "Apex Phalanx Commander", "Pinnacle Physical Polearm", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Spear attacks pierce infinitely through all enemies within 5m reach. Landing a critical strike causes all impaled targets to bleed for 50 physical damage and stagger for 2s.", "Keystone Active");
        n.addPrereq("plm_phx_choice_1");
        n.addPrereq("plm_phx_vanguard");
        n.addPrereq("plm_phx_choice_2");
        n.setCustomTexture("textures/gui/skills/plm_phx_keystone.png");
        register(n);

        // --- POLEARM TREE 2: DRG_STORM (Storm / Aerial Dragoon Jumps & Lightning) ---
        n = new SkillNode("plm_drg_vault", "Gale Vault Jump", "Storm Aerial Foundation", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8153), "Enhances vaulting athletics, granting +1.5 block jump height, +6 Storm damage, and immunity to fall damage.", "+{val} Storm Damage");
        n.setCustomTexture("textures/gui/skills/plm_drg_vault.png");
        register(n);

        n = new SkillNode("plm_drg_dive", "Thunder Dragoon Dive", "Aerial Dive Active", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_27051), "Vaults high into the sky and crashes down like a lightning bolt, dealing 45 Storm damage in a 6m shockwave.", "14s Cooldown");
        n.addPrereq("plm_drg_vault");
        n.setCustomTexture("textures/gui/skills/plm_drg_dive.png");
        register(n);

        n = new SkillNode("plm_drg_wind", "Gale Force Wind Blades", "Ranged Thrust Wave", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8662), "Cost: 20 Energy | Cooldown: 8.0s | Unleashes twin crescent razor wind projectiles traveling 14 blocks forward, slicing all enemies in path for 36-50 Storm damage and applying Electrified.", "8s Cooldown");
        n.addPrereq("plm_drg_vault");
        n.setCustomTexture("textures/gui/skills/plm_drg_wind.png");
        register(n);

        n = new SkillNode("plm_drg_shock", "Electrified Skewer", "Shock Stun Infliction", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_27022), "Storm thrusts jolt target with high voltage, inflicting Weakness and stunning them for 1.2s.", "+{val}% Shock Stun");
        n.addPrereq("plm_drg_vault");
        n.setCustomTexture("textures/gui/skills/plm_drg_shock.png");
        register(n);

        n = new SkillNode("plm_drg_chain", "Chain Lightning Arc", "Leaping Storm Discharge", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8601), "Aerial dives cause electricity to jump between up to 5 hostiles, dealing 25 Storm damage each.", "+{val} Chain Targets");
        n.addPrereq("plm_drg_dive");
        n.setCustomTexture("textures/gui/skills/plm_drg_chain.png");
        register(n);

        n = new SkillNode("plm_drg_aerial", "Aerial Superiority", "Airborne Damage Multiplier", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8833), "Attacks delivered while falling or airborne deal +50% bonus Storm damage and cannot miss.", "+{val}% Aerial Damage");
        n.addPrereq("plm_drg_wind");
        n.setCustomTexture("textures/gui/skills/plm_drg_aerial.png");
        register(n);

        n = new SkillNode("plm_drg_cyclone", "Dragoon Cyclone Spin", "Vortex Pull Active", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8276), "Spins spear overhead like a propeller, pulling all nearby hostiles within 8m toward you and dealing 35 Storm damage.", "12s Cooldown");
        n.addPrereq("plm_drg_wind");
        n.setCustomTexture("textures/gui/skills/plm_drg_cyclone.png");
        register(n);

        // At +15% per rank over rank count 3, this node's text scales to +45% Storm damage, on top
        // of the flat +10% Storm Critical Chance.
        n = new SkillNode("plm_drg_volt", "High-Voltage Overdrive", "Storm Damage Scaling", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_27063), "Increases all Storm damage dealt by +15% per rank and grants +10% Storm Critical Chance.", "+{val}% Storm Damage");
        n.addPrereq("plm_drg_shock");
        n.setCustomTexture("textures/gui/skills/plm_drg_volt.png");
        register(n);

        n = new SkillNode("plm_drg_choice_1", "Flight Dynamics", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8639), "Choose your aerial specialty.", "Specialization Selected");
        n.addPrereq("plm_drg_chain");
        n.addPrereq("plm_drg_aerial");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plm_drg_c1_a", "Heaven's Cataclysm", "Dragoon Dive damage is increased by +60% and stuns for 2.5s.", new class_1799(class_1802.field_8183)),
                new SkillNode.ChoiceOption("plm_drg_c1_b", "Windwall Vault", "Vaulting conjures an impenetrable windwall that deflects 100% of enemy arrows and spells.", new class_1799(class_1802.field_8255))
        );
        n.setCustomTexture("textures/gui/skills/plm_drg_choice_1.png");
        register(n);

        n = new SkillNode("plm_drg_skypiercer", "Sky Piercer Lightning Lance", "Piercing Storm Active", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_27051), "Hurls an overcharged lightning spear that pierces 25 blocks through terrain and hostiles for 80 Storm damage.", "18s Cooldown");
        n.addPrereq("plm_drg_aerial");
        n.addPrereq("plm_drg_cyclone");
        n.setCustomTexture("textures/gui/skills/plm_drg_skypiercer.png");
        register(n);

        n = new SkillNode("plm_drg_choice_2", "Storm Kinetics", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8793), "Choose your electrical kinetic boon.", "Specialization Selected");
        n.addPrereq("plm_drg_cyclone");
        n.addPrereq("plm_drg_volt");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("plm_drg_c2_a", "Storm Reset Leap", "Landing a kill with Dragoon Dive immediately resets its cooldown.", new class_1799(class_1802.field_8479)),
                new SkillNode.ChoiceOption("plm_drg_c2_b", "Superconductive Puncture", "Storm thrusts shred 30% of target physical and magical resistance for 6s.", new class_1799(class_1802.field_8477))
        );
        n.setCustomTexture("textures/gui/skills/plm_drg_choice_2.png");
        register(n);

        n = new SkillNode("plm_drg_keystone", "Lord of the Dragoon Skies", "Pinnacle Storm Mastery", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Grants permanent double-jump and gliding slow-fall. Dragoon Dives summon real lightning bolts and deal 2.5x critical Storm damage in an 8m blast radius.", "Keystone Active");
        n.addPrereq("plm_drg_choice_1");
        n.addPrereq("plm_drg_skypiercer");
        n.addPrereq("plm_drg_choice_2");
        n.setCustomTexture("textures/gui/skills/plm_drg_keystone.png");
        register(n);

        // --- POLEARM TREE 3: SRP_NATURE (Nature & Frost / Venom Viper & Freeze) ---
        n = new SkillNode("plm_srp_venom", "Serpent's Toxic Tip", "Nature & Frost Foundation", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8635), "Coats spear tips in viper venom and frost ice, dealing +5 Nature damage and +5 Frost damage per rank.", "+{val} Dual Elemental Damage");
        n.setCustomTexture("textures/gui/skills/plm_srp_venom.png");
        register(n);

        n = new SkillNode("plm_srp_paralyze", "Neurotoxic Cobra Lunge", "Nature Poison Paralysis", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8680), "Cost: 18 Energy | Cooldown: 7.0s | Lunges forward 5m with cobra speed and delivers a precision venomous thrust, dealing 34-48 Nature damage and paralyzing the target for 2.5s.", "7s Cooldown");
        n.addPrereq("plm_srp_venom");
        n.setCustomTexture("textures/gui/skills/plm_srp_paralyze.png");
        register(n);

        // This node is typed FROST although its only prerequisite is the NATURE root.
        // plm_srp_shatter and plm_srp_leech both depend on it.
        n = new SkillNode("plm_srp_frost", "Glacial Needle Tip", "Freeze at Maximum Reach", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8081), "Striking enemies at maximum spear reach (3m+) deep-freezes them in solid ice for 2.2s.", "+{val}% Reach Freeze Duration");
        n.addPrereq("plm_srp_venom");
        n.setCustomTexture("textures/gui/skills/plm_srp_frost.png");
        register(n);

        n = new SkillNode("plm_srp_acid", "Caustic Armor Corrosion", "Nature Armor Melter", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8711), "Venom corrodes natural armor, reducing target armor by 20% for 6s.", "-{val}% Enemy Armor");
        n.addPrereq("plm_srp_venom");
        n.setCustomTexture("textures/gui/skills/plm_srp_acid.png");
        register(n);

        n = new SkillNode("plm_srp_spore", "Fungal Spore Eruption", "Spreading Toxic Cloud", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.ACTIVE, 3, -75, 110, 3, new class_1799(class_1802.field_28652), "Cost: 22 Energy | Cooldown: 10.0s | Strikes spear butt into the ground, detonating a toxic spore explosion in a 5.5m radius that deals 40-56 Nature damage and creates a 6s lingering poison cloud.", "10s Cooldown");
        n.addPrereq("plm_srp_paralyze");
        n.setCustomTexture("textures/gui/skills/plm_srp_spore.png");
        register(n);

        // The shatter text refers to a frozen target, and its only prerequisite is plm_srp_frost,
        // the node whose text describes the freeze.
        n = new SkillNode("plm_srp_shatter", "Frostbite Toxic Shatter", "Dual Damage Detonation", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.FROST, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8426), "Striking a frozen target shatters the ice into venomous shards, dealing 2.0x hybrid Nature & Frost damage.", "+{val}% Shatter Damage");
        n.addPrereq("plm_srp_frost");
        n.setCustomTexture("textures/gui/skills/plm_srp_shatter.png");
        register(n);

        n = new SkillNode("plm_srp_leech", "Viper's Vitality Drain", "Health Leech", SkillNode.MainCategory.WEAPONS, "POLEARM", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.NATURE, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8597), "Leeches 15% of all Nature poison and Frost damage dealt back as player health.", "+{val}% Health Leech");
        n.addPrereq("plm_srp_frost");
        n.setCustomTexture("textures/gui/skills/plm_srp_leech.png");
        register(n);

    }
}
