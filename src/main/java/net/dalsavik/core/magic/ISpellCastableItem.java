package net.dalsavik.core.magic;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Items that a spell hotbar slot can cast directly.
 */
public interface ISpellCastableItem {

    /**
     * Casts the spell held by the stack in the given hotbar slot. Returns true when it was cast,
     * so the caller applies the cooldown.
     */
    boolean castSpellDirect(class_1657 player, class_1799 stack, int slot);
}
