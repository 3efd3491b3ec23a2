/*
 * Adds a tier-16 keystone on top of the tablet item, keeping its keystone level, mythic affix ids,
 * depleted flag and reward stats in the stack's compound tag. Each value is written under a
 * snake_case key and a CamelCase key, and readers try the snake_case key first. A keystone counts
 * as rolled once a level key exists. The inventory hook and a world-less tooltip call
 * ensureKeystoneRolled, which stores level 2, a random tier-16 theme, rolled affixes and the
 * derived stats. Theme lookup and name formatting are reused from the parent.
 */
package net.dalsavik.maps.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.dalsavik.maps.dungeon.MapTileset;
import net.dalsavik.maps.mythic.MythicAffix;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

/**
 * Specialized Mythic Tier 16 Key.
 * Inherits operational logic from RelicTabletItem but overrides display and decoding to represent the Mythic+ stone.
 */
public class MythicKeystoneItem extends RelicTabletItem {

    /**
     * Passes 16 as the default, minimum and maximum tier, so getTier on an untagged keystone falls
     * back to 16 through the parent's default-tier branch.
     */
    public MythicKeystoneItem(class_1792.class_1793 settings) {
        super(settings, 16, 16, 16);
    }

    /**
     * The level is never below 2. A missing stack, tag or key gives 2, and a stored 0 or 1 is
     * raised to 2.
     */
    public static int getKeystoneLevel(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 2;
        class_2487 nbt = stack.method_7969();
        if (nbt == null) return 2;
        if (nbt.method_10545("keystone_level")) return Math.max(2, nbt.method_10550("keystone_level"));
        if (nbt.method_10545("KeystoneLevel")) return Math.max(2, nbt.method_10550("KeystoneLevel"));
        return 2;
    }

    /**
     * Writes the floored level under both spellings and also pins all three tier keys to 16, so
     * getTier reads 16 even if those keys held another value.
     */
    public static void setKeystoneLevel(class_1799 stack, int level) {
        if (stack == null || stack.method_7960()) return;
        class_2487 nbt = stack.method_7948();
        nbt.method_10569("keystone_level", Math.max(2, level));
        nbt.method_10569("KeystoneLevel", Math.max(2, level));
        nbt.method_10569("tier", 16);
        nbt.method_10569("Tier", 16);
        nbt.method_10569("MapTier", 16);
    }

    /**
     * True if either spelling is set. An empty stack or a missing tag counts as not depleted.
     */
    public static boolean isDepleted(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_2487 nbt = stack.method_7969();
        return nbt != null && (nbt.method_10577("depleted") || nbt.method_10577("Depleted"));
    }

    public static void setDepleted(class_1799 stack, boolean depleted) {
        if (stack == null || stack.method_7960()) return;
        class_2487 nbt = stack.method_7948();
        nbt.method_10556("depleted", depleted);
        nbt.method_10556("Depleted", depleted);
    }

    /**
     * Ids that byId cannot resolve are skipped rather than failing, so the result can be shorter
     * than the stored list.
     */
    public static List<MythicAffix> getMythicAffixes(class_1799 stack) {
        List<MythicAffix> list = new ArrayList<>();
        if (stack == null || stack.method_7960()) return list;
        class_2487 nbt = stack.method_7969();
        if (nbt == null) return list;

        class_2499 listTag = null;
        if (nbt.method_10573("mythic_affixes", 9)) listTag = nbt.method_10554("mythic_affixes", 8);
        else if (nbt.method_10573("MythicAffixes", 9)) listTag = nbt.method_10554("MythicAffixes", 8);

        if (listTag != null) {
            for (int i = 0; i < listTag.size(); i++) {
                MythicAffix affix = MythicAffix.byId(listTag.method_10608(i));
                if (affix != null) list.add(affix);
            }
        }
        return list;
    }

    /**
     * Replaces any stored ids under both spellings. The affixes list is iterated without a null
     * check.
     */
    public static void setMythicAffixes(class_1799 stack, List<MythicAffix> affixes) {
        if (stack == null || stack.method_7960()) return;
        class_2487 nbt = stack.method_7948();
        class_2499 list = new class_2499();
        for (MythicAffix affix : affixes) {
            list.add(class_2519.method_23256(affix.getId()));
        }
        nbt.method_10566("mythic_affixes", list);
        nbt.method_10566("MythicAffixes", list);
    }

    /**
     * Only a level key marks the keystone as rolled; affixes, theme and stats are not checked.
     */
    public static boolean isKeystoneRolled(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_2487 nbt = stack.method_7969();
        return nbt != null && (nbt.method_10545("keystone_level") || nbt.method_10545("KeystoneLevel"));
    }

    /**
     * Returns early when a level key exists, so repeated calls keep the first roll.
     */
    public static void ensureKeystoneRolled(class_1799 stack) {
        if (stack == null || stack.method_7960()) return;
        class_2487 nbt = stack.method_7969();
        if (nbt != null && (nbt.method_10545("keystone_level") || nbt.method_10545("KeystoneLevel"))) {
            return;
        }

        Random random = new Random();
        int level = 2; // Generate default Mythic Key level 2
        String theme = MapTileset.fromTier(16, random).getId();
        List<MythicAffix> affixes = MythicAffix.rollAffixesForLevel(level, random);

        setKeystoneLevel(stack, level);
        setMythicAffixes(stack, affixes);

        stack.method_7948().method_10582("theme", theme);
        stack.method_7948().method_10582("Theme", theme);
        // Par time is 1500 seconds, which the tooltip prints as 25:00. Stats grow linearly with
        // level: at level 2, quantity is 70+30=100, rarity is 100+40=140 and pack size is
        // 40+10=50.
        stack.method_7948().method_10569("par_time_seconds", 25 * 60);
        stack.method_7948().method_10569("item_quantity", 70 + (level * 15));
        stack.method_7948().method_10569("item_rarity", 100 + (level * 20));
        stack.method_7948().method_10569("monster_pack_size", 40 + (level * 5));
    }

    /**
     * Builds a new stack that is already rolled, so isKeystoneRolled is true at once. A null or
     * blank theme rolls a random tier-16 tileset, and a null or empty affix list rolls affixes for
     * the floored level. For example, level 5 stores quantity 145, rarity 200 and pack size 65,
     * and level 1 is treated as 2.
     */
    public static class_1799 createKeystone(int level, String theme, @Nullable List<MythicAffix> affixes, class_1792 item) {
        class_1799 stack = new class_1799(item);
        Random random = new Random();
        int safeLevel = Math.max(2, level);
        String safeTheme = theme != null && !theme.isBlank() ? theme : MapTileset.fromTier(16, random).getId();
        List<MythicAffix> safeAffixes = affixes != null && !affixes.isEmpty() ? affixes : MythicAffix.rollAffixesForLevel(safeLevel, random);

        setKeystoneLevel(stack, safeLevel);
        setMythicAffixes(stack, safeAffixes);

        class_2487 nbt = stack.method_7948();
        nbt.method_10582("theme", safeTheme);
        nbt.method_10582("Theme", safeTheme);
        nbt.method_10569("par_time_seconds", 25 * 60);
        nbt.method_10569("tier", 16);
        nbt.method_10569("Tier", 16);
        nbt.method_10569("MapTier", 16);
        nbt.method_10569("item_quantity", 70 + (safeLevel * 15));
        nbt.method_10569("item_rarity", 100 + (safeLevel * 20));
        nbt.method_10569("monster_pack_size", 40 + (safeLevel * 5));
        return stack;
    }

    /**
     * Replaces the parent hook without calling it. When world.method_8608() is false, an unrolled
     * keystone is rolled in place whatever the stack count, unlike the parent's split-off logic.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!world.method_8608() && !isKeystoneRolled(stack)) {
            ensureKeystoneRolled(stack);
        }
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // A null world lets the tooltip roll the stack itself, so the lines below show stored
        // values.
        if (world == null) {
            ensureKeystoneRolled(stack);
        }
        int level = getKeystoneLevel(stack);
        String theme = getTheme(stack);
        boolean depleted = isDepleted(stack);
        List<MythicAffix> affixes = getMythicAffixes(stack);

        // The level comes from getKeystoneLevel, so an unrolled keystone still shows +2.
        class_5250 header = class_2561.method_43470("\u2726 Mythic Keystone (+" + level + ") \u2726").method_27692(class_124.field_1065);
        if (depleted) {
            header.method_10852(class_2561.method_43470(" [DEPLETED]").method_27692(class_124.field_1061));
        }
        tooltip.add(header);

        tooltip.add(class_2561.method_43470("Dungeon: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(formatThemeName(theme) + " (Tier 16 Mythic)").method_27692(class_124.field_1068)));
        tooltip.add(class_2561.method_43470("Par Time: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("25:00").method_27692(class_124.field_1054)));

        // These bonuses are recomputed from the level rather than read from the stored
        // item_quantity and item_rarity keys, so the displayed percentages always follow the
        // formula.
        int quantBonus = 70 + (level * 15);
        int rarityBonus = 100 + (level * 20);
        class_5250 rewards = class_2561.method_43470("Item Quantity: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("+" + quantBonus + "%").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" | Rarity: ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("+" + rarityBonus + "%").method_27692(class_124.field_1075));
        tooltip.add(rewards);

        tooltip.add(class_2561.method_43470("---------------------------------").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("Active Keystone Affixes:").method_27692(class_124.field_1054));
        // An unrolled stack shows the placeholder instead of its empty affix list.
        if (!isKeystoneRolled(stack)) {
            tooltip.add(class_2561.method_43470("  Unawakened Keystone (Rolls in Inventory / Crucible)").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
        } else if (affixes.isEmpty()) {
            tooltip.add(class_2561.method_43470("  None").method_27692(class_124.field_1080));
        } else {
            for (MythicAffix affix : affixes) {
                tooltip.add(affix.toFormattedText());
            }
        }

        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43470("Insert into Map Crucible to initiate Mythic+ run.").method_27695(new class_124[]{class_124.field_1062, class_124.field_1056}));
    }
}
