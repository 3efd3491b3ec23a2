/*
 * Holds one stack per player behind a single-slot container and passes every change to
 * ScannerSlotManager.saveEquippedScanner, which caches it, stores it and syncs it. The constructor
 * seeds the stack from the client cache on the client side. On the server it uses the server
 * cache, or reads from disk when the cache has nothing.
 */
package net.dalsavik.scanner.slot;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class PlayerScannerSlotInventory implements class_1263 {

    private final class_1657 player;
    private class_1799 stack = class_1799.field_8037;

    public PlayerScannerSlotInventory(class_1657 player) {
        this.player = player;
        // A null world is handled like the client side and reads CLIENT_WORN_CACHE.
        if (player.method_37908() == null || player.method_37908().field_9236) {
            this.stack = ScannerSlotManager.getClientWorn(player.method_5667());
        } else {

            class_1799 cached = ScannerSlotManager.getCached(player.method_5667());
            if (cached != null && !cached.method_7960()) {
                this.stack = cached;
            } else {

                // getCached returns class_1799.field_8037 on a miss, so a cached empty stack also
                // leads to a disk load here.
                this.stack = ScannerSlotManager.loadPlayerScanner(player);
            }
        }
    }

    @Override
    public int method_5439() { return 1; }

    @Override
    public boolean method_5442() {
        return this.stack.method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        // The slot index is ignored, so every index maps to the one stored stack.
        return this.stack;
    }

    public class_1799 method_5434(int slot, int amount) {
        if (!this.stack.method_7960()) {
            // The split piece is returned, and whatever this.stack holds afterwards is saved,
            // including a stack that is now empty.
            class_1799 split = this.stack.method_7971(amount);
            ScannerSlotManager.saveEquippedScanner(this.player, this.stack);
            return split;
        }
        return class_1799.field_8037;
    }

    public class_1799 method_5441(int slot) {
        class_1799 old = this.stack;
        this.stack = class_1799.field_8037;
        ScannerSlotManager.saveEquippedScanner(this.player, class_1799.field_8037);
        return old;
    }

    @Override
    public void method_5447(int slot, class_1799 newStack) {
        this.stack = newStack != null ? newStack : class_1799.field_8037;
        ScannerSlotManager.saveEquippedScanner(this.player, this.stack);
    }

    /**
     * Sets the stack without saving it. saveEquippedScanner calls this to mirror its value, and
     * going through method_5447 instead would call saveEquippedScanner again without end.
     */
    public void setStackDirect(class_1799 newStack) {
        this.stack = newStack != null ? newStack : class_1799.field_8037;
    }

    @Override
    public void method_5431() {
        ScannerSlotManager.saveEquippedScanner(this.player, this.stack);
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        this.stack = class_1799.field_8037;
        ScannerSlotManager.saveEquippedScanner(this.player, class_1799.field_8037);
    }
}
