// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkGeneratorSettings.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.List;

public record class_5284(Object comp_474, class_2680 comp_475, class_2680 comp_476, class_6953 comp_477, Object comp_478, List<?> comp_538,
        int comp_479, boolean comp_480, boolean comp_481, boolean comp_482, boolean comp_483) {
    /** Stone and water over a flat router at sea level 63. */
    public static final class_5284 DEFAULT = new class_5284(null, class_2246.field_10340.method_9564(), class_2246.field_10382.method_9564(),
            class_6953.constant(0.0), null, List.of(), 63, false, true, true, false);

    /** REGISTRY_CODEC: the settings by id; an unknown id reads as the default settings. */
    public static final Codec<class_6880<class_5284>> field_24781 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_6880<class_5284> input) {
            return DataResult.success(ops.createString(input.method_40230().map(k -> k.method_29177().toString()).orElse("minecraft:overworld")));
        }

        @Override
        public <T> DataResult<class_6880<class_5284>> parse(DynamicOps<T> ops, T input) {
            // The string is read but never looked up, so every id, known or not, gives DEFAULT
            // here. Minecraft's registry codec resolves the id and fails on an unknown one.
            return ops.getStringValue(input).map(s -> class_6880.method_40223(DEFAULT));
        }
    };
}
