// Stand-in for Minecraft 1.20.1 (intermediary names): NbtHelper.
package net.minecraft;

import java.util.UUID;

/** NbtHelper: block positions, block states and UUIDs to and from NBT. */
public class class_2512 {
    private class_2512() {
    }

    /** toBlockPos: reads X, Y, Z. */
    public static class_2338 method_10691(class_2487 nbt) {
        return new class_2338(nbt.method_10550("X"), nbt.method_10550("Y"), nbt.method_10550("Z"));
    }

    /** fromBlockPos: a compound with X, Y, Z. */
    public static class_2487 method_10692(class_2338 pos) {
        class_2487 nbt = new class_2487();
        nbt.method_10569("X", pos.method_10263());
        nbt.method_10569("Y", pos.method_10264());
        nbt.method_10569("Z", pos.method_10260());
        return nbt;
    }

    /** fromUuid: an int array of four. */
    public static class_2520 method_25929(UUID uuid) {
        long m = uuid.getMostSignificantBits(), l = uuid.getLeastSignificantBits();
        return new class_2520.NbtIntArray(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    /** toUuid: from an int array of four. */
    public static UUID method_25930(class_2520 element) {
        if (!(element instanceof class_2520.NbtIntArray a) || a.getIntArray().length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + element);
        }
        int[] v = a.getIntArray();
        return new UUID((long) v[0] << 32 | (v[1] & 0xFFFFFFFFL), (long) v[2] << 32 | (v[3] & 0xFFFFFFFFL));
    }

    /** fromBlockState: {Name: block id, Properties: {name: value}}. */
    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", String.valueOf(class_7923.field_41175.method_10221(state.method_26204())));
        java.util.Map<class_2769<?>, Comparable<?>> entries = state.method_11656();
        if (!entries.isEmpty()) {
            class_2487 props = new class_2487();
            entries.forEach((property, value) -> props.method_10582(property.method_11899(), valueName(property, value)));
            nbt.method_10566("Properties", props);
        }
        return nbt;
    }

    /** toBlockState: the state named in the compound; air when the block is unknown. */
    public static class_2680 method_10681(class_7225<class_2248> blockLookup, class_2487 nbt) {
        class_2960 id = nbt.method_10573("Name", class_2520.STRING) ? class_2960.method_12829(nbt.method_10558("Name")) : null;
        java.util.Optional<class_6880.class_6883<class_2248>> entry = id == null ? java.util.Optional.empty()
                : blockLookup.getOptional(class_5321.method_29179(class_7924.field_41254, id));
        if (entry.isEmpty()) return class_2246.field_10124.method_9564();
        class_2680 state = entry.get().comp_349().method_9564();
        if (nbt.method_10573("Properties", class_2520.COMPOUND)) {
            class_2487 props = nbt.method_10562("Properties");
            for (class_2769<?> property : state.method_11656().keySet()) {
                if (props.method_10573(property.method_11899(), class_2520.STRING)) {
                    state = withValue(state, property, props.method_10558(property.method_11899()));
                }
            }
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(class_2769<T> property, Comparable<?> value) {
        return property.name((T) value);
    }

    private static <T extends Comparable<T>> class_2680 withValue(class_2680 state, class_2769<T> property, String text) {
        // A value that does not parse leaves the state unchanged with no warning, where the game
        // logs one.
        java.util.Optional<T> value = property.parse(text);
        return value.isPresent() ? state.method_11657(property, value.get()) : state;
    }
}
