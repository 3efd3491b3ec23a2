/*
 * Holds a single card stack in a one-element list and exposes it both through card-specific
 * methods and through the numbered slot interface, where any slot other than 0 reads as the empty
 * stack and is ignored on write. Every change goes through method_5431, which this class overrides
 * to also call method_8413 on field_11863 when it is set. Contents are saved and restored with the
 * class_1262 helpers, and the update packet and initial tag both come from method_38244.
 * createMenu hands this object to GoldenCardDisplayScreenHandler as the screen's inventory.
 */
package net.dalsavik.ancientcards.block.entity;

import net.dalsavik.ancientcards.block.ModCardBlocks;
import net.dalsavik.ancientcards.screen.GoldenCardDisplayScreenHandler;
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
 * 金色卡牌展示台方块实体：单槽位存储一张卡牌，变更时通知方块更新并同步到客户端。
 */
public class GoldenCardDisplayBlockEntity extends class_2586
        implements class_1263, class_3908, class_3829 {

    /**
     * Sized one and pre-filled with class_1799.field_8037, so every method can index element 0
     * directly and it never holds null from construction.
     */
    private final class_2371<class_1799> inventory =
            class_2371.method_10213(1, class_1799.field_8037);

    public GoldenCardDisplayBlockEntity(class_2338 pos, class_2680 state) {
        super(ModCardBlocks.GOLDEN_CARD_DISPLAY_BLOCK_ENTITY, pos, state);
    }

    // ── 自定义卡牌逻辑接口 ────────────────────────

    /** 获取单张卡牌。为空时返回 ItemStack.EMPTY。 */
    public class_1799 getCard() {
        return inventory.get(0);
    }

    /** 检查显示台上是否有卡牌。 */
    public boolean hasCard() {
        return !inventory.get(0).method_7960();
    }

    /** 把一张卡牌放入显示台。如果是空物品视为取出。 */
    public void setCard(class_1799 stack) {
        // The stack is stored as given, with no count clamp unlike method_5447; storing an empty
        // stack makes hasCard return false, which is how this doubles as removal.
        inventory.set(0, stack);
        method_5431();
    }

    /** 取出并删除唯一的卡牌，返回该卡牌的 ItemStack。如果没有卡牌则返回 ItemStack.EMPTY。 */
    public class_1799 removeCard() {
        // The old stack is captured before the slot is reset, so the caller still receives it
        // after the list holds the empty stack.
        class_1799 removed = inventory.get(0);
        inventory.set(0, class_1799.field_8037);
        method_5431();
        return removed;
    }

    // ── class_1263 接口 (Vanilla Container support)─────────────────────────────────────

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return inventory.get(0).method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot == 0 ? inventory.get(0) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        if (slot == 0) {
            class_1799 result = class_1262.method_5430(inventory, 0, amount);
            // Only a non-empty result marks the entity changed, so taking from an empty slot sends
            // no block update.
            if (!result.method_7960()) method_5431();
            return result;
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5441(int slot) {
        if (slot == 0) {
            class_1799 result = class_1262.method_5428(inventory, 0);
            // Same rule as method_5434: removing from an empty slot triggers no update.
            if (!result.method_7960()) method_5431();
            return result;
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot == 0) {
            inventory.set(0, stack);
            // The stack is stored first and then clamped in place to method_5444, so the stored
            // object carries the reduced count too.
            if (stack.method_7947() > method_5444()) {
                stack.method_7939(method_5444());
            }
            method_5431();
        }
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    // ── Persistence (NBT) ───────────────────────────────────────────────

    @Override
    public void method_5431() {
        super.method_5431();
        if (field_11863 != null) {
            // Passing the same state as both old and new with flag 3 asks the world to notify
            // listeners about this position without changing the block; skipped while field_11863
            // is null, such as before the entity is placed in a world.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Cleared before reading, so a tag with no slot entry leaves the slot empty instead of
        // keeping the previous card.
        inventory.clear();
        class_1262.method_5429(nbt, inventory);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, inventory);
    }

    // ── Client sync ─────────────────────────────────────────────────────

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // Reuses method_38244, which is filled by method_11007 above, so the initial tag carries
        // the same slot data that is saved.
        return method_38244();
    }

    // ── Clear ───────────────────────────────────────────────────────────
    @Override
    public void method_5448() { inventory.clear(); method_5431(); }

    // ── Screen Handler ──────────────────────────────────────────────────
    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("Golden Card Showcase");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId,
                                  class_1661 playerInventory,
                                  class_1657 player) {
        // The handler receives this entity itself, so slot edits made in the menu run through the
        // overrides above and trigger the same updates.
        return new GoldenCardDisplayScreenHandler(syncId, playerInventory, this);
    }
}
