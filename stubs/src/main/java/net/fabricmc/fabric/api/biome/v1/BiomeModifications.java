// Stand-in for Fabric API (biome v1): BiomeModifications, keeps the natural spawns that mods add to chosen biomes.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1299;
import net.minecraft.class_1311;

public final class BiomeModifications {
    private static final List<SpawnAddition> SPAWNS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup, class_1299<?> entityType,
                                int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new SpawnAddition(selector, spawnGroup, entityType, weight, minGroupSize, maxGroupSize));
    }

    /** The spawns added to the biome that the context describes, in the order they were added. */
    public static List<SpawnAddition> getSpawns(BiomeSelectionContext biome) {
        List<SpawnAddition> found = new ArrayList<>();
        for (SpawnAddition spawn : SPAWNS) {
            if (spawn.selector().test(biome)) {
                found.add(spawn);
            }
        }
        return found;
    }

    public record SpawnAddition(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup, class_1299<?> entityType,
                                int weight, int minGroupSize, int maxGroupSize) {
    }
}
