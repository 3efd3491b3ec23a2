/*
 * Holds one backpack stack's contents as six fixed-size lists, plus smelting timers and a void
 * toggle, loaded from the stack's "BackpackData" tag in the constructor and written back by
 * writeToNbt. The class_1263 methods see only the main, upgrade and accessory lists, as one flat
 * slot range in that order; the crafting, smelting and void-filter lists are reached through
 * getters. Most changes go through method_5431, which rewrites the whole tag and, for a worn
 * backpack, passes the stack to BackpackSlotManager. tickSmelting runs a furnace-like cycle on the
 * smelting list, and the void and magnet checks depend on the installed upgrades.
 */
package net.dalsavik.backpack.inventory;

import java.util.Optional;

import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.item.BackpackTier;
import net.dalsavik.backpack.item.BackpackUpgradeItem;
import net.dalsavik.backpack.item.BackpackUpgradeType;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2609;
import net.minecraft.class_3861;
import net.minecraft.class_3956;

public class BackpackInventory implements class_1263 {

    /**
     * Sub-keys inside "BackpackData"; BackpackDynamicLightsCompat reads the same keys, so renaming
     * one orphans saved data.
     */
    public static final String NBT_KEY_ITEMS      = "BackpackItems";
    public static final String NBT_KEY_UPGRADES   = "BackpackUpgrades";
    public static final String NBT_KEY_ACCESSORIES = "BackpackAccessories";
    public static final String NBT_KEY_MAGNET_ACTIVE = "MagnetActive";
    public static final String NBT_KEY_CRAFTING   = "BackpackCrafting";
    public static final String NBT_KEY_SMELTING   = "BackpackSmelting";
    public static final String NBT_KEY_VOID_FILTER = "BackpackVoidFilter";
    public static final String NBT_KEY_VOID_ACTIVE = "VoidActive";

    public static final String NBT_KEY_BURN_TIME       = "SmeltBurnTime";
    public static final String NBT_KEY_FUEL_TIME       = "SmeltFuelTime";
    public static final String NBT_KEY_COOK_TIME       = "SmeltCookTime";
    public static final String NBT_KEY_TOTAL_COOK_TIME = "SmeltTotalCookTime";

    /**
     * The accessory list has two entries: index 0 holds the tool and index 1 holds the light.
     */
    public static final int ACCESSORY_SLOTS = 2;
    public static final int ACCESSORY_TOOL  = 0;
    public static final int ACCESSORY_LIGHT = 1;

    public static final int CRAFTING_INPUT_SLOTS = 9;
    /**
     * tickSmelting uses smelting slot 0 as input, 1 as fuel and 2 as output.
     */
    public static final int SMELTING_SLOTS       = 3;
    public static final int VOID_FILTER_SLOTS    = 9;

    private final class_1799   backpackStack;
    private final BackpackTier tier;
    private final class_2371<class_1799> mainItems;
    private final class_2371<class_1799> upgradeItems;
    private final class_2371<class_1799> accessoryItems;
    private final class_2371<class_1799> craftingInput;
    private final class_2371<class_1799> smeltingItems;
    private final class_2371<class_1799> voidFilterItems;

    /**
     * Counters measured in calls to tickSmelting; the total cook time defaults to 200 and is
     * forced back to 200 when a stored value is zero or negative.
     */
    private int smeltBurnTime      = 0;
    private int smeltFuelTime      = 0;
    private int smeltCookTime      = 0;
    private int smeltTotalCookTime = 200;
    private boolean voidActive = true;

    private final class_1657 player;
    /**
     * Decides whether method_5431 also hands the stack to BackpackSlotManager.
     */
    private boolean isWorn;

    public BackpackInventory(class_1799 backpackStack, class_1657 player, boolean isWorn) {
        this.backpackStack  = backpackStack;
        this.player         = player;
        this.isWorn         = isWorn;
        // A stack whose item is not a BackpackItem gets LEATHER slot counts.
        this.tier           = backpackStack.method_7909() instanceof BackpackItem bp ? bp.getTier() : BackpackTier.LEATHER;
        // Every list is allocated at full size before readFromNbt fills it, and because the fields
        // are final, the sizes never change afterwards.
        this.mainItems      = class_2371.method_10213(tier.getSlots(),              class_1799.field_8037);
        this.upgradeItems   = class_2371.method_10213(tier.getUpgradeSlots(),       class_1799.field_8037);
        this.accessoryItems  = class_2371.method_10213(ACCESSORY_SLOTS,              class_1799.field_8037);
        this.craftingInput   = class_2371.method_10213(CRAFTING_INPUT_SLOTS, class_1799.field_8037);
        this.smeltingItems   = class_2371.method_10213(SMELTING_SLOTS,       class_1799.field_8037);
        this.voidFilterItems = class_2371.method_10213(VOID_FILTER_SLOTS,    class_1799.field_8037);
        readFromNbt();
    }

    // ---- Getters ----

    public class_1799   getBackpackStack()  { return backpackStack; }
    public boolean      isWorn()            { return isWorn; }
    public BackpackTier getTier()           { return tier; }

    public class_2371<class_1799> getMainItems()      { return mainItems; }
    public class_2371<class_1799> getUpgradeItems()   { return upgradeItems; }
    public class_2371<class_1799> getAccessoryItems() { return accessoryItems; }

    public class_1799 getToolStack()  { return accessoryItems.get(ACCESSORY_TOOL); }
    public class_1799 getLightStack() { return accessoryItems.get(ACCESSORY_LIGHT); }

    public class_2371<class_1799> getCraftingInput() { return craftingInput; }
    public class_2371<class_1799> getSmeltingItems() { return smeltingItems; }
    public class_2371<class_1799> getVoidFilterItems() { return voidFilterItems; }

    /**
     * These setters neither call method_5431 nor write the tag; new values reach the tag on the
     * next writeToNbt.
     */
    public int      getSmeltBurnTime()      { return smeltBurnTime; }
    public void     setSmeltBurnTime(int v) { this.smeltBurnTime = v; }
    public int      getSmeltFuelTime()      { return smeltFuelTime; }
    public void     setSmeltFuelTime(int v) { this.smeltFuelTime = v; }
    public int      getSmeltCookTime()      { return smeltCookTime; }
    public void     setSmeltCookTime(int v) { this.smeltCookTime = v; }
    public int      getSmeltTotalCookTime() { return smeltTotalCookTime; }
    public void     setSmeltTotalCookTime(int v) { this.smeltTotalCookTime = v; }

    public boolean isVoidActive() { return voidActive; }
    public void setVoidActive(boolean active) {
        this.voidActive = active;
        method_5431();
    }
    /**
     * Matches by item only, ignoring the filter's count; it returns false when no VOID upgrade is
     * installed, the toggle is off, or the stack is null or method_7960.
     */
    public boolean isVoidItem(class_1799 stack) {
        if (!hasUpgrade(BackpackUpgradeType.VOID) || !isVoidActive()) return false;
        if (stack == null || stack.method_7960()) return false;
        for (class_1799 filter : voidFilterItems) {
            if (!filter.method_7960() && filter.method_7909() == stack.method_7909()) return true;
        }
        return false;
    }
    public void setVoidFilterSlot(int index, class_1799 stack) {
        // An out-of-range index is ignored without any write.
        if (index >= 0 && index < voidFilterItems.size()) {
            voidFilterItems.set(index, stack.method_7960() ? class_1799.field_8037 : stack.method_46651(1));
            method_5431();
        }
    }
    public void clearVoidFilter() {
        for (int i = 0; i < voidFilterItems.size(); i++) voidFilterItems.set(i, class_1799.field_8037);
        method_5431();
    }

    /**
     * メインスロットへ、既存スタックへの積み増しを優先して挿入し、残りを空きスロットに格納する。
     * @return すべて格納できたら true、格納しきれなければ false
     */
    public boolean insertItem(class_1799 stack) {
        // A null or method_7960 stack counts as fully stored.
        if (stack == null || stack.method_7960()) return true;

        // 1. 既存アイテムとスタック
        for (int i = 0; i < mainItems.size(); i++) {
            class_1799 existing = mainItems.get(i);
            // First pass: top up matching stacks; canAdd is method_7914 minus method_7947, e.g. 64
            // − 60 = 4, so 10 incoming leaves 6 to place in later slots.
            if (!existing.method_7960() && class_1799.method_31577(existing, stack)) {
                int canAdd = existing.method_7914() - existing.method_7947();
                int adding = Math.min(canAdd, stack.method_7947());
                if (adding > 0) {
                    existing.method_7933(adding);
                    stack.method_7934(adding);
                    if (stack.method_7960()) { method_5431(); return true; }
                }
            }
        }

        // 2. 空きスロットに格納
        for (int i = 0; i < mainItems.size(); i++) {
            // Second pass: the whole remainder goes into the first free slot as a method_7972
            // copy, and the caller's stack is set to 0, so only one free slot is ever used.
            if (mainItems.get(i).method_7960()) {
                mainItems.set(i, stack.method_7972());
                stack.method_7939(0);
                method_5431();
                return true;
            }
        }

        if (stack.method_7960()) { method_5431(); return true; }
        // No free slot: the caller's stack keeps whatever count the first pass left.
        return false;
    }

    // ---- 製錬ロジック ----

    private final class_1277 dummySmeltInv = new class_1277(1);

    /**
     * Reuses the shared one-slot dummySmeltInv, which keeps the last input looked up until the
     * next lookup.
     */
    private Optional<class_3861> getSmeltingRecipe(class_1937 world, class_1799 input) {
        if (input.method_7960()) return Optional.empty();
        dummySmeltInv.method_5447(0, input);
        return world.method_8433().method_8132(class_3956.field_17546, dummySmeltInv, world);
    }

    /**
     * True when the input has a recipe with a non-empty result and the output slot is empty, or
     * matches and can take the whole result, e.g. 63 + 1 ≤ 64.
     */
    private boolean canSmelt(class_1937 world, class_1799 input, class_1799 output) {
        if (input.method_7960()) return false;
        Optional<class_3861> match = getSmeltingRecipe(world, input);
        if (match.isEmpty()) return false;
        class_1799 result = match.get().method_8110(world.method_30349());
        if (result.method_7960()) return false;
        if (output.method_7960()) return true;
        if (!class_1799.method_31577(output, result)) return false;
        return output.method_7947() + result.method_7947() <= output.method_7914();
    }

    private void smeltItem(class_1937 world, class_1799 input) {
        Optional<class_3861> match = getSmeltingRecipe(world, input);
        if (match.isEmpty()) return;
        // The recipe is looked up again so that dummySmeltInv holds this input when method_8116
        // builds the result.
        class_1799 result = match.get().method_8116(dummySmeltInv, world.method_30349());
        if (result.method_7960()) return;
        class_1799 output = smeltingItems.get(2);
        if (output.method_7960()) smeltingItems.set(2, result.method_7972());
        else if (class_1799.method_31577(output, result)) output.method_7933(result.method_7947());
        // Each completed cycle removes one input item.
        input.method_7934(1);
    }

    /**
     * A positive FuelRegistry value wins; otherwise the value comes from the
     * class_2609.method_11196 map, defaulting to 0.
     */
    public static int getFuelTime(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 0;
        // Fabricの FuelRegistry を優先
        Integer fabricFuel = FuelRegistry.INSTANCE.get(stack.method_7909());
        if (fabricFuel != null && fabricFuel > 0) return fabricFuel;
        // フォールバック: バニラの燃料マップ
        return class_2609.method_11196().getOrDefault(stack.method_7909(), 0);
    }

    /**
     * Does nothing without a SMELTING upgrade or when world.method_8608() is true; each call burns
     * down, may light new fuel, advances or cools cook progress, then writes the tag once if
     * anything changed.
     */
    public void tickSmelting(class_1937 world) {
        if (!hasUpgrade(BackpackUpgradeType.SMELTING)) return;
        if (world == null || world.method_8608()) return;

        boolean dirty = false;

        // Fuel keeps burning down even when nothing can be smelted.
        if (smeltBurnTime > 0) {
            smeltBurnTime--;
            dirty = true;
        }

        class_1799 input  = smeltingItems.get(0);
        class_1799 fuel   = smeltingItems.get(1);
        class_1799 output = smeltingItems.get(2);
        // Computed once and used both for lighting new fuel and for advancing the cook.
        boolean canSmelt = canSmelt(world, input, output);

        // New fuel is spent only after the previous burn has run out and there is something to
        // smelt; a fuel value of 1600 sets both timers to 1600 and removes one fuel item.
        if (smeltBurnTime <= 0 && canSmelt && !fuel.method_7960()) {
            int fuelVal = getFuelTime(fuel);
            if (fuelVal > 0) {
                smeltBurnTime = fuelVal;
                smeltFuelTime = fuelVal;
                class_1792 fuelItem = fuel.method_7909();
                fuel.method_7934(1);
                if (fuel.method_7960()) {
                    // 燃料を使い切ったら、残りアイテムがあればそれに置き換える
                    class_1792 remainder = fuelItem.method_7858();
                    // An emptied fuel slot takes the method_7858 item of the used fuel, or stays
                    // empty if there is none.
                    smeltingItems.set(1, remainder != null ? new class_1799(remainder) : class_1799.field_8037);
                }
                dirty = true;
            }
        }

        // With the default total of 200, one 1600 burn covers eight completed cycles.
        if (smeltBurnTime > 0 && canSmelt) {
            smeltCookTime++;
            if (smeltCookTime >= smeltTotalCookTime) {
                smeltCookTime = 0;
                smeltItem(world, input);
                dirty = true;
            }
        } else if (!canSmelt && smeltCookTime > 0) {
            // Without a valid recipe, progress falls by 2 per call and stops at 0: 5, 3, 1, 0.
            smeltCookTime = Math.max(0, smeltCookTime - 2);
            dirty = true;
        }

        // Calls writeToNbt directly rather than method_5431, so the worn-backpack save step is not
        // run here.
        if (dirty) writeToNbt();
    }

    // ---- アップグレード ----

    public boolean hasUpgrade(BackpackUpgradeType type) {
        // Any upgrade slot holding a BackpackUpgradeItem of the type counts, and duplicates change
        // nothing.
        for (class_1799 upgrade : upgradeItems) {
            if (!upgrade.method_7960() && upgrade.method_7909() instanceof BackpackUpgradeItem ui
                    && ui.getUpgradeType() == type) return true;
        }
        return false;
    }

    /**
     * The flag is stored straight in the stack's tag, with no field, and counts as on when the key
     * is absent.
     */
    public boolean isMagnetActive() {
        if (!hasUpgrade(BackpackUpgradeType.MAGNET)) return false;
        class_2487 tag = backpackStack.method_7941("BackpackData");
        if (tag != null && tag.method_10545(NBT_KEY_MAGNET_ACTIVE)) return tag.method_10577(NBT_KEY_MAGNET_ACTIVE);
        return true;
    }

    public void setMagnetActive(boolean active) {
        // writeToNbt writes only its own keys, so this flag survives later writes.
        class_2487 tag = backpackStack.method_7911("BackpackData");
        tag.method_10556(NBT_KEY_MAGNET_ACTIVE, active);
        method_5431();
    }

    // ---- NBT ----

    public void readFromNbt() {
        class_2487 tag = backpackStack.method_7941("BackpackData");
        // Without a tag, the lists stay as allocated and the timers keep their defaults.
        if (tag == null) return;

        // 10 = コンパウンドタグの型ID
        if (tag.method_10573(NBT_KEY_ITEMS,       10))
            class_1262.method_5429(tag.method_10562(NBT_KEY_ITEMS),       mainItems);
        // Each list is filled only when its key holds a compound; otherwise that list keeps its
        // current contents.
        if (tag.method_10573(NBT_KEY_UPGRADES,    10))
            class_1262.method_5429(tag.method_10562(NBT_KEY_UPGRADES),    upgradeItems);
        if (tag.method_10573(NBT_KEY_ACCESSORIES, 10))
            class_1262.method_5429(tag.method_10562(NBT_KEY_ACCESSORIES), accessoryItems);
        if (tag.method_10573(NBT_KEY_CRAFTING,    10))
            class_1262.method_5429(tag.method_10562(NBT_KEY_CRAFTING),    craftingInput);
        if (tag.method_10573(NBT_KEY_SMELTING,    10))
            class_1262.method_5429(tag.method_10562(NBT_KEY_SMELTING),    smeltingItems);
        if (tag.method_10573(NBT_KEY_VOID_FILTER, 10))
            class_1262.method_5429(tag.method_10562(NBT_KEY_VOID_FILTER), voidFilterItems);

        smeltBurnTime      = tag.method_10550(NBT_KEY_BURN_TIME);
        smeltFuelTime      = tag.method_10550(NBT_KEY_FUEL_TIME);
        smeltCookTime      = tag.method_10550(NBT_KEY_COOK_TIME);
        smeltTotalCookTime = tag.method_10545(NBT_KEY_TOTAL_COOK_TIME) ? tag.method_10550(NBT_KEY_TOTAL_COOK_TIME) : 200;
        // A zero or negative total would finish every cook step at once, so it falls back to 200.
        if (smeltTotalCookTime <= 0) smeltTotalCookTime = 200;
        // A missing key means active.
        voidActive = !tag.method_10545(NBT_KEY_VOID_ACTIVE) || tag.method_10577(NBT_KEY_VOID_ACTIVE);
    }

    public void writeToNbt() {
        // Every list goes into a fresh compound that replaces the previous one, so slots emptied
        // since the last write are not left behind.
        class_2487 tag = backpackStack.method_7911("BackpackData");

        class_2487 itemsTag = new class_2487();
        class_1262.method_5426(itemsTag, mainItems);
        tag.method_10566(NBT_KEY_ITEMS, itemsTag);

        class_2487 upgradesTag = new class_2487();
        class_1262.method_5426(upgradesTag, upgradeItems);
        tag.method_10566(NBT_KEY_UPGRADES, upgradesTag);

        class_2487 accTag = new class_2487();
        class_1262.method_5426(accTag, accessoryItems);
        tag.method_10566(NBT_KEY_ACCESSORIES, accTag);

        class_2487 craftTag = new class_2487();
        class_1262.method_5426(craftTag, craftingInput);
        tag.method_10566(NBT_KEY_CRAFTING, craftTag);

        class_2487 smeltTag = new class_2487();
        class_1262.method_5426(smeltTag, smeltingItems);
        tag.method_10566(NBT_KEY_SMELTING, smeltTag);

        class_2487 voidTag = new class_2487();
        class_1262.method_5426(voidTag, voidFilterItems);
        tag.method_10566(NBT_KEY_VOID_FILTER, voidTag);

        tag.method_10569(NBT_KEY_BURN_TIME,       smeltBurnTime);
        tag.method_10569(NBT_KEY_FUEL_TIME,       smeltFuelTime);
        tag.method_10569(NBT_KEY_COOK_TIME,       smeltCookTime);
        tag.method_10569(NBT_KEY_TOTAL_COOK_TIME, smeltTotalCookTime);
        tag.method_10556(NBT_KEY_VOID_ACTIVE, voidActive);
    }

    // ---- Inventory 実装 ----

    @Override public int method_5439()     { return mainItems.size() + upgradeItems.size() + accessoryItems.size(); }
    /**
     * Checks only the three lists exposed as slots; crafting, smelting and void-filter contents
     * are ignored.
     */
    @Override public boolean method_5442() {
        for (class_1799 s : mainItems)      if (!s.method_7960()) return false;
        for (class_1799 s : upgradeItems)   if (!s.method_7960()) return false;
        for (class_1799 s : accessoryItems) if (!s.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Flat index: main slots first, then upgrades, then accessories; with 27 main and 1
        // upgrade slot, 27 is the upgrade, 28 the tool, 29 the light and 30 gives field_8037.
        if (slot < mainItems.size()) return mainItems.get(slot);
        slot -= mainItems.size();
        if (slot < upgradeItems.size()) return upgradeItems.get(slot);
        slot -= upgradeItems.size();
        if (slot < accessoryItems.size()) return accessoryItems.get(slot);
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result;
        if (slot < mainItems.size()) {
            result = class_1262.method_5430(mainItems, slot, amount);
        } else if (slot < mainItems.size() + upgradeItems.size()) {
            result = class_1262.method_5430(upgradeItems, slot - mainItems.size(), amount);
        } else {
            result = class_1262.method_5430(accessoryItems,
                slot - mainItems.size() - upgradeItems.size(), amount);
        }
        // The tag is rewritten only when something was actually removed.
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result;
        if (slot < mainItems.size()) {
            result = class_1262.method_5428(mainItems, slot);
        } else if (slot < mainItems.size() + upgradeItems.size()) {
            result = class_1262.method_5428(upgradeItems, slot - mainItems.size());
        } else {
            result = class_1262.method_5428(accessoryItems,
                slot - mainItems.size() - upgradeItems.size());
        }
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < mainItems.size()) {
            mainItems.set(slot, stack);
        } else if (slot < mainItems.size() + upgradeItems.size()) {
            upgradeItems.set(slot - mainItems.size(), stack);
        } else {
            accessoryItems.set(slot - mainItems.size() - upgradeItems.size(), stack);
        }
        // The stored object is trimmed after placement, so the cap of method_5444 also applies to
        // the list entry.
        if (!stack.method_7960() && stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public void method_5431() {
        // The whole tag is rewritten on each change; for a worn backpack, when the world's
        // field_9236 is false, the stack is also passed to saveEquippedBackpack.
        writeToNbt();
        if (isWorn && player != null && player.method_37908() != null && !player.method_37908().field_9236) {
            BackpackSlotManager.saveEquippedBackpack(player, backpackStack);
        }
    }

    @Override
    public boolean method_5443(class_1657 player) { return true; }

    @Override
    public void method_5448() {
        // Only the three exposed lists are emptied; the crafting, smelting and void-filter lists
        // and the timers remain.
        mainItems.clear();
        upgradeItems.clear();
        accessoryItems.clear();
        method_5431();
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // No BackpackItem fits in any slot; upgrade slots take only BackpackUpgradeItem, and the
        // other slots take anything else.
        if (stack.method_7909() instanceof BackpackItem) return false;
        if (slot >= mainItems.size() && slot < mainItems.size() + upgradeItems.size())
            return stack.method_7909() instanceof BackpackUpgradeItem;
        return true;
    }
}
