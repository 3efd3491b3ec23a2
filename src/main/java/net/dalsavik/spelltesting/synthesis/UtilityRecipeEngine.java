/*
 * Picks the best-scoring utility recipe for the runes in a spellforge grid and turns its archetype
 * into a match. findMatch tallies the grid's runes once. For each utility recipe from
 * GrimoireRecipeRegistry, it then tests a canonical placement against the slot-to-rune map and an
 * exact multiset comparison through count, keeping the highest score. The winner's archetype
 * supplies the delivery form and element. categoryOf maps the archetype to a spell category, first
 * through a fixed table and otherwise by its delivery form.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.spelltesting.grimoire.GrimoireRecipe;
import net.dalsavik.spelltesting.grimoire.GrimoireRecipeRegistry;
import net.dalsavik.spelltesting.rune.RuneType;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry.SpellArchetype;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.SpellCategory;
import net.minecraft.class_1263;

/**
 * Recognises a utility spell laid out in the spellforge grid from the grimoire's utility recipes.
 * A recipe matches when its runes sit on its canonical slots of a 5x5 grid, or when the grid holds
 * exactly its runes (as a multiset) anywhere. Canonical matches win over loose ones, and larger
 * recipes over smaller ones; the keystone, geometry and conduit flags do not change the match.
 */
public class UtilityRecipeEngine {

    /** The utility spell found: its archetype and the form, element and category it imposes. */
    public record UtilityRecipeMatch(SpellArchetype archetype, DeliveryForm form, PrimaryElement element, SpellCategory category) {
    }

    public static UtilityRecipeMatch findMatch(class_1263 gridInv, int totalSlots, int gridSize, int centerSlot,
                                               List<RuneType> runes, Map<Integer, RuneType> gridSlotRunes,
                                               RunicSynergy.CenterKeystone keystone, MatrixGeometryAnalyzer.GeometryAnalysis geo,
                                               boolean hasConduitLoop, boolean isPersistentAura) {
        // A null or empty rune list never matches, which also stops a recipe with no runes from
        // matching by count.
        if (runes == null || runes.isEmpty()) return null;
        Map<RuneType, Integer> gridCounts = count(runes);

        GrimoireRecipe best = null;
        int bestScore = 0;
        for (GrimoireRecipe recipe : GrimoireRecipeRegistry.getUtilityRecipes()) {
            // Placement is tested only on a 5x5 grid with a slot map and a recipe that lists
            // canonical slots. Otherwise only the exact count can match.
            boolean placed = gridSize == 5 && gridSlotRunes != null && !recipe.canonicalSlotPlacements().isEmpty();
            if (placed) {
                for (Map.Entry<Integer, RuneType> slot : recipe.canonicalSlotPlacements().entrySet()) {
                    // Each listed slot must lie inside the grid and hold exactly that rune; an
                    // empty slot gives null from the map and fails. Slots the recipe does not list
                    // are never checked, so extra runes elsewhere still allow a canonical match.
                    if (slot.getKey() >= totalSlots || slot.getValue() != gridSlotRunes.get(slot.getKey())) {
                        placed = false;
                        break;
                    }
                }
            }
            // Compares the two tallies as multisets: position is ignored, but every rune's count
            // must agree, so a single extra rune in the grid breaks the match.
            boolean exact = count(recipe.requiredRunes()).equals(gridCounts);
            if (!placed && !exact) continue;
            // The bonus of 100 ranks any canonical match above any loose one while recipes hold
            // fewer than 100 runes. For example, a placed 3-rune recipe scores 103, against 6 for
            // an exact 6-rune recipe.
            int score = (placed ? 100 : 0) + recipe.requiredRunes().size();
            // The comparison is strictly greater, so on equal scores the recipe met first in
            // registry order is kept.
            if (score > bestScore) {
                bestScore = score;
                best = recipe;
            }
        }
        if (best == null) return null;
        SpellArchetype arch = best.archetype();
        // The form and element come straight from the archetype; only the category is derived
        // here.
        return new UtilityRecipeMatch(arch, arch.getDeliveryForm(), arch.getPrimaryElement(), categoryOf(arch));
    }

    private static Map<RuneType, Integer> count(List<RuneType> runes) {
        Map<RuneType, Integer> counts = new HashMap<>();
        // merge starts each new rune at 1 and adds 1 for each repeat.
        for (RuneType r : runes) counts.merge(r, 1, Integer::sum);
        return counts;
    }

    /** The spell category a utility archetype synthesizes into; the synthesizer picks the resource from it. */
    private static SpellCategory categoryOf(SpellArchetype arch) {
        // Named archetypes map to fixed categories first. Any other archetype falls through to the
        // delivery-form rule below.
        switch (arch) {
            case VOID_PHASE_STEP: return SpellCategory.ROGUE_SHADOWSTEP_STRIKE;
            case ABYSSAL_CHAIN_HARPOON: return SpellCategory.UTILITY_GRAPPLING_HOOK;
            case EARTHEN_COLOSSEUM_LEAP: return SpellCategory.UTILITY_ZEPHYR_LEAP;
            case AERIAL_DISENGAGE_VAULT, ZEPHYR_RUSH_WARDRIVE: return SpellCategory.UTILITY_MOBILITY_GUST;
            case SOUL_BEACON_TETHER, TWIN_RIFT_PORTAL_WAYPOINT: return SpellCategory.UTILITY_WAYPOINT_WARP;
            case PRIMAL_HASTE_WARCRY: return SpellCategory.TEAM_WARCRY_BANNER;
            case ABYSSAL_FRENZY_COVENANT: return SpellCategory.TEAM_BLOODLUST_SURGE;
            case TEMPORAL_REVIVAL_SIGIL: return SpellCategory.TEAM_COMBAT_REVIVE;
            case SACRED_FONT_OF_LIFE: return SpellCategory.TEAM_MANA_FONT;
            case ASTRAL_ABSORPTION_WARD: return SpellCategory.TEAM_PHALANX_DOME;
            case AURA_OF_MARTYRDOM: return SpellCategory.TEAM_DIVINE_SANCTUARY;
            case VERDANT_CHAIN_MENDING, PURIFYING_AURORA_BURST, CELESTIAL_TRANQUILITY_HYMN, SPIRITUAL_CONDUIT_LINK:
                return SpellCategory.DIVINE_HEALING;
            case CHRONO_REVERSAL_STASIS, GOLDEN_STASIS_CASCADE, TEMPORAL_STASIS_BUBBLE: return SpellCategory.UTILITY_TIME_DILATION;
            default:
                break;
        }
        DeliveryForm form = arch.getDeliveryForm();
        // Ward, parry, self-utility, aura, team-buff and transformation forms become
        // DEFENSIVE_WARD. Every other form falls to COMBAT_DAMAGE.
        if (form.isWard() || form == DeliveryForm.SHIELD_PARRY || form == DeliveryForm.SELF_UTILITY
                || form == DeliveryForm.PERSISTENT_AURA || form == DeliveryForm.TEAM_BUFF || form == DeliveryForm.TRANSFORMATION) {
            return SpellCategory.DEFENSIVE_WARD;
        }
        return SpellCategory.COMBAT_DAMAGE;
    }
}
