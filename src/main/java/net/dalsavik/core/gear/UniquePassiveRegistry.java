/*
 * Decides whether a stack is a unique item, and which passive title and drop hint it shows, from
 * one shared map keyed by bare item path. The map is filled from the drop pool arrays on the first
 * lookup. The stack lookup also adds self-declared unique gear on demand. getStatMultiplier,
 * isUnique and the tooltip all go through getEntry, and every method that touches the map is
 * synchronized on the class.
 */
package net.dalsavik.core.gear;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The unique items: every item in the thematic unique drop pools, plus any gear item that calls
 * itself unique. Entries are keyed by the bare registry path ("void_sword", not
 * "dalsavik_gear:void_sword"). A unique item trades some base stats for its passive: its stats are
 * scaled by 0.82.
 */
public class UniquePassiveRegistry {

    /**
     * itemPath repeats the map key. dropSourceHint may hold several pool themes joined by "; ".
     */
    public record UniqueEntry(String itemPath, String passiveTitle, String dropSourceHint) {}

    private static final float UNIQUE_STAT_MULTIPLIER = 0.82f;

    /**
     * Insertion order follows pool order, so getAllEntries lists pool items first and then
     * self-declared gear in the order it was first looked up.
     */
    private static final Map<String, UniqueEntry> ENTRIES = new LinkedHashMap<>();
    private static boolean poolsLoaded = false;

    /**
     * Fills the map from the unique drop pools on first use. An item in several pools keeps the
     * title of the first and lists every pool's theme as its source. The pools belong to the
     * uniques part and are read by name, so the core keeps no compile-time link to it; without
     * that part only self-declared unique gear is known.
     */
    private static synchronized void ensureLoaded() {
        if (poolsLoaded) return;
        // The flag is set before any pool is read, so a missing uniques class is tried only once
        // and later lookups never retry it.
        poolsLoaded = true;
        addPool("POOL_FIRE_INFERNAL", "Infernal Passive", "fire and infernal foes");
        addPool("POOL_FROST_GLACIAL", "Glacial Passive", "frost and glacial foes");
        addPool("POOL_NATURE_VENOM_FUNGAL", "Verdant Passive", "nature, venom and fungal foes");
        addPool("POOL_VOID_SHADOW_END", "Void Passive", "void, shadow and End foes");
        addPool("POOL_UNDEAD_BLOOD_CRYPT", "Crypt Passive", "undead, blood and crypt foes");
        addPool("POOL_CELESTIAL_SOLAR_ARCANE", "Celestial Passive", "celestial, solar and arcane foes");
        addPool("POOL_STORM_AQUATIC_TITAN_MECH", "Storm Passive", "storm, aquatic, titan and mech foes");
    }

    private static void addPool(String poolField, String title, String source) {
        String[] pool;
        try {
            Class<?> manager = Class.forName("net.dalsavik.apuniques.loot." + "UniqueMobDropManager");
            // A missing class or field, or a field that is not a String array, skips just this
            // pool; the other pools still load.
            pool = (String[]) manager.getField(poolField).get(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return;
        }
        for (String id : pool) {
            String path = barePath(id);
            UniqueEntry old = ENTRIES.get(path);
            if (old == null) {
                ENTRIES.put(path, new UniqueEntry(path, title, source));
            } else if (!old.dropSourceHint().contains(source)) {
                ENTRIES.put(path, new UniqueEntry(path, old.passiveTitle(), old.dropSourceHint() + "; " + source));
            }
        }
    }

    private static String barePath(String id) {
        // Only the first colon splits, so "a:b:c" reduces to "b:c".
        return id.contains(":") ? id.substring(id.indexOf(':') + 1) : id;
    }

    public static synchronized Map<String, UniqueEntry> getAllEntries() {
        ensureLoaded();
        // The map is copied before it is wrapped, so the returned view does not change when
        // entries are added later.
        return Collections.unmodifiableMap(new LinkedHashMap<>(ENTRIES));
    }

    /**
     * Looks up a bare path; a namespaced id is reduced to its path first. Null for unknown items.
     */
    public static synchronized UniqueEntry getEntry(String path) {
        if (path == null || path.isEmpty()) return null;
        ensureLoaded();
        return ENTRIES.get(barePath(path));
    }

    /**
     * The entry of the item the stack effectively is (its transmog source, if any). A gear item that reports itself unique but is in no pool gets
     * an entry of its own on first lookup.
     */
    public static synchronized UniqueEntry getEntry(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(stack);
        class_2960 id = class_7923.field_41178.method_10221(item);
        if (id == null) return null;
        UniqueEntry entry = getEntry(id.method_12832());
        // Pool entries are checked first and always win. The fallback entry is cached in the map,
        // so later lookups and getAllEntries return it. Because only the path is used, items from
        // different namespaces that share a path share one entry.
        if (entry == null && item instanceof IGearItem gear && gear.isUniqueGear()) {
            entry = new UniqueEntry(id.method_12832(), "Unique Passive", "rare encounters");
            ENTRIES.put(entry.itemPath(), entry);
        }
        return entry;
    }

    public static boolean isUnique(class_1799 stack) {
        return getEntry(stack) != null;
    }

    /** 0.82 for unique items, 1.0 for everything else. */
    public static float getStatMultiplier(class_1799 stack) {
        // A unique item with a base stat of 10 ends up with 8.2.
        return isUnique(stack) ? UNIQUE_STAT_MULTIPLIER : 1.0f;
    }
}
