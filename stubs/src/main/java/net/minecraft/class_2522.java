// Stand-in for Minecraft 1.20.1 (intermediary names): StringNbtReader.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** StringNbtReader: parses the text (SNBT) form of NBT. */
public class class_2522 {
    private static final Pattern DOUBLE_IMPLICIT = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private static final Pattern NUMBER_SUFFIXED = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?[bslfd]", Pattern.CASE_INSENSITIVE);

    private final String text;
    private int cursor;

    private class_2522(String text) {
        this.text = text;
    }

    /** parse: a compound from its SNBT text. */
    public static class_2487 method_10718(String text) throws CommandSyntaxException {
        class_2522 r = new class_2522(text);
        class_2520 e = r.readValue();
        r.skipWs();
        if (r.cursor < text.length()) throw r.error("Unexpected trailing data");
        if (!(e instanceof class_2487 c)) throw r.error("Expected compound tag");
        return c;
    }

    private CommandSyntaxException error(String msg) {
        return new SimpleCommandExceptionType(new LiteralMessage(msg + " at position " + cursor + ": " + text)).create();
    }

    private void skipWs() {
        while (cursor < text.length() && Character.isWhitespace(text.charAt(cursor))) cursor++;
    }

    private char peek() {
        return cursor < text.length() ? text.charAt(cursor) : '\0';
    }

    private void expect(char c) throws CommandSyntaxException {
        skipWs();
        if (peek() != c) throw error("Expected '" + c + "'");
        cursor++;
    }

    private static boolean unquotedChar(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private String readString() throws CommandSyntaxException {
        skipWs();
        char q = peek();
        if (q == '"' || q == '\'') {
            cursor++;
            StringBuilder sb = new StringBuilder();
            while (cursor < text.length()) {
                char c = text.charAt(cursor++);
                // Any character after a backslash is kept as it is here; the game's reader accepts
                // only an escaped quote or backslash and throws on any other.
                if (c == '\\' && cursor < text.length()) {
                    sb.append(text.charAt(cursor++));
                } else if (c == q) {
                    return sb.toString();
                } else {
                    sb.append(c);
                }
            }
            throw error("Unclosed quoted string");
        }
        int start = cursor;
        while (cursor < text.length() && unquotedChar(text.charAt(cursor))) cursor++;
        if (start == cursor) throw error("Expected a value");
        return text.substring(start, cursor);
    }

    private class_2520 readValue() throws CommandSyntaxException {
        skipWs();
        char c = peek();
        if (c == '{') return readCompound();
        if (c == '[') return readListOrArray();
        boolean quoted = c == '"' || c == '\'';
        String s = readString();
        return quoted ? class_2519.method_23256(s) : typed(s);
    }

    private class_2520 typed(String s) {
        try {
            // A suffixed whole number with a leading zero still parses here ("01b" gives byte 1);
            // the game's suffix patterns refuse leading zeros and keep "01b" a string.
            if (NUMBER_SUFFIXED.matcher(s).matches()) {
                String n = s.substring(0, s.length() - 1);
                switch (Character.toLowerCase(s.charAt(s.length() - 1))) {
                    case 'b': return new class_2520.NbtByte(Byte.parseByte(n));
                    case 's': return new class_2520.NbtShort(Short.parseShort(n));
                    case 'l': return new class_2520.NbtLong(Long.parseLong(n));
                    case 'f': return new class_2520.NbtFloat(Float.parseFloat(n));
                    default: return new class_2520.NbtDouble(Double.parseDouble(n));
                }
            }
            if (INT.matcher(s).matches()) return class_2497.method_23247(Integer.parseInt(s));
            if (DOUBLE_IMPLICIT.matcher(s).matches()) return new class_2520.NbtDouble(Double.parseDouble(s));
        } catch (NumberFormatException ignored) {
            // falls through to a string
        }
        if (s.equalsIgnoreCase("true")) return new class_2520.NbtByte((byte) 1);
        if (s.equalsIgnoreCase("false")) return new class_2520.NbtByte((byte) 0);
        return class_2519.method_23256(s);
    }

    private class_2487 readCompound() throws CommandSyntaxException {
        expect('{');
        class_2487 c = new class_2487();
        skipWs();
        while (peek() != '}') {
            String key = readString();
            expect(':');
            c.method_10566(key, readValue());
            skipWs();
            if (peek() == ',') {
                cursor++;
                skipWs();
            } else if (peek() != '}') {
                throw error("Expected ',' or '}'");
            }
        }
        cursor++;
        return c;
    }

    private class_2520 readListOrArray() throws CommandSyntaxException {
        expect('[');
        skipWs();
        if (cursor + 1 < text.length() && text.charAt(cursor + 1) == ';' && "BIL".indexOf(text.charAt(cursor)) >= 0) {
            char kind = text.charAt(cursor);
            cursor += 2;
            List<Number> values = new ArrayList<>();
            skipWs();
            while (peek() != ']') {
                class_2520 e = typed(readString());
                // Any number is accepted and then narrowed here, so [B;300] stores 44; the game
                // requires each element to match the array kind, such as 1b in a byte array.
                if (!(e instanceof class_2520.Numeric n)) throw error("Expected a number in array");
                values.add(n.numberValue());
                skipWs();
                // Commas between array elements are optional here, so [I;1 2] parses; the game
                // requires them.
                if (peek() == ',') cursor++;
                skipWs();
            }
            cursor++;
            if (kind == 'B') {
                byte[] a = new byte[values.size()];
                for (int i = 0; i < a.length; i++) a[i] = values.get(i).byteValue();
                return new class_2520.NbtByteArray(a);
            } else if (kind == 'I') {
                return new class_2520.NbtIntArray(values.stream().mapToInt(Number::intValue).toArray());
            }
            return new class_2520.NbtLongArray(values.stream().mapToLong(Number::longValue).toArray());
        }
        class_2499 list = new class_2499();
        while (peek() != ']') {
            try {
                list.add(readValue());
            } catch (UnsupportedOperationException e) {
                throw error("Mixed element types in list");
            }
            skipWs();
            if (peek() == ',') {
                cursor++;
                skipWs();
            } else if (peek() != ']') {
                throw error("Expected ',' or ']'");
            }
        }
        cursor++;
        return list;
    }
}
