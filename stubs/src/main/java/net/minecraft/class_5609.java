// Stand-in for Minecraft 1.20.1 (intermediary names): ModelData.
package net.minecraft;

import java.util.List;

/** ModelData: the root part data of a model. */
public class class_5609 {
    private final class_5610 root = new class_5610(List.of(), class_5603.field_27701);

    /** getRoot */
    public class_5610 method_32111() {
        return root;
    }
}
