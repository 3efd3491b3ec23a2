package net.dalsavik.skills.data;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Static registry of weapon skill-tree nodes. Each builder creates SkillNode objects, links them
 * by prerequisite id strings and passes them to register. The numbers in each constructor call
 * follow one grid per tree, which is described at the first node of each tier below.
 */
public class WeaponSkillTreeData {
    /**
     * LinkedHashMap keeps insertion order, so the order of the register and put calls in the
     * builders is the order in which iteration over NODES meets the nodes. A second put on an
     * existing key replaces the value but keeps the key's original position.
     */
    private static final Map<String,SkillNode> NODES = new LinkedHashMap<>();

    // ══════════════════════════════════════════════════════════════════════════
    //  CHUNK 3: SCEPTER & BOW
    // ══════════════════════════════════════════════════════════════════════════

    private static void buildChunk3() {
        // Every plain node reuses this one variable. Each node must be fully configured and passed
        // to register before n is assigned the next one, or later calls on n land on the wrong
        // node. Most choice and keystone nodes get their own variable instead.
        SkillNode n;
        // ── SCEPTER · TREE 1: CLERIC ──────────────────────────────────────────
        SkillNode clrKey = new SkillNode("scp_clr_keystone","Seraphic Archon Avatar","Pinnacle Holy Channeling",
                SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.HOLY,
                SkillNode.NodeType.KEYSTONE,5,0,225,1,new class_1799(class_1802.field_8137),
                "Permanently projects an aura of radiant grace. All allies within 16 blocks gain +35% Holy damage, +15% damage resistance, and 4 HP/s continuous regeneration.","Keystone Active");
        // A keystone sits alone at tier 5, with 0 and 225 after the tier and 1 as the int before
        // its icon stack. It lists all three tier-4 nodes of its tree as prerequisites: both
        // choice nodes and the centre node between them. Prerequisite ids are plain strings, so
        // the compiler cannot check them and each must match a registered id exactly.
        clrKey.addPrereq("scp_clr_choice_1"); clrKey.addPrereq("scp_clr_sunstrike"); clrKey.addPrereq("scp_clr_choice_2"); clrKey.setCustomTexture("textures/gui/skills/scp_clr_keystone.png"); register(clrKey);

        // ── SCEPTER · TREE 2: VOID ────────────────────────────────────────────
        n = new SkillNode("scp_vod_entropy","Entropy Scepter","Void Gravitational Foundation",
                SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.PASSIVE,1,0,0,5,new class_1799(class_1802.field_38746),
                "Infuses spells with +6 Void damage and reduces target's Armor and Magic Resistance by 4% per rank.","+{val} Void Damage");
        // Foundation node: tier 1, 0 and 0 after the tier, and 5 as the int before the icon stack.
        // Ordinary nodes use 3 there, and choice and keystone nodes use 1. Ranked nodes put
        // "{val}" in the last string, while fixed labels such as cooldowns carry no placeholder.
        n.setCustomTexture("textures/gui/skills/scp_vod_entropy.png"); register(n);
        // Tier 2 spreads three nodes at -50, 0 and 50, with 55 as the second value. Tiers 1 to 4
        // step that value by 55 (0, 55, 110, 165), and the keystone sits at 225.
        n = new SkillNode("scp_vod_beam","Soul Leech Ray","Continuous Channeled Void",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.ACTIVE,2,-50,55,3,new class_1799(class_1802.field_37523),
                "Channels a dark void beam into the victim, dealing 22 Void damage/s and siphoning 25% of damage dealt as player health.","5.0s Cooldown");
        // Every tier-2 node depends only on the tree's foundation node.
        n.addPrereq("scp_vod_entropy"); n.setCustomTexture("textures/gui/skills/scp_vod_beam.png"); register(n);
        n = new SkillNode("scp_vod_gravity","Gravity Singularity","Black Hole Vortex Active",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.ACTIVE,2,0,55,3,new class_1799(class_1802.field_22421),
                "Conjures a dark matter singularity pulling all hostiles within 10m into its center and dealing 30 Void damage.","15s Cooldown");
        n.addPrereq("scp_vod_entropy"); n.setCustomTexture("textures/gui/skills/scp_vod_gravity.png"); register(n);
        n = new SkillNode("scp_vod_wither","Nether Miasma","Wither Decay Infliction",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.PASSIVE,2,50,55,3,new class_1799(class_1802.field_17515),
                "Void impacts inflict Wither III, decaying the target's life force for 18 damage over 6s.","+{val}% Wither Damage");
        n.addPrereq("scp_vod_entropy"); n.setCustomTexture("textures/gui/skills/scp_vod_wither.png"); register(n);

        // Tier 3
        n = new SkillNode("scp_vod_implode","Dark Matter Implosion","Secondary Void Shockwave",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.PASSIVE,3,-75,110,3,new class_1799(class_1802.field_37525),
                "Hostiles slain while affected by Void spells implode in a shockwave, dealing 35 Void damage to adjacent foes.","+{val} Implosion Damage");
        // Tier 3 has four slots at -75, -25, 25 and 75. Each outer slot hangs off the tier-2 node
        // on its own side, and both inner slots hang off the centre tier-2 node. Here implode
        // follows beam, and enfeeble and carapace both follow gravity.
        n.addPrereq("scp_vod_beam"); n.setCustomTexture("textures/gui/skills/scp_vod_implode.png"); register(n);
        n = new SkillNode("scp_vod_enfeeble","Enfeeblement Hex","Damage Reduction Curse",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.PASSIVE,3,-25,110,3,new class_1799(class_1802.field_8711),
                "Enfeebles cursed targets, reducing their attack damage by 25% and attack speed by 20% for 6s.","-{val}% Target Damage");
        n.addPrereq("scp_vod_gravity"); n.setCustomTexture("textures/gui/skills/scp_vod_enfeeble.png"); register(n);
        n = new SkillNode("scp_vod_carapace","Abyssal Shielding","Damage-to-Mana Transfer",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.PASSIVE,3,25,110,3,new class_1799(class_1802.field_8281),
                "Converts 30% of incoming physical damage into mana drain instead of health loss.","+{val}% Damage to Mana");
        n.addPrereq("scp_vod_gravity"); n.setCustomTexture("textures/gui/skills/scp_vod_carapace.png"); register(n);
        n = new SkillNode("scp_vod_grip","Abyssal Harpoon Grip","Void Target Pull",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.ACTIVE,3,75,110,3,new class_1799(class_1802.field_23983),
                "Fires a dark tether that drags distant archers and spellcasters directly to you, inflicting 2s of Slowness IV.","12s Cooldown");
        n.addPrereq("scp_vod_wither"); n.setCustomTexture("textures/gui/skills/scp_vod_grip.png"); register(n);

        // Tier 4
        SkillNode vodC1 = new SkillNode("scp_vod_choice_1","Singularity Mechanics","Choice Specialization",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.CHOICE,4,-45,165,1,new class_1799(class_1802.field_23141),
                "Choose your black hole property.","Specialization Selected");
        // Tier 4 uses slots at -45, 0 and 45. The left choice needs the two left tier-3 nodes, the
        // centre node the two inner ones, and the right choice the two right ones. Each inner
        // tier-3 node therefore feeds two tier-4 nodes.
        vodC1.addPrereq("scp_vod_implode"); vodC1.addPrereq("scp_vod_enfeeble");
        // Option ids take the tree prefix plus c1_a and c1_b (c2_a and c2_b for the second
        // choice). They are distinct from the choice node's own "_choice_N" id.
        vodC1.setChoiceOptions(
            new SkillNode.ChoiceOption("scp_vod_c1_a","Event Horizon Crush","Singularity deals triple Void damage to enemies caught directly in its inner 3m core.",new class_1799(class_1802.field_23256)),
            new SkillNode.ChoiceOption("scp_vod_c1_b","Time Dilation Well","Singularity slows trapped enemies by 80% and increases their spell cooldowns by 5s.",new class_1799(class_1802.field_8557))
        ); vodC1.setCustomTexture("textures/gui/skills/scp_vod_choice_1.png"); register(vodC1);

        // The centre tier-4 slot is an ACTIVE node with 3 before its icon stack, not a choice, and
        // needs both inner tier-3 nodes.
        n = new SkillNode("scp_vod_nova","Singularity Collapse Nova","Detonation Active",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.ACTIVE,4,0,165,3,new class_1799(class_1802.field_37538),
                "Detonates the active singularity in a massive gravitational collapse dealing 75 Void damage and stunning all hit for 2s.","22s Cooldown");
        n.addPrereq("scp_vod_enfeeble"); n.addPrereq("scp_vod_carapace"); n.setCustomTexture("textures/gui/skills/scp_vod_nova.png"); register(n);

        SkillNode vodC2 = new SkillNode("scp_vod_choice_2","Umbral Mastery","Choice Specialization",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.CHOICE,4,45,165,1,new class_1799(class_1802.field_22016),
                "Choose your void survival boon.","Specialization Selected");
        vodC2.addPrereq("scp_vod_carapace"); vodC2.addPrereq("scp_vod_grip");
        vodC2.setChoiceOptions(
            new SkillNode.ChoiceOption("scp_vod_c2_a","Soul Feast Surge","Every enemy slain by Void spells permanently increases maximum mana by +2 (up to +100).",new class_1799(class_1802.field_8287)),
            new SkillNode.ChoiceOption("scp_vod_c2_b","Darkness Immunity","Complete immunity to Wither, Darkness, and Blindness; in darkness, mana regen is doubled.",new class_1799(class_1802.field_8067))
        ); vodC2.setCustomTexture("textures/gui/skills/scp_vod_choice_2.png"); register(vodC2);

        SkillNode vodKey = new SkillNode("scp_vod_keystone","Void Singularity Lord","Pinnacle Gravitational Mastery",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.VOID,
                SkillNode.NodeType.KEYSTONE,5,0,225,1,new class_1799(class_1802.field_8137),
                "Scepter attacks permanently summon orbiting dark matter singularities that automatically pull and crush hostile mobs, dealing continuous Void damage.","Keystone Active");
        vodKey.addPrereq("scp_vod_choice_1"); vodKey.addPrereq("scp_vod_nova"); vodKey.addPrereq("scp_vod_choice_2"); vodKey.setCustomTexture("textures/gui/skills/scp_vod_keystone.png"); register(vodKey);

        // ── SCEPTER · TREE 3: ARCANE ──────────────────────────────────────────
        n = new SkillNode("scp_enc_affinity","Arcane Catalyst Affinity","Arcane Foundation",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.PASSIVE,1,0,0,5,new class_1799(class_1802.field_27063),
                "Attunes scepter with raw Arcane ley-lines, granting +6 Arcane damage and +15% Spell Critical Damage per rank.","+{val} Arcane Damage");
        n.setCustomTexture("textures/gui/skills/scp_enc_affinity.png"); register(n);

        n = new SkillNode("scp_enc_missiles","Arcane Missile Volley","Multi-Target Darts",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.ACTIVE,2,-50,55,3,new class_1799(class_1802.field_8634),
                "Scepter swings unleash a volley of 3 homing Arcane missiles that seek out hostile targets for 12 Arcane damage each.","+{val} Missile Damage");
        n.addPrereq("scp_enc_affinity"); n.setCustomTexture("textures/gui/skills/scp_enc_missiles.png"); register(n);

        // Unlike its neighbours, this tier-2 node is a KEYSTONE on path DUAL_WIELD with 1 before
        // its icon stack, while the rest of the tree is ARCANE. Both inner tier-3 nodes, infuse
        // and flux, depend on it. Renaming its id cuts them off, and through them the comet and
        // part of each choice's prerequisites.
        n = new SkillNode("scp_enc_dual_wield","Dual Catalyst Weaving","Hybrid Dual-Wielding",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.DUAL_WIELD,
                SkillNode.NodeType.KEYSTONE,2,0,55,1,new class_1799(class_1802.field_27069),
                "Mastery of dual-wielding Scepter with an off-hand sword, dagger, or second scepter. Off-hand stat scaling is raised to 100%, and melee strikes seamlessly trigger offhand spell casts with +25% attack speed.","Dual Catalyst Weaving Unlocked");
        n.addPrereq("scp_enc_affinity"); n.setCustomTexture("textures/gui/skills/scp_enc_dual_wield.png"); register(n);

        n = new SkillNode("scp_enc_ward","Kinetic Arcane Barrier","Damage Shielding",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.ACTIVE,2,50,55,3,new class_1799(class_1802.field_8759),
                "Conjures an arcane bubble absorbing 60 damage. When shattered, detonates outward for 40 Arcane damage.","+{val} Barrier Shield");
        n.addPrereq("scp_enc_affinity"); n.setCustomTexture("textures/gui/skills/scp_enc_ward.png"); register(n);

        // Tier 3
        n = new SkillNode("scp_enc_cascade","Spell Cascade Resonance","Duplicate Spell Procs",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.PASSIVE,3,-75,110,3,new class_1799(class_1802.field_8598),
                "Spells have a 20% chance per rank to automatically duplicate and fire a second time with zero mana cost.","+{val}% Cascade Chance");
        // Outer-left tier-3 slot, fed by the outer-left tier-2 node, the same shape as the void
        // tree.
        n.addPrereq("scp_enc_missiles"); n.setCustomTexture("textures/gui/skills/scp_enc_cascade.png"); register(n);
        n = new SkillNode("scp_enc_infuse","Spellblade Conduit","Melee Attack Empowerment",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.PASSIVE,3,-25,110,3,new class_1799(class_1802.field_8802),
                "Casting a spell empowers your next 3 weapon strikes with +30% Arcane damage and +15% attack speed.","+{val}% Conduit Damage");
        n.addPrereq("scp_enc_dual_wield"); n.setCustomTexture("textures/gui/skills/scp_enc_infuse.png"); register(n);
        n = new SkillNode("scp_enc_flux","Aether Mana Flux","Mana Regeneration on Crit",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.PASSIVE,3,25,110,3,new class_1799(class_1802.field_8287),
                "Arcane critical strikes instantly restore 15 Max Mana and reduce active spell cooldowns by 1s.","+{val} Mana Restored");
        n.addPrereq("scp_enc_dual_wield"); n.setCustomTexture("textures/gui/skills/scp_enc_flux.png"); register(n);
        n = new SkillNode("scp_enc_repel","Kinetic Repulsion Wave","Defensive Force Push",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.ACTIVE,3,75,110,3,new class_1799(class_1802.field_8249),
                "Blasts all adjacent foes away with kinetic arcane force, knocking them back 8 blocks and dealing 25 damage.","10s Cooldown");
        n.addPrereq("scp_enc_ward"); n.setCustomTexture("textures/gui/skills/scp_enc_repel.png"); register(n);

        // Tier 4
        SkillNode encC1 = new SkillNode("scp_enc_choice_1","Mana Circuitry","Choice Specialization",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.CHOICE,4,-45,165,1,new class_1799(class_1802.field_8725),
                "Choose your arcane resource tuning.","Specialization Selected");
        encC1.addPrereq("scp_enc_cascade"); encC1.addPrereq("scp_enc_infuse");
        encC1.setChoiceOptions(
            new SkillNode.ChoiceOption("scp_enc_c1_a","Overclocked Ley-Lines","+40% Arcane Spell Damage, but mana costs are increased by 20%.",new class_1799(class_1802.field_8183)),
            new SkillNode.ChoiceOption("scp_enc_c1_b","Efficient Weave","-35% Spell Mana Costs and +20% faster spell casting animation speed.",new class_1799(class_1802.field_8479))
        ); encC1.setCustomTexture("textures/gui/skills/scp_enc_choice_1.png"); register(encC1);

        n = new SkillNode("scp_enc_comet","Arcane Comet Calldown","Crystalline Impact Active",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.ACTIVE,4,0,165,3,new class_1799(class_1802.field_27064),
                "Summons a crystalline arcane comet crashing from above, dealing 70 Arcane damage in an 8m blast radius.","18s Cooldown");
        n.addPrereq("scp_enc_infuse"); n.addPrereq("scp_enc_flux"); n.setCustomTexture("textures/gui/skills/scp_enc_comet.png"); register(n);

        SkillNode encC2 = new SkillNode("scp_enc_choice_2","Spatial Defense","Choice Specialization",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.CHOICE,4,45,165,1,new class_1799(class_1802.field_8449),
                "Choose your defensive mobility.","Specialization Selected");
        encC2.addPrereq("scp_enc_flux"); encC2.addPrereq("scp_enc_repel");
        encC2.setChoiceOptions(
            new SkillNode.ChoiceOption("scp_enc_c2_a","Prismatic Mirror","Kinetic Barrier reflects 50% of incoming enemy projectile spells back at attackers.",new class_1799(class_1802.field_8280)),
            new SkillNode.ChoiceOption("scp_enc_c2_b","Decoy Phase Step","Phase Step leaves an unstable arcane clone that explodes for 45 damage after 2s.",new class_1799(class_1802.field_8614))
        ); encC2.setCustomTexture("textures/gui/skills/scp_enc_choice_2.png"); register(encC2);

        SkillNode encKey = new SkillNode("scp_enc_keystone","Archmage Battle-Weaver","Pinnacle Hybrid Weaving",SkillNode.MainCategory.WEAPONS,"SCEPTER",SkillNode.TreeFocus.TREE_3,SkillNode.TreePath.ARCANE,
                SkillNode.NodeType.KEYSTONE,5,0,225,1,new class_1799(class_1802.field_8137),
                "Dual-wielding Scepter triggers automatic spell cascades on weapon swings, releasing a torrent of Arcane missiles with zero mana consumption.","Keystone Active");
        encKey.addPrereq("scp_enc_choice_1"); encKey.addPrereq("scp_enc_comet"); encKey.addPrereq("scp_enc_choice_2"); encKey.setCustomTexture("textures/gui/skills/scp_enc_keystone.png"); register(encKey);

        // ── BOW · TREE 1: DEADEYE ──────────────────────────────────────────────
        n = new SkillNode("bow_ded_draw","Deadeye Stance","Physical Precision Foundation",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,1,0,0,5,new class_1799(class_1802.field_8107),
                "Enhances marksmanship, increasing physical projectile damage by +7% and arrow velocity by +10% per rank.","+{val}% Physical Damage");
        // Bow trees use the same grid as the scepter trees. From here on the texture is set before
        // the prerequisites, but both still come before register.
        n.setCustomTexture("textures/gui/skills/bow_ded_draw.png"); register(n);

        n = new SkillNode("bow_ded_pierce","Armor-Piercing Broadhead","Physical Armor Penetration",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,2,-50,55,3,new class_1799(class_1802.field_8620),
                "Heavy arrowheads penetrate 18% of target physical armor per rank, shredding armored mobs.","+{val}% Armor Penetration");
        n.setCustomTexture("textures/gui/skills/bow_ded_pierce.png"); n.addPrereq("bow_ded_draw"); register(n);

        n = new SkillNode("bow_ded_charge","Heavy Draw Tension","Full Charge Amplification",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,2,0,55,3,new class_1799(class_1802.field_8102),
                "Fully charged bow shots deal +25% bonus physical damage per rank and knock targets back 2 blocks.","+{val}% Full Charge Damage");
        n.setCustomTexture("textures/gui/skills/bow_ded_charge.png"); n.addPrereq("bow_ded_draw"); register(n);

        n = new SkillNode("bow_ded_snipe","Eagle Eye Scope","Long-Range Marksman",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.ACTIVE,2,50,55,3,new class_1799(class_1802.field_27070),
                "Fires a high-velocity precision sniper shot dealing 45-65 physical damage with extended zoom.","8s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_ded_snipe.png"); n.addPrereq("bow_ded_draw"); register(n);

        // Tier 3
        n = new SkillNode("bow_ded_pin","Pinning Skewer","Target Immobilization",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.ACTIVE,3,-75,110,3,new class_1799(class_1802.field_8719),
                "Fires a heavy barbed pinning skewer that pins the target to the nearest wall or floor for 3s.","10s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_ded_pin.png"); n.addPrereq("bow_ded_pierce"); register(n);

        n = new SkillNode("bow_ded_headshot","Lethal Marksman","Headshot Critical Scaling",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,3,-25,110,3,new class_1799(class_1802.field_22420),
                "Arrows hitting the upper body or head deal 2.5x physical critical damage and daze the target.","+{val}% Headshot Damage");
        n.setCustomTexture("textures/gui/skills/bow_ded_headshot.png"); n.addPrereq("bow_ded_charge"); register(n);

        n = new SkillNode("bow_ded_rapid","Quickdraw Tension","Draw Speed Acceleration",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,3,25,110,3,new class_1799(class_1802.field_8276),
                "Increases bow drawing speed by +15% per rank, allowing rapid-fire shooting.","+{val}% Draw Speed");
        n.setCustomTexture("textures/gui/skills/bow_ded_rapid.png"); n.addPrereq("bow_ded_charge"); register(n);

        n = new SkillNode("bow_ded_ricochet","Ballistic Ricochet","Arrow Bouncing",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.PASSIVE,3,75,110,3,new class_1799(class_1802.field_8153),
                "Arrows have a 35% chance to ricochet upon impact, striking a secondary target within 8m for 60% damage.","+{val}% Ricochet Chance");
        n.setCustomTexture("textures/gui/skills/bow_ded_ricochet.png"); n.addPrereq("bow_ded_snipe"); register(n);

        // Tier 4
        SkillNode dedC1 = new SkillNode("bow_ded_vault","Skirmisher Vault","Tactical Evade & Knockback",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.ACTIVE,4,-45,165,3,new class_1799(class_1802.field_8073),
                "Performs an acrobatic backward leap blasting concussive arrows and launching the archer away from danger.","10s Cooldown");
        // This node fills the left tier-4 slot but is ACTIVE, not CHOICE, has 3 before its icon
        // stack, and gets no choice options. Its own id is bow_ded_vault.
        dedC1.setCustomTexture("textures/gui/skills/bow_ded_vault.png"); dedC1.addPrereq("bow_ded_pin"); dedC1.addPrereq("bow_ded_headshot"); register(dedC1);
        // These puts add two more keys that map to the same dedC1 object, so lookups under either
        // id return that instance. Iteration over values() meets the object once per key that maps
        // to it. Because the map keeps first-insertion position, putting an id that already exists
        // changes only the value, not where it is iterated.
        NODES.put("bow_ded_choice_1", dedC1); NODES.put("bow_ded_c1_b",dedC1); // Choice ids resolve to the vault node

        // The centre tier-4 node needs both inner tier-3 nodes, headshot and rapid.
        n = new SkillNode("bow_ded_rain","Arrow Rain Barrage","Area Volley Active",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.ACTIVE,4,0,165,3,new class_1799(class_1802.field_8236),
                "Fires a volley of 14 arrows into the sky that rain down on an 8m target zone, dealing 55 physical damage.","15s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_ded_rain.png"); n.addPrereq("bow_ded_headshot"); n.addPrereq("bow_ded_rapid"); register(n);

        SkillNode dedC2 = new SkillNode("bow_ded_choice_2","Quiver Logistics","Choice Specialization",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.CHOICE,4,45,165,1,new class_1799(class_1802.field_8106),
                "Choose your arrow sustainability mechanic.","Specialization Selected");
        // Texture and prerequisites are set before setChoiceOptions, and register comes last,
        // after the options.
        dedC2.setCustomTexture("textures/gui/skills/bow_ded_choice_2.png"); dedC2.addPrereq("bow_ded_rapid"); dedC2.addPrereq("bow_ded_ricochet");
        dedC2.setChoiceOptions(
            new SkillNode.ChoiceOption("bow_ded_c2_a","Killshot Finisher","Enemies below 25% Max HP take triple damage from all arrow hits.",new class_1799(class_1802.field_8802)),
            new SkillNode.ChoiceOption("bow_ded_c2_b","Endless Quiver","Arrows have a 60% chance to not be consumed upon firing.",new class_1799(class_1802.field_27023))
        ); register(dedC2);

        // The bow keystone reuses n rather than its own variable, so its prerequisites and
        // register must come before n is reassigned.
        n = new SkillNode("bow_ded_keystone","Apex Marksman","Pinnacle Sniper Mastery",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_1,SkillNode.TreePath.PHYSICAL,
                SkillNode.NodeType.KEYSTONE,5,0,225,1,new class_1799(class_1802.field_22020),
                "Fully charged bow shots deal 200% physical damage, fly at supersonic speeds with zero arrow drop, and pierce through all enemies in a straight line.","Keystone Active");
        // The three prerequisites are the tier-4 nodes: the left one by its own id bow_ded_vault,
        // the centre rain node, and the right choice node.
        n.setCustomTexture("textures/gui/skills/bow_ded_keystone.png"); n.addPrereq("bow_ded_vault"); n.addPrereq("bow_ded_rain"); n.addPrereq("bow_ded_choice_2"); register(n);

        // ── BOW · TREE 2: PATHFINDER ──────────────────────────────────────────
        n = new SkillNode("bow_pth_venom","Toxic Quiver Coating","Nature Poison Foundation",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.NATURE,
                SkillNode.NodeType.PASSIVE,1,0,0,5,new class_1799(class_1802.field_8635),
                "Arrows inflict Nature Poison dealing 10 Nature damage over 6s and slowing target movement by 15%.","+{val} Poison Damage");
        // Pathfinder foundation on the same grid: tier 1, 0 and 0, with 5 before the icon stack.
        n.setCustomTexture("textures/gui/skills/bow_pth_venom.png"); register(n);

        n = new SkillNode("bow_pth_bramble","Entangling Bramble Trap","Nature Trap Active",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.NATURE,
                SkillNode.NodeType.ACTIVE,2,-50,55,3,new class_1799(class_1802.field_16998),
                "Places a hidden thorn trap on the ground. When triggered, roots enemies for 3s and deals 20 Nature bleed damage.","12s Cooldown");
        // Both pathfinder tier-2 nodes shown here, at -50 and 0, depend only on the venom
        // foundation.
        n.setCustomTexture("textures/gui/skills/bow_pth_bramble.png"); n.addPrereq("bow_pth_venom"); register(n);

        n = new SkillNode("bow_pth_spores","Spore Pod Arrow","Toxic Cloud Burst",SkillNode.MainCategory.WEAPONS,"BOW",SkillNode.TreeFocus.TREE_2,SkillNode.TreePath.NATURE,
                SkillNode.NodeType.ACTIVE,2,0,55,3,new class_1799(class_1802.field_28652),
                "Fires an explosive spore pod arrow detonating into a lingering toxic fungal spore cloud.","10s Cooldown");
        n.setCustomTexture("textures/gui/skills/bow_pth_spores.png"); n.addPrereq("bow_pth_venom"); register(n);

    }
}
