package net.dalsavik.spelltesting.grimoire;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.spelltesting.rune.RuneType;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * GrimoireRecipe — a single codex entry in the Grimoire. Pairs one SpellArchetype with
 * everything needed to craft it:
 *   - archetype (the canonical tactical identity)
 *   - form (the delivery form the resulting spell will use)
 *   - school (the magical school)
 *   - category (tactical role for filtering)
 *   - title / icon / description (display)
 *   - requiredRunes (rune multiset that must be present in the inventory)
 *   - requiredCatalysts (optional items that must be present in the inventory)
 *   - minForgeTier (lowest forge tier that can craft it)
 *   - canonicalSlotPlacements (slot index → RuneType)
 */
public record GrimoireRecipe(
        ArchetypeRegistry.SpellArchetype archetype,
        List<RuneType> requiredRunes,
        Map<Integer, RuneType> canonicalSlotPlacements,
        List<class_1792> requiredCatalysts,
        int minForgeTier,
        String thematicHint,
        String runeFormula
) {
    /**
     * List.copyOf and Map.copyOf store immutable copies and throw NullPointerException on a null
     * collection or null element, key or value. Later changes to the caller's collections do not
     * affect the recipe.
     */
    public GrimoireRecipe {
        requiredRunes = List.copyOf(requiredRunes);
        canonicalSlotPlacements = Map.copyOf(canonicalSlotPlacements);
        requiredCatalysts = List.copyOf(requiredCatalysts);
    }

    /** Whether the archetype is a utility spell. */
    public boolean isUtility() {
        return archetype.isUtility();
    }

    /** Magical school resolved from the archetype's school name. */
    public MagicSchool school() {
        // The school is resolved again on every call; names that match nothing become FIRE.
        return MagicSchool.fromString(archetype.school);
    }

    /** Alias of {@link #school()}. */
    public MagicSchool getSchool() {
        return school();
    }

    /** Delivery form from the archetype. */
    public SpellSynthesisResult.DeliveryForm form() {
        return archetype.getDeliveryForm();
    }

    /** Alias of {@link #form()}. */
    public SpellSynthesisResult.DeliveryForm getForm() {
        return form();
    }

    /** Tactical category for filtering. */
    public String category() {
        return archetype.getTacticalCategory();
    }

    /** Display title — pulled from the archetype. */
    public String title() {
        return archetype.title;
    }

    /** Icon glyph from the archetype. */
    public String icon() {
        return archetype.icon;
    }

    /** Display description from the archetype. */
    public String description() {
        return archetype.description;
    }

    /**
     * True when the given forge tier meets this recipe's minimum tier.
     */
    public boolean canCraftWithTier(int forgeTierLevel) {
        // The comparison is inclusive: tier 2 meets a minimum of 2.
        return forgeTierLevel >= minForgeTier;
    }

    /**
     * requiredRunes is a multiset, summed across all slots and stack sizes. For example, needing
     * rune A twice is met by one stack of 3 or by two stacks of 1. An empty list passes, but a
     * null inventory fails first.
     */
    public boolean hasRequiredRunes(class_1263 inventory) {
        if (inventory == null) return false;
        Map<RuneType, Integer> needed = new HashMap<>();
        for (RuneType r : requiredRunes) {
            needed.put(r, needed.getOrDefault(r, 0) + 1);
        }
        Map<RuneType, Integer> found = new HashMap<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            // Stacks that RuneType does not recognise are ignored.
            RuneType r = RuneType.fromStack(stack);
            if (r != null) {
                found.put(r, found.getOrDefault(r, 0) + stack.method_7947());
            }
        }
        for (Map.Entry<RuneType, Integer> entry : needed.entrySet()) {
            if (found.getOrDefault(entry.getKey(), 0) < entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    public boolean hasRequiredRunes(class_1657 player) {
        if (player == null) return false;
        return hasRequiredRunes(player.method_31548());
    }

    /**
     * True when every {@link #requiredCatalysts} item is present in the inventory at least
     * the listed number of times. If no catalysts are required, this is trivially true.
     */
    public boolean hasRequiredCatalysts(class_1263 inventory) {
        // With nothing required this returns true even for a null inventory, because the empty
        // check runs first.
        if (requiredCatalysts == null || requiredCatalysts.isEmpty()) return true;
        if (inventory == null) return false;
        Map<class_1792, Integer> needed = new HashMap<>();
        for (class_1792 it : requiredCatalysts) {
            needed.put(it, needed.getOrDefault(it, 0) + 1);
        }
        Map<class_1792, Integer> found = new HashMap<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            // Every item is counted here, runes included, and nothing is consumed. An item can
            // therefore satisfy both this check and hasRequiredRunes.
            class_1792 it = stack.method_7909();
            found.put(it, found.getOrDefault(it, 0) + stack.method_7947());
        }
        for (Map.Entry<class_1792, Integer> entry : needed.entrySet()) {
            if (found.getOrDefault(entry.getKey(), 0) < entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    public boolean hasRequiredCatalysts(class_1657 player) {
        if (player == null) return false;
        return hasRequiredCatalysts(player.method_31548());
    }

    /**
     * Only inventory is checked here; forge tier and codex discovery are not.
     */
    public boolean isCraftable(class_1657 player) {
        if (player == null) return false;
        return hasRequiredRunes(player) && hasRequiredCatalysts(player);
    }
}
