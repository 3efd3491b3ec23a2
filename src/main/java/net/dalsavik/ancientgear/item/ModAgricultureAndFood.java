/*
 * Registers the farming and food content under one namespace in a single static pass whose order
 * matters. Plant items come first, then seven crop blocks that reach their seed and plant items
 * through suppliers, then the seed items that need those blocks. Extracts, effect foods, raw fish
 * and prepared dishes follow. Each registration goes through one of two helpers that record the
 * registered object in a public list, while the static fields hold the same objects for direct
 * access. Effect foods are RpgFoodItem instances built from shared food components, a description
 * line, a formatting code and chained status effects.
 */
package net.dalsavik.ancientgear.item;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.ancientgear.block.AdventureCropBlock;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1798;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_4174;
import net.minecraft.class_7923;

public class ModAgricultureAndFood {
    /**
     * Namespace for every id registered here, for example dalsavik_gear:apple_red.
     */
    public static final String MOD_ID = "dalsavik_gear";

    /**
     * Filled by registerItem with every item registered here, seeds and raw fish included, 62 in
     * all. Nothing in this class removes entries.
     */
    public static final List<class_1792> ALL_FOOD_AND_HERBS = new ArrayList<>();
    /**
     * Filled by registerBlock with the seven crop blocks.
     */
    public static final List<class_2248> ALL_CROP_BLOCKS = new ArrayList<>();

    // Blocks
    public static class_2248 CROP_LIFE;
    public static class_2248 CROP_MANA;
    public static class_2248 CROP_PLANT1;
    public static class_2248 CROP_PLANT2;
    public static class_2248 CROP_PLANT3;
    public static class_2248 CROP_PLANT4;
    public static class_2248 CROP_PLANT5;

    // Items
    public static class_1792 SEED_LIFE, SEED_MANA, SEED_PLANT1, SEED_PLANT2, SEED_PLANT3, SEED_PLANT4, SEED_PLANT5;
    /**
     * All of these fields stay null until initialize assigns them. The crop suppliers depend on
     * that assignment having happened before they are called.
     */
    public static class_1792 PLANT_LIFE, PLANT_MANA, PLANT_PLANT1, PLANT_PLANT2, PLANT_PLANT3, PLANT_PLANT4, PLANT_PLANT5;
    public static class_1792 EXTRACT_BLUE, EXTRACT_GREEN, EXTRACT_PURPLE, EXTRACT_RED, EXTRACT_YELLOW;
    public static class_1792 APPLE_BLUE, APPLE_GREEN, APPLE_PURPLE, APPLE_RED, APPLE_YELLOW;
    
    // Raw fish [color][variant 0-4]
    public static final class_1792[][] RAW_FISH = new class_1792[5][5];
    /**
     * Index order of the first RAW_FISH dimension: blue is 0, green 1, purple 2, red 3 and yellow
     * 4. That dimension is fixed at 5, so adding a colour here without resizing RAW_FISH makes
     * initialize throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] FISH_COLORS = {"blue", "green", "purple", "red", "yellow"};
    public static class_1792 FISH_BLUE, FISH_GREEN, FISH_PURPLE, FISH_RED, FISH_YELLOW;
    
    public static class_1792 JAM_BLUE, JAM_GREEN, JAM_PURPLE, JAM_RED, JAM_YELLOW;
    public static class_1792 MEAL_BLUE, MEAL_PURPLE, MEAL_RED;

    /**
     * Assigns every static field in this class, so none of them may be read before this runs.
     */
    public static void initialize() {
        // Base Items
        PLANT_LIFE = registerItem("plant_life", new class_1792(new class_1792.class_1793()));
        PLANT_MANA = registerItem("plant_mana", new class_1792(new class_1792.class_1793()));
        PLANT_PLANT1 = registerItem("plant_plant1", new class_1792(new class_1792.class_1793()));
        PLANT_PLANT2 = registerItem("plant_plant2", new class_1792(new class_1792.class_1793()));
        PLANT_PLANT3 = registerItem("plant_plant3", new class_1792(new class_1792.class_1793()));
        PLANT_PLANT4 = registerItem("plant_plant4", new class_1792(new class_1792.class_1793()));
        PLANT_PLANT5 = registerItem("plant_plant5", new class_1792(new class_1792.class_1793()));

        // Blocks
        FabricBlockSettings cropSettings = FabricBlockSettings.copyOf(class_2246.field_10293).noCollision().ticksRandomly().breakInstantly().sounds(class_2498.field_17580).pistonBehavior(class_3619.field_15971);
        // One settings object is shared by all seven crops. The lambdas read the SEED_ and PLANT_
        // fields when called rather than now, because the seed items do not exist until the next
        // group is registered; a supplier called before that point returns null.
        CROP_LIFE = registerBlock("crop_life", new AdventureCropBlock(cropSettings, () -> SEED_LIFE, () -> PLANT_LIFE));
        CROP_MANA = registerBlock("crop_mana", new AdventureCropBlock(cropSettings, () -> SEED_MANA, () -> PLANT_MANA));
        CROP_PLANT1 = registerBlock("crop_plant1", new AdventureCropBlock(cropSettings, () -> SEED_PLANT1, () -> PLANT_PLANT1));
        CROP_PLANT2 = registerBlock("crop_plant2", new AdventureCropBlock(cropSettings, () -> SEED_PLANT2, () -> PLANT_PLANT2));
        CROP_PLANT3 = registerBlock("crop_plant3", new AdventureCropBlock(cropSettings, () -> SEED_PLANT3, () -> PLANT_PLANT3));
        CROP_PLANT4 = registerBlock("crop_plant4", new AdventureCropBlock(cropSettings, () -> SEED_PLANT4, () -> PLANT_PLANT4));
        CROP_PLANT5 = registerBlock("crop_plant5", new AdventureCropBlock(cropSettings, () -> SEED_PLANT5, () -> PLANT_PLANT5));

        // Seeds
        SEED_LIFE = registerItem("seed_life", new class_1798(CROP_LIFE, new class_1792.class_1793()));
        // Seeds come after the crops because each seed is constructed with its already registered
        // crop block.
        SEED_MANA = registerItem("seed_mana", new class_1798(CROP_MANA, new class_1792.class_1793()));
        SEED_PLANT1 = registerItem("seed_plant1", new class_1798(CROP_PLANT1, new class_1792.class_1793()));
        SEED_PLANT2 = registerItem("seed_plant2", new class_1798(CROP_PLANT2, new class_1792.class_1793()));
        SEED_PLANT3 = registerItem("seed_plant3", new class_1798(CROP_PLANT3, new class_1792.class_1793()));
        SEED_PLANT4 = registerItem("seed_plant4", new class_1798(CROP_PLANT4, new class_1792.class_1793()));
        SEED_PLANT5 = registerItem("seed_plant5", new class_1798(CROP_PLANT5, new class_1792.class_1793()));

        // Extracts (Stacks to 16)
        EXTRACT_BLUE = registerItem("extract_blue", new class_1792(new class_1792.class_1793().method_7889(16)));
        EXTRACT_GREEN = registerItem("extract_green", new class_1792(new class_1792.class_1793().method_7889(16)));
        EXTRACT_PURPLE = registerItem("extract_purple", new class_1792(new class_1792.class_1793().method_7889(16)));
        // Extracts are plain items limited to 16 per stack, with no food component or effects
        // attached.
        EXTRACT_RED = registerItem("extract_red", new class_1792(new class_1792.class_1793().method_7889(16)));
        EXTRACT_YELLOW = registerItem("extract_yellow", new class_1792(new class_1792.class_1793().method_7889(16)));

        // Apples (Food)
        class_4174 appleComp = new class_4174.class_4175().method_19238(4).method_19237(0.6f).method_19240().method_19242();
        // All five apples share appleComp, built with 4 and 0.6f plus an extra method_19240 call
        // that the fish and meal components lack. Each status effect takes an effect, a duration
        // in ticks and an amplifier. For example, 1200 ticks is one minute at 20 ticks per second,
        // and amplifier 1 is level II.
        APPLE_BLUE = registerItem("apple_blue", new RpgFoodItem(appleComp, "Glacial frost coats the core, soothing the body.", class_124.field_1075, new class_1792.class_1793())
            .addEffect(new class_1293(class_1294.field_5907, 1200, 1))
            .addEffect(new class_1293(class_1294.field_5923, 2400, 0)));
            
        APPLE_GREEN = registerItem("apple_green", new RpgFoodItem(appleComp, "Infused with primal wind and forest adrenaline.", class_124.field_1060, new class_1792.class_1793())
            .addEffect(new class_1293(class_1294.field_5904, 1200, 1))
            .addEffect(new class_1293(class_1294.field_5913, 1200, 1)));

        // The purple foods keep the same first effect and lengthen it as the dishes grow: 3600
        // ticks here, 6000 in the fish and jam, and 12000 in the meal.
        APPLE_PURPLE = registerItem("apple_purple", new RpgFoodItem(appleComp, "Shimmers with cosmic starlight and void vision.", class_124.field_1076, new class_1792.class_1793())
            .addEffect(new class_1293(class_1294.field_5925, 3600, 0))
            .addEffect(new class_1293(class_1294.field_5912, 1200, 0)));

        APPLE_RED = registerItem("apple_red", new RpgFoodItem(appleComp, "Hot to the touch, stoking berserker bloodlust.", class_124.field_1061, new class_1792.class_1793())
            .addEffect(new class_1293(class_1294.field_5910, 1200, 1))
            .addEffect(new class_1293(class_1294.field_5918, 2400, 0)));

        APPLE_YELLOW = registerItem("apple_yellow", new RpgFoodItem(appleComp, "Warm solar nectar that restores radiant vigor.", class_124.field_1065, new class_1792.class_1793())
            .addEffect(new class_1293(class_1294.field_5924, 600, 1))
            .addEffect(new class_1293(class_1294.field_5898, 1200, 1)));

        // Fish (Raw)
        class_4174 rawFishComp = new class_4174.class_4175().method_19238(2).method_19237(0.2f).method_19242();
        // Registers 25 raw fish ids such as raw_fish_red_3, which is stored at RAW_FISH[3][3]. The
        // inner bound of 5 matches the array's second dimension.
        for (int c = 0; c < FISH_COLORS.length; c++) {
            for (int t = 0; t < 5; t++) {
                String id = "raw_fish_" + FISH_COLORS[c] + "_" + t;
                // Raw fish are plain items with only rawFishComp, so they carry no description or
                // status effects, unlike the cooked fillets below.
                RAW_FISH[c][t] = registerItem(id, new class_1792(new class_1792.class_1793().method_19265(rawFishComp)));
            }
        }

        // Cooked Fish
        class_4174 fishComp = new class_4174.class_4175().method_19238(6).method_19237(0.8f).method_19242();
        // Cooked fish share fishComp, built with 6 and 0.8f against 2 and 0.2f for raw fish. Their
        // effects mostly run longer than the apples'; 3600 ticks is three minutes.
        FISH_BLUE = registerItem("fish_blue", new RpgFoodItem(fishComp, "Savory frost-perch fillet packed with protective fats.", class_124.field_1075, new class_1792.class_1793())
            .addEffect(new class_1293(class_1294.field_5907, 3600, 1)));
        FISH_GREEN = registerItem("fish_green", new RpgFoodItem(fishComp, "Lean river-salmon fillet boosting dexterity and reflexes.", class_124.field_1060, new class_1792.class_1793())
            .addEffect(new class_1293(class_1294.field_5904, 3600, 1))
            .addEffect(new class_1293(class_1294.field_5917, 3600, 1)));
        FISH_PURPLE = registerItem("fish_purple", new RpgFoodItem(fishComp, "Abyssal depth-fish fillet glowing with ethereal energy.", class_124.field_1076, new class_1792.class_1793())
            .addEffect(new class_1293(class_1294.field_5925, 6000, 0))
            .addEffect(new class_1293(class_1294.field_5905, 1200, 0)));
        FISH_RED = registerItem("fish_red", new RpgFoodItem(fishComp, "Molten magma-trout fillet empowering melee strength.", class_124.field_1061, new class_1792.class_1793())
            .addEffect(new class_1293(class_1294.field_5910, 3600, 1))
            .addEffect(new class_1293(class_1294.field_5918, 6000, 0)));
        FISH_YELLOW = registerItem("fish_yellow", new RpgFoodItem(fishComp, "Golden sunfin fillet granting enduring vitality.", class_124.field_1065, new class_1792.class_1793())
            .addEffect(new class_1293(class_1294.field_5924, 1800, 1))
            .addEffect(new class_1293(class_1294.field_5914, 3600, 1)));

        // Jams
        class_4174 jamComp = new class_4174.class_4175().method_19238(5).method_19237(0.7f).method_19240().method_19242();
        // Jams use a builder like the apples' but with 5 and 0.7f, including the same method_19240
        // call, and their stacks are limited to 16.
        JAM_BLUE = registerItem("jam_blue", new RpgFoodItem(jamComp, "Sweet frostberry preserve granting enduring fortitude.", class_124.field_1075, new class_1792.class_1793().method_7889(16))
            .addEffect(new class_1293(class_1294.field_5907, 6000, 0)));
        JAM_GREEN = registerItem("jam_green", new RpgFoodItem(jamComp, "Zesty herbal preserve accelerating attack and work speed.", class_124.field_1060, new class_1792.class_1793().method_7889(16))
            .addEffect(new class_1293(class_1294.field_5917, 6000, 1)));
        JAM_PURPLE = registerItem("jam_purple", new RpgFoodItem(jamComp, "Nightshade preserve sharpening fortune and sight.", class_124.field_1076, new class_1792.class_1793().method_7889(16))
            .addEffect(new class_1293(class_1294.field_5926, 6000, 1))
            .addEffect(new class_1293(class_1294.field_5925, 6000, 0)));
        JAM_RED = registerItem("jam_red", new RpgFoodItem(jamComp, "Spicy firebloom preserve igniting physical power.", class_124.field_1061, new class_1792.class_1793().method_7889(16))
            .addEffect(new class_1293(class_1294.field_5910, 6000, 0)));
        JAM_YELLOW = registerItem("jam_yellow", new RpgFoodItem(jamComp, "Sunblossom honey jam with soothing restorative warmth.", class_124.field_1065, new class_1792.class_1793().method_7889(16))
            .addEffect(new class_1293(class_1294.field_5924, 3600, 0))
            .addEffect(new class_1293(class_1294.field_5922, 1200, 0)));

        // Meals
        class_4174 mealComp = new class_4174.class_4175().method_19238(12).method_19237(1.2f).method_19242();
        // Meals use the largest values, 12 and 1.2f, stack to 8 and carry three effects each;
        // 12000 ticks is ten minutes. The amplifier of 2 in MEAL_PURPLE is level III, the only one
        // above level II in this file.
        MEAL_BLUE = registerItem("meal_blue", new RpgFoodItem(mealComp, "A grand glacial banquet fit for frozen tundra expeditions.", class_124.field_1075, new class_1792.class_1793().method_7889(8))
            .addEffect(new class_1293(class_1294.field_5907, 12000, 1))
            .addEffect(new class_1293(class_1294.field_5923, 12000, 0))
            .addEffect(new class_1293(class_1294.field_5898, 12000, 1)));
        MEAL_PURPLE = registerItem("meal_purple", new RpgFoodItem(mealComp, "A celestial feast opening the mind to hidden realms.", class_124.field_1076, new class_1792.class_1793().method_7889(8))
            .addEffect(new class_1293(class_1294.field_5925, 12000, 0))
            .addEffect(new class_1293(class_1294.field_5926, 12000, 2))
            .addEffect(new class_1293(class_1294.field_5904, 12000, 1)));
        MEAL_RED = registerItem("meal_red", new RpgFoodItem(mealComp, "A warlord dragonfire roast granting devastating combat might.", class_124.field_1061, new class_1792.class_1793().method_7889(8))
            .addEffect(new class_1293(class_1294.field_5910, 12000, 1))
            .addEffect(new class_1293(class_1294.field_5918, 12000, 0))
            .addEffect(new class_1293(class_1294.field_5924, 6000, 1)));
    }

    private static class_1792 registerItem(String name, class_1792 item) {
        // IDs are namespaced with MOD_ID, e.g. dalsavik_gear:seed_life. The returned
        // registered item is what gets stored and listed.
        class_1792 registered = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, name), item);
        // Every call appends, so the list order follows the registration order in initialize.
        ALL_FOOD_AND_HERBS.add(registered);
        return registered;
    }

    /**
     * Block counterpart of registerItem: it uses the same namespace but the block registry, and
     * records the result in ALL_CROP_BLOCKS.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        class_2248 registered = class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, name), block);
        ALL_CROP_BLOCKS.add(registered);
        return registered;
    }
}
