// Stand-in for Minecraft 1.20.1 (intermediary names): BlockEntityUpdateS2CPacket.
package net.minecraft;

/** BlockEntityUpdateS2CPacket: a block entity's position and its update NBT. */
public class class_2622 implements class_2596<class_2602> {
    /**
     * This stub keeps no block entity type, which the game's packet also carries.
     */
    private final class_2338 pos;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2487 nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }

    /** create: the packet of a block entity's initial chunk data NBT. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        class_2487 nbt = blockEntity.method_16887();
        return new class_2622(blockEntity.method_11016(), nbt == null || nbt.method_33133() ? null : nbt);
    }

    public class_2338 getPos() { return pos; }

    /** The NBT, null when it was empty. */
    public class_2487 getNbt() { return nbt; }

    @Override
    public void apply(class_2602 listener) { listener.onBlockEntityUpdate(this); }
}
