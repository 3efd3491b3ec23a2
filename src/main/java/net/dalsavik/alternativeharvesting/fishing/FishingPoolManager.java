/*
 * Keeps a per-world map of fishing pools, saved as NBT, and turns finished fishing minigames into
 * drops, sounds, messages and profession XP. tick walks the map on each call: it drops pools whose
 * water or lava is gone, draws particles over pools with catches left, and refills spent pools
 * once their respawn time has passed unless two active pools lie close by. When method_8510() is a
 * multiple of 100 it also tries to seed one new pool near players. handleFishingMinigameResult is
 * the entry point when a minigame ends: it checks the bobber against the static registries, then
 * either hits a linked mob or rolls drops through catchFromPool or catchGeneral. Instance methods
 * that touch the map are synchronized, while the static registries use concurrent maps.
 */
package net.dalsavik.alternativeharvesting.fishing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalsavik.alternativeharvesting.config.HarvestingConfig;
import net.dalsavik.alternativeharvesting.item.AncientFishingRodItem;
import net.dalsavik.alternativeharvesting.item.ModItems;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3612;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Saved data manager tracking active catchable fishing pool locations in a Minecraft World.
 */
public class FishingPoolManager extends class_18 {
    private static final Logger LOGGER = LoggerFactory.getLogger(FishingPoolManager.class);
    /**
     * Name passed to get's lookup, so every load and save of this data goes through the same
     * entry.
     */
    private static final String DATA_KEY = "alternative_harvesting_fishing_pools";

    /**
     * Mutable record for one pool that the manager edits in place: the instance getNearbyPool
     * returns is the one catchFromPool decrements and tick refills. pos doubles as the map key and
     * is never reassigned by this class.
     */
    public static class PoolData {
        public class_2338 pos;
        /**
         * Above zero means active and catchable; zero or below means spent and waiting for
         * respawnTimestamp. Seeding and refilling both set 2 plus method_43048(2).
         */
        public int remainingCatches;
        public boolean isEnchanted;
        /**
         * Holds wall-clock milliseconds from System.currentTimeMillis, not world time, so the
         * countdown keeps running while the server is stopped. Seeded pools start at 0L, which is
         * never read while catches remain.
         */
        public long respawnTimestamp;

        public PoolData(class_2338 pos, int remainingCatches, boolean isEnchanted, long respawnTimestamp) {
            this.pos = pos;
            this.remainingCatches = remainingCatches;
            this.isEnchanted = isEnchanted;
            this.respawnTimestamp = respawnTimestamp;
        }

        /**
         * Stores the position as three separate int keys beside the catch count, enchant flag and
         * timestamp. fromNbt reads exactly these key names, so renaming one here must be mirrored
         * there or saved pools load wrongly.
         */
        public class_2487 toNbt() {
            class_2487 nbt = new class_2487();
            nbt.method_10569("x", pos.method_10263());
            nbt.method_10569("y", pos.method_10264());
            nbt.method_10569("z", pos.method_10260());
            nbt.method_10569("catches", remainingCatches);
            nbt.method_10556("enchanted", isEnchanted);
            nbt.method_10544("respawn", respawnTimestamp);
            return nbt;
        }

        /**
         * Rebuilds a pool from the keys that toNbt writes, creating a fresh class_2338 from the
         * three coordinates.
         */
        public static PoolData fromNbt(class_2487 nbt) {
            class_2338 p = new class_2338(nbt.method_10550("x"), nbt.method_10550("y"), nbt.method_10550("z"));
            return new PoolData(p, nbt.method_10550("catches"), nbt.method_10577("enchanted"), nbt.method_10537("respawn"));
        }
    }
    /**
     * Keyed by the same class_2338 stored in PoolData.pos, so containsKey on a position finds a
     * duplicate pool. HashMap iteration order is unspecified, so when several pools qualify,
     * getNearbyPool may return any of them.
     */
    private final Map<class_2338, PoolData> pools = new HashMap<>();

    /**
     * Passes fromNbt and the no-argument constructor to method_17924 under DATA_KEY, so the
     * manager is either rebuilt from saved data or created empty.
     */
    public static FishingPoolManager get(class_3218 world) {
        return world.method_17983().method_17924(FishingPoolManager::fromNbt, FishingPoolManager::new, DATA_KEY);
    }

    /**
     * Finds active fishing pool within given distance limit.
     */
    public synchronized PoolData getNearbyPool(class_2338 pos, double maxDistanceSq) {
        // Linear scan over every pool. Spent pools are skipped, so a bobber beside a respawning
        // pool gets null here and falls through to catchGeneral.
        for (PoolData data : pools.values()) {
            if (data.remainingCatches > 0 && data.pos.method_10262(pos) <= maxDistanceSq) {
                return data;
            }
        }
        // A null result makes handleFishingMinigameResult use catchGeneral instead of
        // catchFromPool.
        return null;
    }

    // Holds biome-specific fish drops
    public static class BiomeFishPair {
        /**
         * Two common and two rare items; callers pick one of each pair with a coin flip. biomeStr
         * keeps the lower-cased biome path, so catchFromPool can test it for ocean luck without a
         * second lookup.
         */
        public final net.minecraft.class_1792 primaryA;
        public final net.minecraft.class_1792 primaryB;
        public final net.minecraft.class_1792 rareA;
        public final net.minecraft.class_1792 rareB;
        public final String biomeStr;

        public BiomeFishPair(net.minecraft.class_1792 primaryA, net.minecraft.class_1792 primaryB,
                             net.minecraft.class_1792 rareA, net.minecraft.class_1792 rareB, String biomeStr) {
            this.primaryA = primaryA; this.primaryB = primaryB;
            this.rareA = rareA; this.rareB = rareB;
            this.biomeStr = biomeStr;
        }
    }

    /**
     * Returns specific Biome fish configurations.
     */
    public static BiomeFishPair getBiomeFish(class_3218 world, class_2338 pos) {
        // Reads the biome entry at the pool or bobber block position passed in.
        class_6880<class_1959> biomeEntry = world.method_23753(pos);
        // A biome entry without a registry key maps to null, which the next line turns into an
        // empty string. That string fails every test below and lands in the default branch.
        class_2960 biomeId = biomeEntry.method_40230().map(class_5321::method_29177).orElse(null);
        String bStr = biomeId != null ? biomeId.method_12832().toLowerCase() : "";

        // Substring tests run in a fixed order and the first hit wins, so reordering branches
        // changes drops. For example, snowy_beach matches snow in the cold branch before the beach
        // test is reached, frozen_ocean also lands in the cold branch, soul_sand_valley matches
        // soul here, and warm_ocean is caught by the mushroom and coral branch before the generic
        // ocean one.
        if (bStr.contains("nether") || bStr.contains("basalt") || bStr.contains("crimson") || bStr.contains("warped") || bStr.contains("soul")) {
            return new BiomeFishPair(ModItems.MAGMA_GUPPY, ModItems.OBSIDIAN_SNAPPER, ModItems.ANCIENT_SUNKEN_RELIC, ModItems.DARKVOID_SHELL, bStr);
        } else if (bStr.contains("end") || bStr.contains("void")) {
            return new BiomeFishPair(ModItems.VOIDTAIL_MINNOW, ModItems.MOONFIN_SNAPPER, ModItems.COSMIC_DRIFTWOOD_CRATE, ModItems.LUMINOUS_PEARL, bStr);
        } else if (bStr.contains("desert") || bStr.contains("badlands") || bStr.contains("mesa") || bStr.contains("savanna")) {
            return new BiomeFishPair(ModItems.SANDFIN_PERCH, ModItems.FIREFIN_SNAPPER, ModItems.SUNBAKED_FOSSIL, ModItems.SUNKEN_PIRATE_CHEST, bStr);
        } else if (bStr.contains("deep_ocean") || bStr.contains("trench") || bStr.contains("abyss")) {
            return new BiomeFishPair(ModItems.ABYSSAL_ANGLER, ModItems.OILY_BLACKMOUTH, ModItems.GIANT_OYSTER, ModItems.SUNKEN_PIRATE_CHEST, bStr);
        } else if (bStr.contains("mushroom") || bStr.contains("coral") || bStr.contains("warm_ocean")) {
            return new BiomeFishPair(ModItems.PRISM_DARTER, ModItems.GOLDEN_DARTER, ModItems.LUSH_CORAL_SHARD, ModItems.RIVER_PEARL, bStr);
        } else if (bStr.contains("swamp") || bStr.contains("mangrove") || bStr.contains("marsh")) {
            return new BiomeFishPair(ModItems.NIGHTFIN_SNAPPER, ModItems.SWAMP_MUDSKIPPER, ModItems.BOG_EEL, ModItems.WITCHS_WATERLOGGED_BOX, bStr);
        } else if (bStr.contains("taiga") || bStr.contains("snow") || bStr.contains("ice") || bStr.contains("frozen") || bStr.contains("cold")) {
            return new BiomeFishPair(ModItems.ICEFIN_HALIBUT, ModItems.FROSTSCALE_SALMON, ModItems.GLACIAL_PEARL, ModItems.FROZEN_RELIC_CRATE, bStr);
        } else if (bStr.contains("jungle") || bStr.contains("lush") || bStr.contains("bamboo")) {
            return new BiomeFishPair(ModItems.SUNSCALE_SALMON, ModItems.GOLDEN_DARTER, ModItems.LUSH_CORAL_SHARD, ModItems.ANCIENT_SUNKEN_RELIC, bStr);
        } else if (bStr.contains("ocean") || bStr.contains("beach")) {
            return new BiomeFishPair(ModItems.OILY_BLACKMOUTH, ModItems.FIREFIN_SNAPPER, ModItems.GIANT_OYSTER, ModItems.SUNKEN_PIRATE_CHEST, bStr);
        } else {
            // Default pair for any path that matches none of the words, including the empty string
            // from a keyless biome.
            return new BiomeFishPair(ModItems.GREATER_SAGEFISH, ModItems.RAINBOW_TROUT, ModItems.RIVER_PEARL, ModItems.SUNKEN_DRIFTWOOD_CRATE, bStr);
        }
    }

    /**
     * Evaluates catch items from an active pool.
     */
    public synchronized List<class_1799> catchFromPool(class_3218 world, PoolData pool, class_3222 player) {
        // Produces the drops for one catch and mutates the pool. The catch count falls first, and
        // when it reaches zero a respawn time is stamped, so tick can refill the pool later. The
        // lava branch ignores biome, weather and moon. The water branch adds weather, moon,
        // double-catch and rare rolls on top of the biome pair. Ends with method_80 after the pool
        // has changed.
        HarvestingConfig config = HarvestingConfig.get();
        List<class_1799> result = new ArrayList<>();
        boolean isEnchanted = pool.isEnchanted;
        // Decremented unconditionally, so callers must pass a pool that still has catches;
        // getNearbyPool only returns such pools.
        pool.remainingCatches--;

        // Lava is judged from the block or fluid at the pool position at catch time, so a pool
        // whose liquid changed since seeding follows its current liquid.
        boolean isLava = world.method_8320(pool.pos).method_27852(net.minecraft.class_2246.field_10164) ||
                world.method_8316(pool.pos).method_39360(class_3612.field_15908);

        // Retrieve rod stats
        net.minecraft.class_1799 heldMain = player.method_6047();
        net.minecraft.class_1799 heldOff = player.method_6079();
        AncientFishingRodItem rod = null;
        // The main hand wins when both hands hold an AncientFishingRodItem. Any other rod leaves
        // rod null, which turns off double catches, ocean and lunar luck, and the XP bonus.
        if (heldMain.method_7909() instanceof AncientFishingRodItem r) rod = r;
        else if (heldOff.method_7909() instanceof AncientFishingRodItem r2) rod = r2;

        // Enchanted pools double every primary-fish stack: 2 items instead of 1, including the
        // extra stack from a double catch.
        int count = isEnchanted ? 2 : 1;

        if (isLava) {
            // Lava Puddle mechanics
            class_1792 primaryFish = world.field_9229.method_43056() ? ModItems.MAGMA_GUPPY : ModItems.OBSIDIAN_SNAPPER;
            result.add(new net.minecraft.class_1799(primaryFish, count));

            // A double catch needs a rod and a method_43057 draw below rod.getDoubleCatchChance();
            // the extra stack copies the primary fish and count.
            if (rod != null && world.field_9229.method_43057() < rod.getDoubleCatchChance()) {
                result.add(new net.minecraft.class_1799(primaryFish, count));
                player.method_7353(net.minecraft.class_2561.method_43470("🔥 Doppelfang aus dem Magmateich!").method_27692(net.minecraft.class_124.field_1065), true);
            }

            // Enchanted pools always yield a rare item. Otherwise the method_43058 draw must fall
            // below 0.35. The item is a coin flip between the relic and a vanilla item.
            if (isEnchanted || world.field_9229.method_43058() < 0.35) {
                class_1792 rareItem = world.field_9229.method_43056() ? ModItems.ANCIENT_SUNKEN_RELIC : net.minecraft.class_1802.field_22021;
                result.add(new net.minecraft.class_1799(rareItem, 1));
            }

            // Message and sound differ for enchanted pools only; the item rolls above do not
            // depend on this branch.
            if (isEnchanted) {
                player.method_7353(net.minecraft.class_2561.method_43470("🔥 Verzauberter Magmateich geplündert!").method_27692(net.minecraft.class_124.field_1065), true);
                world.method_43128(null, pool.pos.method_10263(), pool.pos.method_10264(), pool.pos.method_10260(),
                        net.minecraft.class_3417.field_23116, net.minecraft.class_3419.field_15248, 1.2f, 1.6f);
            } else {
                player.method_7353(net.minecraft.class_2561.method_43470("🔥 Magmateich-Fang geborgen!").method_27692(net.minecraft.class_124.field_1065), true);
                world.method_43128(null, pool.pos.method_10263(), pool.pos.method_10264(), pool.pos.method_10260(),
                        net.minecraft.class_3417.field_15202, net.minecraft.class_3419.field_15248, 1.0f, 1.2f);
            }
            // Lava catches award 50 base XP, or 80 when enchanted, above the 30 and 60 that
            // awardFishingXp gives for water. The position is the block centre raised by 0.8.
            awardFishingXpAmount(player, isEnchanted ? 80 : 50, rod, pool.pos.method_10263() + 0.5, pool.pos.method_10264() + 0.8, pool.pos.method_10260() + 0.5);

        } else {
            // Water Puddle mechanics
            BiomeFishPair fishPair = getBiomeFish(world, pool.pos);
            // Biome lookup uses the pool position, so the pair reflects where the pool lies, not
            // where the player stands.
            class_1792 chosenPrimary = world.field_9229.method_43056() ? fishPair.primaryA : fishPair.primaryB;
            result.add(new net.minecraft.class_1799(chosenPrimary, count));

            // Weather type drops
            if (config.enableWeatherModifiers) {
                // Because of the else-if, a call where method_8546 holds takes only the thunder
                // rolls; the rain roll below runs only when it does not.
                if (world.method_8546()) {
                    // Thunderstorm
                    if (world.field_9229.method_43058() < 0.45) {
                        class_1792 thunderFish = world.field_9229.method_43056() ? ModItems.LIGHTNING_EEL : ModItems.THUNDERFIN_TUNA;
                        result.add(new net.minecraft.class_1799(thunderFish, 1));
                    }
                    // Independent of the 0.45 thunder-fish roll above, so a storm catch can add
                    // both, one or neither of the extra items.
                    if (world.field_9229.method_43058() < config.thunderRareCatchBonus) {
                        result.add(new net.minecraft.class_1799(ModItems.ELECTRIC_OCEAN_CRATE, 1));
                    }
                } else if (world.method_8419()) {
                    // Rain/Downpour
                    if (world.field_9229.method_43058() < 0.35) {
                        result.add(new net.minecraft.class_1799(ModItems.THUNDERFIN_TUNA, 1));
                    }
                }
            }

            // Moon mechanics
            if (config.enableMoonModifiers) {
                // Only phases 0 and 4 change drops. Each adds an extra fish on a fixed 0.40 roll
                // and a separate config-driven rare roll, and the two rolls are independent.
                int moonPhase = world.method_30273();
                if (moonPhase == 0) {
                    if (world.field_9229.method_43058() < 0.40) result.add(new net.minecraft.class_1799(ModItems.MOONFIN_SNAPPER, 1));
                    if (world.field_9229.method_43058() < config.fullMoonLuminousDropChance) result.add(new net.minecraft.class_1799(ModItems.LUMINOUS_PEARL, 1));
                } else if (moonPhase == 4) {
                    if (world.field_9229.method_43058() < 0.40) result.add(new net.minecraft.class_1799(ModItems.SHADOWFIN_PIKE, 1));
                    if (world.field_9229.method_43058() < config.newMoonShadowDropChance) result.add(new net.minecraft.class_1799(ModItems.DARKVOID_SHELL, 1));
                }
            }

            // Double fish check
            if (rod != null && world.field_9229.method_43057() < rod.getDoubleCatchChance()) {
                // Reuses chosenPrimary and count, so a double catch at an enchanted pool adds
                // another stack of two.
                result.add(new net.minecraft.class_1799(chosenPrimary, count));
                player.method_7353(net.minecraft.class_2561.method_43470("🐟 Double Fish Catch!").method_27692(net.minecraft.class_124.field_1075), true);
                world.method_43128(null, pool.pos.method_10263(), pool.pos.method_10264(), pool.pos.method_10260(),
                        net.minecraft.class_3417.field_14627, net.minecraft.class_3419.field_15248, 0.8f, 1.4f);
            }

            // Biome & Luck based rare drop check
            double rareChance = config.rareAquaticDropChance;
            // Bonuses add up without a cap. Example: base 0.05, rain bonus 0.10 and ocean luck 0.5
            // (adding 0.15), with no lunar bonus, give a rareChance of 0.30.
            if (config.enableWeatherModifiers && world.method_8419()) rareChance += config.rainRareCatchBonus;
            if (rod != null) {
                // Ocean luck is scaled by 0.30 and applies only when the stored biome path
                // contains one of these three words.
                if (fishPair.biomeStr.contains("ocean") || fishPair.biomeStr.contains("beach") || fishPair.biomeStr.contains("deep")) {
                    rareChance += rod.getOceanLuck() * 0.30;
                }
                // Lunar luck applies when method_23886 holds or on moon phase 0, and it runs even
                // when enableMoonModifiers is off, since it sits outside that check.
                if (world.method_23886() || world.method_30273() == 0) {
                    rareChance += rod.getLunarLuck() * 0.30;
                }
            }

            // Enchanted pools skip the roll and always add one of rareA or rareB.
            if (isEnchanted || world.field_9229.method_43058() < rareChance) {
                class_1792 chosenRare = world.field_9229.method_43056() ? fishPair.rareA : fishPair.rareB;
                result.add(new net.minecraft.class_1799(chosenRare, 1));
            }

            // The water branch sends translation keys, unlike the lava branch, which sends literal
            // text.
            if (isEnchanted) {
                player.method_7353(net.minecraft.class_2561.method_43471("message.alternative_harvesting.enchanted_fishing"), true);
                world.method_43128(null, pool.pos.method_10263(), pool.pos.method_10264(), pool.pos.method_10260(),
                        net.minecraft.class_3417.field_26980, net.minecraft.class_3419.field_15248, 1.2f, 1.4f);
            } else {
                player.method_7353(net.minecraft.class_2561.method_43471("message.alternative_harvesting.pool_catch"), true);
                world.method_43128(null, pool.pos.method_10263(), pool.pos.method_10264(), pool.pos.method_10260(),
                        net.minecraft.class_3417.field_14660, net.minecraft.class_3419.field_15248, 1.0f, 1.2f);
            }
            // Water catches award 30 base XP, or 60 when enchanted, before the multiplier and rod
            // bonus in awardFishingXpAmount.
            awardFishingXp(player, isEnchanted, rod, pool.pos.method_10263() + 0.5, pool.pos.method_10264() + 0.8, pool.pos.method_10260() + 0.5);
        }

        // On depletion reset countdown based on Config settings
        if (pool.remainingCatches <= 0) {
            // The minimum is floored at 10 seconds, and the maximum is raised to at least the
            // minimum. Example: config 5 and 60 give minSec 10, maxSec 60 and a random offset
            // drawn with bound 50. Config 30 and 20 give a fixed 30-second delay, because the
            // bound would be zero.
            int minSec = Math.max(10, config.fishingPoolMinRespawnSeconds);
            int maxSec = Math.max(minSec, config.fishingPoolMaxRespawnSeconds);
            int delaySec = minSec + (maxSec > minSec ? world.field_9229.method_43048(maxSec - minSec) : 0);
            // The cast to long happens before multiplying by 1000, so large second counts don't
            // overflow int arithmetic.
            pool.respawnTimestamp = System.currentTimeMillis() + (long) delaySec * 1000;

            // Depletion effects follow the liquid found at catch time, not the liquid the pool was
            // seeded in.
            if (isLava) {
                world.method_43128(null, pool.pos.method_10263(), pool.pos.method_10264(), pool.pos.method_10260(),
                        net.minecraft.class_3417.field_19198, net.minecraft.class_3419.field_15245, 1.0f, 1.2f);
                world.method_14199(net.minecraft.class_2398.field_11237, pool.pos.method_10263() + 0.5, pool.pos.method_10264() + 1.0, pool.pos.method_10260() + 0.5, 15, 0.3, 0.1, 0.3, 0.05);
            } else {
                world.method_43128(null, pool.pos.method_10263(), pool.pos.method_10264(), pool.pos.method_10260(),
                        net.minecraft.class_3417.field_14810, net.minecraft.class_3419.field_15245, 1.0f, 1.0f);
                world.method_14199(net.minecraft.class_2398.field_11202, pool.pos.method_10263() + 0.5, pool.pos.method_10264() + 1.0, pool.pos.method_10260() + 0.5, 20, 0.4, 0.1, 0.4, 0.1);
            }
        }

        // method_80 runs after every catch, since remainingCatches always changes.
        method_80();
        return result;
    }

    /**
     * General wild fishing catches (no XP awarded outside pools).
     */
    public synchronized List<class_1799> catchGeneral(class_3218 world, net.minecraft.class_1536 bobber, class_3222 player) {
        // Rolls drops for a bobber outside any active pool. It never reads or changes the pools
        // map and awards no XP. From config it uses only rareAquaticDropChance.
        HarvestingConfig config = HarvestingConfig.get();
        List<class_1799> result = new ArrayList<>();

        // Lava is judged from the bobber entity itself. The void case needs the world key to equal
        // field_25181 and the bobber's y to be below 60.
        boolean inLava = bobber.method_5771();
        boolean inVoid = world.method_27983() == net.minecraft.class_1937.field_25181 && bobber.method_23318() < 60;

        class_1799 heldMain = player.method_6047();
        class_1799 heldOff = player.method_6079();
        AncientFishingRodItem rod = null;
        if (heldMain.method_7909() instanceof AncientFishingRodItem r) rod = r;
        else if (heldOff.method_7909() instanceof AncientFishingRodItem r2) rod = r2;

        // Lava takes precedence over the void case. The rare roll uses a flat 0.25 and ignores rod
        // luck, weather and moon.
        if (inLava) {
            class_1792 fish = world.field_9229.method_43056() ? ModItems.MAGMA_GUPPY : ModItems.OBSIDIAN_SNAPPER;
            result.add(new net.minecraft.class_1799(fish, 1));
            if (world.field_9229.method_43058() < 0.25) {
                result.add(new net.minecraft.class_1799(world.field_9229.method_43056() ? ModItems.ANCIENT_SUNKEN_RELIC : net.minecraft.class_1802.field_22021, 1));
            }
            if (rod != null && world.field_9229.method_43057() < rod.getDoubleCatchChance()) {
                result.add(new net.minecraft.class_1799(fish, 1));
                player.method_7353(net.minecraft.class_2561.method_43470("🔥 Doppelfang aus dem Magmameer!").method_27692(net.minecraft.class_124.field_1065), true);
            }
            player.method_7353(net.minecraft.class_2561.method_43470("🔥 Magma-Fang geborgen (Keine XP außerhalb von Teichen)").method_27692(net.minecraft.class_124.field_1065), true);
            world.method_8396(null, bobber.method_24515(), net.minecraft.class_3417.field_15202, net.minecraft.class_3419.field_15248, 1.0f, 1.2f);
        } else if (inVoid) {
            class_1792 fish = world.field_9229.method_43056() ? ModItems.VOIDTAIL_MINNOW : ModItems.MOONFIN_SNAPPER;
            result.add(new net.minecraft.class_1799(fish, 1));
            if (world.field_9229.method_43058() < 0.25) {
                result.add(new net.minecraft.class_1799(world.field_9229.method_43056() ? ModItems.COSMIC_DRIFTWOOD_CRATE : ModItems.LUMINOUS_PEARL, 1));
            }
            if (rod != null && world.field_9229.method_43057() < rod.getDoubleCatchChance()) {
                result.add(new net.minecraft.class_1799(fish, 1));
                player.method_7353(net.minecraft.class_2561.method_43470("🌌 Doppelfang aus der Leere!").method_27692(net.minecraft.class_124.field_1076), true);
            }
            player.method_7353(net.minecraft.class_2561.method_43470("🌌 Astral-Fang aus der Leere geborgen (Keine XP außerhalb von Teichen)").method_27692(net.minecraft.class_124.field_1076), true);
            world.method_8396(null, bobber.method_24515(), net.minecraft.class_3417.field_26980, net.minecraft.class_3419.field_15248, 1.2f, 1.5f);
        } else {
            // Plain water uses the biome pair at the bobber's block and applies only the
            // double-catch and base rare rolls, with no weather, moon or enchant effects.
            BiomeFishPair pair = getBiomeFish(world, bobber.method_24515());
            class_1792 chosenPrimary = world.field_9229.method_43056() ? pair.primaryA : pair.primaryB;
            result.add(new net.minecraft.class_1799(chosenPrimary, 1));

            if (rod != null && world.field_9229.method_43057() < rod.getDoubleCatchChance()) {
                result.add(new net.minecraft.class_1799(chosenPrimary, 1));
                player.method_7353(net.minecraft.class_2561.method_43470("🐟 Double Fish Catch!").method_27692(net.minecraft.class_124.field_1075), true);
            }

            // Unlike catchFromPool, no rain, ocean or lunar bonus is added to this chance.
            if (world.field_9229.method_43058() < config.rareAquaticDropChance) {
                class_1792 chosenRare = world.field_9229.method_43056() ? pair.rareA : pair.rareB;
                result.add(new net.minecraft.class_1799(chosenRare, 1));
            }
            player.method_7353(net.minecraft.class_2561.method_43470("🐟 Fang geborgen (Keine XP außerhalb von Teichen)").method_27692(net.minecraft.class_124.field_1080), true);
            world.method_8396(null, bobber.method_24515(), net.minecraft.class_3417.field_14660, net.minecraft.class_3419.field_15248, 1.0f, 1.2f);
        }
        return result;
    }

    /**
     * Updates visual world elements of pools and respawns exhausted pools.
     */
    public synchronized void tick(class_3218 world) {
        // When enableFishingPools is false, the method returns at once: no cleanup, particles,
        // refills or seeding. Respawn timestamps are wall-clock values, though, so they keep
        // expiring meanwhile.
        HarvestingConfig config = HarvestingConfig.get();
        if (!config.enableFishingPools) return;

        // One timestamp for the whole pass, so every pool is compared against the same instant.
        long now = System.currentTimeMillis();
        // An explicit iterator allows it.remove() inside the loop; calling pools.remove while
        // iterating a HashMap would throw a ConcurrentModificationException.
        Iterator<Map.Entry<class_2338, PoolData>> it = pools.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<class_2338, PoolData> entry = it.next();
            PoolData pool = entry.getValue();

            // Shifting block x and z right by 4 is floor division by 16, so x = -1 gives -1 and x
            // = 31 gives 1. Pools whose column fails this check are left as they are, neither
            // removed nor refilled.
            if (world.method_8393(pool.pos.method_10263() >> 4, pool.pos.method_10260() >> 4)) {
                boolean isWater = world.method_8320(pool.pos).method_27852(net.minecraft.class_2246.field_10382) ||
                                  world.method_8316(pool.pos).method_39360(class_3612.field_15910);
                boolean isLava = world.method_8320(pool.pos).method_27852(net.minecraft.class_2246.field_10164) ||
                                 world.method_8316(pool.pos).method_39360(class_3612.field_15908);

                // A pool survives while either liquid is present, so a water pool that turns to
                // lava stays and from then on behaves as a lava pool.
                if (!isWater && !isLava) {
                    // Fluid vanished, clean it up
                    it.remove();
                    method_80();
                    continue;
                }

                if (pool.remainingCatches > 0) {
                    // Active state visuals
                    double px = pool.pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 1.2;
                    double py = pool.pos.method_10264() + 1.02; // Floating on surface
                    double pz = pool.pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 1.2;

                    // Lava pools layer more particle types and add two extra effects when
                    // enchanted. Water pools add one enchant effect, and only on a 0.40 roll.
                    if (isLava) {
                        world.method_14199(net.minecraft.class_2398.field_11251, px, py + 0.05, pz, 2, 0.08, 0.02, 0.08, 0.015);
                        if (world.field_9229.method_43057() < 0.45f) {
                            world.method_14199(net.minecraft.class_2398.field_17430, px, py + 0.10, pz, 1, 0.03, 0.03, 0.03, 0.012);
                        }
                        if (world.field_9229.method_43057() < 0.35f) {
                            world.method_14199(net.minecraft.class_2398.field_11237, px, py + 0.05, pz, 1, 0.04, 0.02, 0.04, 0.01);
                        }
                        world.method_14199(net.minecraft.class_2398.field_11239, px, py, pz, 1, 0.04, 0.01, 0.04, 0.01);
                        if (world.field_9229.method_43057() < 0.5f) {
                            world.method_14199(net.minecraft.class_2398.field_11240, px, py, pz, 1, 0.03, 0.01, 0.03, 0.02);
                        }
                        if (pool.isEnchanted) {
                            world.method_14199(net.minecraft.class_2398.field_22246, px, py + 0.1, pz, 2, 0.08, 0.05, 0.08, 0.02);
                            world.method_14199(net.minecraft.class_2398.field_23114, px, py + 0.15, pz, 1, 0.05, 0.04, 0.05, 0.01);
                        }
                    } else {
                        world.method_14199(net.minecraft.class_2398.field_11241, px, py, pz, 1, 0.04, 0.01, 0.04, 0.01);
                        if (world.field_9229.method_43057() < 0.5f) {
                            world.method_14199(net.minecraft.class_2398.field_11202, px, py, pz, 1, 0.02, 0.01, 0.02, 0.02);
                        }
                        if (world.field_9229.method_43057() < 0.35f) {
                            world.method_14199(net.minecraft.class_2398.field_11244, px, py, pz, 1, 0.03, 0.0, 0.03, 0.01);
                        }
                        if (pool.isEnchanted && world.field_9229.method_43057() < 0.40f) {
                            world.method_14199(net.minecraft.class_2398.field_11208, px, py + 0.1, pz, 1, 0.08, 0.05, 0.08, 0.02);
                        }
                    }

                } else {
                    // Respawning state checks
                    if (now >= pool.respawnTimestamp) {
                        // Density cap: check how many active pools are nearby
                        int nearbyActive = 0;
                        // Counts other active pools within 32 of this one through method_19771.
                        // Spent neighbours don't count, and the count runs only once this pool is
                        // due.
                        for (PoolData other : pools.values()) {
                            if (other != pool && other.remainingCatches > 0 && other.pos.method_19771(pool.pos, 32.0)) {
                                nearbyActive++;
                            }
                        }

                        // Two or more active neighbours remove the spent pool for good instead of
                        // delaying it, which thins out crowded areas.
                        if (nearbyActive >= 2) {
                            // Vanish this pool
                            it.remove();
                            method_80();
                            continue;
                        }

                        // Replenish Pool
                        pool.remainingCatches = 2 + world.field_9229.method_43048(2);
                        // The enchant flag is rerolled on every refill, so a pool can gain or lose
                        // it between cycles.
                        pool.isEnchanted = world.field_9229.method_43058() < config.enchantedPoolChance;
                        if (isLava) {
                            world.method_43128(null, pool.pos.method_10263(), pool.pos.method_10264(), pool.pos.method_10260(),
                                    net.minecraft.class_3417.field_14576, net.minecraft.class_3419.field_15245, 1.0f, 1.0f);
                        } else {
                            world.method_43128(null, pool.pos.method_10263(), pool.pos.method_10264(), pool.pos.method_10260(),
                                    net.minecraft.class_3417.field_14591, net.minecraft.class_3419.field_15245, 0.8f, 1.1f);
                        }
                        // method_80 follows the refill, since both remainingCatches and
                        // isEnchanted changed.
                        method_80();
                    }
                }
            }
        }

        // Periodically spawn new puddles around players
        if (world.method_8510() % 100 == 0) {
            // Seeding depends on tick being called on the exact values of method_8510() that are
            // multiples of 100; any other value skips it.
            seedPoolsAroundPlayers(world, config);
        }
    }

    /**
     * Tries to spawn a new pool near a player that has fewer than two pools within 48 blocks.
     */
    private void seedPoolsAroundPlayers(class_3218 world, HarvestingConfig config) {
        // Adds at most one pool per call across all players. The first success returns, so players
        // later in method_18456 wait for a later round.
        for (class_3222 player : world.method_18456()) {
            class_2338 pPos = player.method_24515();
            
            // Count nearby puddles
            int nearbyPoolCount = 0;
            for (PoolData pool : pools.values()) {
                // Counts every pool within 48, spent or active, unlike tick's density cap, which
                // counts only active pools.
                if (pool.pos.method_19771(pPos, 48.0)) {
                    nearbyPoolCount++;
                }
            }

            if (nearbyPoolCount < 2) {
                // Scan a few random spots around player to find water/lava
                for (int attempt = 0; attempt < 12; attempt++) {
                    // method_43048(60) minus 30 centres the random column on the player on both
                    // axes, and each of the 12 attempts picks a fresh column.
                    int rx = pPos.method_10263() + (world.field_9229.method_43048(60) - 30);
                    int rz = pPos.method_10260() + (world.field_9229.method_43048(60) - 30);

                    // Only columns for which method_8393 holds are probed; the others use up the
                    // attempt.
                    if (world.method_8393(rx >> 4, rz >> 4)) {
                        // When comp_643 holds, the scan starts 12 above the player, capped at 120.
                        // Otherwise it starts one below the method_8624 value for that column.
                        int startY = world.method_8597().comp_643() 
                                ? Math.min(pPos.method_10264() + 12, 120) 
                                : world.method_8624(class_2902.class_2903.field_13202, rx, rz) - 1;

                        class_2338 foundPos = null;
                        // Scans down to 30 below the player or one above method_31607, whichever
                        // is higher. Example: a player at y 64 scans down to 34. If startY is
                        // already under that floor, the loop does not run.
                        for (int y = startY; y >= Math.max(world.method_31607() + 1, pPos.method_10264() - 30); y--) {
                            class_2338 check = new class_2338(rx, y, rz);
                            boolean isLiquid = (world.method_8320(check).method_27852(net.minecraft.class_2246.field_10382) ||
                                               world.method_8316(check).method_39360(class_3612.field_15910)) ||
                                               (world.method_8320(check).method_27852(net.minecraft.class_2246.field_10164) ||
                                               world.method_8316(check).method_39360(class_3612.field_15908));

                            // The first liquid block with method_22347 true above it is taken, so
                            // the candidate is a top surface block rather than a submerged one.
                            if (isLiquid && world.method_22347(check.method_10084())) {
                                foundPos = check;
                                break;
                            }
                        }

                        // containsKey rejects an exact duplicate; the loop below also rejects any
                        // candidate within 18 of an existing pool.
                        if (foundPos != null && !pools.containsKey(foundPos)) {
                            // Enforce distance constraint (min 18 blocks apart)
                            boolean tooClose = false;
                            int poolsNearCandidate = 0;
                            // Breaking on tooClose leaves poolsNearCandidate partly counted, which
                            // is harmless because tooClose alone rejects the candidate.
                            for (PoolData existing : pools.values()) {
                                if (existing.pos.method_19771(foundPos, 18.0)) {
                                    tooClose = true;
                                    break;
                                }
                                if (existing.pos.method_19771(foundPos, 32.0)) {
                                    poolsNearCandidate++;
                                }
                            }

                            // A candidate needs no pool within 18 and fewer than two within 32,
                            // matching the two-neighbour limit tick applies when it refills a
                            // pool.
                            if (!tooClose && poolsNearCandidate < 2) {
                                boolean isWater = world.method_8320(foundPos).method_27852(net.minecraft.class_2246.field_10382) ||
                                                  world.method_8316(foundPos).method_39360(class_3612.field_15910);
                                boolean isLava = world.method_8320(foundPos).method_27852(net.minecraft.class_2246.field_10164) ||
                                                 world.method_8316(foundPos).method_39360(class_3612.field_15908);

                                // Water is tested first, so a block that counts as both liquids is
                                // checked by isValidWaterBody only.
                                if (isWater && isValidWaterBody(world, foundPos)) {
                                    boolean isEnchanted = world.field_9229.method_43058() < config.enchantedPoolChance;
                                    // New pools start active with 2 plus method_43048(2) catches
                                    // and a respawnTimestamp of 0L, which is only read after the
                                    // pool has been depleted.
                                    pools.put(foundPos, new PoolData(foundPos, 2 + world.field_9229.method_43048(2), isEnchanted, 0L));
                                    method_80();
                                    // Returning here ends seeding for every remaining player and
                                    // attempt in this round.
                                    return;
                                } else if (isLava && isValidLavaBody(world, foundPos)) {
                                    boolean isEnchanted = world.field_9229.method_43058() < config.enchantedPoolChance;
                                    pools.put(foundPos, new PoolData(foundPos, 2 + world.field_9229.method_43048(2), isEnchanted, 0L));
                                    method_80();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Besides the 3x3 rule, the block above pos must not be water. The centre is checked again in
     * the loop at dx = 0, dz = 0, and only blocks at pos's height are examined.
     */
    private boolean isValidWaterBody(class_3218 world, class_2338 pos) {
        // Needs 3x3 water area on surface
        if (!world.method_8320(pos).method_27852(net.minecraft.class_2246.field_10382) &&
            !world.method_8316(pos).method_39360(class_3612.field_15910)) return false;
        // Water directly above means pos lies below the surface, so control skips to the final
        // false.
        if (!world.method_8320(pos.method_10084()).method_27852(net.minecraft.class_2246.field_10382) &&
            !world.method_8316(pos.method_10084()).method_39360(class_3612.field_15910)) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    class_2338 nPos = pos.method_10069(dx, 0, dz);
                    if (!world.method_8320(nPos).method_27852(net.minecraft.class_2246.field_10382) &&
                        !world.method_8316(nPos).method_39360(class_3612.field_15910)) return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Same rules as isValidWaterBody with lava: pos must hold lava, the block above must not, and
     * the full 3x3 at pos's height must be lava.
     */
    private boolean isValidLavaBody(class_3218 world, class_2338 pos) {
        if (!world.method_8320(pos).method_27852(net.minecraft.class_2246.field_10164) &&
            !world.method_8316(pos).method_39360(class_3612.field_15908)) return false;
        if (!world.method_8320(pos.method_10084()).method_27852(net.minecraft.class_2246.field_10164) &&
            !world.method_8316(pos.method_10084()).method_39360(class_3612.field_15908)) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    class_2338 nPos = pos.method_10069(dx, 0, dz);
                    if (!world.method_8320(nPos).method_27852(net.minecraft.class_2246.field_10164) &&
                        !world.method_8316(nPos).method_39360(class_3612.field_15908)) return false;
                }
            }
            return true;
        }
        return false;
    }

    // Grants professions XP for Fishing
    private void awardFishingXp(class_3222 player, boolean isEnchanted, AncientFishingRodItem rod, double x, double y, double z) {
        // Water-pool base amounts, 30 or 60 when enchanted, passed on for scaling in
        // awardFishingXpAmount.
        awardFishingXpAmount(player, isEnchanted ? 60 : 30, rod, x, y, z);
    }

    // Variant without location data
    private void awardFishingXp(class_3222 player, boolean isEnchanted, AncientFishingRodItem rod) {
        // Passes NaN for all three coordinates, which grantProfessionsXp forwards unchanged to
        // whichever reflective method it finds.
        awardFishingXp(player, isEnchanted, rod, Double.NaN, Double.NaN, Double.NaN);
    }

    private void awardFishingXpAmount(class_3222 player, int baseXp, AncientFishingRodItem rod, double x, double y, double z) {
        HarvestingConfig config = HarvestingConfig.get();
        // With hookToProfessions off, no XP is granted at all, not even when the professions mod
        // is loaded.
        if (!config.hookToProfessions) return;
        float rodBonus = rod != null ? rod.getFishingXpBonus() : 0.0f;
        // Scales by the config multiplier and one plus the rod bonus, then rounds. Example: base
        // 30, multiplier 1.5 and rod bonus 0.2 give 30 * 1.5 * 1.2 = 54.
        int finalXp = (int) Math.round(baseXp * config.fishingXpMultiplier * (1.0f + rodBonus));
        grantProfessionsXp(player, "fishing", finalXp, 1, x, y, z);
    }

    // Variant without location data
    private void awardFishingXpAmount(class_3222 player, int baseXp, AncientFishingRodItem rod) {
        // Forwards NaN coordinates to the positional overload above.
        awardFishingXpAmount(player, baseXp, rod, Double.NaN, Double.NaN, Double.NaN);
    }

    /**
     * Reflective handles cached in static fields and shared by all worlds. They are resolved once
     * on the first call after the mod check passes, and a handle stays null when its signature is
     * absent.
     */
    private static java.lang.reflect.Method addProfessionXpMethod = null;
    private static java.lang.reflect.Method tryAwardXpWithPosMethod = null;
    private static java.lang.reflect.Method tryAwardXpMethod = null;
    private static java.lang.reflect.Method addProfessionXpWithPosMethod = null;
    /**
     * Set before any lookup, so a failed class lookup is never retried: later calls find every
     * handle null and invoke nothing.
     */
    private static boolean reflectionChecked = false;

    /**
     * Reflectively grants Professions XP if present.
     */
    private static void grantProfessionsXp(class_3222 player, String profession, int xp, int reqLevel, double x, double y, double z) {
        // Checked on every call before any reflection, so nothing is resolved or cached while the
        // mod is absent.
        if (!net.fabricmc.loader.api.FabricLoader.getInstance().isModLoaded("dalsavik_professions")) return;
        try {
            if (!reflectionChecked) {
                reflectionChecked = true;
                // A missing class throws ClassNotFoundException, which reaches the outer catch and
                // is logged once, since reflectionChecked is already true.
                Class<?> managerClass = Class.forName("net.dalsavik.professions.player.PlayerProfessionManager");

                // 7-param tryAwardProfessionXp with position
                try {
                    tryAwardXpWithPosMethod = managerClass.getMethod("tryAwardProfessionXp", class_3222.class, String.class, int.class, int.class, double.class, double.class, double.class);
                } catch (NoSuchMethodException e) {
                    LOGGER.warn("Failed to find tryAwardProfessionXp (with pos) on PlayerProfessionManager: {}", e.getMessage());
                }

                // 4-param tryAwardProfessionXp without position
                try {
                    tryAwardXpMethod = managerClass.getMethod("tryAwardProfessionXp", class_3222.class, String.class, int.class, int.class);
                } catch (NoSuchMethodException e) {
                    LOGGER.warn("Failed to find tryAwardProfessionXp on PlayerProfessionManager: {}", e.getMessage());
                }

                // Direct addProfessionXp with position
                try {
                    addProfessionXpWithPosMethod = managerClass.getMethod("addProfessionXp", class_3222.class, String.class, int.class, double.class, double.class, double.class);
                } catch (NoSuchMethodException e) {
                    LOGGER.warn("Failed to find addProfessionXp (with pos) on PlayerProfessionManager: {}", e.getMessage());
                }

                // 3-param direct addProfessionXp
                try {
                    addProfessionXpMethod = managerClass.getMethod("addProfessionXp", class_3222.class, String.class, int.class);
                } catch (NoSuchMethodException e) {
                    LOGGER.warn("Failed to find addProfessionXp on PlayerProfessionManager: {}", e.getMessage());
                }
            }

            // Only the first non-null handle is invoked, in this order: addProfessionXp with
            // position, without position, then tryAwardProfessionXp with position, then without.
            // invoke receives null as its target, so the found methods must be static.
            if (addProfessionXpWithPosMethod != null) {
                addProfessionXpWithPosMethod.invoke(null, player, profession, xp, x, y, z);
            } else if (addProfessionXpMethod != null) {
                addProfessionXpMethod.invoke(null, player, profession, xp);
            } else if (tryAwardXpWithPosMethod != null) {
                tryAwardXpWithPosMethod.invoke(null, player, profession, xp, 85, x, y, z);
            } else if (tryAwardXpMethod != null) {
                tryAwardXpMethod.invoke(null, player, profession, xp, 85);
            }
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown inside the target method, is
            // logged and swallowed, so a catch never fails because of XP.
            LOGGER.warn("Failed to invoke profession XP methods via reflection: {}", e.getMessage(), e);
        }
    }

    // Variant without position
    private static void grantProfessionsXp(class_3222 player, String profession, int xp, int reqLevel) {
        // Forwards NaN coordinates to the positional overload; used for the fixed mob-catch XP
        // grants.
        grantProfessionsXp(player, profession, xp, reqLevel, Double.NaN, Double.NaN, Double.NaN);
    }

    /**
     * Maps a player UUID to the bobber id of that player's running minigame. Being static, it is
     * shared across worlds and not saved.
     */
    private static final Map<java.util.UUID, Integer> ACTIVE_FISHING_PLAYERS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Presence alone counts; the stored bobber id is not checked here.
     */
    public static boolean isPlayerInMinigame(java.util.UUID uuid) {
        return ACTIVE_FISHING_PLAYERS.containsKey(uuid);
    }

    public static void registerActiveMinigame(java.util.UUID uuid, int bobberId) {
        // put overwrites any earlier bobber for the same player, so only the latest bobber's
        // result is accepted later.
        ACTIVE_FISHING_PLAYERS.put(uuid, bobberId);
    }

    public static void unregisterActiveMinigame(java.util.UUID uuid) {
        ACTIVE_FISHING_PLAYERS.remove(uuid);
    }

    /**
     * Links a bobber entity id to a hooked mob's entity id; handleFishingMinigameResult consumes
     * the link to choose the mob path.
     */
    private static final Map<Integer, Integer> BOBBER_TO_MOB = new java.util.concurrent.ConcurrentHashMap<>();

    public static void registerMobBobber(int bobberId, int mobId) {
        BOBBER_TO_MOB.put(bobberId, mobId);
    }

    public static Integer removeMobForBobber(int bobberId) {
        // Returns null when the bobber has no linked mob, which sends handleFishingMinigameResult
        // down the fish path.
        return BOBBER_TO_MOB.remove(bobberId);
    }

    /**
     * Settles a finished minigame: it validates the bobber, resolves a mob or fish outcome, then
     * runs shared cleanup that clears field_7513, plays a sound, calls method_23667, damages the
     * rod on success, sends the finish packet and calls method_7906 with 10 for each hand holding
     * a class_1787.
     */
    public static void handleFishingMinigameResult(class_3222 player, int bobberId, boolean caught) {
        if (player == null) return;
        // Removed before validation, so a mismatched bobber id still clears the player's
        // registration and the result is ignored.
        Integer activeBobberId = ACTIVE_FISHING_PLAYERS.remove(player.method_5667());
        if (activeBobberId == null || activeBobberId.intValue() != bobberId) return;
        
        // A player without a method_51469 world stops here, after the registration has already
        // been cleared.
        if (player.method_51469() == null) return;
        net.minecraft.class_3218 world = player.method_51469();

        // The main hand is chosen when it holds a class_1787, otherwise the off hand even if it
        // holds none. rodStack is captured now, so the later durability damage hits this stack.
        net.minecraft.class_1268 rodHand = player.method_6047().method_7909() instanceof net.minecraft.class_1787 
                ? net.minecraft.class_1268.field_5808 : net.minecraft.class_1268.field_5810;
        net.minecraft.class_1799 rodStack = player.method_5998(rodHand);

        // The mob link is consumed even when the mob is gone, so a bobber id is settled as a mob
        // catch at most once.
        Integer mobId = removeMobForBobber(bobberId);
        if (mobId != null) {
            net.minecraft.class_1297 mobEnt = world.method_8469(mobId);
            net.minecraft.class_1297 bobberEnt = world.method_8469(bobberId);
            
            // A caught result whose entity is missing or not a class_1309 takes the else branch
            // and reports an escape.
            if (caught && mobEnt instanceof net.minecraft.class_1309 mob) {
                // Damage the mob and apply effects
                mob.method_5643(world.method_48963().method_48831(), 8.0f);
                mob.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 100, 3)); // 5s slowness
                mob.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 100, 1)); // 5s weakness

                // Spawn Soul Fragment (1-3 fragments) - auto-insert into Fishing Satchel when available.
                int soulCount = 1 + world.field_9229.method_43048(3);
                // Creates a stack of between one and three fragments: 1 plus method_43048(3).
                net.minecraft.class_1799 souls = new net.minecraft.class_1799(net.dalsavik.alternativeharvesting.item.ModItems.SOUL_FRAGMENT, soulCount);
                // The satchel gets the first try; only a stack it does not take is spawned in the
                // world near the mob.
                boolean consumed = net.dalsavik.alternativeharvesting.satchel.SatchelItem.tryAutoInsertIntoPlayerSatchel(player, net.dalsavik.alternativeharvesting.satchel.SatchelType.FISHING, souls);
                if (!consumed) {
                    net.minecraft.class_1542 item = new net.minecraft.class_1542(world, mob.method_23317(), mob.method_23318() + 0.5, mob.method_23321(), souls);
                    double dx = player.method_23317() - mob.method_23317();
                    double dy = player.method_23318() - mob.method_23318();
                    double dz = player.method_23321() - mob.method_23321();
                    // Velocity is 0.1 of the offset toward the player, plus a lift of 0.08 times
                    // the fourth root of the distance. For an offset of (16, 0, 0) that gives
                    // (1.6, 0.32, 0).
                    item.method_18800(
                        dx * 0.1,
                        dy * 0.1 + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08,
                        dz * 0.1
                    );
                    world.method_8649(item);
                }

                // Dramatic Particles & Sounds
                world.method_14199(net.minecraft.class_2398.field_23114, mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(), 25, 0.3, 0.5, 0.3, 0.08);
                world.method_14199(net.minecraft.class_2398.field_22246, mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(), 15, 0.2, 0.4, 0.2, 0.05);
                world.method_14199(net.minecraft.class_2398.field_17909, mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);

                world.method_8396(null, mob.method_24515(), net.minecraft.class_3417.field_23060, net.minecraft.class_3419.field_15248, 1.5f, 1.0f);
                world.method_8396(null, mob.method_24515(), net.minecraft.class_3417.field_23117.comp_349(), net.minecraft.class_3419.field_15248, 1.2f, 1.6f);

                player.method_7353(net.minecraft.class_2561.method_43470("§d🔮 Seelenfragment extrahiert! (" + soulCount + "x Seelenfragment)").method_27692(net.minecraft.class_124.field_1076), true);
                // Mob catches grant fixed amounts, 75 fishing and 50 exploration, that skip
                // fishingXpMultiplier, rod bonuses and the hookToProfessions check.
                grantProfessionsXp(player, "fishing", 75, 1);
                grantProfessionsXp(player, "exploration", 50, 1);
            } else {
                // Missed or struggled out
                world.method_8396(null, player.method_24515(), net.minecraft.class_3417.field_14879, net.minecraft.class_3419.field_15248, 1.0f, 0.6f);
                player.method_7353(net.minecraft.class_2561.method_43470("§c✘ Die Seele ist entwischt!").method_27692(net.minecraft.class_124.field_1061), true);
            }

            // The bobber is removed whether the mob was caught or escaped.
            if (bobberEnt != null) {
                bobberEnt.method_31472();
            }
        } else {
            // Without a mob link, the entity must still be a class_1536; if not, nothing drops,
            // but the shared cleanup below still runs.
            net.minecraft.class_1297 entity = world.method_8469(bobberId);
            if (entity instanceof net.minecraft.class_1536 bobber) {
                if (caught) {
                    // Catch fishes
                    PoolData pool = get(world).getNearbyPool(bobber.method_24515(), 6.0);
                    List<class_1799> drops;
                    if (pool != null) {
                        drops = get(world).catchFromPool(world, pool, player);
                    } else {
                        drops = get(world).catchGeneral(world, bobber, player);
                    }

                    // Spawn loot items using dynamic throwing arcs and auto-insert into Fishing Satchel
                    for (net.minecraft.class_1799 drop : drops) {
                        // Each drop is offered to the satchel separately, so part of a catch can
                        // go in while the rest is thrown with the same arc formula as soul
                        // fragments.
                        boolean consumed = net.dalsavik.alternativeharvesting.satchel.SatchelItem.tryAutoInsertIntoPlayerSatchel(player, net.dalsavik.alternativeharvesting.satchel.SatchelType.FISHING, drop);
                        if (!consumed) {
                            net.minecraft.class_1542 itemEntity = new net.minecraft.class_1542(world, bobber.method_23317(), bobber.method_23318(), bobber.method_23321(), drop);
                            double dx = player.method_23317() - bobber.method_23317();
                            double dy = player.method_23318() - bobber.method_23318();
                            double dz = player.method_23321() - bobber.method_23321();
                            itemEntity.method_18800(
                                dx * 0.1,
                                dy * 0.1 + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08,
                                dz * 0.1
                            );
                            world.method_8649(itemEntity);
                        }
                    }

                    // Incremented only on a successful fish catch, not on misses or mob catches.
                    player.method_7339(net.minecraft.class_3468.field_15391, 1);
                    bobber.method_31472();
                } else {
                    // Missed fish - play a retract sound
                    if (bobber.method_5771()) {
                        // The miss sound follows the same three cases as catchGeneral: lava, then
                        // field_25181 below y 60, then ordinary water.
                        world.method_8396(null, bobber.method_24515(), net.minecraft.class_3417.field_19198, net.minecraft.class_3419.field_15254, 0.8f, 1.0f);
                    } else if (world.method_27983() == net.minecraft.class_1937.field_25181 && bobber.method_23318() < 60) {
                        world.method_8396(null, bobber.method_24515(), net.minecraft.class_3417.field_14879, net.minecraft.class_3419.field_15254, 0.8f, 0.8f);
                    } else {
                        world.method_8396(null, bobber.method_24515(), net.minecraft.class_3417.field_14660, net.minecraft.class_3419.field_15254, 0.8f, 0.8f);
                    }
                    bobber.method_31472();
                }
            }
        }

        // Runs for every settled result, whichever branch ran above.
        player.field_7513 = null;
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15093, net.minecraft.class_3419.field_15248, 1.0f, 1.0f);
        player.method_23667(rodHand, true);

        // Apply durability damage to the rod
        if (caught && rodStack.method_7909() instanceof net.minecraft.class_1787) {
            // Only a successful result costs durability, and only when the captured stack is still
            // a class_1787.
            rodStack.method_7956(1, player, p -> p.method_20236(rodHand));
        }

        // Sent after drops and durability are settled.
        net.dalsavik.alternativeharvesting.network.HarvestMinigameNetwork.sendFinishFishing(player);

        if (player.method_6047().method_7909() instanceof net.minecraft.class_1787) {
            // Both hands are checked separately, so rods in both hands each get method_7906 with
            // 10.
            player.method_7357().method_7906(player.method_6047().method_7909(), 10);
        }
        if (player.method_6079().method_7909() instanceof net.minecraft.class_1787) {
            player.method_7357().method_7906(player.method_6079().method_7909(), 10);
        }
    }

    // Serialization logic
    public class_2487 method_75(class_2487 nbt) {
        // Writes every pool, spent or active, so respawn timestamps and enchant flags survive a
        // restart.
        net.minecraft.class_2499 list = new net.minecraft.class_2499();
        for (PoolData pool : pools.values()) {
            list.add(pool.toNbt());
        }
        nbt.method_10566("pools", list);
        return nbt;
    }

    public static FishingPoolManager fromNbt(net.minecraft.class_2487 nbt) {
        FishingPoolManager manager = new FishingPoolManager();
        // Reads pools only when method_10573 confirms the "pools" entry with type 9; otherwise an
        // empty manager is returned.
        if (nbt.method_10573("pools", 9)) {
            net.minecraft.class_2499 list = nbt.method_10554("pools", 10);
            for (int i = 0; i < list.size(); i++) {
                PoolData p = PoolData.fromNbt(list.method_10602(i));
                // Keyed by the rebuilt position, so two saved entries at one position collapse
                // into the later one.
                manager.pools.put(p.pos, p);
            }
        }
        return manager;
    }
}
