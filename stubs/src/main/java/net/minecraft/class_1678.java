// Stand-in for Minecraft 1.20.1 (intermediary names): ShulkerBulletEntity.
package net.minecraft;

/** ShulkerBulletEntity: a homing bullet that makes what it hits levitate. */
public class class_1678 extends class_1676 {
    private class_1297 target;

    public class_1678(class_1299<? extends class_1678> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    public class_1678(class_1937 world, class_1309 owner, class_1297 target, class_2350.class_2351 axis) {
        this(class_1299.SHULKER_BULLET, world);
        method_7432(owner);
        this.target = target;
        class_2338 pos = owner.method_24515();
        method_5808(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, method_36454(), method_36455());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && target != null && target.method_5805()) {
            // This is a smooth pull straight at the target's mid-height, whereas Minecraft's
            // shulker bullet moves toward its target in axis-aligned steps.
            class_243 to = target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0).method_1020(method_19538());
            if (to.method_1027() > 1.0E-7) {
                method_18799(method_18798().method_1021(0.8).method_1019(to.method_1029().method_1021(0.15)));
            }
        }
        flyStep(0.0, 1.0);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 hit = entityHitResult.method_17782();
        class_1297 o = method_24921();
        if (hit.method_5643(new class_1282(class_8111.Keys.MOB_PROJECTILE, this, o), 4.0f) && hit instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5902, 200), method_37225());
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        method_31472();
    }
}
