// Stand-in for Minecraft 1.20.1 (intermediary names): NbtElement.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * NbtElement: one value of the game's named binary tag format. Type ids: 1 byte, 2 short, 3 int, 4 long,
 * 5 float, 6 double, 7 byte array, 8 string, 9 list, 10 compound, 11 int array, 12 long array; 99 = any number.
 */
public interface class_2520 {
    byte END = 0, BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6, BYTE_ARRAY = 7, STRING = 8,
            LIST = 9, COMPOUND = 10, INT_ARRAY = 11, LONG_ARRAY = 12, NUMBER = 99;

    /** The type id. */
    byte getType();

    /** A deep copy. */
    class_2520 copy();

    /** Writes the payload in the binary format. */
    void write(DataOutput out) throws IOException;

    /** asString: the text of a string element, the SNBT form of any other. */
    default String method_10714() {
        return toString();
    }

    /** Reads a payload of the given type from the binary format. */
    static class_2520 read(byte type, DataInput in, int depth) throws IOException {
        // Too much depth gives an IOException here for any type; the game throws a
        // RuntimeException from list and compound reading.
        if (depth > 512) throw new IOException("NBT tree too deep");
        switch (type) {
            case BYTE: return new NbtByte(in.readByte());
            case SHORT: return new NbtShort(in.readShort());
            case INT: return class_2497.method_23247(in.readInt());
            case LONG: return new NbtLong(in.readLong());
            case FLOAT: return new NbtFloat(in.readFloat());
            case DOUBLE: return new NbtDouble(in.readDouble());
            case BYTE_ARRAY: {
                byte[] a = new byte[in.readInt()];
                in.readFully(a);
                return new NbtByteArray(a);
            }
            case STRING: return class_2519.method_23256(in.readUTF());
            case LIST: {
                // The game rejects a list whose element type is the end type but whose count is
                // above zero with its own message; here such a list fails through the unknown-type
                // branch, and an end id is never read as an element.
                byte elemType = in.readByte();
                int n = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < n; i++) list.add(read(elemType, in, depth + 1));
                return list;
            }
            case COMPOUND: {
                class_2487 c = new class_2487();
                byte t;
                while ((t = in.readByte()) != END) {
                    String key = in.readUTF();
                    c.method_10566(key, read(t, in, depth + 1));
                }
                return c;
            }
            case INT_ARRAY: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new NbtIntArray(a);
            }
            case LONG_ARRAY: {
                long[] a = new long[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readLong();
                return new NbtLongArray(a);
            }
            default: throw new IOException("Unknown NBT type " + type);
        }
    }

    /** A numeric element. */
    interface Numeric extends class_2520 {
        Number numberValue();
    }

    final class NbtByte implements Numeric {
        private final byte value;
        public NbtByte(byte value) { this.value = value; }
        @Override public byte getType() { return BYTE; }
        @Override public class_2520 copy() { return this; }
        @Override public void write(DataOutput out) throws IOException { out.writeByte(value); }
        @Override public Number numberValue() { return value; }
        @Override public boolean equals(Object o) { return o instanceof NbtByte b && b.value == value; }
        @Override public int hashCode() { return value; }
        @Override public String toString() { return value + "b"; }
    }

    final class NbtShort implements Numeric {
        private final short value;
        public NbtShort(short value) { this.value = value; }
        @Override public byte getType() { return SHORT; }
        @Override public class_2520 copy() { return this; }
        @Override public void write(DataOutput out) throws IOException { out.writeShort(value); }
        @Override public Number numberValue() { return value; }
        @Override public boolean equals(Object o) { return o instanceof NbtShort b && b.value == value; }
        @Override public int hashCode() { return value; }
        @Override public String toString() { return value + "s"; }
    }

    final class NbtLong implements Numeric {
        private final long value;
        public NbtLong(long value) { this.value = value; }
        @Override public byte getType() { return LONG; }
        @Override public class_2520 copy() { return this; }
        @Override public void write(DataOutput out) throws IOException { out.writeLong(value); }
        @Override public Number numberValue() { return value; }
        @Override public boolean equals(Object o) { return o instanceof NbtLong b && b.value == value; }
        @Override public int hashCode() { return Long.hashCode(value); }
        @Override public String toString() { return value + "L"; }
    }

    final class NbtFloat implements Numeric {
        private final float value;
        public NbtFloat(float value) { this.value = value; }
        @Override public byte getType() { return FLOAT; }
        @Override public class_2520 copy() { return this; }
        @Override public void write(DataOutput out) throws IOException { out.writeFloat(value); }
        @Override public Number numberValue() { return value; }
        @Override public boolean equals(Object o) { return o instanceof NbtFloat b && b.value == value; }
        @Override public int hashCode() { return Float.hashCode(value); }
        @Override public String toString() { return value + "f"; }
    }

    final class NbtDouble implements Numeric {
        private final double value;
        public NbtDouble(double value) { this.value = value; }
        @Override public byte getType() { return DOUBLE; }
        @Override public class_2520 copy() { return this; }
        @Override public void write(DataOutput out) throws IOException { out.writeDouble(value); }
        @Override public Number numberValue() { return value; }
        @Override public boolean equals(Object o) { return o instanceof NbtDouble b && b.value == value; }
        @Override public int hashCode() { return Double.hashCode(value); }
        @Override public String toString() { return value + "d"; }
    }

    final class NbtByteArray implements class_2520 {
        private final byte[] value;
        public NbtByteArray(byte[] value) { this.value = value; }
        public byte[] getByteArray() { return value; }
        @Override public byte getType() { return BYTE_ARRAY; }
        @Override public class_2520 copy() { return new NbtByteArray(value.clone()); }
        @Override public void write(DataOutput out) throws IOException { out.writeInt(value.length); out.write(value); }
        @Override public boolean equals(Object o) { return o instanceof NbtByteArray b && Arrays.equals(b.value, value); }
        @Override public int hashCode() { return Arrays.hashCode(value); }
        @Override public String toString() {
            StringBuilder sb = new StringBuilder("[B;");
            for (int i = 0; i < value.length; i++) sb.append(i > 0 ? "," : "").append(value[i]).append('B');
            return sb.append(']').toString();
        }
    }

    final class NbtIntArray implements class_2520 {
        private final int[] value;
        public NbtIntArray(int[] value) { this.value = value; }
        public int[] getIntArray() { return value; }
        @Override public byte getType() { return INT_ARRAY; }
        @Override public class_2520 copy() { return new NbtIntArray(value.clone()); }
        @Override public void write(DataOutput out) throws IOException {
            out.writeInt(value.length);
            for (int v : value) out.writeInt(v);
        }
        @Override public boolean equals(Object o) { return o instanceof NbtIntArray b && Arrays.equals(b.value, value); }
        @Override public int hashCode() { return Arrays.hashCode(value); }
        @Override public String toString() {
            StringBuilder sb = new StringBuilder("[I;");
            for (int i = 0; i < value.length; i++) sb.append(i > 0 ? "," : "").append(value[i]);
            return sb.append(']').toString();
        }
    }

    final class NbtLongArray implements class_2520 {
        private final long[] value;
        public NbtLongArray(long[] value) { this.value = value; }
        public long[] getLongArray() { return value; }
        @Override public byte getType() { return LONG_ARRAY; }
        @Override public class_2520 copy() { return new NbtLongArray(value.clone()); }
        @Override public void write(DataOutput out) throws IOException {
            out.writeInt(value.length);
            for (long v : value) out.writeLong(v);
        }
        @Override public boolean equals(Object o) { return o instanceof NbtLongArray b && Arrays.equals(b.value, value); }
        @Override public int hashCode() { return Arrays.hashCode(value); }
        @Override public String toString() {
            StringBuilder sb = new StringBuilder("[L;");
            for (int i = 0; i < value.length; i++) sb.append(i > 0 ? "," : "").append(value[i]).append('L');
            return sb.append(']').toString();
        }
    }
}
