/*
 * Fills a QuestRegistry with the default chapters and quests, either from two bundled JSON
 * resources or from definitions built in code. ensureDefaults calls populate only when the
 * registry holds fewer than 23 categories or fewer than 140 quests. populate reads categories.json
 * and then quests.json, and it returns early only if the registry then meets both thresholds. In
 * every other case, including a missing resource or a read that throws, it goes on to register the
 * built-in categories, each followed by its quests. Item rewards go through resolveItem, which
 * remaps legacy ids and falls back to a given item. The other helpers build QuestReward objects
 * with generated descriptions.
 */
package net.dalsavik.quests.data;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.dalsavik.backpack.item.ModItems;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static members. Apart from the logger and the shared Gson, nothing is kept between
 * calls. Each call to populate adds to the registry it is given, and no code here clears that
 * registry first.
 */
public class DefaultQuests {
    /**
     * Logger under the fixed name "DefaultQuests". It is used only for the success message after
     * the JSON load and for the error when that load throws.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("DefaultQuests");
    /**
     * One Gson instance is shared by both JSON reads in populate. It only parses each resource
     * into a JsonArray; QuestCategory.fromJson and Quest.fromJson turn each element into an
     * object.
     */
    private static final Gson GSON = new Gson();

    // Maps legacy item ids to their current ids, then resolves the item, falling back to the given item
    private static class_1799 resolveItem(String identifier, class_1792 fallback) {
        // finalId starts as the caller's id and may be rewritten by the two remap checks below.
        // Every later check reads finalId, never identifier.
        String finalId = identifier;
        // Three legacy scanner ids collapse into one current id. The remap runs before the
        // registry lookup and before the ModItems checks below, which compare only against current
        // ids. For example, "dalsavik_scanner:scanner_tier_1" is resolved as
        // "analysis_visor:scanner_tier_1".
        if ("dalsavik_scanner:scanner_tier_1".equals(finalId) || "dalsavik:basic_scanner".equals(finalId) || "dalsavik_scanner:scanner".equals(finalId)) {
            finalId = "analysis_visor:scanner_tier_1";
        }
        // Moves the legacy backpack id into the backpack namespace, so "dalsavik:leather_backpack"
        // takes the same path as "dalsavik_backpack:leather_backpack", including the
        // ModItems.LEATHER_BACKPACK check further down.
        if ("dalsavik:leather_backpack".equals(finalId)) {
            finalId = "dalsavik_backpack:leather_backpack";
        }
        // method_12829 may return null for a string it cannot turn into a class_2960. The null
        // check on the next line then skips the registry lookup, and the code goes straight to the
        // ModItems checks and the fallback.
        class_2960 id = class_2960.method_12829(finalId);
        // The id must pass method_10250 on class_7923.field_41178 before method_10223 is called,
        // so an id that fails that check never reaches the fetch.
        if (id != null && class_7923.field_41178.method_10250(id)) {
            class_1792 item = class_7923.field_41178.method_10223(id);
            // A fetched item equal to class_1802.field_8162 is treated like a missing one. It
            // falls through to the ModItems checks instead of becoming the returned stack.
            if (item != null && item != class_1802.field_8162) {
                return new class_1799(item);
            }
        }
        // Reached only when the registry lookup gave no usable item. The field from the imported
        // backpack ModItems is used if it is non-null; otherwise the code moves on.
        if ("dalsavik_backpack:leather_backpack".equals(finalId) && ModItems.LEATHER_BACKPACK != null) {
            return new class_1799(ModItems.LEATHER_BACKPACK);
        }
        // Gives the scanner the same second chance, through the fully qualified scanner ModItems
        // class, because the imported ModItems is the backpack one. Each of the three legacy
        // scanner ids reaches this check after the remap at the top.
        if ("analysis_visor:scanner_tier_1".equals(finalId) && net.dalsavik.scanner.item.ModItems.SCANNER_TIER_1 != null) {
            return new class_1799(net.dalsavik.scanner.item.ModItems.SCANNER_TIER_1);
        }
        // Last resort is a stack of the fallback item. For example, if
        // "dalsavik_realm:colossus_core" is not registered, this returns a stack of
        // class_1802.field_8137.
        return new class_1799(fallback);
    }

    /**
     * Builds an ITEM reward from the stack that resolveItem returns. The description is passed
     * through as given and is not rebuilt from the count or from the item finally chosen. For
     * example, "dalsavik:purified_water_flask" falling back to class_1802.field_8574 still reads
     * "1x Purified Water Flask".
     */
    private static QuestReward createItemReward(String itemId, int count, class_1792 fallback, String desc) {
        class_1799 stack = resolveItem(itemId, fallback);
        // count is passed to method_7939 after resolution, so a fallback stack gets the same call
        // as a resolved one.
        stack.method_7939(count);
        // Item rewards pass 0 as the amount and an empty id string; the item and quantity travel
        // in the stack instead.
        return new QuestReward(RewardType.ITEM, stack, 0, "", desc);
    }

    private static QuestReward createXpReward(int xp) {
        return createCombatXpReward(xp);
    }

    /**
     * No item is granted, so class_1799.field_8037 serves as the stack and the amount field
     * carries the XP. The trailing "COMBAT" and "HELD" strings go to QuestReward's longer
     * constructor. For 50 the description is "+50 Combat XP".
     */
    private static QuestReward createCombatXpReward(int xp) {
        return new QuestReward(RewardType.COMBAT_XP, class_1799.field_8037, xp, "", "+" + xp + " Combat XP", "COMBAT", "HELD");
    }

    /**
     * The weapon type is used twice. It is stored raw as the last constructor argument, and it is
     * run through QuestReward.formatWeaponTypeName for the description. The shown text can
     * therefore differ from the stored value.
     */
    private static QuestReward createWeaponXpReward(String weaponType, int xp) {
        return new QuestReward(RewardType.WEAPON_XP, class_1799.field_8037, xp, "", "+" + xp + " " + QuestReward.formatWeaponTypeName(weaponType) + " XP", "WEAPON", weaponType);
    }

    /**
     * Pluralises when points > 1, so 1 gives "+1 Stat Point" and 3 gives "+3 Stat Points". A value
     * of 0 or below also takes the singular form, for example "+0 Stat Point".
     */
    private static QuestReward createStatPointsReward(int points) {
        return new QuestReward(RewardType.STAT_POINTS, class_1799.field_8037, points, "", "+" + points + " Stat Point" + (points > 1 ? "s" : ""), "MC", "HELD", "all");
    }

    /**
     * Mirrors the weapon XP helper but formats the name with QuestReward.formatProfessionName. The
     * raw profession string is passed last, after "MC" and "HELD".
     */
    private static QuestReward createProfessionXpReward(String profession, int xp) {
        return new QuestReward(RewardType.PROFESSION_XP, class_1799.field_8037, xp, "", "+" + xp + " " + QuestReward.formatProfessionName(profession) + " XP", "MC", "HELD", profession);
    }

    /**
     * Combines the weapon-type formatting with the same points > 1 plural rule. Two points give
     * the formatted type name followed by "Talents", and one point gives "Talent". "all" is passed
     * last, as in the stat-points reward.
     */
    private static QuestReward createTalentPointsReward(String weaponType, int points) {
        return new QuestReward(RewardType.TALENT_POINTS, class_1799.field_8037, points, "", "+" + points + " " + QuestReward.formatWeaponTypeName(weaponType) + " Talent" + (points > 1 ? "s" : ""), "WEAPON", weaponType, "all");
    }

    /**
     * The title id goes into the string slot that other rewards leave empty, with amount 0 and
     * class_1799.field_8037 as the stack. Ids are stored exactly as written below, such as
     * "title:dimensional_pioneer" and "dragonslayer".
     */
    private static QuestReward createTitleReward(String titleId, String desc) {
        return new QuestReward(RewardType.TITLE, class_1799.field_8037, 0, titleId, desc);
    }

    /**
     * Thin wrapper over QuestReward.createTieredLootReward so that quest definitions can call it
     * unqualified. The tiers used below run from 1 to 5.
     */
    private static QuestReward createTieredLootReward(int tier, String desc) {
        return QuestReward.createTieredLootReward(tier, desc);
    }

    /**
     * The same kind of wrapper for QuestReward.createLootTableReward, taking a table id and a
     * description.
     */
    private static QuestReward createLootTableReward(String tableId, String desc) {
        return QuestReward.createLootTableReward(tableId, desc);
    }

    /**
     * Calls populate when either count is below its threshold, and the registry is not cleared
     * first. For example, 23 categories with 139 quests still triggers populate, while 30
     * categories with 150 quests does nothing.
     */
    public static void ensureDefaults(QuestRegistry registry) {
        // Both checks use the same numbers as the success test inside populate.
        if (registry.getAllCategories().size() < 23 || registry.getAllQuests().size() < 140) {
            populate(registry);
        }
    }

    /**
     * Works in two stages: the bundled JSON first, then the built-in definitions. The JSON stage
     * counts as done only when the registry afterwards holds at least 23 categories and 140
     * quests. Anything short of that falls through to the code after the try block, as does an
     * absent resource or any exception.
     */
    public static void populate(QuestRegistry registry) {
        // Attempt to load the defaults from the bundled json files first
        try (InputStream catStream = DefaultQuests.class.getResourceAsStream("/assets/dalsavik/quest_codex/categories.json");
             InputStream questStream = DefaultQuests.class.getResourceAsStream("/assets/dalsavik/quest_codex/quests.json")) {
            // Both resources must exist. If either stream is null, neither file is read and
            // control drops to the built-in definitions. try-with-resources skips null resources
            // when it closes the streams.
            if (catStream != null && questStream != null) {
                // Categories are read before quests. This is the same order the built-in path
                // keeps by registering each category ahead of its quests.
                try (Reader r = new InputStreamReader(catStream, StandardCharsets.UTF_8)) {
                    // Gson returns null for an empty file, and the null check handles that. A root
                    // that is not an array makes fromJson throw, and the catch below receives it.
                    JsonArray arr = GSON.fromJson(r, JsonArray.class);
                    if (arr != null) {
                        for (JsonElement el : arr) {
                            // Entries that are not JSON objects are skipped without a message.
                            // Each object is converted and registered at once, so entries
                            // registered before a later failure stay in the registry.
                            if (el.isJsonObject()) {
                                registry.registerCategory(QuestCategory.fromJson(el.getAsJsonObject()));
                            }
                        }
                    }
                }
                // The quest file goes through the same steps, each object going to Quest.fromJson.
                try (Reader r = new InputStreamReader(questStream, StandardCharsets.UTF_8)) {
                    JsonArray arr = GSON.fromJson(r, JsonArray.class);
                    if (arr != null) {
                        for (JsonElement el : arr) {
                            if (el.isJsonObject()) {
                                registry.registerQuest(Quest.fromJson(el.getAsJsonObject()));
                            }
                        }
                    }
                }
                // A successful JSON load leaves the registry at or above the thresholds in
                // ensureDefaults, so a later ensureDefaults call skips populate. If the files load
                // but hold fewer entries, the method continues and adds the built-in set to what
                // was already registered.
                if (registry.getAllCategories().size() >= 23 && registry.getAllQuests().size() >= 140) {
                    LOGGER.info("Successfully loaded default quests from bundled resources ({} categories, {} quests).", registry.getAllCategories().size(), registry.getAllQuests().size());
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception from opening, parsing or registering is logged with its stack trace
            // and not rethrown. The built-in definitions then run, even after a partial JSON load.
            LOGGER.error("Failed to load bundled quest defaults from resources, falling back to hardcoded defaults", e);
        }

        // --- CATEGORY: WAKE UP ---
        QuestCategory catWakeUp = new QuestCategory("wake_up", "Chapter 0: Wake Up", "Calibrate life support, access orbital star maps, and master all shipboard hotkeys and survival menus before mission launch.", new class_1799(class_1802.field_8529), 0, new ArrayList<>());
        // Each QuestCategory takes an id, a title, a description, an icon stack, an integer and
        // its own new ArrayList. The integer runs from 0 for this category up to 6 for chapter VI.
        registry.registerCategory(catWakeUp);

        // Quest arguments run in this order: id, category id, three text strings, icon,
        // difficulty, a list of other quest ids, tasks, rewards, a flag, the position within the
        // category, another list and a second flag. The category id "wake_up" equals the id of
        // catWakeUp, registered just above. Positions in this category run from 1 to 8.
        Quest qStasis = new Quest("tutorial_stasis_revival", "wake_up", "Protocol Awakening: The Stasis Pod", "Calibrate life support systems and exit the Cryo Pod", "You awaken from deep space cryo-sleep aboard the orbital starship. Calibrate your vitals by right-clicking or interacting with your Cryo Stasis Pod (§badventurepack:cryo_stasis_pod§r) to set your revival coordinates, then step out into the corridor.", new class_1799(class_1802.field_8251), QuestDifficulty.COMMON, List.of(), List.of(new QuestTask("task_revive", TaskType.CUSTOM, "Activate or Exit Cryo Stasis Pod", "open_airlock:*", 1, false)), List.of(createItemReward("dalsavik:purified_water_flask", 1, class_1802.field_8574, "1x Purified Water Flask"), createItemReward("minecraft:torch", 16, class_1802.field_8810, "16x Torch")), false, 1, List.of(), false);
        registry.registerQuest(qStasis);

        Quest qCodex = new Quest("wake_up_codex", "wake_up", "Shipboard Protocol: The Quest Codex", "Access mission objectives [I] and toggle HUD tracker [H]", "Your starship datapad tracks mission telemetry, exploration chapters, and tactical briefings." +
                        "• Press \u00A7e[I]\u00A7r at any time (or right-click the Quest Codex) to view active chapters." +
                        "• Press \u00A7e[H]\u00A7r to toggle the on-screen Quest HUD Tracker.",
                new class_1799(class_1802.field_8529), QuestDifficulty.COMMON, List.of(), List.of(new QuestTask("task_check_codex", TaskType.CHECKMARK, "Open Quest Codex [J] & Review Briefing", "open_menu:codex", 1, false)), List.of(), false, 2, List.of(), false);
        registry.registerQuest(qCodex);

        // The backpack reward already uses the current "dalsavik_backpack" id, so resolveItem
        // skips the remap. It tries the registry, then ModItems.LEATHER_BACKPACK, then
        // class_1802.field_8745.
        Quest qMap = new Quest("tutorial_star_map", "wake_up", "Orbital Sensor Array: Maps & Navigation", "Consult the Star Map [M] and HUD radar [N]", "Your helmet's HUD features an integrated orbital scanner. Press \u00A7e[M]\u00A7r: Fullscreen Navigational Star Map / World Map.", new class_1799(class_1802.field_8895), QuestDifficulty.COMMON, List.of(), List.of(new QuestTask("task_1790586380294", TaskType.CHECKMARK, "Open the Worldmap", "minecraft:iron_ingot", 1, false)), List.of(createItemReward("dalsavik_backpack:leather_backpack", 1, class_1802.field_8745, "1x Leather Backpack"), createItemReward("minecraft:lantern", 1, class_1802.field_16539, "1x Lantern")), false, 3, List.of(), false);
        registry.registerQuest(qMap);

        Quest qBackpack = new Quest("wake_up_backpack", "wake_up", "Expedition Logistics: Tactical Backpack & Gear", "Access your equipped backpack [B] and survival kit [E]", "Standard issue survival packs provide mobile field expansion." +
                        "• Press \u00A7e[E]\u00A7r: View personal inventory & equipped armor" +
                        "• Press \u00A7e[B]\u00A7r: Instantly open your equipped tactical backpack without unequipping it" +
                        "• Store rations, keycards, and raw samples securely.",
                new class_1799(class_1802.field_8106), QuestDifficulty.COMMON, List.of(), List.of(new QuestTask("task_check_backpack", TaskType.CHECKMARK, "Confirm Inventory [E] & Backpack [B] controls", "open_menu:backpack", 1, false)), List.of(createItemReward("minecraft:coal", 8, class_1802.field_8713, "8x Coal"), createCombatXpReward(50)), false, 4, List.of(), false);
        registry.registerQuest(qBackpack);

        Quest qProf = new Quest("wake_up_professions", "wake_up", "Specialist Certification: Professions Journal", "Consult gathering & crafting mastery [P]", "Field survival demands specialized gathering and manufacturing expertise" +
                        "• Press \u00A7e[P]\u00A7r: Open the Professions Journal" +
                        "• Track your progression in Herbalism, Mining, Blacksmithing, Engineering, Inscription, and Cooking" +
                        "• Unlock tier milestones and passive bonuses as you harvest and craft in the field.",
                new class_1799(class_1802.field_8465), QuestDifficulty.COMMON, List.of(), List.of(new QuestTask("task_check_professions", TaskType.CHECKMARK, "Open Professions Journal [P]", "open_menu:professions", 1, false)), List.of(createItemReward("minecraft:iron_ingot", 3, class_1802.field_8620, "3x Iron Ingot"), createCombatXpReward(50)), false, 5, List.of(), false);
        registry.registerQuest(qProf);

        // "analysis_visor:scanner_tier_1" is the current scanner id. If it is not registered,
        // resolveItem tries the scanner ModItems field and then class_1802.field_27070.
        // wake_up_combat below gives the same reward again.
        Quest qSkills = new Quest("wake_up_skills", "wake_up", "Neural Bio-Telemetry: RPG Stats & Attributes", "Open your Attributes & Character Sheet [K]", "Your combat prowess, survival endurance, and affinities evolve through cosmic RPG progression." +
                        "• Press \u00A7e[K]\u00A7r: Open your Cosmic Character Sheet" +
                        "• Allocate attribute points into Vitality, Strength, Dexterity, Intelligence" +
                        "• Inspect Critical Chance, Health Regen, Damage Affinities, and Gear Sockets.",
                new class_1799(class_1802.field_27063), QuestDifficulty.COMMON, List.of(), List.of(new QuestTask("task_check_attributes", TaskType.CHECKMARK, "Open Cosmic Character Sheet [K]", "open_menu:skills", 1, false)), List.of(createItemReward("analysis_visor:scanner_tier_1", 1, class_1802.field_27070, "1x Analysis Visor Mk-I (C-Class)"), createCombatXpReward(50)), false, 6, List.of(), false);
        registry.registerQuest(qSkills);

        // This SCAN_MOB task names a single target, "dalsavik_rpg:target_dummy", with count 1. The
        // chapter V scan task uses "*" instead.
        Quest qCombat = new Quest("wake_up_combat", "wake_up", "Combat Subsystems: Analysis Visor", "Review tactical Visor [V] and scan a target dummy.", "Master your tactical suite before entering hostile zones:" +
                        "• \u00A7e[V]\u00A7r: Toggle Analysis Visor (inspect mobs & ores) and scan a target dummy.",
                new class_1799(class_1802.field_8183), QuestDifficulty.COMMON, List.of(), List.of(new QuestTask("task_1790585965017", TaskType.SCAN_MOB, "Scan 1x Target Dummy with Visor", "dalsavik_rpg:target_dummy", 1, false)), List.of(createItemReward("analysis_visor:scanner_tier_1", 1, class_1802.field_27070, "1x Analysis Visor Mk-I (C-Class)"), createItemReward("dalsavik:rune_c", 1, class_1802.field_8759, "1x Rune C - Cel (Chain Lightning)")), false, 7, List.of(), false);
        registry.registerQuest(qCombat);

        // Requires every previous wake-up quest
        Quest qBridge = new Quest("tutorial_bridge_clearance", "wake_up", "Flight Clearance: Command Bridge & Transporter", "Unlock the portal room and step into the stars", "All starship diagnostics nominal. Walk through the security airlock doors, access the Command Bridge, and approach the Transporter Bay to beam down to the planet surface. Completing this mission awards the official advancement: §6Step into the Stars§r!", new class_1799(class_1802.field_8668), QuestDifficulty.UNCOMMON, List.of("tutorial_stasis_revival", "wake_up_codex", "tutorial_star_map", "wake_up_skills", "wake_up_professions", "wake_up_backpack", "wake_up_combat"), List.of(), List.of(createItemReward("minecraft:torch", 16, class_1802.field_8810, "16x Torch"), createItemReward("minecraft:coal", 64, class_1802.field_8713, "64x Coal"), createItemReward("minecraft:pink_bed", 1, class_1802.field_8417, "1x Pink Bed"), createItemReward("minecraft:stone_pickaxe", 1, class_1802.field_8387, "1x Stone Pickaxe"), createItemReward("minecraft:stone_axe", 1, class_1802.field_8062, "1x Stone Axe"), createItemReward("mcda:evocation_robe_helmet", 1, class_1802.field_8267, "1x Evocation Hat"), createItemReward("dalsavik_cards:fascinating_flora_booster", 1, class_1802.field_8407, "1x Fascinating Flora Booster Pack")), true, 8, List.of(), true);
        registry.registerQuest(qBridge);

        // --- CHAPTER 1 ---
        QuestCategory catGenesis = new QuestCategory("chapter_1_genesis", "Chapter I: Genesis & Survival", "Establish basic wilderness survival, resource extraction, thermal sustenance, and camp synchronization.", new class_1799(class_1802.field_8270), 1, new ArrayList<>());
        // From here on each category's integer matches its chapter number, 1 for this one.
        registry.registerCategory(catGenesis);

        // From here on most quests use the shorter constructor, which ends at the position and
        // drops the trailing list and second flag.
        registry.registerQuest(new Quest("c1_arboreal_extraction", "chapter_1_genesis", "Arboreal Extraction", "Harvest wood logs for basic fabrication", "Harvest organic wood timber to kickstart field manufacturing and essential shelter construction.", new class_1799(class_1802.field_8583), QuestDifficulty.COMMON, List.of(), List.of(new QuestTask("c1_task_wood", TaskType.MINE, "Harvest 16x Wood Logs", "minecraft:oak_log", 16, false)), List.of(createItemReward("minecraft:stick", 16, class_1802.field_8600, "16x Stick"), createItemReward("minecraft:torch", 8, class_1802.field_8810, "8x Torch"), createXpReward(50)), false, 1));
        registry.registerQuest(new Quest("c1_fabrication_unit", "chapter_1_genesis", "Fabrication Unit", "Construct a standard field Crafting Table", "Assemble a standard 3x3 crafting matrix to build tools, weapons, and functional blocks.", new class_1799(class_1802.field_8465), QuestDifficulty.COMMON, List.of("c1_arboreal_extraction"), List.of(new QuestTask("c1_task_crafting_table", TaskType.CRAFT, "Craft 1x Crafting Table", "minecraft:crafting_table", 1, false)), List.of(createItemReward("minecraft:oak_planks", 8, class_1802.field_8118, "8x Oak Planks"), createXpReward(50)), false, 2));
        registry.registerQuest(new Quest("c1_lithic_excavation", "chapter_1_genesis", "Lithic Excavation", "Craft a stone pickaxe and extract cobblestone", "Advance from primitive wood tools to durable stone excavation implements capable of extracting mineral ores.", new class_1799(class_1802.field_8387), QuestDifficulty.COMMON, List.of("c1_fabrication_unit"), List.of(new QuestTask("c1_task_stone_pick", TaskType.CRAFT, "Craft 1x Stone Pickaxe", "minecraft:stone_pickaxe", 1, false), new QuestTask("c1_task_cobble", TaskType.MINE, "Mine 16x Cobblestone", "minecraft:cobblestone", 16, false)), List.of(createItemReward("minecraft:torch", 16, class_1802.field_8810, "16x Torch"), createXpReward(75)), false, 3));
        registry.registerQuest(new Quest("c1_thermal_sustenance", "chapter_1_genesis", "Pyrolytic Refining", "Construct a furnace and smelt refined materials", "Harness thermal energy for metallurgy, ore smelting, and industrial material refinement. Smelt timber into dense charcoal to power field forge operations.", new class_1799(class_1802.field_8732), QuestDifficulty.COMMON, List.of("c1_lithic_excavation"), List.of(new QuestTask("c1_task_furnace", TaskType.CRAFT, "Craft 1x Furnace", "minecraft:furnace", 1, false), new QuestTask("c1_task_charcoal", TaskType.ITEM, "Smelt 8x Charcoal", "minecraft:charcoal", 8, false)), List.of(createItemReward("minecraft:coal", 8, class_1802.field_8713, "8x Coal"), createItemReward("dalsavik:purified_water_flask", 1, class_1802.field_8574, "1x Purified Water Flask"), createXpReward(75)), false, 4));
        // The first tiered loot reward, at tier 1. Later chapters raise the tier, ending with
        // tiers 4 and 5 on the dragon quest.
        registry.registerQuest(new Quest("c1_stasis_field_assembly", "chapter_1_genesis", "Stasis Field Assembly", "Assemble a bed for sleep synchronization", "Synchronize local circadian rhythms and calibrate your personal respawn beacon.", new class_1799(class_1802.field_8258), QuestDifficulty.COMMON, List.of("c1_thermal_sustenance"), List.of(new QuestTask("c1_task_bed", TaskType.ITEM, "Obtain 1x Bed", "minecraft:white_bed", 1, false)), List.of(createItemReward("minecraft:white_wool", 4, class_1802.field_19044, "4x White Wool"), createTieredLootReward(1, "Tier I Quest Cache"), createXpReward(100)), false, 5));

        // The gateway icon does not go through resolveItem. It uses a direct lookup with the
        // two-argument class_2960 constructor and no method_10250 check beforehand.
        class_1792 gatewayItem = class_7923.field_41178.method_10223(new class_2960("dalsavik_realm", "rpg_gateway"));
        // A null result and class_1802.field_8162 both select class_1802.field_23141, which
        // mirrors the reject rule in resolveItem.
        class_1799 gatewayIcon = (gatewayItem != null && gatewayItem != class_1802.field_8162) 
                ? new class_1799(gatewayItem) 
                : new class_1799(class_1802.field_23141);

        // Pairs a CRAFT task and an EXPLORE task on "dalsavik_realm" ids. It is the one chapter
        // quest that calls createCombatXpReward directly, with 350.
        registry.registerQuest(new Quest("c1_gateway_to_adventure", "chapter_1_genesis", "Dimensional Transducer: The RPG Gateway", "Craft and step through the RPG Gateway", "You have established baseline survival on the peaceful Overworld. However, high-tier adventures, custom RPG monsters, scaling threats, and cosmic combat XP await inside the §6RPG Overworld§r! Craft an §eRPG Gateway§r (§b1 Wood Plank + 1 Dirt§r), place it down, and step through to initiate your true RPG odyssey!", gatewayIcon, QuestDifficulty.UNCOMMON, List.of("c1_stasis_field_assembly"), List.of(new QuestTask("c1_task_craft_gateway", TaskType.CRAFT, "Craft 1x RPG Gateway", "dalsavik_realm:rpg_gateway", 1, false), new QuestTask("c1_task_enter_rpg", TaskType.EXPLORE, "Enter the RPG Overworld", "dalsavik_realm:rpg_overworld", 1, false)), List.of(createTieredLootReward(1, "Tier I Quest Cache"), createCombatXpReward(350), createTitleReward("title:dimensional_pioneer", "Title: Dimensional Pioneer"), createItemReward("dalsavik:purified_water_flask", 1, class_1802.field_8574, "1x Purified Water Flask")), true, 6, List.of(), true));

        // --- CHAPTER 2 ---
        QuestCategory catSubterranean = new QuestCategory("chapter_2_subterranean", "Chapter II: Subterranean Prospecting", "Mine deep subterranean strata, smelt ferrous metals, assemble protective exosuits, and harvest diamonds in the RPG Overworld.", new class_1799(class_1802.field_8403), 2, new ArrayList<>());
        // Chapter II category, integer 2.
        registry.registerCategory(catSubterranean);

        // The first quest of each chapter from here on has an empty id list, so it names no quest
        // from an earlier chapter.
        registry.registerQuest(new Quest("c2_ferrous_smelting", "chapter_2_subterranean", "Ferrous Smelting", "Extract raw iron and smelt iron ingots", "Mine subterranean ferrous veins and smelt industrial-grade iron ingots for advanced equipment.", new class_1799(class_1802.field_8620), QuestDifficulty.UNCOMMON, List.of(), List.of(new QuestTask("c2_task_raw_iron", TaskType.MINE, "Mine 16x Raw Iron", "minecraft:raw_iron", 16, false), new QuestTask("c2_task_iron_ingot", TaskType.ITEM, "Smelt 16x Iron Ingots", "minecraft:iron_ingot", 16, false)), List.of(createItemReward("minecraft:iron_ingot", 8, class_1802.field_8620, "8x Iron Ingot"), createXpReward(100)), false, 1));
        // This quest and c2_crystalline_anomaly below both list c2_ferrous_smelting, so chapter II
        // branches instead of forming a single line.
        registry.registerQuest(new Quest("c2_ballistic_exosuit", "chapter_2_subterranean", "Ballistic Exosuit", "Forge a full iron armor suit and defensive shield", "Equip standardized kinetic armor plating and a shield to survive lethal hostile encounters.", new class_1799(class_1802.field_8523), QuestDifficulty.UNCOMMON, List.of("c2_ferrous_smelting"), List.of(new QuestTask("c2_task_chestplate", TaskType.ITEM, "Obtain Iron Chestplate", "minecraft:iron_chestplate", 1, false), new QuestTask("c2_task_shield", TaskType.ITEM, "Obtain Shield", "minecraft:shield", 1, false)), List.of(createItemReward("minecraft:iron_sword", 1, class_1802.field_8371, "1x Iron Sword"), createXpReward(125)), false, 2));
        registry.registerQuest(new Quest("c2_crystalline_anomaly", "chapter_2_subterranean", "Crystalline Anomaly", "Extract rare deepslate diamonds", "Probe deepest mantle layers to secure precious carbon crystal matrices.", new class_1799(class_1802.field_8477), QuestDifficulty.RARE, List.of("c2_ferrous_smelting"), List.of(new QuestTask("c2_task_diamond", TaskType.ITEM, "Obtain 3x Diamonds", "minecraft:diamond", 3, false)), List.of(createItemReward("minecraft:diamond", 1, class_1802.field_8477, "1x Diamond"), createXpReward(200)), false, 3));
        // Lists c2_crystalline_anomaly, continuing that branch. Its tier-2 cache is the only one
        // in the chapter.
        registry.registerQuest(new Quest("c2_vitreous_hardening", "chapter_2_subterranean", "Vitreous Hardening", "Quench lava and extract obsidian blocks", "Extract volcanic obsidian blocks capable of anchoring dimensional gateways.", new class_1799(class_1802.field_8281), QuestDifficulty.RARE, List.of("c2_crystalline_anomaly"), List.of(new QuestTask("c2_task_obsidian", TaskType.ITEM, "Mine 10x Obsidian", "minecraft:obsidian", 10, false)), List.of(createItemReward("minecraft:diamond_pickaxe", 1, class_1802.field_8377, "1x Diamond Pickaxe"), createTieredLootReward(2, "Tier II Quest Cache"), createXpReward(200)), false, 4));

        // --- CHAPTER 3 ---
        QuestCategory catNether = new QuestCategory("chapter_3_nether", "Chapter III: Nether Expeditions", "Breach the planar firewall, enter the Nether hellscape, harvest plasma rods, and distill alchemical solutions.", new class_1799(class_1802.field_8328), 3, new ArrayList<>());
        // Chapter III category, integer 3.
        registry.registerCategory(catNether);

        registry.registerQuest(new Quest("c3_thermal_rift_protocol", "chapter_3_nether", "Thermal Rift Protocol", "Ignite a Nether Portal and cross the threshold", "Breach the planar firewall and enter the subterranean inferno of The Nether.", new class_1799(class_1802.field_8884), QuestDifficulty.RARE, List.of(), List.of(new QuestTask("c3_task_enter_nether", TaskType.EXPLORE, "Traverse into The Nether", "minecraft:the_nether", 1, false)), List.of(createItemReward("minecraft:netherrack", 16, class_1802.field_8328, "16x Netherrack"), createXpReward(150)), false, 1));
        // Pairs a KILL task and an ITEM task, each with count 6. The reward's fallback is
        // class_1802.field_8183, the same item used as the wake_up_combat icon.
        registry.registerQuest(new Quest("c3_plasma_rod_containment", "chapter_3_nether", "Plasma Rod Containment", "Hunt fortress Blazes and recover plasma rods", "Neutralize hovering pyretic sentinels inside Nether Fortresses to collect Blaze Rods.", new class_1799(class_1802.field_8894), QuestDifficulty.RARE, List.of("c3_thermal_rift_protocol"), List.of(new QuestTask("c3_task_kill_blaze", TaskType.KILL, "Defeat 6x Blazes", "minecraft:blaze", 6, false), new QuestTask("c3_task_blaze_rod", TaskType.ITEM, "Collect 6x Blaze Rods", "minecraft:blaze_rod", 6, false)), List.of(createItemReward("minecraft:blaze_powder", 4, class_1802.field_8183, "4x Blaze Powder"), createXpReward(200)), false, 2));
        // Four rewards, including the chapter's tier-3 cache. List.of keeps them in the order
        // written.
        registry.registerQuest(new Quest("c3_chemical_distillation", "chapter_3_nether", "Chemical Distillation", "Construct a brewing stand and harvest Nether wart", "Establish an alchemical laboratory to synthesize combat stims and regenerative serums.", new class_1799(class_1802.field_8740), QuestDifficulty.RARE, List.of("c3_plasma_rod_containment"), List.of(new QuestTask("c3_task_brewing_stand", TaskType.CRAFT, "Craft 1x Brewing Stand", "minecraft:brewing_stand", 1, false), new QuestTask("c3_task_nether_wart", TaskType.ITEM, "Harvest 8x Nether Wart", "minecraft:nether_wart", 8, false)), List.of(createItemReward("minecraft:glass_bottle", 3, class_1802.field_8469, "3x Glass Bottle"), createItemReward("minecraft:golden_apple", 1, class_1802.field_8463, "1x Golden Apple"), createTieredLootReward(3, "Tier III Quest Cache"), createXpReward(200)), false, 3));

        // --- CHAPTER 4 ---
        QuestCategory catVoid = new QuestCategory("chapter_4_void_frontier", "Chapter IV: The Void Frontier", "Synthesize spatial resonators, breach the void horizon into The End, and neutralize the apex titan.", new class_1799(class_1802.field_8449), 4, new ArrayList<>());
        // Chapter IV category, integer 4. Its icon item is also the icon of c4_spatial_resonators.
        registry.registerCategory(catVoid);

        registry.registerQuest(new Quest("c4_spatial_resonators", "chapter_4_void_frontier", "Spatial Resonators", "Synthesize 12 Eyes of Ender", "Combine Ender Pearls with Blaze Powder to forge spatial trajectory keys.", new class_1799(class_1802.field_8449), QuestDifficulty.EPIC, List.of(), List.of(new QuestTask("c4_task_ender_eye", TaskType.ITEM, "Synthesize 12x Eyes of Ender", "minecraft:ender_eye", 12, false)), List.of(createItemReward("minecraft:ender_pearl", 4, class_1802.field_8634, "4x Ender Pearl"), createXpReward(250)), false, 1));
        registry.registerQuest(new Quest("c4_void_horizon", "chapter_4_void_frontier", "Void Horizon", "Locate a Stronghold and activate the End Portal", "Infiltrate the ancient stronghold and step into the cosmic vacuum of The End.", new class_1799(class_1802.field_8827), QuestDifficulty.EPIC, List.of("c4_spatial_resonators"), List.of(new QuestTask("c4_task_enter_end", TaskType.EXPLORE, "Enter The End Dimension", "minecraft:the_end", 1, false)), List.of(createItemReward("minecraft:diamond_boots", 1, class_1802.field_8285, "1x Diamond Boots"), createXpReward(300)), false, 2));
        // Grants two tiered caches, tier 4 then tier 5, and a title whose id "dragonslayer" lacks
        // the "title:" prefix. Its 1000 XP is the largest amount in the built-in set.
        registry.registerQuest(new Quest("c4_apex_titan_neutralization", "chapter_4_void_frontier", "Apex Titan Neutralization", "Slay the Ender Dragon", "Eliminate the colossal draconic ruler of the void and secure the cosmic dragon egg.", new class_1799(class_1802.field_8712), QuestDifficulty.LEGENDARY, List.of("c4_void_horizon"), List.of(new QuestTask("c4_task_kill_dragon", TaskType.KILL, "Defeat the Ender Dragon", "minecraft:ender_dragon", 1, false)), List.of(createItemReward("minecraft:dragon_breath", 1, class_1802.field_8613, "1x Dragon's Breath"), createTitleReward("dragonslayer", "Title: Dragon Slayer"), createTieredLootReward(4, "Tier IV Quest Cache"), createTieredLootReward(5, "Tier V Quest Cache"), createXpReward(1000)), false, 3));

        // --- CHAPTER 5 ---
        QuestCategory catApex = new QuestCategory("chapter_5_apex_bounties", "Chapter V: Apex Bounties & Hunts", "Execute quarantine bounties against volatile hostiles, explore deep dark biomes, and conduct bioform taxonomy.", new class_1799(class_1802.field_8681), 5, new ArrayList<>());
        // Chapter V category, integer 5.
        registry.registerCategory(catApex);

        // Every chapter V quest has an empty id list, so none of them names another quest.
        // Positions 1 to 5 give their order within the category.
        registry.registerQuest(new Quest("c5_explosive_biological_quarantine", "chapter_5_apex_bounties", "Explosive Biological Quarantine", "Eliminate 10 Creepers", "Neutralize unstable volatile bioforms before they compromise defensive installations.", new class_1799(class_1802.field_8054), QuestDifficulty.UNCOMMON, List.of(), List.of(new QuestTask("c5_task_creepers", TaskType.KILL, "Eliminate 10x Creepers", "minecraft:creeper", 10, false)), List.of(createItemReward("minecraft:tnt", 16, class_1802.field_8626, "16x TNT"), createXpReward(150)), false, 1));
        registry.registerQuest(new Quest("c5_nocturnal_interception", "chapter_5_apex_bounties", "Nocturnal Interception", "Slay 5 Phantoms in the night sky", "Clear high-altitude aerial predators stalking unsheltered personnel.", new class_1799(class_1802.field_8614), QuestDifficulty.UNCOMMON, List.of(), List.of(new QuestTask("c5_task_phantoms", TaskType.KILL, "Slay 5x Phantoms", "minecraft:phantom", 5, false)), List.of(createItemReward("minecraft:phantom_membrane", 8, class_1802.field_8614, "8x Phantom Membrane"), createXpReward(150)), false, 2));
        registry.registerQuest(new Quest("c5_subacoustic_deep_dark_recon", "chapter_5_apex_bounties", "Sub-Acoustic Deep Dark Recon", "Infiltrate the Deep Dark biome", "Descend into sound-dampened sculk caverns and conduct field reconnaissance.", new class_1799(class_1802.field_37523), QuestDifficulty.RARE, List.of(), List.of(new QuestTask("c5_task_deep_dark", TaskType.EXPLORE, "Infiltrate the Deep Dark Biome", "minecraft:deep_dark", 1, false)), List.of(createItemReward("minecraft:echo_shard", 1, class_1802.field_38746, "1x Echo Shard"), createXpReward(250)), false, 3));
        // The reward uses the legacy "dalsavik_scanner:scanner_tier_1" id. resolveItem remaps it
        // to "analysis_visor:scanner_tier_1" before any lookup, so it yields the same stack as the
        // wake-up scanner rewards. The task target "*" is passed through as written.
        registry.registerQuest(new Quest("c5_biological_taxonomy_protocol", "chapter_5_apex_bounties", "Biological Taxonomy Protocol", "Scan 5 living bioforms with the Analysis Visor", "Calibrate visor spectroscopy sensors by cataloging living biological specimens in the wild.", new class_1799(class_1802.field_27070), QuestDifficulty.RARE, List.of(), List.of(new QuestTask("c5_task_scan_bioforms", TaskType.SCAN_MOB, "Scan 5x Living Bioforms with Visor", "*", 5, false)), List.of(createItemReward("dalsavik_scanner:scanner_tier_1", 1, class_1802.field_27070, "1x Analysis Visor Mk-I"), createXpReward(200)), false, 4));
        // This SCAN_BLOCK task names one block id with count 3.
        registry.registerQuest(new Quest("c5_subsurface_structural_resonance", "chapter_5_apex_bounties", "Subsurface Structural Resonance", "Scan 3 diamond ore nodes with the Visor", "Scan intact geological crystal matrices in subterranean rock layers.", new class_1799(class_1802.field_8787), QuestDifficulty.EPIC, List.of(), List.of(new QuestTask("c5_task_scan_diamond_ore", TaskType.SCAN_BLOCK, "Scan 3x Diamond Ore Blocks", "minecraft:diamond_ore", 3, false)), List.of(createItemReward("minecraft:diamond", 3, class_1802.field_8477, "3x Diamond"), createXpReward(250)), false, 5));

        // --- CHAPTER 6 ---
        QuestCategory catAncient = new QuestCategory("chapter_6_ancient_mysteries", "Chapter VI: Ancient Mysteries & The Codex", "Master the proprietary suite: elemental spells, Wyrd planar transit, titan boss fights, cards, couriers, and labyrinths.", new class_1799(class_1802.field_8657), 6, new ArrayList<>());
        // Chapter VI category, integer 6, the last category built here.
        registry.registerCategory(catAncient);

        // A SPELL_CAST task with target "*" and count 5. Its reward falls back to
        // class_1802.field_27063, which is also the quest icon.
        registry.registerQuest(new Quest("c6_elemental_synthesizer", "chapter_6_ancient_mysteries", "Elemental Synthesizer", "Cast elemental Ancient Magic spells in combat", "Channel elemental leylines through weapon matrices to execute active combat spells.", new class_1799(class_1802.field_27063), QuestDifficulty.RARE, List.of(), List.of(new QuestTask("c6_task_cast_spell", TaskType.SPELL_CAST, "Cast 5x Active Combat Spells", "*", 5, false)), List.of(createItemReward("dalsavik:rune_a", 1, class_1802.field_27063, "1x Rune A - Aer"), createXpReward(250)), false, 1));
        // The icon goes through resolveItem, so it falls back to class_1802.field_8137 when
        // "dalsavik_realm:colossus_core" does not resolve. This matches the fallback used for
        // the Colossus Core reward.
        registry.registerQuest(new Quest("c6_wrath_of_the_colossus", "chapter_6_ancient_mysteries", "Wrath of the Colossus", "Traverse into The Wyrd and fell a Titan boss", "Breach the metallic dimension and defeat the titanic ancient colossus.", resolveItem("dalsavik_realm:colossus_core", class_1802.field_8137), QuestDifficulty.LEGENDARY, List.of("c6_elemental_synthesizer"), List.of(new QuestTask("c6_task_enter_wyrd", TaskType.ENTER_WYRD, "Traverse into The Wyrd Realm", "dalsavik_realm:the_wyrd", 1, false), new QuestTask("c6_task_kill_colossus", TaskType.KILL_TITAN, "Defeat 1x Titan / Rune Colossus Boss", "*", 1, false)), List.of(createItemReward("dalsavik_realm:colossus_core", 1, class_1802.field_8137, "1x Colossus Core"), createTitleReward("titan_vanquisher", "Title: Titan Vanquisher"), createXpReward(500)), false, 2));
        // Two task types in one quest: CARD_COLLECT with count 3 and CARD_DEPLOY with count 1.
        registry.registerQuest(new Quest("c6_architectural_stasis_cards", "chapter_6_ancient_mysteries", "Architectural Stasis Cards", "Collect cards and deploy an Instant Structure", "Unlock collectible cards from booster packs and materialize instantaneous field architecture matrices.", new class_1799(class_1802.field_8407), QuestDifficulty.RARE, List.of(), List.of(new QuestTask("c6_task_collect_card", TaskType.CARD_COLLECT, "Collect 3x Cards in Album", "*", 3, false), new QuestTask("c6_task_deploy_card", TaskType.CARD_DEPLOY, "Deploy 1x Instant Structure Card", "*", 1, false)), List.of(createItemReward("dalsavik_cards:fascinating_flora_booster", 2, class_1802.field_8407, "2x Fascinating Flora Booster Pack"), createXpReward(250)), false, 3));
        // MAIL_SEND and MAIL_RECEIVE tasks, each with target "*" and count 1.
        registry.registerQuest(new Quest("c6_autonomous_courier_network", "chapter_6_ancient_mysteries", "Autonomous Courier Network", "Dispatch and receive sealed parcels via Courier Birds", "Operate the long-distance parcel distribution infrastructure with trained carrier birds and mailboxes.", new class_1799(class_1802.field_8106), QuestDifficulty.UNCOMMON, List.of(), List.of(new QuestTask("c6_task_send_mail", TaskType.MAIL_SEND, "Dispatch 1x Letter or Parcel", "*", 1, false), new QuestTask("c6_task_receive_mail", TaskType.MAIL_RECEIVE, "Receive 1x Delivery at Mailbox", "*", 1, false)), List.of(createItemReward("dalsavik_mailbox:parcel", 1, class_1802.field_8106, "1x Parcel"), createXpReward(200)), false, 4));
        // The reward "ancient_maps:blank_atlas" falls back to class_1802.field_8895, the same item
        // used as the star map quest's icon.
        registry.registerQuest(new Quest("c6_labyrinth_infiltration", "chapter_6_ancient_mysteries", "Labyrinth Infiltration", "Enter procedural labyrinths and clear encounter rooms", "Infiltrate subterranean dimensional dungeon tubes and overcome procedural encounter chambers.", new class_1799(class_1802.field_8076), QuestDifficulty.EPIC, List.of(), List.of(new QuestTask("c6_task_enter_dungeon", TaskType.DUNGEON_ENTER, "Enter Procedural Labyrinth", "*", 1, false), new QuestTask("c6_task_clear_rooms", TaskType.DUNGEON_ROOM_CLEAR, "Clear 3x Encounter Rooms", "*", 3, false)), List.of(createItemReward("ancient_maps:blank_atlas", 1, class_1802.field_8895, "1x Blank Atlas"), createXpReward(350)), false, 5));
        // The last quest registered, and the only one here with three tasks. The method ends after
        // it and, unlike the JSON path, does not check the totals.
        registry.registerQuest(new Quest("c6_precision_artisanship_sockets", "chapter_6_ancient_mysteries", "Precision Artisanship & Sockets", "Crack geodes, socket jewels, and salvage gear", "Master gear customization: shatter ancient geodes, socket cut gems, and salvage materials.", new class_1799(class_1802.field_8782), QuestDifficulty.EPIC, List.of(), List.of(new QuestTask("c6_task_crack_geode", TaskType.CRACK_GEODE, "Crack 2x Ancient Geodes", "*", 2, false), new QuestTask("c6_task_socket_gem", TaskType.SOCKET_GEM, "Socket 2x Gems into Gear", "*", 2, false), new QuestTask("c6_task_salvage", TaskType.SALVAGE_ITEM, "Salvage 3x Equipment Pieces", "*", 3, false)), List.of(createItemReward("dalsavik_gemcraft:flawless_ruby", 1, class_1802.field_8687, "1x Flawless Ruby"), createXpReward(400)), false, 6));
    }
}
