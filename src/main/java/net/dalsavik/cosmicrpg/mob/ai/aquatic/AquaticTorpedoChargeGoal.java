/*
 * Charges a mob straight at its target, but only while method_6032 is below method_6063 by more
 * than 0.001. method_6269 fixes one direction toward the target, scaled by chargeSpeed.
 * method_6268 then sets the mob's velocity to it every tick until 40 ticks pass or the target is
 * close enough to hit, and method_6270 sets a new random cooldown. That cooldown is counted down
 * only inside method_6264, so it drains only while that check is polled.
 */
package net.dalsavik.cosmicrpg.mob.ai.aquatic;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class AquaticTorpedoChargeGoal extends class_1352 {
   private final class_1308 mob;
   private final double chargeSpeed;
   private final float impactDamage;
   private int cooldown = 0;
   private int chargeTicks = 0;
   /**
    * Set once per charge and never re-aimed, so the mob keeps its course even if the target moves;
    * it starts as field_1353.
    */
   private class_243 chargeDirection;

   public AquaticTorpedoChargeGoal(class_1308 mob, double chargeSpeed, float impactDamage) {
      this.chargeDirection = class_243.field_1353;
      this.mob = mob;
      this.chargeSpeed = chargeSpeed;
      this.impactDamage = impactDamage;
      // Claims two control flags, so goals needing the same flags are held off while the charge
      // runs.
      this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
   }

   public boolean method_6264() {
      if (this.mob != null && !(this.mob.method_6032() >= this.mob.method_6063() - 0.001F)) {
         // Each poll during the cooldown uses up one tick of it.
         if (this.cooldown > 0) {
            --this.cooldown;
            return false;
         } else {
            class_1309 target = this.mob.method_5968();
            // The target must sit strictly between 16 and 400 by method_5858, so a target that is
            // already close does not trigger a charge.
            return target != null && target.method_5805() && this.mob.method_5858(target) > 16.0 && this.mob.method_5858(target) < 400.0;
         }
      } else {
         return false;
      }
   }

   public void method_6269() {
      this.chargeTicks = 0;
      class_1309 target = this.mob.method_5968();
      if (target != null) {
         // The vector to the target's method_33571 point is normalised and then scaled, so a
         // chargeSpeed of 1.2 gives a velocity of length 1.2 at any distance.
         this.chargeDirection = target.method_33571().method_1020(this.mob.method_19538()).method_1029().method_1021(this.chargeSpeed);
         if (!this.mob.method_37908().method_8608()) {
            this.mob.method_37908().method_43128(null, this.mob.method_23317(), this.mob.method_23318(), this.mob.method_23321(), class_3417.field_15172, class_3419.field_15251, 1.5F, 0.7F);
         }
      }

   }

   public boolean method_6266() {
      class_1309 target = this.mob.method_5968();
      // A hit forces chargeTicks to 40, which makes this return false at the next check.
      return target != null && target.method_5805() && this.chargeTicks < 40;
   }

   public void method_6268() {
      ++this.chargeTicks;
      class_1309 target = this.mob.method_5968();
      if (target != null) {
         // Velocity is overwritten rather than added each tick, so the charge holds a constant
         // speed.
         this.mob.method_18799(this.chargeDirection);
         this.mob.field_6037 = true;
         if (this.mob.method_37908() instanceof class_3218) {
            class_3218 serverWorld = (class_3218)this.mob.method_37908();
            serverWorld.method_14199(class_2398.field_11247, this.mob.method_23317(), this.mob.method_23318() + 0.5, this.mob.method_23321(), 10, 0.4, 0.4, 0.4, 0.05);
            serverWorld.method_14199(class_2398.field_11202, this.mob.method_23317(), this.mob.method_23318() + 0.5, this.mob.method_23321(), 5, 0.3, 0.3, 0.3, 0.1);
         }

         // A hit needs method_5858 below 8; knockback uses 0.4 of the charge's horizontal parts
         // plus 0.3 upward.
         if (this.mob.method_5858(target) < 8.0) {
            target.method_5643(this.mob.method_48923().method_48812(this.mob), this.impactDamage);
            target.method_5762(this.chargeDirection.field_1352 * 0.4, 0.3, this.chargeDirection.field_1350 * 0.4);
            target.field_6037 = true;
            this.chargeTicks = 40;
         }

      }
   }

   public void method_6270() {
      // method_43048(50) yields 0 to 49, so the cooldown is 100 to 149 ticks.
      this.cooldown = 100 + this.mob.method_6051().method_43048(50);
      this.chargeTicks = 0;
   }
}
