// Stand-in for Fabric API (loot v2): LootTableEvents, callbacks that change a loot table while it is loaded.
package net.fabricmc.fabric.api.loot.v2;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_52;
import net.minecraft.class_60;

/**
 * Offers only MODIFY; Fabric API's loot v2 also has a REPLACE event.
 */
public final class LootTableEvents {
    private LootTableEvents() {
    }

    public static final Event<Modify> MODIFY = EventFactory.createArrayBacked(Modify.class,
            callbacks -> (resourceManager, lootManager, id, tableBuilder, source) -> {
                for (Modify callback : callbacks) {
                    callback.modifyLootTable(resourceManager, lootManager, id, tableBuilder, source);
                }
            });

    @FunctionalInterface
    public interface Modify {
        void modifyLootTable(class_3300 resourceManager, class_60 lootManager, class_2960 id, class_52.class_53 tableBuilder, LootTableSource source);
    }
}
