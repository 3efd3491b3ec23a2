// Stand-in for Minecraft 1.20.1 (intermediary names): DefaultAttributeRegistry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/**
 * DefaultAttributeRegistry: the default attribute container of each living entity type, from the vanilla
 * table or from what mods registered through Fabric's FabricDefaultAttributeRegistry.
 */
public class class_5135 {
    private static Map<class_1299<?>, class_5132> vanilla;

    private class_5135() {
    }

    private static synchronized Map<class_1299<?>, class_5132> vanilla() {
        if (vanilla == null) {
            Map<class_1299<?>, class_5132> m = new HashMap<>();
            class_5132 hostile = class_1588.method_26918().method_26866();
            class_5132.class_5133 zombie = class_1588.method_26918().method_26868(class_5134.field_23717, 35.0)
                    .method_26868(class_5134.field_23719, 0.23).method_26868(class_5134.field_23721, 3.0)
                    .method_26868(class_5134.field_23724, 2.0).method_26868(class_5134.field_23727, 0.0);
            class_5132 zombies = zombie.method_26866();
            m.put(class_1299.field_6051, zombies);
            m.put(class_1299.field_6071, zombies);
            m.put(class_1299.field_6123, zombies);
            m.put(class_1299.field_6054, zombies);
            m.put(class_1299.field_6050, zombies);
            class_5132 skeleton = class_1588.method_26918().method_26868(class_5134.field_23719, 0.25).method_26866();
            m.put(class_1299.field_6137, skeleton);
            m.put(class_1299.field_6098, skeleton);
            m.put(class_1299.field_6076, skeleton);
            m.put(class_1299.field_6046, class_1588.method_26918().method_26868(class_5134.field_23719, 0.25).method_26866());
            m.put(class_1299.field_6079, class_1628.method_26923().method_26866());
            m.put(class_1299.field_6084, class_1549.method_26907().method_26866());
            m.put(class_1299.field_6099, class_1545.method_26906().method_26866());
            m.put(class_1299.field_6102, class_1589.method_26917().method_26866());
            m.put(class_1299.field_6069, class_1308.method_26828().method_26868(class_5134.field_23719, 0.2).method_26866());
            m.put(class_1299.field_6145, class_1588.method_26918().method_26868(class_5134.field_23716, 26.0)
                    .method_26868(class_5134.field_23719, 0.25).method_26866());
            m.put(class_1299.field_6147, class_1439.method_26886().method_26866());
            m.put(class_1299.field_6128, class_1559.method_26911().method_26866());
            m.put(class_1299.field_6091, class_1560.method_26910().method_26866());
            m.put(class_1299.field_6125, class_1614.method_26922().method_26866());
            m.put(class_1299.field_6059, class_1634.method_26925().method_26866());
            m.put(class_1299.field_6055, class_1493.method_26897().method_26866());
            m.put(class_1299.field_6108, class_1420.method_26878().method_26866());
            m.put(class_1299.field_6087, class_1433.method_26884().method_26866());
            m.put(class_1299.field_6140, class_1463.method_26892().method_26866());
            m.put(class_1299.field_6118, class_1577.method_26915().method_26866());
            m.put(class_1299.field_6086, class_1577.method_26915().method_26868(class_5134.field_23716, 80.0).method_26866());
            m.put(class_1299.field_23214, class_4985.method_26924().method_26866());
            m.put(class_1299.field_38384, class_7298.method_42655().method_26866());
            class_5132 illager = class_1588.method_26918().method_26868(class_5134.field_23719, 0.35)
                    .method_26868(class_5134.field_23717, 12.0).method_26868(class_5134.field_23716, 24.0)
                    .method_26868(class_5134.field_23721, 5.0).method_26866();
            m.put(class_1299.field_6117, illager);
            m.put(class_1299.field_6090, illager);
            m.put(class_1299.field_25751, class_1588.method_26918().method_26868(class_5134.field_23716, 50.0)
                    .method_26868(class_5134.field_23719, 0.35).method_26868(class_5134.field_23721, 7.0).method_26866());
            m.put(class_1299.field_22281, class_1588.method_26918().method_26868(class_5134.field_23716, 16.0)
                    .method_26868(class_5134.field_23719, 0.35).method_26868(class_5134.field_23721, 5.0).method_26866());
            m.put(class_1299.field_21973, class_1588.method_26918().method_26868(class_5134.field_23716, 40.0)
                    .method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23718, 0.6)
                    .method_26868(class_5134.field_23722, 1.0).method_26868(class_5134.field_23721, 6.0).method_26866());
            m.put(class_1299.field_6078, class_1308.method_26828().method_26868(class_5134.field_23721, 2.0).method_26866());
            m.put(class_1299.field_6107, class_1308.method_26828().method_26868(class_5134.field_23716, 10.0)
                    .method_26868(class_5134.field_23717, 100.0).method_26866());
            m.put(class_1299.field_6109, class_1308.method_26828().method_26868(class_5134.field_23716, 30.0).method_26866());
            m.put(class_1299.field_6116, class_1308.method_26828().method_26868(class_5134.field_23716, 200.0).method_26866());
            m.put(class_1299.field_6119, class_1588.method_26918().method_26868(class_5134.field_23716, 300.0)
                    .method_26868(class_5134.field_23719, 0.6).method_26868(class_5134.field_23720, 0.6)
                    .method_26868(class_5134.field_23717, 40.0).method_26868(class_5134.field_23724, 4.0).method_26866());
            m.put(class_1299.field_38095, class_1588.method_26918().method_26868(class_5134.field_23716, 500.0)
                    .method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23718, 1.0)
                    .method_26868(class_5134.field_23722, 1.5).method_26868(class_5134.field_23721, 30.0).method_26866());
            m.put(class_1299.field_6047, class_1308.method_26828().method_26868(class_5134.field_23716, 4.0)
                    .method_26868(class_5134.field_23719, 0.2).method_26866());
            m.put(class_1299.field_6077, class_1308.method_26828().method_26868(class_5134.field_23719, 0.5)
                    .method_26868(class_5134.field_23717, 48.0).method_26866());
            m.put(class_1299.field_6097, class_1309.method_26827().method_26868(class_5134.field_23721, 1.0)
                    .method_26868(class_5134.field_23719, 0.1).method_26867(class_5134.field_23723).method_26867(class_5134.field_23726)
                    .method_26866());
            m.put(class_1299.field_6085, class_1308.method_26828().method_26868(class_5134.field_23716, 10.0)
                    .method_26868(class_5134.field_23719, 0.2).method_26866());
            m.put(class_1299.field_6093, class_1308.method_26828().method_26868(class_5134.field_23716, 10.0)
                    .method_26868(class_5134.field_23719, 0.25).method_26866());
            m.put(class_1299.ARMOR_STAND, class_1309.method_26827().method_26866());
            vanilla = m;
        }
        return vanilla;
    }

    /** get(type): the default attributes of a living entity type; null for a type that has none. */
    public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        // In Minecraft, mod registrations go into the same table that vanilla fills and get
        // returns that one stored container; this stub asks Fabric's registry first and builds a
        // new container from its builder on each call.
        class_5132.class_5133 registered = FabricDefaultAttributeRegistry.get(type);
        if (registered != null) {
            return registered.method_26866();
        }
        // every vanilla mob has at least the mob defaults (the plain mobs that the stand-in has no class for)
        class_5132 defaults = vanilla().get(type);
        return defaults == null && class_7923.field_41177.method_10221(type).method_12836().equals("minecraft")
                ? class_1308.method_26828().method_26866() : defaults;
    }

    /** hasDefinitionFor(type) */
    public static boolean hasDefinitionFor(class_1299<?> type) {
        return FabricDefaultAttributeRegistry.get(type) != null || vanilla().containsKey(type);
    }
}
