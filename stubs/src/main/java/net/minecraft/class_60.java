// Stand-in for Minecraft 1.20.1 (intermediary names): LootManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;

public class class_60 {
    private final Map<class_2960, class_52> tables = new HashMap<>();

    /** Loads the built-in tables; each starts empty and gets what Fabric's MODIFY callbacks add. */
    public class_60() {
        for (class_2960 id : class_39.IDS) {
            class_52.class_53 builder = new class_52.class_53();
            // Passes null as the resource manager, unlike the game, which passes the data packs'
            // one.
            LootTableEvents.MODIFY.invoker().modifyLootTable(null, this, id, builder, LootTableSource.VANILLA);
            this.tables.put(id, builder.build());
        }
    }

    /** The table under the id, or the empty table. */
    public class_52 getLootTable(class_2960 id) {
        return this.tables.getOrDefault(id, class_52.field_948);
    }
}
