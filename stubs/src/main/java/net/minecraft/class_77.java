// Stand-in for Minecraft 1.20.1 (intermediary names): ItemEntry (loot).
package net.minecraft;

public class class_77 {
    private final class_1792 item;
    private final int weight;

    class_77(class_1792 item, int weight) {
        this.item = item;
        this.weight = weight;
    }

    /** builder. */
    public static Builder method_411(class_1935 item) {
        return new Builder(item.method_8389());
    }

    /** How often the entry is chosen against the pool's other entries. */
    public int getWeight() {
        return this.weight;
    }

    /** One stack of the item. */
    public class_1799 createStack() {
        return new class_1799(this.item);
    }

    /** Builds an item entry. */
    public static class Builder {
        private final class_1792 item;
        private int weight = 1;

        Builder(class_1792 item) {
            this.item = item;
        }

        /** weight. */
        public Builder method_437(int weight) {
            this.weight = weight;
            return this;
        }

        /** The finished entry. */
        public class_77 build() {
            return new class_77(this.item, this.weight);
        }
    }
}
