package net.dalsavik.skills.data;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Static skill-tree definitions. Every node id is a plain string, and addPrereq refers back to
 * nodes by that same string. Renaming an id therefore means updating every addPrereq call that
 * names it.
 */
public class WeaponSkillTreeData {

    // Creates and registers profession skill nodes for the inscribing and engineering trees.
    private static void buildChunk14() {
        // One variable is reused for every node. Each node must be fully set up (texture,
        // prerequisites, choice options) and passed to register before n is reassigned, because
        // the previous reference is lost at that point.
        SkillNode n;

        // ====================================================================
        // DALSAVIK PROFESSIONS: INSCRIBING & ENGINEERING
        // ====================================================================
        n = new SkillNode("ins_run_t3_a", "Rune-Carved Quill", "Scribing Speed", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8598), "Inscribing runes and scrolls takes 0.5s and consumes 50% less lapis lazuli.", "+50% Scribe Haste");
        // The texture path is always textures/gui/skills/ plus the node id plus .png, so renaming
        // the id means renaming the image file to keep them paired.
        n.setCustomTexture("textures/gui/skills/ins_run_t3_a.png");
        // Each tier-3 side node hangs off the tier-2 node in the same column: left from t2_a here,
        // right from t2_c below.
        n.addPrereq("ins_run_t2_a");
        register(n);

        // This right-column node takes t2_c, not the centre t2_b, so the two outer columns stay
        // separate up to tier 3.
        n = new SkillNode("ins_run_t3_b", "Aetheric Rune Matrix", "Universal Socket", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8153), "Runes can be socketed into any gear slot regardless of armor archetype.", "Universal Sockets");
        n.setCustomTexture("textures/gui/skills/ins_run_t3_b.png");
        n.addPrereq("ins_run_t2_c");
        register(n);

        // The centre tier-3 active is the hub of tier 4. Both choice nodes and the tier-4 active
        // list it as a prerequisite, so removing or renaming it cuts off the whole upper tree.
        n = new SkillNode("ins_run_t3_act", "Awaken Runic Overload", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_27063), "Channel all socketed runes on your gear to unleash a cascading burst of arcane magic dealing 120 damage.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/ins_run_t3_act.png");
        n.addPrereq("ins_run_t2_b");
        register(n);

        // The left choice node lists two prerequisites: the left tier-3 passive and the centre
        // active. Its icon is the same item as its first option's icon.
        n = new SkillNode("ins_run_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8759), "Choose your trade branch.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_run_ch1.png");
        n.addPrereq("ins_run_t3_a"); n.addPrereq("ins_run_t3_act");
        // Option ids use c1_a and c1_b, which are separate from the node's own id ch1. They must
        // not collide with any node id, since both live in the same string namespace used by
        // addPrereq.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_run_c1_a", "Runeword Soul Link", "Runewords socketed in your weapon replicate 25% of their damage onto your offhand shield or focus.", new class_1799(class_1802.field_8759)),
                new SkillNode.ChoiceOption("ins_run_c1_b", "Prismatic Runic Ward", "Socketed runes grant 15% resistance to all 8 elemental damage types.", new class_1799(class_1802.field_38746))
        );
        register(n);

        // The tier-4 active takes only the centre active, while the two choice nodes beside it
        // each take two prerequisites.
        n = new SkillNode("ins_run_t4_act", "Runic Cataclysm Inscription", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Inscribe a rune of cataclysm on your weapon: attacks have a 20% chance to summon a lightning vortex.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/ins_run_t4_act.png");
        n.addPrereq("ins_run_t3_act");
        register(n);

        // This node's icon is the same item as the second option of ch1 in this tree. The same
        // pairing holds in every tree built in this method.
        n = new SkillNode("ins_run_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_38746), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_run_ch2.png");
        // The right choice node mirrors ch1: the centre active plus the right tier-3 passive.
        n.addPrereq("ins_run_t3_act"); n.addPrereq("ins_run_t3_b");
        // Across all four trees here, every c2_a option uses field_8687 and every c2_b option uses
        // field_8782 as its icon.
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_run_c2_a", "Grand Archivist Prestige", "Inscribed runes and scrolls sell for 3x Gold in scholar guilds.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("ins_run_c2_b", "Flawless Rune Recovery", "Extracting runes from gear never damages the rune or gear.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // The keystone is the single tier-5 node. It has rank 1 and lists all three tier-4 nodes
        // (ch1, t4_act, ch2) as prerequisites. Its subtitle names TREE_1 as literal text, so
        // moving it to another TreeFocus means editing the string as well.
        n = new SkillNode("ins_run_keystone", "Arch-Rune Inscriber", "Pinnacle TREE_1 Mastery", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.ARCANE, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "Your runewords gain a 5th secret ancient syllable, unlocking a permanent cosmic aura that duplicates all spellcasts.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/ins_run_keystone.png");
        n.addPrereq("ins_run_ch1"); n.addPrereq("ins_run_t4_act"); n.addPrereq("ins_run_ch2");
        register(n);

        // A new tree starts here: the same INSCRIBING profession string with TREE_2 and the HOLY
        // path. Tier-1 roots have no prerequisites and sit at 0, 0. Only the roots carry the {val}
        // token in their label; every other node has a fixed label.
        n = new SkillNode("ins_tab_t1", "Ancient Tablets & Cantrips", "Tablet Station Mastery", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8407), "Crafting scrolls and tablets at the Tablet Station produces reusable ancient cantrip tablets that do not consume on use (20s cooldown).", "+{val} Practice");
        n.setCustomTexture("textures/gui/skills/ins_tab_t1.png");
        register(n);

        // Tree 2 Left: Restorative Tablets
        n = new SkillNode("ins_tab_t2_a", "Cantrip of the Dawn", "Solar Tablet", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8674), "Inscribe tablets of solar light that heal you for 30 HP and illuminate dark caves on use.", "Dawn Tablet");
        n.setCustomTexture("textures/gui/skills/ins_tab_t2_a.png");
        n.addPrereq("ins_tab_t1");
        register(n);

        // Tree 2 Center: Protection Scrolls
        n = new SkillNode("ins_tab_t2_b", "Tome of Greater Warding", "Scroll Protection", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8407), "Crafted warding scrolls absorb up to 80 damage and grant knockback immunity for 10s.", "Warding Scrolls");
        n.setCustomTexture("textures/gui/skills/ins_tab_t2_b.png");
        n.addPrereq("ins_tab_t1");
        register(n);

        // Tree 2 Right: Free Transcription
        n = new SkillNode("ins_tab_t2_c", "Transcription Haste", "Instant Scribing", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8695), "Transcription of spell books and tablets requires 0 experience levels.", "Free Transcription");
        n.setCustomTexture("textures/gui/skills/ins_tab_t2_c.png");
        n.addPrereq("ins_tab_t1");
        register(n);

        n = new SkillNode("ins_tab_t3_a", "Archive of the Sages", "Spell Tome Capacity", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8674), "Spell tomes crafted can hold up to 8 active spells simultaneously without inventory clutter.", "8-Spell Tomes");
        n.setCustomTexture("textures/gui/skills/ins_tab_t3_a.png");
        n.addPrereq("ins_tab_t2_a");
        register(n);

        n = new SkillNode("ins_tab_t3_b", "Consecrated Ink Infusion", "Undead Scribe Bane", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8695), "Tablets and scrolls inscribed with golden ink deal +50% Holy damage to undead and demons.", "+50% Holy Scrolls");
        n.setCustomTexture("textures/gui/skills/ins_tab_t3_b.png");
        n.addPrereq("ins_tab_t2_c");
        register(n);

        n = new SkillNode("ins_tab_t3_act", "Invoke Ancient Cantrip Tablet", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_8668), "Activate your primary inscribed tablet to cast its stored grand spell with zero mana cost and doubled radius.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/ins_tab_t3_act.png");
        n.addPrereq("ins_tab_t2_b");
        register(n);

        // The ch1 layout repeats the first tree: left tier-3 passive plus centre active, with the
        // icon taken from option a.
        n = new SkillNode("ins_tab_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8287), "Choose your trade branch.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_tab_ch1.png");
        n.addPrereq("ins_tab_t3_a"); n.addPrereq("ins_tab_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_tab_c1_a", "Reusable Grimoire", "Scrolls have a 50% chance to not be consumed upon activation.", new class_1799(class_1802.field_8287)),
                new SkillNode.ChoiceOption("ins_tab_c1_b", "Scribe's Shielding Aura", "Reading from a spell scroll or tablet grants an invulnerability bubble during the channel.", new class_1799(class_1802.field_17525))
        );
        register(n);

        n = new SkillNode("ins_tab_t4_act", "Librarian's Apocalypse", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Unfurl an ancient grand tablet that calls down a holy meteor shower smiting all enemies in 20m.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/ins_tab_t4_act.png");
        n.addPrereq("ins_tab_t3_act");
        register(n);

        // As in the first tree, this icon matches ch1's option b icon (field_17525).
        n = new SkillNode("ins_tab_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_17525), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_tab_ch2.png");
        n.addPrereq("ins_tab_t3_act"); n.addPrereq("ins_tab_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_tab_c2_a", "Royal Scribe Monopoly", "Crafted tablets and spell scrolls sell for 4x Gold in capital markets.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("ins_tab_c2_b", "Endless Ink Pot", "Inscribing consumes 0 ink sacs or black dye.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // The subtitle spells out TREE_2 to match the TreeFocus argument. The two are kept in step
        // by hand.
        n = new SkillNode("ins_tab_keystone", "Librarian of the Ancients", "Pinnacle TREE_2 Mastery", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_2, SkillNode.TreePath.HOLY, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "All crafted cantrips and spell tablets have their cooldowns reduced by 60%. Reading any tablet grants +50% Spell Power for 15s.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/ins_tab_keystone.png");
        n.addPrereq("ins_tab_ch1"); n.addPrereq("ins_tab_t4_act"); n.addPrereq("ins_tab_ch2");
        register(n);

        // The third inscribing tree uses TREE_3 with the VOID path. Within one profession, the
        // TreeFocus value is what separates the trees, since all three pass the same INSCRIBING
        // string.
        n = new SkillNode("ins_sig_t1", "Sigil Wards & Glyphs", "Boundary Inscriptions", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_8794), "Draw glowing boundary glyphs on the ground that trap hostile mobs, prevent teleportation, and shock intruders for 50 Void damage.", "+{val} Practice");
        n.setCustomTexture("textures/gui/skills/ins_sig_t1.png");
        register(n);

        // Tree 3 Left: Mob Wards
        n = new SkillNode("ins_sig_t2_a", "Sanctum Warding Chalk", "Mob Repulsion", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_37523), "Drawing a warding circle around your campsite prevents all hostile mobs from crossing for 5 minutes.", "Campfire Ward");
        n.setCustomTexture("textures/gui/skills/ins_sig_t2_a.png");
        n.addPrereq("ins_sig_t1");
        register(n);

        // Tree 3 Center: Anti-Magic
        n = new SkillNode("ins_sig_t2_b", "Entropic Null-Sigil", "Magic Silence", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_8794), "Ground glyphs silence enemy spellcasters and disable creeper explosions within 8m.", "Silence Glyphs");
        n.setCustomTexture("textures/gui/skills/ins_sig_t2_b.png");
        n.addPrereq("ins_sig_t1");
        register(n);

        // Tree 3 Right: Detection
        n = new SkillNode("ins_sig_t2_c", "Sculk Resonance Glyphs", "Vibrational Detection", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_22421), "Sigils inscribed with sculk ink alert your HUD when enemies approach within 32 blocks.", "Sculk Radar");
        n.setCustomTexture("textures/gui/skills/ins_sig_t2_c.png");
        n.addPrereq("ins_sig_t1");
        register(n);

        n = new SkillNode("ins_sig_t3_a", "Volatile Detonation Rune", "Trap Sigil", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_37523), "Enemies that step on the sigil trigger an implosion pulling nearby foes inward for 80 damage.", "Imploding Sigil");
        n.setCustomTexture("textures/gui/skills/ins_sig_t3_a.png");
        n.addPrereq("ins_sig_t2_a");
        register(n);

        n = new SkillNode("ins_sig_t3_b", "Planar Boundary Inscription", "Ender Ward", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_22421), "Prevents endermen, shulkers, and void mobs from teleporting away when engaged in combat.", "Anti-Teleport");
        n.setCustomTexture("textures/gui/skills/ins_sig_t3_b.png");
        n.addPrereq("ins_sig_t2_c");
        register(n);

        n = new SkillNode("ins_sig_t3_act", "Deploy Living Sigil Matrix", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_17515), "Inscribe a 10m glowing runic circle on the earth: allies inside deal +40% damage and enemies take 30 Void dmg/s.", "Technique Active");
        n.setCustomTexture("textures/gui/skills/ins_sig_t3_act.png");
        n.addPrereq("ins_sig_t2_b");
        register(n);

        n = new SkillNode("ins_sig_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8449), "Choose your trade branch.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_sig_ch1.png");
        n.addPrereq("ins_sig_t3_a"); n.addPrereq("ins_sig_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_sig_c1_a", "Permanent Boundary Ward", "Warding glyphs drawn inside bases never expire until manually erased.", new class_1799(class_1802.field_8449)),
                new SkillNode.ChoiceOption("ins_sig_c1_b", "Runic Tethering Chains", "Sigils shoot ethereal chains that hold bosses and elites in place for 4s.", new class_1799(class_1802.field_8281))
        );
        register(n);

        n = new SkillNode("ins_sig_t4_act", "Void Singularity Glyphs", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Detonate all active floor sigils into black hole vortexes that crush surrounding mobs.", "Grandmaster Active");
        n.setCustomTexture("textures/gui/skills/ins_sig_t4_act.png");
        n.addPrereq("ins_sig_t3_act");
        register(n);

        n = new SkillNode("ins_sig_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8281), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.setCustomTexture("textures/gui/skills/ins_sig_ch2.png");
        n.addPrereq("ins_sig_t3_act"); n.addPrereq("ins_sig_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("ins_sig_c2_a", "Occult Scribe Syndicate", "Void sigils and sculk tablets sell for 5x Gold to mystic merchants.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("ins_sig_c2_b", "Zero-Chalk Erasure", "Erasing and relocating sigils refunds 100% of materials.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // This keystone has the same shape as the other two: tier 5, 0, 225, rank 1, and all three
        // tier-4 nodes as prerequisites.
        n = new SkillNode("ins_sig_keystone", "Living Sigil Matrix", "Pinnacle TREE_3 Mastery", SkillNode.MainCategory.PROFESSIONS, "INSCRIBING", SkillNode.TreeFocus.TREE_3, SkillNode.TreePath.VOID, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "You can maintain up to 5 permanent living sigils simultaneously. Enemies that die on a sigil summon a loyal void guardian to fight for you.", "Keystone Active");
        n.setCustomTexture("textures/gui/skills/ins_sig_keystone.png");
        n.addPrereq("ins_sig_ch1"); n.addPrereq("ins_sig_t4_act"); n.addPrereq("ins_sig_ch2");
        register(n);

        // --- ENGINEERING ---
        n = new SkillNode("eng_clk_t1", "Clockwork Tinkerer", "Pocket Gadgets & Spring Rigs", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 1, 0, 0, 3, new class_1799(class_1802.field_27022), "Craft wearable clockwork gadgets. Spring-loaded boots grant a permanent double jump, and copper gears reduce gadget cooldowns by 40%.", "+{val} Practice");
        n.setCustomTexture("textures/gui/skills/eng_clk_t1.png");
        register(n);

        // Tree 1 Left: Mobility Rigs
        n = new SkillNode("eng_clk_t2_a", "Wrist Grappling Hook", "Aerial Mobility", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, -45, 55, 3, new class_1799(class_1802.field_8725), "Equip a wrist grappling hook gadget that pulls you rapidly to any surface or ledge within 20 blocks.", "Grapple Hook");
        n.setCustomTexture("textures/gui/skills/eng_clk_t2_a.png");
        n.addPrereq("eng_clk_t1");
        register(n);

        // Tree 1 Center: Gliding Wings
        n = new SkillNode("eng_clk_t2_b", "Pocket Glider Rig", "Glider Thruster", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 0, 55, 3, new class_1799(class_1802.field_27022), "Deployable mechanical pocket wings that allow gliding and brief jetpack rocket boosts.", "Pocket Glider");
        n.setCustomTexture("textures/gui/skills/eng_clk_t2_b.png");
        n.addPrereq("eng_clk_t1");
        register(n);

        // Tree 1 Right: Electro-Tech
        n = new SkillNode("eng_clk_t2_c", "Lightning Capacitor Core", "Static Discharge", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 2, 45, 55, 3, new class_1799(class_1802.field_8557), "Walking charges static electricity; your next attack discharges chain lightning hitting 4 foes.", "Static Shock");
        // The prerequisite again points at the root's id string, eng_clk_t1, exactly as spelled in
        // the root's constructor.
        n.addPrereq("eng_clk_t1");
        register(n);

        n = new SkillNode("eng_clk_t3_a", "Shockwave Spring Stomp", "Landing Impact", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, -45, 110, 3, new class_1799(class_1802.field_8725), "Double-jumping and stomping down unleashes a concussive shockwave that knocks back mobs.", "Spring Stomp");
        n.addPrereq("eng_clk_t2_a");
        register(n);

        n = new SkillNode("eng_clk_t3_b", "Clockwork Timepiece", "Cooldown Rewind", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.PASSIVE, 3, 45, 110, 3, new class_1799(class_1802.field_8557), "Activating your pocket timepiece instantly refunds 50% of all ongoing ability cooldowns.", "Cooldown Rewind");
        n.addPrereq("eng_clk_t2_c");
        register(n);

        // The centre active takes the centre tier-2 node, matching the inscribing trees. It is
        // again the shared prerequisite for ch1, ch2 and t4_act below.
        n = new SkillNode("eng_clk_t3_act", "Deploy EMP Shockwave Device", "Active Trade Technique", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 3, 0, 110, 3, new class_1799(class_1802.field_27051), "Deploy an electromagnetic pulse device that stuns all nearby enemies and disables projectile attacks for 4s.", "Technique Active");
        n.addPrereq("eng_clk_t2_b");
        register(n);

        // As elsewhere, the ch1 icon (field_8249) is option a's icon, and option b's icon
        // (field_8865) becomes the ch2 icon.
        n = new SkillNode("eng_clk_ch1", "Artisan Specialization", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, -45, 165, 1, new class_1799(class_1802.field_8249), "Choose your trade branch.", "Specialization Selected");
        n.addPrereq("eng_clk_t3_a"); n.addPrereq("eng_clk_t3_act");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("eng_clk_c1_a", "Magnetic Item Attractor", "Built-in magnet that pulls all dropped items and XP orbs within 16 blocks to your inventory.", new class_1799(class_1802.field_8249)),
                new SkillNode.ChoiceOption("eng_clk_c1_b", "Kinetic Spring Shield", "Taking damage has a 25% chance to deploy a spring shield that knocks the attacker 8 blocks back.", new class_1799(class_1802.field_8865))
        );
        register(n);

        n = new SkillNode("eng_clk_t4_act", "Clockwork Overdrive Rig", "Active Grandmaster Rite", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.ACTIVE, 4, 0, 165, 3, new class_1799(class_1802.field_8137), "Overclock all equipped gadgets for 10s: sprint speed +60%, jump height tripled, and infinite grapple uses.", "Grandmaster Active");
        n.addPrereq("eng_clk_t3_act");
        register(n);

        n = new SkillNode("eng_clk_ch2", "Mastery Philosophy", "Choice Specialization", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.CHOICE, 4, 45, 165, 1, new class_1799(class_1802.field_8865), "Choose your grandmaster philosophy.", "Specialization Selected");
        n.addPrereq("eng_clk_t3_act"); n.addPrereq("eng_clk_t3_b");
        n.setChoiceOptions(
                new SkillNode.ChoiceOption("eng_clk_c2_a", "Tinkerer Guild Franchise", "Clockwork mechanisms and gadgets sell for 3x Gold in merchant codices.", new class_1799(class_1802.field_8687)),
                new SkillNode.ChoiceOption("eng_clk_c2_b", "Self-Repairing Gears", "Gadgets and spring boots never consume durability.", new class_1799(class_1802.field_8782))
        );
        register(n);

        // The engineering keystone follows the same rule: tier 5, rank 1, and all three tier-4
        // nodes required. Its subtitle text says TREE_1 to match its TreeFocus.
        n = new SkillNode("eng_clk_keystone", "Master Clockwork Architect", "Pinnacle TREE_1 Mastery", SkillNode.MainCategory.PROFESSIONS, "ENGINEERING", SkillNode.TreeFocus.TREE_1, SkillNode.TreePath.STORM, SkillNode.NodeType.KEYSTONE, 5, 0, 225, 1, new class_1799(class_1802.field_8137), "You can equip 3 gadgets simultaneously. Double-jumping while grappling launches you into a supersonic glide with zero stamina consumption.", "Keystone Active");
        n.addPrereq("eng_clk_ch1"); n.addPrereq("eng_clk_t4_act"); n.addPrereq("eng_clk_ch2");
        register(n);

    }
}
