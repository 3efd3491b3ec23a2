/*
 * Hooks one item into a named loot table and records it in the loot overview.
 */
package net.dalsavik.core.loot;

import java.util.Locale;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.minecraft.class_1792;
import net.minecraft.class_219;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

/**
 * Adds single items to existing loot tables.
 */
public class LootInjector {

    /**
     * Appends one pool to the table named by tableId: one roll that yields the item with the given
     * chance (0.08f is 8%). The table's own pools stay as they are. The injection is also listed in
     * the loot overview under the category and display name.
     */
    public static void inject(String modId, class_2960 tableId, class_1792 item, float chance,
                              String category, String displayName) {
        // Each call registers its own listener, which runs for every table that loads and acts
        // only on the matching id. Injecting into the same table twice adds two pools.
        LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
            if (!tableId.equals(id)) return;
            class_55.class_56 pool = class_55.method_347()
                    .method_352(class_44.method_32448(1.0F))
                    .method_356(class_219.method_932(chance))
                    .method_351(class_77.method_411(item));
            tableBuilder.method_336(pool);
        });

        // Recorded right away at call time, not when the table loads. The rate is the chance as a
        // rounded percent, so 0.08f becomes "8% per chest", and the description names the table by
        // its path without namespace.
        LootOverviewManager.registerInjection(modId, tableId, displayName,
                String.format(Locale.ROOT, "%.0f%% per chest", chance * 100.0f), category,
                displayName + " found in " + tableId.method_12832());
    }
}
