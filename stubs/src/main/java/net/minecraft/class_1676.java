// Stand-in for Minecraft 1.20.1 (intermediary names): ProjectileEntity.
package net.minecraft;

import java.util.UUID;

/** ProjectileEntity: an entity shot by an owner, that hits entities and blocks on its way. */
public abstract class class_1676 extends class_1297 implements class_8046 {
    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** setOwner */
    public void method_7432(class_1297 entity) {
        this.owner = entity;
        this.ownerUuid = entity == null ? null : entity.method_5667();
    }

    /** getOwner */
    @Override
    public class_1297 method_24921() {
        // Unlike Minecraft, which looks the owner up again once the cached one has been removed,
        // this stub keeps returning a removed cached owner.
        if (owner == null && ownerUuid != null && method_37908() instanceof class_3218 sw) {
            owner = sw.method_14190(ownerUuid);
        }
        return owner;
    }

    /** A client's copy learns its owner, by id in its own world, as the spawn packet's data tells it. */
    @Override
    public void mirror(class_1297 server) {
        super.mirror(server);
        class_1297 theirs = ((class_1676) server).method_24921();
        if (owner == null && theirs != null) method_7432(method_37908().method_8469(theirs.method_5628()));
    }

    @Override
    public class_1297 method_37225() {
        class_1297 o = method_24921();
        return o != null ? o : this;
    }

    /** setVelocity(x, y, z, speed, divergence) */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        // Here each offset is uniform within ±0.0075 × divergence, whereas Minecraft draws it from
        // a triangular spread within ±0.0172275 × divergence.
        class_243 v = new class_243(x, y, z).method_1029().method_1031(
                (field_5974.method_43058() - 0.5) * 2.0 * 0.0075 * divergence,
                (field_5974.method_43058() - 0.5) * 2.0 * 0.0075 * divergence,
                (field_5974.method_43058() - 0.5) * 2.0 * 0.0075 * divergence).method_1021(speed);
        method_18799(v);
        double h = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        method_36456((float) (Math.atan2(v.field_1352, v.field_1350) * 180.0 / Math.PI));
        method_36457((float) (Math.atan2(v.field_1351, h) * 180.0 / Math.PI));
        this.field_5982 = method_36454();
        this.field_6004 = method_36455();
    }

    /** setVelocity(shooter, pitch, yaw, roll, speed, divergence): along the shooter's look, plus its own motion. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        float rad = (float) Math.PI / 180f;
        float x = -(float) Math.sin(yaw * rad) * (float) Math.cos(pitch * rad);
        float y = -(float) Math.sin((pitch + roll) * rad);
        float z = (float) Math.cos(yaw * rad) * (float) Math.cos(pitch * rad);
        method_7485(x, y, z, speed, divergence);
        class_243 sv = shooter.method_18798();
        method_18799(method_18798().method_1031(sv.field_1352, shooter.method_24828() ? 0.0 : sv.field_1351, sv.field_1350));
    }

    /** canHit(entity): not spectators, not dead, not the owner's vehicle. */
    protected boolean method_26958(class_1297 entity) {
        // Here the owner and its direct vehicle can never be hit during the whole flight, whereas
        // Minecraft lets the projectile hit them once it has left the owner.
        if (entity.method_7325() || !entity.method_5805() || !entity.method_5863() && !(entity instanceof class_1309)) {
            return false;
        }
        class_1297 o = method_24921();
        return o == null || o.method_5854() != entity && entity != o;
    }

    /** onCollision(hitResult) */
    protected void method_7488(class_239 hitResult) {
        if (hitResult instanceof class_3966 entityHit) {
            method_7454(entityHit);
        } else if (hitResult instanceof class_3965 blockHit) {
            method_24920(blockHit);
        }
    }

    /** onEntityHit */
    protected void method_7454(class_3966 entityHitResult) {
    }

    /** onBlockHit: the block's onProjectileHit. */
    protected void method_24920(class_3965 blockHitResult) {
        class_2680 state = method_37908().method_8320(blockHitResult.method_17777());
        state.method_26204().method_19287(method_37908(), state, blockHitResult, this);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Only the owner is saved here, whereas Minecraft also stores LeftOwner and HasBeenShot.
        if (ownerUuid != null) {
            nbt.method_25927("Owner", ownerUuid);
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_25928("Owner")) {
            ownerUuid = nbt.method_25926("Owner");
            owner = null;
        }
    }

    /** Moves by the velocity, hits what is on the way, and slows by drag and gravity. */
    protected void flyStep(double gravity, double drag) {
        class_239 hit = class_1675.method_49997(this, this::method_26958);
        if (hit != null && hit.method_17783() != class_239.class_240.field_1333) {
            method_7488(hit);
            if (method_31481()) {
                return;
            }
        }
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        double d = method_5799() ? 0.8 : drag;
        method_18800(v.field_1352 * d, v.field_1351 * d - (method_5740() ? 0.0 : gravity), v.field_1350 * d);
    }
}
