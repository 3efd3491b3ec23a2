/*
 * Item whose tooltip shows an optional description line in its own formatting, then a fixed styled
 * material label, then whatever the superclass appends.
 */
package net.dalsavik.cosmicrpg.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class RpgMaterialItem extends class_1792 {
    private final String description;
    private final class_124 formatting;

    public RpgMaterialItem(String description, class_124 formatting, class_1792.class_1793 settings) {
        super(settings);
        this.description = description;
        this.formatting = formatting;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // A null or empty description adds no line, so the fixed label becomes the first entry.
        // The stored formatting is used only for this line.
        if (description != null && !description.isEmpty()) {
            tooltip.add(class_2561.method_43470(description).method_27692(formatting));
        }
        tooltip.add(class_2561.method_43470("RPG Crafting & Progression Material").method_27695(class_124.field_1063, class_124.field_1056));
        super.method_7851(stack, world, tooltip, context);
    }
}
