/*
 * Builds the list of text lines shown as a lore dossier for an item stack. The list is assembled
 * in a fixed order: a header, then any spell or display lore read from the stack's tag, then
 * either a curated entry from a static map or a description picked from the item's class and id
 * string, and finally a reference-code footer. The static map is filled once by registerCatalog
 * during class initialization and is only read after that. generateLoreDossier creates the output
 * list and passes it to the two private helpers, which only append to it. The flag that
 * appendCustomNbtLore returns decides whether the procedural description runs when the map has no
 * entry.
 */
package net.dalsavik.tooltips.client.lore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.tooltips.client.SciFiTooltipContext;
import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1803;
import net.minecraft.class_1812;
import net.minecraft.class_1819;
import net.minecraft.class_1828;
import net.minecraft.class_1829;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

/**
 * Core engine holding a database of highly curated, historical-sounding tactical logs.
 */
public class SciFiLoreEngine {

    /**
     * Maps an id string to up to three strings: index 0 is the quoted body, index 1 the
     * field-analysis line and index 2 the warning line. generateLoreDossier renders as many of
     * these as the array holds. The map is written only during class initialization.
     */
    private static final Map<String, String[]> CATALOG = new HashMap<>();

    static {
        // Runs once when the class is initialized, before any static method of the class can
        // execute, so the map is complete by the first generateLoreDossier call.
        registerCatalog();
    }

    /**
     * Generates a high-tech SCI-FI archive dossier log.
     */
    public static List<class_2561> generateLoreDossier(class_1799 stack) {
        // A new list is created on every call, so each caller gets its own list to render or
        // extend. The early return below hands back this same empty list, never null.
        List<class_2561> dossier = new ArrayList<>();
        // A null stack, or one for which method_7960 returns true, produces no lines at all, not
        // even the header or the footer.
        if (stack == null || stack.method_7960()) return dossier;

        class_1792 item = stack.method_7909();
        // The id taken from the registry drives both the catalog key and the footer hash, so two
        // stacks of the same item always get the same reference code.
        class_2960 id = class_7923.field_41178.method_10221(item);
        // This string is used unchanged as the catalog key. It is not upper-cased here, unlike the
        // copy inside appendProceduralLore, so registered keys must match it character for
        // character, including case.
        String path = id.method_12832();

        class_2487 tag = stack.method_7969();

        // 1. Get SciFi Categorization Label
        String category = SciFiTooltipContext.getCategoryTag(stack);

        // Headers
        class_5250 headerTitle = class_2561.method_43470("» ARCHIVE // LORE DOSSIER")
                .method_27692(class_124.field_1075);
        // The header always comes first: the title, then the category line, then a separator,
        // before any lore body.
        dossier.add(headerTitle);
        dossier.add(class_2561.method_43470("  LOG // " + category).method_27692(class_124.field_1062));
        dossier.add(class_2561.method_43473());

        // 2. Look for custom NBT lore overrides first (such as SpellName, custom Lore lists)
        boolean hasCustomLore = appendCustomNbtLore(stack, dossier);

        // 3. Look up catalog database entry
        String[] curated = CATALOG.get(path);
        
        // A catalog hit is rendered even when custom tag lore has already been appended, so such a
        // stack shows both. hasCustomLore is consulted only when the lookup misses.
        if (curated != null) {
            // Render primary log body
            dossier.add(class_2561.method_43470("  \"" + curated[0] + "\"").method_27695(class_124.field_1080, class_124.field_1056));
            // This separator is added even for a one-element array. In that case the footer's own
            // separator follows it directly.
            dossier.add(class_2561.method_43473());
            
            // Render secondary field analysis (if exists)
            if (curated.length > 1) {
                // The label and the body go on separate lines, with the body indented four spaces
                // against the label's two. This matches the layout that appendProceduralLore
                // produces.
                dossier.add(class_2561.method_43470("  ◆ FIELD ANALYSIS:").method_27692(class_124.field_1075));
                dossier.add(class_2561.method_43470("    " + curated[1]).method_27692(class_124.field_1063));
            }

            // Render optional custom hazard/warning log
            if (curated.length > 2) {
                // A separator sets the warning line apart from the analysis block. A two-element
                // array shows neither the separator nor the warning.
                dossier.add(class_2561.method_43473());
                // The warning text is shown as stored, after a ◆ marker and with no label of its
                // own, unlike index 1.
                dossier.add(class_2561.method_43470("  ◆ " + curated[2]).method_27692(class_124.field_1065));
            }
        } else if (!hasCustomLore) {
            // Fallback: Dynamically assemble a dossier log based on the exact Item class
            appendProceduralLore(stack, id, dossier);
        }

        // 4. Manufacturer / Archive tag seal
        dossier.add(class_2561.method_43473());
        // Taking the remainder before Math.abs keeps the value in 0..65534, so %04X always yields
        // exactly four hex digits, the largest being FFFE. Worked example: a hashCode() % 65535 of
        // -300 becomes 300 and formats as REF-0x012C.
        int hash = Math.abs(id.hashCode() % 65535);
        String refCode = String.format("REF-0x%04X", hash);
        // The footer is a single list entry built from three styled pieces joined with
        // method_10852, so the pieces render side by side on one line.
        class_5250 footer = class_2561.method_43470("» " + refCode + " // ").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470("[RELEASE CTRL] ").method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470("SPECS").method_27692(class_124.field_1063));
        dossier.add(footer);

        // The result runs in this order: header block, custom tag lore, catalog or procedural
        // body, separator, footer.
        return dossier;
    }

    /**
     * Reads standard custom NBT tags (like spell names, item base lores) and appends them into dossier.
     */
    private static boolean appendCustomNbtLore(class_1799 stack, List<class_2561> out) {
        // The tag is read again from the stack, so this helper depends only on its arguments. A
        // stack without a tag adds nothing and returns false, which leaves the procedural fallback
        // available to the caller.
        class_2487 tag = stack.method_7969();
        if (tag == null) return false;

        // Becomes true once any line is appended here, from either the spell block or the display
        // lore, and is the value returned.
        boolean added = false;

        // Check if this stack has a custom Spell specification
        if (tag.method_10545("SpellName")) {
            String spellName = tag.method_10558("SpellName");
            // A missing Element key falls back to Arcane. The element is lower-cased before use,
            // so an Element of Fire reads as "fire mana frequencies" and the default reads as
            // "arcane". The spell name is inserted unchanged.
            String elem = tag.method_10545("Element") ? tag.method_10558("Element") : "Arcane";
            out.add(class_2561.method_43470("  \"Inscribed incantation of " + spellName + ". Resonates with primordial " + elem.toLowerCase() + " mana frequencies.\"")
                    .method_27695(class_124.field_1076, class_124.field_1056));
            // The spell block carries its own separator, so it stays apart from any display lore
            // that follows.
            out.add(class_2561.method_43473());
            added = true;
        }

        // Check vanilla display/Lore tags (NBT type ids: 10 = compound, 9 = list, 8 = string)
        if (tag.method_10573("display", 10)) {
            class_2487 display = tag.method_10562("display");
            if (display.method_10573("Lore", 9)) {
                // The type argument 8 requests a list of string entries, one per lore line.
                class_2499 loreList = display.method_10554("Lore", 8);
                for (int i = 0; i < loreList.size(); i++) {
                    String raw = loreList.method_10608(i);
                    try {
                        // Each raw string is parsed into a text component. A parse that returns
                        // null adds nothing for that entry. A parse that throws moves to the catch
                        // block below.
                        class_2561 parsed = class_2561.class_2562.method_10877(raw);
                        if (parsed != null) {
                            // The parsed component sits between two quote pieces that share the
                            // same pair of style constants, so the opening and closing marks look
                            // alike.
                            out.add(class_2561.method_43470("  \"").method_27695(class_124.field_1065, class_124.field_1056)
                                    .method_10852(parsed)
                                    .method_10852(class_2561.method_43470("\"").method_27695(class_124.field_1065, class_124.field_1056)));
                            added = true;
                        }
                    } catch (Exception e) {
                        // A failed parse still counts as lore: the unparsed string is quoted and
                        // styled like a parsed entry, so malformed entries stay visible instead of
                        // being dropped.
                        out.add(class_2561.method_43470("  \"" + raw + "\"").method_27695(class_124.field_1065, class_124.field_1056));
                        added = true;
                    }
                }
                // This check reads the shared flag, so it is true whenever the spell block ran,
                // even if no Lore entry was added.
                if (added) out.add(class_2561.method_43473());
            }
        }

        // True tells generateLoreDossier to skip procedural lore when the catalog has no entry.
        // The flag has no effect on a catalog hit.
        return added;
    }

    /**
     * Dynamically assembles curated details if static catalog entry is not found.
     */
    private static void appendProceduralLore(class_1799 stack, class_2960 id, List<class_2561> out) {
        class_1792 item = stack.method_7909();
        // The id string is upper-cased once so the contains checks below can use upper-case
        // fragments. For example, diamond_sword becomes DIAMOND_SWORD and matches the first
        // branch.
        String path = id.method_12832().toUpperCase();

        // Blades and Swords
        if (item instanceof class_1829 || path.contains("SWORD") || path.contains("BLADE")) {
            out.add(class_2561.method_43470("  \"A high-tensile close-quarters kinetic blade. Engineered to maintain edge alignment and deliver lethal shearing velocity against biological targets.\"")
                    .method_27695(class_124.field_1080, class_124.field_1056));
            out.add(class_2561.method_43473());
            out.add(class_2561.method_43470("  ◆ FIELD ANALYSIS:").method_27692(class_124.field_1075));
            out.add(class_2561.method_43470("    Calibrated for sweeping multi-target lacerations and parry counter-attacks.").method_27692(class_124.field_1063));
            out.add(class_2561.method_43473());
            // Only the sword, bow and food branches end with a rating or status line after a
            // separator. The other branches stop at the field analysis.
            out.add(class_2561.method_43470("  ◆ TACTICAL RATING: COMBAT GRADE-1").method_27692(class_124.field_1065));
        }
        // Bows and Launchers
        else if (item instanceof class_1753 || item instanceof class_1764 || path.replace("BOWL", "").contains("BOW")) {
            // Removing BOWL first stops bowl items from matching the BOW fragment. For example,
            // WOODEN_BOWL becomes WOODEN_ and fails, while CROSSBOW keeps BOW and passes. Any
            // other id containing BOW, whatever its class, lands here too.
            out.add(class_2561.method_43470("  \"A tension-based mechanical projectile launcher. Converts kinetic draw elasticity into hyper-velocity ballistic arrow trajectories.\"")
                    .method_27695(class_124.field_1080, class_124.field_1056));
            out.add(class_2561.method_43473());
            out.add(class_2561.method_43470("  ◆ FIELD ANALYSIS:").method_27692(class_124.field_1075));
            out.add(class_2561.method_43470("    Compensates for gravitational drop across tactical ranges. Essential for neutralization of perimeter threats.").method_27692(class_124.field_1063));
            out.add(class_2561.method_43473());
            out.add(class_2561.method_43470("  ◆ TACTICAL RATING: BALLISTIC MUNITION").method_27692(class_124.field_1065));
        }
        // Shields
        else if (item instanceof class_1819 || path.contains("SHIELD")) {
            // This branch is reached only if the sword and bow tests failed, so an id containing
            // both SWORD and SHIELD is described as a blade.
            out.add(class_2561.method_43470("  \"A reinforced deflector barrier constructed from high-density fibrous composite. Absorbs explosive shockwaves and redirects incoming projectile kinetic vectors.\"")
                    .method_27695(class_124.field_1080, class_124.field_1056));
            out.add(class_2561.method_43473());
            out.add(class_2561.method_43470("  ◆ FIELD ANALYSIS:").method_27692(class_124.field_1075));
            out.add(class_2561.method_43470("    Requires active bracing stance. Shields against 100% directional ballistic impact.").method_27692(class_124.field_1063));
        }
        // Armors
        else if (item instanceof class_1738 armor) {
            // Whatever case method_5923 returns, the slot name is upper-cased here and lower-cased
            // again when inserted, so the sentence always shows it in lower case.
            String slot = armor.method_7685().method_5923().toUpperCase();
            out.add(class_2561.method_43470("  \"Modular " + slot.toLowerCase() + " protective plating designed to integrate seamlessly into an explorer's exosuit frame. Dissipates kinetic and thermal trauma.\"")
                    .method_27695(class_124.field_1080, class_124.field_1056));
            out.add(class_2561.method_43473());
            out.add(class_2561.method_43470("  ◆ FIELD ANALYSIS:").method_27692(class_124.field_1075));
            out.add(class_2561.method_43470("    Inspect structural joint integrity after sustained heavy combat.").method_27692(class_124.field_1063));
        }
        // Mining/Tools
        else if (item instanceof class_1766 tool) {
            String toolType = tool.getClass().getSimpleName().replace("Item", "").toUpperCase();
            // This branch tests only the class and uses no id fragment, so tools outside
            // class_1766 fall through to the later branches or to the generic text.
            out.add(class_2561.method_43470("  \"An industrial extraction apparatus calibrated to shatter geological substrates. Translates kinetic torque directly into mineral fracture planes.\"")
                    .method_27695(class_124.field_1080, class_124.field_1056));
            out.add(class_2561.method_43473());
            out.add(class_2561.method_43470("  ◆ FIELD ANALYSIS:").method_27692(class_124.field_1075));
            out.add(class_2561.method_43470("    Optimized for high-yield planetary terra-forming and sub-surface mining operations.").method_27692(class_124.field_1063));
        }
        // Food
        else if (item.method_19263()) {
            // Chosen when method_19263 returns true. Because this test follows the weapon, shield,
            // armor and tool tests, an item that passes one of those gets that earlier text
            // instead.
            out.add(class_2561.method_43470("  \"Organic biomass specimen. Exosuit life-support maintains perpetual metabolic saturation; biological food is not required for survival.\"")
                    .method_27695(class_124.field_1080, class_124.field_1056));
            out.add(class_2561.method_43473());
            out.add(class_2561.method_43470("  ◆ FIELD ANALYSIS:").method_27692(class_124.field_1075));
            out.add(class_2561.method_43470("    Metabolic hunger is bypassed by neural implants. Biological matter is utilized for alchemical synthesis, trade, and emergency revitalization.").method_27692(class_124.field_1063));
            out.add(class_2561.method_43473());
            out.add(class_2561.method_43470("  ◆ SYSTEM STATUS: PERPETUAL METABOLIC SATURATION").method_27692(class_124.field_1060));
        }
        // Potions
        else if (item instanceof class_1812 || item instanceof class_1828 || item instanceof class_1803) {
            // Three classes share one text and none of them is also tested by name, so only
            // instances of these classes reach this branch.
            out.add(class_2561.method_43470("  \"A concentrated alchemical solution containing volatile metabolic reagents. Transmutes somatic physiological states upon cellular absorption.\"")
                    .method_27695(class_124.field_1080, class_124.field_1056));
            out.add(class_2561.method_43473());
            out.add(class_2561.method_43470("  ◆ FIELD ANALYSIS:").method_27692(class_124.field_1075));
            out.add(class_2561.method_43470("    Catalytic effect is temporary. Monitor biological duration limits carefully during combat.").method_27692(class_124.field_1063));
        }
        // Common fallback
        else {
            // Check block vs item
            if (item instanceof class_1747) {
                // In the last-resort split, class_1747 instances get the substrate text and
                // everything else gets the generic artifact text. Every branch appends at least
                // four lines, so each call of this method adds at least four.
                out.add(class_2561.method_43470("  \"A structured geological substrate unit quarried from the planetary crust. Possesses standard volumetric compression strength and architectural utility.\"")
                        .method_27695(class_124.field_1080, class_124.field_1056));
                out.add(class_2561.method_43473());
                out.add(class_2561.method_43470("  ◆ FIELD ANALYSIS:").method_27692(class_124.field_1075));
                out.add(class_2561.method_43470("    Suitable for habitat fabrication, perimeter fortification, and subterranean support bulkheads.").method_27692(class_124.field_1063));
            } else {
                out.add(class_2561.method_43470("  \"A cataloged planetary artifact preserved within the expedition database. Certified for field utility, crafting synthesis, or metallurgical salvage.\"")
                        .method_27695(class_124.field_1080, class_124.field_1056));
                out.add(class_2561.method_43473());
                out.add(class_2561.method_43470("  ◆ FIELD ANALYSIS:").method_27692(class_124.field_1075));
                out.add(class_2561.method_43470("    Standard material specimen. Retains stable chemical properties under standard atmospheric conditions.").method_27692(class_124.field_1063));
            }
        }
    }

    /**
     * Registers the curated lore entries, keyed by item id path.
     */
    private static void registerCatalog() {
        // Items (Special & End Game)
        CATALOG.put("nether_star", new String[]{
                "The incandescent core of an apocalyptic Wither titan, radiating raw primordial energy. Said to be forged in the collapse of ancient celestial dimensions.",
                "Functions as the permanent cosmological power source for beacon towers, projecting biome-wide aura frequencies.",
                "HAZARD LEVEL: PRIMORDIAL STELLAR SINGULARITY"
        });
        // Every entry registered here supplies all three strings, so each catalog hit renders the
        // body, the field analysis and the ◆ warning line.
        CATALOG.put("ender_pearl", new String[]{
                "A stabilized spatial micro-singularity harvested from trans-dimensional wanderers. The iridescent core vibrates with phase-shifted gravitons.",
                "Upon kinetic fracture, it violently collapses local spacetime to warp the observer to the breach point locus.",
                "SAFETY NOTICE: INDUCES SPATIAL REALIGNMENT TRAUMA"
        });
        CATALOG.put("eye_of_ender", new String[]{
                "An all-seeing ocular artifact infused with concentrated Blaze plasma. It perpetually aligns its focal axis toward the nearest inter-dimensional stronghold portal.",
                "Shatters local magnetic poles to establish an extradimensional ley-line trajectory.",
                "CLASSIFICATION: DIMENSIONAL NAVIGATOR"
        });
        CATALOG.put("totem_of_undying", new String[]{
                "An ancient ritualistic effigy carved with forbidden warding glyphs. When fatal trauma is detected, it consumes its own metaphysical matrix to rewrite the bearer's mortal timeline.",
                "Instantly shields the bearer from catastrophic physical termination, restoring cellular vitality and infusing absorption wards.",
                "STATUS: IMMORTALITY MATRIX PRIMED"
        });
        CATALOG.put("elytra", new String[]{
                "Aerodynamic biocell membranes recovered from the outer abyssal void vessels. Capable of harnessing ambient kinetic airflow to grant sustained unpowered flight.",
                "Glide dynamics respond directly to operator pitch. Requires rocket kinetic propellant for altitude climb.",
                "MOBILITY CLASS: SUB-ORBITAL GLIDER"
        });
        CATALOG.put("trident", new String[]{
                "An oceanic armament dredged from abyssal trenches. Its resonant prongs vibrate with the harmonic pressure of deep oceanic tides and raging tempests.",
                "Channels atmospheric lightning discharges during storm events and enables riptide aquatic propulsion.",
                "ARTIFACT GRADE: RELIC OF THE DEEP"
        });
        // Keys match exactly, never by substring, so this entry and golden_apple below stay
        // separate and neither covers the other.
        CATALOG.put("enchanted_golden_apple", new String[]{
                "An impossible botanical relic steeped in celestial alchemy. Infused with forbidden metaphysical wards that bestow total cellular immunity and radiant regeneration.",
                "Synthesized through ancient, lost metallurgy. Grants unparalleled resistance against environmental hazards and lethal combat trauma.",
                "METABOLIC TIER: CELESTIAL AMBROSIA"
        });
        CATALOG.put("golden_apple", new String[]{
                "An organic orchard fruit coated in a micro-thin lattice of refined auric plating. Stimulates rapid metabolic cellular repair upon consumption.",
                "Induces rapid somatic tissue regeneration and secondary absorption shielding.",
                "BIO-GRADE: AURIC ENHANCED"
        });

        // Raw Resources
        CATALOG.put("netherite_ingot", new String[]{
                "An indestructible alloy formed by fusing ancient subterranean debris with refined auric matter. Immune to volcanic magma and impervious to terrestrial decay.",
                "Exhibits extreme molecular density, providing unmatched knockback resistance and unbreakable armor plating.",
                "METALLURGY TIER: TITANIC CLASS-V"
        });
        CATALOG.put("ancient_debris", new String[]{
                "Dense subterranean mineral clusters from an epoch preceding recorded planetary history. Possesses extraordinary thermal dissipation and shock resistance.",
                "Survives prolonged exposure to core magma vents without structural degradation.",
                "GEOLOGY: ANTE-DILUVIAN RESIDUE"
        });
        // This key names only the gem itself. An id that merely contains it, such as
        // diamond_sword, misses the map and takes the procedural path, unless its tag supplies
        // custom lore.
        CATALOG.put("diamond", new String[]{
                "An octahedral allotrope of pure carbon formed under extreme planetary mantle pressures. Renowned across civilization for its unmatched Mohs cleavage hardness and spectral refraction.",
                "Unrivaled tensile hardness makes it the gold standard for high-velocity mining apparatus and ballistic blade edges.",
                "MATERIAL TIER: PRISMATIC CLASS-IV"
        });
        CATALOG.put("emerald", new String[]{
                "High-purity resonant beryl gemstone. Universally recognized as the sovereign standard of trade and diplomacy across civilized settlements.",
                "Facilitates trust and economic exchange with local village guilds and wandering merchants.",
                "ECONOMIC INDEX: UNIVERSAL CURRENCY"
        });
        CATALOG.put("amethyst_shard", new String[]{
                "A crystalline quartz facet that resonates when stimulated by sound waves. Emits a harmonic acoustic frequency that reverberates through nearby subterranean sculk networks.",
                "Widely utilized in optical glass calibration and acoustic harmonic sensors.",
                "FREQUENCY: 432 HZ RESONANT"
        });
        CATALOG.put("sculk", new String[]{
                "An invasive acoustic parasite of the deep subterranean abyss. Metabolizes the auditory frequencies and lifeforce of deceased organisms to propagate its tendrils.",
                "Spreads rapidly across stone substrates following the termination of nearby living organisms.",
                "HAZARD LEVEL: BIO-ACOUSTIC CONTAGION"
        });
        CATALOG.put("sculk_catalyst", new String[]{
                "The neural ganglion of a sculk organism. Transforms spiritual soul decay into organic fibrous substrate across adjacent terrain.",
                "Reclaims deceased bio-matter and fuels subterranean acoustic spread.",
                "CLASSIFICATION: NECROTIC BIO-ENGINE"
        });
        CATALOG.put("echo_shard", new String[]{
                "A resonant acoustic shard retrieved from ancient sunken cities. Whispers fragmented acoustic vibrations from a forgotten epoch of silent darkness.",
                "Key component required to assemble a quantum Recovery Compass.",
                "HARMONIC STATE: ENTANGLED ECHO"
        });
        CATALOG.put("dragon_breath", new String[]{
                "Hyper-dense vaporous plasma harvested from orbital dragon bombardments. Defies atmospheric entropy and acts as the primordial catalyst for lingering alchemical clouds.",
                "Essential for brewing lingering area-denial tactical chemical agents.",
                "CAUTION: CORROSIVE VAPOR EMISSION"
        });
        CATALOG.put("heart_of_the_sea", new String[]{
                "A mysterious, pulsating oceanic sphere recovered from sunken ocean galleons. Functions as the perpetual power core for aquatic conduit systems.",
                "Grants unlimited underwater respiratory endurance and enhanced abyssal vision.",
                "ARTIFACT GRADE: NAUTICAL SINGULARITY"
        });
        CATALOG.put("nautilus_shell", new String[]{
                "The calcified spiral shell of an extinct cephalopod species. Acts as an impenetrable natural acoustic resonator in high-pressure aquatic depths.",
                "Forms the structural cage needed to stabilize an active Marine Conduit.",
                "SUBSTRATE: HIGH-TENSILE CALCITE"
        });
        CATALOG.put("wither_skeleton_skull", new String[]{
                "A charred cranium scorched by netherworld fires. Radiates a deadly biological withering aura that decays living cellular structures.",
                "When arranged upon soul sand, acts as the occult summoning focus for the apocalyptic Wither titan.",
                "BIO-SAFETY: ACTIVE NECROTIC CONTAMINANT"
        });

        // Tools & Utilities
        CATALOG.put("beacon", new String[]{
                "An architectural apex terminal that focuses the unyielding celestial beam of a Nether Star, radiating biome-wide atmospheric enhancements.",
                "Requires a pyramidal foundation of mineral blocks to channel high-energy tactical buffs.",
                "OUTPUT: BIOME-SCALE AURA EMITTER"
        });
        // This second string reads like a warning but still renders under the field-analysis
        // label, because placement depends only on the array index, not on the content.
        CATALOG.put("respawn_anchor", new String[]{
                "A heavy crying-obsidian vessel charged with glowstone plasma. Anchor-locks an explorer's quantum coordinates to the Nether plane.",
                "WARNING: Detonates cataclysmically if activated within the terrestrial Overworld or the End.",
                "SAFETY: OVERWORLD DETONATION RISK"
        });
        CATALOG.put("clock", new String[]{
                "A gyroscopic celestial dial tracking orbital mechanics and planetary rotation relative to the diurnal solar axis.",
                "Allows subterranean miners to ascertain surface day-night cycles from inside deep tunnels.",
                "CHRONO-CALIBRATION: 24,000 TICKS/DAY"
        });
        CATALOG.put("compass", new String[]{
                "A polar magnetic resonance needle calibrated against the planetary spawn lodestone.",
                "Essential for long-distance surface cartography and expedition return routes.",
                "CALIBRATION: PLANETARY ORIGIN LOCUS"
        });
        CATALOG.put("recovery_compass", new String[]{
                "A quantum entanglement needle tuned with echo harmonics to pinpoint the exact spatial coordinates of the operator's last physical termination.",
                "Retrieves lost equipment matrices after unexpected expedition casualties.",
                "STATUS: QUANTUM ENTANGLED"
        });
        CATALOG.put("spyglass", new String[]{
                "An optical precision instrument fitted with an amethyst lens. Focuses refracted light to bring distant horizons into sharp tactical relief.",
                "Enables high-magnification reconnaissance of hazardous terrain and hostile encampments.",
                "OPTICAL MAGNIFICATION: 10X RECON"
        });

        // Food & Nourishment
        CATALOG.put("bread", new String[]{
                "A staple expedition ration produced by milling Triticum grains and subjecting the dough to thermal baking. Delivers steady, slow-burning caloric endurance.",
                "Provides reliable, non-spoilable metabolic sustenance across arduous planetary journeys.",
                "NUTRITION PROFILE: HIGH CARBOHYDRATE"
        });
        // Edible items registered here never reach the food branch of appendProceduralLore,
        // because a catalog hit skips the fallback entirely.
        CATALOG.put("golden_carrot", new String[]{
                "An agrarian crop electro-plated with refined auric particles. Grants supreme ocular acuity in low-light environments and rapid nutrient saturation.",
                "The pinnacle of survival provisions, delivering near-instantaneous metabolic replenishment.",
                "EFFICIENCY: MAXIMUM SATURATION"
        });
        CATALOG.put("rotten_flesh", new String[]{
                "Desiccated muscular tissue harvested from reanimated host specimens. Ingestion induces acute cellular hunger, but can serve as emergency biofuel.",
                "Can be safely fed to domestic wolves without inducing biological hunger debuffs.",
                "HAZARD: CLASS-2 CONTAMINANT"
        });
        CATALOG.put("bone", new String[]{
                "Dense mineralized skeletal support structure rich in calcium phosphate. Easily pulverized into an ultra-potent agricultural soil accelerator.",
                "Essential for instant botanical growth cycles and crafting structural decorative bone blocks.",
                "COMPOSITION: CALCIUM PHOSPHATE"
        });
        CATALOG.put("gunpowder", new String[]{
                "A volatile sulfurous compound harvested from volatile creeper organisms. Unstable under kinetic ignition, serving as the prime explosive propellant.",
                "Crucial for manufacturing explosive charges, firework rocket propellants, and splash potions.",
                "COMBUSTION: HIGH EXOTHERMIC"
        });
        CATALOG.put("spider_eye", new String[]{
                "A multi-faceted compound ocular organ saturated with neurotoxic venom. Highly valued in alchemical laboratories for inverse catalytic reactions.",
                "Consuming directly causes instantaneous neurological poisoning.",
                "BIO-SAFETY: NEUROTOXIN DETECTED"
        });
        CATALOG.put("fermented_spider_eye", new String[]{
                "A corrupted alchemical brew combining arachnid eyes with sugar and subterranean fungus. Reverses and corrupts the intrinsic properties of chemical agents.",
                "Inverts healing potions into damage agents, and swiftness into slowness.",
                "ALCHEMICAL ACTION: INVERSE TRANSMUTATION"
        });

        // Blaze & Nether Materials
        CATALOG.put("blaze_rod", new String[]{
                "A super-heated cylindrical core harvested from Nether flame sentinels. Generates perpetual thermodynamic energy without requiring combustion fuel.",
                "Functions as the structural core for brewing stands and the prime ingredient of eye of ender.",
                "THERMAL OUTPUT: PERPETUAL PYRO-CORE"
        });
        CATALOG.put("blaze_powder", new String[]{
                "Pulverized embers of a Blaze core. Acts as the primary thermal catalyst required to initiate molecular transmutation in brewing alembics.",
                "Feeds the boiling heat chambers of chemical brewing stations.",
                "FUNCTION: ALCHEMICAL HEATING FUEL"
        });
        CATALOG.put("magma_cream", new String[]{
                "A viscous, thermal-resistant compound formed by amalgamating slime polymers with fiery blaze dust. Forms the basis for fire resistance elixirs.",
                "Renders biological tissues temporarily immune to extreme thermodynamic immersion.",
                "HEAT TOLERANCE: 1,500°C IMMUNITY"
        });
        CATALOG.put("ghast_tear", new String[]{
                "A crystal-clear tear droplet shed by weeping Nether specters. Imbued with ethereal regenerative energies capable of reviving life.",
                "Forms the primary reagent for maximum-tier regeneration elixirs.",
                "POTENCY: CELLULAR RESURRECTION"
        });
        CATALOG.put("phantom_membrane", new String[]{
                "An ultra-light, semi-translucent dermal layer harvested from high-altitude nocturnal phantoms. Impervious to atmospheric friction, ideal for repairing Elytra wings.",
                "Can also be brewed to concoct slow-falling anti-gravitational draughts.",
                "PROPERTIES: FRICTION-LESS AERODYNAMICS"
        });
        // Numbers inside these strings are display text only; nothing parses or checks them.
        CATALOG.put("slime_ball", new String[]{
                "An elastomeric gelatinous polymer with high kinetic recoil. Crucial for manufacturing pneumatic mechanical pistons and adhesive couplings.",
                "Bounces on physical impact and cushions fall velocities.",
                "ELASTIC COEFFICIENT: 0.85 KINETIC"
        });

        // Honey & Rabbit products
        CATALOG.put("honey_bottle", new String[]{
                "Viscous nectar concentrated by worker bees. Naturally neutralizes biological toxins and provides instant metabolic glucose revitalization.",
                "Cures poison debuffs immediately without removing positive status effects.",
                "PURITY: 100% ORGANIC DETOX"
        });
        CATALOG.put("honeycomb", new String[]{
                "Waxen hexagonal matrix secreted by bees. Excellent for protecting ferrous metals from atmospheric oxidation and preserving copper patinas.",
                "Applies permanent protective sealant to exposed building facades.",
                "APPLICATION: ANTIOXIDANT WAX COATING"
        });
        CATALOG.put("rabbit_foot", new String[]{
                "A dried talisman of extraordinary kinetic agility. Unlocks catalytic brewing compounds that amplify leaping trajectory and biomechanical recoil.",
                "Brewed into potions of leaping for vertical mobility amplification.",
                "BIOMECHANIC TIER: LEAP-X AMPLIFIER"
        });

        // Equipment / Mounts / Gear
        CATALOG.put("saddle", new String[]{
                "A reinforced leather harness engineered to secure an explorer upon the back of tamed terrestrial and subterranean beasts.",
                "Allows direct directional steering over equines, camels, and striders.",
                "EQUIPMENT: TACTICAL MOUNT CONTROL"
        });
        CATALOG.put("name_tag", new String[]{
                "A durable metallic token inscribed with permanent identification runes. Anchors an organism's identity to prevent despawning from the local continuum.",
                "Engrave upon an anvil before applying to biological subjects.",
                "CONTINUUM LOCK: PERMANENT"
        });
        CATALOG.put("lead", new String[]{
                "A high-tensile braided fiber tether designed to tether and guide domesticated biological specimens across uneven planetary terrain.",
                "Can be anchored securely to perimeter fence posts.",
                "TENSILE STRENGTH: REINFORCED SLIME FIBER"
        });

        // ================= CIRCUITRY & BLOCKS ================== //
        CATALOG.put("tnt", new String[]{
                "Stabilized trinitrotoluene encased in moisture-resistant casing. Detonates with devastating kinetic overpressure when triggered by heat or redstone pulses.",
                "Clears vast subterranean caverns and breaches reinforced enemy fortifications.",
                "BLAST YIELD: 4.0 METRIC TNT EQUIVALENT"
        });
        // The map is not split by kind. This entry and the circuit entries below sit in the same
        // map and are found by the same single lookup as item entries.
        CATALOG.put("obsidian", new String[]{
                "Volcanic glass created by the rapid thermodynamic quenching of high-temperature basaltic lava with liquid water. Extremely blast-resistant.",
                "Forms the structural frame required to stabilize Nether portal rifts.",
                "BLAST RESISTANCE: 1,200 UNITS (MAX)"
        });
        CATALOG.put("crying_obsidian", new String[]{
                "A rare crystalline variant of obsidian that weeps luminous purple tears. Permeated with inter-dimensional rift energy.",
                "Harvested primarily from ruined ancient portal ruins across the Overworld and Nether.",
                "RADIATION: TRANS-PLANAR FLUORESCENCE"
        });
        CATALOG.put("glowstone", new String[]{
                "A phosphorescent mineral deposit native to the Nether ceiling. Radiates perpetual non-thermal luminescent radiation.",
                "Pulverizes into glowstone dust for brewing amplification and redstone lamps.",
                "LUMINANCE: LEVEL 15 MAXIMUM"
        });
        CATALOG.put("redstone", new String[]{
                "A conductive particulate mineral capable of transmitting continuous sub-atomic energy pulses. The fundamental building block of all planetary automation.",
                "Forms logical circuits, arithmetic computation engines, and automated mechanisms.",
                "CONDUCTIVITY: 15-BLOCK DECAY RUN"
        });
        CATALOG.put("redstone_torch", new String[]{
                "A perpetual low-voltage redstone power emitter. Provides steady logic gating and inversion states for automated circuitry.",
                "Inverts input redstone signals with a 1-tick transmission latency.",
                "CIRCUIT ACTION: NOT-GATE INVERTER"
        });
        CATALOG.put("repeater", new String[]{
                "A precision redstone relay designed to boost degraded signal lines, delay pulse propagation, or lock circuit states.",
                "Configurable tick delay from 1 to 4 Redstone Ticks (100ms to 400ms).",
                "TIMING PRECISION: 1-4 TICK DELAY"
        });
        CATALOG.put("comparator", new String[]{
                "An analog redstone logic processor capable of comparing signal intensities, calculating variance, and reading container inventory capacity.",
                "Enables complex automated sorting machines and binary arithmetic calculators.",
                "LOGIC ENGINE: DUAL-MODE COMPARATOR"
        });
        CATALOG.put("observer", new String[]{
                "An optoelectronic sensor tuned to detect micro-variations in neighboring block states, outputting an instantaneous single-tick pulse.",
                "Drives high-speed clock circuits and autonomous resource harvesting factories.",
                "PULSE DURATION: 1 REDSTONE TICK"
        });
        CATALOG.put("piston", new String[]{
                "A mechanical displacement actuator powered by redstone kinetic coils, capable of shifting twelve metric blocks of terrain.",
                "Impervious to crushing forces, making it essential for automated industrial machinery.",
                "FORCE RATING: 12-BLOCK LOAD LIMIT"
        });
        CATALOG.put("dispenser", new String[]{
                "An automated mechanical launch terminal configured to discharge munitions, splash potions, or specialized field utility payloads.",
                "Executes autonomous actions including sheep shearing, water bucket collection, and ballistic fire.",
                "PAYLOAD CAPACITY: 9 SLOTS INDEPENDENT"
        });
        // A key added after this one becomes visible once class initialization finishes. A
        // repeated key would replace the earlier array, because HashMap.put overwrites an existing
        // mapping.
        CATALOG.put("hopper", new String[]{
                "A funnel-shaped pneumatic conduit engineered to transfer material cargo autonomously between storage receptacles.",
                "Transfers cargo items at a fixed throughput of 2.5 items per second (8 ticks per item).",
                "THROUGHPUT: 4 REDSTONE TICKS/ITEM"
        });
    }
}
