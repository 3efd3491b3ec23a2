/*
 * Holds the weekly balance patch as static state read from config/dungeon_patch_current.json under
 * the directory given by server.method_3831(), and serves it to the rest of the mod. loadPatch
 * parses the file into scalar fields and three concurrent collections: mob modifiers, spell
 * modifiers and mutator ids. It clears each collection before refilling it, then logs and
 * broadcasts the patch. onServerTick polls the file's modification time every 100 ticks and
 * reloads when the time moves forward, but only after an earlier load has recorded a timestamp.
 * The modifier getters return 1.0 for unknown ids, so callers can multiply without checking.
 */
package net.dalsavik.dungeonmaster.balance;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every member is static, so a single patch is shared by the whole JVM and stays in memory across
 * server restarts until a later load overwrites it.
 */
public class DynamicBalanceEngine {
    private static final Logger LOGGER = LoggerFactory.getLogger("DungeonBalanceEngine");

    // Active Weekly Patch State
    private static int currentWeek = 1;
    /**
     * These defaults are what the getters return before any successful load, and they stay in
     * place when no patch file exists.
     */
    private static String currentTheme = "Default Floor Rules";
    private static String dungeonAiName = "THE DUNGEON AI";
    /**
     * 168 hours equals 10080 minutes (168 × 60); loadPatch always sets both values together.
     */
    private static int patchDurationHours = 168;
    private static int patchDurationMinutes = 10080;
    private static String expiresAt = "";
    private static String funnyAnnouncement = "";
    /**
     * Zero means no patch file has been read yet, and onServerTick will not auto-reload until
     * loadPatch sets it.
     */
    private static long lastPatchFileTimestamp = 0;
    /**
     * Counts ticks for the 100-tick poll, which is every 5 seconds at the normal 20 ticks per
     * second.
     */
    private static int tickCounter = 0;

    // Maps mob entity IDs to their active modifiers
    public record MobModifiers(float hpMult, float dmgMult, float speedMult, String affix) {}
    /**
     * Keyed by the id strings exactly as they appear in the patch's mob_modifiers object, so
     * lookups must use the same form.
     */
    private static final Map<String, MobModifiers> MOB_MODIFIERS = new ConcurrentHashMap<>();

    // Maps spell IDs/archetypes to their active modifiers
    public record SpellModifiers(float dmgMult, float cooldownMult, float manaMult) {}
    private static final Map<String, SpellModifiers> SPELL_MODIFIERS = new ConcurrentHashMap<>();

    // Set of currently active global mutators
    private static final Set<String> ACTIVE_MUTATORS = ConcurrentHashMap.newKeySet();

    /**
     * Parses the config/dungeon_patch_current.json file and applies its rules.
     * @param server The active Minecraft server.
     */
    public static void loadPatch(MinecraftServer server) {
        File configFile = new File(server.method_3831(), "config/dungeon_patch_current.json");
        // A missing file returns before any field is touched, so the values from the previous
        // patch stay in effect.
        if (!configFile.exists()) {
            LOGGER.info("[DungeonBalance] No active patch file found at {}. Using baseline rules.", configFile.getAbsolutePath());
            return;
        }

        // The timestamp is recorded before parsing, so a file that fails to parse is not retried
        // by onServerTick until it is modified again.
        lastPatchFileTimestamp = configFile.lastModified();
        try (FileReader reader = new FileReader(configFile)) {
            // Gson throws if the root is not an object; the RuntimeException catch below logs it.
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            
            currentWeek = root.has("week_number") ? root.get("week_number").getAsInt() : 1;
            // An AI name in the patch takes priority, and otherwise the council config is read. If
            // neither supplies a usable name, the previous name stays.
            if (root.has("dungeon_ai_name")) {
                setDungeonAiName(root.get("dungeon_ai_name").getAsString());
            } else {
                loadAiNameFromCouncilConfig(server);
            }
            currentTheme = root.has("theme_title") ? root.get("theme_title").getAsString() : "Untitled Floor";

            // Patch duration; minutes take precedence over hours
            double hours = root.has("patch_duration_hours") ? root.get("patch_duration_hours").getAsDouble() : 168.0;
            if (root.has("patch_duration_minutes")) {
                patchDurationMinutes = root.get("patch_duration_minutes").getAsInt();
                patchDurationHours = Math.max(1, (int)Math.round(patchDurationMinutes / 60.0));
            } else {
                patchDurationMinutes = (int)Math.round(hours * 60.0);
                patchDurationHours = Math.max(1, (int)Math.ceil(hours));
            }
            expiresAt = root.has("expires_at") ? root.get("expires_at").getAsString() : "";
            
            // Broadcast message from the patch, with a default fallback
            if (root.has("funny_broadcast_message")) {
                funnyAnnouncement = root.get("funny_broadcast_message").getAsString();
            } else if (root.has("funny_announcement")) {
                funnyAnnouncement = root.get("funny_announcement").getAsString();
            } else {
                funnyAnnouncement = "Enjoy the updated dungeon parameters, crawlers!";
            }

            // Parse mob modifiers
            MOB_MODIFIERS.clear();
            if (root.has("mob_modifiers")) {
                JsonObject mobs = root.getAsJsonObject("mob_modifiers");
                for (String mobId : mobs.keySet()) {
                    JsonObject mObj = mobs.getAsJsonObject(mobId);
                    // Missing keys default to 1.0, which means no change. For example, an entry
                    // with only hp_multiplier 2.0 doubles HP and leaves damage and speed at 1.0.
                    float hp = mObj.has("hp_multiplier") ? mObj.get("hp_multiplier").getAsFloat() : 1.0f;
                    float dmg = mObj.has("damage_multiplier") ? mObj.get("damage_multiplier").getAsFloat() : 1.0f;
                    float spd = mObj.has("speed_multiplier") ? mObj.get("speed_multiplier").getAsFloat() : 1.0f;
                    // A custom_affix that is missing or JSON null is stored as a null affix.
                    String affix = mObj.has("custom_affix") && !mObj.get("custom_affix").isJsonNull() ? 
                            mObj.get("custom_affix").getAsString() : null;
                    MOB_MODIFIERS.put(mobId, new MobModifiers(hp, dmg, spd, affix));
                }
            }

            // Parse spell modifiers
            SPELL_MODIFIERS.clear();
            if (root.has("spell_modifiers")) {
                JsonObject spells = root.getAsJsonObject("spell_modifiers");
                for (String spellId : spells.keySet()) {
                    JsonObject sObj = spells.getAsJsonObject(spellId);
                    float dmg = sObj.has("damage_multiplier") ? sObj.get("damage_multiplier").getAsFloat() : 1.0f;
                    float cd = sObj.has("cooldown_multiplier") ? sObj.get("cooldown_multiplier").getAsFloat() : 1.0f;
                    float mana = sObj.has("mana_multiplier") ? sObj.get("mana_multiplier").getAsFloat() : 1.0f;
                    SPELL_MODIFIERS.put(spellId, new SpellModifiers(dmg, cd, mana));
                }
            }

            // Parse active global mutators
            ACTIVE_MUTATORS.clear();
            if (root.has("global_mutators")) {
                JsonArray mutators = root.getAsJsonArray("global_mutators");
                // Each element is read as a string, and duplicates collapse because the target is
                // a set.
                for (var elem : mutators) {
                    ACTIVE_MUTATORS.add(elem.getAsString());
                }
            }

            LOGGER.info("[DungeonBalance] Successfully applied Week {} AI Patch: '{}' (Duration: {}h, {} mobs, {} spells, {} mutators)",
                    currentWeek, currentTheme, patchDurationHours, MOB_MODIFIERS.size(), SPELL_MODIFIERS.size(), ACTIVE_MUTATORS.size());

            // Announce the patch to players
            net.dalsavik.dungeonmaster.presentation.DungeonAnnouncer.broadcastPatchApplied(
                    server,
                    currentTheme,
                    funnyAnnouncement,
                    currentWeek,
                    patchDurationMinutes
            );
        } catch (IOException | RuntimeException e) {
            // Fields assigned before the failing step keep their new values, and fields after it
            // keep their old ones.
            LOGGER.error("[DungeonBalance] Failed to load dungeon patch configuration", e);
        }
    }

    // Getters for other modules
    public static float getMobHpMultiplier(String entityId) {
        // An unknown id yields 1.0. The other mob and spell getters below follow the same pattern
        // on their own map.
        MobModifiers m = MOB_MODIFIERS.get(entityId);
        return m != null ? m.hpMult() : 1.0f;
    }

    public static float getMobDamageMultiplier(String entityId) {
        MobModifiers m = MOB_MODIFIERS.get(entityId);
        return m != null ? m.dmgMult() : 1.0f;
    }

    public static float getMobSpeedMultiplier(String entityId) {
        MobModifiers m = MOB_MODIFIERS.get(entityId);
        return m != null ? m.speedMult() : 1.0f;
    }

    public static float getSpellDamageMultiplier(String archetypeId) {
        SpellModifiers s = SPELL_MODIFIERS.get(archetypeId);
        return s != null ? s.dmgMult() : 1.0f;
    }

    public static float getSpellCooldownMultiplier(String archetypeId) {
        SpellModifiers s = SPELL_MODIFIERS.get(archetypeId);
        return s != null ? s.cooldownMult() : 1.0f;
    }

    public static boolean isMutatorActive(String mutatorId) {
        return ACTIVE_MUTATORS.contains(mutatorId);
    }

    public static int getCurrentWeek() {
        return currentWeek;
    }

    public static String getCurrentTheme() {
        return currentTheme;
    }

    public static Set<String> getActiveMutators() {
        // Returns a copy, so callers can iterate or change it without affecting the live set.
        return new HashSet<>(ACTIVE_MUTATORS);
    }

    /**
     * Runs in server tick to check if the patch file on disk has been updated/modified,
     * and automatically reloads it to apply changes dynamically.
     */
    public static void onServerTick(MinecraftServer server) {
        tickCounter++;
        if (tickCounter % 100 == 0) {
            File configFile = new File(server.method_3831(), "config/dungeon_patch_current.json");
            if (configFile.exists()) {
                long modified = configFile.lastModified();
                // Reloads only when a load has already happened and the file is newer than that
                // load. A file that first appears after startup, or an older file swapped in, is
                // not picked up here.
                if (lastPatchFileTimestamp > 0 && modified > lastPatchFileTimestamp) {
                    LOGGER.info("[DungeonBalance] Detected updated patch on disk (modified: {} > lastLoaded: {}). Auto-reloading...", modified, lastPatchFileTimestamp);
                    loadPatch(server);
                }
            }
        }
    }

    public static int getPatchDurationHours() {
        return patchDurationHours;
    }

    public static int getPatchDurationMinutes() {
        return patchDurationMinutes;
    }

    public static String getExpiresAt() {
        return expiresAt;
    }

    public static String getFunnyAnnouncement() {
        return funnyAnnouncement;
    }

    public static String getDungeonAiName() {
        return dungeonAiName;
    }

    public static void setDungeonAiName(String name) {
        // Null or blank names are ignored and the previous name is kept; any other name is stored
        // trimmed, so "  Keeper " becomes "Keeper".
        if (name != null && !name.isBlank()) {
            dungeonAiName = name.trim();
        }
    }

    public static void loadAiNameFromCouncilConfig(MinecraftServer server) {
        // Reads only dungeon_ai_name from this file. A missing file, bad JSON or a missing key
        // leaves the current name in place.
        File cfg = new File(server.method_3831(), "config/dungeon_council_config.json");
        if (cfg.exists()) {
            try (FileReader reader = new FileReader(cfg)) {
                JsonObject obj = JsonParser.parseReader(reader).getAsJsonObject();
                if (obj.has("dungeon_ai_name")) {
                    setDungeonAiName(obj.get("dungeon_ai_name").getAsString());
                }
            } catch (Exception e) {
                // Silently fall back to default if it fails
            }
        }
    }
}
