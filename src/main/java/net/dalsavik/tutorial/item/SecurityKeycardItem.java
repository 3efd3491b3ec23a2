/*
 * Defines the keycard item. Its only behaviour beyond the base class is a fixed four-line tooltip,
 * identical for every stack.
 */
package net.dalsavik.tutorial.item;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class SecurityKeycardItem extends class_1792 {

    public SecurityKeycardItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * The world may be null here, and since it is never read, that case needs no handling.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§bEncrypted Clearance Credential"));
        tooltip.add(class_2561.method_43470("§7Hold in hand or carry in inventory to unlock"));
        tooltip.add(class_2561.method_43470("§7compatible spaceship security airlocks."));
        tooltip.add(class_2561.method_43470("§8Can be renamed in an Anvil or bound to doors."));
    }
}
