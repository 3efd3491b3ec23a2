// Stand-in for Minecraft 1.20.1 (intermediary names): SimpleInventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1277 implements class_1263 {
    private final int size;
    /** heldStacks. */
    public final class_2371<class_1799> field_5828;
    private List<Listener> listeners;

    public class_1277(int size) {
        this.size = size;
        this.field_5828 = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_1277(class_1799... items) {
        this.size = items.length;
        this.field_5828 = class_2371.method_10213(items.length, class_1799.field_8037);
        for (int i = 0; i < items.length; i++) {
            this.field_5828.set(i, items[i]);
        }
    }

    /** addListener. */
    public void method_5489(Listener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
    }

    @Override
    public int method_5439() {
        return this.size;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : this.field_5828) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < this.field_5828.size() ? this.field_5828.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 removed = class_1262.method_5430(this.field_5828, slot, amount);
        if (!removed.method_7960()) {
            this.method_5431();
        }
        return removed;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = this.field_5828.get(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        this.field_5828.set(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.field_5828.set(slot, stack);
        if (!stack.method_7960() && stack.method_7947() > this.method_5444()) {
            stack.method_7939(this.method_5444());
        }
        this.method_5431();
    }

    @Override
    public void method_5431() {
        if (this.listeners != null) {
            for (Listener listener : this.listeners) {
                listener.onInventoryChanged(this);
            }
        }
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        this.field_5828.clear();
        this.method_5431();
    }

    @Override
    public String toString() {
        return this.field_5828.stream().filter(stack -> !stack.method_7960()).toList().toString();
    }

    /** Called whenever the inventory is marked dirty. */
    @FunctionalInterface
    public interface Listener {
        void onInventoryChanged(class_1263 sender);
    }
}
