/*
 * Assigns each MapTileset a fixed table of weighted entity types and a gear loadout, both chosen
 * by a switch on the tileset. getPool builds the table, and pickRandom draws one type from it by
 * walking the cumulative weights, optionally keeping only champion-capable entries.
 * equipThematicGear sets new item stacks on a mob that already exists, with levels that rise with
 * tier. No state is kept between calls, so the methods can run in any order.
 */
package net.dalsavik.maps.combat;

import java.util.List;
import java.util.Random;

import net.dalsavik.maps.dungeon.MapTileset;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;

/**
 * Registry of mob spawn pools based on map tilesets.
 * Defines weighted spawning pools and thematic gear per tileset.
 */
public final class TilesetMobPalette {

    /**
     * Mob Spawn Entry containing type, weight, and whether it can be Champion.
     */
    public record MobSpawnEntry(class_1299<? extends class_1309> type, int weight, boolean canBeChampion) {}

    /**
     * Returns the weighted spawn pool for a given map tileset.
     */
    public static List<MobSpawnEntry> getPool(MapTileset tileset) {
        // This switch expression has no default, so it must name every MapTileset constant: a new
        // constant without a case here stops compilation, while the switch statement in
        // equipThematicGear would just leave such a mob unchanged.
        return switch (tileset) {
            // The weights in every pool add up to 100, so in an unfiltered draw each weight is a
            // percent chance.
            case MOLTEN_UNDERWORLD -> List.of(
                    new MobSpawnEntry(class_1299.field_6076, 35, true),
                    new MobSpawnEntry(class_1299.field_6102, 30, false),
                    new MobSpawnEntry(class_1299.field_6099, 25, true),
                    new MobSpawnEntry(class_1299.field_25751, 10, true)
            );
            case OVERGROWN_SUNKEN_CITADEL -> List.of(
                    new MobSpawnEntry(class_1299.field_6123, 40, true),
                    new MobSpawnEntry(class_1299.field_6079, 30, true),
                    new MobSpawnEntry(class_1299.field_6084, 20, true),
                    new MobSpawnEntry(class_1299.field_6069, 10, false)
            );
            case ABYSSAL_VOID_SANCTUM -> List.of(
                    new MobSpawnEntry(class_1299.field_6091, 45, true),
                    new MobSpawnEntry(class_1299.field_6109, 25, false),
                    new MobSpawnEntry(class_1299.field_6078, 20, true),
                    new MobSpawnEntry(class_1299.field_6128, 10, false)
            );
            case GLACIAL_OSSUARY_PEAKS -> List.of(
                    new MobSpawnEntry(class_1299.field_6098, 45, true),
                    new MobSpawnEntry(class_1299.field_6137, 30, true),
                    new MobSpawnEntry(class_1299.field_6042, 15, true),
                    new MobSpawnEntry(class_1299.field_6125, 10, false)
            );
            case CLOCKWORK_AETHER_FOUNDRY -> List.of(
                    new MobSpawnEntry(class_1299.field_6079, 35, true),
                    new MobSpawnEntry(class_1299.field_6084, 30, true),
                    new MobSpawnEntry(class_1299.field_6105, 20, true),
                    new MobSpawnEntry(class_1299.field_6099, 15, true)
            );
            case MYCELIAL_ROT_GARDEN -> List.of(
                    new MobSpawnEntry(class_1299.field_6084, 35, true),
                    new MobSpawnEntry(class_1299.field_6145, 25, true),
                    new MobSpawnEntry(class_1299.field_6054, 25, true),
                    new MobSpawnEntry(class_1299.field_6069, 15, false)
            );
            case SUNSCORCHED_PHARAOH_TOMB -> List.of(
                    new MobSpawnEntry(class_1299.field_6071, 45, true),
                    new MobSpawnEntry(class_1299.field_6137, 30, true),
                    new MobSpawnEntry(class_1299.field_6125, 15, false),
                    new MobSpawnEntry(class_1299.field_6090, 10, true)
            );
            case CRIMSON_BLOOD_BELFRY -> List.of(
                    new MobSpawnEntry(class_1299.field_6117, 40, true),
                    new MobSpawnEntry(class_1299.field_6076, 30, true),
                    new MobSpawnEntry(class_1299.field_6059, 15, false),
                    new MobSpawnEntry(class_1299.field_6078, 15, true)
            );
            case THUNDERHEAD_TITAN_FORGE -> List.of(
                    new MobSpawnEntry(class_1299.field_6076, 35, true),
                    new MobSpawnEntry(class_1299.field_25751, 30, true),
                    new MobSpawnEntry(class_1299.field_6099, 20, true),
                    new MobSpawnEntry(class_1299.field_6117, 15, true)
            );
            case FORGOTTEN_CRYPT -> List.of(
                    new MobSpawnEntry(class_1299.field_6137, 40, true),
                    new MobSpawnEntry(class_1299.field_6051, 35, true),
                    new MobSpawnEntry(class_1299.field_6098, 15, true),
                    new MobSpawnEntry(class_1299.field_6076, 10, true)
            );
        };
    }

    /**
     * Chooses a weighted random entry from the tileset pool.
     */
    public static class_1299<? extends class_1309> pickRandom(MapTileset tileset, Random random, boolean championOnly) {
        List<MobSpawnEntry> pool = getPool(tileset);
        // Pools from getPool are immutable, so the champion filter builds a new list; it keeps the
        // original order, which decides which roll range each entry owns.
        List<MobSpawnEntry> filtered = championOnly 
                ? pool.stream().filter(MobSpawnEntry::canBeChampion).toList() 
                : pool;
        
        // An empty list would make totalWeight zero, and Random.nextInt throws
        // IllegalArgumentException for a bound of zero. With the current tables every pool keeps
        // at least one champion-capable entry, so field_6051 comes back only if a pool is edited
        // to have none.
        if (filtered.isEmpty()) {
            return class_1299.field_6051; // Fallback
        }

        int totalWeight = filtered.stream().mapToInt(MobSpawnEntry::weight).sum();
        // Example: MOLTEN_UNDERWORLD with championOnly keeps weights 35, 25 and 10, so totalWeight
        // is 70. Rolls 0 to 34 pick the first entry, rolls 35 to 59 pick the second and rolls 60
        // to 69 pick the third, which gives chances of 50, about 36 and about 14 percent.
        int roll = random.nextInt(totalWeight);
        int cursor = 0;

        // The first entry whose running sum exceeds roll owns it, so each entry gets exactly as
        // many roll values as its weight.
        for (MobSpawnEntry entry : filtered) {
            cursor += entry.weight();
            if (roll < cursor) {
                return entry.type();
            }
        }

        // With non-negative weights the last cursor equals totalWeight, which is always above
        // roll, so the loop returns first; this line only gives every path a return.
        return filtered.get(0).type();
    }

    /**
     * Equips a mob with thematic weapons and armor based on the tileset.
     * Upgrades gear with enchantments scaled by the tier.
     */
    public static void equipThematicGear(class_1309 mob, MapTileset tileset, int tier, java.util.Random random) {
        // The cap matters from tier 12 up: tier 15 gives 1 + 5 = 6, cut to 5. Integer division
        // truncates toward zero, so tiers 0, -1 and -2 give 1, while tier -3 gives 0.
        int povLvl = Math.min(5, 1 + tier / 3); // Tier 1-2: L1, Tier 3-5: L2, Tier 6-8: L3, Tier 9-11: L4, Tier 12+: L5

        switch (tileset) {
            case MOLTEN_UNDERWORLD -> {
                class_1799 axe = new class_1799(class_1802.field_8825);
                // The level here is a constant 2, so this loadout is the same at every tier.
                axe.method_7978(class_1893.field_9124, 2);
                mob.method_5673(class_1304.field_6173, axe);
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_22027));
            }
            case OVERGROWN_SUNKEN_CITADEL -> {
                class_1799 trident = new class_1799(class_1802.field_8547);
                trident.method_7978(class_1893.field_9106, povLvl);
                mob.method_5673(class_1304.field_6173, trident);
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8090));
            }
            case ABYSSAL_VOID_SANCTUM -> {
                // Only slot field_6169 is written here, so whatever the mob holds in field_6173 is
                // kept.
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_27063));
            }
            case GLACIAL_OSSUARY_PEAKS -> {
                class_1799 sword = new class_1799(class_1802.field_8802);
                sword.method_7978(class_1893.field_9118, povLvl);
                mob.method_5673(class_1304.field_6173, sword);
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8805));
            }
            case CLOCKWORK_AETHER_FOUNDRY -> {
                class_1799 crossbow = new class_1799(class_1802.field_8399);
                // This is capped again at 3, so tier 6 and every tier above it give 3.
                crossbow.method_7978(class_1893.field_9098, Math.min(3, povLvl));
                mob.method_5673(class_1304.field_6173, crossbow);
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8862));
            }
            case MYCELIAL_ROT_GARDEN -> {
                class_1799 hoe = new class_1799(class_1802.field_22026);
                // The level is fixed at 1 and field_6169 is not written, so that slot keeps its
                // earlier contents.
                hoe.method_7978(class_1893.field_9121, 1);
                mob.method_5673(class_1304.field_6173, hoe);
            }
            case SUNSCORCHED_PHARAOH_TOMB -> {
                class_1799 sword = new class_1799(class_1802.field_8845);
                sword.method_7978(class_1893.field_9124, 1);
                // The same stack gets a fixed level 1 and then a tier-scaled level, for example
                // levels 1 and 3 at tier 6.
                sword.method_7978(class_1893.field_9118, povLvl);
                mob.method_5673(class_1304.field_6173, sword);
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8862));
            }
            case CRIMSON_BLOOD_BELFRY -> {
                class_1799 sword = new class_1799(class_1802.field_8371);
                // This is one above the usual scale, so it runs from 2 up to 6 once povLvl reaches
                // its cap.
                sword.method_7978(class_1893.field_9118, povLvl + 1);
                mob.method_5673(class_1304.field_6173, sword);
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8283));
            }
            case THUNDERHEAD_TITAN_FORGE -> {
                class_1799 axe = new class_1799(class_1802.field_22025);
                axe.method_7978(class_1893.field_9118, povLvl);
                mob.method_5673(class_1304.field_6173, axe);
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
            }
            case FORGOTTEN_CRYPT -> {
                // This is the only case that checks existing gear first: if the stack from
                // method_6047 fails method_7960, the mob gets nothing at all, not even a
                // field_6169 item.
                if (mob.method_6047().method_7960()) {
                    class_1799 bow = new class_1799(class_1802.field_8102);
                    bow.method_7978(class_1893.field_9103, povLvl);
                    // From tier 8, povLvl is at least 3, so these bows carry that level plus this
                    // extra level 1.
                    if (tier >= 8) {
                        bow.method_7978(class_1893.field_9116, 1);
                    }
                    mob.method_5673(class_1304.field_6173, bow);
                }
            }
        }
    }
}
