// Stand-in for Fabric API (impl): WorldRenderContextImpl, the context the client's world drawing passes to WorldRenderEvents.
package net.fabricmc.fabric.impl.client.rendering;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public record WorldRenderContextImpl(class_4587 matrixStack, class_4597 consumers, class_4184 camera, float tickDelta)
        implements WorldRenderContext {
}
