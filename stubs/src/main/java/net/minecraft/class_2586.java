// Stand-in for Minecraft 1.20.1 (intermediary names): BlockEntity.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    /** The world (null until the block entity is added to one). */
    protected class_1937 field_11863;
    /** The position. */
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    /** The type of this block entity. */
    public class_2591<?> type() {
        return type;
    }

    /** getWorld */
    public class_1937 method_10997() {
        return field_11863;
    }

    /** Sets the world (done by the world when the block entity is added). */
    public void setWorld(class_1937 world) {
        this.field_11863 = world;
    }

    /** getPos */
    public class_2338 method_11016() {
        return field_11867;
    }

    /** getCachedState */
    public class_2680 method_11010() {
        return cachedState;
    }

    /** Keeps the state of the block this entity belongs to. */
    public void setCachedState(class_2680 state) {
        this.cachedState = state;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void markRemoved() {
        this.removed = true;
    }

    /** readNbt */
    public void method_11014(class_2487 nbt) {
    }

    /** writeNbt */
    protected void method_11007(class_2487 nbt) {
    }

    /** createNbt */
    public final class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    /** createNbtWithIdentifyingData: the data plus id and position. */
    public final class_2487 method_38243() {
        class_2487 nbt = method_38244();
        class_2960 id = class_7923.field_41181.method_10221(type);
        // An unregistered type simply gets no id in this stub; the game's block entity throws when
        // its type has no id.
        if (id != null) nbt.method_10582("id", id.toString());
        nbt.method_10569("x", field_11867.method_10263());
        nbt.method_10569("y", field_11867.method_10264());
        nbt.method_10569("z", field_11867.method_10260());
        return nbt;
    }

    /** toInitialChunkDataNbt */
    public class_2487 method_16887() {
        return new class_2487();
    }

    /** toUpdatePacket */
    public class_2596<class_2602> method_38235() {
        return null;
    }

    /** markDirty: nothing is saved to disk in the stand-in; the data stays in memory. */
    public void method_5431() {
    }
}
