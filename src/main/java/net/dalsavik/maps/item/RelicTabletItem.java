/*
 * Stores a realm tablet's tier, theme, affixes and reward stats in the stack's compound tag and
 * reads them back with layered fallbacks. Writers store each value under several key spellings.
 * Readers take the first key present, then fall back to the item's default tier or the tier band's
 * base values. ensureRolled fills an unrolled stack: it rolls affixes and, if no theme key exists,
 * a tileset for the tier, then passes both to initializeTablet, which derives the stats. The
 * inventory hook and a world-less tooltip trigger that roll, while MythicKeystoneItem reuses the
 * getters with its own rolling.
 */
package net.dalsavik.maps.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.dalsavik.maps.affix.AffixRoller;
import net.dalsavik.maps.affix.MapAffix;
import net.dalsavik.maps.dungeon.MapTileset;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

/**
 * Relic Tablet item that stores its tier, dungeon theme, affixes and reward stats in NBT
 * and rolls them on first use.
 */
public class RelicTabletItem extends class_1792 {
    /**
     * The fallback tier getTier uses when a stack of this item has no tier key. minTier and
     * maxTier are only stored and exposed.
     */
    private final int defaultTier;
    private final int minTier;
    private final int maxTier;

    public RelicTabletItem(class_1792.class_1793 settings, int defaultTier, int minTier, int maxTier) {
        super(settings);
        this.defaultTier = defaultTier;
        this.minTier = minTier;
        this.maxTier = maxTier;
    }

    public int getDefaultTier() {
        return defaultTier;
    }

    public int getMinTier() {
        return minTier;
    }

    public int getMaxTier() {
        return maxTier;
    }

    /**
     * Stored tiers are clamped, so a tag holding 99 reads as 16. An untagged stack takes its
     * item's default tier, and a missing stack or an item of another class gives 1.
     */
    public static int getTier(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 1;
        class_2487 nbt = stack.method_7969();
        if (nbt != null) {
            if (nbt.method_10545("tier")) return MapTierCategory.clampTier(nbt.method_10550("tier"));
            if (nbt.method_10545("Tier")) return MapTierCategory.clampTier(nbt.method_10550("Tier"));
            if (nbt.method_10545("MapTier")) return MapTierCategory.clampTier(nbt.method_10550("MapTier"));
        }
        if (stack.method_7909() instanceof RelicTabletItem tabletItem) {
            return tabletItem.getDefaultTier();
        }
        return 1;
    }

    public static MapTierCategory getCategory(class_1799 stack) {
        return MapTierCategory.fromTier(getTier(stack));
    }

    /**
     * Returns the stored string as is, without checking that it names a tileset. A missing stack
     * or missing keys give FORGOTTEN_CRYPT.
     */
    public static String getTheme(class_1799 stack) {
        if (stack == null || stack.method_7960()) return "FORGOTTEN_CRYPT";
        class_2487 nbt = stack.method_7969();
        if (nbt != null) {
            if (nbt.method_10545("theme")) return nbt.method_10558("theme");
            if (nbt.method_10545("Theme")) return nbt.method_10558("Theme");
            if (nbt.method_10545("MapTheme")) return nbt.method_10558("MapTheme");
        }
        return "FORGOTTEN_CRYPT";
    }

    /**
     * A stored value wins even if it is zero or negative. Otherwise the tier band supplies the
     * base, so an untagged tier-7 tablet gets YELLOW's 40. The empty-stack 15 equals WHITE's base.
     */
    public static int getItemQuantity(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 15;
        class_2487 nbt = stack.method_7969();
        if (nbt != null) {
            if (nbt.method_10545("item_quantity")) return nbt.method_10550("item_quantity");
            if (nbt.method_10545("ItemQuantity")) return nbt.method_10550("ItemQuantity");
        }
        return getCategory(stack).getBaseQuantity();
    }

    /**
     * Same lookup order as getItemQuantity. The empty-stack 10 equals WHITE's base rarity.
     */
    public static int getItemRarity(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 10;
        class_2487 nbt = stack.method_7969();
        if (nbt != null) {
            if (nbt.method_10545("item_rarity")) return nbt.method_10550("item_rarity");
            if (nbt.method_10545("ItemRarity")) return nbt.method_10550("ItemRarity");
        }
        return getCategory(stack).getBaseRarity();
    }

    /**
     * Same lookup order again. The empty-stack 10 equals WHITE's base pack size.
     */
    public static int getMonsterPackSize(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 10;
        class_2487 nbt = stack.method_7969();
        if (nbt != null) {
            if (nbt.method_10545("monster_pack_size")) return nbt.method_10550("monster_pack_size");
            if (nbt.method_10545("MonsterPackSize")) return nbt.method_10550("MonsterPackSize");
        }
        return getCategory(stack).getBasePackSize();
    }

    /**
     * Each entry is decoded by MapAffix.fromNbt. The lowercase key is used whenever it holds a
     * list, and the capitalized key only otherwise.
     */
    public static List<MapAffix> getAffixes(class_1799 stack) {
        List<MapAffix> list = new ArrayList<>();
        if (stack == null || stack.method_7960()) return list;
        class_2487 nbt = stack.method_7969();
        if (nbt == null) return list;

        class_2499 listTag = null;
        if (nbt.method_10573("affixes", 9)) listTag = nbt.method_10554("affixes", 10);
        else if (nbt.method_10573("Affixes", 9)) listTag = nbt.method_10554("Affixes", 10);

        if (listTag != null) {
            for (int i = 0; i < listTag.size(); i++) {
                list.add(MapAffix.fromNbt(listTag.method_10602(i)));
            }
        }
        return list;
    }

    /**
     * Stats are computed from the band's base values, not from what the tag held before, so a
     * second call replaces earlier stats rather than stacking onto them. The tier is clamped
     * before it is stored and before the band lookup.
     */
    public static void initializeTablet(class_1799 stack, int tier, String theme, List<MapAffix> affixes) {
        int clampedTier = MapTierCategory.clampTier(tier);
        MapTierCategory category = MapTierCategory.fromTier(clampedTier);
        class_2487 nbt = stack.method_7948();
        nbt.method_10569("tier", clampedTier);
        nbt.method_10569("Tier", clampedTier);
        nbt.method_10569("MapTier", clampedTier);
        nbt.method_10582("category", category.name());
        nbt.method_10582("Category", category.name());
        nbt.method_10582("theme", theme);
        nbt.method_10582("Theme", theme);

        int baseQuant = category.getBaseQuantity();
        int baseRarity = category.getBaseRarity();
        int basePack = category.getBasePackSize();

        // Only three affix ids feed the stats, each adding its value times 100, rounded. For
        // example, increased_quantity 0.25 on a RED tier adds 25 to base 75, giving 100. Repeated
        // ids each add, and other ids only enter the stored list.
        for (MapAffix affix : affixes) {
            if ("increased_quantity".equals(affix.getId())) {
                baseQuant += (int) Math.round(affix.getValue() * 100.0);
            } else if ("increased_rarity".equals(affix.getId())) {
                baseRarity += (int) Math.round(affix.getValue() * 100.0);
            } else if ("monster_density".equals(affix.getId())) {
                basePack += (int) Math.round(affix.getValue() * 100.0);
            }
        }

        nbt.method_10569("item_quantity", baseQuant);
        nbt.method_10569("ItemQuantity", baseQuant);
        nbt.method_10569("item_rarity", baseRarity);
        nbt.method_10569("ItemRarity", baseRarity);
        nbt.method_10569("monster_pack_size", basePack);
        nbt.method_10569("MonsterPackSize", basePack);
        // affix_count is written under this single spelling only.
        nbt.method_10569("affix_count", affixes.size());

        class_2499 affixList = new class_2499();
        for (MapAffix affix : affixes) {
            affixList.add(affix.toNbt());
        }
        nbt.method_10566("affixes", affixList);
        nbt.method_10566("Affixes", affixList);
    }

    /**
     * Any affix list key, even an empty list, marks the tablet as rolled, so a roll that produced
     * no affixes is not repeated.
     */
    public static boolean isRolled(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_2487 nbt = stack.method_7969();
        return nbt != null && (nbt.method_10545("affixes") || nbt.method_10545("Affixes"));
    }

    /**
     * The tier is read before rolling, so a preset tier key or the item's default decides the
     * affixes and tileset. An existing theme key is kept; otherwise a tileset is picked for that
     * tier.
     */
    public static void ensureRolled(class_1799 stack) {
        if (stack == null || stack.method_7960()) return;
        class_2487 nbt = stack.method_7969();
        if (nbt != null && (nbt.method_10545("affixes") || nbt.method_10545("Affixes"))) {
            return;
        }

        int tier = getTier(stack);
        Random random = new Random();
        List<MapAffix> rolled = AffixRoller.rollAffixes(tier, random);
        String theme = (nbt != null && (nbt.method_10545("theme") || nbt.method_10545("Theme") || nbt.method_10545("MapTheme")))
                ? getTheme(stack)
                : MapTileset.fromTier(tier, random).getId();
        initializeTablet(stack, tier, theme, rolled);
    }

    /**
     * Rolling happens only when world.method_8608() is false and the stack is unrolled, and
     * keystones are skipped because their subclass rolls through its own hook. A single tablet is
     * rolled in place. For a larger stack held by a player, one copy is split off and rolled on
     * each call until one tablet remains. A larger stack held by a non-player is left untouched.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        if (world.method_8608() || isRolled(stack) || this instanceof MythicKeystoneItem) {
            return;
        }

        if (stack.method_7947() == 1) {
            ensureRolled(stack);
        } else if (entity instanceof class_1657 player) {
            // Split one tablet off the stack so each rolled tablet gets its own affixes
            class_1799 single = stack.method_46651(1);
            ensureRolled(single);
            stack.method_7934(1);
            // If method_7394 reports that the rolled copy could not be inserted, the copy is
            // passed to method_7328.
            if (!player.method_31548().method_7394(single)) {
                player.method_7328(single, false);
            }
        }
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // With no world, the tooltip rolls the stack itself, so the reads below see stored values
        // instead of fallbacks.
        if (world == null) {
            ensureRolled(stack);
        }
        int tier = getTier(stack);
        MapTierCategory category = getCategory(stack);
        String theme = getTheme(stack);
        int quantity = getItemQuantity(stack);
        int rarity = getItemRarity(stack);
        int packSize = getMonsterPackSize(stack);
        List<MapAffix> affixes = getAffixes(stack);

        // The header colour comes from the tier band, so tier 12 uses RED's colour.
        class_5250 header = class_2561.method_43470("Tier " + tier + " " + formatThemeName(theme) + " Relic Tablet")
                .method_27692(category.getColor());
        tooltip.add(header);

        tooltip.add(class_2561.method_43470("Dungeon: " + formatThemeName(theme)).method_27692(class_124.field_1080));

        class_5250 stats = class_2561.method_43470("Item Quantity: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("+" + quantity + "%").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470("Item Rarity: ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("+" + rarity + "%").method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470("Pack Size: ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("+" + packSize + "%").method_27692(class_124.field_1060));
        tooltip.add(stats);

        tooltip.add(class_2561.method_43470("----------------------------").method_27692(class_124.field_1063));
        // An unrolled tablet still shows band base stats above this placeholder.
        if (!isRolled(stack)) {
            tooltip.add(class_2561.method_43470("Unawakened Relic Tablet (Rolls in Inventory / Crucible)").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
        } else if (affixes.isEmpty()) {
            tooltip.add(class_2561.method_43470("No Affixes (Unmodified Realm)").method_27692(class_124.field_1080));
        } else {
            for (MapAffix affix : affixes) {
                tooltip.add(affix.toFormattedText());
            }
        }
    }

    /**
     * A null or blank id gives the fallback name directly. Any other id is resolved through
     * MapTileset.fromId.
     */
    public static String formatThemeName(String theme) {
        if (theme == null || theme.isBlank()) return "Forgotten Crypt";
        return MapTileset.fromId(theme).getDisplayName();
    }
}
