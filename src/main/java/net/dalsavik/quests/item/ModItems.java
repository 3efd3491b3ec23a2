/*
 * Creates a quest codex item that stacks to at most one. On register, it stores the item in the
 * item registry under "quest_codex:codex" and appends it to one creative item group's entries.
 */
package net.dalsavik.quests.item;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {

    public static final class_1792 CODEX = new QuestCodexItem(
            new class_1792.class_1793().method_7889(1)
    );

    public static void register() {
        class_2378.method_10230(class_7923.field_41178, new class_2960("quest_codex", "codex"), CODEX);

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
                .register(entries -> entries.method_45421(CODEX));
    }
}
