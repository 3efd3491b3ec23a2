// Stand-in for Minecraft 1.20.1 (intermediary names): ElytraItem.
package net.minecraft;

/**
 * Using it does not put it on; Minecraft's elytra swaps into the chest slot on use.
 */
public class class_1770 extends class_1792 implements class_5151 {
    public class_1770(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1304 method_7685() {
        return class_1304.field_6174;
    }
}
