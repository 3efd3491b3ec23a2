// Stand-in for Minecraft 1.20.1 (intermediary names): FleeEntityGoal.
package net.minecraft;

import java.util.EnumSet;

/** FleeEntityGoal: runs away from the closest entity of a type that comes within the given distance. */
public class class_1338<T extends class_1309> extends class_1352 {
    protected final class_1314 mob;
    protected final Class<T> classToFleeFrom;
    protected final float fleeDistance;
    private final double slowSpeed;
    private final double fastSpeed;
    protected T targetEntity;

    public class_1338(class_1314 mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed) {
        this.mob = mob;
        this.classToFleeFrom = fleeFromType;
        this.fleeDistance = distance;
        this.slowSpeed = slowSpeed;
        this.fastSpeed = fastSpeed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        targetEntity = null;
        double best = fleeDistance * fleeDistance;
        for (T e : mob.method_37908().method_8390(classToFleeFrom, mob.method_5829().method_1009(fleeDistance, 3.0, fleeDistance), e -> e != mob && e.method_5805())) {
            if (e instanceof class_1657 p && (p.method_7325() || p.method_7337())) {
                continue;
            }
            double d = mob.method_5858(e);
            if (d < best) {
                best = d;
                targetEntity = e;
            }
        }
        // Minecraft also needs a reachable flee spot farther from the threat than the mob, and
        // follows that path in start; here any threat in range starts a straight run away.
        return targetEntity != null;
    }

    @Override
    public boolean method_6266() {
        return !mob.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        class_243 away = mob.method_19538().method_1020(targetEntity.method_19538());
        if (away.method_1027() < 1.0E-7) {
            away = new class_243(1.0, 0.0, 0.0);
        }
        class_243 dest = mob.method_19538().method_1019(away.method_1029().method_1021(fleeDistance));
        mob.method_5942().method_6337(dest.field_1352, dest.field_1351, dest.field_1350, slowSpeed);
    }

    @Override
    public void method_6270() {
        targetEntity = null;
    }

    @Override
    public void method_6268() {
        mob.method_5942().setSpeed(mob.method_5858(targetEntity) < 49.0 ? fastSpeed : slowSpeed);
    }
}
