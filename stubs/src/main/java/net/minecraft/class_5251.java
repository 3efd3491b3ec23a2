// Stand-in for Minecraft 1.20.1 (intermediary names): TextColor.
package net.minecraft;

/** TextColor: an RGB text colour, named when it is one of the sixteen chat colours. */
public final class class_5251 {
    private final int rgb;
    private final String name;

    private class_5251(int rgb, String name) {
        this.rgb = rgb & 0xFFFFFF;
        this.name = name;
    }

    /** fromRgb */
    public static class_5251 method_27717(int rgb) {
        return new class_5251(rgb, null);
    }

    /** fromFormatting: null for a modifier. */
    public static class_5251 method_27718(class_124 formatting) {
        Integer v = formatting.method_532();
        return v == null ? null : new class_5251(v, formatting.method_537());
    }

    /** parse: "#RRGGBB" or a colour name; null when invalid. */
    public static class_5251 parse(String s) {
        if (s.startsWith("#")) {
            try {
                return method_27717(Integer.parseInt(s.substring(1), 16));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        class_124 f = class_124.byName(s);
        return f == null ? null : method_27718(f);
    }

    /** getRgb */
    public int method_27716() {
        return rgb;
    }

    /** getName: the colour name, or "#RRGGBB". */
    public String getName() {
        return name != null ? name : String.format("#%06X", rgb);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5251 c && c.rgb == rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }

    @Override
    public String toString() {
        return getName();
    }
}
