/*
 * Builds the slot container shown when a backpack is opened: backpack storage and upgrade slots,
 * two accessory slots, a 3x3 crafting grid with a result slot, three smelting slots, a 3x3 void
 * filter grid, then the player's 27 inventory and 9 hotbar slots, added in that order so that slot
 * numbers form fixed ranges. Each tab-specific slot always exists; only its method_7682 result
 * changes with activeTab and, except for the accessories, with whether the matching upgrade is in
 * the backpack. The crafting, smelting and void filter contents live in local inventories that
 * listeners, method_7609 and the close handler copy into BackpackInventory. On close the updated
 * backpack stack is written back to where it was opened from, and clicks and shift-clicks are
 * routed using the recorded range starts.
 */
package net.dalsavik.backpack.screen;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.dalsavik.backpack.inventory.BackpackInventory;
import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.item.BackpackTier;
import net.dalsavik.backpack.item.BackpackUpgradeItem;
import net.dalsavik.backpack.item.BackpackUpgradeType;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1715;
import net.minecraft.class_1731;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1820;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2649;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_7923;

public class BackpackScreenHandler extends class_1703{

    public static final int ACCESSORY_SIZE = 2;
    // Tab Constants
    public static final int TAB_ACCESSORIES = 0;
    /**
     * Tab slots each compare activeTab with one exact value, so any number other than 0 to 3 hides
     * every tab-specific group at once.
     */
    public static final int TAB_CRAFTING = 1;
    public static final int TAB_SMELTING = 2;
    public static final int TAB_VOID = 3;

    private final class_1661 playerInventory;
    private final BackpackInventory backpackInventory;

    /**
     * Together these decide where method_7595 writes the updated backpack stack: isWorn sends it
     * to BackpackSlotManager; otherwise code 1, 2 or 3 picks the target, and any other code writes
     * nothing back. Code 1 also locks one player slot against pickup.
     */
    private final boolean isWorn;
    private final int wornSlotOrHand;

    private final BackpackTier tier;
    /**
     * These two sizes fix the backpack inventory layout: storage at 0 to mainStorageSize - 1,
     * upgrades right after, then the two accessory entries; for example 27 and 2 put upgrades at
     * 27-28 and accessories at 29-30.
     */
    private final int mainStorageSize;
    private final int upgradeSize;

    // Tab selection state
    private int activeTab = TAB_ACCESSORIES;

    // Crafting / smelting inventories
    private final class_1715 craftingInventory;
    /**
     * The three local inventories mirror the backpack's crafting result, smelting list (3 entries)
     * and void filter list (9 entries); the constructor fills the last two from backpackInventory,
     * and listeners copy changes back.
     */
    private final class_1731 craftingResult = new class_1731();
    private final class_1277 smeltingInventory = new class_1277(3);
    private final class_1277 voidFilterInventory = new class_1277(9);
    private final class_3913 smeltingProperties;

    // Slot index tracking for shift-click routing
    private final int craftResultSlotIndex;
    /**
     * Each start is read from field_7761.size() just before its group is added, so it equals that
     * group's first handler slot number. With 27 storage and 2 upgrade slots: result 31, grid
     * 32-40, smelting 41-43, void filter 44-52, player slots 53-88.
     */
    private final int craftInputBaseIndex;
    private final int smeltBaseSlotIndex;
    private final int voidBaseSlotIndex;
    private final int playerInvStartIndex;

    /**
     * Client constructor from network buffer.
     */
    public BackpackScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        // Reads the opening data from the buffer into a ClientData and hands it on, so the client
        // builds its slot layout from the backpack stack it receives.
        this(syncId, playerInventory, new ClientData(playerInventory.field_7546, buf));
    }

    /**
     * Passes the data read from the network buffer to the main constructor.
     */
    private BackpackScreenHandler(int syncId, class_1661 playerInventory, ClientData data) {
        // Java requires the delegating this(...) call to come first, so the buffer is parsed into
        // one ClientData object in a single expression and its fields are then passed on.
        this(syncId, playerInventory, data.inventory, data.isWorn, data.wornSlotOrHand);
    }

    private static class ClientData {
        final boolean isWorn;
        final int wornSlotOrHand;
        final BackpackInventory inventory;

        ClientData(class_1657 player, class_2540 buf) {
            // Fields are read in a fixed order (boolean, int, a skipped string, then an item
            // stack); reading them in any other order would misparse everything after.
            isWorn = buf.readBoolean();
            wornSlotOrHand = buf.readInt();
            // The string in the buffer is read and discarded
            buf.method_19772();
            class_1799 stack = buf.method_10819();
            // The main constructor derives the tier and every slot count from this inventory.
            inventory = new BackpackInventory(stack, player, isWorn);
        }
    }

    public BackpackScreenHandler(int syncId, class_1661 playerInventory, BackpackInventory backpackInventory,
                                  boolean isWorn, int wornSlotOrHand) {
        super(ModScreenHandlers.BACKPACK_SCREEN_HANDLER, syncId);
        this.playerInventory = playerInventory;
        this.backpackInventory = backpackInventory;
        this.isWorn = isWorn;
        this.wornSlotOrHand = wornSlotOrHand;

        BackpackTier tier = backpackInventory.getTier();
        this.tier = tier;
        this.mainStorageSize = tier.getSlots();
        this.upgradeSize = tier.getUpgradeSlots();

        // Called once with the opening player; method_7595 makes the matching method_5432 call
        // with the player when the screen closes.
        backpackInventory.method_5435(playerInventory.field_7546);

        // Main storage slots (custom 9-col layout)
        int rows = tier.getRows();
        int cols = 9;
        int slotIndex = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // The break only leaves the inner loop, but slotIndex stays at the limit, so every
                // later row breaks at once; for example 3 rows with 20 slots give two full rows
                // and 2 slots in the third. Handler numbers 0 to mainStorageSize - 1 match
                // inventory numbers only while rows * 9 covers mainStorageSize, which the range
                // checks in method_7593 and method_7601 rely on.
                if (slotIndex >= mainStorageSize) break;
                // Position is x = 8 + c * 18, y = 18 + r * 18, so row 1, column 2 sits at (44,
                // 36).
                this.method_7621(new class_1735(backpackInventory, slotIndex, 8 + c * 18, 18 + r * 18) {
                    @Override
                    public boolean method_7680(class_1799 stack) {
                        // Storage refuses any BackpackItem, which keeps backpacks from being
                        // placed inside one another.
                        return !(stack.method_7909() instanceof BackpackItem);
                    }
                });
                slotIndex++;
            }
        }

        // Upgrade slots (always visible, right of storage)
        for (int u = 0; u < upgradeSize; u++) {
            // Upgrade entries follow storage in the backpack inventory and form one column at x =
            // 180, one per row.
            final int upgradeSlotId = mainStorageSize + u;
            this.method_7621(new class_1735(backpackInventory, upgradeSlotId, 180, 18 + u * 18) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    // Only BackpackUpgradeItem stacks fit; method_7593 re-checks the active tab
                    // after clicks on this range.
                    return stack.method_7909() instanceof BackpackUpgradeItem;
                }
            });
        }

        // Accessory slots (tool + light source, left of storage, tab 0 only)
        // Slots exist but are hidden (method_7682() == false) on non-active tabs
        int accBaseId = mainStorageSize + upgradeSize;
        // The tool slot sits at accBaseId and the light slot at accBaseId + 1; their insert
        // filters do not check the tab, only their visibility does.
        this.method_7621(new class_1735(backpackInventory, accBaseId + 0, -50, 36) {
            @Override
            public boolean method_7680(class_1799 stack) { return isTool(stack); }
            @Override
            public boolean method_7682() { return activeTab == TAB_ACCESSORIES; }
        });
        this.method_7621(new class_1735(backpackInventory, accBaseId + 1, -50, 62) {
            @Override
            public boolean method_7680(class_1799 stack) { return isLightSource(stack); }
            @Override
            public boolean method_7682() { return activeTab == TAB_ACCESSORIES; }
        });

        // 3x3 Crafting grid + result slot (tab 1 only)
        this.craftingInventory = new class_1715(this, 3, 3);
        // The saved list must hold at least 9 entries, or get(i) throws.
        List<class_1799> savedCraftingInput = new ArrayList<>(backpackInventory.getCraftingInput());
        for (int i = 0; i < 9; i++) {
            craftingInventory.method_5447(i, savedCraftingInput.get(i));
        }
        // Recorded before the result slot is added, so it equals that slot's handler number.
        craftResultSlotIndex = field_7761.size();
        this.method_7621(new class_1734(playerInventory.field_7546, craftingInventory, craftingResult, 0, -50, 88) {
            @Override
            public boolean method_7674(class_1657 playerEntity) {
                // A crafted item can be taken only while the crafting tab is active and the
                // crafting upgrade is present.
                return BackpackScreenHandler.this.hasCraftingUpgrade() && activeTab == TAB_CRAFTING;
            }
            @Override
            public boolean method_7682() {
                return activeTab == TAB_CRAFTING && BackpackScreenHandler.this.hasCraftingUpgrade();
            }
        });
        craftInputBaseIndex = field_7761.size();
        int craftGridX = -68;
        int craftGridY = 24;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                int index = c + r * 3;
                int x = craftGridX + c * 18;
                int y = craftGridY + r * 18;
                // Grid cells are row-major: c = 2, r = 1 gives index 5 at (-68 + 36, 24 + 18) =
                // (-32, 42).
                this.method_7621(new class_1735(craftingInventory, index, x, y) {
                    @Override
                    public boolean method_7682() {
                        return activeTab == TAB_CRAFTING && BackpackScreenHandler.this.hasCraftingUpgrade();
                    }
                    @Override
                    public boolean method_7680(class_1799 stack) {
                        // Inserts are refused while the slot is hidden; otherwise the base rule
                        // applies.
                        return method_7682() && super.method_7680(stack);
                    }
                });
            }
        }

        // Smelting slots (tab 2 only)
        smeltBaseSlotIndex = field_7761.size();
        // getSmeltingItems must hold at least 3 entries.
        for (int i = 0; i < 3; i++) {
            smeltingInventory.method_5447(i, backpackInventory.getSmeltingItems().get(i));
        }
        // Any change copies all three slots back and marks the backpack dirty, so its list tracks
        // the slots while the screen is open.
        smeltingInventory.method_5489(inv -> {
            for (int i = 0; i < 3; i++) {
                this.backpackInventory.getSmeltingItems().set(i, smeltingInventory.method_5438(i));
            }
            this.backpackInventory.method_5431();
        });
        this.method_7621(new class_1735(smeltingInventory, 0, -66, 30) {
            @Override
            public boolean method_7682() {
                return activeTab == TAB_SMELTING && BackpackScreenHandler.this.hasSmeltingUpgrade();
            }
            @Override
            public boolean method_7680(class_1799 stack) {
                return method_7682() && super.method_7680(stack);
            }
        });
        // Fuel slot, below the input slot at (-66, 30).
        this.method_7621(new class_1735(smeltingInventory, 1, -66, 64) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Accepts stacks with a positive fuel time, or the class_1802.field_8550 item, and
                // only while the slot is visible.
                return method_7682() && (BackpackInventory.getFuelTime(stack) > 0 || stack.method_31574(class_1802.field_8550));
            }
            @Override
            public boolean method_7682() {
                return activeTab == TAB_SMELTING && BackpackScreenHandler.this.hasSmeltingUpgrade();
            }
        });
        this.method_7621(new class_1735(smeltingInventory, 2, -26, 44) {
            // The output slot refuses every insert; items can only be taken out.
            @Override
            public boolean method_7680(class_1799 stack) { return false; }
            @Override
            public boolean method_7682() {
                return activeTab == TAB_SMELTING && BackpackScreenHandler.this.hasSmeltingUpgrade();
            }
        });

        // Smelting progress tracker
        smeltingProperties = new class_3913() {
            @Override
            public int method_17390(int index) {
                // Values are read live from backpackInventory on each call, so the tracker holds
                // no copies: 0 burn time, 1 fuel time, 2 cook time, 3 total cook time, and any
                // other index reads 0.
                return switch (index) {
                    case 0 -> backpackInventory.getSmeltBurnTime();
                    case 1 -> backpackInventory.getSmeltFuelTime();
                    case 2 -> backpackInventory.getSmeltCookTime();
                    case 3 -> backpackInventory.getSmeltTotalCookTime();
                    default -> 0;
                };
            }
            // Writes go straight into backpackInventory; writes to indexes outside 0 to 3 are
            // dropped.
            public void method_17391(int index, int value) {
                switch (index) {
                    case 0 -> backpackInventory.setSmeltBurnTime(value);
                    case 1 -> backpackInventory.setSmeltFuelTime(value);
                    case 2 -> backpackInventory.setSmeltCookTime(value);
                    case 3 -> backpackInventory.setSmeltTotalCookTime(value);
                }
            }
            public int method_17389() { return 4; }
        };
        // Registers the four-value tracker with this handler.
        this.method_17360(smeltingProperties);

        // Void filter slots (tab 3 only) -- 3x3 item filter grid
        voidBaseSlotIndex = field_7761.size();
        // getVoidFilterItems must hold at least 9 entries.
        for (int i = 0; i < 9; i++) {
            voidFilterInventory.method_5447(i, backpackInventory.getVoidFilterItems().get(i));
        }
        // Like the smelting listener, every change copies all nine filter entries back and marks
        // the backpack dirty.
        voidFilterInventory.method_5489(inv -> {
            for (int i = 0; i < 9; i++) {
                this.backpackInventory.getVoidFilterItems().set(i, voidFilterInventory.method_5438(i));
            }
            this.backpackInventory.method_5431();
        });
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                int i = c + r * 3;
                int x = craftGridX + c * 18;
                int y = craftGridY + r * 18;
                // The filter grid uses the same coordinates as the crafting grid; the two never
                // show together because their method_7682 checks need different tabs.
                this.method_7621(new class_1735(voidFilterInventory, i, x, y) {
                    // Neither insert nor pickup is allowed; method_7593 handles every click in
                    // this range itself.
                    @Override
                    public boolean method_7680(class_1799 stack) { return false; } // No inserting
                    @Override
                    public boolean method_7674(class_1657 playerEntity) { return false; }
                    @Override
                    public boolean method_7682() {
                        return activeTab == TAB_VOID && BackpackScreenHandler.this.hasVoidUpgrade();
                    }
                });
            }
        }

        // Player slots -- custom layout
        playerInvStartIndex = field_7761.size();
        // Starts 14 below the last storage row: with 3 rows, 18 + 54 + 14 = 86.
        int playerInvY = 18 + rows * 18 + 14;

        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                // pIndex runs 9 to 35; for example r = 2, c = 8 gives 35.
                final int pIndex = c + r * 9 + 9;
                this.method_7621(new class_1735(playerInventory, pIndex, 8 + c * 18, playerInvY + r * 18) {
                    @Override
                    public boolean method_7674(class_1657 playerEntity) {
                        // When opened from hand code 1 rather than worn, the slot whose index
                        // equals playerInventory.field_7545 cannot be picked up; every other slot
                        // keeps the base rule.
                        if (!isWorn && wornSlotOrHand == 1 && pIndex == playerInventory.field_7545) return false;
                        return super.method_7674(playerEntity);
                    }
                });
            }
        }

        // Three rows of 18 (54) plus a 4-pixel gap puts the hotbar at 86 + 58 = 144 for a 3-row
        // backpack; its slots are player indexes 0 to 8.
        int hotbarY = playerInvY + 58;
        for (int c = 0; c < 9; c++) {
            final int hIndex = c;
            this.method_7621(new class_1735(playerInventory, hIndex, 8 + c * 18, hotbarY) {
                @Override
                public boolean method_7674(class_1657 playerEntity) {
                    // Same lock as the main rows, applied to the hotbar index that equals
                    // field_7545.
                    if (!isWorn && wornSlotOrHand == 1 && hIndex == playerInventory.field_7545) return false;
                    return super.method_7674(playerEntity);
                }
            });
        }

        // Slot locking is handled by method_7682; this call is a no-op
        updateSlotPositions();

        // Initialize crafting result
        updateCraftingResult();

        // Sync initial slot state to client
        this.method_7623();
    }

    // === Slot Inactivation ===

    /**
     * No-op — slot locking is handled by method_7682() (exist but hidden on other tabs).
     */
    public void updateSlotPositions() {
        // Slot visibility is handled by method_7682() (exist but invisible/inactive on other tabs).
    }

    // Static filter-check methods for use in subclass slot overrides
    public static boolean isTool(class_1799 stack) {
        // Null or empty stacks are never tools.
        if (stack == null || stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        // True when the item is an instance of any of these seven classes, subclasses included.
        return item instanceof class_1766
            || item instanceof class_1829
            || item instanceof class_1787
            || item instanceof class_1753
            || item instanceof class_1764
            || item instanceof class_1835
            || item instanceof class_1820;
    }

    public static boolean isLightSource(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        // Identity comparison against thirteen fixed items; any other item, including one whose
        // class extends these, is not a light source.
        return item == class_1802.field_16539
            || item == class_1802.field_22016
            || item == class_1802.field_8810
            || item == class_1802.field_22001
            || item == class_1802.field_8530
            || item == class_1802.field_8801
            || item == class_1802.field_8305
            || item == class_1802.field_22017
            || item == class_1802.field_17346
            || item == class_1802.field_23842
            || item == class_1802.field_37539
            || item == class_1802.field_37541
            || item == class_1802.field_37540;
    }

    // === Getters ===

    public BackpackInventory getBackpackInventory() { return backpackInventory; }
    public BackpackTier getTier() { return tier; }
    public boolean isWorn() { return isWorn; }
    public int getWornSlotOrHand() { return wornSlotOrHand; }

    public int getActiveTab() { return activeTab; }
    /**
     * Any int is stored unchecked, and updateSlotPositions does nothing, so the change takes
     * effect only through each slot's method_7682 reading activeTab.
     */
    public void setActiveTab(int tab) {
        this.activeTab = tab;
        updateSlotPositions();
    }

    /**
     * Each check asks backpackInventory on every call, so slot visibility follows upgrade changes
     * at once.
     */
    public boolean hasCraftingUpgrade() { return backpackInventory.hasUpgrade(BackpackUpgradeType.CRAFTING); }
    public boolean hasSmeltingUpgrade() { return backpackInventory.hasUpgrade(BackpackUpgradeType.SMELTING); }
    public boolean hasVoidUpgrade() { return backpackInventory.hasUpgrade(BackpackUpgradeType.VOID); }

    public class_3913 getSmeltingProperties() { return smeltingProperties; }

    // === Core Lifecycle ===

    @Override
    public boolean method_7597(class_1657 player) {
        // Whether the player may keep using this screen is decided by
        // backpackInventory.method_5443.
        return backpackInventory.method_5443(player);
    }

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);
        // Only the crafting grid is handled here; the smelting and void filter inventories have
        // their own listeners.
        if (inventory == this.craftingInventory) {
            updateCraftingResult();
            // Sync 3x3 grid back to BackpackInventory
            for (int i = 0; i < 9; i++) {
                backpackInventory.getCraftingInput().set(i, craftingInventory.method_5438(i));
            }
            // Marks the backpack dirty after the nine entries are copied, so the saved grid
            // follows each change.
            backpackInventory.method_5431();
        }
    }

    private void updateCraftingResult() {
        class_1937 world = playerInventory.field_7546.method_37908();
        // Only runs on a server world; on the client the result inventory is not touched here.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            // Looks for a recipe of type class_3956.field_17545 matching the current grid.
            Optional<class_3955> match = serverWorld.method_8433()
                .method_8132(class_3956.field_17545, craftingInventory, serverWorld);
            if (match.isPresent()) {
                class_1799 result = match.get().method_8116(craftingInventory, serverWorld.method_30349());
                craftingResult.method_5447(0, result);
            } else {
                // With no match the result is set empty, which clears a result left from an
                // earlier grid.
                craftingResult.method_5447(0, class_1799.field_8037);
            }
        }
    }

    // === Slot Interaction ===

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Void filter slot interceptor: handle ghost items (no cursor pickup, no shift-click)
        if (slotIndex >= voidBaseSlotIndex && slotIndex < voidBaseSlotIndex + 9) {
            // Maps the handler number to a filter cell: with the void range starting at 44, slot
            // 46 is cell 2.
            int filterSlot = slotIndex - voidBaseSlotIndex;
            class_1799 cursor = this.method_34255();
            if (cursor.method_7960()) {
                voidFilterInventory.method_5447(filterSlot, class_1799.field_8037);  // Clear filter
            } else {
                // The filter keeps a one-item copy while the cursor stack itself is left as it
                // was, since super is never called.
                voidFilterInventory.method_5447(filterSlot, cursor.method_46651(1));  // Set filter to 1 item
            }
            // Sync ghost filter to backpack inventory
            backpackInventory.getVoidFilterItems().set(filterSlot, voidFilterInventory.method_5438(filterSlot));
            // Written straight into the backpack as well as through the listener, then marked
            // dirty.
            backpackInventory.method_5431();
            return;  // Don't call super — no cursor pickup
        }

        super.method_7593(slotIndex, button, actionType, player);

        // If we just modified an upgrade slot, re-check which tabs are available
        if (slotIndex >= mainStorageSize && slotIndex < mainStorageSize + upgradeSize) {
            // Only clicks in the upgrade range trigger this. For example, with 27 storage and 2
            // upgrade slots, taking the crafting upgrade out of slot 27 while on tab 1 sends the
            // screen back to accessories.
            if ((activeTab == TAB_CRAFTING && !hasCraftingUpgrade()) ||
                (activeTab == TAB_SMELTING && !hasSmeltingUpgrade()) ||
                (activeTab == TAB_VOID && !hasVoidUpgrade())) {
                // Upgrade for the active tab is gone — reset to accessories
                setActiveTab(TAB_ACCESSORIES);
            } else {
                // Calls the visibility hook, which currently does nothing.
                updateSlotPositions();
            }
        }
    }

    @Override
    public void method_7595(class_1657 player) {
        // Base close handling runs first, then the backpack's method_5432 with the player, then
        // the flushes below.
        super.method_7595(player);

        backpackInventory.method_5432(player);

        // Flush crafting input to backpack inventory
        for (int i = 0; i < 9; i++) {
            // Grid items stay in the backpack's saved crafting input rather than going back to the
            // player.
            backpackInventory.getCraftingInput().set(i, craftingInventory.method_5438(i));
        }

        // Flush smelting items to backpack inventory
        for (int i = 0; i < 3; i++) {
            backpackInventory.getSmeltingItems().set(i, smeltingInventory.method_5438(i));
        }
        // Must follow both copy loops so the saved data includes them; the void filter needs no
        // copy here because each change already wrote it.
        backpackInventory.writeToNbt();

        // Write modified backpack stack back to correct slot
        if (!player.method_37908().field_9236) {
            // Only the server writes the stack back to the player.
            class_1799 updatedStack = backpackInventory.getBackpackStack();
            // Each branch below first checks that a BackpackItem still sits in the target place,
            // so nothing is overwritten if the backpack has been moved away.
            if (isWorn) {
                BackpackSlotManager.saveEquippedBackpack(player, updatedStack);
            } else if (wornSlotOrHand == 1) {
                if (player.method_6047().method_7909() instanceof BackpackItem) {
                    player.method_6122(class_1268.field_5808, updatedStack);
                    // Marks the player inventory dirty after the hand stack is replaced.
                    player.method_31548().method_5431();
                }
            } else if (wornSlotOrHand == 2) {
                if (player.method_6079().method_7909() instanceof BackpackItem) {
                    player.method_6122(class_1268.field_5810, updatedStack);
                    player.method_31548().method_5431();
                }
            } else if (wornSlotOrHand == 3) {
                // Code 3 targets equipment slot class_1304.field_6174 instead of a hand.
                if (player.method_6118(class_1304.field_6174).method_7909() instanceof BackpackItem) {
                    player.method_5673(class_1304.field_6174, updatedStack);
                    player.method_31548().method_5431();
                }
            }
        }

        // Resync the player's own inventory screen to the client
        if (!player.method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
            // Resyncs the player's own field_7498 handler: calls method_34252, then sends a
            // class_2649 packet with id 0 carrying that handler's method_37422 value, its stacks
            // and its cursor stack.
            serverPlayer.field_7498.method_34252();
            serverPlayer.field_13987.method_14364(
                (class_2596) new class_2649(0, serverPlayer.field_7498.method_37422(),
                    serverPlayer.field_7498.method_7602(), serverPlayer.field_7498.method_34255()));
        }
    }

    // === Utility Actions ===

    public void sort() {
        // Only storage slots are sorted; upgrades and accessories are untouched.
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < mainStorageSize; i++) {
            class_1799 s = backpackInventory.method_5438(i);
            if (!s.method_7960()) stacks.add(s);
        }
        // Orders by the string form of each item's id from class_7923.field_41178. List.sort is
        // stable, so stacks of the same item keep their order, and partial stacks are not merged.
        stacks.sort(Comparator.comparing(a -> class_7923.field_41178.method_10221(a.method_7909()).toString()));
        for (int i = 0; i < mainStorageSize; i++) {
            // Sorted stacks are packed from slot 0 and the rest are emptied: three stacks in slots
            // 2, 5 and 9 end up in 0, 1 and 2, and slots 3 onward become empty.
            backpackInventory.method_5447(i, i < stacks.size() ? stacks.get(i) : class_1799.field_8037);
        }
        backpackInventory.method_5431();
    }

    public void quickDeposit(class_1657 player) {
        // Only player slots 9 to 35 are scanned; the hotbar 0 to 8 is never deposited.
        for (int p = 9; p < 36; p++) {
            class_1799 pStack = playerInventory.method_5438(p);
            // Empty stacks and backpacks are skipped.
            if (pStack.method_7960() || pStack.method_7909() instanceof BackpackItem) continue;
            // Items matching the void filter are deleted outright, with a sound, instead of being
            // stored.
            if (backpackInventory.isVoidItem(pStack)) {
                playerInventory.method_5447(p, class_1799.field_8037);
                player.method_37908().method_43128(null, player.method_23317(),
                    player.method_23318(), player.method_23321(),
                    class_3417.field_19198, class_3419.field_15248, 0.4f,
                    1.8f);
                continue;
            }
            boolean hasMatch = false;
            // A stack is deposited only if storage already holds a stack that
            // class_1799.method_31577 reports as matching it.
            for (int b = 0; b < mainStorageSize; b++) {
                class_1799 bStack = backpackInventory.method_5438(b);
                if (!bStack.method_7960() && class_1799.method_31577(bStack, pStack)) {
                    hasMatch = true; break;
                }
            }
            if (hasMatch) {
                // method_7616 moves items out of pStack into storage, reducing its count; if all
                // of it moved, the player slot is set empty.
                this.method_7616(pStack, 0, mainStorageSize, false);
                if (pStack.method_7960()) playerInventory.method_5447(p, class_1799.field_8037);
            }
        }
        // Marks the backpack dirty once after the whole scan.
        backpackInventory.method_5431();
    }

    public void toggleMagnet() {
        // Without the MAGNET upgrade this does nothing.
        if (backpackInventory.hasUpgrade(BackpackUpgradeType.MAGNET)) {
            backpackInventory.setMagnetActive(!backpackInventory.isMagnetActive());
        }
    }

    public void toggleVoid() {
        // Unlike toggleMagnet, toggles without checking for an upgrade.
        backpackInventory.setVoidActive(!backpackInventory.isVoidActive());
    }

    public void clearVoidFilter() {
        backpackInventory.clearVoidFilter();
        for (int i = 0; i < 9; i++) {
            // Also clears the local mirror; its listener then copies the empty entries back into
            // the backpack.
            voidFilterInventory.method_5447(i, class_1799.field_8037);
        }
    }

    public void setVoidFilterSlot(int slot, class_1799 stack) {
        backpackInventory.setVoidFilterSlot(slot, stack);
        // The backpack receives the call for any slot number, but the local mirror is updated only
        // for 0 to 8, holding an empty stack or a one-item copy.
        if (slot >= 0 && slot < 9) {
            voidFilterInventory.method_5447(slot, stack.method_7960() ? class_1799.field_8037 : stack.method_46651(1));
        }
    }

    // === Shift-Click Transfer ===

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = (class_1735) this.field_7761.get(index);
        // Returns empty when the slot is null or method_7681 is false for it.
        if (slot == null || !slot.method_7681()) return newStack;

        class_1799 originalStack = slot.method_7677();
        // The copy keeps the starting count for the unchanged-count check and return value at the
        // end.
        newStack = originalStack.method_7972();

        // The player range covers 36 slots: 27 main plus 9 hotbar.
        int playerInvEnd = playerInvStartIndex + 36;

        if (index == craftResultSlotIndex) {
            // Crafting output → player inventory / backpack storage
            if (!this.method_7616(originalStack, playerInvStartIndex, playerInvEnd, true)) {
                // Player slots are tried first, filling from their end, and backpack storage is
                // the fallback; if neither takes anything the method returns empty.
                if (!this.method_7616(originalStack, 0, mainStorageSize, false)) return class_1799.field_8037;
            }
            // Only the crafting result calls method_7670 with the stack before and after the move.
            slot.method_7670(originalStack, newStack);
        } else if (index == smeltBaseSlotIndex + 2) {
            // Smelting output → player inventory / backpack storage
            if (!this.method_7616(originalStack, playerInvStartIndex, playerInvEnd, true)) {
                // The smelting output follows the same player-then-storage order, without the
                // method_7670 call.
                if (!this.method_7616(originalStack, 0, mainStorageSize, false)) return class_1799.field_8037;
            }
        } else if (index >= craftInputBaseIndex && index < craftInputBaseIndex + 9) {
            // Crafting grid → player inventory / backpack storage
            if (!this.method_7616(originalStack, playerInvStartIndex, playerInvEnd, true)) {
                if (!this.method_7616(originalStack, 0, mainStorageSize, false)) return class_1799.field_8037;
            }
        } else if (index >= smeltBaseSlotIndex && index < smeltBaseSlotIndex + 2) {
            // Smelting input/fuel → player inventory / backpack storage
            if (!this.method_7616(originalStack, playerInvStartIndex, playerInvEnd, true)) {
                if (!this.method_7616(originalStack, 0, mainStorageSize, false)) return class_1799.field_8037;
            }
        } else if (index >= voidBaseSlotIndex && index < voidBaseSlotIndex + 9) {
            // Void filter slots: no shift-click
            return class_1799.field_8037;
        } else if (index < playerInvStartIndex) {
            // Backpack storage, upgrades and accessories → player
            if (!this.method_7616(originalStack, playerInvStartIndex, playerInvEnd, true)) return class_1799.field_8037;
        } else {
            // Player inventory → route to appropriate location
            if (originalStack.method_7909() instanceof BackpackItem) return class_1799.field_8037; // never nest

            // Void check: destroy void items instead of storing them
            if (backpackInventory.isVoidItem(originalStack)) {
                // An item matching the void filter is deleted from the player slot with a sound,
                // and the method stops.
                slot.method_48931(class_1799.field_8037);
                player.method_37908().method_43128(null, player.method_23317(),
                    player.method_23318(), player.method_23321(),
                    class_3417.field_19198, class_3419.field_15248, 0.4f,
                    1.8f);
                return class_1799.field_8037;
            }

            // First backpack inventory entry after storage and upgrades, which is also the handler
            // number of the tool slot: 29 with 27 storage and 2 upgrade slots.
            int accStart = mainStorageSize + upgradeSize;

            if (originalStack.method_7909() instanceof BackpackUpgradeItem) {
                // Upgrade items: upgrade slots → storage
                if (!this.method_7616(originalStack, mainStorageSize, accStart, false)) {
                    // Upgrade items try the upgrade slots first, then storage.
                    if (!this.method_7616(originalStack, 0, mainStorageSize, false)) return class_1799.field_8037;
                }
            } else if (isTool(originalStack) && !((class_1735)this.field_7761.get(accStart + 0)).method_7681()) {
                // Tools: empty tool slot → storage
                if (!this.method_7616(originalStack, accStart + 0, accStart + 1, false)) {
                    // A tool tries the tool slot only when that slot has no item, then falls back
                    // to storage.
                    if (!this.method_7616(originalStack, 0, mainStorageSize, false)) return class_1799.field_8037;
                }
            } else if (isLightSource(originalStack) && !((class_1735)this.field_7761.get(accStart + 1)).method_7681()) {
                // Light sources: empty light slot → storage
                if (!this.method_7616(originalStack, accStart + 1, accStart + 2, false)) {
                    // Light sources follow the same rule with the light slot at accStart + 1.
                    if (!this.method_7616(originalStack, 0, mainStorageSize, false)) return class_1799.field_8037;
                }
            } else if (activeTab == TAB_SMELTING && hasSmeltingUpgrade()) {
                // Active smelting tab: route to smelting slots
                if (BackpackInventory.getFuelTime(originalStack) > 0
                        && !((class_1735)this.field_7761.get(smeltBaseSlotIndex + 1)).method_7681()) {
                    // On the smelting tab, anything with a fuel time goes to the fuel slot when it
                    // is empty; otherwise the item goes to the input slot when that is empty, and
                    // storage is the last resort.
                    if (!this.method_7616(originalStack, smeltBaseSlotIndex + 1, smeltBaseSlotIndex + 2, false)) {
                        if (!this.method_7616(originalStack, 0, mainStorageSize, false)) return class_1799.field_8037;
                    }
                } else if (!((class_1735)this.field_7761.get(smeltBaseSlotIndex + 0)).method_7681()) {
                    if (!this.method_7616(originalStack, smeltBaseSlotIndex + 0, smeltBaseSlotIndex + 1, false)) {
                        if (!this.method_7616(originalStack, 0, mainStorageSize, false)) return class_1799.field_8037;
                    }
                } else {
                    // Both smelting slots are occupied, so the stack goes to storage.
                    if (!this.method_7616(originalStack, 0, mainStorageSize, false)) return class_1799.field_8037;
                }
            } else {
                // Default: player inventory → backpack storage
                if (!this.method_7616(originalStack, 0, mainStorageSize, false)) return class_1799.field_8037;
            }
        }

        // An emptied source slot is set empty; otherwise method_7668 is called on it.
        if (originalStack.method_7960()) {
            slot.method_48931(class_1799.field_8037);
        } else {
            slot.method_7668();
        }

        // If no items moved (for example 64 before and 64 after), empty is returned.
        if (originalStack.method_7947() == newStack.method_7947())
            return class_1799.field_8037;

        // method_7667 is called with the player and the source stack before the moved copy is
        // returned.
        slot.method_7667(player, originalStack);
        return newStack;
    }
}
