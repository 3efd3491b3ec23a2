// Stand-in for DataFixerUpper: DynamicOps (how one data format, e.g. NBT, makes and reads numbers, strings, lists and maps).
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

/**
 * Map keys are String here, whereas DFU's DynamicOps keys maps with values of the format type T.
 */
public interface DynamicOps<T> {
    T createNumeric(Number number);

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createBoolean(boolean value) {
        return createNumeric((byte) (value ? 1 : 0));
    }

    DataResult<Number> getNumberValue(T input);

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(number -> number.byteValue() != 0);
    }

    T createString(String value);

    DataResult<String> getStringValue(T input);

    T createList(Stream<T> input);

    DataResult<Stream<T>> getStream(T input);

    /** A map value from named entries, in their order. */
    T createMap(Map<String, T> map);

    /** The named entries of a map value. */
    DataResult<Map<String, T>> getMapValues(T input);
}
