/*
 * Holds a static, ordered table of support-gem recipes and the lookups that turn gem stacks and
 * runes into a SupportGemType. The static block fills RECIPES once at class load through register.
 * getAllRecipes exposes the table read-only, getRecipe finds an entry by type, and matchRecipe
 * walks it in registration order. resolveGemOrFallback tries matchRecipe first; when nothing
 * matches, it picks a type from rune family counts and a fixed priority, so it never returns null.
 * isGemItem tests a single stack, and getTargetSlotForRune chooses a grid slot for the rIdx-th
 * rune around the grid's centre.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class SupportGemRecipeRegistry {

    /**
     * matchRecipe needs any one acceptedGems entry and every requiredRunes entry;
     * gemRequirementName and runeFormula are display text that matchRecipe does not check.
     */
    public record SupportGemRecipe(
            SupportGemType type,
            String title,
            String tag,
            String gemRequirementName,
            List<class_1792> acceptedGems,
            List<RuneType> requiredRunes,
            String runeFormula,
            int minTier,
            String description
    ) {}

    /**
     * Registration order is the match priority, since matchRecipe returns the first recipe that
     * fits.
     */
    private static final List<SupportGemRecipe> RECIPES = new ArrayList<>();

    static {
        // 1. Echo Strike Support
        register(new SupportGemRecipe(
                SupportGemType.ECHO_STRIKE,
                "Echo Strike Support",
                "Echo",
                "Echo Shard or Amethyst",
                List.of(class_1802.field_38746, class_1802.field_27063),
                List.of(RuneType.RUNE_D, RuneType.RUNE_Q),
                "Do + Qun",
                1,
                "Triggers a secondary echo strike 0.35s later dealing 70% damage."
        ));

        // 2. Greater Impact Support
        register(new SupportGemRecipe(
                SupportGemType.GREATER_AREA,
                "Greater Impact Support",
                "Area",
                "Nether Quartz or Diamond",
                List.of(class_1802.field_8155, class_1802.field_8477),
                List.of(RuneType.RUNE_E, RuneType.RUNE_S),
                "En + Sel",
                1,
                "Expands spell blast radius, arc width, and reach by +40%."
        ));

        // 3. Chain Discharge Support
        register(new SupportGemRecipe(
                SupportGemType.CHAIN_DISCHARGE,
                "Chain Discharge Support",
                "Chain",
                "Amethyst Shard or Quartz",
                List.of(class_1802.field_27063, class_1802.field_8155),
                List.of(RuneType.RUNE_C, RuneType.RUNE_Q),
                "Cel + Qun",
                1,
                "Causes spell hits and projectiles to chain to 2 additional nearby targets."
        ));

        // 4. Vampiric Leech Support
        register(new SupportGemRecipe(
                SupportGemType.VAMPIRIC_LEECH,
                "Vampiric Leech Support",
                "Sustain",
                "Redstone Dust or Emerald",
                List.of(class_1802.field_8725, class_1802.field_8687),
                List.of(RuneType.RUNE_G, RuneType.RUNE_O),
                "Gol + Ohm",
                1,
                "Converts 15% of all spell damage dealt into instant player health restoration."
        ));

        // 5. Swiftflow Surge Support
        register(new SupportGemRecipe(
                SupportGemType.SWIFTFLOW_SURGE,
                "Swiftflow Surge Support",
                "Haste",
                "Lapis Lazuli or Prismarine Shard",
                List.of(class_1802.field_8759, class_1802.field_8662),
                List.of(RuneType.RUNE_S, RuneType.RUNE_Q),
                "Sel + Qun",
                1,
                "Reduces spell cooldown by 30% and accelerates windup / cast delay by 50%."
        ));

        // 6. Conduit Efficiency Support
        register(new SupportGemRecipe(
                SupportGemType.CONDUIT_EFFICIENCY,
                "Conduit Efficiency Support",
                "Economy",
                "Diamond or Lapis Lazuli",
                List.of(class_1802.field_8477, class_1802.field_8759),
                List.of(RuneType.RUNE_O, RuneType.RUNE_L),
                "Ohm + La",
                1,
                "Reduces spell resource costs (Mana / Energy / Rage) by 35%."
        ));

        // 7. Critical Lethality Support
        register(new SupportGemRecipe(
                SupportGemType.CRITICAL_LETHALITY,
                "Critical Lethality Support",
                "Critical",
                "Diamond",
                List.of(class_1802.field_8477),
                List.of(RuneType.RUNE_Z, RuneType.RUNE_D),
                "Zet + Do",
                1,
                "Grants +25% Critical Strike Chance and +50% Critical Strike Damage."
        ));

        // 8. Pyre Infusion Support
        register(new SupportGemRecipe(
                SupportGemType.PYRE_INFUSION,
                "Pyre Infusion Support",
                "Fire",
                "Redstone Dust or Nether Quartz",
                List.of(class_1802.field_8725, class_1802.field_8155),
                List.of(RuneType.RUNE_H, RuneType.RUNE_B),
                "Hal + Bes",
                1,
                "Infuses spell with +30% Fire damage and inflicts Burning for 4s."
        ));

        // 9. Frost Infusion Support
        register(new SupportGemRecipe(
                SupportGemType.FROST_INFUSION,
                "Frost Infusion Support",
                "Frost",
                "Prismarine Shard or Lapis Lazuli",
                List.of(class_1802.field_8662, class_1802.field_8759),
                List.of(RuneType.RUNE_K, RuneType.RUNE_N),
                "Kup + Nos",
                1,
                "Infuses spell with +30% Frost damage and inflicts 40% Chilled Slowness."
        ));

        // 10. Holy Infusion Support
        register(new SupportGemRecipe(
                SupportGemType.HOLY_INFUSION,
                "Holy Infusion Support",
                "Holy",
                "Emerald or Diamond",
                List.of(class_1802.field_8687, class_1802.field_8477),
                List.of(RuneType.RUNE_X, RuneType.RUNE_T),
                "Xi + Tal",
                1,
                "Infuses spell with +30% Holy radiant damage and restores 10% damage dealt as player healing."
        ));

        // 11. Lightning Infusion Support
        register(new SupportGemRecipe(
                SupportGemType.LIGHTNING_INFUSION,
                "Lightning Infusion Support",
                "Shock",
                "Nether Quartz or Amethyst Shard",
                List.of(class_1802.field_8155, class_1802.field_27063),
                List.of(RuneType.RUNE_C, RuneType.RUNE_V),
                "Cel + Vel",
                1,
                "Infuses spell with +30% Lightning damage and shocks targets for 25% amplified damage taken."
        ));

        // 12. Void Infusion Support
        register(new SupportGemRecipe(
                SupportGemType.VOID_INFUSION,
                "Void Infusion Support",
                "Decay",
                "Echo Shard or Amethyst Shard",
                List.of(class_1802.field_38746, class_1802.field_27063),
                List.of(RuneType.RUNE_M, RuneType.RUNE_J),
                "Mon + Jom",
                1,
                "Infuses spell with +30% Void decay damage and inflicts Wither II for 4s."
        ));

        // 13. Multishot Support
        register(new SupportGemRecipe(
                SupportGemType.MULTISHOT_SUPPORT,
                "Multishot Support",
                "Volley",
                "Emerald or Nether Quartz",
                List.of(class_1802.field_8687, class_1802.field_8155),
                List.of(RuneType.RUNE_R, RuneType.RUNE_P),
                "Reh + Pex",
                1,
                "Fires additional projectile or shockwave bursts covering a wider cone."
        ));

        // 14. Fortification Support
        register(new SupportGemRecipe(
                SupportGemType.FORTIFY_SUPPORT,
                "Fortification Support",
                "Defense",
                "Diamond or Emerald",
                List.of(class_1802.field_8477, class_1802.field_8687),
                List.of(RuneType.RUNE_L, RuneType.RUNE_F),
                "La + Fer",
                1,
                "Hitting enemies grants Fortify for 5s, reducing incoming damage by 20%."
        ));

        // 15. Gravitational Vortex Support
        register(new SupportGemRecipe(
                SupportGemType.VORTEX_SUPPORT,
                "Gravitational Vortex Support",
                "Control",
                "Echo Shard or Lapis Lazuli",
                List.of(class_1802.field_38746, class_1802.field_8759),
                List.of(RuneType.RUNE_M, RuneType.RUNE_S),
                "Mon + Sel",
                1,
                "Implodes the impact point, pulling nearby enemies inward."
        ));

        // 16. Executioner's Mark Support
        register(new SupportGemRecipe(
                SupportGemType.EXECUTIONER_SUPPORT,
                "Executioner's Mark Support",
                "Finisher",
                "Redstone Dust or Diamond",
                List.of(class_1802.field_8725, class_1802.field_8477),
                List.of(RuneType.RUNE_G, RuneType.RUNE_Z),
                "Gol + Zet",
                1,
                "Deals +60% amplified execute damage to foes below 35% health."
        ));
    }

    /**
     * Appends without checking for duplicates; getRecipe and matchRecipe would see the earlier
     * entry first.
     */
    private static void register(SupportGemRecipe recipe) {
        RECIPES.add(recipe);
    }

    /**
     * Returns a read-only view over the live list, so callers cannot add or remove recipes through
     * it.
     */
    public static List<SupportGemRecipe> getAllRecipes() {
        return Collections.unmodifiableList(RECIPES);
    }

    /**
     * Linear scan by enum identity that returns the first entry of that type, or null if none is
     * registered.
     */
    public static SupportGemRecipe getRecipe(SupportGemType type) {
        for (SupportGemRecipe r : RECIPES) {
            if (r.type == type) return r;
        }
        return null;
    }

    /**
     * Tests in two stages: an identity check against a fixed set of item constants, then a
     * name-based test on the item's path.
     */
    public static boolean isGemItem(class_1799 stack) {
        // Null and empty stacks are never gems.
        if (stack == null || stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        // Standard precious gems and shards
        if (item == class_1802.field_8477 || item == class_1802.field_8687 || item == class_1802.field_27063 ||
                item == class_1802.field_8759 || item == class_1802.field_8155 || item == class_1802.field_38746 ||
                item == class_1802.field_8662 || item == class_1802.field_8434 ||
                item == class_1802.field_8725) {
            return true;
        }
        // Substring matching is broad: "amethyst_shard" passes on "shard", "prismarine_crystals"
        // on "crystal", and a "quartz_block" passes on "quartz".
        class_2960 id = class_7923.field_41178.method_10221(item);
        String path = id.method_12832().toLowerCase();
        return path.contains("gem") || path.contains("diamond") || path.contains("emerald") || 
               path.contains("ruby") || path.contains("sapphire") || path.contains("topaz") || 
               path.contains("crystal") || path.contains("shard") || path.contains("lapis") || 
               path.contains("quartz");
    }

    /**
     * Returns the first registered recipe for which some stack's item is accepted and all required
     * runes are present; extra runes and repeated runes do not prevent a match.
     */
    public static SupportGemRecipe matchRecipe(List<class_1799> gemStacks, List<RuneType> runes) {
        // Empty lists give null right away; the lists themselves must not be null.
        if (gemStacks.isEmpty() || runes.isEmpty()) return null;
        for (SupportGemRecipe recipe : RECIPES) {
            boolean hasGem = false;
            for (class_1799 g : gemStacks) {
                // Compares items by list membership, so stack size is ignored. For example,
                // field_27063 is accepted by both ECHO_STRIKE and CHAIN_DISCHARGE, and runes C, D
                // and Q pick ECHO_STRIKE because it is registered first.
                if (recipe.acceptedGems.contains(g.method_7909())) {
                    hasGem = true;
                    break;
                }
            }
            if (!hasGem) continue;
            boolean hasAllRunes = true;
            for (RuneType req : recipe.requiredRunes) {
                if (!runes.contains(req)) {
                    hasAllRunes = false;
                    break;
                }
            }
            if (hasAllRunes) return recipe;
        }
        return null;
    }

    /**
     * The fallback below counts runes per family and ignores the gem stacks.
     */
    public static SupportGemType resolveGemOrFallback(List<class_1799> gemStacks, List<RuneType> runes) {
        SupportGemRecipe recipe = matchRecipe(gemStacks, runes);
        if (recipe != null) return recipe.type;

        int fireCount = 0;
        int frostCount = 0;
        int lightCount = 0;
        int holyCount = 0;
        int voidCount = 0;
        int areaCount = 0;
        int hasteCount = 0;
        int critCount = 0;
        int leechCount = 0;
        int shieldCount = 0;

        // Each occurrence counts separately, and runes outside these families add to no count.
        for (RuneType r : runes) {
            switch (r) {
                case RUNE_H, RUNE_B, RUNE_W -> fireCount++;
                case RUNE_K, RUNE_N, RUNE_U -> frostCount++;
                case RUNE_C, RUNE_V -> lightCount++;
                case RUNE_X, RUNE_T -> holyCount++;
                case RUNE_M, RUNE_J, RUNE_Y -> voidCount++;
                case RUNE_E -> areaCount++;
                case RUNE_S, RUNE_Q -> hasteCount++;
                case RUNE_Z, RUNE_D -> critCount++;
                case RUNE_G, RUNE_O -> leechCount++;
                case RUNE_L, RUNE_F -> shieldCount++;
                default -> { }
            }
        }

        // Fire wins ties against frost and lightning: with one H and one K, this returns
        // PYRE_INFUSION.
        if (fireCount > 0 && fireCount >= Math.max(frostCount, lightCount)) {
            return SupportGemType.PYRE_INFUSION;
        }
        // Frost wins only when fire did not: runes H, K, K give fire 1 against frost 2, so
        // FROST_INFUSION is returned.
        if (frostCount > 0 && frostCount >= Math.max(fireCount, lightCount)) {
            return SupportGemType.FROST_INFUSION;
        }
        // Lightning is reached only when neither fire nor frost won, as with C, C, H, where fire 1
        // is less than lightning 2 and frost is 0.
        if (lightCount > 0) {
            return SupportGemType.LIGHTNING_INFUSION;
        }
        // From here on, priority alone decides regardless of counts: a single X beats three M
        // runes.
        if (holyCount > 0) {
            return SupportGemType.HOLY_INFUSION;
        }
        if (voidCount > 0) {
            return SupportGemType.VOID_INFUSION;
        }
        if (leechCount > 0) {
            return SupportGemType.VAMPIRIC_LEECH;
        }
        if (areaCount > 0) {
            return SupportGemType.GREATER_AREA;
        }
        if (hasteCount > 0) {
            return SupportGemType.SWIFTFLOW_SURGE;
        }
        if (critCount > 0) {
            return SupportGemType.CRITICAL_LETHALITY;
        }
        if (shieldCount > 0) {
            return SupportGemType.FORTIFY_SUPPORT;
        }

        // Returned when no rune falls into any family, including an empty rune list (for which
        // matchRecipe also returned null).
        return SupportGemType.CONDUIT_EFFICIENCY;
    }

    /**
     * Calculates and returns the target slot coordinate index for placed rune item.
     */
    public static int getTargetSlotForRune(int rIdx, int gridSize, int totalSlots) {
        if (gridSize == 2) {
            int[] s2 = {1, 2, 3};
            return rIdx < s2.length ? s2[rIdx] : 1;
        }
        // Only odd grids have a true centre: size 3 gives 4 and size 5 gives 12; even sizes use 0.
        int centerSlot = (gridSize % 2 == 1) ? (gridSize * gridSize) / 2 : 0;
        // Candidates run up, right, down and left, then the four diagonals; for size 3 this yields
        // 1, 5, 7, 3, 0, 2, 6, 8.
        int[] cardinal = {
                centerSlot - gridSize,
                centerSlot + 1,
                centerSlot + gridSize,
                centerSlot - 1,
                centerSlot - gridSize - 1,
                centerSlot - gridSize + 1,
                centerSlot + gridSize - 1,
                centerSlot + gridSize + 1
        };
        List<Integer> validSlots = new ArrayList<>();
        for (int s : cardinal) {
            // Drops candidates outside 0 to totalSlots minus 1, as well as the centre itself.
            if (s >= 0 && s < totalSlots && s != centerSlot) {
                validSlots.add(s);
            }
        }
        if (rIdx < validSlots.size()) {
            return validSlots.get(rIdx);
        }
        // Once the neighbours run out, counts slots in row-major order, skipping the centre; for
        // size 5 with 25 slots, rIdx 8 gives slot 8 and rIdx 12 gives slot 13.
        int found = 0;
        for (int i = 0; i < totalSlots; i++) {
            if (i == centerSlot) continue;
            if (found == rIdx) return i;
            found++;
        }
        // Reached only when rIdx exceeds the number of non-centre slots.
        return 0;
    }
}
