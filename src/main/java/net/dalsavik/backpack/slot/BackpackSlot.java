/*
 * A slot that holds at most one BackpackItem stack, with its visibility controlled by the static
 * clientVisible flag when the player's world has field_9236 set. Putting a non-empty stack into an
 * empty slot plays a sound when that flag is clear. For server players, every placement then runs
 * the quest item-task check, and non-empty stacks also fire the equip-backpack hook. Taking the
 * item plays the same sound, quieter and higher pitched.
 */
package net.dalsavik.backpack.slot;

import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Slot da mochila: aceita só um item de mochila e toca um som ao encaixar/tirar.
 */
public class BackpackSlot extends class_1735 {

    /**
     * May be null; every use in this class checks for that first.
     */
    private final class_1657 player;

    /** Cliente: define se esta slot pode ser mostrada. */
    public static boolean clientVisible = false;

    public BackpackSlot(class_1263 inventory, int index, int x, int y, class_1657 player) {
        super(inventory, index, x, y);
        this.player = player;
    }

    public class_1657 getPlayer() {
        return player;
    }

    @Override
    public boolean method_7682() {
        // Without a player or world the slot is always shown; only when field_9236 is set does
        // clientVisible decide.
        if (player == null || player.method_37908() == null) {
            return true;
        }
        if (player.method_37908().field_9236) {
            return clientVisible;
        }
        return true;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        // Empty stacks are refused, so only a real BackpackItem can go in.
        return !stack.method_7960() && stack.method_7909() instanceof BackpackItem;
    }

    @Override
    public int method_7675() {
        // Capacity is fixed at one, whatever the stack's own maximum.
        return 1;
    }

    @Override
    public int method_7676(class_1799 stack) {
        return 1;
    }

    @Override
    public void method_48931(class_1799 stack) {
        // Read before super stores the stack; afterwards the slot would never look empty, and the
        // sound would never play.
        boolean wasEmpty = !method_7681();
        super.method_48931(stack);
        if (wasEmpty && !stack.method_7960() && player != null && player.method_37908() != null && !player.method_37908().field_9236) {
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14581, class_3419.field_15248, 0.8f, 1.0f);
        }
        // Runs on every placement, even an empty stack, so quest item tasks are rechecked when the
        // backpack is removed this way too.
        if (player instanceof class_3222 serverPlayer) {
            PlayerQuestManager.getInstance().checkItemTasks(serverPlayer);
            if (!stack.method_7960()) {
                QuestHooks.triggerEquipBackpack(serverPlayer, stack);
            }
        }
    }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        super.method_7667(player, stack);
        if (player != null && player.method_37908() != null && !player.method_37908().field_9236) {
            // Volume 0.6 and pitch 1.2 here, against 0.8 and 1.0 on insertion.
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14581, class_3419.field_15248, 0.6f, 1.2f);
        }
    }
}
