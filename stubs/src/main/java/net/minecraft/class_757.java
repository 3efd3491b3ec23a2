// Stand-in for Minecraft 1.20.1 (intermediary names): GameRenderer.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.impl.client.rendering.WorldRenderContextImpl;

/**
 * GameRenderer: the camera, the field of view, and the world's part of a frame: the entities near the camera through
 * their renderers, with Fabric's WorldRenderEvents in the game's order (nothing is shown; what was drawn is counted).
 */
public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944("position_color");
    private static final class_5944 POSITION_TEX = new class_5944("position_tex");

    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private final class_765 lightmap;
    private double fov = 70.0;

    public class_757(class_310 client) {
        this.client = client;
        this.lightmap = new class_765(this, client);
    }

    /** getPositionColorProgram */
    public static class_5944 method_34540() {
        return POSITION_COLOR;
    }

    /** getPositionTexProgram */
    public static class_5944 method_34542() {
        return POSITION_TEX;
    }

    /** getCamera */
    public class_4184 method_19418() {
        return camera;
    }

    /** Moves the camera to the player's eyes for the frame. */
    public void updateCamera(float tickDelta) {
        camera.update(client.field_1724, tickDelta);
    }

    private int entitiesDrawn;
    private int verticesDrawn;
    private double fovDrawn;
    private final java.util.List<String> outlines = new java.util.ArrayList<>();
    private java.util.Map<class_2591<?>, class_827<?>> blockEntityRenderers;

    /**
     * renderWorld: the lightmap is updated and the projection takes the field of view (getFov); each entity within
     * sight of the camera (not the client's own player) is drawn through its renderer, a glowing one with an outline
     * of its team colour, and each block entity within its renderer's distance through its renderer; then AFTER_ENTITIES, AFTER_TRANSLUCENT and LAST fire, and the batches are drawn.
     */
    public void renderWorld(float tickDelta, class_4597.class_4598 consumers) {
        lightmap.update(tickDelta);
        fovDrawn = method_3196(camera, tickDelta, true);
        outlines.clear();
        entitiesDrawn = 0;
        int before = consumers.getDrawnVertexCount();
        class_4587 matrices = new class_4587();
        class_243 eye = camera.method_19326();
        class_898 dispatcher = client.method_1561();
        for (class_1297 entity : client.field_1687.entityList()) {
            if (entity == client.field_1724 || !entity.method_5727(eye.field_1352, eye.field_1351, eye.field_1350)
                    || dispatcher.getRenderer(entity) == null) {
                continue;
            }
            // Every entity gets the fixed light 0xF000F0, which pack(15, 15) gives, so all are
            // full-bright; Minecraft takes each entity's light from the dispatcher's getLight.
            dispatcher.render(entity, entity.method_23317() - eye.field_1352, entity.method_23318() - eye.field_1351,
                    entity.method_23321() - eye.field_1350, entity.method_36454(), tickDelta, matrices, consumers, 0xF000F0);
            if (entity.isGlowing()) outlines.add(String.format("%06x", entity.method_22861() & 0xFFFFFF));
            entitiesDrawn++;
        }
        // The block entities within their renderers' distance, through the registered factories' renderers.
        if (blockEntityRenderers == null) {
            blockEntityRenderers = class_5616.reload(new class_5614.class_5615(dispatcher, client.method_1480(), client.field_1772));
        }
        class_2338 eyePos = class_2338.method_49637(eye.field_1352, eye.field_1351, eye.field_1350);
        for (class_2586 blockEntity : client.field_1687.blockEntities()) {
            @SuppressWarnings("unchecked")
            class_827<class_2586> renderer = (class_827<class_2586>) blockEntityRenderers.get(blockEntity.type());
            class_2338 pos = blockEntity.method_11016();
            if (renderer == null || !pos.method_19771(eyePos, renderer.method_33893())) continue;
            matrices.method_22903();
            matrices.method_22904(pos.method_10263() - eye.field_1352, pos.method_10264() - eye.field_1351, pos.method_10260() - eye.field_1350);
            renderer.method_3569(blockEntity, tickDelta, matrices, consumers, 0xF000F0, class_4608.field_21444);
            matrices.method_22909();
        }
        WorldRenderContextImpl context = new WorldRenderContextImpl(matrices, consumers, camera, tickDelta);
        // Only these three events fire in this stub; in the game Fabric also fires START,
        // AFTER_SETUP, BEFORE_ENTITIES, BEFORE_BLOCK_OUTLINE, BLOCK_OUTLINE, BEFORE_DEBUG_RENDER
        // and END.
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(context);
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context);
        WorldRenderEvents.LAST.invoker().onLast(context);
        consumers.method_22993();
        verticesDrawn = consumers.getDrawnVertexCount() - before;
    }

    /** What the last frame's world drew, as text: entities, vertices, outline colours, field of view, lightmap darkness. */
    public String describeWorldFrame() {
        return "world: " + entitiesDrawn + " entities, " + verticesDrawn + " vertices, outlines " + outlines
                + String.format(java.util.Locale.ROOT, ", fov %.1f, darkness %.2f", fovDrawn, lightmap.darkness());
    }

    public void setFov(double fov) {
        this.fov = fov;
    }

    /** getFov: the options' field of view. */
    private double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        // The setting comes back unchanged; Minecraft's getFov also scales it by the lerped FOV
        // multiplier and narrows it underwater or in lava.
        return changingFov ? fov : 70.0;
    }
}
