// Stand-in for Fabric API (client rendering v1): WorldRenderContext, what WorldRenderEvents callbacks draw with.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public interface WorldRenderContext {
    class_4587 matrixStack();

    class_4597 consumers();

    class_4184 camera();

    float tickDelta();
}
