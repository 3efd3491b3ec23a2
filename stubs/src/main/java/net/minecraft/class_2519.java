// Stand-in for Minecraft 1.20.1 (intermediary names): NbtString.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** NbtString: a string element. */
public class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        this.value = java.util.Objects.requireNonNull(value, "Null string not allowed");
    }

    /** of */
    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    @Override public byte getType() { return STRING; }
    @Override public class_2520 copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    @Override public String method_10714() { return value; }
    @Override public boolean equals(Object o) { return o instanceof class_2519 s && s.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return escape(value); }

    /** The quoted SNBT form of a string. */
    public static String escape(String s) {
        // This stub always quotes with double quotes and escapes each double quote, so a"b gives
        // "a\"b"; Minecraft uses single quotes for a string whose first quote is a double one,
        // giving 'a"b'.
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"') sb.append('\\');
            sb.append(c);
        }
        return sb.append('"').toString();
    }
}
