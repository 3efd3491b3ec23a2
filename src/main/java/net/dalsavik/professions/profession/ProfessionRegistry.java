/*
 * Keeps one global, static table of profession definitions keyed by id, plus an alias table for
 * alternate ids. The table is filled either by the reload listener, which clears it and parses
 * each professions JSON resource, or lazily from ten bundled classpath JSON files when it is empty
 * at lookup time. Both paths go through parseProfession and register. get and getAll call
 * ensureLoaded first, so lookups made before any reload still see the built-in definitions.
 */
package net.dalsavik.professions.profession;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProfessionRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger("AncientProfessions");
    /**
     * Insertion-ordered. getAll still re-sorts by each profession's order value.
     */
    private static final Map<String, Profession> PROFESSIONS = new LinkedHashMap<>();

    /**
     * Fallback aliases for profession IDs.
     * If the requested ID is missing, it will check this map for a fallback ID.
     */
    private static final Map<String, String> ALIASES = new LinkedHashMap<>();
    static {
        // These built-in aliases are consulted only when no profession is registered under the
        // exact requested id.
        ALIASES.put("herbalism", "farming");
        ALIASES.put("woodcutting", "exploration");
        ALIASES.put("smithing", "blacksmithing");
        ALIASES.put("runecrafting", "inscribing");
    }

    public static void register(Profession profession) {
        // Registering a second profession with the same id replaces the first.
        PROFESSIONS.put(profession.getId(), profession);
    }

    public static void registerAlias(String alias, String targetId) {
        // The alias key is lowercased to match the lowercase lookup in get. The target is stored
        // as given, so it must equal a registered id exactly.
        ALIASES.put(alias.toLowerCase(), targetId);
    }

    /**
     * Ensures default professions are loaded synchronously from classpath if the registry is empty.
     */
    public static void ensureLoaded() {
        // Unsynchronized fast path. loadClasspathDefaults checks again under its lock.
        if (!PROFESSIONS.isEmpty()) {
            return;
        }
        loadClasspathDefaults();
    }

    private static synchronized void loadClasspathDefaults() {
        // Checked again inside the lock so that concurrent first callers do not load and register
        // the defaults twice.
        if (!PROFESSIONS.isEmpty()) {
            return;
        }
        String[] builtins = {
            "mining", "farming", "blacksmithing", "alchemy", "cooking",
            "engineering", "exploration", "fishing", "inscribing", "salvaging"
        };
        for (String name : builtins) {
            String path = "/data/dalsavik_professions/professions/" + name + ".json";
            // A missing resource is only logged. A parse failure is logged per file and skipped,
            // so one bad file does not stop the rest from loading.
            try (InputStream is = ProfessionRegistry.class.getResourceAsStream(path)) {
                if (is != null) {
                    try (Reader reader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        Profession prof = parseProfession(json);
                        register(prof);
                    }
                } else {
                    LOGGER.warn("Classpath resource not found for profession: {}", path);
                }
            } catch (Exception e) {
                LOGGER.error("Failed to load default profession: {}", name, e);
            }
        }
        LOGGER.info("Loaded {} fallback professions from classpath!", PROFESSIONS.size());
    }

    public static Profession parseProfession(JsonObject json) {
        // id and name are required. If either is absent, the chained getAsString fails and the
        // exception reaches the caller, whose catch logs it.
        String id = json.get("id").getAsString();
        String name = json.get("name").getAsString();
        // Defaults when a key is absent: order 10, white colour, empty description, and max level
        // 100.
        int order = json.has("order") ? json.get("order").getAsInt() : 10;
        String color = json.has("color") ? json.get("color").getAsString() : "#FFFFFF";
        String desc = json.has("description") ? json.get("description").getAsString() : "";
        // The default icon is derived from the id, so "mining" gives
        // "dalsavik_professions:textures/gui/profession_icons/mining.png".
        String iconPath = json.has("icon") ? json.get("icon").getAsString() :
            "dalsavik_professions:textures/gui/profession_icons/" + id + ".png";
        int maxLvl = json.has("max_level") ? json.get("max_level").getAsInt() : 100;

        Profession prof = new Profession(id, name, order, color, desc, new class_2960(iconPath), maxLvl);

        // Parse XP Triggers
        if (json.has("xp_triggers")) {
            JsonArray arr = json.getAsJsonArray("xp_triggers");
            for (JsonElement elem : arr) {
                JsonObject obj = elem.getAsJsonObject();
                // Each trigger needs both target and xp. A repeated target overwrites the earlier
                // entry.
                prof.addTrigger(obj.get("target").getAsString(), obj.get("xp").getAsInt());
            }
        }

        // Parse Milestones
        if (json.has("milestones")) {
            JsonArray arr = json.getAsJsonArray("milestones");
            for (JsonElement elem : arr) {
                JsonObject obj = elem.getAsJsonObject();
                int lvl = obj.get("level").getAsInt();
                // The title defaults to "Milestone <level>". stat and value are required.
                String title = obj.has("title") ? obj.get("title").getAsString() : "Milestone " + lvl;
                String stat = obj.get("stat").getAsString();
                double val = obj.get("value").getAsDouble();
                // The default text prints the value as a double, so value 5 with stat "speed"
                // gives "+5.0 speed".
                String mDesc = obj.has("desc") ? obj.get("desc").getAsString() : "+" + val + " " + stat;
                prof.addMilestone(new Profession.Milestone(lvl, title, stat, val, mDesc));
            }
        }
        return prof;
    }

    public static Profession get(String id) {
        ensureLoaded();
        // A null id still triggers loading first, then yields null.
        if (id == null) return null;
        // The exact-id match is case-sensitive. Only the alias lookup lowercases, so "Herbalism"
        // misses here, then resolves to "farming" through the alias table.
        Profession prof = PROFESSIONS.get(id);
        if (prof != null) {
            return prof;
        }
        String aliased = ALIASES.get(id.toLowerCase());
        if (aliased != null) {
            // Follows a single alias hop and returns null if the alias target is not registered.
            return PROFESSIONS.get(aliased);
        }
        return null;
    }

    public static List<Profession> getAll() {
        ensureLoaded();
        // Sorting a copy leaves the map untouched. List.sort is stable, so equal order values keep
        // their registration order.
        List<Profession> list = new ArrayList<>(PROFESSIONS.values());
        list.sort(Comparator.comparingInt(Profession::getOrder));
        return list;
    }

    public static void clear() {
        // After clearing, the next get or getAll refills the table from the classpath defaults
        // through ensureLoaded.
        PROFESSIONS.clear();
    }

    public static SimpleSynchronousResourceReloadListener createReloadListener() {
        return new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return new class_2960("dalsavik_professions", "professions_loader");
            }

            @Override
            public void method_14491(class_3300 manager) {
                // Cleared first so that professions from removed or renamed files do not survive a
                // reload.
                clear();
                // Collects the resources under the professions folder whose identifier path ends
                // in ".json".
                Map<class_2960, class_3298> resources = manager.method_14488("professions", id -> id.method_12832().endsWith(".json"));

                for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
                    class_2960 fileId = entry.getKey();
                    // Each file is parsed independently. A failure is logged and that file is
                    // skipped.
                    try (Reader reader = new InputStreamReader(entry.getValue().method_14482(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        Profession prof = parseProfession(json);
                        register(prof);
                    } catch (Exception e) {
                        LOGGER.error("Failed to load profession JSON: {}", fileId, e);
                    }
                }
                
                // Fall back to the built-in classpath definitions if no datapack profession loaded
                if (PROFESSIONS.isEmpty()) {
                    // The method re-checks emptiness itself, so this call is a no-op if another
                    // thread has already filled the table.
                    loadClasspathDefaults();
                }
                // The logged count includes classpath fallbacks when they were the ones loaded.
                LOGGER.info("Loaded {} data-driven RPG professions from datapacks!", PROFESSIONS.size());
            }
        };
    }
}
