// Stand-in for Minecraft 1.20.1 (intermediary names): MapColor (the colour a block shows on maps).
package net.minecraft;

public class class_3620 {
    /** The RGB colour. */
    public final int field_16011;

    private class_3620(int color) {
        this.field_16011 = color;
    }

    public static final class_3620 field_16008 = new class_3620(0);
    public static final class_3620 field_15978 = new class_3620(0x707070);
    public static final class_3620 field_15980 = new class_3620(0xFFFFFF);
    public static final class_3620 field_15983 = new class_3620(0x4040FF);
    public static final class_3620 field_15986 = new class_3620(0x6699D8);
    public static final class_3620 field_15992 = new class_3620(0x993333);
    public static final class_3620 field_16001 = new class_3620(0x4C4C4C);
    public static final class_3620 field_16002 = new class_3620(0x664C33);
    public static final class_3620 field_16005 = new class_3620(0x8F7748);
    public static final class_3620 field_16012 = new class_3620(0x667F33);
    public static final class_3620 field_16014 = new class_3620(0x191919);
    public static final class_3620 field_16024 = new class_3620(0x5CDBD5);
    public static final class_3620 field_25704 = new class_3620(0x700200);

    /** The colours of the grass and dirt of the stand-in's flat terrain (no file names them). */
    static final class_3620 PALE_GREEN = new class_3620(0x7FB238);
    static final class_3620 DIRT_BROWN = new class_3620(0x976D4D);
}
