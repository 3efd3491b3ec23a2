// Stand-in for Minecraft 1.20.1 (intermediary names): PotionUtil.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1844 {
    /** setPotion: stores the potion's id under "Potion". */
    public static class_1799 method_8061(class_1799 stack, class_1842 potion) {
        if (potion == class_1847.EMPTY) {
            if (stack.method_7985()) {
                stack.method_7969().method_10551("Potion");
            }
        } else {
            stack.method_7948().method_10582("Potion", "minecraft:" + potion.getName());
        }
        return stack;
    }

    /** getPotionEffects: fresh instances of the stored potion's effects. */
    public static List<class_1293> method_8067(class_1799 stack) {
        // Only the stored potion counts here; the game also adds the effects under
        // CustomPotionEffects.
        List<class_1293> effects = new ArrayList<>();
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10545("Potion")) {
            String id = nbt.method_10558("Potion");
            class_1842 potion = class_1847.BY_NAME.get(id.startsWith("minecraft:") ? id.substring(10) : id);
            if (potion != null) {
                for (class_1293 effect : potion.getEffects()) {
                    effects.add(new class_1293(effect));
                }
            }
        }
        return effects;
    }
}
