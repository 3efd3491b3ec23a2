/*
 * Defines an entity on BaseEndRpgMob with a seven-key attribute set and a custom
 * VoidDisintegrationBeamGoal at priority 1, ahead of class_1366 at 2. The remaining stock goals
 * and both target goals match the other entities in this package. Affinity is DARK, and the three
 * sound overrides each return a constant.
 */
package net.dalsavik.cosmicrpg.mob.end;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.end.VoidDisintegrationBeamGoal;
import net.dalsavik.cosmicrpg.mob.base.BaseEndRpgMob;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class VoidRayEntity extends BaseEndRpgMob {
    public VoidRayEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Replaces the base constructor's field_6194 value with 65, just below RiftWalker's 70.
        this.field_6194 = 65;
    }

    /**
     * This is the only builder of the five that sets field_23720 (0.42D), which makes seven keys
     * instead of six. Its other values fall just below RiftWalker's, for example field_23716 90.0D
     * against 105.0D and field_23721 12.0D against 14.0D.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 90.0D)
                .method_26868(class_5134.field_23724, 4.0D)
                .method_26868(class_5134.field_23721, 12.0D)
                .method_26868(class_5134.field_23719, 0.29D)
                .method_26868(class_5134.field_23720, 0.42D)
                .method_26868(class_5134.field_23718, 0.2D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // VoidDisintegrationBeamGoal receives 18.0F and 14.0D. Registering it at priority 1 places
        // it before class_1366, which moves to 2.
        this.field_6201.method_6277(1, new VoidDisintegrationBeamGoal(this, 18.0F, 14.0D));
        // Speed argument 1.20D lies between SingularityGolem's 1.15D and RiftWalker's 1.25D.
        this.field_6201.method_6277(2, new class_1366(this, 1.20D, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0D));
        // 10.0F is the same class_1361 argument SingularityGolem uses.
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14813;
    }

    /**
     * The source argument is ignored, so every source yields field_15149.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15149;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14974;
    }
}
