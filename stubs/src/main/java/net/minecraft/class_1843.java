// Stand-in for Minecraft 1.20.1 (intermediary names): WrittenBookItem.
package net.minecraft;

import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * Using it opens nothing here, unlike the game's written book.
 */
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

    /** appendTooltip: the author and the generation, gray. */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null) return;
        String author = nbt.method_10558("author");
        if (!author.isBlank()) tooltip.add(class_2561.method_43469("book.byAuthor", author).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("book.generation." + nbt.method_10550("generation")).method_27692(class_124.field_1080));
    }
}
