// Stand-in for Minecraft 1.20.1 (intermediary names): WrittenBookItem.
package net.minecraft;

public class class_1843 extends class_1792 {
    public class_1843(class_1792.class_1793 settings) {
        super(settings);
    }

    /** getName: a written book is named by the title it was signed with. */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null) {
            String title = nbt.method_10558("title");
            if (!title.isEmpty()) return class_2561.method_43470(title);
        }
        return super.method_7864(stack);
    }
}
