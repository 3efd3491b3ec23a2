// Stand-in for Minecraft 1.20.1 (intermediary names): Recipe.
package net.minecraft;

public interface class_1860<C extends class_1263> {
    /** matches. */
    boolean method_8115(C inventory, class_1937 world);

    /** craft. */
    class_1799 method_8116(C inventory, class_5455 registryManager);

    /** fits. */
    boolean method_8113(int width, int height);

    /** getOutput. */
    class_1799 method_8110(class_5455 registryManager);

    /** getRemainder: recipe remainders of the input items (e.g. empty buckets). */
    default class_2371<class_1799> method_8111(C inventory) {
        class_2371<class_1799> remainder = class_2371.method_10213(inventory.method_5439(), class_1799.field_8037);
        for (int i = 0; i < remainder.size(); i++) {
            class_1792 item = inventory.method_5438(i).method_7909();
            if (item.method_7858() != null) {
                remainder.set(i, new class_1799(item.method_7858()));
            }
        }
        return remainder;
    }

    /** getIngredients. */
    default class_2371<class_1856> method_8117() {
        return class_2371.method_10213(0, class_1856.field_9017);
    }

    /** getId. */
    class_2960 method_8114();

    /** getSerializer. */
    class_1865<?> method_8119();

    /** The recipe's type. */
    class_3956<?> getType();
}
