package net.dalsavik.lootbeams.color;

import net.dalsavik.lootbeams.config.LootBeamsConfig;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5251;
import net.minecraft.class_7923;

/**
 * Maps an item stack to one packed 0xRRGGBB glow color, or null when the stack gets no beam,
 * nameplate or chime. The first step that yields a color wins.
 */
public class LootColorDetector {

    /**
     * Scans the item stack to determine which glowing color it should emit.
     * Priorities are strictly followed. Item and Mod exclusions are executed here.
     */
    public static Integer getItemColor(class_1799 stack) {
        // Null and empty stacks never glow; callers treat null as "draw nothing".
        if (stack == null || stack.method_7960()) return null;

        LootBeamsConfig config = LootBeamsConfig.get();
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());

        String namespace = id.method_12836();
        String itemKey = id.toString();

        // 1. Exclusions (config lists and the card toggle)
        if (config.disabledMods != null && config.disabledMods.contains(namespace)) return null;
        if (config.disabledItems != null && config.disabledItems.contains(itemKey)) return null;
        // This toggle blocks the namespace on its own, so removing it from disabledMods alone does
        // not bring the glow back.
        if (config.disableCards && namespace.equals("dalsavik_cards")) return null;

        // 2. Check custom overrides (Takes absolute precedence)
        if (config.customItemColors != null && config.customItemColors.containsKey(itemKey)) {
            try {
                String hex = config.customItemColors.get(itemKey);
                // Strips every "#" and reads base 16, so "#FFD700" gives 0xFFD700. A malformed or
                // null value is swallowed and the NBT checks below decide instead.
                return Integer.parseInt(hex.replace("#", ""), 16);
            } catch (Exception e) {
                // Ignore formatting exceptions and continue
            }
        }

        // 3. Check quality NBT tags
        class_2487 nbt = stack.method_7969();
        if (nbt != null) {
            // Check String Tag "AffixQuality"
            if (nbt.method_10545("AffixQuality")) {
                String affQual = nbt.method_10558("AffixQuality");
                // Matching ignores case. MYTHIC here is red, unlike MYTHIC under ItemQuality
                // below.
                switch (affQual.toUpperCase()) {
                    case "MAGIC": return 0x55FFFF;     // Aqua (55FFFF)
                    case "RARE": return 0xFFFF55;      // Yellow (FFFF55)
                    case "EPIC": return 0xAA00AA;      // Purple (AA00AA)
                    case "LEGENDARY": return 0xFFAA00; // Gold (FFAA00)
                    case "MYTHIC": return 0xFF2255;    // Red (FF2255)
                    default: break;
                }
            }

            // Check numeric power ratings (stars)
            if (nbt.method_10545("Quality")) {
                // One star or fewer falls through to the next tag.
                int stars = nbt.method_10550("Quality");
                if (stars >= 5) return 0xFFAA00;       // Legendary Gold
                if (stars == 4) return 0xAA00AA;       // Epic Purple
                if (stars == 3) return 0xFFFF55;       // Rare Yellow
                if (stars == 2) return 0x55FFFF;       // Magic Aqua
            }

            // Check forging quality tag ("ItemQuality")
            if (nbt.method_10545("ItemQuality")) {
                String qualStr = nbt.method_10558("ItemQuality");
                switch (qualStr.toUpperCase()) {
                    case "EMPOWERED": return 0x55FF55; // Green
                    case "FLAWLESS": return 0x55FFFF;  // Aqua
                    case "ANCIENT": return 0xFFAA00;   // Gold
                    case "MYTHIC": return 0xFF55FF;    // Pink/Magenta
                    default: break;
                }
            }
        }

        // 4. Resolve the display name's text color
        class_5251 textColor = stack.method_7964().method_10866().method_10973();
        // Any explicit name color outranks item rarity; a name with no explicit color falls
        // through to rarity.
        if (textColor != null) {
            int rgb = textColor.method_27716();
            // Skip pure white names unless white common items are enabled
            if (rgb != 0xFFFFFF || config.showWhiteCommonItems) {
                return rgb;
            }
        }

        // 5. Fallback to native Item Rarity values
        class_1814 rarity = stack.method_7932();
        if (rarity == class_1814.field_8904) return 0xFF55FF; // Epic Pink
        if (rarity == class_1814.field_8903) return 0x55FFFF; // Rare Aqua
        if (rarity == class_1814.field_8907) return 0xFFFF55; // Uncommon Yellow

        // Common items resolve to a soft gray glow or none at all
        if (config.showWhiteCommonItems) return 0xDDDDDD;

        return null;
    }

    /**
     * Spectral particles DustParticleEffect needs floats between 0.0f and 1.0f
     */
    public static float[] getRGBFloat(int rgb) {
        // Example: 0xFFAA00 gives r 1.0, g 170/255 ≈ 0.667, b 0.0.
        float r = ((rgb >> 16) & 0xFF) / 255.0f;
        float g = ((rgb >> 8) & 0xFF) / 255.0f;
        float b = (rgb & 0xFF) / 255.0f;
        return new float[]{r, g, b};
    }
}
