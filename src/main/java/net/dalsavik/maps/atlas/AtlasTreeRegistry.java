/*
 * Holds the fixed atlas tree. A static initializer registers each node once when the class loads,
 * and lookups read that table afterwards. Nodes fan out from "root" at 0,0, and each node names
 * the nodes that unlock it. PlayerAtlasState.canAllocate looks a node up here and accepts it once
 * any one of its prerequisites is allocated. Nothing here checks that a prerequisite id is itself
 * registered.
 */
package net.dalsavik.maps.atlas;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AtlasTreeRegistry {
    /**
     * LinkedHashMap keeps registration order, so getAllNodes yields root first and then each
     * branch as listed below. Only the static initializer fills this map.
     */
    private static final Map<String, AtlasNodeDefinition> NODES = new LinkedHashMap<>();

    static {
        // --- Center Core ---
        register(AtlasNodeDefinition.of(
                "root",
                "The Nexus of Fracture",
                "The focal star of the Atlas. Grants access to all celestial paths.",
                AtlasNodeDefinition.Category.CORE,
                0f, 0f,
                true
        ));

        // --- Cartography Branch (North: Y = -45 / -90 / -140) ---
        register(AtlasNodeDefinition.of(
                "carto_tier",
                "Surveyor's Eye",
                "+15% chance for Map Tablet drops to roll +1 Tier higher.",
                AtlasNodeDefinition.Category.CARTOGRAPHY,
                0f, -45f,
                false,
                "root"
        ));
        // carto_rare and carto_fragments both hang off carto_tier as siblings at x = -35 and 35,
        // and the keystone below joins them.
        register(AtlasNodeDefinition.of(
                "carto_rare",
                "Gilded Inscriptions",
                "+25% chance for dropped Tablets to roll as Rare with 4+ Affixes.",
                AtlasNodeDefinition.Category.CARTOGRAPHY,
                -35f, -90f,
                false,
                "carto_tier"
        ));
        // PlayerAtlasState.getFragmentDropBonus returns 0.50 while this node is allocated.
        register(AtlasNodeDefinition.of(
                "carto_fragments",
                "Sacred Remnants",
                "Map Bosses have +50% chance to drop Sacrifice Fragments.",
                AtlasNodeDefinition.Category.CARTOGRAPHY,
                35f, -90f,
                false,
                "carto_tier"
        ));
        // Either prerequisite is enough. A player holding carto_rare but not carto_fragments can
        // still take this keystone, because canAllocate returns on the first allocated
        // prerequisite it finds.
        register(AtlasNodeDefinition.of(
                "carto_keystone",
                "Cartographer's Opus",
                "Tablets drop with +1 guaranteed additional Affix; Map Bosses drop +1 extra Tablet.",
                AtlasNodeDefinition.Category.CARTOGRAPHY,
                0f, -140f,
                true,
                "carto_rare", "carto_fragments"
        ));

        // --- Combat Branch (East: X = 45 / 90 / 145) ---
        register(AtlasNodeDefinition.of(
                "combat_champions",
                "Bloodthirst",
                "+20% Champion Pack spawn rate in all dungeons.",
                AtlasNodeDefinition.Category.COMBAT,
                45f, 0f,
                false,
                "root"
        ));
        // getMonsterDensityBonus adds 0.25 for this id, and the combat_champions node before it
        // gives getChampionChanceBonus its 0.20.
        register(AtlasNodeDefinition.of(
                "combat_packsize",
                "Legion's Call",
                "+25% total monster density throughout all rooms and corridors.",
                AtlasNodeDefinition.Category.COMBAT,
                90f, -30f,
                false,
                "combat_champions"
        ));
        register(AtlasNodeDefinition.of(
                "combat_loot",
                "Apex Bounty",
                "Champion monsters have a 20% chance to drop bonus Relic Tablets and Gems.",
                AtlasNodeDefinition.Category.COMBAT,
                90f, 30f,
                false,
                "combat_champions"
        ));
        // Reachable from either combat_packsize or combat_loot, since only one prerequisite has to
        // be allocated.
        register(AtlasNodeDefinition.of(
                "combat_keystone",
                "Trial of the Gloster",
                "Champions spawn with 1 extra Champion Affix, but drop double loot.",
                AtlasNodeDefinition.Category.COMBAT,
                145f, 0f,
                true,
                "combat_packsize", "combat_loot"
        ));

        // --- Breach Branch (Southeast: X = 35 to 115, Y = 45 to 125) ---
        register(AtlasNodeDefinition.of(
                "breach_chance",
                "Fractured Reality",
                "+30% chance for Void Breaches to manifest in Maps.",
                AtlasNodeDefinition.Category.BREACH,
                35f, 45f,
                false,
                "root"
        ));
        // getBreachDurationSeconds returns 40 instead of 30 while this id is allocated.
        // breach_chance before it supplies the 0.30 from getBreachSpawnChanceBonus.
        register(AtlasNodeDefinition.of(
                "breach_duration",
                "Abyssal Linger",
                "Breaches stay open for 40s instead of 30s and spawn +35% more monsters.",
                AtlasNodeDefinition.Category.BREACH,
                75f, 85f,
                false,
                "breach_chance"
        ));
        // The breach branch is a single chain of root, breach_chance, breach_duration and this
        // keystone, each node needing the one before it.
        register(AtlasNodeDefinition.of(
                "breach_keystone",
                "Singularity of the Deep",
                "Breaches spawn an Abyssal Elite and Breach Clasps yield double loot.",
                AtlasNodeDefinition.Category.BREACH,
                115f, 125f,
                true,
                "breach_duration"
        ));

        // --- Shrines Branch (Southwest: X = -35 to -115, Y = 45 to 125) ---
        register(AtlasNodeDefinition.of(
                "shrine_chance",
                "Hallowed Sanctuaries",
                "+35% chance for Astral Shrines to spawn in Maps.",
                AtlasNodeDefinition.Category.SHRINES,
                -35f, 45f,
                false,
                "root"
        ));
        // Drives getShrineDurationSeconds, which returns 60 with this node and 45 without it.
        // shrine_chance above supplies the 0.35 from getShrineSpawnChanceBonus.
        register(AtlasNodeDefinition.of(
                "shrine_duration",
                "Enduring Blessing",
                "Shrine buffs last 60 seconds instead of 45 seconds.",
                AtlasNodeDefinition.Category.SHRINES,
                -75f, 85f,
                false,
                "shrine_chance"
        ));
        // getTwinShrineChance returns 0.25 only while this id is allocated.
        register(AtlasNodeDefinition.of(
                "shrine_twin",
                "Twin Alignments",
                "Maps have a 25% chance to contain two Astral Shrines.",
                AtlasNodeDefinition.Category.SHRINES,
                -75f, 125f,
                false,
                "shrine_duration"
        ));
        // Last link of the chain root, shrine_chance, shrine_duration, shrine_twin. Its y of 105
        // sits between the shrine nodes at 85 and 125.
        register(AtlasNodeDefinition.of(
                "shrine_keystone",
                "Ascendant Empowerment",
                "Activating a Shrine instantly restores 100% HP and grants Speed II for the run.",
                AtlasNodeDefinition.Category.SHRINES,
                -115f, 105f,
                true,
                "shrine_twin"
        ));

        // --- Tileset-Specific Rooted Biomes (West: X = -45 / -85 / -145, Y = -45 to +45 / 0) ---
        register(AtlasNodeDefinition.of(
                "biome_hub",
                "Planar Resonance",
                "+15% overall map drop quantity.",
                AtlasNodeDefinition.Category.BIOMES,
                -45f, 0f,
                false,
                "root"
        ));
        // getTilesetDropWeightMultiplier tests these four biome ids, each paired with tileset-id
        // substrings: crypt; molten or underworld; sunken; void. Their y values step by 30 from
        // -45 to 45. biome_hub above adds the flat 0.15 in getItemQuantityMultiplier.
        register(AtlasNodeDefinition.of(
                "biome_crypt",
                "Crypt Weaver",
                "2.5x drop rate weight for Forgotten Crypt tilesets.",
                AtlasNodeDefinition.Category.BIOMES,
                -85f, -45f,
                false,
                "biome_hub"
        ));
        register(AtlasNodeDefinition.of(
                "biome_underworld",
                "Magma Stalker",
                "2.5x drop rate weight for Molten Underworld tilesets.",
                AtlasNodeDefinition.Category.BIOMES,
                -85f, -15f,
                false,
                "biome_hub"
        ));
        register(AtlasNodeDefinition.of(
                "biome_sunken",
                "Sunken Depths",
                "2.5x drop rate weight for Overgrown Sunken Citadel tilesets.",
                AtlasNodeDefinition.Category.BIOMES,
                -85f, 15f,
                false,
                "biome_hub"
        ));
        register(AtlasNodeDefinition.of(
                "biome_void",
                "Void Walker",
                "2.5x drop rate weight for Abyssal Void Sanctum tilesets.",
                AtlasNodeDefinition.Category.BIOMES,
                -85f, 45f,
                false,
                "biome_hub"
        ));
        // Needs any one of the four biome nodes. getItemQuantityMultiplier adds its 0.35 only when
        // the run's tileset already gets the 2.5x weight, so the bonus applies only on a tileset
        // whose own biome node is also allocated.
        register(AtlasNodeDefinition.of(
                "biome_keystone",
                "Dimensional Harmony",
                "Running your preferred Biome tileset increases item quantity by +35%.",
                AtlasNodeDefinition.Category.BIOMES,
                -145f, 0f,
                true,
                "biome_crypt", "biome_underworld", "biome_sunken", "biome_void"
        ));

        // --- Treasure Imp Branch (South: X = 0, Y = 50 / 95 / 140) ---
        register(AtlasNodeDefinition.of(
                "imp_greed",
                "Gilded Whistle",
                "+30% chance for a Treasure Imp to wander through Maps.",
                AtlasNodeDefinition.Category.COMBAT,
                0f, 50f,
                false,
                "root"
        ));
        // getTreasureImpSpawnChanceBonus reads imp_greed, registered just above, for its 0.30.
        // This node and the keystone below continue that chain along x = 0.
        register(AtlasNodeDefinition.of(
                "imp_hoard",
                "Bottomless Satchel",
                "Treasure Imps take 5s longer to escape and drop +50% more loot.",
                AtlasNodeDefinition.Category.COMBAT,
                0f, 95f,
                false,
                "imp_greed"
        ));
        register(AtlasNodeDefinition.of(
                "imp_keystone",
                "Imp Infiltration",
                "Treasure Imps drop guaranteed Awakened Runes and high-tier Tablets.",
                AtlasNodeDefinition.Category.COMBAT,
                0f, 140f,
                true,
                "imp_hoard"
        ));
    }

    /**
     * put replaces any earlier node with the same id, and LinkedHashMap keeps the first
     * insertion's position when that happens.
     */
    private static void register(AtlasNodeDefinition node) {
        NODES.put(node.id(), node);
    }

    /**
     * Returns the map's live values view in registration order, not a copy. Removing through it
     * would remove nodes from the registry.
     */
    public static Collection<AtlasNodeDefinition> getAllNodes() {
        return NODES.values();
    }

    /**
     * Exact, case-sensitive lookup. An unknown or misspelled id returns null, which canAllocate
     * treats as not allocatable.
     */
    public static AtlasNodeDefinition getNode(String id) {
        return NODES.get(id);
    }

    public static boolean exists(String id) {
        return NODES.containsKey(id);
    }
}
