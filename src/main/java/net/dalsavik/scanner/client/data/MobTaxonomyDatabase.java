/*
 * Supplies descriptive text records for in-game entities. A fixed table of hand-written MobDossier
 * entries, keyed by class_1299 values, is filled once in the static initializer. Lookups either
 * return the stored entry or build a new one. Lookup by class_1299 falls back to a mostly
 * fixed-text record. Lookup by a class_1297 instance reads its class_1299 through method_5864 and
 * falls back to wording chosen by which of several types the instance belongs to. Both fallbacks
 * resolve the registry identifier through class_7923.field_41177 and turn its namespace and path
 * into a pseudo-Latin name.
 */
package net.dalsavik.scanner.client.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1480;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Every member is static, so callers use the class directly without creating an instance, and the
 * table is shared by all of them.
 */
public class MobTaxonomyDatabase {

    /**
     * Immutable record of eight display strings: every field is final and set once in the
     * constructor, so one stored instance can be handed to any number of callers.
     */
    public static class MobDossier {
        /**
         * Table entries carry hand-written names; generated ones are genus plus species from
         * toLatinGenus and toLatinSpecies, except for class_1657 instances, which get a fixed
         * name.
         */
        public final String scientificName;
        /**
         * Follows a three-part layout joined by " // ", both in the table and in the generated
         * records, e.g. FAUNA // MAMMALIA // HERBIVORE.
         */
        public final String classification;
        public final String temperament;
        public final String behaviorNotes;
        public final String diet;
        public final String drops;
        public final String vulnerabilities;
        /**
         * Free-form text rather than a fixed set: the table uses LOW, LOW - MODERATE, MODERATE,
         * HIGH, DEFENSELESS, NONE, APEX HAZARD and APEX BOSS, and the fallbacks add VARIABLE, so
         * code reading it must cope with arbitrary strings.
         */
        public final String threatLevel;

        /**
         * All eight arguments are Strings taken by position, so every call must keep the order
         * scientificName, classification, temperament, behaviorNotes, diet, drops,
         * vulnerabilities, threatLevel; swapped arguments still compile. No null checks are made,
         * so nulls are stored as given.
         */
        public MobDossier(String scientificName, String classification, String temperament, String behaviorNotes, String diet, String drops, String vulnerabilities, String threatLevel) {
            this.scientificName = scientificName;
            this.classification = classification;
            this.temperament = temperament;
            this.behaviorNotes = behaviorNotes;
            this.diet = diet;
            this.drops = drops;
            this.vulnerabilities = vulnerabilities;
            this.threatLevel = threatLevel;
        }
    }

    /**
     * Filled only by the static block below, with one entry per class_1299 key; a repeated key
     * would replace the earlier entry. Java completes class initialization before any static
     * method runs, so every lookup sees the complete table even though HashMap has no locking of
     * its own.
     */
    private static final Map<class_1299<?>, MobDossier> DOSSIERS = new HashMap<>();

    static {
        // --- PASSIVE FAUNA ---
        
        // Cow
        DOSSIERS.put(class_1299.field_6085, new MobDossier(
            "Bos Primigenius Taurus",
            "FAUNA // MAMMALIA // HERBIVORE",
            "Docile grazer, herd dynamic",
            "Four-chambered digestive system allows efficient extraction of cellulose nutrients. Displays collective panic response when confronted by apex predators.",
            "Wheat, Wild Grasses",
            "Raw Beef, Leather, Milk",
            "Kinetic, Fire",
            "LOW"
        ));

        // Sheep
        DOSSIERS.put(class_1299.field_6115, new MobDossier(
            "Ovis Arientis Lanigera",
            "FAUNA // MAMMALIA // HERBIVORE",
            "Peaceful ruminant, shearing target",
            "Cultivates dense keratinous fleece for thermal regulation. Grazing stimulates rapid micro-follicular regrowth upon soil biomass ingestion.",
            "Wheat, Floral Stems",
            "Raw Mutton, Wool (16 Pigments)",
            "Kinetic, Shears",
            "LOW"
        ));

        // Pig
        DOSSIERS.put(class_1299.field_6093, new MobDossier(
            "Sus Scrofa Domesticus",
            "FAUNA // MAMMALIA // OMNIVORE",
            "Curious forager, subterranean rooter",
            "Possesses hyper-sensitive olfactory cartilage capable of locating deep tubers. Biologically receptive to electrical ionization (lightning transmutations).",
            "Carrots, Potatoes, Beetroots",
            "Raw Porkchop",
            "Kinetic, Electric Shock",
            "LOW"
        ));

        // Chicken
        DOSSIERS.put(class_1299.field_6132, new MobDossier(
            "Gallus Gallus Domesticus",
            "FAUNA // AVES // OMNIVORE",
            "Docile bipedal avian, fluttering glide",
            "Exhibits slow gravitational descent via aerodynamic feather flaps. Cycles rapid oviposition calcium egg synthesis every 5 to 10 solar minutes.",
            "Seeds (Wheat, Melon, Pumpkin, Beetroot)",
            "Raw Chicken, Feathers, Eggs",
            "Predators, Kinetic",
            "LOW"
        ));

        // Horse
        DOSSIERS.put(class_1299.field_6139, new MobDossier(
            "Equus Ferus Caballus",
            "FAUNA // EQUIDAE // HERBIVORE",
            "Spirited runner, domesticable mount",
            "High-torque skeletal muscle structure optimized for rapid terrestrial locomotion and high vertical leaps across rugged terrain.",
            "Golden Apples, Wheat, Hay Bales, Sugar",
            "Leather",
            "Kinetic, High Impact",
            "LOW"
        ));

        // Wolf
        DOSSIERS.put(class_1299.field_6055, new MobDossier(
            "Canis Lupus Boreal",
            "FAUNA // CARNIVORA // PACK PREDATOR",
            "Loyal companion / Territorial pack hunter",
            "Maintains complex social hierarchy. Vocalizes via howling acoustics. Highly protective of bonded domestic partners when engaged in combat.",
            "Bones (Taming), Any Meat / Flesh",
            "Experience Orbs",
            "Direct Trauma, Poison",
            "MODERATE"
        ));

        // Cat
        DOSSIERS.put(class_1299.field_16281, new MobDossier(
            "Felis Catus Nocturna",
            "FAUNA // FELIDAE // CARNIVORE",
            "Agile quadruped, phantom deterrent",
            "Emits low-frequency acoustic vibrations capable of disrupting supernatural phantoms and repelling volatile creepers. Exceptional kinetic absorption.",
            "Raw Cod, Raw Salmon",
            "String",
            "Heavy Impact",
            "LOW"
        ));

        // Villager
        DOSSIERS.put(class_1299.field_6077, new MobDossier(
            "Homo Oeconomicus Civilis",
            "SAPIENT // HUMANOID // COMMERCE",
            "Peaceful merchant, community builder",
            "Possesses advanced social specialization and economic barter protocols. Reliant on external protection units against nocturnal biological incursions.",
            "Bread, Carrots, Potatoes, Wheat",
            "Emeralds (via Trade)",
            "Hostile Entities, Zombie Infection",
            "DEFENSELESS"
        ));

        // Iron Golem
        DOSSIERS.put(class_1299.field_6147, new MobDossier(
            "Automaton Metallicus Praesidium",
            "CONSTRUCT // FERROUS ALLOY // GUARDIAN",
            "Vigilant protector, crushing kinetic force",
            "Forged from compacted metallurgical blocks infused with localized sentience. Patrols civic perimeters to neutralize hostile biological anomalies.",
            "Iron Ingots (Repairs)",
            "Iron Ingots, Poppies",
            "Ranged Weaponry, Magic",
            "HIGH"
        ));

        // Snow Golem
        DOSSIERS.put(class_1299.field_6047, new MobDossier(
            "Constructus Glacialis",
            "CONSTRUCT // CRYO-KINETIC // TURRET",
            "Persistent skirmisher, thermal vulnerable",
            "Generates sub-zero cryogenic matter trails. Fires compressed snow projectiles to suppress hostile approach corridors.",
            "None (Artificial)",
            "Snowballs, Carved Pumpkin",
            "Heat, Arid Biomes, Rain, Water",
            "LOW"
        ));

        // Bee
        DOSSIERS.put(class_1299.field_20346, new MobDossier(
            "Apis Mellifera Aculeata",
            "FAUNA // INSECTA // POLLINATOR",
            "Industrious pollinator, hive defensive",
            "Collects airborne pollen particles to accelerate crop maturation. Inflicts neurotoxin upon sting, resulting in self-sacrificial expiration.",
            "Flowers, Blossoms",
            "Honey Bottles, Honeycomb",
            "Water, Smoke (Calming Agent)",
            "LOW"
        ));

        // Axolotl
        DOSSIERS.put(class_1299.field_28315, new MobDossier(
            "Ambystoma Regenerans Amphibia",
            "FAUNA // AMPHIBIA // AQUATIC PREDATOR",
            "Hyper-regenerative hunter, playing dead",
            "Displays extraordinary cellular mitosis, granting autonomous physiological regeneration. Emits biochemical boosts to allied aquatic hunters.",
            "Buckets of Tropical Fish",
            "Tropical Flora / Experience",
            "Dehydration, Prolonged Terrestrial Exposure",
            "LOW"
        ));

        // Allay
        DOSSIERS.put(class_1299.field_38384, new MobDossier(
            "Spiritus Harmonicus Aetheris",
            "SPECTRAL // SYMBIONT // FORAGER",
            "Harmonic gatherer, acoustic sensitive",
            "Vibrates at resonant acoustic frequencies. Seeks matching chemical signatures in its environment and returns them to its attunement point.",
            "Amethyst Shards, Cookies",
            "None (Companionship)",
            "Heavy Trauma",
            "NONE"
        ));

        // Sniffer
        DOSSIERS.put(class_1299.field_42622, new MobDossier(
            "Archaeus Herbivorus Olfactor",
            "ANCIENT FAUNA // ARCHAIC // REVIVED",
            "Prehistoric herbivore, soil excavator",
            "Extinct specimen cloned from fossilized ovum. Possesses gargantuan nasal cavities capable of detecting buried mesozoic seeds.",
            "Torchflower Seeds",
            "Moss Block, Ancient Seeds",
            "Direct Trauma",
            "LOW"
        ));

        // --- HOSTILE ENTITIES ---

        // Creeper
        DOSSIERS.put(class_1299.field_6046, new MobDossier(
            "Planta Explosiva Destructiva",
            "ANOMALY // VOLATILE BIO-SYNTH // HAZARD",
            "Silent stalker, suicidal exothermic rupture",
            "Internal biology contains compressed sulphur and nitrate glands. Silently closes distance before igniting an uncontrolled runaway chain detonation.",
            "None (Carnivorous Stalker)",
            "Gunpowder, Music Discs (Skeleton kill)",
            "Cat Repulsion, Ranged Piercing, Water Dampening",
            "HIGH"
        ));

        // Zombie
        DOSSIERS.put(class_1299.field_6051, new MobDossier(
            "Necro Sapiens Postmortem",
            "UNDEAD // NECROTIC // AGGRESSOR",
            "Relentless stalker, pack hunting horde",
            "Reanimated human corpse driven by primal neural decay. Vulnerable to high-energy ultraviolet solar radiation which induces spontaneous ignition.",
            "Living Biomass",
            "Rotten Flesh, Iron Ingot, Carrot, Potato",
            "Direct Sunlight, Smite Enchantment, Fire",
            "MODERATE"
        ));

        // Skeleton
        DOSSIERS.put(class_1299.field_6137, new MobDossier(
            "Calvaria Sagittaria Acutus",
            "UNDEAD // SKELETAL // RANGED SNIPER",
            "Calculated ballistic marksman, agile skirmisher",
            "Articulated calcium chassis guided by spectral animus. Calculates parabolic projectile trajectories with millimeter ballistic precision.",
            "None (Undead)",
            "Bones, Arrows, Worn Bows",
            "Direct Sunlight, Smite Enchantment, Shields",
            "MODERATE"
        ));

        // Spider
        DOSSIERS.put(class_1299.field_6079, new MobDossier(
            "Arachnida Nox Tenebris",
            "ARTHROPOD // ARACHNIDA // AMBUSH PREDATOR",
            "Vertical climber, pouncing nocturnal hunter",
            "Eight-legged predatory arthropod equipped with microscopic wall-adhesion setae. Eyes utilize multi-spectrum infrared night vision.",
            "Insects, Small Vertebrates",
            "String, Spider Eye",
            "Bane of Arthropods, Bright Light (Docility)",
            "MODERATE"
        ));

        // Cave Spider
        DOSSIERS.put(class_1299.field_6084, new MobDossier(
            "Micro-Arachnida Venenosa",
            "ARTHROPOD // ARACHNIDA // NEUROTOXIC",
            "Subterranean swarmer, potent neurotoxin",
            "Compact cave-dwelling variant producing concentrated hemolytic venom. Navigates tight mining apertures with effortless agility.",
            "Subterranean Organisms",
            "String, Spider Eye",
            "Milk (Antidote), Bane of Arthropods",
            "HIGH"
        ));

        // Enderman
        DOSSIERS.put(class_1299.field_6091, new MobDossier(
            "Homo Viduus Teleportans",
            "ABERRATION // DIMENSIONAL // SENTINEL",
            "Quantum phase shifter, optical aggression",
            "Originates from the Void Periphery. Direct retinal observation triggers acute territorial frenzy. Disrupts local space-time fabric to instantaneously relocate.",
            "Chorus Fruit Matrix",
            "Ender Pearl",
            "Water, Precipitation, Spatial Containment",
            "HIGH"
        ));

        // Witch
        DOSSIERS.put(class_1299.field_6145, new MobDossier(
            "Venefica Alchemica Venenosa",
            "HUMANOID // OCCULT // ALCHEMIST",
            "Chemical warfare combatant, regenerative drinker",
            "Exiled researcher practicing volatile chemical distillation. Deploys pressurized ceramic phials of poison, slowness, and biological weakness.",
            "Potions, Glowstone Dust",
            "Redstone, Glowstone, Gunpowder, Sugar, Glass Bottles",
            "Instant High-Burst Kinetic Damage",
            "HIGH"
        ));

        // Slime
        DOSSIERS.put(class_1299.field_6069, new MobDossier(
            "Colloida Gelatinosa Dissociativa",
            "ANOMALY // COLLOIDAL // FISSION ORGANISM",
            "Bouncing bio-mass, cellular mitotic splitting",
            "Composed of non-Newtonian gelatinous polymers. Structural severance splits primary organism into multiple autonomous miniature clones.",
            "Organic Minerals, Swamplands",
            "Slimeballs",
            "Freezing, Crushing Impact",
            "LOW - MODERATE"
        ));

        // Magma Cube
        DOSSIERS.put(class_1299.field_6102, new MobDossier(
            "Pyros Colloida Igneus",
            "NETHER // PYRO-COLLOIDAL // CORE HAZARD",
            "Superheated basalt core, explosive leaping impact",
            "Undergoes volcanic compression. Expands corrugated thermal plates to leap formidable heights, delivering crushing molten concussive trauma.",
            "Netherrack, Magma Flux",
            "Magma Cream",
            "Cold Temperatures, Water, Ranged Ballistics",
            "MODERATE"
        ));

        // Blaze
        DOSSIERS.put(class_1299.field_6099, new MobDossier(
            "Ignis Elementalis Volans",
            "NETHER // PYRO-ELEMENTAL // FORTRESS SENTINEL",
            "Floating plasma radiator, incendiary bombardment",
            "Levitates via internal superheated core combustion. Rotates orbiting rods of dense incandescent slag while discharging explosive fireballs.",
            "Thermal Plasma",
            "Blaze Rods",
            "Snowballs (Extreme Cryo Vulnerability), Water",
            "HIGH"
        ));

        // Ghast
        DOSSIERS.put(class_1299.field_6107, new MobDossier(
            "Aetheris Suspirium Horribile",
            "NETHER // GASEOUS ABERRATION // SIEGE AERIAL",
            "High-altitude siege flyer, ballistic deflection target",
            "Gargantuan airborne aerostat propelled by thermal gas discharge. Emits melancholy vocalizations prior to launching explosive pyrophoric charges.",
            "Nether Gas Current",
            "Ghast Tear, Gunpowder",
            "Deflected Fireballs, Long-Range Sniping",
            "HIGH"
        ));

        // Wither Skeleton
        DOSSIERS.put(class_1299.field_6076, new MobDossier(
            "Calvaria Carbonaria Letalis",
            "NETHER // WITHERED UNDEAD // DECAY WARRIOR",
            "Carbonized broadsword duelist, necrotic decay",
            "Desiccated skeleton infused with necrotic wither decay. Melee strikes introduce cellular blackening toxins that rapidly deplete vital essence.",
            "None (Nether Undead)",
            "Coal, Bones, Wither Skeleton Skull",
            "Smite Enchantment, Kinetic Spacing",
            "HIGH"
        ));

        // Piglin
        DOSSIERS.put(class_1299.field_22281, new MobDossier(
            "Porcinus Bellator Aurum",
            "NETHER // PORCINE // GOLD SYNDICATE",
            "Greedy mercenary, gold fascination",
            "Nomadic civilization deeply obsessed with aurum alloys. Neutral towards travellers wearing gold attire; retaliates swiftly against vault looters.",
            "Cooked Porkchop, Gold Nuggets / Ingots",
            "Gold Armor, Crossbows, Barter Goods",
            "Zombification in Overworld, Soul Fire Terror",
            "MODERATE"
        ));

        // Hoglin
        DOSSIERS.put(class_1299.field_21973, new MobDossier(
            "Porcinus Bestia Carnivora",
            "NETHER // MAMMALIA // HYPER-AGGRESSIVE",
            "Rampaging tusked battering ram, Crimson Forest fauna",
            "Massive armored beast with enormous upward-curving ivory tusks. Launches targets into the air with devastating vertical concussive charges.",
            "Crimson Fungi",
            "Raw Porkchop, Leather",
            "Warped Fungi (Acute Phobia)",
            "HIGH"
        ));

        // Phantom
        DOSSIERS.put(class_1299.field_6078, new MobDossier(
            "Noctis Terror Volans",
            "SPECTRAL // NIGHTMARE // AERIAL HUNTER",
            "Swooping nocturnal predator, sleep deprivation tracker",
            "Skeletal winged predator that manifests around sentients suffering prolonged insomnia. Dives at transonic velocity with razor-sharp cranial talons.",
            "Insomniac Sentients",
            "Phantom Membrane",
            "Feline Deterrence, Direct Sunlight, Smite",
            "MODERATE"
        ));

        // --- BOSSES & APEX ENTITIES ---

        // Warden
        DOSSIERS.put(class_1299.field_38095, new MobDossier(
            "Tenebris Custos Caecus Acoustica",
            "APEX ANOMALY // DEEP DARK // SCULK SOUL-CORE",
            "Blind apex bio-construct, acoustic resonance tracker",
            "Massive blind guardian housing millions of compressed souls within its sculk ribcage. Navigates by sonoluminescence and emits lethal sonic boom pulses.",
            "Souls / Sculk Vibrations",
            "Sculk Catalyst",
            "Vibration Deception (Sneaking, Wool, Distractions)",
            "APEX HAZARD"
        ));

        // Wither
        DOSSIERS.put(class_1299.field_6119, new MobDossier(
            "Triceps Necro Ignis Cataclysmus",
            "TITAN // CONSTRUCTED APEX // DESTRUCTION",
            "Tri-headed cataclysmic engine, decaying barrage",
            "Summoned herald of universal entropy. Possesses active projectile deflection shielding and fires guided necrotic skulls causing terminal wither rot.",
            "Organic Matter Consumption",
            "Nether Star",
            "Smite V, High DPS Melee Phase, Blast Resistance",
            "APEX BOSS"
        ));

        // Ender Dragon
        DOSSIERS.put(class_1299.field_6116, new MobDossier(
            "Draco Aetheris Immortalis Apex",
            "TITAN // VOID LEVIATHAN // APEX SOVEREIGN",
            "End-dimension sovereign, crystal tethered leviathan",
            "Ancient void-borne saurian commanding the dimensional expanse. Regenerates vital integrity through resonating end crystals atop obsidian monoliths.",
            "Ender Energy Matrix",
            "Dragon Egg, Dragon Breath, 12,000 XP",
            "Crystal Destruction, Piercing Beds, Kinetic Shock",
            "APEX BOSS"
        ));
    }

    /**
     * Returns a read-only map of all known type dossiers.
     */
    public static Map<class_1299<?>, MobDossier> getAllKnownDossiers() {
        // Wraps the live map in a read-only view instead of copying it; callers can iterate it,
        // but any put or remove through the view throws UnsupportedOperationException.
        return Collections.unmodifiableMap(DOSSIERS);
    }

    /**
     * Get standard dossier for an entity type. Generates a procedural fallback if unknown.
     */
    public static MobDossier getDossier(class_1299<?> type) {
        // A known type returns the shared stored instance, so repeated calls give the same object;
        // an unknown type falls through and gets a newly built record on every call.
        if (DOSSIERS.containsKey(type)) {
            return DOSSIERS.get(type);
        }
        // Only the type is available here, so this fallback cannot vary its wording by entity
        // category the way the instance overload does.
        return generateProceduralDossierForType(type);
    }

    /**
     * Get dossier for specific entity instances.
     */
    public static MobDossier getDossier(class_1297 entity) {
        // The table is keyed by type, so the instance is reduced to its class_1299 for the lookup;
        // only the fallback below inspects the instance itself. A null entity fails here with
        // NullPointerException.
        class_1299<?> type = entity.method_5864();
        if (DOSSIERS.containsKey(type)) {
            return DOSSIERS.get(type);
        }
        // Passing the instance rather than its type lets the fallback choose wording from the
        // instance's class hierarchy.
        return generateProceduralDossier(entity);
    }

    /**
     * Generates a procedural dossier for any unknown or modded entity type.
     */
    public static MobDossier generateProceduralDossierForType(class_1299<?> type) {
        // The namespace and path of this identifier are the only inputs to everything derived
        // below, so two types with the same identifier parts would get identical records.
        class_2960 id = class_7923.field_41177.method_10221(type);
        // Underscores become spaces so the path reads as words, e.g. zombie_villager becomes
        // zombie villager; the Latin helpers strip the spaces out again.
        String path = id.method_12832().replace('_', ' ');
        // The namespace feeds the genus prefix, the uppercased middle segment of the
        // classification and the bracketed sector text in the behavior notes.
        String namespace = id.method_12836();

        // Create a deterministic Latin name from the type ID
        String latinGenus = toLatinGenus(namespace, path);
        String latinSpecies = toLatinSpecies(path);
        // Example: namespace minecraft and path zombie villager give Minzomus zombievillagerensis.
        String scientificName = latinGenus + " " + latinSpecies;

        // The uppercased namespace forms the middle segment, e.g. minecraft gives FAUNA //
        // MINECRAFT // INDIGENOUS.
        String classification = "FAUNA // " + namespace.toUpperCase() + " // INDIGENOUS";
        // Apart from the name, classification and behavior notes, every field here is the same
        // fixed text for any type that reaches this fallback, including the MODERATE threat level.
        String temperament = "Ecosystem native organism";
        String threatLevel = "MODERATE";
        String vulnerabilities = "Kinetic Trauma, Elemental Energy";
        String diet = "Regional Flora / Organic Nutrients";
        String drops = "Biological Remains";

        // The namespace is embedded in brackets, e.g. sector [minecraft]. This text opens with
        // "Specimen registered", while the instance fallback opens with "Recently catalogued
        // specimen".
        String behaviorNotes = "Specimen registered from sector [" + namespace + "]. " +
                "Displays biological adaptation specific to local biomes. " +
                "Optical telemetry suggests stable genetic composition.";

        // A new record is built on each call; nothing generated here is stored back into DOSSIERS.
        return new MobDossier(scientificName, classification, temperament, behaviorNotes, diet, drops, vulnerabilities, threatLevel);
    }

    /**
     * Uses the same name derivation as the type fallback, then picks the other seven fields by
     * testing the instance against class_1657, class_1569, class_1296 and class_1480 in that
     * order. The first match wins, so an instance of several of these gets only the earliest
     * branch's text.
     */
    private static MobDossier generateProceduralDossier(class_1297 entity) {
        class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
        // Applies the same underscore-to-space rewrite as the type fallback, so both fallbacks
        // produce identical scientific names for a given type unless the class_1657 branch
        // replaces it.
        String path = id.method_12832().replace('_', ' ');
        String namespace = id.method_12836();
        capitalize(path);

        // Create a deterministic Latin name from the type ID
        String latinGenus = toLatinGenus(namespace, path);
        String latinSpecies = toLatinSpecies(path);
        // This value is kept by every branch except the class_1657 one, which overwrites it with a
        // fixed name.
        String scientificName = latinGenus + " " + latinSpecies;

        // These are declared without values; each branch of the chain below assigns all seven, and
        // Java's definite-assignment check rejects the constructor call if any branch skips one.
        String classification;
        String temperament;
        String behaviorNotes;
        String diet;
        String drops;
        String vulnerabilities;
        String threatLevel;

        // Categorize based on broad class inheritance in Minecraft
        if (entity instanceof class_1657) {
            // Checked first, so a class_1657 instance never reaches the other branches. This is
            // the only branch that replaces the generated scientific name, and its threat level is
            // VARIABLE.
            classification = "SENTIENT // TRAVELER // DIMENSIONAL PIONEER";
            temperament = "Adaptive explorer, tool wielder";
            behaviorNotes = "Advanced carbon-based traveller capable of terraforming environments and fabricating multi-tier industrial technology.";
            diet = "Any Edible Biomass";
            drops = "Inventory Cargo";
            vulnerabilities = "Void, Kinetic, Prolonged Starvation";
            threatLevel = "VARIABLE";
            scientificName = "Homo Explorator Universalis";
        } else if (entity instanceof class_1569) {
            // Reached only by instances that are not class_1657. The classification embeds the
            // uppercased namespace, e.g. ANOMALY // MINECRAFT // AGGRESSOR.
            classification = "ANOMALY // " + namespace.toUpperCase() + " // AGGRESSOR";
            temperament = "Hostile threat, territorial attack posture";
            behaviorNotes = "Recently catalogued specimen from sector [" + namespace + "]. Displays biological adaptation specific to local biomes. Optical telemetry suggests stable genetic composition.";
            diet = "Unknown / Ecosystem Specific";
            drops = "Biological Remains / Data";
            vulnerabilities = "Smite, Kinetic Strikes, Daylight (if Undead)";
            threatLevel = "HIGH";
        } else if (entity instanceof class_1296) {
            // Tested after class_1569, so an instance of both gets the HIGH aggressor text above
            // rather than this LOW entry.
            classification = "FAUNA // " + namespace.toUpperCase() + " // INDIGENOUS";
            temperament = "Docile indigenous specimen, herd oriented";
            behaviorNotes = "Recently catalogued specimen from sector [" + namespace + "]. Displays biological adaptation specific to local biomes. Optical telemetry suggests stable genetic composition.";
            diet = "Vegetation, Seeds, Regional Flora";
            drops = "Biological Remains / Data";
            vulnerabilities = "Kinetic Trauma, Elemental Energy";
            threatLevel = "LOW";
        } else if (entity instanceof class_1480) {
            // Tested last of the four types, so an instance that also matches class_1569 or
            // class_1296 never reaches this branch.
            classification = "AQUATICA // " + namespace.toUpperCase() + " // NATATORY";
            temperament = "Hydro-dynamic swimmer, aquatic native";
            behaviorNotes = "Recently catalogued specimen from sector [" + namespace + "]. Displays biological adaptation specific to local biomes. Optical telemetry suggests stable genetic composition.";
            diet = "Unknown / Ecosystem Specific";
            drops = "Biological Remains / Data";
            vulnerabilities = "Dehydration, Impaling Piercing";
            threatLevel = "LOW";
        } else {
            // Anything matching none of the four types ends here with MODERATE, the same threat
            // level the type-only fallback always uses.
            classification = "BIO-CONSTRUCT // " + namespace.toUpperCase() + " // UNCLASSIFIED";
            temperament = "Autonomous biological unit";
            behaviorNotes = "Recently catalogued specimen from sector [" + namespace + "]. Displays biological adaptation specific to local biomes. Optical telemetry suggests stable genetic composition.";
            diet = "Unknown / Ecosystem Specific";
            drops = "Biological Remains / Data";
            vulnerabilities = "Kinetic Trauma, Elemental Energy";
            threatLevel = "MODERATE";
        }

        // The same entity type is rebuilt on every lookup, because generated records are returned
        // but never cached.
        return new MobDossier(scientificName, classification, temperament, behaviorNotes, diet, drops, vulnerabilities, threatLevel);
    }

    /**
     * Splits on single spaces, skips the empty pieces left by repeated spaces, upper-cases each
     * first letter and lower-cases the rest, then trims the trailing space. For example, "zombie
     * VILLAGER" gives "Zombie Villager", and null or empty input gives an empty string.
     */
    private static String capitalize(String text) {
        if (text == null || text.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String word : text.split(" ")) {
            if (!word.isEmpty()) {
                sb.append(Character.toUpperCase(word.charAt(0)))
                  .append(word.substring(1).toLowerCase()).append(" ");
            }
        }
        return sb.toString().trim();
    }

    private static String toLatinGenus(String namespace, String name) {
        // Takes at most three namespace characters, which keep any digits, plus only the letters
        // of the name. For example, minecraft and zombie villager give min + zombievillager =
        // minzombievillager.
        String clean = (namespace.length() > 3 ? namespace.substring(0, 3) : namespace) + 
                       name.replaceAll("[^a-zA-Z]", "");
        // The fallback applies only when the result is under three characters, which needs a
        // namespace shorter than three characters and too few letters in the name. For example,
        // namespace ab with name 9 gives ab, which is replaced by Specimen and later becomes
        // Specimus.
        if (clean.length() < 3) clean = "Specimen";
        // substring(1, min(length, 6)) caps the stem at six characters, so minzombievillager keeps
        // Minzom and becomes Minzomus, while a three-character value such as abc becomes Abcus.
        // The guard above ensures that charAt(0) exists.
        return Character.toUpperCase(clean.charAt(0)) + clean.substring(1, Math.min(clean.length(), 6)) + "us";
    }

    private static String toLatinSpecies(String name) {
        // Uses every letter of the name rather than a truncated stem, so long paths yield long
        // species names.
        String clean = name.replaceAll("[^a-zA-Z]", "");
        // Fewer than three letters, as with a digits-only or two-letter path, swaps in obscura,
        // giving obscuraensis.
        if (clean.length() < 3) clean = "obscura";
        // Lower-cases the letters before appending ensis, e.g. zombie villager becomes
        // zombievillagerensis.
        return clean.toLowerCase() + "ensis";
    }
}
