// Stand-in for Minecraft 1.20.1 (intermediary names): PersistentProjectileEntity.
package net.minecraft;

/** PersistentProjectileEntity: an arrow-like projectile that deals damage by its speed and sticks in blocks. */
public abstract class class_1665 extends class_1676 {
    /** PickupPermission: DISALLOWED, ALLOWED, CREATIVE_ONLY. */
    public static enum class_1666 {
        field_7593, field_7592, field_7594;
    }

    /** pickupType */
    public class_1666 field_7572 = class_1666.field_7593;
    /** inGround */
    protected boolean field_7588;
    private double damage = 2.0;
    private boolean critical;
    private byte pierceLevel;
    private int punch;
    private int inGroundTime;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    protected class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 world) {
        this(type, world);
        method_5814(x, y, z);
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world);
        method_7432(owner);
        if (owner instanceof class_1657) {
            this.field_7572 = class_1666.field_7592;
        }
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public double method_7448() {
        return damage;
    }

    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    public boolean method_7443() {
        return critical;
    }

    /** setPierceLevel */
    public void method_7451(byte level) {
        this.pierceLevel = level;
    }

    /** getPierceLevel */
    public byte method_7447() {
        return pierceLevel;
    }

    /** setPunch */
    public void method_7449(int punch) {
        this.punch = punch;
    }

    /** getPunch */
    public int method_35207() {
        return punch;
    }

    /** asItemStack */
    protected abstract class_1799 method_7445();

    /** getHitSound */
    protected class_3414 method_7440() {
        return class_3417.field_15151;
    }

    /** onHit(target): after the damage of a living target. */
    protected void method_7450(class_1309 target) {
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 target = entityHitResult.method_17782();
        double speed = method_18798().method_1033();
        int dmg = (int) Math.ceil(Math.max(speed * damage, 0.0));
        if (critical) {
            dmg += field_5974.method_43048(dmg / 2 + 2);
        }
        class_1297 o = method_24921();
        class_1282 source = new class_1282(class_8111.Keys.ARROW, this, o != null ? o : this);
        if (target.method_5643(source, dmg)) {
            if (target instanceof class_1309 living) {
                if (punch > 0) {
                    class_243 push = method_18798().method_18805(1.0, 0.0, 1.0).method_1029().method_1021(punch * 0.6);
                    living.method_5762(push.field_1352, 0.1, push.field_1350);
                }
                method_7450(living);
            }
            method_5783(method_7440(), 1.0f, 1.2f);
            // Hits are not counted: a piercing arrow is never discarded on an entity hit and may
            // hit one entity again, while Minecraft tracks pierced entities and discards the arrow
            // after pierce level plus one.
            if (pierceLevel <= 0) {
                method_31472();
            }
        } else {
            // Unlike Minecraft, the bounce does not turn the arrow round or, when it is nearly
            // stopped on the server, drop it as an item and discard it.
            method_18799(method_18798().method_1021(-0.1));
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        class_243 hit = blockHitResult.method_17784();
        method_5814(hit.field_1352, hit.field_1351, hit.field_1350);
        method_18799(class_243.field_1353);
        this.field_7588 = true;
        this.critical = false;
        method_5783(method_7440(), 1.0f, 1.2f);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7588) {
            if (++inGroundTime >= 1200) {
                method_31472();
            }
            class_2338 pos = method_24515();
            if (method_37908().method_8320(pos).method_26215() && method_37908().method_8320(pos.method_10074()).method_26215()) {
                field_7588 = false;
            }
            return;
        }
        flyStep(0.05, 0.99);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The pierce level is not saved, so it resets to zero on load; Minecraft stores it as
        // PierceLevel.
        nbt.method_10549("damage", damage);
        nbt.method_10556("crit", critical);
        nbt.method_10556("inGround", field_7588);
        nbt.method_10569("pickup", field_7572.ordinal());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("damage")) {
            damage = nbt.method_10574("damage");
        }
        critical = nbt.method_10577("crit");
        field_7588 = nbt.method_10577("inGround");
        field_7572 = class_1666.values()[Math.max(0, Math.min(2, nbt.method_10550("pickup")))];
    }
}
