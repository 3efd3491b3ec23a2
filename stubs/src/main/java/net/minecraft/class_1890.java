// Stand-in for Minecraft 1.20.1 (intermediary names): EnchantmentHelper.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1890 {
    /** get: the stack's enchantments and levels (stored ones for enchanted books). */
    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        String key = stack.method_31574(class_1802.field_8598) ? "StoredEnchantments" : "Enchantments";
        Map<class_1887, Integer> enchantments = new LinkedHashMap<>();
        class_2487 nbt = stack.method_7969();
        if (nbt == null) {
            return enchantments;
        }
        // Ids must match "minecraft:path" exactly and levels are not clamped to 0-255, whereas the
        // game parses the id and clamps the level.
        class_2499 list = nbt.method_10554(key, 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            class_1887 enchantment = class_1893.BY_ID.get(entry.method_10558("id"));
            if (enchantment != null) {
                enchantments.put(enchantment, entry.method_10550("lvl"));
            }
        }
        return enchantments;
    }

    /** getLevel. */
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        if (stack.method_7960()) {
            return 0;
        }
        // Enchanted books give their stored enchantments here, whereas the game reads only the
        // "Enchantments" list.
        return method_8222(stack).getOrDefault(enchantment, 0);
    }

    /** getLuckOfTheSea. */
    public static int method_8215(class_1799 stack) {
        return method_8225(class_1893.LUCK_OF_THE_SEA, stack);
    }

    /** getLure. */
    public static int method_8223(class_1799 stack) {
        return method_8225(class_1893.LURE, stack);
    }

    /** Adds (or raises) an enchantment in the stack's list under the given key ("Enchantments" or "StoredEnchantments"). */
    public static void addEnchantment(class_1799 stack, String key, class_1887 enchantment, int level) {
        class_2487 nbt = stack.method_7948();
        class_2499 list = nbt.method_10554(key, 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            if (entry.method_10558("id").equals(enchantment.getId())) {
                entry.method_10569("lvl", Math.max(level, entry.method_10550("lvl")));
                return;
            }
        }
        class_2487 entry = new class_2487();
        entry.method_10582("id", enchantment.getId());
        entry.method_10569("lvl", level);
        list.add(entry);
        nbt.method_10566(key, list);
    }
}
