/*
 * Registers the wands while the class initialises: the TEST_WAND field first, then the static
 * block adds one mode-locked wand per SpellEngineTestWandItem.WandMode constant. initialize only
 * forces that load.
 */
package net.dalsavik.spellengine.item;

import java.util.Locale;

import net.dalsavik.spellengine.SpellEngineMod;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Items of the spell engine: the showcase wand that cycles through every spell, and one wand
 * locked to each spell ("test_wand_fireball", ...). All stack to one.
 */
public class ModItems {

    /**
     * Field initialisers and static blocks run in the order they are written, so this wand is
     * registered before any mode wand.
     */
    public static final class_1792 TEST_WAND = register("test_wand",
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1)));

    static {
        for (SpellEngineTestWandItem.WandMode mode : SpellEngineTestWandItem.WandMode.values()) {
            // A constant named X_Y becomes test_wand_x_y; Locale.ROOT keeps the lower-casing the
            // same whatever the machine's default locale.
            register("test_wand_" + mode.name().toLowerCase(Locale.ROOT),
                    new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), mode));
        }
    }

    private static class_1792 register(String id, class_1792 item) {
        // Returns the item it registered, which is what TEST_WAND holds.
        return class_2378.method_10230(class_7923.field_41178, new class_2960(SpellEngineMod.MOD_ID, id), item);
    }

    /** Loading the class registers the wands; SpellEngineMod calls this at start-up. */
    public static void initialize() {
        System.out.println("[SpellEngine] Spell engine wands registered.");
    }
}
