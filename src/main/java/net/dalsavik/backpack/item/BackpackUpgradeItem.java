/*
 * An item that stands for one BackpackUpgradeType, with a tooltip built from the type's label and
 * description and a hint to place it in an upgrade slot.
 */
package net.dalsavik.backpack.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Backpack upgrade item, one per BackpackUpgradeType.
 */
public class BackpackUpgradeItem extends class_1792 {
    /**
     * BackpackItem's tooltip reads this type from each installed upgrade stack to print its bullet
     * list.
     */
    private final BackpackUpgradeType upgradeType;

    public BackpackUpgradeItem(class_1792.class_1793 settings, BackpackUpgradeType upgradeType) {
        // Every upgrade item gets method_7889(16) applied, whatever settings the caller passed in.
        super(settings.method_7889(16));
        this.upgradeType = upgradeType;
    }

    public BackpackUpgradeType getUpgradeType() {
        return upgradeType;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);
        tooltip.add(class_2561.method_43470(upgradeType.getDisplayName()).method_27692(class_124.field_1065));
        // Shows the type's description text as written, in the same color as the "Upgrades
        // Installed:" header in the backpack tooltip.
        tooltip.add(class_2561.method_43470(upgradeType.getDescription()).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("Insert into a backpack upgrade slot")
                .method_27695(new class_124[]{class_124.field_1063, class_124.field_1056}));
    }
}
