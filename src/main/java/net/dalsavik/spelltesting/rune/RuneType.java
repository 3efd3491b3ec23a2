/*
 * Catalogs 26 rune kinds, each keyed by one lowercase letter. Each kind carries display text, a
 * category, a strain kind with base strain and power numbers, per-element weights, per-form votes,
 * a conduit rule and grid synergy lines. The nested CanonicalElement and CanonicalForm enums
 * define the axes, and their ordinals index the weight and vote arrays. The per-element and
 * per-form getters and the dominant scans therefore rely on array order matching enum declaration
 * order. fromChar and fromStack map a letter or an item stack to a constant, and appendRuneDetails
 * builds tooltip lines from the rune's fields plus the socket and runeword registries.
 */
package net.dalsavik.spelltesting.rune;

import java.util.Collections;
import java.util.List;

import net.dalsavik.ancientgemcraft.runeword.Runeword;
import net.dalsavik.ancientgemcraft.runeword.RunewordRegistry;
import net.dalsavik.ancientgemcraft.socket.SocketGemRegistry;
import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2394;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public enum RuneType {
    /**
     * Each entry passes its arguments in constructor order: letter, name, title, category, strain
     * kind, base strain, power rating, ten element weights, seven form votes, conduit rule,
     * synergy lines, particle, color and description. For example, RUNE_A's weights put 10 at
     * indexes 5 and 6, which are WIND and NECROTIC in CanonicalElement order. Its votes put 10 at
     * index 4 (VORTEX) and 20 at index 6 (AURA).
     */
    RUNE_A('a', "Ar", "Smoke", RuneCategory.VERB_FORM, StrainType.VOID_ENTROPY, 15, 12,
            new int[]{0,0,0,0,0,10,10,0,0,0}, new int[]{0,0,0,0,10,0,20},
            "Smoke Screen (Cools neighboring runes by -10 Heat)", List.of("Next to Sel -> Vanish (Turns invisible and monsters stop chasing)", "Next to Do -> Ghost Hit (Invisibility for 4s after hitting an enemy)", "Next to Zet -> Magic Cloak (+40% Run Speed and guaranteed Critical Hits)", "Combo (Pex + Iri + Ar) -> Poison Cloud (Stays in air and weakens enemy armor)"), null, class_124.field_1063, "Creates smoke clouds that blind enemies."),
    
    RUNE_B('b', "Bes", "Hot Ash", RuneCategory.ELEMENT_ATOMIC, StrainType.THERMAL_HEAT, 20, 14,
            new int[]{15,0,0,10,0,0,0,0,0,0}, new int[]{0,0,15,10,0,0,0}, "Heat Pipe (Passes heat up and down in a line)", List.of("Combo (Hal + Fer + Bes) -> Lava Geyser (Shoots boiling lava out of the ground)", "Place near Ice or Earth to stop it from overheating"), null, class_124.field_1080, "Volcanic ash that burns enemies over time."),
    
    RUNE_C('c', "Cel", "Spark", RuneCategory.ELEMENT_ATOMIC, StrainType.KINETIC_FORCE, 25, 18,
            new int[]{0,0,30,0,0,0,0,0,0,0}, new int[]{25,0,0,0,0,10,0}, "Lightning Wire (Shares power with all 4 neighboring runes)", List.of("Next to Hal -> Plasma Core (+100% Critical Damage and burns the ground)", "Next to Sel -> Storm Vortex (Electric whirlwind that lifts enemies)", "Pair with La -> Lightning Orbs (3 electric orbs float around you and zap enemies)", "Combo (Cel + Vel + Qun) -> Chain Lightning (Zaps up to 5 enemies in a row)"), null, class_124.field_1075, "Electric sparks that jump between nearby enemies."),
    
    RUNE_D('d', "Do", "Magic Hit", RuneCategory.VERB_FORM, StrainType.KINETIC_FORCE, 20, 16,
            new int[]{0,0,0,10,0,0,0,0,0,10}, new int[]{10,0,25,0,0,0,0}, "Power Pusher (Pushes extra power forward)", List.of("In Grid -> Blast Wave (Hits explode into shockwaves)", "Next to Ar -> Ghost Hit (Invisibility for 4s after hitting an enemy)", "Pair with Xi -> Pinata Burst (Critical hits drop bonus XP and gems)", "Combo (Hal + Xi + Do) -> Supernova (Giant blinding sun explosion)"), null, class_124.field_1076, "Focuses magic into heavy single-target hits."),
    
    RUNE_E('e', "En", "Blast Ring", RuneCategory.VERB_FORM, StrainType.KINETIC_FORCE, 30, 20,
            new int[]{0,0,0,0,0,0,0,10,0,10}, new int[]{0,35,0,0,0,0,0}, "Big Ring (Spreads power in all 4 directions)", List.of("In Grid -> Makes your blast waves 2.5 blocks bigger", "Center of Grid -> Boosts blast size of nearby runes by +30%"), null, class_124.field_1068, "Expands the spell into a shockwave ring around you."),
    
    RUNE_F('f', "Fer", "Earth Spike", RuneCategory.ELEMENT_ATOMIC, StrainType.KINETIC_FORCE, 15, 14,
            new int[]{0,0,0,30,0,0,0,0,0,0}, new int[]{10,0,20,0,0,0,0}, "Shock Absorber (Removes 15 Heat from the grid)", List.of("Next to Kup -> Ice Ground (Slippery ice ground and frost spikes)", "Pair with Pex -> Bounce Mushrooms (Spawns giant bouncy mushrooms)", "Combo (La + Fer + Zet) -> Stone Wall (+100 Extra Hearts and no knockback)"), null, class_124.field_1060, "Throws sharp stone spikes and rocks."),
    
    RUNE_G('g', "Gol", "Blood Leech", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 35, 22,
            new int[]{0,0,0,0,0,0,30,0,0,0}, new int[]{0,0,0,0,0,10,15}, "Life Drain (Steals 5 Heat from nearby runes)", List.of("Next to Iri -> Spreading Rot (Poison spreads from mob to mob)", "Combo (Gol + Ohm + Tal) -> Vampiric Drain (Drains enemy health to heal you)"), null, class_124.field_1079, "Blood magic that drains health from targets."),
    
    RUNE_H('h', "Hal", "Fire Flame", RuneCategory.ELEMENT_ATOMIC, StrainType.THERMAL_HEAT, 40, 24,
            new int[]{35,0,0,0,0,0,0,0,0,0}, new int[]{15,0,0,20,0,0,0}, "Fire Core (Very hot; adds +10 Heat to nearby runes)", List.of("Next to Cel -> Plasma Core (+100% Critical Damage and burns the ground)", "Next to Nos -> Hot Steam (Armor-piercing boiling steam that blinds)", "Combo (Hal + Xi + Do) -> Supernova (Giant blinding sun explosion)", "Combo (Hal + Fer + Bes) -> Lava Geyser (Shoots boiling lava out of the ground)"), null, class_124.field_1061, "Burns enemies with searing fire damage."),
    
    RUNE_I('i', "Iri", "Acid Slime", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 20, 14,
            new int[]{0,0,0,0,10,0,20,0,0,0}, new int[]{0,10,15,0,0,0,0}, "Acid Pool (Melts armor and boosts nearby power)", List.of("Next to Gol -> Spreading Rot (Poison spreads from mob to mob)", "Pair with Tal -> Animal Curse (Turns hostile mobs into harmless chickens or rabbits)", "Combo (Pex + Iri + Ar) -> Poison Cloud (Stays in air and weakens enemy armor)"), null, class_124.field_1077, "Corrosive acid that melts enemy armor."),
    
    RUNE_J('j', "Jom", "Curse", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 30, 16,
            new int[]{0,0,0,0,0,0,25,0,0,10}, new int[]{0,0,15,0,0,0,10}, "Curse Flip (Reverses power direction diagonally)", List.of("In Grid -> Slows down enemy attacks and run speed by 40%", "Next to Death Runes -> Makes curses last 50% longer"), null, class_124.field_1064, "Curse that slows down enemy attacks and movement."),
    
    RUNE_K('k', "Kup", "Frost", RuneCategory.ELEMENT_ATOMIC, StrainType.CHILL_FROST, 35, 22,
            new int[]{0,35,0,0,0,0,0,0,0,0}, new int[]{15,0,0,0,0,20,0}, "Ice Chiller (Cools connected runes by -20 Heat)", List.of("Next to Fer -> Ice Ground (Slippery ice ground and frost spikes)", "Combo (Kup + Reh + Do) -> Ice Spear (Shoots a piercing icicle that shatters)", "Pair with Water -> Instantly freezes water blocks into solid packed ice"), null, class_124.field_1075, "Freezes enemies solid in ice blocks."),
    
    RUNE_L('l', "La", "Shield", RuneCategory.VERB_FORM, StrainType.HOLY_RADIANCE, 15, 12,
            new int[]{0,0,0,10,0,0,0,0,20,0}, new int[]{0,0,0,0,0,0,35}, "Shield Wall (Protects nearby runes from overheating)", List.of("2x2 Square -> Permanent Aura (Turns spell into an aura around you)", "Pair with Cel -> Lightning Orbs (3 electric orbs float around you and zap enemies)", "Combo (La + Fer + Zet) -> Stone Wall (+100 Extra Hearts and no knockback)", "Combo (Tal + Xi + La) -> Angel Wings (Heals your team and cleanses poisons)"), null, class_124.field_1065, "Creates a protective barrier around you."),
    
    RUNE_M('m', "Mon", "Void", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 45, 26,
            new int[]{0,0,0,0,0,0,0,35,0,0}, new int[]{0,0,0,0,35,0,0}, "Vortex (Pulls power from nearby runes toward itself)", List.of("Next to Xi -> Cosmic Eclipse (Pulls enemies in then explodes with sunlight)", "Pair with Sel -> Zero Gravity (Floats all mobs in a 12-block area into the air)", "Combo (Mon + Zet + Qun) -> Time Rewind (Rewinds your health and position 4s back)"), null, class_124.field_1062, "Black hole that pulls enemies toward its center."),
    
    RUNE_N('n', "Nos", "Water Wave", RuneCategory.ELEMENT_ATOMIC, StrainType.CHILL_FROST, 20, 16,
            new int[]{0,0,0,0,30,0,0,0,0,0}, new int[]{15,0,0,0,15,0,0}, "Water Cooling (Cools neighboring runes by -15 Heat)", List.of("Next to Hal -> Hot Steam (Armor-piercing boiling steam that blinds)", "Combo (Nos + Uru + Sel) -> Whirlpool (Water cyclone that lifts and drowns mobs)"), null, class_124.field_1078, "Water wave that knocks enemies back and puts out fire."),
    
    RUNE_O('o', "Ohm", "Soul", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 30, 16,
            new int[]{0,0,0,0,0,0,20,10,0,0}, new int[]{0,0,0,0,0,15,10}, "Soul Drain (Turns 10 Heat into 10% less Mana Cost)", List.of("Combo (Gol + Ohm + Tal) -> Vampiric Drain (Drains enemy health to heal you)", "In Grid -> Defeated enemies give you bonus mana"), null, class_124.field_1062, "Gathers souls from fallen enemies to restore your mana."),
    
    RUNE_P('p', "Pex", "Mushroom", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 20, 14,
            new int[]{0,0,0,10,0,0,25,0,0,0}, new int[]{0,10,25,0,0,0,0}, "Splitter (Splits power into two diagonal paths)", List.of("Next to Fer -> Bounce Mushrooms (Spawns giant bouncy mushrooms)", "Combo (Pex + Iri + Ar) -> Poison Cloud (Stays in air and weakens enemy armor)"), null, class_124.field_1064, "Spreads poison spores in the air."),
    
    RUNE_Q('q', "Qun", "Sonic Pulse", RuneCategory.VERB_FORM, StrainType.KINETIC_FORCE, 25, 16,
            new int[]{0,0,0,0,0,15,0,0,0,15}, new int[]{15,15,0,0,0,0,0}, "Fast Beat (Speeds up spell cast time by 15%)", List.of("Combo (Cel + Vel + Qun) -> Chain Lightning (Zaps up to 5 enemies in a row)", "Combo (Mon + Zet + Qun) -> Time Rewind (Rewinds your health and position 4s back)"), null, class_124.field_1054, "Blasts soundwaves that push enemies back."),
    
    RUNE_R('r', "Reh", "Missile", RuneCategory.VERB_FORM, StrainType.KINETIC_FORCE, 30, 20,
            new int[]{0,0,0,10,0,15,0,0,0,0}, new int[]{35,0,0,0,0,0,0}, "Speed Booster (Shoots spell projectiles faster and farther)", List.of("V-Shape Grid -> Triple Shot (Fires 3 projectiles in a fan spread)", "Combo (Kup + Reh + Do) -> Ice Spear (Shoots a piercing icicle that shatters)"), null, class_124.field_1065, "Fires your spell forward as a fast projectile."),
    
    RUNE_S('s', "Sel", "Wind Whirl", RuneCategory.ELEMENT_ATOMIC, StrainType.KINETIC_FORCE, 20, 16,
            new int[]{0,0,0,0,0,35,0,0,0,0}, new int[]{0,15,0,0,20,0,0}, "Wind Swirl (Spins power clockwise to neighboring runes)", List.of("Next to Cel -> Storm Vortex (Electric whirlwind that lifts enemies)", "Next to Ar -> Vanish (Turns invisible and monsters stop chasing)", "Pair with Mon -> Zero Gravity (Floats all mobs in a 12-block area into the air)", "Combo (Nos + Uru + Sel) -> Whirlpool (Water cyclone that lifts and drowns mobs)"), null, class_124.field_1080, "Whirlwind that launches enemies high into the air."),
    
    RUNE_T('t', "Tal", "Healing", RuneCategory.ELEMENT_ATOMIC, StrainType.HOLY_RADIANCE, 25, 18,
            new int[]{0,0,0,0,0,0,0,0,30,0}, new int[]{0,15,0,0,0,0,20}, "Healer (Cools the grid down by -20 Heat)", List.of("Pair with Iri -> Animal Curse (Turns hostile mobs into harmless chickens or rabbits)", "Combo (Gol + Ohm + Tal) -> Vampiric Drain (Drains enemy health to heal you)", "Combo (Tal + Xi + La) -> Angel Wings (Heals your team and cleanses poisons)"), null, class_124.field_1061, "Heals hearts and cures poisons."),
    
    RUNE_U('u', "Uru", "Deep Ocean", RuneCategory.ELEMENT_ATOMIC, StrainType.CHILL_FROST, 25, 18,
            new int[]{0,15,0,0,25,0,0,0,0,0}, new int[]{0,0,0,0,15,15,0}, "Deep Ocean (Absorbs -15 Heat and slows enemies)", List.of("Combo (Nos + Uru + Sel) -> Whirlpool (Water cyclone that lifts and drowns mobs)", "In Grid -> Water pressure heavily slows down enemies"), null, class_124.field_1078, "Deep sea water that slows down enemies."),
    
    RUNE_V('v', "Vel", "Laser", RuneCategory.VERB_FORM, StrainType.THERMAL_HEAT, 35, 24,
            new int[]{15,0,0,0,0,0,0,15,0,0}, new int[]{0,0,0,15,0,35,0}, "Laser Focus (Fires spell in a straight line that pierces enemies)", List.of("Combo (Cel + Vel + Qun) -> Chain Lightning (Zaps up to 5 enemies in a row)", "In Line -> Laser pierces through +2 extra enemies"), null, class_124.field_1079, "Shoots an instant beam that pierces through enemies."),
    
    RUNE_W('w', "Wen", "Soul Fire", RuneCategory.ELEMENT_ATOMIC, StrainType.THERMAL_HEAT, 45, 26,
            new int[]{25,0,0,0,0,0,20,0,0,0}, new int[]{15,0,15,0,0,0,0}, "Soul Fire (Cyan flame that burns enemies through armor)", List.of("Combo (Yon + Hal + Wen) -> Dragonfire (Shoots continuous purple dragon flame)", "In Grid -> Bypasses enemy armor to deal pure fire damage"), null, class_124.field_1075, "Cyan fire that burns enemies right through their armor."),
    
    RUNE_X('x', "Xi", "Sunlight", RuneCategory.ELEMENT_ATOMIC, StrainType.HOLY_RADIANCE, 35, 25,
            new int[]{0,0,0,0,0,0,0,0,35,0}, new int[]{0,20,0,15,0,0,0}, "Sun Light (Shines holy light onto neighbor runes)", List.of("Next to Mon -> Cosmic Eclipse (Pulls enemies in then explodes with sunlight)", "Pair with Do -> Pinata Burst (Critical hits drop bonus XP and gems)", "Combo (Hal + Xi + Do) -> Supernova (Giant blinding sun explosion)", "Combo (Tal + Xi + La) -> Angel Wings (Heals your team and cleanses poisons)", "Corners of Grid -> Daylight Aura (Burns undead monsters under sunlight)"), null, class_124.field_1054, "Bright holy light that deals triple damage to undead monsters."),
    
    RUNE_Y('y', "Yon", "Star Breath", RuneCategory.ELEMENT_ATOMIC, StrainType.VOID_ENTROPY, 50, 30,
            new int[]{0,0,0,0,0,0,0,40,0,0}, new int[]{0,0,0,15,0,20,0}, "Star Breath (Massive damage; needs cooling to avoid overheating)", List.of("Combo (Yon + Hal + Wen) -> Dragonfire (Shoots continuous purple dragon flame)", "In Grid -> Destroys incoming enemy arrows and fireballs"), null, class_124.field_1076, "Shoots a cone of star breath that destroys enemy attacks."),
    
    RUNE_Z('z', "Zet", "Power Boost", RuneCategory.VERB_FORM, StrainType.VOID_ENTROPY, 30, 22,
            new int[]{0,0,0,0,0,0,0,0,0,30}, new int[]{10,10,0,0,0,10,0}, "Power Boost (Boosts power of all connected runes by +25%)", List.of("Next to Ar -> Magic Cloak (+40% Run Speed and guaranteed Critical Hits)", "Combo (La + Fer + Zet) -> Stone Wall (+100 Extra Hearts and no knockback)", "Combo (Mon + Zet + Qun) -> Time Rewind (Rewinds your health and position 4s back)"), null, class_124.field_1076, "Gives your spell big bonus damage and critical hits.");

    /**
     * Splits runes into shape-giving and element-giving kinds, each with a label and a class_124
     * value. Every constant above picks one of these two.
     */
    public enum RuneCategory {
        VERB_FORM("Spell Shape", class_124.field_1065),
        ELEMENT_ATOMIC("Magic Element", class_124.field_1075);

        public final String label;
        public final class_124 color;

        RuneCategory(String label, class_124 color) {
            this.label = label;
            this.color = color;
        }
    }

    /**
     * Names the kind of strain a rune adds. The countermeasure field is plain text naming gems and
     * is only stored here, not computed from anything.
     */
    public enum StrainType {
        THERMAL_HEAT("Fire Heat", class_124.field_1061, "Ice Gem / Sapphire"),
        CHILL_FROST("Frost Chill", class_124.field_1075, "Fire Gem / Ruby"),
        KINETIC_FORCE("Force Shock", class_124.field_1065, "Earth Gem / Topaz"),
        VOID_ENTROPY("Dark Void", class_124.field_1064, "Nature Gem / Jade"),
        HOLY_RADIANCE("Holy Light", class_124.field_1054, "Amethyst / Quartz");

        public final String name;
        public final class_124 color;
        public final String countermeasure;

        StrainType(String name, class_124 color, String countermeasure) {
            this.name = name;
            this.color = color;
            this.countermeasure = countermeasure;
        }
    }

    /**
     * Declaration order is load-bearing: ordinal() is used directly as the index into each rune's
     * elementalWeights. Reordering or inserting a constant silently shifts which weight belongs to
     * which element.
     */
    public enum CanonicalElement {
        FIRE("Fire", class_124.field_1061, "*"),
        FROST("Frost", class_124.field_1075, "*"),
        LIGHTNING("Lightning", class_124.field_1054, "*"),
        EARTH("Earth", class_124.field_1065, "*"),
        WATER("Water", class_124.field_1078, "*"),
        WIND("Wind", class_124.field_1068, "*"),
        NECROTIC("Necrotic", class_124.field_1079, "*"),
        COSMIC("Cosmic", class_124.field_1076, "*"),
        HOLY("Holy", class_124.field_1054, "*"),
        CHRONO("Chrono", class_124.field_1062, "*");

        public final String displayName;
        public final class_124 color;
        public final String glyph;
        /**
         * Must equal the number of constants (ten) and the length of every elementalWeights array.
         * Each array declared above has ten entries.
         */
        public static final int COUNT = 10;

        CanonicalElement(String displayName, class_124 color, String glyph) {
            this.displayName = displayName;
            this.color = color;
            this.glyph = glyph;
        }
    }

    /**
     * As with CanonicalElement, ordinal() indexes formVotes, so the order of these seven constants
     * must match the vote arrays.
     */
    public enum CanonicalForm {
        BOLT("Bolt", class_124.field_1061, "*"),
        NOVA("Nova", class_124.field_1075, "*"),
        MINE("Mine", class_124.field_1079, "*"),
        CALLDOWN("Calldown", class_124.field_1065, "*"),
        VORTEX("Vortex", class_124.field_1064, "*"),
        LANCE("Lance", class_124.field_1054, "*"),
        AURA("Aura", class_124.field_1060, "*");

        public final String displayName;
        public final class_124 color;
        public final String glyph;
        /**
         * Matches the seven constants and the seven-entry formVotes arrays declared above.
         */
        public static final int COUNT = 7;

        CanonicalForm(String displayName, class_124 color, String glyph) {
            this.displayName = displayName;
            this.color = color;
            this.glyph = glyph;
        }
    }

    public final char letter;
    public final String name;
    public final String title;
    public final RuneCategory category;
    public final StrainType strainType;
    public final int baseStrain;
    public final int powerRating;
    /**
     * Indexed by CanonicalElement ordinal. A length shorter than that enum would make
     * getElementWeight throw for the later elements.
     */
    public final int[] elementalWeights;
    /**
     * Indexed by CanonicalForm ordinal, in the same way as elementalWeights.
     */
    public final int[] formVotes;
    public final String conduitFlowRule;
    /**
     * May be read with a null check in appendRuneDetails, although every constant above passes a
     * List.of value.
     */
    public final List<String> adjacencyResonances;
    public final class_2394 particle;
    public final class_124 color;
    public final String description;

    /**
     * Stores the arrays and list as passed, so the enum constant and whoever built the arrays
     * share them.
     */
    RuneType(char letter, String name, String title, RuneCategory category, 
             StrainType strainType, int baseStrain, int powerRating, 
             int[] ew, int[] fv, String cfr, List<String> ar, 
             class_2394 particle, class_124 color, String description) {
        this.letter = letter;
        this.name = name;
        this.title = title;
        this.category = category;
        this.strainType = strainType;
        this.baseStrain = baseStrain;
        this.powerRating = powerRating;
        this.elementalWeights = ew;
        this.formVotes = fv;
        this.conduitFlowRule = cfr;
        this.adjacencyResonances = ar;
        this.particle = particle;
        this.color = color;
        this.description = description;
    }

    /**
     * Returns copies, so callers that edit the result do not change the rune's stored weights or
     * votes.
     */
    public int[] getElementalWeights() { return elementalWeights.clone(); }
    public int[] getFormVotes() { return formVotes.clone(); }
    public int getPowerRating() { return powerRating; }
    public String getConduitFlowRule() { return conduitFlowRule; }
    /**
     * Wraps the stored list in an unmodifiable view, so callers cannot add or remove lines through
     * the returned list.
     */
    public List<String> getAdjacencyResonances() { return Collections.unmodifiableList(adjacencyResonances); }

    /**
     * Direct ordinal lookup. For example, RUNE_H with FIRE (ordinal 0) returns 35.
     */
    public int getElementWeight(CanonicalElement element) { return elementalWeights[element.ordinal()]; }
    public int getFormVote(CanonicalForm form) { return formVotes[form.ordinal()]; }

    /**
     * Scans for the largest weight and returns the element at that index.
     */
    public CanonicalElement getDominantElement() {
        int maxIndex = 0;
        // Starting below zero means an all-zero array still selects index 0 (FIRE) rather than
        // leaving the result unset.
        int maxWeight = -1;
        for (int i = 0; i < elementalWeights.length; i++) {
            // Strictly greater, so ties keep the earliest index. RUNE_A has 10 at both WIND (5)
            // and NECROTIC (6), so it returns WIND.
            if (elementalWeights[i] > maxWeight) {
                maxWeight = elementalWeights[i];
                maxIndex = i;
            }
        }
        return CanonicalElement.values()[maxIndex];
    }

    /**
     * Same scan as getDominantElement, applied to votes. RUNE_D's votes {10,0,25,...} give NOVA?
     * No: index 2 holds 25, so the result is MINE.
     */
    public CanonicalForm getDominantForm() {
        int maxIndex = 0;
        int maxVotes = -1;
        for (int i = 0; i < formVotes.length; i++) {
            if (formVotes[i] > maxVotes) {
                maxVotes = formVotes[i];
                maxIndex = i;
            }
        }
        return CanonicalForm.values()[maxIndex];
    }

    /**
     * Appends tooltip details for this rune type directly onto the provided list,
     * summarizing the gem socket effects and associated runewords.
     */
    public void appendRuneDetails(List<class_2561> tooltip) {
        // Builds the registry key from the letter, e.g. 'h' becomes "rune_h". The same key is used
        // for both the socket lookup and the runeword lookup.
        String runeId = "rune_" + Character.toLowerCase(letter);
        
        // 1. Get Gem Socket Effect
        SocketGemRegistry.SocketEffect effect = SocketGemRegistry.get(runeId);
        
        // 2. Get Associated Runewords
        List<Runeword> runewords = RunewordRegistry.getRunewordsForRune(runeId);
        
        // 3. Determine if Shift is currently held
        boolean shift = SynthesizedSpellItem.hasShiftDown();
        
        tooltip.add(class_2561.method_43470("§6✦ Ancient Socketable Rune ✦"));
        tooltip.add(class_2561.method_43470("§7§o\"" + description + "\"§r"));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43470("§eWhen Socketed into Equipment:"));

        // A rune with no socket entry skips both weapon and armor lines, leaving the heading
        // directly followed by the blank line.
        if (effect != null) {
            tooltip.add(class_2561.method_43470("  §c⚔ Weapon: §f" + effect.getWeaponSummary()));
            tooltip.add(class_2561.method_43470("  §9🛡 Armor:  §f" + effect.getArmorSummary()));
        }

        tooltip.add(class_2561.method_43470(""));
        // Three layouts are possible: a "None" line when no runewords match; a comma-separated
        // list of upper-cased ids when Shift is not held; or one line per runeword with name,
        // target and formula when Shift is held.
        if (runewords.isEmpty()) {
            tooltip.add(class_2561.method_43470("§d★ Runewords: §8None"));
        } else if (!shift) {
            // Summarized runeword names
            List<String> rwNames = runewords.stream()
                    .map(rw -> "§e" + rw.getId().toUpperCase() + "§7")
                    .toList();
            tooltip.add(class_2561.method_43470("§d★ Runewords: " + String.join(", ", rwNames)));
        } else {
            // Detailed runeword compositions (formulas, targets, and names)
            tooltip.add(class_2561.method_43470("§d★ Associated Runewords:"));
            for (Runeword rw : runewords) {
                // Turns the runeword's rune keys into a short formula by stripping the prefix and
                // upper-casing. For example, ["rune_h","rune_x","rune_d"] becomes "H-X-D".
                String formula = String.join("-", rw.getRunes().stream().map(r -> r.replace("rune_", "").toUpperCase()).toList());
                // A switch expression over the target enum with no default, so the compiler
                // rejects it if that enum gains a constant not listed here.
                String target = switch (rw.getTarget()) {
                    case WEAPON -> "Weapon";
                    case ARMOR -> "Armor";
                    case CHESTPIECE -> "Chest";
                    case ANY -> "Any Gear";
                };
                tooltip.add(class_2561.method_43470("  §d★ " + rw.getName() + " §8[" + target + "] §7(" + formula + ")"));
            }
        }

        // Without Shift only a hint line is added. With Shift the grid section follows, using this
        // rune's conduit rule and synergy lines.
        if (!shift) {
            tooltip.add(class_2561.method_43470(""));
            tooltip.add(class_2561.method_43470("§8Hold [Shift] for Runeword formulas & Spellforge details"));
        } else {
            tooltip.add(class_2561.method_43470(""));
            tooltip.add(class_2561.method_43470("§b✦ Spellforge Grid Affinity:"));
            tooltip.add(class_2561.method_43470("  §7Conduit: §f" + conduitFlowRule));
            if (adjacencyResonances != null && !adjacencyResonances.isEmpty()) {
                tooltip.add(class_2561.method_43470("  §7Grid Synergies:"));
                // Caps the synergy list at three lines. RUNE_X has five entries, so its last two,
                // the Supernova/Angel Wings combos and the corners line, do not appear.
                for (int i = 0; i < Math.min(3, adjacencyResonances.size()); i++) {
                    tooltip.add(class_2561.method_43470("    §b• §7" + adjacencyResonances.get(i)));
                }
            }
        }
    }

    /**
     * Returns the cryptic lore lines for this rune.
     */
    public List<String> getCrypticLore() {
        // Switches on this constant to pick three fixed lore lines.
        return switch (this) {
            case RUNE_A -> List.of("An unseen veil drifts where embers choke in silence.", "What is masked from sight cannot bleed beneath the hunter's gaze.", "Breathe the pale vapor, and walk as a shadow among the living.");
            case RUNE_B -> List.of("A suffocating gray shroud remembering the fire of the deep earth.", "It blankets the forgotten ruins where molten kingdoms once stood.", "Stir it carelessly, and dormant cinders will drink the air.");
            case RUNE_C -> List.of("A frantic needle of lightning seeking any vessel that will hold it.", "It leaps across the void in a blinding, instantaneous fracture.", "Listen closely, and feel the sky's restless fury pulse within your veins.");
            case RUNE_D -> List.of("The breathless silence before the warhammer strikes the anvil.", "All kinetic weight gathers into a single, merciless instant.", "When released, bone and granite shatter alike.");
            case RUNE_E -> List.of("An outward tide that refuses to be bound by wall or ward.", "The perimeter expands with crushing, unsparing momentum.", "Nothing remains anchored once the circle begins to unfurl.");
            case RUNE_F -> List.of("The ancient spine of the world, heavy with unyielding patience.", "Compressed beneath geological ages, it shatters the blades of mortals.", "Plant your feet upon its stone, and the mountain shall answer.");
            case RUNE_G -> List.of("A dark river flowing through every beating heart and severed tendon.", "It hungers for the warmth of the living to stave off its eternal chill.", "Drink deep of the crimson well, though thirst only begets thirst.");
            case RUNE_H -> List.of("The primal hunger born when the first flame swallowed the dark.", "It purges all imperfection until only incandescent ash remains.", "Tend the pyre with care, lest it consume the hand that kindled it.");
            case RUNE_I -> List.of("A pungent ichor weeping through the proudest forged plate.", "It gnaws quietly at bone and iron, reducing majesty to putrid slag.", "Nothing crafted under the sun can withstand its patient venom.");
            case RUNE_J -> List.of("A heavy omen cast across those marked by forgotten gods.", "It turns vigor into lead, weighing upon limb and spirit alike.", "A woven thread of doom that no mortal steel can sever.");
            case RUNE_K -> List.of("The brittle silence of midwinter peaks where breath turns to glass.", "It stills the rushing torrent and stills the racing pulse.", "To welcome its touch is to embrace an eternal, unyielding slumber.");
            case RUNE_L -> List.of("A radiant bulwark raised against the howling horrors of the void.", "It remembers ancient oaths sworn to protect the fragile and the fallen.", "Though the tempest batter its face, the resolve behind it never bends.");
            case RUNE_M -> List.of("An insatiable emptiness at the threshold of the astral deep.", "Matter, light, and memory spiral helplessly toward its hollow center.", "Gaze not into the event horizon, lest your soul forget its shape.");
            case RUNE_N -> List.of("The patient surge that carved abyssal valleys from granite bedrock.", "It cools the searing fever and washes clean the crimson field.", "Gentle as morning mist, yet deep enough to swallow continents.");
            case RUNE_O -> List.of("A pale glimmer that lingers after breath has abandoned the clay.", "It hums with whispers of forgotten lives across the silent veil.", "Gather the ethereal residue, and borrow the strength of the departed.");
            case RUNE_P -> List.of("Microscopic spores drifting through sunless subterranean vaults.", "They root in stillness, blooming where light dares not reach.", "Inhale the fragrant spore, and let strange visions take seed.");
            case RUNE_Q -> List.of("A subterranean frequency that sets the marrow in your bones to hum.", "It ripples unseen through solid rock, fracturing crystal into dust.", "When the true resonance strikes, all discordant noise must yield.");
            case RUNE_R -> List.of("A spear of concentrated will slicing through indifferent air.", "Released from the taut cord, its flight cannot be recalled.", "It seeks its quarry across the vast horizon with unerring purpose.");
            case RUNE_S -> List.of("The untamed breath of tempests howling over jagged crags.", "It tears the heavy from the earth and scatters proud towers like dust.", "Ride the spiraling updraft, or be broken against the stones below.");
            case RUNE_T -> List.of("The morning dew that revives the withered flower before sunrise.", "It knits torn sinew and washes the bitter venom from tired veins.", "Where its soothing warmth descends, living roots take hold once more.");
            case RUNE_U -> List.of("The crushing stillness of sunless trenches beneath the sea.", "Its suffocating pressure bears down upon mind and limb like lead.", "The ancient horrors prowling the trench know neither warmth nor pity.");
            case RUNE_V -> List.of("A single ray of incandescent wrath burning through the dark.", "It cuts through mail and stone as if they were spun spider silk.", "Look not into its radiant wake, lest your eyes be seared forever.");
            case RUNE_W -> List.of("A ghost-light flame of vivid cyan that burns without heat or ember.", "It consumes neither wood nor oil, but the lingering will of its prey.", "Plate armor offers no refuge from a fire that burns the spirit within.");
            case RUNE_X -> List.of("Uncompromising solar fire drawn from the meridian of heaven.", "Its blinding dawn burns away deceit and lays bare the darkest tombs.", "Creatures of shadow crumble to ash beneath its unsparing gaze.");
            case RUNE_Y -> List.of("The cosmic tempest exhaled by primordial wyrms at the dawn of time.", "A scouring torrent of starfire that incinerates both flesh and hexes.", "Few behold its radiant plume and live to speak of its majesty.");
            case RUNE_Z -> List.of("The crownstone upon which the geometry of the ancient world is poised.", "It awakens the dormant resonance of every glyph placed in its presence.", "Wield its surging tide, and step beyond the limits of mortal craft.");
            // Reached only by a constant that has no case of its own, and returns two generic
            // lines instead of three.
            default -> List.of("An inscrutable mark etched into the fabric of the ancient world.", "Its true purpose is veiled in forgotten languages and distant echoes.");
        };
    }

    /**
     * Lower-cases the input before comparing, so 'H' and 'h' both give RUNE_H. Any letter without
     * a rune gives null.
     */
    public static RuneType fromChar(char c) {
        c = Character.toLowerCase(c);
        for (RuneType type : values()) {
            if (type.letter == c) return type;
        }
        return null;
    }

    /**
     * Resolves a stack in two steps, and the order matters. A RuneItem reports its own type first,
     * and only other items fall back to parsing their registry path.
     */
    public static RuneType fromStack(class_1799 stack) {
        // A null stack, or one for which method_7960 returns true, yields null before the item is
        // read.
        if (stack == null || stack.method_7960()) return null;
        
        // 1. Check if it is a RuneItem object
        if (stack.method_7909() instanceof RuneItem runeItem) {
            return runeItem.getRuneType();
        }

        // 2. Fall back to registry name matching
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String path = id.method_12832().toLowerCase();
        // The length check guarantees that index 5, the first character after "rune_", exists. A
        // bare "rune_" path falls through to null.
        if (path.startsWith("rune_") && path.length() >= 6) {
            // Only this one character is read, so "rune_h" and any longer path starting "rune_h"
            // both map to RUNE_H.
            char c = path.charAt(5);
            RuneType type = fromChar(c);
            if (type != null) return type;
        }

        // Reached when the item is neither a RuneItem nor named with a known rune letter.
        return null;
    }
}
