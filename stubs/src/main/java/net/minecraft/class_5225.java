// Stand-in for Minecraft 1.20.1 (intermediary names): TextHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * TextHandler: measures and wraps styled text. Each character advances 6 pixels (a space 4), one more when
 * bold; "§x" formatting codes in plain strings take no room.
 */
public class class_5225 {
    /** One character with its style. */
    record StyledChar(class_2583 style, int codePoint) {
    }

    public int getWidth(int codePoint, class_2583 style) {
        int w = codePoint == ' ' ? 4 : 6;
        return style != null && style.isBold() ? w + 1 : w;
    }

    public int getWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == '§' && i < text.length()) {
                i++;
                continue;
            }
            // A "§x" code is skipped here without changing the style, so text after a bold code
            // still counts as plain. Minecraft applies the code, so that text measures one pixel
            // wider per character.
            width += getWidth(cp, class_2583.field_24360);
        }
        return width;
    }

    public int getWidth(class_5481 text) {
        int[] width = {0};
        text.accept((index, style, cp) -> {
            width[0] += getWidth(cp, style);
            return true;
        });
        return width[0];
    }

    public int getWidth(class_5348 text) {
        return getWidth(class_5481.of(text));
    }

    /** The longest start of the string that fits in the width. */
    public String trimToWidth(String text, int maxWidth) {
        int width = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            int next = i + Character.charCount(cp);
            if (cp == '§' && next < text.length()) {
                i = next + 1;
                continue;
            }
            width += getWidth(cp, class_2583.field_24360);
            if (width > maxWidth) {
                return text.substring(0, i);
            }
            i = next;
        }
        return text;
    }

    static List<StyledChar> chars(class_5481 text) {
        List<StyledChar> chars = new ArrayList<>();
        text.accept((index, style, cp) -> {
            chars.add(new StyledChar(style, cp));
            return true;
        });
        return chars;
    }

    /** Wraps at spaces (or mid-word when a word alone is too wide) and at line breaks. */
    List<List<StyledChar>> wrap(List<StyledChar> chars, int maxWidth) {
        List<List<StyledChar>> lines = new ArrayList<>();
        List<StyledChar> line = new ArrayList<>();
        int width = 0;
        int lastSpace = -1;
        for (StyledChar c : chars) {
            if (c.codePoint() == '\n') {
                lines.add(line);
                line = new ArrayList<>();
                width = 0;
                lastSpace = -1;
                continue;
            }
            int w = getWidth(c.codePoint(), c.style());
            if (width + w > maxWidth && !line.isEmpty()) {
                if (c.codePoint() == ' ') {
                    lines.add(line);
                    line = new ArrayList<>();
                    width = 0;
                    lastSpace = -1;
                    continue;
                }
                List<StyledChar> rest;
                if (lastSpace >= 0) {
                    rest = new ArrayList<>(line.subList(lastSpace + 1, line.size()));
                    line = new ArrayList<>(line.subList(0, lastSpace));
                } else {
                    rest = new ArrayList<>();
                }
                lines.add(line);
                line = rest;
                width = 0;
                for (StyledChar r : rest) {
                    width += getWidth(r.codePoint(), r.style());
                }
                lastSpace = -1;
            }
            if (c.codePoint() == ' ') {
                lastSpace = line.size();
            }
            line.add(c);
            width += w;
        }
        lines.add(line);
        return lines;
    }

    static class_5481 ordered(List<StyledChar> line) {
        return visitor -> {
            for (int i = 0; i < line.size(); i++) {
                if (!visitor.accept(i, line.get(i).style(), line.get(i).codePoint())) {
                    return false;
                }
            }
            return true;
        };
    }

    static class_5348 visitable(List<StyledChar> line) {
        return new class_5348() {
            @Override
            public <T> Optional<T> method_27658(StyledVisitor<T> visitor, class_2583 parent) {
                int i = 0;
                while (i < line.size()) {
                    class_2583 style = line.get(i).style();
                    StringBuilder part = new StringBuilder();
                    while (i < line.size() && line.get(i).style().equals(style)) {
                        part.appendCodePoint(line.get(i).codePoint());
                        i++;
                    }
                    Optional<T> r = visitor.accept(style.withParent(parent), part.toString());
                    if (r.isPresent()) {
                        return r;
                    }
                }
                return Optional.empty();
            }

            @Override
            public String toString() {
                return getString();
            }
        };
    }

    /** wrapLines(text, maxWidth, style): the lines of the text (its style set over the given one). */
    public List<class_5348> method_27495(class_5348 text, int maxWidth, class_2583 style) {
        List<StyledChar> chars = new ArrayList<>();
        text.method_27658((partStyle, part) -> {
            // Code points go in as they are, so a "§x" code in a part takes width here and changes
            // no style. Minecraft reads such codes while it wraps.
            part.codePoints().forEach(cp -> chars.add(new StyledChar(partStyle, cp)));
            return Optional.empty();
        }, style);
        List<class_5348> out = new ArrayList<>();
        for (List<StyledChar> line : wrap(chars, maxWidth)) {
            out.add(visitable(line));
        }
        return out;
    }
}
