// Stand-in for Fabric API (biome v1): BiomeSelectionContext, what a biome selector tests about one biome.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6862;

public interface BiomeSelectionContext {
    class_5321<class_1959> getBiomeKey();

    boolean hasTag(class_6862<class_1959> tag);

    /** True when the biome can generate in the world under this key. */
    boolean canGenerateIn(class_5321<class_1937> worldKey);
}
