// Stand-in for Minecraft 1.20.1 (intermediary names): Style.
package net.minecraft;

import java.util.Objects;

/** Style: colour, modifiers and click/hover events of a piece of text; null fields are inherited. */
public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null, null, null);

    private final class_5251 color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    /**
     * This stub keeps no font or insertion, which the game's Style also carries and merges in
     * withParent.
     */
    private final class_2558 clickEvent;
    private final class_2568 hoverEvent;

    private class_2583(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
                       Boolean obfuscated, class_2558 clickEvent, class_2568 hoverEvent) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    /** getColor */
    public class_5251 method_10973() { return color; }
    public boolean isBold() { return Boolean.TRUE.equals(bold); }
    public boolean isItalic() { return Boolean.TRUE.equals(italic); }
    public boolean isUnderlined() { return Boolean.TRUE.equals(underlined); }
    public boolean isStrikethrough() { return Boolean.TRUE.equals(strikethrough); }
    public boolean isObfuscated() { return Boolean.TRUE.equals(obfuscated); }
    public class_2558 getClickEvent() { return clickEvent; }
    public class_2568 getHoverEvent() { return hoverEvent; }

    /**
     * Equality with the empty style counts here, so a style built to match it is empty too; the
     * game's Style checks identity with the empty instance.
     */
    public boolean isEmpty() { return this.equals(field_24360); }

    /** withColor(TextColor) */
    public class_2583 method_27703(class_5251 c) {
        return new class_2583(c, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    /** withColor(Formatting) */
    public class_2583 method_10977(class_124 f) {
        return method_27703(f == null ? null : class_5251.method_27718(f));
    }

    /** withBold */
    public class_2583 method_10982(Boolean v) {
        return new class_2583(color, v, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    public class_2583 withItalic(Boolean v) {
        return new class_2583(color, bold, v, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    /** withUnderline */
    public class_2583 method_30938(Boolean v) {
        return new class_2583(color, bold, italic, v, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    public class_2583 withStrikethrough(Boolean v) {
        return new class_2583(color, bold, italic, underlined, v, obfuscated, clickEvent, hoverEvent);
    }

    public class_2583 withObfuscated(Boolean v) {
        return new class_2583(color, bold, italic, underlined, strikethrough, v, clickEvent, hoverEvent);
    }

    /** withClickEvent */
    public class_2583 method_10958(class_2558 e) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, e, hoverEvent);
    }

    /** withHoverEvent */
    public class_2583 method_10949(class_2568 e) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, e);
    }

    /** withFormatting: a colour replaces the colour, a modifier turns on, RESET clears everything. */
    public class_2583 withFormatting(class_124 f) {
        if (f.isColor()) return method_10977(f);
        return switch (f) {
            case field_1067 -> method_10982(true);
            case field_1056 -> withItalic(true);
            case field_1073 -> method_30938(true);
            case field_1055 -> withStrikethrough(true);
            case field_1051 -> withObfuscated(true);
            default -> field_24360;
        };
    }

    /** withParent: the unset fields of this style taken from the parent. */
    public class_2583 withParent(class_2583 parent) {
        if (this == field_24360) return parent;
        if (parent == field_24360) return this;
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough, obfuscated != null ? obfuscated : parent.obfuscated,
                clickEvent != null ? clickEvent : parent.clickEvent, hoverEvent != null ? hoverEvent : parent.hoverEvent);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof class_2583 s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
                && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated)
                && Objects.equals(clickEvent, s.clickEvent) && Objects.equals(hoverEvent, s.hoverEvent));
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
                + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + ", clickEvent=" + clickEvent
                + ", hoverEvent=" + hoverEvent + "}";
    }
}
