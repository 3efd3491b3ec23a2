/*
 * Ties crafting to quest completion through an in-memory index from lowercased recipe or item ids
 * to quest ids. rebuild fills the index from each registered quest's unlocked-recipe list and then
 * from recipe_locks.json. init must run first to set that file's path; without it, rebuild indexes
 * the quests only. Lookups try a recipe's own id and then its output item's id. Player checks add
 * completion state from PlayerQuestManager for a class_3222 player, or from
 * QuestRecipeClientHelper on a client-side world. The grid check sends a rate-limited lock message
 * and sound. Quest completion and player join pass matching recipes to method_7254 and
 * method_7333.
 */
package net.dalsavik.quests.recipe;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.quests.client.QuestRecipeClientHelper;
import net.dalsavik.quests.data.Quest;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.storage.PlayerQuestData;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_8566;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuestRecipeGateManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("QuestRecipeGateManager");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Mapping from Recipe ID (or Output Item ID) -> Required Quest ID
    private static final Map<String, String> RECIPE_OR_ITEM_TO_QUEST = new ConcurrentHashMap<>();
    /**
     * Reverse index from a quest id to its normalized gated ids. The sets are concurrent key sets,
     * so adding to them while other threads read is allowed. rebuild clears this map together with
     * the forward map so the two stay in step.
     */
    private static final Map<String, Set<String>> QUEST_TO_RECIPES = new ConcurrentHashMap<>();

    // Track last notification time per player to prevent spamming the action bar / sounds
    private static final Map<UUID, Long> LAST_NOTIFICATION_TIME = new ConcurrentHashMap<>();
    /**
     * The window is measured per player. For example, a notice at t=1000 ms makes one at t=2400
     * return silently (1400 < 1500), while one at t=2500 is shown and restarts the window.
     */
    private static final long NOTIFICATION_COOLDOWN_MS = 1500L; // 1.5 seconds

    /**
     * Both stay null until init runs. While recipeLocksFile is null, loadConfig does nothing and
     * only quest-defined gates exist.
     */
    private static File configFolder = null;
    private static File recipeLocksFile = null;

    /**
     * Initialize configuration and load gates.
     */
    public static void init(File configDir) {
        configFolder = configDir;
        if (configFolder != null && !configFolder.exists()) {
            configFolder.mkdirs();
        }
        // With a null configDir, the File(File, String) constructor treats the name as a path
        // relative to the working directory, so the file still gets a location.
        recipeLocksFile = new File(configDir, "recipe_locks.json");
        // Building the index here means gates exist as soon as init returns, as long as
        // QuestRegistry already holds the quests.
        rebuild();
    }

    /**
     * Rebuild gate mappings based on quests and configuration file.
     */
    public static synchronized void rebuild() {
        // Clearing first drops gates from quests or file entries that no longer exist. Otherwise a
        // removed lock would stay in force until restart.
        RECIPE_OR_ITEM_TO_QUEST.clear();
        QUEST_TO_RECIPES.clear();

        // 1. Index quests defined in the Quest Registry
        for (Quest quest : QuestRegistry.getInstance().getAllQuests()) {
            if (quest.getUnlockedRecipes() != null) {
                for (String entry : quest.getUnlockedRecipes()) {
                    registerGate(entry, quest.getId());
                }
            }
        }

        // 2. Read additional gates from recipe_locks.json (if any)
        loadConfig();

        // The second count is the number of distinct quest ids with at least one gate. It can
        // include ids from the file that match no registered quest.
        LOGGER.info("QuestRecipeGateManager indexed {} gated recipes across {} quests.", 
            RECIPE_OR_ITEM_TO_QUEST.size(), QUEST_TO_RECIPES.size());
    }

    /**
     * Keys are trimmed and lowercased, so " Minecraft:Golden_Apple " is stored as
     * "minecraft:golden_apple". Lookups lowercase their input to match. Quest ids are stored as
     * given. Null or blank input adds nothing.
     */
    private static void registerGate(String recipeOrItemId, String questId) {
        if (recipeOrItemId == null || questId == null) return;
        String cleanId = recipeOrItemId.trim().toLowerCase();
        if (cleanId.isEmpty()) return;

        RECIPE_OR_ITEM_TO_QUEST.put(cleanId, questId);
        QUEST_TO_RECIPES.computeIfAbsent(questId, k -> ConcurrentHashMap.newKeySet()).add(cleanId);
    }

    private static void loadConfig() {
        if (recipeLocksFile == null) return;

        // On first run, a template with an empty gated_recipes object is written and the method
        // returns, so no file gates apply until an admin fills it in and rebuild runs again.
        if (!recipeLocksFile.exists()) {
            try (FileWriter writer = new FileWriter(recipeLocksFile)) {
                JsonObject template = new JsonObject();
                template.addProperty("_comment", "DalsaVik Quest Codex - Recipe Locking Configuration");
                template.addProperty("_instructions", "Map recipe identifiers or item identifiers (e.g. 'minecraft:golden_apple') to the required quest ID.");
                JsonObject gated = new JsonObject();
                template.add("gated_recipes", gated);
                GSON.toJson(template, writer);
            } catch (Exception e) {
                LOGGER.warn("Failed to create default recipe_locks.json: {}", e.getMessage());
            }
            return;
        }

        try (FileReader reader = new FileReader(recipeLocksFile)) {
            // getAsJsonObject throws if the root is not an object. The catch below logs this, and
            // any gates already registered from quests stay in place.
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            if (root.has("gated_recipes") && root.get("gated_recipes").isJsonObject()) {
                JsonObject gated = root.getAsJsonObject("gated_recipes");
                for (Map.Entry<String, JsonElement> entry : gated.entrySet()) {
                    // Only primitive values count. An entry such as "minecraft:golden_apple":
                    // "intro" gates that id behind quest "intro". Arrays and objects are skipped,
                    // and numbers or booleans become their string form.
                    if (entry.getValue().isJsonPrimitive()) {
                        String recipeOrItemId = entry.getKey();
                        String questId = entry.getValue().getAsString();
                        registerGate(recipeOrItemId, questId);
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error reading recipe_locks.json: {}", e.getMessage(), e);
        }
    }

    /**
     * Get the required quest ID for a given recipe ID or item ID. Returns null if no lock exists.
     */
    public static String getRequiredQuestId(class_2960 id) {
        if (id == null) return null;
        return RECIPE_OR_ITEM_TO_QUEST.get(id.toString().toLowerCase());
    }

    /**
     * Get the required quest ID for a recipe. Checks the recipe ID and the recipe output ID.
     */
    public static String getRequiredQuestId(class_1860<?> recipe) {
        // A match on the recipe id wins before the output is looked at. So a recipe whose own id
        // is gated behind quest A, and whose output item is gated behind quest B, reports A.
        if (recipe == null) return null;
        
        // 1. Check by Recipe ID
        String qId = RECIPE_OR_ITEM_TO_QUEST.get(recipe.method_8114().toString().toLowerCase());
        if (qId != null) return qId;

        // 2. Check by output item ID
        try {
            class_1799 output = recipe.method_8110(class_5455.field_40585);
            // An empty output (method_7960 true) has no item id to match, so only the recipe-id
            // gate can apply to it.
            if (output == null || output.method_7960()) {
                return null; // Empty output
            }
            String itemId = class_7923.field_41178.method_10221(output.method_7909()).toString().toLowerCase();
            qId = RECIPE_OR_ITEM_TO_QUEST.get(itemId);
            if (qId == null) return null;
            return qId;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Get the required quest ID for a craftable Item.
     */
    public static String getRequiredQuestIdForItem(class_1792 item) {
        // Items are matched by the id that method_10221 gives for them. This uses the same key
        // form as the output-item path of the recipe lookup.
        if (item == null) return null;
        class_2960 id = class_7923.field_41178.method_10221(item);
        return RECIPE_OR_ITEM_TO_QUEST.get(id.toString().toLowerCase());
    }

    /**
     * Checks if a recipe is gated under any quest.
     */
    public static boolean isRecipeGated(class_1860<?> recipe) {
        return getRequiredQuestId(recipe) != null;
    }

    public static boolean isItemGated(class_1792 item) {
        return getRequiredQuestIdForItem(item) != null;
    }

    // ----------------------------------------------------------------------
    // PLAYER QUERIES
    // ----------------------------------------------------------------------

    public static boolean isRecipeLockedForPlayer(class_1657 player, class_2960 id) {
        if (id == null) return false;
        String questId = getRequiredQuestId(id);
        if (questId == null) return false;
        return !isQuestCompletedForPlayer(player, questId);
    }

    /**
     * Unlike the player-based checks, missing data means locked, so a gated recipe is never
     * reported open before the data loads.
     */
    public static boolean isRecipeLockedForData(PlayerQuestData data, class_1860<?> recipe) {
        if (recipe == null) return false;
        String questId = getRequiredQuestId(recipe);
        if (questId == null) return false;
        if (data == null) return true; // Safety fallback: locked if no data is loaded
        return !data.isQuestCompleted(questId);
    }

    public static boolean canPlayerCraft(class_1657 player, class_1860<?> recipe) {
        // Null input allows crafting. A player for whom method_7337 returns true skips every gate.
        if (player == null || recipe == null) return true;
        if (player.method_7337()) return true;
        String questId = getRequiredQuestId(recipe);
        if (questId == null) return true;
        return isQuestCompletedForPlayer(player, questId);
    }

    public static boolean canPlayerCraftItem(class_1657 player, class_1792 item) {
        if (player == null || item == null) return true;
        if (player.method_7337()) return true;
        String questId = getRequiredQuestIdForItem(item);
        if (questId == null) return true;
        return isQuestCompletedForPlayer(player, questId);
    }

    /**
     * Check when assembling a crafting grid; notifies the player if the result or recipe is locked.
     */
    public static boolean canPlayerCraft(class_1657 player, class_8566 craftingInventory, class_1937 world, class_1799 result) {
        if (player == null) return true;
        if (player.method_7337()) return true;
        
        // 1. Check result stack item
        if (result != null && !result.method_7960()) {
            String questId = getRequiredQuestIdForItem(result.method_7909());
            if (questId != null && !isQuestCompletedForPlayer(player, questId)) {
                notifyPlayerLocked(player, questId);
                return false;
            }
        }

        // 2. Check matching crafting recipe in server's recipe manager (by recipe ID)
        if (craftingInventory != null && world != null && world.method_8503() != null) {
            // Only the single recipe that method_8132 returns for this grid and type is checked.
            // Other recipes that could fit the same grid are not looked at.
            Optional<class_3955> match = world.method_8503().method_3772().method_8132(class_3956.field_17545, craftingInventory, world);
            if (match.isPresent()) {
                class_1860<?> recipe = match.get();
                String questId = getRequiredQuestId(recipe);
                if (questId != null && !isQuestCompletedForPlayer(player, questId)) {
                    notifyPlayerLocked(player, questId);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A null player or quest id counts as completed. A class_3222 player with no loaded data
     * counts as not completed. Any other player counts as completed unless its world's method_8608
     * is true, in which case the client-side helper decides.
     */
    public static boolean isQuestCompletedForPlayer(class_1657 player, String questId) {
        if (player == null || questId == null) return true;
        if (player instanceof class_3222 serverPlayer) {
            PlayerQuestData data = PlayerQuestManager.getInstance().getPlayerData(serverPlayer.method_5667());
            return data != null && data.isQuestCompleted(questId);
        } else {
            if (player.method_37908() != null && player.method_37908().method_8608()) {
                return QuestRecipeClientHelper.isClientQuestCompleted(questId);
            }
            return true;
        }
    }

    public static void notifyPlayerLocked(class_1657 player, String questId) {
        if (player == null || questId == null) return;
        // The timestamp is stored before the message is built, so back-to-back calls from several
        // crafting checks on one player produce one notice per 1.5 seconds.
        long now = System.currentTimeMillis();
        Long lastTime = LAST_NOTIFICATION_TIME.get(player.method_5667());
        if (lastTime != null && (now - lastTime) < NOTIFICATION_COOLDOWN_MS) {
            return; // Prevent sound/text spamming under cooldown
        }
        LAST_NOTIFICATION_TIME.put(player.method_5667(), now);

        // Fetch quest name
        Quest quest = QuestRegistry.getInstance().getQuest(questId);
        // Falls back to the raw quest id when the quest is not in the registry, so the message
        // never shows a null title.
        String title = quest != null ? quest.getTitle() : questId;

        // Display Action Bar Text
        player.method_7353(class_2561.method_43470("§c🔒 Crafting Locked: Requires Quest '§f" + title + "§c'!"), true);

        // Play feedback sound
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14731, class_3419.field_15248, 0.7f, 1.2f);
    }

    // ----------------------------------------------------------------------
    // RECIPE BOOK SYNC & JOIN HANDLING
    // ----------------------------------------------------------------------

    /**
     * Sync and auto-unlock any matching recipes when a player completes a quest.
     */
    public static void unlockQuestRecipes(class_3222 player, Quest quest) {
        // Every recipe the server knows is scanned once, so cost grows with the recipe count, not
        // with the quest's gate count.
        if (player == null || quest == null || player.method_5682() == null) return;
        Set<String> gatedEntries = QUEST_TO_RECIPES.get(quest.getId());
        if (gatedEntries == null || gatedEntries.isEmpty()) return;

        List<class_1860<?>> recipesToUnlock = new ArrayList<>();
        Collection<class_1860<?>> allRecipes = player.method_5682().method_3772().method_8126();
        
        for (class_1860<?> recipe : allRecipes) {
            String recipeId = recipe.method_8114().toString().toLowerCase();
            if (gatedEntries.contains(recipeId)) {
                recipesToUnlock.add(recipe);
                // The continue keeps a recipe matched by its id from being added a second time
                // through its output item.
                continue;
            }

            // Match by Output Item ID
            try {
                class_1799 out = recipe.method_8110(player.method_5682().method_30611());
                if (out != null && !out.method_7960()) {
                    String itemId = class_7923.field_41178.method_10221(out.method_7909()).toString().toLowerCase();
                    if (gatedEntries.contains(itemId)) {
                        recipesToUnlock.add(recipe);
                    }
                }
            } catch (Exception ignored) {}
        }

        if (!recipesToUnlock.isEmpty()) {
            player.method_7254(recipesToUnlock);
            LOGGER.info("Unlocked {} recipe(s) for player {} upon completing quest '{}'", 
                recipesToUnlock.size(), player.method_5477().getString(), quest.getTitle());
        }
    }

    /**
     * When a player joins, strip any gated recipes from their recipe book if they haven't finished the required quests.
     */
    public static void onPlayerJoin(class_3222 player) {
        if (player == null || player.method_5682() == null) return;
        PlayerQuestData data = PlayerQuestManager.getInstance().getPlayerData(player.method_5667());
        // Without loaded data, nothing is revoked. This avoids stripping recipes from a player
        // whose progress is not yet known.
        if (data == null) return;

        List<class_1860<?>> lockedRecipesToRevoke = new ArrayList<>();
        Collection<class_1860<?>> allRecipes = player.method_5682().method_3772().method_8126();
        
        for (class_1860<?> recipe : allRecipes) {
            String questId = getRequiredQuestId(recipe);
            if (questId == null) continue;
            
            if (!data.isQuestCompleted(questId)) {
                // If the player already has this recipe unlocked in their book, remove it!
                if (player.method_14253().method_14878(recipe)) {
                    lockedRecipesToRevoke.add(recipe);
                }
            }
        }

        if (!lockedRecipesToRevoke.isEmpty()) {
            // Everything is passed to method_7333 in one call instead of once per recipe.
            player.method_7333(lockedRecipesToRevoke);
            LOGGER.info("Revoked {} gated recipe(s) from {} recipe book (uncompleted quests)", 
                lockedRecipesToRevoke.size(), player.method_5477().getString());
        }
    }

    public static Set<String> getRecipesForQuest(String questId) {
        // Returns the set stored in the index, holding normalized ids, or an immutable empty set
        // when the quest has no gates. Callers must not add to the empty set.
        return QUEST_TO_RECIPES.getOrDefault(questId, Collections.emptySet());
    }
}
