package net.dalsavik.gearaffixes.affix;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.minecraft.class_124;
import net.minecraft.class_1320;
import net.minecraft.class_1738;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1770;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1819;
import net.minecraft.class_1820;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class AffixManager {

    /**
     * These keys are saved on items, so renaming them orphans data on existing gear.
     */
    public static final String NBT_QUALITY = "GearQuality";
    public static final String NBT_PREFIXES = "GearPrefixes";
    public static final String NBT_SUFFIXES = "GearSuffixes";

    /**
     * Defines standard RPG item qualities (loot tiers), colors, and standard stat scaling.
     */
    public enum Quality {
        /**
         * maxPrefixes and maxSuffixes are caps used during selection. MAGIC allows 1 of each, but
         * rollAffixes gives it only one affix in total.
         */
        COMMON("Common", class_124.field_1068, 1.0f, 0, 0),
        MAGIC("Magic", class_124.field_1078, 1.2f, 1, 1),       // 1 Prefix or 1 Suffix
        RARE("Rare", class_124.field_1054, 1.5f, 1, 1),         // 1 Prefix AND 1 Suffix
        EPIC("Epic", class_124.field_1064, 1.85f, 2, 1),        // 2 Prefixes AND 1 Suffix
        LEGENDARY("Legendary", class_124.field_1065, 2.25f, 2, 2), // 2 Prefixes AND 2 Suffixes
        MYTHIC("Mythic", class_124.field_1079, 2.6f, 2, 2);       // Up to 2 Prefixes + 2 Suffixes, including bracket-tier affixes

        public final String displayName;
        public final class_124 color;
        public final float statMultiplier;
        public final int maxPrefixes;
        public final int maxSuffixes;

        Quality(String displayName, class_124 color, float statMultiplier, int maxPrefixes, int maxSuffixes) {
            this.displayName = displayName;
            this.color = color;
            this.statMultiplier = statMultiplier;
            this.maxPrefixes = maxPrefixes;
            this.maxSuffixes = maxSuffixes;
        }
    }

    /**
     * Check order matters. Quiver, tome and offhand are tested before the weapon check, so an item
     * matching several of these gets the earlier slot. The method_31574 checks look at the real
     * stack item, not the transmog item.
     */
    public static Affix.GearSlot getSlot(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;

        // Use the item the stack effectively counts as under transmog
        class_1792 item = net.dalsavik.core.gear.compat.CosmeticTransmogAPI.getEffectiveItem(stack);

        if (item instanceof class_1738 armor) {
            return switch (armor.method_7685()) {
                case field_6169 -> Affix.GearSlot.HEAD;
                case field_6174 -> Affix.GearSlot.CHEST;
                case field_6172 -> Affix.GearSlot.LEGS;
                case field_6166 -> Affix.GearSlot.FEET;
                // Armor for any other equipment slot has no affix slot.
                default -> null;
            };
        }
        // Elytra mapped to Chest for affix pool access
        if (item instanceof class_1770 || stack.method_31574(class_1802.field_8833)) {
            return Affix.GearSlot.CHEST;
        }
        if (item instanceof net.dalsavik.ancientgear.item.AncientQuiverItem
                || (item instanceof net.dalsavik.core.gear.IGearItem qGear && qGear.isQuiver())) {
            return Affix.GearSlot.QUIVER;
        }
        if (item instanceof net.dalsavik.ancientgear.item.AncientTomeItem
                || (item instanceof net.dalsavik.core.gear.IGearItem tGear && tGear.isTome())) {
            return Affix.GearSlot.TOME;
        }
        if (item instanceof class_1819 || stack.method_31574(class_1802.field_8255) || stack.method_31574(class_1802.field_8288)) {
            return Affix.GearSlot.OFFHAND;
        }

        // Vanilla weapons and tools as well as custom ancient weapons
        if (item instanceof net.dalsavik.ancientgear.item.AncientWeaponItem
                || (item instanceof net.dalsavik.core.gear.IGearItem gear && gear.isWeapon())
                || item instanceof class_1829 || item instanceof class_1831 || item instanceof class_1766
                || item instanceof class_1753 || item instanceof class_1764 || item instanceof class_1835
                || item instanceof class_1787 || item instanceof class_1820) {
            return Affix.GearSlot.WEAPON;
        }

        return null;
    }

    /**
     * Checks if an item stack can receive random affixes (suffixes/prefixes).
     */
    public static boolean isAffixable(class_1799 stack) {
        // Cosmetic-only stacks never take affixes, even when they map to a slot.
        if (stack == null || net.dalsavik.core.gear.compat.CosmeticTransmogAPI.isCosmeticOnly(stack)) {
            return false;
        }
        return getSlot(stack) != null;
    }

    /**
     * Retrieves the quality tier of a custom gear item. Defaults to COMMON if unset.
     */
    public static Quality getQuality(class_1799 stack) {
        // Missing, unreadable or cosmetic-only data all read as COMMON, so callers never get null.
        if (stack == null || net.dalsavik.core.gear.compat.CosmeticTransmogAPI.isCosmeticOnly(stack) || !stack.method_7985() || !stack.method_7969().method_10545(NBT_QUALITY))
            return Quality.COMMON;
        try {
            return Quality.valueOf(stack.method_7969().method_10558(NBT_QUALITY).toUpperCase());
        } catch (Exception e) {
            return Quality.COMMON;
        }
    }

    public static List<String> getPrefixIds(class_1799 stack) {
        List<String> list = new ArrayList<>();
        if (stack == null || net.dalsavik.core.gear.compat.CosmeticTransmogAPI.isCosmeticOnly(stack) || !stack.method_7985()) return list;
        class_2487 tag = stack.method_7969();
        // getList with type 8 yields an empty list when the key is absent or holds another tag
        // type.
        class_2499 nbtList = tag.method_10554(NBT_PREFIXES, 8); // 8 = String tag type
        for (int i = 0; i < nbtList.size(); i++) {
            list.add(nbtList.method_10608(i));
        }
        return list;
    }

    public static List<String> getSuffixIds(class_1799 stack) {
        List<String> list = new ArrayList<>();
        if (stack == null || net.dalsavik.core.gear.compat.CosmeticTransmogAPI.isCosmeticOnly(stack) || !stack.method_7985()) return list;
        class_2487 tag = stack.method_7969();
        class_2499 nbtList = tag.method_10554(NBT_SUFFIXES, 8);
        for (int i = 0; i < nbtList.size(); i++) {
            list.add(nbtList.method_10608(i));
        }
        return list;
    }

    /**
     * Fetches the stored roll multiplier of an affix on an item, or derives one from the
     * effective item and the affix id when none is stored.
     */
    public static float getAffixRoll(class_1799 stack, Affix affix) {
        // 1.0 is the neutral multiplier, leaving descriptions unscaled.
        if (stack == null || affix == null) return 1.0f;
        if (stack.method_7985() && stack.method_7969().method_10545("AffixRoll_" + affix.id)) {
            return stack.method_7969().method_10583("AffixRoll_" + affix.id);
        }

        // Seed based on item and affix
        int seed = CosmeticTransmogAPI.getEffectiveItem(stack).hashCode() ^ affix.id.hashCode();
        // Clearing the sign bit keeps the remainder non-negative, so normalized lies in
        // 0.000..0.999. Example: seed -5 becomes 2147483643, % 1000 gives 643, so normalized is
        // 0.643; with a 0.8–1.2 range the roll is 0.8 + 0.643 × 0.4 = 1.0572.
        float normalized = (seed & 0x7fffffff) % 1000 / 1000.0f;
        return affix.minMultiplier + normalized * (affix.maxMultiplier - affix.minMultiplier);
    }

    public static void clearAffixRolls(class_2487 nbt) {
        if (nbt == null) return;
        // Keys are collected first and removed afterwards, because removing entries while
        // iterating the key set risks a ConcurrentModificationException.
        List<String> keysToRemove = new ArrayList<>();
        for (String key : nbt.method_10541()) {
            if (key.startsWith("AffixRoll_")) {
                keysToRemove.add(key);
            }
        }
        for (String key : keysToRemove) {
            nbt.method_10551(key);
        }
    }

    /**
     * Selects up to {@code targetCount} distinct affixes from {@code pool}, rejecting any
     * candidate whose name matches (case-insensitively) one already in {@code usedNames}, or
     * whose {@code modifiers.keySet()} signature matches one already selected in this call.
     * Falls back to de-duplicating on name alone if strict signature matching yields too few.
     */
    private static List<Affix> selectDistinctAffixes(List<Affix> pool, int targetCount, Set<String> usedNames) {
        List<Affix> selected = new ArrayList<>();
        Set<Set<class_1320>> usedSignatures = new HashSet<>();
        for (Affix candidate : pool) {
            // The pool arrives already shuffled, so taking candidates in order is what makes the
            // pick random.
            if (selected.size() >= targetCount) break;
            String normName = candidate.name.toLowerCase(Locale.ROOT);
            Set<class_1320> sig = candidate.modifiers.keySet();
            // Signatures compare as sets of attribute keys. Two affixes touching the same
            // attributes count as duplicates whatever their values.
            if (usedNames.contains(normName) || usedSignatures.contains(sig)) continue;
            selected.add(candidate);
            usedNames.add(normName);
            usedSignatures.add(sig);
        }
        // Fallback: fill remaining slots while still keeping names unique, even if the
        // remaining candidates share a signature with an already-chosen one.
        if (selected.size() < targetCount) {
            for (Affix candidate : pool) {
                if (selected.size() >= targetCount) break;
                String normName = candidate.name.toLowerCase(Locale.ROOT);
                // The fallback skips affixes already taken in the first pass. It still adds to
                // usedNames, which the caller shares with later selections.
                if (selected.contains(candidate) || usedNames.contains(normName)) continue;
                selected.add(candidate);
                usedNames.add(normName);
            }
        }
        return selected;
    }

    /**
     * Rolls and applies affixes up to a specified quality configuration.
     */
    public static void rollAffixes(class_1799 stack, Quality quality, Random random) {
        if (stack == null || net.dalsavik.core.gear.compat.CosmeticTransmogAPI.isCosmeticOnly(stack)) return;
        Affix.GearSlot slot = getSlot(stack);
        if (slot == null) return;

        class_2487 nbt = stack.method_7948();
        // Old AffixRoll_ keys must go before new ones are written. Otherwise rolls from a previous
        // affix set would linger in the tag.
        clearAffixRolls(nbt);
        // Stores the enum constant name, which getQuality reads back through valueOf. Renaming a
        // constant makes existing items fall back to COMMON.
        nbt.method_10582(NBT_QUALITY, quality.name());

        // Base stat roll for the inferred gear tier
        net.dalsavik.core.gear.StatRollHelper.applyRandomStatRoll(stack,
                net.dalsavik.core.gear.compat.GearCompatRegistry.inferTier(stack), random);

        // These are copies, so shuffling them never reorders the registry's own lists.
        List<Affix> availablePrefixes = new ArrayList<>(AffixRegistry.getPrefixes(slot));
        List<Affix> availableSuffixes = new ArrayList<>(AffixRegistry.getSuffixes(slot));
        
        java.util.Collections.shuffle(availablePrefixes, random);
        java.util.Collections.shuffle(availableSuffixes, random);

        class_2499 prefixes = new class_2499();
        class_2499 suffixes = new class_2499();

        // Names picked so far, shared across prefix and suffix selection so that no
        // display name repeats on one piece of gear.
        Set<String> usedNames = new HashSet<>();

        if (quality == Quality.MAGIC) {
            // Roll exactly 1 prefix OR 1 suffix
            if (random.nextBoolean() && !availablePrefixes.isEmpty()) {
                Affix p = availablePrefixes.get(0);
                prefixes.add(class_2519.method_23256(p.id));
                float roll = p.minMultiplier + random.nextFloat() * (p.maxMultiplier - p.minMultiplier);
                // The roll is stored rounded to two decimals, e.g. 1.2345 becomes 1.23.
                nbt.method_10548("AffixRoll_" + p.id, (float) Math.round(roll * 100.0f) / 100.0f);
            } else if (!availableSuffixes.isEmpty()) {
                Affix s = availableSuffixes.get(0);
                suffixes.add(class_2519.method_23256(s.id));
                float roll = s.minMultiplier + random.nextFloat() * (s.maxMultiplier - s.minMultiplier);
                nbt.method_10548("AffixRoll_" + s.id, (float) Math.round(roll * 100.0f) / 100.0f);
            }
        } else if (quality == Quality.MYTHIC) {
            // One bracket-tier prefix and one bracket-tier suffix (if available), then the normal
            // prefix/suffix slots are filled. Bracket picks are rolled first so they claim their
            // name before the regular pools get a chance to pick something that would clash.
            List<Affix> mythicPrefixes = new ArrayList<>(AffixRegistry.getMythicPrefixes(slot));
            List<Affix> mythicSuffixes = new ArrayList<>(AffixRegistry.getMythicSuffixes(slot));
            java.util.Collections.shuffle(mythicPrefixes, random);
            java.util.Collections.shuffle(mythicSuffixes, random);

            List<Affix> chosenPrefixes = new ArrayList<>();
            if (!mythicPrefixes.isEmpty()) {
                Affix mp = mythicPrefixes.get(0);
                chosenPrefixes.add(mp);
                usedNames.add(mp.name.toLowerCase(Locale.ROOT));
            }
            chosenPrefixes.addAll(selectDistinctAffixes(availablePrefixes,
                    Math.max(0, quality.maxPrefixes - chosenPrefixes.size()), usedNames));

            List<Affix> chosenSuffixes = new ArrayList<>();
            if (!mythicSuffixes.isEmpty()) {
                Affix ms = mythicSuffixes.get(0);
                chosenSuffixes.add(ms);
                usedNames.add(ms.name.toLowerCase(Locale.ROOT));
            }
            chosenSuffixes.addAll(selectDistinctAffixes(availableSuffixes,
                    Math.max(0, quality.maxSuffixes - chosenSuffixes.size()), usedNames));

            for (Affix p : chosenPrefixes) {
                prefixes.add(class_2519.method_23256(p.id));
                float roll = p.minMultiplier + random.nextFloat() * (p.maxMultiplier - p.minMultiplier);
                nbt.method_10548("AffixRoll_" + p.id, (float) Math.round(roll * 100.0f) / 100.0f);
            }
            for (Affix s : chosenSuffixes) {
                suffixes.add(class_2519.method_23256(s.id));
                float roll = s.minMultiplier + random.nextFloat() * (s.maxMultiplier - s.minMultiplier);
                nbt.method_10548("AffixRoll_" + s.id, (float) Math.round(roll * 100.0f) / 100.0f);
            }
       } else if (quality != Quality.COMMON) {
            // Select up to maxPrefixes (skipping duplicate names/effect-sets)
            List<Affix> chosenPrefixes = selectDistinctAffixes(availablePrefixes, quality.maxPrefixes, usedNames);
            for (Affix p : chosenPrefixes) {
                prefixes.add(class_2519.method_23256(p.id));
                float roll = p.minMultiplier + random.nextFloat() * (p.maxMultiplier - p.minMultiplier);
                nbt.method_10548("AffixRoll_" + p.id, (float) Math.round(roll * 100.0f) / 100.0f);
            }
            // Select up to maxSuffixes (skipping duplicate effect-sets and names, including those of chosen prefixes)
            List<Affix> chosenSuffixes = selectDistinctAffixes(availableSuffixes, quality.maxSuffixes, usedNames);
            for (Affix s : chosenSuffixes) {
                suffixes.add(class_2519.method_23256(s.id));
                float roll = s.minMultiplier + random.nextFloat() * (s.maxMultiplier - s.minMultiplier);
                nbt.method_10548("AffixRoll_" + s.id, (float) Math.round(roll * 100.0f) / 100.0f);
            }
        }

        // Both lists are always written, empty for COMMON, so a reroll replaces any earlier affix
        // ids.
        nbt.method_10566(NBT_PREFIXES, prefixes);
        nbt.method_10566(NBT_SUFFIXES, suffixes);
    }

    /**
     * Rolls a completely random quality tier based on active config loot weights.
     */
    public static boolean rollRandomQuality(class_1799 stack, Random random) {
        if (!isAffixable(stack)) return false;

        net.dalsavik.gearaffixes.GearAffixesConfig config = net.dalsavik.gearaffixes.GearAffixesConfig.get();
        double roll = random.nextDouble();

        Quality quality;
        // Thresholds are cumulative. Example: mythic 0.01 and legendary 0.04 give MYTHIC below
        // 0.01 and LEGENDARY from 0.01 up to 0.05. Whatever remains goes to MAGIC, so this never
        // yields COMMON. If the chances sum past 1, the later tiers become unreachable.
        if (roll < config.mythicChance) {
            quality = Quality.MYTHIC;
        } else if (roll < config.mythicChance + config.legendaryChance) {
            quality = Quality.LEGENDARY;
        } else if (roll < config.mythicChance + config.legendaryChance + config.epicChance) {
            quality = Quality.EPIC;
        } else if (roll < config.mythicChance + config.legendaryChance + config.epicChance + config.rareChance) {
            quality = Quality.RARE;
        } else {
            quality = Quality.MAGIC;
        }

        rollAffixes(stack, quality, random);
        return true;
    }

    /**
     * Rerolls all current affixes on the item. Upgrades base COMMON items to MAGIC on first use.
     */
    public static boolean reforge(class_1799 stack, Random random) {
        if (!isAffixable(stack)) return false;

        Quality cur = getQuality(stack);
        // Reforging keeps the current tier. Only COMMON is lifted, because COMMON rolls no
        // affixes.
        if (cur == Quality.COMMON) {
            cur = Quality.MAGIC;
        }
        rollAffixes(stack, cur, random);
        return true;
    }

    /**
     * Rolls an elevated higher quality tier upgrade path (Common -> Magic -> Rare -> Epic -> Legendary -> Mythic).
     */
    public static boolean transmute(class_1799 stack, Random random) {
        if (!isAffixable(stack)) return false;

        Quality cur = getQuality(stack);
        Quality next = switch (cur) {
            case COMMON -> Quality.MAGIC;
            case MAGIC -> Quality.RARE;
            case RARE -> Quality.EPIC;
            case EPIC -> Quality.LEGENDARY;
            case LEGENDARY, MYTHIC -> Quality.MYTHIC; // Seals at cap but given fresh dynamic rolls
        };

        rollAffixes(stack, next, random);
        return true;
    }

    /**
     * Cleanses all rolled affixes and reverts the item back to plain base COMMON quality.
     */
    public static boolean cleanse(class_1799 stack) {
        // This returns false when the stack has no tag, and true once the keys are removed, even
        // if none were present.
        if (stack == null || !stack.method_7985()) return false;
        class_2487 nbt = stack.method_7969();
        if (nbt == null) return false;
        clearAffixRolls(nbt);
        nbt.method_10551(NBT_QUALITY);
        nbt.method_10551(NBT_PREFIXES);
        nbt.method_10551(NBT_SUFFIXES);
        return true;
    }

    /**
     * Strips one leading tier word and its whitespace, ignoring case. Example: "Master Sword"
     * becomes "Sword".
     */
    private static final java.util.regex.Pattern TIER_PREFIX_PATTERN = 
        java.util.regex.Pattern.compile("^(?i)(Novice|Apprentice|Journeyman|Master|Celestial)\\s+");

    /**
     * Formats the localized display name dynamically with applied affix prefixes and suffixes.
     */
    public static class_2561 getFormattedName(class_1799 stack, class_2561 defaultName) {
        // If transmogged, resolve the effective display name of the base item it is mimicking
        if (stack != null && !stack.method_7938() && net.dalsavik.core.gear.compat.CosmeticTransmogAPI.isTransmogged(stack)) {
            class_1792 effectiveItem = net.dalsavik.core.gear.compat.CosmeticTransmogAPI.getEffectiveItem(stack);
            if (effectiveItem != null && effectiveItem != net.minecraft.class_1802.field_8162) {
                defaultName = effectiveItem.method_7848();
            }
        }
        Quality quality = getQuality(stack);
        if (quality == Quality.COMMON) return defaultName;

        List<String> prefixIds = getPrefixIds(stack);
        List<String> suffixIds = getSuffixIds(stack);

        // Find the most prominent prefix (prioritize Mythic Brackets as they are primary names)
        Affix chosenPrefix = null;
        for (String id : prefixIds) {
            Affix a = AffixRegistry.get(id);
            if (a == null) continue;
            // The first resolvable id is used unless a bracket affix appears, which wins and ends
            // the scan. Ids unknown to the registry are ignored.
            if (chosenPrefix == null || a.mythicBracket) {
                chosenPrefix = a;
            }
            if (a.mythicBracket) break; // Highest priority
        }

        // Find the most prominent suffix
        Affix chosenSuffix = null;
        for (String id : suffixIds) {
            Affix a = AffixRegistry.get(id);
            if (a == null) continue;
            if (chosenSuffix == null || a.mythicBracket) {
                chosenSuffix = a;
            }
            if (a.mythicBracket) break;
        }

        // getString flattens the text, dropping any styling of the default name; the quality color
        // is applied below instead.
        String baseNameStr = defaultName.getString();

        // Strip tier prefixes (like Novice, Journeyman, Celestial, etc.) from the base name
        // when a prefix or suffix is shown.
        if (chosenPrefix != null || chosenSuffix != null) {
            // Items with a custom name keep it unchanged
            if (stack == null || !stack.method_7938()) {
                String stripped = TIER_PREFIX_PATTERN.matcher(baseNameStr).replaceFirst("");
                // If stripping would leave nothing, the unstripped name is kept.
                if (!stripped.isEmpty()) {
                    baseNameStr = stripped;
                }
            }
        }

        class_5250 text = class_2561.method_43473();

        // Prefix text
        if (chosenPrefix != null) {
            text.method_10852(class_2561.method_43470(chosenPrefix.name + " ").method_27692(quality.color));
        }

        // Base name text
        text.method_10852(class_2561.method_43470(baseNameStr).method_27692(quality.color));

        // Suffix text
        if (chosenSuffix != null) {
            text.method_10852(class_2561.method_43470(" " + chosenSuffix.name).method_27692(quality.color));
        }

        return text;
    }

    /**
     * Appends formatted informative tooltips describing associated prefixes and suffixes.
     * Displays slim summary by default, and exact stat values ranging 0-100% perfection when Shift is held.
     */
    public static void appendTooltip(class_1799 stack, List<class_2561> tooltip) {
        appendTooltip(stack, tooltip, false);
    }

    public static void appendTooltip(class_1799 stack, List<class_2561> tooltip, boolean shiftDown) {
        Quality quality = getQuality(stack);
        if (quality == Quality.COMMON) return;

        List<String> prefixIds = getPrefixIds(stack);
        List<String> suffixIds = getSuffixIds(stack);

        // A non-COMMON item without affix ids shows no affix section.
        if (prefixIds.isEmpty() && suffixIds.isEmpty()) return;

        tooltip.add(class_2561.method_43470("§8-------------------------"));

        if (quality == Quality.MYTHIC) {
            // The "2.6x" text repeats MYTHIC's statMultiplier and must be changed along with it.
            tooltip.add(class_2561.method_43470("✦ MYTHIC BRACKET TIER ✦ (2.6x Stat Power)").method_27692(class_124.field_1079));
        }

        tooltip.add(class_2561.method_43470("Affix Modifiers " + "§8(" + quality.name() + ")").method_27692(quality.color));

        for (String id : prefixIds) {
            Affix a = AffixRegistry.get(id);
            if (a != null) {
                formatAffixLine(tooltip, stack, a, quality, "Prefix", shiftDown);
            }
        }

        for (String id : suffixIds) {
            Affix a = AffixRegistry.get(id);
            if (a != null) {
                formatAffixLine(tooltip, stack, a, quality, "Suffix", shiftDown);
            }
        }
    }

    /**
     * Only numbers preceded by "+" are scaled, e.g. "+12", "+1.5" or "+8%".
     */
    private static final java.util.regex.Pattern STAT_NUM_PATTERN = java.util.regex.Pattern.compile("\\+(\\d+(?:\\.\\d+)?)(%?)");

    /**
     * Scales numeric stat strings in context conditional with multiplier factors.
     */
    private static String scaleDescription(String desc, float totalMult) {
        // Multipliers within 0.005 of 1 leave the text untouched.
        if (desc == null || Math.abs(totalMult - 1.0f) < 0.005f) return desc;
        java.util.regex.Matcher matcher = STAT_NUM_PATTERN.matcher(desc);
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            String rawNum = matcher.group(1);
            String pct = matcher.group(2);
            try {
                double baseVal = Double.parseDouble(rawNum);
                double scaled = baseVal * totalMult;
                String formatted;
                // Plain decimals keep one decimal place: "+1.5" × 1.44 = 2.16 shows as "+2.2".
                if (rawNum.contains(".") && pct.isEmpty()) {
                    formatted = String.format(java.util.Locale.US, "+%.1f", scaled);
                } else {
                    // Integers and all percentages round to whole numbers with a floor of 1: "+8%"
                    // × 1.44 = 11.52 gives "+12%", and "+0.5%" × 1.2 gives "+1%".
                    long rounded = Math.max(1, Math.round(scaled));
                    formatted = String.format(java.util.Locale.US, "+%d%s", rounded, pct);
                }
                // quoteReplacement stops "$" and "\" in the text from being read as group
                // references.
                matcher.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(formatted));
            } catch (NumberFormatException e) {
                matcher.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(matcher.group(0)));
            }
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    private static void formatAffixLine(List<class_2561> tooltip, class_1799 stack, Affix a, Quality quality, String type, boolean shiftDown) {
        float roll = getAffixRoll(stack, a);
        // Example: RARE 1.5 × roll 1.1 = 1.65, so "+10" shows as "+17".
        float totalMult = quality.statMultiplier * roll;

        String desc = scaleDescription(a.description, totalMult);

        // Core stats get their own color
        boolean isPrimary = desc.contains("Strength") || desc.contains("Dexterity") || desc.contains("Intelligence") ||
                desc.contains("Wisdom") || desc.contains("Vitality") || desc.contains("Luck") ||
                desc.contains("Attack Damage") || desc.contains("Armor") || desc.contains("Health");

        // The substring test runs on the scaled text, so any description containing a word such as
        // "Armor" counts as primary.
        class_124 statColor = isPrimary ? class_124.field_1075 : class_124.field_1060;

        // Calculate percentage quality
        float denom = Math.max(0.0001f, a.maxMultiplier - a.minMultiplier);
        // Example: range 0.8–1.2 and roll 1.1 give 0.3 / 0.4 = 75%. The floor on denom avoids
        // dividing by zero when min equals max, and the clamp keeps stored rolls outside the range
        // within 0..100.
        int perfection = Math.max(0, Math.min(100, Math.round(((roll - a.minMultiplier) / denom) * 100.0f)));

        if (a.mythicBracket) {
            tooltip.add(class_2561.method_43470("  ★ ").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470("[" + a.name + "] ").method_27692(class_124.field_1061))
                    .method_10852(class_2561.method_43470(desc).method_27692(class_124.field_1065)));
            if (shiftDown && !a.bracketCombo.isEmpty()) {
                tooltip.add(class_2561.method_43470("    §8[Mythic Bracket Combo: §d" + a.bracketCombo + "§8]"));
            }
        } else if (isPrimary) {
            tooltip.add(class_2561.method_43470("  ▸ ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(a.name + ": ").method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470(desc).method_27692(statColor)));
        } else {
            tooltip.add(class_2561.method_43470("  ▸ ").method_27692(class_124.field_1068)
                    .method_10852(class_2561.method_43470(a.name + ": ").method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470(desc).method_27692(statColor)));
        }

        if (shiftDown) {
            String tierLabel = a.mythicBracket ? "Mythic Bracket " + type : type;
            String precision = String.format(
                    "    §8[%s: %s • Roll: %.2fx | Quality: %.2fx | Bracket: %.2fx - %.2fx] (§e%d%% Perfection§8)",
                    tierLabel, a.name, roll, quality.statMultiplier, a.minMultiplier, a.maxMultiplier, perfection);
            tooltip.add(class_2561.method_43470(precision));
        }
    }
}
