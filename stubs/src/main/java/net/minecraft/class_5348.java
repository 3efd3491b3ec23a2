// Stand-in for Minecraft 1.20.1 (intermediary names): StringVisitable.
package net.minecraft;

import java.util.Optional;

/** StringVisitable: text that can be walked part by part, each part with its style. */
public interface class_5348 {
    /** visit(visitor, style): hands each part with its style (merged onto the given one) until a result comes. */
    <T> Optional<T> method_27658(StyledVisitor<T> visitor, class_2583 style);

    /** The plain string of all the parts. */
    default String getString() {
        StringBuilder sb = new StringBuilder();
        method_27658((style, part) -> {
            sb.append(part);
            return Optional.empty();
        }, class_2583.field_24360);
        return sb.toString();
    }

    /** A single part with a style. */
    static class_5348 styled(String text, class_2583 style) {
        return new class_5348() {
            @Override
            public <T> Optional<T> method_27658(StyledVisitor<T> visitor, class_2583 parent) {
                return visitor.accept(style.withParent(parent), text);
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }

    /** StringVisitable.StyledVisitor */
    @FunctionalInterface
    interface StyledVisitor<T> {
        Optional<T> accept(class_2583 style, String part);
    }
}
