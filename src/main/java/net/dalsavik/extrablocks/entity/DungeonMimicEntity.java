/*
 * Defines a hostile chest monster. createMimicAttributes supplies the base stats that ModEntities
 * registers for the type, and method_5959 fills the goal and target selectors. The three sound
 * methods return fixed sounds, and method_6099 adds up to three random extra drops after the
 * parent's drops, with looting raising each chance.
 */
package net.dalsavik.extrablocks.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Dungeon Mimic - a chest-themed hostile monster.
 */
public class DungeonMimicEntity extends class_1588 {

    public DungeonMimicEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super((class_1299<? extends class_1588>) entityType, world);
        this.field_6194 = 15; // Experience dropped on death
    }

    /**
     * Setup the Mimic's stats - good health, some protection, decent damage.
     */
    public static class_5132.class_5133 createMimicAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 40.0) // 20 hearts
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23724, 6.0) // Decent armor
                .method_26868(class_5134.field_23717, 16.0);
    }

    /**
     * In both selectors a lower number is a higher priority, so goals are tried in the order they
     * are listed.
     */
    protected void method_5959() {
        // AI behaviors - swimming, attacking, wandering, looking around
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));

        // Target selection - revenge, players, iron golems
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
    }

    protected class_3414 method_5994() {
        return class_3417.field_14982;
    }

    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_14808;
    }

    protected class_3414 method_6002() {
        return class_3417.field_15215;
    }

    @Override
    protected void method_6099(class_1282 damageSource, int looting, boolean causedByPlayer) {
        super.method_6099(damageSource, looting, causedByPlayer);

        // Each of the three rolls is independent and compares a float from 0 to 1 against a base
        // chance plus 0.1 per looting level. Here the base is 0.6, so looting 3 gives 0.9 and
        // looting 4 or more always drops.
        if (this.field_5974.method_43057() < 0.6f + (float)looting * 0.1f) {
            this.method_5775(new class_1799(class_1802.field_8106));
        }

        if (this.field_5974.method_43057() < 0.5f + (float)looting * 0.1f) {
            // Drops 1 to 3 items at a base chance of 0.5.
            this.method_5775(new class_1799(class_1802.field_8620, 1 + this.field_5974.method_43048(3)));
        }

        if (this.field_5974.method_43057() < 0.3f + (float)looting * 0.1f) {
            // Drops 1 to 2 items at a base chance of 0.3, or 0.6 with looting 3.
            this.method_5775(new class_1799(class_1802.field_8695, 1 + this.field_5974.method_43048(2)));
        }
    }
}
