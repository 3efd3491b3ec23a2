/*
 * Builds one SupportGemItem per SupportGemType, registers each under the "dalsavik_magic"
 * namespace with the type's id as its path, and stores it in a shared map that the getters read.
 * initialize must run first, or both getters see an empty map.
 */
package net.dalsavik.ancientmagic.item;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import net.dalsavik.ancientmagic.supportgem.SupportGemItem;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Registers all mod items.
 */
public class ModItems {

    /**
     * EnumMap iterates in enum declaration order, so tab entries follow SupportGemType's order.
     */
    private static final Map<SupportGemType, SupportGemItem> SUPPORT_GEMS = new EnumMap<>(SupportGemType.class);

    /** Registers all items. */
    public static void initialize() {
        for (SupportGemType type : SupportGemType.values()) {
            SupportGemItem item = new SupportGemItem(type, new class_1792.class_1793().method_7889(16));
            class_2378.method_10230(class_7923.field_41178,
                    new class_2960("dalsavik_magic", type.id), item);
            SUPPORT_GEMS.put(type, item);
        }

        // Register all gems in the Functional tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
                .register(entries -> SUPPORT_GEMS.values().forEach(entries::method_45421));
    }

    public static SupportGemItem getSupportGem(SupportGemType type) {
        // Returns null before initialize has run.
        return SUPPORT_GEMS.get(type);
    }

    public static Map<SupportGemType, SupportGemItem> getAllSupportGems() {
        // A read-only view, not a copy, so callers see later additions.
        return Collections.unmodifiableMap(SUPPORT_GEMS);
    }
}
