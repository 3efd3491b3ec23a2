package net.dalsavik.ancientmagic.spell.inventory;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * The player's spell slot inventory.
 *
 * 9 spell slots and 9 support gem slots.
 * The support gem at index N supports the spell at index N.
 */
public class SpellInventory extends class_1277 {

    /**
     * Slots 0-8 hold spells and slots 9-17 hold support gems. The gem for spell N sits at
     * SPELL_SLOTS + N, so spell 3 pairs with slot 12.
     */
    public static final int SPELL_SLOTS = 9;
    public static final int SUPPORT_SLOTS = 9;
    public static final int SIZE = SPELL_SLOTS + SUPPORT_SLOTS; // 18 total

    private final class_1657 player;
    private boolean silent = false;

    public SpellInventory(class_1657 player) {
        super(SIZE);
        this.player = player;
    }

    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean isSilent() { return silent; }
    public class_1657 getPlayer() { return player; }

    // ── Spell slot accessors ──────────────────────────────────────

    /** Get the spell in a given slot (0-8). Returns EMPTY if invalid or empty. */
    public class_1799 getSpell(int index) {
        // An out-of-range index returns class_1799.field_8037 rather than reading into the support
        // row or past the end.
        if (index < 0 || index >= SPELL_SLOTS) return class_1799.field_8037;
        return method_5438(index);
    }

    /** Set the spell in a given slot (0-8). */
    public void setSpell(int index, class_1799 stack) {
        // An out-of-range write is dropped silently, so slots 9-17 can't be reached through this
        // method.
        if (index < 0 || index >= SPELL_SLOTS) return;
        method_5447(index, stack);
    }

    // ── Support gem accessors ─────────────────────────────────────

    /**
     * Get the support gem for a given spell slot.
     * spellIndex 0-8 maps to support slot (spellIndex + 9).
     */
    public class_1799 getSupportGem(int spellIndex) {
        if (spellIndex < 0 || spellIndex >= SPELL_SLOTS) return class_1799.field_8037;
        return method_5438(SPELL_SLOTS + spellIndex);
    }

    /**
     * Set the support gem for a given spell slot.
     */
    public void setSupportGem(int spellIndex, class_1799 stack) {
        if (spellIndex < 0 || spellIndex >= SPELL_SLOTS) return;
        method_5447(SPELL_SLOTS + spellIndex, stack);
    }

    // ── Container overrides ───────────────────────────────────────

    @Override
    public void method_5431() {
        super.method_5431();
        // While silent, the parent still handles the change but PlayerSpellManager is not told. A
        // null player also skips the notice.
        if (!silent && player != null) {
            PlayerSpellManager.onInventoryChanged(player, this);
        }
    }
}
