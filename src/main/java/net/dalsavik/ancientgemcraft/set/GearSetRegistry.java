/*
 * Holds the catalogue of named gear sets and decides which set, if any, a piece of gear belongs to
 * or should be given. All sets live in one static map keyed by id, which fills itself the first
 * time a lookup method finds it empty; an alias table sends older ids on to current ones. A
 * stack's set comes, in priority order, from its stored SetId tag, from set_-prefixed affix ids,
 * or from three matching high-tier socketed gems. Rolling a set first gates on quality, then picks
 * a drop tier from the dimension, builds a weighted pool from height, biome, killed mob and night,
 * and writes the winner's id into the stack.
 */
package net.dalsavik.ancientgemcraft.set;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.dalsavik.ancientgemcraft.socket.SocketManager;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1770;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Has only static members and no locking, so every caller shares the same two maps without
 * synchronisation.
 */
public class GearSetRegistry {

    /**
     * Maps each id to its set, in registration order. Its emptiness doubles as the
     * not-yet-initialized flag that the lookup methods check, and its order is the order of
     * getAllSets and of every candidate list built from it.
     */
    private static final Map<String, GearSet> SETS = new LinkedHashMap<>();

    /**
     * Maps an older set id to the id now used in SETS. get consults it only after a direct miss
     * and follows it one hop, so an alias pointing at another alias resolves to nothing.
     */
    private static final Map<String, String> LEGACY_ALIASES = new HashMap<>();

    static {
        // Each target here must be spelled exactly as an id that initialize registers; a
        // mismatched target makes the old id resolve to null instead of failing loudly. For
        // example, a stored SetId of phoenix_lord misses SETS and comes back as the
        // caldera_floor_is_lava set.
        LEGACY_ALIASES.put("phoenix_lord", "caldera_floor_is_lava");
        LEGACY_ALIASES.put("glacial_vanguard", "boat_on_ice_leathers");
        LEGACY_ALIASES.put("stormcaller", "needle_lightning_foil_hat");
        LEGACY_ALIASES.put("druid_harmony", "verdigris_copper_licker");
        LEGACY_ALIASES.put("void_weaver", "antichamber_backrooms_suit");
        LEGACY_ALIASES.put("radiant_paladin", "gilded_spire_trickle_down");
        LEGACY_ALIASES.put("bloodlord", "boneyard_calcium_huffer");
        LEGACY_ALIASES.put("shadow_assassin", "sculk_sneakers_wool");
        LEGACY_ALIASES.put("titan_bulwark", "obsidian_blast_door_carapace");
        LEGACY_ALIASES.put("cosmic_ascendant", "alethios_spaghetti_vestments");
    }

    /**
     * Stores the set under its id. A second registration with the same id replaces the first but
     * keeps the first one's position in iteration order. It does not call initialize, and
     * initialize returns early on a non-empty map, so anything registered before initialize runs
     * stops every built-in set from being added.
     */
    public static void register(GearSet set) {
        SETS.put(set.getId(), set);
    }

    /**
     * Plain lookup with alias fallback. Unlike the other public lookups it never calls initialize,
     * so until the registry is filled every id, alias or not, yields null.
     */
    public static @Nullable GearSet get(String id) {
        // Null and empty ids return at once, so neither map is ever queried with them.
        if (id == null || id.isEmpty()) return null;
        GearSet direct = SETS.get(id);
        if (direct != null) return direct;

        // Reached only on a direct miss; an alias whose target is not registered also gives null.
        String alias = LEGACY_ALIASES.get(id);
        return alias != null ? SETS.get(alias) : null;
    }

    /**
     * Fills the registry on first use, then returns a read-only view over the map's values rather
     * than a copy. Later registrations therefore show up in it, and callers cannot add or remove
     * through it.
     */
    public static Collection<GearSet> getAllSets() {
        if (SETS.isEmpty()) initialize();
        return Collections.unmodifiableCollection(SETS.values());
    }

    /**
     * Linear scan that builds a fresh list on each call, in registration order. A tier with no
     * sets gives an empty list, which selectWeightedSet turns into a null roll.
     */
    public static List<GearSet> getSetsByDropTier(GearSet.DropTier tier) {
        if (SETS.isEmpty()) initialize();
        List<GearSet> result = new ArrayList<>();
        for (GearSet set : SETS.values()) {
            if (set.getDropTier() == tier) {
                result.add(set);
            }
        }
        return result;
    }

    /**
     * Decides whether a stack may carry or roll a set. It rejects null or empty stacks first, then
     * items from a fixed list of namespaces. It then accepts anything implementing IGearItem, and
     * otherwise requires the item to be an instance of one of the listed item base classes.
     */
    public static boolean isWearableGear(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        // The registry id and every type test below use this returned item, so the namespace check
        // and the class checks always look at the same item.
        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(stack);
        // The namespace is the part of the registry id before the colon. Only that part is
        // compared next, so an item from an excluded namespace is refused whatever its type.
        class_2960 id = class_7923.field_41178.method_10221(item);
        String ns = id.method_12836();
        // This exclusion runs before the IGearItem test, so an item from one of these namespaces
        // is refused even when it implements IGearItem.
        if (ns.equals("dalsavik_cards") || ns.equals("dalsavik_magic") ||
                ns.equals("dalsavik_gemcraft") || ns.equals("dalsavik_titles") ||
                ns.equals("professions") || ns.equals("alternative_harvesting")) {
            return false;
        }
        // IGearItem items pass whatever their class, which admits gear that extends none of the
        // types listed next.
        if (item instanceof IGearItem) return true;
        // instanceof also matches subclasses, so any item deriving from one of these classes
        // qualifies.
        return item instanceof class_1738 ||
                item instanceof class_1829 ||
                item instanceof class_1831 ||
                item instanceof class_1766 ||
                item instanceof class_1753 ||
                item instanceof class_1764 ||
                item instanceof class_1835 ||
                item instanceof class_1819 ||
                item instanceof class_1770;
    }

    /**
     * Finds which set a stack belongs to by trying sources in a fixed priority: the SetId tag,
     * then prefix affixes, then suffix affixes, then socketed gems. Each step returns as soon as
     * it finds a registered set, and data that resolves to nothing falls through to the next step.
     * Nothing is written back, so a set found from affixes or gems is worked out again on every
     * call.
     */
    public static @Nullable GearSet getSetForStack(class_1799 stack) {
        // Initialization must come first, because the get calls below never trigger it.
        if (SETS.isEmpty()) initialize();
        if (!isWearableGear(stack)) return null;
        // A stack with no NBT skips both tag-based steps and can only get a set from its sockets.
        class_2487 nbt = stack.method_7969();
        // A SetId that names no registered set or alias does not end the search; the affix and
        // socket steps still run after it.
        if (nbt != null && nbt.method_10545("SetId")) {
            GearSet byId = get(nbt.method_10558("SetId"));
            if (byId != null) return byId;
        }
        if (nbt != null) {
            // Both lists are requested with element type 8, and checkAffixSetLinks reads their
            // entries as strings and returns null for a null or empty list. Prefixes are checked
            // before suffixes, so when both carry a set link the prefix wins.
            GearSet fromAffix = checkAffixSetLinks(nbt.method_10554("GearPrefixes", 8));
            if (fromAffix != null) return fromAffix;
            fromAffix = checkAffixSetLinks(nbt.method_10554("GearSuffixes", 8));
            if (fromAffix != null) return fromAffix;
        }
        // The socket fallback needs at least three entries in the list SocketManager returns; with
        // fewer, the stack has no set.
        List<String> sockets = SocketManager.getSockets(stack);
        if (sockets.size() >= 3) {
            // One counter for each of the six gem families that map to a set; a qualifying gem
            // outside these families is read and then ignored.
            int ruby = 0, sapphire = 0, topaz = 0, jade = 0, voidRunes = 0, holyRunes = 0;
            for (String gem : sockets) {
                // Null or empty entries add to no counter, even though they were already counted
                // in the size check above.
                if (gem == null || gem.isEmpty()) continue;
                // Only ids that start with one of these four prefixes count. Since rune_ is one of
                // them, every rune id passes this test and must then equal one of the exact ids
                // checked below.
                boolean highTier = gem.startsWith("flawless_") || gem.startsWith("pristine_") ||
                        gem.startsWith("brilliant_") || gem.startsWith("rune_");
                if (!highTier) continue;
                // The first family name found in the id wins, in this order, so an id containing
                // both ruby and sapphire adds only to ruby. Example: sockets flawless_ruby,
                // pristine_ruby, ruby and brilliant_ruby give ruby = 3, because the bare ruby has
                // no high-tier prefix and is skipped.
                if (gem.contains("ruby")) ruby++;
                else if (gem.contains("sapphire")) sapphire++;
                else if (gem.contains("topaz")) topaz++;
                else if (gem.contains("jade")) jade++;
                else if (gem.equals("rune_y") || gem.equals("rune_i")) voidRunes++;
                else if (gem.equals("rune_j") || gem.equals("rune_d")) holyRunes++;
            }
            // Families are tested in this fixed order, so a stack with three qualifying rubies and
            // three qualifying sapphires maps to nether_bed_pajamas. Each result comes from get,
            // so if that set is not registered the method returns null rather than trying the next
            // family.
            if (ruby >= 3) return get("nether_bed_pajamas");
            if (sapphire >= 3) return get("boat_on_ice_leathers");
            if (topaz >= 3) return get("quasi_connected_coil");
            if (jade >= 3) return get("slime_bounce_brigandine");
            if (voidRunes >= 3) return get("end_stare_visage");
            if (holyRunes >= 3) return get("piglin_diplomats_gilt");
        }
        return null;
    }

    /**
     * Scans an affix id list for the first entry of the form set_ followed by an id that resolves
     * through get, aliases included. Entries without the prefix are ignored, and a prefixed entry
     * that names no set is skipped without ending the scan.
     */
    private static @Nullable GearSet checkAffixSetLinks(class_2499 affixList) {
        if (affixList == null || affixList.isEmpty()) return null;
        for (int i = 0; i < affixList.size(); i++) {
            String affixId = affixList.method_10608(i);
            if (affixId.startsWith("set_")) {
                // substring(4) drops the four characters of set_, so set_phoenix_lord looks up
                // phoenix_lord, which the alias table then maps to caldera_floor_is_lava.
                String setKey = affixId.substring(4);
                GearSet set = get(setKey);
                if (set != null) return set;
            }
        }
        return null;
    }

    /**
     * Gives a stack a set when it drops. The quality name sets the chance that any set is rolled
     * at all. On success the tier comes from the world, and the set comes from selectWeightedSet
     * using position, biome, time and the killed entity. The chosen id is then written into the
     * stack's SetId tag. Returns null when the stack is ineligible, the quality roll fails, or the
     * tier has no sets; the stack is left untouched in those cases.
     */
    public static @Nullable GearSet rollSetForContext(class_1799 stack, String qualityName, @Nullable class_3218 world, @Nullable class_2338 pos, @Nullable class_1297 killedEntity, Random random) {
        if (SETS.isEmpty()) initialize();
        if (!isWearableGear(stack)) return null;
        float qualityChance = 0.0f;
        // toUpperCase with the root locale makes the match case-insensitive and independent of the
        // default locale. A null or unknown quality gets a chance of 0.
        switch (qualityName == null ? "" : qualityName.toUpperCase(Locale.ROOT)) {
            case "MYTHIC" -> qualityChance = 1.00f;
            case "LEGENDARY" -> qualityChance = 0.75f;
            case "EPIC" -> qualityChance = 0.45f;
            case "RARE" -> qualityChance = 0.22f;
            case "MAGIC" -> qualityChance = 0.08f;
            default -> qualityChance = 0.0f;
        }
        // nextFloat returns a value in [0, 1), and the roll fails when that value exceeds the
        // chance. Example: RARE gives 0.22, so a draw of 0.30 returns null and a draw of 0.10 goes
        // on to pick a set; at MYTHIC's 1.00 the roll never fails.
        if (random.nextFloat() > qualityChance) return null;
        // The tier depends only on the dimension, never on quality: quality decides whether a set
        // drops, and the dimension decides which pool it comes from.
        GearSet.DropTier targetTier = determineDropTier(world);
        GearSet chosen = selectWeightedSet(targetTier, world, pos, killedEntity, random);
        if (chosen != null) {
            // Creates the stack's NBT if needed and overwrites any earlier SetId. getSetForStack
            // reads this tag ahead of affixes and sockets.
            stack.method_7948().method_10582("SetId", chosen.getId());
        }
        return chosen;
    }

    /**
     * Works like rollSetForContext, but the caller supplies the tier, there is no quality gate and
     * no killed entity, so mob keywords never add weight. It still checks eligibility and still
     * writes SetId on success.
     */
    public static @Nullable GearSet rollSetByTier(class_1799 stack, GearSet.DropTier tier, @Nullable class_3218 world, @Nullable class_2338 pos, Random random) {
        if (SETS.isEmpty()) initialize();
        if (!isWearableGear(stack)) return null;
        GearSet chosen = selectWeightedSet(tier, world, pos, null, random);
        if (chosen != null) {
            stack.method_7948().method_10582("SetId", chosen.getId());
        }
        return chosen;
    }

    /**
     * Maps a world to the tier of sets it drops by testing its dimension key in a fixed order; a
     * null world counts as OVERWORLD. Only the path of the dimension id is matched, as a
     * substring, so the namespace plays no part.
     */
    public static GearSet.DropTier determineDropTier(@Nullable class_3218 world) {
        if (world == null) return GearSet.DropTier.OVERWORLD;

        // Example paths: the_nether contains nether and gives NETHER, the_end contains end and
        // gives END_ANCIENT, and overworld matches nothing and falls through to OVERWORLD.
        class_2960 dimId = world.method_27983().method_29177();
        String path = dimId.method_12832();
        // The Wyrd is tested first, by its exact key or by any path containing wyrd, so a path
        // that also contains nether or end still gives WYRD_ENDGAME.
        if (world.method_27983().equals(ModDimensions.THE_WYRD_KEY) || path.contains("wyrd")) {
            return GearSet.DropTier.WYRD_ENDGAME;
        }
        // Tested before the end check, so a path containing both words maps to NETHER.
        if (path.contains("nether")) {
            return GearSet.DropTier.NETHER;
        }
        // Because this is a substring test, any remaining path with end anywhere in it maps here,
        // not only the_end. The ancient dimension matches either by its key or by a path
        // containing ancient.
        if (path.contains("end") || world.method_27983().equals(ModDimensions.ANCIENT_DIMENSION_KEY) || path.contains("ancient")) {
            return GearSet.DropTier.END_ANCIENT;
        }
        return GearSet.DropTier.OVERWORLD;
    }

    /**
     * Picks one set of the given tier at weighted random. Each candidate gets a weight from
     * height, biome, killed mob and night, and is added to a list that many times; one entry is
     * then drawn uniformly. A set's chance is therefore its weight over the sum of all weights.
     * Returns null only when the tier has no registered sets.
     */
    private static GearSet selectWeightedSet(GearSet.DropTier tier, @Nullable class_3218 world, @Nullable class_2338 pos, @Nullable class_1297 killedEntity, Random random) {
        List<GearSet> candidates = getSetsByDropTier(tier);
        if (candidates.isEmpty()) return null;

        // Empty means the biome is unknown, which turns the biome bonus off. It stays empty
        // without a world and a position, or when the biome lookup throws.
        String biomePath = "";
        int y = 64; // default height when no position is known
        // Stays false unless both world and position are given, so the night bonus needs a known
        // position even though it only reads the world.
        boolean isNight = false;

        // Both must be present; with only one of them the height stays 64, the biome stays unknown
        // and night stays false.
        if (world != null && pos != null) {
            y = pos.method_10264();
            isNight = world.method_23886();
            // Any exception from the biome lookup is swallowed. biomePath stays empty, so the roll
            // goes ahead without biome scoring instead of failing the drop.
            try {
                class_6880<class_1959> biomeEntry = world.method_23753(pos);
                // The biome entry's key is optional, and a biome without one gives an empty path.
                // Otherwise only the lower-cased path part of the id is kept, for example plains
                // from minecraft:plains, and the set keywords are matched against it as
                // substrings.
                biomePath = biomeEntry.method_40230().map(k -> k.method_29177().method_12832().toLowerCase(Locale.ROOT)).orElse("");
            } catch (Exception ignored) {}
        }

        String mobName = "";
        // Only the lower-cased path of the entity type's registry id is used, for example zombie.
        // A lookup failure is swallowed and leaves the name empty, which turns the mob bonus off.
        if (killedEntity != null) {
            try {
                mobName = class_7923.field_41177.method_10221(killedEntity.method_5864()).method_12832().toLowerCase(Locale.ROOT);
            } catch (Exception ignored) {}
        }

        // Each set is added weight times, so the list's size equals the total weight of all
        // candidates.
        List<GearSet> weightedPool = new ArrayList<>();
        for (GearSet set : candidates) {
            int weight = 2; // base weight

            // Bounds are inclusive at both ends. A set whose range holds the height keeps its base
            // of 2 and may gain 5. A set whose range excludes the height drops to 1, which
            // replaces the base rather than subtracting from it.
            if (y <= set.getMaxY() && y >= set.getMinY()) {
                // The +5 goes only to sets whose range stops short of 320 at the top or of -64 at
                // the bottom. A set reaching both ends gains nothing for containing the height.
                // Example: maxY 40 and minY -64 at height 20 passes, since 40 < 320, and the
                // weight becomes 7.
                if (set.getMaxY() < 320 || set.getMinY() > -64) {
                    weight += 5;
                }
            } else {
                weight = 1;
            }

            // Runs only when both the biome and the set's biome keywords are known, so a set with
            // no biome keywords is neither rewarded nor penalised here.
            if (!biomePath.isEmpty() && !set.getBiomeKeywords().isEmpty()) {
                boolean matchedBiome = false;
                for (String kw : set.getBiomeKeywords()) {
                    // This is a substring match, so a keyword forest would also match dark_forest.
                    // The break means several matching keywords still add the bonus only once.
                    if (biomePath.contains(kw)) {
                        matchedBiome = true;
                        break;
                    }
                }
                // +14 is the largest bonus tied to location. Example: a set already at 7 from
                // height that also matches the biome reaches 21; against one other candidate at 2,
                // it is drawn 21 times in 23.
                if (matchedBiome) {
                    weight += 14;
                } else if (tier == GearSet.DropTier.WYRD_ENDGAME) {
                    weight = 1;
                }
            }

            // Needs a killed entity with a resolved name and a set with mob keywords.
            // rollSetByTier never passes an entity, so this bonus never applies there.
            if (!mobName.isEmpty() && !set.getMobKeywords().isEmpty()) {
                for (String mkw : set.getMobKeywords()) {
                    // +18 is added once per set, however many keywords match, because of the
                    // break.
                    if (mobName.contains(mkw)) {
                        weight += 18;
                        break;
                    }
                }
            }

            // The night bonus is tied to this one id, so renaming that set's id removes it without
            // any error. The test runs in every tier, but that set is registered only under
            // OVERWORLD.
            if (isNight && set.getId().equals("phantom_bait_shroud")) {
                weight += 8;
            }

            // Weight is at least 1 here: it starts at 2, can only be reset to 1, and otherwise
            // only grows, so every candidate keeps some chance.
            for (int i = 0; i < weight; i++) {
                weightedPool.add(set);
            }
        }

        if (weightedPool.isEmpty()) {
            return candidates.get(random.nextInt(candidates.size()));
        }
        // A uniform draw over the repeated entries is what produces the weighting. Example:
        // weights 21, 7 and 2 give a pool of 30 and chances of 70%, about 23% and about 7%.
        return weightedPool.get(random.nextInt(weightedPool.size()));
    }

    /**
     * Registers the built-in sets once. Each entry chains setDropRegion, which takes the drop
     * tier, a region label and region strings, with addTier calls that take a threshold, a
     * description and attribute modifiers. Descriptions are plain text and nothing ties them to
     * the modifiers, so changing a number means editing both. Percent figures are stored as
     * fractions, with 12% written as 0.12.
     */
    public static void initialize() {
        // Any entry already in SETS ends this method early, including sets added through register
        // before the first lookup; in that case none of the sets below are registered.
        if (!SETS.isEmpty()) return;
        
        // The first constructor argument is the id. It serves as the map key, the SetId value, an
        // alias or socket target, and the part after set_ in affix links, so it must stay stable;
        // the display name can change freely. This set drops in OVERWORLD with thresholds 2 and 3,
        // and its region strings mix plain words with mob:-prefixed ones.
        register(new GearSet("dirt_hovel_rags", "Dirt-Hovel Rags", class_124.field_1060, "Built on Night One out of panic, gravel, and bad decisions.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "RPG Overworld & Overworld Starter Mobs", "plains", "forest", "mob:zombie", "mob:skeleton")
                .addTier(2, "+4.0 Armor, +6.0 Max Health (Cozy Mud Insulation)",
                        new GearSet.TierModifier(class_5134.field_23724, 4.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328))
                .addTier(3, "Ultimate: +2.0 Health Regen, +20% Knockback Resistance, Panic-Burrow Defense below 35% HP",
                        new GearSet.TierModifier(AdventureAttributes.HEALTH_REGEN, 2.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23718, 0.2, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328)));

        // Its id is the one hard-wired into the night bonus in selectWeightedSet, so renaming it
        // drops that +8. Its region strings include minY:85 alongside mob and plain entries.
        // Thresholds are 2, 3 and 4, and only the attack speed entry uses the second operation
        // constant.
        register(new GearSet("phantom_bait_shroud", "Phantom-Bait Shroud", class_124.field_1075, "Three weeks without a bed and the sky starts screaming.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Night & High Peaks (Y > 85)", "minY:85", "mob:phantom", "peaks", "hills")
                .addTier(2, "+12% Crit Chance, +1.2 Energy Regen (Insomniac Twitch)",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.12, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ENERGY_REGEN, 1.2, class_1322.class_1323.field_6328))
                .addTier(3, "+18% Evasion, +14.0 Dark Damage",
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.18, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DARK_DAMAGE, 14.0, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +40% Crit Damage, +20% Attack Speed, Swooping Screamer Strike on crits",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.40, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23723, 0.20, class_1322.class_1323.field_6330)));

        // The value 0.20 appears twice in the last tier with different operation constants, so an
        // entry copied between sets must keep its own operation. OVERWORLD, thresholds 2 and 3.
        register(new GearSet("nitwits_velvet", "Nitwit’s Velvet", class_124.field_1077, "Green sleeves, zero trades, goes to bed at 2 PM.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Plains, Meadows & Pillager Patrols", "plains", "meadow", "savanna", "mob:pillager", "mob:vindicator")
                .addTier(2, "+3.5 Luck, +20% Bonus Experience (Unemployed Wisdom)",
                        new GearSet.TierModifier(AdventureAttributes.LUCK, 3.5, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.BONUS_EXPERIENCE, 0.20, class_1322.class_1323.field_6328))
                .addTier(3, "Ultimate: +15% Evasion, +10.0 Max Health, +20% Movement Speed when fleeing chores",
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.15, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23716, 10.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23719, 0.20, class_1322.class_1323.field_6330)));

        // OVERWORLD set whose region strings are all plain words with no mob: entry. Nature damage
        // appears at both threshold 2 and threshold 4 with different values; how repeated
        // attributes combine is up to GearSet.
        register(new GearSet("birch_bane_barkmail", "Birch-Bane Barkmail", class_124.field_1054, "Stripped exclusively to spite interior decorators and YouTubers.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Birch & Forest Biomes", "birch", "forest", "grove")
                .addTier(2, "+4.0 Armor, +10.0 Nature Damage",
                        new GearSet.TierModifier(class_5134.field_23724, 4.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.NATURE_DAMAGE, 10.0, class_1322.class_1323.field_6328))
                .addTier(3, "+15% Attack Speed, +20% Damage Reflection (Splinter Karma)",
                        new GearSet.TierModifier(class_5134.field_23723, 0.15, class_1322.class_1323.field_6330),
                        new GearSet.TierModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.20, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +18.0 Nature Damage, +8.0 Strength, Explodes in Bark Splinters on hit",
                        new GearSet.TierModifier(AdventureAttributes.NATURE_DAMAGE, 18.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328)));

        // Its id and display name differ noticeably; lookups, aliases and stored tags use only the
        // id. OVERWORLD, thresholds 2, 3 and 4, with region strings that include three mob:
        // entries.
        register(new GearSet("houndmasters_rotten_hide", "Houndmaster’s Hide", class_124.field_1061, "Smells like zombie jerky, feeds an army of twenty-seven sitting dogs.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Taiga, Forests & Undead Mobs", "taiga", "forest", "mob:zombie", "mob:husk", "mob:wolf")
                .addTier(2, "+12% Lifesteal, +6.0 Vitality",
                        new GearSet.TierModifier(AdventureAttributes.LIFESTEAL, 0.12, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328))
                .addTier(3, "+15% Attack Speed, +4.0 Attack Damage (Pack Alpha Bite)",
                        new GearSet.TierModifier(class_5134.field_23723, 0.15, class_1322.class_1323.field_6330),
                        new GearSet.TierModifier(class_5134.field_23721, 4.0, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +20% Crit Chance, +30% Rage Generation, Rabid Fang Bleed on crits",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.20, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.RAGE_GENERATION, 0.30, class_1322.class_1323.field_6328)));

        // Target of the topaz branch in the socket fallback, which fetches this id by its literal
        // string, so renaming it breaks that mapping. Its region strings include maxY:40.
        // OVERWORLD, thresholds 2 and 3.
        register(new GearSet("quasi_connected_coil", "Quasi-Coil Rig", class_124.field_1061, "Powered by a block diagonally above it that isn't even touching.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Caves (Y < 40) & Witch/Golem Drops", "maxY:40", "caves", "dripstone", "mob:witch")
                .addTier(2, "+14.0 Lightning Damage, +15% Cooldown Reduction",
                        new GearSet.TierModifier(AdventureAttributes.LIGHTNING_DAMAGE, 14.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.15, class_1322.class_1323.field_6328))
                .addTier(3, "Ultimate: +22% Spell Power, +15% Spell Crit Chance, Arcs diagonal BUD-Switch Zaps",
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.22, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.15, class_1322.class_1323.field_6328)));

        // Its thresholds are 2, 3 and 5, skipping 4, which is allowed because addTier takes any
        // threshold. Its region strings include maxY:30. OVERWORLD.
        register(new GearSet("lag_machine_plate", "Lag-Machine Plate", class_124.field_1080, "Fourteen thousand hoppers, six hundred armor stands, 3 TPS.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Deep Caves & Mineshafts", "maxY:30", "caves", "mob:iron_golem", "mob:spider")
                .addTier(2, "+6.0 Armor, +3.0 Armor Toughness",
                        new GearSet.TierModifier(class_5134.field_23724, 6.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23725, 3.0, class_1322.class_1323.field_6328))
                .addTier(3, "+20% Block Chance, +20% Cooldown Reduction (Tick-Skipping)",
                        new GearSet.TierModifier(AdventureAttributes.BLOCK_CHANCE, 0.20, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.20, class_1322.class_1323.field_6328))
                .addTier(5, "Ultimate: +18.0 Max Health, +35% Damage Reflection, Stutters & rubberbands attackers",
                        new GearSet.TierModifier(class_5134.field_23716, 18.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.35, class_1322.class_1323.field_6328)));

        // Has a single threshold at 2 carrying three modifiers, so its whole bonus arrives at
        // once. OVERWORLD, with region strings that are two mob: entries and one plain word.
        register(new GearSet("observers_glare", "Observer’s Glare", class_124.field_1065, "Judging every block update you make with a stone-cold face.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Caves, Cliffs & Skeleton Snipers", "mob:skeleton", "mob:stray", "peaks")
                .addTier(2, "Ultimate (2pc): +18% Crit Chance, +22% Armor Penetration, +12.0 Lightning Damage (1-Tick Pulse)",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.18, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ARMOR_PENETRATION, 0.22, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.LIGHTNING_DAMAGE, 12.0, class_1322.class_1323.field_6328)));

        // Its region strings are only mob: entries, with no plain words. OVERWORLD, thresholds 2,
        // 3 and 4.
        register(new GearSet("chunk_loaders_harness", "Chunk-Loader’s Harness", class_124.field_1076, "Flinging ender pearls into Bubble-Column stasis chambers since 2016.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Ruins & Enderman/Witch Encounters", "mob:enderman", "mob:witch")
                .addTier(2, "+2.0 Mana Regen, +15% Movement Speed",
                        new GearSet.TierModifier(AdventureAttributes.MANA_REGEN, 2.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23719, 0.15, class_1322.class_1323.field_6330))
                .addTier(3, "+20% Cooldown Reduction, +8.0 Intelligence",
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.20, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.INTELLIGENCE, 8.0, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +40 Max Mana, +25% Spell Power, Stasis-Chamber Regeneration",
                        new GearSet.TierModifier(AdventureAttributes.MAX_MANA, 40.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.25, class_1322.class_1323.field_6328)));

        // Target of the jade branch in the socket fallback, fetched by its literal id. OVERWORLD,
        // thresholds 2, 3 and 4.
        register(new GearSet("slime_bounce_brigandine", "Slime-Bounce Mail", class_124.field_1060, "Warning: Do not hold Spacebar near ceiling fans.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Swamps, Mangroves & Slime Chunks", "swamp", "mangrove", "lush", "mob:slime")
                .addTier(2, "+8.0 Max Health, +12.0 Nature Damage",
                        new GearSet.TierModifier(class_5134.field_23716, 8.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.NATURE_DAMAGE, 12.0, class_1322.class_1323.field_6328))
                .addTier(3, "+25% Knockback Resistance, +25% Damage Reflection",
                        new GearSet.TierModifier(class_5134.field_23718, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.25, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +12.0 Vitality, +6.0 Armor, Boing-Launches melee attackers skyward!",
                        new GearSet.TierModifier(AdventureAttributes.VITALITY, 12.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23724, 6.0, class_1322.class_1323.field_6328)));

        // Alias target for shadow_assassin. Its region strings include maxY:0 and a single mob:
        // entry. OVERWORLD, thresholds 2, 3 and 4.
        register(new GearSet("sculk_sneakers_wool", "Sculk-Sneaker’s Wool", class_124.field_1062, "Wrapped in four layers of carpet because someone ate a noisy carrot.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Deep Dark & Deepslate (Y < 0)", "deep_dark", "maxY:0", "mob:warden")
                .addTier(2, "+22% Evasion, +8.0 Dexterity",
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.22, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328))
                .addTier(3, "+25% Armor Penetration, +18.0 Dark Damage",
                        new GearSet.TierModifier(AdventureAttributes.ARMOR_PENETRATION, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DARK_DAMAGE, 18.0, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +50% Crit Damage, +22% Crit Chance, Silent Shrieker Sonic-Crit",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.50, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.22, class_1322.class_1323.field_6328)));

        // Region strings are just maxY:16 and one plain word. OVERWORLD, thresholds 2 and 3, and
        // the last tier carries three modifiers.
        register(new GearSet("rule_one_breakers_aegis", "Rule-One Aegis", class_124.field_1065, "Dug straight down with a stone pickaxe and zero regrets.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Deep Caves (Y < 16)", "maxY:16", "dripstone")
                .addTier(2, "+6.0 Armor, +20% Elemental Resistance (Lava-Pocket Insurance)",
                        new GearSet.TierModifier(class_5134.field_23724, 6.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.20, class_1322.class_1323.field_6328))
                .addTier(3, "Ultimate: +15.0 Fire Damage, +8.0 Strength, +10.0 Max Health",
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 15.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23716, 10.0, class_1322.class_1323.field_6328)));

        // Shares its formatting constant with two other sets; colour is not unique per set.
        // OVERWORLD, thresholds 2, 3 and 4.
        register(new GearSet("creeper_huggers_mail", "Creeper-Hugger’s Mail", class_124.field_1060, "Aww man. Right behind the sorting system.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Creepers & Surface Night Mobs", "mob:creeper", "plains", "desert")
                .addTier(2, "+5.0 Armor, +14.0 Fire Damage",
                        new GearSet.TierModifier(class_5134.field_23724, 5.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 14.0, class_1322.class_1323.field_6328))
                .addTier(3, "+30% Knockback Resistance, +8.0 Max Health",
                        new GearSet.TierModifier(class_5134.field_23718, 0.30, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23716, 8.0, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +40% Crit Damage, +20.0 Fire Damage, Safe Creeper-Blast when struck!",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.40, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 20.0, class_1322.class_1323.field_6328)));

        // Has one threshold at 2 with three modifiers. Its movement speed entry uses the second
        // operation constant, and the evasion and cold entries use the first. OVERWORLD.
        register(new GearSet("bucket_clutch_garb", "Bucket-Clutch Garb", class_124.field_1078, "Placed the water 1 tick after the death screen appeared.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "RPG Overworld & Overworld Cliffs / Rivers", "river", "peaks", "hills")
                .addTier(2, "Ultimate (2pc): +20% Movement Speed, +18% Evasion, +12.0 Cold Damage, Negates 80% Fall Damage!",
                        new GearSet.TierModifier(class_5134.field_23719, 0.20, class_1322.class_1323.field_6330),
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.18, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.COLD_DAMAGE, 12.0, class_1322.class_1323.field_6328)));

        // Display name and id differ; only the id is stored or looked up. OVERWORLD, thresholds 2,
        // 3 and 4.
        register(new GearSet("binding_pumpkin_regalia", "Binding-Pumpkin Garb", class_124.field_1065, "Your friend dispensed a Curse of Binding carved pumpkin onto your head while you were AFK.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Forests, Taiga & Spooky Crypts", "taiga", "dark_forest", "mob:witch", "mob:skeleton")
                .addTier(2, "+15.0 Dark Damage, +8.0 Wisdom",
                        new GearSet.TierModifier(AdventureAttributes.DARK_DAMAGE, 15.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.WISDOM, 8.0, class_1322.class_1323.field_6328))
                .addTier(3, "+25% Threat Generation, +15% Lifesteal",
                        new GearSet.TierModifier(AdventureAttributes.THREAT_GENERATION, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.LIFESTEAL, 0.15, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +35% Spell Crit Damage, +14.0 Max Health, Jack-O-Lantern Dread Aura",
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_DAMAGE, 0.35, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23716, 14.0, class_1322.class_1323.field_6328)));

        // Referenced twice by literal id: as the alias target of glacial_vanguard and as the
        // sapphire target in the socket fallback. Renaming it breaks both. OVERWORLD, thresholds 2
        // and 3.
        register(new GearSet("boat_on_ice_leathers", "Ice-Boat Leathers", class_124.field_1075, "Tokyo-drifting an oak rowboat at 72 blocks per second.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Snowy, Frozen & Ice Spikes Biomes", "snow", "frozen", "ice", "taiga", "mob:stray")
                .addTier(2, "+25% Movement Speed, +15.0 Cold Damage",
                        new GearSet.TierModifier(class_5134.field_23719, 0.25, class_1322.class_1323.field_6330),
                        new GearSet.TierModifier(AdventureAttributes.COLD_DAMAGE, 15.0, class_1322.class_1323.field_6328))
                .addTier(3, "Ultimate: +20% Attack Speed, +18% Evasion, +8.0 Dexterity",
                        new GearSet.TierModifier(class_5134.field_23723, 0.20, class_1322.class_1323.field_6330),
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.18, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)));

        // OVERWORLD, thresholds 2 and 3, with region strings that include one mob: entry.
        register(new GearSet("cobble_gen_afkers_smock", "Cobble-Gen Smock", class_124.field_1080, "Taped down Left-Click in 2019, still mining the same block.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "RPG Overworld & Overworld Stone / Cave Mobs", "stony", "caves", "mob:zombie")
                .addTier(2, "+5.0 Armor, +2.5 Health Regen",
                        new GearSet.TierModifier(class_5134.field_23724, 5.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.HEALTH_REGEN, 2.5, class_1322.class_1323.field_6328))
                .addTier(3, "Ultimate: +8.0 Vitality, +20% Block Chance, +5.0 Attack Damage",
                        new GearSet.TierModifier(AdventureAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.BLOCK_CHANCE, 0.20, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23721, 5.0, class_1322.class_1323.field_6328)));

        // Has one threshold at 2 with two modifiers, and 0.30 here is a fraction for a percent
        // figure. OVERWORLD, with region strings that include two mob: entries.
        register(new GearSet("pufferfish_doorway_kit", "Puffer-Trap Kit", class_124.field_1054, "Hidden under a pressure plate at your buddy's front door. ÆUGH.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Warm Oceans, Beaches & Rivers", "ocean", "beach", "river", "mob:drowned", "mob:guardian")
                .addTier(2, "Ultimate (2pc): +18.0 Nature Damage, +30% Damage Reflection, Poisons & bloats melee attackers!",
                        new GearSet.TierModifier(AdventureAttributes.NATURE_DAMAGE, 18.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.30, class_1322.class_1323.field_6328)));

        // OVERWORLD, thresholds 2, 3 and 4; its percent figures are all stored under the first
        // operation constant.
        register(new GearSet("drowned_trident_kelp", "Trident-Spam Kelp", class_124.field_1062, "Sniping you from 40 blocks underwater while you're just trying to dig clay.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Oceans, Rivers & Drowned Mobs", "ocean", "river", "mob:drowned")
                .addTier(2, "+14.0 Lightning Damage, +12.0 Cold Damage",
                        new GearSet.TierModifier(AdventureAttributes.LIGHTNING_DAMAGE, 14.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.COLD_DAMAGE, 12.0, class_1322.class_1323.field_6328))
                .addTier(3, "+18% Crit Chance, +20% Projectile Speed",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.18, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.PROJECTILE_SPEED, 0.20, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +35% Crit Damage, +22% Armor Penetration",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.35, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ARMOR_PENETRATION, 0.22, class_1322.class_1323.field_6328)));

        // Its region strings are only mob: entries. OVERWORLD, thresholds 2, 3 and 4, the last
        // OVERWORLD set before the NETHER group.
        register(new GearSet("anvil_too_expensive_plate", "Too-Expensive Plate", class_124.field_1063, "39 Levels? Fine. 40 Levels? Best I can do is a giant red X.")
                .setDropRegion(GearSet.DropTier.OVERWORLD, "Overworld Dungeons, Mineshafts & Illagers", "mob:vindicator", "mob:evoker", "mob:ravager")
                .addTier(2, "+7.0 Armor, +6.0 Strength",
                        new GearSet.TierModifier(class_5134.field_23724, 7.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328))
                .addTier(3, "+6.0 Attack Damage, +25% Knockback Resistance",
                        new GearSet.TierModifier(class_5134.field_23721, 6.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23718, 0.25, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +14.0 Max Health, +35% Crit Damage, Crushing Anvil Clang on crits!",
                        new GearSet.TierModifier(class_5134.field_23716, 14.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.35, class_1322.class_1323.field_6328)));

        // First NETHER set, and the target of the rune_j/rune_d branch in the socket fallback,
        // fetched by its literal id. Thresholds 2, 3 and 4, the last carrying three modifiers.
        register(new GearSet("piglin_diplomats_gilt", "Piglin’s Gilt", class_124.field_1065, "One gold helmet stands between you and thirty angry crossbows.")
                .setDropRegion(GearSet.DropTier.NETHER, "The Nether — Crimson Forests & Bastions", "crimson", "nether_wastes", "mob:piglin")
                .addTier(2, "+4.5 Luck, +16.0 Fire Damage",
                        new GearSet.TierModifier(AdventureAttributes.LUCK, 4.5, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 16.0, class_1322.class_1323.field_6328))
                .addTier(3, "+20% Attack Speed, +18% Crit Chance (Bartered Violence)",
                        new GearSet.TierModifier(class_5134.field_23723, 0.20, class_1322.class_1323.field_6330),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.18, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +45% Crit Damage, +18.0 Holy Damage, +30% Bonus Experience",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.45, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.HOLY_DAMAGE, 18.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.BONUS_EXPERIENCE, 0.30, class_1322.class_1323.field_6328)));

        // Target of the ruby branch, which the socket fallback tests before every other family.
        // NETHER, thresholds 2, 3 and 4.
        register(new GearSet("nether_bed_pajamas", "Nether-Bed Pajamas", class_124.field_1061, "[Intentional Game Design] woven into cozy flame-retardant flannel.")
                .setDropRegion(GearSet.DropTier.NETHER, "The Nether — Wastes & Nether Fortresses", "nether_wastes", "mob:blaze", "mob:zombified_piglin")
                .addTier(2, "+20.0 Fire Damage, +20% Elemental Resistance",
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 20.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.20, class_1322.class_1323.field_6328))
                .addTier(3, "+25% Spell Power, +20% Spell Crit Chance",
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.20, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +55% Spell Crit Damage, +25.0 Fire Damage, Triggers [Intentional Game Design] Blast on crits!",
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_DAMAGE, 0.55, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 25.0, class_1322.class_1323.field_6328)));

        // NETHER, thresholds 2 and 3, the last with three modifiers.
        register(new GearSet("ghast_ping_pong_robes", "Ghast-Pong Robes", class_124.field_1068, "Return to Sender, except you missed and blew up the cobblestone bridge.")
                .setDropRegion(GearSet.DropTier.NETHER, "The Nether — Ghasts & Soul Sand Valleys", "soul_sand", "nether_wastes", "mob:ghast")
                .addTier(2, "+18.0 Fire Damage, +18% Spell Power",
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 18.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.18, class_1322.class_1323.field_6328))
                .addTier(3, "Ultimate: +35% Damage Reflection, +20% Cooldown Reduction, +10.0 Intelligence",
                        new GearSet.TierModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.35, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.20, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.INTELLIGENCE, 10.0, class_1322.class_1323.field_6328)));

        // One threshold at 2 with three modifiers. Its region strings include the plain word
        // nether, which is a substring of many Nether names. NETHER.
        register(new GearSet("striders_lava_socks", "Strider’s Socks", class_124.field_1076, "Purple, wrinkly, and freezes to death the moment it steps out of a volcano.")
                .setDropRegion(GearSet.DropTier.NETHER, "The Nether — Lava Seas & Basalt Deltas", "basalt", "nether", "mob:strider", "mob:magma_cube")
                .addTier(2, "Ultimate (2pc): +25% Movement Speed, +25% Elemental Resistance, +16.0 Fire Damage",
                        new GearSet.TierModifier(class_5134.field_23719, 0.25, class_1322.class_1323.field_6330),
                        new GearSet.TierModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 16.0, class_1322.class_1323.field_6328)));

        // Its region strings are only mob: entries. NETHER, thresholds 2, 3 and 4.
        register(new GearSet("wither_rose_apron", "Wither-Rose Apron", class_124.field_1063, "Step one: trap a Wither. Step two: feed it a hundred chickens.")
                .setDropRegion(GearSet.DropTier.NETHER, "The Nether — Wither Skeletons & Fortresses", "mob:wither_skeleton", "mob:blaze")
                .addTier(2, "+20.0 Dark Damage, +15% Lifesteal",
                        new GearSet.TierModifier(AdventureAttributes.DARK_DAMAGE, 20.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.LIFESTEAL, 0.15, class_1322.class_1323.field_6328))
                .addTier(3, "+25% Armor Penetration, +8.0 Vitality",
                        new GearSet.TierModifier(AdventureAttributes.ARMOR_PENETRATION, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +28.0 Dark Damage, +20% Lifesteal, Withers targets on hit!",
                        new GearSet.TierModifier(AdventureAttributes.DARK_DAMAGE, 28.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.LIFESTEAL, 0.20, class_1322.class_1323.field_6328)));

        // NETHER, thresholds 2, 3 and 4. The 0.22 appears under two operation constants, once for
        // evasion and once for movement speed.
        register(new GearSet("soul_sand_sniped_mail", "Soul-Sand Mail", class_124.field_1075, "Slowed to a crawl while fourteen skeletons use you for target practice.")
                .setDropRegion(GearSet.DropTier.NETHER, "The Nether — Soul Sand Valley", "soul_sand", "warped", "mob:skeleton")
                .addTier(2, "+6.0 Armor, +18.0 Cold Damage (Blue Soul-Flame)",
                        new GearSet.TierModifier(class_5134.field_23724, 6.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.COLD_DAMAGE, 18.0, class_1322.class_1323.field_6328))
                .addTier(3, "+22% Evasion, +22% Movement Speed",
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.22, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23719, 0.22, class_1322.class_1323.field_6330))
                .addTier(4, "Ultimate: +25% Crit Chance, +45% Crit Damage",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.45, class_1322.class_1323.field_6328)));

        // NETHER, thresholds 2 and 3, the last carrying three modifiers.
        register(new GearSet("hoglin_yeet_harness", "Hoglin-Yeet Harness", class_124.field_1065, "Launched 14 blocks sideways off a cliff because you forgot a warped fungus.")
                .setDropRegion(GearSet.DropTier.NETHER, "The Nether — Crimson Forests & Hoglins", "crimson", "mob:hoglin", "mob:zoglin")
                .addTier(2, "+10.0 Strength, +35% Rage Generation",
                        new GearSet.TierModifier(AdventureAttributes.STRENGTH, 10.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.RAGE_GENERATION, 0.35, class_1322.class_1323.field_6328))
                .addTier(3, "Ultimate: +8.0 Attack Damage, +40% Knockback Resistance, +14.0 Max Health",
                        new GearSet.TierModifier(class_5134.field_23721, 8.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23718, 0.40, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23716, 14.0, class_1322.class_1323.field_6328)));

        // NETHER, thresholds 2, 3 and 4, the last NETHER set before the END_ANCIENT group.
        register(new GearSet("magma_cube_split_armor", "Split-Cube Plate", class_124.field_1065, "Kill one big cube, get ambushed by sixteen tiny accordion gremlins.")
                .setDropRegion(GearSet.DropTier.NETHER, "The Nether — Basalt Deltas & Magma Cubes", "basalt", "mob:magma_cube")
                .addTier(2, "+8.0 Armor, +4.0 Armor Toughness",
                        new GearSet.TierModifier(class_5134.field_23724, 8.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23725, 4.0, class_1322.class_1323.field_6328))
                .addTier(3, "+20.0 Fire Damage, +25% Block Chance",
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 20.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.BLOCK_CHANCE, 0.25, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +18.0 Max Health, +40% Damage Reflection",
                        new GearSet.TierModifier(class_5134.field_23716, 18.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.40, class_1322.class_1323.field_6328)));

        // First END_ANCIENT set, and the target of the rune_y/rune_i branch in the socket
        // fallback, fetched by its literal id. Thresholds 2 and 3.
        register(new GearSet("end_stare_visage", "End-Stare Visage", class_124.field_1064, "Never break eye contact. Literally just keep staring at his knees.")
                .setDropRegion(GearSet.DropTier.END_ANCIENT, "The End & Endermen", "end", "mob:enderman")
                .addTier(2, "+22.0 Dark Damage, +20% Crit Chance",
                        new GearSet.TierModifier(AdventureAttributes.DARK_DAMAGE, 22.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.20, class_1322.class_1323.field_6328))
                .addTier(3, "Ultimate: +30% Armor Penetration, +50% Crit Damage, Shadow-Blink Strike",
                        new GearSet.TierModifier(AdventureAttributes.ARMOR_PENETRATION, 0.30, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.50, class_1322.class_1323.field_6328)));

        // END_ANCIENT, thresholds 2, 3 and 5, skipping 4.
        register(new GearSet("shulker_shell_carapace", "Shulker Carapace", class_124.field_1076, "Great defense until you accidentally float to Y=400 without a water bucket.")
                .setDropRegion(GearSet.DropTier.END_ANCIENT, "The End — End Cities & Shulkers", "end", "mob:shulker")
                .addTier(2, "+9.0 Armor, +4.5 Armor Toughness",
                        new GearSet.TierModifier(class_5134.field_23724, 9.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23725, 4.5, class_1322.class_1323.field_6328))
                .addTier(3, "+25% Block Chance, +25% Elemental Resistance",
                        new GearSet.TierModifier(AdventureAttributes.BLOCK_CHANCE, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.25, class_1322.class_1323.field_6328))
                .addTier(5, "Ultimate: +24.0 Max Health, +10.0 Armor, Purges Levitation & levitates attackers!",
                        new GearSet.TierModifier(class_5134.field_23716, 24.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23724, 10.0, class_1322.class_1323.field_6328)));

        // Its only region string is end. END_ANCIENT, thresholds 2 and 3.
        register(new GearSet("kinetic_crash_suit", "Kinetic Crash-Suit", class_124.field_1075, "'Player experienced kinetic energy' at Mach 4 into a 1x1 cobblestone pillar.")
                .setDropRegion(GearSet.DropTier.END_ANCIENT, "The End Highlands & End Ships", "end")
                .addTier(2, "+28% Movement Speed, +20.0 Lightning Damage",
                        new GearSet.TierModifier(class_5134.field_23719, 0.28, class_1322.class_1323.field_6330),
                        new GearSet.TierModifier(AdventureAttributes.LIGHTNING_DAMAGE, 20.0, class_1322.class_1323.field_6328))
                .addTier(3, "Ultimate: +30% Attack Speed, +55% Crit Damage, Mach-4 Kinetic Impact on sprint hits!",
                        new GearSet.TierModifier(class_5134.field_23723, 0.30, class_1322.class_1323.field_6330),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.55, class_1322.class_1323.field_6328)));

        // END_ANCIENT with the single region string end, thresholds 2, 3 and 4.
        register(new GearSet("chorus_tele_frag_suit", "Tele-Frag Suit", class_124.field_1064, "Teleported out of lava directly onto a 1-block ledge over the Void.")
                .setDropRegion(GearSet.DropTier.END_ANCIENT, "The End Outer Islands", "end")
                .addTier(2, "+3.0 Mana Regen, +22% Evasion",
                        new GearSet.TierModifier(AdventureAttributes.MANA_REGEN, 3.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.22, class_1322.class_1323.field_6328))
                .addTier(3, "+25% Cooldown Reduction, +25% Spell Power",
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.25, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +50 Max Mana, +50% Spell Crit Damage",
                        new GearSet.TierModifier(AdventureAttributes.MAX_MANA, 50.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_DAMAGE, 0.50, class_1322.class_1323.field_6328)));

        // One threshold at 2 with three modifiers, and a single region string end. END_ANCIENT.
        register(new GearSet("void_bridgers_boots", "Void-Bridge Rig", class_124.field_1080, "Pinky finger cramping on Left-Shift over an infinite black abyss.")
                .setDropRegion(GearSet.DropTier.END_ANCIENT, "The End Barrens & Void Islands", "end")
                .addTier(2, "Ultimate (2pc): +22% Evasion, +18% Crit Chance, +12.0 Dexterity",
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.22, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.18, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DEXTERITY, 12.0, class_1322.class_1323.field_6328)));

        // Region strings end and ancient, matching both halves of the END_ANCIENT tier that
        // determineDropTier produces. Thresholds 2, 3 and 4.
        register(new GearSet("dragon_breath_collector_vest", "Dragon-Breath Vest", class_124.field_1076, "Standing in a purple acid cloud with 64 empty glass bottles like a maniac.")
                .setDropRegion(GearSet.DropTier.END_ANCIENT, "The End & Ancient Dimension", "end", "ancient")
                .addTier(2, "+22.0 Dark Damage, +22% Elemental Resistance",
                        new GearSet.TierModifier(AdventureAttributes.DARK_DAMAGE, 22.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.22, class_1322.class_1323.field_6328))
                .addTier(3, "+28% Spell Power, +3.5 Health Regen",
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.28, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.HEALTH_REGEN, 3.5, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +32.0 Dark Damage, +25% Spell Crit Chance",
                        new GearSet.TierModifier(AdventureAttributes.DARK_DAMAGE, 32.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.25, class_1322.class_1323.field_6328)));

        // Its only region string is ancient. END_ANCIENT, thresholds 2, 3 and 4, the last carrying
        // three modifiers.
        register(new GearSet("ancient_portal_misfire_plate", "Misfire Plate", class_124.field_1065, "Placed the last Eye of Ender sideways. Now the portal leads to Ohio.")
                .setDropRegion(GearSet.DropTier.END_ANCIENT, "Ancient Dimension & Relics", "ancient")
                .addTier(2, "+10.0 Strength, +10.0 Intelligence, +7.0 Armor",
                        new GearSet.TierModifier(AdventureAttributes.STRENGTH, 10.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.INTELLIGENCE, 10.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23724, 7.0, class_1322.class_1323.field_6328))
                .addTier(3, "+22% Cooldown Reduction, +24.0 Holy Damage",
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.22, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.HOLY_DAMAGE, 24.0, class_1322.class_1323.field_6328))
                .addTier(4, "Ultimate: +20.0 Max Health, +45% Crit Damage, +45% Spell Crit Damage",
                        new GearSet.TierModifier(class_5134.field_23716, 20.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.45, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_DAMAGE, 0.45, class_1322.class_1323.field_6328)));

        // First WYRD_ENDGAME set. Each set from here on carries a single region string naming its
        // area. In this tier selectWeightedSet cuts a set to weight 1 when its biome keywords miss
        // the current biome. Thresholds 2, 3 and 4.
        register(new GearSet("ferrum_maglev_roadkill", "Maglev Roadkill", class_124.field_1075, "Zero friction, 400 MPH, and no brakes installed on the chassis.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Ferrum Flats", "wyrd_ferrum_flats")
                .addTier(2, "+30% Movement Speed, +24.0 Lightning Damage",
                        new GearSet.TierModifier(class_5134.field_23719, 0.30, class_1322.class_1323.field_6330),
                        new GearSet.TierModifier(AdventureAttributes.LIGHTNING_DAMAGE, 24.0, class_1322.class_1323.field_6328))
                .addTier(3, "+30% Attack Speed, +25% Crit Chance",
                        new GearSet.TierModifier(class_5134.field_23723, 0.30, class_1322.class_1323.field_6330),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.25, class_1322.class_1323.field_6328))
                .addTier(4, "Wyrd Endgame Ultimate: +70% Crit Damage, +12.0 Attack Damage, Maglev Sonic-Ram Shockwave!",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.70, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23721, 12.0, class_1322.class_1323.field_6328)));

        // Alias target for druid_harmony. WYRD_ENDGAME, thresholds 2, 3 and 5.
        register(new GearSet("verdigris_copper_licker", "Copper-Licker’s Patina", class_124.field_1077, "Left out in the acid rain for 800 years and forgot to wax it with honeycomb.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Verdigris Arbor", "wyrd_verdigris_arbor")
                .addTier(2, "+26.0 Nature Damage, +8.0 Armor",
                        new GearSet.TierModifier(AdventureAttributes.NATURE_DAMAGE, 26.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23724, 8.0, class_1322.class_1323.field_6328))
                .addTier(3, "+4.5 Health Regen, +35% Damage Reflection",
                        new GearSet.TierModifier(AdventureAttributes.HEALTH_REGEN, 4.5, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.35, class_1322.class_1323.field_6328))
                .addTier(5, "Wyrd Endgame Ultimate: +24.0 Max Health, +36.0 Nature Damage, Oxidized Acid SporeBurst!",
                        new GearSet.TierModifier(class_5134.field_23716, 24.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.NATURE_DAMAGE, 36.0, class_1322.class_1323.field_6328)));

        // WYRD_ENDGAME, thresholds 2, 3 and 4.
        register(new GearSet("quicksilver_mercury_drinker", "Mercury Coat", class_124.field_1068, "Thermometer broke inside the armor lining. You can now taste colors.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Quicksilver Basin", "wyrd_quicksilver_basin")
                .addTier(2, "+28% Evasion, +25% Cooldown Reduction",
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.28, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.25, class_1322.class_1323.field_6328))
                .addTier(3, "+2.5 Energy Regen, +28% Armor Penetration",
                        new GearSet.TierModifier(AdventureAttributes.ENERGY_REGEN, 2.5, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ARMOR_PENETRATION, 0.28, class_1322.class_1323.field_6328))
                .addTier(4, "Wyrd Endgame Ultimate: +30% Crit Chance, +75% Crit Damage, Liquid-Mercury Phase Blur",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.30, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.75, class_1322.class_1323.field_6328)));

        // WYRD_ENDGAME, thresholds 2, 3 and 4.
        register(new GearSet("slagland_tetanus_harness", "Tetanus Harness", class_124.field_1061, "Jagged rusty rebar held together by industrial sludge and spite.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Corrosion Slaglands", "wyrd_corrosion_slaglands")
                .addTier(2, "+32% Armor Penetration, +26.0 Dark Damage",
                        new GearSet.TierModifier(AdventureAttributes.ARMOR_PENETRATION, 0.32, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DARK_DAMAGE, 26.0, class_1322.class_1323.field_6328))
                .addTier(3, "+22% Lifesteal, +14.0 Strength",
                        new GearSet.TierModifier(AdventureAttributes.LIFESTEAL, 0.22, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.STRENGTH, 14.0, class_1322.class_1323.field_6328))
                .addTier(4, "Wyrd Endgame Ultimate: +15.0 Attack Damage, +60% Crit Damage, Inflicts Tetanus Rust-Rot!",
                        new GearSet.TierModifier(class_5134.field_23721, 15.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.60, class_1322.class_1323.field_6328)));

        // WYRD_ENDGAME, thresholds 2, 3 and 5, skipping 4.
        register(new GearSet("foundry_osha_violation", "OSHA-Hazard Plate", class_124.field_1065, "No guardrails over the blast furnace, wearing flip-flops near liquid tungsten.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Foundry Crags", "wyrd_foundry_crags")
                .addTier(2, "+10.0 Armor, +28.0 Fire Damage",
                        new GearSet.TierModifier(class_5134.field_23724, 10.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 28.0, class_1322.class_1323.field_6328))
                .addTier(3, "+45% Rage Generation, +30% Elemental Resistance",
                        new GearSet.TierModifier(AdventureAttributes.RAGE_GENERATION, 0.45, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.30, class_1322.class_1323.field_6328))
                .addTier(5, "Wyrd Endgame Ultimate: +28.0 Max Health, +40.0 Fire Damage, Molten Slag Hammer Eruption!",
                        new GearSet.TierModifier(class_5134.field_23716, 28.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 40.0, class_1322.class_1323.field_6328)));

        // Alias target for stormcaller. WYRD_ENDGAME, thresholds 2, 3 and 4.
        register(new GearSet("needle_lightning_foil_hat", "Tinfoil Spires", class_124.field_1054, "Standing on the tallest spire in a thunderstorm holding a 12-foot copper pole.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Needle Highgrounds", "wyrd_needle_highgrounds")
                .addTier(2, "+30.0 Lightning Damage, +22% Spell Crit Chance",
                        new GearSet.TierModifier(AdventureAttributes.LIGHTNING_DAMAGE, 30.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.22, class_1322.class_1323.field_6328))
                .addTier(3, "+32% Spell Power, +25% Cooldown Reduction",
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.32, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.25, class_1322.class_1323.field_6328))
                .addTier(4, "Wyrd Endgame Ultimate: +80% Spell Crit Damage, +38.0 Lightning Damage, Chain-Lightning Arcs!",
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_DAMAGE, 0.80, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.LIGHTNING_DAMAGE, 38.0, class_1322.class_1323.field_6328)));

        // WYRD_ENDGAME with thresholds 2, 4 and 6; the top tier carries four modifiers.
        register(new GearSet("adamantine_lockpick_snapper", "Snap-Pick Rig", class_124.field_1075, "Broke 99 lockpicks on a Master chest containing two cabbages and a bent spoon.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Adamantine Vaults", "wyrd_adamantine_vaults")
                .addTier(2, "+12.0 Armor, +6.0 Armor Toughness",
                        new GearSet.TierModifier(class_5134.field_23724, 12.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23725, 6.0, class_1322.class_1323.field_6328))
                .addTier(4, "+30% Block Chance, +30% Elemental Resistance, +6.0 Luck",
                        new GearSet.TierModifier(AdventureAttributes.BLOCK_CHANCE, 0.30, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.30, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.LUCK, 6.0, class_1322.class_1323.field_6328))
                .addTier(6, "Wyrd Endgame Ultimate (6pc): +32.0 Max Health, +50% Damage Reflection, +50% Crit & Spell Crit Damage",
                        new GearSet.TierModifier(class_5134.field_23716, 32.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.50, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.50, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_DAMAGE, 0.50, class_1322.class_1323.field_6328)));

        // Alias target for phoenix_lord. WYRD_ENDGAME, thresholds 2, 3 and 4.
        register(new GearSet("caldera_floor_is_lava", "Lava Flip-Flops", class_124.field_1065, "The floor is literally 3,000-degree magma and you brought pool noodles.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Magma Caldera", "wyrd_magma_caldera")
                .addTier(2, "+32.0 Fire Damage, +25% Spell Power",
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 32.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.25, class_1322.class_1323.field_6328))
                .addTier(3, "+25% Spell Crit Chance, +30% Cooldown Reduction",
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.30, class_1322.class_1323.field_6328))
                .addTier(4, "Wyrd Endgame Ultimate: +85% Spell Crit Damage, +42.0 Fire Damage, Caldera Solar Nova!",
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_DAMAGE, 0.85, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.FIRE_DAMAGE, 42.0, class_1322.class_1323.field_6328)));

        // Alias target for void_weaver. WYRD_ENDGAME, thresholds 2, 3 and 5.
        register(new GearSet("antichamber_backrooms_suit", "Backrooms Suit", class_124.field_1064, "Damp beige carpet, buzzing fluorescent lights, and geometry that hates you.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — The Antichamber", "wyrd_antichamber")
                .addTier(2, "+30.0 Dark Damage, +4.0 Mana Regen",
                        new GearSet.TierModifier(AdventureAttributes.DARK_DAMAGE, 30.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.MANA_REGEN, 4.0, class_1322.class_1323.field_6328))
                .addTier(3, "+30% Evasion, +32% Spell Power",
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.30, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.32, class_1322.class_1323.field_6328))
                .addTier(5, "Wyrd Endgame Ultimate: +75 Max Mana, +70% Spell Crit Damage, Non-Euclidean Noclip Blink!",
                        new GearSet.TierModifier(AdventureAttributes.MAX_MANA, 75.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_DAMAGE, 0.70, class_1322.class_1323.field_6328)));

        // WYRD_ENDGAME, thresholds 2, 3 and 5.
        register(new GearSet("deepsilver_bends_diver", "Bends-Diver Suit", class_124.field_1078, "Crushed at 900 atmospheres at the bottom of a liquid-mercury trench.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Deepsilver Abyss", "wyrd_deepsilver_abyss")
                .addTier(2, "+28.0 Cold Damage, +28.0 Dark Damage",
                        new GearSet.TierModifier(AdventureAttributes.COLD_DAMAGE, 28.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DARK_DAMAGE, 28.0, class_1322.class_1323.field_6328))
                .addTier(3, "+25% Lifesteal, +10.0 Armor",
                        new GearSet.TierModifier(AdventureAttributes.LIFESTEAL, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23724, 10.0, class_1322.class_1323.field_6328))
                .addTier(5, "Wyrd Endgame Ultimate: +30.0 Max Health, +35% Armor Penetration, Abyssal Riptide Implosion!",
                        new GearSet.TierModifier(class_5134.field_23716, 30.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ARMOR_PENETRATION, 0.35, class_1322.class_1323.field_6328)));

        // WYRD_ENDGAME with only two thresholds, 2 and 3, the top one at 3.
        register(new GearSet("ferrite_pocket_sand_wraps", "Pocket-Sand Wraps", class_124.field_1065, "Sh-sh-sha! Magnetic iron filings thrown directly into the boss's eyes.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Ferrite Dunes", "wyrd_ferrite_dunes")
                .addTier(2, "+25% Crit Chance, +25% Evasion",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.25, class_1322.class_1323.field_6328))
                .addTier(3, "Wyrd Endgame Ultimate (3pc): +70% Crit Damage, +35% Attack Speed, Blinds & shreds with Magnetic Sand!",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.70, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23723, 0.35, class_1322.class_1323.field_6330)));

        // WYRD_ENDGAME, thresholds 2, 3 and 5. Cooldown reduction appears at both threshold 2 and
        // threshold 5.
        register(new GearSet("redstone_rig_overclocked_gpu", "Overclocked Plate", class_124.field_1061, "Mining crypto on a 4-bit redstone ALU while cooling it with a bucket of powdered snow.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Redstone Rigs", "wyrd_redstone_rigs")
                .addTier(2, "+25% Cooldown Reduction, +3.0 Energy Regen",
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ENERGY_REGEN, 3.0, class_1322.class_1323.field_6328))
                .addTier(3, "+32.0 Lightning Damage, +16.0 Intelligence",
                        new GearSet.TierModifier(AdventureAttributes.LIGHTNING_DAMAGE, 32.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.INTELLIGENCE, 16.0, class_1322.class_1323.field_6328))
                .addTier(5, "Wyrd Endgame Ultimate: +35% Cooldown Reduction, +45% Spell Power, Overclocked Redstone Arc-Blast!",
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.35, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.45, class_1322.class_1323.field_6328)));

        // Alias target for bloodlord. WYRD_ENDGAME, thresholds 2, 3 and 4.
        register(new GearSet("boneyard_calcium_huffer", "Calcium Ribcage", class_124.field_1079, "Drank 40 gallons of whole milk a day. His skeleton is now legally a battle tank.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Calcified Boneyards", "wyrd_calcified_boneyards")
                .addTier(2, "+10.0 Armor, +25% Lifesteal",
                        new GearSet.TierModifier(class_5134.field_23724, 10.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.LIFESTEAL, 0.25, class_1322.class_1323.field_6328))
                .addTier(3, "+30% Crit Chance, +16.0 Strength",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.30, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.STRENGTH, 16.0, class_1322.class_1323.field_6328))
                .addTier(4, "Wyrd Endgame Ultimate: +75% Crit Damage, +18.0 Attack Damage, Bone-Splinter Carnage Nova!",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.75, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23721, 18.0, class_1322.class_1323.field_6328)));

        // Alias target for titan_bulwark. WYRD_ENDGAME, thresholds 2, 4 and 6.
        register(new GearSet("obsidian_blast_door_carapace", "Blast-Door Shell", class_124.field_1063, "Why dodge the boss mechanic when you can simply weigh forty-two tons?")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Obsidian Vaults", "wyrd_obsidian_vaults")
                .addTier(2, "+14.0 Armor, +8.0 Armor Toughness",
                        new GearSet.TierModifier(class_5134.field_23724, 14.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23725, 8.0, class_1322.class_1323.field_6328))
                .addTier(4, "+35% Block Chance, +50% Knockback Resistance, +40% Threat Generation",
                        new GearSet.TierModifier(AdventureAttributes.BLOCK_CHANCE, 0.35, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23718, 0.50, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.THREAT_GENERATION, 0.40, class_1322.class_1323.field_6328))
                .addTier(6, "Wyrd Endgame Ultimate (6pc): +40.0 Max Health, +50% Damage Reflection, Unstoppable Seismic Tremor!",
                        new GearSet.TierModifier(class_5134.field_23716, 40.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DAMAGE_REFLECTION, 0.50, class_1322.class_1323.field_6328)));

        // Alias target for radiant_paladin. WYRD_ENDGAME, thresholds 2, 3 and 5, the last carrying
        // three modifiers.
        register(new GearSet("gilded_spire_trickle_down", "Trickle-Down Gilt", class_124.field_1065, "Solid 24-karat drip. The monsters don't even drop loot, they pay you rent.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Gilded Spires", "wyrd_gilded_spires")
                .addTier(2, "+32.0 Holy Damage, +8.0 Luck",
                        new GearSet.TierModifier(AdventureAttributes.HOLY_DAMAGE, 32.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.LUCK, 8.0, class_1322.class_1323.field_6328))
                .addTier(3, "+30% Block Chance, +40% Bonus Experience",
                        new GearSet.TierModifier(AdventureAttributes.BLOCK_CHANCE, 0.30, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.BONUS_EXPERIENCE, 0.40, class_1322.class_1323.field_6328))
                .addTier(5, "Wyrd Endgame Ultimate: +26.0 Max Health, +42.0 Holy Damage, +65% Crit Damage",
                        new GearSet.TierModifier(class_5134.field_23716, 26.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.HOLY_DAMAGE, 42.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.65, class_1322.class_1323.field_6328)));

        // Its region string is the bare word wyrd rather than a specific area. If it reaches the
        // set's biome keywords, it matches any biome path containing wyrd, which spares this set
        // the Wyrd weight cut across the whole dimension. Thresholds 2, 4 and 6.
        register(new GearSet("wyrd_glitch_abuser_shroud", "Glitch-Abuser’s Shroud", class_124.field_1076, "Clipped through the bedrock ceiling using a dark oak boat and a sticky piston.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Mega-Dungeons & Wyrd Bosses", "wyrd")
                .addTier(2, "+25% Cooldown Reduction, +30% Movement Speed",
                        new GearSet.TierModifier(AdventureAttributes.COOLDOWN_REDUCTION, 0.25, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23719, 0.30, class_1322.class_1323.field_6330))
                .addTier(4, "+32% Crit Chance, +38% Armor Penetration, +28% Evasion",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_CHANCE, 0.32, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.ARMOR_PENETRATION, 0.38, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.EVASION, 0.28, class_1322.class_1323.field_6328))
                .addTier(6, "Wyrd Mythic Ultimate (6pc): +95% Crit Damage, +22.0 Attack Damage, +50% Spell Power, Reality-Desync Strike!",
                        new GearSet.TierModifier(AdventureAttributes.CRITICAL_DAMAGE, 0.95, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23721, 22.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.50, class_1322.class_1323.field_6328)));

        // Alias target for cosmic_ascendant, and the last registration, so it comes last in
        // iteration order. Threshold 2 carries seven modifiers. Its region string matches the
        // previous set's, and its thresholds are 2, 4 and 6.
        register(new GearSet("alethios_spaghetti_vestments", "Spaghetti Vestments", class_124.field_1065, "Held together by a single uncommented boolean from 2014. Do not delete coconut.jpg.")
                .setDropRegion(GearSet.DropTier.WYRD_ENDGAME, "The Wyrd — Mega-Dungeons & Wyrd Bosses", "wyrd")
                .addTier(2, "+14.0 All Primary Stats (STR/DEX/INT/WIS/VIT), +5.0 Mana & Health Regen",
                        new GearSet.TierModifier(AdventureAttributes.STRENGTH, 14.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.DEXTERITY, 14.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.INTELLIGENCE, 14.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.WISDOM, 14.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.VITALITY, 14.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.MANA_REGEN, 5.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.HEALTH_REGEN, 5.0, class_1322.class_1323.field_6328))
                .addTier(4, "+40% Spell Power, +30% Spell Crit Chance, +25% Lifesteal",
                        new GearSet.TierModifier(AdventureAttributes.SPELL_DAMAGE, 0.40, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.30, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.LIFESTEAL, 0.25, class_1322.class_1323.field_6328))
                .addTier(6, "Wyrd Mythic Ultimate (6pc): +90 Max Mana, +35.0 Max Health, +95% Spell Crit Damage, NullPointerException Blast!",
                        new GearSet.TierModifier(AdventureAttributes.MAX_MANA, 90.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(class_5134.field_23716, 35.0, class_1322.class_1323.field_6328),
                        new GearSet.TierModifier(AdventureAttributes.SPELL_CRITICAL_DAMAGE, 0.95, class_1322.class_1323.field_6328)));
    }
}
