package net.dalsavik.spelltesting.mastery;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Spell Gem Mastery System Manager.
 * Manages XP capacity, tracking, leveling, and dye aesthetic matching.
 * Mastery XP and level are stored in the gem's NBT.
 */
public class SpellMasteryManager {

    /**
     * Total XP thresholds, not per-level increments. They must stay ascending, because
     * getMasteryLevel checks them from highest to lowest. For example, 250 XP is level 2.
     */
    public static final int XP_LEVEL_2 = 100;
    public static final int XP_LEVEL_3 = 300;
    public static final int XP_LEVEL_4 = 700;
    public static final int XP_LEVEL_5 = 1500;

    /**
     * Retrieves the absolute Mastery XP integer captured in the Spell Gem's NBT.
     */
    public static int getMasteryXp(class_1799 stack) {
        // A gem with no NBT counts as 0 XP (level 1). Reading does not create a tag.
        class_2487 tag = stack.method_7969();
        return tag != null ? tag.method_10550("MasteryXp") : 0;
    }

    /**
     * Derives the active Mastery Level based directly on an absolute XP quantity.
     */
    public static int getMasteryLevel(int xp) {
        // Checked from highest to lowest, so the first threshold reached wins. Anything below 100,
        // including negative values, is level 1.
        if (xp >= XP_LEVEL_5) return 5;
        if (xp >= XP_LEVEL_4) return 4;
        if (xp >= XP_LEVEL_3) return 3;
        if (xp >= XP_LEVEL_2) return 2;
        return 1;
    }

    /**
     * Computes the exact threshold of the NEXT mastery threshold level.
     */
    public static int getNextLevelXp(int level) {
        // Any level of 5 or above, or outside 1-4, returns 1500. So a maxed gem shows 1500/1500
        // rather than a further target.
        return switch (level) {
            case 1 -> XP_LEVEL_2;
            case 2 -> XP_LEVEL_3;
            case 3 -> XP_LEVEL_4;
            case 4 -> XP_LEVEL_5;
            default -> XP_LEVEL_5; // 5 is the max
        };
    }

    /**
     * Adds XP to the Spell Gem; on a level-up, plays a sound and notifies the player.
     * 
     * @return true if the gem successfully leveled up to a higher threshold.
     */
    public static boolean addMasteryXp(class_1799 stack, int amount, class_1657 player) {
        // This creates the tag if the gem has none, so a fresh gem starts at 0 XP.
        class_2487 tag = stack.method_7948();
        int curXp = tag.method_10550("MasteryXp");
        int oldLevel = getMasteryLevel(curXp);
        
        // XP is capped at 1500. Once a gem is maxed, further additions leave it at 1500 and never
        // report a level-up.
        int newXp = Math.min(XP_LEVEL_5, curXp + amount);
        tag.method_10569("MasteryXp", newXp);
        
        int newLevel = getMasteryLevel(newXp);
        // A large gain can skip levels. For example, 90 + 250 = 340 goes from level 1 to level 3,
        // yet this still reports one level-up and stores only the final level.
        if (newLevel > oldLevel) {
            // MasteryLevel is written only when the level rises. Level is always derivable from
            // MasteryXp, which getMasteryXp reads.
            tag.method_10569("MasteryLevel", newLevel);
            
            // Play the level-up sound and show the action bar notification
            if (!player.method_37908().field_9236 && player.method_37908() instanceof class_3218 serverWorld) {
                // Only the logical server plays the sound and sends the message. A client-side
                // call still updates the NBT and returns true.
                serverWorld.method_43128(
                    null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14709, class_3419.field_15248,
                    1.4f, 1.2f
                );
                player.method_7353(class_2561.method_43470("§6* SPELL GEM ASCENDED TO MASTERY LEVEL " + newLevel + "! *")
                        .method_27692(class_124.field_1065), true);
            }
            return true;
        }
        return false;
    }

    /**
     * Cosmetic Dye Aesthetic properties bonded to a Spell Gem.
     */
    public static class DyeAesthetic {
        public final String name;
        /**
         * Packed 0xRRGGBB without alpha, e.g. 0xFFA500.
         */
        public final int colorHex;
        public final float soundPitch;

        public DyeAesthetic(String name, int colorHex, float soundPitch) {
            this.name = name;
            this.colorHex = colorHex;
            this.soundPitch = soundPitch;
        }
    }

    /**
     * Maps a dye item stack to its Aesthetic, or null if the item has none.
     */
    public static DyeAesthetic getAestheticForDye(class_1799 dyeStack) {
        // An empty stack has no aesthetic, whatever its item.
        if (dyeStack.method_7960()) return null;
        
        class_1792 item = dyeStack.method_7909();
        
        // Supreme Dye Specialty Overrides and Showcase Mappings
        if (item == class_1802.field_8226) {
            return new DyeAesthetic("Void Shadow", 0x111111, 0.75f);
        }
        if (item == class_1802.field_8131 || item == class_1802.field_8777) {
            return new DyeAesthetic("Emerald Toxic", 0x55FF55, 1.15f);
        }
        if (item == class_1802.field_8632) {
            return new DyeAesthetic("Neon Glaciation", 0x00FFFF, 1.3f);
        }
        if (item == class_1802.field_8273) {
            return new DyeAesthetic("Glacial Sky", 0x3AB3DA, 1.25f);
        }
        if (item == class_1802.field_8345) {
            return new DyeAesthetic("Abyssal Deep", 0x3C44AA, 0.85f);
        }
        if (item == class_1802.field_8264) {
            return new DyeAesthetic("Crimson Bloodflame", 0xFF2222, 0.8f);
        }
        if (item == class_1802.field_8296 || item == class_1802.field_27063) {
            return new DyeAesthetic("Cosmic Amethyst", 0xAA00AA, 0.9f);
        }
        if (item == class_1802.field_8492) {
            return new DyeAesthetic("Solar Flare", 0xFFA500, 1.1f);
        }
        if (item == class_1802.field_8446) {
            return new DyeAesthetic("Holy Seraph", 0xFFFFFF, 1.4f);
        }
        if (item == class_1802.field_8330) {
            return new DyeAesthetic("Cherry Blossom", 0xFFB6C1, 1.2f);
        }
        if (item == class_1802.field_8669) {
            return new DyeAesthetic("Astral Warp", 0xD943C7, 1.05f);
        }
        if (item == class_1802.field_8298) {
            return new DyeAesthetic("Ashen Slate", 0x474F52, 0.9f);
        }
        if (item == class_1802.field_8851) {
            return new DyeAesthetic("Misty Platinum", 0x9D9D97, 1.1f);
        }
        if (item == class_1802.field_8099) {
            return new DyeAesthetic("Earthen Terracotta", 0x835432, 0.85f);
        }
        if (item == class_1802.field_8408) {
            return new DyeAesthetic("Verdant Overgrowth", 0x5E7C16, 1.0f);
        }
        if (item == class_1802.field_28410 || item == class_1802.field_8192) {
            return new DyeAesthetic("Prismatic Luminescence", 0xFFFF55, 1.5f);
        }

        // Fallback: derive name and color from any other dye item
        if (item instanceof class_1769 dyeItem) {
            int rgb = dyeItem.method_7802().method_16357();
            String dyeName = dyeItem.method_7802().method_7792();
            return new DyeAesthetic(Character.toUpperCase(dyeName.charAt(0)) + dyeName.substring(1) + " Infusion", rgb, 1.0f);
        }

        // Items that match no mapping and are not dye items have no aesthetic.
        return null;
    }
}
