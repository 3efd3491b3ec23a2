// Stand-in for Fabric API (client.item.v1): ItemTooltipCallback, callbacks that add to or change the tooltip lines of an item stack.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.List;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

@FunctionalInterface
public interface ItemTooltipCallback {
    Event<ItemTooltipCallback> EVENT = EventFactory.createArrayBacked(ItemTooltipCallback.class,
            callbacks -> (stack, context, lines) -> {
                for (ItemTooltipCallback callback : callbacks) {
                    callback.getTooltip(stack, context, lines);
                }
            });

    void getTooltip(class_1799 stack, class_1836 context, List<class_2561> lines);
}
