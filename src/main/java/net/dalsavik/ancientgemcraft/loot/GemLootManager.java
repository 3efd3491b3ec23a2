package net.dalsavik.ancientgemcraft.loot;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1542;
import net.minecraft.class_1569;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_219;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_44;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5819;
import net.minecraft.class_7260;
import net.minecraft.class_77;
import net.minecraft.class_7923;

/**
 * Adds gem and rune pools to chest loot tables and drops gems and runes when hostile mobs die,
 * using rarity lists filled at initialize.
 */
public class GemLootManager {

    // Stores the list of gemstones separated by their rarity grade so we can weight them properly
    private static final List<class_1792> COMMON_FLAWED_GEMS = new ArrayList<>();
    private static final List<class_1792> REGULAR_GEMS = new ArrayList<>();
    private static final List<class_1792> BRILLIANT_GEMS = new ArrayList<>();
    private static final List<class_1792> PRISTINE_GEMS = new ArrayList<>();
    private static final List<class_1792> ALL_RUNES = new ArrayList<>();

    // Resolved lazily on first access, not in the population method.
    public static List<class_1792> getAllRunes() {
        // Runes are rune_a through rune_z, tried in "dalsavik" and then "temp_spell_testing";
        // null or field_8162 results are skipped. The list is cached only once non-empty, so if no
        // rune resolves, the lookup repeats for every chest table and every death.
        if (ALL_RUNES.isEmpty()) {
            for (char c = 'a'; c <= 'z'; c++) {
                // Check main namespace first
                class_1792 rune = class_7923.field_41178.method_10223(new class_2960("dalsavik", "rune_" + c));
                // If the item returned is AIR, it means it wasn't found (fallback)
                if (rune == null || rune == class_1802.field_8162) {
                    rune = class_7923.field_41178.method_10223(new class_2960("temp_spell_testing", "rune_" + c));
                }
                if (rune != null && rune != class_1802.field_8162) {
                    ALL_RUNES.add(rune);
                }
            }
        }
        return ALL_RUNES;
    }

    public static void initialize() {
        // The lists are appended to and never cleared, so initialize must run once; a second call
        // would duplicate every gem and double its share. Items registered after this call are in
        // no list.
        populateGemLists();

        // --- 1. CHEST LOOT INJECTION ---
        LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
            String path = id.method_12832();
            if (path.startsWith("chests/")) {
                // Natural generation chance: Standard loot chance for chests
                float chestDropChance = 0.35f;
                if (path.contains("dungeon") || path.contains("bastion") || path.contains("end_city")
                        || path.contains("stronghold") || path.contains("ancient_city") || path.contains("nether_bridge")) {
                    chestDropChance = 0.60f; // Elevated drop chances in high-reward structures
                }

                // One roll per table at chestDropChance. Weights apply per item, so a tier's share
                // grows with its item count: with one gem per tier the total is 78, and a
                // successful roll gives pristine 3/78, about 4%.
                class_55.class_56 pool = class_55.method_347().method_352(class_44.method_32448(1.0F))
                        .method_356(class_219.method_932(chestDropChance));

                // Common Flawed Gems (Weight: 40)
                for (class_1792 gem : COMMON_FLAWED_GEMS) {
                    pool.method_351(class_77.method_411(gem).method_437(40));
                }
                // Regular Gems (Weight: 25)
                for (class_1792 gem : REGULAR_GEMS) {
                    pool.method_351(class_77.method_411(gem).method_437(25));
                }
                // Brilliant Gems (Weight: 10)
                for (class_1792 gem : BRILLIANT_GEMS) {
                    pool.method_351(class_77.method_411(gem).method_437(10));
                }
                // Pristine Gems (Weight: 3)
                for (class_1792 gem : PRISTINE_GEMS) {
                    pool.method_351(class_77.method_411(gem).method_437(3));
                }

                tableBuilder.method_336(pool);

                // --- 1.5 RUNE CHEST LOOT INJECTION ---
                List<class_1792> runes = getAllRunes();
                if (!runes.isEmpty()) {
                    // Nether: 0.35, End City/Ancient City/Stronghold: 0.50, Others: 0.15
                    float runeChestChance = 0.15f;
                    // This uses a different substring set from the gem chance: "nether_bridge"
                    // matches "nether" for 0.35, while "dungeon" stays at 0.15. The nether test
                    // comes first, so it wins when a path matches both.
                    if (path.contains("nether") || path.contains("bastion") || path.contains("fortress")) {
                        runeChestChance = 0.35f;
                    } else if (path.contains("end_city") || path.contains("ancient_city") || path.contains("stronghold")) {
                        runeChestChance = 0.50f;
                    }

                    class_55.class_56 runePool = class_55.method_347().method_352(class_44.method_32448(1.0F))
                            .method_356(class_219.method_932(runeChestChance));

                    for (class_1792 rune : runes) {
                        // Equalize runes so they are across the board equally rare
                        runePool.method_351(class_77.method_411(rune).method_437(1));
                    }
                    tableBuilder.method_336(runePool);
                }
            }
        });

        // --- 2. HOSTILE MOB DEATH DROPS ---
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity.method_37908().method_8608()) return;

            class_1937 entityWorld = entity.method_37908();
            // Continues only when method_8608 is false and the world is a class_3218, the type
            // spawnGemDrop takes.
            if (!(entityWorld instanceof class_3218)) return;
            class_3218 world = (class_3218) entityWorld;

            // Exclude drops in lobby/building environments
            if (world.method_27983().equals(class_1937.field_25179) || world.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
                return;
            }

            // Only hostile mobs drop gems and runes
            if (!(entity instanceof class_1569) && !(entity instanceof class_1588)) return;

            class_5819 rand = world.method_8409();
            // One roll decides both the elite 25% and the normal 8% gem chance; the tier choice
            // uses separate draws.
            float roll = rand.method_43057();
            double dropX = entity.method_23317();
            double dropY = entity.method_23318() + 0.5;
            double dropZ = entity.method_23321();

            // Warden, Wither and Ender Dragon
            boolean isBoss = entity instanceof class_7260 || entity instanceof class_1528 || entity instanceof class_1510;

            // Boss drops are extra; bosses still go through the elite or normal gem roll below.
            if (isBoss) {
                // Bosses drop 1 to 3 gems, each an even split between Pristine and Brilliant
                int count = 1 + rand.method_43048(3);
                for (int i = 0; i < count; i++) {
                    class_1792 prize = rand.method_43056() ? getRandomFrom(PRISTINE_GEMS, rand) : getRandomFrom(BRILLIANT_GEMS, rand);
                    if (prize != null) {
                        spawnGemDrop(world, dropX, dropY, dropZ, prize);
                    }
                }
            }

            // Elite mobs (Brutes, Blazes, Witches, Endermen, ...) get better gem and rune odds
            String entityId = class_7923.field_41177.method_10221(entity.method_5864()).method_12832();
            boolean isElite = entityId.contains("brute") || entityId.contains("wither_skeleton") || entityId.contains("blaze")
                    || entityId.contains("evoker") || entityId.contains("ravager") || entityId.contains("guardian")
                    || entityId.contains("enderman") || entityId.contains("witch");

            if (isElite) {
                // 25% chance: 35% Brilliant, 65% Regular
                if (roll < 0.25f) {
                    // Per elite kill: 0.25 × 0.35 = 8.75% Brilliant and 16.25% Regular. A normal
                    // kill gets 4% for each of its two tiers.
                    class_1792 prize = rand.method_43057() < 0.35f
                            ? getRandomFrom(BRILLIANT_GEMS, rand)
                            : getRandomFrom(REGULAR_GEMS, rand);
                    // A null prize means that tier's list is empty; no other tier is tried
                    // instead.
                    if (prize != null) {
                        spawnGemDrop(world, dropX, dropY, dropZ, prize);
                    }
                }
            } else if (roll < 0.08f) {
                // 8% chance: even split between Chipped/Flawed and Regular
                class_1792 prize = rand.method_43057() < 0.5f
                        ? getRandomFrom(COMMON_FLAWED_GEMS, rand)
                        : getRandomFrom(REGULAR_GEMS, rand);
                if (prize != null) {
                    spawnGemDrop(world, dropX, dropY, dropZ, prize);
                }
            }

            // --- 2.5 RUNE DROPS ---
            List<class_1792> runes = getAllRunes();
            if (!runes.isEmpty()) {
                if (isBoss) {
                    // Bosses drop 1 to 3 runes
                    int runeCount = 1 + rand.method_43048(3);
                    for (int i = 0; i < runeCount; i++) {
                        class_1792 prize = getRandomFrom(runes, rand);
                        if (prize != null) {
                            spawnGemDrop(world, dropX, dropY, dropZ, prize);
                        }
                    }
                } else {
                    class_5321<class_1937> dimKey = world.method_27983();
                    float runeDropChance = 0.01f; // Default: 1%
                    if (dimKey.equals(class_1937.field_25180)) {
                        runeDropChance = 0.03f; // Nether: 3%
                    } else if (dimKey.equals(class_1937.field_25181) || dimKey.method_29177().method_12832().contains("realm") || dimKey.method_29177().method_12832().contains("end")) {
                        // "realm" and "end" match anywhere in the dimension path, so any path
                        // containing those letters gets 5%.
                        runeDropChance = 0.05f; // End/Realm: 5%
                    } else if (!dimKey.equals(class_1937.field_25179)) {
                        runeDropChance = 0.03f; // Other dimensions: 3%
                    }

                    // Elite mobs have double the dropping probability of standard mobs
                    if (isElite) {
                        // Doubling applies after the dimension choice, so 0.05 becomes 0.10.
                        runeDropChance *= 2;
                    }

                    if (rand.method_43057() < runeDropChance) {
                        class_1792 prize = getRandomFrom(runes, rand);
                        if (prize != null) {
                            spawnGemDrop(world, dropX, dropY, dropZ, prize);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each call spawns a single item at the given point; callers raise y by 0.5 above the entity.
     */
    private static void spawnGemDrop(class_3218 world, double x, double y, double z, class_1792 gem) {
        class_1799 stack = new class_1799(gem);
        class_1542 itemEntity = new class_1542(world, x, y, z, stack);
        itemEntity.method_6988();
        world.method_8649(itemEntity);
    }

    private static class_1792 getRandomFrom(List<class_1792> pool, class_5819 rand) {
        // An empty pool gives null, which every caller checks before spawning.
        if (pool.isEmpty()) return null;
        return pool.get(rand.method_43048(pool.size()));
    }

    // Sorts this mod's gem items into rarity lists by their registry path prefix
    private static void populateGemLists() {
        for (class_2960 id : class_7923.field_41178.method_10235()) {
            if (!id.method_12836().equals("dalsavik_gemcraft")) continue;
            // The exclusions below match anywhere in the path, so a gem path containing "ring" or
            // "plate" is skipped too.
            String p = id.method_12832();

            // Skip tools, materials and other non-gem items
            if (p.contains("geode") || p.contains("ring") || p.contains("plate") || p.contains("raw_")
                    || p.contains("sandpaper") || p.contains("tongs") || p.contains("resin")
                    || p.contains("socket_punch") || p.contains("blueprint") || p.contains("setting")
                    || p.contains("runeword") || p.contains("rune_")) continue;

            class_1792 item = class_7923.field_41178.method_10223(id);
            if (p.startsWith("pristine_")) {
                PRISTINE_GEMS.add(item);
            } else if (p.startsWith("brilliant_")) {
                BRILLIANT_GEMS.add(item);
            } else if (p.startsWith("chipped_") || p.startsWith("flawed_")) {
                COMMON_FLAWED_GEMS.add(item);
            } else {
                // Any remaining path in this namespace without one of the listed prefixes counts
                // as a regular gem.
                REGULAR_GEMS.add(item);
            }
        }
    }
}
