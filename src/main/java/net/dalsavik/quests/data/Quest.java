/*
 * Holds one quest's definition (text, icon, difficulty, dependency ids, tasks, rewards, unlocked
 * recipe or item ids, hidden flag and x/y position) and answers progress questions against a
 * PlayerQuestData. isUnlocked, isCompleted and getProgress read only completion flags and per-task
 * progress, keyed by this quest's id and each task's id. toJson/fromJson and
 * writeToBuf/readFromBuf convert the quest to and from JSON and a network buffer; each pair must
 * agree on keys or field order, and the readers fill defaults for absent values. Every constructor
 * and setter that takes a list turns null into an empty list, so the list fields are never null.
 */
package net.dalsavik.quests.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.quests.storage.PlayerQuestData;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Represents a single quest with tasks and rewards.
 * Quests can have dependencies on other quests.
 */
public class Quest {
    private String id;
    private String categoryId;
    private String title;
    private String subtitle;
    private String description;
    private class_1799 icon;
    private QuestDifficulty difficulty;
    /**
     * All of these quest ids must be marked completed in the PlayerQuestData before isUnlocked
     * returns true.
     */
    private List<String> dependencies; // Quest IDs this quest depends on
    private List<QuestTask> tasks;
    private List<QuestReward> rewards;
    private boolean autoClaim;
    private int sortOrder;
    /**
     * Entries added through addUnlockedRecipe are trimmed and unique; the constructors and
     * setUnlockedRecipes keep the strings exactly as given.
     */
    private List<String> unlockedRecipes; // Recipe IDs or item IDs this quest unlocks
    private boolean hidden;
    /**
     * Position defaults to 0,0 and is the last thing written to the network buffer, which is what
     * lets readFromBuf treat it as optional.
     */
    private double x = 0;
    private double y = 0;

    public Quest() {
        // The default id is quest_ followed by System.currentTimeMillis, the same pattern fromJson
        // uses when the JSON has no id.
        this.id = "quest_" + System.currentTimeMillis();
        this.categoryId = "survival";
        this.title = "New Quest";
        this.subtitle = "Expedition Objective";
        this.description = "Mission briefing telemetry pending...";
        this.icon = new class_1799(class_1802.field_8251);
        this.difficulty = QuestDifficulty.COMMON;
        this.dependencies = new ArrayList<>();
        this.tasks = new ArrayList<>();
        this.rewards = new ArrayList<>();
        this.autoClaim = false;
        this.sortOrder = 0;
        this.unlockedRecipes = new ArrayList<>();
        this.hidden = false;
    }

    /**
     * The shorter constructors chain into the full one, filling unlockedRecipes with an empty
     * list, hidden with false and x and y with 0.
     */
    public Quest(String id, String categoryId, String title, String subtitle, String description, class_1799 icon,
            QuestDifficulty difficulty, List<String> dependencies, List<QuestTask> tasks, List<QuestReward> rewards, boolean autoClaim, int sortOrder) {
        this(id, categoryId, title, subtitle, description, icon, difficulty, dependencies, tasks, rewards, autoClaim, sortOrder, new ArrayList<>(), false);
    }

    public Quest(String id, String categoryId, String title, String subtitle, String description, class_1799 icon,
            QuestDifficulty difficulty, List<String> dependencies, List<QuestTask> tasks, List<QuestReward> rewards, boolean autoClaim, int sortOrder,
            List<String> unlockedRecipes) {
        this(id, categoryId, title, subtitle, description, icon, difficulty, dependencies, tasks, rewards, autoClaim, sortOrder, unlockedRecipes, false);
    }

    public Quest(String id, String categoryId, String title, String subtitle, String description, class_1799 icon,
            QuestDifficulty difficulty, List<String> dependencies, List<QuestTask> tasks, List<QuestReward> rewards, boolean autoClaim, int sortOrder,
            List<String> unlockedRecipes, boolean hidden) {
        this(id, categoryId, title, subtitle, description, icon, difficulty, dependencies, tasks, rewards, autoClaim,
                sortOrder, unlockedRecipes, hidden, 0, 0);
    }

    public Quest(String id, String categoryId, String title, String subtitle, String description, class_1799 icon,
            QuestDifficulty difficulty, List<String> dependencies, List<QuestTask> tasks, List<QuestReward> rewards, boolean autoClaim, int sortOrder,
            List<String> unlockedRecipes, boolean hidden, double x, double y) {
        this.id = id;
        this.categoryId = categoryId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        // A null icon falls back to the same default stack the no-arg constructor uses, and a null
        // difficulty falls back to COMMON.
        this.icon = icon != null ? icon.method_7972() : new class_1799(class_1802.field_8251);
        this.difficulty = difficulty != null ? difficulty : QuestDifficulty.COMMON;
        // Non-null lists are copied into new ArrayLists, so later changes to the caller's list do
        // not reach this quest, though the elements are shared.
        this.dependencies = dependencies != null ? new ArrayList<>(dependencies) : new ArrayList<>();
        this.tasks = tasks != null ? new ArrayList<>(tasks) : new ArrayList<>();
        this.rewards = rewards != null ? new ArrayList<>(rewards) : new ArrayList<>();
        this.autoClaim = autoClaim;
        this.sortOrder = sortOrder;
        this.unlockedRecipes = unlockedRecipes != null ? new ArrayList<>(unlockedRecipes) : new ArrayList<>();
        this.hidden = hidden;
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    // Getters and setters
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public class_1799 getIcon() {
        return icon;
    }

    public void setIcon(class_1799 icon) {
        this.icon = icon != null ? icon.method_7972() : new class_1799(class_1802.field_8251);
    }

    public QuestDifficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(QuestDifficulty difficulty) {
        this.difficulty = difficulty != null ? difficulty : QuestDifficulty.COMMON;
    }

    /**
     * The list getters return the live internal lists, so adding or removing through them changes
     * this quest directly.
     */
    public List<String> getDependencies() {
        return dependencies;
    }

    public void setDependencies(List<String> dependencies) {
        this.dependencies = dependencies != null ? new ArrayList<>(dependencies) : new ArrayList<>();
    }

    public List<QuestTask> getTasks() {
        return tasks;
    }

    /**
     * Linear scan returning the first task whose id equals taskId, or null when taskId is null or
     * nothing matches.
     */
    public QuestTask getTask(String taskId) {
        if (taskId == null || tasks == null) return null;
        for (QuestTask t : tasks) {
            if (taskId.equals(t.getId())) return t;
        }
        return null;
    }

    public void setTasks(List<QuestTask> tasks) {
        this.tasks = tasks != null ? new ArrayList<>(tasks) : new ArrayList<>();
    }

    public List<QuestReward> getRewards() {
        return rewards;
    }

    public void setRewards(List<QuestReward> rewards) {
        this.rewards = rewards != null ? new ArrayList<>(rewards) : new ArrayList<>();
    }

    public boolean isAutoClaim() {
        return autoClaim;
    }

    public void setAutoClaim(boolean autoClaim) {
        this.autoClaim = autoClaim;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public List<String> getUnlockedRecipes() {
        return unlockedRecipes;
    }

    public void setUnlockedRecipes(List<String> unlockedRecipes) {
        this.unlockedRecipes = unlockedRecipes != null ? new ArrayList<>(unlockedRecipes) : new ArrayList<>();
    }

    /**
     * Null or blank ids are ignored; others are trimmed and appended only if not already present.
     * Returning this allows chained calls.
     */
    public Quest addUnlockedRecipe(String recipeOrItemId) {
        if (recipeOrItemId == null || recipeOrItemId.trim().isEmpty()) {
            return this;
        }
        String trimmed = recipeOrItemId.trim();
        if (!unlockedRecipes.contains(trimmed)) {
            unlockedRecipes.add(trimmed);
        }
        return this;
    }

    /**
     * Removes the trimmed form, matching how addUnlockedRecipe stores entries; an id not in the
     * list leaves it unchanged.
     */
    public Quest removeUnlockedRecipe(String recipeOrItemId) {
        if (recipeOrItemId != null) {
            this.unlockedRecipes.remove(recipeOrItemId.trim());
        }
        return this;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Check if this quest is unlocked (all dependencies completed)
     */
    public boolean isUnlocked(PlayerQuestData data) {
        // With no data to check, or no dependencies at all, the quest counts as unlocked.
        if (data == null || dependencies.isEmpty()) {
            return true;
        }

        for (String depId : dependencies) {
            if (!data.isQuestCompleted(depId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives the same result as isUnlocked; isCompleted and getProgress go through this name.
     */
    public boolean areDependenciesMet(PlayerQuestData data) {
        return isUnlocked(data);
    }

    public boolean isCompleted(PlayerQuestData data) {
        if (data == null) {
            return false;
        }

        // Already marked as completed
        if (data.isQuestCompleted(id)) {
            // A completion flag in the data wins over task progress, so the quest reads as
            // complete even if its task counters are below target.
            return true;
        }

        // If there are no tasks, it's only complete if it has dependencies and they are met
        if (tasks.isEmpty()) {
            // A quest without tasks completes only through its dependencies. No tasks and one
            // completed dependency gives true; no tasks and no dependencies gives false, so such a
            // quest is only complete if the data marks it completed.
            return !dependencies.isEmpty() && areDependenciesMet(data);
        }

        // Normal check: all tasks must meet their target
        for (QuestTask task : tasks) {
            int progress = data.getTaskProgress(id, task.getId());
            // Every task must reach its target amount; the first task below target ends the check
            // with false.
            if (progress < task.getTargetAmount()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get completion progress (0.0 to 1.0)
     */
    public float getProgress(PlayerQuestData data) {
        if (data == null) {
            return 0.0f;
        }

        // If already completed, it's 100%
        if (data.isQuestCompleted(id)) {
            return 1.0f;
        }

        if (tasks.isEmpty()) {
            // No-task quest: 100% if dependencies exist and are met, otherwise 0%
            return !dependencies.isEmpty() && areDependenciesMet(data) ? 1.0f : 0.0f;
        }

        // Each task adds its own fraction capped at 1, then the sum is averaged. Targets 10 and 4
        // at progress 5 and 8 give 0.5 + 1.0 = 1.5, divided by 2 is 0.75, so overshooting one task
        // cannot make up for another.
        float totalProgress = 0.0f;
        for (QuestTask task : tasks) {
            int progress = data.getTaskProgress(id, task.getId());
            totalProgress += Math.min(1.0f, (float) progress / task.getTargetAmount());
        }
        return totalProgress / tasks.size();
    }

    // Serialization
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("categoryId", categoryId);
        json.addProperty("title", title);
        json.addProperty("subtitle", subtitle);
        json.addProperty("description", description);
        // Only the registry id of the stack's item is written, and fromJson builds a fresh stack
        // from that id alone.
        json.addProperty("icon", class_7923.field_41178.method_10221(this.icon.method_7909()).toString());
        // Written as the enum name and read back through QuestDifficulty.fromString.
        json.addProperty("difficulty", difficulty.name());
        json.addProperty("autoClaim", autoClaim);
        json.addProperty("sortOrder", sortOrder);
        json.addProperty("hidden", hidden);
        json.addProperty("x", x);
        json.addProperty("y", y);

        JsonArray deps = new JsonArray();
        for (String dep : dependencies) {
            deps.add(dep);
        }
        json.add("dependencies", deps);

        JsonArray tasksArray = new JsonArray();
        for (QuestTask task : tasks) {
            tasksArray.add(task.toJson());
        }
        json.add("tasks", tasksArray);

        JsonArray rewardsArray = new JsonArray();
        for (QuestReward reward : rewards) {
            rewardsArray.add(reward.toJson());
        }
        json.add("rewards", rewardsArray);

        JsonArray recipesArray = new JsonArray();
        for (String recipe : unlockedRecipes) {
            recipesArray.add(recipe);
        }
        json.add("unlockedRecipes", recipesArray);

        return json;
    }

    public static Quest fromJson(JsonObject json) {
        // Missing keys get defaults that differ from the no-arg constructor: title Quest and an
        // empty subtitle and description instead of the placeholder text.
        String id = json.has("id") ? json.get("id").getAsString() : "quest_" + System.currentTimeMillis();
        String catId = json.has("categoryId") ? json.get("categoryId").getAsString() : "survival";
        String title = json.has("title") ? json.get("title").getAsString() : "Quest";
        String subtitle = json.has("subtitle") ? json.get("subtitle").getAsString() : "";
        String desc = json.has("description") ? json.get("description").getAsString() : "";

        class_1799 icon = new class_1799(class_1802.field_8251);
        if (json.has("icon")) {
            try {
                // Any exception from parsing the id or looking up the item is swallowed, and the
                // default icon stays.
                class_1792 item = (class_1792) class_7923.field_41178.method_10223(new class_2960(json.get("icon").getAsString()));
                icon = new class_1799(item);
            } catch (Exception ignored) {
            }
        }

        QuestDifficulty diff = json.has("difficulty") ? QuestDifficulty.fromString(json.get("difficulty").getAsString())
                : QuestDifficulty.COMMON;
        // A missing boolean key reads as false through the && short circuit.
        boolean autoClaim = json.has("autoClaim") && json.get("autoClaim").getAsBoolean();
        int sortOrder = json.has("sortOrder") ? json.get("sortOrder").getAsInt() : 0;
        boolean hidden = json.has("hidden") && json.get("hidden").getAsBoolean();
        double x = json.has("x") ? json.get("x").getAsDouble() : 0;
        double y = json.has("y") ? json.get("y").getAsDouble() : 0;

        List<String> deps = new ArrayList<>();
        // A dependencies value that is not an array is ignored and gives an empty list; tasks,
        // rewards and unlockedRecipes are handled the same way.
        if (json.has("dependencies") && json.get("dependencies").isJsonArray()) {
            for (JsonElement el : json.getAsJsonArray("dependencies")) {
                deps.add(el.getAsString());
            }
        }

        List<QuestTask> tasks = new ArrayList<>();
        if (json.has("tasks") && json.get("tasks").isJsonArray()) {
            for (JsonElement el : json.getAsJsonArray("tasks")) {
                // Non-object entries are skipped, so one bad entry drops only itself instead of
                // failing the whole quest.
                if (el.isJsonObject()) {
                    tasks.add(QuestTask.fromJson(el.getAsJsonObject()));
                }
            }
        }

        List<QuestReward> rewards = new ArrayList<>();
        if (json.has("rewards") && json.get("rewards").isJsonArray()) {
            for (JsonElement el : json.getAsJsonArray("rewards")) {
                if (el.isJsonObject()) {
                    rewards.add(QuestReward.fromJson(el.getAsJsonObject()));
                }
            }
        }

        List<String> unlockedRecipes = new ArrayList<>();
        if (json.has("unlockedRecipes") && json.get("unlockedRecipes").isJsonArray()) {
            for (JsonElement el : json.getAsJsonArray("unlockedRecipes")) {
                unlockedRecipes.add(el.getAsString());
            }
        }

        return new Quest(id, catId, title, subtitle, desc, icon, diff, deps, tasks, rewards, autoClaim, sortOrder, unlockedRecipes, hidden, x, y);
    }

    // Network serialization
    public void writeToBuf(class_2540 buf) {
        // This field order is the wire format. readFromBuf must read in exactly this sequence, and
        // x and y stay last because the reader treats them as optional.
        buf.method_10814(id);
        buf.method_10814(categoryId);
        buf.method_10814(title);
        buf.method_10814(subtitle);
        buf.method_10814(description);
        buf.method_10793(icon);
        // Difficulty is sent as its ordinal in one byte, so both sides must share the same order
        // of QuestDifficulty constants.
        buf.writeByte(difficulty.ordinal());
        buf.writeBoolean(autoClaim);
        buf.method_10804(sortOrder);
        buf.writeBoolean(hidden);

        // Each list is sent as a count followed by that many entries, the layout readFromBuf
        // expects.
        buf.method_10804(dependencies.size());
        for (String dep : dependencies) {
            buf.method_10814(dep);
        }

        buf.method_10804(tasks.size());
        for (QuestTask task : tasks) {
            task.writeToBuf(buf);
        }

        buf.method_10804(rewards.size());
        for (QuestReward reward : rewards) {
            reward.writeToBuf(buf);
        }

        buf.method_10804(unlockedRecipes.size());
        for (String recipe : unlockedRecipes) {
            buf.method_10814(recipe);
        }

        buf.writeDouble(x);
        buf.writeDouble(y);
    }

    public static Quest readFromBuf(class_2540 buf) {
        String id = buf.method_19772();
        String catId = buf.method_19772();
        String title = buf.method_19772();
        String subtitle = buf.method_19772();
        String desc = buf.method_19772();
        class_1799 icon = buf.method_10819();
        int diffOrd = buf.readByte();
        // Ordinals past the last constant are clamped to it; with four constants, for example, a
        // byte of 6 maps to index 3.
        QuestDifficulty diff = QuestDifficulty.values()[Math.min(diffOrd, QuestDifficulty.values().length - 1)];
        boolean autoClaim = buf.readBoolean();
        int sortOrder = buf.method_10816();
        boolean hidden = buf.readBoolean();

        int depSize = buf.method_10816();
        // The claimed count only sizes the list through initialCapacity; the loop then reads
        // depSize strings.
        List<String> deps = new ArrayList<>(initialCapacity(depSize, buf));
        for (int i = 0; i < depSize; i++) {
            deps.add(buf.method_19772());
        }

        int taskSize = buf.method_10816();
        List<QuestTask> tasks = new ArrayList<>(initialCapacity(taskSize, buf));
        for (int i = 0; i < taskSize; i++) {
            tasks.add(QuestTask.readFromBuf(buf));
        }

        int rewardSize = buf.method_10816();
        List<QuestReward> rewards = new ArrayList<>(initialCapacity(rewardSize, buf));
        for (int i = 0; i < rewardSize; i++) {
            rewards.add(QuestReward.readFromBuf(buf));
        }

        int recipeSize = buf.method_10816();
        List<String> unlockedRecipes = new ArrayList<>(initialCapacity(recipeSize, buf));
        for (int i = 0; i < recipeSize; i++) {
            unlockedRecipes.add(buf.method_19772());
        }
        
        // Position is optional at the end of the buffer
        double x = 0, y = 0;
        // Two doubles take 16 bytes, so the position is read only when that much remains; a buffer
        // that ends after the recipe list leaves x and y at 0.
        if (buf.isReadable(16)) {
            x = buf.readDouble();
            y = buf.readDouble();
        }

        return new Quest(id, catId, title, subtitle, desc, icon, diff, deps, tasks, rewards, autoClaim, sortOrder, unlockedRecipes, hidden, x, y);
    }

    // Each entry occupies at least one byte, so the remaining bytes bound the element count
    private static int initialCapacity(int size, class_2540 buf) {
        // A claimed size of 100000 with 40 readable bytes gives capacity 40, and a negative size
        // gives 0.
        return Math.max(0, Math.min(size, buf.readableBytes()));
    }
}
