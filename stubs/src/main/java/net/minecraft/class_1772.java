// Stand-in for Minecraft 1.20.1 (intermediary names): EnchantedBookItem.
package net.minecraft;

/**
 * Unlike Minecraft's book, this one lists none of its stored enchantments in its tooltip.
 */
public class class_1772 extends class_1792 {
    public class_1772(class_1792.class_1793 settings) {
        super(settings);
    }

    /** addEnchantment: stores the enchantment in the book. */
    public static void method_7807(class_1799 stack, class_1889 entry) {
        class_1890.addEnchantment(stack, "StoredEnchantments", entry.field_9093, entry.field_9094);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }
}
