// Stand-in for Minecraft 1.20.1 (intermediary names): Structure (a kind of structure that may start in a chunk).
package net.minecraft;

import java.util.function.Predicate;

public abstract class class_3195 {
    /** createStructureStart: the start of this structure at a chunk, or the empty start when it makes none there. */
    public class_3449 method_41614(class_5455 registryManager, class_2794 chunkGenerator, class_1966 biomeSource, class_7138 noiseConfig,
            class_3485 templateManager, long seed, class_1923 chunkPos, int references, class_5539 world, Predicate<class_6880<class_1959>> validBiome) {
        // Always the empty start here, whereas Minecraft's may start the structure.
        return class_3449.field_16713;
    }
}
