// Stand-in for Minecraft 1.20.1 (intermediary names): FireballEntity.
package net.minecraft;

/** FireballEntity: a ghast fireball that explodes where it hits. */
public class class_1674 extends class_1668 {
    private int explosionPower = 1;

    public class_1674(class_1299<? extends class_1674> type, class_1937 world) {
        super(type, world);
    }

    public class_1674(class_1937 world, class_1309 owner, double velocityX, double velocityY, double velocityZ, int explosionPower) {
        super(class_1299.FIREBALL, owner, velocityX, velocityY, velocityZ, world);
        this.explosionPower = explosionPower;
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (!method_37908().field_9236) {
            class_243 p = hitResult.method_17784();
            // Fire is always on here; Minecraft ties it to the mobGriefing game rule.
            method_37908().method_8537(this, p.field_1352, p.field_1351, p.field_1350, explosionPower, true, class_1937.class_7867.field_40889);
            method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 o = method_24921();
        entityHitResult.method_17782().method_5643(new class_1282(class_8111.Keys.FIREBALL, this, o), 6.0f);
    }
}
