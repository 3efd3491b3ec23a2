/*
 * Builds the item lists for the three reward waves of a finished map, including the relic tablets
 * among them. Each wave method derives counts and qualities from the map's tier, its tier
 * category, and multipliers read from the instance's affix tag and the owner's atlas state. The
 * overloads without an atlas pass null, which drops every atlas bonus. Gear comes from
 * createRolledRpgGear, which picks an item of the matching gear tier and rolls affixes onto it.
 * Tablets come from createRolledTablet, which also picks a weighted tileset, and a null instance
 * counts as a tier 1 map without affixes.
 */
package net.dalsavik.maps.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.dalsavik.ancientgear.item.ModItems;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.gearaffixes.affix.AffixManager;
import net.dalsavik.maps.affix.AffixRoller;
import net.dalsavik.maps.affix.MapAffix;
import net.dalsavik.maps.atlas.PlayerAtlasState;
import net.dalsavik.maps.dungeon.MapTileset;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.instance.MapInstanceManager;
import net.dalsavik.maps.item.MapTierCategory;
import net.dalsavik.maps.item.RelicTabletItem;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;

public final class MapRewardRoller {
    private MapRewardRoller() {}

    /**
     * Starts from the atlas multiplier for the map's tileset (1.0 without an atlas or instance)
     * and adds the tablet and fragment quantity percentages; atlas 1.1 with item_quantity 20 and
     * extra_quantity 10 gives 1.1 + 0.30 = 1.4. The result is never below 1.0.
     */
    private static float getEffectiveQuantityMultiplier(MapInstance instance, PlayerAtlasState atlas) {
        float mult = atlas != null && instance != null ? atlas.getItemQuantityMultiplier(instance.getTileset()) : 1.0f;
        if (instance != null && instance.getAffixes() != null) {
            class_2487 aff = instance.getAffixes();
            // The lower-case key wins over the capitalized one; if both are missing the value is
            // 0.
            int tabletQuant = aff.method_10545("item_quantity") ? aff.method_10550("item_quantity")
                            : aff.method_10545("ItemQuantity") ? aff.method_10550("ItemQuantity") : 0;
            int fragQuant = aff.method_10545("extra_quantity") ? aff.method_10550("extra_quantity") : 0;
            // A zero here, whether stored or missing, falls back to the increased_quantity affix,
            // which is read as a fraction and turned into a percentage: 0.25 becomes 25.
            if (tabletQuant == 0) {
                double incQuant = MapInstanceManager.getAffixValue(aff, "increased_quantity");
                tabletQuant = (int) Math.round(incQuant * 100.0);
            }
            mult += (tabletQuant + fragQuant) / 100.0f;
        }
        return Math.max(1.0f, mult);
    }

    /**
     * Uses the same key lookup and fallback as the quantity multiplier but has no atlas part and
     * returns a fraction: item_rarity 50 gives 0.5. Negative totals become 0.
     */
    private static double getEffectiveRarityBonus(MapInstance instance) {
        if (instance != null && instance.getAffixes() != null) {
            class_2487 aff = instance.getAffixes();
            int tabletRarity = aff.method_10545("item_rarity") ? aff.method_10550("item_rarity")
                            : aff.method_10545("ItemRarity") ? aff.method_10550("ItemRarity") : 0;
            int fragRarity = aff.method_10545("extra_rarity") ? aff.method_10550("extra_rarity") : 0;
            if (tabletRarity == 0) {
                double incRarity = MapInstanceManager.getAffixValue(aff, "increased_rarity");
                tabletRarity = (int) Math.round(incRarity * 100.0);
            }
            return Math.max(0.0, (tabletRarity + fragRarity) / 100.0);
        }
        return 0.0;
    }

    /**
     * Tiers up to 3 map to gear tier 1, 4-6 to 2, 7-10 to 3, 11-14 to 4, and anything above 14 to
     * 5.
     */
    private static GearTier mapTierToGearTier(int mapTier) {
        if (mapTier <= 3) return GearTier.TIER_1;
        if (mapTier <= 6) return GearTier.TIER_2;
        if (mapTier <= 10) return GearTier.TIER_3;
        if (mapTier <= 14) return GearTier.TIER_4;
        return GearTier.TIER_5;
    }

    /**
     * Prefers a random gear item of the matching gear tier, then any gear item, then the given
     * fallback. Failures while picking or rolling affixes are swallowed, so a stack is always
     * returned, and it gets both quality tags with qualityName exactly as passed.
     */
    private static class_1799 createRolledRpgGear(int mapTier, String qualityName, class_1792 fallbackVanillaItem, Random random) {
        GearTier targetGearTier = mapTierToGearTier(mapTier);
        class_1792 chosenItem = fallbackVanillaItem;
        try {
            java.util.List<class_1792> allGear = ModItems.ALL_GEAR;
            if (allGear != null && !allGear.isEmpty()) {
                java.util.List<class_1792> tierMatches = new java.util.ArrayList<>();
                for (class_1792 item : allGear) {
                    if (item instanceof IGearItem gearItem && gearItem.getTier() == targetGearTier) {
                        tierMatches.add(item);
                    }
                }
                if (!tierMatches.isEmpty()) {
                    chosenItem = tierMatches.get(random.nextInt(tierMatches.size()));
                } else {
                    chosenItem = allGear.get(random.nextInt(allGear.size()));
                }
            }
        } catch (Throwable e) {
        }

        class_1799 stack = new class_1799(chosenItem);
        try {
            // valueOf needs the upper-cased name; an unknown name throws and leaves the stack
            // without rolled affixes.
            AffixManager.Quality qEnum = AffixManager.Quality.valueOf(qualityName.toUpperCase());
            AffixManager.rollAffixes(stack, qEnum, random);
        } catch (Throwable e) {
        }

        stack.method_7948().method_10582("AffixQuality", qualityName);
        stack.method_7948().method_10582("GearQuality", qualityName);
        return stack;
    }

    public static java.util.List<class_1799> rollWave1(MapInstance instance, Random random) {
        return rollWave1(instance, null, random);
    }

    public static java.util.List<class_1799> rollWave1(MapInstance instance, PlayerAtlasState atlas, Random random) {
        int tier = instance != null ? instance.getTier() : 1;
        MapTierCategory cat = MapTierCategory.fromTier(tier);
        float quantMult = getEffectiveQuantityMultiplier(instance, atlas);

        java.util.List<class_1799> list = new java.util.ArrayList<>();

        int bonusBossRunes = instance != null ? (int) Math.round(MapInstanceManager.getAffixValue(instance.getAffixes(), "boss_awakened_runes")) : 0;

        // tier / 5 is integer division, so tier 12 gives 3 runes at multiplier 1 and 4 runes at
        // 1.4 (4.2 rounded); boss_awakened_runes is added after the floor of one.
        int runeCount = Math.max(1, Math.round((1 + tier / 5) * quantMult)) + bonusBossRunes;
        for (int i = 0; i < runeCount; i++) {
            class_1799 rune = new class_1799(net.dalsavik.maps.registry.ModItems.AWAKENED_RUNE);
            // White and yellow maps give RARE runes; every other category gives EPIC runes.
            String q = (cat == MapTierCategory.WHITE || cat == MapTierCategory.YELLOW) ? "RARE" : "EPIC";
            rune.method_7948().method_10582("AffixQuality", q);
            list.add(rune);
        }

        class_1792[] fragmentPool = {
            net.dalsavik.maps.registry.ModItems.MAP_FRAGMENT,
            net.dalsavik.maps.registry.ModItems.FRAGMENT_DUSK,
            net.dalsavik.maps.registry.ModItems.FRAGMENT_DAWN,
            net.dalsavik.maps.registry.ModItems.FRAGMENT_NOON,
            net.dalsavik.maps.registry.ModItems.FRAGMENT_MIDNIGHT
        };

        // The base is 1 fragment below tier 6, 2 for tiers 6-10 and 3 from tier 11, scaled and
        // rounded but never below 1; the atlas fragment bonus is then the probability of one extra
        // fragment.
        int fragCount = Math.max(1, Math.round((1 + (tier >= 11 ? 2 : (tier >= 6 ? 1 : 0))) * quantMult));
        if (atlas != null && random.nextFloat() < atlas.getFragmentDropBonus()) {
            fragCount += 1;
        }

        for (int i = 0; i < fragCount; i++) {
            class_1792 fragItem = fragmentPool[random.nextInt(fragmentPool.length)];
            class_1799 frag = new class_1799(fragItem);
            frag.method_7948().method_10582("AffixQuality", "RARE");
            list.add(frag);
        }

        return list;
    }

    public static java.util.List<class_1799> rollWave2(MapInstance instance, Random random) {
        return rollWave2(instance, null, random);
    }

    public static java.util.List<class_1799> rollWave2(MapInstance instance, PlayerAtlasState atlas, Random random) {
        int tier = instance != null ? instance.getTier() : 1;
        MapTierCategory cat = MapTierCategory.fromTier(tier);
        float quantMult = getEffectiveQuantityMultiplier(instance, atlas);
        double rarityBonus = getEffectiveRarityBonus(instance);

        java.util.List<class_1799> list = new java.util.ArrayList<>();
        // tier / 4 is integer division, so tier 8 at multiplier 1.4 gives round(6 * 1.4) = 8
        // items; there are never fewer than 4.
        int gearCount = Math.max(4, Math.round((4 + tier / 4) * quantMult));
        class_1792[] fallbackVanillaPool = {
            net.minecraft.class_1802.field_8802,
            net.minecraft.class_1802.field_8058,
            net.minecraft.class_1802.field_8285,
            net.minecraft.class_1802.field_8102,
            net.minecraft.class_1802.field_8399,
            net.minecraft.class_1802.field_8255
        };

        for (int i = 0; i < gearCount; i++) {
            // Lower rolls give better qualities, so rarity pushes the roll down: a bonus of 0.5
            // subtracts 0.10, which turns a 0.18 roll on a red map from LEGENDARY into MYTHIC.
            double roll = random.nextDouble() - (rarityBonus * 0.20);
            String q;
            if (cat == MapTierCategory.WHITE) {
                q = roll < 0.15 ? "EPIC" : (roll < 0.55 ? "RARE" : "MAGIC");
            } else if (cat == MapTierCategory.YELLOW) {
                q = roll < 0.15 ? "LEGENDARY" : (roll < 0.55 ? "EPIC" : "RARE");
            } else if (cat == MapTierCategory.RED) {
                q = roll < 0.10 ? "MYTHIC" : (roll < 0.45 ? "LEGENDARY" : "EPIC");
            } else {
                // Any other category gives MYTHIC below 0.55 and LEGENDARY otherwise.
                q = roll < 0.55 ? "MYTHIC" : "LEGENDARY";
            }

            class_1792 fallback = fallbackVanillaPool[random.nextInt(fallbackVanillaPool.length)];
            class_1799 gear = createRolledRpgGear(tier, q, fallback, random);
            list.add(gear);
        }
        return list;
    }

    public static java.util.List<class_1799> rollWave3(MapInstance instance, Random random) {
        return rollWave3(instance, null, random);
    }

    public static java.util.List<class_1799> rollWave3(MapInstance instance, PlayerAtlasState atlas, Random random) {
        int tier = instance != null ? instance.getTier() : 1;
        java.util.List<class_1799> list = new java.util.ArrayList<>();

        // The chance of a next-tier tablet is 50% plus 2% per tier plus the atlas bonus, so tier
        // 10 without an atlas gives 70%; the result is capped at tier 16.
        double upgradeChance = 0.50 + (0.02 * tier) + (atlas != null ? atlas.getHigherTierDropChance() : 0.0f);
        int nextTier = (random.nextDouble() < upgradeChance) ? Math.min(16, tier + 1) : tier;

        class_1799 tablet = createRolledTablet(nextTier, atlas, random);
        list.add(tablet);

        // The keystone node adds a second tablet of the same rolled tier.
        if (atlas != null && atlas.hasNode("carto_keystone")) {
            list.add(createRolledTablet(nextTier, atlas, random));
        }

        // Each boss_extra_tablets tablet is one tier up (capped at 16) without the upgrade roll.
        int bonusTabletAffix = instance != null ? (int) Math.round(MapInstanceManager.getAffixValue(instance.getAffixes(), "boss_extra_tablets")) : 0;
        for (int i = 0; i < bonusTabletAffix; i++) {
            list.add(createRolledTablet(Math.min(16, tier + 1), atlas, random));
        }

        // Tier 16 maps get a 25% chance at one more tier 16 tablet.
        if (tier == 16 && random.nextDouble() < 0.25) {
            list.add(createRolledTablet(16, atlas, random));
        }

        // Gear here depends on tier alone: two MYTHIC pieces at 16, one EPIC from tier 11, one
        // RARE from tier 6, and none below 6.
        if (tier == 16) {
            list.add(createRolledRpgGear(16, "MYTHIC", net.minecraft.class_1802.field_22022, random));
            list.add(createRolledRpgGear(16, "MYTHIC", net.minecraft.class_1802.field_22028, random));
        } else if (tier >= 11) {
            list.add(createRolledRpgGear(tier, "EPIC", net.minecraft.class_1802.field_22025, random));
        } else if (tier >= 6) {
            list.add(createRolledRpgGear(tier, "RARE", net.minecraft.class_1802.field_8556, random));
        }

        return list;
    }

    /**
     * Rolls the tablet without atlas bonuses, using a new Random.
     */
    public static class_1799 createRolledTablet(int tier) {
        return createRolledTablet(tier, null, new Random());
    }

    public static class_1799 createRolledTablet(int tier, PlayerAtlasState atlas, Random random) {
        // Every step below uses the clamped tier, so the item, both tier tags and the affix roll
        // agree.
        int clampedTier = MapTierCategory.clampTier(tier);
        class_1792 item = switch (MapTierCategory.fromTier(clampedTier)) {
            case WHITE -> net.dalsavik.maps.registry.ModItems.RELIC_TABLET_WHITE;
            case YELLOW -> net.dalsavik.maps.registry.ModItems.RELIC_TABLET_YELLOW;
            case RED -> net.dalsavik.maps.registry.ModItems.RELIC_TABLET_RED;
            case MYTHIC -> net.dalsavik.maps.registry.ModItems.RELIC_TABLET_MYTHIC;
        };
        class_1799 stack = new class_1799(item);
        stack.method_7948().method_10569("tier", clampedTier);
        stack.method_7948().method_10569("Tier", clampedTier);

        String theme = rollWeightedTileset(clampedTier, atlas, random);
        // When the atlas rare-tablet chance hits, AffixRoller is asked for at least 4 affixes; 0
        // leaves the minimum to AffixRoller.
        int minAffixOverride = (atlas != null && random.nextFloat() < atlas.getRareTabletChance()) ? 4 : 0;
        int bonusAffixes = (atlas != null && atlas.hasNode("carto_keystone")) ? 1 : 0;

        java.util.List<MapAffix> affixes = AffixRoller.rollAffixes(clampedTier, random, minAffixOverride, bonusAffixes);
        RelicTabletItem.initializeTablet(stack, clampedTier, theme, affixes);

        String qualityTag = switch (MapTierCategory.fromTier(clampedTier)) {
            // Four or more rolled affixes raise white and yellow tablets from RARE to EPIC.
            case WHITE -> affixes.size() >= 4 ? "EPIC" : "RARE";
            case YELLOW -> affixes.size() >= 4 ? "EPIC" : "RARE";
            case RED -> "EPIC";
            case MYTHIC -> "MYTHIC";
        };
        stack.method_7948().method_10582("AffixQuality", qualityTag);
        return stack;
    }

    /**
     * Without an atlas the tileset comes from MapTileset.fromTier; with an atlas each tileset is
     * picked in proportion to its atlas weight, and the tier is used only if the loop picks
     * nothing.
     */
    private static String rollWeightedTileset(int tier, PlayerAtlasState atlas, Random random) {
        if (atlas == null) return MapTileset.fromTier(tier, random).getId();

        net.dalsavik.maps.dungeon.MapTileset[] all = net.dalsavik.maps.dungeon.MapTileset.values();
        float totalWeight = 0.0f;
        float[] weights = new float[all.length];
        for (int i = 0; i < all.length; i++) {
            weights[i] = atlas.getTilesetDropWeightMultiplier(all[i].getId());
            totalWeight += weights[i];
        }

        // r lies in [0, total): with weights 1, 2, 1 and r = 2.5, the running sum first reaches r
        // at 3, so the second tileset is picked. If all weights are 0, r is 0 and the first
        // tileset is picked.
        float r = random.nextFloat() * totalWeight;
        float acc = 0.0f;
        for (int i = 0; i < all.length; i++) {
            acc += weights[i];
            if (r <= acc) return all[i].getId();
        }
        return net.dalsavik.maps.dungeon.MapTileset.fromTier(tier, random).getId();
    }
}
