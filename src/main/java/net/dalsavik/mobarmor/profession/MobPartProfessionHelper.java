/*
 * Refines raw mob parts into finished gear through a fixed five-step to-do plan. A static table
 * maps each target item path to an ordered list of steps. Each step names one station and two
 * ingredient groups. A station passes its filled input slots to tryMatchStation or one of the
 * per-station wrappers. That method finds a part whose current step belongs to that station,
 * checks the two remaining stacks against the step's groups in either order, and returns either
 * the part advanced one stage or, after the last step, the finished gear built by RawMobPartItem.
 * onCraftStation must then receive that result so it can grant profession XP, play sounds and show
 * the next step's hint. The stage itself lives on the stack and is read and written only through
 * RawMobPartItem; the plan table is filled once when the class loads and only read afterwards.
 */
package net.dalsavik.mobarmor.profession;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.dalsavik.mobarmor.item.RawMobPartItem;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * Static-only helper. The only shared state is ITEM_TODO_PLANS, which the static block fills
 * during class initialisation, so every plan is registered before any lookup method can run.
 */
public final class MobPartProfessionHelper {

    /**
     * Stations a step can require. tryMatchStation and findPartForStation compare steps to
     * stations by enum identity, so the display name only affects hint and message text, and the
     * profession list is data carried alongside it.
     */
    public enum StationType {
        /**
         * Every salvage step in the table uses IngredientGroup.NONE for both slots, and
         * getRecipeHint prints a fuel hint for this station instead of ingredient labels.
         * onCraftStation has no case for it, so a salvage craft routed through that method grants
         * no XP and plays no station sound, only the progress feedback.
         */
        SALVAGE("Salvaging Furnace", List.of("salvaging")),
        /**
         * These three keys match the three XP grants in the COOKING case of onCraftStation, but
         * that method uses literal strings rather than reading this list, so renaming a key here
         * has to be mirrored there.
         */
        COOKING("Cooking Stove", List.of("cooking", "farming", "fishing")),
        ALCHEMY("Alchemy Bench", List.of("alchemy")),
        INSCRIBING("Inscribing Table", List.of("inscribing")),
        /**
         * Same pairing as COOKING: the SMITHING case in onCraftStation grants XP to these three
         * names by literal string.
         */
        SMITHING("Smithing Anvil", List.of("blacksmithing", "engineering", "mining"));

        private final String displayName;
        private final List<String> professions;

        StationType(String displayName, List<String> professions) {
            this.displayName = displayName;
            this.professions = professions;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * Returns the list given to the constructor. Every constant passes a List.of value, which
         * is immutable, so callers cannot add or remove professions through it.
         */
        public List<String> getProfessions() {
            return professions;
        }
    }

    /**
     * Categories an ingredient slot accepts. The label is only text for recipe hints; whether a
     * stack is accepted depends entirely on the predicate. Several constants share one predicate,
     * so they accept exactly the same stacks despite different labels. For example, HERB_OR_CROP
     * and WINTER_PRODUCE both use isFarmingHerbOrCrop, and MINING_INGOT, HEAVY_ALLOY and
     * PRECIOUS_METAL all use isMiningIngotOrOreAlloy.
     */
    public enum IngredientGroup {
        /**
         * The predicate accepts everything, so through matches() this group accepts any non-empty
         * stack. Salvage steps use it for both slots, so a salvage match through tryMatchStation
         * still needs two non-empty stacks besides the part, of any kind.
         */
        NONE(" Furnace Fuel", stack -> true),
        HERB_OR_CROP("Herb / Crop (Carrot, Wheat, Wart, Berries)", MobPartProfessionHelper::isFarmingHerbOrCrop),
        SPICY_FUNGUS("Nether Fungus / Wart / Blaze Herb", MobPartProfessionHelper::isSpicyOrNetherCrop),
        /**
         * Same predicate as HERB_OR_CROP; only the hint label differs.
         */
        WINTER_PRODUCE("Cold Berry / Potato / Beetroot / Herb", MobPartProfessionHelper::isFarmingHerbOrCrop),
        MARINE_OIL("Fish / Kelp / Marine Oil (Cod, Salmon, Kelp, Ink)", MobPartProfessionHelper::isFishingMarinePreservative),
        /**
         * Shares isFishingMarinePreservative with MARINE_OIL, so frost and void plans that ask for
         * this group accept the same stacks as MARINE_OIL.
         */
        ABYSSAL_CATCH("Deep-Sea Catch (Fish, Prismarine, Glow Ink, Shell)", MobPartProfessionHelper::isFishingMarinePreservative),
        /**
         * isGlazeOrSweetener first accepts everything isFarmingHerbOrCrop accepts, so any stack
         * valid for HERB_OR_CROP is also valid here.
         */
        HONEY_OR_GLAZE("Honey / Sugar / Golden Crop / Fish", MobPartProfessionHelper::isGlazeOrSweetener),
        ALCHEMICAL_ESSENCE("Essence / Monster Reagent (Essence, Blaze, Tear, Cream)", MobPartProfessionHelper::isAlchemicalEssence),
        PYRO_REAGENT("Fire Reagent (Blaze Powder, Magma Cream, Gunpowder, Essence)", MobPartProfessionHelper::isPyroReagent),
        /**
         * isCryoSolvent first accepts anything isAlchemicalSolventOrDust or isAlchemicalEssence
         * accepts. This group therefore accepts every stack ACID_SOLVENT or ALCHEMICAL_ESSENCE
         * accepts, plus six more item constants.
         */
        CRYO_SOLVENT("Cryo Coolant (Snowball, Ice, Potion, Bottle, Prismarine)", MobPartProfessionHelper::isCryoSolvent),
        ACID_SOLVENT("Alchemical Solvent (Glass Bottle, Potion, Fermented Eye, Dust)", MobPartProfessionHelper::isAlchemicalSolventOrDust),
        VOID_DISTILLATE("Void / Ender Reagent (Ender Pearl, Echo Shard, Breath, Essence)", MobPartProfessionHelper::isVoidReagent),
        /**
         * RUNE_OR_PARCHMENT and HEAVY_LINING both use isInscribingMedium, so a plan's choice
         * between them changes only the hint text.
         */
        RUNE_OR_PARCHMENT("Rune / Cloth / Leather / Book", MobPartProfessionHelper::isInscribingMedium),
        HEAVY_LINING("Leather / Cloth / String / Hide", MobPartProfessionHelper::isInscribingMedium),
        ARCANE_INK("Arcane Focus (Lapis, Amethyst, Glow Ink, Essence, Quartz)", MobPartProfessionHelper::isInscribingArcaneFocus),
        /**
         * isSoulFocus first runs isInscribingArcaneFocus, so every ARCANE_INK stack also satisfies
         * SOUL_SIGIL.
         */
        SOUL_SIGIL("Soul / Necro Focus (Bone, Soul Sand/Torch, Lapis, Essence)", MobPartProfessionHelper::isSoulFocus),
        /**
         * This and the next two constants share one predicate; choosing among them in a plan only
         * changes the label the player sees.
         */
        MINING_INGOT("Refined Ingot / Ore (Iron, Gold, Diamond, Netherite, Ingot)", MobPartProfessionHelper::isMiningIngotOrOreAlloy),
        HEAVY_ALLOY("Heavy Metal / Obsidian (Netherite, Iron, Gold, Obsidian)", MobPartProfessionHelper::isMiningIngotOrOreAlloy),
        PRECIOUS_METAL("Gold / Diamond / Emerald / Mythril Ingot", MobPartProfessionHelper::isMiningIngotOrOreAlloy),
        MECH_CATALYST("Engineering Catalyst (Redstone, Copper, Piston, Rod, Essence)", MobPartProfessionHelper::isEngineeringStructuralCatalyst),
        /**
         * isBoneOrStructural starts with everything isEngineeringStructuralCatalyst accepts, so
         * this group accepts every MECH_CATALYST stack plus three more item constants.
         */
        BONE_OR_CHITIN("Structural Bone / Calcium (Bone, Bone Block, Quartz, Ingot)", MobPartProfessionHelper::isBoneOrStructural);

        private final String label;
        private final Predicate<class_1799> matcher;

        IngredientGroup(String label, Predicate<class_1799> matcher) {
            this.label = label;
            this.matcher = matcher;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Rejects empty stacks before the predicate runs, which is why NONE's always-true
         * predicate still needs a real item. A null stack would throw here, because the emptiness
         * check is called on it directly.
         */
        public boolean matches(class_1799 stack) {
            return !stack.method_7960() && matcher.test(stack);
        }
    }

    /**
     * One plan step. Among the shown methods, only station, firstIngredient and secondIngredient
     * are read when matching. The two descriptive strings are carried for display. The ingredient
     * slots are matched in either order, so swapping them in a plan changes only the hint text.
     */
    public record TodoStep(
            StationType station,
            String professionTag,
            String todoTaskDescription,
            IngredientGroup firstIngredient,
            IngredientGroup secondIngredient
    ) {
        /**
         * Builds the hint shown after each intermediate step. Example: the step with station
         * COOKING, SPICY_FUNGUS and MARINE_OIL yields "Cooking Stove: Part + Nether Fungus / Wart
         * / Blaze Herb + Fish / Kelp / Marine Oil (Cod, Salmon, Kelp, Ink)".
         */
        public String getRecipeHint() {
            // Salvage steps always pair NONE with NONE, so listing ingredient labels would print
            // NONE's label twice. The hint names the furnace and fuel instead.
            if (station == StationType.SALVAGE) {
                return station.getDisplayName() + " (Smelt with any Fuel)";
            }
            return station.getDisplayName() + ": Part + " + firstIngredient.getLabel() + " + " + secondIngredient.getLabel();
        }
    }

    /**
     * Keyed by the target item path that RawMobPartItem reports for a part. LinkedHashMap keeps
     * registration order, and registering the same key twice replaces the earlier plan. Only
     * registerPlan writes to it, during static initialisation; afterwards it is only read, without
     * locking.
     */
    private static final Map<String, List<TodoStep>> ITEM_TODO_PLANS = new LinkedHashMap<>();

    static {
        // Every plan below has exactly five steps, one for each StationType, in varying order.
        // Matching follows plan.size(), but onCraftStation's progress text hardcodes "/5", so a
        // plan of another length would not agree with that text. This plan is also the fallback
        // that getTodoPlan returns for unknown paths.
        registerPlan("blazing_reaver_helmet", List.of(
                step(StationType.SALVAGE, "Salvaging", "Chisel solidified lava-boogers out of the nostril-chimneys", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Simmer the horned cranium in spicy kelp broth to stop the smoke", IngredientGroup.SPICY_FUNGUS, IngredientGroup.MARINE_OIL),
                step(StationType.ALCHEMY, "Alchemy", "Stabilize the internal pilot-light with volatile fire-salts", IngredientGroup.PYRO_REAGENT, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Etch 'DO NOT TOUCH WHEN LIT' heat-shield runes inside the brow", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Bolt a draft-damper grille onto the jaw at the Smithing Anvil", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST)
        ));

        // Starts at ALCHEMY, so a fresh part of this item at stage 0 is picked up only by the
        // Alchemy Bench. The Salvaging Furnace sees it at stage 1.
        registerPlan("blazing_reaver_chestplate", List.of(
                step(StationType.ALCHEMY, "Alchemy", "Flush the magma ventricle-valves with alchemical antacid", IngredientGroup.PYRO_REAGENT, IngredientGroup.ACID_SOLVENT),
                step(StationType.SALVAGE, "Salvaging", "Crack off the outer crust of cooled basalt slag in the Salvage Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Baste the ribcage in deep-sea fish oil so your torso doesn't char", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.INSCRIBING, "Inscribing", "Line the sternum with fireproof asbestos-rune parchment", IngredientGroup.HEAVY_LINING, IngredientGroup.ARCANE_INK),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Rivet heavy shoulder-boiler plates & pressure gauges onto the ribs", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // Starts at COOKING; the salvage step is stage 1, and SMITHING at stage 4 produces the
        // finished leggings.
        registerPlan("blazing_reaver_leggings", List.of(
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Boil the stiff magma-tendons in fish grease & herbs to prevent chafing", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.SALVAGE, "Salvaging", "Burn off the jagged obsidian splinters around the knee-joints", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.INSCRIBING, "Inscribing", "Inscribe friction-dampening sigils along the inner thigh plates", IngredientGroup.HEAVY_LINING, IngredientGroup.ARCANE_INK),
                step(StationType.ALCHEMY, "Alchemy", "Inject high-temp hydraulic magma-fluid into the femur pistons", IngredientGroup.PYRO_REAGENT, IngredientGroup.ACID_SOLVENT),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Assemble the articulated piston-thighs with Mining Ingots & Redstone", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // The last step is INSCRIBING rather than SMITHING, so the Inscribing Table is the station
        // whose tryMatchStation call returns the finished boots.
        registerPlan("blazing_reaver_boots", List.of(
                step(StationType.SALVAGE, "Salvaging", "Melt the cloven hooves out of the solid chunk of Nether-pavement", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Neutralize the sulfur foot-odor in an alchemical bath", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the inner sole-pads with marine kelp and fire-herbs", IngredientGroup.SPICY_FUNGUS, IngredientGroup.MARINE_OIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Hammer tread-cleats and toe-caps onto the cloven iron hooves", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST),
                step(StationType.INSCRIBING, "Inscribing", "Stamp lava-striding runes onto the heels to finish the sabatons", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK)
        ));

        // Uses MINING_INGOT at the last smithing step where the helmet uses HEAVY_ALLOY; both
        // share one predicate, so the accepted stacks are the same.
        registerPlan("blazing_reaver_axe", List.of(
                step(StationType.SALVAGE, "Salvaging", "Smelt the rock-encrusted cleaver-bone until the magma edge glows", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Quench the white-hot spine in explosive pyro-essence", IngredientGroup.PYRO_REAGENT, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Carve 'MEDIUM-RARE' sear-lines across the flat of the cleaver", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Season the cast-iron blade like a 90-pound steak skillet", IngredientGroup.SPICY_FUNGUS, IngredientGroup.MARINE_OIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Preen the razor edge and rivet the counterweight haft at the Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // COOKING first, then salvage; HEAVY_LINING at the inscribing step accepts the same stacks
        // as RUNE_OR_PARCHMENT.
        registerPlan("blazing_reaver_gauntlet", List.of(
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Simmer out the Reaver's forearm meat so your own hand fits inside", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.SALVAGE, "Salvaging", "Ream out the calcified wrist-socket in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.INSCRIBING, "Inscribing", "Sew oven-mitt insulation runes into the palm lining", IngredientGroup.HEAVY_LINING, IngredientGroup.ARCANE_INK),
                step(StationType.ALCHEMY, "Alchemy", "Prime the knuckle-vents with pressurized magma-cream", IngredientGroup.PYRO_REAGENT, IngredientGroup.ACID_SOLVENT),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Articulate the five branding-iron finger-claws at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // Bone Vanguard plans pair SOUL_SIGIL with the inscribing step and, apart from the
        // leggings, BONE_OR_CHITIN with smithing. This helmet finishes at the Inscribing Table.
        registerPlan("bone_vanguard_helmet", List.of(
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Boil the grave-dirt off the crowned skull in salted fish-stock", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.ALCHEMY, "Alchemy", "Bleach the cranium to blinding dental-white in alchemical peroxide", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.SALVAGE, "Salvaging", "Fuse the hairline skull-fractures in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Rivet an iron nose-guard and jaw-hinge onto the eye sockets", IngredientGroup.MINING_INGOT, IngredientGroup.BONE_OR_CHITIN),
                step(StationType.INSCRIBING, "Inscribing", "Inscribe anti-concussion necromancy wards inside the brainpan", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.SOUL_SIGIL)
        ));

        // Begins with salvage, so the part's first station is the furnace, which has no XP case in
        // onCraftStation.
        registerPlan("bone_vanguard_chestplate", List.of(
                step(StationType.SALVAGE, "Salvaging", "Evict the family of crypt-spiders living inside the hollow sternum", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the brittle rib-cartilage in collagen broth & marine kelp", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.ALCHEMY, "Alchemy", "Calcify the ribs to 400% bone-density with alchemical marrow", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Carve soul-cage runes between every rib for open-concept airflow", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.SOUL_SIGIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Bolt heavy shoulder-scapulae and spine-locks at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.BONE_OR_CHITIN)
        ));

        // Unlike the other Bone Vanguard pieces, the smithing step here asks for MECH_CATALYST
        // instead of BONE_OR_CHITIN. Because BONE_OR_CHITIN accepts everything MECH_CATALYST does,
        // the set of accepted stacks is narrower here.
        registerPlan("bone_vanguard_leggings", List.of(
                step(StationType.ALCHEMY, "Alchemy", "Lubricate the dry, squeaking patellas in alchemical synovial fluid", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Slow-braise the femur ligaments with herbs & fish oil for elasticity", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.SALVAGE, "Salvaging", "Burn off the fossilized crypt-moss in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.INSCRIBING, "Inscribing", "Bind the thigh-bones together with runic sinew-straps", IngredientGroup.HEAVY_LINING, IngredientGroup.SOUL_SIGIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Pin the knee-hinges with steel bolts so they rattle at 120 dB", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        registerPlan("bone_vanguard_boots", List.of(
                step(StationType.SALVAGE, "Salvaging", "Sort the 52 loose foot-bones into left and right piles in the Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Boil the heel-tendons in sticky kelp-glue and herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.INSCRIBING, "Inscribing", "Number each metatarsal bone with glowing necromantic ink", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.SOUL_SIGIL),
                step(StationType.ALCHEMY, "Alchemy", "Harden the ankle-spurs in liquid bone-ash elixir", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Shoe the skeletal sabatons with heavy iron plates at the Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.BONE_OR_CHITIN)
        ));

        // SMITHING is stage 3 and INSCRIBING stage 4, so the lance is finished at the Inscribing
        // Table.
        registerPlan("bone_vanguard_lance", List.of(
                step(StationType.SALVAGE, "Salvaging", "Pop all 33 crooked vertebrae back into alignment in the Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Petrify the spinal column in necromantic embalming fluid", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the hand-grip in smoked fish-skin and bitter herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Drive a sharpened steel rebar rod straight down the spinal canal", IngredientGroup.MINING_INGOT, IngredientGroup.BONE_OR_CHITIN),
                step(StationType.INSCRIBING, "Inscribing", "Etch '6-FOOT SOCIAL DISTANCING' runes along the spiral lance tip", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.SOUL_SIGIL)
        ));

        // The only Bone Vanguard plan that uses HEAVY_ALLOY for smithing; it accepts the same
        // stacks as MINING_INGOT.
        registerPlan("bone_vanguard_shield", List.of(
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Scrub the colossal pelvis-bone in boiling herb & kelp stock", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.SALVAGE, "Salvaging", "Kiln-harden the hip-sockets in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Fill the porous marrow-cavities with liquid cement-elixir", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Carve fortress-barricade wards across the iliac crest", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.SOUL_SIGIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Bolt an arm-strap and iron rim onto the load-bearing pelvis", IngredientGroup.HEAVY_ALLOY, IngredientGroup.BONE_OR_CHITIN)
        ));

        // Frost plans use CRYO_SOLVENT with ALCHEMICAL_ESSENCE at alchemy. Every essence stack
        // also passes isCryoSolvent, so two stacks that isAlchemicalEssence accepts satisfy the
        // step in either order. At cooking the plans use WINTER_PRODUCE with ABYSSAL_CATCH.
        registerPlan("frost_revenant_helmet", List.of(
                step(StationType.ALCHEMY, "Alchemy", "Submerge the rime-antler skull in cryo-coolant before it thaws", IngredientGroup.CRYO_SOLVENT, IngredientGroup.ALCHEMICAL_ESSENCE),
                step(StationType.INSCRIBING, "Inscribing", "Inscribe eternal winter runes into the branching ice-antlers", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.SALVAGE, "Salvaging", "Chip away the vision-blocking icicles in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cold-smoke the wool ear-flaps with arctic fish oil & winter herbs", IngredientGroup.WINTER_PRODUCE, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Crown-band the frozen skull with mythril/metal at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // Salvage comes fourth here (stage 3), so the part visits three other stations before the
        // furnace.
        registerPlan("frost_revenant_chestplate", List.of(
                step(StationType.ALCHEMY, "Alchemy", "Top up the thorax's Freon & liquid-nitrogen levels at the Alchemy Bench", IngredientGroup.CRYO_SOLVENT, IngredientGroup.ALCHEMICAL_ESSENCE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the permafrost ribs in hyper-saline fish brine & herbs", IngredientGroup.WINTER_PRODUCE, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.INSCRIBING, "Inscribing", "Engrave 'KEEP FROZEN BELOW -40°' thermostat sigils on the chest", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.SALVAGE, "Salvaging", "Defrost the jammed arm-holes in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Frame the cryo-heart in heavy insulated plate at the Smithing Anvil", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST)
        ));

        // Smithing comes before inscribing, so the finished leggings come from the Inscribing
        // Table.
        registerPlan("frost_revenant_leggings", List.of(
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Rub the frostbitten haunches with whale/fish blubber & warming herbs", IngredientGroup.WINTER_PRODUCE, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.ALCHEMY, "Alchemy", "Glaze the outer thigh-guards in shatterproof alchemical black-ice", IngredientGroup.CRYO_SOLVENT, IngredientGroup.ALCHEMICAL_ESSENCE),
                step(StationType.SALVAGE, "Salvaging", "Crack the frozen knee-locks loose in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Rivet articulated ice-breaker greave hinges at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST),
                step(StationType.INSCRIBING, "Inscribing", "Stitch thermal long-underwear runes into the inner lining", IngredientGroup.HEAVY_LINING, IngredientGroup.ARCANE_INK)
        ));

        registerPlan("frost_revenant_boots", List.of(
                step(StationType.SALVAGE, "Salvaging", "Shave the glacier talons down to boot-size in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Coat the soles in zero-friction cryo-wax at the Alchemy Bench", IngredientGroup.CRYO_SOLVENT, IngredientGroup.ALCHEMICAL_ESSENCE),
                step(StationType.INSCRIBING, "Inscribing", "Etch 'NO SLIP-AND-FALL LIABILITY' runes on the heel", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Waterproof the ankle-cuffs with cured fish skin & winter herbs", IngredientGroup.WINTER_PRODUCE, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Bolt ice-climbing crampons and steel toe-claws at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // The club's alchemy step is stage 0: a fresh club part is found only when the Alchemy
        // Bench passes it in.
        registerPlan("frost_revenant_club", List.of(
                step(StationType.ALCHEMY, "Alchemy", "Deep-freeze the prehistoric mammoth femur in liquid cryo-essence", IngredientGroup.CRYO_SOLVENT, IngredientGroup.ALCHEMICAL_ESSENCE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Baste the permafrost bone in salted kelp & herb glaze so it won't splinter", IngredientGroup.WINTER_PRODUCE, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.SALVAGE, "Salvaging", "Chip away the thawed Pleistocene mud in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.INSCRIBING, "Inscribing", "Carve blizzard-howling runes into the bulbous knuckle-end", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Spike the frozen femur with heavy ore studs at the Smithing Anvil", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST)
        ));

        registerPlan("frost_revenant_gauntlet", List.of(
                step(StationType.SALVAGE, "Salvaging", "Pry the frozen fist open from its death-grip in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Soften the inner wrist-tendons in warm herb & fish-oil broth", IngredientGroup.WINTER_PRODUCE, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.ALCHEMY, "Alchemy", "Tip each of the five icicle-claws with frostbite venom", IngredientGroup.CRYO_SOLVENT, IngredientGroup.ALCHEMICAL_ESSENCE),
                step(StationType.INSCRIBING, "Inscribing", "Bind the knuckles with sub-zero rune-straps at the Inscribing Table", IngredientGroup.HEAVY_LINING, IngredientGroup.ARCANE_INK),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Reinforce the ice-clawed forearm with steel gauntlets at the Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // Starts at INSCRIBING. Dread Knight plans use SOUL_SIGIL for inscribing, and some use
        // VOID_DISTILLATE instead of ALCHEMICAL_ESSENCE at alchemy. VOID_DISTILLATE accepts every
        // essence stack plus four more constants.
        registerPlan("dread_knight_helmet", List.of(
                step(StationType.INSCRIBING, "Inscribing", "Overwrite the Dread Knight's brooding diary runes inside the visor", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.SOUL_SIGIL),
                step(StationType.SALVAGE, "Salvaging", "Sandblast 400 years of abyssal rust off the horned greathelm", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Bathe the dark-iron faceplate in shadow-essence & acid", IngredientGroup.VOID_DISTILLATE, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the leather chin-strap in dark ink-broth & bitter herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Hammer the crown-spikes to OSHA-violating sharpness at the Anvil", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST)
        ));

        // The alchemy step here asks for ALCHEMICAL_ESSENCE, not VOID_DISTILLATE; the narrower
        // group is the one matched.
        registerPlan("dread_knight_chestplate", List.of(
                step(StationType.SALVAGE, "Salvaging", "Melt the old owner's cursed soul-shackles off the breastplate", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.INSCRIBING, "Inscribing", "Inscribe dramatic cape-billowing & posture runes on the pauldrons", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.SOUL_SIGIL),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Boil the padded gambeson lining in squid-ink & nightshade herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.ALCHEMY, "Alchemy", "Quench the spiked chest-core in vampiric blood-elixir", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Rivet the oversized final-boss shoulder pauldrons at the Anvil", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST)
        ));

        // Finishes at INSCRIBING; SMITHING is stage 3.
        registerPlan("dread_knight_leggings", List.of(
                step(StationType.ALCHEMY, "Alchemy", "Dissolve the cursed rust-barnacles in alchemical shadow-solvent", IngredientGroup.VOID_DISTILLATE, IngredientGroup.ACID_SOLVENT),
                step(StationType.SALVAGE, "Salvaging", "Re-temper the cracked dark-iron tassets in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Wax the leather hip-straps with deep-sea oil & herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Hammer the articulated knee-spikes into place at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST),
                step(StationType.INSCRIBING, "Inscribing", "Engrave 'THERAPY IS FOR COWARDS' runes along the waist-plate", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.SOUL_SIGIL)
        ));

        registerPlan("dread_knight_boots", List.of(
                step(StationType.SALVAGE, "Salvaging", "Scrape the crushed dungeon-skulls off the ironclad soles", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Treat the inner boot-leather with smoked fish tallow & herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.INSCRIBING, "Inscribing", "Carve ominous hallway-echo acoustics into the heel-plates", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.SOUL_SIGIL),
                step(StationType.ALCHEMY, "Alchemy", "Blacken the steel sabatons in abyssal night-tincture", IngredientGroup.VOID_DISTILLATE, IngredientGroup.ACID_SOLVENT),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Bolt the dread-spurs and armoured toe-claws at the Smithing Anvil", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST)
        ));

        // Standard ordering with smithing last; HEAVY_ALLOY there shares its predicate with
        // MINING_INGOT.
        registerPlan("dread_knight_greatsword", List.of(
                step(StationType.SALVAGE, "Salvaging", "Heat-straighten the 7-foot broad-core in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Etch the blood-channel fuller in vampiric soul-acid", IngredientGroup.VOID_DISTILLATE, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Inscribe three paragraphs of tragic backstory runes onto the ricasso", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.SOUL_SIGIL),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Wrap the two-handed grip in shark/fish-skin & resin-boiled herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Forge the winged abyssal crossguard and pommel at the Anvil", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST)
        ));

        // SMITHING is stage 1, directly after salvage, so the Smithing Anvil grants its 580 XP
        // total early in this plan.
        registerPlan("ancient_golem_helmet", List.of(
                step(StationType.SALVAGE, "Salvaging", "Chisel the 4-ton monolith capstone down to head-size in the Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Core-drill a space for your skull and add neck-bearings at the Anvil", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Kiln-bake the mossy granite with mineral kelp & cave-herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.ALCHEMY, "Alchemy", "Infuse the stone eye-slits with glowing liquid mana", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Awaken the sentinel-sight keystone rune on the forehead", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK)
        ));

        registerPlan("ancient_golem_chestplate", List.of(
                step(StationType.SALVAGE, "Salvaging", "Split the 64-unit boulder torso into wearable front & back slabs", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Dissolve the petrified tree-roots choking the golem core", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Mount dwarven counter-balance gears onto the stone shoulders", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the shock-absorbing moss padding with herbs & marine oil", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.INSCRIBING, "Inscribing", "Inscribe anti-gravity runes so the 2-ton chestplate doesn't crush you", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK)
        ));

        // Starts at SMITHING, so a fresh part of these leggings is found only when the Smithing
        // Anvil passes it in. Salvage is stage 1.
        registerPlan("ancient_golem_leggings", List.of(
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Saw the solid basalt pillars into articulated thigh & shin segments", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST),
                step(StationType.SALVAGE, "Salvaging", "Vitrify the crumbly sandstone edges in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Flood the knee-fissures with levitation-charged mana oil", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Pack the hip-sockets with boiled kelp-cushioning & tough roots", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.INSCRIBING, "Inscribing", "Bind the tectonic hip-replacement with kinetic motion runes", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK)
        ));

        registerPlan("ancient_golem_boots", List.of(
                step(StationType.SALVAGE, "Salvaging", "Hollow out the twin bedrock pedestals in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Line the stone foot-wells with plush boiled kelp & herb felt", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.INSCRIBING, "Inscribing", "Carve Richter-scale seismic shockwave runes into the flat soles", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.ALCHEMY, "Alchemy", "Seal the bedrock pores in diamond-hard mineral elixir", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Band the pedestals in Netherite/Iron & ankle-pistons at the Anvil", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST)
        ));

        // All Ancient Golem plans use HEAVY_ALLOY with MECH_CATALYST for smithing and
        // RUNE_OR_PARCHMENT with ARCANE_INK for inscribing.
        registerPlan("ancient_golem_gauntlet", List.of(
                step(StationType.SALVAGE, "Salvaging", "Chisel a fist-cavity into the crushing boulder-hand in the Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Feed liquid mana into the boulder's dormant finger-veins", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Pad the interior grip-bars with cured fish-leather & herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.MARINE_OIL),
                step(StationType.INSCRIBING, "Inscribing", "Engrave earth-shattering tremor glyphs across the stone knuckles", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Rig the thumb & finger cables with Mining Ingots at the Anvil", IngredientGroup.HEAVY_ALLOY, IngredientGroup.MECH_CATALYST)
        ));

        // Aegis Warden plans use HONEY_OR_GLAZE at cooking and PRECIOUS_METAL at smithing.
        // HONEY_OR_GLAZE accepts everything isFarmingHerbOrCrop accepts; PRECIOUS_METAL accepts
        // the same stacks as MINING_INGOT.
        registerPlan("aegis_warden_helmet", List.of(
                step(StationType.ALCHEMY, "Alchemy", "Polish the tarnished sanctum crest in royal aqua-regia solvent", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Illuminate the 'YOU SHALL NOT PASS' halo-scripture on the brow", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.SALVAGE, "Salvaging", "Smelt away the dented battle-scars in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Buff the golden visor with honey-glaze, herbs & marine oil", IngredientGroup.HONEY_OR_GLAZE, IngredientGroup.MARINE_OIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Reset the sanctum plume-crest and cheek-guards at the Anvil", IngredientGroup.PRECIOUS_METAL, IngredientGroup.MECH_CATALYST)
        ));

        registerPlan("aegis_warden_chestplate", List.of(
                step(StationType.SALVAGE, "Salvaging", "Anneal the cracked golden core-plate in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Infuse the sanctum heart-crystal with radiant sun-elixir", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Inscribe 14 articles of Sanctum Building-Code law across the chest", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Quilt the velvet under-tunic in golden herb & fish-oil bath", IngredientGroup.HONEY_OR_GLAZE, IngredientGroup.MARINE_OIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Rivet the gilded traffic-barrier pauldrons at the Smithing Anvil", IngredientGroup.PRECIOUS_METAL, IngredientGroup.MECH_CATALYST)
        ));

        // Starts at INSCRIBING and puts salvage at stage 3.
        registerPlan("aegis_warden_leggings", List.of(
                step(StationType.INSCRIBING, "Inscribing", "Re-letter the faded 'IMMOVABLE OBJECT' oaths on the thigh-plates", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.ALCHEMY, "Alchemy", "Purify the sanctum brass joints in alchemical light-oil", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Soften the inner silk-and-leather padding with herbs & marine oil", IngredientGroup.HONEY_OR_GLAZE, IngredientGroup.MARINE_OIL),
                step(StationType.SALVAGE, "Salvaging", "Heat-release the seized knee-locks in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Plate the citadel cuisses in gleaming alloy at the Smithing Anvil", IngredientGroup.PRECIOUS_METAL, IngredientGroup.MECH_CATALYST)
        ));

        // SMITHING is stage 1 and INSCRIBING stage 4, so the finished boots come from the
        // Inscribing Table.
        registerPlan("aegis_warden_boots", List.of(
                step(StationType.SALVAGE, "Salvaging", "Unbolt the anchored greaves from the chunk of cathedral floor", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Install retractable floor-anchor spikes in the heels at the Anvil", IngredientGroup.PRECIOUS_METAL, IngredientGroup.MECH_CATALYST),
                step(StationType.ALCHEMY, "Alchemy", "Anoint the golden sabatons in consecrated resistance-oil", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the arch-support insoles with golden crops & marine oil", IngredientGroup.HONEY_OR_GLAZE, IngredientGroup.MARINE_OIL),
                step(StationType.INSCRIBING, "Inscribing", "Seal the sabatons with zero-knockback sanctum wards", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK)
        ));

        registerPlan("aegis_warden_warhammer", List.of(
                step(StationType.SALVAGE, "Salvaging", "Melt the bent shaft out of the solid gold gavel-head", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Fill the hollow gavel-core with liquid thunder & holy essence", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Engrave 'STOP RESISTING' in 72-point runic font on both striking faces", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the leather-wrapped haft in beeswax/crop glaze & fish oil", IngredientGroup.HONEY_OR_GLAZE, IngredientGroup.MARINE_OIL),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Wedge the gilded gavel-head onto a reinforced alloy shaft at the Anvil", IngredientGroup.PRECIOUS_METAL, IngredientGroup.MECH_CATALYST)
        ));

        registerPlan("aegis_warden_shield", List.of(
                step(StationType.SALVAGE, "Salvaging", "Remove the cathedral door-hinges & doorbell in the Salvage Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Boil-treat the oak backing-timbers in marine oil & preservative herbs", IngredientGroup.HONEY_OR_GLAZE, IngredientGroup.MARINE_OIL),
                step(StationType.ALCHEMY, "Alchemy", "Mirror-polish the front face so projectiles bounce off in shame", IngredientGroup.ALCHEMICAL_ESSENCE, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Stamp an official zoning-permit & reflection sigil on the boss", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Rivet the tower-shield grip and gilded rim at the Smithing Anvil", IngredientGroup.PRECIOUS_METAL, IngredientGroup.MECH_CATALYST)
        ));

        // Ash Demon armour uses SPICY_FUNGUS with MARINE_OIL, PYRO_REAGENT with ACID_SOLVENT, and
        // HEAVY_LINING with ARCANE_INK. This helmet finishes at the Inscribing Table.
        registerPlan("ash_demon_helmet", List.of(
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Smoke the sulfur horn-crown over spicy fungi & fish oil to cure the hide", IngredientGroup.SPICY_FUNGUS, IngredientGroup.MARINE_OIL),
                step(StationType.ALCHEMY, "Alchemy", "Neutralize the tear-gas sulfur fumes at the Alchemy Bench", IngredientGroup.PYRO_REAGENT, IngredientGroup.ACID_SOLVENT),
                step(StationType.SALVAGE, "Salvaging", "Burn away the charred brimstone dandruff in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Tip the curved demon horns with razor metal caps at the Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST),
                step(StationType.INSCRIBING, "Inscribing", "Tattoo assassin night-vision sigils across the leather brow-band", IngredientGroup.HEAVY_LINING, IngredientGroup.ARCANE_INK)
        ));

        // COOKING then salvage; smithing at stage 3 comes before the final inscribing step.
        registerPlan("ash_demon_chestplate", List.of(
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Tan the winged cinder-hide in spicy herb-rub & marine oil", IngredientGroup.SPICY_FUNGUS, IngredientGroup.MARINE_OIL),
                step(StationType.SALVAGE, "Salvaging", "Singe off the singed ash-parasites in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Re-ignite the dormant cinder-veins in the bat-wings with pyro-essence", IngredientGroup.PYRO_REAGENT, IngredientGroup.ACID_SOLVENT),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Rivet lightweight wing-joint struts and buckles at the Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST),
                step(StationType.INSCRIBING, "Inscribing", "Brand hellfire evasion runes directly into the cured demon leather", IngredientGroup.HEAVY_LINING, IngredientGroup.ARCANE_INK)
        ));

        registerPlan("ash_demon_leggings", List.of(
                step(StationType.ALCHEMY, "Alchemy", "Steep the stiff brimstone sinews in fireproof alchemical oil", IngredientGroup.PYRO_REAGENT, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Supple-cure the demon-hide chaps with herbs & fish tallow", IngredientGroup.SPICY_FUNGUS, IngredientGroup.MARINE_OIL),
                step(StationType.SALVAGE, "Salvaging", "Scorch-test the seams in the Salvaging Furnace to stop spontaneous combustion", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.INSCRIBING, "Inscribing", "Stitch shadow-step velocity runes down both outer seams", IngredientGroup.HEAVY_LINING, IngredientGroup.ARCANE_INK),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Buckle the knee-talons and belt-harnesses at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // Salvage first and smithing last, so this plan finishes at the Smithing Anvil.
        registerPlan("ash_demon_boots", List.of(
                step(StationType.SALVAGE, "Salvaging", "Shake the 12 pounds of volcanic ash out of the talons in the Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the cloven ankle-hides in spicy herb broth & marine oil", IngredientGroup.SPICY_FUNGUS, IngredientGroup.MARINE_OIL),
                step(StationType.ALCHEMY, "Alchemy", "Infuse the heel-glands with smoke-bomb alchemical powder", IngredientGroup.PYRO_REAGENT, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Inscribe silent cinder-prowl runes onto the leather soles", IngredientGroup.HEAVY_LINING, IngredientGroup.ARCANE_INK),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Sharpen the four cloven ash-talons on the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // The weapon uses RUNE_OR_PARCHMENT where the armour pieces use HEAVY_LINING; both share
        // isInscribingMedium, so the same stacks pass.
        registerPlan("ash_demon_armblade", List.of(
                step(StationType.SALVAGE, "Salvaging", "Burn the demon tendon-gunk off the serrated wrist-katar", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Coat the 18锯-teeth in bubbling brimstone wither-venom", IngredientGroup.PYRO_REAGENT, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the forearm leather bracer in herbs & marine oil", IngredientGroup.SPICY_FUNGUS, IngredientGroup.MARINE_OIL),
                step(StationType.INSCRIBING, "Inscribing", "Etch 'AGGRESSIVE MANICURE' crit-runes along the twin katar blades", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Lock the wrist-spring mechanism with Mining Ingots at the Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // Void Arbiter plans use HERB_OR_CROP with ABYSSAL_CATCH at cooking and VOID_DISTILLATE
        // with ACID_SOLVENT at alchemy. This helmet starts at INSCRIBING.
        registerPlan("void_arbiter_helmet", List.of(
                step(StationType.INSCRIBING, "Inscribing", "Anchor the singularity halo in 3D space so it stops teleporting off the table", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.ALCHEMY, "Alchemy", "Feed distilled void-essence into the event-horizon lens", IngredientGroup.VOID_DISTILLATE, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Simmer the dimensional brow-silk in chorus/herb & abyssal fish oil", IngredientGroup.HERB_OR_CROP, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.SALVAGE, "Salvaging", "Burn away the paradoxical timeline-static in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Calibrate the floating crown-stabilizers at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // Starts at ALCHEMY; salvage is stage 2.
        registerPlan("void_arbiter_chestplate", List.of(
                step(StationType.ALCHEMY, "Alchemy", "Stabilize the miniature black-hole in the chest before it eats your inventory", IngredientGroup.VOID_DISTILLATE, IngredientGroup.ACID_SOLVENT),
                step(StationType.INSCRIBING, "Inscribing", "Weave non-Euclidean geometry wards into the event-horizon carapace", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.SALVAGE, "Salvaging", "Purge the corrupted reality-sectors in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Condition the astral silk lining with herbs & deep-sea oil", IngredientGroup.HERB_OR_CROP, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Bolt the null-gravity containment frame at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // Salvage is stage 3, after inscribing, cooking and alchemy.
        registerPlan("void_arbiter_leggings", List.of(
                step(StationType.INSCRIBING, "Inscribing", "Comment out the `applyGravity()` function on the dimensional tendons", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Braise the phase-shifted sinews in abyssal fish oil & herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.ALCHEMY, "Alchemy", "Infuse the knee-vortices with liquid starlight & void reagent", IngredientGroup.VOID_DISTILLATE, IngredientGroup.ACID_SOLVENT),
                step(StationType.SALVAGE, "Salvaging", "Collapse the stray wormhole-threads in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Anchor the phase-greave couplings with Mining Ingots at the Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // Salvage first, then three stations, with the Smithing Anvil finishing the boots.
        registerPlan("void_arbiter_boots", List.of(
                step(StationType.SALVAGE, "Salvaging", "Sync the left boot (in Tuesday) with the right boot (in Thursday) in the Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.INSCRIBING, "Inscribing", "Inscribe 240-FPS frame-skipping runes onto the rift-strider shins", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.ALCHEMY, "Alchemy", "Lubricate the ankle-portals with distilled void-solvent", IngredientGroup.VOID_DISTILLATE, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the void-silk footwraps in herbs & deep-sea oil", IngredientGroup.HERB_OR_CROP, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Lock the dimensional heel-stabilizers at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // Starts at INSCRIBING with salvage at stage 1; smithing at stage 4 finishes the blade.
        registerPlan("void_arbiter_blade", List.of(
                step(StationType.INSCRIBING, "Inscribing", "Bind the 1-pixel-thin phase-edge with reality-clipping runes", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.SALVAGE, "Salvaging", "Purge the dead pixels from the blade-core in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.ALCHEMY, "Alchemy", "Quench the singularity edge in pure void-distillate", IngredientGroup.VOID_DISTILLATE, IngredientGroup.ACID_SOLVENT),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Cure the hilt-wrap in abyssal ink/fish oil & herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Mount the `Ctrl+Alt+Delete` halo-hilt at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));

        // Last registered plan; starts at ALCHEMY and ends at SMITHING.
        registerPlan("void_arbiter_gauntlet", List.of(
                step(StationType.ALCHEMY, "Alchemy", "Stabilize the five warp-talons in alchemical void-fluid", IngredientGroup.VOID_DISTILLATE, IngredientGroup.ACID_SOLVENT),
                step(StationType.SALVAGE, "Salvaging", "Burn off the interdimensional static in the Salvaging Furnace", IngredientGroup.NONE, IngredientGroup.NONE),
                step(StationType.COOKING, "Cooking+Farming+Fishing", "Soften the inner wrist-carapace in abyssal fish oil & herbs", IngredientGroup.HERB_OR_CROP, IngredientGroup.ABYSSAL_CATCH),
                step(StationType.INSCRIBING, "Inscribing", "Inscribe `Ctrl+X` shield-bypassing runes on each knuckle", IngredientGroup.RUNE_OR_PARCHMENT, IngredientGroup.ARCANE_INK),
                step(StationType.SMITHING, "Blacksmithing+Mining+Eng", "Assemble the phase-clawed gauntlet frame at the Smithing Anvil", IngredientGroup.MINING_INGOT, IngredientGroup.MECH_CATALYST)
        ));
    }

    /**
     * Shorthand so that each plan entry stays one line per step; passes its arguments unchanged in
     * record component order.
     */
    private static TodoStep step(StationType station, String profTag, String desc, IngredientGroup first, IngredientGroup second) {
        return new TodoStep(station, profTag, desc, first, second);
    }

    /**
     * Map.put replaces any earlier plan under the same path. The lists built with List.of are
     * immutable, and getTodoPlan returns the same list object, so callers cannot alter a
     * registered plan.
     */
    private static void registerPlan(String targetItemPath, List<TodoStep> steps) {
        ITEM_TODO_PLANS.put(targetItemPath, steps);
    }

    /**
     * Returns the registered plan, or the blazing_reaver_helmet plan for any path not in the
     * table. A null path also lands in the fallback, because LinkedHashMap accepts null keys and
     * simply finds nothing. The result is non-null as long as that fallback key stays registered,
     * which getCurrentStep relies on when it calls plan.size().
     */
    public static List<TodoStep> getTodoPlan(String targetItemPath) {
        List<TodoStep> plan = ITEM_TODO_PLANS.get(targetItemPath);
        if (plan != null) return plan;

        // Unknown items fall back to the default plan
        return ITEM_TODO_PLANS.get("blazing_reaver_helmet");
    }

    /**
     * Delegates to the string overload with the path RawMobPartItem reports for the stack, so the
     * same fallback applies to parts whose path has no plan.
     */
    public static List<TodoStep> getTodoPlan(class_1799 partStack) {
        return getTodoPlan(RawMobPartItem.getTargetItemPath(partStack));
    }

    /**
     * Returns the step the part is waiting on. The stage comes from the stack and is clamped into
     * the plan's index range, so an out-of-range stage still yields a real step rather than
     * throwing.
     */
    public static TodoStep getCurrentStep(class_1799 partStack) {
        List<TodoStep> plan = getTodoPlan(partStack);
        // Example with a five-step plan: stage 2 gives index 2; stage 9 is clamped to 4, the last
        // step; stage -3 is clamped to 0. With a one-step plan, every stage maps to index 0.
        // Nothing is written back to the stack here.
        int stage = Math.max(0, Math.min(plan.size() - 1, RawMobPartItem.getStage(partStack)));
        return plan.get(stage);
    }

    /**
     * The emptiness and type checks run first, so getCurrentStep is never asked about a stack that
     * isn't a raw part. For a part, this reports whether the step at its clamped stage uses the
     * Salvaging Furnace.
     */
    public static boolean isCurrentStepSalvage(class_1799 stack) {
        if (stack.method_7960() || !(stack.method_7909() instanceof RawMobPartItem)) {
            return false;
        }
        return getCurrentStep(stack).station() == StationType.SALVAGE;
    }

    /**
     * Returns the crafted result, or field_8037 when any check below fails. A match needs the part
     * plus exactly two other non-empty stacks. The part can sit in any slot, and the two
     * ingredients can come in either order. The input stacks themselves are not modified here.
     */
    public static class_1799 tryMatchStation(StationType station, List<class_1799> inputs) {
        // Picks the first raw part whose own current step belongs to this station, so a part
        // waiting on another station is never chosen here. The sentinel returned when none
        // qualifies fails the emptiness test on the next line.
        class_1799 partStack = findPartForStation(inputs, station);
        if (partStack.method_7960()) return class_1799.field_8037;

        // Same station test that findPartForStation applied; it ensures the step used below
        // belongs to the calling station.
        TodoStep activeStep = getCurrentStep(partStack);
        if (activeStep.station() != station) return class_1799.field_8037;

        // Every slot other than the chosen part counts as an ingredient, including a second raw
        // part. Any empty slot makes getOtherStacks return an empty list, which fails the size
        // test.
        List<class_1799> others = getOtherStacks(inputs, partStack);
        if (others.size() != 2) return class_1799.field_8037;

        // Order-independent pairing. Example: the step needs SPICY_FUNGUS then MARINE_OIL, and
        // others is [A, B], where only the marine test accepts A and only the spicy test accepts
        // B. The first assignment fails on A, and the swapped one passes. Both groups also reject
        // empty stacks through matches().
        boolean valid = (activeStep.firstIngredient().matches(others.get(0)) && activeStep.secondIngredient().matches(others.get(1)))
                || (activeStep.firstIngredient().matches(others.get(1)) && activeStep.secondIngredient().matches(others.get(0)));

        if (!valid) return class_1799.field_8037;

        // Uses the stored stage, not the clamped index getCurrentStep used. With five steps, stage
        // 4 or anything higher finishes the gear, and stage 2 advances the part to 3.
        int currentStage = RawMobPartItem.getStage(partStack);
        List<TodoStep> plan = getTodoPlan(partStack);

        if (currentStage >= plan.size() - 1) {
            // The finished item comes from RawMobPartItem. onCraftStation recognises this case
            // only because the returned item is no longer a RawMobPartItem.
            return RawMobPartItem.createFinishedUniqueGear(partStack);
        }
        // Each successful craft raises the stage by exactly one, so the part reaches its next step
        // and no step is skipped.
        return RawMobPartItem.advanceStage(partStack, currentStage + 1);
    }

    /**
     * Post-craft effects for the player who took the result. It must receive the stack that
     * tryMatchStation returned. Whether the gear is finished, and which step comes next, are both
     * read from that stack, not from the consumed inputs.
     */
    public static void onCraftStation(StationType station, class_3222 player, class_1799 resultStack) {
        // Decided by item type alone: any result that isn't a RawMobPartItem is treated as
        // finished gear.
        boolean finishedUnique = !(resultStack.method_7909() instanceof RawMobPartItem);

        // Fixed XP per craft, granted by profession name. Totals per craft: Cooking 120 + 90 + 90
        // = 300, Alchemy 160, Inscribing 180, Smithing 250 + 180 + 150 = 580. The switch does not
        // look at finishedUnique, so the finishing craft earns the same XP as any other craft at
        // that station.
        switch (station) {
            case COOKING -> {
                PlayerProfessionManager.addProfessionXp(player, "cooking", 120);
                PlayerProfessionManager.addProfessionXp(player, "farming", 90);
                PlayerProfessionManager.addProfessionXp(player, "fishing", 90);
                // Each station case ends with the same call shape, differing only in the sound
                // constant and the final float argument, so the stations are told apart by sound.
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_17483, class_3419.field_15245, 1.0f, 1.15f);
            }
            case ALCHEMY -> {
                PlayerProfessionManager.addProfessionXp(player, "alchemy", 160);
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14978, class_3419.field_15245, 1.0f, 1.2f);
            }
            case INSCRIBING -> {
                PlayerProfessionManager.addProfessionXp(player, "inscribing", 180);
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15119, class_3419.field_15245, 1.0f, 1.2f);
            }
            case SMITHING -> {
                PlayerProfessionManager.addProfessionXp(player, "blacksmithing", 250);
                PlayerProfessionManager.addProfessionXp(player, "engineering", 180);
                PlayerProfessionManager.addProfessionXp(player, "mining", 150);
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14559, class_3419.field_15245, 1.0f, 1.05f);
            }
            // SALVAGE lands here: no XP is granted and no station sound plays, but the completion
            // or progress feedback below still runs.
            default -> {}
        }

        // Finished gear gets its own sound and a message built from the result's name. The name is
        // copied with method_27661 before it is appended to the message text.
        if (finishedUnique) {
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15195, class_3419.field_15248, 0.85f, 1.15f);
            // The message is assembled from literal text, two formatting codes, the result's name,
            // and a trailing rating in different formatting. The final false argument differs from
            // the true passed in the progress branch, so the two messages are delivered
            // differently.
            player.method_7353(class_2561.method_43470("✦ [All 10 Professions Masterwork] Completed To-Do List & Reforged ")
                    .method_27695(class_124.field_1065, class_124.field_1067)
                    .method_10852(resultStack.method_7964().method_27661())
                    .method_10852(class_2561.method_43470(" (5★)!").method_27695(class_124.field_1076, class_124.field_1067)), false);
        } else {
            // For an advanced part, the step at its new stage is the one the player must do next.
            // getCurrentStep clamps the stage, so this is a valid step even if the stored stage is
            // out of range. Example: blazing_reaver_helmet moving from stage 0 to 1 reports the
            // COOKING step, whose hint is "Cooking Stove: Part + Nether Fungus / Wart / Blaze Herb
            // + Fish / Kelp / Marine Oil (Cod, Salmon, Kelp, Ink)".
            TodoStep next = getCurrentStep(resultStack);
            // Read from the result, where tryMatchStation asked advanceStage to store currentStage
            // + 1. Because stages start at 0, this number equals the count of completed steps.
            int newStage = RawMobPartItem.getStage(resultStack);
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26980, class_3419.field_15248, 0.9f, 1.25f);
            // With five-step plans, the shown count runs 1/5 to 4/5. The fifth craft takes the
            // finished branch instead, so "5/5" never appears here.
            player.method_7353(class_2561.method_43470("✦ [To-Do Step " + newStage + "/5 Done] Next: " + next.getRecipeHint())
                    .method_27692(class_124.field_1075), true);
        }
    }

    // Per-station convenience wrappers
    public static class_1799 tryMatchCooking(List<class_1799> inputs) { return tryMatchStation(StationType.COOKING, inputs); }
    /**
     * Each wrapper fixes the station argument and forwards everything unchanged. The wrappers
     * cover COOKING, ALCHEMY, INSCRIBING and SMITHING; SALVAGE has only the generic methods and
     * isCurrentStepSalvage.
     */
    public static void onCraftCooking(class_3222 player, class_1799 resultStack) { onCraftStation(StationType.COOKING, player, resultStack); }
    public static class_1799 tryMatchAlchemy(List<class_1799> inputs) { return tryMatchStation(StationType.ALCHEMY, inputs); }
    public static void onCraftAlchemy(class_3222 player, class_1799 resultStack) { onCraftStation(StationType.ALCHEMY, player, resultStack); }
    public static class_1799 tryMatchInscribing(List<class_1799> inputs) { return tryMatchStation(StationType.INSCRIBING, inputs); }
    public static void onCraftInscribing(class_3222 player, class_1799 resultStack) { onCraftStation(StationType.INSCRIBING, player, resultStack); }
    public static class_1799 tryMatchSmithing(List<class_1799> inputs) { return tryMatchStation(StationType.SMITHING, inputs); }
    public static void onCraftSmithing(class_3222 player, class_1799 resultStack) { onCraftStation(StationType.SMITHING, player, resultStack); }

    /**
     * Scans in list order and returns the first non-empty RawMobPartItem stack whose current step
     * uses this station, or field_8037 if none does. With two eligible parts, the earlier slot
     * wins and the later part is treated as an ingredient by getOtherStacks.
     */
    private static class_1799 findPartForStation(List<class_1799> inputs, StationType station) {
        for (class_1799 s : inputs) {
            if (!s.method_7960() && s.method_7909() instanceof RawMobPartItem) {
                if (getCurrentStep(s).station() == station) return s;
            }
        }
        return class_1799.field_8037;
    }

    /**
     * Removes the part by reference identity, not equality, so another stack with identical
     * contents stays in the list. Only the first occurrence of the reference is skipped.
     */
    private static List<class_1799> getOtherStacks(List<class_1799> inputs, class_1799 partStack) {
        List<class_1799> list = new ArrayList<>(2);
        boolean skippedPart = false;
        for (class_1799 s : inputs) {
            // Any empty slot aborts with an immutable empty list, even one after the ingredients.
            // Example: [part, A, empty] returns [] rather than [A], so tryMatchStation's check for
            // two ingredients fails.
            if (s.method_7960()) return List.of();
            if (!skippedPart && s == partStack) {
                skippedPart = true;
                continue;
            }
            // With more than three inputs, the list grows past two and tryMatchStation's size test
            // rejects the match.
            list.add(s);
        }
        return list;
    }

    /**
     * Base test that isSpicyOrNetherCrop and isGlazeOrSweetener run first. It accepts a fixed set
     * of item constants, or any item for which method_19263() is true, and otherwise falls back to
     * substring tests on the item's registry path.
     */
    public static boolean isFarmingHerbOrCrop(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        if (item == class_1802.field_8071 || item == class_1802.field_8179 || item == class_1802.field_8567 || item == class_1802.field_8512
                || item == class_1802.field_8861 || item == class_1802.field_8186 || item == class_1802.field_8790
                || item == class_1802.field_28659 || item == class_1802.field_16998 || item == class_1802.field_8233 || item == class_1802.field_17516
                || item == class_1802.field_17517 || item == class_1802.field_21987 || item == class_1802.field_21988 || item.method_19263()) {
            return true;
        }
        // The substring tests match anywhere in the path, so a hypothetical id such as
        // magic_root_tuber passes on "root" and one such as wild_berry_bush passes on "berry".
        String path = class_7923.field_41178.method_10221(item).method_12832();
        return path.contains("herb") || path.contains("crop") || path.contains("berry") || path.contains("leaf") || path.contains("root");
    }

    /**
     * Accepts everything the farming test accepts, plus four item constants. Two of those
     * constants, field_8183 and field_8135, are also in the fixed list of isAlchemicalEssence.
     */
    public static boolean isSpicyOrNetherCrop(class_1799 stack) {
        if (isFarmingHerbOrCrop(stack)) return true;
        class_1792 item = stack.method_7909();
        return item == class_1802.field_8183 || item == class_1802.field_8135 || item == class_1802.field_21989 || item == class_1802.field_21990;
    }

    /**
     * Farming test first, then five more constants. field_20417 also appears in the marine and
     * solvent tests, so that one item satisfies HONEY_OR_GLAZE, MARINE_OIL, ABYSSAL_CATCH,
     * ACID_SOLVENT and CRYO_SOLVENT.
     */
    public static boolean isGlazeOrSweetener(class_1799 stack) {
        if (isFarmingHerbOrCrop(stack)) return true;
        class_1792 item = stack.method_7909();
        return item == class_1802.field_20417 || item == class_1802.field_20414 || item == class_1802.field_8479 || item == class_1802.field_8597 || item == class_1802.field_8463;
    }

    /**
     * Backs MARINE_OIL and ABYSSAL_CATCH. field_8662 and field_8434 also appear in isCryoSolvent,
     * so those two items pass both the cooking groups and the frost alchemy group.
     */
    public static boolean isFishingMarinePreservative(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        if (item == class_1802.field_8429 || item == class_1802.field_8209 || item == class_1802.field_8846 || item == class_1802.field_8323
                || item == class_1802.field_8373 || item == class_1802.field_8509 || item == class_1802.field_17532 || item == class_1802.field_8551
                || item == class_1802.field_8434 || item == class_1802.field_8662 || item == class_1802.field_8794 || item == class_1802.field_28410
                || item == class_1802.field_20417 || item == class_1802.field_8864 || item == class_1802.field_8090
                || item == class_1802.field_8161) {
            return true;
        }
        // The path fallback checks the full substring "essence_water"; an id containing only
        // "essence" does not pass here, although it passes isAlchemicalEssence.
        String path = class_7923.field_41178.method_10221(item).method_12832();
        return path.contains("fish") || path.contains("kelp") || path.contains("prismarine") || path.contains("essence_water");
    }

    /**
     * Backs ALCHEMICAL_ESSENCE and is the first test in isPyroReagent, isCryoSolvent and
     * isVoidReagent, so anything accepted here is accepted by all four groups.
     */
    public static boolean isAlchemicalEssence(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        if (item == class_1802.field_8183 || item == class_1802.field_8135 || item == class_1802.field_8070
                || item == class_1802.field_8613 || item == class_1802.field_8711 || item == class_1802.field_8614
                || item == class_1802.field_8137 || item == class_1802.field_38746 || item == class_1802.field_8449
                || item == class_1802.field_27063 || item == class_1802.field_8601 || item == class_1802.field_8725) {
            return true;
        }
        // The fallback includes "herb", so any item whose path contains "herb" counts as an
        // essence here and as a crop in isFarmingHerbOrCrop.
        String path = class_7923.field_41178.method_10221(item).method_12832();
        return path.contains("essence") || path.contains("reagent") || path.contains("catalyst") || path.contains("herb");
    }

    /**
     * Essence test first, then four more constants. field_8054 is also in the solvent list and
     * field_8894 in the engineering list, so those items serve at more than one station.
     */
    public static boolean isPyroReagent(class_1799 stack) {
        if (isAlchemicalEssence(stack)) return true;
        class_1792 item = stack.method_7909();
        return item == class_1802.field_8054 || item == class_1802.field_8814 || item == class_1802.field_8894 || item == class_1802.field_8713;
    }

    /**
     * Broadest alchemy test. Every stack ACID_SOLVENT accepts (isAlchemicalSolventOrDust) and
     * every stack ALCHEMICAL_ESSENCE accepts passes here before the six extra constants are
     * checked.
     */
    public static boolean isCryoSolvent(class_1799 stack) {
        if (isAlchemicalSolventOrDust(stack) || isAlchemicalEssence(stack)) return true;
        class_1792 item = stack.method_7909();
        return item == class_1802.field_8543 || item == class_1802.field_8426 || item == class_1802.field_8081
                || item == class_1802.field_8178 || item == class_1802.field_8662 || item == class_1802.field_8434;
    }

    /**
     * Essence test first, then four constants. field_8281 and field_22421 are also in
     * isInscribingMedium, and field_8281 appears in the mining and engineering lists too.
     */
    public static boolean isVoidReagent(class_1799 stack) {
        if (isAlchemicalEssence(stack)) return true;
        class_1792 item = stack.method_7909();
        return item == class_1802.field_8634 || item == class_1802.field_8233 || item == class_1802.field_8281 || item == class_1802.field_22421;
    }

    /**
     * Backs ACID_SOLVENT and is the first test in isCryoSolvent.
     */
    public static boolean isAlchemicalSolventOrDust(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        if (item == class_1802.field_8469 || item == class_1802.field_8574 || item == class_1802.field_20417 || item == class_1802.field_8613
                || item == class_1802.field_8601 || item == class_1802.field_8725 || item == class_1802.field_27063
                || item == class_1802.field_8054 || item == class_1802.field_8479 || item == class_1802.field_8183
                || item == class_1802.field_8711) {
            return true;
        }
        // The fallback includes "essence", the same substring isAlchemicalEssence checks, so an
        // essence-named item satisfies both slots of a PYRO_REAGENT plus ACID_SOLVENT step on its
        // own.
        String path = class_7923.field_41178.method_10221(item).method_12832();
        return path.contains("bottle") || path.contains("elixir") || path.contains("potion") || path.contains("dust") || path.contains("essence");
    }

    /**
     * Backs RUNE_OR_PARCHMENT and HEAVY_LINING, which therefore accept exactly the same stacks.
     */
    public static boolean isInscribingMedium(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        if (item == class_1802.field_8407 || item == class_1802.field_8529 || item == class_1802.field_8674 || item == class_1802.field_8745
                || item == class_1802.field_8245 || item == class_1802.field_8276 || item == class_1802.field_8281 || item == class_1802.field_22421
                || item == class_1802.field_19044) {
            return true;
        }
        // The fallback shares "leather", "cloth" and "rune" with isEngineeringStructuralCatalyst,
        // so such items also satisfy MECH_CATALYST and BONE_OR_CHITIN.
        String path = class_7923.field_41178.method_10221(item).method_12832();
        return path.contains("rune") || path.contains("cloth") || path.contains("leather") || path.contains("scroll") || path.contains("sigil");
    }

    /**
     * Backs ARCANE_INK and is the first test in isSoulFocus. field_8477 and field_8687 are also in
     * the mining list, and field_8155 is also in isBoneOrStructural.
     */
    public static boolean isInscribingArcaneFocus(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        if (item == class_1802.field_8759 || item == class_1802.field_27063 || item == class_1802.field_28410
                || item == class_1802.field_8794 || item == class_1802.field_8634 || item == class_1802.field_8449
                || item == class_1802.field_8155 || item == class_1802.field_8477 || item == class_1802.field_8687
                || item == class_1802.field_38746) {
            return true;
        }
        // Substring matches run anywhere in the path: a hypothetical crystal_shard_cluster passes
        // on "shard", and any id containing "rune" passes both this test and isInscribingMedium.
        String path = class_7923.field_41178.method_10221(item).method_12832();
        return path.contains("essence") || path.contains("gem") || path.contains("shard") || path.contains("ink") || path.contains("rune");
    }

    /**
     * Arcane-focus test first, then six constants. field_8606 is also accepted by
     * isBoneOrStructural.
     */
    public static boolean isSoulFocus(class_1799 stack) {
        if (isInscribingArcaneFocus(stack)) return true;
        class_1792 item = stack.method_7909();
        return item == class_1802.field_8606 || item == class_1802.field_8324 || item == class_1802.field_8067 || item == class_1802.field_21999
                || item == class_1802.field_22001 || item == class_1802.field_22016;
    }

    /**
     * Backs MINING_INGOT, HEAVY_ALLOY and PRECIOUS_METAL, so those three groups accept the same
     * stacks.
     */
    public static boolean isMiningIngotOrOreAlloy(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        if (item == class_1802.field_22020 || item == class_1802.field_8477 || item == class_1802.field_8620
                || item == class_1802.field_8695 || item == class_1802.field_27022 || item == class_1802.field_8687
                || item == class_1802.field_22021 || item == class_1802.field_22019 || item == class_1802.field_8281) {
            return true;
        }
        // These are plain substring tests, so any path containing the letters "ore" in sequence
        // passes; a hypothetical core_frame would count as an ore.
        String path = class_7923.field_41178.method_10221(item).method_12832();
        return path.contains("ingot") || path.contains("alloy") || path.contains("ore");
    }

    /**
     * Engineering test first, then three constants. Worked case: at a Bone Vanguard smithing step
     * (MINING_INGOT + BONE_OR_CHITIN), a stack whose path contains "ingot" passes the mining test
     * and, through isEngineeringStructuralCatalyst, this one as well, so two such stacks complete
     * the step.
     */
    public static boolean isBoneOrStructural(class_1799 stack) {
        if (isEngineeringStructuralCatalyst(stack)) return true;
        class_1792 item = stack.method_7909();
        return item == class_1802.field_8606 || item == class_1802.field_8242 || item == class_1802.field_8155;
    }

    /**
     * Backs MECH_CATALYST directly and BONE_OR_CHITIN through isBoneOrStructural. Its fixed list
     * repeats several constants from the mining list (field_27022, field_8620, field_8695,
     * field_22020, field_8281).
     */
    public static boolean isEngineeringStructuralCatalyst(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        if (item == class_1802.field_8725 || item == class_1802.field_8793 || item == class_1802.field_27022
                || item == class_1802.field_8620 || item == class_1802.field_8695 || item == class_1802.field_22020
                || item == class_1802.field_8281 || item == class_1802.field_8894 || item == class_1802.field_8249
                || item == class_1802.field_8137 || item == class_1802.field_38746 || item == class_1802.field_8745) {
            return true;
        }
        // Example for the common MINING_INGOT + MECH_CATALYST smithing step: this fallback and the
        // mining fallback both accept "ingot", so two ingot-named stacks match in either order,
        // and one ingot-named stack plus one leather-named stack also match.
        String path = class_7923.field_41178.method_10221(item).method_12832();
        return path.contains("essence") || path.contains("scrap") || path.contains("ingot") || path.contains("leather") || path.contains("cloth") || path.contains("rune");
    }
}
