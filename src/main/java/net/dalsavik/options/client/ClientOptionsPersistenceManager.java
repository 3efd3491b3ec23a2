/*
 * Keeps a lazily loaded map from binding translation key to key translation key. It is read from a
 * JSON file in the config directory on first use and written back each time a key is bound by
 * hand. Whenever the game options are written, each binding whose remembered key differs from its
 * current key gets the remembered key back. The shared key lookup is then refreshed once. Read and
 * write failures are ignored: a missing or unreadable file gives an empty map, and a failed save
 * leaves only the in-memory map.
 */
package net.dalsavik.options.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_315;
import net.minecraft.class_3675;

/**
 * Remembers the keys that the player binds by hand (binding translation key to key translation
 * key, in dalsavik_options.json) and puts them back on their bindings each time the game options
 * are written, so a binding that something else reset keeps the player's choice.
 */
public class ClientOptionsPersistenceManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * Null until the first bindings() call; insertion order is kept in the file, and binding the
     * same key again replaces its entry.
     */
    private static Map<String, String> manualBindings;

    public static void onKeyManuallyBound(class_304 keyBinding, class_3675.class_306 code) {
        // Saved right after every put, so the file follows each manual binding.
        bindings().put(keyBinding.method_1431(), code.method_1441());
        save();
    }

    public static void onGameOptionsWritten(class_315 options) {
        boolean changed = false;
        for (class_304 keyBinding : options.field_1839) {
            String key = bindings().get(keyBinding.method_1431());
            // Bindings the player never set by hand, or that already have the remembered key, are
            // left alone.
            if (key != null && !key.equals(keyBinding.method_1428())) {
                keyBinding.method_1422(class_3675.method_15981(key));
                changed = true;
            }
        }
        if (changed) {
            // Runs once after all changes rather than once per binding, so the shared key lookup
            // reflects every restored key.
            class_304.method_1426();
        }
    }

    private static Map<String, String> bindings() {
        if (manualBindings == null) {
            manualBindings = new LinkedHashMap<>();
            File file = file();
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) {
                    // Any read or parse error skips the putAll entirely, so a broken file yields
                    // an empty map rather than a partial one; a JSON null is skipped too.
                    Map<String, String> read = GSON.fromJson(reader, new TypeToken<LinkedHashMap<String, String>>() {}.getType());
                    if (read != null) manualBindings.putAll(read);
                } catch (Exception ignored) {
                }
            }
        }
        return manualBindings;
    }

    private static void save() {
        try (FileWriter writer = new FileWriter(file())) {
            // manualBindings is never null here, because save() is only reached after bindings()
            // has loaded it.
            GSON.toJson(manualBindings, writer);
        } catch (Exception ignored) {
        }
    }

    private static File file() {
        return FabricLoader.getInstance().getConfigDir().resolve("dalsavik_options.json").toFile();
    }
}
