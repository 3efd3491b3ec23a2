// Stand-in for Minecraft 1.20.1 (intermediary names): EntityRenderDispatcher.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import org.joml.Quaternionf;

/**
 * EntityRenderDispatcher: the renderer of each entity type (made from the factories registered with Fabric's
 * EntityRendererRegistry, on first use; a dropped item, an armor stand and a player get the game's own; Fabric's
 * LivingEntityFeatureRendererRegistrationCallback adds the parts' features to each living one) and the camera the entities are drawn for.
 */
public class class_898 {
    private final class_310 client;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    public class_898(class_310 client) {
        this.client = client;
    }

    private class_4184 camera() {
        return client.field_1773.method_19418();
    }

    /** getRotation: the camera's rotation. */
    public Quaternionf method_24197() {
        return camera().method_23767();
    }

    /** getSquaredDistanceToCamera */
    public double method_23168(class_1297 entity) {
        class_243 pos = camera().method_19326();
        return entity.method_5649(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** The renderer of the entity's type, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> getRenderer(T entity) {
        class_1299<?> type = entity.method_5864();
        if (!renderers.containsKey(type)) {
            class_5617<T> factory = EntityRendererRegistry.getFactory((class_1299<? extends T>) type);
            class_897<?> renderer = null;
            class_5617.class_5618 context = new class_5617.class_5618(this, client.method_1480(), client.field_1772);
            if (factory != null) {
                renderer = factory.create(context);
            } else if (type == class_1299.ITEM) {
                renderer = new class_916(context); // the game's own renderer of dropped items
            } else if (type == class_1299.ARMOR_STAND) {
                // the game's own armor stand renderer, with a biped model
                renderer = new class_922<class_1531, class_572<class_1531>>(context, new class_572<>(class_5607.method_32110(
                        class_572.method_32011(new class_5605(0.0f), 0.0f), 64, 64).method_32109()), 0.0f) {
                    @Override
                    public class_2960 method_3931(class_1531 stand) {
                        return new class_2960("textures/entity/armorstand/wood.png");
                    }
                };
            } else if (type == class_1299.field_6097) {
                renderer = new class_1007(context);
            }
            if (renderer instanceof class_922<?, ?> living) {
                registerFeatures((class_1299<? extends class_1309>) type, living, context);
            }
            renderers.put(type, renderer);
        }
        return (class_897<? super T>) renderers.get(type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void registerFeatures(class_1299<? extends class_1309> type, class_922 renderer, class_5617.class_5618 context) {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(type, renderer,
                new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    public <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> featureRenderer) {
                        renderer.addFeature(featureRenderer);
                    }
                }, context);
    }

    /** render: the entity at the offset from the matrices' origin. */
    public <E extends class_1297> void render(E entity, double x, double y, double z, float yaw, float tickDelta,
                                              class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = getRenderer(entity);
        if (renderer == null) {
            return;
        }
        // Only the entity's renderer runs here; Minecraft's dispatcher also draws the shadow and
        // the flames on a burning entity, and applies the renderer's position offset.
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
