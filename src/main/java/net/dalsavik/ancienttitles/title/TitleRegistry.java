/*
 * Keeps a static catalogue of Title objects keyed by id, in insertion order. Each public constant
 * builds a Title and passes it through register during class initialization. register stores the
 * title in TITLES and hands the same object back to be kept in the field. Other code reads the
 * catalogue through get, for one id, or through getAll, for a read-only view in declaration order.
 * Because register is public, other code can also add titles later.
 */
package net.dalsavik.ancienttitles.title;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_124;

/**
 * Every member is static, so there is no per-instance state. Each title can be reached both
 * through its constant and through get.
 */
public class TitleRegistry {

    /**
     * This map must stay above every constant. Static fields initialize in textual order, so if it
     * were declared below them, the first register call would find TITLES still null and class
     * initialization would fail with a NullPointerException. LinkedHashMap keeps the order in
     * which ids were first put, and getAll returns titles in that order.
     */
    private static final Map<String, Title> TITLES = new LinkedHashMap<>();

    // Special Boss/Legendary Elite Titles
    public static final Title DRAGON_SLAYER = register(new Title("dragon_slayer", "Dragon Slayer", "*",
        Title.Rarity.MYTHIC, class_124.field_1076, "Obtained by slaying the mythical Ender Dragon.", "+5% Fire Damage & Fire Resistance"));
    public static final Title ASHEN_ONE = register(new Title("ashen_one", "The Ashen One", "*",
        Title.Rarity.MYTHIC, class_124.field_1079, "Obtained by vanquishing the Wither in mortal combat.", "+5% Wither Resistance, +3% Armor Pen"));
    /**
     * getAll follows declaration order, not rarity: this EPIC entry sits between two MYTHIC ones.
     * Callers that want titles grouped by rarity must sort them themselves.
     */
    public static final Title DEEP_CONQUEROR = register(new Title("deep_conqueror", "Deep Ocean Conqueror", "*",
        Title.Rarity.EPIC, class_124.field_1062, "Obtained by conquering an Ocean Monument and slaying the Elder Guardian.", "+10% Swimming Speed, +5% Cold Damage"));
    public static final Title ABYSSAL_WARDEN = register(new Title("abyssal_warden", "Abyssal Warden", "*",
        Title.Rarity.MYTHIC, class_124.field_1064, "Obtained by felling the terrifying Warden in the Ancient City.", "+5% Darkness Evasion, +5 Max Health"));
    public static final Title CELESTIAL_ASCENDANT = register(new Title("celestial_ascendant", "Celestial Ascendant", "*",
        Title.Rarity.LEGENDARY, class_124.field_1065, "Master of the 2,290-Node Constellation Skill Tree.", "+50 Max Mana, +5% Crit Multiplier"));
    public static final Title VOID_ARCHMAGE = register(new Title("void_archmage", "Void Archmage", "*",
        Title.Rarity.LEGENDARY, class_124.field_1076, "Master of all 6 Spell Schools and 8 PoE Support Links.", "+10% Spell Damage, +5% Cooldown Reduction"));
    public static final Title GRAND_ALCHEMIST = register(new Title("grand_alchemist", "Grand Alchemist", "*",
        Title.Rarity.EPIC, class_124.field_1076, "Master Alchemist capable of brewing 5-Star Divine Elixirs.", "+25% Potion Duration & Potency"));
    public static final Title MYTHIC_BLACKSMITH = register(new Title("mythic_blacksmith", "Mythic Blacksmith", "*",
        Title.Rarity.EPIC, class_124.field_1065, "Master Smith capable of forging 5-Star pristine gear.", "-20% Repair Costs, +5% Armor"));
    /**
     * Here the first two strings differ ("grand_angler" versus "Master of the Seas"), as they do
     * for several titles below. get finds a title only by the value its getId returns, never by
     * any other field.
     */
    public static final Title GRAND_ANGLER = register(new Title("grand_angler", "Master of the Seas", "*",
        Title.Rarity.EPIC, class_124.field_1075, "Grand Angler capable of catching mythical marine leviathans.", "+20% Fishing Luck & Bite Speed"));
    public static final Title GRAND_HARVESTER = register(new Title("grand_harvester", "Grand Botanist", "*",
        Title.Rarity.EPIC, class_124.field_1060, "Master Botanist cultivating 5-Star miracle crops.", "+25% Crop Harvest Yield"));
    public static final Title GRAND_MINER = register(new Title("grand_miner", "Deep Delver", "*",
        Title.Rarity.EPIC, class_124.field_1065, "Master Miner extracting pristine geodes and rare gems.", "+20% Double Ore Drop Chance"));
    public static final Title STORMBRINGER = register(new Title("stormbringer", "Stormbringer", "*",
        Title.Rarity.EPIC, class_124.field_1054, "Attuned to the celestial tempests and thunderbolts.", "+5% Lightning Damage, +3% Move Speed"));
    public static final Title BLOOD_SOVEREIGN = register(new Title("blood_sovereign", "Blood Sovereign", "*",
        Title.Rarity.EPIC, class_124.field_1079, "Master of life draining and vampiric combat arts.", "+4% Lifesteal on all melee & spells"));
    public static final Title IMMORTAL_GLADIATOR = register(new Title("immortal_gladiator", "Immortal Champion", "*",
        Title.Rarity.EPIC, class_124.field_1065, "Slain hundreds of dungeon beasts without tasting defeat.", "+3% Physical Damage, +5% Health Regen"));

    // Rare Skill/Profession Titles
    public static final Title ANCIENT_SCHOLAR = register(new Title("ancient_scholar", "Ancient Scholar", "*",
        Title.Rarity.RARE, class_124.field_1078, "Deciphered ancient inscriptions and forgotten tablets.", "+10% Inscribing Speed, +15 Max Mana"));
    public static final Title DUNGEON_CRAWLER = register(new Title("dungeon_crawler", "Dungeon Marauder", "*",
        Title.Rarity.RARE, class_124.field_1077, "Conquered multiple underground dungeons and catacombs.", "+10% Dungeon Loot Beam Quality"));
    public static final Title RELIC_HUNTER = register(new Title("relic_hunter", "Relic Hunter", "*",
        Title.Rarity.RARE, class_124.field_1065, "Excavated rare artifacts and lost civilizations.", "+1.0 Luck Attribute Bonus"));
    public static final Title THE_AWAKENED = register(new Title("the_awakened", "The Awakened", "*",
        Title.Rarity.RARE, class_124.field_1060, "Completed the first trial of the Ancient Codex.", "+10 Max Mana"));
    public static final Title FORAGER = register(new Title("forager", "The Forager", "*",
        Title.Rarity.RARE, class_124.field_1077, "Master of herb and mineral satchels.", "+10% Gathering Yield"));
    public static final Title ACROBAT = register(new Title("acrobat", "Master Acrobat", "*",
        Title.Rarity.RARE, class_124.field_1075, "Mastered wall-jumping and agile movement.", "+5% Movement Speed"));

    // Profession Milestones
    public static final Title ARTISAN = register(new Title("artisan", "Master Artisan", "*",
        Title.Rarity.EPIC, class_124.field_1065, "Attained Level 25 in an MMO profession.", "+15% Crafting Quality"));

    // Combat Titles
    public static final Title BLADEMASTER = register(new Title("blademaster", "Blademaster", "*",
        Title.Rarity.EPIC, class_124.field_1064, "Executed a perfect Rogue finisher combo chain.", "+5% Critical Strike Multiplier"));
    public static final Title BANE_OF_BEASTS = register(new Title("bane_of_beasts", "Bane of Beasts", "*",
        Title.Rarity.MYTHIC, class_124.field_1079, "Felled an apex elite monster or dungeon boss.", "+5% Monster Damage"));

    // Gear Titles
    public static final Title MYTHIC_CHAMPION = register(new Title("mythic_champion", "Mythic Champion", "*",
        Title.Rarity.MYTHIC, class_124.field_1065, "Wields mythic-tier gear with procedurally forged affixes.", "+10% All Affix Power"));

    // Super Legendary Milestone Titles
    public static final Title GRANDMASTER = register(new Title("grandmaster", "Grandmaster of the Realm", "*",
        Title.Rarity.MYTHIC, class_124.field_1076, "Reached Level 50 supreme profession mastery.", "+25% Double Profession XP Chance"));
    public static final Title AVATAR_OF_MAGIC = register(new Title("avatar_of_magic", "Avatar of Magic", "*",
        Title.Rarity.LEGENDARY, class_124.field_1076, "Mastered and casted a Tier-4 Ultimate Spell.", "+15% Spell Damage"));

    // Common/Beginner Titles
    public static final Title WANDERER = register(new Title("wanderer", "Novice Wanderer", "*",
        Title.Rarity.COMMON, class_124.field_1080, "The initial step of an aspiring adventurer.", "A humble journey begins..."));

    /**
     * Stores the title under title.getId() and returns the same object, so each constant above can
     * be declared and registered in one expression. A second title with an id already in use
     * replaces the first in the map, but the first stays reachable through its own constant.
     * LinkedHashMap keeps that key in its original position.
     */
    public static Title register(Title title) {
        TITLES.put(title.getId(), title);
        return title;
    }

    /**
     * Returns null for any id that was never registered, so callers must check the result before
     * using it.
     */
    public static Title get(String id) {
        return TITLES.get(id);
    }

    /**
     * The result is a view over TITLES.values(), not a copy. Titles registered later show up in
     * it, and iteration follows registration order. Any attempt to modify the map through the view
     * throws UnsupportedOperationException.
     */
    public static Collection<Title> getAll() {
        return Collections.unmodifiableCollection(TITLES.values());
    }
}
