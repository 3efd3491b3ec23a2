// Stand-in for Fabric API (item group v1): ItemGroupEvents, callbacks that add entries to an item group, one event per group key.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> MODIFY_ENTRIES = new ConcurrentHashMap<>();

    private ItemGroupEvents() {
    }

    /** The event run when the group under this key collects its entries. */
    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> groupKey) {
        return MODIFY_ENTRIES.computeIfAbsent(groupKey, key -> EventFactory.createArrayBacked(ModifyEntries.class,
                callbacks -> entries -> {
                    for (ModifyEntries callback : callbacks) {
                        callback.modifyEntries(entries);
                    }
                }));
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(class_1761.class_7704 entries);
    }
}
