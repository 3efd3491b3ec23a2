/*
 * Stores and syncs the card showcase frame's contents as eight one-card stacks. It acts as an
 * inventory for its screen handler and as the screen's menu provider. CardDisplayBlock drives it
 * through addCard and removeLastCard. Every change goes through method_5431, which saves and also
 * pushes a block update so clients get the new NBT. Reading NBT clears first, so that slots
 * missing from the tag end up empty.
 */
package net.dalsavik.ancientcards.block.entity;

import net.dalsavik.ancientcards.block.ModCardBlocks;
import net.dalsavik.ancientcards.screen.CardDisplayScreenHandler;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3829;
import net.minecraft.class_3908;

import org.jetbrains.annotations.Nullable;

/**
 * The card showcase frame: eight single-card slots, shown in two rows of four (slots 0-3 on top).
 * Every change notifies the block so that clients receive the new contents.
 */
public class CardDisplayBlockEntity extends class_2586 implements class_1263, class_3908, class_3829 {

    public static final int SLOTS = 8;

    private final class_2371<class_1799> inventory = class_2371.method_10213(SLOTS, class_1799.field_8037);

    public CardDisplayBlockEntity(class_2338 pos, class_2680 state) {
        super(ModCardBlocks.CARD_DISPLAY_BLOCK_ENTITY, pos, state);
    }

    /** The card in a slot; empty for an empty or unknown slot. */
    public class_1799 getCard(int slot) {
        // An out-of-range index, such as -1 or 8, gives an empty stack instead of throwing.
        return slot >= 0 && slot < SLOTS ? inventory.get(slot) : class_1799.field_8037;
    }

    public boolean hasAnyCard() {
        for (class_1799 stack : inventory) {
            if (!stack.method_7960()) return true;
        }
        return false;
    }

    /** Puts one card in the first empty slot; false when all eight are taken. */
    public boolean addCard(class_1799 card) {
        for (int i = 0; i < SLOTS; i++) {
            if (inventory.get(i).method_7960()) {
                // Stores a one-card copy, so the caller's stack is left unchanged here.
                inventory.set(i, card.method_46651(1));
                method_5431();
                return true;
            }
        }
        return false;
    }

    /** Takes the card from the last filled slot; empty when there is none. */
    public class_1799 removeLastCard() {
        // Scans from slot 7 down. With cards in slots 0, 1 and 2, slot 2 is emptied and its card
        // is returned, so cards come out in the reverse of the order addCard put them in.
        for (int i = SLOTS - 1; i >= 0; i--) {
            class_1799 card = inventory.get(i);
            if (!card.method_7960()) {
                inventory.set(i, class_1799.field_8037);
                method_5431();
                return card;
            }
        }
        return class_1799.field_8037;
    }

    // ── class_1263 ──

    @Override
    public int method_5439() {
        return SLOTS;
    }

    @Override
    public boolean method_5442() {
        return !hasAnyCard();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return getCard(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(inventory, slot, amount);
        // Marks the entity changed only when something was actually removed, so a removal from an
        // empty slot sends no update.
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(inventory, slot);
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Indices outside 0 to 7 are ignored without an error.
        if (slot < 0 || slot >= SLOTS) return;
        inventory.set(slot, stack);
        // The passed stack is stored first, and then its count is cut to one in place. A stack of
        // 5 therefore ends up in the slot as 1.
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    /** One card per slot. */
    @Override
    public int method_5444() {
        return 1;
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        inventory.clear();
        method_5431();
    }

    // ── Persistence and client sync ──

    @Override
    public void method_5431() {
        super.method_5431();
        // The world is null until the block entity is placed in one. Passing the same state as old
        // and new, with flag 3, sends the block update that triggers the update packet below.
        if (field_11863 != null) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Clearing first makes slots missing from the tag read as empty, not as whatever they held
        // before.
        inventory.clear();
        class_1262.method_5429(nbt, inventory);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, inventory);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // The packet carries the NBT from method_16887, so clients get the full card list on every
        // change.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }

    // ── Screen ──

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("Card Showcase");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new CardDisplayScreenHandler(syncId, playerInventory, this);
    }
}
