/*
 * Registers the six backpack items and the five upgrade items while the class's static fields are
 * set up, recording each one in ITEMS. initialize then registers a creative tab that lists
 * whatever ITEMS holds. Calling initialize first loads the class, so every item field has already
 * been registered before the tab exists.
 */
package net.dalsavik.backpack.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registers every backpack tier and upgrade item, plus the creative tab
 * that lists them.
 */
public class ModItems {
    public static final String MOD_ID = "dalsavik_backpack";

    /**
     * ITEMS must stay declared above the item fields: static fields are set up in the order they
     * appear, and register writes into this map. Because the map keeps insertion order, the tab
     * lists the leather to netherite backpacks first and then the five upgrades.
     */
    public static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();

    public static final BackpackItem LEATHER_BACKPACK = register("leather_backpack",
            new BackpackItem(new class_1792.class_1793(), BackpackTier.LEATHER));
    public static final BackpackItem COPPER_BACKPACK = register("copper_backpack",
            new BackpackItem(new class_1792.class_1793(), BackpackTier.COPPER));
    public static final BackpackItem IRON_BACKPACK = register("iron_backpack",
            new BackpackItem(new class_1792.class_1793(), BackpackTier.IRON));
    public static final BackpackItem GOLD_BACKPACK = register("gold_backpack",
            new BackpackItem(new class_1792.class_1793(), BackpackTier.GOLD));
    public static final BackpackItem DIAMOND_BACKPACK = register("diamond_backpack",
            new BackpackItem(new class_1792.class_1793(), BackpackTier.DIAMOND));
    public static final BackpackItem NETHERITE_BACKPACK = register("netherite_backpack",
            new BackpackItem(new class_1792.class_1793().method_24359(), BackpackTier.NETHERITE));

    public static final BackpackUpgradeItem UPGRADE_MAGNET = register("upgrade_magnet",
            new BackpackUpgradeItem(new class_1792.class_1793(), BackpackUpgradeType.MAGNET));
    public static final BackpackUpgradeItem UPGRADE_AUTO_FEED = register("upgrade_auto_feed",
            new BackpackUpgradeItem(new class_1792.class_1793(), BackpackUpgradeType.AUTO_FEED));
    public static final BackpackUpgradeItem UPGRADE_CRAFTING = register("upgrade_crafting",
            new BackpackUpgradeItem(new class_1792.class_1793(), BackpackUpgradeType.CRAFTING));
    public static final BackpackUpgradeItem UPGRADE_SMELTING = register("upgrade_smelting",
            new BackpackUpgradeItem(new class_1792.class_1793(), BackpackUpgradeType.SMELTING));
    public static final BackpackUpgradeItem UPGRADE_VOID = register("upgrade_void",
            new BackpackUpgradeItem(new class_1792.class_1793(), BackpackUpgradeType.VOID));

    /**
     * Resolves to the id dalsavik_backpack:backpacks in the item group registry.
     */
    public static final class_5321<class_1761> ITEM_GROUP_KEY = class_5321.method_29179(
            class_7924.field_44688, new class_2960(MOD_ID, "backpacks"));

    /**
     * The name is both the map key and the registry path, e.g. "iron_backpack" becomes
     * dalsavik_backpack:iron_backpack. A repeated name replaces the earlier map entry.
     */
    public static <T extends class_1792> T register(String name, T item) {
        ITEMS.put(name, item);
        // The registered item comes back typed as T, which is what lets each field keep its
        // concrete BackpackItem or BackpackUpgradeItem type.
        return class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, name), item);
    }

    public static void initialize() {
        // Sets the tab's title, an icon built from a fresh LEATHER_BACKPACK stack each time the
        // supplier runs, and the entry list below.
        class_2378.method_39197(class_7923.field_44687, ITEM_GROUP_KEY,
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43470("DalsaVik: Backpacks"))
                        .method_47320(() -> new class_1799(LEATHER_BACKPACK))
                        .method_47317((displayContext, entries) -> {
                            // Reads ITEMS each time the entries are collected, so anything added
                            // through register shows up in the tab without further changes here.
                            for (class_1792 item : ITEMS.values()) {
                                entries.method_45421(item);
                            }
                        })
                        .method_47324());
    }
}
