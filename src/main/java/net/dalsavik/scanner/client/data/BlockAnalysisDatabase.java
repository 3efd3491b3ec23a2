/*
 * Supplies a four-string text dossier for a class_2248 block, either from a fixed table or built
 * on the fly. Both getDossier overloads first look the block up in the static DOSSIERS map, which
 * the static initializer fills once at class load. Only on a miss do they call
 * generateProceduralDossier, which works from the block's class_7923.field_41175 id and the
 * state's method_26164 tests. Generated dossiers are never stored back, so each miss builds a new
 * object, and getAllKnownDossiers only ever shows the hand-written entries. canPlayerHarvest
 * shares no state with the dossier path.
 */
package net.dalsavik.scanner.client.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_7923;

public class BlockAnalysisDatabase {

    /**
     * Immutable holder for the four display strings. Every field is final and public, so callers
     * read them directly and nothing can change a dossier after construction.
     */
    public static class BlockDossier {
        public final String scientificClass;
        public final String requiredTool;
        public final String expectedYield;
        public final String geologicalNotes;

        /**
         * All four parameters are Strings, so swapping two arguments still compiles. Every call in
         * this file passes class, tool, yield, then notes, and the procedural path relies on the
         * same order.
         */
        public BlockDossier(String scientificClass, String requiredTool, String expectedYield, String geologicalNotes) {
            this.scientificClass = scientificClass;
            this.requiredTool = requiredTool;
            this.expectedYield = expectedYield;
            this.geologicalNotes = geologicalNotes;
        }
    }

    /**
     * Keyed by class_2248 instance under HashMap's equals and hashCode. It is written only in the
     * static initializer below. Java finishes class initialization before any static method here
     * can run, so readers always see the full table.
     */
    private static final Map<class_2248, BlockDossier> DOSSIERS = new HashMap<>();

    static {
        // --- Hand-written dossiers for notable vanilla blocks ---
        DOSSIERS.put(class_2246.field_10442, new BlockDossier(
                "GEOLOGY // CRYSTALLINE CARBON ALLOTROPE",
                "Pickaxe (Tier: Iron+)",
                "Rough Diamond (Cubic crystal lattice)",
                "Dense covalent matrix compressed under extreme lithospheric pressures. Unparalleled physical hardness."
        ));
        DOSSIERS.put(class_2246.field_29029, new BlockDossier(
                "GEOLOGY // ABYSSAL CARBON EMBEDMENT",
                "Pickaxe (Tier: Iron+)",
                "Rough Diamond (Cubic crystal lattice)",
                "Metamorphosed deepslate strata shielding high-purity crystalline carbon nodules. Excavation demands reinforced tooling."
        ));
        DOSSIERS.put(class_2246.field_22109, new BlockDossier(
                "METALLURGY // ULTRA-DENSE NETHERITE ALLOY",
                "Pickaxe (Tier: Diamond+)",
                "Netherite Scrap (Refining Required)",
                "Hyper-dense alloy remnants dating from primordial Nether genesis. Thermal resistance exceeds 3,000°C; immune to lava."
        ));
        DOSSIERS.put(class_2246.field_10571, new BlockDossier(
                "GEOLOGY // NATIVE AURUM VEIN",
                "Pickaxe (Tier: Iron+)",
                "Raw Gold Nodule",
                "High-conductive noble element (Au). Prized by Piglin syndicates and utilized in redstone chrono-circuitry."
        ));
        DOSSIERS.put(class_2246.field_10212, new BlockDossier(
                "GEOLOGY // SEDIMENTARY HEMATITE / MAGNETITE",
                "Pickaxe (Tier: Stone+)",
                "Raw Iron Ore",
                "Fundamental ferromagnetic compound (Fe). Structural backbone of industrial manufacturing, armour, and mechanics."
        ));
        DOSSIERS.put(class_2246.field_27120, new BlockDossier(
                "GEOLOGY // CUPRITE DEPOSIT",
                "Pickaxe (Tier: Stone+)",
                "Raw Copper Ingot",
                "Thermal and electrical conductor. Exhibits green verdigris patina upon prolonged atmospheric oxidation."
        ));
        DOSSIERS.put(class_2246.field_10418, new BlockDossier(
                "GEOLOGY // FOSSILIZED BITUMINOUS CARBON",
                "Pickaxe (Tier: Wood+)",
                "Refined Coal Mineral",
                "Combustible organic sediment formed from decayed prehistoric flora. High caloric output for smelting and kinetic engines."
        ));
        DOSSIERS.put(class_2246.field_10090, new BlockDossier(
                "GEOLOGY // LAZURITE SILICATE // RESONANT",
                "Pickaxe (Tier: Stone+)",
                "Lapis Lazuli Crystals (x4-9)",
                "Semi-precious deep blue silicate. Contains metaphysical resonance fields essential for mystical enchantment binding."
        ));
        DOSSIERS.put(class_2246.field_10080, new BlockDossier(
                "ENERGY // PIEZOELECTRIC SILICA FLUX",
                "Pickaxe (Tier: Iron+)",
                "Redstone Dust (x4-5)",
                "Piezoelectric mineral generating continuous low-voltage galvanic charge. Foundation of planetary automated logic."
        ));
        DOSSIERS.put(class_2246.field_10013, new BlockDossier(
                "GEOLOGY // BERYL CHROMIUM MONOLITH",
                "Pickaxe (Tier: Iron+)",
                "Pristine Emerald Crystal",
                "Exceptionally rare crystalline beryl found primarily in extreme mountainous geology. Standard currency of civil trading outposts."
        ));
        DOSSIERS.put(class_2246.field_10540, new BlockDossier(
                "GEOLOGY // RAPIDLY QUENCHED VOLCANIC GLASS",
                "Pickaxe (Tier: Diamond+)",
                "Obsidian Block",
                "Formed by cryogenic shock between fluid water and molten magma. Possesses spatial rupture containment properties."
        ));
        DOSSIERS.put(class_2246.field_22423, new BlockDossier(
                "GEOLOGY // RESONANT TEAR OBSIDIAN",
                "Pickaxe (Tier: Diamond+)",
                "Crying Obsidian Block",
                "Obsidian matrix bleeding chromatic dimensional plasma. Calibrated to anchor spatial respawn coordinates."
        ));
        DOSSIERS.put(class_2246.field_9987, new BlockDossier(
                "ANOMALY // UNBREAKABLE PLANETARY CRUST",
                "Indestructible (No Known Tool)",
                "None",
                "Infinitely dense foundational mantle separating physical terrain from the sub-spatial void. Zero fracture coefficients."
        ));
        DOSSIERS.put(class_2246.field_37570, new BlockDossier(
                "ORGANIC // SCULK SOUL ABSORPTION MATRIX",
                "Hoe (Tier: Any)",
                "Sculk Catalyst / 20 XP",
                "Bioluminescent subterranean organism that converts biological death into blooming sculk sensory networks."
        ));
        DOSSIERS.put(class_2246.field_10260, new BlockDossier(
                "CONSTRUCT // SPATIAL QUANTUM CONJURER",
                "Pickaxe (Silk Touch Ineffective)",
                "High Volume Experience Orbs",
                "Ancient metallurgical cage containing swirling ethereal essences. Spontaneously synthesizes hostile entities in darkness."
        ));
        DOSSIERS.put(class_2246.field_10034, new BlockDossier(
                "STORAGE // CARPENTRY CARGO CONTAINER",
                "Axe (Tier: Any)",
                "Storage Unit + Inventory Cargo",
                "Modular wooden cargo unit utilizing 27 internal spatial slots. Links laterally into large cargo arrays."
        ));
        // put replaces any earlier value for the same key, so if two entries used the same
        // class_2246 field, the later one would silently win.
        DOSSIERS.put(class_2246.field_16328, new BlockDossier(
                "STORAGE // COMPACT FISHING / HARVEST CRATE",
                "Axe (Tier: Any)",
                "Storage Unit + Cargo",
                "Rigid cargo receptacle accessible even when constrained by low vertical clearance."
        ));
    }

    /**
     * Exposes the complete static dossier registry.
     * @return Unmodifiable view of the block analysis catalog.
     */
    public static Map<class_2248, BlockDossier> getAllKnownDossiers() {
        // Wraps the live map rather than copying it, so callers cannot put or remove entries.
        // Because DOSSIERS is filled once at class load, the view's contents do not change
        // afterwards, and procedurally generated dossiers never appear in it.
        return Collections.unmodifiableMap(DOSSIERS);
    }

    /**
     * Directly retrieves or generates the analysis dossier for a block,
     * independently of world state/position.
     */
    public static BlockDossier getDossier(class_2248 block) {
        // A hit returns the shared table instance, so repeated calls for a listed block yield the
        // same object. On a miss the block's method_9564 state stands in for a real one, with null
        // passed for the level and position.
        if (DOSSIERS.containsKey(block)) {
            return DOSSIERS.get(block);
        }
        return generateProceduralDossier(block.method_9564(), null, null);
    }

    /**
     * Follows the same table-first rule as the block overload, keyed on the state's method_26204
     * result. Every state of a listed block therefore gets the same hand-written dossier
     * regardless of level or position.
     */
    public static BlockDossier getDossier(class_2680 state, class_1937 level, class_2338 pos) {
        class_2248 block = state.method_26204();
        if (DOSSIERS.containsKey(block)) {
            return DOSSIERS.get(block);
        }
        return generateProceduralDossier(state, level, pos);
    }

    /**
     * Builds a dossier in three stages: a tool string from method_26164 tests, then a fixed return
     * if the full id contains one of the listed substrings, then a keyword-based class. It returns
     * a new object on every call.
     */
    private static BlockDossier generateProceduralDossier(class_2680 state, class_1937 level, class_2338 pos) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        // name is the id's method_12832 string with underscores turned into spaces and
        // upper-cased, so 'mossy_log' becomes 'MOSSY LOG'. namespace is method_12836 upper-cased,
        // and both feed the keyword tests and text below.
        String name = id.method_12832().replace('_', ' ').toUpperCase();
        String namespace = id.method_12836().toUpperCase();

        // --- Tool Requirement Analysis ---
        String requiredTool = "Any Tool / Bare Hands";
        // Only the first passing test in this chain counts. The three nested checks run in
        // Diamond, Iron, Stone order under the outer class_3481.field_33715 test, so a state
        // passing both field_33717 and field_33718 reports Diamond+. A state passing none of the
        // tests keeps the bare-hands default.
        if (state.method_26164(class_3481.field_33715)) {
            if (state.method_26164(class_3481.field_33717)) {
                requiredTool = "Pickaxe (Tier: Diamond+)";
            } else if (state.method_26164(class_3481.field_33718)) {
                requiredTool = "Pickaxe (Tier: Iron+)";
            } else if (state.method_26164(class_3481.field_33719)) {
                requiredTool = "Pickaxe (Tier: Stone+)";
            } else {
                // Reached when the outer field_33715 test passes but none of the three tier tests
                // do.
                requiredTool = "Pickaxe (Tier: Any)";
            }
        } else if (state.method_26164(class_3481.field_33713)) {
            requiredTool = "Axe (Tier: Any)";
        } else if (state.method_26164(class_3481.field_33716)) {
            requiredTool = "Shovel (Tier: Any)";
        } else if (state.method_26164(class_3481.field_33714)) {
            requiredTool = "Hoe (Tier: Any)";
        }

        // --- Fixed dossiers for specific modded materials, matched by id ---
        String lowerId = id.toString().toLowerCase();
        if (lowerId.contains("cincinnasite")) {
            return new BlockDossier(
                    "METALLURGY // PYROCLASTIC CINCINNASITE ALLOY",
                    "Pickaxe (Tier: Iron+)",
                    "Raw Cincinnasite Nodule",
                    "Dense, resonant volcanic metal originating in the primordial mantle. Highly prized in Nether blacksmithing."
            );
        } else if (lowerId.contains("nether_ruby") || lowerId.contains("ruby")) {
            return new BlockDossier(
                    "GEOLOGY // INFERNAL CORUNDUM GEM",
                    "Pickaxe (Tier: Diamond+)",
                    "Nether Ruby Gem",
                    "Deep crimson silicate formed under immense magma heat. Channels thermal energy into forged arms."
            );
        } else if (lowerId.contains("terminite")) {
            return new BlockDossier(
                    "METALLURGY // VOID-TEMPERED TERMINITE",
                    "Pickaxe (Tier: Iron+)",
                    "Terminite Ore",
                    "Extraterrestrial crystalline alloy crystallized along dimensional faultlines of the End."
            );
        } else if (lowerId.contains("amber")) {
            return new BlockDossier(
                    "GEOLOGY // RESINIFEROUS VOID AMBER",
                    "Pickaxe (Tier: Stone+)",
                    "Amber Raw Gem",
                    "Fossilized organic ether resin dating back to ancient outer-island biomes."
            );
        } else if (lowerId.contains("aurora_crystal")) {
            return new BlockDossier(
                    "ENERGY // LUMINESCENT AURORA MATRIX",
                    "Pickaxe (Tier: Any)",
                    "Aurora Crystal Shards",
                    "Prismatic crystal oscillating across electromagnetic frequencies, channeling atmospheric energy."
            );
        } else if (lowerId.contains("aeternium")) {
            return new BlockDossier(
                    "METALLURGY // TRANSCENDENT AETERNIUM",
                    "Pickaxe (Tier: Netherite+)",
                    "Aeternium Ingot",
                    "Mythical end-tier alloy synthesized by coalescing netherite with pure terminite under cosmic pressures."
            );
        } else if (lowerId.contains("wyrd")) {
            // Unlike the other fixed cases, the yield here is the block's own method_9518 text
            // rather than a fixed string.
            return new BlockDossier(
                    "COSMIC // WYRD DIMENSIONAL SUBSTRATE",
                    "Pickaxe (Tier: Diamond+)",
                    state.method_26204().method_9518().getString(),
                    "Anomalous space-time substrate composed of coalesced cosmic ether and rift residue."
            );
        }

        // --- Classification by keywords in the block path ---
        String sciClass;
        // These are plain substring tests on the upper-cased name, checked in order, so ORE takes
        // precedence. 'DEEPSLATE IRON ORE' hits ORE before DEEPSLATE is ever checked. Any name
        // merely containing the letters ORE, such as one with 'CORE', also lands in this branch.
        if (name.contains("ORE")) {
            sciClass = "MINERAL // " + namespace + " // ORE DEPOSIT";
        } else if (name.contains("LOG") || name.contains("WOOD") || name.contains("LEAVES") || name.contains("PLANK")) {
            sciClass = "ORGANIC // FLORA // VEGETATIVE MATRIX";
        } else if (name.contains("STONE") || name.contains("DEEPSLATE") || name.contains("BASALT") || name.contains("DIORITE")) {
            sciClass = "GEOLOGY // LITHO-SPHERIC FORMATION";
        } else if (name.contains("CHEST") || name.contains("BARREL") || name.contains("SHULKER")) {
            sciClass = "UTILITY // CARGO STORAGE INTERFACE";
        } else {
            // Fallback for names matching no keyword. Like the ORE class, it embeds the namespace,
            // so generic blocks from different namespaces read differently.
            sciClass = "STRUCTURAL // " + namespace + " // COMPONENT";
        }

        // In every procedural case that reaches this point, the yield is the block's own
        // method_9518 text.
        String expectedYield = state.method_26204().method_9518().getString();
        // Notes differ between blocks only by namespace. For namespace 'EXAMPLE', the text starts
        // 'Planetary matter composition from sector [EXAMPLE].'
        String geologicalNotes = "Planetary matter composition from sector [" + namespace + "]. " +
                                 "Displays standard molecular cohesion and localized physical density.";

        return new BlockDossier(sciClass, requiredTool, expectedYield, geologicalNotes);
    }

    /**
     * When the state's method_29291 is false, the answer is true without asking the player.
     * Otherwise it is the player's method_7305 result for this state.
     */
    public static boolean canPlayerHarvest(class_2680 state, class_1657 player) {
        if (!state.method_29291()) {
            return true;
        }
        player.method_6047();
        return player.method_7305(state);
    }
}
