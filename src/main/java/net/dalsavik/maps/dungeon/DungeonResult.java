/*
 * Bundles a built dungeon's entrance and boss arena positions, the chunks it carved, its overall
 * bounding box and the layout it came from.
 */
package net.dalsavik.maps.dungeon;

import java.util.Collections;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_238;

/** Immutable result of building a dungeon instance. */
public record DungeonResult(
        class_2338 entrancePos,
        class_2338 bossArenaPos,
        Set<class_1923> carvedChunks,
        class_238 boundingBox,
        DungeonLayout layout
) {
    /**
     * Wraps the chunk set in an unmodifiable view, so callers cannot change it through this
     * record; a null set throws here.
     */
    public DungeonResult {
        carvedChunks = Collections.unmodifiableSet(carvedChunks);
    }

    public class_2338 getEntrancePos() {
        return entrancePos;
    }

    public class_2338 getBossArenaPos() {
        return bossArenaPos;
    }

    public Set<class_1923> getCarvedChunks() {
        return carvedChunks;
    }

    public class_238 getBoundingBox() {
        return boundingBox;
    }

    public DungeonLayout getLayout() {
        return layout;
    }
}
