/*
 * Builds and queries one static, in-memory list of profession crafting recipes, keyed by the
 * profession strings blacksmithing, alchemy, cooking, inscribing and engineering. initialize
 * clears the list and refills it through addRecipe. Each namespaced input id is resolved once
 * against the registry, with a fallback item when the id cannot be used. Each result is a Supplier
 * that builds its stack only when called. findMatchingRecipe and getRecipesFor only read the
 * shared list, in registration order, so they return null or an empty list until initialize has
 * run. Two loops produce tiered gear whose required level and XP grow linearly with the tier, and
 * later fixed recipes link to those tiers by id.
 */
package net.dalsavik.professions.recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.dalsavik.core.gear.QualityHelper;
import net.dalsavik.mobarmor.item.RawMobPartItem;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Holds no per-instance state: every member is static, and all recipes live in the one shared list
 * below.
 */
public class ProfessionRecipeRegistry {

    /**
     * Registration order is the search order. findMatchingRecipe returns the first match and
     * getRecipesFor keeps this order, so moving an addRecipe call can change which recipe wins for
     * the same inputs. Only initialize and addRecipe write to it.
     */
    private static final List<ProfessionRecipe> RECIPES = new ArrayList<>();

    /**
     * Must run before any lookup, and after the linked items are registered. Each getItemOrAir
     * call here fixes its input item at this moment, so an id registered later keeps its fallback
     * until initialize runs again. Results are resolved later, each time a recipe's supplier is
     * called.
     */
    public static void initialize() {
        // Clearing first makes a repeat call rebuild the list, instead of appending a second copy
        // of every recipe.
        RECIPES.clear();

        // --- BLACKSMITHING: Infusione Metalli ---
        for (int i = 0; i < 5; i++) {
            // The lambdas below need an effectively final copy of the loop counter. Capturing i
            // directly would not compile, and the copy gives each supplier the tier of its own
            // pass.
            final int tier = i;
            // Tier t needs level 1 + 10t and gives 30 + 15t XP: tier 0 is level 1 for 30 XP, tier
            // 4 is level 41 for 90 XP. The infused ingot this yields is the first input of every
            // other recipe in the same pass.
            addRecipe("blacksmithing", 1 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:ingot_" + tier, class_1802.field_8620),
                            getItemOrAir("dalsavik_gear:magic_essence_" + tier, class_1802.field_27063)
                    ), () -> getItemOrFallback("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620),
                    30 + (tier * 15), "Metal Infusion");

            // Weapon tiers sit 10 levels apart, starting at level 5, 6 or 7. For example, the tier
            // 3 sword needs level 35 and gives 45 + 60 = 105 XP. If dalsavik_gear:infused_ingot_3
            // is not registered, both that input and the result fall back to class_1802 items.
            addRecipe("blacksmithing", 5 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620),
                            class_1802.field_8600
                    ), () -> getItemOrFallback("dalsavik_gear:sword_" + tier, class_1802.field_8371),
                    45 + (tier * 20), "Weapons");

            // DAGGER
            addRecipe("blacksmithing", 5 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620),
                            class_1802.field_8145
                    ), () -> getItemOrFallback("dalsavik_gear:dagger_" + tier, class_1802.field_8371),
                    45 + (tier * 20), "Weapons");

            // AXE
            addRecipe("blacksmithing", 6 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620),
                            class_1802.field_8600,
                            class_1802.field_8675
                    ), () -> getItemOrFallback("dalsavik_gear:axe_" + tier, class_1802.field_8475),
                    48 + (tier * 20), "Weapons");


            // HAMMER
            addRecipe("blacksmithing", 6 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620),
                            class_1802.field_8600,
                            class_1802.field_20412
                    ), () -> getItemOrFallback("dalsavik_gear:hammer_" + tier, class_1802.field_8475),
                    48 + (tier * 20), "Weapons");

            // SPEAR
            addRecipe("blacksmithing", 7 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620),
                            class_1802.field_8600,
                            class_1802.field_8600
                    ), () -> getItemOrFallback("dalsavik_gear:spear_" + tier, class_1802.field_8547),
                    50 + (tier * 20), "Weapons");

            // SCYTHE
            addRecipe("blacksmithing", 7 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620),
                            class_1802.field_8606,
                            class_1802.field_8600
                    ), () -> getItemOrFallback("dalsavik_gear:scythe_" + tier, class_1802.field_8609),
                    50 + (tier * 20), "Weapons");

            // BOW (Riusciamo a fonderlo in metallo!)
            addRecipe("blacksmithing", 7 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620),
                            class_1802.field_8276,
                            class_1802.field_8600
                    ), () -> getItemOrFallback("dalsavik_gear:bow_" + tier, class_1802.field_8102),
                    50 + (tier * 20), "Weapons");

            // GAUNTLETS
            addRecipe("blacksmithing", 7 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620),
                            class_1802.field_8745
                    ), () -> getItemOrFallback("dalsavik_gear:gauntlet_" + tier, class_1802.field_8371),
                    50 + (tier * 20), "Weapons");

            // CROSSBOW
            addRecipe("blacksmithing", 7 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620),
                            class_1802.field_8276,
                            class_1802.field_8366
                    ), () -> getItemOrFallback("dalsavik_gear:crossbow_" + tier, class_1802.field_8399),
                    52 + (tier * 20), "Weapons");

            // REVOLVER (Arma da fuoco avanzata)
            addRecipe("blacksmithing", 7 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620),
                            class_1802.field_8054,
                            class_1802.field_8884
                    ), () -> getItemOrFallback("dalsavik_gear:revolver_" + tier, class_1802.field_8399),
                    52 + (tier * 20), "Firearms");

            // PLATE ARMORS (Set da Essenza Classica)
            String[] plateSets = {"juggernaut", "berserker", "paladin"};
            // The three arrays are read by the same index s, so they must keep the same length and
            // matching order. For example, juggernaut pairs with essence_physical and with
            // fallback field_8620.
            String[] plateEssences = {"dalsavik_gear:essence_physical", "dalsavik_gear:essence_fire", "dalsavik_gear:essence_life"};
            // Each fallback here is used only when the essence id at the same index does not
            // resolve.
            class_1792[] plateFallbacks = { class_1802.field_8620, class_1802.field_8183, class_1802.field_8597 };

            // Four pieces for each of three sets gives twelve recipes per tier, and 60 plate
            // recipes across the five tiers.
            for(int s = 0; s < plateSets.length; s++) {
                String setName = plateSets[s];
                // Resolved once per set and shared by that set's four pieces, so all four accept
                // the same essence item.
                class_1792 essence = getItemOrAir(plateEssences[s], plateFallbacks[s]);
                // The id depends only on the tier, so this lookup gives the same item for all
                // three sets in a pass. setName and tier are then captured by the result lambdas;
                // setName is a fresh local on each set pass.
                class_1792 ingot = getItemOrAir("dalsavik_gear:infused_ingot_" + tier, class_1802.field_8620);

                // CHEST
                addRecipe("blacksmithing", 8 + (tier * 10), Arrays.asList(
                                ingot, essence
                        ), () -> getItemOrFallback("dalsavik_gear:" + setName + "_chest_" + tier, class_1802.field_8523),
                        60 + (tier * 25), "Plate Armor");

                // HELM
                addRecipe("blacksmithing", 8 + (tier * 10), Arrays.asList(
                                ingot, essence, class_1802.field_8267
                        ), () -> getItemOrFallback("dalsavik_gear:" + setName + "_helm_" + tier, class_1802.field_8743),
                        50 + (tier * 22), "Plate Armor");

                // LEGS
                addRecipe("blacksmithing", 8 + (tier * 10), Arrays.asList(
                                ingot, essence, class_1802.field_8570
                        ), () -> getItemOrFallback("dalsavik_gear:" + setName + "_legs_" + tier, class_1802.field_8396),
                        55 + (tier * 24), "Plate Armor");

                // BOOTS
                addRecipe("blacksmithing", 8 + (tier * 10), Arrays.asList(
                                ingot, essence, class_1802.field_8370
                        ), () -> getItemOrFallback("dalsavik_gear:" + setName + "_boots_" + tier, class_1802.field_8660),
                        45 + (tier * 20), "Plate Armor");
            }
        }


        // --- DLC ITEMS REGISTRATION ---
        // Guns
        addRecipe("blacksmithing", 15, Arrays.asList(
                getItemOrAir("dalsavik_gear:infused_ingot_1", class_1802.field_8620),
                class_1802.field_8054, class_1802.field_8884
        ), () -> getItemOrFallback("ap_uniques:gun_1", class_1802.field_8399), 75, "Firearms");

        // Munizioni
        addRecipe("blacksmithing", 1, Arrays.asList(
                class_1802.field_8620, class_1802.field_27022, class_1802.field_8054
        ), () -> { class_1799 s = getItemOrFallback("ap_uniques:bullet_round", class_1802.field_8107); s.method_7939(16); return s; }, 25, "Ballistic Ammo");

        // Each ammo result is a fresh stack from getItemOrFallback, whose count method_7939 then
        // sets, so the 12 applies to whichever item was found. This step needs level 20, gives 45
        // XP, and its ingot_2 input falls back to field_8695 rather than field_8620.
        addRecipe("blacksmithing", 20, Arrays.asList(
                getItemOrAir("dalsavik_gear:ingot_2", class_1802.field_8695), class_1802.field_8620, class_1802.field_8054
        ), () -> { class_1799 s = getItemOrFallback("ap_uniques:high_caliber_round", class_1802.field_8107); s.method_7939(12); return s; }, 45, "Ballistic Ammo");

        // The top ammo step: level 35 for 70 XP, and 8 rounds per craft against 16 and 12 for the
        // two lower rounds.
        addRecipe("blacksmithing", 35, Arrays.asList(
                getItemOrAir("dalsavik_gear:ingot_4", class_1802.field_27063), class_1802.field_8183, class_1802.field_8054
        ), () -> { class_1799 s = getItemOrFallback("ap_uniques:aether_slug_round", class_1802.field_8236); s.method_7939(8); return s; }, 70, "Ballistic Ammo");
        // Vanilla Gear
        addRecipe("blacksmithing", 1, Arrays.asList(class_1802.field_8620, class_1802.field_8620), () -> new class_1799(class_1802.field_8523), 35, "Armor");
        // These vanilla recipes build their result with new class_1799 directly, so no registry
        // lookup happens and there is no fallback.
        addRecipe("blacksmithing", 5, Arrays.asList(class_1802.field_8620, class_1802.field_8600), () -> new class_1799(class_1802.field_8371), 25, "Weapons");
        // Level 10 for 30 XP. The item field_8255 is both the second input and the result.
        addRecipe("blacksmithing", 10, Arrays.asList(class_1802.field_8620, class_1802.field_8255), () -> new class_1799(class_1802.field_8255), 30, "Shields");
        addRecipe("blacksmithing", 25, Arrays.asList(class_1802.field_8477, class_1802.field_8600), () -> new class_1799(class_1802.field_8802), 50, "Weapons");
        addRecipe("blacksmithing", 30, Arrays.asList(class_1802.field_8477, class_1802.field_8477), () -> new class_1799(class_1802.field_8058), 65, "Armor");
        // The two highest vanilla steps each take an earlier result as an input. field_8802 from
        // the level-25 recipe feeds this one, and field_8058 from the level-30 recipe feeds the
        // next.
        addRecipe("blacksmithing", 50, Arrays.asList(class_1802.field_22020, class_1802.field_8802), () -> new class_1799(class_1802.field_22022), 120, "Mythic Weapons");
        addRecipe("blacksmithing", 55, Arrays.asList(class_1802.field_22020, class_1802.field_8058), () -> new class_1799(class_1802.field_22028), 150, "Mythic Armor");

        // Tempered Smithing
        addRecipe("blacksmithing", 40, Arrays.asList(
                class_1802.field_8802, class_1802.field_8135
        ), () -> { class_1799 s = new class_1799(class_1802.field_8802); QualityHelper.setQuality(s, 4); return s; }, 90, "Tempered Smithing");

        // Jewelry Casting
        addRecipe("blacksmithing", 20, Arrays.asList(
                class_1802.field_8695, class_1802.field_27063
        ), () -> getItemOrFallback("dalsavik_gemcraft:gold_ring", class_1802.field_8463), 45, "Jewelry Casting");

        // --- DIMENSION MODS INTEGRATION (Better Nether & End) ---
        // Cincinnasite e Nether Ruby
        addRecipe("blacksmithing", 30, Arrays.asList(getItemOrAir("betternether:cincinnasite_ingot", class_1802.field_8729), getItemOrAir("betternether:nether_ruby", class_1802.field_8183)), () -> getItemOrFallback("dalsavik_gear:ingot_3", class_1802.field_22021), 80, "Dimensional Alloys");
        // The quality is set after the lookup, so if sword_3 is not registered, the fallback
        // field_22022 still comes out with quality 4.
        addRecipe("blacksmithing", 35, Arrays.asList(getItemOrAir("dalsavik_gear:sword_2", class_1802.field_8802), getItemOrAir("betternether:nether_ruby", class_1802.field_8183)), () -> { class_1799 s = getItemOrFallback("dalsavik_gear:sword_3", class_1802.field_22022); QualityHelper.setQuality(s, 4); return s; }, 110, "Dimensional Forging");
        // Its first two inputs equal the previous recipe's, and the earlier recipe is tried first.
        // Whether a three-item input reaches this one depends on how ProfessionRecipe.matches
        // treats extra items.
        addRecipe("blacksmithing", 40, Arrays.asList(getItemOrAir("dalsavik_gear:sword_2", class_1802.field_8802), getItemOrAir("betternether:nether_ruby", class_1802.field_8183), class_1802.field_8894), () -> getItemOrFallback("mcdw:sword_firebrand", class_1802.field_22022), 130, "Legendary Weapons");
        // The hammer_2 input falls back to field_8475, the same item the tier axes and hammers use
        // as their result fallback.
        addRecipe("blacksmithing", 40, Arrays.asList(getItemOrAir("dalsavik_gear:hammer_2", class_1802.field_8475), getItemOrAir("betternether:cincinnasite_forged", class_1802.field_22020), getItemOrAir("betternether:nether_ruby", class_1802.field_8183)), () -> getItemOrFallback("mcdw:hammer_suns_grace", class_1802.field_22025), 130, "Legendary Weapons");

        // Cosmic Smithing: Terminite, Thallasium, Aeternium
        addRecipe("blacksmithing", 48, Arrays.asList(getItemOrAir("betterend:terminite_ingot", class_1802.field_22020), getItemOrAir("betterend:thallasium_ingot", class_1802.field_8620)), () -> getItemOrFallback("dalsavik_gear:ingot_4", class_1802.field_22020), 140, "Cosmic Alloys");
        // Gives the same ingot_4 as the previous recipe from a different input pair, at a higher
        // level (50) and for more XP (160).
        addRecipe("blacksmithing", 50, Arrays.asList(getItemOrAir("betterend:aeternium_ingot", class_1802.field_22020), getItemOrAir("betterend:crystal_shards", class_1802.field_27063)), () -> getItemOrFallback("dalsavik_gear:ingot_4", class_1802.field_22020), 160, "Cosmic Alloys");
        // Sets quality 5, one above the Better Nether sword step, and consumes the sword_3 that
        // step produces.
        addRecipe("blacksmithing", 55, Arrays.asList(getItemOrAir("dalsavik_gear:sword_3", class_1802.field_22022), getItemOrAir("betterend:aeternium_ingot", class_1802.field_22020)), () -> { class_1799 s = getItemOrFallback("dalsavik_gear:sword_4", class_1802.field_22022); QualityHelper.setQuality(s, 5); return s; }, 180, "Cosmic Forging");
        // Has the same first two inputs as the previous recipe plus a third. As with the Nether
        // pair, the earlier recipe is searched first.
        addRecipe("blacksmithing", 60, Arrays.asList(getItemOrAir("dalsavik_gear:sword_3", class_1802.field_22022), getItemOrAir("betterend:aeternium_ingot", class_1802.field_22020), getItemOrAir("betterend:aurora_crystal", class_1802.field_8301)), () -> { class_1799 s = getItemOrFallback("mcdw:sword_the_starless_night", class_1802.field_22022); QualityHelper.setQuality(s, 5); return s; }, 220, "Celestial Relics");
        // Level 52 comes after level 60 here. Nothing sorts by level, so getRecipesFor returns
        // recipes in this written order.
        addRecipe("blacksmithing", 52, Arrays.asList(getItemOrAir("dalsavik_gear:dagger_3", class_1802.field_8802), getItemOrAir("betterend:terminite_ingot", class_1802.field_22020)), () -> getItemOrFallback("mcdw:dagger_void_touched_blade", class_1802.field_22022), 150, "Void Weapons");

        // --- ALCHEMY ---
        addRecipe("alchemy", 1, Arrays.asList(class_1802.field_17517, class_1802.field_8469, class_1802.field_8479), () -> class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8963), 25, "Restoration");
        // Every potion result starts from a new stack of field_8574, which is passed with a
        // class_1847 constant to class_1844.method_8061. A supplier therefore never reuses a stack
        // between calls.
        addRecipe("alchemy", 10, Arrays.asList(class_1802.field_8479, class_1802.field_8469, class_1802.field_8183), () -> class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8978), 35, "Elixirs");
        addRecipe("alchemy", 15, Arrays.asList(class_1802.field_8479, class_1802.field_8469, class_1802.field_8073), () -> class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_9005), 35, "Elixirs");
        addRecipe("alchemy", 30, Arrays.asList(class_1802.field_8597, class_1802.field_8469, class_1802.field_8070), () -> class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8992), 60, "Grand Elixirs");
        // Transmutation uses the two-argument class_1799 constructor to set the count. This craft
        // returns two field_8695; the next two return one each.
        addRecipe("alchemy", 35, Arrays.asList(class_1802.field_8620, class_1802.field_8601, class_1802.field_8183), () -> new class_1799(class_1802.field_8695, 2), 50, "Transmutation");
        // The field_8477 returned here is the first input of the level-80 step, whose result
        // field_22021 is also the result fallback of the Better Nether ingot recipe.
        addRecipe("alchemy", 60, Arrays.asList(class_1802.field_8695, class_1802.field_8759, class_1802.field_27063), () -> new class_1799(class_1802.field_8477, 1), 100, "Transmutation");
        addRecipe("alchemy", 80, Arrays.asList(class_1802.field_8477, class_1802.field_8790, class_1802.field_38746), () -> new class_1799(class_1802.field_22021, 1), 180, "Transmutation");

        // Alchemy + Nether/End Flora
        addRecipe("alchemy", 32, Arrays.asList(getItemOrAir("betternether:magma_flower", class_1802.field_8135), class_1802.field_8469, class_1802.field_8725), () -> class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8969), 70, "Nether Flora Elixirs");
        // The flora ids fall back to vanilla items. field_8469 is the second input of every flora
        // elixir, as it is in the base elixirs above.
        addRecipe("alchemy", 40, Arrays.asList(getItemOrAir("betternether:soul_lily", class_1802.field_8067), class_1802.field_8469, class_1802.field_8601), () -> class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8980), 85, "Nether Flora Elixirs");
        addRecipe("alchemy", 45, Arrays.asList(getItemOrAir("betternether:lucis_spore", class_1802.field_8601), class_1802.field_8469, class_1802.field_8711), () -> class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_9000), 95, "Nether Flora Elixirs");

        // The End flora steps continue the level ladder at 52, 62 and 72, with 115, 135 and 160
        // XP.
        addRecipe("alchemy", 52, Arrays.asList(getItemOrAir("betterend:end_lily_leaf", class_1802.field_8233), class_1802.field_8469, class_1802.field_8614), () -> class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8964), 115, "End Flora Elixirs");
        addRecipe("alchemy", 62, Arrays.asList(getItemOrAir("betterend:shadow_berry_raw", class_1802.field_16998), class_1802.field_8469, class_1802.field_8601), () -> class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8966), 135, "End Flora Elixirs");
        addRecipe("alchemy", 72, Arrays.asList(getItemOrAir("betterend:amber_root_raw", class_1802.field_8071), class_1802.field_8469, class_1802.field_8183), () -> class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8993), 160, "End Flora Elixirs");

        // --- COOKING ---
        addRecipe("cooking", 1, Arrays.asList(class_1802.field_8046, class_1802.field_8567, class_1802.field_8179), () -> new class_1799(class_1802.field_8308), 25, "Hearty Stews");
        // Yields two per craft. The level-15 and level-25 dishes yield two; the other recipes in
        // this group yield one.
        addRecipe("cooking", 15, Arrays.asList(class_1802.field_8209, class_1802.field_8551, class_1802.field_20417), () -> new class_1799(class_1802.field_8509, 2), 40, "Seafood Feasts");
        addRecipe("cooking", 25, Arrays.asList(class_1802.field_8389, class_1802.field_8071, class_1802.field_8229), () -> new class_1799(class_1802.field_8261, 2), 55, "Gourmet Roasts");
        addRecipe("cooking", 50, Arrays.asList(class_1802.field_8279, class_1802.field_8695, class_1802.field_16998), () -> new class_1799(class_1802.field_8463), 80, "Delicacies");
        // Takes field_8463, the result of the level-50 recipe, as its first input.
        addRecipe("cooking", 75, Arrays.asList(class_1802.field_8463, class_1802.field_28659, class_1802.field_20417), () -> new class_1799(class_1802.field_8367), 200, "Mythic Ambrosia");

        // Cooking + Alternative Harvesting
        addRecipe("cooking", 5, Arrays.asList(getItemOrAir("alternative_harvesting:greater_sagefish", class_1802.field_8429), class_1802.field_8567, class_1802.field_8551), () -> getItemOrFallback("alternative_harvesting:grilled_sagefish", class_1802.field_8373), 30, "Gourmet Seafood");
        // Each recipe resolves its fish input and its result independently, so one may fall back
        // while the other does not.
        addRecipe("cooking", 15, Arrays.asList(getItemOrAir("alternative_harvesting:icefin_halibut", class_1802.field_8209), class_1802.field_8428, class_1802.field_8103), () -> getItemOrFallback("alternative_harvesting:halibut_chowder", class_1802.field_8208), 45, "Gourmet Seafood");
        addRecipe("cooking", 25, Arrays.asList(getItemOrAir("alternative_harvesting:swamp_mudskipper", class_1802.field_8429), class_1802.field_17516, class_1802.field_8179), () -> getItemOrFallback("alternative_harvesting:mudskipper_stew", class_1802.field_8308), 60, "Gourmet Seafood");
        // Levels climb by 10 per fish, from 5 to 65; the pearl feast then jumps to level 80 and
        // 250 XP.
        addRecipe("cooking", 35, Arrays.asList(getItemOrAir("alternative_harvesting:sunscale_salmon", class_1802.field_8209), class_1802.field_20417, class_1802.field_16998), () -> getItemOrFallback("alternative_harvesting:salmon_tartare", class_1802.field_8509), 75, "Gourmet Seafood");
        addRecipe("cooking", 45, Arrays.asList(getItemOrAir("alternative_harvesting:firefin_snapper", class_1802.field_8846), class_1802.field_8135, class_1802.field_8551), () -> getItemOrFallback("alternative_harvesting:spicy_firefin_roll", class_1802.field_8509), 90, "Gourmet Seafood");
        addRecipe("cooking", 55, Arrays.asList(getItemOrAir("alternative_harvesting:thunderfin_tuna", class_1802.field_8429), class_1802.field_28659, class_1802.field_8229), () -> getItemOrFallback("alternative_harvesting:thunderfin_platter", class_1802.field_8071), 110, "Gourmet Seafood");
        addRecipe("cooking", 65, Arrays.asList(getItemOrAir("alternative_harvesting:voidtail_minnow", class_1802.field_8323), class_1802.field_8233, class_1802.field_8479), () -> getItemOrFallback("alternative_harvesting:voidtail_sashimi", class_1802.field_8233), 130, "Gourmet Seafood");
        // The only recipe in this group with two looked-up inputs. It also takes field_8463, the
        // level-50 cooking result.
        addRecipe("cooking", 80, Arrays.asList(getItemOrAir("alternative_harvesting:luminous_pearl", class_1802.field_8207), getItemOrAir("alternative_harvesting:giant_oyster", class_1802.field_8864), class_1802.field_8463), () -> getItemOrFallback("alternative_harvesting:dragon_clam_feast", class_1802.field_8367), 250, "Mythic Gastronomy");

        // --- INSCRIBING ---
        for (int i = 0; i < 5; i++) {
            // Same reason as the blacksmithing loop: the result lambdas need an effectively final
            // tier.
            final int tier = i;
            // Cloth and leather infusion share level 1 + 10t and XP 30 + 15t, so tier 2 of either
            // needs level 21 and gives 60 XP.
            addRecipe("inscribing", 1 + (tier * 10), Arrays.asList(getItemOrAir("dalsavik_gear:cloth_mat_" + tier, class_1802.field_19044), getItemOrAir("dalsavik_gear:magic_essence_" + tier, class_1802.field_27063)), () -> getItemOrFallback("dalsavik_gear:infused_cloth_" + tier, class_1802.field_19044), 30 + (tier * 15), "Cloth Weaving");
            addRecipe("inscribing", 1 + (tier * 10), Arrays.asList(getItemOrAir("dalsavik_gear:leather_mat_" + tier, class_1802.field_8745), getItemOrAir("dalsavik_gear:magic_essence_" + tier, class_1802.field_27063)), () -> getItemOrFallback("dalsavik_gear:infused_leather_" + tier, class_1802.field_8745), 30 + (tier * 15), "Leather Tanning");

            // The staff looks up infused_cloth itself, instead of using the cloth variable
            // resolved further down. The id and fallback are the same, so both give the same item.
            addRecipe("inscribing", 5 + (tier * 10), Arrays.asList(getItemOrAir("dalsavik_gear:infused_cloth_" + tier, class_1802.field_19044), class_1802.field_8600, class_1802.field_27063), () -> getItemOrFallback("dalsavik_gear:staff_" + tier, class_1802.field_8894), 48 + (tier * 20), "Arcane Weapons");
            // SCEPTER
            addRecipe("inscribing", 6 + (tier * 10), Arrays.asList(
                            getItemOrAir("dalsavik_gear:infused_cloth_" + tier, class_1802.field_19044),
                            class_1802.field_8600,
                            class_1802.field_8397
                    ), () -> getItemOrFallback("dalsavik_gear:scepter_" + tier, class_1802.field_8894),
                    48 + (tier * 20), "Arcane Weapons");
            // Shared by the four robe recipes of this tier. Robe XP follows chest 60 + 25t, helm
            // 50 + 22t, legs 55 + 24t and boots 45 + 20t, so tier 4 gives 160, 138, 151 and 125.
            class_1792 cloth = getItemOrAir("dalsavik_gear:infused_cloth_" + tier, class_1802.field_19044);
            // The essence_mana id has no tier in it, so every pass resolves the same item; the
            // lookup is just repeated five times.
            class_1792 manaEss = getItemOrAir("dalsavik_gear:essence_mana", class_1802.field_8759);

            // CHEST
            addRecipe("inscribing", 8 + (tier * 10), Arrays.asList(cloth, manaEss), () -> getItemOrFallback("dalsavik_gear:mage_robe_chest_" + tier, class_1802.field_8577), 60 + (tier * 25), "Cloth Robes");
            // HELM
            addRecipe("inscribing", 8 + (tier * 10), Arrays.asList(cloth, manaEss, class_1802.field_8276), () -> getItemOrFallback("dalsavik_gear:mage_robe_helm_" + tier, class_1802.field_8267), 50 + (tier * 22), "Cloth Robes");
            // LEGS
            addRecipe("inscribing", 8 + (tier * 10), Arrays.asList(cloth, manaEss, class_1802.field_8407), () -> getItemOrFallback("dalsavik_gear:mage_robe_legs_" + tier, class_1802.field_8570), 55 + (tier * 24), "Cloth Robes");
            // BOOTS
            addRecipe("inscribing", 8 + (tier * 10), Arrays.asList(cloth, manaEss, class_1802.field_8153), () -> getItemOrFallback("dalsavik_gear:mage_robe_boots_" + tier, class_1802.field_8370), 45 + (tier * 20), "Cloth Robes");

            // Light/Leather Armor (Set Ladro/Assassin)
            class_1792 leather = getItemOrAir("dalsavik_gear:infused_leather_" + tier, class_1802.field_8745);
            // Like the mana essence, this is one tier-independent item. The assassin pieces reuse
            // the robe level and XP formulas.
            class_1792 thunderEss = getItemOrAir("dalsavik_gear:essence_thunder", class_1802.field_8601);

            // CHEST
            addRecipe("inscribing", 8 + (tier * 10), Arrays.asList(leather, thunderEss), () -> getItemOrFallback("dalsavik_gear:assassin_chest_" + tier, class_1802.field_8577), 60 + (tier * 25), "Leather Armor");
            // HELM
            addRecipe("inscribing", 8 + (tier * 10), Arrays.asList(leather, thunderEss, class_1802.field_8276), () -> getItemOrFallback("dalsavik_gear:assassin_helm_" + tier, class_1802.field_8267), 50 + (tier * 22), "Leather Armor");
            // LEGS
            addRecipe("inscribing", 8 + (tier * 10), Arrays.asList(leather, thunderEss, class_1802.field_8245), () -> getItemOrFallback("dalsavik_gear:assassin_legs_" + tier, class_1802.field_8570), 55 + (tier * 24), "Leather Armor");
            // BOOTS
            addRecipe("inscribing", 8 + (tier * 10), Arrays.asList(leather, thunderEss, class_1802.field_8153), () -> getItemOrFallback("dalsavik_gear:assassin_boots_" + tier, class_1802.field_8370), 45 + (tier * 20), "Leather Armor");
        }
        // 1. Capture Cards (Utility Minori)
        addRecipe("inscribing", 5, Arrays.asList(
                class_1802.field_8407,
                getItemOrAir("dalsavik_gear:infused_cloth_0", class_1802.field_19044)
        ), () -> { class_1799 s = getItemOrFallback("dalsavik_cards:blank_card", class_1802.field_8407); s.method_7939(4); return s; }, 20, "Capture Cards");

        // 2. Card di Strutture (Per Studio/Progressione)
        addRecipe("inscribing", 15, Arrays.asList(
                getItemOrAir("dalsavik_cards:blank_card", class_1802.field_8407),
                getItemOrAir("dalsavik_gear:infused_ingot_0", class_1802.field_8620),
                class_1802.field_8725
        ), () -> getItemOrFallback("dalsavik_cards:micro_structure_card", class_1802.field_8407), 40, "Spatial Capture");

        // Each structure card consumes the card from the step before: blank, then micro,
        // architect, colossus and singularity, at levels 15, 30, 55 and 80. When the
        // dalsavik_cards ids are not registered, every card input and result in this chain falls
        // back to field_8407.
        addRecipe("inscribing", 30, Arrays.asList(
                getItemOrAir("dalsavik_cards:micro_structure_card", class_1802.field_8407),
                getItemOrAir("dalsavik_gear:infused_ingot_1", class_1802.field_8620),
                class_1802.field_8634
        ), () -> getItemOrFallback("dalsavik_cards:architect_structure_card", class_1802.field_8407), 65, "Spatial Capture");

        // The first card recipe whose ingot input falls back to field_8477 rather than field_8620.
        addRecipe("inscribing", 55, Arrays.asList(
                getItemOrAir("dalsavik_cards:architect_structure_card", class_1802.field_8407),
                getItemOrAir("dalsavik_gear:infused_ingot_2", class_1802.field_8477),
                class_1802.field_8449
        ), () -> getItemOrFallback("dalsavik_cards:colossus_structure_card", class_1802.field_8407), 95, "Spatial Capture");

        // The top of the card chain. Its third input, field_38746, is also used by the level-80
        // transmutation.
        addRecipe("inscribing", 80, Arrays.asList(
                getItemOrAir("dalsavik_cards:colossus_structure_card", class_1802.field_8407),
                getItemOrAir("dalsavik_gear:infused_ingot_3", class_1802.field_22020),
                class_1802.field_38746
        ), () -> getItemOrFallback("dalsavik_cards:singularity_structure_card", class_1802.field_8407), 140, "Spatial Capture");

        // 3. Card Istantanee (Consumabili potenti)
        // Instant Outpost (Livello Iniziale)
        addRecipe("inscribing", 20, Arrays.asList(
                getItemOrAir("dalsavik_cards:blank_card", class_1802.field_8407),
                getItemOrAir("dalsavik_gear:infused_ingot_0", class_1802.field_8620),
                class_1802.field_8583
        ), () -> getItemOrFallback("dalsavik_cards:instant_outpost_card", class_1802.field_8407), 45, "Blueprint Cards");

        // Instant Bunker (Livello Intermedio)
        addRecipe("inscribing", 35, Arrays.asList(
                getItemOrAir("dalsavik_cards:blank_card", class_1802.field_8407),
                getItemOrAir("dalsavik_gear:infused_ingot_1", class_1802.field_8620),
                class_1802.field_28866
        ), () -> getItemOrFallback("dalsavik_cards:instant_bunker_card", class_1802.field_8407), 70, "Blueprint Cards");

        // Instant Forge
        addRecipe("inscribing", 45, Arrays.asList(
                getItemOrAir("dalsavik_cards:blank_card", class_1802.field_8407),
                getItemOrAir("dalsavik_gear:infused_ingot_1", class_1802.field_8620),
                class_1802.field_16306
        ), () -> getItemOrFallback("dalsavik_cards:instant_forge_card", class_1802.field_8407), 85, "Blueprint Cards");

        // Instant Watchtower (Livello Intermedio+)
        addRecipe("inscribing", 60, Arrays.asList(
                getItemOrAir("dalsavik_cards:blank_card", class_1802.field_8407),
                getItemOrAir("dalsavik_gear:infused_ingot_2", class_1802.field_8477),
                class_1802.field_8102
        ), () -> getItemOrFallback("dalsavik_cards:instant_watchtower_card", class_1802.field_8407), 105, "Blueprint Cards");

        // Instant Vault (Livello Avanzato)
        addRecipe("inscribing", 75, Arrays.asList(
                getItemOrAir("dalsavik_cards:blank_card", class_1802.field_8407),
                getItemOrAir("dalsavik_gear:infused_ingot_3", class_1802.field_22020),
                class_1802.field_8281
        ), () -> getItemOrFallback("dalsavik_cards:instant_vault_card", class_1802.field_8407), 130, "Blueprint Cards");
        // Grimoire (Libro degli Incantesimi)
        addRecipe("inscribing", 20, Arrays.asList(
                class_1802.field_8529,
                class_1802.field_27063,
                class_1802.field_8601
        ), () -> getItemOrFallback("dalsavik_magic:spell_tome", class_1802.field_8529), 50, "Grimoires");

        // Orb of Reforging
        addRecipe("inscribing", 35, Arrays.asList(
                class_1802.field_8407,
                class_1802.field_27063,
                class_1802.field_8759
        ), () -> getItemOrFallback("gear_affixes:orb_of_reforging", class_1802.field_27063), 65, "Affix Orbs");

        // Orb of Transmutation
        addRecipe("inscribing", 50, Arrays.asList(
                class_1802.field_8407,
                class_1802.field_8695,
                class_1802.field_8477
        ), () -> getItemOrFallback("gear_affixes:orb_of_transmutation", class_1802.field_8695), 90, "Affix Orbs");

        // Crystal of Cleansing
        addRecipe("inscribing", 65, Arrays.asList(
                class_1802.field_8155,
                class_1802.field_27063,
                class_1802.field_8469
        ), () -> getItemOrFallback("gear_affixes:crystal_of_cleansing", class_1802.field_8155), 110, "Affix Orbs");

        // Aggiunta Ricette 'Set Seal' (Inscribing 55+)
        addRecipe("inscribing", 55, Arrays.asList(
                getItemOrAir("gear_affixes:set_token_scrap", class_1802.field_8397),
                class_1802.field_8777,
                class_1802.field_8407
        ), () -> getItemOrFallback("gear_affixes:set_token_overworld", class_1802.field_8407), 115, "Set Seals (Lategame)");

        // Every seal takes set_token_scrap, which the level-65 blacksmithing recipe below
        // produces. The scrap always falls back to field_8397, while result fallbacks differ; here
        // it is field_8695, which is also the third input.
        addRecipe("inscribing", 68, Arrays.asList(
                getItemOrAir("gear_affixes:set_token_scrap", class_1802.field_8397),
                class_1802.field_8183,
                class_1802.field_8695
        ), () -> getItemOrFallback("gear_affixes:set_token_nether", class_1802.field_8695), 145, "Set Seals (Lategame)");

        addRecipe("inscribing", 78, Arrays.asList(
                getItemOrAir("gear_affixes:set_token_scrap", class_1802.field_8397),
                class_1802.field_8233,
                class_1802.field_8634
        ), () -> getItemOrFallback("gear_affixes:set_token_end", class_1802.field_8634), 175, "Set Seals (Lategame)");

        // From here the XP climbs faster: 210, 250 and 300 for levels 85, 90 and 95.
        addRecipe("inscribing", 85, Arrays.asList(
                getItemOrAir("gear_affixes:set_token_scrap", class_1802.field_8397),
                class_1802.field_38746,
                class_1802.field_27064
        ), () -> getItemOrFallback("gear_affixes:set_token_mirror", class_1802.field_38746), 210, "Set Seals (Lategame)");

        addRecipe("inscribing", 90, Arrays.asList(
                getItemOrAir("gear_affixes:set_token_scrap", class_1802.field_8397),
                class_1802.field_22020,
                class_1802.field_38746
        ), () -> getItemOrFallback("gear_affixes:set_token_wyrd", class_1802.field_22020), 250, "Set Seals (Lategame)");

        // The highest inscribing level in the list. Its result falls back to field_8613, which is
        // also its second input.
        addRecipe("inscribing", 95, Arrays.asList(
                getItemOrAir("gear_affixes:set_token_scrap", class_1802.field_8397),
                class_1802.field_8613,
                class_1802.field_22421
        ), () -> getItemOrFallback("gear_affixes:set_token_wildcard", class_1802.field_8613), 300, "Set Seals (Lategame)");
        // Collega Salvage a GearAffixes (Blacksmithing 65+)
        addRecipe("blacksmithing", 65, Arrays.asList(
                getItemOrAir("dalsavik_gear:salvage_scrap_3", class_1802.field_22021),
                class_1802.field_8477,
                class_1802.field_8695
        ), () -> getItemOrFallback("gear_affixes:set_token_scrap", class_1802.field_8397), 135, "Set Forging (Lategame)");

        // Produces set_token_wyrd, as the level-90 inscribing seal does, so the same token can
        // come from either profession.
        addRecipe("blacksmithing", 88, Arrays.asList(
                getItemOrAir("gear_affixes:set_token_scrap", class_1802.field_8397),
                getItemOrAir("dalsavik_gear:ingot_4", class_1802.field_22020),
                class_1802.field_8301
        ), () -> getItemOrFallback("gear_affixes:set_token_wyrd", class_1802.field_22020), 240, "Set Forging (Lategame)");

        // INSCRIBING - Runecraft Base
        addRecipe("inscribing", 5, Arrays.asList(class_1802.field_20389, class_1802.field_8725), () -> getItemOrFallback("dalsavik:rune_e", class_1802.field_20389), 20, "Runecrafting");
        // Every rune result falls back to the first input of its own recipe. An unregistered rune
        // id therefore returns that base item instead of a rune.
        addRecipe("inscribing", 5, Arrays.asList(class_1802.field_20389, class_1802.field_8759), () -> getItemOrFallback("dalsavik:rune_d", class_1802.field_20389), 20, "Runecrafting");
        addRecipe("inscribing", 8, Arrays.asList(class_1802.field_20389, class_1802.field_8054), () -> getItemOrFallback("dalsavik:rune_a", class_1802.field_20389), 25, "Runecrafting");
        addRecipe("inscribing", 10, Arrays.asList(class_1802.field_20389, class_1802.field_8696), () -> getItemOrFallback("dalsavik:rune_f", class_1802.field_20389), 25, "Runecrafting");
        addRecipe("inscribing", 12, Arrays.asList(class_1802.field_20389, class_1802.field_8620), () -> getItemOrFallback("dalsavik:rune_l", class_1802.field_20389), 30, "Runecrafting");
        addRecipe("inscribing", 15, Arrays.asList(class_1802.field_20389, class_1802.field_8814), () -> getItemOrFallback("dalsavik:rune_h", class_1802.field_20389), 35, "Runecrafting");
        addRecipe("inscribing", 15, Arrays.asList(class_1802.field_20389, class_1802.field_8543, class_1802.field_8426), () -> getItemOrFallback("dalsavik:rune_k", class_1802.field_20389), 35, "Runecrafting");
        addRecipe("inscribing", 18, Arrays.asList(class_1802.field_20389, class_1802.field_27022, class_1802.field_8601), () -> getItemOrFallback("dalsavik:rune_c", class_1802.field_20389), 40, "Runecrafting");
        addRecipe("inscribing", 18, Arrays.asList(class_1802.field_20389, class_1802.field_8662), () -> getItemOrFallback("dalsavik:rune_n", class_1802.field_20389), 40, "Runecrafting");
        addRecipe("inscribing", 22, Arrays.asList(class_1802.field_20389, class_1802.field_8434), () -> getItemOrFallback("dalsavik:rune_u", class_1802.field_20389), 45, "Runecrafting");
        addRecipe("inscribing", 25, Arrays.asList(class_1802.field_20389, class_1802.field_8153, class_1802.field_8276), () -> getItemOrFallback("dalsavik:rune_s", class_1802.field_20389), 50, "Runecrafting");
        addRecipe("inscribing", 25, Arrays.asList(class_1802.field_20389, class_1802.field_8107, class_1802.field_8725), () -> getItemOrFallback("dalsavik:rune_r", class_1802.field_20389), 50, "Runecrafting");
        addRecipe("inscribing", 28, Arrays.asList(class_1802.field_20389, class_1802.field_8643, class_1802.field_27063), () -> getItemOrFallback("dalsavik:rune_q", class_1802.field_20389), 55, "Runecrafting");
        addRecipe("inscribing", 30, Arrays.asList(class_1802.field_20389, class_1802.field_8597, class_1802.field_8397), () -> getItemOrFallback("dalsavik:rune_t", class_1802.field_20389), 55, "Runecrafting");
        // From level 35 the base input changes from field_20389 to field_28866. The advanced runes
        // below switch again, to field_8281 and then field_22421.
        addRecipe("inscribing", 35, Arrays.asList(class_1802.field_28866, class_1802.field_8711, class_1802.field_8725), () -> getItemOrFallback("dalsavik:rune_g", class_1802.field_28866), 65, "Runecrafting");
        addRecipe("inscribing", 35, Arrays.asList(class_1802.field_28866, class_1802.field_8777, class_1802.field_8680), () -> getItemOrFallback("dalsavik:rune_i", class_1802.field_28866), 65, "Runecrafting");
        addRecipe("inscribing", 40, Arrays.asList(class_1802.field_28866, class_1802.field_17517, class_1802.field_17516), () -> getItemOrFallback("dalsavik:rune_p", class_1802.field_28866), 75, "Runecrafting");
        addRecipe("inscribing", 40, Arrays.asList(class_1802.field_28866, class_1802.field_21988, class_1802.field_8511), () -> getItemOrFallback("dalsavik:rune_j", class_1802.field_28866), 75, "Runecrafting");
        addRecipe("inscribing", 45, Arrays.asList(class_1802.field_28866, class_1802.field_8894, class_1802.field_22000), () -> getItemOrFallback("dalsavik:rune_b", class_1802.field_28866), 85, "Runecrafting");
        addRecipe("inscribing", 50, Arrays.asList(class_1802.field_28866, class_1802.field_8634, class_1802.field_8281), () -> getItemOrFallback("dalsavik:rune_m", class_1802.field_28866), 95, "Runecrafting");
        addRecipe("inscribing", 55, Arrays.asList(class_1802.field_28866, class_1802.field_8067, class_1802.field_8070), () -> getItemOrFallback("dalsavik:rune_o", class_1802.field_28866), 105, "Runecrafting");

        // Runecraft Advanced
        addRecipe("inscribing", 60, Arrays.asList(class_1802.field_8281, class_1802.field_27063, class_1802.field_8601), () -> getItemOrFallback("dalsavik:rune_v", class_1802.field_8281), 115, "Runecrafting");
        addRecipe("inscribing", 65, Arrays.asList(class_1802.field_8281, class_1802.field_8695, class_1802.field_8155), () -> getItemOrFallback("dalsavik:rune_x", class_1802.field_8281), 125, "Runecrafting");
        addRecipe("inscribing", 70, Arrays.asList(class_1802.field_8281, class_1802.field_22016, class_1802.field_22421), () -> getItemOrFallback("dalsavik:rune_w", class_1802.field_8281), 135, "Runecrafting");
        addRecipe("inscribing", 75, Arrays.asList(class_1802.field_22421, class_1802.field_8613, class_1802.field_27064), () -> getItemOrFallback("dalsavik:rune_y", class_1802.field_22421), 150, "Runecrafting");
        addRecipe("inscribing", 80, Arrays.asList(class_1802.field_22421, class_1802.field_8477, class_1802.field_38746), () -> getItemOrFallback("dalsavik:rune_z", class_1802.field_22421), 170, "Runecrafting");

        // --- ENGINEERING ---
        addRecipe("engineering", 1, Arrays.asList(class_1802.field_27022, class_1802.field_8725, class_1802.field_8675), () -> new class_1799(class_1802.field_8619, 2), 25, "Engineering & Artifice");
        // getRecipesFor also lists engineering recipes under blacksmithing, but findMatchingRecipe
        // only matches them when asked for engineering.
        addRecipe("engineering", 10, Arrays.asList(class_1802.field_8620, class_1802.field_8155, class_1802.field_8530), () -> new class_1799(class_1802.field_8857, 2), 35, "Engineering & Artifice");
        addRecipe("engineering", 15, Arrays.asList(class_1802.field_27022, class_1802.field_8141, class_1802.field_8725), () -> getItemOrFallback("dalsavik_core:analysis_visor", class_1802.field_27070), 45, "Engineering & Artifice");
        // Returns 16 of field_8236 per craft with no lookup, unlike the aether slug recipe, which
        // reaches field_8236 only as its fallback.
        addRecipe("engineering", 20, Arrays.asList(class_1802.field_8620, class_1802.field_8054, class_1802.field_8145), () -> new class_1799(class_1802.field_8236, 16), 50, "Ballistics & Munitions");
        addRecipe("engineering", 30, Arrays.asList(class_1802.field_8620, class_1802.field_8793, class_1802.field_8249), () -> new class_1799(class_1802.field_8105, 2), 65, "Engineering & Artifice");
        addRecipe("engineering", 45, Arrays.asList(class_1802.field_8695, class_1802.field_27063, class_1802.field_8537), () -> new class_1799(class_1802.field_8566, 2), 85, "Engineering & Artifice");
        // The last two engineering steps give a single item and use the Spatial Engineering
        // category.
        addRecipe("engineering", 60, Arrays.asList(class_1802.field_8477, class_1802.field_8793, class_1802.field_8773), () -> new class_1799(class_1802.field_23256, 1), 120, "Spatial Engineering");
        addRecipe("engineering", 75, Arrays.asList(class_1802.field_22021, class_1802.field_8449, class_1802.field_8281), () -> new class_1799(class_1802.field_23141, 1), 160, "Spatial Engineering");

        // --- DLC MONSTER PARTS ---
        class_1792 rawPartItem = getItemOrAir("mobarmor:raw_mob_part", class_1802.field_8137);
        // These materials are resolved once for the whole section, and shared by the phase recipes
        // and by every forging recipe in the loop below.
        class_1792 vitalHerb = getItemOrAir("dalsavik_professions:vital_herb", class_1802.field_8071);
        class_1792 abyssalFish = getItemOrAir("dalsavik_professions:abyssal_fish", class_1802.field_8429);
        // magicEssence is an input of both the alchemy and the inscribing phase.
        class_1792 magicEssence = getItemOrAir("dalsavik_professions:magic_essence", class_1802.field_27063);
        class_1792 runeStone = getItemOrAir("dalsavik_professions:rune_stone", class_1802.field_8759);
        // refinedIngot and voidEssence appear only in the forging loop below.
        class_1792 refinedIngot = getItemOrAir("dalsavik_professions:refined_ingot", class_1802.field_22020);
        class_1792 voidEssence = getItemOrAir("dalsavik_professions:void_essence", class_1802.field_38746);

        // Fase 1: COOKING (Rimuovi Marciume)
        addRecipe("cooking", 1, Arrays.asList(rawPartItem, vitalHerb, abyssalFish),
                () -> net.dalsavik.mobarmor.item.RawMobPartItem.createStack("blazing_reaver_helmet", 2), 120, "Monster Anatomy Curing");

        // Fase 2: ALCHEMY (Stabilizza)
        addRecipe("alchemy", 1, Arrays.asList(rawPartItem, magicEssence, class_1802.field_8469),
                () -> net.dalsavik.mobarmor.item.RawMobPartItem.createStack("blazing_reaver_helmet", 3), 160, "Monster Anatomy Tempering");

        // Fase 3: INSCRIBING (Incidi Logica Vitale)
        addRecipe("inscribing", 1, Arrays.asList(rawPartItem, runeStone, magicEssence),
                () -> net.dalsavik.mobarmor.item.RawMobPartItem.createStack("blazing_reaver_helmet", 4), 180, "Monster Anatomy Awakening");

        // Fase 4: BLACKSMITHING (Forgia il Pezzo Finito!)
        for (String targetPath : net.dalsavik.mobarmor.item.RawMobPartItem.ALL_PARTS.keySet()) {
            // Adds one recipe per key of RawMobPartItem.ALL_PARTS, all at level 1 with identical
            // inputs, so findMatchingRecipe reaches the first one in the map's iteration order
            // before any other. targetPath is a fresh variable on each pass, which is why each
            // lambda keeps its own key.
            addRecipe("blacksmithing", 1, Arrays.asList(rawPartItem, refinedIngot, voidEssence),
                    () -> {
                        // 1. Crea temporaneamente un livello 4
                        class_1799 awakened = net.dalsavik.mobarmor.item.RawMobPartItem.createStack(targetPath, 4);
                        // 2. Lo converte nell'equipaggiamento unico finito
                        return net.dalsavik.mobarmor.item.RawMobPartItem.createFinishedUniqueGear(awakened);
                    }, 250, "Mythic Mob Uniques");
        }
    }

    /**
     * Only wraps the arguments in a ProfessionRecipe and appends it. Nothing checks the level, the
     * XP or the input list, so duplicates and repeated input items go in as written.
     */
    private static void addRecipe(String profession, int reqLevel, List<class_1792> inputs, Supplier<class_1799> result, int xp, String category) {
        RECIPES.add(new ProfessionRecipe(profession, reqLevel, inputs, result, xp, category));
    }

    /**
     * Returns the registered item for id, or fallback when the id does not parse, is not
     * registered, maps to null or to field_8162, or the lookup throws. For example,
     * betternether:nether_ruby gives field_8183 when that id is not registered.
     */
    private static class_1792 getItemOrAir(String id, class_1792 fallback) {
        // The catch turns any exception from parsing or lookup into the fallback, so one bad id
        // cannot stop initialize halfway.
        try {
            class_2960 identifier = class_2960.method_12829(id);
            // The registration check comes first, so an unknown id goes to the fallback without
            // calling method_10223.
            if (identifier == null || !class_7923.field_41178.method_10250(identifier)) return fallback;
            class_1792 item = class_7923.field_41178.method_10223(identifier);
            // A lookup that yields field_8162 is treated like a missing id.
            if (item == null || item == class_1802.field_8162) return fallback;
            return item;
        } catch (Exception e) { return fallback; }
    }

    /**
     * Resolves a result item and wraps it in a new stack of one. Callers that resize the stack or
     * set its quality rely on getting a fresh stack on every call. The lookup order is the id as
     * given, then the same path under dalsavik (only for the temp_spell_testing and
     * dalsavik_gemcraft namespaces), then the fallback. For example,
     * dalsavik_gemcraft:gold_ring is retried as dalsavik:gold_ring before falling back.
     */
    private static class_1799 getItemOrFallback(String id, class_1792 fallback) {
        // Any exception in either lookup drops through to the fallback stack at the end.
        try {
            // identifier may be null here. The null checks on both branches then skip both lookups
            // and end at the fallback.
            class_2960 identifier = class_2960.method_12829(id);
            if (identifier != null && class_7923.field_41178.method_10250(identifier)) {
                class_1792 item = class_7923.field_41178.method_10223(identifier);
                // An id that is registered but resolves to field_8162 does not return here; it
                // goes on to the namespace retry.
                if (item != null && item != class_1802.field_8162) {
                    return new class_1799(item);
                }
            }
            // Prova lo stesso percorso sotto il namespace unificato "dalsavik"
            if (identifier != null && (identifier.method_12836().equals("temp_spell_testing") || identifier.method_12836().equals("dalsavik_gemcraft"))) {
                // Keeps the path and swaps only the namespace. The retry is reached both for
                // unregistered ids and for ids that resolved to field_8162.
                class_2960 altId = new class_2960("dalsavik", identifier.method_12832());
                // The retried id gets the same two checks as the first lookup: it must be
                // registered and must not be field_8162.
                if (class_7923.field_41178.method_10250(altId)) {
                    class_1792 item = class_7923.field_41178.method_10223(altId);
                    if (item != null && item != class_1802.field_8162) {
                        return new class_1799(item);
                    }
                }
            }
        } catch (Exception ignored) {}
        // Reached for every id that neither lookup accepted. An unregistered id in any other
        // namespace, such as mcdw, comes straight here after the first lookup.
        return new class_1799(fallback);
    }

    /**
     * Returns the first recipe whose professionId equals profession, ignoring case, and whose
     * matches accepts the inputs. Returns null when no recipe does, or when the guard below fires.
     */
    public static net.dalsavik.professions.recipe.ProfessionRecipe findMatchingRecipe(String profession, List<class_1799> inputs) {
        // Scans every slot before any recipe is tried. Stacks for which method_7960 is true are
        // skipped, and a stack whose item is a RawMobPartItem makes the whole call return null.
        // For inputs [empty, raw part], the result is null and RECIPES is never read.
        for (class_1799 stack : inputs) {
            // Se c'è una parte raw nel crogiolo, le ricette manuali sono bloccate.
            if (!stack.method_7960() && stack.method_7909() instanceof net.dalsavik.mobarmor.item.RawMobPartItem) return null;
        }
        // A linear scan in registration order, so an earlier recipe hides a later one with the
        // same inputs. With dalsavik_gear:infused_ingot_0 unregistered, the tier-0 sword takes
        // field_8620 and field_8600, the same pair as the vanilla weapon recipe added after it,
        // and is returned first.
        for (net.dalsavik.professions.recipe.ProfessionRecipe r : RECIPES) {
            // profession must equal professionId, so a blacksmithing query never returns an
            // engineering recipe, even though getRecipesFor lists them together.
            if (r.professionId.equalsIgnoreCase(profession) && r.matches(inputs)) return r;
        }
        // Also the result when RECIPES is empty, as it is before initialize has run.
        return null;
    }

    /**
     * Builds a new list on each call, so callers may change it without touching RECIPES; the
     * recipe objects themselves are shared.
     */
    public static List<net.dalsavik.professions.recipe.ProfessionRecipe> getRecipesFor(String profession) {
        List<net.dalsavik.professions.recipe.ProfessionRecipe> list = new ArrayList<>();
        // Keeps registration order. Engineering recipes stay at their own place in the list,
        // before the mob-part blacksmithing recipes added after them, rather than being appended
        // at the end.
        for (var r : RECIPES) {
            // Blacksmithing mostra anche le ricette di engineering
            if (r.professionId.equalsIgnoreCase(profession) || ("blacksmithing".equalsIgnoreCase(profession) && "engineering".equalsIgnoreCase(r.professionId))) {
                // A blacksmithing query, in any letter case, also takes engineering recipes; an
                // engineering query gets only its own.
                list.add(r);
            }
        }
        // Empty, not null, when nothing matches or when initialize has not run.
        return list;
    }
}
