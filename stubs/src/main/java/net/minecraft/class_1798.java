// Stand-in for Minecraft 1.20.1 (intermediary names): AliasedBlockItem.
package net.minecraft;

public class class_1798 extends class_1747 {
    public class_1798(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        // The '/' stays in the path and the key is built anew each call; Minecraft's item caches
        // the key and turns '/' into '.', as Item does.
        return "item." + id.method_12836() + "." + id.method_12832();
    }
}
