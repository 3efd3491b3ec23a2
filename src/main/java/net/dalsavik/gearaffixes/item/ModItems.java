/*
 * Creates and registers every item of the mod, plus a creative tab that lists them. Each static
 * item field is registered while the class initializes, in declaration order, and the tab's icon
 * and entries refer back to those fields. initialize only registers the tab, but calling it first
 * makes the class load. That registers all items before the tab.
 */
package net.dalsavik.gearaffixes.item;

import net.dalsavik.gearaffixes.GearAffixesMod;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {

    // Affix orbs
    public static final class_1792 ORB_OF_REFORGING = register("orb_of_reforging",
            new AffixOrbItem(new class_1792.class_1793(), AffixOrbItem.OrbType.REFORGING));
    /**
     * Every orb is the same AffixOrbItem class with a different OrbType and fresh settings; the id
     * string becomes the registry path under the mod's namespace.
     */
    public static final class_1792 ORB_OF_TRANSMUTATION = register("orb_of_transmutation",
            new AffixOrbItem(new class_1792.class_1793(), AffixOrbItem.OrbType.TRANSMUTATION));
    public static final class_1792 CRYSTAL_OF_CLEANSING = register("crystal_of_cleansing",
            new AffixOrbItem(new class_1792.class_1793(), AffixOrbItem.OrbType.CLEANSING));
    public static final class_1792 ORB_OF_INFINITY = register("orb_of_infinity",
            new AffixOrbItem(new class_1792.class_1793(), AffixOrbItem.OrbType.INFINITY));

    // Set tokens
    public static final class_1792 SET_TOKEN_SCRAP = register("set_token_scrap",
            new SetTokenItem(new class_1792.class_1793(), SetTokenItem.TokenType.SCRAP));

    /**
     * Set tokens follow the same pattern with SetTokenItem, one instance per TokenType.
     */
    public static final class_1792 SET_TOKEN_OVERWORLD = register("set_token_overworld",
            new SetTokenItem(new class_1792.class_1793(), SetTokenItem.TokenType.OVERWORLD));

    public static final class_1792 SET_TOKEN_NETHER = register("set_token_nether",
            new SetTokenItem(new class_1792.class_1793(), SetTokenItem.TokenType.NETHER));

    public static final class_1792 SET_TOKEN_END = register("set_token_end",
            new SetTokenItem(new class_1792.class_1793(), SetTokenItem.TokenType.END));

    public static final class_1792 SET_TOKEN_WYRD = register("set_token_wyrd",
            new SetTokenItem(new class_1792.class_1793(), SetTokenItem.TokenType.WYRD));

    public static final class_1792 SET_TOKEN_MIRROR = register("set_token_mirror",
            new SetTokenItem(new class_1792.class_1793(), SetTokenItem.TokenType.MIRROR));

    public static final class_1792 SET_TOKEN_WILDCARD = register("set_token_wildcard",
            new SetTokenItem(new class_1792.class_1793(), SetTokenItem.TokenType.WILDCARD));

    // ── Supply Caches ───────────────────────────────────────────────────────────
    public static final class_1792 SUPPLY_CACHE_SCOUT = register("supply_cache_scout",
            new SupplyCacheItem(new class_1792.class_1793(), SupplyCacheItem.CacheTier.SCOUT));
    /**
     * Supply caches likewise use one SupplyCacheItem per CacheTier; the satchel has its own id but
     * the same class, with the WYRD_SATCHEL tier.
     */
    public static final class_1792 SUPPLY_CACHE_PIONEER = register("supply_cache_pioneer",
            new SupplyCacheItem(new class_1792.class_1793(), SupplyCacheItem.CacheTier.PIONEER));
    public static final class_1792 SUPPLY_CACHE_VANGUARD = register("supply_cache_vanguard",
            new SupplyCacheItem(new class_1792.class_1793(), SupplyCacheItem.CacheTier.VANGUARD));
    public static final class_1792 SUPPLY_CACHE_DREADNOUGHT = register("supply_cache_dreadnought",
            new SupplyCacheItem(new class_1792.class_1793(), SupplyCacheItem.CacheTier.DREADNOUGHT));
    public static final class_1792 WYRD_HUNTERS_SATCHEL = register("wyrd_hunters_satchel",
            new SupplyCacheItem(new class_1792.class_1793(), SupplyCacheItem.CacheTier.WYRD_SATCHEL));

    // ── Creative Tab ────────────────────────────────────────────────────────────
    public static final class_5321<class_1761> ITEM_GROUP_KEY = class_5321.method_29179(
            class_7924.field_44688,
            GearAffixesMod.id("gear_affixes_group")
    );

    /**
     * The tab is only built here and is not registered until initialize runs. Its icon is a
     * supplier, so the stack is made on demand from ORB_OF_REFORGING. The title comes from a
     * translation key rather than literal text.
     */
    public static final class_1761 ITEM_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ORB_OF_REFORGING))
            .method_47321(class_2561.method_43471("itemGroup.gear_affixes"))
            .method_47317((context, entries) -> {
                // Affix orbs section
                entries.method_45421(ORB_OF_REFORGING);
                // Entries are added in this order, which is the order the tab shows them; a newly
                // registered item must also be added here to appear in the tab.
                entries.method_45421(ORB_OF_TRANSMUTATION);
                entries.method_45421(CRYSTAL_OF_CLEANSING);
                entries.method_45421(ORB_OF_INFINITY);
                // Set tokens section
                entries.method_45421(SET_TOKEN_SCRAP);
                entries.method_45421(SET_TOKEN_OVERWORLD);
                entries.method_45421(SET_TOKEN_NETHER);
                entries.method_45421(SET_TOKEN_END);
                entries.method_45421(SET_TOKEN_WYRD);
                entries.method_45421(SET_TOKEN_MIRROR);
                entries.method_45421(SET_TOKEN_WILDCARD);
                // Supply caches section
                entries.method_45421(SUPPLY_CACHE_SCOUT);
                entries.method_45421(SUPPLY_CACHE_PIONEER);
                entries.method_45421(SUPPLY_CACHE_VANGUARD);
                entries.method_45421(SUPPLY_CACHE_DREADNOUGHT);
                entries.method_45421(WYRD_HUNTERS_SATCHEL);
            })
            .method_47324();

    private static class_1792 register(String path, class_1792 item) {
        // Registers the item in the item registry under the mod's namespace with the given path.
        // It returns the same item, so each field holds the registered instance.
        return class_2378.method_10230(class_7923.field_41178, GearAffixesMod.id(path), item);
    }

    /**
     * Registers ITEM_GROUP under ITEM_GROUP_KEY. Calling this method first runs the static
     * initializers above, so every item and the tab object exist before this registration.
     */
    public static void initialize() {
        // Register the creative item group
        class_2378.method_39197(class_7923.field_44687, ITEM_GROUP_KEY, ITEM_GROUP);
    }
}
