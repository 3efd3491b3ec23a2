/*
 * Creates and registers each custom item of the ancient_maps namespace as a static constant. Each
 * item is built with stack-size and rarity settings and passed to registerItem. registerItem
 * registers it under NAMESPACE plus the given path and appends the result to ALL_ITEMS. All of
 * this runs inside the class's static initializer, top to bottom, so it happens once, the first
 * time the class is loaded, for example through initialize.
 */
package net.dalsavik.maps.registry;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.maps.item.MapFragmentItem;
import net.dalsavik.maps.item.MythicKeystoneItem;
import net.dalsavik.maps.item.RelicTabletItem;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    public static final String NAMESPACE = "ancient_maps";
    /**
     * This field must stay declared above the item constants, because static fields initialize in
     * textual order and registerItem would otherwise add to a null list. It holds the registered
     * items in declaration order.
     */
    public static final List<class_1792> ALL_ITEMS = new ArrayList<>();

    // Relic Tablets
    public static final class_1792 RELIC_TABLET = registerItem("relic_tablet",
            new RelicTabletItem(new FabricItemSettings().maxCount(16), 1, 1, 16)
    );

    /**
     * In each tiered tablet the second and third integers form adjacent bands: 1–5, 6–10, 11–15
     * and 16–16. The first integer matches the second, and the plain tablet above spans 1–16.
     */
    public static final class_1792 RELIC_TABLET_WHITE = registerItem("relic_tablet_white",
            new RelicTabletItem(new FabricItemSettings().maxCount(16).rarity(class_1814.field_8906), 1, 1, 5)
    );

    public static final class_1792 RELIC_TABLET_YELLOW = registerItem("relic_tablet_yellow",
            new RelicTabletItem(new FabricItemSettings().maxCount(16).rarity(class_1814.field_8907), 6, 6, 10)
    );

    public static final class_1792 RELIC_TABLET_RED = registerItem("relic_tablet_red",
            new RelicTabletItem(new FabricItemSettings().maxCount(16).rarity(class_1814.field_8903), 11, 11, 15)
    );

    public static final class_1792 RELIC_TABLET_MYTHIC = registerItem("relic_tablet_mythic",
            new RelicTabletItem(new FabricItemSettings().maxCount(16).rarity(class_1814.field_8904), 16, 16, 16)
    );

    public static final class_1792 MYTHIC_KEYSTONE = registerItem("mythic_keystone",
            new MythicKeystoneItem(new FabricItemSettings().maxCount(1).rarity(class_1814.field_8904))
    );

    /**
     * The five fragments share stack size 64, one rarity and the numbers 5 and 10. They differ
     * only in registry path and display string.
     */
    public static final class_1792 MAP_FRAGMENT = registerItem("map_fragment",
            new MapFragmentItem(new FabricItemSettings().maxCount(64).rarity(class_1814.field_8903), "Sacrifice Fragment", 5, 10)
    );
    public static final class_1792 FRAGMENT_DUSK = registerItem("fragment_dusk",
            new MapFragmentItem(new FabricItemSettings().maxCount(64).rarity(class_1814.field_8903), "Sacrifice at Dusk", 5, 10)
    );
    public static final class_1792 FRAGMENT_DAWN = registerItem("fragment_dawn",
            new MapFragmentItem(new FabricItemSettings().maxCount(64).rarity(class_1814.field_8903), "Sacrifice at Dawn", 5, 10)
    );
    public static final class_1792 FRAGMENT_NOON = registerItem("fragment_noon",
            new MapFragmentItem(new FabricItemSettings().maxCount(64).rarity(class_1814.field_8903), "Sacrifice at Noon", 5, 10)
    );
    public static final class_1792 FRAGMENT_MIDNIGHT = registerItem("fragment_midnight",
            new MapFragmentItem(new FabricItemSettings().maxCount(64).rarity(class_1814.field_8903), "Sacrifice at Midnight", 5, 10)
    );

    /**
     * Uses plain class_1792 rather than a subclass, with only its settings.
     */
    public static final class_1792 AWAKENED_RUNE = registerItem("awakened_rune",
            new class_1792(new FabricItemSettings().maxCount(64).rarity(class_1814.field_8904))
    );

    private static class_1792 registerItem(String name, class_1792 item) {
        class_2960 id = new class_2960(NAMESPACE, name);
        // The value returned by the registry call, not the argument, is what gets appended to
        // ALL_ITEMS and stored in the constant.
        class_1792 registered = class_2378.method_10230(class_7923.field_41178, id, item);
        ALL_ITEMS.add(registered);
        return registered;
    }

    public static void initialize() {
        // Class loading triggers static initializers
    }
}
