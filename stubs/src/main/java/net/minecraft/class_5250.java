// Stand-in for Minecraft 1.20.1 (intermediary names): MutableText.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

/** MutableText: a text node (literal or translatable content) whose style and siblings can change. */
public class class_5250 implements class_2561 {
    private final String literal;
    private final String translationKey;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_5250(String literal, String translationKey, Object[] args) {
        this.literal = literal;
        this.translationKey = translationKey;
        this.args = args;
    }

    static class_5250 literal(String text) {
        return new class_5250(Objects.requireNonNull(text), null, null);
    }

    static class_5250 translatable(String key, Object[] args) {
        return new class_5250(null, key, args);
    }

    /** The literal text, or null for a translatable text. */
    public String getLiteral() {
        return literal;
    }

    /** The arguments of a translatable text. */
    public Object[] getArgs() {
        return args == null ? new Object[0] : args.clone();
    }

    /** The translation key, or null for a literal. */
    public String getTranslationKey() {
        return translationKey;
    }

    @Override
    public String contentString() {
        if (literal != null) return literal;
        // No language is loaded: the key is its own translation; %s / %n$s take the arguments.
        StringBuilder sb = new StringBuilder();
        String f = translationKey;
        int next = 0;
        for (int i = 0; i < f.length(); i++) {
            char c = f.charAt(i);
            if (c == '%' && i + 1 < f.length()) {
                int j = i + 1;
                int argIndex = -1;
                int k = j;
                while (k < f.length() && Character.isDigit(f.charAt(k))) k++;
                if (k > j && k + 1 < f.length() && f.charAt(k) == '$' && f.charAt(k + 1) == 's') {
                    argIndex = Integer.parseInt(f.substring(j, k)) - 1;
                    i = k + 1;
                } else if (f.charAt(j) == 's') {
                    argIndex = next++;
                    i = j;
                } else if (f.charAt(j) == '%') {
                    sb.append('%');
                    i = j;
                    continue;
                }
                if (argIndex >= 0) {
                    // Here an index past the arguments prints "null". Minecraft's translatable
                    // text instead shows the whole translation string unformatted.
                    Object a = argIndex < args.length ? args[argIndex] : null;
                    sb.append(a instanceof class_2561 t ? t.getString() : String.valueOf(a));
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, translationKey, args);
        copy.style = style;
        // Siblings are copied deeply here; Minecraft's copy puts the same sibling objects into a
        // new list.
        for (class_2561 s : siblings) copy.siblings.add(s.method_27661());
        return copy;
    }

    /** setStyle */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** append(Text) */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** styled */
    public class_5250 method_27694(UnaryOperator<class_2583> op) {
        return method_10862(op.apply(style));
    }

    /** formatted(Formatting) */
    public class_5250 method_27692(class_124 f) {
        return method_10862(style.withFormatting(f));
    }

    /** formatted(Formatting...) */
    public class_5250 method_27695(class_124... fs) {
        class_2583 s = style;
        for (class_124 f : fs) s = s.withFormatting(f);
        return method_10862(s);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof class_5250 t && Objects.equals(literal, t.literal)
                && Objects.equals(translationKey, t.translationKey) && java.util.Arrays.equals(args, t.args)
                && style.equals(t.style) && siblings.equals(t.siblings));
    }

    @Override
    public int hashCode() {
        return Objects.hash(literal, translationKey, style, siblings);
    }

    @Override
    public String toString() {
        return getString();
    }
}
