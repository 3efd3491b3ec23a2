// Stand-in for Minecraft 1.20.1 (intermediary names): SmallFireballEntity.
package net.minecraft;

/** SmallFireballEntity: a blaze fireball that sets what it hits on fire. */
public class class_1677 extends class_1668 {
    public class_1677(class_1299<? extends class_1677> type, class_1937 world) {
        super(type, world);
    }

    public class_1677(class_1937 world, class_1309 owner, double velocityX, double velocityY, double velocityZ) {
        super(class_1299.SMALL_FIREBALL, owner, velocityX, velocityY, velocityZ, world);
    }

    public class_1677(class_1937 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(class_1299.SMALL_FIREBALL, x, y, z, velocityX, velocityY, velocityZ, world);
    }

    /**
     * Block hits light no fire in this stub, whereas in Minecraft a small fireball sets fire
     * beside the block it strikes.
     */
    @Override
    protected void method_7454(class_3966 entityHitResult) {
        if (method_37908().field_9236) {
            return;
        }
        class_1297 target = entityHitResult.method_17782();
        class_1297 o = method_24921();
        int fire = target.method_20802();
        target.method_5639(5);
        if (!target.method_5643(new class_1282(class_8111.Keys.FIREBALL, this, o), 5.0f)) {
            target.method_20803(fire);
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (!method_37908().field_9236) {
            method_31472();
        }
    }
}
