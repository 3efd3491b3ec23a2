// Stand-in for Minecraft 1.20.1 (intermediary names): ItemGroup.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    /** displayStacks. */
    private Collection<class_1799> field_40859 = new ArrayList<>();
    /** searchTabStacks. */
    private Set<class_1799> field_40860 = new LinkedHashSet<>();

    class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    /** The tab's name. */
    public class_2561 getDisplayName() {
        return this.displayName;
    }

    /** The tab's icon. */
    public class_1799 getIcon() {
        // This asks the supplier on every call, whereas Minecraft's ItemGroup keeps the first icon
        // it gets.
        return this.iconSupplier.get();
    }

    /** The stacks shown in the tab (after the last updateEntries). */
    public Collection<class_1799> getDisplayStacks() {
        return this.field_40859;
    }

    /** updateEntries: refills the tab from its entry collector and the Fabric modify-entries callbacks of its key. */
    public void method_47306(class_8128 displayContext) {
        List<class_1799> stacks = new ArrayList<>();
        class_7704 entries = new class_7704() {
            @Override
            public void method_45420(class_1799 stack) {
                // Any stack is taken as it is; Minecraft's entries reject a count other than 1, a
                // duplicate stack and an item whose feature is disabled.
                stacks.add(stack);
            }
        };
        this.entryCollector.accept(displayContext, entries);
        class_2960 id = class_7923.field_44687.method_10221(this);
        if (id != null) {
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, id)).invoker().modifyEntries(entries);
        }
        this.field_40859 = new ArrayList<>(stacks);
        // Every stack also goes to the search set; in Minecraft an entry chooses the parent tab,
        // the search tab or both.
        this.field_40860 = new LinkedHashSet<>(stacks);
    }

    /** Builder. */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (displayContext, entries) -> {
        };

        public class_7913() {
        }

        /** icon. */
        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        /** displayName. */
        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        /** entries. */
        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        /** build. */
        public class_1761 method_47324() {
            return new class_1761(this.displayName, this.iconSupplier, this.entryCollector);
        }
    }

    /** EntryCollector. */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** Entries. */
    public interface class_7704 {
        /** add(stack). */
        void method_45420(class_1799 stack);

        /** add(item). */
        default void method_45421(class_1935 item) {
            this.method_45420(new class_1799(item));
        }
    }

    /** DisplayContext. */
    public static record class_8128(boolean hasPermissions) {
    }
}
