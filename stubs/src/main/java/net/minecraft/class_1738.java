// Stand-in for Minecraft 1.20.1 (intermediary names): ArmorItem.
package net.minecraft;

public class class_1738 extends class_1792 implements class_5151 {

    public static enum class_8051 {
        field_41934, field_41935, field_41936, field_41937;
    }
}
