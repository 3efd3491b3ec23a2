/*
 * Tracks which of the player inventory's first 36 slots count as new, for render-time queries.
 * Each tick with no handled screen open, every slot is compared with last tick's snapshot and
 * flagged when it fills, changes item or grows in count; with one open, only flags on emptied
 * slots are dropped. All state is static and shared by the tick callback, isNew and markSeen.
 */
package net.dalsavik.itemhighlighter.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class NewItemTracker {
    private static final Set<Integer> NEW_SLOT_INDICES = new HashSet<>();
    /**
     * A missing key acts like an empty previous stack, so on the first tracked tick every filled
     * slot is flagged.
     */
    private static final Map<Integer, class_1799> LAST_INVENTORY_SNAPSHOT = new HashMap<>();
    private static boolean wasInventoryOpen = false;

    /**
     * Отслеживает состояние инвентаря каждый игровой тик на клиенте
     */
    public static void onClientTick(class_310 client) {
        // With no player, all state resets, so the next world starts from an empty snapshot.
        if (client.field_1724 == null) {
            NEW_SLOT_INDICES.clear();
            LAST_INVENTORY_SNAPSHOT.clear();
            wasInventoryOpen = false;
            return;
        }

        boolean isScreenOpen = client.field_1755 instanceof class_465;

        // Если инвентарь ЗАКРЫТ — продолжаем сравнивать предметы для мгновенной подсветки в хотбаре
        if (!isScreenOpen) {
            class_1661 inv = client.field_1724.method_31548();
            for (int i = 0; i < 36; i++) {
                class_1799 current = inv.method_5438(i);
                class_1799 previous = LAST_INVENTORY_SNAPSHOT.get(i);
                
                // Empty slots are never flagged but still overwrite the snapshot.
                if (!current.method_7960()) {
                    if (previous == null || previous.method_7960()) {
                        NEW_SLOT_INDICES.add(i);
                    } else if (current.method_7909() != previous.method_7909() || current.method_7947() > previous.method_7947()) {
                        // For example, a count of 5 rising to 8 of the same item flags the slot; 8
                        // falling to 5 does not.
                        NEW_SLOT_INDICES.add(i);
                    }
                }
                LAST_INVENTORY_SNAPSHOT.put(i, current.method_7972());
            }
        } else {
            // ИНВЕНТАРЬ ОТКРЫТ: удаляем подсветку слотов, которые стали пустыми или вне диапазона
            class_1661 inv = client.field_1724.method_31548();
            NEW_SLOT_INDICES.removeIf(idx -> {
                if (idx < 0 || idx >= 36) return true;
                class_1799 currentStack = inv.method_5438(idx);
                return currentStack.method_7960();
            });
        }

        // Runs after the comparison, so flags added on the closing tick are wiped at once and
        // changes made while the screen was open never glow.
        if (wasInventoryOpen && !isScreenOpen) {
            clearHighlights();
        }
        wasInventoryOpen = isScreenOpen;
    }

    public static boolean isNew(class_1735 slot) {
        // Flags are stored by slot index, so slots of other containers are never reported.
        if (slot == null || !slot.method_7681() || slot.method_7677().method_7960()) return false;
        if (slot.field_7871 instanceof class_1661) {
            return NEW_SLOT_INDICES.contains(slot.method_34266());
        }
        return false;
    }

    /**
     * Принудительно помечает конкретный слот как просмотренный.
     */
    public static void markSeen(class_1735 slot) {
        if (slot != null && slot.field_7871 instanceof class_1661) {
            NEW_SLOT_INDICES.remove(slot.method_34266());
        }
    }

    /**
     * Removing an index that isn't flagged does nothing.
     */
    public static void markSeen(int slotIndex) {
        NEW_SLOT_INDICES.remove(slotIndex);
    }

    public static void clearHighlights() {
        NEW_SLOT_INDICES.clear();
    }
}
