// Stand-in for Minecraft 1.20.1 (intermediary names): DefaultFeatureConfig.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;

public class class_3111 implements class_3037 {
    /** INSTANCE */
    public static final class_3111 INSTANCE = new class_3111();

    /** CODEC: an empty map. */
    public static final Codec<class_3111> field_24893 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_3111 input) {
            return DataResult.success(ops.createMap(new LinkedHashMap<>()));
        }

        @Override
        public <T> DataResult<class_3111> parse(DynamicOps<T> ops, T input) {
            // Any input decodes here; Minecraft's unit codec fails on input that is not a map.
            return DataResult.success(INSTANCE);
        }
    };
}
