// Stand-in for Minecraft 1.20.1 (intermediary names): OrderedText.
package net.minecraft;

/** OrderedText: text walked character by character, each with its style. */
@FunctionalInterface
public interface class_5481 {
    /** accept: hands each code point to the visitor until it returns false. */
    boolean accept(CharacterVisitor visitor);

    /** The plain string of the characters. */
    default String getText() {
        StringBuilder sb = new StringBuilder();
        accept((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });
        return sb.toString();
    }

    /** The characters of a styled visitable, in order. */
    static class_5481 of(class_5348 text) {
        return visitor -> {
            int[] index = {0};
            return text.method_27658((style, part) -> {
                for (int i = 0; i < part.length(); ) {
                    int cp = part.codePointAt(i);
                    if (!visitor.accept(index[0]++, style, cp)) return java.util.Optional.of(Boolean.FALSE);
                    i += Character.charCount(cp);
                }
                return java.util.Optional.empty();
            }, class_2583.field_24360).isEmpty();
        };
    }

    /** CharacterVisitor */
    @FunctionalInterface
    interface CharacterVisitor {
        boolean accept(int index, class_2583 style, int codePoint);
    }
}
