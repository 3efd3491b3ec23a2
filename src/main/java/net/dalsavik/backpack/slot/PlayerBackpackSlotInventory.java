package net.dalsavik.backpack.slot;

/**
 * In-memory 1-slot inventory backing the equipped-backpack slot.
 * On construction it takes the cached or disk-loaded stack (server) or the client cache (client).
 * setStackDirect() pushes an external save into this mirror without re-saving.
 */
public class PlayerBackpackSlotInventory implements net.minecraft.class_1263 {

    private final net.minecraft.class_1657 player;
    private net.minecraft.class_1799 stack = net.minecraft.class_1799.field_8037;

    public PlayerBackpackSlotInventory(net.minecraft.class_1657 player) {
        this.player = player;
        // Server side: a non-field_8037 cache entry is reused, otherwise disk is read. On the
        // client, only the client cache is read.
        if (player.method_37908() != null && !player.method_37908().field_9236) {
            net.minecraft.class_1799 cached = BackpackSlotManager.getCached(player.method_5667());
            if (cached != null && !cached.method_7960()) {
                this.stack = cached;
            } else {
                this.stack = BackpackSlotManager.loadPlayerBackpack(player);
            }
        } else {
            this.stack = BackpackSlotManager.getClientWorn(player.method_5667());
        }
    }

    /**
     * Always one slot; every method ignores the slot index.
     */
    @Override public int method_5439() { return 1; }
    @Override public boolean method_5442() { return stack.method_7960(); }

    @Override
    public net.minecraft.class_1799 method_5438(int slot) { return stack; }

    @Override
    public net.minecraft.class_1799 method_5434(int slot, int amount) {
        if (!stack.method_7960()) {
            // The stack is split in place and the remainder is saved, keeping the slot in step
            // with cache and disk.
            net.minecraft.class_1799 split = stack.method_7971(amount);
            BackpackSlotManager.saveEquippedBackpack(player, stack);
            return split;
        }
        return net.minecraft.class_1799.field_8037;
    }

    @Override
    public net.minecraft.class_1799 method_5441(int slot) {
        net.minecraft.class_1799 old = stack;
        stack = net.minecraft.class_1799.field_8037;
        BackpackSlotManager.saveEquippedBackpack(player, net.minecraft.class_1799.field_8037);
        return old;
    }

    @Override
    public void method_5447(int slot, net.minecraft.class_1799 newStack) {
        stack = newStack != null ? newStack : net.minecraft.class_1799.field_8037;
        BackpackSlotManager.saveEquippedBackpack(player, stack);
    }

    /**
     * Push a new stack into this mirror WITHOUT calling saveEquippedBackpack.
     * Used by BackpackSlotManager after it has saved or loaded the stack itself,
     * avoiding an infinite save loop.
     */
    public void setStackDirect(net.minecraft.class_1799 newStack) {
        // Every other mutator here calls saveEquippedBackpack, which in turn calls this, so this
        // method must never save.
        stack = newStack != null ? newStack : net.minecraft.class_1799.field_8037;
    }

    @Override
    public void method_5431() { BackpackSlotManager.saveEquippedBackpack(player, stack); }

    @Override public boolean method_5443(net.minecraft.class_1657 player) { return true; }
    /**
     * Clearing saves field_8037, which also overwrites the stored file.
     */
    @Override public void method_5448() { stack = net.minecraft.class_1799.field_8037; BackpackSlotManager.saveEquippedBackpack(player, net.minecraft.class_1799.field_8037); }
}
