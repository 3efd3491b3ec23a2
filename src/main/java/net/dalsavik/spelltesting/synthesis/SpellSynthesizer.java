/*
 * Turns the contents of a spellforge grid into a SpellSynthesisResult for a support gem. The full
 * analyzeGrid overload reads runes, monster cards, gem catalysts, potions, profession blocks, the
 * forge environment and optional player attributes. It folds them into a shared strain map, a
 * per-cell heat array and running modifier totals. It then detects synergies and link lines, votes
 * on form and element, picks a resource type and rates stability. Last, it overwrites the name,
 * form, category and element with the resolved support gem; the shorter overloads only supply
 * defaults, and the remaining methods classify runes, read items or attributes, build names and
 * store conduit links.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.dalsavik.spelltesting.mastery.SpellMasteryManager;
import net.dalsavik.spelltesting.rune.RuneType;
import net.dalsavik.spelltesting.synthesis.RunicSynergy.CenterKeystone;
import net.dalsavik.spelltesting.synthesis.RunicSynergy.PrismaticDomain;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.SpellCategory;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.SpellResourceType;
import net.minecraft.class_1263;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * Processes matrix grid runes and support gems into a synthesized SpellSynthesisResult.
 */
public class SpellSynthesizer {

    /**
     * Shortest entry point. It assumes the ARCHMAGE tier, passes class_1799.field_8037 as the dye
     * argument, and passes null for world, position, player and forced resource. Each overload
     * forwards to the seven-argument version, so that method holds all grid logic and the
     * overloads only add defaults one parameter at a time.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv) {
        return analyzeGrid(gridInv, SpellforgeTier.ARCHMAGE, class_1799.field_8037, null, null, null, null);
    }

    /**
     * Same defaults as the one-argument form but with a caller-chosen tier. A null tier is still
     * accepted because the full overload replaces it with ARCHMAGE.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv, SpellforgeTier tier) {
        return analyzeGrid(gridInv, tier, class_1799.field_8037, null, null, null, null);
    }

    /**
     * Adds a dye argument. With world, position and player all null, no attribute bonus or luck
     * roll happens and the environment scan receives null coordinates.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv, SpellforgeTier tier, class_1799 dyeStack) {
        return analyzeGrid(gridInv, tier, dyeStack, null, null, null, null);
    }

    /**
     * Supplies world and position, which feed ForgeEnvironmentScanner.scanEnvironment and, once a
     * player is also given, the seed of the luck roll. Player and forced resource stay null.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv, SpellforgeTier tier, class_1799 dyeStack, class_1937 world, class_2338 pos) {
        return analyzeGrid(gridInv, tier, dyeStack, world, pos, null, null);
    }

    /**
     * Adds the player whose attribute values drive the INT, WIS, STR, DEX and LUK bonuses. The
     * resource type is still chosen automatically.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv, SpellforgeTier tier, class_1799 dyeStack, class_1937 world, class_2338 pos, class_1657 player) {
        return analyzeGrid(gridInv, tier, dyeStack, world, pos, player, null);
    }

    /**
     * Runs the full synthesis pipeline. It returns null when the first totalSlots slots hold no
     * rune, hold no item accepted by SupportGemRecipeRegistry.isGemItem, or when no support gem
     * resolves. Otherwise the result always describes the resolved support gem with form
     * SELF_UTILITY and category COMBAT_DAMAGE. Most of the work is ordered passes over the same
     * slots, and the order matters: runes and cards add strain before gems, potions, blocks and
     * attributes remove it, and hotspots and instability are read only after all of them. A
     * non-null forcedResource replaces the automatic resource choice.
     */
    public static SpellSynthesisResult analyzeGrid(class_1263 gridInv, SpellforgeTier tier, class_1799 dyeStack, class_1937 world, class_2338 pos, class_1657 player, SpellResourceType forcedResource) {
        // A null tier is treated as ARCHMAGE, so every later read of a tier field has a value.
        if (tier == null) tier = SpellforgeTier.ARCHMAGE;
        // 1. Grid dimensions for the tier
        int totalSlots = Math.min(tier.totalSlots, gridInv.method_5439());
        int gridSize = tier.gridSize;
        // Only odd grids have a single middle cell. For gridSize 5 the index is 25 / 2 = 12 and
        // for 3 it is 9 / 2 = 4. An even grid gets -1, which every later centre check treats as no
        // centre.
        int centerSlot = (gridSize % 2 == 1) ? (gridSize * gridSize / 2) : -1;

        // 2. Extract runes and compute strains per-cell
        List<RuneType> runes = new ArrayList<>();
        // gridSlotRunes maps a slot index to the rune found there and is the lookup for every
        // positional pattern below. runes keeps the same runes in slot order, duplicates included,
        // for presence tests. strainMap starts every StrainType at zero so that later get calls
        // never return null during the read-modify-write updates.
        Map<Integer, RuneType> gridSlotRunes = new HashMap<>();
        Map<RuneType.StrainType, Integer> strainMap = new HashMap<>();
        for (RuneType.StrainType st : RuneType.StrainType.values()) {
            strainMap.put(st, 0);
        }

        // hotspots is filled only at step 6, from the final cellStrainAccumulator values; until
        // then every entry stays zero.
        int[] hotspots = new int[totalSlots]; // 0: Normal, 1: Warm, 2: Critical Hotspot
        // cellStrainAccumulator holds per-slot heat. Each rune or card adds its full strain to its
        // own slot and half to each in-grid orthogonal neighbour. Gems, potions, blocks and wisdom
        // later subtract from it, always floored at zero.
        int[] cellStrainAccumulator = new int[totalSlots];

        // runeCount drives the base damage, cooldown and mana formulas later. gemCount rises once
        // per catalyst stack. carriedMasteryXp keeps the highest mastery XP found on any
        // synthesized spell placed in the grid.
        int runeCount = 0;
        int gemCount = 0;
        int carriedMasteryXp = 0;

        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (stack.method_7960()) continue;

            // When several synthesized spells sit in the grid, only the largest XP value is
            // carried, not the sum. For XP values 120 and 300 the result carries 300.
            if (stack.method_7909() instanceof SynthesizedSpellItem) {
                int xp = SpellMasteryManager.getMasteryXp(stack);
                carriedMasteryXp = Math.max(carriedMasteryXp, xp);
            }

            // A stack that is not a rune yields null here and adds no strain in this pass. It can
            // still be picked up by the card, gem, potion or block passes that follow.
            RuneType type = RuneType.fromStack(stack);
            if (type != null) {
                runes.add(type);
                gridSlotRunes.put(i, type);
                runeCount++;
                
                // Each rune adds its baseStrain to the total for its own strain type; these totals
                // are what instability is computed from later.
                int base = type.baseStrain;
                strainMap.put(type.strainType, strainMap.get(type.strainType) + base);

                // Accumulate laplacian strain heat to local cell and its orthogonal neighbors
                cellStrainAccumulator[i] += base;

                // Neighbors
                int gx = i % gridSize;
                // Slot i sits at column i % gridSize and row i / gridSize. The column checks stop
                // heat from wrapping into the next row, and the i + 1 and i + gridSize bounds keep
                // writes inside totalSlots. Example on a 3-wide grid with baseStrain 20 at slot 4:
                // slot 4 gets 20 and slots 3, 5, 1 and 7 each get 20 / 2 = 10. At corner slot 0
                // only slots 1 and 3 get 10. Because of integer division, a strain of 1 spreads
                // nothing to neighbours.
                int gy = i / gridSize;
                if (gx > 0) cellStrainAccumulator[i - 1] += base / 2;
                if (gx < gridSize - 1 && i + 1 < totalSlots) cellStrainAccumulator[i + 1] += base / 2;
                if (gy > 0) cellStrainAccumulator[i - gridSize] += base / 2;
                if (gy < gridSize - 1 && i + gridSize < totalSlots) cellStrainAccumulator[i + gridSize] += base / 2;
            }
        }

        // Gather all gem items in the grid (support gems OR legacy material gems)
        List<class_1799> gemStacks = new ArrayList<>();
        // A second pass collects gem items separately from runes. A stack collected here can also
        // match later passes, such as the catalyst lookup.
        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (!stack.method_7960() && SupportGemRecipeRegistry.isGemItem(stack)) {
                gemStacks.add(stack);
            }
        }

        // Both a rune and a gem item are required. Without either, synthesis is rejected before
        // any environment scan or badge work.
        if (runeCount == 0 || gemStacks.isEmpty()) return null;

        // --- SUPPORT GEM PIPELINE ---
        SupportGemType targetSupportGem = SupportGemRecipeRegistry.resolveGemOrFallback(gemStacks, runes);
        // resolveGemOrFallback receives every gem stack and the rune list; a null answer also
        // rejects the synthesis.
        if (targetSupportGem == null) return null; // No valid gem found

        // No base rune spell applies to a support gem synthesis
        BaseRuneSpellRegistry.BaseRuneSpell baseRuneSpell = null;

        List<String> craftingBadges = new ArrayList<>();
        // The masterwork badge shows the level SpellMasteryManager derives from the carried XP. It
        // is added only when some synthesized spell in the grid had positive XP.
        if (carriedMasteryXp > 0) {
            craftingBadges.add("§d[Masterwork] Reforged Legacy (Level " + SpellMasteryManager.getMasteryLevel(carriedMasteryXp) + ")");
        }

        // 3. Digital Twin Forge Environment Scar Scanner applied
        ForgeEnvironmentScanner.EnvironmentAffinity env = ForgeEnvironmentScanner.scanEnvironment(world, pos);
        // The three environment effects exclude each other and are checked in this order, so an
        // environment flagged both infernal and aquatic gets only the infernal change. Infernal
        // scales THERMAL_HEAT by 1.5 with truncation, so 25 becomes 37. Aquatic zeroes both
        // THERMAL_HEAT and CHILL_FROST. Celestial halves VOID_ENTROPY with integer division, so 7
        // becomes 3. The same flags are read again later for damage, range and the smoke trail.
        if (env.isInfernal) {
            strainMap.put(RuneType.StrainType.THERMAL_HEAT, (int)(strainMap.get(RuneType.StrainType.THERMAL_HEAT) * 1.5f));
            craftingBadges.add("§6[Resonance] Infernal Heat (+30% Dmg, Melting Crater)");
        } else if (env.isAquatic) {
            strainMap.put(RuneType.StrainType.THERMAL_HEAT, 0);
            strainMap.put(RuneType.StrainType.CHILL_FROST, 0);
            craftingBadges.add("§b[Chamber] Aquatic Hydro (0% Frost Strain, Deepsea Velocity)");
        } else if (env.isCelestial) {
            strainMap.put(RuneType.StrainType.VOID_ENTROPY, strainMap.get(RuneType.StrainType.VOID_ENTROPY) / 2);
            craftingBadges.add("§d[Nexus] Cosmic Vacuum (2.0x Warp Distance)");
        }

        // 4. 4D Matrix Spatial Geometry analyzed
        MatrixGeometryAnalyzer.GeometryAnalysis geo = MatrixGeometryAnalyzer.analyze(gridInv, gridSize);
        // Geometry badges follow any environment badge. The geo result is also the starting point
        // for every modifier total below, and is read later for symmetry locks, form votes and
        // result flags. It is analysed over the whole inventory with the tier's gridSize, not
        // limited to totalSlots.
        craftingBadges.addAll(geo.activeBadges);

        // 5. Runic Synergy engine updated based on tier
        RunicSynergy.CenterKeystone keystone = RunicSynergy.CenterKeystone.NONE;
        // A centre keystone is read only at tier level 3 or higher, on an odd grid, and when the
        // centre index lies inside totalSlots. Otherwise keystone stays NONE, which turns off the
        // keystone effects on form, damage and naming.
        if (tier.tierLevel >= 3 && centerSlot != -1 && centerSlot < totalSlots) {
            keystone = RunicSynergy.CenterKeystone.fromItem(gridInv.method_5438(centerSlot));
        }

        // Initialize gem modifiers
        int totalChainCount = geo.patternChainBonus;
        // Each running total starts from the matching geometry bonus, so grid patterns and item
        // bonuses add up. The burn, freeze and mastery XP totals start at zero because the
        // geometry analysis contributes nothing to them.
        int totalForkCount = geo.patternForkBonus;
        int totalPierceCount = geo.patternPierceBonus;
        int totalGmpExtraProjectiles = geo.patternGmpBonus;
        float totalEchoChance = geo.patternEchoChanceBonus;
        float totalRadiusBonus = geo.patternRadiusBonus;
        float totalArmorPenetration = geo.patternArmorPenetrationBonus;
        float totalLifestealRatio = geo.patternLifestealBonus;
        float totalManaEfficiency = geo.patternManaEfficiencyBonus;
        float totalCooldownReduction = geo.patternCooldownReductionBonus;
        float totalProjectileSpeedBonus = geo.patternProjectileSpeedBonus;
        int totalBurnDurationTicks = 0;
        int totalFreezeDurationTicks = 0;
        float totalSuctionRadius = geo.patternSuctionRadiusBonus;
        float totalMasteryXpBonus = 0.0f;
        MonsterCardInfusion activeMobInfusion = null;

        // Process Monster Cards FIRST (they contribute traits to the grid)
        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (stack.method_7960()) continue;

            // Cards run before gems and coolants so that their strain is already in place to be
            // absorbed. The strain and modifiers of every card are added. activeMobInfusion ends
            // as the card in the highest-numbered slot, because each match overwrites it.
            MonsterCardInfusion cardInf = MonsterCardInfusion.getInfusion(stack);
            if (cardInf != null) {
                activeMobInfusion = cardInf; // Track the chosen mob of the matrix (last card priority)

                // Inject Card Strain Heat into Grid accumulators
                int curStrain = strainMap.get(cardInf.strainType);
                // Card strain goes both to its strain type total and, like rune strain, to its
                // cell and to its orthogonal neighbours at half value; the same wrap and bounds
                // checks apply.
                strainMap.put(cardInf.strainType, curStrain + cardInf.strainAmount);
                cellStrainAccumulator[i] += cardInf.strainAmount;

                // Neighbors of card
                int gx = i % gridSize;
                int gy = i / gridSize;
                if (gx > 0) cellStrainAccumulator[i - 1] += cardInf.strainAmount / 2;
                if (gx < gridSize - 1 && i + 1 < totalSlots) cellStrainAccumulator[i + 1] += cardInf.strainAmount / 2;
                if (gy > 0) cellStrainAccumulator[i - gridSize] += cardInf.strainAmount / 2;
                if (gy < gridSize - 1 && i + gridSize < totalSlots) cellStrainAccumulator[i + gridSize] += cardInf.strainAmount / 2;

                // Absorb card modifiers into the grand totals
                totalChainCount += cardInf.chainCountBonus;
                totalForkCount += cardInf.forkCountBonus;
                totalPierceCount += cardInf.pierceCountBonus;
                totalEchoChance += cardInf.echoChanceBonus;
                totalRadiusBonus += cardInf.radiusBonus;
                totalArmorPenetration += cardInf.armorPenetrationBonus;
                totalLifestealRatio += cardInf.lifestealRatioBonus;
                totalManaEfficiency += cardInf.manaEfficiencyBonus;
                totalCooldownReduction += cardInf.cooldownReductionBonus;
                totalProjectileSpeedBonus += cardInf.projectileSpeedBonus;
                totalBurnDurationTicks += cardInf.burnDurationTicksBonus;
                totalFreezeDurationTicks += cardInf.freezeDurationTicksBonus;
                totalSuctionRadius += cardInf.suctionRadiusBonus;
                totalMasteryXpBonus += cardInf.masteryXpMultiplierBonus;

                // The badge text joins the card's color code, its label and its perk description
                // directly, with no separator before the label.
                craftingBadges.add(cardInf.color + "[Card] " + cardInf.label + " (" + cardInf.perkDescription + ")");
            }
        }

        // Process Gems: Dual Crystals (Heat-Absorbers) & Legacy Catalysts
        float gemMultiplier = (tier == SpellforgeTier.TRANSCENDENT) ? 2.0f : 1.0f;
        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (stack.method_7960()) continue;

            // 1. Check for Dual Crystals (Tri-Gauntlet Thermal Phase Hub)
            GemCatalyst catalyst = GemCatalyst.getCatalyst(stack);
            if (catalyst != null) {
                gemCount++;
                // power is truncated to an int after scaling. Example with absorptionPower 12 at
                // TRANSCENDENT: power is 24. The neutralized strain type drops by 24, or each type
                // drops by 12 when no type is named. The gem's own cell drops by 48 and each
                // orthogonal neighbour by 24, all floored at zero.
                int power = (int)(catalyst.absorptionPower * gemMultiplier);

                // Absorb static catalyst property bonuses into our grand counters
                totalChainCount += catalyst.chainCountBonus;
                totalForkCount += catalyst.forkCountBonus;
                totalPierceCount += catalyst.pierceCountBonus;
                totalEchoChance += catalyst.echoChanceBonus;
                totalRadiusBonus += catalyst.radiusBonus;
                totalArmorPenetration += catalyst.armorPenetrationBonus;
                totalLifestealRatio += catalyst.lifestealRatioBonus;
                totalManaEfficiency += catalyst.manaEfficiencyBonus;
                totalCooldownReduction += catalyst.cooldownReductionBonus;
                totalProjectileSpeedBonus += catalyst.projectileSpeedBonus;
                totalBurnDurationTicks += catalyst.burnDurationTicksBonus;
                totalFreezeDurationTicks += catalyst.freezeDurationTicksBonus;
                totalSuctionRadius += catalyst.suctionRadiusBonus;
                totalMasteryXpBonus += catalyst.masteryXpMultiplierBonus;
                craftingBadges.add(catalyst.color + "[Gem] " + catalyst.perkDescription);

                // Neutralize heat based on absorption power
                if (catalyst.strainNeutralized != null) {
                    int cur = strainMap.get(catalyst.strainNeutralized);
                    // The floor at zero stops a gem stronger than its target strain from leaving a
                    // negative value that would cancel other types in the later sum.
                    strainMap.put(catalyst.strainNeutralized, Math.max(0, cur - power));
                } else {
                    // Absorbs general heat if ALL
                    for (RuneType.StrainType st : RuneType.StrainType.values()) {
                        // power / 2 uses integer division, so a power of 5 removes 2 from each
                        // type and a power of 1 removes nothing.
                        strainMap.put(st, Math.max(0, strainMap.get(st) - power / 2));
                    }
                }

                // Rapid diffusion to neighbors as the crystal absorbs heat
                cellStrainAccumulator[i] = Math.max(0, cellStrainAccumulator[i] - power * 2);
                int gx = i % gridSize;
                int gy = i / gridSize;
                if (gx > 0) cellStrainAccumulator[i - 1] = Math.max(0, cellStrainAccumulator[i - 1] - power);
                if (gx < gridSize - 1 && i + 1 < totalSlots) cellStrainAccumulator[i + 1] = Math.max(0, cellStrainAccumulator[i + 1] - power);
                if (gy > 0) cellStrainAccumulator[i - gridSize] = Math.max(0, cellStrainAccumulator[i - gridSize] - power);
                if (gy < gridSize - 1 && i + gridSize < totalSlots) cellStrainAccumulator[i + gridSize] = Math.max(0, cellStrainAccumulator[i + gridSize] - power);
            }
        }

        // Process Potions as Matrix Buffs & Coolants
        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (stack.method_7960()) continue;

            // PotionMatrixConduction.analyze returns null for stacks it does not treat as potions,
            // and those are skipped. A potion cools every strain type by half its strainCooling
            // and only its own cell by the full amount, with no spread to neighbours. For
            // strainCooling 10, each type drops by 5 and the cell by 10.
            PotionMatrixConduction.PotionConductionResult pot = PotionMatrixConduction.analyze(stack);
            if (pot != null) {
                craftingBadges.add(pot.badge);
                
                // Active potion additions
                totalManaEfficiency += pot.manaEfficiencyBonus;
                totalProjectileSpeedBonus += pot.projectileSpeedBonus;
                totalLifestealRatio += pot.lifestealRatioBonus;

                // Dissipates entropy strains directly
                for (RuneType.StrainType st : RuneType.StrainType.values()) {
                    // The halving is integer division, so a strainCooling of 1 cools no strain
                    // type and only touches the potion's own cell.
                    strainMap.put(st, Math.max(0, strainMap.get(st) - (pot.strainCooling / 2)));
                }
                cellStrainAccumulator[i] = Math.max(0, cellStrainAccumulator[i] - pot.strainCooling);
            }
        }

        // Process Blocks as Profession Structural Modifiers
        boolean isGyroLocked = false;
        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = gridInv.method_5438(i);
            if (stack.method_7960()) continue;

            // Profession blocks add structural bonuses and cool strain the same way potions do:
            // half of strainCooling from every type and the full amount from their own cell only.
            ProfessionMatrixConduction.ProfessionConductionResult prof = ProfessionMatrixConduction.analyze(stack);
            if (prof != null) {
                craftingBadges.add(prof.badge);
                
                // Add structural modifiers
                totalChainCount += prof.chainCountBonus;
                totalForkCount += prof.forkCountBonus;
                totalPierceCount += prof.pierceCountBonus;
                totalEchoChance += prof.echoChanceBonus;
                totalCooldownReduction += prof.cooldownReductionBonus;
                totalManaEfficiency += prof.manaEfficiencyBonus;
                totalProjectileSpeedBonus += prof.projectileSpeedBonus;
                totalRadiusBonus += prof.radiusBonus;
                totalLifestealRatio += prof.lifestealRatioBonus;

                if (prof.isGyroStabilizer) {
                    isGyroLocked = true;
                }

                // Dampens local heat accumulations
                for (RuneType.StrainType st : RuneType.StrainType.values()) {
                    strainMap.put(st, Math.max(0, strainMap.get(st) - (prof.strainCooling / 2)));
                }
                cellStrainAccumulator[i] = Math.max(0, cellStrainAccumulator[i] - prof.strainCooling);
            }
        }

        // Process RPG Character Attributes Dynamic Multipliers
        if (player != null) {
            // Attribute values come from getPlayerAttributeValue and are truncated to int. The
            // fallbacks are 10 for the four stats and 0 for luck, exactly the values at which each
            // bonus below stays off, so a player lacking an attribute gets no bonus from it.
            // Without a player the whole block is skipped.
            int pInt = (int) getPlayerAttributeValue(player, AdventureAttributes.INTELLIGENCE, 10.0);
            int pWis = (int) getPlayerAttributeValue(player, AdventureAttributes.WISDOM, 10.0);
            int pStr = (int) getPlayerAttributeValue(player, AdventureAttributes.STRENGTH, 10.0);
            int pDex = (int) getPlayerAttributeValue(player, AdventureAttributes.DEXTERITY, 10.0);
            int pLuk = (int) getPlayerAttributeValue(player, AdventureAttributes.LUCK, 0.0);

            // 1. Intelligence: Expands strain threshold or buffer
            if (pInt > 10) {
                // The buffer is three per point above 10, but each strain type loses only a third
                // of it, so the subtraction equals pInt - 10. Example pInt 16: intBuffer is 18,
                // each type drops by 6, and the badge shows +18.
                int intBuffer = (pInt - 10) * 3;
                for (RuneType.StrainType st : RuneType.StrainType.values()) {
                    strainMap.put(st, Math.max(0, strainMap.get(st) - (intBuffer / 3)));
                }
                craftingBadges.add("§9[INT] Synergy (+" + intBuffer + " Strain Tolerance Buffer)");
            }

            // 2. Wisdom: Mana cost reduction & local heat cooling in Hotspots
            if (pWis > 10) {
                // Each wisdom point above 10 adds 0.005 mana efficiency. The cell cooling below
                // uses the full score, not the excess. Example pWis 30: efficiency rises by about
                // 0.1 and every cell loses 15 before hotspots are classified.
                float wisEff = (pWis - 10) * 0.005f;
                totalManaEfficiency += wisEff;
                // Cools every cell by half the wisdom score
                for (int k = 0; k < totalSlots; k++) {
                    cellStrainAccumulator[k] = Math.max(0, cellStrainAccumulator[k] - (pWis / 2));
                }
                craftingBadges.add("§b[WIS] Synergy (Matrix Hotspot Coolant & +" + (int)(wisEff * 100) + "% Mana Eff)");
            }

            // 3. Strength: Adds Armor Pierce
            if (pStr > 10) {
                // Strength adds 0.004 armour penetration per point above 10, so pStr 35 adds about
                // 0.1. The badge shows that value times 100, truncated to an int.
                float strPierce = (pStr - 10) * 0.004f;
                totalArmorPenetration += strPierce;
                craftingBadges.add("§c[STR] Synergy (+" + (int)(strPierce * 100) + "% Armor Pierce)");
            }

            // 4. Dexterity: Increases projectile velocity & chaining echo chance
            if (pDex > 10) {
                // Dexterity adds 0.005 projectile speed and 0.002 echo chance per point above 10;
                // the badge reports only the speed part.
                float dexSpeed = (pDex - 10) * 0.005f;
                totalProjectileSpeedBonus += dexSpeed;
                totalEchoChance += (pDex - 10) * 0.002f;
                craftingBadges.add("§a[DEX] Synergy (+" + (int)(dexSpeed * 100) + "% Proj Speed)");
            }

            // 5. Luck: Chance to add Masterwork Bonus during spell synthesis
            if (pLuk > 0) {
                // The seed combines world.method_8510() and pos.method_10063() when both exist, or
                // is the constant 42 otherwise. The roll is therefore repeatable for the same
                // inputs rather than changing on every call. The chance in percent is pLuk * 6
                // capped at 75: luck 5 gives 30, and luck 13 would give 78, which is capped to 75.
                Random rng = new Random(world != null && pos != null ? world.method_8510() + pos.method_10063() : 42L);
                if (rng.nextInt(100) < Math.min(75, pLuk * 6)) {
                    totalMasteryXpBonus += 0.5f; // +50% Mastery Progress gains
                    craftingBadges.add("§6[Masterwork] Mythic Archmage (Rolled with " + pLuk + " Luck)");
                }
            }
        }

        // 6. Map hotspots calculated
        for (int i = 0; i < totalSlots; i++) {
            // Cells are classified only now, after every heat source and coolant. The boundaries
            // are exclusive: 40 is still warm and 41 is critical, while 15 is stable and 16 is
            // warm.
            int val = cellStrainAccumulator[i];
            if (val > 40) {
                hotspots[i] = 2; // Critical/Meltdown Hotspot
            } else if (val > 15) {
                hotspots[i] = 1; // Warm/Volatile Hotspot
            } else {
                hotspots[i] = 0; // Stable Cell
            }
        }

        // Total strain is the sum over every strain type after environment, gems, potions, blocks
        // and intelligence. No single type can be negative, because each reduction is floored at
        // zero.
        int totalUnmitigated = 0;
        for (int val : strainMap.values()) totalUnmitigated += val;

        // 7. Synthesis stability calculated with Gyroscopic lock preventing instability
        int strainCap = tier.maxStrainTolerance;
        // Instability is total strain as a percentage of the tier cap, using integer division. A
        // total of 90 against a cap of 60 gives 150, which later falls in the VOLATILE band of 121
        // to 160.
        int instabilityPercentage = Math.max(0, (totalUnmitigated * 100) / strainCap);

        // Four-axis symmetry or an active gyro-stabilizer locks instability at zero
        if (geo.isFourAxisSymmetric || isGyroLocked) {
            instabilityPercentage = 0;
        }
        
        // isHarmonized here means zero instability. It can turn true later when the compiler step
        // yields zero or less, but nothing before the final stability block sets it back to false.
        boolean isHarmonized = (instabilityPercentage == 0);

        // synergies collects the detected RunicSynergy values in detection order. Order matters
        // because later element, category, perk and name choices look for particular members in a
        // fixed priority. linkSlots holds int arrays of slot A, slot B and a color, with an
        // optional fourth entry that flags a closed-loop conduit link.
        List<RunicSynergy> synergies = new ArrayList<>();
        List<int[]> linkSlots = new ArrayList<>();

        // A. COSMIC MATRIX SPECIAL SYNTHESIS (Tier 5 Transcendent Only)
        if (tier == SpellforgeTier.TRANSCENDENT && gridSize == 5) {
            // On the 5x5 grid, slot 2 is the top middle and slots 20 and 24 are the bottom
            // corners. Three RUNE_X runes there form a triangle, which the three links below
            // trace. Slot 12, the centre, must hold one specific item, checked with method_31574.
            // gridSlotRunes.get returns null for a slot without a rune, and that null simply fails
            // the equality test.
            boolean isSunGod = gridSlotRunes.get(2) == RuneType.RUNE_X &&
                               gridSlotRunes.get(20) == RuneType.RUNE_X &&
                               gridSlotRunes.get(24) == RuneType.RUNE_X &&
                               gridInv.method_5438(12).method_31574(class_1802.field_8477);
            if (isSunGod) {
                synergies.add(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT);
                linkSlots.add(new int[]{2, 20, 0xFFFFCC00});
                linkSlots.add(new int[]{20, 24, 0xFFFFCC00});
                linkSlots.add(new int[]{24, 2, 0xFFFFCC00});
            }

            // Ouroboros needs a rune in all 16 border cells of the 5x5 grid, meaning cells where x
            // or y is 0 or 4. The inner break leaves only the x loop, so the outer check stops the
            // y loop once a gap is found.
            boolean isOuroboros = true;
            for (int y=0; y<5; y++) {
                for (int x=0; x<5; x++) {
                    if (x == 0 || x == 4 || y == 0 || y == 4) {
                        if (!gridSlotRunes.containsKey(x + y*5)) {
                            isOuroboros = false; break;
                        }
                    }
                }
                if (!isOuroboros) break;
            }
            // runeCount includes the border runes, so a full border already reaches the minimum of
            // 16.
            if (isOuroboros && runeCount >= 16) {
                synergies.add(RunicSynergy.SECRET_OUROBOROS_INFINITY);
            }

            // Phoenix is a plus shape. Slots 2, 7, 17 and 22 form the middle column and 10, 11, 13
            // and 14 the middle row, with the centre 12 required to be RUNE_T. The arm runes can
            // be of any type.
            boolean isPhoenix = gridSlotRunes.get(2) != null && gridSlotRunes.get(7) != null &&
                                gridSlotRunes.get(17) != null && gridSlotRunes.get(22) != null &&
                                gridSlotRunes.get(10) != null && gridSlotRunes.get(11) != null &&
                                gridSlotRunes.get(13) != null && gridSlotRunes.get(14) != null &&
                                gridSlotRunes.get(12) == RuneType.RUNE_T;
            if (isPhoenix) {
                synergies.add(RunicSynergy.SECRET_PHOENIX_REBIRTH);
            }
        }

        // B. Tier-specific synergies (Highly Rare Secret Grids)
        if (tier.tierLevel >= 3) {
            // These pair synergies need both runes anywhere in the grid, not next to each other,
            // and apply only from tier level 3.
            if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_S)) synergies.add(RunicSynergy.GRAVITY_INVERSION);
            if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_I)) synergies.add(RunicSynergy.POLYMORPH_TRANSMUTATION);
            if (runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_D)) synergies.add(RunicSynergy.PINATA_LOOT_BURST);
            if (runes.contains(RuneType.RUNE_C) && runes.contains(RuneType.RUNE_L)) synergies.add(RunicSynergy.BALL_LIGHTNING_ORBITERS);
            if (runes.contains(RuneType.RUNE_P) && runes.contains(RuneType.RUNE_F)) synergies.add(RunicSynergy.SPORE_JUMP_PADS);
        }

        // C. Prismatic Domains - Elemental Corner Maps
        RunicSynergy.PrismaticDomain domain = RunicSynergy.PrismaticDomain.NONE;
        // Corner domains need tier level 4 or higher on a 5x5 grid, and runes in all four corner
        // slots 0, 4, 20 and 24.
        if (tier.tierLevel >= 4 && gridSize == 5) {
            boolean hasCorners = gridSlotRunes.containsKey(0) && gridSlotRunes.containsKey(4) && 
                                 gridSlotRunes.containsKey(20) && gridSlotRunes.containsKey(24);
            if (hasCorners) {
                RuneType c1 = gridSlotRunes.get(0);
                RuneType c2 = gridSlotRunes.get(4);
                RuneType c3 = gridSlotRunes.get(20);
                RuneType c4 = gridSlotRunes.get(24);

                boolean allFireLight = isFireLight(c1) && isFireLight(c2) && isFireLight(c3) && isFireLight(c4);
                boolean allFrostWater = isFrostWater(c1) && isFrostWater(c2) && isFrostWater(c3) && isFrostWater(c4);
                boolean allVoidSoul = isVoidSoul(c1) && isVoidSoul(c2) && isVoidSoul(c3) && isVoidSoul(c4);
                boolean allEarthLife = isEarthLife(c1) && isEarthLife(c2) && isEarthLife(c3) && isEarthLife(c4);

                // If the corners qualify for more than one family, the first in this order wins:
                // fire/light, frost/water, void/soul, earth/life. Mixing families leaves the
                // domain NONE and draws no links.
                if (allFireLight) domain = RunicSynergy.PrismaticDomain.DOMAIN_ETERNAL_SUN;
                else if (allFrostWater) domain = RunicSynergy.PrismaticDomain.DOMAIN_ABSOLUTE_ZERO;
                else if (allVoidSoul) domain = RunicSynergy.PrismaticDomain.DOMAIN_VOID_STAR;
                else if (allEarthLife) domain = RunicSynergy.PrismaticDomain.DOMAIN_GAIA_BASTION;

                if (domain != RunicSynergy.PrismaticDomain.NONE) {
                    // The four links run from 0 to 4 to 24 to 20 and back to 0, tracing the
                    // square's edge in the domain's glow color.
                    linkSlots.add(new int[]{0, 4, domain.glowColor});
                    linkSlots.add(new int[]{4, 24, domain.glowColor});
                    linkSlots.add(new int[]{24, 20, domain.glowColor});
                    linkSlots.add(new int[]{20, 0, domain.glowColor});
                }
            }
        }

        // Triple-rune resonating combinations (tier 4 and above)
        if (tier.tierLevel >= 4) {
            // Triple synergies, like the tier-3 pairs, only test for presence anywhere in the
            // grid, and one rune can count toward several of them. A grid holding H, X, D, T and L
            // gets both SUPERNOVA_CATACLYSM and SERAPH_GRACE.
            if (runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_D)) synergies.add(RunicSynergy.SUPERNOVA_CATACLYSM);
            if (runes.contains(RuneType.RUNE_C) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_Q)) synergies.add(RunicSynergy.TESLA_CONDUIT);
            if (runes.contains(RuneType.RUNE_K) && runes.contains(RuneType.RUNE_R) && runes.contains(RuneType.RUNE_D)) synergies.add(RunicSynergy.GLACIAL_ICE_LANCE);
            if (runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_B)) synergies.add(RunicSynergy.MAGMA_GEYSER);
            if (runes.contains(RuneType.RUNE_P) && runes.contains(RuneType.RUNE_I) && runes.contains(RuneType.RUNE_A)) synergies.add(RunicSynergy.TOXIC_PLAGUE);
            if (runes.contains(RuneType.RUNE_N) && runes.contains(RuneType.RUNE_U) && runes.contains(RuneType.RUNE_S)) synergies.add(RunicSynergy.TIDAL_MAELSTROM);
            if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_O) && runes.contains(RuneType.RUNE_T)) synergies.add(RunicSynergy.VAMPIRIC_SIPHON);
            if (runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_Z)) synergies.add(RunicSynergy.BASTION_COLOSSUS);
            if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_L)) synergies.add(RunicSynergy.SERAPH_GRACE);
            if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_Z) && runes.contains(RuneType.RUNE_Q)) synergies.add(RunicSynergy.CHRONO_REWIND);
            if (runes.contains(RuneType.RUNE_Y) && runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_W)) synergies.add(RunicSynergy.DRACONIC_DRAGONFIRE);
        }

        // Adjacent rune pair synergies (tier 2 and above)
        if (tier.tierLevel >= 2) {
            // Every pair of rune slots is compared once, because b starts after a. Two slots are
            // adjacent when both column and row differ by at most one, so diagonals count too. For
            // each adjacent pair, every RunicSynergy with both runeA and runeB set is matched in
            // either order. The synergy is added once, but a link is recorded for every matching
            // pair, so repeated pairs draw several lines.
            List<Integer> slots = new ArrayList<>(gridSlotRunes.keySet());
            for (int a = 0; a < slots.size(); a++) {
                for (int b = a + 1; b < slots.size(); b++) {
                    int sA = slots.get(a);
                    int sB = slots.get(b);
                    int ax = sA % gridSize, ay = sA / gridSize;
                    int bx = sB % gridSize, by = sB / gridSize;
                    if (Math.abs(ax - bx) <= 1 && Math.abs(ay - by) <= 1) {
                        RuneType rA = gridSlotRunes.get(sA);
                        RuneType rB = gridSlotRunes.get(sB);
                        for (RunicSynergy syn : RunicSynergy.values()) {
                            if (syn.runeA != null && syn.runeB != null) {
                                if ((rA == syn.runeA && rB == syn.runeB) || (rA == syn.runeB && rB == syn.runeA)) {
                                    if (!synergies.contains(syn)) synergies.add(syn);
                                    linkSlots.add(new int[]{sA, sB, syn.lineColor});
                                }
                            }
                        }
                    }
                }
            }
        }

        // 2x2 Spatial Aura detection
        boolean isPersistentAura = false;
        // Any 2x2 block with a rune in all four slots turns on the aura. The scan does not stop at
        // the first block, so each qualifying block, overlapping ones included, adds its own four
        // edge links while the synergy is added once. Example on a 3x3 grid with runes in 0, 1, 3
        // and 4: the block at x 0, y 0 matches and adds links 0-1, 1-4, 4-3 and 3-0.
        if (tier.tierLevel >= 3 && gridSize >= 3) {
            for (int y = 0; y < gridSize - 1; y++) {
                for (int x = 0; x < gridSize - 1; x++) {
                    int i1 = x + y * gridSize;
                    int i2 = (x + 1) + y * gridSize;
                    int i3 = x + (y + 1) * gridSize;
                    int i4 = (x + 1) + (y + 1) * gridSize;
                    if (gridSlotRunes.containsKey(i1) && gridSlotRunes.containsKey(i2) &&
                        gridSlotRunes.containsKey(i3) && gridSlotRunes.containsKey(i4)) {
                        isPersistentAura = true;
                        if (!synergies.contains(RunicSynergy.PERSISTENT_AURA)) {
                            synergies.add(RunicSynergy.PERSISTENT_AURA);
                        }
                        linkSlots.add(new int[]{i1, i2, RunicSynergy.PERSISTENT_AURA.lineColor});
                        linkSlots.add(new int[]{i2, i4, RunicSynergy.PERSISTENT_AURA.lineColor});
                        linkSlots.add(new int[]{i4, i3, RunicSynergy.PERSISTENT_AURA.lineColor});
                        linkSlots.add(new int[]{i3, i1, RunicSynergy.PERSISTENT_AURA.lineColor});
                    }
                }
            }
        }
        // isTriShot starts true whenever the geometry reports extra projectiles, and the trident
        // scan below can also set it.
        boolean isTriShot = totalGmpExtraProjectiles > 0;

        // Trident Trail detection
        if (tier.tierLevel >= 2 && gridSize >= 3) {
            // A trident is a V shape: a cell at column x and row y, plus the runes at its
            // upper-left and upper-right diagonals. x runs from 1 to gridSize - 2 so that both
            // diagonals exist, and y starts at 1 so that the row above exists. On a 3x3 grid the
            // candidate cells are 4 and 7, and cell 4 matches with runes in 0, 4 and 2.
            for (int y = 1; y < gridSize; y++) {
                for (int x = 1; x < gridSize - 1; x++) {
                    int left = (x - 1) + (y - 1) * gridSize;
                    int center = x + y * gridSize;
                    int right = (x + 1) + (y - 1) * gridSize;
                    if (gridSlotRunes.containsKey(left) && gridSlotRunes.containsKey(center) && gridSlotRunes.containsKey(right)) {
                        isTriShot = true;
                        if (!synergies.contains(RunicSynergy.TRI_SHOT_FORK)) {
                            synergies.add(RunicSynergy.TRI_SHOT_FORK);
                        }
                        linkSlots.add(new int[]{left, center, RunicSynergy.TRI_SHOT_FORK.lineColor});
                        linkSlots.add(new int[]{center, right, RunicSynergy.TRI_SHOT_FORK.lineColor});
                    }
                }
            }
        }

        // D. Arcane Circuit: Conductive Paths & Orthogonal Links
        CircuitFlowAnalyzer.FlowResult flowResult = evaluateCircuitConduitFlow(tier, gridSize, centerSlot, gridInv, gridSlotRunes, keystone, linkSlots, synergies, craftingBadges);
        // Flow analysis can add link lines and badges as a side effect, and returns null below
        // tier level 2. A closed loop from either the flow analysis or the geometry's laminar loop
        // counts as a conduit loop.
        boolean hasConduitLoop = (flowResult != null && flowResult.hasClosedLoop) || geo.isLaminarLoop;

        // Any RUNE_D in the grid marks a detonation burst and adds that synergy if it is absent.
        // The flag also adds 40 votes for the blast form below.
        boolean isDetonationBurst = runes.contains(RuneType.RUNE_D);
        if (isDetonationBurst && !synergies.contains(RunicSynergy.DETONATION_BURST)) {
            synergies.add(RunicSynergy.DETONATION_BURST);
        }

        // These visual flags are plain rune-presence or geometry tests and go straight into the
        // result.
        boolean hasSonicBoom = runes.contains(RuneType.RUNE_Q) || geo.hasSonicShockwave;
        boolean hasStarryTrail = runes.contains(RuneType.RUNE_Y) || runes.contains(RuneType.RUNE_X);
        boolean hasElectricArcs = runes.contains(RuneType.RUNE_C) || geo.hasTeslaArcConduction;
        boolean hasSmokeTrail = runes.contains(RuneType.RUNE_A) || runes.contains(RuneType.RUNE_B) || env.isInfernal;

        // 6. Compile Pattern Layout Archetypes
        int[] totalFormVotes = new int[7];
        // Form votes are summed per rune across seven positions in the order bolt, nova, blast,
        // storm, vortex, lance and persistent aura, matching the mapping below. A null vote array,
        // or one shorter than seven, is ignored.
        for (RuneType r : runes) {
            int[] fv = r.getFormVotes();
            if (fv != null && fv.length >= 7) {
                for (int k = 0; k < 7; k++) {
                    totalFormVotes[k] += fv[k];
                }
            }
        }
        
        // Add central keystone weighting (2x)
        if (centerSlot >= 0 && centerSlot < gridInv.method_5439()) {
            // The centre rune was already counted once in the loop above. Adding twice its votes
            // here gives it three times the weight of any other rune.
            RuneType centerRune = RuneType.fromStack(gridInv.method_5438(centerSlot));
            if (centerRune != null) {
                int[] fv = centerRune.getFormVotes();
                if (fv != null && fv.length >= 7) {
                    for (int k = 0; k < 7; k++) {
                        totalFormVotes[k] += fv[k] * 2;
                    }
                }
            }
        }
        
        // Boost votes based on special matrix patterns
        if (geo.isRotationalSymmetric) totalFormVotes[1] += 50; // Symmetric spherical -> NOVA
        if (geo.isCorridorPiercing) totalFormVotes[5] += 50; // Collimated laser -> Lance
        if (geo.isHollowEyeVacuum || geo.hasGravityVortex) totalFormVotes[4] += 50; // Eye/Gravity -> Vortex
        if (isDetonationBurst || geo.hasSonicShockwave) totalFormVotes[2] += 40; // Burst/Sonic -> Blast
        if (isPersistentAura) totalFormVotes[6] += 50; // Persistent field -> Aura

        // The strict greater-than keeps the lowest index on a tie, so an all-zero vote array gives
        // index 0, bolt. Example votes {10, 50, 50, 0, 0, 0, 0}: index 1, nova, wins over the
        // equal blast.
        int bestFormIdx = 0;
        int maxFormVotes = totalFormVotes[0];
        for (int i = 1; i < 7; i++) {
            if (totalFormVotes[i] > maxFormVotes) {
                maxFormVotes = totalFormVotes[i];
                bestFormIdx = i;
            }
        }

        // A black-hole keystone or the ouroboros synergy forces SINGULARITY ahead of the vote.
        // Otherwise the winning index maps to a form, and index 0 or any unmapped index gives
        // BOLT.
        SpellSynthesisResult.DeliveryForm form;
        if (baseRuneSpell != null) {
            form = baseRuneSpell.form();
        } else if (keystone == RunicSynergy.CenterKeystone.SINGULARITY_BLACK_HOLE || synergies.contains(RunicSynergy.SECRET_OUROBOROS_INFINITY)) {
            form = SpellSynthesisResult.DeliveryForm.SINGULARITY;
        } else {
            if (bestFormIdx == 1) {
                form = SpellSynthesisResult.DeliveryForm.NOVA;
            } else if (bestFormIdx == 2) {
                form = SpellSynthesisResult.DeliveryForm.BLAST;
            } else if (bestFormIdx == 3) {
                form = SpellSynthesisResult.DeliveryForm.STORM;
            } else if (bestFormIdx == 4) {
                form = SpellSynthesisResult.DeliveryForm.VORTEX;
            } else if (bestFormIdx == 5) {
                form = SpellSynthesisResult.DeliveryForm.LANCE;
            } else if (bestFormIdx == 6) {
                form = SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA;
            } else {
                form = SpellSynthesisResult.DeliveryForm.BOLT;
            }
        }

        // 7. Calculate Elemental Weights
        int[] totalElemWeights = new int[10];
        for (RuneType r : runes) {
            int[] ew = r.getElementalWeights();
            if (ew != null && ew.length >= 10) {
                for (int k = 0; k < 10; k++) {
                    totalElemWeights[k] += ew[k];
                }
            }
        }

        // Add central pedestal weighting (2x)
        if (centerSlot >= 0 && centerSlot < gridInv.method_5439()) {
            RuneType centerRune = RuneType.fromStack(gridInv.method_5438(centerSlot));
            if (centerRune != null) {
                int[] ew = centerRune.getElementalWeights();
                if (ew != null && ew.length >= 10) {
                    for (int k = 0; k < 10; k++) {
                        totalElemWeights[k] += ew[k] * 2;
                    }
                }
            }
        }

        // Priority 3: Keep procedural elemental type based on dominance unless strong runic synergy overrides
        net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement element;
        // Named synergies override the weight vote and are checked in a fixed order: the sun-god
        // secret and supernova both give SUPERNOVA, followed by tesla, glacial lance, magma,
        // dragonfire, plasma, steam, eclipse and blight. A grid with several of them takes the
        // first one listed.
        if (baseRuneSpell != null) {
            element = baseRuneSpell.element();
        } else if (synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) {
            element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.SUPERNOVA;
        } else if (synergies.contains(RunicSynergy.SUPERNOVA_CATACLYSM)) {
            element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.SUPERNOVA;
        } else if (synergies.contains(RunicSynergy.TESLA_CONDUIT)) {
            element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.TESLA;
        } else if (synergies.contains(RunicSynergy.GLACIAL_ICE_LANCE)) {
            element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.ICE_LANCE;
        } else if (synergies.contains(RunicSynergy.MAGMA_GEYSER)) {
            element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.MAGMA;
        } else if (synergies.contains(RunicSynergy.DRACONIC_DRAGONFIRE)) {
            element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.DRAGONFIRE;
        } else if (synergies.contains(RunicSynergy.PLASMA_CORE)) {
            element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.PLASMA;
        } else if (synergies.contains(RunicSynergy.SCALDING_STEAM)) {
            element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.STEAM;
        } else if (synergies.contains(RunicSynergy.COSMIC_ECLIPSE)) {
            element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.ECLIPSE;
        } else if (synergies.contains(RunicSynergy.CAUSTIC_BLIGHT)) {
            element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.BLIGHT;
        } else {
            // Only a weight strictly above zero can win, and a tie keeps the lower index. If every
            // weight is zero or negative, bestElemIdx stays -1 and the element falls back to
            // ARCANE.
            int bestElemIdx = -1;
            int maxElemWeight = 0;
            for (int i = 0; i < 10; i++) {
                if (totalElemWeights[i] > maxElemWeight) {
                    maxElemWeight = totalElemWeights[i];
                    bestElemIdx = i;
                }
            }

            if (bestElemIdx == 0) element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FIRE;
            else if (bestElemIdx == 1) element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FROST;
            else if (bestElemIdx == 2) element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.LIGHTNING;
            else if (bestElemIdx == 3) element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.EARTH;
            else if (bestElemIdx == 4) element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.WATER;
            else if (bestElemIdx == 5) element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.WIND;
            else if (bestElemIdx == 6) element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.BLOOD;
            else if (bestElemIdx == 7) element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID;
            else if (bestElemIdx == 8) element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.HOLY;
            else if (bestElemIdx == 9) element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.TIME;
            else element = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.ARCANE;
        }

        // 9. Assign Compact Combat & Utility Category from grid combos
        SpellSynthesisResult.SpellCategory category = SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE;
        // The default name is element.name, a space, then form.title, and the default category is
        // COMBAT_DAMAGE.
        String spellName = baseRuneSpell != null ? baseRuneSpell.name() : element.name + " " + form.title;

        // The chain below is first match wins. Each branch sets category, form and name together,
        // so a grid that satisfies several combos takes only the earliest. Rune tests check
        // presence anywhere in the grid, and some branches also fire when a particular item sits
        // in the grid, through hasGridItem. Reordering branches changes which spell an existing
        // grid produces.
        if (baseRuneSpell != null) {
            category = (baseRuneSpell.form() == SpellSynthesisResult.DeliveryForm.SELF_UTILITY || baseRuneSpell.form() == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD)
                    ? SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD
                    : SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE;
        } else if (runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_E)) {
            // The team branches come first. A grid with X, T, L and E therefore becomes the
            // sanctuary hymn even if it also holds L, F and Z for the later dome.
            category = SpellSynthesisResult.SpellCategory.TEAM_DIVINE_SANCTUARY; form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF; spellName = "Divine Sanctuary Hymn";
        } else if (runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_T)) {
            category = SpellSynthesisResult.SpellCategory.TEAM_SOULBOUND_AEGIS; form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF; spellName = "Soulbound Aegis Link";
        } else if (runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_C) && runes.contains(RuneType.RUNE_D)) {
            category = SpellSynthesisResult.SpellCategory.TEAM_WARCRY_BANNER; form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF; spellName = "Windfury Warcry Banner";
        } else if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_Z) && runes.contains(RuneType.RUNE_E)) {
            category = SpellSynthesisResult.SpellCategory.TEAM_PARTY_PORTAL; form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF; spellName = "2-Way Party Portal Gateway";
        } else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_C) && runes.contains(RuneType.RUNE_D)) {
            category = SpellSynthesisResult.SpellCategory.TEAM_BLOODLUST_SURGE; form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF; spellName = "Primordial Raid Bloodlust";
        } else if (runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_Z)) {
            category = SpellSynthesisResult.SpellCategory.TEAM_PHALANX_DOME; form = SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD; spellName = "Bastion Phalanx Shield Dome";
        } else if (runes.contains(RuneType.RUNE_I) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_Z) && runes.contains(RuneType.RUNE_E)) {
            category = SpellSynthesisResult.SpellCategory.TEAM_MANA_FONT; form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF; spellName = "Arcane Mana Battery Font";
        } else if (runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_Z) && runes.contains(RuneType.RUNE_D)) {
            category = SpellSynthesisResult.SpellCategory.TEAM_COMBAT_REVIVE; form = SpellSynthesisResult.DeliveryForm.PIERCING_BEAM; spellName = "Combat Soul Revive";
        } else if (runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_R) && runes.contains(RuneType.RUNE_E) || hasGridItem(gridInv, totalSlots, class_1802.field_8102)) {
            category = SpellSynthesisResult.SpellCategory.ARCHERY_RAIN_OF_ARROWS; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Skyfall Rain of Arrows";
        } else if (runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_Q) || hasGridItem(gridInv, totalSlots, class_1802.field_8236)) {
            category = SpellSynthesisResult.SpellCategory.ARCHERY_PIERCING_SNIPE; form = SpellSynthesisResult.DeliveryForm.PIERCING_BEAM; spellName = "Supersonic Piercing Snipe";
        } else if (runes.contains(RuneType.RUNE_R) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_D)) {
            category = SpellSynthesisResult.SpellCategory.ARCHERY_MULTI_BARRAGE; form = SpellSynthesisResult.DeliveryForm.PROJECTILE; spellName = "Spectral Arrow Barrage";
        } else if (runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_D) && runes.contains(RuneType.RUNE_R) || hasGridItem(gridInv, totalSlots, class_1802.field_8626) || hasGridItem(gridInv, totalSlots, class_1802.field_8814)) {
            category = SpellSynthesisResult.SpellCategory.ARCHERY_EXPLOSIVE_SHOT; form = SpellSynthesisResult.DeliveryForm.PROJECTILE; spellName = "Explosive Siege Arrow";
        } else if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_R) && runes.contains(RuneType.RUNE_Z)) {
            category = SpellSynthesisResult.SpellCategory.ARCHERY_SHADOW_VOLLEY; form = SpellSynthesisResult.DeliveryForm.PROJECTILE; spellName = "Phasing Shadow Volley";
        } else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_V)) {
            category = SpellSynthesisResult.SpellCategory.ROGUE_SHADOWSTEP_STRIKE; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Shadowstep Backstab";
        } else if (runes.contains(RuneType.RUNE_R) && runes.contains(RuneType.RUNE_I) && runes.contains(RuneType.RUNE_E)) {
            category = SpellSynthesisResult.SpellCategory.ROGUE_FAN_OF_KNIVES; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Fan of Knives";
        } else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_Q)) {
            category = SpellSynthesisResult.SpellCategory.ROGUE_SMOKE_BOMB; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Tactical Smoke Shroud";
        } else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_D)) {
            category = SpellSynthesisResult.SpellCategory.ROGUE_EVISCERATE; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Eviscerating Rip";
        } else if (runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_Q) && runes.contains(RuneType.RUNE_D)) {
            category = SpellSynthesisResult.SpellCategory.WARRIOR_CHARGE; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Relentless Charge";
        } else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_T)) {
            category = SpellSynthesisResult.SpellCategory.WARRIOR_BLOODTHIRST; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Bloodthirsty Strike";
        } else if (runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_E) && runes.contains(RuneType.RUNE_W)) {
            category = SpellSynthesisResult.SpellCategory.WARRIOR_SEISMIC_SLAM; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Earth-Shattering Slam";
        } else if (runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_E) && runes.contains(RuneType.RUNE_D) && runes.contains(RuneType.RUNE_W)) {
            category = SpellSynthesisResult.SpellCategory.WARRIOR_BLADESTORM; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Bladestorm Whirlwind";
        } else if (runes.contains(RuneType.RUNE_W) && runes.contains(RuneType.RUNE_D) && runes.contains(RuneType.RUNE_Z)) {
            category = SpellSynthesisResult.SpellCategory.WARRIOR_EXECUTE; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Colossus Execution";
        } else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_E) && runes.contains(RuneType.RUNE_I)) {
            category = SpellSynthesisResult.SpellCategory.BLOOD_BOIL; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Crimson Blood Boil";
        } else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_T)) {
            category = SpellSynthesisResult.SpellCategory.BLOOD_DEATH_STRIKE; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Necrotic Death Strike";
        } else if (runes.contains(RuneType.RUNE_G) && runes.contains(RuneType.RUNE_D) && runes.contains(RuneType.RUNE_I)) {
            category = SpellSynthesisResult.SpellCategory.BLOOD_EXSANGUINATE; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Exsanguinating Rupture";
        } else if (runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_D)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_GRAPPLING_HOOK; form = SpellSynthesisResult.DeliveryForm.PROJECTILE; spellName = "Kinetic Grappling Slingshot";
        } else if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_I) && runes.contains(RuneType.RUNE_X)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_MATTER_TRANSMUTE; form = SpellSynthesisResult.DeliveryForm.PIERCING_BEAM; spellName = "Alchemy Transmutation Beam";
        } else if (runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_Q)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_BLOCK_TELEKINESIS; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Tectonic Block Telekinesis";
        } else if (runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_E)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_TORNADO_LAUNCHER; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Tornado Whirlwind Launcher";
        } else if (runes.contains(RuneType.RUNE_C) && runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_N)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_WEATHER_DOMINION; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Celestial Weather Dominion";
        } else if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_L)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_SPECTRAL_PHASE; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Spectral Ghost Wall Phasing";
        } else if (runes.contains(RuneType.RUNE_K) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_L)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_FROST_SURGE; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Glacial Frost Walker Jet";
        } else if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_A)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_BEAST_TAMER; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Beast Whispers & Pocket Tamer";
        } else if (runes.contains(RuneType.RUNE_H) && runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_D)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_SOLAR_SMELT; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Solar Inventory Smelter";
        } else if (runes.contains(RuneType.RUNE_N) && runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_D)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_LIQUID_DRAIN; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Abyssal Liquid Sponge Void";
        } else if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_E)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_MAGNETIC_VACUUM; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Magnetic Item Vacuum";
        } else if (runes.contains(RuneType.RUNE_K) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_E)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_LIGHT_BRIDGE; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Arcane Light Bridge";
        } else if (runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_Q) && runes.contains(RuneType.RUNE_Z)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_ORE_SONAR; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Seismic Ore Sonar";
        } else if (runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_E)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_AGRO_HARVEST; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Agro Wind Scythe";
        } else if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_F) && runes.contains(RuneType.RUNE_V)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_LUMBER_SURGE; form = SpellSynthesisResult.DeliveryForm.PIERCING_BEAM; spellName = "Nature Lumberjack Surge";
        } else if (runes.contains(RuneType.RUNE_Z) && runes.contains(RuneType.RUNE_Q) && runes.contains(RuneType.RUNE_L)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_TIME_DILATION; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Temporal Dilation Bubble";
        } else if (runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_Q) && runes.contains(RuneType.RUNE_C)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_MISSILE_PARRY; form = SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD; spellName = "Kinetic Missile Deflector";
        } else if (runes.contains(RuneType.RUNE_N) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_L)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_ZERO_GRAVITY; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Zero-Gravity Aquatic Sphere";
        } else if (runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_V) && runes.contains(RuneType.RUNE_Z)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_WAYPOINT_WARP; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Dimensional Waypoint Recall";
        } else if (runes.contains(RuneType.RUNE_X) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_Z)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_TRUE_SIGHT; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Oracle's True Sight";
        } else if (synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) {
            // Secret and named synergy combos are reached only when none of the rune-combo
            // branches above matched, so those combos can override their names and forms.
            category = SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Judgement of the Sun God";
        } else if (synergies.contains(RunicSynergy.SECRET_OUROBOROS_INFINITY)) {
            category = SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Ouroboros Cosmic Loop";
        } else if (synergies.contains(RunicSynergy.SECRET_PHOENIX_REBIRTH)) {
            category = SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Cross of the Phoenix";
        } else if (synergies.contains(RunicSynergy.CHRONO_REWIND)) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_TELEPORT; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Chrono-Temporal Rewind";
        } else if (synergies.contains(RunicSynergy.SERAPH_GRACE)) {
            category = SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Seraph's Divine Grace";
        } else if (synergies.contains(RunicSynergy.BASTION_COLOSSUS)) {
            category = SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD; form = SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD; spellName = "Bastion of the Colossus";
        } else if (synergies.contains(RunicSynergy.VAMPIRIC_SIPHON)) {
            category = SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE; form = SpellSynthesisResult.DeliveryForm.PIERCING_BEAM; spellName = "Vampiric Blood Siphon";
        } else if ((runes.contains(RuneType.RUNE_M) || runes.contains(RuneType.RUNE_Y)) && (runes.contains(RuneType.RUNE_R) || runes.contains(RuneType.RUNE_V)) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_TELEPORT; form = SpellSynthesisResult.DeliveryForm.PROJECTILE; spellName = "Void Phase Blink";
        } else if (runes.contains(RuneType.RUNE_F) && (runes.contains(RuneType.RUNE_D) || runes.contains(RuneType.RUNE_Q)) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_EXCAVATE; form = SpellSynthesisResult.DeliveryForm.PROJECTILE; spellName = "Seismic Excavation";
        } else if (runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_E) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_FLORA_GROWTH; form = SpellSynthesisResult.DeliveryForm.NOVA_AREA; spellName = "Botanical Bloom";
        } else if (runes.contains(RuneType.RUNE_S) && (runes.contains(RuneType.RUNE_R) || runes.contains(RuneType.RUNE_L)) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_MOBILITY_GUST; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Zephyr Aerial Leap";
        } else if ((runes.contains(RuneType.RUNE_U) || runes.contains(RuneType.RUNE_N)) && runes.contains(RuneType.RUNE_L) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_AQUATIC_CONDUIT; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Abyssal Blessing";
        } else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_Z) && (runes.contains(RuneType.RUNE_M) || runes.contains(RuneType.RUNE_L)) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.MAGE_ARCANE_CLOAK; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Arcane Invisibility Cloak";
        } else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_M) && runes.contains(RuneType.RUNE_E) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.MAGE_MIRROR_DECOY; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Mirror Image Decoy";
        } else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_T) && runes.contains(RuneType.RUNE_L) && runes.contains(RuneType.RUNE_E) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.MAGE_MASS_INVISIBILITY; form = SpellSynthesisResult.DeliveryForm.TEAM_BUFF; spellName = "Mass Sanctuary Shroud";
        } else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_D) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.ROGUE_SHADOWSTEP_VANISH; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Shadowstep Vanish";
        } else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_B) && runes.contains(RuneType.RUNE_E) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.ROGUE_TACTICAL_SMOKE_SCREEN; form = SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD; spellName = "Tactical Smoke Screen";
        } else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_S) && runes.contains(RuneType.RUNE_L) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.ROGUE_SHADOW_CLOAK; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Prowl Shadow Cloak";
        } else if (synergies.contains(RunicSynergy.GHOST_STRIKE_INVIS_ON_HIT) || (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_D) && runes.contains(RuneType.RUNE_R))) {
            category = SpellSynthesisResult.SpellCategory.COMBAT_GHOST_STRIKE; form = SpellSynthesisResult.DeliveryForm.PROJECTILE; spellName = "Ghoststrike Shroud";
        } else if (runes.contains(RuneType.RUNE_A) && runes.contains(RuneType.RUNE_L) && !isPersistentAura) {
            category = SpellSynthesisResult.SpellCategory.UTILITY_SHADOW_VANISH; form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY; spellName = "Shadow Vanish";
        } else if (isPersistentAura) {
            // The aura branch changes category and name but keeps the form from the vote. A grid
            // that matches nothing keeps COMBAT_DAMAGE and the default name.
            category = SpellSynthesisResult.SpellCategory.DEFENSIVE_WARD; spellName = element.name + " Radiant Aura";
        }

        // 10. Apply Custom Dye (Cosmetic Aesthetic & Name Prefix)
        String customDyeName = "";
        int customDyeColor = 0;
        float soundPitchMod = 1.0f;

        // A dye without an aesthetic leaves an empty name, color 0 and pitch 1.0. The color is
        // later replaced by the support gem's color either way.
        SpellMasteryManager.DyeAesthetic aesthetic = SpellMasteryManager.getAestheticForDye(dyeStack);
        if (aesthetic != null) {
            customDyeName = aesthetic.name;
            customDyeColor = aesthetic.colorHex;
            soundPitchMod = aesthetic.soundPitch;
        }

        // 11. Final Multipliers & Vitals Calculations
        float baseDmg = 10.0f + (runeCount * 4.0f);
        float radius = 3.5f;
        float range = 26.0f;
        int cooldown = 30 + (runeCount * 5);
        int manaCost = 15 + (runeCount * 6);

        // Tier direct scaling
        float tierDmgMult = switch (tier.tierLevel) {
            case 1 -> 1.0f;
            case 2 -> 1.25f;
            case 3 -> 1.6f;
            case 4 -> 2.1f;
            case 5 -> 2.8f;
            default -> 1.0f;
        };
        // At tier level 3 the five-rune example becomes 30 * 1.6 = 48 damage. Tier levels outside
        // 1 to 5 use 1.0.
        baseDmg *= tierDmgMult;

        // Multipliers
        if (env.isInfernal || geo.hasIgnitingConduction) baseDmg *= 1.3f;
        // The aquatic or glacial flat range is added before the celestial doubling, so both
        // together give (26 + 10) * 2 = 72.
        if (env.isAquatic || geo.hasGlacialConduction) range += 10.0f;
        if (env.isCelestial) range *= 2.0f;
        // Compound assignments on these ints narrow back by truncation, so mana 45 becomes 27 and
        // cooldown 55 becomes 41.25, stored as 41.
        if (geo.isLaminarLoop) manaCost *= 0.6f; // Energy saver loop
        if (geo.isFourAxisSymmetric) cooldown *= 0.75f; // Ultra fast cast cooldowns

        // Power boosted by synergies
        if (synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) { baseDmg *= 2.0f; radius += 2.5f; }
        // Synergy, keystone and domain multipliers stack by multiplication. The sun-god secret
        // plus a domain gives 2.0 * 1.25 = 2.5 times damage and 2.5 + 1.0 extra radius.
        if (synergies.contains(RunicSynergy.SUPERNOVA_CATACLYSM)) { baseDmg *= 1.6f; radius += 1.8f; }
        if (synergies.contains(RunicSynergy.PLASMA_CORE)) { baseDmg *= 1.35f; }
        if (synergies.contains(RunicSynergy.GLACIAL_ICE_LANCE)) { baseDmg *= 1.4f; range += 8.0f; }
        // Keystone boosts apply only when a keystone was read at tier level 3 or higher.
        if (keystone == RunicSynergy.CenterKeystone.CHRONO_DISTORTION) baseDmg *= 1.75f;
        if (keystone == RunicSynergy.CenterKeystone.METEOR_STARFALL) { baseDmg *= 1.5f; radius += 1.5f; }
        if (domain != RunicSynergy.PrismaticDomain.NONE) { baseDmg *= 1.25f; radius += 1.0f; range += 6.0f; }

        // Each rune adds to exactly one resource bucket: S, R, Q, V and A add 4 to energy, F, W
        // and P add 4 to rage, G, M and O add 3 to blood, and every other rune adds 3 to mana.
        // Runes G and H give blood 3 and mana 3.
        int manaWeight = 0;
        int energyWeight = 0;
        int rageWeight = 0;
        int bloodWeight = 0;

        for (net.dalsavik.spelltesting.rune.RuneType r : runes) {
            if (r == net.dalsavik.spelltesting.rune.RuneType.RUNE_S ||
                r == net.dalsavik.spelltesting.rune.RuneType.RUNE_R ||
                r == net.dalsavik.spelltesting.rune.RuneType.RUNE_Q ||
                r == net.dalsavik.spelltesting.rune.RuneType.RUNE_V ||
                r == net.dalsavik.spelltesting.rune.RuneType.RUNE_A) {
                energyWeight += 4;
            } else if (r == net.dalsavik.spelltesting.rune.RuneType.RUNE_F ||
                       r == net.dalsavik.spelltesting.rune.RuneType.RUNE_W ||
                       r == net.dalsavik.spelltesting.rune.RuneType.RUNE_P) {
                rageWeight += 4;
            } else if (r == net.dalsavik.spelltesting.rune.RuneType.RUNE_G ||
                       r == net.dalsavik.spelltesting.rune.RuneType.RUNE_M ||
                       r == net.dalsavik.spelltesting.rune.RuneType.RUNE_O) {
                bloodWeight += 3;
            } else {
                manaWeight += 3;
            }
        }

        String activeCatalystName = "";

        // Scan Items inside Grid for Combat Stat Catalysts
        for (int i = 0; i < totalSlots; i++) {
            // Each catalyst item adds 50 to exactly one bucket, checked as energy, rage, blood,
            // then mana, so a single catalyst outweighs many runes. A stack that appears in
            // several lists counts only for the first. activeCatalystName records the display name
            // of the first catalyst in slot order; later ones still add weight but do not change
            // the name.
            class_1799 stack = gridInv.method_5438(i);
            if (stack.method_7960()) continue;

            // --- ENERGY CATALYSTS ---
            if (stack.method_31574(class_1802.field_8153) ||
                stack.method_31574(class_1802.field_8479) ||
                stack.method_31574(class_1802.field_8614) ||
                stack.method_31574(class_1802.field_8073) ||
                stack.method_31574(class_1802.field_8276) ||
                stack.method_31574(class_1802.field_8107) ||
                stack.method_31574(class_1802.field_8236) ||
                stack.method_31574(class_1802.field_8102) ||
                stack.method_31574(class_1802.field_8399) ||
                stack.method_31574(class_1802.field_8777) ||
                stack.method_31574(class_1802.field_8745) ||
                stack.method_31574(class_1802.field_8868)) {
                
                energyWeight += 50;
                if (activeCatalystName.isEmpty()) activeCatalystName = stack.method_7964().getString();
            }
            
            // --- RAGE CATALYSTS ---
            else if (stack.method_31574(class_1802.field_8620) ||
                     stack.method_31574(class_1802.field_33400) ||
                     stack.method_31574(class_1802.field_8773) ||
                     stack.method_31574(class_1802.field_8145) ||
                     stack.method_31574(class_1802.field_8183) ||
                     stack.method_31574(class_1802.field_8894) ||
                     stack.method_31574(class_1802.field_22020) ||
                     stack.method_31574(class_1802.field_22021) ||
                     stack.method_31574(class_1802.field_8281) ||
                     stack.method_31574(class_1802.field_8135) ||
                     stack.method_31574(class_1802.field_8354) ||
                     stack.method_31574(class_1802.field_8814) ||
                     stack.method_31574(class_1802.field_8626) ||
                     stack.method_31574(class_1802.field_8054) ||
                     stack.method_31574(class_1802.field_8255) ||
                     stack.method_31574(class_1802.field_8371) ||
                     stack.method_31574(class_1802.field_8802) ||
                     stack.method_31574(class_1802.field_22022) ||
                     stack.method_31574(class_1802.field_8475) ||
                     stack.method_31574(class_1802.field_8556) ||
                     stack.method_31574(class_1802.field_22025)) {
                
                rageWeight += 50;
                if (activeCatalystName.isEmpty()) activeCatalystName = stack.method_7964().getString();
            }
            
            // --- BLOOD CATALYSTS ---
            else if (stack.method_31574(class_1802.field_8790) ||
                     stack.method_31574(class_1802.field_8711) ||
                     stack.method_31574(class_1802.field_8680) ||
                     stack.method_31574(class_1802.field_8791) ||
                     stack.method_31574(class_1802.field_8511) ||
                     stack.method_31574(class_1802.field_8606) ||
                     stack.method_31574(class_1802.field_21987) ||
                     stack.method_31574(class_1802.field_8725) ||
                     stack.method_31574(class_1802.field_8793) ||
                     stack.method_31574(class_1802.field_8070)) {
                
                bloodWeight += 50;
                if (activeCatalystName.isEmpty()) activeCatalystName = stack.method_7964().getString();
            }
            
            // --- MANA CATALYSTS ---
            else if (stack.method_31574(class_1802.field_8759) ||
                     stack.method_31574(class_1802.field_8055) ||
                     stack.method_31574(class_1802.field_27063) ||
                     stack.method_31574(class_1802.field_27064) ||
                     stack.method_31574(class_1802.field_8662) ||
                     stack.method_31574(class_1802.field_8434) ||
                     stack.method_31574(class_1802.field_8449) ||
                     stack.method_31574(class_1802.field_8634) ||
                     stack.method_31574(class_1802.field_8137) ||
                     stack.method_31574(class_1802.field_8477) ||
                     stack.method_31574(class_1802.field_8603) ||
                     stack.method_31574(class_1802.field_8601) ||
                     stack.method_31574(class_1802.field_8529) ||
                     stack.method_31574(class_1802.field_8598) ||
                     stack.method_31574(class_1802.field_8287)) {
                
                manaWeight += 50;
                if (activeCatalystName.isEmpty()) activeCatalystName = stack.method_7964().getString();
            }
        }

        // Apply formal action-category weights to field math balances
        if (category.name().startsWith("ROGUE_") || category.name().startsWith("ARCHERY_") || 
            category == SpellSynthesisResult.SpellCategory.UTILITY_GRAPPLING_HOOK ||
            category == SpellSynthesisResult.SpellCategory.UTILITY_MOBILITY_GUST ||
            category == SpellSynthesisResult.SpellCategory.UTILITY_SHADOW_VANISH) {
            // The category adds a further 25 to one bucket; categories outside these groups add
            // nothing.
            energyWeight += 25;
        } else if (category.name().startsWith("WARRIOR_") || 
                   category == SpellSynthesisResult.SpellCategory.TEAM_WARCRY_BANNER || 
                   category == SpellSynthesisResult.SpellCategory.TEAM_BLOODLUST_SURGE) {
            rageWeight += 25;
        } else if (category.name().startsWith("BLOOD_")) {
            bloodWeight += 25;
        }

        // A matched utility recipe overrides the form, element and category chosen above, and
        // later supplies the archetype.
        UtilityRecipeEngine.UtilityRecipeMatch matchedUtility = UtilityRecipeEngine.findMatch(
                gridInv, totalSlots, gridSize, centerSlot, runes, gridSlotRunes, keystone, geo, hasConduitLoop, isPersistentAura);
        if (matchedUtility != null) {
            form = matchedUtility.form();
            element = matchedUtility.element();
            category = matchedUtility.category();
        }

        // --- ATOMIC SPELL COMPILER (MODULAR COMBINATORY ENGINE) ---
        List<class_1799> gridStacks = new ArrayList<>();
        // The compiler receives the stacks of the first totalSlots slots in slot order, empty ones
        // included.
        for (int si = 0; si < totalSlots; si++) gridStacks.add(gridInv.method_5438(si));
        AtomicSpellCompiler.AtomicSpec atomic = AtomicSpellCompiler.compileMatrix(gridStacks);
        // When the compiler returns a spec, its damage and radius replace everything computed so
        // far, including the tier, environment and synergy multipliers. Range and cooldown are
        // replaced only by positive values. Instability is replaced only when the grid was not
        // already harmonized and no symmetry or gyro lock applies.
        if (atomic != null && !runes.isEmpty()) {
            if (!isHarmonized && !geo.isFourAxisSymmetric && !isGyroLocked) {
                instabilityPercentage = atomic.instability;
            }
            baseDmg = atomic.baseDamage;
            radius = atomic.radius;
            if (atomic.modularSpec != null) {
                if (atomic.modularSpec.range > 0) range = atomic.modularSpec.range;
                if (atomic.modularSpec.cooldownTicks > 0) cooldown = atomic.modularSpec.cooldownTicks;
            }
            
            // The form is replaced by the compiler's form only for combat-category grids whose
            // current form is not in this list, and only when no utility recipe matched. The
            // element is replaced only when it is still ARCANE.
            boolean isUtilityOrSpecializedForm = form == SpellSynthesisResult.DeliveryForm.SELF_UTILITY ||
                                                 form == SpellSynthesisResult.DeliveryForm.TEAM_BUFF ||
                                                 form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                                                 form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                                                 form == SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD ||
                                                 form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                                                 form == SpellSynthesisResult.DeliveryForm.VORTEX ||
                                                 form == SpellSynthesisResult.DeliveryForm.SINGULARITY ||
                                                 form == SpellSynthesisResult.DeliveryForm.LANCE ||
                                                 form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM ||
                                                 form == SpellSynthesisResult.DeliveryForm.NOVA_AREA ||
                                                 form == SpellSynthesisResult.DeliveryForm.WAVE ||
                                                 form == SpellSynthesisResult.DeliveryForm.TRANSFORMATION;

            boolean isNonCombatCategory = category != SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE;

            if (!isUtilityOrSpecializedForm && !isNonCombatCategory && matchedUtility == null && atomic.form != null) {
                form = atomic.form;
            }
            if (matchedUtility == null && element == SpellSynthesisResult.PrimaryElement.ARCANE && atomic.primaryElement != null) {
                element = atomic.primaryElement;
            }
        }

        // After the compiler step, zero or negative instability also counts as harmonized.
        if (instabilityPercentage <= 0) isHarmonized = true; // Ensure consistency

        // These weights are recomputed from runes alone, without the centre bonus, and are stored
        // on the result. The per-school sums feed archetype identification: voidW adds positions 6
        // and 7, blood and void, and holyW reads position 8.
        int[] elementWeights = new int[10];
        int fireW = 0, iceW = 0, thunderW = 0, natureW = 0, voidW = 0, holyW = 0;
        for (RuneType r : runes) {
            int[] ew = r.getElementalWeights();
            if (ew != null && ew.length >= 10) {
                for (int k = 0; k < 10; k++) {
                    elementWeights[k] += ew[k];
                }
                fireW += ew[0];
                iceW += ew[1];
                thunderW += ew[2];
                natureW += ew[3];
                voidW += ew[6] + ew[7];
                holyW += ew[8];
            }
        }

        // A matched utility recipe's archetype wins. Otherwise the archetype registry identifies
        // one from the form, element, rune list and school sums.
        ArchetypeRegistry.SpellArchetype identifiedArch = baseRuneSpell != null ? null : (matchedUtility != null ? matchedUtility.archetype() : ArchetypeRegistry.identifyArchetype(form, element, runes, fireW, iceW, thunderW, natureW, voidW, holyW));

        SpellResourceType resourceType;
        // The resource type is the first match in this order. First a forced resource. Then blood
        // for blood-like elements or Necromancy archetypes, or when the blood bucket strictly
        // beats mana and ties or beats energy and rage. Then energy for earth or wind, Terramancy
        // or Aeromancy archetypes, or rogue, archery and mobility categories, or when the energy
        // bucket wins the same way. Then fire-like elements, covered below. Everything else uses
        // mana.
        if (baseRuneSpell != null) {
            resourceType = baseRuneSpell.resourceType();
        } else if (forcedResource != null) {
            resourceType = forcedResource;
        } else if (element == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.BLOOD ||
            element == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.BLIGHT ||
            element == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.ACID ||
            element == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID ||
            element == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.SOUL ||
            (identifiedArch != null && identifiedArch.school.contains("Necromancy"))) {
            resourceType = SpellResourceType.BLOOD;
        } else if (bloodWeight > manaWeight && bloodWeight >= energyWeight && bloodWeight >= rageWeight) {
            resourceType = SpellResourceType.BLOOD;
        } else if (element == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.EARTH ||
            element == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.WIND ||
            (identifiedArch != null && (identifiedArch.school.contains("Terramancy") || identifiedArch.school.contains("Aeromancy"))) ||
            category.name().startsWith("ROGUE_") || category.name().startsWith("ARCHERY_") ||
            category == SpellSynthesisResult.SpellCategory.UTILITY_GRAPPLING_HOOK ||
            category == SpellSynthesisResult.SpellCategory.UTILITY_MOBILITY_GUST ||
            category == SpellSynthesisResult.SpellCategory.UTILITY_SHADOW_VANISH) {
            resourceType = SpellResourceType.ENERGY;
        } else if (energyWeight > manaWeight && energyWeight >= rageWeight && energyWeight >= bloodWeight) {
            resourceType = SpellResourceType.ENERGY;
        } else if (element == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FIRE ||
            element == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.MAGMA ||
            element == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.DRAGONFIRE ||
            element == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.SUPERNOVA ||
            (identifiedArch != null && identifiedArch.school.contains("Pyromancy"))) {
            // Fire-like spells take rage when rage weight exceeds mana weight or the category is
            // warrior, warcry banner or bloodlust surge; otherwise they take mana.
            if (rageWeight <= manaWeight && !category.name().startsWith("WARRIOR_") && category != SpellSynthesisResult.SpellCategory.TEAM_WARCRY_BANNER && category != SpellSynthesisResult.SpellCategory.TEAM_BLOODLUST_SURGE) {
                resourceType = SpellResourceType.MANA;
            } else {
                resourceType = SpellResourceType.RAGE;
            }
        } else {
            resourceType = SpellResourceType.MANA;
        }

        // ENERGY shortens cooldown to 60% with a floor of 10 ticks, so 55 becomes 33 and 15
        // becomes 10. RAGE raises damage by 25%. BLOOD raises damage by 15% and lifts lifesteal by
        // 0.25 with a minimum of 0.25, so a total of -0.1 ends at 0.25 and 0.3 ends at 0.55.
        if (resourceType == SpellResourceType.ENERGY) {
            cooldown = Math.max(10, (int)(cooldown * 0.6f));
        } else if (resourceType == SpellResourceType.RAGE) {
            baseDmg *= 1.25f;
        } else if (resourceType == SpellResourceType.BLOOD) {
            baseDmg *= 1.15f;
            totalLifestealRatio = Math.max(0.25f, totalLifestealRatio + 0.25f);
        }

        // Awakening needs tier level 4 or higher and at least one synergy, plus harmony, a
        // prismatic domain or the sun-god secret.
        boolean isAwakened = (isHarmonized || domain != RunicSynergy.PrismaticDomain.NONE ||
                synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) && !synergies.isEmpty() && tier.tierLevel >= 4;
        String awakenedPerk = "";
        if (isAwakened) {
            // Awakening multiplies damage by 1.35 and range and radius by 1.25 here. The awakened
            // branch of the stability block below adds no further damage.
            baseDmg *= 1.35f;
            range *= 1.25f;
            radius *= 1.25f;
            if (synergies.contains(RunicSynergy.SUPERNOVA_CATACLYSM) || synergies.contains(RunicSynergy.PLASMA_CORE)) {
                awakenedPerk = "Echo Cast: 25% Chance for Free Instant Recast";
            } else if (synergies.contains(RunicSynergy.VAMPIRIC_SIPHON) || synergies.contains(RunicSynergy.CAUSTIC_BLIGHT)) {
                awakenedPerk = "Soul Font: 30% Resource Refund on Kill";
            } else {
                awakenedPerk = "Prismatic Overcharge: +35% Radius & Particle Radiance";
            }
        }

        // The stability bands are: zero instability or harmony gives HARMONY, up to 120 gives
        // STABLE, 121 to 160 gives VOLATILE, and above 160 gives MELTDOWN. An awakened grid takes
        // HARMONY with a 0.8 cost factor even if its instability is positive. The cost multiplier
        // set here scales the resource cost below.
        float stabilityCostMultiplier = 1.0f;
        String stabilityTier;
        String stabilityBadge;
        if (baseRuneSpell != null) {
            stabilityTier = "HARMONY";
            instabilityPercentage = 0;
            isHarmonized = true;
            stabilityCostMultiplier = 1.0f;
            stabilityBadge = "§a[Base Rune Spell: Stable]";
        } else if (isAwakened) {
            stabilityTier = "HARMONY";
            stabilityCostMultiplier = 0.8f;
            stabilityBadge = "§6[Awakened Masterwork: -20% Cost, +35% Dmg]";
        } else if (isHarmonized || instabilityPercentage <= 0) {
            stabilityTier = "HARMONY";
            stabilityCostMultiplier = 0.85f;
            baseDmg *= 1.15f; range *= 1.15f; radius *= 1.15f;
            stabilityBadge = "§b[Harmony: +15% Potency, -15% Cost]";
        } else if (instabilityPercentage <= 120) {
            stabilityTier = "STABLE";
            stabilityCostMultiplier = 1.0f;
            stabilityBadge = "§a[Stable: Baseline Execution]";
        } else if (instabilityPercentage <= 160) {
            stabilityTier = "VOLATILE";
            stabilityCostMultiplier = 1.25f;
            baseDmg *= 1.35f; radius *= 1.35f;
            stabilityBadge = "§6[Volatile: +35% Dmg/Radius, +25% Cost]";
        } else {
            stabilityTier = "MELTDOWN";
            stabilityCostMultiplier = 1.50f;
            baseDmg *= 1.60f; radius *= 1.60f;
            stabilityBadge = "§c[Meltdown: Severe Backlash, +50% Cost]";
        }

        // The stability badge joins the working badge list. Like the other working badges, it does
        // not survive the clearing of the result's badge list further down.
        craftingBadges.add(stabilityBadge);

        // The archetype or combo badge is inserted at the front of the list rather than appended.
        boolean isModularCombo = atomic != null && atomic.modularSpec != null &&
                atomic.modularSpec.comboId != null && !atomic.modularSpec.comboId.isEmpty();
        if (matchedUtility != null) {
            craftingBadges.add(0, identifiedArch.getBadge());
        } else if (isModularCombo) {
            craftingBadges.add(0, "§d[Combo: " + atomic.modularSpec.comboName + "]");
        } else if (identifiedArch != null && (atomic == null || atomic.modularSpec == null || !atomic.modularSpec.isFrostfire)) {
            craftingBadges.add(0, identifiedArch.getBadge());
        }

        // The cost before the stability factor depends on resource and tier level. Tier 3 energy
        // gives 19, tier 3 rage gives 21, tier 4 blood gives 3, and tier 4 mana gives 24.
        int tierScaledCost;
        if (baseRuneSpell != null) {
            tierScaledCost = baseRuneSpell.resourceCost();
            baseDmg = baseRuneSpell.baseDamage();
            cooldown = baseRuneSpell.cooldownTicks();
            radius = baseRuneSpell.radius();
            range = baseRuneSpell.range();
        } else if (resourceType == SpellResourceType.ENERGY) {
            tierScaledCost = 10 + tier.tierLevel * 3;
        } else if (resourceType == SpellResourceType.RAGE) {
            tierScaledCost = 12 + tier.tierLevel * 3;
        } else if (resourceType == SpellResourceType.BLOOD) {
            tierScaledCost = Math.max(1, 1 + tier.tierLevel / 2);
        } else {
            tierScaledCost = 8 + tier.tierLevel * 4;
        }

        int resourceCost;
        // Blood cost is rounded and clamped to the range 1 to 6. Other costs are rounded with a
        // floor of 5. Tier 4 mana gives round(24 * 1.25) = 30 at VOLATILE and round(24 * 0.85) =
        // 20 at HARMONY.
        if (baseRuneSpell != null) {
            resourceCost = baseRuneSpell.resourceCost();
        } else if (resourceType == SpellResourceType.BLOOD) {
            resourceCost = Math.max(1, Math.min(6, Math.round(tierScaledCost * stabilityCostMultiplier)));
        } else {
            resourceCost = Math.max(5, Math.round(tierScaledCost * stabilityCostMultiplier));
        }
        // manaCost equals resourceCost for mana spells. For other resources it uses the mana
        // formula with the same stability factor, so the rune-count manaCost from earlier does not
        // reach the result.
        manaCost = resourceType == SpellResourceType.MANA ? resourceCost : Math.max(5, Math.round((8 + tier.tierLevel * 4) * stabilityCostMultiplier));

        int powerRating = 0;
        for (RuneType r : runes) powerRating += r.getPowerRating();
        // A rune set whose power ratings sum to zero or less falls back to the truncated damage,
        // with a floor of 10.
        if (powerRating <= 0) powerRating = Math.max(10, (int)baseDmg);

        // A closed circuit adds a further 25% to damage and power rating after the stability step.
        if (flowResult != null && flowResult.hasClosedLoop) {
            baseDmg *= 1.25f;
            powerRating = (int)(powerRating * 1.25f);
        }

        int strainRating = 0;
        // strainRating sums the per-cell heat after all cooling. It is separate from the strain
        // type totals used for instability.
        for (int s : cellStrainAccumulator) strainRating += s;

        hasConduitLoop = hasConduitLoop || (flowResult != null && flowResult.hasClosedLoop) || geo.isLaminarLoop;

        List<String> weaponSynergies = new ArrayList<>();
        // The same three weapon lines are attached to every result.
        weaponSynergies.add("STAFF: +25% Range, -20% Cast Time");
        weaponSynergies.add("SCEPTER: +15% Potency, +1 Chaining");
        weaponSynergies.add("TOME: -30% Resource Cost, +20% Stability");

        // =====================================================================
        // SUPPORT GEM ASSEMBLY — assign the resolved gem as the spell form
        // =====================================================================

        // Override spell name and form with the Support Gem
        spellName = targetSupportGem.displayName;
        // From here the support gem sets the visible identity. Whatever name, form, category and
        // element the steps above chose, the result always carries the gem's displayName,
        // SELF_UTILITY, COMBAT_DAMAGE and the element mapped from the gem. The earlier choices
        // still shaped the resource type, cost, damage and stability tier.
        form = SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
        category = SpellSynthesisResult.SpellCategory.COMBAT_DAMAGE;
        element = resolvePrimaryElement(targetSupportGem);

        // The dye color chosen earlier is replaced by the gem's color; the dye name and sound
        // pitch are kept.
        customDyeColor = targetSupportGem.color;

        // Build the specialized SpellSynthesisResult for Support Gem
        SpellSynthesisResult result = new SpellSynthesisResult(
                spellName, category, form, element, domain, keystone,
                baseDmg, radius, range, cooldown, manaCost, resourceType, resourceCost,
                instabilityPercentage, isHarmonized, isAwakened, awakenedPerk,
                carriedMasteryXp, isTriShot, isDetonationBurst, isPersistentAura,
                hotspots, strainMap, runes, synergies, linkSlots,
                hasSonicBoom, hasStarryTrail, hasElectricArcs, hasSmokeTrail,
                customDyeName, customDyeColor, soundPitchMod,
                geo.isMirrorSymmetric, geo.isRotationalSymmetric, geo.isLaminarLoop,
                geo.isTurbulenceConflict, geo.isHollowEyeVacuum, geo.isCorridorPiercing,
                geo.hasToxicLifesteal, geo.hasSonicShockwave, geo.hasArmorPierce,
                geo.hasGlacialConduction, geo.hasIgnitingConduction, geo.hasTeslaArcConduction,
                geo.hasGravityVortex, env.isInfernal, env.isAquatic, env.isCelestial,
                craftingBadges, totalChainCount, totalForkCount, totalPierceCount,
                totalEchoChance, totalRadiusBonus, totalArmorPenetration, totalLifestealRatio,
                totalManaEfficiency, totalCooldownReduction, totalProjectileSpeedBonus,
                totalBurnDurationTicks, totalFreezeDurationTicks, totalSuctionRadius, totalMasteryXpBonus,
                activeMobInfusion != null ? activeMobInfusion.label : "",
                activeMobInfusion != null ? activeMobInfusion.perkDescription : "",
                activeMobInfusion != null && isHarmonized,
                geo.homingStrength, geo.ricochetBounces, geo.isBoomerang,
                geo.isOrbitingShield, geo.isClusterBomb,
                geo.triggerOnCrit, geo.triggerOnDamageTaken, geo.triggerOnKill, geo.triggerOnDodge, geo.triggerOnBlock,
                geo.patternHasProliferation, geo.hasShatterExplosion, geo.hasStaticOverload, geo.isBloodMagic,
                geo.summonType, geo.minionCount, geo.isCounterspell,
                geo.isRogueKick, geo.isWarriorPummel, geo.isChanneledContinuous, geo.isChargedCast
        );

        // Attach the resolved gem and its synthesis quality to the result
        result.targetSupportGem = targetSupportGem;
        // Gem quality is the name of the stability band.
        result.supportGemQuality = stabilityTier;
        // A grid that is neither harmonized nor at zero instability gets 1.00 up to 120 and 0.85
        // above that; every other grid gets 1.15. A grid awakened through a domain but with
        // positive instability is rated by its instability, not by its awakening.
        result.supportGemEfficiency = (!isHarmonized && instabilityPercentage > 0)
                ? (instabilityPercentage <= 120 ? 1.00f : 0.85f)
                : 1.15f;

        // Null out the old archetype fields — gems are not archetypes
        result.archetype = null;
        // Fields for archetypes, base runes, modular specs, transformations and reserved resources
        // are reset for gem results, and the ratings derived above are then copied in.
        result.baseRune = null;
        result.modularSpec = null;
        result.isTransformation = false;
        result.transformationMobId = null;
        result.transformationTitle = "";
        result.isReservedResource = false;
        result.reservedAmount = 0;
        result.elementWeights = elementWeights;
        result.powerRating = powerRating;
        result.stabilityTier = stabilityTier;
        result.strainRating = strainRating;
        result.hasConduitLoop = hasConduitLoop;
        result.weaponSynergies = weaponSynergies;

        // When flow analysis ran, a positive compiler heat takes precedence and gains 25 if the
        // circuit is closed; otherwise the flow's own heat is used. Cooling likewise prefers a
        // positive compiler value. Without flow analysis, the compiler's values are used, or zero
        // when there is no compiler spec.
        if (flowResult != null) {
            result.hasClosedLoop = flowResult.hasClosedLoop;
            result.closedLoopSlots = flowResult.loopSlots;
            result.poweredSlots = flowResult.poweredSlots;
            result.gridHeat = (atomic != null && atomic.rawHeat > 0) ? (atomic.rawHeat + (flowResult.hasClosedLoop ? 25 : 0)) : flowResult.gridHeat;
            result.coolingCapacity = (atomic != null && atomic.cooling > 0) ? atomic.cooling : flowResult.coolingCapacity;
        } else {
            result.gridHeat = atomic != null ? atomic.rawHeat : 0;
            result.coolingCapacity = atomic != null ? atomic.cooling : 0;
        }

        // Clear crafting badges and add Gem-specific ones
        result.craftingBadges.clear();
        // The badge list was emptied on the line above. The result therefore shows only these gem
        // lines, not the environment, card, attribute or stability badges gathered earlier.
        result.craftingBadges.add("§b◈ [SUPPORT GEM] §f" + targetSupportGem.displayName);
        result.craftingBadges.add("§e◈ [" + targetSupportGem.tag.toUpperCase() + "] §7" + targetSupportGem.description);
        // Percent lines print the rounded difference from 1.0, with an explicit plus for gains;
        // negative values carry their own minus. damageMult 1.3 prints +30% and costMult 0.8
        // prints -20%. A multiplier of exactly 1.0 is left out.
        if (targetSupportGem.damageMult != 1.0f)
            result.craftingBadges.add(" §c✦ Damage: " + (Math.round((targetSupportGem.damageMult - 1) * 100) > 0 ? "+" : "") + Math.round((targetSupportGem.damageMult - 1) * 100) + "%");
        if (targetSupportGem.costMult != 1.0f)
            result.craftingBadges.add(" §b✦ Resource Cost: " + (Math.round((targetSupportGem.costMult - 1) * 100) > 0 ? "+" : "") + Math.round((targetSupportGem.costMult - 1) * 100) + "%");
        if (targetSupportGem.cooldownMult != 1.0f)
            result.craftingBadges.add(" §e✦ Cooldown: " + (Math.round((targetSupportGem.cooldownMult - 1) * 100) > 0 ? "+" : "") + Math.round((targetSupportGem.cooldownMult - 1) * 100) + "%");
        if (targetSupportGem.aoeMult != 1.0f)
            result.craftingBadges.add(" §6✦ Area of Effect: +" + Math.round((targetSupportGem.aoeMult - 1) * 100) + "%");
        // Leech, chain and echo lines appear only for positive values. An echoCount of 2 with
        // echoDamageRatio 0.5 prints 2x (50% dmg).
        if (targetSupportGem.leechRatio > 0)
            result.craftingBadges.add(" §4✦ Life Leech: +" + Math.round(targetSupportGem.leechRatio * 100) + "%");
        if (targetSupportGem.chainCount > 0)
            result.craftingBadges.add(" §e✦ Chain Targets: +" + targetSupportGem.chainCount);
        if (targetSupportGem.echoCount > 0)
            result.craftingBadges.add(" §5✦ Echo Repeats: " + targetSupportGem.echoCount + "x (" + Math.round(targetSupportGem.echoDamageRatio * 100) + "% dmg)");

        // The efficiency badge follows the same rule as supportGemEfficiency: stable up to 120,
        // volatile above that, and flawless when harmonized or at zero instability.
        if (!isHarmonized && instabilityPercentage > 0) {
            if (instabilityPercentage <= 120)
                result.craftingBadges.add("§a◈ [Stable Synthesis] §f100% Support Efficiency");
            else
                result.craftingBadges.add("§6◈ [Volatile Synthesis] §f-15% Support Efficiency");
        } else {
            result.craftingBadges.add("§b◈ [Flawless Harmony] §f+15% Support Efficiency");
        }

        // A final hint line closes the badge list of every gem result.
        result.craftingBadges.add("§8▸ Socket below any spell in [O] Hotbar Matrix");

        return result;
    }

    // ---- Support Gem Helper Methods ----

    private static net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement resolvePrimaryElement(SupportGemType gem) {
        // Maps the gem's element string after upper-casing it. LEECH becomes BLOOD, DEFENSE and
        // AREA both become EARTH, and SWIFT becomes WIND. A null gem, a null element or any
        // unlisted string gives ARCANE.
        if (gem == null || gem.element == null) return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.ARCANE;
        return switch (gem.element.toUpperCase()) {
            case "FIRE" -> net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FIRE;
            case "FROST" -> net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FROST;
            case "LIGHTNING" -> net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.LIGHTNING;
            case "HOLY" -> net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.HOLY;
            case "VOID" -> net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID;
            case "LEECH" -> net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.BLOOD;
            case "DEFENSE" -> net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.EARTH;
            case "SWIFT" -> net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.WIND;
            case "AREA" -> net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.EARTH;
            default -> net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.ARCANE;
        };
    }

    // ---- Rune Color Helpers ----

    private static boolean isFireLight(RuneType r) {
        // These four tests define the corner families for prismatic domains. Each checks
        // membership in a fixed set, and a null rune matches none of them.
        return r == RuneType.RUNE_H || r == RuneType.RUNE_X || r == RuneType.RUNE_B || r == RuneType.RUNE_W;
    }

    private static boolean isFrostWater(RuneType r) {
        return r == RuneType.RUNE_K || r == RuneType.RUNE_N || r == RuneType.RUNE_U;
    }

    private static boolean isVoidSoul(RuneType r) {
        return r == RuneType.RUNE_M || r == RuneType.RUNE_O || r == RuneType.RUNE_Y || r == RuneType.RUNE_J;
    }

    private static boolean isEarthLife(RuneType r) {
        return r == RuneType.RUNE_F || r == RuneType.RUNE_T || r == RuneType.RUNE_P;
    }

    /**
     * Checks the first totalSlots slots, also bounded by method_5439 so a smaller inventory is
     * never read past its end. Returns false for a null inventory.
     */
    private static boolean hasGridItem(class_1263 inv, int totalSlots, class_1792 item) {
        if (inv == null) return false;
        for (int i = 0; i < totalSlots && i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960() && stack.method_31574(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the attribute instance from the player via method_5996 and its value via method_6194.
     * A null player, attribute or instance returns the fallback, which analyzeGrid picks so that
     * no bonus applies.
     */
    private static double getPlayerAttributeValue(class_1657 player, class_1320 attribute, double fallback) {
        if (player == null || attribute == null) {
            return fallback;
        }
        class_1324 inst = player.method_5996(attribute);
        return inst != null ? inst.method_6194() : fallback;
    }

    /**
     * Builds a display name in priority order. First comes a caller-given category name, unless it
     * is blank or equal, ignoring case, to the generic element-plus-form name. Then a domain name,
     * a keystone name, a synergy name, and finally the classic table. At most one prefix is added:
     * the dye name, else Awakened, else Volatile for instability above 160.
     */
    public static String generateProceduralSpellName(SpellforgeTier tier, PrimaryElement element, DeliveryForm form,
                                                     SpellCategory category, CenterKeystone keystone, PrismaticDomain domain,
                                                     List<RunicSynergy> synergies, List<RuneType> runes,
                                                     boolean isHarmonized, boolean isAwakened, int instabilityPercentage,
                                                     MatrixGeometryAnalyzer.GeometryAnalysis geo,
                                                     net.dalsavik.spelltesting.synthesis.ForgeEnvironmentScanner.EnvironmentAffinity env,
                                                     String customDyeName,
                                                     String categoryBaseName) {
        String baseName = null;
        // genericFallback is empty when element or form is null.
        String genericFallback = (element != null && form != null) ? element.name + " " + form.title : "";
        
        // Passing the generic element-plus-form text as categoryBaseName has the same effect as
        // passing nothing, so the more specific sources below can still name the spell.
        if (categoryBaseName != null && !categoryBaseName.trim().isEmpty() && !categoryBaseName.equalsIgnoreCase(genericFallback)) {
            baseName = categoryBaseName.trim();
        }
        
        // Prism Domain Names
        if (baseName == null && domain != null && domain != PrismaticDomain.NONE) {
            baseName = switch (domain) {
                // Only DOMAIN_ETERNAL_SUN depends on the element: with HOLY it becomes Sun God's
                // Judgement.
                case DOMAIN_ETERNAL_SUN -> (element == PrimaryElement.HOLY) ? "Sun God's Judgement" : "Wrath of the Sun";
                case DOMAIN_ABSOLUTE_ZERO -> "Absolute Zero";
                case DOMAIN_VOID_STAR -> "Void Star";
                case DOMAIN_GAIA_BASTION -> "Gaia's Bastion";
                default -> null;
            };
        }
        
        // Keystone Names
        if (baseName == null && keystone != null && keystone != CenterKeystone.NONE) {
            // Keystone names apply only when no domain name was found. An unlisted keystone yields
            // null and lets the synergy check run.
            baseName = switch (keystone) {
                case METEOR_STARFALL -> "Cataclysmic Meteor";
                case CHRONO_DISTORTION -> "Chrono Distortion";
                case SPELL_MIRROR -> "Ethereal Echo";
                case SINGULARITY_BLACK_HOLE -> "Event Horizon";
                case SHADOW_VEIL -> "Shadow Veil";
                default -> null;
            };
        }
        
        // Synergy / Special Secret Names
        if (baseName == null && synergies != null) {
            // Synergies are checked in this order, so a list holding both SUPERNOVA_CATACLYSM and
            // TESLA_CONDUIT is named Supernova whatever their order in the list.
            if (synergies.contains(RunicSynergy.SECRET_SUN_GOD_JUDGEMENT)) baseName = "Judgement of the Sun God";
            else if (synergies.contains(RunicSynergy.SECRET_OUROBOROS_INFINITY)) baseName = "Ouroboros Loop";
            else if (synergies.contains(RunicSynergy.SECRET_PHOENIX_REBIRTH)) baseName = "Phoenix Rebirth";
            else if (synergies.contains(RunicSynergy.SUPERNOVA_CATACLYSM)) baseName = "Supernova";
            else if (synergies.contains(RunicSynergy.GLACIAL_ICE_LANCE)) baseName = "Glacial Lance";
            else if (synergies.contains(RunicSynergy.MAGMA_GEYSER)) baseName = "Magma Geyser";
            else if (synergies.contains(RunicSynergy.TESLA_CONDUIT)) baseName = "Tesla Arc";
            else if (synergies.contains(RunicSynergy.TOXIC_PLAGUE)) baseName = "Toxic Plague";
            else if (synergies.contains(RunicSynergy.TIDAL_MAELSTROM)) baseName = "Maelstrom";
            else if (synergies.contains(RunicSynergy.VAMPIRIC_SIPHON)) baseName = "Vampiric Siphon";
            else if (synergies.contains(RunicSynergy.BASTION_COLOSSUS)) baseName = "Colossus Bastion";
            else if (synergies.contains(RunicSynergy.SERAPH_GRACE)) baseName = "Seraph's Grace";
            else if (synergies.contains(RunicSynergy.PLASMA_CORE)) baseName = "Plasma Core";
            else if (synergies.contains(RunicSynergy.BALL_LIGHTNING_ORBITERS)) baseName = "Ball Lightning";
        }
        
        if (baseName == null) {
            // When nothing specific matched, the classic table supplies a name, so baseName is
            // non-null from here on.
            baseName = getClassicSpellName(element, form, geo);
        }
        
        // The dye prefix is skipped when the name already contains the dye name in any letter
        // case. For example, dye Crimson with Fire Nova returns Crimson Fire Nova. Each prefix
        // returns at once, so an awakened, dyed spell gets only the dye prefix.
        if (customDyeName != null && !customDyeName.isEmpty()) {
            if (!baseName.toLowerCase().contains(customDyeName.toLowerCase())) {
                return customDyeName + " " + baseName;
            }
        }
        
        // Awakened is not added to names that already start with it or that contain an
        // apostrophe-s or an of-the phrase, such as Gaia's Bastion or Judgement of the Sun God.
        if (isAwakened && !baseName.startsWith("Awakened ") && !baseName.contains(" of the ") && !baseName.contains("'s ")) {
            return "Awakened " + baseName;
        }
        
        // Volatile marks only instability above 160, the MELTDOWN band used by analyzeGrid.
        if (instabilityPercentage > 160 && !baseName.startsWith("Volatile ")) {
            return "Volatile " + baseName;
        }
        
        return baseName;
    }
    
    /**
     * Looks up a name from the element family and the form; null inputs default to FIRE and
     * PROJECTILE. Fire bolts with a positive fork bonus become Pyroblast, and lightning bolts with
     * a positive chain bonus become Chain Lightning.
     */
    private static String getClassicSpellName(PrimaryElement element, DeliveryForm form, MatrixGeometryAnalyzer.GeometryAnalysis geo) {
        if (element == null) element = PrimaryElement.FIRE;
        if (form == null) form = DeliveryForm.PROJECTILE;
        
        return switch (element) {
            // Related elements share a table, so MAGMA and DRAGONFIRE read the fire names. Within
            // each table, paired forms such as NOVA and NOVA_AREA give the same name, and elements
            // without their own case use the arcane table.
            case FIRE, MAGMA, DRAGONFIRE -> switch (form) {
                case BOLT, PROJECTILE -> geo != null && geo.patternForkBonus > 0 ? "Pyroblast" : "Fireball";
                case NOVA, NOVA_AREA -> "Fire Nova";
                case LANCE, PIERCING_BEAM -> "Fire Lance";
                case STORM, LINGERING_CLOUD -> "Firestorm";
                case BLAST -> "Combustion";
                case VORTEX -> "Fire Vortex";
                case SINGULARITY -> "Solar Core";
                case WAVE, PERSISTENT_AURA -> "Flame Wave";
                case SELF_UTILITY -> "Flame Cloak";
                case TEAM_BUFF -> "Raid Bloodlust";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Fire Shield";
                default -> "Fireball";
            };
            case FROST, ICE_LANCE -> switch (form) {
                case BOLT, PROJECTILE -> "Frostbolt";
                case NOVA, NOVA_AREA -> "Frost Nova";
                case LANCE, PIERCING_BEAM -> "Ice Lance";
                case STORM, LINGERING_CLOUD -> "Blizzard";
                case BLAST -> "Glacial Burst";
                case VORTEX -> "Frost Vortex";
                case SINGULARITY -> "Frozen Orb";
                case WAVE, PERSISTENT_AURA -> "Cone of Cold";
                case SELF_UTILITY -> "Ice Ward";
                case TEAM_BUFF -> "Glacial Aura";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Glacial Barrier";
                default -> "Frostbolt";
            };
            case LIGHTNING, TESLA -> switch (form) {
                case BOLT, PROJECTILE -> geo != null && geo.patternChainBonus > 0 ? "Chain Lightning" : "Lightning Bolt";
                case NOVA, NOVA_AREA -> "Thunderclap";
                case LANCE, PIERCING_BEAM -> "Thunderbolt";
                case STORM, LINGERING_CLOUD -> "Stormcall";
                case BLAST -> "Static Shock";
                case VORTEX -> "Lightning Vortex";
                case SINGULARITY -> "Plasma Sphere";
                case WAVE, PERSISTENT_AURA -> "Shockwave";
                case SELF_UTILITY -> "Lightning Rush";
                case TEAM_BUFF -> "Storm Surge";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Static Shield";
                default -> "Lightning Bolt";
            };
            case EARTH -> switch (form) {
                case BOLT, PROJECTILE -> "Stone Shard";
                case NOVA, NOVA_AREA -> "Earthquake";
                case LANCE, PIERCING_BEAM -> "Stone Javelin";
                case STORM, LINGERING_CLOUD -> "Sandstorm";
                case BLAST -> "Seismic Slam";
                case VORTEX -> "Quicksand";
                case SINGULARITY -> "Gravity Well";
                case WAVE, PERSISTENT_AURA -> "Tectonic Wave";
                case SELF_UTILITY -> "Stone Armor";
                case TEAM_BUFF -> "Earthen Fortitude";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Stone Bastion";
                default -> "Stone Shard";
            };
            case WATER, STEAM -> switch (form) {
                case BOLT, PROJECTILE -> "Water Jet";
                case NOVA, NOVA_AREA -> "Tidal Splash";
                case LANCE, PIERCING_BEAM -> "Hydro Cannon";
                case STORM, LINGERING_CLOUD -> "Riptide";
                case BLAST -> "Geyser";
                case VORTEX -> "Whirlpool";
                case SINGULARITY -> "Water Sphere";
                case WAVE, PERSISTENT_AURA -> "Tidal Wave";
                case SELF_UTILITY -> "Water Cloak";
                case TEAM_BUFF -> "Tidal Blessing";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Oceanic Aegis";
                default -> "Water Jet";
            };
            case WIND -> switch (form) {
                case BOLT, PROJECTILE -> "Wind Blade";
                case NOVA, NOVA_AREA -> "Zephyr Nova";
                case LANCE, PIERCING_BEAM -> "Gale Piercer";
                case STORM, LINGERING_CLOUD -> "Typhoon";
                case BLAST -> "Sonic Blast";
                case VORTEX -> "Cyclone";
                case SINGULARITY -> "Vacuum Rift";
                case WAVE, PERSISTENT_AURA -> "Wind Shear";
                case SELF_UTILITY -> "Zephyr Cloak";
                case TEAM_BUFF -> "Windfury Rush";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Gale Bulwark";
                default -> "Wind Blade";
            };
            case VOID, SOUL, ECLIPSE -> switch (form) {
                case BOLT, PROJECTILE -> "Shadow Bolt";
                case NOVA, NOVA_AREA -> "Void Nova";
                case LANCE, PIERCING_BEAM -> "Void Beam";
                case STORM, LINGERING_CLOUD -> "Void Storm";
                case BLAST -> "Chaos Blast";
                case VORTEX -> "Void Vortex";
                case SINGULARITY -> "Black Hole";
                case WAVE, PERSISTENT_AURA -> "Shadow Wave";
                case SELF_UTILITY -> "Shadow Stride";
                case TEAM_BUFF -> "Void Veil";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Void Shell";
                default -> "Shadow Bolt";
            };
            case HOLY, ASTRAL, SUPERNOVA, PLASMA -> switch (form) {
                case BOLT, PROJECTILE -> "Holy Smite";
                case NOVA, NOVA_AREA -> "Holy Nova";
                case LANCE, PIERCING_BEAM -> "Sunbeam";
                case STORM, LINGERING_CLOUD -> "Holy Rain";
                case BLAST -> "Consecration";
                case VORTEX -> "Radiant Vortex";
                case SINGULARITY -> "Solar Core";
                case WAVE, PERSISTENT_AURA -> "Divine Wave";
                case SELF_UTILITY -> "Divine Blessing";
                case TEAM_BUFF -> "Holy Sanctuary";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Aegis of Light";
                default -> "Holy Smite";
            };
            case BLOOD -> switch (form) {
                case BOLT, PROJECTILE -> "Blood Bolt";
                case NOVA, NOVA_AREA -> "Blood Boil";
                case LANCE, PIERCING_BEAM -> "Sanguine Spike";
                case STORM, LINGERING_CLOUD -> "Crimson Rain";
                case BLAST -> "Exsanguinate";
                case VORTEX -> "Blood Vortex";
                case SINGULARITY -> "Blood Font";
                case WAVE, PERSISTENT_AURA -> "Blood Wave";
                case SELF_UTILITY -> "Blood Pact";
                case TEAM_BUFF -> "Crimson Rush";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Sanguine Shell";
                default -> "Blood Bolt";
            };
            case ACID, BLIGHT, LIFE -> switch (form) {
                case BOLT, PROJECTILE -> "Poison Dart";
                case NOVA, NOVA_AREA -> "Toxic Bloom";
                case LANCE, PIERCING_BEAM -> "Acid Spray";
                case STORM, LINGERING_CLOUD -> "Spore Cloud";
                case BLAST -> "Toxic Burst";
                case VORTEX -> "Briar Vortex";
                case SINGULARITY -> "Seed of Corruption";
                case WAVE, PERSISTENT_AURA -> "Thorn Wave";
                case SELF_UTILITY -> "Botanical Ward";
                case TEAM_BUFF -> "Nature's Grace";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Bramble Shield";
                default -> "Poison Dart";
            };
            case TIME -> switch (form) {
                case BOLT, PROJECTILE -> "Temporal Bolt";
                case NOVA, NOVA_AREA -> "Time Dilation";
                case LANCE, PIERCING_BEAM -> "Chronostrike";
                case STORM, LINGERING_CLOUD -> "Time Rift";
                case BLAST -> "Temporal Distortion";
                case VORTEX -> "Time Vortex";
                case SINGULARITY -> "Event Horizon";
                case WAVE, PERSISTENT_AURA -> "Time Warp";
                case SELF_UTILITY -> "Time Stasis";
                case TEAM_BUFF -> "Temporal Haste";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Chrono Ward";
                default -> "Temporal Bolt";
            };
            default -> switch (form) {
                case BOLT, PROJECTILE -> "Arcane Missiles";
                case NOVA, NOVA_AREA -> "Arcane Explosion";
                case LANCE, PIERCING_BEAM -> "Disintegrate";
                case STORM, LINGERING_CLOUD -> "Arcane Storm";
                case BLAST -> "Arcane Blast";
                case VORTEX -> "Arcane Vortex";
                case SINGULARITY -> "Arcane Orb";
                case WAVE, PERSISTENT_AURA -> "Arcane Wave";
                case SELF_UTILITY -> "Arcane Ward";
                case TEAM_BUFF -> "Arcane Battery";
                case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Arcane Barrier";
                default -> "Arcane Bolt";
            };
        };
    }

    /**
     * Runs circuit analysis from tier level 2 up and copies its active links into linkSlots
     * without duplicates. It adds a resonance badge for a closed loop, or a pathway badge when at
     * least two slots are powered.
     */
    private static net.dalsavik.spelltesting.synthesis.CircuitFlowAnalyzer.FlowResult evaluateCircuitConduitFlow(
            SpellforgeTier tier, int gridSize, int centerSlot, class_1263 gridInv,
            Map<Integer, RuneType> gridSlotRunes, RunicSynergy.CenterKeystone keystone,
            List<int[]> linkSlots, List<RunicSynergy> synergies, List<String> craftingBadges) {

        if (tier.tierLevel < 2) return null;

        CircuitFlowAnalyzer.FlowResult flow = CircuitFlowAnalyzer.analyzeFlow(gridInv, gridSize, centerSlot, gridSlotRunes, keystone);
        if (flow != null) {
            for (int[] link : flow.activeLinks) {
                // Links with a fourth entry carry a loop flag; shorter ones are treated as not
                // part of a loop.
                int isLoop = link.length >= 4 ? link[3] : 0;
                addUniqueConduitLink(linkSlots, link[0], link[1], link[2], isLoop);
            }
            if (flow.hasClosedLoop) {
                craftingBadges.add("§6[Resonance] Closed Circuit (+25% Power Bonus)");
            } else if (!flow.poweredSlots.isEmpty() && flow.poweredSlots.size() > 1) {
                craftingBadges.add("§a[Pathway] Complete Energy Flow");
            }
        }
        return flow;
    }

    /**
     * Treats links as unordered pairs, so 4-5 and 5-4 are the same link. An existing link is kept
     * unchanged, except that a non-loop link is replaced when the same pair arrives flagged as a
     * loop. Example: existing {5, 4, c} and a new loop link 4-5 with color d becomes {4, 5, d, 1}.
     * Links added earlier by other detectors have three entries and count as non-loop.
     */
    private static void addUniqueConduitLink(List<int[]> linkSlots, int sA, int sB, int color, int isLoop) {
        int min = Math.min(sA, sB);
        int max = Math.max(sA, sB);
        for (int i = 0; i < linkSlots.size(); i++) {
            int[] existing = linkSlots.get(i);
            int eMin = Math.min(existing[0], existing[1]);
            int eMax = Math.max(existing[0], existing[1]);
            if (eMin == min && eMax == max) {
                if (isLoop == 1 && (existing.length < 4 || existing[3] == 0)) {
                    linkSlots.set(i, new int[]{sA, sB, color, 1});
                }
                return;
            }
        }
        linkSlots.add(new int[]{sA, sB, color, isLoop});
    }

    /**
     * This three-argument form records a non-loop link.
     */
    private static void addUniqueConduitLink(List<int[]> linkSlots, int sA, int sB, int color) {
        addUniqueConduitLink(linkSlots, sA, sB, color, 0);
    }
}
