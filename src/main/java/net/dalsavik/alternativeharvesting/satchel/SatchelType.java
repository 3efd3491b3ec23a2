/*
 * Defines the three satchel kinds and the data each one carries: an id, translation and title
 * keys, a theme formatting colour, a border colour int and a plain-text description of what it
 * holds. isWhitelisted decides what a kind accepts. It runs type-specific checks in order, from
 * explicit sets and item tags down to substring matches on the item's registry path, and returns
 * true at the first hit. SatchelInventory uses it for slot checks and insertion, and SatchelItem
 * uses it before routing drops. Changing a rule therefore changes both what players can place by
 * hand and what is gathered automatically.
 */
package net.dalsavik.alternativeharvesting.satchel;

import net.dalsavik.alternativeharvesting.item.ModItems;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2356;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_7923;

public enum SatchelType {
    /**
     * Each constant passes the id, the item translation key, the screen title key, the formatting
     * for title and capacity text, the border colour and the whitelist description, in the
     * constructor's order.
     */
    HERB("herb_satchel", "item.alternative_harvesting.herb_satchel", "satchel.alternative_harvesting.herb_title", class_124.field_1060, 0xFF22C55E, "Botanical Flora, Herbs, Petals, Spores & Seeds"),
    MINING("mining_satchel", "item.alternative_harvesting.mining_satchel", "satchel.alternative_harvesting.mining_title", class_124.field_1065, 0xFFF59E0B, "Raw Ores, Ingots, Raw Gemstones, Minerals & Geodes"),
    FISHING("fishing_satchel", "item.alternative_harvesting.fishing_satchel", "satchel.alternative_harvesting.fishing_title", class_124.field_1075, 0xFF06B6D4, "Fish, Aquatic Relics, Sunken Crates, Pearls & Tackle");

    private final String id;
    private final String translationKey;
    private final String titleKey;
    private final class_124 themeColor;
    private final int hexBorderColor;
    /**
     * Shown verbatim in the tooltip after "Whitelist: "; it only describes the rules and is never
     * checked against isWhitelisted.
     */
    private final String allowedDesc;

    SatchelType(String id, String translationKey, String titleKey, class_124 themeColor, int hexBorderColor, String allowedDesc) {
        this.id = id;
        this.translationKey = translationKey;
        this.titleKey = titleKey;
        this.themeColor = themeColor;
        this.hexBorderColor = hexBorderColor;
        this.allowedDesc = allowedDesc;
    }

    public String getId() {
        return id;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public String getTitleKey() {
        return titleKey;
    }

    /**
     * SatchelItem uses this to colour the screen title and the capacity figures in the tooltip.
     */
    public class_124 getThemeColor() {
        return themeColor;
    }

    public int getHexBorderColor() {
        return hexBorderColor;
    }

    public String getAllowedDesc() {
        return allowedDesc;
    }

    /**
     * Null and empty stacks are rejected for every type, and so are satchels, so no satchel can be
     * stored inside any satchel.
     */
    public boolean isWhitelisted(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        if (item instanceof SatchelItem) return false; // Prevent satchels from stashing inside themselves
        // Path and namespace are lowercased once here, so every substring test below ignores case.
        class_2960 rl = class_7923.field_41178.method_10221(item);
        String path = rl.method_12832().toLowerCase();
        String ns = rl.method_12836().toLowerCase();

        // Each case returns from inside itself, so checks never fall through into the next type.
        switch (this) {
            // HERB tries the ModItems herb set, three item tags, items that place listed or
            // plant-class blocks, listed vanilla items, and finally path words; e.g. a modded item
            // at path "wild_root_bundle" that fails the earlier tests is still accepted through
            // "root".
            case HERB:
                // 1. Check if herb is in ModItems
                if (ModItems.ALL_HERBS.contains(item)) return true;
                
                // 2. Plant-related item tags
                if (stack.method_31573(class_3489.field_20344) || 
                    stack.method_31573(class_3489.field_15528) || 
                    stack.method_31573(class_3489.field_15558)) {
                    return true;
                }
                
                // 3. Items that place plant blocks
                if (item instanceof class_1747) {
                    class_1747 bi = (class_1747) item;
                    class_2248 block = bi.method_7711();
                    // Any block of class_2356 or class_2261 passes as a whole class, whatever its
                    // id, alongside the blocks listed one by one.
                    if (block instanceof class_2356 || block instanceof class_2261 || 
                        block == class_2246.field_16999 || block == class_2246.field_43229 ||
                        block == class_2246.field_43228 || block == class_2246.field_28677 ||
                        block == class_2246.field_10588 || block == class_2246.field_10251 ||
                        block == class_2246.field_10559 || block == class_2246.field_22121 ||
                        block == class_2246.field_22114 || block == class_2246.field_9974 ||
                        block == class_2246.field_10029 || block == class_2246.field_10424 ||
                        block == class_2246.field_10211 || block == class_2246.field_9993 ||
                        block == class_2246.field_10476 || block == class_2246.field_28681 ||
                        block == class_2246.field_28680 || block == class_2246.field_10597) {
                        return true;
                    }
                }
                // 4. Listed vanilla items
                if (item == class_1802.field_8317 || item == class_1802.field_8309 || 
                    item == class_1802.field_8188 || item == class_1802.field_8706 ||
                    item == class_1802.field_42711 || item == class_1802.field_43195 ||
                    item == class_1802.field_16998 || item == class_1802.field_28659 ||
                    item == class_1802.field_8471 || item == class_1802.field_8561 ||
                    item == class_1802.field_8790 || item == class_1802.field_8116 ||
                    item == class_1802.field_8861 || item == class_1802.field_8179 ||
                    item == class_1802.field_8567 || item == class_1802.field_8186 ||
                    item == class_1802.field_8635 || item == class_1802.field_17518 ||
                    item == class_1802.field_17522 || item == class_1802.field_8497 ||
                    item == class_1802.field_8279 || item == class_1802.field_17516 ||
                    item == class_1802.field_17517 || item == class_1802.field_21987 ||
                    item == class_1802.field_21988) {
                    return true;
                }
                // Fallback based on registry path
                return path.contains("herb") || path.contains("petal") || path.contains("spore") ||
                       path.contains("flower") || path.contains("seed") || path.contains("root") ||
                       path.contains("moss") || path.contains("resin") || path.contains("pollen") ||
                       path.contains("crop") || path.contains("berry");

            // MINING has no mod set: it tries two lists of vanilla items, then gem words or one
            // fixed namespace, then the placed block's id, and last the item's path words.
            case MINING:
                if (item == class_1802.field_33400 || item == class_1802.field_33401 || 
                    item == class_1802.field_33402 || item == class_1802.field_8620 ||
                    item == class_1802.field_27022 || item == class_1802.field_8695 ||
                    item == class_1802.field_22020 || item == class_1802.field_22021 ||
                    item == class_1802.field_22019) {
                    return true;
                }
                if (item == class_1802.field_8713 || item == class_1802.field_8665 || 
                    item == class_1802.field_8477 || item == class_1802.field_8687 ||
                    item == class_1802.field_8759 || item == class_1802.field_8725 ||
                    item == class_1802.field_8155 || item == class_1802.field_27063 ||
                    item == class_1802.field_8145 || item == class_1802.field_8696) {
                    return true;
                }
                // Match gem items by namespace or path
                if (ns.equals("dalsavik_gemcraft") || path.contains("ruby") ||
                    path.contains("sapphire") || path.contains("topaz") || path.contains("gem") ||
                    path.contains("geode")) {
                    return true;
                }
                // Match items that place ore-like blocks
                if (item instanceof class_1747) {
                    // For block items, the registry path of the placed block is tested, lowercased
                    // like the item path.
                    class_1747 bi = (class_1747) item;
                    String bPath = class_7923.field_41175.method_10221(bi.method_7711()).method_12832().toLowerCase();
                    // "ancient_debris" must match exactly, while the other words are substrings;
                    // an item that fails here still reaches the item-path fallback, e.g.
                    // "copper_nugget" passes through "nugget".
                    if (bPath.contains("ore") || bPath.contains("raw_") || bPath.equals("ancient_debris") ||
                        bPath.contains("geode") || bPath.contains("amethyst_cluster")) {
                        return true;
                    }
                }
                // Fallback based on registry path
                return path.contains("raw_") || path.contains("ore") || path.contains("ingot") ||
                       path.contains("mineral") || path.contains("nugget");

            // FISHING checks the ModItems fish set, the fish tag and listed items, then listed
            // loot plus every class_1787 instance, and last path words; e.g. an item at path
            // "sunken_crate" matches both "sunken" and "crate".
            case FISHING:
                // 1. Check if fish is part of the ModItems fish set
                if (ModItems.ALL_FISH.contains(item)) return true;
                // 2. Fish tag and listed vanilla items
                if (stack.method_31573(class_3489.field_15527) || 
                    item == class_1802.field_8429 || item == class_1802.field_8209 ||
                    item == class_1802.field_8846 || item == class_1802.field_8323 ||
                    item == class_1802.field_8373 || item == class_1802.field_8509) {
                    return true;
                }
                // 3. Listed fishing loot and fishing rods
                if (item == class_1802.field_8864 || item == class_1802.field_8207 ||
                    item == class_1802.field_8662 || item == class_1802.field_8434 ||
                    item == class_1802.field_8794 || item == class_1802.field_28410 ||
                    item == class_1802.field_8161 || item == class_1802.field_8535 ||
                    item == class_1802.field_8554 || item instanceof class_1787) {
                    return true;
                }
                // Fallback based on registry path
                return path.contains("fish") || path.contains("crate") || path.contains("pearl") ||
                       path.contains("oyster") || path.contains("clam") || path.contains("sunken") ||
                       path.contains("lure") || path.contains("bait") || path.contains("eel");
        }
        // Reached only by a constant that no case handles; all three current constants return
        // inside the switch.
        return false;
    }
}
