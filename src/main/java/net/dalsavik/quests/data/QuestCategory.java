/*
 * Holds a quest category's id, title, description, icon, sort order and the ordered ids of the
 * quests it contains, and converts them to and from JSON and a network buffer. The constructor and
 * setters turn a null list into an empty one and a null icon into a default stack. getQuestIds
 * returns the live list, so edits through it, addQuest or removeQuest change the category in
 * place. Membership is kept only as id strings, and nothing here checks that those quests exist.
 */
package net.dalsavik.quests.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class QuestCategory {
    private String id;
    private String title;
    private String description;
    private class_1799 icon;
    private int sortOrder;
    /**
     * Ordered member quest ids; addQuest avoids duplicates, but the constructor and setQuestIds
     * accept lists as given.
     */
    private List<String> questIds;

    public QuestCategory() {
        // The default id is category_ followed by System.currentTimeMillis, the same fallback
        // fromJson uses for a missing id.
        this.id = "category_" + System.currentTimeMillis();
        this.title = "New Category";
        this.description = "Chapter description";
        this.icon = new class_1799(class_1802.field_8529);
        this.sortOrder = 0;
        this.questIds = new ArrayList<>();
    }

    public QuestCategory(String id, String title, String description, class_1799 icon, int sortOrder, List<String> questIds) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.icon = icon != null ? icon.method_7972() : new class_1799(class_1802.field_8529);
        this.sortOrder = sortOrder;
        // A non-null list is copied into a new ArrayList, so later edits to the caller's list do
        // not affect this category.
        this.questIds = questIds != null ? new ArrayList<>(questIds) : new ArrayList<>();
    }

    // Getters and setters
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public class_1799 getIcon() { return icon; }
    public void setIcon(class_1799 icon) { this.icon = icon != null ? icon.method_7972() : new class_1799(class_1802.field_8529); }

    public int getSortOrder() { return sortOrder; }
    public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }

    public List<String> getQuestIds() { return questIds; }
    public void setQuestIds(List<String> questIds) { this.questIds = questIds != null ? new ArrayList<>(questIds) : new ArrayList<>(); }

    /**
     * Appends only when absent, so repeated calls leave one entry at its first position.
     */
    public void addQuest(String questId) {
        if (!questIds.contains(questId)) {
            questIds.add(questId);
        }
    }

    /**
     * List.remove(Object) drops the first matching id; an absent id leaves the list unchanged.
     */
    public void removeQuest(String questId) {
        questIds.remove(questId);
    }

    // Serialization
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("title", title);
        json.addProperty("description", description);
        // Only the registry id of the icon's item is written, and fromJson rebuilds a plain stack
        // from it.
        json.addProperty("icon", class_7923.field_41178.method_10221(this.icon.method_7909()).toString());
        json.addProperty("sortOrder", sortOrder);

        JsonArray arr = new JsonArray();
        for (String qid : questIds) {
            arr.add(qid);
        }
        json.add("questIds", arr);

        return json;
    }

    public static QuestCategory fromJson(JsonObject json) {
        // Missing keys fall back to title Category and an empty description, unlike the no-arg
        // constructor's placeholder text.
        String id = json.has("id") ? json.get("id").getAsString() : "category_" + System.currentTimeMillis();
        String title = json.has("title") ? json.get("title").getAsString() : "Category";
        String desc = json.has("description") ? json.get("description").getAsString() : "";

        class_1799 icon = new class_1799(class_1802.field_8529);
        if (json.has("icon")) {
            try {
                // A bad id or failed lookup is swallowed and the default icon stays.
                class_1792 item = (class_1792) class_7923.field_41178.method_10223(new class_2960(json.get("icon").getAsString()));
                icon = new class_1799(item);
            } catch (Exception ignored) {}
        }

        int sortOrder = json.has("sortOrder") ? json.get("sortOrder").getAsInt() : 0;

        List<String> questIds = new ArrayList<>();
        if (json.has("questIds") && json.get("questIds").isJsonArray()) {
            for (JsonElement el : json.getAsJsonArray("questIds")) {
                questIds.add(el.getAsString());
            }
        }

        return new QuestCategory(id, title, desc, icon, sortOrder, questIds);
    }

    // Network serialization
    public void writeToBuf(class_2540 buf) {
        // readFromBuf reads these fields in exactly this order, ending with the quest id count and
        // that many ids.
        buf.method_10814(id);
        buf.method_10814(title);
        buf.method_10814(description);
        buf.method_10793(icon);
        buf.method_10804(sortOrder);
        buf.method_10804(questIds.size());
        for (String qid : questIds) {
            buf.method_10814(qid);
        }
    }

    public static QuestCategory readFromBuf(class_2540 buf) {
        String id = buf.method_19772();
        String title = buf.method_19772();
        String desc = buf.method_19772();
        class_1799 icon = buf.method_10819();
        int sortOrder = buf.method_10816();
        int size = buf.method_10816();
        // Same bound as Quest.initialCapacity: the claimed size sets the preallocation only up to
        // the readable byte count, so a size of 500 with 60 readable bytes preallocates 60.
        List<String> questIds = new ArrayList<>(Math.max(0, Math.min(size, buf.readableBytes())));
        for (int i = 0; i < size; i++) {
            questIds.add(buf.method_19772());
        }
        return new QuestCategory(id, title, desc, icon, sortOrder, questIds);
    }
}
