package net.dalsavik.dungeonmaster.world;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.dungeonmaster.DungeonMasterMod;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_3341;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5281;
import net.minecraft.class_7923;

/**
 * Handles reading, writing, loading, and caching of Dungeon Studio structure templates.
 * Stores templates inside "config/dalsavik/dungeon_rooms/" in Minecraft's native NBT format.
 */
public final class DungeonTemplateManager {
    private static final Map<String, class_3499> LOADED_TEMPLATES = new ConcurrentHashMap<>();
    private static final List<String> CUSTOM_ROOM_NAMES = new ArrayList<>();
    private static final Path TEMPLATES_DIR;

    static {
        // Runs on first use of the class: it creates the folder and loads every template, so any
        // static call first reads the disk.
        Path configDir = FabricLoader.getInstance().getConfigDir();
        TEMPLATES_DIR = configDir.resolve("dalsavik").resolve("dungeon_rooms");
        ensureDirectory();
        reloadTemplates();
    }

    private DungeonTemplateManager() {}

    public static Path getTemplatesDir() {
        return TEMPLATES_DIR;
    }

    public static void ensureDirectory() {
        File dir = TEMPLATES_DIR.toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Scans and reloads all NBT room files from disk.
     * @return Total number of templates successfully loaded.
     */
    public static int reloadTemplates() {
        // Both collections are cleared first, so entries whose files are gone or no longer parse
        // are dropped.
        LOADED_TEMPLATES.clear();
        CUSTOM_ROOM_NAMES.clear();
        ensureDirectory();

        File dir = TEMPLATES_DIR.toFile();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".nbt"));
        if (files == null || files.length == 0) {
            DungeonMasterMod.LOGGER.info("[DungeonStudio] No custom NBT room templates found in {}", dir.getAbsolutePath());
            return 0;
        }

        int count = 0;
        for (File file : files) {
            // Drops the four-character ".nbt" suffix, so "altar_hall.nbt" becomes the key
            // "ALTAR_HALL". Files differing only in case share a key, and listFiles order decides
            // which one remains.
            String roomName = file.getName().substring(0, file.getName().length() - 4);
            try (FileInputStream fis = new FileInputStream(file)) {
                class_2487 nbt = class_2507.method_10629(fis);
                class_3499 template = new class_3499();
                template.method_15183(class_7923.field_41175.method_46771(), nbt);
                LOADED_TEMPLATES.put(roomName.toUpperCase(Locale.ROOT), template);
                
                // If it's not a built-in procedural room, register it as custom
                boolean isBuiltIn = DungeonRoomCatalog.getByName(roomName) != null;
                if (!isBuiltIn) {
                    // Also check Archetype names
                    boolean inArchetypes = false;
                    for (LabyrinthJigsawManager.ChamberArchetype arch : LabyrinthJigsawManager.ChamberArchetype.values()) {
                        if (arch.name().equalsIgnoreCase(roomName)) {
                            inArchetypes = true;
                            break;
                        }
                    }
                    if (!inArchetypes) {
                        CUSTOM_ROOM_NAMES.add(roomName.toUpperCase(Locale.ROOT));
                    }
                }
                count++;
            } catch (Exception e) {
                // A failed file is logged, skipped and not counted, and loading continues with the
                // rest.
                DungeonMasterMod.LOGGER.error("[DungeonStudio] Failed to load room template file: " + file.getName(), e);
            }
        }

        DungeonMasterMod.LOGGER.info("[DungeonStudio] Successfully loaded {} NBT room templates ({} custom rooms)", count, CUSTOM_ROOM_NAMES.size());
        return count;
    }

    /**
     * Checks if a room template is available.
     */
    public static boolean hasTemplate(String name) {
        return LOADED_TEMPLATES.containsKey(name.toUpperCase(Locale.ROOT));
    }

    public static class_3499 getTemplate(String name) {
        return LOADED_TEMPLATES.get(name.toUpperCase(Locale.ROOT));
    }

    public static List<String> getCustomRoomNames() {
        // This is a read-only view, so it reflects later reloads.
        return Collections.unmodifiableList(CUSTOM_ROOM_NAMES);
    }

    /**
     * Saves a scanned room template to disk.
     * @param roomName Room registry name (e.g. "ALTAR_CHAMBER").
     * @param template Dimension size and blocks data.
     * @return true if successful.
     */
    public static boolean saveTemplate(String roomName, class_3499 template) {
        ensureDirectory();
        // normalize() resolves "..", so a name such as "../x" lands outside the folder and fails
        // startsWith. The file keeps the given case, while the cache key is upper case.
        Path target = TEMPLATES_DIR.resolve(roomName + ".nbt").normalize();
        // Room names come from sign text; keep the file inside the templates folder
        if (!target.startsWith(TEMPLATES_DIR.normalize())) {
            DungeonMasterMod.LOGGER.error("[DungeonStudio] Failed to save template " + roomName);
            return false;
        }
        File file = target.toFile();
        try {
            class_2487 nbt = template.method_15175(new class_2487());
            try (FileOutputStream fos = new FileOutputStream(file)) {
                class_2507.method_10634(nbt, fos);
            }
            // The cache is updated only after the write completes and is left unchanged on
            // failure. The custom name list is not touched here.
            LOADED_TEMPLATES.put(roomName.toUpperCase(Locale.ROOT), template);
            return true;
        } catch (Exception e) {
            DungeonMasterMod.LOGGER.error("[DungeonStudio] Failed to save template " + roomName, e);
            return false;
        }
    }

    /**
     * Places the structure template into the world at the given floor center.
     * @param world Minecraft world access.
     * @param name Room name or catalog name.
     * @param centerX Center X coordinate.
     * @param centerZ Center Z coordinate.
     * @param floorY Floor level Y-coordinate.
     * @param cpos Chunk bounds constraints, or null for no clipping.
     * @param seed Currently unused.
     * @return true if template was found and placement was executed.
     */
    public static boolean placeTemplate(class_5281 world, String name, int centerX, int centerZ, int floorY, class_1923 cpos, long seed) {
        class_3499 template = getTemplate(name);
        if (template == null) return false;

        class_2382 size = template.method_15160();
        // Calculate origin such that the room is centered on cx/cz, at floor level Y (room occupies floorY + 1 to floorY + size.Y)
        int originX = centerX - size.method_10263() / 2;
        int originZ = centerZ - size.method_10260() / 2;
        class_2338 origin = new class_2338(originX, floorY + 1, originZ);

        class_3492 placementData = new class_3492()
                .method_15125(class_2415.field_11302)
                .method_15123(class_2470.field_11467)
                .method_15133(false);
        
        if (cpos != null) {
            // Restrict the paste box to the current chunk's bounds
            placementData.method_15126(new class_3341(cpos.method_8326(), -62, cpos.method_8328(), cpos.method_8327(), 309, cpos.method_8329()));
        }

        // Returns true whenever a template exists, however much of it lies inside the box. The
        // world's random is passed and seed is ignored.
        template.method_15172(world, origin, origin, placementData, world.method_8409(), 2);
        return true;
    }
}
