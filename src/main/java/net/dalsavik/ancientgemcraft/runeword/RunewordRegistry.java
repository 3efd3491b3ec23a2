/*
 * Keeps one shared, process-wide list of runeword recipes and answers two questions about it:
 * which recipe best fits the runes socketed in an item stack, and which recipes use a given rune.
 * The list is a single static ArrayList that initialize fills lazily. Both query methods call
 * initialize first, so the built-in recipes appear the first time either one runs; getAll does not
 * call it. Matching reads the stack's socket strings through SocketManager, hands them with the
 * stack to each Runeword's matches method, and keeps the match with the most runes. Each built-in
 * recipe is a new Runeword with setMetamorphosis and addModifier calls chained onto it before
 * register adds it.
 */
package net.dalsavik.ancientgemcraft.runeword;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.dalsavik.ancientgemcraft.metamorphosis.MetamorphosisForm;
import net.dalsavik.ancientgemcraft.socket.SocketManager;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_5134;

/**
 * Central registry for all runeword recipes.
 */
public class RunewordRegistry {

    /**
     * Every method here shares this list, and it stays in registration order. That order breaks
     * ties in getMatchingRuneword and sets the order of getRunewordsForRune results. Nothing in
     * this class removes entries, and initialize treats any non-empty state as already
     * initialized.
     */
    private static final List<Runeword> RUNEWORDS = new ArrayList<>();

    /**
     * Appends without checking for an existing id or rune sequence, so registering the same recipe
     * twice leaves two entries. If this runs before initialize has filled the list, the list is no
     * longer empty, and initialize will then skip every built-in recipe.
     */
    public static void register(Runeword runeword) {
        RUNEWORDS.add(runeword);
    }

    /**
     * Returns a read-only view, not a snapshot: later register calls show through it, and any
     * attempt to modify it throws UnsupportedOperationException. This method does not call
     * initialize, so the view stays empty until something registers or one of the query methods
     * has run.
     */
    public static Collection<Runeword> getAll() {
        return Collections.unmodifiableList(RUNEWORDS);
    }

    /**
     * Returns null in four cases: the stack is null, method_7960 reports true for it, it has no
     * sockets, or no recipe matches. Otherwise it returns the registered runeword whose matches
     * accepts this stack's sockets, preferring the one with the most runes.
     */
    public static Runeword getMatchingRuneword(class_1799 stack) {
        // These checks run before initialize, so a null stack, or one for which method_7960 is
        // true, returns null without filling the registry.
        if (stack == null || stack.method_7960()) return null;
        // Fills the list on first use; on later calls this is only the isEmpty check at the top of
        // initialize.
        initialize();

        // The result is used directly with isEmpty, so this code relies on getSockets returning a
        // list rather than null.
        List<String> sockets = SocketManager.getSockets(stack);
        // A stack without socket entries cannot match any recipe, so the scan is skipped and null
        // is returned.
        if (sockets.isEmpty()) return null;

        // Prefer the matching runeword with the most runes
        Runeword bestMatch = null;
        // Scans the whole list instead of stopping at the first hit, so a shorter recipe
        // registered earlier cannot hide a longer one. For example, the fox recipe has runes f, o,
        // x and the foxes chestpiece has f, o, x, e, s. If matches accepted both for one stack,
        // foxes would be kept, because 5 is greater than 3.
        for (Runeword rw : RUNEWORDS) {
            // Runeword.matches alone decides whether a recipe fits, and it also receives the
            // stack. Any condition on the item itself, such as the recipe's target, is therefore
            // judged there and not in this loop.
            if (rw.matches(sockets, stack)) {
                // The comparison is strictly greater, so of two matching recipes with equal rune
                // counts, the one registered first is kept. Rune count is the length of getRunes
                // with repeats included: doom, with d, o, o, m, counts as 4.
                if (bestMatch == null || rw.getRunes().size() > bestMatch.getRunes().size()) {
                    bestMatch = rw;
                }
            }
        }
        // Null here means the scan found no match.
        return bestMatch;
    }

    /** Registers the default runewords; does nothing if the registry is already filled. */
    public static void initialize() {
        // The guard only tests emptiness, so any earlier register call, even for a single custom
        // recipe, suppresses every built-in recipe below.
        if (!RUNEWORDS.isEmpty()) return; // Already initialized

        // Every CHESTPIECE entry in this method has exactly five runes, one MetamorphosisForm and
        // three modifiers. A modifier is an attribute from class_5134 or AdventureAttributes, a
        // value and a class_1322.class_1323 operation. Throughout the method, field_23719 and
        // field_23723 modifiers use field_6330 with fractional values, and every other modifier
        // uses field_6328.
        register(new Runeword("beast", "Primal Werewolf", Runeword.RunewordTarget.CHESTPIECE, "Awakens the untamed instincts of the great alpha wolf.", "rune_b", "rune_e", "rune_a", "rune_s", "rune_t")
            .setMetamorphosis(MetamorphosisForm.WOLF)
            .addModifier(class_5134.field_23721, 7.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.LIFESTEAL, 0.12, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23719, 0.18, class_1322.class_1323.field_6330));

        // Shares rune_b, rune_e and rune_a as its first three runes with beast and differs after
        // that. Both have five runes, so if both matched one stack, beast would be kept because it
        // was registered first.
        register(new Runeword("bears", "Ursine Polar Titan", Runeword.RunewordTarget.CHESTPIECE, "The colossal resilience of the polar ice tundra.", "rune_b", "rune_e", "rune_a", "rune_r", "rune_s")
            .setMetamorphosis(MetamorphosisForm.BEAR)
            .addModifier(class_5134.field_23716, 20.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23724, 8.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.2, class_1322.class_1323.field_6328));
        // Its first three runes are the whole three-rune fox recipe registered later. The
        // most-runes rule in getMatchingRuneword settles that overlap in favour of this entry.
        register(new Runeword("foxes", "Cunning Spirit Fox", Runeword.RunewordTarget.CHESTPIECE, "Silent footsteps slip between strikes unharmed.", "rune_f", "rune_o", "rune_x", "rune_e", "rune_s")
            .setMetamorphosis(MetamorphosisForm.FOX)
            .addModifier(AdventureAttributes.EVASION, 0.22, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23719, 0.25, class_1322.class_1323.field_6330)
            .addModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.18, class_1322.class_1323.field_6328));
        // Its five runes are all distinct, so getRunewordsForRune lists this entry once for each
        // of rune_v, rune_i, rune_p, rune_e and rune_r.
        register(new Runeword("viper", "Shadow Viper", Runeword.RunewordTarget.CHESTPIECE, "Infects prey with agonizing serpentine venom.", "rune_v", "rune_i", "rune_p", "rune_e", "rune_r")
            .setMetamorphosis(MetamorphosisForm.VIPER)
            .addModifier(AdventureAttributes.NATURE_DAMAGE, 12.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_CHANCE, 0.15, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.LIFESTEAL, 0.08, class_1322.class_1323.field_6328));
        // rune_e appears twice. getRunes().size() still counts 5 for ranking, while
        // getRunewordsForRune("rune_e") adds this recipe only once because it tests contains on
        // each recipe.
        register(new Runeword("creep", "Arachnid Weaver", Runeword.RunewordTarget.CHESTPIECE, "Traverses sheer surfaces and binds foes in silk.", "rune_c", "rune_r", "rune_e", "rune_e", "rune_p")
            .setMetamorphosis(MetamorphosisForm.SPIDER)
            .addModifier(AdventureAttributes.EVASION, 0.20, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23719, 0.18, class_1322.class_1323.field_6330)
            .addModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.28, class_1322.class_1323.field_6328));
        // rune_t sits in first and third place, so this recipe has four distinct runes but a rune
        // count of five when matches are ranked.
        register(new Runeword("titan", "Iron Golem Titan", Runeword.RunewordTarget.CHESTPIECE, "An indomitable fortress forged in molten iron.", "rune_t", "rune_i", "rune_t", "rune_a", "rune_n")
            .setMetamorphosis(MetamorphosisForm.TITAN)
            .addModifier(class_5134.field_23724, 12.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23725, 6.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23716, 16.0, class_1322.class_1323.field_6328));
        // Differs from bears only in the second rune, rune_o instead of rune_e; telling the two
        // apart is left to Runeword.matches.
        register(new Runeword("boars", "Wild War Boar", Runeword.RunewordTarget.CHESTPIECE, "Tramples defenses with furious charge velocity.", "rune_b", "rune_o", "rune_a", "rune_r", "rune_s")
            .setMetamorphosis(MetamorphosisForm.BOAR)
            .addModifier(class_5134.field_23721, 8.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23719, 0.20, class_1322.class_1323.field_6330)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.18, class_1322.class_1323.field_6328));
        // Starts with the same three runes, f, r, o, as frost further down. A lookup for rune_g
        // returns this recipe first, then magma, forge, god, gem, king, mage and judge, in
        // registration order.
        register(new Runeword("frogs", "Poison Dart Frog", Runeword.RunewordTarget.CHESTPIECE, "Leaps boundless heights with toxic secret secretions.", "rune_f", "rune_r", "rune_o", "rune_g", "rune_s")
            .setMetamorphosis(MetamorphosisForm.FROG)
            .addModifier(AdventureAttributes.NATURE_DAMAGE, 14.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.EVASION, 0.20, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.HEALTH_REGEN, 3.0, class_1322.class_1323.field_6328));
        // Pairs MetamorphosisForm.GOAT with the id horns. Nothing in this class compares ids with
        // form names, so they need not agree.
        register(new Runeword("horns", "Mountain Ram", Runeword.RunewordTarget.CHESTPIECE, "Shatters rock faces with immense blunt momentum.", "rune_h", "rune_o", "rune_r", "rune_n", "rune_s")
            .setMetamorphosis(MetamorphosisForm.GOAT)
            .addModifier(class_5134.field_23721, 7.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23724, 6.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.20, class_1322.class_1323.field_6328));
        // rune_a occurs in second and fifth place, so the recipe has five runes but four distinct
        // ones.
        register(new Runeword("panda", "Zen Bamboo Master", Runeword.RunewordTarget.CHESTPIECE, "Harmonious vitality deflects incoming malice.", "rune_p", "rune_a", "rune_n", "rune_d", "rune_a")
            .setMetamorphosis(MetamorphosisForm.PANDA)
            .addModifier(class_5134.field_23716, 24.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.HEALTH_REGEN, 4.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.18, class_1322.class_1323.field_6328));
        // rune_x is used only by foxes, this entry and fox, so getRunewordsForRune("rune_x")
        // returns exactly those three, in that order.
        register(new Runeword("felix", "Shadow Feline", Runeword.RunewordTarget.CHESTPIECE, "Slips past explosive horrors completely undetected.", "rune_f", "rune_e", "rune_l", "rune_i", "rune_x")
            .setMetamorphosis(MetamorphosisForm.CAT)
            .addModifier(AdventureAttributes.EVASION, 0.25, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23719, 0.22, class_1322.class_1323.field_6330)
            .addModifier(AdventureAttributes.CRITICAL_CHANCE, 0.12, class_1322.class_1323.field_6328));
        // rune_e repeats in third and fourth place. Its field_23719 value of 0.32 with field_6330
        // is the highest that attribute gets anywhere in this method.
        register(new Runeword("steed", "Swift War Charger", Runeword.RunewordTarget.CHESTPIECE, "Gallops across open battlegrounds without fatigue.", "rune_s", "rune_t", "rune_e", "rune_e", "rune_d")
            .setMetamorphosis(MetamorphosisForm.HORSE)
            .addModifier(class_5134.field_23719, 0.32, class_1322.class_1323.field_6330)
            .addModifier(class_5134.field_23716, 14.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.15, class_1322.class_1323.field_6328));
        // The runes are five distinct ids. Whether rune order counts, so that the same ids
        // shuffled would or would not match, is decided in Runeword.matches and not here.
        register(new Runeword("camel", "Desert Strider", Runeword.RunewordTarget.CHESTPIECE, "Steps over barriers with enduring desert stamina.", "rune_c", "rune_a", "rune_m", "rune_e", "rune_l")
            .setMetamorphosis(MetamorphosisForm.CAMEL)
            .addModifier(class_5134.field_23716, 16.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23719, 0.20, class_1322.class_1323.field_6330)
            .addModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.18, class_1322.class_1323.field_6328));
        // Has two rune_l and two rune_a, so five runes but only three distinct ids. It counts as 5
        // in getMatchingRuneword but appears once in each of the rune_l, rune_a and rune_m
        // lookups.
        register(new Runeword("llama", "Highland Pack Leader", Runeword.RunewordTarget.CHESTPIECE, "Spits rapid kinetic projectiles at aggressors.", "rune_l", "rune_l", "rune_a", "rune_m", "rune_a")
            .setMetamorphosis(MetamorphosisForm.LLAMA)
            .addModifier(AdventureAttributes.PROJECTILE_SPEED, 0.25, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23724, 6.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.THREAT_GENERATION, 0.35, class_1322.class_1323.field_6328));
        // rune_l repeats at the end. Only this entry, titan and crabs use field_23725, and all
        // three pair it with field_6328.
        register(new Runeword("shell", "Armored Sea Turtle", Runeword.RunewordTarget.CHESTPIECE, "Impenetrable carapace withstands the deepest ocean pressure.", "rune_s", "rune_h", "rune_e", "rune_l", "rune_l")
            .setMetamorphosis(MetamorphosisForm.TURTLE)
            .addModifier(class_5134.field_23724, 14.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23725, 8.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23716, 12.0, class_1322.class_1323.field_6328));
        // rune_f repeats at the end. Of the chestpiece entries, this is the only one that adds
        // BONUS_EXPERIENCE.
        register(new Runeword("sniff", "Ancient Earth Sniffer", Runeword.RunewordTarget.CHESTPIECE, "Unearthed roots channel primeval geological fortitude.", "rune_s", "rune_n", "rune_i", "rune_f", "rune_f")
            .setMetamorphosis(MetamorphosisForm.SNIFFER)
            .addModifier(class_5134.field_23716, 26.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.HEALTH_REGEN, 4.5, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.BONUS_EXPERIENCE, 0.25, class_1322.class_1323.field_6328));
        // field_23721 at 10.0 is shared with dunes and the later quake recipe; no entry in this
        // method gives field_23721 more than 10.0.
        register(new Runeword("rhino", "Juggernaut Ravager", Runeword.RunewordTarget.CHESTPIECE, "Unstoppable siege beast that decimates fortifications.", "rune_r", "rune_h", "rune_i", "rune_n", "rune_o")
            .setMetamorphosis(MetamorphosisForm.RAVAGER)
            .addModifier(class_5134.field_23721, 10.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23724, 10.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.22, class_1322.class_1323.field_6328));
        // Its first three runes match frogs. Both have five runes, so ranking cannot separate
        // them, and registration order would decide if both matched one stack.
        register(new Runeword("frost", "Glacial Construct", Runeword.RunewordTarget.CHESTPIECE, "Freezing blizzards emanate from every footstep.", "rune_f", "rune_r", "rune_o", "rune_s", "rune_t")
            .setMetamorphosis(MetamorphosisForm.SNOW_GOLEM)
            .addModifier(AdventureAttributes.COLD_DAMAGE, 15.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_DAMAGE, 0.20, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.20, class_1322.class_1323.field_6328));
        // rune_m and rune_a both repeat, leaving three distinct runes. Its first three runes, m,
        // a, g, also begin the four-rune mage recipe, which would lose to this one under the
        // most-runes rule if both matched.
        register(new Runeword("magma", "Molten Magma Core", Runeword.RunewordTarget.CHESTPIECE, "Superheated slag burns attackers upon contact.", "rune_m", "rune_a", "rune_g", "rune_m", "rune_a")
            .setMetamorphosis(MetamorphosisForm.MAGMA_CUBE)
            .addModifier(AdventureAttributes.FIRE_DAMAGE, 15.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.22, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.18, class_1322.class_1323.field_6328));
        // Values mix flat amounts (16.0 and 3.5) with a fraction (0.20). This class passes them on
        // exactly as written, with no scaling.
        register(new Runeword("slime", "Elastic Slime", Runeword.RunewordTarget.CHESTPIECE, "Bounces off lethal falls with infinite elasticity.", "rune_s", "rune_l", "rune_i", "rune_m", "rune_e")
            .setMetamorphosis(MetamorphosisForm.SLIME)
            .addModifier(class_5134.field_23716, 16.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.EVASION, 0.20, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.HEALTH_REGEN, 3.5, class_1322.class_1323.field_6328));
        // Shares its first two runes, b and o, with boars and diverges from the third rune on.
        register(new Runeword("bones", "Undead Marksman", Runeword.RunewordTarget.CHESTPIECE, "Deadly skeletal accuracy pierces armor from afar.", "rune_b", "rune_o", "rune_n", "rune_e", "rune_s")
            .setMetamorphosis(MetamorphosisForm.SKELETON)
            .addModifier(AdventureAttributes.PROJECTILE_SPEED, 0.28, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_CHANCE, 0.15, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.18, class_1322.class_1323.field_6328));
        register(new Runeword("flesh", "Restless Ghoul", Runeword.RunewordTarget.CHESTPIECE, "Relentless necrotic hunger devours vitality.", "rune_f", "rune_l", "rune_e", "rune_s", "rune_h")
            .setMetamorphosis(MetamorphosisForm.ZOMBIE)
            .addModifier(AdventureAttributes.LIFESTEAL, 0.14, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23716, 18.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23721, 6.0, class_1322.class_1323.field_6328));
        // rune_s fills the third and fifth places, so there are four distinct runes among the
        // five.
        register(new Runeword("husks", "Desert Husk Mummy", Runeword.RunewordTarget.CHESTPIECE, "Inflicts arid starvation under blistering heat.", "rune_h", "rune_u", "rune_s", "rune_k", "rune_s")
            .setMetamorphosis(MetamorphosisForm.HUSK)
            .addModifier(class_5134.field_23716, 20.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.FIRE_DAMAGE, 12.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.18, class_1322.class_1323.field_6328));
        register(new Runeword("drown", "Sunken Abyssal Lurker", Runeword.RunewordTarget.CHESTPIECE, "Strikes from the ocean depths with trident precision.", "rune_d", "rune_r", "rune_o", "rune_w", "rune_n")
            .setMetamorphosis(MetamorphosisForm.DROWNED)
            .addModifier(AdventureAttributes.COLD_DAMAGE, 12.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.LIFESTEAL, 0.12, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23721, 6.0, class_1322.class_1323.field_6328));
        // Begins s, t like star and stalk. Stray and stalk have five runes and star has four, so
        // star is the one outranked if several of them match.
        register(new Runeword("stray", "Frost Stray", Runeword.RunewordTarget.CHESTPIECE, "Slows enemy movements to an icy crawl.", "rune_s", "rune_t", "rune_r", "rune_a", "rune_y")
            .setMetamorphosis(MetamorphosisForm.STRAY)
            .addModifier(AdventureAttributes.COLD_DAMAGE, 14.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_CHANCE, 0.15, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.PROJECTILE_SPEED, 0.20, class_1322.class_1323.field_6328));
        register(new Runeword("stalk", "Void Stalker", Runeword.RunewordTarget.CHESTPIECE, "Phases through spatial coordinates with terrifying reach.", "rune_s", "rune_t", "rune_a", "rune_l", "rune_k")
            .setMetamorphosis(MetamorphosisForm.ENDERMAN)
            .addModifier(AdventureAttributes.DARK_DAMAGE, 15.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23721, 7.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.EVASION, 0.20, class_1322.class_1323.field_6328));
        register(new Runeword("brute", "Nether Warmaster", Runeword.RunewordTarget.CHESTPIECE, "Unchecked golden fury crushes all challengers.", "rune_b", "rune_r", "rune_u", "rune_t", "rune_e")
            .setMetamorphosis(MetamorphosisForm.PIGLIN_BRUTE)
            .addModifier(class_5134.field_23721, 9.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.35, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23724, 8.0, class_1322.class_1323.field_6328));
        register(new Runeword("blade", "Wither Executioner", Runeword.RunewordTarget.CHESTPIECE, "Inflicts lethal withering decay with each swing.", "rune_b", "rune_l", "rune_a", "rune_d", "rune_e")
            .setMetamorphosis(MetamorphosisForm.WITHER_SKELETON)
            .addModifier(AdventureAttributes.DARK_DAMAGE, 15.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.22, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.LIFESTEAL, 0.12, class_1322.class_1323.field_6328));
        // Its MAX_MANA of 65.0 is exceeded only by mage's 70.0; god and joy give 50.0 and star
        // 55.0.
        register(new Runeword("witch", "Coven Alchemist", Runeword.RunewordTarget.CHESTPIECE, "Brews potent restorative and debilitating elixirs.", "rune_w", "rune_i", "rune_t", "rune_c", "rune_h")
            .setMetamorphosis(MetamorphosisForm.WITCH)
            .addModifier(AdventureAttributes.MAX_MANA, 65.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_DAMAGE, 0.22, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.HEALTH_REGEN, 3.0, class_1322.class_1323.field_6328));
        // rune_e opens and closes the sequence, so the recipe has four distinct runes.
        register(new Runeword("evoke", "Dark Arch-Evoker", Runeword.RunewordTarget.CHESTPIECE, "Summons ground fangs to skewer surrounding enemies.", "rune_e", "rune_v", "rune_o", "rune_k", "rune_e")
            .setMetamorphosis(MetamorphosisForm.EVOKER)
            .addModifier(AdventureAttributes.SPELL_DAMAGE, 0.28, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.18, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.16, class_1322.class_1323.field_6328));

        // Starts the second chestpiece group, whose forms are all WYRD_ constants. The rules of
        // the first group still hold: five runes, one form and three modifiers.
        register(new Runeword("hover", "Wyrd Maglev Skimmer", Runeword.RunewordTarget.CHESTPIECE, "Repulsive magnetic coils suspend the bearer above Ferrum Flats.", "rune_h", "rune_o", "rune_v", "rune_e", "rune_r")
            .setMetamorphosis(MetamorphosisForm.WYRD_MAGLEV_SKIMMER)
            .addModifier(class_5134.field_23719, 0.25, class_1322.class_1323.field_6330)
            .addModifier(AdventureAttributes.EVASION, 0.20, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.LIGHTNING_DAMAGE, 14.0, class_1322.class_1323.field_6328));
        register(new Runeword("manti", "Verdigris Patina Mantis", Runeword.RunewordTarget.CHESTPIECE, "Oxidized clockwork scythes shear through plate with surgical speed.", "rune_m", "rune_a", "rune_n", "rune_t", "rune_i")
            .setMetamorphosis(MetamorphosisForm.WYRD_PATINA_MANTIS)
            .addModifier(class_5134.field_23721, 9.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_CHANCE, 0.18, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.22, class_1322.class_1323.field_6328));
        register(new Runeword("glide", "Quicksilver Hydrofoil Glider", Runeword.RunewordTarget.CHESTPIECE, "Skims effortlessly across liquid mercury and turbulent air currents.", "rune_g", "rune_l", "rune_i", "rune_d", "rune_e")
            .setMetamorphosis(MetamorphosisForm.WYRD_HYDROFOIL_GLIDER)
            .addModifier(class_5134.field_23719, 0.28, class_1322.class_1323.field_6330)
            .addModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.18, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.COLD_DAMAGE, 15.0, class_1322.class_1323.field_6328));
        // Uses the same field_23724 and field_23725 values as shell, 14.0 and 8.0; only the third
        // modifier differs.
        register(new Runeword("crabs", "Corrosion Slag Carapace", Runeword.RunewordTarget.CHESTPIECE, "Encases the torso in acid-etched slag armor that corrodes attackers.", "rune_c", "rune_r", "rune_a", "rune_b", "rune_s")
            .setMetamorphosis(MetamorphosisForm.WYRD_SLAG_CRAB)
            .addModifier(class_5134.field_23724, 14.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23725, 8.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.24, class_1322.class_1323.field_6328));
        // Gives FIRE_DAMAGE 18.0; among the FIRE_DAMAGE entries, only pyres gives more, at 20.0.
        register(new Runeword("forge", "Foundry Furnace Strider", Runeword.RunewordTarget.CHESTPIECE, "A roaring blast furnace beats within the chest, immune to molten magma.", "rune_f", "rune_o", "rune_r", "rune_g", "rune_e")
            .setMetamorphosis(MetamorphosisForm.WYRD_FURNACE_STRIDER)
            .addModifier(AdventureAttributes.FIRE_DAMAGE, 18.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23716, 22.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.22, class_1322.class_1323.field_6328));
        // Its CRITICAL_DAMAGE of 0.35 matches brute, doom and quake; only judge, at 0.38, is
        // higher.
        register(new Runeword("talon", "Needle Spire Falcon", Runeword.RunewordTarget.CHESTPIECE, "Dives from golden lightning spires with supersonic raptor precision.", "rune_t", "rune_a", "rune_l", "rune_o", "rune_n")
            .setMetamorphosis(MetamorphosisForm.WYRD_NEEDLE_FALCON)
            .addModifier(AdventureAttributes.CRITICAL_CHANCE, 0.20, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.35, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23719, 0.24, class_1322.class_1323.field_6330));
        // Pairs SPELL_DAMAGE with SPELL_CRITICAL_CHANCE, as evoke, ice and star also do.
        register(new Runeword("prism", "Adamantine Prism Crawler", Runeword.RunewordTarget.CHESTPIECE, "Refracts arcane beams through unbreakable crystalline facets.", "rune_p", "rune_r", "rune_i", "rune_s", "rune_m")
            .setMetamorphosis(MetamorphosisForm.WYRD_PRISM_CRAWLER)
            .addModifier(AdventureAttributes.SPELL_DAMAGE, 0.26, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.18, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23724, 12.0, class_1322.class_1323.field_6328));
        // rune_y appears only in stray, pyres, abyss, joy and wyrm, so that is exactly what
        // getRunewordsForRune("rune_y") returns, in that order.
        register(new Runeword("pyres", "Caldera Magma Igniter", Runeword.RunewordTarget.CHESTPIECE, "Born in the heart of volcanic calderas, wreathed in living cinder.", "rune_p", "rune_y", "rune_r", "rune_e", "rune_s")
            .setMetamorphosis(MetamorphosisForm.WYRD_CALDERA_IGNITER)
            .addModifier(AdventureAttributes.FIRE_DAMAGE, 20.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_DAMAGE, 0.25, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.16, class_1322.class_1323.field_6328));
        // DARK_DAMAGE 18.0 is the highest DARK_DAMAGE value here; stalk, blade and judge give
        // 15.0.
        register(new Runeword("echos", "Antichamber Echo Stalker", Runeword.RunewordTarget.CHESTPIECE, "flickers between neural resonances in the silent Antichamber.", "rune_e", "rune_c", "rune_h", "rune_o", "rune_s")
            .setMetamorphosis(MetamorphosisForm.WYRD_ECHO_STALKER)
            .addModifier(AdventureAttributes.DARK_DAMAGE, 18.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.EVASION, 0.22, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.32, class_1322.class_1323.field_6328));
        // rune_s repeats at the end, giving four distinct runes among the five.
        register(new Runeword("abyss", "Deepsilver Ghost Ray", Runeword.RunewordTarget.CHESTPIECE, "Glides silently through hydrothermal trenches and bioluminescent currents.", "rune_a", "rune_b", "rune_y", "rune_s", "rune_s")
            .setMetamorphosis(MetamorphosisForm.WYRD_GHOST_RAY)
            .addModifier(AdventureAttributes.COLD_DAMAGE, 16.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23719, 0.24, class_1322.class_1323.field_6330)
            .addModifier(AdventureAttributes.LIFESTEAL, 0.14, class_1322.class_1323.field_6328));
        // ARMOR_PENETRATION 0.24 ties with quake for the largest value of that attribute in this
        // method.
        register(new Runeword("dunes", "Ferrite Magnetic Antlion", Runeword.RunewordTarget.CHESTPIECE, "Commands polarized iron sands and crushes prey in magnetic mandibles.", "rune_d", "rune_u", "rune_n", "rune_e", "rune_s")
            .setMetamorphosis(MetamorphosisForm.WYRD_MAGNETIC_ANTLION)
            .addModifier(class_5134.field_23721, 10.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.24, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23724, 10.0, class_1322.class_1323.field_6328));
        // LIGHTNING_DAMAGE is added only here and in hover.
        register(new Runeword("volts", "Redstone Pneumatic Automaton", Runeword.RunewordTarget.CHESTPIECE, "Overclocked redstone pistons drive relentless industrial might.", "rune_v", "rune_o", "rune_l", "rune_t", "rune_s")
            .setMetamorphosis(MetamorphosisForm.WYRD_PNEUMATIC_COURIER)
            .addModifier(AdventureAttributes.LIGHTNING_DAMAGE, 16.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23724, 12.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23719, 0.24, class_1322.class_1323.field_6330));
        // LIFESTEAL 0.16 is the highest lifesteal value any recipe here adds; flesh and abyss
        // follow at 0.14.
        register(new Runeword("fiend", "Calcified Marrow Fiend", Runeword.RunewordTarget.CHESTPIECE, "Fossilized leviathan bone-plate hungers for living marrow.", "rune_f", "rune_i", "rune_e", "rune_n", "rune_d")
            .setMetamorphosis(MetamorphosisForm.WYRD_MARROW_FIEND)
            .addModifier(AdventureAttributes.LIFESTEAL, 0.16, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23721, 9.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.32, class_1322.class_1323.field_6328));
        // field_23716 at 28.0 is the largest value that attribute gets in this method.
        register(new Runeword("vault", "Obsidian Seismic Breaker", Runeword.RunewordTarget.CHESTPIECE, "Forged from subterranean vault obsidian to shatter bedrock and bone.", "rune_v", "rune_a", "rune_u", "rune_l", "rune_t")
            .setMetamorphosis(MetamorphosisForm.WYRD_SEISMIC_BREAKER)
            .addModifier(class_5134.field_23716, 28.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23724, 15.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.25, class_1322.class_1323.field_6328));
        // Last chestpiece entry. Every recipe registered after it has no metamorphosis form,
        // targets ANY, WEAPON or ARMOR, and has two to five runes and two to four modifiers.
        register(new Runeword("solar", "Gilded Sundial Hawk", Runeword.RunewordTarget.CHESTPIECE, "Soars on chronometric solar winds above the Gilded Spires.", "rune_s", "rune_o", "rune_l", "rune_a", "rune_r")
            .setMetamorphosis(MetamorphosisForm.WYRD_SUNDIAL_HAWK)
            .addModifier(AdventureAttributes.HOLY_DAMAGE, 18.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_DAMAGE, 0.26, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.20, class_1322.class_1323.field_6328));

        // Ze → Zephyr
        register(new Runeword("ze", "Swift Zephyr", Runeword.RunewordTarget.ANY, "A gentle breeze hastens every action.", "rune_z", "rune_e")
            .addModifier(class_5134.field_23719, 0.12, class_1322.class_1323.field_6330)
            .addModifier(class_5134.field_23723, 0.10, class_1322.class_1323.field_6330));

        // Ok → Bastion
        register(new Runeword("ok", "Solid Bastion", Runeword.RunewordTarget.ANY, "Reliable craftsmanship withstands hard impacts.", "rune_o", "rune_k")
            .addModifier(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.08, class_1322.class_1323.field_6328));

        // Sun → Solar Flare
        register(new Runeword("sun", "Solar Flare", Runeword.RunewordTarget.WEAPON, "Infused with the blinding radiation of the midday star.", "rune_s", "rune_u", "rune_n")
            .addModifier(AdventureAttributes.FIRE_DAMAGE, 10.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_CHANCE, 0.10, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23723, 0.12, class_1322.class_1323.field_6330));

        // Fox → Spirit Fox
        register(new Runeword("fox", "Spirit Fox", Runeword.RunewordTarget.ANY, "Nimble and cunning, weaving through incoming strikes.", "rune_f", "rune_o", "rune_x")
            .addModifier(AdventureAttributes.EVASION, 0.15, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23719, 0.18, class_1322.class_1323.field_6330)
            .addModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.12, class_1322.class_1323.field_6328));

        // Ice → Glacial Shard
        register(new Runeword("ice", "Glacial Shard", Runeword.RunewordTarget.WEAPON, "Sub-zero temperatures freeze enemy marrow.", "rune_i", "rune_c", "rune_e")
            .addModifier(AdventureAttributes.COLD_DAMAGE, 10.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.MANA_REGEN, 2.5, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.12, class_1322.class_1323.field_6328));

        // Raw → Raw Ferocity
        register(new Runeword("raw", "Raw Ferocity", Runeword.RunewordTarget.WEAPON, "Unfiltered kinetic savagery.", "rune_r", "rune_a", "rune_w")
            .addModifier(class_5134.field_23721, 6.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.LIFESTEAL, 0.10, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_CHANCE, 0.10, class_1322.class_1323.field_6328));

        // God → Divine Radiance
        register(new Runeword("god", "Divine Radiance", Runeword.RunewordTarget.ANY, "Consecrated blessing of the celestials.", "rune_g", "rune_o", "rune_d")
            .addModifier(AdventureAttributes.MAX_MANA, 50.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23716, 10.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_DAMAGE, 0.16, class_1322.class_1323.field_6328));

        // Gem → Crystalline Resonance
        register(new Runeword("gem", "Crystalline Resonance", Runeword.RunewordTarget.ANY, "Amplifies gemstone resonance.", "rune_g", "rune_e", "rune_m")
            .addModifier(AdventureAttributes.BONUS_EXPERIENCE, 0.20, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.12, class_1322.class_1323.field_6328));

        // Dawn → Solar Dawn
        register(new Runeword("dawn", "Solar Dawn", Runeword.RunewordTarget.WEAPON, "A new beginning forged in radiant dawn light.", "rune_d", "rune_a", "rune_w", "rune_n")
            .addModifier(AdventureAttributes.HOLY_DAMAGE, 13.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_DAMAGE, 0.16, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.LIFESTEAL, 0.10, class_1322.class_1323.field_6328));

        // Doom → Cataclysmic Doom
        register(new Runeword("doom", "Cataclysmic Doom", Runeword.RunewordTarget.WEAPON, "Inescapable reckoning awaits all adversaries.", "rune_d", "rune_o", "rune_o", "rune_m")
            .addModifier(class_5134.field_23721, 8.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.20, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.35, class_1322.class_1323.field_6328));

        // King → Sovereign King
        register(new Runeword("king", "Sovereign King", Runeword.RunewordTarget.ARMOR, "Unshakable majesty commands the battlefield.", "rune_k", "rune_i", "rune_n", "rune_g")
            .addModifier(class_5134.field_23716, 14.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23724, 6.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.20, class_1322.class_1323.field_6328));

        // Star → Astral Star
        register(new Runeword("star", "Astral Star", Runeword.RunewordTarget.ANY, "Cosmic starlight channels boundless arcane power.", "rune_s", "rune_t", "rune_a", "rune_r")
            .addModifier(AdventureAttributes.MAX_MANA, 55.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_DAMAGE, 0.20, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.15, class_1322.class_1323.field_6328));

        // Wind → Tempest Wind
        register(new Runeword("wind", "Tempest Wind", Runeword.RunewordTarget.ARMOR, "Ride the hurricane gale across the world.", "rune_w", "rune_i", "rune_n", "rune_d")
            .addModifier(class_5134.field_23719, 0.22, class_1322.class_1323.field_6330)
            .addModifier(AdventureAttributes.EVASION, 0.16, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.PROJECTILE_SPEED, 0.20, class_1322.class_1323.field_6328));

        // Void → Void Singularity
        register(new Runeword("void", "Void Singularity", Runeword.RunewordTarget.ANY, "Nothingness consumes and bends light.", "rune_v", "rune_o", "rune_i", "rune_d")
            .addModifier(AdventureAttributes.DARK_DAMAGE, 13.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.18, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.16, class_1322.class_1323.field_6328));

        // Hope → Radiant Hope
        register(new Runeword("hope", "Radiant Hope", Runeword.RunewordTarget.ARMOR, "A bastion of restoration that cannot be extinguished.", "rune_h", "rune_o", "rune_p", "rune_e")
            .addModifier(class_5134.field_23716, 16.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.HEALTH_REGEN, 3.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.16, class_1322.class_1323.field_6328));

        // Hero → Heroic Valor
        register(new Runeword("hero", "Heroic Valor", Runeword.RunewordTarget.ANY, "A legendary hero destined for greatness.", "rune_h", "rune_e", "rune_r", "rune_o")
            .addModifier(class_5134.field_23716, 14.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23721, 5.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23724, 5.0, class_1322.class_1323.field_6328));

        // Mage → Archmage Transcendance
        register(new Runeword("mage", "Archmage Transcendance", Runeword.RunewordTarget.ANY, "Unfathomable mastery over all schools of magic.", "rune_m", "rune_a", "rune_g", "rune_e")
            .addModifier(AdventureAttributes.MAX_MANA, 70.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.SPELL_DAMAGE, 0.24, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.16, class_1322.class_1323.field_6328));

        // Joy → Radiant Joy
        register(new Runeword("joy", "Radiant Joy", Runeword.RunewordTarget.ANY, "A spirit bursting with luminous harmony, banishing shadow.", "rune_j", "rune_o", "rune_y")
            .addModifier(AdventureAttributes.MAX_MANA, 50.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.MANA_REGEN, 3.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.12, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.BONUS_EXPERIENCE, 0.18, class_1322.class_1323.field_6328));

        // Jade → Jade Serpent
        register(new Runeword("jade", "Jade Serpent", Runeword.RunewordTarget.WEAPON, "Carved from immaculate jade, channeling venomous precision and swift death.", "rune_j", "rune_a", "rune_d", "rune_e")
            .addModifier(AdventureAttributes.NATURE_DAMAGE, 12.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_CHANCE, 0.14, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.16, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.12, class_1322.class_1323.field_6328));

        // Wyrm → Nether Wyrm
        register(new Runeword("wyrm", "Nether Wyrm", Runeword.RunewordTarget.WEAPON, "Imbued with ancient draconian fire and nether shadow.", "rune_w", "rune_y", "rune_r", "rune_m")
            .addModifier(AdventureAttributes.FIRE_DAMAGE, 10.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.DARK_DAMAGE, 8.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.LIFESTEAL, 0.10, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_CHANCE, 0.12, class_1322.class_1323.field_6328));

        // Zeal → Zealous Crusader
        register(new Runeword("zeal", "Zealous Crusader", Runeword.RunewordTarget.ANY, "Righteous fervor drives relentless strikes and boundless speed.", "rune_z", "rune_e", "rune_a", "rune_l")
            .addModifier(AdventureAttributes.HOLY_DAMAGE, 12.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23723, 0.16, class_1322.class_1323.field_6330)
            .addModifier(class_5134.field_23719, 0.14, class_1322.class_1323.field_6330)
            .addModifier(AdventureAttributes.CRITICAL_CHANCE, 0.12, class_1322.class_1323.field_6328));

        // Quake → Tectonic Quake
        register(new Runeword("quake", "Tectonic Quake", Runeword.RunewordTarget.WEAPON, "Each earthshaking impact shatters monolithic defenses.", "rune_q", "rune_u", "rune_a", "rune_k", "rune_e")
            .addModifier(class_5134.field_23721, 10.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.24, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.35, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23718, 0.25, class_1322.class_1323.field_6328));

        // Quest → Seeker's Resolve
        register(new Runeword("quest", "Seeker's Resolve", Runeword.RunewordTarget.ARMOR, "Forged for eternal wanderers braving forgotten dimensions.", "rune_q", "rune_u", "rune_e", "rune_s", "rune_t")
            .addModifier(class_5134.field_23716, 20.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.20, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.BONUS_EXPERIENCE, 0.25, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.HEALTH_REGEN, 3.5, class_1322.class_1323.field_6328));

        // Judge → Dread Arbiter
        register(new Runeword("judge", "Dread Arbiter", Runeword.RunewordTarget.WEAPON, "Pronounces absolute execution upon the unrighteous.", "rune_j", "rune_u", "rune_d", "rune_g", "rune_e")
            .addModifier(AdventureAttributes.DARK_DAMAGE, 15.0, class_1322.class_1323.field_6328)
            .addModifier(class_5134.field_23721, 8.0, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.38, class_1322.class_1323.field_6328)
            .addModifier(AdventureAttributes.ARMOR_PENETRATION, 0.20, class_1322.class_1323.field_6328));
    }

    /**
     * Returns every registered recipe whose rune list contains runeId, in registration order. The
     * result is a new list, so a caller may change it without touching the registry.
     */
    public static List<Runeword> getRunewordsForRune(String runeId) {
        // Fills the registry first, so a lookup made before any match still sees the built-in
        // recipes.
        initialize();
        List<Runeword> list = new ArrayList<>();
        for (Runeword rw : RUNEWORDS) {
            // contains tests membership only, so a recipe that repeats the rune, such as llama
            // with rune_l, is added once. The id must equal the stored string exactly, e.g.
            // rune_e.
            if (rw.getRunes().contains(runeId)) {
                list.add(rw);
            }
        }
        // An empty list, not null, when no recipe uses the rune.
        return list;
    }
}
