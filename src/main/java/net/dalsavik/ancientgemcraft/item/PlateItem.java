/*
 * Crafting plate item whose tooltip shows the quality stored on the stack, a fixed material
 * description and the tier name in the color given at construction. Quality is read per stack
 * through QualityHelper, while the material name and color stay fixed for each item instance.
 */
package net.dalsavik.ancientgemcraft.item;

import java.util.List;

import net.dalsavik.ancientgemcraft.quality.QualityHelper;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Universal plate item.
 * Holds whatever quality it was rolled at.
 */
public class PlateItem extends class_1792 {

    private final String materialName;
    private final class_124 color;

    public PlateItem(class_1792.class_1793 settings, String materialName, class_124 color) {
        super(settings);
        this.materialName = materialName;
        this.color = color;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Quality is read from the stack each time the tooltip is built, so two plates of the same
        // item can show different values.
        int quality = QualityHelper.getQuality(stack);

        tooltip.add(QualityHelper.getQualityTooltip(quality));
        tooltip.add(class_2561.method_43470("Reinforcement & Smithing Material")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("Tier: " + materialName)
                .method_27692(color));

        super.method_7851(stack, world, tooltip, context);
    }
}
