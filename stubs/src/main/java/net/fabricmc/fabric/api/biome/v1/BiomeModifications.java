// Stand-in for Fabric API (biome v1): BiomeModifications, keeps the natural spawns and placed features that mods add to chosen biomes.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModifications {
    /**
     * Additions are only recorded here, in order, and read back by getSpawns and getFeatures;
     * Fabric API offers no such getters and instead applies each addition to the spawn and feature
     * settings of the matching biomes.
     */
    private static final List<SpawnAddition> SPAWNS = new ArrayList<>();
    private static final List<FeatureAddition> FEATURES = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup, class_1299<?> entityType,
                                int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new SpawnAddition(selector, spawnGroup, entityType, weight, minGroupSize, maxGroupSize));
    }

    public static void addFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> placedFeatureKey) {
        FEATURES.add(new FeatureAddition(selector, step, placedFeatureKey));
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

    /** The features added to the biome that the context describes, in the order they were added. */
    public static List<FeatureAddition> getFeatures(BiomeSelectionContext biome) {
        List<FeatureAddition> found = new ArrayList<>();
        for (FeatureAddition feature : FEATURES) {
            if (feature.selector().test(biome)) {
                found.add(feature);
            }
        }
        return found;
    }

    public record SpawnAddition(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup, class_1299<?> entityType,
                                int weight, int minGroupSize, int maxGroupSize) {
    }

    public record FeatureAddition(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> placedFeatureKey) {
    }
}
