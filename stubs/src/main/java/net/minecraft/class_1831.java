// Stand-in for Minecraft 1.20.1 (intermediary names): ToolItem.
package net.minecraft;

/**
 * No enchantability or repair by material here.
 */
public class class_1831 extends class_1792 {
    private final class_1832 material;

    public class_1831(class_1832 material, class_1792.class_1793 settings) {
        super(settings.maxDamageIfAbsent(material.getDurability()));
        this.material = material;
    }

    /** getMaterial. */
    public class_1832 method_8022() {
        return this.material;
    }
}
