// Stand-in for Minecraft 1.20.1 (intermediary names): Feature (places blocks into a world at an origin).
package net.minecraft;

import com.mojang.serialization.Codec;

public abstract class class_3031<FC extends class_3037> {
    private final Codec<FC> configCodec;

    public class_3031(Codec<FC> configCodec) {
        this.configCodec = configCodec;
    }

    public Codec<FC> configCodec() {
        return configCodec;
    }

    /** generate */
    public abstract boolean method_13151(class_5821<FC> context);

    /** Runs the feature at an origin with a config. */
    public boolean generate(FC config, class_5281 world, class_5819 random, class_2338 origin) {
        // Skips Minecraft's check that the origin may take blocks.
        return method_13151(new class_5821<>(world, random, origin, config));
    }
}
