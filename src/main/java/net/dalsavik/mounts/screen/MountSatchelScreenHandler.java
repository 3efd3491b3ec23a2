/*
 * Builds the 45-slot container for a mount satchel and keeps the slot indexes in a fixed order:
 * satchel, main inventory, then hotbar. Shift-click splits its two directions on that order. The
 * server constructor is given the real satchel inventory and, when the satchel is opened from a
 * summoned mount, that mount. The client constructor starts with an empty 9-slot inventory that
 * slot sync fills. The handler reports the open to the inventory on construction and the close
 * when the screen is closed. Whether it stays open depends on the mount when there is one,
 * otherwise on the inventory's own check.
 */
package net.dalsavik.mounts.screen;

import net.dalsavik.mounts.entity.AbstractMountEntity;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

/**
 * The 9-slot mount satchel above the player's inventory. Slots 0-8 are the satchel, 9-35 the
 * player's main inventory and 36-44 the hotbar. The mount is null when the satchel is opened from
 * the leash rather than from a summoned mount.
 */
public class MountSatchelScreenHandler extends class_1703 {
    /**
     * Both the satchel's slot count and the handler index where player slots begin; changing it
     * shifts every player slot index and the quick-move split.
     */
    private static final int SATCHEL_SIZE = 9;

    /**
     * The satchel's contents: on the server, the inventory passed in; on the client, a local
     * 9-slot inventory.
     */
    private final class_1263 inventory;
    @Nullable
    private final AbstractMountEntity mount;

    /** Client side: an empty satchel that the server fills through slot sync. */
    public MountSatchelScreenHandler(int syncId, class_1661 playerInventory) {
        // With a null mount, the usability check falls back to the inventory's own player check.
        this(syncId, playerInventory, new class_1277(SATCHEL_SIZE), null);
    }

    public MountSatchelScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, @Nullable AbstractMountEntity mount) {
        super(ModScreenHandlers.MOUNT_SATCHEL, syncId);
        // Checks that the given inventory has at least 9 slots before any slot is bound to its
        // indexes 0-8.
        method_17359(inventory, SATCHEL_SIZE);
        this.inventory = inventory;
        this.mount = mount;
        // Tells the inventory that this player opened it; it is paired with the close call in the
        // closing override.
        inventory.method_5435(playerInventory.field_7546);

        // Satchel row in the 38-px title strip of the screen
        for (int col = 0; col < SATCHEL_SIZE; col++) {
            // Columns sit 18 px apart from x = 8, so column 8 lands at x = 152, all on row y = 18.
            method_7621(new class_1735(inventory, col, 8 + col * 18, 18));
        }
        // Player inventory in the lower strip, which the screen draws 38 px down
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory index col + row*9 + 9 skips the hotbar indexes 0-8. For
                // example, row 2, column 8 is player index 35, drawn at (152, 90), and becomes
                // handler slot 35.
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 54 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar player indexes 0-8 become handler slots 36-44. At y = 112 they sit 4 px below
            // the third inventory row, which ends at 90 + 18 = 108.
            method_7621(new class_1735(playerInventory, col, 8 + col * 18, 112));
        }
    }

    /**
     * Usable while the mount is alive and within 8 blocks, or, without a mount, while the
     * inventory allows the player.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        if (mount != null) {
            // 64.0 is a squared distance, so the limit is 8 blocks; a dead mount also makes the
            // handler unusable.
            return mount.method_5805() && mount.method_5858(player) <= 64.0;
        }
        return inventory.method_5443(player);
    }

    /**
     * Shift-click moves satchel stacks to the player (hotbar last) and player stacks into the
     * satchel.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        // An empty result means nothing was moved.
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            // The copy is taken before merging, so the returned stack shows the slot's contents as
            // they were before the move.
            newStack = originalStack.method_7972();
            if (invSlot < SATCHEL_SIZE) {
                // The satchel's stacks go into slots 9-44. The true flag walks that range from its
                // end, so the hotbar slots 36-44 are tried before the main inventory.
                if (!this.method_7616(originalStack, SATCHEL_SIZE, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(originalStack, 0, SATCHEL_SIZE, false)) {
                return class_1799.field_8037;
            }
            // The merge shrinks originalStack in place. An emptied slot is cleared; a partly moved
            // stack just marks the slot changed.
            if (originalStack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return newStack;
    }

    @Override
    public void method_7595(class_1657 player) {
        // Base close handling runs first, then the inventory is told the player closed it,
        // matching the open call in the constructor.
        super.method_7595(player);
        this.inventory.method_5432(player);
    }
}
