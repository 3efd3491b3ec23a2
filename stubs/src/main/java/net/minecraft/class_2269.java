// Stand-in for Minecraft 1.20.1 (intermediary names): ButtonBlock.
package net.minecraft;

/**
 * No properties or press logic in this stub, unlike ButtonBlock.
 */
public abstract class class_2269 extends class_2248 {
    protected class_2269(class_4970.class_2251 settings) {
        super(settings);
    }
}
