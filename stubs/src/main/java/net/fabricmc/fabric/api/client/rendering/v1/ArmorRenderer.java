// Stand-in for Fabric API (client rendering v1): ArmorRenderer, draws a piece of armor worn by an entity.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;

@FunctionalInterface
public interface ArmorRenderer {
    void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_1309 entity, class_1304 slot, int light,
                class_572<class_1309> contextModel);

    /** The renderers registered for each item. */
    Map<class_1792, ArmorRenderer> RENDERERS = new ConcurrentHashMap<>();

    /** Registers the renderer for the worn pieces of these items. */
    static void register(ArmorRenderer renderer, class_1935... items) {
        for (class_1935 item : items) {
            // A later registration for the same item replaces the earlier one, where Fabric API
            // throws because the item already has a renderer.
            RENDERERS.put(item.method_8389(), renderer);
        }
    }

    /** The renderer registered for the item, or null when none was. */
    static ArmorRenderer get(class_1792 item) {
        return RENDERERS.get(item);
    }
}
