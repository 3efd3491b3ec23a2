/*
 * Scales, spawns and rewards dungeon content by layer, and clamps every layer input to the range 1
 * through 5 before use. Spawning starts in spawnThematicRoomEncounters. It skips safe and ambush
 * rooms, derives a seeded mob count and placement per quadrant, picks a type with
 * selectThematicMobType, and passes each mob through applyLayerScaling before adding it to the
 * world. Chest filling starts in populateDungeonChest. It seeds a Random from the chest position,
 * builds stacks with generateLoot, then scatters them into shuffled slots. The two tier maps are
 * private static caches, filled lazily once per tier and never cleared.
 */
package net.dalsavik.dungeonmaster.runtime.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientgear.item.ModItems;
import net.dalsavik.apuniques.ApUniquesMod;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.dalsavik.dungeonmaster.runtime.ambush.AmbushRoomTracker;
import net.dalsavik.dungeonmaster.world.DungeonRoomCatalog;
import net.dalsavik.dungeonmaster.world.LabyrinthJigsawManager;
import net.dalsavik.dungeonmaster.world.LabyrinthWorldgenUtil;
import net.dalsavik.gearaffixes.affix.AffixManager;
import net.dalsavik.maps.combat.ChampionAffix;
import net.dalsavik.maps.combat.ChampionEntityTracker;
import net.minecraft.class_1263;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_5281;

/**
 * Dungeon encounter, scaling and loot engine.
 * . Layered scaling of mob attributes (HP, Damage, Speed, Armor) per dungeon layer (1 through 5).
 * . Thematic mob selection and spawning inside rooms.
 * . Layered loot generation: affixed gear, uniques, relic tablets, map fragments, orbs, tokens,
 * . supply caches, geodes, ammo and infused ingots.
 */
public final class DungeonEncounterAndLootEngine {

    /**
     * The private constructor means the class is only used through its static methods.
     */
    private DungeonEncounterAndLootEngine() {}

    // ─────────────────────────────────────────────────────────────
    //   UUID MODIFIERS
    // ─────────────────────────────────────────────────────────────
    private static final UUID LAYER_HP_UUID     = UUID.fromString("d0000004-0000-0000-0000-000000000001");
    /**
     * These fixed ids, and the HP id above, let applyLayerScaling remove its own earlier modifier
     * before adding a new one. Scaling the same mob twice therefore replaces the bonus rather than
     * stacking it.
     */
    private static final UUID LAYER_DMG_UUID    = UUID.fromString("d0000004-0000-0000-0000-000000000002");
    private static final UUID LAYER_SPD_UUID    = UUID.fromString("d0000004-0000-0000-0000-000000000003");
    private static final UUID LAYER_ARMOR_UUID  = UUID.fromString("d0000004-0000-0000-0000-000000000004");

    // Cached loot pools by tier
    private static final Map<Integer, List<class_1792>> GEAR_BY_TIER = new ConcurrentHashMap<>();
    /**
     * Both maps are keyed by tier number and filled through computeIfAbsent, by getGearForTier and
     * getUniquesForTier. Each list is built on the first request for its tier, and the same list
     * instance is then returned to every later caller.
     */
    private static final Map<Integer, List<class_1792>> UNIQUES_BY_TIER = new ConcurrentHashMap<>();

    /**
     * The chest category selects the counts, chances and quality tables in generateLoot and
     * resolveAffixQuality. Several switch expressions over this enum have no default: the orb
     * counts, the geode count and the quality table. A new constant will not compile until each of
     * those handles it.
     */
    public enum ChestType {
        ROOM_CHEST,
        SECRET_VAULT,
        PUZZLE_CACHE,
        AMBUSH_HOARD
    }

    // ══════════════════════════════════════════════════════════════════════════
    //   LAYERS 1-5 PROGRESSION CALCULATIONS
    // ══════════════════════════════════════════════════════════════════════════

    public static int getLayerFloorY(int layer) {
        // This method does not clamp, unlike the table methods below. Layers above 5 map to the
        // deepest floor, -60, and layers below 1 map to the top floor, 64. Each layer sits 32
        // blocks below the previous one, except layer 5, which is 28 below layer 4.
        return switch (layer) {
            case 1 -> 64;
            case 2 -> 32;
            case 3 -> 0;
            case 4 -> -32;
            case 5 -> -60;
            default -> layer > 5 ? -60 : 64;
        };
    }

    public static float getLayerHpMultiplier(int layer) {
        // The clamp makes out-of-range layers reuse the nearest row: layer 9 gives 4.0 and layer
        // -1 gives 1.0. applyLayerScaling turns this multiplier into a modifier amount of
        // multiplier minus one.
        int safeLayer = Math.max(1, Math.min(5, layer));
        return switch (safeLayer) {
            case 1 -> 1.0F;
            case 2 -> 1.5F;
            case 3 -> 2.2F;
            case 4 -> 3.0F;
            default -> 4.0F;
        };
    }

    public static float getLayerDamageMultiplier(int layer) {
        // This uses the same clamp and row layout as the HP table. Layer 5's 3.2 becomes a
        // modifier amount of about 2.2.
        int safeLayer = Math.max(1, Math.min(5, layer));
        return switch (safeLayer) {
            case 1 -> 1.0F;
            case 2 -> 1.3F;
            case 3 -> 1.8F;
            case 4 -> 2.4F;
            default -> 3.2F;
        };
    }

    public static float getLayerSpeedMultiplier(int layer) {
        // Speed grows in small steps: layer 4's 1.15 becomes a modifier amount of about 0.15.
        int safeLayer = Math.max(1, Math.min(5, layer));
        return switch (safeLayer) {
            case 1 -> 1.0F;
            case 2 -> 1.05F;
            case 3 -> 1.1F;
            case 4 -> 1.15F;
            default -> 1.2F;
        };
    }

    public static float getLayerArmorBonus(int layer) {
        // These are flat armor points, not a multiplier. applyLayerScaling adds them with a
        // different operation from the other three attributes.
        int safeLayer = Math.max(1, Math.min(5, layer));
        return switch (safeLayer) {
            case 1 -> 0.0F;
            case 2 -> 2.0F;
            case 3 -> 5.0F;
            case 4 -> 9.0F;
            default -> 14.0F;
        };
    }

    public static float getLayerChampionChance(int layer) {
        // The value is a probability compared against rng.nextFloat(). Layer 1 returns 0, so layer
        // 1 mobs never become champions and the champion block below only runs for layers 2 to 5.
        int safeLayer = Math.max(1, Math.min(5, layer));
        return switch (safeLayer) {
            case 1 -> 0.0F;
            case 2 -> 0.15F;
            case 3 -> 0.30F;
            case 4 -> 0.50F;
            default -> 0.70F;
        };
    }

    /**
     * Applies layered progressive scaling attributes and champion affixes directly onto a living mob instance.
     */
    public static void applyLayerScaling(class_1308 mob, int layer, Random rng) {
        // Nothing is done for a null mob, a mob without a world, or when that world's method_8608
        // check holds. In those cases no attributes, gear or champion registration are applied.
        if (mob == null || mob.method_37908() == null || mob.method_37908().method_8608()) return;

        // The clamped layer also picks the champion gear branch below, so layer 7 is treated
        // exactly like layer 5.
        int safeLayer = Math.max(1, Math.min(5, layer));
        float hpMult = getLayerHpMultiplier(safeLayer);
        float dmgMult = getLayerDamageMultiplier(safeLayer);
        float spdMult = getLayerSpeedMultiplier(safeLayer);
        float armorBonus = getLayerArmorBonus(safeLayer);
        float champChance = getLayerChampionChance(safeLayer);

        // 1. Scale Max Health
        class_1324 healthAttr = mob.method_5996(class_5134.field_23716);
        if (healthAttr != null) {
            // Removing by the fixed id first makes repeated calls idempotent. At layer 1 the old
            // modifier is removed and none is added. At layer 3 the amount is 2.2 - 1.0, about
            // 1.2.
            healthAttr.method_6200(LAYER_HP_UUID);
            if (hpMult > 1.0F) {
                healthAttr.method_26835(new class_1322(
                        LAYER_HP_UUID, "Dungeon Layer HP Scaler", hpMult - 1.0, class_1322.class_1323.field_6331
                ));
                // This runs after the modifier is added, so the health it restores is the new,
                // larger maximum.
                mob.method_6033(mob.method_6063()); // Restore health to match bumped cap
            }
        }

        // 2. Scale Attack Damage
        class_1324 dmgAttr = mob.method_5996(class_5134.field_23721);
        if (dmgAttr != null) {
            // This follows the same remove-then-add pattern. At layer 5 the amount is 3.2 - 1.0,
            // about 2.2.
            dmgAttr.method_6200(LAYER_DMG_UUID);
            if (dmgMult > 1.0F) {
                dmgAttr.method_26835(new class_1322(
                        LAYER_DMG_UUID, "Dungeon Layer Damage Scaler", dmgMult - 1.0, class_1322.class_1323.field_6331
                ));
            }
        }

        // 3. Scale Movement Speed
        class_1324 spdAttr = mob.method_5996(class_5134.field_23719);
        if (spdAttr != null) {
            // This is the same pattern again. Layer 1 removes any earlier speed modifier and adds
            // nothing.
            spdAttr.method_6200(LAYER_SPD_UUID);
            if (spdMult > 1.0F) {
                spdAttr.method_26835(new class_1322(
                        LAYER_SPD_UUID, "Dungeon Layer Speed Scaler", spdMult - 1.0, class_1322.class_1323.field_6331
                ));
            }
        }

        // 4. Boost Armor Value
        if (armorBonus > 0.0F) {
            // The armor attribute is only looked up when a bonus exists. At layer 1 an earlier
            // armor modifier is therefore left in place, unlike the three attributes above. At
            // layer 4 the modifier adds 9 points.
            class_1324 armorAttr = mob.method_5996(class_5134.field_23724);
            if (armorAttr != null) {
                armorAttr.method_6200(LAYER_ARMOR_UUID);
                armorAttr.method_26835(new class_1322(
                        LAYER_ARMOR_UUID, "Dungeon Layer Armor Bonus", armorBonus, class_1322.class_1323.field_6328
                ));
            }
        }

        // 5. Attach Champion Affixes & Equip Gear
        if (champChance > 0.0F && rng.nextFloat() < champChance) {
            // Elected as a Champion
            List<ChampionAffix> affixes = new ArrayList<>();
            // The base affix is drawn uniformly from all ChampionAffix values after the champion
            // roll has used one nextFloat. Any further affixes depend on how
            // ChampionAffix.addExtraAffix picks them.
            ChampionAffix[] allAffixes = ChampionAffix.values();
            affixes.add(allAffixes[rng.nextInt(allAffixes.length)]); // Base affix

            // Only layers 2 to 5 reach this point, because layer 1 has zero champion chance. The
            // final else therefore serves layer 5 alone. Each branch overwrites whatever is in the
            // listed equipment slots with a fixed item.
            if (safeLayer == 2) {
                // Layer 2: a single affix, weapon only
                mob.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
            } else if (safeLayer == 3) {
                // Layer 3: chance of a second affix, weapon and helmet
                if (rng.nextBoolean()) ChampionAffix.addExtraAffix(affixes, rng);
                mob.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
            } else if (safeLayer == 4) {
                // Layer 4: a second affix, weapon, helmet and chestplate
                ChampionAffix.addExtraAffix(affixes, rng);
                mob.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8805));
                mob.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
            } else {
                // Layer 5: two extra affixes, weapon and full armour set
                ChampionAffix.addExtraAffix(affixes, rng);
                ChampionAffix.addExtraAffix(affixes, rng);
                mob.method_5673(class_1304.field_6173, new class_1799(class_1802.field_22022));
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_22027));
                mob.method_5673(class_1304.field_6174, new class_1799(class_1802.field_22028));
                mob.method_5673(class_1304.field_6172, new class_1799(class_1802.field_22029));
                mob.method_5673(class_1304.field_6166, new class_1799(class_1802.field_22030));
            }

            // Registration happens after the gear is equipped, using the final affix list. A layer
            // 2 champion carries exactly the one base affix.
            ChampionEntityTracker.registerChampion(mob, affixes);
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //   DYNAMIC THEMATIC ENCOUNTERS — MOB SPAWN ROOM LIFECYCLE
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Verifies if a room cell is a safe area without mob spawns (e.g. Entrance / Start Sanctum / Rest Haven).
     */
    public static boolean isSafeRoom(int cellX, int cellZ, long seed) {
        // 1. Entrance Room at cell (0,0)
        if (cellX == 0 && cellZ == 0) return true;

        // 2. Scattered rest rooms picked by cell hash
        long restHash = ((long) cellX * 6700417L ^ (long) cellZ * 8900431L);
        // The hash ignores the seed, so the same cells are rest rooms in every world. floorMod
        // keeps the remainder non-negative for negative products. Example: cell (13, 0) gives 13 *
        // 6700417 ^ 0 = 87105421, which divides by 13, so that cell is safe.
        if (Math.floorMod(restHash, 13) == 0) return true;

        // 3. Haven and Sanctum Chambers
        LabyrinthJigsawManager.ChamberArchetype arch = LabyrinthJigsawManager.getChamberArchetype(cellX, cellZ, seed);
        // Only these three archetypes count as safe. Unlike the hash check above, this lookup
        // depends on the seed.
        if (arch == LabyrinthJigsawManager.ChamberArchetype.STARTER_SANCTUM ||
                arch == LabyrinthJigsawManager.ChamberArchetype.REST_HAVEN_BONFIRE ||
                arch == LabyrinthJigsawManager.ChamberArchetype.GIGA_MUSHROOM_ISLAND_HAVEN) {
            return true;
        }

        return false;
    }

    /**
     * Picks the thematic mob type corresponding to the room category or mutator.
     */
    public static class_1299<? extends class_1308> selectThematicMobType(DungeonRoomCatalog.RoomDefinition def, int layer, Random rng) {
        // A missing def, category or mutator becomes an empty string, which matches no keyword and
        // falls through to the layer defaults. The category is lowercased and the mutator
        // uppercased so each matches the case of its keywords.
        String cat = def != null && def.category() != null ? def.category().toLowerCase(Locale.ROOT) : "";
        String mut = def != null && def.mutator() != null ? def.mutator().toUpperCase(Locale.ROOT) : "";

        int safeLayer = Math.max(1, Math.min(5, layer));

        // 1. Mutator bindings are checked first
        if (mut.contains("MAGMA") || mut.contains("CRUCIBLE") || mut.contains("FIRE")) {
            // Mutator groups are checked before categories, and the first matching group wins, so
            // a crypt room with a FIRE mutator gets fire mobs. Matching is by substring, so a
            // mutator such as "BONFIRE" also matches FIRE.
            return rng.nextBoolean() ? class_1299.field_6099 : ModRpgEntities.VOLCANIC_MAGMA_WEAVER;
        }
        if (mut.contains("SPORE") || mut.contains("BOTANICAL") || mut.contains("OVERGROWN")) {
            return rng.nextBoolean() ? ModRpgEntities.VENOMFANG_ACID_SPITTER : class_1299.field_6084;
        }
        if (mut.contains("SCULK") || mut.contains("VOID") || mut.contains("GRAVITY")) {
            // Because && is evaluated before ?:, rng.nextBoolean() is only consumed when the layer
            // is 4 or deeper. Shallower layers always get the vanilla type from this group.
            return safeLayer >= 4 && rng.nextBoolean() ? ModRpgEntities.SHADOW_VOIDLURKER : class_1299.field_6091;
        }
        if (mut.contains("GLACIAL") || mut.contains("FROST")) {
            return rng.nextBoolean() ? ModRpgEntities.CRYOMANCER : class_1299.field_6098;
        }
        if (mut.contains("HAUNTED") || mut.contains("SPECTRAL")) {
            return rng.nextBoolean() ? ModRpgEntities.PHANTOM_DUELIST : class_1299.field_6137;
        }

        // Dungeon Category Bindings
        if (cat.contains("crypt") || cat.contains("tomb") || cat.contains("ossuary") || cat.contains("mausoleum") || cat.contains("grave")) {
            // Undead
            if (safeLayer <= 2) return rng.nextBoolean() ? ModRpgEntities.BONE_VANGUARD : class_1299.field_6137;
            // Layer tests run from shallow to deep, so each category branch covers bands: here
            // layers 1-2, then 3, then 4-5.
            if (safeLayer == 3) return rng.nextBoolean() ? ModRpgEntities.CRYPT_STALKER : class_1299.field_6076;
            return rng.nextBoolean() ? ModRpgEntities.GRAVE_CLEAVER : ModRpgEntities.LICH_KNIGHT;
        }

        if (cat.contains("crucible") || cat.contains("smeltery") || cat.contains("forge") || cat.contains("inferno") || cat.contains("lava")) {
            // Fire
            if (safeLayer <= 2) return rng.nextBoolean() ? class_1299.field_6102 : ModRpgEntities.VOLCANIC_MAGMA_WEAVER;
            // The fire bands are layers 1-2, then 3-4, and layer 5 falls through to the final
            // return.
            if (safeLayer <= 4) return rng.nextBoolean() ? class_1299.field_6099 : ModRpgEntities.PYROMANCER;
            return rng.nextBoolean() ? class_1299.field_6099 : class_1299.field_6076;
        }

        if (cat.contains("spore") || cat.contains("fungal") || cat.contains("mushroom") || cat.contains("infested") || cat.contains("web") || cat.contains("nest")) {
            // Spider
            if (safeLayer <= 2) return rng.nextBoolean() ? class_1299.field_6079 : ModRpgEntities.TANGLEWEB_SPITTER;
            // Spider rooms from layer 3 down all share this pair.
            return rng.nextBoolean() ? class_1299.field_6084 : ModRpgEntities.VENOMFANG_ACID_SPITTER;
        }

        if (cat.contains("bastion") || cat.contains("catacomb") || cat.contains("colosseum") || cat.contains("arena") || cat.contains("barracks") || cat.contains("citadel")) {
            // Heavy combat
            if (safeLayer <= 2) return rng.nextBoolean() ? class_1299.field_6117 : ModRpgEntities.BONE_VANGUARD;
            // The heavy combat bands are 1-2, then 3-4, then 5.
            if (safeLayer <= 4) return rng.nextBoolean() ? class_1299.field_6117 : class_1299.field_6076;
            return rng.nextBoolean() ? ModRpgEntities.DREAD_EXECUTIONER : ModRpgEntities.LICH_KNIGHT;
        }

        // 2. Layer Progression Defaults
        return switch (safeLayer) {
            // This is reached only when no mutator or category keyword matched. Every path in this
            // method draws at most one nextBoolean from rng.
            case 1 -> rng.nextBoolean() ? class_1299.field_6137 : class_1299.field_6051;
            case 2 -> rng.nextBoolean() ? class_1299.field_6071 : class_1299.field_6098;
            case 3 -> rng.nextBoolean() ? class_1299.field_6099 : class_1299.field_6076;
            case 4 -> rng.nextBoolean() ? class_1299.field_6117 : ModRpgEntities.SHADOW_VOIDLURKER;
            default -> rng.nextBoolean() ? ModRpgEntities.LICH_KNIGHT : class_1299.field_6076;
        };
    }

    /**
     * Spawns thematic mob encounters inside rooms.
     */
    public static void spawnThematicRoomEncounters(
            class_5281 world,
            DungeonRoomCatalog.RoomDefinition def,
            int cx, int cz, int floorY,
            int hx, int hz, int sy,
            class_1923 cpos, Random rng, long seed) {

        // Room cell coordinates
        int cellX = Math.round(cx / 64.0f);
        // cx and cz are the room center coordinates. Dividing by 64 and rounding maps them to grid
        // cells: cx = 130 gives about 2.03, cell 2. cx = -96 gives -1.5, which Math.round turns
        // into cell -1.
        int cellZ = Math.round(cz / 64.0f);

        // Do not spawn mobs in safe haven spaces
        if (isSafeRoom(cellX, cellZ, seed)) return;

        // Ambush chambers get no regular spawns
        if (AmbushRoomTracker.isAmbushChamber(cellX, cellZ, def, seed)) return;

        // Layer Scaling Binding
        int layer = def != null ? def.layer() : LabyrinthJigsawManager.getDungeonLayer(cellX, cellZ);

        // Generate 2 to 4 random thematic mobs
        Random countRng = new Random(seed ^ ((long) cx * 341873128712L) + ((long) cz * 132897987541L) + 25214903917L);
        // The count seed mixes the seed with the room position, so the same room always gets the
        // same count. Since + binds tighter than ^, the seed is XORed with the sum of the three
        // terms.
        int mobCount = 2 + countRng.nextInt(3); // 2, 3, or 4 entities per room

        // Room safe floor placement bounds
        int minX = cx - hx + 3;
        // A 3-block margin is taken from each half-extent. For example, hx = 8 around cx = 100
        // gives an x range of 95 to 105.
        int maxX = cx + hx - 3;
        int minZ = cz - hz + 3;
        int maxZ = cz + hz - 3;

        // A half-extent of 3 or less on either axis leaves no interior, so such rooms spawn
        // nothing.
        if (maxX <= minX || maxZ <= minZ) return;

        // One mutable position is reused for every attempt and reset before each check.
        class_2338.class_2339 checkPos = new class_2338.class_2339();

        for (int i = 0; i < mobCount; i++) {
            // Each mob index has its own seeded Random. Mob i's placement and type therefore do
            // not depend on how many attempts earlier mobs used.
            Random mobRng = new Random(seed ^ ((long) cx * 341873128712L) + ((long) cz * 132897987541L) + ((i + 1) * -7046029254386353131L));

            // Spread mobs over the room quadrants (0 at SE, 1 at SW, 2 at NE, 3 at NW)
            boolean eastQuadrant = (i % 2 == 0);
            // (i / 2) % 2 flips every two mobs: i = 0 and 1 are south, 2 and 3 are north. With at
            // most 4 mobs, each quadrant is used at most once.
            boolean southQuadrant = (i / 2 % 2 == 0);

            // Compute anchor check bounds
            int anchorX = eastQuadrant ? cx + 2 : cx - 2;
            int anchorZ = southQuadrant ? cz + 2 : cz - 2;

            // When cpos is given, a mob whose quadrant anchor lies outside that chunk is skipped
            // without using any placement attempts.
            if (cpos != null && !LabyrinthWorldgenUtil.isInsideChunk(anchorX, anchorZ, cpos)) continue;

            // Quadrant spawn areas
            int qMinX = eastQuadrant ? Math.max(minX, cx + 2) : minX;
            // Each quadrant starts 2 blocks off the center. With cx = 100, minX = 95 and maxX =
            // 105, the east side spans 102..105 and the west side 95..98.
            int qMaxX = eastQuadrant ? maxX : Math.min(maxX, cx - 2);
            int qMinZ = southQuadrant ? Math.max(minZ, cz + 2) : minZ;
            int qMaxZ = southQuadrant ? maxZ : Math.min(maxZ, cz - 2);

            // Fallbacks if corners collapse in tiny path chambers
            boolean fullX = qMaxX < qMinX;
            // A narrow room can empty a quadrant. With hx = 4, minX = cx-1 and maxX = cx+1, so the
            // east span would be cx+2..cx+1. That axis then falls back to the full room range.
            boolean fullZ = qMaxZ < qMinZ;
            if (fullX) { qMinX = minX; qMaxX = maxX; }
            if (fullZ) { qMinZ = minZ; qMaxZ = maxZ; }

            // Try random placement until a safe floor is found
            for (int attempt = 0; attempt < 12; attempt++) {
                // Bounds are inclusive, hence the +1. After the fallback and the earlier size
                // check, each span has at least one block, so nextInt never receives zero.
                int rx = qMinX + mobRng.nextInt(qMaxX - qMinX + 1);
                int rz = qMinZ + mobRng.nextInt(qMaxZ - qMinZ + 1);

                // Keep off the room's center lines, except on an axis whose span fell back
                if ((!fullX && Math.abs(rx - cx) <= 1) || (!fullZ && Math.abs(rz - cz) <= 1)) continue;

                // A rejected position still uses one of the 12 attempts. After 12 misses this mob
                // is simply not spawned. Feet are tested at floorY + 2.
                checkPos.method_10103(rx, floorY + 2, rz);
                if (!LabyrinthWorldgenUtil.isInsideChunk(checkPos, cpos)) continue;

                // Spawn operational space bounds check
                if (world.method_8320(checkPos).method_26215() &&
                        world.method_8320(checkPos.method_10084()).method_26215()) {

                    // Require a solid floor that is not a fluid
                    class_2338 floorPos = checkPos.method_10074();
                    // Failing either the solid check or the two excluded blocks moves on to the
                    // next attempt.
                    class_2680 floorState = world.method_8320(floorPos);
                    if (!floorState.method_26212(world, floorPos) || floorState.method_27852(class_2246.field_10164) || floorState.method_27852(class_2246.field_10092)) {
                        continue;
                    }

                    // The type is chosen only after a valid spot is found, from the same per-mob
                    // Random. Rejected attempts therefore shift which type comes out.
                    class_1299<? extends class_1308> mobType = selectThematicMobType(def, layer, mobRng);
                    class_3218 serverWorld = world.method_8410();
                    // A null result from creation skips the break, so the loop goes on to try
                    // another spot and type.
                    class_1308 mob = mobType.method_5883(serverWorld);

                    if (mob != null) {
                        // The mob is centered on the block with +0.5 and given a random yaw in [0,
                        // 360).
                        mob.method_5808(rx + 0.5, floorY + 2.0, rz + 0.5, mobRng.nextFloat() * 360.0F, 0.0F);
                        mob.method_5971();

                        // Scaling draws from the same mobRng after the type and yaw. The champion
                        // roll is therefore fixed by the seed, the room, the mob index and the
                        // attempts used.
                        applyLayerScaling(mob, layer, mobRng);

                        // Spawn, falling back to the server world
                        try {
                            // If adding through world throws, the mob is added to the server world
                            // instead. A second failure is swallowed and the mob is lost, but
                            // break still ends this mob's attempts.
                            world.method_30771(mob);
                        } catch (Throwable t) {
                            try {
                                serverWorld.method_8649(mob);
                            } catch (Throwable ignored) {}
                        }
                        break;
                    }
                }
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //   PROCEDURAL LAYERED LOOT GENERATION ENGINE
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Scans ModItems.ALL_GEAR to build cached lists by tier.
     */
    public static List<class_1792> getGearForTier(int tier) {
        // The list is built once per tier. The scan keeps IGearItem entries whose tier number
        // equals t and skips entries with a null tier. An empty scan falls back to one fixed item
        // for each tier, so the returned list is never empty and generateLoot's empty check never
        // triggers for it.
        return GEAR_BY_TIER.computeIfAbsent(tier, t -> {
            List<class_1792> list = new ArrayList<>();
            for (class_1792 item : ModItems.ALL_GEAR) {
                if (item instanceof IGearItem gi) {
                    if (gi.getTier() != null && gi.getTier().tierNumber == t) {
                        list.add(item);
                    }
                }
            }
            // Fallback if no gear matches the tier
            if (list.isEmpty()) {
                switch (t) {
                    case 1 -> list.add(class_1802.field_8371);
                    case 2 -> list.add(class_1802.field_8802);
                    case 3 -> list.add(class_1802.field_8556);
                    case 4 -> list.add(class_1802.field_22022);
                    default -> list.add(class_1802.field_22025);
                }
            }
            return list;
        });
    }

    /**
     * Scans ApUniquesMod.ALL_ITEMS to filter Unique items by tier level.
     */
    public static List<class_1792> getUniquesForTier(int tier) {
        // This uses the same per-tier caching, but the fallback is the whole unique list. If that
        // list is also empty, the cached result stays empty. Because the first result is kept,
        // later calls see ALL_ITEMS as it was on that first call.
        return UNIQUES_BY_TIER.computeIfAbsent(tier, t -> {
            List<class_1792> list = new ArrayList<>();
            for (class_1792 item : ApUniquesMod.ALL_ITEMS) {
                if (item instanceof IGearItem gi) {
                    if (gi.getTier() != null && gi.getTier().tierNumber == t) {
                        list.add(item);
                    }
                }
            }
            if (list.isEmpty() && !ApUniquesMod.ALL_ITEMS.isEmpty()) {
                // Fallback all items if tier filter leads to empty unique pool
                list.addAll(ApUniquesMod.ALL_ITEMS);
            }
            return list;
        });
    }

    /**
     * Constructs a complete list of loot items scaled by dungeon layer and chest type.
     */
    public static List<class_1799> generateLoot(int layer, ChestType type, Random rng) {
        // Every table below is indexed by the clamped layer, so layer 0 loots like layer 1 and
        // layer 8 like layer 5. Sections append stacks in a fixed order. Every list holds at least
        // four stacks: one gear piece, reforging orbs, geodes and ingots.
        int safeLayer = Math.max(1, Math.min(5, layer));
        List<class_1799> loot = new ArrayList<>();

        // 1. GEAR ROLLS — quality by layer and chest type
        int gearCount;
        // Each section draws from rng in turn. Adding, removing or reordering a draw changes every
        // later result for the same chest seed, including the slot layout.
        switch (type) {
            case ROOM_CHEST -> gearCount = rng.nextFloat() < 0.35F ? 2 : 1;
            case SECRET_VAULT -> gearCount = rng.nextBoolean() ? 2 : 1;
            case PUZZLE_CACHE -> gearCount = 2;
            case AMBUSH_HOARD -> gearCount = 3;
            default -> gearCount = 1;
        }

        // The gear tier equals the clamped layer. Picks are made with replacement, so the same
        // item can appear twice in one chest.
        List<class_1792> gearPool = getGearForTier(safeLayer);
        for (int g = 0; g < gearCount; g++) {
            if (gearPool.isEmpty()) break;
            class_1792 item = gearPool.get(rng.nextInt(gearPool.size()));
            class_1799 stack = new class_1799(item);

            // Roll Quality Modifiers based on layer depth and chest category
            AffixManager.Quality quality = resolveAffixQuality(safeLayer, type, rng);
            // Quality is rolled even when the stack turns out not to be affixable, so rng is
            // consumed either way.
            if (AffixManager.isAffixable(stack)) {
                AffixManager.rollAffixes(stack, quality, rng);
            }
            loot.add(stack);
        }

        // 2. UNIQUE ROLLS
        float uniqueChance;
        switch (type) {
            case ROOM_CHEST -> uniqueChance = switch (safeLayer) { case 1 -> 0.05F; case 2 -> 0.10F; case 3 -> 0.18F; case 4 -> 0.28F; default -> 0.40F; };
            case SECRET_VAULT -> uniqueChance = switch (safeLayer) { case 1 -> 0.15F; case 2 -> 0.25F; case 3 -> 0.40F; case 4 -> 0.60F; default -> 0.80F; };
            case PUZZLE_CACHE -> uniqueChance = switch (safeLayer) { case 1 -> 0.30F; case 2 -> 0.45F; case 3 -> 0.65F; case 4 -> 0.85F; default -> 1.00F; };
            case AMBUSH_HOARD -> uniqueChance = switch (safeLayer) { case 1 -> 0.40F; case 2 -> 0.60F; case 3 -> 0.80F; case 4 -> 0.95F; default -> 1.00F; };
            default -> uniqueChance = 0.0F;
        }

        // nextFloat() is always below 1.0, so a 1.00 chance, as for PUZZLE_CACHE or AMBUSH_HOARD
        // at layer 5, always grants a unique.
        if (rng.nextFloat() < uniqueChance) {
            List<class_1792> uniquePool = getUniquesForTier(safeLayer);
            if (!uniquePool.isEmpty()) {
                class_1792 uniqueItem = uniquePool.get(rng.nextInt(uniquePool.size()));
                loot.add(new class_1799(uniqueItem));
            }
        }

        // 3. RELIC TABLETS & FRAGMENTS BY LAYER
        class_1792 relicTablet = switch (safeLayer) {
            // Layers 1 and 2 share the same tablet.
            case 1, 2 -> net.dalsavik.maps.registry.ModItems.RELIC_TABLET_WHITE;
            case 3 -> net.dalsavik.maps.registry.ModItems.RELIC_TABLET_YELLOW;
            case 4 -> net.dalsavik.maps.registry.ModItems.RELIC_TABLET_RED;
            default -> net.dalsavik.maps.registry.ModItems.RELIC_TABLET_MYTHIC;
        };

        class_1792[] mapFragments = {
                net.dalsavik.maps.registry.ModItems.MAP_FRAGMENT,
                net.dalsavik.maps.registry.ModItems.FRAGMENT_DUSK,
                net.dalsavik.maps.registry.ModItems.FRAGMENT_DAWN,
                net.dalsavik.maps.registry.ModItems.FRAGMENT_NOON,
                net.dalsavik.maps.registry.ModItems.FRAGMENT_MIDNIGHT
        };

        // Example: an AMBUSH_HOARD at layer 4 adds 3 tablets, 2 fragments of one random kind and a
        // keystone, but no rune.
        switch (type) {
            case ROOM_CHEST -> {
                if (rng.nextFloat() < 0.35F) loot.add(new class_1799(relicTablet, 1));
                if (rng.nextFloat() < 0.40F) loot.add(new class_1799(mapFragments[rng.nextInt(mapFragments.length)], 1));
            }
            case SECRET_VAULT -> {
                // A SECRET_VAULT always gets exactly one of a tablet or a fragment, decided by one
                // coin flip.
                if (rng.nextBoolean()) loot.add(new class_1799(relicTablet, 1));
                else loot.add(new class_1799(mapFragments[rng.nextInt(mapFragments.length)], 1));
                if (safeLayer == 5 && rng.nextFloat() < 0.30F) {
                    loot.add(new class_1799(net.dalsavik.maps.registry.ModItems.MYTHIC_KEYSTONE, 1));
                }
            }
            case PUZZLE_CACHE -> {
                loot.add(new class_1799(relicTablet, 1 + rng.nextInt(2)));
                if (rng.nextFloat() < 0.60F) loot.add(new class_1799(mapFragments[rng.nextInt(mapFragments.length)], 1));
                if (safeLayer == 5 && rng.nextFloat() < 0.50F) {
                    loot.add(new class_1799(net.dalsavik.maps.registry.ModItems.AWAKENED_RUNE, 1));
                }
            }
            case AMBUSH_HOARD -> {
                loot.add(new class_1799(relicTablet, safeLayer >= 4 ? 3 : 2));
                loot.add(new class_1799(mapFragments[rng.nextInt(mapFragments.length)], 2));
                if (safeLayer >= 4) {
                    loot.add(new class_1799(net.dalsavik.maps.registry.ModItems.MYTHIC_KEYSTONE, 1));
                }
                if (safeLayer == 5) {
                    loot.add(new class_1799(net.dalsavik.maps.registry.ModItems.AWAKENED_RUNE, 1));
                }
            }
        }

        // 4. GEAR MODIFIERS (Orb of Reforging, Orb of Transmutation)
        int reforgeCount = switch (type) {
            // nextInt(n) adds 0 to n-1, so a ROOM_CHEST gets 1-2 orbs, a PUZZLE_CACHE 3-5 and an
            // AMBUSH_HOARD 5-9.
            case ROOM_CHEST -> 1 + rng.nextInt(2);
            case SECRET_VAULT -> 2 + rng.nextInt(2);
            case PUZZLE_CACHE -> 3 + rng.nextInt(3);
            case AMBUSH_HOARD -> 5 + rng.nextInt(5);
        };
        loot.add(new class_1799(net.dalsavik.gearaffixes.item.ModItems.ORB_OF_REFORGING, reforgeCount));

        // Only ROOM_CHEST flips a coin here. Other types always receive transmutation orbs, and
        // short-circuiting means they draw nothing from rng for this check.
        if (type != ChestType.ROOM_CHEST || rng.nextBoolean()) {
            int transCount = switch (type) {
                case ROOM_CHEST -> 1;
                case SECRET_VAULT -> 2;
                case PUZZLE_CACHE -> 3;
                case AMBUSH_HOARD -> 4 + rng.nextInt(4);
            };
            loot.add(new class_1799(net.dalsavik.gearaffixes.item.ModItems.ORB_OF_TRANSMUTATION, transCount));
        }

        // 5. CLEANSING CRYSTALS (Layer 3+)
        if (safeLayer >= 3 && (type == ChestType.PUZZLE_CACHE || type == ChestType.AMBUSH_HOARD || type == ChestType.SECRET_VAULT)) {
            // Vaults, caches and hoards qualify from layer 3 down, and a hoard gets two crystals.
            // Room chests never get crystals.
            loot.add(new class_1799(net.dalsavik.gearaffixes.item.ModItems.CRYSTAL_OF_CLEANSING,
                    type == ChestType.AMBUSH_HOARD ? 2 : 1));
        }

        // 6. ORB OF INFINITY (Layer 4+)
        if (safeLayer >= 4 && (type == ChestType.PUZZLE_CACHE || type == ChestType.AMBUSH_HOARD)) {
            // Only puzzle caches and ambush hoards at layers 4 and 5 get this orb.
            loot.add(new class_1799(net.dalsavik.gearaffixes.item.ModItems.ORB_OF_INFINITY, 1));
        }

        // 7. SET TOKENS by layer
        class_1792 setToken = switch (safeLayer) {
            case 1 -> net.dalsavik.gearaffixes.item.ModItems.SET_TOKEN_SCRAP;
            case 2 -> net.dalsavik.gearaffixes.item.ModItems.SET_TOKEN_OVERWORLD;
            case 3 -> net.dalsavik.gearaffixes.item.ModItems.SET_TOKEN_NETHER;
            case 4 -> net.dalsavik.gearaffixes.item.ModItems.SET_TOKEN_END;
            default -> rng.nextBoolean() ? net.dalsavik.gearaffixes.item.ModItems.SET_TOKEN_WYRD :
                    net.dalsavik.gearaffixes.item.ModItems.SET_TOKEN_WILDCARD;
        };
        // At layer 5 the token choice above has already used one coin flip before this check. Only
        // ROOM_CHEST rolls the 35% here.
        if (type != ChestType.ROOM_CHEST || rng.nextFloat() < 0.35F) {
            loot.add(new class_1799(setToken, type == ChestType.AMBUSH_HOARD ? 2 : 1));
        }

        // 8. SUPPLY CACHES matching scaling tiers
        class_1792 supplyCache = switch (safeLayer) {
            case 1 -> net.dalsavik.gearaffixes.item.ModItems.SUPPLY_CACHE_SCOUT;
            case 2 -> net.dalsavik.gearaffixes.item.ModItems.SUPPLY_CACHE_PIONEER;
            case 3 -> net.dalsavik.gearaffixes.item.ModItems.SUPPLY_CACHE_VANGUARD;
            case 4 -> net.dalsavik.gearaffixes.item.ModItems.SUPPLY_CACHE_DREADNOUGHT;
            default -> net.dalsavik.gearaffixes.item.ModItems.WYRD_HUNTERS_SATCHEL;
        };
        // The coin flip is the last operand, so it is only drawn for ROOM_CHEST.
        if (type == ChestType.SECRET_VAULT || type == ChestType.PUZZLE_CACHE ||
                type == ChestType.AMBUSH_HOARD || rng.nextBoolean()) {
            loot.add(new class_1799(supplyCache, type == ChestType.AMBUSH_HOARD ? 2 : 1));
        }

        // 9. ANCIENT GEMCRAFT GEODES & TOOLS
        class_1792 geode = switch (safeLayer) {
            case 1 -> net.dalsavik.ancientgemcraft.item.ModItems.POCKET_GEODE;
            case 2 -> net.dalsavik.ancientgemcraft.item.ModItems.EARTH_GEODE;
            case 3 -> net.dalsavik.ancientgemcraft.item.ModItems.CRYSTAL_GEODE;
            case 4 -> net.dalsavik.ancientgemcraft.item.ModItems.NETHER_GEODE;
            default -> net.dalsavik.ancientgemcraft.item.ModItems.ASTRAL_GEODE;
        };
        int geodeCount = switch (type) {
            case ROOM_CHEST -> 1 + rng.nextInt(2);
            case SECRET_VAULT -> 2 + rng.nextInt(2);
            case PUZZLE_CACHE -> 3 + rng.nextInt(3);
            case AMBUSH_HOARD -> 4 + rng.nextInt(4);
        };
        // Geodes are added to every chest type: 1-2 in a room chest, 2-3 in a vault, 3-5 in a
        // cache and 4-7 in a hoard.
        loot.add(new class_1799(geode, geodeCount));

        if (type == ChestType.PUZZLE_CACHE || type == ChestType.AMBUSH_HOARD) {
            loot.add(new class_1799(net.dalsavik.ancientgemcraft.item.ModItems.SOCKET_PUNCH, 1));
        }

        // 10. AMMO ROUNDS
        class_1792 bulletRound = safeLayer <= 2 ? ApUniquesMod.BULLET_ROUND :
                safeLayer <= 4 ? ApUniquesMod.HIGH_CALIBER_ROUND : ApUniquesMod.AETHER_SLUG_ROUND;
        // 16 + nextInt(17) gives 16 to 32 rounds, and the count is only drawn for hoards and
        // vaults.
        if (type == ChestType.AMBUSH_HOARD || type == ChestType.SECRET_VAULT) {
            loot.add(new class_1799(bulletRound, 16 + rng.nextInt(17)));
        }

        // 11. INFUSED INGOTS
        class_1792 infusedMaterial = switch (safeLayer) {
            case 1 -> net.dalsavik.ancientgear.item.ModItems.INFUSED_INGOT_0;
            case 2 -> net.dalsavik.ancientgear.item.ModItems.INFUSED_INGOT_1;
            case 3 -> net.dalsavik.ancientgear.item.ModItems.INFUSED_INGOT_2;
            case 4 -> net.dalsavik.ancientgear.item.ModItems.INFUSED_INGOT_3;
            default -> net.dalsavik.ancientgear.item.ModItems.INFUSED_INGOT_4;
        };
        // Every chest ends with 2 to 6 infused ingots of the layer's grade.
        loot.add(new class_1799(infusedMaterial, 2 + rng.nextInt(5)));

        return loot;
    }

    private static AffixManager.Quality resolveAffixQuality(int layer, ChestType type, Random rng) {
        // Qualities are keyed by chest type, then by the clamped layer. Only the coin-flip and
        // percentage entries draw from rng. For example, a ROOM_CHEST at layer 4 is EPIC when
        // nextFloat is below 0.40 and RARE otherwise.
        return switch (type) {
            case ROOM_CHEST -> switch (layer) {
                case 1 -> AffixManager.Quality.MAGIC;
                case 2 -> rng.nextFloat() < 0.35F ? AffixManager.Quality.RARE : AffixManager.Quality.MAGIC;
                case 3 -> AffixManager.Quality.RARE;
                case 4 -> rng.nextFloat() < 0.40F ? AffixManager.Quality.EPIC : AffixManager.Quality.RARE;
                default -> rng.nextFloat() < 0.35F ? AffixManager.Quality.LEGENDARY : AffixManager.Quality.EPIC;
            };
            case SECRET_VAULT -> switch (layer) {
                case 1 -> rng.nextBoolean() ? AffixManager.Quality.RARE : AffixManager.Quality.MAGIC;
                case 2 -> AffixManager.Quality.RARE;
                case 3 -> AffixManager.Quality.EPIC;
                case 4 -> AffixManager.Quality.LEGENDARY;
                default -> rng.nextFloat() < 0.40F ? AffixManager.Quality.MYTHIC : AffixManager.Quality.LEGENDARY;
            };
            case PUZZLE_CACHE -> switch (layer) {
                case 1 -> AffixManager.Quality.RARE;
                case 2 -> AffixManager.Quality.EPIC;
                case 3 -> rng.nextBoolean() ? AffixManager.Quality.LEGENDARY : AffixManager.Quality.EPIC;
                case 4 -> AffixManager.Quality.LEGENDARY;
                default -> AffixManager.Quality.MYTHIC;
            };
            case AMBUSH_HOARD -> switch (layer) {
                case 1 -> rng.nextBoolean() ? AffixManager.Quality.EPIC : AffixManager.Quality.RARE;
                case 2 -> AffixManager.Quality.EPIC;
                case 3 -> AffixManager.Quality.LEGENDARY;
                case 4 -> rng.nextBoolean() ? AffixManager.Quality.MYTHIC : AffixManager.Quality.LEGENDARY;
                default -> AffixManager.Quality.MYTHIC;
            };
        };
    }

    /**
     * Clears the container and fills it with generated loot spread over shuffled slots.
     */
    public static void populateDungeonChest(class_5281 world, class_2338 chestPos, int layer, ChestType type, long seed) {
        // A null world or position does nothing, and no rng or loot is built.
        if (world == null || chestPos == null) return;

        class_2586 be = world.method_8321(chestPos);
        // The seed mixes in x, z and y, so nearby chests differ while the same position and seed
        // always give the same items and slots. As in the spawn seed, ^ applies to the sum of the
        // products. Loot is built before the block entity is checked, so a block that is neither
        // kind of container discards the list and stays unchanged.
        Random rng = new Random(seed ^ ((long) chestPos.method_10263() * 3129871L) + ((long) chestPos.method_10260() * 6128711L) + ((long) chestPos.method_10264() * 1013904223L));

        // Generate loot items
        List<class_1799> items = generateLoot(layer, type, rng);

        if (be instanceof class_2621 container) {
            container.method_11285(null, 0L); // Clear loot table references
            // Existing contents are cleared before filling, so repopulating replaces items rather
            // than adding to them.
            container.method_5448();

            // Spread items across available slots
            distributeItemsIntoInventory(container, items, rng);
            // The container is marked changed once all slots are filled. The plain inventory
            // branch calls the same method on the block entity instead.
            container.method_5431();
        } else if (be instanceof class_1263 inv) {
            inv.method_5448();
            distributeItemsIntoInventory(inv, items, rng);
            be.method_5431();
        }
    }

    public static void populateDungeonChest(class_3218 world, class_2338 chestPos, int layer, ChestType type, long seed) {
        // This overload takes the server world and forwards to the class_5281 version, so both
        // produce identical results for the same arguments.
        populateDungeonChest((class_5281) world, chestPos, layer, type, seed);
    }

    private static void distributeItemsIntoInventory(class_1263 inv, List<class_1799> items, Random rng) {
        int size = inv.method_5439();
        // Zero-size inventories and null or empty lists leave the inventory untouched.
        if (size <= 0 || items == null || items.isEmpty()) return;

        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < size; i++) slots.add(i);
        // The shuffle continues the same rng that generateLoot used, so the slot layout is also
        // fixed by the chest seed.
        Collections.shuffle(slots, rng);

        int insertIndex = 0;
        for (class_1799 stack : items) {
            // Null or empty stacks are skipped without using a slot. Every other stack takes one
            // shuffled slot, and once all slots are used the rest of the list is dropped. With 27
            // slots, at most 27 stacks are placed and the last sections lose out first.
            if (stack == null || stack.method_7960()) continue;
            if (insertIndex >= slots.size()) break; // Chest fully stocked
            inv.method_5447(slots.get(insertIndex++), stack);
        }
    }
}
