/*
 * Turns a grid of item stacks into a compiled spell. compileMatrix scans each occupied slot, and
 * runes, item-id substrings, mob catalysts and gem catalysts add form votes, element weights,
 * resource-pool weights, and counters for speed, heaviness, homing and cooling. After the scan it
 * picks the most-voted form and the heaviest elements, and applies any two-element combo from
 * ElementalComboRegistry. It then derives color, damage, radius, speed, resource type and cost,
 * lets SpellTradeoffModifier scale those numbers, and computes heat and instability from the
 * result. Values go both to an AtomicSpec and to the ModularSpellSpec it carries, and
 * transformation spells also pick a mob before a name is generated last.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.spelltesting.reaction.ElementalComboRegistry;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Holds only static members: compileMatrix is the entry point, and the two private methods build
 * the display name from the finished spec.
 */
public class AtomicSpellCompiler {

    /**
     * Represents compiled attributes for a spell.
     */
    public static class AtomicSpec {
        /**
         * These defaults stand only until compileMatrix runs, which reassigns form,
         * primaryElement, the three colors, speed, baseDamage, radius, homingStrength, rawHeat,
         * cooling and instability on every compile.
         */
        public DeliveryForm form = DeliveryForm.PROJECTILE;
        public PrimaryElement primaryElement = PrimaryElement.FIRE;
        public float colorR = 1.0f;
        public float colorG = 0.5f;
        public float colorB = 0.1f;
        public float speed = 1.85f;
        public float baseDamage = 16.0f;
        public float radius = 3.5f;
        public float homingStrength = 0.0f;
        public int orbitalCount = 0;
        public int instability = 65;
        public int rawHeat = 45;
        public int cooling = 0;
        public float freezeRadius = 0.0f;
        public int spikeCount = 0;
        public float conductionRadius = 0.0f;
        public int natureGrowthPulses = 0;
        /**
         * Each AtomicSpec owns its own ModularSpellSpec, which compileMatrix fills alongside the
         * flat fields. Forks, pierce, lifesteal, combo data, resource data and transformation
         * state are written only there.
         */
        public ModularSpellSpec modularSpec = new ModularSpellSpec();
    }

    /**
     * Reads every slot once to build tallies, then resolves them in a fixed order: form, elements
     * and combo, color, ratios, levitation, resource, motion and size, tradeoffs, heat,
     * transformation, name. Later steps read values set earlier; for example, heat checks
     * hasLevitation and castHasteBonus after combos and tradeoffs may have set them. An empty grid
     * gives a FIRE PROJECTILE with mana cost 18, damage 16.2 and radius 3.35 before tradeoffs.
     */
    public static AtomicSpec compileMatrix(List<class_1799> grid) {
        AtomicSpec spec = new AtomicSpec();
        // Alias to the nested spec, so every write through mod lands in spec.modularSpec.
        ModularSpellSpec mod = spec.modularSpec;
        
        // Element tallies decide the dominant element, color, ratios, damage and radius. Runes add
        // scaled weights, while substrings add small fixed amounts.
        int fireWeight = 0;
        int iceWeight = 0;
        int thunderWeight = 0;
        int natureWeight = 0;
        int waterWeight = 0;
        int windWeight = 0;
        int poisonWeight = 0;
        int bloodWeight = 0;
        int voidWeight = 0;
        int holyWeight = 0;
        int chronoWeight = 0;
        int rageWeight = 0;
        // These three pools, plus manaWeight, are compared after the scan to choose RAGE, ENERGY,
        // BLOOD or MANA. They are not part of totalWeight.
        int energyWeight = 0;
        int manaWeight = 0;
        int sacrificialWeight = 0;
        
        // Motion counters: speed gains 18% per speedCount and loses 20% per heavyCount, homing
        // gains 0.12 per homingCount, and all three also raise heat.
        int speedCount = 0;
        int heavyCount = 0;
        int homingCount = 0;
        // Each cooling count is worth 25 cooling against rawHeat.
        int coolingCount = 0;
        // modifierCount is read only when computing rawHeat, at 12 heat per point.
        int modifierCount = 0;
        // Only tested for being non-zero, as one condition for levitation.
        int featherCount = 0;
        
        // Zoomorphic/Beast catalyst counts
        int wolfBeastCount = 0;
        // Beast category counters are read only when TRANSFORMATION wins and no mob vote exists.
        int bearBeastCount = 0;
        int raptorBeastCount = 0;
        int titanBeastCount = 0;
        int leviathanBeastCount = 0;
        int spiderBeastCount = 0;
        int genericBeastCount = 0;

        // Vote totals per mob id string; the largest entry picks the transformation target.
        Map<String, Integer> mobVotes = new HashMap<>();
        // Vote totals per form; a form with no entry counts as zero, and the highest total wins
        // after the scan.
        Map<DeliveryForm, Integer> formVotes = new HashMap<>();

        for (int slot = 0; slot < grid.size(); slot++) {
            class_1799 stack = grid.get(slot);
            if (stack == null || stack.method_7960()) continue;
            
            // Center slots (index 12 of a 5x5 matrix, or center slot of a 3x3) have a 3x vote and effect weight
            boolean isCenter = (slot == 12 || slot == grid.size() / 2);
            // The center stack triples only form votes, mob votes and rune elemental weights.
            // Fixed additions such as the +50 pool weights, gem weights and counters are not
            // multiplied. For a 9-slot grid the center index is 9 / 2 = 4; for 25 slots it is 25 /
            // 2 = 12.
            int voteWeight = isCenter ? 3 : 1;

            // =========================================================================
            // 0. RUNE EVALUATION
            // =========================================================================
            net.dalsavik.spelltesting.rune.RuneType rune = net.dalsavik.spelltesting.rune.RuneType.fromStack(stack);
            // A stack can be a rune and also match the item-id rules below, and both contributions
            // add up.
            if (rune != null) {
                // Apply Form Votes weighted
                int[] fv = rune.getFormVotes();
                // Indices 0 to 6 map in order to PROJECTILE, NOVA, BLAST, STORM, VORTEX, LANCE and
                // PERSISTENT_AURA. Shorter or null arrays are skipped entirely, and only positive
                // entries vote. Example: a center rune with fv[2] = 4 adds 12 to BLAST.
                if (fv != null && fv.length >= 7) {
                    if (fv[0] > 0) formVotes.merge(DeliveryForm.PROJECTILE, fv[0] * voteWeight, Integer::sum);
                    if (fv[1] > 0) formVotes.merge(DeliveryForm.NOVA, fv[1] * voteWeight, Integer::sum);
                    if (fv[2] > 0) formVotes.merge(DeliveryForm.BLAST, fv[2] * voteWeight, Integer::sum);
                    if (fv[3] > 0) formVotes.merge(DeliveryForm.STORM, fv[3] * voteWeight, Integer::sum);
                    if (fv[4] > 0) formVotes.merge(DeliveryForm.VORTEX, fv[4] * voteWeight, Integer::sum);
                    if (fv[5] > 0) formVotes.merge(DeliveryForm.LANCE, fv[5] * voteWeight, Integer::sum);
                    if (fv[6] > 0) formVotes.merge(DeliveryForm.PERSISTENT_AURA, fv[6] * voteWeight, Integer::sum);
                }
                
                // Apply Elemental Weights
                int[] ew = rune.getElementalWeights();
                // The ten weights map to fire, ice, thunder, nature, water, wind, index 6, void,
                // holy and chrono. Unlike form votes, zero and negative entries are added too.
                if (ew != null && ew.length >= 10) {
                    fireWeight += ew[0] * voteWeight;
                    iceWeight += ew[1] * voteWeight;
                    thunderWeight += ew[2] * voteWeight;
                    natureWeight += ew[3] * voteWeight;
                    waterWeight += ew[4] * voteWeight;
                    windWeight += ew[5] * voteWeight;
                    bloodWeight += ew[6] * voteWeight;
                    // Index 6 feeds both bloodWeight and poisonWeight, so it counts twice in
                    // totalWeight; poison is later merged into LIFE.
                    poisonWeight += ew[6] * voteWeight; // 6 is Blood/Decay
                    voidWeight += ew[7] * voteWeight;
                    holyWeight += ew[8] * voteWeight;
                    chronoWeight += ew[9] * voteWeight;
                }
                
                // Rune mechanics tweaks
                switch (rune) {
                    // These rune effects apply whatever the rune's weight arrays hold. Only the
                    // form votes in this switch are multiplied by voteWeight; energy, rage and the
                    // counters are not.
                    case RUNE_S:
                        speedCount += 2;
                        formVotes.merge(DeliveryForm.DASH, 15 * voteWeight, Integer::sum);
                        energyWeight += 10;
                        break;
                    case RUNE_Q:
                        formVotes.merge(DeliveryForm.LEAP, 15 * voteWeight, Integer::sum);
                        speedCount++;
                        break;
                    case RUNE_A:
                        // Invisibility ticks stack per rune, so two RUNE_A stacks give 120 ticks
                        // plus any combo bonus.
                        mod.invisibilityTicks += 60;
                        formVotes.merge(DeliveryForm.LINGERING_CLOUD, 15 * voteWeight, Integer::sum);
                        energyWeight += 10;
                        break;
                    case RUNE_L:
                        formVotes.merge(DeliveryForm.PROTECTIVE_WARD, 20 * voteWeight, Integer::sum);
                        break;
                    case RUNE_E:
                        formVotes.merge(DeliveryForm.NOVA, 20 * voteWeight, Integer::sum);
                        break;
                    case RUNE_D:
                        heavyCount += 2;
                        formVotes.merge(DeliveryForm.BLAST, 20 * voteWeight, Integer::sum);
                        break;
                    case RUNE_R:
                        formVotes.merge(DeliveryForm.PROJECTILE, 25 * voteWeight, Integer::sum);
                        // forkCount also grows from water items, WILDFIRE_BLOOM and tradeoffs, and
                        // all these sources stack.
                        mod.forkCount++;
                        break;
                    case RUNE_V:
                        formVotes.merge(DeliveryForm.LANCE, 25 * voteWeight, Integer::sum);
                        // pierceCount also grows from arrow items (2 each) and tradeoff pierce
                        // bonuses.
                        mod.pierceCount++;
                        break;
                    case RUNE_M:
                        formVotes.merge(DeliveryForm.VORTEX, 20 * voteWeight, Integer::sum);
                        mod.vacuumStrength += 0.4f;
                        break;
                    case RUNE_T:
                        mod.manaRegenBonus += 15.0f;
                        break;
                    case RUNE_C:
                        mod.castHasteBonus += 0.25f;
                        break;
                    case RUNE_F:
                        heavyCount += 2;
                        formVotes.merge(DeliveryForm.GROUND_SLAM, 15 * voteWeight, Integer::sum);
                        rageWeight += 10;
                        break;
                    case RUNE_Z:
                        // Adds 24 raw heat through modifierCount and nothing else here.
                        modifierCount += 2;
                        break;
                    case RUNE_G:
                        mod.lifestealRatio += 0.2f;
                        break;
                    default:
                        break;
                }
            }

            // =========================================================================
            // 1. Combat action forms
            // =========================================================================
            class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
            // Every substring rule below tests this lowercased path, so one item can trigger
            // several sections. For example, a spider eye path matches "eye" here (SHADOWSTEP,
            // homing 2). It also matches "spider_eye" in the beast fallback when no catalyst
            // resolves, and again in the sacrificial rule.
            String path = itemId.method_12832().toLowerCase();

            // Only the first matching branch of this chain applies, and the instanceof checks are
            // tested before any substring.
            if (stack.method_7909() instanceof class_1829 || stack.method_7909() instanceof class_1743 || path.contains("battleaxe") || path.contains("greataxe")) {
                // Each combat branch also adds a flat 50 to one resource pool, so a single combat
                // item usually decides the resource type against smaller weights.
                formVotes.merge(DeliveryForm.CLEAVE, 30 * voteWeight, Integer::sum);
                rageWeight += 50;
                mod.hasPoise = true;
            } else if (stack.method_7909() instanceof class_1819) {
                formVotes.merge(DeliveryForm.SHIELD_PARRY, 30 * voteWeight, Integer::sum);
                rageWeight += 50;
                mod.hasPoise = true;
            } else if (path.contains("anvil") || path.contains("hammer") || path.contains("mace") || path.contains("dripstone")) {
                formVotes.merge(DeliveryForm.GROUND_SLAM, 30 * voteWeight, Integer::sum);
                rageWeight += 50;
                natureWeight += 5;
            } else if (path.contains("feather") || path.contains("phantom") || path.contains("breeze")) {
                formVotes.merge(DeliveryForm.LEAP, 20 * voteWeight, Integer::sum);
                energyWeight += 50;
                windWeight += 4;
                featherCount++;
            } else if (path.contains("string") || path.contains("lead") || path.contains("fishing")) {
                formVotes.merge(DeliveryForm.GRAPPLE, 35 * voteWeight, Integer::sum);
                energyWeight += 50;
            } else if (path.contains("pearl") || path.contains("eye") || path.contains("chorus")) {
                formVotes.merge(DeliveryForm.SHADOWSTEP, 35 * voteWeight, Integer::sum);
                energyWeight += 50;
                voidWeight += 5;
                // Two homing counts give homingStrength 0.24 and add 30 raw heat.
                homingCount += 2;
            } else if (path.contains("rabbit") || path.contains("slime")) {
                formVotes.merge(DeliveryForm.VAULT, 25 * voteWeight, Integer::sum);
                energyWeight += 50;
            }

            // =========================================================================
            // 2. Zoomorphic transformation catalysts
            // =========================================================================
            String detectedMob = MobCatalystRegistry.resolveMobCatalyst(stack);
            // A resolved catalyst votes 40 for both its mob and TRANSFORMATION. It bumps at most
            // one beast counter, tested in the order shown, and a mob id matching none of them
            // still votes.
            if (detectedMob != null) {
                mobVotes.merge(detectedMob, 40 * voteWeight, Integer::sum);
                formVotes.merge(DeliveryForm.TRANSFORMATION, 40 * voteWeight, Integer::sum);
                
                if (detectedMob.contains("wolf")) wolfBeastCount++;
                else if (detectedMob.contains("polar_bear") || detectedMob.contains("bear")) bearBeastCount++;
                else if (detectedMob.contains("phantom")) raptorBeastCount++;
                else if (detectedMob.contains("iron_golem") || detectedMob.contains("golem")) titanBeastCount++;
                else if (detectedMob.contains("dolphin") || detectedMob.contains("guardian")) leviathanBeastCount++;
                else if (detectedMob.contains("spider")) spiderBeastCount++;
            } else {
                // Fallback: infer the beast from the item path
                if (path.contains("wolf") || path.contains("pelt") || path.contains("bone") || path.contains("mutton")) {
                    // With no catalyst, the path picks a fixed mob id at 35 votes, and the first
                    // matching branch wins. A path containing both "bone" and "spider_eye"
                    // therefore counts as wolf.
                    wolfBeastCount++;
                    mobVotes.merge("minecraft:wolf", 35 * voteWeight, Integer::sum);
                    formVotes.merge(DeliveryForm.TRANSFORMATION, 35 * voteWeight, Integer::sum);
                } else if (path.contains("salmon") || path.contains("cod") || path.contains("polar") || path.contains("bear")) {
                    bearBeastCount++;
                    mobVotes.merge("minecraft:polar_bear", 35 * voteWeight, Integer::sum);
                    formVotes.merge(DeliveryForm.TRANSFORMATION, 35 * voteWeight, Integer::sum);
                } else if (path.contains("phantom") || path.contains("membrane")) {
                    raptorBeastCount++;
                    mobVotes.merge("minecraft:phantom", 35 * voteWeight, Integer::sum);
                    formVotes.merge(DeliveryForm.TRANSFORMATION, 35 * voteWeight, Integer::sum);
                } else if (path.contains("iron_block") || path.contains("heavy_core") || path.contains("carved_pumpkin") || path.contains("golem")) {
                    titanBeastCount++;
                    mobVotes.merge("minecraft:iron_golem", 35 * voteWeight, Integer::sum);
                    formVotes.merge(DeliveryForm.TRANSFORMATION, 35 * voteWeight, Integer::sum);
                } else if (path.contains("prismarine") || path.contains("nautilus") || path.contains("heart_of_the_sea") || path.contains("scute")) {
                    leviathanBeastCount++;
                    mobVotes.merge("minecraft:dolphin", 35 * voteWeight, Integer::sum);
                    formVotes.merge(DeliveryForm.TRANSFORMATION, 35 * voteWeight, Integer::sum);
                } else if (path.contains("spider_eye") || path.contains("fermented_spider_eye") || path.contains("cobweb")) {
                    spiderBeastCount++;
                    mobVotes.merge("minecraft:spider", 35 * voteWeight, Integer::sum);
                    formVotes.merge(DeliveryForm.TRANSFORMATION, 35 * voteWeight, Integer::sum);
                } else if (path.contains("card") || path.contains("morph") || path.contains("beast") || path.contains("monster")) {
                    // This branch votes 45 for TRANSFORMATION but adds no mob vote. A
                    // transformation won only through it leaves mobVotes empty, so the fallback
                    // chain after the scan chooses the mob.
                    genericBeastCount++;
                    formVotes.merge(DeliveryForm.TRANSFORMATION, 45 * voteWeight, Integer::sum);
                }
            }

            // =========================================================================
            // 3. Resource substrate + elemental catalysts
            // =========================================================================
            // A. Resource Substrate
            if (path.contains("iron") || path.contains("flint") || path.contains("netherite") || path.contains("obsidian") || path.contains("tnt")) {
                // Section A uses separate if statements, so one path can raise several pools at
                // once.
                rageWeight += 50;
            }
            if (path.contains("sugar")) {
                // Sugar adds two speed counts, which alone make the speed multiplier 1.36 before
                // heaviness, plus 16 heat.
                mod.castHasteBonus += 0.35f;
                energyWeight += 50;
                speedCount += 2;
            }
            if (path.contains("amethyst")) {
                // Any positive manaRegenBonus adds a flat 15 heat later, however large the bonus
                // is.
                mod.manaRegenBonus += 20.0f;
                manaWeight += 50;
                voidWeight += 3;
            }
            if (path.contains("lapis") || path.contains("book") || path.contains("glowstone")) {
                manaWeight += 50;
            }
            if (path.contains("nether_wart") || path.contains("spider_eye") || path.contains("bone") || path.contains("redstone")) {
                // Bone hits this rule and the wolf fallback, so one bone can vote TRANSFORMATION
                // and push BLOOD resource.
                sacrificialWeight += 50;
                bloodWeight += 4;
            }

            // B. Elemental Catalyst (Gems)
            if (path.contains("ruby")) {
                // The gem chain is else-if, so a path containing both "ruby" and "diamond" counts
                // only as ruby. Gem weights are fixed and not tripled in the center.
                fireWeight += 6;
                coolingCount += 2;
            } else if (path.contains("sapphire")) {
                iceWeight += 6;
                coolingCount += 2;
            } else if (path.contains("topaz")) {
                thunderWeight += 6;
                coolingCount += 2;
            } else if (path.contains("emerald") || path.contains("jade")) {
                natureWeight += 6;
                coolingCount += 2;
            } else if (path.contains("water") || path.contains("prismarine") || path.contains("nautilus")) {
                // Water items add a fork instead of cooling.
                waterWeight += 4;
                mod.forkCount++;
            } else if (path.contains("diamond") || path.contains("quartz")) {
                holyWeight += 6;
                coolingCount += 3;
            } else if (path.contains("clock") || path.contains("chrono") || path.contains("echo_shard")) {
                // Chrono items add weight but no cooling, unlike the coloured gems.
                chronoWeight += 6;
            } else if (path.contains("arrow")) {
                mod.pierceCount += 2;
            } else if (path.contains("heatsink") || path.contains("ice")) {
                // Cooling only: three counts give 75 cooling.
                coolingCount += 3;
            }

            // C. Gem Catalyst Strain Neutralization
            GemCatalyst catalyst = GemCatalyst.getCatalyst(stack);
            // The catalyst lookup is separate from the substring chain, so a gem item can earn
            // cooling from both. A catalyst with strainNeutralized set gives 4 counts, which is
            // 100 cooling.
            if (catalyst != null) {
                coolingCount += 2;
                if (catalyst.strainNeutralized != null) {
                    coolingCount += 2;
                }
            }
        }

        // Resolve Best Form
        DeliveryForm bestForm = DeliveryForm.PROJECTILE;
        // Starts at zero and needs a strictly larger total, so PROJECTILE stays when no form has
        // positive votes. Ties between forms go to whichever entry HashMap iteration reaches
        // first, which is not insertion order.
        int maxVotes = 0;
        for (Map.Entry<DeliveryForm, Integer> entry : formVotes.entrySet()) {
            if (entry.getValue() > maxVotes) {
                maxVotes = entry.getValue();
                bestForm = entry.getKey();
            }
        }
        spec.form = bestForm;
        // The form is stored on both specs because later steps and the name read it from either.
        mod.form = bestForm;

        // Resolve Elemental Ratios
        int totalWeight = fireWeight + iceWeight + thunderWeight + natureWeight + waterWeight + windWeight + bloodWeight + poisonWeight + voidWeight + holyWeight + chronoWeight;
        // A zero or negative sum falls back to pure fire with total 1. This keeps every later
        // division by totalWeight non-zero and makes FIRE dominant.
        if (totalWeight <= 0) {
            totalWeight = 1;
            fireWeight = 1;
        }

        // LinkedHashMap keeps the insertion order FIRE, FROST, LIGHTNING, LIFE, WATER, WIND,
        // BLOOD, VOID, HOLY, TIME, which the stable sort below uses to break ties.
        Map<PrimaryElement, Integer> elemWeights = new LinkedHashMap<>();
        if (fireWeight > 0) elemWeights.put(PrimaryElement.FIRE, fireWeight);
        if (iceWeight > 0) elemWeights.put(PrimaryElement.FROST, iceWeight);
        if (thunderWeight > 0) elemWeights.put(PrimaryElement.LIGHTNING, thunderWeight);
        if (natureWeight > 0) elemWeights.put(PrimaryElement.LIFE, natureWeight);
        if (waterWeight > 0) elemWeights.put(PrimaryElement.WATER, waterWeight);
        if (windWeight > 0) elemWeights.put(PrimaryElement.WIND, windWeight);
        if (bloodWeight > 0) elemWeights.put(PrimaryElement.BLOOD, bloodWeight);
        // When nature is zero, LIFE is first inserted here, after BLOOD, so it loses ties to
        // BLOOD. Example: nature 0, blood 4, poison 4 puts BLOOD and LIFE both at 4, with BLOOD
        // ranked first.
        if (poisonWeight > 0) elemWeights.merge(PrimaryElement.LIFE, poisonWeight, Integer::sum); // Poison blends into Life
        if (voidWeight > 0) elemWeights.put(PrimaryElement.VOID, voidWeight);
        if (holyWeight > 0) elemWeights.put(PrimaryElement.HOLY, holyWeight);
        if (chronoWeight > 0) elemWeights.put(PrimaryElement.TIME, chronoWeight);

        List<Map.Entry<PrimaryElement, Integer>> sortedElements = new ArrayList<>(elemWeights.entrySet());
        // Sorts by descending weight; List.sort is stable, so equal weights keep the insertion
        // order above.
        sortedElements.sort((e1, e2) -> Integer.compare(e2.getValue(), e1.getValue()));

        PrimaryElement domElem = !sortedElements.isEmpty() ? sortedElements.get(0).getKey() : PrimaryElement.FIRE;
        // secondElem is null when only one element has positive weight, and then no combo is
        // looked up.
        PrimaryElement secondElem = sortedElements.size() > 1 ? sortedElements.get(1).getKey() : null;

        spec.primaryElement = domElem;
        mod.dominantElement = domElem;

        ElementalComboRegistry.ElementalCombo activeCombo = null;
        float comboRadiusBonus = 0.0f;
        float comboSpeedBonus = 0.0f;
        // Stays 1.0 unless RAGE wins the resource check, where it becomes 1.25 before damage is
        // computed.
        float rageDamageMultiplier = 1.0f;
        if (secondElem != null) {
            activeCombo = ElementalComboRegistry.findCombo(domElem, secondElem);
        }

        // True whenever fire and ice are both present, even if they are not the top two or another
        // combo is active. It selects the frostfire color branch and the frostfire name.
        boolean isFrostfire = fireWeight > 0 && iceWeight > 0;
        mod.isFrostfire = isFrostfire;

        // A combo replaces the mixed color entirely and is the only path that sets the secondary
        // color fields.
        if (activeCombo != null) {
            mod.comboId = activeCombo.id;
            mod.comboName = activeCombo.name;
            spec.colorR = activeCombo.r;
            spec.colorG = activeCombo.g;
            spec.colorB = activeCombo.b;
            mod.colorR = activeCombo.r;
            mod.colorG = activeCombo.g;
            mod.colorB = activeCombo.b;
            mod.secondaryColorR = activeCombo.r2;
            mod.secondaryColorG = activeCombo.g2;
            mod.secondaryColorB = activeCombo.b2;

            // Apply Combo Mechanic traits
            switch (activeCombo.mechanic) {
                case FROSTFIRE:
                    // Worked example: iceWeight 6 gives 1.5 + 3.6 = 5.1, while iceWeight 1 gives
                    // 2.1, which is lifted to the 2.5 floor.
                    mod.freezeRadius = Math.max(2.5f, 1.5f + 0.6f * iceWeight);
                    mod.igniteRadius = Math.max(2.5f, 1.5f + 0.6f * fireWeight);
                    break;
                case SUPERCONDUCTOR:
                    mod.chainCount += 3;
                    break;
                case SCALDING_STEAM:
                    mod.invisibilityTicks += 40;
                    break;
                case FIRESTORM:
                    // This bonus is added to radius after the totalWeight scaling but before the
                    // tradeoff multipliers.
                    comboRadiusBonus += 1.5f;
                    break;
                case VOLCANIC_MAGMA:
                    mod.igniteRadius += 2.0f;
                    break;
                case WILDFIRE_BLOOM:
                    mod.forkCount += 2;
                    break;
                case SHADOWFLAME:
                case VACUUM_IMPLOSION:
                case TWILIGHT_ECLIPSE:
                    mod.vacuumStrength += 0.5f;
                    break;
                case BLOODFLAME:
                case EVENT_COLLAPSE:
                case CARNIVOROUS_BRAMBLES:
                    mod.lifestealRatio += 0.25f;
                    break;
                case NEURAL_SHOCK:
                case CHRONO_DRAFT:
                    mod.castHasteBonus += 0.35f;
                    mod.speedBonus += 0.3f;
                    break;
                case TACHYON_FLASH:
                    // Added after the 3.5 speed clamp, so a TACHYON_FLASH spell can exceed 3.5.
                    comboSpeedBonus += 1.0f;
                    break;
                case SERAPHIC_ZEPHYR:
                    mod.hasLevitation = true;
                    mod.slowFalling = true;
                    break;
                default:
                    break;
            }
        } else {
            // Frostfire without a registered combo gets a fixed color and the same floored radii
            // as the FROSTFIRE mechanic.
            if (isFrostfire) {
                spec.colorR = 0.25f;
                spec.colorG = 0.75f;
                spec.colorB = 1.0f;
                mod.colorR = 0.25f;
                mod.colorG = 0.75f;
                mod.colorB = 1.0f;
                mod.freezeRadius = Math.max(2.5f, 1.5f + 0.6f * iceWeight);
                mod.igniteRadius = Math.max(2.5f, 1.5f + 0.6f * fireWeight);
            } else {
                // Weighted average: each element has an RGB tint, and the three sums are divided
                // by totalWeight. Example: fire 6 alone gives (1.0, 0.45, 0.05). Fire 6 plus
                // thunder 6 gives (8.4/12, 8.1/12, 6.3/12) = (0.7, 0.675, 0.525).
                float rSum = (float) (
                    fireWeight * 1.0f + 
                    iceWeight * 0.25f + 
                    thunderWeight * 0.4f + 
                    natureWeight * 0.2f + 
                    waterWeight * 0.15f + 
                    windWeight * 0.8f + 
                    bloodWeight * 0.85f + 
                    poisonWeight * 0.45f + 
                    voidWeight * 0.65f + 
                    holyWeight * 1.0f + 
                    chronoWeight * 0.95f
                );
                float gSum = (float) (
                    fireWeight * 0.45f + 
                    iceWeight * 0.85f + 
                    thunderWeight * 0.9f + 
                    natureWeight * 0.95f + 
                    waterWeight * 0.5f + 
                    windWeight * 0.95f + 
                    bloodWeight * 0.05f + 
                    poisonWeight * 0.95f + 
                    voidWeight * 0.05f + 
                    holyWeight * 0.95f + 
                    chronoWeight * 0.75f
                );
                float bSum = (float) (
                    fireWeight * 0.05f + 
                    iceWeight * 1.0f + 
                    thunderWeight * 1.0f + 
                    natureWeight * 0.3f + 
                    waterWeight * 1.0f + 
                    windWeight * 0.95f + 
                    bloodWeight * 0.15f + 
                    poisonWeight * 0.2f + 
                    voidWeight * 0.9f + 
                    holyWeight * 0.6f + 
                    chronoWeight * 0.2f
                );
                spec.colorR = rSum / totalWeight;
                spec.colorG = gSum / totalWeight;
                spec.colorB = bSum / totalWeight;
                mod.colorR = spec.colorR;
                mod.colorG = spec.colorG;
                mod.colorB = spec.colorB;
                
                // Unlike the frostfire paths, these radii have no 2.5 floor and are set only for
                // elements that are present.
                if (iceWeight > 0) mod.freezeRadius = 1.5f + 0.6f * iceWeight;
                if (fireWeight > 0) mod.igniteRadius = 1.5f + 0.6f * fireWeight;
            }
        }
        
        // Index 3 holds nature without poison, and poisonWeight has no slot of its own. Because
        // poison still counts in totalWeight, the ten ratios sum below 1 whenever poisonWeight is
        // positive.
        mod.elementalRatios[0] = (float) fireWeight / totalWeight;
        mod.elementalRatios[1] = (float) iceWeight / totalWeight;
        mod.elementalRatios[2] = (float) thunderWeight / totalWeight;
        mod.elementalRatios[3] = (float) natureWeight / totalWeight;
        mod.elementalRatios[4] = (float) waterWeight / totalWeight;
        mod.elementalRatios[5] = (float) windWeight / totalWeight;
        mod.elementalRatios[6] = (float) bloodWeight / totalWeight;
        mod.elementalRatios[7] = (float) voidWeight / totalWeight;
        mod.elementalRatios[8] = (float) holyWeight / totalWeight;
        mod.elementalRatios[9] = (float) chronoWeight / totalWeight;

        // Feather-derived levitation effects
        if (featherCount > 0 && (bestForm == DeliveryForm.PERSISTENT_AURA || bestForm == DeliveryForm.SELF_UTILITY || bestForm == DeliveryForm.PROTECTIVE_WARD || windWeight > 0 || voidWeight > 0)) {
            // Feathers grant levitation only with an aura, utility or ward form, or with any wind
            // or void weight. The feather branch itself adds 4 wind, so the wind test passes
            // unless rune weights pulled windWeight back to zero or below.
            mod.hasLevitation = true;
            mod.slowFalling = true;
        }

        // Resolve Resource Type
        if (rageWeight > manaWeight && rageWeight >= energyWeight && rageWeight >= sacrificialWeight) {
            // A pool wins only if it strictly beats manaWeight and at least ties the other two.
            // Ties among rage, energy and blood go to the one tested first, and MANA takes every
            // other case, including all zeros.
            mod.resourceType = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.SpellResourceType.RAGE;
            // Cost is 15 plus 2 per unit of total weight, clamped to 15..45: total 6 gives 27, and
            // total 15 reaches the cap.
            mod.resourceCost = Math.max(15, Math.min(45, 15 + totalWeight * 2));
            rageDamageMultiplier = 1.25f;
            mod.hasPoise = true;
        } else if (energyWeight > manaWeight && energyWeight >= rageWeight && energyWeight >= sacrificialWeight) {
            mod.resourceType = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.SpellResourceType.ENERGY;
            // Energy costs 20..40 and also cuts cooldownTicks to 65%, never below 10.
            mod.resourceCost = Math.max(20, Math.min(40, 20 + totalWeight * 2));
            mod.cooldownTicks = Math.max(10, (int)(mod.cooldownTicks * 0.65f));
            mod.speedBonus += 0.2f;
        } else if (sacrificialWeight > manaWeight && sacrificialWeight >= energyWeight && sacrificialWeight >= rageWeight) {
            mod.resourceType = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.SpellResourceType.BLOOD;
            // Integer division: total 6 gives 2 + 1 = 3, and total 16 reaches the cap of 6.
            mod.resourceCost = Math.max(2, Math.min(6, 2 + totalWeight / 4));
            // Lifesteal is raised by 0.25 on top of rune and combo lifesteal, and never ends below
            // 0.25.
            mod.lifestealRatio = Math.max(0.25f, mod.lifestealRatio + 0.25f);
        } else {
            mod.resourceType = net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.SpellResourceType.MANA;
            // Mana cost is 15 plus 3 per weight, capped at 60: total 6 gives 33, and the
            // empty-grid fallback gives 18.
            mod.resourceCost = Math.max(15, Math.min(60, 15 + totalWeight * 3));
        }

            float baseSpeed = 1.85f;
            // The dominant element picks the base speed; FIRE, LIFE, BLOOD and HOLY keep 1.85.
            if (domElem == PrimaryElement.LIGHTNING || domElem == PrimaryElement.WIND) baseSpeed = 3.2f;
            else if (domElem == PrimaryElement.VOID || domElem == PrimaryElement.TIME) baseSpeed = 0.45f;
            else if (domElem == PrimaryElement.EARTH) baseSpeed = 0.6f;
            else if (domElem == PrimaryElement.WATER) baseSpeed = 1.5f;

            // Example: LIGHTNING with speedCount 2 gives 3.2 × 1.36 = 4.35, clamped to 3.5. FIRE
            // with heavyCount 2 gives 1.85 × 0.6 = 1.11. The combo bonus is added after the clamp.
            spec.speed = Math.max(0.35f, Math.min(3.5f, baseSpeed * (1.0f + 0.18f * speedCount - 0.20f * heavyCount))) + comboSpeedBonus;
            // Homing is 0.12 per count, capped at 0.65; five counts give 0.6 and six hit the cap.
            spec.homingStrength = Math.min(0.65f, 0.12f * homingCount);
            // A total weight of 10 gives damage 36 and radius 6.5, before bonuses and tradeoffs scale them.
            spec.baseDamage = (14.0f + totalWeight * 2.2f) * rageDamageMultiplier;
            // Radius grows 0.35 per weight plus any FIRESTORM bonus; total 6 gives 5.1.
            spec.radius = 3.0f + totalWeight * 0.35f + comboRadiusBonus;

            // These copies are overwritten again after the tradeoff loop. mod.range is set only
            // here and then scaled by tradeoffs.
            mod.speed = spec.speed;
            mod.baseDamage = spec.baseDamage;
            mod.radius = spec.radius;
            mod.range = (bestForm == DeliveryForm.LANCE || bestForm == DeliveryForm.PIERCING_BEAM) ? 28.0f : 24.0f;
            mod.homingStrength = spec.homingStrength;

            // =========================================================================
            // TRADEOFF RESOLVER
            // =========================================================================
            List<net.dalsavik.spelltesting.rune.RuneType> runesInGrid = new ArrayList<>();
            // The rune list is rebuilt from the whole grid in slot order, keeping duplicates, for
            // tradeoff resolution.
            for (class_1799 s : grid) {
                net.dalsavik.spelltesting.rune.RuneType r = net.dalsavik.spelltesting.rune.RuneType.fromStack(s);
                if (r != null) {
                    runesInGrid.add(r);
                }
            }

            // Tradeoffs see the final form and runes. They run after the resource cost is clamped
            // and before heat, so cost multipliers act on the clamped cost.
            List<net.dalsavik.spelltesting.synthesis.SpellTradeoffModifier> activeTradeoffs = net.dalsavik.spelltesting.synthesis.SpellTradeoffModifier.resolveActiveTradeoffs(grid, bestForm, runesInGrid);
            // Multipliers compound in list order. Damage, radius and speed are not clamped again,
            // so the 0.35..3.5 speed range no longer holds after this loop.
            for (net.dalsavik.spelltesting.synthesis.SpellTradeoffModifier to : activeTradeoffs) {
                spec.baseDamage *= to.damageMultiplier;
                spec.radius *= to.radiusMultiplier;
                spec.speed *= to.speedMultiplier;
                // Range is capped at 48, cooldown floored at 8 ticks and cost floored at 1 after
                // each tradeoff.
                mod.range = Math.min(48.0f, mod.range * to.rangeMultiplier);
                mod.cooldownTicks = Math.max(8, (int)(mod.cooldownTicks * to.cooldownMultiplier));
                mod.resourceCost = Math.max(1, (int)(mod.resourceCost * to.costMultiplier));
                mod.projectileScale *= to.projectileScaleMultiplier;
                mod.forkCount += to.forkBonus;
                mod.pierceCount += to.pierceBonus;
                if (to.durationMultiplier > 1.0f) {
                    // Duration is only ever extended: a multiplier of 1.5 on a duration of 60
                    // first lifts it to 100, giving 150.
                    mod.durationTicks = (int)(Math.max(100, mod.durationTicks) * to.durationMultiplier);
                }
                
                // Tradeoff-specific extras
                if (to == net.dalsavik.spelltesting.synthesis.SpellTradeoffModifier.FOCUSED_SINGULARITY) {
                    mod.vacuumStrength += 0.5f;
                } else if (to == net.dalsavik.spelltesting.synthesis.SpellTradeoffModifier.OVERCHARGED_JUGGERNAUT) {
                    mod.hasPoise = true;
                } else if (to == net.dalsavik.spelltesting.synthesis.SpellTradeoffModifier.RAPID_VOLLEY) {
                    mod.castHasteBonus += 0.4f;
                }
                
                // Keeps each tradeoff id once, even if a tradeoff appears twice in the list.
                if (!mod.activeTradeoffs.contains(to.id)) {
                    mod.activeTradeoffs.add(to.id);
                }
            }
            
            // Copy tradeoff-adjusted values into the mod spec
            mod.speed = spec.speed;
            // Copies the tradeoff-scaled numbers over the earlier copies so both specs agree.
            mod.baseDamage = spec.baseDamage;
            mod.radius = spec.radius;

        // Heat & Harmony
        int rawHeat = 45 + totalWeight * 10 + modifierCount * 12 + homingCount * 15 + speedCount * 8;
        // Levitation from feathers or SERAPHIC_ZEPHYR costs a flat 20 heat.
        if (mod.hasLevitation) rawHeat += 20;
        if (mod.manaRegenBonus > 0) rawHeat += 15;
        if (mod.castHasteBonus > 0) rawHeat += 15;
        // Example: a lone ruby (total 6) gives 45 + 60 = 105 raw heat and 50 cooling from its two
        // counts, so instability is 55 unless GemCatalyst adds more.
        int cooling = coolingCount * 25;
        
        spec.rawHeat = rawHeat;
        spec.cooling = cooling;
        spec.instability = Math.max(0, rawHeat - cooling);
        mod.rawHeat = rawHeat;
        mod.cooling = cooling;
        mod.instability = spec.instability;
        // A spell is harmonized exactly when cooling covers all raw heat.
        mod.isHarmonized = spec.instability <= 0;

        // Resolve Transformation Properties
        boolean isTransformation = bestForm == DeliveryForm.TRANSFORMATION;
        if (isTransformation) {
            String bestMobId = null;
            int highestMobVote = -1;
            // Starting at -1 means any entry is taken. Ties go to HashMap iteration order.
            for (Map.Entry<String, Integer> entry : mobVotes.entrySet()) {
                if (entry.getValue() > highestMobVote) {
                    highestMobVote = entry.getValue();
                    bestMobId = entry.getKey();
                }
            }
            
            // Fallback to highest beast category votes if no exact mob cataloged was resolved
            if (bestMobId == null) {
                // Priority runs bear, raptor, titan, spider, leviathan, wolf. Each needs a
                // positive count and must at least tie every category after it, so ties favour the
                // earlier category.
                if (bearBeastCount > 0 && bearBeastCount >= wolfBeastCount && bearBeastCount >= raptorBeastCount && bearBeastCount >= titanBeastCount && bearBeastCount >= spiderBeastCount && bearBeastCount >= leviathanBeastCount) {
                    bestMobId = "minecraft:polar_bear";
                } else if (raptorBeastCount > 0 && raptorBeastCount >= wolfBeastCount && raptorBeastCount >= titanBeastCount && raptorBeastCount >= spiderBeastCount && raptorBeastCount >= leviathanBeastCount) {
                    bestMobId = "minecraft:phantom";
                } else if (titanBeastCount > 0 && titanBeastCount >= wolfBeastCount && titanBeastCount >= spiderBeastCount && titanBeastCount >= leviathanBeastCount) {
                    bestMobId = "minecraft:iron_golem";
                } else if (spiderBeastCount > 0 && spiderBeastCount >= wolfBeastCount && spiderBeastCount >= leviathanBeastCount) {
                    bestMobId = "minecraft:spider";
                } else if (leviathanBeastCount > 0 && leviathanBeastCount >= wolfBeastCount) {
                    bestMobId = "minecraft:dolphin";
                } else if (wolfBeastCount > 0) {
                    bestMobId = "minecraft:wolf";
                } else {
                    // Pick default fallback based on dominant element
                    bestMobId = switch (domElem) {
                        // Default mob by dominant element; LIFE and FIRE fall through to wolf.
                        case FROST -> "minecraft:polar_bear";
                        case LIGHTNING -> "minecraft:phantom";
                        case EARTH -> "minecraft:iron_golem";
                        case WATER -> "minecraft:dolphin";
                        case BLOOD -> "minecraft:spider";
                        case WIND -> "minecraft:phantom";
                        case VOID -> "minecraft:enderman";
                        case HOLY -> "minecraft:iron_golem";
                        case TIME -> "minecraft:wolf";
                        default -> "minecraft:wolf";
                    };
                }
            }

            // The display name, prefix and hue all come from MobCatalystRegistry for the chosen
            // mob and the dominant element.
            String beastTitle = MobCatalystRegistry.getCleanMobName(bestMobId);
            String elemPrefix = MobCatalystRegistry.getElementalPrefix(domElem);
            float[] hues = MobCatalystRegistry.getElementalHueShift(domElem);

            // Assign transformation states to mod spec
            mod.isTransformation = true;
            mod.transformationMobId = bestMobId;
            mod.transformationTitle = beastTitle;
            
            // Reserved resource: 6 for Blood, otherwise 35
            mod.isReservedResource = true;
            mod.reservedAmount = (mod.resourceType == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.SpellResourceType.BLOOD) ? 6 : 35;
            
            mod.elementalPrefix = elemPrefix;
            mod.hueR = hues[0];
            mod.hueG = hues[1];
            mod.hueB = hues[2];
            // Entries 3 to 5 of the hue array are truncated to int, so the array must hold at
            // least six values.
            mod.addR = (int) hues[3];
            mod.addG = (int) hues[4];
            mod.addB = (int) hues[5];
        }

        // The name comes last because it reads comboName, resource type, levitation and
        // transformation fields set above.
        mod.customName = generateEmergentName(bestForm, domElem, isFrostfire, mod);

        return spec;
    }

    /**
     * Name priority is transformation, combo, frostfire, levitating mana aura, rage or energy
     * signature moves, then element adjective plus form title.
     */
    private static String generateEmergentName(DeliveryForm form, PrimaryElement elem, boolean frostfire, ModularSpellSpec mod) {
        // 0. Zoomorphic Transformation naming
        if (form == DeliveryForm.TRANSFORMATION || mod.isTransformation) {
            // Blank or null registry results fall back to "Infernal" and "Wolf".
            String prefix = (mod.elementalPrefix != null && !mod.elementalPrefix.isEmpty()) ? mod.elementalPrefix : "Infernal";
            String beast = (mod.transformationTitle != null && !mod.transformationTitle.isEmpty()) ? mod.transformationTitle : "Wolf";
            return prefix + " " + beast + " Avatar";
        }

        // 1. Specific Elemental Combo naming takes priority
        if (mod.comboName != null && !mod.comboName.isEmpty()) {
            // A combo name always beats frostfire, even when fire and ice are both present.
            return mod.comboName + " " + getFormTitle(form);
        }
        
        if (frostfire) {
            return "Frostfire " + getFormTitle(form);
        }
        // Needs both levitation and a positive manaRegenBonus, for example a feather plus
        // amethyst, and then ignores the form.
        if (mod.hasLevitation && mod.manaRegenBonus > 0) {
            return "Ascending Mana Aura";
        }
        
        // Signature names exist only for these four rage forms; any other rage form falls through
        // to the element name.
        if (mod.resourceType == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.SpellResourceType.RAGE) {
            if (form == DeliveryForm.LEAP) return "Heroic Leap Slam";
            if (form == DeliveryForm.CLEAVE) return "Bladestorm Cleave";
            if (form == DeliveryForm.GROUND_SLAM) return "Tectonic Ground Stomp";
            if (form == DeliveryForm.SHIELD_PARRY) return "Titan Shield Parry";
        }
        if (mod.resourceType == net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.SpellResourceType.ENERGY) {
            if (form == DeliveryForm.SHADOWSTEP) return "Shadowstep Ambush";
            if (form == DeliveryForm.GRAPPLE) return "Apex Grapple Hook";
            if (form == DeliveryForm.DASH) return "Mirage Wind Dash";
            if (form == DeliveryForm.VAULT) return "Acrobat Disengage";
        }

        // LIFE has no case and becomes "Arcane", so an emerald-led spell with the default form is
        // named "Arcane Bolt".
        String elemName = switch (elem) {
            case FROST -> "Glacial";
            case LIGHTNING -> "Voltaic";
            case EARTH -> "Tectonic";
            case WATER -> "Abyssal";
            case BLOOD -> "Crimson";
            case WIND -> "Zephyr";
            case VOID -> "Cosmic";
            case HOLY -> "Radiant";
            case TIME -> "Temporal";
            case FIRE -> "Infernal";
            default -> "Arcane";
        };
        return elemName + " " + getFormTitle(form);
    }

    private static String getFormTitle(DeliveryForm form) {
        // Forms that share a role share a title, and any form not listed is titled "Pulse".
        return switch (form) {
            case PROJECTILE -> "Bolt";
            case NOVA, NOVA_AREA -> "Nova";
            case BLAST -> "Blast";
            case STORM -> "Storm";
            case VORTEX -> "Vortex";
            case SINGULARITY -> "Singularity";
            case LANCE, PIERCING_BEAM -> "Lance";
            case WAVE -> "Wave";
            case LEAP -> "Leap";
            case DASH -> "Dash";
            case VAULT -> "Vault";
            case SHADOWSTEP -> "Phase Step";
            case GRAPPLE -> "Tether";
            case CLEAVE -> "Cleave";
            case GROUND_SLAM -> "Earth Stomp";
            case SHIELD_PARRY -> "Parry";
            case PERSISTENT_AURA, SELF_UTILITY, TEAM_BUFF -> "Aura";
            case PROTECTIVE_WARD, DEFENSIVE_WARD -> "Ward";
            case LINGERING_CLOUD -> "Cloud";
            case TRANSFORMATION -> "Avatar";
            default -> "Pulse";
        };
    }
}
