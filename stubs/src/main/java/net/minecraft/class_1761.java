// Stand-in for Minecraft 1.20.1 (intermediary names): ItemGroup.
package net.minecraft;

public class class_1761 {
    @FunctionalInterface
    public interface EntryCollector {
        void accept(class_8128 context, Entries entries);
    }
    public interface Entries {
    }

    public static record class_8128() {
    }
}
