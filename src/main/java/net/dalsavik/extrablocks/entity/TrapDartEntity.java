/*
 * Implements a dart with three variants whose type is kept in the synced data tracker as an int.
 * The world-only constructor leaves the type at the POISON default set in method_5693, while the
 * other two constructors set it explicitly. method_5773 spawns a particle chosen by type, and
 * method_7450 applies the type's effect to a struck living target after the parent's hit handling.
 * The NBT methods save and restore the type under the key DartType.
 */
package net.dalsavik.extrablocks.entity;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

/**
 * Dart projectile.
 * Comes in three types - poison, fire and paralyzing - each with its own on-hit effect.
 */
public class TrapDartEntity extends class_1665 {

    public enum DartType {
        POISON(0),
        FIRE(1),
        PARALYZING(2);

        private final int id;

        DartType(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Searches the three values in order; any unknown id, such as a bad saved number, falls
         * back to POISON instead of failing.
         */
        public static DartType fromId(int id) {
            for (DartType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return POISON;
        }
    }

    private static final class_2940<Integer> DART_TYPE =
            class_2945.method_12791(TrapDartEntity.class, class_2943.field_13327);

    public TrapDartEntity(class_1299<? extends TrapDartEntity> entityType, class_1937 world) {
        super((class_1299<? extends class_1665>) entityType, world);
        // Passes 5.0 to method_7438, where the two other constructors pass 6.0.
        this.method_7438(5.0D);
    }

    public TrapDartEntity(class_1937 world, double x, double y, double z, DartType dartType) {
        super(ModEntities.TRAP_DART, x, y, z, world);
        this.method_7438(6.0D);
        this.setDartType(dartType);
    }

    public TrapDartEntity(class_1937 world, class_1309 owner, DartType dartType) {
        super(ModEntities.TRAP_DART, owner, world);
        this.method_7438(6.0D);
        this.setDartType(dartType);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Defining the tracker entry here gives every dart a POISON id before any setter runs.
        this.field_6011.method_12784(DART_TYPE, DartType.POISON.getId());
    }

    public DartType getDartType() {
        return DartType.fromId((Integer)this.field_6011.method_12789(DART_TYPE));
    }

    public void setDartType(DartType dartType) {
        this.field_6011.method_12778(DART_TYPE, dartType.getId());
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Runs only when field_9236 is true and field_7588 is false, and then adds one particle at
        // the dart's position with zero velocity, its kind chosen by dart type.
        if (this.method_37908().field_9236 && !this.field_7588) {
            DartType type = this.getDartType();
            if (type == DartType.POISON) {
                this.method_37908().method_8406(class_2398.field_17741,
                        this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
            } else if (type == DartType.FIRE) {
                this.method_37908().method_8406(class_2398.field_11240,
                        this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
            } else if (type == DartType.PARALYZING) {
                this.method_37908().method_8406(class_2398.field_11205,
                        this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
            }
        }
    }

    @Override
    protected void method_7450(class_1309 target) {
        super.method_7450(target);

        DartType type = this.getDartType();
        switch (type) {
            case POISON -> {
                // Durations are in ticks: 120 ticks at amplifier 1, then 60 ticks at amplifier 0.
                target.method_37222(new class_1293(class_1294.field_5899, 120, 1), this.method_37225());
                target.method_37222(new class_1293(class_1294.field_5919, 60, 0), this.method_37225());
            }
            case FIRE -> {
                target.method_5639(5);
            }
            case PARALYZING -> {
                // Both effects last 80 ticks, at amplifiers 3 and 1.
                target.method_37222(new class_1293(class_1294.field_5909, 80, 3), this.method_37225());
                target.method_37222(new class_1293(class_1294.field_5911, 80, 1), this.method_37225());
            }
        }
    }

    protected class_1799 method_7445() {
        return new class_1799(class_1802.field_8107);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("DartType", this.getDartType().getId());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // The key check leaves the tracker value alone for data saved without DartType, so such a
        // dart keeps its current type, POISON for a freshly created one.
        if (nbt.method_10545("DartType")) {
            this.setDartType(DartType.fromId(nbt.method_10550("DartType")));
        }
    }
}
