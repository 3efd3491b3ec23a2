/*
 * Resolves which item a stack counts as for stats when the stack carries transmog flags in its
 * NBT. getEffectiveItem uses isTransmogged as a gate and then reads the recorded source id. It
 * falls back to the stack's own item whenever any step fails, so callers always get an item.
 */
package net.dalsavik.core.gear.compat;

import net.dalsavik.core.gear.IGearItem;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Reads the transmog data that the socket station writes: a transmogged stack keeps its own look
 * ("TransmogSkin" true) while its stats come from the item named in "TransmogSourceItem". A stack
 * flagged "IsCosmeticOnly" is a pure look and carries no stats at all.
 */
public class CosmeticTransmogAPI {

    public static boolean isTransmogged(class_1799 stack) {
        // Stacks without NBT are never transmogged, and a missing flag reads as false.
        if (stack == null || stack.method_7960() || !stack.method_7985()) return false;
        return stack.method_7969().method_10577("TransmogSkin");
    }

    public static boolean isCosmeticOnly(class_1799 stack) {
        if (stack == null || stack.method_7960() || !stack.method_7985()) return false;
        return stack.method_7969().method_10577("IsCosmeticOnly");
    }

    /**
     * The item whose stats the stack carries: the transmog source when one is recorded and
     * registered, otherwise the stack's own item. A null stack gives air.
     */
    public static class_1792 getEffectiveItem(class_1799 stack) {
        if (stack == null) return class_1802.field_8162;
        if (isTransmogged(stack)) {
            class_2487 nbt = stack.method_7969();
            // A missing, unparsable or unregistered source id all fall back to the stack's own
            // item below.
            if (nbt.method_10545("TransmogSourceItem")) {
                class_2960 id = class_2960.method_12829(nbt.method_10558("TransmogSourceItem"));
                if (id != null && class_7923.field_41178.method_10250(id)) {
                    return class_7923.field_41178.method_10223(id);
                }
            }
        }
        return stack.method_7909();
    }

    /**
     * The effective item as gear, or null when it is no gear item.
     */
    public static IGearItem getEffectiveGearItem(class_1799 stack) {
        return getEffectiveItem(stack) instanceof IGearItem gear ? gear : null;
    }
}
