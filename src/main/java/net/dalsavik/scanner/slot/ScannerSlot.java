/*
 * Defines an inventory slot that holds at most one AnalysisScannerItem and hides itself on the
 * client unless clientVisible is set. On the server it plays a sound when it fills or when a stack
 * is taken, and it reports equips to the quest code.
 */
package net.dalsavik.scanner.slot;

import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.dalsavik.scanner.item.AnalysisScannerItem;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ScannerSlot extends class_1735 {

    private final class_1657 player;
    /**
     * The flag is static, so one value governs every ScannerSlot on the client, and the server
     * ignores it.
     */
    public static boolean clientVisible = false;

    public ScannerSlot(class_1263 inventory, int index, int x, int y, class_1657 player) {
        super(inventory, index, x, y);
        this.player = player;
    }

    public class_1657 getPlayer() { return this.player; }

    @Override
    public boolean method_7682() {
        if (this.player != null && this.player.method_37908() != null && this.player.method_37908().field_9236) {
            return clientVisible;
        }
        return true;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        // Empty stacks are rejected before the item type is checked.
        return !stack.method_7960() && stack.method_7909() instanceof AnalysisScannerItem;
    }

    public int method_7675() { return 1; }

    public int method_7676(class_1799 stack) { return 1; }

    @Override
    public void method_48931(class_1799 stack) {
        // This is read before super changes the slot, so the sound below plays only when the slot
        // goes from empty to filled, not when one stack replaces another.
        boolean wasEmpty = !this.method_7681();
        super.method_48931(stack);
        if (wasEmpty && !stack.method_7960() && this.player != null && this.player.method_37908() != null && !this.player.method_37908().field_9236) {
            this.player.method_37908().method_43128(null, this.player.method_23317(), this.player.method_23318(), this.player.method_23321(), class_3417.field_21866, class_3419.field_15248, 0.8f, 1.4f);
        }
        // Quest item tasks are rechecked on every set, clears included. The equip hook runs only
        // for a non-empty stack.
        if (this.player instanceof class_3222) {
            class_3222 serverPlayer = (class_3222) this.player;
            PlayerQuestManager.getInstance().checkItemTasks(serverPlayer);
            if (!stack.method_7960()) {
                QuestHooks.triggerEquipScanner(serverPlayer, stack);
            }
        }
    }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        // The sound is played only on the server, after the superclass has handled the take.
        super.method_7667(player, stack);
        if (player != null && player.method_37908() != null && !player.method_37908().field_9236) {
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14862, class_3419.field_15248, 0.6f, 1.6f);
        }
    }
}
