// Stand-in for Minecraft 1.20.1 (intermediary names): NbtCompound.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/** NbtCompound: named elements; getters give 0 / "" / empty values for missing or mistyped keys. */
public class class_2487 implements class_2520 {
    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private final Map<String, class_2520> entries;

    public class_2487() {
        // Keeps entries in insertion order, so toString and write list them as they were put,
        // while Minecraft's compound uses a HashMap whose order follows the hashes.
        this(new LinkedHashMap<>());
    }

    private class_2487(Map<String, class_2520> entries) {
        this.entries = entries;
    }

    /** The entries, in order (for NbtOps and the stand-in's own use). */
    public Map<String, class_2520> entries() {
        return entries;
    }

    @Override public byte getType() { return COMPOUND; }

    @Override
    public class_2520 copy() {
        return method_10553();
    }

    /** copy */
    public class_2487 method_10553() {
        Map<String, class_2520> m = new LinkedHashMap<>();
        entries.forEach((k, v) -> m.put(k, v.copy()));
        return new class_2487(m);
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            out.writeByte(e.getValue().getType());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(END);
    }

    /** getKeys */
    public Set<String> method_10541() { return entries.keySet(); }
    /** isEmpty */
    public boolean method_33133() { return entries.isEmpty(); }

    /** put: returns the element it replaced. */
    public class_2520 method_10566(String key, class_2520 element) {
        // Throws NullPointerException in this stub, while Minecraft throws
        // IllegalArgumentException with this message.
        if (element == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return entries.put(key, element);
    }

    /** get */
    public class_2520 method_10580(String key) { return entries.get(key); }
    /** remove */
    public void method_10551(String key) { entries.remove(key); }
    /** contains */
    public boolean method_10545(String key) { return entries.containsKey(key); }

    /** contains(key, type); type 99 matches any number. */
    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) return false;
        return e.getType() == type || (type == NUMBER && e instanceof Numeric);
    }

    /** putByte */
    public void method_10567(String key, byte v) { entries.put(key, new NbtByte(v)); }
    /** putInt */
    public void method_10569(String key, int v) { entries.put(key, class_2497.method_23247(v)); }
    /** putLong */
    public void method_10544(String key, long v) { entries.put(key, new NbtLong(v)); }
    /** putFloat */
    public void method_10548(String key, float v) { entries.put(key, new NbtFloat(v)); }
    /** putDouble */
    public void method_10549(String key, double v) { entries.put(key, new NbtDouble(v)); }
    /** putBoolean */
    public void method_10556(String key, boolean v) { entries.put(key, new NbtByte((byte) (v ? 1 : 0))); }
    /** putString */
    public void method_10582(String key, String v) { entries.put(key, class_2519.method_23256(v)); }
    /** putIntArray */
    public void method_10539(String key, int[] v) { entries.put(key, new NbtIntArray(v)); }
    /** putLongArray */
    public void method_10564(String key, long[] v) { entries.put(key, new NbtLongArray(v)); }
    /** putUuid */
    public void method_25927(String key, UUID uuid) { entries.put(key, class_2512.method_25929(uuid)); }

    private Number number(String key) {
        return entries.get(key) instanceof Numeric n ? n.numberValue() : 0;
    }

    /** getByte */
    public byte method_10571(String key) { return number(key).byteValue(); }
    /** getInt */
    public int method_10550(String key) { return number(key).intValue(); }
    /** getLong */
    public long method_10537(String key) { return number(key).longValue(); }
    /** getFloat */
    public float method_10583(String key) { return number(key).floatValue(); }
    /** getDouble */
    public double method_10574(String key) { return number(key).doubleValue(); }
    /** getBoolean */
    public boolean method_10577(String key) { return method_10571(key) != 0; }

    /** getString */
    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    /** getIntArray */
    public int[] method_10561(String key) {
        return entries.get(key) instanceof NbtIntArray a ? a.getIntArray() : new int[0];
    }

    /** getLongArray */
    public long[] method_10565(String key) {
        return entries.get(key) instanceof NbtLongArray a ? a.getLongArray() : new long[0];
    }

    /** getCompound: a new empty compound (not attached) when missing. */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** getList(key, element type): a new empty list when missing or of another element type. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.getHeldType() == type)) return l;
        return new class_2499();
    }

    /** containsUuid */
    public boolean method_25928(String key) {
        return entries.get(key) instanceof NbtIntArray a && a.getIntArray().length == 4;
    }

    /** getUuid */
    public UUID method_25926(String key) {
        return class_2512.method_25930(entries.get(key));
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof class_2487 c && entries.equals(c.entries));
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            String k = e.getKey();
            sb.append(SIMPLE_KEY.matcher(k).matches() ? k : class_2519.escape(k)).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
