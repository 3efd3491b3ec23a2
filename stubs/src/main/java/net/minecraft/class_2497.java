// Stand-in for Minecraft 1.20.1 (intermediary names): NbtInt.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** NbtInt: an int element. */
public class class_2497 implements class_2520.Numeric {
    private final int value;

    private class_2497(int value) {
        this.value = value;
    }

    /** of */
    public static class_2497 method_23247(int value) {
        // Always allocates in this stub, unlike Minecraft, which reuses cached instances from -128
        // to 1024.
        return new class_2497(value);
    }

    @Override public byte getType() { return INT; }
    @Override public class_2520 copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeInt(value); }
    @Override public Number numberValue() { return value; }
    @Override public boolean equals(Object o) { return o instanceof class_2497 b && b.value == value; }
    @Override public int hashCode() { return value; }
    @Override public String toString() { return String.valueOf(value); }
}
