// Stand-in for Minecraft 1.20.1 (intermediary names): BlockSetType (the kind of material of doors, plates and buttons).
package net.minecraft;

public record class_8177(String name) {
    public static final class_8177 field_42819 = new class_8177("iron");
    public static final class_8177 field_42821 = new class_8177("stone");
    public static final class_8177 field_42823 = new class_8177("oak");
    public static final class_8177 field_42824 = new class_8177("spruce");
    public static final class_8177 field_42829 = new class_8177("dark_oak");
}
