// Stand-in for Minecraft 1.20.1 (intermediary names): SignText (four lines on one side of a sign).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_8242 {
    /** CODEC: messages (as JSON text), color and has_glowing_text. */
    public static final Codec<class_8242> field_43298 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_8242 input) {
            Map<String, T> map = new LinkedHashMap<>();
            // Only the messages, color and glow are written; Minecraft's codec also writes the
            // filtered messages, which are read back here as a copy of the messages.
            map.put("messages", ops.createList(Arrays.stream(input.messages).map(t -> ops.createString(class_2561.class_2562.toJson(t)))));
            map.put("color", ops.createString(input.color.method_15434()));
            map.put("has_glowing_text", ops.createBoolean(input.glowing));
            return DataResult.success(ops.createMap(map));
        }

        @Override
        public <T> DataResult<class_8242> parse(DynamicOps<T> ops, T input) {
            return ops.getMapValues(input).flatMap(map -> {
                T messages = map.get("messages");
                if (messages == null) return DataResult.error(() -> "No key messages");
                return ops.getStream(messages).map(stream -> {
                    List<class_2561> lines = new ArrayList<>();
                    stream.forEach(e -> lines.add(ops.getStringValue(e).result().map(class_2561.class_2562::method_10877).orElse(class_2561.method_43473())));
                    while (lines.size() < 4) lines.add(class_2561.method_43473());
                    class_1767 color = class_1767.field_7963;
                    T c = map.get("color");
                    if (c != null) {
                        String name = ops.getStringValue(c).result().orElse("black");
                        for (class_1767 d : class_1767.values()) if (d.method_15434().equals(name)) color = d;
                    }
                    T g = map.get("has_glowing_text");
                    boolean glowing = g != null && ops.getBooleanValue(g).result().orElse(false);
                    class_2561[] arr = lines.subList(0, 4).toArray(new class_2561[0]);
                    return new class_8242(arr, arr.clone(), color, glowing);
                });
            });
        }
    };

    private final class_2561[] messages;
    private final class_2561[] filteredMessages;
    private final class_1767 color;
    private final boolean glowing;

    public class_8242() {
        this(empty(), empty(), class_1767.field_7963, false);
    }

    public class_8242(class_2561[] messages, class_2561[] filteredMessages, class_1767 color, boolean glowing) {
        this.messages = messages;
        this.filteredMessages = filteredMessages;
        this.color = color;
        this.glowing = glowing;
    }

    private static class_2561[] empty() {
        return new class_2561[]{class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473()};
    }

    /** getMessage(line, filtered) */
    public class_2561 method_49859(int line, boolean filtered) {
        return (filtered ? filteredMessages : messages)[line];
    }

    /** withMessage(line, text) */
    public class_8242 method_49857(int line, class_2561 text) {
        class_2561[] m = messages.clone();
        class_2561[] f = filteredMessages.clone();
        m[line] = text;
        f[line] = text;
        return new class_8242(m, f, color, glowing);
    }

    public class_1767 color() {
        return color;
    }

    public boolean glowing() {
        return glowing;
    }
}
