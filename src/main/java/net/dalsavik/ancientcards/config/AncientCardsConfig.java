/*
 * Holds the mod's settings as one object tree that Gson writes to, and reads from, a JSON file in
 * the Fabric config directory. get() loads a single shared instance on first use. load() reads
 * dalsavik_cards.json, falls back to ancient_cards.json, and otherwise builds defaults and writes
 * them to dalsavik_cards.json. Nested section classes hold the tunable values, and two of them
 * also decide whether an entity or a block state may be captured. The constructor fills in default
 * chest chances, category weights and per-card rewards, and stores each card reward under both its
 * plain key and its "card_"-prefixed key.
 */
package net.dalsavik.ancientcards.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1550;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7260;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DalsaVik Cards Configuration Engine.
 * Governs all card mechanics, structures, dimension, transmutation rewards, and loot probabilities.
 */
public class AncientCardsConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("AncientCardsConfig");
    /**
     * Pretty printing keeps the saved JSON readable for hand editing; load and save share this one
     * instance.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Stays null until get() or load() runs; a load() that completes always leaves it non-null.
     */
    private static AncientCardsConfig INSTANCE = null;

    // 1. General Config
    public static class GeneralConfig {
        /**
         * Public, so Gson writes it into the JSON as a label next to the settings; reading the
         * file back only overwrites the string.
         */
        public String _comment = "General Card Mechanics, Stacking, and Visuals";
        public int defaultCardMaxStackSize = 16;
        public int blankCardMaxStackSize = 64;
        public int boosterPackMaxStackSize = 16;
        public int cardAlbumMaxStackSize = 1;
        public int boosterPackCardsCount = 5;
        public double foilDropChance = 0.05;
        public boolean allowMobCaptureWithBlankCard = true;
        public boolean allowBossCapture = false;
        /**
         * Entries may be full ids or bare paths, because isEntityBlacklisted tests both, so a bare
         * "warden" blocks any entity whose id path is warden, whatever its namespace.
         */
        public List<String> blacklistedEntities = new ArrayList<>(List.of("minecraft:ender_dragon", "minecraft:wither", "minecraft:warden"));
        public boolean throwableOnlyMobCards = true;
        public boolean autoCollectToAlbum = true;
        public boolean enableHolographicTelegraphing = true;
        public double holographicGhostBlockOpacity = 0.5;
        public double wireframeThickness = 0.07;

        /**
         * Returns true when capture must be refused, and a null entity is always refused. The
         * explicit list is checked first and applies even when allowBossCapture is true; the boss
         * heuristics below run only when it is false.
         */
        public boolean isEntityBlacklisted(class_1297 entity) {
            if (entity == null) return true;
            // Registry lookup of the entity type's id; when it is null, every id-based test is
            // skipped and only the type, tag and health tests can still refuse.
            class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());

            // Dynamic strings verification
            if (id != null) {
                String idStr = id.toString();
                // A null list is treated as empty rather than failing, and the membership test is
                // exact and case-sensitive on both the full id and the path.
                if (blacklistedEntities != null && (blacklistedEntities.contains(idStr) || blacklistedEntities.contains(id.method_12832()))) {
                    return true;
                }
            }

            // Bosses are blocked unless boss capture is allowed
            if (!allowBossCapture) {
                // Four hard-coded types are refused outright, before any name- or tag-based test.
                if (entity instanceof class_1528 || entity instanceof class_1510 ||
                    entity instanceof class_7260 || entity instanceof class_1550) {
                    return true;
                }
                // Case-insensitive substring match on the path, so a path such as "mini_boss" or
                // "BossGolem" is refused.
                if (id != null && id.method_12832().toLowerCase().contains("boss")) {
                    return true;
                }
                // Any one string from method_5752 that contains "boss" in any letter case is
                // enough to refuse.
                for (String tag : entity.method_5752()) {
                    if (tag.toLowerCase().contains("boss")) {
                        return true;
                    }
                }
                // Very high max health is treated as a boss
                if (entity instanceof class_1309 living && living.method_6063() >= 250.0F) {
                    return true;
                }
            }

            // Reached only when no rule matched, which includes every unlisted entity while
            // allowBossCapture is true.
            return false;
        }
    }
    public GeneralConfig general = new GeneralConfig();

    // 2. Spatial Structure Card Config
    public static class SpatialStructureConfig {
        public String _comment = "Reusable Spatial Capture/Deploy Structure Cards (Micro, Architect, Colossus, Singularity)";
        public boolean enableSpatialCards = true;
        public int microMaxDimension = 5;
        public int architectMaxDimension = 11;
        public int colossusMaxDimension = 21;
        public int singularityMaxDimension = 31;
        public boolean enableNonDestructiveDeployment = true;
        public boolean requireSneakToDeploy = false;
        public boolean enableGhostBlockPreview = true;
        public boolean allowCaptureOfTileEntities = true;
        public boolean allowCaptureOfLivingEntities = true;

        /**
         * Compared by isBlockBlacklisted against both the full id and the bare path, so an entry
         * written either way takes effect.
         */
        public List<String> blacklistedBlocks = new ArrayList<>(List.of(
            "minecraft:bedrock", "minecraft:barrier", "minecraft:end_portal", "minecraft:end_portal_frame",
            "minecraft:nether_portal", "minecraft:end_gateway", "minecraft:spawner",
            "minecraft:command_block", "minecraft:chain_command_block", "minecraft:repeating_command_block",
            "minecraft:structure_block", "minecraft:structure_void", "minecraft:jigsaw",
            "minecraft:reinforced_deepslate"
        ));
        /**
         * Java regular expressions applied with String.matches, which must match the whole string
         * and recompiles the pattern on every call; a pattern that fails to compile is skipped
         * without notice.
         */
        public List<String> blacklistedBlockPatterns = new ArrayList<>(List.of("^minecraft:.*command_block.*$", "^minecraft:.*portal.*$"));
        public List<String> blacklistedBlockTags = new ArrayList<>(List.of("#minecraft:wither_immune"));
        public boolean preventRegenFromHarvestingMod = true;
        public String blacklistAction = "SKIP";
        public boolean notifyPlayerOnBlacklistedBlock = true;

        /**
         * Checks run in a fixed order and the first hit returns true: the hardness test, then the
         * minecells namespace words, then the exact list, then the regex patterns.
         */
        public boolean isBlockBlacklisted(class_2680 state) {
            // A null state, or one for which method_26215 is true, is never blacklisted, so such
            // states pass before any other test runs.
            if (state == null || state.method_26215()) return false;

            // 1. Unbreakable blocks (negative hardness) are always blacklisted
            try {
                // Any Throwable from reading the hardness value is swallowed, so the id-based
                // checks below still run.
                if (state.method_26204().method_36555() < 0.0f) {
                    return true;
                }
            } catch (Throwable ignored) {
            }

            // The id, its string form, path and ns are computed once here and reused by every
            // check that follows.
            class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
            String idStr = id.toString();
            String path = id.method_12832();
            String ns = id.method_12836();

            // 2. MineCells structure block avoidance
            if ("minecells".equals(ns)) {
                // These are substring tests on the path, so any minecells block whose path merely
                // contains one of these words, such as one whose path contains "door", is refused.
                if (path.contains("barrier") || path.contains("prison") || path.contains("door") ||
                    path.contains("spawner") || path.contains("runic") || path.contains("elevator")) {
                    return true;
                }
            }

            // 3. Dynamic Blacklist Config
            if (blacklistedBlocks != null && (blacklistedBlocks.contains(idStr) || blacklistedBlocks.contains(path))) {
                return true;
            }

            if (blacklistedBlockPatterns != null) {
                for (String pattern : blacklistedBlockPatterns) {
                    try {
                        // With the default "^minecraft:.*command_block.*$", idStr
                        // "minecraft:chain_command_block" matches, while the bare path
                        // "chain_command_block" cannot because it lacks the prefix; a pattern
                        // written without the prefix can match the path alone.
                        if (idStr.matches(pattern) || path.matches(pattern)) return true;
                    } catch (Exception ignored) {}
                }
            }

            return false;
        }
    }
    public SpatialStructureConfig spatialStructures = new SpatialStructureConfig();

    // 3. Instant Structure Card Config
    public static class InstantStructureConfig {
        public String _comment = "200 Throwable Instant 5x5 Structure Cards";
        public boolean enableInstantCards = true;
        public boolean enableProjectileThrowing = true;
        public double projectileVelocity = 1.5;
        public double projectileInaccuracy = 0.0;
        public boolean strictNonDestructiveOnly = true;
        public boolean playImpactBurstParticles = true;
        public boolean playImpactSound = true;
        public int defaultCardStackSize = 16;
    }
    public InstantStructureConfig instantCards = new InstantStructureConfig();

    // 4. Dungeon Loot Config
    public static class DungeonLootConfig {
        public String _comment = "Dungeon Chest Loot Distribution for Instant Structure Cards and Boosters";
        public boolean enableDungeonLoot = true;
        public double globalStructureCardLootChance = 0.45;
        public double boosterPackLootChance = 0.40;
        public int minStructureCardsPerChest = 1;
        public int maxStructureCardsPerChest = 3;
        /**
         * LinkedHashMap keeps insertion order, so the defaults from populateDefaults are written
         * to the JSON in that order.
         */
        public Map<String, Double> chestProbabilities = new LinkedHashMap<>();
        /**
         * The five default weights below total 110.
         */
        public Map<String, Integer> categoryWeights = new LinkedHashMap<>();
    }
    public DungeonLootConfig dungeonLoot = new DungeonLootConfig();

    // 5. Pocket Dimension Config
    public static class PocketDimensionConfig {
        public String _comment = "Personal Pocket Sanctuary Void Dimension Settings";
        public boolean enablePocketDimension = true;
        public int plotSpacingBlocks = 512;
        public int plotElevationY = 64;
        public boolean spawnSafetyPlatform = true;
        public String platformBlockId = "minecraft:smooth_quartz";
        public int platformRadius = 2;
        public boolean spawnGatewayMonolith = true;
        public boolean autoSyncChangesOnExit = true;
        public boolean autoPurgePlotOnExit = true;
        public boolean grantSafetyBuffsOnEnter = true;
        public int safetyBuffDurationSeconds = 6;
    }
    public PocketDimensionConfig pocketDimension = new PocketDimensionConfig();

    // 6. Transmutation Config
    public static class TransmutationConfig {
        public String _comment = "Alchemical Card Transmutation & Resource Rewards";
        public boolean enableTransmutation = true;
        public boolean requireSneakToTransmute = false;
        public boolean consumeCardOnTransmute = true;
        public int defaultRewardCount = 8;
        public double foilMultiplier = 2.0;
        public boolean playTransmuteParticles = true;
        public boolean playTransmuteSound = true;
    }
    public TransmutationConfig transmutation = new TransmutationConfig();

    // 7. Category Default Rewards
    public Map<String, Integer> categoryDefaultRewards = new LinkedHashMap<>();

    // 8. Per-Card Specific Rewards
    public static class CardRewardEntry {
        public String itemId;
        public int count;
        public int foilCount;
        public boolean enabled;

        /**
         * Gson uses this no-argument constructor when it builds entries from the cardRewards map
         * in the JSON.
         */
        public CardRewardEntry() {}
        public CardRewardEntry(String itemId, int count, int foilCount, boolean enabled) {
            this.itemId = itemId;
            this.count = count;
            this.foilCount = foilCount;
            this.enabled = enabled;
        }
    }
    /**
     * Keyed by card id; each default reward is stored under two keys by addReward.
     */
    public Map<String, CardRewardEntry> cardRewards = new LinkedHashMap<>();

    /**
     * Gson also calls this constructor when it reads the file, so the defaults are filled in first
     * and any field missing from the JSON keeps its default value.
     */
    public AncientCardsConfig() {
        populateDefaults();
    }

    private void populateDefaults() {
        // Dungeon Chest Probabilities
        dungeonLoot.chestProbabilities.put("simple_dungeon", 0.40);
        // Keys are chest names with no namespace, and every default value lies between 0 and 1.
        dungeonLoot.chestProbabilities.put("abandoned_mineshaft", 0.45);
        dungeonLoot.chestProbabilities.put("stronghold_corridor", 0.50);
        dungeonLoot.chestProbabilities.put("stronghold_library", 0.65);
        dungeonLoot.chestProbabilities.put("desert_pyramid", 0.50);
        dungeonLoot.chestProbabilities.put("jungle_temple", 0.55);
        dungeonLoot.chestProbabilities.put("ancient_city", 0.70);
        dungeonLoot.chestProbabilities.put("end_city_treasure", 0.75);
        dungeonLoot.chestProbabilities.put("nether_bridge", 0.50);
        dungeonLoot.chestProbabilities.put("bastion_treasure", 0.65);
        dungeonLoot.chestProbabilities.put("woodland_mansion", 0.60);
        dungeonLoot.chestProbabilities.put("pillager_outpost", 0.40);
        dungeonLoot.chestProbabilities.put("village_blacksmith", 0.45);

        // Category loot weights
        dungeonLoot.categoryWeights.put("Natural", 25);
        dungeonLoot.categoryWeights.put("Building", 30);
        dungeonLoot.categoryWeights.put("Lore", 20);
        dungeonLoot.categoryWeights.put("Fun", 15);
        dungeonLoot.categoryWeights.put("Combat", 20);

        // Category default rewards
        categoryDefaultRewards.put("FAMOUS_FOODSTUFF", 8);
        // Keys here are upper-case category names, unlike the title-case names used in
        // categoryWeights.
        categoryDefaultRewards.put("FASCINATING_FLORA", 8);
        categoryDefaultRewards.put("INTEGRAL_INTERIOR", 16);
        categoryDefaultRewards.put("OPULENT_OCEANS", 8);
        categoryDefaultRewards.put("TINKERS_TOOLBOX", 8);
        categoryDefaultRewards.put("TYPICAL_TREASURES", 4);
        categoryDefaultRewards.put("GRINDY_GEAR", 1);
        categoryDefaultRewards.put("MYTHIC_MISC", 2);

        // Per-card rewards
        // 1. Dragon & Nether Relics (Highly Rare)
        addReward("netherite_ingot", "minecraft:netherite_ingot", 1, 2);
        addReward("netherite_scrap", "minecraft:netherite_scrap", 2, 4);
        addReward("ancient_debris", "minecraft:ancient_debris", 2, 4);
        addReward("nether_star", "minecraft:nether_star", 1, 2);
        addReward("dragon_egg", "minecraft:dragon_egg", 1, 1);
        addReward("elytra", "minecraft:elytra", 1, 1);
        addReward("totem_of_undying", "minecraft:totem_of_undying", 1, 2);
        addReward("enchanted_golden_apple", "minecraft:enchanted_golden_apple", 1, 2);
        addReward("heart_of_the_sea", "minecraft:heart_of_the_sea", 1, 2);
        addReward("shulker_shell", "minecraft:shulker_shell", 2, 4);
        addReward("recovery_compass", "minecraft:recovery_compass", 1, 1);

        // 2. Diamond & Emerald Prizes (Rare)
        addReward("diamond", "minecraft:diamond", 3, 6);
        addReward("emerald", "minecraft:emerald", 6, 12);
        addReward("echo_shard", "minecraft:echo_shard", 2, 4);
        addReward("golden_apple", "minecraft:golden_apple", 2, 4);
        addReward("golden_carrot", "minecraft:golden_carrot", 4, 8);

        // 3. Exotic Mob Drops & Logistics
        addReward("ghast_tear", "minecraft:ghast_tear", 2, 4);
        addReward("nautilus_shell", "minecraft:nautilus_shell", 2, 4);
        addReward("ender_pearl", "minecraft:ender_pearl", 4, 8);
        addReward("blaze_rod", "minecraft:blaze_rod", 4, 8);
        addReward("scute", "minecraft:scute", 3, 6);
        addReward("sponge", "minecraft:sponge", 2, 4);
        addReward("wither_rose", "minecraft:wither_rose", 2, 4);
        addReward("saddle", "minecraft:saddle", 1, 2);
        addReward("name_tag", "minecraft:name_tag", 2, 4);

        // 4. Mineral Refining
        addReward("obsidian", "minecraft:obsidian", 4, 8);
        addReward("crying_obsidian", "minecraft:crying_obsidian", 4, 8);
        addReward("respawn_anchor", "minecraft:respawn_anchor", 2, 4);
        addReward("gold_ingot", "minecraft:gold_ingot", 8, 16);
        addReward("iron_ingot", "minecraft:iron_ingot", 8, 16);
        addReward("copper_ingot", "minecraft:copper_ingot", 12, 24);
        addReward("coal", "minecraft:coal", 16, 32);
        addReward("redstone", "minecraft:redstone", 16, 32);
        addReward("lapis_lazuli", "minecraft:lapis_lazuli", 16, 32);
        addReward("quartz", "minecraft:quartz", 12, 24);
        addReward("glowstone_dust", "minecraft:glowstone_dust", 12, 24);
        addReward("amethyst_shard", "minecraft:amethyst_shard", 12, 24);
        addReward("prismarine_shard", "minecraft:prismarine_shard", 12, 24);
        addReward("prismarine_crystals", "minecraft:prismarine_crystals", 8, 16);
        addReward("slime_ball", "minecraft:slime_ball", 8, 16);
        addReward("honey_bottle", "minecraft:honey_bottle", 4, 8);
        addReward("honeycomb", "minecraft:honeycomb", 8, 16);

        // 5. Regular Mob Drops & Crop Bundles
        addReward("gunpowder", "minecraft:gunpowder", 8, 16);
        addReward("string", "minecraft:string", 12, 24);
        addReward("leather", "minecraft:leather", 8, 16);
        addReward("bone", "minecraft:bone", 12, 24);
        addReward("feather", "minecraft:feather", 12, 24);
        addReward("white_wool", "minecraft:white_wool", 8, 16);
        addReward("phantom_membrane", "minecraft:phantom_membrane", 4, 8);
        addReward("magma_cream", "minecraft:magma_cream", 8, 16);
        addReward("arrow", "minecraft:arrow", 16, 32);

        // Food Stocks
        addReward("beef", "minecraft:cooked_beef", 8, 16);
        // Food cards pay out the cooked item, so the card id and the item id differ; for example,
        // card "beef" gives minecraft:cooked_beef.
        addReward("porkchop", "minecraft:cooked_porkchop", 8, 16);
        addReward("chicken", "minecraft:cooked_chicken", 8, 16);
        addReward("mutton", "minecraft:cooked_mutton", 8, 16);
        addReward("bread", "minecraft:bread", 8, 16);
        addReward("baked_potato", "minecraft:baked_potato", 8, 16);
        addReward("nether_wart", "minecraft:nether_wart", 8, 16);
        addReward("wheat", "minecraft:wheat", 16, 32);
        addReward("carrot", "minecraft:carrot", 10, 20);
        addReward("potato", "minecraft:potato", 10, 20);
        addReward("apple", "minecraft:apple", 8, 16);
        addReward("cake", "minecraft:cake", 1, 2);

        // Structural Blocks & Bases
        addReward("oak_planks", "minecraft:oak_planks", 16, 32);
        addReward("spruce_planks", "minecraft:spruce_planks", 16, 32);
        addReward("stone_bricks", "minecraft:stone_bricks", 16, 32);
        addReward("glass", "minecraft:glass", 16, 32);
    }

    /**
     * Stores the reward under cardId and under its counterpart: "diamond" also becomes
     * "card_diamond", and "card_x" also becomes "x". A later call with the same key replaces the
     * earlier entry. Each key gets its own entry object, so editing one key in the JSON leaves its
     * twin unchanged. Every entry made here is enabled.
     */
    private void addReward(String cardId, String itemId, int count, int foilCount) {
        // Register both prefixed and non-prefixed keys
        cardRewards.put(cardId, new CardRewardEntry(itemId, count, foilCount, true));
        if (cardId.startsWith("card_")) {
            // 5 is the length of "card_", so "card_diamond" gives "diamond".
            cardRewards.put(cardId.substring(5), new CardRewardEntry(itemId, count, foilCount, true));
        } else {
            cardRewards.put("card_" + cardId, new CardRewardEntry(itemId, count, foilCount, true));
        }
    }

    /**
     * Only the first call reads the file; later calls return the cached object, so edits to the
     * file on disk take effect only after an explicit load().
     */
    public static AncientCardsConfig get() {
        if (INSTANCE == null) {
            load();
        }
        return INSTANCE;
    }

    public static void load() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        File primaryFile = configDir.resolve("dalsavik_cards.json").toFile();
        File legacyFile = configDir.resolve("ancient_cards.json").toFile();

        // The primary file wins when present. Otherwise the legacy file is used if it exists. If
        // neither exists, the primary path is chosen, fails the exists check below, and leads
        // straight to the defaults.
        File configFile = primaryFile.exists() ? primaryFile : (legacyFile.exists() ? legacyFile : primaryFile);

        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                // Gson returns null for an empty file, and that case falls through to the defaults
                // below.
                INSTANCE = GSON.fromJson(reader, AncientCardsConfig.class);
                if (INSTANCE != null) {
                    LOGGER.info("Loaded DalsaVik Cards configuration from {}", configFile.getAbsolutePath());
                    // Returning here skips save(), so settings read from ancient_cards.json are
                    // not copied to dalsavik_cards.json until something calls save().
                    return;
                }
            } catch (Exception e) {
                // Only the message is logged; control then continues to the defaults, which save()
                // writes over dalsavik_cards.json.
                LOGGER.error("Failed to load Cards configuration, generating defaults: {}", e.getMessage());
            }
        }

        // Reached when no file exists, the file was empty, or reading failed.
        INSTANCE = new AncientCardsConfig();
        save();
    }

    public static void save() {
        // Nothing is written before the first load.
        if (INSTANCE == null) return;
        Path configDir = FabricLoader.getInstance().getConfigDir();
        // Always the primary name, even when the settings were read from ancient_cards.json.
        File configFile = configDir.resolve("dalsavik_cards.json").toFile();

        // FileWriter truncates the file and rewrites it completely with the current instance.
        try (FileWriter writer = new FileWriter(configFile)) {
            GSON.toJson(INSTANCE, writer);
            LOGGER.info("Saved DalsaVik Cards configuration to {}", configFile.getAbsolutePath());
        } catch (Exception e) {
            // Failures are logged rather than thrown, so callers cannot tell whether the write
            // succeeded.
            LOGGER.error("Failed to save DalsaVik Cards configuration: {}", e.getMessage());
        }
    }
}
