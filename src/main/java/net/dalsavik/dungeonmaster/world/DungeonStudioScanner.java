package net.dalsavik.dungeonmaster.world;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.dalsavik.dungeonmaster.DungeonMasterMod;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3499;
import net.minecraft.class_8242;

/**
 * Studio scanner that exports marked rooms as NBT templates.
 * Scans a fixed chunk range looking for room sign blocks.
 */
public final class DungeonStudioScanner {
    private DungeonStudioScanner() {}

    /**
     * Scans the loaded chunks of the studio area for room signs.
     * Calculates bounds based on the ROOM ID line or by the Archetype enums,
     * and exports all corresponding chamber NBT templates automatically.
     * 
     * @param world Server world instance to read chunk data from.
     * @return The total number of unique room templates successfully scanned and exported.
     */
    public static int scanAndExportAllRooms(class_3218 world) {
        int captured = 0;
        Set<class_2338> processedSigns = new HashSet<>();
        
        // Studio scan area in chunk coordinates
        int minChunkX = 0;
        // The bounds are inclusive: 121 * 201 = 24321 chunks, covering block x 0 to 1935 and z 0
        // to 3215.
        int maxChunkX = 120;
        int minChunkZ = 0;
        int maxChunkZ = 200;
        
        for (int chX = minChunkX; chX <= maxChunkX; chX++) {
            for (int chZ = minChunkZ; chZ <= maxChunkZ; chZ++) {
                if (!world.method_8393(chX, chZ)) {
                    continue;
                }
                
                class_2818 chunk = world.method_8497(chX, chZ);
                for (class_2338 pos : chunk.method_12021()) {
                    class_2586 be = chunk.method_8321(pos);
                    if (be instanceof class_2625 sign && !processedSigns.contains(pos)) {
                        processedSigns.add(pos);
                        
                        boolean success = captureRoomFromSign(world, pos, sign);
                        if (success) {
                            // Every successful save counts. Two signs that resolve to one name
                            // both count, and the later save replaces the file.
                            captured++;
                        }
                    }
                }
            }
        }
        
        // Trigger manager reload to make sure new rooms are cached
        DungeonTemplateManager.reloadTemplates();
        // The reload is what registers new custom names. saveTemplate only updates the template
        // cache.
        DungeonMasterMod.LOGGER.info("[DungeonStudio] Scan complete: successfully captured {} rooms!", captured);
        return captured;
    }

    /**
     * Returns true only when the template was written. It returns false for non-room signs, empty
     * names and failed saves.
     */
    private static boolean captureRoomFromSign(class_3218 world, class_2338 signPos, class_2625 sign) {
        class_8242 front = sign.method_49853();
        String line1 = front.method_49859(0, false).getString().trim();
        String line2 = front.method_49859(1, false).getString().trim();
        String line3 = front.method_49859(2, false).getString().trim();
        String line4 = front.method_49859(3, false).getString().trim();
        
        // A sign counts if line 1 contains "ROOM" in any case or if line 2 is non-empty. The
        // contains check already covers both exact tags.
        boolean isRoomSign = line1.equalsIgnoreCase("[ROOM]") || line1.equalsIgnoreCase("[STUDIO ROOM]") || 
                             line1.toUpperCase().contains("ROOM") || !line2.isEmpty();
        if (!isRoomSign) {
            return false;
        }

        String roomName = "";
        // These defaults apply when no archetype matches and no dimension line parses.
        int sizeX = 25;
        int sizeY = 14;
        int sizeZ = 25;

        DungeonRoomCatalog.RoomDefinition catalogDef = null;

        // 1. Try to extract built-in Catalog ID if line 1 contains a numerical ID
        if (line1.startsWith("#")) {
            try {
                // "#12 Altar" yields "12" and getById(12). A non-numeric id or a null lookup falls
                // through to name parsing.
                String idPart = line1.substring(1).trim().split("\\s+")[0];
                int roomId = Integer.parseInt(idPart);
                catalogDef = DungeonRoomCatalog.getById(roomId);
            } catch (NumberFormatException ignored) {}
        }

        if (catalogDef == null) {
            // Check if labeled in line 1 or line 2
            if (line1.equalsIgnoreCase("[ROOM]") || line1.equalsIgnoreCase("[STUDIO ROOM]")) {
                // Each line is trimmed, then the lines are joined with no separator, so "Altar"
                // and "Hall" give "ALTARHALL". Only spaces inside a single line become
                // underscores, so "Altar Hall" gives "ALTAR_HALL".
                roomName = (line2 + line3).trim().replace(" ", "_").toUpperCase(Locale.ROOT);
            } else {
                roomName = (line1 + line2).trim().replace(" ", "_").toUpperCase(Locale.ROOT);
            }
            
            if (roomName.isEmpty()) {
                return false;
            }
            
            // Find matching generic archetypes or parse dimensions from lines 3/4 (e.g. "25x14x25")
            LabyrinthJigsawManager.ChamberArchetype matchedArch = null;
            for (LabyrinthJigsawManager.ChamberArchetype arch : LabyrinthJigsawManager.ChamberArchetype.values()) {
                if (arch.name().equalsIgnoreCase(roomName)) {
                    matchedArch = arch;
                    break;
                }
            }
            
            if (matchedArch != null) {
                sizeX = matchedArch.sizeX;
                sizeY = matchedArch.sizeY;
                sizeZ = matchedArch.sizeZ;
            } else {
                // Parse dimensions from line 3 or line 4 (e.g., "25x14x25")
                String dimStr = line4.isEmpty() ? line3 : line4;
                // Line 4 wins whenever it is non-empty, even without an "x", and in that case line
                // 3 is never tried.
                if (dimStr.contains("x")) {
                    String[] parts = dimStr.toLowerCase().split("x");
                    if (parts.length >= 3) {
                        try {
                            // Non-digits are stripped, so "w25 x h14 x d25" gives 25, 14, 25. If
                            // one part has no digits, parseInt throws: axes parsed before it keep
                            // their new values and the rest keep their previous ones.
                            sizeX = Integer.parseInt(parts[0].trim().replaceAll("[^0-9]", ""));
                            sizeY = Integer.parseInt(parts[1].trim().replaceAll("[^0-9]", ""));
                            sizeZ = Integer.parseInt(parts[2].trim().replaceAll("[^0-9]", ""));
                        } catch (NumberFormatException ignored) {}
                    }
                }
            }
        } else {
            roomName = catalogDef.name().toUpperCase(Locale.ROOT);
            sizeX = catalogDef.sizeX();
            sizeY = catalogDef.sizeY();
            sizeZ = catalogDef.sizeZ();
        }

        // 2. Compute template structure block bounds relative to the sign block
        // Room center is taken as [SignX, SignY, SignZ - 2 - (depth/2)]
        int cx = signPos.method_10263();
        // With sizeZ = 25, cz = signZ - 14 and the box runs from signZ - 26 to signZ - 2, so the
        // sign and the block behind it stay outside. With sizeX = 25 it spans signX - 12 to signX
        // + 12.
        int cz = signPos.method_10260() - 2 - (sizeZ / 2);
        int floorY = signPos.method_10264(); // Template starts at the sign's Y level

        class_2338 minCorner = new class_2338(cx - sizeX / 2, floorY, cz - sizeZ / 2);
        class_2382 boxSize = new class_2382(sizeX, sizeY, sizeZ);

        // Pre-load all chunk coordinates covered by saved structure so it doesn't return empty
        int minChX = minCorner.method_10263() >> 4;
        // The shift floors to chunk coordinates for negative values too. Using min + size (one
        // past the last block) can include one extra chunk.
        int maxChX = (minCorner.method_10263() + sizeX) >> 4;
        int minChZ = minCorner.method_10260() >> 4;
        int maxChZ = (minCorner.method_10260() + sizeZ) >> 4;
        for (int x = minChX; x <= maxChX; x++) {
            for (int z = minChZ; z <= maxChZ; z++) {
                world.method_8497(x, z);
            }
        }

        // 3. Save Structure NBT template file
        class_3499 template = new class_3499();
        template.method_15174(world, minCorner, boxSize, true, class_2246.field_10369);
        
        boolean saved = DungeonTemplateManager.saveTemplate(roomName, template);
        if (saved) {
            DungeonMasterMod.LOGGER.info("[DungeonStudio] Successfully captured room '{}' ({}x{}x{}) at {}", roomName, sizeX, sizeY, sizeZ, minCorner);
        }
        
        return saved;
    }
}
