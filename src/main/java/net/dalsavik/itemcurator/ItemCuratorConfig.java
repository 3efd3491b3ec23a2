/*
 * Holds the item restriction settings as public mutable fields that Gson fills from
 * item_curator.json, and hands out one shared instance through get(). The field initializers are
 * the defaults. Because the class has a no-argument constructor, Gson runs them first, so any key
 * missing from the file keeps its default. A key that is present replaces the whole list rather
 * than merging with it.
 */
package net.dalsavik.itemcurator;

import java.util.ArrayList;
import java.util.List;

public class ItemCuratorConfig {

    // ── Data Classes ──────────────────────────────────────────────────────────

    public static class BannedNbtRule {
        public String item; // e.g., "minecraft:potion"
        public String nbtKey; // e.g., "Potion"
        public String nbtValueRegex; // e.g., ".*invisibility.*"

        /**
         * Gson needs this constructor to build rules from JSON; any field a rule omits stays null.
         */
        public BannedNbtRule() {}

        public BannedNbtRule(String item, String nbtKey, String nbtValueRegex) {
            this.item = item;
            this.nbtKey = nbtKey;
            this.nbtValueRegex = nbtValueRegex;
        }
    }

    // ── Config Fields ─────────────────────────────────────────────────────────

    // Always remove from inventory/screen (e.g., minecraft:bedrock)
    public List<String> completelyBannedItems = new ArrayList<>(
            List.of("minecraft:bedrock", "minecraft:barrier", "minecraft:command_block", "minecraft:enchanted_book")
    );

    // Advanced rules using regex on NBT tags
    public List<BannedNbtRule> bannedNbtItems = new ArrayList<>(
            List.of(
                new BannedNbtRule("minecraft:potion", "Potion", ".*invisibility.*"),
                new BannedNbtRule("minecraft:enchanted_book", "StoredEnchantments", ".*mending.*")
            )
    );

    public List<String> disabledAttacks = new ArrayList<>(
            List.of( "minecraft:wooden_sword")
    );

    public List<String> disabledInteractions = new ArrayList<>(
            List.of("minecraft:flint_and_steel")
    );

    // Crafting recipes banned (e.g., minecraft:tnt)
    public List<String> disabledRecipes = new ArrayList<>(
            List.of("minecraft:tnt")
    );

    public boolean enableInventoryRemoval = true;
    public boolean enableCreativeTabRemoval = true;
    public boolean enableVillagerTradeRemoval = true;
    public boolean enableRecipeRemoval = true;
    public boolean enableItemDropRemoval = true;
    /**
     * String.format fills this with one argument, the removed stack's display name, so the first
     * %s receives it.
     */
    public String removalMessage = "§c[Item Curator] The item '%s' is restricted on this server and was removed.";

    // ── Singleton ─────────────────────────────────────────────────────────────

    private static ItemCuratorConfig INSTANCE;

    /**
     * Loads lazily on the first call and caches the result, so later calls return the same object
     * and file edits made after that are not picked up.
     */
    public static ItemCuratorConfig get() {
        if (INSTANCE == null) {
            INSTANCE = ItemCuratorConfigHelper.loadConfig();
        }
        return INSTANCE;
    }
}
