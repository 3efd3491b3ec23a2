// Stand-in for Minecraft 1.20.1 (intermediary names): NbtOps.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/** NbtOps: the DataFixerUpper ops of NBT elements. */
public class class_2509 implements DynamicOps<class_2520> {
    /** INSTANCE */
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {
    }

    /** The empty value. */
    public class_2520 empty() {
        // Minecraft's NbtOps gives the end element as its empty value; this stub gives a new empty
        // compound.
        return new class_2487();
    }

    @Override
    public class_2520 createNumeric(Number n) {
        // Minecraft's NbtOps makes a double element of any number; this stub keeps an Integer,
        // Byte, Short, Long or Float in an element of its own type.
        if (n instanceof Integer i) return class_2497.method_23247(i);
        if (n instanceof Byte b) return new class_2520.NbtByte(b);
        if (n instanceof Short s) return new class_2520.NbtShort(s);
        if (n instanceof Long l) return new class_2520.NbtLong(l);
        if (n instanceof Float f) return new class_2520.NbtFloat(f);
        return new class_2520.NbtDouble(n.doubleValue());
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2520.Numeric n ? DataResult.success(n.numberValue()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public class_2520 createString(String value) {
        return class_2519.method_23256(value);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.method_10714()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public class_2520 createList(Stream<class_2520> input) {
        class_2499 list = new class_2499();
        input.forEach(list::add);
        return list;
    }

    @Override
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        if (input instanceof class_2499 l) return DataResult.success(l.stream());
        if (input instanceof class_2520.NbtIntArray a) return DataResult.success(java.util.Arrays.stream(a.getIntArray()).mapToObj(class_2497::method_23247));
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public class_2520 createMap(Map<String, class_2520> map) {
        class_2487 c = new class_2487();
        map.forEach(c::method_10566);
        return c;
    }

    @Override
    public DataResult<Map<String, class_2520>> getMapValues(class_2520 input) {
        return input instanceof class_2487 c ? DataResult.success(new LinkedHashMap<>(c.entries())) : DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
