/*
 * Keeps a static, insertion-ordered map from normalised id to preset definition and makes instant
 * cards for those presets. Built-in presets are registered once, on the first initialize call,
 * each with a builder that redraws its structure. Capsule presets come in through registerCapsule.
 * Lookups, listings and random picks all read the same map under the class lock. createCard writes
 * the preset's id and texts into a new card's NBT, so the structure can be rebuilt from the id
 * alone.
 */
package net.dalsavik.ancientcards.structure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.ancientcards.item.ModCardItems;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * Every structure an instant card can carry, by id: the built-in presets in the five categories
 * (Natural, Building, Lore, Fun, Combat) and the capsules saved with the card workbench. A card
 * made by {@link #createCard(String)} names its preset in its "PresetId" tag; the thrown card
 * looks the preset up again and builds it fresh.
 */
public class InstantStructureRegistry {

    @FunctionalInterface
    public interface StructureBuilder {
        /**
         * Called whenever a structure is needed; the built-in builders return a new instance on
         * every call.
         */
        CardStructureData build();
    }

    /**
     * Immutable description of one preset, with id as its map key.
     */
    public static class PresetDef {
        public final String id;
        public final String displayName;
        public final String category;
        public final class_124 color;
        public final String lore;
        public final StructureBuilder builder;
        /** The card item of a built-in preset; null for the other presets. */
        private final InstantStructurePresets.PresetType presetType;

        PresetDef(String id, String displayName, String category, class_124 color, String lore,
                  StructureBuilder builder, InstantStructurePresets.PresetType presetType) {
            this.id = id;
            this.displayName = displayName;
            this.category = category;
            this.color = color;
            this.lore = lore;
            this.builder = builder;
            this.presetType = presetType;
        }
    }

    /** Insertion order, so listings follow registration order; guarded by the class lock. */
    private static final Map<String, PresetDef> PRESETS = new LinkedHashMap<>();
    /**
     * Set before registering, so later initialize calls skip the built-ins; guarded by the same
     * lock.
     */
    private static boolean builtInsRegistered = false;

    /**
     * Registers the built-in presets once, then the capsules saved in the capsule directory.
     */
    public static synchronized void initialize() {
        if (!builtInsRegistered) {
            builtInsRegistered = true;
            registerBuiltIns();
        }
        // Runs on every call, not only the first.
        CardCapsuleManager.loadAllCapsules();
    }

    /** A later registration under the same id replaces the earlier one. */
    public static void registerCapsule(String id, String displayName, String category, class_124 color, String lore, StructureBuilder builder) {
        // The id is trimmed and lower-cased, so " Oak_Grove " and "oak_grove" share one entry, and
        // it must not be null. A null colour falls back to the one used by the Building presets,
        // null lore becomes empty, and the preset gets no card type of its own.
        register(new PresetDef(key(id), displayName, category, color != null ? color : class_124.field_1065,
                lore != null ? lore : "", builder, null));
    }

    public static synchronized PresetDef get(String id) {
        // Ids are normalised as on registration, so lookups ignore case and surrounding spaces.
        if (id == null) return null;
        return PRESETS.get(key(id));
    }

    public static synchronized Collection<PresetDef> getAll() {
        // A copy taken under the lock: it cannot be modified and does not show later
        // registrations.
        return Collections.unmodifiableList(new ArrayList<>(PRESETS.values()));
    }

    /** Presets whose category matches, ignoring case; empty for an unknown category. */
    public static synchronized List<PresetDef> getByCategory(String category) {
        List<PresetDef> list = new ArrayList<>();
        if (category == null) return list;
        for (PresetDef def : PRESETS.values()) {
            // Only the argument is trimmed; stored categories are compared as registered.
            if (def.category.equalsIgnoreCase(category.trim())) list.add(def);
        }
        return list;
    }

    /** Null when nothing is registered. */
    public static synchronized PresetDef getRandom() {
        if (PRESETS.isEmpty()) return null;
        List<PresetDef> all = new ArrayList<>(PRESETS.values());
        // Math.random() is below 1, so the index stays within 0 to size - 1; with only the 13
        // built-ins, 0.5 gives index 6, ruined_shrine.
        return all.get((int) (Math.random() * all.size()));
    }

    /** Null when the category has no preset. */
    public static PresetDef getRandomForCategory(String category) {
        // Picks from the list that getByCategory copied under the lock, so this method needs no
        // lock of its own.
        List<PresetDef> list = getByCategory(category);
        if (list.isEmpty()) return null;
        return list.get((int) (Math.random() * list.size()));
    }

    /**
     * One instant card of the preset, tagged with its id, name, category and lore; an empty stack
     * for an unknown id.
     */
    public static class_1799 createCard(String id) {
        PresetDef def = get(id);
        if (def == null) return class_1799.field_8037;
        // Presets without a built-in type, capsules included, use the outpost card item.
        class_1799 card = new class_1799(cardItem(def.presetType));
        class_2487 nbt = card.method_7948();
        // The stored id is the normalised key, so passing it back to get() finds the same preset.
        nbt.method_10582("PresetId", def.id);
        nbt.method_10582("PresetName", def.displayName);
        nbt.method_10582("PresetCategory", def.category);
        nbt.method_10582("PresetLore", def.lore);
        return card;
    }

    private static class_1792 cardItem(InstantStructurePresets.PresetType type) {
        if (type == null) return ModCardItems.INSTANT_OUTPOST_CARD;
        return switch (type) {
            case OUTPOST -> ModCardItems.INSTANT_OUTPOST_CARD;
            case BUNKER -> ModCardItems.INSTANT_BUNKER_CARD;
            case FORGE -> ModCardItems.INSTANT_FORGE_CARD;
            case VAULT -> ModCardItems.INSTANT_VAULT_CARD;
            case WATCHTOWER -> ModCardItems.INSTANT_WATCHTOWER_CARD;
        };
    }

    private static synchronized void register(PresetDef def) {
        // put replaces an earlier entry with the same id and keeps that entry's place in the
        // listing order.
        PRESETS.put(def.id, def);
    }

    private static String key(String id) {
        return id.trim().toLowerCase();
    }

    private static void builtIn(String category, class_124 color, String lore, InstantStructurePresets.PresetType type) {
        // The id is the enum name in lower case, so OUTPOST becomes outpost, and the builder calls
        // createPreset afresh each time.
        register(new PresetDef(type.name().toLowerCase(), type.displayName, category, color, lore,
                () -> InstantStructurePresets.createPreset(type), type));
    }

    private static void builtIn(String id, String displayName, String category, class_124 color, String lore, String... layers) {
        // The id is stored as written, so it must already be lower case and trimmed for get() to
        // find it; the layers array is kept and redrawn on every build.
        register(new PresetDef(id, displayName, category, color, lore,
                () -> InstantStructurePresets.fromLayers(displayName, layers), null));
    }

    /**
     * Registration order sets listing order: Natural, Building, Lore, Fun, then Combat, 13 presets
     * in all.
     */
    private static void registerBuiltIns() {
        // Natural
        builtIn("oak_grove", "Oak Grove", "Natural", class_124.field_1060, "A young oak on a patch of meadow.",
                "rrrrr rrrrr rrrrr rrrrr rrrrr",
                "f...p ..... ..L.. ..... p...f",
                "..... ..... ..L.. ..... .....",
                ".eee. eeeee eeLee eeeee .eee.",
                "..... .eee. .eee. .eee. .....");
        // Only two layers, so the meadow is 5 x 2 x 5, with flowers on top of the grass.
        builtIn("flower_meadow", "Flower Meadow", "Natural", class_124.field_1060, "Grass and wildflowers to brighten bare ground.",
                "rrrrr rrrrr rrrrr rrrrr rrrrr",
                "f.p.f .p.f. f.p.f .f.p. p.f.p");
        builtIn("oasis_pond", "Oasis Pond", "Natural", class_124.field_1060, "A sand-rimmed pool of fresh water.",
                "sssss sddds sddds sddds sssss",
                "sssss sWWWs sWWWs sWWWs sssss");
        // Building
        builtIn("Building", class_124.field_1065, "A plank shelter with a bench, furnace and chest.", InstantStructurePresets.PresetType.OUTPOST);
        builtIn("Building", class_124.field_1065, "An open-sided smithy with furnace, anvil and bench.", InstantStructurePresets.PresetType.FORGE);
        // Lore
        builtIn("Lore", class_124.field_1076, "An obsidian strongroom around two chests.", InstantStructurePresets.PresetType.VAULT);
        // Four layers make the shrine 5 x 4 x 5; the 'g' at the centre of the ground layer is the
        // gold altar block.
        builtIn("ruined_shrine", "Ruined Shrine", "Lore", class_124.field_1076, "Mossy pillars around a golden altar.",
                "MCCCM CMMMC CMgMC CMMMC MCCCM",
                "M...M ..... ..n.. ..... M...M",
                "M.... ..... ..... ..... ....M",
                "M.... ..... ..... ..... .....");
        builtIn("library_nook", "Library Nook", "Lore", class_124.field_1076, "Shelves of forgotten books under a lantern.",
                "PPPPP PPPPP PPPPP PPPPP PPPPP",
                "kkkkk k...k k...k k...k kk.kk",
                "kkkkk k...k k...k k...k kk.kk",
                "PPPPP P...P P.n.P P...P PPPPP",
                "PPPPP PPPPP PPPPP PPPPP PPPPP");
        // Fun
        builtIn("slime_bounce_pad", "Slime Bounce Pad", "Fun", class_124.field_1054, "A springy slime floor for high jumps.",
                "mmmmm mmmmm mmmmm mmmmm mmmmm");
        // Layers narrow upward: a full base, a 3 x 3 block, then one bale in each of the top two
        // layers, so the tower is 5 x 4 x 5.
        builtIn("hay_jump_tower", "Hay Jump Tower", "Fun", class_124.field_1054, "A stack of hay bales to leap from and land on.",
                "yyyyy yyyyy yyyyy yyyyy yyyyy",
                "..... .yyy. .yyy. .yyy. .....",
                "..... ..... ..y.. ..... .....",
                "..... ..... ..y.. ..... .....");
        // Combat
        builtIn("Combat", class_124.field_1061, "Cobblestone walls with barred windows.", InstantStructurePresets.PresetType.BUNKER);
        builtIn("Combat", class_124.field_1061, "A raised lookout platform on log stilts.", InstantStructurePresets.PresetType.WATCHTOWER);
        // Three layers: the stone pad, then targets at x 0, 2 and 4 of the first row, two high.
        builtIn("archery_range", "Archery Range", "Combat", class_124.field_1061, "A row of targets on a stone pad.",
                "hhhhh hhhhh hhhhh hhhhh hhhhh",
                "t.t.t ..... ..... ..... .....",
                "t.t.t ..... ..... ..... .....");
    }
}
