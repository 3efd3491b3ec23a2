// Stand-in for Fabric API (client rendering v1): ArmorRenderer, draws a piece of armor worn by an entity.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;

@FunctionalInterface
public interface ArmorRenderer {
    void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_1309 entity, class_1304 slot, int light,
                class_572<class_1309> contextModel);
}
