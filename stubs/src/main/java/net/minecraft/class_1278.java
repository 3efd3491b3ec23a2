// Stand-in for Minecraft 1.20.1 (intermediary names): SidedInventory.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1278 extends class_1263 {
    /** getAvailableSlots: the slots reachable from the side. */
    int[] method_5494(class_2350 side);

    /** canInsert. */
    boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir);

    /** canExtract. */
    boolean method_5493(int slot, class_1799 stack, class_2350 dir);
}
