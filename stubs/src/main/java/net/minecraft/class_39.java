// Stand-in for Minecraft 1.20.1 (intermediary names): LootTables.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_39 {
    /** The ids of the built-in tables. */
    static final Set<class_2960> IDS = new LinkedHashSet<>();

    /** SIMPLE_DUNGEON_CHEST. */
    public static final class_2960 field_356 = register("chests/simple_dungeon");
    /** DESERT_PYRAMID_CHEST. */
    public static final class_2960 field_885 = register("chests/desert_pyramid");
    /** ABANDONED_MINESHAFT_CHEST. */
    public static final class_2960 field_472 = register("chests/abandoned_mineshaft");
    /** UNDERWATER_RUIN_BIG_CHEST. */
    public static final class_2960 field_300 = register("chests/underwater_ruin_big");
    /** STRONGHOLD_LIBRARY_CHEST. */
    public static final class_2960 field_683 = register("chests/stronghold_library");
    /** STRONGHOLD_CORRIDOR_CHEST. */
    public static final class_2960 field_615 = register("chests/stronghold_corridor");
    /** NETHER_BRIDGE_CHEST. */
    public static final class_2960 field_274 = register("chests/nether_bridge");
    /** END_CITY_TREASURE_CHEST. */
    public static final class_2960 field_803 = register("chests/end_city_treasure");
    /** VILLAGE_WEAPONSMITH_CHEST. */
    public static final class_2960 field_16748 = register("chests/village/village_weaponsmith");
    /** BASTION_TREASURE_CHEST. */
    public static final class_2960 field_24046 = register("chests/bastion_treasure");
    /** BASTION_OTHER_CHEST. */
    public static final class_2960 field_24048 = register("chests/bastion_other");
    /** ANCIENT_CITY_CHEST. */
    public static final class_2960 field_38438 = register("chests/ancient_city");

    private static class_2960 register(String id) {
        class_2960 identifier = new class_2960(id);
        // A repeated id is just kept once here; the game's register throws
        // IllegalArgumentException for an id already registered.
        IDS.add(identifier);
        return identifier;
    }
}
