/*
 * Entry point of the mod. On startup it runs the gear, food and starter-kit initializers, then
 * registers two creative tabs under the keys built at class load. Each tab's icon and entries are
 * supplied as lambdas, so they read ModItems and ModAgricultureAndFood only when the tab is built.
 * It then logs the sizes of both item lists.
 */
package net.dalsavik.ancientgear;

import net.dalsavik.ancientgear.item.ModAgricultureAndFood;
import net.dalsavik.ancientgear.item.ModItems;
import net.dalsavik.ancientgear.starterkit.NoviceStarterKitManager;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_124;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdventureGearMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_gear";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds the key "dalsavik_gear:gear_tab" when the class loads. Registration at startup
     * reuses it, so the two must not drift apart.
     */
    public static final class_5321<class_1761> GEAR_GROUP_KEY = class_5321.method_29179(
            class_7924.field_44688,
            new class_2960(MOD_ID, "gear_tab")
    );

    /**
     * Same registry as GEAR_GROUP_KEY with path "food_tab", giving "dalsavik_gear:food_tab";
     * onInitialize registers it once under this exact key.
     */
    public static final class_5321<class_1761> FOOD_GROUP_KEY = class_5321.method_29179(
            class_7924.field_44688,
            new class_2960(MOD_ID, "food_tab")
    );

    @Override
    public void onInitialize() {
        LOGGER.info("[Ancient Gear] Initializing Gear, Weapons, Agriculture & Cooking...");

        // These run before the tabs are registered; the item lists whose sizes are logged at the
        // end are read after all three have returned.
        ModItems.initialize();
        ModAgricultureAndFood.initialize();
        NoviceStarterKitManager.initialize();

        // Register Weapons & Armor Creative Tab
        class_2378.method_39197(class_7923.field_44687, GEAR_GROUP_KEY, FabricItemGroup.builder()
                .method_47320(() -> new class_1799(ModItems.SWORD_4))
                .method_47321(class_2561.method_43471("itemGroup.dalsavik_gear.gear_tab"))
                .method_47317((context, entries) -> {
                    // Entries are added in the list's iteration order, so the tab shows gear in
                    // the order ALL_GEAR holds it.
                    ModItems.ALL_GEAR.forEach(entries::method_45421);
                })
                .method_47324());

        // Register Food & Crops Creative Tab
        class_2378.method_39197(class_7923.field_44687, FOOD_GROUP_KEY, FabricItemGroup.builder()
                .method_47320(() -> new class_1799(ModAgricultureAndFood.APPLE_RED))
                .method_47321(class_2561.method_43470("Ancient Agriculture & Cooking").method_27692(class_124.field_1065))
                .method_47317((context, entries) -> {
                    // Unlike the gear tab, whose title is built from the key string
                    // "itemGroup.dalsavik_gear.gear_tab", this title is a fixed English string
                    // styled with class_124.field_1065.
                    ModAgricultureAndFood.ALL_FOOD_AND_HERBS.forEach(entries::method_45421);
                })
                .method_47324());

        // The counts are the list sizes at this moment, after the three initializers, not what the
        // tabs later display.
        LOGGER.info("[Ancient Gear] Successfully loaded {} custom weapons/armors and {} crops/food items!",
                ModItems.ALL_GEAR.size(), ModAgricultureAndFood.ALL_FOOD_AND_HERBS.size());
    }
}
