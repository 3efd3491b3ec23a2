/*
 * Holds one in-memory set of quest categories and quests, keyed by id in insertion order, and
 * keeps each category's quest-id list in step as quests are registered or removed. loadFromConfig
 * parses categories.json and quests.json under quest_codex into temporary maps and moves them into
 * the live maps only after a full parse, seeding or merging defaults from DefaultQuests when files
 * are missing or hold too few entries. saveToConfig writes both files back, and load and save both
 * record file times that areConfigFilesModified compares. writeToBuf and readFromBuf carry the
 * same contents over a class_2540 buffer.
 */
package net.dalsavik.quests.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2540;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuestRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger("QuestRegistry");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Every public method synchronizes on this shared instance, so calls run one at a time and
     * nested calls such as loadFromConfig into clear or saveToConfig re-enter the same lock.
     */
    private static final QuestRegistry INSTANCE = new QuestRegistry();

    public static QuestRegistry getInstance() {
        return INSTANCE;
    }

    private final Map<String, QuestCategory> categories = new LinkedHashMap<>();
    private final Map<String, Quest> quests = new LinkedHashMap<>();

    public synchronized void registerCategory(QuestCategory category) {
        categories.put(category.getId(), category);
    }

    /**
     * A quest re-registered under a different category is first dropped from the old category's
     * list; moving q1 from A to B leaves A without q1 and adds q1 to B. A quest whose category is
     * not registered is still stored but linked to none.
     */
    public synchronized void registerQuest(Quest quest) {
        Quest old = quests.get(quest.getId());
        if (old != null && old.getCategoryId() != null && !old.getCategoryId().equals(quest.getCategoryId())) {
            QuestCategory oldCat = categories.get(old.getCategoryId());
            if (oldCat != null) {
                oldCat.removeQuest(quest.getId());
            }
        }
        quests.put(quest.getId(), quest);
        QuestCategory cat = categories.get(quest.getCategoryId());
        if (cat != null) {
            cat.addQuest(quest.getId());
        }
    }

    /**
     * An unknown id changes nothing.
     */
    public synchronized void removeQuest(String questId) {
        Quest q = quests.remove(questId);
        if (q != null) {
            QuestCategory cat = categories.get(q.getCategoryId());
            if (cat != null) {
                cat.removeQuest(questId);
            }
        }
    }

    /**
     * Drops the category and every quest it lists; quests naming this category but absent from its
     * list stay registered.
     */
    public synchronized void removeCategory(String categoryId) {
        QuestCategory cat = categories.remove(categoryId);
        if (cat != null) {
            for (String qid : new ArrayList<>(cat.getQuestIds())) {
                quests.remove(qid);
            }
        }
    }

    public synchronized QuestCategory getCategory(String id) {
        return categories.get(id);
    }

    public synchronized Quest getQuest(String id) {
        return quests.get(id);
    }

    /**
     * Returns a new list, and List.sort is stable, so entries with equal sort order keep insertion
     * order.
     */
    public synchronized Collection<QuestCategory> getAllCategories() {
        List<QuestCategory> list = new ArrayList<>(categories.values());
        list.sort(Comparator.comparingInt(QuestCategory::getSortOrder));
        return list;
    }

    public synchronized Collection<Quest> getAllQuests() {
        List<Quest> list = new ArrayList<>(quests.values());
        list.sort(Comparator.comparingInt(Quest::getSortOrder));
        return list;
    }

    /**
     * Uses the category's own id list when the category exists, skipping ids with no registered
     * quest; otherwise scans all quests for a case-insensitive category id match.
     */
    public synchronized List<Quest> getQuestsForCategory(String categoryId) {
        List<Quest> result = new ArrayList<>();
        QuestCategory cat = categories.get(categoryId);
        if (cat != null) {
            for (String qid : cat.getQuestIds()) {
                Quest q = quests.get(qid);
                if (q != null) result.add(q);
            }
        } else {
            // Fallback if no category exists - gather quest instances referencing this category
            for (Quest q : quests.values()) {
                if (q.getCategoryId().equalsIgnoreCase(categoryId)) {
                    result.add(q);
                }
            }
        }
        result.sort(Comparator.comparingInt(Quest::getSortOrder));
        return result;
    }

    public synchronized void clear() {
        categories.clear();
        quests.clear();
    }

    /**
     * -1 means no load or save has recorded a time yet, so the first check with both files present
     * reports a change.
     */
    private long lastQuestsModified = -1;
    private long lastCategoriesModified = -1;

    public synchronized long getLastQuestsModified() { return lastQuestsModified; }
    public synchronized long getLastCategoriesModified() { return lastCategoriesModified; }

    public synchronized boolean areConfigFilesModified(File configDir) {
        File questDir = new File(configDir, "quest_codex");
        File categoriesFile = new File(questDir, "categories.json");
        File questsFile = new File(questDir, "quests.json");
        // Reports no change while either file is missing, and reads no content, only timestamps.
        if (!categoriesFile.exists() || !questsFile.exists()) return false;
        return (questsFile.lastModified() != lastQuestsModified || categoriesFile.lastModified() != lastCategoriesModified);
    }

    /**
     * Returns true when the live registry was replaced or rebuilt, false when existing contents
     * were kept because a file was empty, parsed to nothing, or failed to read.
     */
    public synchronized boolean loadFromConfig(File configDir) {
        File questDir = new File(configDir, "quest_codex");
        if (!questDir.exists()) questDir.mkdirs();

        File categoriesFile = new File(questDir, "categories.json");
        File questsFile = new File(questDir, "quests.json");

        // Missing files lead to a fresh default campaign written straight to disk, so the next
        // call finds both files.
        if (!categoriesFile.exists() || !questsFile.exists()) {
            LOGGER.info("No quest config found. Populating default campaign...");
            clear();
            DefaultQuests.populate(this);
            saveToConfig(configDir);
            lastQuestsModified = questsFile.lastModified();
            lastCategoriesModified = categoriesFile.lastModified();
            return true;
        }

        // Skip the reload while either file is still empty
        if (questsFile.length() == 0 || categoriesFile.length() == 0) {
            LOGGER.warn("[QuestRegistry] Quests or categories file is empty (0 bytes). Skipping reload until file write completes.");
            return false;
        }

        // A parse error thrown partway through leaves the live maps untouched because entries land
        // here first.
        java.util.Map<String, QuestCategory> tempCategories = new java.util.LinkedHashMap<>();
        java.util.Map<String, Quest> tempQuests = new java.util.LinkedHashMap<>();

        try {
            try (FileReader reader = new FileReader(categoriesFile, StandardCharsets.UTF_8)) {
                JsonArray arr = GSON.fromJson(reader, JsonArray.class);
                if (arr != null) {
                    for (JsonElement el : arr) {
                        if (el.isJsonObject()) {
                            QuestCategory cat = QuestCategory.fromJson(el.getAsJsonObject());
                            tempCategories.put(cat.getId(), cat);
                        }
                    }
                }
            }

            try (FileReader reader = new FileReader(questsFile, StandardCharsets.UTF_8)) {
                JsonArray arr = GSON.fromJson(reader, JsonArray.class);
                if (arr != null) {
                    for (JsonElement el : arr) {
                        if (el.isJsonObject()) {
                            Quest q = Quest.fromJson(el.getAsJsonObject());
                            tempQuests.put(q.getId(), q);
                            // Links each quest into its parsed category unless the category
                            // already lists that id, so no duplicate id is added.
                            QuestCategory cat = tempCategories.get(q.getCategoryId());
                            if (cat != null && !cat.getQuestIds().contains(q.getId())) {
                                cat.addQuest(q.getId());
                            }
                        }
                    }
                }
            }

            // Safety checks: Guard against deleting active quests if partial/invalid read (0 results)
            if (tempCategories.isEmpty() && tempQuests.isEmpty()) {
                LOGGER.warn("[QuestRegistry] Parsed categories and quests were empty from config files. Retaining existing active registry.");
                return false;
            }

            // Update the live registry ONLY after a successful full parse
            int minCategories = 23;
            int minQuests = 140;
            if (tempCategories.size() < minCategories || tempQuests.size() < minQuests) {
                LOGGER.info("[QuestRegistry] Incomplete quest codex found in config ({} categories, {} quests). Merging full campaign defaults...", tempCategories.size(), tempQuests.size());
                // The merge starts from a cleared registry filled with defaults and adds only
                // parsed ids the defaults lack, so for a shared id the default entry wins over the
                // file's.
                clear();
                DefaultQuests.populate(this);
                // Add parsed entries that the defaults don't already contain
                for (QuestCategory cat : tempCategories.values()) {
                    if (!this.categories.containsKey(cat.getId())) {
                        this.categories.put(cat.getId(), cat);
                    }
                }
                // These quests go into the map directly, not through registerQuest, so no category
                // id list is updated for them.
                for (Quest q : tempQuests.values()) {
                    if (!this.quests.containsKey(q.getId())) {
                        this.quests.put(q.getId(), q);
                    }
                }
                saveToConfig(configDir);
            } else {
                // Complete parse: the live maps are replaced wholesale with the parsed ones.
                clear();
                categories.putAll(tempCategories);
                quests.putAll(tempQuests);
            }

            // Recorded only on success, so after a skipped or failed load the files still differ
            // from the stored times and a later check reports them again.
            lastQuestsModified = questsFile.lastModified();
            lastCategoriesModified = categoriesFile.lastModified();
            LOGGER.info("Loaded {} categories and {} quests from config.", categories.size(), quests.size());
            return true;
        } catch (Exception e) {
            LOGGER.error("Failed to load quests from JSON! File may be invalid or mid-write. Retaining existing active quests.", e);
            return false;
        }
    }

    /**
     * Each FileWriter truncates its file before writing, so a concurrent reader can briefly see
     * the zero-byte file that loadFromConfig skips. Write failures are logged and not rethrown.
     */
    public synchronized void saveToConfig(File configDir) {
        File questDir = new File(configDir, "quest_codex");
        if (!questDir.exists()) questDir.mkdirs();

        File categoriesFile = new File(questDir, "categories.json");
        File questsFile = new File(questDir, "quests.json");

        try {
            JsonArray catArr = new JsonArray();
            for (QuestCategory cat : getAllCategories()) {
                catArr.add(cat.toJson());
            }
            try (FileWriter writer = new FileWriter(categoriesFile, StandardCharsets.UTF_8)) {
                GSON.toJson(catArr, writer);
            }

            JsonArray qArr = new JsonArray();
            for (Quest q : getAllQuests()) {
                qArr.add(q.toJson());
            }
            try (FileWriter writer = new FileWriter(questsFile, StandardCharsets.UTF_8)) {
                GSON.toJson(qArr, writer);
            }

            // Storing the times here keeps the registry's own save from later looking like an
            // external edit.
            lastQuestsModified = questsFile.lastModified();
            lastCategoriesModified = categoriesFile.lastModified();
            LOGGER.info("Saved {} categories and {} quests to disk.", categories.size(), quests.size());
        } catch (Exception e) {
            LOGGER.error("Failed to save quests to disk!", e);
        }
    }

    /**
     * Writes a count then that many entries, categories first and then quests, both in sort order;
     * readFromBuf must read them in this same order.
     */
    public synchronized void writeToBuf(class_2540 buf) {
        buf.method_10804(categories.size());
        for (QuestCategory cat : getAllCategories()) {
            cat.writeToBuf(buf);
        }
        buf.method_10804(quests.size());
        for (Quest q : getAllQuests()) {
            q.writeToBuf(buf);
        }
    }

    /**
     * Rebuilds from scratch, and each quest goes through registerQuest so it is linked into its
     * category, which was read earlier in the stream.
     */
    public synchronized void readFromBuf(class_2540 buf) {
        clear();
        int catSize = buf.method_10816();
        for (int i = 0; i < catSize; i++) {
            registerCategory(QuestCategory.readFromBuf(buf));
        }
        int qSize = buf.method_10816();
        for (int i = 0; i < qSize; i++) {
            registerQuest(Quest.readFromBuf(buf));
        }
    }
}
