/*
 * Makes an item that carries one PostalStampTier, fixed at construction, and adds that tier's name
 * and speed multiplier to the tooltip lines before whatever the superclass adds.
 */
package net.dalsavik.mailbox.item;

import java.util.List;

import net.dalsavik.mailbox.postal.PostalStampTier;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Postage. One stamp in a mailbox's stamp slot is used up per dispatch and sets the courier's
 * speed.
 */
public class PostalStampItem extends class_1792 {
    private final PostalStampTier tier;

    public PostalStampItem(class_1792.class_1793 settings, PostalStampTier tier) {
        super(settings);
        this.tier = tier;
    }

    public PostalStampTier getTier() {
        return tier;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470(tier.displayName).method_27692(tier.formatting));
        // The multiplier is cast to int, so a tier multiplier of 2.0 shows as "x2" and a
        // multiplier of 1.5 would show as "x1".
        tooltip.add(class_2561.method_43470("Courier speed x" + (int) tier.speedMultiplier).method_27692(class_124.field_1080));
        super.method_7851(stack, world, tooltip, context);
    }
}
