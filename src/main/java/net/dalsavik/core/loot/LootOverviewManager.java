/*
 * Collects descriptive records of injected loot; LootInjector calls registerInjection once per
 * injection.
 */
package net.dalsavik.core.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Central list of the loot that the parts add to tables and mob drops: one entry per
 * registration, in registration order. Entries describe loot; they never change a table.
 */
public class LootOverviewManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("dalsavik_core");

    /**
     * Appended in registration order and guarded by the synchronized method.
     */
    private static final List<Entry> ENTRIES = new ArrayList<>();

    private record Entry(String modId, class_2960 tableId, String item, String rate, String category, String description) {}

    /**
     * Records one overview entry. The same table may be named by any number of entries.
     */
    public static synchronized void registerInjection(String modId, class_2960 tableId, String item, String rate,
                                                      String category, String description) {
        ENTRIES.add(new Entry(modId, tableId, item, rate, category, description));
        LOGGER.debug("[Loot Overview] {} -> {}: {} ({})", modId, tableId, item, rate);
    }
}
