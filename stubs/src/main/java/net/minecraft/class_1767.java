// Stand-in for Minecraft 1.20.1 (intermediary names): DyeColor.
package net.minecraft;

public enum class_1767 implements class_3542 {
    field_7952("white", 0xFFFFFF), field_7946("orange", 0xFF681F), field_7958("magenta", 0xFF00FF), field_7951("light_blue", 0x9AC0CD),
    field_7947("yellow", 0xFFFF00), field_7961("lime", 0xBFFF00), field_7954("pink", 0xFF69B4), field_7944("gray", 0x808080),
    field_7967("light_gray", 0xD3D3D3), field_7955("cyan", 0x00FFFF), field_7945("purple", 0xA020F0), field_7966("blue", 0x0000FF),
    field_7957("brown", 0x8B4513), field_7942("green", 0x00FF00), field_7964("red", 0xFF0000), field_7963("black", 0x000000);

    private final String name;
    /**
     * Only the sign color is kept; Minecraft's DyeColor also has an id, texture, firework and map
     * colors.
     */
    private final int signColor;

    class_1767(String name, int signColor) {
        this.name = name;
        this.signColor = signColor;
    }

    /** getName. */
    public String method_7792() {
        return this.name;
    }

    /** getSignColor: the RGB color text of this dye is shown in. */
    public int method_16357() {
        return this.signColor;
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}
