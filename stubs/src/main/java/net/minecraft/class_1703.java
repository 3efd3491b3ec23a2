// Stand-in for Minecraft 1.20.1 (intermediary names): ScreenHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    /** slots. */
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    /** syncId. */
    public final int field_7763;
    @Nullable private final class_3917<?> type;
    private final List<class_3913> properties = new ArrayList<>();
    private final class_2371<class_1799> trackedStacks = class_2371.method_10211();
    private final class_2371<class_1799> previousTrackedStacks = class_2371.method_10211();
    private class_1799 cursorStack = class_1799.field_8037;
    private int revision;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    /** The type the handler was made with (null for the stand-in's plain containers). */
    @Nullable
    public class_3917<?> type() {
        return this.type;
    }

    /**
     * What the server's packets carry to the client's handler of the same sync id: each slot's stack where it
     * differs, the cursor stack and the properties.
     */
    public void copyStateFrom(class_1703 server) {
        for (int i = 0; i < Math.min(this.field_7761.size(), server.field_7761.size()); i++) {
            class_1799 stack = server.field_7761.get(i).method_7677();
            class_1735 slot = this.field_7761.get(i);
            if (!class_1799.method_7973(slot.method_7677(), stack)) {
                slot.method_48931(stack.method_7972());
            }
        }
        if (!class_1799.method_7973(this.cursorStack, server.cursorStack)) {
            this.cursorStack = server.cursorStack.method_7972();
        }
        for (int i = 0; i < Math.min(this.properties.size(), server.properties.size()); i++) {
            class_3913 mine = this.properties.get(i);
            class_3913 theirs = server.properties.get(i);
            for (int j = 0; j < Math.min(mine.method_17389(), theirs.method_17389()); j++) {
                if (mine.method_17390(j) != theirs.method_17390(j)) {
                    mine.method_17391(j, theirs.method_17390(j));
                }
            }
        }
    }

    /** checkSize. */
    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    /** canUse(context, player, block): the block at the context's position is still that block and the player is within 8 blocks. */
    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        return context.get((world, pos) -> world.method_8320(pos).method_27852(block)
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0).orElse(true);
    }

    /** addSlot. */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = this.field_7761.size();
        this.field_7761.add(slot);
        this.trackedStacks.add(class_1799.field_8037);
        this.previousTrackedStacks.add(class_1799.field_8037);
        return slot;
    }

    /** addProperties. */
    protected void method_17360(class_3913 propertyDelegate) {
        this.properties.add(propertyDelegate);
    }

    /** getSlot. */
    public class_1735 method_7611(int index) {
        return this.field_7761.get(index);
    }

    /** getStacks. */
    public class_2371<class_1799> method_7602() {
        class_2371<class_1799> stacks = class_2371.method_10211();
        for (class_1735 slot : this.field_7761) {
            stacks.add(slot.method_7677());
        }
        return stacks;
    }

    /** nextRevision. */
    public int method_37422() {
        this.revision = (this.revision + 1) & 32767;
        return this.revision;
    }

    /** setPreviousTrackedSlot. */
    public void method_34245(int slot, class_1799 stack) {
        this.previousTrackedStacks.set(slot, stack.method_7972());
    }

    /** sendContentUpdates: remembers the slots' current stacks. */
    public void method_7623() {
        // Only the snapshot is updated: no packets go out and no listeners are told, unlike
        // Minecraft, which also syncs the cursor stack and properties.
        for (int i = 0; i < this.field_7761.size(); i++) {
            class_1799 stack = this.field_7761.get(i).method_7677();
            if (!class_1799.method_7973(this.trackedStacks.get(i), stack)) {
                this.trackedStacks.set(i, stack.method_7972());
            }
        }
    }

    /** syncState. */
    public void method_34252() {
        // Only snapshots are taken here, whereas Minecraft also sends the whole contents, the
        // cursor stack and the properties to the client.
        for (int i = 0; i < this.field_7761.size(); i++) {
            class_1799 stack = this.field_7761.get(i).method_7677().method_7972();
            this.trackedStacks.set(i, stack);
            this.previousTrackedStacks.set(i, stack.method_7972());
        }
    }

    /** onButtonClick. */
    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    /** onSlotClick */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        class_1661 playerInventory = player.method_31548();
        // Drag (quick craft) clicks match no branch and do nothing in this stub, whereas Minecraft
        // spreads the cursor stack over the dragged slots.
        if (actionType == class_1713.field_7794) {
            if (slotIndex < 0) {
                return;
            }
            class_1735 slot = this.field_7761.get(slotIndex);
            if (!slot.method_7674(player)) {
                return;
            }
            class_1799 moved = this.method_7601(player, slotIndex);
            while (!moved.method_7960() && class_1799.method_7984(slot.method_7677(), moved)) {
                moved = this.method_7601(player, slotIndex);
            }
        } else if (actionType == class_1713.field_7790) {
            if (slotIndex == -999) {
                if (!this.cursorStack.method_7960()) {
                    if (button == 0) {
                        player.method_7328(this.cursorStack, true);
                        this.cursorStack = class_1799.field_8037;
                    } else {
                        player.method_7328(this.cursorStack.method_7971(1), true);
                    }
                }
                return;
            }
            if (slotIndex < 0) {
                return;
            }
            class_1735 slot = this.field_7761.get(slotIndex);
            class_1799 slotStack = slot.method_7677();
            class_1799 cursor = this.method_34255();
            // Any nonzero button counts as a right click here, and quick move above accepts any
            // button, whereas Minecraft acts on pickup and quick move only for buttons 0 and 1.
            class_5536 clickType = button == 0 ? class_5536.field_27013 : class_5536.field_27014;
            // Here the item hooks run without Minecraft's check that the item's feature flag is
            // enabled in the world.
            if (cursor.method_7909().method_31565(cursor, slot, clickType, player)) {
                return;
            }
            if (slotStack.method_7909().method_31566(slotStack, cursor, slot, clickType, player, this.cursorReference())) {
                return;
            }
            if (slotStack.method_7960()) {
                if (!cursor.method_7960()) {
                    int count = clickType == class_5536.field_27013 ? cursor.method_7947() : 1;
                    this.method_34254(slot.insertStack(cursor, count));
                }
            } else if (slot.method_7674(player)) {
                if (cursor.method_7960()) {
                    int count = clickType == class_5536.field_27013 ? slotStack.method_7947() : (slotStack.method_7947() + 1) / 2;
                    class_1799 taken = slot.takeStackRange(count, Integer.MAX_VALUE, player);
                    this.method_34254(taken);
                    if (!taken.method_7960()) {
                        slot.method_7667(player, taken);
                    }
                } else if (slot.method_7680(cursor)) {
                    if (class_1799.method_31577(slotStack, cursor)) {
                        int count = clickType == class_5536.field_27013 ? cursor.method_7947() : 1;
                        this.method_34254(slot.insertStack(cursor, count));
                    } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                        this.method_34254(slotStack);
                        slot.method_48931(cursor);
                    }
                } else if (class_1799.method_31577(slotStack, cursor)) {
                    class_1799 taken = slot.takeStackRange(slotStack.method_7947(), cursor.method_7914() - cursor.method_7947(), player);
                    cursor.method_7933(taken.method_7947());
                    if (!taken.method_7960()) {
                        slot.method_7667(player, taken);
                    }
                }
            }
            slot.method_7668();
        } else if (actionType == class_1713.field_7791) {
            if (slotIndex < 0) {
                return;
            }
            class_1735 slot = this.field_7761.get(slotIndex);
            class_1799 hotbarStack = playerInventory.method_5438(button);
            class_1799 slotStack = slot.method_7677();
            if (hotbarStack.method_7960() && slotStack.method_7960()) {
                return;
            }
            if (hotbarStack.method_7960()) {
                if (slot.method_7674(player)) {
                    playerInventory.method_5447(button, slotStack);
                    slot.method_48931(class_1799.field_8037);
                    slot.method_7667(player, slotStack);
                }
            } else if (slotStack.method_7960()) {
                if (slot.method_7680(hotbarStack)) {
                    int max = slot.method_7676(hotbarStack);
                    if (hotbarStack.method_7947() > max) {
                        slot.method_48931(hotbarStack.method_7971(max));
                    } else {
                        playerInventory.method_5447(button, class_1799.field_8037);
                        slot.method_48931(hotbarStack);
                    }
                }
            } else if (slot.method_7674(player) && slot.method_7680(hotbarStack)) {
                int max = slot.method_7676(hotbarStack);
                if (hotbarStack.method_7947() > max) {
                    slot.method_48931(hotbarStack.method_7971(max));
                    slot.method_7667(player, slotStack);
                    if (!playerInventory.method_7394(slotStack)) {
                        player.method_7328(slotStack, true);
                    }
                } else {
                    playerInventory.method_5447(button, slotStack);
                    slot.method_48931(hotbarStack);
                    slot.method_7667(player, slotStack);
                }
            }
        } else if (actionType == class_1713.field_7796) {
            if (player.method_7337() && this.method_34255().method_7960() && slotIndex >= 0) {
                class_1735 slot = this.field_7761.get(slotIndex);
                if (slot.method_7681()) {
                    class_1799 copy = slot.method_7677().method_7972();
                    copy.method_7939(copy.method_7914());
                    this.method_34254(copy);
                }
            }
        } else if (actionType == class_1713.field_7795) {
            if (this.method_34255().method_7960() && slotIndex >= 0) {
                class_1735 slot = this.field_7761.get(slotIndex);
                int count = button == 0 ? 1 : slot.method_7677().method_7947();
                class_1799 dropped = slot.takeStackRange(count, Integer.MAX_VALUE, player);
                if (!dropped.method_7960()) {
                    player.method_7328(dropped, true);
                }
            }
        } else if (actionType == class_1713.field_7793 && slotIndex >= 0) {
            // Unlike Minecraft, this ignores the button and makes one forward pass: it does not
            // leave full stacks for a second pass, and it does not require the clicked slot to be
            // empty or untakable.
            class_1799 cursor = this.method_34255();
            if (!cursor.method_7960()) {
                for (int i = 0; i < this.field_7761.size() && cursor.method_7947() < cursor.method_7914(); i++) {
                    class_1735 slot = this.field_7761.get(i);
                    if (slot.method_7681() && class_1799.method_31577(slot.method_7677(), cursor) && slot.method_7674(player)) {
                        class_1799 taken = slot.takeStackRange(slot.method_7677().method_7947(), cursor.method_7914() - cursor.method_7947(), player);
                        cursor.method_7933(taken.method_7947());
                    }
                }
            }
        }
    }

    private class_5630 cursorReference() {
        return new class_5630() {
            @Override
            public class_1799 get() {
                return class_1703.this.method_34255();
            }

            @Override
            public boolean method_32332(class_1799 stack) {
                class_1703.this.method_34254(stack);
                return true;
            }
        };
    }

    /** quickMove. */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** canUse. */
    public abstract boolean method_7597(class_1657 player);

    /** onClosed: the cursor stack goes back to the player (or is dropped). */
    public void method_7595(class_1657 player) {
        class_1799 cursor = this.method_34255();
        if (!cursor.method_7960()) {
            // This runs for any player here, whereas Minecraft returns the cursor stack only for a
            // server player and drops it when that player has disconnected.
            if (player.method_5805() && !player.method_31548().method_7394(cursor)) {
                player.method_7328(cursor, false);
            } else if (!player.method_5805()) {
                player.method_7328(cursor, false);
            }
            this.method_34254(class_1799.field_8037);
        }
    }

    /** dropInventory: gives the inventory's stacks back to the player. */
    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            if (stack.method_7960()) {
                continue;
            }
            if (player.method_5805()) {
                player.method_31548().method_7398(stack);
            } else {
                player.method_7328(stack, false);
            }
        }
    }

    /** onContentChanged. */
    public void method_7609(class_1263 inventory) {
        this.method_7623();
    }

    /** getCursorStack. */
    public class_1799 method_34255() {
        return this.cursorStack;
    }

    /** setCursorStack. */
    public void method_34254(class_1799 stack) {
        this.cursorStack = stack;
    }

    /** insertItem: merges the stack into the slots [startIndex, endIndex); true if anything moved. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7914() > 1) {
            int i = fromLast ? endIndex - 1 : startIndex;
            while (!stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex)) {
                class_1735 slot = this.field_7761.get(i);
                class_1799 target = slot.method_7677();
                if (!target.method_7960() && class_1799.method_31577(stack, target)) {
                    int total = target.method_7947() + stack.method_7947();
                    // Merges stop at the slot's limit for the item here, whereas Minecraft caps a
                    // merge at the item's own max stack size.
                    int max = slot.method_7676(target);
                    if (total <= max) {
                        stack.method_7939(0);
                        target.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (target.method_7947() < max) {
                        stack.method_7934(max - target.method_7947());
                        target.method_7939(max);
                        slot.method_7668();
                        moved = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            int i = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? i >= startIndex : i < endIndex) {
                class_1735 slot = this.field_7761.get(i);
                class_1799 target = slot.method_7677();
                if (target.method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_48931(stack.method_7971(Math.min(stack.method_7947(), max)));
                    moved = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return moved;
    }
}
