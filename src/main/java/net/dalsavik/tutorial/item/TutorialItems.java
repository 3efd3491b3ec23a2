/*
 * Registers the mod's three items and a creative tab under the dalsavik namespace. Each item field
 * calls register during static initialisation, which records the item in ITEMS and registers it.
 * Loading the class therefore registers the items in field order. TUTORIAL_GROUP is built from
 * those fields, but the group is registered only when the no-argument register() is called.
 */
package net.dalsavik.tutorial.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.tutorial.block.TutorialBlocks;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class TutorialItems {

    /**
     * The LinkedHashMap keeps insertion order, matching the field order. A repeated name replaces
     * the earlier map entry.
     */
    public static final Map<class_2960, class_1792> ITEMS = new LinkedHashMap<>();

    /**
     * Records the item under the dalsavik namespace, then adds it to the item registry and
     * returns the registered instance.
     */
    public static <T extends class_1792> T register(String name, T item) {
        class_2960 id = new class_2960("dalsavik", name);
        ITEMS.put(id, item);
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }

    /**
     * The keycard stacks to 64. The two tools below are limited to one per stack.
     */
    public static final SecurityKeycardItem SECURITY_KEYCARD = register("security_keycard",
            new SecurityKeycardItem(new FabricItemSettings().maxCount(64)));

    public static final AirlockConfiguratorItem AIRLOCK_CONFIGURATOR = register("airlock_configurator",
            new AirlockConfiguratorItem(new FabricItemSettings().maxCount(1)));

    public static final HoloTextProjectorItem HOLO_PROJECTOR = register("holo_projector",
            new HoloTextProjectorItem(new FabricItemSettings().maxCount(1)));

    /**
     * The icon is supplied by a lambda, so its stack is created when that supplier is called, not
     * while the builder runs.
     */
    public static final class_1761 TUTORIAL_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(HOLO_PROJECTOR))
            .method_47321(class_2561.method_43470("Spaceship Tutorial & Systems"))
            .method_47317((context, entries) -> {
                // Entries appear in this order: the three items, then five blocks from
                // TutorialBlocks.
                entries.method_45421(HOLO_PROJECTOR);
                entries.method_45421(SECURITY_KEYCARD);
                entries.method_45421(AIRLOCK_CONFIGURATOR);
                entries.method_45421(TutorialBlocks.HOLO_EMITTER);
                entries.method_45421(TutorialBlocks.SECURITY_AIRLOCK_DOOR);
                entries.method_45421(TutorialBlocks.REINFORCED_BULKHEAD_DOOR);
                entries.method_45421(TutorialBlocks.CRYO_BAY_DOOR);
                entries.method_45421(TutorialBlocks.CRYO_STASIS_POD);
            })
            .method_47324();

    /**
     * A call to this static method triggers the class's static initialisation first, so the three
     * items are always registered before the group is added under dalsavik:tutorial.
     */
    public static void register() {
        class_2378.method_10230(class_7923.field_44687, new class_2960("dalsavik", "tutorial"), TUTORIAL_GROUP);
    }
}
