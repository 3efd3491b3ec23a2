/*
 * Manages fixed 5x5x5 build capsules: it lays out a build bay in the world, snapshots a bay's
 * blocks, block entities and non-player living entities into a .nbt blueprint with a .json
 * metadata sidecar, and loads those files back into the world or into InstantStructureRegistry.
 * Per-player bays live in ACTIVE_BAYS, set by spawnBuildBay, getOrFindBay or setActiveBay and
 * dropped on disconnect. Capsule metadata lives in LOADED_CAPSULES, filled through
 * registerCapsuleData by both snapshot and loadAllCapsules. Ids pass through sanitizeId before
 * they become file names or lookup keys, so "My Tower" and "my_tower" share one file pair.
 */
package net.dalsavik.ancientcards.structure;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientcards.item.ModCardItems;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8242;

import org.joml.Vector3f;

/**
 * CardCapsuleManager — 5x5x5 Creative Build Bay & Capsule Workshop.
 * Saves and Loads compressed .nbt file blueprints to disk.
 * Dynamically registers loaded blueprints into the game's InstantStructureRegistry.
 */
public class CardCapsuleManager {

    /**
     * Relative directory name, so it resolves against the process working directory rather than
     * any world folder.
     */
    public static final String CAPSULE_DIR_NAME = "card_capsules";
    /**
     * Pretty-printing makes the .json sidecars multi-line and readable when edited by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Development workspace directory that saved capsules are also copied to, if it exists
    private static final File DEV_WORKSPACE_DIR = new File("c:/Users/devuser/Documents/antigravity/blissful-bohr/card_capsules");

    // Save active Creative Builder build bay volume per player
    private static final Map<UUID, class_3341> ACTIVE_BAYS = new ConcurrentHashMap<>();
    
    // Metadata of physical capsules loaded from disk or built in-game
    private static final Map<String, CapsuleMetadata> LOADED_CAPSULES = new ConcurrentHashMap<>();

    static {
        // Any failure while registering the disconnect listener is swallowed so class
        // initialization still completes; without the listener, bay entries stay in ACTIVE_BAYS
        // until replaced.
        try {
            ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
                if (handler.method_32311() != null) {
                    ACTIVE_BAYS.remove(handler.method_32311().method_5667());
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Immutable record of one registered capsule; blockCount and tileEntityCount come from the
     * caller, so their meaning depends on whether snapshot or loadAllCapsules registered it.
     */
    public static class CapsuleMetadata {
        public final String id;
        public final String displayName;
        public final String category;
        public final class_124 color;
        public final String loreDescription;
        public final String author;
        public final String savedAt;
        public final int blockCount;
        public final int tileEntityCount;
        public final File nbtFile;

        public CapsuleMetadata(String id, String displayName, String category, class_124 color, String loreDescription,
                               String author, String savedAt, int blockCount, int tileEntityCount, File nbtFile) {
            this.id = id;
            this.displayName = displayName;
            this.category = category;
            this.color = color;
            this.loreDescription = loreDescription;
            this.author = author;
            this.savedAt = savedAt;
            this.blockCount = blockCount;
            this.tileEntityCount = tileEntityCount;
            this.nbtFile = nbtFile;
        }
    }

    /**
     * Creates the directory on first use; the mkdirs result is not checked, so a failed creation
     * only shows up later as a write error.
     */
    public static File getCapsuleDirectory() {
        File dir = new File(CAPSULE_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Compresses a 5x5x5 physical region into an NBT file blueprint
     * and registers it into the game's registry.
     */
    public static class_1799 snapshot(class_3218 world, class_3341 box, String rawId, String displayName, String category, class_124 color, String lore, class_3222 player) {
        // The sanitized id names both output files and the registry key, so snapshotting with an
        // existing id overwrites that capsule's files and metadata.
        String id = sanitizeId(rawId);

        // Ensure size is exactly 5x5x5
        int sx = box.method_35414();
        int sy = box.method_14660();
        int sz = box.method_14663();

        // Only process our 5x5x5 specifications
        if (sx != 5 || sy != 5 || sz != 5) {
            // Automatically construct our 5x5x5 box starting from min corner
            box = new class_3341(box.method_35415(), box.method_35416(), box.method_35417(),
                    box.method_35415() + 4, box.method_35416() + 4, box.method_35417() + 4);
            // The replacement keeps the min corner and always spans five blocks per axis, so a
            // 3x3x3 box at (10,64,10) becomes 10..14, 64..68, 10..14, reading blocks outside the
            // selection, while a larger box is cut down.
            sx = 5; sy = 5; sz = 5;
        }

        // 1. Extract blocks and attached BlockEntities (loot chests, sign text, spawners)
        CardStructureData data = new CardStructureData(sx, sy, sz);
        // The label is stored inside the NBT, which lets loadAllCapsules recover a display name
        // when the .json sidecar is missing.
        data.setLabel(displayName);
        
        // Anchor at the center-bottom of the 5x5x5 box
        data.setAnchor(2, 0, 2);

        // totalBlocks counts only non-air cells and tileEntities counts only those that have a
        // block entity; both go into the JSON and the metadata.
        int totalBlocks = 0;
        int tileEntities = 0;

        // Order is y, then z, then x, with local coordinates 0..4 relative to the box minimum.
        for (int y = 0; y < sy; y++) {
            for (int z = 0; z < sz; z++) {
                for (int x = 0; x < sx; x++) {
                    class_2338 pos = new class_2338(
                            box.method_35415() + x,
                            box.method_35416() + y,
                            box.method_35417() + z
                    );
                    class_2680 state = world.method_8320(pos);
                    
                    // Air cells are never written, so they keep whatever default CardStructureData
                    // holds for unset cells.
                    if (!state.method_26215()) {
                        totalBlocks++;
                        data.setBlockState(x, y, z, state);

                        // Extract BlockEntity NBT (for chests, spawners, signs etc.)
                        class_2586 be = world.method_8321(pos);
                        // The block entity NBT is recorded with its local offset so loadIntoWorld
                        // can rewrite its position at a new origin.
                        if (be != null) {
                            tileEntities++;
                            class_2487 beNbt = be.method_38243();
                            data.addBlockEntity(x, y, z, beNbt);
                        }
                    }
                }
            }
        }

        // 2. Extract non-player living entities inside the bounding box
        class_238 searchBox = new class_238(
                box.method_35415(), box.method_35416(), box.method_35417(),
                box.method_35418() + 1, box.method_35419() + 1, box.method_35420() + 1
        );
        // The search box adds 1 to each max because block boxes are inclusive integer bounds while
        // entity boxes are continuous, so bounds 10..14 become 10.0..15.0 and cover the full last
        // block.
        List<class_1309> entities = world.method_8390(
                class_1309.class, searchBox, 
                e -> !(e instanceof class_1657)
        );
        for (class_1309 ent : entities) {
            class_2487 entNbt = new class_2487();
            // Entities whose NBT write reports false are skipped, though they still count in the
            // JSON "entities" field taken from the list size.
            if (ent.method_5662(entNbt)) {
                // Store local coordinates relative to box minimum corner
                double lx = ent.method_23317() - box.method_35415();
                double ly = ent.method_23318() - box.method_35416();
                double lz = ent.method_23321() - box.method_35417();
                // Offsets stay fractional: an entity at x=12.5 in a box whose min x is 10 is
                // stored at 2.5.
                data.addEntity(lx, ly, lz, entNbt);
            }
        }

        // 3. Save to disk: <id>.nbt and <id>.json
        File dir = getCapsuleDirectory();
        // Both files share the id as base name in the capsule directory.
        File nbtFile = new File(dir, id + ".nbt");
        File jsonFile = new File(dir, id + ".json");

        // A null player, such as a console or command source without one, is recorded as the fixed
        // author name shown.
        String authorName = player != null ? player.method_5477().getString() : "CardArchitect";
        String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        // The NBT is written before the JSON; if either throws, registration and effects are
        // skipped and an empty stack is returned.
        try {
            // Write NBT file
            class_2487 rootNbt = data.writeNbt();
            // Writes the blueprint as a compressed NBT file.
            class_2507.method_30614(rootNbt, nbtFile);

            // Write JSON file
            JsonObject meta = new JsonObject();
            meta.addProperty("id", id);
            meta.addProperty("displayName", displayName);
            meta.addProperty("category", category);
            meta.addProperty("color", color.method_537());
            meta.addProperty("lore", lore);
            meta.addProperty("author", authorName);
            meta.addProperty("savedAt", dateStr);
            meta.addProperty("sizeX", sx);
            meta.addProperty("sizeY", sy);
            meta.addProperty("sizeZ", sz);
            meta.addProperty("totalBlocks", totalBlocks);
            meta.addProperty("tileEntities", tileEntities);
            // Sizes are always 5 here because of the reshaping above.
            meta.addProperty("entities", entities.size());

            try (FileWriter writer = new FileWriter(jsonFile, StandardCharsets.UTF_8)) {
                GSON.toJson(meta, writer);
            }

            // Also copy the files to the development workspace, if it exists
            if (DEV_WORKSPACE_DIR.exists()) {
                // Failures in the workspace copy are swallowed so they never fail the main save;
                // the NBT is serialized a second time from the same data.
                try {
                    File devNbt = new File(DEV_WORKSPACE_DIR, id + ".nbt");
                    File devJson = new File(DEV_WORKSPACE_DIR, id + ".json");
                    class_2507.method_30614(data.writeNbt(), devNbt);
                    try (FileWriter devWriter = new FileWriter(devJson, StandardCharsets.UTF_8)) {
                        GSON.toJson(meta, devWriter);
                    }
                } catch (Exception ignored) {
                }
            }

        } catch (Exception e) {
            // Only a present player is told about the failure; without one the error is silent
            // apart from the empty return.
            if (player != null) {
                player.method_7353(class_2561.method_43470("❌ Error saving capsule to disk: " + e.getMessage()).method_27692(class_124.field_1061), false);
            }
            // An empty stack signals failure to the caller instead of a card.
            return class_1799.field_8037;
        }

        // 4. Register dynamic structure holder
        registerCapsuleData(id, displayName, category, color, lore, authorName, dateStr, totalBlocks, tileEntities, nbtFile, data);

        // 5. Trigger saving VFX
        double cx = (box.method_35415() + box.method_35418() + 1) / 2.0;
        // Adding 1 to the inclusive max gives the geometric middle: min 10 and max 14 give 12.5.
        double cy = (box.method_35416() + box.method_35419() + 1) / 2.0;
        double cz = (box.method_35417() + box.method_35420() + 1) / 2.0;
        
        // Particle burst with count 80 and spreads of 2.5, 2.0 and 2.5 around the centre, sized to
        // cover the bay.
        world.method_14199(class_2398.field_11220, cx, cy, cz, 80, 2.5, 2.0, 2.5, 0.4);
        
        world.method_14199(class_2398.field_17909, cx, cy, cz, 2, 0.0, 0.0, 0.0, 0.0);

        // Play construction sounds
        world.method_43128(null, cx, cy, cz, class_3417.field_15195, class_3419.field_15248, 1.0f, 1.2f);
        world.method_43128(null, cx, cy, cz, class_3417.field_15119, class_3419.field_15248, 1.2f, 1.0f);

        // 6. Return complete capsule card!
        class_1799 card = InstantStructureRegistry.createCard(id);
        // If the registry cannot build a card for the new id, a generic outpost card is returned
        // so the caller still receives an item.
        if (card.method_7960()) {
            card = new class_1799(ModCardItems.INSTANT_OUTPOST_CARD);
        }
        return card;
    }

    /**
     * Records metadata under the id, replacing any earlier entry, and registers a supplier with
     * InstantStructureRegistry that builds the structure on demand.
     */
    public static void registerCapsuleData(String id, String displayName, String category, class_124 color, 
                                           String lore, String author, String dateStr, int blocks, int tileEntities, 
                                           File nbtFile, CardStructureData data) {
        CapsuleMetadata meta = new CapsuleMetadata(id, displayName, category, color, lore, author, dateStr, blocks, tileEntities, nbtFile);
        LOADED_CAPSULES.put(id, meta);
        // The supplier rereads the NBT file each time it runs, so later edits to the file take
        // effect; if the file is null, missing or unreadable it falls back to the data captured at
        // registration.
        InstantStructureRegistry.registerCapsule(id, displayName, category, color, lore, () -> {
            try {
                if (nbtFile == null || !nbtFile.exists()) {
                    return data;
                }
                class_2487 tag = class_2507.method_30613(nbtFile);
                return CardStructureData.readNbt(tag);
            } catch (Exception e) {
                return data;
            }
        });
    }

    /**
     * Loads an existing blueprint onto the world at origin, placing blocks & tile entities!
     */
    public static boolean loadIntoWorld(class_3218 world, class_2338 origin, String rawId, boolean clearAirFirst) {
        // The origin is treated as the minimum corner: local cell (x,y,z) goes to origin plus
        // (x,y,z), and the stored anchor is not applied here.
        String id = sanitizeId(rawId);
        File dir = getCapsuleDirectory();
        File nbtFile = new File(dir, id + ".nbt");
        // Files in the capsule directory win; the workspace copy is tried only when no local file
        // exists.
        if (!nbtFile.exists() && DEV_WORKSPACE_DIR.exists()) {
            nbtFile = new File(DEV_WORKSPACE_DIR, id + ".nbt");
        }

        // A missing blueprint returns false without touching the world.
        if (!nbtFile.exists()) return false;

        try {
            class_2487 tag = class_2507.method_30613(nbtFile);
            CardStructureData data = CardStructureData.readNbt(tag);

            // Sizes come from the file, so blueprints of any size load, not only 5x5x5.
            int sx = data.getSizeX();
            int sy = data.getSizeY();
            int sz = data.getSizeZ();

            // Clean interior if requested
            if (clearAirFirst) {
                for (int y = 0; y < sy; y++) {
                    for (int z = 0; z < sz; z++) {
                        for (int x = 0; x < sx; x++) {
                            class_2338 target = origin.method_10069(x, y, z);
                            class_2680 cur = world.method_8320(target);
                            
                            // Leave protected blocks in place
                            if (!cur.method_27852(class_2246.field_9987) && !cur.method_27852(class_2246.field_10499)) {
                                // The block entity is removed before the cell is set to air so it
                                // does not stay attached to the cleared position.
                                world.method_8544(target);
                                world.method_8652(target, class_2246.field_10124.method_9564(), 18);
                            }
                        }
                    }
                }
            }

            // Place blocks
            for (int y = 0; y < sy; y++) {
                for (int z = 0; z < sz; z++) {
                    for (int x = 0; x < sx; x++) {
                        class_2338 target = origin.method_10069(x, y, z);
                        class_2680 cur = world.method_8320(target);
                        // The two block types checked here are never overwritten, in both the
                        // clearing and placement passes; every other cell, air included, is set
                        // from the blueprint.
                        if (!cur.method_27852(class_2246.field_9987) && !cur.method_27852(class_2246.field_10499)) {
                            class_2680 st = data.getBlockState(x, y, z);
                            world.method_8652(target, st, 18);
                        }
                    }
                }
            }

            // Apply saved BlockEntity data
            for (class_2487 beTag : data.getBlockEntities()) {
                // Offsets are read from the LocalX/LocalY/LocalZ keys; a missing key reads as 0,
                // which targets the origin cell.
                int lx = beTag.method_10550("LocalX");
                int ly = beTag.method_10550("LocalY");
                int lz = beTag.method_10550("LocalZ");
                class_2338 target = origin.method_10069(lx, ly, lz);
                class_2586 be = world.method_8321(target);
                // Data is applied only where placement produced a block entity, so tags for
                // protected cells or non-matching blocks are dropped.
                if (be != null) {
                    // A copy is modified so the blueprint's tag keeps its local offsets; the x, y
                    // and z keys are overwritten with world coordinates before reading it into the
                    // block entity, then it is marked dirty so it is saved.
                    class_2487 cleanTag = beTag.method_10553();
                    cleanTag.method_10569("x", target.method_10263());
                    cleanTag.method_10569("y", target.method_10264());
                    cleanTag.method_10569("z", target.method_10260());
                    be.method_11014(cleanTag);
                    be.method_5431();
                }
            }

            // Create visual deployment effects
            world.method_14199(class_2398.field_11215, 
                    origin.method_10263() + sx / 2.0, origin.method_10264() + sy / 2.0, 
                    origin.method_10260() + sz / 2.0, 60, 2.0, 2.0, 2.0, 0.3);

            // The sound plays at the origin corner, not at the centre where the particles appear.
            world.method_43128(null, origin.method_10263(), origin.method_10264(), origin.method_10260(), 
                    class_3417.field_26980, class_3419.field_15245, 1.0f, 1.0f);

            return true;
        } catch (Exception e) {
            // Any exception during reading or placement returns false, possibly after part of the
            // blueprint is already placed.
            return false;
        }
    }

    /**
     * Walks the inclusive box and sets every non-air cell to air except one protected block type,
     * returning how many were changed: a box fully filled with stone gives 125 for 5x5x5.
     */
    public static int clearBay(class_3218 world, class_3341 box) {
        int cleared = 0;
        for (int y = box.method_35416(); y <= box.method_35419(); y++) {
            for (int z = box.method_35417(); z <= box.method_35420(); z++) {
                for (int x = box.method_35415(); x <= box.method_35418(); x++) {
                    class_2338 p = new class_2338(x, y, z);
                    class_2680 st = world.method_8320(p);
                    // Only one protected type is skipped here, unlike loadIntoWorld, which skips
                    // two.
                    if (!st.method_26215() && !st.method_27852(class_2246.field_9987)) {
                        world.method_8544(p);
                        world.method_8652(p, class_2246.field_10124.method_9564(), 18);
                        cleared++;
                    }
                }
            }
        }
        return cleared;
    }

    /**
     * The centre is the bottom-centre block of the bay: x and z span centre plus or minus 2 and y
     * spans centre up to centre plus 4, the same shape getOrFindBay builds.
     */
    public static class_3341 spawnBuildBay(class_3218 world, class_2338 center, String bayName, class_3222 player) {
        // 5x5x5 build volume around the center column
        int minX = center.method_10263() - 2;
        int maxX = center.method_10263() + 2;
        int minY = center.method_10264();
        int maxY = center.method_10264() + 4;
        int minZ = center.method_10260() - 2;
        int maxZ = center.method_10260() + 2;

        // 1. Generate standard floor
        int floorY = minY - 1;
        // The floor sits one block below the bay: the centre cell, the 16 border cells and the 8
        // remaining interior cells each get their own block type.
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                class_2338 floorPos = new class_2338(x, floorY, z);
                boolean isBorder = x == minX || x == maxX || z == minZ || z == maxZ;
                boolean isCenter = x == center.method_10263() && z == center.method_10260();
                
                if (isCenter) {
                    world.method_8652(floorPos, class_2246.field_10174.method_9564(), 18);
                } else if (isBorder) {
                    world.method_8652(floorPos, class_2246.field_23874.method_9564(), 18);
                } else {
                    world.method_8652(floorPos, class_2246.field_9978.method_9564(), 18);
                }
            }
        }

        // 2. Blocks at the four bottom corners
        world.method_8652(new class_2338(minX, minY, minZ), class_2246.field_10455.method_9564(), 18);
        // These four corner blocks lie inside the bay volume, so a later snapshot of this bay
        // captures them.
        world.method_8652(new class_2338(maxX, minY, minZ), class_2246.field_10455.method_9564(), 18);
        world.method_8652(new class_2338(minX, minY, maxZ), class_2246.field_10455.method_9564(), 18);
        world.method_8652(new class_2338(maxX, minY, maxZ), class_2246.field_10455.method_9564(), 18);

        // 3. Clean and set up the 5x5x5 Active Builder Volume inside (air)
        class_3341 box = new class_3341(minX, minY, minZ, maxX, maxY, maxZ);
        for (int y = minY; y <= maxY; y++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int x = minX; x <= maxX; x++) {
                    // The corner cells are skipped so the clearing pass does not remove the blocks
                    // placed just above.
                    if (y == minY && (
                            (x == minX && z == minZ) || (x == maxX && z == minZ) ||
                            (x == minX && z == maxZ) || (x == maxX && z == maxZ)
                    )) {
                        continue; // leave corner blocks
                    }
                    class_2338 p = new class_2338(x, y, z);
                    if (!world.method_8320(p).method_26215()) {
                        world.method_8544(p);
                        world.method_8652(p, class_2246.field_10124.method_9564(), 18);
                    }
                }
            }
        }

        // 4. Set up the desk in front of the bay:
        // -> Chest full of materials
        // -> Work block in the middle
        // -> Instruction sign on the right
        class_2338 deskLeft = new class_2338(center.method_10263() - 1, minY, maxZ + 2);
        // The desk row sits two blocks in front of the bay's max z edge, one block past a gap, at
        // the bay's floor level.
        class_2338 deskCenter = new class_2338(center.method_10263(), minY, maxZ + 2);
        class_2338 deskRight = new class_2338(center.method_10263() + 1, minY, maxZ + 2);

        // Each desk block gets a block placed directly beneath it.
        world.method_8652(deskLeft.method_10074(), class_2246.field_23874.method_9564(), 18);
        world.method_8652(deskCenter.method_10074(), class_2246.field_23874.method_9564(), 18);
        world.method_8652(deskRight.method_10074(), class_2246.field_23874.method_9564(), 18);

        // Chest with builder supplies!
        world.method_8652(deskLeft, class_2246.field_10034.method_9564(), 18);
        class_2586 be = world.method_8321(deskLeft);
        // Slots 0 to 5 get structure cards, slots 6 and 7 stay empty and slots 8 to 12 get regular
        // items; nothing is added if the placed block has no chest block entity.
        if (be instanceof class_2595 chest) {
            // Structure cards
            chest.method_5447(0, new class_1799(ModCardItems.MICRO_STRUCTURE_CARD, 16));
            chest.method_5447(1, new class_1799(ModCardItems.INSTANT_OUTPOST_CARD, 8));
            chest.method_5447(2, new class_1799(ModCardItems.INSTANT_BUNKER_CARD, 8));
            chest.method_5447(3, new class_1799(ModCardItems.INSTANT_FORGE_CARD, 8));
            chest.method_5447(4, new class_1799(ModCardItems.INSTANT_VAULT_CARD, 8));
            chest.method_5447(5, new class_1799(ModCardItems.INSTANT_WATCHTOWER_CARD, 8));

            // Regular items
            chest.method_5447(8, new class_1799(class_1802.field_8106, 16));
            chest.method_5447(9, new class_1799(class_1802.field_16307, 16));
            chest.method_5447(10, new class_1799(class_1802.field_8782, 4));
            chest.method_5447(11, new class_1799(class_1802.field_8477, 64));
            chest.method_5447(12, new class_1799(class_1802.field_8463, 16));
            // Marks the chest changed so its filled inventory is saved.
            chest.method_5431();
        }

        // Work block in the middle
        world.method_8652(deskCenter, class_2246.field_23873.method_9564(), 18);
        
        // Sign on the right
        world.method_8652(deskRight, class_2246.field_10121.method_9564(), 18);
        // The § codes in the sign text are in-game colour formatting, and the last two lines list
        // the command names shown to players.
        class_2586 signBe = world.method_8321(deskRight);
        if (signBe instanceof class_2625 sign) {
            class_8242 front = sign.method_49853()
                    .method_49857(0, class_2561.method_43470("§6✦ 5x5 CAPSULE ✦"))
                    .method_49857(1, class_2561.method_43470("§e" + bayName))
                    .method_49857(2, class_2561.method_43470("§a/capsule save"))
                    .method_49857(3, class_2561.method_43470("§b/capsule test"));
            // true selects the front face of the sign.
            sign.method_49840(front, true); // front
            sign.method_5431();
        }

        // Register this as player's active volume
        if (player != null) {
            // With no player the bay is built but not tracked, so only the returned box refers to
            // it.
            ACTIVE_BAYS.put(player.method_5667(), box);
        }

        // Opening sound
        world.method_43128(null, center.method_10263(), minY, center.method_10260(), 
                class_3417.field_14703, class_3419.field_15245, 1.0f, 1.5f);

        // The returned box includes the corner blocks but not the floor or desk.
        return box;
    }

    /**
     * Returns the player's tracked bay if there is one; otherwise it builds a 5x5x5 box in front
     * of the player and stores it, so later calls keep returning that same box even after the
     * player moves.
     */
    public static class_3341 getOrFindBay(class_3222 player) {
        class_3341 bay = ACTIVE_BAYS.get(player.method_5667());
        if (bay != null) return bay;

        // Pick a default space in front of the player if they don't have an active bay
        class_2350 facing = player.method_5735();
        // The centre is the player's block position moved 3 blocks in the horizontal facing
        // direction: at (0,64,0) facing +Z it is (0,64,3), giving x -2..2, y 64..68, z 1..5.
        class_2338 center = player.method_24515().method_10079(facing, 3);
        int minX = center.method_10263() - 2;
        int maxX = center.method_10263() + 2;
        // The bay's bottom is the player's own block y, not the shifted centre's.
        int minY = player.method_31478();
        int maxY = player.method_31478() + 4;
        int minZ = center.method_10260() - 2;
        int maxZ = center.method_10260() + 2;
        class_3341 box = new class_3341(minX, minY, minZ, maxX, maxY, maxZ);
        // Nothing is built in the world here; only the bounds are remembered.
        ACTIVE_BAYS.put(player.method_5667(), box);
        return box;
    }

    /**
     * Replaces any existing bay for the player without changing the world.
     */
    public static void setActiveBay(class_3222 player, class_3341 box) {
        ACTIVE_BAYS.put(player.method_5667(), box);
    }

    /**
     * Sends a coloured dust outline of the box's 12 edges to the given player only.
     */
    public static void renderOutline(class_3218 world, class_3341 box, class_3222 player) {
        // The vector is the RGB colour and 1.0f the particle scale.
        class_2390 effect = new class_2390(
                new Vector3f(0.0f, 0.95f, 0.9f), 1.0f
        );

        double minX = box.method_35415();
        double minY = box.method_35416();
        double minZ = box.method_35417();
        // Adding 1.0 to each max puts the outline on the outer faces of the last blocks.
        double maxX = box.method_35418() + 1.0;
        double maxY = box.method_35419() + 1.0;
        double maxZ = box.method_35420() + 1.0;

        // Iterate along box edges (every 0.5 block steps)
        for (double d = 0; d <= 5.0; d += 0.5) {
            // 4 horizontal lines bottom
            world.method_14166(player, effect, true, minX + d, minY, minZ, 1, 0, 0, 0, 0);
            // d runs 0, 0.5, ..., 5.0, which 0.5 steps hit exactly, so each edge gets 11 points
            // and a call sends 132 particles; edges are always 5 blocks long, so only 5x5x5 boxes
            // are traced exactly.
            world.method_14166(player, effect, true, minX + d, minY, maxZ, 1, 0, 0, 0, 0);
            world.method_14166(player, effect, true, minX, minY, minZ + d, 1, 0, 0, 0, 0);
            world.method_14166(player, effect, true, maxX, minY, minZ + d, 1, 0, 0, 0, 0);

            // 4 horizontal lines top
            world.method_14166(player, effect, true, minX + d, maxY, minZ, 1, 0, 0, 0, 0);
            world.method_14166(player, effect, true, minX + d, maxY, maxZ, 1, 0, 0, 0, 0);
            world.method_14166(player, effect, true, minX, maxY, minZ + d, 1, 0, 0, 0, 0);
            world.method_14166(player, effect, true, maxX, maxY, minZ + d, 1, 0, 0, 0, 0);

            // 4 vertical lines corners
            world.method_14166(player, effect, true, minX, minY + d, minZ, 1, 0, 0, 0, 0);
            world.method_14166(player, effect, true, maxX, minY + d, minZ, 1, 0, 0, 0, 0);
            world.method_14166(player, effect, true, minX, minY + d, maxZ, 1, 0, 0, 0, 0);
            world.method_14166(player, effect, true, maxX, minY + d, maxZ, 1, 0, 0, 0, 0);
        }
    }

    /**
     * Scans the capsule directory and, when present, the workspace directory for .nbt files and
     * registers each id not already loaded, returning how many new capsules registered.
     */
    public static int loadAllCapsules() {
        int count = 0;
        File dir = getCapsuleDirectory();
        List<File> searchDirs = new ArrayList<>();
        searchDirs.add(dir);
        // File.equals compares path strings, so this only avoids a duplicate scan when both paths
        // are written the same way.
        if (DEV_WORKSPACE_DIR.exists() && !DEV_WORKSPACE_DIR.equals(dir)) {
            searchDirs.add(DEV_WORKSPACE_DIR);
        }

        for (File sDir : searchDirs) {
            // listFiles returns null when the directory is unreadable or missing, which the next
            // line skips.
            File[] files = sDir.listFiles((folder, name) -> name.endsWith(".nbt"));
            if (files == null) continue;

            for (File nbtFile : files) {
                // The id is the file name with ".nbt" removed and is not passed through
                // sanitizeId.
                String id = nbtFile.getName().replace(".nbt", "");
                // Ids already present are skipped, so the capsule directory wins over the
                // workspace for the same id and calling this again only registers new files.
                if (LOADED_CAPSULES.containsKey(id)) continue;

                // Any exception, including a malformed .json, skips the whole capsule, not just
                // its metadata.
                try {
                    class_2487 tag = class_2507.method_30613(nbtFile);
                    CardStructureData data = CardStructureData.readNbt(tag);

                    // Look for accompanying metadata JSON file
                    String displayName = formatTitle(id);
                    String category = "Custom";
                    class_124 color = class_124.field_1065;
                    String lore = "A custom-built 5x5 card capsule construct.";
                    String author = "Architect";
                    String dateStr = "";

                    File jsonFile = new File(sDir, id + ".json");
                    // Each JSON key that is present overrides the matching default; absent keys
                    // keep the defaults above.
                    if (jsonFile.exists()) {
                        try (FileReader reader = new FileReader(jsonFile, StandardCharsets.UTF_8)) {
                            JsonObject meta = JsonParser.parseReader(reader).getAsJsonObject();
                            if (meta.has("displayName")) displayName = meta.get("displayName").getAsString();
                            if (meta.has("category")) category = meta.get("category").getAsString();
                            if (meta.has("lore")) lore = meta.get("lore").getAsString();
                            if (meta.has("author")) author = meta.get("author").getAsString();
                            if (meta.has("savedAt")) dateStr = meta.get("savedAt").getAsString();
                            if (meta.has("color")) {
                                try {
                                    // A colour string that does not match an enum constant keeps
                                    // the default colour.
                                    color = class_124.valueOf(meta.get("color").getAsString().toUpperCase());
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    } else {
                        // Read label from file data directly
                        if (data.getLabel() != null && !data.getLabel().isEmpty()) {
                            displayName = data.getLabel();
                        }
                    }

                    // Register with registry
                    registerCapsuleData(id, displayName, category, color, lore, author, dateStr, 
                            data.getSizeX() * data.getSizeY() * data.getSizeZ(), 
                            data.getBlockEntities().size(), nbtFile, data);
                    // Only successful registrations are counted; the block count passed above is
                    // the full volume, so a 5x5x5 capsule reports 125 whatever its air cells.
                    count++;
                } catch (Exception e) {
                    // Failures are logged to standard error and scanning continues with the next
                    // file.
                    System.err.println("[CardCapsuleManager] Failed to load capsule: " + nbtFile.getName() + " -> " + e.getMessage());
                }
            }
        }
        return count;
    }

    /**
     * The view is read-only but live, so later registrations show through it.
     */
    public static Collection<CapsuleMetadata> getAllMetadata() {
        return Collections.unmodifiableCollection(LOADED_CAPSULES.values());
    }

    /**
     * The id is sanitized first, so any spelling that sanitizes to a registered id finds it.
     */
    public static CapsuleMetadata getMetadata(String id) {
        return LOADED_CAPSULES.get(sanitizeId(id));
    }

    /**
     * Trims, lowercases, then turns every character outside a-z, 0-9 and underscore into an
     * underscore: "My Tower-2" becomes "my_tower_2". A null argument throws.
     */
    public static String sanitizeId(String raw) {
        return raw.trim().toLowerCase().replaceAll("[^a-z0-9_]", "_");
    }

    /**
     * Turns an id into a title by splitting on underscores and spaces: "my_tower_2" becomes "My
     * Tower 2".
     */
    public static String formatTitle(String raw) {
        String clean = raw.replace('_', ' ');
        StringBuilder sb = new StringBuilder();
        // Empty pieces from repeated separators are skipped, so "a__b" gives "A B" rather than a
        // double space.
        for (String word : clean.split(" ")) {
            if (!word.isEmpty()) {
                sb.append(Character.toUpperCase(word.charAt(0)))
                  .append(word.substring(1).toLowerCase())
                  .append(" ");
            }
        }
        // trim drops the trailing space left after the last word.
        return sb.toString().trim();
    }
}
