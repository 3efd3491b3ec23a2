// Stand-in for Minecraft 1.20.1 (intermediary names): Inventory.
package net.minecraft;

public interface class_1263 extends class_3829 {
    /** size. */
    int method_5439();

    /** isEmpty. */
    boolean method_5442();

    /** getStack. */
    class_1799 method_5438(int slot);

    /** removeStack(slot, amount). */
    class_1799 method_5434(int slot, int amount);

    /** removeStack(slot). */
    class_1799 method_5441(int slot);

    /** setStack. */
    void method_5447(int slot, class_1799 stack);

    /** getMaxCountPerStack. */
    default int method_5444() {
        return 64;
    }

    /** markDirty. */
    void method_5431();

    /** canPlayerUse. */
    boolean method_5443(class_1657 player);

    /** onOpen. */
    default void method_5435(class_1657 player) {
    }

    /** onClose. */
    default void method_5432(class_1657 player) {
    }

    /** isValid. */
    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }

    /** count: total count of the given item. */
    default int method_18861(class_1792 item) {
        int count = 0;
        for (int i = 0; i < this.method_5439(); i++) {
            class_1799 stack = this.method_5438(i);
            if (stack.method_7909() == item) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    /** canPlayerUse(blockEntity, player): the block entity is still in its world and the player is within 8 blocks. */
    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        class_1937 world = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        if (world == null || world.method_8321(pos) != blockEntity) {
            return false;
        }
        return player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }
}
