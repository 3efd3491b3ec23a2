package net.dalsavik.skills.data;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class WeaponSkillTreeData {
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order of the register and put
     * calls below. The extra put calls map further keys to an existing SkillNode. Iterating
     * values() therefore returns an aliased node once per key.
     */
    private static final Map<String, SkillNode> NODES = new LinkedHashMap<>();

    /**
     * Every id passed to addPrereq in this method names a node built earlier in the same method,
     * and each one points at a lower tier. The integers after the node type follow a fixed
     * pattern. The first is the tier from the TIER headings (1 to 5). The second is mirrored
     * around 0 within a tier (-50/0/50, then -75/-25/25/75, then -45/0/45). The third is 0, 55,
     * 110, 165 or 225 for tiers 1 to 5. The last is 5 for tier-1 nodes, 1 for CHOICE and KEYSTONE
     * nodes, and 3 for the rest. New nodes should follow the same pattern.
     */
    private static void buildChunk0() {
        // TIER 1 - CORE MASTERY
        SkillNode t1_1 = new SkillNode("swd_duel_stance", "Duelist's Stance", "Core Physical Mastery", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8371), "Hones weapon balance, increasing physical attack damage by +6% and attack reach by +0.2m per rank.", "+{val}% Physical Damage");
        // Every texture path in this method is textures/gui/skills/ followed by the node's own id
        // and .png. Renaming an id means renaming the path and image to match.
        t1_1.setCustomTexture("textures/gui/skills/swd_duel_stance.png");
        register(t1_1);

        // TIER 2 - SPECIALIZATIONS
        SkillNode t2_1 = new SkillNode("swd_duel_parry", "Riposte & Deflect", "Physical Counter-Stance", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8255), "Timing a block or sword parry deflects 100% physical damage and triggers an instant 1.5x riposte counter-strike.", "+{val}% Riposte Damage");
        // This is the only node here that gets setCost and setCooldownSeconds. The other ACTIVE
        // nodes state a cooldown only in their last constructor string, such as "12s Cooldown".
        t2_1.setCost(15).setCooldownSeconds(6.0f);
        t2_1.setCustomTexture("textures/gui/skills/swd_duel_parry.png");
        // Prerequisites are id strings, not object references. Renaming swd_duel_stance means
        // editing all three tier-2 nodes that name it.
        t2_1.addPrereq("swd_duel_stance");
        register(t2_1);

        // This node is a KEYSTONE on the DUAL_WIELD path at tier 2 with a count of 1. Every other
        // keystone here sits at tier 5. dag_asn_dual_wield mirrors it in the dagger tree.
        SkillNode t2_2 = new SkillNode("swd_duel_dual_wield", "Twin-Blade Mastery", "Dual-Wielding Specialization", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.DUAL_WIELD, SkillNode.NodeType.KEYSTONE, 2, 0, 55, 1, new class_1799(class_1802.field_8371), "Unlocks full dual-wielding capability for swords and daggers. Off-hand weapon stat scaling is increased from 50% to 100%, and melee swings alternate seamlessly between both hands with +20% cross-cut speed.", "Dual-Wield Mastery Unlocked");
        t2_2.setCustomTexture("textures/gui/skills/swd_duel_dual_wield.png");
        t2_2.addPrereq("swd_duel_stance");
        register(t2_2);

        // The figures in the text are linked: 8 damage per second over 5s is 40 damage per bleed.
        // Changing one figure means checking the other.
        SkillNode t2_3 = new SkillNode("swd_duel_bleed", "Serrated Laceration", "Physical Bleed Infliction", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8145), "Sword slashes tear through flesh, inflicting a stacking Physical Bleed that deals 8 physical damage per second over 5s.", "+{val}% Bleed Potency");
        t2_3.setCustomTexture("textures/gui/skills/swd_duel_bleed.png");
        t2_3.addPrereq("swd_duel_stance");
        register(t2_3);

        // TIER 3 - COMBOS
        SkillNode t3_1 = new SkillNode("swd_duel_armor_shred", "Armor Piercing Thrust", "Physical Armor Penetration", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_8620), "Thrusting strikes bypass 12% of enemy armor per rank, dealing pure unmitigated physical impact damage.", "+{val}% Armor Penetration");
        t3_1.setCustomTexture("textures/gui/skills/swd_duel_armor_shred.png");
        t3_1.addPrereq("swd_duel_parry");
        register(t3_1);

        SkillNode t3_2 = new SkillNode("swd_duel_tempo", "Flurry Tempo", "Dual & Single Attack Speed", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8153), "Consecutive weapon hits grant +5% attack speed per rank, stacking up to 5 times (resets after 3s of inaction).", "+{val}% Attack Speed");
        t3_2.setCustomTexture("textures/gui/skills/swd_duel_tempo.png");
        t3_2.addPrereq("swd_duel_dual_wield");
        register(t3_2);

        SkillNode t3_3 = new SkillNode("swd_duel_hemorrhage", "Deep Hemorrhage", "Bleed Damage Amplification", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8725), "Bleeding enemies take +10% increased physical damage from all melee strikes per rank.", "+{val}% Physical vs Bleeding");
        t3_3.setCustomTexture("textures/gui/skills/swd_duel_hemorrhage.png");
        t3_3.addPrereq("swd_duel_bleed");
        register(t3_3);

        SkillNode t3_4 = new SkillNode("swd_duel_cross_cut", "Cross-Cut Cleave", "Area Physical Sweep", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8868), "Wide sweeping attacks strike in a 180-degree arc, dealing 70% physical weapon damage to all secondary enemies.", "+{val}% Sweep Radius");
        t3_4.setCustomTexture("textures/gui/skills/swd_duel_cross_cut.png");
        t3_4.addPrereq("swd_duel_bleed");
        register(t3_4);

        // TIER 4 - CHOICES
        SkillNode t4_c1 = new SkillNode("swd_duel_choice_1", "Fencing Philosophy", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8695), "Choose between high-risk offensive agility or unyielding defensive balance.", "Specialization Selected");
        t4_c1.setCustomTexture("textures/gui/skills/swd_duel_choice_1.png");
        t4_c1.addPrereq("swd_duel_armor_shred");
        // This choice node needs two prerequisites, armor_shred and tempo. Tempo is also the only
        // prerequisite of feint, so both tier-4 nodes hang on it.
        t4_c1.addPrereq("swd_duel_tempo");
        // The option ids swd_duel_c1_a and swd_duel_c1_b differ from the node id
        // swd_duel_choice_1. Only the node id is named as a prerequisite later, by
        // swd_duel_flurry.
        t4_c1.setChoiceOptions(
                new SkillNode.ChoiceOption("swd_duel_c1_a", "Dance of Steel", "+30% Attack Speed and +15% Evasion, but -10% Armor.", new class_1799(class_1802.field_8153)),
                new SkillNode.ChoiceOption("swd_duel_c1_b", "Bulwark Posture", "+30% Armor and +20% Block Chance, but -5% Movement Speed.", new class_1799(class_1802.field_8255))
        );
        register(t4_c1);

        SkillNode t4_3 = new SkillNode("swd_duel_feint", "Lethal Feint", "Guaranteed Critical Opener", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8802), "Feints an attack to stagger the target for 1.2s, guaranteeing the next strike is a 2.0x Physical Critical Hit.", "12s Cooldown");
        t4_3.setCustomTexture("textures/gui/skills/swd_duel_feint.png");
        t4_3.addPrereq("swd_duel_tempo");
        register(t4_3);

        SkillNode t4_4 = new SkillNode("swd_duel_exsanguinate", "Exsanguinate Burst", "Arterial Bleed Detonation", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 4, 45, 165, 3, new class_1799(class_1802.field_8183), "Consumes all active Bleed stacks on surrounding targets within 8m to deal their remaining damage instantly as an arterial physical rupture, restoring 25% of damage dealt as health.", "10s Cooldown");
        t4_4.setCustomTexture("textures/gui/skills/swd_duel_exsanguinate.png");
        t4_4.addPrereq("swd_duel_hemorrhage");
        t4_4.addPrereq("swd_duel_cross_cut");
        // After this registration, two more keys are mapped to the same t4_4 instance, so a lookup
        // by either key returns this ACTIVE node. In the crusader tree, by contrast,
        // swd_cru_choice_2 is its own CHOICE node. The same id shape therefore means different
        // things in different trees.
        register(t4_4);
        // Older choice ids resolve to the exsanguinate node
        NODES.put("swd_duel_choice_2", t4_4);
        NODES.put("swd_duel_c2_a", t4_4);

        // TIER 5 - KEYSTONES
        SkillNode t5_1 = new SkillNode("swd_duel_flurry", "Grandmaster Flurry", "Pinnacle Physical Mastery", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, -35, 225, 1, new class_1799(class_1802.field_22022), "Unleashes a rapid 5-hit cross-cut blade flurry dealing 75 physical damage total. If the target is below 30% HP, damage is doubled to 150 execution damage.", "Keystone Active");
        // The text's 75 damage over 5 hits works out to 15 per hit. Doubling below 30% HP gives
        // the 150 the same sentence states, so all three numbers change together.
        t5_1.setCustomTexture("textures/gui/skills/swd_duel_flurry.png");
        t5_1.addPrereq("swd_duel_choice_1");
        t5_1.addPrereq("swd_duel_feint");
        register(t5_1);
        // This gives the flurry node a second key, swd_duel_keystone_1. The next keystone uses
        // swd_duel_keystone_2 as its own id, so both keystone_N keys resolve to a node.
        NODES.put("swd_duel_keystone_1", t5_1);

        // Both tier-5 nodes require swd_duel_feint. This one also needs exsanguinate, which the
        // aliases above also point to.
        SkillNode t5_2 = new SkillNode("swd_duel_keystone_2", "Blade Phantom Vortex", "Orbital Blade Execution", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.KEYSTONE, 5, 35, 225, 1, new class_1799(class_1802.field_8236), "Every 4th weapon strike conjures a spinning ethereal phantom blade that orbits the player for 10s, slicing nearby enemies for 40 physical damage.", "Keystone Active");
        t5_2.setCustomTexture("textures/gui/skills/swd_duel_keystone_2.png");
        t5_2.addPrereq("swd_duel_feint");
        t5_2.addPrereq("swd_duel_exsanguinate");
        register(t5_2);

        // ========================================================================
        // SWORD SPELLBLADE TREE (TREE_2) - Storms & Arcane Hybrid
        // ========================================================================

        // TIER 1 - CORE MASTERY
        SkillNode s1_1 = new SkillNode("swd_spb_infusion", "Arcane Infusion", "Magic Blade Imbuement", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_27063), "Imbues weapon strikes with +5 Arcane damage and expands maximum mana capacity by +25 per rank.", "+{val} Arcane Damage");
        // The spellblade tree reuses the tier-1 shape of the duel tree: tier 1, second and third
        // integers 0, and a count of 5. TREE_2 and the swd_spb_ id prefix keep it apart.
        s1_1.setCustomTexture("textures/gui/skills/swd_spb_infusion.png");
        register(s1_1);

        // TIER 2 - SPECIALIZATIONS (LEFT: STORM, RIGHT: ARCANE)
        SkillNode s2_1 = new SkillNode("swd_spb_static", "Static Shockwave", "Storm Shock Infliction", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, -50, 55, 3, new class_1799(class_1802.field_27022), "Weapon impacts generate a static electrical field, dealing +12 Storm damage and applying Weakness.", "+{val}% Storm Damage");
        s2_1.setCustomTexture("textures/gui/skills/swd_spb_static.png");
        s2_1.addPrereq("swd_spb_infusion");
        register(s2_1);

        SkillNode s2_2 = new SkillNode("swd_spb_ward", "Mana Ward Barrier", "Arcane Damage Shielding", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8759), "Conjures a shimmering mana shield absorbing up to 60 damage, consuming 1 mana per 2 damage prevented.", "+{val} Max Shield Absorption");
        // The text's numbers are linked: a full 60-damage absorption at 1 mana per 2 damage costs
        // 30 mana.
        s2_2.setCustomTexture("textures/gui/skills/swd_spb_ward.png");
        s2_2.addPrereq("swd_spb_infusion");
        register(s2_2);

        SkillNode s2_3 = new SkillNode("swd_spb_darts", "Aether Blade Darts", "Homing Arcane Projectiles", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8634), "Each full-strength sword swing releases 2 homing Arcane darts that strike targets for 10 Arcane damage.", "+{val} Dart Damage");
        s2_3.setCustomTexture("textures/gui/skills/swd_spb_darts.png");
        s2_3.addPrereq("swd_spb_infusion");
        register(s2_3);

        // TIER 3 - COMBOS
        SkillNode s3_1 = new SkillNode("swd_spb_chain", "Chain Lightning Surge", "Storm Leaping Arc", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_27051), "Storm critical strikes cause electrical arcs to jump between up to 4 enemies within 8 blocks.", "+{val}% Chain Damage");
        s3_1.setCustomTexture("textures/gui/skills/swd_spb_chain.png");
        s3_1.addPrereq("swd_spb_static");
        register(s3_1);

        SkillNode s3_2 = new SkillNode("swd_spb_spellweave", "Spellweave Resonance", "Catalyst Combat Synergy", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8598), "Casting any active spell empowers your next sword strike with +35% Arcane damage.", "+{val}% Spellweave Damage");
        s3_2.setCustomTexture("textures/gui/skills/swd_spb_spellweave.png");
        s3_2.addPrereq("swd_spb_ward");
        register(s3_2);

        SkillNode s3_3 = new SkillNode("swd_spb_blink", "Dimensional Phase Step", "Instant Spatial Warp", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8449), "Teleports 6 blocks directly toward crosshairs, slicing all hostiles in the path for 25 Arcane damage.", "8s Cooldown");
        s3_3.setCustomTexture("textures/gui/skills/swd_spb_blink.png");
        s3_3.addPrereq("swd_spb_ward");
        register(s3_3);

        SkillNode s3_4 = new SkillNode("swd_spb_superconduct", "Superconductive Edge", "Storm Elemental Shred", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, 75, 110, 3, new class_1799(class_1802.field_8601), "Inflicting Storm damage reduces target's Magic Resistance by 15% for 6s.", "-{val}% Enemy Magic Resistance");
        // The leading minus in "-{val}%" is part of the display string, so whatever value fills
        // {val} is shown with a minus in front.
        s3_4.setCustomTexture("textures/gui/skills/swd_spb_superconduct.png");
        s3_4.addPrereq("swd_spb_darts");
        register(s3_4);

        // TIER 4 - CHOICES
        SkillNode s4_c1 = new SkillNode("swd_spb_choice_1", "Overload Conduit", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8725), "Select your electrical discharge balance.", "Specialization Selected");
        s4_c1.setCustomTexture("textures/gui/skills/swd_spb_choice_1.png");
        s4_c1.addPrereq("swd_spb_chain");
        s4_c1.addPrereq("swd_spb_spellweave");
        // As with the duel tree, the option ids swd_spb_c1_a and swd_spb_c1_b differ from the node
        // id. Only swd_spb_choice_1 is used as a prerequisite later.
        s4_c1.setChoiceOptions(
                new SkillNode.ChoiceOption("swd_spb_c1_a", "High-Voltage Overdrive", "+50% Storm Lightning Damage, but weapon attacks consume 10 Mana.", new class_1799(class_1802.field_8894)),
                new SkillNode.ChoiceOption("swd_spb_c1_b", "Ionizing Ground", "Storm strikes leave electrified ground that stuns enemies for 1s every 3s.", new class_1799(class_1802.field_27071))
        );
        register(s4_c1);

        SkillNode s4_3 = new SkillNode("swd_spb_tempest", "Tempest Blade Wave", "Active Arcane-Storm Burst", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8662), "Releases an expanding crescent of combined Arcane and Storm energy dealing 60 hybrid damage in a 12m cone.", "14s Cooldown");
        s4_3.setCustomTexture("textures/gui/skills/swd_spb_tempest.png");
        s4_3.addPrereq("swd_spb_spellweave");
        s4_3.addPrereq("swd_spb_blink");
        register(s4_3);

        SkillNode s4_4 = new SkillNode("swd_spb_singularity", "Planar Singularity", "Gravitational Collapse Active", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, 45, 165, 3, new class_1799(class_1802.field_23141), "Conjures a rotating black hole singularity pulling all enemies within 9m inward, crushing them for continuous void damage before detonating in a concussive nova.", "15s Cooldown");
        s4_4.setCustomTexture("textures/gui/skills/swd_spb_singularity.png");
        s4_4.addPrereq("swd_spb_blink");
        s4_4.addPrereq("swd_spb_superconduct");
        // After this registration, swd_spb_choice_2 and swd_spb_c2_a are both mapped to this
        // ACTIVE singularity node, mirroring the duel tree's aliases.
        register(s4_4);
        // Older choice ids resolve to the singularity node
        NODES.put("swd_spb_choice_2", s4_4);
        NODES.put("swd_spb_c2_a", s4_4);

        // TIER 5 - KEYSTONE
        SkillNode s5_1 = new SkillNode("swd_spb_overdrive", "Archon Overdrive", "Pinnacle Hybrid Mastery", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Surges weapon with storm and arcane lightning for 12s, granting Strength II, Speed II, and firing homing aether blade darts at nearby enemies.", "Keystone Active");
        s5_1.setCustomTexture("textures/gui/skills/swd_spb_overdrive.png");
        // The spellblade keystone needs all three tier-4 nodes, including the choice node. Each
        // duel keystone needs only two.
        s5_1.addPrereq("swd_spb_choice_1");
        s5_1.addPrereq("swd_spb_tempest");
        s5_1.addPrereq("swd_spb_singularity");
        register(s5_1);
        // This adds swd_spb_keystone as a second key for the same instance, next to the node's own
        // id swd_spb_overdrive.
        NODES.put("swd_spb_keystone", s5_1);

        // ========================================================================
        // SWORD CRUSADER TREE (TREE_3) - Divine & Holy
        // ========================================================================

        // TIER 1 - CORE MASTERY
        SkillNode c1_1 = new SkillNode("swd_cru_consecrate", "Consecrated Steel", "Holy Smite Foundation", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8695), "Imbues blade strikes with +6 Holy damage. Deals +100% increased Holy damage against Undead and Demon targets.", "+{val} Holy Damage");
        // The crusader tree again starts with a tier-1 node at 0/0 with a count of 5. All of its
        // nodes use the HOLY path and TREE_3.
        c1_1.setCustomTexture("textures/gui/skills/swd_cru_consecrate.png");
        register(c1_1);

        // TIER 2 - SPECIALIZATIONS (LEFT: ACTIVE, RIGHT: SUPPORT/PASSIVE)
        SkillNode c2_1 = new SkillNode("swd_cru_dawn_smite", "Dawn Smite Burst", "Radiant Smite Slam", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8597), "Slams a celestial radiant hammer into the earth, dealing 45 Holy damage (+50% vs Undead), blinding foes and applying Glowing.", "8s Cooldown");
        c2_1.setCustomTexture("textures/gui/skills/swd_cru_dawn_smite.png");
        c2_1.addPrereq("swd_cru_consecrate");
        register(c2_1);

        SkillNode c2_2 = new SkillNode("swd_cru_sanctuary", "Sanctified Aura", "Holy Ground Restoration", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8668), "Plunges sword into the ground, creating a 6m circle of Sanctified Ground that regenerates 10 HP/s for allies for 8s.", "20s Cooldown");
        c2_2.setCustomTexture("textures/gui/skills/swd_cru_sanctuary.png");
        c2_2.addPrereq("swd_cru_consecrate");
        register(c2_2);

        SkillNode c2_3 = new SkillNode("swd_cru_retribution", "Righteous Retribution", "Holy Damage Reflection", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 50, 55, 3, new class_1799(class_1802.field_8678), "Taking damage from melee attacks reflects 25% of the damage back to the attacker as pure Holy damage.", "+{val}% Holy Reflection");
        c2_3.setCustomTexture("textures/gui/skills/swd_cru_retribution.png");
        c2_3.addPrereq("swd_cru_consecrate");
        register(c2_3);

        // TIER 3 - COMBOS
        SkillNode c3_1 = new SkillNode("swd_cru_blind", "Luminescent Brand", "Radiant Blindness", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -75, 110, 3, new class_1799(class_1802.field_28659), "Holy strikes blind targets for 2.5s, reducing their attack accuracy and causing them to miss attacks.", "+{val}% Blind Duration");
        c3_1.setCustomTexture("textures/gui/skills/swd_cru_blind.png");
        c3_1.addPrereq("swd_cru_dawn_smite");
        register(c3_1);

        SkillNode c3_2 = new SkillNode("swd_cru_undead_purge", "Undead Cataclysm", "Holy Corpse Detonation", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -25, 110, 3, new class_1799(class_1802.field_8606), "Undead slain by holy strikes detonate in a celestial blast, dealing 40 Holy damage to all surrounding enemies.", "+{val} Detonation Damage");
        c3_2.setCustomTexture("textures/gui/skills/swd_cru_undead_purge.png");
        c3_2.addPrereq("swd_cru_sanctuary");
        register(c3_2);

        SkillNode c3_3 = new SkillNode("swd_cru_grace", "Divine Aegis Grace", "Healing & Shield Potency", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 25, 110, 3, new class_1799(class_1802.field_8463), "Increases all healing received by +12% per rank and grants a 10% chance to block fatal damage.", "+{val}% Healing Received");
        c3_3.setCustomTexture("textures/gui/skills/swd_cru_grace.png");
        c3_3.addPrereq("swd_cru_sanctuary");
        register(c3_3);

        SkillNode c3_4 = new SkillNode("swd_cru_solar_lance", "Solar Ray Pierce", "Ranged Holy Beam", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 75, 110, 3, new class_1799(class_1802.field_17525), "Sprinting sword attacks project a 10m piercing beam of solar radiance that incinerates all enemies in a line.", "+{val} Solar Damage");
        c3_4.setCustomTexture("textures/gui/skills/swd_cru_solar_lance.png");
        c3_4.addPrereq("swd_cru_retribution");
        register(c3_4);

        // TIER 4 - CHOICES
        SkillNode c4_c1 = new SkillNode("swd_cru_choice_1", "Crusader's Vow", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8288), "Choose your sacred oath.", "Specialization Selected");
        // This is the first of two CHOICE nodes in this tree. The other two sword trees each have
        // only one, plus aliases in the second slot.
        c4_c1.setCustomTexture("textures/gui/skills/swd_cru_choice_1.png");
        c4_c1.addPrereq("swd_cru_blind");
        c4_c1.addPrereq("swd_cru_undead_purge");
        c4_c1.setChoiceOptions(
                new SkillNode.ChoiceOption("swd_cru_c1_a", "Zealot's Wrath", "+40% Holy Damage, but healing aura only affects the caster.", new class_1799(class_1802.field_8183)),
                new SkillNode.ChoiceOption("swd_cru_c1_b", "Shepherd's Beacon", "All allies within 15 blocks gain +20% Armor and 2 HP/s continuous regeneration.", new class_1799(class_1802.field_16539))
        );
        register(c4_c1);

        SkillNode c4_3 = new SkillNode("swd_cru_avenging", "Avenging Wrath", "Righteous Ascension", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8367), "Ascends for 12s with radiant wings, converting 100% of weapon damage to Holy and guaranteeing critical strikes.", "30s Cooldown");
        c4_3.setCustomTexture("textures/gui/skills/swd_cru_avenging.png");
        c4_3.addPrereq("swd_cru_undead_purge");
        c4_3.addPrereq("swd_cru_grace");
        register(c4_3);

        SkillNode c4_c2 = new SkillNode("swd_cru_choice_2", "Divine Intervention", "Choice Specialization", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8845), "Choose your divine salvation mechanic.", "Specialization Selected");
        // swd_cru_choice_2 is a CHOICE node with its own options, not an alias. Changing it into
        // an alias, as the other trees do, would change what the keystone below depends on.
        c4_c2.setCustomTexture("textures/gui/skills/swd_cru_choice_2.png");
        c4_c2.addPrereq("swd_cru_grace");
        c4_c2.addPrereq("swd_cru_solar_lance");
        c4_c2.setChoiceOptions(
                new SkillNode.ChoiceOption("swd_cru_c2_a", "Salvation Sigil", "When reduced below 20% HP, instantly cleanses all debuffs and restores 50% Max HP (3 min cooldown).", new class_1799(class_1802.field_8288)),
                new SkillNode.ChoiceOption("swd_cru_c2_b", "Martyr's Holy Nova", "Taking damage exceeding 25% of your max HP triggers a blinding Holy Nova stunning all nearby foes for 2s.", new class_1799(class_1802.field_8255))
        );
        register(c4_c2);

        // TIER 5 - KEYSTONE
        SkillNode c5_1 = new SkillNode("swd_cru_avatar", "Solar Avatar of Light", "Pinnacle Holy Mastery", SkillNode.MainCategory.WEAPONS, "SWORD", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "The sword permanently radiates daylight, preventing mob spawns in 16 blocks and dealing +60% Holy damage. Striking undead instantly disintegrates them if below 25% HP.", "Keystone Active");
        c5_1.setCustomTexture("textures/gui/skills/swd_cru_avatar.png");
        c5_1.addPrereq("swd_cru_choice_1");
        c5_1.addPrereq("swd_cru_avenging");
        // The crusader keystone requires both choice nodes and avenging. Every tier-4 node in this
        // tree is therefore on the keystone's path.
        c5_1.addPrereq("swd_cru_choice_2");
        register(c5_1);
        // This adds swd_cru_keystone as a second key for the same instance, next to its own id
        // swd_cru_avatar.
        NODES.put("swd_cru_keystone", c5_1);

        // ========================================================================
        // DAGGER ASSASSIN TREE (TREE_1) - Stealth & Fast Crit
        // ========================================================================

        // TIER 1 - CORE MASTERY
        SkillNode d1_1 = new SkillNode("dag_asn_prowl", "Shadow Prowl", "Stealth & Agility Foundation", SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.PASSIVE, 1, 0, 0, 5, new class_1799(class_1802.field_8153), "Increases movement speed by +4% and physical critical strike chance by +3% per rank.", "+{val}% Crit Chance");
        // The dagger nodes reuse TREE_1, the same focus as the duel sword tree. Only the weapon
        // string "DAGGERS" and the dag_asn_ id prefix tell the two trees apart.
        d1_1.setCustomTexture("textures/gui/skills/dag_asn_prowl.png");
        register(d1_1);

        // TIER 2 - SPECIALIZATIONS
        SkillNode d2_1 = new SkillNode("dag_asn_backstab", "Backstab Execution", "Positional Critical Burst", SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.PHYSICAL, SkillNode.NodeType.ACTIVE, 2, -50, 55, 3, new class_1799(class_1802.field_8371), "Attacking enemies from behind increases physical critical strike multiplier by +40% per rank.", "+{val}% Backstab Crit Mult");
        // Unlike the other ACTIVE nodes here, this one describes a passive per-rank bonus and
        // names no cooldown.
        d2_1.setCustomTexture("textures/gui/skills/dag_asn_backstab.png");
        d2_1.addPrereq("dag_asn_prowl");
        register(d2_1);

        // This mirrors swd_duel_dual_wield: a KEYSTONE on the DUAL_WIELD path at tier 2, with a
        // count of 1 and tier-1 as its only prerequisite.
        SkillNode d2_2 = new SkillNode("dag_asn_dual_wield", "Twin-Fang Ambidexterity", "Dual-Dagger Specialization", SkillNode.MainCategory.WEAPONS, "DAGGERS", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.DUAL_WIELD, SkillNode.NodeType.KEYSTONE, 2, 0, 55, 1, new class_1799(class_1802.field_8868), "Mastery of dual daggers. Off-hand damage scaling is increased to 100%, and melee attacks alternate seamlessly between both hands with +35% flurry attack speed.", "Twin-Fang Flurry Unlocked");
        d2_2.setCustomTexture("textures/gui/skills/dag_asn_dual_wield.png");
        d2_2.addPrereq("dag_asn_prowl");
        register(d2_2);
    }
}
