/*
 * Builds a fixed catalog of spell recipes once, when the class loads, and answers lookups over it:
 * by archetype, magic school, delivery form, category text or name, plus a combat versus utility
 * split. The static initializer first gives every school and every form an empty list. Two
 * registration methods then build each recipe and pass it to register, which files it into all six
 * collections at once. All writing happens during class initialization and the collections are
 * only read afterwards. The getters return read-only views or fresh lists, and name lookups first
 * turn text into an archetype through ArchetypeRegistry.
 */
package net.dalsavik.spelltesting.grimoire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.spelltesting.rune.RuneType;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry.SpellArchetype;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_1802;

/**
 * Holds only static state and static methods, so no instance is needed. The first call to any
 * method here triggers the static initializer, which fills the whole catalog before that call
 * proceeds. The JVM finishes class initialization before any other thread can call in, so later
 * readers see the fully built collections.
 */
public class GrimoireRecipeRegistry {

    /**
     * One recipe per archetype. EnumMap iterates in enum declaration order and throws on a null
     * key in put, so a recipe whose archetype() is null would make register throw while the class
     * is loading. Registering an archetype a second time replaces this entry but not the earlier
     * entries in the lists.
     */
    private static final Map<SpellArchetype, GrimoireRecipe> BY_ARCHETYPE = new EnumMap<>(SpellArchetype.class);
    /**
     * Maps each school to its recipes in registration order. These lists must exist before
     * register runs, because register calls get(...).add without creating anything.
     */
    private static final Map<MagicSchool, List<GrimoireRecipe>> BY_SCHOOL = new EnumMap<>(MagicSchool.class);
    /**
     * Has the same shape as BY_SCHOOL, but is keyed by the delivery form each recipe reports
     * through form().
     */
    private static final Map<SpellSynthesisResult.DeliveryForm, List<GrimoireRecipe>> BY_FORM = new EnumMap<>(SpellSynthesisResult.DeliveryForm.class);
    /**
     * Holds every registered recipe in call order, including any archetype registered twice, so
     * its size can exceed the number of entries in BY_ARCHETYPE. The capacity of 100 equals the
     * number of register calls in the two registration methods together. It only presizes the
     * backing array, and the list grows past it if more recipes are added.
     */
    private static final List<GrimoireRecipe> ALL_RECIPES = new ArrayList<>(100);
    /**
     * The capacity of 55 matches the number of calls in registerCombatRecipes. Membership is
     * decided by isUtility() inside register, though, so the final contents follow each recipe's
     * own flag and not which method registered it.
     */
    private static final List<GrimoireRecipe> COMBAT_RECIPES = new ArrayList<>(55);
    /**
     * The capacity of 45 matches the number of calls in registerUtilityRecipes. As with
     * COMBAT_RECIPES, the real contents depend on isUtility() and not on the calling method.
     */
    private static final List<GrimoireRecipe> UTILITY_RECIPES = new ArrayList<>(45);

    static {
        // Seeds an empty list for every school before any recipe is registered. Without this,
        // BY_SCHOOL.get would return null inside register, the first add would throw, and class
        // initialization would fail.
        for (MagicSchool s : MagicSchool.values()) BY_SCHOOL.put(s, new ArrayList<>());
        // Seeds the delivery forms the same way. A form that no recipe uses still has an empty
        // list, so getRecipesByForm returns an empty list for it rather than finding no entry.
        for (SpellSynthesisResult.DeliveryForm f : SpellSynthesisResult.DeliveryForm.values()) BY_FORM.put(f, new ArrayList<>());
        // Combat registration runs first, so in every list the combat method's recipes come before
        // the utility method's. If any constructor, Map.of or register call throws during these
        // two steps, class initialization fails. The first access then throws
        // ExceptionInInitializerError, and every later use of the class throws
        // NoClassDefFoundError.
        registerCombatRecipes();
        // Runs second. The utility entries depend on the combat step only for their position at
        // the end of each list.
        registerUtilityRecipes();
    }

    /**
     * Files one recipe into all six collections. School, form and the utility flag come from
     * accessors on the recipe itself; none of them appears among the constructor arguments below.
     * Example: a recipe whose isUtility() is false goes into BY_ARCHETYPE, the list for its
     * school, the list for its form, ALL_RECIPES and COMBAT_RECIPES, which makes four list entries
     * and one map entry.
     */
    private static void register(GrimoireRecipe recipe) {
        // A repeated archetype overwrites the earlier recipe here, while the lists below keep
        // both. Lookup by archetype would then disagree with the listings.
        BY_ARCHETYPE.put(recipe.archetype(), recipe);
        // If school() returned null, EnumMap.get would return null and this add would throw. The
        // same holds for form() on the next line.
        BY_SCHOOL.get(recipe.school()).add(recipe);
        BY_FORM.get(recipe.form()).add(recipe);
        // This is the only place ALL_RECIPES is added to, so its order is exactly the order of the
        // register calls.
        ALL_RECIPES.add(recipe);
        // Exactly one of the two split lists receives each recipe. Because register is their only
        // writer, the combat and utility counts always add up to the total count.
        if (recipe.isUtility()) UTILITY_RECIPES.add(recipe);
        else COMBAT_RECIPES.add(recipe);
    }

    /**
     * Registers recipes in element groups of five, followed by a last group of five. Each call
     * passes the archetype, a rune list, an integer-keyed Map.of assigning those runes, a list of
     * extra items, the integer 4, a description, and a hint string. In the ten element groups,
     * three-rune entries use keys 11, 12, 13 or 7, 12, 17, and the list's first rune always sits
     * at key 12. Each group's fifth entry has four runes, keyed 11, 12, 16, 17 in list order.
     * Map.of rejects duplicate keys and null values, so a repeated key fails class loading. Its
     * iteration order is unspecified.
     */
    private static void registerCombatRecipes() {
        // FIRE COMBAT
        register(new GrimoireRecipe(SpellArchetype.SOLAR_SUPERNOVA, List.of(RuneType.RUNE_H, RuneType.RUNE_E, RuneType.RUNE_X), Map.of(11, RuneType.RUNE_E, 12, RuneType.RUNE_H, 13, RuneType.RUNE_X), List.of(), 4, "Unleash a blinding solar explosion by fusing pure flame with an expanding nova ring and holy sunlight.", "Hal + En + Xi"));
        // Uses the 7, 12, 17 key set instead of 11, 12, 13, with the same key-12 rule. Most
        // element groups have one such entry.
        register(new GrimoireRecipe(SpellArchetype.HELLFIRE_METEOR, List.of(RuneType.RUNE_H, RuneType.RUNE_B, RuneType.RUNE_V), Map.of(7, RuneType.RUNE_B, 12, RuneType.RUNE_H, 17, RuneType.RUNE_V), List.of(), 4, "Call down burning celestial basalt asteroids using concentrated flame, volcanic ash, and orbital vectors.", "Hal + Bes + Vel"));
        // Pairs D at key 11 with F at key 13. PERMAFROST_GLACIER and TESLA_COIL_CONDUIT repeat
        // that pairing, changing only the rune at key 12.
        register(new GrimoireRecipe(SpellArchetype.PYROCLASTIC_FISSURE, List.of(RuneType.RUNE_H, RuneType.RUNE_D, RuneType.RUNE_F), Map.of(11, RuneType.RUNE_D, 12, RuneType.RUNE_H, 13, RuneType.RUNE_F), List.of(), 4, "Lay a subterranean trap of boiling lava by grounding flame with kinetic force and earth spikes.", "Hal + Do + Fer"));
        // Its partner runes, S at key 11 and M at key 13, also appear as a pair in
        // BLIZZARD_MAELSTROM, again with only the key-12 rune changed.
        register(new GrimoireRecipe(SpellArchetype.SOLAR_FLAME_WHIRL, List.of(RuneType.RUNE_H, RuneType.RUNE_S, RuneType.RUNE_M), Map.of(11, RuneType.RUNE_S, 12, RuneType.RUNE_H, 13, RuneType.RUNE_M), List.of(), 4, "Ignite a devastating fire tornado by feeding raging flames into swirling wind and inward gravity suction.", "Hal + Sel + Mon"));
        // This is the first four-rune entry. Its keys follow the list order: key 11 gets H, 12
        // gets L, 16 gets W and 17 gets T.
        register(new GrimoireRecipe(SpellArchetype.PHOENIX_CORONA, List.of(RuneType.RUNE_H, RuneType.RUNE_L, RuneType.RUNE_W, RuneType.RUNE_T), Map.of(11, RuneType.RUNE_H, 12, RuneType.RUNE_L, 16, RuneType.RUNE_W, 17, RuneType.RUNE_T), List.of(), 4, "Shroud yourself in the undying mantle of the phoenix by weaving flame, warding shield, soulfire, and holy mending in a closed loop.", "Hal + La + Wen + Tal"));

        // ICE COMBAT
        register(new GrimoireRecipe(SpellArchetype.ABSOLUTE_ZERO_LANCE, List.of(RuneType.RUNE_K, RuneType.RUNE_V, RuneType.RUNE_R), Map.of(11, RuneType.RUNE_V, 12, RuneType.RUNE_K, 13, RuneType.RUNE_R), List.of(), 4, "Focus biting frost into an armor-shattering glacial beam using ice, piercing laser focus, and projectile momentum.", "Kup + Vel + Reh"));
        // Shares its D and F partners with PYROCLASTIC_FISSURE, with K instead of H at key 12, so
        // the two maps differ in that single value.
        register(new GrimoireRecipe(SpellArchetype.PERMAFROST_GLACIER, List.of(RuneType.RUNE_K, RuneType.RUNE_D, RuneType.RUNE_F), Map.of(11, RuneType.RUNE_D, 12, RuneType.RUNE_K, 13, RuneType.RUNE_F), List.of(), 4, "Erect an instant glacial dome by shocking permafrost with kinetic force and dense mineral stone.", "Kup + Do + Fer"));
        register(new GrimoireRecipe(SpellArchetype.BLIZZARD_MAELSTROM, List.of(RuneType.RUNE_K, RuneType.RUNE_S, RuneType.RUNE_M), Map.of(11, RuneType.RUNE_S, 12, RuneType.RUNE_K, 13, RuneType.RUNE_M), List.of(), 4, "Conjure a howling freezing vortex that drags victims inward using frost chill, wind whirlwind, and void pull.", "Kup + Sel + Mon"));
        // Uses the fire rune H as a partner at key 13. Because K holds key 12, the entry stays
        // distinct from the fire group, where H always holds key 12.
        register(new GrimoireRecipe(SpellArchetype.FROSTFIRE_CASCADE, List.of(RuneType.RUNE_K, RuneType.RUNE_E, RuneType.RUNE_H), Map.of(11, RuneType.RUNE_E, 12, RuneType.RUNE_K, 13, RuneType.RUNE_H), List.of(), 4, "Shatter frozen foes in a thermal shockwave by combining biting frost with an expanding nova ring and fire flame.", "Kup + En + Hal"));
        // Follows the four-rune layout 11, 12, 16, 17 in list order, with L at key 12 as in every
        // other four-rune combat entry.
        register(new GrimoireRecipe(SpellArchetype.GLACIAL_MIRROR_AEGIS, List.of(RuneType.RUNE_K, RuneType.RUNE_L, RuneType.RUNE_U, RuneType.RUNE_T), Map.of(11, RuneType.RUNE_K, 12, RuneType.RUNE_L, 16, RuneType.RUNE_U, 17, RuneType.RUNE_T), List.of(), 4, "Surround the caster with orbiting crystalline ice mirrors by stabilizing frost with shielding wards and water flow.", "Kup + La + Uru + Tal"));

        // LIGHTNING COMBAT
        register(new GrimoireRecipe(SpellArchetype.BALL_LIGHTNING_ORBITER, List.of(RuneType.RUNE_C, RuneType.RUNE_R, RuneType.RUNE_Q), Map.of(11, RuneType.RUNE_R, 12, RuneType.RUNE_C, 13, RuneType.RUNE_Q), List.of(), 4, "Release an autonomous electric plasma sphere by launching lightning sparks along a stabilized projectile arc.", "Cel + Reh + Qun"));
        // Shares the D and F partner pair with PYROCLASTIC_FISSURE and PERMAFROST_GLACIER, this
        // time with C at key 12.
        register(new GrimoireRecipe(SpellArchetype.TESLA_COIL_CONDUIT, List.of(RuneType.RUNE_C, RuneType.RUNE_D, RuneType.RUNE_F), Map.of(11, RuneType.RUNE_D, 12, RuneType.RUNE_C, 13, RuneType.RUNE_F), List.of(), 4, "Anchor a high-voltage tesla arc pylon to the ground using lightning sparks, concussive impact, and grounding earth.", "Cel + Do + Fer"));
        // This group's 7, 12, 17 entry places V at key 7 and B at key 17, the reverse of
        // HELLFIRE_METEOR's B at 7 and V at 17.
        register(new GrimoireRecipe(SpellArchetype.THUNDERHEAD_STRIKE, List.of(RuneType.RUNE_C, RuneType.RUNE_V, RuneType.RUNE_B), Map.of(7, RuneType.RUNE_V, 12, RuneType.RUNE_C, 17, RuneType.RUNE_B), List.of(), 4, "Command an overhead storm cell to strike heavy lightning by aligning electric sparks with aerial storm vectors.", "Cel + Vel + Bes"));
        register(new GrimoireRecipe(SpellArchetype.IONIC_REPULSION_NOVA, List.of(RuneType.RUNE_C, RuneType.RUNE_E, RuneType.RUNE_Q), Map.of(11, RuneType.RUNE_E, 12, RuneType.RUNE_C, 13, RuneType.RUNE_Q), List.of(), 4, "Discharge an electric radial shockwave that repels all nearby adversaries with lightning sparks and nova detonation.", "Cel + En + Qun"));
        // This four-rune entry shares C, L and Q with KINETIC_RIPOSTE_REFLECTOR in the utility
        // section and adds Z; the two keyed maps differ in layout.
        register(new GrimoireRecipe(SpellArchetype.LIGHTNING_ROD_AEGIS, List.of(RuneType.RUNE_C, RuneType.RUNE_L, RuneType.RUNE_Q, RuneType.RUNE_Z), Map.of(11, RuneType.RUNE_C, 12, RuneType.RUNE_L, 16, RuneType.RUNE_Q, 17, RuneType.RUNE_Z), List.of(), 4, "Electrify your defensive perimeter with lightning sparks, protective shields, sonic haste, and temporal acceleration.", "Cel + La + Qun + Zet"));

        // EARTH COMBAT
        register(new GrimoireRecipe(SpellArchetype.SEISMIC_STONE_JAVELIN, List.of(RuneType.RUNE_F, RuneType.RUNE_R, RuneType.RUNE_D), Map.of(11, RuneType.RUNE_R, 12, RuneType.RUNE_F, 13, RuneType.RUNE_D), List.of(), 4, "Hurl a dense stone spear through enemy lines with earth spikes, ballistic momentum, and heavy mass.", "Fer + Reh + Do"));
        // Reuses the D partner at key 11 and pairs it with M at key 13.
        register(new GrimoireRecipe(SpellArchetype.GRAVITATIONAL_ANCHOR_MINE, List.of(RuneType.RUNE_F, RuneType.RUNE_D, RuneType.RUNE_M), Map.of(11, RuneType.RUNE_D, 12, RuneType.RUNE_F, 13, RuneType.RUNE_M), List.of(), 4, "Plant a localized gravity clamp mine using earth spikes, kinetic detonation, and dense gravitational void.", "Fer + Do + Mon"));
        register(new GrimoireRecipe(SpellArchetype.TECTONIC_EARTHQUAKE, List.of(RuneType.RUNE_F, RuneType.RUNE_E, RuneType.RUNE_D), Map.of(11, RuneType.RUNE_E, 12, RuneType.RUNE_F, 13, RuneType.RUNE_D), List.of(), 4, "Rupture the ground in all directions with earth spikes, expanding nova shockwaves, and concussive fractures.", "Fer + En + Do"));
        // Holds the same rune set, F, L and B, as RETRIBUTION_SPIKES_AURA in the utility section.
        // Only the keyed map tells them apart: 7, 12, 17 with F at key 12 here, against 11, 12, 13
        // in list order there. Matching by rune set alone would not separate them.
        register(new GrimoireRecipe(SpellArchetype.OBSIDIAN_BARRICADE, List.of(RuneType.RUNE_F, RuneType.RUNE_L, RuneType.RUNE_B), Map.of(7, RuneType.RUNE_L, 12, RuneType.RUNE_F, 17, RuneType.RUNE_B), List.of(), 4, "Raise an impenetrable obsidian barricade from the earth by fusing earth stone, warding shields, and volcanic ash.", "Fer + La + Bes"));
        // Adds Z to that same F, L, B set, giving the four-rune variant keyed 11, 12, 16, 17.
        register(new GrimoireRecipe(SpellArchetype.CRYSTALLINE_CARAPACE, List.of(RuneType.RUNE_F, RuneType.RUNE_L, RuneType.RUNE_B, RuneType.RUNE_Z), Map.of(11, RuneType.RUNE_F, 12, RuneType.RUNE_L, 16, RuneType.RUNE_B, 17, RuneType.RUNE_Z), List.of(), 4, "Encrystal your flesh in impenetrable granite armor by locking earth spikes, defensive wards, and temporal fortification.", "Fer + La + Bes + Zet"));

        // WATER COMBAT
        register(new GrimoireRecipe(SpellArchetype.TIDAL_SURGE_WAVE, List.of(RuneType.RUNE_N, RuneType.RUNE_R, RuneType.RUNE_Q), Map.of(11, RuneType.RUNE_R, 12, RuneType.RUNE_N, 13, RuneType.RUNE_Q), List.of(), 4, "Release a crushing tidal wave rolling forward using surging water currents, ballistic force, and sonic momentum.", "Nos + Reh + Qun"));
        // Shares its V partner at key 11 with ABSOLUTE_ZERO_LANCE and COSMIC_RIFT_DISC, with N at
        // key 12 and U at key 13.
        register(new GrimoireRecipe(SpellArchetype.PRESSURIZED_HYDRO_CANNON, List.of(RuneType.RUNE_N, RuneType.RUNE_V, RuneType.RUNE_U), Map.of(11, RuneType.RUNE_V, 12, RuneType.RUNE_N, 13, RuneType.RUNE_U), List.of(), 4, "Focus high-velocity water into an armor-piercing hydro cannon using water torrents, laser piercing beam, and ocean pressure.", "Nos + Vel + Uru"));
        register(new GrimoireRecipe(SpellArchetype.ABYSSAL_WHIRLPOOL, List.of(RuneType.RUNE_N, RuneType.RUNE_M, RuneType.RUNE_U), Map.of(11, RuneType.RUNE_M, 12, RuneType.RUNE_N, 13, RuneType.RUNE_U), List.of(), 4, "Create a spiraling ocean vortex that drags enemies under using water currents, void suction, and ocean depths.", "Nos + Mon + Uru"));
        // This water group's 7, 12, 17 entry. It is registered by the combat method, but whether
        // it ends up in COMBAT_RECIPES depends only on its own isUtility() value.
        register(new GrimoireRecipe(SpellArchetype.HEALING_SPRING_SANCTUARY, List.of(RuneType.RUNE_N, RuneType.RUNE_T, RuneType.RUNE_L), Map.of(7, RuneType.RUNE_T, 12, RuneType.RUNE_N, 17, RuneType.RUNE_L), List.of(), 4, "Consecrate a soothing hot spring pool that cleanses debuffs using water currents, holy rejuvenation, and warding shield.", "Nos + Tal + La"));
        // Uses L, U and T, like GLACIAL_MIRROR_AEGIS, with N in place of K at key 11.
        register(new GrimoireRecipe(SpellArchetype.OCEANIC_CONDUIT_AEGIS, List.of(RuneType.RUNE_N, RuneType.RUNE_L, RuneType.RUNE_U, RuneType.RUNE_T), Map.of(11, RuneType.RUNE_N, 12, RuneType.RUNE_L, 16, RuneType.RUNE_U, 17, RuneType.RUNE_T), List.of(), 4, "Bestow aquatic grace, respiration, and fluid deflection with water currents, protective wards, and ocean life.", "Nos + La + Uru + Tal"));

        // AIR COMBAT
        register(new GrimoireRecipe(SpellArchetype.AERO_SLASH_BARRAGE, List.of(RuneType.RUNE_S, RuneType.RUNE_R, RuneType.RUNE_Q), Map.of(11, RuneType.RUNE_R, 12, RuneType.RUNE_S, 13, RuneType.RUNE_Q), List.of(), 4, "Carve the atmosphere into crescent razor wind blades using swirling gale, swift missile flight, and sonic pulse.", "Sel + Reh + Qun"));
        // Uses A as a partner at key 13, which the air group uses twice, here and in
        // TYPHOON_CYCLONE.
        register(new GrimoireRecipe(SpellArchetype.VACUUM_IMPLOSION_MINE, List.of(RuneType.RUNE_S, RuneType.RUNE_D, RuneType.RUNE_A), Map.of(11, RuneType.RUNE_D, 12, RuneType.RUNE_S, 13, RuneType.RUNE_A), List.of(), 4, "Set a low-pressure air pocket that implodes with concussive force using wind vortex, kinetic strike, and smoke vacuum.", "Sel + Do + Ar"));
        register(new GrimoireRecipe(SpellArchetype.ZEPHYR_DASH_NOVA, List.of(RuneType.RUNE_S, RuneType.RUNE_E, RuneType.RUNE_Q), Map.of(11, RuneType.RUNE_E, 12, RuneType.RUNE_S, 13, RuneType.RUNE_Q), List.of(), 4, "Propel yourself forward in an instantaneous sonic shockwave using swirling gale, expanding nova ring, and sonic dash.", "Sel + En + Qun"));
        register(new GrimoireRecipe(SpellArchetype.TYPHOON_CYCLONE, List.of(RuneType.RUNE_S, RuneType.RUNE_M, RuneType.RUNE_A), Map.of(11, RuneType.RUNE_M, 12, RuneType.RUNE_S, 13, RuneType.RUNE_A), List.of(), 4, "Summon a massive atmospheric tornado that lofts foes into the sky using wind whirl, gravitational void, and blinding smoke.", "Sel + Mon + Ar"));
        // This four-rune entry ends in A rather than Z or T, keyed 11, 12, 16, 17 in list order
        // like the others.
        register(new GrimoireRecipe(SpellArchetype.SKY_WALKER_AEGIS, List.of(RuneType.RUNE_S, RuneType.RUNE_L, RuneType.RUNE_Q, RuneType.RUNE_A), Map.of(11, RuneType.RUNE_S, 12, RuneType.RUNE_L, 16, RuneType.RUNE_Q, 17, RuneType.RUNE_A), List.of(), 4, "Master the winds to grant slow falling and weightless mobility by weaving wind whirl, defensive ward, and sonic pulses.", "Sel + La + Qun + Ar"));

        // BLOOD COMBAT
        register(new GrimoireRecipe(SpellArchetype.CORPSE_DETONATION, List.of(RuneType.RUNE_G, RuneType.RUNE_D, RuneType.RUNE_P), Map.of(11, RuneType.RUNE_D, 12, RuneType.RUNE_G, 13, RuneType.RUNE_P), List.of(), 4, "Detonate fallen foes into virulent bone fragments using necrotic blood, kinetic concussive force, and fungal decay.", "Gol + Do + Pex"));
        register(new GrimoireRecipe(SpellArchetype.EPIDEMIC_MIASMA, List.of(RuneType.RUNE_G, RuneType.RUNE_B, RuneType.RUNE_I), Map.of(7, RuneType.RUNE_B, 12, RuneType.RUNE_G, 17, RuneType.RUNE_I), List.of(), 4, "Spread a virulent poisonous plague cloud across the battlefield using necrotic blood, smoldering ash, and caustic slime.", "Gol + Bes + Iri"));
        register(new GrimoireRecipe(SpellArchetype.LEECHING_BLOOD_TETHER, List.of(RuneType.RUNE_G, RuneType.RUNE_V, RuneType.RUNE_O), Map.of(11, RuneType.RUNE_V, 12, RuneType.RUNE_G, 13, RuneType.RUNE_O), List.of(), 4, "Drain target life essence to restore your own health using blood leech, piercing laser tether, and soul extraction.", "Gol + Vel + Ohm"));
        register(new GrimoireRecipe(SpellArchetype.WITHERING_DEATH_NOVA, List.of(RuneType.RUNE_G, RuneType.RUNE_E, RuneType.RUNE_J), Map.of(11, RuneType.RUNE_E, 12, RuneType.RUNE_G, 13, RuneType.RUNE_J), List.of(), 4, "Unleash a pulse of pure decay that inflicts wither and weakness using necrotic blood, expanding nova ring, and dark hexes.", "Gol + En + Jom"));
        // Keys G, L, O and Z to 11, 12, 16 and 17 respectively.
        register(new GrimoireRecipe(SpellArchetype.SOUL_HARVEST_AEGIS, List.of(RuneType.RUNE_G, RuneType.RUNE_L, RuneType.RUNE_O, RuneType.RUNE_Z), Map.of(11, RuneType.RUNE_G, 12, RuneType.RUNE_L, 16, RuneType.RUNE_O, 17, RuneType.RUNE_Z), List.of(), 4, "Reap soul essence from slain enemies to continuously restore mana using blood leech, warding shields, souls, and temporal haste.", "Gol + La + Ohm + Zet"));

        // VOID COMBAT
        register(new GrimoireRecipe(SpellArchetype.COSMIC_RIFT_DISC, List.of(RuneType.RUNE_M, RuneType.RUNE_R, RuneType.RUNE_V), Map.of(11, RuneType.RUNE_R, 12, RuneType.RUNE_M, 13, RuneType.RUNE_V), List.of(), 4, "Hurl a phased spatial disc that slices through obstacles and terrain using void essence, ballistic missile vector, and laser cutting.", "Mon + Reh + Vel"));
        // Pairs D at key 11 with Z at key 13, with M at key 12.
        register(new GrimoireRecipe(SpellArchetype.STASIS_TEMPORAL_MINE, List.of(RuneType.RUNE_M, RuneType.RUNE_D, RuneType.RUNE_Z), Map.of(11, RuneType.RUNE_D, 12, RuneType.RUNE_M, 13, RuneType.RUNE_Z), List.of(), 4, "Arm a spatial rift mine that immobilizes trespassers using void distortion, kinetic detonation, and chronomancy stasis.", "Mon + Do + Zet"));
        // This is the only entry in its group whose first rune is Y rather than M. It still obeys
        // the key-12 rule, and its school listing comes from school(), not from this group
        // comment.
        register(new GrimoireRecipe(SpellArchetype.SUPERMASSIVE_STARFALL, List.of(RuneType.RUNE_Y, RuneType.RUNE_V, RuneType.RUNE_X), Map.of(7, RuneType.RUNE_V, 12, RuneType.RUNE_Y, 17, RuneType.RUNE_X), List.of(), 4, "Bombard the battlefield with cosmic meteors called from deep orbit using cosmic star breath, orbital piercing beam, and starlight.", "Yon + Vel + Xi"));
        // Uses S at key 11 and O at key 13 around M.
        register(new GrimoireRecipe(SpellArchetype.EVENT_HORIZON_SINGULARITY, List.of(RuneType.RUNE_M, RuneType.RUNE_S, RuneType.RUNE_O), Map.of(11, RuneType.RUNE_S, 12, RuneType.RUNE_M, 13, RuneType.RUNE_O), List.of(), 4, "Open a miniature gravitational black hole that pulls all matter inward using void singularity, vortex wind, and soul density.", "Mon + Sel + Ohm"));
        register(new GrimoireRecipe(SpellArchetype.ASTRAL_PROJECTION_AEGIS, List.of(RuneType.RUNE_M, RuneType.RUNE_L, RuneType.RUNE_Y, RuneType.RUNE_Z), Map.of(11, RuneType.RUNE_M, 12, RuneType.RUNE_L, 16, RuneType.RUNE_Y, 17, RuneType.RUNE_Z), List.of(), 4, "Phase your physical form between dimensions to dodge incoming attacks using void distortion, warding shields, star breath, and time acceleration.", "Mon + La + Yon + Zet"));

        // LIGHT COMBAT
        register(new GrimoireRecipe(SpellArchetype.JUDGEMENT_SOLAR_BEAM, List.of(RuneType.RUNE_X, RuneType.RUNE_V, RuneType.RUNE_T), Map.of(11, RuneType.RUNE_V, 12, RuneType.RUNE_X, 13, RuneType.RUNE_T), List.of(), 4, "Channel a focused orbital beam of sacred sunlight that vaporizes undead using holy sunlight, piercing laser ray, and divine mending.", "Xi + Vel + Tal"));
        // Shares X, D and T with no other entry, though RADIANT_RETRIBUTION_BRAND in the utility
        // section uses X and D with Z.
        register(new GrimoireRecipe(SpellArchetype.DIVINE_INTERVENTION_SIGIL, List.of(RuneType.RUNE_X, RuneType.RUNE_D, RuneType.RUNE_T), Map.of(11, RuneType.RUNE_D, 12, RuneType.RUNE_X, 13, RuneType.RUNE_T), List.of(), 4, "Inscribe a floor sigil that triggers instant life-saving mending upon fatal injury using solar light, concussive trigger, and holy healing.", "Xi + Do + Tal"));
        register(new GrimoireRecipe(SpellArchetype.SERAPHIC_HEAVEN_NOVA, List.of(RuneType.RUNE_X, RuneType.RUNE_E, RuneType.RUNE_T), Map.of(11, RuneType.RUNE_E, 12, RuneType.RUNE_X, 13, RuneType.RUNE_T), List.of(), 4, "Discharge a radiant burst of holy brilliance that blinds fiends and mends allies using sunlight, expanding nova ring, and sacred healing.", "Xi + En + Tal"));
        // Holds the same runes, X, L and T, as INVULNERABILITY_SANCTUM. This one uses keys 7, 12,
        // 17 with X at key 12; the other uses 11, 12, 13 in list order.
        register(new GrimoireRecipe(SpellArchetype.SANCTIFIED_GROUND_SANCTUARY, List.of(RuneType.RUNE_X, RuneType.RUNE_L, RuneType.RUNE_T), Map.of(7, RuneType.RUNE_L, 12, RuneType.RUNE_X, 17, RuneType.RUNE_T), List.of(), 4, "Sanctify holy ground that bars monster passage and regenerates allies using divine sunlight, warding barrier, and holy healing.", "Xi + La + Tal"));
        // Adds Z to the X, L, T set, keyed 11, 12, 16, 17 in list order.
        register(new GrimoireRecipe(SpellArchetype.ARCHANGEL_VALOR_AEGIS, List.of(RuneType.RUNE_X, RuneType.RUNE_L, RuneType.RUNE_T, RuneType.RUNE_Z), Map.of(11, RuneType.RUNE_X, 12, RuneType.RUNE_L, 16, RuneType.RUNE_T, 17, RuneType.RUNE_Z), List.of(), 4, "Crown yourself with archangel halos that augment ally attack power and absorption hearts using sunlight, warding shields, healing, and time boost.", "Xi + La + Tal + Zet"));

        // TIME COMBAT
        register(new GrimoireRecipe(SpellArchetype.PRISMATIC_BEAM_OF_ANCIENTS, List.of(RuneType.RUNE_Z, RuneType.RUNE_V, RuneType.RUNE_Q), Map.of(11, RuneType.RUNE_V, 12, RuneType.RUNE_Z, 13, RuneType.RUNE_Q), List.of(), 4, "Focus primordial ancient magic into a multi-element rainbow laser using temporal acceleration, piercing laser focus, and sonic pulses.", "Zet + Vel + Qun"));
        register(new GrimoireRecipe(SpellArchetype.TRANSMUTATION_SIGIL, List.of(RuneType.RUNE_Z, RuneType.RUNE_D, RuneType.RUNE_I), Map.of(11, RuneType.RUNE_D, 12, RuneType.RUNE_Z, 13, RuneType.RUNE_I), List.of(), 4, "Transmute enemy metal weapons and armor into mineral wealth using time acceleration, concussive strike, and alchemical acid.", "Zet + Do + Iri"));
        register(new GrimoireRecipe(SpellArchetype.VERDANT_GROWTH_BLOOM, List.of(RuneType.RUNE_Z, RuneType.RUNE_E, RuneType.RUNE_T), Map.of(11, RuneType.RUNE_E, 12, RuneType.RUNE_Z, 13, RuneType.RUNE_T), List.of(), 4, "Accelerate organic botanical growth in an instantaneous radius using temporal boost, expanding nova ring, and holy vitality.", "Zet + En + Tal"));
        // Has the same rune set, Z, M and Q, as CHRONO_REVERSAL_STASIS, and both use keys 11 to
        // 13. Here M is at key 11 and Z at key 12; there Z is at key 11 and Q at key 12. Only that
        // entry also lists an extra item.
        register(new GrimoireRecipe(SpellArchetype.TIME_STOP_DISTORTION, List.of(RuneType.RUNE_Z, RuneType.RUNE_M, RuneType.RUNE_Q), Map.of(11, RuneType.RUNE_M, 12, RuneType.RUNE_Z, 13, RuneType.RUNE_Q), List.of(), 4, "Freeze all hostile entities and incoming projectiles in a localized temporal bubble using chronomancy, void warping, and sonic harmonics.", "Zet + Mon + Qun"));
        // This four-rune entry ends in M, making it one of three four-rune combat entries without
        // Z or T in the last position.
        register(new GrimoireRecipe(SpellArchetype.CHRONO_REWIND_BEACON, List.of(RuneType.RUNE_Z, RuneType.RUNE_L, RuneType.RUNE_Q, RuneType.RUNE_M), Map.of(11, RuneType.RUNE_Z, 12, RuneType.RUNE_L, 16, RuneType.RUNE_Q, 17, RuneType.RUNE_M), List.of(), 4, "Record your temporal coordinates to rewind position and health upon reactivation using time acceleration, warding shields, sonic pulses, and void tether.", "Zet + La + Qun + Mon"));

        // EXOTIC COMBAT
        register(new GrimoireRecipe(SpellArchetype.CELESTIAL_SOLAR_CHAKRAM, List.of(RuneType.RUNE_H, RuneType.RUNE_X, RuneType.RUNE_R), Map.of(11, RuneType.RUNE_H, 12, RuneType.RUNE_X, 13, RuneType.RUNE_R), List.of(), 4, "Launch spinning sunfire chakram blades that slice through enemies and bounce off walls using flame, sunlight nova, and projectile momentum.", "Hal + Xi + Reh"));
        // This group's entries do not follow the element groups' rule: CELESTIAL_SOLAR_CHAKRAM,
        // VOID_SINGULARITY_RIFT and GLACIAL_FROST_WALL put their first rune at key 11. This entry
        // and the two after it each list one class_1802 constant as an extra item.
        register(new GrimoireRecipe(SpellArchetype.PRISMATIC_CRYSTAL_SPIRE, List.of(RuneType.RUNE_F, RuneType.RUNE_L, RuneType.RUNE_E), Map.of(7, RuneType.RUNE_L, 12, RuneType.RUNE_F, 17, RuneType.RUNE_E), List.of(class_1802.field_27063), 4, "Erupt a sharp quartz crystal spire from the ground that pulses resonant shockwaves to slow foes and deflect arrows using earth, warding shield, and nova burst.", "Fer + La + En + Amethyst Shard"));
        // Lists class_1802.field_8449, the same item constant that SUPERNOVA_EVENT_SINGULARITY and
        // TWIN_RIFT_PORTAL_WAYPOINT list.
        register(new GrimoireRecipe(SpellArchetype.VOID_SINGULARITY_RIFT, List.of(RuneType.RUNE_M, RuneType.RUNE_V, RuneType.RUNE_Z), Map.of(11, RuneType.RUNE_M, 12, RuneType.RUNE_V, 13, RuneType.RUNE_Z), List.of(class_1802.field_8449), 4, "Tear open a dark cosmic reality rift that draws in nearby monsters and silences their powers using void gravity, laser vectors, and time warping.", "Mon + Vel + Zet + Eye of Ender"));
        // Uses keys 7, 12, 17 with C at key 12, so it keeps the element-group rule even in this
        // group.
        register(new GrimoireRecipe(SpellArchetype.THUNDER_STORM_CONDUIT, List.of(RuneType.RUNE_C, RuneType.RUNE_B, RuneType.RUNE_S), Map.of(7, RuneType.RUNE_B, 12, RuneType.RUNE_C, 17, RuneType.RUNE_S), List.of(class_1802.field_27022), 4, "Deploy an ionized copper lightning rod that periodically discharges chain lightning arcs onto nearby monsters using electric sparks, volcanic ash, and swirling wind.", "Cel + Bes + Sel + Copper Ingot"));
        // Uses K, L and F in list order on keys 11 to 13, the layout that the utility section
        // uses.
        register(new GrimoireRecipe(SpellArchetype.GLACIAL_FROST_WALL, List.of(RuneType.RUNE_K, RuneType.RUNE_L, RuneType.RUNE_F), Map.of(11, RuneType.RUNE_K, 12, RuneType.RUNE_L, 13, RuneType.RUNE_F), List.of(class_1802.field_8081), 4, "Raise a thick crystalline ice rampart that completely blocks enemy arrows and freezes hostile mobs that touch it using frost chill, warding shield, and earth stone.", "Kup + La + Fer + Packed Ice"));
    }

    /**
     * Registers the remaining recipes after the combat set, grouped by purpose. Every entry here
     * keys its runes in list order: three-rune entries use 11, 12, 13 and four-rune entries use 7,
     * 11, 13, 17. Every four-rune entry also names exactly one extra item. Among the three-rune
     * entries only CHRONO_REVERSAL_STASIS does, and every call passes 4 like the combat ones.
     */
    private static void registerUtilityRecipes() {
        // COSMIC UTILITY
        register(new GrimoireRecipe(SpellArchetype.DOOMSDAY_JUDGEMENT_CALL, List.of(RuneType.RUNE_X, RuneType.RUNE_M, RuneType.RUNE_V, RuneType.RUNE_Z), Map.of(7, RuneType.RUNE_X, 11, RuneType.RUNE_M, 13, RuneType.RUNE_V, 17, RuneType.RUNE_Z), List.of(class_1802.field_8137), 4, "Channel a catastrophic orbital beam that strikes all enemies within 10 blocks using sunlight, void, laser piercing, and chronomancy centered around a Nether Star.", "Xi + Mon + Vel + Zet + Nether Star"));
        // A four-rune entry keyed 7, 11, 13, 17, so key 12 is unused, unlike every three-rune
        // layout in this file.
        register(new GrimoireRecipe(SpellArchetype.TECTONIC_RUPTURE_QUAKE, List.of(RuneType.RUNE_F, RuneType.RUNE_D, RuneType.RUNE_E, RuneType.RUNE_W), Map.of(7, RuneType.RUNE_F, 11, RuneType.RUNE_D, 13, RuneType.RUNE_E, 17, RuneType.RUNE_W), List.of(class_1802.field_8782), 4, "Slam the earth to stun all surrounding targets and trigger bouncing seismic echo waves with earth spikes, kinetic impact, blast ring, and soul fire forged on a heavy anvil.", "Fer + Do + En + Wen + Anvil"));
        // Follows the same 7, 11, 13, 17 layout in list order, with one extra item constant.
        register(new GrimoireRecipe(SpellArchetype.ABYSSAL_BLACKOUT_VEIL, List.of(RuneType.RUNE_M, RuneType.RUNE_A, RuneType.RUNE_O, RuneType.RUNE_E), Map.of(7, RuneType.RUNE_M, 11, RuneType.RUNE_A, 13, RuneType.RUNE_O, 17, RuneType.RUNE_E), List.of(class_1802.field_37525), 4, "Engulf the entire combat zone in deep sculk blackout, blinding monsters while granting your team night vision and critical focus.", "Mon + Ar + Ohm + En + Sculk Catalyst"));
        // This is the one three-rune entry in this method with an extra item. It shares its Z, Q,
        // M rune set with TIME_STOP_DISTORTION and differs in key assignment and item list.
        register(new GrimoireRecipe(SpellArchetype.CHRONO_REVERSAL_STASIS, List.of(RuneType.RUNE_Z, RuneType.RUNE_Q, RuneType.RUNE_M), Map.of(11, RuneType.RUNE_Z, 12, RuneType.RUNE_Q, 13, RuneType.RUNE_M), List.of(class_1802.field_8557), 4, "Rewind your physical state and coordinates 5 seconds back in time while releasing a high-damage temporal shockwave with chronomancy, sonic frequencies, void, and a clock.", "Zet + Qun + Mon + Clock"));

        // ELEMENTAL UTILITY
        register(new GrimoireRecipe(SpellArchetype.PRIMORDIAL_BLAST_CATACLYSM, List.of(RuneType.RUNE_H, RuneType.RUNE_B, RuneType.RUNE_F, RuneType.RUNE_E), Map.of(7, RuneType.RUNE_H, 11, RuneType.RUNE_B, 13, RuneType.RUNE_F, 17, RuneType.RUNE_E), List.of(class_1802.field_8187), 4, "Shatter the subterranean crust across the battlefield to trigger erupting magma geysers using fire, volcanic ash, earth stone, blast ring, and molten lava.", "Hal + Bes + Fer + En + Lava Bucket"));
        // Its four runes, K, N, E and D, map to keys 7, 11, 13 and 17 in that order.
        register(new GrimoireRecipe(SpellArchetype.GLACIAL_AGE_CRYOFREEZE, List.of(RuneType.RUNE_K, RuneType.RUNE_N, RuneType.RUNE_E, RuneType.RUNE_D), Map.of(7, RuneType.RUNE_K, 11, RuneType.RUNE_N, 13, RuneType.RUNE_E, 17, RuneType.RUNE_D), List.of(class_1802.field_8178), 4, "Flash freeze the surrounding atmosphere to entomb all nearby targets in solid ice blocks using frost, water currents, expanding nova ring, and blue ice.", "Kup + Nos + En + Do + Blue Ice"));
        // Lists class_1802.field_8449, the same constant used by VOID_SINGULARITY_RIFT and
        // TWIN_RIFT_PORTAL_WAYPOINT.
        register(new GrimoireRecipe(SpellArchetype.SUPERNOVA_EVENT_SINGULARITY, List.of(RuneType.RUNE_M, RuneType.RUNE_S, RuneType.RUNE_D, RuneType.RUNE_E), Map.of(7, RuneType.RUNE_M, 11, RuneType.RUNE_S, 13, RuneType.RUNE_D, 17, RuneType.RUNE_E), List.of(class_1802.field_8449), 4, "Spawn a catastrophic singularity that draws in, silences, and detonates all entities with void black hole, gale vortex, kinetic impact, and an eye of ender.", "Mon + Sel + Do + En + Eye of Ender"));
        // Another four-rune entry in list order with a single extra item.
        register(new GrimoireRecipe(SpellArchetype.PRIMAL_HASTE_WARCRY, List.of(RuneType.RUNE_H, RuneType.RUNE_S, RuneType.RUNE_C, RuneType.RUNE_E), Map.of(7, RuneType.RUNE_H, 11, RuneType.RUNE_S, 13, RuneType.RUNE_C, 17, RuneType.RUNE_E), List.of(class_1802.field_8894), 4, "Sound a blazing warcry that grants your team extreme attack and movement speed using flame, swirling wind, lightning sparks, and a blaze rod.", "Hal + Sel + Cel + En + Blaze Rod"));

        // TRIAGE AND ECONOMY UTILITY
        register(new GrimoireRecipe(SpellArchetype.CELESTIAL_AVATAR_ASCENSION, List.of(RuneType.RUNE_Y, RuneType.RUNE_X, RuneType.RUNE_Z), Map.of(11, RuneType.RUNE_Y, 12, RuneType.RUNE_X, 13, RuneType.RUNE_Z), List.of(), 4, "Transform into an ascended celestial avatar dealing bonus true damage by fusing cosmic star breath, solar light, and chronomancy acceleration.", "Yon + Xi + Zet"));
        // Holds the F, L, B rune set of OBSIDIAN_BARRICADE. The two are told apart by key layout:
        // 11, 12, 13 in list order here, against 7, 12, 17 there.
        register(new GrimoireRecipe(SpellArchetype.RETRIBUTION_SPIKES_AURA, List.of(RuneType.RUNE_F, RuneType.RUNE_L, RuneType.RUNE_B), Map.of(11, RuneType.RUNE_F, 12, RuneType.RUNE_L, 13, RuneType.RUNE_B), List.of(), 4, "Cover armor in razor stone spikes that reflect incoming melee strikes back onto foes using earth spikes, warding shield, and hot ash.", "Fer + La + Bes"));
        // Shares H and X with CELESTIAL_SOLAR_CHAKRAM in the same key positions, 11 and 12, and
        // differs at key 13, with D instead of R.
        register(new GrimoireRecipe(SpellArchetype.SOLAR_CAUTERIZE_BRAND, List.of(RuneType.RUNE_H, RuneType.RUNE_X, RuneType.RUNE_D), Map.of(11, RuneType.RUNE_H, 12, RuneType.RUNE_X, 13, RuneType.RUNE_D), List.of(), 4, "Brand a foe with solar fire to prevent them from healing and cause an explosion on death using flame, sunlight, and kinetic strikes.", "Hal + Xi + Do"));
        // Shares C and Z on keys 11 and 12 with ARCANE_SILENCE_SIGIL; the key-13 rune is Q here
        // and L there.
        register(new GrimoireRecipe(SpellArchetype.ECHOING_POWER_SURGE, List.of(RuneType.RUNE_C, RuneType.RUNE_Z, RuneType.RUNE_Q), Map.of(11, RuneType.RUNE_C, 12, RuneType.RUNE_Z, 13, RuneType.RUNE_Q), List.of(), 4, "Supercharge your squad's spell rhythm to chain electric arcs on all attacks using lightning sparks, chronomancy, and sonic pulses.", "Cel + Zet + Qun"));
        register(new GrimoireRecipe(SpellArchetype.TEMPEST_WINDFURY_SHROUD, List.of(RuneType.RUNE_S, RuneType.RUNE_L, RuneType.RUNE_C), Map.of(11, RuneType.RUNE_S, 12, RuneType.RUNE_L, 13, RuneType.RUNE_C), List.of(), 4, "Envelope allies in a whirlwind aura that grants double-strike chances using wind whirl, warding shield, and lightning sparks.", "Sel + La + Cel"));
        register(new GrimoireRecipe(SpellArchetype.ABYSSAL_FRENZY_COVENANT, List.of(RuneType.RUNE_G, RuneType.RUNE_O, RuneType.RUNE_Z), Map.of(11, RuneType.RUNE_G, 12, RuneType.RUNE_O, 13, RuneType.RUNE_Z), List.of(), 4, "Sacrifice a portion of health to enter a savage frenzy with major lifesteal using blood leech, souls, and temporal acceleration.", "Gol + Ohm + Zet"));
        // Uses X, Z and D in list order. DIVINE_INTERVENTION_SIGIL uses X and D with T, in a
        // different key layout.
        register(new GrimoireRecipe(SpellArchetype.RADIANT_RETRIBUTION_BRAND, List.of(RuneType.RUNE_X, RuneType.RUNE_Z, RuneType.RUNE_D), Map.of(11, RuneType.RUNE_X, 12, RuneType.RUNE_Z, 13, RuneType.RUNE_D), List.of(), 4, "Imbue attacks with divine critical strikes and armor bypass using holy sunlight, time boost, and kinetic strikes.", "Xi + Zet + Do"));

        // WARDING AND DEFENSIVE AEGIS UTILITY
        register(new GrimoireRecipe(SpellArchetype.CRYSTALLINE_STASIS_AEGIS, List.of(RuneType.RUNE_K, RuneType.RUNE_L, RuneType.RUNE_T), Map.of(11, RuneType.RUNE_K, 12, RuneType.RUNE_L, 13, RuneType.RUNE_T), List.of(), 4, "Freeze yourself in an invulnerable ice block that absorbs all damage and heals using frost, warding shield, and holy mending.", "Kup + La + Tal"));
        // Same X, L, T set as SANCTIFIED_GROUND_SANCTUARY, keyed 11, 12, 13 in list order.
        register(new GrimoireRecipe(SpellArchetype.INVULNERABILITY_SANCTUM, List.of(RuneType.RUNE_X, RuneType.RUNE_L, RuneType.RUNE_T), Map.of(11, RuneType.RUNE_X, 12, RuneType.RUNE_L, 13, RuneType.RUNE_T), List.of(), 4, "Invoke total divine immunity to all harm and debuffs using radiant sunlight, warding shields, and sacred restoration.", "Xi + La + Tal"));
        // Contains the same runes as no other entry, though TEMPORAL_STASIS_BUBBLE shares its Z at
        // key 11 and E at key 13.
        register(new GrimoireRecipe(SpellArchetype.GOLDEN_STASIS_CASCADE, List.of(RuneType.RUNE_Z, RuneType.RUNE_X, RuneType.RUNE_E), Map.of(11, RuneType.RUNE_Z, 12, RuneType.RUNE_X, 13, RuneType.RUNE_E), List.of(), 4, "Freeze all hostile entities and incoming projectiles in golden time stasis using temporal acceleration, sunlight, and nova ring.", "Zet + Xi + En"));
        register(new GrimoireRecipe(SpellArchetype.AERO_BULWARK_DEFLECTOR, List.of(RuneType.RUNE_S, RuneType.RUNE_L, RuneType.RUNE_V), Map.of(11, RuneType.RUNE_S, 12, RuneType.RUNE_L, 13, RuneType.RUNE_V), List.of(), 4, "Conjure a vertical gale wall that deflects and vaporizes incoming arrows with wind whirl, warding shield, and piercing laser focus.", "Sel + La + Vel"));
        register(new GrimoireRecipe(SpellArchetype.ASTRAL_ABSORPTION_WARD, List.of(RuneType.RUNE_Y, RuneType.RUNE_L, RuneType.RUNE_Z), Map.of(11, RuneType.RUNE_Y, 12, RuneType.RUNE_L, 13, RuneType.RUNE_Z), List.of(), 4, "Shield an ally in starlight that absorbs incoming damage and grants speed using cosmic star breath, defensive ward, and chronomancy.", "Yon + La + Zet"));
        // Puts L at key 12, like most entries in this group, with M and G around it.
        register(new GrimoireRecipe(SpellArchetype.NETHER_VOID_ANTIMAGIC_CARAPACE, List.of(RuneType.RUNE_M, RuneType.RUNE_L, RuneType.RUNE_G), Map.of(11, RuneType.RUNE_M, 12, RuneType.RUNE_L, 13, RuneType.RUNE_G), List.of(), 4, "Don a dark carapace that absorbs hostile spells and dragon breath to restore mana using void darkness, warding shield, and blood leech.", "Mon + La + Gol"));
        // Uses C, Q and L, the three runes LIGHTNING_ROD_AEGIS combines with Z, under a different
        // key layout.
        register(new GrimoireRecipe(SpellArchetype.KINETIC_RIPOSTE_REFLECTOR, List.of(RuneType.RUNE_C, RuneType.RUNE_Q, RuneType.RUNE_L), Map.of(11, RuneType.RUNE_C, 12, RuneType.RUNE_Q, 13, RuneType.RUNE_L), List.of(), 4, "Enter a parrying stance that blocks attacks, bounces arrows, and stuns attackers using lightning sparks, sonic deflection, and warding shield.", "Cel + Qun + La"));
        register(new GrimoireRecipe(SpellArchetype.MAGNETIC_REPULSION_SPHERE, List.of(RuneType.RUNE_C, RuneType.RUNE_L, RuneType.RUNE_D), Map.of(11, RuneType.RUNE_C, 12, RuneType.RUNE_L, 13, RuneType.RUNE_D), List.of(), 4, "Emit a magnetic pulse field that knocks monsters back and deflects missiles using lightning sparks, warding shields, and kinetic force.", "Cel + La + Do"));

        // DEBUFF AND HEX UTILITY
        register(new GrimoireRecipe(SpellArchetype.TRANSMUTATION_BEAST_CURSE, List.of(RuneType.RUNE_T, RuneType.RUNE_I, RuneType.RUNE_M), Map.of(11, RuneType.RUNE_T, 12, RuneType.RUNE_I, 13, RuneType.RUNE_M), List.of(), 4, "Polymorph an enemy into a harmless animal to neutralize their threat using transfiguration mending, caustic mutagens, and void warping.", "Tal + Iri + Mon"));
        // Uses I, A and G in list order; ENFEEBLING_WITHER_HEX below shares A at key 12 with G
        // moved to key 11.
        register(new GrimoireRecipe(SpellArchetype.FRAILTY_CURSE_MIASMA, List.of(RuneType.RUNE_I, RuneType.RUNE_A, RuneType.RUNE_G), Map.of(11, RuneType.RUNE_I, 12, RuneType.RUNE_A, 13, RuneType.RUNE_G), List.of(), 4, "Create an armor-shredding poison fog that amplifies all damage taken by foes using acid slime, smoke screen, and blood leech.", "Iri + Ar + Gol"));
        register(new GrimoireRecipe(SpellArchetype.ENFEEBLING_WITHER_HEX, List.of(RuneType.RUNE_G, RuneType.RUNE_A, RuneType.RUNE_Z), Map.of(11, RuneType.RUNE_G, 12, RuneType.RUNE_A, 13, RuneType.RUNE_Z), List.of(), 4, "Curse an enemy to halve their attack power and slow their movement using blood wither, blinding smoke, and chronomancy.", "Gol + Ar + Zet"));
        // Shares D and P with CORPSE_DETONATION, but with F at key 11 instead of D, and with a
        // different order.
        register(new GrimoireRecipe(SpellArchetype.OSSEOUS_CAGE_TRAP, List.of(RuneType.RUNE_F, RuneType.RUNE_D, RuneType.RUNE_P), Map.of(11, RuneType.RUNE_F, 12, RuneType.RUNE_D, 13, RuneType.RUNE_P), List.of(), 4, "Erect a rib cage of calcified bone pillars around an enemy to trap them using earth spikes, kinetic strikes, and fungal decay.", "Fer + Do + Pex"));
        // Shares Z and Q on keys 11 and 12 with CHRONO_REVERSAL_STASIS and differs at key 13, with
        // E instead of M.
        register(new GrimoireRecipe(SpellArchetype.TEMPORAL_STASIS_BUBBLE, List.of(RuneType.RUNE_Z, RuneType.RUNE_Q, RuneType.RUNE_E), Map.of(11, RuneType.RUNE_Z, 12, RuneType.RUNE_Q, 13, RuneType.RUNE_E), List.of(), 4, "Enclose an area in a severe time dilation field that slows enemies and arrows by 90% with chronomancy, sonic frequencies, and nova ring.", "Zet + Qun + En"));
        register(new GrimoireRecipe(SpellArchetype.ARCANE_SILENCE_SIGIL, List.of(RuneType.RUNE_C, RuneType.RUNE_Z, RuneType.RUNE_L), Map.of(11, RuneType.RUNE_C, 12, RuneType.RUNE_Z, 13, RuneType.RUNE_L), List.of(), 4, "Inscribe a suppressing ward that mutes creeper explosions and hostile spells using lightning sparks, chronomancy, and warding shield.", "Cel + Zet + La"));
        register(new GrimoireRecipe(SpellArchetype.CRYORADIANT_FLASH_BURST, List.of(RuneType.RUNE_K, RuneType.RUNE_X, RuneType.RUNE_D), Map.of(11, RuneType.RUNE_K, 12, RuneType.RUNE_X, 13, RuneType.RUNE_D), List.of(), 4, "Trigger a blinding flash of freezing light that blinds enemies and locks their feet using frost chill, sunlight, and kinetic strikes.", "Kup + Xi + Do"));
        register(new GrimoireRecipe(SpellArchetype.PETRIFYING_GORGON_GAZE, List.of(RuneType.RUNE_F, RuneType.RUNE_V, RuneType.RUNE_J), Map.of(11, RuneType.RUNE_F, 12, RuneType.RUNE_V, 13, RuneType.RUNE_J), List.of(), 4, "Project a gorgon gaze beam that turns looking enemies into solid stone using earth petrification, piercing laser vector, and dark hexes.", "Fer + Vel + Jom"));

        // MOBILITY AND TACTICS UTILITY
        register(new GrimoireRecipe(SpellArchetype.VOID_PHASE_STEP, List.of(RuneType.RUNE_M, RuneType.RUNE_A, RuneType.RUNE_Q), Map.of(11, RuneType.RUNE_M, 12, RuneType.RUNE_A, 13, RuneType.RUNE_Q), List.of(), 4, "Teleport instantly behind an adversary under invisibility shroud using void rift, smoke screen, and sonic dash pulses.", "Mon + Ar + Qun"));
        // Starts with U, the only recipe in this file whose rune list begins with that rune.
        register(new GrimoireRecipe(SpellArchetype.ABYSSAL_CHAIN_HARPOON, List.of(RuneType.RUNE_U, RuneType.RUNE_V, RuneType.RUNE_Q), Map.of(11, RuneType.RUNE_U, 12, RuneType.RUNE_V, 13, RuneType.RUNE_Q), List.of(), 4, "Fire a pressurized water chain that hooks and drags an enemy to your feet using deep ocean, laser piercing vector, and sonic velocity.", "Uru + Vel + Qun"));
        register(new GrimoireRecipe(SpellArchetype.ZEPHYR_RUSH_WARDRIVE, List.of(RuneType.RUNE_S, RuneType.RUNE_E, RuneType.RUNE_L), Map.of(11, RuneType.RUNE_S, 12, RuneType.RUNE_E, 13, RuneType.RUNE_L), List.of(), 4, "Sound a tempest horn granting extreme team sprint speed and knockback resistance using wind whirl, nova wave, and warding shield.", "Sel + En + La"));
        register(new GrimoireRecipe(SpellArchetype.SOUL_BEACON_TETHER, List.of(RuneType.RUNE_O, RuneType.RUNE_M, RuneType.RUNE_L), Map.of(11, RuneType.RUNE_O, 12, RuneType.RUNE_M, 13, RuneType.RUNE_L), List.of(), 4, "Tether a spirit lantern allowing allies to dash directly to your position with an absorption barrier using souls, void beacon, and shield.", "Ohm + Mon + La"));
        // Uses F, Q and D. SEISMIC_STONE_JAVELIN and TECTONIC_EARTHQUAKE pair F and D with other
        // runes in a different layout.
        register(new GrimoireRecipe(SpellArchetype.EARTHEN_COLOSSEUM_LEAP, List.of(RuneType.RUNE_F, RuneType.RUNE_Q, RuneType.RUNE_D), Map.of(11, RuneType.RUNE_F, 12, RuneType.RUNE_Q, 13, RuneType.RUNE_D), List.of(), 4, "Leap high into the air and slam the earth to erect a circular stone arena around targets using earth spikes, sonic launch, and heavy impact.", "Fer + Qun + Do"));
        register(new GrimoireRecipe(SpellArchetype.AERIAL_DISENGAGE_VAULT, List.of(RuneType.RUNE_S, RuneType.RUNE_Q, RuneType.RUNE_A), Map.of(11, RuneType.RUNE_S, 12, RuneType.RUNE_Q, 13, RuneType.RUNE_A), List.of(), 4, "Backflip 14 blocks backwards while breaking free of movement traps using wind gusts, sonic velocity, and smoke concealment.", "Sel + Qun + Ar"));
        // This is the only four-rune entry in the mobility group. It lists class_1802.field_8449,
        // as two other recipes do.
        register(new GrimoireRecipe(SpellArchetype.TWIN_RIFT_PORTAL_WAYPOINT, List.of(RuneType.RUNE_M, RuneType.RUNE_V, RuneType.RUNE_Z, RuneType.RUNE_E), Map.of(7, RuneType.RUNE_M, 11, RuneType.RUNE_V, 13, RuneType.RUNE_Z, 17, RuneType.RUNE_E), List.of(class_1802.field_8449), 4, "Open a two-way spatial gateway linking two points for fast team transit using void rift, laser focus, chronomancy, and an eye of ender.", "Mon + Vel + Zet + En + Eye of Ender"));

        // BENEFICIAL SUPPORT AND SUSTENANCE UTILITY
        register(new GrimoireRecipe(SpellArchetype.VERDANT_CHAIN_MENDING, List.of(RuneType.RUNE_T, RuneType.RUNE_C, RuneType.RUNE_U, RuneType.RUNE_E), Map.of(7, RuneType.RUNE_T, 11, RuneType.RUNE_C, 13, RuneType.RUNE_U, 17, RuneType.RUNE_E), List.of(class_1802.field_8597), 4, "Heal an ally with bouncing revitalizing water currents that leap to 3 more wounded companions using holy healing, sparks, water, and melon.", "Tal + Cel + Uru + En + Glistering Melon"));
        // Shares Z, T and L with no other entry; SACRED_FONT_OF_LIFE and SPIRITUAL_CONDUIT_LINK
        // also end in L at key 13.
        register(new GrimoireRecipe(SpellArchetype.TEMPORAL_REVIVAL_SIGIL, List.of(RuneType.RUNE_Z, RuneType.RUNE_T, RuneType.RUNE_L), Map.of(11, RuneType.RUNE_Z, 12, RuneType.RUNE_T, 13, RuneType.RUNE_L), List.of(), 4, "Bestow a life-saving cheat death blessing that revives targets to 50% vitality upon taking fatal harm using time boost, healing, and shield.", "Zet + Tal + La"));
        // Shares X and E with SERAPHIC_HEAVEN_NOVA, using Q instead of T and a different key for
        // X.
        register(new GrimoireRecipe(SpellArchetype.PURIFYING_AURORA_BURST, List.of(RuneType.RUNE_X, RuneType.RUNE_Q, RuneType.RUNE_E), Map.of(11, RuneType.RUNE_X, 12, RuneType.RUNE_Q, 13, RuneType.RUNE_E), List.of(), 4, "Release a prismatic aurora pulse that purges all curses, poisons, and movement debuffs using sunlight, sonic purification, and nova ring.", "Xi + Qun + En"));
        register(new GrimoireRecipe(SpellArchetype.SACRED_FONT_OF_LIFE, List.of(RuneType.RUNE_T, RuneType.RUNE_U, RuneType.RUNE_L), Map.of(11, RuneType.RUNE_T, 12, RuneType.RUNE_U, 13, RuneType.RUNE_L), List.of(), 4, "Sanctify a healing spring that continuously restores health and mana for all nearby allies using holy healing, deep water, and warding shield.", "Tal + Uru + La"));
        register(new GrimoireRecipe(SpellArchetype.SPIRITUAL_CONDUIT_LINK, List.of(RuneType.RUNE_T, RuneType.RUNE_O, RuneType.RUNE_L), Map.of(11, RuneType.RUNE_T, 12, RuneType.RUNE_O, 13, RuneType.RUNE_L), List.of(), 4, "Tether allies together with luminous spirit bonds, distributing damage taken equally so no one falls in battle using healing, souls, and shield.", "Tal + Ohm + La"));
        register(new GrimoireRecipe(SpellArchetype.AURA_OF_MARTYRDOM, List.of(RuneType.RUNE_G, RuneType.RUNE_T, RuneType.RUNE_X), Map.of(11, RuneType.RUNE_G, 12, RuneType.RUNE_T, 13, RuneType.RUNE_X), List.of(), 4, "Sacrificially redirect half the damage an ally would receive onto yourself using blood sacrifice, holy restoration, and radiant sunlight.", "Gol + Tal + Xi"));
        // This is the last registration, so this recipe is the final element of ALL_RECIPES and of
        // whichever split list isUtility() selects.
        register(new GrimoireRecipe(SpellArchetype.CELESTIAL_TRANQUILITY_HYMN, List.of(RuneType.RUNE_X, RuneType.RUNE_T, RuneType.RUNE_L, RuneType.RUNE_E), Map.of(7, RuneType.RUNE_X, 11, RuneType.RUNE_T, 13, RuneType.RUNE_L, 17, RuneType.RUNE_E), List.of(class_1802.field_8463), 4, "Channel a sacred hymn granting fast team health restoration and heavy armor fortification using sunlight, holy healing, warding shield, and a golden apple.", "Xi + Tal + La + En + Golden Apple"));
    }

    /**
     * Returns the one recipe stored for an archetype, or null when the argument is null or nothing
     * was registered for it. Callers must handle null. If an archetype were registered twice, this
     * returns the later registration.
     */
    public static GrimoireRecipe getRecipe(SpellArchetype archetype) {
        // The explicit null test returns null before touching the map. EnumMap.get would also
        // return null for a null key, so this only makes that outcome visible here.
        return archetype == null ? null : BY_ARCHETYPE.get(archetype);
    }

    /**
     * Returns a read-only view of the school's list in registration order, with combat-method
     * entries first, and an empty list for null. Writes through the view throw
     * UnsupportedOperationException. Because the lists stop changing once class loading finishes,
     * the view's contents stay the same for every caller.
     */
    public static List<GrimoireRecipe> getRecipesBySchool(MagicSchool school) {
        if (school == null) return List.of();
        List<GrimoireRecipe> list = BY_SCHOOL.get(school);
        // Wraps the internal list rather than copying it, so each call costs one small wrapper
        // object and no copy of the recipes.
        return list != null ? Collections.unmodifiableList(list) : List.of();
    }

    /**
     * Works like getRecipesBySchool, keyed by delivery form. A form that has no recipes still
     * yields an empty list, because the static initializer seeded every form.
     */
    public static List<GrimoireRecipe> getRecipesByForm(SpellSynthesisResult.DeliveryForm form) {
        if (form == null) return List.of();
        List<GrimoireRecipe> list = BY_FORM.get(form);
        return list != null ? Collections.unmodifiableList(list) : List.of();
    }

    /**
     * Returns every recipe in registration order, with the combat method's 55 calls first, then
     * the utility method's 45. Duplicate archetypes, if any, appear once per registration.
     */
    public static List<GrimoireRecipe> getAllRecipes() {
        // Returns a read-only view, so callers cannot add to or reorder the catalog through it.
        return Collections.unmodifiableList(ALL_RECIPES);
    }

    /**
     * Returns the recipes whose isUtility() was false at registration, in registration order.
     */
    public static List<GrimoireRecipe> getCombatRecipes() {
        return Collections.unmodifiableList(COMBAT_RECIPES);
    }

    /**
     * Returns the recipes whose isUtility() was true at registration, which may include entries
     * made by either registration method.
     */
    public static List<GrimoireRecipe> getUtilityRecipes() {
        return Collections.unmodifiableList(UTILITY_RECIPES);
    }

    /**
     * Matches the query as a case-insensitive substring of each recipe's category() text. Example:
     * the query " Aegis " becomes "aegis" and matches a category text of "Warding Aegis" as well
     * as "aegis support". A null, empty or all-whitespace query returns an empty list.
     */
    public static List<GrimoireRecipe> getRecipesByCategory(String category) {
        // This guard matters because every string contains the empty string. Without it, a blank
        // query would trim to "" and return every recipe.
        if (category == null || category.isBlank()) return List.of();
        // Both the query and each category are lowercased with the same default-locale toLowerCase
        // call, so they are folded the same way before comparison.
        String clean = category.trim().toLowerCase();
        // Scans ALL_RECIPES linearly on every call. Stream.toList builds a new unmodifiable list
        // each time, in registration order.
        return ALL_RECIPES.stream().filter(r -> r.category().toLowerCase().contains(clean)).toList();
    }

    /**
     * Turns text into an archetype with ArchetypeRegistry.fromString, then reuses getRecipe. The
     * accepted spellings are whatever that method accepts.
     */
    public static GrimoireRecipe fromString(String name) {
        SpellArchetype arch = ArchetypeRegistry.fromString(name);
        // Returns null when the name resolves to no archetype, or when the archetype resolves but
        // no recipe was registered for it.
        return arch != null ? getRecipe(arch) : null;
    }

    /**
     * Counts list entries, not distinct archetypes, and always equals the combat count plus the
     * utility count.
     */
    public static int getTotalRecipeCount() { return ALL_RECIPES.size(); }
    /**
     * Returns the size of the combat list as it stood after class initialization, which no method
     * here changes later.
     */
    public static int getCombatRecipeCount() { return COMBAT_RECIPES.size(); }
    /**
     * Returns the size of the utility list, decided by each recipe's isUtility() rather than by
     * which method registered it.
     */
    public static int getUtilityRecipeCount() { return UTILITY_RECIPES.size(); }
}
