// Stand-in for Minecraft 1.20.1 (intermediary names): NbtHelper.
package net.minecraft;

import java.util.UUID;

/** NbtHelper: block positions and UUIDs to and from NBT. */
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
}
