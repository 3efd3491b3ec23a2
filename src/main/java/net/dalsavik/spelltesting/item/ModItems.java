/*
 * Declares the mod's blocks, items, one shared spellforge block entity type and a creative tab,
 * all under the "dalsavik" namespace. Items held in static final fields go through register while
 * the class initializes, in declaration order, and each is appended to ALL_ITEMS. The blocks, the
 * block entity type, the rune items and the tab are registered only when initialize runs.
 * initialize must therefore run before RUNES, SPELLFORGE_BLOCK_ENTITY or ITEM_GROUP are read:
 * until then the map is empty and both fields are null. Rune items are looked up by rune letter
 * through RUNES, as RunicBlueprintItem.setRune does.
 */
package net.dalsavik.spelltesting.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.spelltesting.block.RunicResonatorBlock;
import net.dalsavik.spelltesting.block.SpellforgeBlock;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.block.entity.SpellforgeBlockEntity;
import net.dalsavik.spelltesting.interrupt.InterruptEngine;
import net.dalsavik.spelltesting.rune.RuneItem;
import net.dalsavik.spelltesting.rune.RuneType;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {
    /**
     * Gains one entry per register call: the static item fields first, in declaration order, then
     * one entry per RuneType once initialize runs.
     */
    public static final List<class_1792> ALL_ITEMS = new ArrayList<>();

    /**
     * Filled only by initialize and keyed by RuneType.letter, so get returns null before then. It
     * is a HashMap, so iterating its values does not follow RuneType declaration order.
     */
    public static final Map<Character, RuneItem> RUNES = new HashMap<>();

    /**
     * The five tiers differ in copied base settings, luminance (5, 7, 9, 11, 15), strength (2
     * through 6) and SpellforgeTier. Resistance is 1200 for all five.
     */
    public static final class_2248 SPELLFORGE_T1_BLOCK = new SpellforgeBlock(FabricBlockSettings.copyOf(class_2246.field_10340).luminance(5).strength(2.0f).resistance(1200.0f), SpellforgeTier.APPRENTICE);
    /**
     * The block item is registered here during class initialization, while its block is registered
     * later in initialize under the same path.
     */
    public static final class_1792 SPELLFORGE_T1_ITEM = register("apprentice_spellforge", new class_1747(SPELLFORGE_T1_BLOCK, new class_1792.class_1793()));

    public static final class_2248 SPELLFORGE_T2_BLOCK = new SpellforgeBlock(FabricBlockSettings.copyOf(class_2246.field_28888).luminance(7).strength(3.0f).resistance(1200.0f), SpellforgeTier.ADEPT);
    public static final class_1792 SPELLFORGE_T2_ITEM = register("adept_spellforge", new class_1747(SPELLFORGE_T2_BLOCK, new class_1792.class_1793()));

    public static final class_2248 SPELLFORGE_T3_BLOCK = new SpellforgeBlock(FabricBlockSettings.copyOf(class_2246.field_10540).luminance(9).strength(4.0f).resistance(1200.0f), SpellforgeTier.MAGE);
    public static final class_1792 SPELLFORGE_T3_ITEM = register("mage_spellforge", new class_1747(SPELLFORGE_T3_BLOCK, new class_1792.class_1793()));

    public static final class_2248 SPELLFORGE_T4_BLOCK = new SpellforgeBlock(FabricBlockSettings.copyOf(class_2246.field_22423).luminance(11).strength(5.0f).resistance(1200.0f), SpellforgeTier.ARCHMAGE);
    public static final class_1792 SPELLFORGE_T4_ITEM = register("archmage_spellforge", new class_1747(SPELLFORGE_T4_BLOCK, new class_1792.class_1793()));

    public static final class_2248 SPELLFORGE_T5_BLOCK = new SpellforgeBlock(FabricBlockSettings.copyOf(class_2246.field_22108).luminance(15).strength(6.0f).resistance(1200.0f), SpellforgeTier.TRANSCENDENT);
    public static final class_1792 SPELLFORGE_T5_ITEM = register("transcendent_god_forge", new class_1747(SPELLFORGE_T5_BLOCK, new class_1792.class_1793()));

    /**
     * Not final because it is only assigned in initialize, and it is null until then; one type
     * covers all five forge tiers.
     */
    public static class_2591<SpellforgeBlockEntity> SPELLFORGE_BLOCK_ENTITY;

    // Support Items
    public static final class_2248 RUNIC_RESONATOR_BLOCK = new RunicResonatorBlock(FabricBlockSettings.copyOf(class_2246.field_27159).luminance(10).strength(2.5f));
    public static final class_1792 RUNIC_RESONATOR_ITEM = register("runic_resonator", new class_1747(RUNIC_RESONATOR_BLOCK, new class_1792.class_1793()));

    public static final class_1792 SYNTHESIZED_SPELL_GEM = register("synthesized_spell_gem", new SynthesizedSpellItem(new class_1792.class_1793().method_7889(1)));
    /**
     * Counterspell, kick and pummel all use InterruptItem and differ only in the
     * InterruptEngine.InterruptType passed in.
     */
    public static final class_1792 COUNTERSPELL_ITEM = register("counterspell", new InterruptItem(new class_1792.class_1793(), InterruptEngine.InterruptType.COUNTERSPELL));

    // Class Role-Specific Configurable Interrupt Items
    public static final class_1792 ROGUE_KICK_ITEM = register("rogue_kick", new InterruptItem(new class_1792.class_1793(), InterruptEngine.InterruptType.KICK));
    public static final class_1792 WARRIOR_PUMMEL_ITEM = register("warrior_pummel", new InterruptItem(new class_1792.class_1793(), InterruptEngine.InterruptType.PUMMEL));

    // Memory Items
    public static final class_1792 RUNIC_MEMORY_SLATE = register("runic_memory_slate", new RunicSlateItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 RUNIC_GRIMOIRE = register("runic_grimoire", new RunicGrimoireItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 RUNIC_STAFF = register("runic_staff", new RunicStaffItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 RUNIC_LEXICON = register("runic_lexicon", new RunicLexiconItem(new class_1792.class_1793().method_7889(1)));

    public static final class_1792 SPELL_SHOWCASE_WAND = register("spell_showcase_wand", new SpellShowcaseWandItem(new class_1792.class_1793().method_7889(1)));

    // Blueprints
    public static final class_1792 BLUEPRINT_SUN_GOD = register("blueprint_sun_god", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.SUN_GOD));
    public static final class_1792 BLUEPRINT_HOLLOW_EYE = register("blueprint_hollow_eye", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.HOLLOW_EYE));
    public static final class_1792 BLUEPRINT_FOUR_AXIS = register("blueprint_four_axis", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.FOUR_AXIS));
    public static final class_1792 BLUEPRINT_OUROBOROS = register("blueprint_ouroboros", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.OUROBOROS));
    public static final class_1792 BLUEPRINT_CORRIDOR = register("blueprint_corridor", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.CORRIDOR));
    public static final class_1792 BLUEPRINT_SUPERNOVA = register("blueprint_supernova", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.SUPERNOVA));
    /**
     * Registered as blueprint_apprentice although its pattern is APPRENTICE_BINARY: the registry
     * path and the enum constant are chosen independently.
     */
    public static final class_1792 BLUEPRINT_APPRENTICE = register("blueprint_apprentice", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.APPRENTICE_BINARY));
    /**
     * This blueprint and the four below it are registered and recorded in ALL_ITEMS, but the
     * entries callback in initialize does not add them to ITEM_GROUP.
     */
    public static final class_1792 BLUEPRINT_MAGE_ARCANE_CLOAK = register("blueprint_mage_arcane_cloak", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.MAGE_ARCANE_CLOAK));
    public static final class_1792 BLUEPRINT_MAGE_MIRROR_DECOY = register("blueprint_mage_mirror_decoy", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.MAGE_MIRROR_DECOY));
    public static final class_1792 BLUEPRINT_ROGUE_VANISH = register("blueprint_rogue_vanish", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.ROGUE_VANISH));
    public static final class_1792 BLUEPRINT_SMOKE_SCREEN = register("blueprint_smoke_screen", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.SMOKE_SCREEN));
    public static final class_1792 BLUEPRINT_GHOST_STRIKE = register("blueprint_ghost_strike", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.GHOST_STRIKE));

    /**
     * Names the tab dalsavik:runic_magic; initialize registers ITEM_GROUP under exactly this key.
     */
    public static final class_5321<class_1761> TAB_KEY = class_5321.method_29179(class_7924.field_44688, new class_2960("dalsavik", "runic_magic"));
    /**
     * Null until initialize builds and registers the tab.
     */
    public static class_1761 ITEM_GROUP;

    /**
     * Order is blocks, then the block entity type that needs all five forge blocks, then one rune
     * per RuneType, then the tab, then the extra wand entry in a vanilla tab. The static item
     * fields are already registered by the time this runs, because class initialization precedes
     * any static method call.
     */
    public static void initialize() {
        // Each block path matches its block item's path from the static fields, e.g.
        // apprentice_spellforge for both SPELLFORGE_T1_BLOCK and SPELLFORGE_T1_ITEM.
        class_2378.method_10230(class_7923.field_41175, new class_2960("dalsavik", "apprentice_spellforge"), SPELLFORGE_T1_BLOCK);
        class_2378.method_10230(class_7923.field_41175, new class_2960("dalsavik", "adept_spellforge"), SPELLFORGE_T2_BLOCK);
        class_2378.method_10230(class_7923.field_41175, new class_2960("dalsavik", "mage_spellforge"), SPELLFORGE_T3_BLOCK);
        class_2378.method_10230(class_7923.field_41175, new class_2960("dalsavik", "archmage_spellforge"), SPELLFORGE_T4_BLOCK);
        class_2378.method_10230(class_7923.field_41175, new class_2960("dalsavik", "transcendent_god_forge"), SPELLFORGE_T5_BLOCK);

        class_2378.method_10230(class_7923.field_41175, new class_2960("dalsavik", "runic_resonator"), RUNIC_RESONATOR_BLOCK);

        // The field keeps the value the registry call returns. The builder lists every forge tier,
        // so each tier's block maps to SpellforgeBlockEntity.
        SPELLFORGE_BLOCK_ENTITY = class_2378.method_10230(class_7923.field_41181, new class_2960("dalsavik", "spellforge"),
                FabricBlockEntityTypeBuilder.create(SpellforgeBlockEntity::new,
                    SPELLFORGE_T1_BLOCK, SPELLFORGE_T2_BLOCK, SPELLFORGE_T3_BLOCK, SPELLFORGE_T4_BLOCK, SPELLFORGE_T5_BLOCK
                ).build());

        // Register all Runes
        for (RuneType type : RuneType.values()) {
            // The path is the letter appended to "rune_", so a type whose letter is c would
            // register as rune_c.
            String id = "rune_" + type.letter;
            // register returns class_1792, so this cast holds only because the registry call hands
            // back the RuneItem it was given.
            RuneItem item = (RuneItem) register(id, new RuneItem(new class_1792.class_1793().method_7889(64), type));
            // The same object is now in both ALL_ITEMS (through register) and RUNES (under its
            // letter).
            RUNES.put(type.letter, item);
        }

        // The icon supplier and the entries callback are lambdas, so they read the item fields and
        // RUNES when invoked, not while the builder is set up.
        ITEM_GROUP = FabricItemGroup.builder()
                .method_47320(() -> new class_1799(SPELLFORGE_T5_ITEM))
                .method_47321(class_2561.method_43470("Runic Spell Synthesis Sandbox"))
                .method_47317((context, entries) -> {
                    // Entries appear in the order added: forges by tier, resonator, seven
                    // blueprints, gem, the three interrupt items, staff, grimoire, slate, lexicon,
                    // the wand, then the runes.
                    entries.method_45421(SPELLFORGE_T1_ITEM);
                    entries.method_45421(SPELLFORGE_T2_ITEM);
                    entries.method_45421(SPELLFORGE_T3_ITEM);
                    entries.method_45421(SPELLFORGE_T4_ITEM);
                    entries.method_45421(SPELLFORGE_T5_ITEM);
                    entries.method_45421(RUNIC_RESONATOR_ITEM);

                    entries.method_45421(BLUEPRINT_SUN_GOD);
                    entries.method_45421(BLUEPRINT_HOLLOW_EYE);
                    entries.method_45421(BLUEPRINT_FOUR_AXIS);
                    entries.method_45421(BLUEPRINT_OUROBOROS);
                    entries.method_45421(BLUEPRINT_CORRIDOR);
                    entries.method_45421(BLUEPRINT_SUPERNOVA);
                    entries.method_45421(BLUEPRINT_APPRENTICE);

                    entries.method_45421(SYNTHESIZED_SPELL_GEM);
                    entries.method_45421(COUNTERSPELL_ITEM);
                    entries.method_45421(ROGUE_KICK_ITEM);
                    entries.method_45421(WARRIOR_PUMMEL_ITEM);
                    entries.method_45421(RUNIC_STAFF);
                    entries.method_45421(RUNIC_GRIMOIRE);
                    entries.method_45421(RUNIC_MEMORY_SLATE);
                    entries.method_45421(RUNIC_LEXICON);

                    entries.method_45421(SPELL_SHOWCASE_WAND);

                    // Iterates HashMap values, so the order of runes in the tab need not match
                    // RuneType order.
                    for (RuneItem rune : RUNES.values()) {
                        entries.method_45421(rune);
                    }
                })
                .method_47324();

        // Registered under TAB_KEY, so changing the tab's id means changing TAB_KEY, not this
        // call.
        class_2378.method_39197(class_7923.field_44687, TAB_KEY, ITEM_GROUP);

        // Also list the showcase wand in a vanilla creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(content -> {
            // Runs whenever that tab's entries are collected, so the wand is listed there as well
            // as in ITEM_GROUP.
            content.method_45421(SPELL_SHOWCASE_WAND);
        });
    }

    /**
     * Registers an item under the "dalsavik" namespace and records the registry's return
     * value in ALL_ITEMS. Call order decides ALL_ITEMS order.
     */
    private static class_1792 register(String id, class_1792 item) {
        class_1792 result = class_2378.method_10230(class_7923.field_41178, new class_2960("dalsavik", id), item);
        ALL_ITEMS.add(result);
        return result;
    }
}
