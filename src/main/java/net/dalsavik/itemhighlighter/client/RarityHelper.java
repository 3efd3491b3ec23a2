package net.dalsavik.itemhighlighter.client;

import net.dalsavik.itemhighlighter.ItemHighlighterConfig;
import net.minecraft.class_1799;
import net.minecraft.class_1814;

/**
 * Клиентский помощник для определения классов редкости предметов.
 */
public class RarityHelper {

    /**
     * Возвращает RGB-цвет редкости из конфига (0 — рамку не рисовать)
     */
    public static int getRarityColor(class_1799 stack, boolean forHighlight) {
        // A return of 0 means "draw no border". Note that a configured "#000000" also parses to 0
        // and hides the border.
        if (stack == null || stack.method_7960()) return 0;

        ItemHighlighterConfig config = ItemHighlighterConfig.get();
        String rarityName = getRarityName(stack);

        // Если игрок скрыл рамки для обычной редкости в обычном режиме
        if (!forHighlight && "COMMON".equals(rarityName) && !config.showCommonBorder) {
            return 0;
        }

        // Unknown rarity names fall back to white. A string that fails to parse also gives white,
        // 0xFFFFFF.
        String colorHex = config.rarityColors.getOrDefault(rarityName, "#FFFFFF");
        try {
            if (colorHex.startsWith("#")) {
                colorHex = colorHex.substring(1);
            }
            return Integer.parseInt(colorHex, 16);
        } catch (Exception e) {
            return 0xFFFFFF;
        }
    }

    public static String getRarityName(class_1799 stack) {
        if (stack == null || stack.method_7960()) return "COMMON";
        
        // 1. Проверяем AffixQuality в кастомных данных аффиксов
        if (stack.method_7985() && stack.method_7969().method_10545("AffixQuality")) {
            // AffixQuality takes precedence over vanilla rarity. It is upper-cased to match config
            // keys, and an empty value falls through to vanilla rarity.
            String affixQuality = stack.method_7969().method_10558("AffixQuality").toUpperCase();
            if (!affixQuality.isEmpty()) return affixQuality;
        }
        
        // 2. Конвертируем системную редкость Minecraft (Rarity) в строку
        class_1814 rarity = stack.method_7932();
        if (rarity == class_1814.field_8904) return "EPIC";
        if (rarity == class_1814.field_8903) return "RARE";
        if (rarity == class_1814.field_8907) return "UNCOMMON";
        return "COMMON";
    }
}
