// Stand-in for Minecraft 1.20.1 (intermediary names): AreaEffectCloudEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** AreaEffectCloudEntity: a lingering cloud that gives its effects to living entities inside its radius. */
public class class_1295 extends class_1297 {
    private final List<class_1293> effects = new ArrayList<>();
    private final Map<class_1297, Integer> affectedEntities = new HashMap<>();
    private float radius = 3.0f;
    private int duration = 600;
    private int waitTime = 20;
    private int reapplicationDelay = 20;
    private class_1309 owner;

    public class_1295(class_1299<? extends class_1295> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    public class_1295(class_1937 world, double x, double y, double z) {
        this(class_1299.AREA_EFFECT_CLOUD, world);
        method_5814(x, y, z);
    }

    /** setRadius */
    public void method_5603(float radius) {
        this.radius = radius;
    }

    /** setDuration */
    public void method_5604(int duration) {
        this.duration = duration;
    }

    /** addEffect */
    public void method_5610(class_1293 effect) {
        effects.add(effect);
    }

    /** setOwner */
    public void setOwner(class_1309 owner) {
        this.owner = owner;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() == null || method_37908().field_9236) {
            return;
        }
        if (field_6012 >= waitTime + duration) {
            method_31472();
            return;
        }
        if (field_6012 < waitTime || field_6012 % 5 != 0) {
            return;
        }
        affectedEntities.entrySet().removeIf(e -> field_6012 >= e.getValue());
        class_238 box = new class_238(method_23317() - radius, method_23318() - 0.5, method_23321() - radius,
                method_23317() + radius, method_23318() + 1.5, method_23321() + radius);
        for (class_1309 e : method_37908().method_8390(class_1309.class, box, e -> e.method_5805())) {
            if (affectedEntities.containsKey(e)) {
                continue;
            }
            double dx = e.method_23317() - method_23317();
            double dz = e.method_23321() - method_23321();
            if (dx * dx + dz * dz > radius * radius) {
                continue;
            }
            affectedEntities.put(e, field_6012 + reapplicationDelay);
            for (class_1293 effect : effects) {
                // In the game an instant effect acts at once at half strength instead of being
                // added, the radius changes by radiusGrowth and radiusOnUse, and the cloud itself
                // is the source; here every effect is added and the owner, when set, is the
                // source.
                e.method_37222(new class_1293(effect), owner != null ? owner : this);
            }
        }
    }
}
