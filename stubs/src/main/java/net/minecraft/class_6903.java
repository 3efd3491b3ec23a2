// Stand-in for Minecraft 1.20.1 (intermediary names): RegistryOps (data ops that also reach a server's registries, for codecs that read entries by id).
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Map;
import java.util.stream.Stream;

public class class_6903<T> implements DynamicOps<T> {
    private final DynamicOps<T> ops;
    private final class_5455 registries;

    /**
     * Public here, whereas the game's RegistryOps has a private constructor and is built through
     * its static factory over a registry wrapper lookup.
     */
    public class_6903(DynamicOps<T> ops, class_5455 registries) {
        this.ops = ops;
        this.registries = registries;
    }

    /** The registries that entries are read from. */
    public class_5455 registries() {
        return registries;
    }

    @Override
    public T createNumeric(Number number) {
        return ops.createNumeric(number);
    }

    @Override
    public DataResult<Number> getNumberValue(T input) {
        return ops.getNumberValue(input);
    }

    @Override
    public T createString(String value) {
        return ops.createString(value);
    }

    @Override
    public DataResult<String> getStringValue(T input) {
        return ops.getStringValue(input);
    }

    @Override
    public T createList(Stream<T> input) {
        return ops.createList(input);
    }

    @Override
    public DataResult<Stream<T>> getStream(T input) {
        return ops.getStream(input);
    }

    @Override
    public T createMap(Map<String, T> map) {
        return ops.createMap(map);
    }

    @Override
    public DataResult<Map<String, T>> getMapValues(T input) {
        return ops.getMapValues(input);
    }
}
