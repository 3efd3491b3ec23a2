/*
 * Keeps an item's quality level, 1 to 5, in its NBT under the "Quality" key and clamps it on both
 * write and read. getMultiplier and appendQualityTooltip both read through getQuality, so a null
 * stack or one without the key counts as quality 1, giving a multiplier of 1.0 and a one-star
 * line.
 */
package net.dalsavik.ancientgemcraft.quality;

import java.util.List;

import net.dalsavik.ancientgemcraft.AncientGemcraftConfig;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

public class QualityHelper {
    public static final String NBT_QUALITY = "Quality";

    public static int getQuality(class_1799 stack) {
        if (stack != null && stack.method_7985() && stack.method_7969().method_10545(NBT_QUALITY)) {
            // Clamping here as well as in setQuality means a stored 0 reads as 1 and a stored 9
            // reads as 5.
            return Math.max(1, Math.min(5, stack.method_7969().method_10550(NBT_QUALITY))); // Strict 1-5 Cap
        }
        return 1; // Default Base Quality
    }

    public static void setQuality(class_1799 stack, int quality) {
        // Null and empty stacks are skipped, so no tag is created on them.
        if (stack != null && !stack.method_7960()) {
            class_2487 nbt = stack.method_7948();
            nbt.method_10569(NBT_QUALITY, Math.max(1, Math.min(5, quality)));
        }
    }

    public static float getMultiplier(class_1799 stack) {
        int quality = getQuality(stack);
        float bonusPerStar = AncientGemcraftConfig.get().qualityBonusPerStar;
        // With a per-star bonus of 0.1, quality 4 gives 1.0 + 3 × 0.1 = 1.3; quality 1 ignores the
        // bonus entirely.
        return 1.0f + ((quality - 1) * bonusPerStar); // Quality 1 = x1.0
    }

    public static void appendQualityTooltip(class_1799 stack, List<class_2561> tooltip) {
        tooltip.add(getQualityTooltip(getQuality(stack)));
    }

    public static class_2561 getQualityTooltip(int quality) {
        // Takes a raw level, so 1 and any value outside 2 to 5 fall to the one-star default; each
        // level pairs its stars with its own formatting.
        return switch (quality) {
            case 2 -> class_2561.method_43470("Quality: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470("★★").method_27692(class_124.field_1054));
            case 3 -> class_2561.method_43470("Quality: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470("★★★").method_27692(class_124.field_1075));
            case 4 -> class_2561.method_43470("Quality: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470("★★★★").method_27692(class_124.field_1076));
            case 5 -> class_2561.method_43470("Quality: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470("★★★★★").method_27692(class_124.field_1065));
            default -> class_2561.method_43470("Quality: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470("★").method_27692(class_124.field_1068));
        };
    }
}
